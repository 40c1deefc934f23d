/*
 * Defines the event types carried as RouterEvent values. Cases without data are singleton objects,
 * compared by identity, and cases with data are data classes, whose equality comes from their
 * constructor fields.
 */
package com.fendarel

import android.os.Bundle
import com.android.dhsdk.play.common.RecordFileInfo
import com.ralrevel.common.PreloadChannelInfo

/**
 * The class is open, not sealed, so a when over RouterEvent needs an else branch.
 */
open class RouterEvent {
    object EmptyEvent : RouterEvent()

    data class OnlineStatusEvent(val deviceId: String, val channelId: String?, val fromCloud: Boolean, val online: Boolean) : RouterEvent()

    data class PrivacyModeEvent(val deviceId: String, val fromCloud: Boolean, val open: Boolean) : RouterEvent()

    data class StopHomeSinglePreload(val channelInfo: PreloadChannelInfo) : RouterEvent()

    /**
     * Callers that pass only the four codes get refreshLocal false.
     */
    data class AddDeviceSuccess(
        val sn: String?,
        val name: String?,
        val scCode: String?,
        val originScCode: String?,
        val refreshLocal: Boolean = false
    ) : RouterEvent()

    data class DeleteDevice(val deviceId: String?, val isFromCloud: Boolean) : RouterEvent()

    data class DeviceStatusPush(
        val messageId: String? = null,
        val title: String? = null,
        val content: String? = null
    ) : RouterEvent()

    /**
     * Because bundle is a var, reassigning it after creation changes this event's equality and
     * hash code.
     */
    data class RefreshDeviceChannelEvent(var bundle: Bundle? = null) : RouterEvent()

    /**
     * Bundle does not override equals, so two such events are equal only if they share the same
     * Bundle instance and eventType.
     */
    data class DMSSEventBusMessage(val bundle: Bundle?, val eventType: String) : RouterEvent()

    /**
     * 回放录像列表更新
     */
    data class PlaybackRecordFileListUpdate(
        val deviceId: String,
        val channelId: Int,
        val isFromCloud: Boolean,
        val jsonFileList: String,
        val recordFileInfos: List<RecordFileInfo>
    ) : RouterEvent()

    data class H5UIFinish(var url: String) : RouterEvent()

    object SingletonEventOne : RouterEvent()

    object SingletonEventTwo : RouterEvent()

    object SingletonEventThree : RouterEvent()
}
