/*
 * View contract for a device group screen. It shows counts, devices and RecordItem lists, and has
 * boolean setters for visibility, flag and enabled state.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

import app.device2.RecordItem;

public interface DeviceGroupView extends IBaseView {
    void showGroupCount(int count);

    /**
     * Besides the Device, it takes two int identifiers, groupId and then uId. Both are int, so
     * swapping them still compiles.
     */
    void showGroupDevice(Device device, int groupId, int uId);

    void setGroupIndex(int index);

    /**
     * updateGroupDevice and removeGroupDevice each take a single Device.
     */
    void updateGroupDevice(Device device);
    void removeGroupDevice(Device device);
    void setGroupVisible(boolean visible);

    void setGroupFlag(boolean status);

    void showGroupEmpty();

    void setGroupEnabled(boolean i);

    void showGroupRecords(List<RecordItem> mElements);
}
