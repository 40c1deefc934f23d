/*
 * View contract that displays a specific-device search response or shows that nothing was found.
 */
package app.contract;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewResp;
import com.mm.android.care.common.mvp.IBaseView;

public interface SearchResultView extends IBaseView {
    void showSearchResult(ArcSearchSpecificDeviceNewResp arcSearchDevResp);
    void showNoResult();
}
