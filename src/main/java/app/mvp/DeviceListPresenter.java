package app.mvp;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.IBasePresenter;

import java.util.List;

/**
 * 设备列表 Presenter 接口。
 */
public interface DeviceListPresenter extends IBasePresenter {
    /** 获取设备列表 */
    List<DeviceEntity> getDevices();
}
