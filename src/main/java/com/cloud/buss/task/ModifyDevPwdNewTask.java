/*
 * Changes a device's password through the cloud API in the background. Both passwords are
 * encrypted with the device serial before sending. Returns 20000 on success, 40035 when the
 * service reports MP107100, and -1 for any other failure. onPostExecute hands the listener the
 * code together with the encrypted new password.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.EncryUtilsKt;

import config2.DeviceCloudApi;

/**
 * 修改密码异步请求
 */

public class ModifyDevPwdNewTask extends AsyncTask<String, String, Integer> {
    /**
     * Kept as a field so onPostExecute can pass it on; it stays null if encryption throws before
     * it is assigned.
     */
    private String encryptNew;
    private OnModifyPwdResultListener2 mListener;
    private String oldPwd, newPwd, sn;

    public ModifyDevPwdNewTask(String sn, String oldPwd, String newPwd, OnModifyPwdResultListener2 listener) {
        this.sn = sn;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.mListener = listener;
    }

    protected Integer doInBackground(String... params) {

        try {
            // Both passwords are encrypted with the serial number as input, so the same password
            // gives different values on different devices.
            String encryptOld = EncryUtilsKt.encryDevicePwd(oldPwd, sn);
            encryptNew = EncryUtilsKt.encryDevicePwd(newPwd, sn);

            DeviceCloudApi.changeDevicePassword(sn, encryptOld, encryptNew);
            return 20000;
        } catch (Exception e) {
            e.printStackTrace();
            if ((e instanceof BusinessException)) {
                // Only a BusinessException whose errorCodeString is MP107100 maps to 40035; other
                // codes fall through to -1.
                if ("MP107100".equals(((BusinessException) e).errorCodeString)) {
                    return 40035;
                }
            }
        }
        return -1;// fail
    }

    @Override
    protected void onPostExecute(Integer result) {

        super.onPostExecute(result);
        if (mListener != null) {
            // The encrypted value is passed on failures too, whenever encryption succeeded.
            mListener.onModifyPwdResultNew(result, encryptNew);
        }
    }

    /**
     * 修改密码回调
     *
     */

    public interface OnModifyPwdResultListener2 {
        /**
         * @param tag       ----resultCode
         * @param encryPwd  ----新密码
         */
        void onModifyPwdResultNew(int tag, String encryPwd);
    }
}
