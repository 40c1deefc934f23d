/*
 * Schedule kinds, passed between screens by ordinal, so reordering entries changes what each
 * passed number selects.
 */
package com.ralrevel.device_set.ui.activity.schedule

enum class TimeRangeSettingType {
    searchLight,
    defenceSetting,
    privacyMode,
    normalRecording,
    normalManagerRecording,
    whiteLight,
    whiteLightSchedule,
    veldeRixEventLinkage,
    workMode,
    armPlan,
    wander,
    pkg,
    calling,
    leaveMessage,
}
