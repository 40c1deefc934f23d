package ability;

import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * View contract for a share-friend list. It shows the friends and their counts and updates a range
 * of rows given a start and a count. It toggles select-all, loading, the empty state and the share
 * button, and it reports a share result with the friend's id and name.
 */
public interface ShareFriendView2 extends IBaseView {
    void showShareCount(int count);

    void showShareProgress(boolean show);

    void showShareFriends(List<ShareFriendInfo> friends);

    void updateShareRange(int positionStart, int itemCount);

    void setSelectAll(boolean isAllSelect);

    void setLoadingVisible(boolean visible);

    void setShareButtonEnabled(boolean isHide);

    void setEmptyVisible(boolean visible);

    void showFriendCount(int friendSize);

    void showShareResult(int count, String currentFriendId, String currentFriendName);

    void clearShareList();
}
