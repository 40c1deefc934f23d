/*
 * Lays out and drives one player cell: a FrameLayout that stacks a main play view, an optional
 * second play view for a child camera, and full-size overlay layers (custom views, fisheye
 * coordinates, sit-position guides, and a dock inflated on demand). bindPlayerInfo attaches a
 * PlayerWindowInfo and restores or creates the CellWindowInfo that records the current mode and
 * the floating view's position. Mode changes, swaps, rotation and maximize/resume rewrite that
 * record; setChildViewVisible then sets visibility and overlay order, while onMeasure and onLayout
 * turn the mode into sizes and positions. While a mode change animates, the per-frame
 * CellWindowAnimation overrides those rules. initCellWindow must run before binding, and unbind
 * writes the record back and clears it.
 */
package com.android.dhsdk.play.windowcomponent.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.ICustomSupport;
import com.android.dhsdk.play.InnerCustomSupport;
import com.android.dhsdk.play.R;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.customview.CustomViewContainer;
import com.android.dhsdk.play.playManagerInner.IMediaPlayInner;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.WindowGestureManager;
import com.android.dhsdk.play.windowcomponent.entity.CellWindowModeState;
import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.event.OnCellWindowMoveListener;
import com.android.dhsdk.play.windowcomponent.utils.CellWidowFishEyeCoordiater;
import com.android.dhsdk.play.windowcomponent.utils.CellWindowSitPositionCoordiater;
import com.android.dhsdk.play.windowcomponent.utils.CommonUtils;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.utils.PlayerWindowUtil;
import com.android.dhsdk.play.windowcomponent.utils.ThreadPool;
import com.open.opensdk.LCOpenSDK_PlayWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 窗口view
 * CellPlayWindow: SurfaceView
 */
public class CellWindow extends FrameLayout implements DragView.OnDragChangeListener, View.OnClickListener {

    //窗口切换默认动画时长
    public static final int CELL_WINDOW_ANIM_DURATION_DEFAULT = 200;
    /**
     * Supplies the corner radius that dispatchDraw clips to; assigned in initCellWindow and read
     * on every draw pass.
     */
    PlayWindowResource mResource;

    //主窗口播放view
    private CellPlayWindow mViewContain;

    //pip子窗口播放view
    private CellPlayWindow mChildCellPlayWindow;

    //child缩放大小 默认0.4 通过customSupport设置
    private float mChildCellPlayWindowScale = 0.4f;

    ///鱼眼坐标提醒
    private CellWidowFishEyeCoordiater mCellWidowFishEyeCoordiater;

    //坐姿矫正
    private CellWindowSitPositionCoordiater mCellWindowSitPositionCoordiater;

    /**
     * Screen position of this cell, refreshed by getWindowInfo on each sit-position point; the -1
     * values hold only until the first refresh. Subtracting them turns a clamped screen coordinate
     * into one local to this view.
     */
    float playWindowX = -1f, playWindowY = -1f;
    /**
     * Measured size captured together with the position above; getSitPointX and getSitPointY use
     * it as the upper clamp, so a point past the right or bottom edge lands exactly on that edge.
     */
    int playWindowW = -1, playWindowH = -1;

    //切换模式 占位view
    private View alignView;

    //切换动画实体类
    private CellWindowAnimation cellWindowAnimation;

    //是否正在执行动画
    boolean isChangeModeWithAnim = false;

    //动画时长
    private long animTime = CELL_WINDOW_ANIM_DURATION_DEFAULT;

    //自定义view容器
    private CustomViewContainer customViewContainer;

    /**
     * Exposed only through its getter and setter; addCustomView and removeCustomView work on
     * customViewContainer and leave this list untouched.
     */
    List<CustomBaseView> customBaseViews = new ArrayList<CustomBaseView>();


    //当前窗口所绑定playerInfo
    private PlayerWindowInfo playerWindowInfo;

    //手势监听
    private GestureDetectorCompat gestureDetector;

    //窗口绑定模式
    private CellWindowInfo currentWindowInfo;

    //相机全局配置，相机模块内部配置
    private IPlayGlobalConfigGet playGlobalConfigGet;

    /**
     * Source of the ratios, scales, margins and border styles used by measure, layout and
     * animation; initCellWindow takes it from the global config and falls back to
     * InnerCustomSupport when that returns null.
     */
    protected ICustomSupport customSupport;

    /**
     * Starts and stops streams by window index; used by showCellWindow, hideCellWindow and unbind.
     */
    protected IMediaPlayInner mediaPlayManager;

    /**
     * Answers whether the grid is maximized and how many cells it is split into; both feed margin
     * scaling and decide whether collapse and dock controls appear.
     */
    protected IPlayWindowInner playWindowManager;

    //对外事件
    protected IWindowEvent windowEvent;

    //左右对齐模式下，对齐方位 0：顶部 1：纵向居中 2：下对齐
    private int alignParent = 0;

    /**
     * Gap in pixels between the two halves in TopBottom and ReverseTopBottom; read once from
     * customSupport at the end of initCellWindow, so a later setCustomSupport does not change it.
     */
    private int topBottomOffset = 0;

    //子窗口收起后停靠按钮容器
    private FrameLayout hideWindowDockView;

    /**
     * Placeholder added in initCellWindow; setShowWindowDockerVisible inflates it the first time a
     * floating view is collapsed, and from then on hideWindowDockView is used instead.
     */
    private ViewStub hideWindowDockViewStub;

    /**
     * Dock button shown in portrait while the floating view is collapsed; it stays null until the
     * stub is inflated, so outside setShowWindowDockerVisible it is null-checked before use.
     */
    private ImageButton btnDockLeft;
    /**
     * Dock button shown in landscape instead of btnDockLeft; its left margin follows the config's
     * PIP child X offset and updatePicInPicChildOffsetX.
     */
    private ImageButton btnDockFloat;
    /**
     * Fallback gesture listener for both play views when the global config supplies none, and the
     * receiver of the tap events forwarded by GestureListener.
     */
    private WindowGestureManager windowGestureManager;
    /**
     * Notified by dragWindowStart, dragWindow and dragWindowEnd when the whole cell is dragged;
     * may be null, and each call checks it.
     */
    private OnCellWindowMoveListener cellWindowMoveListener;

    /**
     * Per-window mode record kept on the PlayerWindowInfo, so a window that is unbound and bound
     * again resumes its mode, its remembered portrait and landscape modes, and the floating view's
     * last position.
     */
    public static class CellWindowInfo implements Serializable {


        /**
         * Mode before the most recent change; changeModeInner and the orientation and resume
         * checks set it, and the checks pass it as the old mode in onCellWindowModeChanged.
         */
        public CellWindowMode lastMode;

        //当前mode
        public CellWindowMode currentMode = CellWindowMode.Normal;


        /**
         * Mode to return to when the device goes back to portrait; markCellModeByOrientation
         * writes every portrait mode here, and bindPlayerInfo seeds it with the top/bottom mode it
         * replaced by PicInPic in landscape.
         */
        public CellWindowMode portraitMode;

        /**
         * Picture-in-picture mode last used in landscape; markCellModeByOrientation stores only
         * PiP-type modes here, and the landscape check prefers it over plain PicInPic when set.
         */
        public CellWindowMode landscapeMode;

        //上次画中画size、偏移位置
        public CellWindowModeState lastPipModeState;

        //当前画中画size、偏移位置
        public CellWindowModeState currentCellWindowModeState = new CellWindowModeState();

        /**
         * Prints only currentMode, so log lines from bindPlayerInfo and swapCellPlayWindow omit
         * the remembered modes and positions.
         */
        @Override
        public String toString() {
            return "CellWindowInfo{" +
                    "currentMode=" + currentMode +
                    '}';
        }
    }

    /**
     * 切换动画过程中主、子窗口的尺寸和位置
     */
    public static class CellWindowAnimation {
        /**
         * Geometry of the animation frame in progress, in pixels relative to this cell: child*
         * fields describe mChildCellPlayWindow and the rest mViewContain. onMeasure and onLayout
         * skip a view whose width or height here is not positive, leaving it as last laid out.
         */
        public int childHeight;
        public int childWidth;
        public int childX;
        public int childY;
        public int height;
        public int width;
        public int x;
        public int y;

        @Override
        public String toString() {
            return "CellWindowAnimation{" +
                    "width=" + width +
                    ", height=" + height +
                    ", x=" + x +
                    ", y=" + y +
                    ", childWidth=" + childWidth +
                    ", childHeight=" + childHeight +
                    ", childX=" + childX +
                    ", childY=" + childY +
                    '}';
        }
    }

    /**
     * Only calls super; every field the layout depends on stays null until initCellWindow, which
     * EMPTY calls right away. onMeasure and onLayout tolerate that because they guard on
     * currentWindowInfo.
     */
    public CellWindow(Context context) {
        super (context);
    }

    /**
     * cellwindow 静态初始化方法
     *
     * @param context
     * @param resource
     * @param playGlobalConfigGet
     * @return
     */
    public static CellWindow EMPTY(Context context, @NonNull PlayWindowResource resource, @NonNull IPlayGlobalConfigGet playGlobalConfigGet, IMediaPlayInner mediaPlayManager, IPlayWindowInner playWindowManager, IWindowEvent windowEvent, WindowGestureManager windowGestureManager) {
        // Builds a cell ready for later binding: it is configured, then hidden with GONE. No
        // player is bound yet, so hideCellWindow returns right after changing visibility and no
        // stream is stopped.
        CellWindow mCellWindow = new CellWindow (context);
        mCellWindow.initCellWindow(resource, playGlobalConfigGet, mediaPlayManager, playWindowManager, windowEvent, windowGestureManager);
        mCellWindow.hideCellWindow();
        return mCellWindow;
    }

    /**
     * 配置cellWindow
     *
     * @param resource
     * @param playGlobalConfigGet
     * @param mediaPlayManager
     * @param playWindowManager
     */
    public void initCellWindow(@NonNull PlayWindowResource resource, @NonNull IPlayGlobalConfigGet playGlobalConfigGet, IMediaPlayInner mediaPlayManager, IPlayWindowInner playWindowManager, IWindowEvent windowEvent, WindowGestureManager windowGestureManager) {
        // Taps reach windowGestureManager through this detector when the config routes touches
        // here; long press is turned off so a held finger raises no long-press callback.
        gestureDetector = new GestureDetectorCompat (getContext(), new GestureListener());
        gestureDetector.setIsLongpressEnabled(false);
        this.mResource = resource;
        this.mediaPlayManager = mediaPlayManager;
        this.playGlobalConfigGet = playGlobalConfigGet;
        this.windowEvent = windowEvent;
        // A null custom support from the config is replaced by InnerCustomSupport, so later reads
        // of customSupport in measure, layout and animation have an object to call.
        ICustomSupport cellWindowCustomSupport = playGlobalConfigGet.getCustomSupport();
        this.windowGestureManager = windowGestureManager;
        if (cellWindowCustomSupport == null) {
            this.customSupport = new InnerCustomSupport();
        } else {
            this.customSupport = cellWindowCustomSupport;
        }
        this.playWindowManager = playWindowManager;
        // The main play view is built first and sized before being added; a gesture listener from
        // the config takes priority over windowGestureManager.
        mViewContain = new CellPlayWindow (getContext(), playGlobalConfigGet);
        if (playGlobalConfigGet.getWindowGestureListener() != null) {
            mViewContain.setWindowGestureListener(playGlobalConfigGet.getWindowGestureListener());
        } else {
            mViewContain.setWindowGestureListener(windowGestureManager);
        }
        if (mViewContain != null) {
            // Sizes the play surface from the display metrics, not from this view, because no
            // layout has happened yet.
            setCellPlayWindowWindowSize(mViewContain);
        }
        // Adding order sets child indices: main view at 0, then the fisheye overlay, the
        // sit-position overlay, the custom view container and the dock stub. addChildCellPlayView
        // later inserts the second play view at index 1, so both play views come before every
        // overlay in child order.
        initCellPlayWin(getContext());
        initFishEyeCoordinateView(getContext());
        initSitPositionCoordinateView(getContext());
        if (customViewContainer == null) {
            customViewContainer = new CustomViewContainer (getContext());
            LayoutParams lp = new LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(customViewContainer, lp);
        }

        // The dock layout is only a stub here; inflating it replaces the stub in this view with
        // the real layout at the same position.
        hideWindowDockViewStub = new ViewStub (getContext(),R.layout.play_com_cell_play_hide_docker);
        addView(hideWindowDockViewStub);

        // Turns on getChildDrawingOrder so the two play views can be drawn in a mode-dependent
        // order without moving children.
        setChildrenDrawingOrderEnabled(true);

        // Read after customSupport is settled, so the gap comes from the same support object that
        // supplies the ratios.
        topBottomOffset = customSupport.topBottomOffset();


    }

    void initCellPlayWin(Context context) {

        // Fills the cell for now; onMeasure later forces the size for each mode with exact specs.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mViewContain, lp);
        mViewContain.initCellPlayWindow();

    }

    /**
     * 初始化鱼眼 坐标提醒 view
     *
     * @param context
     */
    private void initFishEyeCoordinateView(Context context) {
        // Full-size overlay for fisheye coordinate hints, fed by setCoordinateData and measured
        // and laid out to the whole cell.
        mCellWidowFishEyeCoordiater = new CellWidowFishEyeCoordiater (context);
        addView(mCellWidowFishEyeCoordiater);
    }

    /**
     * Full-size overlay that draws the sit-position rectangle during the start, doing and stop
     * calls.
     */
    private void initSitPositionCoordinateView(Context context) {
        mCellWindowSitPositionCoordiater = new CellWindowSitPositionCoordiater (context);
        addView(mCellWindowSitPositionCoordiater);
    }

    /**
     * 设置cellWindow大小
     *
     * @param cellPlayWindow
     */
    public void setCellPlayWindowWindowSize(CellPlayWindow cellPlayWindow) {
        // Derives the play surface size from the display and the configured cell ratio, then hands
        // it to the LC play window. Portrait keeps the display width: with 1080x2340 and a ratio
        // of 1.78, height = (int)(1080 / 1.78) = 606. Landscape keeps the display height: with
        // 2340x1080 the width becomes (int)(1080 * 1.78) = 1922, unless fullscreenInLandscape is
        // set, in which case both stay at 2340x1080.
        boolean isLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int cellWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int cellHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        if (!(isLandscape && customSupport.fullscreenInLandscape())) {
            if (isLandscape) {
                cellWidth = (int) (cellHeight * customSupport.cellWindowRatio());
            } else {
                cellHeight = (int) (cellWidth / customSupport.cellWindowRatio());
            }
        }
        // Nothing is sent when either side is not positive or the play view has no LC play window
        // yet.
        if (cellWidth > 0 && cellHeight > 0 && cellPlayWindow != null && cellPlayWindow.getLCPlayWindow() != null) {
            if (playerWindowInfo != null) {
                DHPlayerLog.debug("Window setCellPlayWindowWindowSize winIndex=" + playerWindowInfo.getWinIndex() + " isChild=" + cellPlayWindow.isChild + " cellWidth=" + cellWidth + " cellHeight=" + cellHeight);
            }
            cellPlayWindow.getLCPlayWindow().setWindowSize(cellWidth, cellHeight);
        }
    }

    /**
     * Replaces the support object only; ratios take effect on the next measure, but
     * topBottomOffset keeps the value read during initCellWindow.
     */
    public void setCustomSupport(@NonNull ICustomSupport customSupport) {
        this.customSupport = customSupport;
    }

    /**
     * 上下文绑定playerInfo
     *
     * @param playerWindowInfo
     */
    public void bindPlayerInfo(@NonNull PlayerWindowInfo playerWindowInfo) {
        // Attaches a player and brings every view in line with it. A stored CellWindowInfo is
        // reused, so a rebound window resumes its old layout; otherwise a new one starts from the
        // player's mode. A child camera gets a second play view joined to the main one in a play
        // group, while a cell without one drops a visible second view. Custom views, borders,
        // visibility and layout are then refreshed in that order.
        DHPlayerLog.debug("window bindPlayerInfo CellWindow winIndex = " + playerWindowInfo.getWinIndex());


        this.playerWindowInfo = playerWindowInfo;


        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        CellWindowMode mode = null;
        // With PiP-in-landscape on and the screen already landscape, a top/bottom mode is replaced
        // by PicInPic on the player itself, and the replaced mode is kept so a newly built
        // CellWindowInfo can restore it in portrait. With an existing CellWindowInfo only the
        // player's mode changes here.
        if (playGlobalConfigGet.isPipModeWhenLandscapeScreen() &&
                isLandscape && PlayerWindowUtil.isTopAndBottomCellMode(playerWindowInfo.getCellWindowMode())) {
            mode = playerWindowInfo.getCellWindowMode();
            playerWindowInfo.setCellWindowMode(CellWindowMode.PicInPic);
        }

        if (playerWindowInfo.getCellWindowInfo() != null) {
            currentWindowInfo = playerWindowInfo.getCellWindowInfo();
        } else {
            currentWindowInfo = new CellWindowInfo ();
            currentWindowInfo.currentMode = playerWindowInfo.getCellWindowMode();
            if (mode != null) {
                currentWindowInfo.portraitMode = mode;
            }

            playerWindowInfo.setCellWindowInfo(currentWindowInfo);

        }
        // Passing -1 lets the current orientation decide whether the mode is remembered as the
        // portrait or the landscape choice.
        markCellModeByOrientation(currentWindowInfo, currentWindowInfo.currentMode, -1);

        //mViewContain
        mViewContain.bind(playerWindowInfo);


        // The second play view is created only once; on rebinding it is bound again and shown, and
        // a play group is opened only if the main LC window has no group handle yet.
        if (playerWindowInfo.getCamera() != null && playerWindowInfo.getCamera().getChildCamera() != null) {
            if (mChildCellPlayWindow == null) {
                addChildCellPlayView(playerWindowInfo, playerWindowInfo.getCellWindowMode());
            }
            if (mChildCellPlayWindow != null) {

                mChildCellPlayWindow.bindChild(playerWindowInfo);
                mChildCellPlayWindow.show();

                if (mViewContain.getLCPlayWindow() != null
                        && mChildCellPlayWindow.getLCPlayWindow() != null) {

                    createGroup(mViewContain.getLCPlayWindow(), mChildCellPlayWindow.getLCPlayWindow());

                }
            }

        } else {
            // Only a visible second view is removed; a hidden one stays attached and keeps its
            // reference.
            if (mChildCellPlayWindow != null && mChildCellPlayWindow.getVisibility() == View.VISIBLE) {
                removeView(mChildCellPlayWindow);
                mChildCellPlayWindow = null;
            }

        }

        // Each custom view in the container gets the newly bound player so its UI reflects this
        // window.
        if (customViewContainer != null) {
            final int count = customViewContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                if (customViewContainer.getChildAt(i) instanceof CustomBaseView) {
                    ((CustomBaseView) customViewContainer.getChildAt(i)).setPlayerWindowInfo(playerWindowInfo);
                }
            }

        }


        //重置子view 边框
        resetBorder(currentWindowInfo.currentMode);

        // Visibility and overlay order are set after the border reset and before layout, so the
        // layout pass sees the final set of visible views.
        setChildViewVisible();


        // A GONE cell skips the layout request; it is laid out when shown again.
        if (this.getVisibility() == VISIBLE) {
            requestLayout();
        }
    }

    /**
     * 拖拽过程中同步画中画子窗口偏移
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    public void change(float left, float top, float right, float bottom) {
        // Called by a DragView while it moves, storing the floating view's position in PiP modes.
        // X is kept as the left edge; Y is kept as the distance from the bottom, dragOffsetY =
        // fullHeight - floatingHeight - top. With a 608 px full view, a 242 px floating view and
        // top 300, dragOffsetY = 66. In ReversePicInPic the second play view is the full one and
        // mViewContain floats.
        if (currentWindowInfo != null) {
            CellWindowMode mode = currentWindowInfo.currentMode;
            if (mode == CellWindowMode.PicInPic || mode == CellWindowMode.ReversePicInPic) {
                CellWindowModeState currentCellWindowModeState = currentWindowInfo.currentCellWindowModeState;
                if (currentCellWindowModeState != null) {
                    currentCellWindowModeState.dragOffsetX = left;
                    int mainHeight;
                    View mScrollView;
                    if (mode == CellWindowMode.ReversePicInPic) {
                        mainHeight = mChildCellPlayWindow.getHeight();
                        mScrollView = mViewContain;
                    } else {
                        mainHeight = mViewContain.getHeight();
                        mScrollView = mChildCellPlayWindow;
                    }
                    currentCellWindowModeState.dragOffsetY = mainHeight - mScrollView.getHeight() - top;
                }
            }
        }
    }

    /**
     * pip模式下 移动 mChildCellPlayWindow
     *
     * @param event
     * @param distanceX
     * @param distanceY
     * @param isMainWindow
     */
    public void dragChildWindow(MotionEvent event, float distanceX, float distanceY, boolean isMainWindow) {

        // isMainWindow true means mViewContain is the full-size view and the second play view
        // floats; false swaps those roles. Only the floating view is moved.
        View mDragView = isMainWindow ? mViewContain : mChildCellPlayWindow;
        View mScrollView = isMainWindow ? mChildCellPlayWindow : mViewContain;

        // Without a floating view there is nothing to move.
        if (mScrollView == null) {
            return;
        }
        CellWindowModeState currentCellWindowModeState = currentWindowInfo.currentCellWindowModeState;
        if (currentCellWindowModeState != null) {

            float split = currentCellWindowModeState.split;
            float offsetX = currentCellWindowModeState.dragOffsetX;
            // The stored offset is bottom-based, so it is turned into a top edge before the
            // finger's movement is added.
            float offsetY = mDragView.getHeight() - mScrollView.getHeight() - currentCellWindowModeState.dragOffsetY;

            float targetOffsetX = offsetX + distanceX;
            float targetOffsetY = offsetY + distanceY;

            // The floating view must stay a margin away from each edge, with the margin divided by
            // the split count. With a 12 px margin, split 4, a 540 px wide cell and a 216 px
            // floating view, X is held between 3 and 540 - 216 - 3 = 321, so a target of 330
            // becomes 321.
            float minOffsetX = getChildViewDefaultMarginX() / split;
            float minOffsetY = getChildViewDefaultMarginY() / split;
            float maxOffsetX = getMeasuredWidth() - mScrollView.getWidth() - minOffsetX;
            float maxOffsetY = getMeasuredHeight() - mScrollView.getHeight() - minOffsetY;

            if (targetOffsetX < minOffsetX) {
                targetOffsetX = minOffsetX;
            } else {
                targetOffsetX = Math.min(targetOffsetX, maxOffsetX);
            }
            if (targetOffsetY < minOffsetY) {
                targetOffsetY = minOffsetY;
            } else {
                targetOffsetY = Math.min(targetOffsetY, maxOffsetY);
            }
            currentWindowInfo.currentCellWindowModeState.dragOffsetX = targetOffsetX;
            // The clamped position is written back in the bottom-based form onLayout reads, so the
            // next layout pass keeps the view where the finger left it.
            currentWindowInfo.currentCellWindowModeState.dragOffsetY = mDragView.getHeight() - mScrollView.getHeight() - targetOffsetY;
            // Laying out the floating view directly moves it at once, without waiting for a layout
            // pass.
            mScrollView.layout((int) targetOffsetX, (int) targetOffsetY, (int) (mScrollView.getWidth() + targetOffsetX), (int) (mScrollView.getHeight() + targetOffsetY));

            // Listeners get top-based coordinates while dragging, unlike the bottom-based stored
            // Y.
            if (windowEvent != null && playerWindowInfo != null && currentWindowInfo != null && currentWindowInfo.currentCellWindowModeState != null) {
                windowEvent.onChildViewDragging(playerWindowInfo.getWinIndex(), targetOffsetX, targetOffsetY);
            }
        }

    }

    /**
     * pip模式下 移动 mChildCellPlayWindow end
     *
     * @param event
     * @param mChildCellPlayWindow
     */
    public void dragChildWindowEnd(MotionEvent event, CellPlayWindow mChildCellPlayWindow) {
        // Snaps the floating view to the nearer side by comparing its centre with the cell's
        // centre, and records the side: 0 for left, 1 for right. With a 1080 px cell, a 432 px
        // view and dragOffsetX 400, the centre is 616, past 540, so X becomes 1080 -
        // defaultOffsetX - 432. Vertical position stays as dragged.
        int direction;
        if (currentWindowInfo.currentCellWindowModeState.dragOffsetX + mChildCellPlayWindow.getMeasuredWidth() / 2f < getWidth() / 2f) {
            //left
            direction = 0;
        } else {
            direction = 1;
        }
        currentWindowInfo.currentCellWindowModeState.direction = direction;
        currentWindowInfo.currentCellWindowModeState.dragOffsetX = direction == 1 ?
                getWidth() - getChildViewDefaultOffsetX() - mChildCellPlayWindow.getMeasuredWidth() :
                getChildViewDefaultOffsetX();
        // Visibility is refreshed and layout requested so onLayout places the view at the snapped
        // X.
        setChildViewVisible();
        requestLayout();
        if (windowEvent != null && playerWindowInfo != null && currentWindowInfo != null && currentWindowInfo.currentCellWindowModeState != null) {
            // The end event reports the top edge computed from the bottom-based offset, together
            // with the chosen side.
            float y = getHeight() - mChildCellPlayWindow.getHeight() - currentWindowInfo.currentCellWindowModeState.dragOffsetY;
            windowEvent.onChildViewDragEnd(playerWindowInfo.getWinIndex(), currentWindowInfo.currentCellWindowModeState.dragOffsetX, y, direction);
        }

    }

    /**
     * 设置child view 显示状态和层级
     */
    private void setChildViewVisible() {
        // Shows or hides each play view for the current mode, sets which one uses a media overlay,
        // and shows the collapse float control only when the grid is maximized. Split modes show
        // both views without overlay; PiP modes give the floating view the overlay and let it be
        // collapsed; Normal shows one view. Returns at once until a player and its mode record are
        // bound.
        if (playerWindowInfo == null || currentWindowInfo == null) {
            return;
        }

        CellWindowMode mode = currentWindowInfo.currentMode;
        // Passed along to every setZOrderMediaOverlay call below; how it is applied is up to
        // CellPlayWindow.
        boolean forceDisableZOrderMediaOverlayInPIP = playGlobalConfigGet.isForceDisableZOrderMediaOverlayInPIP();
        DHPlayerLog.debug("Window setChildViewVisible currentMode=" + currentWindowInfo.currentMode);
        // Top/bottom and LeftRight show both views side by side, with overlay off on both.
        if (PlayerWindowUtil.isTopAndBottomCellMode(mode) ||
                mode == CellWindowMode.LeftRight) {
            if (mChildCellPlayWindow != null) {
                mChildCellPlayWindow.show();
                mChildCellPlayWindow.setHideWindowFloatViewGone();
                mChildCellPlayWindow.setZOrderMediaOverlay(false, forceDisableZOrderMediaOverlayInPIP);
            }
            if (mViewContain != null) {
                mViewContain.show();
                mViewContain.setHideWindowFloatViewGone();
                mViewContain.setZOrderMediaOverlay(false, forceDisableZOrderMediaOverlayInPIP);
            }
        } else if (mode == CellWindowMode.PicInPic) {
            // In PicInPic the second view floats: it is hidden when collapsed, otherwise shown
            // with overlay on above the full main view.
            if (mChildCellPlayWindow != null) {

                if (currentWindowInfo != null && currentWindowInfo.currentCellWindowModeState != null && currentWindowInfo.currentCellWindowModeState.hide == true) {
                    mChildCellPlayWindow.hide();
                } else {
                    mChildCellPlayWindow.setZOrderMediaOverlay(true, forceDisableZOrderMediaOverlayInPIP);
                    mChildCellPlayWindow.show();
                }
                // The collapse control on the floating view is shown only in the maximized cell;
                // in a split grid it is set gone.
                if (playWindowManager.isWindowMax()) {
                    mChildCellPlayWindow.setHideWindowFloatView(currentWindowInfo.currentCellWindowModeState);
                } else {
                    mChildCellPlayWindow.setHideWindowFloatViewGone();
                }
            }
            if (mViewContain != null) {

                mViewContain.show();
                mViewContain.setHideWindowFloatViewGone();
                mViewContain.setZOrderMediaOverlay(false, forceDisableZOrderMediaOverlayInPIP);
            }
        } else if (mode == CellWindowMode.ReversePicInPic) {
            // ReversePicInPic mirrors PicInPic: the second view fills the cell and mViewContain
            // floats, collapsible, with overlay on.
            if (mChildCellPlayWindow != null) {
                mChildCellPlayWindow.show();
                mChildCellPlayWindow.setHideWindowFloatViewGone();
                mChildCellPlayWindow.setZOrderMediaOverlay(false, forceDisableZOrderMediaOverlayInPIP);
            }
            if (mViewContain != null) {

                if (currentWindowInfo != null &&
                        currentWindowInfo.currentCellWindowModeState != null
                        && currentWindowInfo.currentCellWindowModeState.hide == true) {
                    mViewContain.hide();
                } else {
                    mViewContain.show();
                }

                if (playWindowManager.isWindowMax()) {
                    mViewContain.setHideWindowFloatView(currentWindowInfo.currentCellWindowModeState);
                } else {
                    mViewContain.setHideWindowFloatViewGone();
                }
                mViewContain.setZOrderMediaOverlay(true, forceDisableZOrderMediaOverlayInPIP);
            }
        } else if (mode == CellWindowMode.Normal) {
            // Normal with child-in-single mode shows only the second view, full-size and on top;
            // otherwise only the main view shows.
            if (playerWindowInfo.isShowChildCellInSingleMode()) {
                if (mChildCellPlayWindow != null) {
                    mChildCellPlayWindow.show();
                    mChildCellPlayWindow.setHideWindowFloatViewGone();
                    mChildCellPlayWindow.setZOrderMediaOverlay(true, forceDisableZOrderMediaOverlayInPIP);
                }
                if (mViewContain != null) {
                    mViewContain.hide();
                    mViewContain.setZOrderMediaOverlay(false, forceDisableZOrderMediaOverlayInPIP);
                }
            } else {
                if (mChildCellPlayWindow != null) {
                    mChildCellPlayWindow.hide();
                    mChildCellPlayWindow.setZOrderMediaOverlay(false, forceDisableZOrderMediaOverlayInPIP);
                }
                if (mViewContain != null) {
                    mViewContain.show();
                    mViewContain.setHideWindowFloatViewGone();
                    mViewContain.setZOrderMediaOverlay(true, forceDisableZOrderMediaOverlayInPIP);
                }
            }
        }

        // Dock buttons are refreshed only when maximized; in a split grid only btnDockLeft is
        // hidden here.
        if (currentWindowInfo.currentCellWindowModeState != null) {

            if (playWindowManager.isWindowMax()) {
                setShowWindowDockerVisible(currentWindowInfo);
            } else {
                if (btnDockLeft != null) {
                    btnDockLeft.setVisibility(View.GONE);
                }
            }

        }
    }


    /**
     * CellWindow 切换相关模式，支持切换动画
     *
     * @param mode      targetMode
     * @param innerAnim 是否支持动画
     * @param animator  切换动画
     * @param cellWidth 目标cellwindow 宽度
     * @param cellHeigt 目标cellwindow 高度
     * @param attrs     切换Mode attr属性
     */

    public void changeMode(CellWindowMode mode, boolean innerAnim,
                           Animator animator, int cellWidth, int cellHeigt,
                           WindowAnimAttrs attrs, int windowMax) {
        // Public entry for mode changes. It needs a bound player, a mode record and a second play
        // view, and ignores a zero target size. The animation flag is raised either way, but the
        // duration is 200 ms only with innerAnim and 0 otherwise, which sends changeModeInner down
        // its immediate path. The change event fires after changeModeInner returns, so with
        // animation it fires before the animation ends.
        if (playerWindowInfo == null || currentWindowInfo == null || mChildCellPlayWindow == null) {
            return;
        }

        if (cellWidth == 0 || cellHeigt == 0) {
            return;
        }
        DHPlayerLog.debug("changeMode index = " + playerWindowInfo.getWinIndex() + " newMode = " + mode + " targetCellWidth=" + cellWidth + " targetCellHeight=" + cellHeigt + " isAnim = " + innerAnim);

        isChangeModeWithAnim = true;
        animTime = innerAnim ? CELL_WINDOW_ANIM_DURATION_DEFAULT : 0;


        // Captured before changeModeInner overwrites currentMode, for the event's old-mode
        // argument.
        CellWindowMode oldMode = currentWindowInfo.currentMode;

        changeModeInner(mode, oldMode, cellWidth, cellHeigt, animator, attrs,windowMax);


        if (windowEvent != null) {
            windowEvent.onCellWindowModeChanged(playerWindowInfo.getWinIndex(), oldMode, mode);
        }

    }


    /**
     * window 模式切换
     *
     * @param mode      newWindowMode
     * @param oldMode   oldWindowMode
     * @param cellWidth cellWindow width
     * @param cellHeigt cellWindow height
     * @param animator  切换动画
     * @param attrs     左右对齐模式 attr
     */
    private void changeModeInner(CellWindowMode mode, CellWindowMode oldMode, int cellWidth, int cellHeigt, Animator animator, WindowAnimAttrs attrs, int windowMax) {
        // Rewrites the mode record for the new mode, works out where the views should end up, and
        // either animates there or applies it at once. Each branch except Normal builds a fresh
        // CellWindowModeState; Normal keeps the current one. Both finishing paths reorder children
        // for PiP, refresh visibility and request layout; leaving Normal with a child window also
        // calls showCellWindow.
        if (currentWindowInfo == null || mChildCellPlayWindow == null) {
            return;
        }
        currentWindowInfo.lastMode = oldMode;
        CellWindowModeState mNewCellWindowModeState = null;

        currentWindowInfo.currentMode = mode;

        // Recorded before the geometry work so the portrait or landscape memory holds the new
        // mode; a windowMax other than -1 overrides the real orientation.
        markCellModeByOrientation(currentWindowInfo, mode, windowMax);

        // Leaving a PiP mode saves its state so a later return can restore the floating position.
        // Entering PiP from Normal saves the current state only when both offsets are
        // non-negative, the same check the PiP branches below apply before restoring it.
        if ((oldMode == CellWindowMode.PicInPic || oldMode == CellWindowMode.ReversePicInPic)) {
            currentWindowInfo.lastPipModeState = currentWindowInfo.currentCellWindowModeState;
        } else if ((mode == CellWindowMode.PicInPic || mode == CellWindowMode.ReversePicInPic)
                && oldMode == CellWindowMode.Normal) {
            if (currentWindowInfo.currentCellWindowModeState != null &&
                    currentWindowInfo.currentCellWindowModeState.dragOffsetX >= 0 &&
                    currentWindowInfo.currentCellWindowModeState.dragOffsetY >= 0) {
                currentWindowInfo.lastPipModeState = currentWindowInfo.currentCellWindowModeState;
            }

        }

        // The align placeholder belongs only to LeftRight; any other mode detaches it.
        if (!CellWindowMode.LeftRight.equals(currentWindowInfo.currentMode)) {
            if (alignView != null) {
                if (alignView.getParent() != null) {
                    removeView(alignView);
                }
            }
        }
        if (PlayerWindowUtil.isTopAndBottomCellMode(currentWindowInfo.currentMode)) {
            // Top/bottom: the second view's target sits below a half of height cellWidth / ratio
            // plus the gap. With cellWidth 1080, a ratio of 1.78 and a 20 px gap, childHeight is
            // 606 and the target is X 0, Y 626.
            int childWidth = cellWidth;

            int childHeight = (int) (childWidth / customSupport.cellWindowRatio());

            float targetOffsetX = 0;
            float targetOffsetY = childHeight + topBottomOffset;

            mNewCellWindowModeState = new CellWindowModeState();
            mNewCellWindowModeState.split = getSplitNumber();

            mNewCellWindowModeState.cellWidth = cellWidth;
            mNewCellWindowModeState.cellHeight = cellHeigt;
            currentWindowInfo.currentCellWindowModeState = mNewCellWindowModeState;

            if (mViewContain != null)
                mViewContain.show();
            if (mChildCellPlayWindow != null)
                mChildCellPlayWindow.show();
            if (animTime > 0) {
                generateValueAnimationAndPlay(mode, oldMode, cellWidth, cellHeigt,
                        animator,
                        targetOffsetX,
                        targetOffsetY);
            }
        } else if (CellWindowMode.LeftRight.equals(currentWindowInfo.currentMode)) {

            // Alignment comes from the attributes when given; the placeholder view is adopted only
            // once and kept until unbind clears it.
            if (attrs != null) {
                alignParent = attrs.getAlign();

                if (alignView == null && attrs.getAlignView() != null) {
                    alignView = attrs.getAlignView();
                }
            }

            // In LeftRight the main view is cellHeight * ratio wide, which is also the second
            // view's target X. Target Y follows alignParent: with cellHeight 600 and
            // leftRightRatio 0.5, 2 gives 300, 1 gives 150 and any other value 0. With a ratio of
            // 1.78 the X is 1068.
            int parentHeight = (int) (cellHeigt * customSupport.cellWindowRatio());
            float targetOffsetX = parentHeight;
            float targetOffsetY = 0;
            if (alignParent == 2) {
                targetOffsetY = cellHeigt * (1 - customSupport.leftRightRatio());
            } else if (alignParent == 1) {
                targetOffsetY = cellHeigt * (1 - customSupport.leftRightRatio()) / 2f;
            }

            mNewCellWindowModeState = new CellWindowModeState();
            mNewCellWindowModeState.split = getSplitNumber();

            mNewCellWindowModeState.cellWidth = cellWidth;
            mNewCellWindowModeState.cellHeight = cellHeigt;
            currentWindowInfo.currentCellWindowModeState = mNewCellWindowModeState;

            if (mViewContain != null)
                mViewContain.show();
            if (mChildCellPlayWindow != null)
                mChildCellPlayWindow.show();
            if (animTime > 0) {
                generateValueAnimationAndPlay(mode, oldMode, cellWidth, cellHeigt,
                        animator,
                        targetOffsetX,
                        targetOffsetY);
            }

        } else if (CellWindowMode.PicInPic.equals(currentWindowInfo.currentMode)) {

            float targetOffsetX;
            float targetOffsetY;


            mNewCellWindowModeState = new CellWindowModeState();
            mNewCellWindowModeState.cellWidth = cellWidth;
            mNewCellWindowModeState.cellHeight = cellHeigt;

            // A remembered PiP state is reused only with non-negative offsets, scaled by the
            // change in cell size. A last cell of 1080x608 with offsets (30, 40) and a new cell of
            // 540x304 give scales of 0.5, so offsets (15, 20); the hide flag and side carry over.
            // Without one, the margin-based defaults are used.
            if (currentWindowInfo.lastPipModeState != null &&
                    currentWindowInfo.lastPipModeState.dragOffsetX >= 0 && currentWindowInfo.lastPipModeState.dragOffsetY >= 0) {
                mNewCellWindowModeState.hide = (currentWindowInfo.lastPipModeState.hide);
                mNewCellWindowModeState.direction = (currentWindowInfo.lastPipModeState.direction);
                mNewCellWindowModeState.split = (getSplitNumber());


                float scaleX = cellWidth / (float) currentWindowInfo.lastPipModeState.cellWidth;

                float scaleY = cellHeigt / (float) currentWindowInfo.lastPipModeState.cellHeight;

                targetOffsetX = currentWindowInfo.lastPipModeState.dragOffsetX * scaleX;

                targetOffsetY = currentWindowInfo.lastPipModeState.dragOffsetY * scaleY;

            } else {
                targetOffsetX = getChildViewDefaultOffsetX();
                targetOffsetY = getChildViewDefaultOffsetY();


            }
            // The state keeps bottom-based offsets for onLayout; targetOffsetY is converted only
            // afterwards, for the animation.
            mNewCellWindowModeState.dragOffsetX = targetOffsetX;
            mNewCellWindowModeState.dragOffsetY = targetOffsetY;

            currentWindowInfo.currentCellWindowModeState = mNewCellWindowModeState;

            // Converts the bottom-based offset into the floating view's top edge. With cellHeigt
            // 608, cellWidth 1080, scale 0.4 and ratio 1.78, the floating height is about 242.7,
            // so a 20 px offset gives a top near 345.3.
            targetOffsetY = cellHeigt - cellWidth * customSupport.picInPicScale() / customSupport.cellWindowRatio() - targetOffsetY;


            if (mViewContain != null)
                mViewContain.show();
            // A collapsed floating view stays hidden through the change.
            if (mChildCellPlayWindow != null && !currentWindowInfo.currentCellWindowModeState.hide) {
                mChildCellPlayWindow.show();
            }
            if (animTime > 0) {
                generateValueAnimationAndPlay(mode, oldMode, cellWidth, cellHeigt,
                        animator,
                        targetOffsetX,
                        targetOffsetY);
            }

        } else if (CellWindowMode.ReversePicInPic.equals(currentWindowInfo.currentMode)) {

            float targetOffsetX;
            float targetOffsetY;
            // ReversePicInPic uses the same restore-or-default rule and top-edge conversion as
            // PicInPic, with mViewContain as the view that floats.
            mNewCellWindowModeState = new CellWindowModeState();
            mNewCellWindowModeState.cellWidth = cellWidth;
            mNewCellWindowModeState.cellHeight = cellHeigt;
            if (currentWindowInfo.lastPipModeState != null &&
                    currentWindowInfo.lastPipModeState.dragOffsetX >= 0 && currentWindowInfo.lastPipModeState.dragOffsetY >= 0) {
                mNewCellWindowModeState.hide = (currentWindowInfo.lastPipModeState.hide);
                mNewCellWindowModeState.direction = (currentWindowInfo.lastPipModeState.direction);
                mNewCellWindowModeState.split = getSplitNumber();
                float scaleX = cellWidth / (float) currentWindowInfo.lastPipModeState.cellWidth;

                float scaleY = cellHeigt / (float) currentWindowInfo.lastPipModeState.cellHeight;

                targetOffsetX = currentWindowInfo.lastPipModeState.dragOffsetX * scaleX;

                targetOffsetY = currentWindowInfo.lastPipModeState.dragOffsetY * scaleY;
            } else {
                targetOffsetX = getChildViewDefaultOffsetX();
                targetOffsetY = getChildViewDefaultOffsetY();
            }
            mNewCellWindowModeState.dragOffsetX = targetOffsetX;
            mNewCellWindowModeState.dragOffsetY = targetOffsetY;

            currentWindowInfo.currentCellWindowModeState = mNewCellWindowModeState;

            targetOffsetY = cellHeigt - cellWidth * customSupport.picInPicScale() / customSupport.cellWindowRatio() - targetOffsetY;

            if (mViewContain != null)
                mViewContain.show();
            // Both views are shown even if the restored state is collapsed; setChildViewVisible
            // hides the floating one when the change settles.
            if (mChildCellPlayWindow != null)
                mChildCellPlayWindow.show();
            if (animTime > 0) {
                generateValueAnimationAndPlay(mode, oldMode, cellWidth, cellHeigt,
                        animator,
                        targetOffsetX,
                        targetOffsetY
                );
            }
        } else {
            // Returning to Normal picks one view: the second one when the player shows the child
            // in single mode, otherwise the main one. Cells without a child window are left as
            // they are.
            if (playerWindowInfo != null && playerWindowInfo.hasChildWindow()) {
                if (playerWindowInfo.isShowChildCellInSingleMode()) {
                    if (mViewContain != null) {
                        mViewContain.hide();
                    }
                    if (mChildCellPlayWindow != null) {
                        mChildCellPlayWindow.show();
                    }
                } else {
                    if (mChildCellPlayWindow != null) {
                        mChildCellPlayWindow.hide();
                    }
                    if (mViewContain != null) {
                        mViewContain.show();
                    }
                }
            }
            // Normal animates toward a zero offset, so the views move to the cell's top-left.
            if (animTime > 0) {
                generateValueAnimationAndPlay(mode, oldMode, cellWidth, cellHeigt,
                        animator,
                        0,
                        0);
            }
        }

        if (animTime > 0) {
            // Collapse controls are hidden while the views move. The delayed step, 50 ms past the
            // animation's nominal duration, drops the per-frame geometry and clears the flag so
            // onMeasure and onLayout return to the mode's own rules.
            if (mViewContain != null)
                mViewContain.setHideWindowFloatViewGone();
            if (mChildCellPlayWindow != null) {
                mChildCellPlayWindow.setHideWindowFloatViewGone();
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetViewInPip();
                    setChildViewVisible();
                    cellWindowAnimation = null;
                    isChangeModeWithAnim = false;
                    requestLayout();

                    // Leaving Normal with a child window calls showCellWindow, so both play views
                    // are shown and, if the player can play, started.
                    if (oldMode == CellWindowMode.Normal) {
                        if (playerWindowInfo != null && playerWindowInfo.hasChildWindow()) {

                            CellWindow.this.showCellWindow();
                        }
                    }
                }
            }, animTime + 50);
        } else {
            // Without animation the same finishing steps run at once.
            resetViewInPip();
            setChildViewVisible();

            requestLayout();
            if (oldMode == CellWindowMode.Normal) {
                if (playerWindowInfo != null && playerWindowInfo.hasChildWindow()) {
                    showCellWindow();
                }
            }
        }


    }

    /**
     * 主、子窗口互换（画中画与反向画中画切换）
     */
    public void swapCellPlayWindow() {
        // Toggles between PicInPic and ReversePicInPic; any mode other than PicInPic goes to
        // PicInPic. The config decides whether to animate, the current size is the target, and -1
        // lets the real orientation decide which mode memory is updated.
        DHPlayerLog.debug("CellWindow swapCellPlayWindow currentWindowInfo = " + currentWindowInfo);
        if (currentWindowInfo != null) {
            CellWindowMode oldMode = currentWindowInfo.currentMode;
            CellWindowMode newMode = oldMode == CellWindowMode.PicInPic ? CellWindowMode.ReversePicInPic : CellWindowMode.PicInPic;
            if (playGlobalConfigGet.isAnimWhenSwapWindow()) {
                isChangeModeWithAnim = true;
                animTime = CELL_WINDOW_ANIM_DURATION_DEFAULT;
            } else {
                isChangeModeWithAnim = false;
                animTime = 0;
            }
            changeModeInner(newMode, oldMode, getWidth(), getHeight(), null, null, -1);
            if (windowEvent != null) {
                windowEvent.onCellWindowModeChanged(playerWindowInfo.getWinIndex(), oldMode, newMode);
            }
        }
    }


    /**
     * 将当前模式信息记忆到 横竖屏根据对应对象里
     *
     * @param info
     * @param currentMode
     */
    private void markCellModeByOrientation(@NonNull CellWindowInfo info, @NonNull CellWindowMode currentMode, int windowMax) {

        // Stores the mode as the portrait or landscape memory. A windowMax other than -1 replaces
        // the real orientation and counts as landscape only when equal to ORIENTATION_LANDSCAPE.
        // In landscape only PiP-type modes are stored, so a top/bottom layout chosen there is not
        // remembered; in portrait every mode is stored.
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (windowMax != -1) {
            landscape = windowMax == Configuration.ORIENTATION_LANDSCAPE;
        }
        if (landscape) {
            if (PlayerWindowUtil.isPicInPicCellMode(currentMode)) {
                info.landscapeMode = currentMode;
            }
        } else {
            info.portraitMode = currentMode;
        }
    }

    public List<CustomBaseView> getCustomBaseViews() {
        return customBaseViews;
    }

    public void setCustomBaseViews(List<CustomBaseView> customBaseViews) {
        this.customBaseViews = customBaseViews;
    }

    public CustomViewContainer getCustomViewContainer() {
        return customViewContainer;
    }

    public CellWindowMode getCurCellWindowMode() {
        if (currentWindowInfo != null) {
            return currentWindowInfo.currentMode;
        }
        return null;
    }

    public OnCellWindowMoveListener getCellWindowMoveListener() {
        return cellWindowMoveListener;
    }

    public void setCellWindowMoveListener(OnCellWindowMoveListener cellWindowMoveListener) {
        this.cellWindowMoveListener = cellWindowMoveListener;
    }

    /**
     * Passes fisheye coordinate data to its overlay when the overlay exists.
     */
    public void setCoordinateData(WinCoordinateInfo info) {
        if (mCellWidowFishEyeCoordiater != null) {
            mCellWidowFishEyeCoordiater.setCoordinateData(info);
        }
    }

    /**
     * Split count used to scale margins: 1 when maximized, otherwise the grid's count, with zero
     * or negative counts treated as 1.
     */
    public int getSplitNumber() {
        int split = !playWindowManager.isWindowMax() ? playWindowManager.getSplitNumber() : 1;
        return split > 0 ? split : 1;
    }

    /**
     * Returns -1 when no player is bound.
     */
    public int getWinIndex() {
        if (playerWindowInfo != null) {
            return playerWindowInfo.getWinIndex();
        }
        return -1;
    }

    /**
     * An unbound cell reports true.
     */
    public boolean isKeepPlay() {
        if (playerWindowInfo != null) {
            return playerWindowInfo.isKeepPlay();
        }
        return true;
    }

    /**
     * An unbound cell reports false; a bound one reports its player's stream state.
     */
    public boolean isStreamPlayed() {
        if (playerWindowInfo != null) {
            return playerWindowInfo.getPlayer().isStreamPlayed();
        }
        return false;
    }

    /**
     * 设置左右对齐 对齐方位
     *
     * @param alignParent 0：顶部对齐
     *                    1：纵向居中
     *                    2：下对齐
     */
    public void setCellWindowAlign(int alignParent) {
        // Sets where the second view sits in LeftRight. Centred alignment lays out no placeholder,
        // so the align view is detached; top or bottom alignment attaches it again to fill the
        // rest of the column. Layout is requested so onLayout applies the new position.
        this.alignParent = alignParent;
        if (alignParent == 1) {
            if (alignView != null) {
                if (alignView.getParent() != null) {
                    removeView(alignView);
                }
            }
        } else {
            if (alignView != null) {
                if (alignView.getParent() == null) {
                    addView(alignView);
                }
            }
        }


        requestLayout();
    }

    /**
     * 设置自定义 surfaceView 缩放比例
     */
    @Deprecated
    public void setCustomViewScale(float scaleX, float scaleY) {
    }


    /**
     * 获取CellPlayWin
     *
     * @return
     */
    public CellPlayWindow getCellPlayWin() {
        return mViewContain;
    }

    /**
     * 获取ChildCellPlayWindow
     *
     * @return
     */
    public CellPlayWindow getChildCellPlayWin() {
        return mChildCellPlayWindow;
    }

    /**
     * 获取CellPlayWin 中的 surfaceView
     *
     * @return
     */
    public SurfaceView getSurfaceView() {
        if (mViewContain != null) {
            return mViewContain.getSurfaceView();
        }
        return null;
    }

    /**
     * 移除窗口
     */
    public void removeCellWindow() {
        // Collapses a non-Normal cell back to a single main view: the main view gets the last
        // recorded cell size, halved in height for top/bottom modes, loses translation and border,
        // and the second view is removed. A 1080x1216 TopBottom record gives a 1080x608 main view.
        // The mode record is then dropped without being written back to the player.
        if (currentWindowInfo != null && currentWindowInfo.currentMode != CellWindowMode.Normal) {
            int width;
            int height;
            if (currentWindowInfo.currentCellWindowModeState != null) {
                width = currentWindowInfo.currentCellWindowModeState.cellWidth;
                height = currentWindowInfo.currentCellWindowModeState.cellHeight;
            } else {
                width = getWidth();
                height = getHeight();
            }
            height = PlayerWindowUtil.isTopAndBottomCellMode(currentWindowInfo.currentMode) ? height / 2 : height;
            LayoutParams lp = new FrameLayout.LayoutParams(width, height);

            mViewContain.setLayoutParams(lp);
            mViewContain.setTranslationX(0);
            mViewContain.setTranslationY(0);
            mViewContain.setBorderWidth(0, 0);

            removeChildCellPlayView();
        }
        currentWindowInfo = null;
    }


    /**
     * 添加对应子cellWindowView  addChildCellPlayView
     *
     * @param mode
     * @return
     */
    private CellPlayWindow addChildCellPlayView(@NonNull PlayerWindowInfo playerWindowInfo, CellWindowMode mode) {
        // Creates the second play view on first use, sized from the display like the main one, and
        // inserts it at index 1, right after the main view and before every overlay. Listeners
        // learn of it through onChildCellPlayWindowAdded. An existing view is only shown. The mode
        // argument is only logged.
        DHPlayerLog.debug("addChildCellPlayView winIndex=" + playerWindowInfo.getWinIndex() + " mode = " + mode);
        mChildCellPlayWindowScale = customSupport.picInPicScale();
        if (mChildCellPlayWindow == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mChildCellPlayWindow = new CellPlayWindow (getContext(), playGlobalConfigGet);
            mChildCellPlayWindow.initCellPlayWindow();
            if (playGlobalConfigGet.getWindowGestureListener() != null) {
                mChildCellPlayWindow.setWindowGestureListener(playGlobalConfigGet.getWindowGestureListener());
            } else {
                mChildCellPlayWindow.setWindowGestureListener(windowGestureManager);
            }
            CellPlayWindow childWin = mChildCellPlayWindow;
            if (childWin != null) {
                setCellPlayWindowWindowSize(childWin);
            }
            addView(mChildCellPlayWindow, 1, lp);
            if (windowEvent != null) {
                windowEvent.onChildCellPlayWindowAdded(mChildCellPlayWindow);
            }
        } else {
            mChildCellPlayWindow.show();
        }
        setChildViewVisible();
        return mChildCellPlayWindow;
    }

    /**
     * 移除removeChildCellPlayView
     */
    public void removeChildCellPlayView() {
        // Detaches and forgets the second view; a later bind creates a new one.
        DHPlayerLog.debug("removeChildCellPlayView");
        if (mChildCellPlayWindow != null) {
            removeView(mChildCellPlayWindow);
            mChildCellPlayWindow = null;
        }

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // On rotation both play surfaces are resized from the new display. Then, only when
        // maximized with a child window and PiP-in-landscape enabled, the mode is switched for the
        // new orientation. Dock buttons are refreshed last so they match the final mode and
        // orientation.
        super.onConfigurationChanged(newConfig);

        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        DHPlayerLog.debug("CellWindow onConfigurationChanged isLandscape=" + isLandscape);
        if (mViewContain != null) {
            setCellPlayWindowWindowSize(mViewContain);
        }
        if (mChildCellPlayWindow != null) {
            setCellPlayWindowWindowSize(mChildCellPlayWindow);
        }

        if (playerWindowInfo != null && currentWindowInfo != null &&
                playWindowManager.isWindowMax() && playerWindowInfo.hasChildWindow()) {
            if (playGlobalConfigGet.isPipModeWhenLandscapeScreen()) {
                checkCellWindowModeWhenPipInLandscapeEnable(isLandscape);
            }
        }

        if (currentWindowInfo != null) {
            setShowWindowDockerVisible(currentWindowInfo);
        }
    }

    /**
     * 窗口最大化时刷新子窗口状态
     */
    public void onCellWindowMax() {
        // Refreshes visibility after maximizing. The follow-up check is passed false, and that
        // check changes the mode only when given true, so no mode switch happens here.
        if (playerWindowInfo != null && currentWindowInfo != null) {
            setChildViewVisible();
            if (playerWindowInfo.hasChildWindow() && playGlobalConfigGet.isPipModeWhenWindowResume()
                    && getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                checkCellWindowModeWhenWindowResumeEnable(false);
            }
        }
    }

    /**
     * 窗口恢复时刷新子窗口状态
     */
    public void onCellWindowResume() {
        // Refreshes visibility after returning to the grid, then, in portrait with PiP-on-resume
        // enabled, turns a top/bottom mode into PicInPic.
        if (playerWindowInfo != null && currentWindowInfo != null) {
            setChildViewVisible();
            if (playerWindowInfo.hasChildWindow() && playGlobalConfigGet.isPipModeWhenWindowResume()
                    && getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                checkCellWindowModeWhenWindowResumeEnable(true);
            }
        }
    }

    /**
     * Reapplies the orientation and resume rules on attach: landscape with PiP-in-landscape
     * enabled runs the landscape switch; portrait with PiP-on-resume enabled runs the resume
     * switch, which acts only when not maximized. Cells without a child window are skipped.
     */
    public void onViewAttachToWindow() {
        if (playerWindowInfo != null && currentWindowInfo != null) {
            if (!playerWindowInfo.hasChildWindow()) {
                return;
            }
            boolean isLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape && playGlobalConfigGet.isPipModeWhenLandscapeScreen()) {
                checkCellWindowModeWhenPipInLandscapeEnable(true);
            }
            if (!isLandscape && playGlobalConfigGet.isPipModeWhenWindowResume()) {
                checkCellWindowModeWhenWindowResumeEnable(!playWindowManager.isWindowMax());
            }
            setChildViewVisible();
        }
    }

    public void onViewDetachToWindow() {
    }

    /**
     * 横屏 且 开启perInpic缩放
     *
     * @param isLandscape
     */
    private void checkCellWindowModeWhenPipInLandscapeEnable(boolean isLandscape) {
        // Switches mode for the orientation when PiP-in-landscape is enabled. In landscape a
        // top/bottom mode becomes the remembered landscape PiP mode, or PicInPic, restoring the
        // last PiP state if any. Landscape Normal only refreshes visibility. In portrait the
        // remembered portrait mode returns, the PiP state is saved for the next landscape turn and
        // a fresh state replaces it. Landscape in any other mode is left alone.
        if (playerWindowInfo == null || currentWindowInfo == null ||
                !playerWindowInfo.hasChildWindow()
                || !playGlobalConfigGet.isPipModeWhenLandscapeScreen()) {
            return;
        }

        if (isLandscape && PlayerWindowUtil.isTopAndBottomCellMode(currentWindowInfo.currentMode)) {
            currentWindowInfo.lastMode = currentWindowInfo.currentMode;
            CellWindowMode mode = CellWindowMode.PicInPic;
            if (currentWindowInfo.landscapeMode != null) {
                mode = currentWindowInfo.landscapeMode;
            }

            currentWindowInfo.currentMode = mode;

            //恢复上次画中画状态
            if (currentWindowInfo.lastPipModeState == null) {
                currentWindowInfo.currentCellWindowModeState = new CellWindowModeState();
            } else {
                currentWindowInfo.currentCellWindowModeState = currentWindowInfo.lastPipModeState;
            }
            // Child order is fixed for the PiP mode before visibility is set, so the floating view
            // comes after the full one in child order.
            resetViewInPip();
            setChildViewVisible();
            markCellModeByOrientation(currentWindowInfo, mode, -1);
            // Without a listener the mode still changes; only the event is skipped.
            if (windowEvent == null) {
                return;
            }
            windowEvent.onCellWindowModeChanged(playerWindowInfo.getWinIndex(), currentWindowInfo.lastMode, currentWindowInfo.currentMode);
        } else if (isLandscape && currentWindowInfo.currentMode == CellWindowMode.Normal) {
            setChildViewVisible();
        } else if (!isLandscape) {
            if (currentWindowInfo.portraitMode != null) {
                if (currentWindowInfo.currentMode != currentWindowInfo.portraitMode) {
                    currentWindowInfo.lastMode = currentWindowInfo.currentMode;
                    currentWindowInfo.lastPipModeState = currentWindowInfo.currentCellWindowModeState;

                    currentWindowInfo.currentMode = currentWindowInfo.portraitMode;
                    currentWindowInfo.currentCellWindowModeState = new CellWindowModeState();
                    setChildViewVisible();
                    markCellModeByOrientation(currentWindowInfo, currentWindowInfo.currentMode, -1);
                    if (windowEvent == null) {
                        return;
                    }
                    windowEvent.onCellWindowModeChanged(playerWindowInfo.getWinIndex(), currentWindowInfo.lastMode, currentWindowInfo.currentMode);
                }

            }
        }

    }

    /**
     * 窗口最大化 最小化 时候判断是否需要切换到pipModel
     *
     * @param isWindowMax 是否最小化
     */
    private void checkCellWindowModeWhenWindowResumeEnable(boolean isWindowMax) {
        // Turns a top/bottom mode into PicInPic when called with true; with false it does nothing
        // after its guards. Unlike the landscape check it neither restores a PiP state nor updates
        // the orientation memory.
        if (playerWindowInfo == null || currentWindowInfo == null || !playerWindowInfo.hasChildWindow() || !playGlobalConfigGet.isPipModeWhenWindowResume()) {
            return;
        }
        if (isWindowMax && PlayerWindowUtil.isTopAndBottomCellMode(currentWindowInfo.currentMode)) {
            currentWindowInfo.lastMode = currentWindowInfo.currentMode;
            currentWindowInfo.currentMode = CellWindowMode.PicInPic;
            setChildViewVisible();

            if (windowEvent != null) {
                windowEvent.onCellWindowModeChanged(playerWindowInfo.getWinIndex(), currentWindowInfo.lastMode, currentWindowInfo.currentMode);
            }
        }
    }

    /**
     * Measures the cell to exactly the size it is offered, whatever the spec mode, and gives each
     * child an exact size. During a mode change the two play views take the current frame's sizes;
     * otherwise the mode decides. Overlays fill the cell in both cases.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (currentWindowInfo != null) {

            if (cellWindowAnimation != null) {

                if (mViewContain != null) {

                    int currentWidth = cellWindowAnimation.width;
                    int currentHeight = cellWindowAnimation.height;

                    if (currentWidth > 0 && currentHeight > 0) {
                        mViewContain.measure(
                                MeasureSpec.makeMeasureSpec(currentWidth, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY));

                    }
                }


                if (mChildCellPlayWindow != null) {

                    int currentWidth = cellWindowAnimation.childWidth;
                    int currentHeight = cellWindowAnimation.childHeight;
                    if (currentWidth > 0 && currentHeight > 0) {
                        mChildCellPlayWindow.measure(
                                MeasureSpec.makeMeasureSpec(currentWidth, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY));
                    }

                }

            } else {

                if (currentWindowInfo.currentMode != null) {
                    switch (currentWindowInfo.currentMode) {
                        // Normal gives the visible view the whole cell and measures the other with
                        // size-0 UNSPECIFIED specs.
                        case Normal:
                            if (playerWindowInfo != null && playerWindowInfo.isShowChildCellInSingleMode() && mChildCellPlayWindow != null) {
                                mChildCellPlayWindow.measure(
                                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

                                if (mViewContain != null) {
                                    mViewContain.measure(0, 0);
                                }
                            } else {
                                if (mViewContain != null) {
                                    mViewContain.measure(
                                            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                                }
                                if (mChildCellPlayWindow != null) {
                                    mChildCellPlayWindow.measure(0, 0);
                                }
                            }
                            break;
                        case PicInPic: {

                            if (mViewContain != null) {
                                mViewContain.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                            }
                            if (mChildCellPlayWindow != null) {
                                // The floating view is a fixed share of the cell width at the cell
                                // ratio: width 1080 and scale 0.4 give 432, and a 1.78 ratio gives
                                // (int)(432 / 1.78) = 242.
                                int childWidth = (int) (width * customSupport.picInPicScale());
                                int childHeight = (int) (childWidth / customSupport.cellWindowRatio());
                                int childWidthMeasure = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                                int childHeightMeasure = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);

                                mChildCellPlayWindow.measure(childWidthMeasure, childHeightMeasure);
                            }
                            break;
                        }
                        case TopBottom:
                        case ReverseTopBottom: {

                            // Both halves share the height left after the gap and use a fixed 16:9
                            // shape rather than the configurable ratio. With height 1240 and a 20
                            // px gap each half is 610 tall and (610 * 16) / 9 = 1084 wide in
                            // integer math.
                            int halfHeight = (height - topBottomOffset) / 2;
                            int width16_9 = (halfHeight * 16) / 9;
                            if (mViewContain != null) {
                                mViewContain.measure(MeasureSpec.makeMeasureSpec(width16_9, MeasureSpec.EXACTLY),
                                        MeasureSpec.makeMeasureSpec(halfHeight, MeasureSpec.EXACTLY));
                            }
                            if (mChildCellPlayWindow != null) {

                                mChildCellPlayWindow.measure(MeasureSpec.makeMeasureSpec(width16_9, MeasureSpec.EXACTLY),
                                        MeasureSpec.makeMeasureSpec(halfHeight, MeasureSpec.EXACTLY));
                            }
                            break;
                        }
                        case LeftRight: {

                            // The main view takes the full height at the cell ratio; the second
                            // view and the placeholder share its right-hand column. With height
                            // 600, ratio 1.78 and leftRightRatio 0.5, the main view is 1068 wide,
                            // the second view 534x300 and the placeholder 534x300.
                            int leftRightWidth = (int) (height * customSupport.cellWindowRatio());
                            if (mViewContain != null) {
                                mViewContain.measure(MeasureSpec.makeMeasureSpec(leftRightWidth, MeasureSpec.EXACTLY),
                                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                            }
                            if (mChildCellPlayWindow != null) {

                                mChildCellPlayWindow.measure(
                                        MeasureSpec.makeMeasureSpec((int) (leftRightWidth * customSupport.leftRightRatio()), MeasureSpec.EXACTLY),
                                        MeasureSpec.makeMeasureSpec((int) (height * customSupport.leftRightRatio()), MeasureSpec.EXACTLY));
                            }

                            if (alignView != null) {
                                alignView.measure(MeasureSpec.makeMeasureSpec((int) (leftRightWidth * customSupport.leftRightRatio()), MeasureSpec.EXACTLY),
                                        MeasureSpec.makeMeasureSpec((int) (height * (1 - customSupport.leftRightRatio())), MeasureSpec.EXACTLY));
                            }

                            break;
                        }
                        case ReversePicInPic: {
                            // Reverse PiP swaps roles: the second view fills the cell and
                            // mViewContain gets the floating size.
                            if (mChildCellPlayWindow != null) {
                                mChildCellPlayWindow.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));


                            }
                            if (mViewContain != null) {
                                int childWidth = (int) (width * customSupport.picInPicScale());
                                int childHeight = (int) (childWidth / customSupport.cellWindowRatio());
                                int childWidthMeasure = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                                int childHeightMeasure = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);

                                mViewContain.measure(childWidthMeasure, childHeightMeasure);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
        // Overlays cover the whole cell, including the dock once it has been inflated.
        if (customViewContainer != null) {
            customViewContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (mCellWidowFishEyeCoordiater != null) {
            mCellWidowFishEyeCoordiater.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (mCellWindowSitPositionCoordiater != null) {
            mCellWindowSitPositionCoordiater.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }

        if (hideWindowDockView != null) {
            hideWindowDockView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        }
        setMeasuredDimension(width, height);

    }

    /**
     * Positions children: frame geometry while animating, otherwise per-mode rules, then overlays
     * at the origin. PiP offsets are stored bottom-based, so top = cellHeight - floatingHeight -
     * dragOffsetY. When maximized the floating view stays at least the config's PIP Y offset above
     * the bottom and, in landscape, at least the larger of the margin and the config's X offset
     * from the left.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (currentWindowInfo != null && currentWindowInfo.currentMode != null) {


            if (cellWindowAnimation != null) {
                if (mViewContain != null) {
                    int windowWidth = cellWindowAnimation.width;
                    int windowHeight = cellWindowAnimation.height;
                    if (windowWidth > 0 && windowHeight > 0) {
                        int windowX = cellWindowAnimation.x;
                        int windowY = cellWindowAnimation.y;
                        mViewContain.layout(windowX, windowY, windowX + windowWidth, windowY + windowHeight);
                    }
                }

                if (mChildCellPlayWindow != null) {
                    int childWidth = cellWindowAnimation.childWidth;
                    int childHeight = cellWindowAnimation.childHeight;
                    if (childWidth > 0 && childHeight > 0) {

                        int childX = cellWindowAnimation.childX;
                        int childY = cellWindowAnimation.childY;
                        mChildCellPlayWindow.layout(childX, childY, childX + childWidth, childY + childHeight);
                    }
                }
            } else {


                // Sizes used by most branches; LeftRight and ReversePicInPic read their own.
                int windowWidth = mViewContain.getMeasuredWidth();
                int windowHeight = mViewContain.getMeasuredHeight();
                switch (currentWindowInfo.currentMode) {
                    case Normal:
                        //恢复normal window
                        if (playerWindowInfo != null && playerWindowInfo.isShowChildCellInSingleMode() && mChildCellPlayWindow != null) {
                            mChildCellPlayWindow.layout(0, 0, mChildCellPlayWindow.getMeasuredWidth(), mChildCellPlayWindow.getMeasuredHeight());
                        } else {
                            if (mViewContain != null) {
                                mViewContain.layout(0, 0, mViewContain.getMeasuredWidth(), mViewContain.getMeasuredHeight());
                            }
                        }
                        break;
                    case PicInPic: {
                        //画中画 主窗口铺满，子窗口按偏移位置布局
                        if (mViewContain != null) {
                            mViewContain.layout(0, 0, windowWidth, windowHeight);
                        }
                        if (mChildCellPlayWindow != null) {
                            int childWidth = mChildCellPlayWindow.getMeasuredWidth();
                            int childHeight = mChildCellPlayWindow.getMeasuredHeight();
                            int totalSplit = getSplitNumber();

                            float pipChildOffsetY = playGlobalConfigGet.getPIPChildOffsetY();
                            float pipChildOffsetX = playGlobalConfigGet.getPIPChildOffsetX();

                            boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

                            CellWindowModeState state = currentWindowInfo.currentCellWindowModeState;
                            if (state != null && state.dragOffsetX > -1 && state.dragOffsetY > -1) {
                                if (!state.hide) {
                                    // The stored offsets were recorded for this cell size, so they
                                    // are used as is: a 608 px cell, a 242 px view and dragOffsetY
                                    // 40 give a top of 326.
                                    if (state.cellWidth == windowWidth && state.cellHeight == windowHeight) {
                                        float baseY = windowHeight - childHeight;
                                        int offsetY = (int) (baseY - state.dragOffsetY);
                                        int offsetX = (int) state.dragOffsetX;
                                        if (playWindowManager.isWindowMax()) {
                                            // Maximized, the bottom gap is at least the config
                                            // offset: with 40 stored and 60 configured, the top is
                                            // 608 - 242 - 60 = 306.
                                            offsetY = (int) (baseY - Math.max(state.dragOffsetY, pipChildOffsetY));
                                            if (isLandscape) {
                                                int margin = CommonUtils.dip2px(getContext(), customSupport.picInPicMargin()[1]);
                                                offsetX = Math.max((int) state.dragOffsetX, Math.max(margin, (int) pipChildOffsetX));
                                            }
                                        }
                                        mChildCellPlayWindow.layout(offsetX, offsetY, offsetX + childWidth, offsetY + childHeight);
                                    } else {
                                        //窗口大小变化，按比例换算偏移
                                        float scaleX = (float) windowWidth / state.cellWidth;
                                        float scaleY = (float) windowHeight / state.cellHeight;

                                        // Offsets are rescaled and held at least at the default
                                        // offsets, then written back with the new size so the next
                                        // pass takes the branch above. A 1080x608 record at (300,
                                        // 40) laid out in 540x304 becomes (150, 20) when the
                                        // defaults are smaller.
                                        int newOffsetX = Math.max((int) (state.dragOffsetX * scaleX), getChildViewDefaultOffsetX());
                                        int newOffsetY = Math.max((int) (state.dragOffsetY * scaleY), getChildViewDefaultOffsetY());

                                        int baseY = windowHeight - childHeight;
                                        int offsetY = baseY - newOffsetY;
                                        int offsetX = newOffsetX;
                                        if (playWindowManager.isWindowMax()) {
                                            offsetY = (int) (baseY - Math.max(newOffsetY, pipChildOffsetY));
                                            if (isLandscape) {
                                                offsetX = Math.max(newOffsetX, Math.max(CommonUtils.dip2px(getContext(),
                                                        customSupport.picInPicMargin()[1]), (int) pipChildOffsetX));
                                            }
                                        }
                                        state.cellWidth = windowWidth;
                                        state.cellHeight = windowHeight;
                                        state.dragOffsetX = newOffsetX;
                                        state.dragOffsetY = newOffsetY;
                                        state.split = totalSplit;
                                        mChildCellPlayWindow.layout(offsetX, offsetY, offsetX + childWidth, offsetY + childHeight);
                                    }
                                } else {
                                    // A collapsed view is shifted out past its docked side and
                                    // hidden instead of laid out.
                                    mChildCellPlayWindow.setTranslationX(getChildViewHideTranslationX(mChildCellPlayWindow));
                                    mChildCellPlayWindow.hide();
                                }
                            } else {
                                // No usable offsets: defaults are written into the state so later
                                // passes and drags start from them.
                                int offsetX = getChildViewDefaultOffsetX();
                                int offsetY = getChildViewDefaultOffsetY();

                                state.cellWidth = windowWidth;
                                state.cellHeight = windowHeight;
                                state.dragOffsetX = offsetX;
                                state.dragOffsetY = offsetY;
                                state.split = totalSplit;

                                if (state.hide) {
                                    mChildCellPlayWindow.setTranslationX(getChildViewHideTranslationX(mChildCellPlayWindow));
                                    mChildCellPlayWindow.hide();
                                }

                                int baseY = windowHeight - childHeight;
                                int top = baseY - offsetY;
                                if (playWindowManager.isWindowMax()) {
                                    top = (int) (baseY - Math.max(state.dragOffsetY, pipChildOffsetY));
                                    if (isLandscape) {
                                        offsetX = Math.max(offsetX, Math.max(CommonUtils.dip2px(getContext(),
                                                customSupport.picInPicMargin()[1]), (int) pipChildOffsetX));
                                    }
                                }
                                mChildCellPlayWindow.layout(offsetX, top, offsetX + childWidth, top + childHeight);
                            }
                        }
                        break;
                    }
                    case TopBottom: {

                        // Both halves are centred horizontally; the second one starts below the
                        // main view plus the gap.
                        int offsetX = (getMeasuredWidth() - windowWidth) / 2;
                        if (mViewContain != null) {
                            mViewContain.setTranslationX(0);
                            mViewContain.show();
                            mViewContain.layout(offsetX, 0, offsetX + windowWidth, windowHeight);
                        }
                        if (mChildCellPlayWindow != null) {
                            mChildCellPlayWindow.setTranslationX(0);
                            mChildCellPlayWindow.show();
                            int measuredWidth = mChildCellPlayWindow.getMeasuredWidth();
                            mChildCellPlayWindow.layout(offsetX, windowHeight + topBottomOffset, offsetX + measuredWidth, windowHeight + topBottomOffset + mChildCellPlayWindow.getMeasuredHeight());
                        }

                        break;
                    }
                    case ReverseTopBottom: {

                        // Reverse: the main view goes below the gap and the second view to the
                        // top.
                        int offsetX = (getMeasuredWidth() - windowWidth) / 2;
                        if (mViewContain != null) {
                            mViewContain.setTranslationX(0);
                            mViewContain.show();
                            mViewContain.layout(offsetX, windowHeight + topBottomOffset, offsetX + windowWidth, windowHeight + topBottomOffset + mViewContain.getMeasuredHeight());
                        }
                        if (mChildCellPlayWindow != null) {
                            mChildCellPlayWindow.setTranslationX(0);
                            mChildCellPlayWindow.show();
                            int measuredWidth = mChildCellPlayWindow.getMeasuredWidth();
                            mChildCellPlayWindow.layout(offsetX, 0, offsetX + measuredWidth, windowHeight);
                        }
                        break;
                    }
                    case LeftRight: {

                        // The main view sits at the left; the second view and the placeholder go
                        // in the column starting at its right edge.
                        if (mViewContain != null) {
                            windowWidth = mViewContain.getMeasuredWidth();
                            windowHeight = mViewContain.getMeasuredHeight();
                            mViewContain.setTranslationX(0);
                            mViewContain.show();
                            mViewContain.layout(0, 0, windowWidth, windowHeight);
                        } else {
                            windowWidth = 0;
                            windowHeight = 0;
                        }
                        if (mChildCellPlayWindow != null) {
                            mChildCellPlayWindow.setTranslationX(0);
                            mChildCellPlayWindow.show();
                            int measuredWidth = mChildCellPlayWindow.getMeasuredWidth();
                            int childTop;

                            // 2 puts the child at the bottom of the column with alignView filling
                            // above it. 1 centers the child and lays out no alignView. Any other
                            // value puts the child at the top with alignView filling below it.
                            if (alignParent == 2) {
                                childTop = windowHeight - mChildCellPlayWindow.getMeasuredHeight();
                                if (alignView != null) {
                                    alignView.layout(windowWidth, 0, windowWidth + measuredWidth, childTop);
                                }
                            } else if (alignParent == 1) {
                                childTop = (windowHeight - mChildCellPlayWindow.getMeasuredHeight()) / 2;
                            } else {
                                if (alignView != null) {
                                    alignView.layout(windowWidth, mChildCellPlayWindow.getMeasuredHeight(), windowWidth + measuredWidth, windowHeight);
                                }
                                childTop = 0;
                            }
                            mChildCellPlayWindow.layout(windowWidth, childTop, windowWidth + measuredWidth, childTop + mChildCellPlayWindow.getMeasuredHeight());
                        }
                        break;
                    }
                    case ReversePicInPic: {

                        if (mChildCellPlayWindow != null) {
                            // Reverse PiP repeats the PicInPic placement with roles swapped: the
                            // second view fills the cell and mViewContain floats.
                            windowWidth = mChildCellPlayWindow.getMeasuredWidth();
                            windowHeight = mChildCellPlayWindow.getMeasuredHeight();
                            mChildCellPlayWindow.layout(0, 0, windowWidth, windowHeight);
                        }
                        if (mViewContain != null) {
                            int childWidth = mViewContain.getMeasuredWidth();
                            int childHeight = mViewContain.getMeasuredHeight();
                            int totalSplit = getSplitNumber();

                            float pipChildOffsetY = playGlobalConfigGet.getPIPChildOffsetY();
                            float pipChildOffsetX = playGlobalConfigGet.getPIPChildOffsetX();

                            boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

                            CellWindowModeState state = currentWindowInfo.currentCellWindowModeState;
                            if (state != null && state.dragOffsetX > -1 && state.dragOffsetY > -1) {
                                if (state.hide) {
                                    mViewContain.setTranslationX(getChildViewHideTranslationX(mViewContain));
                                    mViewContain.hide();
                                }
                                if (state.cellWidth == windowWidth && state.cellHeight == windowHeight) {
                                    float baseY = windowHeight - childHeight;
                                    int offsetY = (int) (baseY - state.dragOffsetY);
                                    int offsetX = (int) state.dragOffsetX;
                                    if (playWindowManager.isWindowMax()) {
                                        offsetY = (int) (baseY - Math.max(state.dragOffsetY, pipChildOffsetY));
                                        if (isLandscape) {
                                            int margin = CommonUtils.dip2px(getContext(), customSupport.picInPicMargin()[1]);
                                            offsetX = Math.max((int) state.dragOffsetX, Math.max(margin, (int) pipChildOffsetX));
                                        }
                                    }
                                    mViewContain.layout(offsetX, offsetY, offsetX + childWidth, offsetY + childHeight);
                                } else {
                                    //窗口大小变化，按比例换算偏移
                                    float scaleX = (float) windowWidth / state.cellWidth;
                                    float scaleY = (float) windowHeight / state.cellHeight;

                                    int newOffsetX = Math.max((int) (state.dragOffsetX * scaleX), getChildViewDefaultOffsetX());
                                    int newOffsetY = Math.max((int) (state.dragOffsetY * scaleY), getChildViewDefaultOffsetY());

                                    int baseY = windowHeight - childHeight;
                                    int offsetY = baseY - newOffsetY;
                                    int offsetX = newOffsetX;
                                    if (playWindowManager.isWindowMax()) {
                                        offsetY = (int) (baseY - Math.max(newOffsetY, pipChildOffsetY));
                                        if (isLandscape) {
                                            offsetX = Math.max(newOffsetX, Math.max(CommonUtils.dip2px(getContext(),
                                                    customSupport.picInPicMargin()[1]), (int) pipChildOffsetX));
                                        }
                                    }
                                    state.cellWidth = windowWidth;
                                    state.cellHeight = windowHeight;
                                    state.dragOffsetX = newOffsetX;
                                    state.dragOffsetY = newOffsetY;
                                    state.split = totalSplit;
                                    mViewContain.layout(offsetX, offsetY, offsetX + childWidth, offsetY + childHeight);
                                }
                            } else {
                                int offsetX = getChildViewDefaultOffsetX();
                                int offsetY = getChildViewDefaultOffsetY();

                                state.cellWidth = windowWidth;
                                state.cellHeight = windowHeight;
                                state.dragOffsetX = offsetX;
                                state.dragOffsetY = offsetY;
                                state.split = totalSplit;

                                if (state.hide) {
                                    mViewContain.setTranslationX(getChildViewHideTranslationX(mChildCellPlayWindow));
                                    mViewContain.hide();
                                }

                                offsetY = windowHeight - childHeight - offsetY;
                                if (playWindowManager.isWindowMax()) {
                                    offsetY = (int) (windowHeight - childHeight - Math.max(state.dragOffsetY, pipChildOffsetY));
                                    if (isLandscape) {
                                        offsetX = Math.max(offsetX, Math.max(CommonUtils.dip2px(getContext(),
                                                customSupport.picInPicMargin()[1]), (int) pipChildOffsetX));
                                    }
                                }
                                mViewContain.layout(offsetX, offsetY, offsetX + childWidth, offsetY + childHeight);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Borders are reapplied after every non-animated layout, so in PiP modes the
                // floating view keeps the child border.
                resetBorder(currentWindowInfo.currentMode);
            }
        }
        if (customViewContainer != null) {
            customViewContainer.layout(0, 0, customViewContainer.getMeasuredWidth(), customViewContainer.getMeasuredHeight());
        }
        if (mCellWidowFishEyeCoordiater != null) {
            mCellWidowFishEyeCoordiater.layout(0, 0, mCellWidowFishEyeCoordiater.getMeasuredWidth(), mCellWidowFishEyeCoordiater.getMeasuredHeight());
        }
        if (mCellWindowSitPositionCoordiater != null) {
            mCellWindowSitPositionCoordiater.layout(0, 0, mCellWindowSitPositionCoordiater.getMeasuredWidth(), mCellWindowSitPositionCoordiater.getMeasuredHeight());
        }
        if (hideWindowDockView != null) {
            hideWindowDockView.layout(0, 0, hideWindowDockView.getMeasuredWidth(), hideWindowDockView.getMeasuredHeight());

        }

    }

    /**
     * Horizontal margin from the first entry of picInPicMargin, converted from dp; 0 without a
     * support object.
     */
    private int getChildViewDefaultMarginX() {
        int margin = 0;
        if (customSupport != null) {
            margin = CommonUtils.dip2px(getContext(), customSupport.picInPicMargin()[0]);
        }
        return margin;
    }

    /**
     * Vertical margin from the second entry of picInPicMargin, converted from dp; 0 without a
     * support object.
     */
    private int getChildViewDefaultMarginY() {
        int margin = 0;
        if (customSupport != null) {
            margin = CommonUtils.dip2px(getContext(), customSupport.picInPicMargin()[1]);
        }
        return margin;
    }

    /**
     * The margin is divided by the split count in a split grid and kept whole when maximized or
     * when the count is not positive. A 12 px margin in a 4-way split gives 3; integer division
     * turns 10 / 4 into 2.
     */
    private int getChildViewDefaultOffsetX() {

        int split = !playWindowManager.isWindowMax() ? playWindowManager.getSplitNumber() : 1;
        if (split > 0) {
            return getChildViewDefaultMarginX() / split;
        }
        return getChildViewDefaultMarginX();

    }

    /**
     * Same rule as the X offset, applied to the vertical margin.
     */
    private int getChildViewDefaultOffsetY() {

        int split = !playWindowManager.isWindowMax() ? playWindowManager.getSplitNumber() : 1;
        if (split > 0) {
            return getChildViewDefaultMarginY() / split;
        }
        return getChildViewDefaultMarginY();
    }

    /**
     * Only the floating view in PiP modes gets the child border; every other mode clears borders
     * on both views. Calls for a missing view are skipped by the overload below.
     */
    private void resetBorder(CellWindowMode mCurrentCellWindowMode) {

        CellPlayWindow mWindowBorderView = null;
        if (PlayerWindowUtil.isTopAndBottomCellMode(mCurrentCellWindowMode) || mCurrentCellWindowMode == CellWindowMode.LeftRight) {
            resetBorder(mChildCellPlayWindow, 0, 0);
            mWindowBorderView = mViewContain;
        } else if (mCurrentCellWindowMode == CellWindowMode.PicInPic) {
            resetBorder(mViewContain, 0, 0);
            resetBorder(mChildCellPlayWindow, customSupport.childBorderWidth(), customSupport.childBorderColor());
            return;
        } else if (mCurrentCellWindowMode == CellWindowMode.ReversePicInPic) {
            resetBorder(mChildCellPlayWindow, 0, 0);
            resetBorder(mViewContain, customSupport.childBorderWidth(), customSupport.childBorderColor());
            return;
        } else {
            resetBorder(mViewContain, 0, 0);
            mWindowBorderView = mChildCellPlayWindow;

        }


        resetBorder(mWindowBorderView, 0, 0);

    }

    private void resetBorder(CellPlayWindow view, int border, int color) {

        if (view != null) {
            view.setBorderWidth(border, color);

        }
    }

    /**
     * 重置 子窗口 位置
     */
    private void resetViewInPip() {
        // Reorders children so the full view is at index 0 and the floating one at index 1, then
        // attaches the align placeholder only in LeftRight. Removing and re-adding detaches each
        // play view from this cell and attaches it again.
        DHPlayerLog.debug("CellWindow restViewInPip");
        if (currentWindowInfo == null) {
            return;
        }
        CellWindowMode mode = currentWindowInfo.currentMode;

        if (mode == CellWindowMode.PicInPic) {
            if (mChildCellPlayWindow != null && mViewContain != null) {
                removeView(mViewContain);
                removeView(mChildCellPlayWindow);
                addView(mViewContain, 0);
                addView(mChildCellPlayWindow, 1);
            }
        } else if (mode == CellWindowMode.ReversePicInPic) {
            if (mViewContain != null && mChildCellPlayWindow != null) {
                removeView(mViewContain);
                removeView(mChildCellPlayWindow);
                addView(mChildCellPlayWindow, 0);
                addView(mViewContain, 1);
            }
        }

        if (alignView != null) {
            CellWindowMode cuCellWindowMode = currentWindowInfo.currentMode;
            CellWindowMode alignMode = CellWindowMode.LeftRight;

            ViewParent parent = alignView.getParent();
            if (cuCellWindowMode == alignMode) {
                if (parent == null) {
                    addView(alignView);
                }
            } else {
                if (parent != null) {
                    removeView(alignView);
                }
            }

        }
    }

    /**
     * 窗口播放view移动 拖拽
     *
     * @param event
     * @param distanceX
     * @param distanceY
     */
    public void dragWindow(MotionEvent event, float distanceX, float distanceY) {
        // Moves the whole cell by the finger's movement through a direct layout call and reports
        // it to the move listener. Freeze mode blocks it, as does an empty cell when empty cells
        // cannot be selected.
        if (playGlobalConfigGet.isFreezeMode()) {
            return;
        }
        if (playerWindowInfo.isEmpty() && (playGlobalConfigGet != null && !playGlobalConfigGet.isEmptyCellWindowSelectable())) {
            return;
        }
        float currentX = getX() + distanceX;
        float currentY = getY() + distanceY;

        layout((int) currentX, (int) currentY, (int) (currentX + getWidth()), (int) (currentY + getHeight()));
        if (cellWindowMoveListener != null && playerWindowInfo != null) {

            cellWindowMoveListener.doMoving(playerWindowInfo.getWinIndex(), this, event, distanceX, distanceY);
        }
    }

    /**
     * Same guards as dragWindow; only tells the listener that a move started.
     */
    public void dragWindowStart(MotionEvent event) {
        if (playGlobalConfigGet.isFreezeMode()) {
            return;
        }
        if (playerWindowInfo.isEmpty() && (playGlobalConfigGet != null && !playGlobalConfigGet.isEmptyCellWindowSelectable())) {
            return;
        }
        if (cellWindowMoveListener != null && playerWindowInfo != null) {

            cellWindowMoveListener.startMoving(playerWindowInfo.getWinIndex(), this, event);
        }
    }

    /**
     * Same guards as dragWindow; only tells the listener that the move ended.
     */
    public void dragWindowEnd(MotionEvent event) {

        if (playGlobalConfigGet.isFreezeMode()) {
            return;
        }
        if (playerWindowInfo.isEmpty() && (playGlobalConfigGet != null && !playGlobalConfigGet.isEmptyCellWindowSelectable())) {
            return;
        }
        if (cellWindowMoveListener != null && playerWindowInfo != null) {

            cellWindowMoveListener.endMoving(playerWindowInfo.getWinIndex(), this, event);
        }
    }

    /**
     * Builds a 0-to-100 animator whose fraction moves both play views' size and position from
     * where they are now to the target mode. Each plan array follows the index key below, and a
     * frame computes start + change * fraction for each pair: a main view going from 540 to 1080
     * wide is 810 wide at fraction 0.5. Results go into cellWindowAnimation, which onMeasure and
     * onLayout follow.
     */
    public void generateValueAnimationAndPlay(
            CellWindowMode targetMode,
            CellWindowMode oldMode,
            int targetCellWidth, int targetCellHeight,
            Animator lastAnimator,
            float targetOffsetX,
            float targetOffsetY) {
        DHPlayerLog.debug("CellWindow generateValueAnimationAndPlay targetCellWidth=" + targetCellWidth + " targetCellHeight=" + targetCellHeight);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        //[0]宽 [1]高 [2]宽变化量 [3]高变化量 [4]top [5]left [6]top变化量 [7]left变化量
        final int[] leftStartPlanArrays = new int[8];

        final int[] rightStartPlanArrays = new int[8];


        // The main view grows to fill the target cell at the origin in PicInPic, and in Normal
        // when the main view is the one shown.
        if (targetMode == CellWindowMode.PicInPic ||
                (targetMode == CellWindowMode.Normal && playerWindowInfo != null && !playerWindowInfo.isShowChildCellInSingleMode())) {

            leftStartPlanArrays[0] = mViewContain.getWidth();
            leftStartPlanArrays[1] = mViewContain.getHeight();

            leftStartPlanArrays[2] = targetCellWidth - leftStartPlanArrays[0];
            leftStartPlanArrays[3] = targetCellHeight - leftStartPlanArrays[1];

            leftStartPlanArrays[4] = mViewContain.getTop();
            leftStartPlanArrays[5] = mViewContain.getLeft();

            leftStartPlanArrays[6] = 0 - leftStartPlanArrays[4];
            leftStartPlanArrays[7] = 0 - leftStartPlanArrays[5];

        } else if (targetMode == CellWindowMode.ReversePicInPic) {

            leftStartPlanArrays[0] = mViewContain.getWidth();
            leftStartPlanArrays[1] = mViewContain.getHeight();

            // In ReversePicInPic the main view shrinks to the floating size and moves to the given
            // target offsets.
            leftStartPlanArrays[2] = (int) (targetCellWidth * customSupport.picInPicScale()) - leftStartPlanArrays[0];
            leftStartPlanArrays[3] = (int) (targetCellWidth * customSupport.picInPicScale() / customSupport.cellWindowRatio()) - leftStartPlanArrays[1];


            leftStartPlanArrays[4] = mViewContain.getTop();
            leftStartPlanArrays[5] = mViewContain.getLeft();

            leftStartPlanArrays[6] = (int) (targetOffsetY - leftStartPlanArrays[4]);
            leftStartPlanArrays[7] = (int) (targetOffsetX - leftStartPlanArrays[5]);

        } else if (targetMode == CellWindowMode.LeftRight) {

            leftStartPlanArrays[0] = mViewContain.getWidth();
            leftStartPlanArrays[1] = mViewContain.getHeight();

            // LeftRight: the main view goes to the origin at full height and height * ratio width.
            leftStartPlanArrays[2] = (int) (targetCellHeight * customSupport.cellWindowRatio()) - leftStartPlanArrays[0];
            leftStartPlanArrays[3] = targetCellHeight - leftStartPlanArrays[1];


            leftStartPlanArrays[4] = mViewContain.getTop();
            leftStartPlanArrays[5] = mViewContain.getLeft();

            leftStartPlanArrays[6] = 0 - leftStartPlanArrays[4];
            leftStartPlanArrays[7] = 0 - leftStartPlanArrays[5];

        } else if (targetMode == CellWindowMode.ReverseTopBottom) {

            leftStartPlanArrays[0] = mViewContain.getWidth();
            leftStartPlanArrays[1] = mViewContain.getHeight();

            // ReverseTopBottom keeps the main view's size and moves it to the target point.
            leftStartPlanArrays[2] = 0;
            leftStartPlanArrays[3] = 0;


            leftStartPlanArrays[4] = mViewContain.getTop();
            leftStartPlanArrays[5] = mViewContain.getLeft();

            leftStartPlanArrays[6] = (int) (targetOffsetY - leftStartPlanArrays[4]);
            leftStartPlanArrays[7] = (int) (targetOffsetX - leftStartPlanArrays[5]);


        } else if (targetMode == CellWindowMode.TopBottom) {

            leftStartPlanArrays[0] = mViewContain.getWidth();
            leftStartPlanArrays[1] = mViewContain.getHeight();

            // TopBottom keeps the main view's size and moves it to the origin.
            leftStartPlanArrays[2] = 0;
            leftStartPlanArrays[3] = 0;


            leftStartPlanArrays[4] = mViewContain.getTop();
            leftStartPlanArrays[5] = mViewContain.getLeft();

            leftStartPlanArrays[6] = 0 - leftStartPlanArrays[4];
            leftStartPlanArrays[7] = 0 - leftStartPlanArrays[5];


        }

        // The second view's plan mirrors the main one: it moves to the target point in TopBottom,
        // to the origin in ReverseTopBottom, shrinks to the floating size in PicInPic, fills the
        // cell in ReversePicInPic or single-child Normal, and takes the column size in LeftRight.
        // Otherwise its plan stays all zero, so onMeasure and onLayout leave it untouched during
        // the animation.
        if (targetMode == CellWindowMode.TopBottom
        ) {

            rightStartPlanArrays[0] = mChildCellPlayWindow.getWidth();
            rightStartPlanArrays[1] = mChildCellPlayWindow.getHeight();

            rightStartPlanArrays[2] = 0;
            rightStartPlanArrays[3] = 0;


            rightStartPlanArrays[4] = mChildCellPlayWindow.getTop();
            rightStartPlanArrays[5] = mChildCellPlayWindow.getLeft();

            rightStartPlanArrays[6] = (int) (targetOffsetY - rightStartPlanArrays[4]);
            rightStartPlanArrays[7] = (int) (targetOffsetX - rightStartPlanArrays[5]);


        } else if (targetMode == CellWindowMode.ReverseTopBottom
        ) {

            rightStartPlanArrays[0] = mChildCellPlayWindow.getWidth();
            rightStartPlanArrays[1] = mChildCellPlayWindow.getHeight();

            rightStartPlanArrays[2] = 0;
            rightStartPlanArrays[3] = 0;


            rightStartPlanArrays[4] = mChildCellPlayWindow.getTop();
            rightStartPlanArrays[5] = mChildCellPlayWindow.getLeft();

            rightStartPlanArrays[6] = 0 - rightStartPlanArrays[4];
            rightStartPlanArrays[7] = 0 - rightStartPlanArrays[5];


        } else if (targetMode == CellWindowMode.PicInPic) {

            rightStartPlanArrays[0] = mChildCellPlayWindow.getWidth();
            rightStartPlanArrays[1] = mChildCellPlayWindow.getHeight();

            rightStartPlanArrays[2] = (int) (targetCellWidth * customSupport.picInPicScale()) - rightStartPlanArrays[0];
            rightStartPlanArrays[3] = (int) (targetCellWidth * customSupport.picInPicScale() / customSupport.cellWindowRatio()) - rightStartPlanArrays[1];


            rightStartPlanArrays[4] = mChildCellPlayWindow.getTop();
            rightStartPlanArrays[5] = mChildCellPlayWindow.getLeft();

            rightStartPlanArrays[6] = (int) (targetOffsetY - rightStartPlanArrays[4]);
            rightStartPlanArrays[7] = (int) (targetOffsetX - rightStartPlanArrays[5]);

        } else if (targetMode == CellWindowMode.ReversePicInPic ||
                (targetMode == CellWindowMode.Normal && playerWindowInfo != null && playerWindowInfo.isShowChildCellInSingleMode())) {

            rightStartPlanArrays[0] = mChildCellPlayWindow.getWidth();
            rightStartPlanArrays[1] = mChildCellPlayWindow.getHeight();

            rightStartPlanArrays[2] = targetCellWidth - rightStartPlanArrays[0];
            rightStartPlanArrays[3] = targetCellHeight - rightStartPlanArrays[1];


            rightStartPlanArrays[4] = mChildCellPlayWindow.getTop();
            rightStartPlanArrays[5] = mChildCellPlayWindow.getLeft();

            rightStartPlanArrays[6] = 0 - rightStartPlanArrays[4];
            rightStartPlanArrays[7] = 0 - rightStartPlanArrays[5];


        } else if (targetMode == CellWindowMode.LeftRight) {

            rightStartPlanArrays[0] = mChildCellPlayWindow.getWidth();
            rightStartPlanArrays[1] = mChildCellPlayWindow.getHeight();

            // Column height is the target height times leftRightRatio and its width follows the
            // cell ratio: 600 * 0.5 = 300 high and (int)(300 * 1.78) = 534 wide.
            int mChildCellPlayWindowHeight = (int) (targetCellHeight * customSupport.leftRightRatio());

            rightStartPlanArrays[2] = (int) (mChildCellPlayWindowHeight * customSupport.cellWindowRatio()) - rightStartPlanArrays[0];
            rightStartPlanArrays[3] = mChildCellPlayWindowHeight - rightStartPlanArrays[1];


            rightStartPlanArrays[4] = mChildCellPlayWindow.getTop();
            rightStartPlanArrays[5] = mChildCellPlayWindow.getLeft();

            rightStartPlanArrays[6] = (int) (targetOffsetY - rightStartPlanArrays[4]);
            rightStartPlanArrays[7] = (int) (targetOffsetX - rightStartPlanArrays[5]);

        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames arriving after the delayed finish has cleared the flag are ignored, so a
                // late frame does not recreate the per-frame geometry.
                if (!isChangeModeWithAnim) {
                    return;
                }
                float value = animation.getAnimatedFraction();

                if (cellWindowAnimation == null) {
                    cellWindowAnimation = new CellWindowAnimation();
                }
                cellWindowAnimation.width = (int) (leftStartPlanArrays[0] + leftStartPlanArrays[2] * value);
                cellWindowAnimation.height = (int) (leftStartPlanArrays[1] + leftStartPlanArrays[3] * value);
                cellWindowAnimation.x = (int) (leftStartPlanArrays[5] + leftStartPlanArrays[7] * value);
                cellWindowAnimation.y = (int) (leftStartPlanArrays[4] + leftStartPlanArrays[6] * value);

                cellWindowAnimation.childWidth = (int) (rightStartPlanArrays[0] + rightStartPlanArrays[2] * value);
                cellWindowAnimation.childHeight = (int) (rightStartPlanArrays[1] + rightStartPlanArrays[3] * value);
                cellWindowAnimation.childX = (int) (rightStartPlanArrays[5] + rightStartPlanArrays[7] * value);
                cellWindowAnimation.childY = (int) (rightStartPlanArrays[4] + rightStartPlanArrays[6] * value);

                // Frames request layout unless the change starts from TopBottom; from there only a
                // move to ReverseTopBottom lays out per frame, and other targets jump when the
                // delayed finish requests layout.
                if (oldMode != CellWindowMode.TopBottom || targetMode == CellWindowMode.ReverseTopBottom) {
                    requestLayout();
                }

            }
        });


        // The caller's animator runs alongside and is given the same duration.
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        animatorList.add(valueAnimator);
        if (lastAnimator != null) {
            lastAnimator.setDuration(animTime);
            animatorList.add(lastAnimator);
        }
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Borders for the target mode are applied when the set ends.
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                resetBorder(targetMode);
            }
        });
        animatorSet.setDuration(animTime);
        animatorSet.start();


    }

    /**
     * In PiP modes the first two drawing slots go to the full view and then the floating one,
     * whatever their child indices; other slots and other modes use the default order.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (mChildCellPlayWindow != null && mViewContain != null && currentWindowInfo != null) {
            CellWindowMode mode = currentWindowInfo.currentMode;
            if (mode == CellWindowMode.ReversePicInPic) {
                if (i == 0) {
                    return indexOfChild(mChildCellPlayWindow);
                } else if (i == 1) {
                    return indexOfChild(mViewContain);
                }
            } else if (mode == CellWindowMode.PicInPic) {
                if (i == 0) {
                    return indexOfChild(mViewContain);
                } else if (i == 1) {
                    return indexOfChild(mChildCellPlayWindow);
                }
            }

        }

        return super.getChildDrawingOrder(childCount, i);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With a positive corner radius every child is drawn through a rounded clip of the cell's
        // bounds; the path is rebuilt on each draw.
        if (mResource.getCellWindowCornerRadius() > 0) {
            Path clipPath = new Path ();
            RectF rectF = new RectF (0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(rectF, mResource.getCellWindowCornerRadius(), mResource.getCellWindowCornerRadius(), Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * 添加自定义view 到cellwindow上
     *
     * @param baseCustomView
     * @return
     */
    public boolean addCustomView(CustomBaseView baseCustomView) {
        // Gives the view the bound player, fills the cell with it and calls onAdded; returns false
        // only when the container is missing, which is the case only before initCellWindow.
        if (this.customViewContainer != null) {
            baseCustomView.setPlayerWindowInfo(playerWindowInfo);
            LayoutParams lp = new FrameLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            customViewContainer.addView(baseCustomView, lp);
            baseCustomView.onAdded();
            return true;
        }
        return false;
    }

    /**
     * 移除自定义view
     *
     * @param baseCustomView
     */
    public void removeCustomView(CustomBaseView baseCustomView) {
        // onRemoved is called after detaching, whether or not the view was in the container.
        if (this.customViewContainer != null) {
            customViewContainer.removeView(baseCustomView);
            baseCustomView.onRemoved();
        }
    }

    /**
     * 手势监听
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Forwarded only after the detector rules out a double tap.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (windowGestureManager != null) {

                windowGestureManager.onClick(CellWindow.this, event, playerWindowInfo);
            }
            return true;
        }

        /**
         * Forwarded as soon as the finger lifts, before the double-tap check, so a single tap
         * reaches both callbacks.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (windowGestureManager != null) {
                windowGestureManager.onSingTapUp(CellWindow.this, e, playerWindowInfo);
            }
            return true;
        }
    }

    /**
     * 双摄拆分时移除对应播放view
     *
     * @param startTalk 为true时移除主窗口，子窗口作为主窗口
     */
    public void onSplitCameraInDoubleCamera(boolean startTalk) {
        // When the two cameras split, true drops the main view and promotes the second view to
        // main; false drops the second view. Either way no second view remains, and the mode
        // record is re-read from the player before visibility and layout are refreshed.
        if (startTalk) {
            removeView(mViewContain);
            mViewContain = mChildCellPlayWindow;
        } else {
            removeView(mChildCellPlayWindow);
        }
        mChildCellPlayWindow = null;
        if (playerWindowInfo != null) {
            currentWindowInfo = playerWindowInfo.getCellWindowInfo();

        }

        setChildViewVisible();
        requestLayout();

    }

    /**
     * 手势事件监听 统一用过gestureDetector 分发处理
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the config routes touches here, every event goes to the gesture detector and is
        // consumed; otherwise FrameLayout handles it.
        if (playGlobalConfigGet.getDispatchTouchEvent()) {
            gestureDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);

    }

    /**
     * Re-reads the mode record from the player, and refreshes visibility only when isShowUI is
     * set.
     */
    public void onPlayerWindowInfoChange(boolean isShowUI) {
        if (playerWindowInfo != null) {
            currentWindowInfo = playerWindowInfo.getCellWindowInfo();
            if (isShowUI) {
                setChildViewVisible();
            }

        }

    }

    /**
     * Detaches the player: stops a playing stream, resets the player, unbinds both play views and
     * closes their play group on a pool thread. The mode record is saved back on the player before
     * both references are cleared, so a later bind restores it. Animation state and the
     * placeholder are cleared and alignment set to 1, centred. Custom views lose the player, reset
     * and hide, and the dock is hidden.
     */
    public void unbind() {

        if (playerWindowInfo == null) {
            return;
        }
        DHPlayerLog.debug("window unbind CellWindow winIndex = " + playerWindowInfo.getWinIndex());
        if (playerWindowInfo.isPlaying()) {
            mediaPlayManager.stopSingle(playerWindowInfo.getWinIndex(), false);
        }
        playerWindowInfo.reset();
        mViewContain.unbind();

        if (mChildCellPlayWindow != null) {
            mChildCellPlayWindow.unbind();

            if (mViewContain.getLCPlayWindow() != null
                    && mChildCellPlayWindow.getLCPlayWindow() != null) {
                // The group is closed off the calling thread. Both play windows are read before
                // the Runnable is submitted.
                final LCOpenSDK_PlayWindow parentPlayWin = mViewContain.getLCPlayWindow();
                final LCOpenSDK_PlayWindow childPlayWin = mChildCellPlayWindow.getLCPlayWindow();
                ThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        closeGroup(parentPlayWin, childPlayWin);
                    }
                });
            }
        }
        if (playerWindowInfo != null && currentWindowInfo != null) {
            playerWindowInfo.setCellWindowInfo(currentWindowInfo);
        }
        playerWindowInfo = null;
        currentWindowInfo = null;

        cellWindowAnimation = null;
        isChangeModeWithAnim = false;
        alignView = null;
        alignParent = 1;

        if (customViewContainer != null) {
            int childCount = customViewContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (customViewContainer.getChildAt(i) instanceof CustomBaseView) {
                    ((CustomBaseView) customViewContainer.getChildAt(i)).setPlayerWindowInfo(null);
                    ((CustomBaseView) customViewContainer.getChildAt(i)).resetUI();
                    ((CustomBaseView) customViewContainer.getChildAt(i)).hide();
                }
            }
        }

        if (hideWindowDockView != null) {
            hideWindowDockView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes both windows out of their play group and closes the group if the main window held a
     * handle. Handles are zeroed before delFromPlayGroup. Only the main window's handle is closed,
     * on a new thread, with the elapsed time logged; if only the second window had a handle, no
     * group is closed.
     */
    public static void closeGroup(@NonNull LCOpenSDK_PlayWindow parentWin, @NonNull LCOpenSDK_PlayWindow childWin) {


        long groupHandle = 0;
        if (parentWin.getPlayGroupHandle() != 0) {

            groupHandle = parentWin.getPlayGroupHandle();
            parentWin.setPlayGroupHandle(0);
            parentWin.delFromPlayGroup();
            DHPlayerLog.debug("PlayGroup parent delFromPlayGroup");
        }

        if (childWin.getPlayGroupHandle() != 0) {

            childWin.setPlayGroupHandle(0);
            childWin.delFromPlayGroup();
            DHPlayerLog.debug("PlayGroup child delFromPlayGroup");
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (groupHandle != 0) {
            final long groupTag = groupHandle;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DHPlayerLog.debug("PlayGroup closeGroup parentIndex = " + parentWin.getIndex() + " childIndex = " + childWin.getIndex() + " groupHandle = " + groupTag);
                    LCOpenSDK_PlayWindow.closePlayGroup(groupTag);
                    DHPlayerLog.debug("PlayGroup closeGroup async spend times:" + (System.currentTimeMillis() - currentTimeMillis));
                }
            }).start();
        }


    }

    /**
     * Opens one group and gives its handle to both windows, unless the main window already has
     * one. Joining the group is done separately through addToGroup.
     */
    private void createGroup(@NonNull LCOpenSDK_PlayWindow parentWin, @NonNull LCOpenSDK_PlayWindow childWin) {

        if (parentWin.getPlayGroupHandle() != 0) {
            return;
        }
        long msGroupId = LCOpenSDK_PlayWindow.openPlayGroup();

        parentWin.setPlayGroupHandle(msGroupId);
        childWin.setPlayGroupHandle(msGroupId);
        DHPlayerLog.debug("PlayGroup createGroup parentIndex = " + parentWin.getIndex() + " childIndex = " + childWin.getIndex() + " groupHandle = " + msGroupId);
    }

    /**
     * windowType 1 picks the second view's LC window and any other value the main one; winIndex is
     * only logged. Nothing happens when that view or its LC window is missing.
     */
    public void addToGroup(int winIndex, int windowType) {

        DHPlayerLog.debug("PlayGroup addToGroup winIndex = " + winIndex);
        LCOpenSDK_PlayWindow playWindow = null;


        //1：子窗口
        if (windowType == 1) {
            playWindow = mChildCellPlayWindow == null ? null : mChildCellPlayWindow.getLCPlayWindow();
        } else {
            playWindow = mViewContain == null ? null : mViewContain.getLCPlayWindow();
        }
        if (playWindow != null) {
            playWindow.addToPlayGroup();
        }
    }

    /**
     * 隐藏窗口
     */
    public void hideCellWindow() {
        // Hides the cell and both play views without stopping streams.
        hideCellWindow(false);
    }

    /**
     * 暂停 window选择对应主子view
     *
     * @param stopStream
     */
    public void hideCellWindow(boolean stopStream) {
        // Hides the cell and both play views, stopping streams only when asked.
        hideCellWindow(stopStream, true, true);
    }

    /**
     * 暂停 window，hideView 同时控制窗口和主子view的隐藏
     *
     * @param stopStream
     * @param hideView
     */
    public void hideCellWindow(boolean stopStream, boolean hideView) {
        // One flag drives both the cell's visibility and the play views' hiding.
        hideCellWindow(stopStream, hideView, hideView);
    }

    /**
     * 通过当前窗口 暂停隐藏对应view
     * 主子播放view都是统一stopSingle 播放情况 ，然后分别做隐藏播放效果
     *
     * @param stopStream
     * @param pauseMainView
     * @param pauseChildView
     */
    public void hideCellWindow(boolean stopStream, boolean pauseMainView, boolean pauseChildView) {
        // Hides the cell when pauseMainView is set; then, for a bound player, stops each playing
        // stream when asked and hides each play view when pauseChildView is set. The last
        // stopSingle argument is the negation of pauseMainView. An unbound cell only changes its
        // visibility.
        DHPlayerLog.debug("CellWindow hideCellWindow stop=" + stopStream + " hideView=" + pauseMainView);
        if (pauseMainView) {
            setVisibility(View.GONE);
        }
        if (playerWindowInfo == null) {
            return;
        }
        if (mViewContain != null) {
            if (stopStream) {
                boolean canStop = playerWindowInfo.isPlaying();
                if (canStop) {
                    mediaPlayManager.stopSingle(playerWindowInfo.getWinIndex(), !pauseMainView);
                }
            }

            if (pauseChildView) {
                mViewContain.hide();
            }
        }

        if (mChildCellPlayWindow != null) {
            if (stopStream) {
                boolean canStop = playerWindowInfo.isChildPlaying();
                if (canStop) {
                    //1：子窗口
                    mediaPlayManager.stopSingle(playerWindowInfo.getWinIndex(), 1, !pauseMainView);
                }
            }

            if (pauseChildView) {
                mChildCellPlayWindow.hide();
            }
        }
    }

    /**
     * 窗口播放 window播放所有播放窗口 play
     */
    public void showCellWindow() {
        // Plays only if a player is bound and reports it can play.
        showCellWindow(playerWindowInfo != null && playerWindowInfo.canPlay());
    }

    /**
     * 窗口播放
     */
    public void showCellWindow(boolean play) {
        // Makes the cell visible even when unbound or empty; play views are shown only for a
        // bound, non-empty player. The main view plays as stream 0 unless the player's mode is
        // Normal with the child shown alone; the second view plays as stream 1 in any non-Normal
        // mode or in that single-child case. The player's own mode is read here, not the mode
        // record.
        DHPlayerLog.debug("CellWindow showCellWindow play=" + play);
        setVisibility(View.VISIBLE);
        if (playerWindowInfo == null || playerWindowInfo.isEmpty()) {
            return;
        }

        // 0：主窗口 1：子窗口
        if (mViewContain != null && (playerWindowInfo.getCellWindowMode() != CellWindowMode.Normal ||
                !playerWindowInfo.isShowChildCellInSingleMode())) {
            if (play) {
                mediaPlayManager.playSingle(playerWindowInfo.getWinIndex(), 0);
            }
            mViewContain.show();
        }


        if (mChildCellPlayWindow != null && (playerWindowInfo.getCellWindowMode() != CellWindowMode.Normal ||
                playerWindowInfo.isShowChildCellInSingleMode())) {
            if (play) {
                mediaPlayManager.playSingle(playerWindowInfo.getWinIndex(), 1);

            }
            mChildCellPlayWindow.show();
        }
    }


    /**
     * surfaceview 设置显示format
     *
     * @param format
     */
    public void setFormat(int format) {
        // Applies one surface format to both play views.
        if (mViewContain != null) {
            mViewContain.setFormat(format);
        }
        if (mChildCellPlayWindow != null) {
            mChildCellPlayWindow.setFormat(format);
        }
    }

    /**
     * 强制显示效果处理
     *
     * @param allowOverlay
     */
    public void setZOrderMediaOverlay(boolean allowOverlay) {
        // With true, each play view turns overlay on and is removed and re-added at its former
        // index, keeping its place in the child order. With false the flag is only cleared,
        // without re-adding.
        boolean forceDisableZOrderMediaOverlayInPIP = playGlobalConfigGet.isForceDisableZOrderMediaOverlayInPIP();
        if (allowOverlay) {
            if (mViewContain != null) {
                final int indexOfChild = indexOfChild(mViewContain);
                mViewContain.setZOrderMediaOverlay(true, forceDisableZOrderMediaOverlayInPIP);

                removeView(mViewContain);
                addView(mViewContain, indexOfChild);

            }
            if (mChildCellPlayWindow != null) {

                final int indexOfChild = indexOfChild(mChildCellPlayWindow);

                mChildCellPlayWindow.setZOrderMediaOverlay(true, forceDisableZOrderMediaOverlayInPIP);

                removeView(mChildCellPlayWindow);
                addView(mChildCellPlayWindow, indexOfChild);
            }
        } else {
            if (mViewContain != null) {
                mViewContain.setZOrderMediaOverlay(false, forceDisableZOrderMediaOverlayInPIP);
            }
            if (mChildCellPlayWindow != null) {

                mChildCellPlayWindow.setZOrderMediaOverlay(false, forceDisableZOrderMediaOverlayInPIP);

            }
        }
    }

    /**
     * 显示playerview，needDelete 为true时同时显示子窗口playerview
     */
    public void showPlayerView(boolean needDelete) {
        // needDelete also shows the second view's player view.
        if (mViewContain != null) {
            mViewContain.showPlayerView();
        }
        if (needDelete) {
            showChildPlayerView();
        }
    }

    /**
     * showChildPlayerView
     */
    public void showChildPlayerView() {
        if (mChildCellPlayWindow != null) {
            mChildCellPlayWindow.showPlayerView();
        }
    }

    /**
     * 停止显示playerview
     */
    public void stopShowPlayerView(boolean isPipMode) {
        // isPipMode also stops the second view's player view.
        if (mViewContain != null) {
            mViewContain.stopShowPlayerView();
        }
        if (isPipMode) {
            stopShowChildPlayerView();
        }
    }

    public void stopShowChildPlayerView() {
        if (mChildCellPlayWindow != null) {
            mChildCellPlayWindow.stopShowPlayerView();
        }
    }

    /**
     * 更新 pip window 的边距
     *
     * @param offsetX
     */
    public void updatePicInPicChildOffsetX(float offsetX) {
        // In PiP modes moves the float dock button's left margin to offsetX and requests layout,
        // where onLayout re-reads the PIP offsets from the config; other modes ignore the call.
        if (currentWindowInfo != null) {
            CellWindowMode mode = currentWindowInfo.currentMode;
            if (mode == CellWindowMode.PicInPic || mode == CellWindowMode.ReversePicInPic) {
                if (btnDockFloat != null) {

                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) btnDockFloat.getLayoutParams();

                    lp.leftMargin = (int) offsetX;
                    btnDockFloat.setLayoutParams(lp);
                    btnDockFloat.requestLayout();
                }

                requestLayout();
            }
        }

    }

    /**
     * 更新 pip window 的边距
     *
     * @param offsetY
     */
    public void updatePicInPicChildOffsetY(float offsetY) {
        // Only requests layout in PiP modes; onLayout reads the Y offset from the config.
        if (currentWindowInfo != null) {
            CellWindowMode mode = currentWindowInfo.currentMode;
            if (mode == CellWindowMode.PicInPic || mode == CellWindowMode.ReversePicInPic) {
                requestLayout();
            }
        }

    }

    /**
     * 开始坐姿校正 坐标监听处理
     *
     * @param x
     * @param y
     */
    public void startSitPosition(float x, float y) {
        // Records the start point of a sit-position drag in local coordinates, clamped to the
        // cell, and keeps the overlay invisible until the first move. With the cell at screen y
        // 300 and 608 tall, a raw y of 1000 is clamped to 908 and stored as 608.
        if (mCellWindowSitPositionCoordiater != null) {
            mCellWindowSitPositionCoordiater.setPointStart(getSitPointX(x) - playWindowX, getSitPointY(y) - playWindowY);
            mCellWindowSitPositionCoordiater.setVisibility(INVISIBLE);
        }
    }

    /**
     * 坐姿矫正过程中更新坐标
     *
     * @param x
     * @param y
     */
    public void doingSitPosition(float x, float y) {
        // Updates the rectangle's far corner the same way and shows the overlay.
        if (mCellWindowSitPositionCoordiater != null) {
            mCellWindowSitPositionCoordiater.setPointRect(getSitPointX(x) - playWindowX, getSitPointY(y) - playWindowY);
            mCellWindowSitPositionCoordiater.setVisibility(VISIBLE);
        }
    }

    /**
     * 结束坐姿矫正相关处理
     *
     * @param x
     * @param y
     */
    public void stopSitPosition(float x, float y) {
        // Clears the drawn data and hides the overlay; the coordinates passed in are not used.
        if (mCellWindowSitPositionCoordiater != null) {
            mCellWindowSitPositionCoordiater.clearDate();
            mCellWindowSitPositionCoordiater.setVisibility(INVISIBLE);
        }
    }


    /**
     * Clamps x to the cell's horizontal screen span after refreshing its position; x 50 for a cell
     * spanning 100 to 640 becomes 100.
     */
    private float getSitPointX(float x) {
        getWindowInfo();
        if (x <= playWindowX) {
            x = playWindowX;
        }
        return x >= (playWindowX + playWindowW) ? (playWindowX + playWindowW) : x;
    }


    /**
     * Clamps y to the cell's vertical screen span the same way.
     */
    private float getSitPointY(float y) {
        getWindowInfo();
        if (y <= playWindowY) {
            y = playWindowY;
        }
        return y >= (playWindowY + playWindowH) ? (playWindowY + playWindowH) : y;
    }

    /**
     * Refreshes the cached screen position and measured size that the clamps and local conversions
     * use.
     */
    private void getWindowInfo() {
        int[] locations = new int[2];
        CellWindow.this.getLocationOnScreen(locations);
        playWindowX = locations[0];
        playWindowY = locations[1];
        playWindowW = CellWindow.this.getMeasuredWidth();
        playWindowH = CellWindow.this.getMeasuredHeight();
    }

    /**
     * 点击子窗口收起按钮，隐藏子窗口并显示停靠按钮
     *
     * @param cellPlayWindow
     */
    public void onChildHideFloatViewClick(CellPlayWindow cellPlayWindow) {


        // Collapses the floating view at once, without the slide of animateOut, and shows the
        // dock.
        currentWindowInfo.currentCellWindowModeState.hide = true;

        cellPlayWindow.hide();

        setShowWindowDockerVisible(currentWindowInfo);
    }

    /**
     * 根据当前模式和横竖屏设置停靠按钮的显示
     *
     * @param currentWindowInfo
     */
    private void setShowWindowDockerVisible(@NonNull CellWindowInfo currentWindowInfo) {
        // Shows the dock button matching the orientation while a PiP floating view is collapsed,
        // hides both otherwise, and reports the state. It is skipped when the config's support
        // disables hiding; with no support object it proceeds. Split and Normal modes report no
        // button, and the first collapse inflates the dock.
        if (playGlobalConfigGet.getCustomSupport() != null && !playGlobalConfigGet.getCustomSupport().hideChildViewInPIPEnable()) {
            return;
        }
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        CellWindowModeState currentCellWindowModeState = currentWindowInfo.currentCellWindowModeState;
        CellWindowMode mode = currentWindowInfo.currentMode;

        if (mode == CellWindowMode.Normal
                || mode == CellWindowMode.TopBottom
                || mode == CellWindowMode.LeftRight
                || mode == CellWindowMode.ReverseTopBottom
        ) {
            if (btnDockLeft != null) {
                btnDockLeft.setVisibility(View.GONE);
            }

            if (btnDockFloat != null) {
                btnDockFloat.setVisibility(View.GONE);
            }
            if (windowEvent == null) {
                return;
            }
            if (playerWindowInfo == null) {
                return;
            }
            windowEvent.onCellWindowDockerStateChanged(
                    playerWindowInfo.getWinIndex(),
                    null,
                    false,
                    currentCellWindowModeState);
        } else {
            if (currentCellWindowModeState.hide) {

                if (hideWindowDockView == null) {
                    // Inflation happens once; later calls only make the inflated dock visible
                    // again.
                    hideWindowDockView = (FrameLayout) hideWindowDockViewStub.inflate();
                    if (hideWindowDockView != null) {
                        btnDockLeft = (ImageButton) hideWindowDockView.findViewById(R.id.btn_docker_left);
                        btnDockFloat = (ImageButton) hideWindowDockView.findViewById(R.id.btn_docker_float);

                        // A positive config X offset moves the float button in line with the
                        // floating view.
                        float offsetX = playGlobalConfigGet.getPIPChildOffsetX();
                        if (offsetX > 0) {
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) btnDockFloat.getLayoutParams();
                            lp.leftMargin = (int) offsetX;
                            btnDockFloat.setLayoutParams(lp);
                        }
                        btnDockLeft.setOnClickListener(this);
                        btnDockFloat.setOnClickListener(this);
                    }
                } else {
                    if (hideWindowDockView.getVisibility() == View.GONE) {
                        hideWindowDockView.setVisibility(View.VISIBLE);
                    }
                }
                ImageButton btnDecker = btnDockLeft;
                // Landscape uses the float button and portrait the left one; the chosen button
                // goes to the listener with state true.
                if (landscape) {
                    btnDockLeft.setVisibility(View.GONE);
                    btnDockFloat.setVisibility(View.VISIBLE);
                    btnDecker = btnDockFloat;

                } else {
                    btnDockLeft.setVisibility(View.VISIBLE);
                    btnDockFloat.setVisibility(View.GONE);
                    btnDecker = btnDockLeft;
                }

                if (windowEvent != null && playerWindowInfo != null) {

                    windowEvent.onCellWindowDockerStateChanged(playerWindowInfo.getWinIndex() ,btnDecker, true, currentCellWindowModeState);
                }
            } else {
                if (btnDockLeft != null) {
                    btnDockLeft.setVisibility(View.GONE);
                }
                if (btnDockFloat != null) {
                    btnDockFloat.setVisibility(View.GONE);
                }
                if (windowEvent == null) {
                    return;
                }
                if (playerWindowInfo == null) {
                    return;
                }
                windowEvent.onCellWindowDockerStateChanged(playerWindowInfo.getWinIndex(), null, false, currentCellWindowModeState);
            }
        }
    }

    /**
     * 子窗口滑入恢复动画
     *
     * @param cellPlayWindow
     */
    public void animateIn(CellPlayWindow cellPlayWindow) {

        // Clears the collapsed state before sliding, so the dock hides and the view is shown at
        // its off-screen offset, then animates translationX back to 0 over 200 ms.
        if (currentWindowInfo.currentCellWindowModeState.hide) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cellPlayWindow, "translationX", 0)
                    .setDuration(CELL_WINDOW_ANIM_DURATION_DEFAULT);
            currentWindowInfo.currentCellWindowModeState.hide = false;
            currentWindowInfo.currentCellWindowModeState.translateX = 0f;
            setShowWindowDockerVisible(currentWindowInfo);

            cellPlayWindow.show();
            cellPlayWindow.setHideWindowFloatView(currentWindowInfo.currentCellWindowModeState);

            objectAnimator.start();

        }
    }

    /**
     * 子窗口滑出收起动画
     *
     * @param cellPlayWindow
     */
    public void animateOut(CellPlayWindow cellPlayWindow) {

        // Slides the floating view off its docked side, then marks it collapsed, hides it and
        // shows the dock when the slide ends. Left side: translationX = -(dragOffsetX + width);
        // with X 30 and width 432 that is -462, putting its right edge at 0. Right side: cellWidth
        // - dragOffsetX; 1080 - 618 = 462, putting its left edge at 1080.
        if (!currentWindowInfo.currentCellWindowModeState.hide) {

            float offsetX = 0f;
            //0：向左收起
            if (currentWindowInfo.currentCellWindowModeState.direction == 0) {
                offsetX = -(currentWindowInfo.currentCellWindowModeState.dragOffsetX + cellPlayWindow.getMeasuredWidth());
            } else {

                offsetX = getWidth() - currentWindowInfo.currentCellWindowModeState.dragOffsetX;
            }
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cellPlayWindow, "translationX", offsetX)
                    .setDuration(CELL_WINDOW_ANIM_DURATION_DEFAULT);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    super.onAnimationEnd(animation, isReverse);
                    currentWindowInfo.currentCellWindowModeState.hide = true;
                    cellPlayWindow.hide();
                    setShowWindowDockerVisible(currentWindowInfo);
                }
            });
            objectAnimator.start();
        }
    }

    /**
     * 获取画中画子窗口收起时的偏移量
     *
     * @param cellPlayWindow
     * @return
     */
    public float getChildViewHideTranslationX(CellPlayWindow cellPlayWindow) {
        // Gives the offset animateOut slides to, using this cell's measured width, or 0 when the
        // view is not collapsed; onLayout applies it to keep a collapsed view off screen.
        float offsetX = 0f;

        CellWindowModeState currentCellWindowModeState = currentWindowInfo.currentCellWindowModeState;
        if (currentCellWindowModeState.hide) {
            //0：向左收起
            if (currentCellWindowModeState.direction == 0) {


                offsetX = -(currentCellWindowModeState.dragOffsetX + cellPlayWindow.getMeasuredWidth());
            } else {

                offsetX = getMeasuredWidth() - currentWindowInfo.currentCellWindowModeState.dragOffsetX;
            }
        }
        return offsetX;

    }

    @Override
    public void onClick(View v) {
        // Either dock button brings back the collapsed floating view at once, without animation;
        // in modes other than PiP there is no floating view and nothing changes.
        if (v.getId() == R.id.btn_docker_left || v.getId() == R.id.btn_docker_float) {
            CellWindowInfo currentCellWindowInfo = currentWindowInfo;
            CellWindowMode mode = currentCellWindowInfo.currentMode;
            CellPlayWindow hideCellPlayWindow = null;
            if (mode == CellWindowMode.PicInPic) {
                hideCellPlayWindow = mChildCellPlayWindow;
            } else if (mode == CellWindowMode.ReversePicInPic) {
                hideCellPlayWindow = mViewContain;
            }
            if (hideCellPlayWindow != null) {
                CellWindowModeState currentCellWindowModeState = currentCellWindowInfo.currentCellWindowModeState;
                if (currentCellWindowModeState.hide) {
                    currentCellWindowModeState.hide = false;
                    setShowWindowDockerVisible(currentCellWindowInfo);
                    hideCellPlayWindow.show();
                    hideCellPlayWindow.setHideWindowFloatView(currentWindowInfo.currentCellWindowModeState);

                }
            }
        }

    }
}
