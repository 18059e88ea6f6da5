package com.downloader;

// Stand-in for PRDownloader's OnCancelListener: notified on download cancel.
public interface OnCancelListener {

    void onCancel();
}
