/*
 * View contract that shows a NetSDK disable-linkage time-section config, reports get and set
 * failures separately, and receives changes of the enable switch.
 */
package ability;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface DisableLinkageView extends IBaseView {
    void showLinkageTimeSection(NET_CFG_DISABLE_LINKAGE_TIME_SECTION timeSection);

    void onGetConfigFailed();

    void onSetConfigFailed();

    void onEnableStateChanged(boolean checked);
}
