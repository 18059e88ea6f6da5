/*
 * Binds one row per path in the given list, in its order, loading the file's image with Glide and
 * showing the file name. A click goes straight to SellerActivity with the path as the "url" extra,
 * unless the shared interstitial is loaded. In that case the ad is shown first, and closing it
 * opens the video and requests the next ad.
 */
package com.example.info;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.musicbit.particlely.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of saved videos: the video's first frame and its file name. Tapping a row opens it in
 * SellerActivity, through the interstitial when one is loaded.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {

    public interface Listener {
    }

    private final Context context;
    /**
     * Held as given; the row count and the rows follow its current contents.
     */
    private final ArrayList<String> videoPaths;
    private final InterstitialAd interstitialAd;

    public VideoListAdapter(Context context, Listener listener, ArrayList<String> videoPaths, InterstitialAd interstitialAd) {
        this.context = context;
        this.videoPaths = videoPaths;
        this.interstitialAd = interstitialAd;
    }

    private void openVideo(String path) {
        Intent intent = new Intent(context, SellerActivity.class);
        intent.putExtra("url", path);
        context.startActivity(intent);
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        final String path = videoPaths.get(position);
        // The path is captured final, so the click listener set below opens this row's own video.
        Glide.with(context).load(new File(path)).into(holder.imgVideo);
        holder.txtName.setText(new File(path).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // One interstitial serves every row, so each click replaces its listener; the
                    // close callback opens the path of the row clicked last.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            openVideo(path);
                            // Loading again after the close lets a later click show an ad too;
                            // until that load finishes, clicks open the video directly.
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });
                } else {
                    openVideo(path);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoPaths.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        ImageView imgVideo;
        TextView txtName;

        VideoHolder(View view) {
            super(view);
            imgVideo = view.findViewById(R.id.img_video);
            txtName = view.findViewById(R.id.txt_video_name);
        }
    }
}
