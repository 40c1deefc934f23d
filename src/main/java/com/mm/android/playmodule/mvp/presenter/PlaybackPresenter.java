/*
 * Plays back the recording around a pushed event and drives the play manager while the user seeks,
 * pauses and resumes it. dispatchBundleData is the entry point: it reads the device id, channel
 * number and creation time, and setPlaybackRange turns the time into rangeStart and rangeEnd.
 * parsePushMessage then resolves deviceSN and channelId, and startPushPlayback sends window 0
 * through fetchDeviceRecord and playRecord into the RecordDispatcher's file search. State for each
 * window lives in play-manager window flags: "winCell" holds the PlaybackState with the found
 * records and position, "date_recordtype" the PBExtandInfo, and "framePlay" the frame-step flag.
 * initPlayManager must run before any search, because it creates the dispatcher; a date change
 * goes through updatePlaybackInfo and the debounced DelayedDateUpdater, and searches call
 * updatePlaybackInfo again with isInit false, which ends that chain.
 */
package com.mm.android.playmodule.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.asyncbuilder.AsyncBuilder;
import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.entity.DeviceEntityExtensionKt;
import com.mm.android.care.common.entity.MessagePlaybackProgress;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mm.db.Group;
import com.mm.android.care.common.utils.AppConstant;
import com.mm.android.care.common.utils.DisplayUtil;
import com.mm.android.care.common.utils.FileUtils;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.base.PBExtandInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.playmodule.dipatcher.RecordDispatcher;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.data.store.PtzPresenter;
import app.data.store.WindowDataStore;

import app.playback.ui.PlaybackControlView;
import app.playback.ui.TalkView;

import playback2.PlaybackDefaults;
import playback2.PlaybackState;
import playback2.RecordFileEntry;
import playback2.RecordTimeSlot;

import resources5.StringRes2;

public class PlaybackPresenter<T extends PlaybackControlView, M extends WindowDataStore> extends BasePlayPresenter2<T, M> implements TalkView {

    /**
     * Default record type and day bounds: getPbExtandInfo falls back to beginDate and recordType4
     * when a window has no "date_recordtype" flag, and updatePlaybackInfo replaces recordType4 for
     * special devices.
     */
    protected PBRecordType recordType4;
    protected Date beginDate;
    protected Date endDate;
    private boolean resetPending = false;
    private String selectedKey = "-1";
    /**
     * Resolved channel id. It stays -1 until parsePushMessage finds a channel whose number equals
     * channelNum, and startPushPlayback does nothing while it is -1.
     */
    int channelId = -1;
    String channelName = "";
    String extraText = "";
    /**
     * Layouts chosen for dual-eye devices in parsePushMessage; windowMode2 set to TopBottom
     * doubles the portrait height in getCellSize.
     */
    private CellWindowMode picInPicMode = null;
    private CellWindowMode windowMode2 = null;
    String siteName = "";
    boolean enabled = true;
    /**
     * Calendar fields of the event window, filled by setPlaybackRange; month is 1-based, and both
     * ends share the start's year, month and day.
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
     * Record type for the pushed search: setPlaybackRange sets it to -1, and setPlayParams can
     * replace it.
     */
    int playbackType;
    /**
     * Record type and channel id for each of four windows, all starting at -100; startPushPlayback
     * fills slot 0, and dispatchPlaybackData fills either the selected slot or one slot per listed
     * channel.
     */
    protected int[] playbackTypes = {-100, -100, -100, -100};
    protected int[] channelIds = {-100, -100, -100, -100};
    /**
     * Bounds of the search window around the pushed event, set by setPlaybackRange;
     * getProgressInfo clamps its span to them and needs both to be non-null.
     */
    private Date rangeStart;
    private Date rangeEnd;
    /**
     * Channel number taken from the bundle's "channelId" key; parsePushMessage maps it to
     * channelId.
     */
    private int channelNum;
    /**
     * deviceId comes from the bundle and is looked up as a serial number; deviceSN is copied from
     * the matching database entry, and fetchDeviceRecord and the dispatcher search use deviceSN.
     */
    private String deviceId;
    private String deviceSN;
    private String pushMessage;
    /**
     * Position in the selected window's record list of the record that findRecordAt last chose;
     * seek resets it to 0 before searching.
     */
    private int currentRecordIndex;
    /**
     * Created in initPlayManager; clearWindow and playRecord use it, so neither may run before
     * that call.
     */
    RecordDispatcher dispatcher;
    /**
     * Position given to the first updateProgress call, or -1 before that call; every later call
     * reports its distance from this position.
     */
    long lastProgressTime = -1;
    /**
     * A single reused Runnable, so that removing and reposting it in startPlayback keeps only the
     * latest pending date change.
     */
    PlaybackPresenter<T, M>.DelayedDateUpdater delayedUpdater = new DelayedDateUpdater();
    /**
     * playback sends togglePlay2 to togglePlaybackState; preview makes selectWindow restore
     * settings and notify the view.
     */
    AppConstant.ViewType viewType = AppConstant.ViewType.playback;
    int pendingWindow = -1;
    String utcText = "";
    private Context context4;
    private boolean loaded = false;

    @Override
    protected void onCameraPlayed(int windowIndex) {
        super.onCameraPlayed(windowIndex);
        if (resetPending) {
            resetPending = false;
        }
    }

    @Override
    public TimeZone getTimeZone() {
        return this.timeZone;
    }

    @Override
    protected void releaseWindow(int windowIndex) {
    }

    @Override
    protected void stopWindowPlay(int windowIndex) {
    }

    /**
     * Width and height of the play area, or (0, 0) when no view is attached. In portrait the width
     * is the screen width and the height is width × 0.5625, so a width of 1080 gives 607 (607.5
     * truncated); the TopBottom layout doubles that to 1214. In landscape the width is the larger
     * screen side and the height is the screen height.
     */
    public Pair<Integer, Integer> getCellSize() {
        if (mView.get() == null) {
            return new Pair<>(0, 0);
        } else {
            Context cxt = mView.get().getContextInfo();
            int cellWidth = DisplayUtil.getScreenWidth(cxt);
            int cellHeight = 0;
            if (getScreenMode() == PlayHelper.ScreenMode.port) {
                cellHeight = (int)((float)cellWidth * 0.5625F);
                if (windowMode2 == CellWindowMode.TopBottom) {
                    cellHeight *= 2;
                }
            } else {
                cellWidth = Math.max(DisplayUtil.getScreenWidth(cxt), DisplayUtil.getScreenHeight(cxt));
                cellHeight = DisplayUtil.getScreenHeight(cxt);
            }

            return new Pair<>(cellWidth, cellHeight);
        }
    }

    /**
     * The model is always a new PtzPresenter cast to M. The starting day comes from the current
     * date, with the default record type of -1.
     */
    public PlaybackPresenter(T viewObj, Context context) {
        super(viewObj);
        this.context4 = context;
        this.model = (M) new PtzPresenter();
        this.initPlaybackTime(new Date(), new PBRecordType(this.context4.getString(StringRes2.defaultRecordType), -1));
    }

    /**
     * Builds a window centred on createTime from the configured message video time. Half of that
     * time, rounded toward zero, is subtracted and then added through TimeUtils.addDate, so 30
     * gives -15 and +15, and 31 gives the same. The Calendar fields of both ends are copied into
     * the year to endSecond fields and then turned back into rangeStart and rangeEnd through
     * NET_TIME. A null createTime leaves every field unchanged.
     */
    private void setPlaybackRange(Date createTime) {
        int playbackRange = PlayHelper.getMessageVideoTime();
        LogUtil.d("messageplayback videotime:" + playbackRange);
        if (createTime != null) {
            Date startTime = TimeUtils.addDate(createTime, 13, -playbackRange / 2);
            Date endTime = TimeUtils.addDate(createTime, 13, playbackRange / 2);
            Calendar startCalendar = TimeUtils.Date2Calendar(startTime);
            Calendar endCalendar = TimeUtils.Date2Calendar(endTime);
            year = startCalendar.get(Calendar.YEAR);
            month = startCalendar.get(Calendar.MONTH) + 1;
            day = startCalendar.get(Calendar.DAY_OF_MONTH);
            startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
            startMinute = startCalendar.get(Calendar.MINUTE);
            startSecond = startCalendar.get(Calendar.SECOND);
            endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
            endMinute = endCalendar.get(Calendar.MINUTE);
            endSecond = endCalendar.get(Calendar.SECOND);
            playbackType = -1;
            NET_TIME startNetTime = TimeUtils.toNetTime(year, month, day, startHour, startMinute, startSecond);
            // The end takes its year, month and day from the start, so only its clock time is kept
            // from endCalendar.
            NET_TIME endNetTime = TimeUtils.toNetTime(year, month, day, endHour, endMinute, endSecond);
            rangeStart = TimeUtils.NetTimeToData(startNetTime);
            rangeEnd = TimeUtils.NetTimeToData(endNetTime);
        }
    }

    /**
     * The text of the cover that a window shows when its range holds no record.
     */
    public String getNoRecordText() {
        return this.context4.getString(resources.StringRes2.no_record_found);
    }

    /**
     * Path of the saved cover image for deviceSN and channelNum. It is "" when the device is not
     * in the account's database or when the file does not exist. The flag channelId >= 1000000 and
     * the device's getPort value are passed to PlayHelper.getCoverPath.
     */
    public String getLocalFilePath() {
        DeviceDao deviceDao = DeviceDao.getInstance(this.context4, ProviderManager.getAccountCustomProvider().getUsername(3));
        DeviceEntity deviceEntity = deviceDao.getDeviceBySN(this.deviceSN);
        if (deviceEntity == null) {
            return "";
        } else {
            String devProtocolType = deviceEntity.getPort();
            String filePath = PlayHelper.getCoverPath(this.deviceSN, this.channelNum, this.channelId >= 1000000, PlayHelper.isSupportedDeviceType(deviceEntity.toDevice()), devProtocolType);
            return FileUtils.isExistFile(filePath) ? filePath : "";
        }
    }

    /**
     * Leaves frame stepping. When the "framePlay" flag is true, the window goes back to continuous
     * play and the flag is set to false; a missing or false flag does nothing.
     */
    private void resetFramePlay(int windowIndex) {
        // The flag is absent until something sets it, so this null check must come before the
        // Boolean unboxing below.
        if (this.playManager.getWindowFlag(windowIndex, "framePlay") == null) {
            return;
        }
        if ((Boolean)this.playManager.getWindowFlag(windowIndex, "framePlay")) {
            this.playManager.playContinuousFrame(windowIndex);
            this.playManager.addWindowFlag(windowIndex, "framePlay", Boolean.FALSE);
        }

    }

    public AppConstant.ViewType getViewType() {
        return this.viewType;
    }

    @Override
    public void initPlaybackTime(Date paramDate, PBRecordType paramPBRecordType) {
        // Stores the day bounds that TimeUtils derives from paramDate, along with the record type
        // that getPbExtandInfo returns for windows without stored info of their own.
        this.beginDate = TimeUtils.getBeginDate(paramDate);
        this.endDate = TimeUtils.getEndDate(paramDate);
        this.recordType4 = paramPBRecordType;
    }

    /**
     * Only stops the dispatcher's record search for this window; DelayedDateUpdater and
     * refreshWindow2 call it before anything else.
     */
    public void clearWindow(int windowIndex) {
        dispatcher.stopRecordSearch(windowIndex);
    }

    @Override
    public void initPlayManager(int mode, int screenCount, PlayWindow playWindow) {
        super.initPlayManager(mode, screenCount, playWindow);
        // The dispatcher takes this.playManager and this.streamManager, so it is created after the
        // superclass call.
        this.dispatcher = new RecordDispatcher<>(this.mView, this.model, this.playManager, this.streamManager, this);
    }

    /**
     * Starts playback of the pushed event in window 0 once parsePushMessage has resolved
     * channelId. It switches to playback mode with the common push device type, shows the UTC text
     * and writes type -1 and the channel into slot 0. After BasePlayPresenter.lastActionTime it
     * posts a search from rangeStart to rangeEnd, which is skipped if either bound is still null.
     */
    private void startPushPlayback() {
        if (this.channelId == -1) {
            return;
        }
        this.setPlayMode(PlayHelper.PlayMode.playback);
        this.setPlayDeviceType(PlayHelper.PlayDeviceType.common_push);
        this.showUtcHint();
        LogHelper.d("PlaybackFragment", "open push", null);
        this.playbackTypes[0] = -1;
        this.channelIds[0] = this.channelId;
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PlaybackPresenter.this.rangeStart != null && PlaybackPresenter.this.rangeEnd != null) {
                    PlaybackPresenter.this.fetchDeviceRecord(0, PlaybackPresenter.this.channelId, PlaybackPresenter.this.rangeStart, PlaybackPresenter.this.rangeEnd, PlaybackPresenter.this.playbackType, true);
                }

            }
        }, BasePlayPresenter.lastActionTime);
    }

    /**
     * Shows utcText on the view; the view reference must still be present, because get() is not
     * checked here.
     */
    public void showUtcHint() {
        LogHelper.d("34944", "checkIfShowUtc >>>" + this.utcText, null);
        this.mView.get().showPlaybackTime(this.utcText);
    }

    private void handlePushBundle(Bundle bundle) {
        this.startPushPlayback();
    }

    /**
     * Shows a progress dialog and runs a task whose background step returns null. On success the
     * dialog is dismissed and the view ends playback; on failure the dialog is dismissed and the
     * load-failed toast is shown.
     */
    public void loadDeviceAsync() {
        this.mView.get().showProgressDialog();
        AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<DeviceEntity>() {
            @Override
            public DeviceEntity doInBackground() throws Exception {
                return null;
            }
        }).resultInMain(null, new AsyncBuilder.ResultListener<DeviceEntity>() {
            @Override
            public void onSuccess(DeviceEntity deviceEntity) {
                ((PlaybackControlView)PlaybackPresenter.this.mView.get()).cancelProgressDialog();
                LogUtil.d("dispatchBundleData   3");
                ((PlaybackControlView)PlaybackPresenter.this.mView.get()).onPlaybackEnd();
            }
            @Override
            public void onError(@NonNull BusinessException e) {
                ((PlaybackControlView)PlaybackPresenter.this.mView.get()).cancelProgressDialog();
                ((PlaybackControlView)PlaybackPresenter.this.mView.get()).showToastInfo(StringRes2.loadDeviceFailed);
            }
        });
    }

    private void onDeviceMissing() {
    }

    /**
     * Resolves the pushed device and channel from the local account database. The device is looked
     * up with deviceId as its serial number, and its channels are converted to Channel objects;
     * the first one whose number equals channelNum supplies channelId and channelName. When the
     * device is missing nothing changes, so channelId stays -1. Any exception is printed and
     * swallowed.
     */
    private void parsePushMessage(String pushMessage) {
        try {
            int channelNum2 = this.channelNum;
            LogUtil.d("prasePushMsg strdevid:" + this.deviceId + "    strchnum:" + channelNum2);
            List channels = new ArrayList<>();
            DeviceDao deviceDao = DeviceDao.getInstance(this.context4, ProviderManager.getAccountCustomProvider().getUsername(3));
            DeviceEntity deviceEntity = deviceDao.getDeviceBySN(this.deviceId);
            if (deviceEntity != null) {
                LogUtil.d("prasePushMsg deviceentity is not null");
                this.deviceSN = deviceEntity.getSN();
                ChannelDao channelDao = ChannelDao.getInstance(this.context4, ProviderManager.getAccountCustomProvider().getUsername(3));
                List<ChannelEntity> channelList = channelDao.getChannelListBySN(this.deviceId);
                for (ChannelEntity channel : channelList) {
                    channels.add(channel.toChannel());
                }

                // For a dual-eye device the layout becomes TopBottom, the picture-in-picture mode
                // follows the matching channel's reverse flag, and an attached view is told to
                // stop playback.
                if (DeviceEntityExtensionKt.isDualEye(deviceEntity)) {
                    this.windowMode2 = CellWindowMode.TopBottom;
                    // If no channel entity matches, firstOrNull yields null, and that null is what
                    // PlayHelper.isReversePicInPic receives.
                    this.picInPicMode = PlayHelper.isReversePicInPic((ChannelEntity) CollectionsKt.firstOrNull(channelList, (Function1<ChannelEntity, Boolean>)(channelEntity) -> isChannelNum(channelNum2, channelEntity))) ? CellWindowMode.ReversePicInPic : CellWindowMode.PicInPic;
                    if (this.mView.get() != null) {
                        ((PlaybackControlView)this.mView.get()).onPlaybackStop();
                    }
                }

                // The first channel with a matching number wins; with no match, channelId and
                // channelName keep their earlier values.
                if (!channels.isEmpty()) {
                    Iterator iterator = channels.iterator();
                    Channel matchedChannel = null;

                    while(iterator.hasNext()) {
                        Channel channel = (Channel)iterator.next();
                        if (channel.getNum() == channelNum2) {
                            matchedChannel = channel;
                            break;
                        }
                    }

                    if (matchedChannel != null) {
                        this.channelId = matchedChannel.getId();
                        this.channelName = matchedChannel.getName();
                    }
                }

                try {
                    this.channelNum = channelNum2;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.siteName = deviceEntity.getSiteName();
            }

            LogUtil.d("prasePushMsg channels:" + channels.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Predicate for the firstOrNull search; it returns a boxed Boolean because Function1 returns
     * an object.
     */
    private static Boolean isChannelNum(int chnum, @NonNull ChannelEntity channelEntity) {
        return channelEntity.getNum() == chnum;
    }

    /**
     * Entry point for a pushed event's bundle. The channel number is sent as a string under
     * "channelId", so a missing or non-numeric value makes Integer.parseInt throw. If both the
     * device and the channel are already in the model, parsing and playback start at once;
     * otherwise the device is first fetched from the network.
     */
    @Override
    public void dispatchBundleData(Bundle data) {
        // A null bundle still reaches the superclass before the early return.
        super.dispatchBundleData(data);
        if (data == null) {
            return;
        }
        this.deviceId = data.getString("deviceId");
        this.channelNum = Integer.parseInt(data.getString("channelId"));
        Long creataTime = data.getLong("createTime");
        // getLong gives 0 for a missing key, so a missing createTime centres the window on the
        // epoch.
        this.setPlaybackRange(new Date((long) creataTime));
        LogUtil.d("dispatchBundleData   2");
        DeviceEntity deviceEntity = ((WindowDataStore) this.model).getCloudDeviceBySn(this.deviceId);
        ChannelEntity channelEntity = ((WindowDataStore) this.model).getChannelBySnAndNum(deviceId, channelNum);

        if (deviceEntity != null && channelEntity != null) {
            this.parsePushMessage(this.pushMessage);
            this.handlePushBundle(data);
        } else {
            // Background fetch by the serial number. A found device follows the same
            // parse-and-play path as the cached case, and a null result goes to onDeviceMissing.
            AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<DeviceEntity>() {
                @Override
                public DeviceEntity doInBackground() throws Exception {
                    return NetworkAdapter.getInstance().getDeviceBySn(PlaybackPresenter.this.deviceId);
                }
            }).resultInMain(null, new AsyncBuilder.ResultListener<DeviceEntity>() {
                @Override
                public void onSuccess(DeviceEntity deviceEntity) {
                    if (deviceEntity != null) {
                        LogUtil.d("dispatchBundleData   3");
                        PlaybackPresenter.this.parsePushMessage(PlaybackPresenter.this.pushMessage);
                        PlaybackPresenter.this.handlePushBundle(data);
                    } else {
                        PlaybackPresenter.this.onDeviceMissing();
                    }

                }
                @Override
                public void onError(@NonNull BusinessException e) {
                    LogUtil.d("dispatchBundleData   4");
                    PlaybackPresenter.this.parsePushMessage(PlaybackPresenter.this.pushMessage);
                    ((PlaybackControlView) PlaybackPresenter.this.mView.get()).onPlaybackStart();
                }
            });
        }

        LogUtil.d("MessagePlayBackAndPreview", "pushMsg:" + this.pushMessage);
    }

    /**
     * Called with the current play position in seconds. It stores two values in the selected
     * window's PlaybackState: that position moved to the device time zone minus the state's date,
     * as progress, and the raw position. The first call only records the position and returns 0,
     * and lastProgressTime is never advanced afterwards, so positions 1000 then 1005 return 0 and
     * then 5. With no PlaybackState it returns 0 and records nothing.
     */
    public float updateProgress(long position) {
        int winIndex = this.playManager.getSelectedWindowIndex();
        PlaybackState playbackState = (PlaybackState)this.playManager.getWindowFlag(winIndex, "winCell");
        if (playbackState == null) {
            return 0.0F;
        } else {
            long progress = TimeUtils.localToDevice(new Date(position * 1000L), this.timeZone).getTime() / 1000L - playbackState.getDate().getTime() / 1000L;
            playbackState.setProgress(progress);
            playbackState.setPosition(position);
            if (this.lastProgressTime == -1L) {
                this.lastProgressTime = position;
                return 0.0F;
            } else {
                long delay = position - this.lastProgressTime;
                return (float)delay;
            }
        }
    }

    /**
     * Builds the seek-bar span for a playing window, or returns null when the window is not
     * playing. The span runs from the earliest record start to the latest record end, clamped into
     * rangeStart..rangeEnd. It also moves the PlaybackState's date to the clamped start, which is
     * the base that updateProgress measures from.
     */
    public MessagePlaybackProgress getProgressInfo(int windowIndex) {
        if (!this.isWindowPlaying(windowIndex)) {
            return null;
        } else {
            MessagePlaybackProgress messagePlaybackProgress = new MessagePlaybackProgress();
            Object recordInfo = null;
            String endTime = "00:00:00";
            long starttimelong = 0L;
            long endTimeLong = 0L;
            PlaybackState playbackState = (PlaybackState)this.playManager.getWindowFlag(windowIndex, "winCell");
            List<RecordFileInfoV1> records = playbackState.getRecords();
            if (records != null && records.size() > 0) {
                recordInfo = (NET_RECORDFILE_INFO)records.get(0);
                starttimelong = TimeUtils.NetTimeToData(((NET_RECORDFILE_INFO)recordInfo).starttime).getTime();
                endTimeLong = TimeUtils.NetTimeToData(((NET_RECORDFILE_INFO)recordInfo).endtime).getTime();

                NET_RECORDFILE_INFO refrecordInfo;
                // The loop header raises the latest end after each step while the body lowers the
                // earliest start, so every record is checked for both. For example, records
                // 10:00:00–10:00:40 and 10:00:50–10:01:30 give 10:00:00 and 10:01:30.
                for(Iterator iterator = records.iterator(); iterator.hasNext(); endTimeLong = endTimeLong < TimeUtils.NetTimeToData(refrecordInfo.endtime).getTime() ? TimeUtils.NetTimeToData(refrecordInfo.endtime).getTime() : endTimeLong) {
                    refrecordInfo = (NET_RECORDFILE_INFO)iterator.next();
                    starttimelong = starttimelong > TimeUtils.NetTimeToData(refrecordInfo.starttime).getTime() ? TimeUtils.NetTimeToData(refrecordInfo.starttime).getTime() : starttimelong;
                }
            }

            LogUtil.d("getProgressText  starttimelong:" + starttimelong + "    mstarttime:" + this.rangeStart.getTime());
            LogUtil.d("getProgressText  starttimelong:" + endTimeLong + "    mstarttime:" + this.rangeEnd.getTime());
            // With rangeStart at 10:00:10 and rangeEnd at 10:01:10, the example above becomes
            // 10:00:10 to 10:01:10.
            if (starttimelong < this.rangeStart.getTime()) {
                starttimelong = this.rangeStart.getTime();
            }

            if (endTimeLong > this.rangeEnd.getTime()) {
                endTimeLong = this.rangeEnd.getTime();
            }

            // Whole seconds shown as minutes and seconds with no hour field: 60 gives "01:00" and
            // 3725 gives "62:05".
            int duration = (int) ((endTimeLong - starttimelong) / 1000L);
            String str = String.format("%02d:%02d", duration / 60, duration % 60);
            endTime = str;
            LogUtil.d("MessagePlayBackAndPreview", "getProgressText startTimeLong:" + starttimelong + "--endTimeLong:" + endTimeLong);
            PlaybackState winCell = (PlaybackState)this.playManager.getWindowFlag(windowIndex, "winCell");
            if (winCell != null) {
                winCell.setDate(new Date(starttimelong));
            }

            messagePlaybackProgress.setStart(starttimelong);
            messagePlaybackProgress.setEnd(endTimeLong);
            // The text fields are filled only when both times are positive; otherwise only
            // setStart and setEnd have been called.
            if (starttimelong > 0L && endTimeLong > 0L) {
                messagePlaybackProgress.setStartTime("00:00");
                messagePlaybackProgress.setEndTime(endTime);
            }

            return messagePlaybackProgress;
        }
    }

    /**
     * Seeks the selected playing window to seekPosition and makes sure it plays. A stopped window
     * is started again, with denoised audio if it is also lastSelectedIndex; then the seek is
     * applied, a paused window resumes and the view is told PLAYING. The state is read once before
     * these steps, so a window that was stopped on entry is not also resumed.
     */
    public void playWindow(long seekPosition) {
        int windowIndex = this.playManager.getSelectedWindowIndex();
        if (!this.isWindowPlaying(windowIndex)) {
            return;
        }
        int playState = this.playManager.getPlayerStatus(windowIndex);
        if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            this.playWindow2(windowIndex);
            if (this.lastSelectedIndex == windowIndex) {
                this.playManager.openAudioWithDenoise(windowIndex);
            }
        }

        this.seekToTime(windowIndex, seekPosition);
        if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            this.playManager.resumePlay(windowIndex);
        }

        this.mView.get().onPlaybackSpeed(windowIndex, PlayHelper.PlayState.STATUS_PLAYING.ordinal());
    }

    /**
     * After the superclass selection, a preview-mode window that has channel info restores its
     * settings and notifies the view; in playback mode this only logs.
     */
    @Override
    public void selectWindow(int windowIndex) {
        super.selectWindow(windowIndex);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getWindowChannelInfo(windowIndex));
        LogUtil.d("MessagePlayBackAndPreview", "winSelectedAction is enter mCurrentViewType:" + this.viewType + "--windowInfo:" + windowInfo);
        if (windowInfo != null && this.viewType == AppConstant.ViewType.preview) {
            LogUtil.d("MessagePlayBackAndPreview", "winSelectedAction getCameraParam:" + windowInfo.getChannelInfo().getCameraParam());
            this.restoreConfig();
            this.mView.get().onPreviewSelected();
        }
    }

    /**
     * Unlike restoreWindow, this starts no new search: it stops the running one and then leaves
     * the window in the REFRESH state.
     */
    public void refreshWindow2(int windowIndex) {
        this.clearWindow(windowIndex);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                int seekPosition = PlaybackDefaults.DEFAULT_VALUE;
            }
        });
        if (this.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push) {
            this.getPlayDeviceType();
            PlayHelper.PlayDeviceType playDeviceType2 = PlayHelper.PlayDeviceType.common_push;
        }
        this.playManager.updateWindowState(PlayHelper.WinState.REFRESH, windowIndex);
    }

    /**
     * Brings a window back. If it has a stored PlaybackState ("winCell"), a paused window just
     * resumes, and any other state rebuilds the camera from the window's channel info and plays it
     * again. Without a PlaybackState it repeats the search in the "recordRequestCell" slot,
     * passing the slot's index, type and enabled flag as channel id, record type and local flag.
     */
    public void restoreWindow(int windowIndex) {
        int lastPlayState = this.playManager.getPlayerStatus(windowIndex);
        if (this.hasCellInfo(windowIndex)) {
            if (lastPlayState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                this.playManager.resumePlay(windowIndex);
                return;
            }

            WindowChannelInfo channelInfo = this.playManager.getWindowChannelInfo(windowIndex);
            WindowInfo windowInfo = PlayHelper.toWindowInfo(channelInfo);
            if (channelInfo != null) {
                Camera camera = channelInfo.cameraParam;
                if (camera != null) {
                    boolean isDirect = camera instanceof DirectPBCamera;
                    if (isDirect || camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {
                        // For the three playback camera kinds, the stored PlaybackState supplies
                        // the record list and the position that the rebuilt camera needs.
                        PlaybackState playbackState = (PlaybackState)this.playManager.getWindowFlag(windowIndex, "winCell");
                        if (isDirect) {
                            DirectPBCamera directPBCamera = (DirectPBCamera)camera;
                            DirectPBCameraParam param = (DirectPBCameraParam)directPBCamera.getCameraParam();
                            List<RecordFileInfoV1> records = playbackState.getRecords();
                            // The direct camera's file list is rebuilt from the stored records.
                            // Each NET_RECORDFILE_INFO is copied field by field, with start and
                            // end converted through TimeUtils.NetTimeToSecode. Files are added
                            // only when the parameter already has a list.
                            if (records != null) {
                                if (param.recordFileList != null) {
                                    param.recordFileList.clear();
                                }

                                Iterator iterator = records.iterator();

                                while(iterator.hasNext()) {
                                    NET_RECORDFILE_INFO recordInfo = (NET_RECORDFILE_INFO) iterator.next();
                                    RecordFileInfo info = new RecordFileInfo();
                                    info.ch = recordInfo.ch;
                                    info.size = recordInfo.size;
                                    info.driveNo = recordInfo.driveno;
                                    info.startCluster = recordInfo.startcluster;
                                    info.recordFileType = recordInfo.nRecordFileType;
                                    info.importantReCId = recordInfo.bImportantRecID;
                                    info.hint = recordInfo.bHint;
                                    info.recType = recordInfo.bRecType;
                                    info.fileName = new String(recordInfo.filename);
                                    info.beginTime = (int)TimeUtils.NetTimeToSecode(recordInfo.starttime);
                                    info.endTime = (int)TimeUtils.NetTimeToSecode(recordInfo.endtime);
                                    if (param.recordFileList != null) {
                                        param.addRecordFile(info);
                                    }
                                }
                            }

                            LogUtil.d("pbopt", "windoWinCell.getTime:" + playbackState.getPosition() + "--StartTime:" + param.getStartTime());
                        }

                        RecordFileEntry recordFileEntry;
                        // RTSP and HTTP cameras are pointed at the record that covers the saved
                        // position; when the position lies after the last record, findRecordAt
                        // gives null and no seek is made.
                        if (camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {
                            recordFileEntry = this.findRecordAt(playbackState.getPosition(), playbackState);
                            if (recordFileEntry != null) {
                                this.playDispatcher.seekRecordFile(windowIndex, windowInfo, 0, recordFileEntry.getRecordFileInfo(), false, recordFileEntry.getFindHandle());
                            }
                        }
                    }
                }

                // Adding the camera, then its extra attributes, then playing happens for every
                // camera type that has channel info, not only the playback kinds.
                this.playManager.addCameraToWindow(windowIndex, camera);
                if (windowInfo.getWindowParams() != null) {
                    this.playManager.addExtendAttributes(windowInfo.getWindowParams());
                }

                this.playManager.playWindowWithCamera(windowIndex);
            }
        } else {
            RecordTimeSlot recordTimeSlot = (RecordTimeSlot)this.playManager.getWindowFlag(windowIndex, "recordRequestCell");
            if (recordTimeSlot != null) {
                this.playRecord(windowIndex, recordTimeSlot.getStartTime(), recordTimeSlot.getEndTime(), recordTimeSlot.getIndex(), recordTimeSlot.getType(), recordTimeSlot.getEnabled(), true);
            }
        }

    }

    /**
     * Replays window 0 only: the play manager enters REPLAY, EZoom is disabled, and the view
     * receives state code 1002 for that window.
     */
    public void replay() {
        this.playManager.updateWindowState(PlayHelper.WinState.REPLAY, 0);
        this.playManager.setEZoomEnable(0, false);
        this.mView.get().onWindowStateChanged(0, 1002);
    }

    /**
     * Restores every window on the current page. Positions run from page × cells up to (page + 1)
     * × cells − 1, so page 1 with 4 cells covers positions 4 to 7; each position is mapped to a
     * window index first.
     */
    public void restorePage() {
        int windowOfPage = this.playManager.getCurrentPage();
        int playPageLimit = this.playManager.getPageCellNumber();
        int endWindow = (windowOfPage + 1) * playPageLimit;
        int i = windowOfPage * playPageLimit;

        for(int j = i; j < endWindow; ++j) {
            int windowId = this.playManager.getWindowIndexByPosition(j);
            this.restoreWindow(windowId);
        }

    }

    /**
     * Moves the selected playing window to seekPosition, on the seconds scale of
     * TimeUtils.NetTimeToSecode. RTSP or HTTP cameras on devices without the PlaybackByFilename
     * ability jump straight to the record that findRecordAt picks. Other windows first check
     * getRecordOffset, and -1 means there are no records or the position is past the last one.
     */
    public void seek(long seekPosition) {
        int windowIndex = this.playManager.getSelectedWindowIndex();
        if (!this.isWindowPlaying(windowIndex)) {
            return;
        }

        PlaybackState playbackState = (PlaybackState)this.playManager.getWindowFlag(windowIndex, "winCell");
        if (playbackState == null) {
            return;
        }

        // Reset first, so a seek past the last record, where findRecordAt sets nothing, leaves the
        // index at the first record.
        this.currentRecordIndex = 0;
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getWindowChannelInfo(windowIndex));
        Camera camera = windowInfo.getChannelInfo().cameraParam;
        boolean isPlaybackCamera = camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera;
        if (isPlaybackCamera && !this.supportsFilenamePlayback(windowInfo)) {
            RecordFileEntry recordFileEntry = this.findRecordAt(seekPosition, playbackState);
            if (recordFileEntry != null) {
                this.playDispatcher.seekRecordFile(windowIndex, windowInfo, this.currentRecordIndex, recordFileEntry.getRecordFileInfo(), false, recordFileEntry.getFindHandle());
            }
            return;
        }

        if (this.getRecordOffset(seekPosition, playbackState) == -1L) {
            if (isPlaybackCamera) {
                return;
            }
            // A non-playback camera whose position is out of range snaps the seek bar back to the
            // stored progress instead of seeking.
            this.mView.get().setSeekBarProgress(playbackState.getProgress());
            return;
        }
        // Only non-playback cameras and playback cameras whose device supports filename playback
        // reach this point, and only the latter get a new begin time.
        if (isPlaybackCamera) {
            this.setCameraBeginTime(windowInfo, windowIndex, seekPosition);
        }
        this.playManager.addWindowFlag(windowIndex, "status_seek", Boolean.TRUE);
        BaseCustomView baseCustomView = this.getWindowView(windowIndex);
        if (baseCustomView != null) {
            baseCustomView.showLoading();
        }
        this.playWindow(seekPosition);
    }

    public int getChannelNumber() {
        return this.channelNum;
    }

    public void restoreConfig() {
    }

    public void setViewType(AppConstant.ViewType viewType) {
        this.viewType = viewType;
    }

    /**
     * The page shows splitCount windows at once; recordType is the record type its playback asks
     * for (-1 the default type).
     */
    public void setPlayParams(int splitCount, int recordType) {
        if (this.playManager != null) {
            this.playManager.setSplitMode(splitCount);
        }
        this.playbackType = recordType;
    }

    /**
     * A drag on the seek bar pauses the selected window; seek then plays it on from the dropped
     * position (playWindow resumes a paused window).
     */
    public void onSeekStart() {
        int windowIndex = this.getSelectedIndex();
        if (this.playManager != null && this.playManager.getPlayerStatus(windowIndex) == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
            this.playManager.pauseAsync(windowIndex);
        }
    }

    /**
     * A window that failed to play is stopped unless it is stopped already.
     */
    public boolean needStopPlay(int windowIndex) {
        return this.playManager != null && this.playManager.getPlayerStatus(windowIndex) != PlayHelper.PlayState.STATUS_STOPED.ordinal();
    }

    /**
     * Picks the record to play for a position in seconds and the offset into it, and stores the
     * chosen index in currentRecordIndex. With records 100–200 and 300–400, the cases work out as
     * follows. 50 gives record 0 at offset 0, 150 gives record 0 at offset 50, and 200 still falls
     * in record 0 because both ends are inclusive. 250 gives record 1 at offset 0, and 450 gives
     * null. A null state or an empty list also gives null.
     */
    protected RecordFileEntry findRecordAt(long seekPosition, PlaybackState paramPlaybackState) {
        if (paramPlaybackState == null) {
            return null;
        }

        List<RecordFileInfoV1> records = paramPlaybackState.getRecords();
        if (records == null || records.size() == 0) {
            return null;
        }

        long beginTime = TimeUtils.NetTimeToSecode(((RecordFileInfoV1)records.get(0)).starttime);
        if (seekPosition < TimeUtils.NetTimeToSecode(((RecordFileInfoV1)records.get(0)).starttime)) {
            this.currentRecordIndex = 0;
            return new RecordFileEntry((RecordFileInfoV1)records.get(0), 0L, this.currentRecordIndex);
        }

        // The past-the-end check uses the last record's end, so the list is taken to be in time
        // order.
        if (seekPosition > TimeUtils.NetTimeToSecode(((RecordFileInfoV1)records.get(records.size() - 1)).endtime)) {
            return null;
        } else {
            for(int i = 0; i < records.size(); ++i) {
                RecordFileInfoV1 recordFileInfoV1 = (RecordFileInfoV1)records.get(i);
                if (seekPosition >= TimeUtils.NetTimeToSecode(recordFileInfoV1.starttime) && seekPosition <= TimeUtils.NetTimeToSecode(recordFileInfoV1.endtime)) {
                    beginTime = seekPosition - TimeUtils.NetTimeToSecode(recordFileInfoV1.starttime);
                    this.currentRecordIndex = i;
                    return new RecordFileEntry(recordFileInfoV1, beginTime, this.currentRecordIndex);
                }

                if (i < records.size() - 1) {
                    RecordFileInfoV1 recordFileInfoV11 = (RecordFileInfoV1)records.get(i + 1);
                    if (seekPosition > TimeUtils.NetTimeToSecode(recordFileInfoV1.endtime) && seekPosition < TimeUtils.NetTimeToSecode(recordFileInfoV11.starttime)) {
                        beginTime = TimeUtils.NetTimeToSecode(recordFileInfoV11.starttime);
                        // Both terms are the same start time, so a position in a gap always starts
                        // the next record at offset 0.
                        long nextBeginTime = TimeUtils.NetTimeToSecode(recordFileInfoV11.starttime) - beginTime;
                        this.currentRecordIndex = i + 1;
                        return new RecordFileEntry(recordFileInfoV11, nextBeginTime, this.currentRecordIndex);
                    }
                }
            }

            return null;
        }
    }

    /**
     * A stored PlaybackState is what restoreWindow uses to choose between resuming or rebuilding
     * on one side and repeating the search on the other.
     */
    public boolean hasCellInfo(int windowIndex) {
        return (PlaybackState)this.playManager.getWindowFlag(windowIndex, "winCell") != null;
    }

    /**
     * False when the window has no device or no cloud device; otherwise the cloud device's
     * PlaybackByFilename ability decides.
     */
    protected boolean supportsFilenamePlayback(WindowInfo windowInfo) {
        Device device = PlayHelper.getDevice(windowInfo);
        return device != null && device.getCloudDevice() != null ? device.getCloudDevice().hasAbility("PlaybackByFilename") : false;
    }

    /**
     * Same search as findRecordAt, but the offset is measured from the first record's start, -1
     * means no answer, and no state changes. With records 100–200 and 300–400: 50 gives 0, 150
     * gives 50, and 250 gives 200 (the next start, 300, minus 100). 350 gives 250, and 450 or an
     * empty list gives -1.
     */
    private long getRecordOffset(long seekPosition, PlaybackState playbackState) {
        if (playbackState == null) {
            return -1L;
        }

        List<RecordFileInfoV1> records = playbackState.getRecords();
        if (records != null && records.size() != 0) {
            long beginTime = TimeUtils.NetTimeToSecode(((RecordFileInfoV1)records.get(0)).starttime);
            if (seekPosition < TimeUtils.NetTimeToSecode(((RecordFileInfoV1)records.get(0)).starttime)) {
                return 0L;
            }

            if (seekPosition > TimeUtils.NetTimeToSecode(((RecordFileInfoV1)records.get(records.size() - 1)).endtime)) {
                return -1L;
            }

            for(int i = 0; i < records.size(); ++i) {
                RecordFileInfoV1 recordFileInfoV1 = (RecordFileInfoV1)records.get(i);
                if (seekPosition >= TimeUtils.NetTimeToSecode(recordFileInfoV1.starttime) && seekPosition <= TimeUtils.NetTimeToSecode(recordFileInfoV1.endtime)) {
                    return seekPosition - beginTime;
                }

                if (i < records.size() - 1) {
                    RecordFileInfoV1 recordFileInfoV11 = (RecordFileInfoV1)records.get(i + 1);
                    if (seekPosition > TimeUtils.NetTimeToSecode(recordFileInfoV1.endtime) && seekPosition < TimeUtils.NetTimeToSecode(recordFileInfoV11.starttime)) {
                        return TimeUtils.NetTimeToSecode(recordFileInfoV11.starttime) - beginTime;
                    }
                }
            }

            return -1L;
        } else {
            return -1L;
        }
    }

    /**
     * Restarts the selected window on a new time range, and only if it is playing. It stops any
     * local recording, takes the channel id from the window info and sends a bundle through
     * dispatchPlaybackData with dataType -1 and idType 0, so the bundle's own times are used.
     */
    public void playRecordRange(Date startTime, Date endTime, int playbackType) {
        if (this.isWindowPlaying(this.playManager.getSelectedWindowIndex())) {
            this.stopRecord(this.playManager.getSelectedWindowIndex());
            int channelId = Integer.valueOf(this.getWindowInfo(this.playManager.getSelectedWindowIndex()).getChannelId());
            Bundle bundle = new Bundle();
            bundle.putSerializable("startTime", startTime);
            bundle.putSerializable("endTime", endTime);
            bundle.putInt("playbackType", playbackType);
            bundle.putInt("channelId", channelId);
            this.dispatchPlaybackData(bundle, -1, 0);
        }
    }

    /**
     * Starts record searches from a bundle. idType 1 replaces the bundle's times with the day
     * bounds of the selected window's stored date and puts that window's record type into the
     * bundle. dataType -1 searches only the selected window, asynchronously. dataType 1 clears all
     * windows and searches one window per id in "gIds" inside a single posted task; any other
     * dataType starts nothing.
     */
    public void dispatchPlaybackData(Bundle config, int dataType, int idType) {
        Date startTime = (Date)config.getSerializable("startTime");
        Date endTime = (Date)config.getSerializable("endTime");
        if (idType == 1) {
            PBExtandInfo extandInfo = this.getPbExtandInfo(this.getSelectedIndex());
            startTime = TimeUtils.getBeginDate(extandInfo.getDate());
            endTime = TimeUtils.getEndDate(extandInfo.getDate());
            config.putInt("playbackType", extandInfo.getPbRecordType().getRecordType());
        }

        LogUtil.d("pbopt", "dispatchPlaybackData type:" + dataType + "--playWay:" + idType + "--startTimeStr:" + startTime);
        // With no start time, both ends are built from the year, month, day and hour fields, on
        // the same day, and any missing key reads as 0.
        if (startTime == null) {
            int startYear = config.getInt("year", 0);
            int startMonth = config.getInt("month", 0);
            int startDay = config.getInt("day", 0);
            int startHour = config.getInt("startHour", 0);
            int startMinute = config.getInt("startMinute", 0);
            int startSecond = config.getInt("startSecond", 0);
            int endHour = config.getInt("endHour", 0);
            int endMinute = config.getInt("endMinute", 0);
            int endSecond = config.getInt("endSecond", 0);
            NET_TIME startNetTime = TimeUtils.toNetTime(startYear, startMonth, startDay, startHour, startMinute, startSecond);
            NET_TIME endNetTime = TimeUtils.toNetTime(startYear, startMonth, startDay, endHour, endMinute, endSecond);
            startTime = TimeUtils.NetTimeToData(startNetTime);
            endTime = TimeUtils.NetTimeToData(endNetTime);
        }

        LogUtil.d("pbopt", "--startTimeStr:" + startTime);
        if (dataType == -1) {
            int selectedIndex = this.playManager.getSelectedWindowIndex();
            int channelId = config.getInt("channelId", -1);
            // getInt without a default gives 0 when "playbackType" is missing.
            this.playbackTypes[selectedIndex] = config.getInt("playbackType");
            this.channelIds[selectedIndex] = channelId;
            this.fetchDeviceRecord(selectedIndex, channelId, startTime, endTime, config.getInt("playbackType"), true);
        } else if (dataType == 1) {
            LogHelper.d("pbopt", "BasePlaybackPresenter.dispatchPlaybackData, playback parameter redy, query record list begin...", null);
            this.clearWindows();

            // All four slots get the same record type; window i later reads slot i.
            for(int i = 0; i < 4; ++i) {
                this.playbackTypes[i] = config.getInt("playbackType");
            }

            List<Integer> channelIdList = config.getIntegerArrayList("gIds");
            if (channelIdList != null) {
                // Ids fill the slots from 0 in list order, so window i searches the i-th listed
                // channel.
                for(int i = 0; i < channelIdList.size(); ++i) {
                    this.channelIds[i] = channelIdList.get(i);
                }

                if (!config.isEmpty()) {
                    Date finalStartTime = startTime;
                    Date finalEndTime = endTime;
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i < channelIdList.size(); ++i) {
                                int chl = channelIdList.get(i);
                                int pbt = PlaybackPresenter.this.playbackTypes[i];
                                // isAsync is false because this whole loop already runs as one
                                // posted task.
                                PlaybackPresenter.this.fetchDeviceRecord(i, chl, finalStartTime, finalEndTime, pbt, false);
                            }

                        }
                    };
                    this.mView.get().postTask(runnable);
                }
            }
        }
    }

    /**
     * Chooses between a local and a cloud search before calling playRecord. Ids from 0 to 999999
     * count as local, and a device type of 1 then forces record type -1. Any other id, including
     * -1 and the initial -100, resolves the cloud device through deviceSN rather than through the
     * id, and an unknown device means no search at all.
     */
    protected void fetchDeviceRecord(final int windowIndex, final int channelId, final Date startTime, final Date endTime, int playbackType, boolean isAsync) {
        LogHelper.d("pbopt", "fetchDeviceRecord is enter winIndex:" + windowIndex + "--channelId:" + channelId, null);
        boolean local = channelId < 1000000 && channelId > -1;
        if (local) {
            playbackType = DeviceManager.instance().getDeviceType(channelId) == 1 ? -1 : playbackType;
        } else {
            DeviceEntity deviceEntity = ((WindowDataStore) this.model).getCloudDeviceBySn(this.deviceSN);
            if (deviceEntity == null) {
                return;
            }

            // The presenter's time zone becomes the device's area index string;
            // TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
            this.timeZone = TimeZone.getTimeZone(deviceEntity.getAreaIndexString());
            // A cloud device is still searched as local when PlayHelper.isPaasSupported returns
            // false for it.
            local = !PlayHelper.isPaasSupported(deviceEntity);
        }

        this.playRecord(windowIndex, startTime, endTime, channelId, playbackType, local, isAsync);
    }

    /**
     * Runs the dispatcher's file search for the window with the current deviceSN and channelNum.
     * It then stores the window's date and record type again through updatePlaybackInfo with
     * isInit false, which writes the flag without scheduling another search. With isAsync, both
     * steps are posted through the view, and deviceSN and channelNum are read when the task runs,
     * not when it is posted.
     */
    protected void playRecord(final int windowIndex, final Date startTime, final Date endTime, final int channelId, final int playbackType, final boolean isLocal, boolean isAsync) {
        if (isAsync) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    PlaybackPresenter.this.dispatcher.searchRecordsByFile(windowIndex, startTime, endTime, channelId, playbackType, isLocal, false, deviceSN, channelNum);
                    PBExtandInfo extandInfo = PlaybackPresenter.this.getPbExtandInfo(windowIndex);
                    PlaybackPresenter.this.updatePlaybackInfo(windowIndex, extandInfo.getDate(), extandInfo.getPbRecordType(), false, false);
                }
            };
            this.mView.get().postTask(runnable);
        } else {
            this.dispatcher.searchRecordsByFile(windowIndex, startTime, endTime, channelId, playbackType, isLocal, false, this.deviceSN, this.channelNum);
            PBExtandInfo extandInfo = this.getPbExtandInfo(windowIndex);
            this.updatePlaybackInfo(windowIndex, extandInfo.getDate(), extandInfo.getPbRecordType(), false, false);
        }

    }

    public void onWindowToggled(int windowIndex, boolean isOn) {
    }

    @Override
    protected void reloadPlayback(int windowIndex) {
    }

    @Override
    public List<Group> getGroupList() {
        return null;
    }

    @Override
    public void uninit() {
        super.uninit();
    }

    /**
     * PlayConstants.invalidValue stands for the selected window. A window without a stored
     * "date_recordtype" flag gets a new PBExtandInfo built from beginDate and recordType4, which
     * is returned but not stored.
     */
    @Override
    public PBExtandInfo getPbExtandInfo(int windowIndex) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = this.getSelectedIndex();
        }

        PBExtandInfo pbExtandInfo = (PBExtandInfo)this.playManager.getWindowFlag(windowIndex, "date_recordtype");
        return pbExtandInfo == null ? new PBExtandInfo(this.beginDate, this.recordType4) : pbExtandInfo;
    }

    /**
     * Acts only when isInit is true. It fills the shared DelayedDateUpdater and reposts it,
     * cancelling any earlier pending run, so a quick series of date changes starts one search.
     * noDelay true posts it after 500 ms, and false posts it with no delay.
     */
    @Override
    protected void startPlayback(int windowIndex, Date date, PBRecordType recordType, boolean isInit, boolean noDelay) {
        LogUtil.d("MessagePlayBackAndPreview", "childUpdateDateAction needPlay:" + isInit + "--needDelay:" + noDelay);
        if (isInit) {
            long delay = noDelay ? 500L : 0L;
            this.delayedUpdater.setWindowIndex(windowIndex);
            this.delayedUpdater.setDate(date);
            this.delayedUpdater.setRecordType(recordType);
            this.handler.removeCallbacks(this.delayedUpdater);
            this.handler.postDelayed(this.delayedUpdater, delay);
        }

    }

    /**
     * Stores the date and record type for a playing window, then hands over to startPlayback. A
     * null recordType falls back to recordType4, and a special device forces the default type -1,
     * which also replaces recordType4. A window that is not playing keeps its old flag, but
     * startPlayback still runs with the values given.
     */
    @Override
    public void updatePlaybackInfo(int windowIndex, Date date, PBRecordType recordType, boolean isInit, boolean noDelay) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = this.getSelectedIndex();
        }

        if (this.isWindowPlaying(windowIndex)) {
            recordType = recordType == null ? this.recordType4 : recordType;
            if (this.isSpecialDevice(windowIndex)) {
                recordType = this.recordType4 = new PBRecordType(this.context4.getString(StringRes2.defaultRecordType), -1);
            }

            PBExtandInfo extandInfo = new PBExtandInfo(date, recordType);
            this.playManager.addWindowFlag(windowIndex, "date_recordtype", extandInfo);
        }

        this.startPlayback(windowIndex, date, recordType, isInit, noDelay);
    }

    /**
     * Play and pause for the selected playback window, ignored within 200 ms of a previous click.
     * In frame-step mode it returns to continuous play and starts a stopped window. Otherwise
     * PLAYING or REQUESTING pauses, stopping any recording first; PAUSE resumes; STOPED starts
     * again. Any other state changes nothing and reports STOPED to the view.
     */
    public void togglePlaybackState() {
        if (UIUtils.isFastDoubleClick(200L)) {
            return;
        }

        int windowIndex = this.playManager.getSelectedWindowIndex();
        if (!this.isWindowPlaying(windowIndex)) {
            return;
        }

        // A missing flag counts as not frame-stepping.
        boolean framePlay = this.playManager.getWindowFlag(windowIndex, "framePlay") != null ? (Boolean) this.playManager.getWindowFlag(windowIndex, "framePlay") : false;
        int playState = this.playManager.getPlayerStatus(windowIndex);
        int toState = PlayHelper.PlayState.STATUS_STOPED.ordinal();
        if (framePlay) {
            this.resetFramePlay(windowIndex);
            toState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                this.playWindow2(windowIndex);
            }
        } else if (playState != PlayHelper.PlayState.STATUS_PLAYING.ordinal() && playState != PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
            if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                this.playManager.resumePlay(windowIndex);
                toState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            } else if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                this.playWindow2(windowIndex);
                toState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            }
        } else {
            toState = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
            if (this.playManager.isRecording(windowIndex)) {
                this.stopRecord(windowIndex);
            }
            this.playManager.pause(windowIndex);
            this.mView.get().onPlayResumed();
            this.mView.get().onPlayStopped();
        }

        this.mView.get().onPlaybackSpeed(windowIndex, toState);
    }

    /**
     * Makes the same state decisions as togglePlaybackState, with the same 200 ms double-click
     * guard and the same state sent to the view through onPlaybackSpeed.
     */
    public void togglePlay() {
        if (UIUtils.isFastDoubleClick(200L)) {
            return;
        }

        int windowIndex = this.playManager.getSelectedWindowIndex();
        if (!this.isWindowPlaying(windowIndex)) {
            return;
        }

        boolean framePlay = this.playManager.getWindowFlag(windowIndex, "framePlay") != null ? (Boolean) this.playManager.getWindowFlag(windowIndex, "framePlay") : false;
        int playState = this.playManager.getPlayerStatus(windowIndex);
        int toState = PlayHelper.PlayState.STATUS_STOPED.ordinal();
        if (framePlay) {
            // unlike togglePlaybackState, frame play mode is left as it is here
            toState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                this.playWindow2(windowIndex);
            }
        } else if (playState != PlayHelper.PlayState.STATUS_PLAYING.ordinal() && playState != PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
            if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                this.playManager.resumePlay(windowIndex);
                toState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            } else if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                this.playWindow2(windowIndex);
                toState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            }
        } else {
            toState = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
            if (this.playManager.isRecording(windowIndex)) {
                this.stopRecord(windowIndex);
            }
            this.playManager.pause(windowIndex);
            this.mView.get().onPlayResumed();
            this.mView.get().onPlayStopped();
        }

        this.mView.get().onPlaybackSpeed(windowIndex, toState);
    }

    /**
     * The playback view type uses togglePlaybackState; any other view type calls the superclass
     * togglePlay, not the togglePlay defined in this class.
     */
    public void togglePlay2() {
        if (this.getViewType() == AppConstant.ViewType.playback) {
            this.togglePlaybackState();
        } else {
            super.togglePlay();
        }

    }

    @Override
    public void setCameraBeginTime(WindowInfo windowInfo, int windowIndex, long seekPosition) {
        super.setCameraBeginTime(windowInfo, windowIndex, seekPosition);
    }

    protected void onRecordRequested(int windowIndex) {
    }

    /**
     * Deferred date change: it stops one window's search and then searches the day bounds of date
     * with the given record type. startPlayback sets its fields through the setters before each
     * post, and run reads them when it fires; a null date or record type makes run do nothing.
     */
    class DelayedDateUpdater implements Runnable {
        Date date;
        PBRecordType recordType;
        int windowIndex;

        DelayedDateUpdater() {
        }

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
            if (this.date != null && this.recordType != null) {
                PlaybackPresenter.this.clearWindow(this.windowIndex);
                Date startTime = TimeUtils.getBeginDate(this.date);
                Date endTime = TimeUtils.getEndDate(this.date);
                // playRecordRange acts on the selected window and only while that window is
                // playing.
                PlaybackPresenter.this.playRecordRange(startTime, endTime, this.recordType.getRecordType());
            }
        }
    }
}
