/*
 * Presenter contract for groups. Create, rename, delete, select, search, refresh and load take an
 * Android Context, while removing and moving devices take ArrayLists of Device.
 */
package ability;

import android.content.Context;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface GroupPresenter extends IBasePresenter {
    void createGroup(Context context, ArrayList<Device> selectedGroupDevices);
    void removeGroupDevices(ArrayList<Device> selectedDevices);
    void renameGroup(Context context, String groupName);
    void refreshGroups(Context context);
    void loadGroups(Context context);
    void deleteGroup(Context context);
    void selectGroup(Context context, int position);
    /**
     * The target group is named by a String, not an id.
     */
    void moveDevicesToGroup(ArrayList<Device> selectedDevices, String targetGroup);
    /**
     * Takes an int named isSubDevice and returns an ArrayList<Integer>.
     */
    ArrayList<Integer> getGroupDevices(int isSubDevice);
    void searchGroup(Context context, String filterText);
}
