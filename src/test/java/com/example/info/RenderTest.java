package com.example.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Jobs 10 to 13: create on a card downloads the template, the picker hands pictures to the render,
 * the render makes the video and the result screen shares it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h2400dp")
public class RenderTest {

    @Before
    public void setUp() throws Exception {
        AppHost.device();
        AppHost.catalogue("love", "Glow");
        for (int i = 0; i < 3; i++) {
            AppHost.ffmpeg(new File(AppHost.SDCARD, "DCIM/Camera/pic" + i + ".jpg"), "testsrc=size=320x240", "-frames:v", "1");
        }
        AppHost.ffmpeg(new File(AppHost.SDCARD, "Pictures/other.png"), "testsrc=size=320x240", "-frames:v", "1");
    }

    private Myactivity videoList() throws Exception {
        Constants.mediaPath = null;
        Robolectric.buildActivity(GharActivity.class).setup();
        assertTrue(AppHost.waitFor(() -> Constants.mediaPath != null, 10000));
        Myactivity list = Robolectric.buildActivity(Myactivity.class).setup().get();
        RecyclerView rvVideo = list.findViewById(R.id.rv_video);
        assertTrue(AppHost.waitFor(() -> rvVideo.getChildCount() > 0, 10000));
        return list;
    }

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

    private static void tapPicture(RecyclerView pictures, int index) throws Exception {
        pictures.getChildAt(index).performClick();
        AppHost.waitFor(() -> false, 50);
    }

    @Test
    public void createRendersTheVideoAndSharesIt() throws Exception {
        GaruActivity garu = picker();
        RecyclerView pictures = garu.findViewById(R.id.rv_picture);
        assertEquals(3, pictures.getAdapter().getItemCount());
        tapPicture(pictures, 0);
        tapPicture(pictures, 2);
        garu.findViewById(R.id.txt_done).performClick();
        assertEquals(2, OtherApp.getInstance().selectedPaths.size());
        assertEquals(2, OtherApp.getInstance().getItems().size());

        TestActivity render = AppHost.follow(garu, TestActivity.class).get();
        assertTrue(AppStorage.overlayOutput.length() > 0);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ParticleService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(ParticleService.class, service).create().handleIntent();
        assertTrue(AppHost.waitFor(() -> shadowOf(render).peekNextStartedActivity() != null, 60000));
        assertEquals("Process Running...(2/2)", ((TextView) render.findViewById(R.id.txt_title_process)).getText().toString());

        SellerActivity result = AppHost.follow(render, SellerActivity.class).get();
        File video = new File(result.getIntent().getStringExtra("url"));
        assertEquals(new File(AppHost.SDCARD, "StatusVideo"), video.getParentFile());
        assertTrue(video.getName().startsWith("Glow.mp4_"));
        assertEquals("video 320x240", probe(video));
        assertFalse(AppStorage.outputFile.exists());

        result.findViewById(R.id.img_more).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.musicbit.particlely.provider", stream.getAuthority());
    }

    private static String probe(File video) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=codec_type,width,height", "-of", "csv=p=0:s=x", video.getAbsolutePath()).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        process.waitFor();
        assertNotNull(line);
        return line.replaceFirst("x", " ");
    }
}
