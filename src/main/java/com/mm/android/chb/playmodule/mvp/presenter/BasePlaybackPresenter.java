/*
 * Abstract base for playback screens. It keeps a day range and a default record type, and stores
 * per-window state in the play manager's window params: the "framePlay" flag, the PlaybackSegment
 * under winCellKey, the "recordRequestCell" RecordSegment, and a PBExtandInfo under each request's
 * date/record-type key. It drives play, pause, frame stepping, speed and seek for the selected
 * window. A record lookup runs from restoreState or playRecordRange through fetchDeviceRecord and
 * dispatchRecord to dispatchRecordRequestNow. That step hands the request to the
 * RecordOperationDispatcher, and dispatchRecordInfo then stores a PBExtandInfo and calls the
 * subclass's playRecord. The dispatcher is built in bindWindow, so a window must be bound before
 * any record request is dispatched.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera;
import com.android.dhsdk.play.camera.PBCamera.DirectPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCameraParam;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.RecordFileInfo;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.company.NetSDK.NET_TIME;
import com.mm.android.chb.playmodule.base.PBExtandInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.dipatcher.RecordOperationDispatcher;
import com.mm.android.chb.playmodule.helper.LargeRecordManager;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlayPreferences;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.model.PlaybackModel;
import com.mm.android.chb.playphone.views.dialog.SpeedPickerDialog;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import playres.StringRes;

import xi.PlaybackSegment;
import xi.RecordFileEntry;
import xi.RecordSegment;
import app.playback2.RecordSearchState;

import play.ui.PlayPresenterExt;
import play.ui.PlaybackBaseView;

/**
 * T is the playback view reached through mView.get(), and M is the playback model; hasCloudRecord
 * and fetchDeviceRecord cast model to PlaybackModel for channel and device lookups.
 */
public abstract class BasePlaybackPresenter<T extends PlaybackBaseView, M extends PlaybackModel> extends
        BasePresenter3<T, M> implements PlayPresenterExt {
    /**
     * Start of the selected day, set by setDateRange or setDateAndType; getExtandInfo falls back
     * to it when a window has no stored info.
     */
    protected Date beginDate;
    /**
     * End of the same day, kept together with beginDate by both setters.
     */
    protected Date endDate;
    /**
     * Default record type for requests that carry none; dispatchRecordInfo overwrites it with the
     * default type -1 when the window is special.
     */
    protected PBRecordType recordType;
    /**
     * Created in bindWindow and used by dispatchRecordRequestNow, so it stays null until the first
     * window is bound.
     */
    RecordOperationDispatcher dispatcher;
    /**
     * Created lazily by getLargeRecordManager; stopLargeRecordManager and uninit check it for null
     * first.
     */
    private LargeRecordManager largeRecordManager;
    /**
     * Outer key is the winCellKey in force when the entry was written; the inner map ties a window
     * index to its (begin, end) search range.
     */
    protected final Map<String,Map<Integer, Pair<Date, Date>>> timeRangeCache = new HashMap<>();
    /**
     * Same two-level layout as timeRangeCache, holding record type codes per window.
     */
    protected final Map<String, Map<Integer, Integer>> recordTypeCache = new HashMap<>();
    /**
     * Window index to channel id, filled by restoreState for the single-window and gIds paths and
     * exposed as the live map by getChannelIdCache.
     */
    protected final Map<Integer, Integer> channelIdCache = new HashMap<>();

    /**
     * Index of the file picked by the last findRecordPosition call; both out-of-range cases reset
     * it to 0.
     */
    private int currentRecordIndex;
    /**
     * Window-param key of the window's PlaybackSegment and outer key of both caches;
     * queryOrPlayRecord skips the camera file-list setup when it equals "eventWinCell".
     */
    private String winCellKey = "winCell";
    /** The opening bundle's "is_northAmerica_device" (the flag is only ever handed on in bundles). */
    private boolean northAmerica;

    /**
     * Called last by dispatchRecordInfo with the resolved window index, the request start time and
     * the resolved record type.
     */
    protected abstract void playRecord(int winIndex, Date startTime, PBRecordType recordType, boolean isBackup, boolean isEncrypt);

    /**
     * Returns true when the subclass handled the seek itself; seekRecord then stops without
     * starting play or calling seekTo.
     */
    protected abstract boolean trySeekWithinRecord(int winIndex, long seekTime);

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        // A null bundle leaves the flag false, as does a missing key.
        northAmerica = data != null && data.getBoolean("is_northAmerica_device", false);
    }

    /** Whether the window's device is a North America one, as the screen's opening bundle says. */
    public boolean isNorthAmerica(int winIndex) {
        return northAmerica;
    }

    /**
     * The parent constructor must already have set context, since the default type's name is read
     * from string resources here.
     */
    public BasePlaybackPresenter(T view) {
        super(view);
        // Playback mode plus today's range and the default record type (code -1) form the starting
        // state that initDefaultDate can later replace.
        setPlayMode(PlayHelper.PlayMode.playback);
        setDateAndType(new Date(), new PBRecordType(context.getString(StringRes.default_record_type), -1));
    }

    /**
     * Leaves frame-step mode: continuous play resumes and the flag is cleared. It is a no-op when
     * the flag was never set or is false, so speed, seek and toggle paths can call it
     * unconditionally.
     */
    private void stopFramePlay(int winIndex) {
        if(playManager.getWindowParam(winIndex,"framePlay") == null){
            return;
        }
        if((Boolean)playManager.getWindowParam(winIndex,"framePlay")){
            playManager.playFrameContinuous(winIndex);
            playManager.putWindowParam(winIndex,"framePlay",false);
        }
    }

    /**
     * Skipped while loading. Otherwise it visits every position on the current page, e.g. page 1
     * with 4 cells covers positions 4 to 7.
     */
    @Override
    public void onPresenterResume() {
        if (super.isLoading()) {
            return;
        }
        super.setPausing(false);

        int currentPage = playManager.getCurrentPage();
        int maxWindowIndex = playManager.getPageCellNumber();
        int endPosition = (currentPage + 1) * maxWindowIndex;
        for (int position = currentPage * maxWindowIndex; position < endPosition; position++) {
            int winIndex = playManager.getWindowIndexByPosition(position);
            int playerStatus = playManager.getPlayerStatus(winIndex);
            // A window without a stored segment gets play message 8001; a paused window with data
            // is selected and resumed; windows in any other state are left alone.
            if(!hasRecordData(winIndex)){
                playManager.dispatchPlayMessage(winIndex, 8001);
            }else if (playerStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                selectWindow(winIndex);
                playManager.resumePlay(winIndex);
            }
        }

    }

    /**
     * Runs on the caller's thread. The dispatcher gets the request first, then the window's
     * PBExtandInfo takes the request's start time and its position value, which holds the record
     * type code here.
     */
    private void dispatchRecordRequestNow(RecordSearchState record) {
        dispatcher.handleRecordRequest(record);
        // When the window has no camera or no stored info, this is a fresh fallback object; the
        // update still reaches dispatchRecordInfo through record.setRecordType.
        PBExtandInfo date_recordtype_info = this.getExtandInfo(record.getWinIndex(), record.getDateRecordTypeKey());
        date_recordtype_info.setDate(record.getStartTime());
        date_recordtype_info.getPbRecordType().setRecordType(record.getPosition());
        record.setRecordType(date_recordtype_info.getPbRecordType());
        // Backup and encrypt flags are always false on this path.
        dispatchRecordInfo(record, false, false);
    }

    /**
     * Only asks the play manager to maximize the window, and does nothing when the manager is
     * absent.
     */
    public void releasePlayer(int winIndex) {
        if (null != playManager) {
            playManager.maximizeWindow(winIndex);
        }
    }

    public void refreshView() {
        mView.get().onPlaybackPaused();
    }


    /**
     * Collects every window's channel id as an int for the view; a null or empty window list
     * yields an empty list.
     */
    public void showChannelSelector(String type) {
        ArrayList<Integer> params = new ArrayList<>();
        List<WindowInfo> multiInfo = PlayHelper.toWindowInfoList(playManager.getAllWindowInfos());
        if (multiInfo != null && multiInfo.size() > 0) {
            for (WindowInfo windowInfo : multiInfo) {
                // Integer.parseInt throws NumberFormatException if a window's channel id is not
                // numeric.
                params.add(Integer.parseInt(windowInfo.getChannelId()));
            }
        }
        mView.get().onWindowsUpdated(params, type);
    }

    /**
     * 是否存在云录像通道
     *
     * @param winIndex 窗口索引值
     * @return boolean
     */
    public boolean hasCloudRecord(int winIndex) {
        // PlayConstants.DEFAULT_INDEX stands for the currently selected window, here and in the
        // other methods that check it.
        if (winIndex == PlayConstants.DEFAULT_INDEX) {
            winIndex = playManager.getSelectedWindowIndex();
        }
        if (!hasCamera(winIndex)) {//该窗口没有通道
            return false;
        }
        WindowInfo info = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(winIndex));
        // The window's channel id is reduced by 1000000 before the model lookup, the same offset
        // fetchDeviceRecord uses.
        ChannelEntity channel = ((PlaybackModel) model).getChannelEntity(Integer.parseInt(info.getChannelId())
                - 1000000);
        // Only a found channel whose cloud state is exactly 2 counts; a missing channel gives
        // false.
        if (channel != null && channel.getCloudState() == 2) {
            return true;
        }
        return false;
    }

    /**
     * True once a PlaybackSegment is stored under the current winCellKey, so changing the key can
     * make a loaded window look empty.
     */
    public boolean hasRecordData(int winIndex){
        return (PlaybackSegment) playManager.getWindowParam(winIndex,winCellKey)!=null;
    }

    /**
     * 是否支持按文件名播放
     */
    protected boolean supportsFilenamePlayback(WindowInfo windowInfo) {
        // False when the window has no device or the device has no cloud device; otherwise the
        // answer is the cloud device's "PlaybackByFilename" ability.
        Device device = PlayHelper.getWindowDevice(windowInfo);
        if (null != device && null != device.getCloudDevice()) {
            return device.getCloudDevice().hasAbility("PlaybackByFilename");
        }
        return false;
    }

    /**
     * Debounced at 200 ms. In frame mode it leaves frame stepping and starts play if stopped.
     * Playing or requesting pauses, paused resumes, and stopped starts play. The resulting status
     * is sent to onTimelineZoom.
     */
    public void togglePlay() {
        if (UIUtils.isFastDoubleClick(200)) {
            return;
        }
        int winIndex = playManager.getSelectedWindowIndex();
        int playStatus;
        boolean useFramePlay2 = false;
        if (!hasCamera(winIndex)) {
            LogUtil.d("pbopt", "playAction hasCamera false, winIndex: " + winIndex);
            return;
        }
        if(playManager.getWindowParam(winIndex,"framePlay")!=null){
            useFramePlay2 = (boolean)playManager.getWindowParam(winIndex,"framePlay");
        }
        int preStatus = playManager.getPlayerStatus(winIndex);
        // Default for any status not handled below, such as failed or seeking, so those are
        // reported to the view as stopped.
        playStatus = PlayHelper.PlayState.STATUS_STOPED.ordinal();
        LogUtil.d("pbopt", "preStatus: " + preStatus + ", playStatus: " + playStatus + ", isFrameMode: " + useFramePlay2);
        if(useFramePlay2){
            stopFramePlay(winIndex);
            // Frame mode always reports playing, even when the window was not stopped and play was
            // not called.
            playStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            if(preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()){
                play(winIndex);
            }
        }else if (preStatus == PlayHelper.PlayState.STATUS_PLAYING.ordinal() || preStatus == PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
            playStatus = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
            // A recording in progress is stopped before the stream is paused, and the view is told
            // that the stream reset and the player closed.
            if(playManager.isRecording(winIndex)) {
                stopRecording(winIndex);
            }
            playManager.pauseAsync(winIndex);
            mView.get().onStreamReset();
            mView.get().onPlayerClosed();
            super.setPausing(true);
        } else if (preStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            playManager.resumePlay(winIndex);
            playStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
        } else if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            play(winIndex);
            playStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
        }

        mView.get().onTimelineZoom(winIndex, playStatus);
    }

    /**
     * Acts only when the selected window has a camera and is not stopped, requesting, failed or
     * seeking. It steps one frame, sets the flag and resets speed to 1. The speed label is cleared
     * because frame stepping always runs at 1x, and the timeline is told the window is paused.
     */
    public void enterFrameMode() {
        int winIndex = playManager.getSelectedWindowIndex();
        if (hasCamera(winIndex) && (playManager.getPlayerStatus(winIndex) != PlayHelper.PlayState.STATUS_STOPED.ordinal())
                && playManager.getPlayerStatus(winIndex) != PlayHelper.PlayState.STATUS_REQUESTING.ordinal()
                && playManager.getPlayerStatus(winIndex) != PlayHelper.PlayState.STATUS_FAILED.ordinal()
                && playManager.getPlayerStatus(winIndex) != PlayHelper.PlayState.STATUS_SEEKING.ordinal()) {
            playManager.playNextFrame(winIndex);
            playManager.putWindowParam(winIndex,"framePlay",true);
            playManager.setPlaySpeed(winIndex, 1);
            SpeedPickerDialog.Companion.initSpeedItems();
            if(playManager.getCommonCustomView(winIndex)!=null) {
                playManager.getCommonCustomView(winIndex).setZoomLabel("");
                playManager.getCommonCustomView(winIndex).refreshTimeText();
            }
            int playStatus = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
            mView.get().onTimelineZoom(winIndex, playStatus);
        }
    }

    /**
     * 是否为本地设备
     */
    public boolean isLocalDevice(int winIndex) {
        // Only a window whose device type is exactly 1 counts; a missing window info or device
        // gives false.
        if (winIndex == PlayConstants.DEFAULT_INDEX) {
            winIndex = getSelectedIndex();
        }
        WindowInfo windowInfo = getWindowInfo(winIndex);
        if (windowInfo != null) {
            Device device = windowInfo.getDevice();
            if (device != null && device.getType() == 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isFramePlay(int winIndex) {
        // False when the flag was never set for the window.
        if (winIndex == PlayConstants.DEFAULT_INDEX) {
            winIndex = playManager.getSelectedWindowIndex();
        }
        if(playManager.getWindowParam(winIndex,"framePlay") == null){
            return false;
        }
        return (boolean)playManager.getWindowParam(winIndex,"framePlay");
    }

    /**
     * The inner map for the current winCellKey is created on first write, so each key keeps its
     * own ranges.
     */
    public void putRecordTimeRange(int winIndex, Date beginDate, Date endDate) {
        timeRangeCache.computeIfAbsent(winCellKey,BasePlaybackPresenter::newRangePutMap).put(winIndex, new Pair<>(beginDate, endDate));
    }

    /**
     * Raw-typed factory for computeIfAbsent; the key argument is unused.
     */
    private static Map newRangePutMap(String v){
        return new HashMap();
    }

    @Nullable
    public Pair<Date, Date> getTimeRange(int winIndex) {
        return timeRangeCache.computeIfAbsent(winCellKey,BasePlaybackPresenter::newRangeMap).get(winIndex);
    }

    private static Map<Integer, Pair<Date, Date>> newRangeMap(String v){
        return new HashMap<>();
    }

    public void putRecordType(int winIndex, int recordType) {
        recordTypeCache.computeIfAbsent(winCellKey,BasePlaybackPresenter::newChannelIdMap).put(winIndex, recordType);
    }

    private static Map newChannelIdMap(String v){
        return new HashMap();
    }

    /**
     * Returns -1 when no type was stored for the window under the current key.
     */
    public int getRecordType2(int winIndex) {
        Integer recordType = recordTypeCache.computeIfAbsent(winCellKey,BasePlaybackPresenter::newRecordTypeMap).get(winIndex);
        return recordType != null ? recordType : -1;
    }

    private static Map<Integer, Integer> newRecordTypeMap(String v){
        return new HashMap<>();
    }

    /**
     * Unlike setDateAndType, this leaves recordType untouched.
     */
    protected void setDateRange(Date date) {
        beginDate = TimeUtils.getBeginDate(date);// 传递参数day的时分秒为零的beginDate
        endDate = TimeUtils.getEndDate(date);// 传递参数day时分秒为23：59：59的endDate
    }

    protected void setDateAndType(Date date, PBRecordType pbRecordType) {
        beginDate = TimeUtils.getBeginDate(date);// 传递参数day的时分秒为零的beginDate
        endDate = TimeUtils.getEndDate(date);// 传递参数day时分秒为23：59：59的endDate
        recordType = pbRecordType;
    }

    /**
     * Times are compared in seconds, and the files are read in list order, which assumes ascending
     * start times. Example with files [100, 200] and [300, 400]: seek 150 gives file 0 at offset
     * 50, seek 200 gives file 0 at offset 100, and seek 250 gives file 1 at offset 0 with index 1.
     * A null or empty list returns null.
     */
    protected RecordFileEntry findRecordPosition(long seekTime, PlaybackSegment recordList) {
        if (recordList == null)
            return null;
        List<RecordFileInfoV1> fileList = recordList.getFiles();
        if (fileList == null || fileList.size() == 0) {
            return null;
        }
        // A seek before the first file starts plays the first file from its beginning.
        if (seekTime < TimeUtils.NetTimeToSecode(fileList.get(0).starttime)) {
            currentRecordIndex = 0;
            return new RecordFileEntry(fileList.get(0), 0, currentRecordIndex);
        }
        // A seek after the last file ends also falls back to the first file at offset 0, not the
        // last one.
        if (seekTime > TimeUtils.NetTimeToSecode(fileList.get(fileList.size() - 1).endtime)) {
            currentRecordIndex = 0;
            return new RecordFileEntry(fileList.get(0), 0, currentRecordIndex);
        }
        RecordFileInfoV1 recordInfo = null;
        RecordFileInfoV1 recordInfo0 = null;
        long offset = -1;
        for (int i = 0; i < fileList.size(); i++) {
            recordInfo = fileList.get(i);
            if (seekTime < TimeUtils.NetTimeToSecode(recordInfo.starttime)
                    || seekTime > TimeUtils.NetTimeToSecode(recordInfo.endtime)) {
                // A seek in the gap between file i and file i + 1 starts file i + 1 at offset 0; a
                // seek before file i is left for a later iteration.
                if (i < fileList.size() - 1) {
                    recordInfo0 = fileList.get(i + 1);
                    if (seekTime > TimeUtils.NetTimeToSecode(recordInfo.endtime)
                            && seekTime < TimeUtils.NetTimeToSecode(recordInfo0.starttime)) {
                        // 落在两段录像之间：从下一段的开头播放
                        offset = 0;
                        currentRecordIndex = i + 1;
                        return new RecordFileEntry(recordInfo0, offset, currentRecordIndex);
                    }
                }
            } else {
                currentRecordIndex = i;
                offset = seekTime - TimeUtils.NetTimeToSecode(recordInfo.starttime);
                return new RecordFileEntry(recordInfo, offset, currentRecordIndex);
            }
        }

        // Reached only when no file contains the seek time and no gap between neighbours matches.
        return null;
    }

    /**
     * 更改speed
     *
     * @param stepAdd 是否是加速
     */
    public void changeSpeedStep(boolean stepAdd) {

        int winIndex = playManager.getSelectedWindowIndex();
        stopFramePlay(winIndex);
        if (hasCamera(winIndex) && isPlaying() && playManager.getPlayerStatus(winIndex) != PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            float maxSpeed = 8;
            float minSpeed = 0.125f;
            float mStepSpeed = playManager.getPlaySpeed(winIndex);
            float temp = 0;
            if (stepAdd) {
                temp = mStepSpeed;
                temp *= 2;
                if (temp <= maxSpeed) {
                    mStepSpeed = temp;
                }
            } else {
                temp = mStepSpeed;
                temp /= 2;
                if (temp >= minSpeed) {
                    mStepSpeed = temp;
                }
            }
            playManager.setPlaySpeed(winIndex, mStepSpeed);
            // The label comes from the reciprocal: 0.25 gives 4, so "1/4X ". A speed of 4 gives
            // "4X ", and exactly 1 leaves the label empty.
            temp = 1 / mStepSpeed;
            String speedStr = "";
            if (temp > 1) {
                speedStr = "1/" + (int) temp + "X ";
            } else if (mStepSpeed > 1) {
                int speedI = (int) mStepSpeed;
                speedStr = speedI + "X ";
            }
            if(playManager.getCommonCustomView(winIndex)!=null) {
                playManager.getCommonCustomView(winIndex).setZoomLabel(speedStr);
            }
            // The second custom view of the window gets the same label, which setPlaySpeed does
            // not update.
            if(playManager.getCommonCustomViewAt(winIndex,1)!=null) {
                playManager.getCommonCustomViewAt(winIndex,1).setZoomLabel(speedStr);
            }
            mView.get().onTimelineZoom(winIndex, PlayHelper.PlayState.STATUS_PLAYING.ordinal());
            mView.get().onRecordListReady();
            // A paused window resumes so the new speed takes effect at once.
            if (playManager.getPlayerStatus(winIndex) == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                playManager.resumePlay(winIndex);
            }
        }
    }

    @Override
    protected void onPlayerReset() {

    }

    /**
     * 设置录像回放速度
     *
     * @param increment 是否是加速,相对于当前速度
     * @param speed     目标速度
     */
    public void setPlaySpeed(boolean increment, float speed) {
        // Unlike changeSpeedStep, this has no camera or play-state check. When increasing, only
        // the upper bound of 8 is checked; when decreasing, only the lower bound of 0.125. A
        // rejected target re-applies the current speed.
        int winIndex = playManager.getSelectedWindowIndex();
        stopFramePlay(winIndex);
        LogUtil.d("V1.99.830", "hasCamera(winIndex) = " + hasCamera(winIndex) + " , isPlaying() = " + isPlaying() + ", mPlayManager.getPlayerStatus(winIndex) = " + playManager.getPlayerStatus(winIndex));
        float maxSpeed = 8;
        float minSpeed = 0.125f;

        float mStepSpeed = playManager.getPlaySpeed(winIndex);
        if (increment) {//加速
            if (speed <= maxSpeed) {
                mStepSpeed = speed;
            }
        } else {
            if (speed >= minSpeed) {
                mStepSpeed = speed;
            }
        }
        playManager.setPlaySpeed(winIndex, mStepSpeed);

        LogUtil.d("V1.99.830", "setPlaySpeed finalSpeed = " + mStepSpeed + " >> get = " + playManager.getPlaySpeed(winIndex));

        // Same label rule as changeSpeedStep: 0.5 becomes "1/2X ", 2 becomes "2X ", 1 becomes
        // empty.
        float temp = 1 / mStepSpeed;
        String speedStr = "";
        if (temp > 1) {
            speedStr = "1/" + (int) temp + "X ";
        } else if (mStepSpeed > 1) {
            int speedI = (int) mStepSpeed;
            speedStr = speedI + "X ";
        }
        if(playManager.getCommonCustomView(winIndex)!=null) {
            playManager.getCommonCustomView(winIndex).setZoomLabel(speedStr);
        }

        mView.get().onTimelineZoom(winIndex, PlayHelper.PlayState.STATUS_PLAYING.ordinal());
        mView.get().onRecordListReady();

        if (playManager.getPlayerStatus(winIndex) == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            playManager.resumePlay(winIndex);
        }
    }

    /**
     * Calls the view's onSearchStart only when the selected window has a camera, is playing, and
     * its player is not stopped.
     */
    public void refreshPlayingView() {
        int winIndex = playManager.getSelectedWindowIndex();
        if (hasCamera(winIndex) && isPlaying() && playManager.getPlayerStatus(winIndex) != PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            mView.get().onSearchStart();
        }
    }

    public void stopLargeRecordManager() {
        if (largeRecordManager != null) {
            largeRecordManager.stopAllTasks();
        }
    }

    /**
     * Switching the key changes which segment hasRecordData, queryOrPlayRecord, seekRecord and
     * clearSeekTime see, and which inner cache maps are used.
     */
    public synchronized void setWinCellKey(@NonNull String winCellKey) {
        this.winCellKey = winCellKey;
    }

    /**
     * Expects a RecordSegment under "recordRequestCell", since it is dereferenced directly. Its
     * index becomes the sub index, its duration the position (the record-type slot), and its
     * encrypted flag fromDevice. Unlike requestRecordForWindow, no win cell key is copied.
     */
    @Override
    protected void requestRecordForCell(int winIndex){
        RecordSegment segment = (RecordSegment)playManager.getWindowParam(winIndex,"recordRequestCell");
        RecordSearchState record = new RecordSearchState();
        record.setWinIndex(winIndex);
        record.setSubIndex(segment.getIndex());
        record.setStartTime(segment.getStartTime());
        record.setEndTime(segment.getEndTime());
        record.setPosition(segment.getDuration());
        record.setFromDevice(segment.isEncrypted());
        // hasMore set to true makes dispatchRecord post the request to the UI thread rather than
        // run it inline.
        record.setHasMore(true);
        dispatchRecord(record);
    }

    /**
     * Selects the window first and does nothing when no request segment is stored; the segment's
     * name travels as the request's win cell key.
     */
    public void requestRecordForWindow(int winIndex){
        selectWindow(winIndex);
        RecordSegment segment = (RecordSegment)playManager.getWindowParam(winIndex,"recordRequestCell");
        if(segment!=null) {
            RecordSearchState record = new RecordSearchState();
            record.setWinIndex(winIndex);
            record.setSubIndex(segment.getIndex());
            record.setStartTime(segment.getStartTime());
            record.setEndTime(segment.getEndTime());
            record.setPosition(segment.getDuration());
            record.setFromDevice(segment.isEncrypted());
            record.setWinCellKey(segment.getName());
            record.setHasMore(true);
            dispatchRecord(record);
        }
    }

    /**
     * With record data, a paused window resumes. Otherwise playback cameras get their file lists
     * rebuilt from the stored segment, and the camera is reconfigured and played. Without record
     * data, a record request is built from the stored "recordRequestCell" segment.
     */
    public void queryOrPlayRecord(int winIndex){
        LogUtil.d("pbopt","queryOrPlayAction winIndex:"+winIndex+"--hasGetRecord:"+hasRecordData(winIndex));
        selectWindow(winIndex);
        int playStatus = playManager.getPlayerStatus(winIndex);
        if(hasRecordData(winIndex)){
            if (playStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                playManager.resumePlay(winIndex);
            }else {
                PlayerWindowInfo playerWindowInfo = playManager.getPlayerWindowInfo(winIndex);
                WindowInfo windowInfo = PlayHelper.toWindowInfo(playerWindowInfo);
                if (playerWindowInfo != null) {
                    Camera camera = playerWindowInfo.getCamera();
                    if (camera != null) {
                        // Only direct, RTSP and HTTP playback cameras get their file list rebuilt,
                        // and never when the current key is "eventWinCell".
                        if ((camera instanceof DirectPBCamera || camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera)
                                &&!"eventWinCell".equals(winCellKey)) {

                            PlaybackSegment windoWinCell = (PlaybackSegment) playManager.getWindowParam(winIndex, winCellKey);
                            if(camera instanceof DirectPBCamera) {
                                DirectPBCameraParam cameraParam = (DirectPBCameraParam)((DirectPBCamera) camera).getCameraParam();
                                List<RecordFileInfoV1> recordList = windoWinCell.getFiles();
                                if (recordList != null) {
                                    // An existing list is cleared and then refilled. When the
                                    // camera param has no list, nothing is added, because every
                                    // add below checks it again.
                                    if (cameraParam.recordFileList != null) {
                                        cameraParam.recordFileList.clear();
                                    }
                                    for (RecordFileInfoV1 item : recordList) {
                                        RecordFileInfo info = new RecordFileInfo();
                                        info.ch = item.ch;
                                        info.size = item.size;
                                        info.driveNo = item.driveno;
                                        info.startCluster = item.startcluster;
                                        info.recordFileType = item.nRecordFileType;
                                        info.importantReCId = item.bImportantRecID;
                                        info.hint = item.bHint;
                                        info.recType = item.bRecType;
                                        info.fileName = new String(item.filename);
                                        // NET_TIME start and end are converted to seconds and
                                        // narrowed to int for the player's file entry.
                                        info.beginTime = (int) TimeUtils.NetTimeToSecode(item.starttime);
                                        info.endTime = (int) TimeUtils.NetTimeToSecode(item.endtime);
                                        if (cameraParam.recordFileList != null)
                                            cameraParam.addRecordFile(info);
                                    }
                                }
                                LogUtil.d("pbopt", "jdoe windoWinCell.getTime:" + windoWinCell.getPosition() + "--StartTime:" + cameraParam.getStartTime());
                                // The offset is the segment position minus the camera's start
                                // time, e.g. position 1000 and start 900 give 100.
                                cameraParam.setOffsetTime((int) windoWinCell.getPosition() - cameraParam.getStartTime());
                            }
                            if (camera instanceof RTSPPBCamera||camera instanceof HttpPBCamera) {
                                if(camera instanceof HttpPBCamera) {
                                    HttpPBCameraParam cameraParam = ((HttpPBCamera) camera).getCameraParam();
                                    List<RecordFileInfoV1> recordList = windoWinCell.getFiles();
                                    if (recordList != null) {
                                        if (cameraParam.recordFileList != null) {
                                            cameraParam.recordFileList.clear();
                                        }
                                        for (RecordFileInfoV1 item : recordList) {
                                            RecordFileInfo info = new RecordFileInfo();
                                            info.ch = item.ch;
                                            info.size = item.size;
                                            info.driveNo = item.driveno;
                                            info.startCluster = item.startcluster;
                                            info.recordFileType = item.nRecordFileType;
                                            info.importantReCId = item.bImportantRecID;
                                            info.hint = item.bHint;
                                            info.recType = item.bRecType;
                                            info.fileName = new String(item.filename);
                                            info.beginTime = (int) TimeUtils.NetTimeToSecode(item.starttime);
                                            info.endTime = (int) TimeUtils.NetTimeToSecode(item.endtime);
                                            if (cameraParam.recordFileList != null)
                                                cameraParam.addRecordFile(info);
                                        }
                                    }
                                }
                                else if(camera instanceof RTSPPBCamera) {
                                    RTSPPBCameraParam cameraParam = ((RTSPPBCamera) camera).getCameraParam();
                                    List<RecordFileInfoV1> recordList = windoWinCell.getFiles();
                                    if (recordList != null) {
                                        if (cameraParam.recordFileList != null) {
                                            cameraParam.recordFileList.clear();
                                        }
                                        for (RecordFileInfoV1 item : recordList) {
                                            RecordFileInfo info = new RecordFileInfo();
                                            info.ch = item.ch;
                                            info.size = item.size;
                                            info.driveNo = item.driveno;
                                            info.startCluster = item.startcluster;
                                            info.recordFileType = item.nRecordFileType;
                                            info.importantReCId = item.bImportantRecID;
                                            info.hint = item.bHint;
                                            info.recType = item.bRecType;
                                            info.fileName = new String(item.filename);
                                            info.beginTime = (int) TimeUtils.NetTimeToSecode(item.starttime);
                                            info.endTime = (int) TimeUtils.NetTimeToSecode(item.endtime);
                                            if (cameraParam.recordFileList != null)
                                                cameraParam.addRecordFile(info);
                                        }
                                    }
                                }
                                // A position of -1, as left by clearSeekTime, lies before the
                                // first file, so findRecordPosition returns file 0 at offset 0.
                                // The camera is then given that file's start as its begin time.
                                long windowTime = windoWinCell.getPosition();
                                RecordFileEntry entry = findRecordPosition(windowTime, windoWinCell);
                                if(entry!=null) {
                                    RecordFileInfoV1 info = entry.getFileInfo();
                                    if (windowTime == -1) {
                                        applyStartTime(windowInfo, winIndex, TimeUtils.NetTimeToSecode(info.starttime));
                                    }
                                    // Plays the chosen file from the offset that
                                    // findRecordPosition computed.
                                    recordPlayer.playRecordFile(winIndex, windowInfo, 0, info, false, entry.getOffset());
                                }
                            }

                        }
                    }
                    if(windowInfo.getExpandAttribute() != null){
                        playManager.addExtandAttributes(windowInfo.getExpandAttribute());
                    }
                    // Runs for every camera type that reaches here, including the direct-camera
                    // path and "eventWinCell" windows, after any file-list setup above.
                    playManager.addCameraAndConfigure(winIndex, camera);
                    playManager.playWithDeviceInfo(winIndex);
                }
            }
        }else{
            // No record data yet: the same request building as requestRecordForWindow, without
            // selecting the window again.
            RecordSegment segment = (RecordSegment)playManager.getWindowParam(winIndex,"recordRequestCell");
            if(segment!=null) {
                RecordSearchState record = new RecordSearchState();
                record.setWinIndex(winIndex);
                record.setSubIndex(segment.getIndex());
                record.setStartTime(segment.getStartTime());
                record.setEndTime(segment.getEndTime());
                record.setPosition(segment.getDuration());
                record.setFromDevice(segment.isEncrypted());
                record.setWinCellKey(segment.getName());
                record.setHasMore(true);
                dispatchRecord(record);
            }
        }
    }

    /** Queries the selected window's records again; the playback presenters that list records do it. */
    public void queryRecordList() {
    }

    /**
     * The base queryRecordList is empty, so here only onLayoutChanged has an effect unless a
     * subclass overrides the query.
     */
    public void reloadRecordList() {
        queryRecordList();
        mView.get().onLayoutChanged();
    }

    public void initDefaultDate() {
        String startTime = PlayPreferences.getInstance().getPlaybackStartTime();
        // A stored start time is parsed with the pattern "yyyy-MM-dd HH:mm:ss"; an empty
        // preference means today.
        Date date = TextUtils.isEmpty(startTime)? new Date() : TimeUtils.string2Date(startTime, "yyyy-MM-dd HH:mm:ss");
        int type = PlayPreferences.getInstance().getPlaybackType();
        // The stored type code is mapped to a PBRecordType through PlayHelper before the day range
        // and type are set.
        setDateAndType(date, PlayHelper.getPBRecordType(context, type));
    }


    /**
     * With hasMore the request is posted to the UI thread through the view; without it, it runs
     * inline. The per-window tasks in restoreState are already posted and use false, so they run
     * inside that task.
     */
    protected void dispatchRecord(RecordSearchState record){
        if (record.isHasMore()) {
            Runnable dispatchRecordTask = new Runnable() {
                @Override
                public void run() {
                    dispatchRecordRequestNow(record);
                }
            };
            mView.get().postOnUi(dispatchRecordTask);
        } else {
            dispatchRecordRequestNow(record);
        }
    }

    /**
     * The window is selected with the raw position before DEFAULT_INDEX is resolved to the
     * selected index.
     */
    public void dispatchRecordInfo(RecordSearchState record, boolean isBackup, boolean isEncrypt){
        int position = record.getWinIndex();
        PBRecordType recordType = record.getRecordType();
        Date date = record.getStartTime();
        selectWindow(position);
        int winIndex = position == PlayConstants.DEFAULT_INDEX ? (playManager != null ? getSelectedIndex() : position) : position;
        // The fallback to the presenter's default type and the special-window override both apply
        // only when the window has a camera. A special window also replaces the presenter-wide
        // default.
        if (hasCamera(winIndex)) {
            if (recordType == null) {
                recordType = this.recordType;
            }
            if (isSpecialWindow(winIndex)) {
                recordType = new PBRecordType(context.getString(StringRes.default_record_type), -1);
                this.recordType = recordType;
            }
        }
        if (null != playManager) {
            // Stored under the request's own key, so getExtandInfo and getRecordInfo only find it
            // when the key matches.
            PBExtandInfo pbExtandInfo = new PBExtandInfo(record.getStartTime(), recordType);
            this.playManager.putWindowParam(winIndex, record.getDateRecordTypeKey(), pbExtandInfo);

        }
        playRecord(winIndex, date, recordType, isBackup, isEncrypt);
    }

    /** Stores the window's play state (the player's status); with notify the screen is told it too. */
    protected void setWindowState(int winIndex, int status, boolean notify) {
        playManager.putWindowParam(winIndex, "playState", status);
        if (notify) {
            mView.get().onTimelineZoom(winIndex, status);
        }
    }

    /**
     * The begin time in seconds is narrowed to int and set on RTSP or HTTP camera params. The
     * window's cell mode is copied onto the camera, and the camera is pushed back to the play
     * manager so the change reaches the player.
     */
    protected void applyStartTime(WindowInfo windowInfo, int winIndex, long startTime) {
        PlayerWindowInfo window = windowInfo.getPlayerWindowInfo();
        if (window != null) {
            Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
            if (camera instanceof RTSPPBCamera) {
                RTSPPBCameraParam cameraParam = ((RTSPPBCamera) camera).getCameraParam();
                if (cameraParam instanceof RTSPPBCameraParam) {
                    cameraParam.setNeedBeginTime((int) startTime);
                }
            } else if (camera instanceof HttpPBCamera) {
                HttpPBCameraParam cameraParam = ((HttpPBCamera) camera).getCameraParam();
                cameraParam.setNeedBeginTime((int) startTime);
            }

            camera.setCellWindowMode(window.getCellWindowMode());
            this.playManager.updateCameraInfo(winIndex, camera);
        }
    }

    @Override
    public void restoreState(Bundle data, int delay, int type) {
        Date startTimeDate = (Date) data.getSerializable("startTime");
        Date endTimeDate = (Date) data.getSerializable("endTime");
        if (type == 1) {
            PBExtandInfo pbExtandInfo = getRecordInfo(getSelectedIndex());
            startTimeDate = TimeUtils.getBeginDate(pbExtandInfo.getDate());
            endTimeDate = TimeUtils.getEndDate(pbExtandInfo.getDate());
            data.putInt("playbackType", pbExtandInfo.getPbRecordType().getRecordType());
        }

        LogUtil.d("pbopt", "dispatchPlaybackData type:" + delay + "--playWay:" + type
                + "--startTimeStr:" + startTimeDate);
        // 未传入起止时间时，由年月日时分秒字段组合
        if (startTimeDate == null) {
            // Missing fields default to 0, and both times share the same year, month and day.
            int year = data.getInt("year", 0);
            int month = data.getInt("month", 0);
            int day = data.getInt("day", 0);
            int startH = data.getInt("startHour", 0);
            int startM = data.getInt("startMinute", 0);
            int startS = data.getInt("startSecond", 0);
            int endH = data.getInt("endHour", 0);
            int endM = data.getInt("endMinute", 0);
            int endS = data.getInt("endSecond", 0);
            NET_TIME startTime = TimeUtils.toNetTime(year, month, day, startH, startM, startS);
            NET_TIME endTime = TimeUtils.toNetTime(year, month, day, endH, endM, endS);
            startTimeDate = TimeUtils.NetTimeToData(startTime);
            endTimeDate = TimeUtils.NetTimeToData(endTime);
        }
        LogUtil.d("pbopt", "--startTimeStr:" + startTimeDate);
        // -1 when the bundle has no "playbackType".
        int recordType = data.getInt("playbackType", -1);
        if (delay == -1) {
            int winIndex = playManager.getSelectedWindowIndex();
            int channelId = data.getInt("channelId", -1);
            channelIdCache.put(winIndex, channelId);
            RecordSearchState record = new RecordSearchState();
            record.setWinIndex(winIndex);
            record.setSubIndex(channelId);
            record.setStartTime(startTimeDate);
            record.setEndTime(endTimeDate);
            record.setPosition(recordType);
            record.setHasMore(true);

            // fetchDeviceRecord dispatches with hasMore true, so this request is posted to the UI
            // thread.
            fetchDeviceRecord(record);
        } else if (delay == 1) {
            LogHelper.d("pbopt", "BasePlaybackPresenter.dispatchPlaybackData, playback parameter redy, query record list begin...", null);
            queryRecordList();
            final List<Integer> ids = data.getIntegerArrayList("gIds");
            if (ids != null) {
                for (int i = 0; i < ids.size(); i++) {
                    // Window i is mapped to the i-th id, so the gIds order decides which window
                    // shows which channel.
                    channelIdCache.put(i, ids.get(i));
                }
                if (!data.isEmpty()) {
                    for (int i = 0; i < ids.size(); i++) {
                        final int index = i;
                        final Date startCopy = startTimeDate;
                        final Date endCopy = endTimeDate;
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                int channelId = ids.get(index);
                                // The record type is read when the task runs, from the cache under
                                // the winCellKey current at that moment, and is -1 if none was
                                // stored.
                                int position = getRecordType2(index);
                                RecordSearchState record = new RecordSearchState();
                                record.setWinIndex(index);
                                record.setSubIndex(channelId);
                                record.setStartTime(startCopy);
                                record.setEndTime(endCopy);
                                record.setPosition(position);
                                // Already on the UI thread, so hasMore false makes dispatchRecord
                                // run inline.
                                record.setHasMore(false);
                                fetchDeviceRecord(record);
                            }
                        };
                        mView.get().postOnUi(task);
                    }
                }
            }
        }
    }

    /**
     * Seek times are in seconds. The segment position becomes its start plus originTime, e.g.
     * start 1000 s and originTime 60 give 1060, and seekTime 1100 stores 100 through setSpeed.
     */
    public void seekRecord(long seekTime, long originTime) {
        LogUtil.d("pbopt", "seeking time:" + seekTime);
        final int winIndex = playManager.getSelectedWindowIndex();
        if (!hasCamera(winIndex)) {
            return;
        }
        PlaybackSegment windoWinCell = (PlaybackSegment) playManager.getWindowParam(winIndex, winCellKey);
        if (windoWinCell != null) {
            long time = windoWinCell.getStartTime().getTime() / 1000 + originTime;
            windoWinCell.setSpeed(seekTime - windoWinCell.getStartTime().getTime() / 1000);
            windoWinCell.setPosition(time);
            LogUtil.d("pbopt", "seekTime:" + time + "--time:" + seekTime + "--cell.getStartDate().getTime():" + windoWinCell.getStartTime().getTime());
        }
        stopFramePlay(winIndex);
        if(mView.get()!=null) {
            mView.get().onFrameStep(winIndex);
        }
        // The subclass gets the first chance; only when it declines does the window start, seek
        // and resume here.
        if (trySeekWithinRecord(winIndex, seekTime)) {
            return;
        }
        // The status is read before play is called, so a window that was stopped is seeked but not
        // resumed afterwards.
        int status = playManager.getPlayerStatus(winIndex);
        if (status == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            play(winIndex);
            // Audio with denoise is opened only when the seeked window is the current window.
            if (currentWindow == winIndex) {
                playManager.openAudioWithDenoise(winIndex);
            }
        }
        seekTo(winIndex, seekTime);

        if (status == PlayHelper.PlayState.STATUS_PAUSE.ordinal() ) {
            playManager.resumePlay(winIndex);
        }
    }

    /**
     * Sets the position to -1, which queryOrPlayRecord treats as starting from the first file's
     * beginning.
     */
    public void clearSeekTime(int winIndex) {
        PlaybackSegment segment = (PlaybackSegment) playManager.getWindowParam(winIndex, winCellKey);
        if(segment!=null)
            segment.setPosition(-1);
    }

    /**
     * Works on the selected window only, and only when it has a camera. Any recording is stopped,
     * then the range goes through restoreState with delay -1 and type 0, which makes a single
     * fetchDeviceRecord call.
     */
    public void playRecordRange(Date beginTime, Date endTime, int type) {
        if (hasCamera(playManager.getSelectedWindowIndex())) {
            stopRecording(playManager.getSelectedWindowIndex());
            // Integer.valueOf throws NumberFormatException if the channel id is not numeric.
            int channelId = Integer.valueOf(getWindowInfo(playManager.getSelectedWindowIndex()).getChannelId());
            Bundle data = new Bundle();
            data.putSerializable("startTime", beginTime);
            data.putSerializable("endTime", endTime);
            data.putInt("playbackType", type);
            data.putInt("channelId", channelId);
            restoreState(data, -1, 0);
        }
    }

    /**
     * Ids of 1000000 and above are looked up as channel entities after subtracting 1000000; a
     * missing entity ends the call without a request. Special windows force type -1 there, and the
     * encrypted hint becomes false for platform-two devices. Lower ids of device type 1 also force
     * type -1.
     */
    protected void fetchDeviceRecord(final RecordSearchState record) {
        int winIndex = record.getWinIndex();
        int channelId = record.getSubIndex();
        int recordType = record.getPosition();
        LogHelper.d("pbopt", "fetchDeviceRecord is enter winIndex:" + winIndex + "--channelId:" + channelId+"--winCellFlag:"+record.getWinCellKey(), null);
        mView.get().onSpeedStep(winIndex);
        boolean encryptedHint = true;
        if (channelId >= 1000000) {
            ChannelEntity entity = ((PlaybackModel) model).getChannelEntity(channelId - 1000000);
            if (entity == null) {
                return;
            }
            String deviceSn = entity.getDeviceSN();
            DeviceEntity deviceEntity = ((PlaybackModel) model).getDeviceEntityBySn(deviceSn);
            if (isSpecialWindow(winIndex)) {
                recordType = -1;
            }
            encryptedHint = !PlayHelper.isDevPlatformTwo(deviceEntity);
        } else {
            if (DeviceManager.instance().getDeviceType(channelId) == 1) {
                recordType = -1;
            }
        }

        Date date = record.getStartTime();
        // The range and type are cached under the selected window, not the request's window. The
        // range runs from the start time to the end of that day, e.g. 10:30 to 23:59:59.
        putRecordTimeRange(getSelectedIndex(), date, TimeUtils.getEndDate(date));
        putRecordType(getSelectedIndex(), recordType);
        // Writes the resolved type back so that dispatchRecordRequestNow applies it through the
        // request's position.
        record.setPosition(recordType);
        record.setFromDevice(encryptedHint);
        dispatchRecord(record);
    }

    @Override
    public void bindWindow(int winIndex, int index, PlayWindow window) {
        super.bindWindow(winIndex, index, window);
        dispatcher = new RecordOperationDispatcher<>(mView, model, playManager, manager, this);
    }

    protected LargeRecordManager getLargeRecordManager() {
        if (largeRecordManager == null) {
            largeRecordManager = new LargeRecordManager(this);
        }
        return largeRecordManager;
    }

    @Override
    public void uninit() {
        // The manager is destroyed but the field keeps the same instance.
        super.uninit();
        if (largeRecordManager != null) {
            largeRecordManager.destroy();
        }
    }


    @Override
    protected void onRecordEnd() {

    }

    @Override
    public void onWindowClosed(int winIndex) {

    }

    @Override
    protected void onPlayFailed(int which) {
        // Code 2000 sets PTZ on, shows its tip with 20000 and turns loop play off. Any other code
        // sets PTZ off and turns loop play on, and only 2001 also shows a tip.
        if (which == 2000) {
            mView.get().onPtzChanged(true);
            mView.get().showToastInfo(StringRes.tip_play_code_2000, 20000);
            mView.get().setLoopPlay(false);
        } else {
            mView.get().onPtzChanged(false);
            if (which == 2001) {
                mView.get().showToastInfo(StringRes.tip_play_code_2001, 20000);
            }
            mView.get().setLoopPlay(true);
        }
    }

    public PBExtandInfo getRecordInfo(int winIndex) {
        // Uses the fixed key "date_recordtype".
        return getExtandInfo(winIndex, "date_recordtype");
    }

    public PBExtandInfo getExtandInfo(int winIndex, String defaultKey) {
        if (winIndex == PlayConstants.DEFAULT_INDEX) {
            winIndex = getSelectedIndex();
        }
        PBExtandInfo info = (PBExtandInfo) this.playManager.getWindowParam(winIndex, defaultKey);

        // With no camera or no stored info, a new PBExtandInfo is built from beginDate and
        // recordType; it is not stored in the window params.
        return !hasCamera(winIndex) || null == info ? new PBExtandInfo(this.beginDate, this.recordType) : info;
    }

    /**
     * Reports 1.0 in frame mode, for a window without a camera, or for a stopped player; otherwise
     * it returns the player's real speed.
     */
    public float getPlaySpeed() {
        int winIndex = playManager.getSelectedWindowIndex();
        if(playManager.getWindowParam(winIndex,"framePlay")!=null) {
            if ((boolean)playManager.getWindowParam(winIndex,"framePlay")) {
                return 1.0f;
            }
        }
        if (!hasCamera(winIndex) || playManager.getPlayerStatus(winIndex) == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            return 1.0f;
        }
        return playManager.getPlaySpeed(winIndex);
    }

    public Map<Integer, Integer> getChannelIdCache() {
        // Returns the field itself, so changes made by callers also change what restoreState and
        // later readers see.
        return this.channelIdCache;
    }

    /**
     * -1 when the selected window has no channel; otherwise the player status ordinal.
     */
    public int getPlayStatus() {
        int winIndex = playManager.getSelectedWindowIndex();
        if (!hasCamera(winIndex)) {//该窗口没有通道
            return -1;
        } else {
            return playManager.getPlayerStatus(winIndex);
        }
    }

}
