/*
 * Binds one video row: title and duration text straight from the item, the byte size turned into a
 * readable size string, and the iv_se view wired through setButton to the adapter's button click
 * listener.
 */
package com.beldarex.three.ui.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import com.vab.edit.entitys.VideoListEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.yue.happyyyjjcsjs.R;

import java.util.List;

/**
 * Rows of videos: title, duration, size and the iv_se button.
 */
public class VideoTwoListAdapder extends BaseRecylerAdapter<VideoListEntity> {

    public VideoTwoListAdapder(Context context, List<VideoListEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * This runs on every bind, so setButton replaces the iv_se listener each time. The listener
     * reads the row's position when the view is tapped, not when the row is bound.
     */
    @Override
    protected void onBind(ViewHolder holder, int position, VideoListEntity item) {
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_duration)).setText(item.getDuration());
        ((TextView) holder.itemView.findViewById(R.id.tv_size)).setText(Formatter.formatFileSize(context, item.getSize()));
        setButton(holder, R.id.iv_se);
    }
}
