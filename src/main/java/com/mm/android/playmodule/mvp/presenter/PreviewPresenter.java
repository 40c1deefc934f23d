/*
 * Drives a multi-window live preview page whose selected window can also switch to playback of
 * recorded video. dispatchBundleData reads the launch bundle: push messages, cloud or local
 * channel lists, and the play-mode flag. The chosen channels are posted to play after
 * BasePlayPresenter.lastActionTime, and the resolution, alarm output state and playback records
 * are then loaded for them. Per-window playback state lives in the play manager's window flags
 * ("winCell", "framePlay", "status_seek") and in maps keyed by device serial, channel id, mode and
 * day. Device actions such as siren, white light, alarm out, streams and PTZ reset go through the
 * model with a DHBaseHandler, and the handlers here read what == 1 as success. Seeking builds a
 * PlaybackState from cached records and turns a chosen time into an offset inside them.
 */
package com.mm.android.playmodule.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionResp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.asyncbuilder.AsyncBuilder;
import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.care.common.base.handler.DHBaseHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.RecReqParams;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.entity.UniAlarmMessageInfo;
import com.mm.android.care.common.entity.Resolution;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mm.db.Group;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.playmodule.dipatcher.RecordDispatcher;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayFeatureSupport;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.PlayWindowSnapshot;
import com.mm.android.playmodule.helper.WindowInfo;
import com.galtedex.core.ui.timebar.DateSeekBar;
import com.mm.android.mobilecommon.entity.preset.ResultBean;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;
import com.mm.db.MemoryChannel;

import app.data.store.PtzPresenter;
import app.data.store.WindowDataStore;
import app.event2.ActionEvent;
import app.store.ChannelMemoryStore;
import app.playback.ui.ChannelPlayView;
import app.playback.ui.TalkPlayView;
import playback2.PlaybackState;
import resources.StringRes2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class PreviewPresenter<T extends ChannelPlayView, M extends WindowDataStore> extends BasePlayPresenter2<T, M> implements TalkPlayView {
    /**
     * One runnable is reused for every playback request. startPlayback removes any pending post of
     * it before posting again, so of several quick requests only the last one's window, date and
     * type are run.
     */
    SeekTask seekTask = new SeekTask();
    // Seeks sent for the current playback since the last one that reached the window.
    int seekCount;
    //当前时间
    protected Date currentDate = new Date();
    //回放窗口快照
    protected Map<String, PlayWindowSnapshot> windowSnapshotMap = new HashMap();
    //回放视频录像记录
    protected Map<String, List<RecordFileInfoV1>> recordFileCache = new HashMap();
    //当前回放时间
    protected Map<String, Date> selectedDateMap = new HashMap();

    protected Map<String, Boolean> stateFlags = new HashMap();
    /**
     * PlaybackState per window key, filled together with windowSnapshotMap by startTalkPlay and
     * under the same key.
     */
    protected Map<String, PlaybackState> playbackStates = new HashMap();

    private final RxThread rxThread;


    /**
     * True when the bundle's "playMode" int is 1. While it is true, dispatchPreviewType skips
     * fetching playback records and checkDeviceUpgrade does nothing; dispatchBundleData sets it
     * before both of those calls read it.
     */
    private boolean playModeFlag;



    /**
     * The model is always built as a PtzPresenter and cast unchecked to M; the rest of the class
     * reaches it only through WindowDataStore casts.
     */
    public PreviewPresenter(T view) {
        super(view);
        model = (M) new PtzPresenter();
        rxThread = new RxThread();
    }

    /**
     * Points cloudDevice at the device of the window's serial, so later ability checks (smart
     * frame, PTZ reset, SIMCA) use that window's device. The previous device is kept when there is
     * no window, the serial is empty or no cloud device matches.
     */
    private void updateDeviceEntity(int winIndex) {
        WindowInfo windowInfo = this.getWindowInfo(winIndex);
        if (windowInfo != null) {
            String deviceSn = windowInfo.getDeviceSn();
            if (!TextUtils.isEmpty(deviceSn)) {
                DeviceEntity deviceEntity = ((WindowDataStore)this.model).getCloudDeviceBySn(deviceSn);
                if (deviceEntity != null) {
                    this.cloudDevice = deviceEntity;
                    LogUtil.d("SmartFrame", "updateDeviceEntity: updated to deviceSn=" + deviceSn);
                }
            }
        }
    }

    /**
     * Null when the window is empty or has no channel info; callers treat null as "smart frame
     * off".
     */
    private Camera getCamera(int winIndex) {
        WindowInfo windowInfo = this.getWindowInfo(winIndex);
        return windowInfo != null && windowInfo.getChannelInfo() != null ? windowInfo.getChannelInfo().getCameraParam() : null;
    }

    /**
     * Runs only outside play mode. The serial is read in the background task and read again from
     * cloudDevice on success, so the view is given whatever device is current then. The view hears
     * only of devices with canBeUpgrade set, and errors are dropped silently.
     */
    private void checkDeviceUpgrade() {
        if (!this.playModeFlag) {
            AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<GetDeviceUpgradeInfoResp.DataBean>() {
                @Override
                public GetDeviceUpgradeInfoResp.DataBean doInBackground() throws Exception {
                    return NetworkAdapter.getInstance().getDeviceUpgradeInfo(PreviewPresenter.this.getCloudDevice2().getSN());
                }
            }).resultInMain(null, new AsyncBuilder.ResultListener<GetDeviceUpgradeInfoResp.DataBean>() {
                @Override
                public void onSuccess(GetDeviceUpgradeInfoResp.DataBean dataBean) {
                    if (dataBean.canBeUpgrade) {
                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).onUpgradeInfo(PreviewPresenter.this.getCloudDevice2().getSN(), dataBean);
                    }

                }

                @Override
                public void onError(@NonNull BusinessException throwable) {
                }
            });
        }
    }

    private void loadSelectedResolution() {
        this.loadResolution(this.getSelectedIndex());
    }

    /**
     * Turns a user time (seconds) into a seek offset inside the window's records. Returns -1 for
     * no state, no records, a time after the last end, or no match. A time before the first start
     * gives 0, whatever the flag. Inside a record the offset is time minus the base: the first
     * record's start, or the state's date in seconds when noSubstractStartTime is set. A time in a
     * gap snaps to the next record's start. Example with records 100–200 and 300–400 and base 100:
     * 150 gives 50, 250 gives 300 − 100 = 200, 50 gives 0, and 450 gives -1.
     */
    private long getSeekTime(long time, PlaybackState state, boolean noSubstractStartTime) {
        if (state == null) {
            return -1L;
        } else {
            List<RecordFileInfoV1> vector = state.getRecords();
            if (vector != null && vector.size() != 0) {
                long x = TimeUtils.NetTimeToSecode(vector.get(0).starttime);
                LogUtil.d("PreviewPresenter", "getSeekTime userSeek:" + time + "--startTime:" + x + "--get(0).starttime:" + TimeUtils.NetTimeToSecode(vector.get(0).starttime) + "--endtime:" + TimeUtils.NetTimeToSecode(vector.get(vector.size() - 1).endtime));
                // The bounds checks come before the loop, so the loop only sees times from the
                // first start through the last end.
                if (time < TimeUtils.NetTimeToSecode(vector.get(0).starttime)) {
                    return 0L;
                } else if (time > TimeUtils.NetTimeToSecode(vector.get(vector.size() - 1).endtime)) {
                    return -1L;
                } else {
                    for(int i = 0; i < vector.size(); ++i) {
                        NET_RECORDFILE_INFO info = vector.get(i);
                        if (time >= TimeUtils.NetTimeToSecode(info.starttime) && time <= TimeUtils.NetTimeToSecode(info.endtime)) {
                            // Example with noSubstractStartTime and a state date of 80 s: time 150
                            // gives 70 instead of 50.
                            x = time - (noSubstractStartTime ? state.getDate().getTime() / 1000L : x);
                            return x;
                        }

                        if (i < vector.size() - 1) {
                            NET_RECORDFILE_INFO info2 = vector.get(i + 1);
                            // Strict bounds: a time equal to a record's end or to the next
                            // record's start is matched by the containment check above instead.
                            if (time > TimeUtils.NetTimeToSecode(info.endtime) && time < TimeUtils.NetTimeToSecode(info2.starttime)) {
                                x = TimeUtils.NetTimeToSecode(info2.starttime) - (noSubstractStartTime ? state.getDate().getTime() / 1000L : x);
                                return x;
                            }
                        }
                    }

                    return -1L;
                }
            } else {
                return -1L;
            }
        }
    }


    /**
     * The key used to sort a device's channels: 0 for a primary channel and 1 for any other, so
     * sortBy puts primary channels first.
     */
    private static Integer channelOrder(ChannelEntity args) {
        if (!PlayHelper.isPrimaryChannel(args)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * The push msg is split on "::". Fields 1, 2 and 3 are the device id, the channel number and
     * the push type, so msg must hold at least four fields or the indexing throws. Device ids of
     * 1000000 and above are looked up as cloud devices at id − 1000000. With linked channel
     * numbers, every one that resolves is played; otherwise the one pushed channel plays in the
     * selected window.
     */
    private void playPushChannels(String msg, int[] chanNums) {
        String[] push = msg.split("::");
        String deviceId = push[1];
        String channelNum = push[2];
        String pushType = push[3];
        // For "AlarmLocal" the channel is clamped to the device's last index. Example: 4 channels
        // and pushed channel 6 become "3".
        if (pushType.equals("AlarmLocal")) {
            Device device = DeviceManager.instance().getDeviceByID(Integer.parseInt(deviceId));
            if (device.getChannelCount() - 1 < Integer.valueOf(channelNum)) {
                channelNum = "" + (device.getChannelCount() - 1);
            }
        }

        boolean iSCloudPush = Integer.parseInt(deviceId) >= 1000000;
        Channel channelEntity;
        if (iSCloudPush) {
            DeviceEntity deviceEntity = ((WindowDataStore)model).getCloudDeviceById(Integer.parseInt(deviceId) - 1000000);
            ChannelEntity channel = ((WindowDataStore)model).getChannelBySnAndNum(deviceEntity.getSN(), Integer.parseInt(channelNum));
            if (channel != null) {
                channelEntity = channel.toChannel();
            } else {
                channelEntity = null;
            }
        } else {
            channelEntity = ((WindowDataStore)model).getChannelByDidAndNum(Integer.parseInt(deviceId), Integer.parseInt(channelNum));
        }

        // A channel that can't be resolved shows stream error 1001 on the selected window, and
        // nothing is played.
        if (channelEntity == null) {
            String code = ((ChannelPlayView)this.mView.get()).getContextInfo().getString(StringRes2.channel_not_found);
            ((ChannelPlayView)this.mView.get()).onStreamError(this.playManager.getSelectedWindowIndex(), 1001, code);
        } else {
            if (chanNums != null && chanNums.length >= 1) {
                List<Integer> channelIds = new ArrayList();

                // Linked numbers that don't resolve are skipped, so channelIds may end up shorter
                // than chanNums or empty.
                for(int i = 0; i < chanNums.length; ++i) {
                    Channel channel2;
                    if (iSCloudPush) {
                        DeviceEntity deviceEntity = ((WindowDataStore)model).getCloudDeviceById(Integer.parseInt(deviceId) - 1000000);
                        ChannelEntity channel = ((WindowDataStore)model).getChannelBySnAndNum(deviceEntity.getSN(), chanNums[i]);
                        if (channel != null) {
                            channel2 = channel.toChannel();
                        } else {
                            channel2 = null;
                        }
                    } else {
                        channel2 = ((WindowDataStore)model).getChannelByDidAndNum(Integer.parseInt(deviceId), chanNums[i]);
                    }

                    if (channel2 != null) {
                        channelIds.add(channel2.getId());
                    }
                }

                // Both play paths wait BasePlayPresenter.lastActionTime before starting, as
                // dispatchPreviewType does.
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("playplay   13");
                        PreviewPresenter.this.playSelectedChannels(channelIds);
                        if (channelIds.size() > 1) {
                            ((ChannelPlayView)PreviewPresenter.this.mView.get()).onChannelStart();
                        }

                    }
                }, BasePlayPresenter.lastActionTime);
            } else {
                int channelId = channelEntity.getId();
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PreviewPresenter.this.playChannel(PreviewPresenter.this.playManager.getSelectedWindowIndex(), channelId);
                    }
                }, BasePlayPresenter.lastActionTime);
            }

        }
    }

    /**
     * Static bridge so the posted runnables can load the selected window's resolution.
     */
    static void triggerResolutionLoad(PreviewPresenter presenter) {
        presenter.loadSelectedResolution();
    }

    /**
     * Side effect: sets timeZone from the cloud device's area string before converting, so later
     * getTimeZone calls see that zone. Without a cloud device it returns the plain current date
     * and leaves timeZone as it is.
     */
    private Date convertDeviceDate() {
        if (this.cloudDevice != null) {
            LogUtil.d("convertDeviceDate");
            this.timeZone = TimeZone.getTimeZone(this.cloudDevice.getAreaIndexString());
            return TimeUtils.deviceToLocal(new Date(), this.getTimeZone());
        } else {
            return new Date();
        }
    }

    /**
     * The cloud branch plays only when the bundle's serial matches a cloud device, but it sets
     * common_cloud either way. The other branch sets alarmbox and the bundle's alarm device first,
     * so a wire-alarm bundle keeps that type even when it returns early on a null or empty gIds.
     * Otherwise it ends with common. In both branches the delayed runnable also loads the
     * resolution and alarm out state, calls onChannelStart only for more than one channel, and
     * then calls onChannelStop.
     */
    private void dispatchPreviewType(Bundle data) {
        boolean isPushWireAlarm = data.getBoolean("isPushWireAlarm", false);
        String previewType = data.getString("previewType");
        String deviceSn = data.getString("deviceSN");
        DeviceEntity deviceEntity = ((WindowDataStore)model).getCloudDeviceBySn(deviceSn);
        if (previewType != null && previewType.equals("cloud")) {
            if (deviceEntity != null) {
                final ArrayList<Integer> gIds = data.getIntegerArrayList("gIds");
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("playplay   11");
                        PreviewPresenter.this.playSelectedChannels(gIds);
                        PreviewPresenter.triggerResolutionLoad(PreviewPresenter.this);
                        PreviewPresenter.this.refreshAlarmOutState();
                        if (gIds.size() > 1) {
                            ((ChannelPlayView)PreviewPresenter.this.mView.get()).onChannelStart();
                        }

                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).onChannelStop();
                    }
                }, BasePlayPresenter.lastActionTime);
                // Runs now, before the delayed play, so records are fetched for the first id while
                // the channels are still starting.
                if (!playModeFlag){
                    dispatchPlayBackData(gIds, deviceSn);
                }
            }

            this.setPlayDeviceType(PlayHelper.PlayDeviceType.common_cloud);
        } else {
            ArrayList<Integer> gIds = data.getIntegerArrayList("gIds");
            if (isPushWireAlarm) {
                this.setPlayDeviceType(PlayHelper.PlayDeviceType.alarmbox);
                this.device = (Device)data.getSerializable("play_device_alarm");
            }

            if (gIds == null || gIds.isEmpty()) {
                return;
            }

            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("playplay   12    " + gIds.toString());
                    PreviewPresenter.this.playSelectedChannels(gIds);
                    PreviewPresenter.triggerResolutionLoad(PreviewPresenter.this);
                    PreviewPresenter.this.refreshAlarmOutState();
                    if (gIds.size() > 1) {
                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).onChannelStart();
                    }

                    ((ChannelPlayView)PreviewPresenter.this.mView.get()).onChannelStop();
                }
            }, BasePlayPresenter.lastActionTime);
            if (!playModeFlag){
                dispatchPlayBackData(gIds, deviceSn);
            }
            if (isPushWireAlarm) {
                return;
            }

            this.setPlayDeviceType(PlayHelper.PlayDeviceType.common);
        }

    }

    /**
     * 进行回放
     */
    private void dispatchPlayBackData(ArrayList<Integer> gIds, String deviceSn) {
        if (gIds != null && !gIds.isEmpty()) {
            int index = 0;
            int channelId = gIds.get(index);
            LogUtil.d("dispatchPlayBackData  channelid00000: " + channelId);

            int windowId = this.playManager.getSelectedWindowIndex();
            if (deviceSn != null) {
                ChannelEntity cEntity;
                //同步设备信息
                this.cloudDevice = ((WindowDataStore)this.model).getCloudDeviceBySn(deviceSn);
                //设备对应通道
                List<ChannelEntity> channels = ((WindowDataStore)this.model).getChannelsBySn(deviceSn);
                // An empty area string keeps the previous timeZone.
                if (!TextUtils.isEmpty(this.cloudDevice.getAreaIndexString())) {
                    this.timeZone = TimeZone.getTimeZone(this.cloudDevice.getAreaIndexString());
                }
                //刷新通道
                ((ChannelPlayView)this.mView.get()).onChannelRefresh();
                if(cloudDevice.hasAbility("MultiFlag")){
                    CollectionsKt.sortBy(channels, (Function1<ChannelEntity, Integer>) (args -> channelOrder(args)));
                    // channels must hold at least one entry here, or get(0) throws.
                    channelId=channels.get(index).toChannel().getId();
                }
                LogUtil.d("dispatchPlayBackData  channelid1111: " + channelId);
                //通道id大于1000000时 按减去偏移后的id查询通道
                if (channelId > 1000000){
                    cEntity = ((WindowDataStore)this.model).getChannelById(channelId-1000000);
                }else
                    cEntity = ((WindowDataStore)this.model).getChannelBySnAndNum(deviceSn, channelId);

                if (cEntity != null ) {
                    this.mView.get().setPtzButton(cEntity);
                    this.mView.get().onChannelInfo(cEntity);
                    this.mView.get().onChannelUpdate(cEntity);
                    this.mView.get().onChannelChanged(cEntity);
                    this.mView.get().onChannelSelected(cEntity);
                    onChannelDetailLoaded(cEntity.getNum(), deviceSn, this.getSelectedIndex());
                }
            }
            // Runs even without a serial, with the channel id from gIds.
            this.getWindowChannelInfo(windowId, channelId);
        }
    }

    /**
     * Only acts when "isPushEvent" is set. The type is common_push, switched to door_push when
     * "pushType" is 3 (default 2), and it is set before playPushChannels runs.
     */
    private void dispatchPushEvent(Bundle data) {
        boolean isPushEvent = data.getBoolean("isPushEvent", false);
        if (isPushEvent) {
            //推送
            this.setPlayDeviceType(PlayHelper.PlayDeviceType.common_push);
            int[] linkChannelNums = data.getIntArray("linkChannelNums");
            String msg = data.getString("msg");
            int type = data.getInt("pushType", 2);
            if (type == 3) {
                this.setPlayDeviceType(PlayHelper.PlayDeviceType.door_push);
            }

            this.playPushChannels(msg, linkChannelNums);
        }

    }

    /**
     * A window with no "framePlay" flag is left alone. A true flag returns the window to
     * continuous play and stores false, so a second call does nothing.
     */
    private void clearFramePlay(int winIndex) {
        if ( this.playManager.getWindowFlag(winIndex, "framePlay") == null) {
            return;
        }

        if ((Boolean)this.playManager.getWindowFlag(winIndex, "framePlay")) {
            this.playManager.playContinuousFrame(winIndex);
            this.playManager.addWindowFlag(winIndex, "framePlay", false);
        }

    }

    public void onSelectedChannelChanged(String deviceSN, String channelName) {

    }

    public void releaseStream(int winIndex) {
        streamManager.closeWindow(winIndex);
    }

    /**
     * The favourite event is posted only while the selected window plays; otherwise a toast says
     * it isn't playing.
     */
    public void onControlFavClick() {
        if (!this.isWindowPlaying(this.playManager.getSelectedWindowIndex())) {
            this.mView.get().showToastInfo(StringRes2.window_not_playing, 0);
        } else {
            PlayHelper.postEvent(ActionEvent.controlFavAction);
        }
    }

    /**
     * Ids of 1000000 and above are cloud channels at id − 1000000. For those, cloudDevice and
     * timeZone are taken from the channel's device, and a device search is used only when
     * PlayHelper.isPaasSupported rejects it. Lower ids always search. The serial passed on comes
     * from the cloud channel or from the window.
     */
    protected void fetchDeviceRecord(int windowId, int channelId, Date date, Date endDate, int recordType, boolean isCustomDate) {
        LogHelper.d("pbopt", "fetchDeviceRecord is enter winIndex:" + windowId + "--channelId:" + channelId, null);
        final boolean search;
        if (channelId >= 1000000) {
            ChannelEntity channelEntity = ((WindowDataStore)this.model).getChannelById(channelId - 1000000);
            String deviceSn = ((WindowDataStore)this.model).getChannelById(channelId - 1000000).getDeviceSN();
            this.cloudDevice = ((WindowDataStore)this.model).getCloudDeviceBySn(deviceSn);
            // A null area string keeps the previous timeZone.
            if (this.cloudDevice.getAreaIndexString() != null) {
                this.timeZone = TimeZone.getTimeZone(this.cloudDevice.getAreaIndexString());
            }

            int deviceType = this.cloudDevice.getDeviceType();
            if (deviceType != 5 && deviceType != 8) {
                this.cloudDevice.getDeviceType();
            }

            search = !PlayHelper.isPaasSupported(this.cloudDevice);
        } else {
            int deviceType = DeviceManager.instance().getDeviceType(channelId);
            search = true;
        }

        // A cloud channel that cannot be found stops the fetch, so no records are loaded for the window.
        String deviceSn;
        if (channelId >= 1000000) {
            ChannelEntity channelEntity = ((WindowDataStore)this.model).getChannelById(channelId - 1000000);
            if (channelEntity == null) {
                LogUtil.d("channelEntity is null stop queryrecord");
                return;
            }
            deviceSn = channelEntity.getDeviceSN();
        } else {
            WindowInfo windowInfo = this.getWindowInfo(windowId);
            deviceSn = windowInfo != null ? windowInfo.getDeviceSn() : null;
        }

        // timeZone here is the one set above, or an earlier one for local channels;
        // isRecordEnabled is false in this class.
        this.fetchRecordsAsync(windowId, date, endDate, channelId, recordType, search, isCustomDate, this.timeZone, this.isRecordEnabled(deviceSn, "" + channelId));
    }

    public void refreshPlayControls() {
    }

    @Override
    public void setRecordingEnabled(boolean enabled) {
        List<WindowInfo> windowInfoList = PlayHelper.toWindowInfoList(this.playManager.getAllWindowChannels());
        if ((!enabled || windowInfoList.size() != 0) && this.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push && this.getPlayDeviceType() != PlayHelper.PlayDeviceType.common_push && this.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox) {
            new DHBaseHandler(this.mView) {
                @Override
                protected void handleBusiness(Message msg) {

                }
            };
        }
    }

    /**
     * The smart frame control is shown or hidden by support, and its on/off state is pushed only
     * when supported.
     */
    public void updateSmartFrameUI(int winIndex) {
        boolean isSupported = this.isSupportSmartFrame(winIndex);
        LogUtil.d("SmartFrame", "updateSmartFrameUI: winIndex=" + winIndex + ", isSupportSmartFrame=" + isSupported);
        ((ChannelPlayView)this.mView.get()).setChannelVisible(isSupported);

        if (isSupported) {
            boolean isOn = this.getSmartFrameStatus(winIndex);
            LogUtil.d("SmartFrame", "updateSmartFrameUI: updating UI with status=" + isOn);
            ((ChannelPlayView)this.mView.get()).setChannelAudio(isOn);
        }

    }

    /**
     * invalidValue means the selected window, and channel -1 means the window's own channel id.
     * Records are asked for over the playback start and end dates with record type -1 and no
     * custom date.
     */
    public void getWindowChannelInfo(int windowId, int channelId) {
        if (windowId == PlayConstants.invalidValue) {
            windowId = this.playManager.getSelectedWindowIndex();
        }

        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getWindowChannelInfo(windowId));
        if (channelId == -1 && windowInfo != null) {
            channelId = Integer.parseInt(windowInfo.getChannelId());
        }
        LogUtil.d("getWindowChannelInfo  winindex:" + windowId);

        fetchDeviceRecord(windowId, channelId, this.getPBStartDate(), this.getPBEndDate(), -1, false);
    }

    public boolean isMemorySwitchOn() {
        return ((WindowDataStore)this.model).isMemorySwitchOn();
    }

    /**
     * Order: super first, then recording off and the memory switch on. selectWindow then refreshes
     * the device entity and smart frame UI, and only after that is the max state saved and the
     * playback handler set up.
     */
    @Override
    public void refreshPlayView() {
        super.refreshPlayView();
        this.setRecordingEnabled(false);
        this.setMemorySwitch(true);
        this.selectWindow(this.getSelectedIndex());
        this.updateMaxState();
        this.initPlaybackHandler();
    }

    public void onChannelDetailLoaded(int num, String deviceSn, int winId) {
    }

    /**
     * A window with no stored mode gets preview, which is stored too, so later reads agree.
     */
    public PlayHelper.PlayMode getSelectedPlayMode() {
        if (!this.playModes.containsKey(this.getSelectedIndex())) {
            this.playModes.put(this.getSelectedIndex(), PlayHelper.PlayMode.preview);
        }

        return this.playModes.get(this.getSelectedIndex());
    }

    @Override
    public TimeZone getTimeZone() {
        return this.timeZone;
    }

    /**
     * Key is serial + channel id + "cloud"/"device" + getCurrentDate in ddMMyyyy. Serial "ABC" and
     * channel id "5" give "ABC5device" followed by the day string, since isCloudMode is false
     * here. The key must match the one startTalkPlay stored under. Null when there is no window or
     * no snapshot.
     */
    public PlayWindowSnapshot getWindowSnapshot() {
        WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
        if (windowInfo != null) {
            String channelMode = this.isCloudMode() ? "cloud" : "device";
            String pattern = "ddMMyyyy";
            String string = TimeUtils.date2String(this.getCurrentDate(), pattern);
            String string1 = windowInfo.getDeviceSn() + windowInfo.getChannelId() + channelMode + string;
            return this.windowSnapshotMap.get(string1);
        } else {
            return null;
        }
    }

    @Override
    protected void releaseWindow(int windowId) {
        // Ends the talk only when it runs on this very window; -1 means no talk window.
        if (this.talkDispatcher.isTalking() && this.talkDispatcher.getWindowIndex() != -1 && windowId == this.talkDispatcher.getWindowIndex()) {
            this.talkDispatcher.stopTalk4(true);
        }

    }

    /**
     * time is in seconds. It is shifted into the device zone, and the result is the seconds since
     * the playback start date. Example: a device time 1 h 30 min after the start date gives 5400.
     * When the window has a "winCell" state, the same value and the raw time are also written into
     * it.
     */
    public float getProgressFromTime(long time) {
        int winIndex = this.playManager.getSelectedWindowIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getWindowChannelInfo(winIndex));
        PlaybackState state = (PlaybackState)this.playManager.getWindowFlag(winIndex, "winCell");
        Date localToDeviceDate = TimeUtils.localToDevice(new Date(time * 1000L), this.getTimeZone());
        float temp = (float)(localToDeviceDate.getTime() / 1000L - this.getPBStartDate().getTime() / 1000L);
        if (state == null) {
            return temp;
        } else {
            state.setProgress(temp);
            state.setPosition(time);
            return temp;
        }
    }

    @Override
    protected void reloadPlayback(int winIndex) {
    }

    /**
     * Same conversion as getProgressFromTime without touching any state; a null conversion gives
     * 0.
     */
    public float getTimeOffset(long position) {
        Date deviceDate = TimeUtils.localToDevice(new Date(position * 1000L), this.getTimeZone());
        return deviceDate == null ? 0.0F : (float)(deviceDate.getTime() / 1000L - this.getPBStartDate().getTime() / 1000L);
    }

    /**
     * Uses the same key as getRecordFileKey. Returns a new list copied from the cache, so callers
     * can't change the cached one. It returns null when there is no window, no entry, or an empty
     * cached list, so "never loaded" and "loaded but empty" look alike.
     */
    public List<RecordFileInfoV1> getRecordFileCache(int windowId) {
        WindowInfo windowInfo = this.getWindowInfo(windowId);
        List<RecordFileInfoV1> vector = null;
        if (windowInfo != null) {
            String channelMode = this.isCloudMode() ? "cloud" : "device";
            String pattern = "ddMMyyyy";
            String date = TimeUtils.date2String(this.getCurrentDate(), pattern);
            String deviceSn = windowInfo.getDeviceSn();
            String cacheKey = deviceSn + windowInfo.getChannelId() + channelMode + date;
            LogUtil.d("getRecordFileChache string:" + cacheKey);
            LogUtil.d("getRecordFileChache map:" + this.recordFileCache.toString());
            if (this.recordFileCache.containsKey(cacheKey)) {
                LogUtil.d("getRecordFileChache content:" + this.recordFileCache.get(cacheKey).toString());
                if (((List)this.recordFileCache.get(cacheKey)).size() == 0){
                    return vector;
                }
                List<RecordFileInfoV1> vector2 = new ArrayList<>();
                vector2.addAll((List)this.recordFileCache.get(cacheKey));
                return vector2;
            } else {
                LogUtil.d("getRecordFileChache string: deviceChannelIdRecordFileMap dont contain this key");
                return vector;
            }
        } else {
            LogUtil.d("getRecordFileChache string: windowinfo is null");
            return vector;
        }
    }

    /**
     * The key matching getRecordFileCache; "" when the window is empty.
     */
    public String getRecordFileKey(int windowId) {
        WindowInfo windowInfo = this.getWindowInfo(windowId);
        if (windowInfo != null) {
            String channelMode = this.isCloudMode() ? "cloud" : "device";
            String pattern = "ddMMyyyy";
            String date = TimeUtils.date2String(this.getCurrentDate(), pattern);
            String deviceSn = windowInfo.getDeviceSn();
            return deviceSn + windowInfo.getChannelId() + channelMode + date;
        } else {
            return "";
        }
    }

    /**
     * The device entity is updated before the smart frame UI, because isSupportSmartFrame reads
     * cloudDevice.
     */
    @Override
    public void selectWindow(int index) {
        super.selectWindow(index);

        this.mView.get().resetChannel();
        this.updateDeviceEntity(index);
        this.updateSmartFrameUI(index);
    }

    @Override
    public PlayHelper.PlayMode getPlayMode(int winIndex) {
        if (!this.playModes.containsKey(winIndex)) {
            this.playModes.put(winIndex, PlayHelper.PlayMode.preview);
        }

        return this.playModes.get(winIndex);
    }

    /**
     * Only windows that PlayFeatureSupport.isDualEyeOrVqs accepts are queried. On success the
     * device's own data is shown, with a null mode turned into "", unless the window is no longer
     * selected. On failure a fallback built from the channel's stored resolutions JSON is shown,
     * with mode "low" and one mode per entry. That fallback skips the selection check.
     */
    public void loadResolution(int windowIndex) {
        final WindowInfo windowInfo = this.getWindowInfo(windowIndex);
        if (PlayFeatureSupport.isDualEyeOrVqs(windowInfo)) {
            DHBaseHandler handler = new DHBaseHandler(this.mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    ((ChannelPlayView)PreviewPresenter.this.mView.get()).hideProgressDialog();
                    GetResolutionResp.DataBean data;
                    if (msg.what == 1) {
                        data = (GetResolutionResp.DataBean)msg.obj;
                        if (data.mode == null) {
                            data.mode = "";
                        }

                        if (windowIndex != PreviewPresenter.this.getSelectedIndex()) {
                            return;
                        }

                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).onResolutionInfo(data);
                    } else {
                        data = new GetResolutionResp.DataBean();
                        // Without a channel entity the fallback bean keeps its default mode and
                        // modes.
                        if (windowInfo.getChannel() != null && windowInfo.getChannel().getChannelEntity() != null) {
                            String resolutions = windowInfo.getChannel().getChannelEntity().getResolutions();
                            List realdata = null;
                            if (!TextUtils.isEmpty(resolutions)) {
                                Type type = (new TypeToken<List<Resolution>>() {
                                }).getType();
                                realdata = (List)(new Gson()).fromJson(resolutions, type);
                            }

                            data.mode = "low";
                            data.modes = new ArrayList();
                            if (realdata != null) {
                                for (Resolution res : (List<Resolution>) realdata) {
                                    data.modes.add(res.getMode());
                                }
                            }
                        }

                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).onResolutionInfo(data);
                    }

                }
            };
            ((WindowDataStore)this.model).login(windowInfo.getDeviceSn(),windowInfo.getChannelIndex() + "", handler) ;
        }
    }

    /**
     * Without a window it returns a fresh device date that isn't stored. Otherwise the first read
     * stores one per serial + channel id, and that stored date is kept until setSelectedDate
     * replaces it. Both paths can reset timeZone through convertDeviceDate.
     */
    public Date getCurrentDate() {
        WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
        if (windowInfo == null) {
            return this.convertDeviceDate();
        } else {
            if (!this.selectedDateMap.containsKey(windowInfo.getDeviceSn() + windowInfo.getChannelId())) {
                this.selectedDateMap.put(windowInfo.getDeviceSn() + windowInfo.getChannelId(), this.convertDeviceDate());
            }

            return this.selectedDateMap.get(windowInfo.getDeviceSn() + windowInfo.getChannelId());
        }
    }

    public boolean isSmartFrameOn() {
        return this.getSmartFrameStatus(this.getSelectedIndex());
    }

    public boolean getSmartFrameStatus(int winIndex) {
        Camera camera = this.getCamera(winIndex);
        boolean result = camera != null ? camera.isSmartFrameOpen() : false;
        LogUtil.d("SmartFrame", "getSmartFrameStatus: winIndex=" + winIndex + ", status=" + result);
        return result;
    }

    /**
     * Builds the selected window's "winCell" state from its cached records. Progress is the
     * seconds from the playback start date to the first record, and speed is timelineSpanSec over
     * the records' whole span. Example: records from 08:00 to 10:00 span 7200 s, so speed is
     * timelineSpanSec / 7200. A zero span counts as 1 s to avoid dividing by zero. No records
     * leaves any earlier state in place.
     */
    public void prepareSeekState() {
        List<RecordFileInfoV1> records = this.getRecordFileCache(this.getSelectedIndex());
        if (records != null && records.size() != 0) {
            NET_TIME start = records.get(0).starttime;
            NET_TIME end = records.get(records.size() - 1).endtime;
            long startTime = TimeUtils.NetTimeToData(start).getTime();
            long endTime = TimeUtils.NetTimeToData(end).getTime();
            PlaybackState state = new PlaybackState();
            state.setDate(this.getPBStartDate());
            state.setFirstRecordDate(TimeUtils.NetTimeToData(start));
            state.setProgress((float)(startTime - state.getDate().getTime()) / 1000.0F);
            long totalTime = (endTime - startTime) / 1000L;
            if (totalTime == 0L) {
                totalTime = 1L;
            }

            state.setSpeed((float)DateSeekBar.timelineSpanSec / (float)totalTime);
            state.setRecords(records);
            this.playManager.addWindowFlag(this.getSelectedIndex(), "winCell", state);
        }
    }

    /**
     * Every window's channel id is parsed as an int, so a non-numeric id throws.
     */
    public boolean containsWindowChannel(int channel) {
        List<Integer> windows = new ArrayList<>();
        List<WindowInfo> windowList = PlayHelper.toWindowInfoList(this.playManager.getAllWindowChannels());
        if (windowList != null && windowList.size() > 0) {
            for (WindowInfo windowInfo : windowList) {
                windows.add(Integer.parseInt(windowInfo.getChannelId()));
            }
        }

        return windows.contains(channel);
    }

    /**
     * The loading indicator is set after super starts the channel; playWindow2 and
     * playSelectedChannels do the same.
     */
    @Override
    public void playChannel(int windowId, int channelId) {
        super.playChannel(windowId, channelId);
        ((ChannelPlayView)this.mView.get()).setChannelLoading(true);
    }

    @Override
    public void playWindow2(int winIndex) {
        super.playWindow2(winIndex);
        ((ChannelPlayView)this.mView.get()).setChannelLoading(true);
    }

    /**
     * Fixes the snapshot and record cache keys to "device" in this class.
     */
    public boolean isCloudMode() {
        return false;
    }

    public boolean isRecordEnabled(String deviceSn, String channelId) {
        return false;
    }

    @Override
    public void playSelectedChannels(List<Integer> channelIds) {
        LogUtil.d("playplay   14");
        super.playSelectedChannels(channelIds);
        ((ChannelPlayView)this.mView.get()).setChannelLoading(true);
    }

    /**
     * False without a cloud device; otherwise checks its ability list for "SIMCA".
     */
    public Boolean isSimcaDevice() {
        if (this.cloudDevice == null) {
            return false;
        } else {
            return this.cloudDevice.getAbilityArray().contains("SIMCA");
        }
    }

    /**
     * Checks the selected window's channel and its sub channel against every group's channel map.
     * A sub channel id that doesn't parse is printed and skipped, but a bad main channel id
     * throws.
     */
    public boolean isGroupChannelSelected() {
        List<Group> groupList = this.getGroupList();
        int selectedIndex = this.playManager.getSelectedWindowIndex();
        List<Integer> selectedChannelIds = new ArrayList<>();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getWindowChannelInfo(selectedIndex));
        if (windowInfo == null) {
            return false;
        }
        selectedChannelIds.add(Integer.parseInt(windowInfo.getChannelId()));
        if (windowInfo.getSubChannel() != null && !TextUtils.isEmpty(windowInfo.getSubChannelId())) {
            try {
                selectedChannelIds.add(Integer.parseInt(windowInfo.getSubChannelId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (Group group : groupList) {
            for (Integer channelId : selectedChannelIds) {
                if (group.getChannelMap().containsKey(channelId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the window's channel or the presenter's current cloudDevice has "Intelli" or
     * "RemoteIntelli"; false for an empty window.
     */
    public boolean isSupportSmartFrame(int winIndex) {
        WindowInfo windowInfo = this.getWindowInfo(winIndex);
        if (windowInfo != null && windowInfo.getChannel() != null) {
            ChannelEntity currentChannel = windowInfo.getChannel().getChannelEntity();
            boolean isChannelSupported = currentChannel != null && (currentChannel.hasAbility("Intelli") || currentChannel.hasAbility("RemoteIntelli"));
            boolean isDeviceSupported = this.cloudDevice != null && (this.cloudDevice.hasAbility("Intelli") || this.cloudDevice.hasAbility("RemoteIntelli"));
            return isChannelSupported || isDeviceSupported;
        } else {
            return false;
        }
    }

    @Override
    public  DeviceEntity getCloudDevice2() {
        return this.cloudDevice;
    }

    /**
     * Whether the presenter's cloud device was shared to this account.
     */
    public boolean isSharedDevice() {
        return this.cloudDevice != null && this.cloudDevice.getIsShared() == 1;
    }

    /**
     * Whether the presenter's cloud device has more than one channel.
     */
    public boolean isMultiChannelDevice() {
        return this.cloudDevice != null && this.cloudDevice.getChannelCount() > 1;
    }

    /**
     * A siren or light push for the selected window's device: siren on reads the countdown again,
     * siren off ends it, and a white or search light turning on or off sets the light switch.
     */
    public void onSirenLightMessage(String msgType, String deviceSn) {
        WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
        // The serial is compared ignoring case, and the window's serial must not be null.
        if (windowInfo == null || !windowInfo.getDeviceSn().equalsIgnoreCase(deviceSn)) {
            return;
        }
        if ("sirenOn".equals(msgType)) {
            this.updateRecordCountdown();
        } else if ("sirenOff".equals(msgType)) {
            ((ChannelPlayView)this.mView.get()).onChannelError();
        } else if ("whiteLightOn".equals(msgType) || "searchLightOn".equals(msgType)) {
            ((ChannelPlayView)this.mView.get()).setChannelPtz(true, false);
        } else if ("whiteLightOff".equals(msgType) || "searchLightOff".equals(msgType)) {
            ((ChannelPlayView)this.mView.get()).setChannelPtz(false, false);
        }
    }

    /**
     * Passes the memory switch as saveToCache; setWindowFullScreen is empty in this class.
     */
    public void refreshFullScreen() {
        this.setWindowFullScreen(true, this.isMemorySwitchOn());
    }

    /**
     * Order matters: playModeFlag must be set before dispatchPreviewType and checkDeviceUpgrade
     * read it. Push handling runs before the preview type, and both may post channel plays.
     */
    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if (data != null) {
            this.playModeFlag = data.getInt("playMode", 0) == 1;
            //推送事件
            this.dispatchPushEvent(data);
            this.dispatchPreviewType(data);
            this.checkDeviceUpgrade();
        }

    }

    /**
     * Clears the selected window only when it is the one that was selected last.
     */
    public void onWindowReset() {
        if (this.lastSelectedIndex == this.getSelectedIndex()) {
            this.playManager.clearWindow(this.getSelectedIndex());
        }
    }

    /**
     * Taps within 200 ms of the last are ignored, and nothing happens unless the window plays. In
     * frame play, frame mode is cleared and a stopped player is started again. Otherwise a playing
     * or requesting player is paused (stopping any recording first), a paused one resumes, and a
     * stopped one is started.
     */
    public void onPlaybackPlayClick() {
        LogUtil.d("playbackPlayAction 1");
        if (!UIUtils.isFastDoubleClick(200L)) {
            int winIndex = this.playManager.getSelectedWindowIndex();
            if (this.isWindowPlaying(winIndex)) {
                boolean isFramePlay = false;
                if (this.playManager.getWindowFlag(winIndex, "framePlay") != null) {
                    LogUtil.d("playbackPlayAction 2");
                    // A missing flag counts as false.
                    isFramePlay = (Boolean)this.playManager.getWindowFlag(winIndex, "framePlay");
                }

                int status = this.playManager.getPlayerStatus(winIndex);
                PlayHelper.PlayState stopState = PlayHelper.PlayState.STATUS_STOPED;
                stopState.ordinal();
                if (isFramePlay) {
                    LogUtil.d("playbackPlayAction 3");
                    this.clearFramePlay(winIndex);
                    PlayHelper.PlayState.STATUS_PLAYING.ordinal();
                    if (status == stopState.ordinal()) {
                        this.playWindow2(winIndex);
                    }

                } else {
                    LogUtil.d("playbackPlayAction 4");
                    if (status != PlayHelper.PlayState.STATUS_PLAYING.ordinal() && status != PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
                        if (status == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                            this.playManager.resumePlay(winIndex);
                            PlayHelper.PlayState.STATUS_PLAYING.ordinal();
                            LogUtil.d("playbackPlayAction 6");
                        } else if (status == stopState.ordinal()) {
                            this.playWindow2(winIndex);
                            PlayHelper.PlayState.STATUS_PLAYING.ordinal();
                            LogUtil.d("playbackPlayAction 7");
                        }

                    } else {
                        PlayHelper.PlayState.STATUS_PAUSE.ordinal();
                        // Recording is stopped before the pause so the file ends cleanly with the
                        // stream.
                        if (this.playManager.isRecording(winIndex)) {
                            this.stopRecord(winIndex);
                        }

                        this.playManager.pause(winIndex);
                        ((ChannelPlayView)this.mView.get()).onPlayResumed();
                        ((ChannelPlayView)this.mView.get()).onPlayStopped();
                        LogUtil.d("playbackPlayAction 5");
                    }
                }
            }
        }
    }

    /**
     * Queries only when the window's device or channel has "AlarmOutput". Controls go busy and the
     * old result is cleared first. Success shows the bean from the bundle's "data", and failure
     * restores the controls and shows the error tip for msg.arg1.
     */
    public void refreshAlarmOutState() {
        WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
        if (windowInfo == null) {
            return;
        }

        boolean deviceAlarm = windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null && windowInfo.getDevice().getCloudDevice().hasAbility("AlarmOutput");
        boolean channelAlarm = windowInfo.getChannel() != null && windowInfo.getChannel().getChannelEntity() != null && windowInfo.getChannel().getChannelEntity().hasAbility("AlarmOutput");
        if (deviceAlarm || channelAlarm) {
            ((ChannelPlayView)this.mView.get()).setChannelControls(false, true);
            ((ChannelPlayView)this.mView.get()).setAlarmOutStateResult(null);
            DHBaseHandler handler = new DHBaseHandler(this.mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    if (msg.what == 1) {
                        Bundle data = msg.getData();
                        GetCombinedAlarmOutStateResp.DataBean dataBean = (GetCombinedAlarmOutStateResp.DataBean)data.getSerializable("data");
                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).setAlarmOutStateResult(dataBean);
                    } else {
                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).setChannelControls(false, false);
                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip(((ChannelPlayView)PreviewPresenter.this.mView.get()).getContextInfo(), msg.arg1, ""));
                    }

                }
            };
            ((WindowDataStore)this.model).getAlarmOutState(windowInfo, handler);
        }

    }

    /**
     * Skipped for oversea variants. The model's end time is in ms and -1 means none. Example: an
     * end 30 500 ms from now gives a 30 s countdown. Zero or less calls onChannelError instead.
     */
    public void updateRecordCountdown() {
        if (!ProviderManager.getVariantDiffProvider().isOversea()) {
            WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
            if (windowInfo != null) {
                int restTime = -1;
                long endTime = ((WindowDataStore)this.model).getPlayHandle(windowInfo);
                if (endTime != -1L) {
                    long currentTime = System.currentTimeMillis();
                    if (endTime > currentTime) {
                        restTime = (int)((endTime - currentTime) / 1000L);
                    }
                }

                if (restTime > 0) {
                    ((ChannelPlayView)this.mView.get()).onChannelIndex(restTime);
                } else {
                    ((ChannelPlayView)this.mView.get()).onChannelError();
                }

            }
        }
    }

    @Override
    public List<Group> getGroupList() {
        // Type 0 groups; addToGroup reads the same type, so list positions match.
        return ((WindowDataStore)this.model).getGroupList(0);
    }

    public void initPlaybackHandler() {
    }

    /**
     * Sets smart frame for the selected window. The play dispatcher applies the assist frame even
     * when the window has no camera.
     */
    @Override
    public void setTalkPlayEnabled(boolean isOpen) {
        int currentWindow = this.getSelectedIndex();
        LogUtil.d("SmartFrame", "setSmartFrameStatus: winIndex=" + currentWindow + ", isOpen=" + isOpen);
        Camera camera = this.getCamera(currentWindow);
        if (camera != null) {
            camera.setSmartFrameOpen(isOpen);
        }

        this.playDispatcher.enableAssistFrame(isOpen, currentWindow);
        // The view may be gone by now; the camera and dispatcher are still updated.
        if (this.mView != null && this.mView.get() != null) {
            ((ChannelPlayView)this.mView.get()).setChannelAudio(isOpen);
        }

    }

    /**
     * Skipped for oversea variants. "ChnWhiteLight" and "WhiteLight" both map to "whiteLight", and
     * a channel with neither is ignored. On success the switch shows the returned "status" (on
     * when it equals "on", case ignored); on failure it shows off with an error toast.
     */
    public void toggleWhiteLight() {
        if (!ProviderManager.getVariantDiffProvider().isOversea()) {
            WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
            if (windowInfo != null) {
                String abdility = "";
                if (windowInfo.getChannel() != null && windowInfo.getChannel().getChannelEntity() != null) {
                    if (windowInfo.getChannel().getChannelEntity().hasAbility("ChnWhiteLight")) {
                        abdility = "whiteLight";
                    } else if (windowInfo.getChannel().getChannelEntity().hasAbility("WhiteLight")) {
                        abdility = "whiteLight";
                    }
                }

                if (!TextUtils.isEmpty(abdility)) {
                    ((ChannelPlayView)this.mView.get()).setChannelPtz(false, true);
                    DHBaseHandler handler = new DHBaseHandler(this.mView) {
                        @Override
                        protected void handleBusiness(Message msg) {
                            if (msg.what == 1) {
                                Bundle bundle = msg.getData();
                                String status = bundle.getString("status");
                                boolean on = "on".equalsIgnoreCase(status);
                                ((ChannelPlayView)PreviewPresenter.this.mView.get()).setChannelPtz(on, false);
                            } else {
                                ((ChannelPlayView)PreviewPresenter.this.mView.get()).setChannelPtz(false, false);
                                ((ChannelPlayView)PreviewPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip(((ChannelPlayView)PreviewPresenter.this.mView.get()).getContextInfo(), msg.arg1, ""));
                            }

                        }
                    };
                    ((WindowDataStore)this.model).setPlayPath(windowInfo, abdility, handler);
                }
            }

        }
    }

    public void saveIsMax(boolean isMax, int idOrNum) {
        LogUtil.d("PreviewMax", "saveIsMax isMax:" + isMax + "--channel:" + idOrNum);
        ((WindowDataStore)this.model).savePreviewMaxWindow(isMax,idOrNum);
    }

    /**
     * Saves only while the selected window is maximised. Cloud devices (device id 1000000 and
     * above) store the window's channel id, while local ones store their channel's id and save
     * nothing without a channel. A maximised window without info stores -1000. The saved flag is
     * true in every case.
     */
    public void updateMaxState() {
        WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
        int idOrNum;
        if (windowInfo != null && this.isWindowMax(this.getSelectedIndex())) {
            if (Integer.parseInt(windowInfo.getDeviceId()) >= 1000000) {
                idOrNum = Integer.parseInt(windowInfo.getChannelId());
            } else {
                Channel channelEntity = PlayHelper.getChannel(windowInfo);
                if (channelEntity == null) {
                    return;
                }

                idOrNum = channelEntity.getId();
            }
        } else {
            if (!this.isWindowMax(this.getSelectedIndex())) {
                return;
            }

            idOrNum = -1000;
        }

        this.saveIsMax(true, idOrNum);
    }

    @Override
    public void setWindowFullScreen(boolean fullScreen, boolean saveToCache) {
    }

    public void setMemorySwitch(boolean isOn) {
        ((WindowDataStore)this.model).saveMemorySwitch(isOn);
    }

    /**
     * Saves the split size (1, 4, 9 or 16) only; it doesn't call the base split change, and with
     * no window channels nothing is saved.
     */
    public void setSpliteMode(PlayHelper.SpliteMode splitMode) {
        if (this.playManager.getAllWindowChannels().size() <= 0) {
            return;
        }

        int size = 1;
        switch(splitMode){
            case four:
                size = 4;
                ((WindowDataStore)this.model). savePreSplit(size);
                break;
            case nine:
                size = 9;
                ((WindowDataStore)this.model). savePreSplit(size);
                break;
            case sixteen:
                size = 16;
                ((WindowDataStore)this.model).savePreSplit(size);
                break;
            case one:
                size = 1;
                ((WindowDataStore)this.model).savePreSplit(size);
                break;
            default:
                break;
        }
    }

    /**
     * Controls go busy first. Success leaves them at isOn, and failure restores !isOn with the
     * error tip.
     */
    public void startStream(String streamType, boolean subscribe, boolean isOn) {
        final WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
        if (windowInfo != null) {
            ((ChannelPlayView)this.mView.get()).setChannelControls(false, true);
            DHBaseHandler handler = new DHBaseHandler(this.mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    if (msg.what == 1) {
                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).setChannelControls(isOn, false);
                    } else {
                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).setChannelControls(!isOn, false);
                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip(((ChannelPlayView)PreviewPresenter.this.mView.get()).getContextInfo(), msg.arg1, ""));
                    }

                }
            };
            ((WindowDataStore)this.model).playStream(windowInfo, streamType, subscribe, isOn, handler);
        }

    }

    @Override
    public void startTalkPlay(int winIndex, String key, PlayWindowSnapshot snapshot, PlaybackState state) {
        // The key should be built as getRecordFileKey builds it, or getWindowSnapshot won't find
        // the snapshot.
        this.windowSnapshotMap.put(key, snapshot);
        this.playbackStates.put(key, state);
    }


    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void setPlayModeFlag(boolean flag) {
        this.playModeFlag = flag;
    }

    public void onWindowStopped(int winIndex) {
    }

    /**
     * The mode is also recorded for the selected window, so getSelectedPlayMode returns it.
     */
    public void setSelectedPlayMode(PlayHelper.PlayMode mode) {

        super.setPlayMode(mode);
        this.playModes.put(this.getSelectedIndex(), mode);
    }

    public void updateChannelPosition() {
        int currentWin = this.playManager.getSelectedWindowIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getWindowChannelInfo(currentWin));
        // The selected window must exist and have a numeric channel id.
        int position = Integer.parseInt(windowInfo.getChannelId());
        ((ChannelPlayView)this.mView.get()).onChannelPosition(position);
    }
    /**
     * value must be non-null, since it is logged through toString. It is stored as given, while
     * readers get copies.
     */
    public void  setRecordFileCache(String key, List<RecordFileInfoV1> value) {
        LogUtil.d("setRecordFileCache    key:" + key);
        LogUtil.d("setRecordFileCache     map:" + value.toString());
        this.recordFileCache.put(key, value);
    }


    public void setRecordingVisible(boolean isAlarm) {
        this.mView.get().setChannelRecording(isAlarm);
    }

    /**
     * Does nothing without a window. The progress dialog opens before the request and closes on
     * any reply; only success notifies the view with deviceSN.
     */
    public void addDeviceToWindow(int winIndex, final String deviceSN) {
        WindowInfo windowInfo = this.getWindowInfo(winIndex);
        if (windowInfo == null) {
        } else {
            DHBaseHandler handler = new DHBaseHandler(this.mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    ((ChannelPlayView)PreviewPresenter.this.mView.get()).hideProgressDialog();
                    if (msg.what == 1) {
                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).onChannelMessage(deviceSN, true);
                    }

                }
            };
            this.mView.get().showProgressDialog();
            ((WindowDataStore)this.model).addDevice(windowInfo.getDeviceSn(), windowInfo.getChannelIndex() + "", deviceSN, handler);
        }
    }

    public void onSplitChanged(int currentSplitMode) {
    }


    /**
     * A null date stores the playback start date. The serial + channel id key is the one
     * getCurrentDate reads.
     */
    public void setSelectedDate(Date date) {
        WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
        if (windowInfo != null) {
            LogUtil.d("deviceChannelIdRecordFileMap   setSelectdate  getDeviceSn:" + windowInfo.getDeviceSn() + "   getChannelId:" + windowInfo.getChannelId());
            date = date == null ? this.getPBStartDate() : date;
            this.selectedDateMap.put(windowInfo.getDeviceSn() + windowInfo.getChannelId(), date);
        }

    }

    public void releaseRecordDispatcher() {
        RecordDispatcher recordDispatcher = this.recordDispatcher;
        if (recordDispatcher == null) {
            return;
        }
        recordDispatcher.release2();
    }

    /**
     * Skipped for oversea variants or when the selected window isn't playing. A switch-call open
     * never reaches the device: it is refused with a toast while a talk runs on this window, and
     * otherwise onChannelCleared is called. A real open needs a positive "sirenTime" reply, which
     * is stored through setStreamType and started as the countdown. A close stores -1 and ends the
     * countdown.
     */
    public void toggleSiren(boolean isOn, boolean isSwitchCall) {
        if (!ProviderManager.getVariantDiffProvider().isOversea()) {
            if (!this.playManager.isPlaying(this.getSelectedIndex())) {
                return;
            }

            if (isOn && isSwitchCall) {
                if (this.talkDispatcher.isTalking() && this.talkDispatcher.getWindowIndex() != -1 && this.talkDispatcher.getWindowIndex() == this.getSelectedIndex()) {
                    ((ChannelPlayView)this.mView.get()).showTopToastInfo(StringRes2.siren_open_failed, 0);
                } else {
                    ((ChannelPlayView)this.mView.get()).onChannelCleared();
                }
            } else {
                WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
                if (windowInfo != null) {
                    ((ChannelPlayView)this.mView.get()).setChannelEnabled(true);
                    if (isOn) {
                        DHBaseHandler handler = new DHBaseHandler(this.mView) {
                            @Override
                            protected void handleBusiness(Message msg) {
                                ((ChannelPlayView)PreviewPresenter.this.mView.get()).setChannelEnabled(false);
                                if (msg.what == 1) {
                                    Bundle bundle = msg.getData();
                                    int sirenTime = -1;

                                    try {
                                        // A missing or non-numeric time stays -1 and is reported
                                        // as a failed open.
                                        sirenTime = Integer.parseInt(bundle.getString("sirenTime", "-1"));
                                    } catch (Exception e) {
                                    }

                                    if (sirenTime <= 0) {
                                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).showToastInfo(StringRes2.siren_open_failed);
                                    } else {
                                        ((WindowDataStore)PreviewPresenter.this.model).setStreamType(windowInfo, sirenTime);
                                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).onChannelIndex(sirenTime);
                                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).showTopToastInfo(StringRes2.siren_opened, 20000);
                                    }
                                } else {
                                    ((ChannelPlayView)PreviewPresenter.this.mView.get()).showTopToastInfo(UniBusinessErrorTip.getErrorTip(((ChannelPlayView)PreviewPresenter.this.mView.get()).getContextInfo(), msg.arg1, ""), 0);
                                }

                            }
                        };
                        ((WindowDataStore)this.model).startPlayback(windowInfo, handler);
                    } else {
                        DHBaseHandler handler = new DHBaseHandler(this.mView) {
                            @Override
                            protected void handleBusiness(Message msg) {
                                ((ChannelPlayView)PreviewPresenter.this.mView.get()).setChannelEnabled(false);
                                if (msg.what == 1) {
                                    ((WindowDataStore)PreviewPresenter.this.model).setStreamType(windowInfo, -1);
                                    ((ChannelPlayView)PreviewPresenter.this.mView.get()).onChannelError();
                                    ((ChannelPlayView)PreviewPresenter.this.mView.get()).showTopToastInfo(StringRes2.siren_closed, 20000);
                                } else {
                                    ((ChannelPlayView)PreviewPresenter.this.mView.get()).setChannelEnabled(false);
                                    ((ChannelPlayView)PreviewPresenter.this.mView.get()).showTopToastInfo(UniBusinessErrorTip.getErrorTip(((ChannelPlayView)PreviewPresenter.this.mView.get()).getContextInfo(), msg.arg1, ""), 0);
                                }

                            }
                        };
                        ((WindowDataStore)this.model).stopSiren(windowInfo, handler);
                    }

                }

            }
        }
    }

    /**
     * Skipped for oversea variants or when the selected window isn't playing, and needs a white
     * light ability on the channel. The switch goes busy, then success shows isOn and failure
     * restores !isOn. Error 21017 gets its own toast, and other errors show the generic tip.
     */
    public void setWhiteLightEnabled(final boolean isOn) {
        if (!ProviderManager.getVariantDiffProvider().isOversea()) {
            if (!this.playManager.isPlaying(this.getSelectedIndex())) {
                return;
            }

            WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
            if (windowInfo != null) {
                String ability = "";
                if (windowInfo.getChannel() != null && windowInfo.getChannel().getChannelEntity() != null) {
                    if (windowInfo.getChannel().getChannelEntity().hasAbility("ChnWhiteLight")) {
                        ability = "whiteLight";
                    } else if (windowInfo.getChannel().getChannelEntity().hasAbility("WhiteLight")) {
                        ability = "whiteLight";
                    }
                }

                if (!TextUtils.isEmpty(ability)) {
                    ((ChannelPlayView)this.mView.get()).setChannelPtz(false, true);
                    DHBaseHandler handler = new DHBaseHandler(this.mView) {
                        @Override
                        protected void handleBusiness(Message msg) {
                            if (msg.what == 1) {
                                ((ChannelPlayView)PreviewPresenter.this.mView.get()).setChannelPtz(isOn, false);
                                ((ChannelPlayView)PreviewPresenter.this.mView.get()).showTopToastInfo(isOn ? StringRes2.white_light_opened : StringRes2.white_light_closed, 20000);
                            } else {
                                ((ChannelPlayView)PreviewPresenter.this.mView.get()).setChannelPtz(!isOn, false);
                                if (msg.arg1 == 21017 && !ProviderManager.getVariantDiffProvider().isOversea()) {
                                    ((ChannelPlayView)PreviewPresenter.this.mView.get()).showTopToastInfo(StringRes2.white_light_operate_failed, 0);
                                } else {
                                    ((ChannelPlayView)PreviewPresenter.this.mView.get()).showTopToastInfo(UniBusinessErrorTip.getErrorTip(((ChannelPlayView)PreviewPresenter.this.mView.get()).getContextInfo(), msg.arg1, ""), 0);
                                }
                            }

                        }
                    };
                    ((WindowDataStore)this.model).playRemoteFile(windowInfo, ability, isOn, handler);
                }
            }

        }
    }

    /**
     * Only for a playing selected window. The loading dialog stays up until the reply, which may
     * arrive after the view is gone, so it is checked first.
     */
    public void stopPlaybackWindow() {
        int winIndex = this.playManager.getSelectedWindowIndex();
        if (this.isWindowPlaying(winIndex)) {
            WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getWindowChannelInfo(winIndex));
            ((ChannelPlayView)this.mView.get()).showProgressDialog(StringRes2.loading, false);
            DHBaseHandler handler = new DHBaseHandler(this.mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    if (PreviewPresenter.this.mView != null && PreviewPresenter.this.mView.get() != null) {
                        ((ChannelPlayView)PreviewPresenter.this.mView.get()).hideProgressDialog();
                        if (msg.what == 1) {
                            ((ChannelPlayView)PreviewPresenter.this.mView.get()).showToastInfo(StringRes2.operation_success);
                        } else {
                            ((ChannelPlayView)PreviewPresenter.this.mView.get()).showToastInfo(StringRes2.operation_failed);
                        }

                    }
                }
            };
            ((WindowDataStore)this.model).stopPlayback(windowInfo, handler);
        }
    }

    /**
     * Only user operations are handled. A switching request waits 500 ms and others run at once.
     * Removing the pending task first means a burst of requests leaves only the last one.
     */
    @Override
    protected void startPlayback(int windowIndex, Date date, PBRecordType recordType, boolean isUserOperation, boolean isSwitching) {
        if (isUserOperation) {
            long delayTime = isSwitching ? 500L : 0L;
            this.seekTask.setWindowIndex(windowIndex);
            this.seekTask.setDate(date);
            this.seekTask.setType(recordType);
            this.handler.removeCallbacks(this.seekTask);
            this.handler.postDelayed(this.seekTask, delayTime);
        }
    }

    /**
     * Recording stops and the window's snapshot camera and params are restored. Then the window
     * switches to playback, the state is rebuilt from cached records, and the window is stopped
     * before seeking. RTSP, HTTP and cloud playback cameras take an offset from the first record's
     * start, set the camera's begin time and show loading on the window and cell. Other cameras
     * take it from the state's date. An offset of -1 means no seek.
     */
    public void startSeekAction(long seconds) {
        int winIndex = this.playManager.getSelectedWindowIndex();
        this.stopRecord(winIndex);
        PlayWindowSnapshot snapshot = this.getWindowSnapshot();
        if (snapshot != null) {
            this.playManager.addCameraToWindow(winIndex, snapshot.getCameras().get(0));
            this.playManager.addExtendAttributes(snapshot.getWindowParams());
        }

        this.setSelectedPlayMode(PlayHelper.PlayMode.playback);
        this.prepareSeekState();
        if (this.getSelectedPlayMode() == PlayHelper.PlayMode.playback) {
            this.stopWindow(winIndex);
        }

        LogUtil.d("PreviewPresenter", "startSeekAction curSeconds:" + seconds);
        long function;
        if (!this.isWindowPlaying(winIndex)) {
            LogUtil.d("PreviewPresenter", "startSeekAction 1");
        } else {
            PlaybackState state = (PlaybackState)this.playManager.getWindowFlag(winIndex, "winCell");
            if (state != null) {
                // The seek count restarts for each user seek.
                this.seekCount = 0;
                WindowInfo currentSplit = PlayHelper.toWindowInfo(this.playManager.getWindowChannelInfo(winIndex));
                if (currentSplit.getChannelInfo().cameraParam instanceof RTSPPBCamera || currentSplit.getChannelInfo().cameraParam instanceof HttpPBCamera || currentSplit.getChannelInfo().cameraParam instanceof CloudPBCamera) {
                    LogUtil.d("PreviewPresenter", "startSeekAction 3");
                    LogUtil.d("PreviewPresenter", "startSeekAction 5");

                    function = this.getSeekTime(seconds, state, false);
                    if (function == -1L) {
                        return;
                    }

                    this.setCameraBeginTime(currentSplit, winIndex, seconds);
                    // "status_seek" marks the window as seeking so the loading view can be matched
                    // to this request.
                    this.playManager.addWindowFlag(winIndex, "status_seek", true);
                    BaseCustomView view = this.getWindowView(winIndex);
                    if (view != null) {
                        view.showLoading();
                    }

                    BaseCustomView cellView = this.getCellView(winIndex, 1);
                    if (cellView != null) {
                        cellView.showLoading();
                    }

                    this.seekPlayback(seconds, function);
                } else {
                    LogUtil.d("PreviewPresenter", "startSeekAction 4");
                    function = this.getSeekTime(seconds, state, true);
                    if (function != -1L) {
                        this.playManager.addWindowFlag(winIndex, "status_seek", true);
                        BaseCustomView cellW = this.getWindowView(winIndex);
                        if (cellW != null) {
                            cellW.showLoading();
                        }

                        this.seekPlayback(seconds, function);
                        return;
                    }
                    LogUtil.d("PreviewPresenter", "startSeekAction 7");
                }
            } else {
                LogUtil.d("PreviewPresenter", "startSeekAction 2");
            }
        }
    }

    /**
     * A running talk on this window is ended first. The player is stopped only when the window has
     * a view.
     */
    @Override
    protected void stopWindowPlay(int windowId) {
        if (this.talkDispatcher.isTalking() && this.talkDispatcher.getWindowIndex() != -1 && windowId == this.talkDispatcher.getWindowIndex()) {
            this.talkDispatcher.stopTalk4(true);
        }

        BaseCustomView windowView = this.getWindowView(windowId);
        if (windowView != null) {
            windowView.resetToolbarText();
            this.playManager.stopWindow(windowId);
        }

    }

    /**
     * A channel talk went up on the window. While it talks the siren can't be opened there
     * (toggleSiren), so when it is the selected window its siren countdown is read again.
     */
    public void onTalkStarted(int windowIndex) {
        if (windowIndex == this.getSelectedIndex()) {
            this.updateRecordCountdown();
        }
    }

    /**
     * The selected window's PTZ state read again once its stream plays, while the page is in PTZ
     * mode: the one-click lock and the dormant location, as when the PTZ controls open.
     */
    public void refreshPtzState() {
        if (this.getWindowMode() == PlayHelper.WindowMode.ptz) {
            this.requestPtzLock();
            this.queryDormantLocation();
        }
    }

    /**
     * The PTZ reset of the selected window's device: its PTZ channel, or every channel of the device
     * with allChannels. showProgress keeps the loading dialog up while the reset runs (up to
     * 60 s). The result is told by a toast.
     */
    public void startPtzReset(final boolean showProgress, boolean allChannels) {
        WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
        if (windowInfo == null) {
            return;
        }
        List<Integer> channels = new ArrayList<>();
        List<ChannelEntity> deviceChannels = ((WindowDataStore)this.model).getChannelsBySn(windowInfo.getDeviceSn());
        // A null channel list falls back to the single-channel branch even when allChannels is
        // set.
        if (allChannels && deviceChannels != null) {
            for (ChannelEntity channel : deviceChannels) {
                channels.add(channel.getNum());
            }
        } else {
            // As for the PTZ abilities, a MultiFlag device resets its first PTZ channel.
            int ptzChannel = windowInfo.getEffectiveChannelIndex();
            if (deviceChannels != null && this.cloudDevice != null && this.cloudDevice.hasAbility("MultiFlag")) {
                for (ChannelEntity channel : deviceChannels) {
                    if (PlayHelper.isPtzChannel(channel)) {
                        ptzChannel = channel.getNum();
                        break;
                    }
                }
            }
            channels.add(ptzChannel);
        }
        if (showProgress) {
            ((ChannelPlayView)this.mView.get()).showProgressDialog(StringRes2.loading, false);
        }
        DHBaseHandler handler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (PreviewPresenter.this.mView == null || PreviewPresenter.this.mView.get() == null) {
                    return;
                }
                if (showProgress) {
                    ((ChannelPlayView)PreviewPresenter.this.mView.get()).hideProgressDialog();
                }
                // Success needs what == 1 and a ResultBean with code 200; anything else is
                // reported as a failure.
                boolean success = msg.what == 1 && msg.obj instanceof ResultBean && ((ResultBean)msg.obj).getCode() == 200;
                ((ChannelPlayView)PreviewPresenter.this.mView.get()).showToastInfo(success ? StringRes2.operation_success : StringRes2.operation_failed);
            }
        };
        ((WindowDataStore)this.model).resetPtz(windowInfo, channels, handler);
    }

    /**
     * The alarm marks of the ruler: the channel's alarm pictures over the playback day, handed to
     * the view for the window. Channel -1 or no serial means the window's own channel. A result for
     * a window that is no longer selected is dropped; a failure leaves the ruler without marks.
     */
    public void queryAlarmMessages(int channel, String deviceSn, final int windowIndex) {
        if (channel == -1 || TextUtils.isEmpty(deviceSn)) {
            WindowInfo windowInfo = this.getWindowInfo(windowIndex);
            if (windowInfo == null) {
                return;
            }
            channel = windowInfo.getChannelIndex();
            deviceSn = windowInfo.getDeviceSn();
        }
        final RecReqParams params = new RecReqParams();
        params.setDeviceSn(deviceSn);
        params.setChannelNum(channel);
        // Both bounds are the playback day's start and end dates in milliseconds.
        params.setStartTime(this.getPBStartDate().getTime());
        params.setEndTime(this.getPBEndDate().getTime());
        AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<List<UniAlarmMessageInfo>>() {
            @Override
            public List<UniAlarmMessageInfo> doInBackground() throws Exception {
                return NetworkAdapter.getInstance().getChannelListPic(params);
            }
        }).resultInMain(null, new AsyncBuilder.ResultListener<List<UniAlarmMessageInfo>>() {
            @Override
            public void onSuccess(List<UniAlarmMessageInfo> messages) {
                // A reply for a window that lost selection, or after the view is gone, is dropped.
                if (PreviewPresenter.this.mView.get() != null && windowIndex == PreviewPresenter.this.getSelectedIndex()) {
                    ((ChannelPlayView)PreviewPresenter.this.mView.get()).onAlarmMessages(windowIndex, messages);
                }
            }

            @Override
            public void onError(@NonNull BusinessException throwable) {
            }
        });
    }

    /**
     * The selected window's channel ids for a favourite group: its channel and, when it has one,
     * its sub channel. Empty without a window.
     */
    private List<Integer> getSelectedGroupChannelIds() {
        List<Integer> channelIds = new ArrayList<>();
        WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
        if (windowInfo != null) {
            channelIds.add(Integer.parseInt(windowInfo.getChannelId()));
            if (windowInfo.getSubChannel() != null && !TextUtils.isEmpty(windowInfo.getSubChannelId())) {
                channelIds.add(Integer.parseInt(windowInfo.getSubChannelId()));
            }
        }
        return channelIds;
    }

    /**
     * The favourite popup's create action: a new favourite group (type 0) of the user, after the
     * others, named after the selected window's channel and holding it.
     */
    public void createFavoriteGroup() {
        List<Integer> channelIds = this.getSelectedGroupChannelIds();
        if (channelIds.isEmpty()) {
            ((ChannelPlayView)this.mView.get()).showToastInfo(StringRes2.window_not_playing, 0);
            return;
        }
        WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
        Context context = ((ChannelPlayView)this.mView.get()).getContextInfo();
        String username = ProviderManager.getAccountCustomProvider().getUsername(3);
        com.mm.android.mobilecommon.mm.db.Group group = new com.mm.android.mobilecommon.mm.db.Group();
        // Named after the channel, or after its id when the window has no channel.
        group.setGroupName(windowInfo.getChannel() != null ? windowInfo.getChannel().getName() : windowInfo.getChannelId());
        // The index equals the user's current group count, so the new group goes after all of
        // them.
        group.setGroupIndex(GroupManager.instance().getAllGroups(context, username).size());
        GroupManager.instance().addChannelsToGroup(group, channelIds, context, 0, username);
        ((ChannelPlayView)this.mView.get()).showToastInfo(app.ids.StringRes2.addToGroupSuccess, 0);
    }

    /**
     * Adds the selected window's channels to the favourite group at that position of the user's
     * groups of type 0 (the type getGroupList asks for; the popup posts the list position). The
     * toast tells whether the group held them all already.
     */
    public void addToGroup(int index) {
        List<Integer> channelIds = this.getSelectedGroupChannelIds();
        if (channelIds.isEmpty()) {
            ((ChannelPlayView)this.mView.get()).showToastInfo(StringRes2.window_not_playing, 0);
            return;
        }
        Context context = ((ChannelPlayView)this.mView.get()).getContextInfo();
        String username = ProviderManager.getAccountCustomProvider().getUsername(3);
        List<com.mm.android.mobilecommon.mm.db.Group> groups = GroupManager.instance().getAllGroupsByType(context, 0, username);
        // An index outside the type-0 list is ignored with no toast.
        if (index < 0 || index >= groups.size()) {
            return;
        }
        com.mm.android.mobilecommon.mm.db.Group group = groups.get(index);
        // Checked before adding, so the toast tells whether the group held every channel already.
        boolean allAdded = group.getChannelMap().keySet().containsAll(channelIds);
        GroupManager.instance().addChannelsToGroup(group, channelIds, context, group.getDevType(), username);
        ((ChannelPlayView)this.mView.get()).showToastInfo(allAdded ? app.ids.StringRes2.channelAlreadyInGroup : app.ids.StringRes2.addedToGroup, 0);
    }

    /**
     * The live view remembered last time (its channels and split), or null when none is stored.
     */
    public MemoryChannel getMemoryPlayInfo() {
        return ChannelMemoryStore.getInstance().loadChannel(false);
    }

    /**
     * Plays the remembered channels again from the first window, in the remembered split; nothing
     * without any.
     */
    public void restoreMemoryPlay(MemoryChannel memoryChannel) {
        if (memoryChannel == null || memoryChannel.getChannelIds() == null || memoryChannel.getChannelIds().isEmpty()) {
            return;
        }
        if (memoryChannel.getSplite() > 0) {
            // super skips this class's setSpliteMode, which only saves a size, so the remembered
            // split is actually applied. A split of 0 or less keeps the current one.
            super.setSpliteMode(PlayHelper.getSpliteMode(memoryChannel.getSplite()));
        }
        this.playSelectedChannels(memoryChannel.getChannelIds());
        if (memoryChannel.getChannelIds().size() > 1) {
            ((ChannelPlayView)this.mView.get()).onChannelStart();
        }
    }

    /**
     * Holds the window, date and record type of the pending playback request; startPlayback sets
     * all three before each post.
     */
    class SeekTask implements Runnable{
        int windowIndex;
        Date date;
        PBRecordType type;

        public void setDate(Date date) {
            this.date = date;
        }

        public void setType(PBRecordType type) {
            this.type = type;
        }

        public void setWindowIndex(int windowIndex) {
            this.windowIndex = windowIndex;
        }

        @Override
        public void run() {
        }
    }
}
