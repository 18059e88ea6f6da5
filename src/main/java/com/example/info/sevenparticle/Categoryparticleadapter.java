/*
 * Lists categories as round images with captions and draws the entry flagged selected in pink. A
 * tap moves that flag and stores the tapped folder in Constants.folder, which VideoparticleAdapter
 * uses to build its URLs, then rebinds the list. When a network is up, the tap also raises the
 * "numClick" preference that VideoClickListener reads to decide when to show an ad, and passes the
 * folder to the StringCallback. Offline it shows a toast instead.
 */
package com.example.info.sevenparticle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.info.callback.StringCallback;
import com.example.info.util.Constants;
import com.example.info.util.PreferenceStore;
import com.example.info.model.category.CategoryItem;
import com.musicbit.particlely.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Categoryparticleadapter extends RecyclerView.Adapter<Categoryparticleadapter.DataObjectHolder> {

    private List<CategoryItem> categories;
    private Context context;
    private StringCallback selectListener;
    /**
     * Index of the entry last bound as selected; the click handler clears that entry's flag before
     * setting the tapped one.
     */
    private int selectedPosition = 0;
    private PreferenceStore preferences;
    /**
     * Working copy of the stored "numClick" value, read again from preferences on every tap.
     */
    private int clickCount = 0;


    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network, getActiveNetworkInfo returns null and this returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public Categoryparticleadapter(List<CategoryItem> categories, Context context, StringCallback listener, PreferenceStore preferences) {
        this.categories = categories;
        this.context = context;
        this.selectListener = listener;
        this.preferences = preferences;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        Glide.with(context).load(categories.get(position).image).into(holder.imgCircle);
        holder.txtCate.setText(categories.get(position).name);
        // A TextView must be in the selected state for a marquee ellipsize to scroll the caption.
        holder.txtCate.setSelected(true);
        if (categories.get(position).selected) {
            holder.imgCircle.setBorderColor(context.getResources().getColor(R.color.colorPinkOther));
            holder.txtCate.setTextColor(context.getResources().getColor(R.color.colorPinkOther));
            selectedPosition = position;
        } else {
            holder.imgCircle.setBorderColor(context.getResources().getColor(R.color.colorBack));
            holder.txtCate.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection and Constants.folder change even without a network, so the
                // highlight and the folder stay in step with the tap.
                categories.get(selectedPosition).selected = false;
                categories.get(position).selected = true;
                Constants.folder = categories.get(position).folder;
                Categoryparticleadapter.this.notifyDataSetChanged();
                if (isNetworkAvailable()) {
                    // The stored click counter is capped at 3
                    clickCount = preferences.getIntPref("numClick");
                    // Example: a stored 1 becomes 2 and a stored 2 becomes 3; a stored 3 stays as
                    // it is until VideoClickListener resets it to 1.
                    if (clickCount < 3) {
                        clickCount++;
                        preferences.putIntPref("numClick", clickCount);
                    }

                    selectListener.onMessage(categories.get(position).folder);
                } else {
                    Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_circle)
        CircleImageView imgCircle;
        @BindView(R.id.txt_cate)
        TextView txtCate;

        public DataObjectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


}
