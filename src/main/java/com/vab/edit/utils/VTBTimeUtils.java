package com.vab.edit.utils;

/**
 * Time stamps.
 */
public class VTBTimeUtils {

    /**
     * The current time in ms.
     */
    public static long currentDateParserLong() {
        return System.currentTimeMillis();
    }
}
