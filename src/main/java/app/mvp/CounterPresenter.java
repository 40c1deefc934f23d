package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 计数器 Presenter 接口。
 */
public interface CounterPresenter extends IBasePresenter {
    /** 获取当前计数值 */
    int getCount();

    /** 设置计数器 */
    void setCount(int count);
}
