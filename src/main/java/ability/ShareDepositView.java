package ability;

import android.content.Intent;

import com.mm.android.devicemodule.devicemanager_base.mvp.bean.DeviceDepositBean;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract for a deposit screen that also serves as a data source. The presenter reads the
 * DeviceDepositBean from it and opens Intents through it. It pushes back a message, a result code
 * with device and serial strings, share-friend info, or a hide call.
 */
public interface ShareDepositView extends IBaseView {
    void openIntent(Intent intent);

    DeviceDepositBean getDeposit();

    void showDepositMessage(String message);

    void showDepositResult(int result, String deviceId, String sharedSn, String subSN);

    void showShareFriend(ShareFriendInfo friends);

    void hideDeposit();
}
