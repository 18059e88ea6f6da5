/*
 * Each test builds GharActivity through home(), which waits until the screen's settings read has
 * answered, so every assert sees settled state. Behaviour is driven by clicks, permission results
 * and activity results fed straight to the activity. It is checked through Robolectric's record of
 * started activities, dialogs and toasts. setUp resets the statics the settings read fills, so any
 * value seen can only come from the current test's read.
 */
package com.example.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.info.util.Constants;
import com.google.android.gms.ads.AdView;
import com.musicbit.particlely.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The home screen loads the remote settings, prepares storage, opens the other
 * screens, answers update results and shows the notification dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        AppHost.device();
        Constants.mediaPath = null;
        AppOpenManager.adUnitId = null;
    }

    private static GharActivity home(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume before the wait.
        GharActivity home = Robolectric.buildActivity(GharActivity.class, intent).setup().get();
        assertTrue(AppHost.settingsRead(home));
        return home;
    }

    private static GharActivity home() throws Exception {
        return home(new Intent(RuntimeEnvironment.getApplication(), GharActivity.class));
    }

    private static Intent click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // A condition that never holds turns waitFor into a 30 ms pump of the main looper, letting
        // work posted by the click run; the returned intent may be null if nothing started.
        AppHost.waitFor(() -> false, 30);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void remoteSettingsFillConstantsThenAds() throws Exception {
        GharActivity home = home();
        // Both paths equal the backend's URL, the value the settings document gives for base_url
        // and asset_url.
        assertEquals(AppHost.backendUrl(), Constants.mediaPath);
        assertEquals(AppHost.backendUrl(), Constants.videoPath);
        assertEquals(1, Constants.isUpdate);
        assertEquals(3, Constants.adsCount);
        assertEquals("banner-unit", Constants.bannerAdUnit);
        assertEquals("native-unit", Constants.nativeAdUnit);
        assertEquals("open-unit", AppOpenManager.adUnitId);
        // The settings' banner unit leads to an AdView as the first child of the ad container.
        assertTrue(((ViewGroup) home.findViewById(R.id.adMobView)).getChildAt(0) instanceof AdView);
        assertTrue(home.interstitialAd != null);
        assertFalse(home.loadingDialog.isShowing());
        assertTrue(home.findViewById(R.id.ll_info).isShown());
    }

    @Test
    public void failedReadsAndOfflineShowTheRetryPanelAndTryAgainLoads() throws Exception {
        // An unparseable document makes the read fail, which must hide the loading dialog and show
        // the retry panel.
        AppHost.writeBackend("Partically.json", "not a document");
        GharActivity home = home();
        assertTrue(home.findViewById(R.id.ll_noInt).isShown());
        assertFalse(home.findViewById(R.id.ll_info).isShown());
        assertFalse(home.loadingDialog.isShowing());

        // The document is fixed before going offline, so a read that ran anyway would succeed;
        // mediaPath staying null shows that try again skipped the read.
        AppHost.writeBackend("Partically.json", String.format(AppHost.SETTINGS, 1));
        // Saved so the same network can be restored later.
        NetworkInfo online = AppHost.connectivity().getActiveNetworkInfo();
        AppHost.offline();
        click(home, R.id.txt_tryagain);
        assertTrue(home.findViewById(R.id.ll_noInt).isShown());
        assertFalse(home.loadingDialog.isShowing());
        assertNull(Constants.mediaPath);

        shadowOf(AppHost.connectivity()).setActiveNetworkInfo(online);
        click(home, R.id.txt_tryagain);
        assertTrue(AppHost.settingsRead(home));
        assertEquals(AppHost.backendUrl(), Constants.mediaPath);
        assertTrue(home.findViewById(R.id.ll_info).isShown());
        assertFalse(home.findViewById(R.id.ll_noInt).isShown());
    }

    @Test
    public void storageIsPreparedOnceThePermissionIsHeld() throws Exception {
        // The stale file sits in another folder under .andsystem and must be deleted; the saved
        // video in StatusVideo must survive.
        File stale = new File(AppHost.SDCARD, ".andsystem/old/stale.mp4");
        File saved = new File(AppHost.SDCARD, "StatusVideo/kept.mp4");
        stale.getParentFile().mkdirs();
        saved.getParentFile().mkdirs();
        stale.createNewFile();
        saved.createNewFile();
        home();
        assertFalse(stale.exists());
        assertTrue(saved.exists());
        File app = new File(AppHost.SDCARD, ".andsystem/info");
        // overlay.png must be a byte copy of the asset of that name, and watermark.png of
        // appLogo.png, matching AppStorage's mainInput and overlayInput.
        assertArrayEquals(Files.readAllBytes(new File("src/main/assets/overlay.png").toPath()),
                Files.readAllBytes(new File(app, "overlay.png").toPath()));
        assertArrayEquals(Files.readAllBytes(new File("src/main/assets/appLogo.png").toPath()),
                Files.readAllBytes(new File(app, "watermark.png").toPath()));
    }

    @Test
    public void deniedStorageIsAskedAgainAndPreparedWhenGranted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GharActivity home = home();
        File watermark = new File(AppHost.SDCARD, ".andsystem/info/watermark.png");
        assertFalse(watermark.exists());
        // Denied at start, the screen asks with request code 1 and prepares nothing.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);

        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ShadowActivity.PermissionsRequest first = shadowOf(home).getLastRequestedPermission();
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // One grant out of two counts as a denial. With the rationale flag true the screen asks
        // again, which shows as a new request object.
        home.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertFalse(watermark.exists());
        ShadowActivity.PermissionsRequest again = shadowOf(home).getLastRequestedPermission();
        assertNotSame(first, again);
        assertEquals(1, again.requestCode);

        // "Don't ask again": Android answers at once with a denial, so asking again would loop.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        home.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Still the same request object, so no new request was made.
        assertSame(again, shadowOf(home).getLastRequestedPermission());

        home.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once both are granted, preparation runs from the result itself, with no restart of the
        // screen.
        assertTrue(watermark.exists());
    }

    @Test
    public void menuOpensScreensSharesRatesAndBackAsksToExit() throws Exception {
        GharActivity home = home();
        assertEquals(Myactivity.class.getName(), click(home, R.id.ll_lyrical).getComponent().getClassName());
        assertEquals(ServelanceActivity.class.getName(), click(home, R.id.ll_creation).getComponent().getClassName());
        Intent chooser = click(home, R.id.ll_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text must end with the store page link; the rate button and the exit dialog's
        // rate both send the market URI.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://play.google.com/store/apps/details?id=com.musicbit.particlely"));
        assertEquals("market://details?id=com.musicbit.particlely", click(home, R.id.ll_rate).getDataString());
        assertEquals(Intent.ACTION_VIEW, click(home, R.id.ll_privacy).getAction());

        home.onBackPressed();
        // Back does not finish at once: it shows the exit dialog, and only that dialog's exit
        // button finishes the screen.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertFalse(home.isFinishing());
        exit.findViewById(R.id.txt_rate).performClick();
        assertEquals("market://details?id=com.musicbit.particlely", shadowOf(home).getNextStartedActivity().getDataString());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateWithNoStoreAppKeepsTheScreen() throws Exception {
        GharActivity home = home();
        // checkActivities(true) makes starting an intent that nothing can handle throw, as on a
        // device without a store app; the screen must catch that both from the menu and from the
        // exit dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(home, R.id.ll_rate);
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_rate).performClick();
        assertFalse(home.isFinishing());
    }

    @Test
    public void updateResultsAreToldAndAFailureChecksAgain() throws Exception {
        GharActivity home = home();
        // 124 is the request code update results come back under; RESULT_CANCELED, RESULT_OK and
        // any other code each get their own toast.
        home.onActivityResult(124, Activity.RESULT_CANCELED, null);
        assertEquals("Update canceled", ShadowToast.getTextOfLatestToast());
        home.onActivityResult(124, Activity.RESULT_OK, null);
        assertEquals("Update success!", ShadowToast.getTextOfLatestToast());
        home.onActivityResult(124, 1, null);
        assertEquals("Update Failed!", ShadowToast.getTextOfLatestToast());
        // A failed update starts no activity here.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * The extras a notification hands over; leaving out overlayUrl makes the data incomplete.
     */
    private static Intent fromNotification(boolean withOverlay) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GharActivity.class);
        intent.putExtra(Constants.isDataKey, true);
        intent.putExtra("name", "Glow");
        intent.putExtra("thumbUrl", "love/Glow.jpg");
        intent.putExtra("demoUrl", "love/Glow.mp4");
        intent.putExtra("videoUrl", "love/Glow.webm");
        if (withOverlay) {
            intent.putExtra("overlayUrl", "love/Glow.png");
        }
        return intent;
    }

    @Test
    public void notificationDialogPlaysCreatesAndCloses() throws Exception {
        GharActivity home = home(fromNotification(true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Glow", ((TextView) dialog.findViewById(R.id.txt_vidName)).getText().toString());
        dialog.findViewById(R.id.ll_play).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VimPlayactivity.class.getName(), play.getComponent().getClassName());
        // The backend URL is prefixed to the relative demoUrl and videoUrl. The webm layer goes
        // out as "path", the extra VimPlayactivity downloads.
        assertEquals(AppHost.backendUrl() + "love/Glow.mp4", play.getStringExtra("video"));
        assertEquals(AppHost.backendUrl() + "love/Glow.webm", play.getStringExtra("path"));
        assertEquals("Glow", play.getStringExtra("name"));
        // The flag is removed once handled, so the same intent cannot show the dialog a second
        // time.
        assertFalse(home.getIntent().hasExtra(Constants.isDataKey));

        // Each button gets a fresh activity, since a dialog is handled only once.
        GharActivity again = home(fromNotification(true));
        View create = ShadowDialog.getLatestDialog().findViewById(R.id.txt_create);
        create.performClick();
        assertEquals(VimPlayactivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        GharActivity closed = home(fromNotification(true));
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(closed.getIntent().hasExtra(Constants.isDataKey));
        // Close only dismisses the dialog: the flag is still removed, and nothing starts.
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void notificationWithAMissingKeyCannotPlay() throws Exception {
        GharActivity home = home(fromNotification(false));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_play).performClick();
        // Without overlayUrl, play refuses with a toast, even though demoUrl and videoUrl, the
        // extras it would send, are present.
        assertEquals("Sorry, Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
