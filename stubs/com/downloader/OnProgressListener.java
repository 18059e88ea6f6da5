package com.downloader;

// Stand-in for PRDownloader's OnProgressListener: notified on download progress.
public interface OnProgressListener {

    void onProgress(Progress progress);
}
