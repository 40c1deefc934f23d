/*
 * Handles taps on the face detection row. An error tap shows the row's loading state and calls the
 * presenter's stop(). A switch tap passes the negated switch value to setChecked, only from inside
 * the checkMessagePushState callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceAbilityPresenter;
import com.mm.android.devicemodule.devicemanager_phone.utils.MessagePushExtKt;
import com.mm.android.mobilecommon.widget.CommonItemView;

class FaceDetectListener extends CommonItemView.OnCommonItemClickListener
{
    final DefenceSettingFragment fragment;
    FaceDetectListener(DefenceSettingFragment fragment) {this.fragment = fragment;}
    @Override
    public void onErrorClick() {
        fragment.faceDetectItem.showLoading(true);
        ((DeviceAbilityPresenter) fragment.mPresenter).stop();
    }
    @Override
    public void onSwitchClick(boolean open) {
        MessagePushExtKt.checkMessagePushState(fragment.getActivity(), !open, fragment.device, fragment.channelNum, () ->{
            ((DeviceAbilityPresenter) fragment.mPresenter).setChecked(!open);
            return null;
        });
    }
};
