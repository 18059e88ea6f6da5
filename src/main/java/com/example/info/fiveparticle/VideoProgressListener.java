/*
 * Three callbacks: two carry a float progress, the third the finished video's path.
 */
package com.example.info.fiveparticle;

/**
 * Receives the render's progress from ParticleService on the main thread.
 */
public interface VideoProgressListener {

    void onProgressUpdate(float progress);

    void onProgressStep(float progress);

    void onProgressFinish(String videoPath);
}
