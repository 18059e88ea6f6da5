package com.arthenica.mobileffmpeg;

// Stand-in for mobile-ffmpeg's StatisticsCallback: receives progress statistics.
public interface StatisticsCallback {

    void apply(Statistics statistics);
}
