/*
 * Presenter contract for sharing with friends. It returns all, online and pending friends as
 * separate ArrayLists, holds one selected friend, and shares, removes or updates a
 * ShareFriendInfo.
 */
package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface ShareFriendPresenter extends IBasePresenter {
    ArrayList<ShareFriendInfo> getFriendsAll();
    ShareFriendInfo getSelectedFriend();
    void selectFriend(ShareFriendInfo shareFriendInfo);
    void shareFriend(ShareFriendInfo shareFriendInfo, String devName);
    ArrayList<ShareFriendInfo> getFriendsOnline();
    void removeFriend(ShareFriendInfo shareFriendInfo);
    ArrayList<ShareFriendInfo> getFriendsPending();
    Device getDevice();
    void setShareEnabled(boolean b);
    /**
     * The position comes first, then the ShareFriendInfo for that position.
     */
    void updateFriend(int position, ShareFriendInfo shareFriendInfo);
}
