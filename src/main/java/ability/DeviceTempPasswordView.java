package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * The temporary password screen: the password that the device holds (whether there is one, whether
 * its validity has ended, the password and its validity), and a new query once a password is saved.
 */
public interface DeviceTempPasswordView extends IBaseView {
    void showTempPassword(boolean hasPassword, boolean expired, String password, String validityBeginTime, String validityEndTime);

    void requestTempPassword();
}
