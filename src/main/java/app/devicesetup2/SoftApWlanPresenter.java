/*
 * Runs the Wi-Fi list step of soft-AP setup along two paths, chosen by getIsVto in the shared
 * add-device info. startWlanScan logs into the device's soft AP with SoftApVtoTask or
 * SoftApConnectTask. The results arrive at onDeviceSsidResult, which stores a
 * NET_OUT_WLAN_ACCESSPOINT list, or at onSupportResult, which stores a WlanInfo list; both save
 * the login handle. selectWlan either stores a secured network for a later password step or
 * configures an open one at once, and the configure tasks report back through onSoftApLoginResult
 * or onSoftApFailure. All state lives in the shared add-device info rather than in the presenter.
 */
package app.devicesetup2;

import app.mvp.SwitchView;
import app.mvp.WlanPresenter;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;
import app.softap.SoftApAccessPointTask;
import app.softap.SoftApConnectTask;
import app.softap.SoftApVtoTask;
import app.softap.SoftApWlanConfigTask;

import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;

import java.util.List;

public class SoftApWlanPresenter<T extends SwitchView> extends BasePresenter<T>
        implements WlanPresenter,
        SoftApAccessPointTask.SoftApAccessPointTaskCallback,
        SoftApWlanConfigTask.SoftApWlanListener,
        SoftApVtoTask.SoftApVtoTaskCallback,
        SoftApConnectTask.SoftApListener {

    public SoftApWlanPresenter(T view) {
        super(view);
    }

    @Override
    public void onSoftApLoginResult(int code) {
        mView.get().hideProgressDialog();
        // Code 1 is success and turns the switch off after the result toast; any other code only
        // shows the error toast.
        if (code == 1) {
            mView.get().showToastInfo(StringResourceIds.stringIdWifiConfigResult, 20000);
            mView.get().showSwitchOff();
        } else {
            mView.get().showToastInfo(StringResourceIds.stringIdWifiConfigError, 0);
        }
    }

    @Override
    public void onSoftApFailure(int code) {
        mView.get().hideProgressDialog();
        mView.get().showToastInfo(StringResourceIds.stringIdWifiConfigError, 0);
    }

    @Override
    public void onDeviceSsidResult(int code, NET_OUT_WLAN_ACCESSPOINT ssids, long handle) {
        LogHelper.d("blue", "onGetDeviceSSIDResult =" + code, null);
        LogHelper.d("blue", "setSoftap_loginhandle = " + handle, null);
        mView.get().hideProgressDialog();
        // The handle is stored whatever the code is, so a failed listing still replaces the
        // previous handle.
        DeviceRepository.getAddDeviceInfo().setSoftap_loginhandle(handle);
        if (code == 0) {
            // 加载wifi列表
            DeviceRepository.getAddDeviceInfo().setSoftap_ssids(ssids);
            // false marks the access point list as loaded, and true in onSupportResult marks the
            // WlanInfo list; stopWlanScan uses the same values for each path.
            mView.get().setSwitchChecked(false);
        } else {
            mView.get().showToastInfo(StringResourceIds.stringIdGetWifiListFailed);
        }
    }

    @Override
    public void onSupportResult(int code, List<WlanInfo> ssids, long handle) {
        LogHelper.d("blue", "onGetDeviceSSIDBySupportResult =" + code, null);
        LogHelper.d("blue", "setSoftap_loginhandle = " + handle, null);
        mView.get().hideProgressDialog();
        DeviceRepository.getAddDeviceInfo().setSoftap_loginhandle(handle);
        if (code == 0) {
            // 加载wifi列表
            DeviceRepository.getAddDeviceInfo().setSoftap_wlaninfos(ssids);
            mView.get().setSwitchChecked(true);
        } else {
            mView.get().showToastInfo(StringResourceIds.stringIdGetWifiListFailed);
        }
    }

    @Override
    public void startWlanScan() {
        mView.get().showProgressDialog(StringResourceIds.stringIdLoading, false);
        if (DeviceRepository.getAddDeviceInfo().getIsVto()) {
            new SoftApVtoTask(this ,
                    DeviceRepository.getAddDeviceInfo().getSoftap_ip(),
                    DeviceRepository.getAddDeviceInfo().getUserName(),
                    DeviceRepository.getAddDeviceInfo().getPwd()).execute();
        } else {
            new SoftApConnectTask(this,
                    DeviceRepository.getAddDeviceInfo().getSoftap_ip(),
                    DeviceRepository.getAddDeviceInfo().getUserName(),
                    DeviceRepository.getAddDeviceInfo().getPwd(),
                    !DeviceRepository.getAddDeviceInfo().getIsVto()).execute();
        }
    }

    @Override
    public void stopWlanScan() {
        if (DeviceRepository.getAddDeviceInfo().getDeviceType() == null) {
            return;
        }
        // A non-empty list re-applies the switch state for its path. An empty list starts a new
        // scan when getSoftap_init is true, or refreshes the switch otherwise. A null list does
        // nothing. For example, a VTO access point list with nCount 0 and the init flag true calls
        // startWlanScan again.
        if (DeviceRepository.getAddDeviceInfo().getIsVto()) {
            if (getAccessPoint() != null && getAccessPoint().nCount > 0) {
                mView.get().setSwitchChecked(false);
            }
            if (getAccessPoint() != null && getAccessPoint().nCount == 0) {
                if (DeviceRepository.getAddDeviceInfo().getSoftap_init()) {
                    startWlanScan();
                } else {
                    mView.get().refreshSwitch();
                }
            }
        } else {
            if (getWlanList() != null && getWlanList().size() > 0) {
                mView.get().setSwitchChecked(true);
            }
            if (getWlanList() != null && getWlanList().size() == 0) {
                if (DeviceRepository.getAddDeviceInfo().getSoftap_init()) {
                    startWlanScan();
                } else {
                    mView.get().refreshSwitch();
                }
            }
        }
    }

    @Override
    public boolean isWlanEnabled() {
        // Reports the soft-AP init flag from the shared info, the same flag that chooses between
        // rescanning and refreshing in stopWlanScan.
        return DeviceRepository.getAddDeviceInfo().getSoftap_init();
    }

    @Override
    public NET_OUT_WLAN_ACCESSPOINT getAccessPoint() {
        return DeviceRepository.getAddDeviceInfo().getSoftap_ssids();
    }

    @Override
    public List<WlanInfo> getWlanList() {
        return DeviceRepository.getAddDeviceInfo().getSoftap_wlaninfos();
    }

    @Override
    public void selectWlan(int position) {
        if (DeviceRepository.getAddDeviceInfo().getIsVto()) {
            // position must be a valid index into the current list for the path. A network with a
            // non-zero auth mode or encryption algorithm is stored for the password step, and the
            // switch is then turned on.
            if (getAccessPoint().stuInfo[position].nAuthMode != 0
                    || getAccessPoint().stuInfo[position].nEncrAlgr != 0) {
                DeviceRepository.getAddDeviceInfo().setSoftap_ssidinfo(getAccessPoint().stuInfo[position]);
            } else {
                // An open network, with both values 0, is configured at once with an empty
                // password. The return skips showSwitchOn, and the result arrives in
                // onSoftApLoginResult or onSoftApFailure.
                mView.get().showProgressDialog(StringResourceIds.stringIdLoading, false);
                new SoftApAccessPointTask(this,
                        DeviceRepository.getAddDeviceInfo().getSoftap_ip(),
                        DeviceRepository.getAddDeviceInfo().getUserName(),
                        DeviceRepository.getAddDeviceInfo().getPwd(),
                        getAccessPoint().stuInfo[position],
                        "").execute();
                return;
            }
        } else {
            if (getWlanList().get(position).getWlanAuthMode() != 0
                    || getWlanList().get(position).getWlanEncrAlgr() != 0) {
                DeviceRepository.getAddDeviceInfo().setSoftap_wlaninfo(getWlanList().get(position));
            } else {
                mView.get().showProgressDialog(StringResourceIds.stringIdLoading, false);
                // The last argument is always true in this branch, since it runs only when
                // getIsVto is false.
                new SoftApWlanConfigTask(DeviceRepository.getAddDeviceInfo().getSoftap_loginhandle(),
                        this,
                        DeviceRepository.getAddDeviceInfo().getSoftap_ip(),
                        DeviceRepository.getAddDeviceInfo().getUserName(),
                        DeviceRepository.getAddDeviceInfo().getPwd(),
                        getWlanList().get(position),
                        "",
                        !DeviceRepository.getAddDeviceInfo().getIsVto()
                ).execute();
                return;
            }
        }
        mView.get().showSwitchOn();
    }
}
