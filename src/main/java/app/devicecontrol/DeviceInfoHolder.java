/*
 * Declares holding a Device, with a setter, a getter and a query that reports through a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.db.Device;

/**
 * 持有设备信息的接口，用来设置、查询和获取设备
 */

public interface DeviceInfoHolder {

	 void setDeviceInfo(Device device);

	 void queryDeviceInfo(Handler handler);

	 Device getDeviceInfo();
	

}
