/*
 * Extends PlayPresenter with talk control: an enabled check, device and stream info setup, group
 * lookup and naming, VK event handling and stopping talk.
 */
package app.play.view;

import com.mm.android.care.common.dmss.event.VKEvent;
import com.mm.android.care.common.mm.db.Group;

import java.util.List;

public interface TalkPlayPresenter extends PlayPresenter {
    
    boolean isTalkEnabled();
    
    /**
     * Takes the device id as an int here, while setTalkInfo and setStreamInfo take it as a String.
     */
    void updateTalkDevice(String nickName, int strDeviceId, String strTyep);

    void setTalkInfo(String nickName, String strDeviceId, int iTalkType, int dwIndex, int iConnectType, boolean isWifi);

    void onVkEvent(VKEvent event);

    List<Group> getGroups();

    void setGroupName(String nickName, String groupName);
    
    void stopTalk();
    
    void setTalkCell(int wndIndex);

    void setStreamInfo(String strDeviceId, int iStreamId, int type, int iChannelID, boolean baseQqueue);

    void setTalkIndex(int wndIndex);
}
