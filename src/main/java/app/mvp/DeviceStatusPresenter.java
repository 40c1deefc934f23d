package app.mvp;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 设备状态 Presenter 接口。
 */
public interface DeviceStatusPresenter extends IBasePresenter {
    /** 刷新设备状态 */
    void refreshStatus();

    /** 判断设备是否在线 */
    boolean isOnline();

    /** 获取设备 */
    DeviceEntity getDevice();

    /** 停止状态检查 */
    void stopStatus();

    /** 设置设备状态 */
    void setStatus(int status);

    /** 获取状态 */
    int getStatus();
}
