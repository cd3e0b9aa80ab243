/*
 * Plays one video. startActivity packs the location and title into an explicit intent under the
 * keys url and title, and onCreate reads them back, so both sides must use the same keys.
 */
package com.vab.edit.ui.mime.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.yue.happyyyjjcsjs.R;

/**
 * Plays the video at the extra "url".
 */
public class VideoShowActivity extends Activity {

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, VideoShowActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vba_activity_video_show);
        setTitle(getIntent().getStringExtra("title"));
        VideoView videoView = findViewById(R.id.video_view);
        // Gives the view play, pause and seek controls; playback then starts at once.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        videoView.start();
    }
}
