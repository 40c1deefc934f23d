/*
 * Shows the connected Wi-Fi SSID and reacts to connectivity changes. onDestroy3 creates and
 * registers a NetworkChangeReceiver with this presenter as listener. onCreate unregisters it,
 * clears the listener and drops pending retries, so onDestroy3 must run before onCreate. Each
 * network change calls finish, which on API 27+ warns when GPS turns off. finish then stops if
 * Wi-Fi is not connected, and otherwise shows the SSID, retrying every 500 ms while it reads as
 * "<unknown ssid>". next lets the user past only with Wi-Fi connected.
 */
package app.devicesetup2;

import app.mvp.ResultView;
import app.mvp.StartPresenter;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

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
import android.view.View;
import android.widget.Toast;

import com.mm.android.care.common.broadcast.NetworkChangeReceiver;
import com.mm.android.care.common.mvp.BasePresenter;

public class WifiNetworkPresenter<T extends ResultView> extends BasePresenter<T>
        implements StartPresenter, NetworkChangeReceiver.NetworkChangeListener {

    private NetworkChangeReceiver receiver;
    /**
     * A main-looper handler that carries only the delayed SSID retries. It is cleared in finish
     * and onCreate, so at most one retry is pending.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Last known GPS state, so the toast fires only on an on-to-off change. For example, off then
     * off gives one toast, and off, on, off gives two.
     */
    private boolean locationOff;

    public WifiNetworkPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        } else {
            mView.get().showToastInfo(StringResourceIds.stringIdWifiNotConnected, Toast.LENGTH_SHORT);
            return false;
        }
    }

    @Override
    public void start() {
        String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
        // Substring checks: a type containing ARC3000H, ARC3800H or DB6I hides the result code,
        // and other types leave it as is.
        if (deviceType.contains(DeviceRepository.MODEL_ARC3000H) || deviceType.contains(DeviceRepository.MODEL_ARC3800H) || deviceType.contains(DeviceRepository.MODEL_DB6I)) {
            mView.get().showResultCode(View.GONE);
        }
    }

    @Override
    public void onCreate(Context context) {
        if (context != null) {
            // Relies on the receiver created in onDestroy3. Android throws
            // IllegalArgumentException when unregistering a receiver that was never registered.
            context.unregisterReceiver(receiver);
            receiver.setNetworkChangeListener(null);
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy3(Context context) {
        receiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, intentFilter);
        // The listener is attached after registration, so finish is only driven once both steps
        // are done.
        receiver.setNetworkChangeListener(this);
    }

    @Override
    public void next() {
        // isNetworkAvailable has already shown the not-connected toast, so this only stops.
        if (!isNetworkAvailable()) {
            return;
        }

        mView.get().hideResult();
    }

    @Override
    public void onNetworkChange() {
        finish();
    }

    @Override
    public void finish() {
        // Clearing first makes each call replace any queued retry instead of stacking another.
        handler.removeCallbacksAndMessages(null);
        // From API 27 a disabled GPS provider shows a toast once until it is enabled again; the
        // SSID is still read.
        if (Build.VERSION.SDK_INT >= 27) {
            LocationManager localMgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean wasOff = locationOff;
            locationOff = !localMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (locationOff && !wasOff) {
                mView.get().showToastInfo(StringResourceIds.stringIdLocationDisabled, Toast.LENGTH_SHORT);
            }
        }
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // When Wi-Fi is not connected, nothing is shown and no retry is scheduled. The next
        // network change runs the check again.
        if (wifiInfo.getState() != NetworkInfo.State.CONNECTED) {
            return;
        }
        String wifiName = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null) {
            // Surrounding quotes are stripped, so "\"Home\"" becomes Home. With no connection
            // info, the name stays empty and is shown as is.
            wifiName = info.getSSID().replaceAll("\"", "");
        }
        // the SSID is not available yet, so retry shortly
        if (!"<unknown ssid>".equals(wifiName)) {
            mView.get().showResultText(wifiName);
        } else {
            // Retries in 500 ms and repeats until a real SSID appears, Wi-Fi drops, or onCreate
            // clears the handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WifiNetworkPresenter.this.finish();
                }
            }, 500);
        }
    }
}
