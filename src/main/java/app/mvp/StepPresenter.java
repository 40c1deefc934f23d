package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 步骤 Presenter 接口。
 */
public interface StepPresenter extends IBasePresenter {
    /** 开始操作 */
    void start();

    /** 进入下一步 */
    void goNextStep();

    /**
     * Declared beside goNextStep; implementers must provide both as separate methods.
     */
    void next();
}
