/*
 * Base callbacks of the play screen's view, extending IBaseView, that a presenter drives. They
 * cover stream start, events and errors, and window state, selection, split, move and list
 * updates. They also cover touch gestures (fling, raw touch, click type, double click), fisheye
 * clicks, drags and zoom, and page and split-number changes. Further callbacks carry play time and
 * timestamps, file times, progress, and control, toolbar and full-screen changes. The rest show
 * toasts, messages and an auto-play tip dialog.
 */
package app.playback.ui;

import android.os.Bundle;
import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.mm.android.care.common.mvp.IBaseView;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;

import java.util.List;

public interface PlayView extends IBaseView {

    void onStreamError(int channel, int errorCode, String data);

    void onWindowStateChanged(int channel, int state);

    void onStreamStarted(int channel, int eventType, String data);

    /**
     * Unlike onStreamStarted, this event also carries an index.
     */
    void onStreamEvent(int channel, int eventType, int index, String data);

    void onPlayStopped();

    void onPlayReset();

    void setLoading(boolean isLoading);

    void showMessage(String msg);

    void onWindowChanged(int channel);

    /**
     * Both raw MotionEvents and the x and y velocities are passed, so the view can judge the fling
     * direction itself.
     */
    void onWindowFling(int channel, MotionEvent event1, MotionEvent event2, float velocityX,
                       float velocityY);

    /**
     * Extra window data is keyed by a type and an id and carried in a Bundle.
     */
    void onWindowExtra(int channel, int type, int id, Bundle data);

    void setControlsEnabled(boolean isEnable);

    void onPlayReady();

    void onWindowSplit(int channel, int type);

    void setProgressVisible(boolean isVisible);

    void onCellWindowUpdate(CellWindow oldWindow, String url, boolean isSingleWindow);

    void onWindowMoved(int start, int end, int index);

    void onPlayError();

    void onPlayStarted();

    void onWindowListUpdate(final List<Integer> windowList, String url);
    /**
     * Receives the new mode and the origin mode, so the view can compare the two.
     */
    void onCellWindowModeChanged(int index, CellWindowMode newMode, CellWindowMode origin);

    void onFileTime(int channel, long startTime, long endTime);

    void onFishEyeWindowUserClick(int channel, float x, float y);

    void onFishEyeWindowUserMoveBegin(int channel, float x, float y);

    void onFishEyeWindowUserMoveEnd(int channel, float x, float y);

    void onFishEyeWindowUserMoving(int channel, float x, float y);

    void onFishEyeZoomBegin(int channel);

    void onFishEyeZoomEnd(int channel);

    void onFishEyeZooming(int channel, float x);

    void onMoveWindowBegin(int channel);

    /**
     * The only move callback that returns a value; the boolean is the view's answer when a window
     * drag ends at x and y.
     */
    boolean onMoveWindowEnd(int channel, float x, float y);

    void onMovingWindow(int channel, float x, float y);

    void onPageChange(int oldValue, int newValue, int pageNumbers);

    void onPlayTime(int channel, int streamIndex, long time);

    /**
     * Carries both an absolute and a relative timestamp for a channel's stream index, where
     * onPlayTime carries only one time.
     */
    void onPlayerTimeAndStamp(int channel, int streamIndex, long timestamp, long relativeTimestamp);

    void onSelectWinIndexChange(int oldValue, int newValue);

    /**
     * Reports the split number with its old and new values and the page number.
     */
    void onSplitNumber(int splitNumber, int oldNumber, int newNumber, int pageNumber);

    void onTouch(int channel, MotionEvent event);

    void onWindowDBClick(int channel, int eventCount);

    void onWindowSelected(int channel);

    void onPlayPaused();

    void onWindowClick(int channel, WindowOperationDispatcher.WinClickType clickType);

    void onWindowBundle(int channel, int id, Bundle data);

    void onPlayResumed();

    void onWindowProgress(int channel, int value);

    void setFullScreenMode(boolean isFullScreen);

    void postTask(Runnable runnable);

    void showCenterHighToastInfo(int id, int type);

    /**
     * Two overloads: one takes an int id and the other the text itself, each with a type.
     */
    void showTopToastInfo(int id, int type);

    void showTopToastInfo(String info, int type);

    void hideControls();

    void showControls();

    void resetControls();

    void resetToolbar();

    /**
     * The Runnable is handed to the dialog, so the caller supplies the action.
     */
    void showAutoPlayTipDialog(Runnable runnable);
}
