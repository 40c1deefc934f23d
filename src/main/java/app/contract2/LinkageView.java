/*
 * View contract that shows a NET_CFG_DISABLE_LINKAGE_TIME_SECTION and has saved and done states
 * and an enabled setter.
 */
package app.contract2;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface LinkageView extends IBaseView {
    void showSavedLinkage();

    void showLinkageSection(NET_CFG_DISABLE_LINKAGE_TIME_SECTION info);

    void setLinkageEnabled(boolean linkageEnabled);

    void showLinkageDone();
}
