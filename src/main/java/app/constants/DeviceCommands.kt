/*
 * Holds mutable command-name strings in a singleton; only the video control value starts with a
 * lowercase letter.
 */
package app.constants

object DeviceCommands {
    var realCommand = "Real"
    var talkCommand = "Talk"
    var ptzCommand = "Ptz"
    var upgradeCommand = "Upgrade"
    var formatCommand = "Format"
    var captureCommand = "Capture"
    var recordReplayCommand = "RecordReplay"
    var alarmCommand = "Alarm"
    var configCommand = "Config"
    var callTalkCommand = "CallTalk"
    var videoControlCommand = "videoControl"
}
