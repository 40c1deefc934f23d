/*
 * View contract that receives a reset result bean with an error code string or an error message.
 * It also hides a dialog and shows success.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.NetSDKResetDevicePwdBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ResetPasswordView extends IBaseView {
    void showResetResult(NetSDKResetDevicePwdBean result, String errorCode);

    void showResetError(String errorMsg);

    void hideResetDialog();

    void showResetSuccess();
}
