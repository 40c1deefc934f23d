/*
 * Collects string keys and codes used around playback. These are business keys that label preview
 * and recording actions, and event keys for failed preview, talk and playback. The file also holds
 * player and local-device state enums, and event codes 6000 through 6004 built on a 6000 base.
 * Only the recording keys come with a lookup helper.
 */
package com.ralrevel.constant

object SMBPlayConstant {
    /** 预览业务key */
    class PreviewBusiness {
        companion object {
            /**
             * Held as a Set and, unlike the recording keys, not wrapped by any helper here.
             */
            val previewBusinessKeys = setOf(
                "app_preview_card_click",
                "app_preview_pre_play",
                "app_preview_history_card_click",
                "app_preview_rightTop_add_channel",
                "app_preview_window_set_add",
                "app_preview_fail_retry",
                "app_preview_back_preview",
                "app_preview_app_net_changed"
            )
        }
    }

    /** 录像业务key */
    class RecordBusiness {
        companion object {
            /**
             * app_playback_fail_retry counts as a recording key even though it lacks the
             * app_record prefix.
             */
            val recordBusinessKeys = listOf(
                "app_record_tab_click",
                "app_record_add_channel",
                "app_record_date_changed",
                "app_record_filter_changed",
                "app_record_filter_retry",
                "app_record_type_change",
                "app_playback_fail_retry",
                "app_record_resume_play",
                "app_record_app_net_changed"
            )

            /**
             * Exact, case-sensitive membership in recordBusinessKeys; a preview key such as
             * app_preview_fail_retry gives false.
             */
            fun isRecordBusinessKey(businessKey: String): Boolean {
                return recordBusinessKeys.contains(businessKey)
            }
        }
    }

    /** 记录录像路径的key */
    val recordPathFlag = "flag_record_path"

    /** The key of a window's data that tells its audio mark is on. */
    fun getImageIsOn(): String = "flag_image_is_on"

    /** 播放器状态标识 */
    enum class PlayState {
        STATUS_PLAYING,
        STATUS_STOPED,
        STATUS_PAUSE,
        STATUS_REQUESTING,
        STATUS_FAILED,
        STATUS_SEEKING
    }

    /** 预览播放失败的原因key */
    val previewRealplayFailedEvent = "preview_realplay_failed_event"
    /** 预览对讲失败的原因key */
    val previewTalkFailedEvent = "preview_talk_failed_event"
    /** 预览主动结束对讲的key */
    val previewStopTalkEvent = "preview_stop_talk_event"
    /** 回放失败的原因key */
    val playbackFailedEvent = "playback_failed_event"
    /** 结束门禁对讲的key */
    val stopDoorTalkEvent = "stop_door_talk_event"

    /** 本地设备状态 */
    enum class LOCAL_DEV_TYPE(value: Int){
        /** 异常 */
        ABNORMAL(-1),
        /** 正常 密码正确*/
        NORMAL(0),
        /** 密码错误*/
        PWD_ERR(1),
        /** 用户已锁定*/
        USR_LOCKED(2),
        /** 本地设备密码错误*/
        LOCAL_PWD_ERR(3)
    }
    /** 事件code base */
    val eventCodeDefault: Int = 6000
    /** 事件code base基础value */
    val eventCodeBase: Int = 6000
    /** 事件code base+1 */
    val eventCode1: Int = 6000 + 1
    /** 事件code base+2 */
    val eventCode2: Int = 6000 + 2
    /** 事件code base+3 */
    val eventCode3: Int = 6000 + 3
    /** 事件code base+4 */
    val eventCode4: Int = 6000 + 4

}
