/*
 * Drives live preview for the selected play window: it turns view actions such as talk, PTZ, lens,
 * snapshot, stream choice, playback and device settings into calls on the play manager, the cell
 * manager, the model and a set of dispatchers. The talk, stream, PTZ and lens dispatchers are
 * built in bindWindow, so methods that use them without a null check need bindWindow to have run
 * first. Device and channel sync callbacks walk every open window, patch the device or channel
 * cached in its expand attributes and may switch its stream. Some PTZ moves put a window into
 * real-time-first caching and post a delayed runnable on the main handler that puts it back to
 * adaptive caching; uninit cancels that runnable. The constructor registers with the device state
 * notifier, and uninit removes the registration.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.CacheMode;
import com.android.dhsdk.play.common.CorrectMode;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.mm.android.chb.playmodule.dipatcher.LensDispatcher;
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.dipatcher.PlayDispatcher2;
import com.mm.android.chb.playmodule.dipatcher.StreamSwitcher;
import com.mm.android.chb.playmodule.dipatcher.TalkDispatcher;
import com.mm.android.chb.playmodule.helper.CameraPlayResult;
import com.mm.android.chb.playmodule.helper.CloudZeroChecker;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.mvp.model.DoorCallModel;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceStateListener;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceStateNotifier;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.event.VKEvent;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.preset.ResultBean;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.ToastUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;
import com.fendarel.AppRouter;
import com.ralrevel.common.SyncPlayMode;

import ability.PlayerAbility;
import app.playback.contract.PlayBaseView;
import app.playback.contract.SyncPlayPresenter;
import app.event.ActionEvent;
import operation.DeviceOperationPopup;
import res.StringRes2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 预览的控制逻辑
 */

public abstract class BasePresenter2<T extends PlayBaseView, M extends DoorCallModel>
        extends AbstractPlayPresenter2<T, M>
        implements SyncPlayPresenter, PlayerAbility.Listener, DeviceStateListener {



    /**
     * When non-null, showDeviceInfo and updateWindowDeviceName use this device instead of looking
     * up the selected window's device.
     */
    protected Device device;

    //控制分发器
    protected PTZDispatcher ptzDispatcher;
    /**
     * Released and set to null in uninit, so setLensMode after uninit has no dispatcher to call.
     */
    protected LensDispatcher lensDispatcher;
    protected TalkDispatcher talkDispatcher;
    /**
     * Stream switcher used for every stream change here: sync callbacks, default-stream resets,
     * stream selection and availability checks.
     */
    protected StreamSwitcher windowDispatcher2;

    /**
     * Read from the "from_playactivity" bundle key and passed on to the playback page in
     * openPlayback.
     */
    protected boolean fromPlayActivity;
    /**
     * Set from the "play_with_single_window" bundle key in dispatchBundleData, defaulting to
     * false.
     */
    boolean singleWindowMode;
    /**
     * Set from "play_show_settings"; when true, openChannelPicker shows device info instead of the
     * channel list unless a voice request asks for the list.
     */
    protected boolean showSettings = false;

    /**
     * Starts in preview mode and registers as a device state listener; uninit removes the
     * listener. The dispatchers are not created here but in bindWindow.
     */
    public BasePresenter2(T view) {
        super(view);
        setPlayMode(PlayHelper.PlayMode.preview);
        DeviceStateNotifier.getInstance().addListener(this);
    }

    /**
     * Audio and controls are reset before talk starts, so an open audio window is closed first and
     * does not overlap the device talk for winIndex.
     */
    @Override
    public void setSyncStatus(int winIndex) {
        resetCurrentWindow();
        this.talkDispatcher.startDeviceTalk(winIndex);
    }

    public void stopTalkIfActive() {
        if (this.talkDispatcher.isTalking()) {
            this.talkDispatcher.stopTalk2(true);
        }
    }


    /**
     * Renames the channel in every window showing the given device and channel number.
     * String.valueOf turns a null id into the text "null", so the case-insensitive compare does
     * not throw.
     */
    @Override
    public void onSyncAlarm(String deviceId, int channelNum, String channelName) {
        String deviceId2 = String.valueOf(deviceId);
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(this.playManager.getWindowInfos());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                if (deviceId2.equalsIgnoreCase(windowInfo.getDeviceId()) && channelNum == windowInfo.getChannelNum()) {
                    Channel channel = windowInfo.getChannel();
                    if (channel != null) {
                        channel.setName(channelName);
                        // Channel ids of 1000000 and above also carry a channel entity, which gets
                        // the same name so both copies stay equal.
                        if (channel.getId() >= 1000000) {
                            channel.getChannelEntity().setName(channelName);
                        }
                        ((Hashtable) windowInfo.getExpandAttribute().get(windowInfo.getPlayerWindowInfo().getWinIndex())).put("channelInfo", channel);
                    }
                }
            }
        }
    }

    /**
     * For each window showing this device through a direct, RTSP or HTTP camera, stores the new
     * stream settings on the window's device and switches its stream. A cloud-zero window with a
     * direct camera is left alone.
     */
    @Override
    public void onDeviceStreamConfigChanged(String deviceId, int previewType, int playbackType, int streamSize, boolean notifyView) {
        String deviceId2 = String.valueOf(deviceId);
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(this.playManager.getWindowInfos());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
                if (camera != null) {
                    boolean isDirect = camera instanceof DirectRTCamera;
                    // Since && binds tighter than ||, a window is skipped in three cases: its
                    // camera is none of the three types, its device id differs, or it is a direct
                    // camera in a cloud-zero window.
                    if (!isDirect && !(camera instanceof RTSPRTCamera) && !(camera instanceof HttpRTCamera)
                            || !deviceId2.equalsIgnoreCase(windowInfo.getDeviceId())
                            || isDirect && PlayHelper.isCloudZeroWindow(windowInfo.getPlayerWindowInfo())) {
                        continue;
                    }
                    Device device = windowInfo.getDevice();
                    if (device != null) {
                        // The local device keeps previewType minus 2 while the cloud device keeps
                        // the raw value; for previewType 3 the local field gets 1 and the cloud
                        // field 3.
                        device.setPreviewType(previewType - 2);
                        device.setPlaybackType(playbackType);
                        device.setVideoPlayStreamSize(streamSize);
                        if (device.getId() >= 1000000) {
                            device.getCloudDevice().setPreviewType(previewType);
                            device.getCloudDevice().setPlaybackType(playbackType);
                            device.getCloudDevice().setVideoPlayStreamSize(streamSize);
                        }
                        ((Hashtable) windowInfo.getExpandAttribute().get(windowInfo.getPlayerWindowInfo().getWinIndex())).put("deviceInfo", device);
                    }
                    // The stream switch gets the unadjusted previewType and runs even when the
                    // window has no device object.
                    windowDispatcher2.switchStream(windowInfo.getPlayerWindowInfo().getWinIndex(), previewType, notifyView, false, false);
                }
            }
        }
    }

    /**
     * Switches the stream of each matching window. The channel number is matched as text against
     * the window's numeric channel, so "2" matches channel 2 but "02" does not.
     */
    @Override
    public void onChannelStreamChanged(String deviceId, String channelNum, int streamType, int playbackType, int streamSize, boolean notifyView) {
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(this.playManager.getWindowInfos());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
                if (camera != null && (camera instanceof DirectRTCamera || camera instanceof RTSPRTCamera
                        || camera instanceof HttpRTCamera) && deviceId.equalsIgnoreCase(windowInfo.getDeviceId())
                        && channelNum.equalsIgnoreCase(String.valueOf(windowInfo.getChannelNum()))) {
                    // Cloud-zero direct windows and devices that switch stream by resolution keep
                    // their current stream.
                    if (shouldSkipStreamSwitch(camera, windowInfo)) {
                        continue;
                    }
                    windowDispatcher2.switchStream(windowInfo.getPlayerWindowInfo().getWinIndex(), streamType, notifyView, false, false);
                }
            }
        }
    }

    /**
     * Returns each matching window to STREAM_DEFAULT without notifying the view; force is handed
     * to the stream switcher unchanged.
     */
    @Override
    public void switchToDefaultStream(String deviceId, String channelNum, boolean force) {
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(this.playManager.getWindowInfos());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
                if (camera != null && (camera instanceof DirectRTCamera || camera instanceof RTSPRTCamera
                        || camera instanceof HttpRTCamera) && deviceId.equalsIgnoreCase(windowInfo.getDeviceId())
                        && channelNum.equalsIgnoreCase(String.valueOf(windowInfo.getChannelNum()))) {
                    if (shouldSkipStreamSwitch(camera, windowInfo)) {
                        continue;
                    }
                    windowDispatcher2.switchStream(windowInfo.getPlayerWindowInfo().getWinIndex(), StreamSwitcher.STREAM_DEFAULT, false,
                            false, force);
                }
            }
        }
    }

    /**
     * 云零通道直连窗口或按分辨率切换码流的设备不参与码流切换
     */
    private boolean shouldSkipStreamSwitch(Camera camera, WindowInfo windowInfo) {
        // A direct camera in a cloud-zero window is skipped at once, before any device check.
        if (camera instanceof DirectRTCamera && PlayHelper.isCloudZeroWindow(windowInfo.getPlayerWindowInfo())) {
            return true;
        }
        // Needs both a device and its cloud device before asking whether the device and channel
        // switch stream by resolution; without a cloud device the switch goes ahead.
        return windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null
                && DeviceExtensionKt.isVQSWithResolution(windowInfo.getDevice(), windowInfo.getChannel());
    }

    /**
     * Posts OPEN_CONFIG only for an opened window that is not busy, is playing and is not a
     * cloud-zero window; the true argument lets the busy check react when the window is busy.
     */
    public void openConfig() {
        int winIndex = playManager.getSelectedWinIndex();
        if (isWindowOpened(winIndex)) {
            if (!checkDeviceBusy(winIndex, true)) {
                if (isPlaying() && !PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(winIndex))) {
                    PlayHelper.postEvent(ActionEvent.OPEN_CONFIG);
                }
            }
        }
    }

    /**
     * Returns the sync device's channels as play ids by adding 1000000 to each entity id, so
     * entity 5 becomes 1000005; queryRelatedChannels removes the same offset. An unknown serial
     * gives an empty list.
     */
    @Override
    public List<Integer> getSyncChannels(String syncDeviceSn) {
        List<Integer> channelIDList = new ArrayList<>();
        List<ChannelEntity> channelEntities = ((DoorCallModel) this.model).getChannelsBySn(syncDeviceSn);
        if (channelEntities != null) {
            for (ChannelEntity channelEntity : channelEntities) {
                channelIDList.add(Integer.valueOf(channelEntity.getId() + 1000000));
            }
        }
        return channelIDList;
    }

    /**
     * Returns null until bindWindow has created the PTZ dispatcher; otherwise any
     * BusinessException from the preset query reaches the caller.
     */
    public ResultBean queryPresetResult(String deviceSn, List<Integer> channelIds) throws BusinessException {
        PTZDispatcher dispatcher = ptzDispatcher;
        if (dispatcher != null) {
            return dispatcher.queryPresets(deviceSn, channelIds);
        }
        return null;
    }

    /**
     * Maps the window count to a split mode: 1 gives one, 9 gives nine, 16 gives sixteen, and 4 or
     * any other count gives four.
     */
    public PlayHelper.SpliteMode getSpliteMode() {
        int SpliteModeType = playManager.getWindowCount();
        if (SpliteModeType == 1) {
            return PlayHelper.SpliteMode.one;
        }
        if (SpliteModeType != 4) {
            return SpliteModeType == 9 ? PlayHelper.SpliteMode.nine : SpliteModeType == 16 ? PlayHelper.SpliteMode.sixteen : PlayHelper.SpliteMode.four;
        } else {
            return PlayHelper.SpliteMode.four;
        }
    }

    /**
     * Falls back to STREAM_MAIN when there is no play manager or the selected window is not open;
     * otherwise the stream switcher reports the index, taking the busy state into account.
     */
    public int getCurrentStreamType() {

        if (playManager == null) {
            return StreamSwitcher.STREAM_MAIN;
        }

        int winIndex = playManager.getSelectedWinIndex();
        if (!isWindowOpened(winIndex)) {
            return StreamSwitcher.STREAM_MAIN;
        }

        boolean isBusy = checkDeviceBusy(winIndex, false);
        return windowDispatcher2.getStreamTypeIndex(winIndex, isBusy);
    }

    /**
     * Cycles 4 to 9 to 16 and back to 4. Any other count, including 1, also leads to four.
     */
    public PlayHelper.SpliteMode getNextSpliteMode() {
        int SpliteModeType = this.playManager.getWindowCount();
        if (SpliteModeType == 4) {
            return PlayHelper.SpliteMode.nine;
        }
        if (SpliteModeType == 9) {
            return PlayHelper.SpliteMode.sixteen;
        }
        if (SpliteModeType == 16) {
            return PlayHelper.SpliteMode.four;
        }
        return PlayHelper.SpliteMode.four;
    }

    /**
     * Builds and shows the operation popup and returns it to the caller. In pad mode a loading
     * dialog is shown first; the open callback hides the dialog in every mode.
     */
    public DeviceOperationPopup showDeviceOperation(Context context, Device device, int type, int fixType, View view) {
        DeviceOperationPopup operation;

        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            this.mView.get().showProgressDialog(StringRes2.loading, false);
        }
        operation = new DeviceOperationPopup(context, device, type, fixType, view);
        operation.setListener(new DeviceOperationPopup.Listener() {
            @Override
            public void onOpened(int errorCode) {
                ((PlayBaseView) BasePresenter2.this.mView.get()).hideProgressDialog();
                // Error 0 shows the PTZ panel. One specific error code shows the already-exists
                // toast, and any other code shows the open-failed toast; both failure cases hide
                // the panel.
                if (errorCode == 0) {
                    ((PlayBaseView) BasePresenter2.this.mView.get()).setPtzVisible(true);
                } else if (errorCode == -2147483623) {
                    ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(StringRes2.already_exists, 0);
                    ((PlayBaseView) BasePresenter2.this.mView.get()).setPtzVisible(false);
                } else {
                    ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(StringRes2.open_failed, 0);
                    ((PlayBaseView) BasePresenter2.this.mView.get()).setPtzVisible(false);
                }
            }

            @Override
            public void onClosed(int errorCode) {
                // On close success the PTZ panel is hidden and a success toast is shown. The same
                // already-exists code and the generic failure leave the panel as it is.
                if (errorCode == 0) {
                    ((PlayBaseView) BasePresenter2.this.mView.get()).setPtzVisible(false);
                    ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(StringRes2.close_success, 20000);
                } else if (errorCode == -2147483623) {
                    ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(StringRes2.already_exists, 0);
                } else {
                    ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(StringRes2.close_failed, 0);
                }
            }
        });
        operation.show();
        return operation;
    }

    /**
     * Does nothing when the selected window is not open; otherwise the stream switcher checks
     * whether streamType is available, given the window's busy state.
     */
    public void checkStreamAvailable(int streamType) {
        int windowIndex = this.playManager.getSelectedWinIndex();
        if (isWindowOpened(windowIndex)) {
            windowDispatcher2.checkDeviceAvailable(windowIndex, checkDeviceBusy(windowIndex, false), streamType);
        }
    }

    /**
     * The stream switcher works out the target window itself; only the busy state and the chosen
     * type are passed to it.
     */
    @Override
    public void onStreamTypeSelected(int streamType) {
        int winIndex = this.playManager.getSelectedWinIndex();
        if (!isWindowOpened(winIndex)) {
            return;
        }
        boolean isBusy = checkDeviceBusy(winIndex, false);
        windowDispatcher2.applyStreamType(isBusy, streamType);
    }

    /**
     * Returns the device id held by the talk dispatcher, which onDeviceRemoved also compares
     * against.
     */
    public int getTalkWindow() {
        return this.talkDispatcher.getDeviceId();
    }

    /**
     * Calling this again while in zoom-focus mode closes it. Otherwise it leaves fisheye mode,
     * enters zoom focus and records the mode. When several windows are shown it clears the
     * single-split flag and switches to one window, so that exitZoomFocusMode later restores the
     * split; when only one window is shown the flag stays true and no split is restored.
     */
    public void toggleZoomFocus() {
        final int winIndex = playManager.getSelectedWinIndex();
        if (isWindowOpened(winIndex)) {
            checkDeviceBusy(winIndex, false);
            this.playManager.getPlayerWindowInfo(winIndex).getCamera();

            if (!PlayHelper.isCloudZeroWindow(this.playManager.getPlayerWindowInfo(winIndex))) {
                // Zoom focus needs a valid VK for the window; without one nothing changes.
                if (!this.playManager.isVkValid(winIndex)) {
                    return;
                }
                PlayHelper.WindowMode mode = getWindowMode();
                PlayHelper.WindowMode windowMode = PlayHelper.WindowMode.zoomFocus;
                if (mode == windowMode) {
                    mView.get().onCaptureDone();
                    PlayHelper.postEvent(ActionEvent.CLOSE_ZOOM_FOCUS);
                    return;
                }
                setSingleSplit(true);
                exitFishEyeMode(winIndex);
                this.playManager.enterZoomFocus(winIndex);
                setWindowMode(windowMode);
                if (playManager.getDisplayCount() != 1) {
                    setSingleSplit(false);
                    this.playManager.switchToSingle(winIndex);
                } else {
                    setSingleSplit(true);
                }

                PlayHelper.postEvent(ActionEvent.OPEN_ZOOM_FOCUS);
            }
        }
    }

    /**
     * 云台方向按钮相关响应
     */
    public void sendPtzOperation(PTZDispatcher.PtzOperationType type, boolean operationType, boolean wait) {
        // Needs the selected window to be playing. Zoom, focus and aperture commands skip the busy
        // check, while direction commands stop when the window is busy.
        final int winceIndex = playManager.getSelectedWinIndex();

        if (!isPlaying()) {
            return;
        }

        if (type == PTZDispatcher.PtzOperationType.zoomout
                || type == PTZDispatcher.PtzOperationType.zoomin
                || type == PTZDispatcher.PtzOperationType.focus_add
                || type == PTZDispatcher.PtzOperationType.focus_dec
                || type == PTZDispatcher.PtzOperationType.aperture_add
                || type == PTZDispatcher.PtzOperationType.aperture_dec) {
            //不做忙碌检测
        } else {
            if (checkDeviceBusy(winceIndex, true)) {
                return;
            }
        }

        ptzDispatcher.sendPtzCommand(winceIndex, type, operationType, wait);
    }

    /**
     * Shows a loading dialog and sends the PTZ parameter with a handler that hides the dialog.
     * Success (what == 1) shows nothing more; on failure one error code gets the parameter-error
     * toast and any other the generic failure toast.
     */
    public void sendPtzStep(int type, byte value, int paramType) {
        int winIndex = this.playManager.getSelectedWinIndex();
        if (isPlaying()) {
            LCBusinessHandler businessHandler = new LCBusinessHandler(this.context) {
                @Override
                public void handleBusiness(Message msg) {
                    // The view may be gone by the time the reply arrives, so both the holder and
                    // its value are checked before use.
                    if (BasePresenter2.this.mView != null && BasePresenter2.this.mView.get() != null) {
                        ((PlayBaseView) BasePresenter2.this.mView.get()).hideProgressDialog();
                        if (msg.what != 1) {
                            if (msg.arg1 == 3018) {
                                ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(StringRes2.ptz_param_error);
                            } else {
                                ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(StringRes2.operation_failed);
                            }
                        }
                    }
                }
            };
            this.mView.get().showProgressDialog(StringRes2.loading, false);
            this.ptzDispatcher.sendPtzParam(winIndex, type, value, paramType, businessHandler);
        }
    }

    /**
     * Chooses the control path for a PTZ move and then reports the move to the view. When step is
     * not 1 and the operation type needs real-time video, the window first switches to
     * real-time-first caching with a delayed revert.
     */
    public void startPtzOperation(PTZDispatcher.PtzOperationType type, int step, boolean wait) {
        LogHelper.i("ptzOpt", "step1", null);
        int winIndex = this.playManager.getSelectedWinIndex();
        if (step != 1 && PTZDispatcher.needsRealtime(type)) {
            startRealtimeFirstPlay(winIndex);
        }
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex));
        Device device = PlayHelper.getWindowDevice(windowInfo);
        // The cloud path is considered only for an opened window with a device whose camera
        // supports cloud PTZ.
        boolean viaCloud = device != null && isWindowOpened(winIndex)
                && PlayHelper.isCloudPtzCamera(this.playManager.getPlayerWindowInfo(winIndex).getCamera(), device.getCloudDevice());
        boolean viaLogin = false;
        LogHelper.i("ptzOpt", "step2", null);
        if (viaCloud) {
            // Cloud control is kept only for an id of 1000000 or more with a cloud device and a
            // non-empty stream address. Otherwise a cached login handle with a non-zero handle
            // moves control to the login path; without one, viaCloud stays true.
            if (device.getId() < 1000000 || device.getCloudDevice() == null
                    || TextUtils.isEmpty(device.getCloudDevice().getStreamAddr())) {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandleInCache(device);
                // 已有本地登录句柄时走本地控制
                if (loginHandle != null && loginHandle.handle != 0L) {
                    viaLogin = true;
                    viaCloud = false;
                }
            } else {
                LogUtil.d("V1.99.620",
                        "\u652f\u6301\u957f\u8fde\u63a5  StreamAddress = " + device.getCloudDevice().getStreamAddr());
            }
        }
        LogHelper.i("ptzOpt", "step3", null);
        this.ptzDispatcher.operatePtz(winIndex, type, viaCloud, step, wait, viaLogin, windowInfo);
        this.mView.get().onPtzOperation(type);
    }

    /**
     * Cancels any pending revert before scheduling a new one, so at most one revert is waiting.
     * With steps 2 s apart, each reschedules the revert, and caching returns to adaptive 5 s after
     * the last step.
     */
    private void startRealtimeFirstPlay(int winIndex){
        cancelScheduledRefresh();
        if (playManager != null) {
            playManager.setCacheMode(winIndex, CacheMode.REALTIME_FIRST);
        }

        scheduleAdaptiveRefresh(winIndex);
    }

    /**
     * Posts OPERATION_START and shows a loading dialog before the cell manager captures, so the
     * capture result path is expected to hide the dialog.
     */
    public void captureSnapshot() {
        int winIndex = playManager.getSelectedWinIndex();
        if (isWindowOpened(winIndex) && isPlaying() && !PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(winIndex))) {
            PlayHelper.postEvent(ActionEvent.OPERATION_START);
            mView.get().showProgressDialog(StringRes2.loading, false);
            cellManager.capture(winIndex);
        }
    }

    /**
     * Device-mode talk; the two false flags are passed unchanged to the talk dispatcher.
     */
    public void startDeviceTalk() {
        resetCurrentWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.device, PlayHelper.TalkType.talk, false, false);
    }

    /**
     * Same as startDeviceTalk, but in channel mode.
     */
    public void startChannelTalk() {
        resetCurrentWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.channel, PlayHelper.TalkType.talk, false, false);
    }

    /**
     * Channel talk where the caller decides the first flag passed to the talk dispatcher.
     */
    public void startChannelTalkWithFlag(boolean flag) {
        resetCurrentWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.channel, PlayHelper.TalkType.talk, flag, false);
    }

    /**
     * 重置当前的云台和音频状态
     */
    public void resetCurrentWindow() {
        // An audio index of -1 means no window has audio open. Otherwise that window's audio is
        // closed and the PTZ panel hidden before the controls are reset.
        if (this.audioOpenIndex != -1) {
            this.playManager.closeAudio(this.audioOpenIndex);
            this.mView.get().hidePtz();
        }
        this.playManager.resetControls();
    }

    /**
     * Uses the control dispatcher from the base presenter, and only while the selected window is
     * playing.
     */
    public void setControlSpeed(final int SpeedRate) {
        final int winIndex = playManager.getSelectedWinIndex();
        if (!isPlaying()) {
            return;
        }
        controlDispatcher.setSpeed(winIndex, SpeedRate);
    }

    /**
     * Needs a playing window and a lens dispatcher, which exists between bindWindow and uninit.
     */
    public void setLensMode(final int LensCtrlMode, boolean isOn) {
        final int winIndex = playManager.getSelectedWinIndex();
        if (!isPlaying()) {
            return;
        }
        lensDispatcher.setLens(winIndex, LensCtrlMode, isOn);
    }

    /**
     * Result callback of the player ability task started in executeDeviceOperation. Code 0 shows
     * success and, for operation 429 or 430, posts the matching success event; any other code
     * shows the provider's error text for it.
     */
    @Override
    public void onPlayError(int type, int errorCode) {
        mView.get().hideProgressDialog();
        if (errorCode == 0) {
            mView.get().showToastInfo(StringRes2.operation_success, 20000);

            if (type == 429) {
                PlayHelper.postEvent(ActionEvent.OPERATION_429_SUCCESS);
            } else if (type == 430) {
                PlayHelper.postEvent(ActionEvent.OPERATION_430_SUCCESS);
            }
        } else {
            mView.get().showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(mView.get().getContextInfo(), errorCode, ""),0);
        }

    }

    /**
     * Runs only for an opened, playing, non cloud-zero window and shows a loading dialog first. A
     * valid camera window goes through the model's cloud call when the device has a cloud device,
     * or just hides the dialog without one; other windows run a player ability task that reports
     * back to onPlayError.
     */
    public void executeDeviceOperation(final int operation, int param) {
        int winIndex = this.playManager.getSelectedWinIndex();
        if (isWindowOpened(winIndex) && isPlaying() && !PlayHelper.isCloudZeroWindow(this.playManager.getPlayerWindowInfo(winIndex))) {
            boolean isValid = isCameraWindowValid(winIndex);
            this.mView.get().showProgressDialog(StringRes2.loading, false);
            WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex));
            Device device = PlayHelper.getWindowDevice(windowInfo);
            if (isValid) {
                if (device.getCloudDevice() != null) {
                    LCBusinessHandler businessHandler = new LCBusinessHandler(this.context) {
                        @Override
                        public void handleBusiness(Message msg) {
                            if (BasePresenter2.this.mView != null && BasePresenter2.this.mView.get() != null) {
                                ((PlayBaseView) BasePresenter2.this.mView.get()).hideProgressDialog();
                                // Success posts the 429 or 430 event for those operations. On
                                // failure one error code gets the unavailable toast and any other
                                // the generic failure toast.
                                if (msg.what == 1) {
                                    ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(StringRes2.operation_success);
                                    if (operation == 429) {
                                        PlayHelper.postEvent(ActionEvent.OPERATION_429_SUCCESS);
                                        return;
                                    }
                                    if (operation == 430) {
                                        PlayHelper.postEvent(ActionEvent.OPERATION_430_SUCCESS);
                                        return;
                                    }
                                } else {
                                    if (msg.arg1 == 3073) {
                                        ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(StringRes2.operation_unavailable);
                                        return;
                                    }
                                    ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(StringRes2.operation_failed);
                                }
                            }
                        }
                    };
                    ((DoorCallModel) this.model)
                            .executeCloudOperation(device.getCloudDevice(), operation, windowInfo.getChannelNum(), param, businessHandler);
                } else {
                    this.mView.get().hideProgressDialog();
                }
            } else {
                // The ability task runs with an empty argument array; its result comes back
                // through the listener passed as this.
                new PlayerAbility(device, operation, this, windowInfo.getChannelNum(), param).execute(new String[0]);
            }
        }
    }

    /**
     * Only acts in PTZ mode: turns off PTZ for the selected window, returns to common mode,
     * restores the split unless single split was chosen, and sets adaptive caching for the window.
     */
    public void exitPtzMode() {
        if (getWindowMode() == PlayHelper.WindowMode.ptz) {
            int winIndex = playManager.getSelectedWinIndex();
            this.playManager.setPtzMode(winIndex, false);
            setWindowMode(PlayHelper.WindowMode.common);
            if (!this.isSingleSplit) {
                this.playManager.restoreSplit(winIndex);
            }
            startAdaptiveCache(winIndex);
        }
    }

    /**
     * 自适应码流
     *
     * @param winIndex
     */
    public void startAdaptiveCache(int winIndex) {
        if (playManager != null) {
            playManager.setCacheMode(winIndex, CacheMode.ADAPTIVE_CACHE);
        }
    }

    /**
     * Delay in milliseconds before a real-time-first window goes back to adaptive caching; 5 *
     * 1000 is 5 seconds.
     */
    long refreshDelay = 5 * 1000;

    /**
     * Window that the pending revert acts on; stays -1 until the first revert is scheduled.
     */
    private int refreshWinIndex = -1;

    /**
     * The window index is recorded even when there is no main handler, but then no revert is
     * posted and caching stays real-time first.
     */
    private void scheduleAdaptiveRefresh(int winIndex) {
        // The runnable acts on the window passed here, even if another window is selected when
        // it fires.
        refreshWinIndex = winIndex;
        if (mainHandler != null) {
            mainHandler.postDelayed(refreshRunnable, refreshDelay);
        }
    }

    /**
     * A single runnable instance is kept so that cancelScheduledRefresh can remove it from the
     * main handler by identity.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Reverts the window recorded when the revert was scheduled, so a window switch during
            // the delay does not move the revert.
            int winIndex = refreshWinIndex;
            startAdaptiveCache(winIndex);
        }
    };


    /**
     * Only resets the mode to common and restores the split when the window was not in single
     * split; it makes no play-manager call to leave zoom focus.
     */
    public void exitZoomFocusMode() {
        if (getWindowMode() == PlayHelper.WindowMode.zoomFocus) {
            int winIndex = this.playManager.getSelectedWinIndex();
            setWindowMode(PlayHelper.WindowMode.common);
            if (!this.isSingleSplit) {
                this.playManager.restoreSplit(winIndex);
            }
        }
    }

    /**
     * The phone and original-plus-three-EPTZ fisheye modes need one window. In a multi-window
     * layout the selected window goes single, freeze mode turns on and fisheye mode is recorded
     * and shown. The correct mode is then applied to the selected window in every case.
     */
    public void changeCorrectMode(int mountMode, int correctMode) {
        if ((correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PHONE)
                || correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION))
                && playManager.getDisplayCount() != 1) {
            isSingleSplit = false;
            DMSSPlayManager manager = playManager;
            manager.switchToSingle(manager.getSelectedWinIndex());
            setFreezeMode(true);
            windowMode = PlayHelper.WindowMode.fisheye;
            mView.get().setFishEyeMode(true);
        }
        setCorrectMode(playManager.getSelectedWinIndex(), mountMode, correctMode);
    }

    /**
     * A busy window only gets the unavailable toast. Otherwise the model applies the parameter and
     * replies with a Long in msg.obj: 0 shows the success toast, any other value the failure
     * toast.
     */
    public void applyWindowSetting(int param) {
        int winIndex = playManager.getSelectedWinIndex();
        if (checkDeviceBusy(winIndex, false)) {
            mView.get().showToastInfo(StringRes2.operation_unavailable);
            return;
        }
        mView.get().showProgressDialog(StringRes2.setting_in_progress, false);
        DHBaseHandler handler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message msg) {
                ((PlayBaseView) BasePresenter2.this.mView.get()).hideProgressDialog();
                if (((Long) msg.obj).longValue() == 0L) {
                    ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(StringRes2.setting_success, 20000);
                    return;
                }
                ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(StringRes2.setting_failed, 0);
            }
        };
        ((DoorCallModel) this.model).setWindowParam(winIndex, playManager, param, handler);
    }

    /**
     * Left empty, so nothing preview-specific runs when a window starts playing.
     */
    @Override
    protected void onWindowStartPlay(int winIndex) {
    }

    /**
     * Device talk opens the volume control unless talk is already running, which gets a toast
     * instead. Channel talk goes to startTalkWithChannel with talkMode as the talk channel and
     * isDeviceTalk, which is false on that branch, as hasIPC.
     */
    public void handleTalkRequest(int talkMode, boolean isDeviceTalk) {
        if (!isWindowOpened(playManager.getSelectedWinIndex())) {
            return;
        }
        if (isDeviceTalk) {
            if (isTalking()) {
                ToastUtil.Companion.show(context, context.getString(StringRes2.talk_in_progress));
            } else {
                this.mView.get().setVolume(talkMode, isDeviceTalk);
            }
        } else {
            startTalkWithChannel(talkMode, isDeviceTalk);
        }
    }






    /**
     * 开启渠道对讲
     */
    public void startTalkWithChannel(int winIndex, boolean hasIPC) {
        // winIndex here is the talk channel passed in the START_TALK event and to the cell
        // manager; the window used for the open and busy checks is the selected one.
        int selectedWinIndex = playManager.getSelectedWinIndex();

        if (!isWindowOpened(selectedWinIndex)) {
            return;
        }

        boolean deviceBusy = checkDeviceBusy(selectedWinIndex, false);

        mView.get().showProgressDialog(StringRes2.loading, false);
        Bundle data = new Bundle();
        data.putInt("integer_param", winIndex);
        PlayHelper.postEventWithBundle(ActionEvent.START_TALK , data);
        this.cellManager.requestTalk(selectedWinIndex, deviceBusy, winIndex, hasIPC);
    }

    /**
     * 开启渠道对讲
     */
    public void startTalkWithoutPrompt(int talkChannelId, boolean hasIPC) {
        // Same as startTalkWithChannel, but no loading dialog is shown.
        int selectedWinIndex = playManager.getSelectedWinIndex();
        if (!isWindowOpened(selectedWinIndex)) {
            return;
        }
        boolean deviceBusy = checkDeviceBusy(selectedWinIndex, false);
        Bundle data = new Bundle();
        data.putInt("integer_param", talkChannelId);
        PlayHelper.postEventWithBundle(ActionEvent.START_TALK , data);
        this.cellManager.requestTalk(selectedWinIndex, deviceBusy, talkChannelId, hasIPC);
    }

    /**
     * Same branching as handleTalkRequest, but channel talk starts without the loading dialog.
     */
    public void handleTalkRequestSilently(int talkMode, boolean isDeviceTalk) {
        if (!isWindowOpened(playManager.getSelectedWinIndex())) {
            return;
        }
        if (isDeviceTalk) {
            if (isTalking()) {
                ToastUtil.Companion.show(context, context.getString(StringRes2.talk_in_progress));
            } else {
                mView.get().setVolume(talkMode, isDeviceTalk);
            }
        } else {
            startTalkWithoutPrompt(talkMode, isDeviceTalk);
        }

    }

    /**
     * With no opened window, the playback page opens empty, tagged with from. Otherwise a non
     * cloud-zero window opens playback of its channel from the start to the end of today, tagged
     * as coming from preview navigation.
     */
    public void openPlayback(String from) {
        int winIndex = playManager.getSelectedWinIndex();
        if (!isWindowOpened(winIndex)) {
            Bundle data = new Bundle();
            data.putString("data_form_param", from);
            data.putBoolean("empty_pb_param", true);
            ProviderManager.getDMSSMainProvider().goPlaybackPage(data);
        } else if (!PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(winIndex))) {
            WindowInfo bindingWindowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(winIndex));
            Bundle data = new Bundle();
            // The window's channel id is held as text and parsed here, so text that is not a
            // number throws NumberFormatException.
            data.putInt("channelId", Integer.parseInt(bindingWindowInfo.getChannelId()));
            data.putInt("playbackType", -1);
            Date date = new Date();
            data.putSerializable("startTime", TimeUtils.getBeginDate(date));
            data.putSerializable("endTime", TimeUtils.getEndDate(date));
            data.putBoolean("from_playactivity", this.fromPlayActivity);
            data.putString("data_form_param", PlayHelper.PlayDeviceType.preview_nav.name());
            ProviderManager.getDMSSMainProvider().goPlaybackPage(data);
        }
    }

    /**
     * A busy window whose camera lacks PTZ ability gets the unavailable toast. A second call while
     * in PTZ mode closes it; otherwise the PTZ dispatcher opens control for the selected window
     * and camera.
     */
    public void openPtzControl() {

        int winIndex = playManager.getSelectedWinIndex();
        boolean isBusy = checkDeviceBusy(winIndex, false);
        Camera camera = playManager.getPlayerWindowInfo(winIndex).getCamera();
        if (isBusy
                && !PlayHelper.hasPtzCameraAbility(mView.get().getContextInfo(), camera)
        ) {
            mView.get().showToastInfo(StringRes2.operation_unavailable, 0);
            return;
        }

        if (getWindowMode() == PlayHelper.WindowMode.ptz) {
            mView.get().onCaptureDone();
            PlayHelper.postEvent(ActionEvent.CLOSE_PTZ);
            return;
        }

        ptzDispatcher.openPlayWindow(winIndex, isBusy, camera);
    }

    /**
     * A valid camera window opens PTZ directly. Other windows post OPERATION_START, show a loading
     * dialog and ask the model for PTZ ability; the reply hides the dialog and then opens PTZ or
     * shows a toast.
     */
    public void queryPtzStatus() {
        int winIndex = this.playManager.getSelectedWinIndex();
        if (isWindowOpened(winIndex) && isPlaying()) {
            if (!PlayHelper.isCloudZeroWindow(this.playManager.getPlayerWindowInfo(winIndex))) {
                if (isCameraWindowValid(winIndex)) {
                    PlayHelper.postEvent(ActionEvent.OPEN_PTZ);
                    return;
                }
                PlayHelper.postEvent(ActionEvent.OPERATION_START);
                this.mView.get().showProgressDialog(StringRes2.loading, false);
                WindowInfo playWindowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex));
                DHBaseHandler handler = new DHBaseHandler(this.mView) {
                    @Override
                    protected void handleBusiness(Message msg) {
                        ((PlayBaseView) BasePresenter2.this.mView.get()).hideProgressDialog();
                        switch (msg.what) {
                            // msg.obj is a Boolean that tells whether the window supports PTZ.
                            case 1: // 是否有云台能力
                                Boolean isSupport = (Boolean) msg.obj;
                                if (isSupport) {
                                    PlayHelper.postEvent(ActionEvent.OPEN_PTZ);
                                    return;
                                }
                                ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(StringRes2.operation_unavailable, 0);
                                return;
                            // what == 2 carries an Integer error code, shown as the provider's
                            // error text; any other object is ignored.
                            case 2:

                                if (msg.obj instanceof Integer) {
                                    int errorCode = (Integer) msg.obj;
                                    ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(((PlayBaseView) BasePresenter2.this.mView.get()).getContextInfo(), errorCode, ""),0);
                                    return;
                                }
                        }
                    }
                };
                ((DoorCallModel) this.model).queryPtzAbility(playWindowInfo, handler);
            }
        }
    }

    /**
     * Shows a querying dialog and asks the model for the channel's ability, given the busy state.
     * One result code posts CHANNEL_ABILITY_READY, another shows the unavailable toast, and any
     * other success code does nothing; errors with an Integer code show its text.
     */
    public void checkChannelAbility() {
        int winIndex = this.playManager.getSelectedWinIndex();
        if (isWindowOpened(winIndex) && isPlaying() && !PlayHelper.isCloudZeroWindow(this.playManager.getPlayerWindowInfo(winIndex))) {
            WindowInfo playWindowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex));
            this.mView.get().showProgressDialog(StringRes2.querying, false);
            boolean isBusy = checkDeviceBusy(winIndex, false);
            DHBaseHandler handler = new DHBaseHandler(this.mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    ((PlayBaseView) BasePresenter2.this.mView.get()).hideProgressDialog();
                    int what = msg.what;
                    if (what == 1) {
                        int result = (Integer) msg.obj;
                        if (result == 6001) {
                            PlayHelper.postEvent(ActionEvent.CHANNEL_ABILITY_READY);
                            return;
                        }
                        if (result == 6002) {
                            ((PlayBaseView) BasePresenter2.this.mView.get()).showToastInfo(StringRes2.operation_unavailable, 0);
                            return;
                        }
                    } else if (what == 2) {
                        Object obj = msg.obj;
                        if (obj instanceof Integer) {
                            int errorCode = (Integer) obj;
                            ((PlayBaseView) BasePresenter2.this.mView.get())
                                    .showToastInfo(ProviderManager.getDMSSMainProvider()
                                    .getErrorStr(BasePresenter2.this.context, errorCode, ""), 0);
                        }
                    }
                }
            };
            ((DoorCallModel) this.model).queryChannelAbility(playWindowInfo, isBusy, handler);
        }
    }

    @Override
    protected void onPlayStatusChanged() {

    }

    /**
     * Any audio state change ends a running talk, so audio and talk are not active together.
     */
    @Override
    protected void onAudioStateChanged() {
        if (talkDispatcher.isTalking()) {
            talkDispatcher.stopTalk2(true);
        }
    }

    /**
     * Status 2000 turns the sound state on and shows the start tip. Any other status turns it off,
     * and only 2001 also shows the stop tip.
     */
    @Override
    protected void onRecordStatusChanged(int recordStatus) {
        if (recordStatus == 2000) {
            mView.get().setSoundState(true);
            mView.get().showToastInfo(StringRes2.record_start_tip, 20000);
        } else {
            mView.get().setSoundState(false);
            if (recordStatus == 2001) {
                mView.get().showToastInfo(StringRes2.record_stop_tip, 20000);
            }
        }
    }

    /**
     * Left empty here, so a stream switch needs no preview-specific action.
     */
    public void onStreamSwitched(int streamType) {

    }

    public boolean isTalking() {
        return talkDispatcher.isTalking();
    }

    /**
     * Shows only the given window position.
     */
    public void switchToWindow(int windowPosition) {
        this.playManager.switchToSingle(windowPosition);
    }

    /**
     * While settings are hidden, or for a voice request, the view gets the channel ids of all open
     * windows; an empty layout gives an empty list. Otherwise device info is shown.
     */
    public void openChannelPicker(final String deviceName, boolean isvoice) {
        if (!this.showSettings || isvoice) {
            ArrayList<Integer> listChannel = new ArrayList<>();
            List<WindowInfo> windowInfoList = PlayHelper.toWindowInfoList(this.playManager.getWindowInfos());
            if (!(windowInfoList == null || windowInfoList.size() <= 0)) {
                for (WindowInfo windowInfo : windowInfoList) {
                    listChannel.add(Integer.valueOf(Integer.parseInt(windowInfo.getChannelId())));
                }
            }
            this.mView.get().onWindowIdsChanged(listChannel, deviceName);
            return;
        }
        showDeviceInfo();
    }

    /**
     * A preset device is used as-is with channel 0. Otherwise the selected window's device is used
     * unless the window is cloud-zero; a device with an id of 1000000 or more is rebuilt from its
     * cloud device and marked sleeping or not from the window state.
     */
    @Override
    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_setting)
    public void showDeviceInfo() {
        if (device != null) {
            this.mView.get().onDeviceWindowBound(device, 0);
        } else {
            PlayerWindowInfo plwi = this.playManager.getPlayerWindowInfo(getSelectedIndex());
            WindowInfo wi = PlayHelper.toWindowInfo(plwi);
            if (!CloudZeroChecker.isCloudZeroWindow(wi)) {
                if (wi != null) {
                    Device device = PlayHelper.getWindowDevice(wi);
                    if (device != null) {
                        if (device.getId() >= 1000000) {
                            Device devie2 = device.getCloudDevice().toDevice();
                            devie2.getCloudDevice().setDeviceStatus(plwi.isSleeping() ? SolarWorkMode.SLEEPING_MODE_STR : "");
                            this.mView.get().onDeviceWindowBound(devie2, wi.getChannelNum());
                        } else {
                            this.mView.get().onDeviceWindowBound(device, wi.getChannelNum());
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the preset device's name, else the name of the window's device, else an empty notice.
     * For cloud ids the audio state is set whenever isOnline is not "true" in any letter case,
     * including when it is null.
     */
    @Override
    public void updateWindowDeviceName(int winIndex) {
        if (this.device != null) {
            this.mView.get().showNotice(this.device.getDeviceName());
            return;
        }
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex));
        if (windowInfo != null) {
            Device deviceTem = PlayHelper.getWindowDevice(windowInfo);
            if (deviceTem != null) {
                this.mView.get().showNotice(deviceTem.getDeviceName());
                if (deviceTem.getId() >= 1000000) {
                    this.mView.get().setAudioState(!"true".equalsIgnoreCase(deviceTem.getCloudDevice().getIsOnline()));
                }
                return;
            }
            this.mView.get().showNotice("");
            return;
        }
        this.mView.get().showNotice("");
    }

    /**
     * Defaults to SYNC_PLAY. A selected window whose cell window is in Normal mode gets FIX_LENS
     * when it shows the child cell in single mode, and ROTATE_LENS otherwise.
     */
    public void refreshSyncPlayMode() {
        SyncPlayMode mode = SyncPlayMode.SYNC_PLAY;
        int winIndex = this.playManager.getSelectedWinIndex();
        if (winIndex > -1) {
            PlayerWindowInfo playerWindowInfo = this.playManager.getPlayerWindowInfo(winIndex);
            if (playerWindowInfo != null) {
                CellWindow.CellWindowInfo cellWindowInfo = playerWindowInfo.getCellWindowInfo();
                if (cellWindowInfo != null && cellWindowInfo.currentMode == CellWindowMode.Normal) {
                    mode = playerWindowInfo.isShowChildCellInSingleMode() ? SyncPlayMode.FIX_LENS : SyncPlayMode.ROTATE_LENS;
                }
            }
        }
        this.mView.get().showSyncPlayMode(mode);
    }

    /**
     * After the base handles removal, talk stops if the removed id matches the talk dispatcher's
     * device id as text.
     */
    @Override
    public void onDeviceRemoved(String deviceId) {
        super.onDeviceRemoved(deviceId);
        if (deviceId.equalsIgnoreCase(String.valueOf(this.talkDispatcher.getDeviceId())) && this.talkDispatcher.isTalking()) {
            this.talkDispatcher.stopTalk2(true);
        }
    }

    /**
     * Talk is stopped and fisheye mode left before the new window's device name is shown, so
     * neither carries over to the new selection.
     */
    @Override
    public void onWindowSwitched() {
        super.onWindowSwitched();
        stopTalk();
        exitFishEyeMode(getSelectedIndex());
        updateWindowDeviceName(getSelectedIndex());
    }

    /**
     * Creates a talk dispatcher with only the view, model and this; bindWindow later replaces it
     * with one that also holds the play and cell managers.
     */
    public void initDispatchers() {
        this.talkDispatcher = new TalkDispatcher<>(this.mView, this.model, this);
    }

    public boolean isShowSettings() {
        return this.showSettings;
    }

    /**
     * Missing keys read as false. A null bundle leaves all three fields unchanged after the base
     * class has seen it.
     */
    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if (data != null) {
            this.showSettings = data.getBoolean("play_show_settings", false);
            this.fromPlayActivity = data.getBoolean("from_playactivity", false);
            this.singleWindowMode = data.getBoolean("play_with_single_window", false);
        }
    }

    /**
     * Saves the mode for the device serial when the window has one, stores it for the selected
     * index, applies it to the play manager and tells the view, in that order.
     */
    @Override
    public void setSyncMode(SyncPlayMode syncPlayMode) {
        int winIndex = this.playManager.getSelectedWinIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex));
        if (windowInfo != null) {
            String deviceSn = windowInfo.getDeviceSn();
            if (!TextUtils.isEmpty(deviceSn)) {
                AppRouter.getInstance().saveDoubleCameraPlayMode(deviceSn, syncPlayMode);
            }
        }
        this.syncPlayModes.put(getSelectedIndex(), syncPlayMode);
        this.playManager.setSyncPlayMode(syncPlayMode);
        this.mView.get().onSyncModeChanged(syncPlayMode);
    }

    /**
     * Uses the selected window, not winIndex. Checked sets track mode 2. Unchecked sets 1 when the
     * channel previews the main stream and 0 otherwise, or 0 when there is no window or channel.
     */
    @Override
    public void onDeviceStateChanged(int winIndex, boolean isChecked) {
        LogHelper.d("118515", "onAutoTrackChanged: " + isChecked);
        int selectedIndex =  this.playManager.getSelectedWinIndex();
        if(isChecked){
            playManager.setTrackMode(selectedIndex, 2);
        }else{
            WindowInfo wi = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(selectedIndex));
            if(wi != null && wi.getChannel()!=null){
                int streamType = PlayHelper.getPreviewStreamType(wi.getChannel());
                playManager.setTrackMode(selectedIndex, (streamType==StreamSwitcher.STREAM_MAIN)?1:0);
            }else{
                playManager.setTrackMode(selectedIndex, 0);
            }
        }
    }


    /**
     * After the base stops the window, its waiting-preview flag is cleared and its full-screen
     * guide removed. Talk stops only when the talk dispatcher has a window (not -1) and it is this
     * one.
     */
    @Override
    public void stopWindowIfOffline(int winIndex) {
        super.stopWindowIfOffline(winIndex);
        this.playManager.setWindowAttribute(winIndex, "waiting_preview", Boolean.valueOf(false));
        this.playManager.setWindowAttribute(winIndex, "full_screen_guide", null);
        if (this.talkDispatcher.getWindowIndex() != -1 && winIndex == this.talkDispatcher.getWindowIndex()) {
            stopTalk();
        }
    }

    /**
     * Releases the lens dispatcher, cancels the pending cache revert and unregisters the listener
     * before the base class tears down.
     */
    @Override
    public void uninit() {
        if (lensDispatcher != null) {
            lensDispatcher.release();
            lensDispatcher = null;
        }
        cancelScheduledRefresh();
        DeviceStateNotifier.getInstance().removeListener(this);
        super.uninit();
    }

    /**
     * Clicks within 200 ms of the last one are ignored. Frame play is left first, and a stopped
     * window then starts playing. Otherwise a playing or requesting window stops recording and
     * pauses, a paused one resumes, and a stopped one starts.
     */
    public void togglePlayPause(){
        if(!UIUtils.isFastDoubleClick(200L)) {   //快速点击暂停/开始播放
            int winIndex = playManager.getSelectedWinIndex();

            if (isWindowOpened(winIndex)) {

                // A missing "framePlay" attribute counts as false.
                boolean isFramePlay = (playManager.getWindowAttribute(winIndex, "framePlay") != null)
                        ? (Boolean) playManager.getWindowAttribute(winIndex, "framePlay")
                        : false;

                //查询播放状态
                int iPlayStatus = playManager.getPlayState(winIndex);
                int iPlayStatus1 = PlayHelper.PlayState.STATUS_STOPED.ordinal();

                if (isFramePlay) {
                    stopFramePlay(winIndex);
                    int iPlayStatus2 = PlayHelper.PlayState.STATUS_PLAYING.ordinal();

                    if (iPlayStatus == iPlayStatus1) {
                        play(winIndex);
                    }
                    return;

                } else {


                    if (iPlayStatus == PlayHelper.PlayState.STATUS_PLAYING.ordinal()
                            || iPlayStatus == PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {

                        int iPlauae = PlayHelper.PlayState.STATUS_PAUSE.ordinal();

                        // Recording is stopped before pausing, so a recording never spans a paused
                        // window.
                        if (playManager.isRecording(winIndex)){
                            stopRecording(winIndex);
                        }
                        playManager.pause(winIndex);

                        mView.get().onRecovered();
                        mView.get().onPlayStart();

                        // 暂停
                    } else if (iPlayStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {

                        playManager.resume(winIndex);
                        int iResume = PlayHelper.PlayState.STATUS_PLAYING.ordinal();

                        // 未播放
                    } else if (iPlayStatus == iPlayStatus1){

                        play(winIndex);

                        int iPlaying = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
                    }
                }
            }
        }

    }

    /**
     * Leaves frame play and clears the flag only when the attribute is set to true.
     */
    private void stopFramePlay(int winIndex){
        if(playManager.getWindowAttribute(winIndex, "framePlay")!=null&&(Boolean)playManager.getWindowAttribute(winIndex, "framePlay")){
            playManager.exitFramePlay(winIndex);
            playManager.setWindowAttribute(winIndex, "framePlay", Boolean.FALSE);
        }
    }

    /**
     * After the base releases the windows, any running talk is stopped through the audio-state
     * handler.
     */
    @Override
    protected void onWindowsReleased() {
        super.onWindowsReleased();
        onAudioStateChanged();
    }

    /**
     * Does nothing when there is no view.
     */
    public void showToastSafely(int resId) {
        if (this.mView != null && this.mView.get() != null) {
            this.mView.get().showToastInfo(resId);
        }
    }


    /**
     * Builds a play result for the given channels and windows, sets the window indexes on it and
     * starts play; a null result plays nothing.
     */
    public void playChannelGroup(List<Integer> channelIds, List<Integer> windowIndexes) {
        CameraPlayResult cameraPlayResult = PlayHelper.buildGroupPlayResult(this.context, windowIndexes, this.playManager, channelIds);
        if (cameraPlayResult != null) {
            cameraPlayResult.setWindowIndexes(windowIndexes);
            startPlay(cameraPlayResult);
        }
    }

    @Override
    public void playChannels(List<Integer> channelIds) {
        playPreviewList(channelIds, false);
    }

    /**
     * A reserved play result from the dispatcher is reused as-is; otherwise a new preview result
     * is built and wrapped. The reservation is cleared in both cases, and the result is marked not
     * reused before play starts.
     */
    public void playPreviewList(List<Integer> channelIds, boolean changePage) {
        CameraPlayResult cameraPlayResult;
        ProviderManager.getEventCollectionProvider().dfxLogEvent("BasePreviewPresenter_play");
        if (PlayDispatcher2.getInstance().isReserved()) {
            cameraPlayResult = PlayDispatcher2.getInstance().getPresenter();
        } else {
            cameraPlayResult = PlayHelper.buildPreviewPlayResult(this.context, 0, this.playManager, channelIds, false, changePage);
            wrapPresenter(cameraPlayResult);
        }
        PlayDispatcher2.getInstance().setReserved(false);
        if (cameraPlayResult != null) {
            cameraPlayResult.setReused(false);
            startPlay(cameraPlayResult);
        }
    }

    /**
     * CURRENT_WINDOW is replaced by the selected window before the related channels are looked up.
     */
    @Override
    public void onSyncPlay(int winIndex, int channelId) {
        playRelatedChannels(winIndex == PlayConstants.CURRENT_WINDOW ? this.playManager.getSelectedWinIndex() : winIndex, channelId);
    }

    /**
     * The database lookup runs on an IO thread and playback starts on the main thread. The window
     * index is fixed when this is called, so a later selection change does not move it.
     */
    private void playRelatedChannels(int winIndex, int channelId) {
        Observable.just(Integer.valueOf(channelId))
                .map(id -> queryRelatedChannels(channelId, id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channelIds -> playRelatedChannelList(winIndex, channelIds));
    }

    /**
     * 双目设备返回其全部通道，否则只返回当前通道
     */
    private List<Integer> queryRelatedChannels(int channelId, Integer id) {
        List<Integer> channelIds = new ArrayList<>();
        if (id.intValue() >= 1000000) {
            ChannelDao channelDao = ChannelDao.getInstance(this.context, ProviderManager.getAccountCustomProvider().getUsername(3));
            ChannelEntity channelEntity = channelDao.getChannelEntityById(id.intValue() - 1000000);
            DeviceEntity deviceEntity = channelEntity == null ? null : DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                    ProviderManager.getAccountCustomProvider().getUsername(3))
                    .getDeviceBySN(channelEntity.getDeviceSN());
            // A dual-eye device plays all its channels; any other or unknown device only the requested one.
            if (deviceEntity != null && DeviceEntityExtensionKt.isDualEye(deviceEntity)) {
                for (ChannelEntity entity : channelDao.getChannelListBySN(deviceEntity.getSN())) {
                    channelIds.add(Integer.valueOf(entity.getId() + 1000000));
                }
                return channelIds;
            }
            channelIds.add(Integer.valueOf(channelId));
            return channelIds;
        }
        channelIds.add(Integer.valueOf(channelId));
        return channelIds;
    }

    /**
     * The start position is the window's position when the play window already has cameras, and 0
     * when it has none; nothing plays without a play manager and play window.
     */
    private void playRelatedChannelList(int winIndex, List<Integer> channelIds) {
        DMSSPlayManager manager = this.playManager;
        if (manager != null && manager.getPlayWindow() != null) {
            List<Camera> allCameras = this.playManager.getPlayWindow().getAllCameras();
            int startIndex = allCameras != null && !allCameras.isEmpty() ? this.playManager.getWindowPosition(winIndex) : 0;
            CameraPlayResult cameraPlayResult = wrapPresenter(PlayHelper.buildPlayResult(this.context, startIndex, this.playManager, channelIds));
            if (cameraPlayResult != null) {
                startPlayAt(winIndex, cameraPlayResult);
            }
        }
    }

    @Override
    public void onVkEvent(VKEvent vkEvent) {
        LogHelper.d("dmssopt", "LivePreviewManager, receive vkevent: " + vkEvent.toString(), null);
        // Events with an empty VK or the "getcapsbutclosed" value are dropped before any window is
        // checked.
        if (!vkEvent.getVk().equals("") && !"getcapsbutclosed".equals(vkEvent.getVk())) {
            for (WindowInfo windowInfo : PlayHelper.toWindowInfoList(playManager.getWindowInfos())) {
                int windowIndex = windowInfo.getPlayerWindowInfo().getWinIndex();
                // Windows that already have a valid VK are left as they are.
                if (playManager.isVkValid(windowIndex)) {
                    continue;
                }
                boolean isCurrentPage = isWindowInCurrentPage(windowIndex);
                Camera currentCamera = windowInfo.getPlayerWindowInfo().getCamera();
                // Only windows of the event's device that use a direct camera take the VK.
                if (windowInfo.getDeviceId().equalsIgnoreCase(String.valueOf(vkEvent.getDid())) && currentCamera instanceof DirectRTCamera) {
                    if ("getcapsbutclosed".equals(vkEvent.getVk()) || TextUtils.isEmpty(vkEvent.getVk())) {
                        updateWindowTitle(windowInfo, "", isCurrentPage);
                    } else {
                        // Every matching window passes the VK to the play dispatcher. A playing
                        // window on the current page also gets it applied, and if that makes it
                        // valid the title stays unchanged; otherwise the title is updated with the
                        // VK.
                        PlayDispatcher2.getInstance().notifyVKEvent2(windowIndex, vkEvent.getVk());
                        int iPlayStatus = this.playManager.getPlayState(windowIndex);
                        if (isCurrentPage && iPlayStatus == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
                            this.playManager.updateVK(windowIndex, vkEvent.getVk());
                            if (this.playManager.isVkValid(windowIndex)) {
                                continue;
                            }
                        }
                        updateWindowTitle(windowInfo, vkEvent.getVk(), isCurrentPage);
                    }
                }
            }
        }
    }

    /**
     * CURRENT_WINDOW is replaced by the selected window before focusing.
     */
    public void setPlayingWindow(int windowPosition) {
        if (windowPosition == PlayConstants.CURRENT_WINDOW) {
            windowPosition = this.playManager.getSelectedWinIndex();
        }
        this.playManager.focusWindow(windowPosition);
    }

    /**
     * When playing, this sets the scale mode for the current window instead of stopping. Otherwise
     * play starts unless a request for the selected window is already pending.
     */
    public void togglePlay() {
        if (isPlaying()) {
            setScaleMode(PlayConstants.CURRENT_WINDOW);
            return;
        }
        DMSSPlayManager dMSSPlayManager = this.playManager;
        if (dMSSPlayManager.getPlayState(dMSSPlayManager.getSelectedWinIndex()) != PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
            play(PlayConstants.CURRENT_WINDOW);
        }
    }

    @Override
    public void setSelectWindow(int winIndex) {
        this.playManager.selectWindow(winIndex);
    }

    /**
     * Safe to call before a talk dispatcher exists; it only stops a talk that is running.
     */
    @Override
    public void stopTalk() {
        LogUtil.d("v1.99.700", "before BasePreviewPresenter.stopTalk() ");
        if (this.talkDispatcher != null && this.talkDispatcher.isTalking()) {
            LogUtil.d("v1.99.700", "after BasePreviewPresenter.stopTalk() ");
            this.talkDispatcher.stopTalk2(true);
        }
    }

    /**
     * Renames the device in every window showing this id and writes it back under "deviceInfo";
     * ids of 1000000 and above also rename the cloud device.
     */
    @Override
    public void onSyncError(String deviceId, String deviceName) {
        String deviceId2 = String.valueOf(deviceId);
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(this.playManager.getWindowInfos());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                if (deviceId2.equalsIgnoreCase(windowInfo.getDeviceId())) {
                    Device device = windowInfo.getDevice();
                    if (device != null) {
                        device.setDeviceName(deviceName);
                        if (device.getId() >= 1000000) {
                            device.getCloudDevice().setDeviceName(deviceName);
                        }
                        ((Hashtable) windowInfo.getExpandAttribute().get(windowInfo.getPlayerWindowInfo().getWinIndex())).put("deviceInfo", device);
                    }
                }
            }
        }
    }

    /**
     * After the base binds the window, all four dispatchers are created over the same view, model,
     * play manager and cell manager. Each call replaces the earlier dispatchers, including the
     * talk dispatcher from initDispatchers.
     */
    @Override
    public void bindWindow(int selectedWinId, int winIndex, PlayWindow winMode){
        super.bindWindow(selectedWinId, winIndex, winMode);
        this.talkDispatcher = new TalkDispatcher<>(this.mView, this.model, this.playManager, this.cellManager, this);
        this.windowDispatcher2 = new StreamSwitcher<>(this.mView, this.model, this.playManager, this.cellManager, this);
        this.ptzDispatcher = new PTZDispatcher<>(this.mView, (DoorCallModel) this.model, this.playManager, this.cellManager, this);
        this.lensDispatcher = new LensDispatcher<>(this.mView, this.model, this.playManager, this.cellManager, this);
    }

    /**
     * Removes the pending cache revert, if any; without a main handler there is nothing to remove.
     */
    private void cancelScheduledRefresh(){
        if(mainHandler!=null){
            mainHandler.removeCallbacks(refreshRunnable);
        }
    }


}
