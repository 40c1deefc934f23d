/*
 * Chooses how downloading cached content relates to starting the live stream.
 */
package com.ralrevel.play.bean

enum class SyncDownloadMode {
    SYNC_DOWNLOAD,//有缓存下完才可拉取直播
    ROTATE_LENS_DOWNLOAD,//上报镜头转动服务端下载，不下载完毕也可播放直播
    FIX_LENS_DOWNLOAD//镜头位置固定照片无旋转，不下完毕可播直播
}
