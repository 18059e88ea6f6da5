package com.downloader;

// Stand-in for PRDownloader's Progress: bytes received so far and the total (-1 if unknown).
public class Progress {

    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
