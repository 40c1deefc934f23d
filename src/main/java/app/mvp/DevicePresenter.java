package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 设备连接 Presenter 接口。
 */
public interface DevicePresenter extends IBasePresenter {
    /** 开始操作 */
    void start();

    /** 获取设备类型 */
    String getDeviceType();
}
