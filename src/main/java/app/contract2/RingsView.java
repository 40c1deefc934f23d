/*
 * View contract with an empty state and a callback that takes a List of RingsInfo.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface RingsView extends IBaseView {
    void showRingsEmpty();

    void showRings(List<RingsInfo> rings_list);
}
