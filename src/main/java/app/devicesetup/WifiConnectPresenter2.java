/*
 * Gets the phone onto the device's Wi-Fi hotspot and then starts a PreInitDispatcher. close
 * enables Wi-Fi; unless the phone is already on an SSID containing the serial number, it
 * disconnects and asks WifiHelper to join the hotspot, and a 15-second timeoutTask checks the
 * outcome. Network-change events and the timeout both lead to onDeviceHotspotConnected, and the
 * connected flag lets it start the dispatcher only once until a result comes back. Dispatcher
 * results arrive on connectHandler, which records whether init is needed and updates the view.
 */
package app.devicesetup;

import app.contract.DeviceNetView2;
import app.contract.HelpPresenter;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.broadcast.NetworkChangeReceiver;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.NetWorkHelper;

import app.devicehelper.WifiHelper;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;

public class WifiConnectPresenter2<T extends DeviceNetView2>
        extends BasePresenter<T>
        implements HelpPresenter, NetworkChangeReceiver.NetworkChangeListener {
    /**
     * Set when the dispatcher starts and cleared by connectHandler on any result. This stops
     * network-change events and the timeout from starting a second pre-init while one is running.
     */
    private boolean connected;
    private Context context;
    private PreInitDispatcher helper;
    private NetworkChangeReceiver networkReceiver;

    /**
     * Before looking at the code, it hides the dialog, stops the dispatcher and clears connected,
     * so a later connection can start pre-init again. Code 2 shows the toast and then calls
     * showSaving.
     */
    private Handler connectHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mView.get() != null) {
                mView.get().hideProgressDialog();
            }
            helper.stopPreInit();
            connected = false;
            switch (msg.what) {
                default:
                    break;
                case 1:
                    LogHelper.d("blue", "need init", null);
                    DeviceAddManager.getDeviceAddInfo().setSoftap_init(true);
                    if (mView.get() != null) {
                        mView.get().showNetInfo((DEVICE_NET_INFO_EX2) msg.obj);
                    }
                    return;
                case 2:
                    if (mView.get() != null) {
                        mView.get().showToastInfo(ResourceIds.requestFailed, Toast.LENGTH_SHORT);
                        mView.get().showSaving();
                        return;
                    }
                    return;
                case 3:
                    LogHelper.d("blue", "not need init", null);
                    DeviceAddManager.getDeviceAddInfo().setSoftap_init(false);
                    if (mView.get() != null) {
                        mView.get().showLoading();
                    }
                    return;
            }
        }
    };

    /**
     * Code 0, sent by timeoutTask when the hotspot was not joined, shows the saving state. Code 1
     * shows the dialog and runs timeoutTask at once. This handler is also passed to
     * connectWifiWithSpecifier on API 29 and above.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mView.get() != null) {
                mView.get().hideProgressDialog();
            }
            // 清除倒计时
            timeoutHandler.removeCallbacks(timeoutTask);
            switch (msg.what) {
                case 0:
                    if (mView.get() != null) {
                        mView.get().showSaving();
                    }
                    return;
                case 1:
                    if (mView.get() != null) {
                        mView.get().showProgressDialog();
                    }
                    timeoutHandler.postDelayed(timeoutTask, 0);
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Checks the hotspot once each time it runs, either 15 seconds after close or immediately on
     * code 1. Success starts pre-init, and failure posts code 0.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (isConnectedToDevice()) {
                onDeviceHotspotConnected();
            } else {
                timeoutHandler.obtainMessage(0)
                        .sendToTarget();
            }
        }
    };

    public WifiConnectPresenter2(T view, Context context) {
        super(view);
        this.context = context;
        this.helper = new PreInitDispatcher(this.connectHandler);
    }

    private boolean isConnectedToDevice() {
        WifiInfo wifi = WifiHelper.getConnectionInfo2();
        if (wifi == null) {
            return false;
        }
        if (wifi.getSSID()
                .contains(DeviceAddManager.getDeviceAddInfo()
                        .getSn())) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing while connected is true. Removing the pending timeout keeps timeoutTask from
     * reporting a failure later, and the process is bound to Wi-Fi before the dispatcher starts.
     */
    private void onDeviceHotspotConnected() {
        if (this.connected) {
            return;
        }
        LogHelper.d("blue", "已连上设备热点", null);
        this.timeoutHandler.removeCallbacks(this.timeoutTask);
        WifiHelper.bindProcessToWifi(this.context);
        this.connected = true;
        this.helper.startPreInit();
    }

    @Override
    public void open() {
        mView.get()
                .setDeviceName(DeviceAddManager.buildDeviceDisplayName());
        String sc = DeviceAddManager.getDeviceAddInfo()
                .getSc();
        // A non-empty sc from the shared info sets the view's port to 0; otherwise the port is
        // left unchanged.
        if (!TextUtils.isEmpty(sc)) {
            mView.get()
                    .setPort(0);
        }
    }

    /**
     * Unregisters the receiver and detaches this listener. It expects onPause to have run first,
     * because networkReceiver is only created there.
     */
    @Override
    public void onResume4(Context context) {
        if (context != null) {
            context.unregisterReceiver(networkReceiver);
            networkReceiver.setNetworkChangeListener(null);
        }
    }

    /**
     * Creates a fresh receiver for connectivity and Wi-Fi state broadcasts and makes this
     * presenter its listener, so onNetworkChange runs on those changes.
     */
    @Override
    public void onPause(Context context) {
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        context.registerReceiver(networkReceiver, intentFilter);
        networkReceiver.setNetworkChangeListener(this);
    }

    @Override
    public void close() {
        if (mView.get() != null) {
            mView.get()
                    .showProgressDialog(ResourceIds.loading, false);
        }
        LogHelper.d("blue", "openWifi", null);
        WifiHelper.enableWifi();
        // Already on the hotspot: pre-init starts at once, and the disconnect and timeout are
        // skipped.
        if (isConnectedToDevice()) {
            onDeviceHotspotConnected();
        } else {
            LogHelper.d("blue", "未连上设备热点 断开当前wifi", null);
            // 断开当前wifi
            WifiHelper.disconnectWifi();
            // After 200 ms it joins the hotspot named by the display name. sc is used as the
            // password only for the F46fp and F26f models, and only when it is non-empty; every
            // other case gets an empty password. API 29 and above use the specifier request.
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String sc = DeviceAddManager.getDeviceAddInfo()
                            .getSc();
                    LogHelper.d("blue", "SC = " + (TextUtils.isEmpty(sc) ? "" : "******"), null);
                    if ((DeviceAddManager.getDeviceAddInfo()
                            .getDeviceType()
                            .contains(DeviceAddManager.ipcF46fpModel)
                            || DeviceAddManager.getDeviceAddInfo()
                            .getDeviceType()
                            .contains(DeviceAddManager.ipcF26fModel))
                            && !TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo()
                            .getSc())) {
                        sc = DeviceAddManager.getDeviceAddInfo()
                                .getSc();
                    } else {
                        sc = "";
                    }
                    LogHelper.d("blue", "pwd = " + (TextUtils.isEmpty(sc) ? "" : "******"), null);
                    if (Build.VERSION.SDK_INT >= 29) {
                        WifiHelper.connectWifiWithSpecifier(DeviceAddManager.getDeviceDisplayName(),
                                sc,
                                timeoutHandler);
                    } else {
                        WifiHelper.connectWifi(DeviceAddManager.getDeviceDisplayName(), sc);
                    }
                }
            }, 200);
            // Armed alongside the join request. If onDeviceHotspotConnected runs first it removes
            // this callback; otherwise timeoutTask decides after 15 seconds.
            timeoutHandler.postDelayed(this.timeoutTask, 15 * 1000);
        }
    }

    @Override
    public void onNetworkChange() {
        // Events are ignored while the view reports it is disabled. The branches below only log
        // the Wi-Fi state, and the hotspot check after them runs in every case.
        if (mView.get()
                .isEnabled()) {
            boolean isWifiConnected = NetWorkHelper.isWifiNetworkAvailable(this.context);
            WifiInfo wifi = WifiHelper.getConnectionInfo2();
            if (wifi == null || !isWifiConnected) {
                if (!isWifiConnected) {
                    LogHelper.d("blue",
                            "isWifiConnected：" + isWifiConnected + ", wifiInfo是否为空:" + (wifi == null
                                    ? "空"
                                    : "不为空"), null);
                }
                if (wifi != null) {
                    LogHelper.d("blue", "当前热点1：" + wifi.getSSID(), null);
                }
            } else {
                LogHelper.d("blue", "当前热点2：" + wifi.getSSID(), null);
            }
            if (isConnectedToDevice()) {
                onDeviceHotspotConnected();
            }
        }
    }
}
