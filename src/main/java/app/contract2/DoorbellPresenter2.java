/*
 * Presenter contract with an int count getter, a refresh, an index setter and showDoorbellInfo,
 * which takes a List of AboutDSInfo.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface DoorbellPresenter2 extends IBasePresenter {
    int getDoorbellCount();

    void refreshDoorbell();

    void setDoorbellIndex(int position);

    void showDoorbellInfo(List<AboutDSInfo> list);
}
