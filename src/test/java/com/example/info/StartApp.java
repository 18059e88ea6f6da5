/*
 * Builds each screen in turn, always passing the running one to AppHost.follow to get the next.
 * The order is the splash, the home screen it starts, then the video list opened from home's
 * ll_lyrical entry. It prints their visible texts and the Constants that the settings read filled.
 * It asserts nothing: the results of settingsRead and waitFor are ignored, so failures show only
 * as exceptions or as empty or null output.
 */
package com.example.info;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.info.util.Constants;
import com.musicbit.particlely.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (the README's start command, not a test): runs the app in Robolectric against
 * the backend stand-in serving a small catalogue made with ffmpeg, from the splash screen to the
 * home screen and into the video list, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h2400dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.device();
        // Two categories are served, so the category list and the selected folder's videos both
        // have something to show.
        AppHost.catalogue("love", "Forever_Yours", "Love_Song");
        AppHost.catalogue("birthday", "Happy_Day");
        System.out.println("Backend stand-in at " + AppHost.backendUrl());

        SharkActivity splash = Robolectric.buildActivity(SharkActivity.class).setup().get();
        System.out.println("== SharkActivity (splash) shows its logo");
        // 3000 ms of main-looper time covers the splash's delay before it starts the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        GharActivity home = AppHost.follow(splash, GharActivity.class).get();
        AppHost.settingsRead(home);
        System.out.println("== GharActivity (home): " + texts(home.getWindow().getDecorView()));
        System.out.println("Settings: base_url=" + Constants.mediaPath + " asset_url=" + Constants.videoPath
                + " isUpdate=" + Constants.isUpdate + " c_version=" + Constants.currentVersion
                + " adsCount=" + Constants.adsCount + " adsBanner=" + Constants.bannerAdUnit
                + " adsInterstitial=" + Constants.interstitialAdUnit + " adsNative=" + Constants.nativeAdUnit
                + " adsOpen=" + Constants.appOpenAdUnit);

        home.findViewById(R.id.ll_lyrical).performClick();
        Myactivity videos = AppHost.follow(home, Myactivity.class).get();
        RecyclerView rvVideo = videos.findViewById(R.id.rv_video);
        // Both conditions are needed: items may be in the adapter before any card is laid out, and
        // texts only sees laid-out children.
        AppHost.waitFor(() -> rvVideo.getAdapter().getItemCount() > 0 && rvVideo.getChildCount() > 0, 10000);
        System.out.println("== Myactivity (video list), categories: " + texts(videos.findViewById(R.id.rv_cate)));
        System.out.println("Videos of '" + Constants.folder + "': " + texts(rvVideo));
    }

    /**
     * Walks the view tree depth-first in child order and collects every non-empty TextView text. A
     * view that is not VISIBLE is skipped along with its whole subtree, and a null or empty result
     * means nothing visible.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
