/*
 * Immutable bundle of a channel id, its sync play mode and its message query parameters, compared
 * by all three.
 */
package app.playback2

import com.mm.android.mobilecommon.entity.message.MessageQueryParam
import com.ralrevel.common.SyncPlayMode

data class PlayChannelInfo(
    val channelId: String,
    val syncPlayMode: SyncPlayMode,
    val param: MessageQueryParam
)
