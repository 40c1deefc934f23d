/*
 * Opens a web page for a Flutter request. It picks one of two web view activities and passes the
 * title, URL, template parameters and display flags from the request map as intent extras.
 */
package com.zalletia.event.ext

import android.content.Intent
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.GoToWebViewEvent
import com.mm.android.care.common.view.CommonWebViewActivity
import com.mm.android.care.common.view.WebViewActivity

fun GoToWebViewEvent.onReceive() {
    val jsonMap = param
    val currentActivity = FlutterBoost.getCurrentActivity()
    // Only an explicit dhweb of false selects CommonWebViewActivity; when it is absent or true,
    // WebViewActivity is used.
    val intent = if (jsonMap["dhweb"] != null && !(jsonMap["dhweb"] as Boolean)) {
        Intent(currentActivity, CommonWebViewActivity::class.java)
    } else {
        Intent(currentActivity, WebViewActivity::class.java)
    }
    // hide_title is the opposite of needTitle, and it is false when needTitle is absent.
    if (jsonMap["needTitle"] != null) {
        val needTitle = jsonMap["needTitle"] as Boolean
        if (!needTitle) {
            intent.putExtra("hide_title", true)
        } else {
            intent.putExtra("hide_title", false)
        }
    } else {
        intent.putExtra("hide_title", false)
    }
    if (jsonMap["isAdvanced"] != null) {
        val isAdvanced = jsonMap["isAdvanced"] as Boolean
        if (isAdvanced) {
            intent.putExtra("isAdvanced", true)
        } else {
            intent.putExtra("isAdvanced", false)
        }
    } else {
        intent.putExtra("isAdvanced", false)
    }
    // The extra is added only when the request passes false; for true or absent, no
    // needFitStatusBar extra is set.
    if (jsonMap["needFitStatusBar"] != null) {
        val needFitStatusBar = jsonMap["needFitStatusBar"] as Boolean
        if (!needFitStatusBar) {
            intent.putExtra("needFitStatusBar", false)
        }
    }

    intent.putExtra("title_center", jsonMap["title"] as String?)
    // url must be present as a String, since this cast throws if it is missing.
    val url = jsonMap["url"] as String
    intent.putExtra("URL", url)
    intent.putExtra("templateParams", jsonMap["templateParams"] as String?)
    currentActivity.startActivity(intent)
}
