/*
 * Revokes one account's share on each device in a list and stops at the first failure. The
 * constructor copies the device references into its own list, so later adds or removes on the
 * caller's list do not change the run. Each device gets a one-entry ShareInfo list holding the
 * username and empty functions. deleteShareDevice is then called with the serial, an empty string
 * and a 30000 timeout. The result is 20000 when every device succeeds or the list is empty, and -1
 * as soon as one call throws a BusinessException.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.share.ShareInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

public class UnShareConfigTask extends AsyncTask<Integer, Integer, Integer> {

    public interface OnShareConfigResultListener {
        void onShareConfigResult(int errorCode);
    }

    private OnShareConfigResultListener mListener;
    /**
     * A null list passed to the constructor makes addAll throw there.
     */
    private List<DeviceEntity>  devices = new ArrayList<DeviceEntity>();
    private String              username;

    public UnShareConfigTask(String username, List<DeviceEntity> devices, OnShareConfigResultListener listener) {
        this.username = username;
        this.mListener = listener;
        this.devices.addAll(devices);
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        int res;
        List<ShareInfo> users;

        for (DeviceEntity device : devices) {
            // A new list is built for each device, so each request carries exactly one entry.
            users = new ArrayList<ShareInfo>();
            ShareInfo shareInfo1 = new ShareInfo();
            shareInfo1.setAccount(username);
            shareInfo1.setFunctions("");
            shareInfo1.setAccountType(UniAccountUniversalInfo.AccountType.Email.name());
            users.add(shareInfo1);
            // The entry is already in the list, but this later setting is the value sent, so the
            // account type is "userId".
            shareInfo1.setAccountType("userId");
            try {
                // device type 12: door station (VTO)
                if (device.getDeviceType() == 12) {
                    String retainData = "VDP";;
                    if (!TextUtils.isEmpty(device.getOwnerToken())) {
                        retainData = "DMSS";
                    }
                    UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
                    String account = "";
                    if (!TextUtils.isEmpty(userInfo.getEmail())) {
                        account = userInfo.getEmail();
                    }
                    ProviderManager.getSassProvider().deleteShareDevice(device.getSN(), "", users, 30000);
                } else {
                    ProviderManager.getSassProvider().deleteShareDevice(device.getSN(), "", users, 30000);
                }
                // Success is inferred only from deleteShareDevice returning without a
                // BusinessException.
                res = 20000;
            } catch (BusinessException e) {
                e.printStackTrace();
                res = -1;
            }
            // Example: with three devices where the second throws, -1 is returned and the third is
            // never attempted.
            if (res != 20000) {
                return res;
            }
        }
        return 20000;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (mListener != null) {
            mListener.onShareConfigResult(result);
        }
    }
}
