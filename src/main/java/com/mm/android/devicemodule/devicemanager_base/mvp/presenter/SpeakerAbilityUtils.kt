/*
 * Decides whether a device, or one channel of an NVR, supports speaker alarm, and returns false
 * for a null device or a missing cloud record.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.unifiedapimodule.ProviderManager

object SpeakerAbilityUtils {

    fun supportsSpeakerAlarm(mDevice: Device?, channelNum: Int): Boolean {
        if (mDevice == null) {
            return false
        }
        // Non-NVR devices, or a channel of -1, are judged by the device record alone: three device
        // types or any of three abilities.
        if (mDevice.cloudDevice == null || !mDevice.cloudDevice.isNVRDevice || channelNum == -1) {
            if (mDevice.cloudDevice == null) {
                return false
            }
            return mDevice.cloudDevice.deviceType == 21
                    || mDevice.cloudDevice.deviceType == 25
                    || mDevice.cloudDevice.deviceType == 26
                    || mDevice.cloudDevice.hasAbility("RingAlarmSound")
                    || mDevice.cloudDevice.hasAbility("SPEAKERALARM")
                    || mDevice.cloudDevice.hasAbility("SPEAKERTALK")
        }
        // For an NVR channel, the current account's stored channel record is looked up by serial
        // and channel number; if there is none, the result is false.
        val username = ProviderManager.getAccountCustomProvider().getUsername(3)
        val context = ProviderManager.getAppProvider().appContext
        val channelInfo = ChannelDao.getInstance(context, username)
            .getChannelBySNAndNum(mDevice.cloudDevice.sn, channelNum)
        if (channelInfo == null) {
            return false
        }
        return channelInfo.hasAbility("SPEAKERALARM") || channelInfo.hasAbility("SPEAKERTALK")
    }
}
