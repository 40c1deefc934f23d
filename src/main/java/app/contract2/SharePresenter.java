/*
 * Presenter contract that toggles sharing, shares to one friend or with three strings and a
 * context, and exposes the device.
 */
package app.contract2;

import android.content.Context;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface SharePresenter extends IBasePresenter {

    void setShareEnabled(boolean enabled);

    void shareTo(ShareFriendInfo friend);

    void shareWithContext(boolean enabled, String first, String second, String third, Context context);

    Device getDevice();
}
