/*
 * Requests details by device ID; count is not tied to deviceIDs' size.
 */
package nortalix

data class GetNortaLixDetailParam(
    val count: Int = 0,
    val deviceIDs: List<String> = emptyList(),
    val loginHandle: Long = 0
)
