package com.viterbi.common.f;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Permissions.
 */
public class q {

    /**
     * Whether permission is granted to the app.
     */
    public static boolean e(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
