/*
 * Offers the actions for one video file and reports each through the Callback, always for the path
 * fixed at construction. The tool entries dismiss the dialog and pass a type key with the path.
 * Delete removes the file, has the media scanner refresh that path and reports it. Rename asks for
 * a new base name in a second dialog and renames the file in place.
 */
package com.vab.edit.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.vab.edit.utils.VTBStringUtils;
import com.viterbi.common.f.j;
import com.viterbi.common.f.l;
import com.yue.happyyyjjcsjs.R;

import java.io.File;

/**
 * What can be done to one video: rename, delete, or open one of the three audio tools with it.
 */
public class VideoOptionsDialog extends Dialog {

    /**
     * onReanem receives the new base name and the renamed file's absolute path.
     */
    public interface Callback {
        void onDelete(String url);

        void onReanem(String fileName, String rename);

        void onVideoClick(View v, String type, String path);
    }

    private final String path;
    private final Callback callback;

    public VideoOptionsDialog(Context context, String path, Callback callback) {
        super(context);
        this.path = path;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vba_dialog_video_options);
        findViewById(R.id.tv_rename).setOnClickListener(v -> askName());
        findViewById(R.id.tv_delete).setOnClickListener(v -> delete());
        findViewById(R.id.tv_cropping).setOnClickListener(v -> tool(v, "type_cropping"));
        findViewById(R.id.tv_splicing).setOnClickListener(v -> tool(v, "type_splicing"));
        findViewById(R.id.tv_blend).setOnClickListener(v -> tool(v, "type_blend"));
    }

    private void tool(View v, String type) {
        dismiss();
        callback.onVideoClick(v, type, path);
    }

    private void delete() {
        new File(path).delete();
        // The file is already gone at this point, so the scan drops its media entry.
        VTBStringUtils.updateGallery(getContext(), path);
        callback.onDelete(path);
        dismiss();
    }

    private void askName() {
        EditText edit = new EditText(getContext());
        // The field is prefilled with the current name minus its extension, for example older for
        // older.mp4.
        edit.setText(l.d(new File(path).getName()));
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.rename)
                .setView(edit)
                .setPositiveButton(android.R.string.ok, (d, w) -> rename(edit.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Renames the file in its folder to name, keeping its extension.
     */
    private void rename(String name) {
        // An empty name shows a toast and returns early. The file is left untouched and this
        // dialog stays open.
        if (name.isEmpty()) {
            j.c(getContext().getString(R.string.toast_name_empty));
            return;
        }
        File file = new File(path);
        // The extension is whatever follows the base name. For older.mp4 the base older has length
        // 5, so this gives .mp4 and holiday becomes holiday.mp4. A name with no dot, or with only
        // a leading dot, gives an empty extension.
        String extension = file.getName().substring(l.d(file.getName()).length());
        File renamed = new File(file.getParentFile(), name + extension);
        // The callback runs only when the rename succeeded; the dialog closes either way.
        if (file.renameTo(renamed)) {
            callback.onReanem(name, renamed.getAbsolutePath());
        }
        dismiss();
    }
}
