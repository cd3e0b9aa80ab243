/*
 * Stands in for the media store in Robolectric tests. install registers this provider under the
 * media authority, add queues one row per file, and every query returns all queued rows, whatever
 * uri, selection or order is asked for. Rows are static, so install must run before add in each
 * test. startPermitted grants storage read permission before launching, so the app is allowed to
 * read them.
 */
package com.beldarex.three.ui.mime.main;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's MediaStore for tests: the video rows a test adds, under the media authority.
 */
public class FakeMediaStore extends ContentProvider {

    private static final List<Object[]> rows = new ArrayList<>();
    static Cursor last;

    static void install() {
        rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /**
     * Size is the file's current length, which is 0 for a file that does not exist.
     */
    static void add(File file, long duration) {
        rows.add(new Object[]{file.getAbsolutePath(), duration, file.length()});
    }

    /**
     * Starts the app as a user would, with the storage permission granted.
     */
    static ActivityController<MainActivity> startPermitted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only path, duration and size columns are returned. The projection asked for is ignored,
        // and rows come back in the order they were added.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE});
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        // Kept so that a test can check the app closed the cursor.
        return last = cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
