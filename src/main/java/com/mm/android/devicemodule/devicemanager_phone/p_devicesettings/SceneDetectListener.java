/*
 * Handles taps on the scene detection row. An error tap shows the row's loading state and calls
 * the presenter's cancel(). A switch tap passes the negated switch value to setAutoPlay, only from
 * inside the checkMessagePushState callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceAbilityPresenter;
import com.mm.android.devicemodule.devicemanager_phone.utils.MessagePushExtKt;
import com.mm.android.mobilecommon.widget.CommonItemView;

class SceneDetectListener extends CommonItemView.OnCommonItemClickListener
{
    final DefenceSettingFragment fragment;
    SceneDetectListener(DefenceSettingFragment fragment) {this.fragment = fragment;}
    @Override
    public void onErrorClick() {
        fragment.sceneDetectItem.showLoading(true);
        ((DeviceAbilityPresenter) fragment.mPresenter).cancel();
    }
    @Override
    public void onSwitchClick(boolean open) {
        MessagePushExtKt.checkMessagePushState(fragment.getActivity(), !open, fragment.device, fragment.channelNum, () ->{
            ((DeviceAbilityPresenter) fragment.mPresenter).setAutoPlay(!open);
            return null;
        });
    }
};
