/*
 * Stand-in for the listener of an FFmpeg library for Android that no registry serves; see
 * FFmpegHandler. Only the members this app calls.
 */
package com.frank.ffmpeg.listener;

public interface OnHandleListener {

    void onBegin();

    /**
     * progress and duration in ms of the input.
     */
    void onProgress(int progress, int duration);

    void onMsg(String msg);

    void onEnd(int resultCode, String resultMsg);
}
