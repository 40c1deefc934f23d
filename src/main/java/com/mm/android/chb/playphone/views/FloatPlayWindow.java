/*
 * A draggable floating video view that receives the playback view callbacks. Drags are tracked in
 * onInterceptTouchEvent: a down records the start point, the screen size and a top margin; each
 * move shifts the view by the pointer delta, clamped inside the screen; an up stores the position
 * as margins and, past a 50 px travel threshold, animates the view to the nearer side edge.
 * setPlayWindowVisibility shows the inner play window at a small or large size, chosen by the
 * pad-reuse setting, or hides it at 1 dp. Play-result callbacks log and post work to the
 * main-thread handler, and onMessageEvent handles event-bus actions for passwords and cover
 * refresh.
 */
package com.mm.android.chb.playphone.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.event3.ActionEvent;
import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.talberel.autonet.dhcorecommon.bean.GetResolutionResp;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.AbstractPlayPresenter;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.common.SyncPlayMode;
import com.ralrevel.play.bean.ChannelSelectGroup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import play.ui.PlaybackViewEvents;

public class FloatPlayWindow<T extends AbstractPlayPresenter> extends RelativeLayout implements PlaybackViewEvents {

    private String tag;

    /**
     * Window size in dp when the pad-reuse setting is off. It is converted to pixels each time
     * layout params are built, and because it is public, static and mutable, a change applies to
     * every instance from the next build.
     */
    public static int smallWidthDp = 160;
    public static int smallHeightDp = 90;

    /**
     * Size used instead when isReusePad() returns true; 320 x 180 keeps the 16:9 ratio of the
     * small size at twice the scale.
     */
    public static int largeWidthDp = 320;
    public static int largeHeightDp = 180;

    /**
     * Raw screen position of the ACTION_DOWN, compared on ACTION_UP to decide whether the gesture
     * was a drag.
     */
    private int downX;
    private int downY;
    /**
     * Raw position of the previous touch event; each ACTION_MOVE applies only the delta since
     * then, so the view follows the finger without jumping to it.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Reset on every ACTION_DOWN and set only on ACTION_UP. Because it is returned from
     * onInterceptTouchEvent, a drag's up event is kept from the child views while a short tap
     * passes through to them.
     */
    private boolean moved;
    /**
     * Display size in px, read once per gesture on ACTION_DOWN and used as the clamp bounds for
     * the moves that follow.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Smallest allowed top edge in px: 44 dp in portrait on a non-pad device, otherwise 0.
     */
    private int minTop;
    /**
     * Own height captured at ACTION_DOWN and used for the bottom clamps during the drag.
     */
    private int windowHeight;
    private Context context;
    /**
     * Bound to the main looper, so runnables posted from the play callbacks run on the UI thread
     * whatever thread reports the result.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pending delayed hide, kept so that a later VISIBLE call can cancel it.
     */
    private Runnable hideRunnable;
    private List<Integer> channelIds;

    /**
     * Checked by uninitPlay to skip release work and reported inverted by isViewActive.
     */
    protected boolean destroyed;
    protected PlayWindow playWindow;

    protected FloatPlayWindow() {
        super(null);
    }

    public void setChannelIds(List<Integer> channelIds) {
        this.channelIds = channelIds;
        if (channelIds != null) {
            // no presenter is attached to open the channels
            throw new NullPointerException();
        }
    }

    public void setPlayWindowVisibility(int visibility) {
        RelativeLayout.LayoutParams layoutParams;
        LogUtil.d("V1.99.500", "INVISIABLE = " + visibility + " , " + View.INVISIBLE);
        playWindow.setVisibility(visibility);
        // Only VISIBLE restores the window; any other value, INVISIBLE included, turns it GONE and
        // shrinks it to 1 x 1 dp so it takes almost no room.
        if (visibility == View.VISIBLE) {
            playWindow.removeCallbacks(hideRunnable);
            if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                layoutParams = new RelativeLayout.LayoutParams(UIUtils.dp2px(context, largeWidthDp), UIUtils.dp2px(context, largeHeightDp));
            }else{
                layoutParams = new RelativeLayout.LayoutParams(UIUtils.dp2px(context, smallWidthDp), UIUtils.dp2px(context, smallHeightDp));
            }
        } else {
            playWindow.setVisibility(GONE);
            // GONE is applied again after 5 ms. A VISIBLE call made within those 5 ms cancels
            // this runnable.
            playWindow.postDelayed(hideRunnable = new Runnable() {
                @Override
                public void run() {
                    hideWindow();
                }
            }, 5);
            layoutParams = new RelativeLayout.LayoutParams(UIUtils.dp2px(context, 1.0f), UIUtils.dp2px(context, 1.0f));
        }
        playWindow.setLayoutParams(layoutParams);
        playWindow.requestLayout();
    }

    private void hideWindow() {
        playWindow.setVisibility(GONE);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        uninitPlay();
        LogUtil.d(tag, "onDetachedFromWindow is enter");
    }

    private void uninitPlay() {
        LogUtil.d(tag, "real uninit play:" + destroyed);
        if (destroyed) {
            return;
        }
        // The isRegistered check means the bus is asked to unregister only a subscriber it
        // actually holds.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        LogHelper.i(tag, "real uninit play", null);
        // no presenter is attached to release
        throw new NullPointerException();
    }

    public void stopPlay(){
        // no presenter is attached to stop playing
        throw new NullPointerException();
    }

    public void startPlay(){
        // no presenter is attached to start playing
        throw new NullPointerException();
    }

    /**
     * 恢复移动的位置
     */
    private void animateToEdge() {
        // Snaps horizontally to the side nearer the view's centre. Example: screenWidth 1080,
        // width 480, left 250 gives a centre of 490, which is at most 540, so the end is 0; left
        // 400 gives 640, so the end is 1080 - 480 = 600.
        int x = getLeft();
        int half = getWidth() / 2;
        int end;
        if (x + half <= screenWidth / 2) {
            end = 0;
        } else {
            end = screenWidth - getWidth();
        }
        // Over 200 ms each frame rebuilds the margins from the animated left and the current top,
        // so the vertical position stays put.
        ValueAnimator animator = ValueAnimator.ofInt(x, end);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int left = (Integer) animation.getAnimatedValue();
                setLayoutParams(createLayoutParams(left, getTop(), 0, 0));
            }
        });
        animator.start();
    }

    /**
     * The size comes from the pad-reuse setting rather than the current view, and the position is
     * carried only in the left and top margins; this is how a drag position survives later layout
     * passes.
     */
    private RelativeLayout.LayoutParams createLayoutParams(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams layoutParams;
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            layoutParams = new RelativeLayout.LayoutParams(UIUtils.dp2px(context, largeWidthDp), UIUtils.dp2px(context, largeHeightDp));
        } else {
            layoutParams = new RelativeLayout.LayoutParams(UIUtils.dp2px(context, smallWidthDp), UIUtils.dp2px(context, smallHeightDp));
        }
        layoutParams.setMargins(left, top, right, bottom);
        return layoutParams;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = lastRawX = (int) event.getRawX();
                downY = lastRawY = (int) event.getRawY();
                // The 44 dp band is reserved only in portrait on a non-pad device; both landscape
                // and pad allow the view to reach the very top.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT&&!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                    //竖屏则设置顶部
                    minTop = UIUtils.dp2px(context, 44.0f);
                }else{
                    minTop=0;
                }
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
                windowHeight = getHeight();
                break;
            case MotionEvent.ACTION_MOVE:

                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                // The delta is measured from the previous event, not from the down point, and
                // added to the current left and top.
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                //移动view
                int left = getLeft() + dx;
                int top = getTop() + dy;
                // Horizontal clamp. Example: screenWidth 1080, width 480, left 700 gives right
                // 1180, which is past the screen, so left becomes 600 and right 1080.
                if (left < 0) {
                    left = 0;
                }
                int right = left + getWidth();
                if (right > screenWidth) {
                    left = screenWidth - getWidth();
                    right = screenWidth;
                }
                // The top is raised to minTop before the bottom is checked, so the bottom clamp
                // below can still pull it back up on a short screen.
                if (top < minTop) {
                    top = minTop;
                }
                int bottom = top + getHeight();
                LogUtil.d(tag, "top:" + top + "--getHeight():" + getHeight() + "--bottom:" + bottom + "--mScreenHeight:" + screenHeight);
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - windowHeight;
                }
                // In portrait the status bar height is also kept clear at the bottom. Example:
                // screenHeight 1920, windowHeight 270, status bar 60 give a top of at most 1590.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    if (top + windowHeight + UIUtils.getStatusBarHeight(context) > screenHeight) {
                        top = screenHeight - windowHeight - UIUtils.getStatusBarHeight(context);
                    }
                }else{
                    // In landscape only the pad case reserves the status bar height; on a phone
                    // the view may reach the full screen height.
                    boolean isRemotePad = ProviderManager.getDMSSLocalDataProvider().isReusePad();
                    if (isRemotePad) {
                        if (top + windowHeight + UIUtils.getStatusBarHeight(context) > screenHeight) {
                            top = screenHeight - windowHeight - UIUtils.getStatusBarHeight(context);
                            bottom = top + windowHeight;
                        }
                    } else if (top + windowHeight > screenHeight) {
                        top = screenHeight - windowHeight;
                        bottom = top + windowHeight;
                    }
                }
                LogUtil.d(tag, "layout left:" + left + "--top:" + top + "--right:" + right + "--bottom:" + bottom);
                // layout() moves the view at once but only until the next layout pass, which is
                // why ACTION_UP writes the position into the margins.
                layout(left, top, right, bottom);
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // The final position is stored as margins whether or not the gesture counts as a
                // drag.
                setLayoutParams(createLayoutParams(getLeft(), getTop(), 0, 0));
                // The threshold is in raw pixels on either axis. Example: down at (100, 100) and
                // up at (130, 180) gives dy 80, which is over 50, so the view is treated as moved
                // and animated to an edge.
                int cancelDis = 50;
                if (Math.abs(event.getRawX() - downX) > cancelDis || Math.abs(event.getRawY() - downY) > cancelDis) {
                    moved = true;
                }
                if (moved) {
                    animateToEdge();
                }
                break;
            default:
                break;

        }
        return moved;
    }

    /**
     * This and most callbacks below are empty, so those play-screen events leave the floating
     * window unchanged.
     */
    @Override
    public void setWindowIndex(int index) {

    }

    @Override
    public void onScaleGesture(int i, MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

    }



    @Override
    public boolean onWindowDBClick(int i, int i1) {
        return false;
    }

    @Override
    public void onWindowSelected(int i) {

    }

    @Override
    public void onMovingWindow(int i, float v, float v1) {

    }

    @Override
    public void onWindowVisibleChanged(int i, boolean b) {

    }

    @Override
    public void onPageChange(int i, int i1, int i2) {

    }

    @Override
    public void onWindowChosen(int windowIndex) {

    }

    @Override
    public void onWindowChanged(int i) {

    }

    /**
     * Logs the result and hands the handling to the main-thread handler; the other result
     * callbacks funnel into this method.
     */
    @Override
    public void onTimeChanged(int winIndex, int index, int errorCode) {
        LogUtil.d(tag, "notifyPlayResult is enter winIndex:" + winIndex + "--errorCode:" + errorCode);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // no presenter is attached to handle the result
                throw new NullPointerException();
            }
        });
    }

    @Override
    public void onFileTime(int i, long l, long l1) {

    }

    @Override
    public void onLiveStart() {

    }

    @Override
    public void onTalkStart() {

    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void onStreamError(int winIndex, int index, String errorInfo) {
        // Forwards with exType 0 and the index passed on as the error code.
        onFileSelected(winIndex, 0, index, errorInfo);
    }

    @Override
    public void onFileSelected(int winIndex, int exType, int errorCode, String errorInfo) {
        LogUtil.d(tag, "notifyPlayResult is enter winIndex:" + winIndex + "--errorCode:" + errorCode+"--errorInfo:"+errorInfo);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // no presenter is attached to handle the result
                throw new NullPointerException();
            }
        });
        // After posting its own work, also passes the result on to onTimeChanged, with exType in
        // the index position.
        onTimeChanged(winIndex,exType,errorCode);
    }

    @Override
    public void onRecordStopped() {

    }

    @Override
    public void onTalkStopped() {

    }

    @Override
    public void onWindowClicked(int windowIndex, WindowOperationDispatcher.WinClickType type) {
        // Only the refresh click type is acted on; every other type is ignored.
        if (WindowOperationDispatcher.WinClickType.refresh == type) {
            // no presenter is attached to reopen the channel
            throw new NullPointerException();
        }
    }


    @Override
    public void onPlayEnded() {

    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onFishEyeZooming(int windowIndex, float scale) {

    }

    @Override
    public void onPlayerClosed() {

    }

    @Override
    public void onPlayParams(int windowIndex, int index, Bundle data) {
        // Forwards with index 0, moving the index argument into the errorCode position.
        onWindowOpened(windowIndex, 0, index, data);
    }

    @Override
    public void onWindowOpened(int winIndex, int index, int errorCode, Bundle data) {
        LogUtil.d(tag, "notifyPlayResult is enter winIndex:" + winIndex + "--errorCode:" + errorCode+"--bundle:"+data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // no presenter is attached to handle the result
                throw new NullPointerException();
            }
        });
        // After posting its own work, hands the same window, index and error code on to
        // onTimeChanged.
        onTimeChanged(winIndex,index,errorCode);
    }

    @Override
    public void onDeviceChanged(Device device, int i) {

    }

    @Override
    public void onSelectWinIndexChange(int i, int i1) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onStreamReset() {

    }

    @Override
    public void onStreamChanged(String s, boolean b) {

    }

    @Override
    public void onSeekRequested(int winIndex, int index) {
        // Forwards with index 0 and the index argument passed on as the error code.
        onTimeChanged(winIndex,0,index);
    }

    @Override
    public void updateWindowStatus(int i, boolean b) {

    }

    @Override
    public void onResolutionChanged(int width, int height, int i2) {
    }

    @Override
    public void onLayoutChanged() {

    }

    @Override
    public void onSnapshotSaved(String s, boolean b) {

    }

    @Override
    public void onSpeedChanged(int i) {

    }

    @Override
    public void onStreamSwitched(int streamType) {
        // The stream type is passed on with this view's context to sendLoginOutAction.
        SendBroadcastActionUtil.sendLoginOutAction(context, streamType);
    }



    @Override
    public void onSoundChanged(boolean b) {

    }

    public void onRecordStop() {

    }

    @Override
    public void onDragged(int i, int i1) {

    }

    @Override
    public void onPtzChanged(boolean b) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showErrorMessage(String s) {

    }

    @Override
    public void onZoomChanged(boolean b) {

    }

    @Override
    public void showToastInfo(int i) {

    }

    @Override
    public void showToastInfo(int i, int i1) {

    }

    @Override
    public void showToastInfo(String s) {

    }

    @Override
    public void cancelProgressDialog() {

    }


    @Override
    public void setSeekBarProgress(float v) {

    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayFinished() {

    }

    @Override
    public void showProgressDialog(String s, boolean b) {

    }

    public void showProgressDialog(boolean b) {

    }

    @Override
    public void showProgressDialog(int i, boolean b) {

    }

    @Override
    public void showToastInfo(String s, int i) {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public boolean isViewActive() {
        // Reports the view as active until destroyed is set.
        return !destroyed;
    }

    @Override
    public void onDeviceOffline() {

    }

    @Override
    public void setAudioMuted(boolean muted) {

    }

    @Override
    public void setTalkEnabled(boolean b) {

    }

    @Override
    public void setSoundOn(boolean b) {

    }

    @Override
    public void setFishEyeEnabled(boolean b) {

    }

    @Override
    public void setPtzEnabled(boolean b) {

    }

    @Override
    public void setTalkMode(boolean b, boolean b1, PlayHelper.TalkMode talkMode) {

    }

    @Override
    public void setSnapEnabled(boolean b) {

    }

    @Override
    public void showSoftKeyBoard() {

    }

    @Override
    public void hideProgressDialog(boolean isSilentProgress) {

    }

    @Override
    public void setPrivacyFailed(int resultCode) {

    }

    @Override
    public Context getContextInfo() {
        return context;
    }

    @Override
    public void setWindowEnabled(int windowIndex, boolean enabled) {

    }

    @Override
    public void setPreviewEnabled(boolean enabled) {

    }

    @Override
    public void setRecordingState(boolean b) {

    }

    @Override
    public void hideSoftKeyBoard() {

    }

    @Override
    public void setControlsVisible(boolean b, boolean b1) {

    }

    @Override
    public void onCellWindowReady(CellWindow cellWindow, int i1, int i2, String s, boolean b) {

    }

    @Override
    public void onCellWindowTitle(CellWindow cellWindow, String s, boolean b) {
    }

    @Override
    public void onWindowsUpdated(List<Integer> list, String s) {

    }

    /*
     * The floating window shows none of these play-screen reports (stop, window titles, focus,
     * size, PTZ and speed bars), like its other callbacks above.
     */
    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onChannelTitleChanged(int windowIndex, String title) {

    }

    @Override
    public void onWindowFocus(int windowIndex) {

    }

    @Override
    public void onWindowResized(int width, int height) {

    }

    @Override
    public void setPtzVisible(boolean visible) {

    }

    @Override
    public void setSpeedState(int tag, int viewHeight) {

    }

    public void onSplitNumber(int windowCount, int row, int col) {

    }

    @Override
    public void onSplitNumber(int integer, int integer1, int integer2, int integer3) {

    }

    @Override
    public void onGroupsLoaded(List<ChannelSelectGroup> channelSelectGroups) {

    }

    @Override
    public void onCellWindowModeChanged(int index, CellWindowMode oldWindowMode, CellWindowMode newWindowMode) {

    }

    @Override
    public void onFullScreenChanged(boolean fullscreen) {

    }

    @Override
    public void onTouch(int index, MotionEvent motionEvent) {

    }

    public void onPageChange(int index, int currentPage) {

    }

    @Override
    public void postOnUi(Runnable runnable) {
        // Runs the runnable at once on the calling thread instead of posting it through handler.
        runnable.run();
    }

    @Override
    public void applySyncMode(SyncPlayMode mode) {

    }

    @Override
    public long getCurrentOnPlayTime() {
        // Always 0, since this view tracks no play time.
        return 0;
    }

    @Override
    public void onFishEyeWindowUserClick(int windowIndex, float x, float y) {

    }

    @Override
    public void onFishEyeZoomBegin(int arg0) {

    }

    @Override
    public void onFishEyeZoomEnd(int arg0) {

    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int arg0, float arg1, float arg2) {

    }

    @Override
    public void onMoveWindowBegin(int arg0) {

    }

    @Override
    public void onFishEyeWindowUserMoving(int arg0, float arg1, float arg2) {

    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int arg0, float arg1, float arg2) {

    }

    @Override
    public void onPlayTime(int arg0, int arg1, long arg2) {

    }

    @Override
    public void onPlayerTimeAndStamp(int arg0, int arg1, long arg2, long arg3) {

    }

    /**
     * 监听数据变化
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Delivered on the main thread. Only ActionEvent codes are examined: the first two are
        // matched ignoring case, the rest with exact equals.
        if (event instanceof ActionEvent) {
            String eventCode = event.getCode();
            if (ActionEvent.CLOUD_PWD_CONFIM_ACTION_FLOATWINDOW.equalsIgnoreCase(eventCode)
                    || ActionEvent.DEV_PWD_CONFIM_ACTION_FLOATWINDOW.equalsIgnoreCase(eventCode)) {
                BaseBundle data = ((ActionEvent) event).getBundle();
                // The channel index travels under "integer_param" and the password under "Pwd".
                int channelIndex = data.getInt("integer_param");
                String pwd = data.getString("Pwd");
                // no presenter is attached to confirm the password
                throw new NullPointerException();
            }else  if (ActionEvent.CLOUD_PWD_CONFIM_RESULT_ACTION_FLOATWINDOW.equalsIgnoreCase(eventCode)) {
                BaseBundle data = ((ActionEvent) event).getBundle();
                int requestCode = data.getInt("result");
                // Only a result of 0 is acted on; other results are ignored.
                if (0 == requestCode) {
                    int channelIndex = data.getInt("integer_param");
                    // no presenter is attached to report the error
                    throw new NullPointerException();
                }

            }else if(ActionEvent.UPDATE_PLAY_PWD_ACTION.equals(eventCode)) {
                BaseBundle data = ((ActionEvent) event).getBundle();
                int channelId = data.getInt("integer_param");
                String newPwd = data.getString("string_param");
                // no presenter is attached to reopen the channel
                throw new NullPointerException();
            }else  if (ActionEvent.CHANGE_PLAY_PWD_ACTION.equals(eventCode)) {
                BaseBundle data = ((ActionEvent) event).getBundle();
                int channelId = data.getInt("integer_param");
                String oldPwd = data.getString("string_param");
                // no presenter is attached to change the password
                throw new NullPointerException();
            }else if (ActionEvent.PLAY_COVER_REFRESH_FLOAT_WINDOW.equals(eventCode)) {
                BaseBundle data =  ((ActionEvent) event).getBundle();
                // Only this branch checks the bundle and the key first; getInt would otherwise
                // return 0 and refresh window 0.
                if (null != data && data.containsKey("integer_param")) {
                    int winIndex = data.getInt("integer_param");
                    // Takes the same path as a tap on a window's refresh control.
                    onWindowClicked(winIndex, WindowOperationDispatcher.WinClickType.refresh);
                }
            }
        }
    }

    @Override
    public void setStreamType(int i) {

    }

    @Override
    public void onResolutionLoaded(int i, GetResolutionResp.DataBean dataBean) {

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims every gesture that no child consumes, so such touches never pass to the views
        // beneath the floating window.
        return true;
    }
}
