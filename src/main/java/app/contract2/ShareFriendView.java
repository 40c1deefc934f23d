/*
 * View contract for a friend list: it receives friends, a start and end range, load-more, footer
 * and empty-state flags, an invite count, invite details and the selected position.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ShareFriendView extends IBaseView {
    void setInviting(boolean inviting);

    void setFooterVisible(boolean visible);

    void setEmptyVisible(boolean visible);

    void setInviteCount(int count);

    void showFriendList(List<ShareFriendInfo> friends);

    void showInvite(int type, String first, String second);

    void setRange(int start, int end);

    void showNoFriends();

    void setSelectedFriend(int position);

    void setEnabledState(boolean enabled);

    void setLoadMore(boolean loadMore);
}
