/*
 * Wraps a PlayManagerProxy and the PlayWindow it draws into, so the play screens have one object
 * for cameras, streams, audio, recording, snapshots, paging and per-window overlay views. initPlay
 * must run after construction and before any playback. It sets up the proxy, binds it to the
 * window and to the context's lifecycle, and registers the overlay generator built in
 * addCustomViews. Per-window state is kept in three maps keyed by window index: free-form params,
 * the extended attribute tables passed to addExtandAttributes (each can hold an ODInfo), and room
 * ids waiting for their table to arrive. release tears down the proxy and the window and sets both
 * fields to null.
 */
package com.mm.android.chb.playmodule.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.IMediaPlayListener;
import com.android.dhsdk.play.IOperationListener;
import com.android.dhsdk.play.IPTZListener;
import com.android.dhsdk.play.PlayManagerProxy;
import com.android.dhsdk.play.StreamSeamlessDispatcher;
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.HttpExtInfo;
import com.android.dhsdk.play.common.CacheMode;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dhsdk.play.common.PlayStatusType;
import com.android.dhsdk.play.common.StreamMode;
import com.android.dhsdk.play.customview.ICustomViewGenerator;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.helper.ErrorCodes;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.views.DMSSLoadingCustomView;
import com.mm.android.chb.playmodule.views.PlayerEventFinishCustomView;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.TcpRelayCache;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.open.common.play.PlayManager;
import com.ralrevel.common.PlayKeyErrorType;
import com.ralrevel.common.SyncPlayMode;
import com.ralrevel.play.bean.DevicePlayEntity;
import com.ralrevel.play.customview.PlayerAbility;
import com.ralrevel.play.customview.PlayerChannelInfoCustomView;
import com.ralrevel.play.customview.PlayerFailedCustomView;
import com.ralrevel.play.customview.PlayerNoChannelCustomView;
import com.ralrevel.play.customview.PlayerOfflineModeCustomView;
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView;
import com.ralrevel.play.customview.PlayerPrivateModeCustomView;
import com.ralrevel.play.customview.PlayerSleepModeCustomView;
import com.ralrevel.play.customview.PlayerSnapshotAndRecordCustomView;
import com.ralrevel.play.customview.PlayerSwapWindowFocusCustomView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import app.router.bridge.RouterServicesKt;

/**
 * Implements PlayerAbility, so the overlay views built in addCustomViews are handed this manager;
 * the PlayerAbility hooks below are empty or return null in this class.
 */
public class DMSSPlayManager implements PlayerAbility {

    /**
     * Room ids set through setRoomId before the window has an attribute table; addExtandAttributes
     * takes each one out and applies it again once the table has been stored.
     */
    private final Map<Integer, String> pendingRoomIds = new HashMap<>();
    /**
     * Extended attribute tables per window, as given to addExtandAttributes; getPlayerWindowInfo
     * attaches the table to each PlayerWindowInfo it returns, the key "od_info" holds that
     * window's ODInfo, and removeWindow drops the entry.
     */
    private final Map<Integer, Hashtable<String, Object>> windowAttributes = new HashMap<>();
    /**
     * Free-form key/value pairs per window, kept only in this object and never passed to the
     * proxy; startRecordExt stores the record snapshot path here under "recordSnapshotPath".
     */
    private final Map<Integer, Map<Object, Object>> windowParams = new HashMap<>();
    /**
     * Set to null by release; initPlay uses it for the application context and, when it is a
     * LifecycleOwner, for the lifecycle given to the proxy.
     */
    Context context;
    PlayWindow playWindow;
    /**
     * Created in the constructor and non-null until release; only getHandleKey, rewakeWindow,
     * getPlayerWindowInfo and the renderPrivateData methods check it for null.
     */
    PlayManagerProxy playManagerProxy;
    /**
     * Read each time the generator builds a common overlay and when addCustomView binds a view, so
     * views built before a call to setCustomOperateListener keep the listener they were given.
     */
    private BaseCustomView.OnCustomOperateListener customOperateListener;
    /**
     * Gets onCameraAdded from addCameraAndConfigure and notifyCameraAdded, and onCameraChanged
     * from addCamera; with null, no notice is sent.
     */
    CameraListener cameraListener;

    /**
     * The proxy is created here but stays uninitialised until initPlay; proxy logging is turned on
     * only when the main provider reports debug mode.
     */
    public DMSSPlayManager(Context context, PlayWindow playWindow) {
        this.context = context;
        this.playManagerProxy = new PlayManagerProxy();
        this.playWindow = playWindow;
        if (ProviderManager.getDMSSMainProvider().isDebugMode()) {
            playManagerProxy.setLogEnable(true);
        }
    }

    public PlayManagerProxy getPlayManagerProxy() {
        return playManagerProxy;
    }

    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    /**
     * Does nothing once playWindow is null, that is after release. Otherwise the window's inner
     * map is created on the first put, and a later put with the same key overwrites the earlier
     * value.
     */
    public void putWindowParam(int window, Object key, Object params){
        if (playWindow == null){
            return;
        }
        if (this.windowParams.containsKey(window)){
            this.windowParams.get(window).put(key, params);
        }else{
            Map<Object, Object> keyValue = new HashMap<>();
            keyValue.put(key, params);
            this.windowParams.put(window, keyValue);
        }
    }

    /**
     * Returns null both when the window has no params and when the key is absent or was stored
     * with a null value.
     */
    public Object getWindowParam(int window, Object key){
        if (this.windowParams.containsKey(window)){
            return this.windowParams.get(window).get(key);
        }else{
            return null;
        }
    }

    /**
     * Every window list in this class, including getWindowCount and getWindowIndex, comes from
     * this proxy call.
     */
    public List<PlayerWindowInfo> getAllWindowInfos(){
        return playManagerProxy.getAllPlayerWindowInfo();
    }

    public void closeAudio(int winIndex) {
        playManagerProxy.closeAudio(winIndex);
    }

    /**
     * Opens the window's audio, then applies the stored denoise setting minus one as the enhance
     * mode; for example, a stored 1 gives mode 0 and a stored 3 gives mode 2.
     */
    public void openAudioWithDenoise(int winIndex) {
        playManagerProxy.openAudio(winIndex);
        setSEnhanceMode(winIndex, ProviderManager.getDMSSLocalDataProvider().getDenoise() - 1);
    }

    public void closeAllAudio() {
        this.playManagerProxy.closeAllAudio();
    }

    /**
     * All audio is closed before the cameras are removed from the proxy.
     */
    public void removeAllCameras() {
        playManagerProxy.closeAllAudio();
        playManagerProxy.removeAllCamera();
    }

    public void stopRecord(int winIndex) {
        playManagerProxy.stopRecord(winIndex);
    }

    public void maximizeWindow(int selectWindow) {
        playManagerProxy.maximizeWindow(selectWindow);
    }

    public boolean isWindowMax(int id) {
        return playManagerProxy.isWindowMax(id);
    }

    public boolean isStreamPlayed(int id) {
        return playManagerProxy.isStreamPlayed(id);
    }

    public boolean isRecording(int id) {
        return playManagerProxy.isRecording(id);
    }

    public boolean isOptHandleOK(int winIndex, String handleKey) {
        return playManagerProxy.isOptHandleOK(winIndex, handleKey);
    }

    /**
     * Goes to the PlayWindow rather than the proxy, so it needs playWindow, which release sets to
     * null.
     */
    public void notifyPtzEvent(int selectWindow, Direction direction) {
        playWindow.notifyPTZEvent(selectWindow, direction);
    }

    public void notifyPlayInfoBeanChange(int winIndex) {
        playManagerProxy.notifyPlayInfoBeanChange(winIndex);
    }

    public void stopAll() {
        this.playManagerProxy.stopAll();
    }

    /**
     * This and the stopSingleAudio, stopSingleWithFlag and stopAllWithFlag variants below pass
     * their extra arguments unchanged to the matching proxy overloads.
     */
    public void stopSingleWithType(int winIndex, int closeType) {
        this.playManagerProxy.stopSingle(winIndex, closeType);
    }

    public void stopSingle(int winIndex) {
        playManagerProxy.stopSingle(winIndex);
    }

    public void showLoading(int index) {
        playManagerProxy.showLoading(index);
    }

    @Override
    public void onWindowSelected(int win) {
    }

    @Override
    public void onWindowStopped(int index){

    }

    /**
     * Has an empty body here; removeWindow and setWinState still call it, so a subclass that
     * overrides it sees those state changes.
     */
    public void onWinStateChanged(PlayHelper.WinState state, int index) {
    }

    public void resumeWindow(int index) {
        playManagerProxy.resumeWindow(index);
    }

    @Override
    public void onWindowReleased(int index) {

    }


    public void setFormat(int value, int pixeFormat) {
        playManagerProxy.setFormat(value, pixeFormat);
    }

    /**
     * Tries the proxy's synchronous resume first and calls resumeAsync only when that returns -1;
     * any other return value is taken as done.
     */
    public void resumePlay(int index) {
            if (playManagerProxy.resume(index) == -1) {
                playManagerProxy.resumeAsync(index);
            }
    }

    /**
     * Returns an empty string instead of dereferencing the proxy after release has set it to null.
     */
    public String getHandleKey(int winIndex) {
        if (null != playManagerProxy) {
            return playManagerProxy.getHandleKey(winIndex);
        } else {
            return "";
        }
    }

    /**
     * Skipped without error after release.
     */
    public void rewakeWindow(int index) {
        if (null != playManagerProxy) {
            playManagerProxy.rewake(index);
        }
    }

    public void playFrameContinuous(int winIndex){
        playManagerProxy.playContinuousFrame(winIndex);
    }

    public void playNextFrame(int winIndex){
        playManagerProxy.playNextFrame(winIndex);
    }

    public void pauseAsync(int windowIndex) {
        playManagerProxy.pauseAsync(windowIndex);
    }

    @Deprecated
    public void resetWindow(int winIndex) {
    }


    public void stopSingleAudio(int device, boolean isSuc) {
        playManagerProxy.stopSingle(device, isSuc);
    }


    public void stopSingleWithFlag(int device, int type, boolean isPartOfWindow) {
        playManagerProxy.stopSingle(device, type, isPartOfWindow);
    }

    public void stopAllWithFlag(boolean isOnAppPause) {
        playManagerProxy.stopAll(isOnAppPause);
    }


    /**
     * Before playing a direct camera, stores in its login info the TCP relay setting cached for
     * its device id. It then pushes the camera to the proxy with onlyUpdateCameraInfo and
     * re-applies the window's expand attributes, which sets the ODInfo flags and any pending room
     * id. Other camera types, and windows with no info or no camera, go straight to playSingle.
     */
    public void playWithDeviceInfo(int index) {
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(index);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playerWindowInfo);
        if (windowInfo != null && windowInfo.getPlayerWindowInfo() != null && windowInfo.getPlayerWindowInfo().getCamera() != null) {
            Camera rtCamera = windowInfo.getPlayerWindowInfo().getCamera();
            if (rtCamera instanceof DirectRTCamera) {
                DirectRTCamera directRTCamera = (DirectRTCamera) rtCamera;
                // The device id comes from the WindowInfo that PlayHelper builds from the proxy's
                // PlayerWindowInfo for this window.
                directRTCamera.getCameraParam().getLoginExtInfo().setIsTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(windowInfo.getDeviceId()));
                updateCameraInfo(index, rtCamera);
                addExtandAttributes(windowInfo.getExpandAttribute());
            }
        }
        playManagerProxy.playSingle(index);
    }

    public void playSingle(int windowIndex) {
        playManagerProxy.playSingle(windowIndex);
    }

    /**
     * Adds the camera, sets the decoder to 1 when the local hardware-decoding setting is on and to
     * 0 otherwise, then reports onCameraAdded.
     */
    public void addCameraAndConfigure(int windowIndex, Camera rtCamera) {
        this.playManagerProxy.addCamera(windowIndex, rtCamera);
        setDecodeEngine(windowIndex, ProviderManager.getDMSSLocalDataProvider().getHarddecoding() ? 1 : 0);
        notifyCameraAdded(windowIndex, rtCamera);
    }

    public void updateCameraInfo(int windowIndex, Camera rtCamera) {
        this.playManagerProxy.onlyUpdateCameraInfo(windowIndex, rtCamera);
    }

    /**
     * Writes the stream type into the camera's own parameters: the HTTP extension info for HTTP
     * cameras, or the camera param for direct cameras. The camera is then pushed with
     * onlyUpdateCameraInfo. Any other camera type, including null, returns without an update. An
     * HTTP camera with no extension info is still pushed, unchanged.
     */
    public void setStreamType(int winIndex, int streamType) {
        Camera camera = playManagerProxy.getCamera(winIndex);
        if (camera instanceof HttpRTCamera) {
            HttpExtInfo httpExtInfo = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo();
            if (httpExtInfo != null) {
                httpExtInfo.setStreamType(streamType);
            }
        } else if (camera instanceof DirectRTCamera) {
            ((DirectRTCamera) camera).getCameraParam().setStreamType(streamType);
        } else {
            return;
        }
        playManagerProxy.onlyUpdateCameraInfo(winIndex, camera);
    }

    /**
     * Both batch forms pass the list straight to the proxy; unlike addCamera and
     * addCameraAndConfigure, they notify no CameraListener and set no decoder.
     */
    public void addCameras(List<Camera> camera) {
        playManagerProxy.addCameras(camera);
    }

    public void addCameras(List<Camera> cameras, List<Integer> createWindows) {
        playManagerProxy.addCameras(cameras, createWindows);
    }

    /**
     * Unlike addCameraAndConfigure, leaves the decoder as it is and reports onCameraChanged
     * instead of onCameraAdded; setCamera and replaceCamera both come here.
     */
    public void addCamera(int window, Camera camera) {
        this.playManagerProxy.addCamera(window, camera);
        if (this.cameraListener != null) {
            this.cameraListener.onCameraChanged(window, camera);
        }
    }

    public void setCustomOperateListener(BaseCustomView.OnCustomOperateListener customOperateListener) {
        this.customOperateListener = customOperateListener;
    }

    /*判断该窗口是否在当前的页面显示*/
    private boolean isWindowInCurrentPage(int win) {
        // Tests the window's position against the half-open range of the current page; for
        // example, on page 1 with 4 cells per page, positions 4 to 7 count and position 8 does
        // not.
        int index = getWindowPositionByIndex(win);
        int curPage = getCurrentPage();
        int pageCellCount = getPageCellNumber();
        return ((index >= curPage * pageCellCount)) && (index < ((curPage + 1) * pageCellCount));
    }

    public int getWindowIndexByPosition(int position) {
        return playManagerProxy.getWindowIndexByPosition(position);
    }

    @Deprecated
    public BaseCustomView getCommonCustomView(int index) {
        return getCommonCustomViewAt(index, 0);
    }

    @Deprecated
    public BaseCustomView getCommonCustomViewAt(int index, int subIndex) {
        // Looks for the shared "common_custom_view" overlay in the surface layer; if the view
        // found there is not a BaseCustomView, including when none exists, the result is null.
        CustomBaseView customBaseView = playManagerProxy.getCustomView(index, subIndex, CustomViewType.IN_SURFACE_WINDOW, "common_custom_view");
        if (customBaseView instanceof BaseCustomView) {
            return (BaseCustomView) customBaseView;
        } else {
            return null;
        }
    }

    public CustomBaseView getCustomView(int index, CustomViewType customViewType, String viewName) {
        return playManagerProxy.getCustomView(index, customViewType, viewName);
    }

    public CustomBaseView getCustomView(int windowIndex, int subWindowIndex, CustomViewType customViewType, String viewName) {
        return playManagerProxy.getCustomView(windowIndex, subWindowIndex, customViewType, viewName);
    }

    public CellWindowMode getCurCellWindowMode(int window) {
        return playManagerProxy.getCurCellWindowMode(window);
    }

    /**
     * Acts only on the selected window and does nothing while the proxy reports -1. SYNC_PLAY
     * splits the window top/bottom. Any other mode returns it to Normal and shows the child cell
     * in single mode only for FIX_LENS.
     */
    public void setSyncPlayMode(SyncPlayMode syncPlayMode) {
        int selectedWindowIndex = playManagerProxy.getSelectedWindowIndex();
        if (selectedWindowIndex > -1) {
            CellWindowMode cellWindowMode;
            if (syncPlayMode == SyncPlayMode.SYNC_PLAY) {
                cellWindowMode = CellWindowMode.TopBottom;
            } else {
                cellWindowMode = CellWindowMode.Normal;
                playManagerProxy.setShowChildCellInSingleMode(selectedWindowIndex, syncPlayMode == SyncPlayMode.FIX_LENS);
            }
            playManagerProxy.changeCellWindowMode(selectedWindowIndex, cellWindowMode, false, null);
        }
    }

    /**
     * setFlingToChangePageEnable, setFreezeMode and seekByTime forward their arguments unchanged
     * to the proxy.
     */
    public void setFlingToChangePageEnable(boolean enable) {
        playManagerProxy.setFlingToChangePageEnable(enable);
    }

    public void setFreezeMode(boolean freeze) {
        playManagerProxy.setFreezeMode(freeze);
    }

    public void seekByTime(int windowId, long time) {
        playManagerProxy.seekByTime(windowId, time);
    }

    public void setReserved(int windowIndex, boolean mIsPTZReversed) {

    }

    /**
     * snapShot returns the proxy's int result, and snapShotExt returns the proxy's String array;
     * takeSnapshot forwards to snapShotExt.
     */
    public int snapShot(int windowIndex, String filePath, boolean appendDateTimeLabel) {
        return playManagerProxy.snapShot(windowIndex, filePath, appendDateTimeLabel);
    }

    public String[] snapShotExt(int windowIndex, String filePath, boolean appendDateTimeLabel) {
        return playManagerProxy.snapShotExt(windowIndex, filePath, appendDateTimeLabel);
    }

    /**
     * Needs at least two paths, because filePaths[1] is stored as the window's
     * "recordSnapshotPath" param before recording starts; a shorter array throws before the proxy
     * is called. The record type passed on is the ordinal of DAV or MP4 in
     * PlayManager.RECORD_TYPE.
     */
    public String[] startRecordExt(int windowIndex, String[] filePaths, boolean isDav) {
        putWindowParam(windowIndex, "recordSnapshotPath", filePaths[1]);
        int recordType = (isDav ? PlayManager.RECORD_TYPE.RECORDER_TYPE_DAV : PlayManager.RECORD_TYPE.RECORDER_TYPE_MP4)
                .ordinal();
        return playManagerProxy.startRecordExt(windowIndex, filePaths, recordType);
    }

    public long setRealPlayPolicy(int windowIndex, int policy) {
        // Only the policy comes from the caller; the other two proxy arguments are fixed at 255
        // and 3000 on every call.
        return playManagerProxy.setRealPlayPolicy(windowIndex, 255, policy, 3000);
    }

    public float getPlaySpeed(int windowIndex) {
        return playManagerProxy.getPlaySpeed(windowIndex);
    }

    public void setPlaySpeed(int windowIndex, float speed) {
        playManagerProxy.setPlaySpeed(windowIndex, speed);
    }

    public float getScale(int windowIndex) {
        return playManagerProxy.getScale(windowIndex);
    }

    public int getPlayerStatus(int windowIndex) {
        return playManagerProxy.getPlayerStatus(windowIndex);
    }

    /**
     * These four getters read the window's ODInfo. With no attribute table or no "od_info" entry
     * they return an empty string or false. If an ODInfo exists but its roomId was never set,
     * getRoomId returns null.
     */
    public String getRoomId(int winIndex) {
        ODInfo info = getOdInfo(winIndex);
        return info != null ? info.roomId : "";
    }

    public boolean hasTwoLock(int winIndex) {
        ODInfo info = getOdInfo(winIndex);
        return info != null && info.hasTwoLock;
    }

    public boolean isVtoDevice(int winIndex) {
        ODInfo info = getOdInfo(winIndex);
        return info != null && info.isVto;
    }

    public boolean isVthDevice(int winIndex) {
        ODInfo info = getOdInfo(winIndex);
        return info != null && info.isVTH;
    }

    /**
     * Each add call registers the listener with the proxy; this class keeps no reference to it.
     */
    public void addMediaPlayListener(IMediaPlayListener listener) {
        playManagerProxy.addOnMediaPlayListener(listener);
    }

    public void addOperationListener(IOperationListener listener) {
        playManagerProxy.addOnOperationListener(listener);
    }

    public void addPtzListener(IPTZListener ptzListener) {
        playManagerProxy.addOnPTZListener(ptzListener);
    }

    /**
     * Registers one generator that can build each overlay this class knows by its (layer, tag)
     * pair, then asks the proxy to add the tags for each window. match accepts the same twelve
     * pairs that generate builds, so a new overlay needs a branch in generate, an entry in match
     * and an addCustomView call below.
     */
    private void addCustomViews(Context context, PlayHelper.PlayMode playModelType, PlayWindowMode cellWindowMode, PlayerAbility playManager) {
        this.playManagerProxy.addCustomViewGenerator(new ICustomViewGenerator() {
            @Override
            public CustomBaseView generate(@NonNull CustomViewType customViewType, @NonNull String viewTag) {
                if (customViewType == CustomViewType.IN_SURFACE_WINDOW && viewTag.equals("player_loading")) {
                    return new DMSSLoadingCustomView(context, cellWindowMode, playManager);
                }

                if (customViewType == CustomViewType.IN_SURFACE_WINDOW && viewTag.equals("player_failed")) {
                    // The failed view gets two interceptors: one reports whether the window's
                    // device is offline, and the other shows the view when a custom message
                    // carries code 10001.
                    PlayerFailedCustomView p = new PlayerFailedCustomView(context, cellWindowMode, getPlayManagerProxy());
                    p.setCustomInterceptor((windowIndex, subWindowIndex, status) -> isOfflineWindow(windowIndex, subWindowIndex, status));
                    p.setCustomMessageInterceptor((id, type, msg) -> handleErrorCode(p, id, type, msg));
                    return p;
                }
                if (customViewType == CustomViewType.IN_SURFACE_WINDOW && viewTag.equals("player_offline")) {
                    // Built on the app provider's current activity instead of the generator's
                    // context, and given both this manager and the proxy.
                    return new PlayerOfflineModeCustomView(ProviderManager.getAppProvider().getCurrentActivity(), cellWindowMode, playManager, playManagerProxy);
                }

                if (customViewType == CustomViewType.IN_CELL_WINDOW && viewTag.equals("player_permission_error")) {
                    return new PlayerPermissionErrorCustomView(context, cellWindowMode, playManager);
                }

                if (customViewType == CustomViewType.IN_CELL_WINDOW && viewTag.equals("player_sleep_mode")) {
                    return new PlayerSleepModeCustomView(context, cellWindowMode, playManager);
                }

                if (customViewType == CustomViewType.IN_SURFACE_WINDOW && viewTag.equals("player_private_mode")) {
                    return new PlayerPrivateModeCustomView(context, cellWindowMode,playManager);
                }

                if (customViewType == CustomViewType.IN_SURFACE_WINDOW && viewTag.equals("custom_view_player_channel_info")) {
                    return new PlayerChannelInfoCustomView(context, cellWindowMode);
                }

                if (customViewType == CustomViewType.IN_CELL_WINDOW && viewTag.equals("player_no_channel")) {
                    return new PlayerNoChannelCustomView(context, cellWindowMode, getPlayManagerProxy());
                }

                if (customViewType == CustomViewType.IN_CELL_WINDOW && viewTag.equals("player_snap_and_record")) {
                    return new PlayerSnapshotAndRecordCustomView(context, cellWindowMode, true, false);
                }

                if (customViewType == CustomViewType.IN_CELL_WINDOW && viewTag.equals("swap_window_focus")) {
                    return new PlayerSwapWindowFocusCustomView(context, playWindow.getCustomResource());
                }

                if (customViewType == CustomViewType.IN_SURFACE_WINDOW && "common_custom_view".equals(viewTag)) {
                    // Each window gets its own BaseCustomView, bound to this manager and to the
                    // operate listener held at the moment it is built.
                    BaseCustomView baseCustomView = new BaseCustomView(context, playModelType);
                    baseCustomView.setPlayManager(DMSSPlayManager.this);
                    baseCustomView.setOnCustomOperateListener(customOperateListener);
                    return baseCustomView;
                }

                if (customViewType == CustomViewType.IN_CELL_WINDOW && viewTag.equals("player_event_finish")) {
                    return new PlayerEventFinishCustomView(context, getPlayManagerProxy());
                }

                // A pair that none of the branches above handles gets no view.
                return null;
            }

            // Ignores the sub-window and status; the answer comes only from the window's
            // PlayerWindowInfo, and a window with no info is treated as not offline.
            private boolean isOfflineWindow(int windowIndex, int subWindowIndex, PlayStatusType status) {
                PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(windowIndex);
                if (playerWindowInfo != null) {
                    return playerWindowInfo.isOfflineDevice();
                } else {
                    return false;
                }
            }

            // Shows the failed view when the message carries error code 10001
            private boolean handleErrorCode(PlayerFailedCustomView p, int win, int type, CustomMessage msg) {
                boolean flag = false;
                if (msg != null) {
                    String code = msg.getCode();

                    // A null, empty or non-numeric code makes parseInt throw; the exception is
                    // caught and leaves flag false, so the view stays hidden and false is
                    // returned.
                    try {
                        flag = 10001 == Integer.parseInt(code);
                    } catch (Exception e) {
                    }

                    if (flag) {
                        p.show();
                    }
                }
                return flag;
            }

            @Override
            public boolean match(@NonNull CustomViewType customViewType, @NonNull String viewTag) {
                if ((customViewType == CustomViewType.IN_SURFACE_WINDOW && viewTag.equals("player_failed"))
                        || (customViewType == CustomViewType.IN_SURFACE_WINDOW && viewTag.equals("player_offline"))
                        || (customViewType == CustomViewType.IN_SURFACE_WINDOW && viewTag.equals("player_private_mode"))
                        || (customViewType == CustomViewType.IN_CELL_WINDOW && viewTag.equals("player_permission_error"))
                        || (customViewType == CustomViewType.IN_CELL_WINDOW && viewTag.equals("player_sleep_mode"))
                        || (customViewType == CustomViewType.IN_CELL_WINDOW && viewTag.equals("player_no_channel"))
                        || (customViewType == CustomViewType.IN_CELL_WINDOW && viewTag.equals("player_snap_and_record"))
                        || (customViewType == CustomViewType.IN_SURFACE_WINDOW && viewTag.equals("player_loading"))
                        || (customViewType == CustomViewType.IN_SURFACE_WINDOW && viewTag.equals("custom_view_player_channel_info"))
                        || (customViewType == CustomViewType.IN_CELL_WINDOW && viewTag.equals("swap_window_focus"))
                        || (customViewType == CustomViewType.IN_SURFACE_WINDOW && "common_custom_view".equals(viewTag))
                        || (customViewType == CustomViewType.IN_CELL_WINDOW && viewTag.equals("player_event_finish"))) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        this.playManagerProxy.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_loading");
        this.playManagerProxy.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_failed");
        this.playManagerProxy.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "custom_view_player_channel_info");
        this.playManagerProxy.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_offline");
        this.playManagerProxy.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_permission_error");
        this.playManagerProxy.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_sleep_mode");
        // The private-mode overlay is added only in preview and calling modes; no other mode adds
        // that tag.
        if (playModelType == PlayHelper.PlayMode.preview || playModelType == PlayHelper.PlayMode.calling) {

            this.playManagerProxy.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_private_mode");
        }

        this.playManagerProxy.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_snap_and_record");
        this.playManagerProxy.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_no_channel");
        this.playManagerProxy.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "common_custom_view");
        this.playManagerProxy.addCustomView(CustomViewType.IN_CELL_WINDOW, "swap_window_focus");
        this.playManagerProxy.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_event_finish");
    }

    public int appendRecFile(int window, int times, String packFilePath) {
        return playManagerProxy.appendRecFile(window, times, packFilePath);
    }

    public void addCustomView(CustomViewType customViewType, String viewTag) {
        this.playManagerProxy.addCustomView(customViewType, viewTag);
    }

    /**
     * After the proxy adds the view, a non-null view is bound to this manager and the current
     * operate listener, the same wiring the generator gives common overlays.
     */
    public void addCustomView(int customViewtype, int windex, BaseCustomView subWindowTag, int... windowStates) {
        this.playManagerProxy.addCustomView(customViewtype, windex, subWindowTag);
        if (subWindowTag != null) {
            subWindowTag.setPlayManager(this);
            subWindowTag.setOnCustomOperateListener(customOperateListener);
        }
    }

    public void removeCommonCustomView(int index) {
        this.playManagerProxy.removeCustomView(index, CustomViewType.IN_SURFACE_WINDOW, "common_custom_view");
    }

    /**
     * getViewHeight and getViewWidth return the window's last measured size; they return 0 after
     * release, and 0 before the first measure pass as Android reports it.
     */
    public int getViewHeight() {
        if (playWindow != null) {
            return playWindow.getMeasuredHeight();
        } else {
            return 0;
        }
    }

    public int getViewWidth() {
        if (playWindow != null) {
            return playWindow.getMeasuredWidth();
        } else {
            return 0;
        }
    }

    public void setViewProportion(int windowIndex, int width, int height) {
        playManagerProxy.setViewProportion(windowIndex, width, height);
    }

    public void setViewProportionRect(int windowIndex, int left, int top,
                                      int right, int bottom) {
        playManagerProxy.setViewProportion(windowIndex, left, top, right, bottom);
    }

    /** The proportion of a window's lens (subIndex) from its resolution, as the player reports it. */
    public void setViewProportionRect(int windowIndex, int subIndex, int width, int height) {
        playManagerProxy.setViewProportion(windowIndex, subIndex, width, height);
    }

    public int getWindowPositionByIndex(int windIndex) {
        return playManagerProxy.getWindowPositionByIndex(windIndex);
    }

    /**
     * Asks the PlayWindow, not the proxy, for the selected index and uses it as is, without the -1
     * to 0 mapping of getSelectedWindowIndex.
     */
    public CellWindow getSelectedCellWindow() {
        return playWindow.getCellWindowByWinIndex(playWindow.getSelectedWindowIndex());
    }

    public void setSelectWindow(int win) {
        playManagerProxy.setSelectWindow(win);
    }

    public void setSplitMode(int splitType) {
        // The first proxy argument is fixed at 0; only the split type comes from the caller.
        playManagerProxy.setSplitMode(0, splitType);
    }

    public int getSplitMode() {
        return playManagerProxy.getSpliteMode();
    }

    /**
     * Maps the proxy's -1 to window 0, so callers always get an index in range but cannot tell
     * "none selected" from window 0.
     */
    public int getSelectedWindowIndex() {
        int index = playManagerProxy.getSelectedWindowIndex();
        return index != -1 ? index : 0;
    }

    /**
     * On every call, attaches this manager's attribute table for the window to the returned info,
     * or null when no table was added, so the info carries the table last set through
     * addExtandAttributes.
     */
    @Nullable
    public PlayerWindowInfo getPlayerWindowInfo(int win) {
        if (playManagerProxy != null) {
            PlayerWindowInfo playerWindowInfo = playManagerProxy.getPlayerWindowInfo(win);
            if (playerWindowInfo != null) {
                playerWindowInfo.setExtandAttributeTable(windowAttributes.get(win));
            }
            return playerWindowInfo;
        } else {
            return null;
        }
    }

    /**
     * Finds the window whose play handle equals the given one by asking the proxy for each
     * window's play and login handles. Only windows on the current page are checked, and -1 means
     * no match. The window list is copied before the loop.
     */
    public int getWindowIndex(long handle) {
        long win[] = new long[1];
        long login[] = new long[1];
        List<PlayerWindowInfo> list = new ArrayList<>(getAllWindowInfos());
        for (PlayerWindowInfo info : list) {
            int winIndex = info.getWinIndex();
            if (isWindowInCurrentPage(winIndex)) {
                playManagerProxy.getPlayAndLoginHandle(winIndex, win, login);
                if (win[0] == handle) {
                    return winIndex;
                }
            }
        }
        return -1;
    }

    public boolean isFishEyeStream(int windowIndex) {
        return playManagerProxy.isFishEyeStream(windowIndex);
    }

    public int getCurrentPage() {
        return playManagerProxy.getCurrentPage();
    }

    public int getPageCellNumber() {
        return playManagerProxy.getPageCellNumber();
    }

    public int getPageCount() {
        return playManagerProxy.getPageCount();
    }

    public void switchToPage(int index) {
        playManagerProxy.switchToPage(index);
    }

    /**
     * Returns 1 while a window is maximised and the split mode otherwise, so a maximised window
     * and split mode 1 give the same value.
     */
    public int getDisplayMode() {
        if (playWindow.isWindowMaximized()) {
            return 1;
        } else {
            return getSplitMode();
        }
    }

    /**
     * Extra generators go to the same proxy that holds the one registered by addCustomViews.
     */
    public void addCustomViewGenerator(ICustomViewGenerator customViewGenerator) {
        playManagerProxy.addCustomViewGenerator(customViewGenerator);
    }

    public void changeStreamSeamless(int winIndex, Camera rtCamera, int streamType, StreamSeamlessDispatcher.StreamNotifyListener callBack) {
        playManagerProxy.changeStreamSeamless(winIndex, rtCamera, streamType, callBack);
    }

    /**
     * Uninitialises the proxy and the window before setting their fields to null. After this, only
     * methods that check for null, such as getHandleKey, rewakeWindow, getPlayerWindowInfo, the
     * renderPrivateData methods, the view-size getters and putWindowParam, can run without a
     * NullPointerException.
     */
    public void release() {
        playManagerProxy.unInitPlayManager();
        playManagerProxy = null;
        playWindow.uninit();
        playWindow = null;
        context = null;
    }

    /**
     * Needs context and playWindow, so it must run after construction and before release. It
     * starts the proxy with the application context and, if the context is a LifecycleOwner, its
     * lifecycle. It then sets fixed options, such as a request timeout of 40, no built-in loading
     * view or indicator, and top/bottom as the default cell mode, and finally registers the
     * overlays. Layout deletion is enabled only in preview and playback modes.
     */
    public void initPlay(PlayHelper.PlayMode dmssplaymodule, PlayWindowMode mcellWindowMode, PlayerAbility playManager) {
        Lifecycle lifecycle = null;
        if(context instanceof LifecycleOwner){
            lifecycle = ((LifecycleOwner)context).getLifecycle();
        }
        playManagerProxy.init(context.getApplicationContext(), playWindow, mcellWindowMode, lifecycle);
        playManagerProxy.setScreenShotEnable(true);
        playManagerProxy.setRequestTimeOut(40);
        playManagerProxy.setShowLoadingView(false);
        playManagerProxy.setNeedIndicator(false);
        playManagerProxy.setBitrateCallbackEnable(true);
        playManagerProxy.setNeedDeleteLayout(dmssplaymodule == PlayHelper.PlayMode.preview || dmssplaymodule == PlayHelper.PlayMode.playback);
        playManagerProxy.setPipModeWhenLandscapeScreen(true);
        playManagerProxy.setPipModeWhenWindowResume(true);
        playManagerProxy.setDefaultCellWindowMode(CellWindowMode.TopBottom);
        playManagerProxy.setAddCustomViewWhenShow(true);
        boolean playWhenInvisibleEnable = ProviderManager.getDMSSMainProvider().isPlayWhenInvisibleEnalbe();
        // When the main provider enables play-when-invisible, the recycler keeps 15 item views
        // cached and the proxy gets the provider's timeout for it.
        if(playWhenInvisibleEnable){
            playManagerProxy.getPlayerRecyclerView().setItemViewCacheSize(15);
            playManagerProxy.setPlayWhenInvisible(true);
            playManagerProxy.setPlayWhenInvisibleTimeout(ProviderManager.getDMSSMainProvider().playWhenInvisibleTimeout());
        }
        if(RouterServicesKt.getProjectConfig().needSetCustomPlayerScreenshotProvider()){
            // The lookup given to the screenshot resolver returns null for every window and
            // sub-window, so the resolver gets no DevicePlayEntity from it.
            Function2<Integer,Integer,DevicePlayEntity> function2 = new Function2<Integer, Integer, DevicePlayEntity>() {
                @Override
                public DevicePlayEntity invoke(Integer integer, Integer integer1) {
                    return null;
                }
            };
            ScreenshotPathResolver screenshotPathResolver = new ScreenshotPathResolver(function2,playManagerProxy);
            playManagerProxy.setCustomPlayerScreenshotProvider(screenshotPathResolver);
        }

        // The overlays are built on the current activity from the app provider, not on the context
        // given to the constructor.
        addCustomViews(ProviderManager.getAppProvider().getCurrentActivity(), dmssplaymodule, mcellWindowMode, playManager);
    }

    public boolean setCacheMode(int winIndex, CacheMode cacheMode) {
        return playManagerProxy.setCacheMode(winIndex, cacheMode);
    }

    /**
     * Only codes that ErrorCodes accepts are sent. Each is sent as decimal text in a CustomMessage
     * built with the fixed value 1001001; for example, 10001 becomes "10001", which the failed
     * view's handler parses back with Integer.parseInt.
     */
    public void dispatchPlayMessage(int windowIndex, int errorCode) {
        if (ErrorCodes.isErrorCode(errorCode)) {
            CustomMessage customMessage = new CustomMessage(1001001, errorCode + "");
            playManagerProxy.dispatchCustomMessage(windowIndex, customMessage);
        }
    }

    /**
     * If the proxy cannot enable fish-eye, EZoom is turned on for the window instead; on success,
     * EZoom is left as it was.
     */
    public boolean enableFishEye(int windowIndex) {
        boolean result = playManagerProxy.enableFishEye(windowIndex);
        if (!result) {
            playManagerProxy.setEZoomEnable(windowIndex, true);
        }
        return result;
    }

    public void disableFishEye(int windowIndex) {
        // Disabling fish-eye always turns EZoom back on for the window.
        playManagerProxy.disableFishEye(windowIndex);
        playManagerProxy.setEZoomEnable(windowIndex, true);
    }

    public boolean fishEyeSetOptInfo(int windowIndex, int mode, int recur) {
        return playManagerProxy.fishEyeSetOptInfo(windowIndex, mode, recur);
    }

    public void setEZoomEnable(int windowIndex, boolean enable) {
        // Logs the thread and the time before and after the proxy call, which brackets how long
        // setEZoomEnable takes.
        LogUtil.d("v1.99.700","setEZoomEnable start Thread = " + Thread.currentThread().getName() + " , time = " + System.currentTimeMillis());
        playManagerProxy.setEZoomEnable(windowIndex, enable);
        LogUtil.d("v1.99.700","setEZoomEnable end Thread = " + Thread.currentThread().getName() + " , time = " + System.currentTimeMillis());
    }

    /**
     * Enabling PTZ also resets the channel-info overlay to its default scale when that overlay
     * exists for the window; disabling PTZ only calls the proxy.
     */
    public void setPtzEnable(int gridWindow, boolean enable) {
        playManagerProxy.setPTZEnable(gridWindow, enable);
        if (enable) {
            CustomBaseView customBaseView = getCustomView(gridWindow, CustomViewType.IN_SURFACE_WINDOW, "custom_view_player_channel_info");
            if (customBaseView instanceof PlayerChannelInfoCustomView) {
                PlayerChannelInfoCustomView playerChannelInfoCustomView = (PlayerChannelInfoCustomView) customBaseView;
                playerChannelInfoCustomView.showDefaultScale();
            }
        }
    }

    public void setIdentity(int gridWindow) {
        playManagerProxy.setIdentity(gridWindow);
    }

    public boolean isOpenAudio(int id) {
        return playManagerProxy.isOpenAudio(id);
    }

    /**
     * Does nothing without a listener; addCameraAndConfigure calls it after the decoder has been
     * set.
     */
    public void notifyCameraAdded(int index, Camera rtCamera) {
        if (cameraListener != null) {
            cameraListener.onCameraAdded(index, rtCamera);
        }
    }

    private Hashtable<String, Object> getWindowAttributeTable(int winIndex) {
        return windowAttributes.get(winIndex);
    }

    /**
     * If the window has no attribute table yet, the id is kept in pendingRoomIds until
     * addExtandAttributes stores a table, and a second call before then overwrites the first id.
     * Otherwise the ODInfo under "od_info" is created if needed and its roomId is set.
     */
    public void setRoomId(int winIndex, String roomId) {
        Hashtable<String, Object> table = getWindowAttributeTable(winIndex);
        if (table == null) {
            pendingRoomIds.put(winIndex, roomId);
            return;
        }

        Object obj = table.get("od_info");
        if (obj == null) {
            obj = new ODInfo();
            table.put("od_info", obj);
        }

        ((ODInfo) obj).roomId = roomId;

    }

    /**
     * Unlike setRoomId, drops the flag when the window has no attribute table.
     */
    public void setCallFragment(int winIndex, boolean isCallFrgment) {
        Hashtable<String, Object> table = getWindowAttributeTable(winIndex);
        if (table == null) {
            return;
        }
        table.put("is_call_fragment", isCallFrgment);
    }

    /**
     * Also drops the value when there is no table; if needed, the ODInfo is created the same way
     * as in setRoomId.
     */
    public void setHasTwoLock(int winIndex, boolean hasTwoLock) {
        Hashtable<String, Object> table = getWindowAttributeTable(winIndex);
        if (table == null) {
            return;
        }

        Object obj = table.get("od_info");
        if (obj == null) {
            obj = new ODInfo();
            table.put("od_info", obj);
        }

        ((ODInfo) obj).hasTwoLock = hasTwoLock;

    }

    /**
     * Returns null both for a missing table and for a missing "od_info" entry; the cast relies on
     * every "od_info" value being an ODInfo, which is what the setters in this class store.
     */
    private ODInfo getOdInfo(int winIndex) {
        Hashtable<String, Object> table = getWindowAttributeTable(winIndex);
        if (table == null) {
            return null;
        }

        Object obj = table.get("od_info");
        if (obj == null) {
            return null;
        }
        return (ODInfo) obj;
    }

    /**
     * addExtandAttributes calls this right after storing a non-null table, so the table exists
     * there; both flags overwrite earlier values.
     */
    private void setOdInfoFlags(int window, boolean isVto, boolean isVth) {
        Hashtable<String, Object> table = getWindowAttributeTable(window);
        if (table == null) {
            return;
        }

        Object obj = table.get("od_info");
        if (obj == null) {
            obj = new ODInfo();
            table.put("od_info", obj);
        }

        ((ODInfo) obj).isVto = isVto;
        ((ODInfo) obj).isVTH = isVth;

    }

    /**
     * For each window entry, takes out any pending room id, stores the table (replacing the
     * previous one, or storing null), sets the ODInfo flags from a Device under "deviceInfo", then
     * applies the pending room id. The whole map is passed to the proxy afterwards, even when it
     * is null or empty.
     */
    public void addExtandAttributes(HashMap<Integer, Hashtable<String, Object>> extandAttributes) {
        if (extandAttributes != null && !extandAttributes.isEmpty()) {
            Iterator<Map.Entry<Integer, Hashtable<String, Object>>> it = extandAttributes.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Hashtable<String, Object>> entry = it.next();
                int i = entry.getKey();
                Hashtable<String, Object> item = entry.getValue();
                // Taken out before the put, so the id is used even when the new table is null; in
                // that case setRoomId finds no table and puts the id back in pendingRoomIds.
                String pend = pendingRoomIds.remove(i);
                windowAttributes.put(i, item);
                if (item != null && item.containsKey("deviceInfo")) {
                    Object object = item.get("deviceInfo");
                    if (object instanceof Device) {
                        Device device = (Device) object;
                        DeviceEntity ent = device.getCloudDevice();
                        if (ent != null) {
                            // With a cloud entity, device type 12 or 17 sets isVto and type 19
                            // sets isVTH; for example, type 17 gives isVto true and isVTH false.
                            boolean isVTO = ent.getDeviceType() == 12 || ent.getDeviceType() == 17;
                            boolean isVTH = ent.getDeviceType() == 19;
                            setOdInfoFlags(i, isVTO, isVTH);
                        } else {

                            // Without a cloud entity, only the device's own type is checked: 1 or
                            // 4 sets isVto, and isVTH is always false.
                            boolean isVTO = device.getType() == 1
                                    || device.getType() == 4;

                            setOdInfoFlags(i, isVTO, false);
                        }
                    }
                }

                if (pend != null) {
                    setRoomId(i, pend);
                }
            }
        }

        playManagerProxy.addExtandAttributeInfo(extandAttributes);
    }

    /**
     * True only when the proxy reports StreamMode.MTS for that window and channel.
     */
    public boolean isMtsStream(int index, int channel) {
        return playManagerProxy.getCurrentStreamMode(index, channel) == StreamMode.MTS;
    }

    public boolean isStreamPlayedAt(int index, int subIndex) {
        return playManagerProxy.isStreamPlayed(index, subIndex);
    }

    /**
     * Stops playback and recording before removing the camera and closing audio. It then drops the
     * window's attribute table but not its params or pending room id, and resets its common
     * overlay if there is one.
     */
    public void removeWindow(int index) {
        stopSingle(index);
        stopRecord(index);

        this.playManagerProxy.removeCamera(index);
        this.playManagerProxy.closeAudio(index);
        windowAttributes.remove(index);
        onWinStateChanged(PlayHelper.WinState.NORMAL, index);
        if (null != getCommonCustomView(index)) {
            getCommonCustomView(index).reset();
        }
    }

    @Nullable
    @Override
    public PlayManagerProxy getPlayManager() {
        return playManagerProxy;
    }

    /*私有数据渲染*/
    public void renderPrivateData(boolean render, int index) {
        // The flag goes to the proxy as 1 or 0; after release, nothing happens.
        if (playManagerProxy != null) {
            playManagerProxy.renderPrivateData(index, render ? 1 : 0);
        }
    }

    /*私有数据渲染*/
    public void renderPrivateDataWithType(boolean render, int index, int type) {
        if (playManagerProxy != null) {
            playManagerProxy.renderPrivateData(index, type, render ? 1 : 0);
        }
    }

    public void setEncryptKey(int window, String encryptKey) {
        // Only the window index is logged; the key is passed to the proxy as given.
        LogUtil.d("V1.99.800","winIndex = " + window);
        playManagerProxy.setEncryptKey(window,encryptKey);
    }

    /**
     * Per-window record stored in the attribute table under "od_info"; a new one starts with a
     * null roomId and all three flags false.
     */
    static class ODInfo implements Serializable {
        String roomId;
        boolean hasTwoLock = false;
        boolean isVto = false;
        boolean isVTH = false;
    }

    /**
     * addCameraAndConfigure passes 1 or 0 here, based on the local hardware-decoding setting.
     */
    public void setDecodeEngine(int winIndex, int videoDecodeEngine) {
        playManagerProxy.setDecodeEngine(winIndex, videoDecodeEngine);
    }

    public void setSEnhanceMode(int windowIndex, int mode) {
        this.playManagerProxy.setSEnhanceMode(windowIndex, mode);
    }

    /**
     * onCameraAdded comes from addCameraAndConfigure and notifyCameraAdded; onCameraChanged comes
     * from addCamera, and so also from setCamera and replaceCamera.
     */
    public interface CameraListener {
        void onCameraAdded(int win, Camera camera);

        void onCameraChanged(int win, Camera camera);
    }

    @Override
    @Nullable
    public DevicePlayEntity getPlayEntity(int windowIndex) {
        // Always null in this class, as are getSubWindowTag's results; setPlayEntity only logs,
        // and onPlayKeyError does nothing.
        return null;
    }

    @Override
    public void setPlayEntity(@NonNull DevicePlayEntity playEntity ,boolean openPrivateMode) {
        LogUtil.d("openPrivateMode = "+openPrivateMode);
    }

    @Override
    @Nullable
    public String getSubWindowTag(int win, int subWindow) {
        return null;
    }

    @Override
    public void onPlayKeyError(int winId, @NonNull PlayKeyErrorType errorType, @NonNull String errorMsg) {

    }

    // The play presenters and dispatchers call these members under the names below; each hands on
    // to the member above that does the work.

    public int getSelectedWinIndex() {
        // As with getSelectedWindowIndex, no selection comes back as window 0.
        return getSelectedWindowIndex();
    }

    public int getSelectedWindow() {
        return getSelectedWindowIndex();
    }

    public void selectWindow(int winIndex) {
        setSelectWindow(winIndex);
    }

    public int getWindowIndexAt(int position) {
        return getWindowIndexByPosition(position);
    }

    public int getWinIndexAt(int position) {
        return getWindowIndexByPosition(position);
    }

    public int getWindowPosition(int winIndex) {
        return getWindowPositionByIndex(winIndex);
    }

    public int getPageSize() {
        return getPageCellNumber();
    }

    public int getCellCount() {
        return getPageCellNumber();
    }

    public int getWindowCount() {
        // Counts every window in getAllWindowInfos, not only those on the current page.
        return getAllWindowInfos().size();
    }

    public List<PlayerWindowInfo> getPlayerWindowInfos() {
        return getAllWindowInfos();
    }

    public List<PlayerWindowInfo> getWindowInfos() {
        return getAllWindowInfos();
    }

    /**
     * These four getters and the four setters after them all use windowParams through
     * getWindowParam and putWindowParam, so a key written by any of the setters can be read by any
     * of the getters.
     */
    public Object getExtra(int window, String key) {
        return getWindowParam(window, key);
    }

    public Object getWindowExtra(int window, String key) {
        return getWindowParam(window, key);
    }

    public Object getWindowData(int window, String key) {
        return getWindowParam(window, key);
    }

    /**
     * Reads the free-form params map, not the attribute tables that hold ODInfo.
     */
    public Object getWindowAttribute(int window, String key) {
        return getWindowParam(window, key);
    }

    public void putExtra(int window, String key, Object value) {
        putWindowParam(window, key, value);
    }

    public void setWindowExtra(int window, String key, Object value) {
        putWindowParam(window, key, value);
    }

    public void putWindowData(int window, String key, Object value) {
        putWindowParam(window, key, value);
    }

    /**
     * Writes to the free-form params map, not to the attribute tables that hold ODInfo; like the
     * other setters, does nothing after release.
     */
    public void setWindowAttribute(int window, String key, Object value) {
        putWindowParam(window, key, value);
    }

    public void resume(int winIndex) {
        resumePlay(winIndex);
    }

    public void pause(int winIndex) {
        pauseAsync(winIndex);
    }

    public void playWindowAt(int winIndex) {
        playSingle(winIndex);
    }

    public void startPlay(int winIndex) {
        playSingle(winIndex);
    }

    public int getPlayState(int winIndex) {
        return getPlayerStatus(winIndex);
    }

    public boolean isStreamOpened(int winIndex) {
        return isStreamPlayed(winIndex);
    }

    public boolean isAudioOpen(int winIndex) {
        return isOpenAudio(winIndex);
    }

    public boolean isTalking(int winIndex) {
        // Unlike most methods in this block, goes straight to the proxy.
        return playManagerProxy.isTalking(winIndex);
    }

    public void openAudio(int winIndex) {
        // Also applies the stored denoise setting, as openAudioWithDenoise does.
        openAudioWithDenoise(winIndex);
    }

    public void setCamera(int winIndex, Camera camera) {
        addCamera(winIndex, camera);
    }

    public void replaceCamera(int winIndex, Camera camera) {
        addCamera(winIndex, camera);
    }

    public CellWindow getCellWindow(int winIndex) {
        // Asks the proxy, whereas getSelectedCellWindow asks the PlayWindow.
        return playManagerProxy.getCellWindowByWinIndex(winIndex);
    }

    public CellWindowMode getCellWindowMode(int winIndex) {
        return getCurCellWindowMode(winIndex);
    }

    public void setWinState(PlayHelper.WinState state, int winIndex) {
        onWinStateChanged(state, winIndex);
    }

    public int getSplitCount() {
        return getSplitMode();
    }

    public void setSplitCount(int split) {
        setSplitMode(split);
    }

    public boolean isWindowMaximized(int winIndex) {
        return isWindowMax(winIndex);
    }

    public String[] takeSnapshot(int winIndex, String filePath, boolean appendDateTimeLabel) {
        return snapShotExt(winIndex, filePath, appendDateTimeLabel);
    }

    public void applyExpandAttribute(HashMap<Integer, Hashtable<String, Object>> attributes) {
        // Both run the full addExtandAttributes pass, including the ODInfo flags and pending room
        // ids.
        addExtandAttributes(attributes);
    }

    public void setExpandAttribute(HashMap<Integer, Hashtable<String, Object>> attributes) {
        addExtandAttributes(attributes);
    }

    public PlayWindow getPlayWindow() {
        return playWindow;
    }

    public void destroy() {
        // Runs the same one-time teardown as release.
        release();
    }
}
