/*
 * View contract for a group screen. It shows group names, device lists, a LinkedList of Group,
 * single ListElement rows and index lists, and has boolean and int setters.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.LinkedList;
import java.util.List;

public interface GroupView extends IBaseView {
    void setGroupViewFlag(boolean b);

    void showGroupName(String name);

    /**
     * Besides the device list, it takes a boolean for check boxes and an int check type.
     */
    void showGroupDevices(List<Device> showDevices, boolean showCheckBox, int groupDeviceCheckType);

    /**
     * The parameter is declared as the concrete LinkedList, so callers must pass that class and
     * not just any List.
     */
    void showGroups(LinkedList<Group> groupList, int position);

    void setGroupViewIndex(int i);

    void setGroupViewEnabled(boolean open);

    /**
     * Takes one ListElement with its int position, as opposed to showGroupDevices, which takes a
     * whole list.
     */
    void showListElement(ListElement element, int position);

    void showGroupViewLevel(int level);

    void showGroupViewDone();

    void showGroupViewCount(int size);

    void showGroupViewEmpty();

    void setGroupViewVisible(boolean visible);

    void showGroupViewIndexes(List<Integer> groupIndexes);
}
