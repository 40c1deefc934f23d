package ability;

import com.mm.android.mobilecommon.entity.NetSDKResetDevicePwdBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract for the reset flow: show and hide its dialog, show the result bean with a phone
 * number, or show a message.
 */
public interface PasswordResetView extends IBaseView {
    void showResetDialog();

    void hideResetDialog();

    void showResetResult(NetSDKResetDevicePwdBean result, String phone);

    void showResetMessage(String s);
}
