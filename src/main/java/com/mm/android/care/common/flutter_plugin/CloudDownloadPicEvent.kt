/*
 * Builds a PluginEvent keyed "cloudDownloadPic". The class has no body, only this superclass call.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class CloudDownloadPicEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("cloudDownloadPic", param, doOnResult)
