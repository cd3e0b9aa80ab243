package com.vab.edit.ui.mime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yue.happyyyjjcsjs.R;

import java.io.File;

/**
 * An audio tool screen: shows the name of the file at the extra "path" and the extra "duration".
 * Each tool is a subclass, titled by its label in the manifest.
 */
public abstract class BaseAudioActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vba_activity_audio);
        ((TextView) findViewById(R.id.tv_name)).setText(new File(getIntent().getStringExtra("path")).getName());
        ((TextView) findViewById(R.id.tv_duration)).setText(getIntent().getStringExtra("duration"));
    }
}
