/*
 * View contract that receives the friend list as plain strings.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface FriendView extends IBaseView {
    void showFriends(List<String> friends);
}
