package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * Presenter that supplies a username and password and advances with next().
 */
public interface PasswordPresenter extends IBasePresenter {

    /**
     * 下一步
     */
    void next();

    /**
     * 用户名
     * @return 用户名
     */
    String getUsername();

    /**
     * 密码
     * @return 密码
     */
    String getPwd();
}
