/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.viterbi.common.f;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Toasts.
 */
public class j {

    public static void c(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
