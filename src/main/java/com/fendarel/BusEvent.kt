package com.fendarel

import android.os.Bundle
import com.android.dhsdk.play.common.RecordFileInfo
import com.ralrevel.common.PreloadChannelInfo

/**
 * The events of the module pages on FlowEventBus (a RouterEvent, so the bus carries them). As on
 * RouterEvent, data-class events compare by their fields and the object events are single
 * instances. The bus keys each event by its simple class name: an observer gets only the events of
 * the class it names.
 */
open class BusEvent : RouterEvent() {
    /** A device list was loaded. */
    class DeviceEvent : BusEvent()

    /** A channel that the preview did not preload itself. */
    data class PreloadChannel(val channelInfo: PreloadChannelInfo) : BusEvent()

    /** The channel of the selected preview window. */
    data class ChannelInfoEvent(val channelInfo: PreloadChannelInfo) : BusEvent()

    data class PrivacyChanged(val deviceId: String, val fromCloud: Boolean, val privacyMode: Boolean) : BusEvent()

    data class OfflineChanged(val deviceId: String, val fromCloud: Boolean, val online: Boolean) : BusEvent()

    data class OnlineStatusChanged(val deviceId: String, val channelId: String?, val fromCloud: Boolean, val online: Boolean) : BusEvent()

    /** The record files found for a playback window (the list as JSON and as read). */
    data class PlaybackEvent(
        val deviceId: String,
        val channelId: Int,
        val isFromCloud: Boolean,
        val jsonFileList: String?,
        val recordFileInfos: List<RecordFileInfo>?
    ) : BusEvent()

    /** A pushed module message: its event code and data. */
    data class Message(val code: String, val bundle: Bundle?) : BusEvent()

    object UpgradeSuccess : BusEvent()

    object ShareInvalid : BusEvent()

    object ScrollToTop : BusEvent()

    object OfflineConfigSuccess : BusEvent()

    object BluetoothCardModified : BusEvent()
}
