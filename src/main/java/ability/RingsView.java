/*
 * View contract that shows ring names as an ArrayList, a tip, a RingsInfo list or an empty state.
 */
package ability;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface RingsView extends IBaseView {
    void showRingNames(ArrayList<String> ringNames);
    void showRingTip(String tip);
    void showRingList(List<RingsInfo> ringsInfoList);
    void showRingEmpty();
}
