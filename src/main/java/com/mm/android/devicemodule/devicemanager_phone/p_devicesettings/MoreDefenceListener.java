/*
 * Handles arming results reported through DefenceCallback for DeviceFunctionMoreActivity, in the
 * same way as the combined screen's listener. An armed or unknown result shows a toast. A disarmed
 * result either resumes live play or checks the cloud device version and opens
 * CloudUpgradeActivityV2 with the serial and version. The activity's mPresenter must be a
 * LivePlayPresenter.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import callback.DefenceCallback;

import android.content.Intent;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeActivityV2;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.AppConstant;

import app.resources2.StringRes2;

import app.contract2.LivePlayPresenter;

class MoreDefenceListener implements DefenceCallback {

    final DeviceFunctionMoreActivity activity;

    MoreDefenceListener(DeviceFunctionMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefenceResult(AppConstant.Defence defence) {
        switch (defence) {
            case defence:
                activity.showToastInfo(StringRes2.defence_on_tip, 0);
                break;
            case unDefence:
                Device dev = ((LivePlayPresenter) activity.mPresenter).getDevice();
                // With no device the disarm result does nothing.
                if (dev == null) {
                    break;
                }
                // Both tests must hold to resume: type 1 with id 500 resumes, but type 2 with id
                // 500 or type 1 with id 1000000 goes to the version check.
                if (dev.getType() == 1 && dev.getId() < 1000000){
                    ((LivePlayPresenter) activity.mPresenter).resumePlay();
                } else {
                    activity.cloudUpgradeViewModel.checkDeviceVersion(dev.getCloudDevice(), (result, version) -> {
                        if (result && version != null) {
                            activity.showVersion(true, "", "", version);
                        } else {
                            // A failed check or a null version still reaches the upgrade screen
                            // below.
                            activity.showVersion(false, "", "", version);
                        }
                        Intent intent3 = new Intent(activity, CloudUpgradeActivityV2.class);
                        intent3.putExtra("devSN", dev.getCloudDevice().getSN());
                        intent3.putExtra("deviceVersion", version);
                        activity.startActivity(intent3);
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
