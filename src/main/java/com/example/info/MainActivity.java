/*
 * Blocks the app under a VPN and sets up shared screen state. On create and on every resume it
 * checks for a VPN, using ConnectivityManager on API 21+ and otherwise looking for an up interface
 * named tun0, and finishes the task if one is found. On create it then builds the preference store
 * and a loading dialog, and starts an interstitial ad load. Helpers compute an adaptive banner
 * size, check connectivity and show a custom toast.
 */
package com.example.info;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.info.util.Constants;
import com.example.info.util.PreferenceStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.musicbit.particlely.R;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Created in initComponents, so it is null until onCreate has run.
     */
    public PreferenceStore prefs;
    /**
     * Replaced by each showLoadingDialog call; it is built there but not shown.
     */
    public Dialog loadingDialog;
    /**
     * Stays null when Constants.interstitialAdUnit is null, because no ad is created then.
     */
    public InterstitialAd interstitialAd;

    /**
     * Collects the names of interfaces that are up and reports true only for an exact "tun0".
     */
    private boolean hasVpnInterface() {
        List<String> networkList = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }
        } catch (Exception ex) {
            // A failure while listing is only logged, and the names gathered before it are still
            // checked.
            Log.d("Sample" + "activity", "checkMobileNetwork: " + ex.getMessage());
        }
        return networkList.contains("tun0");
    }

    // True when a VPN network is connected or connecting; errors count as true
    private boolean isVpnConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // Needs an active network and a connected or connecting VPN network. No VPN network
            // info means no VPN.
            NetworkInfo vpn = connectivityManager == null ? null : connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
            return vpn != null && connectivityManager.getActiveNetworkInfo() != null && vpn.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private void closeApp() {
        // API 16 to 20 finish this activity and those below it in the task, and API 21+ also
        // removes the task from recents. Below API 16 nothing happens and the activity stays open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            finishAffinity();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
    }


    /**
     * Runs after checkNetworkAndExit in onCreate, and still runs when closeApp was called, since
     * closing does not return early.
     */
    private void initComponents() {

        prefs = new PreferenceStore(this);

        showLoadingDialog();

        loadInterstitialAd();
    }

    // Closes the app when a VPN is detected
    private void checkNetworkAndExit() {

        boolean vpnDetected;

        // Picks the ConnectivityManager check from API 21 and the interface-name scan before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vpnDetected = isVpnConnected();
        } else {
            vpnDetected = hasVpnInterface();
        }

        if (vpnDetected) {
            closeApp();
        }
    }

    /**
     * Returns an anchored adaptive banner sized in dp for the current orientation.
     */
    public AdSize getAdSize(View adview) {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);


        float density = outMetrics.density;

        float adWidthPixels = adview.getWidth();

        // A view that is not laid out yet reports width 0, so the full screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, for example 1080 px at density 2.625 gives 411 after truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    /**
     * The caller must show and dismiss the dialog; setCancelable(false) means back presses will
     * not close it.
     */
    public void showLoadingDialog() {
        loadingDialog = new Dialog(this);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_loader, null);

        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(view);

        if (loadingDialog.getWindow() != null) {
            // A transparent window background leaves only the inflated loader layout visible.
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }


    }

    public boolean isInternetAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // No active network gives false, and a network that is still connecting counts as
        // available.
        return ((netInfo != null) && (netInfo.isConnectedOrConnecting()));
    }

    public void loadInterstitialAd() {
        // A null unit id skips loading; each call otherwise replaces interstitialAd with a fresh
        // instance and request.
        if (Constants.interstitialAdUnit != null) {
            interstitialAd = new InterstitialAd(getApplicationContext());
            interstitialAd.setAdUnitId(Constants.interstitialAdUnit);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showToast(String message) {

        LayoutInflater inflater = getLayoutInflater();
        // Inflates the toast layout against the toast_layout view if the current layout has one.
        View layout = inflater.inflate(R.layout.tt_layout, (ViewGroup) findViewById(R.id.toast_layout));

        TextView text = layout.findViewById(R.id.txt_msg);

        Toast toast = new Toast(getApplicationContext());
        // Shows the message centred vertically for the long toast duration.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);

        text.setText(message);
        toast.setView(layout);
        toast.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks before any setup so a VPN session closes the app as early as possible.
        checkNetworkAndExit();
        initComponents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks again so a VPN turned on while the app was in the background closes it on return.
        checkNetworkAndExit();
    }


}
