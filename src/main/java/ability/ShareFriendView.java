/*
 * View contract that shows friends and pending friends as ShareFriendInfo lists, an empty or
 * loading state, and an enabled flag.
 */
package ability;

import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ShareFriendView extends IBaseView {
    void setShareFriendsEnabled(boolean resultFlag);
    void showShareFriends(List<ShareFriendInfo> friends);
    void showShareEmpty();
    void showPendingFriends(List<ShareFriendInfo> pendingFriends);
    void showShareLoading();
}
