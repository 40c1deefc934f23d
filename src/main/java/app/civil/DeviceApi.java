/*
 * Declares the device calls the app makes: bind check, binding, bind info, online status,
 * renaming, unbinding and firmware upgrade. Each returns the typed response of its request class
 * and reports failure as BusinessException; DeviceServiceClient is the implementation shown.
 */
package app.civil;

import com.talberel.businesslogic.deviceservice.BindDeviceLocal;
import com.telberen.ecloud.client.api.device.lorreno.BindDeviceInfo;
import com.telberen.ecloud.client.api.device.lorreno.CheckDeviceBindOrNot;
import com.telberen.ecloud.client.api.device.lorreno.DeviceOnline;
import com.telberen.ecloud.client.api.device.lorreno.ModifyDeviceName;
import com.telberen.ecloud.client.api.device.lorreno.UnBindDevice;
import com.lorreno.opensdk.api.bean.UnBindDeviceInfo;
import com.lorreno.opensdk.api.bean.UpgradeProcessDevice;
import com.mm.android.care.common.exception.BusinessException;

public interface DeviceApi {
    /**
     * One of two methods that take a token as well as the device id.
     */
    UpgradeProcessDevice.Response UpgradeProcessDevice(String deviceId, String token) throws BusinessException;
    CheckDeviceBindOrNot.Response checkDeviceBind(String deviceId) throws BusinessException;
    BindDeviceLocal.Response bindDevice(String storeId, String deviceId, String code, String devPassword, int type, String siteId) throws BusinessException;
    BindDeviceInfo.Response bindDeviceInfo(String deviceId) throws BusinessException;
    DeviceOnline.Response checkDeviceOnline(String deviceId) throws BusinessException;
    ModifyDeviceName.Response modifyDeviceName(String deviceId, String channelId, String name) throws BusinessException;
    /**
     * Token-based unbind; unbindDevice below takes the device id alone.
     */
    UnBindDeviceInfo.Response unBindDeviceInfo(String deviceId, String token) throws BusinessException;
    UnBindDevice.Response unbindDevice(String deviceId) throws BusinessException;
}
