/*
 * Drives recorded-video playback for alarm and message screens, from an incoming push message or
 * bundle through record search to seeking, pausing, speed, audio and snapshots on the inherited
 * play manager. dispatchBundleData or setPushMessage stores the request, parsePushMsg turns the
 * message into device, channel and alarm-window fields, and startPushPlayback passes them through
 * fetchDeviceRecord and requestRecordFiles to the record dispatcher. Seek, progress and play-state
 * methods then read the per-window PlaybackSegment kept under the window-data key "winCell", next
 * to the keys "framePlay", "date_recordtype", "recordRequestCell" and "status_seek". The four-slot
 * playbackTypes and channelIds arrays hold each window's record type and channel. bindWindow must
 * run before any record request or window refresh, because it is the only place the dispatcher is
 * created.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera;
import com.android.dhsdk.play.camera.PBCamera.DirectPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.FileCamera;
import com.android.dhsdk.play.camera.PBCamera.FileCameraParam;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCameraParam;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.RecordFileInfo;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.chb.playmodule.base.PBExtandInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.dipatcher.RecordOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.chb.playmodule.mvp.model.PtzControlModel;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.MessagePlaybackProgress;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mvp.IBaseView;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import resources.PlayStrings;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import play.ui.ChannelListPresenter;
import com.mm.android.chb.playphone.preview.camera.MessagePlayBackAndPreviewFragment;
import com.mm.android.chb.playphone.preview.camera.MessagePlayBackAndPreviewFragmentV2;
import play.ui.PlaySeekView;

import xi.ListenerHolder;
import xi.PlaybackSegment;
import xi.RecordFileEntry;
import xi.RecordSegment;
import xi.TimeBarState;

import app.playback2.RecordSearchState;

import com.galtedex.core.ui.timebar.TimeSpan;

/**
 * Presenter for the playback seek view; as a ChannelListPresenter it offers no channel groups
 * (getGroups returns null).
 */
public class PlaybackPresenter<T extends PlaySeekView, M extends PlayControlModel> extends PlayPresenter3<T, M> implements
        ChannelListPresenter {
    int alarmIndex;//报警索引
    protected Date beginDate;//开始时间
    protected Date endDate;//结束时间
    protected PBRecordType recordType;//录像类型
    /**
     * Assigned only in bindWindow, so notifyWindowChanged, refreshWindow and requestRecordFiles
     * dereference null if called before a window is bound.
     */
    RecordOperationDispatcher dispatcher;
    private Context context;
    /**
     * True when the current record is an alarm record; set by checkAlarmModeOfPending or
     * setAlarmPlaying, and resumePlayback chooses applySeekState over onSeekStep(0) on it.
     */
    private boolean alarmPlaying = false;
    /**
     * Raised by beginSeek when a seek-bar drag starts; cleared when channels are regrouped or
     * moved and when the selected window switches.
     */
    private boolean isSeeking = false;
    /**
     * The alarm playback window; first read from the bundle, then replaced by parsePushMsg
     * whenever the message's date parses.
     */
    private Date startTime;
    private Date endTime;
    /**
     * Index of the record file last picked by findRecordAt; seekPlayback resets it to 0 before a
     * seek and hands it to playRecordFile.
     */
    private int recordIndex;
    private int channelNum;
    private String deviceSN;
    /**
     * "-1" unless the message type is "AlarmLocal", in which case parsePushMsg sets "-10000"; it
     * is only passed to the view in dispatchBundleData.
     */
    private String channelClassify = "-1";
    private Date alarmDay;
    private String pushMsg;
    private String belongDeviceSN;
    private String belongChannelNum;
    private int deviceType;
    private boolean isAlarmBoxPush;
    /**
     * Arrives from the bundle as channel numbers; parsePushMsg replaces the array with the
     * matching channel ids, so after parsing it holds ids, not numbers.
     */
    private int[] linkChannelNums;
    private String deviceUid;
    private String belongDeviceUid;
    /**
     * Device type read from the cloud device (or its belonging device); isDualChannelMode and
     * parsePushMsg's channel matching branch on it.
     */
    private int cloudDeviceType;
    /**
     * -1 means no channel was resolved; startPushPlayback's last branch only starts a query when
     * this was set.
     */
    int channelId = -1;
    String channelName = "";
    String pushDeviceName = "";
    private int deviceId;
    /**
     * Starts true, which makes startPushPlayback take its common-push branch ahead of the
     * alarm-box and plain-channel branches.
     */
    boolean commonPush = true;
    /**
     * Date and clock parts of the alarm window, filled by parsePushMsg from the start and end
     * calendars.
     */
    int year = 0;
    int month = 0;
    int day = 0;
    int startHour = 0;
    int startMinute = 0;
    int startSecond = 0;
    int endHour = 0;
    int endMinute = 0;
    int endSecond = 0;
    /**
     * One slot per window (four windows); -100 marks a window with no request, -1 is used for the
     * alarm and linked-channel requests.
     */
    protected int[] playbackTypes = {-100, -100, -100, -100};
    protected int[] channelIds = {-100, -100, -100, -100};

    /** Before a new multi-window query the four windows' playback types and channel ids go back to their start (-100). */
    private void resetWindows() {
        java.util.Arrays.fill(playbackTypes, -100);
        java.util.Arrays.fill(channelIds, -100);
    }
    /**
     * One reused task: delayedUpdateDate rewrites its fields and reposts it, so only the latest
     * date change gets played.
     */
    PlaybackPresenter<T, M>.DelayedPlayTask delayedPlayTask = new PlaybackPresenter.DelayedPlayTask();
    AppConstant.ViewType viewType = AppConstant.ViewType.playback;
    /**
     * -1 means the alarm mode must be asked of the device in checkAlarmModeOfPending; any other
     * value decides it directly (2 means alarm).
     */
    int pendingPlayType = -1;
    /**
     * Layout used in landscape when the added camera has a child camera; null skips the layout
     * change in onCameraAdded.
     */
    private CellWindowMode cellMode = null;
    /**
     * Set to TopBottom for dual-eye devices; getPlayerSize doubles the portrait height for it.
     */
    private CellWindowMode dualEyeMode = null;

    /**
     * The model is always a PtzControlModel cast to M, and the default date range is today with
     * the "all" record type (-1).
     */
    public PlaybackPresenter(T view, Context context) {
        super(view);
        this.context = context;
        this.model = (M) new PtzControlModel();
        initDateRange(new Date(), new PBRecordType(this.context.getString(PlayStrings.recordTypeAll), -1));
    }

    /**
     * Returns a position in seconds measured from the first file's start, or -1 when there are no
     * files or the time is after the last file's end. With files 10:00–10:05 and 10:10–10:20,
     * 10:03 gives 180, 10:07 falls in the gap and gives 600 (the next file's start), and any time
     * before 10:00 gives 0.
     */
    private long getOffsetInRecords(long time, PlaybackSegment segment) {
        if (segment == null) {
            return -1;
        }
        List<RecordFileInfoV1> records = segment.getFiles();
        if (records == null || records.size() == 0) {
            return -1;
        }

        // All file times are compared as seconds from NetTimeToSecode, so the caller's time must
        // use the same unit.
        long startTime = TimeUtils.NetTimeToSecode(records.get(0).starttime);
        if (time < TimeUtils.NetTimeToSecode(records.get(0).starttime)) {
            return 0;
        } else if (time > TimeUtils.NetTimeToSecode(records.get(records.size() - 1).endtime)) {
            return -1;
        }

        for (int i = 0; i < records.size(); i++) {
            RecordFileInfoV1 record = records.get(i);
            if ((time >= TimeUtils.NetTimeToSecode(record.starttime)) && (time <= TimeUtils.NetTimeToSecode(record.endtime))) {
                return time - startTime;
            }

            // A time strictly between two files snaps forward to the next file's start instead of
            // failing.
            if (i < records.size() - 1) {
                RecordFileInfoV1 nextRecord = records.get(i + 1);
                if (time > TimeUtils.NetTimeToSecode(record.endtime) && time < TimeUtils.NetTimeToSecode(nextRecord.starttime)) {
                    return TimeUtils.NetTimeToSecode(nextRecord.starttime) - startTime;
                }
            }
        }

        return -1;
    }

    /**
     * Converts each file into a TimeSpan of seconds from dayStart; a file from 08:00:00 to
     * 08:10:00 on a day starting at midnight gives (28800, 29400). A null list gives null, an
     * empty list an empty one.
     */
    private ArrayList<TimeSpan> buildTimeBarSegments(List<RecordFileInfoV1> records, Date dayStart) {
        if (records == null) {
            return null;
        }

        ArrayList<TimeSpan> segments = new ArrayList<>();
        for (NET_RECORDFILE_INFO recordTmp : records) {
            // Millisecond differences are divided by 1000, so any sub-second part is truncated.
            long start = (TimeUtils.NetTimeToData(recordTmp.starttime).getTime() - dayStart.getTime()) / 1000;
            long stop = (TimeUtils.NetTimeToData(recordTmp.endtime).getTime() - dayStart.getTime()) / 1000;
            TimeSpan segment = new TimeSpan(start, stop);
            segments.add(segment);
        }
        return segments;
    }

    /**
     * The database read runs on the io scheduler and its result comes back on the Android main
     * thread to onCameraStatus.
     */
    private void checkCameraStatusAsync(int channelId) {
        Observable.just(channelId)
                .map(integer -> isCameraOn(integer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isOn -> onCameraStatus(isOn));
    }

    /**
     * Channel ids at or above 1000000 are stored in the cloud DAO as id minus 1000000; the status
     * string is compared to "on" ignoring case, and a missing channel counts as off.
     */
    private Boolean isCameraOn(Integer integer) {
        ChannelEntity channel = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelEntityById(integer - 1000000);
        if (channel != null) {
            return channel.getCameraStatus().equalsIgnoreCase("on");
        }
        return false;
    }

    private static void onCameraStatus(Boolean isOn) {
    }

    /**
     * Compares the channel's number as a string with the message's channel-number text, ignoring
     * case.
     */
    private static Boolean matchChannelNum(String channelNum, ChannelEntity c) {
        return String.valueOf(c.getNum()).equalsIgnoreCase(channelNum);
    }

    /**
     * If the window is in frame-by-frame mode it is switched back to continuous play and its
     * "framePlay" flag cleared; a missing flag leaves the window alone.
     */
    private void clearFramePlayFlag(int index) {
        if (playManager.getWindowData(index, "framePlay") == null) {
            return;
        }
        Boolean framed = (Boolean) playManager.getWindowData(index, "framePlay");
        if (framed) {
            playManager.playFrameContinuous(index);
            playManager.putWindowData(index, "framePlay", false);
        }
    }

    /**
     * The message is split on "::": field 0 is the device name, 1 the device id, 2 the channel
     * number, 3 the alarm type, 4 the alarm time as yyyy-MM-dd HH:mm:ss, and field 10, when
     * present, a start time for object-detection types. Results go to the device, channel and
     * alarm-window fields and to the view's title.
     */
    private void parsePushMsg(String pushMsg) {
        LogHelper.d("pushMsg", pushMsg, null);
        String[] result = pushMsg.split("::");
        pushDeviceName = result[0];
        String strDeviceID = result[1];
        String strChannelNum = result[2];
        String strDateTime = result[4];

        deviceId = Integer.parseInt(strDeviceID);
        List<Channel> channels = new ArrayList<>();
        // Ids at or above 1000000 refer to cloud devices looked up as id minus 1000000; smaller
        // ids come from the local device and channel managers.
        if (deviceId >= 1000000) {
            DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            DeviceEntity deviceEntity = dao.getDeviceById(deviceId - 1000000);
            deviceSN = deviceEntity.getSN();
            // With a belonging device set, the device type comes from that device, found by serial
            // number; it stays unchanged if that lookup fails.
            if (TextUtils.isEmpty(belongDeviceSN)) {
                cloudDeviceType = deviceEntity.getDeviceType();
            } else {
                DeviceEntity belongDeviceEntity = dao.getDeviceBySN(belongDeviceSN);
                if (belongDeviceEntity != null) {
                    cloudDeviceType = belongDeviceEntity.getDeviceType();
                }
            }
            List<ChannelEntity> channelEntities = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(deviceEntity.getSN());
            for (ChannelEntity channelEntity : channelEntities) {
                channels.add(channelEntity.toChannel());
            }
            // Dual-eye devices stack their pictures in portrait; in landscape the channel's PTZ
            // ability picks the reversed or normal picture-in-picture layout.
            if (DeviceEntityExtensionKt.isDualEye(deviceEntity)) {
                dualEyeMode = CellWindowMode.TopBottom;
                String finalStrChannelNum = strChannelNum;
                cellMode = PlayHelper.hasPtzAbility((ChannelEntity) kotlin.collections.CollectionsKt.firstOrNull(channelEntities,
                        (Function1<ChannelEntity, Boolean>) entity -> matchChannelNum(finalStrChannelNum, entity)))
                        ? CellWindowMode.ReversePicInPic : CellWindowMode.PicInPic;
                if (mView.get() != null) {
                    mView.get().onSeekReset();
                }
            }
        } else {
            channels = ChannelManager.instance().getNormalChannelsByDid(deviceId);
            deviceUid = DeviceManager.instance().getDeviceByID(deviceId).getUid();
        }
        // For "AlarmLocal" messages of at most ten fields, a channel number past the list is
        // clamped to the last index, e.g. number 5 with four channels becomes 3.
        if (result[3].equals("AlarmLocal")) {
            if (result.length <= 10) {
                if (channels.size() - 1 < Integer.valueOf(strChannelNum)) {
                    strChannelNum = channels.size() - 1 + "";
                }
            }
        }
        // The first linked number becomes the current channel; each linked number is clamped to
        // the last channel index and replaced by that channel's id, leaving 0 in the slot when no
        // channel has that number.
        if (linkChannelNums != null && linkChannelNums.length > 0) {
            strChannelNum = String.valueOf(linkChannelNums[0]);
            int[] linkChIDS = new int[linkChannelNums.length];
            for (int i = 0; i < linkChannelNums.length; i++) {
                int channelIndex = linkChannelNums[i] > channels.size() - 1 ? channels.size() - 1 : linkChannelNums[i];
                Channel channel = null;
                for (Channel tempChannel : channels) {
                    if (tempChannel.getNum() == channelIndex) {
                        channel = tempChannel;
                    }
                }
                if (channel != null) {
                    linkChIDS[i] = channel.getId();
                }
            }
            linkChannelNums = linkChIDS;
        }
        Channel curChannel = new Channel();
        // For device types other than 11, an unmatched number falls back to the last channel in
        // the list; type 11 keeps the empty Channel, whose id and name are then used.
        if (cloudDeviceType != 11) {
            boolean found = false;
            for (Channel channel : channels) {
                if (channel.getNum() == Integer.parseInt(strChannelNum)) {
                    curChannel = channel;
                    found = true;
                    break;
                }
            }
            if (!found) {
                strChannelNum = channels.size() - 1 + "";
                curChannel = channels.get(Integer.parseInt(strChannelNum));
            }
        } else {
            for (Channel channel : channels) {
                if (channel.getNum() == Integer.parseInt(strChannelNum)) {
                    curChannel = channel;
                    break;
                }
            }
        }
        LogUtil.d("MessagePlayBackAndPreview", "strChnNum == " + strChannelNum + "channels.size() ==" + channels.size());
        if (curChannel != null) {
            channelId = curChannel.getId();
            channelName = curChannel.getName();
        }
        LogUtil.d("MessagePlayBackAndPreview", "channel -- channelID == " + channelId);

        // A channel number that does not parse leaves channelNum at its previous value.
        try {
            channelNum = Integer.parseInt(strChannelNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Parse failures here are only printed, leaving alarmDate or alarmDay null; a null
        // alarmDate skips the whole window calculation below.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date alarmDate = null;
        try {
            alarmDate = dateFormat.parse(strDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            alarmDay = dayFormat.parse(strDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The window is built around the alarm time: the start moves by -10 and the end by the
        // push interval, both in calendar field 13 of TimeUtils.addDate.
        int alarmInterval = PlayHelper.getPushIntervalSeconds();
        if (alarmDate != null) {
            Date start = TimeUtils.addDate(alarmDate, 13, -10);
            // Object-detection messages with an eleventh field take their start from that field
            // instead, when it converts to a date.
            if (result.length > 10 && StringUtility.notNullNorEmpty(result[3]) && StringUtility.checkObjectDetectionType(result[3])) {
                Date t = TimeUtils.change2TotalDate(Long.parseLong(result[10]));
                if (t != null) {
                    start = t;
                }
                LogUtil.i("V1.76", "ObjectRemovalDetection startTime：" + start);
            }
            Date end = TimeUtils.addDate(alarmDate, 13, alarmInterval);
            Calendar calendarStart = TimeUtils.Date2Calendar(start);
            Calendar calendarEnd = TimeUtils.Date2Calendar(end);
            year = calendarStart.get(Calendar.YEAR);
            month = calendarStart.get(Calendar.MONTH) + 1;
            day = calendarStart.get(Calendar.DATE);
            startHour = calendarStart.get(Calendar.HOUR_OF_DAY);
            startMinute = calendarStart.get(Calendar.MINUTE);
            startSecond = calendarStart.get(Calendar.SECOND);
            endHour = calendarEnd.get(Calendar.HOUR_OF_DAY);
            endMinute = calendarEnd.get(Calendar.MINUTE);
            endSecond = calendarEnd.get(Calendar.SECOND);
            int endDay = calendarEnd.get(Calendar.DATE);
            alarmIndex = -1;
            // The start uses the start calendar's own date parts, so a start pushed before
            // midnight stays on the previous day.
            NET_TIME netStartTime = TimeUtils.toNetTime(year, month, day, startHour, startMinute, startSecond);
            // The end uses the end's own year, month and day, so a window
            // that runs past midnight ends on the next day.
            NET_TIME netEndTime = TimeUtils.toNetTime(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH) + 1, endDay, endHour, endMinute, endSecond);
            startTime = TimeUtils.NetTimeToData(netStartTime);
            endTime = TimeUtils.NetTimeToData(netEndTime);
        }
        if (result[3].equals("AlarmLocal")) {
            channelClassify = "-10000";
        }
        final WindowInfo windowInfo = getWindowInfo(0);
        if (windowInfo != null) {
            Device device = PlayHelper.getWindowDevice(windowInfo);
            if (device != null && curChannel != null) {
                String devName = device.getDeviceName();
                String chName = curChannel.getName();
            }
        }
        // The title shows "channel-device" when the names differ and only the device name
        // otherwise; a null device name returns without a title, and an unparsable date is
        // rethrown as a RuntimeException.
        try {
            Date fDate = dateFormat.parse(strDateTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
            if (channelName != null && pushDeviceName != null && !channelName.equals(pushDeviceName)) {
                mView.get().onSeekFileChanged(channelName + "-" + pushDeviceName, simpleDateFormat.format(fDate));
            } else {
                if (pushDeviceName == null) {
                    return;
                }
                mView.get().onSeekFileChanged(pushDeviceName, simpleDateFormat.format(fDate));
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Static accessors taking the presenter as an argument; the anonymous runnables below read the
     * private alarm window and device type through them.
     */
    static Context getContext(PlaybackPresenter playbackPresenter) {
        return playbackPresenter.context;
    }

    static int getDeviceTypeOf(PlaybackPresenter presenter) {
        return presenter.deviceType;
    }

    static Date getEndTimeOf(PlaybackPresenter presenter) {
        return presenter.endTime;
    }

    static Date getStartTimeOf(PlaybackPresenter presenter) {
        return presenter.startTime;
    }

    static void setAlarmPlaying(PlaybackPresenter presenter, boolean playing) {
        presenter.alarmPlaying = playing;
    }

    static void queryCameraStatus(PlaybackPresenter presenter, int channelId) {
        presenter.checkCameraStatusAsync(channelId);
    }

    /**
     * For "AlarmBoxAlarm" messages a channel number at or past the device's channel count is
     * clamped to the last channel and the message rebuilt, e.g. count 4 and channel 6 becomes
     * channel 3; it must run before parsePushMsg to take effect.
     */
    private void checkAlarmMode() {
        if (pushMsg == null) {
            return;
        }
        String[] msg = pushMsg.split("::");
        if (msg[3].equals("AlarmBoxAlarm")) {
            int mDeviceID = Integer.parseInt(msg[1]);
            int mChannelIdNum = Integer.parseInt(msg[2]);
            Device device = DeviceManager.instance().getDeviceByID(mDeviceID);
            if (mChannelIdNum >= device.getChannelCount()) {
                msg[2] = device.getChannelCount() - 1 + "";
                pushMsg = StringUtils.join(msg, "::");
            }
        }
    }

    /**
     * Starts the record search for the parsed message. Linked channels fill up to four windows at
     * once; otherwise window 0 is queried after PLAY_DELAY with alarmIndex as record type. Every
     * branch writes playbackTypes and channelIds before the query so later refreshes can repeat
     * it.
     */
    private void startPushPlayback() {
        if (commonPush) {
            setPlayDeviceType(PlayHelper.PlayDeviceType.common_push);
            LogHelper.d("PlaybackFragment", "open push", null);
            if (linkChannelNums != null && linkChannelNums.length >= 1) {
                final int[] links = linkChannelNums;
                // Windows beyond the fourth are not used: five linked channels still query only
                // windows 0 to 3.
                int length = links.length > 4 ? 4 : links.length;
                final int count = length;
                Runnable r1 = new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < count; ++i) {
                            // Each linked window is queried with record type -1 and without the
                            // extra delay, and only when both ends of the alarm window are known.
                            PlaybackPresenter.this.playbackTypes[i] = -1;
                            PlaybackPresenter.this.channelIds[i] = links[i];
                            int channelToFetch = links[i];
                            int playbackType = PlaybackPresenter.this.playbackTypes[i];
                            if ((PlaybackPresenter.this.getStartTimeOf(PlaybackPresenter.this) != null) && (PlaybackPresenter.this.getEndTimeOf(PlaybackPresenter.this) != null)) {
                                PlaybackPresenter presenter = PlaybackPresenter.this;
                                presenter.fetchDeviceRecord(i, channelToFetch, PlaybackPresenter.this.getStartTimeOf(PlaybackPresenter.this), PlaybackPresenter.this.getEndTimeOf(PlaybackPresenter.this), playbackType, false);
                            }
                        }
                    }
                };
                mView.get().postOnUi(r1);
            } else {
                // Without linked channels only window 0 is used; the start and end are still
                // checked for null in this branch.
                playbackTypes[0] = -1;
                channelIds[0] = channelId;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ((PlaybackPresenter.this.getStartTimeOf(PlaybackPresenter.this) != null) && (PlaybackPresenter.this.getEndTimeOf(PlaybackPresenter.this) != null)) {
                            PlaybackPresenter presenter = PlaybackPresenter.this;
                            presenter.fetchDeviceRecord(0, channelId, PlaybackPresenter.this.getStartTimeOf(PlaybackPresenter.this), PlaybackPresenter.this.getEndTimeOf(PlaybackPresenter.this), alarmIndex, true);
                        }
                    }
                }, BasePresenter3.PLAY_DELAY);
            }
        } else if (isAlarmBoxPush) {
            // Alarm-box pushes query window 0 without checking the alarm window for null.
            setPlayDeviceType(PlayHelper.PlayDeviceType.alarmbox_push);
            playbackTypes[0] = -1;
            channelIds[0] = channelId;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("259475", "fetchDeviceRecord -- channelID == " + channelId);
                    PlaybackPresenter presenter = PlaybackPresenter.this;
                    presenter.fetchDeviceRecord(0, channelId, PlaybackPresenter.this.getStartTimeOf(PlaybackPresenter.this), PlaybackPresenter.this.getEndTimeOf(PlaybackPresenter.this), alarmIndex, true);
                }
            }, BasePresenter3.PLAY_DELAY);
        } else if (channelId != -1) {
            // Reached only when neither push kind applies and a channel was resolved.
            playbackTypes[0] = -1;
            channelIds[0] = channelId;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlaybackPresenter presenter = PlaybackPresenter.this;
                    presenter.fetchDeviceRecord(0, channelId, PlaybackPresenter.this.getStartTimeOf(PlaybackPresenter.this), PlaybackPresenter.this.getEndTimeOf(PlaybackPresenter.this), alarmIndex, true);
                }
            }, BasePresenter3.PLAY_DELAY);
            List<Integer> channelIDList = new ArrayList<>();
            channelIDList.add(channelId);
        }
    }

    /**
     * Picks the file that holds a position in seconds and the offset into it, and records its
     * index in recordIndex. With files 10:00–10:05 and 10:10–10:20, 10:12 gives the second file at
     * offset 120, while any time before 10:00 (including -1) gives the first file at offset 0.
     */
    protected RecordFileEntry findRecordAt(long position, PlaybackSegment playSegment) {
        if (playSegment == null) {
            return null;
        }
        List<RecordFileInfoV1> records = playSegment.getFiles();
        if (records == null || records.size() == 0) {
            return null;
        }

        long startTime = TimeUtils.NetTimeToSecode(records.get(0).starttime);
        if (position < TimeUtils.NetTimeToSecode(records.get(0).starttime)) {
            recordIndex = 0;
            return new RecordFileEntry(records.get(0), 0, recordIndex);
        } else if (position > TimeUtils.NetTimeToSecode(records.get(records.size() - 1).endtime)) {
            return null;
        }

        for (int i = 0; i < records.size(); i++) {
            RecordFileInfoV1 record = records.get(i);
            if ((position >= TimeUtils.NetTimeToSecode(record.starttime)) && (position <= TimeUtils.NetTimeToSecode(record.endtime))) {
                long offset = position - TimeUtils.NetTimeToSecode(record.starttime);
                recordIndex = i;
                return new RecordFileEntry(record, offset, i);
            }

            if (i < records.size() - 1) {
                RecordFileInfoV1 nextRecord = records.get(i + 1);
                // A position in the gap between two files gives the next file with a zero offset,
                // so playback starts at that file's beginning.
                if (position > TimeUtils.NetTimeToSecode(record.endtime) && position < TimeUtils.NetTimeToSecode(nextRecord.starttime)) {
                    RecordFileInfoV1 items = records.get(i + 1);
                    long offset = TimeUtils.NetTimeToSecode(items.starttime) - TimeUtils.NetTimeToSecode(items.starttime);
                    recordIndex = i + 1;
                    return new RecordFileEntry(items, offset, i + 1);
                }
            }
        }

        return null;
    }

    @Override
    protected void onWindowDetached(int winIndex) {

    }

    /**
     * Builds the time-bar state for an opened window from its "winCell" segment, with spans
     * counted from the segment's start time; the segment must exist or getFiles throws.
     */
    public TimeBarState buildPlaybackInfo(int winIndex) {
        if (!isWindowOpened(winIndex)) {
            return null;
        }

        PlaybackSegment window = (PlaybackSegment) playManager.getWindowData(winIndex, "winCell");
        List<RecordFileInfoV1> recordFiles = window.getFiles();
        int piecesSize = recordFiles != null ? recordFiles.size() : 0;
        ArrayList<TimeSpan> timeSpans = buildTimeBarSegments(window.getFiles(), window.getStartTime());
        TimeBarState info = new TimeBarState();
        info.setIndex(winIndex);
        info.setItems(timeSpans);
        info.setDate(window.getStartTime());
        info.setOffset(window.getScale());
        info.setZoom(window.getSpeed());
        return info;
    }

    /**
     * True when the window already holds a record segment; setWindowPlayState uses it to choose
     * between replaying and searching again.
     */
    public boolean hasWinCell(int winIndex) {
        return (PlaybackSegment) playManager.getWindowData(winIndex, "winCell") != null;
    }

    /**
     * Reads the cloud device's "PlaybackByFilename" ability; windows without a cloud device report
     * false.
     */
    protected boolean isPlaybackByFilename(WindowInfo windowInfo) {
        Device device = PlayHelper.getWindowDevice(windowInfo);
        return (device != null && device.getCloudDevice() != null) ? device.getCloudDevice().hasAbility("PlaybackByFilename") : false;
    }

    /**
     * A new group of channels ends any seek-bar drag in progress before the base class rebinds the
     * windows.
     */
    @Override
    public void setGroupChannels(List<Integer> channelIdList) {
        isSeeking = false;
        super.setGroupChannels(channelIdList);
    }

    public void clearPlaybackState() {

    }

    /**
     * Device types 8 and 9 count as dual-channel; the value comes from parsePushMsg.
     */
    public boolean isDualChannelMode() {
        return cloudDeviceType == 8 || cloudDeviceType == 9;
    }

    /**
     * Shows a loading dialog, then asks the model to set the window record for the selected
     * window; the handler hides the dialog and shows success (1) with 20000 or failure with 0 as
     * the toast's time argument.
     */
    @Override
    public void removeChannel(int winIndex) {
        int windowIndex = playManager.getSelectedWindowIndex();
        mView.get().showProgressDialog(PlayStrings.loading, false);
        DHBaseHandler h = new DHBaseHandler(mView) {

            @Override
            protected void handleBusiness(Message msg) {
                PlaybackPresenter.this.mView.get().hideProgressDialog();
                IBaseView view;
                int textResId;
                int time;
                if (msg.what == 1) {
                    view = PlaybackPresenter.this.mView.get();
                    textResId = PlayStrings.operationSucceeded;
                    time = 20000;
                } else {
                    view = PlaybackPresenter.this.mView.get();
                    textResId = PlayStrings.operationFailed;
                    time = 0;
                }
                view.showToastInfo(textResId, time);
            }
        };
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
        ((PlayControlModel) model).setWindowRecord(windowInfo, winIndex, h, channelNum, null);
    }

    @Override
    public void moveChannel(int srcIndex, int dstIndex) {
        isSeeking = false;
        super.moveChannel(srcIndex, dstIndex);
    }

    /**
     * Same push flow as dispatchBundleData, without the clamping in checkAlarmMode; the linked
     * numbers must be set before parsing since parsePushMsg rewrites them.
     */
    public void setPushMessage(String pushMsg, int[] linkChannelNums) {
        this.linkChannelNums = linkChannelNums;
        this.pushMsg = pushMsg;
        parsePushMsg(pushMsg);
        startPushPlayback();
    }

    /**
     * Applies a layout only when the camera was added to the selected window, has a child camera,
     * and the view is active inside an Activity.
     */
    @Override
    public void onCameraAdded(final int winIndex, Camera camera) {
        super.onCameraAdded(winIndex, camera);
        int windowIndex = playManager.getSelectedWindowIndex();
        if (winIndex != windowIndex) {
            return;
        }

        if (camera.getChildCamera() == null) {
            return;
        }

        if (mView.get() == null || !mView.get().isViewActive()) {
            return;
        }

        if (!(mView.get().getContextInfo() instanceof Activity)) {
            return;
        }

        // Landscape takes cellMode, which may be null and then skips the change; portrait always
        // stacks top and bottom.
        final CellWindowMode mode = (getScreenMode() == PlayHelper.ScreenMode.land) ? cellMode : CellWindowMode.TopBottom;
        if (mode == null) {
            return;
        }

        // Posted to the handler so the layout is set after the camera-added callback returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setCellWindowMode(winIndex, mode);
            }
        });
    }

    /**
     * Stops the selected window and looks the parsed channel up again by device and number; a
     * missing channel reports a stream error with code 1001 and the "channel does not exist" text.
     */
    public void playSelectedChannel() {
        int windowIndex = getSelectedIndex();
        stop(windowIndex);
        int argDeviceId = deviceId;
        PlayModelApi playModel = (PlayControlModel) model;
        Channel channel = null;
        // Cloud devices are resolved by serial number and channel number; local devices by device
        // id and number.
        if (argDeviceId >= 1000000) {
            DeviceEntity deviceEntity = playModel.getDeviceEntity(argDeviceId - 1000000);
            ChannelEntity channelEntity = ((PlayControlModel) model).getChannelBySnAndNum(deviceEntity.getSN(),
                    channelNum);
            if (channelEntity != null) {
                channel = channelEntity.toChannel();
            }
        } else {
            channel = playModel.getChannelByDidAndNum(argDeviceId, channelNum);
        }
        if (channel == null) {
            String notExist = mView.get().getContextInfo().getString(PlayStrings.channelNotExist);
            mView.get().onStreamError(playManager.getSelectedWindowIndex(), 1001, notExist);
        } else if (linkChannelNums != null && linkChannelNums.length >= 1) {
            final List<Integer> channelIDList = new ArrayList<>();
            for (int i = 0; i < linkChannelNums.length; i++) {
                Channel linkChannel = null;
                if (deviceId >= 1000000) {
                    DeviceEntity deviceEntity = ((PlayControlModel) model).getDeviceEntity(deviceId - 1000000);
                    ChannelEntity channelEntity = ((PlayControlModel) model).getChannelEntity(linkChannelNums[i] - 1000000);
                    if (channelEntity != null) {
                        linkChannel = channelEntity.toChannel();
                    }
                } else {
                    linkChannel = ((PlayControlModel) model).getChannel(linkChannelNums[i]);
                }

                if (linkChannel != null) {
                    channelIDList.add(linkChannel.getId());
                }
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setGroupChannels(channelIDList);
                    // With no pending type and device type 1, the alarm mode is asked of the
                    // device after the channels are in place.
                    if (pendingPlayType == -1 && getDeviceTypeOf(PlaybackPresenter.this) == 1) {
                        checkAlarmModeOfPending();
                    }
                }
            }, BasePresenter3.PLAY_DELAY);
        } else {
            // A single channel is moved into the selected window, its camera status checked, and
            // the selection action rerun so preview-only work happens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlaybackPresenter<T, M> playbackPresenter = PlaybackPresenter.this;
                    playbackPresenter.moveChannel(playbackPresenter.playManager.getSelectedWindowIndex(), channelId);
                    PlaybackPresenter.queryCameraStatus(PlaybackPresenter.this, channelId);
                    winSelectedAction(getSelectedIndex());
                    if (pendingPlayType == -1 && getDeviceTypeOf(PlaybackPresenter.this) == 1) {
                        checkAlarmModeOfPending();
                    }
                }
            }, BasePresenter3.PLAY_DELAY);
        }
    }

    @Override
    public void winSelectedAction(int winIndex) {
        super.winSelectedAction(winIndex);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(winIndex));
        LogUtil.d("MessagePlayBackAndPreview", "winSelectedAction is enter mCurrentViewType:" + viewType + "--windowInfo:" + windowInfo);
        // Only in preview does selecting a window query the light status and cancel the seek bar.
        if (windowInfo != null && viewType == AppConstant.ViewType.preview) {
            LogUtil.d("MessagePlayBackAndPreview", "winSelectedAction getCameraParam:" + windowInfo.getPlayerWindowInfo().getCamera());
            queryLightStatus();
            mView.get().onSeekCancel();
        }
    }

    /**
     * Toggles the selected window between playing and paused and reports the new state to the
     * view; taps within 200 ms of the last are ignored. In frame-by-frame mode the flag stays set,
     * so the window remains in frame mode.
     */
    public void togglePlayPause() {
        if (UIUtils.isFastDoubleClick(200)) {
            return;
        }

        int windowIndex = playManager.getSelectedWindowIndex();
        if (!isWindowOpened(windowIndex)) {
            return;
        }

        // A missing "framePlay" value counts as false.
        boolean framed = playManager.getWindowData(windowIndex, "framePlay") != null ? (Boolean) playManager.getWindowData(windowIndex, "framePlay") : false;
        int playState = playManager.getPlayState(windowIndex);
        int state = PlayHelper.PlayState.STATUS_STOPED.ordinal();
        if (framed) {//逐帧播放状态
            state = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {//逐帧播放->播放
                play(windowIndex);
            }
        } else {
            // A requesting stream is paused like a playing one, and a running recording is stopped
            // first so it does not continue while paused.
            if (playState == PlayHelper.PlayState.STATUS_PLAYING.ordinal() || playState == PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
                state = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
                if (playManager.isRecording(windowIndex)) {
                    stopRecording(windowIndex);
                }
                playManager.pause(windowIndex);
                mView.get().onStreamReset();
                mView.get().onPlayerClosed();
            } else if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {//已暂停,恢复播放
                state = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
                playManager.resume(windowIndex);
            } else if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {//停止->播放
                play(windowIndex);
                state = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            }
        }

        mView.get().onSeekTimeChanged(windowIndex, state);
    }

    /**
     * Same as togglePlayPause except that frame-by-frame mode is switched back to continuous play
     * and its flag cleared first.
     */
    public void togglePlayPauseWithFrame() {
        if (UIUtils.isFastDoubleClick(200)) {
            return;
        }

        int windowIndex = playManager.getSelectedWindowIndex();
        if (!isWindowOpened(windowIndex)) {
            return;
        }

        boolean framed = playManager.getWindowData(windowIndex, "framePlay") != null ? (Boolean) playManager.getWindowData(windowIndex, "framePlay") : false;
        int playState = playManager.getPlayState(windowIndex);
        int state = PlayHelper.PlayState.STATUS_STOPED.ordinal();
        if (framed) {//逐帧播放状态
            clearFramePlayFlag(windowIndex);
            state = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {//逐帧播放->播放
                play(windowIndex);
            }
        } else {
            if (playState == PlayHelper.PlayState.STATUS_PLAYING.ordinal() || playState == PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
                state = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
                if (playManager.isRecording(windowIndex)) {
                    stopRecording(windowIndex);
                }
                playManager.pause(windowIndex);
                mView.get().onStreamReset();
                mView.get().onPlayerClosed();
            } else if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {//已暂停,恢复播放
                state = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
                playManager.resume(windowIndex);
            } else if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {//停止->播放
                play(windowIndex);
                state = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            }
        }

        mView.get().onSeekTimeChanged(windowIndex, state);
    }

    /**
     * Decides alarmPlaying: a pending type decides directly (2 means alarm); otherwise the model
     * asks the device for the selected window's record mode. Only a success reply carrying 9001
     * sets it true.
     */
    public void checkAlarmModeOfPending() {
        if (pendingPlayType != -1) {
            alarmPlaying = pendingPlayType == 2;
        } else {
            int windowIndex = playManager.getSelectedWindowIndex();
            final WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
            if (windowInfo == null) {
                return;
            }
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    if (msg.what == 1) {
                        if ((int) msg.obj == 9001) {
                            alarmPlaying = true;
                        } else {
                            alarmPlaying = false;
                        }
                    } else {
                        alarmPlaying = false;
                    }
                }
            };
            ((PlayControlModel) model).setRecordMode(windowInfo, handler, channelNum);
        }
    }

    /**
     * Starts or restores a window. Paused windows resume; windows with a segment reload their
     * camera from it; windows without one repeat the search stored under "recordRequestCell", if
     * any.
     */
    public void setWindowPlayState(int winIndex) {
        int state = playManager.getPlayState(winIndex);

        if (hasWinCell(winIndex)) {
            if (state == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                playManager.resume(winIndex);
                return;
            }
            PlayerWindowInfo playerWindowInfo = playManager.getPlayerWindowInfo(winIndex);
            WindowInfo windowInfo = PlayHelper.toWindowInfo(playerWindowInfo);
            if (playerWindowInfo != null) {
                Camera camera = playerWindowInfo.getCamera();
                if (camera != null) {
                    // Only playback cameras get their file list or start point rebuilt; any other
                    // camera is added back as it is.
                    if (camera instanceof DirectPBCamera || camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {
                        PlaybackSegment windoWinCell = (PlaybackSegment) playManager.getWindowData(winIndex, "winCell");
                        if (camera instanceof DirectPBCamera) {
                            DirectPBCameraParam pbParam = (DirectPBCameraParam) ((DirectPBCamera) camera).getCameraParam();
                            // The direct camera's file list is emptied and refilled from the
                            // segment's files; if the camera has no list, nothing is added.
                            List<RecordFileInfoV1> recordFiles = windoWinCell.getFiles();
                            if (recordFiles != null) {
                                if (pbParam.recordFileList != null) {
                                    pbParam.recordFileList.clear();
                                }
                                Iterator<RecordFileInfoV1> iterator = recordFiles.iterator();
                                while (iterator.hasNext()) {
                                    RecordFileInfoV1 recordTmp = iterator.next();
                                    RecordFileInfo info = new RecordFileInfo();
                                    info.ch = recordTmp.ch;
                                    info.size = recordTmp.size;
                                    info.driveNo = recordTmp.driveno;
                                    info.startCluster = recordTmp.startcluster;
                                    info.recordFileType = recordTmp.nRecordFileType;
                                    info.importantReCId = recordTmp.bImportantRecID;
                                    info.hint = recordTmp.bHint;
                                    info.recType = recordTmp.bRecType;
                                    info.fileName = new String(recordTmp.filename);
                                    // Begin and end times are stored as whole seconds cast to int.
                                    info.beginTime = (int) TimeUtils.NetTimeToSecode(recordTmp.starttime);
                                    info.endTime = (int) TimeUtils.NetTimeToSecode(recordTmp.endtime);
                                    if (pbParam.recordFileList != null) {
                                        pbParam.addRecordFile(info);
                                    }

                                }
                            }
                            LogUtil.d("pbopt", "windoWinCell.getTime:" + windoWinCell.getPosition() + "--StartTime:" + pbParam.getStartTime());
                        }
                        // The position of -1 that resetSeekTime stores maps to the first file at
                        // offset 0, and the camera's begin time is then set to that file's start.
                        if (camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {//rtsp或者http回放不能中间seek,直接定位到文件块seek播放
                            long cellTime = windoWinCell.getPosition();
                            RecordFileEntry record = findRecordAt(cellTime, windoWinCell);
                            if (record != null) {
                                NET_RECORDFILE_INFO itemInfo = record.getFileInfo();
                                if (cellTime == -1) {
                                    setBeginTime(windowInfo, winIndex, TimeUtils.NetTimeToSecode(itemInfo.starttime));
                                }
                                recordPlayer.playRecordFile(winIndex, windowInfo, 0, record.getFileInfo(), false, record.getOffset());
                            }
                        }
                    }
                }
                // The window's extra attributes go to the manager before the camera is added and
                // play starts.
                if (windowInfo.getExpandAttribute() != null) {
                    playManager.setExpandAttribute(windowInfo.getExpandAttribute());
                }
                playManager.addCamera(winIndex, camera);
                playManager.startPlay(winIndex);
            }
        } else {
            RecordSegment segment = (RecordSegment) playManager.getWindowData(winIndex, "recordRequestCell");
            if (segment != null) {
                requestRecordFiles(winIndex, segment.getStartTime(), segment.getEndTime(), segment.getIndex(), segment.getDuration(), segment.isEncrypted(), true);
            }
        }
    }

    /**
     * Asks the model for the selected window's camera status; on success the view gets the
     * search-light state when the camera has that ability, otherwise the white-light state, and
     * then the countdown time.
     */
    public void queryLightStatus() {
        int index = getSelectedIndex();
        final WindowInfo window = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));

        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    SoundCameraStatusInfo uniCameraStatus = (SoundCameraStatusInfo) msg.obj;
                    if (uniCameraStatus == null) {
                        return;
                    }
                    boolean isOpen = PlayHelper.hasCameraAbility(PlaybackPresenter.getContext(PlaybackPresenter.this), window.getPlayerWindowInfo().getCamera(), "SearchLight")
                            ? uniCameraStatus.isSearchLightOn() : uniCameraStatus.isWhiteLightOn();
                    PlaybackPresenter.this.mView.get().onSeekStream("", isOpen);
                    int generatedServerTimeSpace = (int) (System.currentTimeMillis() - uniCameraStatus.getClientLocalTime()) / 1000 / 2;
                    uniCameraStatus.getCountDownTime();
                    PlaybackPresenter.this.mView.get().onSeekPosition(uniCameraStatus.getCountDownTime());
                }
            }
        };

        ((PlayControlModel) model).setWindowStream(window, TimeUtils.
                changeTimeFormat("%04d%02d%02dT%02d%02d%02d"), handler);

    }

    /**
     * Drops the window's record segment through the dispatcher before it is searched or played
     * again.
     */
    public void notifyWindowChanged(int winIndex) {
        dispatcher.deleteRecord(winIndex);//删除录像段
    }

    /**
     * Restores every window on the current page: page 1 with four cells per page covers positions
     * 4 to 7, each mapped to its window index.
     */
    public void playAllOnPage() {
        int pageIndex = playManager.getCurrentPage();
        int pageCells = playManager.getPageCellNumber();
        int endCell = (pageIndex + 1) * pageCells;
        for (int i = pageIndex * pageCells; i < endCell; i++) {
            int winIndex = playManager.getWindowIndex(i);
            setWindowPlayState(winIndex);
        }
    }

    /**
     * Stopped windows start first and open audio only if they are the current window; paused
     * windows resume after the seek, and the view is always told the window plays.
     */
    public void seekAndPlay(long time) {
        int windowIndex = playManager.getSelectedWindowIndex();
        if (!isWindowOpened(windowIndex)) {
            return;
        }

        int playState = playManager.getPlayState(windowIndex);
        if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            play(windowIndex);
            if (currentWindow == windowIndex) {
                playManager.openAudio(windowIndex);
            }
        }

        seekTo(windowIndex, time);
        if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            playManager.resume(windowIndex);
        }
        mView.get().onSeekTimeChanged(windowIndex, PlayHelper.PlayState.STATUS_PLAYING.ordinal());

    }

    public void setViewType(AppConstant.ViewType value) {
        viewType = value;
    }

    /** Switches the message screen between its playback (true) and preview (false) layouts. */
    public void showPlaybackView(boolean show) {
        Object view = mView.get();
        if (view instanceof MessagePlayBackAndPreviewFragment) {
            ((MessagePlayBackAndPreviewFragment<?>) view).setPreviewMode(!show);
        } else if (view instanceof MessagePlayBackAndPreviewFragmentV2) {
            ((MessagePlayBackAndPreviewFragmentV2<?>) view).switchPlaybackView(!show);
        }
    }

    /**
     * The range covers the whole day of now, using TimeUtils' begin and end of day.
     */
    protected void initDateRange(Date now, PBRecordType pbType) {
        beginDate = TimeUtils.getBeginDate(now);
        endDate = TimeUtils.getEndDate(now);
        recordType = pbType;
    }

    public void setCellMode(CellWindowMode cellMode) {
        this.cellMode = cellMode;
    }

    /**
     * Only RTSP and HTTP playback cameras take a begin time, cast to int seconds; the camera is
     * replaced in the window in every case.
     */
    protected void setBeginTime(WindowInfo windowInfo, int index, long beginTime) {
        Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
        if (camera instanceof RTSPPBCamera) {
            RTSPPBCameraParam cameraParamAbstract = ((RTSPPBCamera) camera).getCameraParam();
            if (cameraParamAbstract instanceof RTSPPBCameraParam) {
                cameraParamAbstract.setNeedBeginTime((int) beginTime);
            }
        } else if (camera instanceof HttpPBCamera) {
            ((HttpPBCamera) camera).getCameraParam().setNeedBeginTime((int) beginTime);
        }
        playManager.replaceCamera(index, camera);
    }

    /**
     * Seeks the selected window to a time in seconds. RTSP/HTTP cameras with the filename ability
     * check the time against the files and set a new begin time; without it the matching file is
     * played directly and the method ends. Other cameras need a time inside the records, or the
     * bar jumps back.
     */
    public void seekPlayback(long time) {

        int windowIndex = playManager.getSelectedWindowIndex();
        if (!isWindowOpened(windowIndex)) {
            return;
        }

        PlaybackSegment windoWinCell = (PlaybackSegment) playManager.getWindowData(windowIndex, "winCell");
        if (windoWinCell == null) {
            return;
        }

        // The index is reset so the file search fills it afresh.
        recordIndex = 0;
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
        if (windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPPBCamera || windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpPBCamera) {//rtsp或者http回放不能中间seek,直接定位到文件块seek播放
            if (isPlaybackByFilename(windowInfo)) {
                if (getOffsetInRecords(time, windoWinCell) == -1) {
                    return;
                }
                setBeginTime(windowInfo, windowIndex, time);
            } else {
                RecordFileEntry record = findRecordAt(time, windoWinCell);
                if (record != null) {
                    recordPlayer.playRecordFile(windowIndex, windowInfo, recordIndex, record.getFileInfo(), false, record.getOffset());
                }
                return;
            }
        } else {
            // The segment's speed field holds the last offset written by updateProgress, so an
            // out-of-range seek puts the bar back where playback was.
            long offset = getOffsetInRecords(time, windoWinCell);
            if (offset == -1) {
                mView.get().setSeekBarProgress(windoWinCell.getSpeed());
                return;
            }
        }
        // The window is marked as seeking and its state cleared before seekAndPlay restarts it.
        playManager.putWindowData(windowIndex, "status_seek", true);
        clearWindowState(windowIndex);
        seekAndPlay(time);
    }

    /**
     * Windows of cloud devices other than type 12 that are locked for control are left alone;
     * local windows skip the lock check.
     */
    public void resumePlayback() {
        int windowIndex = playManager.getSelectedWindowIndex();
        if (!isWindowOpened(windowIndex)) {
            return;
        }
        Device device = PlayHelper.getWindowDevice(PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex)));
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() != 12 && checkWindowBlocked(windowIndex, true)) {
            return;
        }
        if (alarmPlaying) {
            mView.get().applySeekState();
        } else {
            mView.get().onSeekStep(0);
        }
    }

    /**
     * Stores the date and record type for an opened window and can schedule a delayed replay;
     * PlayConstants.DEFAULT_INDEX means the selected window, and a null type keeps the current
     * one.
     */
    public void updateRecordDate(int windowIndex, Date date, PBRecordType recordType, boolean needPlay, boolean needDelay) {
        if (windowIndex == PlayConstants.DEFAULT_INDEX) {
            windowIndex = getSelectedIndex();
        }

        if (isWindowOpened(windowIndex)) {
            if (recordType == null) {
                recordType = this.recordType;
            }

            // Cloud windows always search all record types (-1), and this also resets the
            // presenter's own recordType.
            if (isCloudWindow(windowIndex)) {
                recordType = this.recordType = new PBRecordType(context.getString(PlayStrings.recordTypeAll), -1);
            }
            PBExtandInfo info = new PBExtandInfo(date, recordType);
            playManager.putWindowData(windowIndex, "date_recordtype", info);
        }

        // Scheduled even for a window that is not opened; the task itself checks only for null
        // date and type.
        delayedUpdateDate(windowIndex, date, recordType, needPlay, needDelay);
    }

    /**
     * A "path" extra plays a local file in window 0. Otherwise the push extras are read, the
     * message clamped, parsed and played, and the view is told where to load its record list.
     */
    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("path")) {//播放本地文件
            FileCameraParam fileCameraParam = new FileCameraParam();
            fileCameraParam.setFileType(1);
            fileCameraParam.setEncrypt(false);
            fileCameraParam.setFilePath(bundle.getString("path"));
            FileCamera fileCamera = new FileCamera(fileCameraParam);
            playManager.addCamera(0, fileCamera);
            playManager.startPlay(0);
        } else {
            belongDeviceSN = bundle.getString("belongDeviceSN");
            belongChannelNum = bundle.getString("belongChannelNum");
            belongDeviceUid = bundle.getString("belongDeviceUid");
            startTime = (Date) bundle.getSerializable("startTime");
            endTime = (Date) bundle.getSerializable("endTime");
            isAlarmBoxPush = bundle.getBoolean("isAlarmBoxPushEvent", false);
            deviceType = bundle.getInt("deviceType", 0);
            linkChannelNums = bundle.getIntArray("linkChannelNums");
            pushMsg = bundle.getString("msg");
            // Must precede parsePushMsg so an alarm-box channel past the device's count is already
            // clamped.
            checkAlarmMode();
            LogUtil.d("MessagePlayBackAndPreview", "pushMsg:" + pushMsg);
            parsePushMsg(pushMsg);
            startPushPlayback();
            // Cloud devices pass serial number, child id, channel name and device type; with a
            // belonging device, its serial and channel number replace the device's own.
            if (deviceId >= 1000000) {
                Bundle commonPushBundle = new Bundle();
                commonPushBundle.putSerializable("alarmTime", bundle.getSerializable("alarmTime"));
                String devSN;
                if (TextUtils.isEmpty(belongDeviceSN)) {
                    String channelNum;
                    if (bundle.containsKey("childId")) {
                        channelNum = bundle.getString("childId");
                    } else {
                        channelNum = String.valueOf(this.channelNum);
                    }
                    commonPushBundle.putString("childId", channelNum);
                    devSN = deviceSN;
                } else {
                    commonPushBundle.putString("childId", belongChannelNum);
                    devSN = belongDeviceSN;
                }
                commonPushBundle.putString("deviceId", devSN);
                commonPushBundle.putString("childName", channelName);
                commonPushBundle.putInt("cloudDeviceType", cloudDeviceType);
                mView.get().applySeekState(true, commonPushBundle);
            } else {
                // Local devices pass the alarm day, uid, channel number and classify; a belonging
                // uid replaces the device's uid and channel number.
                Bundle receiver = new Bundle();
                receiver.putSerializable("alarmDay", alarmDay);
                String chNum;
                if (TextUtils.isEmpty(belongDeviceUid)) {
                    receiver.putString("uid", deviceUid);
                    chNum = String.valueOf(channelNum);
                } else {
                    receiver.putString("uid", belongDeviceUid);
                    chNum = belongChannelNum;
                }
                receiver.putString("channelNum", chNum);
                receiver.putString("channelClassify", channelClassify);
                mView.get().applySeekState(false, receiver);
            }
        }
    }

    public void onWindowLiveChanged(int winIndex, boolean isLive) {

    }

    /**
     * Portrait uses a 16:9 frame from the screen width and doubles it for stacked dual-eye
     * pictures: width 1080 gives 607, or 1214 stacked. Landscape takes the landscape width and the
     * screen height.
     */
    public Pair<Integer, Integer> getPlayerSize() {
        int playerWidth = DisplayUtil.getScreenWidth(mView.get().getContextInfo());
        int playerHeight;
        if (getScreenMode() == PlayHelper.ScreenMode.port) {// 竖屏
            playerHeight = (int) (playerWidth * 0.5625f);
            if (dualEyeMode == CellWindowMode.TopBottom) {
                playerHeight *= 2;
            }
        } else { // 横屏
            playerWidth = DisplayUtil.getLandScreenWidth(mView.get().getContextInfo());
            playerHeight = DisplayUtil.getScreenHeight(mView.get().getContextInfo());
        }
        return new Pair<>(playerWidth, playerHeight);
    }

    @Override
    public List<Group> getGroups() {
        return null;
    }

    /**
     * Stops any recording, then searches the selected window's channel between the two dates with
     * the given record type through dispatchPlaybackData's single-window path.
     */
    public void playRange(Date startDate, Date endDate, int recordType) {
        int windowIndex = playManager.getSelectedWindowIndex();
        if (!isWindowOpened(windowIndex)) {
            return;
        }

        stopRecording(windowIndex);
        WindowInfo windowInfo = getWindowInfo(playManager.getSelectedWindowIndex());
        int channelId = Integer.valueOf(windowInfo.getChannelId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("startTime", startDate);
        bundle.putSerializable("endTime", endDate);
        bundle.putInt("playbackType", recordType);
        bundle.putInt("channelId", channelId);
        dispatchPlaybackData(bundle, -1, 0);
    }

    /** A blocked window: its device is shared without control permission (isLocked). */
    private boolean checkWindowBlocked(int winIndex, boolean forControl) {
        return isLocked(winIndex, forControl);
    }

    public void setToolbarVisible(boolean show) {
        mView.get().showToolbar(show);
    }

    /**
     * Type -1 searches the selected window; type 1 searches up to four windows from the "gIds"
     * list. Select type 1 replaces the bundle's range with the whole day and record type stored
     * for the selected window.
     */
    public void dispatchPlaybackData(Bundle bundle, int type, int selectType) {
        Date startTimeStr = (Date) bundle.getSerializable("startTime");
        Date endTimeStr = (Date) bundle.getSerializable("endTime");
        if (selectType == 1) {
            PBExtandInfo pullDownInfo = getExpandInfo(getSelectedIndex());
            startTimeStr = TimeUtils.getBeginDate(pullDownInfo.getDate());
            endTimeStr = TimeUtils.getEndDate(pullDownInfo.getDate());
            bundle.putInt("playbackType", pullDownInfo.getPbRecordType().getRecordType());
        }
        LogUtil.d("pbopt", "dispatchPlaybackData type:" + type + "--playWay:" + selectType + "--startTimeStr:" + startTimeStr);
        // Without a start date, the range is built from the bundle's date and time ints, each
        // defaulting to 0; both ends use the same day, so the end cannot cross midnight.
        if (startTimeStr == null) {
            int year = bundle.getInt("year", 0);
            int month = bundle.getInt("month", 0);
            int day = bundle.getInt("day", 0);
            int startHour = bundle.getInt("startHour", 0);
            int startMinute = bundle.getInt("startMinute", 0);
            int startSecond = bundle.getInt("startSecond", 0);
            int endHour = bundle.getInt("endHour", 0);
            int endMinute = bundle.getInt("endMinute", 0);
            int endSecond = bundle.getInt("endSecond", 0);

            NET_TIME netStartTime = TimeUtils.toNetTime(year, month, day, startHour, startMinute, startSecond);
            NET_TIME netEndTime = TimeUtils.toNetTime(year, month, day, endHour, endMinute, endSecond);
            startTimeStr = TimeUtils.NetTimeToData(netStartTime);
            endTimeStr = TimeUtils.NetTimeToData(netEndTime);
        }

        LogUtil.d("pbopt", "--startTimeStr:" + startTimeStr);
        // The selected window's record type and channel are stored before the delayed search so
        // refreshes can repeat it.
        if (type == -1) {
            int index = playManager.getSelectedWindowIndex();
            int channelId = bundle.getInt("channelId", -1);
            playbackTypes[index] = bundle.getInt("playbackType");
            channelIds[index] = channelId;
            this.fetchDeviceRecord(index, channelId, startTimeStr, endTimeStr, bundle.getInt("playbackType"), true);
        } else if (type == 1) {
            LogHelper.d("pbopt", "BasePlaybackPresenter.dispatchPlaybackData, playback parameter redy, query record list begin...", null);
            resetWindows();
            // All four windows share the bundle's record type; channel slots beyond the list stay
            // at -100.
            for (int i = 0; i < 4; i++) {
                playbackTypes[i] = bundle.getInt("playbackType");
            }
            List<Integer> channelIds = bundle.getIntegerArrayList("gIds");
            if (channelIds != null) {
                for (int i = 0; i < channelIds.size(); i++) {
                    this.channelIds[i] = channelIds.get(i);
                }

                if (!bundle.isEmpty()) {
                    final Date beginFinal = startTimeStr;
                    final Date endFinal = endTimeStr;
                    final List<Integer> ids = channelIds;
                    // Posted to the UI thread, and each window is searched without the extra
                    // delay.
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < ids.size(); i++) {
                                int channelId = ids.get(i);
                                int playbackType = playbackTypes[i];
                                PlaybackPresenter.this.fetchDeviceRecord(i, channelId, beginFinal, endFinal, playbackType, false);
                            }
                        }
                    };
                    mView.get().postOnUi(r);
                }
            }

        }

    }

    /**
     * Debounces date changes: removing the pending task before reposting means quick successive
     * changes play only the last one after 500 ms; needDelay false posts at 0 ms.
     */
    protected void delayedUpdateDate(int winIndex, Date date, PBRecordType recordType, boolean needPlay, boolean needDelay) {
        LogUtil.d("MessagePlayBackAndPreview", "childUpdateDateAction needPlay:" + needPlay + "--needDelay:" + needDelay);
        if (needPlay) {
            long delay = needDelay ? 500 : 0;
            delayedPlayTask.setIndex(winIndex);
            delayedPlayTask.setDate(date);
            delayedPlayTask.setRecordType(recordType);
            handler.removeCallbacks(delayedPlayTask);
            handler.postDelayed(delayedPlayTask, delay);
        }
    }

    /**
     * Marks the window to start from its first file on the next setWindowPlayState (position -1).
     */
    public void resetSeekTime(int windowIndex) {
        PlaybackSegment playbackSegment = (PlaybackSegment) playManager.getWindowData(windowIndex, "winCell");
        if (playbackSegment != null) {
            playbackSegment.setPosition(-1);
        }
    }

    /**
     * Drops the window's segment, posts a listener event, and puts the window into the REFRESH
     * state.
     */
    public void refreshWindow(final int windowIndex) {
        notifyWindowChanged(windowIndex);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ListenerHolder.Listener listener = ListenerHolder.listener;
                if (listener != null) {
                    listener.onEvent();
                }
            }
        });
        if (getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push) {

        } else if (getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push) {

        }
        playManager.setWinState(PlayHelper.WinState.REFRESH, windowIndex);
    }

    @Override
    protected void onWindowSwitched(int selectedIndex) {
        super.onWindowSwitched(selectedIndex);
        if (isSeeking) {
            isSeeking = false;
        }
    }

    /**
     * Clears the window, then hands a search state to the dispatcher; the window's stored date is
     * then written back with needPlay false, so the delayed task is not reposted. needDelay only
     * moves the work onto the UI thread through the view.
     */
    protected void requestRecordFiles(final int windowIndex, final Date startTime, final Date endTime, final int
            index, final int recordType, final boolean isEncrypPlaybackWay, boolean needDelay) {
        clearWindowState(windowIndex);

        Runnable r1;
        if (needDelay) {
            r1 = new Runnable() {
                @Override
                public void run() {
                    RecordSearchState searchState = new RecordSearchState();
                    searchState.setWinIndex(windowIndex);
                    searchState.setSubIndex(index);
                    searchState.setStartTime(startTime);
                    searchState.setEndTime(endTime);
                    // The record type is carried in the search state's position field, and the
                    // encryption flag in its from-device field.
                    searchState.setPosition(recordType);
                    searchState.setFromDevice(isEncrypPlaybackWay);
                    dispatcher.handleRecordRequest(searchState);
                    PBExtandInfo pullDownInfo = getExpandInfo(windowIndex);
                    updateRecordDate(windowIndex, pullDownInfo.getDate(), pullDownInfo.getPbRecordType(), false, false);
                }
            };
            mView.get().postOnUi(r1);
        } else {
            RecordSearchState searchState = new RecordSearchState();
            searchState.setWinIndex(windowIndex);
            searchState.setSubIndex(index);
            searchState.setStartTime(startTime);
            searchState.setEndTime(endTime);
            searchState.setPosition(recordType);
            searchState.setFromDevice(isEncrypPlaybackWay);
            dispatcher.handleRecordRequest(searchState);
            PBExtandInfo pullDownInfo = getExpandInfo(windowIndex);
            updateRecordDate(windowIndex, pullDownInfo.getDate(), pullDownInfo.getPbRecordType(), false, false);
        }

    }

    /**
     * Chooses the record type and encryption flag before searching. Cloud channels keep the
     * requested type unless the device is type 5 or has the light-alarm ability, which forces -1
     * (also stored for the window). Local channels of device type 1 use -1. The channel id becomes
     * the search's sub-index.
     */
    protected void fetchDeviceRecord(final int winIndex, final int channelId, final Date startTime, final
    Date endTime, final int recordType, final boolean needDelay) {
        LogHelper.d("pbopt", "fetchDeviceRecord is enter winIndex:" + winIndex + "--channelId:" + channelId, null);
        int recordTmpType = -1;
        boolean isEncrypPlaybackWay = true;
        if (channelId >= 1000000) {    // 根据通道查找设备信息
            String deviceSN = ((PlayControlModel) model).getChannelEntity(channelId - 1000000).getDeviceSN();
            DeviceEntity deviceEntity = ((PlayControlModel) model).getDeviceEntityBySn(deviceSN);
            if (deviceEntity.getDeviceType() != 5
                    && !PlayHelper.hasLightAlarmAbility(deviceEntity)) {
                recordTmpType = recordType;
            } else {
                playbackTypes[winIndex] = -1;
            }
            // Platform-two cloud devices search without the encrypted way; every other channel
            // uses it.
            isEncrypPlaybackWay = PlayHelper.isDevPlatformTwo(deviceEntity) ? false : true;
        } else if (DeviceManager.instance().getDeviceType(channelId) != 1) {
            recordTmpType = recordType;
            isEncrypPlaybackWay = true;
        }
        requestRecordFiles(winIndex, startTime, endTime, channelId, recordTmpType, isEncrypPlaybackWay, needDelay);
    }

    public int getChannelId2() {
        return channelId;
    }

    @Override
    public void setScreenMode(PlayHelper.ScreenMode mode) {
        super.setScreenMode(mode);
    }

    @Override
    protected void onStreamStarted(int winIndex) {

    }

    public AppConstant.ViewType getViewType() {
        return viewType;
    }

    @Override
    protected void onStreamStopped(int winIndex) {

    }

    public Date getAlarmDay() {
        return alarmDay;
    }

    /**
     * The dispatcher is built here from the view, model and managers, so binding must come before
     * any record search.
     */
    @Override
    public void bindWindow(final int winIndex, int count, PlayWindow window) {
        super.bindWindow(winIndex, count, window);
        dispatcher = new RecordOperationDispatcher<>(mView, model, playManager, manager, this);
    }

    public int getDeviceType2() {
        return deviceType;
    }

    @Override
    public void uninit() {
        super.uninit();
    }

    public CellWindowMode getCellMode() {
        return cellMode;
    }

    /**
     * Plays the stored day for the stored window; setters fill it before each post, and a missing
     * date or type makes the run do nothing.
     */
    class DelayedPlayTask implements Runnable {

        int index;

        Date date;

        public void setDate(Date date) {
            this.date = date;
        }

        PBRecordType recordType;

        public void setRecordType(PBRecordType recordType) {
            this.recordType = recordType;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            if (date == null || recordType == null) {
                return;
            }
            notifyWindowChanged(index);
            // The window's segment is dropped first, then the whole day is searched again with the
            // stored record type.
            playRange(TimeUtils.getBeginDate(date), TimeUtils.getEndDate(date), recordType.getRecordType());
        }

    }

    /**
     * Falls back to the presenter's begin date and record type when the window has stored none;
     * DEFAULT_INDEX means the selected window.
     */
    public PBExtandInfo getExpandInfo(int windowIndex) {
        if (windowIndex == PlayConstants.DEFAULT_INDEX) {
            windowIndex = getSelectedIndex();
        }
        PBExtandInfo extandInfo = (PBExtandInfo) playManager.getWindowData(windowIndex, "date_recordtype");
        if (extandInfo == null) {
            extandInfo = new PBExtandInfo(beginDate, recordType);
        }
        return extandInfo;
    }

    public CellWindowMode getDualEyeMode() {
        return dualEyeMode;
    }

    /**
     * Returns the play position in seconds from the segment's start and stores it as the segment's
     * speed and position; -1 without a segment.
     */
    public float updateProgress(long time) {
        int windowIndex = playManager.getSelectedWindowIndex();
        PlaybackSegment playSegment = (PlaybackSegment) playManager.getWindowData(windowIndex, "winCell");
        if (playSegment == null) {
            return -1;
        }
        // Division runs before subtraction, so time (seconds) minus the start in seconds: a start
        // of S seconds and time S+150 give 150.
        float offset = time - playSegment.getStartTime().getTime() / 1000;
        playSegment.setSpeed(offset);
        playSegment.setPosition(time);
        return offset;
    }

    /**
     * Spans from the first file's start to the last file's end and moves the segment's start to
     * that first start. Files 09:00–09:05 and 09:10–09:30 give "09:00:00" and "09:30:00"; with no
     * files both ends stay 0, the labels stay "00:00:00", and the start becomes the epoch.
     */
    public MessagePlaybackProgress getProgress(int windowIndex) {
        if (!isWindowOpened(windowIndex)) {
            return null;
        }

        long startTimeLong = 0;
        long endTimeLong = 0;
        PlaybackSegment windowCellVar = (PlaybackSegment) playManager.getWindowData(windowIndex, "winCell");
        List<RecordFileInfoV1> cloudRecordFiles = windowCellVar != null ? windowCellVar.getFiles() : null;
        if (cloudRecordFiles != null && !cloudRecordFiles.isEmpty()) {
            for (int k = 0; k < cloudRecordFiles.size(); ++k) {
                NET_RECORDFILE_INFO record = cloudRecordFiles.get(k);
                if (k == 0) {
                    startTimeLong = TimeUtils.NetTimeToData(record.starttime).getTime();
                }
                if (k == cloudRecordFiles.size() - 1) {
                    endTimeLong = TimeUtils.NetTimeToData(record.endtime).getTime();
                }
            }
        }

        MessagePlaybackProgress entity = new MessagePlaybackProgress();
        entity.setStart(startTimeLong);
        entity.setEnd(endTimeLong);

        LogUtil.d("MessagePlayBackAndPreview", "getProgressText startTimeLong:" + startTimeLong + "--endTimeLong:" + endTimeLong);
        PlaybackSegment playbackSegment = (PlaybackSegment) playManager.getWindowData(windowIndex, "winCell");
        if (playbackSegment != null) {
            playbackSegment.setStartTime(new Date(startTimeLong));
        }

        entity.setStartTime("00:00:00");
        entity.setEndTime("00:00:00");
        if (startTimeLong > 0 && endTimeLong > 0) {
            entity.setStartTime(TimeUtils.long2String(startTimeLong, "HH:mm:ss"));
            entity.setEndTime(TimeUtils.long2String(endTimeLong, "HH:mm:ss"));
        }
        return entity;
    }

    /* The message playback screens' calls (i22c). */

    /** The seek bar's drag starts: the selected window pauses while it plays, as care's twin does at the drag start. */
    public void beginSeek() {
        isSeeking = true;
        int winIndex = getSelectedIndex();
        if (playManager != null && playManager.getPlayerStatus(winIndex) == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
            playManager.pauseAsync(winIndex);
        }
    }

    /**
     * PTZ counts as on only while the window mode is ptz.
     */
    public boolean isPtzOn() {
        return getWindowMode() == PlayHelper.WindowMode.ptz;
    }

    /** Stores whether the window plays (the screens' play result and play state). */
    public void updateWindowPlayState(int winIndex, boolean playing) {
        if (playManager != null) {
            playManager.putWindowParam(winIndex, "playing", playing);
        }
    }

    /** Stores the window's last play result code (1002 when its record ended). */
    public void updateWindowState(int winIndex, int state) {
        if (playManager != null) {
            playManager.putWindowParam(winIndex, "playState", state);
        }
    }

    /** The screen's window count, and the window to select when winIndex is one (-1: none). */
    public void setWindowCount(int count, int winIndex) {
        // A negative index only sets the split count and leaves the selection as it is.
        setSplitCount(count);
        if (winIndex >= 0) {
            selectWindow(winIndex);
        }
    }

    /** After a turn of the screen in fisheye mode the selected window lays its picture out again. */
    public void prepareFisheyeView() {
        updateWindow(getSelectedIndex());
    }

    // ---- members the message landscape bar calls (written from the bar: chbD) ----

    /**
     * The capture button's long press: three snapshots of the selected window one second apart,
     * as the play presenters' timed burst takes them.
     */
    public void continuousCapture() {
        final int windowIndex = getSelectedIndex();
        // Shots go through a main-looper handler at 0, 1000 and 2000 ms, always on the window
        // selected when the press began.
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        for (int shot = 0; shot < 3; shot++) {
            handler.postDelayed(() -> snapshot(windowIndex), shot * 1000L);
        }
    }

    /** The mute button: the window's audio is closed (mute) or opened again. */
    public void setMute(int winIndex, boolean mute) {
        // PlayConstants.DEFAULT_INDEX stands for the selected window.
        int windowIndex = winIndex == PlayConstants.DEFAULT_INDEX ? getSelectedIndex() : winIndex;
        if (mute) {
            playManager.closeAudio(windowIndex);
        } else {
            playManager.openAudio(windowIndex);
        }
    }

    /** The bar's raise button: the window plays twice as fast, up to 8x (the playback speed steps). */
    public void raise(int winIndex) {
        stepPlaySpeed(winIndex, 2f);
    }

    /** The bar's lower button: the window plays half as fast, down to 1/8x. */
    public void lower(int winIndex) {
        stepPlaySpeed(winIndex, 0.5f);
    }

    /**
     * Multiplies the current speed by the factor and applies it only inside 0.125 to 8; at 8x a
     * raise would give 16 and is ignored, and at 0.125 a lower would give 0.0625 and is ignored.
     * Windows whose stream has not played are skipped.
     */
    private void stepPlaySpeed(int winIndex, float factor) {
        winIndex = winIndex == PlayConstants.DEFAULT_INDEX ? getSelectedIndex() : winIndex;
        if (playManager == null || !isStreamPlayed(winIndex)) {
            return;
        }
        float speed = playManager.getPlaySpeed(winIndex) * factor;
        if (speed >= 0.125f && speed <= 8f) {
            playManager.setPlaySpeed(winIndex, speed);
        }
    }
}
