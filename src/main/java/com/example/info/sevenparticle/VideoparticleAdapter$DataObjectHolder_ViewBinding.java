package com.example.info.sevenparticle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.Unbinder;

import com.musicbit.particlely.R;

/**
 * Binds all seven holder fields by id. The ids and field types here must stay in step with
 * DataObjectHolder and the inflated layout.
 */
public class VideoparticleAdapter$DataObjectHolder_ViewBinding implements Unbinder {

  public VideoparticleAdapter$DataObjectHolder_ViewBinding(VideoparticleAdapter.DataObjectHolder dataObjectHolder, View view) {
    dataObjectHolder.videoImage = butterknife.b.c_2.c(view, R.id.video_image, "field 'videoImage'", ImageView.class);
    dataObjectHolder.videoName = butterknife.b.c_2.c(view, R.id.video_name, "field 'videoName'", TextView.class);
    dataObjectHolder.cardPlay = butterknife.b.c_2.c(view, R.id.card_play, "field 'cardPlay'", CardView.class);
    dataObjectHolder.cvProgress = butterknife.b.c_2.c(view, R.id.cv_progress, "field 'cvProgress'", CircularProgressIndicator.class);
    dataObjectHolder.txtCreate = butterknife.b.c_2.c(view, R.id.txt_create, "field 'txtCreate'", TextView.class);
    dataObjectHolder.flVideoView = butterknife.b.c_2.c(view, R.id.fl_videoView, "field 'flVideoView'", FrameLayout.class);
    dataObjectHolder.llProcess = butterknife.b.c_2.c(view, R.id.ll_process, "field 'llProcess'", LinearLayout.class);
  }
}
