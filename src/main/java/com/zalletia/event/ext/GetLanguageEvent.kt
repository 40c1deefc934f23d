/*
 * Reports the current activity's locale language code to the caller under the key language.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread

import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.GetLanguageEvent

@UiThread
fun onReceive(event: GetLanguageEvent) {
    // Only the language part is read, without the country, so a locale of en_US yields en.
    val locale = FlutterBoost.getCurrentActivity().resources.configuration.locale
    val language = locale.language
    event.doOnResult.invoke(
        LinkedHashMap<String, String>().apply {
            put("language", language)
        }
    )
}
