/*
 * Declares device management operations: loading, adding, binding, updating, verifying and
 * deleting devices, along with their channels, credentials and stream settings. Most methods are
 * void and take an Android Handler named agent, which is the only way back to the caller in those
 * signatures. setDefaultChannel, saveStreamConfigs and clearDeviceCache take no Handler.
 * observeDeviceSetting takes a DeviceSettingCallback instead, and registerHandler takes a
 * DHBaseHandler. buildMenuItems returns its list of NewMenuItem directly.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Handler;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ObjectTypeIcons.DeviceSettingCallback;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.NewMenuItem;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;

import java.util.List;

public interface DeviceOperationApi {
    /**
     * The Refreshcache flag is passed by the caller together with the device type to load.
     */
    void loadDeviceTypes(DeviceConstantHelper.DeviceType deviceType, boolean Refreshcache, Handler agent);

    void loadDeviceList(Handler agent);

    void syncDevices(List<Device> devList, Handler agent);

    void modifyDeviceEntity(Handler agent, String siteCode, int channelCount, String deviceType, DeviceEntity deviceEntity);

    void verifyDeviceCode(Handler agent, String siteCode, String deviceId, String devicePwd);

    void addDevice(Device device, Handler agent);

    void bindChannel(DeviceEntity deviceEntity, ChannelEntity channelEntity, String channelId, boolean isVideo, Handler agent);

    void updateDeviceEntity(Handler agent, String deviceId, String deviceName, String localSiteCode, int channelCount, DeviceEntity deviceEntity);

    void refreshDeviceList(List<Device> dataList, Handler agent);

    void checkDeviceCredentials(String deviceId, String devicePwd, Handler agent);

    void removeDevice(Device device, Handler agent);

    void updateDeviceInfo(Handler agent, String siteCode, String deviceType, String localDeviceId, DeviceEntity deviceEntity);

    /**
     * Void with no Handler, so nothing is reported back through this signature; channelNo is a
     * boxed Integer.
     */
    void setDefaultChannel(String devId, Integer channelNo);

    void updateDeviceCredentials(Handler agent, String deviceId, String devicePwd, String deviceName, DeviceEntity deviceEntity);

    void saveStreamConfigs(Context context, List<DeviceStreamConfig> deviceStreamConfig);

    void saveDeviceEntities(List<DeviceEntity> deviceEntities, Handler agent);

    void setChannelCount(Device device, int channelCount, Handler agent);

    void deleteDevices(List<Device> devList, Handler agent);

    void setDeviceStreamOptions(String devId, boolean supportRecord, String mainFrameRate, String mainStreamBps, boolean supportSubTypeSetting, String subFrameRate, Handler agent);

    void changeDeviceName(String deviceId, String deviceName, String newName, Handler agent);

    void clearDeviceCache();

    /**
     * The isEnable flag is given with a DeviceSettingCallback instead of a Handler.
     */
    void observeDeviceSetting(boolean isEnable, DeviceSettingCallback deviceSettingCallback);

    /**
     * Handler注册
     */
    void registerHandler(DHBaseHandler dhBaseHandler);

    /**
     * The item names arrive as an array, and the built menu items are returned directly.
     */
    List<NewMenuItem> buildMenuItems(String[] itemNames);
}
