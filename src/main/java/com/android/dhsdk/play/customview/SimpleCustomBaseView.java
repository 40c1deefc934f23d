/*
 * Base class for custom overlay views that sit on a player window, a cell window or a cell's video
 * surface; it implements the window and media event interfaces so that subclasses override only
 * the callbacks they need. Page changes, play-window mode changes, being added, and cell-window
 * mode changes each work out a scale from the page's cell count through getScaleByPageCellNumber.
 * Each then hands that scale to onScaleChange, which records it together with the cell count and
 * sets needChangeSize. show() attaches the view to the container chosen by getCustomViewType and
 * replays the recorded scale before calling super.show(). onCellWindowBound supplies the
 * cellWindow that show() and the scaling code read, so cell and surface views attach only after a
 * bind.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dhsdk.play.common.PlayStatusType;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;
import com.android.dhsdk.play.playManagerInner.IMediaPlayEvent;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.CellWindowModeState;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.utils.PlayerWindowUtil;
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PageWindow;

import java.util.List;

/**
 * Callbacks that don't deal with scaling or window binding do nothing here. Where a value must be
 * returned they give false, null or 0, so a subclass only needs to override what it reacts to.
 */
public abstract class SimpleCustomBaseView extends CustomBaseView implements IWindowEvent, IMediaPlayEvent {
    /**
     * Set only by onCellWindowBound. show() uses it to reach the cell window or its play surfaces,
     * and getScaleByPageCellNumber prefers its mode over curCellWindowMode.
     */
    private CellWindow cellWindow;
    /**
     * -1 means no cell count has been recorded. onScaleChange records the count it is given, and
     * show() passes it on when needChangeSize is set.
     */
    private int lastPageCellNumber = -1;
    // 当前CustomBaseView是否需要改变缩放大小
    protected boolean needChangeSize = false;
    /**
     * The scale last passed to onScaleChange, starting at 1. show() replays it while
     * needChangeSize is true.
     */
    protected float lastScale = 1f;

    /**
     * 窗口变成自由分屏模式后的状态
     */
    private CellWindowMode curCellWindowMode = CellWindowMode.Normal;

    public SimpleCustomBaseView(Context context) {
        super(context);

    }

    /**
     * The base version only records the scale and cell count and raises needChangeSize, so the
     * next show() passes them on with fromShowMethod true. Subclasses that resize should call
     * super to keep that record.
     */
    @Override
    public void onScaleChange(float scale, int pageCellNumber, boolean doRequestLayout, boolean fromShowMethod) {
        needChangeSize = true;
        this.lastScale = scale;
        this.lastPageCellNumber = pageCellNumber;
    }


    /**
     * Returning null means show() attaches the view nowhere, and the surface-only
     * picture-in-picture reduction never applies, until a subclass names a type.
     */
    @Override
    public CustomViewType getCustomViewType() {

        return null;
    }

    @Override
    public void onPlayWindowInitialized(PlayWindowMode playWindowMode, DHPlayerRecyclerView dhPlayerRecyclerView) {

    }

    /**
     * Only change types 1 and 2 cause a rescale; other types leave the recorded values as they
     * are. For example, with 4 cells recorded and the page now at 9, onScaleChange records 9 and a
     * scale of about 0.667.
     */
    @Override
    public void onPageChange(int currPageCellNumber, int currPageIndex, int type) {
        int pageCellNumber = getPageCellNumber();
        if (type == 1 || type == 2) {
            // A matching count means the recorded scale still fits. Clearing needChangeSize stops
            // show() from replaying it, and the -1 test means a view that has recorded nothing
            // goes on to compute a scale.
            if (lastPageCellNumber != -1 && lastPageCellNumber == pageCellNumber) {
                needChangeSize = false;
                return;
            }
            onScaleChange(getScaleByPageCellNumber(pageCellNumber), pageCellNumber, false, false);
        }
    }

    @Override
    public void onPlayWindowModeChange(PlayWindowMode currPlayWindowMode, DHPlayerRecyclerView dhPlayerRecyclerView) {
        // Same skip rule as onPageChange, applied whatever the new play-window mode is.
        int pageCellNumber = getPageCellNumber();
        if (lastPageCellNumber != -1 && lastPageCellNumber == pageCellNumber) {
            needChangeSize = false;
            return;
        }
        onScaleChange(getScaleByPageCellNumber(pageCellNumber), pageCellNumber, false, false);
    }

    @Override
    public void onSelectWinIndexChange(int lastSelectWinIndex, int currSelectWinIndex) {

    }

    /**
     * 当CustomBase被添加到某窗口后也需要缩放
     */
    @Override
    public void onAdded() {
        // The parent's onAdded runs first. Below, this is the one rescale path that passes
        // doRequestLayout as true; the page and mode handlers pass false.
        super.onAdded();
        int pageCellNumber = getPageCellNumber();
        if (lastPageCellNumber != -1 && lastPageCellNumber == pageCellNumber) {
            needChangeSize = false;
            return;
        }
        onScaleChange(getScaleByPageCellNumber(pageCellNumber), pageCellNumber, true, false);
    }

    @Override
    public void onDoingSitPosition(int sitPosX, float x, float y) {

    }

    @Override
    public void onStartSitPosition(int sitPosX, float x, float y) {

    }

    @Override
    public void onStopSitPosition(int sitPosX, float x, float y) {

    }

    @Override
    public void onMovingWindow(int targetIndex, float x, float y) {

    }

    @Override
    public void onMoveWindowBegin(int sourceWinIndex) {

    }

    @Override
    public boolean onMoveWindowEnd(int targetWinIndex) {

        // Returning false leaves the end of a window move to other handlers.
        return false;
    }

    @Override
    public void onTouch(int which, MotionEvent motionEvent) {

    }

    @Override
    public void setScrollEnable(boolean scrollEnable) {

    }

    @Override
    public void onFishEyeWindowUserMoving(int whichPtz, float x, float y) {

    }

    @Override
    public void onFishEyeWindowUserClick(int whichPtz, float x, float y) {

    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int whichPtz, float x, float y) {

    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int whichPtz, float x, float y) {

    }

    @Override
    public void onSnapshotBegin(int which) {

    }

    @Override
    public void onSnapshotEnd(int which, String path, boolean isSuccess) {

    }

    @Override
    public void onReceiveData(int which, int currThroughput, int currVideoFrameRate) {

    }

    /**
     * 视频格式发生变化
     */
    @Override
    public void onResolutionChanged(int which, int streamType, int channelId, int streamCount, PlayerWindowInfo playerWindowInfo) {

    }

    @Override
    public void onStreamLogInfo(int which, int status, String info) {

    }

    @Override
    public void onStreamUrl(int which, int streamType, String info, int status) {

    }
    @Override
    public void onStreamTypeChange(int which, int status, int channelId, int streamType, int resid) {

    }

    @Override
    public void onChildViewDragging(int winIndex, float x, float y) {

    }

    @Override
    public void onChildViewDragEnd(int winIndex, float x, float y, int currTouchMode) {

    }

    @Override
    public void onChildCellPlayWindowAdded(CellPlayWindow childCellPlayWindow) {

    }

    @Override
    public void onWindowSelected(int newSelectWinIndex) {

    }

    @Override
    public void onWindowUnselected(int unselectWinIndex) {

    }

    @Override
    public void onWindowLongPress(int winIndex, boolean isLongPress) {

    }

    @Override
    public void onTalkStart(int currChoiceTalkWindowIndex) {

    }

    @Override
    public void onTalkStop(int channel) {

    }


    /**
     * 通道切换结果
     */
    @Override
    public void onStreamChanged(int which, int status, boolean switchResult) {

    }

    /**
     * True only when the bound window info has this index and hitWhich matches the view's side: 1
     * for a child view, 0 otherwise. For a child view bound to index 3, (3, 1) gives true and (3,
     * 0) gives false. With no bound info the result is always false.
     */
    public boolean checkWinIndexHit(int winIndex, int hitWhich) {
        if (playerWindowInfo != null) {
            boolean isChild = this.isChild;
            int winIndexOfInfo = playerWindowInfo.getWinIndex();

            if (isChild) {
                if (winIndex == winIndexOfInfo && hitWhich == 1) {
                    return true;
                }
            } else {
                if (winIndex == winIndexOfInfo && hitWhich == 0) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Compares only the index and ignores isChild, so child and main views bound to the same index
     * both match.
     */
    public boolean checkWinIndexHit(int which1) {
        if (playerWindowInfo != null) {
            int winIndexOfInfo = playerWindowInfo.getWinIndex();
            if (which1 == winIndexOfInfo) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 窗口绑定
     *
     * @param cellPlayWin
     */
    @Override
    public void onCellWindowBound(CellWindow cellPlayWin, PlayerWindowInfo playerWindowInfo) {
        // Both fields are kept until the next bind. show() needs cellWindow for cell and surface
        // views, and the hit checks read playerWindowInfo.
        this.playerWindowInfo = playerWindowInfo;
        this.cellWindow = cellPlayWin;

    }

    /**
     * 窗口解绑
     */
    @Override
    public void onCellWindowUnbound(CellWindow cellPlayWin) {
        // Only the window info is cleared, so both hit checks return false until the next bind,
        // while cellWindow is left as it was.
        this.playerWindowInfo = null;
    }

    @Override
    public void onCellWindowDockerStateChanged(int index, View view, boolean isDockChildView, CellWindowModeState cellWindowModeState) {

    }

    /**
     * @param index
     * @param beforeCellWindowMode
     * @param currentCellWindowMode 当前状态
     */
    @Override
    public void onCellWindowModeChanged(int index, CellWindowMode beforeCellWindowMode, CellWindowMode currentCellWindowMode) {

        // The mode is stored before scaling, so getScaleByPageCellNumber can fall back to it when
        // the cell window reports none. No same-count check is made here, because the mode alone
        // can change the scale while the cell count stays the same.
        curCellWindowMode = currentCellWindowMode;
        int pageCellNumber = getPageCellNumber();
        onScaleChange(getScaleByPageCellNumber(pageCellNumber), pageCellNumber, false, false);
    }

    @Override
    public void onSwapTargetWindow(int index) {

    }

    @Override
    public void swapWindow(int sourceWinIndex, int targetWinIndex) {

    }

    @Override
    public void onRecordBegin(int which) {

    }

    @Override
    public void onRecordEnd(int mediaId, String[] recordFilePaths) {

    }

    @Override
    public void onPlayerCreateFinish(int whichWindow, int whichDefinition) {

    }


    @Override
    public boolean onWindowDBClick(int whichMode, int whichType, int winIndex) {

        return false;
    }


    @Override
    public void onSplitNumber(int whichWindow, int whichDefinition, int singleSplit, int doubleSplit) {

    }


    @Override
    public void onShowPlayView(int which, int mediaId) {
    }

    @Override
    public void onResumeWindow(int which, int mediaId, int status) {

    }

    @Override
    public void onPlaybackFileChanged(int which, int status, String realPlaybackFile) {

    }

    @Override
    public void onNetworkDisconnected(int which, int mediaId) {

    }

    @Override
    public void onBadFile(int which, int mediaId) {

    }

    @Override
    public void onHistoricalTimeInfo(int which, int status, long begin, long end) {

    }

    @Override
    public void onPlayBegan(int status, int mode, PlayerWindowInfo playerWindowInfo) {

    }

    @Override
    public void onPlayPause(int which, int mode) {

    }

    @Override
    public void onPlayResume(int index, int mode) {

    }

    @Override
    public void onRequestStop(int which, int mode, boolean hasAudio) {

    }

    @Override
    public void onPlayBackFinished(int which, int playMode) {

    }


    @Override
    public void onIVSInfo(int whichWindow, int mediaId, String buffer, byte[] picBuffer, long returnExtendID, long picBuffer1, long picBuffer2) {

    }


    /**
     * 播放器返回结果
     */
    @Override
    public void onPlayerResult(int mPlayModule, int typeInt, String snMsg, int stateInt, PlayerWindowInfo playerWindowInfo) {

    }

    @Override
    public void onPlayerFormatTime(int mediaId, String time) {

    }

    /**
     * Function：播放库返回时间戳
     */
    @Override
    public void onPlayerTime(int mediaID, int snInt, long nYear, PlayerWindowInfo playerWindowInfo) {

    }

    /**
     * Function：播放库返回时间戳
     */
    @Override
    public void onPlayerTimeAndStamp(int mediaID, int mediaId, String result, long returnExtendID, long nAudioTime, PlayerWindowInfo playerWindowInfo) {

    }

    /**
     * 监听PlayerSDK返回音频时间戳
     */
    @Override
    public void onAudioTimeAndStamp(int whichWindow, int mediaId, String buffer, long returnExtendID, long audioPts, PlayerWindowInfo playerWindowInfo) {

    }

    @Override
    public void onFileTime(int mediaId, int snInt, long nYear, long returnExtendID, PlayerWindowInfo playerWindowInfo) {

    }

    @Override
    public void onProgressStatus(int whichWindow, int mediaId, String status) {

    }

    @Override
    public void onSavedScreenSnapshot(int whichWindow, int mediaId, String screenShot) {

    }

    @Override
    public void onTranslateBegin(int mediaId, int which, float x, float y) {
    }

    @Override
    public void onTranslating(int mediaId, int which, float x, float y) {

    }

    @Override
    public void onTranslateEnd(int mediaId, int which) {

    }

    @Override
    public void onEZoomBegin(int result, int winIndex) {

    }

    @Override
    public void onEZooming(int result, int winIndex, float scale) {

    }

    @Override
    public void onEZoomEnd(int result, int winIndex) {

    }

    public void onPlayStatusCallback(int mediaId, int status, PlayStatusType type) {

    }

    @Override
    public void onPTZControl(int mediaId, PtzOperation operation, boolean isStarted, boolean isCrossDomain) {

    }

    /**
     * PTZ控制进行缩放
     */
    @Override
    public void onPTZZooming(int result, float scale, PtzOperation operation, PtzZoomState state) {

    }

    @Override
    public void onFishEyeZoomBegin(int whichFishView) {

    }

    @Override
    public void onFishEyeZooming(int whichFishView, float scale) {

    }

    @Override
    public void onFishEyeZoomEnd(int whichFishView) {

    }

    @Override
    public void onNoMorePage(boolean isDirectionToRight) {

    }

    @Override
    public void onEmptyPageWindowCreated(PageWindow pageWindow) {
    }

    @Override
    public void onCellWindowCreated(CellWindow cellWindow) {
    }

    @Override
    public void onCellWindowShowBG(CellWindow cellWindow) {
    }

    @Override
    public void onCellWindowAttachedToWindow(CellWindow cellWindow) {

    }

    @Override
    public void onCellWindowDetachedFromWindow(CellWindow cellWindow) {

    }

    /**
     * 资源变化，增加调用事件
     */
    @Override
    public void onPlayInfoBeanChange(PlayerWindowInfo playerWindowInfo) {

    }

    /**
     * CellWindow可调用的窗口事件
     *
     * @param which
     */
    @Override
    public void onControlClick(int which, ControlType controlType) {

    }

    @Override
    public void onSwapCell(int whichWindow, int index) {

    }

    @Override
    public void onMaxWindow(int whichWindow, int stepFlag, int rate) {

    }

    @Override
    public void onCustomMessage(int which, int viewID, CustomMessage customMessage) {

    }

    @Override
    public void onResetWindowInfoList(List<PlayerWindowInfo> playerWindowInfoList, boolean isConference, int mW, int mH) {

    }

    @Override
    public void onScrollMoving(int whichWindow, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction) {

    }

    @Override
    public void onClick(int whichWindow, int mediaId) {
    }

    @Override
    public void onRequestPlay(int which, int mediaId) {
    }

    @Override
    public void onRequestSeek(int which) {

    }

    @Override
    public void onRecvOperatorID(int whichWindow, int operatorId) {

    }

    @Override
    public void onTransportDetectInfo(int mediaId, int speed, int upload, int download) {

    }

    @Override
    public String onRequest(int requestType, int which, String url, int id) {

        return null;
    }

    @Override
    public void show() {
        //防止多次添加
        if (getParent() == null) {
            // Each type has its own route: play-window views go through addPlayWindowCustomView,
            // cell views are added straight to cellWindow, and surface views go onto one of the
            // cell's play windows. If cellWindow or the needed play window is null, nothing is
            // attached, but the scale replay and super.show() still run.
            if (getCustomViewType() == CustomViewType.IN_PLAY_WINDOW) {
                addPlayWindowCustomView();
            }

            if (getCustomViewType() == CustomViewType.IN_CELL_WINDOW) {
                if (cellWindow != null) {
                    cellWindow.addCustomView(this);
                }
            }

            if (getCustomViewType() == CustomViewType.IN_SURFACE_WINDOW) {
                if (cellWindow != null) {
                    CellPlayWindow cellPlayWindow = null;

                    // isChild chooses the cell's child play window rather than its main one.
                    if (isChild) {
                        if (cellWindow.getChildCellPlayWin() != null) {
                            cellPlayWindow = cellWindow.getChildCellPlayWin();
                            cellPlayWindow.addCustomView(this);
                        }
                    } else {
                        if (cellWindow.getCellPlayWin() != null) {
                            cellPlayWindow = cellWindow.getCellPlayWin();
                            cellPlayWindow.addCustomView(this);
                        }
                    }

                }
            }
        }

        //显示当前元素时需要从新计算大小
        if (needChangeSize) {
            // This re-applies the last scale and cell count while the view is being shown.
            // fromShowMethod is true so overrides can tell this call apart from a
            // layout-driven one. It runs before super.show() so the size is set before the view
            // becomes visible.
            onScaleChange(lastScale, lastPageCellNumber, false, true);
        }
        // Runs whether or not the view was attached or rescaled above.
        super.show();
    }

    /**
     * 是否是Index索引必须实现
     *
     * @return
     */
    @Override
    public int getIndex() {
        // Always 0 in the base class.
        return 0;
    }

    /**
     * 实现对外KEY
     *
     * @return
     */
    @Override
    public String getKey() {
        // Always null in the base class.
        return null;
    }

    /**
     * 按照窗口当前分屏数量进行默认界面缩放
     * 用户未对元素缩放,依据播放页面的分频设置大小
     *
     * @param pageCellNumber
     * @return
     */
    private float getScaleByPageCellNumber(int pageCellNumber) {
        // Starts from a scale chosen by cell count, then adjusts it for picture-in-picture or
        // top-and-bottom modes. Counts not listed, such as 6 or 25, keep 1.
        float scale = 1f;
        switch (pageCellNumber) {
            case 1:
                scale = 1f;
                break;
            case 4:
                scale = 0.9F;
                break;
            case 9:
                // Two thirds, about 0.667, for a 3-by-3 page.
                scale = 1f / 3 * 2;
                break;
            case 16:
                scale = 0.5f;
                break;
            default:
                scale = 1f;
        }

        //处于画中画模式时，小画面中的元素在分屏缩放基础上再按比例缩小
        CellWindowMode cellWindowMode = curCellWindowMode;
        if (cellWindow != null && cellWindow.getCurCellWindowMode() != null) {
            cellWindowMode = cellWindow.getCurCellWindowMode();
        }

        if (PlayerWindowUtil.isPicInPicCellMode(cellWindowMode)) {
            if (getCustomViewType() == CustomViewType.IN_SURFACE_WINDOW) {
                // Only the view drawn in the small picture shrinks: a child view in PicInPic, or a
                // main view in ReversePicInPic. On a 4-cell page this gives 0.9 × 0.5833333, about
                // 0.525.
                if ((isChild && cellWindowMode == CellWindowMode.PicInPic)
                        || (!isChild && cellWindowMode == CellWindowMode.ReversePicInPic)) {
                    //当窗口变成小画面时，字符大小应该是这样的
                    scale *= 0.5833333F;
                }
            }

        } else if (PlayerWindowUtil.isTopAndBottomCellMode(cellWindowMode)) {
            // In top-and-bottom modes the cell-count scale is replaced, not multiplied. A view
            // wider than 90% of the screen gets 1, and any other measured width gets 0.9. On a
            // 1080-pixel screen, a width of 1000 (ratio 0.926) gives 1, while a width of 540
            // (ratio 0.5) gives 0.9.
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            // A view not yet measured has width 0 and keeps its cell-count scale. This avoids
            // choosing 0.9 from a ratio of zero.
            if (getMeasuredWidth() > 0) {
                scale = (float) getMeasuredWidth() / screenWidth > 0.9f ? 1f : 0.9f;
            }
        }
        // Callers pass this straight to onScaleChange together with the same cell count.
        return scale;
    }
    // end 按照窗口当前分屏数量进行默认界面缩放
}
