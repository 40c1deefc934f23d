/*
 * Plays either a local video file or a list of recordings read from a device, always in window 0.
 * setFilePath chooses mp4 or dav from the file suffix and schedules playFile. dispatchBundleData
 * instead loads the list shared through WeakDataHolder under "PLAYBACK_RECORD_INFOS_PLAY",
 * switches to online_dav mode and schedules playOnlineRecord at the bundle's "pos". previousRecord
 * and nextRecord move that position and replay, and playOnlineRecord tells the view whether a
 * previous or next entry exists. uninit clears the shared list.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.base.PlayRecordQuery;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.model.PlaybackModel;
import com.mm.android.chb.playmodule.mvp.model.PlaybackRecordModel;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import xi.PlaybackSegment;
import play.ui.RecordStateView;

public abstract class FilePlayPresenter<T extends RecordStateView, M extends PlaybackModel> extends BasePlaybackPresenter<T, M> {
    protected String filePath = "";

    /**
     * Stores the ordinal of PlayHelper.VideoType, not the enum; dispatchBundleData sets it to
     * online_dav, and setFilePath sets it to mp4 or dav.
     */
    protected int videoType = PlayHelper.VideoType.mp4.ordinal();
    private List<RecordFileInfoV1> recordFiles;
    private boolean isNorthAmerica;
    private boolean isPaas;
    private int channelId;
    private int playbackType;
    private PBRecordType recordType2;
    /**
     * Index into recordFiles. playOnlineRecord calls get(position), so callers of previousRecord
     * and nextRecord must keep it within 0..size-1.
     */
    private int position = 0;

    public FilePlayPresenter(T t) {
        super(t);
        setPlayMode(PlayHelper.PlayMode.file);
        model = (M) new PlaybackRecordModel();
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            isNorthAmerica = bundle.getBoolean("is_northAmerica_device");
            isPaas = bundle.getBoolean("is_paas");
            // A missing channel id is read as -1 and is passed as the only entry of the query's
            // channel list.
            channelId = bundle.getInt("channelId", -1);
            position = bundle.getInt("pos");
            playbackType = bundle.getInt("playbackType");
            recordType2 = (PBRecordType) bundle.getSerializable("type");
            boolean hide_fisheye = bundle.getBoolean("hide_fisheye", false);
            // A new list is built on every dispatch, so it is never null afterwards and the
            // delayed start below is always posted; with no shared data, playOnlineRecord simply
            // returns.
            recordFiles = new ArrayList();
            List data = (List) WeakDataHolder.getInstance().getData("PLAYBACK_RECORD_INFOS_PLAY");
            if (data != null) {
                recordFiles.addAll(data);
            }
            videoType = PlayHelper.VideoType.online_dav.ordinal();
            if (recordFiles != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playOnlineRecord();
                    }
                }, BasePresenter3.PLAY_DELAY);
            }
            if (hide_fisheye) {
                mView.get().onRecordCompleted();
            }
            // All playback in this presenter targets window 0.
            selectWindow(0);
        }
    }

    public void notifySeekStatus(boolean flag) {
        playManager.setWindowAttribute(0, "status_seek", Boolean.valueOf(flag));
    }

    @Override
    public boolean isNorthAmerica(int mode) {
        return isNorthAmerica;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        // With a null or empty path, the path is only stored, and videoType and playback are left
        // unchanged.
        if (!TextUtils.isEmpty(filePath)) {
            // The suffix test is case-insensitive: "a.MP4" is treated as mp4.
            videoType = (this.filePath.toLowerCase(Locale.ROOT).endsWith(".mp4") ? PlayHelper.VideoType.mp4 : PlayHelper.VideoType.dav).ordinal();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playFile();
                }
            }, BasePresenter3.PLAY_DELAY);
        }
    }

    public int getVideoType() {
        return videoType;
    }

    public String getFileName() {
        if (!TextUtils.isEmpty(filePath)) {
            // Strips the directory and the extension; for example, "/sd/rec/a.mp4" gives "a". The
            // path must contain a '.' after its last '/'.
            return filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
        }
        return "";
    }

    public boolean isPaas() {
        return isPaas;
    }

    /**
     * 播放录像
     */
    public void playFile() {
        // Seeking is turned off for local files, while playOnlineRecord turns it on for device
        // recordings.
        mView.get().setSeekEnabled(false);
        openWithPolicy(0, PlayHelper.buildFilePlayParams(filePath, videoType), true);
    }

    /**
     * 播放上一个录像
     */
    public void previousRecord() {
        // Moves to the earlier entry and replays it; nextRecord works the same way in the other
        // direction.
        position = position - 1;
        playOnlineRecord();
    }

    /**
     * 播放下一个录像
     */
    public void nextRecord() {
        position = position + 1;
        playOnlineRecord();
    }

    /**
     * 播放在线录像
     */
    public void playOnlineRecord() {
        if (recordFiles == null || recordFiles.size() == 0) return;
        // Stops the current stream first; stopWindow skips the stop if the window started less
        // than a second ago.
        stopWindow(0);
        mView.get().setSeekEnabled(true);
        // Previous is possible when position > 0, and next when position < size-1; for example,
        // with 3 files at position 2, only previous is enabled.
        mView.get().setPlaybackReady(position > 0);
        mView.get().setRecordReady(position < (recordFiles.size() - 1));
        NET_TIME starttime = recordFiles.get(position).starttime;
        NET_TIME endtime = recordFiles.get(position).endtime;
        // Swaps the bounds so that start is never after end; for example, 10:05..10:00 becomes
        // 10:00..10:05.
        if (TimeUtils.compareNetTime(starttime, endtime) > 0) {
            NET_TIME tempTime = starttime;
            starttime = endtime;
            endtime = tempTime;
        }
        List<Integer> list = new ArrayList();
        list.add(channelId);
        // Both locals hold times in seconds: type is the start time and recordType is the end
        // time. They feed the query fields named below and onFileTime.
        int type = (int) TimeUtils.NetTimeToSecode(starttime);
        int recordType = (int) TimeUtils.NetTimeToSecode(endtime);
        NET_RECORDFILE_INFO recordFileInfo = recordFiles.get(position);
        char[] szFilePath = recordFileInfo.filename;
        String filePath = "";
        if (szFilePath != null) {
            filePath = String.valueOf(szFilePath);
        }
        List infos = new ArrayList();
        infos.add(recordFileInfo);
        // The query fields are filled as shown. pageIndex carries the file's record-file type,
        // pageSize carries the bundle's playbackType, and getDefaultPBPlayParams turns the query
        // into a snapshot.
        PlayRecordQuery playRecordQuery = new PlayRecordQuery();
        playRecordQuery.context = context;
        playRecordQuery.channel = 0;
        playRecordQuery.channelNums = list;
        playRecordQuery.streamType = type;
        playRecordQuery.recordType = recordType;
        playRecordQuery.label = filePath;
        playRecordQuery.pageIndex = recordFileInfo.nRecordFileType;
        playRecordQuery.pageSize = playbackType;
        playRecordQuery.keyword = "";
        playRecordQuery.totalCount = 0;
        playRecordQuery.recordFiles = infos;
        PlaySnapshot snapShot = PlayHelper.getDefaultPBPlayParams(playRecordQuery);
        PlaybackSegment pbSegment = new PlaybackSegment();
        pbSegment.setStartTime(TimeUtils.NetTimeToDataEXComplete(starttime));
        pbSegment.setFiles(infos);
        LogUtil.d("FilePlayFragment", "playOnline --starttime:" + TimeUtils.NetTimeToSecode(((RecordFileInfoV1) infos.get(0)).starttime) + "--" + starttime.toString());
        // Attaches the segment, with its start time and single file, to window 0 before the stream
        // is opened.
        playManager.setWindowAttribute(0, "winCell", pbSegment);
        // If no snapshot is built, nothing is opened, but the view still receives the start and
        // end seconds below.
        if (snapShot != null) {
            playManager.setExpandAttribute(snapShot.getExpandAttributes());
            Camera camera = snapShot.getCameras().get(0);
            playManager.setCamera(0, camera);
            openWithPolicy(0, snapShot, true);
        }
        mView.get().onFileTime(0, type, recordType);
    }

    /**
     * 刷新时间
     */
    public void refreshOnlineTime() {
        // Acts only in online_dav mode and with a position inside the list, and reapplies that
        // record's start second to the selected window.
        if (videoType == PlayHelper.VideoType.online_dav.ordinal()) {
            if (recordFiles != null && recordFiles.size() > position && position >= 0) {
                int type = (int) TimeUtils.NetTimeToSecode(recordFiles.get(position).starttime);
                int index = playManager.getSelectedWindow();
                WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));
                if (windowInfo != null) {
                    applyStartTime(windowInfo, index, type);
                }
            }
        }
    }

    public void stopWindow(int index) {
        if (playManager.isStreamPlayed(index)) {
            if (playManager.getWindowParam(index, "startTime") != null) {
                long startTime = (long) playManager.getWindowParam(index, "startTime");
                long deltaTime = System.currentTimeMillis() - startTime;
                // A stream started less than 1000 ms ago is left running; for example, a start 500
                // ms ago returns here without stopping.
                if (deltaTime < 1000) {
                    return;
                }
            }
            FilePlayPresenter.this.playManager.stopSingle(index);
            // After stopping, the window is reported as failed with code 2001.
            onPlayFailed(2001);
        }
    }

    @Override
    public void uninit() {
        super.uninit();
        // Drops the shared record list so that a later screen cannot reuse it.
        WeakDataHolder.getInstance().clearData("PLAYBACK_RECORD_INFOS_PLAY");
    }
}
