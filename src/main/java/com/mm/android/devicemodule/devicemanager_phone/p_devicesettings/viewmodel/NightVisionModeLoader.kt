/*
 * Gathers the channels to query for a device, fetches their night-vision modes through
 * DeviceCloudApi and passes the modes together with the channel numbers to the callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.devicemodule.devicemanager_phone.bean.NightVisionModeBean
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceCloudApi

suspend fun loadNightVisionModes(channelNum: Int, device: DeviceEntity, callback: ((NightVisionModeBean)->Unit)?) {

    val channels = mutableListOf<ChannelEntity>()
    // A channelNum of -1 selects every channel stored for the device's serial number, ordered
    // ascending by supportPTZ() through PtzSupportComparator.
    if (channelNum == -1) {
        channels.addAll(
            ChannelDao.getInstance(
                ProviderManager.getAppProvider().appContext,
                ProviderManager.getAccountCustomProvider()
                    .getUsername(3)
            ).getChannelListBySN(device.sn)
                .sortedWith(PtzSupportComparator())
        )
    } else {
        // Only num is set here, so the query relies on the channel number alone.
        channels.add(ChannelEntity().apply { num = channelNum })
    }

    val modeBeans = DeviceCloudApi.getNightVisionModes(device, channels)
    // A null result skips the callback, so the caller gets no signal that nothing was loaded.
    if (modeBeans != null) {
        val nightVisionModeBean = NightVisionModeBean().apply {
            this.channels = channels.map { it.num }
            beans = modeBeans
        }
        callback?.invoke(nightVisionModeBean)
    }
}
