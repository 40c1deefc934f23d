/*
 * Presenter contract for a play list of devices and channels, on top of every PlayPresenter call.
 * It starts play by device serial or by channel, adds, removes and moves channels, and sets group
 * channels, sync mode, display mode and the selected window. It also renames and connects devices
 * and handles VKEvent input. wrapPresenter is its only default method.
 */
package play.ui;

import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.mobilecommon.dmss.event.VKEvent;
import com.mm.android.mobilecommon.mm.db.Group;
import com.ralrevel.common.SyncPlayMode;

import java.util.List;

public interface PlayListPresenter extends PlayPresenter {
    void startDevicePlay(String sn, String s, int windowNum, int bindType, int splitIndex, boolean splicable);

    void startChannelPlay(String sn, int channel, int tag, int splitIndex, boolean canPlayMulti);

    void addChannel(String sn, int recordType, String name);

    void setGroupChannels(List<Integer> cacheFiles);

    void removeChannel(int channel);

    void moveChannel(int channel, int targetChannel);

    List<Integer> listChannelsByDevice(String deviceSn);

    List<Group> getGroups();

    void setChannelCount(int channelCount);

    void setSyncMode(SyncPlayMode mode);

    void updateDeviceName(String deviceSn, String newName);

    void connectDevice(String deviceSn, String deviceName, boolean reconnectOnOpened);

    void handleVkEvent(VKEvent eventMode);

    void setSelectWindow(int selectWindow);

    void stopTalk();

    void setDisplayMode(int displayMode);

    /**
     * The default returns its argument unchanged, so a presenter that does not override it passes
     * each snapshot through as-is, and a null argument comes back null.
     */
    default PlaySnapshot wrapPresenter(PlaySnapshot presenter) {
        return presenter;
    }
}
