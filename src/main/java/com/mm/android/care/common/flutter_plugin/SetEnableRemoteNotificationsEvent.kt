/*
 * Passes the caller's parameter map and result callback to PluginEvent under
 * "setEnableRemoteNotifications"; the trailing semicolon is harmless.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

class SetEnableRemoteNotificationsEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("setEnableRemoteNotifications", param, doOnResult);
