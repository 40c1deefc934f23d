/*
 * Guides the phone onto the device's access point, then starts pre-initialisation, while showing
 * the device name, a type-specific hint and the current SSID. next() waits two seconds and checks
 * the SSID. If it is not the device network, it disconnects Wi-Fi and, 200 ms later, joins the
 * device network by name and stored password. On API 29 and up a code 1 reported back runs next()
 * again, so the check repeats. Once connected, the gateway IP is stored, the process is bound to
 * Wi-Fi and PreInitDispatcher runs, answering on messageHandler.
 */
package app.devicesetup;

import app.contract.DeviceEditView;
import app.contract.PagerPresenter;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.broadcast.NetworkChangeReceiver;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;

import app.devicehelper.WifiHelper;
import app.session.DeviceRepository;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;

public class WifiSetupPresenter<T extends DeviceEditView>
        extends BasePresenter<T> implements PagerPresenter, NetworkChangeReceiver.NetworkChangeListener {

    private PreInitDispatcher helper;

    /**
     * Last SSID read by refreshNetworkState, with quotes removed; empty when unknown or not
     * connected.
     */
    private String currentSsid;

    private Context context;



    /**
     * Uses the main Looper, so the delayed steps and the reconnect run on the main thread whatever
     * thread created the presenter. Every message closes the progress dialog, and only code 1
     * triggers more work.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (mView.get() != null) {
                mView.get().hideProgressDialog();
            }
            switch (msg.what) {
                case 1: // reported by connectWifiAsync, check the connection again
                    next();
                    break;

            }
        }
    };

    /**
     * Answers from PreInitDispatcher: 1 means init is needed and carries DEVICE_NET_INFO_EX2 in
     * obj, 2 means the search failed, and 3 means no init is needed and asks the view to show
     * loading. Each message stops the dispatcher first.
     */
    private Handler messageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mView.get() != null) {
                mView.get().hideProgressDialog();
            }
            helper.stopPreInit();
            switch (msg.what) {
                case 1:
                    LogHelper.d("blue","need init",null);

                    DeviceAddManager.getDeviceAddInfo().setSoftap_init(true);

                    mView.get().showNetInfo((DEVICE_NET_INFO_EX2) msg.obj);


                    break;
                case 2:

                    mView.get().showToastInfo(ResourceIds.searchDeviceFailed, 0);
                    break;
                case 3:

                    LogHelper.d("blue","not need init",null);
                    DeviceAddManager.getDeviceAddInfo().setSoftap_init(false);
                 mView.get().showLoading();
                    break;
            }

        }
    };

    public WifiSetupPresenter(T view, Context context) {
        super(view);
        this.context = context;
        helper = new PreInitDispatcher(messageHandler);
    }

    private boolean isWifiConnected() {
        WifiInfo wifiInfo = WifiHelper.getConnectionInfo2();
        if (wifiInfo == null) {
            return false;
        } else {
            return wifiInfo.getSSID().contains(DeviceAddManager.getDeviceAddInfo().getSn());
        }
    }

    private void connectSoftAp() {
        // The stored password is used only when non-empty; otherwise an empty string is passed,
        // and the log masks any real value as ***.
        String password = "";
        if (!TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getSc())) {
            password = DeviceAddManager.getDeviceAddInfo().getSc();
        }
        LogHelper.d("blue",
                "pwd = " + (TextUtils.isEmpty(password) ? "" : "***"),null);

        // The API 29+ path is given delayHandler and reports back by itself; the older path has
        // no callback, so it posts code 0 to delayHandler to close the progress dialog, and the
        // next tap on next() checks again.
        if (Build.VERSION.SDK_INT >= 29) {
            WifiHelper.connectWifiWithSpecifier(DeviceAddManager.getDeviceDisplayName(), password, delayHandler);
        } else {
            WifiHelper.connectWifi(DeviceAddManager.getDeviceDisplayName(), password);
            delayHandler.sendEmptyMessage(0);
        }
    }

    private void checkWifiAndContinue() {
        // Same test as in isWifiConnected: the current SSID must contain the device SN.
        if (isWifiConnected()) {

            DeviceAddManager.getDeviceAddInfo().setSoftap_ip(getGatewayIp());

            WifiHelper.bindProcessToWifi(context);
            helper.startPreInit();
        } else {
            LogHelper.d("blue", "error fragment 未连上设备热点 断开当前wifi", null);
            WifiHelper.disconnectWifi();
            // The join is posted 200 ms after the disconnect rather than run at once, on the
            // main-looper delayHandler.
            delayHandler.postDelayed(() -> {

                connectSoftAp();

            }, 200);
        }
    }


    @Override
    public void init() {
        mView.get().setAddress(DeviceAddManager.buildDeviceDisplayName());


        String deviceType = DeviceAddManager.getDeviceAddInfo().getDeviceType();

        // Branches test substrings in order, so a type containing tokens from several groups gets
        // the first matching group's hint. altHotspotHint is used for the first group and
        // commonHotspotHint for the next four. defaultHotspotHint covers the last two groups and
        // any unmatched type.
        if (deviceType.contains(DeviceRepository.TYPE_SPECIAL_HINT)
                || deviceType.contains(DeviceRepository.TYPE_SPECIAL_HINT_SECOND)
                || deviceType.contains(DeviceRepository.TYPE_SPECIAL_HINT_THIRD)
        ) {
            String prefix = String.format(context.getString(ResourceIds.altHotspotHint), DeviceAddManager.buildDeviceDisplayName());
            mView.get().setSerial(prefix);

        } else if (deviceType.contains(DeviceRepository.TYPE_COMMON_HINT)
                || deviceType.contains(DeviceRepository.TYPE_COMMON_HINT_SECOND)

        ) {

            String prefix = String.format(context.getString(ResourceIds.commonHotspotHint), DeviceAddManager.buildDeviceDisplayName());
            mView.get().setSerial(prefix);

        } else if (deviceType.contains(DeviceRepository.TYPE_COMMON_HINT_THIRD)
                || deviceType.contains(DeviceRepository.TYPE_COMMON_HINT_FOURTH)
                || deviceType.contains(DeviceRepository.TYPE_COMMON_HINT_FIFTH)
        ) {

            String prefix = String.format(context.getString(ResourceIds.commonHotspotHint), DeviceAddManager.buildDeviceDisplayName());
            mView.get().setSerial(prefix);

        } else if (deviceType.contains(DeviceRepository.TYPE_COMMON_HINT_SIXTH) || deviceType.contains(DeviceRepository.TYPE_COMMON_HINT_SEVENTH)
        ) {

            String prefix = String.format(context.getString(ResourceIds.commonHotspotHint), DeviceAddManager.buildDeviceDisplayName());
            mView.get().setSerial(prefix);


        } else if (deviceType.contains(DeviceRepository.TYPE_COMMON_HINT_EIGHTH)
        ) {

            String prefix = String.format(context.getString(ResourceIds.commonHotspotHint), DeviceAddManager.buildDeviceDisplayName());
            mView.get().setSerial(prefix);

        } else if (deviceType.contains(DeviceRepository.TYPE_DEFAULT_HINT)) {
            String prefix = String.format(context.getString(ResourceIds.defaultHotspotHint), DeviceAddManager.buildDeviceDisplayName());
            mView.get().setSerial(prefix);
        } else if (deviceType.contains(DeviceRepository.TYPE_DEFAULT_HINT_SECOND)) {
            String prefix = String.format(context.getString(ResourceIds.defaultHotspotHint), DeviceAddManager.buildDeviceDisplayName());
            mView.get().setSerial(prefix);

        } else {
            String prefix = String.format(context.getString(ResourceIds.defaultHotspotHint), DeviceAddManager.buildDeviceDisplayName());
            mView.get().setSerial(prefix);

        }


    }


    /**
     * The low byte of DhcpInfo.gateway is the first octet, so 0x0101A8C0 gives 192.168.1.1.
     * Without DHCP info the result is an empty string.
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

        // Runs on delayHandler, which is also where a code 1 from the API 29+ join calls next()
        // again. Each retry therefore shows the dialog and waits another 2000 ms.
        delayHandler.postDelayed(() -> {

            checkWifiAndContinue();

        }, 2000);
    }

    @Override
    public void onNetworkChange() {
        refreshNetworkState();
    }

    public void refreshNetworkState() {

        // From API 27, a disabled GPS provider only shows a warning, and the SSID is still read
        // below.
        if (Build.VERSION.SDK_INT >= 27) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gps) {

                mView.get().showToastInfo(ResourceIds.gpsDisabled, 0);
            }
        }

        ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // A disconnected Wi-Fi network sets the not-connected text here, and the SSID check below
        // may set it again.
        if (info.getState() != NetworkInfo.State.CONNECTED) {

            mView.get().setUser(context.getString(ResourceIds.wifiNotConnected));
        }


        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        currentSsid = "";
        if (wifiInfo != null) {
            // getSSID() can wrap the name in quotes, and all of them are removed, so "Home"
            // becomes Home.
            currentSsid = wifiInfo.getSSID().replaceAll("\"", "");
        }

        // The platform's unknown-SSID placeholder is treated the same as no connection.
        if (currentSsid.equals(WifiManager.UNKNOWN_SSID)) {
            currentSsid = "";
        }


        if ("".equals(currentSsid)) {


            mView.get().setUser(context.getString(ResourceIds.wifiNotConnected));
        } else {

            mView.get().setUser(currentSsid);
        }

    }


}
