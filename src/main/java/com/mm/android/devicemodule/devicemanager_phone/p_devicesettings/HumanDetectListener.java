/*
 * Handles taps on the human detection row. An error tap shows the row's loading state and calls
 * the presenter's refresh(). A switch tap passes the negated switch value to setHumanDetectOpen,
 * only from inside the checkMessagePushState callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceAbilityPresenter;
import com.mm.android.devicemodule.devicemanager_phone.utils.MessagePushExtKt;
import com.mm.android.mobilecommon.widget.CommonItemView;

class HumanDetectListener extends CommonItemView.OnCommonItemClickListener
{
    final DefenceSettingFragment fragment;
    HumanDetectListener(DefenceSettingFragment fragment) {this.fragment = fragment;}
    @Override
    public void onErrorClick() {
        fragment.humanDetectItem.showLoading(true);
        ((DeviceAbilityPresenter) fragment.mPresenter).refresh();
    }
    @Override
    public void onSwitchClick(boolean open) {
        MessagePushExtKt.checkMessagePushState(fragment.getActivity(), !open, fragment.device, fragment.channelNum, () ->{
            ((DeviceAbilityPresenter) fragment.mPresenter).setHumanDetectOpen(!open);
            return null;
        });
    }
};
