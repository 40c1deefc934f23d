/*
 * Drives a live-preview screen whose windows are held by the shared playManager, turning user
 * actions into calls on playManager, the model, a manager and five dispatchers, and turning their
 * results into view updates. bindWindow creates the stream-type, talk, PTZ, colour-adjust and
 * NetSDK dispatchers, so the methods that use them need it to have run first; uninit releases two
 * of them, cancels pending work and drops the device-state listener the constructor adds. Most
 * actions act on the selected window and first pass isValidWindow, isPlaying, isLocked or
 * cloud-zero checks. Results from background work come back through handlers or listener callbacks
 * that hide the progress dialog and show a toast or post an ActionEvent. PTZ moves switch a window
 * to realtime-first caching, and a delayed task switches it back to adaptive caching.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import device.task.RainbrushControlTask;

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
import com.mm.android.chb.playmodule.dipatcher.ColorAdjustDispatcher;
import com.mm.android.chb.playmodule.dipatcher.NetSDKDispatcher;
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.dipatcher.PrePlayDispatcher;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.dipatcher.TalkDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel;
import com.mm.android.chb.playmodule.views.DeviceControlPopup;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceStateNotifier;
import com.mm.android.devicemodule.devicemanager_phone.utils.StateChangeListener;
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
import com.fendarel.RouterProviders;
import com.ralrevel.common.SyncPlayMode;
import app.event3.ActionEvent;
import app.ids.StringRes2;
import play.ui.PlayControlView;
import play.ui.PlayListPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class PlayPresenter3<T extends PlayControlView, M extends PlayControlModel> extends BasePresenter3<T, M> implements PlayListPresenter, RainbrushControlTask.RainbrushListener, StateChangeListener {

    /**
     * Set in bindWindow, like ptzDispatcher, colorAdjustDispatcher and speedController; each is
     * null until then.
     */
    protected StreamTypeDispatcher streamTypeDispatcher;

    protected PTZDispatcher ptzDispatcher;

    /**
     * Read from the from_playactivity bundle key in dispatchBundleData and handed on to the
     * playback page by openPlaybackPage.
     */
    protected boolean fromPlayActivity;
    /**
     * From the play_show_settings key; while true, openChannelList opens device settings unless
     * the caller asks for the full list.
     */
    protected boolean showSettings = false;
    /**
     * From the play_with_single_window key in dispatchBundleData; false when the key is absent.
     */
    boolean playWithSingleWindow;
    /**
     * First built by initTalkDispatcher, then replaced in bindWindow by an instance that also
     * holds playManager and manager; stopTalk and toggleTalk check it for null.
     */
    protected TalkDispatcher talkDispatcher;

    protected ColorAdjustDispatcher colorAdjustDispatcher;

    /** The image mirror/flip/rotate of setPlayRate (operations 9, 10, 12, 13, 14). */
    protected NetSDKDispatcher speedController;

    // 用于设置界面设备信息本地传递
    protected Device device;

    /**
     * Milliseconds, passed to postDelayed, that a window stays realtime-first after a PTZ move
     * before adaptiveCacheTask restores adaptive caching.
     */
    long adaptiveCacheDelay = 5000;

    /** Window index the pending restore applies to, set when the restore is posted. */
    private int adaptiveCacheIndex;

    /**
     * Runs on the handler after the delay. It restores the window that was passed when it was
     * posted, not the one that is selected when it fires.
     */
    private Runnable adaptiveCacheTask = new Runnable() {
        @Override
        public void run() {
            adaptiveCacheLoad(adaptiveCacheIndex);
        }
    };

    /**
     * The presenter starts in preview mode and registers for device-state changes; the
     * registration lasts until uninit removes it, so onStateChanged keeps arriving until then.
     */
    public PlayPresenter3(T view) {
        super(view);
        // 初始化默认为预览模式
        setPlayMode(PlayHelper.PlayMode.preview);

        DeviceStateNotifier.getInstance().addListener(this);
    }

    /**
     * Restarts the restore timer on each call: the pending restore is cancelled, the window is set
     * to REALTIME_FIRST, and a new restore is posted. With the 5000 ms delay, moves at 0 s and 3 s
     * leave a single restore, firing at 8 s rather than 5 s.
     */
    private void playWithRealtimeCache(int selectedIndex) {
        cancelAdaptiveCache();
        if (playManager != null) {
            playManager.setCacheMode(selectedIndex, CacheMode.REALTIME_FIRST);
        }
        scheduleAdaptiveCache(selectedIndex);
    }

    /**
     * The index is stored before posting because the one shared task reads adaptiveCacheIndex only
     * when it runs, so the latest schedule decides the window. With no handler nothing is posted,
     * and the window keeps realtime-first caching until something such as exitPtzMode calls
     * adaptiveCacheLoad.
     */
    private void scheduleAdaptiveCache(int selectedIndex) {
        if (handler != null) {
            adaptiveCacheIndex = selectedIndex;
            handler.postDelayed(adaptiveCacheTask, adaptiveCacheDelay);
        }
    }

    /**
     * Puts a window that is stepping frame by frame back into continuous play and clears its
     * framePlay flag; a missing flag or a false flag leaves the window untouched.
     */
    private void clearFramePlayFlag(int windowIndex) {
        if (null == playManager.getWindowParam(windowIndex, "framePlay")) return;
        if ((Boolean) playManager.getWindowParam(windowIndex, "framePlay")) {
            playManager.playFrameContinuous(windowIndex);
            playManager.putWindowParam(windowIndex, "framePlay", false);
        }
    }

    /**
     * Called before each new schedule and from uninit, so at most one restore is pending and none
     * runs after teardown.
     */
    private void cancelAdaptiveCache() {
        if (handler != null) {
            handler.removeCallbacks(adaptiveCacheTask);
        }
    }

    /**
     * The database lookups in expandDualEyeChannels run on the io scheduler and the windows are
     * filled on the main thread. Any throwable, such as one from a channel id with no entity, is
     * only logged and nothing plays.
     */
    private void loadChannelsAndPlay(final int windowIndex, int deviceId) {
        Observable.just(Integer.valueOf(deviceId))
                .map(id -> expandDualEyeChannels(deviceId, id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channelList -> applyPlayCameras(windowIndex, channelList),
                        throwable -> LogUtil.d("loadChannelsAndPlay", String.valueOf(throwable)));
    }

    /**
     * Ids below 1000000 come back unchanged as a one-element list. Higher ids are offset: 1000005
     * looks up channel entity 5 and then its device by serial. For a dual-eye device every channel
     * of that serial is returned with the offset added back, e.g. channels 5 and 6 give [1000005,
     * 1000006]; otherwise the list holds just the given id.
     */
    private List expandDualEyeChannels(int deviceId, Integer deviceIdInteger) {
        List channelList = new ArrayList();
        if (deviceIdInteger >= 1000000) {
            ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            ChannelEntity channelEntity = channelDao.getChannelEntityById(deviceIdInteger - 1000000);
            DeviceEntity deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(channelEntity.getDeviceSN());
            if (DeviceEntityExtensionKt.isDualEye(deviceEntity)) {
                for (ChannelEntity channel : channelDao.getChannelListBySN(deviceEntity.getSN())) {
                    channelList.add(channel.getId() + 1000000);
                }
            } else {
                channelList.add(deviceId);
            }
        } else {
            channelList.add(deviceId);
        }
        return channelList;
    }

    /**
     * The window position comes from the index only when the proxy already holds cameras; with
     * none it falls back to 0. The built params are wrapped first, and nothing opens when wrapping
     * yields null.
     */
    private void applyPlayCameras(int position, List cameras) {
        if (playManager == null) return;
        if (playManager.getPlayManagerProxy() != null) {
            List cameras1 = playManager.getPlayManagerProxy().getAllCameras();
            int windowPosition = (cameras1 != null && !cameras1.isEmpty()) ? playManager.getWindowPositionByIndex(position) : 0;
            PlaySnapshot playSnapshot = wrapPresenter(PlayHelper.buildPreviewPlayParams(context, windowPosition, playManager, cameras));
            if (playSnapshot != null) {
                openWithPolicy(position, playSnapshot, false);
            }
        }
    }

    /**
     * True for a direct camera in a cloud-zero window, or for a window whose device has a cloud
     * device and passes isVQSWithResolution. startDevicePlay and connectDevice skip such windows.
     */
    private boolean isUnsupportedCamera(Camera camera, WindowInfo windowInfo) {
        if (camera instanceof DirectRTCamera && PlayHelper.isCloudZeroWindow(windowInfo.getPlayerWindowInfo()))
            return true;
        return windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null && DeviceExtensionKt.isVQSWithResolution(windowInfo.getDevice(), windowInfo.getChannel());
    }

    @Override
    public void startChannelPlay(String channelId, int streamType, int recordType, int resolutionHeight, boolean reset) {
        // String.valueOf turns a null id into the text "null", so the equalsIgnoreCase calls below
        // cannot throw on it.
        channelId = String.valueOf(channelId);
        List<WindowInfo> allWindowInfos = PlayHelper.toWindowInfoList(playManager.getAllWindowInfos());
        if (allWindowInfos != null && allWindowInfos.size() > 0) {
            for (WindowInfo windowInfo : allWindowInfos) {
                Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
                // Only windows whose camera is direct, RTSP or HTTP and whose device id matches
                // are touched; several windows can match, and each gets its own stream change.
                if (camera != null && ((camera instanceof DirectRTCamera) || (camera instanceof RTSPRTCamera) || (camera instanceof HttpRTCamera)) && channelId.equalsIgnoreCase(windowInfo.getDeviceId())) {
                    boolean ignore = camera instanceof DirectRTCamera && PlayHelper.isCloudZeroWindow(windowInfo.getPlayerWindowInfo());
                    if (ignore)
                        continue;
                    Device device = windowInfo.getDevice();
                    if (device != null) {
                        // The local device stores the stream type minus 2, while the cloud device
                        // for ids at or above 1000000 stores it unchanged; a streamType of 3 gives
                        // previewType 1 locally and 3 on the cloud device.
                        device.setPreviewType(streamType - 2);
                        device.setPlaybackType(recordType);
                        device.setVideoPlayStreamSize(resolutionHeight);
                        if (device.getId() >= 1000000) {
                            device.getCloudDevice().setPreviewType(streamType);
                            device.getCloudDevice().setPlaybackType(recordType);
                            device.getCloudDevice().setVideoPlayStreamSize(resolutionHeight);
                        }
                        // The updated device is written back under deviceInfo in the window's
                        // expand attributes, keyed by window index, so later reads of that window
                        // see the new stream settings.
                        Hashtable value = (Hashtable) windowInfo.getExpandAttribute().get(windowInfo.getPlayerWindowInfo().getWinIndex());
                        value.put("deviceInfo", device);
                    }
                    streamTypeDispatcher.changeStreamType(windowInfo.getPlayerWindowInfo().getWinIndex(), streamType, reset, false, false);
                }
            }
        }
    }

    public void requestPlayback() {
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (!isValidWindow(selectedIndex)) {
            return;
        }

        // Only a playing window that is not cloud-zero goes further; other states return without
        // feedback.
        boolean createPermission = isPlaying() && !PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(selectedIndex));
        if (!createPermission) {
            return;
        }

        // A cloud window posts RAIN_BRUSH_OPEN_ACTION at once; any other window first resets the
        // view and asks the model to close the window, and the handler below decides from the
        // reply.
        if (isCloudWindow(selectedIndex)) {
            PlayHelper.postEvent(ActionEvent.RAIN_BRUSH_OPEN_ACTION);
        } else {
            PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
            mView.get().showProgressDialog(StringRes2.loading, false);
            WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(selectedIndex));
            // what 1 carries a Boolean: true posts RAIN_BRUSH_OPEN_ACTION, false shows
            // noAuthority. what 2 with an Integer shows that code's error text. The progress
            // dialog is hidden in every case.
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        boolean isOpen = (boolean) msg.obj;
                        if (isOpen) {
                            PlayHelper.postEvent(ActionEvent.RAIN_BRUSH_OPEN_ACTION);
                        } else {
                            mView.get().showToastInfo(StringRes2.noAuthority, 0);
                        }
                    } else if (msg.what == 2) {
                        if (msg.obj instanceof Integer) {
                            int error = (Integer) msg.obj;
                            mView.get().showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(
                                    mView.get().getContextInfo(), error, ""), 0);
                        }
                    }
                }
            };
            model.closeWindow(windowInfo, handler);
        }
    }

    @Override
    public void startDevicePlay(String deviceId, String channelId, int streamType, int recordType, int resolutionHeight, boolean reset) {
        // Matches on device id and on the channel number as text, so "2" matches channel 2 only;
        // unsupported cameras are skipped before the stream change.
        List<WindowInfo> allWindowInfos = PlayHelper.toWindowInfoList(playManager.getAllWindowInfos());
        if (allWindowInfos != null && allWindowInfos.size() > 0) {
            for (WindowInfo windowInfo : allWindowInfos) {
                Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
                if (camera != null && ((camera instanceof DirectRTCamera) || (camera instanceof RTSPRTCamera) || (camera instanceof HttpRTCamera)) && deviceId.equalsIgnoreCase(windowInfo.getDeviceId()) && channelId.equalsIgnoreCase(String.valueOf(windowInfo.getChannelNum()))) {
                    if(isUnsupportedCamera(camera,windowInfo)){
                        continue;
                    }
                    streamTypeDispatcher.changeStreamType(windowInfo.getPlayerWindowInfo().getWinIndex(), streamType, reset, false, false);
                }
            }
        }
    }

    /**
     * 设备动作请求
     */
    public void requestDeviceAction(int action, int channelId) {
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (!isValidWindow(selectedIndex)) {
            return;
        }

        boolean allow = isPlaying() && !PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(selectedIndex));
        if (!allow) {
            return;
        }

        // A cloud window goes through the model's updateDeviceSetting on the cloud device; any
        // other window runs a RainbrushControlTask whose result reaches onControlResult, because
        // this presenter is passed as its listener.
        boolean createPermission = isCloudWindow(selectedIndex);

        mView.get().showProgressDialog(StringRes2.loading, false);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(selectedIndex));
        Device device = PlayHelper.getWindowDevice(windowInfo);
        if (createPermission) {
            if (device.getCloudDevice() != null) {
                LCBusinessHandler handler = new LCBusinessHandler(context) {
                    @Override
                    public void handleBusiness(Message msg) {
                        // The reply can arrive after the view is gone, so the handler stops when
                        // the reference or its target is null.
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        mView.get().hideProgressDialog();
                        if (msg.what == 1) {
                            mView.get().showToastInfo(StringRes2.operateSuccess);
                            // Action 429 posts RAIN_BRUSH_OPEN and 430 posts RAIN_BRUSH_CLOSE
                            // after a success; other actions only show the success toast.
                            if (action == 429) {
                                PlayHelper.postEvent(ActionEvent.RAIN_BRUSH_OPEN);
                            } else if (action == 430) {
                                PlayHelper.postEvent(ActionEvent.RAIN_BRUSH_CLOSE);
                            }
                        } else {
                            // arg1 3073 shows noAuthority; any other failure shows operateFailed.
                            if (msg.arg1 == 3073) {
                                mView.get().showToastInfo(StringRes2.noAuthority);
                            } else {
                                mView.get().showToastInfo(StringRes2.operateFailed);
                            }

                        }
                    }
                };
                ((PlayControlModel) model).updateDeviceSetting(device.getCloudDevice(), action, windowInfo.getChannelNum(), channelId, handler);
            } else {
                // Without a cloud device there is nothing to send, so the dialog shown above is
                // closed again.
                mView.get().hideProgressDialog();
            }
        } else {
            RainbrushControlTask rainbrushControlTask = new RainbrushControlTask(device, action, this, windowInfo.getChannelNum(), channelId);
            rainbrushControlTask.execute(new String[0]);
        }
    }

    @Override
    public void setChannelCount(int winIndex) {
        // Any open audio is closed first, so the device talk on winIndex is the only audio left
        // running.
        releaseTalkWindow();
        talkDispatcher.startDeviceTalk(winIndex);
    }

    /**
     * Called by adaptiveCacheTask after the delay and directly by exitPtzMode; with no playManager
     * it does nothing.
     */
    public void adaptiveCacheLoad(int selectedIndex) {
        if (playManager != null) {
            playManager.setCacheMode(selectedIndex, CacheMode.ADAPTIVE_CACHE);
        }
    }

    @Override
    public void addChannel(String channelId, int channelNum, String name) {
        channelId = String.valueOf(channelId);
        // Renames every window whose device id and channel number both match; for channel ids at
        // or above 1000000 the channel entity is renamed too, and the channel is written back
        // under channelInfo.
        List<WindowInfo> allWindowInfos = PlayHelper.toWindowInfoList(playManager.getAllWindowInfos());
        if (allWindowInfos != null && allWindowInfos.size() > 0) {
            for (WindowInfo windowInfo : allWindowInfos) {
                if (channelId.equalsIgnoreCase(windowInfo.getDeviceId()) && channelNum == windowInfo.getChannelNum()) {
                    Channel channel = windowInfo.getChannel();
                    if (channel != null) {
                        channel.setName(name);
                        if (channel.getId() >= 1000000) {
                            channel.getChannelEntity().setName(name);
                        }
                        Hashtable value = (Hashtable) windowInfo.getExpandAttribute().get(windowInfo.getPlayerWindowInfo().getWinIndex());
                        value.put("channelInfo", channel);
                    }
                }
            }
        }
    }

    public ResultBean sendPtzCommand(String s, List<Integer> list) throws BusinessException {
        // Returns null when bindWindow has not created the PTZ dispatcher yet; exceptions from the
        // dispatcher pass to the caller.
        return ptzDispatcher != null ? ptzDispatcher.resetPtz2(s, list) : null;
    }

    public void stopTalkIfActive() {
        // stopTalk2 runs only while a talk is active, so calling this when idle does nothing.
        if (talkDispatcher.isTalking()) {
            talkDispatcher.stopTalk2(true);
        }
    }

    public void togglePlay() {
        // remove duplicate clicks
        if (UIUtils.isFastDoubleClick(200)) {
            return;
        }
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (!isValidWindow(selectedIndex)) {
            return;
        }
        // A missing framePlay parameter counts as false.
        boolean framePlay = null != playManager.getWindowParam(selectedIndex, "framePlay") ? (boolean) playManager.getWindowParam(selectedIndex, "framePlay") : false;
        int status = playManager.getPlayerStatus(selectedIndex);
        int statStopped = PlayHelper.PlayState.STATUS_STOPED.ordinal();
        // Leaving frame stepping takes priority: the flag is cleared and, if the window had
        // stopped, play starts; a paused or playing window is not toggled by the same tap.
        if (framePlay) {
            clearFramePlayFlag(selectedIndex);
            if (status == statStopped) {
                play(selectedIndex);
            }
            return;
        }

        int statPlaying = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
        // A requesting window is treated like a playing one. A running recording is stopped before
        // the pause, and the view is told the stream was reset and the player closed.
        if (status == statPlaying || status == PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
            if (playManager.isRecording(selectedIndex)) {
                stopRecordWindow(selectedIndex);
            }
            playManager.pauseAsync(selectedIndex);
            mView.get().onStreamReset();
            mView.get().onPlayerClosed();
        } else if (status == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            playManager.resumePlay(selectedIndex);
        } else if (status == statStopped) {
            play(selectedIndex);
        }
    }

    /**
     * Group channels always play live: playWithCache gets playback set to false.
     */
    @Override
    public void setGroupChannels(List<Integer> windows) {
        playWithCache(windows, false);
    }

    public void onPlayWindowEmpty(int position) {

    }

    /**
     * 鱼眼校正处理
     */
    public void onFisheyeModeChanged(int fisheyeType, int selectedModeValue) {
        // Only the two modes named here need the window maximized, and only when display mode is
        // not 1; the window is then frozen, marked fisheye, and shown full screen. Every mode,
        // including these two, ends in applyCorrectMode.
        if (((selectedModeValue == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PHONE)) || (selectedModeValue == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION))) && playManager.getDisplayMode() != 1) {
            windowRestored = false;
            playManager.maximizeWindow(playManager.getSelectedWindowIndex());
            setFreezeMode(true);
            windowMode = PlayHelper.WindowMode.fisheye;
            mView.get().onFullScreenChanged(true);
        }
        applyCorrectMode(playManager.getSelectedWindowIndex(), fisheyeType, selectedModeValue);
    }


    public void startVideoRecord(int targetWindow) {
        int selectedIndex = playManager.getSelectedWindowIndex();
        // Only the unlock check gates this; playing state is not checked here.
        boolean locked = isLocked(selectedIndex, false);
        if (locked) {
            mView.get().showToastInfo(StringRes2.noAuthority);
            return;
        }
        mView.get().showProgressDialog(StringRes2.processing, false);
        // msg.obj is read as a Long: 0 shows recordSuccess with 20000, any other value
        // recordFailed with 0.
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                long size = (Long) msg.obj;
                if (size == 0) {
                    mView.get().showToastInfo(StringRes2.recordSuccess, 20000);
                } else {
                    mView.get().showToastInfo(StringRes2.recordFailed, 0);
                }
            }
        };
        ((PlayControlModel) model).switchPlayManager(selectedIndex, playManager, targetWindow, handler);
    }


    @Override
    public void moveChannel(int ind, int newId) {
        // DEFAULT_INDEX stands for the selected window; any other value names the window to fill.
        loadChannelsAndPlay(ind == PlayConstants.DEFAULT_INDEX ? playManager.getSelectedWindowIndex() : ind, newId);
    }

    public void showToast(int text) {
        if (mView != null) {
            if (mView.get() != null) {
                mView.get().showToastInfo(text);
            }
        }
    }

    @Override
    public void setChannelName(String channelId) {
        super.setChannelName(channelId);
        // After the base rename, a talk on the device whose id equals channelId is stopped.
        if (channelId.equalsIgnoreCase(String.valueOf(talkDispatcher.getTalkDeviceId()))) {
            if (talkDispatcher.isTalking()) {
                talkDispatcher.stopTalk2(true);
            }
        }
    }

    @Override
    public void setStreamMode(int selectedIndex) {
        // A device passed in through the device field wins over the selected window's device.
        if (device != null) {
            mView.get().showMessage(device.getDeviceName());
            return;
        }
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(selectedIndex));
        if (windowInfo != null) {
            Device device = PlayHelper.getWindowDevice(windowInfo);
            if (device != null) {
                mView.get().showMessage(device.getDeviceName());
                // For ids at or above 1000000 the view's preview flag also follows the cloud
                // device's getIsOnline text.
                if (device.getId() >= 1000000) {
                    String streamsetting = device.getCloudDevice().getIsOnline();
                    mView.get().setPreviewEnabled(!"true".equalsIgnoreCase(streamsetting));
                }
                return;
            }
        }
        // With no window info or no device the message is cleared to an empty string.
        mView.get().showMessage("");

    }

    public void updateSyncPlayMode() {
        // SYNC_PLAY remains when no window is selected (index -1), the window has no cell info, or
        // its cell mode is not Normal. In Normal mode, showing the child cell in single mode gives
        // FIX_LENS; otherwise ROTATE_LENS.
        SyncPlayMode syncMode = SyncPlayMode.SYNC_PLAY;
        int selectWindow = playManager.getSelectedWindowIndex();
        if (selectWindow > -1) {
            PlayerWindowInfo windowInfo = playManager.getPlayerWindowInfo(selectWindow);
            if (windowInfo != null) {
                CellWindow.CellWindowInfo cellWindowInfo = windowInfo.getCellWindowInfo();
                if (cellWindowInfo != null && cellWindowInfo.currentMode == CellWindowMode.Normal) {
                    boolean showingChild = windowInfo.isShowChildCellInSingleMode();
                    syncMode = showingChild ? SyncPlayMode.FIX_LENS : SyncPlayMode.ROTATE_LENS;
                }
            }
        }
        mView.get().applySyncMode(syncMode);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_setting)
    public void openDeviceSettings() {
        // A passed-in device opens its settings for channel 0 without consulting any window.
        if (device != null) {
            mView.get().onDeviceChanged(device, 0);
            return;
        }
        PlayerWindowInfo windowInfo = playManager.getPlayerWindowInfo(getSelectedIndex());
        WindowInfo info = PlayHelper.toWindowInfo(windowInfo);
        if (PlayHelper.isCloudZeroWindow(windowInfo)) {
            return;
        }
        if (info != null) {
            Device device = PlayHelper.getWindowDevice(info);
            if (device != null) {
                // For ids at or above 1000000 a fresh Device is built from the cloud device, and
                // its status carries SLEEPING_MODE_STR when the window sleeps or an empty string
                // when it does not.
                if (device.getId() >= 1000000) {
                    device = device.getCloudDevice().toDevice();
                    device.getCloudDevice().setDeviceStatus(windowInfo.isSleeping() ? SolarWorkMode.SLEEPING_MODE_STR : "");//传递window的休眠状态
                }
                mView.get().onDeviceChanged(device, info.getChannelNum());
            }
        }
    }

    public void startChannelTalk() {
        releaseTalkWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.channel, PlayHelper.TalkType.talk, false, false);
    }

    /**
     * Same as startChannelTalk except that recTalk is passed as the third startTalk argument
     * instead of false.
     */
    public void startChannelTalkWithFlag(boolean recTalk) {
        releaseTalkWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.channel, PlayHelper.TalkType.talk, recTalk, false);
    }

    public void startRemotePlay() {
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (!isValidWindow(selectedIndex)) {
            return;
        }
        // Same gate as requestPlayback: a playing window that is not cloud-zero.
        boolean createPermission = isPlaying() && !PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(selectedIndex));
        if (!createPermission) {
            return;
        }

        PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
        mView.get().showProgressDialog(StringRes2.loading, false);
        manager.requestRemotePlay(selectedIndex);
    }


    public void startDeviceTalk() {
        releaseTalkWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.device, PlayHelper.TalkType.talk, false, false);
    }

    public void releaseTalkWindow() {
        // audioWindowIndex -1 means no tracked audio window; when one is tracked, its audio closes
        // and the view is told. closeAllAudio then runs in every case.
        if (audioWindowIndex != -1) {
            playManager.closeAudio(audioWindowIndex);
            mView.get().onTalkStart();
        }
        playManager.closeAllAudio();
    }

    public void setPlayRate(int mode) {
        int selected = playManager.getSelectedWindowIndex();
        // Only a playing window is adjusted; the mode value goes to beginImageAdjust unchanged.
        if (isPlaying()) {
            speedController.beginImageAdjust(selected, mode);
        }
    }

    @Override
    public void onControlResult(int action, int resultCode) {
        mView.get().hideProgressDialog();
        if (resultCode == 0) {
            mView.get().showToastInfo(StringRes2.operateSuccess, 20000);
            if (action == 429) {
                PlayHelper.postEvent(ActionEvent.RAIN_BRUSH_OPEN);
            } else if (action == 430) {
                PlayHelper.postEvent(ActionEvent.RAIN_BRUSH_CLOSE);
            }
        } else {
            mView.get().showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(
                    mView.get().getContextInfo(), resultCode, ""), 0);
        }
    }

    public void setStreamType2(int dispatchMode, boolean lock) {
        int selectedIndex = playManager.getSelectedWindowIndex();
        // Colour adjustment starts only while playing; otherwise the call does nothing.
        if (isPlaying()) {
            colorAdjustDispatcher.startAdjust(selectedIndex, dispatchMode, lock);
        }
    }

    public void exitPtzMode() {
        // Leaving PTZ turns PTZ off, returns to common mode, resumes the window unless it was
        // already restored, and sets adaptive caching at once. A restore still pending from
        // ptzControl later sets the same mode again.
        if (getWindowMode() == PlayHelper.WindowMode.ptz) {
            int selectedIndex = playManager.getSelectedWindowIndex();
            playManager.setPtzEnable(selectedIndex, false);
            setWindowMode(PlayHelper.WindowMode.common);
            if (!windowRestored) {
                playManager.resumeWindow(selectedIndex);
            }
            adaptiveCacheLoad(selectedIndex);
        }
    }

    /**
     * Leaves the window's special mode (fish-eye, PTZ or zoom focus: exitFishEyeMode, exitPtzMode,
     * exitZoomFocusMode); true when the window was in one, so a caller with abort set (the config
     * bar's tab switch) stops there.
     */
    public boolean exitSpecialMode(int winIndex, boolean abort) {
        // The mode is read before the exits, since they set it back to common. With abort true, a
        // window in PTZ returns true and a common window returns false; with abort false the
        // result is always false.
        PlayHelper.WindowMode mode = getWindowMode();
        exitFishEyeMode(winIndex == PlayConstants.DEFAULT_INDEX ? getSelectedIndex() : winIndex);
        exitPtzMode();
        exitZoomFocusMode();
        return abort && mode != PlayHelper.WindowMode.common;
    }

    public void exitZoomFocusMode() {
        // Unlike exitPtzMode, this does not touch the cache mode.
        if (getWindowMode() == PlayHelper.WindowMode.zoomFocus) {
            int selectedIndex = playManager.getSelectedWindowIndex();
            setWindowMode(PlayHelper.WindowMode.common);
            if (!windowRestored) {
                playManager.resumeWindow(selectedIndex);
            }
        }
    }

    @Override
    public List<Integer> listChannelsByDevice(String deviceId) {
        // Each channel id is offset by 1000000; when the model returns null for the serial, the
        // list is empty.
        List<Integer> windows = new ArrayList<>();
        List<ChannelEntity> channels = ((PlayControlModel) model).getChannelListBySn(deviceId);
        if (channels != null) {
            for (ChannelEntity channel : channels) {
                windows.add(channel.getId() + 1000000);
            }
        }
        return windows;
    }

    public void showPtzUnsupported() {
        int index = playManager.getSelectedWindowIndex();
        if (!isValidWindow(index)) {
            return;
        }

        // isLocked is asked with true here, as in ptzOperation. Only an unlocked, playing,
        // non-cloud-zero window gets CONFIG_OPEN_ACTION.
        boolean locked = isLocked(index, true);
        boolean createPermission = !locked && isPlaying() && !PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(index));
        if (!createPermission) {
            return;
        }
        PlayHelper.postEvent(ActionEvent.CONFIG_OPEN_ACTION);
    }

    public PlayHelper.SpliteMode getSplitMode() {
        int currentSplitMode = playManager.getSplitMode();
        PlayHelper.SpliteMode spliteMode = PlayHelper.SpliteMode.four;
        // Counts 1, 4, 9 and 16 map to their enums; any other count gives four.
        switch (currentSplitMode) {
            case 1:
                spliteMode = PlayHelper.SpliteMode.one;
                break;
            case 4:
                spliteMode = PlayHelper.SpliteMode.four;
                break;
            case 9:
                spliteMode = PlayHelper.SpliteMode.nine;
                break;
            case 16:
                spliteMode = PlayHelper.SpliteMode.sixteen;
                break;
        }
        return spliteMode;
    }

    /** Lays the page out in the split (one, four, nine or sixteen windows). */
    public void setSplitMode(PlayHelper.SpliteMode mode) {
        // splitCounts is indexed by the enum's ordinal, so its entries must follow the enum's
        // order; an entry that is not a number throws NumberFormatException.
        setSplitCount(Integer.parseInt(PlayHelper.splitCounts.get(mode.ordinal())));
    }

    public int getDispatchMode() {
        // With no manager or no valid window, the main stream type is reported.
        if (playManager == null) {
            return StreamTypeDispatcher.streamTypeMain;
        }
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (!isValidWindow(selectedIndex)) {
            return StreamTypeDispatcher.streamTypeMain;
        }

        // The lock state is passed along so the dispatcher can answer for a locked window.
        boolean locked = isLocked(selectedIndex, false);
        return streamTypeDispatcher.getStreamType2(selectedIndex, locked);
    }

    /**
     * The split a picked group or cloud device opens in (care's getDefaultSpliteMode): one window
     * gives four, four gives one, anything else four.
     */
    public PlayHelper.SpliteMode getDefaultSplitMode() {
        int mode = playManager.getSplitMode();
        if (mode == 1) {
            return PlayHelper.SpliteMode.four;
        } else if (mode == 4) {
            return PlayHelper.SpliteMode.one;
        }
        return PlayHelper.SpliteMode.four;
    }

    /** Set while the preview stops its windows on purpose (care's manual stop around a stop of all windows). */
    protected boolean stopping;

    public void setStopping(boolean stopping) {
        this.stopping = stopping;
    }

    public boolean isStopping() {
        return stopping;
    }

    /** The preview page is left: windows and talk stop, full screen ends, and the page's activity finishes. */
    public void exitPreview() {
        // handlePlayTimeout runs first so windows and talk stop before the activity finishes; a
        // context that is not an Activity is left open.
        handlePlayTimeout();
        if (isViewAvailable() && mView.get().getContextInfo() instanceof android.app.Activity) {
            ((android.app.Activity) mView.get().getContextInfo()).finish();
        }
    }

    /**
     * The live view's play time is up (its tracker's countdown ended or the dialog was cancelled),
     * as care's preview handles it: every window and the talk stop and the screen leaves full
     * screen.
     */
    public void handlePlayTimeout() {
        // Stops windows, then talk, then full screen, in that order.
        stopAllWindows();
        stopTalk();
        exitFullScreen();
    }

    public PlayHelper.SpliteMode getNextSplitMode() {
        // Cycles 4 → 9 → 16 → 4; a single window or any other count also gives four.
        int currentSplitMode = playManager.getSplitMode();
        if (currentSplitMode == 4) {
            return PlayHelper.SpliteMode.nine;
        } else if (currentSplitMode == 9) {
            return PlayHelper.SpliteMode.sixteen;
        } else if (currentSplitMode == 16) {
            return PlayHelper.SpliteMode.four;
        }
        return PlayHelper.SpliteMode.four;
    }

    /**
     * 创建设备控制弹窗并开始请求
     */
    public DeviceControlPopup createVideoDialog(Context context, Device device, int devType, int devChannel, View anchor) {
        // The progress dialog is shown only in pad mode, but onStartResult hides it in every mode.
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            mView.get().showProgressDialog(StringRes2.loading, false);
        }

        DeviceControlPopup deviceDialog =
                new DeviceControlPopup(context, device, devType, devChannel, anchor);
        // The listener is set before start() is called, so whatever start reports reaches it.
        deviceDialog.setResultListener(new DeviceControlPopup.OnResultListener() {
            @Override
            public void onStartResult(int resultCode) {
                mView.get().hideProgressDialog();
                if (resultCode == 0) {
                    mView.get().setPtzVisible(true);
                } else {
                    // Both start and stop map -2147483623 to operationRejected and other non-zero
                    // codes to the open or close failure text. A failed start hides the PTZ view;
                    // a failed stop leaves it as it is.
                    if (resultCode == -2147483623) {
                        mView.get().showToastInfo(StringRes2.operationRejected, 0);
                        mView.get().setPtzVisible(false);
                    } else {
                        mView.get().showToastInfo(StringRes2.openFailed, 0);
                        mView.get().setPtzVisible(false);
                    }
                }
            }

            @Override
            public void onStopResult(int resultCode) {
                if (resultCode == 0) {
                    mView.get().setPtzVisible(false);
                    mView.get().showToastInfo(StringRes2.closeSuccess, 20000);
                } else {
                    if (resultCode == -2147483623) {
                        mView.get().showToastInfo(StringRes2.operationRejected, 0);
                    } else {
                        mView.get().showToastInfo(StringRes2.closeFailed, 0);
                    }

                }
            }
        });
        deviceDialog.start();
        return deviceDialog;
    }

    public void setStreamType(int streamVal) {
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (!isValidWindow(selectedIndex)) {
            return;
        }

        boolean locked = isLocked(selectedIndex,false);
        // The lock state goes with the value, so the dispatcher can check the device before
        // switching streams.
        streamTypeDispatcher.checkDevice(selectedIndex, locked, streamVal);
    }

    public int getTalkWindow() {
        // Returns the dispatcher's talk device id; onWindowClosed compares windows with the
        // dispatcher's own getTalkWindow.
        return talkDispatcher.getTalkDeviceId();
    }

    /**
     * 变焦聚焦模式处理
     */
    public void toggleZoomFocus() {
        int selected = playManager.getSelectedWindowIndex();
        if (!isValidWindow(selected)) {
            return;
        }

        boolean locked = isLocked(selected, false);
        Camera winCamera = playManager.getPlayerWindowInfo(selected).getCamera();
        // Acts only on a non-cloud-zero window whose stream has played; otherwise nothing is
        // posted.
        boolean check = !PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(selected)) && playManager.isStreamPlayed(selected);
        if (check) {
            String event = ActionEvent.OPEN_ZOOM_FOCUS_ACTION;

                // -----判断当前是否为变焦聚焦模式-----
                if (getWindowMode() == PlayHelper.WindowMode.zoomFocus) {
                    mView.get().onLayoutChanged();
                    event = ActionEvent.CLOSE_ZOOM_FOCUS_ACTION;
                } else {
                    setZoomFocusEnabled(true);
                    resetWindowView(selected);
                    playManager.setIdentity(selected);
                    setWindowMode(PlayHelper.WindowMode.zoomFocus);
                    // When display mode is not 1, the window is maximized and the zoom-focus flag
                    // is turned off again; in mode 1 it stays on.
                    if (playManager.getDisplayMode() != 1) {
                        setZoomFocusEnabled(false);
                        playManager.maximizeWindow(selected);
                    } else {
                        setZoomFocusEnabled(true);
                    }
                }
            PlayHelper.postEvent(event);
            }
        }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        // A null bundle keeps the earlier values; a bundle missing a key sets that field to false.
        if (data != null) {
            showSettings = data.getBoolean("play_show_settings", false);
            fromPlayActivity = data.getBoolean("from_playactivity", false);
            playWithSingleWindow = data.getBoolean("play_with_single_window", false);
        }
    }

    @Override
    protected void onStopTalkRequired() {
        if (talkDispatcher.isTalking()) {
            talkDispatcher.stopTalk2(true);
        }
    }

    public void initTalkDispatcher() {
        // bindWindow later replaces this instance with one that also holds playManager and
        // manager.
        talkDispatcher = new TalkDispatcher(mView, model, this);
    }

    public boolean isShowSettings() {
        return showSettings;
    }

    public boolean isTalking2() {
        return talkDispatcher.isTalking();
    }

    public void stopWindowPlay(int windowIndex) {
        // This only maximizes the window; no stop call is made here.
        playManager.maximizeWindow(windowIndex);
    }

    @Override
    public void onResumeRefresh() {
        super.onResumeRefresh();
        // On resume any talk stops, the selected window's view is reset, and its device name is
        // shown again.
        stopTalk();
        resetWindowView(getSelectedIndex());
        setStreamMode(getSelectedIndex());
    }

    @Override
    public void onWindowClosed(int position) {
        super.onWindowClosed(position);

        // The closed window's waiting_preview flag is cleared and its full_screen_guide entry set
        // to null, so a later camera in the same window starts without them.
        playManager.putWindowParam(position, "waiting_preview", false);

        playManager.putWindowParam(position, "full_screen_guide", null);

        // -1 means no talk window; talk stops only when the closed window is the one talking.
        if (talkDispatcher.getTalkWindow() != -1 && position == talkDispatcher.getTalkWindow()) {
            stopTalk();
        }
    }

    public void openChannelList(String deviceId, boolean isAllVisible) {
        // When showSettings is set and the caller does not want the full list, device settings
        // open instead.
        if (showSettings && !isAllVisible) {
            openDeviceSettings();
        } else {
            ArrayList<Integer> windows = new ArrayList<>();
            List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(playManager.getAllWindowInfos());
            if (windowInfos != null && windowInfos.size() > 0) {
                for (WindowInfo windowInfo : windowInfos) {
                    // Each window's channel id is parsed as an int; an id that is not a number
                    // throws NumberFormatException.
                    windows.add(Integer.parseInt(windowInfo.getChannelId()));
                }
            }
            mView.get().onWindowsUpdated(windows, deviceId);
        }
    }

    @Override
    public void onStateChanged(int windowId, boolean isTracking) {
        LogHelper.d("118515", "onAutoTrackChanged: " + isTracking, null);
        int selectedIndex = playManager.getSelectedWindowIndex();
        // While tracking, the selected window gets stream type 2. When tracking ends it gets 1 if
        // the channel's preview stream is the main type, otherwise 0, and 0 when no channel is
        // known.
        if (isTracking) {
            playManager.setStreamType(selectedIndex, 2);
        } else {
            WindowInfo info = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(selectedIndex));
            if (info != null) {
                Channel channel = info.getChannel();
                if (channel != null) {
                    int codeType = PlayHelper.getPreviewStream2(channel);
                    playManager.setStreamType(selectedIndex, codeType == StreamTypeDispatcher.streamTypeMain ? 1 : 0);
                    return;
                }
            }
            playManager.setStreamType(selectedIndex, 0);
        }

    }

    /**
     * The mode is saved per device serial when the serial is non-empty, stored for the selected
     * index in syncModes, applied to the player, and reported to the view.
     */
    @Override
    public void setSyncMode(SyncPlayMode mode) {
        int windowIndex = playManager.getSelectedWindowIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
        if (windowInfo != null) {
            String sn = windowInfo.getDeviceSn();
            if (!TextUtils.isEmpty(sn)) {
                RouterProviders.getPlay().saveDoubleCameraPlayMode(sn, mode);
            }
        }
        syncModes.put(getSelectedIndex(), mode);
        playManager.setSyncPlayMode(mode);
        mView.get().onSyncModeChanged(mode);
    }

    public void requestSnapshot() {
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (!isValidWindow(selectedIndex)) {
            return;
        }

        // Same gate as requestPlayback: a playing window that is not cloud-zero.
        boolean createPermission = isPlaying() && !PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(selectedIndex));
        if (!createPermission) {
            return;
        }
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(selectedIndex));
        mView.get().showProgressDialog(StringRes2.snapshotting, false);
        boolean locked = isLocked(selectedIndex, false);
        // what 1 carries an int: 6001 posts PIR_OPEN_ACTION and 6002 shows noAuthority; other
        // codes only hide the dialog. what 2 with an Integer shows that code's error text.
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    int errorCode = (int) msg.obj;
                    if (errorCode == 6001) {
                        PlayHelper.postEvent(ActionEvent.PIR_OPEN_ACTION);
                    } else if (errorCode == 6002) {
                        mView.get().showToastInfo(StringRes2.noAuthority, 0);
                    }
                } else if (msg.what == 2) {
                    if (msg.obj instanceof Integer) {
                        int error = (Integer) msg.obj;
                        mView.get().showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(
                                context, error, ""), 0);
                    }
                }
            }
        };
        ((PlayControlModel) model).toggleRecord(windowInfo, locked, handler);
    }

    public void startIntercom(int source, boolean open) {
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (!isValidWindow(selectedIndex)) {
            return;
        }

        // Same as startTalkWithParam except that a progress dialog is shown first. The source goes
        // out as integer_param in a FUNCTION_COMMAND_ACTION event before the manager is notified.
        boolean locked = isLocked(selectedIndex, false);
        mView.get().showProgressDialog(StringRes2.loading, false);
        Bundle bundle = new Bundle();
        bundle.putInt("integer_param", source);
        PlayHelper.postEventWithBundle(ActionEvent.FUNCTION_COMMAND_ACTION, bundle);
        manager.notifyStream(selectedIndex, locked, source, open);
    }

    @Override
    public void updateDeviceName(String sn, String name) {
        sn = String.valueOf(sn);
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(playManager.getAllWindowInfos());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                if (sn.equalsIgnoreCase(windowInfo.getDeviceId())) {
                    Device device = windowInfo.getDevice();
                    if (device != null) {
                        device.setDeviceName(name);
                        if (device.getId() >= 1000000) {
                            device.getCloudDevice().setDeviceName(name);
                        }
                        Hashtable value = (Hashtable) windowInfo.getExpandAttribute().get(windowInfo.getPlayerWindowInfo().getWinIndex());
                        value.put("deviceInfo", device);
                    }
                }
            }
        }
    }

    @Override
    protected void onWindowSwitched(int ind) {
    }

    /**
     * Posts the source as integer_param in a FUNCTION_COMMAND_ACTION event and asks the manager to
     * notify the stream, without a progress dialog.
     */
    public void startTalkWithParam(int source, boolean open) {
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (!isValidWindow(selectedIndex)) {
            return;
        }
        boolean locked = isLocked(selectedIndex, false);
        Bundle bundle = new Bundle();
        bundle.putInt("integer_param", source);
        PlayHelper.postEventWithBundle(ActionEvent.FUNCTION_COMMAND_ACTION, bundle);
        manager.notifyStream(selectedIndex, locked, source, open);
    }

    @Override
    protected void onPlayStarted() {
    }

    public void startAudioTalkGuarded(int source, boolean open) {
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (!isValidWindow(selectedIndex)) {
            return;
        }
        // Opening while a talk runs shows talkInProgress and stops. Opening otherwise only enables
        // the source in the view; only closing sends the command, here through startIntercom.
        if (open) {
            if (isTalking2()) {
                // 提示
                ToastUtil.Companion.show(context, context.getString(StringRes2.talkInProgress));
                return;
            }
            mView.get().setWindowEnabled(source, open);
        } else {
            startIntercom(source, open);
        }
    }

    @Override
    public void connectDevice(String deviceId, String channelId, boolean playAfterWake) {
        List<WindowInfo> allWindowInfos = PlayHelper.toWindowInfoList(playManager.getAllWindowInfos());
        if (allWindowInfos != null && allWindowInfos.size() > 0) {
            for (WindowInfo windowInfo : allWindowInfos) {
                Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
                if (camera != null && ((camera instanceof DirectRTCamera) || (camera instanceof RTSPRTCamera) || (camera instanceof HttpRTCamera)) && deviceId.equalsIgnoreCase(windowInfo.getDeviceId()) && channelId.equalsIgnoreCase(String.valueOf(windowInfo.getChannelNum()))) {
                    if(isUnsupportedCamera(camera,windowInfo))continue;
                    streamTypeDispatcher.changeStreamType(windowInfo.getPlayerWindowInfo().getWinIndex(), StreamTypeDispatcher.streamTypeThird, false, false, playAfterWake);
                }
            }
        }
    }

    @Override
    protected void onPlayErrorCode(int errorCode) {
        // Code 2000 sets the PTZ state true and shows streamError. Every other code sets it false,
        // and only 2001 also shows deviceError.
        if (errorCode == 2000) {
            mView.get().onPtzChanged(true);
            mView.get().showToastInfo(StringRes2.streamError, 20000);
        } else {
            mView.get().onPtzChanged(false);
            if (errorCode == 2001) {
                mView.get().showToastInfo(StringRes2.deviceError, 20000);
            }
        }
    }

    public void startTalkCheck(int source, boolean open) {
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (!isValidWindow(selectedIndex)) {
            return;
        }
        if (open) {
            if (isTalking2()) {
                // 提示
                ToastUtil.Companion.show(context, context.getString(StringRes2.talkInProgress));
                return;
            }
            mView.get().setWindowEnabled(source, open);
        } else {
            startTalkWithParam(source, open);
        }
    }

    @Override
    public void handleVkEvent(VKEvent message) {
        LogHelper.d("dmssopt", "LivePreviewManager, receive vkevent: " + message.toString(), null);

        // An empty key or getcapsbutclosed is ignored as a whole.
        if (message.getVk().equals("")
                || "getcapsbutclosed".equals(message.getVk())) {
        } else {
            List<WindowInfo> windowInfoList = PlayHelper.toWindowInfoList(playManager.getAllWindowInfos());
            for (WindowInfo windowInfo : windowInfoList) {
                int index = windowInfo.getPlayerWindowInfo().getWinIndex();
                // Windows whose stream has already played are left alone; only matching device ids
                // with a direct camera get the key.
                if (playManager.isStreamPlayed(index)) continue;
                boolean bUseEncrypt = isStreamActive(index);
                Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
                if (!windowInfo.getDeviceId()
                        .equalsIgnoreCase(String.valueOf(message.getDid()))
                        || !(camera instanceof DirectRTCamera)) {
                    continue;
                }
                if ("getcapsbutclosed".equals(message.getVk())
                        || TextUtils.isEmpty(message.getVk())) {
                    applyWindowInfo(windowInfo, "", bUseEncrypt);
                } else {
                    PrePlayDispatcher.getInstance().notifyVkEvent(index, message.getVk());
                    int playState = playManager.getPlayerStatus(index);
                    // An encrypted window that is playing gets the key at once. If its stream
                    // counts as played after that, applyWindowInfo is skipped; every other window
                    // is re-applied with the key.
                    if ((bUseEncrypt) && (playState == PlayHelper.PlayState.STATUS_PLAYING.ordinal())) {
                        playManager.setEncryptKey(index, message.getVk());
                        if (playManager.isStreamPlayed(index)) { //如果正在播放
                            continue;
                        }
                    }
                    applyWindowInfo(windowInfo, message.getVk(), bUseEncrypt);
                }
            }
        }
    }

    public void startPlayWindows(List<Integer> position, List<Integer> windowId) {
        // The given window ids replace those in the built params, so the cameras go to exactly
        // those windows.
        PlaySnapshot playSnapshot = PlayHelper.buildIndexedPlayParams(context, windowId, playManager, position);
        if (playSnapshot != null) {
            playSnapshot.setWindowIds(windowId);
            startSnapshot(playSnapshot);
        }
    }


    public void playWithCache(List<Integer> cameras, boolean playback) {
        ProviderManager.getEventCollectionProvider().dfxLogEvent("BasePreviewPresenter_play");
        PlaySnapshot playSnapshot;
        // When a pre-play is active, the snapshot it prepared is reused instead of building one
        // from position 0. The flag is then cleared in both cases, so the next call builds afresh.
        if (!PrePlayDispatcher.getInstance().isPrePlayActive()) {
            playSnapshot = PlayHelper.buildPlayParams(context, 0, playManager, cameras, false, playback);
            wrapPresenter(playSnapshot);
        } else {
            playSnapshot = PrePlayDispatcher.getInstance().getLastPlay();
        }
        PrePlayDispatcher.getInstance().setPrePlayActive(false);
        if (playSnapshot != null) {
            // The snapshot is marked not ready before its cameras are started.
            playSnapshot.setReady(false);
            startSnapshot(playSnapshot);
        }
    }

    /** Puts the snapshot's cameras in its windows and plays them. */
    protected void startSnapshot(PlaySnapshot playSnapshot) {
        List<Camera> cameras = playSnapshot.getCameras();
        // With no manager or no cameras nothing happens.
        if (playManager == null || cameras == null || cameras.isEmpty()) {
            return;
        }
        // Cameras and expand attributes are added before any window plays, so playWithDeviceInfo
        // runs with them in place; windows play in list order.
        playManager.addCameras(cameras, playSnapshot.getWindowIds());
        if (playSnapshot.getExpandAttributes() != null) {
            playManager.addExtandAttributes(playSnapshot.getExpandAttributes());
        }
        for (Integer winIndex : playSnapshot.getWindowIds()) {
            playManager.playWithDeviceInfo(winIndex);
        }
    }

    @Override
    public void setSelectWindow(int position) {
        playManager.setSelectWindow(position);
    }


    @Override
    public void stopTalk() {
        LogUtil.d("v1.99.700", "before BasePreviewPresenter.stopTalk() ");
        if (talkDispatcher!=null && talkDispatcher.isTalking()) {
            LogUtil.d("v1.99.700", "after BasePreviewPresenter.stopTalk() ");
            talkDispatcher.stopTalk2(true);
        }
    }

    /**
     * Starts the channel talk of the window (the selected window for DEFAULT_INDEX; another index
     * is selected first), or stops the running talk.
     */
    public void toggleTalk(int winIndex) {
        if (talkDispatcher == null) {
            return;
        }
        // A running talk is stopped before any window is selected, so toggling while talking never
        // changes the selection.
        if (talkDispatcher.isTalking()) {
            stopTalk();
            return;
        }
        if (winIndex != PlayConstants.DEFAULT_INDEX && winIndex != playManager.getSelectedWindowIndex()) {
            setSelectWindow(winIndex);
        }
        if (!isValidWindow(playManager.getSelectedWindowIndex())) {
            return;
        }
        startChannelTalk();
    }

    public void playWithDeviceInfo(int position) {
        // DEFAULT_INDEX stands for the selected window.
        position = position == PlayConstants.DEFAULT_INDEX ? playManager.getSelectedWindowIndex() : position;
        playManager.playWithDeviceInfo(position);
    }

    @Override
    public void bindWindow(int vendor, int id, PlayWindow graphBuilder) {
        super.bindWindow(vendor, id, graphBuilder);
        talkDispatcher = new TalkDispatcher(mView, model, playManager, manager, this);
        streamTypeDispatcher = new StreamTypeDispatcher(mView, model, playManager, manager, this);
        ptzDispatcher = new PTZDispatcher(mView, (PlayControlModel) model, playManager, manager, this);
        colorAdjustDispatcher = new ColorAdjustDispatcher(mView, model, playManager, manager, this);
        speedController = new NetSDKDispatcher(mView, model, playManager, manager, this);
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        // Any talk still active when initialisation ends is stopped.
        onStopTalkRequired();
    }

    public void togglePlayOrStop() {
        if (isPlaying()) {
            stop(PlayConstants.DEFAULT_INDEX);
        } else {
            // A window still requesting its stream is not asked to play again.
            if (playManager.getPlayerStatus(playManager.getSelectedWindowIndex()) != PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
                play(PlayConstants.DEFAULT_INDEX);
            }
        }
    }

    @Override
    public void uninit() {
        if (colorAdjustDispatcher != null) {
            colorAdjustDispatcher.release();
            colorAdjustDispatcher = null;
        }
        if (speedController != null) {
            speedController.release();
            speedController = null;
        }
        cancelAdaptiveCache();
        DeviceStateNotifier.getInstance().removeListener(this);
        super.uninit();
    }

    public void openPlaybackPage(String identity) {
        int selectedIndex = playManager.getSelectedWindowIndex();
        //未选择设备时默认停留在事件点播
        Bundle data = null;
        // With no valid window, the page opens empty and carries only the identity.
        if (!isValidWindow(selectedIndex)) {
            data = new Bundle();
            data.putString("data_form_param", identity);
            data.putBoolean("empty_pb_param", true);
        } else {
            boolean ignore = PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(selectedIndex));
            if (ignore)
                return;
            WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(selectedIndex));
            int channelId = Integer.parseInt(windowInfo.getChannelId());
            data = new Bundle();
            data.putInt("channelId", channelId);
            // Otherwise the page gets the channel id, playback type -1, and today's begin and end
            // as the time range.
            data.putInt("playbackType", -1);
            Date date = new Date();
            data.putSerializable("startTime", TimeUtils.getBeginDate(date));
            data.putSerializable("endTime", TimeUtils.getEndDate(date));
            data.putBoolean("from_playactivity", fromPlayActivity);
            data.putString("data_form_param", PlayHelper.PlayDeviceType.preview_nav.name());
        }
        ProviderManager.getDMSSMainProvider().goPlaybackPage(data);
    }

    public void togglePtzMode() {
        int selectedIndex = playManager.getSelectedWindowIndex();
        boolean locked = isLocked(selectedIndex, false);
        Camera ptzCamera = playManager.getPlayerWindowInfo(selectedIndex).getCamera();
        // A locked window is refused only when its camera has no PTZ ability at all.
        if (locked && !PlayHelper.hasAnyPtzAbility(mView.get().getContextInfo(), ptzCamera)) {
            mView.get().showToastInfo(StringRes2.noAuthority, 0);
            return;
        }
        // Already in PTZ: relayout and post PTZ_CLOSE_ACTION; otherwise the dispatcher opens PTZ
        // for the window.
        if (getWindowMode() == PlayHelper.WindowMode.ptz) {
            mView.get().onLayoutChanged();
            PlayHelper.postEvent(ActionEvent.PTZ_CLOSE_ACTION);
        } else {
            ptzDispatcher.playWindow(selectedIndex, locked, ptzCamera);
        }
    }

    public void ptzOperation(PTZDispatcher.PtzOperationType param, boolean isPressed, boolean isPTZOperation) {
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (isPlaying()) {
            // Zoom, focus and aperture commands pass even on a locked window; other commands stop
            // when isLocked(index, true) holds. Nothing is sent unless playing.
            boolean isPTZZoomOperation = param == PTZDispatcher.PtzOperationType.zoomout || param == PTZDispatcher.PtzOperationType.zoomin
                    || param == PTZDispatcher.PtzOperationType.focus_add || param == PTZDispatcher.PtzOperationType.focus_dec
                    || param == PTZDispatcher.PtzOperationType.aperture_add || param == PTZDispatcher.PtzOperationType.aperture_dec;
            if (!isPTZZoomOperation && isLocked(selectedIndex, true)) {
                return;
            }
            ptzDispatcher.sendPtzCommand(selectedIndex, param, isPressed, isPTZOperation);
        }
    }

    public void sendPtzPreset(int channelId, byte recordIndex, int streamType) {
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (isPlaying()) {
            LCBusinessHandler command = new LCBusinessHandler(context) {
                @Override
                public void handleBusiness(Message msg) {
                    if (mView == null || mView.get() == null) {
                        return;
                    }
                    mView.get().hideProgressDialog();
                    if (msg.what != 1) {
                        // Only failures are reported: arg1 3018 shows presetError and other codes
                        // operateFailed; success just hides the dialog.
                        if (msg.arg1 == 3018) {
                            mView.get().showToastInfo(StringRes2.presetError);
                        } else {
                            mView.get().showToastInfo(StringRes2.operateFailed);
                        }

                    }
                }
            };
            mView.get().showProgressDialog(StringRes2.loading, false);
            ptzDispatcher.sendPtzParam(selectedIndex, channelId, recordIndex, streamType, command);
        }
    }

    @Override
    public void setDisplayMode(int displayMode) {
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (!isValidWindow(selectedIndex)) {
            return;
        }
        boolean locked = isLocked(selectedIndex, false);
        // The lock state goes to the dispatcher together with the display mode.
        streamTypeDispatcher.switchCurrentStream(locked, displayMode);
    }


    public void ptzControl(PTZDispatcher.PtzOperationType direction, int speed, boolean isOpt) {
        LogHelper.i("ptzOpt", "step1", null);

        int selectedIndex = playManager.getSelectedWindowIndex();
        // Direction moves at speeds other than 1 switch the window to realtime-first caching until
        // the delayed restore.
        if (speed != 1 && PTZDispatcher.isAnyDirection(direction)) {
            playWithRealtimeCache(selectedIndex);
        }

        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(selectedIndex));
        Device device = PlayHelper.getWindowDevice(windowInfo);
        boolean rtsp = false;
        // rtsp starts true only for a valid window with a device whose camera counts as a paas
        // stream camera.
        if (device != null && isValidWindow(selectedIndex) && PlayHelper.isPaasStreamCamera(playManager.getPlayerWindowInfo(selectedIndex).getCamera(), device.getCloudDevice())) {
            rtsp = true;
        }

        LogHelper.i("ptzOpt", "step2", null);

        boolean paasSuccess = false;
        if (rtsp) {
            // An id at or above 1000000 whose cloud device has a stream address keeps rtsp true.
            // Otherwise a cached login handle with a non-zero handle sets paasSuccess true and
            // rtsp false; without one, rtsp stays true and paasSuccess false.
            if (device.getId() >= 1000000 && device.getCloudDevice() != null && !TextUtils.isEmpty(device.getCloudDevice().getStreamAddr())) {
                LogUtil.d("V1.99.620", "支持长连接  StreamAddress = " + device.getCloudDevice().getStreamAddr());
            } else {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandleInCache(device);
                boolean longConn = loginHandle != null && loginHandle.handle != 0;
                paasSuccess = longConn;
                rtsp = !longConn;
            }

        }

        LogHelper.i("ptzOpt", "step3", null);
        // The dispatcher gets both flags and the window info, and the view is told of the
        // direction afterwards whatever the dispatcher does.
        ptzDispatcher.dispatchPtzControl(selectedIndex, direction, rtsp, speed, isOpt, paasSuccess, windowInfo);
        mView.get().onPtzOperation(direction);
    }

}
