package com.ralrevel.play

/**
 * Adding or reordering entries changes the ordinals of later entries.
 */
enum class MultiWindowBottomBarItemKey {
    AUDIO,
    PTZ,
    TALK,
    SNAPSHOT,//抓拍
    RECORD,//标准视频录像
    RESOLUTION, //通道的分辨率
    SELECT_CHANNELS, //更换通道列表
    SWITCH_MODE, // 切换场景
    SPLIT_SCREEN, //分屏
    OPEN_DOOR, //开门
    PLAYBACK, //切换回放入口
    DOWNLOAD, //下载入口
    CLIP, //视频时间剪裁
    MORE, //其他功能-更多
    MESSAGE,
    RECORD_LIST,  // 录像列表
    MESSAGE_AND_RECORD,
    RECORD_SPEED,  // 录像播放速度
    RECORD_BACK_LIVE, // 回退到直播
    RECORD_TIME_LINE  // 时间轴

}
