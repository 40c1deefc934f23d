/*
 * Handles taps on the alarm switch row of DefenceSettingFragment. An error tap reloads the alarm
 * config. A switch tap goes through MessagePushExtKt.checkMessagePushState, whose callback picks
 * an alarm type from device and channel abilities and passes it, with the negated switch value, to
 * updateAlarmSubscription.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import com.mm.android.devicemodule.devicemanager_phone.utils.MessagePushExtKt;
import com.mm.android.mobilecommon.widget.CommonItemView;

class AlarmSwitchListener extends CommonItemView.OnCommonItemClickListener
{
    final DefenceSettingFragment fragment;
    AlarmSwitchListener(DefenceSettingFragment fragment) {this.fragment = fragment;}

    @Override
    public void onErrorClick() {
        fragment.loadAlarmConfig();
    }
    @Override
    public void onSwitchClick(boolean open) {
        MessagePushExtKt.checkMessagePushState(fragment.getActivity(), !open, fragment.device, fragment.channelNum, () ->{
            // Default type, kept unless an AlarmMD ability or device type 9 is found.
            String alarmType = "mobileDetect";
            // For an NVR channel only the channel's AlarmMD ability counts, not the device's;
            // device type 9 forces motionDetect in both branches.
            if (fragment.isNvrChannel) {
                /// NVR通道走channel
                if (fragment.channelEntity != null && fragment.channelEntity.hasAbility("AlarmMD")) {
                    alarmType = "motionDetect";
                }
                if (fragment.device.getCloudDevice().getDeviceType() == 9)
                {
                    alarmType = "motionDetect";
                }
            } else {
                // Either side having AlarmMD is enough, e.g. a device with AlarmMD and a null
                // channelEntity still yields motionDetect.
                if ( (fragment.device.getCloudDevice().hasAbility("AlarmMD"))
                        || (fragment.channelEntity != null && fragment.channelEntity.hasAbility("AlarmMD")))
                {
                    alarmType = "motionDetect";
                }
                if (fragment.device.getCloudDevice().getDeviceType() == 9) {
                    alarmType = "motionDetect";
                }
            }
            // Runs only if checkMessagePushState invokes the callback; null satisfies the
            // callback's return type.
            fragment.updateAlarmSubscription(alarmType, !open);
            return null;
        });
    }
};
