package ability;

import com.mm.android.mobilecommon.entity.NetSDKResetDevicePwdBean;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract for a device password reset in three calls. One starts the reset with the
 * reset bean and a phone number, one verifies a code for an account and serial, and one submits
 * the password.
 */
public interface PasswordResetPresenter extends IBasePresenter {
    void resetPassword(NetSDKResetDevicePwdBean resetDevicePwd, String phoneNo);

    void verifyResetCode(String account, String sn, String code);

    void submitPassword(NetSDKResetDevicePwdBean resetDevicePwd, String account, String sn);
}
