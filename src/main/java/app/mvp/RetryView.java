package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 重试视图接口。
 */
public interface RetryView extends IBaseView {
    /** 显示重试 */
    void showRetry();

    /** 隐藏重试 */
    void hideRetry();
}
