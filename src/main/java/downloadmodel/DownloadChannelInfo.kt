package downloadmodel

/**
 * The channels one record download goes to (RecordDownloadHelper.resolveChannelInfo): the main
 * channel's number and database id, and on a dual-eye device in double sync the sub channel's
 * (-1 when there is none).
 */
data class DownloadChannelInfo(
    val channelNum: Int,
    val subChannelNum: Int,
    val dbChannelId: Int,
    val subDbChannelId: Int
)
