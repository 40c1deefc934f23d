/*
 * Bridges the window component's callbacks to the player's public listeners and to the owning
 * PlayManager. Most events either pass straight to the operation listener, or are re-addressed
 * from a window index to a parent index plus a sub index through PlayerUtil. Each media listener
 * usually gets several overloads of the same event. Start-request events arm delayed Handler
 * messages per window, keyed as window index plus one, which report a timeout unless a played,
 * finished, failed or disconnect event removes them first. A java.util.Timer tick every two
 * seconds turns byte counts gathered by onReceiveData into bitrate reports for the playing windows
 * of the current page.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.IMediaPlayListener;
import com.android.dahua.dhplaycomponent.IOperationListener;
import com.android.dahua.dhplaycomponent.IPTZListener;
import com.android.dahua.dhplaycomponent.PlayManager;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.PtzOperation;
import com.android.dahua.dhplaycomponent.common.PtzZoomState;
import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.tracker.TrackUtil;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IDeleteViewListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class PlayWindowListener implements IWindowListener {
    /**
     * Tag for the single android.util.Log call in onStreamStartRequest; other logging goes through
     * DHPlayerLog.
     */
    private static final String CLASS_LABEL = "LiveWindowListener";
    /**
     * Length of one bitrate interval in seconds. It sets both the timer period (2000 ms) and the
     * divisor in the rate, so changing it keeps the two in step.
     */
    private static final int TIMER_DURATION_SECOND = 2;
    /**
     * The listener fields stay null until their setters run and are nulled again by uninit, so
     * callbacks check them before use. Several methods first copy a field into a local, so the
     * check and the call see the same reference.
     */
    private IPTZListener mIPTZListener = null;
    private IMediaPlayListener mIMediaPlayListener = null;
    private IOperationListener mIOperationListener = null;
    /**
     * Supplies page layout, channel info and play-state flags. uninit sets it to null, which is
     * why many callbacks test it before use.
     */
    private PlayManager mOwner = null;
    private IDeleteViewListener mDeleteListener;

    /**
     * Start-request timeout in seconds, multiplied by 1000 for the Handler delay. A value of zero
     * or below arms no timeout; for example, 15 delays the timeout message by 15000 ms.
     */
    private int timeOut = 0;

    /**
     * Affects only requests made after this call; messages already queued keep their old delay.
     */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setDeleteViewListener(IDeleteViewListener deleteListener) {
        mDeleteListener = deleteListener;
    }

    private Timer timer = new Timer();
    /**
     * True once timer.cancel has run from cancelBitrateTimerTask, so the next start builds a new
     * Timer. scheduledTask is non-null while a wrapper task is scheduled.
     */
    private boolean timerCancelled = false;
    private TimerTask scheduledTask = null;
    /**
     * Holds the body of the bitrate tick. It is never handed to the Timer itself, only called
     * through the wrapper built in startBitrateTimerTask. A direct call to run ignores cancel(),
     * so cancelling this object does not stop later wrappers from using it. It runs on the Timer's
     * own thread.
     */
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // 遍历当前页的窗口, 显示正在播放窗口的码率
            int startIndex = mOwner.getCurrentPage() * mOwner.getPageCellNumber();
            for (int pagePos = 0; pagePos < mOwner.getPageCellNumber(); pagePos++) {
                // Maps a page position to the window index that keys receiveData and the owner
                // lookups.
                int channel = mOwner.getWinIndexByPosition(startIndex + pagePos);
                // Skips windows outside the array, windows without channel info and windows not
                // marked playing; their counts stay as they are. onStreamPlayed is where this code
                // marks a window playing.
                if (channel < receiveData.length && mOwner.getWindowChannelInfo(channel) != null && mOwner.isPlaying(channel)) {
                    int received = receiveData[channel];
                    // The count is divided by 1024 and then by the interval. For example, 409600
                    // counted over one tick gives 400 / 2 = 200.0.
                    float rate = ((float) received / 1024) / (TIMER_DURATION_SECOND);
                    onShowBitrate(channel, rate);
                    // The reported count is taken off after each report so the next tick measures
                    // only the new interval.
                    addReceiveData(channel, -received);
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Undoes the plus-one key used when scheduling: what 4 means window 3.
            int channelId = msg.what - 1;
            if (mIMediaPlayListener != null) {
                // The timeout goes out through four listener overloads, addressed by the parent
                // index alone and by parent plus sub index, each with -1 as the error code.
                int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(channelId);
                mIMediaPlayListener.onPlayeStatusCallback(parentIndexByWinIndex, PlayStatusType.eStatusTimeOut, -1);
                mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayStatusType.eStatusTimeOut, -1);
                mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId), PlayStatusType.eStatusTimeOut, -1);
                mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId), PlayStatusType.eStatusTimeOut, -1, String.valueOf(-1));
                if (mOwner != null) {
                    // The tracking call sits inside the listener check, so it is skipped when no
                    // media listener is set.
                    TrackUtil.trackLivePerformanceEnd(mOwner.getCameraInfoByIndex(channelId), 91000, -1);
                }
            }

            // The help view is shown only when a custom support proxy exists and returns true for
            // this timeout.
            if (mOwner != null && mOwner.getCustomSupportProxy() != null
                    && mOwner.getCustomSupportProxy().showHelpView(channelId, PlayStatusType.eStatusTimeOut, -1, -1)) {
                mOwner.showHelp(channelId);
            }
        }
    };

    public PlayWindowListener(PlayManager owner, int channePramNum) {
        mOwner = owner;
        // The array length comes from channePramNum, or is 64 when that is zero or negative.
        // Window indexes at or beyond that length are never counted or reported.
        if (channePramNum > 0) {
            receiveData = new int[channePramNum];
        } else {
            receiveData = new int[64];
        }
        // A later setBitrateCallbackEnable(true) leaves the already running task as it is.
        if (mOwner.isBitrateCallbackEnable()) {
            startBitrateTimerTask();
        }
    }

    public PlayManager getPlayManager() {
        return mOwner;
    }

    /**
     * 移除该窗口的超时消息
     */
    public void reSetState(int index) {
        // Uses the same plus-one key as the scheduler. The null check covers calls made after
        // uninit.
        if (handler != null) {
            handler.removeMessages(index + 1);
        }
    }

    public void reSetAllState() {
        // Removes every pending timeout for all windows, along with any other message or posted
        // callback on this handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onIVSInfo(int winIndex, int eventID, String ruleName, byte[] planData, long pts, long imageWidth, long imageHeight) {
        IOperationListener operationListener = mIOperationListener;
        // Events with an empty planData array are dropped before they reach the listener.
        if (operationListener == null || planData.length <= 0) {
            return;
        }

        operationListener.onIVSInfo(winIndex, eventID, ruleName, planData, pts, imageWidth, imageHeight);
    }

    public void setBitrateCallbackEnable(boolean enable) {
        // Turning this off cancels the timer and zeroes every count. Turning it on again schedules
        // a fresh task on a fresh Timer.
        if (enable) {
            startBitrateTimerTask();
        } else {
            cancelBitrateTimerTask();
        }
    }

    /**
     * java.util.Timer throws IllegalStateException for a task that was already scheduled or
     * cancelled, or for a cancelled timer. So a fresh task is scheduled each time, on a fresh
     * timer after a cancel, and a call while a task is running does nothing.
     */
    private void startBitrateTimerTask() {
        // A non-null scheduledTask means a wrapper is already scheduled; starting a second one
        // would double the ticks.
        if (scheduledTask != null) {
            return;
        }
        if (timerCancelled) {
            timer = new Timer();
            timerCancelled = false;
        }
        // The wrapper delegates to timerTask, so one body serves every restart while each schedule
        // call gets a task object that has never been scheduled.
        scheduledTask = new TimerTask() {
            @Override
            public void run() {
                timerTask.run();
            }
        };
        // The first tick runs at once, then every 2000 ms. That first tick reports whatever was
        // counted before the start.
        timer.schedule(scheduledTask, 0, 1000 * TIMER_DURATION_SECOND);
    }

    /**
     * After this the timer accepts no new tasks, so a restart uses a new timer. The counts are
     * zeroed so no partial interval remains.
     */
    private void cancelBitrateTimerTask() {
        timer.cancel();
        timerCancelled = true;
        // Clearing scheduledTask lets the next start pass its guard.
        scheduledTask = null;
        timerTask.cancel();
        // Zeroes the counts for every window, including windows that are not on the current page.
        Arrays.fill(receiveData, 0);
    }

    /**
     * One running byte count per window index. Data callbacks write it, and the Timer thread reads
     * and reduces it; the synchronized methods below guard each read-modify-write.
     */
    private volatile int[] receiveData;

    private synchronized void setReceiveData(int channelId, int receiveNum) {
        // Overwrites a window's count, with no bounds check, so the caller must keep channelId
        // inside the array.
        receiveData[channelId] = receiveNum;
    }

    private synchronized void addReceiveData(int channelId, int receiveNum) {
        // Adds a signed delta. The timer passes a negative one to take off the amount it has just
        // reported.
        receiveData[channelId] += receiveNum;
    }

    /**
     * 更新数据
     */
    private void updateReceiveData(int index, int rece) {
        setReceiveData(index, rece);
    }

    @Override
    public void onReceiveData(int winIndex, int lengthReceive) {
        // Counts only while the owner reports bitrate callbacks enabled and the index fits the
        // array; the listener is notified either way.
        if (mOwner.isBitrateCallbackEnable() && winIndex < receiveData.length) {
            addReceiveData(winIndex, lengthReceive);
        }
        if (mIMediaPlayListener != null) {
            // The listener gets the length twice: once addressed by the parent index only, and
            // once by parent plus sub index.
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(winIndex);
            mIMediaPlayListener.onReceiveData(parentIndexByWinIndex, lengthReceive);
            mIMediaPlayListener.onReceiveData(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(winIndex), lengthReceive);
        }
    }

    @Override
    public void onReceiveData(int winIndex, byte[] data, int lengthReceive) {
        // Passes the raw buffer to both overloads without touching receiveData, so these calls do
        // not add to the bitrate count.
        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(winIndex);
            mIMediaPlayListener.onReceiveData(parentIndexByWinIndex, data, lengthReceive);
            mIMediaPlayListener.onReceiveData(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(winIndex), data, lengthReceive);
        }
    }

    public void setOnMediaPlayListener(IMediaPlayListener onMediaPlayListener) {
        mIMediaPlayListener = onMediaPlayListener;
    }

    public void setOnOperationListener(IOperationListener onOperationListener) {
        mIOperationListener = onOperationListener;
    }

    @Override
    public void onPageChange(int curPageIndex, int prePageIndex, int changeType) {
        DHPlayerLog.debug("Window onPageChange: newPage = " + curPageIndex + ", prePage = " + prePageIndex + ", type = " + changeType);
        PlayManager playManager = mOwner;
        if (playManager != null) {
            // The owner redraws the pages before the operation listener hears of the change.
            playManager.showRanderCurPage(curPageIndex, prePageIndex, changeType);
        }
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onPageChange(curPageIndex, prePageIndex, changeType);
        }
    }

    @Override
    public void onBeforePageChange() {
        DHPlayerLog.debug("Window onBeforePage");
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onBeforePageChange();
        }
    }

    @Override
    public void onCellWindowModeChanged(int windowIndex, CellWindowMode oldMode, CellWindowMode newMode) {
        DHPlayerLog.debug("Window onCellWindowModeChanged winIndex=" + windowIndex + " oldMode=" + oldMode + " newMode=" + newMode);
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onCellWindowModeChanged(windowIndex, oldMode, newMode);
        }
    }

    @Override
    public void onControlClick(int windowIndex, ControlType controlType) {
        DHPlayerLog.debug("Operation onControlClick: winIndex = " + windowIndex + ", controlType = " + controlType);
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onControlClick(windowIndex, controlType);
        }
    }

    @Override
    public boolean onDirectionEvent(Direction direction) {
        // Returns false and takes no other action.
        return false;
    }

    @Override
    public void onDoingSitPosition(int windowIndex, float percentX, float percentY) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onDoingSitPosition(windowIndex, percentX, percentY);
        }
    }

    @Override
    public void onEZoomBegin(int windowIndex) {

    }

    @Override
    public void onEZoomEnd(int windowIndex) {

    }

    @Override
    public void onEZooming(int windowIndex, float percent) {

    }

    @Override
    public boolean onEvent(EventType eventType, String eventInfo, String eventDescription) {
        return false;
    }

    @Override
    public void onFileTime(int windowIndex, long beginTime, long endTime) {
        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(windowIndex);
            mIMediaPlayListener.onFileTime(parentIndexByWinIndex, beginTime, endTime);
            mIMediaPlayListener.onFileTime(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(windowIndex), beginTime, endTime);
        }

        if (mOwner != null) {
            // Looked up by the raw window index, not the parent index.
            WindowChannelInfo info = mOwner.getWindowChannelInfo(windowIndex);
            if (info != null && info.getCameraParam() != null && (info.getCameraParam() instanceof FileCamera)) {
                FileCamera fileCamera = (FileCamera) info.getCameraParam();

                /*
                 * Mp4格式的开始时间保存到Mp4StartTime
                 */
                if (fileCamera.getFileCameraParam().getFilePath().toLowerCase().contains("mp4")) {
                    // A stored value above zero later makes onPlayerTime report time from the
                    // millisecond counter.
                    info.setMp4StartTime(beginTime);

                }
            }
        }
    }

    @Override
    public void onFishEyeWindowUserClick(int windowIndex, float percentX, float percentY) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onFishEyeWindowUserClick(windowIndex, percentX, percentY);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int windowIndex, float percentX, float percentY) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onFishEyeWindowUserMoveBegin(windowIndex, percentX, percentY);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int windowIndex, float percentX, float percentY) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onFishEyeWindowUserMoveEnd(windowIndex, percentX, percentY);
        }
    }

    @Override
    public void onFishEyeWindowUserMoving(int windowIndex, float percentX, float percentY) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onFishEyeWindowUserMoving(windowIndex, percentX, percentY);
        }
    }

    @Override
    public void onFishEyeZoomBegin(int windowIndex) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onFishEyeZoomBegin(windowIndex);
        }
    }

    @Override
    public void onFishEyeZoomEnd(int windowIndex) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onFishEyeZoomEnd(windowIndex);
        }
    }

    @Override
    public void onFishEyeZoomEnd(int windowIndex, ZoomType zoomType) {
        // The zoom type is dropped; both overloads deliver the same end event.
        onFishEyeZoomEnd(windowIndex);
    }

    @Override
    public void onFishEyeZooming(int windowIndex, float percent) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onFishEyeZooming(windowIndex, percent);
        }
    }

    @Override
    public boolean onFlingMoveing(int position, MotionEvent first, MotionEvent end, float vX, float vY, Direction direction) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            // The listener only observes the fling. The return value comes from the owner's flag
            // in both branches and is true when fling page change is off.
            operationListener.onFlingMoving(position, first, end, vX, vY, direction);
            return !mOwner.isFlingToChangePageEnable();
        }
        return !mOwner.isFlingToChangePageEnable();
    }

    @Override
    public void onFrameLost(int channelId) {

    }

    @Override
    public void onHelpClick(int windowIndex) {
        DHPlayerLog.debug("Operation onControlClick: winIndex = " + windowIndex + ", controlType = Help");
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onHelpClick(windowIndex);
        }
    }

    @Override
    public void onMaxWindow(int windowIndex, int index, int nSurface) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onMaxWindow(windowIndex, index, nSurface);
        }
    }

    @Override
    public void onResumeWindow(int windowIndex, int index, int nSurface) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onResumeWindow(windowIndex, index, nSurface);
        }
    }

    @Override
    public void onMoveWindowBegin(int beginWinIndex) {
        DHPlayerLog.debug("Window onMoveWindowBegin: winIndex = " + beginWinIndex);
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onMoveWindowBegin(beginWinIndex);
        }
    }

    @Override
    public boolean onMoveWindowEnd(int winIndex, float percentX, float percentY) {
        DHPlayerLog.debug("Window onMoveWindowEnd: winIndex = " + winIndex + ", x = " + percentX + ", y = " + percentY);
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            return operationListener.onMoveWindowEnd(winIndex, percentX, percentY);
        }
        return false;
    }

    @Override
    public void onMovingWindow(int beginWinIndex, float percentX, float percentY) {
        DHPlayerLog.debug("Window onMovingWindow: winIndex = " + beginWinIndex + ", x = " + percentX + ", y = " + percentY);
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onMovingWindow(beginWinIndex, percentX, percentY);
        }
    }

    @Override
    public void onNetworkDisconnected(int channelId) {
        // Cancels the pending timeout first, so no timeout report can follow the abort report.
        if (handler != null) {
            handler.removeMessages(channelId + 1);
        }

        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(channelId);
            mIMediaPlayListener.onPlayeStatusCallback(parentIndexByWinIndex, PlayStatusType.eNetworkAbort, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayStatusType.eNetworkAbort, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId), PlayStatusType.eNetworkAbort, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId), PlayStatusType.eNetworkAbort, -1, String.valueOf(-1));
        }

        PlayManager playManager = mOwner;
        if (playManager != null) {
            // The stop view is requested with the raw window index together with its sub index.
            playManager.showPlayStop(channelId, PlayerUtil.getSubIndexByWinIndex(channelId), PlayStatusType.eNetworkAbort);
        }
    }

    @Override
    public void onNoMorePage(boolean isFirstPager) {
        DHPlayerLog.debug("Window onNoMorePage: isHead = " + isFirstPager);
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onNoMorePage(isFirstPager);
        }
    }

    @Override
    public void onPTZZoomBegin(int windowIndex) {
        IPTZListener iPTZListener = mIPTZListener;
        if (iPTZListener != null) {
            // Zoom begin and in-progress zoom carry the default operation with a zero percent or
            // the given one; only the end event names zoom in or zoom out.
            iPTZListener.onPTZZooming(windowIndex, 0.0F, PtzOperation.deFault, PtzZoomState.zoomBegin);
        }
    }

    @Override
    public void onPTZZoomEnd(int windowIndex, ZoomType zoomType) {
        IPTZListener iPTZListener = mIPTZListener;
        if (iPTZListener == null) {
            return;
        }

        // Zoom types other than ZOOM_IN and ZOOM_OUT send no end event at all.
        switch (zoomType) {
            case ZOOM_IN:
                iPTZListener.onPTZZooming(windowIndex, 0.0F, PtzOperation.zoomin, PtzZoomState.zoomEnd);
                break;
            case ZOOM_OUT:
                iPTZListener.onPTZZooming(windowIndex, 0.0F, PtzOperation.zoomout, PtzZoomState.zoomEnd);
                break;
        }

    }

    @Override
    public void onPTZZooming(int windowIndex, float percent) {
        IPTZListener iPTZListener = mIPTZListener;

        if (iPTZListener != null) {
            iPTZListener.onPTZZooming(windowIndex, percent, PtzOperation.deFault, PtzZoomState.zooming);
        }
    }

    @Override
    public void onPlayFinished(int channelId) {
        if (handler != null) {
            // Like the disconnect path, this cancels the timeout, but it reports ePlayOver and
            // asks the owner for no stop view.
            handler.removeMessages(channelId + 1);
        }

        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(channelId);
            mIMediaPlayListener.onPlayeStatusCallback(parentIndexByWinIndex, PlayStatusType.ePlayOver, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayStatusType.ePlayOver, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId), PlayStatusType.ePlayOver, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId), PlayStatusType.ePlayOver, -1, String.valueOf(-1));
        }
    }

    @Override
    public void onPlayReady(int entityID) {
    }

    @Override
    public void onPlayStopped(int windowIndex, int cameraID) {
        IMediaPlayListener mediaPlayListener = mIMediaPlayListener;

        if (mediaPlayListener != null) {
            // The window index and camera id are passed on as given, with no parent or sub
            // mapping.
            mediaPlayListener.onPlayStopped(windowIndex, cameraID);
        }
    }

    @Override
    public void onPlaybackFileChanged(int windowIndex, String fileName) {
        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(windowIndex);
            mIMediaPlayListener.onPlaybackFileChanged(parentIndexByWinIndex, fileName);
            mIMediaPlayListener.onPlaybackFileChanged(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(windowIndex), fileName);
        }
    }

    @Override
    public void onPlayerCreateFinish(int channelId) {
        if (mOwner != null) {
            // Adds the channel of the newly created player to the owner's group.
            mOwner.addToGroup(channelId);
        }
    }

    private PtzOperation zoomToPtz(ZoomType zoomType) {
        // Returns null for any zoom type other than in and out.
        PtzOperation ret = null;
        switch (zoomType) {
            case ZOOM_IN:
                ret = PtzOperation.zoomin;
                break;
            case ZOOM_OUT:
                ret = PtzOperation.zoomout;
                break;
            default:
                break;
        }
        return ret;
    }

    private PtzOperation direction2Ptz(Direction direction) {
        // Maps the eight compass directions to PTZ operations. Any other value gives null, which
        // the PTZ callers pass on unchanged.
        PtzOperation ret = null;

        switch (direction) {
            case Up:
                ret = PtzOperation.up;
                break;
            case Down:
                ret = PtzOperation.down;
                break;
            case Left:
                ret = PtzOperation.left;
                break;
            case Right:
                ret = PtzOperation.right;
                break;
            case Left_up:
                ret = PtzOperation.leftUp;
                break;
            case Left_down:
                ret = PtzOperation.leftDown;
                break;
            case Right_up:
                ret = PtzOperation.rightUp;
                break;
            case Right_down:
                ret = PtzOperation.rightDown;
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    public void onResolutionChanged(int windIndex, int width, int height) {
        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(windIndex);
            mIMediaPlayListener.onResolutionChanged(parentIndexByWinIndex, width, height);
            mIMediaPlayListener.onResolutionChanged(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(windIndex), width, height);
        }
    }

    @Override
    public void onScrollMoving(int position, MotionEvent first, MotionEvent end, float vX, float vY, Direction direction) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onScrollMoving(position, first, end, vX, vY, direction);
        }
    }

    @Override
    public void onSelectWinIndexChange(int curWin, int preWin) {
        DHPlayerLog.debug(" Window onSelectWinIndexChange oldWinIndex = " + preWin + ", newWinIndex = " + curWin);
        // A repeat selection of the same window is not forwarded.
        if (curWin != preWin) {
            IOperationListener operationListener = mIOperationListener;
            if (operationListener != null) {
                operationListener.onSelectWinIndexChange(curWin, preWin);
            }
        }
    }

    @Override
    public void onShowBitrate(int channelId, float bitrate) {
        // The bitrate tick calls this on the Timer thread, so listeners receive it off the
        // Handler's thread.
        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(channelId);
            mIMediaPlayListener.onShowBitrate(parentIndexByWinIndex, bitrate);
            mIMediaPlayListener.onShowBitrate(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId), bitrate);
        }
    }

    @Override
    public void onSlippingBegin(Direction direction) {
        PlayManager mOwner = this.mOwner;
        IPTZListener iPTZListener = this.mIPTZListener;
        if (iPTZListener == null) {
            return;
        }
        if (mOwner == null) {
            return;
        }
        int selectWinIndex = mOwner.getSelectedWindowIndex();

        // PTZ is sent only when the selected window has PTZ open. A slide is addressed to window
        // -1 rather than to a window index.
        if (mOwner.isOpenPtz(selectWinIndex) == false) {
            return;
        }

        // Slide start sends the mapped direction with both flags false.
        iPTZListener.onPTZControl(-1, direction2Ptz(direction), false, false);
    }

    @Override
    public void onSlippingEnd(Direction direction) {
        PlayManager mOwner = this.mOwner;
        IPTZListener iPTZListener = this.mIPTZListener;
        if (iPTZListener == null) {
            return;
        }

        if (mOwner == null) {
            return;
        }
        int selectWinIndex = mOwner.getSelectedWindowIndex();

        if (mOwner.isOpenPtz(selectWinIndex) == false) {
            return;
        }

        // Slide end sends the default operation, not the direction, with the first flag true.
        iPTZListener.onPTZControl(-1, PtzOperation.deFault, true, false);
    }

    @Override
    public void onSplitNumber(int curCellNumber, int curPage, int preCellNumber, int prePage) {
        DHPlayerLog.debug("Window onSplitNumber: nCurCellNumber = " + curCellNumber + ", nCurPage = " +
                curPage + ", nPreCellNumber = " + preCellNumber + ", nPrePage = " + prePage);
        PlayManager playManager = mOwner;
        if (playManager != null) {
            // The owner rebuilds the split layout before the operation listener is told.
            playManager.showSpliteWIndow(curCellNumber, curPage, preCellNumber, prePage);
        }
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onSplitNumber(curCellNumber, curPage, preCellNumber, prePage);
        }
    }

    @Override
    public void onStartSitPosition(int winIndex, float percentX, float percentY) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onStartSitPosition(winIndex, percentX, percentY);
        }
    }

    @Override
    public void onStopSitPosition(int winIndex, float percentX, float percentY) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onStopSitPosition(winIndex, percentX, percentY);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onStreamLogInfo(int winIndex, String info) {
        // Logs the window index and text before the parent and sub mapping is applied.
        DHPlayerLog.info(String.format("[onStreamLogInfo] index:%d content:%s", winIndex, info));
        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(winIndex);
            mIMediaPlayListener.onStreamLogInfo(parentIndexByWinIndex, info);
            mIMediaPlayListener.onStreamLogInfo(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(winIndex), info);
        }
    }

    @Override
    public void onPlayTime(int winIndex, long time) {
        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(winIndex);
            mIMediaPlayListener.onPlayTime(parentIndexByWinIndex, time);
            mIMediaPlayListener.onPlayTime(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(winIndex), time);
        }
    }

    @Override
    public void onStreamPlayed(int channelId) {
        if (handler != null) {
            // Removing the timeout first means a stream that plays before the delay never reports
            // eStatusTimeOut.
            handler.removeMessages(channelId + 1);
        }

        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(channelId);
            mIMediaPlayListener.onPlayeStatusCallback(parentIndexByWinIndex, PlayStatusType.eStreamPlayed, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayStatusType.eStreamPlayed, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId), PlayStatusType.eStreamPlayed, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId), PlayStatusType.eStreamPlayed, -1, String.valueOf(-1));
        }

        PlayManager playManager = mOwner;
        if (playManager != null) {
            playManager.showStreamPlayed(channelId);
        }

        if (mOwner != null) {
            // Sets played and playing to true and pause to false. The playing flag is what lets
            // the bitrate tick report this window.
            mOwner.setPlayed(channelId, true);
        }

        if (mOwner != null) {
            mOwner.setPlaying(channelId, true);
        }

        if (mOwner != null) {
            mOwner.setPause(channelId, false);
        }
    }

    @Override
    public void onStreamStartRequest(int channelId) {
        Log.d(CLASS_LABEL, "onStreamStartRequest---" + channelId);
        // For a window with a child camera, the child's window index comes from
        // getInnerSubIndexByWinIndex, and that window gets its own timeout.
        boolean hasChildCamera = mOwner.hasChildCamera(channelId);
        int subIndexByWinIndex = PlayerUtil.getInnerSubIndexByWinIndex(channelId);
        boolean hasMessage = false;

        if (handler != null && timeOut > 0) {
            // hasMessage records whether a timeout was already pending for this window, which
            // marks this as a repeated request.
            hasMessage = handler.hasMessages(channelId + 1);
            if (hasMessage) {
                handler.removeMessages(channelId + 1);
            }

            // With timeOut 10, the message for window 2 (what 3) fires after 10000 ms unless
            // something removes it; a repeated request restarts the delay.
            handler.sendEmptyMessageDelayed(channelId + 1, timeOut * 1000);
            if (hasChildCamera) {
                // The child's old message is removed only when the parent had one pending.
                if (hasMessage) {
                    handler.removeMessages((subIndexByWinIndex + 1));
                }
                handler.sendEmptyMessageDelayed(subIndexByWinIndex + 1, timeOut * 1000);
            }
        }

        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(channelId);
            if (hasMessage) {
                // A repeated request returns here, skipping both the status callbacks and
                // showPlayRequest below. With no media listener set, control falls through to
                // showPlayRequest instead.
                return;
            }
            mIMediaPlayListener.onPlayeStatusCallback(parentIndexByWinIndex, PlayStatusType.eStreamStartRequest, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayStatusType.eStreamStartRequest, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId),
                    PlayStatusType.eStreamStartRequest, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId),
                    PlayStatusType.eStreamStartRequest, -1, String.valueOf(-1));

            if (hasChildCamera) {
                // For the child, the sub index is derived from the child's inner window index.
                mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(subIndexByWinIndex),
                        PlayStatusType.eStreamStartRequest, -1);
                mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(subIndexByWinIndex),
                        PlayStatusType.eStreamStartRequest, -1, String.valueOf(-1));
            }
        }

        PlayManager playManager = mOwner;
        if (playManager != null) {
            playManager.showPlayRequest(channelId);
        }
    }

    @Override
    public void onPlayStatusCallback(int windowIndex, PlayStatusType playerStatus, int errorCode) {
        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(windowIndex);
            // Forwards to three overloads; the last also receives the code as a decimal string, so
            // 12 arrives as "12".
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, playerStatus, errorCode);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(windowIndex), playerStatus, errorCode);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(windowIndex), playerStatus, errorCode, String.valueOf(errorCode));
        }
    }

    @Override
    public void onPlayeStatusCallback(int windowIndex, PlayStatusType playerStatus, int errorCode) {
        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(windowIndex);
            // Forwards exactly as onPlayStatusCallback does, to the same three overloads.
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, playerStatus, errorCode);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(windowIndex), playerStatus, errorCode);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(windowIndex), playerStatus, errorCode, String.valueOf(errorCode));
        }
    }


    @Override
    public void onPlayerTimeAndStamp(int windowIndex, long time, long timeStamp) {
        PlayManager playManager = mOwner;
        if (playManager != null) {
            WindowChannelInfo windowChannelInfo = playManager.getWindowChannelInfo(windowIndex);
            if (windowChannelInfo != null) {
                // Stores the time as the window's current progress before telling the listener, so
                // the owner's info is updated even when no listener is set.
                windowChannelInfo.setCurrentProgress(time);
            }
        }
        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(windowIndex);
            mIMediaPlayListener.onPlayerTimeAndStamp(parentIndexByWinIndex, time, timeStamp);
            mIMediaPlayListener.onPlayerTimeAndStamp(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(windowIndex), time, timeStamp);
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int windowIndex, String szMD5, long time, long timeStamp) {
        // The MD5 string is dropped, and the call goes through the plain time-and-stamp path.
        onPlayerTimeAndStamp(windowIndex, time, timeStamp);
    }

    @Override
    public void onPlayerTime(int windownIndex, Time playTime, int currentMS) {
        if (mIMediaPlayListener != null && mOwner != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(windownIndex);
            // Nothing is reported unless a listener and the owner both exist and the parent window
            // has camera info.
            WindowChannelInfo windowChannelInfo = mOwner.getWindowChannelInfo(parentIndexByWinIndex);
            if (windowChannelInfo != null && windowChannelInfo.getCameraParam() != null) {
                // An MP4 file camera with a stored start time reports currentMS in whole seconds;
                // integer division turns 2500 into 2. Other cameras report playTime.toSeconds().
                if ((windowChannelInfo.getCameraParam() instanceof FileCamera) && windowChannelInfo.getMp4StartTime() > 0) {
                    long seconds = currentMS / 1000;
                    mIMediaPlayListener.onPlayTime(parentIndexByWinIndex, seconds);
                    mIMediaPlayListener.onPlayTime(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(windownIndex), seconds);
                } else {
                    mIMediaPlayListener.onPlayTime(parentIndexByWinIndex, playTime.toSeconds());
                    mIMediaPlayListener.onPlayTime(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(windownIndex), playTime.toSeconds());
                }
            }
        }
    }

    @Override
    public void onPlayerResult(int channelId, String code, int route) {
        DHPlayerLog.debug("Play onPlayerResult: winIndex = " + channelId + ", code =  " + code + ", type =" + route);
        PlayManager playManager = mOwner;
        if (playManager != null) {
            // errorCode stays 0 when code is not all digits. A digit string too large for an int
            // is caught and also leaves it at 0.
            int errorCode = 0;
            if (PlayerUtil.isAllDigits(code)) {
                try {
                    errorCode = Integer.parseInt(code);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(channelId);
            // The status type is derived from the parent window's info, the route and the numeric
            // code.
            PlayStatusType errorType = PlayerUtil.getPlayStatusByResult(playManager.getWindowChannelInfo(parentIndexByWinIndex), route, errorCode);
            // These four failure or end types cancel the pending timeout; any other type leaves it
            // queued.
            if (errorType == PlayStatusType.eNetworkAbort || errorType == PlayStatusType.ePlayFailed
                    || errorType == PlayStatusType.ePlayEnd || errorType == PlayStatusType.eBadFile) {
                DHPlayerLog.error("Play onPlayerResult: winIndex = " + channelId + ", code = " + errorCode + " , type = " + route + "，errorType = " + errorType);
                if (handler != null) {
                    handler.removeMessages(channelId + 1);
                }
            }


            PlayStatusType playStatusType = errorType;
            // Route 5 with a code from 8000 to 9000 inclusive is reported as eStreamPlayed
            // instead: 8500 becomes played, while 9001 keeps errorType. The timeout decision above
            // used errorType, not this value.
            if (route == 5 && errorCode >= 8000 && errorCode <= 9000) {
                playStatusType = PlayStatusType.eStreamPlayed;
            }

            if (mIMediaPlayListener != null) {
                mIMediaPlayListener.onPlayeStatusCallback(parentIndexByWinIndex, playStatusType, errorCode);
                mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, playStatusType, errorCode);
                mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId), playStatusType, errorCode);
                // The last overload receives the original code string, not the parsed number.
                mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId), playStatusType, errorCode, code);
            }

            //如果用户调用设置自定义, 根据用户来决定是否显示help
            if (playManager.getCustomSupportProxy() != null
                    && playManager.getCustomSupportProxy().showHelpView(channelId, playStatusType, errorCode, route)) {
                playManager.showHelp(channelId);
            }

            // showPlayStop runs for every result, including results turned into eStreamPlayed.
            playManager.showPlayStop(channelId, PlayerUtil.getSubIndexByWinIndex(channelId), playStatusType);
        }
    }

    @Override
    public String onRequest(int windowIndex, String key, int requestValue) {
        IMediaPlayListener mediaPlayListener = this.mIMediaPlayListener;

        // Returns the listener's answer, or an empty string when no listener is set.
        if (mediaPlayListener != null) {
            return mediaPlayListener.onRequest(windowIndex, key, requestValue);
        } else {
            return "";
        }
    }

    @Override
    public void onRecordStop(int windownIndex, int channelId) {

    }

    @Override
    public void onStreamUrl(int channelId, String streamType, int streamId) {
        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(channelId);
            mIMediaPlayListener.onStreamUrl(parentIndexByWinIndex, streamType, streamId);
            mIMediaPlayListener.onStreamUrl(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId), streamType, streamId);
        }
    }

    @Override
    public void onBadFile(int channelId) {
        // Reports eBadFile but leaves any pending timeout queued and requests no stop view.
        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(channelId);
            mIMediaPlayListener.onPlayeStatusCallback(parentIndexByWinIndex, PlayStatusType.eBadFile, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayStatusType.eBadFile, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId), PlayStatusType.eBadFile, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(channelId), PlayStatusType.eBadFile, -1, String.valueOf(-1));
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onProgressStatus(int winIndex, String info) {
        DHPlayerLog.info(String.format("[onProgressStatus] index:%d content:%s", winIndex, info));
        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(winIndex);
            mIMediaPlayListener.onProgressStatus(parentIndexByWinIndex, info);
            mIMediaPlayListener.onProgressStatus(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(winIndex), info);
        }
    }

    @Override
    public void onStreamTypeChange(int windowIndex, int mainStreamType, int subStreamType, int curStreamType) {
        if (mIMediaPlayListener != null) {
            int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(windowIndex);
            // Only the overload taking parent plus sub index is called here.
            mIMediaPlayListener.onStreamTypeChange(parentIndexByWinIndex, PlayerUtil.getSubIndexByWinIndex(windowIndex), mainStreamType, subStreamType, curStreamType);
        }
    }

    @Override
    public void resetStreamStartRequest(int windowIndex) {
        // Clears this window's timeout and, when the window has a child camera, the child's
        // timeout as well, matching what onStreamStartRequest(int) armed.
        reSetState(windowIndex);
        if (mOwner.hasChildCamera(windowIndex)) {
            int subIndexByWinIndex = PlayerUtil.getInnerSubIndexByWinIndex(windowIndex);
            if (handler != null) {
                handler.removeMessages(subIndexByWinIndex + 1);
            }
        }
    }

    /**
     * 回调播放状态
     */
    @Override
    public void onStreamStartRequest(int channelId, int subIndex) {
        if (handler != null && timeOut > 0) {
            // Keyed by subIndex plus one. No earlier message is removed first, so repeated calls
            // can queue more than one timeout for the same key.
            handler.sendEmptyMessageDelayed(subIndex + 1, timeOut * 1000);
        }
        if (mIMediaPlayListener != null) {
            // channelId goes to the listener and the owner unchanged, without mapping to a parent
            // index.
            mIMediaPlayListener.onPlayStatusCallback(channelId, subIndex, PlayStatusType.eStreamStartRequest, -1);
            mIMediaPlayListener.onPlayStatusCallback(channelId, subIndex, PlayStatusType.eStreamStartRequest, -1, String.valueOf(-1));
        }
        if (mOwner != null) {
            mOwner.showPlayRequest(channelId, subIndex);
        }
    }

    @Override
    public void onSurfaceCreated(CellWindow window, int winIndex) {
    }

    @Override
    public void onSurfaceChanged(CellWindow window, int winIndex) {

    }

    @Override
    public void onSwapCell(int beginWinIndex, int endWinIndex) {
        DHPlayerLog.debug("Window onSwapWindow: srcWinIndex = " + beginWinIndex + ", desWinIndex = " + endWinIndex);
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onSwapCell(beginWinIndex, endWinIndex);
        }
    }

    @Override
    public void onTouch(int windowIndex, MotionEvent event) {
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onTouch(windowIndex, event);
        }
    }

    @Override
    public boolean onTranslateBegin(int windowIndex) {
        // Returns true and takes no other action; onTranslateEnd does the same.
        return true;
    }

    @Override
    public void onTranslate(int windowIndex, float percentX, float percentY) {

    }

    @Override
    public boolean onTranslateEnd(int windowIndex) {
        return true;
    }

    @Override
    public boolean onWindowDBClick(int winIndex, int nType) {
        DHPlayerLog.debug("Window onWindowDBClick: winIndex = " + winIndex + ", nType = " + nType);
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            // Returns the listener's answer, or false when no listener is set.
            return operationListener.onWindowDBClick(winIndex, nType);
        }
        return false;
    }

    @Override
    public boolean onWindowLongPressBegin(int windowIndex, Direction direction) {
        PlayManager mOwner = this.mOwner;
        IPTZListener iPTZListener = this.mIPTZListener;
        if (iPTZListener == null) {
            return false;
        }

        if (mOwner == null) {
            return false;
        }

        // PTZ is sent for this window only when PTZ is open on it. Every path returns false.
        if (mOwner.isOpenPtz(windowIndex) == false) {
            return false;
        }

        // Long-press start sends the mapped direction with the first flag false and the last flag
        // true.
        iPTZListener.onPTZControl(windowIndex, direction2Ptz(direction), false, true);
        return false;
    }

    @Override
    public boolean onWindowLongPressEnd(int windowIndex, Direction direction) {
        PlayManager mOwner = this.mOwner;
        IPTZListener iPTZListener = this.mIPTZListener;
        if (iPTZListener == null) {
            return false;
        }

        if (mOwner == null) {
            return false;
        }

        if (mOwner.isOpenPtz(windowIndex) == false) {
            return false;
        }

        // Long-press end repeats the direction with both flags true.
        iPTZListener.onPTZControl(windowIndex, direction2Ptz(direction), true, true);
        return false;
    }

    @Override
    public boolean onWindowLongPressed(int windowIndex) {
        return false;
    }

    @Override
    public boolean onWindowLongPressing(int windowIndex, Direction direction) {
        return false;
    }

    @Override
    public void onWindowSelected(int windowIndex) {
        DHPlayerLog.debug("Window onWindowSelected: position = " + windowIndex);
        IOperationListener operationListener = mIOperationListener;
        if (operationListener != null) {
            operationListener.onWindowSelected(windowIndex);
        }
    }

    @Override
    public void onWindowUnSelected(int winIndex) {

    }

    public void uninit() {
        mIPTZListener = null;
        mIMediaPlayListener = null;
        mIOperationListener = null;
        // Pending messages are cleared before the handler is set to null. Later callbacks then
        // skip handler work through their null checks.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        mOwner = null;
        timerTask.cancel();
        // Cancelling the timer stops future ticks of any scheduled wrapper task.
        timer.cancel();
    }

    public void setOnPTZListener(IPTZListener iPTZListener) {
        mIPTZListener = iPTZListener;
    }
}
