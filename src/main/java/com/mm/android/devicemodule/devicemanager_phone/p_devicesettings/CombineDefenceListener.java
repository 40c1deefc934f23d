/*
 * Handles arming results reported through DefenceCallback for DeviceFunctionCombineActivity. An
 * armed or unknown result shows a toast. A disarmed result reads the device from the activity's
 * presenter and either resumes live play or checks the device version and opens
 * CloudUpgradeActivityV2. The activity's mPresenter must be a LivePlayPresenter, or the casts
 * fail.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import callback.DefenceCallback;

import android.content.Intent;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeActivityV2;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.AppConstant;

import app.resources2.StringRes2;

import app.contract2.LivePlayPresenter;

class CombineDefenceListener implements DefenceCallback {

    final DeviceFunctionCombineActivity activity;

    CombineDefenceListener(DeviceFunctionCombineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefenceResult(AppConstant.Defence defence) {
        switch (defence) {
            case defence:
                activity.showToastInfo(StringRes2.defence_on_tip, 0);
                break;
            case unDefence:
                Device device = ((LivePlayPresenter) activity.mPresenter).getDevice();
                // With no device the disarm result does nothing.
                if (device == null) {
                    break;
                }
                // The id alone picks the path: id 999999 resumes play, while id 1000000 goes to
                // the version check.
                if (device.getId()<1000000){
                    ((LivePlayPresenter) activity.mPresenter).resumePlay();
                } else {
                    // This runs when the check answers; showVersion gets true only if the check
                    // succeeded and returned a version.
                    activity.cloudUpgradeViewModel.checkDeviceVersion(device.getCloudDevice(), (result, version) -> {
                        if (result && version != null) {
                            activity.showVersion(true, "", "", version);
                        } else {
                            activity.showVersion(false, "", "", version);
                        }
                        // The upgrade screen opens whether or not the check succeeded, so
                        // deviceVersion may be null.
                        Intent intent1 = new Intent(activity, CloudUpgradeActivityV2.class);
                        intent1.putExtra("devSN", device.getCloudDevice().getSN());
                        intent1.putExtra("deviceVersion", version);
                        activity.startActivity(intent1);
                        // The callback type needs a return value, and none is used.
                        return null;
                    });
                }
                break;
            case unKnown:
                activity.showToastInfo(StringRes2.defence_unknown_tip, 0);
                break;
            default:
                break;
        }
    }
}
