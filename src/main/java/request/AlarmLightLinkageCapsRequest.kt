package request

/**
 * Asks a device which alarm linkages (white light among them) its events can trigger.
 */
data class AlarmLightLinkageCapsRequest(
    val loginHandle: Long = 0L,
)
