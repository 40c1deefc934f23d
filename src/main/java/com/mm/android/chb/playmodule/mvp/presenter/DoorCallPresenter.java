/*
 * Drives the incoming door-call screen. It parses the call push bundle, resolves which device is
 * ringing, and starts video or audio-only playback. It also manages the ringtone view and ends the
 * call on hangup or ignore notices. dispatchBundleData fills deviceId, deviceEntity2 or
 * doorDevice, msgUid, msgDateTime and callId, and the other methods read them, so it must run
 * before the rest can act. Ringtone queries and updates run as background RxThread tasks that post
 * back through an LCBusinessHandler on the presenter's handler looper, where what 1 means success.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.event3.ActionEvent;
import app.ids.StringRes2;

import com.android.dhsdk.play.camera.inner.Camera;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;
import java.util.Objects;
import java.util.Timer;

import play.ui.RingtoneView;

public class DoorCallPresenter<T extends RingtoneView,M extends PlayControlModel> extends DoorPreviewPresenter<T,M> {
    /**
     * Set only for device ids below 1000000; deviceEntity2 is set only for ids at or above it.
     */
    DoorDevice doorDevice;
    protected DeviceEntity deviceEntity2;
    protected int deviceId;
    protected String deviceName;
    Bundle bundle;
    String msgUid;
    String msgDateTime;
    String callId;

    /**
     * Stays -1 unless the call message carries more than nine fields.
     */
    protected int callMode = -1;

    public DoorCallPresenter(T view) {
        super(view);
        // The timeout timer starts at construction, before any bundle arrives; startChannelTalk is
        // what stops it when the call is answered.
        padModeEnabled = true;
        setPlayMode(PlayHelper.PlayMode.calling);
        timer = new Timer();
        timerTask = new TimeoutTask();
        startTimeoutTimer();

    }

    @Override
    protected void onWindowSwitch(int windowId) {
    }

    @Override
    public PlaySnapshot wrapPresenter(PlaySnapshot playSnapshot) {
        // Turns privacy mode off on each camera in the restored snapshot and on its child camera,
        // so the call window can show video.
        PlaySnapshot rs = super.wrapPresenter(playSnapshot);
        if (rs != null) {
            List<Camera> cameras = rs.getCameras();
            for (Camera camera : cameras) {
                camera.setPrivacyMode(false);
                if (camera.getChildCamera() != null) {
                    camera.getChildCamera().setPrivacyMode(false);
                }
            }
        }
        return rs;
    }

    @Override
    public void setStreamMode(int streamMode) {
        //ignore
    }

    @Override
    public void startChannelTalk() {
        // The timer is stopped first so the timeout cannot fire once talk begins; audio opens on
        // the selected window before the device call talk starts.
        stopTimeoutTimer();
        startAudio(getSelectedIndex());
        talkDispatcher.startTalk(PlayHelper.TalkMode.device, PlayHelper.TalkType.call, true, false);
    }

    @Override
    public void dispatchBundleData(Bundle extras) {

        // The stop event is sent before any parsing, so it fires even when the bundle holds no
        // message.
        new ActionEvent(ActionEvent.SHARED_LIN_STOP).notifyEvent();
        String bundle = extras.getString("msg");
        callId = extras.getString("vth_call_id");
        // Without a "msg" entry there is no call to show: doorDevice is cleared, the ringtone
        // cleared and no playback is scheduled, though callId has already been overwritten.
        if(bundle == null) {
            doorDevice = null;
            if (mView.get() != null) {
                mView.get().clearRingtone();
            }
            return;
        }
        this.bundle = extras;
        // The message must hold at least seven "::"-separated fields with a numeric fourth field,
        // or these lines throw. For example, ten fields with field 3 "1000042" and field 9 "2"
        // give deviceId 1000042, callMode 2, and a lookup of getDeviceEntity(42).
        String[] params = bundle.split("::");
        msgUid = params[0];
        msgDateTime = params[6];
        deviceId = Integer.valueOf(params[3]);
        if(params.length > 9) {
            callMode = Integer.parseInt(params[9]);
        }
        if(deviceId >= 1000000) {
            deviceEntity2 = model.getDeviceEntity(deviceId-1000000);
            if(deviceEntity2 != null) {
                deviceName = deviceEntity2.getDeviceName();
            }
        }else{
            doorDevice = model.getDoorDevice(deviceId);
            if (doorDevice != null) {
                deviceName = doorDevice.getDeviceName();
            }
        }
        // Playback is posted 10 ms later, so it runs after setPlayDeviceType below. Cloud ids play
        // by the full id and callMode; door devices with soundOnly 0 play video; anything else,
        // including an unknown door device, shows audio-only state with window state NONE.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playManager.setSelectWindow(getSelectedIndex());
                if(deviceId >= 1000000) {
                    playByDeviceIdAndChannel(deviceId, callMode);
                }else {
                    if (doorDevice != null && doorDevice.getSoundOnly() == 0) {
                        playByDeviceId(deviceId);
                    } else {
                        //only sound
                        // 播放音频
                        DoorDevice doorDevice2 = model.getDoorDevice(deviceId);
                        if (doorDevice2 != null) {
                            showDeviceName(doorDevice2);
                            refreshPlayState();
                        }
                        playManager.setWinState(PlayHelper.WinState.NONE, 0);
                    }
                }
            }
        },10);
        // Runs synchronously, before the delayed playback task.
        setPlayDeviceType(PlayHelper.PlayDeviceType.door_push);
    }

    /**
     * A call was answered for a device (bundle "deviceId", its serial): the ringtone stops when it
     * is this screen's device and this screen is not in the call (DoorPresenter gives its own).
     */
    public void refreshIfSameDevice(Bundle bundle) {
        // Only cloud devices can match, since deviceEntity2 is set only for ids of 1000000 and
        // above; the serial comparison ignores case.
        String deviceSn = bundle.getString("deviceId");
        if (deviceSn != null && deviceEntity2 != null && deviceSn.equalsIgnoreCase(deviceEntity2.getSN())
                && !calling && mView.get() != null) {
            mView.get().clearRingtone();
        }
    }

    public void markDoorCallRead(){
        // Applies only to door devices (ids below 1000000) with a message uid; the read mark uses
        // the door uid and the stored message time, then the latest message list is rebuilt.
        if(!TextUtils.isEmpty(msgUid) && deviceId < 1000000 && doorDevice != null) {
            LogHelper.d("blue", "uid = " + doorDevice.getUid() + ", mStrDateTime = " + msgDateTime, null);
            ProviderManager.getDMSSMainProvider().doorCallRead(doorDevice.getUid(), msgDateTime);
            ProviderManager.getMessageProvider().initLatestMsgList();
        }
    }

    public void loadRingtoneConfig() {
        // Every branch of the handler below hides this dialog again.
        mView.get().showProgressDialog(StringRes2.loading, false);

        // Runs on the presenter handler's looper, so view calls happen on that thread; what 1
        // applies the returned config, and any other value resets the ringtone view.
        Handler handler = new LCBusinessHandler(this.handler.getLooper()) {
            @Override
            public void handleBusiness(Message message) {
                if (mView == null || mView.get() == null) return;
                mView.get().hideProgressDialog();
                RingstoneConfig ringstoneConfig;
                switch (message.what) {
                    case 1:
                        ringstoneConfig = (RingstoneConfig) message.obj;
                        mView.get().applyRingtone(ringstoneConfig);
                        break;
                    default:
                        mView.get().resetRingtone();
                        break;
                }
            }
        };

        BaseRxOnSubscribe mLoadRingtoneTask = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if(handler == null) return;
                // When deviceEntity2 is null the task posts no message at all.
                if(deviceEntity2 != null) {
                    String sn = deviceEntity2.getSN();
                    // Defaults to reply; PaaS devices with the CustomReply ability use quickReply
                    // instead.
                    Device.RelateType type = Device.RelateType.reply;
                    if (deviceEntity2.isPaasDevice() && deviceEntity2.hasAbility("CustomReply")) {
                        type = Device.RelateType.quickReply;
                    }
                    RingstoneConfig ringstoneConfig = ProviderManager.getSassProvider().bellSoundQuery(sn,"", type.name(),15000);
                    Message message;
                    // A null config or an empty list both become what 2, so the view resets rather
                    // than applying nothing.
                    if (ringstoneConfig != null && ringstoneConfig.getList() != null && ringstoneConfig.getList().size() > 0) {
                        message = handler.obtainMessage(1,ringstoneConfig);
                    }else{
                        message = handler.obtainMessage(2);
                    }
                    message.sendToTarget();
                }
            }
        };

        RxThread action = new RxThread();
        // The subscription is kept with the presenter's others through addRxSubscription.
        addRxSubscription(action.createThread(mLoadRingtoneTask));
    }

    public void handleIgnoreInvite(String deviceuni, boolean isCloud, String alarmType, String uuid) {
        // Acts only when deviceuni resolves to this call's device; closing means uninit followed
        // by clearing the ringtone.
        if(TextUtils.isEmpty(deviceuni)) return;
        if (isCloud) {
            /* 门铃公有云通道来源对讲回调处理*/
            LogHelper.d("blue", "call fragment is cloud", null);
            // Looks the serial up in the current user's device table and compares that device's id
            // with deviceId.
            DeviceEntity device = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceuni);
            if (device != null && device.toDevice().getId() == deviceId) {
                LogHelper.d("blue", "call fragment receive IgnoreInvite, alarmType = " + alarmType, null);
                // A hangup closes only the matching call: Objects.equals means a null uuid matches
                // only a null callId.
                if (alarmType.equalsIgnoreCase("callhangup")) {
                    LogHelper.d("blue", "callhangup close anyway", null);
                    LogUtil.d("V1.99.500", "hangup call = " + uuid +" , event call = " + callId);
                    if(!Objects.equals(callId, uuid)) {
                        return;
                    }
                    LogUtil.d("V1.99.500", "进入挂断");
                } else if (alarmType.equalsIgnoreCase("transfer_IgnoreInvite")) {
                    // A transfer notice closes the screen only when no talk window is active (-1);
                    // any other alarm type is ignored.
                    if (talkDispatcher.getTalkWindow() == -1) {
                        LogHelper.d("blue", "now is not talking", null);
                    } else {

                        return;
                    }
                } else {
                    return;
                }
                // Shared close path for the hangup and idle-transfer cases above.
                uninit();
                mView.get().clearRingtone();
            }
        } else {
            /* 门铃私有云管理通道来源对讲回调处理*/
            LogHelper.d("blue", "call fragment is local", null);
            // The local path has no alarm-type check: any ignore notice for this device closes the
            // screen unless talk is active.
            Device device = DeviceManager.instance().getDeviceByUID(deviceuni);
            if (device != null && device.getId() == deviceId) {
                LogHelper.d("blue", "call fragment receive IgnoreInvite", null);
                if (talkDispatcher.getTalkWindow() == -1) {
                    LogHelper.d("blue", "now is not talking, so closePage()", null);
                } else {
                    LogHelper.d("blue", "but now is talking, so not closePage()", null);

                    return;
                }
                uninit();
                mView.get().clearRingtone();
            }
        }
    }

    /**
     * 可视门铃设备
     * */
    public boolean isDoorStationDevice(){
       // Type 15 is the door station type named in the Javadoc above.
       if(deviceEntity2 != null && deviceEntity2.getDeviceType() == 15){
           return true;
       }
        return false;
    }
    /**
     * 多媒体对讲 视频对讲
     * */
    public boolean isVideoIntercomDevice(){
        if(deviceEntity2 != null && deviceEntity2.getDeviceType() == 17){
            return true;
        }
        return false;
    }

    public void stopCallModel() {
        if (model != null) {
            // Skipped when no model is attached.
            model.releaseAll();
        }
    }

    public void checkBellMusic(int ringDownLoadId) {
        // what 1 calls onRingtoneDone. Otherwise an arg1 of 17000 or 17001 goes to
        // setRingtoneVolume, and any other value refreshes the list. The what 2 message built
        // below carries arg1 0.
        Handler handler = new LCBusinessHandler(this.handler.getLooper()) {
            @Override
            public void handleBusiness(Message message) {
                if (mView == null || mView.get() == null) return;
                mView.get().hideProgressDialog();
                switch (message.what) {
                    case 1:
                        mView.get().onRingtoneDone();
                        break;
                    default:
                        if(message.arg1 == 17000 || message.arg1 == 17001) {
                            mView.get().setRingtoneVolume(message.arg1);
                        }else{
                            mView.get().refreshRingtones();
                        }
                        break;
                }
            }
        };

        BaseRxOnSubscribe mSetRingtoneTask = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if(handler == null) return;
                Message message;
                // As in loadRingtoneConfig, no message is posted when deviceEntity2 is null, and
                // the relate type follows the same rule.
                if(deviceEntity2 != null) {
                    String sn = deviceEntity2.getSN();
                    Device.RelateType type = Device.RelateType.reply;
                    if (deviceEntity2.isPaasDevice() && deviceEntity2.hasAbility("CustomReply")) {
                        type = Device.RelateType.quickReply;
                    }
                    // Sends the chosen ringDownLoadId; the boolean result alone decides between
                    // what 1 and what 2.
                    if (ProviderManager.getSassProvider().bellMusicConfig(sn, "", ringDownLoadId, type.name(),15000)) {
                        message = handler.obtainMessage(1);
                    } else {
                        message = handler.obtainMessage(2);
                    }
                    message.sendToTarget();
                }
            }
        };

        RxThread action = new RxThread();
        addRxSubscription(action.createThread(mSetRingtoneTask));
    }

    public void updateCallControls(){
        // Only cloud devices on platform 101 are handled. Type 15 enables the ringtone control
        // when the device has the OBOD ability, and type 17 replays its ringtone.
        if(deviceEntity2 == null || ProviderManager.getAppProvider().getCurrentPlatform() != 101 ){
            return;
        }
        if(deviceEntity2.getDeviceType() == 15){
            mView.get().setRingtoneEnabled(deviceEntity2.hasAbility("OBOD"));
        }else if(deviceEntity2.getDeviceType() == 17){
            //重新播放视频对讲铃声
            mView.get().playRingtone();
        }
    }

    public void refreshDeviceUi() {
        // Same guard as updateCallControls: type 15 sets vibrate from the OBOD ability, and type
        // 17 stops the ringtone.
        if(deviceEntity2 == null || ProviderManager.getAppProvider().getCurrentPlatform() != 101 ){
            return;
        }
        if(deviceEntity2.getDeviceType() == 15){
            mView.get().setVibrate(deviceEntity2.hasAbility("OBOD"));
        }else if(deviceEntity2.getDeviceType() == 17){
            //停止视频对讲铃声
            mView.get().stopRingtone();
        }
    }


    @Override
    public void resetCallState() {
        // Only the ringtone is cleared here; playback and talk are left as they are.
        mView.get().clearRingtone();
    }




}
