package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * View contract for connection progress, the password hint and reading the hint text and password.
 */
public interface WifiHintView extends IBaseView {

    /**
     * wifi连接进度
     * @param value 进度
     */
    void setProgress(int value);


    /**
     * 隐藏过程
     */
    void hideProgress();

    /**
     * 展示密码提示
     */
    void showPasswordHint();

    /**
     * 获取提示文字
     * @return 提示文字
     */
    String getHintText();

    /**
     * 获取wifi的密码
     * @return wifi密码
     */
    String getPwd();


}
