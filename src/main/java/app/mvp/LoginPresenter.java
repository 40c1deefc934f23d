/*
 * Declares a login step that exposes the account and password and advances with next.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 登录 Presenter 接口。
 */
public interface LoginPresenter extends IBasePresenter {
    String getAccount();

    /** 下一步 */
    void next();

    String getPwd();
}
