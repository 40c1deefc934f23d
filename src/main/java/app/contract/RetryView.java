/*
 * Declares a view that shows or hides a retry dialog and a retry state, and that can show a
 * failure screen or login.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 重连界面
 */
public interface RetryView extends IBaseView {

    /**
     * 展示屏蔽对话框
     */
    void showRetryDialog();

    /**
     * 去登录
     */
    void showLogin();

    /**
     * 隐藏屏蔽对话框
     */
    void hideRetryDialog();

    /**
     * 展示失败界面
     */
    void showFailure();

    void hideRetry();
}
