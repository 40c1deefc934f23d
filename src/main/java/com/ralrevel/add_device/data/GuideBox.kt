/*
 * Result of one guide load, cached by DeviceGuideRepository under key; isHttpFail forces a reload.
 */
package com.ralrevel.add_device.data

import com.ralrevel.add_device.data.model.AddDeviceGuideStep

data class GuideBox(
    val key: String,
    val addTypeGuideMap: Map<Int, List<AddDeviceGuideStep>>,
    val resetGuide: AddDeviceGuideStep?,
    val isHttpFail: Boolean,
    val imageMap: Map<String, String?>,
)
