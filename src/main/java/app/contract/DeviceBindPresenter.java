package app.contract;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * Presenter for binding and unbinding a device. The bind type is a plain int code.
 */
public interface DeviceBindPresenter extends IBasePresenter {

    /**
     * 解绑
     * @param deviceEntity 要解绑的设备
     */
    void unbindDevice(DeviceEntity deviceEntity);

    /**
     * 绑定设备
     * @param deviceEntity 要绑定的设备
     * @param code 验证码
     * @param bind_type 绑定类型
     */
    void bindDevice(DeviceEntity deviceEntity, String code, int bind_type);

    /**
     * 获取设备
     * @return 设备
     */
    DeviceEntity getDevice();
}
