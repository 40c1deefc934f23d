/*
 * Sends Wi-Fi credentials to a device over its soft AP. startScan() reads the SSID and password
 * from the view, stores them in the add-device info, and asks WlanScanner to find that access
 * point, which replies through a main-looper handler. A what=0 reply carries the found WlanInfo
 * and starts one of two background tasks, chosen by getIsVto(). The tasks report back through the
 * two callbacks, which update the view.
 */
package app.devicesetup2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.mvp.ArcAddressView;
import app.mvp.ScanPresenter;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;
import app.session.WlanScanner;

import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.mvp.BasePresenter;

import java.io.UnsupportedEncodingException;

import app.softap.SoftApAccessPointTask;
import app.softap.SoftApWlanConfigTask;

/**
 * 输入wifi密码与发起连接wifi
 */

public class SoftApWlanPresenter2<T extends ArcAddressView> extends BasePresenter<T> implements ScanPresenter, SoftApAccessPointTask.SoftApAccessPointTaskCallback, SoftApWlanConfigTask.SoftApWlanListener {

    /**
     * Runs on the main looper so that scanner replies reach the view on the UI thread. A what of 0
     * carries a WlanInfo; any other value only hides the progress dialog and the loading view.
     */
    private Handler handler;
    private WlanScanner softApConfigurator;

    public SoftApWlanPresenter2(T view){
        super(view);
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0){
                    WlanInfo wlanInfo = (WlanInfo)msg.obj;
                    applyWlanInfo(wlanInfo);
                } else {
                    mView.get().hideProgressDialog();
                    mView.get().hideLoading();
                }
            }
        };
        softApConfigurator = new WlanScanner();
    }

    private void applyWlanInfo(WlanInfo wlanInfo){
        configureSoftAp(wlanInfo);
    }

    private void configureSoftAp(WlanInfo wlanInfo){

        // The view's getCity() value is the Wi-Fi password, as in startScan().
        String wlanPassword = mView.get().getCity();
        String ip = DeviceRepository.getAddDeviceInfo().getSoftap_ip();
        String userName = DeviceRepository.getAddDeviceInfo().getUserName();
        String pwd = DeviceRepository.getAddDeviceInfo().getPwd();
        // When getIsVto() is true, the access point is described as a NET_WLAN_ACCESSPOINT_INFO
        // for SoftApAccessPointTask. Otherwise the WlanInfo itself goes to SoftApWlanConfigTask
        // together with the stored soft AP login handle.
        if (DeviceRepository.getAddDeviceInfo().getIsVto()){
            NET_WLAN_ACCESSPOINT_INFO softApSsidInfo = new NET_WLAN_ACCESSPOINT_INFO();
            try {
                // Every Java platform must support UTF-8, so this catch should not run; if it did,
                // szSSID would keep its default value.
                softApSsidInfo.szSSID = wlanInfo.getWlanSSID().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            softApSsidInfo.nStrength = wlanInfo.getWlanQuality();
            softApSsidInfo.nAuthMode = wlanInfo.getWlanAuthMode();
            softApSsidInfo.nEncrAlgr = wlanInfo.getWlanEncrAlgr();
            DeviceRepository.getAddDeviceInfo().setSoftap_ssidinfo(softApSsidInfo);
            SoftApAccessPointTask softApAccessPointTask = new SoftApAccessPointTask(this, ip, userName, pwd, getSoftApSsidInfo(), wlanPassword);
            softApAccessPointTask.execute();
        } else {

            DeviceRepository.getAddDeviceInfo().setSoftap_wlaninfo(wlanInfo);
            long softApLoginHandle = DeviceRepository.getAddDeviceInfo().getSoftap_loginhandle();
            // The last argument, !getIsVto(), is true here, because this branch runs only when
            // getIsVto() returned false.
            SoftApWlanConfigTask softApWlanConfigTask = new SoftApWlanConfigTask(softApLoginHandle, this, ip, userName, pwd, getSoftApWlanInfo(), wlanPassword,!DeviceRepository.getAddDeviceInfo().getIsVto());
            softApWlanConfigTask.execute();
        }
    }

    public NET_WLAN_ACCESSPOINT_INFO getSoftApSsidInfo(){
        return DeviceRepository.getAddDeviceInfo().getSoftap_ssidinfo();
    }

    @Override
    public void onSoftApLoginResult(int result) {
        mView.get().hideProgressDialog();
        // Only a result of 1 counts as success; the success tip is given 20000 as its duration
        // before the loading view is shown.
        if (result == 1){
            mView.get().showToastInfo(StringResourceIds.configSuccessTip, 20000);
            mView.get().showLoading();
        } else {
            mView.get().showToastInfo(StringResourceIds.configFailTip, Toast.LENGTH_SHORT);
            mView.get().showEmpty();
        }
    }

    @Override
    public void onSoftApFailure(int code) {
        mView.get().hideProgressDialog();
        mView.get().showToastInfo(StringResourceIds.configFailTip, Toast.LENGTH_SHORT);
        mView.get().showEmpty();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (softApConfigurator != null){
            softApConfigurator.release();
        }
    }

    @Override
    public void startScan() {
        String ssidName = mView.get().getAddress();
        String ssidPwd = mView.get().getCity();

        // Only an exactly empty password is rejected; putting the literal first means a null
        // password does not throw here.
        if ("".equals(ssidPwd)){
            mView.get().showToastInfo(StringResourceIds.emptyPasswordTip, Toast.LENGTH_SHORT);
            return;
        }

        DeviceRepository.getAddDeviceInfo().setSsidName(ssidName);
        DeviceRepository.getAddDeviceInfo().setSsidPwd(ssidPwd);

        mView.get().showProgressDialog(StringResourceIds.loadingTip, false);
        // The progress dialog shown above is hidden by the handler on a non-zero reply, or by
        // onSoftApLoginResult or onSoftApFailure.
        softApConfigurator.findAccessPoint(handler, ssidName);
    }

    public WlanInfo getSoftApWlanInfo(){
        return DeviceRepository.getAddDeviceInfo().getSoftap_wlaninfo();
    }
}
