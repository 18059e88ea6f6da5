package com.example.info.sevenparticle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Carries the clicked listener so its video can still play after the ad. Only onAdClosed acts; the other
 * overrides do nothing.
 */
class AdCallback extends AdListener {

    final VideoClickListener clickListener;

    AdCallback(VideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Plays the video once the ad is dismissed and requests the next ad
    @Override
    public void onAdClosed() {
        clickListener.outer.playVideo(clickListener.position);
        clickListener.outer.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }
}
