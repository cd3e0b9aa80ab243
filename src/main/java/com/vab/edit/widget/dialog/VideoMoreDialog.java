package com.vab.edit.widget.dialog;

import android.content.Context;

/**
 * The options dialog under the name the video list opens it by.
 */
public class VideoMoreDialog extends VideoOptionsDialog {

    public VideoMoreDialog(Context context, String path, Callback callback) {
        super(context, path, callback);
    }
}
