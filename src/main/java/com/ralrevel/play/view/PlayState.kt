package com.ralrevel.play.view

/**
 * 音视频通道类型的播放状态
 */
enum class PlayState {
    /// 正在播放
    STATUS_PLAYING,
    /// 已经结束播放
    STATUS_STOPED,
    /// 已暂停播放
    STATUS_PAUSE,
    /// 音视频通道类型的正在请求
    STATUS_REQUESTING,
    /// 音视频通道播放失败
    STATUS_FAILED,
    /// 音视频通道类型的设备回放正在seek
    STATUS_SEEKING
}
