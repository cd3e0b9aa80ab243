package com.vab.edit.ui.mime.cropping;

import com.vab.edit.ui.mime.BaseAudioActivity;

/**
 * The audio cropping screen, opened with the extracted audio.
 */
public class CroppingActivity extends BaseAudioActivity {
}
