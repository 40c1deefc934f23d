package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * View contract for picking devices. It shows a Device list with a flag, selects or deselects
 * single devices, sets select-all, enables or hides the control, and shows an empty state.
 */
public interface DeviceSelectView extends IBaseView {
    void showSelectDevices(List<Device> allAlarmIp, boolean value);

    void clearSelection();

    void refreshSelection();

    void showSelectEmpty();

    void setSelectAll(boolean selected);

    void setSelectEnabled(boolean value);

    void selectDevice(Device device);

    void deselectDevice(Device device);

    void setSelectVisible(boolean value);
}
