package app.device3

/**
 * Add modes of a DeviceProfile; a profile starts in the standard one.
 */
object AddModes {
    const val standard = 1
}
