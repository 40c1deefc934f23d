/*
 * Presenter contract that refreshes, exposes a DeviceEntity, and plays or deletes a RingsInfo
 * passed by the caller.
 */
package ability;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RingsDetailPresenter extends IBasePresenter {
    void refreshRingsDetail();
    DeviceEntity getRingsDevice();
    void playRings(RingsInfo param1);
    void deleteRings(RingsInfo param1);
}
