/*
 * Sends a Wi-Fi name and password to a device through its soft access point. reset checks the
 * password, saves the name and password in the shared DeviceAddManager info, and asks WlanScanner
 * to find that network, passing it a main-looper handler. When the network is found, connectSoftAp
 * chooses SoftApLoginTask or SoftApConnectTask based on the device's VTO flag. The connect
 * callbacks then report success or failure to the view, and onDestroy releases the scanner.
 */
package app.devicesetup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.contract.ChannelInfoView;
import app.contract.ResetPresenter;
import app.deviceadd.DeviceAddManager;
import app.session.WlanScanner;
import app.res.ResourceIds;
import task.SoftApConnectTask;
import task.SoftApLoginTask;

import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.mvp.BasePresenter;

import java.io.UnsupportedEncodingException;

/**
 * 软热点配置界面
 */
public class SoftApPresenter<T extends ChannelInfoView> extends BasePresenter<T> implements
        ResetPresenter,SoftApLoginTask.SoftApLoginCallback,SoftApConnectTask.SoftApConnectCallback {

    private WlanScanner wlanScanner;
    public SoftApPresenter(T view) {
        super(view);
        wlanScanner = new WlanScanner() ;
    }

    /**
     * Runs on the main thread, so the view can be updated directly. Code 0 carries the WlanInfo of
     * the found network; any other code means no match, and the dialog and fields are cleared.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){ //有结果
                WlanInfo info = (WlanInfo) msg.obj;
                connectSoftAp(info);
            }else{ //无结果
                mView.get().hideProgressDialog();
                mView.get().clearFields();
            }
        }
    };

    /**
     * Reads the soft-AP address and the device login from the shared add info; the password typed
     * in the view becomes the Wi-Fi password sent to the device.
     */
    private void connectSoftAp(WlanInfo info){
        String ssidPwd = mView.get().getPassword() ;
        String softapIP = DeviceAddManager.getDeviceAddInfo().getSoftap_ip() ;
        String username = DeviceAddManager.getDeviceAddInfo().getUserName();
        String password = DeviceAddManager.getDeviceAddInfo().getPwd();
        if(DeviceAddManager.getDeviceAddInfo().getIsVto()){
            // VTO devices get the scan result copied into the SDK access-point struct, with the
            // SSID as UTF-8 bytes. The struct is stored in the shared info and read back through
            // getSoftapSsidInfo for the login task.
            NET_WLAN_ACCESSPOINT_INFO ssidInfo = new NET_WLAN_ACCESSPOINT_INFO();
            try {
                ssidInfo.szSSID = info.getWlanSSID().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ssidInfo.nStrength = info.getWlanQuality();
            ssidInfo.nAuthMode = info.getWlanAuthMode();
            ssidInfo.nEncrAlgr = info.getWlanEncrAlgr();
            DeviceAddManager.getDeviceAddInfo().setSoftap_ssidinfo(ssidInfo);
            new SoftApLoginTask(this, softapIP, username, password, getSoftapSsidInfo()
                    ,ssidPwd).execute();
        }else{
            // Other devices keep the WlanInfo itself and reuse the login handle already held in
            // the shared info. The last argument is the negated VTO flag, so it is always true in
            // this branch.
            DeviceAddManager.getDeviceAddInfo().setSoftap_wlaninfo(info);
            new SoftApConnectTask(DeviceAddManager.getDeviceAddInfo().getSoftap_loginhandle(),this
                    ,softapIP,username,password,getSoftapWlanInfo(),ssidPwd,!DeviceAddManager.getDeviceAddInfo().getIsVto()).execute();
        }

    }

    public WlanInfo getSoftapWlanInfo() {
        return DeviceAddManager.getDeviceAddInfo().getSoftap_wlaninfo() ;
    }

    public NET_WLAN_ACCESSPOINT_INFO getSoftapSsidInfo() {
        return DeviceAddManager.getDeviceAddInfo().getSoftap_ssidinfo() ;
    }

    @Override
    public void onConnectError(int error) {
        mView.get().hideProgressDialog();
        mView.get().showToastInfo(ResourceIds.configFailedMessage,0);
        mView.get().showRetry();
    }

    @Override
    public void onConnectResult(int status) {
        mView.get().hideProgressDialog();
        // Only status 1 counts as success; any other status shows the failure toast and the retry
        // option, just like onConnectError.
        if(status == 1){ //配网成功
            mView.get().showToastInfo(ResourceIds.configSuccessMessage,20000);
            mView.get().showLoadingDone();
        }else{ //配网失败
            mView.get().showToastInfo(ResourceIds.configFailedMessage,0);
            mView.get().showRetry();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scanner is released after the base class has finished its own cleanup.
        if(wlanScanner!=null){
            wlanScanner.release();
        }
    }

    @Override
    public void reset() {
        String ssidName = mView.get().getUserName() ;
        String ssidPwd = mView.get().getPassword();
        // Only the exact empty string is refused, so a password of spaces passes on to the scan.
        if("".equals(ssidPwd)){
            mView.get().showToastInfo(ResourceIds.passwordEmptyMessage,0);
        }else{
            DeviceAddManager.getDeviceAddInfo().setSsidName(ssidName);
            DeviceAddManager.getDeviceAddInfo().setSsidPwd(ssidPwd);
            mView.get().showProgressDialog(ResourceIds.loadingMessage,false);
            // The SSID searched for is the value the view returns from getUserName.
            wlanScanner.findAccessPoint(handler,ssidName);
        }
    }
}
