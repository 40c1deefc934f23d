/*
 * Presenter contract for picking devices from a ListElement list. It builds that list from
 * Devices, holds an index, a filter, a mode and an enabled flag, and reports selections.
 */
package ability;

import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

public interface DeviceSelectPresenter extends IBasePresenter {
    List<ListElement> getSelectList();
    void setSelectIndex(int mSelectIndex);
    int getSelectCount();
    void setSelectFilter(String filterText);
    boolean isSelectAll();
    void clearSelect();
    int getSelectMode();
    boolean isSelectMulti();
    boolean isSelectable(int position);
    /**
     * Takes two Integer lists: additions first, removals second.
     */
    void setSelectDevices(List<Integer> addSelectList, List<Integer> deleteSelectList);
    List<ListElement> buildSelectList(List<Device> devices);
    void setSelectEnabled(boolean enabled);
    /**
     * Returns an ArrayList<Integer>, while getSelectedChannels returns a plain List<Integer>.
     */
    ArrayList<Integer> getSelectedIds();
    List<Integer> getSelectedChannels();
}
