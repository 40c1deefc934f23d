/*
 * Changes a device password through the cloud and picks one of three request forms. On any
 * platform other than 101, the username and both passwords each pass through getRTSPAuthPassword
 * with the serial number. On platform 101 with isDolynkPro, only the passwords are encrypted with
 * encryDevicePwd. Otherwise all three are encrypted with a public key fetched from DeviceCloudApi.
 * Every path maps true to 20000 and false to -1. A BusinessException maps to its errorCode, and
 * any other exception in the second block maps to -1.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.EncryUtilsKt;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import config2.DeviceCloudApi;

public class ModifyPwdTask extends AsyncTask<String, String, Integer> {

    /**
     * Timeout passed to every passwordModify call.
     */
    private static final int TIME_OUT = 15000;

    public interface ModifyPwdListener {
        void onModifyPwdResult(int errorCode, String pwd);
    }

    private ModifyPwdListener listener;
    private String              sn;
    private String              username;
    private String              oldPwd;
    private String              newPwd;

    public ModifyPwdTask(String sn, String username, String oldPassword, String newPassword, ModifyPwdListener listener) {
        this.sn = sn;
        this.username = username;
        this.oldPwd = oldPassword;
        this.newPwd = newPassword;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        boolean res = false;
        int errorCode = -1;
        try {
            // Example: platform 101 skips this block and falls through to the second try, while
            // any other platform value returns from here.
            if (ProviderManager.getAppProvider().getCurrentPlatform() != 101) {
                res = ProviderManager.getSassProvider().passwordModify(sn,
                        StringUtils.getRTSPAuthPassword(username, sn),
                        StringUtils.getRTSPAuthPassword(oldPwd, sn),
                        StringUtils.getRTSPAuthPassword(newPwd, sn),
                        TIME_OUT);
                return res ? 20000 : -1;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
            return e.errorCode;
        }
        try {
            if (ProviderManager.getAppProvider().isDolynkPro()) {
                res = DeviceCloudApi.changeDevicePassword(sn, EncryUtilsKt.encryDevicePwd(oldPwd, sn), EncryUtilsKt.encryDevicePwd(newPwd, sn));
                return res ? 20000 : -1;
            } else {
                // The key is fetched once per run, so all three values are encrypted with the same
                // key.
                String publicKey = DeviceCloudApi.getPublicKey();
                String usernameEncrypt = StringUtils.encryptByPublicKey(this.username, publicKey);
                String oldPwdEncrypt = StringUtils.encryptByPublicKey(this.oldPwd, publicKey);
                String newPwdEncrypt = StringUtils.encryptByPublicKey(this.newPwd, publicKey);
                res = ProviderManager.getSassProvider().passwordModify(sn, usernameEncrypt, oldPwdEncrypt, newPwdEncrypt, TIME_OUT);
                return res ? 20000 : -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof BusinessException) {
                errorCode = ((BusinessException) e).errorCode;
            }
        }

        return errorCode;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // newPwd is reported whatever the outcome; callers treat 20000 as success.
        if (listener != null) {
            listener.onModifyPwdResult(result, newPwd);
        }
    }
}
