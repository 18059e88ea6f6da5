/*
 * Starts playback at once, in normal window mode. The create button makes the app folder and
 * downloads into it under a fixed file name. Only the completion callback moves on, so
 * GaruActivity never opens before the download has finished.
 */
package com.example.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.example.info.fiveparticle.storage.AppStorage;
import com.example.info.util.Constants;
import com.musicbit.particlely.R;

import java.io.File;

/**
 * Plays the template video of the "video" extra, titled with the "name" extra. Create downloads
 * the template's particle layer from the "path" extra, as a card's create does, then opens
 * GaruActivity; a failed download says so and opens nothing.
 */
public class VimPlayactivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pqr);
        JZVideoPlayerStandard videoplayer = findViewById(R.id.videoplayer);
        videoplayer.setUp(getIntent().getStringExtra("video"), JZVideoPlayer.SCREEN_WINDOW_NORMAL, getIntent().getStringExtra("name"));
        videoplayer.startVideo();
        findViewById(R.id.txt_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The folder is made before the download because the downloader writes into it;
                // mkdirs also builds any missing parents.
                File folder = new File(AppStorage.getBaseDir() + "/" + Constants.folderName);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The file name is fixed, so each create writes over the file of the one before.
                PRDownloader.download(getIntent().getStringExtra("path"), String.valueOf(folder), "createvideosource.mp4").build()
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                // The download can finish after the user has left; starting a
                                // screen from a finishing activity is skipped.
                                if (isFinishing()) return;
                                startActivity(new Intent(VimPlayactivity.this, GaruActivity.class));
                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                Toast.makeText(VimPlayactivity.this, "Sorry, Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player has handled back itself, such as leaving full
        // screen, and the activity then stays.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Releases every player, so playback stops when the screen is covered or left.
        JZVideoPlayer.releaseAllVideos();
        super.onPause();
    }
}
