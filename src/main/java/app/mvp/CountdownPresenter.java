package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 倒计时 Presenter 接口。
 */
public interface CountdownPresenter extends IBasePresenter {
    /** 开始倒计时 */
    void startCountdown();

    /** cancel计时 */
    void cancelCountdown();
}
