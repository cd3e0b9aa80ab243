/*
 * Checks the launch screen under Robolectric: the menu entries and permission request on a plain
 * start, which videos the list shows and in what order, the empty-list warning, and playback of a
 * tapped row. setUp makes io work synchronous and empties the fake media store. The helpers video,
 * recycler and title are also used by the dialog tests.
 */
package com.beldarex.three.ui.mime.main;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.three.b.MenuItemEntity;
import com.beldarex.three.ui.mime.main.fra.AudioMenuPresenter;
import com.beldarex.three.ui.mime.main.fra.VideoTwoListFragment;
import com.vab.edit.ui.mime.video.VideoShowActivity;
import com.yue.happyyyjjcsjs.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 2000dp height lets every row in these tests be laid out; findViewHolderForAdapterPosition
 * returns null for a row that is not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // The io work runs at once on the calling thread; its result still goes through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        FakeMediaStore.install();
    }

    /**
     * Makes an empty file with the given modification time, which the list is expected to sort by,
     * newest first.
     */
    static File video(TemporaryFolder folder, String name, long lastModified) throws Exception {
        File file = folder.newFile(name);
        file.setLastModified(lastModified);
        return file;
    }

    static RecyclerView recycler(MainActivity activity) {
        return activity.findViewById(R.id.recycler);
    }

    static String title(RecyclerView recycler, int position) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void startShowsMenuInOrderAndListAndAsksPermission() {
        // This is a plain start without a grant, so the permission request must be made.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        GridLayout menu = activity.findViewById(R.id.menu);
        List<MenuItemEntity> items = new AudioMenuPresenter(activity).getMenuItems();
        assertEquals(12, menu.getChildCount());
        for (int i = 0; i < 12; i++) {
            TextView entry = (TextView) menu.getChildAt(i);
            assertEquals(items.get(i).getName(), entry.getText().toString());
            // Index 1 of the compound drawables is the top one, where MainActivity puts the icon.
            assertEquals(items.get(i).getIcon(), shadowOf(entry.getCompoundDrawables()[1]).getCreatedFromResId());
        }
        // The first label is checked as fixed text, so the order itself is pinned, not only the
        // match with the presenter.
        assertEquals("音量调节", ((TextView) menu.getChildAt(0)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VideoTwoListFragment);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        controller.destroy();
    }

    @Test
    public void listKeepsExistingVideosOfTwoSecondsToOneHourNewestFirst() throws Exception {
        File oneHour = video(folder, "hour.mp4", 1_000_000);
        File older = video(folder, "older.mp4", 2_000_000);
        File twoSeconds = video(folder, "two.mp4", 3_000_000);
        File measured = video(folder, "measured.mp4", 4_000_000);
        // Rows are added out of date order so that the sort is really tested. measured (4M) is
        // newest among those kept, then two, older and hour. short, long and unmeasured are newer
        // still, but must be dropped.
        FakeMediaStore.add(older, 5000);
        FakeMediaStore.add(oneHour, 3_600_000);
        // A store duration of 0 is expected to make the app measure the file itself; the retriever
        // entry below reports 7000 ms.
        FakeMediaStore.add(measured, 0);
        FakeMediaStore.add(twoSeconds, 2000);
        FakeMediaStore.add(video(folder, "short.mp4", 5_000_000), 1999);
        FakeMediaStore.add(video(folder, "long.mp4", 5_000_000), 3_600_001);
        // Listed by the store but never created on disk, so it must be dropped.
        FakeMediaStore.add(new File(folder.getRoot(), "gone.mp4"), 5000);
        // The store says 0 and the retriever has no data for this file, so the duration stays 0
        // and the row is dropped.
        FakeMediaStore.add(video(folder, "unmeasured.mp4", 5_000_000), 0);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(measured.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "7000");

        MainActivity activity = FakeMediaStore.startPermitted().get();

        RecyclerView recycler = recycler(activity);
        // 2000 and 3_600_000 are both kept, so both bounds are inclusive; 1999 and 3_600_001 fall
        // just outside.
        assertEquals(4, recycler.getAdapter().getItemCount());
        String[] titles = {"measured", "two", "older", "hour"};
        // 7000 ms shows as 00:07. 3_600_000 ms is a full hour, so the format switches to H:mm:ss.
        String[] durations = {"00:07", "00:02", "00:05", "1:00:00"};
        for (int i = 0; i < 4; i++) {
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], title(recycler, i));
            assertEquals(durations[i], ((TextView) row.findViewById(R.id.tv_duration)).getText().toString());
        }
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvWarn).getVisibility());
        // The app must close the cursor it got from the store.
        assertTrue(FakeMediaStore.last.isClosed());
    }

    @Test
    public void nothingIsListedWithoutPermissionAndAnEmptyListWarns() throws Exception {
        FakeMediaStore.add(video(folder, "clip.mp4", 1000), 5000);
        // No permission is granted, so the row already in the store must not be listed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, recycler(controller.get()).getAdapter().getItemCount());

        // Empties the store, so the reload after resume finds nothing.
        FakeMediaStore.install();
        // Pause, grant, then resume mimics coming back from the permission prompt; the list is
        // expected to reload on resume.
        controller.pause();
        shadowOf(controller.get().getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        controller.resume();
        // The load result is delivered through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, recycler(controller.get()).getAdapter().getItemCount());
        // An empty list must show the warning text.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.tvWarn).getVisibility());
    }

    @Test
    public void rowTapPlaysThatVideo() throws Exception {
        File clip = video(folder, "clip.mp4", 1000);
        FakeMediaStore.add(clip, 5000);
        MainActivity activity = FakeMediaStore.startPermitted().get();

        recycler(activity).findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoShowActivity.class.getName(), started.getComponent().getClassName());
        // Starting the player with the captured intent checks that its extras really play the
        // tapped file.
        VideoShowActivity show = Robolectric.buildActivity(VideoShowActivity.class, started).setup().get();
        ShadowVideoView video = shadowOf((VideoView) show.findViewById(R.id.video_view));
        assertEquals(clip.getAbsolutePath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
