/*
 * Builds the launch screen in this order: the presenter first, because the menu grid is filled
 * from its items, each as a centred label with its icon. Then the video list fragment goes into
 * the container, and storage read permission is requested if it is not granted yet. The
 * presenter's d() is called when the screen is destroyed.
 */
package com.beldarex.three.ui.mime.main;

import android.Manifest;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.beldarex.three.b.MenuItemEntity;
import com.beldarex.three.ui.mime.main.fra.AudioMenuPresenter;
import com.beldarex.three.ui.mime.main.fra.VideoTwoListFragment;
import com.viterbi.common.base.c_2;
import com.viterbi.common.f.q;
import com.yue.happyyyjjcsjs.R;

/**
 * The launcher: the audio tool menu above the device's video list.
 */
public class MainActivity extends FragmentActivity implements c_2 {

    private AudioMenuPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        presenter = new AudioMenuPresenter(this);
        GridLayout menu = findViewById(R.id.menu);
        for (MenuItemEntity item : presenter.getMenuItems()) {
            TextView entry = new TextView(this);
            entry.setGravity(Gravity.CENTER);
            entry.setText(item.getName());
            // The icon goes in the top slot, above the label.
            entry.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
            // Equal columns: width 0 with weight 1.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            menu.addView(entry, params);
        }
        // This runs only on first creation. After a recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, VideoTwoListFragment.newInstance())
                    .commit();
        }
        // The permission is asked for only while it is not granted, with request code 1.
        if (!q.e(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.d();
        super.onDestroy();
    }
}
