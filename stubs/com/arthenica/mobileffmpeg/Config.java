package com.arthenica.mobileffmpeg;

// Stand-in for mobile-ffmpeg's Config: holds the statistics callback FFmpeg reports to.
public class Config {

    static volatile StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
