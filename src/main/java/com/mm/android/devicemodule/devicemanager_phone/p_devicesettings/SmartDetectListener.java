/*
 * Handles taps on the smart detection row. An error tap shows the row's loading state and calls
 * the presenter's clear(). A switch tap passes the negated switch value to setLocked, only from
 * inside the checkMessagePushState callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceAbilityPresenter;
import com.mm.android.devicemodule.devicemanager_phone.utils.MessagePushExtKt;
import com.mm.android.mobilecommon.widget.CommonItemView;

class SmartDetectListener extends CommonItemView.OnCommonItemClickListener
{
    final DefenceSettingFragment fragment;
    SmartDetectListener(DefenceSettingFragment fragment) {this.fragment = fragment;}
    @Override
    public void onErrorClick() {
        fragment.smartDetectItem.showLoading(true);
        ((DeviceAbilityPresenter) fragment.mPresenter).clear();
    }
    @Override
    public void onSwitchClick(boolean open) {
        MessagePushExtKt.checkMessagePushState(fragment.getActivity(), !open, fragment.device, fragment.channelNum, () ->{
            ((DeviceAbilityPresenter) fragment.mPresenter).setLocked(!open);
            return null;
        });
    }
};
