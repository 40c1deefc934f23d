/*
 * Fills the shared add-device record from DeviceRepository.getAddDeviceInfo() using the extras of
 * an incoming Intent, then sends the record's net-config way to the view. parseAddDeviceIntent
 * maps the entity's catalog to a device type. It also copies the current net-config way into the
 * setting slot, and restoreNetConfigWay later sends that stored value back to the view.
 * isWifiConnected is a separate check that reads the connectivity service.
 */
package app.devicesetup2;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.mvp.ChannelView;
import app.session.DeviceRepository;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.BasePresenter;

public class AddDeviceIntentPresenter<T extends ChannelView> extends BasePresenter<T> {

    public AddDeviceIntentPresenter(T view) {
        super(view);
    }

    /**
     * check wifi enable or not
     */
    public boolean isWifiConnected(Context ctx) {
        // Returns false when there is no Wi-Fi NetworkInfo at all. Otherwise it returns true only
        // when the Wi-Fi state is exactly CONNECTED.
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * parse add device method from intent all
     *
     * @param intent which has parameter of add device
     */
    public void parseAddDeviceIntent(Intent intent) {
        if (intent != null) {
            // The add way is fixed to 104 on every parse, before any extras are read.
            DeviceRepository.getAddDeviceInfo().setAddWay(104);
            // Precondition: the intent must carry a DeviceEntity under "deviceEntity", because its
            // SN and catalog are read on the next lines without a check.
            final DeviceEntity deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");

            //2. 获取增加的设备类型
            DeviceRepository.getAddDeviceInfo().setSn(deviceEntity.getSN());
            String deviceCatalog = deviceEntity.getDeviceCatalog();
            if (intent.hasExtra("deviceModelImages")) {
                DeviceRepository.getAddDeviceInfo().setDeviceModelImageJson(intent.getStringExtra("deviceModelImages"));
            }
            // Catalogs are compared case-insensitively. An empty catalog, "IPC", or any unknown
            // value ends as WIRELESS_CAMERA. For example, "xvr" maps to DVR_XVR_DEVICES.
            if (!TextUtils.isEmpty(deviceCatalog) && !deviceCatalog.equalsIgnoreCase("IPC")) {
                if (deviceCatalog.equalsIgnoreCase("NVR")) {
                    //NVR
                    DeviceRepository.getAddDeviceInfo().deviceType = (DeviceRepository.NVR_DEVICES);
                } else if ((deviceCatalog.equalsIgnoreCase("DVR")) || (deviceCatalog.equalsIgnoreCase("XVR"))) {
                    DeviceRepository.getAddDeviceInfo().deviceType = (DeviceRepository.DVR_XVR_DEVICES);
                } else if (deviceCatalog.equalsIgnoreCase("VTO")) {
                    //VTO
                    DeviceRepository.getAddDeviceInfo().deviceType = (DeviceRepository.DOOR_DEVICES);
                } else if (deviceCatalog.equalsIgnoreCase("ARC")) {
                    // For ARC, a model string that contains MODEL_ARC3800H selects that type.
                    // Every other ARC model falls back to MODEL_ARC3000H.
                    if (deviceEntity.getDeviceModel().contains(DeviceRepository.MODEL_ARC3800H)) {
                        DeviceRepository.getAddDeviceInfo().setDeviceType(DeviceRepository.MODEL_ARC3800H);
                    } else {
                        DeviceRepository.getAddDeviceInfo().setDeviceType(DeviceRepository.MODEL_ARC3000H);
                    }
                } else {
                    //Camera
                    DeviceRepository.getAddDeviceInfo().deviceType = (DeviceRepository.WIRELESS_CAMERA);
                }
            } else {
                //Camera
                DeviceRepository.getAddDeviceInfo().deviceType = (DeviceRepository.WIRELESS_CAMERA);
            }
            // Snapshots the current net-config way into the setting slot so that
            // restoreNetConfigWay can hand it back later.
            DeviceRepository.getAddDeviceInfo().setSettingNetConfigWay(DeviceRepository.getAddDeviceInfo().getNetConfigWay());
            // With a partSn extra, the values set above are overridden. The SN becomes partSn, and
            // the type is forced to MODEL_ARC3800H whatever the catalog said. The entity's SN is
            // rewritten to deviceId before the entity is stored as the gate device.
            if (intent.hasExtra("partSn")) {
                String partSn = intent.getStringExtra("partSn");
                String deviceId = intent.getStringExtra("deviceId");
                DeviceRepository.getAddDeviceInfo().setSn(partSn);

                DeviceRepository.getAddDeviceInfo().setArcAddWay("net");
                // The relay-pro-net flag is true only when the addRelayProFlutter extra is absent.
                DeviceRepository.getAddDeviceInfo().setRelayProNet(!intent.hasExtra("addRelayProFlutter"));
                DeviceRepository.getAddDeviceInfo().setDeviceType(DeviceRepository.MODEL_ARC3800H);
                deviceEntity.setSN(deviceId);
                DeviceRepository.getAddDeviceInfo().setAboutGateDevice(deviceEntity);
            }

            mView.get().setChannel(DeviceRepository.getAddDeviceInfo().getNetConfigWay());

        }
    }

    /**
     * Sends the view whatever the setting slot holds, which is the value parseAddDeviceIntent
     * copied there if it has run.
     */
    public void restoreNetConfigWay() {
        mView.get().setStreamType(DeviceRepository.getAddDeviceInfo().getSettingNetConfigWay());
    }
}
