/*
 * Presenter base that plays either a local video file or a list of recorded clips, always in
 * window 0. dispatchBundleData reads device flags from the bundle, copies the clip list out of the
 * shared WeakDataHolder and posts a delayed playOnlineRecord; setFilePath instead picks mp4 or dav
 * from the file extension and posts playFile. The videoType field records which of the two paths
 * is active, and refreshWindowTime acts only for clip-list playback. playPrevious and playNext
 * move selectCameraIndex and replay, and uninit clears the shared clip list.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.company.NetSDK.NET_TIME;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.base.PBPlayRequest;
import com.mm.android.chb.playmodule.helper.CameraPlayResult;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlayHelper.PlayMode;
import com.mm.android.chb.playmodule.helper.PlayHelper.VideoType;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.model.DeviceSettingModel;
import com.mm.android.chb.playmodule.mvp.model.PlayModel2;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import com.mm.android.chb.playmodule.mvp.presenter.PlaybackContract;
import app.playback.contract.RecordView;

import cell.RecordCell;

/**
 * Description: 本地回放和列表回放基类
 */
public abstract class FilePlayPresenter2<T extends RecordView, M extends PlayModel2> extends BasePlaybackPresenter<T, M> implements PlaybackContract {

    /**
     * Clips for online playback; null until dispatchBundleData runs with a non-null bundle, then a
     * fresh list on each call.
     */
    private List<RecordFileInfoV1> recordInfos;
    protected String filePath = "";
    /**
     * Holds a VideoType ordinal: mp4 by default, online_dav once bundle data arrives, or mp4/dav
     * once a file path is set.
     */
    protected int videoType = VideoType.mp4.ordinal();
    /**
     * Returned by isDeviceSpecialType for every window index.
     */
    private boolean northAmerica;
    private PBRecordType recordType2;
    private int channelId;
    private int playbackType;
    private boolean isPaas;
    /**
     * Index into recordInfos of the clip being played; playOnlineRecord uses it both to pick the
     * clip and to set the view's previous/next modes.
     */
    private int selectCameraIndex = 0;

    public FilePlayPresenter2(T view) {
        super(view);
        setPlayMode(PlayMode.file);
        // Replaces the model after the superclass constructor has run.
        model = new DeviceSettingModel();
    }

    @Override
    public boolean isDeviceSpecialType(int windowIndex) {
        return northAmerica;
    }

    public void setSeekStatus(boolean status) {
        // Writes the seek flag under "status_seek" on window 0 only.
        playManager.setWindowParam(0, "status_seek", status);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        // The superclass still sees a null bundle, while the fields here keep their defaults.
        if (bundle==null){
            return;
        }
        northAmerica = bundle.getBoolean("is_northAmerica_device");
        isPaas = bundle.getBoolean("is_paas");
        // Falls back to -1 when the key is absent; this is the only channel id placed in the
        // playback request.
        channelId = bundle.getInt("channelId", -1);
        selectCameraIndex = bundle.getInt("pos");
        playbackType = bundle.getInt("playbackType");
        recordType2 = (PBRecordType) bundle.getSerializable("type");
        boolean hideFisheye = bundle.getBoolean("hide_fisheye", false);
        // The holder's entries are added to a new list, so later changes to this list leave the
        // holder's list as it is.
        recordInfos = new ArrayList<>();
        List<RecordFileInfoV1> infos = (List<RecordFileInfoV1>) WeakDataHolder.getInstance().getData("PLAYBACK_RECORD_INFOS_PLAY");
        if (infos != null) {
            recordInfos.addAll(infos);
        }
        videoType = VideoType.online_dav.ordinal();
        // The delayed playOnlineRecord runs after sLastActionTime; with no clips it returns
        // without playing.
        if (recordInfos != null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playOnlineRecord();
                }
            }, BasePlayPresenter.sLastActionTime);
        }

        if (hideFisheye) {
            mView.get().hideFisheye();
        }
        //初始化播放倍速
        mView.get().setPlaySpeed(0);
    }

    /**
     * 设置回放路径
     *
     * @param filePath
     */
    public void setFilePath(String filePath) {
        // Example: "/a/clip.mp4" selects mp4, "/a/clip.dav" or any other ending selects dav; a
        // null or empty path is stored but nothing is posted.
        this.filePath = filePath;
        if (!TextUtils.isEmpty(this.filePath)) {
            if (this.filePath.endsWith(".mp4")) {
                videoType = VideoType.mp4.ordinal();
            } else {
                videoType = VideoType.dav.ordinal();
            }
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playFile();
                }
            }, BasePlayPresenter.sLastActionTime);
        }
    }

    public int getVideoType() {
        return videoType;
    }

    public String getFileName() {
        if (!TextUtils.isEmpty(this.filePath)) {
            // Example: "/x/y/clip01.mp4" gives "clip01", the text between the last "/" and the
            // last ".".
            String fileName = this.filePath.substring(this.filePath.lastIndexOf("/") + 1, this.filePath.lastIndexOf("."));
            return fileName;
        }
        return "";
    }

    public boolean isPaas() {
        return isPaas;
    }

    public void playFile() {
        // Motion mode is off for local files and on for clip-list playback.
        mView.get().setMotionMode(false);
        CameraPlayResult cameraPlayResult = PlayHelper.createFilePlayParams(filePath, videoType);
        startPlay(0, cameraPlayResult);
    }

    public void playPrevious() {
        selectCameraIndex--;
        playOnlineRecord();
    }

    public void playNext() {
        selectCameraIndex++;
        playOnlineRecord();
    }

    public void playOnlineRecord() {
        if (recordInfos == null || recordInfos.size() == 0) {
            return;
        }
        // This call can leave the window playing if it started less than one second ago.
        stopWindowPlayback(0);
        mView.get().setMotionMode(true);
        // Alarm mode marks that a previous clip exists and event mode that a next one exists; with
        // 3 clips, index 0 gives false/true and index 2 gives true/false.
        mView.get().setAlarmMode(this.selectCameraIndex > 0);
        mView.get().setEventMode(this.selectCameraIndex < (recordInfos.size() - 1));
        NET_TIME beginTime = recordInfos.get(selectCameraIndex).starttime;
        NET_TIME endTime = recordInfos.get(selectCameraIndex).endtime;
        // Swaps the times so that begin is never after end.
        if (TimeUtils.compareNetTime(beginTime, endTime) > 0) {
            NET_TIME time = endTime;
            endTime = beginTime;
            beginTime = time;
        }
        List<Integer> cameraIds = new ArrayList<>();
        cameraIds.add(channelId);
        // Seconds are narrowed to int for the request and for onFileTime.
        int startSec = (int) TimeUtils.NetTimeToSecode(beginTime);
        int endSec = (int) TimeUtils.NetTimeToSecode(endTime);
        RecordFileInfoV1 fileinfo = this.recordInfos.get(selectCameraIndex);
        String fileName = "";
        // The file name stays empty when the clip has none.
        if (fileinfo.filename != null) {
            fileName = String.valueOf(fileinfo.filename);
        }
        List<RecordFileInfoV1> list = new ArrayList<>();
        list.add(fileinfo);
        PBPlayRequest request = new PBPlayRequest();
        request.context = context;
        request.winIndex = 0;
        request.channelIds = cameraIds;
        request.startTime = startSec;
        request.endTime = endSec;
        request.fileName = fileName;
        request.recordFileType = fileinfo.nRecordFileType;
        request.playbackType = playbackType;
        request.extra = "";
        request.flag = 0;
        request.recordFiles = list;
        CameraPlayResult cameraPlayResult = PlayHelper.getPBPlayParamsAuto(request);

        // Stored as window 0's "winCell" parameter, carrying the begin time and the single
        // selected clip.
        RecordCell recordCell = new RecordCell();
        recordCell.setStartTime(TimeUtils.NetTimeToDataEXComplete(beginTime));
        recordCell.setRecordFiles(list);

        LogUtil.d("FilePlayFragment", "playOnline --starttime:" + TimeUtils.NetTimeToSecode(list.get(0).starttime) + "--" + beginTime.toString());
        playManager.setWindowParam(0, "winCell", recordCell);
        // When no play parameters are built, nothing starts, but the view still receives the
        // clip's time range.
        if (cameraPlayResult != null) {
            playManager.setPlayParams(cameraPlayResult.getPlayParams());
            playManager.setCamera(0, cameraPlayResult.getCameras().get(0));
            startPlay(0, cameraPlayResult);
        }
        mView.get().onFileTime(0, startSec, endSec);
    }

    public void refreshWindowTime() {
        // Applies only to clip-list playback, not to local mp4/dav files.
        if (videoType != VideoType.online_dav.ordinal()) {
            return;
        }
        // Guards the index, which playPrevious and playNext can move outside the list.
        if (recordInfos != null && recordInfos.size() > selectCameraIndex && selectCameraIndex >= 0) {
            NET_TIME netBeginTime = recordInfos.get(selectCameraIndex).starttime;
            int beginSec = (int) TimeUtils.NetTimeToSecode(netBeginTime);
            int windowIndex = playManager.getSelectedWinIndex();
            // Uses the currently selected window, not the fixed window 0 that playback starts in.
            WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getWindow(windowIndex));
            if (windowInfo != null) {
                applyBeginTime(windowInfo, windowIndex, beginSec);
            }
        }
    }

    public void stopWindowPlayback(int windowIndex) {
        if (!playManager.isWindowPlaying(windowIndex)) {
            return;
        }
        // 开始播放不足1秒时不停止
        if (playManager.getWindowParam(windowIndex, "startTime") != null) {
            // Compared against currentTimeMillis, so it is read as epoch milliseconds; started at
            // 1000 and checked at 1800 gives 800, so the stop is skipped.
            long startTime = (long) playManager.getWindowParam(windowIndex, "startTime");
            if (System.currentTimeMillis() - startTime < 1000) {
                return;
            }
        }
        playManager.stopWindow(windowIndex);
        // Status 2001 is reported only when the window was actually stopped.
        onRecordStatusChanged(2001);
    }

    @Override
    public void uninit() {
        super.uninit();
        // Runs after the superclass cleanup, so the clip list is not handed to the next presenter.
        WeakDataHolder.getInstance().clearData("PLAYBACK_RECORD_INFOS_PLAY");
    }

}
