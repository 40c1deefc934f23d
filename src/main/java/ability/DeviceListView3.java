package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * View contract with one call that shows a full Device list and one that clears it.
 */
public interface DeviceListView3 extends IBaseView {
    void showDevices(List<Device> all);

    void clearDevices();
}
