/*
 * Shared helpers for the Robolectric tests. device() must run first in each test, since it wipes
 * both folders, points Android's external storage at SDCARD and writes the settings document the
 * home screen reads. The backend serves files from BACKEND_ROOT, so tests add or replace documents
 * with writeBackend and media with catalogue, and the screens pick them up on their next read.
 * waitFor drives the main looper while background work runs, and follow turns a started intent
 * into a running activity.
 */
package com.example.info;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Sets Robolectric up as a device would be: storage at a fixed folder with its permission granted,
 * a disconnected VPN reported, and the backend stand-in serving target/backend.
 */
public final class AppHost {
    /**
     * Made absolute so the paths handed to the app and the paths compared in asserts have one
     * form.
     */
    public static final File SDCARD = new File("target/sdcard").getAbsoluteFile();
    public static final File BACKEND_ROOT = new File("target/backend").getAbsoluteFile();
    /**
     * The %d is c_version, filled by String.format; device() writes version 1. HomeTest expects
     * base_url and asset_url to come back as the backend's own URL, and the other values to land
     * in Constants and AppOpenManager.
     */
    public static final String SETTINGS = "{\"base_url\":\"${self}\",\"asset_url\":\"${self}\",\"isUpdate\":1,"
            + "\"c_version\":%d,\"adsCount\":3,\"adsBanner\":\"banner-unit\",\"adsInterstitial\":\"interstitial-unit\","
            + "\"adsNative\":\"native-unit\",\"adsOpen\":\"open-unit\"}";

    private AppHost() {
    }

    /** Fresh storage and backend folders, permission granted, online with a disconnected VPN. */
    public static void device() throws IOException {
        // Wiped and remade so that no file from an earlier test is seen.
        deleteRecursively(SDCARD);
        SDCARD.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(SDCARD.toPath());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, false, NetworkInfo.State.DISCONNECTED));
        deleteRecursively(BACKEND_ROOT);
        BACKEND_ROOT.mkdirs();
        // Called for its side effect: it starts the backend on first use, and later calls reuse
        // it.
        backendUrl();
        writeBackend("Partically.json", String.format(SETTINGS, 1));
    }

    public static ConnectivityManager connectivity() {
        return RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    }

    public static void offline() {
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    /**
     * One backend for the whole run, since ApiClient keeps the first base URL it is given. Its URL
     * is kept in a system property, which every Robolectric sandbox sees.
     */
    public static String backendUrl() throws IOException {
        String url = System.getProperty("backend.url");
        if (url == null) {
            // Both properties get the same URL, so anything reading firebase.database.url reaches
            // this server too.
            url = new Backend(BACKEND_ROOT).start(0);
            System.setProperty("backend.url", url);
            System.setProperty("firebase.database.url", url);
        }
        return url;
    }

    public static File writeBackend(String path, String text) throws IOException {
        File file = new File(BACKEND_ROOT, path);
        // Parents are made so that nested paths such as love/Glow.png can be written in one call.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Makes a media file with Debian's ffmpeg from a lavfi source, e.g. "testsrc=duration=1:size=160x120:rate=10". */
    public static File ffmpeg(File out, String source, String... extra) throws Exception {
        out.getParentFile().mkdirs();
        // -y overwrites an existing output and -loglevel error keeps ffmpeg quiet; inheritIO sends
        // whatever remains to the test's console.
        String[] head = {"ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", source};
        // One extra slot for the output path, which ffmpeg needs last. catalogue's first call
        // becomes ffmpeg … -i testsrc=… -pix_fmt yuv420p dir/name.mp4.
        String[] cmd = new String[head.length + extra.length + 1];
        System.arraycopy(head, 0, cmd, 0, head.length);
        System.arraycopy(extra, 0, cmd, head.length, extra.length);
        cmd[cmd.length - 1] = out.getAbsolutePath();
        Process process = new ProcessBuilder(cmd).inheritIO().start();
        // Any nonzero exit fails the setup instead of leaving a missing or partial file.
        if (process.waitFor() != 0) {
            throw new IOException("ffmpeg failed for " + out);
        }
        return out;
    }

    /** Puts videos in a category folder of the backend: a clip, its thumbnail and its particle layer on black. */
    public static void catalogue(String folder, String... names) throws Exception {
        for (String name : names) {
            File dir = new File(BACKEND_ROOT, folder);
            // The clip is one second of 10 frames at 160x120; the thumbnail is one frame of the
            // same source; the layer is one second of white cells on black.
            ffmpeg(new File(dir, name + ".mp4"), "testsrc=duration=1:size=160x120:rate=10", "-pix_fmt", "yuv420p");
            ffmpeg(new File(dir, name + ".jpg"), "testsrc=size=160x120", "-frames:v", "1");
            ffmpeg(new File(dir, name + ".webm"), "life=size=160x120:rate=10:ratio=0.1:life_color=white:death_color=black", "-t", "1");
        }
    }

    /** Runs the main looper until the condition holds, for at most timeoutMs. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Idling first runs the posted callbacks, so a condition they satisfy is seen on the
            // same pass; the sleep gives background threads time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs the main looper until the home screen's own settings read has answered: both answers dismiss its loading dialog. */
    public static boolean settingsRead(GharActivity home) throws InterruptedException {
        return waitFor(() -> !home.loadingDialog.isShowing(), 10000);
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static <T extends android.app.Activity> ActivityController<T> follow(android.app.Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null intent, meaning nothing was started, fails with the same AssertionError.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup();
    }

    static void deleteRecursively(File file) {
        // listFiles is null for a plain or missing file, so only folders recurse; delete on a
        // missing file just returns false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
