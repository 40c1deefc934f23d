/*
 * View contract that shows a ring list with a success flag, or shows rings with no arguments.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

public interface DoorbellView extends IBaseView {

    void showRingList(boolean success, ArrayList<RingsInfo> rings);

    void showRings();
}
