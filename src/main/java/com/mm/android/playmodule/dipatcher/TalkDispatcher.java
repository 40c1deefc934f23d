/*
 * Runs two-way talk sessions for play windows through a single LCOpenSDK_Talk object. startTalk,
 * startTalkChecked and startDeviceTalk check the record-audio permission and, on the window path,
 * the camera's AudioTalk ability. They then build a BaseTalker through PlayHelper, serialize it to
 * JSON and pass it to the SDK. The SDK reports results to TalkResultListener, which maps
 * token/type pairs to message codes posted to messageHandler. handleTalkResult then updates the
 * view, the window overlays and the talk state. stopTalk4 releases the SDK at once but defers the
 * view reset and the clearing of talking and windowIndex to the handler.
 */
package com.mm.android.playmodule.dipatcher;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cache.CacheManager;
import app.data.store.DataStore2;
import models.TalkDataStore;
import res.StringRes;
import app.playback.ui.DevicePlayView;
import app.playback.ui.PlayPresenter;
import app.playback.ui.PtzPlayView;

import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.DHBaseHandler;
import com.mm.android.care.common.dialog.CommonAlertDialog;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.dmss.permission.PermissionExCallback;
import com.mm.android.mobilecommon.dmss.permission.Permissionser;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.manager.PlayViewManager;
import com.mm.android.playmodule.manager.PlayWindowController;
import com.mm.android.playmodule.base.BasePresenter2;
import com.mm.android.playmodule.mvp.presenter.PlayDoorPresenter;
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter;
import com.mm.android.playmodule.talker.BaseTalker;
import com.open.opensdk.LCOpenSDK_Talk;
import com.open.opensdk.LCOpenSDK_TalkerListener;

import java.lang.ref.WeakReference;

/**
 * Uses viewRef, model, playManager and presenter from BasePresenter2; the view behind viewRef is
 * dereferenced without a null check on most paths.
 */
public class TalkDispatcher<T extends PtzPlayView, F extends DataStore2> extends BasePresenter2<T, F> {

    /**
     * Set true only in handleTalkResult on code 1001, and cleared only by the runnable that
     * stopTalk4 posts, and only when the view is still active.
     */
    private boolean talking;
    /**
     * Play window that hosts the talk, -1 when none; set by startTalkOnWindow after the SDK call,
     * never by startDeviceTalk.
     */
    private int windowIndex;
    /**
     * Set to the window's device id parsed as an int on the window path, or to the index passed to
     * startDeviceTalk; reset to -1 synchronously by stopTalk4.
     */
    private int talkWindowId;
    private LCOpenSDK_Talk talkSdk;
    /**
     * Mirrors whether microphone capture is running, so toggleSampling knows which way to flip.
     */
    private boolean samplingOn;
    /**
     * Mirrors whether device audio is playing; stopTalk4 does not reset it.
     */
    private boolean soundOn;
    /**
     * Mode of the latest request, passed back to the view's setTalkMode.
     */
    private PlayHelper.TalkMode talkMode;
    /**
     * Latest talker built; its Gson form is the JSON given to the SDK.
     */
    private BaseTalker talker;

    /**
     * Starts with -1 sentinels for both window fields and both audio flags true.
     */
    public TalkDispatcher(WeakReference<T> viewWeakRef, F dataStore, PlayViewManager playViewManager,
                          PlayWindowController playWindowController, PlayPresenter presenter) {
        super(viewWeakRef, dataStore, playViewManager, playWindowController, presenter);
        windowIndex = -1;
        talkWindowId = -1;
        samplingOn = true;
        soundOn = true;
        talkSdk = new LCOpenSDK_Talk();
        // Clears any request id cached before this dispatcher existed.
        resetTalkRequestId();
    }

    /**
     * Writes an empty string under "talk_request_id" in the app-wide CacheManager; also called
     * after every handled SDK result.
     */
    private void resetTalkRequestId()
    {
        CacheManager cacheManager = CacheManager.getInstance(ProviderManager.getAppProvider().getAppContext());
        cacheManager.putString("talk_request_id", "");
    }



    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that built the
     * dispatcher. SDK results are marshalled through it, so handleTalkResult and the stopTalk4
     * runnable run on that thread. Codes not listed are ignored.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                case 1006:
                case 1007:
                case 1008:
                case 1009:
                case 1010:
                case 1011:
                    handleTalkResult(msg.what);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * One listener instance is reused: it is attached before each playTalkWithJsonString call and
     * detached in stopTalk4.
     */
    private TalkDispatcher.TalkResultListener resultListener = new TalkDispatcher.TalkResultListener();

    public boolean isTalking() {
        return this.talking;
    }

    public int getWindowIndex() {
        return this.windowIndex;
    }

    public int getTalkWindowId() {
        return this.talkWindowId;
    }

    /**
     * Each of these four methods calls the SDK first, then records the new state in the matching
     * flag.
     */
    public void stopSampling() {
        this.talkSdk.stopSampleAudio();
        this.samplingOn = false;
    }

    public void muteTalk() {
        this.talkSdk.stopSound();
        this.soundOn = false;
    }

    public void unmuteTalk() {
        this.talkSdk.playSound();
        this.soundOn = true;
    }

    public void startSampling() {
        this.talkSdk.startSampleAudio();
        this.samplingOn = true;
    }

    /**
     * Does nothing unless a session is active; after flipping capture it redraws the window
     * overlay with the new sampling state and, for a DevicePlayView, refreshes the view's talk
     * mode.
     */
    public void toggleSampling() {
        if (this.talking) {
            if (this.samplingOn) {
                this.stopSampling();
            } else {
                this.startSampling();
            }

            this.updateWindowTalkState(this.windowIndex, this.samplingOn);

            if (((T)viewRef.get())  instanceof DevicePlayView) {
                ((T)viewRef.get()).setTalkMode(true, this.samplingOn, this.talkMode);
            }
        }

    }

    /**
     * Only while talking; a DevicePlayView gets its device controls enabled exactly when sound is
     * on, so muting disables them.
     */
    public void toggleMute() {
        if (this.talking) {
            if (this.soundOn) {
                this.muteTalk();
            } else {
                this.unmuteTalk();
            }

            if (((T)viewRef.get()) instanceof DevicePlayView) {
                ((DevicePlayView)((T)viewRef.get())).setDeviceControlsEnabled(this.soundOn);
            }

        }
    }

    /**
     * Runs on the handler's thread. Code 1001 is the only success path; every other code shows a
     * message (or none, for 1006), then ends the session. For PlayDoorPresenter, both outcomes
     * finish by uploading an intercom log.
     */
    private void handleTalkResult(int msgType) {
        ((T)viewRef.get()).hideProgressDialog();
        if (msgType == 1001) {
            // unmuteTalk and startSampling set both flags true before the view is told talk is on.
            this.talking = true;
            this.unmuteTalk();
            this.startSampling();
            if (((T)viewRef.get()) instanceof DevicePlayView) {
                ((DevicePlayView)((T)viewRef.get())).setDeviceControlsEnabled(this.samplingOn);
            }

            // Stops the presenter's own audio, passing PlayConstants.invalidValue as the window
            // argument.
            this.presenter.stopAudio(PlayConstants.invalidValue);
            ((T)viewRef.get()).setTalkMode(true, true, this.talkMode);
            this.updateWindowTalkState(this.windowIndex, true);
            // The preview presenter learns which window started talking; a door presenter instead
            // has its device view cleared.
            if (this.presenter instanceof PreviewPresenter) {
                ((PreviewPresenter)this.presenter).onTalkStarted(this.windowIndex);
            } else if (this.presenter instanceof PlayDoorPresenter) {
                ((DevicePlayView)((T)viewRef.get())).onDeviceCleared();
            }
        } else {
            // Failure mapping: 1004 gives the 503009 text, 1006 only reloads the door view, 1007
            // to 1011 each give their own toast, and 1002 and 1003 fall to the generic failure
            // text, shown inside the door view for PlayDoorPresenter.
            if (msgType == 1004) {
                if (this.presenter instanceof PlayDoorPresenter) {
                    ((DevicePlayView)((T)viewRef.get())).showDeviceMessage(((T)viewRef.get()).getContextInfo().getString(StringRes.talkError503009));
                } else {
                    ((T)viewRef.get()).showTopToastInfo(StringRes.talkError503009, 0);
                }
            } else if (msgType == 1006) {
                if (this.presenter instanceof PlayDoorPresenter) {
                    ((DevicePlayView)((T)viewRef.get())).onDeviceLoaded();
                }
            } else if (msgType == 1007) {
                ((T)viewRef.get()).showTopToastInfo(StringRes.talkNotSupported, 0);
            } else if (msgType == 1008) {
                    ((T)viewRef.get()).showTopToastInfo(StringRes.talkError2002, 0);
            } else if (msgType == 1009) {
                ((T)viewRef.get()).showTopToastInfo(StringRes.talkError2003, 0);
            } else if (msgType == 1010) {
                ((T)viewRef.get()).showTopToastInfo(StringRes.talkError2004, 0);
            } else if (msgType == 1011) {
                ((T)viewRef.get()).showTopToastInfo(StringRes.talkFailed, 0);
            } else if (this.presenter instanceof PlayDoorPresenter) {
                ((DevicePlayView)((T)viewRef.get())).showDeviceMessage(((T)viewRef.get()).getContextInfo().getString(StringRes.talkFailed));
            } else {
                ((T)viewRef.get()).showTopToastInfo(StringRes.talkFailed, 0);
            }

            // stopTalk4 posts its view reset to this same handler, so that reset runs after this
            // method returns; its setTalkMode(false, ...) call therefore follows the
            // setTalkMode(true, false, ...) made here.
            this.stopTalk4(true);
            ((T)viewRef.get()).setTalkMode(true, false, this.talkMode);
            this.updateWindowTalkState(this.windowIndex, false);
        }

        // The success flag of the log is true only for 1001; no log is sent when no WindowInfo
        // exists for windowIndex.
        if (this.presenter instanceof PlayDoorPresenter) {
            WindowInfo windowInfo = this.presenter.getWindowInfo(this.windowIndex);
            if (windowInfo != null) {

                ((PlayDoorPresenter)this.presenter).uploadIntercomLog(
                        windowInfo.getDeviceSn(), msgType == 1001 ? true : false);
            }
        }

    }

    /**
     * SDK callback. Apart from stopTalk4 on token "7000", it reaches the UI only by posting codes
     * to messageHandler.
     */
    public class TalkResultListener extends LCOpenSDK_TalkerListener {

        @Override
        public void onTalkResult(String token, int type) {
            LogHelper.d("NETSDK_STREAM", "TalkDispatcher.onTalkResult, error:" + token + ", type:" + type, (StackTraceElement)null);

            // Type 5 with token "4000" or "0" is dropped before any cache change; the same "0"
            // token with type 3 counts as success below.
            if (type == 5 && (TextUtils.equals(token, "4000") || TextUtils.equals(token, "0")))
            {
                return;
            }

            // The request id is removed and then written back as an empty string, so after any
            // handled result the key holds "".
            CacheManager.getInstance(ProviderManager.getAppProvider().getAppContext()).removeKey("talk_request_id");
            CacheManager.getInstance(ProviderManager.getAppProvider().getAppContext()).clearKey("talk_start_time");

            resetTalkRequestId();

            Message message;
            Message message12;
            // Three pairs mean success: ("4", 0), ("0", 3) and ("1000", 5), all mapped to 1001.
            if ((TextUtils.equals(token, "4") && type == 0) || (TextUtils.equals(token, "0") && type == 3) || (TextUtils.equals(token, "1000") && type == 5)) {
                message12 = TalkDispatcher.this.messageHandler.obtainMessage(1001);
                message12.sendToTarget();
            } else if(TextUtils.equals(token, "7000")) {

                if(TalkDispatcher.this.isTalking()) {
                    TalkDispatcher.this.stopTalk4(true);
                }

                message12 = TalkDispatcher.this.messageHandler.obtainMessage(1006);
                message12.sendToTarget();
            } else if ((TextUtils.equals(token, "7") && type == 0) || (TextUtils.equals(token, "1000005") && type == 5)) {
                message12 = TalkDispatcher.this.messageHandler.obtainMessage(1003);
                message12.sendToTarget();
            } else if (type == 5 && TextUtils.equals(token, "503009")) {
                    message12 = TalkDispatcher.this.messageHandler.obtainMessage(1004);
                    message12.sendToTarget();

            } else if(type == 5) {

                if(TextUtils.equals(token, "2001")) {
                    message =TalkDispatcher.this.messageHandler.obtainMessage(1007);
                    message.sendToTarget();
                    return;
                } else if(TextUtils.equals(token, "2002")) {
                    message =TalkDispatcher.this.messageHandler.obtainMessage(1008);
                    message.sendToTarget();
                    return;
                } else if(TextUtils.equals(token, "2003")) {
                    message =TalkDispatcher.this.messageHandler.obtainMessage(1009);
                    message.sendToTarget();
                    return;
                } else if(TextUtils.equals(token, "2004")) {
                    message =TalkDispatcher.this.messageHandler.obtainMessage(1010);
                    message.sendToTarget();
                    return;
                } else if(TextUtils.equals(token, "2005")) {
                    message =TalkDispatcher.this.messageHandler.obtainMessage(1011);
                    message.sendToTarget();
                    return;
                }

                message =TalkDispatcher.this.messageHandler.obtainMessage(1002);
                message.sendToTarget();

            } else {
                message =TalkDispatcher.this.messageHandler.obtainMessage(1002);
                message.sendToTarget();
            }

        }

        /**
         * Progress and stream-log callbacks are accepted and ignored.
         */
        @Override
        public void onProgressStatus(String status) {
        }

        @Override
        public void onStreamLogInfo(String s) {
        }
    }

    /**
     * The existence check uses winIndex, while the views changed are looked up by the windowIndex
     * field; every caller in this class passes that field.
     */
    private void updateWindowTalkState(int winIndex, boolean curTalkState) {
        if (this.presenter.getWindowView(winIndex) != null) {
            int subWindowCount;
            // A window with a child window has two cells, and both get the talk badge. Under
            // PlayDoorPresenter each cell also gets a 50 dp bottom margin.
            if (this.playManager.hasChildWindow(winIndex)) {
                subWindowCount = 2;

                for(int i = 0; i < subWindowCount; ++i) {
                    this.presenter.getCellView(this.windowIndex, i).setTalkVisible(curTalkState);
                    if (this.presenter instanceof PlayDoorPresenter) {
                        this.presenter.getCellView(this.windowIndex, i).setBottomMargin(UIUtils.dp2px(((T)this.viewRef.get()).getContextInfo(), 50.0F));
                    }
                }
            } else {
                this.presenter.getWindowView(this.windowIndex).setTalkVisible(curTalkState);
                if (this.presenter instanceof PlayDoorPresenter) {
                    this.presenter.getWindowView(this.windowIndex).setBottomMargin(UIUtils.dp2px(((T)this.viewRef.get()).getContextInfo(), 50.0F));
                }
            }

        }
    }

    /**
     * If the window is reusable, the selected window's stream has not played and the caller asked
     * to wait, it only flags the window "waiting_preview" and starts nothing. Otherwise it clears
     * the flag and starts talk.
     */
    private void startTalkOnWindow(int windowIndex, WindowInfo windowInfo, PlayHelper.TalkMode talkMode, PlayHelper.TalkType talkType, boolean setStated, boolean isNeedWaitingStream, String talkReqId) {
        int playStateT = this.playManager.getPlayerStatus(windowIndex);
        this.talkMode = talkMode;

        LogHelper.d("talkopt", "playstatus:"+playStateT+" isNeedWaitingStream:"+isNeedWaitingStream+"--talkMode:"+talkMode+"--talkType:"+talkType, (StackTraceElement)null);
        int selectedWinIndex = this.playManager.getSelectedWindowIndex();
        boolean isWaitingPreviewStated = !this.playManager.isStreamPlayed(selectedWinIndex);
        if (windowInfo.isCanReuse() && isWaitingPreviewStated && isNeedWaitingStream) {
            this.playManager.addWindowFlag(windowIndex, "waiting_preview", true);
        } else {
            this.playManager.addWindowFlag(windowIndex, "waiting_preview", false);
            // isHttpOpt can be true only for an HttpRTCamera, and only when playManager reports
            // the handle keyed by serial and channel as usable.
            boolean isHttpOpt = windowInfo.getChannelInfo().getCameraParam() instanceof HttpRTCamera ? this.playManager.isOptHandleOK(windowIndex, PlayHelper.buildHandleKey(windowInfo.getDeviceSn(), windowInfo.getChannelIndex())) : false;
            LogHelper.i("talkopt", "TalkDispather.talk, before call PlayHelper.getTalkerByCamera...", (StackTraceElement)null);
            BaseTalker baseTalker = PlayHelper.createWindowTalker(((T)this.viewRef.get()).getContextInfo(), windowInfo, talkMode, talkType, isHttpOpt, talkReqId);
            LogHelper.i("talkopt", "TalkDispather.talk, after call PlayHelper.getTalkerByCamera...", (StackTraceElement)null);
            // Stored even when null; the SDK call and the window bookkeeping below happen only for
            // a non-null talker.
            this.talker = baseTalker;
            if (baseTalker != null) {
                // The listener must be set before playTalkWithJsonString so the start result
                // reaches resultListener.
                baseTalker.setThreshold(200);
                this.talkSdk.setListener(this.resultListener);
                int reduceNoiseON = ProviderManager.getDMSSLocalDataProvider().getDenoise();
                // The stored denoise setting is shifted down by one, for example 1 becomes enhance
                // mode 0.
                this.talkSdk.setSEnhanceMode(reduceNoiseON - 1);
                String talkParams = Gsoner.getInstance().toJson(talker);
                LogHelper.i("talkopt", "TalkDispather.talk, before call playTalkWithJsonString, input:\n" + talkParams, (StackTraceElement)null);
                this.talkSdk.playTalkWithJsonString(talkParams);
                LogHelper.i("talkopt", "TalkDispather.talk, after call playTalkWithJsonString...", (StackTraceElement)null);
                // Window fields are recorded only after the SDK call is made; a non-numeric device
                // id makes Integer.parseInt throw here.
                this.windowIndex = windowIndex;
                this.talkWindowId = Integer.parseInt(windowInfo.getDeviceId());
            }

        }
    }

    /**
     * Supplies the application name that fills the record-permission tip.
     */
    private String getAppName() {
        return UIUtils.getAppName(ProviderManager.getAppProvider().getAppContext());
    }

    /**
     * Shows the starting dialog first. Only channel mode needs the asynchronous permission check;
     * RTSP and HTTP real-time cameras are flagged to it as isRtsp.
     */
    private void dispatchTalk(final PlayHelper.TalkMode talkMode, final int index, final WindowInfo windowInfo, final PlayHelper.TalkType talkType, final boolean setStated, final boolean isNeedWaitingStream, Camera camera, final String talkReqId) {
        ((T)this.viewRef.get()).showProgressDialog(StringRes.talkStarting, false);
        if (PlayHelper.TalkMode.channel.equals(talkMode)) {
            boolean isRtsp = false;
            if (camera instanceof RTSPRTCamera || camera instanceof HttpRTCamera)
            {
                isRtsp = true;
            }

            // falls back to device talk when the channel talk is not permitted
            ((TalkDataStore)this.model).checkTalkPermission(windowInfo, isRtsp, new DHBaseHandler(this.viewRef) {
                @Override
                protected void handleBusiness(Message msg) {
                    // Only msg.what == 1 carries a Boolean answer; any other reply counts as no
                    // permission and switches to device mode.
                    boolean hasPermission = false;
                    if (msg.what == 1) {
                        hasPermission = ((Boolean)msg.obj).booleanValue();
                    }

                    PlayHelper.TalkMode thsTalkMode = talkMode;
                    if (!hasPermission) {
                        thsTalkMode = PlayHelper.TalkMode.device;
                    }

                    TalkDispatcher.this.startTalkOnWindow(index, windowInfo, thsTalkMode, talkType, setStated, isNeedWaitingStream, talkReqId);
                }
            });
        } else {
            // Non-channel modes start on the window immediately.
            this.startTalkOnWindow(index, windowInfo, talkMode, talkType, setStated, isNeedWaitingStream, talkReqId);
        }

    }

    /**
     * The argument only decides whether the progress dialog is hidden. SDK teardown is guarded by
     * a non-null listener, so a second call skips it.
     */
    public void stopTalk4(boolean isNeedLogNofify) {
        if (this.viewRef != null && this.viewRef.get() != null && isNeedLogNofify) {
            ((T)this.viewRef.get()).hideProgressDialog();
        }

        if (this.talkSdk != null && this.talkSdk.getListener() != null) {
            LogUtil.i("TalkDispatcher", "stopTalk()");
            // Stops playback, then capture, then the talk, and detaches the listener last.
            this.talkSdk.stopSound();
            this.talkSdk.stopSampleAudio();
            this.talkSdk.stopTalk();
            this.talkSdk.setListener((LCOpenSDK_TalkerListener)null);
        }

        // Only talkWindowId and samplingOn reset synchronously; soundOn keeps its value.
        this.talkWindowId = -1;
        this.samplingOn = false;
        if (this.messageHandler != null) {
            // The view reset runs later on the handler thread and passes talking before clearing
            // it. windowIndex and talking are cleared only if the view is still active; otherwise
            // both keep their values.
            this.messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (TalkDispatcher.this.viewRef != null && TalkDispatcher.this.viewRef.get() != null && ((PtzPlayView)TalkDispatcher.this.viewRef.get()).isViewActive()) {
                        ((PtzPlayView)TalkDispatcher.this.viewRef.get()).setTalkMode(false, TalkDispatcher.this.talking, TalkDispatcher.this.talkMode);
                        TalkDispatcher.this.updateWindowTalkState(TalkDispatcher.this.windowIndex, false);
                        TalkDispatcher.this.windowIndex = -1;
                        TalkDispatcher.this.talking = false;
                    }

                }
            });
        }

    }

    /**
     * Starts device-mode talk for the given index and stops any running session first. Unlike the
     * window path, it has no ability check and no waiting_preview handling.
     */
    public void startDeviceTalk(final int index) {
        final PlayHelper.TalkMode mode = PlayHelper.TalkMode.device;
        final PlayHelper.TalkType talkType = PlayHelper.TalkType.talk;
        this.talkMode = mode;
        if (this.talking) {
            this.stopTalk4(true);
        }

        // Without the permission, an explanatory dialog is shown first; its confirm button
        // triggers the system request.
        if (!Permissionser.getInstance().checkPermission        (((T)this.viewRef.get()).getContextInfo(), "android.permission.RECORD_AUDIO")) {
            Object[] msg = new Object[]{this.getAppName()};
            String formatMessage = String.format(((T)this.viewRef.get()).getContextInfo().getString(StringRes.recordPermissionTip), msg);
            (new CommonAlertDialog.Builder(((T)this.viewRef.get()).getContextInfo())).setMessage(formatMessage).setPositiveButton(StringRes.permissionConfirm, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    Permissionser.getInstance().checkSinglePermission(((T)TalkDispatcher.this.viewRef.get()).getContextInfo(), "android.permission.RECORD_AUDIO", new PermissionExCallback() {
                        @Override
                        public void onGuarantee(String permission, int requestCode) {
                            ((T)TalkDispatcher.this.viewRef.get()).showProgressDialog(StringRes.talkStarting, false);
                            // Granted: build, attach the listener, apply the denoise mode, send
                            // the JSON, then record talkWindowId.
                            BaseTalker baseTalker = PlayHelper.createDeviceTalker(index, mode, talkType, TalkDispatcher.this.model);
                            TalkDispatcher.this.talker = baseTalker;
                            if (baseTalker != null) {
                                TalkDispatcher.this.talkSdk.setListener(TalkDispatcher.this.resultListener);
                                int reduceNoiseON = ProviderManager.getDMSSLocalDataProvider().getDenoise();
                                TalkDispatcher.this.talkSdk.setSEnhanceMode(reduceNoiseON - 1);
                                String talkParams = Gsoner.getInstance().toJson(baseTalker);
                                TalkDispatcher.this.talkSdk.playTalkWithJsonString(talkParams);
                                TalkDispatcher.this.talkWindowId = index;
                            }

                        }

                        @Override
                        public void onDeny(String permission, int requestCode) {
                            ((T)TalkDispatcher.this.viewRef.get()).showToastInfo(StringRes.recordPermissionDenied);
                        }

                        @Override
                        public void onFinish() {
                            ((T)TalkDispatcher.this.viewRef.get()).showProgressDialog(StringRes.talkStarting, false);
                            BaseTalker baseTalker = PlayHelper.createDeviceTalker(index, mode, talkType, TalkDispatcher.this.model);
                            if (baseTalker != null) {
                                TalkDispatcher.this.talkSdk.setListener(TalkDispatcher.this.resultListener);
                                int reduceNoiseON = ProviderManager.getDMSSLocalDataProvider().getDenoise();
                                TalkDispatcher.this.talkSdk.setSEnhanceMode(reduceNoiseON - 1);
                                String talkParams = Gsoner.getInstance().toJson(baseTalker);
                                TalkDispatcher.this.talkSdk.playTalkWithJsonString(talkParams);
                                TalkDispatcher.this.talkWindowId = index;
                            }

                        }

                        @Override
                        public void onClose() {
                            ((T)TalkDispatcher.this.viewRef.get()).showProgressDialog(StringRes.talkStarting, false);
                            BaseTalker baseTalker = PlayHelper.createDeviceTalker(index, mode, talkType, TalkDispatcher.this.model);
                            if (baseTalker != null) {
                                TalkDispatcher.this.talkSdk.setListener(TalkDispatcher.this.resultListener);
                                int reduceNoiseON = ProviderManager.getDMSSLocalDataProvider().getDenoise();
                                TalkDispatcher.this.talkSdk.setSEnhanceMode(reduceNoiseON - 1);
                                String talkParams = Gsoner.getInstance().toJson(baseTalker);
                                TalkDispatcher.this.talkSdk.playTalkWithJsonString(talkParams);
                                TalkDispatcher.this.talkWindowId = index;
                            }
                        }
                    });
                }
            }).show();
        } else {
            ((T)this.viewRef.get()).showProgressDialog(StringRes.talkStarting, false);
            BaseTalker baseTalker = PlayHelper.createDeviceTalker(index, mode, talkType, this.model);
            this.talker = baseTalker;
            if (baseTalker != null) {
                this.talkSdk.setListener(this.resultListener);
                int reduceNoiseON = ProviderManager.getDMSSLocalDataProvider().getDenoise();
                this.talkSdk.setSEnhanceMode(reduceNoiseON - 1);
                String talkParams = Gsoner.getInstance().toJson(baseTalker);
                this.talkSdk.playTalkWithJsonString(talkParams);
                this.talkWindowId = index;
            }
        }

    }

    /**
     * Same as startTalkChecked with an empty request id.
     */
    public void startTalk(PlayHelper.TalkMode talkMode, PlayHelper.TalkType talkType, boolean setStated, boolean isNeedWaitingStream) {
        this.startTalkChecked(talkMode, talkType, setStated, isNeedWaitingStream, "");
    }

    /**
     * Acts as a toggle on the selected window. If a session is active and the selected window
     * hosts it, or talkWindowId is set, the call only stops that session.
     */
    public void startTalkChecked(final PlayHelper.TalkMode talkMode, final PlayHelper.TalkType talkType, final boolean setStated, final boolean isNeedWaitingStream, final String talkReqId) {
        final int selectedIndex = this.playManager.getSelectedWindowIndex();
        if (this.isTalking()) {
            if (selectedIndex == this.windowIndex || this.talkWindowId != -1) {
                this.stopTalk4(true);
                return;
            }

            // Talking elsewhere: the old session is stopped and a new one starts. stopTalk4 clears
            // talking only in its posted runnable, so isTalking() below still returns true on this
            // pass.
            this.stopTalk4(true);
        }

        final WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getWindowChannelInfo(selectedIndex));
        // No channel info for the selected window means nothing is started.
        if (windowInfo == null) {
            return;
        }

        final Camera camera = windowInfo.getChannelInfo().cameraParam;
        // setStated true forces the started state; otherwise it depends on whether the selected
        // window's stream has played.
        boolean isStartingStated = setStated ? setStated : this.playManager.isStreamPlayed(selectedIndex);
        // The 20000 passed with the toast is the duration argument. If the camera has the ability
        // but the stream has not started and setStated is false, neither branch runs and nothing
        // happens.
        if (!this.isTalking() && !PlayHelper.hasCameraAbility(((T)this.viewRef.get()).getContextInfo(), camera, DeviceEntity.Ability.AudioTalk.name())) {
            ((T)this.viewRef.get()).showTopToastInfo(StringRes.talkNotSupported, 20000);
        } else if (this.isTalking() || isStartingStated && PlayHelper.hasCameraAbility(((T)this.viewRef.get()).getContextInfo(), camera, DeviceEntity.Ability.AudioTalk.name())) {
            // In this path onFinish and onClose do nothing; only onGuarantee dispatches the talk.
            if (!Permissionser.getInstance().checkPermission(((T)this.viewRef.get()).getContextInfo(), "android.permission.RECORD_AUDIO")) {
                Object[] msg = new Object[]{this.getAppName()};
                String formatMessage = String.format(((T)this.viewRef.get()).getContextInfo().getString(StringRes.recordPermissionTip), msg);
                (new CommonAlertDialog.Builder(((T)this.viewRef.get()).getContextInfo())).setMessage(formatMessage).setPositiveButton(StringRes.permissionConfirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        Permissionser.getInstance().checkSinglePermission(((T)TalkDispatcher.this.viewRef.get()).getContextInfo(), "android.permission.RECORD_AUDIO", new PermissionExCallback() {
                            @Override
                            public void onGuarantee(String permission, int requestCode) {
                                TalkDispatcher.this.dispatchTalk(talkMode, selectedIndex, windowInfo, talkType, setStated, isNeedWaitingStream, camera, talkReqId);
                            }

                            @Override
                            public void onDeny(String permission, int requestCode) {
                                ((T)TalkDispatcher.this.viewRef.get()).showToastInfo(StringRes.recordPermissionDenied);
                            }

                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onClose() {
                            }
                        });
                    }
                }).show();
            } else {
                this.dispatchTalk(talkMode, selectedIndex, windowInfo, talkType, setStated, isNeedWaitingStream, camera, talkReqId);
            }
        }

    }
}
