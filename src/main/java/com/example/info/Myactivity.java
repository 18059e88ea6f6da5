/*
 * Shows a horizontal list of video categories above a vertical list of videos, with a banner ad
 * and a navigation drawer. onCreate binds the views with ButterKnife, then runs initViews, which
 * builds both adapters, fills the fixed category list and fetches videos for the first category
 * through a Retrofit service. Picking a category in its adapter calls fetchVideos again. A
 * download started from a video row comes back through downloadListener into prepareDownload and
 * startVideoDownload, which save the file and open GaruActivity when it completes. The categories
 * and videos lists are passed to the adapters when they are built, are later changed in place, and
 * each change is followed by a notify call.
 */
package com.example.info;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.downloader.OnPauseListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import com.example.info.network.ApiClient;
import com.example.info.network.VideoApi;
import com.example.info.callback.ProgressViewCallback;
import com.example.info.callback.StringCallback;
import com.example.info.util.Constants;
import com.example.info.fiveparticle.storage.AppStorage;
import com.example.info.model.category.CategoryItem;
import com.example.info.model.video.VideoItem;
import com.example.info.model.video.VideoResponse;
import com.example.info.sevenparticle.Categoryparticleadapter;
import com.example.info.sevenparticle.VideoparticleAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.musicbit.particlely.R;

import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on inherited members that are not declared here: loadingDialog, interstitialAd, prefs,
 * isInternetAvailable and getAdSize.
 */
public class Myactivity extends MainActivity implements View.OnClickListener {

    private AdView adView;
    /**
     * The annotated view fields are filled by Myactivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and its unbind sets them back to null. Each one is null before bind.
     */
    @BindView(R.id.check_update)
    LinearLayout checkUpdate;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.img_action)
    ImageView imgAction;
    @BindView(R.id.img_mycreation)
    ImageView imgMycreation;
    @BindView(R.id.img_sort)
    ImageView imgSort;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_errorInfo)
    LinearLayout llErrorInfo;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_mycreation)
    LinearLayout llMycreation;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.img_Error)
    ImageView imgError;
    @BindView(R.id.rv_cate)
    AnimatedRecyclerView rvCate;
    @BindView(R.id.rv_video)
    AnimatedRecyclerView rvVideo;
    @BindView(R.id.txt_errorAction)
    TextView txtErrorAction;
    @BindView(R.id.txt_errorInfo)
    TextView txtErrorInfo;
    @BindView(R.id.txt_errorTitle)
    TextView txtErrorTitle;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    private Categoryparticleadapter categoryAdapter;
    /**
     * After populateCategories runs it holds eight fixed entries. Index 0 is what refreshData
     * always loads.
     */
    private List<CategoryItem> categories = new ArrayList<>();
    /**
     * Emptied and refilled on each successful fetchVideos response and never replaced by a new
     * list object.
     */
    private List<VideoItem> videos = new ArrayList<>();
    private VideoparticleAdapter videoAdapter;
    /**
     * Assigned only in the else branch of initViews, so it stays null when Constants.mediaPath is
     * null.
     */
    private VideoApi apiService;
    private ProgressViewCallback downloadListener;
    /**
     * The most recent video request, kept so that a newer fetchVideos call or onDestroy can cancel
     * it.
     */
    private retrofit2.Call<VideoResponse> pageCall;

    /**
     * Runs once, from onCreate after binding. The banner always loads, but when
     * Constants.mediaPath is null only a toast follows, and the service, both adapters and the
     * category list are left unset.
     */
    private void initViews() {
        loadAdBanner();

        if (Constants.mediaPath == null) {
            Toast.makeText(Myactivity.this, "Sorry, Please Try Latter", Toast.LENGTH_SHORT).show();
        } else {
            // Must exist before refreshData at the end of this branch calls fetchVideos.
            apiService = ApiClient.getService().create(VideoApi.class);
            // Initialize the listener for video download
            downloadListener = new ProgressViewCallback() {
                @Override
                public void onUpdate(String url, String extension, CircularProgressIndicator progressBar, LinearLayout downinfoLayout) {
                        // Each row's download request arrives with that row's own progress
                        // indicator and info layout. startVideoDownload later updates the
                        // indicator and hides the layout.
                        prepareDownload(url, extension, progressBar, downinfoLayout);
                }
            };

            // Initialize the listener for category selection
            categoryAdapter = new Categoryparticleadapter(categories, Myactivity.this, new StringCallback() {
                @Override
                public void onMessage(String category) {
                    // fetchVideos dismisses this dialog on a response or on a failure. A cancelled
                    // call returns early and leaves the dialog to the newer request.
                    loadingDialog.show();
                    // Returns to the top so that the new category's list starts at its first item.
                    rvVideo.scrollToPosition(0);
                    fetchVideos(category);
                }
            },prefs);
            // Must come after categoryAdapter is created, because populateCategories calls
            // categoryAdapter.notifyDataSetChanged().
            populateCategories();

            // Setup the RecyclerView for categories
            rvCate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvCate.setAdapter(categoryAdapter);
            categoryAdapter.notifyDataSetChanged();
            // Set up RecyclerView for videos
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvVideo.setLayoutManager(layoutManager);

            // The adapter receives the inherited interstitial ad, downloadListener and prefs,
            // along with the shared videos list.
            videoAdapter = new VideoparticleAdapter(videos, Myactivity.this,interstitialAd, downloadListener, prefs);
            rvVideo.setAdapter(videoAdapter);

            // Load the first category
            refreshData();
        }
    }

    /**
     * The ad unit id comes from Constants.bannerAdUnit. adView is assigned here, and the lifecycle
     * methods null-check it.
     */
    private void loadAdBanner() {
        // activity_abc must contain an adMobView container. getAdSize receives it to work out the
        // banner size.
        RelativeLayout adContainer = findViewById(R.id.adMobView);

        adView = new AdView(Myactivity.this);
        AdSize adSize = getAdSize(adContainer);
        adView.setAdSize(adSize);
        adView.setAdUnitId(Constants.bannerAdUnit);
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Appends rather than replacing, so a second call would add all eight entries again. Each
     * entry holds a folder key, a label, an image and a selected flag.
     */
    private void populateCategories() {
        categories.add(new CategoryItem("love", "Love", R.drawable.img_one, true));
        categories.add(new CategoryItem("birthday", "Birthday", R.drawable.img_two, false));
        categories.add(new CategoryItem("bgm", "BGM", R.drawable.img_third, false));
        categories.add(new CategoryItem("english", "English", R.drawable.img_four, false));
        categories.add(new CategoryItem("tamil", "Tamil", R.drawable.img_five, false));
        categories.add(new CategoryItem("sad", "Sad", R.drawable.img_six, false));
        categories.add(new CategoryItem("devotional", "Devotional", R.drawable.img_saven, false));
        categories.add(new CategoryItem("hindi", "Hindi", R.drawable.img_eight, false));

        // Constants.folder is static state shared outside this class. It is set to the first
        // folder here, and nothing in this file updates it when another category is picked.
        Constants.folder = categories.get(0).folder;
        // Already true from the constructor argument. This keeps index 0 selected no matter what
        // the constructor does.
        categories.get(0).selected = true;
        categoryAdapter.notifyDataSetChanged();
        rvCate.scheduleLayoutAnimation();
    }

    /**
     * Called at startup and by the retry text in the error panel. It reloads categories.get(0),
     * not the category last picked.
     */
    private void refreshData() {
        // With no connection it only swaps to the error panel. No request is made and the loading
        // dialog is not shown.
        if (isInternetAvailable()) {
            loadingDialog.show();
            llData.setVisibility(View.VISIBLE);
            llErrorInfo.setVisibility(View.GONE);
            fetchVideos(categories.get(0).folder);
        } else {
            llData.setVisibility(View.GONE);
            llErrorInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shares plain text that ends with the store page for getPackageName(). Any exception,
     * including one from the chooser, is only logged.
     */
    private void shareApp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String shareSub = "Particle.ly App";
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
            String shareBody = "Particle.ly App, Create your best status video using this app. The app link is given below:\n\nhttp://play.google.com/store/apps/details?id=" + getPackageName();
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
            Log.d("Myactivity", "shareApp: " + e);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Makes sure the folder AppStorage.getBaseDir()/Constants.folderName exists before downloading
     * into it. mkdir creates only the last path level.
     */
    public void prepareDownload(String url, String extension, CircularProgressIndicator progressBar, LinearLayout mainlayout) {
            File folder = new File(AppStorage.getBaseDir() + "/" + Constants.folderName);
            if (!folder.exists()) {
                folder.mkdir();
            }
            // String.valueOf(folder) passes the folder's path as a string.
            startVideoDownload(url, String.valueOf(folder), progressBar, mainlayout);
    }

    /**
     * Asynchronous. On a response where response.isSuccessful() is false, the current video
     * list is left unchanged; a failure shows the error panel. On success the whole list is replaced.
     * A request still pending is cancelled first, so its late answer cannot replace this one's.
     */
    public void fetchVideos(String category) {
        if (pageCall != null) {
            pageCall.cancel();
        }
        pageCall = apiService.getVideosByCategory(category);
        pageCall.enqueue(new retrofit2.Callback<VideoResponse>() {
            @Override
            public void onFailure(retrofit2.Call<VideoResponse> call, Throwable t) {
                // Retrofit reports a cancelled call through onFailure. Returning here stops a
                // superseded request from hiding the list that the newer request is loading.
                if (call.isCanceled()) return;
                loadingDialog.dismiss();
                llData.setVisibility(View.GONE);
                llErrorInfo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(retrofit2.Call<VideoResponse> call, Response<VideoResponse> response) {
                loadingDialog.dismiss();
                // On a non-2xx status the dialog still closes, and the error panel stays hidden.
                if (response.isSuccessful()) {
                    VideoResponse videoResponse = response.body();
                    // Refilled in place because the adapter was given this same list object in
                    // initViews.
                    videos.clear();
                    videos.addAll(videoResponse.data);
                    videoAdapter.notifyDataSetChanged();
                    // Replays the layout animation for the new rows.
                    rvVideo.scheduleLayoutAnimation();
                }
            }
        });
    }


    /**
     * Each download is saved under the same file name in downloadFolder, so every new download
     * targets createvideosource.mp4 again.
     */
    private void startVideoDownload(final String url, final String downloadFolder,  final CircularProgressIndicator progressBar,  final LinearLayout mainlayout) {
        com.downloader.request.DownloadRequest downloadRequest = PRDownloader.download(url, downloadFolder, "createvideosource.mp4").build();
        downloadRequest.setOnStartOrResumeListener(new com.downloader.OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {

            }
        })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                }).setOnCancelListener(new com.downloader.OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                })
                .setOnProgressListener(new com.downloader.OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        long currentBytes = progress.currentBytes;
                        long totalBytes = progress.totalBytes;

                        // Multiplying by 100 before dividing keeps integer precision. For example,
                        // 2,500,000 of 10,000,000 bytes gives 25. A totalBytes of 0 gives 0.
                        int percent = totalBytes > 0 ? (int) ((currentBytes * 100L) / totalBytes) : 0;
                        // The second argument sets the maximum to 100, which matches the percent
                        // scale computed above.
                        progressBar.setProgress(percent, 100D);
                    }
                })
                .start(new com.downloader.OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // If the activity is closing when the download ends, the layout is not
                        // hidden and no new screen opens.
                        if (isFinishing()) return;
                        mainlayout.setVisibility(View.GONE);
                        // No extras are passed, so GaruActivity gets no path from this intent.
                        startActivity(new Intent(Myactivity.this, GaruActivity.class));
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // Handle download failure
                        mainlayout.setVisibility(View.GONE);
                        Toast.makeText(Myactivity.this, "Sorry, Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles only ll_privacy and ll_rate, and acts differently from onViewClicked for the same
     * ids. Here privacy opens ServelanceActivity and rate opens the store page in a browser.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_privacy:
                // When an interstitial is ready, ServelanceActivity opens only after the ad
                // closes. Otherwise it opens at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            if (!isFinishing()) {
                                Intent intent = new Intent(Myactivity.this, ServelanceActivity.class);
                                startActivity(intent);
                            }
                            // Requests the next interstitial so that a later click can show one.
                            // This runs even when the activity is finishing.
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
                    if (isFinishing()) return;
                    intent = new Intent(Myactivity.this, ServelanceActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.ll_rate:
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent1);
                break;
        }
    }

    /**
     * ButterKnife.bind must come before initViews, which reads the bound fields such as rvCate,
     * rvVideo and llData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abc);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adView != null) {
            adView.destroy();
        }
        // A request still running is cancelled so its answer does not reach views after
        // destruction. onFailure then returns on isCanceled.
        if (pageCall != null) {
            pageCall.cancel();
        }
    }

    @Override
    protected void onPause() {

        // Pauses the banner before the superclass call, the reverse of the order used in onResume.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Shared handler for the drawer items, the menu icon and the retry text. ll_feedback and
     * ll_upload have no case, so clicking them only closes the drawer.
     */
    @OnClick({R.id.img_action, R.id.ll_mycreation, R.id.img_mycreation,R.id.ll_feedback, R.id.ll_privacy, R.id.ll_share, R.id.ll_rate, R.id.check_update, R.id.ll_upload, R.id.txt_errorAction})
    public void onViewClicked(View view) {
        Intent intent;
        // Runs on every click, so each item's action runs with the drawer shut. For img_action the
        // drawer is then opened again.
        drawerLayout.closeDrawers();
        switch (view.getId()) {
            /** ClickListener of Navigation Drawer & it's Item */
            case R.id.img_action:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.ll_mycreation:
            case R.id.img_mycreation:
                    // Same ad gating as the privacy path in onClick: the next screen waits for the
                    // interstitial to close, or opens at once if none is loaded.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Unlike the privacy path in onClick, this starts
                                // ServelanceActivity without checking isFinishing.
                                Intent intent = new Intent(Myactivity.this, ServelanceActivity.class);
                                startActivity(intent);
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
                        intent = new Intent(Myactivity.this, ServelanceActivity.class);
                        startActivity(intent);
                    }
                break;
            case R.id.ll_privacy:
                // If no app can open the policy page, the exception is caught and printed and
                // nothing else happens.
                try {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs-site.example/2020/07/privacypolicy.html"));
                    startActivity(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_share:
                shareApp();
                break;
            case R.id.ll_rate:
                // Uses the market scheme. Without an app that handles it,
                // ActivityNotFoundException is caught and the click does nothing.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.check_update:
                // The button acts only when Constants.isUpdate is exactly 1; any other value
                // makes it do nothing. It compares Constants.currentVersion against the installed
                // versionCode.
                if (Constants.isUpdate == 1) {
                    int versionCode = 0;
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        // Uses the int versionCode of PackageInfo. For example, a
                        // Constants.currentVersion of 12 against an installed 10 opens the store
                        // page, while 10 against 10 shows the up-to-date toast.
                        versionCode = packageInfo.versionCode;
                        if (Constants.currentVersion > versionCode) {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id="
                                            + getPackageName())));
                        } else {
                            Toast.makeText(Myactivity.this, "Your app is UpToDate", Toast.LENGTH_SHORT).show();
                        }
                    } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.txt_errorAction:
                // Retry reloads the first category if a connection is now available, otherwise the
                // error panel stays.
                refreshData();
                break;


        }
    }
}
