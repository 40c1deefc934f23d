/*
 * Holds one alarm light linkage support flag, false by default.
 */
package app.device.model

data class AlarmLightLinkageCapsModel(
    val supported: Boolean = false,
)
