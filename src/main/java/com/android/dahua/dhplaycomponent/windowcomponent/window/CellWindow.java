/*
 * Hosts one video cell as a FrameLayout that always holds a main CellPlayWindow and can hold a
 * second, child CellPlayWindow, plus a toolbar and two overlay views. It turns raw touches into
 * clicks, double taps, long presses, pinch zoom, translation and sit-position events, and forwards
 * nearly all of them to the IMessage handler with itself as the source. State for each position is
 * kept in CellWindowInfo entries in a SparseArray, and currentWindowInfo points at the active one.
 * Mode changes among Normal, PicInPic, ReversePicInPic and TopBottom lay out the two play views
 * again by animating translation and LayoutParams size. The PlayWindowManager is reached by
 * casting the parent chain PageWindow then PlayWindow, and it answers the PTZ, fish-eye,
 * sit-position and playing-state questions.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.ICustomSupport;
import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.windowcomponent.PlayWindowManager;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.CellWindowModeState;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.event.IWindowPolicy;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.CellWindowGestureListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.ICellWinow;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IMessage;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWidowFishEyeCoordiater;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWindowSitPositionCoordiater;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWindowZoomDeal;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.PTZControlUtils;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil;
import com.open.opensdk.LCOpenSDK_PlayWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 负责单个播放窗口
 */
public class CellWindow extends FrameLayout implements ICellWinow, IWindow, DragView.OnDragChangeListener {

    /**
     * Duration in milliseconds that changeMode uses when isAnim is true; when isAnim is false the
     * duration is 0, so the layout jumps at once.
     */
    public static final int CELL_WINDOW_ANIM_DURATION_DEFAULT = 300;

    /**
     * Created in initCellPlayWin. onZoom and showDictionPic call attachParent with this window and
     * mResource before each use, so the helper always acts on this cell.
     */
    PTZControlUtils            ptzControlUtils;                           // 扩展
    /**
     * Built with this window and the policy. Besides feeding mGesture, dispatchTouchEvent calls
     * its doEndTask directly to finish a single-finger gesture on ACTION_UP.
     */
    CellWindowGestureListener  mlistener;                                 // 手势监听器
    /**
     * Fed only from dispatchTouchEvent, after the child views have had the event, so taps that a
     * child consumes do not reach it outside TopBottom mode.
     */
    GestureDetector            mGesture;                                  // 手势

    private CellWindowBar      mToolbar;                                  // 工具条
    /**
     * Main play view, added at full size during init and never removed. In ReversePicInPic mode it
     * becomes the small floating picture.
     */
    private CellPlayWindow     mViewContain;                              // 相机播放控件
    /**
     * Second play view, created lazily by addChildCellPlayView and set back to null by
     * removeChildCellPlayView, so most callers null-check it. It is the small picture in PicInPic,
     * the large one in ReversePicInPic and the lower half in TopBottom.
     */
    private CellPlayWindow     mChildCellPlayWindow;
    /**
     * Raw screen coordinates of the ACTION_DOWN that armed the pending long press. isMoving
     * measures from them and the long-press message reports them.
     */
    float                      mDownX, mDownY;
    /**
     * Supplies toolbar placement and toolbar support. initCellToolbarLayout and refreshCellWindow
     * dereference it, so it must be set before those run.
     */
    IWindowPolicy              mPolicy;
    // 当前窗口的位置信息
    private CellWindowInfo       currentWindowInfo;
    /**
     * Position-keyed CellWindowInfo store. createCellWindowInfo never overwrites an entry,
     * changePosition re-keys the current entry, and resetWindowInfo empties it.
     */
    private SparseArray<CellWindowInfo> windowInfoMap = new SparseArray<>();
    private CellWidowBorder       mDragViewBorder;
    private CellWidowFishEyeCoordiater mCellWidowFishEyeCoordiater;
    /**
     * Asked first about every event in dispatchTouchEvent. A true result on a down starts
     * filtering the rest of that gesture.
     */
    CellWindowZoomDeal           mZoomDeal;            // 双指缩放监听器
    /**
     * Time of the last recorded down for double-tap detection. 0 means there is no first tap
     * waiting, and a detected double tap resets it to 0.
     */
    long lastDownTime              = 0;
    /**
     * Set on a down that completes a double tap and kept until the next down. While it is true,
     * onTouchEvent stops passing MOVE and UP to the handler.
     */
    boolean isDBClick              = false;

    IMessage                mMessage;
    IResource               mResource;
    private CellWindowSitPositionCoordiater mCellWindowSitPositionCoordiater;
    ICustomSupport          customSupport;
    /**
     * SDK play window of the view picked by geCellPlayWindowByTouchEvent. It keeps the last pick,
     * including after a TopBottom miss that returns null.
     */
    private LCOpenSDK_PlayWindow mCurTouchPlayer;
    /**
     * Stored and returned as is by setViewType and getViewType; nothing in this class branches on
     * it.
     */
    int mViewType;
    /**
     * Fraction of the cell size given to the small picture. addChildCellPlayView replaces it with
     * customSupport.picInPicScale(). With 0.4, a 1000x600 cell gives a 400x240 small view.
     */
    private float mChildCellPlayWindowScale = 0.4f;
    private boolean isReverse;

    /**
     * View id given to the toolbar in initCellToolbarLayout.
     */
    final int barID = 0x5f000010;
    /**
     * Set only by showFocus and lostFocus, and only when both the main view and the toolbar exist.
     */
    boolean mShowFocus = false;
    /**
     * Screen location and measured size of this view. getWindowInfo refreshes them on every
     * sit-point call, and they stay -1 until the first call.
     */
    float                      playWindowX = -1, playWindowY = -1;
    int                        playWindowW = -1, playWindowH = -1;


    /**
     * True from the start of changeMode or swapCellPlayWindow until a delayed reset in
     * changeModeInner. While set, swap clicks are ignored and onSizeChanged does not apply the
     * mode again at once.
     */
    boolean isChangeModeWithAnim = false;

    // 切换窗口模式的时间
    private long animTime = 300;
    private long animEndDelayTime = 200;
    /**
     * Builds no children. initCellWindow(IResource, IMessage, IWindowPolicy, int) must run
     * afterwards; it finds mViewContain null and takes its full setup path.
     */
    public CellWindow(Context context) {
        super(context);
    }

    /**
     * mResource is stored first because initCellWindow builds the CellPlayWindow and the toolbar
     * height from it.
     */
    public CellWindow(Context context, IResource res, IMessage listener, IWindowPolicy policy, int winIndex) {
        super(context);
        mResource = res;
        initCellWindow(context, listener, policy, winIndex);
    }

    /**
     * Passes defStyle through as the window index and leaves the message handler and policy null.
     */
    public CellWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initCellWindow(context, null, null, defStyle);
    }

    /**
     * Creates the toolbar with a reference to this cell, so toolbar actions can reach
     * onControlClick and onHelpClick.
     */
    private CellWindowBar getBarNewInstance(Context context) {
        return new CellWindowBar(context, this);
    }

    /**
     * 初始化主窗口
     *
     * @param context
     */
    void initCellPlayWin(Context context) {
        if (!mPolicy.isToolbarOnTop()) {
            setViewContainOnTop();
        }
        // Added at full size. The call below runs after addView, so the play view is already
        // attached to this cell when it initialises.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mViewContain, layoutParams);
        ptzControlUtils = new PTZControlUtils();
        mViewContain.initCellPlayWindow();
    }

    /**
     * 初始化工具条布局
     */
    void initCellToolbarLayout(Context context) {
        mToolbar = getBarNewInstance(context);
        // The id is set before the toolbar is added.
        mToolbar.setId(barID);
        // Height comes from mResource.getToolbarHeight(); only the gravity depends on the policy.
        if (!mPolicy.isToolbarOnTop()) {
            setToolbarPosOnButtom();
        } else {
            setToolbarPosOnTop();
        }
        addView(mToolbar);
    }

    private void initFishEyeCoordinateView(Context context) {
        // Overlays are added after the play views. In a FrameLayout, later children draw above
        // earlier ones, so these overlays sit over the video.
        mCellWidowFishEyeCoordiater = new CellWidowFishEyeCoordiater(context);
        addView(mCellWidowFishEyeCoordiater);
    }

    private void initSitPositionCoordinateView(Context context) {
        // Hidden and shown by the sit-position methods further down.
        mCellWindowSitPositionCoordiater = new CellWindowSitPositionCoordiater(context);
        addView(mCellWindowSitPositionCoordiater);
    }

    /**
     * 初始化窗口
     *
     * @param context
     * @param listener
     * @param policy
     */
    void initCellWindow(Context context, IMessage listener, IWindowPolicy policy, int winIndex) {
        mMessage = listener;
        mPolicy = policy;

        mViewContain = new CellPlayWindow(getContext(), mResource, this, winIndex);

        // Here the toolbar is added before the main view, so the video draws over it. The other
        // initCellWindow adds them in the opposite order.
        initCellToolbarLayout(context);
        initCellPlayWin(context);

        // This path creates no CellWindowInfo, so currentWindowInfo stays null until setPosition
        // is called.
        mZoomDeal = new CellWindowZoomDeal(this, this);
        mlistener = new CellWindowGestureListener(this, policy);
        mGesture = new GestureDetector(mlistener);
    }

    /**
     * Set when a zoom begins on a down. Every later event is swallowed until an ACTION_UP clears
     * it, and that UP is also consumed.
     */
    boolean bFilerTouch = false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Double-tap detection by time. A down at t=1000 stores 1000. A second single-pointer down
        // at t=1200 differs by 200 < 300, so it counts as a double tap and resets to 0. A down at
        // t=1500 differs by 500, so it replaces the stored time.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                isDBClick = false;
                if (lastDownTime == 0) {
                    lastDownTime = System.currentTimeMillis();
                } else {
                    long curTime = System.currentTimeMillis();
                    // The pointer-count check means a second finger landing never counts as a
                    // double tap.
                    if (curTime - lastDownTime < 300 && event.getPointerCount() == 1) {
                        lastDownTime = 0;
                        isDBClick = true;
                        // A double-tap down is not reported through mMessage.onTouch.
                        return super.onTouchEvent(event);
                    }
                    lastDownTime = curTime;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
            // Pointer-up, cancel and other actions are always forwarded, whatever isDBClick holds.
            default:
                mMessage.onTouch(this, event);
                return super.onTouchEvent(event);
        }
        // DOWN, MOVE and UP are forwarded only when the current sequence did not start with a
        // double tap.
        if (!isDBClick) {
            mMessage.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When the manager turns off custom dispatch, plain ViewGroup dispatch runs and no zoom,
        // long-press, sit-position or gesture logic takes place.
        if (getPlayWindowManager() != null) {
            if (!getPlayWindowManager().isDispatchTouchEvent()) {
                return super.dispatchTouchEvent(event);
            }
        }
        // Runs on every event, filtered ones included, so the zoom helper sees the whole pinch.
        boolean beginZoom = mZoomDeal.dealZoomMode(event);
        // A second finger cancels any pending long press before any other handling.
        removeLongClickMsgInMorePoint(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // In sit-position mode, the drag anchor is fixed at the touch point as soon as a
                // finger lands.
                if (isEnableSitPosition()) {
                    // 按下时开始定位
                    startSitPosition(event.getRawX(), event.getRawY());
                }
                if (beginZoom) {
                    bFilerTouch = true;
                }
                break;
            case MotionEvent.ACTION_UP:                                        // 一个手指抬起
                // The UP that ends a filtered zoom gesture clears the flag and is consumed without
                // reaching children or gestures.
                if (bFilerTouch) {
                    bFilerTouch = false;
                    return true;
                }
                break;
        }
        if (bFilerTouch) {
            return true;
        }
        // Long-press and click messages are armed before children see the event, so they fire even
        // when a child consumes the touch.
        hitLongClick(event);
        if (mGesture != null) {
            // Children get the event first. The gesture detector then gets it if no child consumed
            // it, or always in TopBottom mode, where both halves are clickable children.
            boolean ret = super.dispatchTouchEvent(event);
            if (ret && currentWindowInfo != null && currentWindowInfo.currentMode == CellWindowMode.TopBottom) {
                mGesture.onTouchEvent(event);
            } else if (!ret) {
                mGesture.onTouchEvent(event);
            }
        }

        // Compares the raw action, so this matches only the primary-pointer UP, not
        // ACTION_POINTER_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getPointerCount() == 1) {
                // The UP is offered to the children again. If none handles it, or in TopBottom
                // mode, doEndTask closes the gesture with zero velocity.
                boolean isHandle = super.dispatchTouchEvent(event);
                if (!isHandle || (currentWindowInfo != null && currentWindowInfo.currentMode == CellWindowMode.TopBottom)) {
                    mlistener.doEndTask(event, event, 0, 0);
                } else {
                    return true;
                }
            }
        }
        // Returning true keeps the whole touch sequence routed to this cell.
        return true;
    }

    // 检测长按事件
    Handler mLongMsg = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case longClickMSG_ID:
                    // Reports the coordinates saved at the arming down, not where the finger is
                    // now.
                    onLongClick(mDownX, mDownY);
                    break;
                case downClickMSG_ID:
                    // A copy made with MotionEvent.obtain in hitLongClick. It is recycled here
                    // after use, so it must not be kept.
                    MotionEvent event = (MotionEvent) msg.obj;
                    onUserClick(event.getRawX(), event.getRawY());
                    event.recycle();
                    break;
            }
        }

    };
    private static final int longClickMSG_ID = 6;
    private static final int downClickMSG_ID = 7;

    /**
     * On every down, posts an immediate click message, so onUserClick fires on press rather than
     * release. It also arms a long press unless one is pending. The delay is 450 ms by default,
     * 100 ms in fish-eye mode and 50 ms in sit-position mode; fish-eye is checked first and wins
     * if both are enabled.
     */
    public void hitLongClick(final MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!mLongMsg.hasMessages(longClickMSG_ID)) {
                    final Message msg = new Message();
                    msg.what = longClickMSG_ID;
                    long delayTime = 450;       // 超过450毫秒才有效
                    if (isEnableFishEye()) {
                        delayTime = 100;
                    } else if (isEnableSitPosition()) {
                        delayTime = 50;
                    }
                    mLongMsg.sendMessageDelayed(msg, delayTime);
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                }
                final Message msg = new Message();
                msg.what = downClickMSG_ID;
                msg.obj = MotionEvent.obtain(event);
                mLongMsg.sendMessage(msg);
                break;
            case MotionEvent.ACTION_MOVE:
                // Small jitter within the isMoving threshold keeps the long press armed.
                if (!isMoving(event)) {
                    return;
                }
                // In fish-eye mode, movement never cancels the long press. Otherwise a large move
                // falls through to the UP case and removes the message.
                if (!mLongMsg.hasMessages(longClickMSG_ID) || isEnableFishEye()) {
                    return;
                }
                // 移动超出范围时取消长按，继续执行下面的移除
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mLongMsg.hasMessages(longClickMSG_ID))
                    mLongMsg.removeMessages(longClickMSG_ID);
                break;
        }
    }

    /**
     * Compares squared distance with 300, so no square root is needed. An offset of (12, 12) gives
     * 288, which is not moving; (13, 12) gives 313, which is moving.
     */
    boolean isMoving(final MotionEvent event) {
        float offX = event.getRawX() - mDownX;
        float offY = event.getRawY() - mDownY;
        float offset = offX * offX + offY * offY;

        if (offset > 300) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onCellMoveDown(MotionEvent monEvent) {
        return mMessage.onCellMoveDown(this, monEvent);
    }

    @Override
    public boolean onCellMoving(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY,  Direction direction) {
        return mMessage.onCellMoving(this, e1, e2, distanceX, distanceY, direction);
    }

    @Override
    public boolean onCellMoveEnd(MotionEvent e1, MotionEvent e2, float velocityX,
                                 float velocityY, Direction direction, boolean isZoomMode) {
        // When a direction is known and the fling handler consumes it, the move-end is not
        // reported and false is returned.
        if (direction != null && onFlingMoveing(e1, e2, velocityX, velocityY, direction)) {
            return false;
        }
        return mMessage.onCellMoveEnd(this, e1, e2, velocityX, velocityY,
                direction, isZoomMode);
    }

    // 双指开始
    @Override
    public void onZoomBegin(CellPlayWindow customView) {
        // Pinch callbacks come from mZoomDeal and are passed on with the play view that is being
        // zoomed.
        mMessage.onZoomBegin(this, customView);
    }

    // 双指结束
    @Override
    public void onZoomEnd(CellPlayWindow customView, int action) {
        mMessage.onZoomEnd(this, customView, action);
    }

    // 双指操作中
    @Override
    public void onDoingZoom(CellPlayWindow customView, float scale) {
        mMessage.onDoingZoom(this, customView, scale);
    }

    // 显示焦点
    protected void showFocus() {
        CellWindowBar bar = mToolbar;
        CellPlayWindow view = mViewContain;
        if (view == null || bar == null)
            return;
        mShowFocus = true;
        view.showFocus();
        bar.showFocus();
        if (mChildCellPlayWindow != null) {
            mChildCellPlayWindow.showFocus();
        }
    }

    public boolean isShowFocusState() {
        return mShowFocus;
    }

    // 失去焦点
    protected void lostFocus() {
        CellWindowBar bar = mToolbar;
        CellPlayWindow view = mViewContain;
        if (view == null || bar == null)
            return;
        mShowFocus = false;
        view.lostFocus();
        bar.lostFocus();
        if (mChildCellPlayWindow != null) {
            mChildCellPlayWindow.lostFocus();
        }
    }

    // 功能按钮监听
    public void onControlClick(ControlType type) {
        mMessage.onControlClick(this, type);
    }

    // 提示按钮监听
    public void onHelpClick(int code) {
        mMessage.onHelpClick(code);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (currentWindowInfo != null) {
            DHPlayerLog.debug("CellWindow position= " + currentWindowInfo.position + " onSizeChanged w=" + w + " h=" + h + " oldw=" + oldw + " oldh=" + oldh);
            if (Double.isInfinite(w) || Double.isInfinite(h) || Double.isInfinite(oldw) || Double.isInfinite(oldh)) {
                return;
            }
            // While an animated mode change is running, the animation already targets a size, so
            // nothing more is applied here.
            if (!isChangeModeWithAnim) {
                changeModeInner(currentWindowInfo.currentMode, currentWindowInfo.currentMode, w, h, null);
            } else {
                // A change made without animation clears the flag after 10 ms, so this 50 ms delay
                // makes the layout be applied again after that.
                if (animTime == 0) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeModeInner(currentWindowInfo.currentMode, currentWindowInfo.currentMode,  w, h, null);
                        }
                    }, 50);
                }

            }
        }

    }

    // --------------------------对外公共的函数--------------------------------------
    // 隐藏所有的按钮
    @Override
    public void hideAllBtn() {
        // Covers the main view (0) and the child view (1).
        hideAllBtn(0);
        hideAllBtn(1);
    }

    @Override
    public void hideAllBtn(int subIndex) {
        // Index 0 targets the main view and any other value targets the child, which is skipped
        // when absent. The show, hide and progress methods below use the same rule.
        if (subIndex == 0) {
            getCellPlayWin().hideWaitProgress(false);
            getCellPlayWin().hideReplayBtn();
            getCellPlayWin().hideRefreshBtn();
            getCellPlayWin().hideOpenBtn();
        } else {
            if (mChildCellPlayWindow == null) {
                return;
            }
            mChildCellPlayWindow.hideWaitProgress(false);
            mChildCellPlayWindow.hideReplayBtn();
            mChildCellPlayWindow.hideRefreshBtn();
            mChildCellPlayWindow.hideOpenBtn();
        }
    }

    @Override
    public void hideOpenBtn() {
        getCellPlayWin().hideOpenBtn();
    }

    @Override
    public void showOpenBtn(boolean isSupport) {
        setHasCamera(false);
        if (isSupport) {
            getCellPlayWin().hideOpenBtn();
        } else {
            getCellPlayWin().showOpenBtn();
        }
        getCellPlayWin().hideReplayBtn();
        getCellPlayWin().hideRefreshBtn();
        getCellPlayWin().hideWaitProgress(false);
    }

    @Override
    public void showRefreshBtn(boolean hide) {
        // Here true hides the refresh button and false shows it; the other overlays are hidden
        // either way.
        showRefreshBtn(hide, 0);
        showRefreshBtn(hide, 1);
    }

    @Override
    public void showRefreshBtn(boolean hide, int subIndex) {
        if (subIndex == 0) {
            if (hide) {
                getCellPlayWin().hideRefreshBtn();
            } else {
                getCellPlayWin().showRefreshBtn();
            }
            getCellPlayWin().hideReplayBtn();
            getCellPlayWin().hideOpenBtn();
            getCellPlayWin().hideWaitProgress(false);
        } else {
            if (mChildCellPlayWindow == null) {
                return;
            }
            if (hide) {
                mChildCellPlayWindow.hideRefreshBtn();
            } else {
                mChildCellPlayWindow.showRefreshBtn();
            }
            mChildCellPlayWindow.hideReplayBtn();
            mChildCellPlayWindow.hideOpenBtn();
            mChildCellPlayWindow.hideWaitProgress(false);
        }
    }

    @Override
    public void hideRefreshBtn() {
        hideRefreshBtn(0);
        hideRefreshBtn(1);
    }

    @Override
    public void hideRefreshBtn(int subIndex) {
        if (subIndex == 0) {
            getCellPlayWin().hideRefreshBtn();
        } else {
            if (mChildCellPlayWindow == null)
                return;
            mChildCellPlayWindow.hideRefreshBtn();
        }
    }

    @Override
    public void showReplayBtn() {
        // Shows the replay button on both views and hides the competing overlays on each.
        getCellPlayWin().showReplayBtn();
        getCellPlayWin().hideWaitProgress(false);
        getCellPlayWin().hideRefreshBtn();
        getCellPlayWin().hideOpenBtn();
        if (mChildCellPlayWindow != null) {
            mChildCellPlayWindow.showReplayBtn();
            mChildCellPlayWindow.hideWaitProgress(false);
            mChildCellPlayWindow.hideRefreshBtn();
        }
    }

    @Override
    public void hideReplayBtn() {
        getCellPlayWin().hideReplayBtn();
        if (mChildCellPlayWindow != null) {
            mChildCellPlayWindow.hideReplayBtn();
        }
    }

    @Override
    public void showWaitProgress(boolean isTrue) {
        DHPlayerLog.debug("showWaitProgress ==============");
        showWaitProgress(isTrue, 0);
        showWaitProgress(isTrue, 1);
    }

    @Override
    public void showWaitProgress(boolean isTrue, int subIndex) {
        DHPlayerLog.debug("showWaitProgress subIndex =======>" + subIndex);
        CellPlayWindow view = null;
        if (subIndex == 0) {
            DHPlayerLog.debug("showWaitProgress parent =======>" + subIndex);
            getCellPlayWin().showWaitProgress(isTrue);
            getCellPlayWin().hideReplayBtn();
            getCellPlayWin().hideRefreshBtn();
            getCellPlayWin().hideOpenBtn();
        } else {
            view = mChildCellPlayWindow;
            if (view == null)
                return;
            DHPlayerLog.debug("showWaitProgress child =======>" + subIndex);
            view.showWaitProgress(isTrue);
            view.hideReplayBtn();
            view.hideRefreshBtn();
            view.hideOpenBtn();
        }
    }

    @Override
    public void hideWaitProgress(boolean isHide) {
        hideWaitProgress(isHide, 0);
        hideWaitProgress(isHide, 1);
    }

    @Override
    public void hideWaitProgress(boolean isHide, int subIndex) {
        // Passes isHide straight through to the chosen view.
        CellPlayWindow view = null;
        if (subIndex == 0) {
            view = getCellPlayWin();
        } else {
            view = mChildCellPlayWindow;
            if (view == null)
                return;
        }
        view.hideWaitProgress(isHide);
    }

    @Override
    public void setWindowImage(Bitmap faceImage) {
        getCellPlayWin().setWindowImage(faceImage);
    }

    @Override
    public void setCustomView(CustomBaseView customView) {
        CellPlayWindow view = mViewContain;
        if (view != null) {
            view.setCustomView(customView);
        }
    }




    @Override
    public void addCustomView(CustomBaseView customView, String tag) {
        CellPlayWindow view = mViewContain;
        if (view != null) {
            view.addCustomView(customView, tag);
        }
    }



    /**
     * 展示所有的自定义View
     */
    @Override
    public void showAllCustomViews() {
        CellPlayWindow view = mViewContain;
        if (view != null) {
            view.showAllCustomViews();
        }
    }

    /**
     * 隐藏所有的自定义View
     */
    @Override
    public void hideAllCustomViews() {
        CellPlayWindow view = mViewContain;
        if (view != null) {
            view.hideAllCustomViews();
        }
        view = mChildCellPlayWindow;
        if (view != null) {
            view.hideAllCustomViews();
        }
    }

    /**
     * 移除所有的自定义View并重置所有状态
     */
    @Override
    public void removeAllCustomViews() {
        CellPlayWindow view = mViewContain;
        if (view != null) {
            view.removeAllCustomViews();
        }
        view = mChildCellPlayWindow;
        if (view != null) {
            view.removeAllCustomViews();
        }
    }

    @Override
    public CustomBaseView getCustomView(String tag) {
        CellPlayWindow view = mViewContain;
        if (view != null) {
            return view.getCustomView(tag);
        }
        return null;
    }

    @Override
    public List<CustomBaseView> getAllCustomViews() {
        CellPlayWindow view = mViewContain;
        if (view != null) {
            return view.getAllCustomViews();
        }
        // Returns an immutable empty list when there is no main view.
        return Collections.emptyList();
    }

    @Override
    public void removeCustomView(String tag) {
        CellPlayWindow view = mViewContain;
        if (view != null) {
            view.removeCustomView(tag);
        }
    }

    @Override
    public void showCustomView(String tag) {
        CellPlayWindow view = mViewContain;
        if (view != null) {
            view.showCustomView(tag);
        }
    }

    @Override
    public void hideCustomView(String tag) {
        CellPlayWindow view = mViewContain;
        if (view != null) {
            view.hideCustomView(tag);
        }
    }

    @Override
    public CustomBaseView getChildCustomView(String tag) {
        CellPlayWindow view = mChildCellPlayWindow;
        if (view != null) {
            return view.getCustomView(tag);
        }
        return null;
    }

    @Override
    public void addChildCustomView(CustomBaseView t, String tag){
        CellPlayWindow view = mChildCellPlayWindow;
        if (view != null) {
            view.addCustomView(t, tag);
        }
    }

    @Override
    public void showChildCustomView(String tag){
        CellPlayWindow view = mChildCellPlayWindow;
        if (view != null) {
            view.showCustomView(tag);
        }
    }

    @Override
    public void hideChildCustomView(String tag){
        CellPlayWindow view = mChildCellPlayWindow;
        if (view != null) {
            view.hideCustomView(tag);
        }
    }

    @Override
    public void removeChildCustomView(String tag){
        CellPlayWindow view = mChildCellPlayWindow;
        if (view != null) {
            view.removeCustomView(tag);
        }
    }

    /**
     * Full width and a fixed height from the resource, pinned to the top. Does nothing before the
     * toolbar exists.
     */
    public void setToolbarPosOnTop() {
        if(mToolbar == null){
            return ;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                mResource.getToolbarHeight());
        layoutParams.gravity = Gravity.TOP;
        mToolbar.setLayoutParams(layoutParams);
        mToolbar.requestLayout();
    }

    /**
     * Same as setToolbarPosOnTop but pinned to the bottom.
     */
    public void setToolbarPosOnButtom() {
        if(mToolbar == null){
            return ;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                mResource.getToolbarHeight());
        layoutParams.gravity = Gravity.BOTTOM;
        mToolbar.setLayoutParams(layoutParams);
        mToolbar.requestLayout();
    }
    /**
     * Replaces the main view's LayoutParams with full-size ones anchored to the top.
     */
    public void setViewContainOnTop() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        mViewContain.setLayoutParams(layoutParams);
    }
    public void setViewContainOnButtom() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        mViewContain.setLayoutParams(layoutParams);
    }

    @Override
    public void setProgressBar(View progressBar) {
        // Acts on the main view only; the child's progress bar is untouched.
        mViewContain.setProgressBar(progressBar);
    }

    @Override
    public void setViewType(int viewType) {
        mViewType = viewType;
    }
    @Override
    public ImageView getOpenView() {
        return getCellPlayWin().getOpenView();
    }

    @Override
    public View getProgressBar() {
        return mViewContain.getProgressBar();
    }

    @Override
    public View getRefreshView() {
        return getCellPlayWin().getRefrshView();
    }

    @Override
    public ImageView getRefreshImageView() {
        return getCellPlayWin().getRefrshImageView();
    }

    @Override
    public ImageView getReplayView() {
        return getCellPlayWin().getReplayView();
    }

    @Override
    public void setToolBar(RelativeLayout toolBar) {
    }

    @Override
    public RelativeLayout getToolBar() {
        return mToolbar;
    }

    @Override
    public SurfaceView getDispalyView() {
        // Returns null when there is no main view instead of throwing.
        return getCellPlayWin() == null ? null : getCellPlayWin().getSurfaceView();
    }

    @Override
    public void setStreamSize(int width, int height) {
        mViewContain.setStreamSize(width, height);
    }

    /**
     * Surface lifecycle is relayed to the handler, tagged with this cell.
     */
    public void onSurfaceCreated(SurfaceHolder holder) {
        mMessage.onSurfaceCreated(this, holder);
    }

    public void onSurfaceChanged(SurfaceHolder holder, int format, int width) {
        mMessage.onSurfaceChanged(this, holder, format, width);
    }

    public void onSurfaceDestroyed(SurfaceHolder holder) {
        mMessage.onSurfaceDestroyed(this, holder);
    }
    @Override
    public boolean onTranslateEnd(Direction direction) {
        return mMessage.onTranslateEnd(this);
    }
    /**
     * Last cumulative distance seen in this translation gesture. Both at 0 means the next
     * onTranslate call only records a baseline.
     */
    float preX = 0;
    float preY = 0;
    @Override
    public boolean onTranslate(float distanceX, float distanceY) {
        if (preX == 0 && preY == 0) {
            preX = distanceX;
            preY = distanceY;
            return false;
        }
        float deltaX = 2.0f * (distanceX - preX) / getWidth();
        float deltaY = -2.0f * (distanceY - preY) / getHeight();

        boolean ret = mMessage.onTranslate(this, deltaX, deltaY);
        preX = distanceX;
        preY = distanceY;
        return ret;
    }
    @Override
    public boolean onTranslateBegin() {
        // Clears the baseline so the first onTranslate of this gesture only records a starting
        // point.
        preX = preY = 0;
        return mMessage.onTranslateBegin(this);
    }
    public void lostFocusCell() {
        lostFocus();
    }
    @Override
    public boolean onFlingEnd(Direction direction) {
        return mMessage.onFlingEnd(this, direction);
    }

    @Override
    public boolean onFlingBegin(Direction direction) {
        return mMessage.onFlingBegin(this, direction);
    }

    @Override
    public boolean onScrollMoveing(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY, Direction direction) {
        return mMessage.onScrollMoveing(this, e1, e2, velocityX, velocityY, direction);
    }
    @Override
    public boolean onFlinging(Direction direction) {
        // Always reports the fling as handled, whatever the handler does.
        mMessage.onFlinging(this, direction);
        return true;
    }

    @Override
    public boolean onFlingMoveing(MotionEvent e1, MotionEvent e2, float velocityX,
                                  float velocityY, Direction direction) {
        return mMessage.onFlingMoveing(this, e1, e2, velocityX, velocityY, direction);
    }

    @Override
    public void onLongClick(float x, float y) {
        mMessage.onLongCLick(this, x, y);
    }

    @Override
    public void onUserClick(float x, float y) {
        mMessage.onUserClick(this, x, y);
    }

    @Override
    public void onDoubleClick() {
        mMessage.onDBCLick(this);
    }

    /**
     * Picks the play view a touch belongs to and records its SDK window. With no child, the main
     * view is picked. In TopBottom, the first two pointers are hit-tested against each half and
     * must all fall in one half, so a pinch across both halves returns null. In ReversePicInPic
     * the full-size child is picked; in other modes the main view.
     */
    public CellPlayWindow geCellPlayWindowByTouchEvent(MotionEvent e){

        if (mChildCellPlayWindow == null) {
            mCurTouchPlayer = mViewContain.getLCPlayWindow();
            return mViewContain;
        }
        if (currentWindowInfo != null) {
            CellWindowMode currentMode = currentWindowInfo.currentMode;
            if(currentMode == CellWindowMode.TopBottom){
                if(mViewContain != null && touchPointInView(e, mViewContain, false)){
                    mCurTouchPlayer = mViewContain.getLCPlayWindow();
                    return mViewContain;
                }
                if(mChildCellPlayWindow != null && touchPointInView(e, mChildCellPlayWindow, false)){
                    mCurTouchPlayer = mChildCellPlayWindow.getLCPlayWindow();
                    return mChildCellPlayWindow;
                }

                return null;
            } else if (currentMode == CellWindowMode.ReversePicInPic) {
                mCurTouchPlayer = mChildCellPlayWindow.getLCPlayWindow();
                return mChildCellPlayWindow;
            } else {
                mCurTouchPlayer = mViewContain.getLCPlayWindow();
                return mViewContain;
            }
        } else {
            mCurTouchPlayer = mViewContain.getLCPlayWindow();
            return mViewContain;
        }

    }


    // 隐藏窗口
    protected void hideCellWindow() {
        // Hides this cell and tells both play views to hide their playback surfaces.
        setVisibility(View.GONE);
        CellPlayWindow view = mViewContain;
        if (view != null) {
            view.hidPlayWindow();
        }
        view = mChildCellPlayWindow;
        if (view != null) {
            view.hidPlayWindow();
        }
    }

    protected void showCellWindow() {
        setVisibility(View.VISIBLE);
        CellPlayWindow view = mViewContain;
        if (view != null) {
            view.showCellWindow();
        }
        view = mChildCellPlayWindow;
        if (view != null) {
            view.showCellWindow();

        }
    }

    /**
     * Stores the info on the entry for subWinIndex if one exists. The main view is updated only
     * when that index is the current position.
     */
    public void setCameraInfo(int subWinIndex, String info){
        if(windowInfoMap.get(subWinIndex) != null){
            windowInfoMap.get(subWinIndex).cameraInfo = info;
        }
        if(currentWindowInfo != null){
            if(currentWindowInfo.position == subWinIndex){
                mViewContain.setCameraInfo(info);
            }
        }
    }

    public boolean hasPosition(int pos){
        return  windowInfoMap.get(pos) != null;
    }
    /**
     * Does not replace an existing entry, so repeated calls keep earlier camera info and mode.
     */
    public void createCellWindowInfo(int pos){
        DHPlayerLog.debug("CellWindow createCellWindowInfo pos = " + pos);
        if(windowInfoMap.get(pos) == null){
            CellWindowInfo cellWindowInfo = new CellWindowInfo();
            cellWindowInfo.position = pos;
            windowInfoMap.put(pos, cellWindowInfo);
        }

    }
    /**
     * Returns 0 when no position is set, which looks the same as position 0.
     */
    public int getPosition(){
        if(currentWindowInfo != null){
            return currentWindowInfo.position;
        }
        return 0;
    }
    public void setPosition(int pos) {
        createCellWindowInfo(pos);
        currentWindowInfo = windowInfoMap.get(pos);
    }

    // 更换当前窗口的位置
    public void changePosition(int pos) {
        if (currentWindowInfo != null) {
            int oldPos = currentWindowInfo.position;
            currentWindowInfo.position = pos;
            windowInfoMap.remove(oldPos);
            windowInfoMap.put(pos, currentWindowInfo);
        }
    }

    public void resetWindowInfo(){
        // Drops every per-position entry, so the next setPosition starts again from Normal mode.
        currentWindowInfo = null;
        windowInfoMap.clear();
    }

    public void saveHasCamera() {
        // Delegates to each play view; the child is included only when it exists.
        mViewContain.saveHasCamera();
        if (mChildCellPlayWindow != null) {
            mChildCellPlayWindow.saveHasCamera();
        }
    }

    public void restoreHasCamera() {
        mViewContain.restoreHasCamera();
        if (mChildCellPlayWindow != null) {
            mChildCellPlayWindow.restoreHasCamera();
        }

    }

    public void setHasCamera(boolean has) {
        mViewContain.setHasCamera(has);

        if (mChildCellPlayWindow != null) {
            mChildCellPlayWindow.setHasCamera(has);
        }
    }

    /**
     * False when no position is set.
     */
    public boolean hasChildCamera() {
        if (currentWindowInfo != null) {
            return currentWindowInfo.hasChildCamera;
        }
        return false;
    }

    public void setHasChildCamera(boolean hasChildCamera) {
        if (currentWindowInfo != null) {
            currentWindowInfo.hasChildCamera = hasChildCamera;
        }
    }

    // 是否支持ptz功能
    @Override
    public boolean isEnablePTZ(){
        View root = (PageWindow) getParent();
        if (root == null) {
            return false;
        }
        PlayWindow pageWindow = (PlayWindow) root.getParent();
        if (pageWindow != null) {
            PlayWindowManager manager = pageWindow.getPlayWindowManager();
            if (manager != null && currentWindowInfo != null) {
                return manager.isPTZEnable(currentWindowInfo.position);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    //是否支持电子ptz功能
    @Override
    public boolean isEnableEPTZ(){
        View root = (PageWindow) getParent();
        if (root == null) {
            return false;
        }
        PlayWindow pageWindow = (PlayWindow) root.getParent();
        if (pageWindow != null) {
            PlayWindowManager manager = pageWindow.getPlayWindowManager();
            if (manager != null && currentWindowInfo != null) {
                return manager.isEPTZEnable(currentWindowInfo.position);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    //是否支持鱼眼功能
    @Override
    public boolean isEnableFishEye(){
        // Any exception, including a failing parent cast inside getPlayWindowManager, gives false.
        try {
            if (currentWindowInfo != null && getPlayWindowManager() != null) {
                return getPlayWindowManager().isFishEyeMode(currentWindowInfo.position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isEnableSitPosition(){
        try {
            if (currentWindowInfo != null && getPlayWindowManager() != null) {
                return getPlayWindowManager().isSitPositionMode(currentWindowInfo.position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public void setFocusCell() {
        // Needs the toolbar: the toolbar takes focus before the cell draws its focus state.
        if(mToolbar == null){
            return;
        }
        mToolbar.requestFocus();
        showFocus();
    }


    @Override
    public void setCoordinateData(WinCoordinateInfo coordinateData) {
        // The overlay exists only after the full setup of initCellWindow(IResource, ...). It is
        // brought to the front so the coordinates draw above the video.
        mCellWidowFishEyeCoordiater.setCoordinateData(coordinateData);
        mCellWidowFishEyeCoordiater.bringToFront();
    }

    public LCOpenSDK_PlayWindow getCurTouchPlayer() {
        return mCurTouchPlayer;
    }

    @Override
    public int getViewType() {
        return mViewType;
    }

    public void setFormat(int display_format) {
        // Applies the display format to both play views.
        CellPlayWindow playWin = mViewContain;
        if (playWin != null) {
            playWin.setFormat(display_format);
        }

        playWin = mChildCellPlayWindow;
        if (playWin != null) {
            playWin.setFormat(display_format);
        }
    }

    // 缩放
    public void onZoom(ZoomType zoomType) {
        ptzControlUtils.attachParent(this, mResource);
        ptzControlUtils.onZoom(zoomType);

    }

    public void showDefaultView() {
        // Resets the main view and the toolbar to their defaults and hides the child view.
        CellPlayWindow view = mViewContain;
        if (view != null) {
            view.showDefaultView();
        }
        CellWindowBar bar = mToolbar;
        if (bar != null) {
            bar.showDefaultView();
        }
        showChildCellPlayView(false);
    }

    public void refreshCellWindow() {
        // Focus is shown when the manager's selected window index maps to this cell's position and
        // cleared otherwise. The toolbar is then refreshed and placed again by policy.
        if (getParent() == null || getPlayWindowManager() == null)
            return;
        PlayWindowManager playWindowManager = getPlayWindowManager();
        int selectWinIndex = playWindowManager.getSelectWinIndex();
        if(currentWindowInfo != null){
            int pos = playWindowManager.getPositionByWinIndex(selectWinIndex);
            if (pos == currentWindowInfo.position) {
                showFocus();
            } else {
                lostFocus();
            }
        }


        CellWindowBar bar = mToolbar;
        if (bar != null) {
            bar.refreshToolbar();
            // toolbar 位置
            if (!mPolicy.isToolbarOnTop()) {
                setToolbarPosOnButtom();
            } else {
                setToolbarPosOnTop();
            }
        }

    }


    /**
     * 获取所属的PlayWindowManager
     *
     * @return
     */
    public PlayWindowManager getPlayWindowManager() {
        // Null when the cell is not inside a PageWindow or that page is not inside a PlayWindow.
        // Other parent types throw at the cast.
        PageWindow pageWindow = (PageWindow) getParent();
        if (pageWindow == null) {
            return null;
        }
        PlayWindow playWindow = (PlayWindow) pageWindow.getParent();
        if (playWindow == null) {
            return null;
        }
        return playWindow.getPlayWindowManager();
    }

    protected IMessage getEventHandle() {
        return mMessage;
    }

    public IWindowPolicy getWindowPolicy() {
        return mPolicy;
    }

    /**
     * 已废弃，参数为false时显示提示按钮
     * @param isUseLocal
     */
    @Override
    @Deprecated
    public void showHelpBtn(boolean isUseLocal) {
        if (!isUseLocal) {
            getCellPlayWin().showHelpBtn();
        }
    }

    /**
     * 隐藏提示按钮
     */
    @Override
    public void hideHelpBtn() {
        getCellPlayWin().hideHelpBtn();
    }

    // 获取主播放控件
    public CellPlayWindow getCellPlayWin() {
        return mViewContain;
    }
    // 获取子控件
    public CellPlayWindow getChildCellPlayWin(){
        return mChildCellPlayWindow;
    }

    // 获取当前的最大的播放控件
    public CellPlayWindow getCurMaxCellPlayWin() {
        // 仅仅显示控件，没有子窗口，则直接忽略
        if (mChildCellPlayWindow == null)
            return mViewContain;
        // 反转画中画时子控件为大画面
        if (currentWindowInfo != null && currentWindowInfo.currentMode == CellWindowMode.ReversePicInPic) {
            return mChildCellPlayWindow;
        }
        return mViewContain;
    }

    // 是否是LCPBCamera

    public boolean isLCPBCamera(){
        // A substring match on the current camera info; false when no position is set or the info
        // is null.
        boolean ret = false;
        if(currentWindowInfo != null){
            String camerInfo = currentWindowInfo.cameraInfo;
            if(camerInfo != null && camerInfo.contains("LCPBCamera")){
                ret = true;
            }
        }
        return ret;
    }

    /**
     * State kept for one position: camera strings, whether a child camera exists, and the current
     * and previous layout modes, with the geometry of the last non-Normal layout.
     */
    public static class CellWindowInfo {
        /**
         * Cell size and small-view offset of the last PicInPic, ReversePicInPic or TopBottom
         * layout. Switching to Normal does not overwrite it, and drag updates write into it.
         */
        public CellWindowModeState currentCellWindowModeState;
        public CellWindowMode currentMode;
        // （当模式为PIP模式的状态保存）
        public CellWindowModeState lastPipModeState;
        /**
         * Mode that was in effect before the last mode change.
         */
        public CellWindowMode lastMode;
        public String childCameraInfo;
        public String cameraInfo;
        public int position;
        public boolean hasChildCamera;

        public CellWindowInfo() {
            currentMode = CellWindowMode.Normal;
        }

        /**
         * Clears everything except position, so the entry stays filed under the same key in
         * windowInfoMap.
         */
        public void reset() {
            cameraInfo = null;
            childCameraInfo = null;

            currentMode = CellWindowMode.Normal;
            lastMode = null;
            lastPipModeState = null;
            currentCellWindowModeState = null;
            hasChildCamera = false;
        }
    }

    /**
     * Toolbar setters do nothing when the toolbar was never built.
     */
    public void reloadToolbarResource() {
        CellWindowBar bar = mToolbar;
        if (bar != null) {
            bar.reLoadResource();
        }
    }

    public void setToolbarExInfo(String exInfo) {
        CellWindowBar bar = mToolbar;
        if (bar != null) {
            bar.setToolbarExInfo(exInfo);
        }
    }

    public void setToolbarImage(int id, String image) {
        CellWindowBar bar = mToolbar;
        if (bar != null) {
            bar.setToolbarImage(id, image);
        }
    }

    public void setToolbarImageVisible(int id, int visibility) {
        CellWindowBar bar = mToolbar;
        if (bar != null) {
            bar.setToolbarImageVisible(id, visibility);
        }
    }


    /**
     * 改变当前的播放模式
     *
     * @param mode 新的模式
     */

    public void changeMode(CellWindowMode mode, boolean isAnim, Animator endAnim, int cellWidth, int cellHeight) {
        if (currentWindowInfo == null || mChildCellPlayWindow == null) {
            return;
        }
        if (cellWidth == 0 || cellHeight == 0) {
            return;
        }
        DHPlayerLog.debug("changeMode position = " + currentWindowInfo.position + " newMode = " + mode + " targetCellWidth=" + cellWidth + " targetCellHeight=" + cellHeight + " isAnim = " + isAnim);
        isChangeModeWithAnim = true;

        animTime = isAnim ? CELL_WINDOW_ANIM_DURATION_DEFAULT : 0;

        if (mMessage != null && getPlayWindowManager() != null) {
            // 手动获取当前index值
            int index = getPlayWindowManager().getWinIndexByPostion(currentWindowInfo.position);
            mMessage.onCellWindowModeChanged(index, currentWindowInfo.currentMode, mode);
        }
        changeModeInner(mode, currentWindowInfo.currentMode,  cellWidth, cellHeight, endAnim);

    }

    /**
     * Records the mode change, then animates both play views to the target layout. Here lastMode
     * is the mode being left. A non-null child view means addChildCellPlayView ran and set
     * customSupport, which the layout code below relies on.
     */
    private void changeModeInner(CellWindowMode mode, CellWindowMode lastMode,  int cellWidth, int cellHeight, Animator endAnim) {
        if (currentWindowInfo == null || mChildCellPlayWindow == null) {
            return;
        }
        float scaleX = 1f, scaleY = 1f;
        // The scale comes from whichever view will fill the cell: the child in ReversePicInPic,
        // otherwise the main view.
        if (mode == CellWindowMode.ReversePicInPic) {
           scaleX =  mChildCellPlayWindow.getCustomViewScaleX();
           scaleY = mChildCellPlayWindow.getCustomViewScaleY();
        }  else {
            scaleX = mViewContain.getCustomViewScaleX();
            scaleY = mViewContain.getCustomViewScaleY();
        }
        resetCustomViewLayout(mode, scaleX, scaleY);

        DHPlayerLog.debug("changeModeInner Position= " + currentWindowInfo.position + " mode=" + mode + " oldMode= "+ lastMode  + " targetCellWidth=" + cellWidth  + " targetCellHeight=" + cellHeight + " isChangeModeWithAnim=" + isChangeModeWithAnim);

        currentWindowInfo.lastMode = lastMode;
        currentWindowInfo.currentMode = mode;
        // When leaving a PicInPic or ReversePicInPic layout, its geometry is kept so the small
        // view can return to the same relative spot.
        if (currentWindowInfo.lastMode == CellWindowMode.PicInPic ||
                currentWindowInfo.lastMode == CellWindowMode.ReversePicInPic) {
            currentWindowInfo.lastPipModeState = currentWindowInfo.currentCellWindowModeState;
        }
        final float childScale = mChildCellPlayWindowScale;
        final int _w = cellWidth;
        final int _h = cellHeight;
        if (CellWindowMode.TopBottom.equals(mode)) {
            // Each half's height follows the configured aspect ratio. For width 1080 and ratio
            // 16/9, partHeight = 607; the main view takes the top and the child starts at
            // topBottomMargin()+607 with the same height.
            final int partHeight = (int) (cellWidth / customSupport.cellWindowRatio());
            CellWindowModeState modeState = new CellWindowModeState();
            modeState.cellWidth = _w;
            modeState.cellHeight = _h;
            modeState.dragX = 0;
            modeState.dragY = _h - 1.0f * partHeight;
            currentWindowInfo.currentCellWindowModeState = modeState;
            // Both halves have fixed positions in this mode, so dragging is turned off on both.
            mViewContain.enableDrag(false);
            mChildCellPlayWindow.enableDrag(false);
            // The child is made visible only when coming from Normal; from the PIP modes it is
            // already shown.
            if (lastMode == CellWindowMode.Normal) {
                showChildCellPlayView(true);
            }
            AnimatorSet totalAnimtor = new AnimatorSet();
            List<Animator> animators1 = genAnim(mViewContain, 0, 0, _w, partHeight, Gravity.TOP | Gravity.LEFT, true);
            List<Animator> animators2 = genAnim(mChildCellPlayWindow, 0, customSupport.topBottomMargin() + partHeight, _w, partHeight, Gravity.TOP | Gravity.LEFT, false);
            List<Animator> animators = new ArrayList<>();
            animators.addAll(animators1);
            animators.addAll(animators2);
            // An optional end animator from the caller runs in the same set with the same
            // duration.
            if (endAnim != null) {
                endAnim.setDuration(animTime);
                animators.add(endAnim);
            }
            totalAnimtor.playTogether(animators);
            totalAnimtor.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    int w = _w;
                    int h = partHeight;
                    // The SDK render size is set to the final half size when the animation starts,
                    // not when it ends.
                    mChildCellPlayWindow.getLCPlayWindow().setWindowSize(w, h);
                    mViewContain.getLCPlayWindow().setWindowSize(w, h);
                }

                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    super.onAnimationEnd(animation, isReverse);
                    // 上下模式不显示选中状态
                    mChildCellPlayWindow.setBorderWidth(0, 0);
                    mViewContain.setBorderWidth(0, 0);

                }
            });
            totalAnimtor.setDuration(animTime);
            totalAnimtor.start();
        } else {

            // Placement of the small view: if a PIP geometry was saved, its offset is scaled to
            // the new size. Saved 1000x600 with offset (40, 300), new 800x480: both ratios are
            // 0.8, giving (32, 240).
            CellWindowModeState modeState = new CellWindowModeState();
            modeState.cellWidth = _w;
            modeState.cellHeight = _h;
            float dragX;
            float dragY;
            if (currentWindowInfo.lastPipModeState != null) {
                CellWindowModeState inpicModeState = currentWindowInfo.lastPipModeState;
                float ratioWidth = 1.0f * _w / inpicModeState.cellWidth;
                float ratioHeight = 1.0f * _h / inpicModeState.cellHeight;
                dragX = inpicModeState.dragX * ratioWidth;
                dragY = inpicModeState.dragY * ratioHeight;
            } else {
                // Default placement is bottom-left, inset by the margins. For height 720, scale
                // 0.4 and margins [20, 30]: dragY = 720 - 288 - 30 = 402 and dragX = 20.
                dragX = customSupport.picInPicMargin()[0];
                dragY = _h - (int) (_h * childScale) - customSupport.picInPicMargin()[1];
            }
            modeState.dragX = dragX;
            modeState.dragY = dragY;
            final float finalX = dragX;
            final float finalY = dragY;

            // Normal hides the child and keeps the saved geometry. The PIP modes store the new
            // geometry and show the child.
            if (mode == CellWindowMode.Normal) {
                showChildCellPlayView(false);
            } else {
                currentWindowInfo.currentCellWindowModeState = modeState;
                showChildCellPlayView(true);
            }

            if (lastMode == CellWindowMode.Normal &&
                    mode != CellWindowMode.Normal) {
                showChildCellPlayView(true);
            }

            AnimatorSet totalAnimtor = new AnimatorSet();
            List<Animator> animators1 = null;
            List<Animator> animators2 = null;
            // PicInPic: the main view fills the cell and the child floats on it, draggable, with
            // the overlay flag set on the child only.
            if (currentWindowInfo.currentMode == CellWindowMode.PicInPic) {
                mViewContain.enableDrag(false);
                mChildCellPlayWindow.enableDrag(true);

                mViewContain.setZOrderMediaOverlay(false);
                // On entering this mode, the child is re-added so it becomes the last child of
                // this FrameLayout and draws above the main view.
                if(currentWindowInfo.lastMode != CellWindowMode.PicInPic){
                    removeView(mChildCellPlayWindow);
                    addView(mChildCellPlayWindow);
                }
                mChildCellPlayWindow.setZOrderMediaOverlay(true);
                mChildCellPlayWindow.bringToFront();
                animators1 = genAnim(mViewContain, 0, 0, _w, _h, Gravity.TOP | Gravity.LEFT, true);
                animators2 = genAnim(mChildCellPlayWindow, finalX, finalY, (int) (_w * childScale), (int) (_h * childScale), Gravity.TOP | Gravity.LEFT, false);
            } else if (currentWindowInfo.currentMode == CellWindowMode.ReversePicInPic) {
                // ReversePicInPic is the same layout with the roles swapped: the child fills the
                // cell and the main view floats, draggable.
                mViewContain.enableDrag(true);
                mChildCellPlayWindow.enableDrag(false);
                mChildCellPlayWindow.setZOrderMediaOverlay(false);
                if(currentWindowInfo.lastMode != CellWindowMode.ReversePicInPic){
                    removeView(mViewContain);
                    addView(mViewContain);
                }
                mViewContain.setZOrderMediaOverlay(true);
                mViewContain.bringToFront();
                animators1 = genAnim(mChildCellPlayWindow, 0, 0, _w, _h, Gravity.TOP | Gravity.LEFT, true);
                animators2 = genAnim(mViewContain, finalX, finalY, (int) (_w * childScale), (int) (_h * childScale), Gravity.TOP | Gravity.LEFT, false);

            } else {
                // Normal: only the main view is animated back to the full cell.
                mViewContain.enableDrag(false);
                mViewContain.setZOrderMediaOverlay(true);
                mViewContain.bringToFront();
                animators1 = genAnim(mViewContain, 0, 0, _w, _h, Gravity.TOP | Gravity.LEFT, true);
            }
            List<Animator> animators = new ArrayList<>();
            animators.addAll(animators1);
            if (animators2 != null) {
                animators.addAll(animators2);
            }
            if (endAnim != null) {
                endAnim.setDuration(animTime);
                animators.add(endAnim);
            }
            totalAnimtor.playTogether(animators);
            totalAnimtor.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                    // In both PIP modes the SDK windows are sized to the full cell, including the
                    // one shown small.
                    if (currentWindowInfo.currentMode == CellWindowMode.PicInPic) {
                        mViewContain.getLCPlayWindow().setWindowSize(_w, _h);
                        mChildCellPlayWindow.getLCPlayWindow().setWindowSize(_w, _h);
                    } else if (currentWindowInfo.currentMode == CellWindowMode.ReversePicInPic) {
                        mChildCellPlayWindow.getLCPlayWindow().setWindowSize(_w, _h);
                        mViewContain.getLCPlayWindow().setWindowSize(_w, _h);
                    } else {
                        mViewContain.getLCPlayWindow().setWindowSize(_w, _h);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    super.onAnimationEnd(animation, isReverse);
                    // 小画面显示边框
                    if (currentWindowInfo.currentMode == CellWindowMode.PicInPic) {
                        mViewContain.setBorderWidth(0, 0);
                        mChildCellPlayWindow.setBorderWidth(customSupport.childBorderWidth(), getResources().getColor(customSupport.childBorderColor()));
                    } else if (currentWindowInfo.currentMode == CellWindowMode.ReversePicInPic) {
                        mChildCellPlayWindow.setBorderWidth(0, 0);
                        mViewContain.setBorderWidth(customSupport.childBorderWidth(), getResources().getColor(customSupport.childBorderColor()));
                    } else {
                        mViewContain.setBorderWidth(0, 0);
                    }


                }
            });
            totalAnimtor.setDuration(animTime);
            totalAnimtor.start();
        }
        // The animating flag stays set until after the animation: 10 ms for an instant change,
        // otherwise animTime + 50, for example 350 ms for 300.
        long delayTime = animTime == 0 ? 10 : animTime + 50;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                isChangeModeWithAnim = false;
            }
        }, delayTime);
    }

    /**
     * Builds three animators for one view. The translations run from the current translation to x
     * - left and y - top, so the view lands at (x, y) whatever its layout position. A 0 to 100
     * animator resizes its LayoutParams by fraction, reading MATCH_PARENT as the parent's current
     * size. Start 1000x600, target 400x240, at fraction 0.5: 700x420.
     */
    private List<Animator> genAnim(CellPlayWindow view, float x, float y, int targetWidth, int targetHeight, int gravity, boolean isBigView) {
        DHPlayerLog.debug("animAction endX=" + x + " endY=" + y + " width=" + targetWidth + " height=" + targetHeight);
        DHPlayerLog.debug("animAction x=" + view.getX() + " y=" + view.getY() + " transX=" + view.getTranslationX() + " transY=" + view.getTranslationY());

        List<Animator> animators = new ArrayList<>();
        float deltaX = x - view.getLeft();
        float deltaY = y - view.getTop();

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), deltaX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), deltaY);

        ValueAnimator expandAnimator = ValueAnimator.ofInt(0, 100);
        // The view must already have FrameLayout LayoutParams and a ViewGroup parent, or the casts
        // here and below throw. This same object is changed and set again on each frame.
        FrameLayout.LayoutParams finalLP = (FrameLayout.LayoutParams) view.getLayoutParams();
        int finalStartWidth = finalLP.width == LayoutParams.MATCH_PARENT ? ((ViewGroup) view.getParent()).getWidth() : finalLP.width;
        int finalStartHeight = finalLP.height == LayoutParams.MATCH_PARENT ? ((ViewGroup) view.getParent()).getHeight() : finalLP.height;

        int deltaWidth = targetWidth - finalStartWidth;
        int deltaHeight = targetHeight - finalStartHeight;
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = valueAnimator.getAnimatedFraction();
                int animateWidth = (int) (finalStartWidth + deltaWidth * progress);
                int animateHeight = (int) (finalStartHeight + deltaHeight * progress);
                finalLP.width = animateWidth;
                finalLP.height = animateHeight;
                view.setLayoutParams(finalLP);
            }
        });

        animators.add(animatorX);
        animators.add(animatorY);
        animators.add(expandAnimator);
        return animators;
    }

    /**
     * 初始化CellWindow
     *
     * @param res
     * @param listener
     * @param policy
     */
    public void initCellWindow(IResource res, IMessage listener, IWindowPolicy policy, int index) {
        mResource = res;
        mMessage = listener;
        mPolicy = policy;
        if (mViewContain == null) {
            resetWindowInfo();
            createCellWindowInfo(index);
            currentWindowInfo = windowInfoMap.get(index);
            mViewContain = new CellPlayWindow(getContext(), mResource, this, index);
            initCellPlayWin(getContext());

            if(policy.isSupportToolBar()){
                initCellToolbarLayout(getContext());
            }
            initFishEyeCoordinateView(getContext());
            initSitPositionCoordinateView(getContext());
            mZoomDeal = new CellWindowZoomDeal(this, this);
            mlistener = new CellWindowGestureListener(this, policy);
            mGesture = new GestureDetector(mlistener);
        } else {
            FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mViewContain.setLayoutParams(layoutParams);
            mViewContain.reInit(res, mMessage);
            mViewContain.getLCPlayWindow().setIndex(index);
            CellWindowBar bar = mToolbar;
            if (bar != null) {
                bar.reInit(getContext(), res);
            }
            mCellWidowFishEyeCoordiater.reInit();
            mCellWindowSitPositionCoordiater.clearDate();
            if (currentWindowInfo != null) {
                if (currentWindowInfo.currentMode != CellWindowMode.ReversePicInPic) {
                    mViewContain.setX(0);
                    mViewContain.setY(0);
                }
            }
            this.invalidate();
        }

    }

    /**
     * Needs an existing entry for subIndex, or returns null. It records the mode on that entry,
     * then stores customSupport and the small-view scale. Only the first call creates the child
     * view, sized at scale times the cell, or MATCH_PARENT before layout, when the size is still
     * 0: 1000x600 at 0.4 gives 400x240. Later calls return the existing view.
     */
    public CellPlayWindow addChildCellPlayView(int subIndex, int parentIndex, ICustomSupport customSupport, CellWindowMode mode) {
        DHPlayerLog.debug("addChildCellPlayView parentIndex=" + parentIndex + "pos = " + subIndex + " mChildCellPlayWindow=" + mChildCellPlayWindow);
        CellWindowInfo info = windowInfoMap.get(subIndex);
        if(info == null){
            return null;
        }
        info.lastMode = info.currentMode;
        info.currentMode = mode;
        this.customSupport = customSupport;
        this.mChildCellPlayWindowScale = customSupport.picInPicScale();
        if(mChildCellPlayWindow == null){
            int w = (int) (getWidth() * mChildCellPlayWindowScale);
            int h = (int) (getHeight() * mChildCellPlayWindowScale);

            if (w == 0 || w == LayoutParams.MATCH_PARENT || h == 0 || h == LayoutParams.MATCH_PARENT) {
                w = h = LayoutParams.MATCH_PARENT;
            }

            LayoutParams layoutParams = new LayoutParams(w, h);
            // 画中画
            mChildCellPlayWindow = new CellPlayWindow(getContext(), mResource, this, PlayerUtil.getInnerSubIndexByWinIndex(parentIndex));
            // Both views report drag positions through change() so the small picture's spot is
            // remembered.
            mChildCellPlayWindow.setOnDragChangeListener(this);
            mChildCellPlayWindow.enableDrag(customSupport.isPicWindowCanDrag());
            mChildCellPlayWindow.setCustomAttachDirect(customSupport.picWindowAttachDirect());
            mChildCellPlayWindow.initCellPlayWindow();
            addView(mChildCellPlayWindow, layoutParams);
            // Tapping either view swaps the two pictures, except in TopBottom mode or while a mode
            // change is still animating.
            mChildCellPlayWindow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(currentWindowInfo != null && currentWindowInfo.currentMode != CellWindowMode.TopBottom){
                        if (!isChangeModeWithAnim) {
                            swapCellPlayWindow();
                        }
                    }
                }
            });
            mViewContain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(currentWindowInfo != null && currentWindowInfo.currentMode != CellWindowMode.TopBottom){
                        if (!isChangeModeWithAnim) {
                            swapCellPlayWindow();
                        }
                    }
                }
            });
            mViewContain.setOnDragChangeListener(this);
            mViewContain.setCustomAttachDirect(customSupport.picWindowAttachDirect());
            // Starts hidden; a later mode change shows it.
            mChildCellPlayWindow.setVisibility(View.GONE);
        }
        return mChildCellPlayWindow;
    }

    // 拖动时记录画中画小窗口的位置
    @Override
    public void change(float dragX, float dragY, float offsetX, float offsetY) {
        if (currentWindowInfo != null) {
            CellWindowMode currentMode = currentWindowInfo.currentMode;
            if (currentMode == CellWindowMode.PicInPic || currentMode == CellWindowMode.ReversePicInPic) {
                CellWindowModeState modeState = currentWindowInfo.currentCellWindowModeState;
                if (modeState != null) {
                    modeState.dragX = dragX;
                    modeState.dragY = dragY;
                }
            }
        }
    }

    private void setDragViewBorder(int borderWidth, int color) {
        mDragViewBorder.setColorID(color);
        if (customSupport.childCornerNeed()) {
            mChildCellPlayWindow.setBorderWidth(borderWidth, color);
        }
    }

    // 切换播放窗口
    private void swapCellPlayWindow() {
        if (currentWindowInfo == null || mChildCellPlayWindow == null) {
            return;
        }
        CellWindowMode lastMode = currentWindowInfo.currentMode;
        CellWindowMode currentMode = currentWindowInfo.currentMode == CellWindowMode.PicInPic ? CellWindowMode.ReversePicInPic : CellWindowMode.PicInPic;
        isChangeModeWithAnim = true;
        animTime = 300;
        if (mMessage != null && getPlayWindowManager() != null) {
            // 手动获取当前index值
            int index = getPlayWindowManager().getWinIndexByPostion(currentWindowInfo.position);
            mMessage.onCellWindowModeChanged(index, lastMode, currentMode);
        }
        changeModeInner(currentMode, lastMode, getWidth(), getHeight(), null);
    }

    // 按播放状态刷新主、子窗口的视频
    private void doNotifyVideoChange() {
        if (currentWindowInfo == null || getPlayWindowManager() == null) {
            return;
        }
        int winIndex = getPlayWindowManager().getWinIndexByPostion(currentWindowInfo.position);
        if (getPlayWindowManager().isWinIndexPlaying(winIndex)) {
            mViewContain.playVideo();
            if (mChildCellPlayWindow != null) {
                mChildCellPlayWindow.playVideo();
            }
        } else {
            mViewContain.stopVideo();
            if (mChildCellPlayWindow != null) {
                mChildCellPlayWindow.stopVideo();
            }
        }
    }

    @Override
    public void playVideo() {
        doNotifyVideoChange();
    }

    @Override
    public void stopVideo() {
        doNotifyVideoChange();
    }

    // 移除子码流控件
    public void removeChildCellPlayView() {
        if(currentWindowInfo.currentMode != CellWindowMode.Normal){
            changeMode(CellWindowMode.Normal, false, null, getWidth(), getHeight());
        }

        DHPlayerLog.debug("removeChildCellPlayView");
        if (mChildCellPlayWindow != null) {
            removeView(mChildCellPlayWindow);
            mChildCellPlayWindow = null;
        }
    }

    // 是否显示子码流的控件
    public void showChildCellPlayView(boolean isShow) {
        DHPlayerLog.debug("showChildCellPlayView show=" + isShow);
        if (currentWindowInfo != null && mChildCellPlayWindow != null) {
            mChildCellPlayWindow.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (currentWindowInfo.currentMode == CellWindowMode.PicInPic) {
                mChildCellPlayWindow.bringToFront();
            } else if (currentWindowInfo.currentMode == CellWindowMode.ReversePicInPic) {
                mViewContain.bringToFront();
            } else {
                return;
            }
        }
    }

    /**
     * 设置子窗口的相机信息
     *
     * @param pos
     * @param cameraInfo
     */
    public void setChildCameraInfo(int pos, String cameraInfo) {
        if(windowInfoMap.get(pos) != null){
            windowInfoMap.get(pos).childCameraInfo = cameraInfo;
        }
        if(currentWindowInfo != null){
            if(currentWindowInfo.position == pos){
                CellPlayWindow view = mChildCellPlayWindow;
                if (view != null) {
                    view.setCameraInfo(cameraInfo);
                }
            }
        }

    }


    // 撤去cell
    public void removeCellWindow() {
        if(currentWindowInfo != null){
            if (currentWindowInfo.currentMode != CellWindowMode.Normal) {
                int w =0, h = 0;
                if(currentWindowInfo.currentCellWindowModeState != null){
                    w = currentWindowInfo.currentCellWindowModeState.cellWidth;
                    h = currentWindowInfo.currentCellWindowModeState.cellHeight;
                }else {
                    w = getWidth();
                    h = getHeight();
                }

                if (currentWindowInfo.currentMode == CellWindowMode.TopBottom) {
                    // topMargin 因素
                    h = h / 2;
                }
                removeChildCellPlayView();

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,-1);
                mViewContain.setLayoutParams(layoutParams);
                mViewContain.setTranslationX(0);
                mViewContain.setTranslationY(0);
                mViewContain.setBorderWidth(0, 0);
            }
            currentWindowInfo.reset();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DHPlayerLog.debug(currentWindowInfo != null ? "onAttachedToWindow position ->" + currentWindowInfo.position : "onAttachedToWindow currentWindowInfo == null");
        if (currentWindowInfo != null && currentWindowInfo.hasChildCamera && mChildCellPlayWindow != null) {
            if (currentWindowInfo.currentMode != CellWindowMode.Normal) {
                post(() ->
                        changeMode(currentWindowInfo.currentMode, false, null, getWidth(), getHeight())
                );
            }
        }
    }

    /**
     * Restores camera info and starts the chosen views, then applies the mode again. It prefers
     * the saved geometry's size when positive, otherwise the current size.
     */
    public void showPlayRander(boolean showMain, boolean showChild) {
        if (mViewContain != null && showMain) {
            if (currentWindowInfo != null) {
                mViewContain.setCameraInfo(currentWindowInfo.cameraInfo);
            }
            mViewContain.playVideo();
        }
        if (mChildCellPlayWindow != null && showChild) {
            if (currentWindowInfo != null) {
                mChildCellPlayWindow.setCameraInfo(currentWindowInfo.childCameraInfo);
            }
            mChildCellPlayWindow.playVideo();
        }
        if (currentWindowInfo != null && currentWindowInfo.currentMode != null) {
            int w = getWidth();
            int h = getHeight();
            if(currentWindowInfo.currentCellWindowModeState != null){
                if(currentWindowInfo.currentCellWindowModeState.cellWidth > 0){
                    w = currentWindowInfo.currentCellWindowModeState.cellWidth;
                }
                if(currentWindowInfo.currentCellWindowModeState.cellHeight > 0){
                    h = currentWindowInfo.currentCellWindowModeState.cellHeight;
                }
            }
            changeMode(currentWindowInfo.currentMode, false, null, w, h);
        }
    }

    /**
     * Stops only the views selected by the flags.
     */
    public void hidePlayRander(boolean hideMain, boolean hideChild) {
        CellPlayWindow view = mViewContain;
        if (view != null && hideMain) {
            view.stopVideo();
        }
        view = mChildCellPlayWindow;
        if (view != null && hideChild) {
            view.stopVideo();
        }
    }

    /**
     * Targets the child's surface when the entry has a child camera and the child view exists,
     * otherwise the main view's. Does nothing when no position is set.
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        SurfaceView surfaceView = null;
        if (currentWindowInfo != null) {
            if (currentWindowInfo.hasChildCamera && mChildCellPlayWindow != null) {
                surfaceView = mChildCellPlayWindow.getSurfaceView();
            } else if (getCellPlayWin() != null) {
                surfaceView = getCellPlayWin().getSurfaceView();
            }
        }
        if (surfaceView != null) {
            surfaceView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    /**
     * Unknown positions are reported as Normal.
     */
    public CellWindowMode getCellWindowModeByPosition(int pos){
        if(windowInfoMap.get(pos) != null){
            return windowInfoMap.get(pos).currentMode;
        }
        return CellWindowMode.Normal;
    }

    /**
     * Null when no position is set, unlike getCellWindowModeByPosition.
     */
    public CellWindowMode getCurCellWindowMode(){
        if(currentWindowInfo != null){
            return currentWindowInfo.currentMode;
        }
        return null;
    }
    public IResource getCusResource() {
        return mResource;
    }

    /**
     * Raw screen coordinates are clamped to this view and made local. View at (100, 200) sized
     * 400x300: raw (50, 350) becomes local (0, 150), and raw (600, 250) becomes (400, 50). The
     * overlay keeps the start point but stays hidden until doingSitPosition.
     */
    public void startSitPosition(float x, float y) {
        if (mCellWindowSitPositionCoordiater != null) {
            mCellWindowSitPositionCoordiater.setPointStart(getSitPointX(x) - playWindowX
                    , getSitPointY(y) - playWindowY);
            mCellWindowSitPositionCoordiater.setVisibility(View.INVISIBLE);
        }
        if (mMessage != null) {
            mMessage.onStartSitPosition(this, getSitPointX(x) - playWindowX,
                    getSitPointY(y) - playWindowY);
        }
    }

    /**
     * Clears the overlay's points and hides it before reporting the end point.
     */
    public void stopSitPosition(float x, float y) {
        if (mCellWindowSitPositionCoordiater != null) {
            mCellWindowSitPositionCoordiater.clearDate();
            mCellWindowSitPositionCoordiater.setVisibility(View.INVISIBLE);
        }
        if (mMessage != null) {
            mMessage.onStopSitPosition(this, getSitPointX(x) - playWindowX,
                    getSitPointY(y) - playWindowY);
        }
    }

    /**
     * Draws the rectangle from the start point to the current point and shows the overlay above
     * the other children.
     */
    public void doingSitPosition(float x, float y) {
        if (mCellWindowSitPositionCoordiater != null) {
            mCellWindowSitPositionCoordiater.setPointRect(getSitPointX(x) - playWindowX
                    , getSitPointY(y) - playWindowY);
            mCellWindowSitPositionCoordiater.bringToFront();
            mCellWindowSitPositionCoordiater.setVisibility(View.VISIBLE);
        }
        if (mMessage != null) {
            mMessage.onDoingSitPosition(this, getSitPointX(x) - playWindowX,
                    getSitPointY(y) - playWindowY);
        }
    }

    /**
     * Refreshes the view's screen bounds on each call, then clamps to the left and right edges.
     */
    private float getSitPointX(float x) {
        getWindowInfo();
        float pointX = x;

        if (pointX <= playWindowX) {
            pointX = playWindowX;
        }
        if (pointX >= playWindowW + playWindowX) {
            pointX = playWindowW + playWindowX;
        }
        return pointX;
    }

    /**
     * Same as getSitPointX for the top and bottom edges.
     */
    private float getSitPointY(float y) {
        getWindowInfo();
        float pointY = y;
        if (pointY <= playWindowY) {
            pointY = playWindowY;
        }
        if (pointY >= playWindowH + playWindowY) {
            pointY = playWindowH + playWindowY;
        }
        return pointY;
    }
    private void getWindowInfo() {

        int[] pos = new int[2];
        // Screen position plus measured size; the clamping above is done in screen coordinates.
        this.getLocationOnScreen(pos);
        playWindowX = pos[0];
        playWindowY = pos[1];
        playWindowW = this.getMeasuredWidth();
        playWindowH = this.getMeasuredHeight();
    }
    // 多指按下时取消长按
    public void  removeLongClickMsgInMorePoint(MotionEvent event) {
        if (event.getPointerCount() > 1 && mLongMsg.hasMessages(longClickMSG_ID)) {
            mLongMsg.removeMessages(longClickMSG_ID);
        }
    }

    // 设置对应在playwindow上的缩放
    public void resetCustomViewLayout(CellWindowMode mode, float scaleX, float scaleY) {

        switch (mode) {
            case Normal:
            case TopBottom:
                if (mViewContain != null) {
                    mViewContain.resetCustomVieLayout(mode, scaleX, scaleY);
                    mViewContain.resetChildView(1.0f, 1.0f);
                }
                if (mChildCellPlayWindow != null) {
                    mChildCellPlayWindow.resetCustomVieLayout(mode, scaleX, scaleY);
                    mChildCellPlayWindow.resetChildView(1.0f, 1.0f);
                }
                break;
            case PicInPic:
                if (mViewContain != null) {
                    mViewContain.resetCustomVieLayout(mode, scaleX, scaleY);
                    mViewContain.resetChildView(1.0f, 1.0f);
                }
                if (mChildCellPlayWindow != null) {
                    mChildCellPlayWindow.resetCustomVieLayout(mode, scaleX * customSupport.picInPicScale(), scaleY * customSupport.picInPicScale());
                    mChildCellPlayWindow.resetChildView(customSupport.childInnerViewScale(), customSupport.childInnerViewScale());

                }
                break;
            case ReversePicInPic:
                if (mChildCellPlayWindow != null) {
                    mChildCellPlayWindow.resetCustomVieLayout(mode, scaleX, scaleY);
                    mChildCellPlayWindow.resetChildView(1.0f, 1.0f);
                }
                if (mViewContain != null) {
                    mViewContain.resetCustomVieLayout(mode, scaleX * customSupport.picInPicScale(), scaleY * customSupport.picInPicScale());
                    mViewContain.resetChildView(customSupport.childInnerViewScale(), customSupport.childInnerViewScale());

                }
                break;
        }
    }

    /**
     * Hit rects are in this cell's coordinates, which match the event's, because both views are
     * direct children. Only the first two pointers are tested: with any set, one inside is enough;
     * otherwise both must be inside. An event with no pointers gives false.
     */
    private boolean touchPointInView(MotionEvent event, @NonNull View view, boolean any) {

        float x = event.getX(0);
        float y = event.getY(0);
        Rect rect = new Rect();
        view.getHitRect(rect);
        if (event.getPointerCount() > 1) {
            float x1 = event.getX(1);
            float y1 = event.getY(1);
            if (any) {
                return rect.contains((int) x, (int) y) || rect.contains((int) x1, (int) y1);
            }
            return rect.contains((int) x, (int) y) && rect.contains((int) x1, (int) y1);
        } else if (event.getPointerCount()==1) {
            return rect.contains((int) x, (int) y);
        }
        return false;
    }

    /**
     * False when no position is set; otherwise true for null or empty camera info.
     */
    public boolean isEmptyCameraInfo () {
        boolean ret = false;
        if(currentWindowInfo != null){
            ret = TextUtils.isEmpty(currentWindowInfo.cameraInfo);
        }

        return ret;
    }


    /**
     * True only for a multi-finger event outside TopBottom with a child present, when either of
     * the first two pointers lands on the floating view: the main view in ReversePicInPic,
     * otherwise the child.
     */
    public boolean isZoomInSmallWindow(MotionEvent event) {
        if (mChildCellPlayWindow == null || event.getPointerCount() == 1) {
            return false;
        }
        if (currentWindowInfo != null) {
            CellWindowMode currentMode = currentWindowInfo.currentMode;
            if (currentMode == CellWindowMode.TopBottom) {
                return false;
            } else {
                return touchPointInView(event, currentMode == CellWindowMode.ReversePicInPic ? mViewContain : mChildCellPlayWindow, true);
            }
        }
        return false;
    }

    public void showDictionPic(Direction direction){
        // Binds the PTZ helper to this cell again before showing the direction for the fling.
        ptzControlUtils.attachParent(this, mResource);
        ptzControlUtils.onFling(direction);
    }
}
