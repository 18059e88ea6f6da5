/*
 * Drives the create flow end to end under Robolectric. A list card or the player downloads a
 * template to createvideosource.mp4, and GaruActivity gathers picture paths into OtherApp's
 * selectedPaths. TestActivity then starts ParticleService, which the tests run by hand, and
 * SellerActivity receives the finished file's path as its "url" extra. AppHost supplies the
 * device, the catalogue served at backendUrl(), ffmpeg-made images and waitFor polling, and
 * AppHost.follow builds each next activity from the intent the last one started. Shared state sits
 * in statics (OtherApp's instance, AppStorage's files, Constants), and the tests read these
 * directly rather than through screens.
 */
package com.example.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.example.info.fiveparticle.ParticleService;
import com.example.info.fiveparticle.storage.AppStorage;
import com.example.info.util.Constants;
import com.musicbit.particlely.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Create on a card downloads the template, the picker hands pictures to the render,
 * the render makes the video and the result screen shares it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h2400dp")
public class RenderTest {

    @Before
    public void setUp() throws Exception {
        // The device comes first so that the catalogue and files below land on it.
        AppHost.device();
        // One category, "love", with a single template named Glow, so the video list's first card
        // is always Glow.
        AppHost.catalogue("love", "Glow");
        // Three JPEGs in DCIM/Camera and one PNG in Pictures give the picker two folders. It opens
        // on Camera with exactly three pictures, which the render test counts on.
        for (int i = 0; i < 3; i++) {
            // Each image is one 320x240 test-pattern frame, and that size is what the rendered
            // video is later probed for.
            AppHost.ffmpeg(new File(AppHost.SDCARD, "DCIM/Camera/pic" + i + ".jpg"), "testsrc=size=320x240", "-frames:v", "1");
        }
        AppHost.ffmpeg(new File(AppHost.SDCARD, "Pictures/other.png"), "testsrc=size=320x240", "-frames:v", "1");
    }

    /**
     * GharActivity must be built and its settings read first, because that fills the Constants
     * that Myactivity uses to reach the catalogue. The helper then waits up to 10 s until the
     * first card is laid out, since the list fills asynchronously.
     */
    private Myactivity videoList() throws Exception {
        assertTrue(AppHost.settingsRead(Robolectric.buildActivity(GharActivity.class).setup().get()));
        Myactivity list = Robolectric.buildActivity(Myactivity.class).setup().get();
        RecyclerView rvVideo = list.findViewById(R.id.rv_video);
        assertTrue(AppHost.waitFor(() -> rvVideo.getChildCount() > 0, 10000));
        return list;
    }

    /**
     * Clicking Create shows the card's progress ring while the template downloads.
     * peekNextStartedActivity leaves the queued intent in place so that follow can still take it.
     * By then the processing panel must be hidden, the ring at 100 and the downloaded file
     * non-empty.
     */
    private GaruActivity picker() throws Exception {
        Myactivity list = videoList();
        RecyclerView rvVideo = list.findViewById(R.id.rv_video);
        CircularProgressIndicator ring = rvVideo.getChildAt(0).findViewById(R.id.cv_progress);
        rvVideo.getChildAt(0).findViewById(R.id.txt_create).performClick();
        assertTrue(ring.isShown());
        assertTrue(AppHost.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null, 10000));
        assertFalse(rvVideo.getChildAt(0).findViewById(R.id.ll_process).isShown());
        assertEquals(100.0, ring.getProgress(), 0.0);
        assertTrue(new File(AppHost.SDCARD, ".andsystem/info/createvideosource.mp4").length() > 0);
        return AppHost.follow(list, GaruActivity.class).get();
    }

    /**
     * waitFor with a condition that never holds simply spends 50 ms running the main looper.
     * Whatever the click posted, such as the selection change or a toast, is therefore done before
     * the next tap or assertion.
     */
    private static void tapPicture(RecyclerView pictures, int index) throws Exception {
        pictures.getChildAt(index).performClick();
        AppHost.waitFor(() -> false, 50);
    }

    @Test
    public void createRendersTheVideoAndSharesIt() throws Exception {
        GaruActivity garu = picker();
        RecyclerView pictures = garu.findViewById(R.id.rv_picture);
        // Three items means the picker opened on the Camera folder.
        assertEquals(3, pictures.getAdapter().getItemCount());
        // Pictures 0 and 2 are picked, so two paths must reach both OtherApp lists.
        tapPicture(pictures, 0);
        tapPicture(pictures, 2);
        garu.findViewById(R.id.txt_done).performClick();
        assertEquals(2, OtherApp.getInstance().selectedPaths.size());
        assertEquals(2, OtherApp.getInstance().getItems().size());

        TestActivity render = AppHost.follow(garu, TestActivity.class).get();
        // The overlay output already exists once TestActivity is up, so its start prepared it
        // before the service runs.
        assertTrue(AppStorage.overlayOutput.length() > 0);
        // Robolectric only records startService. The recorded intent is fetched here and fed to
        // ParticleService, whose handleIntent runs the render synchronously on the test thread.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ParticleService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(ParticleService.class, service).create().handleIntent();
        // Up to 60 s is allowed here, because the render encodes real video before the result
        // screen is started.
        assertTrue(AppHost.waitFor(() -> shadowOf(render).peekNextStartedActivity() != null, 60000));
        assertEquals("Process Running...(2/2)", ((TextView) render.findViewById(R.id.txt_title_process)).getText().toString());

        SellerActivity result = AppHost.follow(render, SellerActivity.class).get();
        // SellerActivity gets the path of the saved video, which must sit in StatusVideo with a
        // name beginning with the template's file name and an underscore.
        File video = new File(result.getIntent().getStringExtra("url"));
        assertEquals(new File(AppHost.SDCARD, "StatusVideo"), video.getParentFile());
        assertTrue(video.getName().startsWith("Glow.mp4_"));
        // The probe must report a video stream at 320x240, the pictures' size. The working output
        // file must no longer exist once the result is saved.
        assertEquals("video 320x240", probe(video));
        assertFalse(AppStorage.outputFile.exists());

        // img_more opens a chooser, so the share intent itself is read out of its EXTRA_INTENT.
        result.findViewById(R.id.img_more).performClick();
        // Runs what the click posted: ButterKnife turns clicks back on only then, for every later test too.
        AppHost.waitFor(() -> false, 30);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is shared as a content Uri under the app's provider authority, not as a raw
        // file path.
        assertEquals("com.musicbit.particlely.provider", stream.getAuthority());
    }

    /**
     * Needs ffprobe on the PATH. It prints only the first video stream's type, width and height,
     * joined by "x" with no section prefix, so "videox320x240" becomes "video 320x240" after the
     * first "x" is replaced. A null first line, when there is no video stream or no output, fails
     * the assertion.
     */
    private static String probe(File video) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=codec_type,width,height", "-of", "csv=p=0:s=x", video.getAbsolutePath()).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        process.waitFor();
        assertNotNull(line);
        return line.replaceFirst("x", " ");
    }

    @Test
    public void playerCreateDownloadsItsTemplateThenPicksPictures() throws Exception {
        File source = new File(AppHost.SDCARD, ".andsystem/info/createvideosource.mp4");
        // The player gets the same three extras a card sends. Create downloads the "path" URL (the
        // .webm), not the "video" URL it plays.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VimPlayactivity.class)
                .putExtra("video", AppHost.backendUrl() + "love/Glow.mp4").putExtra("name", "Glow")
                .putExtra("path", AppHost.backendUrl() + "love/Glow.webm");
        VimPlayactivity player = Robolectric.buildActivity(VimPlayactivity.class, intent).setup().get();
        player.findViewById(R.id.txt_create).performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(player).peekNextStartedActivity() != null, 10000));
        // The downloaded template must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(AppHost.BACKEND_ROOT, "love/Glow.webm").toPath()), Files.readAllBytes(source.toPath()));
        AppHost.follow(player, GaruActivity.class);

        // The same intent now points at a file the backend does not serve, so the download fails.
        intent.putExtra("path", AppHost.backendUrl() + "love/Missing.webm");
        VimPlayactivity stays = Robolectric.buildActivity(VimPlayactivity.class, intent).setup().get();
        stays.findViewById(R.id.txt_create).performClick();
        // A failed download must leave no template file behind.
        assertTrue(AppHost.waitFor(() -> !source.exists(), 10000));
        // An extra 100 ms gives a late activity start time to show up. Only then is the queue
        // checked empty and the player confirmed still open.
        AppHost.waitFor(() -> false, 100);
        assertNull(shadowOf(stays).getNextStartedActivity());
        assertFalse(stays.isFinishing());
    }

    @Test
    public void aFailedDownloadHidesTheRingAndOpensNothing() throws Exception {
        // Removing the served template makes the card's download fail.
        new File(AppHost.BACKEND_ROOT, "love/Glow.webm").delete();
        Myactivity list = videoList();
        View card = ((RecyclerView) list.findViewById(R.id.rv_video)).getChildAt(0);
        card.findViewById(R.id.txt_create).performClick();
        // The processing panel shows right after the click. It must then hide within 10 s, and no
        // activity may start.
        assertTrue(card.findViewById(R.id.ll_process).isShown());
        assertTrue(AppHost.waitFor(() -> !card.findViewById(R.id.ll_process).isShown(), 10000));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void anEmptyTemplateStillOpensThePicker() throws Exception {
        // A zero-byte template still counts as a finished download and opens the picker, unlike
        // the non-empty file the picker helper insists on.
        AppHost.writeBackend("love/Glow.webm", "");
        Myactivity list = videoList();
        ((RecyclerView) list.findViewById(R.id.rv_video)).getChildAt(0).findViewById(R.id.txt_create).performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null, 10000));
        AppHost.follow(list, GaruActivity.class);
    }

    @Test
    public void aPictureGoneBeforeTheRenderGivesNoVideo() throws Exception {
        assertTrue(AppHost.settingsRead(Robolectric.buildActivity(GharActivity.class).setup().get()));
        // The picker is built directly, with no list or download, because only the render step is
        // under test here.
        GaruActivity garu = Robolectric.buildActivity(GaruActivity.class).setup().get();
        tapPicture(garu.findViewById(R.id.rv_picture), 0);
        garu.findViewById(R.id.txt_done).performClick();
        // Deleting the one selected picture before TestActivity and the service run makes the
        // render fail part way.
        new File(OtherApp.getInstance().selectedPaths.get(0)).delete();
        TestActivity render = AppHost.follow(garu, TestActivity.class).get();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(ParticleService.class, service).create().handleIntent();
        AppHost.waitFor(() -> false, 100);
        // The title stops at this step, and no media-scanner broadcast may have been sent, so no
        // finished video was registered.
        assertEquals("Process Running...(1/2)", ((TextView) render.findViewById(R.id.txt_title_process)).getText().toString());
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertNotEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcast.getAction());
        }
    }

    @Test
    public void pickerShowsFoldersLimitsTheSelectionAndNeedsOnePicture() throws Exception {
        // Adding pic3 to pic8 gives nine Camera pictures while the folder count stays at two.
        for (int i = 3; i < 9; i++) {
            AppHost.ffmpeg(new File(AppHost.SDCARD, "DCIM/Camera/pic" + i + ".jpg"), "testsrc=size=320x240", "-frames:v", "1");
        }
        GaruActivity garu = Robolectric.buildActivity(GaruActivity.class).setup().get();
        RecyclerView folders = garu.findViewById(R.id.rv_folder);
        RecyclerView pictures = garu.findViewById(R.id.rv_picture);
        assertEquals(2, folders.getAdapter().getItemCount());
        // Done with nothing selected only toasts and starts nothing.
        garu.findViewById(R.id.txt_done).performClick();
        assertEquals("Please select at least one image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(garu).getNextStartedActivity());

        for (int i = 0; i < 9; i++) {
            tapPicture(pictures, i);
        }
        // After the nine taps the latest toast reports the selection count.
        assertEquals("7 image is selected", ShadowToast.getTextOfLatestToast());
        tapPicture(pictures, 0);
        tapPicture(pictures, 8);
        // Switching to the second folder (Pictures) lists its one picture. The selection made in
        // Camera is kept and is what Done hands on.
        folders.getChildAt(1).performClick();
        AppHost.waitFor(() -> false, 50);
        assertEquals(1, pictures.getAdapter().getItemCount());
        garu.findViewById(R.id.txt_done).performClick();
        List<String> expected = new ArrayList<>();
        for (int i = 1; i < 9; i++) {
            expected.add(new File(AppHost.SDCARD, "DCIM/Camera/pic" + i + ".jpg").getAbsolutePath());
        }
        // The result is pic1 to pic8 in order, as full paths.
        assertEquals(expected, OtherApp.getInstance().selectedPaths);
        AppHost.follow(garu, TestActivity.class);
    }

    @Test
    public void backDuringARenderAsksAndQuitStopsIt() throws Exception {
        assertTrue(AppHost.settingsRead(Robolectric.buildActivity(GharActivity.class).setup().get()));
        TestActivity render = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The fake service entry makes ActivityManager report ParticleService as running, so
        // TestActivity treats a render as in progress. The temp file exists after setup.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(render, ParticleService.class);
        shadowOf((ActivityManager) render.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        assertTrue(AppStorage.tempFile.exists());

        render.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // txt_exit only dismisses the dialog, and the activity keeps running.
        dialog.findViewById(R.id.txt_exit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(render.isFinishing());

        render.onBackPressed();
        // txt_rate quits the render: it deletes the temp file, stops ParticleService and finishes
        // the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_rate).performClick();
        assertFalse(AppStorage.tempFile.exists());
        assertEquals(ParticleService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(render.isFinishing());
    }

    @Test
    public void sharingToAMissingAppSaysSo() throws Exception {
        File video = new File(AppHost.SDCARD, "StatusVideo/Glow.mp4_1.mp4");
        // A one-second 160x120 video in yuv420p is written where SellerActivity expects its
        // results.
        AppHost.ffmpeg(video, "testsrc=duration=1:size=160x120:rate=10", "-pix_fmt", "yuv420p");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerActivity.class).putExtra("url", video.getPath());
        // The interstitial unit is set before the screen is built so that the screen's ad setup
        // sees a value.
        Constants.interstitialAdUnit = "interstitial-unit";
        SellerActivity result = Robolectric.buildActivity(SellerActivity.class, intent).setup().get();
        // With activity checking on, starting an intent that no installed activity handles fails,
        // as on a device without those apps. Each share icon should then show its own install
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] icons = {R.id.img_wa, R.id.img_fa, R.id.img_insta};
        String[] toasts = {"Please install whatsapp first", "Please install facebook first", "Please install instagram first"};
        for (int i = 0; i < icons.length; i++) {
            result.findViewById(icons[i]).performClick();
            AppHost.waitFor(() -> false, 30);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
