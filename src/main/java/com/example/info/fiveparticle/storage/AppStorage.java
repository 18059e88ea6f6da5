/*
 * Every path is fixed when the class loads, from the storage root at that moment, so a later
 * change of the storage directory does not move them. Several names are aliases of one file:
 * overlayFile, tempFile and cacheFile are overlayOutput, workingDir is workDir, and
 * intermediateFile and dataFile are outputFile.
 */
package com.example.info.fiveparticle.storage;

import android.os.Environment;

import com.example.info.util.Constants;

import java.io.File;

/**
 * Files of a render, all under the external storage root. GharActivity copies overlay.png and
 * watermark.png into the app folder; the watermark pass writes overlayOutput, the slideshow lays
 * it over the pictures into outputFile, and the particle pass reads outputFile.
 */
public class AppStorage {

    private static final File root = Environment.getExternalStorageDirectory();
    private static final File appDir = new File(root, Constants.folderName);

    public static final File mainInput = new File(appDir, "overlay.png");
    public static final File overlayInput = new File(appDir, "watermark.png");
    public static final File overlayOutput = new File(appDir, "overlay_watermark.png");
    public static final File overlayFile = overlayOutput;
    public static final File tempFile = overlayOutput;
    public static final File cacheFile = overlayOutput;
    public static final File workDir = new File(appDir, "work");
    public static final File workingDir = workDir;
    public static final File logFile = new File(workDir, "video.txt");
    public static final File outputFile = new File(appDir, "slideshow.mp4");
    public static final File intermediateFile = outputFile;
    public static final File dataFile = outputFile;

    public static String getRootPath() {
        return root.getAbsolutePath();
    }

    /**
     * Same value as getRootPath; callers append the app folder name themselves.
     */
    public static String getBaseDir() {
        return root.getAbsolutePath();
    }
}
