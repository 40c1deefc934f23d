/*
 * Holds only loginHandle, a var that can be reassigned after construction.
 */
package nortalix

data class GetNortaLixCapsParam(
    var loginHandle: Long = 0
)
