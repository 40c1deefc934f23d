/*
 * Presenter contract for doorbell rings: it receives new and updated ring info, can unbind rings,
 * and exposes the device entity.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DoorbellPresenter extends IBasePresenter {

    void onRingUpdated(RingsInfo ring);

    void onRingReceived(RingsInfo ring);

    void unbindRings();

    DeviceEntity getDeviceEntity();
}
