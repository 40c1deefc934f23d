package app.contract;

import android.content.Intent;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * View contract for Wi-Fi password entry. Visibility is set as an int but read back as a boolean.
 */
public interface WifiPasswordView extends IBaseView {

    /**
     * 展示密码错误
     */
    void showPasswordError();

    /**
     * 处理intent
     */
    void handleIntent(Intent intent);

    /**
     * 清除密码
     */
    void clearPassword();

    boolean isPasswordVisible();

    /**
     *
     * @return 密码键入框的输入
     */
    String getPassword();

    /**
     * 获取密码键入框的文字
     * @return 密码键入框上的键入文字
     */
    String getPasswordText();

    /**
     * 展示密码
     * @param visible 可见性
     */
    void setPasswordVisibility(int visible);

    /**
     * 判断密码是否有效
     * @return 是否有效
     */
    boolean isPasswordValid();
}
