/*
 * Drives a door-station live view. It turns a device or channel id into a channel for window 0,
 * plays it, and tells the view the device name, whether device controls show, and the door number.
 * Push data arriving in a Bundle is handled after a delay and routed to device selection. A
 * door-station call request can set a pending flag, so the call starts once the camera reports it
 * is playing. Opening a door first asks the server for the user's permission, then sends the open
 * command and reports the result as toasts or a login prompt. Talk state, the call Timer and the
 * audio helper are shared by the call path, stopTalking and uninit.
 */
package com.mm.android.playmodule.mvp.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talberel.businesslogic.base.Business;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceOperatePermissionResp;
import com.talberel.frame.autonet.mobilecommon2.bean.UploadOperateLogResp;
import com.talberel.frame.autonet.mobilecommon2.bean.VtoOpenDoorResp;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.asyncbuilder.AsyncBuilder;
import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.care.common.base.handler.DHBaseHandler;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mm.db.Group;
import com.mm.android.care.common.utils.DeviceAndSitePermissionUtils;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import audio.AudioPairPlayer;
import app.playback.ui.DevicePlayView;

import app.data.store.PtzPresenter;
import app.data.store.WindowDataStore;
import resources.StringRes2;

/**
 * Window-play presenter for door stations. The model is built as a PtzPresenter and cast to
 * WindowDataStore at each use.
 */
public class PlayDoorPresenter<T extends DevicePlayView, M extends WindowDataStore> extends BasePlayPresenter2<T, M>  {
    /**
     * Mirrors the last value passed to setTalking, which also enables or disables the view's
     * device controls.
     */
    protected boolean isTalking = false;
    /**
     * Set by handleVtoPush for a live (non-push) call request on a known device. playChannel
     * clears it, and onCameraPlayed consumes it by starting the call.
     */
    private boolean pendingCallTalk = false;
    /**
     * Reset to 0 whenever stopCallTimer cancels an existing timer.
     */
    int callElapsed = 0;

    /**
     * Replaced with a new Timer for each pad-mode push in handleVtoPush, because a cancelled
     * java.util.Timer cannot schedule again.
     */
    Timer callTimer;
    /**
     * Every use is null-guarded. uninit releases it and sets it to null.
     */
    AudioPairPlayer talkHelper;

    /**
     * Runs on the main looper. Message 0 cancels the call timer and stops talking, but only when a
     * timer exists. The delayed push handling and the delayed ringtone replay are also posted
     * here.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (callTimer != null) {
                        callTimer.cancel();
                        stopTalking();
                    }
                    break;
            }
        }
    };
    /**
     * -1 means no door number came from a push. handleVtoPush sets it from the device entity, and
     * refreshDoorMode then picks door 2 for value 2 and door 1 for any other value.
     */
    int doorNum = -1;
    int savedIndex = -1;
    /**
     * True only while refreshDoorMode has last seen doorNum equal to 2.
     */
    private boolean isSecondDoorMode = false;
    TimerTask callTimerTask;

    /**
     * Task type given to the call timer, which runs it every 1000 ms starting immediately.
     */
    public class PollTask extends TimerTask {
        @Override
        public void run() {

        }
    }


    public PlayDoorPresenter(T view) {
        super(view);
        // Any exception while building the model is printed and swallowed, so this constructor
        // does not assign model in that case.
        try {
            model = (M) new PtzPresenter();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    /**
     * Ids of 1000000 and above are cloud devices: 1000042 looks up cloud device 42. The played
     * channel is channel number 0 of that device. Returns false only when the device lookup fails.
     * A missing channel still plays window 0, with channel id -1.
     */
    public boolean selectDevice(int id) {
        String name = "";
        Channel channel = null;
        // id >= 1000000 为云设备，减去偏移得到云设备 id
        if (id >= 1000000) {
            DeviceEntity deviceEntity = ((WindowDataStore) model).getCloudDeviceById(id-1000000);
            if (deviceEntity == null) {
                return false;
            }
            // Only cloud devices report device info and door-control ability to the view. Local
            // devices skip onDeviceInfo.
            boolean hasAbility = hasDoorControlAbility(deviceEntity);
            ((DevicePlayView)mView.get()).onDeviceInfo(deviceEntity, hasAbility);
            name = deviceEntity.getDeviceName();
            // Cloud channels are found by serial number and channel number 0, then converted to a
            // local Channel.
            ChannelEntity channelEntity = ((WindowDataStore) model).getChannelBySnAndNum(deviceEntity.getSN(),0);
            if (channelEntity != null) {
                channel = channelEntity.toChannel();
            }
        } else {
            Device device = ((WindowDataStore) model).getDeviceById2(id);
            if (device == null) {
                return false;
            }
            name = device.getDeviceName();
            channel = ((WindowDataStore) model).getChannelByDidAndNum(id, 0);
        }
        // Always plays in window 0, whatever window is selected.
        playChannel(0, channel!=null ? channel.getId() : -1);
        ((DevicePlayView)mView.get()).onPtzMessage(name);
        ((DevicePlayView)mView.get()).setDeviceVisible(getPlayStreamType() == StreamDispatcher.subStreamType);
        // Runs after the play request, so it inspects the selected window as the new play left it.
        queryWindowDevice();
        return true;
    }


    //锁定一个播放窗口
    @Override
    public void selectWindow(int index) {
        super.selectWindow(index);
    }

    /**
     * Like selectDevice, but the id is a channel id. For a cloud channel the device is found by
     * the channel's serial and may be null. In that case the name is empty and
     * hasDoorControlAbility returns false.
     */
    public boolean selectWindowChannel(int id) {
        String name = "";
        if (id >= 1000000) {
            ChannelEntity channelEntity = ((WindowDataStore) model).getChannelById(id-1000000);
            if (channelEntity == null)  return false;
            DeviceEntity deviceEntity = ((WindowDataStore) model).getCloudDeviceBySn(channelEntity.getDeviceSN());
            boolean hasAbility = hasDoorControlAbility(deviceEntity);
            ((DevicePlayView)mView.get()).onDeviceInfo(deviceEntity, hasAbility);
            name = deviceEntity != null ? deviceEntity.getDeviceName() : "";
        } else {
            Device device = ((WindowDataStore) model).getDeviceByChannelId(id);
            if (device == null)  return false;
            name = device.getDeviceName();
        }

        // Passes the id unchanged, offset included, unlike selectDevice, which passes the resolved
        // channel's own id.
        playChannel(0,id);
        ((DevicePlayView)mView.get()).onPtzMessage(name);
        ((DevicePlayView)mView.get()).setDeviceVisible(getPlayStreamType() == StreamDispatcher.subStreamType);
        queryWindowDevice();
        return true;
    }


    @Override
    public void playChannel(int wndIndex, int id) {
        // handleVtoPush sets the flag only after selectDevice has returned from playChannel.
        // Clearing it here therefore drops a stale request from any earlier play.
        pendingCallTalk = false;
        super.playChannel(wndIndex, id);
        // Runs after super so that showDoorNum, on the non-push path, reads the newly set window
        // info.
        refreshDoorMode();
    }

    @Override
    public void onCameraPlayed(int wndIndex) {
        super.onCameraPlayed(wndIndex);
        // Shows the door number for every played window, not only the selected one.
        showDoorNum(wndIndex);
        if (pendingCallTalk) { // 推送来电对讲请求
            // needStop is true here. The flag is cleared afterwards, so a later play callback does
            // not start a second call.
            startCall(true);
            pendingCallTalk = false;
        }
    }

    @Override
    protected void stopWindowPlay(int wndIndex) {
    }

    @Override
    protected void reloadPlayback(int wndIndex) {
    }

    // 恢复播放窗口
    @Override
    protected void refreshPlayView() {
        // Reselects the current window, then disables recording, which may also send the split
        // layout to the model. After that it calls the onPlayPrepared hook.
        super.refreshPlayView();
        selectWindow(getSelectedIndex());

        // 关闭录像
        setRecordingEnabled(false);
        onPlayPrepared();
    }

    /**
     * Hook with an empty body. Subclasses can react once the play view is restored.
     */
    public void onPlayPrepared() {
    }


    // 需要开门
    public void openDoorIfOnline(String deviceSn, int doorNum, String deviceName) {
        // Only an explicit "false" online string stops the request. An unknown serial, or any
        // other value, goes on to the permission check.
        DeviceEntity deviceDB = ((WindowDataStore) model).getCloudDeviceBySn(deviceSn);
        if (deviceDB != null && "false".equals(deviceDB.getIsOnline())) {
            return;
        }
        checkDoorPermission(deviceSn, doorNum, deviceName);
    }

    /**
     * 检测门禁读写开门权限
     * @param deviceSn 设备Sn
     */
    private void checkDoorPermission(String deviceSn, int doorNum, String deviceName) {

        // The permission query runs in the background, and its result is delivered on the main
        // thread.
        AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<GetDeviceOperatePermissionResp>() {
            @Override
            public GetDeviceOperatePermissionResp doInBackground() throws Exception {
                return NetworkAdapter.getInstance().getDeviceOperatePermission(deviceSn);
            }
        }).resultInMain(null, new AsyncBuilder.ResultListener<GetDeviceOperatePermissionResp>() {
            @Override
            public void onSuccess(GetDeviceOperatePermissionResp oResult) {
                if (!oResult.success) {
                    mView.get().showCenterHighToastInfo(StringRes2.open_door_failed, 0);
                    return;
                }
                List<GetDeviceOperatePermissionResp.DataBean> permissions = oResult.data;
                // Missing or empty permission data counts as permitted, so the door is opened
                // directly.
                if (permissions == null || permissions.isEmpty() || permissions.get(0) == null) {
                    openVtoDoor(deviceSn, doorNum, deviceName);
                    return;
                }
                GetDeviceOperatePermissionResp.DataBean permissionResp = oResult.data.get(0);
                // Checks the "openDoor" key in the first permission entry.
                boolean hasOpenDoorPermission = DeviceAndSitePermissionUtils.INSTANCE.getPermissions("openDoor", permissionResp);
                if (!hasOpenDoorPermission) {
                    //1.看有没有分享单元
                    boolean hasSiteShare = (permissionResp.getSiteSharePermissionVO() != null);
                    //2.弹窗
                    ((DevicePlayView)mView.get()).onDeviceLoginResult(deviceSn, deviceName, hasSiteShare);
                } else {
                    openVtoDoor(deviceSn, doorNum, deviceName);
                }
            }

            @Override
            public void onError(@NonNull BusinessException eError) {
                mView.get().showCenterHighToastInfo(StringRes2.open_door_failed, 0);
            }
        });
    }

    /**
     * 远程控制开门
     * @param deviceSn 设备Sn
     */
    private void openVtoDoor(String deviceSn, int doorNum, String deviceName) {
        // The "opening" toast appears before the request is sent.
        mView.get().showCenterHighToastInfo(StringRes2.opening_door, 0);
        AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<VtoOpenDoorResp>() {
            @Override
            public VtoOpenDoorResp doInBackground() throws Exception {
                // The door number is sent as a decimal string: door 2 becomes "2".
                return NetworkAdapter.getInstance().VtoOpenDoor("" + doorNum, deviceSn);
            }
        }).resultInMain(null, new AsyncBuilder.ResultListener<VtoOpenDoorResp>() {
            @Override
            public void onSuccess(VtoOpenDoorResp oResult) {
                // Success needs data to be Boolean true. The specific response code below leads to
                // the login prompt with no site share. Anything else shows the failure toast.
                if (oResult != null && oResult.data instanceof Boolean && oResult.data) {
                    mView.get().showCenterHighToastInfo(StringRes2.open_door_success, 0);
                } else if (oResult != null && oResult.code.equals("DC10020224")) {
                    ((DevicePlayView)mView.get()).onDeviceLoginResult(deviceSn, deviceName, false);
                } else {
                    mView.get().showCenterHighToastInfo(StringRes2.open_door_failed, 0);
                }
            }

            @Override
            public void onError(@NonNull BusinessException eError) {
                mView.get().showCenterHighToastInfo(StringRes2.open_door_failed, 0);
            }
        });
    }


    public void notifyViewRefresh() {
        ((DevicePlayView)mView.get()).onDeviceRefresh();
    }

    public void startCall(boolean needStop){
        // Stops the ringtone timer and helper and releases the window before starting a call-type
        // talk. needStop is forwarded unchanged.
        releaseTalkTimers();
        releaseWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.device, PlayHelper.TalkType.call, true, needStop);
    }


    @Override
    public void startTalk() {
        // Unlike startCall, this leaves the call timer and ringtone helper untouched.
        releaseWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.device, PlayHelper.TalkType.talk, false, false);
    }

    public void setTalking(boolean isTalking) {
        this.isTalking = isTalking;
        ((DevicePlayView)mView.get()).setDeviceEnabled(isTalking);
    }

    /**
     * Cancels the timer and stops the helper, then clears talk state and disables the device
     * controls.
     */
    public void stopTalking() {
        releaseTalkTimers();
        setTalking(false);
    }

    @Override
    protected void releaseWindow(int wndIndex) {
    }

    @Override
    public void setWindowFullScreen(boolean isFull, boolean showPtz) {
        super.setWindowFullScreen(isFull, showPtz);
    }

    public void stopTalkPlayback(){
        // Mutes talk audio without ending the talk session. startTalkPlayback unmutes it.
        talkDispatcher.muteTalk();
    }
    public void startTalkPlayback(){
        talkDispatcher.unmuteTalk();
    }

    public void onWindowIndexChange(int wndNewIndex) {
    }

    public void onDoorMessage(String message) {
    }



    // 根据channelId 显示当前选中窗口的设备
    public void showCurrentChannel() {
        // The selected window's channel id must be a decimal string, because it is parsed with
        // Integer.parseInt.
        int index = playManager.getSelectedWindowIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(index));
        String channelId = windowInfo.getChannelId();
        int intChannelId = Integer.parseInt(channelId);
        mView.get().onDeviceIndex(intChannelId);
    }

    // 仅当选中窗口为该设备时更新状态
    public void updateDeviceTalkState(String deviceSN, boolean isEnabled) {
        // Compares serials case-insensitively. Devices playing in other windows are ignored.
        int wndIndex = getSelectedIndex();
        WindowInfo info = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(wndIndex));
        if (info != null && info.getDeviceSn().equalsIgnoreCase(deviceSN)) {
            if (mView != null && mView.get() != null) {
                ((DevicePlayView)mView.get()).onDeviceStatus("",isEnabled);
            }
        }
    }

    @Override
    protected void startPlayback(int wndIndex, Date date, PBRecordType recordType, boolean isKeyRecord, boolean isReload) {
    }

    /**
     * Returns early when the selected window's device is in the cloud cache. Only otherwise does
     * it register a handler and call model.stopRecord.
     */
    public void queryWindowDevice() {
        int index = playManager.getSelectedWindowIndex();
        WindowInfo info = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(index));
        if (info != null) {
            DeviceEntity device = ((WindowDataStore) model).getCloudDeviceBySn(info.getDeviceSn());
            if (device != null) {
                return;
            }
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    // Acts only when what is 1 and arg1 equals the currently selected window's
                    // channel id, so a reply for a window that has since changed is dropped. obj
                    // carries the Boolean loading state.
                    WindowInfo infoCommand = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(playManager.getSelectedWindowIndex()));
                    if (infoCommand == null || infoCommand.getChannel() == null
                            || msg.what != 1
                            || msg.arg1 != infoCommand.getChannel().getId()) {
                        return;
                    }
                    ((DevicePlayView)mView.get()).setDeviceLoading((Boolean)msg.obj);
                }
            };
            ((WindowDataStore) model).stopRecord(info, handler);
        }
    }


    //region 送入的组数据处理

    @Override
    public void dispatchBundleData(final Bundle bundle) {
        // super runs first. Then the three push handlers run in order after
        // BasePlayPresenter.lastActionTime ms, all on the same bundle, so one bundle can trigger
        // several selectDevice calls.
        super.dispatchBundleData(bundle);
        if (bundle == null) return;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleIntentPush(bundle);
                handleAlarmBoxPush(bundle);
                handleVtoPush(bundle);// 门口机 来电/开门推送
            }
        }, BasePlayPresenter.lastActionTime);
    }



    /**
     * Has three selection paths: an intent push, a cloud preview by serial, or gIds. The device
     * name shown at the end always comes from "deviceSN", whatever path was taken.
     */
    private void handleIntentPush(final Bundle bundle) {
        //common push
        //region 普通IntentPush
        if (bundle.getBoolean("isMsgIntentPush", false)) {
            setPlayDeviceType(PlayHelper.PlayDeviceType.common_push);
            String deviceSn = bundle.getString("deviceSN");
            DeviceEntity deviceEntity = ((WindowDataStore) model).getCloudDeviceBySn(deviceSn);
            if (deviceEntity != null) {

                Device device = deviceEntity.toDevice();
                selectDevice(device.getId());
            }
        } else {
            String type = bundle.getString("previewType");
            if (type != null && type.equals("cloud")) { //云设备
                String deviceSn = bundle.getString("deviceSN");
                DeviceEntity deviceEntity = ((WindowDataStore) model).getCloudDeviceBySn(deviceSn);
                if (deviceEntity != null) {
                    Device device = deviceEntity.toDevice();
                    selectDevice(device.getId());
                }
            } else {
                // Bundle.getInt returns the default -1 when "gIds" holds a list instead of an int.
                // That sends control to the list branch.
                int id = bundle.getInt("gIds", -1);
                if (id != -1) {
                    selectDevice(id);
                } else {
                    List<Integer> ids = bundle.getIntegerArrayList("gIds");
                    if (ids != null) {
                        // Only the first channel id in the list is used, resolved to its local
                        // device.
                        Integer channelId = ids.get(0);
                        Device device = DeviceManager.instance().getDeviceByChannelID(channelId);
                        if (device != null) {
                            selectDevice(device.getId());
                        }
                    }
                }
            }
        }
        ((DevicePlayView)mView.get()).showDeviceName(bundle.getString("deviceSN"));
        //endregion
    }

    private void handleAlarmBoxPush(final Bundle bundle) {
        //region  alarmbox push handle

        if (bundle != null) {
            // The two flags are checked independently, so a bundle carrying both selects twice.
            // The first reads key "DeviceID" (default 0), the second reads "deviceId" (default
            // -1).
            if (bundle.getBoolean("isAlarmBoxPushEvent", false)) {
                setPlayDeviceType(PlayHelper.PlayDeviceType.alarmbox_push);
                int deviceId = bundle.getInt("DeviceID");
                selectDevice(deviceId);
            }
            if (bundle.getBoolean("isPushAlarmBox", false)) {
                setPlayDeviceType(PlayHelper.PlayDeviceType.alarmbox);
                int deviceId = bundle.getInt("deviceId", -1);
                selectDevice(deviceId);
            }
        }
        //endregion
    }

    private void handleVtoPush(final Bundle bundle) {
        // 门口机 来电/开门推送
        //region push vto

        String deviceId = "";
        String msg = bundle.getString("msg");

        // Without a "msg" payload there is no door-station push to handle.
        if (msg == null) return;
        boolean push = bundle.getBoolean("vto_push_flag");
        boolean enterBackground = bundle.getBoolean("status_background");
        // A foreground push in pad mode marks talking and restarts the call timer. A fresh Timer
        // and task are required because startCallTimer schedules on both.
        if (!enterBackground && push && ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            setTalking(true);
            stopCallTimer();
            callTimer = new Timer();
            callTimerTask = new PollTask();
            startCallTimer();
        }

        DeviceEntity entity = null;
        try {
            JSONObject object = new JSONObject(msg);
            // The other four getString calls only check that the fields exist. If any is missing,
            // the exception leaves entity null even though deviceId was read, and control goes to
            // the lookup path with that id.
            deviceId = object.getString("msgDeviceId");
            object.getString("nodeName");
            object.getString("msgDeviceName");
            object.getString("callId");
            object.getString("siteId");
            entity = ((WindowDataStore)model).getCloudDeviceBySn(deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (entity != null) {
            // Stored before selectDevice, so refreshDoorMode inside playChannel uses the pushed
            // door number.
            doorNum = entity.getDoorNum();
            selectDevice(entity.toDevice().getId());
            if (!push) { // 实时请求对讲
                // Live request: the call starts from onCameraPlayed once the selected device's
                // camera is playing.
                pendingCallTalk = true;
            }
        } else { // 本地没有该门口机
            loadDoorByDeviceSN(deviceId);
        }
        //endregion
    }

    private void loadDoorByDeviceSN(String deviceId) {
        AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<DeviceEntity>() {
            @Override
            public DeviceEntity doInBackground() throws Exception {
                return null;
            }
        }).resultInMain(null, new AsyncBuilder.ResultListener<DeviceEntity>() {
            @Override
            public void onSuccess(DeviceEntity oResult) {
                ((DevicePlayView)mView.get()).onChannelSelected(oResult.getDoorNum());
                selectDevice(oResult.getId());
            }

            @Override
            public void onError(@NonNull BusinessException eError) {
            }
        });

    }



    private boolean hasDoorControlAbility(DeviceEntity deviceEntity) {
        if (deviceEntity == null) {
            return false;
        }
        // Returns true only for a non-null entity on platform id 101 that has the Siren or
        // WhiteLight ability. For example, platform 101 with WhiteLight alone gives true.
        if (ProviderManager.getAppProvider().getCurrentPlatform() != 101
                || (!deviceEntity.hasAbility("Siren") && !deviceEntity.hasAbility("WhiteLight"))) {
            return false;
        }
        return true;
    }
    //endregion

    public void startCallTimer() {
        // Needs callTimer and callTimerTask non-null, with the task not yet scheduled. The
        // ringtone plays immediately and again 200 ms later on the main thread; both calls are
        // null-guarded.
        callTimer.scheduleAtFixedRate(callTimerTask, 0, 1000);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (talkHelper != null) {
                    talkHelper.play(true);
                }
            }
        }, 200);
        if (talkHelper != null) {
            talkHelper.play(true);
        }
    }

    private void stopCallTimer() {
        // Cancels but keeps the reference. A restart must build a new Timer, as handleVtoPush
        // does.
        if (callTimer != null) {
            callTimer.cancel();
            callElapsed = 0;
        }
    }
    public void releaseTalkTimers() {
        stopCallTimer();
        if (talkHelper != null) {
            // Only stops the helper. Releasing it is left to uninit.
            talkHelper.stop();
        }
    }


    @Override
    public List<Group> getGroupList() {
        // Type 1 is the door favourite group type used by onMessageDateChangedTest.
        return ((WindowDataStore) model).getGroupList(1);
    }

    /**
     * The favourite popup's add action on the door page: a new door favourite group (type 1, the
     * type getGroupList asks for) of the user, after the others, named after the selected
     * window's channel and holding it.
     */
    public void onMessageDateChangedTest() {
        WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
        if (windowInfo == null) {
            mView.get().showToastInfo(StringRes2.window_not_playing, 0);
            return;
        }
        android.content.Context context = mView.get().getContextInfo();
        String username = ProviderManager.getAccountCustomProvider().getUsername(3);
        com.mm.android.mobilecommon.mm.db.Group group = new com.mm.android.mobilecommon.mm.db.Group();
        // Falls back to the raw channel id string when the window has no Channel object.
        group.setGroupName(windowInfo.getChannel() != null ? windowInfo.getChannel().getName() : windowInfo.getChannelId());
        // The index equals the current group count, so with 3 existing groups the new one gets
        // index 3.
        group.setGroupIndex(GroupManager.instance().getAllGroups(context, username).size());
        GroupManager.instance().addChannelsToGroup(group, java.util.Collections.singletonList(Integer.parseInt(windowInfo.getChannelId())), context, 1, username);
        mView.get().showToastInfo(app.ids.StringRes2.addToGroupSuccess, 0);
    }



    @Override
    public void setRecordingEnabled(boolean isEnable) {
        // After super, enabling with no windows returns early. Disabling with no windows still
        // continues.
        super.setRecordingEnabled(isEnable);
          List<WindowInfo> list = PlayHelper.toWindowInfoList(playManager.getAllWindowChannels());
          if (isEnable && list.size() == 0) {
              return;
          }
          // Push-originated and alarm-box plays never send their split layout to the model.
          if (getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push
                  || getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push
                  ||getPlayDeviceType() == PlayHelper.PlayDeviceType.door_push
                    ||getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox) {
              return;
          }
         // The handler ignores every reply, so the split-window save runs without feedback.
         DHBaseHandler handler = new DHBaseHandler(mView) {
             @Override
             protected void handleBusiness(Message msg) {
             }
         };
         ((WindowDataStore) model).setSplitWindows(true, playManager.getSplitMode(), list, handler);

    }

    public void uploadIntercomLog(final String deviceSn, final boolean isSuccess) {
        // Fire-and-forget: the result is discarded. An empty serial or an unknown device skips the
        // upload, and any exception is swallowed.
        AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<UploadOperateLogResp>() {
            @Override
            public UploadOperateLogResp doInBackground() throws Exception {
                UploadOperateLogResp oResult = null;
                try {
                    if (TextUtils.isEmpty(deviceSn)) {
                        return null;
                    }
                    DeviceEntity deviceEntity = ((WindowDataStore) model).getCloudDeviceBySn(deviceSn);
                    if (deviceEntity != null) {
                        // Each optional field becomes "" when it is empty. The status is "SUCCESS"
                        // or "FAIL", and the operation is "intercom".
                        String tenantId = !TextUtils.isEmpty(Business.getInstance().getTenantId()) ? Business.getInstance().getTenantId() : "";
                        String siteId = !TextUtils.isEmpty(deviceEntity.getSiteId()) ? deviceEntity.getSiteId() : "";
                        String deviceName = !TextUtils.isEmpty(deviceEntity.getDeviceName()) ? deviceEntity.getDeviceName() : "";
                        String deviceCatalog = !TextUtils.isEmpty(deviceEntity.getDeviceCatalog()) ? deviceEntity.getDeviceCatalog() : "";
                        String status = isSuccess ? "SUCCESS" : "FAIL";
                        String userAccount = !TextUtils.isEmpty(Business.getInstance().getAccount()) ? Business.getInstance().getAccount() : "";
                        String clientId = !TextUtils.isEmpty(Business.getInstance().getClientId()) ? Business.getInstance().getClientId() : "";
                        oResult = NetworkAdapter.getInstance().uploadOperateLog(tenantId, siteId, deviceSn, deviceName, deviceCatalog, userAccount, clientId, "intercom", status);
                    }
                } catch (Exception e) {
                    oResult = null;
                }
                return oResult;
            }
        }).runInBackgroundIgnoreResult();
    }


    public void refreshDoorMode() { // 根据门口机编号refresh 门
        // A pushed door number takes priority. Otherwise the number comes from the selected
        // window's device.
        if (doorNum != -1) { // 推送
            if (doorNum == 2) {
                isSecondDoorMode = true;
                ((DevicePlayView)mView.get()).onChannelSelected(2);
            } else {
                isSecondDoorMode = false;
                ((DevicePlayView)mView.get()).onChannelSelected(1);
            }
        } else {
            showDoorNum(playManager.getSelectedWindowIndex());
        }
    }


    // 显示门编号
    private void showDoorNum(int wndIndex) {
        // Does nothing when the window has no info. The local doorNum shadows the field, so the
        // pushed value is not changed here.
        WindowInfo info = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(wndIndex));
        if (info == null)  return;
        int doorNum = info.getDevice().getCloudDevice().getDoorNum();
        mView.get().onChannelSelected(doorNum);
    }


    // 清理资源
    @Override
    public void uninit() {
        // super runs first. Then the timer is cancelled and the helper is released and nulled, so
        // later null-guarded calls skip it.
        super.uninit();
        stopCallTimer();
        if (talkHelper != null) {
            talkHelper.release();
            talkHelper = null;
        }
    }
}
