/*
 * Removes a device from the user's cloud account and reports 20000 on success or -1 otherwise.
 * Under isDolynkPro the device is deleted through DeviceCloudApi by serial number. Otherwise,
 * device type 12 goes through deleteVTO with the user's account and a retain-data label. Other
 * types go through userDeviceUnbind with a backup device type and "retain". A BusinessException is
 * logged and leaves the result at -1, so its error code is not passed on.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.Utils;
import com.mm.android.unifiedapimodule.ProviderManager;

import config2.DeviceCloudApi;

public class UnBindDeviceTask extends AsyncTask<String, String, Integer> {

    public interface OnUnBindDeviceResultListener {
        void onUnBindDeviceResult(int result);
    }

    private OnUnBindDeviceResultListener mListener;
    private Device mDevice;
    private String sn;

    public UnBindDeviceTask(String sn, Device device, OnUnBindDeviceResultListener listener) {
        this.sn = sn;
        this.mListener = listener;
        this.mDevice = device;
    }

    @Override
    protected Integer doInBackground(String... params) {
        int res = -1;
        try {
            if (ProviderManager.getAppProvider().isDolynkPro()) {
                DeviceCloudApi.deleteDevice(sn);
                res = 20000;
            } else {
                // On this path mDevice and its cloud device must be non-null; under isDolynkPro
                // only sn is used.
                boolean delRes;
                // device type 12: door station (VTO)
                if (mDevice.getCloudDevice().getDeviceType() == 12) {
                    // The label becomes "DMSS" when the cloud device has a non-empty owner token
                    // and stays "VDP" otherwise.
                    String retainData = "VDP";;
                    if (!TextUtils.isEmpty(mDevice.getCloudDevice().getOwnerToken())) {
                        retainData = "DMSS";
                    }
                    UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
                    // Email is preferred; the phone number is used whenever the email is empty,
                    // even if the phone is empty too.
                    String account = "";
                    if (!TextUtils.isEmpty(userInfo.getEmail())) {
                        account = userInfo.getEmail();
                    } else {
                        account = userInfo.getPhone();
                    }
                    delRes = ProviderManager.getSassProvider().deleteVTO(sn, account, retainData, 15000);
                } else {
                    delRes = ProviderManager.getSassProvider().userDeviceUnbind(sn, Utils.getDeviceTypeBackUp(mDevice.getCloudDevice()), "retain", 15000);
                }
                // A false return from either SaaS call becomes -1.
                res = delRes ? 20000 : -1;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        LogUtil.d("jds","UnBindDeviceTask is enter res:" + res);
        return res;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (mListener != null) {
            mListener.onUnBindDeviceResult(result);
        }
    }
}
