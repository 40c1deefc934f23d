/*
 * Connects the device to a secured Wi-Fi network chosen on the list screen, using the password the
 * user types. The network comes from the shared device-add record: access point info for VTO
 * devices and WLAN info otherwise. stop() also reads the SoftAP IP, the credentials and the login
 * handle from that record. It validates and saves the Wi-Fi password, then starts a login or
 * connect task. The task callbacks hide the progress dialog and either report success or show the
 * failure tip together with the password hint.
 */
package app.devicesetup;

import app.contract.AccessPointPresenter;
import app.contract.WifiHintView;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;
import app.softap.SoftApConnectTask;
import app.softap.SoftApLoginTask;

import android.widget.Toast;

import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.SPUtils;

/**
 * wifi密码界面代理
 */
public class WlanPasswordPresenter<T extends WifiHintView> extends BasePresenter<T> implements AccessPointPresenter, SoftApLoginTask.Callback, SoftApConnectTask.Callback {
    public WlanPasswordPresenter(T view) {
        super(view);
    }

    @Override
    public void onConnectError(int erroCode) {
        // An error is handled like a failed result, with the tip plus the password hint, and the
        // error code is ignored.
        mView.get().hideProgressDialog();
        mView.get().showToastInfo(ResourceIds.wifiConnectFailedTip, Toast.LENGTH_SHORT);
        mView.get().showPasswordHint();
    }

    /**
     * 获取接入点信息
     */
    @Override
    public NET_WLAN_ACCESSPOINT_INFO getAccessPointInfo() {
        return DeviceAddManager.getDeviceAddInfo().getSoftap_ssidinfo();
    }

    @Override
    public void start() {
        // getDeviceType() is dereferenced directly, so the record must hold a type before start().
        // A type containing any of the three listed model strings sets the progress to 8.
        String devType = DeviceAddManager.getDeviceAddInfo().getDeviceType();
        if (devType.contains(DeviceAddManager.arc3000hModel) || devType.contains(DeviceAddManager.arc3800hModel) || devType.contains(DeviceAddManager.db6iType)) {
            mView.get().setProgress(8);
        }
    }

    /**
     * 连接结果
     *
     * @param result 操作结果 1表示成功
     */
    @Override
    public void onConnectResult(int result) {
        mView.get().hideProgressDialog();
        if (result == 1) {
            mView.get().showToastInfo(ResourceIds.wifiConnectDoneTip, 20000);
            mView.get().showConnectSuccess();
        } else {
            mView.get().showToastInfo(ResourceIds.wifiConnectFailedTip, Toast.LENGTH_SHORT);
            mView.get().showPasswordHint();
        }
    }

    private void saveSsidPassword() {
        // Stores the password keyed by the SSID name, so each network name has its own saved
        // entry.
        SPUtils.put(DeviceAddManager.getDeviceAddInfo().getSsidName(), DeviceAddManager.getDeviceAddInfo().getSsidPwd());
    }

    /**
     * 连接指定wifi
     */
    @Override
    public void stop() {
        String pwd = mView.get().getPwd();
        // Only an exactly empty string is rejected; a password of spaces passes.
        if ("".equals(pwd)) {
            mView.get().showToastInfo(ResourceIds.emptyPasswordTip, Toast.LENGTH_SHORT);
            return;
        }
        // The SSID name comes from the view's hint text. Name and password are written to the
        // record first, because saveSsidPassword reads them back from there.
        DeviceAddManager.getDeviceAddInfo().setSsidName(mView.get().getHintText());
        DeviceAddManager.getDeviceAddInfo().setSsidPwd(pwd);
        saveSsidPassword();
        mView.get().showProgressDialog(ResourceIds.loadingTip, false);
        String ip = DeviceAddManager.getDeviceAddInfo().getSoftap_ip();
        String name = DeviceAddManager.getDeviceAddInfo().getUserName();
        // pppw is the device login password, separate from pwd, the Wi-Fi password passed as each
        // task's last argument.
        String pppw = DeviceAddManager.getDeviceAddInfo().getPwd();
        if (DeviceAddManager.getDeviceAddInfo().getIsVto()) {
            SoftApLoginTask task = new SoftApLoginTask(this, ip,
                    name, pppw,
                    getAccessPointInfo(), pwd);
            task.execute();
            return;
        } else {
            // The connect task's final flag is always true here, because it is the negation of
            // getIsVto() inside the non-VTO branch.
            SoftApConnectTask task = new SoftApConnectTask(DeviceAddManager.getDeviceAddInfo().getSoftap_loginhandle(),
                    this, ip,
                    name, pppw,
                    getWifiInfo(), pwd, !DeviceAddManager.getDeviceAddInfo().getIsVto());

            task.execute();
            return;
        }

    }

    /**
     * 获取wifi信息
     */
    @Override
    public WlanInfo getWifiInfo() {
        return DeviceAddManager.getDeviceAddInfo().getSoftap_wlaninfo();
    }

}
