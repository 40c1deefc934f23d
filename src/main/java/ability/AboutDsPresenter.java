/*
 * Presenter contract for a list of AboutDSInfo entries: an int index can be set and read back, and
 * entries are loaded or shown.
 */
package ability;

import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface AboutDsPresenter extends IBasePresenter {
    void setDsIndex(int position);

    void showDsInfo(List<AboutDSInfo> infoList);

    int getDsIndex();

    void loadDsInfo();
}
