package com.mm.android.deviceaddbase.bean

/**
 * There are no defaults, so every field must be passed, even when null.
 */
data class ARCSIMConfigBean(
    var jsonContent: String?,
    var sim1: ARCSIMBean?,
    var sim2: ARCSIMBean?
)
