/*
 * Binds the app's network traffic to Wi-Fi while the phone is connected to a network whose SSID
 * contains the device's serial number. After register, onReceive watches Wi-Fi state changes: a
 * disconnect unbinds the process and sets hasGetDisconnect, and a later connection with a matching
 * SSID binds the process again. unregister removes the receiver and unbinds, so it needs a prior
 * register.
 */
package app.devicesetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import app.devicehelper.WifiHelper;
import app.session.DeviceRepository;

import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.NetWorkHelper;

public class WifiBindReceiver extends BroadcastReceiver {

    private Context context;
    /**
     * Set on the first disconnect and never cleared here. Connection events before any disconnect
     * are ignored, and every one after it is checked.
     */
    private boolean hasGetDisconnect = false;

    public WifiBindReceiver(Context context) {
        this.context = context;
    }

    public String getCurrentSsid(Context context) {
        String ssid = null;
        // Returns null when Wi-Fi is not available or there is no connection info.
        boolean wifiEnabled = NetWorkHelper.isWifiNetworkAvailable(context);
        WifiInfo info = WifiHelper.getConnectionInfo2();
        if (info != null && wifiEnabled) {
            LogHelper.d("blue", "BindWifiDispatcher 当前热点：" + info.getSSID(), null);
            ssid = info.getSSID();//当wifi处于敞开情况下，正常获取热点
        }
        return ssid;
    }

    public void register() {
        //注册广播,监听wifi网络切换
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(this, intentFilter);
    }

    public void unregister() {
        //注销广播
        context.unregisterReceiver(this);
        WifiHelper.unbindProcessFromWifi(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);//获取联网状态的NetWorkInfo对象
            if (null != parcelableExtra) {
                //获取联网状态
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                //判断网络是否已经连接
                if (state == NetworkInfo.State.DISCONNECTED) {
                    WifiHelper.unbindProcessFromWifi(this.context);
                    hasGetDisconnect = true;
                } else if (hasGetDisconnect) {
                    if (state == NetworkInfo.State.CONNECTED) {
                        String ssid = getCurrentSsid(this.context);
                        String sn = DeviceRepository.getAddDeviceInfo().getSn();
                        LogHelper.d("blue", "BindWifiDispatcher ssid = " + ssid + ", ssid = " + sn, null);
                        // Android reports a readable SSID in double quotes, and contains still
                        // matches inside them. A null serial number or SSID skips binding.
                        if (null != sn && null != ssid && ssid.contains(sn)) {
                            LogHelper.d("blue", "BindWifiDispatcher bindnetwork", null);
                            WifiHelper.bindProcessToWifi(this.context);
                        }
                    }
                }
            }
        }

    }
}
