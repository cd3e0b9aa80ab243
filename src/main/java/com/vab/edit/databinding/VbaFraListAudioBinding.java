/*
 * Holds the views of the audio list layout, found once by id in the static bind(View).
 * BaseFragment looks up exactly that method by reflection to build a fragment's binding.
 */
package com.vab.edit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yue.happyyyjjcsjs.R;

/**
 * Binding of layout vba_fra_list_audio, written as a generated one would be.
 */
public final class VbaFraListAudioBinding {

    private final View rootView;
    public final RecyclerView recycler;
    public final TextView tvWarn;

    private VbaFraListAudioBinding(View rootView, RecyclerView recycler, TextView tvWarn) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.tvWarn = tvWarn;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * A field is null when the layout has no view with that id; nothing checks for this.
     */
    public static VbaFraListAudioBinding bind(View rootView) {
        return new VbaFraListAudioBinding(rootView, rootView.findViewById(R.id.recycler), rootView.findViewById(R.id.tvWarn));
    }
}
