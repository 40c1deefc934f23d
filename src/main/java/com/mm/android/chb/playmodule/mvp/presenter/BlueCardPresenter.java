/*
 * Drives recorded-video playback in a multi-window player: it finds recordings for a window,
 * starts or resumes them, seeks, and switches pause, frame-by-frame and speed modes. A query is
 * built from a Bundle, a saved request or a time range, then goes through fetchDeviceRecord and
 * submitRecordRequest, which either posts it to the view or applies it at once. Applying a query
 * passes it to the dispatcher, which must be created by bindWindow first, and then to
 * dispatchRecordRequest, which ends in the subclass's startPlayback. Per-window state is kept as
 * named extras in playManager ("framePlay", the cell key, "recordRequestCell", extended info) and
 * in maps keyed first by the current cell key and then by window index. Subclasses supply
 * in-window seeking and the actual playback start.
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
import com.mm.android.chb.playmodule.dipatcher.PlaybackDispatcher;
import com.mm.android.chb.playmodule.helper.LargeRecordManager;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlayHelperState;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.model.PlayModel2;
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

import app.playback.contract.PlayBundlePresenter;
import app.playback.contract.PlayerStateView;

import record.RecordCell;
import record.RecordPosition;
import record.RecordRequest;

import recordquery.RecordQuery;

import res.StringRes2;

/**
 * 回放基础 Presenter：管理录像查询、定位、播放控制与倍速等
 */
public abstract class BlueCardPresenter<VIEW extends PlayerStateView, MODEL extends PlayModel2> extends
        AbstractPlayPresenter2<VIEW, MODEL> implements PlayBundlePresenter {

    /**
     * Names the namespace for per-window record data: the RecordCell extra in playManager is read
     * under this key, and it is the outer key of cellDateRanges and cellRecordTypes. Changing it
     * with setCellKey makes hasRecordList, seeking and the cell maps look at a different set of
     * entries. When it equals "eventWinCell", queryOrPlayRecord does not rebuild the playback
     * camera's file list.
     */
    private String cellKey = "winCell";

    /**
     * Cell key, then window index, maps to the start and end of the last searched range;
     * fetchDeviceRecord fills it and getCellDateRange reads it.
     */
    protected final Map<String, Map<Integer, Pair<Date, Date>>> cellDateRanges = new HashMap<>();

    /**
     * Cell key, then window index, maps to the record type last searched for that window;
     * getCellRecordType returns -1 when no entry exists.
     */
    protected final Map<String, Map<Integer, Integer>> cellRecordTypes = new HashMap<>();

    /**
     * Window index maps to channel id. restorePlay writes the selected window for a single query,
     * or indexes 0..n-1 from the "gIds" list for a multi-window query.
     */
    protected final Map<Integer, Integer> channelIdMap = new HashMap<>();

    /**
     * 默认开始日期
     */
    protected Date beginDate;

    /**
     * 默认结束日期
     */
    protected Date endDate;

    /**
     * 默认录像类型
     */
    protected PBRecordType recordType;

    /**
     * 录像调度器
     */
    PlaybackDispatcher dispatcher;

    /**
     * 最近一次定位到的录像段索引
     */
    private int lastRecordIndex;

    /**
     * 录像管理器，按需创建
     */
    private LargeRecordManager mLargeRecordManager;

    /**
     * 构造器
     *
     * @param view 视图
     */
    public BlueCardPresenter(VIEW view) {
        // The base class supplies context, playManager and mView, which the next lines and every
        // method here rely on.
        super(view);
        // 默认设置回放模式
        setPlayMode(PlayHelper.PlayMode.playback);
        // Starts on today's day bounds with the "all" record type, whose value -1 is paired with
        // the same label wherever a device forces all types.
        setDateAndType(new Date(), new PBRecordType(context.getString(StringRes2.allRecordType), -1));
    }

    /**
     * Leaves frame-by-frame mode only when the window's "framePlay" extra is TRUE; a null or FALSE
     * extra leaves the player untouched. Seek and speed changes call this first so they act on
     * normal playback.
     */
    private void exitFramePlay(int windowIndex) {
        // 当前播放模式处于逐帧播放，先恢复成非逐帧播放
        if (playManager.getExtra(windowIndex, "framePlay") != null
                && (Boolean) playManager.getExtra(windowIndex, "framePlay")) {
            // 执行正常播放
            playManager.playNormal(windowIndex);
            // Clearing the flag keeps isFramePlaying, getPlaySpeed and togglePlayPause from still
            // treating the window as stepping frames.
            playManager.putExtra(windowIndex, "framePlay", Boolean.FALSE);
        }
    }

    /**
     * 执行延迟提交的录像请求
     */
    static void runQueuedRequest(BlueCardPresenter fragment, RecordQuery query) {
        // Static entry used by the runnable that submitRecordRequest posts, so the posted work
        // reaches the private apply step of this presenter.
        fragment.applyRecordRequest(query);
    }


    /**
     * The query goes to the dispatcher before playback starts. dispatcher is null until bindWindow
     * has run, so a request applied before binding fails at this call.
     */
    private void applyRecordRequest(RecordQuery query) {
        dispatcher.dispatch(query);

        // getExtandInfo hands back a new default object when the window is not opened or has no
        // info under the query's extra key. In that case the edits below change only that object,
        // and the query carries its type forward.
        PBExtandInfo pbExtantInfo = getExtandInfo(query.getWinIndex(), query.getExtraKey());
        pbExtantInfo.setDate(query.getStartTime());
        pbExtantInfo.getPbRecordType().setRecordType(query.getRecordType());
        // Attaching the type lets dispatchRecordRequest use it instead of falling back to the
        // presenter's default recordType.
        query.setPbRecordType(pbExtantInfo.getPbRecordType());

        // 通知开始播放录像
        dispatchRecordRequest(query, false, false);
    }

    /**
     * 1. 定位指定时间在录像列表中的位置； 2. 获取文件偏移时间； 3. 返回定位点（文件信息，偏移时间、索引）
     */
    protected RecordPosition locateRecordAt(long dateTime, RecordCell cell) {

        // Times are compared in seconds: dateTime against each segment converted with
        // NetTimeToSecode. Empty or missing lists return null. A time outside the whole list
        // returns the first segment at offset 0. A time inside a segment returns that segment with
        // offset dateTime minus its start. A time in a gap returns the next segment at offset 0.
        // Each hit also records its index in lastRecordIndex.
        List<RecordFileInfoV1> recordFileInfos = null;

        recordFileInfos = (cell != null) ? cell.getRecordList() : null;

        if (recordFileInfos == null || recordFileInfos.size() == 0) {
            return null;
        }

        // 时间早于第一段或晚于最后一段时，从第一段开始
        TimeUtils.NetTimeToSecode(recordFileInfos.get(0).starttime);
        // Example: segments [100,200] and [300,400]; dateTime 50 or 450 both give segment 0 with
        // offset 0, so playback starts from the beginning of the list.
        if (dateTime < TimeUtils.NetTimeToSecode(recordFileInfos.get(0).starttime)) {
            lastRecordIndex = 0;
            return new RecordPosition(recordFileInfos.get(0), 0, lastRecordIndex);
        } else if (dateTime > TimeUtils.NetTimeToSecode(recordFileInfos.get(recordFileInfos.size() - 1).endtime)) {
            lastRecordIndex = 0;
            return new RecordPosition(recordFileInfos.get(0), 0, lastRecordIndex);
        }

        // 查找包含该时间的录像段；落在两段之间时取下一段的开头
        RecordFileInfoV1 fileInfo = null;
        for (int i = 0; i < recordFileInfos.size(); i++) {
            fileInfo = recordFileInfos.get(i);
            // Both ends are inclusive, so dateTime 200 with segment [100,200] gives offset 100 in
            // that segment rather than jumping to the next one.
            if (dateTime >= TimeUtils.NetTimeToSecode(fileInfo.starttime)
                    && dateTime <= TimeUtils.NetTimeToSecode(fileInfo.endtime)) {
                long fileStartTime = dateTime - TimeUtils.NetTimeToSecode(fileInfo.starttime);
                lastRecordIndex = i;
                return new RecordPosition(fileInfo, fileStartTime, i);
            } else if (i < recordFileInfos.size() - 1) {
                int nextIndex = i + 1;
                RecordFileInfoV1 nextRecord = recordFileInfos.get(nextIndex);
                if (dateTime > TimeUtils.NetTimeToSecode(fileInfo.endtime)
                        && dateTime < TimeUtils.NetTimeToSecode(nextRecord.starttime)) {
                    fileInfo = nextRecord;
                    lastRecordIndex = nextIndex;
                    long startTime = TimeUtils.NetTimeToSecode(fileInfo.starttime);
                    // Both terms are the same start time, so the offset is 0 and playback begins
                    // at the start of the next segment. Example: dateTime 250 between [100,200]
                    // and [300,400] yields index 1, offset 0.
                    long offsetTime = TimeUtils.NetTimeToSecode(fileInfo.starttime) - startTime;
                    return new RecordPosition(fileInfo, offsetTime, nextIndex);
                }
            }

        }
        // Reached only when no segment or gap in the loop matched the time; callers treat null as
        // nothing to play.
        return null;
    }

    public boolean hasCloudRecord(int windowIndex) {

        // DEFAULT_WINDOW stands for the selected window, a mapping repeated in several methods
        // here.
        if (windowIndex == PlayConstants.DEFAULT_WINDOW) {
            windowIndex = playManager.getSelectedWinIndex();
        }

        if (!isWindowOpened(windowIndex)) {
            return false;
        }

        PlayerWindowInfo windowInfo = playManager.getPlayerWindowInfo(windowIndex);
        WindowInfo winInfo = PlayHelper.toWindowInfo(windowInfo);
        // The window's channel id string is parsed to an int, and 1000000 is subtracted to get the
        // key the model uses for channels. This matches the channelId >= 1000000 branch in
        // fetchDeviceRecord.
        ChannelEntity channel = this.model
                .getChannel(Integer.parseInt(winInfo.getChannelId()) - 1000000);


        if (channel != null) {
            // True only when the channel's cloud state equals 2; any other value, or a missing
            // channel, gives false.
            return channel.getCloudState() == 2;
        }
        return false;
    }

    /**
     * 检测是否已经获取录像数据单元
     *
     * @param windowIndex 播放窗口索引
     * @return true|false
     */
    public boolean hasRecordList(int windowIndex) {
        // Only the presence of the extra under the current cell key counts, so the result depends
        // on which key setCellKey last set.
        return playManager.getExtra(windowIndex, cellKey) != null;
    }

    /**
     * 检测是否支持文件名回放
     */
    protected boolean supportsFilenamePlayback(WindowInfo winInfo) {
        // Requires both a window device and its cloud device; without either the answer is false,
        // whatever the device supports.
        Device dev = PlayHelper.getWindowDevice(winInfo);
        if (dev != null && dev.getCloudDevice() != null) {
            return dev.getCloudDevice().hasAbility("PlaybackByFilename");
        }
        return false;
    }

    /**
     * 判断当前的窗口设备是否为本地设备
     *
     * @param winIndex 窗口索引
     * @return true 是，反之否则
     */
    public boolean isLocalDevice(int winIndex) {
        // DEFAULT_WINDOW is resolved through getSelectedIndex. False is returned when there is no
        // window info or device, or when the device type is not 1.
        if (winIndex == PlayConstants.DEFAULT_WINDOW) {
            winIndex = getSelectedIndex();
        }
        WindowInfo windowInfoEntity = getWindowInfo(winIndex);
        if (windowInfoEntity != null) {
            Device device = windowInfoEntity.getDevice();
            if (device != null) {
                return device.getType() == 1;
            }
        }
        return false;
    }

    public boolean isFramePlaying(int windowIndex) {

        if (windowIndex == PlayConstants.DEFAULT_WINDOW) {
            windowIndex = playManager.getSelectedWinIndex();
        }

        // An unset flag means the window never entered frame mode, which counts as false.
        if (playManager.getExtra(windowIndex, "framePlay") == null) {
            return false;
        }

        return (boolean) playManager.getExtra(windowIndex, "framePlay");
    }


    /**
     * 释放某一个具体窗口
     *
     * @param windowIndex 窗口索引
     */
    public void releaseWindow(int windowIndex) {
        // Does nothing when the base class has no playManager yet.
        if (playManager != null) {
            playManager.releaseWindow(windowIndex);
        }
    }

    /**
     * 刷新窗口视图
     */
    public void refreshWindowView() {
        mView.get().clearRecordInfo();
    }

    /**
     * 收集所有窗口的通道号并交给视图展示
     */
    public void showChannelList(String title) {
        // Each window's channel id string is parsed to an int. With no windows, the view still
        // gets an empty list together with the title.
        ArrayList<Integer> cIds = new ArrayList<>();
        List<WindowInfo> wins = PlayHelper.toWindowInfoList(playManager.getWindowInfos());
        if (wins != null && wins.size() > 0) {
            for (WindowInfo win : wins) {
                cIds.add(Integer.valueOf(Integer.parseInt(win.getChannelId())));
            }
        }
        mView.get().onWindowIdsChanged(cIds, title);
    }


    @Override
    protected void onPlayStatusChanged() {
    }

    /**
     * 播放与暂停切换
     */
    public void togglePlayPause() {

        // Taps within 200 ms of the previous one are ignored, so a double tap cannot pause and
        // resume in one gesture.
        if (UIUtils.isFastDoubleClick(200L)) {
            return;
        }

        int select = playManager.getSelectedWinIndex();
        if (!isWindowOpened(select)) {
            LogUtil.d("pbopt", "playAction hasCamera false, winIndex: " + select);
            return;
        }

        boolean isFrameMode = false;

        if (playManager.getExtra(select, "framePlay") != null) {
            isFrameMode = (boolean) playManager.getExtra(select, "framePlay");
        }

        int preStatus = playManager.getPlayerStatus(select);
        // Starts as STOPED. Statuses the branches below do not cover (for example failed or
        // seeking outside frame mode) leave it unchanged, and the view is told the window is
        // stopped.
        int playStatus = PlayHelper.PlayState.STATUS_STOPED.ordinal();

        LogUtil.d("pbopt", "preStatus: " + preStatus + ", playStatus: " + playStatus + ", isFrameMode: " + isFrameMode);

        // In frame mode a tap only returns to normal playback and reports playing; a stopped
        // player is started again, any other status is left to playNormal.
        if (isFrameMode) {
            exitFramePlay(select);
            playStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                play(select);
            }
        } else {
            if (preStatus == PlayHelper.PlayState.STATUS_PLAYING.ordinal()
                    || preStatus == PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
                playStatus = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
                // Recording is stopped before pausing, so no capture runs while the stream is
                // halted.
                if (playManager.isRecording(select)) {
                    this.stopRecording(select);
                }
                playManager.pause(select);
                mView.get().onRecovered();
                mView.get().onPlayStart();
                // The suspended flag makes stopAllPlayers return without touching the windows, so
                // a pause the user asked for is not undone by a later page-wide resume.
                super.setSuspended(true);
            } else if (preStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                playManager.resume(select);
                playStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            } else if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                play(select);
                playStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            }
        }

        mView.get().updateWindowProgress(select, playStatus);
    }

    public void enterFrameMode() {
        int windowIndex = playManager.getSelectedWinIndex();
        if (!isWindowOpened(windowIndex)) {
            return;
        }

        // Frame mode is entered only for a player that is not stopped, requesting, failed or
        // seeking, which in practice means one that is playing or paused.
        if (!(playManager.getPlayerStatus(windowIndex) == PlayHelper.PlayState.STATUS_STOPED.ordinal() ||
                playManager.getPlayerStatus(windowIndex) == PlayHelper.PlayState.STATUS_REQUESTING.ordinal() ||
                playManager.getPlayerStatus(windowIndex) == PlayHelper.PlayState.STATUS_FAILED.ordinal() ||
                playManager.getPlayerStatus(windowIndex) == PlayHelper.PlayState.STATUS_SEEKING.ordinal())) {
            playManager.playFrame(windowIndex);
            playManager.putExtra(windowIndex, "framePlay", Boolean.TRUE);
            // Speed is forced to 1.0 and both the speed picker state and the cell window's speed
            // display are reset, so a speed chosen before frame mode is not shown or reused.
            playManager.setPlaySpeed(windowIndex, 1.0F);
            SpeedPickerDialog.state.resetSpeed();
            if (playManager.getCellWindow(windowIndex) != null) {
                playManager.getCellWindow(windowIndex).resetSpeed();
                playManager.getCellWindow(windowIndex).refreshView();
            }

            // The view shows frame mode as paused, because each frame advances only on request.
            int playStatus = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
            mView.get().updateWindowProgress(windowIndex, playStatus);
        }
    }

    @Override
    public void stopAllPlayers() {
        // Returns at once while suspended and leaves the flag set; only a call made when the flag
        // is already clear sets it to false again.
        if (super.isSuspendedFlag()) {
            return;
        }
        super.setSuspended(false);

        int pageIndex = playManager.getCurrentPage();
        int pageSize = playManager.getPageSize();
        // Covers the window slots of the current page only. Example: page 1 with page size 4
        // visits slots 4 to 7, each turned into a window index with getWinIndexAt.
        int max = (pageIndex + 1) * pageSize;
        int min = pageIndex * pageSize;
        for (int index = min; index < max; index++) {
            int windowIndex = playManager.getWinIndexAt(index);
            int preStatus = playManager.getPlayerStatus(windowIndex);

            // Paused windows that already have record data are reset and resumed. Windows without
            // record data get error 8001 shown in the window, whatever their status.
            if (hasRecordList(windowIndex)) {
                if (preStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                    resetWindowAsync(windowIndex);
                    playManager.resume(windowIndex);
                }
            } else {
                playManager.showWindowError(windowIndex, 8001);
            }
        }
    }

    public void putCellDateRange(int windowIndex, Date startDate, Date endDate) {
        String key = cellKey;
        // computeIfAbsent creates the inner map for the current cell key on first use; a later
        // call for the same window replaces the earlier range.
        Map<Integer, Pair<Date, Date>> segmentMap = cellDateRanges.computeIfAbsent(key, k -> new HashMap<>());
        segmentMap.put(windowIndex, new Pair<>(startDate, endDate));
    }

    public void putCellRecordType(int windowIndex, int typeValue) {
        String key = cellKey;
        // Same layout as the date ranges: the latest type per window under the current cell key
        // wins.
        Map<Integer, Integer> cellTypeMap = cellRecordTypes.computeIfAbsent(key, k -> new HashMap<>());
        cellTypeMap.put(windowIndex, typeValue);
    }

    /**
     * 请求获取当前录像数据列表
     *
     * @param windowIndex 窗口索引
     */
    public void requestRecordOfCell(int windowIndex) {
        // Resets the window first. With no saved "recordRequestCell" extra nothing is queried, and
        // the reset still happens.
        resetWindowAsync(windowIndex);
        RecordRequest recordRequest = (RecordRequest) playManager.getExtra(windowIndex, "recordRequestCell");
        if (recordRequest != null) {
            RecordQuery query = new RecordQuery();
            query.setWinIndex(windowIndex);
            query.setChannelId(recordRequest.getChannelId());
            query.setStartTime(recordRequest.getStartTime());
            query.setEndTime(recordRequest.getEndTime());
            query.setRecordType(recordRequest.getRecordType());
            query.setCloudSearch(recordRequest.isCloudSearch());
            query.setWinCellFlag(recordRequest.getWinCellFlag());
            // Deferred, so the query is posted to the view and applied later by runQueuedRequest
            // instead of running on this call.
            query.setDefer(true);
            submitRecordRequest(query);
        }
    }

    @Override
    public void setRecordingWindow(int WindowIndex) {

        PlayerWindowInfo windowInfo = playManager.getPlayerWindowInfo(WindowIndex);
        WindowInfo winInfo = PlayHelper.toWindowInfo(windowInfo);
        // Without window info or a device the notice is set to an empty string, so any earlier
        // device name is cleared.
        if (winInfo == null) {
            mView.get().showNotice("");
            return;
        }

        Device device = PlayHelper.getWindowDevice(winInfo);
        if (device != null) {
            mView.get().showNotice(device.getDeviceName());
            return;
        }

        mView.get().showNotice("");
    }

    /**
     * 查询或播放某一窗口的录像
     */
    public void queryOrPlayRecord(int winIndex) {
        LogUtil.d("pbopt", "queryOrPlayAction" + " winIndex:" + winIndex + "--hasGetRecord:" + hasRecordList(winIndex));

        // Every path resets the window first, whether it resumes, rebuilds the camera or
        // re-queries.
        resetWindowAsync(winIndex);

        int playStatus_before_operate = playManager.getPlayerStatus(winIndex);
        if (hasRecordList(winIndex)) {
            // A paused window with record data is simply resumed; the camera and file list are
            // left as they are.
            if (playStatus_before_operate == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                playManager.resume(winIndex);
            } else {
                PlayerWindowInfo wInfo = playManager.getPlayerWindowInfo(winIndex);
                WindowInfo windowInfo = PlayHelper.toWindowInfo(wInfo);

                if (wInfo != null) {

                    Camera camera = wInfo.getCamera();
                    if (camera != null) {
                        boolean isNeedCreatePlayer = false;

                        // Only the three playback camera types are rebuilt, and only outside the
                        // "eventWinCell" namespace; any other camera goes straight to setCamera
                        // and startPlay below.
                        if (camera instanceof DirectPBCamera || camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {
                            if ("eventWinCell".equals(cellKey)) {
                                isNeedCreatePlayer = false;
                            } else {
                                isNeedCreatePlayer = true;
                            }
                        }

                        if (isNeedCreatePlayer) {

                            // The cell is read under the current key. hasRecordList checked the
                            // same key at entry, so it is present unless the extra was changed in
                            // between.
                            RecordCell recordCell = (RecordCell) playManager.getExtra(winIndex, cellKey);
                            RTSPPBCamera pbRTSPCamera;
                            DirectPBCamera pbDirectCamera;
                            HttpPBCamera pbHttpCamera;
                            DirectPBCameraParam pbDirectCameraParam;
                            RTSPPBCameraParam rtspPBCameraParam;
                            HttpPBCameraParam httpPBCameraParam;
                            if (camera instanceof DirectPBCamera) {
                                pbDirectCamera = (DirectPBCamera) camera;
                                pbDirectCameraParam = (DirectPBCameraParam) pbDirectCamera.getCameraParam();
                                List<RecordFileInfoV1> recordFileInfos = recordCell.getRecordList();
                                if (recordFileInfos != null) {
                                    RecordFileInfo fileInfo2;

                                    // The camera's existing list is emptied and refilled, so it
                                    // holds exactly the cell's segments. A null list stays null,
                                    // and no files are added to it.
                                    if (pbDirectCameraParam.recordFileList != null) {
                                        pbDirectCameraParam.recordFileList.clear();
                                    }

                                    for (RecordFileInfoV1 fileInfo1 : recordFileInfos) {
                                        fileInfo2 = new RecordFileInfo();
                                        fileInfo2.ch = fileInfo1.ch;
                                        fileInfo2.size = fileInfo1.size;
                                        fileInfo2.driveNo = fileInfo1.driveno;
                                        fileInfo2.startCluster = fileInfo1.startcluster;
                                        fileInfo2.recordFileType = fileInfo1.nRecordFileType;
                                        fileInfo2.importantReCId = fileInfo1.bImportantRecID;
                                        fileInfo2.hint = fileInfo1.bHint;
                                        fileInfo2.recType = fileInfo1.bRecType;
                                        // The filename field is copied into a new String; the
                                        // begin and end times are converted to seconds and
                                        // narrowed to int for the player's file record.
                                        fileInfo2.fileName = new String(fileInfo1.filename);
                                        fileInfo2.beginTime = (int) TimeUtils.NetTimeToSecode(fileInfo1.starttime);
                                        fileInfo2.endTime = (int) TimeUtils.NetTimeToSecode(fileInfo1.endtime);
                                        if (pbDirectCameraParam.recordFileList != null) {
                                            pbDirectCameraParam.addRecordFile(fileInfo2);
                                        }
                                    }
                                }

                                LogUtil.d("pbopt", "qrs windoWinCell.getTime:" + recordCell.getTime() + "--StartTime:" + pbDirectCameraParam.getStartTime());
                                // The offset is the cell's time minus the camera's start time.
                                // Example: cell time 1000 and camera start 900 give an offset of
                                // 100. The cell time comes from seekToTime, or is -1 after
                                // resetCellTime.
                                pbDirectCameraParam.setOffsetTime((int) recordCell.getTime() - pbDirectCameraParam.getStartTime());
                            }

                            // RTSP 与 Http 回放：同步录像文件列表并定位播放位置
                            if (camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {
                                if (camera instanceof HttpPBCamera) {
                                    pbHttpCamera = (HttpPBCamera) camera;
                                    httpPBCameraParam = pbHttpCamera.getCameraParam();
                                    List<RecordFileInfoV1> recordFileInfos = recordCell.getRecordList();
                                    if (recordFileInfos != null) {
                                        RecordFileInfo fileInfo2;

                                        // Same copy as for the direct camera, but here the file
                                        // list only carries the segments; the position is chosen
                                        // below with locateRecordAt.
                                        if (httpPBCameraParam.recordFileList != null) {
                                            httpPBCameraParam.recordFileList.clear();
                                        }

                                        for (RecordFileInfoV1 fileInfo1 : recordFileInfos) {
                                            fileInfo2 = new RecordFileInfo();
                                            fileInfo2.ch = fileInfo1.ch;
                                            fileInfo2.size = fileInfo1.size;
                                            fileInfo2.driveNo = fileInfo1.driveno;
                                            fileInfo2.startCluster = fileInfo1.startcluster;
                                            fileInfo2.recordFileType = fileInfo1.nRecordFileType;
                                            fileInfo2.importantReCId = fileInfo1.bImportantRecID;
                                            fileInfo2.hint = fileInfo1.bHint;
                                            fileInfo2.recType = fileInfo1.bRecType;
                                            fileInfo2.fileName = new String(fileInfo1.filename);
                                            fileInfo2.beginTime = (int) TimeUtils.NetTimeToSecode(fileInfo1.starttime);
                                            fileInfo2.endTime = (int) TimeUtils.NetTimeToSecode(fileInfo1.endtime);
                                            if (httpPBCameraParam.recordFileList != null) {
                                                httpPBCameraParam.addRecordFile(fileInfo2);
                                            }
                                        }
                                    }
                                } else if (camera instanceof RTSPPBCamera) {
                                    pbRTSPCamera = (RTSPPBCamera) camera;
                                    rtspPBCameraParam = pbRTSPCamera.getCameraParam();
                                    List<RecordFileInfoV1> recordFileInfos = recordCell.getRecordList();
                                    if (recordFileInfos != null) {
                                        RecordFileInfo fileInfo2;

                                        if (rtspPBCameraParam.recordFileList != null) {
                                            rtspPBCameraParam.recordFileList.clear();
                                        }

                                        for (RecordFileInfoV1 fileInfo1 : recordFileInfos) {
                                            fileInfo2 = new RecordFileInfo();
                                            fileInfo2.ch = fileInfo1.ch;
                                            fileInfo2.size = fileInfo1.size;
                                            fileInfo2.driveNo = fileInfo1.driveno;
                                            fileInfo2.startCluster = fileInfo1.startcluster;
                                            fileInfo2.recordFileType = fileInfo1.nRecordFileType;
                                            fileInfo2.importantReCId = fileInfo1.bImportantRecID;
                                            fileInfo2.hint = fileInfo1.bHint;
                                            fileInfo2.recType = fileInfo1.bRecType;
                                            fileInfo2.fileName = new String(fileInfo1.filename);
                                            fileInfo2.beginTime = (int) TimeUtils.NetTimeToSecode(fileInfo1.starttime);
                                            fileInfo2.endTime = (int) TimeUtils.NetTimeToSecode(fileInfo1.endtime);
                                            if (rtspPBCameraParam.recordFileList != null) {
                                                rtspPBCameraParam.addRecordFile(fileInfo2);
                                            }
                                        }
                                    }
                                }

                                // -1 set by resetCellTime is below any segment start, so
                                // locateRecordAt returns the first segment at offset 0.
                                long time = recordCell.getTime();
                                RecordPosition position = locateRecordAt(time, recordCell);

                                if (position != null) {

                                    RecordFileInfoV1 recordfileinfo = position.getRecordFile();

                                    // 时间为 -1 时，从定位到的录像段起始时间开始播放
                                    if (time == -1L) {
                                        // With the -1 marker the camera's begin time is set to the
                                        // located segment's start in seconds. Playback then starts
                                        // at that segment's start instead of at a sought time.
                                        applyBeginTime(windowInfo, winIndex, TimeUtils.NetTimeToSecode(recordfileinfo.starttime));
                                    }
                                    // Plays the located file from its computed offset; when
                                    // locateRecordAt returns null, no file is played here.
                                    PlayCommander.playRecordFile(winIndex, windowInfo, 0, recordfileinfo, false, position.getOffset());
                                }
                            }
                        }
                    }
                    // After the camera-specific setup, every camera is handed back to playManager
                    // and started, so the edits to its parameters take effect on start.
                    if (windowInfo.getExpandAttribute() != null) {
                        playManager.setExpandAttribute(windowInfo.getExpandAttribute());
                    }

                    playManager.setCamera(winIndex, camera);
                    playManager.startPlay(winIndex);
                }
            }
        } else { // 没有获取到录像数据

            // 使用保存的请求参数重新查询录像
            RecordRequest recordRequest = (RecordRequest) playManager.getExtra(winIndex, "recordRequestCell");

            if (recordRequest != null) {
                RecordQuery query = new RecordQuery();
                query.setWinIndex(winIndex);
                query.setChannelId(recordRequest.getChannelId());
                query.setStartTime(recordRequest.getStartTime());
                query.setEndTime(recordRequest.getEndTime());
                query.setRecordType(recordRequest.getRecordType());
                query.setCloudSearch(recordRequest.isCloudSearch());
                query.setWinCellFlag(recordRequest.getWinCellFlag());
                query.setDefer(true);
                submitRecordRequest(query);
            }
        }
    }

    public void reloadRecordList() {
        // All views are released before the view is told the capture is done, so it redraws from
        // an empty state.
        this.releaseAllViews();

        mView.get().onCaptureDone();
    }

    public void restoreSavedDate() {

        // date: 日期 type: 类型
        String date = PlayHelperState.getInstance().getSavedDate();
        Date searchDate = null;
        // The saved string is parsed with the pattern "yyyy-MM-dd HH:mm:ss". An empty or missing
        // value falls back to now; the saved type is mapped through PlayHelper before both are set
        // as defaults.
        if (!TextUtils.isEmpty(date)) {
            searchDate = TimeUtils.string2Date(date, "yyyy-MM-dd HH:mm:ss");
        } else {
            searchDate = new Date();
        }
        int type = PlayHelperState.getInstance().getSavedType();
        PBRecordType pbRecordType = PlayHelper.getPBRecordType(context, type);
        setDateAndType(searchDate, pbRecordType);
    }

    /**
     * 跳转到指定时间播放
     *
     * @param seekSeconds 跳转的秒数值
     * @param seekTime    相对录像起始日期的秒数
     */
    public void seekToTime(long seekSeconds, long seekTime) {
        LogUtil.d("pbopt", "seeking time:" + seekSeconds);

        int selectIndex = playManager.getSelectedWinIndex();
        if (!isWindowOpened(selectIndex)) {
            return;
        }

        RecordCell cell = (RecordCell) playManager.getExtra(selectIndex, cellKey);
        if (cell != null) {

            // Times are in seconds from the cell's start date. Example: start date 10000 s,
            // seekTime 3600 and seekSeconds 13600 give cell time 13600 and seek offset 3600.
            long startDateSeconds = cell.getStartDate().getTime() / 1000;
            long duration = seekTime + startDateSeconds;
            cell.setSeekOffset(seekSeconds - (cell.getStartDate().getTime() / 1000));
            cell.setTime(duration);

            LogUtil.d("pbopt", "seekTime:" + duration + "--time:" + seekSeconds + "--cell.getStartDate().getTime():" + cell.getStartDate().getTime());
        }

        // 逐帧播放恢复
        this.exitFramePlay(selectIndex);

        // 状态复位
        if (mView.get() != null) {
            // The view is told recording stopped before the seek, matching the recording that
            // togglePlayPause stops on pause.
            mView.get().onRecordStopped(selectIndex);
        }

        // 尝试在当前窗口内直接跳转
        if (trySeekInWindow(selectIndex, seekSeconds)) {
            return;
        }

        // 播放状态重置
        int preStatus = playManager.getPlayerStatus(selectIndex);
        // The status is read before play, so the resume check below refers to the state before the
        // seek. audio is reopened only when talkBtn holds this window's index.
        if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            this.play(selectIndex);
            if (talkBtn == selectIndex) {
                playManager.openAudio(selectIndex);
            }
        }

        // 还原播放位置
        this.restorePlaybackPosition(selectIndex, seekSeconds);
        if (preStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            playManager.resume(selectIndex);
        }
    }

    public synchronized void setCellKey(@NonNull String key) {
        // Switches the namespace for all later cell lookups; entries stored under the previous key
        // stay in the maps and extras.
        this.cellKey = key;
    }

    /**
     * 设置当前日期范围
     */
    protected void setDateRange(Date date) {
        // Keeps the current default type and moves only the day bounds.
        this.beginDate = TimeUtils.getBeginDate(date);
        this.endDate = TimeUtils.getEndDate(date);
    }

    /**
     * 设置当前回放日期和类型
     *
     * @param date 回放日期
     * @param type 回放类型
     */
    protected void setDateAndType(Date date, PBRecordType type) {
        // beginDate and recordType become the fallback in getExtandInfo, and recordType the
        // fallback in dispatchRecordRequest.
        this.beginDate = TimeUtils.getBeginDate(date);
        this.endDate = TimeUtils.getEndDate(date);
        this.recordType = type;
    }

    protected void applyBeginTime(WindowInfo winInfo, int winIndex, long time) {
        // Without player window info nothing changes. Otherwise the camera's begin time (seconds
        // narrowed to int) is set for RTSP and HTTP cameras only, its cell window mode is copied
        // and the camera is handed back with updateCamera.
        PlayerWindowInfo playerWindowInfo = winInfo.getPlayerWindowInfo();
        if (playerWindowInfo != null) {
            Camera camera = winInfo.getPlayerWindowInfo().getCamera();
            if (camera instanceof RTSPPBCamera) {
                RTSPPBCameraParam cameraParam = ((RTSPPBCamera) camera).getCameraParam();
                if (cameraParam != null) {
                    cameraParam.setNeedBeginTime((int) time);
                }
            } else if (camera instanceof HttpPBCamera) {
                HttpPBCameraParam cameraParam = ((HttpPBCamera) camera).getCameraParam();
                cameraParam.setNeedBeginTime((int) time);
            }
            camera.setCellWindowMode(playerWindowInfo.getCellWindowMode());
            playManager.updateCamera(winIndex, camera);
        }
    }

    /**
     * 步进型倍速切换（加倍或减半）
     *
     * @param addOrSub true 加倍，false 减半
     */
    public void stepSpeed(boolean addOrSub) {

        int winIndex = playManager.getSelectedWinIndex();

        // Frame mode ends before the guard below, so a window in frame mode leaves it even when
        // the speed change is then refused.
        this.exitFramePlay(winIndex);

        if (!isWindowOpened(winIndex) || !isPlaying() || playManager.getPlayerStatus(winIndex) == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            return;
        }


        float playSpeed = playManager.getPlaySpeed(winIndex);
        if (addOrSub) {
            // Speed doubles up to 8 and halves down to 0.125; a step past either limit keeps the
            // current speed. Example: 4 becomes 8, 8 stays 8, 0.25 becomes 0.125.
            if (playSpeed * 2 <= 8.0F) {
                playSpeed *= 2;
            }

        } else {
            if (playSpeed / 2 >= 0.125F) {
                playSpeed /= 2;
            }
        }

        playManager.setPlaySpeed(winIndex, playSpeed);

        String speedStr = "";
        // Slow speeds are labeled as fractions and fast ones as multiples; speed 1 gives an empty
        // label. Example: 0.25 gives "1/4X ", 4 gives "4X ".
        if ((1 / playSpeed) > 1) {
            speedStr = "1/" + (int) (1 / playSpeed) + "X ";
        } else if (playSpeed > 1) {
            speedStr = (int) (playSpeed) + "X ";
        }

        if (playManager.getCellWindow(winIndex) != null) {
            playManager.getCellWindow(winIndex).setSpeedText(speedStr);
        }
        // The child cell window with index 1 gets the same label, so both views of the window show
        // the speed.
        if (playManager.getChildCellWindow(winIndex, 1) != null) {
            playManager.getChildCellWindow(winIndex, 1).setSpeedText(speedStr);
        }

        mView.get().updateWindowProgress(winIndex, PlayHelper.PlayState.STATUS_PLAYING.ordinal());
        mView.get().showLoadingError();

        // A speed change on a paused window also resumes it, consistent with the playing state
        // reported to the view just above.
        if (playManager.getPlayerStatus(winIndex) == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            playManager.resume(winIndex);
        }
    }

    /**
     * 设置播放速度
     *
     * @param addOrSub 是否加速
     * @param speed    具体的倍速
     */
    public void setPlaySpeed(boolean addOrSub, float speed) {

        int winIndex = playManager.getSelectedWinIndex();

        this.exitFramePlay(winIndex);

        LogUtil.d("V1.99.830", "hasCamera(winIndex) = " + isWindowOpened(winIndex) + " , isPlaying() = " + isPlaying() + ", mPlayManager.getPlayerStatus(winIndex) = " + playManager.getPlayerStatus(winIndex));

        float playSpeed = playManager.getPlaySpeed(winIndex);

        // Only the bound that matches the direction is checked: addOrSub true accepts any speed up
        // to 8, false accepts any speed down to 0.125. A value that fails keeps the current speed.
        if (addOrSub) {
            if (speed <= 8.0F) {
                playSpeed = speed;
            }
        } else {
            if (speed >= 0.125F) {
                playSpeed = speed;
            }
        }

        playManager.setPlaySpeed(winIndex, playSpeed);

        LogUtil.d("V1.99.830", "setPlaySpeed finalSpeed = " + playSpeed + " >> get = " + playManager.getPlaySpeed(winIndex));


        // Same labeling as stepSpeed, but only the main cell window is updated here, not child
        // window 1.
        String speedStr = "";
        if ((1 / playSpeed) > 1) {
            speedStr = "1/" + (int) (1 / playSpeed) + "X ";
        } else if (playSpeed > 1) {
            speedStr = (int) (playSpeed) + "X ";
        }

        if (playManager.getCellWindow(winIndex) != null) {
            playManager.getCellWindow(winIndex).setSpeedText(speedStr);
        }

        mView.get().updateWindowProgress(winIndex, PlayHelper.PlayState.STATUS_PLAYING.ordinal());
        mView.get().showLoadingError();

        if (playManager.getPlayerStatus(winIndex) == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            playManager.resume(winIndex);
        }
    }

    public void updatePlayingState() {
        int winIndex = playManager.getSelectedWinIndex();
        // Bars are hidden only for an opened window that is playing and not stopped; in all other
        // cases the call does nothing.
        if (!isWindowOpened(winIndex)) {
            return;
        }

        if (!isPlaying()) {
            return;
        }

        if (playManager.getPlayerStatus(winIndex) == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            return;
        }

        mView.get().hideBars();
    }

    /**
     * 停止录像管理器中的任务
     */
    public void stopLargeRecordTask() {
        // Has no effect until getLargeRecordManager has created the manager.
        if (mLargeRecordManager != null) {
            mLargeRecordManager.cancelAll();
        }
    }

    /**
     * 调度录像
     *
     * @param query        查询参数
     * @param isFromList   传给 startPlayback 的标志
     * @param isFromDevice 传给 startPlayback 的标志
     */
    public void dispatchRecordRequest(RecordQuery query, boolean isFromList, boolean isFromDevice) {
        int winIndex = query.getWinIndex();
        PBRecordType pbRecordType = query.getPbRecordType();
        // The window named in the query is reset, before DEFAULT_WINDOW is mapped to the selected
        // window.
        resetWindowAsync(winIndex);

        int selectIndex = winIndex;
        // DEFAULT_WINDOW is mapped only when playManager exists; otherwise the sentinel itself is
        // passed on.
        if (winIndex == PlayConstants.DEFAULT_WINDOW && playManager != null) {
            selectIndex = getSelectedIndex();
        }

        if (isWindowOpened(selectIndex)) {
            // A missing type falls back to the default only for an opened window; an unopened
            // window keeps the query's type, which may be null.
            if (pbRecordType == null) {
                pbRecordType = recordType;
            }
            // Special device types force the "all" type (-1) and also overwrite the presenter
            // default, so later fallbacks use it too.
            if (isDeviceSpecialType(selectIndex)) {
                pbRecordType = new PBRecordType(context.getString(StringRes2.allRecordType), -1);
                this.recordType = pbRecordType;
            }
        }

        if (playManager != null) {
            // The start time and resolved type are stored under the query's extra key, where
            // getExtandInfo and getCellInfo read them.
            PBExtandInfo pbExtandInfo = new PBExtandInfo(query.getStartTime(), pbRecordType);
            playManager.putExtra(selectIndex, query.getExtraKey(), pbExtandInfo);
        }

        // 开始回放
        startPlayback(selectIndex, query.getStartTime(), pbRecordType, isFromList, isFromDevice);
    }

    @Override
    protected void onAudioStateChanged() {
    }

    /**
     * 根据 Bundle 中的参数发起录像查询与回放
     *
     * @param bundle    参数Bundle
     * @param type      -1 当前窗口回放；1 按 gIds 为各窗口查询录像
     * @param playWay   播放方式，1 时使用当前窗口已保存的日期和类型
     */
    @Override
    public void restorePlay(Bundle bundle, int type, int playWay) {
        // Explicit start and end dates from the Bundle take priority unless playWay is 1.
        Date startTimeStr = (Date) bundle.getSerializable("startTime");
        Date endTimeStr = (Date) bundle.getSerializable("endTime");
        // playWay 1 takes the selected window's stored date, expanded to whole-day bounds, and
        // writes its type into the Bundle so the "playbackType" read below picks it up.
        if (playWay == 1) {
            PBExtandInfo info = getCellInfo(getSelectedIndex());
            startTimeStr = TimeUtils.getBeginDate(info.getDate());
            endTimeStr = TimeUtils.getEndDate(info.getDate());
            bundle.putInt("playbackType", info.getPbRecordType().getRecordType());
        }
        LogUtil.d("pbopt", "dispatchPlaybackData type:" + type + "--playWay:" + playWay + "--startTimeStr:" + startTimeStr);

        // Without a start date the range is built from separate date and time ints, each
        // defaulting to 0; the end uses the same year, month and day.
        if (startTimeStr == null) {
            int startYear = bundle.getInt("year", 0);
            int startMonth = bundle.getInt("month", 0);
            int startDay = bundle.getInt("day", 0);
            int startHour = bundle.getInt("startHour", 0);
            int startMinute = bundle.getInt("startMinute", 0);
            int startSecond = bundle.getInt("startSecond", 0);
            int endHour = bundle.getInt("endHour", 0);
            int endMinute = bundle.getInt("endMinute", 0);
            int endSecond = bundle.getInt("endSecond", 0);
            NET_TIME startNetTime = TimeUtils.toNetTime(startYear, startMonth, startDay, startHour, startMinute, startSecond);
            NET_TIME endNetTime = TimeUtils.toNetTime(startYear, startMonth, startDay, endHour, endMinute, endSecond);
            startTimeStr = TimeUtils.NetTimeToData(startNetTime);
            endTimeStr = TimeUtils.NetTimeToData(endNetTime);
        }
        LogUtil.d("pbopt", "--startTimeStr:" + startTimeStr);
        // -1 is used when the Bundle has no type, the same value paired with the "all" label
        // elsewhere.
        int recordType = bundle.getInt("playbackType", -1);

        // Single-window mode: the selected window gets the Bundle's channel and type, and the
        // query is deferred.
        if (type == -1) {
            int winIndex = playManager.getSelectedWinIndex();
            int channelId = bundle.getInt("channelId", -1);
            channelIdMap.put(winIndex, channelId);

            RecordQuery query = new RecordQuery();
            query.setWinIndex(winIndex);
            query.setChannelId(channelId);
            query.setStartTime(startTimeStr);
            query.setEndTime(endTimeStr);
            query.setRecordType(recordType);
            query.setDefer(true);

            fetchDeviceRecord(query);
        } else if (type == 1) {
            LogHelper.d("pbopt", "BasePlaybackPresenter.dispatchPlaybackData, playback parameter redy, query record list begin...", null);
            this.releaseAllViews();
            ArrayList<Integer> ids = bundle.getIntegerArrayList("gIds");
            if (ids != null) {
                for (int i = 0; i < ids.size(); i++) {
                    channelIdMap.put(i, ids.get(i));
                }
            } else {
                return;
            }

            final Date startTimeStrTmp = startTimeStr;
            final Date endTimeStrTmp = endTimeStr;
            if (bundle.isEmpty()) {
                return;
            }

            // 循环遍历回调所有窗口数据
            for (int winIndex = 0; winIndex < ids.size(); winIndex++) {
                // One posted task per window. Each reads its record type from the cell map when it
                // runs, not from the Bundle, and is not deferred, since it already runs from the
                // view's queue.
                final int finalWinIndex = winIndex;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        int channelId = ids.get(finalWinIndex);
                        int recordType = getCellRecordType(finalWinIndex);
                        RecordQuery query = new RecordQuery();
                        query.setWinIndex(finalWinIndex);
                        query.setChannelId(channelId);
                        query.setStartTime(startTimeStrTmp);
                        query.setEndTime(endTimeStrTmp);
                        query.setRecordType(recordType);
                        query.setDefer(false);
                        fetchDeviceRecord(query);
                    }
                };
                mView.get().postTask(runnable);
            }
        }
    }

    /**
     * 回放指定时间范围内的指定类型的录像文件
     *
     * @param startTime  起始时间
     * @param endTime    结束时间
     * @param recordType 录像类型
     */
    public void playByTimeRange(Date startTime, Date endTime, int recordType) {
        // Works on the selected window only and stops any running recording before the new range
        // is queried.
        if (!isWindowOpened(playManager.getSelectedWinIndex())) {
            return;
        }
        stopRecording(playManager.getSelectedWinIndex());
        int channelId = Integer.valueOf(getWindowInfo(playManager.getSelectedWinIndex()).getChannelId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("startTime", startTime);
        bundle.putSerializable("endTime", endTime);
        bundle.putInt("playbackType", recordType);
        bundle.putInt("channelId", channelId);
        // Reuses the single-window path (type -1) with playWay 0, so the Bundle's own dates and
        // type are used.
        this.restorePlay(bundle, -1, 0);
    }

    @Override
    protected void onWindowStartPlay(int windowIndex) {
    }

    public void resetCellTime(int windowIndex) {
        RecordCell cell = (RecordCell) playManager.getExtra(windowIndex, cellKey);
        if (cell != null) {
            // -1 marks the cell for a start from the located segment's beginning; see
            // queryOrPlayRecord.
            cell.setTime(-1L);
        }
    }

    /**
     * 提交录像相关请求，延迟请求会投递到视图中执行
     *
     * @param query 查询参数
     */
    protected void submitRecordRequest(final RecordQuery query) {
        // Deferred queries run later from the view's task queue; others are applied before this
        // method returns.
        if (query.isDefer()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    runQueuedRequest(BlueCardPresenter.this, query);
                }
            };
            mView.get().postTask(runnable);
        } else {
            applyRecordRequest(query);
        }
    }

    @Override
    protected void onRecordStatusChanged(int errorCode) {

        // 2000 turns sound on, shows the success tip for 20000 and disables recording. Any other
        // code turns sound off and enables recording, and only 2001 also shows the failure tip.
        if (errorCode == 2000) {
            mView.get().setSoundState(true);
            mView.get().showToastInfo(StringRes2.recordSuccessTip, 20000);
            mView.get().setRecordingEnabled(false);
        } else {
            mView.get().setSoundState(false);
            if (errorCode == 2001) {
                mView.get().showToastInfo(StringRes2.recordFailedTip, 20000);
            }
            mView.get().setRecordingEnabled(true);
        }
    }

    /**
     * 绑定播放窗口
     *
     * @param windIndex      窗口编号
     * @param playerWindowId 播放窗口ID
     * @param view           播放窗口
     */
    @Override
    public void bindWindow(int windIndex, int playerWindowId, PlayWindow view) {
        super.bindWindow(windIndex, playerWindowId, view);

        // 初始化回放调度模块
        dispatcher = new PlaybackDispatcher<>(mView, model, playManager, playStateManager, this);
    }

    /**
     * 重新提交录像请求
     */
    @Override
    protected void onDirectPlaybackStop(int winId) {
        // Rebuilds a deferred query from the saved "recordRequestCell" request without the
        // win-cell flag; the method expects that request to be present.
        RecordRequest recordRequest = (RecordRequest) playManager.getExtra(winId, "recordRequestCell");

        RecordQuery query = new RecordQuery();
        query.setWinIndex(winId);
        query.setChannelId(recordRequest.getChannelId());
        query.setStartTime(recordRequest.getStartTime());
        query.setEndTime(recordRequest.getEndTime());
        query.setRecordType(recordRequest.getRecordType());
        query.setCloudSearch(recordRequest.isCloudSearch());
        query.setDefer(true);

        submitRecordRequest(query);
    }

    /**
     * 获取扩展数据
     */
    public PBExtandInfo getCellInfo(int winIndex) {
        // Uses the "date_recordtype" key, separate from the per-query extra keys used by
        // applyRecordRequest.
        return getExtandInfo(winIndex, "date_recordtype");
    }

    /**
     * 获取窗口保存的扩展信息，没有时返回默认日期和类型
     */
    public PBExtandInfo getExtandInfo(int windowId, String codeValue) {

        if (windowId == PlayConstants.DEFAULT_WINDOW) {
            windowId = getSelectedIndex();
        }

        PBExtandInfo pbExtandInfo = null;
        pbExtandInfo = (PBExtandInfo) playManager.getExtra(windowId, codeValue);
        // The default (presenter begin date and type) is new and not stored, so edits to it are
        // lost unless the caller saves it again.
        if (!isWindowOpened(windowId) || pbExtandInfo == null) {
            pbExtandInfo = new PBExtandInfo(beginDate, recordType);
        }
        return pbExtandInfo;
    }

    @Override
    public void uninit() {
        super.uninit();
        if (mLargeRecordManager != null) {
            // Releases the manager only if it was created.
            mLargeRecordManager.release();
        }
    }

    public float getPlaySpeed() {

        int winIndex = playManager.getSelectedWinIndex();
        boolean isFrameMode = false;
        if (playManager.getExtra(winIndex, "framePlay") != null) {
            isFrameMode = (boolean) playManager.getExtra(winIndex, "framePlay");
        }

        // Frame mode, an unopened window and a stopped player all report 1.0 rather than the
        // player's stored speed.
        if (isFrameMode) {
            return 1.0f;
        }

        if (!isWindowOpened(winIndex)) {
            return 1.0f;
        }

        if (playManager.getPlayerStatus(winIndex) == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            return 1.0f;
        }

        return playManager.getPlaySpeed(winIndex);
    }

    public Map<Integer, Integer> getChannelIdMap() {
        // Returns the presenter's own map, so changes by the caller affect later lookups.
        return channelIdMap;
    }

    /**
     * 查找录像数据列表
     *
     * @param query 查询参数
     */
    protected void fetchDeviceRecord(RecordQuery query) {

        int winIndex = query.getWinIndex();
        int channelId = query.getChannelId();
        int recordType = query.getRecordType();

        LogHelper.d("pbopt", "fetchDeviceRecord is enter winIndex:" + winIndex + "--channelId:" + channelId + "--winCellFlag:" + query.getWinCellFlag(), null);

        // The view is notified for the window before the checks below, even when the lookup then
        // returns early.
        mView.get().onRecordStatus(winIndex);

        boolean isCloudSearch = true;

        // Ids of 1000000 and above are looked up in the model after subtracting that offset. A
        // missing channel ends the method with no query submitted.
        if (channelId >= 1000000) {
            ChannelEntity channel = this.model.getChannel(channelId - 1000000);
            if (channel == null) {
                return;
            }

            String devSN = channel.getDeviceSN();
            DeviceEntity device = this.model.getDevice(devSN);
            if (isDeviceSpecialType(winIndex)) {
                recordType = -1;
            }
            // Cloud search is on unless the device belongs to a PaaS platform; other channel ids
            // keep it on.
            isCloudSearch = !PlayHelper.isPaasPlatform(device);
        } else if (DeviceManager.instance().getDeviceType(channelId) == 1) {
            recordType = -1;
        }

        Date startTime = query.getStartTime();
        // The end is always the end of the start time's day; the query's own end time is ignored
        // here. The range and type are stored under the query's window index, or under the
        // selected window for DEFAULT_WINDOW.
        Date endTime = TimeUtils.getEndDate(startTime);
        int cellIndex = winIndex == PlayConstants.DEFAULT_WINDOW ? this.getSelectedIndex() : winIndex;
        this.putCellDateRange(cellIndex, startTime, endTime);
        this.putCellRecordType(cellIndex, recordType);

        // The query carries the adjusted type and cloud flag, so the dispatcher and
        // dispatchRecordRequest see the same values stored in the cell maps.
        query.setRecordType(recordType);
        query.setCloudSearch(isCloudSearch);

        submitRecordRequest(query);
    }

    public int getPlayerStatus() {
        int selectedIndex = playManager.getSelectedWinIndex();
        // -1 stands for no opened selected window and is never a real status ordinal.
        if (!isWindowOpened(selectedIndex)) {
            return -1;
        }
        return playManager.getPlayerStatus(selectedIndex);
    }

    /**
     * Returns true when the subclass handled the seek in the running player; seekToTime then stops
     * there.
     */
    protected abstract boolean trySeekInWindow(int windowIndex, long time);

    @Nullable
    public Pair<Date, Date> getCellDateRange(int select) {
        String key = cellKey;
        // Reading also creates an empty inner map for the current key; null is returned when the
        // window has no range.
        Map<Integer, Pair<Date, Date>> segmentMap = cellDateRanges.computeIfAbsent(key, k -> new HashMap<>());
        return segmentMap.get(select);
    }

    public int getCellRecordType(int select) {
        String key = cellKey;
        Map<Integer, Integer> cellTypeMap = cellRecordTypes.computeIfAbsent(key, k -> new HashMap<>());
        Integer typeValue = cellTypeMap.get(select);
        // -1 means no type stored for this window under the current key.
        return typeValue != null ? typeValue : -1;
    }

    /**
     * Last step of dispatchRecordRequest, called with the resolved window index and record type
     * and the two caller flags.
     */
    protected abstract void startPlayback(int WindowIndex, Date startTime, PBRecordType pbType, boolean isFromList, boolean isFromDevice);

    protected LargeRecordManager getLargeRecordManager() {
        // Created on first request; stopLargeRecordTask and uninit do nothing until this has run.
        if (mLargeRecordManager == null) {
            mLargeRecordManager = new LargeRecordManager(this);
        }
        return mLargeRecordManager;
    }

}
