/*
 * View contract that shows a List of AboutDSInfo with its int size, plus empty and done states.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DoorbellView2 extends IBaseView {
    void showDoorbellEmpty();

    void showDoorbellList(List<AboutDSInfo> doorbellBeanList);

    void showDoorbellCount(int size);

    void showDoorbellDone();
}
