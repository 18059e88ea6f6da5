/*
 * Plays one finished video and lets the user share it. The file path arrives in the "url" extra.
 * showVideo reads that path, has the media scanner index the file, shows a banner ad, sets the
 * player's thumbnail and starts playback. A tap on a share icon stores a numeric shareOption, and
 * showAdThenShare then shows the inherited interstitialAd first if one is loaded. shareSelected
 * reads that stored option when sharing runs and sends the file as a FileProvider content URI to
 * WhatsApp, Facebook, Instagram or a general chooser. The lifecycle methods pause, resume and
 * destroy the banner, and onPause also stops playback.
 */
package com.example.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;

import com.example.info.util.Constants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.musicbit.particlely.R;

import java.io.File;

public class SellerActivity extends MainActivity {

    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    @BindView(R.id.img_wa)
    ImageView imgWa;
    @BindView(R.id.img_fa)
    ImageView imgFa;
    @BindView(R.id.img_insta)
    ImageView imgInsta;
    @BindView(R.id.img_more)
    ImageView imgMore;

    /**
     * Which share target runs: 1 WhatsApp, 2 Facebook, 3 Instagram, 4 general chooser. It starts
     * at 1 and is read only inside shareSelected, which may run later, after an interstitial
     * closes.
     */
    private int shareOption = 1;
    /**
     * Set only in showVideo. It stays null when the activity starts without extras.
     */
    private File videoFile;
    private AdView adView;

    /**
     * Builds the banner at run time, sized by the inherited getAdSize for the adMobView container.
     * That container must be a RelativeLayout, or the cast below throws. It is called only from
     * showVideo, so without extras adView stays null, which is why the lifecycle methods check it.
     */
    private void loadBannerAd() {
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

    private void showVideo() {
        String url;
        // Without extras the player is never set up and no banner is created.
        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("url");
            videoFile = new File(url);
            loadBannerAd();
            if (url != null) {
                // Indexing the saved file lets gallery apps list it.
                scanMediaFile(this, url);
            }
            // Builds a MINI_KIND frame from the file, which Glide shows in the player's thumbnail
            // view before playback starts.
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoFile.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
            videoplayer.setUp(getIntent().getStringExtra("url"), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            Glide.with(this).load(thumb).into(videoplayer.thumbImageView);
            // This is a static player setting, so it applies to every JZVideoPlayer in the
            // process, not only this one.
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            videoplayer.startVideo();
        }

    }

    /**
     * Scans the single given path. The null MIME-type array leaves the type for the scanner to
     * work out, and the completion callback does nothing.
     */
    private void scanMediaFile(Context ctx, String str) {
        MediaScannerConnection.scanFile(ctx, new String[]{str}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String str, Uri uri) {

            }
        });
    }

    private void shareVideo() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The authority string has to match a FileProvider declared for the app, or
            // getUriForFile throws and the catch shows the toast.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.musicbit.particlely.provider", videoFile));
            shareIntent.setType("video/*");
            startActivity(Intent.createChooser(shareIntent, "Share video"));
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareToFacebook() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.setPackage("com.facebook.katana");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.musicbit.particlely.provider", videoFile));
            startActivity(Intent.createChooser(intent, "Share video"));
        } catch (Exception e) {
            Toast.makeText(this, "Please install facebook first", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareToInstagram() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.instagram.android");
            intent.setType("video/mp4");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.musicbit.particlely.provider", videoFile));
            // No chooser is used here, so if no app handles the intent for that package,
            // startActivity throws ActivityNotFoundException and the toast appears.
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "Please install instagram first", Toast.LENGTH_SHORT).show();
        }

    }

    private void shareSelected() {
        // Values other than 1 to 4 fall through and share nothing.
        switch (shareOption) {
            case 1:
                shareToWhatsapp();
                break;
            case 2:
                shareToFacebook();
                break;
            case 3:
                shareToInstagram();
                break;
            case 4:
                shareVideo();
                break;


        }
    }

    private void shareToWhatsapp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.musicbit.particlely.provider", videoFile));
            intent.setType("video/*");
            // Of the four share paths, only this one adds the read-permission grant flag for the
            // content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share video"));
        } catch (Exception e) {
            Toast.makeText(this, "Please install whatsapp first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When interstitialAd.isLoaded() is true, sharing is deferred to the listener's onAdClosed() callback, which
     * then requests the next ad. Otherwise sharing happens at once. shareOption must already be
     * set, because it is read only when sharing runs.
     */
    private void showAdThenShare() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                }

                // This and the other callbacks are empty. If the reload in onAdClosed fails,
                // isLoaded() stays false and the next tap shares at once.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    shareSelected();
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        } else {
            shareSelected();
        }
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press is consumed and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mno);
        // Binding must follow setContentView and come before showVideo, because showVideo uses the
        // bound videoplayer.
        ButterKnife.bind(this);
        showVideo();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner created in loadBannerAd. If no extras arrived, there is none.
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
        // Releases every JZ player, so playback stops when the screen loses focus. onResume does
        // not restart it.
        JZVideoPlayer.releaseAllVideos();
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
     * Each icon first sets shareOption and then calls showAdThenShare. That order matters because
     * the share may run only after the ad closes, and it reads the field then.
     */
    @OnClick({R.id.img_wa, R.id.img_fa, R.id.img_insta, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_wa:
                shareOption = 1;
                showAdThenShare();
                break;
            case R.id.img_fa:
                shareOption = 2;
                showAdThenShare();
                break;
            case R.id.img_insta:
                shareOption = 3;
                showAdThenShare();
                break;
            case R.id.img_more:
                shareOption = 4;
                showAdThenShare();
                break;
        }
    }
}
