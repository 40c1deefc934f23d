/*
 * Lists the event kinds a recording can be filed under, each paired with a display name.
 */
package com.galtedex.core.ui.timebar

/**
 * categoryName is a fixed string per constant, separate from the enum's own name.
 */
enum class RecordEventCategory(val categoryName: String) {
    NORMAL("Normal"),

    ALARM_VIDEO("AlarmVideo"),
    VIDEO_MOTION("VideoMotion"),
    HUMAN("Human"),
    VEHICLE("Vehicle"),
    ANIMAL("Animal"),
    CALL("Call"),

    AUDIO_MUTATION("AudioMutation"),
    AUDIO_INTENSITY("AudioIntensity"),
    SMART("Smart"),
    LEAVE_MESSAGE("LeaveMessage"),

    OTHER("Other")
    ;
}
