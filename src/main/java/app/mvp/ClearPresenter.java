package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 清理 Presenter 接口。
 */
public interface ClearPresenter extends IBasePresenter {
    /** 清理 */
    void clear();
}
