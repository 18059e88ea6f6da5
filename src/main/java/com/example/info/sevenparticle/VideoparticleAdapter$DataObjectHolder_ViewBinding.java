/*
 * Connects a VideoparticleAdapter.DataObjectHolder to the seven views of its item layout. The
 * constructor looks each one up by id, and unbind sets them back to null so the holder no longer
 * keeps the views.
 */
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

public class VideoparticleAdapter$DataObjectHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this also marks that the bindings were cleared.
   */
  private VideoparticleAdapter.DataObjectHolder target;

  public VideoparticleAdapter$DataObjectHolder_ViewBinding(VideoparticleAdapter.DataObjectHolder dataObjectHolder, View view) {
    this.target = dataObjectHolder;
    // Each lookup throws if its id is absent or the view has another type, so a layout missing any
    // of these seven ids fails when the holder is created.
    dataObjectHolder.videoImage = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.video_image, "field 'videoImage'", ImageView.class);
    dataObjectHolder.videoName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.video_name, "field 'videoName'", TextView.class);
    dataObjectHolder.cardPlay = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.card_play, "field 'cardPlay'", CardView.class);
    dataObjectHolder.cvProgress = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.cv_progress, "field 'cvProgress'", CircularProgressIndicator.class);
    dataObjectHolder.txtCreate = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.txt_create, "field 'txtCreate'", TextView.class);
    dataObjectHolder.flVideoView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.fl_videoView, "field 'flVideoView'", FrameLayout.class);
    dataObjectHolder.llProcess = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ll_process, "field 'llProcess'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoparticleAdapter.DataObjectHolder target = this.target;
    // Calling unbind twice throws rather than clearing an already empty holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even if the holder object lives on.
    target.videoImage = null;
    target.videoName = null;
    target.cardPlay = null;
    target.cvProgress = null;
    target.txtCreate = null;
    target.flVideoView = null;
    target.llProcess = null;
  }
}
