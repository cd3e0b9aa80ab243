/*
 * Stand-in for the handler of an FFmpeg library for Android that no registry serves: it runs the
 * command with the machine's own `ffmpeg` program, standard input closed, and reports each line
 * it prints, its progress and its exit code to the listener on the calling thread. Only the
 * members this app calls.
 */
package com.frank.ffmpeg.handler;

import android.os.Handler;

import com.frank.ffmpeg.listener.OnHandleListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegHandler {

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d\\d):(\\d\\d\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d\\d):(\\d\\d\\.\\d+)");

    /**
     * handler is kept for the library's signature; the listener is called on the calling thread.
     */
    public FFmpegHandler(Handler handler) {
    }

    /**
     * Runs cmd (cmd[0] is "ffmpeg") and returns when it has ended.
     */
    public void executeSync(String[] cmd, OnHandleListener listener) {
        listener.onBegin();
        int duration = 0;
        String last = "";
        int resultCode;
        try {
            Process process = new ProcessBuilder(cmd)
                    .redirectErrorStream(true)
                    .redirectInput(new File("/dev/null"))
                    .start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    last = line;
                    listener.onMsg(line);
                    Matcher d = DURATION.matcher(line);
                    if (d.find()) {
                        duration = millis(d);
                    }
                    Matcher t = TIME.matcher(line);
                    if (t.find()) {
                        listener.onProgress(millis(t), duration);
                    }
                }
            }
            resultCode = process.waitFor();
        } catch (IOException e) {
            resultCode = -1;
            last = e.toString();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            resultCode = -1;
            last = e.toString();
        }
        listener.onEnd(resultCode, last);
    }

    private static int millis(Matcher m) {
        return (int) ((Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }
}
