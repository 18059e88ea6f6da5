package com.example.info;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.musicbit.particlely.R;

/**
 * Binds SellerActivity's player and four share icons, and routes every icon click to
 * onViewClicked. Each id must exist in the layout, or the required-view lookup throws.
 */
public class SellerActivity_ViewBinding implements Unbinder {
    private SellerActivity target;

    public SellerActivity_ViewBinding(SellerActivity target, View source) {
        this.target = target;
        target.videoplayer = Utils.c(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
        View view = Utils.findRequiredView(source, R.id.img_wa, "field 'imgWa' and method 'onViewClicked'");
        target.imgWa = Utils.a(view, R.id.img_wa, "field 'imgWa'", ImageView.class);
        this.waClickView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a double tap starts only one share flow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_fa, "field 'imgFa' and method 'onViewClicked'");
        target.imgFa = Utils.a(view, R.id.img_fa, "field 'imgFa'", ImageView.class);
        this.faClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_insta, "field 'imgInsta' and method 'onViewClicked'");
        target.imgInsta = Utils.a(view, R.id.img_insta, "field 'imgInsta'", ImageView.class);
        this.instaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
        target.imgMore = Utils.a(view, R.id.img_more, "field 'imgMore'", ImageView.class);
        this.moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Each clickable icon view is kept in its own field.
     */
    private View waClickView;
    private View faClickView;
    private View instaClickView;
    private View moreClickView;
}
