/*
 * Maps channel id "-1" to "-7" and passes any other id through unchanged.
 */
package device.request

internal fun normalizeChannelId(channelId: String): String = channelId.replaceNegativeOne()

private fun String.replaceNegativeOne(): String =
    if (this == "-1") "-7" else this
