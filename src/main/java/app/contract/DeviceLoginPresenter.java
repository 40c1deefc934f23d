package app.contract;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * Presenter for logging in to a device by IP and password, selecting it by index and logging out.
 */
public interface DeviceLoginPresenter extends IBasePresenter {

    /**
     * 登录
     */
    void login(String ip, String pwd);

    /**
     * 获取地址
     * @return 地址
     */
    String getAddress();

    /**
     * 获取ID
     * @return ID
     */
    String getDeviceId();

    /**
     * 设置索引
     * @param i 索引
     */
    void setDeviceIndex(int i);

    /**
     * 选择
     * @param i 选择项
     */
    void select(int i);

    /**
     * 获取设备
     * @return 设备
     */
    DeviceEntity getDevice();

    /**
     * 登出
     */
    void logout();
}
