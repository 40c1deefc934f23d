/*
 * Bundles alarm handling settings for recording, audio playback, voice, alarm output, mail,
 * snapshot and lighting link as one immutable value.
 */
package app.device.model

/**
 * Every setting except the two lighting link fields is paired with a Boolean Valid field beside
 * it. Every field has a default, so a bare constructor call gives all flags false, the latch and
 * play-times counts zero, an empty audio file name and a default LightingLinkInfo.
 */
data class AlarmMsgHandleModel(
    val recordEnableValid: Boolean = false,
    val recordEnable: Boolean = false,
    val recordLatchValid: Boolean = false,
    val recordLatch: Int = 0,
    val audioFileNameValid: Boolean = false,
    val audioFileName: String = "",
    val audioPlayTimesValid: Boolean = false,
    val audioPlayTimes: Int = 0,
    val voiceEnableValid: Boolean = false,
    val voiceEnable: Boolean = false,
    val alarmOutEnableValid: Boolean = false,
    val alarmOutEnable: Boolean = false,
    val alarmOutLatchValid: Boolean = false,
    val alarmOutLatch: Int = 0,
    val mailEnableValid: Boolean = false,
    val mailEnable: Boolean = false,
    val snapshotEnableValid: Boolean = false,
    val snapshotEnable: Boolean = false,
    val lightingLinkEnable: Boolean = false,
    val lightingLinkInfo: LightingLinkInfo = LightingLinkInfo(),
)
