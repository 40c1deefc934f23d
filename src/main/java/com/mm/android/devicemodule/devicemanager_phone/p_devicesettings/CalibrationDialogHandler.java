/*
 * Finishes a mute request that SecurityCalibrationListener deferred because the calibration state
 * was empty at tap time, running on the looper given at construction. A message with what 1 and a
 * non-empty String payload either mutes at once when the fragment's state is calibrated or shows a
 * confirm dialog.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceAbilityPresenter;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

import app.resources2.StringRes2;

class CalibrationDialogHandler extends LCBusinessHandler
{
    final SecurityCalibrationListener listener;
    CalibrationDialogHandler(SecurityCalibrationListener listener, Looper looper) {
        super(looper);
        this.listener = listener;
    }
    @Override
    public void handleBusiness(Message msg) {
        // Other what codes are ignored; the payload is only checked for emptiness, and the choice
        // reads calibrationState as it stands when the message is handled.
        if (msg.what == 1) {
            if (TextUtils.isEmpty((String)msg.obj)) {
                return;
            }
            if ("calibrated".equalsIgnoreCase(listener.fragment.calibrationState)) {
                ((DeviceAbilityPresenter) listener.fragment.mPresenter).setMuted(true);
                return;
            }
            new CommonAlertDialog.Builder(listener.fragment.mContext).setMessage(StringRes2.calibration_tip)
                    .setNegativeButton(StringRes2.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton(StringRes2.confirm, (dialog, which) -> {
                        dialog.dismiss();
                        ((DeviceAbilityPresenter) listener.fragment.mPresenter).setMuted(true);
                    }).show();
        }
    }
};
