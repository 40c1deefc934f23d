/*
 * Presenter contract with one save call that takes an int index and five Strings.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceInfoEditPresenter extends IBasePresenter {
    void saveDeviceInfo(int deviceIndex, String deviceName, String phone, String password, String confirmPwd, String devPwd);
}
