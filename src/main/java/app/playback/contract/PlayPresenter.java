/*
 * Core presenter contract for the playback screen, extending IBasePresenter. It spans screen and
 * window layout, per-window custom views, record-file queries, starting, pausing, stopping and
 * releasing players, and channel-to-window binding. Most window-level methods key on an int window
 * index, while the channel methods take a separate channel int, so the two numbering schemes are
 * passed side by side and must not be swapped. As an interface it holds no state of its own.
 */
package app.playback.contract;

import com.android.dhsdk.play.PlayManagerProxy;
import com.android.dhsdk.play.common.RecordFileInfo;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.helper.CameraPlayResult;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.ralrevel.play.bean.ChannelSelectItem;

import java.util.List;

public interface PlayPresenter extends IBasePresenter {

    void setScreenMode(PlayHelper.ScreenMode screenMode);

    PlayHelper.ScreenMode getScreenMode();

    boolean isFullScreen();

    void setSelectedIndex(int selectedWindowIndex);

    int getSelectedIndex();

    void hideToolbar();

    PlayHelper.WindowMode getWindowMode();

    void setWindowSplit(int windowMode, int windowSplitMode);

    /**
     * Deprecated, as is getCustomView; both return BaseCustomView, whereas createCustomView
     * returns a CustomBaseView chosen by view type and tag.
     */
    @Deprecated
    BaseCustomView getCustomView2(int windowIndex,int viewIndex);

    @Deprecated
    BaseCustomView getCustomView(int windowIndex);

    CustomBaseView createCustomView(int winIndex, CustomViewType viewType, String tag);

    void updateWindowTitle(WindowInfo windowInfo, String title,boolean scroll);

    void setWindowScaleMode(int type);

    void resetAllWindows();

    void setSoundAllState(boolean isAllSoundOpen);

    void setCallingWin(int callingWin);

    /**
     * Both record queries take a caller-supplied RecordFileInfo list alongside the returned int;
     * queryRecordFiles is additionally scoped to a window.
     */
    int queryRecordCount(int opt, String s, List<RecordFileInfo> recordFileInfos);

    int queryRecordFiles(int currentWin, int type, String fileNatureString, List<RecordFileInfo> recordFileInfos);

    void play(int currentWin);

    void playWindow(int winIndex, String urlStr, boolean autoPlay);

    /**
     * Returns a boolean, unlike play and playWindow, which return nothing.
     */
    boolean playDevice(int channel, Device device);

    void pauseAll();

    void refreshAllWindows();

    void stopWindow(int winIndex);

    void releasePlayers();

    /**
     * Returns the SDK-level PlayManagerProxy directly rather than a wrapper defined by this
     * contract.
     */
    PlayManagerProxy getPlayManager2();

    int getWindowCount();

    void removeWindow(int windowIndex);

    boolean isWindowOpened(int windowIndex);

    void setRecordingWindow(int winIndex);

    void openWindow(int windowIndex);

    void setRegionEnabled(int winIndex, int region, boolean isMulti);

    void setWindowVisible(int winIndex);

    /**
     * Takes both a channel and a window index with the PlayWindow, as setWindowPosition does, so
     * argument order matters.
     */
    void bindWindow(int channel, int window, PlayWindow playWindow);

    void closeWindow2(int currentWin);

    int getOpenedCount();

    PlayerWindowInfo getPlayerWindowInfo(int earliestWin);

    boolean isWindowMax(int winIndex);

    void setChannelList(List<ChannelSelectItem> sortedList);

    void setWindowMaximized(int windowIndex);

    int getPlayingCount();

    WindowInfo getWindowInfo(int i);

    void updateWindowInfo(WindowInfo windowInfo, String windowTitle);

    PlayHelper.PlayMode getPlayMode();

    /**
     * Same signature as RecordPresenter.uninit, so a class implementing both interfaces satisfies
     * each with a single method.
     */
    void uninit();

    void resetLayout();

    boolean isPlaying();

    void setWindowPosition(int channel, int window);

    void bindCustomView(int winIndex, CameraPlayResult cameraPlayResult, boolean split);

    void setWindowIndexPlayed(int windowIndex);

    float getScale(int windowIndex);

    void setChannelItem(int channel, ChannelSelectItem channelSelectItem);

    void refreshView();

    boolean isStreamPlayed(int windowIndex);

    void startPlayback(int reLoginRetry, String urlStr, boolean restorePlay);

    void showDeviceError(String errMsg);

    void resumePlay();

    void clearWindows();

    void setFreezeMode(boolean freeze);

}
