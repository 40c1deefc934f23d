/*
 * Takes the Wi-Fi password for the network chosen during soft-AP setup and sends it to the device.
 * start adjusts the credential input for some models. stop checks the password, records the SSID
 * and password in the shared add-device info and saves them with SPUtils. It then starts
 * SoftApAccessPointTask for VTO devices or SoftApWlanConfigTask for the rest. Both tasks report
 * back through onSoftApLoginResult or onSoftApFailure, which close the progress dialog.
 */
package app.devicesetup2;

import app.mvp.CredentialView;
import app.mvp.WlanInfoPresenter;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;
import app.softap.SoftApAccessPointTask;
import app.softap.SoftApWlanConfigTask;

import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.SPUtils;

public class SoftApPasswordPresenter<T extends CredentialView>
        extends BasePresenter<T>
        implements WlanInfoPresenter,
        SoftApAccessPointTask.SoftApAccessPointTaskCallback,
        SoftApWlanConfigTask.SoftApWlanListener {

    public SoftApPasswordPresenter(T view) {
        super(view);
    }

    @Override
    public void start() {
        // A device type must already be set in the shared info. A type containing any of the three
        // model names switches the credential view to type 8; other types leave it as it is.
        String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
        if (deviceType.contains(DeviceRepository.MODEL_ARC3000H) ||
                deviceType.contains(DeviceRepository.MODEL_ARC3800H) ||
                deviceType.contains(DeviceRepository.MODEL_DB6I)) {
            mView.get().setCredentialType(8);
        }
    }

    @Override
    public void stop() {
        String pwd = mView.get().getPwd();
        // Only an exactly empty string is rejected, so a password made of spaces passes.
        if ("".equals(pwd)) {
            mView.get().showToastInfo(StringResourceIds.stringIdWifiPasswordEmpty, 0);
        } else {
            DeviceRepository.getAddDeviceInfo().setSsidName(mView.get().getCredential());
            DeviceRepository.getAddDeviceInfo().setSsidPwd(pwd);

            // This runs after both setters, so the SSID name used as the key and the password
            // stored as the value are the ones just entered.
            saveWifiCredentials();

            mView.get().showProgressDialog(StringResourceIds.stringIdLoading, false);
            if (DeviceRepository.getAddDeviceInfo().getIsVto()) {
                new SoftApAccessPointTask(this,
                        DeviceRepository.getAddDeviceInfo().getSoftap_ip(),
                        DeviceRepository.getAddDeviceInfo().getUserName(),
                        DeviceRepository.getAddDeviceInfo().getPwd(),
                        getAccessPointInfo(),
                        pwd).execute();
            } else {
                // This branch runs only when getIsVto is false, so the last argument is true here.
                // The login handle is the one stored by SoftApWlanPresenter's scan callbacks.
                new SoftApWlanConfigTask(DeviceRepository.getAddDeviceInfo().getSoftap_loginhandle(),
                        this,
                        DeviceRepository.getAddDeviceInfo().getSoftap_ip(),
                        DeviceRepository.getAddDeviceInfo().getUserName(),
                        DeviceRepository.getAddDeviceInfo().getPwd(),
                        getWlanInfo(),
                        pwd,
                        !DeviceRepository.getAddDeviceInfo().getIsVto()
                ).execute();
            }
        }
    }

    @Override
    public NET_WLAN_ACCESSPOINT_INFO getAccessPointInfo() {
        return DeviceRepository.getAddDeviceInfo().getSoftap_ssidinfo();
    }

    @Override
    public WlanInfo getWlanInfo() {
        return DeviceRepository.getAddDeviceInfo().getSoftap_wlaninfo();
    }

    @Override
    public void onSoftApLoginResult(int code) {
        mView.get().hideProgressDialog();
        // Code 1 is the only success value: it shows the result message with 20000 as the second
        // argument and shows the credential view. Any other code shows the error and hides the
        // view.
        if (code == 1) {
            mView.get().showToastInfo(StringResourceIds.stringIdWifiConfigResult, 20000);
            mView.get().showCredential();
        } else {
            mView.get().showToastInfo(StringResourceIds.stringIdWifiConfigError, 0);
            mView.get().hideCredential();
        }
    }

    @Override
    public void onSoftApFailure(int code) {
        mView.get().hideProgressDialog();
        mView.get().showToastInfo(StringResourceIds.stringIdWifiConfigError, 0);
        mView.get().hideCredential();
    }

    private void saveWifiCredentials() {
        SPUtils.put(DeviceRepository.getAddDeviceInfo().getSsidName(), DeviceRepository.getAddDeviceInfo().getSsidPwd());
    }
}
