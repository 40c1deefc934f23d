package com.mm.android.chb.playmodule.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera;
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera;
import com.android.dhsdk.play.common.RecordFileInfo;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginModule;
import com.ralrevel.play.bean.ChannelSelectItem;

import java.util.ArrayList;
import java.util.List;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.FishEyeComputeHelper;
import com.android.dhsdk.play.IMediaPlayListener;
import com.android.dhsdk.play.PlayManagerProxy;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.PlayStatusType;
import com.android.dhsdk.play.common.CorrectMode;
import com.android.dhsdk.play.common.InstallType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.dipatcher.PlayDispatcher;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.manager.PlayWindowController;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.common.SyncPlayMode;

import java.util.HashMap;
import java.util.Map;

import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import play.ui.PlayBaseView;
import play.ui.PlayPresenter;
import res.StringRes2;

/**
 * Base of the DMSS play presenters (PlayPresenter3, BasePlaybackPresenter, AreaPersonPresenter,
 * MotionRegionPresenter), nowhere in the tree: written from what they use. It holds the play
 * manager that bindWindow builds over the screen's PlayWindow, the window controller over it, the
 * model, the context and a main-thread handler, and calls the hooks the subclasses override as
 * the play manager reports cameras and as windows are opened, stopped and closed.
 */
public abstract class BasePresenter3<T extends PlayBaseView, M extends PlayModelApi> extends BasePresenter<T>
        implements DMSSPlayManager.CameraListener, PlayPresenter {

    /** Delay of the deferred record queries; the tree gives this constant no value of its own. */
    public static final long PLAY_DELAY = PlayConstants.DELAY_MILLIS;
    protected static final long DELAY_MILLIS = PlayConstants.DELAY_MILLIS;

    protected DMSSPlayManager playManager;
    protected PlayWindowController manager;
    /** The fish-eye correction of the selected window, driven by the user's touches on it. */
    protected final FishEyeComputeHelper fishEyeHelper = new FishEyeComputeHelper();
    /** Plays a window's record files and reports their play status (built with the play manager). */
    protected PlayDispatcher recordPlayer;
    protected M model;
    protected Context context;
    protected Handler handler = new Handler(Looper.getMainLooper());
    /** The playback presenters' name for the same main-thread handler. */
    protected final Handler uiHandler = handler;
    protected PlayHelper.PlayMode playMode = PlayHelper.PlayMode.preview;
    /** The play key mode of the opening bundle (200 the default). */
    protected int mPlayKeyMode = 200;
    protected PlayHelper.WindowMode windowMode = PlayHelper.WindowMode.common;
    protected PlayHelper.ScreenMode screenMode = PlayHelper.ScreenMode.port;
    protected PlayHelper.PlayDeviceType playDeviceType = PlayHelper.PlayDeviceType.common;
    /** The window whose audio is open, -1 for none. */
    protected int audioWindowIndex = -1;
    /** The window the playback works on, -1 before one is chosen. */
    protected int currentWindow = -1;
    /** False while a window is in a mode (fish-eye, zoom) that left its normal layout. */
    protected boolean windowRestored = true;
    protected final Map<Integer, SyncPlayMode> syncModes = new HashMap<>();
    private boolean loading;
    /** PTZ is on for one window only (not the maximized one), and that window. */
    protected boolean singleWindowPtz;
    protected int ptzWindowIndex = -1;
    private boolean pausing;
    private boolean zoomFocusEnabled;

    public BasePresenter3(T view) {
        super(view);
        this.context = view != null ? view.getContextInfo() : ProviderManager.getAppProvider().getAppContext();
    }

    /**
     * Builds the play manager over the screen's window, then the window controller on it; the view
     * is told once both stand. The model is the subclass's, set in its constructor.
     */
    public void bindWindow(int vendor, int windowCount, PlayWindow playWindow) {
        PlayWindowMode windowMode = PlayWindowMode.GRID_PAGE();
        windowMode.setWinCount(windowCount);
        playManager = new DMSSPlayManager(context, playWindow);
        playManager.setCameraListener(this);
        playManager.addMediaPlayListener(new IMediaPlayListener() {
            @Override
            public void onPlayStatusCallback(int winIndex, PlayStatusType status) {
                onPlayStatus(winIndex, status);
            }
        });
        playManager.initPlay(playMode, windowMode, playManager);
        manager = new PlayWindowController<>(mView, this, playManager, model);
        recordPlayer = new PlayDispatcher<>(mView, model, playManager, manager, this, fishEyeHelper);
        // the window's events (selection, taps) to the view; it registers itself with the manager
        new WindowOperationDispatcher<>(mView, model, playManager, manager, this);
        fishEyeHelper.setPlayManager(playManager.getPlayManagerProxy());
        handler.post(this::onPostInit);
        if (isViewAvailable()) {
            mView.get().onManagerReady(playManager);
        }
    }

    /** Runs once bindWindow has returned, the subclasses' own (their dispatchers) included. */
    protected void onPostInit() {
    }

    public void uninit() {
        handler.removeCallbacksAndMessages(null);
        if (playManager != null) {
            playManager.stopAll();
            playManager.release();
            playManager = null;
        }
        manager = null;
    }

    /**
     * The play key mode the screen was opened with ("key_play_mode"); a bundle without the key keeps
     * the default 200, which isPlayKeyDefault checks.
     */
    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        this.mPlayKeyMode = data.getInt("key_play_mode", 200);
    }

    public int getPlayKeyMode() {
        return this.mPlayKeyMode;
    }

    public boolean isPlayKeyDefault() {
        return this.mPlayKeyMode == 200;
    }

    public void setPlayMode(PlayHelper.PlayMode playMode) {
        this.playMode = playMode;
    }

    public PlayHelper.PlayMode getPlayMode() {
        return playMode;
    }

    public void setWindowMode(PlayHelper.WindowMode windowMode) {
        this.windowMode = windowMode;
        windowRestored = windowMode == PlayHelper.WindowMode.common;
    }

    public PlayHelper.WindowMode getWindowMode() {
        return windowMode;
    }

    public void setZoomFocusEnabled(boolean enabled) {
        zoomFocusEnabled = enabled;
        setWindowMode(enabled ? PlayHelper.WindowMode.zoomFocus : PlayHelper.WindowMode.common);
    }

    public PlayHelper.ScreenMode getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(PlayHelper.ScreenMode screenMode) {
        this.screenMode = screenMode;
    }

    public PlayHelper.PlayDeviceType getPlayDeviceType() {
        return playDeviceType;
    }

    public void setPlayDeviceType(PlayHelper.PlayDeviceType playDeviceType) {
        this.playDeviceType = playDeviceType;
    }

    public PlayHelper.PlayDeviceType getDeviceType() {
        return playDeviceType;
    }

    public void setDeviceType(PlayHelper.PlayDeviceType playDeviceType) {
        this.playDeviceType = playDeviceType;
    }

    public PlayManagerProxy getPlayerProxy() {
        return playManager == null ? null : playManager.getPlayManagerProxy();
    }

    /** A window that holds a device's channel. */
    public boolean isWindowOpened(int winIndex) {
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = getSelectedIndex();
        }
        return getWindowInfo(winIndex) != null;
    }

    public FishEyeComputeHelper getFishEyeComputeHelper() {
        return fishEyeHelper;
    }

    public DMSSPlayManager getPlayManager() {
        return playManager;
    }

    public boolean isStreamPlayed(int winIndex) {
        return playManager != null && winIndex >= 0 && playManager.isStreamPlayed(winIndex);
    }

    /** The selected window's stream plays. */
    public boolean isPlaying() {
        return playManager != null && getPlayState() == PlayHelper.PlayState.STATUS_PLAYING.ordinal();
    }

    public int getPlayState() {
        return playManager == null ? PlayHelper.PlayState.STATUS_STOPED.ordinal() : playManager.getPlayerStatus(getSelectedIndex());
    }

    public boolean isRecording(int winIndex) {
        return playManager != null && winIndex >= 0 && playManager.isRecording(winIndex);
    }

    public boolean isRecording() {
        return isRecording(getSelectedIndex());
    }

    public boolean isTalking() {
        return playManager != null && getSelectedIndex() >= 0 && playManager.isTalking(getSelectedIndex());
    }

    /** The selected window's audio is open. */
    public boolean isAudioOpen() {
        return playManager != null && getSelectedIndex() >= 0 && playManager.isOpenAudio(getSelectedIndex());
    }

    public boolean isAudioOn() {
        return isAudioOpen();
    }

    public boolean isSoundOn() {
        return isAudioOpen();
    }

    /** The window's own view over its cell (the loading, error and record bars). */
    public BaseCustomView getWindowView(int winIndex) {
        return playManager == null ? null : playManager.getCommonCustomView(winIndex);
    }

    public BaseCustomView getCustomViewAt(int winIndex, int subIndex) {
        return playManager == null ? null : playManager.getCommonCustomViewAt(winIndex, subIndex);
    }

    /** Shows the window's two lenses in the given arrangement (picture in picture, either way round, ...). */
    public void setCellWindowMode(int winIndex, CellWindowMode mode) {
        if (playManager != null) {
            playManager.getPlayManagerProxy().changeCellWindowMode(winIndex, mode, false, null);
        }
    }

    public boolean isWindowMax(int winIndex) {
        return playManager != null && playManager.isWindowMax(winIndex);
    }

    /** Plays the window's channel; a window without one asks the user to pick a device. */
    public void play(int winIndex) {
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = getSelectedIndex();
        }
        if (!isWindowOpened(winIndex)) {
            if (isViewAvailable()) {
                mView.get().showToastInfo(StringRes2.no_device_selected, 0);
            }
            return;
        }
        playManager.playWithDeviceInfo(winIndex);
    }

    /** Plays on from the given time; a paused window resumes. */
    public void seekTo(int winIndex, long time) {
        int playState = playManager.getPlayerStatus(winIndex);
        playManager.putWindowParam(winIndex, "framePlay", Boolean.FALSE);
        playManager.seekByTime(winIndex, time);
        if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            playManager.resumePlay(winIndex);
        }
    }

    public void stopRecording(int winIndex) {
        stopRecordWindow(winIndex);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isPausing() {
        return pausing;
    }

    public void setPausing(boolean pausing) {
        this.pausing = pausing;
    }

    public int getSelectedIndex() {
        return playManager == null ? -1 : playManager.getSelectedWindowIndex();
    }

    /**
     * A window whose cloud device (type 5, 8 or 9) searches with no record type of its own: the
     * playback then uses the "all" type (-1), as care's presenters do for such devices.
     */
    public boolean isSpecialWindow(int winIndex) {
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = getSelectedIndex();
        }
        WindowInfo window = getWindowInfo(winIndex);
        if (window == null || window.getDevice() == null || !window.getDevice().isFromCloud()) {
            return false;
        }
        DeviceEntity deviceEntity = window.getDevice().getCloudDevice();
        return deviceEntity != null && (deviceEntity.getDeviceType() == 5 || deviceEntity.getDeviceType() == 8 || deviceEntity.getDeviceType() == 9);
    }

    /** A window holds a camera. */
    public boolean hasCamera(int winIndex) {
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = getSelectedIndex();
        }
        PlayerWindowInfo info = playManager == null || winIndex < 0 ? null : playManager.getPlayerWindowInfo(winIndex);
        return info != null && info.getCamera() != null;
    }

    /** A window that holds a camera of a known device and channel. */
    public boolean isValidWindow(int winIndex) {
        return hasCamera(winIndex) && getWindowInfo(winIndex) != null;
    }

    public WindowInfo getWindowInfo(int winIndex) {
        return playManager == null ? null : PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(winIndex));
    }

    /** The window's stream is played and not paused. */
    public boolean isStreamActive(int winIndex) {
        return hasCamera(winIndex) && playManager.isStreamPlayed(winIndex)
                && playManager.getPlayerStatus(winIndex) != PlayHelper.PlayState.STATUS_PAUSE.ordinal();
    }

    /** A window whose camera plays through the cloud. */
    public boolean isCloudWindow(int winIndex) {
        return hasCamera(winIndex) && PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(winIndex));
    }

    /**
     * A window is locked (its controls answer "no authority") when its device is shared with this
     * account without the configure permission, or shared as a site's device: the rule by which
     * the device lists grey such devices out. Both callers' forms ask the same.
     */
    public boolean isLocked(int winIndex, boolean forControl) {
        WindowInfo info = getWindowInfo(winIndex);
        DeviceEntity device = info == null || info.getDevice() == null ? null : info.getDevice().getCloudDevice();
        return device != null && ((device.getIsShared() == 1 && !device.isConfigPermission()) || device.getIsShared() == 2);
    }

    public void stop(int winIndex) {
        if (playManager == null) {
            return;
        }
        if (winIndex == PlayConstants.DEFAULT_INDEX || winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = getSelectedIndex();
        }
        stopRecordWindow(winIndex);
        playManager.stopSingle(winIndex);
        onWindowStopped(winIndex);
    }

    /** Stops the window's stream (and its recording); its channel stays. */
    public void stopWindowPlayback(int winIndex, boolean keepState) {
        stopRecordWindow(winIndex);
        if (playManager != null) {
            playManager.stopSingle(winIndex);
        }
    }

    public void stopRecordWindow(int winIndex) {
        if (playManager != null && playManager.isRecording(winIndex)) {
            playManager.stopRecord(winIndex);
        }
    }

    public void resetWindowView(int winIndex) {
        if (playManager != null) {
            playManager.resumeWindow(winIndex);
        }
        setWindowMode(PlayHelper.WindowMode.common);
    }

    public void onResumeRefresh() {
    }

    public void setChannelName(String channelId) {
    }

    /** The cameras of a window were closed; the subclasses clear their window state. */
    public void onWindowClosed(int winIndex) {
        if (audioWindowIndex == winIndex) {
            audioWindowIndex = -1;
        }
    }

    protected void onWindowOpened(int winIndex) {
    }

    protected void onWindowStopped(int winIndex) {
    }

    protected void closeWindow2(int winIndex) {
    }

    protected void onWindowReleased(int winIndex) {
    }

    /** A window's play status, as the play manager reports it, handed to the hooks it names. */
    protected void onPlayStatus(int winIndex, PlayStatusType status) {
        switch (status) {
            case eStreamPlayed:
                onStreamStarted(winIndex);
                onPlayStarted();
                break;
            case eStatusPauseReady:
                onStreamPaused(winIndex);
                break;
            case ePlayOver:
            case ePlayEnd:
                onStreamStopped(winIndex);
                break;
            case ePlayFailed:
            case eStatusTimeOut:
            case eNetworkAbort:
            case ePlayOffline:
                onPlayFailed(winIndex);
                break;
            default:
                break;
        }
    }

    protected void onPlayStarted() {
    }

    protected void onPlayFailed(int winIndex) {
    }

    protected void onStreamStarted(int winIndex) {
    }

    protected void onStreamPaused(int winIndex) {
    }

    protected void onStreamStopped(int winIndex) {
    }

    // Hooks of the subclasses' own that no play event of this base reaches.

    public void onDeviceSelected(int index) {
    }

    public void onTalkStateChanged(int state) {
    }

    public void onPreviewStatusChanged(int status) {
    }

    public void onLockStateChanged(int state) {
    }

    public void onViewAttached(int channel) {
    }

    public void onWindowSelectedChanged() {
    }

    public void winSelectedAction(int winIndex) {
    }

    public void onPlayWindowModeChange(PlayWindowMode mode) {
    }

    /** Queries the page's current group and plays it (DoorPreviewPresenter); the base has no group to query. */
    public void queryAndPlay(boolean flag, boolean immediately) {
    }

    public void onStreamStateChanged(int channel) {
    }

    public void onFullscreenChanged(int channel) {
    }

    public void onChannelStatusChanged(int channel) {
    }

    protected void onPlayErrorCode(int errorCode) {
    }

    protected void onPlayEventA(int event) {
    }

    protected void onPlayStateChanged(int state) {
    }

    protected void onPlayerReset() {
    }

    protected void onRecordEnd() {
    }

    protected void onStopTalkRequired() {
    }

    protected void onWindowChanged(int winIndex) {
    }

    protected void onWindowClearEvent(int winIndex) {
    }

    protected void onWindowCleared(int winIndex) {
    }

    protected void onWindowClosing(int winIndex) {
    }

    protected void onWindowDetached(int winIndex) {
    }

    protected void onWindowIndexChanged(int winIndex) {
    }

    protected void onWindowPreparing(int winIndex) {
    }

    protected void onWindowRefresh(int winIndex) {
    }

    protected void onWindowSwitch(int winIndex) {
    }

    protected void onWindowSwitched(int winIndex) {
    }

    protected void onWindowStateChanged(int winIndex, PlayerWindowInfo windowInfo, boolean isOpened, boolean isVisible, int winState) {
    }

    protected void onWindowStateUpdated(int winIndex, PlayerWindowInfo windowInfo, boolean isAdjustHelper, boolean isReset, int playState) {
    }

    protected void requestRecordForCell(int winIndex) {
    }

    protected void initWindowInfo() {
    }

    protected void initPlayChildData() {
    }

    protected void onDataCleared() {
    }

    protected void onDetectTypeChanged(int type) {
    }

    protected void onRegionCleared() {
    }

    protected void onRegionCountChanged(int count) {
    }

    protected void onRegionIndexChanged(int index) {
    }

    protected void onRegionPointChanged(int index) {
    }

    protected void onRegionStateChanged(int index) {
    }

    // The window members of play.ui.PlayPresenter, which the screens call on any play presenter.

    /** The windows of the current page, by their position on it. */
    protected List<Integer> currentPageWindows() {
        List<Integer> windows = new ArrayList<>();
        if (playManager == null) {
            return windows;
        }
        int page = playManager.getCurrentPage();
        int cells = playManager.getPageCellNumber();
        for (int position = page * cells; position < (page + 1) * cells; position++) {
            windows.add(playManager.getWindowIndexByPosition(position));
        }
        return windows;
    }

    public boolean isInCurrentPage(int winIndex) {
        return currentPageWindows().contains(winIndex);
    }

    /** The devices reconnected: the windows of the current page that hold a channel play again. */
    @Override
    public void reloadWindows() {
        for (int winIndex : currentPageWindows()) {
            if (getWindowInfo(winIndex) != null) {
                playManager.playWithDeviceInfo(winIndex);
            }
        }
    }

    /** Hands each window of the device (deviceId is its id) its camera again, played again on the current page when play is set. */
    private void updateDeviceWindows(int deviceId, boolean play, CameraUpdate update) {
        if (playManager == null) {
            return;
        }
        String id = String.valueOf(deviceId);
        for (int winIndex = 0; winIndex < playManager.getWindowCount(); winIndex++) {
            WindowInfo info = getWindowInfo(winIndex);
            Camera camera = info == null || info.getPlayerWindowInfo() == null ? null : info.getPlayerWindowInfo().getCamera();
            if (camera == null || !id.equalsIgnoreCase(info.getDeviceId())) {
                continue;
            }
            update.apply(camera);
            if (camera.getChildCamera() != null) {
                update.apply(camera.getChildCamera());
            }
            playManager.setCamera(winIndex, camera);
            if (play && isInCurrentPage(winIndex)) {
                playManager.playWithDeviceInfo(winIndex);
            }
        }
    }

    private interface CameraUpdate {
        void apply(Camera camera);
    }

    /** The device's password was entered or changed: its windows' direct cameras log in with it. */
    @Override
    public void openStream(int deviceId, final String pwd, boolean play) {
        updateDeviceWindows(deviceId, play, camera -> {
            if (camera instanceof DirectRTCamera) {
                ((DirectRTCamera) camera).getCameraParam().setPwd(pwd);
            } else if (camera instanceof DirectPBCamera) {
                ((DirectPBCamera) camera).getCameraParam().setPwd(pwd);
            } else if (camera instanceof HttpPBCamera) {
                ((HttpPBCamera) camera).getCameraParam().setPwd(pwd);
            }
        });
    }

    /** The device's stream key was entered: its windows' cameras decrypt with it (none when empty). */
    @Override
    public void openRecord(int deviceId, final String psk, boolean play) {
        updateDeviceWindows(deviceId, play, camera -> setCameraPsk(camera, psk));
    }

    /** Direct cameras decrypt only with a key; the others always decrypt, with the key given. */
    protected static void setCameraPsk(Camera camera, String psk) {
        boolean direct = camera instanceof DirectRTCamera || camera instanceof DirectPBCamera;
        if (direct) {
            com.android.dhsdk.play.camera.inner.DirectBaseCameraParam param = camera instanceof DirectRTCamera
                    ? ((DirectRTCamera) camera).getCameraParam() : ((DirectPBCamera) camera).getCameraParam();
            param.setEncrypt(!TextUtils.isEmpty(psk));
            param.setPsk(TextUtils.isEmpty(psk) ? "" : psk);
        } else if (camera instanceof HttpPBCamera) {
            ((HttpPBCamera) camera).getCameraParam().setEncrypt(true);
            ((HttpPBCamera) camera).getCameraParam().setPsk(psk);
        }
    }

    /** The device's login mode changed (deviceId, loginMode): the model keeps it and its direct cameras log in the common way again. */
    @Override
    public void setWindowPosition(int deviceId, int loginMode, boolean play) {
        if (model != null) {
            model.updateLoginMode(deviceId, loginMode);
        }
        updateDeviceWindows(deviceId, play, camera -> {
            if (camera instanceof DirectRTCamera || camera instanceof DirectPBCamera) {
                com.android.dhsdk.play.camera.inner.DirectBaseCameraParam param = camera instanceof DirectRTCamera
                        ? ((DirectRTCamera) camera).getCameraParam() : ((DirectPBCamera) camera).getCameraParam();
                if (param.getLoginExtInfo() != null) {
                    param.getLoginExtInfo().setLoginType(LoginModule.LOGIN_COMMON_TYPE);
                }
            }
        });
    }

    /** A cloud window's key was entered: its camera decrypts with it, and plays again when isPlay is set. */
    @Override
    public void applyWindowInfo(WindowInfo windowInfo, String psk, boolean isPlay) {
        Camera camera = windowInfo == null || windowInfo.getPlayerWindowInfo() == null ? null : windowInfo.getPlayerWindowInfo().getCamera();
        if (camera == null || playManager == null) {
            return;
        }
        int winIndex = windowInfo.getPlayerWindowInfo().getWinIndex();
        setCameraPsk(camera, psk);
        playManager.setCamera(winIndex, camera);
        if (isPlay) {
            playManager.playWithDeviceInfo(winIndex);
        }
    }

    /** A window's device password, kept on the window's device for its next login. */
    @Override
    public void setWindowTitle(WindowInfo windowInfo, String pwd) {
        if (windowInfo != null && windowInfo.getDevice() != null) {
            windowInfo.getDevice().setPassWord(pwd);
        }
    }

    /** Record files found for a playing window are handed to its stream (json: the files), on its main lens. */
    @Override
    public int countRecords(int winIndex, String json, List<RecordFileInfo> recordFiles) {
        return queryRecordCount(winIndex, 0, json, recordFiles);
    }

    /** The same for one of the window's lenses (subIndex). */
    @Override
    public int queryRecordCount(int winIndex, int subIndex, String json, List<RecordFileInfo> recordFiles) {
        if (playManager == null) {
            return -1;
        }
        return playManager.appendRecFile(winIndex == PlayConstants.DEFAULT_INDEX ? getSelectedIndex() : winIndex, subIndex, json);
    }

    /** A window came to the fore (the page returned to it); the subclasses dispatch its state. */
    @Override
    public void focusWindow(int winIndex) {
    }

    /**
     * Another window was selected: the open audio follows it when it plays, and is closed
     * otherwise.
     */
    @Override
    public void closeWindow(int winIndex) {
        if (playManager == null) {
            return;
        }
        if (winIndex == PlayConstants.DEFAULT_INDEX || winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = getSelectedIndex();
        }
        if (audioWindowIndex < 0 || audioWindowIndex == winIndex) {
            return;
        }
        playManager.closeAudio(audioWindowIndex);
        audioWindowIndex = -1;
        if (isStreamPlayed(winIndex)) {
            playManager.openAudioWithDenoise(winIndex);
            audioWindowIndex = winIndex;
        }
    }

    /** The windows of the page are refreshed: each that holds a channel plays again. */
    @Override
    public void refreshWindows() {
        refreshWindows(false);
    }

    public void refreshWindows(boolean reset) {
        reloadWindows();
    }

    /** The window is put to sleep (its stream stops, its channel stays). */
    @Override
    public void switchSplit(int winIndex) {
        if (playManager != null) {
            playManager.onWinStateChanged(PlayHelper.WinState.SLEEP, winIndex);
        }
    }

    @Override
    public void stopAllWindows() {
        if (playManager == null) {
            return;
        }
        for (int winIndex : currentPageWindows()) {
            stopRecordWindow(winIndex);
        }
        playManager.stopAll();
    }

    /** The page maximized a window: the other windows of the page stop. */
    @Override
    public void swapWindows(int winIndex, int selectedIndex) {
        for (int other : currentPageWindows()) {
            if (other != winIndex && playManager.isStreamPlayed(other)) {
                stopRecordWindow(other);
                playManager.stopSingle(other);
            }
        }
    }

    /** The channels chosen in the channel list; the preview and playback presenters open them. */
    @Override
    public void setChannelList(List<ChannelSelectItem> channelItems) {
    }

    /** One window's channel chosen in the channel list; the subclasses open it. */
    @Override
    public void setChannelItem(int winIndex, ChannelSelectItem item) {
    }

    /**
     * Opens the given cameras in a window, stopping what it plays first when force is set: a
     * stream asked for and not yet begun too (stopSingle leaves a window that plays nothing).
     */
    @Override
    public void openWithPolicy(int winIndex, PlaySnapshot snapshot, boolean force) {
        if (playManager == null || snapshot == null || snapshot.getCameras() == null || snapshot.getCameras().isEmpty()) {
            return;
        }
        if (force) {
            playManager.stopSingle(winIndex);
        }
        playManager.setCamera(winIndex, snapshot.getCameras().get(0));
        playManager.playWithDeviceInfo(winIndex);
    }

    @Override
    public void selectWindow(int winIndex) {
        if (playManager != null && winIndex >= 0) {
            playManager.setSelectWindow(winIndex);
        }
    }

    @Override
    public void toggleMaximize(int winIndex) {
        if (playManager == null) {
            return;
        }
        if (playManager.isWindowMax(winIndex)) {
            playManager.resumeWindow(winIndex);
        } else {
            playManager.maximizeWindow(winIndex);
        }
    }

    @Override
    public int getWindowCount() {
        return playManager == null ? 0 : playManager.getSplitCount();
    }

    @Override
    public void startPlay() {
        for (int winIndex : currentPageWindows()) {
            if (getWindowInfo(winIndex) != null && !playManager.isStreamPlayed(winIndex)) {
                playManager.playWithDeviceInfo(winIndex);
            }
        }
    }

    @Override
    public void stopPlay() {
        stopAllWindows();
    }

    @Override
    public BaseCustomView getCustomView2(int winIndex) {
        return getWindowView(winIndex);
    }

    /** The network came back in live view: the page's windows play again from the start. */
    @Override
    public void resetLayout() {
        stopAllWindows();
        reloadWindows();
    }

    @Override
    public PlayerWindowInfo getPlayerWindowInfo(int winIndex) {
        return playManager == null ? null : playManager.getPlayerWindowInfo(winIndex);
    }

    @Override
    public float getScale(int winIndex) {
        return playManager == null ? 1 : playManager.getScale(winIndex);
    }

    @Override
    public void updateWindow(int winIndex) {
        if (playManager != null) {
            playManager.notifyPlayInfoBeanChange(winIndex);
        }
    }

    @Override
    public void switchPlayType(int winIndex, int playType) {
        if (playManager != null) {
            playManager.putWindowParam(winIndex, "playType", playType);
        }
    }

    @Override
    public int getSplitNumber() {
        return getWindowCount();
    }

    @Override
    public void resumeAll() {
        for (int winIndex : currentPageWindows()) {
            if (playManager.getPlayerStatus(winIndex) == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                playManager.resumePlay(winIndex);
            }
        }
    }

    @Override
    public void pauseAll() {
        for (int winIndex : currentPageWindows()) {
            if (playManager.isStreamPlayed(winIndex)) {
                playManager.pause(winIndex);
            }
        }
    }

    /** Plays the window (the selected one for DEFAULT_INDEX) one frame on. */
    @Override
    public void playFrame(int winIndex) {
        if (playManager == null) {
            return;
        }
        winIndex = winIndex == PlayConstants.DEFAULT_INDEX ? getSelectedIndex() : winIndex;
        playManager.putWindowParam(winIndex, "framePlay", Boolean.TRUE);
        playManager.playNextFrame(winIndex);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        for (int winIndex : currentPageWindows()) {
            PlayerWindowInfo info = playManager.getPlayerWindowInfo(winIndex);
            if (info != null && info.getCamera() != null) {
                info.getCamera().setAutoPlay(autoPlay);
            }
        }
    }

    @Override
    public void releaseWindow(int winIndex) {
        if (playManager != null) {
            playManager.rewakeWindow(winIndex);
        }
    }

    @Override
    public void enableWindow(int winIndex) {
        if (playManager != null) {
            playManager.rewakeWindow(winIndex);
        }
    }

    @Override
    public int getPlayingCount() {
        int count = 0;
        for (int winIndex : currentPageWindows()) {
            if (playManager.isStreamPlayed(winIndex)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void setFreezeMode(boolean freeze) {
        if (playManager != null) {
            playManager.setFreezeMode(freeze);
        }
    }

    @Override
    public void clearWindows() {
        if (playManager != null) {
            playManager.removeAllCameras();
        }
    }

    @Override
    public CustomBaseView createCustomView(int winIndex, CustomViewType type, String tag) {
        return playManager == null ? null : playManager.getCustomView(winIndex, type, tag);
    }

    @Override
    public void setActiveWindow(int winIndex) {
        selectWindow(winIndex);
    }

    /** How a dual-lens window plays its two lenses; SYNC_PLAY unless the user chose another. */
    public SyncPlayMode getSyncPlayMode(int winIndex) {
        SyncPlayMode mode = syncModes.get(winIndex);
        return mode == null ? SyncPlayMode.SYNC_PLAY : mode;
    }

    /** A window of this presenter's play manager. */
    public boolean containsWindow(int winIndex) {
        return playManager != null && winIndex >= 0 && winIndex < playManager.getWindowCount();
    }

    /** PTZ commands may go to the window: it holds a camera of a known channel the account may control. */
    public boolean isPtzAvailable(int winIndex) {
        return isValidWindow(winIndex) && !isLocked(winIndex, true);
    }

    public void setSingleWindowPtz(boolean singleWindowPtz) {
        this.singleWindowPtz = singleWindowPtz;
    }

    public void setPtzWindowIndex(int winIndex) {
        this.ptzWindowIndex = winIndex;
    }

    /** The bars show the window's (the selected one for DEFAULT_INDEX) sound state again. */
    public void updatePlayState(int winIndex) {
        if (winIndex == PlayConstants.DEFAULT_INDEX) {
            winIndex = getSelectedIndex();
        }
        if (isViewAvailable() && playManager != null && winIndex >= 0) {
            mView.get().onSoundChanged(playManager.isOpenAudio(winIndex));
        }
    }

    /** Opens the window's audio; the window whose audio was open closes it. */
    public void startAudio(int winIndex) {
        if (playManager == null || winIndex < 0) {
            return;
        }
        if (audioWindowIndex >= 0 && audioWindowIndex != winIndex) {
            playManager.closeAudio(audioWindowIndex);
        }
        playManager.openAudioWithDenoise(winIndex);
        audioWindowIndex = winIndex;
    }

    /**
     * Switches the window's sound (the selected window for DEFAULT_INDEX): an open window closes
     * it, any other opens it (and the window whose sound was open closes). The bars read the new
     * state through onSoundChanged.
     */
    public void toggleAudio(int winIndex) {
        int w = winIndex == PlayConstants.DEFAULT_INDEX ? getSelectedIndex() : winIndex;
        if (playManager == null || w < 0 || !isStreamPlayed(w)) {
            return;
        }
        if (playManager.isOpenAudio(w)) {
            playManager.closeAudio(w);
            if (audioWindowIndex == w) {
                audioWindowIndex = -1;
            }
        } else {
            startAudio(w);
        }
        updatePlayState(w);
    }

    /**
     * Starts or stops the local recording of the window (the selected window for DEFAULT_INDEX).
     * Starting goes through the window controller (key frame, SD card and space check, then the
     * recording into the app's record paths); 2002 means no SD card, 2003 no space or no path.
     */
    public void toggleRecord(int winIndex) {
        int w = winIndex == PlayConstants.DEFAULT_INDEX ? getSelectedIndex() : winIndex;
        if (playManager == null || !isValidWindow(w) || !isStreamPlayed(w)) {
            return;
        }
        if (playManager.isRecording(w)) {
            stopRecording(w);
            if (isViewAvailable()) {
                mView.get().onRecordStopped();
            }
            return;
        }
        WindowInfo windowInfo = getWindowInfo(w);
        if (windowInfo == null || manager == null) {
            return;
        }
        int code = manager.prepareRecord(w, windowInfo, "common", false);
        if (code == 2000) {
            PlayHelper.postEvent(app.event3.ActionEvent.RECORD_START_ACTION);
        } else if (isViewAvailable()) {
            mView.get().showToastInfo(code == 2002 ? StringRes2.sdcard_not_exist : StringRes2.record_failed);
        }
    }

    /** Lays the page out in that many windows (the play manager's split: 1, 4, 9 or 16). */
    public void setSplitCount(int count) {
        if (playManager != null) {
            playManager.setSplitCount(count);
        }
    }

    /** The screen goes full screen (exitFullScreen's pair; the fish-eye mode goes there the same way). */
    public void enterFullScreen() {
        if (isViewAvailable()) {
            mView.get().onFullScreenChanged(true);
        }
    }

    /** The screen leaves full screen (landscape back to portrait, or a landscape-only page closes). */
    public void exitFullScreen() {
        if (isViewAvailable()) {
            mView.get().exitFullScreen();
        }
    }

    /**
     * Applies a fisheye mounting and correction mode to the window: fisheye on (or the electronic
     * zoom where the stream has no fisheye), the player's option set, and the touch helper told
     * the new mode (even when the player refused the option).
     */
    public void applyCorrectMode(int winIndex, int installType, int correctMode) {
        if (playManager == null || winIndex < 0) {
            return;
        }
        playManager.enableFishEye(winIndex);
        playManager.fishEyeSetOptInfo(winIndex, installType, correctMode);
        fishEyeHelper.setFishEyeType(installType, correctMode);
        fishEyeHelper.setFishEyeModeChange();
    }

    /**
     * Leaves fisheye mode when the window is in it (family A's exitFishEyeMode; no toast): correction
     * off, the window back to its size when fisheye maximized it, window mode common, freeze off,
     * the touch helper's mode change cleared.
     */
    public void exitFishEyeMode(int winIndex) {
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = getSelectedIndex();
        }
        if (windowMode != PlayHelper.WindowMode.fisheye) {
            return;
        }
        applyCorrectMode(winIndex, InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL), CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_OFF));
        if (!windowRestored && playManager != null) {
            playManager.resumeWindow(winIndex);
        }
        setWindowMode(PlayHelper.WindowMode.common);
        setFreezeMode(false);
        fishEyeHelper.clearFishEyeModeChange();
    }

    /**
     * The fish-eye button (DEFAULT_INDEX: the selected window), as the file screen's twin does it:
     * a window in fish-eye, or a call with on false, leaves it (exitFishEyeMode); otherwise the
     * player's fish-eye is turned on and the window maximized unless display mode is already 1.
     */
    public void switchFisheyeMode(int winIndex, boolean on) {
        if (winIndex == PlayConstants.DEFAULT_INDEX) {
            winIndex = getSelectedIndex();
        }
        if (!isWindowOpened(winIndex) || PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(winIndex)) || !playManager.isStreamPlayed(winIndex)) {
            return;
        }
        if (windowMode == PlayHelper.WindowMode.fisheye || !on) {
            exitFishEyeMode(winIndex);
            return;
        }
        if (!playManager.enableFishEye(winIndex)) {
            mView.get().showToastInfo(app.ids.StringRes2.fisheye_not_supported, 0);
            return;
        }
        windowRestored = playManager.getDisplayMode() == 1;
        if (!windowRestored) {
            playManager.maximizeWindow(winIndex);
        }
        windowMode = PlayHelper.WindowMode.fisheye;
        mView.get().onFullScreenChanged(true);
    }

    /** Drops the window's own custom view (family A's removeCustomView). */
    public void removeCustomView(int winIndex) {
        if (playManager != null) {
            playManager.removeCommonCustomView(winIndex);
        }
    }

    /**
     * Takes a picture of the window (the selected window for DEFAULT_INDEX) into the app's
     * picture path and gives that path, or null when the window plays nothing or the player
     * wrote no picture (a new PTZ preset keeps it as its thumbnail).
     */
    public String getSnapPicPath(int winIndex) {
        int w = winIndex == PlayConstants.DEFAULT_INDEX ? getSelectedIndex() : winIndex;
        if (playManager == null || !isValidWindow(w) || !isStreamPlayed(w)) {
            return null;
        }
        String[] paths = ProviderManager.getDMSSMainProvider().getRecordPath("", true);
        if (paths == null || paths.length < 2 || TextUtils.isEmpty(paths[1])) {
            return null;
        }
        return playManager.snapShot(w, paths[1], false) == 0 ? paths[1] : null;
    }

    /** Takes a picture of the window (the selected one for DEFAULT_INDEX) and tells how it went. */
    public void snapshot(int winIndex) {
        int w = winIndex == PlayConstants.DEFAULT_INDEX ? getSelectedIndex() : winIndex;
        if (playManager == null || !isValidWindow(w) || !isStreamPlayed(w)) {
            return;
        }
        String path = getSnapPicPath(w);
        if (isViewAvailable()) {
            mView.get().showToastInfo(path != null ? StringRes2.snapshot_success : StringRes2.snapshot_failed);
        }
    }

    /** The window still holds a channel of this presenter's play manager (play events for it count). */
    public boolean isWindowActive(int winIndex) {
        return containsWindow(winIndex) && isWindowOpened(winIndex);
    }

    /** The stream service refused the window's stream (504036): the window stops. */
    public void handleStreamError(WindowInfo windowInfo) {
        if (windowInfo != null && windowInfo.getPlayerWindowInfo() != null) {
            stop(windowInfo.getPlayerWindowInfo().getWinIndex());
        }
    }

    /** A local file's stream plays in the window. */
    public void onFileStreamPlayed(int winIndex) {
    }

    /** A live stream plays in the window of the preview screen. */
    public void onPreviewStreamPlayed(int winIndex) {
    }

    /** The play time of a window's lens, as the player reports it. */
    public void updatePlayTime(int winIndex, int subIndex, long time) {
    }

    @Override
    public void setStreamMode(int winIndex) {
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(winIndex));
        if (windowInfo != null) {
            Device device = PlayHelper.getWindowDevice(windowInfo);
            if (device != null) {
                mView.get().showMessage(device.getDeviceName());
                return;
            }
        }
        mView.get().showMessage("");
    }

    /** A window's play error: its recording stops and the failure hook runs. */
    @Override
    public void handlePlayError(int winIndex, int errorCode) {
        stopRecordWindow(winIndex);
        setLoading(false);
        onPlayFailed(winIndex);
    }

    /** The window's cell lets its player go: its stream stops and its state clears. */
    public void releaseCell(int winIndex, int cellIndex) {
        if (playManager != null && playManager.getPlayerStatus(winIndex) != PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            stop(winIndex);
        }
        clearWindowState(winIndex);
    }

    /** A window's state is cleared: its recording stops, its audio closes, then the subclass's hook. */
    @Override
    public void clearWindowState(int winIndex) {
        stopRecordWindow(winIndex);
        if (playManager != null && audioWindowIndex == winIndex) {
            playManager.closeAudio(winIndex);
            audioWindowIndex = -1;
        }
        onWindowCleared(winIndex);
    }

    @Override
    public int getTotalWindowCount() {
        return playManager == null ? 0 : playManager.getWindowCount();
    }

    /** The screen's views stand: the subclasses load their windows' info and child data. */
    @Override
    public void initialize() {
        initWindowInfo();
        initPlayChildData();
    }

    /** The window's device (the given one, else the window's) is online. */
    @Override
    public boolean isDeviceOnline(int winIndex, Device device) {
        return device == null ? PlayHelper.isWindowDeviceOnline(getWindowInfo(winIndex), context)
                : PlayHelper.isDeviceOnline(device.getCloudDevice(), null);
    }

    @Override
    public void onCameraAdded(int win, Camera camera) {
        onWindowOpened(win);
    }

    @Override
    public void onCameraChanged(int win, Camera camera) {
        onWindowOpened(win);
    }
}
