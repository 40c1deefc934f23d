package app.mvp;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 启动 Presenter 接口。
 */
public interface LaunchPresenter extends IBasePresenter {
    /** 启动 */
    void launch(Context context);

    /** 开始操作 */
    void start();
}
