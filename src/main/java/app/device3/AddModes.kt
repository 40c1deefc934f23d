package app.device3

/**
 * The add modes a DeviceProfile records in addMode: standard is the one a profile starts in; the
 * LAN search marks its devices with 2.
 */
object AddModes {
    const val standard = 1
}
