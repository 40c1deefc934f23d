/*
 * Presenter contract for a device password reset. It can verify two answers against a guard code.
 * A reset is sent with a NetSDKResetDevicePwdBean, either with a new password or with a mail
 * address and mail code.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.NetSDKResetDevicePwdBean;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ResetPasswordPresenter extends IBasePresenter {
    void verifyAnswers(String guardCode, String ans1, String ans2);

    void resetPassword(NetSDKResetDevicePwdBean bean, String newPassword);

    void resetPasswordByMail(NetSDKResetDevicePwdBean bean, String mailAddress, String mailCode);
}
