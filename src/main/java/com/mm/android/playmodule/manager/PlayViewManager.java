/*
 * Wraps a player proxy and the on-screen play window so callers can drive multi-window video
 * playback through one object: adding cameras, play, pause, seek, recording, snapshots, audio,
 * fisheye and zoom, and per-window overlay views. Most calls are passed straight to the proxy,
 * while the window is used for its UI state, such as the progress, refresh, open and replay
 * widgets, toolbar images and flashes, and flags. The constructor builds the proxy, and init must
 * run before playback so the proxy is bound to the window and split layout. updateWindowState and
 * adjustIconSizes keep a window's widgets and icon sizes in step with its playback state. release
 * tears both objects down, and afterwards the manager cannot be reused.
 */
package com.mm.android.playmodule.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.IMediaPlayListener;
import com.android.dahua.dhplaycomponent.IOperationListener;
import com.android.dahua.dhplaycomponent.IPTZListener;
import com.android.dahua.dhplaycomponent.InnerCustomSupport;
import com.android.dahua.dhplaycomponent.PlayManagerProxy;
import com.android.dahua.dhplaycomponent.WindowAnimAttrs;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.StreamMode;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.CenterViewType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.mm.db.TcpRelayCache;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.helper.DualEyeUtilKt;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.open.common.log.Logger;
import com.open.common.play.PlayManager;
import com.ralrevel.common.SyncPlayMode;
import com.ralrevel.utils.IVSInfo;
import res.Drawables;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds the window UI and the player proxy side by side, and coordinates them per window index.
 * Many methods guard against a null window, but most proxy calls do not, so nothing that touches
 * the proxy may run after release.
 */
public class PlayViewManager {
    Context context;
    /**
     * The last speed passed to setPlaySpeed for any window. It starts at 1 and is not tracked per
     * window, unlike getPlaySpeed(winIndex), which asks the proxy.
     */
    private float speed = 1f;
    PlayManagerProxy playManagerProxy;
    PlayWindow playWindow;
    /**
     * Optional callback, told after replaceCamera has swapped a window's camera.
     */
    CameraReplaceListener cameraReplaceListener;

    public PlayViewManager(Context context, PlayWindow playWindow) {
        this.context = context;
        playManagerProxy = new PlayManagerProxy();
        this.playWindow = playWindow;
        // The SDK and logger levels are changed only when the main provider reports that it is not
        // in online mode.
        if (!ProviderManager.getDMSSMainProvider().isOnlineMode()) {
            this.playWindow.setPlaySDKLog(0, 6);
            Logger.setLogLevel(5, "");
        }

        // Customises the proxy so that double-clicking an empty window is allowed and a fixed top
        // and bottom margin of 10 is used.
        playManagerProxy.setCustomSupportProxy(new InnerCustomSupport() {
            @Override
            public boolean supportDBClickBlankWin() {
                return true;
            }

            /**
             * 上下的边距
             */
            @Override
            public int topBottomMargin() {
                return 10;
            }
        });
    }

    /**
     * A window counts as visible when its layout position falls inside the current page's slice.
     * For example, with 4 cells per page on page 1, positions 4 to 7 qualify. A position of -1 (no
     * window) never matches.
     */
    private boolean isOnCurrentPage(int winIndex) {
        int position = getWindowPosition(winIndex);
        int page = getCurrentPage();
        int cellNumCurPaga = getPageCellNumber();
        return position >= page * cellNumCurPaga && position < (page + 1) * cellNumCurPaga;
    }

    /**
     * Shortcut for the level-0 overlay view of a window.
     */
    public BaseCustomView getCustomView(int winIndex) {
        return getCustomViewOf(winIndex, 0);
    }

    /**
     * 增加 level 层级，空间层级，从 0 开始
     * 同一窗口下的层级不同应显示在不同的View层上
     * 故在返回时需要再设置窗口index及playmanager
     */
    public BaseCustomView getCustomViewOf(int winIndex, int level) {
        // The window index and this manager are written onto the view on every lookup, so the
        // view's own calls reach the window it is currently attached to. A null result is returned
        // unchanged.
        BaseCustomView baseCustomView = (BaseCustomView) playManagerProxy.getCustomView(winIndex, level);
        if (baseCustomView != null) {
            baseCustomView.setWinIndex(winIndex);
            baseCustomView.setPlayManager(this);
        }
        return baseCustomView;
    }

    public void setPlayFormat(int winIndex, int formatType) {
        playManagerProxy.setFormat(winIndex, formatType);
    }

    public Object getWindowFlag(int winIndex, Object key) {
        if (playWindow == null) return null;
        return playWindow.getFlag(winIndex, key);
    }

    public void setFreezeMode(boolean freeze) {
        playManagerProxy.setFreezeMode(freeze);
    }

    public PlayManagerProxy getPlayManagerProxy() {
        return playManagerProxy;
    }

    public void setGlobalKeepFrame(boolean keep) {
        playManagerProxy.setGlobalKeepFrame(keep);
    }

    public int getPageCellNumber() {
        return playManagerProxy.getPageCellNumber();
    }

    /**
     * Passing PlayConstants.invalidValue targets the selected window. The call does nothing when
     * there is no play window or no cell at that index.
     */
    public void updateWindowState(PlayHelper.WinState state, int winIndex) {
        if (winIndex == PlayConstants.invalidValue) {
            winIndex = getSelectedWindowIndex();
        }
        if (playWindow == null) {
            return;
        }
        PlayWindow playWindow = this.playWindow;
        if (playWindow.getWindow(winIndex) == null) return;
        // Each state hides the widgets that don't belong to it and shows at most one. Only NORMAL,
        // REFRESH, SLEEP and REPLAY break out to adjustIconSizes; PROGRESS, PLAYING, NONE and the
        // default case return without resizing icons.
        switch (state) {
            case NORMAL:
                playWindow.getWindow(winIndex).hideWaitProgress(true);
                playWindow.getWindow(winIndex).hideRefreshBtn();
                playWindow.getWindow(winIndex).hideReplayBtn();
                playWindow.getWindow(winIndex).showOpenBtn(false);
                this.playWindow.hidePlayRander(winIndex);
                break;
            case REFRESH:
                playWindow.getWindow(winIndex).hideWaitProgress(true);
                playWindow.getWindow(winIndex).hideOpenBtn();
                playWindow.getWindow(winIndex).hideReplayBtn();
                // The refresh button is shown only when the window's channel converts to a
                // WindowInfo that is not an offline device. A null WindowInfo also leaves it
                // hidden.
                WindowInfo windowInfo = PlayHelper.toWindowInfo(getWindowChannelInfo(winIndex));
                if (!(windowInfo == null || windowInfo.isOfflineDevice())) {//设备在线的时候，才显示刷新按钮
                    playWindow.getWindow(winIndex).showRefreshBtn(false);
                }
                this.playWindow.showPlayRander(winIndex);
                break;
            case SLEEP:
                playWindow.getWindow(winIndex).hideWaitProgress(true);
                playWindow.getWindow(winIndex).hideOpenBtn();
                playWindow.getWindow(winIndex).hideReplayBtn();
                playWindow.getWindow(winIndex).hideRefreshBtn();
                this.playWindow.hidePlayRander(winIndex);
                break;
            case PROGRESS:
                playWindow.getWindow(winIndex).hideRefreshBtn();
                playWindow.getWindow(winIndex).hideOpenBtn();
                playWindow.getWindow(winIndex).hideReplayBtn();
                playWindow.getWindow(winIndex).showWaitProgress(true);
                this.playWindow.showPlayRander(winIndex);
                return;
            case REPLAY:
                playWindow.getWindow(winIndex).hideWaitProgress(true);
                playWindow.getWindow(winIndex).hideRefreshBtn();
                playWindow.getWindow(winIndex).hideOpenBtn();
                playWindow.getWindow(winIndex).showReplayBtn();
                this.playWindow.showPlayRander(winIndex);
                break;
            case PLAYING:
                playWindow.getWindow(winIndex).hideWaitProgress(true);
                playWindow.getWindow(winIndex).hideRefreshBtn();
                playWindow.getWindow(winIndex).hideOpenBtn();
                playWindow.getWindow(winIndex).hideReplayBtn();
                this.playWindow.showPlayRander(winIndex);
                return;
            case NONE:
                playWindow.getWindow(winIndex).hideWaitProgress(true);
                playWindow.getWindow(winIndex).hideRefreshBtn();
                playWindow.getWindow(winIndex).hideReplayBtn();
                playWindow.getWindow(winIndex).hideOpenBtn();
                this.playWindow.hidePlayRander(winIndex);
                return;
            default:
                playWindow.getWindow(winIndex).hideWaitProgress(true);
                playWindow.getWindow(winIndex).hideRefreshBtn();
                playWindow.getWindow(winIndex).hideReplayBtn();
                playWindow.getWindow(winIndex).showOpenBtn(false);
                this.playWindow.hidePlayRander(winIndex);
                return;
        }

        adjustIconSizes(winIndex);
    }

    public int getPageCount() {
        return playManagerProxy.getPageCount();
    }

    public void setWindowIdentity(int identity) {
        if (playWindow != null) {
            playWindow.setIdentity(identity);
        }
    }

    public float getPlaySpeed(int winIndex) {
        return playManagerProxy.getPlaySpeed(winIndex);
    }

    public void setMediaPlayListener(IMediaPlayListener listener) {
        playManagerProxy.setOnMediaPlayListener(listener);
    }

    public int getWindowHeight() {
        if (playWindow == null) {
            return 0;
        }
        return playWindow.getMeasuredHeight();
    }

    public void setOperationListener(IOperationListener listener) {
        playManagerProxy.setOnOperationListener(listener);
    }

    public int getPlayerStatus(int winIndex) {
        return playWindow == null ? -1 : playWindow.getPlayerStatus(winIndex);
    }

    public void setPTZListener(IPTZListener listener) {
        playManagerProxy.setOnPTZListener(listener);
    }

    public float getWindowScale(int winIndex) {
        return playWindow == null ? 1.0f : playWindow.getScale(winIndex);
    }

    public boolean setPlayCacheMode(int winIndex, int mode) {
        return playManagerProxy.setPlayCacheMode(winIndex, mode);
    }

    public int getSelectedWindowIndex() {
        return playManagerProxy.getSelectedWindowIndex();
    }

    /**
     * 设置回放倍速
     */
    public void setPlaySpeed(int winIndex, float speed) {
        this.speed = speed;
        playManagerProxy.setPlaySpeed(winIndex, speed);
    }

    public int getSplitMode() {
        return playManagerProxy.getSpliteMode();
    }

    /**
     * 设置设备的云台控制权
     */
    public void setPTZEnable(int winIndex, boolean enable) {
        playManagerProxy.setPTZEnable(winIndex, enable);
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Returns -1 without a play window; otherwise returns whatever the window's setRealPlayPolicy
     * returns.
     */
    public long applyRealPlayPolicy(int mode, int policy) {
        if (playWindow == null) {
            return -1;
        }
        long l = playWindow.setRealPlayPolicy(mode, 255, policy, 3 * 1000);
        return l;
    }

    /**
     * Only windows on the current page are checked. Each one's play and login handles are read
     * into one-element arrays, and the first handle is compared with playHandle. The result is the
     * first matching window index, or -1.
     */
    public int findWindowByHandle(long playHandle) {
        List<WindowChannelInfo> windowChannelInfos = getAllWindowChannels();
        for (WindowChannelInfo info : windowChannelInfos) {
            int winIndex = info.winIndex;
            if (!isOnCurrentPage(winIndex)) {
                continue;
            }
            // One-element arrays act as out-parameters for getPlayAndLoginHandle. They start at 0,
            // so if a window's handle is never filled in, it can only match a playHandle of 0.
            long[] pointerOne = {0};
            long[] pointerTwo = {0};
            playManagerProxy.getPlayAndLoginHandle(winIndex, pointerOne, pointerTwo);
            if (pointerOne[0] == playHandle) {
                return winIndex;
            }
        }
        return -1;
    }

    /**
     * Only the REFRESH centre view is affected.
     */
    public void setCenterViewDisable(int index, boolean disable) {
        playManagerProxy.setCenterViewDisable(index, CenterViewType.REFRESH, disable);
    }

    public int getWindowIndexByPosition(int position) {
        return playManagerProxy.getWindowIndexByPosition(position);
    }

    public void setResumeFlag(int winIndex, boolean resume) {
        if (playManagerProxy != null) {
            playManagerProxy.setResumeFlag(winIndex, resume);
        }
    }

    public int getWindowPosition(int winIndex) {
        return playWindow == null ? -1 : playWindow.getWinPosition(winIndex);
    }

    public void setEnhanceMode(int winIndex, int level) {
        if (playWindow == null) return;
        playWindow.setSEnhanceMode(winIndex, level);
    }

    public WindowChannelInfo getWindowChannelInfo(int winIndex) {
        return playManagerProxy.getWindowChannelInfo(winIndex);
    }

    public void setSplitMode(int mode) {
        playManagerProxy.setSplitMode(0, mode);
    }

    public boolean hasChildWindow(int position) {
        return playWindow != null && playWindow.hasChildWindow(position);
    }

    public void setStreamPlayed(int winIndex, boolean played) {
        playManagerProxy.setStreamPlayed(winIndex, played);
    }

    /**
     * Binds the proxy to the context, the split mode, the window count and the play window. After
     * that it sets a request timeout of 40 and turns off the proxy's progress display for every
     * window.
     */
    public void init(int splitmode, int count) {
        //全局设置
        playManagerProxy.init(context, splitmode, count, playWindow);
        playManagerProxy.setRequestTimeOut(40);
        playManagerProxy.setShowProgress(false);
    }

    public void setToolbarImage(String icon, int id) {
        if (playWindow == null) return;
        playWindow.setToolbarImage(icon, id);
    }

    public boolean isOpenAudio(int winIndex) {
        return playManagerProxy.isOpenAudio(winIndex);
    }

    public void setToolbarImageVisible(int winIndex, int btnIndex, int visibility) {
        if (playWindow == null) return;
        playWindow.setToolbarImageVisible(winIndex, btnIndex, visibility);
    }

    public boolean isDeviceSleep(int winIndex) {
        return playWindow != null && playWindow.isDeviceSleep(winIndex);
    }

    public void setEncryptKey(int winIndex, String key) {
        playManagerProxy.setEncryptKey(winIndex, key);
    }

    public boolean isFishEyeStream(int winIndex) {
        return playManagerProxy.isFishEyeStream(winIndex);
    }

    public void setViewProportion(int winIndex, int width, int height) {
        playManagerProxy.setViewProportion(winIndex, width, height);
    }

    /**
     * phoneVid	int		-1表示控制整个通道, 大于等于0表示控制指定视频通道，主要用于多通道设备
     *
     * @param channel  对应 phonevid
     */
    public void applyIvsRules(int winIndex, int channel, List<IVSInfo> rules) {
        if (channel == -1) {
            for (IVSInfo item : rules) {
                boolean enable = item.getEnable();
                playManagerProxy.setIvsEnable(winIndex, item.getType(), enable ? 1 : 0);
            }
        } else {
            for (IVSInfo item : rules) {
                boolean enable = item.getEnable();
                playManagerProxy.setIvsEnable(winIndex, channel, item.getType(), enable ? 1 : 0);
            }
        }
    }

    public boolean isNeedOpenAudio(int winIndex) {
        return playManagerProxy.isNeedOpenAudio(winIndex);
    }

    public void showToolbarImage(int winIndex, int btnIndex, String icon) {
        if (playWindow == null) return;
        playWindow.showToolbarImage(winIndex, btnIndex, icon);
    }

    public boolean isOptHandleOK(int winIndex, String createOption) {
        return playWindow != null && playWindow.isOptHandleOK(winIndex, createOption);
    }

    public String[] takeSnapshot(int winIndex, String fileName, boolean autoRemove) {
        return playManagerProxy.snapShotExt(winIndex, fileName, autoRemove);
    }

    public boolean isRecording(int winIndex) {
        return playManagerProxy.isRecording(winIndex);
    }


    public void startFishEye(int winIndex, float angle, float angleValue) {
        playManagerProxy.startFishEye(winIndex, angle, angleValue);
    }

    public boolean isStreamPlayed(int winIndex) {
        return playManagerProxy.isStreamPlayed(winIndex);
    }

    /**
     * The record button's flash starts before the proxy begins recording. When a play window
     * exists, recordPaths[1] is stored as the window flag "recordSnapshotPath", so the array then
     * needs at least two entries. The DAV or MP4 choice is passed as the ordinal of
     * PlayManager.RECORD_TYPE.
     */
    public String[] startRecord(int winIndex, String[] recordPaths, boolean dav) {
        // 处理UI信息
        startToolbarFlash(winIndex, PlayHelper.FlashBtn.record.ordinal(), FlashMode.Normal);
        if (playWindow != null) {
            playWindow.addFlag(winIndex, "recordSnapshotPath", recordPaths[1]);
        }
        // 设置录像参数
        int recordType = dav ? PlayManager.RECORD_TYPE.RECORDER_TYPE_DAV.ordinal()
                : PlayManager.RECORD_TYPE.RECORDER_TYPE_MP4.ordinal();
        return playManagerProxy.startRecordExt(winIndex, recordPaths, recordType);
    }

    /**
     * After the camera is attached, the window's decode engine is set from the local hard-decoding
     * setting: 1 when it is on, 0 when it is off.
     */
    public void addCameraToWindow(int winIndex, Camera camera) {
        playManagerProxy.addCamera(winIndex, camera);
        int hDecode = ProviderManager.getDMSSLocalDataProvider().getHarddecoding() ? 1 : 0;
        setDecodeEngine(winIndex, hDecode);
    }

    public boolean isStreamPlayedAt(int winIndex, int streamType) {
        return playManagerProxy.isStreamPlayed(winIndex, streamType);
    }

    /**
     * PlayConstants.invalidValue means the window's currently selected index. Nothing happens
     * without a play window.
     */
    public void startToolbarFlash(int windowIndex, int btnIndex, FlashMode flashMode) {
        if (playWindow == null) return;
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = playWindow.getSelectedWindowIndex();
        }
        playWindow.startToolbarBtnFlash(windowIndex, btnIndex, flashMode);
    }

    public void addCameras(List<Camera> cameras) {
        playManagerProxy.addCameras(cameras);
    }

    public boolean isWindowMaximized(int winIndex) {
        return playManagerProxy.isWindowMax(winIndex);
    }

    public void stopAll() {
        playManagerProxy.stopAll();
    }

    public void addCameras(List<Camera> cameras, List<Integer> indexes) {
        playManagerProxy.addCameras(cameras, indexes);
    }

    public void maximizeWindow(int winIndex) {
        playManagerProxy.maximizeWindow(winIndex);
    }

    /**
     * Icon sizes are recomputed after stopping, because the stopped window's widgets may change.
     */
    public void stopWindow(int winIndex) {
        playManagerProxy.stopSingle(winIndex);
        adjustIconSizes(winIndex);
    }

    /**
     * As in getCustomViewOf, the view is stamped with its window index and this manager so its
     * callbacks are routed back here.
     */
    public void addCustomView(int index, int level, BaseCustomView baseCustomView, int... customId) {
        playManagerProxy.addCustomView(index, level, baseCustomView);
        if (baseCustomView != null) {
            baseCustomView.setWinIndex(index);
            baseCustomView.setPlayManager(this);
        }
    }

    public void setNeedOpenAudio(int winIndex, boolean needOpenAudio) {
        playManagerProxy.setNeedOpenAudio(winIndex, needOpenAudio);
    }

    /**
     * Recording is stopped before the record button's flash is cleared with FlashMode.Shining.
     */
    public void stopRecordWithFlash(int winIndex) {
        // 业务处理
        playManagerProxy.stopRecord(winIndex);
        // UI操作
        stopToolbarFlash(winIndex, PlayHelper.FlashBtn.record.ordinal(), FlashMode.Shining);
    }

    public void setCustomView(int index, BaseCustomView baseCustomView, int... id) {
        playManagerProxy.setCustomView(index, baseCustomView);
    }

    public void updateCameraInfo(int winIndex, Camera camera) {
        playManagerProxy.onlyUpdateCameraInfo(winIndex, camera);
    }

    public void stopToolbarFlash(int windowIndex, int btnIndex, FlashMode flashMode) {
        if (playWindow == null) return;
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = playWindow.getSelectedWindowIndex();
        }
        playWindow.stopToolbarBtnFlash(windowIndex, btnIndex, flashMode);
    }

    public void addExtendAttributes(HashMap<Integer, Hashtable<String, Object>> hashMap) {
        this.playManagerProxy.addExtandAttributeInfo(hashMap);
    }

    /**
     * The stored denoise setting is offset by one before it is applied as the enhance level. For
     * example, a stored 1 becomes level 0 and a stored 3 becomes level 2.
     */
    public void openAudioWithDenoise(int winIndex) {
        playManagerProxy.openAudio(winIndex);
        int denoiseLevel = ProviderManager.getDMSSLocalDataProvider().getDenoise();
        setEnhanceMode(winIndex, denoiseLevel - 1);
    }

    /**
     * Uninitialises the proxy and the window and drops the context. The proxy field becomes null,
     * so any later call that uses it without a null check throws.
     */
    public void release() {
        playManagerProxy.unInitPlayManager();
        playManagerProxy = null;
        if (playWindow != null) {
            playWindow.uninit();
            playWindow = null;
        }
        context = null;
    }

    public void addWindowFlag(int winIndex, Object key, Object value) {
        if (playWindow != null)
            playWindow.addFlag(winIndex, key, value);
    }

    public void pauseAsync(int winIndex) {
        playManagerProxy.pauseAsync(winIndex);
    }

    /**
     * The speed slot is first made visible, then hidden again for normal speed 1.0, or given the
     * image for the matching speed. The compared values (0.5, 0.25, 0.125, 2, 4 and 8) are exact
     * in binary floating point, so the == checks match those speeds when they are passed as
     * literals. Any other speed leaves the slot visible with no new image set.
     */
    public void setSpeedIndicator(int winIndex, int windowIndex, float playSpeed) {
        setToolbarImageVisible(winIndex, windowIndex, View.VISIBLE);
        if (playSpeed == 1.0f) {
            setToolbarImageVisible(winIndex, windowIndex, View.GONE);
        } else if (playSpeed == .5f) {
            setToolbarImage("R.drawable.playback_1_2x_h", Drawables.playback_1_2x_h);
            showToolbarImage(winIndex, windowIndex, "R.drawable.playback_1_2x_h");
        } else if (playSpeed == .25f) {
            setToolbarImage("R.drawable.playback_1_4x_h", Drawables.playback_1_4x_h);
            showToolbarImage(winIndex, windowIndex, "R.drawable.playback_1_4x_h");
        } else if (playSpeed == .125f) {
            setToolbarImage("R.drawable.playback_1_8x_h", Drawables.playback_1_8x_h);
            showToolbarImage(winIndex, windowIndex, "R.drawable.playback_1_8x_h");
        } else if (playSpeed == 2f) {
            setToolbarImage("R.drawable.playback_2x_h", Drawables.playback_2x_h);
            showToolbarImage(winIndex, windowIndex, "R.drawable.playback_2x_h");
        } else if (playSpeed == 4f) {
            setToolbarImage("R.drawable.playback_4x_h", Drawables.playback_4x_h);
            showToolbarImage(winIndex, windowIndex, "R.drawable.playback_4x_h");
        } else if (playSpeed == 8f) {
            setToolbarImage("R.drawable.playback_8x_h", Drawables.playback_8x_h);
            showToolbarImage(winIndex, windowIndex, "R.drawable.playback_8x_h");
        }

    }


    public int appendRecFile(int winIndex, int timeOut, String filepath) {
        return playManagerProxy.appendRecFile(winIndex, timeOut, filepath);
    }

    /**
     * The mask is cleared first. Then, for a DirectRTCamera only, the TCP relay setting cached for
     * the device is copied into the camera's login info, and the camera and window parameters are
     * re-added so the relay setting is in effect before playSingle. Other camera types play with
     * the camera already in the window.
     */
    public void playWindowWithCamera(int winIndex) {
        if (getCustomView(winIndex) != null) {
            getCustomView(winIndex).onMaskChanged(false);
        }

        WindowInfo wininfo = PlayHelper.toWindowInfo(getWindowChannelInfo(winIndex));
        if ((wininfo != null) && (wininfo.getChannelInfo().cameraParam != null)) {
            Camera cameraParam = wininfo.getChannelInfo().cameraParam;
            if (cameraParam instanceof DirectRTCamera) {
                DirectRTCamera rtCamera = (DirectRTCamera) cameraParam;

                //是否需要设置直连穿透
                rtCamera.getCameraParam().getLoginExtInfo().setIsTcpRelay(
                        TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(wininfo.getDeviceId()));

                addCameraToWindow(winIndex, cameraParam);
                addExtendAttributes(wininfo.getWindowParams());
            }

        }
        playManagerProxy.playSingle(winIndex);
    }


    /**
     * 设置小窗播放模式
     *
     * @param index        窗口序号
     * @param mode         切换的窗口模式
     * @param animation    设置是否需要动画
     * @param animateAttrs 动画参数
     */
    public void changeCellWindowMode(int index, CellWindowMode mode, boolean animation, WindowAnimAttrs animateAttrs) {
        playManagerProxy.changeCellWindowMode(index, mode, animation, animateAttrs);
    }


    public void playContinuousFrame(int winIndex) {
        if (this.playWindow == null) return;
        playWindow.playContinuousFrame(winIndex);
    }

    /**
     * Acts only when some window is selected (index > -1). SYNC_PLAY keeps the given windowMode,
     * or derives one from streamName when it is null. Any other mode forces Normal and shows the
     * child cell in single mode only for FIX_LENS. The change is applied without animation.
     */
    public void applySyncPlayMode(@NonNull String streamName, SyncPlayMode mode, CellWindowMode windowMode, int cellWindowIndex) {
        int selectedWin = playManagerProxy.getSelectedWindowIndex();
        if (selectedWin > -1) {
            if (mode == SyncPlayMode.SYNC_PLAY) {
                if (windowMode == null) {
                    windowMode = DualEyeUtilKt.getCellWindowMode(streamName);
                }
            } else {
                windowMode = CellWindowMode.Normal;
                playManagerProxy.setShowChildCellInSingleMode(selectedWin, mode == SyncPlayMode.FIX_LENS);
            }
            playManagerProxy.changeCellWindowMode(selectedWin, windowMode, false, null);
        }
    }


    public void playCurrentPage() {
        playManagerProxy.playCurpage();
    }

    /**
     * 清空播放资源，主要是控件
     */
    public void releaseAllCameras() {
        if (null != playWindow) {
            playWindow.closeAllAudio();
        }
        playManagerProxy.removeAllCamera();
    }

    public void playNextFrame(int winIndex) {
        if (this.playWindow == null) return;
        playWindow.playNextFrame(winIndex);
    }

    /**
     * The cell view of the window (the view a cell pauses, resumes and shows its speed on).
     */
    public BaseCustomView getWindowCell(int winIndex) {
        return getCustomView(winIndex);
    }

    /**
     * The first window from winIndex on that holds no channel, or winIndex when every one does.
     */
    public int getAvailableWinIndex(int winIndex) {
        int total = getPageCount() * getPageCellNumber();
        for (int i = Math.max(winIndex, 0); i < total; i++) {
            if (getWindowChannelInfo(i) == null) {
                return i;
            }
        }
        return winIndex;
    }

    /**
     * Sound on opens the selected window's audio; off closes every window's audio.
     */
    public void setAudioOn(boolean on) {
        // On always targets the selected window and applies the denoise level. Off is not limited
        // to one window.
        if (on) {
            openAudioWithDenoise(getSelectedWindowIndex());
        } else {
            closeAllAudio();
        }
    }

    public void closeAllAudio() {
        if (this.playWindow != null) {
            playWindow.closeAllAudio();
        }
    }


    public void removeCustomView(int level) {
        playManagerProxy.removeCustomView(level);
    }

    public void closeAudio(int winIndex) {
        playManagerProxy.closeAudio(winIndex);
    }

    public void renderPrivateData(boolean render, int ruleType) {
        if (playManagerProxy != null) {
            playManagerProxy.renderPrivateData(ruleType, render ? 1 : 0);
        }
    }

    /**
     * Teardown order: stop playback (which also resizes icons), stop any recording and its flash,
     * remove the camera, stop audio on the window, reset the widgets to NORMAL, and finally reset
     * the overlay view's toolbar text.
     */
    public void clearWindow(int winIndex) {
        stopWindow(winIndex);
        stopRecordWithFlash(winIndex);
        playManagerProxy.removeCamera(winIndex);
        //关闭音频播放
        if (this.playWindow != null) {
            this.playWindow.stopAudio(winIndex);
        }
        updateWindowState(PlayHelper.WinState.NORMAL, winIndex);
        if (getCustomView(winIndex) != null) {
            getCustomView(winIndex).resetToolbarText();
        }
    }

    public void renderPrivateDataWithType(boolean render, int ruleType, int appendType) {
        if (playManagerProxy != null) {
            playManagerProxy.renderPrivateData(ruleType, appendType, render ? 1 : 0);
        }

    }

    public void disableFishEye(int winIndex) {
        playManagerProxy.disableFishEye(winIndex);
    }

    /**
     * The listener is told only after the proxy has replaced the camera, and receives the window
     * index as its position.
     */
    public void replaceCamera(int winIndex, Camera camera) {
        playManagerProxy.replaceCamera(winIndex, camera);
        if (cameraReplaceListener != null) {
            cameraReplaceListener.onCameraReplaced(winIndex, camera);
        }
    }

    public void doFishEye(int winIndex, float angle, float angleValue) {
        playManagerProxy.doingFishEye(winIndex, angle, angleValue);
    }

    public void resetStreamStartRequest(int winIndex) {
        playManagerProxy.resetStreamStartRequest(winIndex);
    }

    /**
     * Fisheye is tried first. If the proxy reports that it could not be enabled, electronic zoom
     * is enabled on the window instead. The return value tells the caller which of the two is now
     * active.
     */
    public boolean enableFishEyeOrEZoom(int winIndex) {
        boolean fishEye = playManagerProxy.enableFishEye(winIndex);
        if (!fishEye) {
            if (playWindow != null) {
                playWindow.enableEZoom(winIndex);
            }
        }
        return fishEye;
    }


    /**
     * Icons are drawn at their background's intrinsic size divided by a factor. The factor is 1.5
     * on a pad and 1 otherwise. For a window that is not maximized in 9- or 16-way split, it is
     * 1.5 on either device. For example, a 60 px icon on a phone in 9-way split becomes 40 px, but
     * stays 60 px once that window is maximized.
     */
    public void adjustIconSizes(int winIndex) {
        if (playWindow == null) return;
        PlayWindow playWindow = this.playWindow;

        if (playWindow.getWindow(winIndex) == null) return;
        boolean isPad = ProviderManager.getDMSSCompatibleProvider().isPadMode();
        float divider = isPad ? 1.5f : 1f;

        // 9 / 16 分屏下图标缩小，最大化窗口时不受分屏影响
        float splitDivider = divider;
        int splitMode = getSplitMode();
        if (splitMode == 9 || splitMode == 16)
            splitDivider = 1.5f;
        // Maximized windows keep the device-based factor, so the split mode only matters for cells
        // that share the screen.
        if (!isWindowMaximized(winIndex)) divider = splitDivider;
        View refreshBtn = playWindow.getWindow(winIndex).getRefreshView();
        // The cast to FrameLayout.LayoutParams requires the refresh view's parent to be a
        // FrameLayout. A view without a background is left untouched.
        if (refreshBtn.getBackground() != null) {
            ViewGroup.LayoutParams refreshParams = refreshBtn.getLayoutParams();
            ((FrameLayout.LayoutParams) refreshParams).height = (int) (refreshBtn.getBackground().getIntrinsicHeight() / divider);
            ((FrameLayout.LayoutParams) refreshParams).width = (int) (refreshBtn.getBackground().getIntrinsicWidth() / divider);
            refreshBtn.setLayoutParams(refreshParams);
        }

        ImageView openView = playWindow.getWindow(winIndex).getOpenView();
        // A local copy is needed because the anonymous Runnable can only capture an effectively
        // final variable, and divider is reassigned above.
        float finalDivider = divider;
        // The open view is resized in a posted Runnable, so the change is applied later on the
        // view's message queue, not in this call like the refresh button.
        openView.post(new Runnable() {
            @Override
            public void run() {
                if (openView.getBackground() != null) {
                    ViewGroup.LayoutParams openParams = openView.getLayoutParams();
                    ((FrameLayout.LayoutParams) openParams).height = (int) (openView.getBackground().getIntrinsicHeight() / finalDivider);
                    ((FrameLayout.LayoutParams) openParams).width = (int) (openView.getBackground().getIntrinsicWidth() / finalDivider);
                    openView.setLayoutParams(openParams);
                }
            }
        });
    }

    public void endFishEye(int winIndex) {
        playManagerProxy.endFisEye(winIndex);
    }


    /**
     * A proxy result of -1 falls back to the window's asynchronous resume. Any other result is
     * taken as handled.
     */
    public void resumePlay(int winIndex) {
        int result = playManagerProxy.resume(winIndex);
        if (result == -1) {
            if (playWindow != null)
                playWindow.resumeAsync(winIndex);
        }
    }

    public boolean fishEyeSetOptInfo(int winIndex, int optType, int optValue) {
        return playManagerProxy.fishEyeSetOptInfo(winIndex, optType, optValue);
    }

    public void resumeWindow(int winIndex) {
        playManagerProxy.resumeWindow(winIndex);
    }


    public List<WindowChannelInfo> getAllWindowChannels() {
        return playManagerProxy.getAllWindowChannelInfos();
    }

    /**
     * Skipped silently once release has cleared the proxy.
     */
    public void wakeWindow(int winIndex) {
        if (playManagerProxy != null)
            playManagerProxy.rewake(winIndex);
    }

    /**
     * A maximized window reports split mode 1 whatever the configured split is. Otherwise the
     * proxy's split mode is returned.
     */
    public int getEffectiveSplitMode() {
        if (playWindow != null && playWindow.isWindowMaximized()) {
            return 1;
        }
        return getSplitMode();
    }

    public void seekByTime(int winIndex, long time) {
        playManagerProxy.seekByTime(winIndex, time);
    }

    public CellWindowMode getCellWindowMode(int position) {
        return playManagerProxy.getCurCellWindowMode(position);
    }

    public void setCameraReplaceListener(CameraReplaceListener cameraReplaceListener) {
        this.cameraReplaceListener = cameraReplaceListener;
    }

    /**
     * Returns null without a play window. The selected cell is cast to CellWindow, so it must be
     * that type.
     */
    public CellWindow getSelectedCellWindow() {
        if (playWindow == null) return null;
        return (CellWindow) this.playWindow.getWindow(playWindow.getSelectedWindowIndex());
    }

    /**
     * 设置解码引擎
     * 0 软解 1 硬解
     */
    public void setDecodeEngine(int winIndex, int engine) {
        if (playWindow == null) return;
        playWindow.setDecodeEngine(winIndex, engine);
    }

    public int getCurrentPage() {
        return playManagerProxy.getCurrentPage();
    }

    public void setDeviceSleep(int winIndex, boolean sleep) {
        if (this.playWindow != null) playWindow.setDeviceSleep(winIndex, sleep);
    }

    /**
     * True only when the proxy reports MTS as the current stream mode for that window and stream
     * type.
     */
    public boolean isMtsStream(int index, int streamType) {
        return playManagerProxy.getCurrentStreamMode(index, streamType) == StreamMode.MTS;
    }

    public void setEZoomEnable(int winIndex, boolean enable) {
        playManagerProxy.setEZoomEnable(winIndex, enable);
    }

    /**
     * Receives the window index, as position, and the new camera after replaceCamera.
     */
    public interface CameraReplaceListener {
        void onCameraReplaced(int position, Camera camera);
    }

    /**
     * 设置Fling动作切换页面的能力
     */
    public void setFlingToChangePageEnable(boolean enable) {
        playManagerProxy.setFlingToChangePageEnable(enable);
    }

    public int pause(int winIndex) {
        return playManagerProxy.pause(winIndex);
    }

    public boolean isPlaying(int winIndex) {
        return playManagerProxy.isPlaying(winIndex);
    }
}
