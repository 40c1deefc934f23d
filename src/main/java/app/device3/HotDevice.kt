/*
 * Data class pairing a device type with its image, both nullable.
 */
package app.device3

data class HotDevice(
    var deviceType: String? = null,
    var deviceImg: String? = null
)
