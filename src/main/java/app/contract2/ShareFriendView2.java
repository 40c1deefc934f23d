/*
 * View contract for share friends with a loading flag, done and empty states, and two list
 * callbacks.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ShareFriendView2 extends IBaseView {
    void showFriendFlag(boolean loading);

    /**
     * showFriends and showPendingFriends both take a List of ShareFriendInfo, so the compiler
     * cannot tell a call meant for one from the other.
     */
    void showFriends(List<ShareFriendInfo> pendingShareFriends);
    void showFriendDone();

    void showPendingFriends(List<ShareFriendInfo> sharedFriends);

    void showFriendEmpty();
}
