/*
 * Guides the user onto the device's own soft-AP hotspot. start fills the view with the device
 * display name and a hint text chosen from the device type. next checks after three seconds
 * whether the phone's Wi-Fi SSID contains the device serial number. If it does, it stores the
 * gateway address as the soft-AP IP, binds the process to Wi-Fi and starts a PreInitDispatcher,
 * whose result arrives on the handler. The handler records in the shared DeviceAddManager info
 * whether init is needed, then shows the network details, a failure toast or a cleared form.
 */
package app.devicesetup;

import app.contract.ArcNextPresenter;
import app.contract.DeviceNetInfoView;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;

import app.devicehelper.WifiHelper;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;

public class SoftApConnectPresenter<T extends DeviceNetInfoView>
        extends BasePresenter<T>
        implements ArcNextPresenter {
    private Context context;
    /**
     * Built in the constructor rather than at the field, so it is created after handler has been
     * initialised and can be given that handler.
     */
    private PreInitDispatcher helper;

    /**
     * Runs on the looper of the constructing thread. Each result hides the dialog and stops the
     * dispatcher before the code is examined. Each view call is guarded because the view may
     * already be gone.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mView.get() != null) {
                mView.get().hideProgressDialog();
            }
            helper.stopPreInit();

            switch (msg.what) {
                case 1:
                    LogHelper.d("blue", "need init", null);
                    DeviceAddManager.getDeviceAddInfo().setSoftap_init(true);
                    if (mView.get() != null) {
                        mView.get().showNetInfoDetail((DEVICE_NET_INFO_EX2) msg.obj);
                    }
                    break;
                case 2:
                    if (mView.get() != null) {
                        mView.get().showToastInfo(ResourceIds.requestFailed, Toast.LENGTH_SHORT);
                    }
                    break;
                case 3:
                    LogHelper.d("blue", "not need init", null);
                    DeviceAddManager.getDeviceAddInfo().setSoftap_init(false);
                    if (mView.get() != null) {
                        mView.get().clearFields();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public SoftApConnectPresenter(T view, Context context) {
        super(view);
        this.context = context;
        this.helper = new PreInitDispatcher(this.handler);
    }

    /**
     * Matches when the current SSID contains the serial number, so an SSID wrapped in quotes still
     * counts. Missing Wi-Fi info means not connected.
     */
    private boolean isConnectedToDevice() {
        WifiInfo wifi = WifiHelper.getConnectionInfo2();
        if (wifi == null) {
            return false;
        }
        if (wifi.getSSID().contains(DeviceAddManager.getDeviceAddInfo().getSn())) {
            return true;
        }
        return false;

    }

    @Override
    public void start() {
        mView.get()
                .showSubnet(DeviceAddManager.buildDeviceDisplayName());
        String deviceName = DeviceAddManager.getDeviceAddInfo()
                .getDeviceType();
        // Only the doorbell group gets the doorbell hint. L26, C26, DS and alarm-box types share
        // the generic soft-AP hint, and the two ARC models use the same default hint as unknown
        // types. Each template is formatted with the display name.
        if (deviceName.contains(DeviceAddManager.db11Type) || deviceName.contains(DeviceAddManager.doorbellType) || deviceName.contains(DeviceAddManager.db6iType)) {
            // 门铃类
            deviceName = String.format(context.getString(ResourceIds.softApHintDoorbell),
                    DeviceAddManager.buildDeviceDisplayName());
            mView.get()
                    .showDns(deviceName);
        } else if (deviceName.contains(DeviceAddManager.l26Type) || deviceName.contains(DeviceAddManager.ipcL26Model)) {
            deviceName = String.format(context.getString(ResourceIds.softApHint),
                    DeviceAddManager.buildDeviceDisplayName());
            mView.get()
                    .showDns(deviceName);
        } else if (deviceName.contains(DeviceAddManager.c26Type) || deviceName.contains(DeviceAddManager.ipcC26eModel) || deviceName.contains(DeviceAddManager.adc2wModel)) {
            // C26
            deviceName = String.format(context.getString(ResourceIds.softApHint),
                    DeviceAddManager.buildDeviceDisplayName());
            mView.get()
                    .showDns(deviceName);
        } else if (deviceName.contains(DeviceAddManager.ds11Type) || deviceName.contains(DeviceAddManager.bellRingType)) {
            // DS
            deviceName = String.format(context.getString(ResourceIds.softApHint),
                    DeviceAddManager.buildDeviceDisplayName());
            mView.get()
                    .showDns(deviceName);
        } else if (deviceName.contains(DeviceAddManager.alarmBoxType)) {
            deviceName = String.format(context.getString(ResourceIds.softApHint),
                    DeviceAddManager.buildDeviceDisplayName());
            mView.get()
                    .showDns(deviceName);
        } else if (deviceName.contains(DeviceAddManager.arc3000hModel)) {
            deviceName = String.format(context.getString(ResourceIds.softApHintDefault),
                    DeviceAddManager.buildDeviceDisplayName());
            mView.get()
                    .showDns(deviceName);
        } else if (deviceName.contains(DeviceAddManager.arc3800hModel)) {
            deviceName = String.format(context.getString(ResourceIds.softApHintDefault),
                    DeviceAddManager.buildDeviceDisplayName());
            mView.get()
                    .showDns(deviceName);
        } else {
            deviceName = String.format(context.getString(ResourceIds.softApHintDefault),
                    DeviceAddManager.buildDeviceDisplayName());
            mView.get()
                    .showDns(deviceName);
        }
    }

    /**
     * Turns the DHCP gateway, an int holding the address low byte first, into dotted text by
     * taking each byte in turn. For example, 0x0101A8C0 gives 192.168.1.1. With no DHCP info the
     * result is an empty string.
     */
    public String getGatewayIp() {
        WifiManager wifi_service = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifi_service.getDhcpInfo() == null) {
            return "";
        }
        // Masking with 255 keeps each part in the range 0 to 255, even when the gateway int is
        // negative because its last octet is 128 or more.
        return new StringBuffer().append(String.valueOf((int) (((long) wifi_service.getDhcpInfo().gateway) & 255)))
                .append('.')
                .append(String.valueOf((int) ((((long) wifi_service.getDhcpInfo().gateway) >> 8) & 255)))
                .append('.')
                .append(String.valueOf((int) ((((long) wifi_service.getDhcpInfo().gateway) >> 16) & 255)))
                .append('.')
                .append(String.valueOf((int) ((((long) wifi_service.getDhcpInfo().gateway) >> 24) & 255)))
                .toString();
    }

    @Override
    public void next() {
        mView.get()
                .showProgressDialog(ResourceIds.loading, false);
        // After three seconds the SSID is checked once. With no match the dialog is hidden here
        // and no message follows. Otherwise the dialog stays up until the handler receives the
        // dispatcher result.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isConnectedToDevice()) {
                    // Stored in the shared DeviceAddManager info before pre-init starts, so
                    // anything reading it later in the flow sees this hotspot's gateway.
                    DeviceAddManager.getDeviceAddInfo().setSoftap_ip(getGatewayIp());
                    WifiHelper.bindProcessToWifi(context);
                    helper.startPreInit();
                } else {
                    if (mView.get() != null) {
                        mView.get().hideProgressDialog();
                    }
                }
            }
        }, 3000);
    }
}
