/*
 * Checks that the phone has joined the device's own access point, then starts a pre-initialisation
 * step. next() waits three seconds and tests whether the current SSID contains the device SN. If
 * it does, it records the Wi-Fi gateway as the device IP, binds the process to Wi-Fi and starts
 * PreInitDispatcher. The dispatcher answers on messageHandler, which stops it and records in
 * DeviceAddManager whether the device needs initialising. All device details are read from the
 * shared DeviceAddManager add-info.
 */
package app.devicesetup;

import app.contract.ArcCardPresenter;
import app.contract.DeviceNetView;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;

import app.devicehelper.WifiHelper;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;

public class SoftApConnectPresenter2<T extends DeviceNetView> extends BasePresenter<T>
        implements ArcCardPresenter {

    private PreInitDispatcher helper;

    private Context context;

    /**
     * Field initialisers run before the constructor body, so this handler exists when the
     * constructor passes it to PreInitDispatcher. Codes: 1 means init is needed and carries a
     * DEVICE_NET_INFO_EX2 in obj, 2 means the search failed, 3 means no init is needed.
     * stopPreInit runs for every code.
     */
    private Handler messageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            T view = mView.get();
            if (view != null) {
                view.hideProgressDialog();
            }
            helper.stopPreInit();
            switch (msg.what) {
                case 1:
                    LogHelper.d("blue","need init",null);

                    DeviceAddManager.getDeviceAddInfo().setSoftap_init(true);
                    if (view != null) {
                        view.showNetInfo((DEVICE_NET_INFO_EX2) msg.obj);
                    }


                    break;
                case 2:

                    if (view != null) {
                        view.showToastInfo(ResourceIds.searchDeviceFailed, 0);
                    }
                    break;
                case 3:
                    LogHelper.d("blue","not need init",null);

                    DeviceAddManager.getDeviceAddInfo().setSoftap_init(false);
                    if (view != null) {
                        view.clearNetInfo();
                    }
                    break;
            }

        }
    };

    public SoftApConnectPresenter2(T view, Context context) {
        super(view);
        this.context = context;
        helper = new PreInitDispatcher(messageHandler);
    }

    @Override
    public void resetCard() {
        // Asks the view to show port 0 only when the add-info sc value is non-empty; otherwise
        // nothing changes.
        if (!TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getSc())) {
            mView.get().showPort(0);
        }
    }

    @Override
    public void start() {

        mView.get().showIpAddress(DeviceAddManager.buildDeviceDisplayName());

        // The hint resource is a format string that receives the same display name shown above.
        String prefix = String.format(context.getString(ResourceIds.softApConnectHint), DeviceAddManager.buildDeviceDisplayName());
        mView.get().showGateway(prefix);



    }

    /**
     * DhcpInfo.gateway holds the IPv4 address with its first octet in the lowest byte, so the
     * bytes are printed from low to high. For example, 0x0101A8C0 gives 192.168.1.1. Returns an
     * empty string when there is no DHCP info.
     */
    public String getGatewayIp(){
        WifiManager wifiManager=(WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

       if (wifiManager.getDhcpInfo()==null){
           return "";
       }
        long gatewayIp = wifiManager.getDhcpInfo().gateway;

        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf((int) (gatewayIp & 0xff)))
                .append('.')
                .append(String.valueOf((int) ((gatewayIp >> 8 )& 0xff)))
                .append('.')
                .append(String.valueOf((int) ((gatewayIp >> 16 )& 0xff)))
                .append('.')
                .append(String.valueOf((int) ((gatewayIp >> 24 )& 0xff)));


        return sb.toString();
    }

    @Override
    public void next() {
        mView.get().showProgressDialog(ResourceIds.loading, false);
        // The check runs 3000 ms after the call, on the calling thread's Looper, while the
        // progress dialog stays open.
        new Handler().postDelayed(() -> {
            if (isConnectedToDeviceWifi()) {

                DeviceAddManager.getDeviceAddInfo().setSoftap_ip(getGatewayIp());

                WifiHelper.bindProcessToWifi(context);
                helper.startPreInit();
            } else {
                // On failure the dialog closes and a network error is shown; on success the dialog
                // stays until messageHandler gets an answer.
                if (mView.get() != null) {
                    mView.get().hideProgressDialog();
                    mView.get().showNetworkError();
                }
            }
        }, 3000);
    }

    private boolean isConnectedToDeviceWifi() {
        WifiInfo wifiInfo = WifiHelper.getConnectionInfo2();
        if (wifiInfo == null) {
            return false;
        }
        // getSSID() may wrap the name in quotes, and contains() matches either way. For example,
        // an SSID X_SN123 matches SN SN123.
        return wifiInfo.getSSID().contains(DeviceAddManager.getDeviceAddInfo().getSn());
    }

}
