package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 刷新 Presenter 接口。
 */
public interface RefreshPresenter extends IBasePresenter {
    /** 刷新 */
    void refresh();
}
