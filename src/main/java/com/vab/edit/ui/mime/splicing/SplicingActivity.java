package com.vab.edit.ui.mime.splicing;

import com.vab.edit.ui.mime.BaseAudioActivity;

/**
 * The audio splicing screen, opened with the extracted audio.
 */
public class SplicingActivity extends BaseAudioActivity {
}
