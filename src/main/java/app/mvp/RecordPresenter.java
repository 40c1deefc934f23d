package app.mvp;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 记录 Presenter 接口。
 */
public interface RecordPresenter extends IBasePresenter {
    /** 开始操作 */
    void start();

    /** onCreate 操作 */
    void onCreate(Context context);

    /** 加载记录 */
    void loadRecords();

    /** 清理资源 */
    void onDestroy4(Context context);
}
