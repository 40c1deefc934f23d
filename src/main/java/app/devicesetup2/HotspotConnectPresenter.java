/*
 * Gets the phone onto the device's own Wi-Fi hotspot, then starts pre-initialization through
 * PreInitDispatcher, whose results arrive on softapHandler. loadRecords begins the flow, and the
 * phone counts as connected when the current SSID contains the device serial. That test is made
 * right away, on each network-change broadcast via onNetworkChange, and when retryTask runs.
 * connectHotspot is the one entry to pre-init, guarded by hotspotConnected, which softapHandler
 * clears after each result. The receiver is registered in onDestroy4 and unregistered in onCreate,
 * so onDestroy4 has to run first.
 */
package app.devicesetup2;

import app.mvp.DeviceInfoView2;
import app.mvp.RecordPresenter;
import app.devicesetup.PreInitDispatcher;
import app.devicehelper.WifiHelper;
import app.session.DeviceRepository;
import app.resources2.StringResourceIds;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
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

/**
 * 连设备热点
 */

public class HotspotConnectPresenter<T extends DeviceInfoView2> extends BasePresenter<T> implements RecordPresenter, NetworkChangeReceiver.NetworkChangeListener {

    private Context context;
    private PreInitDispatcher connector;

    private NetworkChangeReceiver receiver;

    /**
     * Runs on the constructing thread's looper. Code 1 means the device needs initialization and
     * carries its net info, 2 means the hotspot connection failed, 3 means no initialization is
     * needed. Every message first stops pre-init and clears hotspotConnected, so a later attempt
     * can start again.
     */
    private Handler softapHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (null != mView.get()) {
                mView.get().hideProgressDialog();
            }
            connector.stopPreInit();
            hotspotConnected = false;
            switch (msg.what) {
                case 1:
                    LogHelper.d("blue", "need init", null);
                    // Read later by CloudAccessPresenter to decide how progress ends.
                    DeviceRepository.getAddDeviceInfo().setSoftap_init(true);
                    if (null != mView.get()) {
                        mView.get().showNetInfo((DEVICE_NET_INFO_EX2) msg.obj);
                    }
                    break;
                case 2:
                    if (null != mView.get()) {
                        mView.get().showToastInfo(StringResourceIds.softapConnectFailed, Toast.LENGTH_SHORT);
                        mView.get().showProgress();
                    }
                    break;
                case 3:
                    LogHelper.d("blue", "not need init", null);
                    DeviceRepository.getAddDeviceInfo().setSoftap_init(false);
                    if (null != mView.get()) {
                        mView.get().hideProgress();
                    }
                    break;
            }
        }
    };

    public HotspotConnectPresenter(T deviceView, Context context) {
        super(deviceView);
        this.context = context;
        connector = new PreInitDispatcher(softapHandler);
    }

    @Override
    public void start() {
        mView.get().showAddress(DeviceRepository.buildDisplaySn());
        if (!TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getSc())) {

            mView.get().setPort(0);

        }
    }

    @Override
    public void onCreate(Context context) {
        if (null != context) {
            // receiver is created in onDestroy4, so that method must have run before this one.
            context.unregisterReceiver(receiver);
            receiver.setNetworkChangeListener(null);
        }
    }

    @Override
    public void onDestroy4(Context context) {
        //监听wifi变化
        receiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        context.registerReceiver(receiver, intentFilter);
        // The listener is attached after registration; from here, connectivity and Wi-Fi changes
        // reach onNetworkChange.
        receiver.setNetworkChangeListener(this);
    }

    @Override
    public void loadRecords() {
        if (null != mView.get()) {
            mView.get().showProgressDialog(StringResourceIds.loading, false);
        }
        LogHelper.d("blue", "openWifi", null);
        WifiHelper.enableWifi();
        // Already on the device hotspot: pre-init starts at once without reconnecting.
        if (isConnectedToDevice()) {
            connectHotspot();
        } else {
            LogHelper.d("blue", "未连上设备热点 断开当前wifi", null);
            // Otherwise the current Wi-Fi is dropped and the hotspot join is posted 200 ms later.
            // retryTask is scheduled 15000 ms out as a fallback check, and connectHotspot removes
            // it if the join is detected earlier.
            WifiHelper.disconnectWifi();
            retryHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogHelper.d("blue", "SC empty = " + TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getSc()), null);
                    // SC is used as the hotspot password only for F46FP and F26F models that have
                    // one; any other case joins with "", e.g. an F26F with an empty SC.
                    String pwd = (DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_IPC_F46FP) || DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_IPC_F26F)) &&
                            !TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getSc()) ? DeviceRepository.getAddDeviceInfo().getSc() : "";
                    LogHelper.d("blue", "pwd empty = " + TextUtils.isEmpty(pwd), null);
                    // API 29 and later use the specifier-based connect, which also receives
                    // retryHandler.
                    if (Build.VERSION.SDK_INT >= 29) {
                        WifiHelper.connectWifiWithSpecifier(DeviceRepository.getDisplaySn(), pwd, retryHandler);
                    } else {
                        WifiHelper.connectWifi(DeviceRepository.getDisplaySn(), pwd);
                    }
                }
            }, 200);
            retryHandler.postDelayed(retryTask, 15000);
        }
    }

    private boolean hotspotConnected;
    /**
     * Any message first cancels the pending retryTask, so the 15000 ms fallback does not also
     * fire. Code 0 shows the view's progress state; code 1 reopens the dialog and reruns retryTask
     * at once.
     */
    private Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null != mView.get()) {
                mView.get().hideProgressDialog();
            }
            retryHandler.removeCallbacks(retryTask);
            switch (msg.what) {
                case 0:
                    if (null != mView.get()) {
                        mView.get().showProgress();
                    }
                    break;
                case 1:
                    if (null != mView.get()) {
                        mView.get().showProgressDialog();
                    }
                    retryHandler.postDelayed(retryTask, 0);
                    break;
            }
        }
    };


    @Override
    public void onNetworkChange() {
        // Ignored while the view reports no connection; the Wi-Fi logging below does not affect
        // the outcome.
        if (!mView.get().isConnected()) {
            return;
        }
        boolean isWifiConnected = NetWorkHelper.isWifiNetworkAvailable(context);
        WifiInfo wifiInfo = WifiHelper.getConnectionInfo2();
        if (wifiInfo != null && isWifiConnected) {
            LogHelper.d("blue", "当前热点2：" + wifiInfo.getSSID(), null);
        } else {
            if (!isWifiConnected) {
                LogHelper.d("blue", "isWifiConnected：" + isWifiConnected + ", wifiInfo是否为空:" + (wifiInfo == null ? "空" : "不为空"), null);
            }
            if (wifiInfo != null) {
                LogHelper.d("blue", "当前热点1：" + wifiInfo.getSSID(), null);
            }
        }
        if (isConnectedToDevice()) {
            connectHotspot();
        }
    }

    private boolean isConnectedToDevice() {
        WifiInfo wifiInfo = WifiHelper.getConnectionInfo2();
        if (wifiInfo == null) {
            return false;
        }
        // getSSID usually wraps the name in quotes, so the serial is matched by substring rather
        // than equality.
        return wifiInfo.getSSID().contains(DeviceRepository.getAddDeviceInfo().getSn());
    }

    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            if (isConnectedToDevice()) {
                connectHotspot();
            } else {
                // Still not on the hotspot: code 0 lets retryHandler show the progress state.
                retryHandler.obtainMessage(0).sendToTarget();
            }
        }
    };

    private void connectHotspot() {
        if (hotspotConnected) return;
        LogHelper.d("blue", "已连上设备热点", null);
        retryHandler.removeCallbacks(retryTask);
        WifiHelper.bindProcessToWifi(context);
        hotspotConnected = true;//避免重复调用connector.startPreInit()
        connector.startPreInit();
    }
}
