/*
 * Two-phase video render screen. onCreate blocks on a first FFmpeg run that overlays one image on
 * another, then starts ParticleService with the current theme. Each onResume registers this
 * activity with OtherApp as its VideoProgressListener. onProgressFinish builds the second command,
 * and runFfmpegCommand reports its progress through EventBus as IntHolder events, which
 * onMessageEvent receives between onStart and onStop. The back key opens a dialog whose confirm
 * action deletes temporary files and stops the service.
 */
package com.example.info;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.example.info.fiveparticle.ParticleService;
import com.example.info.fiveparticle.VideoProgressListener;
import com.example.info.fiveparticle.storage.AppStorage;
import com.example.info.util.Constants;
import com.example.info.util.IntHolder;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.musicbit.particlely.R;

import d.e_2;

import java.io.File;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Render screen. onCreate overlays one image on another and starts ParticleService. Progress arrives
 * through VideoProgressListener, then a second FFmpeg pass runs and opens SellerActivity with its
 * output.
 */
public class TestActivity extends MainActivity implements VideoProgressListener {
    @BindView(R.id.txt_title_process)
    TextView txtTitProcess;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.img_render)
    ImageView imgRender;
    @BindView(R.id.txt_pro_name)
    TextView txtProName;
    @BindView(R.id.txt_progress)
    TextView txtProgress;
    @BindView(R.id.proNum)
    NumberProgressBar proNum;
    /**
     * The shared OtherApp instance, used for the theme and for registering this progress callback.
     */
    private OtherApp app;
    /**
     * Set true when the second FFmpeg job begins. Statistics are posted to EventBus only while it
     * is true.
     */
    private boolean isProcessing = false;

    private void showExitDialog() {
        isServiceRunning();
        // Cancelable, so back or an outside tap closes the dialog without deleting anything.
        final Dialog exitDialog = new Dialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_video_back, null);
        exitDialog.setCancelable(true);
        exitDialog.setContentView(sheetView);
        TextView txtExit = (TextView) sheetView.findViewById(R.id.txt_exit);
        TextView txtRate = (TextView) sheetView.findViewById(R.id.txt_rate);

        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });

        // txt_rate is the confirming action here. It deletes the temporary files, stops
        // ParticleService if it is running, and finishes.
        txtRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Temporary files are removed before the service is stopped and the activity
                // finishes.
                AppStorage.intermediateFile.delete();
                deleteRecursive(AppStorage.workingDir);
                AppStorage.tempFile.delete();
                if (isServiceRunning()) {
                    Intent intent = new Intent(TestActivity.this, ParticleService.class);
                    stopService(intent);
                }
                exitDialog.dismiss();
                finish();
            }
        });
        // A transparent window background lets the inflated layout's own shape show.
        if (exitDialog.getWindow() != null)
            exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exitDialog.show();
    }

    /**
     * Set in onProgressFinish before runFfmpegCommand runs, and read by that job to tell
     * SellerActivity which file to open.
     */
    private String outputPath;
    private boolean pendingCreate = false;

    /**
     * Passes an e_2 task to the object returned by d.d_2.a(). Its b() runs the command with a
     * statistics callback installed, and its c() only logs the "0" that b() returns.
     */
    private void runFfmpegCommand(final String[] args) {
        d.d_2.a().execute(new e_2<String, Integer>() {
            @Override
            protected String b() {
                isProcessing = true;

                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {
                        // Reported time as a percentage of 28200.
                        float time = (float) ((statistics.getTime() * 100.0) / 28200.0);
                        if (isProcessing) {
                            // For example, a reported time of 14100 gives 14100 * 100 / 28200 =
                            // 50.0, which DecimalFormat("##") formats as "50" before it is posted
                            // as IntHolder(50). Times beyond 28200 give values above 100.
                            EventBus.getDefault().post(new IntHolder(Integer.parseInt(new DecimalFormat("##").format(time))));
                        }
                    }
                });
                // FFmpeg.execute returns when the run ends. The return code 0 means success and
                // 255 means cancelled, and any other code is only logged.
                int i = FFmpeg.execute(args);
                if (i == 0) {
                    Log.d("TestActivity", "createVideo: Success");
                    // Intermediate files are removed only after a successful run, so failed runs
                    // leave them on disk.
                    AppStorage.intermediateFile.delete();
                    deleteRecursive(AppStorage.workingDir);

                    // Skips opening the result screen if the activity is already finishing, for
                    // example after the user confirmed exit.
                    if (!isFinishing()) {
                        Intent intent = new Intent(TestActivity.this, SellerActivity.class);
                        intent.putExtra("url", outputPath);
                        startActivity(intent);
                        finish();
                    }
                } else if (i == 255) {
                    Log.d("TestActivity", "createVideo: Cancel");
                } else {
                    Log.d("TestActivity", "createVideo: Run");
                }
                return "0";
            }

            @Override
            protected void c(String result) {
                Log.d("TestActivity", "thenDoUiRelatedWork: =======================>>>> 111 " + result);
            }
        });

    }

    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Compares each running service's class name with ParticleService's and stops at the first
        // match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (ParticleService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private TemplateView nativeAdView;

    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, Constants.nativeAdUnit);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                // nativeAdView is assigned in onCreate before loadNativeAd runs, so it is set when
                // this callback arrives.
                TemplateView template = nativeAdView;

                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        });
        // Load failures are ignored, and the template is simply left without an ad.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete() fails on a
     * non-empty directory.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the screen directly. Only the dialog's confirm action finishes the
        // activity.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garage_activity);
        ButterKnife.bind(this);

        nativeAdView = (TemplateView) findViewById(R.id.nativeTemplateView);
        loadNativeAd();
        app = OtherApp.getInstance();
        OtherApp.isAdsLoaded = false;
        txtTitProcess.setText("Process Running...(1/2)");
        txtProName.setText("Photo Effect Applying");
        Glide.with(this).load(getResources().getDrawable(R.drawable.ic_second)).into(imgRender);

        txtProgress.setText("0%");
        proNum.setProgress(0);

        // Runs synchronously on the main thread before the service starts. The overlay expression
        // puts the second input at the top-right with a 5-pixel inset; for example, a
        // 1080-pixel-wide main image and a 200-pixel-wide overlay give x = 1080 - 200 - 5 = 875
        // and y = 5.
        int i = FFmpeg.execute(new String[]{"-i", AppStorage.mainInput.getAbsolutePath(), "-i", AppStorage.overlayInput.getAbsolutePath(), "-filter_complex", "overlay=main_w-overlay_w-5:5", AppStorage.overlayOutput.getAbsolutePath()});
        if (i == 0) {
            Log.d("TestActivity", "createVideo: Success");
        } else if (i == 255) {
            Log.d("TestActivity", "createVideo: Cancel");
        } else {
            Log.d("TestActivity", "createVideo: Run");
        }

        // ParticleService is started only if the activity is not already finishing.
        if (!isFinishing()) {
            Intent myService = new Intent(getApplicationContext(), ParticleService.class);
            // The theme is passed under the "selected_theme" key.
            myService.putExtra("selected_theme", app.getCurrentTheme());
            startService(myService);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder intHolder) {
        // Delivered on the main thread, so the progress bar can be updated directly. txtProgress
        // is left unchanged.
        proNum.setProgress(intHolder.value);
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers on every resume so progress callbacks go to the current instance.
        app.setCallback(this);

        // When pendingCreate is true, ServelanceActivity opens with flags that clear the existing
        // task.
        if (pendingCreate) {
            startActivity(new Intent(this, ServelanceActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus delivers IntHolder events to this activity only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onProgressUpdate(float progress) {

        // The cast truncates, so 42.9 shows as "42%".
        txtProgress.setText((int) progress + "%");
        proNum.setProgress((int) progress);

    }

    @Override
    public void onProgressFinish(String videoPath) {
        // A fixed clip under Constants.folderName. It becomes the second FFmpeg input, whose black
        // areas are keyed out.
        String convertedVideoPath = AppStorage.getBaseDir() + "/" + Constants.folderName + "/" + "createvideosource" + ".mp4";
        String FolderSaveName = getResources().getString(R.string.folder_name_two);
        // Including the current time in milliseconds gives each render its own file name.
        String VideoName = Constants.outputDir + "_" + System.currentTimeMillis() + ".mp4";
        outputPath = AppStorage.getBaseDir() + "/" + FolderSaveName + "/" + VideoName;
        File mainFolder = new File(AppStorage.getBaseDir() + "/" + FolderSaveName);

        // mkdir() creates only the last folder level, so the base directory must already exist.
        if (!mainFolder.exists()) {
            mainFolder.mkdir();
        }
        Log.e("myvideomaking_videopath", "onProgressFinish: " + videoPath);


        // colorkey makes near-black pixels of input 1 transparent, with similarity 0.3 and blend
        // 0.2, and the keyed result is overlaid on input 0. "-map 1:a?" takes input 1's audio only
        // if it has any, "-shortest" ends at the shorter stream, and "-y" overwrites outputPath.
        final String command[] = new String[]{"-y", "-i", videoPath, "-i", convertedVideoPath, "-filter_complex", "[1:v]colorkey=0x000000:0.3:0.2[ckout];[0:v][ckout]overlay[out]",
                "-r", "30",
                "-c:v", "libx264",
                "-preset", "ultrafast",
                "-pix_fmt", "yuv420p",
                "-ac", "2",
                "-crf", "30",
                "-map", "[out]",
                "-map", "1:a?",
                "-vcodec", "mpeg4",
                "-q:v", "1",
                "-strict", "experimental",
                "-shortest",
                outputPath};
        runFfmpegCommand(command);
    }

    @Override
    public void onProgressStep(float progress) {

        // Above 50 the screen switches to the second-phase labels and resets progress to 0, so 60
        // shows "(2/2)" at 0%. At 50 or below it shows 100%, so 30 shows 100%.
        if (progress > 50) {
            txtTitProcess.setText("Process Running...(2/2)");
            txtProName.setText("Video Effect Applying");
            // Glide.with refuses an activity that is being destroyed, so the image load is skipped
            // once the activity is finishing.
            if (!isFinishing()) {
                Glide.with(this).load(getResources().getDrawable(R.drawable.ic_third)).into(imgRender);
            }
            txtProgress.setText("0%");
            proNum.setProgress(0);
        } else {
            txtProgress.setText("100%");
            proNum.setProgress(100);
        }

    }
}
