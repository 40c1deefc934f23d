/*
 * View contract that shows an empty state, or an ArrayList of RingsInfo after a leading boolean.
 */
package ability;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

public interface RingsListView extends IBaseView {
    void showRingsEmpty();
    void showRingsList(boolean flag, ArrayList<RingsInfo> ringsInfos);
}
