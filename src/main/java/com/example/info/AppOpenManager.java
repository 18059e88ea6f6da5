/*
 * Shows app-open ads on activity starts. The constructor registers this instance for every
 * activity's lifecycle, and each start then either shows the ad loaded earlier or asks for a new
 * one. An ad is shown at most once, because the field is cleared right after showing, so loads and
 * shows alternate across starts. Loading waits for the static unit id, which the remote settings
 * fill.
 */
package com.example.info;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Asks for an app-open ad when an activity starts and shows a loaded one at the next start. The
 * unit id comes from the remote settings, so nothing is asked for before they arrive.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static so the settings code can set it without a reference to this instance; while it is
     * null no request is made.
     */
    public static String adUnitId;
    private final Application application;
    private AppOpenAd appOpenAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    private void fetchAd() {
        if (adUnitId == null) {
            return;
        }
        AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        // Kept for a later start rather than shown now.
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (appOpenAd != null) {
            appOpenAd.show(activity);
            appOpenAd = null;
        } else {
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
