package com.example.info;

import android.os.Bundle;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.musicbit.particlely.R;

/**
 * Plays the template video of the "video" extra, titled with the "name" extra.
 */
public class VimPlayactivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pqr);
        JZVideoPlayerStandard videoplayer = findViewById(R.id.videoplayer);
        videoplayer.setUp(getIntent().getStringExtra("video"), JZVideoPlayer.SCREEN_WINDOW_NORMAL, getIntent().getStringExtra("name"));
        videoplayer.startVideo();
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        JZVideoPlayer.releaseAllVideos();
        super.onPause();
    }
}
