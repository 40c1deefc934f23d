/*
 * Presenter contract adding one setter that hands a cloud device entity over.
 */
package app.playback.contract;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceCloudPresenter extends IBasePresenter {
    void setCloudDevice(DeviceEntity device);
}
