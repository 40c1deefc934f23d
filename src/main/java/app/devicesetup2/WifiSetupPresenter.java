/*
 * Guides the phone onto a device's own hotspot and starts PreInitDispatcher there. next shows a
 * progress dialog and, two seconds later, checks whether the current SSID contains the device
 * serial. If it does, the presenter saves the gateway address as the device IP, binds the process
 * to Wi-Fi and starts pre-init, whose outcome comes back on uiHandler. If it does not, the
 * presenter drops the current network and connects to the hotspot, and mainHandler can then call
 * next again. reset fills in the serial and a hotspot hint, and refreshWifiInfo, which also runs
 * on network changes, shows the current SSID.
 */
package app.devicesetup2;

import app.devicesetup.PreInitDispatcher;
import app.devicehelper.WifiHelper;
import app.mvp.DeviceNetView;
import app.mvp.PagingPresenter;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.broadcast.NetworkChangeReceiver;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;

public class WifiSetupPresenter<T extends DeviceNetView> extends BasePresenter<T> implements PagingPresenter, NetworkChangeReceiver.NetworkChangeListener {

    private String ssid;
    private Context context;
    private PreInitDispatcher wifiConnector;



    /**
     * Bound to the looper of the thread that builds the presenter. Field initialisers run before
     * the constructor body, so this handler exists when it is passed to PreInitDispatcher.
     */
    private Handler uiHandler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (mView.get() != null) {
                mView.get().hideProgressDialog();
            }
            // Every result ends pre-init first, whatever its what value.
            wifiConnector.stopPreInit();
            switch (msg.what) {
                // A what of 1 means the device needs initialising: the flag is set and the network
                // info in obj is shown. A what of 2 shows a failure tip, and 3 means no init is
                // needed, so the dialog is hidden.
                case 1:
                    LogHelper.d("blue", "need init", null);
                    DeviceRepository.getAddDeviceInfo().setSoftap_init(true);
                    mView.get().showDeviceNetInfo((DEVICE_NET_INFO_EX2) msg.obj);
                    break;

                case 2:
                    mView.get().showToastInfo(StringResourceIds.preInitFailedTip, Toast.LENGTH_SHORT);
                    break;
                case 3:
                    LogHelper.d("blue", "not need init", null);
                    DeviceRepository.getAddDeviceInfo().setSoftap_init(false);
                    mView.get().hideDialog();
                    break;
                default:
                    break;
            }
        }
    };
    public WifiSetupPresenter(T view, Context context) {
        super(view);
        this.context = context;
        wifiConnector = new PreInitDispatcher(uiHandler);
    }

    private boolean isConnectedToDevice() {
        WifiInfo wifiCon = WifiHelper.getConnectionInfo2();
        if (wifiCon == null) {
            return false;
        }
        // Any SSID that contains the serial counts as the device hotspot, for example a quoted
        // name with the serial inside it.
        return wifiCon.getSSID().contains(DeviceRepository.getAddDeviceInfo().getSn());
    }

    private void connectDeviceWifi() {
        String pwd = "";
        // With no stored code, the hotspot is joined with an empty password.
        if (!TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getSc())) {
            pwd = DeviceRepository.getAddDeviceInfo().getSc();
        }
        LogHelper.d("blue", "pwd empty = " + TextUtils.isEmpty(pwd), null);

        // From Android 10 the specifier path reports back through mainHandler; older releases
        // connect directly and post a what of 0, which only closes the progress dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiHelper.connectWifiWithSpecifier(DeviceRepository.getDisplaySn(),pwd,mainHandler);
        } else {
            WifiHelper.connectWifi(DeviceRepository.getDisplaySn(),pwd);
            mainHandler.sendEmptyMessage(0);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (mView.get() != null) {
                mView.get().hideProgressDialog();
            }
            // Only a what of 1 re-runs next, which checks the connection again after two seconds.
            if (msg.what == 1) {
                next();
            } 
        }
    };

    private void checkDeviceWifi() {


        //ssid contain sn need to connect device
        if(isConnectedToDevice()) {
            // The gateway of the hotspot network is taken as the device address; an empty string
            // is stored when no DHCP info exists.
            DeviceRepository.getAddDeviceInfo().setSoftap_ip(getGatewayIp());
            WifiHelper.bindProcessToWifi(context);
            wifiConnector.startPreInit();
        } else {
            LogHelper.d("blue","error fragment \u672a\u8fde\u4e0a\u8bbe\u5907\u70ed\u70b9 \u65ad\u5f00\u5f53\u524dwifi",null);
            WifiHelper.disconnectWifi();
            mainHandler.postDelayed(() -> connectDeviceWifi(),200);
        }
    }


    @Override
    public void reset() {
        mView.get().showUsername(DeviceRepository.buildDisplaySn());
        String type = DeviceRepository.getAddDeviceInfo().getDeviceType();
        // Tests run top to bottom, so a type holding markers of several groups gets the first
        // group's hint. Special markers use hotspotHintSpecial and the common ones use
        // hotspotHintCommon. Every other type, matched or not, uses hotspotHintDefault, and each
        // hint is formatted with the display serial.
        String result;
        // the hint text depends on which device type marker the type contains
        if(type.contains(DeviceRepository.TYPE_SPECIAL_HINT) || type.contains(DeviceRepository.TYPE_SPECIAL_HINT_SECOND) || type.contains(DeviceRepository.TYPE_SPECIAL_HINT_THIRD))
            result = String.format(context.getString(StringResourceIds.hotspotHintSpecial), DeviceRepository.buildDisplaySn());
        else if (type.contains(DeviceRepository.TYPE_COMMON_HINT) || type.contains(DeviceRepository.TYPE_COMMON_HINT_SECOND))
            result = String.format(context.getString(StringResourceIds.hotspotHintCommon), DeviceRepository.buildDisplaySn());
        else if (type.contains(DeviceRepository.TYPE_COMMON_HINT_THIRD) || type.contains(DeviceRepository.TYPE_COMMON_HINT_FOURTH) || type.contains(DeviceRepository.TYPE_COMMON_HINT_FIFTH))
            result = String.format(context.getString(StringResourceIds.hotspotHintCommon), DeviceRepository.buildDisplaySn());
        else if (type.contains(DeviceRepository.TYPE_COMMON_HINT_SIXTH) || type.contains(DeviceRepository.TYPE_COMMON_HINT_SEVENTH))
            result = String.format(context.getString(StringResourceIds.hotspotHintCommon), DeviceRepository.buildDisplaySn());
        else if(type.contains(DeviceRepository.TYPE_COMMON_HINT_EIGHTH))
            result = String.format(context.getString(StringResourceIds.hotspotHintCommon), DeviceRepository.buildDisplaySn());
        else if (type.contains(DeviceRepository.TYPE_DEFAULT_HINT))
            result = String.format(context.getString(StringResourceIds.hotspotHintDefault), DeviceRepository.buildDisplaySn());
        else if (type.contains(DeviceRepository.TYPE_DEFAULT_HINT_SECOND))
            result = String.format(context.getString(StringResourceIds.hotspotHintDefault), DeviceRepository.buildDisplaySn());
        else
            result = String.format(context.getString(StringResourceIds.hotspotHintDefault), DeviceRepository.buildDisplaySn());
        mView.get().showPassword(result);

    }


    @Override
    public void next() {
        mView.get().showProgressDialog(StringResourceIds.loadingText,false);
        // checkDeviceWifi runs on the main looper, and the progress dialog stays up until a
        // handler closes it.
        mainHandler.postDelayed(() -> checkDeviceWifi(),2000);
    }
    public String getGatewayIp() {
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo == null) {
            return "";
        }
        // the lowest byte of the gateway holds the first octet
        long gateWay = dhcpInfo.gateway;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(String.valueOf(gateWay & 0xFF)).append('.')
                .append(String.valueOf((gateWay >> 8 & 0xFF))).append('.')
                .append(String.valueOf((gateWay >> 16 & 0xFF))).append('.')
                .append(String.valueOf((gateWay >> 24 & 0xFF)));
        String gateWayIp = stringBuffer.toString();

        return gateWayIp;
    }


    @Override
    public void onNetworkChange() {
        refreshWifiInfo();
    }


    public void refreshWifiInfo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // A tip is shown when the GPS provider is off, but the SSID is still read.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                mView.get().showToastInfo(StringResourceIds.locationServiceOffTip, Toast.LENGTH_SHORT);
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // This text may be overwritten below once an SSID is read.
        if (wifiInfo.getState() != NetworkInfo.State.CONNECTED) {
            mView.get().showSerial(context.getString(StringResourceIds.wifiNotConnectedText));
        }

        WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfoA = mWifiManager.getConnectionInfo();
        ssid = "";
        if (wifiInfoA != null) {
            ssid = wifiInfoA.getSSID();
            // Quotes are stripped, and the platform's "<unknown ssid>" placeholder counts as no
            // network.
            ssid = ssid.replaceAll("\"", "");
        }
        if (ssid.equals("<unknown ssid>")) {
            ssid = "";
        }
        if ("".equals(ssid)) {
            mView.get().showSerial(context.getString(StringResourceIds.wifiNotConnectedText));
        } else {
            mView.get().showSerial(ssid);
        }

    }



}
