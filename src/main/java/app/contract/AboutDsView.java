/*
 * View contract for a list of AboutDSInfo entries: progress and empty states, showing the list and
 * reading it back.
 */
package app.contract;

import com.mm.android.care.common.entity.doorbell.AboutDSInfo;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface AboutDsView extends IBaseView {
    void showProgress();

    void showEmpty();

    void showInfoList(ArrayList<AboutDSInfo> arrayList);
    List<AboutDSInfo> getInfoList();
}
