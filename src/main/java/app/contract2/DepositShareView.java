/*
 * View contract that mixes display callbacks with two members that reach outward. openIntent
 * passes an Android Intent to the view, and getDepositBean lets callers read a DeviceDepositBean
 * from it.
 */
package app.contract2;

import android.content.Intent;

import com.mm.android.devicemodule.devicemanager_base.mvp.bean.DeviceDepositBean;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface DepositShareView extends IBaseView {
    void openIntent(Intent intent);

    void showMessage(String message);

    void hideLoading();

    /**
     * Of the four arguments, capa is the only int; the three String arguments can be swapped
     * without a compile error.
     */
    void showResult(int capa, String extra, String shareMode, String token);

    DeviceDepositBean getDepositBean();

    void showShareFriend(ShareFriendInfo shareFriendInfo);
}
