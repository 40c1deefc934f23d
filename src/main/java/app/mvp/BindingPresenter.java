package app.mvp;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 绑定 Presenter 接口。
 */
public interface BindingPresenter extends IBasePresenter {
    /** 绑定设备 */
    void bindDevice(String code, String pwd);

    /** 解绑设备 */
    void unbindDevice();

    /** 设置绑定状态 */
    void setBindingState(int step);

    /** 获取设备 */
    DeviceEntity getDevice();

    /** 设置绑定进度 */
    void setBindingProgress(int step);

    /** 获取绑定码 */
    String getBindingCode();

    /** 获取绑定名称 */
    String getBindingName();
}
