/*
 * Builds a PluginEvent keyed "go_channelInfo", passing on the params and result callback.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class GoChannelInfoEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("go_channelInfo", param, doOnResult)
