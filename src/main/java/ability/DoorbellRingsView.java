/*
 * View contract that shows a RingsInfo list or an empty state.
 */
package ability;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DoorbellRingsView extends IBaseView {
    void showEmpty();
    void showRings(List<RingsInfo> ringsInfo);
}
