/*
 * Declares operations for chime-capable devices that answer through an LCBusinessHandler: an
 * online check by sn, plus setting or reading fill-light configuration either by passage-way
 * number or sn, or by Device and channel.
 */
package app.devicecontrol;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.db.Device;

/**
 * 支持chime的设备，需要支持增加，删除，查询chime和设备的联动
 */
public interface  DeviceChimeOperator  {

     void queryDeviceOnline(String sn, LCBusinessHandler handler);


     void setPassFillLightConfig(String passageWayNumber, int deviceType, int channelNo, int type, LCBusinessHandler handler);

     void setFillLightConfig(Device device, int channelNo, int type, int linkChannel, LCBusinessHandler handler);

     void getPassFillLightConfig(String sn, int type, LCBusinessHandler handler);

     void getFillLightConfig(Device device, int type, LCBusinessHandler handler);
}
