/*
 * Runs a multi-window playback screen. Launch bundles (plain, push, alarm-box push, event, or a
 * local file path) become per-window RecordSearchState searches handed to fetchDeviceRecord. Each
 * window's result is stored as a PlaybackSegment in the play manager's window params, keyed by the
 * current window tag. Most player-facing methods read that segment back to turn seconds into seek
 * offsets, time bar spans, progress values and download lists. Push handling depends on order:
 * parsePushMessage must fill channelId, recordType3 and the alarm times before the posted search
 * runnables read them. Snapshot paths go from prepareRecordPaths through two maps to
 * showPlaybackCamera, and clearRecordPaths deletes them.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera;
import com.android.dhsdk.play.camera.PBCamera.DirectPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.FileCamera;
import com.android.dhsdk.play.camera.PBCamera.FileCameraParam;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCameraParam;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.DirectBaseCameraParam;
import com.android.dhsdk.play.camera.inner.EmptyCamera;
import com.android.dhsdk.play.common.CorrectMode;
import com.android.dhsdk.play.common.InstallType;
import com.android.dhsdk.play.common.RecordFileInfo;
import com.android.dhsdk.play.customview.ICustomViewGenerator;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.chb.playmodule.base.PBExtandInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.mvp.model.PlaybackModel;
import com.mm.android.chb.playmodule.mvp.model.PlaybackRecordModel;
import com.mm.android.chb.playphone.playback.RecordHelper;
import com.mm.android.chb.playphone.playback.camera.controlviews.PlayWindowControlCustomView;
import com.mm.android.chb.playphone.views.AutoHideController;
import com.mm.android.chb.providers.IPlaybackStreamConfig;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.MessagePlaybackProgress;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.bean.EventSettingTimeBean;
import com.ralrevel.common.SyncPlayMode;
import com.ralrevel.play.bean.ChannelSelectItem;
import com.ralrevel.play.bean.ChannelSelectItemType;
import com.ralrevel.play.customview.PlayerSnapshotAndRecordCustomView;
import com.galtedex.core.ui.timebar.NetTime;
import com.galtedex.core.ui.timebar.RecordInfoCompat;
import com.galtedex.core.ui.timebar.TimeSpan;

import play.ui.PlayPresenterBase;
import play.ui.SnapshotView;
import xi.ListenerHolder;
import xi.PlaybackSegment;
import xi.RecordFileEntry;
import xi.TimeBarState;
import app.lormevik.PlayProviders;
import app.ids.StringRes2;
import app.playback2.RecordSearchState;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.apache.commons.lang3.StringUtils;

public class PlaybackPresenter2<T extends SnapshotView, M extends PlaybackModel> extends BasePlaybackPresenter<T, M> implements PlayPresenterBase
{
    /**
     * Record type for event searches (playEventRecords, dispatchEventPlaybackData).
     * parsePushMessage sets it to -1 whenever the push time parses.
     */
    int recordType3;

    /**
     * Alarm window bounds. They are first copied from the bundle, then replaced by
     * parsePushMessage when the push time parses. The event search runnables check both for null
     * when they run, not when they are posted, so a null bound at run time skips the search.
     */
    private Date alarmStartTime;
    private Date alarmEndTime;
    private String belongDeviceSN;
    private String belongChannelNum;
    private String belongDeviceUid;
    String pushHead;
    private String cloudDeviceSn;
    private int cloudDeviceType;
    private String uid;
    /**
     * Device id from field 1 of the push message. Ids at or above 1000000 are looked up in the
     * cloud device and channel DAOs after subtracting 1000000; lower ids go to the local
     * DeviceManager and ChannelManager.
     */
    private int alarmDeviceId;
    /**
     * Push text split on "::". The code reads field 0 as the head, 1 as the device id, 2 as the
     * channel index, 3 as the alarm type and 4 as the time, plus field 10 for some
     * object-detection types when more than ten fields exist.
     */
    private String pushMsg;
    private NET_TIME beginNetTime;
    private NET_TIME endNetTime;
    /**
     * Reset to 0 at the start of every startSeekAction and passed as the start offset to
     * playRecordFile on the file-based seek path.
     */
    private int seekStartOffset;
    private Date lastSetDate;

    /**
     * Cleared by the constructor, showDeviceInfo and resetPlaybackFlag; isPendingSeek reports it.
     */
    boolean seekPending;

    private boolean fromIndex;

    private boolean fromNewMessagePlayback;

    private boolean isAlarmBoxPushEvent;
    private int deviceType;
    /**
     * Starts as channel positions from the bundle. parsePushMessage rewrites it in place into
     * channel ids, clamped to the device's channel list, so later readers see ids, not positions.
     */
    private int[] linkChannelIds;
    /**
     * True until a push or alarm-box push launch turns it off in handlePlaybackBundle.
     */
    private boolean autoPlayEnabled;
    /**
     * One reusable runnable. playRecord removes it before reposting, so several date changes in
     * quick succession end up as a single playback of the last date.
     */
    PlaybackPresenter2<T, M>.DateUpdateTask dateUpdateTask;
    /**
     * Holds the speed rate that setPlaybackSpeed could not apply because the window had no segment
     * yet. -1 means none is waiting.
     */
    private float pendingProgress;
    /**
     * Window index to the pair of paths returned by the main provider's getRecordPath. Element 1
     * is the snapshot target. Filled by prepareRecordPaths, read by showPlaybackCamera, and
     * deleted and cleared by clearRecordPaths.
     */
    private Map<Integer, String[]> recordPathMap;
    /** Each window's last play time in seconds, as the player reports it (the ten-second jumps start there). */
    private final Map<Integer, Long> playbackPositions = new HashMap<>();
    /**
     * Dual-lens extra paths per window. Element 1 is the second lens snapshot path from
     * snapShotExt; element 0 is the main record name with "_1" inserted before its extension.
     */
    private Map<Integer, String[]> recordPathBackupMap;

    private PBRecordType pbRecordType;
    int channelId;
    String channelName;
    /**
     * Channel index after parsePushMessage has clamped it to the channel list. The later event
     * bundles use it when the push carries no belonging channel.
     */
    private int childChannelIndex;

    /**
     * Day of the push time at midnight, parsed from the "yyyy-MM-dd" prefix of field 4.
     */
    private Date alarmDay;
    /**
     * Start date and time parts and end time parts of the alarm window, filled by parsePushMessage
     * from the widened push time.
     */
    int startYear;
    int startMonth;
    int startDay;
    int startHour;
    int startMinute;
    int startSecond;
    int endHour;
    int endMinute;
    int endSecond;
    /**
     * "-1" by default; parsePushMessage sets "-10000" for an "AlarmLocal" push. Copied into the
     * event bundles.
     */
    private String channelClassify;
    /**
     * Key under which each window's PlaybackSegment is stored in the play manager's window params.
     * Switching it (for example to "eventWinCell") makes every segment lookup read a different
     * slot. Reads and writes go through synchronized accessors.
     */
    private String windowTag;
    private EventSettingTimeBean eventSettingTime;
    /**
     * "deviceId_channelId" of the last plain launch that changed the source. It starts empty, so
     * the first launch always counts as a new source.
     */
    private String lastPushKey;
    /**
     * Starts false. onCameraChanged reads it for the selected window's child camera.
     */
    private boolean childCameraReady;

    public PlaybackPresenter2(T paramT) {
        super(paramT);
        this.seekPending = false;

        this.autoPlayEnabled = true;
        this.dateUpdateTask = new DateUpdateTask();
        this.pendingProgress = -1.0F;

        this.recordPathMap = new HashMap<>();

        this.recordPathBackupMap = new HashMap<>();

        // Default record type: the default label with type -1. Any later record type chosen on
        // screen replaces it through setPbRecordType.
        this.pbRecordType = new PBRecordType(context.getString(StringRes2.default_record_type), -1);
        this.channelId = -1;
        this.channelName = "";
        this.pushHead = "";

        this.startYear = 0;
        this.startMonth = 0;
        this.startDay = 0;
        this.startHour = 0;
        this.startMinute = 0;
        this.startSecond = 0;
        this.endHour = 0;
        this.endMinute = 0;
        this.endSecond = 0;

        this.channelClassify = "-1";
        this.windowTag = "winCell";

        this.eventSettingTime = new EventSettingTimeBean();
        this.lastPushKey = "";
        this.childCameraReady = false;

        // Replaces the model with a PlaybackRecordModel, cast to M. Every later (PlaybackModel)
        // cast relies on M accepting it.
        this.model = (M) new PlaybackRecordModel();
    }



    public void refreshPlayView() {

        ((SnapshotView)mView.get()).onPlayReady();
    }

    /**
     * Collects the arguments for the record filter view. The date and record type come from the
     * DEFAULT_INDEX window's record info, while the device details come from the selected window.
     * Also reports a screening event to the performance engine.
     */
    @NonNull
    public Bundle buildFilterBundle() {
        DHPerformanceEngine.uploadEventReport(((SnapshotView)this.mView.get()).getContextInfo(), DHPerformanceEngine.EventID.playback_screening.toString());
        PBExtandInfo info=getRecordInfo(PlayConstants.DEFAULT_INDEX);
        WindowInfo windowInfo = getWindowInfo(this.getSelectedIndex());
        boolean isNorthAmerica = isNorthAmerica(this.getSelectedIndex());
        boolean isPaas = false;
        boolean hideSmdHumanAndVehicle = true;

// 只有当设备不为空且来自云平台时，才进行能力与平台版本检查
        if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().isFromCloud()) {
            DeviceEntity deviceEntity = windowInfo.getDevice().getCloudDevice();

            //平台版本2及以上的设备标记为PaaS设备
            if (deviceEntity.getDevPlatform() >= 2) {
                isPaas = true;
            }

            hideSmdHumanAndVehicle = !PlayHelper.hasChannelOrDeviceAbility(deviceEntity, windowInfo.getChannel().getChannelEntity(), "VideoMotionSMD");
        } else {
            if (windowInfo != null && windowInfo.getDevice() != null && !windowInfo.getDevice().isFromCloud()) {
                hideSmdHumanAndVehicle = false;
                isPaas = false;
            } else {
                hideSmdHumanAndVehicle = true;
                isPaas = false;
            }
        }


        Bundle argument=new Bundle();

        argument.putSerializable("seria_param",info.getDate());
        argument.putSerializable("type",info.getPbRecordType());
        argument.putBoolean("bool_param",this.isLocalDevice(PlayConstants.DEFAULT_INDEX));
        argument.putBoolean("is_need_hide_smdHumanAndVehicle", hideSmdHumanAndVehicle);
        argument.putInt("select_window_index", this.getSelectedIndex());
        // The device, PaaS, region and channel number keys are added only when a selected window
        // exists. Without one the filter view gets just the date, type, local flag, SMD flag and
        // window index.
        if (windowInfo != null) {
            argument.putSerializable("devSN", windowInfo.getDevice());
            argument.putBoolean("is_paas", isPaas);
            argument.putBoolean("is_northAmerica_device", isNorthAmerica);
            argument.putInt("channelNum", windowInfo.getChannelNum());
        }
        return argument;
    }

    @Override

    protected void onWindowPreparing(int index) {

    }

    /**
     * Drops the dispatcher's record state for the window, so its next record work starts afresh.
     */
    public void dispatchWindowChange(int windowIndex) {

        dispatcher.deleteRecord(windowIndex);
    }

    /**
     * Binds the stream config provider to this presenter, then hands it the current stream type.
     * That type is -1 when the selected window has no window info or device.
     */
    public void initPlaybackStreamConfig() {
        IPlaybackStreamConfig config = PlayProviders.INSTANCE.getPlaybackStreamConfig();
        config.initPresenter(this);
        config.changePbStream(getPlaybackStreamType());
    }

    /**
     * Runs on the UI thread after dispatchChannelSelection. It first removes the cameras of closed
     * windows, then sets the split to the number of selected items. windowIndexes and channelIds
     * are parallel lists, one day-long search per pair, over the day of that window's stored
     * record date.
     */
    private void reloadPlaybackWindows(List<PlayerWindowInfo> toClosePlayer, List<ChannelSelectItem> selectedItems, List<Integer> windowIndexes, List<Integer> channelIds) {
        if (!toClosePlayer.isEmpty()) {
            for (PlayerWindowInfo infoRemove : toClosePlayer) {
                this.playManager.getPlayManagerProxy().removeCamera(infoRemove.getWinIndex());
            }
        }
        if (!selectedItems.isEmpty()) {
            setSplitCount(selectedItems.size());
            for (int i = 0; i < windowIndexes.size(); i++) {
                Integer nextWindowIndex = windowIndexes.get(i);
                Date date = getRecordInfo(nextWindowIndex).getDate();
                int recordType = getRecordInfo(nextWindowIndex).getPbRecordType().getRecordType();
                Date beginDateTime = TimeUtils.getBeginDate(date);
                Date endDateTime = TimeUtils.getEndDate(date);
                Integer channelId = channelIds.get(i);
                RecordSearchState searchState = new RecordSearchState();
                searchState.setWinIndex(nextWindowIndex);
                searchState.setSubIndex(channelId);
                searchState.setStartTime(beginDateTime);
                searchState.setEndTime(endDateTime);
                searchState.setRecordType(RecordHelper.createRecordType(context, recordType));
                searchState.setHasMore(false);
                searchState.setWinCellKey(getWindowTag());
                fetchDeviceRecord(searchState);
            }
        }
    }

    /**
     * Compares the new channel selection with the open windows. Every open window whose channel or
     * sub channel stays selected is kept, and its id leaves the candidate set so it is not opened
     * twice. Other windows are closed, and the leftover ids are given free window indexes.
     */
    private void dispatchChannelSelection(List<ChannelSelectItem> selectedItems) {
        if (selectedItems != null && !selectedItems.isEmpty()) {
            Set<Integer> possibleAddedChannelId = new HashSet<>();
            for (ChannelSelectItem selectedItem : selectedItems) {
                // A device item can bring a second channel id (getAnotherChannelId), so both of
                // its channels count as selected.
                if (selectedItem.getItemType() == ChannelSelectItemType.DEVICE) {
                    possibleAddedChannelId.add(selectedItem.getChannelId());
                    if (selectedItem.getAnotherChannelId() != null) {
                        possibleAddedChannelId.add(selectedItem.getAnotherChannelId());
                    }
                } else {
                    possibleAddedChannelId.add(selectedItem.getChannelId());
                }
            }
            final List<PlayerWindowInfo> toClosePlayer = new ArrayList<>();
            List<PlayerWindowInfo> allPlayerWindowInfo = playManager.getAllWindowInfos();
            final Set<Integer> unchangedIndex = new HashSet<>();

            for (PlayerWindowInfo playerWindowInfo : allPlayerWindowInfo) {
                if (playerWindowInfo.isEmpty()) {
                    continue;
                }
                WindowInfo info = getWindowInfo(playerWindowInfo.getWinIndex());
                if (info != null) {
                    if (info.getSubChannel() != null) {
                        Channel subChannel = info.getSubChannel();
                        if (subChannel != null) {
                            //需要关掉这个窗口
                            if (!possibleAddedChannelId.contains(subChannel.getId())) {
                                toClosePlayer.add(playerWindowInfo);
                            } else {
                                unchangedIndex.add(playerWindowInfo.getWinIndex());
                                possibleAddedChannelId.remove(subChannel.getId());
                            }
                        }
                    }
                    if (info.getChannel() != null) {
                        if (!possibleAddedChannelId.contains(info.getChannel().getId())) {
                            toClosePlayer.add(playerWindowInfo);
                        } else {
                            unchangedIndex.add(playerWindowInfo.getWinIndex());
                            possibleAddedChannelId.remove(info.getChannel().getId());
                        }
                    }
                }
            }
            final List<Integer> channelIds = new ArrayList<>();
            final List<Integer> windowIndexes = new ArrayList<>();
            int nextWindowIndex = 0;
            Set<String> handledDeviceSN = new HashSet<>();
            // possibleAddedChannelId is a HashSet, so new channels get windows in hash order, not
            // selection order. A dual-lens device is placed once per serial, so its second channel
            // id gets no window of its own.
            for (Integer channelId : possibleAddedChannelId) {
                Pair<String, Boolean> nameToDualEyeAbility = getDeviceSnAndDualEye(channelId);
                boolean dualEye = nameToDualEyeAbility.getSecond();
                if (dualEye) {
                    String name = nameToDualEyeAbility.getFirst();
                    if (handledDeviceSN.contains(name)) {
                        continue;
                    }
                    handledDeviceSN.add(name);
                }
                // Example: windows 0 and 2 are kept and two new channels arrive. The first gets
                // nextFreeWindowIndex(0) = 1, the second starts at 2, skips it and gets 3.
                int freeWindowIndex = nextFreeWindowIndex(nextWindowIndex, unchangedIndex);
                windowIndexes.add(freeWindowIndex);
                channelIds.add(channelId);
                nextWindowIndex = freeWindowIndex + 1;
            }
            // setChannelList runs this method on the large record manager's task runner, so the
            // camera and split changes are posted back to the UI handler.
            uiHandler.post(() -> {
                reloadPlaybackWindows(toClosePlayer, selectedItems, windowIndexes, channelIds);
            });
        }
    }

    /**
     * Returns the first index at or after windowIndex that is not a kept window. Example: start 1
     * with kept {1, 2} gives 3.
     */
    private int nextFreeWindowIndex(int windowIndex, Set<Integer> unchangedWindowIndexes) {
        while (unchangedWindowIndexes.contains(windowIndex)) {
            windowIndex++;
        }
        return windowIndex;
    }

    /**
     * A custom time range set for the window wins. Otherwise the search starts at the beginning of
     * today.
     */
    private Date getWindowBeginDate(int winIndex) {
        android.util.Pair<Date, Date> customTimeRange = getTimeRange(winIndex);
        if (customTimeRange != null) {
            return customTimeRange.first;
        }
        return TimeUtils.getBeginDate(new Date(System.currentTimeMillis()));
    }

    /**
     * When the window has a custom time range, both of its ends replace the given begin and end
     * dates; otherwise the dates pass through unchanged.
     */
    private Pair<Date, Date> getWindowTimeRange(int winIndex, Date beginDate, Date endDate) {
        Date begin = beginDate;
        Date end = endDate;
        android.util.Pair<Date, Date> customTimeRange = getTimeRange(winIndex);
        if (customTimeRange != null) {
            begin = customTimeRange.first;
            end = customTimeRange.second;
        }
        return new Pair<>(begin, end);
    }


    /**
     * Only a push whose field 3 is "AlarmBoxAlarm" is changed. Its channel field 2 is clamped to
     * the device's channel count minus one and the message is rejoined with "::". Example: count
     * 4, channel 6 becomes 3. The message needs at least four fields, and field 1 must name a
     * local device.
     */
    private void fixAlarmBoxChannelIndex() {
        //修复AlarmBox推送通道号溢出的问题
        if (pushMsg == null) {
            return;
        }

        String[] msgItems = pushMsg.split("::");
        if (!msgItems[3].equals("AlarmBoxAlarm")) {
            return;
        }
        //物理设备号
        int did = Integer.parseInt(msgItems[1]);
        //逻辑通道号
        int channelNum = Integer.parseInt(msgItems[2]);

        Device d = DeviceManager.instance().getDeviceByID(did);
        //判断逻辑通道号是否大于设备实际的通道数
        if (channelNum >= d.getChannelCount()) {
            msgItems[2] = "" + (d.getChannelCount() - 1);
            pushMsg = StringUtils.join(msgItems, "::");
        }
    }



    /**
     * Caches channelId for the selected window, but only when that index is below the cache's
     * current size. After PLAY_DELAY it runs the event search for that same window index, which
     * was captured at the time of posting.
     */
    private void scheduleEventPlayback() {
        final int winIndex = this.playManager.getSelectedWindowIndex();
        if (winIndex < this.channelIdCache.size()) {
            this.channelIdCache.put(winIndex, this.channelId);
        }
        uiHandler.postDelayed(() -> dispatchEventPlaybackData(winIndex), BasePresenter3.PLAY_DELAY);
    }


    /**
     * Sets up playback from a launch bundle. The sync mode is stored for the selected window;
     * SyncPlayMode.valueOf throws if the bundle names an unknown mode. A push launch, an alarm-box
     * push and a plain launch each fill channelIdCache and start record searches under the current
     * window tag.
     */
    private void handlePlaybackBundle(Bundle extras) {
        Date begin;
        Date end;
        boolean isPushEvent = extras.getBoolean("isPushEvent", false);
        final int channelId = extras.getInt("channelId", -1);
        final String deviceId = extras.getString("key_play_back_device_id", "");
        begin = (Date) extras.getSerializable("startTime");
        end = (Date) extras.getSerializable("endTime");
        final int playbackType = extras.getInt("playbackType", -1);
        final SyncPlayMode syncPlayMode = SyncPlayMode.valueOf(extras.getString("syncPlayMode", SyncPlayMode.SYNC_PLAY.name()));
        this.syncModes.put(this.getSelectedIndex(), syncPlayMode);//把传过来的同步播放模式放入原有的map里面去

        final int[] linkIds = extras.getIntArray("link_Channel_Ids");
        final boolean fromIndex = extras.getBoolean("fromIndex", false);
        this.fromIndex = fromIndex;
        boolean fromNewMessagePlayback = extras.getBoolean("from_new_message_playback_activity", false);
        this.fromNewMessagePlayback = fromNewMessagePlayback;

        // The search state's isEventWinCell follows from the window tag set as its winCellKey below.
        // Without explicit start and end dates, a year of 0 or less means the whole of today.
        // Otherwise the range is built from the separate date and time fields, all on one day.
        if (begin == null) {
            int year = extras.getInt("year", 0);
            if (year <= 0) {
                Date date = new Date();
                date.setTime(System.currentTimeMillis());
                begin = TimeUtils.getBeginDate(date);
                end = TimeUtils.getEndDate(date);
            } else {
                int month = extras.getInt("month", 0);
                int day = extras.getInt("day", 0);
                int startHour = extras.getInt("startHour", 0);
                int startMinute = extras.getInt("startMinute", 0);
                int startSecond = extras.getInt("startSecond", 0);
                int endHour = extras.getInt("endHour", 0);
                int endMinute = extras.getInt("endMinute", 0);
                int endSecond = extras.getInt("endSecond", 0);
                NET_TIME startNetTime = TimeUtils.toNetTime(year, month, day, startHour, startMinute, startSecond);
                NET_TIME stopNetTime = TimeUtils.toNetTime(year, month, day, endHour, endMinute, endSecond);
                begin = TimeUtils.NetTimeToData(startNetTime);
                end = TimeUtils.NetTimeToData(stopNetTime);
            }
        }
        // Push launch: snapshots are turned off and cleared, auto play stops, and the device type
        // becomes common_push. Linked channels get one window each; otherwise window 0 shows the
        // given channel.
        if (isPushEvent) {
            //关闭截图功能
            mView.get().setSnapshotEnabled(false);
            ((SnapshotView)mView.get()).clearSnapshots();
            this.autoPlayEnabled = false;
            this.setPlayDeviceType(PlayHelper.PlayDeviceType.common_push);
            LogHelper.d("pbopt", "open push", null);

            if (linkIds != null && linkIds.length >= 1) {
                // At most four linked channels are shown. Example: six link ids open windows 0 to
                // 3 with the first four ids, and the last two are ignored.
                final int windowCount = linkIds.length > 4 ? 4 : linkIds.length;
                final Date linkBegin = begin;
                final Date linkEnd = end;

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {

                        for (int winIndex = 0; winIndex < windowCount; ++winIndex) {

                            Pair<Date, Date> timeRange = getWindowTimeRange(winIndex, linkBegin, linkEnd);
                            Date beginDate = timeRange.getFirst();
                            Date endDate = timeRange.getSecond();
                            channelIdCache.put(winIndex, linkIds[winIndex]);
                            int linkChannelId = linkIds[winIndex];
                            // resolveRecordType keeps the bundle's playbackType unless it is -1,
                            // in which case each window's own stored type is used.
                            int recordType = resolveRecordType(winIndex,playbackType);
                            RecordSearchState searchState = new RecordSearchState();
                            searchState.setWinIndex(winIndex);
                            searchState.setSubIndex(linkChannelId);
                            searchState.setStartTime(beginDate);
                            searchState.setEndTime(endDate);
                            searchState.setRecordType(RecordHelper.createRecordType(context, recordType));
                            searchState.setHasMore(false);
                            searchState.setWinCellKey(getWindowTag());

                            fetchDeviceRecord(searchState);
                        }
                    }
                };
                mView.get().postOnUi(runnable);
            } else {
                Pair<Date, Date> timeRange = getWindowTimeRange(0, begin, end);
                Date beginDate = timeRange.getFirst();
                Date endDate = timeRange.getSecond();
                channelIdCache.put(0, channelId);
                RecordSearchState searchState = new RecordSearchState();
                searchState.setWinIndex(0);
                searchState.setSubIndex(channelId);
                searchState.setStartTime(beginDate);
                searchState.setEndTime(endDate);
                searchState.setRecordType(RecordHelper.createRecordType(context, resolveRecordType(0, playbackType)));
                // A single window search is flagged hasMore true; the multi-window link searches
                // above use false.
                searchState.setHasMore(true);
                searchState.setWinCellKey(getWindowTag());
                fetchDeviceRecord(searchState);
            }
        } else {
            boolean isAlarmBoxPushEvent = extras.getBoolean("isAlarmBoxPushEvent", false);
            if (isAlarmBoxPushEvent) {
                //关闭截图功能
                mView.get().setSnapshotEnabled(false);
                ((SnapshotView)mView.get()).clearSnapshots();
                this.autoPlayEnabled = false;
                Pair<Date, Date> timeRange = getWindowTimeRange(0, begin, end);
                Date beginDate = timeRange.getFirst();
                Date endDate = timeRange.getSecond();
                this.setPlayDeviceType(PlayHelper.PlayDeviceType.alarmbox_push);
                channelIdCache.put(0, channelId);
                RecordSearchState searchState = new RecordSearchState();
                searchState.setWinIndex(0);
                searchState.setSubIndex(channelId);
                searchState.setStartTime(beginDate);
                searchState.setEndTime(endDate);
                searchState.setRecordType(RecordHelper.createRecordType(context, resolveRecordType(0, playbackType)));
                searchState.setHasMore(true);
                searchState.setWinCellKey(getWindowTag());
                fetchDeviceRecord(searchState);
                // This return skips the sync mode step at the end of the method, so the play
                // manager's sync mode is not updated for alarm-box pushes.
                return;
            } else {
                // 开启截图功能: the bar's cut and clip, which the push launches above turn off
                mView.get().setSnapshotEnabled(true);
                if (channelId != -1) {
                    // The device type becomes preview_nav only when "data_form_param" matches that
                    // name, ignoring case. Otherwise the device type is left as it was.
                    if (PlayHelper.PlayDeviceType.preview_nav.name().equalsIgnoreCase(extras.getString("data_form_param"))) {

                        this.setPlayDeviceType(PlayHelper.PlayDeviceType.preview_nav);
                    }

                    // Snapshot quality is reset to the default only when the device and channel
                    // differ from the last plain launch. Reopening the same source keeps the
                    // current quality.
                    if (this.isDifferentPushSource(channelId, deviceId)) {
                        this.mView.get().setSnapshotQuality(PlayConstants.DEFAULT_INDEX);
                        this.lastPushKey = deviceId + "_" + channelId;
                    }
                    channelIdCache.put(0, channelId);
                    Pair<Date, Date> timeRange = getWindowTimeRange(0, begin, end);
                    Date beginDate = timeRange.getFirst();
                    Date endDate = timeRange.getSecond();
                    RecordSearchState searchState = new RecordSearchState();
                    searchState.setWinIndex(0);
                    searchState.setSubIndex(channelId);
                    searchState.setStartTime(beginDate);
                    searchState.setEndTime(endDate);
                    searchState.setRecordType(RecordHelper.createRecordType(context, resolveRecordType(0, playbackType)));
                    searchState.setHasMore(true);
                    searchState.setWinCellKey(getWindowTag());
                    fetchDeviceRecord(searchState);

                } else {
                    // A plain launch without a channel id starts no search.
                    LogHelper.w("pbopt", "channelId is -1", null);
                }

            }
        }
        Boolean isDualEye = getDeviceSnAndDualEye(channelId).getSecond();
        boolean isSyncPlay = syncPlayMode == SyncPlayMode.SYNC_PLAY;
        // The stored sync mode is pushed to the play manager for a dual-lens device in sync mode,
        // for exactly one linked channel, or whenever a channel id was given.
        if ((isDualEye && isSyncPlay) || (linkIds != null && linkIds.length == 1) || channelId != -1) {
            this.playManager.setSyncPlayMode(this.getSyncPlayMode(this.getSelectedIndex()));
        }
    }

    /**
     * Only ids at or above 1000000 are looked up. The cloud channel found by the id minus 1000000
     * gives the device serial, and that device decides dual-lens. Other ids, or a missing channel,
     * return an empty serial and false.
     */
    private Pair<String, Boolean> getDeviceSnAndDualEye(int channelId) {
        String deviceSn = "";
        boolean isDualEye = false;
        if (channelId >= 1000000) {
            ChannelEntity channelEntity = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelEntityById(channelId - 1000000);
            if (channelEntity != null) {
                deviceSn = channelEntity.getDeviceSN();
                DeviceEntity curDevice = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceSn);
                isDualEye = DeviceEntityExtensionKt.isDualEye(curDevice);
            }
        }
        return new Pair<String, Boolean>(deviceSn, isDualEye);
    }

    /**
     * The key always contains "_", so it never equals the initial empty lastPushKey. Example:
     * device "A", channel 5 gives "A_5", which differs from anything except a previous "A_5".
     */
    private boolean isDifferentPushSource(int channelId, String deviceId) {
        String key = deviceId + "_" + channelId;
        return !lastPushKey.equals(key);
    }

    /**
     * Copies a searched record file into the time bar's record type, keyed to the day date. The
     * boolean flags become bytes 1 or 0, and the start and end NET_TIME fields are copied one by
     * one into NetTime with no conversion.
     */
    private RecordInfoCompat toRecordInfoCompat(RecordFileInfoV1 recordFileInfo, Date date) {
        RecordInfoCompat recordInfo = new RecordInfoCompat(date);
        recordInfo.setCh(recordFileInfo.ch);
        recordInfo.setSize(recordFileInfo.size);
        recordInfo.setDriveNo(recordFileInfo.driveno);
        recordInfo.setStartCluster(recordFileInfo.startcluster);
        recordInfo.setNRecordFileType(recordFileInfo.nRecordFileType);
        recordInfo.setBImportantRecID((byte) (recordFileInfo.bImportantRecID ? 1 : 0));
        recordInfo.setBHint((byte) (recordFileInfo.bHint ? 1 : 0));
        recordInfo.setBRecType(recordFileInfo.bRecType);
        recordInfo.setFilename(recordFileInfo.filename);
        recordInfo.setFramenum(recordFileInfo.framenum);
        recordInfo.setVideoType(recordFileInfo.getVideoType());

        {
            NET_TIME net_time = recordFileInfo.starttime;
            NetTime netTime = new NetTime();
            netTime.dwYear = net_time.dwYear;
            netTime.dwMonth = net_time.dwMonth;
            netTime.dwDay = net_time.dwDay;
            netTime.dwHour = net_time.dwHour;
            netTime.dwMinute = net_time.dwMinute;
            netTime.dwSecond = net_time.dwSecond;
            recordInfo.setStartTime(netTime);
        }
        {
            NET_TIME net_time = recordFileInfo.endtime;
            NetTime netTime = new NetTime();
            netTime.dwYear = net_time.dwYear;
            netTime.dwMonth = net_time.dwMonth;
            netTime.dwDay = net_time.dwDay;
            netTime.dwHour = net_time.dwHour;
            netTime.dwMinute = net_time.dwMinute;
            netTime.dwSecond = net_time.dwSecond;
            recordInfo.setEndTime(netTime);
        }

        return recordInfo;
    }

    /**
     * Event variant of the push search, run after parsePushMessage. It uses the alarm window, the
     * "eventWinCell" tag and the "event_date_recordtype" key instead of the window tag. Linked
     * channels (at most four) are searched from a UI runnable with each window's own type. A
     * single channel is searched after PLAY_DELAY with recordType3.
     */
    private void playEventRecords() {
        this.setPlayDeviceType(PlayHelper.PlayDeviceType.common_push);
        final int[] linkIds = this.linkChannelIds;
        if (linkIds != null && linkIds.length >= 1) {
            final int windowCount = linkIds.length > 4 ? 4 : linkIds.length;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    for (int winIndex = 0; winIndex < windowCount; ++winIndex) {
                        channelIdCache.put(winIndex, linkIds[winIndex]);
                        int linkChannelId = linkIds[winIndex];
                        int recordType = getRecordType2(winIndex);
                        if (alarmStartTime != null && alarmEndTime != null) {
                            RecordSearchState searchState = new RecordSearchState();
                            searchState.setWinIndex(winIndex);
                            searchState.setSubIndex(linkChannelId);
                            searchState.setStartTime(alarmStartTime);
                            searchState.setEndTime(alarmEndTime);
                            searchState.setRecordType(RecordHelper.createRecordType(context, recordType));
                            searchState.setHasMore(false);
                            searchState.setWinCellKey("eventWinCell");
                            searchState.setDateRecordTypeKey("event_date_recordtype");
                            fetchDeviceRecord(searchState);
                        }
                    }
                }
            };
            mView.get().postOnUi(runnable);
        } else {
            this.channelIdCache.put(0, this.channelId);
            this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (alarmStartTime != null && alarmEndTime != null) {
                        RecordSearchState searchState = new RecordSearchState();
                        searchState.setWinIndex(0);
                        searchState.setSubIndex(PlaybackPresenter2.this.channelId);
                        searchState.setStartTime(alarmStartTime);
                        searchState.setEndTime(alarmEndTime);
                        searchState.setRecordType(RecordHelper.createRecordType(context, PlaybackPresenter2.this.recordType3));
                        searchState.setHasMore(true);
                        searchState.setWinCellKey("eventWinCell");
                        searchState.setDateRecordTypeKey("event_date_recordtype");
                        fetchDeviceRecord(searchState);
                    }
                }
            }, BasePresenter3.PLAY_DELAY);
        }
    }

    /**
     * Example: playbackType 3 returns 3 whatever the window. Only -1 falls back to getRecordType2
     * for that window.
     */
    private int resolveRecordType(int streamIndex, int playbackType) {
        return playbackType == -1 ? this.getRecordType2(streamIndex) : playbackType;
    }

    /**
     * Moves the selected window one calendar day back from its stored record date. The date range
     * is updated before the search, which keeps the window's current record type and the current
     * window tag.
     */
    public void jumpToPreviousDay() {
        final int index = this.getSelectedIndex();
        PBExtandInfo recordInfo = getRecordInfo(index);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(recordInfo.getDate());
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        Date yesterday = calendar.getTime();
        setDateRange(yesterday);
        RecordSearchState searchState = new RecordSearchState();
        searchState.setWinIndex(index);
        searchState.setStartTime(yesterday);
        searchState.setRecordType(recordInfo.getPbRecordType());
        searchState.setWinCellKey(getWindowTag());
        dispatchRecordInfo(searchState, true, true);
    }

    /**
     * Same as jumpToPreviousDay but one day forward, and the third dispatchRecordInfo flag is
     * false where the previous-day move passes true.
     */
    public void jumpToNextDay() {
        final int index = this.getSelectedIndex();
        PBExtandInfo recordInfo = getRecordInfo(index);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(recordInfo.getDate());
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        Date tomorrow = calendar.getTime();
        setDateRange(tomorrow);
        RecordSearchState searchState = new RecordSearchState();
        searchState.setWinIndex(index);
        searchState.setStartTime(tomorrow);
        searchState.setRecordType(recordInfo.getPbRecordType());
        searchState.setWinCellKey(getWindowTag());
        dispatchRecordInfo(searchState, true, false);
    }

    /**
     * Loading is marked for the search, and a 10 s timeout clears it if the stream has not played.
     * With no segment yet, the window searches from its begin date with its stored record type.
     * Otherwise the segment's files are played at once, in batches.
     */
    @Override
    public void queryRecordList() {
        final int index = this.getSelectedIndex();
        this.startLoadingTimeout(index, 10000);
        PlaybackSegment segment = (PlaybackSegment) this.playManager.getWindowParam(index, this.getWindowTag());
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));
        int channel = -1;
        // A window channel id that is not a number leaves channel at -1 for the play parameters.
        try {
            channel = Integer.parseInt(windowInfo.getChannelId());
        } catch (Exception ignored) {
        }
        if (segment == null) {
            RecordSearchState searchState = new RecordSearchState();
            searchState.setWinIndex(index);
            searchState.setStartTime(getWindowBeginDate(index));
            searchState.setWinCellKey(this.getWindowTag());
            int recordType = this.getRecordType2(index);
            searchState.setRecordType(RecordHelper.createRecordType(context, recordType));
            this.dispatchRecordInfo(searchState, true, false);
        } else {
            List<RecordFileInfoV1> recordFiles = segment.getFiles();
            List<RecordFileInfoV1> fileV1s1 = new ArrayList<>();
            List<RecordFileInfoV1> fileV1s2 = new ArrayList<>();
            // Only the first 30 files open the player. Example: 45 files play files 0–29 now, and
            // the large record manager is scheduled with the other 15.
            if (recordFiles.size() > 30) {
                fileV1s1.addAll(recordFiles.subList(0, 30));
                fileV1s2.addAll(recordFiles.subList(30, recordFiles.size()));
            } else {
                fileV1s1.addAll(recordFiles);
            }
            // The flag passed to buildRecordPlayParams is true when the window's mode is anything
            // other than SYNC_PLAY.
            boolean isNeedSyncPlay = this.getSyncPlayMode(index) != SyncPlayMode.SYNC_PLAY;
            PlaySnapshot playParams = PlayHelper.buildRecordPlayParams(this.context, index, channel, fileV1s1, isNeedSyncPlay);
            if (playParams != null) {
                openWithPolicy(index, playParams, false);
            }

            this.getLargeRecordManager().scheduleTask(index, fileV1s2);
        }
    }

    /**
     * The model records the selected index when the window is maximized; otherwise it records
     * false with index 0. resumePlaybackOnState later reads this.
     */
    public void updateWindowMaxState() {
        if (this.isWindowMax(this.getSelectedIndex())) {
            ((PlaybackModel) this.model).setPlaybackMaxWindow(true, this.getSelectedIndex());
        } else {
            ((PlaybackModel) this.model).setPlaybackMaxWindow(false, 0);
        }
    }

    public void setPbRecordType(PBRecordType pbRecordType) {
        this.pbRecordType = pbRecordType;
    }

    /**
     * DEFAULT_INDEX stands for the selected window. A window with a cloud record calls
     * onPictureDeleted, and any other calls onPictureSaved, each with the window's device serial
     * and channel number.
     */
    public void showDeviceInfo(int winIndex) {
        this.seekPending = false;
        if (winIndex == PlayConstants.DEFAULT_INDEX) {
            winIndex = this.playManager.getSelectedWindowIndex();
        }

        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex));
        if (this.hasCloudRecord(winIndex)) {
            ((SnapshotView)this.mView.get()).onPictureDeleted(windowInfo.getDeviceSn(), windowInfo.getChannelNum());
        } else {
            ((SnapshotView)this.mView.get()).onPictureSaved(windowInfo.getDeviceSn(), windowInfo.getChannelNum());
        }

    }

    /**
     * Ignored for a window that is not open. With a segment the rate goes to its scale; without
     * one it is kept in pendingProgress for the caller to read back through getPendingProgress.
     */
    public void setPlaybackSpeed(float speedRate) {
        int index = this.playManager.getSelectedWindowIndex();
        if (!this.isWindowOpened(index)) {
            return;
        }
        PlaybackSegment segment = (PlaybackSegment) this.playManager.getWindowParam(index, this.getWindowTag());
        if (segment != null) {
            segment.setScale(speedRate);
        } else {
            this.pendingProgress = speedRate;
        }
    }

    /**
     * Keeps the view's sound state and the segment's selected flag in step. hasRecordFiles later
     * reports that flag.
     */
    public void setRecordPlayingState(int playIndex, boolean isPlaying) {
        ((SnapshotView)this.mView.get()).onSoundChanged(isPlaying);
        PlaybackSegment segment = (PlaybackSegment) this.playManager.getWindowParam(playIndex, this.getWindowTag());
        if (segment != null) {
            segment.setSelected(isPlaying);
        }

    }

    public void onPlaybackStarted() {
        ((SnapshotView)this.mView.get()).onPlaybackResumed();
    }

    /**
     * Removes every runnable still waiting on the UI handler: the pending dateUpdateTask, delayed
     * event searches and loading timeouts.
     */
    public void cancelPendingCallbacks() {
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Clears the segment stored under the current tag. Later segment readers (seek, time bar, file
     * list) then see no records for the window.
     */
    public void clearWindowRecord(int winIndex) {
        this.playManager.putWindowParam(winIndex, this.getWindowTag(), null);
    }

    /**
     * The generator answers only for IN_PLAY_WINDOW with the name
     * "custom_view_play_window_control". It creates a control view bound to this presenter and the
     * given hide controller. The view is then added under the same name.
     */
    public void registerCustomViews(@NonNull AutoHideController autoHideController) {
        this.playManager.addCustomViewGenerator(new ICustomViewGenerator() {
            @Override
            public boolean match(@NonNull CustomViewType type, @NonNull String name) {
                return type == CustomViewType.IN_PLAY_WINDOW && "custom_view_play_window_control".equals(name);
            }

            @Override
            public CustomBaseView generate(@NonNull CustomViewType type, @NonNull String name) {
                return "custom_view_play_window_control".equals(name) ? new PlayWindowControlCustomView(((SnapshotView)mView.get()).getContextInfo(), PlaybackPresenter2.this, autoHideController) : null;
            }
        });
        this.playManager.addCustomView(CustomViewType.IN_PLAY_WINDOW, "custom_view_play_window_control");
    }

    /**
     * seekTime is seconds from the segment's start. It is stored as the segment's speed, and the
     * position becomes that offset plus the start in epoch seconds. Example: start S seconds and
     * seekTime 90 give position S + 90.
     */
    public void adjustSeekProgress(float seekTime) {
        int currentWindow = this.playManager.getSelectedWindowIndex();
        PlaybackSegment segment = (PlaybackSegment) this.playManager.getWindowParam(currentWindow, this.getWindowTag());
        if (segment != null) {
            segment.setSpeed(seekTime);
            segment.setPosition((long) (seekTime + segment.getStartTime().getTime() / 1000L));
        }

    }

    /**
     * Returns null when the selected window has no segment. The download methods pass this list
     * on.
     */
    public List<RecordFileInfoV1> getRecordFileList() {
        int winIndex = this.playManager.getSelectedWindowIndex();
        PlaybackSegment segment = (PlaybackSegment) this.playManager.getWindowParam(winIndex, this.getWindowTag());
        return segment != null ? segment.getFiles() : null;
    }

    /**
     * The inverse of adjustSeekProgress. Absolute seconds minus the segment start in seconds
     * becomes the stored offset, and the absolute value becomes the position. Example: start S and
     * seekTime S + 120 return 120. Returns -1 with no segment.
     */
    public float getProgressByTime(long seekTime) {
        LogUtil.d("pbopt", "getProgressByTime time:" + seekTime);
        int currentWindow = this.playManager.getSelectedWindowIndex();
        PlaybackSegment segment = (PlaybackSegment) this.playManager.getWindowParam(currentWindow, this.getWindowTag());
        if (segment == null) {
            return -1.0F;
        } else {
            float curPos = (float) (seekTime - segment.getStartTime().getTime() / 1000L);
            LogUtil.d("pbopt", "curPos:" + curPos);
            segment.setSpeed(curPos);
            segment.setPosition(seekTime);
            return curPos;
        }
    }

    /**
     * Returns null for an unopened window or one without a segment. Otherwise the state carries
     * the segment's spans (seconds from its start date), its start and end, its speed as zoom, and
     * the converted record list.
     */
    public TimeBarState buildTimeBarInfo(int winIndex) {
        TimeBarState state = null;
        if (!this.isWindowOpened(winIndex)) {
            return null;
        }
        PlaybackSegment segment = (PlaybackSegment) this.playManager.getWindowParam(winIndex, this.getWindowTag());
        if (segment != null) {
            Pair<ArrayList<TimeSpan>, List<RecordInfoCompat>> info = buildTimeBarSegments(segment.getFiles(), segment.getStartTime());
            ArrayList<TimeSpan> timeSpans = info.getFirst();
            state = new TimeBarState();
            state.setIndex(winIndex);
            state.setItems(timeSpans);
            state.setDate(segment.getStartTime());
            state.setEndTime(segment.getEndTime());
            state.setZoom(segment.getSpeed());
            state.setRecords(info.getSecond());
            return state;
        }
        return state;
    }

    public void resetPlaybackFlag() {
        this.seekPending = false;
        ((PlaybackModel) this.model).setEnabled(false);
    }

    /**
     * Only acts while the view and play manager exist; the related window is put into the SLEEP
     * state.
     */
    @Override
    public void switchSplit(int relateId) {
        if (this.mView != null && this.mView.get() != null && this.playManager != null) {
            this.playManager.onWinStateChanged(PlayHelper.WinState.SLEEP,relateId);
        }
    }

    /**
     * The bar's playback stream item: the selected window's playback stream flips between the two
     * (1 and 2) through the stream config provider, which stores it and searches the records again;
     * the bar's level follows. Nothing happens without a window or device.
     */
    public void switchPlaybackStream() {
        int streamType = getPlaybackStreamType();
        if (streamType == -1) {
            return;
        }
        // Example: current type 2 is passed as 0, and any other type (such as 1) is passed as 1.
        PlayProviders.INSTANCE.getPlaybackStreamConfig().changePbStream(streamType == 2 ? 0 : 1);
        refreshPlaybackMode();
    }

    /**
     * The view's snapshot count receives the stream type, which is -1 when no window or device is
     * selected.
     */
    public void refreshPlaybackMode() {
        ((SnapshotView)this.mView.get()).setSnapshotCount(this.getPlaybackStreamType());
    }

    /**
     * After the base teardown, any dispatcher recording still running is stopped.
     */
    @Override
    public void uninit() {
        super.uninit();
        if (this.dispatcher != null) {
            this.dispatcher.stopRecording();
        }

    }

    /**
     * Works only for a playback camera that is not an EmptyCamera. The record file list is taken
     * from the camera's own parameters (HTTP, RTSP or direct). A cloud device goes straight to
     * snapshot and show. A local device first asks the model for backup rights, with a progress
     * dialog, and the handler decides.
     */
    public void enterRecordFileMode() {
        final int activeIndex = this.playManager.getSelectedWindowIndex();
        final Camera cameraCache = this.playManager.getPlayManagerProxy().getCamera(activeIndex);
        if (cameraCache != null && cameraCache.isPlayback() && !(cameraCache instanceof EmptyCamera)) {
            DirectBaseCameraParam cameraParam1;
            List<RecordFileInfo> recordFileInfos = null;
            if (cameraCache instanceof HttpPBCamera) {
                recordFileInfos = ((HttpPBCamera) cameraCache).getCameraParam().recordFileList;
            } else if (cameraCache instanceof RTSPPBCamera) {
                recordFileInfos = ((RTSPPBCamera) cameraCache).getCameraParam().recordFileList;
            } else if (cameraCache instanceof DirectPBCamera) {
                cameraParam1 = ((DirectPBCamera) cameraCache).getCameraParam();
                if (cameraParam1 instanceof DirectPBCameraParam) {
                    recordFileInfos = ((DirectPBCameraParam) cameraParam1).recordFileList;
                }
            }

            if (recordFileInfos != null && !recordFileInfos.isEmpty()) {
                final PlaybackSegment window = (PlaybackSegment) this.playManager.getWindowParam(activeIndex, this.getWindowTag());
                WindowInfo winInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(activeIndex));
                // Device ids at or above 1000000 take the cloud path and skip the rights query.
                if (winInfo.getDevice().getId() >= 1000000) {
                    if (this.prepareRecordPaths()) {
                        this.showPlaybackCamera(activeIndex, cameraCache, window);
                    }
                } else {
                    ((SnapshotView)this.mView.get()).showProgressDialog(StringRes2.loading, false);
                    DHBaseHandler handler = new DHBaseHandler(this.mView) {
                        @Override
                        protected void handleBusiness(Message msg) {
                            ((SnapshotView)PlaybackPresenter2.this.mView.get()).hideProgressDialog();
                            // Only a message with what = 1 and code 7002 goes on to the snapshot.
                            // Code 7001 shows the key error toast, and any other result shows the
                            // generic failure toast.
                            if (msg.what == 1) {
                                int nErrCode = (Integer) msg.obj;
                                if (nErrCode == 7002) {
                                    if (PlaybackPresenter2.this.prepareRecordPaths()) {
                                        PlaybackPresenter2.this.showPlaybackCamera(activeIndex, cameraCache, window);
                                    }
                                } else if (nErrCode == 7001) {
                                    ((SnapshotView)PlaybackPresenter2.this.mView.get()).showToastInfo(StringRes2.record_key_error, 0);
                                } else {
                                    ((SnapshotView)PlaybackPresenter2.this.mView.get()).showToastInfo(StringRes2.record_info_failed, 0);
                                }
                            } else {
                                ((SnapshotView)PlaybackPresenter2.this.mView.get()).showToastInfo(StringRes2.record_info_failed, 0);
                            }

                        }
                    };
                    ((PlaybackModel) this.model).queryBackupRights(winInfo, handler);
                }
            }
        }
    }

    public void setEventSettingTime(EventSettingTimeBean beanTime) {
        this.eventSettingTime = beanTime;
    }

    /**
     * After the base update, the view is told about the new camera on the UI thread. Later checks
     * stop for a camera without a child or for a window that is not selected.
     */
    @Override
    public void onCameraChanged(int windowIndex, Camera camera) {
        super.onCameraChanged(windowIndex, camera);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ((SnapshotView)mView.get()).onCameraSelected(windowIndex, camera);
                if (camera.getChildCamera() == null) {
                    return;
                }
                if (windowIndex != playManager.getSelectedWindowIndex()) {
                    return;
                }
                if (mView.get() != null && ((SnapshotView)mView.get()).isViewActive()) {
                    boolean childReady = childCameraReady;
                }
            }
        });
    }

    /**
     * Takes a snapshot of the selected window into element 1 of the provider's record path pair
     * and stores the paths for showPlaybackCamera. Returns false when no snapshot was produced.
     */
    public boolean prepareRecordPaths() {
        String[] filePaths = ProviderManager.getDMSSMainProvider().getRecordPath("", true);
        int curWinIndex = this.playManager.getSelectedWindowIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(curWinIndex));
        // Dual-lens device: snapShotExt returns one path per lens. Both empty means failure. The
        // first lens keeps the provider pair, and the second lens gets its own backup pair.
        if (windowInfo != null && windowInfo.getDevice() != null && DeviceExtensionKt.isDualEye(windowInfo.getDevice())) {
            String[] resultPath = this.playManager.snapShotExt(curWinIndex, filePaths[1], false);
            String[] strings = new String[2];
            if (resultPath.length == 2) {
                if (TextUtils.isEmpty(resultPath[0]) && TextUtils.isEmpty(resultPath[1])) {
                    return false;
                }
                if (!TextUtils.isEmpty(resultPath[0])) {
                    recordPathMap.put(curWinIndex, filePaths);
                }
                if (!TextUtils.isEmpty(resultPath[1])) {
                    strings[1] = resultPath[1];
                    if (!TextUtils.isEmpty(filePaths[0])) {
                        // Example: "clip.dav" becomes "clip_1.dav". The name must contain a '.',
                        // or substring gets index -1 and throws.
                        int index = filePaths[0].lastIndexOf('.');
                        strings[0] = filePaths[0].substring(0, index) + "_1" + filePaths[0].substring(index);
                    }
                    recordPathBackupMap.put(curWinIndex, strings);
                }
            }
        } else {
            // Single-lens device: a result of 0 counts as success; any other value returns false
            // and stores nothing.
            int result = this.playManager.snapShot(curWinIndex, filePaths[1], false);
            if (result != 0) {
                return false;
            } else {
                this.recordPathMap.put(curWinIndex, filePaths);
            }
        }

        return true;
    }

    /**
     * The backup paths are null for windows that took no second-lens snapshot.
     */
    private void showPlaybackCamera(int winIndex, @NonNull Camera protocolEntity, PlaybackSegment segment) {
        ((SnapshotView)this.mView.get()).onSnapshotResult(protocolEntity, segment, recordPathMap.get(winIndex), recordPathBackupMap.get(winIndex));
    }

    public void applyFisheyeMode(int installType, int calibrateMode) {
        int winIndex = this.playManager.getSelectedWindowIndex();
        applyCorrectMode(winIndex, installType, calibrateMode);
    }

    /**
     * Selection bounds arrive in seconds and are multiplied by 1000 for Date. Example: 3600
     * becomes a Date 3,600,000 ms after the epoch. downloadRecordForWindow uses the stored
     * NET_TIME bounds, so this must run before it.
     */
    public void setTimeRange(long selectStartTime, long selectEndTime) {
        beginNetTime = TimeUtils.Date2NetTime(new Date(selectStartTime * 1000l));
        endNetTime = TimeUtils.Date2NetTime(new Date(selectEndTime * 1000l));
        downloadRecordForWindow();
    }

    /** Saving records to the phone asks the album export permission first, as the snapshot and record paths do. */
    private void withPermission(Function1<Boolean, Unit> callback) {
        PermissionExtKt.requestExportDCIMPermission(context, callback);
    }

    /**
     * A cloud record the player seeks by time: an RTSP record played back by time. Others
     * (HTTP files) reopen the file that holds the time.
     */
    private boolean isSeekableCloudRecord(WindowInfo info) {
        Camera camera = info.getPlayerWindowInfo().getCamera();
        return camera instanceof RTSPPBCamera && ((RTSPPBCamera) camera).getCameraParam().isPlayBackByTime();
    }

    /**
     * Marks the window loading while its records are searched; after timeout ms a window that has
     * not played is no longer counted as loading.
     */
    private void startLoadingTimeout(int index, long timeout) {
        setLoading(true);
        uiHandler.postDelayed(() -> {
            if (!isStreamPlayed(index)) {
                setLoading(false);
            }
        }, timeout);
    }

    /** The time bar's drag begins: a playing selected window pauses (PlaybackPresenter.beginSeek). */
    public void pauseForSeek() {
        int winIndex = getSelectedIndex();
        if (playManager != null && playManager.getPlayerStatus(winIndex) == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
            playManager.pauseAsync(winIndex);
        }
    }

    /** A play result's loading: the window's loading view shows while loading, and the loading flag follows. */
    public void setWindowLoading(int winIndex, boolean loading) {
        if (loading && playManager != null) {
            playManager.showLoading(winIndex);
        }
        setLoading(loading);
    }

    /** The title's cloud button: showDeviceInfo has an open selected window to show. */
    public boolean canShowDeviceInfo() {
        return isWindowOpened(getSelectedIndex());
    }

    /**
     * Checks run in order: a device exists for the selected window, there is enough free space, a
     * record path exists, and the export permission is granted. Then the model downloads the
     * setTimeRange span, with the cell window mode and the current file list.
     */
    public void downloadRecordForWindow() {
        int currentWinIndex = playManager.getSelectedWindowIndex();
        final String[] filePath = ProviderManager.getDMSSMainProvider().getRecordPath("", true);
        final WindowInfo info = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(currentWinIndex));
        Device device = PlayHelper.getWindowDevice(info);
        if (device == null) {
            ((SnapshotView)this.mView.get()).showToastInfo(StringRes2.device_not_found, 0);
            return;
        }
        if (SDCardUtil.hasEnoughFreeSpace()) {
            LogUtil.d("V1.99.300", "调用mModel.downloadRecord");
            if (filePath != null) {
                withPermission(canDownload -> {

                    if (canDownload)
                        ((PlaybackModel) model).downloadByTime(info, playManager.getCellWindowMode(getSelectedIndex()), beginNetTime, endNetTime, getRecordFileList());

                    return null;
                });
            }
        } else {
            ((SnapshotView)this.mView.get()).showToastInfo(StringRes2.not_enough_storage, 0);
        }
    }

    /**
     * After the base close, the view is reset as for a stopped window: stream, player, time line
     * zoom with the stopped state, and sound off.
     */
    @Override
    public void closeWindow(int index) {
        super.closeWindow(index);
        int stoppedState = PlayHelper.PlayState.STATUS_STOPED.ordinal();
        ((SnapshotView)this.mView.get()).onStreamReset();
        ((SnapshotView)this.mView.get()).onPlayerClosed();
        ((SnapshotView)this.mView.get()).onTimelineZoom(index, stoppedState);
        ((SnapshotView)this.mView.get()).onSoundChanged(false);

}

    /**
     * The selection diff runs on the large record manager's task runner; its window changes are
     * posted back to the UI handler.
     */
    @Override
    public void setChannelList(List<ChannelSelectItem> channelSelectItemList) {
        getLargeRecordManager().runTask(() -> dispatchChannelSelection(channelSelectItemList));
    }

    /**
     * Deletes the snapshot file (element 1) of the selected window's backup and main paths, then
     * empties both maps for every window. With no main entry it returns before clearing, so the
     * maps keep their other entries.
     */
    public void clearRecordPaths() {
        int winIndex = this.playManager.getSelectedWindowIndex();
        if (this.recordPathBackupMap.get(winIndex) != null) {
            String[] filePaths = this.recordPathBackupMap.get(winIndex);
            if (filePaths != null && filePaths.length >= 2) {
                FileUtils.delete(filePaths[1]);
            }
        }
        if (this.recordPathMap.get(winIndex) == null) {
            return;
        }
        String[] filePaths = this.recordPathMap.get(winIndex);
        if (filePaths != null && filePaths.length >= 2) {
            FileUtils.delete(filePaths[1]);
        }
        this.recordPathMap.clear();
        this.recordPathBackupMap.clear();

    }

    /**
     * Unlike downloadRecordForWindow, the permission is asked before the space check. The whole
     * current file list of the selected window is downloaded, with the last flag false.
     */
    public void addEventDownloadTask() {
        int curWinIndex = this.playManager.getSelectedWindowIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(curWinIndex));
        LogUtil.d("V1.99.850", "调用mModel.addEventDownloadRecordTask");
        withPermission(canDownload -> {
            if (canDownload) {
                if (!SDCardUtil.hasEnoughFreeSpace()) {
                    ((SnapshotView)this.mView.get()).showToastInfo(StringRes2.not_enough_storage, 0);
                } else {
                    ((PlaybackModel) model).downloadFiles(windowInfo, playManager.getCellWindowMode(getSelectedIndex()), getRecordFileList(), false);
                }
            }
            return null;
        });
    }

    /**
     * For preview_nav the view's speed is updated first. The view is told the new date and type in
     * all cases. Only when isPlay is true is the shared dateUpdateTask reposted: 500 ms later for
     * a smooth transition, at once otherwise.
     */
    @Override

    protected void playRecord(int winIndex, Date date, PBRecordType recordType, boolean isPlay, boolean smoothTransition) {
        if (this.getPlayDeviceType() == PlayHelper.PlayDeviceType.preview_nav) {
            this.mView.get().setPlaybackSpeed(winIndex);
        }
        this.setRecordPlayingState(winIndex, false);
        mView.get().onSnapshotTaken(date, recordType.getRecordTypeStr(), recordType.getRecordType());
        LogUtil.d("pbopt", "childUpdateDateAction needPlay:" + isPlay + "--needDelay:" + smoothTransition);
        if (isPlay) {
            long seekTime = smoothTransition ? 500L : 0L;
            dateUpdateTask.setWindowIndex(winIndex);
            dateUpdateTask.setDate(date);
            dateUpdateTask.setRecordType(recordType);
            // Removing before posting keeps at most one pending date update, so only the last
            // requested date plays.
            uiHandler.removeCallbacks(dateUpdateTask);
            uiHandler.postDelayed(dateUpdateTask, seekTime);
        }
    }
    /**
     * Its fields are shared and overwritten by each playRecord call, so the run uses whatever was
     * set last. It plays from the date to the end of that date's day.
     */
    class DateUpdateTask implements Runnable {
        int windowIndex;
        Date date;
        PBRecordType recordType;

        public void setDate(Date date) {
            this.date = date;
        }

        public void setRecordType(PBRecordType recordType) {
            this.recordType = recordType;
        }

        public void setWindowIndex(int windowIndex) {
            this.windowIndex = windowIndex;
        }

        @Override
        public void run() {
            // Skips the run until both a date and a record type have been set.
            if (date != null && this.recordType != null) {
                mView.get().setSnapshotQuality(windowIndex);
                mView.get().setPlaybackDate(date);
                dispatchWindowChange(windowIndex);
                playRecordRange(date, TimeUtils.getEndDate(date), recordType.getRecordType());
            }

        }
    }

    @Override
    protected void onWindowClosing(int index) {

    }

    /**
     * Re-maximizes the window the model remembered. A negative stored index falls back to window
     * 0.
     */
    public void resumePlaybackOnState(boolean isLandscape, boolean isFullScreen) {
        if (((PlaybackModel) this.model).isPlaybackMaxWindow()) {
            int currentMaxWinIndex = ((PlaybackModel) this.model).getPlaybackMaxWindowIndex();
            if (currentMaxWinIndex >= 0) {
                this.playManager.maximizeWindow(currentMaxWinIndex);
            } else {
                this.playManager.maximizeWindow(0);
            }
        }

    }

    /**
     * After the base selection change, the player at the index returned by getSelectedIndex is
     * released and its snapshot quality refreshed, and any dispatcher recording is stopped.
     */
    @Override
    public void onWindowSelectedChanged() {
        super.onWindowSelectedChanged();
        this.releasePlayer(this.getSelectedIndex());
        mView.get().setSnapshotQuality(this.getSelectedIndex());
        if (this.dispatcher != null) {
            this.dispatcher.stopRecording();
        }

    }

    /**
     * The window's current record index is cleared before the search. The search uses the base
     * fields beginDate and recordType. The global listener is notified on the UI thread, and push
     * launches put the window into the NONE state.
     */
    @Override
    public void focusWindow(int winIndex) {
        super.focusWindow(winIndex);
        this.playManager.putWindowParam(winIndex, "record_current_index", null);
        RecordSearchState searchState = new RecordSearchState();
        searchState.setWinIndex(winIndex);
        searchState.setStartTime(beginDate);
        searchState.setRecordType(recordType);
        searchState.setWinCellKey(this.getWindowTag());
        dispatchRecordInfo(searchState, false, false);
        dispatchWindowChange(winIndex);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ListenerHolder.Listener listener = ListenerHolder.listener;
                if (listener != null) {
                    listener.onEvent();
                }

            }
        });
        if (this.getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push || this.getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push) {
            this.playManager.onWinStateChanged(PlayHelper.WinState.NONE,winIndex);
        }

        this.mView.get().setPlaybackSpeed(winIndex);
    }

    /**
     * Unlike focusWindow, no search is started: the window's record state is reset, the listener
     * notified, and the window put into the REFRESH state.
     */
    public void refreshWindow(int winIndex) {
        dispatchWindowChange(winIndex);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ListenerHolder.Listener listener = ListenerHolder.listener;
                if (listener != null) {
                    listener.onEvent();
                }
            }
        });
        if (this.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push) {
            this.getPlayDeviceType();
        }
        this.playManager.onWinStateChanged(PlayHelper.WinState.REFRESH, winIndex);
        this.mView.get().setPlaybackSpeed(winIndex);
    }

    /**
     * Stops without the base's flag, then resets the view as closeWindow does.
     */
    public void onWindowStopped(int winIndex) {
        super.stopWindowPlayback(winIndex, false);
        int stoppedState = PlayHelper.PlayState.STATUS_STOPED.ordinal();
        ((SnapshotView)this.mView.get()).onStreamReset();
        ((SnapshotView)this.mView.get()).onPlayerClosed();
        ((SnapshotView)this.mView.get()).onTimelineZoom(winIndex, stoppedState);
        ((SnapshotView)this.mView.get()).onSoundChanged(false);
    }

    public void onWindowStateChanged(int winIndex, int status) {
        super.setWindowState(winIndex, status, false);
    }

    @Override
    public void releaseWindow(int index) {
        if (this.playManager != null) {
            this.playManager.stopSingle(index);
        }

    }

    /**
     * The answer is the segment's selected flag, which setRecordPlayingState sets; an unopened
     * window or a missing segment gives false.
     */
    public boolean hasRecordFiles() {
        int curWinIndex = this.playManager.getSelectedWindowIndex();
        if (!this.isWindowOpened(curWinIndex)) {
            return false;
        } else {
            PlaybackSegment brief = (PlaybackSegment) this.playManager.getWindowParam(curWinIndex, this.getWindowTag());
            return brief != null ? brief.isSelected() : false;
        }
    }

    /**
     * Copies the push fields into the presenter, clamps the alarm-box channel, parses the message
     * and schedules the delayed event search, in that order. The event bundle then takes its
     * device and child keys from the belonging device when one is named, and from the parsed push
     * otherwise.
     */
    public void handlePushBundle(Bundle data) {
        if (data != null) {
            final int curWinIndex = this.playManager.getSelectedWindowIndex();
            WindowInfo info = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(curWinIndex));
            this.belongDeviceSN = data.getString("belongDeviceSN");
            this.belongChannelNum = data.getString("belongChannelNum");
            this.belongDeviceUid = data.getString("belongDeviceUid");
            this.alarmStartTime = (Date) data.getSerializable("startTime");
            this.alarmEndTime = (Date) data.getSerializable("endTime");
            this.isAlarmBoxPushEvent = data.getBoolean("isAlarmBoxPushEvent", false);
            this.deviceType = data.getInt("deviceType", 0);
            this.linkChannelIds = data.getIntArray("linkChannelNums");
            this.pushMsg = data.getString("msg");
            fixAlarmBoxChannelIndex();
            LogUtil.d("v1.99.700", "pushMsg:" + pushMsg);
            parsePushMessage(pushMsg);
            scheduleEventPlayback();
            // Cloud push, with the id at or above 1000000: the child falls back to the bundle's
            // "childId", then to the parsed channel index, with the cloud serial as device.
            if (this.alarmDeviceId >= 1000000) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("alarmTime", data.getSerializable("alarmTime"));
                if (TextUtils.isEmpty(this.belongDeviceSN)) {
                    if (data.containsKey("childId")) {
                        bundle.putString("childId", data.getString("childId"));
                    } else {
                        bundle.putString("childId", String.valueOf(this.childChannelIndex));

                    }
                    bundle.putString("deviceId", this.cloudDeviceSn);
                } else {
                    bundle.putString("childId", this.belongChannelNum);
                    bundle.putString("deviceId", this.belongDeviceSN);

                }

                bundle.putString("childName", this.channelName);
                bundle.putInt("cloudDeviceType", this.cloudDeviceType);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("alarmDay", this.alarmDay);
                if (TextUtils.isEmpty(this.belongDeviceUid)) {
                    bundle.putString("uid", this.uid);
                    bundle.putString("channelNum", String.valueOf(this.childChannelIndex));
                } else {
                    bundle.putString("uid", this.belongDeviceUid);
                    bundle.putString("channelNum", this.belongChannelNum);
                }

                bundle.putString("channelClassify", this.channelClassify);
            }
        }
    }

    /**
     * Runs the base bundle handling first. A bundle with "path" plays that local file in window 0
     * (file type 1, not encrypted) and stops. Any other bundle is parsed as a push and searched at
     * once through playEventRecords, without closing the selected window first.
     */
    public void dispatchEventBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if (data == null) {
            return;
        }
        if (data.containsKey("path")) {
            FileCameraParam param = new FileCameraParam();
            param.setFileType(1);
            param.setEncrypt(false);
            param.setFilePath(data.getString("path"));
            FileCamera camera = new FileCamera(param);
            this.playManager.addCamera(0, camera);
            this.playManager.startPlay(0);
            return;
        }
        this.belongDeviceSN = data.getString("belongDeviceSN");
        this.belongChannelNum = data.getString("belongChannelNum");
        this.belongDeviceUid = data.getString("belongDeviceUid");
        this.alarmStartTime = (Date) data.getSerializable("startTime");
        this.alarmEndTime = (Date) data.getSerializable("endTime");
        this.isAlarmBoxPushEvent = data.getBoolean("isAlarmBoxPushEvent", false);
        this.deviceType = data.getInt("deviceType", 0);
        this.linkChannelIds = data.getIntArray("linkChannelNums");
        this.pushMsg = data.getString("msg");
        fixAlarmBoxChannelIndex();
        LogUtil.d("pbopt", "pushMsg:" + pushMsg);
        parsePushMessage(pushMsg);
        playEventRecords();
        Bundle bundle = new Bundle();
        bundle.putSerializable("alarmDay", this.alarmDay);
        if (TextUtils.isEmpty(this.belongDeviceUid)) {
            bundle.putString("uid", this.uid);
            bundle.putString("channelNum", String.valueOf(this.childChannelIndex));
        } else {
            bundle.putString("uid", this.belongDeviceUid);
            bundle.putString("channelNum", this.belongChannelNum);
        }
        bundle.putString("channelClassify", this.channelClassify);
    }

    /**
     * Turns the push text into a channel, a channel index and an alarm time window. Fields 1, 2
     * and 4 must exist and fields 1 and 2 must be numbers, or parsing throws. The channel list
     * comes from the cloud DAOs for ids at or above 1000000, from local managers otherwise.
     */
    private void parsePushMessage(String pushMessage) {
        Date startTime = null;
        Date stopTime = null;
        LogHelper.d("pushMsg", pushMessage, null);
        String[] msgItems = pushMessage.split("::");
        this.pushHead = msgItems[0];
        String deviceId = msgItems[1];
        String childId = msgItems[2];
        String timeString = msgItems[4];

        this.alarmDeviceId = Integer.parseInt(deviceId);
        List<Channel> channelList = new ArrayList<Channel>();
        if (this.alarmDeviceId >= 1000000) {
            DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            DeviceEntity cloudDevice = deviceDao.getDeviceById(this.alarmDeviceId - 1000000);
            this.cloudDeviceSn = cloudDevice.getSN();
            // Without a belonging device the cloud device's own type is kept. With one, that
            // device's type is used, if the DAO finds it.
            if (TextUtils.isEmpty(this.belongDeviceSN)) {
                this.cloudDeviceType = cloudDevice.getDeviceType();
            } else {
                DeviceEntity belongDevice = deviceDao.getDeviceBySN(this.belongDeviceSN);
                if (belongDevice != null) {
                    this.cloudDeviceType = belongDevice.getDeviceType();
                }
            }
            List<ChannelEntity> channelEntityList = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(cloudDevice.getSN());
            for (ChannelEntity channelEntity : channelEntityList) {
                channelList.add(channelEntity.toChannel());
            }
        } else {
            channelList = ChannelManager.instance().getNormalChannelsByDid(this.alarmDeviceId);
            this.uid = DeviceManager.instance().getDeviceByID(this.alarmDeviceId).getUid();
        }

        // An "AlarmLocal" push with ten fields or fewer has its channel clamped to the last
        // channel. Example: 4 channels and channel 6 gives 3.
        if (msgItems[3].equals("AlarmLocal") && msgItems.length <= 10 && (channelList.size() - 1) < Integer.valueOf(childId)) {
            childId = "" + (channelList.size() - 1);
        }
        // Linked positions become channel ids, each clamped to the last channel, and the channel
        // index becomes the first linked position. Example: 4 channels and links [1, 7] give the
        // ids of channels 1 and 3.
        if (this.linkChannelIds != null && this.linkChannelIds.length > 0) {
            childId = String.valueOf(linkChannelIds[0]);
            int[] temLinkChannelIds = new int[linkChannelIds.length];
            for (int i = 0; i < linkChannelIds.length; i++) {
                int position = this.linkChannelIds[i];
                if (position > channelList.size() - 1) {
                    position = channelList.size() - 1;
                }
                temLinkChannelIds[i] = channelList.get(position).getId();
            }
            this.linkChannelIds = temLinkChannelIds;
        }
        //需要修复通道，通道号key的值可能会超出实际
        if (Integer.parseInt(childId) > channelList.size() - 1) {
            childId = String.valueOf(channelList.size() - 1);
        }
        Channel dstChannel;
        // With a cloud zero channel in the list, the list is offset by one. Example: index 2 picks
        // entry 3. An index past the end gives no channel, and channelId and channelName keep
        // their previous values.
        if (hasCloudZeroChannel(channelList)) {
            int selectIndex = Integer.parseInt(childId) + 1;
            dstChannel = channelList.size() > selectIndex ? channelList.get(selectIndex) : null;
        } else {
            int selectIndex = Integer.parseInt(childId);
            dstChannel = channelList.get(selectIndex);
        }
        if (dstChannel != null) {
            channelId = dstChannel.getId();
            channelName = dstChannel.getName();
        }
        try {
            childChannelIndex = Integer.parseInt(childId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Field 4 must read "yyyy-MM-dd HH:mm:ss" in the US locale. A parse failure leaves
        // stopTime null, and the alarm window below is then not rebuilt.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            stopTime = dateFormat.parse(timeString);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        // DateFormat.parse(String) reads from the start and ignores trailing text, so the time
        // part is dropped and alarmDay is midnight of the push day.
        DateFormat dateFormatDay = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            this.alarmDay = dateFormatDay.parse(timeString);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        // The window is centered on the push time. Example: a 30 s interval and a push at 10:00:00
        // give 09:59:30 to 10:00:30. For object-detection types, field 10 (when present) replaces
        // the start.
        int duration = PlayHelper.getPushIntervalSeconds();
        if (stopTime != null) {
            startTime = TimeUtils.addDate(stopTime, Calendar.SECOND, -duration);
            if (msgItems.length > 10 && StringUtility.notNullNorEmpty(msgItems[3]) && StringUtility.checkObjectDetectionType(msgItems[3])) {
                Date tempStartTime = TimeUtils.change2TotalDate(Long.parseLong(msgItems[10]));
                if (tempStartTime != null) {
                    startTime = tempStartTime;
                }
                LogUtil.i("V1.76", "ObjectRemovalDetection startTime：" + startTime);
            }
            stopTime = TimeUtils.addDate(stopTime, Calendar.SECOND, duration);
            Calendar calendar = TimeUtils.Date2Calendar(startTime);
            Calendar endCalendar = TimeUtils.Date2Calendar(stopTime);
            this.startYear = calendar.get(Calendar.YEAR);
            this.startMonth = calendar.get(Calendar.MONTH) + 1;
            this.startDay = calendar.get(Calendar.DAY_OF_MONTH);
            this.startHour = calendar.get(Calendar.HOUR_OF_DAY);
            this.startMinute = calendar.get(Calendar.MINUTE);
            this.startSecond = calendar.get(Calendar.SECOND);
            this.endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
            this.endMinute = endCalendar.get(Calendar.MINUTE);
            this.endSecond = endCalendar.get(Calendar.SECOND);
            this.recordType3 = -1;
            NET_TIME startNetTime = TimeUtils.toNetTime(this.startYear, this.startMonth, this.startDay, this.startHour, this.startMinute, this.startSecond);
            // The end is rebuilt on the end calendar's own year, month and day, so a range
            // crossing midnight ends on the next day.
            NET_TIME endNetTime = TimeUtils.toNetTime(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) + 1, endCalendar.get(Calendar.DAY_OF_MONTH), this.endHour, this.endMinute, this.endSecond);
            this.alarmStartTime = TimeUtils.NetTimeToData(startNetTime);
            this.alarmEndTime = TimeUtils.NetTimeToData(endNetTime);
        }

        // Applies to every "AlarmLocal" push, whatever the field count.
        if (msgItems[3].equals("AlarmLocal")) {
            this.channelClassify = "-10000";
        }
        WindowInfo winInfo = this.getWindowInfo(0);
        if (winInfo != null) {
            Device tempDevice = PlayHelper.getWindowDevice(winInfo);

            if (tempDevice != null && dstChannel != null) {
                String oldDeviceName = tempDevice.getDeviceName();
                String oldChannelName = dstChannel.getName();
            }
        }
    }

    /**
     * True as soon as any channel with a cloud entity marks itself as the cloud zero channel;
     * false for an empty list.
     */
    private boolean hasCloudZeroChannel(List<Channel> channels) {
        for (Channel channel : channels) {
            if (channel.getChannelEntity() != null && channel.getChannelEntity().isCloudZeroChannel()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The selected window is closed first. Then winIndex, captured when scheduleEventPlayback
     * posted this call, is searched over the alarm window with the event tag and recordType3.
     */
    private void dispatchEventPlaybackData(int winIndex) {
        if (alarmStartTime != null && alarmEndTime != null) {
            closeWindow(getSelectedIndex());
            RecordSearchState searchState = new RecordSearchState();
            searchState.setWinIndex(winIndex);
            searchState.setSubIndex(channelId);
            searchState.setStartTime(alarmStartTime);
            searchState.setEndTime(alarmEndTime);
            searchState.setRecordType(RecordHelper.createRecordType(context, recordType3));
            searchState.setHasMore(true);
            searchState.setWinCellKey("eventWinCell");
            searchState.setDateRecordTypeKey("event_date_recordtype");
            LogUtil.i("PlaybackPresenter", "dispatchPlaybackData fetchDeviceRecord");
            fetchDeviceRecord(searchState);
        }
    }

    /**
     * The layout mode is passed to the view as its snapshot count.
     */
    public void setLayoutMode(int mode) {
        ((SnapshotView)this.mView.get()).setSnapshotCount(mode);
    }

    /**
     * Only the main stream (subIndex 0) updates the stored position, so the ten-second jumps
     * follow it and ignore a second lens.
     */
    @Override
    public void updatePlayTime(int winIndex, int subIndex, long time) {
        if (subIndex == 0) {
            playbackPositions.put(winIndex, time);
        }
    }

    /**
     * Example: a stored position of 3600 seeks to 3610. With no reported position yet, nothing
     * happens.
     */
    public void seekForward10() {
        Long progressTime = this.playbackPositions.get(this.getSelectedIndex());
        if (progressTime != null) {
            this.startSeekAction(progressTime + 10L);
        }
    }

    public void seekBackward10() {
        Long progressTime = this.playbackPositions.get(this.getSelectedIndex());
        if (progressTime != null) {
            this.startSeekAction(progressTime - 10L);
        }
    }

    /**
     * curSeconds is an absolute time in seconds. Nothing happens without a manager, an open window
     * or a segment. The path depends on the window's camera, and afterwards the snap and record
     * view is told a new playback section starts.
     */
    public void startSeekAction(long curSeconds) {
        LogUtil.d("pbopt", "startSeekAction curSeconds:" + curSeconds);
        DMSSPlayManager manager = this.playManager;
        if (manager == null) {
            return;
        }
        int index = manager.getSelectedWindowIndex();
        if (!this.isWindowOpened(index)) {
            return;
        }
        PlaybackSegment segment = (PlaybackSegment) this.playManager.getWindowParam(index, this.getWindowTag());
        if (segment == null) {
            return;
        }
        seekStartOffset = 0;
        WindowInfo info = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(index));
        // Direct device playback: the offset is measured from the segment's start date, and a time
        // past the last file (-1) cancels the seek.
        if (!(info.getPlayerWindowInfo().getCamera() instanceof RTSPPBCamera)
                && !(info.getPlayerWindowInfo().getCamera() instanceof HttpPBCamera)) {
            long offset = getSeekOffset(curSeconds, segment, true);
            if (offset == -1L) {
                return;
            }
            this.playManager.putWindowParam(index, "status_seek", Boolean.TRUE);
            setRecordPlayingState(index, false);
            this.playManager.showLoading(index);
            seekRecord(curSeconds, offset);
        } else if (isSeekableCloudRecord(info)) {
            long offset = getSeekOffset(curSeconds, segment, false);
            if (offset == -1L) {
                return;
            }
            applyStartTime(info, index, curSeconds);
            this.playManager.putWindowParam(index, "status_seek", Boolean.TRUE);
            setRecordPlayingState(index, false);
            this.playManager.showLoading(index);
            seekRecord(curSeconds, offset);
        } else {
            // Other cloud records (HTTP, or RTSP not by time) reopen the file holding the time at
            // the offset within it; no matching file means no seek.
            RecordFileEntry entry = findRecordPosition(curSeconds, segment);
            if (entry != null) {
                setRecordPlayingState(index, false);
                recordPlayer.playRecordFile(index, info, seekStartOffset, entry.getFileInfo(), false, entry.getOffset());
            }
        }
        CustomBaseView view = this.playManager.getCustomView(index, CustomViewType.IN_CELL_WINDOW, "player_snap_and_record");
        if (view instanceof PlayerSnapshotAndRecordCustomView) {
            ((PlayerSnapshotAndRecordCustomView) view).setStartNewPlaybackSectionFlag(true);
        }
    }

    /**
     * Example with day start D and files D+100..D+200 and D+300..D+400: D+150 gives 150 relative
     * to the date or 50 from the first file; D+250 falls in the gap and gives 300 or 200; D+50
     * gives 0; D+450 gives -1. Files are assumed to be in time order.
     */
    private long getSeekOffset(long seekTime, PlaybackSegment segment, boolean relativeToDate) {
        if (segment == null) {
            return -1L;
        }
        List<RecordFileInfoV1> files = segment.getFiles();
        if (files != null && files.size() != 0) {
            long firstStart = TimeUtils.NetTimeToSecode(files.get(0).starttime);
            LogUtil.d("pbopt",
                    "getSeekTime userSeek:" + seekTime + "--startTime:" + firstStart + "--get(0).starttime:"
                    + TimeUtils.NetTimeToSecode(files.get(0).starttime) + "--endtime:"
                    + TimeUtils.NetTimeToSecode(files.get(files.size() - 1).endtime));
            if (seekTime < TimeUtils.NetTimeToSecode(files.get(0).starttime)) {
                return 0L;
            }
            if (seekTime > TimeUtils.NetTimeToSecode(files.get(files.size() - 1).endtime)) {
                return -1L;
            }
            for (int i = 0; i < files.size(); i++) {
                NET_RECORDFILE_INFO file = files.get(i);
                if (seekTime >= TimeUtils.NetTimeToSecode(file.starttime) && seekTime <= TimeUtils.NetTimeToSecode(file.endtime)) {
                    return relativeToDate ? seekTime - segment.getStartTime().getTime() / 1000L : seekTime - firstStart;
                }
                //落在两个录像文件之间时从下一个文件开始播放
                if (i < files.size() - 1) {
                    NET_RECORDFILE_INFO nextFile = files.get(i + 1);
                    if (seekTime > TimeUtils.NetTimeToSecode(file.endtime) && seekTime < TimeUtils.NetTimeToSecode(nextFile.starttime)) {
                        long nextStart = TimeUtils.NetTimeToSecode(nextFile.starttime);
                        return relativeToDate ? nextStart - segment.getStartTime().getTime() / 1000L : nextStart - firstStart;
                    }
                }
            }
        }
        return -1L;
    }

    public PBRecordType getPbRecordType2() {
        return this.pbRecordType;
    }

    public float getPendingProgress() {
        return this.pendingProgress;
    }

    public boolean isPendingSeek() {
        return this.seekPending;
    }

    /**
     * After the base assigns the item, the window searches its stored record date's whole day for
     * the item's channel with its stored record type.
     */
    @Override
    public void setChannelItem(int winIndex, ChannelSelectItem item) {
        super.setChannelItem(winIndex, item);
        Date date = getRecordInfo(winIndex).getDate();
        int recordType = getRecordInfo(winIndex).getPbRecordType().getRecordType();
        Date beginDateTime = TimeUtils.getBeginDate(date);
        Date endDateTime = TimeUtils.getEndDate(date);
        Integer channelId = item.getChannelId();
        RecordSearchState searchState = new RecordSearchState();
        searchState.setWinIndex(winIndex);
        searchState.setSubIndex(channelId);
        searchState.setStartTime(beginDateTime);
        searchState.setEndTime(endDateTime);
        searchState.setRecordType(RecordHelper.createRecordType(context, recordType));
        searchState.setHasMore(false);
        searchState.setWinCellKey(getWindowTag());
        fetchDeviceRecord(searchState);
    }

    /**
     * DEFAULT_INDEX means the selected window. A window already in fisheye, or a request to turn
     * it off, switches correction off. Turning it on maximizes the window unless display mode is
     * already 1, and records in windowRestored whether it was already maximized (then nothing to restore).
     */
    public void toggleFisheyeMode(int windowIndex, boolean isFisheyeMode) {
        if (windowIndex == PlayConstants.DEFAULT_INDEX) {
            windowIndex = this.playManager.getSelectedWindowIndex();
        }

        if (!this.isWindowOpened(windowIndex)) {
            return;
        }
        // Fisheye changes only for a window that is not cloud-zero and whose stream has played;
        // otherwise the call does nothing.
        if (!PlayHelper.isCloudZeroWindow(this.playManager.getPlayerWindowInfo(windowIndex)) && this.playManager.isStreamPlayed(windowIndex)) {
            if (this.windowMode.equals(PlayHelper.WindowMode.fisheye) || !isFisheyeMode) {
                ((SnapshotView)this.mView.get()).showToastInfo(StringRes2.fisheye_closed, 20000);
                // Turning off keeps the ceiling mount and sets calibration off.
                applyFisheyeMode(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL), CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_OFF));
                // The window goes back to its size only when fisheye maximized it (as exitPtzMode).
                if (!windowRestored) {
                    this.playManager.resumeWindow(windowIndex);
                }
                setWindowMode(PlayHelper.WindowMode.common);
            } else {
                // A window whose player cannot enable fisheye shows the unsupported toast and
                // keeps its mode.
                if (!this.playManager.enableFishEye(windowIndex)) {
                    ((SnapshotView)this.mView.get()).showToastInfo(StringRes2.fisheye_not_supported, 0);
                    return;
                }

                this.playManager.setIdentity(windowIndex);
                ((SnapshotView)this.mView.get()).showToastInfo(StringRes2.fisheye_opened, 20000);
                if (this.playManager.getDisplayMode() != 1) {
                    windowRestored = false;
                    this.playManager.maximizeWindow(windowIndex);
                } else {
                    windowRestored = true;
                }

                this.windowMode = PlayHelper.WindowMode.fisheye;
                this.applyFisheyeMode(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL), CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PHONE));
                ((SnapshotView)this.mView.get()).onFullScreenChanged(true);
            }

        }
    }

    public int getPlayWindowCount() {
        return this.mView.get().getSnapshotCount();
    }

    /**
     * Returns -1 without a selected window or device. A multi-channel device with a channel number
     * uses that channel, clamped at 0; a single-channel device or type 4 uses channel 0. The
     * channel's playback stream wins, and the device's playback type is the fallback.
     */
    public int getPlaybackStreamType() {
        WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
        if (windowInfo == null) {
            return -1;
        } else {
            Device device = windowInfo.getDevice();
            if (device == null) {
                return -1;
            } else {
                int channelNum = windowInfo.getChannelNum();
                Channel channel = null;
                if (channelNum != -1 && device.getChannelCount() > 1) {
                    channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), Math.max(channelNum, 0));
                } else if (device.getChannelCount() == 1 || device.getType() == 4) {
                    channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), 0);
                }

                return channel != null ? channel.getPlaybackStream() : device.getPlaybackType();
            }
        }
    }

    /**
     * After the base update: a reset with the adjust helper resumes only when playState is 1, the
     * adjust helper without reset does nothing, and any update without the adjust helper closes
     * the window.
     */
    @Override
    protected void onWindowStateUpdated(int currWindow, PlayerWindowInfo playerWindowInfo, boolean isAdjustHelper, boolean isReset, int playState) {
        super.onWindowStateUpdated(currWindow, playerWindowInfo, isAdjustHelper, isReset, playState);
        if (isAdjustHelper && isReset) {
            if (playState == 1) {
                this.playManager.resumePlay(currWindow);
            }
        } else if (!isAdjustHelper) {
            this.closeWindow(currWindow);
        }

    }

    /**
     * A stopped window is reopened from the offset. The offset, cast to int, is written into the
     * camera's parameters and into those of its child when the child has the same type. The camera
     * is updated, the window plays again, and audio reopens if this window held it. Other states
     * seek in place.
     */
    @Override
    protected boolean trySeekWithinRecord(int nWinIndex, long offset) {
        int status = this.playManager.getPlayerStatus(nWinIndex);
        //如果是关闭状态重新播放
        if (status == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            WindowInfo winInfo = this.getWindowInfo(nWinIndex);
            if (winInfo != null && winInfo.getPlayerWindowInfo() != null && winInfo.getPlayerWindowInfo().getCamera() != null) {
                Camera protocolEntity = winInfo.getPlayerWindowInfo().getCamera();
                if (protocolEntity instanceof HttpPBCamera) {
                    HttpPBCameraParam cameraParam = ((HttpPBCamera) protocolEntity).getCameraParam();
                    cameraParam.setNeedBeginTime((int) offset);
                    if (protocolEntity.getChildCamera() != null && protocolEntity.getChildCamera() instanceof HttpPBCamera) {
                        HttpPBCameraParam cameraParam1 = ((HttpPBCamera) protocolEntity.getChildCamera()).getCameraParam();
                        cameraParam1.setNeedBeginTime((int) offset);
                    }
                } else if (protocolEntity instanceof RTSPPBCamera) {
                    RTSPPBCameraParam cameraParam = ((RTSPPBCamera) protocolEntity).getCameraParam();
                    cameraParam.setNeedBeginTime((int) offset);
                    if (protocolEntity.getChildCamera() != null && protocolEntity.getChildCamera() instanceof RTSPPBCamera) {
                        RTSPPBCameraParam cameraParam1 = ((RTSPPBCamera) protocolEntity.getChildCamera()).getCameraParam();
                        cameraParam1.setNeedBeginTime((int) offset);
                    }
                } else if (protocolEntity instanceof DirectPBCamera) {
                    DirectPBCameraParam cameraParam = (DirectPBCameraParam) ((DirectPBCamera) protocolEntity).getCameraParam();
                    cameraParam.setNeedBeginTime((int) offset);
                    if (protocolEntity.getChildCamera() != null && protocolEntity.getChildCamera() instanceof DirectPBCamera) {
                        DirectPBCameraParam cameraParam1 = (DirectPBCameraParam) ((DirectPBCamera) protocolEntity.getChildCamera()).getCameraParam();
                        cameraParam1.setNeedBeginTime((int) offset);
                    }
                }

                playManager.updateCameraInfo(nWinIndex, protocolEntity);

            }
            this.play(nWinIndex);
            if (audioWindowIndex == nWinIndex) {
                playManager.openAudioWithDenoise(nWinIndex);
            }
        } else {
            this.seekTo(nWinIndex, offset);
        }
        // A paused window is resumed after the seek. The method reports success in every case.
        if (status == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            playManager.resumePlay(nWinIndex);
        }
        return true;

    }


    /**
     * Remembers the date for this presenter after the base has applied the range.
     */
    @Override
    protected void setDateRange(Date date) {
        super.setDateRange(date);
        this.lastSetDate = date;
    }

    @Override
    protected void setDateAndType(Date date, PBRecordType recordType) {
        super.setDateAndType(date, recordType);
    }

    @NonNull
    public synchronized String getWindowTag() {
        return this.windowTag;
    }

    /**
     * The tag is kept here and passed to the base, so segment lookups and the base use the same
     * key.
     */
    @Override
    public synchronized void setWinCellKey(@NonNull String tag) {
        this.windowTag = tag;
        super.setWinCellKey(tag);
    }

    /**
     * Runs after the base handling, and only for a non-null bundle.
     */
    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if (data != null) {
            this.handlePlaybackBundle(data);
        }

    }

    public EventSettingTimeBean getEventSettingTime() {
        return this.eventSettingTime;
    }

    /**
     * Finds the span holding progressTime (epoch seconds). Span bounds are seconds from
     * dataPlayDate, as buildTimeBarSegments builds them, and are turned into epoch ms for the
     * message. Example: day start M ms and span 3600..3660 with progressTime M/1000 + 3630 give
     * start M + 3,600,000 and progress 30.
     */
    public Pair<MessagePlaybackProgress, Float> updateProgressFromTime(MessagePlaybackProgress messageProgress, Date dataPlayDate, List<TimeSpan> list, long progressTime) {
        if (list == null) {
            list = new ArrayList<>();
        }
        TimeSpan timeSpan = CollectionsKt.firstOrNull(list, (Function1<TimeSpan, Boolean>) item -> isSegmentContainingTime(dataPlayDate, progressTime, item));
        float curProgress;
        if (timeSpan != null) {
            int segmentSize = list.size();
            long end;
            // In the event tag with several spans the message covers them all, from the earliest
            // start to the latest end; otherwise only the matching span.
            if (!"eventWinCell".equals(this.windowTag) || segmentSize <= 1) {
                messageProgress.setStart(timeSpan.startMillis * 1000L + dataPlayDate.getTime());
                end = timeSpan.endMillis;
            } else {
                int minIndex = findEarliestSegmentIndex(list);
                int maxIndex = findLatestSegmentIndex(list);
                messageProgress.setStart(list.get(minIndex).startMillis * 1000L + dataPlayDate.getTime());
                end = list.get(maxIndex).endMillis;
            }
            messageProgress.setEnd(end * 1000L + dataPlayDate.getTime());
            // A span starting at 0 or earlier is labelled "00:00:00" instead of a formatted time;
            // the same holds for the end.
            String progressStartTime = timeSpan.startMillis > 0L ? TimeUtils.long2String(messageProgress.getStart(), "HH:mm:ss") : "00:00:00";
            String progressEndTime = timeSpan.endMillis > 0L ? TimeUtils.long2String(messageProgress.getEnd(), "HH:mm:ss") : "00:00:00";
            messageProgress.setStartTime(progressStartTime);
            messageProgress.setEndTime(progressEndTime);
            curProgress = progressTime - messageProgress.getStart() / 1000L;
        } else {
            // No span holds the time: progress is 0 and the message keeps its previous bounds.
            curProgress = 0.0F;
        }
        return new Pair<>(messageProgress, curProgress);
    }

    /**
     * Returns null for a null list. Each file becomes a span in seconds from the date, with the
     * absolute start ms as anchor and the absolute end ms passed to setDuration. Example: a file
     * at 01:00:00–01:10:00 on that day gives (3600, 4200). Files of video type 102 get span index
     * 102.
     */
    private Pair<ArrayList<TimeSpan>, List<RecordInfoCompat>> buildTimeBarSegments(List<RecordFileInfoV1> files, Date date) {
        if (files == null) {
            return null;
        }
        List<RecordInfoCompat> recordInfos = new ArrayList<>();
        ArrayList<TimeSpan> timeSpans = new ArrayList<>();
        for (RecordFileInfoV1 file : files) {
            long startMillis = TimeUtils.NetTimeToData(file.starttime).getTime();
            long endMillis = TimeUtils.NetTimeToData(file.endtime).getTime();
            long start = (startMillis - date.getTime()) / 1000L;
            long end = (endMillis - date.getTime()) / 1000L;
            TimeSpan timeSpan = new TimeSpan(start, end);
            timeSpan.setAnchor(startMillis);
            timeSpan.setDuration(endMillis);
            if (file.getVideoType() == 102) {
                timeSpan.index = 102;
            }
            timeSpans.add(timeSpan);
            recordInfos.add(toRecordInfoCompat(file, date));
        }
        return new Pair<>(timeSpans, recordInfos);
    }

    // compares every segment with the earliest found so far
    private int findEarliestSegmentIndex(List<TimeSpan> segments) {
        int result = 0;
        long earliestTime = segments.get(0).startMillis;
        for (int i = 1; i < segments.size(); i++) {
            // The comparison is strict, so on a tie the earlier index is kept. The list must not
            // be empty; updateProgressFromTime calls this only with two or more spans.
            if (earliestTime > segments.get(i).startMillis) {
                result = i;
                earliestTime = segments.get(i).startMillis;
            }
        }
        return result;
    }

    // compares every segment with the latest found so far
    private int findLatestSegmentIndex(List<TimeSpan> segments) {
        long lastTime = segments.get(0).endMillis;
        int result = 0;
        // Starting at 0 just compares the first span with itself; ties keep the earlier index.
        for (int i = 0; i < segments.size(); i++) {
            if (lastTime < segments.get(i).endMillis) {
                result = i;
                lastTime = segments.get(i).endMillis;
            }
        }
        return result;
    }

    /**
     * Both ends count: a time equal to a span's start or end in seconds is inside it.
     */
    private static Boolean isSegmentContainingTime(Date dataPlayDate, long progressTime, TimeSpan span) {
        return (span.startMillis + dataPlayDate.getTime() / 1000L <= progressTime && progressTime <= span.endMillis + dataPlayDate.getTime() / 1000L);
    }

    /* The playback screen's calls (chbB): members PlaybackFragment and its bars call that stood under no name. */

    /** Set while a device list refresh the user asked for runs; the screen ends it when the query is over. */
    private boolean manualRefresh;

    /** A window's record search ended: the search's loading ends (a play start shows it again). */
    public void onQueryFinished(int winIndex) {
        setLoading(false);
    }

    /** The window's two-lens arrangement chosen on screen is kept with its cloud device (off the main thread). */
    public void updateCellMode2(int winIndex, com.android.dhsdk.play.CellWindowMode cellWindowMode) {
        WindowInfo windowInfo = getWindowInfo(winIndex);
        if (windowInfo == null || windowInfo.getDevice() == null || windowInfo.getDevice().getCloudDevice() == null) {
            return;
        }
        com.mm.android.mobilecommon.utils.DMSSThreadPool.getInstance().execute(() -> {
            DeviceEntity deviceEntity = windowInfo.getDevice().getCloudDevice();
            // The arrangement is stored by its enum name. The write and the DAO update run on the
            // thread pool, after this method returns.
            deviceEntity.setCellWindowMode(cellWindowMode.name());
            DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).updateDevice(deviceEntity);
        });
    }

    public boolean isManualRefreshFlag() {
        return manualRefresh;
    }

    public void stopManualRefresh() {
        manualRefresh = false;
    }

    /** The window shows its device's state: an offline device's window stops and is marked offline, an online one plays. */
    public void showDeviceStatus(int winIndex) {
        // DEFAULT_INDEX stands for the selected window; a window without info or player info is
        // left alone.
        if (winIndex == PlayConstants.DEFAULT_INDEX) {
            winIndex = getSelectedIndex();
        }
        WindowInfo windowInfo = getWindowInfo(winIndex);
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
        if (windowInfo == null || playerWindowInfo == null) {
            return;
        }
        boolean online = isDeviceOnline(winIndex, windowInfo.getDevice());
        playerWindowInfo.setOfflineDevice(!online);
        if (online) {
            play(winIndex);
        } else {
            stop(winIndex);
        }
    }

    /**
     * A device went on or off line: each window of that cloud device (deviceId is its serial) takes
     * the new state; an offline window stops, an online one plays again while the screen shows.
     */
    public void onDeviceOnlineStatusChanged(String deviceId, String alarmPartSN, String onlineStatus, String offlineTime,
                                            int type, boolean visible) {
        if (playManager == null) {
            return;
        }
        // Only the exact string "true" counts as online; any other value, including null, stops
        // the matching windows.
        boolean online = "true".equals(onlineStatus);
        for (PlayerWindowInfo playerWindowInfo : playManager.getAllWindowInfos()) {
            WindowInfo windowInfo = PlayHelper.toWindowInfo(playerWindowInfo);
            if (windowInfo == null || windowInfo.getDevice() == null || windowInfo.getDevice().getCloudDevice() == null
                    || !TextUtils.equals(deviceId, windowInfo.getDevice().getCloudDevice().getSN())) {
                continue;
            }
            windowInfo.getDevice().getCloudDevice().setIsOnline(onlineStatus);
            int winIndex = playerWindowInfo.getWinIndex();
            playerWindowInfo.setOfflineDevice(!online);
            // The window's custom view is removed before playing or stopping. An online window
            // that is not visible stays stopped until shown again.
            removeCustomView(winIndex);
            if (!online) {
                stop(winIndex);
            } else if (visible) {
                play(winIndex);
            }
        }
    }

    /** Cut is blocked for a window while it is being recorded. */
    public boolean isCutBlocked(int winIndex) {
        return isRecording(winIndex);
    }

    /** The selected window can be cut once it has record data and its stream has played. */
    public boolean canCut() {
        int winIndex = getSelectedIndex();
        // All three must hold: record data for the window, a stream that has played, and no
        // recording in progress.
        return hasRecordData(winIndex) && isStreamPlayed(winIndex) && !isCutBlocked(winIndex);
    }

    /** The window's record plays: the bar shows its current playback stream (refreshPlaybackMode). */
    public void showCurrentSnapshot() {
        refreshPlaybackMode();
    }
}
