package com.downloader;

// Stand-in for PRDownloader's OnDownloadListener: notified when a download completes or fails.
public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
