/*
 * Drives the talk and live window screen. dispatchBundleData defers the preview, alarm-box and
 * door bundle handlers, each of which opens a device in window 0 through openDeviceInWindow. Every
 * moveChannel or setGroupChannels clears pendingTalkStart and re-runs updatePlayState, which picks
 * the split mode from the door status or asks the model. onWindowSwitched then starts a talk left
 * pending by a cloud door call. A Timer with TimeoutTask counts seconds and posts to timerHandler,
 * which hangs up the panel. queryAccessControlInfo reads the device's AccessControl config off the
 * main thread and reports to the view through a handler.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.CFG_ACCESS_EVENT_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel;
import com.mm.android.chb.playmodule.mvp.model.PtzControlModel;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.ids.StringRes2;
import app.ids.StyleIds;
import audio.AudioPairPlayer;
import play.ui.PlayWindowActions;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TalkPresenter<T extends PlayWindowActions, M extends PlayControlModel> extends PlayPresenter3<T, M> {
    /**
     * Written only by updatePlayState: true when split mode 2 is chosen, false otherwise.
     */
    private boolean callActive = false;
    /**
     * Seconds counted by TimeoutTask; stopTimer resets it to 0 for the next ring.
     */
    int timeoutCounter = 0;
    /**
     * Replaced on every ring because a cancelled java.util.Timer cannot schedule again.
     */
    Timer timer;
    TimerTask timerTask;
    AudioPairPlayer talkManager;
    /**
     * Parsed from field 10 of a door msg; -1 means no status arrived, and updatePlayState treats 2
     * as split mode 2.
     */
    int statusCode = -1;
    int statusSubCode = -1;
    protected boolean talkPanelVisible = false;
    /**
     * Set by a cloud door call so onWindowSwitched starts a talk once window 0 has switched;
     * moveChannel and setGroupChannels clear it.
     */
    private boolean pendingTalkStart = false;
    /**
     * Taken from the door bundle and passed along with every setWindowRecord call.
     */
    private String roomNo;

    /**
     * Built with no Looper argument, so it runs on the constructing thread's looper; what 0 comes
     * from TimeoutTask on the timer thread.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message paramAnonymousMessage) {
            if (paramAnonymousMessage.what == 0) {
                Timer localTimer = TalkPresenter.this.timer;
                // The timer is cancelled before hanging up so no further ticks count toward
                // another timeout.
                if (localTimer != null) {
                    localTimer.cancel();
                    TalkPresenter.this.hangUpTalk();
                }
            }
        }
    };

    public TalkPresenter(T paramT) {
        super(paramT);
        try {
            // Any exception here is only printed, so talkManager can stay null; each later use
            // checks it.
            this.model = (M) new PtzControlModel();
            talkManager = new AudioPairPlayer(ProviderManager.getAppProvider().getAppContext(), true, StyleIds.styleTwo);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * paramInt is a channel id: a cloud id resolves its channel entity and then the device by
     * serial, a local one the device by channel. Returns false without moving anything if either
     * lookup fails; e.g. 1000007 looks up channel entity 7.
     */
    public boolean showDeviceOnWindow(int paramInt) {
        String str;
        // Ids from 1000000 upward belong to cloud devices
        if (paramInt >= 1000000) {
            ChannelEntity localChannelEntity1 = ((PlayControlModel) this.model).getChannelEntity(paramInt - 1000000);
            if (localChannelEntity1 == null) {
                return false;
            }
            DeviceEntity localDeviceEntity1 = ((PlayControlModel) this.model).getDeviceEntityBySn(localChannelEntity1.getDeviceSN());
            if (localDeviceEntity1 == null) {
                return false;
            }
            str = localDeviceEntity1.getDeviceName();
        } else {
            Device localDevice2 = ((PlayControlModel) this.model).getDeviceByChannelId(paramInt);
            if (localDevice2 == null) {
                return false;
            }
            str = localDevice2.getDeviceName();
        }
        // The device always goes into window 0, replacing what was there.
        moveChannel(0, paramInt);
        ((PlayWindowActions) this.mView.get()).showTip(str);
        ((PlayWindowActions) this.mView.get()).setLiveStreaming(getDispatchMode() ==
                StreamTypeDispatcher.streamTypeSub);

        return true;
    }

    private void handleDoorBundle(Bundle bundle) {
        String str2;
        String str = bundle.getString("msg");
        if (str == null) {
            return;
        }
        boolean isVtoPushFlag = bundle.getBoolean("vto_push_flag");
        boolean isStatusBackground = bundle.getBoolean("status_background");
        boolean isDoorMsg = bundle.getBoolean("door_msg");
        roomNo = bundle.getString("roomNo");
        LogUtil.d("V1.99.500", "callId = " + bundle.getString("vth_call_id"));
        // The talk panel and ring timer start only on a pad, in the foreground, for a VTO push
        // that is not a door message.
        if (!isStatusBackground && isVtoPushFlag && ProviderManager.getDMSSCompatibleProvider().isPadMode() && !isDoorMsg) {
            setTalkPanelVisible(true);

            // stopTimer cancels any running ring and zeroes the counter before a fresh Timer and
            // task are built, since startTimer needs unused ones.
            stopTimer();
            timer = new Timer();
            timerTask = new TimeoutTask();
            startTimer();
        }

        // A door message carries the id in field 1, other pushes in field 3; e.g.
        // "a::b::c::1000002::Hall" with door_msg false gives id 1000002 and cloud entity 2.
        String[] strArray = str.split("::");

        if (isDoorMsg) {
            str2 = strArray[1];
        } else {
            str2 = strArray[3];
        }

        int i = Integer.valueOf(str2);
        String deviceName = strArray[4];
        // This holds for twelve or more fields. Otherwise statusCode and statusSubCode keep their
        // earlier values (initially -1).
        if (strArray.length > 11) {
            statusCode = Integer.parseInt(strArray[10]);
            statusSubCode = Integer.parseInt(strArray[11]);
        }
        // Ids from 1000000 upward belong to cloud devices
        if (i >= 1000000) {
            LogHelper.i("blue", "door cloud msg", null);

            if (bundle.get("CloudEncrypt") != null && bundle.get("CloudEncrypt") instanceof Boolean) {
                boolean isEncrypted = (Boolean) bundle.get("CloudEncrypt");
                String psk = (String) bundle.get("CloudPsk");
            }
            DeviceEntity deviceEntity = ((PlayControlModel) model).getDeviceEntity(i - 1000000);
            if (deviceEntity != null) {
                openDeviceInWindow(deviceEntity.toDevice().getId());
                // A VTO push leaves the talk to the panel and timer above; other cloud calls start
                // talk now and again after the window switch.
                if (!isVtoPushFlag) {
                    pendingTalkStart = true;
                    startTalk(true);
                }
            }
            return;
        }

        // A local id is used directly as the device id.
        Device device = ((PlayControlModel) model).getDevice(i);
        if (device == null) {
            return;
        }
        openDeviceInWindow(device.getId());
    }

    private void handlePreviewBundle(Bundle paramBundle) {
        // A push event takes priority: the device is found by serial and the other preview keys
        // are ignored.
        if (paramBundle.getBoolean("isPushEvent", false)) {
            setPlayDeviceType(PlayHelper.PlayDeviceType.common_push);
            String str1 = paramBundle.getString("deviceSN");
            DeviceEntity deviceEntity = ((PlayControlModel) this.model).getDeviceEntityBySn(str1);
            if (deviceEntity == null) {
                return;
            }
            openDeviceInWindow(deviceEntity.toDevice().getId());
            return;
        }
        String str2 = paramBundle.getString("previewType");
        if ((str2 == null) || (!str2.equals("cloud"))) {
            // Bundle.getInt returns the default -1 when gIds holds a list instead, which sends
            // control to the list branch.
            int gId = paramBundle.getInt("gIds", -1);
            if (gId != -1) {
                openDeviceInWindow(gId);
            } else {
                List localArrayList = paramBundle.getIntegerArrayList("gIds");
                if (localArrayList != null) {
                    // Only the first list entry is used, as a channel id, to find its device.
                    Device device = DeviceManager.instance().getDeviceByChannelID((Integer) localArrayList.get(0));
                    if (device != null) {
                        openDeviceInWindow(device.getId());
                        queryAccessControlInfo(device, false);
                    }
                }
            }
        } else {
            String deviceSN = paramBundle.getString("deviceSN");
            DeviceEntity deviceEntity = ((PlayControlModel) this.model).getDeviceEntityBySn(deviceSN);
            if (deviceEntity == null) {
                return;
            }
            openDeviceInWindow(deviceEntity.toDevice().getId());
        }
    }

    private void handleAlarmBoxBundle(Bundle paramBundle) {
        if (paramBundle != null) {
            // The two flags are checked separately; if both are set, the second device ends up in
            // window 0.
            if (paramBundle.getBoolean("isAlarmBoxPushEvent", false)) {
                setPlayDeviceType(PlayHelper.PlayDeviceType.alarmbox_push);
                openDeviceInWindow(paramBundle.getInt("DeviceID"));
            }
            if (paramBundle.getBoolean("isPushAlarmBox", false)) {
                setPlayDeviceType(PlayHelper.PlayDeviceType.alarmbox);
                openDeviceInWindow(paramBundle.getInt("deviceId", -1));
            }
        }
    }

    public void startTimer() {
        // The first tick runs at once, then every 1000 ms; the task and timer must be fresh, as a
        // TimerTask schedules only once.
        timer.scheduleAtFixedRate(timerTask, 0L, 1000L);
        // The tone is started now and again after 200 ms.
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (talkManager != null) {
                    talkManager.play(true);
                }
            }
        }, 200L);
        if (talkManager != null)
            talkManager.play(true);
    }

    /**
     * paramInt is a device id; the device's channel 0 is shown in window 0, or -1 if it has none.
     * Cloud devices set record state true, local ones false and also query access control; e.g.
     * device 1000004 with channel 0 id 12 gives moveChannel(0, 12).
     */
    public boolean openDeviceInWindow(int paramInt) {
        String str;
        Channel channel = null;
        // Ids from 1000000 upward belong to cloud devices
        if (paramInt >= 1000000) {
            DeviceEntity localDeviceEntity1 = ((PlayControlModel) this.model).getDeviceEntity(paramInt - 1000000);
            if (localDeviceEntity1 == null) {
                return false;
            }
            str = localDeviceEntity1.getDeviceName();
            ChannelEntity localChannelEntity2 = ((PlayControlModel) this.model).getChannelBySnAndNum(localDeviceEntity1.getSN(), 0);
            if (localChannelEntity2 != null) {
                Channel localChannel = localChannelEntity2.toChannel();
                channel = localChannel;
            }
            ((PlayWindowActions) this.mView.get()).setRecordState(true);
        } else {
            Device localDevice2 = ((PlayControlModel) this.model).getDevice(paramInt);
            if (localDevice2 == null) {
                return false;
            }
            str = localDevice2.getDeviceName();
            channel = ((PlayControlModel) this.model).getChannelByDidAndNum(paramInt, 0);
            queryAccessControlInfo(localDevice2, Boolean.valueOf(false));
            ((PlayWindowActions) this.mView.get()).setRecordState(false);
        }

        if (channel != null) {
            paramInt = channel.getId();
        } else {
            paramInt = -1;
        }
        moveChannel(0, paramInt);
        ((PlayWindowActions) this.mView.get()).showTip(str);
        ((PlayWindowActions) this.mView.get()).setLiveStreaming(getDispatchMode() ==
                StreamTypeDispatcher.streamTypeSub);
        return true;
    }

    @Override
    protected void onWindowIndexChanged(int index) {

    }

    @Override
    public void setGroupChannels(List<Integer> paramList) {
        // Cleared before the move so a window change outside the door flow never starts a pending
        // talk.
        pendingTalkStart = false;
        super.setGroupChannels(paramList);
        updatePlayState();
    }

    @Override
    public void removeChannel(final int paramInt) {
        // The window index is taken before the asynchronous call; the handler hides the dialog and
        // shows a toast: success on what 1, failure otherwise.
        int index = this.playManager.getSelectedWindowIndex();
        ((PlayWindowActions) this.mView.get()).showProgressDialog(StringRes2.loading,
                false);
        DHBaseHandler anonymous1 = new DHBaseHandler(this.mView) {
            protected void handleBusiness(Message paramAnonymousMessage) {
                ((PlayWindowActions) TalkPresenter.this.mView.get()).hideProgressDialog();
                if (paramAnonymousMessage.what == 1) {
                    ((PlayWindowActions) TalkPresenter.this.mView.get()).showToastInfo
                            (StringRes2.operateSuccess, 20000);
                } else {
                    ((PlayWindowActions) TalkPresenter.this.mView.get()).showToastInfo
                            (StringRes2.operateFailed, 0);
                }
            }
        };
        // paramInt is passed through as the record value, with -1 and the stored roomNo.
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(index));
        ((PlayControlModel) this.model).setWindowRecord(windowInfo, paramInt, anonymous1, -1, roomNo);
    }

    @Override
    public void moveChannel(int paramInt1, int paramInt2) {
        pendingTalkStart = false;
        super.moveChannel(paramInt1, paramInt2);
        updatePlayState();
    }

    public void startTalk(boolean isLife) {
        // The ring timer and tone stop, and any talk window is released, before a call-type talk
        // starts.
        stopTalkTimer();
        releaseTalkWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.device, PlayHelper.TalkType.call, true, isLife);
    }

    @Override
    public void startChannelTalk() {
        // Unlike startTalk, this leaves the ring timer running and starts a talk-type session with
        // both flags false.
        releaseTalkWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.device, PlayHelper.TalkType.talk, false, false);
    }

    public void stopTalkTimer() {
        stopTimer();
        AudioPairPlayer audioPairPlayer = talkManager;
        if (audioPairPlayer != null) {
            audioPairPlayer.stop();
        }
    }

    public void queryAccessControlInfo(final Device paramDevice, final boolean paramBoolean) {
        // what 1 passes emState and nUnlockHoldInterval to onDeviceSelected; any other result
        // hides the dialog and passes the SDK error code, or -1, to setPlayWindowCount.
        DHBaseHandler handler = new DHBaseHandler(this.mView) {
            protected void handleBusiness(Message message) {
                if (message.what == 1) {
                    ((PlayWindowActions) TalkPresenter.this.mView.get()).onDeviceSelected
                            (paramDevice, message.arg1, message.arg2);
                } else {
                    ((PlayWindowActions) TalkPresenter.this.mView.get()).hideProgressDialog();
                    if ((message.obj instanceof Integer))
                        ((PlayWindowActions) TalkPresenter.this.mView.get()).setPlayWindowCount((Integer) message.obj);
                    else
                        ((PlayWindowActions) TalkPresenter.this.mView.get()).setPlayWindowCount(-1);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            public void doTask() throws BusinessException {
                int error = 0;
                long handle = LoginModule.instance().getLoginHandle(paramDevice).handle;
                // A zero login handle means no session, so the SDK's last error is reported as
                // what 2.
                if (handle == 0) {
                    if (handler != null) {
                        error = INetSDK.GetLastError();
                        handler.obtainMessage(2, Integer.valueOf(error)).sendToTarget();
                    }
                } else {
                    CFG_ACCESS_EVENT_INFO localCFG_ACCESS_EVENT_INFO =
                            new CFG_ACCESS_EVENT_INFO();
                    int channelId = 0;
                    // Reads channel 0 into a 5 * 1024 = 5120-char buffer.
                    if (getDeviceConfig("AccessControl",
                            localCFG_ACCESS_EVENT_INFO, handle, channelId,
                            5 * 1024)) {
                        Message msg = handler.obtainMessage(1, localCFG_ACCESS_EVENT_INFO
                                .emState, localCFG_ACCESS_EVENT_INFO
                                .nUnlockHoldInterval);
                        msg.sendToTarget();
                    } else {
                        if (handler != null) {
                            error = INetSDK.GetLastError();
                            handler.obtainMessage(2, Integer.valueOf
                                    (error)).sendToTarget();
                        }
                    }
                }
            }
        };
        // doTask runs on an RxThread worker; results reach the view only through the handler.
        new RxThread().createThread(task);
    }

    /**
     * super always sees the bundle, even null. The handlers then run after PLAY_DELAY in a
     * fixed order, and each can replace window 0, so the door handler has the final say.
     */
    @Override
    public void dispatchBundleData(final Bundle paramBundle) {
        // super sees every bundle before the null check.
        super.dispatchBundleData(paramBundle);
        if (paramBundle == null) {
            return;
        }
        timerHandler.postDelayed(new Runnable() {
            public void run() {
                handlePreviewBundle(paramBundle);
                handleAlarmBoxBundle(paramBundle);
                handleDoorBundle(paramBundle);
            }
        }, BasePresenter3.PLAY_DELAY);
    }

    @Override
    public List<Group> getGroups() {
        // Always null; callers must cope with no groups.
        return null;
    }

    @Override
    protected void onWindowSwitched(int index) {
        super.onWindowSwitched(index);
        ((PlayWindowActions) this.mView.get()).setLiveStreaming(getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        // A pending talk starts once on the first switch, then the flag is cleared.
        if (pendingTalkStart) {
            startTalk(true);
            pendingTalkStart = false;
        }
    }

    public void setTalkPanelVisible(boolean paramBoolean) {
        talkPanelVisible = paramBoolean;
        ((PlayWindowActions) mView.get()).setZoomEnabled(paramBoolean);
    }

    public void updatePlayState() {
        // A known status or a visible panel decides locally: status 2 gives split mode 2, anything
        // else 1; e.g. status 0 with the panel up gives 1.
        if ((statusCode != -1)
                || (talkPanelVisible)) {
            if (statusCode == 2) {
                callActive = true;
                ((PlayWindowActions) this.mView.get()).setSplitMode(2);
            } else {
                callActive = false;
                ((PlayWindowActions) this.mView.get()).setSplitMode(1);
            }
        } else {
            // Otherwise the model is asked about the selected window; with no window info the
            // split mode stays as it is.
            int index = playManager.getSelectedWindowIndex();
            WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));
            if (windowInfo == null) {
                return;
            }

            DHBaseHandler handler = new DHBaseHandler(this.mView) {
                protected void handleBusiness(Message message) {
                    if (message.what == 1) {
                        // A result of 9001 selects split mode 2; other values and failures select
                        // 1.
                        if (((Integer) message.obj).intValue() == 9001) {
                            callActive = true;
                            ((PlayWindowActions) TalkPresenter.this.mView.get()).setSplitMode(2);
                        } else {
                            callActive = false;
                            ((PlayWindowActions) TalkPresenter.this.mView.get()).setSplitMode(1);
                        }
                    } else {
                        callActive = false;
                        ((PlayWindowActions) TalkPresenter.this.mView.get()).setSplitMode(1);
                    }
                }
            };
            ((PlayControlModel) this.model).setRecordMode(windowInfo, handler, -1);
        }
    }

    public void hangUpTalk() {
        // Only the ring timer, tone and panel are stopped; stopAllTalk ends the talk itself.
        stopTalkTimer();
        setTalkPanelVisible(false);
    }

    public void stopAllTalk() {
        talkDispatcher.stopTalk2(true);
    }

    @Override
    public void onWindowClosed(int paramInt) {

    }

    @Override
    protected void onWindowReleased(int paramInt) {

    }

    public boolean getDeviceConfig(String paramString, Object paramObject, long handle, int chn, int BufferLen) {
        Integer error = new Integer(0);
        char[] buffer = new char[BufferLen];
        // Waits up to 10000 on the config read, and ParseData runs only if the read succeeded; the
        // first failure gives the false result.
        boolean success = INetSDK.GetNewDevConfig(handle, paramString, chn, buffer, BufferLen, error, 10000);
        if (!success) return success;
        success = INetSDK.ParseData(paramString, buffer, paramObject, null);
        return success;
    }

    // Ticks once a second and asks for a hang-up once the count passes 30
    public class TimeoutTask extends TimerTask {
        public TimeoutTask() {
            super();
        }

        @Override
        public void run() {
            // The first tick runs at once and each tick adds 1, so the 32nd tick, about 31 s in,
            // sees 31 and posts the hang-up.
            if (timeoutCounter > 30) {
                Message localMessage = timerHandler.obtainMessage(0);
                timerHandler.sendMessage(localMessage);
                return;
            }
            timeoutCounter += 1;
        }
    }

    @Override
    public void uninit() {
        super.uninit();
        // Removes pending bundle handling and the delayed tone replay so neither runs after
        // teardown.
        timerHandler.removeCallbacksAndMessages(null);
        stopTimer();
        if (talkManager != null) {
            // release is called once, then the reference is nulled so later null checks skip the
            // player.
            talkManager.release();
            talkManager = null;
        }
    }

    private void stopTimer() {
        if (timer != null) {
            // The reference is kept after cancel, so a later startTimer needs a new Timer first.
            timer.cancel();
            timeoutCounter = 0;
        }
    }

    public void requestDeviceControl() {
        int index = playManager.getSelectedWindowIndex();
        // Nothing happens unless the selected window's stream is playing.
        if (!isStreamPlayed(index)) {
            return;
        }
        mView.get().showProgressDialog(StringRes2.loading, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            protected void handleBusiness(Message msg) {
                // The view may be gone before the result returns.
                if (mView == null || mView.get() == null)
                    return;
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showToastInfo(StringRes2.operateSuccess, 20000);
                    // Mute state follows the result: true on success, false on failure.
                    mView.get().setMuteState(true);
                } else {
                    mView.get().showToastInfo(StringRes2.operateFailed, 0);
                    mView.get().setMuteState(false);
                }
            }
        };
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));
        ((PlayControlModel) model).setWindowRecord(windowInfo, 254, handler, -1, roomNo);
    }

    // ---- members the access screen (AccessPreviewFragment) calls (w2P) ----

    /** The window's device can talk (its cloud device reports a talk ability, TSV1/TSV2). */
    public boolean isTalkSupported(int winIndex) {
        WindowInfo windowInfo = getWindowInfo(winIndex);
        // False if the window has no info or no device.
        return windowInfo != null && windowInfo.getDevice() != null && PlayHelper.hasTalkAbility(windowInfo.getDevice().getCloudDevice());
    }

    /** The selected window is in PTZ mode (the access bars' audio button follows it). */
    public boolean isPtzing() {
        return getWindowMode() == PlayHelper.WindowMode.ptz;
    }

    /** The screen's window count, and the window to select (-1: none), as the playback presenter's setWindowCount. */
    public void configureWindows(int count, int winIndex) {
        // The split count is set before selection so the index refers to the new layout; a
        // negative index leaves selection unchanged.
        setSplitCount(count);
        if (winIndex >= 0) {
            selectWindow(winIndex);
        }
    }

    /** The land bar's pad button (hidden on a reused pad, which stays landscape): back from full screen. */
    public void handlePadClick() {
        exitFullScreen();
    }
}
