/*
 * Lists saved .mp4 files in a two-column grid. onCreate clears the shared path lists and scans the
 * saved-video folder under AppStorage's base directory into videoPaths. It then hands that same
 * list to VideoListAdapter along with the inherited interstitialAd. loadVideoList makes exactly
 * one of the data and no-data layouts visible, and a banner ad fills the adMobView container.
 */
package com.example.info;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.info.fiveparticle.storage.AppStorage;
import com.example.info.util.Constants;
import com.example.info.util.StringListHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.musicbit.particlely.R;

import java.io.File;
import java.util.ArrayList;

public class ServelanceActivity extends MainActivity implements VideoListAdapter.Listener {
    VideoListAdapter adapter;
    ImageView backButton;
    RecyclerView recyclerView;
    TextView titleText;
    public RelativeLayout dataLayout;
    public RelativeLayout noDataLayout;
    private AdView adView;
    /**
     * Filled by loadVideoList and then passed to the adapter as its data, so both work on one
     * list.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();

    /**
     * The adMobView container must be a RelativeLayout for the cast below to work.
     */
    private void setupAdView() {
        View view = findViewById(R.id.adMobView);
        adView = new AdView(this);
        AdSize adSize = getAdSize(view);
        adView.setAdSize(adSize);
        adView.setAdUnitId(Constants.bannerAdUnit);
        ((RelativeLayout) view).addView(adView);
        final AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        adView.loadAd(adRequest);
    }

    /**
     * Walks listFiles() from the last index to the first and appends matching paths without
     * clearing first, so callers must clear videoPaths beforehand. A file is kept only if it is
     * larger than 1024 bytes and ".mp4" appears anywhere in its path. For example, a 2000-byte
     * "a.mp4" is kept and a 900-byte "b.mp4" is skipped.
     */
    private void loadVideoList(File file) {
        File[] listFile = file.listFiles();

        // listFiles() returns null when the folder is missing or is not a directory. The else
        // branch then decides visibility from whatever videoPaths already holds, which after
        // onCreate's clear is nothing, so the no-data layout shows.
        if (listFile != null) {
            for (int i = listFile.length - 1; i >= 0; i--) {
                String path = listFile[i].toString();
                File file1 = new File(path);
                // Logs each file's byte length, using the length itself as the log tag.
                Log.d("" + file1.length(), "" + file1.length());
                if (file1.length() > 1024 && file1.toString().contains(".mp4")) {
                    videoPaths.add(path);
                }
                System.out.println(path);
            }
            if (videoPaths.size() > 0) {
                dataLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                dataLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (videoPaths.size() > 0) {
                dataLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                dataLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_def);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.txt_title);
        setupAdView();
        if (getIntent().getExtras() != null) {
            // The value read here is not used.
            getIntent().getBooleanExtra("isMain", false);
        }
        // Both layouts must be looked up before loadVideoList runs, because it sets their
        // visibility.
        dataLayout = (RelativeLayout) findViewById(R.id.rl_data);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleText.setText("Status Video");
        // Clears the static list held by StringListHolder every time this screen is created.
        StringListHolder.items.clear();
        videoPaths.clear();
        loadVideoList(new File(AppStorage.getBaseDir() + "/" + getResources().getString(R.string.folder_saved_name)));
        recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
        recyclerView.setHasFixedSize(true);
        // Two columns in the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // This activity is passed as the adapter's Listener.
        adapter = new VideoListAdapter(this, this, videoPaths, interstitialAd);
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();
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
}
