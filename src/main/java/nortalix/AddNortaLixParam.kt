/*
 * Carries devices to add; count is not checked against deviceSummaryList's size.
 */
package nortalix

data class AddNortaLixParam(
    val count: Int = 0,
    val deviceSummaryList: List<DeviceSummaryParam> = emptyList(),
    val loginHandle: Long = 0
)
