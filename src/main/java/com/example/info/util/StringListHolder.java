/*
 * Keeps one static mutable string list shared process-wide by every user.
 */
package com.example.info.util;

import java.util.ArrayList;

public class StringListHolder {
    public static ArrayList<String> items = new ArrayList<>();
}
