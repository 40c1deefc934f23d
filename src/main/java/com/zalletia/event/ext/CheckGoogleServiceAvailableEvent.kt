/*
 * Reports to the caller, under isSupported, whether Google Play services are available, and logs
 * the raw status code.
 */
package com.zalletia.event.ext

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.CheckGoogleServiceAvailableEvent
import com.mm.android.care.common.utils.LogUtil

fun onReceive(event: CheckGoogleServiceAvailableEvent) {
    // With no current activity there is no context to check with, so isSupported is false; any
    // status other than SUCCESS also yields false.
    event.doOnResult.invoke(
        mapOf(
            "isSupported" to (
                    FlutterBoost.getCurrentActivity()?.applicationContext
                        ?.let {
                            val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it)
                            val isSupported = resultCode == ConnectionResult.SUCCESS
                            LogUtil.d(
                                "flutter",
                                "checkGoogleServiceAvailable: isSupported=$isSupported, resultCode=$resultCode"
                            )
                            isSupported
                        }
                        ?: false
                    )
        )
    )
}
