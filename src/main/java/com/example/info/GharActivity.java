/*
 * Runs the app's home screen. On create it starts a Play in-app update check and gets a Firebase
 * Realtime Database root reference. It prepares working folders on external storage, asking first
 * for storage permission on Android M and later. It then reads any notification extras from the
 * launch intent, checks connectivity and reads remote settings once. That read fills static
 * Constants fields: media and video base paths, update flags and ad unit ids. Banner and
 * interstitial ads load only after that read, and so does the notification dialog on a
 * notification launch. Menu taps go through onViewClicked, and two of them set targetIndex before
 * showAdThenNext, whose openNextScreen reads that index after the ad closes.
 */
package com.example.info;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.info.util.Constants;
import com.example.info.fiveparticle.storage.AppStorage;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.musicbit.particlely.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class GharActivity extends MainActivity {
    @BindView(R.id.ll_lyrical)
    LinearLayout llLyrical;
    @BindView(R.id.ll_creation)
    LinearLayout llCreation;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_tryagain)
    TextView txtTryagain;
    @BindView(R.id.ll_noInt)
    LinearLayout llNoInt;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;

    /**
     * Set only in initialize: true when the launch intent carries Constants.isDataKey as true. It
     * stays false when the intent has no extras at all. It is read after the remote read finishes,
     * to decide whether to show the notification dialog.
     */
    private boolean fromNotification;
    /**
     * Copied from the intent extras "name", "thumbUrl", "demoUrl", "videoUrl" and "overlayUrl".
     * The URL values are relative and are later prefixed with Constants.videoPath, which exists
     * only after the remote settings arrive.
     */
    private String videoName, thumbUrl, demoUrl, videoUrl, overlayUrl;
    /**
     * Read by openNextScreen. It is set in onViewClicked just before showAdThenNext, so the value
     * is still there when the ad closes and the next screen opens.
     */
    private int targetIndex = 0;
    /**
     * Null until loadBannerAd runs, so every lifecycle method checks for null before using it.
     */
    private AdView adView;
    private DatabaseReference ref;
    private AppUpdateManager updateManager;
    /**
     * One animation object shared by all menu items and played on whichever item was tapped.
     */
    private Animation scaleAnimation;

    /**
     * Removes only these three keys, so later reads of the intent no longer see a notification
     * launch. The video extras such as "name" stay in the intent.
     */
    private void clearIntentExtras() {
        getIntent().removeExtra(Constants.isDataKey);
        getIntent().removeExtra(Constants.notiNameKey);
        getIntent().removeExtra(Constants.notiUrlKey);
    }

    private void requestStoragePermission() {
        // Asks for both storage permissions in a single request with code 1.
        // onRequestPermissionsResult matches that code and calls prepareFolders once both are
        // granted.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    private void shareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");

            // The store link is built from the package name at run time, so the shared text
            // follows the application id the app is built with.
            String shareBody = "http://play.google.com/store/apps/details?id="
                    + getPackageName();

            intent.putExtra(Intent.EXTRA_SUBJECT,
                    "Particle.ly App");
            intent.putExtra(Intent.EXTRA_TEXT,
                    "Particle.ly App, Create your best status video using this app. The app link is given below:\n\n"
                            + shareBody);

            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            // A failure to start the chooser is only logged, and the tap then does nothing
            // visible.
            Log.d("GharActivity", "shareapp: " + e);
        }
    }

    private void showAdThenNext() {
        // A loaded interstitial is shown, and openNextScreen runs only when the user closes it,
        // followed by a new ad request for the next tap. If no ad is loaded, the next screen opens
        // at once and no new ad is requested here.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    openNextScreen();
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdOpened() {

                }
            });
        } else {
            openNextScreen();
        }
    }

    // The result comes back to onActivityResult with request code 124
    private void startUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            // IMMEDIATE starts the full-screen update flow. If the intent cannot be sent, the
            // error is only printed and no retry is made from here.
            updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 124);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad unit id comes from the remote settings, so this must run only after onDataChange has
     * filled Constants.bannerAdUnit.
     */
    private void loadBannerAd() {
        RelativeLayout adContainerView = findViewById(R.id.adMobView);
        // Each call creates a new AdView, adds it to the container and replaces the adView field.
        // The container must exist in the activity_vwx layout.
        adView = new AdView(this);
        AdSize adSize = getAdSize(adContainerView);
        adView.setAdSize(adSize);
        adView.setAdUnitId(Constants.bannerAdUnit);
        adContainerView.addView(adView);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void checkInternetAndLoad() {
        // When online, the loading dialog and info panel are shown and the remote read starts.
        // Both callbacks of that read dismiss the dialog again. When offline, only the no-internet
        // panel is shown, and a try-again tap calls this method again.
        if (isInternetAvailable()) {
            loadingDialog.show();
            llInfo.setVisibility(View.VISIBLE);
            llNoInt.setVisibility(View.GONE);
            fetchRemoteConfig();
        } else {
            llInfo.setVisibility(View.GONE);
            llNoInt.setVisibility(View.VISIBLE);
        }
    }

    private void listenForUpdates() {
        // The update info arrives asynchronously and no failure listener is attached, so a failed
        // query starts nothing.
        updateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // The update flow starts in two cases: an update is available and an immediate update
            // is allowed, or an immediate update was already started and is still in progress, in
            // which case the flow is resumed.
            if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                    || (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            )
            ) {
                startUpdate(appUpdateInfo);
            }
        });
    }

    /**
     * Copies two bundled images into the app folder under the storage root. appLogo.png is saved
     * as watermark.png and overlay.png keeps its name. For example, asset "appLogo.png" becomes
     * root/folderName/watermark.png. Each file's streams are closed in its own finally block, so a
     * failure on one file is logged and the loop goes on to the next.
     */
    private void copyAssetsToStorage() {
        String[] files = null;
        AssetManager assetManager = this.getAssets();

        try {
            // An empty path lists the names at the top level of the assets directory. If listing
            // fails, files stays null and nothing is copied.
            files = assetManager.list("");
        } catch (IOException e) {
            // Nothing is copied when the assets cannot be listed
        }

        if (files != null) {
            for (String filename : files) {
                if (filename.equals("appLogo.png") || filename.equals("overlay.png")) {
                    InputStream in = null;
                    OutputStream out = null;

                    try {
                        in = assetManager.open(filename);

                        File outFile = new File(AppStorage.getRootPath() + "/" + Constants.folderName);
                        // mkdir creates only the last directory level, so the storage root must
                        // already exist. Otherwise the FileOutputStream below throws, and the
                        // error is logged.
                        if (!outFile.exists()) {
                            outFile.mkdir();
                        }
                        // FileOutputStream truncates an existing file, so each run replaces the
                        // earlier copy.
                        out = new FileOutputStream(new File(AppStorage.getRootPath() + "/" + Constants.folderName, filename.equals("overlay.png") ? "overlay.png" : "watermark.png"));
                        copyStream(in, out);
                    } catch (IOException e) {
                        Log.e("tag", "Failed to copy asset file: " + filename, e);
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                // Ignore errors on close
                            }
                        }
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                // Ignore errors on close
                            }
                        }
                    }
                }
            }
        }
    }

    private void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read
        // so that stale buffer bytes are not written. A 2500-byte asset is written as 1024, 1024
        // and 452 bytes. Neither stream is closed here; the caller closes both.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Deletes three AppStorage files. It then wipes and recreates the folder_name directory so it
     * starts empty on each run, and keeps folder_name_two and its contents, creating it only when
     * missing. Last it copies the assets. It runs only while storage permission is held: directly
     * from initialize, or from the permission callback.
     */
    private void prepareFolders() {
        AppStorage.cacheFile.delete();
        AppStorage.logFile.delete();
        AppStorage.dataFile.delete();
        File nDir = new File(AppStorage.getRootPath() + "/" + getResources().getString(R.string.folder_name));
        File cDir = new File(AppStorage.getRootPath() + "/" + getResources().getString(R.string.folder_name_two));
        if (nDir.exists()) {
            deleteRecursively(nDir);
        }
        // The result of mkdir is not checked; if creation fails, later writes into this folder
        // fail instead.
        nDir.mkdir();
        if (!cDir.exists()) {
            cDir.mkdir();
        }

        copyAssetsToStorage();
    }

    private void showExitDialog() {
        // The back key opens this dialog. Exit finishes the activity. Rate opens the store page
        // through the market scheme, and if no app handles that scheme the error is printed and
        // the activity stays open.
        Dialog alertDialog = new Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialog_layout = inflater.inflate(R.layout.dialog_exit, null);
        alertDialog.setCancelable(true);
        alertDialog.setContentView(dialog_layout);
        TextView txt_exit = dialog_layout.findViewById(R.id.txt_exit);
        TextView txt_rate = dialog_layout.findViewById(R.id.txt_rate);
        txt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });
        txt_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
    }

    private void showNotificationDialog(String name, String url) {
        // The dialog cannot be cancelled, so the user must choose play, create or close. Play and
        // create both dismiss the dialog and open the player. Close dismisses it and clears the
        // notification extras.
        Dialog alertDialog = new Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialog_layout = inflater.inflate(R.layout.dialog_notification, null);
        alertDialog.setCancelable(false);
        alertDialog.setContentView(dialog_layout);

        FrameLayout llPlay = dialog_layout.findViewById(R.id.ll_play);
        ImageView img = dialog_layout.findViewById(R.id.img_thumb);
        TextView txt_vidName = dialog_layout.findViewById(R.id.txt_vidName);
        TextView txt_close = dialog_layout.findViewById(R.id.txt_close);
        TextView txt_create = dialog_layout.findViewById(R.id.txt_create);

        // The thumbnail comes from the thumbUrl field, not from a parameter, and is prefixed with
        // the remote video base path.
        String path_thumb = Constants.videoPath + thumbUrl;
        if (thumbUrl != null) {
            // Each run of whitespace becomes one %20 because \\s+ matches the whole run. For
            // example, "my  clip.jpg" becomes "my%20clip.jpg".
            Glide.with(this).load(path_thumb.replaceAll("\\s+", "%20")).into(img);
        }
        txt_vidName.setText(name);
        llPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                openVideoPlayer(url, name);
            }
        });
        txt_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                openVideoPlayer(url, name);
            }
        });
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                clearIntentExtras();
            }
        });
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
    }

    private void fetchRemoteConfig() {
        // Reads the "Partically" child of the root once. No listener stays attached afterwards, so
        // later changes in the database are not seen until this runs again.
        ref.getRoot().child("Partically")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // On failure the info panel is hidden and the no-internet panel is shown,
                        // so a try-again tap starts the whole read again.
                        Log.d("GharActivity", "onCancelled: something went wrong " + databaseError.getMessage());
                        loadingDialog.dismiss();
                        llInfo.setVisibility(View.GONE);
                        llNoInt.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        loadingDialog.dismiss();
                        // These static fields are shared with other screens. Any code that reads
                        // them before this callback runs sees their earlier values. A missing
                        // String child gives null.
                        Constants.mediaPath = snapshot.child("base_url").getValue(String.class);
                        Constants.videoPath = snapshot.child("asset_url").getValue(String.class);
                        Constants.isUpdate = snapshot.child("isUpdate").getValue(Integer.class);
                        Constants.currentVersion = snapshot.child("c_version").getValue(Integer.class);
                        Constants.adsCount = snapshot.child("adsCount").getValue(Integer.class);
                        Constants.bannerAdUnit = snapshot.child("adsBanner").getValue(String.class);
                        Constants.interstitialAdUnit = snapshot.child("adsInterstitial").getValue(String.class);
                        Constants.nativeAdUnit = snapshot.child("adsNative").getValue(String.class);
                        Constants.appOpenAdUnit = snapshot.child("adsOpen").getValue(String.class);
                        // Copies the app-open unit id into the static field of AppOpenManager as
                        // well.
                        AppOpenManager.adUnitId = Constants.appOpenAdUnit;

                        // The ads load only here because their unit ids come from the fields set
                        // just above.
                        loadBannerAd();
                        loadInterstitialAd();
                        // The notification dialog waits until now because its thumbnail and player
                        // paths depend on Constants.videoPath.
                        if (fromNotification) {
                            showNotificationDialog(videoName, videoUrl);
                        }
                    }
                });
    }

    /**
     * Index 0 opens Myactivity, and any other value opens ServelanceActivity.
     */
    private void openNextScreen() {
        Intent intent;
        if (targetIndex == 0) {
            intent = new Intent(GharActivity.this, Myactivity.class);
        } else {
            intent = new Intent(GharActivity.this, ServelanceActivity.class);
        }
        startActivity(intent);
    }

    private void initialize() {
        // The update check starts before anything else and runs asynchronously alongside the rest
        // of initialize.
        updateManager = AppUpdateManagerFactory.create(getApplicationContext());
        listenForUpdates();
        ref = FirebaseDatabase.getInstance().getReference();

        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);

        // Before Android M, storage permissions are granted at install time, so the folders are
        // prepared directly. On M and later without permission, folder preparation waits for the
        // permission callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasStoragePermissions()) {
                requestStoragePermission();
            } else {
                prepareFolders();
            }
        } else {
            prepareFolders();
        }
        // With no extras at all, fromNotification keeps its default of false. With extras but no
        // true isDataKey, it is set false explicitly.
        if ((getIntent().getExtras() != null)) {
            if (getIntent().getBooleanExtra(Constants.isDataKey, false)) {
                videoName = getIntent().getStringExtra("name");
                thumbUrl = getIntent().getStringExtra("thumbUrl");
                demoUrl = getIntent().getStringExtra("demoUrl");
                videoUrl = getIntent().getStringExtra("videoUrl");
                overlayUrl = getIntent().getStringExtra("overlayUrl");
                fromNotification = true;
            } else {
                fromNotification = false;
            }
        }
        // Runs even while the permission request is still pending, so the remote read and the
        // folder preparation can finish in either order.
        checkInternetAndLoad();
    }

    private void openVideoPlayer(String url, String name) {
        // Clears the notification keys so the intent no longer marks a notification launch. It
        // also records the video name in the shared Constants.outputDir.
        clearIntentExtras();
        Constants.outputDir = name;
        // All four values must be present; if any one is null, only a toast is shown. The "video"
        // extra is the base path plus demoUrl and "path" is the base path plus videoUrl.
        if (demoUrl != null && name != null && videoUrl != null && overlayUrl != null) {
            Intent intent = new Intent(GharActivity.this, VimPlayactivity.class);
            intent.putExtra("video", Constants.videoPath + demoUrl);
            intent.putExtra("name", name);
            intent.putExtra("path", Constants.videoPath + videoUrl);
            intent.putExtra("upper_layer", "aaaa");
            startActivity(intent);
        } else {
            Toast.makeText(GharActivity.this, "Sorry, Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean hasStoragePermissions() {
        // True only when both storage permissions are granted.
        return (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 124 is the request code passed by startUpdate. Cancel and success each show a toast. Any
        // other result code shows a failure toast and restarts the update check, which can open
        // the flow again.
        if (i == 124) {
            if (i2 == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Update canceled", Toast.LENGTH_LONG)
                        .show();
            } else if (i2 == RESULT_OK) {
                Toast.makeText(getApplicationContext(), "Update success!", Toast.LENGTH_LONG)
                        .show();
            } else {

                Toast.makeText(getApplicationContext(), "Update Failed!", Toast.LENGTH_LONG)
                        .show();

                listenForUpdates();

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so the back key never finishes the activity by itself; only the
        // dialog's exit button does.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setContentView must come before ButterKnife.bind, which looks the views up. initialize
        // uses the bound llInfo and llNoInt, so it runs last.
        super.onCreate(bundle);
        setContentView(R.layout.activity_vwx);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // Both granted: prepare the folders now. If either is denied and no
                        // rationale applies to either one, nothing happens and the folders stay
                        // unprepared.
                        prepareFolders();
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // A denial asks again, unless "don't ask again" was chosen for every denied one.
                        requestStoragePermission();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @OnClick({R.id.ll_lyrical, R.id.ll_creation, R.id.ll_share, R.id.ll_rate, R.id.txt_tryagain, R.id.ll_privacy})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_lyrical:
                llLyrical.startAnimation(scaleAnimation);
                targetIndex = 0;
                showAdThenNext();
                break;
            case R.id.ll_creation:
                llCreation.startAnimation(scaleAnimation);
                targetIndex = 1;
                showAdThenNext();
                break;
            case R.id.ll_share:
                llShare.startAnimation(scaleAnimation);
                shareApp();
                break;
            case R.id.ll_rate:
                llRate.startAnimation(scaleAnimation);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_privacy:
                llPrivacy.startAnimation(scaleAnimation);
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/2020/07/privacypolicy.html"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txt_tryagain:
                checkInternetAndLoad();
                break;
        }
    }

    void deleteRecursively(File file) {
        // Deletes depth first, children before their parent, because File.delete removes only
        // empty directories.
        if (file.isDirectory())
            for (File each : file.listFiles())
                deleteRecursively(each);
        file.delete();
    }
}
