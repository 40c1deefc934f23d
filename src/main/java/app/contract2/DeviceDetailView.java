/*
 * View contract for a device detail screen. It has loading, empty and done states, and several
 * single-boolean setters.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DeviceDetailView extends IBaseView {
    void showDetailLoading();

    void showDevice(Device device);

    void setDetailVisible(boolean visible);

    void updateDeviceView(Device device);

    void setDetailEnabled(boolean enabled);

    void showDetailEmpty();

    /**
     * One boolean goes with the whole list; this signature has no per-device flag.
     */
    void showDeviceItems(List<Device> groupDeviceList, boolean enabled);

    void showDetailFlag(boolean status);

    void showDetailDone();
}
