/*
 * Adds window and player operations on top of DataStore2. These cover binding windows to a
 * PlayViewManager, live and remote playback, split layouts, PTZ, talk, audio, snapshots,
 * recording, siren, alarm output state, login and device adding. Most calls take a Handler for
 * their replies, so callers get results on that Handler rather than as return values.
 */
package app.data.store;

import android.os.Handler;

import com.mm.android.care.common.mm.db.Group;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.manager.PlayViewManager;

import java.util.List;

public interface WindowDataStore extends DataStore2 {

    void setPlayPath(WindowInfo windowInfo, String playPath, Handler handler);

    void bindWindowToPlayer(int windowId, PlayViewManager playerManager, int splitIndex, Handler handler);

    void stopSiren(WindowInfo windowInfo, Handler handler);

    List<Group> getGroupList(int groupId);

    void playStream(WindowInfo windowInfo, String loginKey, boolean bReplay, boolean canCapture, Handler handler);

    void setSplitWindows(boolean bReplay, int channelMode, List<WindowInfo> windowInfoList, Handler handler);

    void login(String username, String password, Handler handler);

    void addDevice(String macAddress, String username, String password, Handler handler);

    /**
     * getPlayHandle and getGroupList return their results directly, and controlPtz, setRegion and
     * setStreamType take no Handler, so they have nothing to report back through.
     */
    long getPlayHandle(WindowInfo windowInfo);

    void controlPtz(PTZDispatcher.PtzOperationType operationType, boolean status, WindowInfo windowInfo, boolean jog, int operateTime);

    void setRegion(WindowInfo windowInfo, int x, int y, int width, int height);

    void captureSnapshot(WindowInfo windowInfo, String fileName, String filePath, Handler handler);

    void stopPlay(WindowInfo windowInfo, Handler handler);

    void stopRecord(WindowInfo windowInfo, Handler handler);

    void setMute(WindowInfo windowInfo, boolean enable, Handler handler);

    void stopTalk(WindowInfo windowInfo, Handler handler);

    void getAlarmOutState(WindowInfo windowInfo, Handler handler);

    /**
     * isSingleTalk and audioToDsp are boxed Booleans, so callers can pass null, and any handling
     * of null is left to the implementation.
     */
    void toggleTalk(WindowInfo windowInfo, Boolean isSingleTalk, Handler handler);

    void toggleAudio(WindowInfo windowInfo, Boolean audioToDsp, Handler handler);

    void playRemoteFile(WindowInfo windowInfo, String pFileName, boolean canPause, Handler handler);

    void stopPlayback(WindowInfo windowInfo, Handler handler);

    void startPlayback(WindowInfo windowInfo, Handler handler);

    void setStreamType(WindowInfo windowInfo, int streamType);

    /**
     * Keeps the serial of the device whose window was opened for PTZ control; resetPtz falls back to
     * it.
     */
    void updateDeviceSn(String deviceSn);

    /**
     * Resets the PTZ of the given channels of the window's device (without a window, of the device
     * kept by updateDeviceSn). Answers what 1 with the ResultBean, what 2 on failure.
     */
    void resetPtz(WindowInfo windowInfo, List<Integer> channels, Handler handler);
}
