/*
 * Root view contract for playback windows, extending IBaseView; PlayBaseView, PlayerStateView and
 * RegionDetectionView build on it. It carries play lifecycle, time and file callbacks, errors,
 * touch and scroll events, cell-window and split updates, fish-eye gestures, and window selection.
 * Ten methods have empty defaults, so implementers override only the ones they need; the rest are
 * abstract. Only getCurrentOnPlayTime and onWindowDBClick return values.
 */
package app.playback.contract;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.mobilecommon.entity.IvsBatteryInfo;
import com.mm.android.mobilecommon.entity.IvsMobileRSSI;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;
import com.ralrevel.play.bean.ChannelSelectGroup;

import java.util.List;

public interface PlayWindowView extends IBaseView {

    void  onPlayStart();

    void onPlayTime(int currentWin, int stamp, long lastOnPlayTime);


    void onFileTime(int windowIndex, long duration, long size);

    void onPlayInfo(int callingWin, int code, int extra, String message);

    void onErrorOccurred(int code, int index, String message);

    void onResolutionChanged(int channel, int width, int height);

    void onWindowClick(int type, WindowOperationDispatcher.WinClickType winClickType);

    void onWindowFocus(int focusWin);

    /**
     * Carries the two MotionEvents and distances in the same shape as a GestureDetector scroll
     * callback, plus the window index.
     */
    void onWindowScroll(int claseWin, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onPlayPaused();

    default void onBatteryInfo(int windowIndex, IvsBatteryInfo info) {
    }

    void onMovingWindow(int windowIndex, float deltaX, float deltaY);

    default void onSignalStrength(int windowIndex, IvsMobileRSSI info) {
    }

    default void onStateChanged(boolean isLogined, int animationID) {
    }

    void showNotice(String message);

    void onTouch(int action, MotionEvent event);

    void onWindowMessage(int windowIndex, String message);

    /**
     * Empty default; the bundle is marked Nullable, so overrides must cope with a null bundle.
     */
    default void  onTextInfo(String stepInfo, @Nullable Bundle bundle) {

    }

    void updateCellWindow(CellWindow cellWindow, String  windowTitle,  boolean lockSplitMode);

    /**
     * Reports a cell window's command id, state and message together with a play-enabled flag.
     */
    void onCellWindowStatus(CellWindow cellWindow, int cmdID, int state, String message, boolean playEnabled);

    void onSplitNumber(int windowIndex, int splitType, int currentWindow, int splitMode);

    void onWindowInfo(int channelIndex, int channelType, Bundle bundle);

    void onWindowEvent(int windowIndex, int type, int value, Bundle bundle);

    void onStopPlay();

    long getCurrentOnPlayTime();

    default void onRemoveWindow(int windowIndex) {
    }

    void onPlayerTimeAndStamp(int winIndex, int winID, long onPlayTime, long totalLen);

    void setSoundState(boolean soundOpen);

    void onSelectWinIndexChange(int last, int current);

    void onCaptureDone();

    void setRecordState(boolean recording);

    void setChannelGroups(List<ChannelSelectGroup> channelSelectGroups);

    void onNoStream();

    void onWindowCount(int windowCount, int splitMode, int channelIndex);

    void onWindowIdsChanged(List<Integer> extractWinIds, String windowTitle);

    default void onWindowSizeChanged(int visibleWidth, int visibleHeight) {
    }

    void setFocusState(boolean b);

    void setLoadingState(boolean loading);

    void onStreamStop();

    /**
     * Overloaded further down with a channel and window index pair; implementers must supply both,
     * since neither has a default.
     */
    void onWindowSelected(int winId);

    /**
     * Unlike the other window callbacks, this one returns a boolean to its caller.
     */
    boolean onWindowDBClick(int channelIndex, int windowIndex);

    /**
     * Hands a Runnable to the view; when and on which thread it runs is decided by the
     * implementer.
     */
    void postTask(Runnable runnable);

    void onPageChange(int currentPosition, int maxWindow, int currentPage);

    /**
     * Fish-eye user gestures arrive as begin, moving and end plus click, each with a click point
     * and x, y coordinates; zoom is reported separately per channel as begin, zooming with a
     * percent, and end.
     */
    void onFishEyeWindowUserMoveBegin(int clickPoint, float x, float y);

    void onFishEyeWindowUserMoveEnd(int clickPoint, float x, float y);

    void onFishEyeZoomEnd(int channelIndex);

    void onFishEyeZooming(int channelIndex, float percent);

    void onFishEyeZoomBegin(int channelIndex);

    default void onPlayStop(int channelIndex) {
    }

    void onMoveWindowBegin(int channelIndex);

    void onWindowSelected(int channelIndex, int windowIndex);

    void onFishEyeWindowUserClick(int clickPoint, float x, float y);

    void onFishEyeWindowUserMoving(int clickPoint, float x, float y);

    default void onStartPlay(){

    }

    void onCellWindowModeChanged(int type, CellWindowMode mode, CellWindowMode mode2);

    void onWindowVisibleChanged(int winId, boolean isVisible);

    /**
     * Empty default, as is onDeviceWindowBound below; the parameter type ties every implementer to
     * that manager class.
     */
    default void onPlayManagerBound(DMSSPlayManager playManager) {
    }

    default void onDeviceWindowBound(Device device, int win) {

    }

    void onWindowIndexChanged(int windowIndex, int position);
}
