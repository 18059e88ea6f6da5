/*
 * Wraps the private SharedPreferences file "MyPref" for boolean and int values. A missing boolean
 * reads as false, but a missing int reads as 1, not 0. Writes use commit, which writes to storage
 * synchronously before returning, so the calling thread waits for it.
 */
package com.example.info.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
    }

    public void putBooleanPref(String key, Boolean value) {
        SharedPreferences.Editor prefsEditor = prefs.edit();        //Creating an editor to put values in preferences
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
    }

    public boolean getBooleanPref(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putIntPref(String key, int value) {
        SharedPreferences.Editor prefsEditor = prefs.edit();        //Creating an editor to put values in preferences
        prefsEditor.putInt(key, value);
        prefsEditor.commit();
    }

    public int getIntPref(String key) {
        return prefs.getInt(key, 1);
    }

}
