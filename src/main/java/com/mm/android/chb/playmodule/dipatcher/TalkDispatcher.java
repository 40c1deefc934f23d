/*
 * Runs a two-way audio talk session for the play screen on top of one LCOpenSDK_Talk instance. The
 * public entry points (startTalk, startDeviceTalk, startTalkOnChannel) stop or toggle any running
 * session, check the audio-talk ability and the RECORD_AUDIO permission, and for channel mode may
 * ask the model whether channel talk is allowed, falling back to device mode. They then build a
 * BaseTalker, serialize it to JSON and pass it to the SDK. The SDK answers through
 * TalkEventListener.onTalkResult, which maps each result to a code from 1001 to 1004 and posts it
 * to the handler, so handleTalkState updates the view on the handler's looper. The fields talking,
 * talkWindow, talkDeviceId, talkChannel and sampleAudioOn are shared by all paths, and stopTalk2
 * resets them.
 */
package com.mm.android.chb.playmodule.dipatcher;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera;
import com.android.dhsdk.play.camera.inner.Camera;
import com.mm.android.chb.playmodule.base.PlayComponents;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.manager.PlayWindowController;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.chb.playmodule.mvp.model.PtzControlModel;
import com.mm.android.chb.playmodule.mvp.presenter.BasePresenter3;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.preview.vth.VthPreviewModelImpl;
import com.mm.android.playmodule.talker.BaseTalker;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.dmss.permission.PermissionExCallback;
import com.mm.android.mobilecommon.dmss.permission.Permissionser;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.PreferencesHelper;
import com.mm.android.mobilecommon.utils.ToastUtil;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.PlayEvent;
import com.open.opensdk.LCOpenSDK_Talk;
import com.open.opensdk.LCOpenSDK_TalkerListener;

import java.lang.ref.WeakReference;

import play.ui.CloudPlayControlView;
import play.ui.PlayControlView;
import app.event3.ActionEvent;
import ids.StringRes2;

/**
 * Fields such as viewRef, model, playManager and presenter are not declared here, so they are
 * inherited from PlayComponents; the view and model types are fixed by the two type parameters.
 */
public class TalkDispatcher<T extends PlayControlView, F extends PlayModelApi> extends PlayComponents<T, F> {

    /**
     * A single SDK talk object, created in the constructor and reused by every session; stopTalk2
     * only tears a session down while this object still has a listener attached.
     */
    private LCOpenSDK_Talk talkSdk;
    /**
     * The talker built by the last start attempt, passed to the talk result event;
     * startTalkWithInfo and playDeviceTalk set it to null when talker creation fails.
     */
    private BaseTalker
            currentTalker;
    /**
     * Becomes true only when handleTalkState receives code 1001, so it stays false while a request
     * is still waiting for its SDK result.
     */
    private boolean talking;
    /**
     * Index of the window the session belongs to, or -1 when there is none; startTalk compares it
     * with the selected window to treat a repeat tap as "stop".
     */
    private int
            talkWindow = -1;
    /**
     * Device id of the session, -1 when there is none or the id string is not all digits;
     * playTalkBySerial stores the id plus 1000000 here instead.
     */
    private int
            talkDeviceId = -1;
    /**
     * Channel of the session; startTalk pairs it with talkDeviceId to recognise a second request
     * for the same device and channel.
     */
    private int
            talkChannel = -1;
    /**
     * The mode actually used after any channel-permission fallback; it is passed to the view in
     * every setTalkMode call.
     */
    private PlayHelper.TalkMode
            talkMode;
    /**
     * Tracks whether microphone sampling is running; toggleSampleAudio reads it to choose between
     * pause and resume.
     */
    private boolean
            sampleAudioOn = true;
    /**
     * One listener instance serves every session; it is attached to talkSdk just before each
     * playTalkWithJsonString call.
     */
    private TalkDispatcher<T, F>.TalkEventListener talkerListener;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this
     * dispatcher, so SDK results posted from onTalkResult reach the view on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the four codes sent by onTalkResult are handled; any other message is ignored.
            switch (msg.what) {
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                    handleTalkState(msg.what);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Passes null for the manager and controller; the startDeviceTalk and startTalkOnChannel paths
     * never read playManager, while startTalk does.
     */
    public TalkDispatcher(WeakReference<T> viewWef, F model, BasePresenter3 p) {
        super(viewWef, model, null, null, p);
        talkerListener = new TalkEventListener();
        talkSdk = new LCOpenSDK_Talk();
        // Clears the stored request id so that a later SDK result is not reported against a
        // request from an earlier session.
        clearTalkRequestId();
    }

    public TalkDispatcher(WeakReference<T> viewWef, F model,
            DMSSPlayManager manager, PlayWindowController controller, BasePresenter3 p) {
        super(viewWef, model, manager, controller, p);
        talkerListener = new TalkEventListener();
        talkSdk = new LCOpenSDK_Talk();
        clearTalkRequestId();
    }

    /**
     * Shows progress, then for channel mode asks the model via hasChannelTalkPermission before
     * starting; every other mode starts at once. The key argument is not read here.
     */
    private void startTalkWithCamera(final PlayHelper.TalkMode mode, final int windowIndex, final WindowInfo windowInfo, final PlayHelper.TalkType talkType, final boolean force, final boolean isNeedWaitingStream, final Camera camera, int key) {
        PlayHelper.postEvent(ActionEvent.DEVICE_CHANNEL_TALK_LOADING_ACTION);
        if (viewRef.get() != null) {
            viewRef.get().showProgressDialog();
        }

        if (PlayHelper.TalkMode.channel.equals(mode)) {
            DHBaseHandler dhBaseHandler = new DHBaseHandler(viewRef) {
                @Override
                protected void handleBusiness(Message msg) {
                    // A reply with what 1 and obj true keeps channel mode; what 1 with false, or
                    // any other what, falls back to device mode, so a failed permission query
                    // still starts a device talk.
                    boolean judgeResult = msg.what == 1 ? (Boolean) msg.obj : false;
                    PlayHelper.TalkMode talkMode = judgeResult ? mode : PlayHelper.TalkMode.device;
                    startTalkWithInfo(windowIndex, windowInfo, talkMode, talkType, force, isNeedWaitingStream);
                }
            };
            // Only RTSP and HTTP cameras are flagged as encrypted for the permission query.
            boolean mEncrypt = camera instanceof RTSPRTCamera || camera instanceof HttpRTCamera;
            ((PtzControlModel) model).hasChannelTalkPermission(windowInfo, mEncrypt, dhBaseHandler);
        } else {
            startTalkWithInfo(windowIndex, windowInfo, mode, talkType, force, isNeedWaitingStream);
        }
    }

    /**
     * Shows the "preparing" progress dialog and ignores the call when the view is gone.
     */
    private void showTalkProgress() {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showProgressDialog(StringRes2.talk_preparing, false);
        }
    }

    /**
     * Returns early when the view is gone or inactive, because this can run after an async
     * permission reply or dialog, when the screen may already be closed.
     */
    private void startTalkWithInfo(final int windowIndex, WindowInfo windowInfo, final PlayHelper.TalkMode mode, final PlayHelper.TalkType talkType, final boolean force, final boolean isNeedWaitingStream) {
        if (viewRef.get() == null || !viewRef.get().isViewActive()) {
            return;
        }

        int state = playManager.getPlayerStatus(windowIndex);

        this.talkMode = mode;
        LogHelper.d("talkopt", "playstatus:" + state + " isNeedWaitingStream:" + isNeedWaitingStream + "--talkMode:" + mode + "--talkType:" + talkType, null);
        // The stream check reads the selected window rather than windowIndex; the two match when
        // the call comes from startTalk. When waiting is needed, the method only sets
        // waiting_preview and starts no talk.
        if (windowInfo.isCanReuse() &&
                !playManager.isStreamPlayed(playManager.getSelectedWindowIndex())
                && isNeedWaitingStream) {
            playManager.putWindowParam(windowIndex, "waiting_preview", true);
        } else {
            playManager.putWindowParam(windowIndex, "waiting_preview", false);
            boolean isHandleOk = false;
            Camera windowCamera = windowInfo.getPlayerWindowInfo().getCamera();
            // Only HttpRTCamera works out the handle state; for every other camera isHandleOk
            // stays false. If the manager has no handle key, one is built from the device serial
            // and channel number.
            if (windowCamera instanceof HttpRTCamera) {
                String handleKey = playManager.getHandleKey(windowIndex);
                if (TextUtils.isEmpty(handleKey)) {
                    handleKey = PlayHelper.buildHandleKey(windowInfo.getDeviceSn(), windowInfo.getChannelNum());
                }
                isHandleOk = playManager.isOptHandleOK(windowIndex, handleKey);
            }
            LogHelper.i("talkopt", "TalkDispather.talk, before call PlayHelper.getTalkerByCamera...", null);
            BaseTalker talker = PlayHelper.createWindowTalker(viewRef.get().getContextInfo(),windowInfo, mode, talkType, isHandleOk);
            LogHelper.i("talkopt", "TalkDispather.talk, after call PlayHelper.getTalkerByCamera...", null);
            currentTalker = talker;
            // A null talker sends nothing, and talkWindow, talkChannel and talkDeviceId keep their
            // earlier values.
            if (talker != null) {
                talker.setThreshold(200);
                talkSdk.setListener(talkerListener);

                int denoiseMode = ProviderManager.getDMSSLocalDataProvider().getDenoise();
                // The stored denoise setting is shifted down by one for the SDK; for example, a
                // stored 2 is passed as 1.
                talkSdk.setSEnhanceMode(denoiseMode - 1);

                // The talker's fields, serialized by Gsoner, form the whole request the SDK
                // receives.
                String jsonString = Gsoner.getInstance().toJson(talker);
                LogHelper.i("talkopt", "TalkDispather.talk, before call playTalkWithJsonString, input:\n" + jsonString, null);
                talkSdk.playTalkWithJsonString(jsonString);
                LogHelper.i("talkopt", "TalkDispather.talk, after call playTalkWithJsonString...", null);

                // Records the session's window, channel and device; the device id "12" parses to
                // 12, while "" or "12a" gives -1.
                talkWindow = windowIndex;
                talkChannel = windowInfo.getChannelNum();
                talkDeviceId = !TextUtils.isEmpty(windowInfo.getDeviceId()) && TextUtils.isDigitsOnly(windowInfo.getDeviceId())
                        ? Integer.parseInt(windowInfo.getDeviceId()) : -1;
            }
        }
    }

    /**
     * Code 1001 turns on playback and the microphone, marks the session and its window as talking
     * and refreshes the view. Any other code shows a toast (1004 gives "unavailable", 1002 and
     * 1003 give "failed") and tears the session down.
     */
    private void handleTalkState(int what) {
        viewRef.get().hideProgressDialog();
        if (what == 1001) {
            talking = true;
            sampleAudioOn = true;
            // Playback and sampling start only here, after the SDK has confirmed the talk, and
            // sampleAudioOn is set to match.
            talkSdk.playSound();
            talkSdk.startSampleAudio();
            presenter.updatePlayState(PlayConstants.DEFAULT_INDEX);
            viewRef.get().setTalkMode(true, true, talkMode);
            // Only channel-mode sessions mark their window as talking; stopTalk2 clears the flag
            // for every mode.
            if (talkMode == PlayHelper.TalkMode.channel) {
                if (presenter.getPlayerWindowInfo(talkWindow) != null) {
                    presenter.getPlayerWindowInfo(talkWindow).setTalking(true);
                }
            }
            if (presenter instanceof PlayPresenter2) {
                ((PlayPresenter2) presenter).notifyWindowChanged(talkWindow);
            }
        } else {
            viewRef
                    .get().showToastInfo(what == 1004 ? StringRes2.talk_unavailable : StringRes2.talk_failed, 0);

            // stopTalk2 already calls setTalkMode, so the call below comes last and its values are
            // the ones the view is left with.
            stopTalk2(true);
            viewRef.get().setTalkMode(true, false, talkMode);
            if (presenter.getPlayerWindowInfo(talkWindow) != null) {
                presenter.getPlayerWindowInfo(talkWindow).setTalking(false);
            }
        }
    }

    /**
     * Device talk path: it shows the given string resource as progress, does no ability check and
     * does not set a threshold on the talker. Only talkDeviceId is recorded; talkWindow and
     * talkChannel keep their earlier values.
     */
    private void playDeviceTalk(int deviceId, final PlayHelper.TalkMode mode, PlayHelper.TalkType talkType, int key) {
        viewRef.get()
            .showProgressDialog(key, false);
        BaseTalker talker = PlayHelper.createTalker(deviceId, mode, talkType, model);
        currentTalker = talker;
        if (talker != null) {
            talkSdk.setListener(talkerListener);

            int denoiseMode = ProviderManager.getDMSSLocalDataProvider().getDenoise();
            talkSdk.setSEnhanceMode(denoiseMode - 1);

            String jsonString = Gsoner.getInstance().toJson(talker);
            talkSdk.playTalkWithJsonString(jsonString);
            talkDeviceId = deviceId;
        }
    }

    //=== config talk callback ===//
    public class TalkEventListener extends LCOpenSDK_TalkerListener {

        @Override
        @PlayEvent(className = "TalkDispatcher")
        public void onProgressStatus(String error) {

        }

        @Override
        @PlayEvent(className = "TalkDispatcher")
        public void onStreamLogInfo(String jsonInfo) {

        }

        /**
         * Result type 5 with error "4000" or "0" is ignored completely: no event is sent and the
         * request id is kept. Every other result sends the collection event, clears the request id
         * and is mapped to a code.
         */
        @Override
        public void onTalkResult(String error, int type) {
            LogHelper.d("NETSDK_STREAM", "TalkDispatcher.onTalkResult, error:" + error + ", type:" + type, null);
            if (5 == type &&
                    (TextUtils.equals(error, "4000") || TextUtils.equals(error, "0"))) {
                return;
            }

            // The request id and start time are read from preferences; this class only ever writes
            // an empty request id, and an empty id skips the event.
            String requestId = PreferencesHelper.getInstance(ProviderManager.getAppProvider().getAppContext()).getString("talk_request_id");
            long startTime = PreferencesHelper.getInstance(ProviderManager.getAppProvider().getAppContext()).getLong("talk_start_time");
            if (!TextUtils.isEmpty(requestId)) {
                ProviderManager.getEventCollectionProvider().talkResultEvent(requestId, currentTalker != null ? currentTalker : "", startTime, type, error);
            }
            clearTalkRequestId();
            Handler handler2;
            int msgWhat;
            // Traced mapping: "4" with type 0, "0" with type 3 or "1000" with type 5 gives 1001.
            // "7000" with any type stops a running talk and posts nothing. "7" with type 0 or
            // "1000005" with type 5 gives 1003. "503009" with type 5 gives 1004. Anything else,
            // for example "1000" with type 0, gives 1002.
            if ((TextUtils.equals(error, "4") && type == 0) || (TextUtils.equals(error, "0") && type == 3)
                    || (TextUtils.equals(error, "1000") && type == 5)) {
                handler2 = handler;
                msgWhat = 1001;
            } else if (TextUtils.equals(error, "7000")) {
                if (talking) {
                    stopTalk2(true);
                }
                return;
            } else if ((TextUtils.equals(error, "7") && type == 0) || (TextUtils.equals(error, "1000005") && type == 5)) {
                handler2 = handler;
                msgWhat = 1003;
            } else {
                if (type == 5 && TextUtils.equals(error, "503009")) {
                    handler2 = handler;
                    msgWhat = 1004;
                } else {
                    handler2 = handler;
                    msgWhat = 1002;
                }
            }

            // Posting instead of calling handleTalkState directly keeps all view work on the
            // handler's looper.
            handler2.obtainMessage(msgWhat).sendToTarget();
        }
    }

    //=== operation methods ===//
    public void toggleSampleAudio() {
        // Flips microphone sampling; the cloud-record control is enabled only while sampling is
        // paused, because the argument is the negated flag after the flip.
        if (sampleAudioOn) {
            pauseSampleAudio();
        } else {
            resumeSampleAudio();
        }
        if (viewRef.get() instanceof CloudPlayControlView) {
            ((CloudPlayControlView) viewRef.get()).setCloudRecordEnabled(!sampleAudioOn);
        }
    }

    /**
     * requestEvnet only decides whether the progress dialog is hidden. The SDK stop sequence runs
     * only while a listener is attached, and detaching it both keeps a second call from stopping
     * twice and stops later results from arriving.
     */
    public void stopTalk2(boolean requestEvnet) {
        if (viewRef != null && viewRef.get() != null && requestEvnet) {
            viewRef.get().hideProgressDialog();
        }
        if (talkSdk != null && talkSdk.getListener() != null) {
            LogUtil.i("TalkDispatcher", "stopTalk()");
            talkSdk.stopSound();
            talkSdk.stopSampleAudio();
            talkSdk.stopTalk();
            talkSdk.setListener(null);
        }
        // The channel, device and sampling flag are reset on every call, even when no SDK session
        // was active.
        talkChannel = -1;
        talkDeviceId = -1;
        sampleAudioOn = false;
        if (handler != null && viewRef != null) {
            // The talking value is passed before it is cleared, so the view learns whether a
            // session had actually started.
            viewRef.get().setTalkMode(false, talking, talkMode);
            CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.CALLING_STATE_DHHTTP_TALK_STOP);

            if (presenter.getPlayerWindowInfo(talkWindow) != null) {
                presenter.getPlayerWindowInfo(talkWindow).setTalking(false);
            }
            // talkWindow and talking are reset only inside this branch, after the window's talking
            // flag has been cleared.
            talkWindow = -1;
            talking = false;
        }
    }

    /**
     * Starts talk on the selected window. Device and channel default to the current session's
     * values and are replaced only when the window has a digits-only device id; for example, with
     * a session on device 12 channel 1, a window with a non-numeric id keeps 12 and 1, so the
     * same-device check below matches and the call only stops the talk.
     */
    public void startTalk(final PlayHelper.TalkMode mode, final PlayHelper.TalkType talkType, final boolean force, final boolean isNeedWaitingStream) {
        final int window = playManager.getSelectedWindowIndex();
        final WindowInfo info = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(window));
        int deviceId = talkDeviceId;
        int channel = talkChannel;
        final int key = StringRes2.talk_opening;
        if (info != null && !TextUtils.isEmpty(info.getDeviceId()) && TextUtils.isDigitsOnly(info.getDeviceId())) {
            deviceId = Integer.parseInt(info.getDeviceId());
            channel = info.getChannelNum();
        }
        /*
         * 对讲已经打开
         */
        if (talking) {
            /*
             * 重复点击关闭
             */
            if (window == talkWindow) {
                // Tapping talk again on the window that is already talking acts as a stop toggle.
                stopTalk2(true);
                return;
            }
            /*
             * 相同设备和通道
             */
            if (talkDeviceId != -1 && talkDeviceId == deviceId && channel == talkChannel) {
                stopTalk2(true);
                return;
            }

            // A session on another window or device is stopped and logged as closed, then the
            // method goes on to start talk on the selected window.
            stopTalk2(true);

            ProviderManager.getEventCollectionProvider().event(EventCollectionType.EventType.dm_home_preview_closeSpeak.type
                    , EventCollectionType.EventType.dm_home_preview_closeSpeak.object
                    , EventCollectionType.EventType.dm_home_preview_closeSpeak.name);
        }

        // The window-info null check comes after the stop logic, so an existing session is still
        // stopped even when the new window has no info.
        if (info == null) {
            return;
        }
        final Camera camera = info.getPlayerWindowInfo().getCamera();
        // force skips the check for whether the window's stream has played.
        boolean isPlay = force ? true : playManager.isStreamPlayed(window);
        // A missing talk ability gives a toast; a stream that has not played returns silently.
        if (!talking && !PlayHelper.hasCameraAbility(viewRef.get().getContextInfo(),camera, DeviceEntity.Ability.AudioTalk.name())) {
            viewRef.get().showToastInfo(StringRes2.talk_not_supported);
            return;
        }
        else if (!talking && (!isPlay || !PlayHelper.hasCameraAbility(viewRef.get().getContextInfo(),camera, DeviceEntity.Ability.AudioTalk.name()))) {
            return;
        }

        ProviderManager.getEventCollectionProvider().event(EventCollectionType.EventType.dm_home_preview_speak.type
                , EventCollectionType.EventType.dm_home_preview_speak.object
                , EventCollectionType.EventType.dm_home_preview_speak.name);

        /*
         * 申请权限
         */
        if (!Permissionser.getInstance().checkPermission(viewRef.get().getContextInfo(), "android.permission.RECORD_AUDIO")) {
            String app_name = "";
            try {
                ApplicationInfo info2 = viewRef.get().getContextInfo().getPackageManager().getApplicationInfo(viewRef.get().getContextInfo().getPackageName(), PackageManager.GET_META_DATA);
                // The app name comes from the manifest metadata key "app_name" and stays empty if
                // the package lookup throws.
                app_name = info2.metaData.getString("app_name");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The app name is inserted into the permission explanation message.
            String msg = String.format(viewRef.get().getContextInfo().getString(StringRes2.record_permission_message), app_name);

            new CommonAlertDialog.Builder(viewRef.get().getContextInfo())
                    .setMessage(msg)
                    .setPositiveButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(final CommonAlertDialog dialog, int which) {
                            Permissionser.getInstance().checkSinglePermission(viewRef.get().getContextInfo(), "android.permission.RECORD_AUDIO", new PermissionExCallback() {
                                @Override
                                public void onClose() {
                                    startTalkWithCamera(mode, window, info, talkType, force, isNeedWaitingStream, camera, key);
                                }

                                @Override
                                public void onDeny(String permission, int position) {
                                    ToastUtil.show(viewRef.get().getContextInfo(), viewRef.get().getContextInfo().getString(StringRes2.record_permission_denied));
                                }

                                @Override
                                public void onFinish() {
                                    startTalkWithCamera(mode, window, info, talkType, force, isNeedWaitingStream, camera, key);
                                }

                                @Override
                                public void onGuarantee(String permission, int position) {
                                    startTalkWithCamera(mode, window, info, talkType, force, isNeedWaitingStream, camera, key);
                                }

                            });

                        }
                    })
                    .show();
        } else {
            startTalkWithCamera(mode, window, info, talkType, force, isNeedWaitingStream, camera, key);
        }
    }

    /**
     * Device talk: it sets device mode first and stops any running session without the same-window
     * toggle used by startTalk, then asks for the permission the same way before calling
     * playDeviceTalk.
     */
    public void startDeviceTalk(final int deviceId) {
        final PlayHelper.TalkMode mode = PlayHelper.TalkMode.device;
        final PlayHelper.TalkType talkType = PlayHelper.TalkType.talk;
        final int key = StringRes2.talk_opening;
        /*
         * 对讲已经打开
         */
        this.talkMode = mode;
        if (talking) {
            stopTalk2(true);
        }
        /*
         * 申请权限
         */
        if (!Permissionser.getInstance().checkPermission(viewRef.get().getContextInfo(), "android.permission.RECORD_AUDIO")) {
            String app_name = "";
            try {
                ApplicationInfo info2 = viewRef.get().getContextInfo().getPackageManager().getApplicationInfo(viewRef.get().getContextInfo().getPackageName(), PackageManager.GET_META_DATA);
                app_name = info2.metaData.getString("app_name");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String msg = String.format(viewRef.get().getContextInfo().getString(StringRes2.record_permission_message), app_name);

            new CommonAlertDialog.Builder(viewRef.get().getContextInfo())
                    .setMessage(msg)
                    .setPositiveButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(final CommonAlertDialog dialog, int which) {
                            Permissionser.getInstance().checkSinglePermission(viewRef.get().getContextInfo(), "android.permission.RECORD_AUDIO", new PermissionExCallback() {
                                @Override
                                public void onClose() {
                                    playDeviceTalk(deviceId, mode, talkType, key);
                                }

                                @Override
                                public void onDeny(String permission, int position) {
                                    playDeviceTalk(deviceId, mode, talkType, key);
                                }

                                @Override
                                public void onFinish() {
                                    playDeviceTalk(deviceId, mode, talkType, key);
                                }

                                @Override
                                public void onGuarantee(String permission, int position) {
                                    playDeviceTalk(deviceId, mode, talkType, key);
                                }

                            });

                        }
                    })
                    .show();
        } else {
            playDeviceTalk(deviceId, mode, talkType, key);
        }
    }

    /**
     * Stops only microphone sampling; the SDK session and sound playback keep running.
     */
    public void pauseSampleAudio() {
        talkSdk.stopSampleAudio();
        sampleAudioOn = false;
    }

    public int getTalkWindow() {
        return talkWindow;
    }

    public int getTalkDeviceId() {
        return talkDeviceId;
    }

    /**
     * True only between a 1001 result and the next stopTalk2.
     */
    public boolean isTalking() {
        return talking;
    }

    /**
     * Looks up the device by serial number and does nothing if it is unknown. The talker and
     * talkDeviceId use the device id plus 1000000; for example, id 7 becomes 1000007, so later
     * comparisons with talkDeviceId see the offset value.
     */
    private void playTalkBySerial(String curSn, PlayHelper.TalkMode mode, PlayHelper.TalkType talkType, int windowIndex) {
        DeviceEntity model = this.model.getDeviceEntityBySn(curSn);
        if (model == null) {
            return;
        }
        BaseTalker talker = PlayHelper.createDeviceTalker(mode, talkType, viewRef.get().getContextInfo(), model.getId() + 1000000, model.getSN(), windowIndex, this.model);
        LogHelper.i("talkopt", "TalkDispather.talk, after call PlayHelper.getOnlyTalkerParams...", null);

        if (talker != null) {
            talker.setThreshold(200);
            talkSdk.setListener(talkerListener);

            int denoiseMode = ProviderManager.getDMSSLocalDataProvider().getDenoise();
            talkSdk.setSEnhanceMode(denoiseMode - 1);

            String jsonString = Gsoner.getInstance().toJson(talker);
            LogHelper.i("talkopt", "TalkDispather.talk, before call playTalkWithJsonString, input:\n" + jsonString, null);
            talkSdk.playTalkWithJsonString(jsonString);
            LogHelper.i("talkopt", "TalkDispather.talk, after call playTalkWithJsonString...", null);
            LogHelper.i("talkopt", "TalkDispather.talk, after call playTalkWithJsonString...", null);

            talkWindow = windowIndex;
            talkChannel = windowIndex;
            talkDeviceId = model.getId() + 1000000;
        }
    }

    /**
     * For channel mode with a VthPreviewModelImpl model, it asks sendAudioTalkAbility and picks
     * the mode from the reply, in the same way as startTalkWithCamera. Channel mode with any other
     * model, and every other mode, goes straight to playTalkBySerial with the given mode.
     */
    private void startTalkOnPreview(final PlayHelper.TalkMode mode, final String curSn, final int deviceId, final PlayHelper.TalkType talkType, final int windowIndex) {
        showTalkProgress();
        if (PlayHelper.TalkMode.channel.equals(mode)) {
            DHBaseHandler dhBaseHandler = new DHBaseHandler(viewRef) {
                @Override
                protected void handleBusiness(Message msg) {
                    // A reply with what 1 and obj true keeps channel mode; any other reply falls
                    // back to device mode.
                    boolean judgeResult = msg.what == 1 ? (Boolean) msg.obj : false;
                    PlayHelper.TalkMode talkMode = judgeResult ? mode : PlayHelper.TalkMode.device;
                    playTalkBySerial(curSn, talkMode, talkType, windowIndex);
                }
            };
            if (model instanceof VthPreviewModelImpl) {
                ((VthPreviewModelImpl) model).sendAudioTalkAbility(deviceId, curSn, true, windowIndex, dhBaseHandler);
                return;
            }
        }
        playTalkBySerial(curSn, mode, talkType, windowIndex);
    }

    /**
     * While talking, a request for the same window, or windowIndex -1 while a device session
     * exists, only stops the talk. Otherwise the old session is stopped, with requestEvent
     * deciding whether the dialog is hidden, and a new one is started after the ability and
     * permission checks.
     */
    public void startTalkOnChannel(final PlayHelper.TalkMode mode, final PlayHelper.TalkType talkType, final int deviceId, final String curSn, final int windowIndex, boolean requestEvent) {

        if (talking) {
            if (windowIndex == talkWindow || (windowIndex == -1 && talkDeviceId != -1)) {
                stopTalk2(true);
                return;
            }
            stopTalk2(requestEvent);
            ProviderManager.getEventCollectionProvider().event(EventCollectionType.EventType.dm_home_preview_closeSpeak.type
                    , EventCollectionType.EventType.dm_home_preview_closeSpeak.object
                    , EventCollectionType.EventType.dm_home_preview_closeSpeak.name);
        }

        // Ability is checked through the model by device id, serial and window; a device without
        // the ability gets a toast and nothing starts.
        if (!talking && !PlayHelper.hasPlayAbility(deviceId, curSn, windowIndex, DeviceEntity.Ability.AudioTalk.name(), model)) {
            viewRef.get().showToastInfo(StringRes2.talk_not_supported);
            return;
        }

        ProviderManager.getEventCollectionProvider().event(EventCollectionType.EventType.dm_home_preview_speak.type
                , EventCollectionType.EventType.dm_home_preview_speak.object
                , EventCollectionType.EventType.dm_home_preview_speak.name);

        /*
         * 申请权限
         */
        if (!Permissionser.getInstance().checkPermission(viewRef.get().getContextInfo(), "android.permission.RECORD_AUDIO")) {
            String app_name = "";
            try {
                ApplicationInfo info2 = viewRef.get().getContextInfo().getPackageManager().getApplicationInfo(viewRef.get().getContextInfo().getPackageName(), PackageManager.GET_META_DATA);
                app_name = info2.metaData.getString("app_name");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String msg = String.format(viewRef.get().getContextInfo().getString(StringRes2.record_permission_message), app_name);

            new CommonAlertDialog.Builder(viewRef.get().getContextInfo())
                    .setMessage(msg)
                    .setPositiveButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(final CommonAlertDialog dialog, int which) {
                            Permissionser.getInstance().checkSinglePermission(viewRef.get().getContextInfo(), "android.permission.RECORD_AUDIO", new PermissionExCallback() {
                                @Override
                                public void onClose() {
                                    startTalkOnPreview(mode, curSn, deviceId, talkType, windowIndex);
                                }

                                @Override
                                public void onDeny(String permission, int position) {
                                    startTalkOnPreview(mode, curSn, deviceId, talkType, windowIndex);
                                }

                                @Override
                                public void onFinish() {
                                    startTalkOnPreview(mode, curSn, deviceId, talkType, windowIndex);
                                }

                                @Override
                                public void onGuarantee(String permission, int position) {
                                    startTalkOnPreview(mode, curSn, deviceId, talkType, windowIndex);
                                }

                            });

                        }
                    })
                    .show();
        } else {
            startTalkOnPreview(mode, curSn, deviceId, talkType, windowIndex);
        }
    }

    /**
     * Writes an empty request id, which onTalkResult reads as "no request to report".
     */
    private void clearTalkRequestId() {
        PreferencesHelper.getInstance(ProviderManager.getAppProvider().getAppContext()).set("talk_request_id", "");
    }

    /**
     * Restarts microphone sampling on the existing session and sets the flag that
     * toggleSampleAudio reads.
     */
    public void resumeSampleAudio() {
        talkSdk.startSampleAudio();
        sampleAudioOn = true;
    }

}
