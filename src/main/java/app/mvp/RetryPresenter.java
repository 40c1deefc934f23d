package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 重试 Presenter 接口。
 */
public interface RetryPresenter extends IBasePresenter {
    /** 重试 */
    void retry();

    /** cancel重试 */
    void cancelRetry();
}
