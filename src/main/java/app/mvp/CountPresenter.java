package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 计数 Presenter 接口。
 */
public interface CountPresenter extends IBasePresenter {
    /** 获取 Count 值 */
    int getCountValue();
}
