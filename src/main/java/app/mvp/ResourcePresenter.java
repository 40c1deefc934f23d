package app.mvp;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 资源 Presenter 接口。
 */
public interface ResourcePresenter extends IBasePresenter {
    /** onCreate 资源 */
    void onCreate(Context context);

    /** 清理资源 */
    void onDestroy2(Context context);
}
