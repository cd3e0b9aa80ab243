/*
 * Lists the device's videos from MediaStore in a vertical RecyclerView and lets the user open,
 * delete, rename or send one to an editing screen. onResume reloads the list on an IO thread when
 * q.e returns true for READ_EXTERNAL_STORAGE, then refills the shared list and adapter on the main
 * thread. Tapping a row's iv_se button records that row's position and entity and opens
 * VideoMoreDialog with this fragment as its callback, and onDelete, onReanem and onVideoClick act
 * on the recorded row. Choosing crop, splice or blend first runs FFmpeg to write a mono 16 kHz WAV
 * copy of the video's audio, then opens the matching activity with that file.
 */
package com.beldarex.three.ui.mime.main.fra;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.beldarex.three.ui.adapter.VideoTwoListAdapder;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.vab.edit.databinding.VbaFraListAudioBinding;
import com.vab.edit.entitys.VideoListEntity;
import com.vab.edit.ui.mime.blend.BlendActivity;
import com.vab.edit.ui.mime.cropping.CroppingActivity;
import com.vab.edit.ui.mime.splicing.SplicingActivity;
import com.vab.edit.ui.mime.video.VideoShowActivity;
import com.vab.edit.utils.FileUtils;
import com.vab.edit.utils.VTBStringUtils;
import com.vab.edit.utils.VTBTimeUtils;
import com.vab.edit.widget.dialog.VideoOptionsDialog;
import com.vab.edit.widget.dialog.VideoMoreDialog;
import com.vab.edit.widget.view.GridSpacesItemDecoration;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.b_2;
import com.viterbi.common.f.e;
import com.viterbi.common.f.j;
import com.viterbi.common.f.l;
import com.viterbi.common.f.q;
import com.yue.happyyyjjcsjs.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoTwoListFragment extends BaseFragment<VbaFraListAudioBinding, b_2> implements VideoOptionsDialog.Callback {


    private VideoTwoListAdapder adapter;
    private List<VideoListEntity> list;
    /**
     * Position of the row whose iv_se button was last tapped; onDelete and onReanem both use it as
     * the index into list.
     */
    private int currentPosition;
    /**
     * Entity of that same row, set in showMoreDialog and updated in place by onReanem.
     */
    private VideoListEntity currentEntity;

    public static VideoTwoListFragment newInstance() {
        return new VideoTwoListFragment();
    }

    /**
     * Shows the loading dialog, converts on an IO thread, then hides the dialog and navigates on
     * the main thread.
     */
    private void getAudio(String type, String path) {
        showLoadingDialog();
        // executeSync blocks the IO thread until FFmpeg finishes, so the path emitted below is
        // only produced after the conversion has run.
        FFmpegHandler ffmpegHandler = new FFmpegHandler(null);
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // The output name adds the current time from VTBTimeUtils to a fixed
                        // prefix, so each extraction gets its own WAV file in the save folder.
                        String savePath = FileUtils.getSavePath(mContext) + File.separator + "音频提取_" + VTBTimeUtils.currentDateParserLong() + ".wav";
                        // pcm_s16le with -ac 1 and -ar 16000 produces 16-bit single-channel audio
                        // at 16000 samples per second; the final -f wav sets the container to WAV.
                        ffmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd("ffmpeg -i %s -acodec pcm_s16le -f s16le -ac 1 -ar 16000 -f wav %s", path, savePath), new OnHandleListener() {
                            @Override
                            public void onBegin() {

                            }

                            @Override
                            public void onProgress(int progress, int duration) {
                                e.b("--------------------", progress + "onProgress" + duration);
                            }

                            @Override
                            public void onMsg(@NonNull String msg) {

                            }

                            @Override
                            public void onEnd(int resultCode, @NonNull String resultMsg) {

                            }
                        });
                        // The path is emitted whatever FFmpeg's result code, so the existence
                        // check in accept is what decides success.
                        emitter.onNext(savePath);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        hideLoadingDialog();
                        // An empty path or a missing output file counts as failure and passes the
                        // toast_warn_error_save_03 string to j.c instead of navigating.
                        if (StringUtils.isEmpty(s) || !new File(s).exists()) {
                            j.c(getString(R.string.toast_warn_error_save_03));
                        } else {
                            VTBStringUtils.updateGallery(mContext, s);
                            Bundle bundle = new Bundle();
                            bundle.putString("path", s);
                            // The duration is measured on the new WAV file and stored in the
                            // bundle as the string that l.a returns.
                            bundle.putString("duration", l.a(VTBStringUtils.getLocalVideoDuration(s)));

                            // A type other than these three still leaves the file saved and the
                            // gallery updated, but opens no screen.
                            if (type.equals("type_cropping")) {
                                skipAct(CroppingActivity.class, bundle);
                            } else if (type.equals("type_splicing")) {
                                skipAct(SplicingActivity.class, bundle);
                            } else if (type.equals("type_blend")) {
                                skipAct(BlendActivity.class, bundle);
                            }
                        }
                    }
                });
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.vba_fra_list_audio;
    }


    /**
     * Queries every external video row with no filter or sort order; filtering and ordering happen
     * in memory below.
     */
    private void showList() {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<List<VideoListEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<VideoListEntity>> emitter) throws Exception {
                        List<VideoListEntity> videoList = new ArrayList<>();
                        try {
                            Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    null, null, null, null);
                            if (cursor != null) {
                                if (cursor.getCount() > 0) {
                                    if (cursor.moveToFirst()) {
                                        while (!cursor.isAfterLast()) {

                                            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                                            String url = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                                            // A zero DURATION column falls back to l.c(url). In
                                            // the window check below, a 1500 ms clip is dropped
                                            // because it is under 2000, and exactly 3,600,000 ms
                                            // (one hour) is kept.
                                            if (duration == 0) {
                                                duration = l.c(url);
                                            }


                                            // only videos from 2 seconds up to 1 hour
                                            if (duration >= 1000 * 2 && duration <= 1000 * 60 * 60) {

                                                // Size and file details are read only for rows that
                                                // pass the duration window.
                                                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));

                                                File file = new File(url);
                                                String title = file.getName();

                                                VideoListEntity videoListEntity = new VideoListEntity();
                                                videoListEntity.setLastModified(file.lastModified());
                                                videoListEntity.setUrl(url);
                                                videoListEntity.setTitle(l.d(title));
                                                videoListEntity.setDuration(l.a(duration));
                                                videoListEntity.setSize(size);

                                                // The entity is built first but kept only when the
                                                // path is an existing regular file, so MediaStore
                                                // rows whose file is gone are dropped.
                                                if (file.exists() && file.isFile()) {
                                                    videoList.add(videoListEntity);
                                                }
                                            }
                                            // Runs for every row, skipped ones included, so the
                                            // loop always advances and ends at isAfterLast.
                                            cursor.moveToNext();
                                        }
                                    }
                                }
                                cursor.close();
                            }
                        } catch (Exception e) {
                            // A query or column error is only printed; the rows gathered up to
                            // that point are still sorted and emitted.
                            e.printStackTrace();
                        }
                        // Sorts newest first: a larger lastModified returns -1. Collections.sort
                        // is stable, so equal timestamps keep their MediaStore order.
                        Collections.sort(videoList, new Comparator<VideoListEntity>() {
                            @Override
                            public int compare(VideoListEntity o1, VideoListEntity o2) {
                                if (o1.getLastModified() > o2.getLastModified()) {
                                    return -1;
                                } else if (o1.getLastModified() == o2.getLastModified()) {
                                    return 0;
                                } else {
                                    return 1;
                                }
                            }
                        });

                        //已经按时间排序
                        emitter.onNext(videoList);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VideoListEntity>>() {
                    @Override
                    public void accept(List<VideoListEntity> videoListEntities) throws Exception {
                        hideLoadingDialog();
                        // Clears and refills the list that initView passed to the adapter instead
                        // of replacing it, because onDelete indexes into this same object by
                        // position.
                        list.clear();
                        list.addAll(videoListEntities);

                        adapter.addAllAndClear(list);

                        // INVISIBLE hides the warning but keeps its layout space.
                        if (list.size() == 0) {
                            binding.tvWarn.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvWarn.setVisibility(View.INVISIBLE);
                        }

                    }
                }, new Consumer<Throwable>() {
                    // On error only the dialog is hidden; the previous list and adapter contents
                    // stay as they were.
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                        hideLoadingDialog();
                    }
                });
    }

    @Override
    public void bindEvent() {

        // A tap on the row itself opens VideoShowActivity with the video's url and an empty second
        // argument.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.b_2<VideoListEntity>() {
            @Override
            public void a(View itemView, int position, VideoListEntity videoListEntity) {
                VideoShowActivity.startActivity(mContext, videoListEntity.getUrl(), "");
            }
        });

        adapter.setButtonClickListener(new BaseRecylerAdapter.a_2<VideoListEntity>() {
            @Override
            public void a(View v, int pos, VideoListEntity itemData) {

                // Only the iv_se view reacts. Its position is saved first so the dialog callbacks
                // know which row to change.
                if (v.getId() == R.id.iv_se) {
                    currentPosition = pos;
                    showMoreDialog(itemData.getUrl(), itemData);

                }
            }
        });


    }

    @Override
    public void initView() {
        // The list must exist before the adapter is built, since the adapter is constructed with
        // it.
        list = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(layoutManager);
        // One column with 14 dp spacing, converted to pixels by SizeUtils; false is passed as the
        // third argument.
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(1, SizeUtils.dp2px(14), false));
        adapter = new VideoTwoListAdapder(mContext, list, R.layout.vba_item_video);
        binding.recycler.setAdapter(adapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from other screens; when
        // q.e returns false, nothing is reloaded and the old contents stay.
        if (q.e(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            showList();
        }
    }

    @Override
    public void onClickCallback(View v) {
    }


    /**
     * Stores the entity for onReanem; currentPosition was already set by the button listener.
     */
    private void showMoreDialog(String path, VideoListEntity videoListEntity) {
        currentEntity = videoListEntity;
        VideoMoreDialog more = new VideoMoreDialog(requireContext(), path, this);
        more.show();
    }

    @Override
    public void onDelete(String url) {
        // Removes by the stored position rather than by matching the url argument, then pushes the
        // whole list back to the adapter.
        list.remove(currentPosition);
        adapter.addAllAndClear(list);

    }

    @Override
    public void onReanem(String fileName, String rename) {
        // The entity's url becomes the new path and its title that path's file name; the gallery
        // is updated and only the row at currentPosition is redrawn.
        currentEntity.setUrl(rename);
        currentEntity.setTitle(new File(rename).getName());
        VTBStringUtils.updateGallery(requireContext(), rename);
        adapter.notifyItemChanged(currentPosition);
    }

    @Override
    public void onVideoClick(View v, String type, String path) {
        // All three editing types go through the same audio extraction; getAudio then picks the
        // screen from the type, and any other type does nothing here.
        if (type.equals("type_cropping")) {
            getAudio(type, path);
        } else if (type.equals("type_splicing")) {
            getAudio(type, path);
        } else if (type.equals("type_blend")) {
            getAudio(type, path);
        }
    }
}
