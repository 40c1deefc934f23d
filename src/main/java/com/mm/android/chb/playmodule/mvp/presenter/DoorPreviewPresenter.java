/*
 * Drives a door-intercom live preview screen: it resolves device and channel ids (cloud ids offset
 * by 1000000, local ids below that) into a played window, then keeps the view's talk, stream,
 * mute, fish-eye and light controls in step with the selected window. Push bundles arrive through
 * dispatchBundleData and are handled after a delay in the order intent, alarm box, call. A call
 * push may start a 1-second timeout timer plus ringtone, then answer with a talk. That talk is
 * deferred through pendingTalk until onWindowSwitched when the window is not ready. The shared
 * fields mode, channelNum, roomId, deviceEntity and talkActive carry state from the push parsing
 * to later talk, record and hang-up calls.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel;
import com.mm.android.chb.playmodule.mvp.model.PtzControlModel;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import config2.DeviceCloudApi;
import app.ids.StringRes2;
import app.ids.StyleIds;

import play.ui.CloudPlayControlView;
import play.ui.RingtoneView;

public class DoorPreviewPresenter<T extends CloudPlayControlView, M extends PlayControlModel> extends PlayPresenter3<T, M> {
    /**
     * Both are created fresh by handleCallMessage before each startTimeoutTimer, because a
     * java.util.Timer cannot be rescheduled after cancel and a TimerTask can be scheduled only
     * once.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Set only by playByDeviceIdAndChannel and startTalkFromBundle; the methods playByDeviceId and
     * playByChannelId use a local of the same name, so they leave this field as it was.
     * hangUpPaasCall and handleCallHangUp read it.
     */
    private DeviceEntity deviceEntity;
    /**
     * True when the model's record-mode query answered with code 9001; refreshCallState and the
     * stream type shown by the view follow it.
     */
    private boolean talkActive = false;
    /**
     * Seconds counted by TimeoutTask; stopTimeoutTimer resets it to 0, but only when a timer
     * exists.
     */
    int timeoutCount = 0;
    /**
     * Parsed from field 11 of a call push; -1 means no mode was given, so refreshPlayState asks
     * the device instead. 2 selects stream type 2 and any other value selects stream type 1.
     */
    int mode = -1;
    int secondaryCode = -1;
    protected boolean padModeEnabled = false;
    /**
     * Channel number used for talk mode and record calls; 0 selects device talk mode and any value
     * above 0 selects channel talk mode.
     */
    private int channelNum;
    /**
     * Room number from the last call push or bundle, passed on by removeChannel.
     */
    private String roomId;
    /**
     * Set by handleCallMessage after it starts playing, so onWindowSwitched can start the call
     * talk once the window switches. moveChannel and setGroupChannels clear it, which is why
     * handleCallMessage sets it only after playByDeviceId has run.
     */
    private boolean pendingTalk = false;
    /** A door window's preview that a talk waits for ("waiting_preview"); the play dispatcher clears it once the window plays. */
    private boolean waitingPreview;

    public void setWaitingPreview(boolean waitingPreview) {
        this.waitingPreview = waitingPreview;
    }

    /**
     * Bound to the looper of the thread that builds the presenter. Message 0 comes from
     * TimeoutTask and ends the pad-mode call wait; the check on timer avoids acting after the
     * timer field was never set. It also runs the delayed bundle handling and the second ringtone
     * start.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && timer != null) {
                timer.cancel();
                resetCallState();
            }
        }
    };
    /**
     * True while a PaaS answer is in progress; handleCallHangUp ignores remote hang-ups while it
     * is set.
     */
    boolean calling = false;
    audio.AudioPairPlayer audioEngine;

    /**
     * The model is replaced by a PtzControlModel and cast to M. Any exception in either step is
     * printed and leaves the later field unset, so audioEngine may be null and every use of it
     * checks for null.
     */
    public DoorPreviewPresenter(T view) {
        super(view);
        try {
            this.model = (M) new PtzControlModel();
            audioEngine = new audio.AudioPairPlayer(ProviderManager.getAppProvider().getAppContext(), true, StyleIds.callRing);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ability check for the siren or white light, honoured only on platform 101; on any other
     * platform, or for a null entity, this returns false.
     */
    private boolean hasSirenOrLight(DeviceEntity deviceEntity) {
        if (deviceEntity != null && ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            return deviceEntity.hasAbility("Siren") || deviceEntity.hasAbility("WhiteLight");
        }
        return false;
    }

    /**
     * A null entity is not an intercom device; otherwise device type 15, the CustomReply ability,
     * or a DB device each qualify.
     */
    private boolean isIntercomDevice(DeviceEntity deviceEntity) {
        return deviceEntity != null && (deviceEntity.getDeviceType() == 15 || deviceEntity.hasAbility("CustomReply") || deviceEntity.isDBDevice());
    }

    /**
     * Sends the open request for the window through the model's setRecordMode with a progress
     * dialog shown. The reply sets talkActive and refreshCallState updates the view. Nothing
     * happens when the window holds no info.
     */
    private void openDoorWindow(int windowIndex) {
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
        if (windowInfo == null) {
            return;
        } else {
            DHBaseHandler handler = new DHBaseHandler(mView) {

                @Override
                protected void handleBusiness(Message msg) {
                    if (mView == null || mView.get() == null) {
                        return;
                    }
                    ((CloudPlayControlView) mView.get()).hideProgressDialog();
                    // Only a success reply (what 1) whose result code is 9001 counts as talk
                    // active; every other reply, failure included, clears it.
                    if (msg.what == 1 && ((Integer) msg.obj).intValue() == 9001) {
                        talkActive = true;
                    } else {
                        talkActive = false;
                    }
                    refreshCallState();
                }
            };
            if (mView == null || mView.get() == null) {
                return;
            }
            mView.get().showProgressDialog(StringRes2.loading, false);
            ((PlayControlModel) model).setRecordMode(windowInfo, handler, channelNum);
        }
    }

    /**
     * Same model call as openDoorWindow but silent: no progress dialog. The reply sets the view's
     * stream type to 2 when talk is active and to 1 otherwise, including on failure.
     */
    private void queryDoorState(int windowIndex) {
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
        if (windowInfo == null) {
            return;
        } else {
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    if (msg.what == 1) {
                        if (((Integer) msg.obj).intValue() == 9001) {
                            talkActive = true;
                            mView.get().setCloudStreamType(2);
                        } else {
                            talkActive = false;
                            mView.get().setCloudStreamType(1);
                        }
                    } else {
                        talkActive = false;
                        mView.get().setCloudStreamType(1);
                    }
                }
            };
            ((PlayControlModel) model).setRecordMode(windowInfo, handler, channelNum);
        }
    }

    /**
     * 开启时间监听
     */
    public class TimeoutTask extends TimerTask {

        @Override
        public void run() {
            // Runs once per second from startTimeoutTimer. With the count starting at 0, runs at 0
            // to 30 s raise it to 31, and the run at about 31 s is the first to post message 0.
            // Later runs keep posting until the handler cancels the timer.
            if (timeoutCount > 30) {
                Message message = handler.obtainMessage(0);
                handler.sendMessage(message);
            } else {
                timeoutCount++;
            }
        }
    }

    /**
     * 停止时间监听
     */
    protected void stopTimeoutTimer() {
        // Cancelling keeps the timer object, so a later startTimeoutTimer on it would fail;
        // handleCallMessage builds a new Timer first.
        if (timer != null) {
            timer.cancel();
            this.timeoutCount = 0;
        }
    }

    @Override
    protected void onWindowReleased(int index) {

    }

    @Override
    public void refreshWindows(boolean reset) {
        super.refreshWindows(reset);
        final List<WindowInfo> windowInfoList = PlayHelper.toWindowInfoList(playManager.getAllWindowInfos());
        // On a reset with no windows there is nothing to maximise; push and alarm-box play types
        // keep their layout and also skip the model call, whose reply is ignored.
        if (reset && windowInfoList.size() == 0) {
            return;
        }
        if (getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push
                || getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push
                || getPlayDeviceType() == PlayHelper.PlayDeviceType.door_push
                || getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox) {
            return;
        }
        DHBaseHandler handler = new DHBaseHandler(mView) {

            @Override
            protected void handleBusiness(Message msg) {

            }
        };
        ((PlayControlModel) model).setWindowsMaximized(true, playManager.getSplitMode(), windowInfoList, handler);
    }

    /**
     * Resolves a device id to its first or configured channel, shows its name and moves it into
     * window 0. Cloud ids subtract 1000000 to find the entity and use channelNum for the channel.
     * Returns false when the device is unknown or its channel has the NCMT ability; in that case
     * the view only switches its controls and nothing is played.
     */
    public boolean playByDeviceId(int deviceId) {
        Device device = null;
        DeviceEntity deviceEntity = null;
        String name = "";
        Channel channel = null;
        if (deviceId >= 1000000) {
            deviceEntity = ((PlayControlModel) model).getDeviceEntity(deviceId - 1000000);
            if (deviceEntity == null) {
                return false;
            }
            boolean hasSirenOrLight = hasSirenOrLight(deviceEntity);


            // mView.get() is used without a null check here, unlike in playByDeviceIdAndChannel.
            mView.get().setCloudDevice(deviceEntity, isIntercomDevice(deviceEntity));
            ChannelEntity channelEntity = ((PlayControlModel) model).getChannelBySnAndNum(deviceEntity.getSN(), channelNum);
            if (channelEntity != null) {
                if (mView != null && mView.get() != null) {
                    if (channelEntity.hasAbility("NCMT")) {
                        mView.get().setCloudControls(true, deviceEntity.getDeviceType() == 19);
                        return false;
                    } else {
                        mView.get().setCloudControls(false, deviceEntity.getDeviceType() == 19);
                        // Device types 27 and 15, and DB devices, get the view's mute turned off.
                        if (deviceEntity.getDeviceType() == 27 || deviceEntity.getDeviceType() == 15 || deviceEntity.isDBDevice()) {
                            mView.get().setCloudMute(false);
                        }
                    }
                }
                // For device type 19 the channel's name is shown; other cloud devices show the
                // device name.
                if (deviceEntity.getDeviceType() == 19) {
                    name = channelEntity.getName();
                } else {
                    name = deviceEntity.getDeviceName();
                }
                channel = channelEntity.toChannel();
            }
        } else {
            device = ((PlayControlModel) model).getDevice(deviceId);
            if (device == null) {
                return false;
            }
            // Local devices always play channel number 0, whatever channelNum holds.
            channel = ((PlayControlModel) model).getChannelByDidAndNum(deviceId, 0);
            if (device.isHasVTO()) {
                name = device.getDeviceName();
            } else if (channel != null) {
                name = channel.getName();
            }
        }

        // With no channel found, -1 is passed to moveChannel.
        int channelId = -1;
        if (channel != null) {
            channelId = channel.getId();
            LogUtil.i("V_vth", "playByDeviceId: channelId: " + channelId);
        }

        //move channel
        moveChannel(0, channelId);
        mView.get().showMessage(name);
        mView.get().setCloudPtz(getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        refreshDeviceType();
        return true;
    }

    /**
     * Like playByDeviceId, but stores the channel number first, because getChannelBySnAndNum reads
     * channelNum. It also keeps the cloud entity in the deviceEntity field for later hang-up and
     * answer calls. When no channel is found, the given number itself becomes the channel id
     * handed to moveChannel.
     */
    public boolean playByDeviceIdAndChannel(int deviceId, int channel) {
        Device device = null;
        Channel channelInfo = null;
        String name = "";
        this.channelNum = channel;
        if (deviceId >= 1000000) {
            deviceEntity = ((PlayControlModel) model).getDeviceEntity(deviceId - 1000000);
            if (deviceEntity == null) {
                return false;
            }
            boolean hasSirenOrLight = hasSirenOrLight(deviceEntity);


            if (mView != null && mView.get() != null) {
                mView.get().setCloudDevice(deviceEntity, isIntercomDevice(deviceEntity));
            }
            ChannelEntity channelEntity = ((PlayControlModel) model).getChannelBySnAndNum(deviceEntity.getSN(), channelNum);
            if (channelEntity != null && mView != null && mView.get() != null) {
                boolean isDoorOrGate = deviceEntity.getDeviceType() == 19;
                if (channelEntity.hasAbility("NCMT")) {
                    mView.get().showMessage(deviceEntity.getDeviceName());
                    mView.get().setCloudControls(true, isDoorOrGate);
                    return false;
                } else {
                    mView.get().setCloudControls(false, isDoorOrGate);
                    if (deviceEntity.getDeviceType() == 27 || deviceEntity.getDeviceType() == 15 || deviceEntity.isDBDevice()) {
                        mView.get().setCloudMute(false);
                    }
                }
                if (isDoorOrGate) {
                    name = channelEntity.getName();
                } else {
                    name = deviceEntity.getDeviceName();
                }
                channelInfo = channelEntity.toChannel();
            }
        } else {
            device = ((PlayControlModel) model).getDevice(deviceId);
            if (device == null) {
                return false;
            }
            channelInfo = ((PlayControlModel) model).getChannelByDidAndNum(deviceId, 0);
            if (device.isHasVTO()) {
                name = device.getDeviceName();
            } else if (channelInfo != null) {
                name = channelInfo.getName();
            }
        }

        int channelId = channel;
        if (channelInfo != null) {
            channelId = channelInfo.getId();
            LogUtil.i("V_vth", "playByDeviceId: channelId: " + channelId);
        }

        //move channel
        moveChannel(0, channelId);
        mView.get().showMessage(name);
        mView.get().setCloudPtz(getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        refreshDeviceType();
        return true;
    }

    /**
     * Collects the ids of every channel of a cloud device and plays them as one group. For a local
     * id the list stays empty and the name is blank, yet the method still returns true.
     */
    public boolean playAllChannelsOfDevice(int deviceId) {
        List<Integer> channels = new ArrayList<>();
        String name = "";
        if (deviceId >= 1000000) {
            DeviceEntity deviceEntity = ((PlayControlModel) model).getDeviceEntity(deviceId - 1000000);
            if (deviceEntity == null) {
                return false;
            }
            List<ChannelEntity> channelEntities = ((PlayControlModel) model).getChannelListBySn(deviceEntity.getSN());
            if (channelEntities != null) {
                for (int i = 0; i < channelEntities.size(); i++) {
                    ChannelEntity entity = channelEntities.get(i);
                    channels.add(entity.toChannel().getId());
                }
            }
            name = deviceEntity.getDeviceName();
        }
        setGroupChannels(channels);
        mView.get().showMessage(name);
        return true;
    }

    @Override
    public void setStreamMode(int streamType) {
        super.setStreamMode(streamType);
        // The light state is refreshed after each stream change, and PTZ is offered only on the
        // sub stream.
        refreshSoundCameraLight();
        boolean isSubSteam = getDispatchMode() == StreamTypeDispatcher.streamTypeSub;
        mView.get().setCloudPtz(isSubSteam);
    }

    /**
     * The id is passed unchanged to moveChannel, offset included, and is only reduced by 1000000
     * to look up the cloud channel entity. A cloud channel whose device entity is missing still
     * plays, showing an empty name.
     */
    public boolean playByChannelId(int channelId) {
        Device device = null;
        DeviceEntity deviceEntity = null;
        String name = "";
        if (channelId >= 1000000) {
            ChannelEntity channelEntity = ((PlayControlModel) model).getChannelEntity(channelId - 1000000);
            if (channelEntity == null) {
                return false;
            }
            deviceEntity = ((PlayControlModel) model).getDeviceEntityBySn(channelEntity.getDeviceSN());
            boolean hasSirenOrLight = hasSirenOrLight(deviceEntity);


            mView.get().setCloudDevice(deviceEntity, isIntercomDevice(deviceEntity));
            if (deviceEntity != null) {
                name = deviceEntity.getDeviceName();
            }
        } else {
            device = ((PlayControlModel) model).getDeviceByChannelId(channelId);
            if (device == null) {
                return false;
            }
            name = device.getDeviceName();
        }
        moveChannel(0, channelId);
        mView.get().showMessage(name);
        boolean isSubSteam = getDispatchMode() == StreamTypeDispatcher.streamTypeSub;
        mView.get().setCloudPtz(isSubSteam);
        refreshDeviceType();
        return true;
    }

    @Override
    public void moveChannel(int windowIndex, int channelId) {
        // Clearing first means a talk queued by a call push is dropped when the user plays another
        // channel. handleCallMessage sets the flag again after its own play.
        pendingTalk = false;
        super.moveChannel(windowIndex, channelId);
        refreshPlayState();
        mView.get().onCloudRefresh();
    }

    /**
     * Uses the mode parsed from the push when there is one. For example mode 2 marks talk active
     * and shows stream type 2, and mode 1 shows stream type 1. With mode -1 the selected window is
     * queried through queryDoorState.
     */
    public void refreshPlayState() {
        if (mode != -1) {
            if (mode == 2) {
                talkActive = true;
                mView.get().setCloudStreamType(2);
            } else {
                talkActive = false;
                mView.get().setCloudStreamType(1);
            }
        } else {
            queryDoorState(playManager.getSelectedWindowIndex());
        }
    }

    /**
     * 查询当前组,并播放
     */
    @Override
    public void queryAndPlay(boolean flag, boolean immediately) {
        super.queryAndPlay(flag, immediately);
        List<WindowInfo> windowInfoList = PlayHelper.toWindowInfoList(playManager.getAllWindowInfos());
        // Windows already on screen are replayed. Only an empty screen asks the model for the
        // current channel list, and the first id in it is played.
        if (windowInfoList != null && windowInfoList.size() > 0) {
            playExistingWindows();
            return;
        }

        mView.get().showProgressDialog(StringRes2.loading, false);
        DHBaseHandler getChannelHandler = new DHBaseHandler(mView) {

            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what != 1) {
                    return;
                }

                MemoryChannel channelResult = (MemoryChannel) msg.obj;
                List<Integer> ids = channelResult.getChannelIds();

                if (ids == null || ids.size() <= 0) {
                    LogHelper.i("waylen", "channid null", null);
                    return;
                }
                LogHelper.i("waylen", "channid:" + ids.get(0), null);
                Device device = null;
                // Only the first returned id is used; a cloud id sets channelNum from its entity
                // before playByDeviceId reads it.
                int channelId = ids.get(0);
                if (channelId >= 1000000) {
                    //cloud channel
                    ChannelEntity channelEntity = ((PlayControlModel) model).getChannelEntity(channelId - 1000000);
                    if (channelEntity != null) {
                        channelNum = channelEntity.getNum();
                        DeviceEntity deviceEntity = ((PlayControlModel) model).getDeviceEntityBySn(channelEntity.getDeviceSN());
                        device = deviceEntity != null ? deviceEntity.toDevice() : null;
                    }
                } else {
                    //local normal channel
                    device = DeviceManager.instance().getDeviceByChannelID(channelId);
                }

                if (device != null) {
                    playByDeviceId(device.getId());
                }
            }
        };
        ((PlayControlModel) model).setRecordSwitch(true, getChannelHandler);
    }

    /** Plays again the page's windows that hold a camera. */
    private void playExistingWindows() {
        for (int winIndex : currentPageWindows()) {
            if (hasCamera(winIndex)) {
                play(winIndex);
            }
        }
    }

    @Override
    protected void onWindowStopped(int index) {

    }

    /**
     * 开始播放
     */
    @Override
    protected void onPlayStarted() {
        super.onPlayStarted();
        // Stream mode is set from the selected window's index before the windows are maximised
        // again.
        setStreamMode(getSelectedIndex());
        refreshWindows(false);
    }

    /**
     * Sends the selected window's record command with the given function type, the current
     * channelNum and the roomId taken from the last call data. The reply shows a success or
     * failure toast.
     */
    @Override
    public void removeChannel(final int fundType) {
        int windowIndex = playManager.getSelectedWindowIndex();
        mView.get().showProgressDialog(StringRes2.loading, false);
        DHBaseHandler controlRoomHandler = new DHBaseHandler(mView) {

            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showToastInfo(StringRes2.operateSuccess, 20000);
                } else {
                    mView.get().showToastInfo(StringRes2.operateFailed, 0);
                }
            }
        };
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
        ((PlayControlModel) model).setWindowRecord(windowInfo, fundType, controlRoomHandler, channelNum, roomId);
    }

    public boolean isCurrentWindowDoorType() {
        int index = getSelectedIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));
        if (windowInfo != null) {
            // The window's device id string is parsed as an int, so a non-numeric id throws. Cloud
            // devices count as door type when their device type is 12, local devices when their
            // type is 1.
            int deviceId = Integer.parseInt(windowInfo.getDeviceId());
            if (deviceId >= 1000000) {
                DeviceEntity deviceEntity = ((PlayControlModel) model).getDeviceEntity(deviceId - 1000000);
                if (deviceEntity != null && deviceEntity.getDeviceType() == 12) {
                    return true;
                }
            } else {
                Device device = ((PlayControlModel) model).getDevice(deviceId);
                if (device != null && device.getType() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only PaaS cloud devices get the cloud hang-up, which RxThread runs through
     * BaseRxOnSubscribe.doTask; its result is not read here.
     */
    public void hangUpPaasCall() {
        if (deviceEntity != null && deviceEntity.isPaasDevice()) {
            BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(new Handler()) {
                @Override
                public void doTask() throws BusinessException {
                    DeviceCloudApi.callHangUp(deviceEntity.getSN());
                }
            };
            new RxThread().createThread(onSubscribe);
        }
    }

    /**
     * A remote hang-up closes the ringtone screen only when its serial matches the current entity
     * ignoring case, no answer is in progress, and the view is a RingtoneView.
     */
    public void handleCallHangUp(Bundle bundle) {
        String deviceSn = bundle.getString("deviceId");
        if (deviceSn != null) {
            if (deviceEntity != null && deviceSn.equalsIgnoreCase(deviceEntity.getSN()) && !calling && mView.get() != null
                    && mView.get() instanceof RingtoneView) {
                ((RingtoneView) mView.get()).onCallHangUp();
            }
        }
    }

    public void refreshSoundCameraLight() {
        final int index = getSelectedIndex();
        final WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));
        if (windowInfo == null) {
            return;
        }
        DeviceEntity deviceEntity = ((PlayControlModel) model).getDeviceEntityBySn(windowInfo.getDeviceSn());
        // Only an online cloud device whose online flag reads "true" in any case, that has a siren
        // or white light, and whose platform value is 2 is asked for its light status.
        if (deviceEntity != null && "true".equalsIgnoreCase(deviceEntity.getIsOnline()) && hasSirenOrLight(deviceEntity) && deviceEntity.getDevPlatform() == 2) {
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    if (msg.what == 1) {
                        SoundCameraStatusInfo entity = (SoundCameraStatusInfo) msg.obj;
                        if (entity == null) {
                            return;
                        }
                        boolean isOn = false;
                        // A camera with the SearchLight ability reports the search light; every
                        // other camera reports the white light.
                        if (PlayHelper.hasCameraAbility(context, windowInfo.getPlayerWindowInfo().getCamera(), "SearchLight")) {
                            isOn = entity.isSearchLightOn();
                        } else {
                            isOn = entity.isWhiteLightOn();
                        }

                        mView.get().onCloudStreamChanged("", isOn);
                        int count = (int) (System.currentTimeMillis() - entity.getClientLocalTime()) / 1000;
                        int reamingTime = entity.getCountDownTime() - count / 2;
                        reamingTime = entity.getCountDownTime();

                        // The view is given the device's countdown time as reported.
                        mView.get().onCloudSeek(entity.getCountDownTime());
                    }
                }
            };
            // The current time is formatted with the given pattern and sent with the status
            // request.
            String current = TimeUtils.changeTimeFormat("%04d%02d%02dT%02d%02d%02d");
            ((PlayControlModel) model).setWindowStream(windowInfo, current, handler);

        }
    }

    @Override
    public void dispatchBundleData(final Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle == null) {
            return;
        }
        // The handling waits BasePresenter3.PLAY_DELAY, then runs the intent, alarm-box and call
        // handlers in that order. Each may call a play method, so a later one can replace what an
        // earlier one played. uninit removes this runnable if it is still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleIntentMessage(bundle);
                handleAlarmBoxBundle(bundle);
                handleCallMessage(bundle);
            }
        }, BasePresenter3.PLAY_DELAY);

    }

    public void notifyViewReady() {
        mView.get().onCloudStart();
    }

    public void updateWindowIndex(int index) {
        if (mView != null && mView.get() != null) {
            mView.get().onCloudWindowChange(index);
        }
    }

    public void setCalling(boolean state) {
        calling = state;
    }

    /**
     * Active talk stops the view's cloud state; otherwise its progress is reset to 0.
     */
    public void refreshCallState() {
        if (talkActive) {
            mView.get().onCloudStop();
        } else {
            mView.get().onCloudProgress(0);
        }
    }

    /**
     * 开启监听
     */
    public void startTimeoutTimer() {
        // timer and timerTask must already be set, as handleCallMessage does, or this throws. The
        // task starts at once with a 1000 ms period, and the ringtone is started now and again 200
        // ms later.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //开启发音者
                if (audioEngine != null) {
                    audioEngine.play(true);
                }
            }
        }, 200);

        //开启发音者
        if (audioEngine != null) {
            audioEngine.play(true);
        }
    }

    /**
     * Ends the call wait: the timeout count is reset and the ringtone stopped.
     */
    public void stopTalkEngine() {
        stopTimeoutTimer();
        if (audioEngine != null) {
            audioEngine.stop();
        }
    }

    public void stopTalk3() {
        talkDispatcher.stopTalk2(true);
    }

    /**
     * Any talk window in use is released before a new talk starts; channel talk mode is used when
     * channelNum is above 0.
     */
    @Override
    public void startChannelTalk() {
        releaseTalkWindow();

        //获取对讲模式
        PlayHelper.TalkMode talkMode = PlayHelper.TalkMode.device;
        if (channelNum > 0) {
            //channel mode
            talkMode = PlayHelper.TalkMode.channel;
        }
        talkDispatcher.startTalk(talkMode, PlayHelper.TalkType.talk, false, false);
    }

    public void startCallTalk(boolean resetMode) {
        // The ringtone and timeout stop before answering, so the ring does not continue into the
        // talk.
        stopTalkEngine();
        releaseTalkWindow();
        //获取对讲模式
        PlayHelper.TalkMode talkMode = PlayHelper.TalkMode.device;
        if (channelNum > 0) {
            //channel mode
            talkMode = PlayHelper.TalkMode.channel;
        }
        LogUtil.i("V1.99.000", "DoorPreviewPresenter.talkFromCallmChannelNum: " + channelNum);


        talkDispatcher.startTalk(talkMode, PlayHelper.TalkType.call, true, resetMode);
    }

    /**
     * Answers a call described by the bundle's "msg" field, whose parts are joined by "::". A door
     * message holds the device id in part 1. Other messages hold it in part 3 and the channel
     * number in part 9. With no msg the plain call talk starts in device talk mode.
     */
    public void startTalkFromBundle(final boolean resetMode, Bundle extras) {
        stopTalkEngine();
        releaseTalkWindow();
        //获取对讲模式
        PlayHelper.TalkMode talkMode = PlayHelper.TalkMode.device;
        final String msg = extras.getString("msg");
        roomId = extras.getString("roomNo");
        LogUtil.d("V1.99.500", "callId = " + extras.getString("vth_call_id"));
        LogUtil.d("1.99.400", "mRoomId = " + roomId);
        if (msg != null) {
            final int deviceID;
            boolean isDoorMsg = extras.getBoolean("door_msg");
            String[] msgArr = msg.split("::");
            // 门铃消息与对讲消息中设备ID的位置不同
            if (isDoorMsg) {
                // For a door message channelNum keeps its previous value.
                deviceID = Integer.valueOf(msgArr[1]);
            } else {
                deviceID = Integer.valueOf(msgArr[3]);
                // For example, part 3 "1000042" gives device id 1000042, which names cloud entity
                // 42, and part 9 "1" selects channel talk mode.
                channelNum = Integer.parseInt(msgArr[9]);
            }
            if (channelNum > 0) {
                //channel mode
                talkMode = PlayHelper.TalkMode.channel;
            }

            LogUtil.i("V1.99.000", "DoorPreviewPresenter talkFromCallWithBundle channelID: " + channelNum);

            if (deviceID >= 1000000) {
                LogHelper.i("blue", "door cloud msg", null);
                DeviceEntity deviceEntity = ((PlayControlModel) model).getDeviceEntity(deviceID - 1000000);
                // The cloud entity is stored even when it is null, replacing any earlier one.
                this.deviceEntity = deviceEntity;
                boolean isPaas = false;
                if (deviceEntity != null) {
                    isPaas = deviceEntity.isPaasDevice();
                }
                // PaaS devices must accept the call through the cloud before talking. The answer
                // runs on RxThread and its Boolean result returns to the handler, which starts a
                // talk of type talk on success or shows an answer-failed toast.
                if (isPaas) {
                    // 如果是透传设备需要针对接听
                    mView.get().showProgressDialog(StringRes2.connecting, false);
                    final PlayHelper.TalkMode talkMode2 = talkMode;
                    // Set before the answer is sent, so a hang-up push arriving meanwhile does not
                    // close the screen.
                    calling = true;
                    DHBaseHandler handler = new DHBaseHandler(mView) {

                        @Override
                        protected void handleBusiness(Message msg) {
                            boolean result = false;
                            if (msg.what == 1) {
                                result = ((Boolean) msg.obj).booleanValue();
                            }
                            mView.get().hideProgressDialog();
                            if (result) {
                                talkDispatcher.startTalk(talkMode2, PlayHelper.TalkType.talk, true, resetMode);
                            } else {
                                mView.get().showToastInfo(StringRes2.answerFailed);
                                LogHelper.i("blue", "TalkDispatcher.talkAction fail", null);
                            }
                        }
                    };

                    BaseRxOnSubscribe onSubScribe = new BaseRxOnSubscribe(handler) {
                        @Override
                        public void doTask() throws BusinessException {

                            boolean result = false;
                            try {
                                // 响应透传设备
                                result = DeviceCloudApi.callAnswer(DoorPreviewPresenter.this.deviceEntity.getSN());
                            } catch (Exception e) {
                                LogUtil.d("call", "answer fail:" + e);
                            }
                            // A thrown answer call is logged and reported as false, so the handler
                            // always receives one message.
                            getHander().obtainMessage(1, (Boolean) result).sendToTarget();

                        }
                    };
                    new RxThread().createThread(onSubScribe);
                    return;
                } else {
                    // Device type 19 with an NCMT channel is registered for P2P and talks on that
                    // channel directly. The id gets 1000000 added back so it matches the cloud id
                    // form.
                    if (this.deviceEntity != null &&
                            this.deviceEntity.getDeviceType() == 19) {
                        ChannelEntity channelEntity = ((PlayControlModel) model).getChannelBySnAndNum(this.deviceEntity.getSN(), channelNum);
                        if (channelEntity != null && channelEntity.hasAbility("NCMT")) {
                            LoginSAASModule.instance().addP2PDevice(new ArrayList<DeviceEntity>() {
                                {
                                    add(DoorPreviewPresenter.this.deviceEntity);
                                }
                            });

                            talkDispatcher.startTalkOnChannel(talkMode, PlayHelper.TalkType.call, this.deviceEntity.getId() + 1000000, this.deviceEntity.getSN(), channelNum, true);
                            return;
                        }
                    }
                }
            }
        }
        // The fallback for local ids, non-PaaS cloud devices and a missing msg.
        talkDispatcher.startTalk(talkMode, PlayHelper.TalkType.call, true, resetMode);
    }

    /**
     * Called when the call wait times out: the ringtone and timer stop and pad zoom is turned off.
     */
    public void resetCallState() {
        stopTalkEngine();
        padModeEnabled(false);
    }

    public void padModeEnabled(boolean padModeEnabled) {
        this.padModeEnabled = padModeEnabled;
        mView.get().setCloudZoom(padModeEnabled);
    }

    public void showChannelInfo() {
        int index = playManager.getSelectedWindowIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));
        // Assumes the selected window holds info with a numeric channel id.
        int channelId = Integer.parseInt(windowInfo.getChannelId());
        mView.get().onCloudChannelSelected(channelId);
    }

    /**
     * 从收到的Bundle
     */
    private void handleIntentMessage(Bundle bundle) {
        Device device = null;
        // A message push plays the cloud device found by serial; a "cloud" preview type does the
        // same without changing the play type. Otherwise "gIds" is read first as an int and then
        // as an integer list.
        boolean isMsgIntentPush = bundle.getBoolean("isMsgIntentPush", false);
        // Each bundle resets channelNum, to 0 when the key is absent, before any play method reads
        // it.
        channelNum = bundle.getInt("vth_vto_channel_num", 0);
        if (isMsgIntentPush) {
            setPlayDeviceType(PlayHelper.PlayDeviceType.common_push);
            String deviceSn = bundle.getString("deviceSN");
            DeviceEntity deviceEntity = ((PlayControlModel) model).getDeviceEntityBySn(deviceSn);
            if (deviceEntity == null) {
                return;
            }
            device = deviceEntity.toDevice();
        } else {
            String previewType = bundle.getString("previewType");
            if (previewType != null && previewType.equals("cloud")) {
                String deviceSn = bundle.getString("deviceSN");
                DeviceEntity deviceEntity = ((PlayControlModel) model).getDeviceEntityBySn(deviceSn);
                if (deviceEntity == null) {
                    return;
                }
                device = deviceEntity.toDevice();
            } else {
                // Bundle.getInt returns the default -1 when "gIds" holds a list, so a single int
                // id plays directly and a list falls through.
                int dId = bundle.getInt("gIds", -1);
                if (dId != -1) {
                    playByDeviceId(dId);
                    return;
                }
                ArrayList<Integer> gIds = bundle.getIntegerArrayList("gIds");
                if (gIds == null) {
                    return;
                }
                boolean jumpFromLiveView = bundle.containsKey("jump_from_liveview_click");
                boolean jump = false;
                if (jumpFromLiveView) {
                    jump = bundle.getBoolean("jump_from_liveview_click", false);
                }
                // The serialised device is used only when the bundle both carries it and marks the
                // jump from the live view as true; otherwise the first channel id finds the
                // device.
                if (bundle.containsKey("device") && jump) {
                    device = (Device) bundle.getSerializable("device");
                } else {
                    device = DeviceManager.instance().getDeviceByChannelID(gIds.get(0));
                }
                if (device == null) {
                    return;
                }
            }
        }
        playByDeviceId(device.getId());
    }

    /**
     * 处理openAlarmBox推送
     */
    private void handleAlarmBoxBundle(Bundle bundle) {
        if (bundle != null) {

            // Both flags may be set, in which case two plays run and the second one wins. The
            // second path uses the key "deviceId" with default -1, which playByDeviceId rejects
            // unless a device has that id.
            if (bundle.getBoolean("isAlarmBoxPushEvent", false)) {
                setPlayDeviceType(PlayHelper.PlayDeviceType.alarmbox_push);
                playByDeviceId(bundle.getInt("DeviceID"));
            }
            if (bundle.getBoolean("isPushAlarmBox", false)) {
                setPlayDeviceType(PlayHelper.PlayDeviceType.alarmbox);
                playByDeviceId(bundle.getInt("deviceId", -1));
            }
        }
    }

    /**
     * 处理呼叫推送消息
     */
    private void handleCallMessage(Bundle bundle) {
        // Handles an incoming call push: it may start the pad-mode timeout and ring, parses the
        // device id, mode and secondary code from the "::" separated msg, and plays the caller.
        // Only non-VTO pushes go on to answer with a talk.
        String msg = bundle.getString("msg");
        if (msg == null) {
            return;
        }
        boolean isVtoPush = bundle.getBoolean("vto_push_flag");
        boolean isBackground = bundle.getBoolean("status_background");
        boolean isDoorMsg = bundle.getBoolean("door_msg");
        roomId = bundle.getString("roomNo");
        LogUtil.d("V1.99.500", "callId = " + bundle.getString("vth_call_id"));
        LogUtil.d("1.99.400", "mRoomId = " + roomId);
        // Pad-mode ringing applies only to a foreground VTO push that is not a door message. Any
        // running timer is stopped before new Timer and task objects are made, because cancelled
        // ones cannot be reused.
        if (!isBackground && isVtoPush && ProviderManager.getDMSSCompatibleProvider().isPadMode() && !isDoorMsg) {
            padModeEnabled(true);
            stopTimeoutTimer();
            timer = new Timer();
            timerTask = new TimeoutTask();
            startTimeoutTimer();
        }
        String[] msgArr = msg.split("::");
        // Door messages keep the device id in part 1 and others in part 3; part 4 is read as the
        // serial, so the message must have at least five parts.
        int deviceID = Integer.valueOf(isDoorMsg ? msgArr[1] : msgArr[3]);
        String deviceSn = msgArr[4];
        // Mode and secondary code are read only when the message has more than 10 parts. Parts 11
        // and 12 need 13 parts, so with 11 or 12 the parse throws inside the try and keeps only
        // what was read before that.
        if (msgArr.length > 9 && msgArr.length != 10) {
            try {
                mode = Integer.parseInt(msgArr[11]);
                secondaryCode = Integer.parseInt(msgArr[12]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (deviceID >= 1000000) {
            LogHelper.i("blue", "door cloud msg", null);
            if (bundle.get("CloudEncrypt") != null && bundle.get("CloudEncrypt") instanceof Boolean) {
                boolean cloudEncrypt = ((Boolean) bundle.get("CloudEncrypt")).booleanValue();
                String cloudPsk = (String) bundle.get("CloudPsk");
            }
            DeviceEntity deviceEntity = ((PlayControlModel) model).getDeviceEntity(deviceID - 1000000);
            if (deviceEntity == null) {
                return;
            }
            // Plays the cloud device by the id of its converted Device.
            playByDeviceId(deviceEntity.toDevice().getId());
            // A VTO push only plays; answering is left to the user.
            if (isVtoPush) {
                return;
            }
        } else {
            DoorDevice doorDevice = ((PlayControlModel) model).getDoorDevice(deviceID);
            if (doorDevice == null) {
                return;
            }
            boolean background = bundle.getBoolean("status_background", false);
            // A sound-only value of 0 plays video. Otherwise the camera is placed in the selected
            // window, the name shown and the talk state refreshed, with the window state set to
            // NONE.
            if (doorDevice.getSoundOnly() == 0) {
                LogHelper.i("blue_door_play", "onViewCreated", null);
                playByDeviceId(deviceID);
            } else {
                showDeviceName(doorDevice);
                refreshPlayState();
                if (background) {
                    LogHelper.i("door_blue_", " isback", null);
                }
                playManager.setWinState(PlayHelper.WinState.NONE, 0);
            }
            if (isVtoPush) {
                return;
            }
        }
        // Set after the play above, whose moveChannel clears it, so the talk can still start from
        // onWindowSwitched.
        pendingTalk = true;
        startCallTalk(true);
    }

    public void addWindowToGroup(int windowIndex) {
        final int index = playManager.getSelectedWindowIndex();
        List<Integer> channelIds = new ArrayList<>();
        WindowInfo selectedWinInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));
        int channelId = Integer.parseInt(selectedWinInfo.getChannelId());
        channelIds.add(channelId);
        // The argument is used as the group key for getGroup, while the channel always comes from
        // the selected window.
        Group group = ((PlayControlModel) model).getGroup(windowIndex);
        if (group != null) {
            // 检查播放通道中是否有已经添加过的
            int count = 0;
            for (Integer i : channelIds) {
                if (group.getChannelMap().containsKey(i)) {
                    count++;
                }
            }
            GroupManager.instance().addChannelsToGroup(group, channelIds, mView.get().getContextInfo(), group.getDevType(), ProviderManager.getAccountCustomProvider().getUsername(3));

            // 添加提示
            if (count == channelIds.size()) {// 全部包含
                // Only one channel is added, so a count equal to the list size means it was
                // already in the group, and the toast says so.
                mView.get().showToastInfo(StringRes2.channelAlreadyInGroup, 20000);
            } else {
                mView.get().showToastInfo(StringRes2.addToGroupSuccess, 20000);
            }
        }
    }

    /**
     * 更新当前窗口显示的设备名字
     */
    protected void showDeviceName(DoorDevice data) {
        String deviceName = "";
        int index = getSelectedIndex();
        // Channel 0 of the door device is built into play parameters for the selected window's
        // position. Its first camera, with any extra attributes, is configured in that window
        // without starting play here.
        Channel channel = ((PlayControlModel) model).getChannelByDidAndNum(data.getId(), 0);
        if (channel != null) {
            List<Integer> ids = new ArrayList<>();
            ids.add(channel.getId());
            PlaySnapshot playSnapShot = PlayHelper.buildPlayParams(context, playManager.getWindowPositionByIndex(index), playManager, ids, false, false);
            if (playSnapShot != null) {
                List<Camera> cameraList = playSnapShot.getCameras();
                if (cameraList != null && cameraList.size() > 0) {

                    if (playSnapShot.getExpandAttributes() != null) {
                        playManager.addExtandAttributes(playSnapShot.getExpandAttributes());
                    }
                    playManager.addCameraAndConfigure(index, cameraList.get(0));
                }
            }
            // VTO devices show the device name, others the channel name; an empty name leaves the
            // message unchanged.
            if (data.isHasVTO()) {
                deviceName = data.getDeviceName();
            } else {
                deviceName = channel.getName();
            }

        } else {
            return;
        }
        if (!TextUtils.isEmpty(deviceName)) {
            mView.get().showMessage(deviceName);
        }
    }

    @Override
    protected void onWindowCleared(int index) {

    }

    @Override
    public void uninit() {
        super.uninit();
        stopTimeoutTimer();
        if (audioEngine != null) {
            audioEngine.release();
            audioEngine = null;
        }
        // Removes every pending message and runnable, including the delayed bundle handling and
        // the second ringtone start, so none runs after teardown.
        handler.removeCallbacksAndMessages(null);
    }

    public void refreshDeviceType() {
        int index = playManager.getSelectedWindowIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));
        if (windowInfo == null) {
            return;
        }
        // Cloud devices decide the fish-eye flag locally: type 19 turns it on. Local devices ask
        // the model through stopRecord.
        DeviceEntity deviceEntity = ((PlayControlModel) model).getDeviceEntityBySn(windowInfo.getDeviceSn());
        if (deviceEntity != null) {
            if (deviceEntity.getDeviceType() == 19) {
                mView.get().setCloudFishEye(true);
            } else {
                mView.get().setCloudFishEye(false);
            }
        } else {
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    int index = playManager.getSelectedWindowIndex();
                    WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));
                    if (windowInfo == null || windowInfo.getChannel() == null) {
                        return;
                    }
                    // The reply is applied only if its arg1 matches the channel of the window
                    // selected when it arrives, so an answer for a window left meanwhile is
                    // dropped.
                    if (msg.what == 1 && msg.arg1 == windowInfo.getChannel().getId()) {
                        mView.get().setCloudFishEye(((Boolean) msg.obj).booleanValue());
                    }
                }
            };
            ((PlayControlModel) model).stopRecord(windowInfo, handler);
        }
    }

    public void onOpenDoorClicked() {
        int index = playManager.getSelectedWindowIndex();
        if (!isWindowOpened(index)) {
            return;
        }
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));
        Device device = PlayHelper.getWindowDevice(windowInfo);
        if (device != null && device.getCloudDevice() != null) {
            DeviceEntity cloudDevice = device.getCloudDevice();
            // Cloud devices of types other than 12, 19 and 17 are checked by interceptOpenDoor
            // first, and a locked window blocks the request. Local devices and those three types
            // are never checked.
            if (cloudDevice.getDeviceType() != 12 && cloudDevice.getDeviceType() != 19 && cloudDevice.getDeviceType() != 17) {
                if (interceptOpenDoor(index, true)) {
                    return;
                }
            }
        }
        openDoorWindow(index);
    }

    @Override
    public List<Group> getGroups() {
        // Returns the model's group list for group type 5.
        return ((PlayControlModel) model).getGroupList(5);
    }

    @Override
    protected void onWindowSwitched(int windowIndex) {
        super.onWindowSwitched(windowIndex);
        queryDoorState(windowIndex);
        // A talk queued by a call push starts here once, then the flag is cleared.
        if (pendingTalk) {
            startCallTalk(true);
            pendingTalk = false;
        }
    }

    @Override
    public void setGroupChannels(List<Integer> channelIds) {
        // A new group replaces any queued call talk, then the talk state is refreshed for the new
        // selection.
        pendingTalk = false;
        super.setGroupChannels(channelIds);
        refreshPlayState();
    }

    /** The door may not be opened from a window whose device is shared without control permission (isLocked). */
    private boolean interceptOpenDoor(int winIndex, boolean forControl) {
        return isLocked(winIndex, forControl);
    }

    /**
     * Without an opened window a toast says nothing is playing; otherwise the view gets action 1.
     */
    public void checkDoorOnline() {
        int index = playManager.getSelectedWindowIndex();
        if (!isWindowOpened(index)) {
            mView.get().showToastInfo(StringRes2.noPlayingWindow, 0);
        } else {
            mView.get().onCloudAction(1);
        }
    }

    public void openLeaveWordPage() {
        Intent intent = new Intent(context, ProviderManager.getDMSSDeviceFunProvider().getLeaveWordActivityClass());
        int windowPosition = playManager.getSelectedWindowIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowPosition));
        // Channel and device ids are added only when the selected window has a device. The
        // activity starts in a new task because it is launched from the presenter's context.
        if (windowInfo != null && windowInfo.getDevice() != null) {
            intent.putExtra("channelId", Integer.valueOf(windowInfo.getChannelId()).intValue());
            intent.putExtra("deviceId", windowInfo.getDevice().getId());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---- members the door bars call (written from the bars: chbD) ----

    /** The play device type, by the enum name the bar hands over (door, door_cloud, ...). */
    public void switchPlayDeviceType(String type) {
        // The string must match an enum constant exactly, or valueOf throws
        // IllegalArgumentException.
        setPlayDeviceType(PlayHelper.PlayDeviceType.valueOf(type));
    }

    // ---- members DoorPreviewFragment calls (w3P) ----

    /** The selected window is in PTZ mode. */
    public boolean isPtzMode() {
        return getWindowMode() == PlayHelper.WindowMode.ptz;
    }

    /**
     * Sets the screen mode (true: landscape, as a screen started in landscape asks); done, when
     * given, runs after the switch.
     */
    public void changeScreenMode(boolean land, Runnable done) {
        // done runs on the calling thread right after the mode is set.
        setScreenMode(land ? PlayHelper.ScreenMode.land : PlayHelper.ScreenMode.port);
        if (done != null) {
            done.run();
        }
    }

    /** The portrait bar's media button: the screen goes full screen. */
    public void handleMediaClick() {
        enterFullScreen();
    }

    /** The land bar's home button: back from full screen. */
    public void handleHomeClick() {
        exitFullScreen();
    }
}
