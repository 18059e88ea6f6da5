package com.example.info.sevenparticle;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e_2;

/**
 * Carries the clicked listener so its video can still play after the ad. Only f acts; the other
 * overrides do nothing.
 */
class AdCallback extends c_2 {

    final VideoClickListener clickListener;

    AdCallback(VideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Plays the video once the ad is dismissed and requests the next ad
    @Override
    public void f() {
        clickListener.outer.playVideo(clickListener.position);
        clickListener.outer.interstitialAd.c(new e_2.a_2().d());
    }

    @Override
    public void g(int i) {

    }

    @Override
    public void j() {

    }

    @Override
    public void k() {

    }

    @Override
    public void l() {

    }
}
