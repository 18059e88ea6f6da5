/*
 * Exercises Myactivity against two catalogue categories: love with two templates and birthday with
 * one. setUp writes the settings Constants directly, so Myactivity can be built without
 * GharActivity. listed waits until cards are laid out and the loading dialog has closed. click
 * runs a click and takes the intent it started.
 */
package com.example.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.info.util.Constants;
import com.example.info.util.PreferenceStore;
import com.musicbit.particlely.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The categories and their videos from the backend, playing a template behind
 * the shared click counter, and the drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h2400dp")
public class VideoListTest {

    @Before
    public void setUp() throws Exception {
        AppHost.device();
        AppHost.catalogue("love", "Blue_Heart", "Rose");
        AppHost.catalogue("birthday", "Cake_Day");
        // As GharActivity fills them from the remote settings.
        Constants.mediaPath = AppHost.backendUrl();
        Constants.videoPath = AppHost.backendUrl();
        Constants.bannerAdUnit = "banner-unit";
        Constants.interstitialAdUnit = "interstitial-unit";
        // isUpdate and currentVersion are the values the drawer test changes to drive the update
        // check.
        Constants.isUpdate = 1;
        Constants.currentVersion = 1;
    }

    private static Myactivity listed() throws Exception {
        Myactivity list = Robolectric.buildActivity(Myactivity.class).setup().get();
        RecyclerView rvVideo = list.findViewById(R.id.rv_video);
        // Cards can appear while the loading dialog still shows, so the helper waits for both.
        assertTrue(AppHost.waitFor(() -> rvVideo.getChildCount() > 0 && !list.loadingDialog.isShowing(), 10000));
        return list;
    }

    /**
     * Reads only laid-out children, so the result reflects visible cards, not the adapter's full
     * count.
     */
    private static List<String> names(RecyclerView recyclerView, int id) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            names.add(((TextView) recyclerView.getChildAt(i).findViewById(id)).getText().toString());
        }
        return names;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what its own
     * click started, or null.
     */
    private static Intent click(Myactivity list, View view) throws Exception {
        view.performClick();
        AppHost.waitFor(() -> false, 30);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void categoriesListTheirVideos() throws Exception {
        Myactivity list = listed();
        RecyclerView rvCate = list.findViewById(R.id.rv_cate);
        RecyclerView rvVideo = list.findViewById(R.id.rv_video);
        // The category list has eight entries even though the catalogue serves two categories, and
        // love is selected first.
        assertEquals(8, rvCate.getAdapter().getItemCount());
        assertEquals("love", Constants.folder);
        // File names are shown with underscores turned into spaces: Blue_Heart becomes "Blue
        // Heart.mp4".
        assertEquals(List.of("Blue Heart.mp4", "Rose.mp4"), names(rvVideo, R.id.video_name));

        // Selecting birthday sets Constants.folder at once and shows the loading dialog while its
        // single video loads. The selected category turns pink and the others white.
        rvCate.getChildAt(1).performClick();
        assertEquals("birthday", Constants.folder);
        assertTrue(list.loadingDialog.isShowing());
        assertTrue(AppHost.waitFor(() -> rvVideo.getChildCount() == 1 && !list.loadingDialog.isShowing(), 10000));
        assertEquals(List.of("Cake Day.mp4"), names(rvVideo, R.id.video_name));
        TextView birthday = rvCate.getChildAt(1).findViewById(R.id.txt_cate);
        TextView love = rvCate.getChildAt(0).findViewById(R.id.txt_cate);
        assertEquals(list.getResources().getColor(R.color.colorPinkOther), birthday.getCurrentTextColor());
        assertEquals(list.getResources().getColor(R.color.colorWhite), love.getCurrentTextColor());
    }

    @Test
    public void offlineShowsTheErrorPanelUntilRetried() throws Exception {
        // The active network is saved so it can be restored before the retry.
        NetworkInfo online = AppHost.connectivity().getActiveNetworkInfo();
        AppHost.offline();
        Myactivity list = Robolectric.buildActivity(Myactivity.class).setup().get();
        assertTrue(list.findViewById(R.id.ll_errorInfo).isShown());
        assertFalse(list.findViewById(R.id.ll_data).isShown());
        RecyclerView rvCate = list.findViewById(R.id.rv_cate);
        // While offline, a category tap only toasts.
        rvCate.getChildAt(1).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        shadowOf(AppHost.connectivity()).setActiveNetworkInfo(online);
        // After the network is back, the retry action reloads and shows love's two videos.
        list.findViewById(R.id.txt_errorAction).performClick();
        RecyclerView rvVideo = list.findViewById(R.id.rv_video);
        assertTrue(AppHost.waitFor(() -> rvVideo.getChildCount() == 2, 10000));
        assertTrue(list.findViewById(R.id.ll_data).isShown());
        assertFalse(list.findViewById(R.id.ll_errorInfo).isShown());
    }

    @Test
    public void withoutSettingsNothingIsListed() throws Exception {
        // Without a media path, Myactivity only toasts and never sets an adapter.
        Constants.mediaPath = null;
        Myactivity list = Robolectric.buildActivity(Myactivity.class).setup().get();
        assertEquals("Sorry, Please Try Latter", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) list.findViewById(R.id.rv_video)).getAdapter());
    }

    @Test
    public void tappingACardPlaysItAndEveryThirdTapGoesThroughTheAd() throws Exception {
        Myactivity list = listed();
        PreferenceStore prefs = new PreferenceStore(list);
        View card = ((RecyclerView) list.findViewById(R.id.rv_video)).getChildAt(0).findViewById(R.id.card_play);
        // The card sends the catalogue's mp4 URL as "video", the same-named .webm as "path" and
        // the display name as "name".
        Intent play = click(list, card);
        assertEquals(VimPlayactivity.class.getName(), play.getComponent().getClassName());
        assertEquals(AppHost.backendUrl() + "love/Blue_Heart.mp4", play.getStringExtra("video"));
        assertEquals(AppHost.backendUrl() + "love/Blue_Heart.webm", play.getStringExtra("path"));
        assertEquals("Blue Heart.mp4", play.getStringExtra("name"));
        // numClick is 2 after the first tap and 3 after the second. The third tap resets it to 1,
        // yet the player still starts.
        assertEquals(2, prefs.getIntPref("numClick"));
        click(list, card);
        assertEquals(3, prefs.getIntPref("numClick"));
        assertEquals(VimPlayactivity.class.getName(), click(list, card).getComponent().getClassName());
        assertEquals(1, prefs.getIntPref("numClick"));

        // The player shows the "name" extra as its title and plays the "video" URL.
        VimPlayactivity player = Robolectric.buildActivity(VimPlayactivity.class, play).setup().get();
        cn.jzvd.JZVideoPlayerStandard videoplayer = player.findViewById(R.id.videoplayer);
        assertEquals("Blue Heart.mp4", videoplayer.titleTextView.getText().toString());
        assertEquals(play.getStringExtra("video"), videoplayer.getCurrentUrl().toString());
    }

    @Test
    public void drawerOpensAndItsItemsAct() throws Exception {
        Myactivity list = listed();
        DrawerLayout drawer = list.findViewById(R.id.drawer_layout);
        // img_action opens the drawer.
        list.findViewById(R.id.img_action).performClick();
        // Sixty 16 ms frames, about 960 ms, let the slide finish.
        for (int frame = 0; frame < 60; frame++) {
            // Robolectric does not draw, so the drawer's slide is stepped as drawing would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // My creations opens ServelanceActivity, privacy opens a view intent, share opens a
        // chooser and rate opens the store page.
        assertEquals(ServelanceActivity.class.getName(), click(list, list.findViewById(R.id.ll_mycreation)).getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, click(list, list.findViewById(R.id.ll_privacy)).getAction());
        assertEquals(Intent.ACTION_CHOOSER, click(list, list.findViewById(R.id.ll_share)).getAction());
        assertEquals("market://details?id=com.musicbit.particlely", click(list, list.findViewById(R.id.ll_rate)).getDataString());

        // With currentVersion 1 the update check only toasts.
        assertNull(click(list, list.findViewById(R.id.check_update)));
        assertEquals("Your app is UpToDate", ShadowToast.getTextOfLatestToast());
        Constants.currentVersion = 2;
        // Raising currentVersion to 2 makes the check open the store page instead.
        assertEquals("market://details?id=com.musicbit.particlely", click(list, list.findViewById(R.id.check_update)).getDataString());
        Constants.isUpdate = 0;
        // With isUpdate 0 the check does nothing. The toast record is cleared first, so a null
        // text proves no new toast was shown.
        ShadowToast.reset();
        assertNull(click(list, list.findViewById(R.id.check_update)));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
