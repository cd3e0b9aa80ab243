package com.vab.edit.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app saves its files.
 */
public class FileUtils {

    /**
     * The app's save folder, made when missing.
     */
    public static String getSavePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
