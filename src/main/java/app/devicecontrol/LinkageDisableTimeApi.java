/*
 * Declares setting a device's disabled-linkage time section, with an enable flag and a
 * NET_CFG_DISABLE_LINKAGE_TIME_SECTION, and querying it; both answer through a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.mm.android.mobilecommon.entity.db.Device;

public interface LinkageDisableTimeApi {
    void setLinkageDisableTime(Handler handler, Device device, boolean enable, NET_CFG_DISABLE_LINKAGE_TIME_SECTION disableLinkageTimeSection);
    void queryLinkageDisableTime(Handler handler, Device device);
}
