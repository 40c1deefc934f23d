/*
 * Handles the soft AP step of device setup. start fills the view with the device's display serial.
 * next waits three seconds and checks that the current Wi-Fi SSID contains the stored serial. If
 * it does, next records the gateway address as the device IP, binds the process to Wi-Fi and
 * starts the PreInitDispatcher. The dispatcher was built with this presenter's handler, whose
 * codes 1, 2 and 3 end the wait and report that the device needs initialization, an error, or no
 * initialization.
 */
package app.devicesetup2;

import app.devicehelper.WifiHelper;
import app.devicesetup.PreInitDispatcher;
import app.mvp.NetInfoView;
import app.mvp.StepPresenter;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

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

public class SoftApPresenter<T extends NetInfoView> extends BasePresenter<T> implements StepPresenter {

    /**
     * Created in the constructor around the handler below.
     */
    private PreInitDispatcher checker;
    private Context context;
    /**
     * Each message first hides the progress dialog and stops pre-init, so any outcome ends the
     * check. The view is null-checked because it may already be gone.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (SoftApPresenter.this.mView.get() != null) {
                ((NetInfoView) SoftApPresenter.this.mView.get()).hideProgressDialog();
            }
            SoftApPresenter.this.checker.stopPreInit();
            switch (msg.what) {
                // Code 1 expects msg.obj to be a DEVICE_NET_INFO_EX2; any other object would fail
                // the cast.
                case 1:
                    LogHelper.d("blue", "need init", null);
                    DeviceRepository.getAddDeviceInfo().setSoftap_init(true);
                    if (SoftApPresenter.this.mView.get() != null) {
                        ((NetInfoView) SoftApPresenter.this.mView.get()).showNetInfo((DEVICE_NET_INFO_EX2) msg.obj);
                    }
                    return;
                case 2:
                    if (SoftApPresenter.this.mView.get() != null) {
                        ((NetInfoView) SoftApPresenter.this.mView.get()).showToastInfo(StringResourceIds.softApErrorText, 0);
                    }
                    return;
                case 3:
                    LogHelper.d("blue", "not need init", null);
                    DeviceRepository.getAddDeviceInfo().setSoftap_init(false);
                    if (SoftApPresenter.this.mView.get() != null) {
                        ((NetInfoView) SoftApPresenter.this.mView.get()).hideNetChecking();
                    }
                    return;
                default:
                    return;
            }
        }
    };

    private boolean isConnectedToSoftAp() {
        return isSoftApSsidMatched();
    }

    private boolean isSoftApSsidMatched() {
        // Returns false when there is no connection info. Otherwise it does a substring test, so
        // the quotes Android puts around an SSID do not prevent a match.
        WifiInfo connectedNet = WifiHelper.getConnectionInfo2();

        if (connectedNet == null) {
            return false;
        }

        String sn = connectedNet.getSSID();
        return sn.contains(DeviceRepository.getAddDeviceInfo().getSn());
    }

    public SoftApPresenter(T view, Context context) {
        super(view);
        this.context = context;
        this.checker = new PreInitDispatcher(this.handler);
    }

    @Override
    public void goNextStep() {
        // Moves on only when the stored sc value is non-empty; otherwise nothing happens.
        if (!TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getSc())) {
            ((NetInfoView) this.mView.get()).showPort(0);
        }
    }

    @Override
    public void start() {
        ((NetInfoView) this.mView.get()).showIp(DeviceRepository.buildDisplaySn());
        // The serial itself fills the IP slot and this formatted hint fills the MAC slot.
        String mac = String.format(this.context.getString(StringResourceIds.softApSnHintFormat), new Object[]{DeviceRepository.buildDisplaySn()});
        ((NetInfoView) this.mView.get()).showMac(mac);
    }

    public String getGatewayIp() {
        StringBuffer buffer;
        // "wifi" is the Context.WIFI_SERVICE name.
        WifiManager wm = (WifiManager) this.context.getApplicationContext().getSystemService("wifi");
        if(wm.getDhcpInfo() == null)
        {
            // Returns an empty string when there is no DHCP info.
            return "";
        }
        // the gateway address is packed into an int, lowest byte first
        long gatewayIp = (long) wm.getDhcpInfo().gateway;
        buffer = new StringBuffer();
        buffer.append(String.valueOf((int) (255 & gatewayIp)));
        buffer.append('.');
        buffer.append(String.valueOf((int) ((gatewayIp >> 8) & 255)));
        buffer.append('.');
        buffer.append(String.valueOf((int) ((gatewayIp >> 16) & 255)));
        buffer.append('.');
        buffer.append(String.valueOf((int) ((gatewayIp >> 24) & 255)));
        return buffer.toString();
    }

    @Override
    public void next() {
        ((NetInfoView) this.mView.get()).showProgressDialog(StringResourceIds.loadingText, false);
        // new Handler() binds to the calling thread's looper, so the check runs on that thread
        // after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SoftApPresenter.this.isConnectedToSoftAp()) {

                    // The gateway of the joined network is stored as the device IP before the
                    // process is bound and pre-init starts.
                    DeviceRepository.getAddDeviceInfo().setSoftap_ip(SoftApPresenter.this.getGatewayIp());
                    WifiHelper.bindProcessToWifi(SoftApPresenter.this.context);
                    SoftApPresenter.this.checker.startPreInit();
                } else if (SoftApPresenter.this.mView.get() != null) {
                    ((NetInfoView) SoftApPresenter.this.mView.get()).hideProgressDialog();
                    ((NetInfoView) SoftApPresenter.this.mView.get()).showNetChecking();
                }
            }
        }, 3000);
    }
}
