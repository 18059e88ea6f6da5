package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Stand-in for mobile-ffmpeg's FFmpeg: runs the system ffmpeg with the same arguments.
public class FFmpeg {

    private static final String TAG = "mobile-ffmpeg";
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{1,2}):(\\d{1,2})(?:\\.(\\d+))?");

    /**
     * Starts the ffmpeg found on the PATH as a child process, unlike mobile-ffmpeg, which runs its
     * bundled native library inside the app process; progress is read from the time= fields of
     * stderr.
     */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<String>();
        command.add("ffmpeg");
        for (String argument : arguments) {
            command.add(argument);
        }
        Process process;
        try {
            process = new ProcessBuilder(command)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .redirectOutput(ProcessBuilder.Redirect.to(new File("/dev/null")))
                    .start();
        } catch (Exception e) {
            log("could not start ffmpeg: " + e);
            return 255;
        }
        try {
            Reader err = new InputStreamReader(process.getErrorStream(), "UTF-8");
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = err.read()) != -1) {
                if (c == '\r' || c == '\n') {
                    handleLine(line.toString());
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            handleLine(line.toString());
            int code = process.waitFor();
            log("ffmpeg exited with " + code);
            return code;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return 255;
        } catch (Exception e) {
            log("error reading ffmpeg output: " + e);
            try {
                return process.waitFor();
            } catch (InterruptedException ie) {
                process.destroy();
                Thread.currentThread().interrupt();
                return 255;
            }
        }
    }

    private static void handleLine(String line) {
        if (line.isEmpty()) {
            return;
        }
        log(line);
        Matcher m = TIME.matcher(line);
        StatisticsCallback callback = Config.statisticsCallback;
        if (m.find() && callback != null) {
            long ms = (Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                    + Long.parseLong(m.group(3))) * 1000;
            String frac = m.group(4);
            if (frac != null) {
                ms += Math.round(Double.parseDouble("0." + frac) * 1000);
            }
            callback.apply(new Statistics((int) ms));
        }
    }

    private static void log(String message) {
        try {
            Log.d(TAG, message);
        } catch (Throwable ignored) {
            // android.util.Log is unavailable outside Robolectric.
        }
    }
}
