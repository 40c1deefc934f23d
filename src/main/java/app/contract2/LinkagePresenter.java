/*
 * Presenter contract that queries linkage for a Device and saves a NetSDK
 * NET_CFG_DISABLE_LINKAGE_TIME_SECTION together with the Device and a boolean.
 */
package app.contract2;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface LinkagePresenter extends IBasePresenter {
    void queryLinkage(Device device);

    void saveLinkageSection(NET_CFG_DISABLE_LINKAGE_TIME_SECTION info, Device mDevice, boolean enabled);
}
