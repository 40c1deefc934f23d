package app.mvp;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 启动 Presenter 接口。
 */
public interface StartPresenter extends IBasePresenter {
    /** 开始操作 */
    void start();

    /** 关闭 */
    void finish();

    /** onCreate 操作 */
    void onCreate(Context context);

    /** 下一步 */
    void next();

    /** 清理资源 */
    void onDestroy3(Context context);
}
