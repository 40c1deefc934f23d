package ability;

import android.content.Context;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract for sharing a device. It shares to one friend, sends a share code with a user
 * id, content, title and Context, exposes the Device, and turns sharing on or off.
 */
public interface SharePresenter extends IBasePresenter {
    void shareToFriend(ShareFriendInfo friend);

    void sendShareCode(boolean removed, String userId, String content, String title, Context ctx);

    Device getDevice();

    void setShareEnabled(boolean enable);
}
