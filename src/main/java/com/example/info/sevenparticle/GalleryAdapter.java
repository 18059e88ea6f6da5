/*
 * Shows the pictures of one Category from images, chosen by selectedCategory, as a grid of local
 * files loaded by Glide. Tapping a picture toggles its selected flag and adjusts selectedCount,
 * which limits how many can be picked. Every row is then rebound so the borders match the flags.
 */
package com.example.info.sevenparticle;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.makeramen.roundedimageview.RoundedImageView;
import com.example.info.model.Category;
import com.musicbit.particlely.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageViewHolder> {
    /**
     * Starts empty. Before the list is shown it must hold an entry at selectedCategory, and that
     * entry needs its pictures set, or getItemCount() throws.
     */
    public List<Category> images;
    public int selectedCategory = 0;
    /**
     * Counts pictures selected by taps across all categories; changing selectedCategory does not
     * reset it.
     */
    public int selectedCount = 0;
    public Context context;

    public GalleryAdapter(Context context) {
        this.images = new ArrayList<>();
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // Each access goes through images.get(selectedCategory), so changing selectedCategory and
        // calling notifyDataSetChanged switches the whole grid to that category's pictures.
        return images.get(selectedCategory).getPictures().size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_picture, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Log.d("GalleryCatparticleAdapter", "onBindViewHolder: =========>> "+ images.get(selectedCategory).getPictures().get(position).getPath());
        Glide.with(context).load("file://" + images.get(selectedCategory).getPictures().get(position).getPath()).into(holder.image);
        if (images.get(selectedCategory).getPictures().get(position).isSelected()) {
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.shape_border_sele));
        } else {
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.shape_border_trans));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselecting always succeeds and frees a slot, while selecting is refused once
                // the count reaches 8. Example: with 8 selected, tapping an unselected picture
                // only shows a toast; tapping a selected one drops the count to 7, and the next
                // new pick succeeds.
                if(images.get(selectedCategory).getPictures().get(position).isSelected()){
                    selectedCount--;
                    images.get(selectedCategory).getPictures().get(position).setSelected(false);
                }
                else {
                    if(selectedCount == 8){
                        Toast.makeText(context, "7 image is selected", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        selectedCount++;
                        images.get(selectedCategory).getPictures().get(position).setSelected(true);
                    }
                }
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Toast.makeText(context, "Image Viewed", Toast.LENGTH_SHORT).show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }

    /**
     * Caches the image view and the bordered container that shows the selection.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView image;
        LinearLayout background;

        public ImageViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.img_gallery);
            background = view.findViewById(R.id.ll_back);
        }
    }
}
