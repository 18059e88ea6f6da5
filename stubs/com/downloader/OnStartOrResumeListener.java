package com.downloader;

// Stand-in for PRDownloader's OnStartOrResumeListener: notified on download start or resume.
public interface OnStartOrResumeListener {

    void onStartOrResume();
}
