/*
 * Writes a debug-level log line under the given tag.
 */
package com.viterbi.common.f;

import android.util.Log;

/**
 * Logging.
 */
public class e {

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
