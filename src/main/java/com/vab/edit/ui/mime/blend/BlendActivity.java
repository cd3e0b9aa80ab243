package com.vab.edit.ui.mime.blend;

import com.vab.edit.ui.mime.BaseAudioActivity;

/**
 * The audio blend screen, opened with the extracted audio.
 */
public class BlendActivity extends BaseAudioActivity {
}
