package com.ralrevel.constant

/** 当前播放的模式 */
enum class PlayModel {
    /**
     * States such as Loading and Fail share this enum with sources such as CloudRecord, so one
     * variable holds only one of them.
     */
    Live, // 直播
    Record, // 录像回放
    Loading, // 加载中
    Talking, // 对讲中
    Normal, // 普通模式，上面所属状态，播放、回放、对讲均不存在
    Fail, // 当前播放失败
    AlarmRecord, // 报警录像
    CloudRecord, // 云录像
    LocalRecord; // 本地录像
}
