package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 向导 Presenter 接口。
 */
public interface WizardPresenter extends IBasePresenter {
    /** 开始向导 */
    void start();

    /** 进入下一步 */
    void next();
}
