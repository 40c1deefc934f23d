/*
 * Declares Handler-based calls that list, set and read items of a Device.RelateType for users,
 * serial numbers and channels.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.db.Device;

public interface RelatedDeviceCallbacks {
    void getRelatedItems(String userName, int iStartChannel, int iNum, Device.RelateType relateType, Handler handler);

    void setRelatedItem(Device.RelateType relateType, final String szUserName, final int channelId, int relateChannel, Handler handler);

    void getRelatedItem(final String sn, final int channelID, final Device.RelateType relateType, Handler handler);

}
