/*
 * Lists the videos of the current category, each with a thumbnail, a caption and a card in a
 * random colour from the backColor array. Every URL is built from Constants.videoPath, the
 * Constants.folder set by the category tap and the item's file name, with whitespace runs encoded
 * as %20. Tapping the card goes through VideoClickListener, which may show the interstitial first,
 * and ends in playVideo. Tapping the create text hands the webm URL and the row's progress views
 * to the ProgressViewCallback.
 */
package com.example.info.sevenparticle;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.info.VimPlayactivity;
import com.example.info.callback.ProgressViewCallback;
import com.example.info.util.Constants;
import com.example.info.util.PreferenceStore;
import com.example.info.model.video.VideoItem;
import com.google.android.gms.ads.InterstitialAd;
import com.musicbit.particlely.R;

import java.util.List;
import java.util.Random;

public class VideoparticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<VideoItem> videos;
    Context context;
    /**
     * interstitialAd, preferences and clickCount are package-visible so that VideoClickListener
     * and AdCallback can use them.
     */
    InterstitialAd interstitialAd;
    PreferenceStore preferences;
    int clickCount = 0;
    private int[] backColors;
    private ProgressViewCallback downloader;

    public VideoparticleAdapter(List<VideoItem> videos, Context context, InterstitialAd interstitialAd, ProgressViewCallback downloader, PreferenceStore preferences) {
        this.videos = videos;
        this.context = context;
        this.preferences = preferences;
        this.interstitialAd = interstitialAd;
        this.downloader = downloader;
        this.backColors = context.getResources().getIntArray(R.array.backColor);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_item_other, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        super.getItemViewType(position);

        // The cast always holds because onCreateViewHolder creates only DataObjectHolder.
        DataObjectHolder holder = (DataObjectHolder) holder1;

        VideoItem viewList = videos.get(position);

        String path = Constants.videoPath + Constants.folder + "/" + viewList.thumbUrl;

        // The replacement runs over the whole URL; for example, a thumbUrl of "my  clip.jpg"
        // becomes "my%20clip.jpg", since one %20 replaces each run of spaces.
        Glide.with(context).load(path.replaceAll("\\s+", "%20")).into(holder.videoImage);

        // Underscores become spaces for display, so "sun_rise.mp4" is shown as "sun rise.mp4".
        holder.videoName.setText(viewList.videoUrl.replaceAll("_", " "));

        // A new colour is drawn on every bind, so a row's card colour can change when it is
        // rebound or scrolled back into view.
        int randomNum = new Random().nextInt((backColors.length));

        int color = backColors[randomNum];

        holder.cardPlay.setCardBackgroundColor(color);

        holder.txtCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared Constants.outputDir to the display name and shows the row's
                // progress views before calling onUpdate, which receives them along with the webm
                // URL.
                Constants.outputDir = viewList.videoUrl.replaceAll("_", " ");
                holder.cvProgress.setVisibility(View.VISIBLE);
                holder.llProcess.setVisibility(View.VISIBLE);
                downloader.onUpdate(Constants.videoPath + Constants.folder + "/" + viewList.webmUrl.replaceAll("\\s+", "%20"), "", holder.cvProgress, holder.llProcess);
            }
        });

        holder.cardPlay.setOnClickListener(new VideoClickListener(this, position));
    }

    /**
     * Called by VideoClickListener and AdCallback with the tapped index. It reads Constants.folder
     * at call time, so it follows the current category. The player gets the encoded video and webm
     * URLs, an empty upper_layer and the display name, which is also stored in
     * Constants.outputDir.
     */
    final void playVideo(int position) {
        Constants.outputDir = videos.get(position).videoUrl.replaceAll("_", " ");
        Intent intent = new Intent(context, VimPlayactivity.class);
        intent.putExtra("video", Constants.videoPath + Constants.folder + "/" + videos.get(position).videoUrl.replaceAll("\\s+", "%20"));
        intent.putExtra("path", Constants.videoPath + Constants.folder + "/" + videos.get(position).webmUrl.replaceAll("\\s+", "%20"));
        intent.putExtra("upper_layer", "");
        intent.putExtra("name", Constants.outputDir);
        context.startActivity(intent);
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fl_videoView)
        FrameLayout flVideoView;
        @BindView(R.id.video_image)
        ImageView videoImage;
        @BindView(R.id.cv_progress)
        CircularProgressIndicator cvProgress;
        @BindView(R.id.video_name)
        TextView videoName;
        @BindView(R.id.ll_process)
        LinearLayout llProcess;
        @BindView(R.id.card_play)
        CardView cardPlay;

        @BindView(R.id.txt_create)
        TextView txtCreate;

        /**
         * ButterKnife.bind fills the annotated fields through
         * VideoparticleAdapter$DataObjectHolder_ViewBinding.
         */
        public DataObjectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
