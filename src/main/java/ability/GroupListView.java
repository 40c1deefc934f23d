/*
 * View contract for groups. It shows Group lists with an id, names, indexes, counts, sizes, id
 * lists, Device lists and single ListElements, with loading, enabled, visible and clear controls.
 */
package ability;

import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.LinkedList;
import java.util.List;

public interface GroupListView extends IBaseView {
    /**
     * Takes a LinkedList specifically, so callers holding another List type must copy it into one.
     */
    void showGroups(LinkedList<Group> groups, int groupId);
    void showGroupLoading(boolean value);
    void hideGroupLoading();
    void showGroupName(String name);
    void setGroupEnabled(boolean enabled);
    void showGroupIndex(int index);
    void showGroupCount(int count);
    void showGroupIds(List<Integer> ids);
    void showGroupSize(int size);
    /**
     * The addDevice flag and the int groupBy follow the Device list.
     */
    void showGroupDevices(List<Device> deviceGroups, boolean addDevice, int groupBy);
    void setGroupVisible(boolean visible);
    void showGroupElement(ListElement element, int index);
    void clearGroupList();
}
