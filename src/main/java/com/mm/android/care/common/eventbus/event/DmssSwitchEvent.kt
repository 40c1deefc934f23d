/*
 * Opens the Flutter SwitchDeviceAddScreen page with device identifiers, after encrypting sc
 * through Aes256Utils keyed by sn or, failing that, dn.
 */
package com.mm.android.care.common.eventbus.event

import app.prirodex.PageRouter

import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.eventbus.event.DmssSwitchEvent
import com.mm.android.care.common.utils.Aes256Utils

import java.util.HashMap

fun DmssSwitchEvent.onReceive() {
    val enterParams = HashMap<String, Any?>()
    enterParams.clear()
    enterParams["deviceId"] = sn
    enterParams["productId"] = pid
    enterParams["siteId"] = siteId
    enterParams["dn"] = dn
    var key: String? = sc
    try {
        if (key != null) {
            // sn is used only when non-null and non-empty; otherwise dn is used.
            key = if (sn != null && "" != sn) {
                Aes256Utils.getEncryptStr(key, sn)
            } else {
                Aes256Utils.getEncryptStr(key, dn)
            }
        }
        enterParams["sc"] = key
    } catch (e: Exception) {
        print(e)
    } finally {
        // Runs in finally, so the page opens even if encryption threw; in that case sc is absent
        // from the map.
        PageRouter.openPageByUrl(
            FlutterBoost.getCurrentActivity(),
            "ecloud://flutterPage/SwitchDeviceAddScreen",
            enterParams, ""
        )
    }
}
