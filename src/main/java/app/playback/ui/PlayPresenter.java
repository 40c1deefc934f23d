/*
 * Presenter contract for a player with several windows, each addressed by an integer index. It
 * covers window state, selection, opening, closing, swapping, sizing and play, stop and pause. It
 * also covers per-window audio, URLs, snapshot callbacks and record-file appending. Screen, window
 * and play modes use PlayHelper enums, and layout is exposed through the split count, current
 * page, cells per page and position lookup. Lifecycle calls include startAll, stopAllWindows,
 * clearWindows, release and uninit.
 */
package app.playback.ui;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.PlayWindowSnapshot;
import com.mm.android.playmodule.helper.WindowInfo;

public interface PlayPresenter extends IBasePresenter {
    void setScreenMode(PlayHelper.ScreenMode mode);

    /**
     * isRecord is passed with the stream info text, so an implementation can treat recorded and
     * live streams differently.
     */
    void setStreamInfo(int index, String info, boolean isRecord);

    boolean isAudioOn(int index);

    void closeWindow(int index);

    boolean isFullScreen();

    void setDeviceName(String msg);

    void setSnapshotEnabled(boolean isEnable);

    /**
     * final on an interface parameter does not bind implementations; they may declare the
     * parameter either way.
     */
    void selectWindow(final int index);

    void setWindowAudio(int index, boolean isOpen);

    void swapWindow(int origin, int target);

    int getWindowState(int index);

    void openWindow(int index);

    void setWindowCallback(int index, PlayWindowSnapshot callback);

    /**
     * overrideVertical is passed along with the info and URL on every update.
     */
    void updateWindowInfo(WindowInfo info, String url, boolean overrideVertical);

    int getWindowCount();

    void setWindowSize(int index, int rows, boolean animate);

    void startAll();

    void stopAllWindows();

    /**
     * The window shown at the given position of the split (pages count on: page 2 of 4 cells
     * holds positions 8 to 11).
     */
    int getPositionAt(int position);

    /**
     * Marks the stops that follow as made on purpose (a play timeout) until it is cleared.
     */
    void setManualStop(boolean manualStop);

    /**
     * Two overloads: this one also takes an "all" count; both return an int.
     */
    int appendRecFile(int index, int all, String rootPath);

    int appendRecFile(int index, String rootPath);

    BaseCustomView getCellView(int str, int i);

    PlayHelper.ScreenMode getScreenMode();

    BaseCustomView getWindowView(int index);

    int getPageCellNumber();

    float getScale(int index);

    int getSelectedIndex();

    void stopWindow(int index);

    boolean isPlaying();

    boolean isStreamPlayed(int index);

    boolean isWindowMax(int index);

    void release();

    PlayHelper.PlayMode getPlayMode();

    void clearWindows();

    void selectNextWindow(final int index);

    void pauseWindow(int index);

    /**
     * lockVertical is a per-call flag passed with the URL.
     */
    void setWindowUrl(int index, String url, boolean lockVertical);

    void resetStreamStartRequest(int index);

    int getSplitCount();

    int getCurrentPage();

    void setWindowSleep(int windowIndex, boolean sleep);

    void stopAudio(int index);

    PlayHelper.WindowMode getWindowMode();

    WindowInfo getWindowInfo(int index);

    void uninit();

    void playWindow(int index);

    boolean isPtzAvailable(int index);

    boolean isCameraSupported(int index);

    /**
     * Tells whether a window index falls on the page now shown, using the same page layout as
     * getPositionAt.
     */
    boolean isInCurrentPage(int windowIndex);

    boolean isWindowPlaying(int index);

    void playWindow2(int index);

    void refreshWindow(int windowIndex);

    void resetFishEye(int index);

    void setSingleSplit(boolean singleSplit);

    void setWindowMode(PlayHelper.WindowMode mode);

    void setDeviceName5(String deviceSN);

    DeviceEntity getCloudDevice2();
}
