/*
 * Binds SellerActivity's video player and four share icons from a root view, and routes clicks on
 * those icons to onViewClicked through debouncing listeners. The constructor keeps each clickable
 * view so that unbind can remove its listener. unbind nulls the activity's bound fields and these
 * references, and a second call throws IllegalStateException.
 */
package com.example.info;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.musicbit.particlely.R;

public class SellerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null and uses it to detect a repeated call.
     */
    private SellerActivity target;

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type. The quoted
     * description names the field and method in that error message.
     */
    public SellerActivity_ViewBinding(SellerActivity target, View source) {
        this.target = target;
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
        // The same View is cast into the activity field and also kept in waClickView, so its
        // listener can be cleared later.
        View view = Utils.findRequiredView(source, R.id.img_wa, "field 'imgWa' and method 'onViewClicked'");
        target.imgWa = Utils.castView(view, R.id.img_wa, "field 'imgWa'", ImageView.class);
        this.waClickView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so one double tap does not
        // trigger two shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the constructor parameter, not the field. Nulling
                // this.target therefore does not cut it off, but unbind removes the listener
                // itself.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_fa, "field 'imgFa' and method 'onViewClicked'");
        target.imgFa = Utils.castView(view, R.id.img_fa, "field 'imgFa'", ImageView.class);
        this.faClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_insta, "field 'imgInsta' and method 'onViewClicked'");
        target.imgInsta = Utils.castView(view, R.id.img_insta, "field 'imgInsta'", ImageView.class);
        this.instaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
        target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
        this.moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View waClickView;
    private View faClickView;
    private View instaClickView;
    private View moreClickView;

    @Override
    public void unbind() {
        SellerActivity target = this.target;
        // Catches a second unbind call, which would otherwise hit the already-null click-view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.videoplayer = null;
        target.imgWa = null;
        target.imgFa = null;
        target.imgInsta = null;
        target.imgMore = null;
        // Clearing each listener drops the anonymous listener, which holds the activity.
        waClickView.setOnClickListener(null);
        waClickView = null;
        faClickView.setOnClickListener(null);
        faClickView = null;
        instaClickView.setOnClickListener(null);
        instaClickView = null;
        moreClickView.setOnClickListener(null);
        moreClickView = null;
    }
}
