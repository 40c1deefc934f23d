/*
 * Presenter contract for selecting groups of devices. It has boolean queries, index and selection
 * getters, setters for selection, keyword and visibility, a reset, and buildListElements, which
 * turns a Device list into ListElement entries.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

public interface GroupPresenter  extends IBasePresenter {
    boolean isGroupSelected();

    List<Integer> getGroupIndexes();

    boolean isGroupEmpty();

    List<ListElement> getListElements();

    boolean isGroupItemChecked(int i);

    /**
     * Returns ArrayList<Integer>, while getGroupIndexes returns List<Integer>, so only this getter
     * gives callers ArrayList methods without a cast.
     */
    ArrayList<Integer> getSelectedGroups();

    /**
     * Takes two Integer lists of the same type, so the compiler does not check their order at the
     * call site.
     */
    void applyGroupSelection(List<Integer> groupSelections, List<Integer> indexes);

    int getGroupCount();

    int getGroupIndex();

    void resetGroups();

    void setGroupSelection(int checkedItems);

    void setGroupKeyword(String keyword);

    void setGroupVisibleState(boolean visible);

    /**
     * Takes a List of Device and returns a List of ListElement, the same element type that
     * getListElements returns.
     */
    List<ListElement> buildListElements(List<Device> devices);
}
