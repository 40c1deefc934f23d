/*
 * Receives device-adding outcomes: success with the device, back, exit, or handoff elsewhere.
 */
package com.ralrevel.inteface

import com.ralrevel.bean.DeviceEntity

interface DeviceAddListener {

    fun onToOtherBindModule(data: Any)

    fun onSuccess(device: DeviceEntity, params: Map<String, Any?>)

    fun onBack(params: Map<String, Any?>)

    fun onExit(params: Map<String, Any?>)


}
