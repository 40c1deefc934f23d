/*
 * Declares an ARouter-provided service for reporting native and Flutter events, switching
 * reporting on or off, and initializing the underlying SDK.
 */
package com.mm.android.care.evnetstatistics

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IEventStatisticV2 : IProvider {

    fun configEventSwitch(enable: Boolean)

    fun onNativeEvent(eventName: String, label: String? = null, value: Any? = true, params: Map<String, Any>? = null)

    fun onFlutterEvent(eventName: String, params: Map<String, Any>? = null)

    fun initSdk(context: Context?)
}
