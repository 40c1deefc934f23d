/*
 * Orders channels ascending by their supportPTZ() value so a device's channels are sorted before
 * night-vision modes are requested.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.supportPTZ
import kotlin.comparisons.compareValues

/**
 * 按是否支持云台排序
 */
class PtzSupportComparator : Comparator<ChannelEntity> {
    override fun compare(channel1: ChannelEntity, channel2: ChannelEntity): Int {
        return compareValues(channel1.supportPTZ(), channel2.supportPTZ())
    }
}
