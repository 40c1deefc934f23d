/*
 * Routes clicks on a common item view to its SubscribeActivity: an error click reloads the offline
 * state, and a switch click asks the message view model to set the device's offline state for the
 * current channel, with the item showing loading until the callback redraws the switch.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe;

import com.mm.android.mobilecommon.widget.CommonItemView;

class ItemClickHandler extends CommonItemView.OnCommonItemClickListener{
    final SubscribeActivity<?> activity;

    ItemClickHandler(SubscribeActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorClick() {
        activity.loadOfflineState();
    }

    @Override
    public void onSwitchClick(boolean isOn) {
        // Without a device there is nothing to send, so the loading state is never entered.
        if (activity.device == null) {
            return;
        }
        activity.offlineItem.showLoading(true);
        // 传入取反后的开关状态，失败时恢复原状态
        activity.messageViewModel.setDeviceOfflineState(activity.device, String.valueOf(activity.channelIndex),
                !isOn,
                (ok, actualState) -> {
                    if (ok) {
                        activity.offlineItem.showSwitch(true, actualState);
                        activity.updateViewVisibility();
                    } else {
                        activity.offlineItem.showSwitch(true, isOn);
                    }
                    return null;
                });
    }

}
