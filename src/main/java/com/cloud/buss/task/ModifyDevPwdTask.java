/*
 * Changes a device account's password over an SDK login session and, on success, sends the new
 * password on as a JSON device-info update. The constructor builds the login Device from the
 * entity and stores the old and new passwords. doTask receives a LoginHandle and returns 0 on
 * success or the SDK's last error code. onPostExecute passes that code and the new password to the
 * listener before anything else. Only a zero code starts a follow-up ModifyDeviceInfoTask, which
 * targets the login device's IP.
 */
package com.cloud.buss.task;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.USER_INFO_NEW;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import org.json.JSONObject;

public class ModifyDevPwdTask extends BaseTask {

    public interface OnModifyPwdResultListener {
        void onModifyPwdResult2(int errorCode, String newPwd);
    }

    private OnModifyPwdResultListener mListener;
    private String mOldPassword;
    private String mNewPassword;
    private String mToken;

    /**
     * mLoginDevice is not declared here, so it is inherited from BaseTask; the password from
     * getRealPwd overrides whatever toDevice set, so the session uses the entity's current
     * password.
     */
    public ModifyDevPwdTask(DeviceEntity entity, String oldPwd, String newPwd, String token, OnModifyPwdResultListener listener) {
        String loginPwd = entity.getRealPwd();
        Device device = entity.toDevice();
        device.setPassWord(loginPwd);
        mLoginDevice = device;

        mOldPassword = oldPwd;
        mNewPassword = newPwd;
        mToken = token;
        mListener = listener;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... pDevId) {
        USER_INFO_NEW outUser = new USER_INFO_NEW();
        USER_INFO_NEW inUser = new USER_INFO_NEW();

        // The SDK structs hold char[] fields, so each string is converted with UTF-8 before it is
        // placed in them.
        char[] oldPassword = StringUtility.StringToCharArray(mOldPassword, "UTF-8");
        char[] newPassword = StringUtility.StringToCharArray(mNewPassword, "UTF-8");

        // The user name and old password go into inUser and the new password into outUser; both
        // structs are passed with a 5000 timeout.
        inUser.name = StringUtility.StringToCharArray(mLoginDevice.getUserName(), "UTF-8");
        inUser.passWord = oldPassword;
        outUser.passWord = newPassword;

        // operation type 6: modify the user's password
        boolean result = INetSDK.OperateUserInfoNew(handle.handle,
                6,
                outUser, inUser, 5000);

        // A false result is replaced by GetLastError so the caller gets the SDK's code; 0 is kept
        // for success.
        if (!result) {
            return INetSDK.GetLastError();
        }

        return 0;
    }

    @Override
    protected void onPostExecute(Integer errorCode) {
        // The listener always gets mNewPassword, even when the change failed, so callers must
        // check errorCode first.
        if (mListener != null) {
            mListener.onModifyPwdResult2(errorCode, mNewPassword);
        }
        // The follow-up task gets a null listener, so its result is not reported anywhere; its
        // only execute argument is the device IP.
        if (errorCode == 0) {
            String devicePwd = Easy4IpComponentApi.n().b(mToken, mNewPassword);
            JSONObject pwdObj = JsonUtil.devPwdToJSON(devicePwd);
            String alarmServerModifyJSONString = pwdObj.toString();
            new ModifyDeviceInfoTask(null, alarmServerModifyJSONString).execute(mLoginDevice.getIp());
        }
    }
}
