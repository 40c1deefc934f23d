package app.mvp;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 设备绑定 Presenter 接口。
 */
public interface DeviceBindPresenter extends IBasePresenter {
    /** 绑定设备 */
    void bindDevice(DeviceEntity device, String userName, int areaId);

    /** 解绑设备 */
    void unbindDevice(DeviceEntity device);

    /** 获取设备 */
    DeviceEntity getDevice();
}
