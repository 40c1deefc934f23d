/*
 * Synchronized-play presenter contract on PlayPresenter, covering device and URL playback across a
 * window offset and count, window swapping, sync mode and time, stopping talk, VK events and sync
 * errors or alarms.
 */
package app.playback.contract;

import com.mm.android.chb.playmodule.helper.CameraPlayResult;
import com.mm.android.mobilecommon.dmss.event.VKEvent;
import com.mm.android.mobilecommon.mm.db.Group;
import com.ralrevel.common.SyncPlayMode;

import java.util.List;

public interface SyncPlayPresenter extends PlayPresenter {

    void startDevicePlay(String deviceUuid, int windowOffset, int windowCount, int direction, boolean includeWindows);

    void setSelectWindow(int windowIndex);

    void stopTalk();

    void playSyncUrl(String url, String deviceName, boolean includeWindows);

    void setSyncMode(SyncPlayMode syncPlayMode);

    List<Integer> getSyncChannels(String uuid);

    void setSyncTime(int millis);

    void onVkEvent(VKEvent event);

    List<Group> getGroups();

    void setSyncStatus(int code);

    /**
     * The public modifiers here are redundant, since interface methods are implicitly public.
     */
    public void swapWindows(int i,int j);

    void onSyncWindow(int windowIndex);

    void playByChannel(String devUuid, String playUrl, int windowOffset, int windowCount,
                       int direction, boolean includeWindows);

    public void setSyncWindows(List<Integer> syncWindows);

    public void onSyncError(String errorMsg, String devUuid);

    public void onSyncAlarm(String deviceUuid, int alarmCount, String channelUuid);

    /**
     * The default returns its argument unchanged, so implementers that do not override it pass the
     * result straight through.
     */
    default CameraPlayResult wrapPresenter(CameraPlayResult cameraPlayResult) {
        return cameraPlayResult;
    }

}
