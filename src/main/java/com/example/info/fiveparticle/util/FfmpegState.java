/*
 * Polls a process without blocking: exitValue throws while the process runs, so catching that
 * exception means it is still running. reset destroys the process and ignores null.
 */
package com.example.info.fiveparticle.util;

/**
 * Tells whether an ffmpeg process has ended, and releases it.
 */
public class FfmpegState {

    /**
     * True for a null process or one that has exited.
     */
    public static boolean isFinished(Process process) {
        if (process == null) {
            return true;
        }
        try {
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException e) {
            return false;
        }
    }

    public static void reset(Process process) {
        if (process != null) {
            process.destroy();
        }
    }
}
