/*
 * Shows the SSID of the phone's current Wi-Fi connection on a TimeView, and lets the user move on
 * only while Wi-Fi is connected. onDestroy2 registers a NetworkChangeReceiver whose callbacks
 * rerun back(). onCreate cancels pending retries on the main-thread handler and unregisters that
 * receiver, so onCreate needs an earlier onDestroy2. back() polls every 500 ms while the SSID
 * reads as unknown, and start() sets a shorter view timeout for three device models.
 */
package app.devicesetup;

import app.contract.StepPresenter;
import app.contract.TimeView;

import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.mm.android.care.common.broadcast.NetworkChangeReceiver;
import com.mm.android.care.common.mvp.BasePresenter;

import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;

/**
 * 智能配置保持手机zai wifi连接页面
 */
public class WifiConnectPresenter<V extends TimeView> extends BasePresenter<V> implements StepPresenter, NetworkChangeReceiver.NetworkChangeListener {

    private Context context;
    private NetworkChangeReceiver receiver;
    private Handler handler = new Handler(Looper.getMainLooper());

    public WifiConnectPresenter(V view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void start() {
        String deviceType = DeviceAddManager.getDeviceAddInfo().getDeviceType();
        if (deviceType.contains(DeviceAddManager.arc3000hModel) || deviceType.contains(DeviceAddManager.arc3800hModel) || deviceType.contains(DeviceAddManager.db6iType)) {
            // deviceType must be non-null here. The three model markers set a timeout of 8, and
            // other types leave the timeout unchanged.
            mView.get().setTimeout(8);
        }
    }

    @Override
    public void onCreate(Context ctx) {
        // Clearing the handler first keeps any queued back() retry from running once the receiver
        // is gone.
        handler.removeCallbacksAndMessages(null);
        if(ctx != null){
            ctx.unregisterReceiver(receiver);
            receiver.setNetworkChangeListener(null);
        }
    }

    @Override
    public void onDestroy2(Context ctx) {
        receiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ctx.registerReceiver(receiver, intentFilter);
        receiver.setNetworkChangeListener(this);
    }

    @Override
    public void next() {
        if(!checkWifiConnected()){
            return;
        }
        // The time picker opens only while Wi-Fi is CONNECTED; otherwise checkWifiConnected shows
        // a toast.
        mView.get().showTimePicker();
    }

    @Override
    public void onNetworkChange() {
        back();
    }

    @Override
    public void back() {
        boolean locationOff = false;
        // From API 27 (O_MR1), a disabled GPS provider shows a toast and marks location as off,
        // which later stops the retry loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationOff = true;
                mView.get().showToastInfo(ResourceIds.gpsDisabled, 0);
            }
        }
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi.getState() != NetworkInfo.State.CONNECTED) {
            return;
        }
        //连接wifi设置
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        String ssid = "";
        if (null != connectionInfo) {
            // getSSID wraps the name in double quotes, so they are stripped before display and
            // before the unknown check.
            ssid = connectionInfo.getSSID().replaceAll("\"", "");
        }

        // the SSID may not be available yet; retry shortly
        if ("<unknown ssid>".equals(ssid)) {
            if (locationOff) {
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    back();
                }
            }, 500);
        } else {
            mView.get().setTimeText(ssid);
        }
    }

    private boolean checkWifiConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //判断当前的网络类型，即是wifi还是2g或者3g网
        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        //判断wifi是否已经建立网络连接
        if (wifi.getState() != NetworkInfo.State.CONNECTED) {
            mView.get().showToastInfo(ResourceIds.wifiNotConnected, 0);
            return false;
        }
        return true;
    }
}
