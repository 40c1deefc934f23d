/*
 * View contract that receives a list of RingsInfo entries to display.
 */
package app.contract;

import com.mm.android.care.common.entity.doorbell.RingsInfo;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.List;

public interface RingsView extends IBaseView {

    void showRings(List<RingsInfo> ringsInfoList);
}
