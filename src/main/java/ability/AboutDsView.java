/*
 * View contract that renders AboutDSInfo entries, an empty state, an int count or a loading state.
 */
package ability;

import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface AboutDsView extends IBaseView {
    void showDsList(List<AboutDSInfo> infoList);
    void showDsEmpty();
    void showDsCount(int count);
    void showDsLoading();
}
