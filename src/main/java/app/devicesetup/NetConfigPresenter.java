/*
 * Fills DeviceAddManager's shared add-info from the intent that opens a device network setup
 * screen and drives a ChannelView from it. handleIntent records the serial number, add way, image
 * data and device type, then sets the view's channel count from the net config way.
 * refreshNetConfigWay later selects the channel stored as the setting net config way, which
 * handleIntent seeds from that same value.
 */
package app.devicesetup;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.contract.ChannelView;
import app.deviceadd.DeviceAddManager;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.mvp.IBasePresenter;

public class NetConfigPresenter<T extends ChannelView> extends BasePresenter<T> implements IBasePresenter {
    public NetConfigPresenter(T view) {
        super(view);
    }

    public boolean isWifiConnected(Context context) {
        // Queries the Wi-Fi network type through the connectivity system service and returns true
        // only for the CONNECTED state.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getNetworkInfo(1);
        if (info.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
        return false;
    }

    public void handleIntent(Intent intent) {
        if (intent != null) {
            DeviceAddManager.getDeviceAddInfo().setAddWay(104);
            DeviceEntity entity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
            // This serial number may be replaced by the "partSn" extra further down.
            DeviceAddManager.getDeviceAddInfo().setSn(entity.getSN());
            String catalog = entity.getDeviceCatalog();
            if (intent.hasExtra("deviceModelImages")) {
                DeviceAddManager.getDeviceAddInfo().setDeviceModelImageJson(intent.getStringExtra("deviceModelImages"));
            }
            // Catalog is matched case-insensitively: IPC maps to the wireless camera type, NVR to
            // the NVR type, DVR and XVR share one type, VTO maps to the door type, and ARC picks
            // one of two models; an unknown or empty catalog falls back to the wireless camera
            // type.
            if (!TextUtils.isEmpty(catalog)) {
                if (catalog.equalsIgnoreCase("IPC")) {
                    DeviceAddManager.getDeviceAddInfo().deviceType = DeviceAddManager.wirelessCameraType;
                } else if (catalog.equalsIgnoreCase("NVR")) {
                    DeviceAddManager.getDeviceAddInfo().deviceType = DeviceAddManager.nvrDevicesType;
                } else if (catalog.equalsIgnoreCase("DVR")) {
                    DeviceAddManager.getDeviceAddInfo().deviceType = DeviceAddManager.dvrXvrDevicesType;
                } else if (catalog.equalsIgnoreCase("XVR")) {
                    DeviceAddManager.getDeviceAddInfo().deviceType = DeviceAddManager.dvrXvrDevicesType;
                } else if (catalog.equalsIgnoreCase("VTO")) {
                    DeviceAddManager.getDeviceAddInfo().deviceType = DeviceAddManager.doorDevicesType;
                } else if (catalog.equalsIgnoreCase("ARC")) {
                    // A device model containing the 3800h model value selects that model; any
                    // other ARC model gets the 3000h model.
                    if (entity.getDeviceModel().contains(DeviceAddManager.arc3800hModel)) {
                        DeviceAddManager.getDeviceAddInfo().setDeviceType(DeviceAddManager.arc3800hModel);
                    } else {
                        DeviceAddManager.getDeviceAddInfo().setDeviceType(DeviceAddManager.arc3000hModel);
                    }
                } else {
                    DeviceAddManager.getDeviceAddInfo().deviceType = DeviceAddManager.wirelessCameraType;
                }
            } else {
                DeviceAddManager.getDeviceAddInfo().deviceType = DeviceAddManager.wirelessCameraType;
            }
            DeviceAddManager.getDeviceAddInfo().setSettingNetConfigWay(DeviceAddManager.getDeviceAddInfo().getNetConfigWay());
            // With a "partSn" extra, the partial serial becomes the add-info serial, the ARC add
            // way becomes "net", the type is forced to the 3800h model whatever the catalog gave,
            // and the entity is stored as the gateway device with its SN replaced by the
            // "deviceId" extra.
            if (intent.hasExtra("partSn")) {
                String partSn = intent.getStringExtra("partSn");
                String deviceId = intent.getStringExtra("deviceId");
                DeviceAddManager.getDeviceAddInfo().setSn(partSn);
                DeviceAddManager.getDeviceAddInfo().setArcAddWay("net");
                // Relay-pro net is true unless the "addRelayProFlutter" extra is present.
                DeviceAddManager.getDeviceAddInfo().setRelayProNet(!intent.hasExtra("addRelayProFlutter"));
                DeviceAddManager.getDeviceAddInfo().setDeviceType(DeviceAddManager.arc3800hModel);
                entity.setSN(deviceId);
                DeviceAddManager.getDeviceAddInfo().setAboutGateDevice(entity);
            }
            ((ChannelView) this.mView.get()).setChannelCount(DeviceAddManager.getDeviceAddInfo().getNetConfigWay());
        }
    }

    public void refreshNetConfigWay() {
        ((ChannelView) this.mView.get()).setSelectedChannel(DeviceAddManager.getDeviceAddInfo().getSettingNetConfigWay());
    }
}
