/*
 * Holds connection details for one device; all fields default to empty or zero.
 */
package nortalix

data class DetailParam(
    val address: String = "",
    val password: String = "",
    val port: Int = 0,
    val protocolType: Int = 0,
    val userName: String = ""
)
