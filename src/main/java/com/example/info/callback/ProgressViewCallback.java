/*
 * Callback passing a type and message with a circular progress indicator and its layout to update.
 */
package com.example.info.callback;

import android.widget.LinearLayout;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

public interface ProgressViewCallback {
    void onUpdate(String type, String message, CircularProgressIndicator progressBar, LinearLayout ll_progress);
}
