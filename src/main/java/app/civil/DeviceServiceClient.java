/*
 * Implements DeviceApi as a lazily created singleton whose constructor points TelberenApiClient2
 * at the host for the configured app key. Each method builds a fresh request object and copies its
 * arguments into the request's data field unchanged. It returns whatever the chosen client's send
 * returns, so a BusinessException from send reaches the caller directly. No state is kept between
 * calls beyond the two client singletons.
 */
package app.civil;

import com.talberel.businesslogic.base.Business;
import com.talberel.businesslogic.deviceservice.BindDeviceLocal;
import com.telberen.ecloud.client.api.device.lorreno.BindDeviceInfo;
import com.telberen.ecloud.client.api.device.lorreno.CheckDeviceBindOrNot;
import com.telberen.ecloud.client.api.device.lorreno.DeviceOnline;
import com.telberen.ecloud.client.api.device.lorreno.ModifyDeviceName;
import com.telberen.ecloud.client.api.device.lorreno.UnBindDevice;
import com.lorreno.opensdk.api.bean.UnBindDeviceInfo;
import com.lorreno.opensdk.api.bean.UpgradeProcessDevice;
import com.mm.android.care.common.exception.BusinessException;

import app.business.RequestConfig;

/**
 * Singleton DeviceApi. Each method fills one request object, sends it and returns the raw
 * response. Upgrade and unbind-info go through LorrenoApiClient with a token; every other call
 * goes through TelberenApiClient2.
 */
public class DeviceServiceClient implements DeviceApi {

    /**
     * The JVM creates instance when InstanceHolder is first loaded, which happens on the first
     * getInstance call, and does so once.
     */
    private static class InstanceHolder {
        static DeviceServiceClient instance = new DeviceServiceClient();
    }

    /**
     * Returns the interface type, so callers see only DeviceApi methods.
     */
    public static DeviceApi getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Business config must be ready before the first getInstance call, because the app key read
     * here sets the TelberenApiClient2 host.
     */
    private DeviceServiceClient() {
        RequestConfig deviceConfig = Business.getInstance().getConfig();
        // Runs once per process, since the private constructor is invoked only from the holder.
        TelberenApiClient2.getInstance().configureHost(deviceConfig.getAppKey());
    }

    /**
     * 发送设备升级请求
     * @throws BusinessException 异常
     */
    @Override
    public UpgradeProcessDevice.Response UpgradeProcessDevice(String deviceId, String token) throws BusinessException {
        // Sent through LorrenoApiClient, not TelberenApiClient2, so the caller must supply a token.
        UpgradeProcessDevice upgradeProcessDevice = new UpgradeProcessDevice();
        upgradeProcessDevice.data.deviceId = deviceId;
        upgradeProcessDevice.data.token = token;
        UpgradeProcessDevice.Response response = LorrenoApiClient.getInstance().send(upgradeProcessDevice);
        return response;
    }

    /**
     * 查询设备是否已绑定
     * @param deviceId 设备id
     * @return 查询结果
     * @throws BusinessException 异常
     */
    @Override
    public CheckDeviceBindOrNot.Response checkDeviceBind(String deviceId) throws BusinessException {
        CheckDeviceBindOrNot checkDeviceBindOrNot = new CheckDeviceBindOrNot();
        checkDeviceBindOrNot.data.deviceId = deviceId;
        // The response is returned unchanged; reading the bind state is left to the caller.
        CheckDeviceBindOrNot.Response response = TelberenApiClient2.getInstance().send(checkDeviceBindOrNot);
        return response;
    }

    /**
     * Copies all six arguments into BindDeviceLocal as given; no encryption is applied to
     * devPassword here, unlike DeviceApiUtils.encryptDevPwd.
     */
    @Override
    public BindDeviceLocal.Response bindDevice(String storeId, String deviceId, String code, String devPassword, int type, String siteId) throws BusinessException {
        BindDeviceLocal bindDevice = new BindDeviceLocal();
        bindDevice.data.storeId = storeId;
        bindDevice.data.deviceId = deviceId;
        bindDevice.data.code = code;
        bindDevice.data.devPassword = devPassword;
        bindDevice.data.type = type;
        bindDevice.data.siteId = siteId;
        BindDeviceLocal.Response response = TelberenApiClient2.getInstance().send(bindDevice);
        return response;
    }

    /**
     * Fetches bind details for one device through TelberenApiClient2.
     */
    @Override
    public BindDeviceInfo.Response bindDeviceInfo(String deviceId) throws BusinessException {
        BindDeviceInfo bindDeviceInfo =  new BindDeviceInfo();
        bindDeviceInfo.data.deviceId = deviceId;
        BindDeviceInfo.Response response = TelberenApiClient2.getInstance().send(bindDeviceInfo);
        return response;
    }

    /**
     * Queries online status; the result is returned as received, without inspection.
     */
    @Override
    public DeviceOnline.Response checkDeviceOnline(String deviceId) throws BusinessException {
        DeviceOnline deviceOnline = new DeviceOnline();
        deviceOnline.data.deviceId = deviceId;
        DeviceOnline.Response response = TelberenApiClient2.getInstance().send(deviceOnline);
        return response;
    }

    /**
     * Sends deviceId, channelId and name as given; none are checked for null or empty here.
     */
    @Override
    public ModifyDeviceName.Response modifyDeviceName(String deviceId, String channelId, String name) throws BusinessException {
        ModifyDeviceName modifyDeviceName = new ModifyDeviceName();
        modifyDeviceName.data.deviceId = deviceId;
        modifyDeviceName.data.channelId = channelId;
        modifyDeviceName.data.name = name;
        ModifyDeviceName.Response response = TelberenApiClient2.getInstance().send(modifyDeviceName);
        return response;
    }

    @Override
    public UnBindDeviceInfo.Response unBindDeviceInfo(String deviceId, String token) throws BusinessException {
        // Token-based unbind through LorrenoApiClient; unbindDevice below is the TelberenApiClient2
        // call that takes only the device id.
        UnBindDeviceInfo unBindDeviceInfo = new UnBindDeviceInfo();
        unBindDeviceInfo.data.deviceId = deviceId;
        unBindDeviceInfo.data.token = token;
        UnBindDeviceInfo.Response response = LorrenoApiClient.getInstance().send(unBindDeviceInfo);
        return response;
    }

    /**
     * Unbinds by device id only, through TelberenApiClient2.
     */
    @Override
    public UnBindDevice.Response unbindDevice(String deviceId) throws BusinessException {
        UnBindDevice unBindDevice = new UnBindDevice();
        unBindDevice.data.deviceId = deviceId;
        UnBindDevice.Response response = TelberenApiClient2.getInstance().send(unBindDevice);
        return response;
    }
}
