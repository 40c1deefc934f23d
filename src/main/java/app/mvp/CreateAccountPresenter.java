package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 创建账号 Presenter 接口。
 */
public interface CreateAccountPresenter extends IBasePresenter {
    /** 创建账号按钮的点击处理 */
    void createAccount(String account, String password, String confirmPassword);
}
