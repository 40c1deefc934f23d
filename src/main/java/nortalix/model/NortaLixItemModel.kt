/*
 * Marks one device, by deviceID, as enabled or not; disabled by default.
 */
package nortalix.model

data class NortaLixItemModel(
    val enable: Boolean = false,
    val deviceID: String = ""
)
