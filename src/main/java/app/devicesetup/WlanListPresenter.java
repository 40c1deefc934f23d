/*
 * Backs the Wi-Fi list screen of SoftAP setup. All state lives in the shared device-add record:
 * the IP, credentials and login handle saved earlier, plus the access point (VTO devices) or WLAN
 * list (other devices) that the refresh tasks store. connectAccessPoint() uses that cached list to
 * decide whether to show it, refresh it or report no Wi-Fi. selectWifi() either stores a secured
 * network in the record, where WlanPasswordPresenter reads it, or starts a login or connect task
 * for an open one; the task callbacks hide the progress dialog and report the outcome. Every
 * branch splits on getIsVto(), so VTO devices use only the access point and other devices use only
 * the WLAN list.
 */
package app.devicesetup;

import app.contract.WifiListPresenter;
import app.contract.WifiStateView;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;
import app.softap.SoftApConnectTask;
import app.softap.SoftApLoginTask;
import app.softap.SsidListTask;
import app.softap.WlanListTask;

import android.widget.Toast;

import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;

import java.util.List;

/**
 * wifi列表界面代理
 */
public class WlanListPresenter<T extends WifiStateView> extends BasePresenter<T> implements WifiListPresenter, SoftApLoginTask.Callback, SoftApConnectTask.Callback, SsidListTask.Callback, WlanListTask.Callback {
    public WlanListPresenter(T view) {
        super(view);
    }

    /**
     * 获取ssid结果
     *
     * @param result      操作结果 0表示成功
     * @param accessPoint 接入点实例
     */
    @Override
    public void onSsidResult(int result, NET_OUT_WLAN_ACCESSPOINT accessPoint, long loginhandle) {
        LogHelper.d("blue", "onGetDeviceSSIDResult =" + result, null);
        LogHelper.d("blue", "setSoftap_loginhandle = " + loginhandle, null);
        // Hides the dialog shown by refreshWifi, and saves the login handle whether or not the
        // result is 0.
        mView.get().hideProgressDialog();
        DeviceAddManager.getDeviceAddInfo().setSoftap_loginhandle(loginhandle);
        if (result == 0) {
            DeviceAddManager.getDeviceAddInfo().setSoftap_ssids(accessPoint);
            // VTO success calls setWifiEnabled(false), while the WLAN path below passes true,
            // matching the value each branch of connectAccessPoint uses.
            mView.get().setWifiEnabled(false);
        } else {
            mView.get().showToastInfo(ResourceIds.wifiListFailedTip);
        }
    }

    /**
     * 获取wifi信息
     */
    @Override
    public List<WlanInfo> getWifiList() {
        // Returns whatever list the last WLAN callback stored, which can be null if none was
        // stored.
        return DeviceAddManager.getDeviceAddInfo().getSoftap_wlaninfos();
    }

    /**
     * 重启wifi获取SSID列表
     *
     * @param result 操作结果 0表示成功
     */
    @Override
    public void onWlanListResult(int result, List<WlanInfo> wlanInfos, long loginhandle) {
        LogHelper.d("blue", "onGetDeviceSSIDBySupportResult =" + result, null);
        LogHelper.d("blue", "setSoftap_loginhandle = " + loginhandle, null);
        mView.get().hideProgressDialog();
        DeviceAddManager.getDeviceAddInfo().setSoftap_loginhandle(loginhandle);
        if (result == 0) {
            DeviceAddManager.getDeviceAddInfo().setSoftap_wlaninfos(wlanInfos);
            mView.get().setWifiEnabled(true);
        } else {
            mView.get().showToastInfo(ResourceIds.wifiListFailedTip);
        }
    }

    /**
     * 刷新列表
     */
    @Override
    public void refreshWifi() {
        mView.get().showProgressDialog(ResourceIds.loadingTip, false);
        // VTO devices refresh through SsidListTask and finish in onSsidResult; other devices use
        // WlanListTask and finish in onWlanListResult.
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


    /**
     * 获取反馈的热点信息
     *
     * @return 热点信息
     */
    @Override
    public NET_OUT_WLAN_ACCESSPOINT getAccessPoint() {
        return DeviceAddManager.getDeviceAddInfo().getSoftap_ssids();
    }


    /**
     * 连接结果回调
     *
     * @param result 1表示成功
     */
    @Override
    public void onConnectResult(int result) {
        mView.get().hideProgressDialog();
        if (result == 1) {
            // 20000 is passed as the toast duration argument here, while other calls use
            // Toast.LENGTH_SHORT.
            mView.get().showToastInfo(ResourceIds.wifiConnectDoneTip, 20000);
            mView.get().showConnectSuccess();
        } else {
            mView.get().showToastInfo(ResourceIds.wifiConnectFailedTip, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 连接设备
     */
    @Override
    public void connectAccessPoint() {
        // Does nothing when the record has no device type.
        if (null != DeviceAddManager.getDeviceAddInfo().getDeviceType()) {
            if (DeviceAddManager.getDeviceAddInfo().getIsVto()) {
                //刷新vto型设备的wifi列表
                if (getAccessPoint() != null && getAccessPoint().nCount > 0) {
                    mView.get().setWifiEnabled(false);
                }

                if (getAccessPoint() != null&&getAccessPoint().nCount == 0) {
                    if (DeviceAddManager.getDeviceAddInfo().getSoftap_init()) {
                        refreshWifi();
                    } else {
                        mView.get().showNoWifi();
                    }
                }
            } else {
                if (getWifiList() != null && getWifiList().size() > 0) {
                    mView.get().setWifiEnabled(true);
                }
                // A size of 0 or less is the empty case, handled by the same rule as the VTO
                // branch.
                if (getWifiList() != null&&getWifiList().size()<=0) {
                    if (DeviceAddManager.getDeviceAddInfo().getSoftap_init()) {
                        refreshWifi();
                    } else {
                        mView.get().showNoWifi();
                    }
                }
            }
        }
    }

    /**
     * 选择已定位的wifi热点
     *
     * @param position
     */
    @Override
    public void selectWifi(int position) {
        // position indexes stuInfo for VTO devices and the WLAN list for the others, so it has to
        // come from the list currently shown.
        if (DeviceAddManager.getDeviceAddInfo().getIsVto()) {
            // Any nonzero auth mode or encryption algorithm counts as secured: the entry is saved
            // to the record and showPermissionDenied is called. Only entries with both values 0
            // are joined here, with an empty Wi-Fi password.
            if (getAccessPoint().stuInfo[position].nAuthMode != 0 || getAccessPoint().stuInfo[position].nEncrAlgr != 0) {
                DeviceAddManager.getDeviceAddInfo().setSoftap_ssidinfo(getAccessPoint().stuInfo[position]);
                mView.get().showPermissionDenied();
                return;
            }
            mView.get().showProgressDialog(ResourceIds.loadingTip, false);
            String ip = DeviceAddManager.getDeviceAddInfo().getSoftap_ip();
            String name = DeviceAddManager.getDeviceAddInfo().getUserName();
            String pwd = DeviceAddManager.getDeviceAddInfo().getPwd();
            SoftApLoginTask task = new SoftApLoginTask(this, ip,
                    name, pwd,
                    getAccessPoint().stuInfo[position], "");
            task.execute();
            return;
        } else {
            if (getWifiList().get(position).getWlanAuthMode() != 0 || getWifiList().get(position).getWlanEncrAlgr() != 0) {
                DeviceAddManager.getDeviceAddInfo().setSoftap_wlaninfo(getWifiList().get(position));
                mView.get().showPermissionDenied();
                return;
            }
            mView.get().showProgressDialog(ResourceIds.loadingTip, false);
            String ip = DeviceAddManager.getDeviceAddInfo().getSoftap_ip();
            String name = DeviceAddManager.getDeviceAddInfo().getUserName();
            String pwd = DeviceAddManager.getDeviceAddInfo().getPwd();
            // The non-VTO connect reuses the login handle stored by the last list callback.
            SoftApConnectTask task = new SoftApConnectTask(DeviceAddManager.getDeviceAddInfo().getSoftap_loginhandle(),
                    this, ip,
                    name, pwd,
                    getWifiList().get(position), "", !DeviceAddManager.getDeviceAddInfo().getIsVto());
            task.execute();
            return;
        }
    }

    @Override
    public boolean isWifiEnabled() {
        // Returns the same softap init flag that connectAccessPoint uses to decide whether a
        // refresh is allowed.
        return DeviceAddManager.getDeviceAddInfo().getSoftap_init();
    }


    @Override
    public void onConnectError(int errorCode) {
        // Every error code gets the same failure tip; the code itself is not used.
        mView.get().hideProgressDialog();
        mView.get().showToastInfo(ResourceIds.wifiConnectFailedTip, Toast.LENGTH_SHORT);
    }


}
