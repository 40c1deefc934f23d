/*
 * Supplies five security mode names as strings, each returned by a getter on the companion object.
 */
package app.constants

class SecurityModes {
    companion object {
        val outdoorMode get() = "Outdoor"
        val atHomeMode get() = "AtHome"
        val sleepingMode get() = "Sleeping"
        val customMode get() = "Custom"
        val disArmMode get() = "DisArm"
    }
}
