package app.contract;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * Presenter for picking a card by index and saving it, with device loading, readiness and
 * position.
 */
public interface ArcCardSelectPresenter extends IBasePresenter {

    /**
     * 选择指定card
     * @param index card序号
     */
    void selectCard(int index);

    /**
     * 加载设备
     */
    void loadDevices();

    /**
     * 获取设备
     * @return 设备
     */
    DeviceEntity getDevice();

    /**
     * 是否准备完毕
     * @return 是否准备完毕
     */
    boolean isReady();

    /**
     * 保存
     */
    void save();

    /**
     * 获得位置，index
     * @return
     */
    int getPosition();

}
