package com.downloader;

// Stand-in for PRDownloader's OnPauseListener: notified on download pause.
public interface OnPauseListener {

    void onPause();
}
