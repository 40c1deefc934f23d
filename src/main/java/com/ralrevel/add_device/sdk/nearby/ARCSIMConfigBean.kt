/*
 * Pairs a JSON content string with optional settings for two SIMs.
 */
package com.ralrevel.add_device.sdk.nearby

import androidx.annotation.Keep

@Keep
data class ARCSIMConfigBean(
    var jsonContent: String?,
    var sim1: ARCSIMBean?,
    var sim2: ARCSIMBean?
)
