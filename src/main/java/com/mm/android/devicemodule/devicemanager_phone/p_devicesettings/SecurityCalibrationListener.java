/*
 * Handles the calibration switch row. An error tap shows recordItem's loading state and calls the
 * presenter's select(). Turning the switch off depends on fragment.calibrationState: calibrated
 * mutes at once, an empty state defers to a CalibrationDialogHandler, and any other value asks for
 * confirmation first. Unlike the other rows, no message push check is made.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.os.Looper;
import android.text.TextUtils;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceAbilityPresenter;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.widget.CommonItemView;

import app.resources2.StringRes2;

class SecurityCalibrationListener extends CommonItemView.OnCommonItemClickListener
{
    final DefenceSettingFragment fragment;
    SecurityCalibrationListener(DefenceSettingFragment fragment) {this.fragment = fragment;}

    @Override
    public void onErrorClick() {
        fragment.recordItem.showLoading(true);
        ((DeviceAbilityPresenter) fragment.mPresenter).select();
    }
    @Override
    public void onSwitchClick(boolean open) {
        if (!open) {
            //! 校准状态为空
            if (TextUtils.isEmpty(fragment.calibrationState)) {
                ((DeviceAbilityPresenter) fragment.mPresenter).setHandler(new CalibrationDialogHandler(this, Looper.myLooper()));
                return;
            }
            //! 已校准
            if ("calibrated".equalsIgnoreCase(fragment.calibrationState)) {
                ((DeviceAbilityPresenter) fragment.mPresenter).setMuted(true);
                return;
            }
            //! 未校准
            new CommonAlertDialog.Builder(fragment.mContext).setMessage(StringRes2.calibration_tip)
                    .setNegativeButton(StringRes2.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton(StringRes2.confirm, (dialog, which) -> {
                        dialog.dismiss();
                        ((DeviceAbilityPresenter) fragment.mPresenter).setMuted(true);
                    }).show();
        } else {
            ((DeviceAbilityPresenter) fragment.mPresenter).setMuted(false);
        }
    }
};
