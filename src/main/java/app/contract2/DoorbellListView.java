/*
 * View contract for doorbell rings. It shows a RingsInfo list, a doorbell name String, an
 * ArrayList of ring names and an empty state.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface DoorbellListView extends IBaseView {
    void showRingsList(List<RingsInfo> doorbellRingsStatus);

    void showDoorbellName(String doorbell_name);

    /**
     * Requires the concrete ArrayList, so callers holding only a List must convert before calling.
     */
    void showRingsNames(ArrayList<String> names);

    void showDoorbellListEmpty();
}
