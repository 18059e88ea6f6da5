/*
 * Connects GharActivity's layout views and clicks for ButterKnife. The constructor finds each
 * required view in the source, casts it and stores it in the activity's fields. For the six
 * clickable views it also installs a debouncing listener that forwards the tap to onViewClicked.
 * unbind clears those listeners and fields, and it can run only once.
 */
package com.example.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.musicbit.particlely.R;

public class GharActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GharActivity target;

  /**
   * The six clickable views are kept here so unbind can remove their listeners.
   */
  private View lyricalView;

  private View creationView;

  private View shareView;

  private View rateView;

  private View tryagainView;

  private View privacyView;

  public GharActivity_ViewBinding(final GharActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_lyrical, "field 'llLyrical' and method 'onViewClicked'");
    target.llLyrical = Utils.castView(view, R.id.ll_lyrical, "field 'llLyrical'", LinearLayout.class);
    lyricalView = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_creation, "field 'llCreation' and method 'onViewClicked'");
    target.llCreation = Utils.castView(view, R.id.ll_creation, "field 'llCreation'", LinearLayout.class);
    creationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate, "field 'llRate' and method 'onViewClicked'");
    target.llRate = Utils.castView(view, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have no click handler, so they are looked up and cast in one step and are not
    // kept here.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_tryagain, "field 'txtTryagain' and method 'onViewClicked'");
    target.txtTryagain = Utils.castView(view, R.id.txt_tryagain, "field 'txtTryagain'", TextView.class);
    tryagainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNoInt = Utils.findRequiredViewAsType(source, R.id.ll_noInt, "field 'llNoInt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
    target.llPrivacy = Utils.castView(view, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GharActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    lyricalView.setOnClickListener(null);
    lyricalView = null;
    creationView.setOnClickListener(null);
    creationView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    // Views without listeners only have their activity fields nulled.
    target.llInfo = null;
    target.txtName = null;
    tryagainView.setOnClickListener(null);
    tryagainView = null;
    target.llNoInt = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
