/*
 * Builds a video with FFmpeg on the IntentService worker thread from state held in the OtherApp
 * singleton. It writes the selected paths into a concat list, video.txt, in the work directory. It
 * runs FFmpeg to join them at 30/speed frames per second with the overlay file placed on top,
 * encoding H.264 to AppStorage.outputFile. parseProgress turns FFmpeg "time=" lines into
 * percentages, and the runnables post progress and completion to the app's listener on the main
 * thread. On success the file is added to MediaStore and a media scan is requested. The app data
 * is cleared and the overlay deleted after every run.
 */
package com.example.info.fiveparticle;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.example.info.OtherApp;
import com.example.info.fiveparticle.storage.AppStorage;
import com.example.info.fiveparticle.util.FfmpegState;
import com.musicbit.particlely.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParticleService extends IntentService {
    /**
     * Set by CompletionRunnable's constructor and read by its run; the local in createVideo with
     * the same name hides it.
     */
    public static String outputPath;
    /**
     * Matches "time=" followed by hours, minutes, seconds and hundredths, as in time=00:00:09.50.
     */
    String timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    OtherApp app;
    /**
     * Target length in seconds, set in createVideo; it is used for -t, the percentage base and the
     * MediaStore duration.
     */
    private float videoDuration;
    /**
     * Last percentage computed; it is returned again for lines that carry no time.
     */
    int lastProgress = 0;

    public ParticleService() {
        this(ParticleService.class.getName());
    }

    public ParticleService(String name) {
        super(name);
    }

    public static void logOutput(final String message) {
    }

    /**
     * Makes the work directory and list file as needed, then appends one line; IO errors are only
     * printed.
     */
    public static void appendToConcatList(String file) {

        if (!AppStorage.workDir.exists()) {
            AppStorage.workDir.mkdirs();
        }

        File concat = new File(AppStorage.workDir, "video.txt");
        Log.d("FFMPEG", "File append " + file);
        if (!concat.exists()) {
            try {
                concat.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Append the entry as a new line
        try {
            // The second argument opens in append mode, so earlier entries are kept.
            BufferedWriter out = new BufferedWriter(new FileWriter(concat, true));
            out.append(file);
            out.newLine();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void createVideo() {

        long start = System.currentTimeMillis();
        // Computes (speed times item count) minus one, for example speed 2 with 10 items gives 19
        // seconds.
        videoDuration = (app.getSpeed() * (app.getItems().size()) - 1);

        File concat = new File(AppStorage.workDir, "video.txt");
        // Clears the previous list first, because appendToConcatList only appends and old entries
        // would be joined in.
        concat.delete();
        for (int i = 0; i < app.selectedPaths.size(); i++) {
            // Each line has the form file '<path>' as the concat demuxer expects, a quote written as '\''.
            appendToConcatList((String.format("file '%s'", app.selectedPaths.get(i).replace("'", "'\\''"))));
        }

        String outputPath = AppStorage.outputFile.getAbsolutePath();

        // The first -r sets the concat input rate and the second the output rate, both 30/speed,
        // so speed 2 gives "15.0". -safe 0 lets the concat list hold absolute paths, the overlay
        // puts the second input at the top-left corner, and -t cuts the output to videoDuration
        // seconds.
        String command[] = {
                "-r", String.valueOf(30.0f / app.getSpeed()),
                "-f", "concat",
                "-safe", "0",
                "-i", concat.getAbsolutePath(),
                "-i", AppStorage.overlayFile.getAbsolutePath(),
                "-filter_complex", "overlay= 0:0",
                "-strict", "experimental", "-r", String.valueOf(30.0f / app.getSpeed()),
                "-t", String.valueOf(videoDuration),
                "-c:v",
                "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p",
                "-ac", "2",
                outputPath};
        System.gc();

        Process process = null;
        int retCode = -1;
        try {
            // FFmpeg.execute blocks until encoding ends and returns its exit code, with 255
            // meaning cancelled.
            retCode = FFmpeg.execute(command);

            // Only a return code of 0 goes on to register and report the output file.
            if (retCode == 0) {
                Log.d("ParticleService", "createVideo: Success");
            } else if (retCode == 255) {
                Log.d("ParticleService", "createVideo: Cancel");
            } else {
                Log.d("ParticleService", "createVideo: Run");
            }


            while (!FfmpegState.isFinished(process)) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(process.getErrorStream()));
                String info = reader.readLine();
                if (info != null) {
                    logOutput(info);
                    int progress = parseProgress(info);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new ParticleService.ProgressRunnable(progress));
                }
            }
            FfmpegState.isFinished(process);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FfmpegState.reset(process);
        }
        // Any failure in registering or scanning is printed and does not stop completion.
        if (retCode == 0) {
            try {
                long size = new File(outputPath).length();
                String artist = getResources().getString(R.string.artist_name);
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, outputPath);
                values.put(MediaStore.Video.Media.SIZE, size);
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.ARTIST, artist);
                // Duration goes in milliseconds, so 19 seconds is stored as 19000.
                values.put(MediaStore.Video.Media.DURATION, (videoDuration) * 1000);
                getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                File file = new File(outputPath);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file));
                sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs whatever the result, so the selection is cleared after failures too.
        app.clearData();
        Handler handler = new Handler(Looper.getMainLooper());
        // Only success posts a completion; a failed run sends the listener nothing.
        if (retCode == 0) {
            handler.post(new ParticleService.CompletionRunnable(outputPath));
        }

        AppStorage.overlayFile.delete();

        stopSelf();
    }

    /**
     * Returns lastProgress for empty lines or lines without "time=". Otherwise the last match in
     * the line wins, as a share of videoDuration: time=00:00:09.50 against 19 seconds gives 9.5 ×
     * 100 / 19 = 50.
     */
    private int parseProgress(String info) {

        Pattern pattern = Pattern.compile(timePattern);
        Matcher m = pattern.matcher(info);

        int progress = lastProgress;
        if (TextUtils.isEmpty(info) || !info.contains("time=")) {
            return lastProgress;
        }
        while (m.find()) {
            String ptime = m.group();
            String time = ptime.substring(ptime.lastIndexOf('=') + 1);
            String s[] = time.split(":");
            float totalSec = Float.valueOf(s[0]) * 60 * 60 + Float.valueOf(s[1]) * 60 + Float.valueOf(s[2]);
            progress = (int) (totalSec * 100 / videoDuration);
            Log.i("time", "progress:" + progress);
        }

        lastProgress = progress;
        return progress;

    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Fetches the singleton before createVideo, which reads the speed, items, paths and
        // callback from it.
        app = OtherApp.getInstance();
        createVideo();
    }


    /**
     * Delivers one percentage on the main thread; the listener is read when it runs and skipped if
     * null.
     */
    class ProgressRunnable implements Runnable {
        private final int progress;

        ProgressRunnable(int progress) {
            this.progress = progress;
        }


        @Override
        public void run() {
            VideoProgressListener callback = app.getCallback();
            if (callback != null) {
                callback.onProgressUpdate(progress);
            }
        }
    }


    /**
     * The constructor stores the path in the static outputPath. run reports step 100 and then
     * passes that path to onProgressFinish.
     */
    class CompletionRunnable implements Runnable {

        CompletionRunnable(String output) {
            outputPath = output;
        }


        @Override
        public void run() {
            VideoProgressListener callback = app.getCallback();
            if (callback != null) {
                callback.onProgressStep(100.0F);
                callback.onProgressFinish(outputPath);
            }
        }
    }
}
