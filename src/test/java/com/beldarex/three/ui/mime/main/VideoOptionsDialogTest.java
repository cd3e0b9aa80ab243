/*
 * Checks each action of a video's options dialog through the real launch screen: delete, rename,
 * refusal of an empty name, the three audio tools, and the toast on failure. Each test lists two
 * empty video files and works on row 1. openDialogOfSecondRow starts a fresh activity and taps
 * that row's iv_se button.
 */
package com.beldarex.three.ui.mime.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vab.edit.ui.mime.blend.BlendActivity;
import com.vab.edit.ui.mime.cropping.CroppingActivity;
import com.vab.edit.ui.mime.splicing.SplicingActivity;
import com.vab.edit.utils.FileUtils;
import com.vab.edit.widget.dialog.VideoMoreDialog;
import com.yue.happyyyjjcsjs.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import static com.beldarex.three.ui.mime.main.MainActivityTest.recycler;
import static com.beldarex.three.ui.mime.main.MainActivityTest.title;
import static com.beldarex.three.ui.mime.main.MainActivityTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets both rows be laid out, so their holders can be found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VideoOptionsDialogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File newer;
    private File older;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Same synchronous io setup as MainActivityTest.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        FakeMediaStore.install();
        newer = video(folder, "newer.mp4", 2_000_000);
        // older has the earlier time, so with newest first it lands in row 1, the row every test
        // acts on.
        older = video(folder, "older.mp4", 1_000_000);
        FakeMediaStore.add(older, 5000);
        FakeMediaStore.add(newer, 5000);
    }

    /** Starts the app and opens the options dialog of the second row. */
    private Dialog openDialogOfSecondRow() {
        activity = FakeMediaStore.startPermitted().get();
        // iv_se is the row view that the adapter routes to its button click listener.
        recycler(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_se).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VideoMoreDialog);
        return dialog;
    }

    private void rename(String name) {
        openDialogOfSecondRow().findViewById(R.id.tv_rename).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(name);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets posted work, such as the list refresh, run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteRemovesThatFileAndRowOnly() {
        openDialogOfSecondRow().findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the tapped row's file is deleted, and newer moves up to become the only row.
        assertFalse(older.exists());
        assertTrue(newer.exists());
        RecyclerView recycler = recycler(activity);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("newer", title(recycler, 0));
    }

    @Test
    public void renameKeepsFolderAndExtension() {
        rename("holiday");

        // Expected in the same folder, with the new base name and the old .mp4 extension.
        File renamed = new File(folder.getRoot(), "holiday.mp4");
        assertTrue(renamed.exists());
        assertFalse(older.exists());
        // Row 1 must now show the new name.
        assertTrue(title(recycler(activity), 1).startsWith("holiday"));
    }

    @Test
    public void emptyNameIsRefused() {
        rename("");

        // The empty-name toast is shown, and both the file and its row stay as they were.
        assertEquals(activity.getString(R.string.toast_name_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(older.exists());
        assertEquals("older", title(recycler(activity), 1));
    }

    @Test
    public void toolChoiceExtractsMonoWavAndOpensItsScreen() throws Exception {
        // Needs an ffmpeg executable on the path. It writes a real 3-second clip with a test
        // picture and a sine tone over older, so extraction has audio to read.
        Process make = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=d=3:s=64x48:r=10",
                "-f", "lavfi", "-i", "sine=d=3", "-shortest", older.getAbsolutePath()).redirectErrorStream(true).start();
        make.getInputStream().readAllBytes();
        assertEquals(0, make.waitFor());
        // Writing the clip changed the file's modification time; resetting it keeps older in row
        // 1.
        older.setLastModified(1_000_000);

        int[] tools = {R.id.tv_cropping, R.id.tv_splicing, R.id.tv_blend};
        Class<?>[] screens = {CroppingActivity.class, SplicingActivity.class, BlendActivity.class};
        for (int i = 0; i < tools.length; i++) {
            // Each round starts a fresh activity and opens a fresh dialog.
            openDialogOfSecondRow().findViewById(tools[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            File wav = new File(started.getStringExtra("path"));
            // The extracted file is expected in the app's save folder.
            assertEquals(FileUtils.getSavePath(activity), wav.getParent());
            assertTrue(wav.getName().endsWith(".wav"));
            byte[] bytes = Files.readAllBytes(wav.toPath());
            // These are the standard WAV header offsets, read little-endian: 20 is the format, 22
            // the channels, 24 the sample rate and 34 the bits per sample. The expected file is
            // 16-bit mono at 16000 Hz.
            assertEquals("RIFF", new String(bytes, 0, 4, StandardCharsets.US_ASCII));
            ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            assertEquals(1, header.getShort(20)); // PCM
            assertEquals(1, header.getShort(22)); // mono
            assertEquals(16000, header.getInt(24));
            assertEquals(16, header.getShort(34));

            // The tool screen must show the name of the file in its path extra.
            TextView name = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get().findViewById(R.id.tv_name);
            assertEquals(wav.getName(), name.getText().toString());
        }
    }

    @Test
    public void unreadableVideoShowsToastAndOpensNothing() {
        // Row 1 is still an empty file, so extraction must fail.
        openDialogOfSecondRow().findViewById(R.id.tv_cropping).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.toast_warn_error_save_03), ShadowToast.getTextOfLatestToast());
        // A failure must not start any tool screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
