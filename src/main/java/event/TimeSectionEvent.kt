package event

import com.fendarel.RouterEvent
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo

//时间段通信
data class TimeSectionEvent(
    val codeEvent: String? = null,
    val info: LightTimeSectionInfo? = null,
):RouterEvent()
