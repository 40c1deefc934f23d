/*
 * View contract for editing a device. It shows loading, a Device, AccessRecord lists, an index, a
 * count and a status, and toggles enabled and visible state.
 */
package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

import app.device5.AccessRecord;

import java.util.List;

public interface DeviceEditView extends IBaseView {
    void showEditLoading(boolean value);
    void showEditDevice(Device device);
    void hideEditLoading();
    void showEditChannels(List<AccessRecord> accesRecordList);
    void setEditEnabled(boolean enabled);
    void showEditIndex(int tabIndex);
    void showEditCount(int count);
    void setEditVisible(boolean visible);
    /**
     * Two ints follow the Device, isDisplay then index; a swapped order still compiles.
     */
    void showEditStatus(Device device, int isDisplay, int index);
    void deleteEditDevice(Device device);
}
