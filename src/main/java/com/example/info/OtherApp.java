/*
 * Application subclass that starts app-wide services in onCreate (Mobile Ads, an AppOpenManager,
 * Firebase Analytics and OneSignal) and holds editing state shared across screens. getInstance
 * returns the object stored in onCreate, so it is null before onCreate runs. The selected items,
 * selectedPaths, theme, speed and the VideoProgressListener callback live for as long as the
 * process, and clearData empties both selection lists.
 */
package com.example.info;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.example.info.fiveparticle.SelectedItem;
import com.example.info.fiveparticle.ThemeType;
import com.example.info.fiveparticle.VideoProgressListener;
import com.example.info.notification.NotificationOpenHandler;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import java.util.ArrayList;

public class OtherApp extends Application {
    /**
     * getItems returns this same final list, so callers add to it and clear it in place.
     */
    private final ArrayList<SelectedItem> selectedItems = new ArrayList<>();
    public static boolean isAdsLoaded = false;
    public static int screenHeight = 1280;
    public static boolean isPremiumUser;
    public static int screenWidth = 720;
    private static OtherApp instance;
    private VideoProgressListener callback;
    public boolean isReady = false;
    public int maxSelections = Integer.MAX_VALUE;
    /**
     * Private, with no setter in this class, so getSpeed returns 3.3.
     */
    private float speed = 3.3f;
    public ThemeType theme = ThemeType.Shine;
    public ArrayList<String> selectedPaths = new ArrayList<>();

    public static OtherApp getInstance() {
        return instance;
    }

    /**
     * Appends first, then raises the item's count. Adding the same item twice stores it twice and
     * adds two to count.
     */
    public void addSelectedItem(SelectedItem item) {
        selectedItems.add(item);
        item.count++;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs as soon as the base context is attached, before onCreate.
        MultiDex.install(this);
    }

    public void clearData() {
        selectedPaths.clear();
        getItems().clear();
        // System.gc only asks the runtime for a collection and does not wait for one.
        System.gc();
    }

    public String getCurrentTheme() {
        // Returns the Shine name when no theme was stored. The public
        // theme field is not read or updated here.
        SharedPreferences preferences = getSharedPreferences("theme", MODE_PRIVATE);
        return preferences.getString("current_theme", ThemeType.Shine.toString());
    }

    public VideoProgressListener getCallback() {
        return callback;
    }

    public float getSpeed() {
        return speed;
    }

    public ArrayList<SelectedItem> getItems() {
        return selectedItems;
    }

    /**
     * Assigns a new list instead of clearing, so a caller still holding the old list keeps its
     * contents.
     */
    public void resetPaths() {
        selectedPaths = new ArrayList<>();
    }

    public void setCallback(VideoProgressListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored first in onCreate, so getInstance is non-null for the rest of startup.
        instance = this;

        // Set up the listener for the Mobile Ads SDK initialization.
        com.google.android.gms.ads.initialization.OnInitializationCompleteListener initializationCompleteListener =
                new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
                    }
                };

        // Initialize the Google Mobile Ads SDK with the provided listener.
        MobileAds.initialize(this, initializationCompleteListener);

        // The instance is not kept in a field. Its constructor receives this application.
        new AppOpenManager(OtherApp.this);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Notifications that arrive while the app is in the foreground are shown as notifications,
        // and taps go to NotificationOpenHandler. init() applies these builder settings, so it has
        // to come after them.
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.setNotificationOpenedHandler(new NotificationOpenHandler(this));
        builder.init();
    }

}
