/*
 * Adapts one SinglePlayWindow to the multi-window play-manager interfaces: window lookups resolve
 * only index 666, while paging, splitting, swapping, selection and PTZ calls return fixed values
 * or do nothing. Player and window events arrive through the IMediaPlayEvent and IWindowEvent
 * methods and are passed on to up to three consumers: the single IMediaPlayListener, the
 * OperationListenerCompat that holds the added operation listeners, and a CustomViewManager that
 * handles overlay views. A main-thread handler arms a per-stream request timer in onRequestPlay
 * and cancels it when the stream begins, finishes, stops, disconnects or reports an ending result.
 * If the timer fires first, a timeout status is reported. setPlayerScreenshotManager must run
 * before any custom-view work because it creates the CustomViewManager, and unInitPlayManager
 * tears down the window, timers and listeners.
 */
package com.android.dhsdk.play.playManagerInner;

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
import com.android.dhsdk.play.camera.PBCamera.FileCamera;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dhsdk.play.common.PlayStatusType;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.customview.ICustomViewGenerator;
import com.android.dhsdk.play.tracker.TrackUtil;
import com.android.dhsdk.play.windowcomponent.CustomViewManager;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.PlayerScreenshotManager;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.CellWindowModeState;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.android.dhsdk.play.windowcomponent.utils.Time;
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PageWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;
import com.android.dhsdk.play.windowcomponent.window.SinglePlayWindow;
import com.open.opensdk.LCOpenSDK_PlayWindow;

import java.util.Collections;
import java.util.List;

/**
 * Lookups by window index, such as getPlayerWindowInfo, getPlayer, getChildPlayer and
 * getCellWindowByWinIndex, resolve only 666. Any other index yields null or an empty list,
 * depending on the method, while the surface-size and cell-window-list methods ignore the index
 * and always use the single window.
 */
public class SinglePlayManagerProxy implements IPlayWindowInner, IWindowEvent, IMediaPlayEvent, ILCPlayer {

    /**
     * Used only to construct the CustomViewManager in setPlayerScreenshotManager.
     */
    private final Context context;
    /**
     * The one window this proxy drives; the cell window, main and child players, player window
     * info, custom resource and surface view are all reached through it.
     */
    private final SinglePlayWindow singlePlayWindow;
    /**
     * Supplies the screenshot switch, the fit-XY switch and the request timeout in seconds.
     */
    private final IPlayGlobalConfigGet playGlobalConfigGet;
    /**
     * Collects received byte counts per window and sub index; it is fed on the main thread from
     * onReceiveData and cleared in unInitPlayManager.
     */
    private final BitrateCalculateHelper bitrateCalculateHelper;
    /**
     * Main-looper handler used only to post bitrate samples, so the helper is always touched from
     * the main thread; its queue is emptied in unInitPlayManager.
     */
    private final Handler playerListenerHandler = new Handler(Looper.getMainLooper());
    /**
     * Single listener, replaced rather than added to by setOnMediaPlayListener and nulled on
     * teardown. Most media events call both its window-only overload and its window-plus-sub-index
     * overload, so a listener that implements either form receives them.
     */
    private IMediaPlayListener mediaPlayListener;
    /**
     * Stays null until setPlayerScreenshotManager runs. Most uses test it, but addCustomView(int,
     * CustomBaseView), onCustomMessage, onFullWindowSizeChange and the IN_PLAY_WINDOW branch of
     * both getCustomView methods call it directly, so those need the setter to have run first.
     */
    private CustomViewManager customViewManager;
    /**
     * Created by the first addOnOperationListener call and nulled by unInitPlayManager. Operation
     * events reach it before they reach the custom view manager.
     */
    private OperationListenerCompat operationListenerCompat;
    /**
     * Set together with a new CustomViewManager in setPlayerScreenshotManager; saveSnapshot takes
     * no screenshot while it is null.
     */
    private PlayerScreenshotManager playerScreenshotManager;

    /**
     * Stores the window and config and creates the bitrate helper; custom views and screenshots
     * remain unavailable until setPlayerScreenshotManager is called.
     */
    public SinglePlayManagerProxy(Context context, SinglePlayWindow singlePlayWindow, IPlayGlobalConfigGet playGlobalConfigGet) {
        this.context = context;
        this.singlePlayWindow = singlePlayWindow;
        this.playGlobalConfigGet = playGlobalConfigGet;
        this.bitrateCalculateHelper = new BitrateCalculateHelper();
    }

    /**
     * Request-timeout timer on the main looper. Each message's what field is the key from
     * PlayerUtil.getInnerSubIndexBySubIndex, so every stream has its own pending message, and the
     * same key passed to removeMessages cancels just that stream.
     */
    @SuppressLint("HandlerLeak")
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Turns the message key back into the parent window index and the sub index; a parent
            // index below 0 stops the whole report.
            int winIndex = PlayerUtil.getParentIndexByWinIndex(msg.what);
            int subIndex = PlayerUtil.getSubIndexByWinIndex(msg.what);
            if (winIndex > -1) {
                DHPlayerLog.debug("Play winIndex=" + winIndex + " subIndex=" + subIndex + " TIMEOUT");
                PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
                // The media listener and the performance tracker are told only when window info
                // exists, which here means index 666. The custom view manager below is told even
                // without window info.
                if (mediaPlayListener != null && playerWindowInfo != null) {
                    mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.eStatusTimeOut);
                    // Both overloads receive the timeout, so window-only and sub-index listeners
                    // both see it.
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
        // Pushed results are reported for sub index 0 and dropped when no window info exists for
        // the index.
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null) {
            onPlayerResult(winIndex, 0, String.valueOf(code), errorType, playerWindowInfo);
        }
    }

    @Override
    public void dispatchCustomMessage(int winIndex, CustomMessage customMessage) {
        // The message always goes to the main stream (sub index 0), and also to sub index 1 when
        // the window has a child.
        onCustomMessage(winIndex, 0, customMessage);
        if (singlePlayWindow.hasChildWindow()) {
            onCustomMessage(winIndex, 1, customMessage);
        }
    }

    @Override
    public void dispatchCustomMessage(int winIndex, int subIndex, CustomMessage customMessage) {
        // Targets only the given stream, unlike the two-argument form, which also covers the
        // child.
        onCustomMessage(winIndex, subIndex, customMessage);
    }

    @Override
    public void dispatchFullWindowSizeChange(int winIndex, boolean isFullWindowSize) {
        onFullWindowSizeChange(winIndex, isFullWindowSize);
    }

    @Override
    public void changeCellWindowMode(int winIndex, CellWindowMode cellWindowMode, boolean isShareCenter,
                                     @Nullable WindowAnimAttrs freeWindowAnimAttrs) {
        // Passes -1 as the play type when the caller gives none.
        changeCellWindowMode(winIndex, cellWindowMode, isShareCenter, freeWindowAnimAttrs, -1);
    }

    @Override
    public void changeCellWindowMode(int winIndex, CellWindowMode cellWindowMode, boolean isShareCenter,
                                     @Nullable WindowAnimAttrs freeWindowAnimAttrs, int playType) {
        // Acts only when a child window exists. isCellWindowVisible returns true for any index
        // here, so winIndex does not change the outcome.
        if (singlePlayWindow != null && singlePlayWindow.hasChildWindow() && isCellWindowVisible(winIndex)) {
            singlePlayWindow.changeCellWindowMode(cellWindowMode, isShareCenter, freeWindowAnimAttrs, playType);
        }
    }

    @Override
    public void addCustomView(int winIndex, CustomBaseView customBaseView) {
        // A null view is ignored. customViewManager is used without a check, so
        // setPlayerScreenshotManager must already have run.
        if (customBaseView != null) {
            customViewManager.addCustomView(winIndex, customBaseView);
        }
    }


    @Override
    public void addCustomView(int winIndex, int subIndex, CustomBaseView customBaseView) {
        if (customBaseView != null) {
            CustomViewType customViewType = customBaseView.getCustomViewType();
            // Only IN_SURFACE_WINDOW views are accepted here; views of any other type return
            // without effect.
            if (customViewType != CustomViewType.IN_SURFACE_WINDOW) {
                return;
            }
            CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
            if (cellWindow != null) {
                // The child cell play window is used when subIndex names a child and that window
                // exists. Otherwise the main cell play window is used, so a missing child falls
                // back to the main surface.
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
        // A null manager or type, or an empty name, makes this a no-op.
        if (customViewManager != null && customViewType != null && !TextUtils.isEmpty(viewName)) {
            customViewManager.removeCustomView(winIndex, customViewType, viewName);
        }
    }

    @Override
    public void removeCustomView(int winIndex, int subIndex, CustomViewType customViewType, String viewName) {
        // Mirrors the sub-index add: only IN_SURFACE_WINDOW views with a non-empty name are
        // handled, and the child surface is chosen only when subIndex names a child that exists,
        // otherwise the main surface.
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

    @Override
    public CustomBaseView getCustomView(int winIndex, CustomViewType customViewType, String customViewName) {
        // IN_PLAY_WINDOW views are looked up by name alone, before any index check. Other types
        // need a non-negative index that resolves to a cell window, a type and a non-empty name,
        // and the search passes false for the child flag.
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

    @Override
    public CustomBaseView getCustomView(int winIndex, int subIndex, CustomViewType customViewType,
                                        String viewName) {
        // Same as the three-argument lookup, except that PlayerUtil.isChildWindow(subIndex)
        // decides whether the child cell is searched.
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
        // Returns null, not an empty list, while no custom view manager exists; getAllCustomViews
        // and the sub-index and type-based getCustomViews behave the same way.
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
        // A null generator, or no manager yet, makes this a no-op.
        if (customViewGenerator != null && customViewManager != null) {
            customViewManager.addCustomViewGenerator(customViewGenerator);
        }
    }

    @Override
    public SurfaceView getIndexSurfaceView(int winIndex) {
        // No surface view is exposed by index; the result is always null.
        return null;
    }

    @Override
    public DHPlayerRecyclerView getPlayerRecyclerView() {
        // No recycler view exists for a single window; the result is always null.
        return null;
    }

    @Override
    public List<PlayerWindowInfo> getPlayerWindowInfoList() {
        // Asks with the fixed index 666, so the list holds the single window's info or is empty.
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(666);
        if (playerWindowInfo != null) {
            return Collections.singletonList(playerWindowInfo);
        }
        return Collections.emptyList();
    }

    @Override
    public LCOpenSDK_PlayWindow getChildPlayer(int winIndex) {
        // Only index 666 maps to the child player; every other index gets null.
        if (winIndex == 666) {
            return singlePlayWindow.getChildPlayer();
        }
        return null;
    }

    @Override
    public PlayerWindowInfo getPlayerWindowInfo(int winIndex) {
        // Only index 666 is resolved, and only while the window exists.
        if (winIndex == 666 && singlePlayWindow != null) {
            return singlePlayWindow.getPlayerWindowInfo();
        }
        return null;
    }

    @Override
    public List<PlayerWindowInfo> getPlayerWindowInfoListInCurrentPage() {
        // With one window, the current page and the whole list are the same.
        return getPlayerWindowInfoList();
    }

    @Override
    public LCOpenSDK_PlayWindow getPlayer(int winIndex) {
        if (winIndex == 666) {
            return singlePlayWindow.getPlayer();
        }
        return null;
    }

    @Override
    public PlayWindowResource getCustomResource() {
        if (singlePlayWindow != null) {
            return singlePlayWindow.getCustomResource();
        }
        return null;
    }

    @Override
    public CellWindow getCellWindowByWinIndex(int winIndex) {
        // Only index 666 yields the single window's cell window.
        if (winIndex == 666 && singlePlayWindow != null) {
            return singlePlayWindow.getCellWindow();
        }
        return null;
    }

    @Override
    public CellPlayWindow getCellPlayWindowByWinIndex(int winIndex, int subIndex) {
        if (winIndex == 666 && singlePlayWindow != null) {
            CellWindow cellWindow = singlePlayWindow.getCellWindow();
            if (cellWindow != null) {
                // Exactly subIndex 1 selects the child cell play window; any other value,
                // including 0 or -1, selects the main one.
                return subIndex == 1 ? cellWindow.getChildCellPlayWin() : cellWindow.getCellPlayWin();
            }
        }
        return null;
    }

    @Override
    public CellWindowMode getCurCellWindowMode(int winIndex) {
        CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
        if (cellWindow != null) {
            return cellWindow.getCurCellWindowMode();
        }
        return null;
    }

    @Override
    public List<CellWindow> getCellWindowInViewHolderCreated() {
        // Ignores indices: returns the single cell window whenever it exists, otherwise an empty
        // list.
        CellWindow cellWindow = singlePlayWindow.getCellWindow();
        if (cellWindow != null) {
            return Collections.singletonList(cellWindow);
        }
        return Collections.emptyList();
    }

    @Override
    public Rect getPlayWindowGlobalVisibleRect() {
        if (singlePlayWindow != null) {
            // A new Rect is filled each call, so callers may keep the returned value.
            Rect rect = new Rect();
            singlePlayWindow.getGlobalVisibleRect(rect);
            return rect;
        }
        return null;
    }

    @Override
    public Pair<Integer, Integer> getPlayWindowSize() {
        if (singlePlayWindow != null) {
            // These are measured sizes, so both are 0 until the view has gone through measurement.
            return Pair.create(singlePlayWindow.getMeasuredWidth(), singlePlayWindow.getMeasuredHeight());
        }
        return null;
    }

    @Override
    public void notifySurfaceViewChange(int winIndex, int subIndex) {
        // Makes the holder follow the surface's current layout size without changing the layout
        // params. Both indices are only logged, and the main cell window's surface is always the
        // one used.
        CellWindow cellWindow = singlePlayWindow.getCellWindow();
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
        // A missing link anywhere in the cell window, surface view and layout-params chain logs a
        // warning and stops without touching the holder.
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

    @Override
    public void setSurfaceViewSize(int winIndex, int subIndex, int width, int height) {
        // Resizes the main cell window's surface. The indices are only logged: for example, width
        // 1280 and height 720 end up as the surface's layout width and height whatever the indices
        // are. Each missing link in the chain logs a warning and returns.
        CellWindow cellWindow = singlePlayWindow.getCellWindow();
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
        layoutParams.width = width;
        layoutParams.height = height;
        // The new params are committed before setSizeFromLayout, so the holder follows the new
        // width and height rather than the old ones.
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
        // The field is read once into a local, so the null check and the call use the same object
        // even if unInitPlayManager clears the field between them; the other operation-listener
        // forwards use the same pattern.
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onEZooming(winIndex, subIndex, scale);
        }

        if (customViewManager != null) {
            // The custom view manager is told after the operation listeners; the other event
            // forwards keep this order.
            customViewManager.onEZooming(winIndex, subIndex, scale);
        }
    }

    @Override
    public int getWindowIndexByPosition(int position) {
        // No paging or position mapping is kept here, so this and the page getters below return a
        // fixed 0.
        return 0;
    }

    @Override
    public int getWindowPositionByIndex(int windowIndex) {
        return 0;
    }

    @Override
    public int getCurrentPage() {
        return 0;
    }

    @Override
    public int getPageCount() {
        return 0;
    }

    @Override
    public void onPageChange(int current, int previous, int pageTotalCount) {

    }

    @Override
    public int getPageCellNumber() {
        return 0;
    }

    @Override
    public void onPlayBackFinished(int winIndex, int subIndex) {
        DHPlayerLog.debug("Play onPlayBackFinished: winIndex=" + winIndex + " subIndex=" + subIndex);
        // Cancels this stream's pending request timer before reporting play-over, so a finished
        // stream cannot later report a timeout.
        timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subIndex));
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.ePlayOver);
            mediaPlayListener.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.ePlayOver);
        }
    }

    @Override
    public void onPlayBegan(int winIndex, int subIndex, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Play onPlayBegan: winIndex=" + winIndex + " subIndex=" + subIndex);
        // Cancelling the timer first means a stream that has begun will not later be reported as
        // timed out.
        timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subIndex));
        // The played flags are updated only when a media listener is set, and only while the
        // matching stream reports it is playing.
        if (mediaPlayListener != null && playerWindowInfo != null) {
            // subIndex 1 is the child stream; any other value updates the main stream's flag.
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
            // A snapshot is requested whether or not a listener is set, with the child flag true
            // only for subIndex 1.
            saveSnapshot(playerWindowInfo, subIndex == 1);
        }

        if (customViewManager != null) {
            customViewManager.onPlayBegan(winIndex, subIndex, playerWindowInfo);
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

    @Override
    public void onPlayerCreateFinish(int winIndex, int subIndex) {
        DHPlayerLog.debug("Play onPlayerCreateFinish: winIndex = " + winIndex + " subIndex=" + subIndex);
        // Both listener overloads hear about player creation before the cell window is regrouped.
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayerCreateFinish(winIndex);
            mediaPlayListener.onPlayerCreateFinish(winIndex, subIndex);
        }

        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
        // Grouping happens only when the window has a child and both the main and the child cell
        // play windows exist; the created stream's indices are passed to addToGroup.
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
        // Three conditions must hold: the global screenshot switch is on, the chosen player exists
        // and its stream has started, and a screenshot manager has been set. The manager receives
        // sub index 1 for the child and 0 for the main player.
        if (playGlobalConfigGet.isScreenShotEnable() && playerWindowInfo != null) {
            LCOpenSDK_PlayWindow player = isChild ? playerWindowInfo.getChildPlayer() : playerWindowInfo.getPlayer();
            if (player != null && player.isStreamPlayed()) {
                // Read once into a local, so the check and the call use the same manager.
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
        // customViewManager is used without a check, so setPlayerScreenshotManager must already
        // have run.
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
        // customViewManager is used without a check, so setPlayerScreenshotManager must already
        // have run.
        customViewManager.onFullWindowSizeChange(winIndex, isFullWindowSize);
    }

    @Override
    public void onHistoricalTimeInfo(int winIndex, int subIndex, long beginTime, long endTime) {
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
        // Fixed false for any window.
        return false;
    }

    @Override
    public void onMovingWindow(int winIndex, float x, float y) {

    }

    @Override
    public void onNetworkDisconnected(int winIndex, int subIndex) {
        // Cancels the request timer first, so a stream that has already reported a network abort
        // does not also report a timeout.
        DHPlayerLog.error("Play onNetworkDisconnected: winIndex = " + winIndex + " subIndex=" + subIndex);
        timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subIndex));
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.eNetworkAbort);
            mediaPlayListener.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.eNetworkAbort);
        }

        if (customViewManager != null) {
            // The custom view manager receives the same status, keyed by window and sub index.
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
        // The non-short-circuit | runs both listener overloads even when the first returns true,
        // and the result is true if either handled the event. For example, false from the first
        // and true from the second gives true. The custom view manager is always told, but its
        // answer does not affect the result.
        boolean handled = false;
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            handled = localOperationListener.onWindowDBClick(winIndex, cellIndex)
                    | operationListenerCompat.onWindowDBClick(winIndex, subIndex, cellIndex);
        }

        if (customViewManager != null) {
            customViewManager.onWindowDBClick(winIndex, subIndex, cellIndex);
        }
        return handled;
    }

    @Override
    public void onWindowLongPress(int winIndex, boolean longPress) {
        if (customViewManager != null) {
            customViewManager.onWindowLongPress(winIndex, longPress);
        }
    }

    @Override
    public void onWindowSelected(int winIndex) {

    }

    @Override
    public void onWindowUnselected(int winIndex) {

    }

    @Override
    public void onAudioTimeAndStamp(int winIndex, int subIndex, String playUrl, long time, long stamp,
                                    PlayerWindowInfo playerWindowInfo) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onAudioTimeAndStamp(winIndex, subIndex, playUrl, time, stamp);
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int winIndex, int subIndex, String playUrl, long time, long stamp,
                                     PlayerWindowInfo playerWindowInfo) {
        // The playing time is stored as the window's current progress before the listener is told,
        // so progress is kept even when no listener is set.
        if (playerWindowInfo != null) {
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
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.eBadFile);
            mediaPlayListener.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.eBadFile);
        }

        if (customViewManager != null) {
            customViewManager.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.eBadFile);
        }
    }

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
                // Matches when the lowercased path contains "mp4" anywhere, so "/sd/Clip.MP4" sets
                // the start time. A path without it leaves the start time unchanged, and that
                // stored value later makes onPlayerTime report 0 seconds.
                if (fileCamera.getFileCameraParam().getFilePath().toLowerCase().contains("mp4")) {
                    playerWindowInfo.setMp4StartTime(startTime);
                }
            }
        }

    }

    @Override
    public void onSavedScreenSnapshot(int winIndex, int subIndex, String path) {
        // Saved snapshot paths reach only the operation listeners.
        OperationListenerCompat localOperationListener = operationListenerCompat;
        if (localOperationListener != null) {
            localOperationListener.onSavedScreenSnapshot(winIndex, subIndex, path);
        }
    }

    @Override
    public void onStreamChanged(int winIndex, int subIndex, boolean stream) {
        if (stream) {
            onShowPlayView(winIndex, subIndex);
        }

        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
        if (mediaPlayListener != null && playerWindowInfo != null) {
            PlayStatusType streamChanged = PlayStatusType.eStreamChanged;
            // The result travels in the code of the eStreamChanged constant itself: "0" when the
            // stream flag is true and "-1" when it is false. Both listener overloads then read it
            // from the same object.
            streamChanged.setCode(stream ? "0" : "-1");
            mediaPlayListener.onPlayStatusCallback(winIndex, streamChanged);
            mediaPlayListener.onPlayStatusCallback(winIndex, subIndex, streamChanged);
        }
    }

    @Override
    public void onStreamLogInfo(int winIndex, int subIndex, String streamLogInfo) {
        if (mediaPlayListener != null) {
            // Both overloads receive the log text; without a listener it is dropped.
            mediaPlayListener.onStreamLogInfo(winIndex, streamLogInfo);
            mediaPlayListener.onStreamLogInfo(winIndex, subIndex, streamLogInfo);
        }
    }

    @Override
    public void onStreamTypeChange(int winIndex, int subIndex, int oldStreamType, int newStreamType, int reason) {
        // Forwarded once, with the sub index and the reason value unchanged.
        if (mediaPlayListener != null) {
            mediaPlayListener.onStreamTypeChange(winIndex, subIndex, oldStreamType, newStreamType, reason);
        }
    }

    @Override
    public void onTalkStart(int winIndex) {
        // Talk start and stop reach only the operation listeners; the custom views are not told.
        OperationListenerCompat localOperationListener = operationListenerCompat;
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
        // Cache duration and byte counts are passed to the listener unchanged.
        if (mediaPlayListener != null) {
            mediaPlayListener.onTransportDetectInfo(winIndex, subIndex, cacheDuration, cacheBytes);
        }
    }

    @Override
    public void onStreamUrl(int winIndex, int subIndex, String urlInfo, int nStreamType) {
        // The URL and stream type are written to the debug log before both overloads receive them.
        DHPlayerLog.debug("Play onStreamUrl: winIndex = " + winIndex + " subIndex=" + subIndex + ", urlInfo = " + urlInfo + ", type = " + nStreamType);
        if (mediaPlayListener != null) {
            mediaPlayListener.onStreamUrl(winIndex, urlInfo, nStreamType);
            mediaPlayListener.onStreamUrl(winIndex, subIndex, urlInfo, nStreamType);
        }
    }

    @Override
    public void onProgressStatus(int winIndex, int subIndex, String status) {
        // Progress status text goes to both listener overloads.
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
        // The new playback file path goes to both listener overloads.
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlaybackFileChanged(winIndex, filePath);
            mediaPlayListener.onPlaybackFileChanged(winIndex, subIndex, filePath);
        }
    }

    @Override
    public void onPlayerFormatTime(int winIndex, String time) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayerFormatTime(winIndex, time);
        }
    }

    @Override
    public void onResolutionChanged(int winIndex, int subIndex, int width, int height,
                                    PlayerWindowInfo playerWindowInfo) {
        // Nothing beyond the log happens unless both window info and a media listener exist.
        DHPlayerLog.debug("Play onResolutionChanged: winIndex = " + winIndex + "subIndex=" + subIndex + ", width = " + width + ", height = " + height);
        if (playerWindowInfo != null && mediaPlayListener != null) {
            // With the global fit-XY option off, the matching cell play window (the child for
            // subIndex 1, otherwise the main) gets the stream's width and height; with the option
            // on, the window is left alone.
            if (!playGlobalConfigGet.isVideoFitXYEnable()) {
                CellPlayWindow cellPlayWindow = getCellPlayWindowByWinIndex(winIndex, subIndex);
                if (cellPlayWindow != null) {
                    cellPlayWindow.setStreamSize(width, height);
                }
            }
            // The resolution is tracked against the camera info before both listener overloads are
            // called.
            TrackUtil.trackLivePerformanceResolution(playerWindowInfo.getCameraInfo(), width, height);
            mediaPlayListener.onResolutionChanged(winIndex, width, height);
            mediaPlayListener.onResolutionChanged(winIndex, subIndex, width, height);
        }
    }

    @Override
    public void onResumeWindow(int winIndex, int subIndex, int type) {

    }

    @Override
    public void addPlayWindowCustomView(CustomBaseView customBaseView) {

    }

    @Override
    public void removePlayWindowCustomView(CustomBaseView customBaseView) {

    }

    @Override
    public boolean isCellWindowVisible(int winIndex) {
        return true;
    }

    @Override
    public void resumeWindow(int winIndex) {

    }

    @Override
    public void setFormat(int winIndex, int format) {
        // The index is only logged; the format always goes to the single window.
        DHPlayerLog.debug("Window setFormat winIndex = " + winIndex + " format=" + format);
        if (singlePlayWindow != null) {
            singlePlayWindow.setFormat(format);
        }
    }

    @Override
    public void setPlayLoadingBackground(int loadingBackground) {
        // Ignored when the window or its custom resource is missing.
        if (singlePlayWindow != null && singlePlayWindow.getCustomResource() != null) {
            singlePlayWindow.getCustomResource().setPlayLoadingBackground(loadingBackground);
        }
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
    public void switchToPage(int page) {

    }

    @Override
    public void maximizeWindow(int curSelectIndex) {

    }

    @Override
    public void swapWindow(int fromIndex, int toIndex) {

    }

    @Override
    public void setSelectWindow(int winIndex) {

    }

    @Override
    public int getSelectedWindowIndex() {
        return 0;
    }

    @Override
    public void previousPage() {

    }

    @Override
    public void nextPage() {

    }

    @Override
    public int getWindowMaxed() {
        return 0;
    }

    @Override
    public void setSplitMode(int winIndex, int split) {
    }

    @Override
    public int getSpliteMode() {
        return 0;
    }

    @Override
    public int getSplitNumber() {
        return 0;
    }

    @Override
    public boolean isWindowMaximized() {
        return true;
    }

    @Override
    public boolean isWindowMax() {
        return true;
    }

    @Override
    public boolean isWindowMax(int winIndex) {
        return true;
    }

    @Override
    public void setScrollEnable(boolean scrollEnable) {

    }

    @Override
    public boolean getScrollHorizontalEnable() {
        return false;
    }

    @Override
    public void scrollToPosition(int position) {

    }

    @Override
    public void scrollToWinIndex(int winIndex) {

    }

    @Override
    public void setOnMediaPlayListener(IMediaPlayListener mediaPlayListener) {
        this.mediaPlayListener = mediaPlayListener;
    }

    @Override
    public void addOnOperationListener(IOperationListener operationListener) {
        // The holder is created on the first call even when the listener is null; a null listener
        // is then ignored.
        if (operationListenerCompat == null) {
            operationListenerCompat = new OperationListenerCompat();
        }
        if (operationListener != null) {
            operationListenerCompat.addListener(operationListener);
        }
    }

    @Override
    public void removeOnOperationListener(IOperationListener operationListener) {
        // Does nothing when no listener has been added or after teardown has nulled the holder.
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
    public void setFreezeMode(boolean freezeMode) {

    }

    @Override
    public void init(Context context, PlayWindow playWindow, PlayWindowMode playWindowMode,
                     @Nullable Lifecycle lifecycle) {

    }

    @Override
    public int onlyUpdateCameraInfo(int winIndex, Camera camera, boolean needRestartPlay) {
        return 0;
    }

    @Override
    public int onlyUpdateCameraInfo(int winIndex, Camera camera, boolean needRestartPlay, boolean noPlay) {
        return 0;
    }

    @Override
    public void setNeedIndicator(boolean needIndicator) {

    }

    @Override
    public void unInitPlayManager() {
        if (singlePlayWindow != null) {
            singlePlayWindow.uninit();
        }
        bitrateCalculateHelper.setOnBitrateCalCallback(null);
        bitrateCalculateHelper.clear();
        // A null token removes every message, so no request timer can report a timeout after
        // teardown.
        timeoutHandler.removeCallbacksAndMessages(null);
        // Bitrate samples posted but not yet run are discarded too.
        playerListenerHandler.removeCallbacksAndMessages(null);
        mediaPlayListener = null;
        operationListenerCompat = null;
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
    public void switchWindowMode(@NonNull PlayWindowMode playWindowMode, int option) {

    }

    @Override
    public PlayWindowMode getCurrentPlayWindowMode() {
        return null;
    }

    @Override
    public void switchWindowMode(@NonNull PlayWindowMode playWindowMode) {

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
    public void getLocationOnScreen(int[] location) {
        // The length check runs before the window check, so an array of the wrong size always
        // throws. For example, new int[3] throws, while new int[2] receives x at index 0 and y at
        // index 1.
        if (location.length != 2) {
            throw new IllegalArgumentException("the size of location's array should be 2");
        }
        if (singlePlayWindow != null) {
            singlePlayWindow.getLocationOnScreen(location);
        }
    }

    @Override
    public void setCellWindowChildAlign(int winIndex, int align) {

    }

    @Override
    public void setSurfaceBGColor(String color1, String color2) {
        // Both colours go to the window unchanged.
        if (singlePlayWindow != null) {
            singlePlayWindow.setSurfaceBGColor(color1, color2);
        }
    }

    @Override
    public void setShowChildCellInSingleMode(int winIndex, boolean show) {
        // Stored on the window info; ignored for any index other than 666.
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null) {
            playerWindowInfo.setShowChildCellInSingleMode(show);
        }
    }

    @Override
    public void showCustomView(boolean show, @NonNull CustomViewType viewType, @NonNull String viewName) {
        if (customViewManager != null) {
            // true adds the named view by type and false removes it; type and name are not checked
            // beyond the annotations.
            if (show) {
                customViewManager.addCustomView(viewType, viewName);
            } else {
                customViewManager.removeCustomView(viewType, viewName);
            }
        }
    }

    @Override
    public void addCustomView(CustomViewType viewType, String viewName) {
        // A null type or an empty name, or no manager yet, makes this a no-op.
        if (customViewManager != null && viewType != null && !TextUtils.isEmpty(viewName)) {
            customViewManager.addCustomView(viewType, viewName);
        }
    }

    @Override
    public void removeCustomView(CustomViewType viewType, String viewName) {
        // A null type or an empty name, or no manager yet, makes this a no-op.
        if (customViewManager != null && viewType != null && !TextUtils.isEmpty(viewName)) {
            customViewManager.removeCustomView(viewType, viewName);
        }
    }

    @Override
    public List<CustomBaseView> getCustomViews(@NonNull CustomViewType viewType) {
        // Returns null rather than an empty list while no manager exists.
        if (customViewManager != null) {
            return customViewManager.getCustomViews(viewType);
        }
        return null;
    }

    @Override
    public void addCustomView(CustomViewType viewType, String viewName, ICustomViewGenerator customViewGenerator) {
        if (customViewManager != null && viewType != null && !TextUtils.isEmpty(viewName)) {
            // The type chooses the play, cell or surface registration; any other type value is
            // ignored. The generator is passed on without a null check.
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

    @Override
    public void setCoordinateData(int winIndex, WinCoordinateInfo coordinateData) {
        // Coordinate data reaches the cell window only for index 666.
        CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
        if (cellWindow != null) {
            cellWindow.setCoordinateData(coordinateData);
        }
    }

    /**
     * Must be called before any custom-view work. It stores the screenshot manager and builds a
     * new CustomViewManager, passing this proxy for two of its parameters; each call replaces the
     * previous manager.
     */
    public void setPlayerScreenshotManager(PlayerScreenshotManager playerScreenshotManager) {
        this.playerScreenshotManager = playerScreenshotManager;
        this.customViewManager = new CustomViewManager(context, this, this, playGlobalConfigGet, playerScreenshotManager);
    }

    @Override
    public void onPlayerResult(int winIndex, int subIndex, String errorCodeStr, int cameraOrWindow, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Play onPlayerResult winIndex=" + winIndex + " subIndex=" + subIndex + " code=" + errorCodeStr + " type=" + cameraOrWindow);
        // An empty or null code ends the call with nothing reported, not even to the custom views.
        if (TextUtils.isEmpty(errorCodeStr)) {
            return;
        }
        // Default status used when the code is not all digits or window info is missing. For
        // example, the code "E12" stays eStatusUnknown but still carries "E12" as its code.
        PlayStatusType playStatusType = PlayStatusType.eStatusUnknown;
        if (PlayerUtil.isAllDigits(errorCodeStr) && playerWindowInfo != null) {
            String cameraInfo = playerWindowInfo.getCameraInfo();
            // The status is derived from the camera info string, the numeric code and the type
            // value.
            playStatusType = PlayerUtil.getPlayStatusByCameraInfo(cameraInfo, errorCodeStr, cameraOrWindow);
            // These statuses end the play attempt, so the stream's request timer is cancelled; any
            // other status leaves it running.
            if (playStatusType == PlayStatusType.eNetworkAbort
                    || playStatusType == PlayStatusType.ePlayFailed
                    || playStatusType == PlayStatusType.ePlayOffline
                    || playStatusType == PlayStatusType.ePlayEnd
                    || playStatusType == PlayStatusType.eBadFile) {
                timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subIndex));
            }
            // For type 3, a "0" code becomes eStatusPlayReady and the timer keeps running, while
            // any other type-3 code cancels the timer.
            if (cameraOrWindow == 3) {
                if ("0".equals(errorCodeStr)) {
                    playStatusType = PlayStatusType.eStatusPlayReady;
                } else {
                    timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subIndex));
                }
            }
            TrackUtil.trackLivePerformanceEnd(cameraInfo, playStatusType);
        }
        if (playStatusType != null) {
            // The code and type are written onto the status constant, so listeners read them from
            // the status they receive.
            playStatusType.setCode(errorCodeStr);
            playStatusType.setType(cameraOrWindow);
            DHPlayerLog.debug("Play onPlayerResult winIndex = " + winIndex + " subIndex=" + subIndex + " code = " + errorCodeStr + " type = " + cameraOrWindow + " PlayStatusType= " + playStatusType.toString());
        }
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
        // Nothing is sent without window info and a media listener.
        if (playerWindowInfo != null && mediaPlayListener != null) {
            // For a FileCamera whose MP4 start time, set in onFileTime, is above 0, the time is
            // reported as 0 seconds. Otherwise the raw time is wrapped in Time and its toSeconds
            // value is reported to both overloads.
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
        // Each sample is stamped with the wall clock and posted to the main looper, so the helper
        // is fed from one thread; for example, len 4096 becomes BitrateInfo(4096, now). The
        // listeners are called directly on the calling thread, so they may hear of the data before
        // the sample is recorded.
        playerListenerHandler.post(new Runnable() {
            @Override
            public void run() {
                bitrateCalculateHelper.addBitrateDate(winIndex, subIndex, new BitrateCalculateHelper.BitrateInfo(len, System.currentTimeMillis()));
            }
        });

        if (mediaPlayListener != null) {
            mediaPlayListener.onReceiveData(winIndex, len);
            mediaPlayListener.onReceiveData(winIndex, subIndex, len);
        }
    }

    @Override
    public void onRecvOperatorID(int winIndex, int operatorID) {
        // Forwarded once, through the window-only overload.
        if (mediaPlayListener != null) {
            mediaPlayListener.onRecvOperatorID(winIndex, operatorID);
        }
    }

    @Override
    public String onRequest(int winIndex, int operatorID, String url, int seqNo) {
        DHPlayerLog.debug("Play onRequest: winIndex = " + winIndex + ", param = " + url + ", type = " + seqNo);
        // Returns the listener's answer; with no listener, an empty string is returned. operatorID
        // is logged nowhere and is not passed on.
        if (mediaPlayListener != null) {
            return mediaPlayListener.onRequest(winIndex, url, seqNo);
        }
        return "";
    }

    @Override
    public void onRequestPlay(int winIndex, int subIndex) {
        DHPlayerLog.debug("Play onRequestPlay winIndex = " + winIndex + " subIndex=" + subIndex);
        // The timeout is in seconds: 10 gives a 10000 ms delay, and the 1000L factor keeps the
        // product a long. A value of 0 or less arms no timer, which turns timeouts off.
        int requestTimeOut = playGlobalConfigGet.getRequestTimeOut();
        if (requestTimeOut > 0) {
            // The message key is the same inner sub index that the begin, finish, stop, disconnect
            // and result paths use to cancel it.
            timeoutHandler.sendEmptyMessageDelayed(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subIndex), requestTimeOut * 1000L);
        }
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.eStreamStartRequest);
            mediaPlayListener.onPlayStatusCallback(winIndex, subIndex, PlayStatusType.eStreamStartRequest);
        }

        if (customViewManager != null) {
            customViewManager.onRequestPlay(winIndex, subIndex);
        }
    }

    @Override
    public void onRequestStop(int winIndex, int operatorID, boolean autoPlayNext) {
        // The operatorID argument is used as the sub index, both for the timer key and for the
        // listener and custom view calls.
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
