/*
 * Runs one password change for a device's logged-in user as a BaseTask. doTask receives a
 * LoginHandle, fills two USER_INFO_NEW records and calls INetSDK.OperateUserInfoNew with the
 * handle. onPostExecute then hands the resulting code to the listener: 0 on success, or
 * INetSDK.GetLastError() on failure.
 */
package app.user;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.USER_INFO_NEW;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.utils.StringUtility;

public class ChangePasswordTask extends BaseTask {
    private String oldPassword;
    private String newPassword;
    private UserPasswordManager.PasswordChangeListener listener;

    public ChangePasswordTask(Device mLoginDevice, String oldPassword, String newPassword, UserPasswordManager.PasswordChangeListener listener) {
        // mLoginDevice is not declared in this class, so this sets the inherited BaseTask field,
        // which doTask reads for the user name.
        this.mLoginDevice = mLoginDevice;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.listener = listener;
    }

    protected Integer doTask(LoginHandle loginhandle, String... params) {
        USER_INFO_NEW new_pwd = new USER_INFO_NEW();
        USER_INFO_NEW old_pwd = new USER_INFO_NEW();
        // Both passwords and the user name are converted to char arrays as UTF-8 before they go
        // into the SDK records.
        char[] formerPassword = StringUtility.StringToCharArray(this.oldPassword, "UTF-8");
        char[] password = StringUtility.StringToCharArray(this.newPassword, "UTF-8");
        new_pwd.name = StringUtility.StringToCharArray(this.mLoginDevice.getUserName(), "UTF-8");
        new_pwd.passWord = formerPassword;
        old_pwd.passWord = password;
        // A false return from the SDK call becomes the SDK's last error code; true yields 0, which
        // listeners receive as success.
        return !INetSDK.OperateUserInfoNew(loginhandle.handle, 6, old_pwd, new_pwd, 5000)?INetSDK.GetLastError():0;
    }

    protected void onPostExecute(Integer result) {
        // A null listener is allowed, and the result is then dropped.
        if (this.listener != null) {
            this.listener.onPasswordChanged(result.intValue());
        }

    }
}
