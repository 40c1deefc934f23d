/*
 * Presenter contract whose one added call binds a cloud DeviceEntity, on top of IBasePresenter.
 */
package play.ui;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface CloudDevicePresenter extends IBasePresenter {
    void bindCloudDevice(DeviceEntity cloudEntry);
}
