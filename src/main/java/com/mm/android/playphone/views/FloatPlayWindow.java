/*
 * A draggable floating video tile: an abstract RelativeLayout that holds a PlayWindow and
 * implements the ChannelPlayView callbacks, most of them as empty methods. Touch handling in
 * onInterceptTouchEvent works in three steps. On down it records the start point and the screen
 * bounds. On each move it shifts the view with layout(), keeping it on screen and below a top
 * offset. On release it turns that position into layout margins and, after a drag past 50 px,
 * slides the tile to the nearer side edge. Stream and window callbacks log and post work to a
 * main-looper Handler. EventBus action events arrive in onMessageEvent, and detaching from the
 * window unregisters the view from EventBus.
 */
package com.mm.android.playphone.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionResp;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.SendBroadcastActionUtil;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.PlaybackPresenterBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import app.event2.ActionEvent;

import org.greenrobot.eventbus.ThreadMode;

import app.playback.ui.ChannelPlayView;

public abstract class FloatPlayWindow<T extends PlaybackPresenterBase> extends RelativeLayout implements ChannelPlayView {
    private String tag;
    /**
     * Phone tile size in dp, 16:9. The fields are static and not final, so a change affects every
     * instance the next time layout params are built.
     */
    public static int normalWidthDp = 160;
    public static int normalHeightDp = 90;
    /**
     * Larger tile size, used instead of the phone size whenever isReusePad() returns true.
     */
    public static int padWidthDp = 320;
    public static int padHeightDp = 180;
    protected PlayWindow playWindow;
    private Context context;
    /**
     * Bound to the main looper, so runnables posted from stream callbacks run on the UI thread
     * whatever thread the callback came in on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Raw screen point of the last ACTION_DOWN, compared on ACTION_UP to decide whether the
     * gesture was a drag.
     */
    private int downRawX;
    private int downRawY;
    /**
     * Raw point of the previous move event; each move shifts the view by the difference from it,
     * so motion builds up step by step.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Display size in pixels, read again on every ACTION_DOWN so a rotation between gestures is
     * picked up.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Smallest top position allowed while dragging: 44 dp in phone portrait, otherwise 0, set on
     * each ACTION_DOWN.
     */
    private int titleBarHeight;
    // height used to keep the window inside the screen while it is dragged
    private int viewHeight;
    private List<Integer> channelIds;
    /**
     * Set to true only on ACTION_UP after a drag past the threshold, and returned from
     * onInterceptTouchEvent.
     */
    private boolean moved;
    /**
     * Read by isViewActive and uninitPlay; teardown runs only while this is false.
     */
    protected boolean destroyed;

    /**
     * Fixed tile size with the position carried in the left and top margins; callers pass 0 for
     * right and bottom. For example, at density 2 the phone size 160x90 dp gives 320x180 px.
     */
    private RelativeLayout.LayoutParams buildLayoutParams(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams layoutParams;
        if(ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            layoutParams = new RelativeLayout.LayoutParams(UIUtils.dp2px(this.context, (float) padWidthDp), UIUtils.dp2px(this.context, (float) padHeightDp));
        } else {
            layoutParams = new RelativeLayout.LayoutParams(UIUtils.dp2px(this.context, (float) normalWidthDp), UIUtils.dp2px(this.context, (float) normalHeightDp));
        }

        layoutParams.setMargins(left, top, right, bottom);
        return layoutParams;
    }

    /**
     * Unregisters from EventBus only when registered, and only while destroyed is false.
     */
    private void uninitPlay() {
        LogUtil.d(this.tag, "real uninit play:" + this.destroyed);
        if(!this.destroyed) {
            if(EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }

            LogHelper.i(this.tag, "real uninit play", null);
            // no presenter is attached here, so this always fails
            throw null;
        }
    }

    private void hidePlayWindow() {
        // 8 is View.GONE.
        this.playWindow.setVisibility(8);
    }

    /**
     * Slides the tile horizontally to the edge nearer its centre over 200 ms, keeping its current
     * top. Example: screenWidth 1080, width 320, left 500 gives centre 660, which is more than
     * 540, so the target left is 760.
     */
    private void animateToEdge() {
        int edge = this.getLeft();
        int targetX = edge + this.getWidth() / 2;
        // Uses <=, so a tile centred exactly on the middle goes to the left edge.
        int targetLeft = targetX <= this.screenWidth / 2 ? 0 : this.screenWidth - this.getWidth();
        ValueAnimator animator = ValueAnimator.ofInt(edge, targetLeft);
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = ((Integer) animation.getAnimatedValue()).intValue();
                // Each animation frame rebuilds the layout params, so the final position is stored
                // as margins and survives later layout passes.
                FloatPlayWindow.this.setLayoutParams(FloatPlayWindow.this.buildLayoutParams(x, FloatPlayWindow.this.getTop(), 0, 0));
            }
        });
        animator.start();
    }

    @Override
    public boolean isViewActive() {
        return !this.destroyed;
    }

    @Override
    public Context getContextInfo() {
        return this.context;
    }

    @Override
    public void showSoftKeyBoard() {
    }

    @Override
    public void hideSoftKeyBoard() {
    }

    @Override
    public void showToastInfo(int msgId) {
    }

    @Override
    public void showToastInfo(String msgInfo) {
    }

    @Override
    public void showToastInfo(int msgId, int resId) {
    }

    @Override
    public void showToastInfo(String msgInfo, int resId) {
    }

    @Override
    public void showTopToastInfo(int msgId, int resId) {
    }

    @Override
    public void showTopToastInfo(String msgInfo, int resId) {
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void showProgressDialog(int msgId, boolean isCancelable) {
    }

    @Override
    public void showProgressDialog(String msgInfo, boolean isCancelable) {
    }

    @Override
    public void hideProgressDialog(boolean isDestroyed) {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void cancelProgressDialog() {
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
    }

    @Override
    public void setPtzButton(ChannelEntity channel) {
    }

    public void setSeekBarProgress(float progress) {
    }

    public float getSeekBarProgress() {
        return 0.0F;
    }

    public long getCurrentOnPlayTime() {
        return 0L;
    }

    @Override
    public void onResolutionInfo(GetResolutionResp.DataBean bean) {
    }

    @Override
    public void onUpgradeInfo(String deviceID, GetDeviceUpgradeInfoResp.DataBean bean) {
    }

    /**
     * A null list is stored and the method returns at once.
     */
    public void setChannelIds(List<Integer> channelIds) {
        this.channelIds = channelIds;
        if(this.channelIds != null) {
            // no presenter is attached here, so this always fails
            throw null;
        }

    }

    @Override
    public void onChannelRefresh() {
    }

    @Override
    public void onWindowSelected(int winIndex) {
    }

    @Override
    public void onWindowChanged(int winIndex) {
        // Passes the window index to SendBroadcastActionUtil.sendLoginOutAction along with this
        // view's context.
        SendBroadcastActionUtil.sendLoginOutAction(this.context, winIndex);
    }

    /**
     * The log labels winMode as errorCode. After posting its own runnable, it calls onWindowMoved
     * with isFullScreen as fullScreenIndex and winMode as errorCode, so one call posts two
     * runnables.
     */
    @Override
    public void onWindowExtra(int winIndex, int isFullScreen, int winMode, Bundle extra) {
        LogUtil.d(this.tag, "notifyPlayResult is enter winIndex:" + winIndex + "--errorCode:" + winMode + "--bundle:" + extra);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // no presenter is attached here, so this always fails
                throw null;
            }
        });
        this.onWindowMoved(winIndex, isFullScreen, winMode);
    }

    @Override
    public void onWindowBundle(int winIndex, int status, Bundle data) {
        // Same path as onWindowExtra with isFullScreen fixed at 0.
        this.onWindowExtra(winIndex, 0, status, data);
    }

    /**
     * Logs, posts a runnable to the main thread, then goes through onWindowMoved, which logs and
     * posts a second one.
     */
    @Override
    public void onStreamEvent(int winIndex, int fullScreenIndex, int errorCode, String msg) {
        LogUtil.d(this.tag, "notifyPlayResult is enter winIndex:" + winIndex + "--errorCode:" + errorCode + "--errorInfo:" + msg);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // no presenter is attached here, so this always fails
                throw null;
            }
        });
        this.onWindowMoved(winIndex, fullScreenIndex, errorCode);
    }

    @Override
    public void onStreamError(int winIndex, int errorCode, String errorInfo) {
        // Same path as onStreamEvent with fullScreenIndex fixed at 0.
        this.onStreamEvent(winIndex, 0, errorCode, errorInfo);
    }

    public void onPlayMessage(int winIndex, int code, String message) {
    }

    @Override
    public void showPermissionTip(Device device, String productId, boolean isOffline) {
    }

    @Override
    public void onDeviceChanged(Device device, int channelId) {
    }

    @Override
    public void onChannelInfo(ChannelEntity channel) {
    }

    public void onChannelLoaded(ChannelEntity channel) {
    }

    @Override
    public void onChannelUpdate(ChannelEntity channel) {
    }

    @Override
    public void onChannelIndex(int index) {
    }

    public void onPlayStatus(int status) {
    }

    @Override
    public void onChannelCleared() {
    }

    public void onPageCount(int pageCount, int total) {
    }

    @Override
    public void onPlayStarted() {
    }

    @Override
    public void onPlayReady() {
    }

    @Override
    public void onPlayPaused() {
    }

    @Override
    public void onPlayResumed() {
    }

    @Override
    public void onPlayStopped() {
    }

    @Override
    public void onChannelStart() {
    }

    @Override
    public void onChannelStop() {
    }

    @Override
    public void onPlayError() {
    }

    @Override
    public void onChannelError() {
    }

    /**
     * Runs the task at once on the caller's thread; unlike the stream callbacks, it does not go
     * through handler.
     */
    @Override
    public void postTask(Runnable task) {
        task.run();
    }

    @Override
    public void onWindowMoved(int winIndex, int fullScreenIndex, int errorCode) {
        LogUtil.d(this.tag, "notifyPlayResult is enter winIndex:" + winIndex + "--errorCode:" + errorCode);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // no presenter is attached here, so this always fails
                throw null;
            }
        });
    }

    @Override
    public void onWindowStateChanged(int winIndex, int status) {
        // Passes status on as the errorCode argument, with fullScreenIndex 0.
        this.onWindowMoved(winIndex, 0, status);
    }

    @Override
    public void onChannelChanged(ChannelEntity channel) {
    }

    @Override
    public void onChannelMessage(String message, boolean isSuccess) {
    }

    @Override
    public void setAlarmOutStateResult(GetCombinedAlarmOutStateResp.DataBean result) {
    }

    @Override
    public void setTalkMode(boolean talkEnable, boolean talkActive, PlayHelper.TalkMode talkMode) {
    }

    public void setChannelSelected(boolean selected) {
    }

    @Override
    public void setChannelEnabled(boolean enabled) {
    }

    @Override
    public void setChannelAudio(boolean enableAudio) {
    }

    @Override
    public void setChannelVisible(boolean visible) {
    }

    @Override
    public void setChannelRecording(boolean isRecording) {
    }

    @Override
    public void setChannelLoading(boolean loading) {
    }

    @Override
    public void setChannelPtz(boolean enable, boolean isPtzEnabled) {
    }

    public void setPlayButtonState(boolean enabled, boolean selected) {
    }

    @Override
    public void onPtzPosition(int x, int y) {
    }

    @Override
    public void setFullScreenMode(boolean screenMode) {
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int windowIndex, float mapPercentX, float mapPercentY) {
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int windowIndex, float mapPercentX, float mapPercentY) {
    }

    @Override
    public void onFishEyeWindowUserMoving(int windowIndex, float mapPercentX, float mapPercentY) {
    }

    @Override
    public void onFishEyeWindowUserClick(int windowIndex, float mapPercentX, float mapPercentY) {
    }

    @Override
    public void onFishEyeZoomBegin(int windowIndex) {
    }

    @Override
    public void onFishEyeZoomEnd(int windowIndex) {
    }

    @Override
    public void onFishEyeZooming(int windowIndex, float factor) {
    }

    public void setPrivacyFailed(int resultCode) {
    }

    @Override
    public void onWindowListUpdate(List<Integer> windowIndexes, String state) {
    }

    @Override
    public void onSelectWinIndexChange(int oldIndex, int newIndex) {
    }

    @Override
    public void onTouch(int windowIndex, MotionEvent event) {
    }

    @Override
    public boolean onMoveWindowEnd(int windowIndex, float mapPercentX, float mapPercentY) {
        return false;
    }

    @Override
    public void onMoveWindowBegin(int windowIndex) {
    }

    @Override
    public void onMovingWindow(int windowIndex, float mapPercentX, float mapPercentY) {
    }

    @Override
    public void onFileTime(int windowIndex, long startTime, long endTime) {
    }

    @Override
    public void onSplitNumber(int windowIndex, int curFileNum, int statusCode, int fileType) {
    }

    @Override
    public void onRecordFiles(int windowIndex, String channelId, List<RecordFileInfoV1> recordFiles) {
    }

    @Override
    public void onPlayTime(int windowIndex, int recordCount, long playTimeMillis) {
    }

    @Override
    public void onPlayerTimeAndStamp(int windowIndex, int streamType, long timeMillis, long timeStamp) {
    }

    @Override
    public void onPageChange(int totalCount, int currentPage, int dataCount) {
    }

    @Override
    public void onCellWindowModeChanged(int changeWindowIndex, CellWindowMode oldCellWindowMode, CellWindowMode newCellWindowMode) {
    }

    @Override
    public void onWindowProgress(int progress, int status) {
    }

    @Override
    public void onPtzMessage(String message) {
    }

    @Override
    public void onPtzOperation(int windowIndex, PTZDispatcher.PtzOperationType type, boolean isMovedEnd, boolean isInMode) {
    }

    @Override
    public void onPtzCommand(int windowIndex, int commandFlag, int channelId, String dvrName) {
    }

    @Override
    public void onPtzZoom(int windowIndex, float zoomMultiple, float angle, boolean isLongPressed) {
    }

    @Override
    public void onWindowDBClick(int windowIndex, int winClickType) {
    }

    @Override
    public void onWindowFling(int windowIndex, MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
    }

    @Override
    public void onWindowAlarm(int windowIndex, boolean isVisible, boolean isPlaying) {
    }

    @Override
    public void onPtzReset() {
    }

    public void onWindowButton(int winIndex, int btnID) {
    }

    @Override
    public void onCellWindowUpdate(CellWindow window, String oldState, boolean isOnPlay) {
    }

    @Override
    public void resetChannel() {
    }

    /**
     * Shows the play window at full tile size for VISIBLE. Any other value, INVISIBLE included,
     * ends with the window GONE and shrunk to 1x1 dp.
     */
    public void setPlayWindowVisibility(int visibility) {
        LogUtil.d("V1.99.500", "INVISIABLE = " + visibility + " , 4");
        this.playWindow.setVisibility(visibility);
        RelativeLayout.LayoutParams layoutParams;
        if(visibility == View.VISIBLE) {
            if(ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                layoutParams = new RelativeLayout.LayoutParams(UIUtils.dp2px(this.context, (float) padWidthDp), UIUtils.dp2px(this.context, (float) padHeightDp));
            } else {
                layoutParams = new RelativeLayout.LayoutParams(UIUtils.dp2px(this.context, (float) normalWidthDp), UIUtils.dp2px(this.context, (float) normalHeightDp));
            }
        } else {
            // Forces GONE even when INVISIBLE was passed, overriding the value set just above.
            this.playWindow.setVisibility(GONE);
            // Applies GONE once more after 5 ms through hidePlayWindow.
            this.playWindow.postDelayed(new Runnable() {
                public void run() {
                    FloatPlayWindow.this.hidePlayWindow();
                }
            }, 5L);
            layoutParams = new RelativeLayout.LayoutParams(UIUtils.dp2px(this.context, 1.0F), UIUtils.dp2px(this.context, 1.0F));
        }

        // The new size is applied to the inner play window, not to this layout, followed by a
        // layout request.
        this.playWindow.setLayoutParams(layoutParams);
        this.playWindow.requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Teardown runs after super so the view is already detached.
        this.uninitPlay();
        LogUtil.d(this.tag, "onDetachedFromWindow is enter");
    }

    /**
     * Action codes: 0 is down, 1 is up, 2 is move. Moves reposition the view directly and return
     * false. Only an up that ends a drag returns true, which takes the up from child views so they
     * get a cancel instead of a click.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x;
        int y;
        int l;
        int t;
        int r;
        int b;
        switch(ev.getAction()) {
            case 0:
                this.moved = false;
                this.downRawX = this.lastRawX = (int) ev.getRawX();
                this.downRawY = this.lastRawY = (int) ev.getRawY();
                // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; the 44 dp top offset
                // applies only in portrait when the pad layout is not in use.
                if(this.context.getResources().getConfiguration().orientation != 1 || ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                    this.titleBarHeight = 0;
                } else {
                    this.titleBarHeight = UIUtils.dp2px(this.context, 44.0F);
                }

                DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
                this.screenWidth = displayMetrics.widthPixels;
                this.screenHeight = displayMetrics.heightPixels;
                // The height captured here is used in the bottom clamps throughout the gesture.
                this.viewHeight = this.getHeight();
                // Always false here, because moved was just reset.
                return this.moved;
            case 1:
                // Turns the position set by layout() into margins; otherwise the next layout pass
                // would put the view back at its old margins.
                this.setLayoutParams(this.buildLayoutParams(this.getLeft(), this.getTop(), 0, 0));
                float dx = ev.getRawX();
                float dy = ev.getRawY();
                // A drag is more than 50 px on either axis. Example: down at (100,100) and up at
                // (130,160) gives dy 60, so it counts as moved and the tile snaps to an edge.
                if(Math.abs(dx - (float) this.downRawX) > 50.0F || Math.abs(dy - (float) this.downRawY) > 50.0F) {
                    this.moved = true;
                }

                if(this.moved) {
                    this.animateToEdge();
                }
                break;
            case 2:
                // Delta since the previous move event, not since down.
                x = (int) ev.getRawX() - this.lastRawX;
                y = (int) ev.getRawY() - this.lastRawY;
                // Clamps horizontally: left is at least 0 and right at most screenWidth. Example:
                // screenWidth 1080, width 320, left 800, dx 50 gives l 850 and r 1170, which is
                // more than 1080, so r becomes 1080 and l 760.
                l = this.getLeft() + x;
                if(l < 0) {
                    l = 0;
                }

                r = l + this.getWidth();
                if(r > this.screenWidth) {
                    r = this.screenWidth;
                    l = this.screenWidth - this.getWidth();
                }

                t = this.getTop() + y;
                // Keeps the top from going above the title-bar offset.
                if(t < this.titleBarHeight) {
                    t = this.titleBarHeight;
                }

                b = t + this.getHeight();
                LogUtil.d(this.tag, "top:" + t + "--getHeight():" + this.getHeight() + "--bottom:" + b + "--mScreenHeight:" + this.screenHeight);
                // First bottom clamp, measured against the full display height.
                if(b > this.screenHeight) {
                    b = this.screenHeight;
                    t = this.screenHeight - this.viewHeight;
                }

                // In portrait, and in landscape on the pad layout, the status bar height is also
                // kept free at the bottom. Example: screenHeight 1920, viewHeight 180, status bar
                // 60 gives a maximum top of 1680.
                if(this.context.getResources().getConfiguration().orientation == 1) {
                    if(t + this.viewHeight + UIUtils.getStatusBarHeight(this.context) > this.screenHeight) {
                        t = this.screenHeight - this.viewHeight - UIUtils.getStatusBarHeight(this.context);
                        b = t + this.viewHeight;
                    }
                } else if(ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                    if(t + this.viewHeight + UIUtils.getStatusBarHeight(this.context) > this.screenHeight) {
                        t = this.screenHeight - this.viewHeight - UIUtils.getStatusBarHeight(this.context);
                        b = t + this.viewHeight;
                    }
                } else if(t + this.viewHeight > this.screenHeight) {
                    t = this.screenHeight - this.viewHeight;
                    b = t + this.viewHeight;
                }

                LogUtil.d(this.tag, "layout left:" + l + "--top:" + t + "--right:" + r + "--bottom:" + b);
                // layout() moves the view without touching its layout params; ACTION_UP later
                // stores the result as margins.
                this.layout(l, t, r, b);
                // Stored after the move so the next delta is measured from this event.
                this.lastRawX = (int) ev.getRawX();
                this.lastRawY = (int) ev.getRawY();
        }

        // Returns false during moves, since moved is only set on up. After a drag it returns true
        // on up.
        return this.moved;
    }

    /**
     * Delivered on the main thread. Only ActionEvent instances are handled and anything else is
     * ignored. The two password codes are matched without regard to case; the others must match
     * exactly.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(BaseEvent baseEvent) {
        if(baseEvent instanceof ActionEvent) {
            String code = baseEvent.getCode();
            if(ActionEvent.cloudPwdConfimActionFloatwindow.equalsIgnoreCase(code) || ActionEvent.devPwdConfimActionFloatwindow.equalsIgnoreCase(code)) {
                BaseBundle bundle = ((ActionEvent) baseEvent).getBundle();
                bundle.getInt("integer_param");
                bundle.getString("Pwd");
                // no presenter is attached here, so this always fails
                throw null;
            } else if(ActionEvent.cloudPwdConfimResultActionFloatwindow.equalsIgnoreCase(code)) {
                BaseBundle bundle = ((ActionEvent) baseEvent).getBundle();
                // Only a result of 0 goes further; any other result does nothing.
                if(bundle.getInt("result") == 0) {
                    bundle.getInt("integer_param");
                    // no presenter is attached here, so this always fails
                    throw null;
                }
            } else if(ActionEvent.changePlayPskAction.equals(code)) {
                BaseBundle bundle = ((ActionEvent) baseEvent).getBundle();
                bundle.getInt("integer_param");
                bundle.getString("string_param");
                // no presenter is attached here, so this always fails
                throw null;
            } else if(ActionEvent.changePlayPwdAction.equals(code)) {
                BaseBundle bundle = ((ActionEvent) baseEvent).getBundle();
                bundle.getInt("integer_param");
                bundle.getString("string_param");
                // no presenter is attached here, so this always fails
                throw null;
            } else if(ActionEvent.playCoverRefreshFloatWindow.equals(code)) {
                BaseBundle bundle = ((ActionEvent) baseEvent).getBundle();
                // Needs a bundle that holds integer_param. It then handles that channel index as a
                // refresh click through onWindowClick.
                if(bundle != null && bundle.containsKey("integer_param")) {
                    int channelIndex = bundle.getInt("integer_param");
                    this.onWindowClick(channelIndex, WindowOperationDispatcher.WinClickType.refresh);
                }
            }
        }

    }

    @Override
    public void setPtzEnabled(boolean enabled) {
    }

    public void showHisLoading(boolean isShow) {
    }

    /**
     * Consumes every event that reaches it, so touches on the tile do not pass through to views
     * behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onWindowClick(int windowIndex, WindowOperationDispatcher.WinClickType winClickType) {
        // Only the refresh click type is acted on; all other types return without effect.
        if(WindowOperationDispatcher.WinClickType.refresh == winClickType) {
            // no presenter is attached here, so this always fails
            throw null;
        }

    }

    protected FloatPlayWindow() {
        super((Context) null);
    }
}
