/*
 * Starts a task against the device at the hotspot gateway address and handles its result. validate
 * stores the current gateway as the device address, then starts SoftApVtoTask or SoftApConnectTask
 * with the stored user name and password, depending on the record's isVto flag. Either task
 * reports back through its callback, which keeps the login handle. On result 0 the callback stores
 * the returned list in the shared add-device record and asks the view to confirm; otherwise it
 * passes the result code to the view. isValid reports the pre-init flag that WifiSetupPresenter's
 * handler sets.
 */
package app.devicesetup2;

import app.mvp.ConfirmView;
import app.mvp.ValidatePresenter;
import app.session.DeviceRepository;
import app.softap.SoftApConnectTask;
import app.softap.SoftApVtoTask;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;

import java.util.List;

public class WlanPresenter<T extends ConfirmView> extends BasePresenter<T> implements ValidatePresenter, SoftApVtoTask.SoftApVtoTaskCallback, SoftApConnectTask.SoftApListener {
    private Context context;

    public WlanPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    private String getGatewayIp() {
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo == null) {
            return "";
        }
        // the lowest byte of the gateway holds the first octet
        long gateWay = dhcpInfo.gateway;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(String.valueOf(gateWay & 0xFF)).append('.').append(String.valueOf((gateWay >> 8 & 0xFF))).append('.').append(String.valueOf((gateWay >> 16 & 0xFF))).append('.').append(String.valueOf((gateWay >> 24 & 0xFF)));
        String gateWayIp = stringBuffer.toString();

        return gateWayIp;
    }


    @Override
    public void onDeviceSsidResult(int result, NET_OUT_WLAN_ACCESSPOINT net_out_ssid, long loginHandle) {

        LogHelper.d("blue","onGetDeviceSSIDResult =" + result,null);
        LogHelper.d("blue","setSoftap_loginhandle = "+loginHandle,null);
        // The handle is stored before the result check, so it is kept on failure too.
        DeviceRepository.getAddDeviceInfo().setSoftap_loginhandle(loginHandle);
        if(result==0) { //success,go next
            DeviceRepository.getAddDeviceInfo().setSoftap_ssids(net_out_ssid);
            // The view reference can be empty by the time the callback arrives, so it is checked
            // first.
            if(mView.get()!=null) {
                mView.get().showConfirm();
            }
        } else {
            if(mView.get()!=null) {
                mView.get().setConfirmText(result);
            }
        }

    }

    @Override
    public void onSupportResult(int result, List<WlanInfo> list, long loginHandle) {


        LogHelper.d("blue","onGetDeviceSSIDBySupportResult =" + result,null);
        LogHelper.d("blue","setSoftap_loginhandle = "+loginHandle,null);
        DeviceRepository.getAddDeviceInfo().setSoftap_loginhandle(loginHandle);
        if(result==0) { //success,go next
            // This path stores a WlanInfo list, where onDeviceSsidResult stores the access point
            // result object.
            DeviceRepository.getAddDeviceInfo().setSoftap_wlaninfos(list);
            if(mView.get()!=null) {
                mView.get().showConfirm();
            }
        } else {
            if(mView.get()!=null) {
                mView.get().setConfirmText(result);
            }
        }
    }

    @Override
    public boolean isValid() {
        return DeviceRepository.getAddDeviceInfo().getSoftap_init();
    }

    @Override
    public void validate() {
        DeviceRepository.getAddDeviceInfo().setSoftap_ip(getGatewayIp());
        LogHelper.d("blue","current ip = "+DeviceRepository.getAddDeviceInfo().getSoftap_ip(),null);
        if(DeviceRepository.getAddDeviceInfo().getIsVto()) {
            new SoftApVtoTask(this, DeviceRepository.getAddDeviceInfo().getSoftap_ip(), DeviceRepository.getAddDeviceInfo().getUserName(), DeviceRepository.getAddDeviceInfo().getPwd()).execute(new String[0]);
        } else {
            // The last argument negates isVto, so on this branch it is true.
            new SoftApConnectTask(this, DeviceRepository.getAddDeviceInfo().getSoftap_ip(), DeviceRepository.getAddDeviceInfo().getUserName(), DeviceRepository.getAddDeviceInfo().getPwd(),!DeviceRepository.getAddDeviceInfo().getIsVto()).execute(new String[0]);
        }

    }
}
