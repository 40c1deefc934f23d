/*
 * Shows the hotspot SSID the user should join for the device being added. Once the phone is on
 * that hotspot, it records the hotspot gateway as the device's softap IP and starts
 * pre-initialization. start picks the SSID text from the device type; next waits, checks the
 * current SSID against the device serial and then hands off to PreInitDispatcher. Pre-init results
 * come back on softapHandler, which stops pre-init, stores in softap_init whether initialization
 * is needed and updates the view.
 */
package app.devicesetup2;

import app.devicehelper.WifiHelper;
import app.devicesetup.PreInitDispatcher;
import app.mvp.NetInfoEditView;
import app.mvp.WizardPresenter;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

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

/**
 * ssid页
 */

public class HotspotWifiPresenter<T extends NetInfoEditView> extends BasePresenter<T> implements WizardPresenter {

    private Context context;
    private PreInitDispatcher connector;

    /**
     * Code 1 needs initialization and carries the net info to show, 3 needs none and hides the net
     * info, 2 is a failed hotspot connection shown as a toast. There is no guard flag here, so
     * each next() call that finds the hotspot starts pre-init again.
     */
    private Handler softapHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mView.get() != null) {
                mView.get().hideProgressDialog();
            }
            connector.stopPreInit();
            switch (msg.what) {
                case 1:
                    LogHelper.d("blue", "need init", null);
                    DeviceRepository.getAddDeviceInfo().setSoftap_init(true);
                    if (mView.get() != null) mView.get().showNetInfo((DEVICE_NET_INFO_EX2) msg.obj);
                    break;
                case 3:
                    LogHelper.d("blue", "not need init", null);
                    DeviceRepository.getAddDeviceInfo().setSoftap_init(false);
                    if (mView.get() != null) mView.get().hideNetInfo();
                    break;
                case 2:
                    if (mView.get() != null) mView.get().showToastInfo(StringResourceIds.softapConnectFailed, Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    public HotspotWifiPresenter(T view, Context context) {
        super(view);
        this.context = context;
        connector = new PreInitDispatcher(softapHandler);
    }

    @Override
    public void start() {
        mView.get().showMac(DeviceRepository.buildDisplaySn());
        String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
        String ssid = "";
        // Tested in order by substring. Doorbell types use the doorbell format; L26, C26, DS11 or
        // bell-ring and alarm-box types use ssidFormat. ARC3000H, ARC3800H and any other type use
        // the default format, each filled with the display serial.
        if ((deviceType.contains(DeviceRepository.TYPE_DB11) || deviceType.contains(DeviceRepository.DOORBELL)) || deviceType.contains(DeviceRepository.MODEL_DB6I)) {
            ssid = String.format(context.getString(StringResourceIds.doorbellSsidFormat), DeviceRepository.buildDisplaySn());
        } else if (deviceType.contains(DeviceRepository.TYPE_L26) || deviceType.contains(DeviceRepository.MODEL_IPC_L26)) {
            ssid = String.format(context.getString(StringResourceIds.ssidFormat), DeviceRepository.buildDisplaySn());
        }  else if (deviceType.contains(DeviceRepository.TYPE_C26) || deviceType.contains(DeviceRepository.MODEL_IPC_C26E) || deviceType.contains(DeviceRepository.MODEL_ADC2W)) {
            ssid = String.format(context.getString(StringResourceIds.ssidFormat), DeviceRepository.buildDisplaySn());
        } else if ((deviceType.contains(DeviceRepository.TYPE_DS11) || deviceType.contains(DeviceRepository.BELL_RING))) {
            ssid = String.format(context.getString(StringResourceIds.ssidFormat), DeviceRepository.buildDisplaySn());
        } else if (deviceType.contains(DeviceRepository.ALARM_BOX)) {
            ssid = String.format(context.getString(StringResourceIds.ssidFormat), DeviceRepository.buildDisplaySn());
        } else if (deviceType.contains(DeviceRepository.MODEL_ARC3000H)) {
            ssid = String.format(context.getString(StringResourceIds.defaultSsidFormat), DeviceRepository.buildDisplaySn());
        } else if (deviceType.contains(DeviceRepository.MODEL_ARC3800H)) {
            ssid = String.format(context.getString(StringResourceIds.defaultSsidFormat), DeviceRepository.buildDisplaySn());
        } else {
            ssid = String.format(context.getString(StringResourceIds.defaultSsidFormat), DeviceRepository.buildDisplaySn());
        }
        mView.get().showSsid(ssid);
    }

    public String getGatewayIp() {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm.getDhcpInfo() == null) {
            return "";
        }
        // DhcpInfo.gateway holds the IPv4 address with its first octet in the lowest byte, so
        // bytes are read low to high; e.g. 0x0101A8C0 gives 192.168.1.1. Masking with 0xFF keeps
        // each byte right even when the sign-extended long is negative.
        long gateway = wm.getDhcpInfo().gateway;
        StringBuffer adds = new StringBuffer();
        adds.append((int) (gateway & 0xFF)).append('.').append((int) (gateway >> 8 & 0xFF)).append('.').append((int) (gateway >> 16 & 0xFF)).append('.').append((int) (gateway >> 24 & 0xFF));
        return adds.toString();
    }

    @Override
    public void next() {
        mView.get().showProgressDialog(StringResourceIds.loading, false);
        // The check runs 3000 ms later on the calling thread's looper; the loading dialog stays up
        // until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (checkConnectedToDevice()) {
                    // The softap IP is stored and the process bound to Wi-Fi before pre-init
                    // starts; when not on the hotspot, the dialog is only hidden, with no message.
                    DeviceRepository.getAddDeviceInfo().setSoftap_ip(getGatewayIp());
                    WifiHelper.bindProcessToWifi(context);
                    connector.startPreInit();
                } else {
                    if (null != mView.get()) {
                        mView.get().hideProgressDialog();
                    }
                }
            }
        }, 3000);
    }

    private boolean checkConnectedToDevice() {
        WifiInfo wifiInfo = WifiHelper.getConnectionInfo2();
        if (wifiInfo == null) {
            return false;
        }
        // getSSID usually quotes the name, hence the substring test on the serial.
        return wifiInfo.getSSID().contains(DeviceRepository.getAddDeviceInfo().getSn());
    }
}
