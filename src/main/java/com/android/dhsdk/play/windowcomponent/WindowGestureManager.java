/*
 * Turns touch gestures on play-window cells into player actions and window-event callbacks. The
 * gestures include taps, double taps, long-press drags, scrolls, single-finger moves and pinches.
 * The gesture layer calls the listener methods with the view that was touched and its
 * PlayerWindowInfo. Each callback picks one mode, tried in a fixed order: fish-eye, sit position,
 * picture-in-picture child window, or electronic zoom / PTZ. It then either drives the
 * LCOpenSDK_PlayWindow from mediaPlayManager directly or forwards the event to windowEvent and
 * playWindowManager. State kept across calls (long-press, dragging, translating and child-window
 * flags, and the accumulated scales) ties each begin callback to its matching move and end
 * callbacks.
 */
package com.android.dhsdk.play.windowcomponent;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.playManagerInner.IMediaPlayInner;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.ZoomType;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.event.IWindowGestureListener;
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.open.opensdk.LCOpenSDK_PlayWindow;

public class WindowGestureManager implements IWindowGestureListener {
    private static final int SWIPE_THRESHOLD = 100;          //触发快速滑动的滑动距离像素阈值<br/>

    private static final int SWIPE_VELOCITY_THRESHOLD = 100; //触发快速滑动的滑动速度像素阈值<br/>

    /**
     * Scale last read back from the player during an e-zoom pinch. It starts at 1, so
     * onSingleMoving does not pan until a pinch has raised it above 1.
     */
    private float currentScale = 1.0f;
    /**
     * Product of all pinch factors since the last PTZ zoom begin. onScaleEnd compares it with 1 to
     * choose zoom in or zoom out.
     */
    private float ptzScale = 1.0f;
    protected IPlayWindowInner playWindowManager;
    protected IPlayGlobalConfigGet playGlobalConfigGet;
    protected IMediaPlayInner mediaPlayManager;
    protected IWindowEvent windowEvent;

    private boolean isTranslating = false;
    /**
     * Last raw touch position used for e-zoom panning. -1 means no reference point yet, so the
     * next move only records a position and does not translate.
     */
    float preTranslateX = -1, preTranslateY = -1;

    /**
     * Set by a long-press move and cleared on cancel or up. While it is set, onActionDown keeps
     * paging scroll disabled.
     */
    private boolean isLongPressMoving = false;

    // 长安拖动
    private boolean isLongPress = false;

    /**
     * 是否在拖动
     */
    private boolean isDragging = false;
    /**
     * Child-window gesture state. 0 means no child-window gesture. 1 means the press landed on a
     * window that isOperateSmallWindowInPipMode accepts. 2 means that window is being dragged.
     * onScroll and onTouchEvent forward events only in state 0. Cancel or up ends the drag only in
     * state 2.
     */
    private int isOperatingChildWindow = 0;
    /**
     * 拖动中被拖动的PlayerWindowInfo
     */
    private PlayerWindowInfo draggingPlayerWindowInfo = null;

    /**
     * Stores the four collaborators. The no-arg constructor at the end leaves them null until init
     * or the setters fill them, and most callbacks dereference windowEvent or playWindowManager.
     */
    public WindowGestureManager(IPlayWindowInner playWindowManager,
                                IMediaPlayInner mediaPlayManager,
                                IPlayGlobalConfigGet playGlobalConfigGet,
                                IWindowEvent windowEvent) {
        this.playWindowManager = playWindowManager;
        this.playGlobalConfigGet = playGlobalConfigGet;
        this.mediaPlayManager = mediaPlayManager;
        this.windowEvent = windowEvent;
    }

    /**
     * Maps each of the eight Direction values to the PtzOperation of the same direction. Any other
     * value yields null, so callers must handle a null result.
     */
    private PtzOperation direction2Ptz(Direction direction) {
        switch (direction) {
            case Up:
                return PtzOperation.up;
            case Down:
                return PtzOperation.down;
            case Left:
                return PtzOperation.left;
            case Right:
                return PtzOperation.right;
            case Left_up:
                return PtzOperation.leftUp;
            case Left_down:
                return PtzOperation.leftDown;
            case Right_up:
                return PtzOperation.rightUp;
            case Right_down:
                return PtzOperation.rightDown;
            default:
                return null;
        }
    }

    /**
     * Returns true for two combinations. The first is a ReversePicInPic cell where the touched
     * view is not the child. The second is a PicInPic cell where the touched view is the child.
     * Without CellWindowInfo the result is false. This check routes taps to swapping windows and
     * moves to dragging the child window.
     */
    private boolean isOperateSmallWindowInPipMode(@NonNull CellPlayWindow cellPlayWindow, @NonNull PlayerWindowInfo info) {
        CellWindow.CellWindowInfo cellWindowInfo = info.getCellWindowInfo();
        boolean isChild = cellPlayWindow.isChild();
        if (cellWindowInfo != null) {
            if ((cellWindowInfo.currentMode == CellWindowMode.ReversePicInPic && !isChild)
                    || (cellWindowInfo.currentMode == CellWindowMode.PicInPic && isChild)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Paging by swipe is allowed only outside freeze mode and only when fling-to-change-page is
     * configured. Gestures that need the touch stream call setScrollEnable(false), and the end of
     * the gesture restores this value.
     */
    private boolean isScrollEnable() {
        return !playGlobalConfigGet.isFreezeMode() && playGlobalConfigGet.isFlingToChangePageEnable();
    }

    /**
     * Pans an e-zoomed picture, and only while the chosen player is playing and zoomed past scale
     * 1. The child flag picks getChildPlayer or getPlayer for the same window index. The distance
     * arguments are not read here, because movement is measured from the raw event positions.
     */
    private void translateEPTZ(CellPlayWindow cellPlayWindow, MotionEvent e2,float distanceX ,float distanceY, PlayerWindowInfo info) {
        if (info != null) {
            int index = info.getWinIndex();
            LCOpenSDK_PlayWindow playWindow;
            boolean isChild = cellPlayWindow.isChild();
            if (info.isOpenEZoom() && mediaPlayManager != null) {
                if (isChild) {
                    playWindow = mediaPlayManager.getChildPlayer(index);
                } else {
                    playWindow = mediaPlayManager.getPlayer(index);
                }
                if (playWindow != null && info.isPlayed()) {
                    if (playWindow.getScale() > 1) {
                        // The first move of a pan opens the SDK translation and returns at once,
                        // so the starting position is only recorded on the next call.
                        // onActionCancelOrUp later calls doTranslateEnd and clears this flag.
                        if (!isTranslating) {
                            preTranslateX = -1;
                            preTranslateY = -1;
                            playWindow.doTranslateBegin();
                            isTranslating = true;
                            return;
                        }

                        // With no stored position there is nothing to measure against, so only the
                        // position update below runs.
                        if (preTranslateX == -1 || preTranslateY == -1) {
                            //do noting
                        } else {
                            float dx = e2.getRawX() - preTranslateX;
                            float dy = e2.getRawY() - preTranslateY;

                            // Turns pixel deltas into fractions of the view, where a drag across
                            // the whole width gives 2. The vertical sign is flipped, so moving
                            // down gives a negative value. Example: width 1000 and a 50 px move
                            // right gives dx = 0.1. Height 800 and a 100 px move down gives dy =
                            // -0.25.
                            dx = 2 * dx / cellPlayWindow.getMeasuredWidth();
                            dy = -2 * dy / cellPlayWindow.getMeasuredHeight();

                            playWindow.doTranslating(dx, dy);
                        }

                        preTranslateX = e2.getRawX();
                        preTranslateY = e2.getRawY();
                    }
                }
            }
        }
    }

    /**
     * Splits the view into thirds, and the arguments are touch positions inside the view. x is
     * tested first, so corners count as Left or Right. Example: width 900 and height 600. x < 300
     * is Left and x > 600 is Right. In the middle column, y < 200 is Up and y > 400 is Down. The
     * center also returns Up.
     */
    Direction getDirection(float distanceX, float distanceY, int wid, int high) {
        //4分区
        if (distanceX < wid / 3f) {
            return Direction.Left;
        } else if (distanceX > wid * 2 / 3f) {
            return Direction.Right;
        } else if (distanceY < high / 3f) {
            return Direction.Up;
        } else if (distanceY > high * 2 / 3f) {
            return Direction.Down;
        } else {
            return Direction.Up;
        }
    }

    public IPlayGlobalConfigGet getPlayGlobalConfigGet() {
        return playGlobalConfigGet;
    }

    public IPlayWindowInner getPlayWindowManager() {
        return playWindowManager;
    }

    /**
     * Sets the same four collaborators as the full constructor, for instances made with the no-arg
     * constructor.
     */
    public void init(IPlayWindowInner playWindowManager,
                     IMediaPlayInner mediaPlayManager,
                     IPlayGlobalConfigGet playGlobalConfigGet,
                     IWindowEvent windowEvent) {
        this.playWindowManager = playWindowManager;
        this.playGlobalConfigGet = playGlobalConfigGet;
        this.mediaPlayManager = mediaPlayManager;
        this.windowEvent = windowEvent;
    }

    /**
     * True only between a long press that started a window drag and the up or cancel handled in
     * onPlayWindowTouchEvent. isDragging alone is not enough, because it is only set on the drag
     * path of onLongPress.
     */
    public boolean isDragging() {
        return isLongPress && isDragging;
    }

    @Override
    public void onActionCancelOrUp(View view, MotionEvent e, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Window onActionCancelOrUp");

        // Restores paging on every release, whichever gesture was running, before the
        // mode-specific cleanup below.
        windowEvent.setScrollEnable(isScrollEnable());
        isLongPressMoving = false;
        if (null != playerWindowInfo) {
            // Branch order matters. A long press in fish-eye mode reports a final moving position,
            // and only a plain fish-eye touch reports move end. Sit position reports its stop.
            // Otherwise an active e-zoom pan is closed, or a child-window drag (state 2) is
            // finished by the parent CellWindow.
            if (isLongPress && playerWindowInfo.isOpenFishEye()) {
                if (windowEvent != null) {
                    windowEvent.onFishEyeWindowUserMoving(playerWindowInfo.getWinIndex(), e.getRawX(), e.getRawY());
                }
            } else if (playerWindowInfo.isOpenFishEye()) {
                if (windowEvent != null) {
                    windowEvent.onFishEyeWindowUserMoveEnd(playerWindowInfo.getWinIndex(), e.getRawX(), e.getRawY());
                }
            } else if (playerWindowInfo.isOpenSitPosition()) {
                if (windowEvent != null) {
                    windowEvent.onStopSitPosition(playerWindowInfo.getWinIndex(), e.getRawX(), e.getRawY());
                }
            } else {
                // The pan ends only when the matching player is found and playing. If it is not,
                // isTranslating stays true and the next pan skips doTranslateBegin.
                if (isTranslating && playerWindowInfo.isOpenEZoom() && view instanceof CellPlayWindow) {
                    int index = playerWindowInfo.getWinIndex();
                    LCOpenSDK_PlayWindow playWindow;
                    boolean isChild = ((CellPlayWindow) view).isChild();
                    if (mediaPlayManager != null) {
                        if (isChild) {
                            playWindow = mediaPlayManager.getChildPlayer(index);
                        } else {
                            playWindow = mediaPlayManager.getPlayer(index);
                        }
                        if (null != playWindow && playerWindowInfo.isPlayed()) {
                            playWindow.doTranslateEnd();
                            isTranslating = false;
                        }
                    }
                } else if (isOperatingChildWindow == 2 && null != view.getParent() && view.getParent() instanceof CellWindow) {
                    ((CellWindow) view.getParent()).dragChildWindowEnd(e, (CellPlayWindow) view);
                }
            }
        }
    }

    @Override
    public void onActionDown(View view, MotionEvent e, PlayerWindowInfo playerWindowInfo) {
        if (null != playerWindowInfo) {
            DHPlayerLog.debug("Window onActionDown index=" + playerWindowInfo.getWinIndex());
            // Each new press starts with no child-window gesture. Moves and releases later read
            // the state this method sets.
            isOperatingChildWindow = 0;
            if (windowEvent != null && playerWindowInfo.isOpenFishEye()) {
                windowEvent.setScrollEnable(false);
                windowEvent.onFishEyeWindowUserClick(playerWindowInfo.getWinIndex(), e.getRawX(), e.getRawY());
            } else if (windowEvent != null && playerWindowInfo.isOpenSitPosition()) {
                windowEvent.setScrollEnable(false);
                windowEvent.onStartSitPosition(playerWindowInfo.getWinIndex(), e.getRawX(), e.getRawY());
            } else {
                // Fish-eye and sit position were checked above. Here e-zoom, or a long-press move
                // still in progress, keeps paging off so the drag is not taken as a page swipe.
                if (playerWindowInfo.isOpenEZoom() || isLongPressMoving) {
                    windowEvent.setScrollEnable(false);
                } else {
                    // A press on a window that isOperateSmallWindowInPipMode accepts enters state
                    // 1 and blocks paging. onSingleMoving may then raise the state to 2 to drag
                    // that window.
                    if (isOperateSmallWindowInPipMode((CellPlayWindow) view, playerWindowInfo)) {
                        isOperatingChildWindow = 1;
                        windowEvent.setScrollEnable(false);
                    } else {
                        windowEvent.setScrollEnable(isScrollEnable());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view, MotionEvent e, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo != null) {
            if (view instanceof CellPlayWindow) {
                int index = playerWindowInfo.getWinIndex();
                CellPlayWindow cellPlayWindow = (CellPlayWindow) view;
                DHPlayerLog.debug("Window onClick index=" + index + " isChild=" + cellPlayWindow.isChild());
                // 1 for a child view and 0 for a main view, the window type code sent to
                // windowEvent. A plain cell view (not a CellPlayWindow) always reports 0 in the
                // else branch.
                int operateWindowType = cellPlayWindow.isChild() ? 1 : 0;
                if (isOperateSmallWindowInPipMode(cellPlayWindow, playerWindowInfo)) {
                    if (null != view.getParent() && view.getParent() instanceof CellWindow) {
                        ((CellWindow) view.getParent()).swapCellPlayWindow();
                    }
                } else {
                    if (windowEvent != null) {
                        windowEvent.onClick(playerWindowInfo.getWinIndex(), operateWindowType);
                    }
                }
            } else {
                DHPlayerLog.debug("Window onClick CellWindow index=" + playerWindowInfo.getWinIndex());
                if (windowEvent != null) {
                    windowEvent.onClick(playerWindowInfo.getWinIndex(), 0);
                }
            }
        }
    }

    @Override
    public void onDoubleClick(View view, MotionEvent e, PlayerWindowInfo playerWindowInfo) {
        // A zoomed picture is reset first and the double tap stops there. Only an unzoomed window,
        // outside freeze mode, reaches the maximize or restore toggle.
        if (playerWindowInfo != null && view instanceof CellPlayWindow) {
            int index = playerWindowInfo.getWinIndex();
            CellPlayWindow cPlayWindow = (CellPlayWindow)view;
            int isChildWindow = cPlayWindow.isChild() ? 1 : 0;

            DHPlayerLog.debug("Window onDoubleClick index=" + index + " isChild=" + cPlayWindow.isChild());
            LCOpenSDK_PlayWindow playWindow = null;
            boolean returnTag = false;
            if (mediaPlayManager != null) {
                if (cPlayWindow.isChild()) {
                    playWindow = mediaPlayManager.getChildPlayer(index);
                } else {
                    playWindow = mediaPlayManager.getPlayer(index);
                }
                // Defaults to 1 when no player exists. The zoom check below then fails, so
                // setIdentity is reached only with a non-null player.
                float scale = 1;
                if (playWindow != null) {
                    scale = playWindow.getScale();
                }
                // Any scale other than exactly 1 counts as zoomed. Resetting identity and clearing
                // the e-zoom flag returns the window to its normal picture, and returnTag skips
                // the maximize toggle.
                if (playerWindowInfo.isPlayed() && scale != 1.0f) {
                    playWindow.setIdentity();
                    playerWindowInfo.setOpenEZoom(false);
                    if (windowEvent != null) {
                        windowEvent.onTranslateEnd(index, isChildWindow);
                    }
                    returnTag = true;
                }
            }
            //冻结时不需要考虑窗口最大化
            if (playGlobalConfigGet == null || !playGlobalConfigGet.isFreezeMode()) {
                //双击窗口默认有下面操作，但如果用户在onWindowDBClick中处理了，则默认操作会被屏蔽
                if (!returnTag) {
                    //空窗口双击是否允许窗口放大、缩小取决于配置
                    if (!playerWindowInfo.isEmpty() || (playGlobalConfigGet != null && playGlobalConfigGet.isEmptyCellWindowSelectable())) {
                        // The last argument to onWindowDBClick is 0 when the window is already
                        // maximized and 1 when it is not. If the handler returns true, the default
                        // toggle below is skipped.
                        boolean isMax = playWindowManager.isWindowMax(index);
                        if (!windowEvent.onWindowDBClick(index, isChildWindow, isMax ? 0 : 1)) {
                            if (playWindowManager != null) {
                                // Maximized state is read again here, so a change made by the
                                // handler before it returned false is taken into account.
                                if(playWindowManager.isWindowMax(index))
                                {
                                    playWindowManager.resumeWindow(index);
                                }
                                else
                                {
                                    playWindowManager.maximizeWindow(index);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFling(View view, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, PlayerWindowInfo playerWindowInfo) {
    }

    @Override
    public void onLongPress(View view,MotionEvent event, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Window onLongPress");
        if (playerWindowInfo != null) {
            // Marks the start of a long press, which onPlayWindowTouchEvent later closes on up or
            // cancel. Paging is turned off for the whole press.
            isLongPress = true;
            windowEvent.setScrollEnable(false);
            if (windowEvent != null && playerWindowInfo.isOpenFishEye()) {
                windowEvent.onFishEyeWindowUserMoveBegin(playerWindowInfo.getWinIndex(), event.getRawX(), event.getRawY());
            } else if (playerWindowInfo.isOpenSitPosition()) {
                // no window dragging while sit position is open
            } else {
                // Selects the pressed window if it is not already selected. An empty window is
                // selected only when the configuration allows empty cells to be selected, but the
                // drag below still starts either way.
                if (playerWindowInfo.getWinIndex() != playWindowManager.getSelectedWindowIndex()) {
                    if (playerWindowInfo.isEmpty()) {
                        if (playGlobalConfigGet != null && playGlobalConfigGet.isEmptyCellWindowSelectable()) {
                            playWindowManager.setSelectWindow(playerWindowInfo.getWinIndex());
                        }
                    } else {
                        playWindowManager.setSelectWindow(playerWindowInfo.getWinIndex());
                    }
                }
                // Together with isLongPress this makes isDragging() true. onPlayWindowTouchEvent
                // then reports moves for draggingPlayerWindowInfo until release.
                isDragging = true;
                draggingPlayerWindowInfo = playerWindowInfo;
                if (windowEvent != null) {
                    windowEvent.onWindowLongPress(playerWindowInfo.getWinIndex(), true);
                }
            }
        }
    }

    @Override
    public void onLongPressSingleMoving(View view, MotionEvent e2, float distanceX, float distanceY, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Window onLongPressSingleMoving");
        // This flag blocks paging in onActionDown until the press is released.
        isLongPressMoving = true;
        // Needs a CellWindow parent because the sit-position branch draws through it. For other
        // parents the method returns, though the moving flag is already set.
        if (view == null || !(view.getParent() instanceof CellWindow))
            return;
        CellWindow cellWindow = (CellWindow) view.getParent();
        if (playerWindowInfo != null) {
            if (windowEvent != null && playerWindowInfo.isOpenFishEye()) {
                windowEvent.onFishEyeWindowUserMoving(playerWindowInfo.getWinIndex(), e2.getRawX(), e2.getRawY());
            } else if (windowEvent != null && playerWindowInfo.isOpenSitPosition()) {
                cellWindow.doingSitPosition(e2.getRawX(), e2.getRawY());
                windowEvent.onDoingSitPosition(playerWindowInfo.getWinIndex(), e2.getRawX(), e2.getRawY());
            }
        }
    }

    public void onPlayWindowTouchEvent(MotionEvent event) {
        // Masking strips the pointer-index bits, so multi-touch action codes still match MOVE, UP
        // and CANCEL. This is the only place that ends a long press and its window drag.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (isDragging && draggingPlayerWindowInfo != null) {
                    if (windowEvent != null) {
                        windowEvent.onMovingWindow(draggingPlayerWindowInfo.getWinIndex(), event.getRawX(), event.getRawY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleanup runs once, only after a long press. It reports move end and then
                // long-press false for the dragged window, drops the reference, and restores
                // paging.
                if (isLongPress) {
                    isLongPress = false;
                    isDragging = false;
                    if (draggingPlayerWindowInfo != null) {
                        if (windowEvent != null) {
                            windowEvent.onMoveWindowEnd(draggingPlayerWindowInfo.getWinIndex());
                            windowEvent.onWindowLongPress(draggingPlayerWindowInfo.getWinIndex(), false);
                        }
                    }
                    draggingPlayerWindowInfo = null;
                    if(windowEvent != null){
                        windowEvent.setScrollEnable(isScrollEnable());
                    }
                }
                break;
        }
    }

    @Override
    public void onScale(View v, float factor, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo != null && v instanceof CellPlayWindow) {
            int index = playerWindowInfo.getWinIndex();
            int type = ((CellPlayWindow) v).isChild() ? 1 : 0;
            LCOpenSDK_PlayWindow playWindow;

            // Pinch updates follow the mode that onScaleBegin switched on. The checks are made in
            // this order: e-zoom, then PTZ, then fish-eye. PTZ and fish-eye react only on main
            // views (type 0).
            if (playerWindowInfo.isOpenEZoom()) {
                if (mediaPlayManager != null) {
                    if (type != 0) {
                        playWindow = mediaPlayManager.getChildPlayer(index);
                    } else {
                        playWindow = mediaPlayManager.getPlayer(index);
                    }
                    if (null != playWindow && playerWindowInfo.isPlayed()) {
                        playWindow.doEZooming(factor);
                        float scale = playWindow.getScale();
                        // currentScale is updated only on this e-zoom path. onSingleMoving reads
                        // it to decide whether to pan.
                        currentScale = scale;
                        if (windowEvent != null) {
                            windowEvent.onEZooming(index, type, scale);
                        }
                    }
                }
            } else if (playerWindowInfo.isOpenPtz()) {
                if (windowEvent != null && type == 0) {
                    // Factors multiply, so 1.1 and then 1.2 give 1.32, and 0.9 and then 0.8 give
                    // 0.72. Each update is still sent with the default operation and the zooming
                    // state.
                    ptzScale *= factor;
                    windowEvent.onPTZZooming(index, factor, PtzOperation.deFault, PtzZoomState.zooming);
                }
            } else if (playerWindowInfo.isOpenFishEye()) {
                if (windowEvent != null && type == 0) {
                    windowEvent.onFishEyeZooming(index, factor);
                }
            }
        }
    }

    @Override
    public void onScaleBegin(View v, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo != null && v instanceof CellPlayWindow) {
            int index = playerWindowInfo.getWinIndex();
            int type = ((CellPlayWindow) v).isChild() ? 1 : 0;
            LCOpenSDK_PlayWindow playWindow;

            // The enable flags choose the mode, tried in this order: e-zoom, then PTZ, then
            // fish-eye. The matching open flag is set only when the mode actually starts. E-zoom
            // also needs a playing player, and PTZ and fish-eye need a main view and a
            // windowEvent.
            if (playerWindowInfo.isEnableEZoom()) {
                if (mediaPlayManager != null) {
                    if (type != 0) {
                        playWindow = mediaPlayManager.getChildPlayer(index);
                    } else {
                        playWindow = mediaPlayManager.getPlayer(index);
                    }

                    if (null != playWindow && playerWindowInfo.isPlayed()) {
                        playWindow.doEZoomBegin();
                        // Switching e-zoom on here is what lets onScale, onScaleEnd and later pans
                        // act on this window.
                        playerWindowInfo.setOpenEZoom(true);
                        if (windowEvent != null) {
                            windowEvent.onEZoomBegin(index, type);
                        }
                    }
                }
            } else if (playerWindowInfo.isEnablePtz()) {
                if (windowEvent != null && type == 0) {
                    ptzScale = 1.0f;
                    windowEvent.onPTZZooming(index, 0, PtzOperation.deFault, PtzZoomState.zoomBegin);
                    playerWindowInfo.setOpenPtz(true);
                }
            } else if (playerWindowInfo.isEnableFishEye()) {
                if (windowEvent != null && type == 0) {
                    windowEvent.onFishEyeZoomBegin(index);
                    playerWindowInfo.setOpenFishEye(true);
                }
            }
        }
    }

    @Override
    public void onScaleEnd(View v, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo != null && v instanceof CellPlayWindow) {
            int index = playerWindowInfo.getWinIndex();
            int type = ((CellPlayWindow) v).isChild() ? 1 : 0;
            LCOpenSDK_PlayWindow playWindow = null;

            if (playerWindowInfo.isOpenEZoom()) {
                if (mediaPlayManager != null) {
                    if (type != 0) {
                        playWindow = mediaPlayManager.getChildPlayer(index);
                    } else {
                        playWindow = mediaPlayManager.getPlayer(index);
                    }
                    if (null != playWindow && playerWindowInfo.isPlayed()) {
                        playWindow.doEZoomEnd();
                        // A pinch that ends below 1.1 snaps back to the unzoomed picture and turns
                        // e-zoom off. Example: an end scale of 1.05 is reset, and 1.2 stays
                        // zoomed.
                        if (playWindow.getScale() < 1.1f) {
                            playWindow.setIdentity();
                            playerWindowInfo.setOpenEZoom(false);
                        }
                        if (windowEvent != null) {
                            windowEvent.onEZoomEnd(index, type);
                        }
                    }
                }
            } else if (playerWindowInfo.isOpenPtz()) {
                if (windowEvent != null && type == 0) {
                    ZoomType zoomType = ZoomType.ZOOM_IN;
                    // A product of exactly 1 counts as zoom in. Example: ptzScale 0.72 sends
                    // zoomout and 1.32 sends zoomin, each with the zoomEnd state.
                    if (ptzScale < 1) {
                        zoomType = ZoomType.ZOOM_OUT;
                    }
                    switch (zoomType) {
                        case ZOOM_IN:
                            windowEvent.onPTZZooming(index, 0, PtzOperation.zoomin, PtzZoomState.zoomEnd);
                            break;
                        case ZOOM_OUT:
                            windowEvent.onPTZZooming(index, 0, PtzOperation.zoomout, PtzZoomState.zoomEnd);
                            break;
                        default:
                            break;
                    }
                    // The PTZ open flag lasts for one pinch only, so the next pinch must start
                    // again in onScaleBegin.
                    playerWindowInfo.setOpenPtz(false);
                }
            } else if (playerWindowInfo.isOpenFishEye()) {
                if (windowEvent != null && type == 0) {
                    windowEvent.onFishEyeZoomEnd(index);
                }
            }
        }
    }

    @Override
    public void onScroll(View view, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Window onScroll distanceX=" + distanceX + " distanceY=" + distanceY);
        // Scrolls are forwarded only when no child-window gesture is active, so dragging a
        // picture-in-picture window does not also scroll.
        boolean isOperate = isOperatingChildWindow == 0;
        if (null != playerWindowInfo && isOperate && null != windowEvent && null != view) {
            // Direction comes from where the finger is now, not from the scroll distance. Example:
            // at x = 50 in a 900 px wide view the result is Left.
            Direction direction = getDirection(e2.getX(), e2.getY(), view.getWidth(), view.getHeight());
            windowEvent.onScrollMoving(playerWindowInfo.getWinIndex(), e1, e2, distanceX, distanceY, direction);
        }
    }

    @Override
    public void onSingTapUp(View view, MotionEvent e, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo != null) {
            DHPlayerLog.debug("Window onSingTapUp index=" + playerWindowInfo.getWinIndex());
            CellWindow.CellWindowInfo cellWindowInfo = playerWindowInfo.getCellWindowInfo();
            if (cellWindowInfo != null && null != playWindowManager) {
                // Empty windows are selected only when the configuration allows it. Without
                // CellWindowInfo or a window manager nothing is selected.
                if (!playerWindowInfo.isEmpty() || (playGlobalConfigGet != null && playGlobalConfigGet.isEmptyCellWindowSelectable())) {
                    playWindowManager.setSelectWindow(playerWindowInfo.getWinIndex());
                }
            }
        }
    }

    @Override
    public void onSingleMoving(View view, MotionEvent e2, float distanceX, float distanceY, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo != null && view instanceof CellPlayWindow) {
            if (playerWindowInfo.isOpenFishEye()) {
                // fish eye moving is handled elsewhere
            } else if (playerWindowInfo.isOpenSitPosition()) {
                // sit position moving is handled elsewhere
            } else {
                CellPlayWindow cellPlayWindow = (CellPlayWindow) view;
                boolean isChild = cellPlayWindow.isChild();
                // Moving a window that isOperateSmallWindowInPipMode accepts drags it inside the
                // parent CellWindow. State 2 tells the release handler to call dragChildWindowEnd.
                if (isOperateSmallWindowInPipMode(cellPlayWindow, playerWindowInfo)) {
                    if (null != view.getParent() && view.getParent() instanceof CellWindow) {
                        isOperatingChildWindow = 2;
                        ((CellWindow) view.getParent()).dragChildWindow(e2, distanceX, distanceY, isChild);
                    }
                } else if (playerWindowInfo.isEnableEZoom() && currentScale > 1) {
                    // Pans only when e-zoom is enabled and the last pinch left currentScale above
                    // 1. translateEPTZ checks the player's own scale again.
                    translateEPTZ(cellPlayWindow,e2,distanceX,distanceY,playerWindowInfo);
                } else {
                    // With nothing to drag or pan, paging returns to the configured setting.
                    windowEvent.setScrollEnable(isScrollEnable());
                }
            }
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Window onTouchEvent e=" + event.getAction());
        // Raw touches are forwarded only when no child-window gesture is active. A window with no
        // PlayerWindowInfo forwards nothing.
        if (isOperatingChildWindow == 0 && playerWindowInfo != null) {
            int index = playerWindowInfo.getWinIndex();
            if (null != windowEvent) {
                windowEvent.onTouch(index, event);
            }
        }
    }

    public void setPlayGlobalConfigGet(IPlayGlobalConfigGet playGlobalConfigGet) {
        this.playGlobalConfigGet = playGlobalConfigGet;
    }

    public void setPlayWindowManager(IPlayWindowInner playWindowManager) {
        this.playWindowManager = playWindowManager;
    }

    /**
     * Leaves all collaborators null. Call init, or both setters together with the collaborators
     * they do not cover, before any gesture reaches this listener.
     */
    public WindowGestureManager() {
    }

}
