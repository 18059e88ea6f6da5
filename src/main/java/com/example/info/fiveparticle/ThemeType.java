/*
 * Render themes; Shine is the only one declared.
 */
package com.example.info.fiveparticle;

public enum ThemeType {
    Shine
}
