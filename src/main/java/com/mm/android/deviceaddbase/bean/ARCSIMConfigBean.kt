package com.mm.android.deviceaddbase.bean

/**
 * Every field defaults to null, so an empty config can be built first and filled in after.
 */
data class ARCSIMConfigBean(
    var jsonContent: String? = null,
    var sim1: ARCSIMBean? = null,
    var sim2: ARCSIMBean? = null
)
