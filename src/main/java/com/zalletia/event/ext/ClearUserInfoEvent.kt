/*
 * Clears the signed-in user, the site data and the remote image cache, then re-posts the same
 * event on EventBus for other listeners. It answers the caller with an empty map and only then
 * clears the SmbDeviceAdapterImpl service.
 */
package com.zalletia.event.ext

import com.mm.android.care.common.flutter_plugin.ClearUserInfo
import com.mm.android.care.common.remote_image.RemoteServiceImageManager
import com.mm.android.sassmodule.repo.SiteManager
import com.ralrevel.add_device.data.network.SmbDeviceAdapterImpl
import org.greenrobot.eventbus.EventBus
import app.core2.UserSession

fun onReceive(event: ClearUserInfo) {
    UserSession.getInstance().setUserInfo(null)
    SiteManager.getInstance().clear()
    //清空图片加载缓存
    RemoteServiceImageManager.clear()
    // Listeners receive the event only after the session and caches are cleared.
    EventBus.getDefault().post(event)
    event.doOnResult.invoke(mapOf())
    SmbDeviceAdapterImpl.getInstance().clearService()
}
