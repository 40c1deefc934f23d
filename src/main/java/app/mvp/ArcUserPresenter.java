/*
 * Declares a presenter for linking a cloud DeviceEntity with an ARC user: binding, unbinding,
 * updating and saving with a user name, channel list and tip. It also exposes the current card and
 * user, and setDevice and getDevice give access to a device held by the implementation.
 */
package app.mvp;

import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.IBasePresenter;

import java.util.List;

/**
 * ARC 用户 Presenter 接口。
 */
public interface ArcUserPresenter extends IBasePresenter {
    /** 绑定用户 */
    void bindUser(DeviceEntity device, ArcUserBean user);

    /** 保存设备 */
    void saveDevice(com.mm.android.care.common.entity.cloud.DeviceEntity device, String userName, java.util.List<String> channels, String tip);

    /** 解绑用户 */
    void unbindUser(DeviceEntity device, ArcUserBean user);

    /** 更新用户 */
    void updateUser(ArcUserBean user);

    /** 获取卡片 */
    ArcCardBean getArcCard();

    /** 获取用户 */
    ArcUserBean getArcUser();

    /** 设置设备 */
    void setDevice(DeviceEntity device);

    /** 获取设备 */
    DeviceEntity getDevice();

    /**
     * Reports a bound state as a plain boolean, with no argument saying which device or user.
     */
    boolean isBound();

    /**
     * Returns nothing, so any outcome of cancelling reaches callers through other view calls.
     */
    void cancelAddCard(DeviceEntity device);
}
