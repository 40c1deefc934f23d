/*
 * An immutable holder for a login handle, which defaults to an empty string.
 */
package login

data class TslLoginModel(
    val loginHandle: String = ""
)
