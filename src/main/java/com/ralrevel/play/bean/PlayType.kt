package com.ralrevel.play.bean

//播放种类
enum class PlayType{
    /**
     * ordinal follows declaration order, so reordering entries changes each ordinal.
     */
    Live, // 直播
    CloudRecord, //云端录像
    LocalRecord, // 本地录像
    AlarmRecord, //报警录像
}
