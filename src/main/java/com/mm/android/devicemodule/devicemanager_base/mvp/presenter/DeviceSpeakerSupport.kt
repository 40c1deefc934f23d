/*
 * Decides whether a device, or one channel of an NVR, can play sound through a speaker. It reads
 * ability strings from the stored channel record for NVR channels, and from the cloud device
 * record otherwise.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.unifiedapimodule.ProviderManager

object DeviceSpeakerSupport {
    fun hasSpeakerAbility(mDevice: Device?,channelNum: Int) : Boolean{
        if (mDevice == null) {
            return false
        }

        // An NVR channel is judged by the abilities of that channel.
        if (mDevice!!.getCloudDevice() != null && mDevice!!.getCloudDevice().isNVRDevice && channelNum != -1) {
            // The channel is looked up in the local channel table by the device serial and the
            // channel number. If no record is found, the result is false and the device-level
            // checks are not tried.
            val channel =
                ChannelDao.getInstance(
                    ProviderManager.getAppProvider().getAppContext(),
                    ProviderManager.getAccountCustomProvider().getUsername(3)
                )
                    .getChannelBySNAndNum(
                        mDevice!!.getCloudDevice().getSN(),
                        channelNum
                    ) ?: return false
            if (channel.hasAbility("SPEAKERALARM") || channel.hasAbility("SPEAKERTALK")) {
                return true
            }
            return false
        }

        // Reached for non-NVR devices, or for an NVR when channelNum is -1, so the whole device is
        // judged. Without a cloud device record the answer is false.
        if (mDevice!!.getCloudDevice() == null) {
            return false
        }

        // Three device type codes count as speaker-capable whatever their abilities. Otherwise any
        // one of the three ability strings is enough.
        if (mDevice!!.getCloudDevice().getDeviceType() == 21 || mDevice!!.getCloudDevice().getDeviceType() == 25 ||
                    mDevice!!.getCloudDevice().getDeviceType() == 26 ||
                    mDevice!!.getCloudDevice().hasAbility("RingAlarmSound") ||
                    mDevice!!.getCloudDevice().hasAbility("SPEAKERALARM") ||
                    mDevice!!.getCloudDevice().hasAbility("SPEAKERTALK")
        ) {
            return true
        }else{
            return false
        }

    }
}
