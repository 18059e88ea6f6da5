/*
 * Shows category names as a row of tabs, drawing entries flagged selected as filled and the rest
 * as outlined. A tap moves the flag from the last highlighted entry to the tapped one and rebinds
 * every row. It then hands the tapped index to the IntCallback, so the caller learns which
 * category to show.
 */
package com.example.info.sevenparticle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.info.callback.IntCallback;
import com.example.info.model.Category;
import com.musicbit.particlely.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public Context context;
    /**
     * Index of the entry last bound as selected; onBindViewHolder updates it, and a tap uses it to
     * clear the old flag.
     */
    public int selectedPosition = 0;
    public List<Category> categories;
    private IntCallback listener;

    public CategoryAdapter(ArrayList<Category> categories, Context context, IntCallback listener) {
        this.categories = categories;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cate, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.nameText.setText(category.getName());
        // Both branches set the colours because recycled holders keep the previous row's
        // background and text colour.
        if (categories.get(position).isSelected()) {
            selectedPosition = position;
            holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.shape_button));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.shape_button_trans));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.colorBack));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with entry 2 highlighted, tapping entry 5 clears 2 and flags 5, and the
                // full rebind then records 5 as selectedPosition.
                categories.get(selectedPosition).setSelected(false);
                categories.get(position).setSelected(true);
                CategoryAdapter.this.notifyDataSetChanged();
                // The callback runs after the flags change, so it sees the new selection.
                listener.onProgress(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_name);
        }
    }
}
