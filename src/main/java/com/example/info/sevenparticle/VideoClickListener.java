/*
 * Handles a tap on a video card. With a network it plays the video at position through the
 * adapter, showing an interstitial every third tap; without one it shows a toast.
 */
package com.example.info.sevenparticle;

import android.view.View;
import android.widget.Toast;

class VideoClickListener implements View.OnClickListener {
    final VideoparticleAdapter outer;
    final int position;

    VideoClickListener(VideoparticleAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        outer.clickCount = outer.preferences.getIntPref("numClick");
        if (outer.isNetworkAvailable()) {
            // On the third click the counter is reset and the interstitial is shown if loaded
            if (outer.clickCount == 3) {
                outer.preferences.putIntPref("numClick", 1);
                if (outer.interstitialAd.isLoaded()) {
                    outer.interstitialAd.show();
                    outer.interstitialAd.setAdListener(new AdCallback(this));
                } else {
                    outer.playVideo(position);
                }
            } else {
                // Example: a stored 1 becomes 2 and then 3, each tap playing directly; the next
                // tap finds 3, resets it to 1 and goes to the ad.
                outer.clickCount++;
                outer.preferences.putIntPref("numClick", outer.clickCount);
                outer.playVideo(position);
            }

        } else {
            Toast.makeText(outer.context, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
