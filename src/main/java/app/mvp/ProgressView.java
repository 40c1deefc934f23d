package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 进度视图接口。
 */
public interface ProgressView extends IBaseView {
    /** 显示进度文本 */
    void showProgressText();

    /** 隐藏进度文本 */
    void hideProgressText();

    /** 关闭进度 */
    void dismissProgress();
}
