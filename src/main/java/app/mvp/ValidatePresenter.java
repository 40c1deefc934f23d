package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 验证 Presenter 接口。
 */
public interface ValidatePresenter extends IBasePresenter {
    /** 判断是否有效 */
    boolean isValid();

    /** 验证 */
    void validate();
}
