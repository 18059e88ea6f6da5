/*
 * Splash screen driven by the lifecycle. Each onResume replays the logo animation and schedules
 * one delayed navigation run on a fresh Handler. onStop and onDestroy remove that pending run, so
 * leaving the screen early cancels the navigation, and returning starts the full wait again.
 */
package com.example.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.musicbit.particlely.R;

/**
 * Splash screen. It animates the logo, then opens GharActivity and finishes.
 */
public class SharkActivity extends MainActivity {
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    /**
     * The single pending navigation callback. It is replaced on each start and removed on stop and
     * destroy.
     */
    private Runnable navigateRunnable;

    private void startSplashAnimation() {
        // A resume without a stop in between would otherwise leave the earlier run pending too.
        if (handler != null) {
            handler.removeCallbacks(navigateRunnable);
        }
        // Handler() binds to the calling thread's looper. onResume runs on the main thread, so the
        // navigation runs there too.
        handler = new Handler();


        // The animation is reloaded and restarted on every resume, so it replays after the user
        // comes back.
        logoAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trans);
        imgLogo.startAnimation(logoAnimation);

        // Open the next screen 2.8 s after the logo animation starts.
        navigateRunnable = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SharkActivity.this, GharActivity.class));
                finish();
            }
        };
        handler.postDelayed(navigateRunnable, 2800);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jkl);
        // Only views are bound here. The animation and timer start in onResume, so they run again
        // after each return.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(navigateRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSplashAnimation();
    }

    private Handler handler;

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the pending navigation when the screen is no longer visible, so GharActivity
        // does not open from the background.
        if (handler != null) {
            handler.removeCallbacks(navigateRunnable);
        }
    }

    private Animation logoAnimation;
}
