/*
 * Declares a view that shows either a success state or a retry.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface ResultView extends IBaseView {

    /**
     * 显示成功
     */
    void showSuccess();

    /**
     * 显示重试
     */
    void showRetry();
}
