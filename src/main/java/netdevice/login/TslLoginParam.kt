/*
 * Holds login fields for one device; each field defaults to empty text or zero.
 */
package netdevice.login

data class TslLoginParam(
    val deviceIP: String = "",
    val password: String = "",
    val port: Int = 0,
    val username: String = "",
    val segment: String = "",
)
