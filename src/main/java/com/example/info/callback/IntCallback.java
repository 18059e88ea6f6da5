/*
 * Single-method callback that hands an integer progress value onward.
 */
package com.example.info.callback;

public interface IntCallback {
    void onProgress(int progress);
}
