/*
 * Searches recorded video for a playback window and turns each returned RecordInfo into
 * RecordFileInfoV1 entries, which drive the player and the attached views. setRecordPlan builds a
 * cache key from the device serial, monitor ID, source and local start day, resets both file lists
 * under that key, and starts a paged search through the record provider. Each batch goes to
 * setRecordFiles, and onAllLoaded starts a follow-up search from just after the last returned
 * file. On the first non-empty batch setRecordFiles creates a PlaybackState window flag and play
 * parameters; on later batches it updates that state and appends per-channel file JSON. Running
 * search handlers are kept per window index under a lock, so setSpeed and stop can cancel them.
 */
package com.mm.android.playmodule.manager;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.DeviceExtensionKt;
import com.mm.android.care.common.entity.RecReqParams;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.entity.RecordInfo;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.DualEyeUtilKt;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.PlayWindowSnapshot;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.mvp.presenter.BasePlaybackPresenter;
import com.galtedex.core.ui.timebar.DateSeekBar;
import com.ralrevel.common.SyncPlayMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import app.playback.ui.ChannelPlayView;
import app.playback.ui.PlayPresenter;
import app.playback.ui.PlayPresenterBase;
import app.playback.ui.PlayScreenView;
import app.playback.ui.PlayView;
import app.playback.ui.PlaybackControlView;
import app.playback.ui.TalkPlayView;
import app.playback.ui.TalkView;
import msghandler.ListBusinessHandler;
import app.data.store.DataStore2;
import app.data.store.WindowDataStore;
import playback2.PlaybackState;

public class PlaybackRecordManager<T extends PlayView, M extends DataStore2> extends BasePlayPresenter<T, M> {
    /**
     * Zero-length array used only as a monitor. Every read and write of handlers in this class
     * happens inside a synchronized block on it.
     */
    private byte[] lock = new byte[0];
    /**
     * Search handler per window index. setRecordPlan puts it after the request is sent, replacing
     * any earlier entry for that index. setSpeed cancels and removes one entry, and stop cancels
     * and clears them all.
     */
    private Map<Integer, LCBusinessHandler> handlers = new HashMap<>();
    /**
     * Converted files per setRecordPlan key. After each batch the whole accumulated list is
     * re-sorted by start time, and it becomes the record list of the window's PlaybackState.
     */
    Map<String, List<RecordFileInfoV1>> recordFiles = new HashMap<>();
    /**
     * Parallel list holding a separately built copy of every entry in recordFiles. It is sorted
     * the same way and is handed to the play-parameter builders and to follow-up searches as
     * allRecordInfos.
     */
    Map<String, List<RecordFileInfoV1>> rawRecordFiles = new HashMap<>();

    /**
     * Only forwards its arguments to the base class. The file maps start empty and are filled per
     * key by setRecordPlan.
     */
    PlaybackRecordManager(WeakReference<T> viewInterfaceWeakReference, IBasePresenter presenter, PlayViewManager windowProperty, M dataStore) {
        super(viewInterfaceWeakReference, presenter, windowProperty, dataStore);
    }

    /**
     * Returns true when the window's mode is anything other than SYNC_PLAY. If the presenter is
     * not a BasePlaybackPresenter, the default of SYNC_PLAY makes the result false.
     */
    private boolean isSyncPlaying(int windowIndex) {
        SyncPlayMode otherPlayMode = SyncPlayMode.SYNC_PLAY;
        if (presenter instanceof BasePlaybackPresenter) {
            otherPlayMode = ((BasePlaybackPresenter) presenter).getSyncPlayMode(windowIndex);
        }
        return otherPlayMode != SyncPlayMode.SYNC_PLAY;
    }

    /**
     * Looks up by key alone; index and searchDate do not affect the result. It is null when
     * setRecordPlan has not yet put that key.
     */
    private List<RecordFileInfoV1> getRawRecordFiles(String key, int index, Date searchDate) {
        return rawRecordFiles.get(key);
    }

    /**
     * Same key-only lookup as getRawRecordFiles, but on the converted list that is shown in the
     * views.
     */
    private List<RecordFileInfoV1> getRecordFiles(String key, int index, Date searchDate) {
        return recordFiles.get(key);
    }

    /**
     * Resolves a position among the device's channels to a channel id. It loads the channels for
     * the device serial, drops cloud zero channels, and takes the nIndex-th remaining one. For
     * example, with three remaining channels, nIndex 2 returns the third channel's id, while
     * nIndex 3 returns -1. It also returns -1 when the list is null or empty.
     */
    private int getChannelIdByIndex(int nIndex, DeviceEntity cloudDevice) {
        List<ChannelEntity> channelList = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(cloudDevice.getSN());
        if (channelList != null && !channelList.isEmpty()) {
            List<ChannelEntity> collects = channelList.stream().filter(new Predicate<ChannelEntity>() {
                @Override
                public boolean test(ChannelEntity channelEntity) {
                    return !channelEntity.isCloudZeroChannel();
                }
            }).collect(Collectors.toList());
            if (collects.size() > nIndex) {
                return (collects.get(nIndex)).toChannel().getId();
            }
        }
        return -1;
    }

    /**
     * Follows the selected window to its device and then to the cloud device. It returns null if
     * any link is missing or the presenter is not a PlayPresenterBase.
     */
    private DeviceEntity getSelectedCloudDevice() {
        if (presenter instanceof PlayPresenterBase) {
            PlayPresenterBase playPresenter = (PlayPresenterBase) presenter;
            WindowInfo windowInfo = playPresenter.getWindowInfo(playPresenter.getSelectedIndex());
            Device device;
            DeviceEntity deviceEntity;
            if (windowInfo != null && (device = windowInfo.getDevice()) != null && (deviceEntity = device.getCloudDevice()) != null) {
                return deviceEntity;
            }
        }
        return null;
    }

    /**
     * Throws if the key is absent or its list is empty. setRecordFiles calls it only after
     * checking that the list has entries.
     */
    private RecordFileInfoV1 getFirstRecordFile(String key, int index, Date searchDate) {
        return recordFiles.get(key).get(0);
    }

    /**
     * Because the list is sorted by start time, this is the file that starts last. Its end time is
     * used as the range end.
     */
    private RecordFileInfoV1 getLastRecordFile(String key, int index, Date searchDate) {
        return recordFiles.get(key).get(recordFiles.get(key).size() - 1);
    }

    /**
     * Converts records into device-zone RecordFileInfoV1 entries for one channel, for the dual-eye
     * JSON in setRecordFiles. When isVst5 is false, every record is kept with ch set to
     * selectedChannelIndex. When isVst5 is true, each record's channel index string is resolved to
     * a channel id, and only entries whose id equals selectedChannelIndex are kept.
     */
    private List<RecordFileInfoV1> buildRecordFileInfos(List<RecordInfo> records, int selectedChannelIndex, Date searchDate, Date fileSearchEndDate, TimeZone timeZone, boolean isVst5) {
        List<RecordFileInfoV1> result = new ArrayList<>();
        DeviceEntity cloudDevice = getSelectedCloudDevice();
        // Per-call cache, so getChannelIdByIndex and its channel query run once for each distinct
        // channel index string in this batch.
        Map<String, Integer> channelMap = new HashMap<>();
        for (int i = 0; i < records.size(); i++) {
            RecordFileInfoV1 recordFileInfoV1 = new RecordFileInfoV1();
            Calendar calendar = Calendar.getInstance();
            RecordInfo recordInfo = records.get(i);
            long startTime = recordInfo.getStartTime();
            long endTime = recordInfo.getEndTime();
            // Shifts the local epoch times into the device's time zone before they are split into
            // NET_TIME fields.
            Date deviceStartDate = TimeUtils.localToDevice(new Date(startTime), timeZone);
            Date deviceEndDate = TimeUtils.localToDevice(new Date(endTime), timeZone);
            long startTimeMills = deviceStartDate.getTime();
            long endTimeMills = deviceEndDate.getTime();
            LogHelper.i("waylen_pb  2", i + "  " + recordInfo.getFileName() + "  starttime:" + startTimeMills + "  endtime:" + endTimeMills, null);
            calendar.setTimeInMillis(startTimeMills);
            recordFileInfoV1.starttime = TimeUtils.Calendar2NetTime(calendar);
            calendar.setTimeInMillis(endTimeMills);
            recordFileInfoV1.endtime = TimeUtils.Calendar2NetTime(calendar);
            recordFileInfoV1.filename = recordInfo.getFileName().toCharArray();
            recordFileInfoV1.ch = selectedChannelIndex;
            String channelIndex = recordInfo.getChannelIndex();
            // When there is no cloud device, the entry falls back to selectedChannelIndex, so it
            // passes the filter below.
            if (isVst5 && !TextUtils.isEmpty(channelIndex)) {
                if (channelMap.containsKey(channelIndex)) {
                    recordFileInfoV1.ch = channelMap.get(channelIndex);
                } else {
                    if (cloudDevice != null) {
                        recordFileInfoV1.ch = getChannelIdByIndex(Integer.parseInt(channelIndex), cloudDevice);
                    } else {
                        recordFileInfoV1.ch = selectedChannelIndex;
                    }
                    channelMap.put(channelIndex, recordFileInfoV1.ch);
                }
            }
            // Example: with selectedChannelIndex 5, a record whose index resolves to id 5 is kept.
            // One that resolves to 7, or to -1 because no channel was found, is dropped.
            if (!isVst5 || recordFileInfoV1.ch == selectedChannelIndex) {
                result.add(recordFileInfoV1);
            }
        }
        return result;
    }

    /**
     * Maps 0 to DeviceNormal and 2 to DeviceDetect. Every other value, including 1, maps to All.
     */
    private RecordInfo.RecordEventType mapRecordEventType(int nPlayMode) {
        RecordInfo.RecordEventType type = RecordInfo.RecordEventType.All;
        switch (nPlayMode) {
            case 0:
                return RecordInfo.RecordEventType.DeviceNormal;
            case 1:
                return type;
            case 2:
                return RecordInfo.RecordEventType.DeviceDetect;
            default:
                return type;
        }
    }

    /**
     * True only when the selected window, its device and its cloud device all exist and the cloud
     * device reports the ability.
     */
    private boolean hasSelectedDeviceAbility(String ability) {
        if (presenter instanceof PlayPresenterBase) {
            PlayPresenterBase playPresenter = (PlayPresenterBase) presenter;
            WindowInfo windowInfo = playPresenter.getWindowInfo(playPresenter.getSelectedIndex());
            Device device;
            DeviceEntity deviceEntity;
            if (windowInfo != null && (device = windowInfo.getDevice()) != null && (deviceEntity = device.getCloudDevice()) != null && deviceEntity.hasAbility(ability)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Merges one search batch into both lists for key, then starts playback or refreshes it. The
     * error callbacks fire only when nothing has been collected, isEnd is true and errorCode is
     * non-zero. In this class the only caller is onBatch, which passes monitorID as
     * selectedChannelIndex, false and 0. The key's lists must already exist, as setRecordPlan
     * creates them.
     */
    private void setRecordFiles(String key, int windowIndex, int selectedChannelIndex, List<RecordInfo> records, Date deviceSearchDate, Date fileSearchEndDate, boolean isEnd, int errorCode, boolean isCloud, DeviceEntity cloudDevice) {
        LogUtil.d("setRecordFiles   timeruler recordfile notifyStepResult start");
        // The whole method does nothing unless the view reports itself active.
        T tView = viewRef.get();
        if (tView.isViewActive()) {
            int reqStartTime;
            int reqEndTime;
            // Treats the end date as UTC and shifts it to local time; it later caps the requested
            // end time.
            Date fileSearchEndDateLocal = new Date(TimeUtils.utcToLocal(fileSearchEndDate.getTime()));
            TimeZone timeZone = cloudDevice.getAreaIndexString() != null ? TimeZone.getTimeZone(cloudDevice.getAreaIndexString()) : TimeZone.getDefault();
            // The MultiRecordQuery ability decides the channel-index mapping, whether the new
            // state starts paused, and whether selected records are set.
            boolean isVST5 = supportsMultiRecordQuery(cloudDevice);
            if (records != null) {
                // One cache per batch, shared by both copies of each record, so each distinct
                // channel index string is resolved once.
                Map<String, Integer> channelMap = new HashMap<>();
                int i = 0;
                for (RecordInfo recordInfo : records) {
                    LogHelper.i("waylen_pb", i + "  " + recordInfo.getFileName() + "  starttime:" + recordInfo.getStartTime() + "  endtime:" + recordInfo.getEndTime(), null);
                    RecordFileInfoV1 recordFileInfoV1 = new RecordFileInfoV1();
                    // Milliseconds are divided by 1000, so 1700000000123 becomes 1700000000
                    // seconds. Only the recordFiles copy gets these fields.
                    recordFileInfoV1.setFileStartTime(recordInfo.getStartTime() / 1000);
                    recordFileInfoV1.setFileEndTime(recordInfo.getEndTime() / 1000);
                    Calendar c = Calendar.getInstance();
                    long startTimeUtc = recordInfo.getStartTime();
                    long endTimeUtc = recordInfo.getEndTime();
                    // Cloud records are shifted into the device's time zone; device-side records
                    // keep the times as returned.
                    if (isCloud) {
                        Date deviceStartDate = TimeUtils.localToDevice(new Date(startTimeUtc), timeZone);
                        Date deviceEndDate = TimeUtils.localToDevice(new Date(endTimeUtc), timeZone);
                        startTimeUtc = deviceStartDate.getTime();
                        endTimeUtc = deviceEndDate.getTime();
                    }
                    LogHelper.i("waylen_pb  2", i + "  " + recordInfo.getFileName() + "  starttime:" + startTimeUtc + "  endtime:" + endTimeUtc, null);
                    c.setTimeInMillis(startTimeUtc);
                    recordFileInfoV1.starttime = TimeUtils.Calendar2NetTime(c);
                    c.setTimeInMillis(endTimeUtc);
                    recordFileInfoV1.endtime = TimeUtils.Calendar2NetTime(c);
                    recordFileInfoV1.filename = recordInfo.getFileName().toCharArray();
                    // The long size is narrowed to int with a plain cast.
                    recordFileInfoV1.size = (int) recordInfo.getSize();
                    if (isVST5 && !TextUtils.isEmpty(recordInfo.getChannelIndex())) {
                        String channelIndexStr = recordInfo.getChannelIndex();
                        if (channelMap.containsKey(channelIndexStr)) {
                            recordFileInfoV1.ch = channelMap.get(channelIndexStr);
                        } else {
                            // parseInt throws for a non-numeric index in this branch.
                            recordFileInfoV1.ch = getChannelIdByIndex(Integer.parseInt(channelIndexStr), cloudDevice);
                            channelMap.put(channelIndexStr, recordFileInfoV1.ch);
                        }
                    } else {
                        recordFileInfoV1.ch = selectedChannelIndex;
                    }
                    // The original index is kept separately from ch. An index string that does not
                    // parse is stored as 0 here.
                    if (!TextUtils.isEmpty(recordInfo.getChannelIndex())) {
                        try {
                            recordFileInfoV1.setOriginChannelIndex(Integer.parseInt(recordInfo.getChannelIndex()));
                        } catch (NumberFormatException e) {
                            recordFileInfoV1.setOriginChannelIndex(0);
                        }
                    }
                    // Detection recordings are tagged with file type 2. Other event types keep the
                    // object's default.
                    if (recordInfo.getEventType() == RecordInfo.RecordEventType.DeviceDetect) {
                        recordFileInfoV1.nRecordFileType = 2;
                    }
                    // Throws a NullPointerException unless setRecordPlan has already put a list
                    // under this key.
                    recordFiles.get(key).add(recordFileInfoV1);

                    // A second object built from the same record, so the two lists share no
                    // entries. Later changes to one list's entries do not reach the other.
                    RecordFileInfoV1 recordFileInfoV2 = new RecordFileInfoV1();
                    c.setTimeInMillis(startTimeUtc);
                    recordFileInfoV2.starttime = TimeUtils.Calendar2NetTime(c);
                    c.setTimeInMillis(endTimeUtc);
                    recordFileInfoV2.endtime = TimeUtils.Calendar2NetTime(c);
                    recordFileInfoV2.filename = recordInfo.getFileName().toCharArray();
                    recordFileInfoV2.size = (int) recordInfo.getSize();
                    if (isVST5 && !TextUtils.isEmpty(recordInfo.getChannelIndex())) {
                        String channelIndexStr = recordInfo.getChannelIndex();
                        if (channelMap.containsKey(channelIndexStr)) {
                            recordFileInfoV2.ch = channelMap.get(channelIndexStr);
                        } else {
                            recordFileInfoV2.ch = getChannelIdByIndex(Integer.parseInt(channelIndexStr), cloudDevice);
                            channelMap.put(channelIndexStr, recordFileInfoV2.ch);
                        }
                    } else {
                        recordFileInfoV2.ch = selectedChannelIndex;
                    }
                    if (!TextUtils.isEmpty(recordInfo.getChannelIndex())) {
                        try {
                            recordFileInfoV2.setOriginChannelIndex(Integer.parseInt(recordInfo.getChannelIndex()));
                        } catch (NumberFormatException e) {
                            recordFileInfoV2.setOriginChannelIndex(0);
                        }
                    }
                    if (recordInfo.getEventType() == RecordInfo.RecordEventType.DeviceDetect) {
                        recordFileInfoV2.nRecordFileType = 2;
                    }
                    rawRecordFiles.get(key).add(recordFileInfoV2);
                    i++;
                }
                // Ascending by start time in seconds. Collections.sort is stable, so files with
                // equal start times keep their arrival order. Re-sorting after every batch keeps
                // the merged list ordered, which the first and last lookups rely on.
                Collections.sort(recordFiles.get(key), new Comparator<NET_RECORDFILE_INFO>() {
                    @Override
                    public int compare(NET_RECORDFILE_INFO o1, NET_RECORDFILE_INFO o2) {
                        long t1 = TimeUtils.NetTimeToSecode(o1.starttime);
                        long t2 = TimeUtils.NetTimeToSecode(o2.starttime);
                        return t1 < t2 ? -1 : t1 == t2 ? 0 : 1;
                    }
                });
                // Sorted with the same rule, so the raw list follows the same order as
                // recordFiles.
                Collections.sort(rawRecordFiles.get(key), new Comparator<NET_RECORDFILE_INFO>() {
                    @Override
                    public int compare(NET_RECORDFILE_INFO o1, NET_RECORDFILE_INFO o2) {
                        long t1 = TimeUtils.NetTimeToSecode(o1.starttime);
                        long t2 = TimeUtils.NetTimeToSecode(o2.starttime);
                        return t1 < t2 ? -1 : t1 == t2 ? 0 : 1;
                    }
                });
            }
            // Nothing has been collected for this key yet, from this batch or any earlier one.
            if (recordFiles.get(key).size() <= 0) {
                if (isEnd && errorCode != 0) {
                    if (viewRef.get() instanceof PlayScreenView) {
                        ((PlayScreenView) viewRef.get()).onRecordSearchError(windowIndex, errorCode, selectedChannelIndex);
                    }
                    if (viewRef.get() instanceof ChannelPlayView) {
                        ((ChannelPlayView) viewRef.get()).onRecordQueryFailed(windowIndex, errorCode, selectedChannelIndex, key);
                    }
                    if (viewRef.get() instanceof PlaybackControlView && viewRef.get().isViewActive()) {
                        ((PlaybackControlView) viewRef.get()).onPlaybackSeek(windowIndex, errorCode, selectedChannelIndex);
                    }
                }
            } else {
                // The presence of the winCell window flag separates the first non-empty batch,
                // which builds state, from later batches, which update it.
                PlaybackState state = (PlaybackState) playManager.getWindowFlag(windowIndex, "winCell");
                if (state == null) {
                    NET_TIME firstFileRecord = getFirstRecordFile(key, selectedChannelIndex, deviceSearchDate).starttime;
                    NET_TIME lastFileRecord = getLastRecordFile(key, selectedChannelIndex, deviceSearchDate).endtime;
                    long temp1 = TimeUtils.NetTimeToData(firstFileRecord).getTime();
                    long temp2 = TimeUtils.NetTimeToData(lastFileRecord).getTime();
                    PlaybackState playbackState = new PlaybackState();
                    playbackState.setEndDate(deviceSearchDate);
                    playbackState.setDate(TimeUtils.NetTimeToData(firstFileRecord));
                    playbackState.setProgress(((float) (temp1 - playbackState.getDate().getTime())) / 1000.0f);
                    // The span from the first file's start to the last file's start-ordered end,
                    // in seconds. A span of 0, as with a single zero-length file, is raised to 1
                    // so the speed division below cannot divide by zero.
                    long time = (temp2 - temp1) / 1000;
                    if (time == 0) {
                        time = 1;
                    }
                    // The speed is the timeline span divided by the record span. For example,
                    // records covering 3600 seconds give timelineSpanSec / 3600.
                    playbackState.setSpeed(DateSeekBar.timelineSpanSec / ((float) time));
                    // Multi-record devices start paused, and their full list is also set as the
                    // selected records.
                    playbackState.setPaused(isVST5);
                    playbackState.setRecords(getRecordFiles(key, selectedChannelIndex, deviceSearchDate));
                    if (isVST5) {
                        playbackState.setSelectedRecords(getRecordFiles(key, selectedChannelIndex, deviceSearchDate));
                    }
                    playManager.addWindowFlag(windowIndex, "winCell", playbackState);
                    List<Integer> reqChannelList = new ArrayList<>();
                    reqChannelList.add(selectedChannelIndex);
                    int startTime = (int) TimeUtils.NetTimeToSecode(firstFileRecord);
                    int endTime = (int) TimeUtils.NetTimeToSecode(lastFileRecord);
                    NET_RECORDFILE_INFO firstRecordFile = getFirstRecordFile(key, selectedChannelIndex, deviceSearchDate);
                    char[] c = firstRecordFile.filename;
                    String fileName = null;
                    if (c != null) {
                        fileName = String.valueOf(c);
                    }
                    // Uses the later of the search start and the first file's start. Example: a
                    // search start of 1000 s and a first file at 1200 s request 1200, while a file
                    // at 900 s requests 1000.
                    if (deviceSearchDate.getTime() / 1000 > startTime) {
                        reqStartTime = (int) (deviceSearchDate.getTime() / 1000);
                    } else {
                        reqStartTime = startTime;
                    }
                    // Uses the earlier of the local search end and the last file's end, so the
                    // request stays inside both ranges.
                    if (fileSearchEndDateLocal.getTime() / 1000 < endTime) {
                        reqEndTime = (int) (fileSearchEndDateLocal.getTime() / 1000);
                    } else {
                        reqEndTime = endTime;
                    }

                    // Built from the raw list. The file name and file type come from the earliest
                    // file.
                    PlayWindowSnapshot snapshot = PlayHelper.buildPbPlayParamsByChannel(context, windowIndex, reqChannelList, true, reqStartTime, reqEndTime, fileName, firstRecordFile.nRecordFileType, 0, "", 0, false, getRawRecordFiles(key, selectedChannelIndex, deviceSearchDate), isSyncPlaying(windowIndex), isVST5);
                    if (snapshot != null && (presenter instanceof TalkPlayView)) {
                        ((TalkPlayView) presenter).startTalkPlay(windowIndex, key, snapshot, playbackState);
                    }
                    // The cast requires a presenter that implements TalkView to also be a
                    // PlayPresenter. Only this first-batch path closes the progress dialog.
                    if (snapshot != null && (presenter instanceof TalkView)) {
                        ((PlayPresenter) presenter).setWindowCallback(windowIndex, snapshot);
                        viewRef.get().cancelProgressDialog();
                    }
                    if (viewRef.get() instanceof PlayScreenView) {
                        ((PlayScreenView) viewRef.get()).onScreenIndex(windowIndex);
                    }
                    if (viewRef.get() instanceof ChannelPlayView) {
                        ((ChannelPlayView) viewRef.get()).onRecordFiles(windowIndex, key, getRecordFiles(key, selectedChannelIndex, deviceSearchDate));
                    }
                    if (viewRef.get() instanceof PlaybackControlView) {
                        ((PlaybackControlView) viewRef.get()).onPlaybackFrame(windowIndex);
                    }
                } else {
                    // A later batch arrives after playback state already exists for the window.
                    LogHelper.d("pbopt", "PaasDeviceSpecial.notifyStepResult, try to update time bar, new file count:" + getRecordFiles(key, selectedChannelIndex, deviceSearchDate).size(), null);
                    // Appending only happens when this batch carries records. The presenter must
                    // be a PlayPresenter for the cast.
                    if (records != null) {
                        WindowInfo windowInfo = ((PlayPresenter) this.presenter).getWindowInfo(windowIndex);
                        if (windowInfo != null) {
                            // 视频录像查询 加第一路通道号入参，第二路录像查询 加第二路通道号入参
                            List<RecordFileInfoV1> channel1Files = buildRecordFileInfos(records, Integer.parseInt(windowInfo.getChannelId()), deviceSearchDate, fileSearchEndDateLocal, timeZone, isVST5);
                            // The window's primary channel files are converted to RecordFileInfo,
                            // serialized with Gson and appended to the window through the overload
                            // that takes no stream index.
                            List<RecordFileInfo> temp = DualEyeUtilKt.toRecordFileInfos(channel1Files);
                            String channel1FilesJson = Gsoner.getInstance().toJson(temp);
                            String dualEyeRecFilesJson;
                            ((PlayPresenter) this.presenter).appendRecFile(windowIndex, channel1FilesJson);
                            // For dual-eye devices the second stream gets its own files under
                            // stream index 1. Multi-record devices re-filter the batch by the
                            // sub-channel id; other devices copy the first channel's files with
                            // that id. Any exception, for example a sub-channel id that does not
                            // parse, leaves the second stream without this batch.
                            if (DeviceExtensionKt.isDualEye(windowInfo.getDevice())) {
                                int channel2Id = -1;
                                try {
                                    channel2Id = Integer.parseInt(windowInfo.getSubChannelId());
                                    List<RecordFileInfoV1> channel2Files;
                                    if (isVST5) {
                                        channel2Files = buildRecordFileInfos(records, channel2Id, deviceSearchDate, fileSearchEndDateLocal, timeZone, true);
                                    } else {
                                        channel2Files = DualEyeUtilKt.copyRecordFilesForChannel(channel1Files, channel2Id);
                                    }
                                    temp = DualEyeUtilKt.toRecordFileInfos(channel2Files);
                                    dualEyeRecFilesJson = Gsoner.getInstance().toJson(temp);
                                    ((PlayPresenter) this.presenter).appendRecFile(windowIndex, 1, dualEyeRecFilesJson);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    // Recomputed from the whole accumulated, re-sorted list rather than from this
                    // batch alone.
                    NET_TIME firstFileRecord = getFirstRecordFile(key, selectedChannelIndex, deviceSearchDate).starttime;
                    NET_TIME lastFileRecord = getLastRecordFile(key, selectedChannelIndex, deviceSearchDate).endtime;
                    List<Integer> reqChannelList = new ArrayList<>();
                    reqChannelList.add(selectedChannelIndex);
                    int startTime = (int) TimeUtils.NetTimeToSecode(firstFileRecord);
                    int endTime = (int) TimeUtils.NetTimeToSecode(lastFileRecord);
                    NET_RECORDFILE_INFO firstRecordFile = getFirstRecordFile(key, selectedChannelIndex, deviceSearchDate);
                    char[] c = firstRecordFile.filename;
                    String fileName = null;
                    if (c != null) {
                        fileName = String.valueOf(c);
                    }
                    // The existing state object receives the full list and is stored again under
                    // the same flag.
                    state.setRecords(getRecordFiles(key, selectedChannelIndex, deviceSearchDate));
                    playManager.addWindowFlag(windowIndex, "winCell", state);
                    // Unlike the first batch, the requested range here is the span of the files
                    // themselves, without clamping to the search dates.
                    PlayWindowSnapshot snapshot = PlayHelper.buildPbPlayParamsByChannel(context, windowIndex, reqChannelList, true, startTime, endTime, fileName, firstRecordFile.nRecordFileType, 0, "", 0, false, getRawRecordFiles(key, selectedChannelIndex, deviceSearchDate), isSyncPlaying(windowIndex), isVST5);
                    if (snapshot != null && (presenter instanceof TalkPlayView)) {
                        ((TalkPlayView) presenter).startTalkPlay(windowIndex, key, snapshot, state);
                    }
                    if (snapshot != null && (presenter instanceof TalkView)) {
                        ((PlayPresenter) presenter).setWindowCallback(windowIndex, snapshot);
                    }
                    if (viewRef.get() instanceof PlayScreenView) {
                        ((PlayScreenView) viewRef.get()).onScreenIndex(windowIndex);
                    }
                    if (viewRef.get() instanceof ChannelPlayView) {
                        ((ChannelPlayView) viewRef.get()).onRecordFiles(windowIndex, key, getRecordFiles(key, selectedChannelIndex, deviceSearchDate));
                    }
                    if (viewRef.get() instanceof PlaybackControlView) {
                        ((PlaybackControlView) viewRef.get()).onPlaybackFrame(windowIndex);
                    }
                }
            }
            LogUtil.d("setRecordFiles   timeruler recordfile notifyStepResult end");
        }
    }

    /**
     * Null-safe check that routes channel mapping and paused start in setRecordFiles.
     */
    private boolean supportsMultiRecordQuery(DeviceEntity cloudDevice) {
        return cloudDevice != null && cloudDevice.hasAbility("MultiRecordQuery");
    }

    /**
     * After the base speed change, the window's pending record search is cancelled and forgotten.
     * A later setRecordPlan must register a new one.
     */
    @Override
    public void setSpeed(int windowIndex) {
        super.setSpeed(windowIndex);
        synchronized (lock) {
            LCBusinessHandler handler = handlers.get(windowIndex);
            if (handler != null) {
                handler.cancle();
                handlers.remove(windowIndex);
            }
        }
    }

    /**
     * Cancels every pending search before clearing the map, so no handler is left running without
     * an entry.
     */
    @Override
    public void stop() {
        super.stop();
        synchronized (lock) {
            for (Map.Entry<Integer, LCBusinessHandler> entry : handlers.entrySet()) {
                entry.getValue().cancle();
            }
            handlers.clear();
        }
    }

    /**
     * Starts a record search for one window and date range. Results arrive through
     * fileInfoHandler, whose batches go to setRecordFiles. The window is set up with an initial
     * snapshot before any result arrives. playbackType 1 and 3 skip the search and only report an
     * error to the views.
     */
    @Override
    public void setRecordPlan(int windowIndex, Date startDate, Date endDate, int monitorID, int playbackType, boolean isCloud, Date time, TimeZone timeZone) {
        String key;
        ChannelEntity channel = model.getChannelById(monitorID - 1000000);
        String deviceSn = channel.getDeviceSN();
        List<RecordInfo> totalRecords = new ArrayList<>();
        List<RecordInfo> remainingRecords = new ArrayList<>();
        DeviceEntity cloudDevice = model.getCloudDeviceBySn(deviceSn);
        // Devices with the MultiFlag ability are queried with channel number 0; others use the
        // channel's own number.
        int channelNum = cloudDevice.hasAbility("MultiFlag") ? 0 : channel.getNum();
        final TimeZone deviceZone = cloudDevice.getAreaIndexString() != null ? TimeZone.getTimeZone(cloudDevice.getAreaIndexString()) : TimeZone.getDefault();
        // The key is the serial, then monitorID, then "cloud" or "device", then the local start
        // day as ddMMyyyy. For example, serial "SN1" and monitorID 1000003 give "SN11000003cloud"
        // followed by the eight-digit day.
        if (isCloud) {
            key = deviceSn + monitorID + "cloud" + TimeUtils.date2String(TimeUtils.deviceToLocal(startDate, deviceZone), "ddMMyyyy");
        } else key = deviceSn + monitorID + "device" + TimeUtils.date2String(TimeUtils.deviceToLocal(startDate, deviceZone), "ddMMyyyy");
        // Re-running a search for the same key discards earlier results. setRecordFiles relies on
        // both lists existing under the key.
        recordFiles.put(key, new ArrayList<>());
        rawRecordFiles.put(key, new ArrayList<>());

        LogUtil.d("fetchDeviceRecord  key:" + key + "    endtime:" + startDate.getTime());
        LogUtil.d("fetchDeviceRecord  map:" + recordFiles.toString());

        String finalKey = key;
        // isVst5 comes from the VideoSorting ability on the channel or the selected device, and
        // isVST5 from MultiRecordQuery on the device. If either is set, searches go through
        // searchRecordByVSTQ.
        final boolean isVst5 = channel.hasAbility("VideoSorting") || hasSelectedDeviceAbility("VideoSorting");
        final boolean isVST5 = cloudDevice.getAbility() != null && cloudDevice.hasAbility("MultiRecordQuery");
        final int selectedChannelIndex = channelNum;

        ListBusinessHandler<RecordInfo> fileInfoHandler = new ListBusinessHandler<RecordInfo>() {

            @Override
            public int getTotal() {
                return ProviderManager.getRecordProvider().getDeviceRecordReqCount();
            }

            @Override
            public void onFailure(int errCode) {
                LogUtil.d("searchEnd" + errCode);
                switch (errCode) {
                    case 4:
                        if (viewRef.get() instanceof PlayScreenView && viewRef.get().isViewActive()) {
                            ((PlayScreenView) viewRef.get()).onRecordSearchError(windowIndex, 8003, monitorID);
                        }
                        if (viewRef.get() instanceof ChannelPlayView && viewRef.get().isViewActive()) {
                            ((ChannelPlayView) viewRef.get()).onRecordQueryFailed(windowIndex, 8003, monitorID, finalKey);
                            return;
                        }
                        return;
                    case 7:
                    case 11:
                    case 12:
                    case 13:
                        if (viewRef.get() instanceof PlayScreenView && viewRef.get().isViewActive()) {
                            ((PlayScreenView) viewRef.get()).onRecordSearchError(windowIndex, 8002, monitorID);
                        }
                        if (viewRef.get() instanceof ChannelPlayView && viewRef.get().isViewActive()) {
                            ((ChannelPlayView) viewRef.get()).onRecordQueryFailed(windowIndex, 8002, monitorID, finalKey);
                            return;
                        }
                        return;
                    case 14700:
                        if (viewRef.get() instanceof ChannelPlayView && viewRef.get().isViewActive()) {
                            ((ChannelPlayView) viewRef.get()).onRecordQueryFailed(windowIndex, 14700, monitorID, finalKey);
                        }
                        if (viewRef.get() instanceof PlaybackControlView && viewRef.get().isViewActive()) {
                            ((PlaybackControlView) viewRef.get()).onPlaybackSeek(windowIndex, 8001, monitorID);
                            return;
                        }
                        return;
                    default:
                        if (totalRecords.size() <= 0) {
                            if (viewRef.get() instanceof PlayScreenView && viewRef.get().isViewActive()) {
                                ((PlayScreenView) viewRef.get()).onRecordSearchError(windowIndex, 8001, monitorID);
                            }
                            if (viewRef.get() instanceof PlaybackControlView && viewRef.get().isViewActive()) {
                                ((PlaybackControlView) viewRef.get()).onPlaybackSeek(windowIndex, 8001, monitorID);
                            }
                            if (viewRef.get() instanceof ChannelPlayView && viewRef.get().isViewActive()) {
                                ((ChannelPlayView) viewRef.get()).onRecordQueryFailed(windowIndex, 8001, monitorID, finalKey);
                                return;
                            }
                            return;
                        }
                        remainingRecords.clear();
                        remainingRecords.addAll(totalRecords);
                        return;
                }
            }

            @Override
            public void onAllLoaded(List<RecordInfo> list) {
                RecReqParams secondReqParams = new RecReqParams();
                secondReqParams.setDeviceSn(deviceSn);
                secondReqParams.setChannelNum(selectedChannelIndex);
                // The follow-up search starts one second after the last record's end. Example: an
                // end of 1000000 ms gives a start of 1001000. With an empty list the start time is
                // not set.
                long utcEndMs = list.isEmpty() ? 0 : list.get(list.size() - 1).getEndTime();
                LogHelper.e("34944", "continueSearch utcEndMs " + new Date(utcEndMs), null);
                if (list.size() > 0) {
                    secondReqParams.setStartTime(utcEndMs + 1000);
                }
                // The original end date is shifted into the device zone for the follow-up request.
                Date deviceEndDate = TimeUtils.localToDevice(new Date(endDate.getTime()), deviceZone);
                secondReqParams.setEndTime(deviceEndDate.getTime());
                RecordInfo.RecordEventType recordEventType = mapRecordEventType(playbackType);
                secondReqParams.setRecordEventType(recordEventType.getDescription());
                secondReqParams.setPlaybackType(playbackType);
                secondReqParams.setTimeZone(cloudDevice.getAreaIndexString());
                // The raw files gathered so far for the key are sent along with the follow-up
                // request.
                secondReqParams.setAllRecordInfos(getRawRecordFiles(finalKey, monitorID, startDate));
                LogUtil.e("playback tag 1");
                if (isVst5 || isVST5) {
                    // Passing this handler sends the follow-up results to the same onBatch and
                    // onAllLoaded callbacks.
                    ProviderManager.getRecordProvider().searchRecordByVSTQ(secondReqParams, channel, isVst5, isVST5, false, this);
                } else {
                    ProviderManager.getRecordProvider().getDeviceRecords(secondReqParams, this);
                }
            }

            @Override
            public void onBatch(List<RecordInfo> list) {
                // Accumulated so onFailure can tell whether anything arrived before the error.
                totalRecords.addAll(list);
                setRecordFiles(finalKey, windowIndex, monitorID, list, startDate, endDate, false, 0, isCloud, cloudDevice);
            }
        };
        List<Integer> reqChannelList = new ArrayList<>();
        reqChannelList.add(monitorID);
        boolean isPlaybackControl = viewRef.get() instanceof PlaybackControlView;
        // The raw list for the key was just reset, so the snapshot is built from the search range
        // and the file name "temp" rather than from real files.
        PlayWindowSnapshot snapshot = PlayHelper.getPbPlayParamsByChannel(context, windowIndex, reqChannelList, (int) (startDate.getTime() / 1000), (int) (endDate.getTime() / 1000), "temp", playbackType, 0, "", 0, false, getRawRecordFiles(finalKey, monitorID, startDate), isSyncPlaying(windowIndex));
        if (snapshot != null) {
            if (this.presenter instanceof PlayPresenterBase) {
                // The snapshot's first camera is attached to the window. Re-selecting the current
                // window then applies the new setup.
                playManager.addCameraToWindow(windowIndex, snapshot.getCameras().get(0));
                playManager.addExtendAttributes(snapshot.getWindowParams());
                ((PlayPresenterBase) presenter).selectWindow(((PlayPresenterBase) presenter).getSelectedIndex());
            }
            if (presenter instanceof TalkPlayView) {
                ((TalkPlayView) presenter).startTalkPlay(windowIndex, finalKey, snapshot, null);
            }
        }
        // For these types, no request is sent and no handler is registered. The error callbacks
        // are posted to the handler and run later.
        if (playbackType == 1 || playbackType == 3) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (viewRef.get() instanceof PlayScreenView && viewRef.get().isViewActive()) {
                        ((PlayScreenView) viewRef.get()).onRecordSearchError(windowIndex, 8001, monitorID);
                    }
                    if (viewRef.get() instanceof PlaybackControlView && viewRef.get().isViewActive()) {
                        ((PlaybackControlView) viewRef.get()).onPlaybackSeek(windowIndex, 8001, monitorID);
                    }
                    if (viewRef.get() instanceof ChannelPlayView && viewRef.get().isViewActive()) {
                        ((ChannelPlayView) viewRef.get()).onRecordQueryFailed(windowIndex, 8001, monitorID, finalKey);
                    }
                }
            });
            return;
        }
        // The first request covers the whole range and carries no earlier files, unlike the
        // follow-up built in onAllLoaded.
        RecReqParams params = new RecReqParams();
        params.setDeviceSn(deviceSn);
        params.setChannelNum(selectedChannelIndex);
        RecordInfo.RecordEventType recordEventType = mapRecordEventType(playbackType);
        params.setRecordEventType(recordEventType.getDescription());
        params.setPlaybackType(playbackType);
        params.setTimeZone(cloudDevice.getAreaIndexString());
        params.setStartTime(startDate.getTime());
        params.setEndTime(endDate.getTime());
        params.setAllRecordInfos(null);
        if (isVst5 || isVST5) {
            ProviderManager.getRecordProvider().searchRecordByVSTQ(params, channel, isVst5, isVST5, false, fileInfoHandler);
        } else {
            ProviderManager.getRecordProvider().getDeviceRecords(params, fileInfoHandler);
        }
        // Registered after the request is sent, so setSpeed or stop for this window can cancel it.
        synchronized (lock) {
            handlers.put(windowIndex, fileInfoHandler);
        }
    }

    /**
     * After the base call, a WindowDataStore model gets direction 1 for spin_left and 0 otherwise,
     * with num1 and num2 passed through. The play flag is inverted: 0 while playing and 1 when
     * not.
     */
    @Override
    public void controlSpin(PTZDispatcher.SpinType type, WindowInfo windowInfo, boolean isPlay, int num1, int num2) {
        super.controlSpin(type, windowInfo, isPlay, num1, num2);
        if (model instanceof WindowDataStore) {
            ((WindowDataStore) model).setRegion(windowInfo, num2, type == PTZDispatcher.SpinType.spin_left ? 1 : 0, num1, isPlay ? 0 : 1);
        }
    }

    /**
     * After the base call, a WindowDataStore model receives the same operation together with the
     * model's PTZ config.
     */
    @Override
    public void controlPtz(PTZDispatcher.PtzOperationType type, boolean control, WindowInfo windowInfo, boolean hasTwoExt) {
        super.controlPtz(type, control, windowInfo, hasTwoExt);
        if (model instanceof WindowDataStore) {
            ((WindowDataStore) model).controlPtz(type, control, windowInfo, hasTwoExt, model.getPtzConfig());
        }
    }

    /**
     * Only delegates to the base implementation and adds no behaviour of its own.
     */
    @Override
    public void setWindowMode(WindowInfo windowInfo, boolean isFisheye) {
        super.setWindowMode(windowInfo, isFisheye);
    }
}
