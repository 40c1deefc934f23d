/*
 * Validates the serial number, user name and password a view collects and, once every check
 * passes, writes them into the shared device-add record held by DeviceAddManager. The getters read
 * that same record back, so the view can prefill its fields from earlier input. next() is the only
 * writer here. It runs the checks in order and stops at the first failure with a toast.
 */
package app.devicesetup;

import app.contract.PasswordPresenter;
import app.contract.WifiCredentialsView;
import app.deviceadd.DeviceAddManager;
import app.deviceadd.DeviceModel;
import app.res.ResourceIds;

import android.text.TextUtils;
import android.widget.Toast;

import com.mm.android.care.common.mvp.BasePresenter;

/**
 * 设置设备序列号、用户名和密码的presenter
 */
public class AccountInputPresenter<T extends WifiCredentialsView, Model extends DeviceModel> extends BasePresenter<T> implements PasswordPresenter {
    /**
     * Created as a new DeviceAddManager and cast unchecked to Model; it is used only for the
     * duplicate-device lookup in checkInput.
     */
    Model model;

    public AccountInputPresenter(T view) {
        super(view);
        model = (Model) new DeviceAddManager();
    }

    @Override
    public String getUsername() {
        return DeviceAddManager.getDeviceAddInfo().getSn();
    }

    @Override
    public String getPwd() {
        // Returns an empty string whenever TextUtils.isEmpty reports the stored password empty, so
        // callers get "" rather than null.
        if(TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getPwd())) {
            return "";
        }
        return DeviceAddManager.getDeviceAddInfo().getPwd();
    }

    @Override
    public void next() {
        if (checkInput()) {
            DeviceAddManager.getDeviceAddInfo().setSn(mView.get().readSsid());
            DeviceAddManager.getDeviceAddInfo().setUserName(mView.get().readSecurityType());
            DeviceAddManager.getDeviceAddInfo().setPwd(mView.get().readPassword());
            // The view's credentials are cleared only after all three values are stored; when a
            // check fails nothing is written and the fields stay as typed.
            mView.get().clearCredentials();
        }
    }

    /**
     * Order matters: an empty serial is rejected before the existence lookup, so isDevExist2 is
     * never called with an empty string, and the lookup runs before the name and password checks,
     * so a duplicate device is reported even when those are still empty.
     */
    private boolean checkInput() {
        if ("".equals(mView.get().readSsid())) {
            mView.get().showToastInfo(ResourceIds.emptySnTip, Toast.LENGTH_SHORT);
            return false;
        }

        //检查设备是否已存在
        if (DeviceAddManager.getDeviceAddInfo().getDeviceModule() == 1) {
            // The serial is uppercased before the lookup, so "abc1" and "ABC1" are checked as the
            // same device; module 1 passes 1 as the second argument, and any other module value
            // passes 2.
            if (model.isDevExist2(mView.get().readSsid().toUpperCase(),
                    1)) {
                mView.get().showToastInfo(ResourceIds.deviceExistTip,Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            if (model.isDevExist2(mView.get().readSsid().toUpperCase(),
                    2)) {
                mView.get().showToastInfo(ResourceIds.deviceExistTip,Toast.LENGTH_SHORT);
                return false;
            }
        }

        if ("".equals(mView.get().readSecurityType())) {
            mView.get().showToastInfo(ResourceIds.emptyUserNameTip, Toast.LENGTH_SHORT);
            return false;
        }
        if ("".equals(mView.get().readPassword())) {
            mView.get().showToastInfo(ResourceIds.emptyPasswordTip, Toast.LENGTH_SHORT);
            return false;
        }
        return  true;
    }

}
