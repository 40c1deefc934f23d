/*
 * Loads night-vision modes for one channel or for all stored channels of a device, with the view
 * model's loading indicator shown around the work. Channel selection and the remote call both run
 * on the IO dispatcher. The callback is invoked there, and only when the remote call returns a
 * non-null result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import DeviceRemoteApi.ShareApi
import com.mm.android.devicemodule.devicemanager_phone.bean.NightVisionModeBean
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.supportPTZ
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceFunctionCombineViewModel.getNightVisionMode(
    channelNum: Int,
    device: DeviceEntity,
    callback: ((bean: NightVisionModeBean) -> Unit)?
) {
    showLoading.postValue(true)

    try {
        withContext(Dispatchers.IO) {
            // -1 means all channels of the device
            val channels = when (channelNum) {
                -1 -> ChannelDao.getInstance(
                    ProviderManager.getAppProvider().getAppContext(),
                    ProviderManager.getAccountCustomProvider().getUsername(3)
                ).getChannelListBySN(device.sn).sortedWith(compareBy {
                    // compareBy on a Boolean puts channels without PTZ support (false) ahead of
                    // those with it, and sortedWith is stable, so the stored order is kept within
                    // each group.
                    it.supportPTZ()
                })

                else -> ChannelEntity().apply { num = channelNum }.run {
                    arrayListOf(this)
                }
            }

            ShareApi.getNightVisionMode(device, channels)?.let {
                NightVisionModeBean().apply {
                    // Channel numbers are recorded in the same order as the list that was sent to
                    // the request.
                    this.channels = channels.map { c -> c.num }
                    this.beans = it
                }
            }?.let { callback?.invoke(it) }
        }
    } catch (e: BusinessException) {
        // errors are ignored; loading is hidden below either way
    }

    // This line is reached after a success, after a null result, or after a caught
    // BusinessException.
    showLoading.postValue(false)
}
