/*
 * View contract that hides progress and displays a specific-device search response.
 */
package app.contract;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewResp;
import com.mm.android.care.common.mvp.IBaseView;

public interface SpecificSearchView extends IBaseView {

    void hideProgress();
    void showSpecificResult(ArcSearchSpecificDeviceNewResp arcSearchDevResp);

}
