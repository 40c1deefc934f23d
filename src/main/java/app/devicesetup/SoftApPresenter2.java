/*
 * Starts a SoftAP search. startScan() derives the gateway IP of the current Wi-Fi connection and
 * stores it in the shared device-add record. It then starts an SsidListTask or a WlanListTask with
 * that IP and the stored user name and password. The task reports back through the matching
 * callback, which saves the login handle and, on success, saves the access point or WLAN list into
 * the same record before telling the view the search has started. WlanListPresenter later reads
 * those values from the record.
 */
package app.devicesetup;

import app.contract.WifiStatusPresenter;
import app.contract.WifiSearchView;
import app.deviceadd.DeviceAddManager;
import app.softap.SsidListTask;
import app.softap.WlanListTask;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;

import java.util.List;

/**
 * Softap搜索界面代理
 */
public class SoftApPresenter2<T extends WifiSearchView> extends BasePresenter<T> implements WifiStatusPresenter, SsidListTask.Callback, WlanListTask.Callback {
    private Context context;

    public SoftApPresenter2(T view, Context context) {
        super(view);
        this.context = context;
    }


    // 获取SoftAp
    @Override
    public void onSsidResult(int result, NET_OUT_WLAN_ACCESSPOINT accessPoint, long loginhandle) {
        // The login handle is stored whatever the result. A result of 0 saves the access point;
        // any nonzero result is passed to showSearchResultCount.
        LogHelper.d("blue", "onGetDeviceSSIDResult =" + result, null);
        LogHelper.d("blue", "setSoftap_loginhandle = " + loginhandle, null);
        DeviceAddManager.getDeviceAddInfo().setSoftap_loginhandle(loginhandle);
        if (result == 0) {
            DeviceAddManager.getDeviceAddInfo().setSoftap_ssids(accessPoint);
            if (null != mView.get()) {
                mView.get().showSearchStart();
            }
        } else {
            if (null != mView.get()) {
                mView.get().showSearchResultCount(result);
            }
        }
    }

    /**
     * Returns "" when the WifiManager has no DHCP info.
     */
    private String getGatewayIp() {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm.getDhcpInfo()== null)
        {
            return "";
        }
        // The lowest byte of the gateway value becomes the first octet. For example, gateway
        // 0x0101A8C0 gives 192 (0xC0), 168 (0xA8), 1 and 1, which is 192.168.1.1.
        long ip = wm.getDhcpInfo().gateway;
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf(((int) (ip & 0xff))));
        sb.append('.');
        sb.append(String.valueOf(((int) (ip >> 8 & 0xff))));
        sb.append('.');
        sb.append(String.valueOf(((int) (ip >> 16 & 0xff))));

        sb.append('.');
        sb.append(String.valueOf(((int) (ip >> 24 & 0xff))));
        return sb.toString();

    }


    // 重启wifi获取SSID列表
    @Override
    public void onWlanListResult(int result, List<WlanInfo> wlanInfos, long loginhandle) {
        // Same flow as onSsidResult, except that success stores the WLAN list instead of the
        // access point.
        LogHelper.d("blue", "onGetDeviceSSIDBySupportResult =" + result, null);
        LogHelper.d("blue", "setSoftap_loginhandle = " + loginhandle, null);
        DeviceAddManager.getDeviceAddInfo().setSoftap_loginhandle(loginhandle);
        if (result == 0) {
            DeviceAddManager.getDeviceAddInfo().setSoftap_wlaninfos(wlanInfos);
            if (null != mView.get()) {
                mView.get().showSearchStart();
            }
        } else {
            if (null != mView.get()) {
                mView.get().showSearchResultCount(result);
            }
        }
    }

    @Override
    public boolean isConnected() {
        // Reports the record's softap init flag rather than checking a live connection.
        return DeviceAddManager.getDeviceAddInfo().getSoftap_init();
    }

    /**
     * 处理AP热点
     */
    @Override
    public void startScan() {
        // The IP is computed and stored before either task starts, and both tasks read it back
        // from the record.
        DeviceAddManager.getDeviceAddInfo().setSoftap_ip(getGatewayIp());
        LogHelper.d("blue","current ip = "+DeviceAddManager.getDeviceAddInfo().getSoftap_ip(),null);
        // VTO devices use the SSID task and other devices use the WLAN task. On this branch the
        // WLAN task's last argument is always true, because it is the negation of getIsVto().
        if (DeviceAddManager.getDeviceAddInfo().getIsVto()) {
            SsidListTask task = new SsidListTask(this, DeviceAddManager.getDeviceAddInfo().getSoftap_ip(),
                    DeviceAddManager.getDeviceAddInfo().getUserName(),
                    DeviceAddManager.getDeviceAddInfo().getPwd());
            task.execute();
        } else {
            WlanListTask task = new WlanListTask(this, DeviceAddManager.getDeviceAddInfo().getSoftap_ip(),
                    DeviceAddManager.getDeviceAddInfo().getUserName(),
                    DeviceAddManager.getDeviceAddInfo().getPwd(),
                    !DeviceAddManager.getDeviceAddInfo().getIsVto());
            task.execute();
        }
    }
}
