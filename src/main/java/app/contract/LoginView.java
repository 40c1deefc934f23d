package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * View contract for the login screen: hints, errors, result states, username and whether a
 * checkbox is checked.
 */
public interface LoginView extends IBaseView {

    /**
     * 展示提示信息
     * @param msg
     */
    void showHint(String msg);

    /**
     * 展示错误信息
     * @param msg
     */
    void showError(String msg);

    /**
     * 展示登录失败
     */
    void showLoginFailed();

    /**
     * 展示登录成功
     */
    void showLoginSuccess();

    /**
     * 展示用户名
     * @param username
     */
    void showUsername(String username);

    /**
     * 设置按钮使能
     * @param isEnable
     */
    void setEnabled(boolean isEnable);

    /**
     * 是否被选中
     * @return
     */
    boolean isChecked();

    /**
     * 展示输入框显示
     * @param identifier
     */
    void showMessage(String identifier);
}
