/*
 * Lists device IDs to remove; count is not checked against deviceIDList's size.
 */
package nortalix

data class RemoveNortaLixParam(
    val count: Int = 0,
    val deviceIDList: List<String> = emptyList(),
    val loginHandle: Long = 0
)
