/*
 * Main presenter contract for a play screen. It opens, closes, plays, pauses, swaps and releases
 * stream windows addressed by window index. It reports the split number, window counts, play,
 * screen and window modes, and hands out the PlayManagerProxy and per-window info. Every method is
 * abstract, so implementers must provide each one, including the two deprecated custom-view
 * getters.
 */
package play.ui;

import com.android.dhsdk.play.PlayManagerProxy;
import com.android.dhsdk.play.common.RecordFileInfo;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.ralrevel.play.bean.ChannelSelectItem;

import java.util.List;

public interface PlayPresenter extends IBasePresenter {

     void reloadWindows();

     void openStream(int windowIndex, String key, boolean forceOpen);

     int countRecords(int i, String days, List<RecordFileInfo> recordFiles);

    void focusWindow(int windowIndex);

    boolean isWindowOpened(int windowIndex);

     void closeWindow(int windowIndex);

     void refreshWindows();

    boolean isTalking();

    void switchSplit(int splitCount);

    void setChannelName(String key);

    void setStreamMode(int streamMode);

     void stopAllWindows();

     void swapWindows(int from, int to);

     void setChannelList(List<ChannelSelectItem> channelItems);

     /**
      * Takes a PlaySnapshot, the type that PlayListPresenter.wrapPresenter returns either wrapped
      * or, by default, unchanged.
      */
     void openWithPolicy(int windowIndex, PlaySnapshot snapshot, boolean force);

     void selectWindow(int windowIndex);

    void toggleMaximize(int windowIndex);

    void applyWindowInfo(WindowInfo windowInfo, String key, boolean isAllPlay);

     int getWindowCount();

     void setWindowPosition(int windowIndex, int position, boolean force);

     void startPlay();

     void stopPlay();

    @Deprecated
    BaseCustomView getCustomViewAt(int windowIndex, int realPosition);

     PlayHelper.ScreenMode getScreenMode();

     @Deprecated
     BaseCustomView getCustomView2(int position);

     void resetLayout();

     PlayerWindowInfo getPlayerWindowInfo(int windowIndex);

     float getScale(int windowIndex);

     int getSelectedIndex();

     void updateWindow(int index);

     void switchPlayType(int i, int currentPlayType);

     boolean isPlaying();

     boolean isStreamPlayed(int index);

     boolean isWindowMax(int windowIndex);

    int getSplitNumber();

     void resumeAll();

     PlayHelper.PlayMode getPlayMode();

     void pauseAll();

     void playFrame(int index);

     void setAutoPlay(boolean autoPlay);

     void releaseWindow(int windowIndex);

     void play(int windowIndex);

    void openRecord(int windowIndex, String key, boolean autoRecord);

     int queryRecordCount(int type, int recordType, String date, List<RecordFileInfo> cacheFiles);

    void enableWindow(int windowIndex);

     int getPlayingCount();

     /**
      * Exposes the PlayManagerProxy itself, so callers can reach the player beyond the calls this
      * interface offers.
      */
     PlayManagerProxy getPlayerProxy();

     void setScreenMode(PlayHelper.ScreenMode removeScreenMode);

     void setFreezeMode(boolean b);

     PlayHelper.WindowMode getWindowMode();

     WindowInfo getWindowInfo(int i);

     void bindWindow(int index, int splitIndex, PlayWindow playWindow);

     void clearWindows();

     CustomBaseView createCustomView(int windowIndex, CustomViewType type, String b);

     void uninit();

    void setActiveWindow(int index);

    void setChannelItem(int index, ChannelSelectItem item);

    boolean isDeviceOnline(int type, Device mCurrentDevice);

    void setWindowTitle(WindowInfo windowInfo, String text);

    /** A window reported a play error code (the screen has shown it). */
    void handlePlayError(int windowIndex, int errorCode);

    /** A window's play state is cleared (after an error, before it sleeps). */
    void clearWindowState(int windowIndex);

    /** All windows, over every page. */
    int getTotalWindowCount();

    /** The screen's views stand: the presenter loads what its windows show. */
    void initialize();

}
