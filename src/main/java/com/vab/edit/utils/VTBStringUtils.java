package com.vab.edit.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.viterbi.common.f.l;

/**
 * Commands and media helpers.
 */
public class VTBStringUtils {

    /**
     * Splits format at its spaces into a command's arguments, filling each %s with the next of
     * args, so that an argument with spaces stays whole.
     */
    public static String[] getFFmpegCmd(String format, String... args) {
        String[] cmd = format.split(" ");
        for (int i = 0, next = 0; i < cmd.length; i++) {
            if (cmd[i].contains("%s")) {
                cmd[i] = String.format(cmd[i], args[next++]);
            }
        }
        return cmd;
    }

    /**
     * Has the media scanner add, update or drop the file at path.
     */
    public static void updateGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * The duration in ms of the media file at path, 0 when unknown.
     */
    public static long getLocalVideoDuration(String path) {
        return l.c(path);
    }
}
