/*
 * Single-method callback that hands one string message onward.
 */
package com.example.info.callback;

public interface StringCallback {
    void onMessage(String s);
}
