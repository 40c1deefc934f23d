/*
 * Presenter contract that shows DeviceItem lists and shares to a list of them with two Strings.
 */
package ability;

import app.state.DeviceItem;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface FriendListPresenter extends IBasePresenter {
    void showFriends(List<DeviceItem> items);

    /**
     * deviceName comes before shareContent, and both are Strings.
     */
    void shareToFriends(List<DeviceItem> friends, String deviceName, String shareContent);
}
