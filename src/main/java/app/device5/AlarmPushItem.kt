package app.device5

import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig.ChannelsElement.EventStatusElement

/**
 * A row of a device's alarm push settings: the alarm type's id and name, whether the device pushes
 * it, and the event's sub type where it has one.
 */
data class AlarmPushItem(
    val alarmId: Int,
    val title: String,
    var isEnabled: Boolean,
    val subType: EventStatusElement.SubType? = null
)
