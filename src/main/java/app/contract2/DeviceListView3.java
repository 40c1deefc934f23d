/*
 * View contract with two outcomes for a device list: an empty state, or a List of Device to show.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DeviceListView3 extends IBaseView {
    void showEmpty();

    void showDeviceList(List<Device> devices);
}
