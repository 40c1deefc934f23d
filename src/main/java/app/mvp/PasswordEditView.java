/*
 * Declares a password field view: it shows text, shows an error by resource id, toggles
 * visibility, returns the value through two getters, and dismisses or clears it.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 密码编辑视图接口。
 */
public interface PasswordEditView extends IBaseView {
    /** 显示密码 */
    void showPassword(String password);

    /** 显示密码错误提示 */
    void showPasswordError(int errorRes);

    /** 设置密码可见性 */
    void setPasswordVisible(boolean visible);

    /** 获取密码 */
    String getPwd();

    /** 获取密码 */
    String getPassword();

    /** 隐藏密码 */
    void dismissPassword();

    void clearPassword();
}
