/*
 * Lists device and player states, each with a string key, a second key and a Chinese description.
 * Only ONLINE and OFFLINE have distinct second keys, "1" and "0"; every other state uses "-1".
 */
package com.ralrevel.constant

enum class DevicePlayerStatus(var key: String, var secondKey: String, var des: String) {
    ONLINE("online", "1", "在线"),
    OFFLINE("offline", "0", "离线"),
    DELETE("delete", "-1", "设备已被删除"),
    /**
     * Shares key "delete" and second key "-1" with DELETE, so the key strings alone do not tell it
     * apart from DELETE.
     */
    SHHARE_DELETE("delete", "-1", "设备已被删除或已被取消分享"),// 分享设备被取消分享的
    SLEEP("sleep", "-1", "设备休眠"),
    WILLSLEEP("willSleep", "-1", "设备即将休眠"),
    WILLWAKE("willWake", "-1", "设备即将唤醒"),
    PRIVACY_OPEN("PrivacyOpen", "-1", "设备隐私开启"),
    PRIVACY_CLOSE("PrivacyClose", "-1", "设备隐私关闭"),
    PLAYER_PLAYED("StreamPlayed", "-1", "设备播放成功"),
    PLAYER_FAILED("PlayFailed", "-1", "设备播放失败"),// 拉流失败
    PLAYER_OVER("PlayOver", "-1", "录像播放结束"),
    PLAYER_NO_RECORD("PlayNORecord", "-1", "暂无录像"),
    PLAYER_REPLAY("PLAYER_REPLAY", "-1", "录像重播"),// 录像重播
    PLAYER_TIME_OUT("PlayTimeOut", "-1", "设备拉流超时"),// 拉流超时
    PLAYER_REQUEST("PlayReques", "-1", "设备拉流中"),// 拉流中
    PLAYER_KEY_ERROR("PlayKeyError", "-1", "设备密钥错误拉流失败"),
    LAMP_OPEN("LampOpen", "-1", "警戒灯开启"),// 开启警戒灯
    LAMP_CLOSE("LampCLose", "-1", "警戒灯关闭"),// 关闭警戒灯
    ALARM_OPEN("AlarmOpen", "-1", "警笛开启"),// 开启警笛
    ALARM_CLOSE("AlarmCLose", "-1", "警笛关闭"),// 关闭警笛
    RECORD_OPEN("RecordOpen", "-1", "录屏开启"),// 录屏开始

}
