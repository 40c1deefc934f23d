package app.mvp;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 连接 Presenter 接口。
 */
public interface ConnectPresenter extends IBasePresenter {
    /** 开始连接 */
    void connect(Context context);

    /** 开始操作 */
    void start();

    /** 停止连接 */
    void stop();

    /** 停止操作 */
    void disconnect();
}
