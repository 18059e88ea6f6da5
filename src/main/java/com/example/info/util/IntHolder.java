/*
 * Wraps one public mutable int so several holders can share and change it.
 */
package com.example.info.util;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
