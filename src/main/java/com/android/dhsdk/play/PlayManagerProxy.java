/*
 * Keeps a grid of camera windows and their players behind one object. Camera calls edit the window
 * list held by the PlayWindow, media calls go unchanged to a MediaPlayManager made in the
 * constructor, and the proxy registers itself as the sink for window and media events alike. A
 * main-thread Handler holds one delayed TIMEOUT message per window and sub index; onRequestPlay
 * arms it, and the begin, finish, disconnect, stop and terminal-result paths cancel it. Calls must
 * run construct, then init, then use, then unInitPlayManager, because init creates the screenshot
 * and custom view managers that many callbacks reach.
 */
package com.android.dhsdk.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.IMediaPlayListener;
import com.android.dhsdk.play.IOperationListener;
import com.android.dhsdk.play.IPTZListener;
import com.android.dhsdk.play.OperationListenerCompat;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.audiotalk.AudioTalker;
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk;
import com.android.dhsdk.play.camera.PBCamera.FileCamera;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.CacheMode;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dhsdk.play.common.PlayStatusType;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;
import com.android.dhsdk.play.common.StreamMode;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.config.PlayGlobalConfig;
import com.android.dhsdk.play.customview.ICustomViewGenerator;
import com.android.dhsdk.play.data.CameraInfo;
import com.android.dhsdk.play.playManagerInner.BitrateCalculateHelper;
import com.android.dhsdk.play.playManagerInner.ILCPlayer;
import com.android.dhsdk.play.playManagerInner.IMediaPlay;
import com.android.dhsdk.play.playManagerInner.IMediaPlayEvent;
import com.android.dhsdk.play.playManagerInner.MediaPlayManager;
import com.android.dhsdk.play.tracker.TrackUtil;
import com.android.dhsdk.play.windowcomponent.CustomViewManager;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.IPlayerScreenshotProvider;
import com.android.dhsdk.play.windowcomponent.PlayerScreenshotManager;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.CellWindowModeState;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.OSDData;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.android.dhsdk.play.windowcomponent.utils.PlayerWindowUtil;
import com.android.dhsdk.play.windowcomponent.utils.Time;
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PageWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;
import com.open.opensdk.LCOpenSDK_PlayWindow;
import com.open.opensdk.LCOpenSDK_TalkerListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The play manager of a multi-window PlayWindow: the host's one entry to its cameras, windows and
 * media. Window events go to the operation listeners first and then to the custom view manager;
 * media events fire both the window-level and the sub-index-level listener overloads, as the
 * single-window proxy does for its one window. The media calls go to its MediaPlayManager.
 */
public class PlayManagerProxy implements ILCPlayer, IPlayWindowInner, IWindowEvent, IMediaPlayEvent, IMediaPlay {

    /**
     * The one config object of this proxy. The same instance goes to MediaPlayManager,
     * PlayWindow.init and CustomViewManager, so each setter in the settings section changes what
     * all of them read.
     */
    private final PlayGlobalConfig playGlobalConfig;
    /**
     * The same object as playGlobalConfig, seen through its read-only interface. The read paths
     * here (saveSnapshot, onResolutionChanged, onRequestPlay) use this view, so they cannot write
     * to it.
     */
    private final IPlayGlobalConfigGet playGlobalConfigGet;
    /**
     * Collects per-window byte counts from onReceiveData. Samples are added only from runnables on
     * the main looper. unInitPlayManager detaches its callback and clears its samples.
     */
    private final BitrateCalculateHelper bitrateCalculateHelper = new BitrateCalculateHelper();
    /**
     * Checked on the thread that delivers onReceiveData, at the moment data arrives. Turning it
     * off does not cancel samples already posted.
     */
    private boolean bitrateCallbackEnable = true;
    /**
     * Set by init and read when setPlayerScreenshotManager builds the CustomViewManager. It is
     * null until init and is not cleared by unInitPlayManager.
     */
    private Context context;
    /**
     * Null until init. The window accessors check it and fall back to -1, 0, false, null or an
     * empty list. addCamera, addCameras, getAllCameras, removeCamera and removeAllCamera use it
     * directly, so they need init to have run first.
     */
    private PlayWindow playWindow;
    /**
     * Created in the constructor and never reassigned, so the media section calls it without null
     * checks. init later gives it a PlayManagerHelper built with the context.
     */
    private MediaPlayManager mediaPlayManager;
    /**
     * Made in init and null before that, which is why setScreenShotEnable,
     * setCustomPlayerScreenshotProvider and saveSnapshot check it.
     */
    private PlayerScreenshotManager playerScreenshotManager;
    /**
     * This handler runs posted bitrate samples on the main thread. It is emptied in
     * unInitPlayManager.
     */
    private final Handler playerListenerHandler = new Handler(Looper.getMainLooper());
    /**
     * The single listener set through setOnMediaPlayListener; a second call replaces the first.
     * Listeners added through addOnMediaPlayListener are held by mediaPlayManager instead, and the
     * callbacks in this class do not reach them.
     */
    private IMediaPlayListener mediaPlayListener;
    /**
     * Built by setPlayerScreenshotManager during init and left in place by unInitPlayManager. Most
     * callbacks null-check it.
     */
    private CustomViewManager customViewManager;
    /**
     * Created lazily by addOnOperationListener and set to null by unInitPlayManager. Callbacks
     * copy it into a local first, as explained in onEZooming.
     */
    private OperationListenerCompat operationListenerCompat;

    /**
     * Each proxy gets its own PlayGlobalConfig, so settings made on one proxy never reach another.
     */
    public PlayManagerProxy() {
        this(new PlayGlobalConfig());
    }

    private PlayManagerProxy(PlayGlobalConfig playGlobalConfig) {
        this.playGlobalConfig = playGlobalConfig;
        this.playGlobalConfigGet = playGlobalConfig;
        // The media manager receives this proxy in three argument slots, plus the shared config,
        // so its events come back into the callback methods of this class and reach the host from
        // there.
        mediaPlayManager = new MediaPlayManager(this, this, playGlobalConfig, this);
    }

    /**
     * Binds the play window: its cells take this proxy as window manager and event sink, and the
     * custom views are made with the given context.
     */
    @Override
    public void init(Context context, PlayWindow playWindow, PlayWindowMode playWindowMode,
                     @Nullable Lifecycle lifecycle) {
        // Must be set before setPlayerScreenshotManager below, which passes the context to the new
        // CustomViewManager.
        this.context = context;
        this.playWindow = playWindow;
        // The helper needs the context, so the media manager gets it here rather than in the
        // constructor.
        mediaPlayManager.setPlayManagerHelper(new PlayManagerHelper(context));
        // The screenshot manager is created before the custom view manager because
        // CustomViewManager takes it as a constructor argument in setPlayerScreenshotManager.
        playerScreenshotManager = new PlayerScreenshotManager(this, this);
        playerScreenshotManager.init(context);
        // Besides storing the manager again, this call builds customViewManager. It runs before
        // playWindow.init, so any callback that arrives during that init already finds the manager
        // present.
        setPlayerScreenshotManager(playerScreenshotManager);
        playWindow.init(playWindowMode, playGlobalConfig, mediaPlayManager, this, this);
        // The play window starts on its first window, as a window list made afresh does
        // (resetWindowInfoList): the windows come in later, appended, and the playback's record
        // query selecting its window again then refreshes it instead of changing the selection
        // (a change stops the playback's queries).
        playWindow.setSelectedWindow(0);
    }

    @Override
    public void unInitPlayManager() {
        // Streams are stopped before the player is released and before the window is torn down, so
        // stopping still finds every window and player in place.
        mediaPlayManager.stopAll();
        mediaPlayManager.releasePlayer();
        if (playWindow != null) {
            playWindow.uninit();
        }
        // The callback is detached and the samples are dropped, so bitrate figures from this
        // session stop being reported.
        bitrateCalculateHelper.setOnBitrateCalCallback(null);
        bitrateCalculateHelper.clear();
        // Pending TIMEOUT messages are dropped here. Otherwise one could fire after teardown and
        // call into getPlayerWindowInfo and customViewManager.
        timeoutHandler.removeCallbacksAndMessages(null);
        // Drops bitrate runnables posted by onReceiveData that have not run yet.
        playerListenerHandler.removeCallbacksAndMessages(null);
        // Only the host's listeners are cut off. customViewManager, context and the config are
        // left as they are.
        mediaPlayListener = null;
        operationListenerCompat = null;
    }

    // ---------------------------- cameras ----------------------------

    /**
     * Puts the camera into the window of that index: a window that is there takes it in its
     * place, else a new window is added at the end. Nothing is played here.
     */
    public void addCamera(int winIndex, Camera camera) {
        // The window info is built before the lookup, with winIndex already set, so the replace
        // and append paths both receive a finished object.
        PlayerWindowInfo windowInfo = toWindowInfo(winIndex, camera);
        // A window is matched by its index, not by its position. With windows 0 to 2 present,
        // addCamera(1, c) replaces window 1 where it stands, while addCamera(7, c) appends a
        // window carrying index 7 at position 3; indexes 3 to 6 stay unused.
        if (playWindow.getPlayerWindowInfo(winIndex) != null) {
            playWindow.replaceWindowInfo(winIndex, playWindow.getWindowPositionByIndex(winIndex), windowInfo);
        } else {
            playWindow.appendWindowInfoList(Collections.singletonList(windowInfo));
        }
    }

    /**
     * Adds each camera in a window of its own, indexed after the windows there.
     */
    public void addCameras(List<? extends Camera> cameras) {
        // Behaves as addCameras(cameras, true): new windows are always appended after the current
        // ones.
        addCameras(cameras, true);
    }

    /**
     * With createWindows the cameras go into new windows after the ones there; else they fill the
     * windows there from the first one and the rest are added.
     */
    /** Camera i goes into window windows[i]. */
    public void addCameras(List<? extends Camera> cameras, List<Integer> windows) {
        // Stops at the shorter list. Three cameras with window indexes [4, 9] put camera 0 in
        // window 4 and camera 1 in window 9, and the third camera is ignored.
        for (int i = 0; i < cameras.size() && i < windows.size(); i++) {
            addCamera(windows.get(i), cameras.get(i));
        }
    }

    public void addCameras(List<? extends Camera> cameras, boolean createWindows) {
        // A null list returns at once. An empty list loops zero times and appends nothing.
        if (cameras == null) {
            return;
        }
        // With createWindows the numbering continues after the current count, so 3 windows and 2
        // cameras give indexes 3 and 4. Without it the numbering starts at 0, whatever the list
        // holds.
        int first = createWindows ? playWindow.getPlayerWindowInfoList().size() : 0;
        List<PlayerWindowInfo> added = new ArrayList<>();
        for (int i = 0; i < cameras.size(); i++) {
            int winIndex = first + i;
            // Example without createWindows, with 3 windows present and 5 cameras: indexes 0 to 2
            // exist and are replaced one by one through addCamera, while 3 and 4 are collected and
            // appended together below.
            if (!createWindows && playWindow.getPlayerWindowInfo(winIndex) != null) {
                addCamera(winIndex, cameras.get(i));
            } else {
                added.add(toWindowInfo(winIndex, cameras.get(i)));
            }
        }
        // All new windows go in through one append call per addCameras call, not one call per
        // camera.
        if (!added.isEmpty()) {
            playWindow.appendWindowInfoList(added);
        }
    }

    private PlayerWindowInfo toWindowInfo(int winIndex, Camera camera) {
        // The CameraInfo already carries winIndex. setWinIndex writes it again on the result, so
        // the window info's own index matches the one used for lookups.
        PlayerWindowInfo windowInfo = PlayerWindowUtil.convertPlayerWindowInfoByCameraInfo(new CameraInfo(winIndex, camera), playGlobalConfig);
        windowInfo.setWinIndex(winIndex);
        // Only a non-empty window info gets this proxy as its media event sink. An empty one is
        // added without it.
        if (!windowInfo.isEmpty()) {
            windowInfo.setMediaPlayEvent(this);
        }
        return windowInfo;
    }

    public Camera getCamera(int winIndex) {
        PlayerWindowInfo windowInfo = getPlayerWindowInfo(winIndex);
        // Returns null both when the index resolves to no window and when the window holds no
        // camera.
        return windowInfo == null ? null : windowInfo.getCamera();
    }

    /**
     * The cameras of all windows that hold one, in window order.
     */
    public List<Camera> getAllCameras() {
        List<Camera> cameras = new ArrayList<>();
        // Null entries and windows without a camera are skipped. The list can therefore be shorter
        // than the window count, and positions in it do not equal window indexes.
        for (PlayerWindowInfo windowInfo : playWindow.getPlayerWindowInfoList()) {
            if (windowInfo != null && windowInfo.getCamera() != null) {
                cameras.add(windowInfo.getCamera());
            }
        }
        return cameras;
    }

    public void setMaxWindowCountLimit(int limit) {
        // Only the config is written; windows already present are not trimmed here.
        playGlobalConfig.setMaxWindowCountLimit(limit);
    }

    /**
     * Stops the window's play and takes its window away.
     */
    public void removeCamera(int winIndex) {
        // Stops the stream only when the main or child stream is marked playing (see isPlaying).
        // The window is removed either way.
        if (isPlaying(winIndex)) {
            mediaPlayManager.stopSingle(winIndex);
        }
        playWindow.removeWindowInfo(winIndex);
    }

    public void removeAllCamera() {
        // Streams stop before the windows are cleared, so stopAll still finds every window.
        mediaPlayManager.stopAll();
        playWindow.clearAllWindows();
    }

    /**
     * Sets the window's camera without making its window again; needRestartPlay stops the play
     * of the camera before and plays the new one.
     */
    @Override
    public int onlyUpdateCameraInfo(int winIndex, Camera camera, boolean needRestartPlay) {
        return onlyUpdateCameraInfo(winIndex, camera, needRestartPlay, false);
    }

    @Override
    public int onlyUpdateCameraInfo(int winIndex, Camera camera, boolean needRestartPlay, boolean noPlay) {
        // Returns -1 when winIndex has no window, 0 when no restart is asked or noPlay is true,
        // and otherwise whatever playSingle returns.
        PlayerWindowInfo windowInfo = getPlayerWindowInfo(winIndex);
        if (windowInfo == null) {
            return -1;
        }
        // The old stream is stopped only when a restart is asked and the window is playing. A
        // restart on an idle window skips the stop and goes straight to play.
        if (needRestartPlay && isPlaying(winIndex)) {
            mediaPlayManager.stopSingle(winIndex);
        }
        windowInfo.setCamera(camera);
        // A null camera is stored as given, and the event sink set earlier is not reset.
        if (camera != null) {
            windowInfo.setMediaPlayEvent(this);
        }
        notifyPlayInfoBeanChange(winIndex);
        // Example: needRestartPlay true with noPlay false stops the playing window, stores the
        // camera and returns playSingle's code. needRestartPlay true with noPlay true does the
        // same stop and store, but returns 0 without playing.
        return needRestartPlay && !noPlay ? mediaPlayManager.playSingle(winIndex) : 0;
    }

    public int onlyUpdateCameraInfo(int winIndex, Camera camera) {
        // No restart: the camera is swapped while any current stream keeps running.
        return onlyUpdateCameraInfo(winIndex, camera, false);
    }

    /** Each window's own table, keyed by window index. */
    public void addExtandAttributeInfo(Map<Integer, Hashtable<String, Object>> tables) {
        // Keys with no window are skipped silently, and windows not named in the map keep their
        // previous tables.
        for (Map.Entry<Integer, Hashtable<String, Object>> entry : tables.entrySet()) {
            PlayerWindowInfo windowInfo = getPlayerWindowInfo(entry.getKey());
            if (windowInfo != null) {
                windowInfo.setExtandAttributeTable(entry.getValue());
            }
        }
    }

    public void addExtandAttributeInfo(Hashtable<String, Object> extandAttributeTable) {
        // Every window in the list is handed the same table instance.
        for (PlayerWindowInfo windowInfo : getPlayerWindowInfoList()) {
            windowInfo.setExtandAttributeTable(extandAttributeTable);
        }
    }

    public void notifyPlayInfoBeanChange(int winIndex) {
        // Only the custom view manager hears of the change; the media and operation listeners are
        // not told.
        PlayerWindowInfo windowInfo = getPlayerWindowInfo(winIndex);
        if (windowInfo != null) {
            onPlayInfoBeanChange(windowInfo);
        }
    }

    // ---------------------------- window states ----------------------------

    public List<PlayerWindowInfo> getAllPlayerWindowInfo() {
        return getPlayerWindowInfoList();
    }

    public List<PlayerWindowInfo> getPlayerWindowInfoInCurrentPage() {
        return getPlayerWindowInfoListInCurrentPage();
    }

    public boolean isPlaying(int winIndex) {
        PlayerWindowInfo windowInfo = getPlayerWindowInfo(winIndex);
        // True if either stream is playing, so a window whose main stream has stopped while its
        // child stream still plays counts as playing.
        return windowInfo != null && (windowInfo.isPlaying() || windowInfo.isChildPlaying());
    }

    public boolean isRecording(int winIndex) {
        PlayerWindowInfo windowInfo = getPlayerWindowInfo(winIndex);
        // Applies the same main-or-child rule as isPlaying, for recording.
        return windowInfo != null && (windowInfo.isRecording() || windowInfo.isChildRecording());
    }

    public boolean isOpenAudio(int winIndex) {
        PlayerWindowInfo windowInfo = getPlayerWindowInfo(winIndex);
        return windowInfo != null && windowInfo.isOpenAudio();
    }

    public boolean isTalking(int winIndex) {
        PlayerWindowInfo windowInfo = getPlayerWindowInfo(winIndex);
        return windowInfo != null && windowInfo.isTalking();
    }

    /** The window that talks (one at a time); -1 when none does. */
    public int getTalkingIndex() {
        // Scans in list order and returns the first talking window's own index, not its position.
        // If several windows were marked talking, the first in list order would win.
        for (PlayerWindowInfo windowInfo : getAllPlayerWindowInfo()) {
            if (windowInfo != null && windowInfo.isTalking()) {
                return windowInfo.getWinIndex();
            }
        }
        return -1;
    }

    /** The play time that the window's player reported last. */
    public long getCurrentProgress(int winIndex) {
        PlayerWindowInfo windowInfo = getPlayerWindowInfo(winIndex);
        // Returns 0 for an unknown window. The value is whatever onPlayerTimeAndStamp stored last,
        // so it does not change while no time arrives.
        return windowInfo == null ? 0 : windowInfo.getCurrentProgress();
    }

    /** Handles the windows' gestures (scale, long press, drags) in place of the default handling. */
    public void setWindowGestureListener(com.android.dhsdk.play.windowcomponent.event.IWindowGestureListener listener) {
        playGlobalConfig.setWindowGestureListener(listener);
    }

    /** The player draws the window's audio mark (tagged for the page); the stand-in draws none. */
    public void showAudio(int winIndex, String tag) {
        showAudio(winIndex, tag, isOpenAudio(winIndex));
    }

    public void showAudio(int winIndex, String tag, boolean isOn) {
    }

    /** The player draws the page's extra layer over the window; the stand-in draws none. */
    public void configPlayWindowExtraLayer(int winIndex, Object layer) {
    }

    /**
     * The play and login handles of the window's player, as text; null when it has none.
     */
    public String getHandleKey(int winIndex) {
        // One-element arrays serve as out parameters. If the media manager writes play handle 12
        // and login handle 34 and returns true, the key is "12_34". When it returns false, the
        // result is null even if the arrays were written.
        long[] playHandle = new long[1];
        long[] loginHandle = new long[1];
        if (mediaPlayManager.getPlayAndLoginHandle(winIndex, playHandle, loginHandle)) {
            return playHandle[0] + "_" + loginHandle[0];
        }
        return null;
    }

    public void showLoading(int winIndex) {
        showCustomView(true, com.android.dhsdk.play.windowcomponent.CustomViewType.IN_SURFACE_WINDOW, "custom_view_loading");
    }

    // ---------------------------- settings ----------------------------

    public void setLogEnable(boolean logEnable) {
        playGlobalConfig.setLogEnable(logEnable);
    }

    /**
     * The config is written even before init. The live manager is updated only after init has
     * created it.
     */
    public void setScreenShotEnable(boolean screenShotEnable) {
        playGlobalConfig.setScreenShotEnable(screenShotEnable);
        if (playerScreenshotManager != null) {
            playerScreenshotManager.setScreenshotEnable(screenShotEnable);
        }
    }

    public void setCustomPlayerScreenshotProvider(@NonNull IPlayerScreenshotProvider provider) {
        // Before init there is no manager and the provider is not stored anywhere, so it has to be
        // set after init.
        if (playerScreenshotManager != null) {
            playerScreenshotManager.setCustomPlayerScreenshotProvider(provider);
        }
    }

    public void setRequestTimeOut(int requestTimeOut) {
        // The value is in seconds and is read afresh in each onRequestPlay. A change therefore
        // applies from the next request and does not move a timeout that is already armed.
        playGlobalConfig.setRequestTimeOut(requestTimeOut);
    }

    /** While off, received data adds no bitrate samples. */
    public void setBitrateCallbackEnable(boolean bitrateCallbackEnable) {
        // Read in onReceiveData when data arrives. Samples already posted still run.
        this.bitrateCallbackEnable = bitrateCallbackEnable;
    }

    /**
     * These setters, down to setPlayWhenInvisibleTimeout, only write the shared config and return;
     * the proxy itself redraws or restarts nothing.
     */
    public void setShowLoadingView(boolean showLoadingView) {
        playGlobalConfig.setShowLoadingView(showLoadingView);
    }

    public void showDefaultPlayFailedLayout(boolean show) {
        playGlobalConfig.showDefaultPlayFailedLayout(show);
    }

    public void showDefaultInitLayout(boolean show) {
        playGlobalConfig.showDefaultInitLayout(show);
    }

    public void setCustomSupportProxy(ICustomSupport customSupport) {
        playGlobalConfig.setCustomSupportProxy(customSupport);
    }

    public ICustomSupport getCustomSupport() {
        return playGlobalConfig.getCustomSupport();
    }

    public void showLastFrameStopPlay(boolean show) {
        playGlobalConfig.showLastFrameStopPlay(show);
    }

    public void showDefaultSelectedBorder(boolean show) {
        playGlobalConfig.showDefaultSelectedBorder(show);
    }

    public void setDefaultCellWindowMode(@NonNull CellWindowMode cellWindowMode) {
        playGlobalConfig.setDefaultCellWindowMode(cellWindowMode);
    }

    @Override
    public void setFreezeMode(boolean freezeMode) {
        playGlobalConfig.setFreezeMode(freezeMode);
    }

    @Override
    public void setNeedIndicator(boolean needIndicator) {
        playGlobalConfig.setNeedIndicator(needIndicator);
    }

    public void setRetainEmpty(boolean retainEmpty) {
        playGlobalConfig.setRetainEmpty(retainEmpty);
    }

    public void setFlingToChangePageEnable(boolean enable) {
        playGlobalConfig.setFlingToChangePageEnable(enable);
    }

    public void setCancelSelectedWindowEnable(boolean enable) {
        playGlobalConfig.setCancelSelectedWindowEnable(enable);
    }

    public void setAddCustomViewWhenShow(boolean addWhenShow) {
        playGlobalConfig.setAddCustomViewWhenShow(addWhenShow);
    }

    public void setPipModeWhenLandscapeScreen(boolean pipMode) {
        playGlobalConfig.setPipModeWhenLandscapeScreen(pipMode);
    }

    public void setPipModeWhenWindowResume(boolean pipMode) {
        playGlobalConfig.setPipModeWhenWindowResume(pipMode);
    }

    public void setPlayWhenInvisible(boolean playWhenInvisible) {
        playGlobalConfig.setPlayWhenInvisible(playWhenInvisible);
    }

    public void setPlayWhenInvisibleTimeout(long timeout) {
        playGlobalConfig.setPlayWhenInvisibleTimeout(timeout);
    }

    // ---------------------------- the play window's cells ----------------------------

    @Override
    public PlayerWindowInfo getPlayerWindowInfo(int winIndex) {
        // This accessor and the ones below return -1, 0, false, null or an empty list before init
        // instead of throwing.
        return playWindow == null ? null : playWindow.getPlayerWindowInfo(winIndex);
    }

    @Override
    public List<PlayerWindowInfo> getPlayerWindowInfoList() {
        // Collections.emptyList is immutable, so a caller that adds to the result before init gets
        // UnsupportedOperationException.
        return playWindow == null ? Collections.<PlayerWindowInfo>emptyList() : playWindow.getPlayerWindowInfoList();
    }

    @Override
    public List<PlayerWindowInfo> getPlayerWindowInfoListInCurrentPage() {
        return playWindow == null ? Collections.<PlayerWindowInfo>emptyList() : playWindow.getPlayerWindowInfoListInCurrentPage();
    }

    @Override
    public LCOpenSDK_PlayWindow getPlayer(int winIndex) {
        return playWindow == null ? null : playWindow.getPlayer(winIndex);
    }

    @Override
    public LCOpenSDK_PlayWindow getChildPlayer(int winIndex) {
        return playWindow == null ? null : playWindow.getChildPlayer(winIndex);
    }

    @Override
    public PlayWindowResource getCustomResource() {
        return playWindow == null ? null : playWindow.getCustomResource();
    }

    @Override
    public CellWindow getCellWindowByWinIndex(int winIndex) {
        return playWindow == null ? null : playWindow.getCellWindowByWinIndex(winIndex);
    }

    @Override
    public CellPlayWindow getCellPlayWindowByWinIndex(int winIndex, int subIndex) {
        return playWindow == null ? null : playWindow.getCellPlayWindowByWinIndex(winIndex, subIndex);
    }

    @Override
    public List<CellWindow> getCellWindowInViewHolderCreated() {
        return playWindow == null ? Collections.<CellWindow>emptyList() : playWindow.getCellWindowInViewHolderCreated();
    }

    @Override
    public void addPlayWindowCustomView(CustomBaseView customBaseView) {
        if (playWindow != null) {
            playWindow.addCustomView(customBaseView);
        }
    }

    @Override
    public void removePlayWindowCustomView(CustomBaseView customBaseView) {
        if (playWindow != null) {
            playWindow.removeCustomView(customBaseView);
        }
    }

    @Override
    public SurfaceView getIndexSurfaceView(int winIndex) {
        return playWindow == null ? null : playWindow.getIndexView(winIndex);
    }

    @Override
    public DHPlayerRecyclerView getPlayerRecyclerView() {
        return playWindow == null ? null : playWindow.getPlayerRecyclerView();
    }

    @Override
    public boolean isCellWindowVisible(int winIndex) {
        return playWindow != null && playWindow.isCellWindowVisible(winIndex);
    }

    @Override
    public void dispatchCustomMessage(int winIndex, CustomMessage customMessage) {
        // Sub index 0 always gets the message, and sub index 1 gets a second call only when the
        // window has a child window. Both calls go through onCustomMessage, which needs the custom
        // view manager created in init.
        onCustomMessage(winIndex, 0, customMessage);
        if (playWindow != null && playWindow.hasChildWindow(winIndex)) {
            onCustomMessage(winIndex, 1, customMessage);
        }
    }

    @Override
    public void changeCellWindowMode(int winIndex, CellWindowMode cellWindowMode, boolean isShareCenter,
                                     @Nullable WindowAnimAttrs freeWindowAnimAttrs, int playType) {
        // A window that is not visible, or an unknown index, keeps its mode and nothing is
        // reported.
        if (playWindow != null && isCellWindowVisible(winIndex)) {
            playWindow.changeCellWindowMode(winIndex, getPlayerWindowInfo(winIndex), cellWindowMode, isShareCenter, freeWindowAnimAttrs, playType);
        }
    }

    @Override
    public Rect getPlayWindowGlobalVisibleRect() {
        if (playWindow == null) {
            return null;
        }
        // A new Rect is filled by View.getGlobalVisibleRect on each call. That call's boolean
        // result is not passed on, so a window entirely off screen still yields a Rect.
        Rect rect = new Rect();
        playWindow.getGlobalVisibleRect(rect);
        return rect;
    }

    @Override
    public Pair<Integer, Integer> getPlayWindowSize() {
        // Measured sizes are 0 until the window has gone through a measure pass.
        return playWindow == null ? null : Pair.create(playWindow.getMeasuredWidth(), playWindow.getMeasuredHeight());
    }

    @Override
    public void getLocationOnScreen(int[] location) {
        // The length is checked before the window is, so a wrongly sized array throws even before
        // init. With a two-element array and no window, the array is left untouched.
        if (location.length != 2) {
            throw new IllegalArgumentException("the size of location's array should be 2");
        }
        if (playWindow != null) {
            playWindow.getLocationOnScreen(location);
        }
    }

    @Override
    public void setSurfaceBGColor(String color1, String color2) {
        if (playWindow != null) {
            playWindow.setSurfaceBGColor(color1, color2);
        }
    }

    @Override
    public void setFormat(int winIndex, int format) {
        if (playWindow != null) {
            playWindow.setFormat(winIndex, format);
        }
    }

    @Override
    public void setPlayLoadingBackground(int loadingBackground) {
        if (getCustomResource() != null) {
            getCustomResource().setPlayLoadingBackground(loadingBackground);
        }
    }

    // ---------------------------- pages and splits ----------------------------

    @Override
    public int getWindowIndexByPosition(int position) {
        // Both index and position lookups return -1 before init. A window's index and its position
        // in the list are kept apart, as addCamera shows.
        return playWindow == null ? -1 : playWindow.getWindowIndexByPosition(position);
    }

    @Override
    public int getWindowPositionByIndex(int windowIndex) {
        return playWindow == null ? -1 : playWindow.getWindowPositionByIndex(windowIndex);
    }

    @Override
    public int getCurrentPage() {
        return playWindow == null ? -1 : playWindow.getCurrentPage();
    }

    @Override
    public int getPageCount() {
        return playWindow == null ? 0 : playWindow.getPageCount();
    }

    /**
     * The windows a page holds: the split number.
     */
    @Override
    public int getPageCellNumber() {
        // A page holds as many windows as the current split number, so a split of 4 gives 4.
        // Before init the value is 0.
        return getSplitNumber();
    }

    @Override
    public void switchToPage(int page) {
        if (playWindow != null) {
            // The current split number is passed with the page so that the window can work out
            // which windows the page holds.
            playWindow.switchToPage(page, getSplitNumber());
        }
    }

    @Override
    public void previousPage() {
        if (playWindow != null) {
            playWindow.previousPage();
        }
    }

    @Override
    public void nextPage() {
        if (playWindow != null) {
            playWindow.nextPage();
        }
    }

    @Override
    public void setSplitMode(int winIndex, int split) {
        if (playWindow != null) {
            playWindow.setSplitMode(winIndex, split);
        }
    }

    @Override
    public int getSpliteMode() {
        // Returns the same value as getSplitNumber.
        return getSplitNumber();
    }

    @Override
    public int getSplitNumber() {
        return playWindow == null ? 0 : playWindow.getSplitNumber();
    }

    @Override
    public void maximizeWindow(int winIndex) {
        if (playWindow != null) {
            playWindow.maximizeWindow(winIndex);
        }
    }

    @Override
    public void resumeWindow(int winIndex) {
        if (playWindow != null) {
            playWindow.resumeWindow(winIndex);
        }
    }

    @Override
    public boolean isWindowMaximized() {
        return playWindow != null && playWindow.isWindowMaximized();
    }

    @Override
    public boolean isWindowMax() {
        return isWindowMaximized();
    }

    @Override
    public boolean isWindowMax(int winIndex) {
        return playWindow != null && playWindow.isWindowMax(winIndex);
    }

    @Override
    public int getWindowMaxed() {
        // Treats the selected window as the maximised one. Maximised with window 4 selected gives
        // 4; not maximised gives -1, whatever window is selected.
        return isWindowMaximized() ? getSelectedWindowIndex() : -1;
    }

    @Override
    public void setSelectWindow(int winIndex) {
        if (playWindow != null) {
            playWindow.setSelectedWindow(winIndex);
        }
    }

    @Override
    public int getSelectedWindowIndex() {
        return playWindow == null ? -1 : playWindow.getSelectedWindowIndex();
    }

    @Override
    public void swapWindow(int fromIndex, int toIndex) {
        if (playWindow != null) {
            // Each index is turned into its position first, because the window's swap takes both
            // the index and the position of each side.
            playWindow.swapWindowInfo(fromIndex, getWindowPositionByIndex(fromIndex), toIndex, getWindowPositionByIndex(toIndex));
        }
    }

    @Override
    public boolean getScrollHorizontalEnable() {
        return playWindow != null && playWindow.getScrollHorizontalEnable();
    }

    @Override
    public void setScrollEnable(boolean scrollEnable) {
        if (playWindow != null) {
            // This call maps to the horizontal scroll setting only.
            playWindow.setScrollHorizontalEnable(scrollEnable);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (playWindow != null) {
            playWindow.scrollToPosition(position);
        }
    }

    @Override
    public void scrollToWinIndex(int winIndex) {
        if (playWindow != null) {
            playWindow.scrollToWinIndex(winIndex);
        }
    }

    @Override
    public void switchWindowMode(@NonNull PlayWindowMode playWindowMode, int option) {
        if (playWindow != null) {
            playWindow.switchWindowMode(playWindowMode, option);
        }
    }

    @Override
    public void switchWindowMode(@NonNull PlayWindowMode playWindowMode) {
        // Passes -1 as the option.
        switchWindowMode(playWindowMode, -1);
    }

    @Override
    public PlayWindowMode getCurrentPlayWindowMode() {
        return playWindow == null ? null : playWindow.getCurrentWindowMode();
    }

    // ---------------------------- media: the media play manager ----------------------------

    @Override
    public int playSingle(int win) {
        // Every method in this section forwards its arguments and result unchanged to
        // mediaPlayManager, which is set in the constructor and never null.
        return mediaPlayManager.playSingle(win);
    }

    @Override
    public int playSingle(int win, int streamType) {
        return mediaPlayManager.playSingle(win, streamType);
    }

    @Override
    public int stopSingle(int win) {
        return mediaPlayManager.stopSingle(win);
    }

    @Override
    public int stopSingle(int win, boolean releasePlayPort) {
        return mediaPlayManager.stopSingle(win, releasePlayPort);
    }

    @Override
    public int stopSingle(int win, int streamType) {
        return mediaPlayManager.stopSingle(win, streamType);
    }

    @Override
    public int stopSingle(int win, int streamType, boolean releasePlayPort) {
        return mediaPlayManager.stopSingle(win, streamType, releasePlayPort);
    }

    @Override
    public void stopSingleAsync(int win) {
        mediaPlayManager.stopSingleAsync(win);
    }

    @Override
    public void stopAll() {
        mediaPlayManager.stopAll();
    }

    @Override
    public void stopAll(boolean releasePlayPort) {
        mediaPlayManager.stopAll(releasePlayPort);
    }

    @Override
    public int pause(int win) {
        return mediaPlayManager.pause(win);
    }

    @Override
    public void pauseAsync(int win) {
        mediaPlayManager.pauseAsync(win);
    }

    @Override
    public int resume(int win) {
        return mediaPlayManager.resume(win);
    }

    @Override
    public void resumeAsync(int win) {
        mediaPlayManager.resumeAsync(win);
    }

    @Override
    public void pauseAll() {
        mediaPlayManager.pauseAll();
    }

    @Override
    public void resumeAll() {
        mediaPlayManager.resumeAll();
    }

    @Override
    public void rewake(int win) {
        mediaPlayManager.rewake(win);
    }

    @Override
    public int getPlayerStatus(int win) {
        return mediaPlayManager.getPlayerStatus(win);
    }

    @Override
    public int getPlayerStatus(int win, int streamType) {
        return mediaPlayManager.getPlayerStatus(win, streamType);
    }

    @Override
    public boolean isStreamPlayed(int winIndex) {
        return mediaPlayManager.isStreamPlayed(winIndex);
    }

    @Override
    public boolean isStreamPlayed(int winIndex, int streamType) {
        return mediaPlayManager.isStreamPlayed(winIndex, streamType);
    }

    @Override
    public boolean isOptHandleOK(int winIndex, String operation) {
        return mediaPlayManager.isOptHandleOK(winIndex, operation);
    }

    @Override
    public boolean isOptHandleOKFromTalk(int winIndex, String operation) {
        return mediaPlayManager.isOptHandleOKFromTalk(winIndex, operation);
    }

    @Override
    public boolean switcherPlayer(int winIndex, boolean enable, boolean force) {
        return mediaPlayManager.switcherPlayer(winIndex, enable, force);
    }

    @Override
    public int startRecord(int winIndex, String[] fileNames, int fileType) {
        return mediaPlayManager.startRecord(winIndex, fileNames, fileType);
    }

    @Override
    public int startRecord(int winIndex, String[] fileNames, int fileType, int streamType) {
        return mediaPlayManager.startRecord(winIndex, fileNames, fileType, streamType);
    }

    @Override
    public int startRecord(int winIndex, int streamType, String[] fileNames, int fileType, int recordType) {
        return mediaPlayManager.startRecord(winIndex, streamType, fileNames, fileType, recordType);
    }

    @Override
    public String[] startRecordExt(int winIndex, String[] fileNames, int fileType) {
        return mediaPlayManager.startRecordExt(winIndex, fileNames, fileType);
    }

    @Override
    public String[] startRecordExt(int winIndex, String[] fileNames, int fileType, int streamType) {
        return mediaPlayManager.startRecordExt(winIndex, fileNames, fileType, streamType);
    }

    @Override
    public int startRecord(int winIndex, String[] fileName, int fileType, long splitFileMs, int streamType) {
        return mediaPlayManager.startRecord(winIndex, fileName, fileType, splitFileMs, streamType);
    }

    @Override
    public String[] startRecordExt(int winIndex, String[] fileName, int fileType, long splitFileMs, int streamType) {
        return mediaPlayManager.startRecordExt(winIndex, fileName, fileType, splitFileMs, streamType);
    }

    @Override
    public int stopRecord(int win) {
        return mediaPlayManager.stopRecord(win);
    }

    @Override
    public int appendRecFile(int win, String fileName, boolean bFileSplit) {
        return mediaPlayManager.appendRecFile(win, fileName, bFileSplit);
    }

    @Override
    public int appendRecFile(int win, String fileName) {
        return mediaPlayManager.appendRecFile(win, fileName);
    }

    @Override
    public int appendRecFile(int win, int streamMode, String fileName) {
        return mediaPlayManager.appendRecFile(win, streamMode, fileName);
    }

    @Override
    public int appendRecFile(int win, int streamMode, String fileName, boolean bFileSplit) {
        return mediaPlayManager.appendRecFile(win, streamMode, fileName, bFileSplit);
    }

    @Override
    public int updateRecFile(int win, String fileName) {
        return mediaPlayManager.updateRecFile(win, fileName);
    }

    @Override
    public int updateRecFile(int win, int streamType, String fileName) {
        return mediaPlayManager.updateRecFile(win, streamType, fileName);
    }

    @Override
    public int snapShot(int winIndex, String imgFile, boolean isRtsp) {
        return mediaPlayManager.snapShot(winIndex, imgFile, isRtsp);
    }

    @Override
    public int snapShot(int winIndex, int streamType, String imgFile, boolean isRtsp) {
        return mediaPlayManager.snapShot(winIndex, streamType, imgFile, isRtsp);
    }

    @Override
    public String[] snapShotExt(int winIndex, String imgFile, boolean isRtsp) {
        return mediaPlayManager.snapShotExt(winIndex, imgFile, isRtsp);
    }

    @Override
    public String[] snapShotExt(int winIndex, String imgFile, String imgName, boolean dual) {
        return mediaPlayManager.snapShotExt(winIndex, imgFile, imgName, dual);
    }

    @Override
    public boolean setFishEyeMode(int windowIndex, int lensType, int installType, int displayType) {
        return mediaPlayManager.setFishEyeMode(windowIndex, lensType, installType, displayType);
    }

    @Override
    public void playCurpage() {
        mediaPlayManager.playCurpage();
    }

    @Override
    public int setEZoomEnable(int winIndex, boolean enable) {
        return mediaPlayManager.setEZoomEnable(winIndex, enable);
    }

    @Override
    public boolean enableAntiAlias(int winIndex, boolean enable) {
        return mediaPlayManager.enableAntiAlias(winIndex, enable);
    }

    @Override
    public boolean enableAntiAlias(int winIndex, int streamType, boolean enable) {
        return mediaPlayManager.enableAntiAlias(winIndex, streamType, enable);
    }

    @Override
    public boolean enableAutoTrack(int winIndex, boolean enable, int index) {
        return mediaPlayManager.enableAutoTrack(winIndex, enable, index);
    }

    @Override
    public boolean enableAutoTrack(int winIndex, int streamType, boolean enable, int index) {
        return mediaPlayManager.enableAutoTrack(winIndex, streamType, enable, index);
    }

    @Override
    public void setIvsEnable(int winIndex, int type, int enable) {
        mediaPlayManager.setIvsEnable(winIndex, type, enable);
    }

    @Override
    public void setIvsEnable(int winIndex, int streamType, int type, int enable) {
        mediaPlayManager.setIvsEnable(winIndex, streamType, type, enable);
    }

    @Override
    public void setIdentity(int winIndex) {
        mediaPlayManager.setIdentity(winIndex);
    }

    @Override
    public void setIdentity(int winIndex, int identity) {
        mediaPlayManager.setIdentity(winIndex, identity);
    }

    @Override
    public boolean setCacheMode(int win, @NonNull CacheMode cacheMode) {
        return mediaPlayManager.setCacheMode(win, cacheMode);
    }

    @Override
    public float getPlaySpeed(int winIndex) {
        return mediaPlayManager.getPlaySpeed(winIndex);
    }

    @Override
    public int getAudioChannelNum(int winIndex) {
        return mediaPlayManager.getAudioChannelNum(winIndex);
    }

    @Override
    public void setPlaySpeed(int winIndex, float speed) {
        mediaPlayManager.setPlaySpeed(winIndex, speed);
    }

    @Override
    public void playNextFrame(int winIndex) {
        mediaPlayManager.playNextFrame(winIndex);
    }

    @Override
    public void playContinuousFrame(int winIndex) {
        mediaPlayManager.playContinuousFrame(winIndex);
    }

    @Override
    public float getScale(int winIndex, int type) {
        return mediaPlayManager.getScale(winIndex, type);
    }

    @Override
    public int[] getStreamResolution(int winIndex) {
        return mediaPlayManager.getStreamResolution(winIndex);
    }

    @Override
    public float getScale(int winIndex) {
        return mediaPlayManager.getScale(winIndex);
    }

    /** The proportion of the rectangle from (left, top) to (right, bottom). */
    public boolean setViewProportion(int winIndex, int left, int top, int right, int bottom) {
        // Converts edges to a size: (10, 20, 110, 80) becomes width 100 and height 60. Reversed
        // edges give negative values, which are passed on as they are.
        return setViewProportion(winIndex, right - left, bottom - top);
    }

    @Override
    public boolean setViewProportion(int winIndex, int width, int height) {
        return mediaPlayManager.setViewProportion(winIndex, width, height);
    }

    @Override
    public boolean setViewProportion(int windex, int type, int width, int height) {
        return mediaPlayManager.setViewProportion(windex, type, width, height);
    }

    @Override
    public void setDecodeEngine(int windex, int type) {
        mediaPlayManager.setDecodeEngine(windex, type);
    }

    @Override
    public void setPlaySDKLog(int winIndex, int level) {
        mediaPlayManager.setPlaySDKLog(winIndex, level);
    }

    @Override
    public long setRealPlayPolicy(int winIndex, int minDelay, int maxDelay, int policy) {
        return mediaPlayManager.setRealPlayPolicy(winIndex, minDelay, maxDelay, policy);
    }

    @Override
    public int openAudio(int win) {
        return mediaPlayManager.openAudio(win);
    }

    @Override
    public int openAudioForNationalStandardDevice(int win) {
        return mediaPlayManager.openAudioForNationalStandardDevice(win);
    }

    @Override
    public boolean chooseAudio(int win, int streamType, boolean enable) {
        return mediaPlayManager.chooseAudio(win, streamType, enable);
    }

    @Override
    public int startSampleAudio() {
        return mediaPlayManager.startSampleAudio();
    }

    @Override
    public int stopSampleAudio() {
        return mediaPlayManager.stopSampleAudio();
    }

    @Override
    public int closeAudio(int win) {
        return mediaPlayManager.closeAudio(win);
    }

    @Override
    public void closeAllAudio() {
        mediaPlayManager.closeAllAudio();
    }

    @Override
    public boolean getPlayAndLoginHandle(int winIndex, long[] playHandle, long[] loginHandle) {
        return mediaPlayManager.getPlayAndLoginHandle(winIndex, playHandle, loginHandle);
    }

    @Override
    public int setPTZEnable(int winIndex, boolean isPTZ) {
        return mediaPlayManager.setPTZEnable(winIndex, isPTZ);
    }

    @Override
    public void disableFishEye(int windowIndex) {
        mediaPlayManager.disableFishEye(windowIndex);
    }

    @Override
    public boolean enableFishEye(int windowIndex) {
        return mediaPlayManager.enableFishEye(windowIndex);
    }

    @Override
    public boolean isFishEyeStream(int windowIndex) {
        return mediaPlayManager.isFishEyeStream(windowIndex);
    }

    @Override
    public boolean isFishEyeEnabled(int windowIndex) {
        return mediaPlayManager.isFishEyeEnabled(windowIndex);
    }

    @Override
    public boolean startFishEye(int windowIndex, float offsetX, float offsetY) {
        return mediaPlayManager.startFishEye(windowIndex, offsetX, offsetY);
    }

    @Override
    public boolean endFisEye(int windowIndex) {
        return mediaPlayManager.endFisEye(windowIndex);
    }

    @Override
    public void doingFishEye(int windowIndex, float currentX, float currentY) {
        mediaPlayManager.doingFishEye(windowIndex, currentX, currentY);
    }

    @Override
    public boolean fishEyeMove(int windowIndex, int curX, int curY, int direction, int[][] intervals) {
        return mediaPlayManager.fishEyeMove(windowIndex, curX, curY, direction, intervals);
    }

    @Override
    public boolean fishEyeRotate(int windowIndex, int changeableType, int direction, int[][] interval) {
        return mediaPlayManager.fishEyeRotate(windowIndex, changeableType, direction, interval);
    }

    @Override
    public boolean fishEyeGetOptInfo(int windowIndex, int optType, int curX, int curY, int PicIndex, int[][] intervals, int[][] readOnly) {
        return mediaPlayManager.fishEyeGetOptInfo(windowIndex, optType, curX, curY, PicIndex, intervals, readOnly);
    }

    @Override
    public boolean fishEyeSetOptInfo(int windowIndex, int curX, int curY) {
        return mediaPlayManager.fishEyeSetOptInfo(windowIndex, curX, curY);
    }

    @Override
    public boolean fishEyeDragPic(int windowIndex, int curX, int curY, int xAxis, int yAxis, int[][] intervals) {
        return mediaPlayManager.fishEyeDragPic(windowIndex, curX, curY, xAxis, yAxis, intervals);
    }

    @Override
    public void renderPrivateData(int winIndex, int showIntelEye) {
        mediaPlayManager.renderPrivateData(winIndex, showIntelEye);
    }

    @Override
    public void renderPrivateData(int winIndex, int streamType, int showIntelEye) {
        mediaPlayManager.renderPrivateData(winIndex, streamType, showIntelEye);
    }

    @Override
    public boolean fishEyeExtend(int windowIndex, int curX, int curY, int factor, int[][] intervals) {
        return mediaPlayManager.fishEyeExtend(windowIndex, curX, curY, factor, intervals);
    }

    @Override
    public boolean fishEyeCheckPointPosition(int windowIndex, int nowX, int nowY, int factor) {
        return mediaPlayManager.fishEyeCheckPointPosition(windowIndex, nowX, nowY, factor);
    }

    @Override
    public boolean fishEyeCtrlBegin(int windowIndex, int viewType, float curX, float curY) {
        return mediaPlayManager.fishEyeCtrlBegin(windowIndex, viewType, curX, curY);
    }

    @Override
    public void fishEyeCtrlDoing(int windowIndex, int viewType, float curX, float curY) {
        mediaPlayManager.fishEyeCtrlDoing(windowIndex, viewType, curX, curY);
    }

    @Override
    public boolean fishEyeCtrlEnd(int windowIndex, int viewType) {
        return mediaPlayManager.fishEyeCtrlEnd(windowIndex, viewType);
    }

    @Override
    public void setOnTalkListener(ITalkListener talkListener) {
        // The talk listener is held by the media manager, not by a field of this class.
        mediaPlayManager.setOnTalkListener(talkListener);
    }

    @Override
    public int stopTalk() {
        return mediaPlayManager.stopTalk();
    }

    @Override
    public int stopTalk(int win) {
        return mediaPlayManager.stopTalk(win);
    }

    @Override
    public int startTalk(AudioBaseTalk talkParams, LCOpenSDK_TalkerListener talkerListener) {
        return mediaPlayManager.startTalk(talkParams, talkerListener);
    }

    @Override
    public AudioTalker startTalkEx(AudioBaseTalk talkParams, LCOpenSDK_TalkerListener talkerListener) {
        return mediaPlayManager.startTalkEx(talkParams, talkerListener);
    }

    @Override
    public int startTalk(int winIndex, AudioBaseTalk talkParams) {
        return mediaPlayManager.startTalk(winIndex, talkParams);
    }

    @Override
    public AudioTalker startTalkEx(int winIndex, AudioBaseTalk talkParams) {
        return mediaPlayManager.startTalkEx(winIndex, talkParams);
    }

    @Override
    public void manualEnableSendMuteFrame(int win, boolean enable) {
        mediaPlayManager.manualEnableSendMuteFrame(win, enable);
    }

    @Override
    public int switchResolution(int winIndex, int streamType, int width, int height, int moveDirection) {
        return mediaPlayManager.switchResolution(winIndex, streamType, width, height, moveDirection);
    }

    @Override
    public int inputVideoData(int winIndex, byte[] data, int len) {
        return mediaPlayManager.inputVideoData(winIndex, data, len);
    }

    @Override
    public int sendVideoData(int nWinIndex, byte[] szData, int nLen) {
        return mediaPlayManager.sendVideoData(nWinIndex, szData, nLen);
    }

    @Override
    public void setEncryptKey(int winIndex, String encryptKey) {
        mediaPlayManager.setEncryptKey(winIndex, encryptKey);
    }

    @Override
    public void changePlayParams(int winIndex, String path) {
        mediaPlayManager.changePlayParams(winIndex, path);
    }

    @Override
    public void seekByTime(int winIndex, long startTime) {
        mediaPlayManager.seekByTime(winIndex, startTime);
    }

    @Override
    public void seekByTimeEx(int winIndex, long startTime, long endTime, String utc) {
        mediaPlayManager.seekByTimeEx(winIndex, startTime, endTime, utc);
    }

    @Override
    public void seekByTime(int winIndex, long startTime, boolean reInputEncryptKey) {
        mediaPlayManager.seekByTime(winIndex, startTime, reInputEncryptKey);
    }

    @Override
    public void seekByTimeEx(int winIndex, long startTime, long endTime, String utc, boolean reInputEncryptKey) {
        mediaPlayManager.seekByTimeEx(winIndex, startTime, endTime, utc, reInputEncryptKey);
    }

    @Override
    public void seekByTimeEx(int winIndex, long startTime, long endTime, String utc, boolean show, boolean update) {
        mediaPlayManager.seekByTimeEx(winIndex, startTime, endTime, utc, show, update);
    }

    @Override
    public void setEffectMode(int winIndex, int mode) {
        mediaPlayManager.setEffectMode(winIndex, mode);
    }

    @Override
    public void setSEnhanceMode(int winIndex, int mode) {
        mediaPlayManager.setSEnhanceMode(winIndex, mode);
    }

    @Override
    public void setTalkerEnhanceMode(int winIndex, int mode) {
        mediaPlayManager.setTalkerEnhanceMode(winIndex, mode);
    }

    @Override
    public int setSitPositionEnable(int winIndex, boolean sitPosition) {
        return mediaPlayManager.setSitPositionEnable(winIndex, sitPosition);
    }

    @Override
    public int setStreamMediaEnable(int winIndex, int operType, boolean result, String path) {
        return mediaPlayManager.setStreamMediaEnable(winIndex, operType, result, path);
    }

    @Override
    public void setOSDData(int winIndex, boolean reset, @NonNull String channel, @NonNull OSDData data) {
        mediaPlayManager.setOSDData(winIndex, reset, channel, data);
    }

    @Override
    public void setOSDData(int winIndex, boolean reset, @NonNull String channel, @NonNull List<OSDData> data) {
        mediaPlayManager.setOSDData(winIndex, reset, channel, data);
    }

    @Override
    public void setOSDData(int winIndex, int streamType, boolean reset, @NonNull String channel, @NonNull OSDData data) {
        mediaPlayManager.setOSDData(winIndex, streamType, reset, channel, data);
    }

    @Override
    public void setOSDData(int winIndex, int streamType, boolean reset, @NonNull String channel, @NonNull List<OSDData> data) {
        mediaPlayManager.setOSDData(winIndex, streamType, reset, channel, data);
    }

    @Override
    public void setHistoricalEnable(int winIndex, boolean enable, int type) {
        mediaPlayManager.setHistoricalEnable(winIndex, enable, type);
    }

    @Override
    public void setHistoricalEnable(int winIndex, int streamType, boolean enable, int type) {
        mediaPlayManager.setHistoricalEnable(winIndex, streamType, enable, type);
    }

    @Override
    public void addOnMediaPlayListener(IMediaPlayListener listener) {
        // Adds to the media manager's own listener list, which is separate from the single
        // mediaPlayListener field used by the callbacks below.
        mediaPlayManager.addOnMediaPlayListener(listener);
    }

    @Override
    public void removeOnMediaPlayListener(IMediaPlayListener listener) {
        mediaPlayManager.removeOnMediaPlayListener(listener);
    }

    @Override
    public void changeStreamSeamless(int windowIndex, Camera cameraRT, int streamType, StreamSeamlessDispatcher.StreamNotifyListener notifyListener) {
        mediaPlayManager.changeStreamSeamless(windowIndex, cameraRT, streamType, notifyListener);
    }

    @Override
    public StreamMode getCurrentStreamMode(int windowIndex) {
        return mediaPlayManager.getCurrentStreamMode(windowIndex);
    }

    @Override
    public StreamMode getCurrentStreamMode(int windowIndex, int streamType) {
        return mediaPlayManager.getCurrentStreamMode(windowIndex, streamType);
    }

    /**
     * Message.what carries the key built by getInnerSubIndexBySubIndex from a window and sub
     * index, and handleMessage splits it back into both. The handler runs on the main looper, so
     * TIMEOUT callbacks reach listeners on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int winIndex = PlayerUtil.getParentIndexByWinIndex(msg.what);
            int subIndex = PlayerUtil.getSubIndexByWinIndex(msg.what);
            // A key that does not decode to a window index of 0 or more is ignored.
            if (winIndex > -1) {
                DHPlayerLog.debug("Play winIndex=" + winIndex + " subIndex=" + subIndex + " TIMEOUT");
                PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
                // The media listener call and the tracking are skipped when the window has been
                // removed since the request, while the custom views below are told regardless.
                if (mediaPlayListener != null && playerWindowInfo != null) {
                    mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.eStatusTimeOut);
                    mediaPlayListener.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.eStatusTimeOut);
                    TrackUtil.trackLivePerformanceEnd(playerWindowInfo.getCameraInfo(), PlayStatusType.eStatusTimeOut);
                }

                if (customViewManager != null) {
                    customViewManager.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.eStatusTimeOut);
                }
            }
        }
    };

    @Override
    public void pushPlayResultChangedNotification(int winIndex, int code, int errorType) {
        // Routed as a result for sub index 0. Code 0 with errorType 3 becomes the string "0" with
        // type 3, which onPlayerResult turns into eStatusPlayReady. Nothing is reported for an
        // unknown window.
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null) {
            onPlayerResult(winIndex, 0, String.valueOf(code), errorType, playerWindowInfo);
        }
    }

    @Override
    public void dispatchCustomMessage(int winIndex, int subIndex, CustomMessage customMessage) {
        // Unlike the one-argument overload, only the given sub index is told.
        onCustomMessage(winIndex, subIndex, customMessage);
    }

    @Override
    public void dispatchFullWindowSizeChange(int winIndex, boolean isFullWindowSize) {
        onFullWindowSizeChange(winIndex, isFullWindowSize);
    }

    @Override
    public void changeCellWindowMode(int winIndex, CellWindowMode cellWindowMode, boolean isShareCenter,
                                     @Nullable WindowAnimAttrs freeWindowAnimAttrs) {
        // Passes -1 as the play type.
        changeCellWindowMode(winIndex, cellWindowMode, isShareCenter, freeWindowAnimAttrs, -1);
    }

    @Override
    public void addCustomView(int winIndex, CustomBaseView customBaseView) {
        // Any view type is passed to the manager, unlike the sub-index overload below, which
        // accepts only IN_SURFACE_WINDOW.
        if (customBaseView != null) {
            customViewManager.addCustomView(winIndex, customBaseView);
        }
    }


    /**
     * Only IN_SURFACE_WINDOW views are accepted here, and other types are ignored. A child sub
     * index goes to the child cell play window when one exists. Otherwise the view falls back to
     * the main cell play window.
     */
    @Override
    public void addCustomView(int winIndex, int subIndex, CustomBaseView customBaseView) {
        if (customBaseView != null) {
            CustomViewType customViewType = customBaseView.getCustomViewType();
            if (customViewType != CustomViewType.IN_SURFACE_WINDOW) {
                return;
            }
            CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
            if (cellWindow != null) {
                if (PlayerUtil.isChildWindow(subIndex) && cellWindow.getChildCellPlayWin() != null) {
                    customViewManager.addSurfaceCustomView(cellWindow.getChildCellPlayWin(), customBaseView);
                } else if (cellWindow.getCellPlayWin() != null) {
                    customViewManager.addSurfaceCustomView(cellWindow.getCellPlayWin(), customBaseView);
                }
            }
        }
    }

    @Override
    public void removeCustomView(int winIndex, CustomViewType customViewType, String viewName) {
        // Nothing is removed for a null type or an empty name; every other type is handed on.
        if (customViewManager != null && customViewType != null && !TextUtils.isEmpty(viewName)) {
            customViewManager.removeCustomView(winIndex, customViewType, viewName);
        }
    }

    @Override
    public void removeCustomView(int winIndex, int subIndex, CustomViewType customViewType, String viewName) {
        // Other view types are ignored here, so a removal that names a sub index works only for
        // surface views.
        if (customViewManager != null && customViewType == CustomViewType.IN_SURFACE_WINDOW
                && !TextUtils.isEmpty(viewName)) {
            CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
            if (cellWindow != null) {
                if (PlayerUtil.isChildWindow(subIndex) && cellWindow.getChildCellPlayWin() != null) {
                    customViewManager.removeSurfaceCustomView(cellWindow.getChildCellPlayWin(), viewName);
                } else if (cellWindow.getCellPlayWin() != null) {
                    customViewManager.removeSurfaceCustomView(cellWindow.getCellPlayWin(), viewName);
                }
            }
        }
    }

    /**
     * IN_PLAY_WINDOW views are looked up by name alone, before the window index is checked. Other
     * types need a window index of 0 or more, a resolvable cell window and a non-empty name.
     */
    @Override
    public CustomBaseView getCustomView(int winIndex, CustomViewType customViewType, String customViewName) {
        if (customViewType == CustomViewType.IN_PLAY_WINDOW) {
            return customViewManager.getPlayCustomView(customViewName);
        }

        if (winIndex < 0) {
            return null;
        }
        CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
        if (cellWindow != null && customViewManager != null && customViewType != null && !TextUtils.isEmpty(customViewName)) {
            return customViewManager.getCustomView(cellWindow, customViewType, customViewName, false);
        }
        return null;
    }

    /**
     * Same lookup as the window-level overload. The sub index only decides whether the child cell
     * is searched.
     */
    @Override
    public CustomBaseView getCustomView(int winIndex, int subIndex, CustomViewType customViewType,
                                        String viewName) {
        if (customViewType == CustomViewType.IN_PLAY_WINDOW) {
            return customViewManager.getPlayCustomView(viewName);
        }
        if (winIndex < 0) {
            return null;
        }
        CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
        if (cellWindow != null && customViewManager != null && customViewType != null && !TextUtils.isEmpty(viewName)) {
            return customViewManager.getCustomView(cellWindow, customViewType, viewName, PlayerUtil.isChildWindow(subIndex));
        }
        return null;
    }

    @Override
    public List<CustomBaseView> getCustomViews(int winIndex) {
        // Returns null, not an empty list, before init; the two methods below do the same.
        if (customViewManager != null) {
            return customViewManager.getCustomViews(winIndex);
        }
        return null;
    }

    @Override
    public List<CustomBaseView> getAllCustomViews() {
        if (customViewManager != null) {
            return customViewManager.getAllCustomViews();
        }
        return null;
    }

    @Override
    public List<CustomBaseView> getCustomViews(int winIndex, int subIndex) {
        if (customViewManager != null) {
            return customViewManager.getCustomViews(winIndex, subIndex);
        }
        return null;
    }

    @Override
    public void addCustomViewGenerator(ICustomViewGenerator customViewGenerator) {
        // Generators given before init are dropped.
        if (customViewGenerator != null && customViewManager != null) {
            customViewManager.addCustomViewGenerator(customViewGenerator);
        }
    }

    @Override
    public CellWindowMode getCurCellWindowMode(int winIndex) {
        // Returns null when no cell window is bound for the index.
        CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
        if (cellWindow != null) {
            return cellWindow.getCurCellWindowMode();
        }
        return null;
    }

    /**
     * The surface keeps its current layout size, and only the holder is told to follow the layout
     * again. The sub index is used only for logging, because the main cell window's surface view
     * is always used.
     */
    @Override
    public void notifySurfaceViewChange(int winIndex, int subIndex) {
        CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
        if (cellWindow == null) {
            DHPlayerLog.warn("setSurfaceViewSize cellWindow is null, winIndex=" + winIndex + " subIndex=" + subIndex);
            return;
        }
        SurfaceView surfaceView = cellWindow.getSurfaceView();
        if (surfaceView == null) {
            DHPlayerLog.warn("setSurfaceViewSize surfaceView is null, winIndex=" + winIndex + " subIndex=" + subIndex);
            return;
        }
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        if (layoutParams == null) {
            DHPlayerLog.warn("setSurfaceViewSize surfaceView layoutParams is null, winIndex=" + winIndex + " subIndex=" + subIndex);
            return;
        }
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (surfaceHolder != null) {
            surfaceHolder.setSizeFromLayout();
        } else {
            DHPlayerLog.warn("setSurfaceViewSize SurfaceHolder is null, winIndex=" + winIndex + " subIndex=" + subIndex);
        }
    }

    /**
     * Writes the new size into the existing layout params and reapplies them. setSizeFromLayout
     * then makes the surface buffer follow that layout size instead of a fixed one. The sub index
     * is used only for logging. If the cell window, surface view or layout params are missing, the
     * method logs and changes nothing.
     */
    @Override
    public void setSurfaceViewSize(int winIndex, int subIndex, int width, int height) {
        CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
        if (cellWindow == null) {
            DHPlayerLog.warn("setSurfaceViewSize cellWindow is null, winIndex=" + winIndex + " subIndex=" + subIndex);
            return;
        }
        SurfaceView surfaceView = cellWindow.getSurfaceView();
        if (surfaceView == null) {
            DHPlayerLog.warn("setSurfaceViewSize surfaceView is null, winIndex=" + winIndex + " subIndex=" + subIndex);
            return;
        }
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        if (layoutParams == null) {
            DHPlayerLog.warn("setSurfaceViewSize surfaceView layoutParams is null, winIndex=" + winIndex + " subIndex=" + subIndex);
            return;
        }
        // Layout constants such as MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through unchanged.
        layoutParams.width = width;
        layoutParams.height = height;
        // Reapplying the params makes the view request a new layout; the holder call below then
        // lets the buffer follow that layout.
        surfaceView.setLayoutParams(layoutParams);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (surfaceHolder != null) {
            surfaceHolder.setSizeFromLayout();
        } else {
            DHPlayerLog.warn("setSurfaceViewSize SurfaceHolder is null, winIndex=" + winIndex + " subIndex=" + subIndex);
        }
    }

    @Override
    public void onCellWindowDockerStateChanged(int winIndex, View launcherList, boolean dockOpen,
                                               CellWindowModeState cellWindowModeState) {

    }

    @Override
    public void onChildCellPlayWindowAdded(CellPlayWindow childCellPlayWindow) {

    }

    @Override
    public void onEZooming(int winIndex, int subIndex, float scale) {
        // The field is read once into a local, so unInitPlayManager nulling it between the check
        // and the call cannot cause a NullPointerException. The other forwarding methods use the
        // same pattern.
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onEZooming(winIndex, subIndex, scale);
        }

        if (customViewManager != null) {
            customViewManager.onEZooming(winIndex, subIndex, scale);
        }
    }

    @Override
    public void onPageChange(int current, int previous, int pageTotalCount) {

    }

    /**
     * The playback is over, so its pending timeout is cancelled before the status is reported.
     */
    @Override
    public void onPlayBackFinished(int winIndex, int subIndex) {
        DHPlayerLog.debug("Play onPlayBackFinished: winIndex=" + winIndex + " subIndex=" + subIndex);
        timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subIndex));
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.ePlayOver);
            mediaPlayListener.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.ePlayOver);
        }
    }

    /**
     * The played flag is set only if the main or child stream is still marked playing when this
     * arrives. It is set only when a media listener is registered. The snapshot and the custom
     * views' notification (the stream begun, and eStreamPlayed as their play status, which they
     * read to turn on) happen with or without a listener.
     */
    @Override
    public void onPlayBegan(int winIndex, int subIndex, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Play onPlayBegan: winIndex=" + winIndex + " subIndex=" + subIndex);
        // The stream has started, so its request timeout is cancelled.
        timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subIndex));
        if (mediaPlayListener != null && playerWindowInfo != null) {
            // Sub index 1 means the child stream; any other value is treated as the main one.
            if (subIndex == 1) {
                if (playerWindowInfo.isChildPlaying()) {
                    playerWindowInfo.setChildPlayed(true);
                }
            } else if (playerWindowInfo.isPlaying()) {
                playerWindowInfo.setPlayed(true);
            }
            mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.eStreamPlayed);
            mediaPlayListener.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.eStreamPlayed);
        }

        if (playerWindowInfo != null) {
            // The child's player is captured only for sub index 1. saveSnapshot itself checks the
            // config flag and whether the stream has played.
            saveSnapshot(playerWindowInfo, subIndex == 1);
        }

        if (customViewManager != null) {
            customViewManager.onPlayBegan(winIndex, subIndex, playerWindowInfo);
            customViewManager.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.eStreamPlayed);
        }
    }

    @Override
    public void onPlayInfoBeanChange(PlayerWindowInfo playerWindowInfo) {
        if (customViewManager != null) {
            customViewManager.onPlayInfoBeanChange(playerWindowInfo);
        }
    }

    @Override
    public void onPlayPause(int winIndex, int subIndex) {
        // Pause and resume reach only the custom views; the media listener is not called.
        if (customViewManager != null) {
            customViewManager.onPlayPause(winIndex, subIndex);
        }
    }

    @Override
    public void onPlayResume(int winIndex, int subIndex) {
        if (customViewManager != null) {
            customViewManager.onPlayResume(winIndex, subIndex);
        }
    }

    /**
     * The window and sub are grouped only when the window info reports a child window and both the
     * main and child cell play windows exist.
     */
    @Override
    public void onPlayerCreateFinish(int winIndex, int subIndex) {
        DHPlayerLog.debug("Play onPlayerCreateFinish: winIndex = " + winIndex + " subIndex=" + subIndex);
        // Both overloads are called before the grouping below, so a listener sees creation before
        // the child is added to a group.
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayerCreateFinish(winIndex);
            mediaPlayListener.onPlayerCreateFinish(winIndex, subIndex);
        }

        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null && playerWindowInfo.hasChildWindow()) {
            CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
            if (cellWindow != null && cellWindow.getCellPlayWin() != null
                    && cellWindow.getChildCellPlayWin() != null) {
                cellWindow.addToGroup(winIndex, subIndex);
            }
        }
    }

    /**
     * Takes an asynchronous screenshot of the main or child player once its stream is playing.
     */
    public void saveSnapshot(PlayerWindowInfo playerWindowInfo, boolean isChild) {
        // The flag is read on each call, so setScreenShotEnable(false) stops later captures. Null
        // window info does nothing.
        if (playGlobalConfigGet.isScreenShotEnable() && playerWindowInfo != null) {
            LCOpenSDK_PlayWindow player = isChild ? playerWindowInfo.getChildPlayer() : playerWindowInfo.getPlayer();
            if (player != null && player.isStreamPlayed()) {
                // Copied into a local so that the null check and the call see the same manager.
                PlayerScreenshotManager screenshotManager = playerScreenshotManager;
                if (screenshotManager != null) {
                    screenshotManager.screenshotAsync(playerWindowInfo.getWinIndex(), isChild ? 1 : 0);
                }
            }
        }
    }

    @Override
    public void onCellWindowAttachedToWindow(CellWindow cellWindow) {

    }

    @Override
    public void onCellWindowBound(CellWindow cellWindow, PlayerWindowInfo playerWindowInfo) {

    }

    @Override
    public void onCellWindowCreated(CellWindow cellWindow) {

    }

    @Override
    public void onCellWindowDetachedFromWindow(CellWindow cellWindow) {

    }

    @Override
    public void onCellWindowModeChanged(int winIndex, CellWindowMode from, CellWindowMode to) {

    }

    @Override
    public void onCellWindowShowBG(CellWindow cellWindow) {
        // Only custom views hear that the cell shows its background.
        if (customViewManager != null) {
            customViewManager.onCellWindowShowBG(cellWindow);
        }
    }

    @Override
    public void onCellWindowUnbound(CellWindow cellWindow) {

    }

    @Override
    public void onChildViewDragEnd(int winIndex, float x, float y, int screenWidth) {

    }

    @Override
    public void onChildViewDragging(int winIndex, float x, float y) {

    }

    @Override
    public void onClick(int winIndex, int cell) {
        // Operation listeners first, then custom views. The window-event forwarders below use the
        // same order.
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onClick(winIndex, cell);
        }

        if (customViewManager != null) {
            customViewManager.onClick(winIndex, cell);
        }
    }

    @Override
    public void onControlClick(int winIndex, ControlType controlType) {
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onControlClick(winIndex, controlType);
        }

        if (customViewManager != null) {
            customViewManager.onControlClick(winIndex, controlType);
        }
    }

    @Override
    public void onCustomMessage(int winIndex, int subIndex, CustomMessage customMessage) {
        customViewManager.onCustomMessage(winIndex, subIndex, customMessage);
    }

    @Override
    public void onDoingSitPosition(int winIndex, float rate, float distanceM) {

    }

    @Override
    public void onEZoomBegin(int winIndex, int subIndex) {
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onEZoomBegin(winIndex, subIndex);
        }

        if (customViewManager != null) {
            customViewManager.onEZoomBegin(winIndex, subIndex);
        }
    }

    @Override
    public void onEZoomEnd(int winIndex, int subIndex) {
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onEZoomEnd(winIndex, subIndex);
        }

        if (customViewManager != null) {
            customViewManager.onEZoomEnd(winIndex, subIndex);
        }
    }

    @Override
    public void onFishEyeWindowUserClick(int winIndex, float screenX, float screenY) {
        // Each fish-eye event is written to the debug log before it is dispatched.
        DHPlayerLog.debug("Window onFishEyeWindowUserClick winIndex=" + winIndex + " x=" + screenX + " y=" + screenY);
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onFishEyeWindowUserClick(winIndex, screenX, screenY);
        }

        if (customViewManager != null) {
            customViewManager.onFishEyeWindowUserClick(winIndex, screenX, screenY);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float screenX, float screenY) {
        DHPlayerLog.debug("Window onFishEyeWindowUserMoveBegin winIndex=" + winIndex + " x=" + screenX + " y=" + screenY);
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onFishEyeWindowUserMoveBegin(winIndex, screenX, screenY);
        }

        if (customViewManager != null) {
            customViewManager.onFishEyeWindowUserMoveBegin(winIndex, screenX, screenY);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float screenX, float screenY) {
        DHPlayerLog.debug("Window onFishEyeWindowUserMoveEnd winIndex=" + winIndex + " x=" + screenX + " y=" + screenY);
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onFishEyeWindowUserMoveEnd(winIndex, screenX, screenY);
        }

        if (customViewManager != null) {
            customViewManager.onFishEyeWindowUserMoveEnd(winIndex, screenX, screenY);
        }
    }

    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float screenX, float screenY) {
        DHPlayerLog.debug("Window onFishEyeWindowUserMoving winIndex=" + winIndex + " x=" + screenX + " y=" + screenY);
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onFishEyeWindowUserMoving(winIndex, screenX, screenY);
        }

        if (customViewManager != null) {
            customViewManager.onFishEyeWindowUserMoving(winIndex, screenX, screenY);
        }
    }

    @Override
    public void onFishEyeZoomBegin(int winIndex) {
        DHPlayerLog.debug("Window onFishEyeZoomBegin winIndex=" + winIndex);
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onFishEyeZoomBegin(winIndex);
        }

        if (customViewManager != null) {
            customViewManager.onFishEyeZoomBegin(winIndex);
        }
    }

    @Override
    public void onFishEyeZoomEnd(int winIndex) {
        DHPlayerLog.debug("Window onFishEyeZoomEnd winIndex=" + winIndex);
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onFishEyeZoomEnd(winIndex);
        }

        if (customViewManager != null) {
            customViewManager.onFishEyeZoomEnd(winIndex);
        }
    }

    @Override
    public void onFishEyeZooming(int winIndex, float zoom) {
        DHPlayerLog.debug("Window onFishEyeZooming winIndex=" + winIndex + " scale=" + zoom);
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onFishEyeZooming(winIndex, zoom);
        }

        if (customViewManager != null) {
            customViewManager.onFishEyeZooming(winIndex, zoom);
        }
    }

    @Override
    public void onFullWindowSizeChange(int winIndex, boolean isFullWindowSize) {
        customViewManager.onFullWindowSizeChange(winIndex, isFullWindowSize);
    }

    @Override
    public void onHistoricalTimeInfo(int winIndex, int subIndex, long beginTime, long endTime) {
        // Only the sub-index form of the listener callback is called here.
        if (mediaPlayListener != null) {
            mediaPlayListener.onHistoricalTimeInfo(winIndex, subIndex, beginTime, endTime);
        }
    }

    @Override
    public void onMaxWindow(int dragState, int maxWinIndex, int startPage) {

    }

    @Override
    public void onMoveWindowBegin(int winIndex) {

    }

    @Override
    public boolean onMoveWindowEnd(int winIndex) {
        return false;
    }

    @Override
    public void onMovingWindow(int winIndex, float x, float y) {

    }

    /**
     * A disconnect ends the request, so its pending timeout is cancelled before the status is
     * reported.
     */
    @Override
    public void onNetworkDisconnected(int winIndex, int subIndex) {
        DHPlayerLog.error("Play onNetworkDisconnected: winIndex = " + winIndex + " subIndex=" + subIndex);
        timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subIndex));
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.eNetworkAbort);
            mediaPlayListener.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.eNetworkAbort);
        }

        if (customViewManager != null) {
            customViewManager.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.eNetworkAbort);
        }
    }

    @Override
    public void onNoMorePage(boolean isLastPage) {

    }

    @Override
    public void onPTZControl(int winIndex, PtzOperation ptzOperation, boolean pressed, boolean posDown) {

    }

    @Override
    public void onPTZZooming(int winIndex, float scale, PtzOperation ptzOperation, PtzZoomState ptzZoomState) {

    }

    @Override
    public void onPlayWindowInitialized(PlayWindowMode playWindowMode, DHPlayerRecyclerView recyclerView) {

    }

    @Override
    public void onPlayWindowModeChange(PlayWindowMode playWindowMode, DHPlayerRecyclerView recyclerView) {

    }

    @Override
    public void onSelectWinIndexChange(int curSelectWinIndex, int selectWinIndex) {
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onSelectWinIndexChange(curSelectWinIndex, selectWinIndex);
        }

        if (customViewManager != null) {
            customViewManager.onSelectWinIndexChange(curSelectWinIndex, selectWinIndex);
        }
    }

    @Override
    public void onResetWindowInfoList(List<PlayerWindowInfo> playerWindowInfoList, boolean selectEnable, int maxSelectNum,
                                      int selectMiniNumber) {

    }

    @Override
    public void onSplitNumber(int oldSubWindowNumber, int layoutColumns, int layoutRows, int splitNumber) {

    }

    @Override
    public void onStartSitPosition(int winIndex, float x, float y) {

    }

    @Override
    public void onStopSitPosition(int winIndex, float x, float y) {

    }

    @Override
    public void onSwapCell(int win2Index, int win1Index) {

    }

    @Override
    public void onSwapTargetWindow(int winIndex) {

    }

    @Override
    public void onTouch(int winIndex, MotionEvent ev) {
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            // The MotionEvent goes to the listeners and then to the custom views as the same
            // object.
            localOperationListener.onTouch(winIndex, ev);
        }

        if (customViewManager != null) {
            customViewManager.onTouch(winIndex, ev);
        }
    }

    @Override
    public void onScrollMoving(int winIndex, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY,
                               Direction direction) {
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onScrollMoving(winIndex, e1, e2, distanceX, distanceY, direction);
        }

        if (customViewManager != null) {
            customViewManager.onScrollMoving(winIndex, e1, e2, distanceX, distanceY, direction);
        }
    }

    /**
     * Sub index 1 shows the child player view, and any other value shows the main one. The
     * listener is told even when no cell window resolves.
     */
    @Override
    public void onShowPlayView(int winIndex, int subIndex) {
        CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
        if (cellWindow != null) {
            if (subIndex == 1) {
                cellWindow.showChildPlayerView();
            } else {
                cellWindow.showPlayerView(false);
            }
        }

        if (mediaPlayListener != null) {
            mediaPlayListener.onShowPlayView(winIndex, subIndex);
        }
    }

    @Override
    public void onTranslateBegin(int winIndex, int subIndex, float x, float y) {

    }

    @Override
    public void onTranslateEnd(int winIndex, int subIndex) {

    }

    @Override
    public void onTranslating(int winIndex, int subIndex, float x, float y) {

    }

    @Override
    public boolean onWindowDBClick(int winIndex, int subIndex, int cellIndex) {
        boolean handled = false;
        // The two listener calls are joined with the non-short-circuit |, so both the cell-index
        // and the sub-index overloads always receive the double click. The result is true if
        // either one handled it. The custom view manager is notified but cannot affect the
        // returned value.
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            handled = localOperationListener.onWindowDBClick(winIndex, cellIndex)
                    | localOperationListener.onWindowDBClick(winIndex, subIndex, cellIndex);
        }

        if (customViewManager != null) {
            customViewManager.onWindowDBClick(winIndex, subIndex, cellIndex);
        }
        return handled;
    }

    @Override
    public void onWindowLongPress(int winIndex, boolean longPress) {
        // Long press reaches only the custom views; operation listeners are not called from here.
        if (customViewManager != null) {
            customViewManager.onWindowLongPress(winIndex, longPress);
        }
    }

    @Override
    public void onWindowSelected(int winIndex) {
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onWindowSelected(winIndex);
        }

        if (customViewManager != null) {
            customViewManager.onWindowSelected(winIndex);
        }
    }

    @Override
    public void onWindowUnselected(int winIndex) {
        // Unselect reaches only the custom views, while onWindowSelected also reaches the
        // operation listeners.
        if (customViewManager != null) {
            customViewManager.onWindowUnselected(winIndex);
        }
    }

    @Override
    public void onAudioTimeAndStamp(int winIndex, int subIndex, String playUrl, long time, long stamp,
                                    PlayerWindowInfo playerWindowInfo) {
        if (mediaPlayListener != null) {
            // Only the sub-index form is called, with the play URL passed on.
            mediaPlayListener.onAudioTimeAndStamp(winIndex, subIndex, playUrl, time, stamp);
        }
    }

    /**
     * The progress is stored on the window info even when no listener is registered.
     */
    @Override
    public void onPlayerTimeAndStamp(int winIndex, int subIndex, String playUrl, long time, long stamp,
                                     PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo != null) {
            // Stored before the listener check, so getCurrentProgress returns the latest time even
            // without a listener.
            playerWindowInfo.setCurrentProgress(time);
        }

        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayerTimeAndStamp(winIndex, time, stamp);
            mediaPlayListener.onPlayerTimeAndStamp(winIndex, subIndex, time, stamp);
        }
    }

    @Override
    public void onBadFile(int winIndex, int subIndex) {
        DHPlayerLog.error("Play onBadFile: winIndex = " + winIndex + " subIndex=" + subIndex);
        // Reported as eBadFile to both listener overloads and then to the custom views.
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.eBadFile);
            mediaPlayListener.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.eBadFile);
        }

        if (customViewManager != null) {
            customViewManager.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.eBadFile);
        }
    }

    /**
     * Both file-time overloads are called before the MP4 start time is recorded.
     */
    @Override
    public void onFileTime(int winIndex, int subIndex, long startTime, long endTime,
                           PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Play onFileTime: winIndex = " + winIndex + " subIndex=" + subIndex + ", startTime = " + startTime + ", endTime = " + endTime);
        if (mediaPlayListener != null) {
            mediaPlayListener.onFileTime(winIndex, startTime, endTime);
            mediaPlayListener.onFileTime(winIndex, subIndex, startTime, endTime);
        }

        if (playerWindowInfo != null) {
            Camera camera = playerWindowInfo.getCamera();
            if (camera instanceof FileCamera) {
                FileCamera fileCamera = (FileCamera) camera;
                // The start time is kept only when the file path contains "mp4", ignoring case.
                // For example "/sd/clip.MP4" matches. onPlayerTime depends on this value being
                // above zero.
                if (fileCamera.getFileCameraParam().getFilePath().toLowerCase().contains("mp4")) {
                    playerWindowInfo.setMp4StartTime(startTime);
                }
            }
        }

    }

    @Override
    public void onSavedScreenSnapshot(int winIndex, int subIndex, String path) {
        OperationListenerCompat localOperationListener = operationListenerCompat;
        // News of a saved snapshot goes only to operation listeners, with the sub index in their
        // second argument.
        if (localOperationListener != null) {
            localOperationListener.onSavedScreenSnapshot(winIndex, subIndex, path);
        }
    }

    /**
     * A newly present stream first makes its player view visible, then the status is reported.
     */
    @Override
    public void onStreamChanged(int winIndex, int subIndex, boolean stream) {
        if (stream) {
            onShowPlayView(winIndex, subIndex);
        }

        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
        if (mediaPlayListener != null && playerWindowInfo != null) {
            PlayStatusType streamChanged = PlayStatusType.eStreamChanged;
            // The code is written onto the shared eStreamChanged constant: "0" when a stream is
            // present, "-1" when not. Listeners read the code off the constant they receive.
            streamChanged.setCode(stream ? "0" : "-1");
            mediaPlayListener.onPlayStatusCallback(winIndex, streamChanged);
            mediaPlayListener.onPlayStatusCallback(winIndex, subIndex, streamChanged);
        }
    }

    @Override
    public void onStreamLogInfo(int winIndex, int subIndex, String streamLogInfo) {
        // Both overloads are called, the window-level one first.
        if (mediaPlayListener != null) {
            mediaPlayListener.onStreamLogInfo(winIndex, streamLogInfo);
            mediaPlayListener.onStreamLogInfo(winIndex, subIndex, streamLogInfo);
        }
    }

    @Override
    public void onStreamTypeChange(int winIndex, int subIndex, int oldStreamType, int newStreamType, int reason) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onStreamTypeChange(winIndex, subIndex, oldStreamType, newStreamType, reason);
        }
    }

    @Override
    public void onTalkStart(int winIndex) {
        OperationListenerCompat localOperationListener = operationListenerCompat;
        // Talk start and stop reach only the operation listeners.
        if (localOperationListener != null) {
            localOperationListener.onTalkStart(winIndex);
        }
    }

    @Override
    public void onTalkStop(int winIndex) {
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onTalkStop(winIndex);
        }
    }

    @Override
    public void onTransportDetectInfo(int winIndex, int subIndex, int cacheDuration, int cacheBytes) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onTransportDetectInfo(winIndex, subIndex, cacheDuration, cacheBytes);
        }
    }

    @Override
    public void onStreamUrl(int winIndex, int subIndex, String urlInfo, int nStreamType) {
        // The stream URL is written to the debug log before dispatch.
        DHPlayerLog.debug("Play onStreamUrl: winIndex = " + winIndex + " subIndex=" + subIndex + ", urlInfo = " + urlInfo + ", type = " + nStreamType);
        if (mediaPlayListener != null) {
            mediaPlayListener.onStreamUrl(winIndex, urlInfo, nStreamType);
            mediaPlayListener.onStreamUrl(winIndex, subIndex, urlInfo, nStreamType);
        }
    }

    @Override
    public void onProgressStatus(int winIndex, int subIndex, String status) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onProgressStatus(winIndex, status);
            mediaPlayListener.onProgressStatus(winIndex, subIndex, status);
        }

    }

    @Override
    public void onRequestSeek(int winIndex) {
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onRequestSeek(winIndex);
        }

        if (customViewManager != null) {
            customViewManager.onRequestSeek(winIndex);
        }
    }

    @Override
    public void onPlaybackFileChanged(int winIndex, int subIndex, String filePath) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlaybackFileChanged(winIndex, filePath);
            mediaPlayListener.onPlaybackFileChanged(winIndex, subIndex, filePath);
        }
    }

    @Override
    public void onPlayerFormatTime(int winIndex, String time) {
        // Only the window-level overload is called here, since this callback carries no sub index.
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayerFormatTime(winIndex, time);
        }
    }

    /**
     * Nothing happens without both window info and a media listener, including the stream-size
     * update. The stream size is pushed to the cell only when fit-XY is off, presumably because
     * fit-XY stretches to the cell and has no use for the source size.
     */
    @Override
    public void onResolutionChanged(int winIndex, int subIndex, int width, int height,
                                    PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Play onResolutionChanged: winIndex = " + winIndex + "subIndex=" + subIndex + ", width = " + width + ", height = " + height);
        if (playerWindowInfo != null && mediaPlayListener != null) {
            if (!playGlobalConfigGet.isVideoFitXYEnable()) {
                CellPlayWindow cellPlayWindow = getCellPlayWindowByWinIndex(winIndex, subIndex);
                if (cellPlayWindow != null) {
                    cellPlayWindow.setStreamSize(width, height);
                }
            }
            // Tracking and both listener overloads run after the cell has received its new stream
            // size.
            TrackUtil.trackLivePerformanceResolution(playerWindowInfo.getCameraInfo(), width, height);
            mediaPlayListener.onResolutionChanged(winIndex, width, height);
            mediaPlayListener.onResolutionChanged(winIndex, subIndex, width, height);
        }
    }

    @Override
    public void onResumeWindow(int winIndex, int subIndex, int type) {

    }

    @Override
    public void setRefreshImageBitmap(Bitmap b) {
        if (customViewManager != null) {
            customViewManager.setRefreshImageBitmap(b);
        }
    }

    @Override
    public void setProgressView(View progressView) {
        if (customViewManager != null) {
            customViewManager.setProgressView(progressView);
        }
    }

    @Override
    public void setOnMediaPlayListener(IMediaPlayListener mediaPlayListener) {
        // Replaces any earlier listener. Null stops every media-listener callback and leaves
        // status reports to custom views and operation listeners.
        this.mediaPlayListener = mediaPlayListener;
    }

    /**
     * The listener container is created on the first call even if the listener passed is null. It
     * is recreated after unInitPlayManager clears it.
     */
    @Override
    public void addOnOperationListener(IOperationListener operationListener) {
        if (operationListenerCompat == null) {
            operationListenerCompat = new OperationListenerCompat();
        }
        if (operationListener != null) {
            operationListenerCompat.addListener(operationListener);
        }
    }

    @Override
    public void removeOnOperationListener(IOperationListener operationListener) {
        // Nothing happens for null or before a container exists.
        if (operationListener != null && operationListenerCompat != null) {
            operationListenerCompat.removeListener(operationListener);
        }
    }

    @Override
    public void addOnPTZListener(IPTZListener ptzListener) {

    }

    @Override
    public void removeOnPTZListener(IPTZListener ptzListener) {

    }

    @Override
    public void updatePicInPicChildOffsetX(int winIndex, float offsetX) {

    }

    @Override
    public void updatePicInPicChildOffsetY(int winIndex, float offsetY) {

    }

    @Override
    public Camera[] splitDoubleCamera2SingleCamera(int winIndex, int selectChannel) {
        return null;
    }

    @Override
    public void setDefaultStatusBitmap(Bitmap b) {
        if (customViewManager != null) {
            customViewManager.setDefaultStatusBitmap(b);
        }
    }

    @Override
    public void setCellWindowBorderWidth(int border) {

    }

    @Override
    public void setCellWindowBorderColor(int borderColor) {

    }

    @Override
    public void setCellWindowChildAlign(int winIndex, int align) {

    }

    /**
     * This has no effect when the index resolves to no window.
     */
    @Override
    public void setShowChildCellInSingleMode(int winIndex, boolean show) {
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null) {
            playerWindowInfo.setShowChildCellInSingleMode(show);
        }
    }

    /**
     * show adds the named view, and false removes it. Nothing happens before the custom view
     * manager exists.
     */
    @Override
    public void showCustomView(boolean show, @NonNull CustomViewType viewType, @NonNull String viewName) {
        if (customViewManager != null) {
            if (show) {
                customViewManager.addCustomView(viewType, viewName);
            } else {
                customViewManager.removeCustomView(viewType, viewName);
            }
        }
    }

    @Override
    public void addCustomView(CustomViewType viewType, String viewName) {
        // A null type or an empty name is ignored, as is any call made before init.
        if (customViewManager != null && viewType != null && !TextUtils.isEmpty(viewName)) {
            customViewManager.addCustomView(viewType, viewName);
        }
    }

    @Override
    public void removeCustomView(CustomViewType viewType, String viewName) {
        if (customViewManager != null && viewType != null && !TextUtils.isEmpty(viewName)) {
            customViewManager.removeCustomView(viewType, viewName);
        }
    }

    @Override
    public List<CustomBaseView> getCustomViews(@NonNull CustomViewType viewType) {
        // Returns null, not an empty list, before init.
        if (customViewManager != null) {
            return customViewManager.getCustomViews(viewType);
        }
        return null;
    }

    /**
     * Each view type goes to its own add method. A type outside these three is ignored. A null
     * type or an empty name adds nothing.
     */
    @Override
    public void addCustomView(CustomViewType viewType, String viewName, ICustomViewGenerator customViewGenerator) {
        if (customViewManager != null && viewType != null && !TextUtils.isEmpty(viewName)) {
            if (viewType == CustomViewType.IN_PLAY_WINDOW) {
                customViewManager.addPlayCustomView(customViewGenerator, viewType, viewName);
            } else if (viewType == CustomViewType.IN_CELL_WINDOW) {
                customViewManager.addCellCustomView(customViewGenerator, viewType, viewName);
            } else if (viewType == CustomViewType.IN_SURFACE_WINDOW) {
                customViewManager.addSurfaceCustomView(customViewGenerator, viewType, viewName);
            }
        }
    }

    @Override
    public void setNeedDeleteLayout(boolean needDeleteLayout) {

    }

    /**
     * Coordinates are applied only when the index resolves to a cell window.
     */
    @Override
    public void setCoordinateData(int winIndex, WinCoordinateInfo coordinateData) {
        CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
        if (cellWindow != null) {
            cellWindow.setCoordinateData(coordinateData);
        }
    }

    /**
     * This is the only place customViewManager is created, so it must be called before any method
     * that uses the manager without a null check, such as addCustomView(winIndex, view),
     * onCustomMessage, onFullWindowSizeChange and the IN_PLAY_WINDOW branch of getCustomView.
     * Calling it again replaces the manager, and views held by the previous one are no longer
     * reachable from here.
     */
    public void setPlayerScreenshotManager(PlayerScreenshotManager playerScreenshotManager) {
        this.playerScreenshotManager = playerScreenshotManager;
        // Uses the context stored by init; if called before init, it builds the manager with a
        // null context.
        this.customViewManager = new CustomViewManager(context, this, this, playGlobalConfigGet, playerScreenshotManager);
    }

    @Override
    public void onPlayerResult(int winIndex, int subIndex, String errorCodeStr, int cameraOrWindow, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Play onPlayerResult winIndex=" + winIndex + " subIndex=" + subIndex + " code=" + errorCodeStr + " type=" + cameraOrWindow);
        // An empty code returns early with no callback and no timeout change. A code that is not
        // all digits, or that arrives with null window info, is reported as eStatusUnknown.
        if (TextUtils.isEmpty(errorCodeStr)) {
            return;
        }
        PlayStatusType playStatusType = PlayStatusType.eStatusUnknown;
        if (PlayerUtil.isAllDigits(errorCodeStr) && playerWindowInfo != null) {
            String cameraInfo = playerWindowInfo.getCameraInfo();
            playStatusType = PlayerUtil.getPlayStatusByCameraInfo(cameraInfo, errorCodeStr, cameraOrWindow);
            // These statuses end the request, so the pending TIMEOUT for this window and sub index
            // is cancelled. A failure reported here is then never followed by a second timeout
            // status.
            if (playStatusType == PlayStatusType.eNetworkAbort
                    || playStatusType == PlayStatusType.ePlayFailed
                    || playStatusType == PlayStatusType.ePlayOffline
                    || playStatusType == PlayStatusType.ePlayEnd
                    || playStatusType == PlayStatusType.eBadFile) {
                timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subIndex));
            }
            // For result type 3, code "0" is reported as eStatusPlayReady and the timeout stays
            // armed. Any other code under type 3 cancels it.
            if (cameraOrWindow == 3) {
                if ("0".equals(errorCodeStr)) {
                    playStatusType = PlayStatusType.eStatusPlayReady;
                } else {
                    timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subIndex));
                }
            }
            // Tracking runs only for all-digit codes with window info, and it records the final
            // status after the type-3 adjustment.
            TrackUtil.trackLivePerformanceEnd(cameraInfo, playStatusType);
        }
        // PlayStatusType values are enum constants shared by the whole process. setCode and
        // setType therefore change the constant itself, and any later reader of the same constant
        // sees this code and type until the next write.
        if (playStatusType != null) {
            // The code and type are written even for eStatusUnknown, so that shared constant also
            // carries the last unknown code.
            playStatusType.setCode(errorCodeStr);
            playStatusType.setType(cameraOrWindow);
            DHPlayerLog.debug("Play onPlayerResult winIndex = " + winIndex + " subIndex=" + subIndex + " code = " + errorCodeStr + " type = " + cameraOrWindow + " PlayStatusType= " + playStatusType.toString());
        }
        // Listeners receive the status after the write, through both overloads, and then the
        // custom views receive it.
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(winIndex, playStatusType);
            mediaPlayListener.onPlayStatusCallback(winIndex, subIndex, playStatusType);
        }

        if (customViewManager != null) {
            customViewManager.onPlayStatusCallback(winIndex, subIndex, playStatusType);
        }
    }

    @Override
    public void onPlayerTime(int winIndex, int subIndex, long time, PlayerWindowInfo playerWindowInfo) {
        // Nothing is reported unless both the window info and a listener exist.
        if (playerWindowInfo != null && mediaPlayListener != null) {
            // A file camera with a recorded MP4 start time always reports play time 0. Any other
            // source reports its time converted to seconds by Time.
            if (playerWindowInfo.getCamera() instanceof FileCamera && playerWindowInfo.getMp4StartTime() > 0) {
                mediaPlayListener.onPlayTime(winIndex, 0L);
                mediaPlayListener.onPlayTime(winIndex, subIndex, 0L);
            } else {
                Time formatTime = new Time(time);
                long seconds = formatTime.toSeconds();
                mediaPlayListener.onPlayTime(winIndex, seconds);
                mediaPlayListener.onPlayTime(winIndex, subIndex, seconds);
            }
        }
    }

    @Override
    public void onReceiveData(final int winIndex, final int subIndex, final int len) {
        // The bitrate sample is added on the main looper, so bitrateCalculateHelper is only
        // touched from that thread. The timestamp is taken when the runnable runs, not when the
        // data arrived. unInitPlayManager drops any runnable still queued.
        if (bitrateCallbackEnable) playerListenerHandler.post(new Runnable() {
            @Override
            public void run() {
                // The sample pairs the byte count len with the time at which the runnable runs.
                bitrateCalculateHelper.addBitrateDate(winIndex, subIndex, new BitrateCalculateHelper.BitrateInfo(len, System.currentTimeMillis()));
            }
        });

        // These listener calls run on the caller's thread and do not wait for the posted sample.
        if (mediaPlayListener != null) {
            mediaPlayListener.onReceiveData(winIndex, len);
            mediaPlayListener.onReceiveData(winIndex, subIndex, len);
        }
    }

    @Override
    public void onRecvOperatorID(int winIndex, int operatorID) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onRecvOperatorID(winIndex, operatorID);
        }
    }

    @Override
    public String onRequest(int winIndex, int operatorID, String url, int seqNo) {
        // The URL is written to the debug log.
        DHPlayerLog.debug("Play onRequest: winIndex = " + winIndex + ", param = " + url + ", type = " + seqNo);
        // operatorID is not passed on. Without a listener the answer is an empty string.
        if (mediaPlayListener != null) {
            return mediaPlayListener.onRequest(winIndex, url, seqNo);
        }
        return "";
    }

    @Override
    public void onRequestPlay(int winIndex, int subIndex) {
        DHPlayerLog.debug("Play onRequestPlay winIndex = " + winIndex + " subIndex=" + subIndex);
        int requestTimeOut = playGlobalConfigGet.getRequestTimeOut();
        if (requestTimeOut > 0) {
            // requestTimeOut is in seconds, so a value of 15 posts the TIMEOUT message after 15000
            // ms. Zero or a negative value arms no timeout at all. The message key comes from
            // getInnerSubIndexBySubIndex, and every removeMessages call must build the same key,
            // or a stale TIMEOUT still fires.
            timeoutHandler.sendEmptyMessageDelayed(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subIndex), requestTimeOut * 1000L);
        }
        // eStreamStartRequest goes to both overloads after the timeout has been armed.
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.eStreamStartRequest);
            mediaPlayListener.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.eStreamStartRequest);
        }

        if (customViewManager != null) {
            customViewManager.onRequestPlay(winIndex, subIndex);
        }
    }

    /**
     * The timeout key is built from operatorID in place of a sub index. Only a message posted with
     * the same pair is removed.
     */
    @Override
    public void onRequestStop(int winIndex, int operatorID, boolean autoPlayNext) {
        DHPlayerLog.debug("Play onRequestStop winIndex = " + winIndex + " subIndex=" + operatorID);
        timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, operatorID));

        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onRequestStop(winIndex, operatorID);
        }

        if (customViewManager != null) {
            customViewManager.onRequestStop(winIndex, operatorID, autoPlayNext);
        }
    }

    @Override
    public void onSnapshotBegin(int winIndex) {
        // The begin and end of snapshots and recordings go to the operation listeners and then to
        // the custom views.
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onSnapshotBegin(winIndex);
        }

        if (customViewManager != null) {
            customViewManager.onSnapshotBegin(winIndex);
        }
    }

    @Override
    public void onSnapshotEnd(int winIndex, String filePath, boolean success) {
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onSnapshotEnd(winIndex, filePath, success);
        }

        if (customViewManager != null) {
            customViewManager.onSnapshotEnd(winIndex, filePath, success);
        }
    }

    @Override
    public void onRecordBegin(int winIndex) {
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onRecordBegin(winIndex);
        }

        if (customViewManager != null) {
            customViewManager.onRecordBegin(winIndex);
        }
    }

    @Override
    public void onRecordEnd(int winIndex, String[] paths) {
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onRecordEnd(winIndex, paths);
        }

        if (customViewManager != null) {
            customViewManager.onRecordEnd(winIndex, paths);
        }
    }

    @Override
    public void onIVSInfo(int winIndex, int subIndex, String playUrl, byte[] data, long timeStamp, long videoTimeNs, long videoTimeS) {
        // The arguments go on in the same order; the listener's parameter names differ, so the sub
        // index lands in chnIndex.
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onIVSInfo(winIndex, subIndex, playUrl, data, timeStamp, videoTimeNs, videoTimeS);
        }
        if (customViewManager != null) {
            customViewManager.onIVSInfo(winIndex, subIndex, playUrl, data, timeStamp, videoTimeNs, videoTimeS);
        }
    }

    @Override
    public void onEmptyPageWindowCreated(PageWindow emptyPageWindow) {

    }

}
