/*
 * Declares device-list operations: refreshing or removing a single device, querying by type,
 * favorite status and search text with results posted to a Handler, a direct getDevices call, a
 * filter-type setter and a device count.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.List;

/**
 * 提供通用设备列表操作和查询的方法
 */
public interface DeviceListProvider {

     void refreshDevice(Device device, Handler handler);

     void removeDevice(String deviceSn);

     void queryDevicesByFavorite(DeviceConstantHelper.DeviceType deviceType, DeviceConstantHelper.FavoriteType favoriteType, boolean uuid, boolean snOrName, String main, Handler handler);

     /**
      * 设置返回数据得类型
      * @param deviceType
      */
     void setFilterType(int deviceType);


     void queryDevices(DeviceConstantHelper.DeviceType deviceType, boolean uuid, boolean snOrName, String main, Handler handler);

     /**
      * Works like queryDevices with the same filters, but returns the list directly instead of
      * posting it to a Handler.
      */
     List<Device> getDevices(DeviceConstantHelper.DeviceType deviceType, boolean uuid, boolean snOrName, String main);


     int getDeviceCount();
}
