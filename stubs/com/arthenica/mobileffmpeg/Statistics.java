package com.arthenica.mobileffmpeg;

// Stand-in for mobile-ffmpeg's Statistics: the processed time in milliseconds.
public class Statistics {

    /**
     * Only the time is held; mobile-ffmpeg's Statistics also reports frame number, size, bitrate
     * and speed.
     */
    private final int time;

    public Statistics(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
