/*
 * Drives playback in window 0, either of a local file or of one entry from a list of record files.
 * dispatchBundleData reads device flags, channel, start position and record type from the bundle
 * and copies the record list out of WeakDataHolder. It then schedules playRecordFile after
 * BasePlayPresenter.lastActionTime. setFilePath schedules playFile after the same delay.
 * playRecordFile stops window 0, builds PlayParams for the record at position, and loads the
 * resulting snapshot and playback state into playManager. playPrevious and playNext move position
 * before replaying, and uninit clears the shared holder entry.
 */
package com.mm.android.playmodule.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.company.NetSDK.NET_TIME;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.care.common.utils.WeakDataHolder;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.playmodule.base.PlayParams;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.PlayWindowSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.data.store.CachedDataStore;
import app.playback.ui.PlayFrameView;
import playback2.PlaybackState;

public abstract class FilePlaybackPresenter<T extends PlayFrameView, M> extends BasePlaybackPresenter<T, CachedDataStore> {

    protected String filePath = "";
    /**
     * Starts as mp4; dispatchBundleData switches it to online_dav, and setFilePath picks mp4 or
     * dav from the path suffix.
     */
    protected int videoType = PlayHelper.VideoType.mp4.ordinal();
    /**
     * Index into recordFileInfos; playRecordFile uses it without a range check, so callers must
     * keep it within 0 to size - 1.
     */
    private int position = 0;
    private List<RecordFileInfoV1> recordFileInfos;
    private int channelId;
    private boolean isNorthAmericaDevice;
    private boolean isPaas;
    private int playbackType;
    private PBRecordType recordType;

    public FilePlaybackPresenter(T view) {
        super(view);
        setPlayMode(PlayHelper.PlayMode.file);
        model = new CachedDataStore();
    }

    @Override
    public boolean isSpecialDevice(int windowIndex) {
        return isNorthAmericaDevice;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            isNorthAmericaDevice = bundle.getBoolean("is_northAmerica_device");
            isPaas = bundle.getBoolean("is_paas");
            // A missing channelId yields -1; a missing "pos" yields 0, the first record.
            channelId = bundle.getInt("channelId", -1);
            position = bundle.getInt("pos");
            playbackType = bundle.getInt("playbackType");
            recordType = (PBRecordType) bundle.getSerializable("type");
            boolean hideFisheye = bundle.getBoolean("hide_fisheye", false);

            // A fresh list is filled from the holder on each dispatch, so clearing the holder
            // later does not empty this presenter's list.
            recordFileInfos = new ArrayList();
            List<RecordFileInfoV1> recordFileInfoV1s = (List<RecordFileInfoV1>) WeakDataHolder.getInstance().getData("PLAYBACK_RECORD_INFOS_PLAY");
            if (recordFileInfoV1s != null) {
                recordFileInfos.addAll(recordFileInfoV1s);
            }
            videoType = PlayHelper.VideoType.online_dav.ordinal();
            if (recordFileInfos != null) {
                // Delay is BasePlayPresenter.lastActionTime milliseconds. playRecordFile returns
                // early on an empty list.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playRecordFile();
                    }
                }, BasePlayPresenter.lastActionTime);
            }

            if (hideFisheye) {
                mView.get().refreshView();
            }

            // Window 0 is the only window this presenter drives, so it is announced to the view
            // right after the bundle is applied.
            mView.get().onWindowRecording(0);

        }
    }

    /**
     * Stored as a window flag on window 0 under "status_seek".
     */
    public void setSeekStatus(boolean seek) {
        playManager.addWindowFlag(0, "status_seek", Boolean.valueOf(seek));
    }

    public void setFilePath(String path) {
        this.filePath = path;
        if (!TextUtils.isEmpty(path)) {
            // Case-insensitive suffix check: "clip.MP4" is treated as mp4. An empty path only stores
            // the value and starts nothing.
            videoType = (filePath.toLowerCase(Locale.ROOT).endsWith(".mp4"))
                    ? PlayHelper.VideoType.mp4.ordinal()
                    : PlayHelper.VideoType.dav.ordinal();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playFile();
                }
            }, BasePlayPresenter.lastActionTime);

        }
    }

    public int getVideoType() {
        return videoType;
    }

    /**
     * Takes the text between the last "/" and the last "."; "/sdcard/a/clip.mp4" gives "clip",
     * while a path with no "." throws StringIndexOutOfBoundsException.
     */
    public String getFileName() {
        if (!TextUtils.isEmpty(filePath)) {
            return filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
        }
        return "";
    }

    public boolean isPaas() {
        return isPaas;
    }

    /**
     * Local files play with audio disabled, unlike record files, which enable it.
     */
    public void playFile() {
        mView.get().setAudioEnabled(false);
        setWindowCallback(0, PlayHelper.createFileParams(filePath, videoType));
    }

    @Override
    public void uninit() {
        super.uninit();
        WeakDataHolder.getInstance().clearData("PLAYBACK_RECORD_INFOS_PLAY");
    }

    public void playPrevious() {
        position--;
        playRecordFile();

    }

    public void playNext() {
        position++;
        playRecordFile();

    }

    public void playRecordFile() {
        if (null == recordFileInfos || recordFileInfos.size() == 0) {
            return;
        }
        // Any running window 0 playback is stopped first, subject to stopPlayback's one-second
        // guard.
        stopPlayback(0);

        mView.get().setAudioEnabled(true);

        // The view gets position > 0 and position < size - 1; with 3 records and position 2 these
        // are true and false, marking no later record.
        mView.get().setRecording(position > 0);
        mView.get().setToolbarVisible(position < (recordFileInfos.size() - 1));
        NET_TIME beginTime = recordFileInfos.get(position).starttime;
        NET_TIME endTime = recordFileInfos.get(position).endtime;
        // Start and end are swapped when the record's start is later, so the range sent on always
        // runs forward.
        if (TimeUtils.compareNetTime(beginTime, endTime) > 0) {
            beginTime = recordFileInfos.get(position).endtime;
            endTime = recordFileInfos.get(position).starttime;
        }
        List<Integer> chns = new ArrayList<>();
        chns.add(channelId);
        // NET_TIME values are turned into seconds and narrowed to int for PlayParams and
        // onFileTime.
        int beginTime2 = (int) TimeUtils.NetTimeToSecode(beginTime);
        int endTime2 = (int) TimeUtils.NetTimeToSecode(endTime);
        RecordFileInfoV1 recordFileInfo = recordFileInfos.get(position);
        String filename = "";
        if (recordFileInfo.filename != null) {
            filename = String.valueOf(recordFileInfo.filename);
        }
        // This local list holds only the selected record and shadows the field, so the play
        // request and PlaybackState see one file.
        List<RecordFileInfoV1> recordFileInfos = new ArrayList<>();
        recordFileInfos.add(recordFileInfo);

        PlayParams params;
        params = new PlayParams();
        params.context = context;
        params.windowIndex = 0;
        params.channelIds = chns;
        params.startTime = beginTime2;
        params.endTime = endTime2;
        params.fileId = filename;
        params.recordType = recordFileInfo.nRecordFileType;
        params.streamType = playbackType;
        params.vk = "";
        params.offsetTime = 0;
        params.recordFiles = recordFileInfos;

        final PlayWindowSnapshot windowSnapshot = PlayHelper.getPbPlayParamsFromTask(params);
        PlaybackState playbackState = new PlaybackState();
        playbackState.setDate(TimeUtils.NetTimeToDataEXComplete(beginTime));
        playbackState.setRecords(recordFileInfos);
        LogUtil.d("FilePlayFragment", "playOnline --starttime:" + TimeUtils.NetTimeToSecode(recordFileInfos.get(0).starttime) + "--" + beginTime.toString());

        // The playback state is attached to window 0 even when no snapshot comes back, although
        // only a non-null snapshot starts playback.
        playManager.addWindowFlag(0, "winCell", playbackState);
        if (windowSnapshot != null) {
            // Only the snapshot's first camera is attached, which matches the single-window
            // layout.
            playManager.addCameraToWindow(0, windowSnapshot.getCameras().get(0));
            playManager.addExtendAttributes(windowSnapshot.getWindowParams());
            setWindowCallback(0, windowSnapshot);
        }
        mView.get().onFileTime(0, beginTime2, endTime2);

    }

    /**
     * The file screen plays in one window; selecting it refreshes the view's controls.
     */
    @Override
    public void selectWindow(int index) {
        mView.get().onWindowSelected(index);
    }

    /**
     * Returns early when window 0 is not playing, so onRecordResult(2001) is sent only after an
     * actual stop.
     */
    public void stopPlayback(int windowIndex) {
        if (!playManager.isPlaying(windowIndex)) {
            return;
        }
        if (playManager.getWindowFlag(windowIndex, "startTime") != null) {
            long startTime = (Long) playManager.getWindowFlag(windowIndex, "startTime");
            // ignore stop requests within a second of starting
            if (System.currentTimeMillis() - startTime < 1000) {
                return;
            }
        }
        playManager.stopWindow(windowIndex);
        if (getWindowView(windowIndex) != null) {
            getWindowView(windowIndex).resetViews();
        }
        onRecordResult(2001);
    }


}
