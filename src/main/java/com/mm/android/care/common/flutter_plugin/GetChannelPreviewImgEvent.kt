/*
 * Builds a PluginEvent keyed "getChannelPreviewImg", passing on the given parameter map and result
 * callback.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class GetChannelPreviewImgEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("getChannelPreviewImg", param, doOnResult) {

}
