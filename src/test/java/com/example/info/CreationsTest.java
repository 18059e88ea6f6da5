/*
 * Checks ServelanceActivity against files written straight into SDCARD/StatusVideo, and drives the
 * registered notification handler directly with hand-built open results. device() in setUp gives
 * each test empty storage, which the no-video test relies on.
 */
package com.example.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.info.notification.NotificationOpenHandler;
import com.example.info.util.Constants;
import com.musicbit.particlely.R;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved videos listed in My creations, and a push notification being opened.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.device();
        // As GharActivity fills it from the remote settings.
        Constants.interstitialAdUnit = "interstitial-unit";
    }

    /**
     * setLength makes a file of an exact size without writing any content, so size alone separates
     * the cases.
     */
    private static File saved(String name, int bytes) throws Exception {
        File file = new File(AppHost.SDCARD, "StatusVideo/" + name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    @Test
    public void myCreationsListsSavedVideosAndOpensOne() throws Exception {
        File first = saved("First.mp4_1.mp4", 2048);
        File second = saved("Second.mp4_2.mp4", 4096);
        // This file and clip.mov are left out of expected below, so the screen must skip a
        // 500-byte .mp4 and a file that is not .mp4.
        saved("tiny.mp4", 500);
        saved("clip.mov", 4096);
        ServelanceActivity creations = Robolectric.buildActivity(ServelanceActivity.class).setup().get();
        assertEquals("Status Video", ((TextView) creations.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(creations.findViewById(R.id.rl_data).isShown());
        assertFalse(creations.findViewById(R.id.rl_nodata).isShown());

        // The expected order is the same listFiles result read backward, because folder listing
        // order is not fixed. If the folder lists First, Second, clip, tiny, the screen must show
        // Second, then First.
        File[] listed = first.getParentFile().listFiles();
        List<String> expected = new ArrayList<>();
        for (int i = listed.length - 1; i >= 0; i--) {
            if (listed[i].equals(first) || listed[i].equals(second)) {
                expected.add(listed[i].getPath());
            }
        }
        assertEquals(expected, creations.videoPaths);

        RecyclerView rows = creations.findViewById(R.id.rv_mycreation);
        assertEquals(new File(expected.get(0)).getName(), ((TextView) rows.getChildAt(0).findViewById(R.id.txt_video_name)).getText().toString());
        // The click has to start SellerActivity at once, the branch taken when no interstitial is
        // loaded, with the path as the "url" extra.
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(creations).getNextStartedActivity();
        assertEquals(SellerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(expected.get(0), open.getStringExtra("url"));

        creations.findViewById(R.id.iv_back).performClick();
        assertTrue(creations.isFinishing());
    }

    @Test
    public void withNoSavedVideoTheEmptyPanelShows() {
        ServelanceActivity creations = Robolectric.buildActivity(ServelanceActivity.class).setup().get();
        // After device() has wiped storage, the StatusVideo folder is absent and the data panel
        // must stay hidden.
        assertFalse(creations.findViewById(R.id.rl_data).isShown());
        assertTrue(creations.findViewById(R.id.rl_nodata).isShown());
    }

    private static Intent open(String launchUrl, JSONObject data) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.launchURL = launchUrl;
        result.notification.payload.additionalData = data;
        // Calls the handler that OneSignal holds, as the library would on a tap, and reads what it
        // started from the application.
        OneSignal.notificationOpenedHandler.notificationOpened(result);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void openedNotificationOpensItsUrlOrTheHomeScreenWithItsData() throws Exception {
        assertTrue(OneSignal.notificationOpenedHandler instanceof NotificationOpenHandler);

        // A launch URL wins: the result is a plain view intent on that URL.
        Intent view = open("https://example.org/offer", null);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/offer", view.getDataString());

        JSONObject data = new JSONObject().put("name", "Glow").put("thumbUrl", "love/Glow.jpg")
                .put("demoUrl", "love/Glow.mp4").put("videoUrl", "love/Glow.webm").put("overlayUrl", "love/Glow.png");
        Intent home = open(null, data);
        assertEquals(GharActivity.class.getName(), home.getComponent().getClassName());
        // These flags start the home screen as a fresh task, so it is the only screen left.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(home.getBooleanExtra(Constants.isDataKey, false));
        for (String key : new String[]{"name", "thumbUrl", "demoUrl", "videoUrl", "overlayUrl"}) {
            assertEquals(data.getString(key), home.getStringExtra(key));
        }

        // The default of true means this passes only if the handler puts false explicitly.
        assertFalse(open(null, null).getBooleanExtra(Constants.isDataKey, true));

        data.remove("demoUrl");
        // With demoUrl gone the flag is still true and thumbUrl is copied. videoUrl, though still
        // in data, must be absent too, so the handler has to stop copying at the first missing key
        // in the order name, thumbUrl, demoUrl.
        Intent partial = open(null, data);
        assertTrue(partial.getBooleanExtra(Constants.isDataKey, false));
        assertEquals("love/Glow.jpg", partial.getStringExtra("thumbUrl"));
        assertFalse(partial.hasExtra("demoUrl"));
        assertFalse(partial.hasExtra("videoUrl"));
    }
}
