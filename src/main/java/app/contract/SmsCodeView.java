/*
 * Declares a view that supplies the entered SMS code and can show a resend button.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface SmsCodeView extends IBaseView {

    /**
     * 获取短信验证码
     * @return 短信验证码
     */
    String getSmsCode();

    /**
     * 重新获取短信
     */
    void showResendButton();
}
