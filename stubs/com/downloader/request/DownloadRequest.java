package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

// Stand-in for PRDownloader's DownloadRequest: streams a URL into dirPath/fileName on a background thread.
public class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final long PROGRESS_STEP = 64 * 1024;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** A download here is never paused, so the listener is not kept. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    /** A download here is never cancelled, so the listener is not kept. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        // Each call takes a fresh counter id and a new thread, unlike PRDownloader, whose id is
        // derived from url, dirPath and fileName.
        int id = NEXT_ID.getAndIncrement();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        }, "download-" + id);
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    private void download(final OnDownloadListener listener) {
        File dir = new File(dirPath);
        File file = new File(dir, fileName);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        final OnStartOrResumeListener startListener = onStartOrResumeListener;
        if (startListener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    startListener.onStartOrResume();
                }
            });
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            int status = conn.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            long total = conn.getContentLengthLong();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, false);
            try {
                byte[] buf = new byte[16 * 1024];
                long current = 0;
                long lastPosted = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    current += n;
                    if (current - lastPosted >= PROGRESS_STEP) {
                        postProgress(current, total);
                        lastPosted = current;
                    }
                }
                postProgress(current, total);
            } finally {
                out.close();
                in.close();
            }
            if (listener != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadComplete();
                    }
                });
            }
        } catch (Exception e) {
            // A failed download removes its partial file, so nothing is resumed later;
            // PRDownloader keeps partial data so that a later start can resume.
            file.delete();
            final Error error = new Error();
            if (listener != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void postProgress(long current, long total) {
        final OnProgressListener progressListener = onProgressListener;
        if (progressListener == null) {
            return;
        }
        final Progress progress = new Progress(current, total);
        main.post(new Runnable() {
            @Override
            public void run() {
                progressListener.onProgress(progress);
            }
        });
    }
}
