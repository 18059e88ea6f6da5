/*
 * Looks up TestActivity's six progress views by id when constructed and writes them into its
 * fields; unbind clears them again. Each lookup is a required one, so a missing view or a view of
 * another type fails at bind time rather than later.
 */
package com.example.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.musicbit.particlely.R;

/**
 * Binds TestActivity's progress views. None of them has a click handler.
 */
public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is also the state the guard below tests.
   */
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;
    target.txtTitProcess = Utils.findRequiredViewAsType(source, R.id.txt_title_process, "field 'txtTitProcess'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.imgRender = Utils.findRequiredViewAsType(source, R.id.img_render, "field 'imgRender'", ImageView.class);
    target.txtProName = Utils.findRequiredViewAsType(source, R.id.txt_pro_name, "field 'txtProName'", TextView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.proNum = Utils.findRequiredViewAsType(source, R.id.proNum, "field 'proNum'", NumberProgressBar.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind throws here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitProcess = null;
    target.animationView = null;
    target.imgRender = null;
    target.txtProName = null;
    target.txtProgress = null;
    target.proNum = null;
  }
}
