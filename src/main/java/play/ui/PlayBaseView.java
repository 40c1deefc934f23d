/*
 * Callbacks a play screen receives about its play windows: readiness, stream errors, play time and
 * time stamps, resolution, split and page changes, window selection, dragging, touch, scale and
 * fish-eye gestures, and talk, record, sound and full-screen state. Most calls are keyed by a
 * window index or position. Calls with an empty default body, such as device change, window ready,
 * mute, signal and battery, may be left out by screens that do not need them. Every other call is
 * abstract, and each implementer must supply it. Only getCurrentOnPlayTime and onWindowDBClick
 * return a value to the caller.
 */
package play.ui;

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

public interface PlayBaseView extends IBaseView {

     default void onExtraData(String key, @Nullable Bundle bundle) {
     }

     default void onDeviceChanged(Device device, int index) {
     }

     default void onWindowReady(int windowIndex) {
     }

     default void onPlayReady() {
     }

    /**
     * Abstract, unlike the defaulted window callbacks around it, so every play screen must decide
     * how to handle a stream error code and its message.
     */
    void onStreamError(int windowIndex, int errorCode, String e);

     default void onMuteChanged(boolean isNeedSound, int windowIndex) {
     }

     default void onManagerReady(DMSSPlayManager manager) {
     }

     default void onSeekRequested(int windowIndex, int position) {
     }

     default void onSignalChanged(int windowIndex, IvsMobileRSSI signal) {
     }

    /**
     * Abstract, so each implementer must handle it: it receives the CellWindow itself along with
     * its index, the window count, a name and a recording flag.
     */
    void onCellWindowReady(CellWindow window, int windowIndex, int windowNum, String name, boolean isCameraRecording);

     default void onBatteryChanged(int windowIndex, IvsBatteryInfo ivsBatteryInfo) {
     }

     void onFileSelected(int windowIndex, int recordType, int streamType, String info);

     void onPlayerClosed();

     void onZoomChanged(boolean b);

     void onStreamSwitched(int index);

     default void onRemoveWindow(int windowPos) {
     }

    void onScaleGesture(int windowIndex,
                         MotionEvent event0,
                         MotionEvent event1,
                         float velocity,
                         float scaleFactor);

    /**
     * The kind of click arrives as a WindowOperationDispatcher.WinClickType, so one callback
     * covers every click kind that enum defines.
     */
    void onWindowClicked(int windowPos, WindowOperationDispatcher.WinClickType type);

     void onChannelTitleChanged(int windowIndex, String title);

     void onWindowOpened(int windowIndex, int splitIndex, int fileType, Bundle bundle);

     void onPtzChanged(boolean isPtz);

     void onLayoutChanged();

     void onFullScreenChanged(boolean b);

    void onWindowResized(int width, int height);

     void onGroupsLoaded(List<ChannelSelectGroup> groups);

    /**
     * 当前播放时间
     */
     long getCurrentOnPlayTime();

     void onTalkStopped();

    /** Leaves full screen (landscape back to portrait); screens without full screen ignore it. */
    default void exitFullScreen() {
    }

     void onCellWindowTitle(CellWindow cellWindow, String info, boolean gone);

     void onTimeChanged(int realPos, int offsetDays, int startTime);

     void onPlayEnded();

     void onWindowsUpdated(List<Integer> windowIds, String errorTip);

     void onRecordStopped();

     void onPlayParams(int i, int i1, Bundle bundle);

     void onStreamReset();

     void onDragged(int dragState, int dropState);

     void showMessage(String description);

     void onSoundChanged(boolean state);

     /**
      * Hands a Runnable to the view to run; when it runs and on which thread are left to the
      * implementer.
      */
     void postOnUi(Runnable runnable);

     /**
      * Passes both the new and the old CellWindowMode, so an implementer can compare them without
      * keeping the previous mode itself.
      */
     void onCellWindowModeChanged(int variable,
                                   CellWindowMode cellWindowMode,
                                   CellWindowMode oldCellWindowMode);

     void onFileTime(int variable, long seekValue, long value);

    void onFishEyeWindowUserClick(int windowPos, float x, float y);

     /**
      * These move calls, the zoom calls below them and the click call above are all abstract. The
      * move and zoom calls each form begin, ongoing and end groups. Screens with no fish-eye
      * window must still supply all seven fish-eye calls.
      */
     void onFishEyeWindowUserMoveBegin(int windowPos, float touchX, float touchY);

     void onFishEyeWindowUserMoveEnd(int windowPos, float touchX, float touchY);

     void onFishEyeWindowUserMoving(int windowPos, float touchX, float touchY);

     void onFishEyeZoomBegin(int windowPos);

     void onFishEyeZoomEnd(int windowPos);

     void onFishEyeZooming(int windowPos, float scale);

     void onMoveWindowBegin(int windowPos);

    void onMovingWindow(int itemPos, float dragX, float dragY);

     /**
      * Gives both the new and the old page index, so the view needs no record of the page it left.
      */
     void onPageChange(int windowIndex, int newPageIndex, int oldPageIndex);

    /**
     * Play time is keyed by both window and split index. onPlayerTimeAndStamp below adds a time
     * stamp to the current play time under the same pair.
     */
    void onPlayTime(int windowIndex, int splitIndex, long playTime);

     void onPlayerTimeAndStamp(int windowIndex, int splitIndex, long currentPlayTime, long timeStamp);

     void onResolutionChanged(int windowIndex, int height, int width);

     /**
      * Reports the previous and the new selected window, so an implementer can update both windows
      * from one call.
      */
     void onSelectWinIndexChange(int preWinIndex, int winIndex);

     void onSplitNumber(int splitNumber, int canPlayMaxSplitNumber, int tourType, int playType);

     void onTouch(int windowIndex, MotionEvent event);

     /**
      * Returns a boolean to the caller; it is the only touch or click callback here that does.
      */
     boolean onWindowDBClick(int windowPos, int type);

     void onWindowSelected(int windowIndex);

     void onWindowVisibleChanged(int windowIndex, boolean isFirstBind);
}
