/*
 * Clears user-scoped state: first the SDK's current site, SiteManager and the remote image cache.
 * It then reposts the same ClearUserInfo event on EventBus for other subscribers and answers with
 * an empty map. Only after that does it clear the SMB device adapter cache.
 */
@file:JvmName("ClearUserInfoEventKt")

package com.zalletia.event.ext

import org.greenrobot.eventbus.EventBus
import com.mm.android.care.common.flutter_plugin.ClearUserInfo
import com.mm.android.care.common.remote_image.RemoteServiceImageManager
import com.mm.android.sassmodule.repo.SiteManager
import com.ralrevel.add_device.data.network.SmbDeviceAdapterImpl
import sdk.SdkManager

internal fun onReceive(event: ClearUserInfo) {
    SdkManager.getInstance().clearCurrentSite(null)
    SiteManager.getInstance().clear()
    RemoteServiceImageManager.clear()
    EventBus.getDefault().post(event)
    event.doOnResult.invoke(emptyMap<String,Any>())
    SmbDeviceAdapterImpl.getInstance().clearCache()
}
