/*
 * Presenter contract for share friends. It has add, update and remove operations on
 * ShareFriendInfo entries, a note setter, an enabled setter, a Device getter, a selected-friend
 * getter and three ArrayList getters.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface ShareFriendPresenter extends IBasePresenter {
    /**
     * getShareFriends, getPendingFriends and getFriendList each return an ArrayList of
     * ShareFriendInfo.
     */
    ArrayList<ShareFriendInfo> getShareFriends();

    void removeFriend(ShareFriendInfo removeItem);

    /**
     * Takes an int position together with the replacement ShareFriendInfo.
     */
    void updateFriend(int position, ShareFriendInfo shareFriendInfo);

    void addFriend(ShareFriendInfo friendInfo);

    Device getDevice();

    ShareFriendInfo getSelectedFriend();

    ArrayList<ShareFriendInfo> getPendingFriends();

    /**
     * Takes the target ShareFriendInfo and the note String.
     */
    void setFriendNote(ShareFriendInfo shareFriendInfo, String shareNote);

    ArrayList<ShareFriendInfo> getFriendList();

    void setFriendsEnabled(boolean isSwitchChecked);
}
