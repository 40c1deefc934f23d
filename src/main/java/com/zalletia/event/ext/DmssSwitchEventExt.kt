/*
 * Opens the Flutter switch-device-add page with the event's device fields as arguments.
 */
package com.zalletia.event.ext

import app.prirodex.PageRouter
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.eventbus.event.DmssSwitchEvent
import com.mm.android.care.common.utils.Aes256Utils
import java.util.HashMap

fun onReceive(event: DmssSwitchEvent) {
    val map = HashMap<String, Any?>()
    map.clear()
    map["deviceId"] = event.sn
    map["productId"] = event.pid
    map["siteId"] = event.siteId
    map["dn"] = event.dn
    var sc = event.sc
    try {
        if (null != sc) {
            // sc is encrypted with the serial number as key, or with dn when the serial number is
            // null or empty.
            sc = Aes256Utils.getEncryptStr(sc, if (null == event.sn || "" == event.sn) event.dn else event.sn)
        }
        map["sc"] = sc
    } catch (e: Exception) {
        System.out.print(e)
    } finally {
        // This runs in finally, so the page opens even if encryption throws, and map then has no
        // sc entry.
        PageRouter.openPageByUrl(FlutterBoost.getCurrentActivity(), "ecloud://flutterPage/SwitchDeviceAddScreen", map, "")
    }
}
