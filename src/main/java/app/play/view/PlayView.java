/*
 * Declares the callbacks a play screen receives: window selection, split and page changes, touch,
 * fling and window-drag gestures, fisheye zoom and move events, play and file time updates, talk
 * events and stream errors. It also declares calls that toggle the toolbar, audio, talk, recording
 * and full screen controls. Events are keyed by window index, split index or a resid integer,
 * depending on the method. postUiTask hands a Runnable to the implementation.
 */
package app.play.view;

import android.os.Bundle;
import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.mm.android.care.common.mvp.IBaseView;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;

import java.util.List;

/**
 * 播放界面
 */
public interface PlayView extends IBaseView {
    /** 显示顶部提示 */
    void showTopToastInfo(final String text, int duration);

    void onWindowSelected(int windowIndex);

    void onSplitNumber(int splitType, int winIndexOrDeviceCount, int splitNo, int dwIsTCP);

    void onFlingGesture(int winIndex, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onTouch(int resid, MotionEvent e);

    /**
     * Reports one time value per window and channel, while onPlayerTimeAndStamp below also carries
     * a stamp.
     */
    void onPlayTime(int winIndex, int channelIndex, long time);

    /**
     * onMoveWindowBegin, onMovingWindow and onMoveWindowEnd share a resid key, and only
     * onMoveWindowEnd returns a value, a boolean.
     */
    void onMoveWindowBegin(int resid);

    boolean onMoveWindowEnd(int resid, float x, float y);

    void onMovingWindow(int resid, float x, float y);

    void onWindowDBClick(int winIndex, int splitIndex);

    // 是否显示音频
    void setAudioVisible(boolean isPlay);

    void onWindowClick(int winIndex, WindowOperationDispatcher.WinClickType type);

    void setRecordingVisible(boolean recording);

    void onFileTime(int winIndex, long fileTotalLength, long fileCurLength);

    void onWindowEvent(int winIndex, int channel, int type, Bundle arg0);
    
    void showErrorMessage(String message);
    
    /** 播放开始事件*/
    void onPlayStart();

    void onPlayerTimeAndStamp(int arg0, int channelIndex, long stamp, long time);

    /** 停止播放事件 */
    void onPlaybackStopped();

    /**
     * The fisheye zoom calls share a resid key, and only onFishEyeZooming carries a scale.
     */
    void onFishEyeZoomBegin(int resid);

    void onFishEyeZooming(int resid, float scale);

    void onFishEyeZoomEnd(int resid);

    /**
     * The begin and click fisheye move calls take x and y, while the moving and end calls take dx
     * and dy.
     */
    void onFishEyeWindowUserMoveBegin(int resid, float x, float y);

    void onFishEyeWindowUserMoving(int resid, float dx, float dy);

    void onFishEyeWindowUserMoveEnd(int resid, float dx, float dy);

    void onFishEyeWindowUserClick(int resid, float x, float y);

    /**
     * Passes the previous and current cell window modes together, so one call gives both states of
     * a change.
     */
    void onCellWindowModeChanged(int resid, CellWindowMode pre, CellWindowMode cur);

    void updateWindowTitle(int splitIndex, int winIndex);

    void showWindowInfo(int splitIndex, int winIndex, String userDefinedText);

    void showStreamError(int splitIndex, int winIndex, String text);

    void setTalkVisible(boolean visible);

    void hideTalk();

    void hideToolbar();

    void onPageChange(int splitPage, int splitTotalNo, int streamId);

    void updateWindowSize(int splitIndex, int winIndex);

    void refreshCellWindows();

    void onSelectWinIndexChange(int oldIndex, int newIndex);

    void bindCellWindow(CellWindow wnd, String letter, boolean needStretch);

    void updateSplitCell(int windowCount, int splitType, int batchIndex);

    void setFullScreenEnabled(boolean enabled);
    
    /** 显示talk事件通知*/
    void onTalkEvent(int index, int event, Bundle data);

    /** 告知没通道 */
    void showNoChannel();

    void onWindowLoaded(int splitIndex);

    //跳转设备列表
    void showDeviceList(List<Integer> selecteds, String oldSplitNo);

    void showSplitResult(int batchIndex, int windowCount, int splitType, String oldSplitNo);

    void setWindowPageIndex(int oldIndex, int newIndex);

    void showCenterHighToastInfo(final int msgResId,int offset);

    /**
     * Overloads showTopToastInfo: this form takes a message resource id and the first form takes a
     * text string, and both take a duration.
     */
    void showTopToastInfo(final int msgResId, int duration);

    void postUiTask(Runnable task);

}
