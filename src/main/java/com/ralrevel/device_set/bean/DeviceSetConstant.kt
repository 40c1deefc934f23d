/*
 * Collects the fixed keys and code values that the device settings code shares. They are grouped
 * into nested objects by feature: face entries, gestures, ring control, schedule times, camera
 * side, intelligence types, defrost state and OSD conflicts. Every member is a const val, so its
 * value is copied into each place that uses it at compile time, and a changed value only reaches
 * code that is rebuilt. Kotlin string equality is case sensitive, so two sides that exchange data
 * must use the same constant for their values to match.
 */
package com.ralrevel.device_set.bean

object DeviceSetConstant {
    const val DEVICE_SET_TAG = "device_set"
    const val LOG_TAG = "gdss"
    const val DEVICE = "device"
    const val CHANNEL_ID = "channelId"
    const val CHANNEL_NAME = "channelName"
    const val CHANNEL_ID_LIST = "channelIdList"
    const val CHANNEL_NUM = "channelNum"
    const val DEVICE_ENTITY = "deviceEntity"
    const val DEVICE_ID = "deviceId"
    const val FACE_IMAGE_PATH = "face_image_path"
    const val FACE_MAX_FEATURE_NUM = "face_max_feature_num"
    const val FACE_DATA = "face_data"
    const val FACE_NEED_REFRESH = "need_refresh"
    const val FACE_EDIT_BEAN = "face_edit_bean"
    const val FACE_EDIT_MODE = "face_edit_mode"
    const val FACE_DETECT_SOURCE = "face_detect_source"
    const val FACE_URL = "face_url"
    const val FACE_IS_CHANGED = "face_is_changed"
    const val SHOW_TIME_ZONE = "showTimeZone"
    /**
     * Has the same value as ScheduleTime.SCHEDULE_TIME_TYPE, so both constants name the same key.
     */
    const val SCHEDULE_TIME_TYPE = "schedule_time_type"
    const val FACE_CAMERA_TYPE = "face_camera_type"
    const val CURRENT_BELL_ENABLE = "current_bell_enable"
    const val WIRELESS_BELL_ENABLE = "wireless_bell_enable"
    const val BUNDLE_KEY = "BUNDLE_KEY"
    const val FROM_ADD_MODULE = "from_add_module"//用于标记是否来自添加流程

    //表示手势行为
    const val GESTURE_ACTION = "gesture_action"

    //日程时间配置
    const val SCHEDULE_TIME_LIST = "schedule_time_list"

    /**
     * Relationship codes are the strings "1" to "7", not numbers, so they compare as text. For
     * example, "1" does not equal the Int 1.
     */
    object FaceRelationShip {
        const val FAMILY = "1"
        const val FRIEND = "2"
        const val NEIGHBOR = "3"

        const val COLLEAGUE = "4"
        const val COURIER = "5"
        const val EMPLOYEE = "6"
        const val OTHER = "7"
    }

    /**
     * Tells whether a face comes from a photo or from an image, and is stored under
     * FACE_DETECT_SOURCE.
     */
    object FaceDetectSource {
        const val PHOTO = "photo"
        const val IMAGE = "image"
    }

    object GestureAction {
        const val CARE_MARK = "careMark"

        const val CALL = "call"
    }

    /**
     * Stored under FACE_EDIT_MODE to choose between adding a new face and editing an existing one.
     */
    object FaceEditMode {
        const val ADD = "add"
        const val EDIT = "edit"
    }

    object SharePreferenceKey {
        const val SP_KEY_DEVICE_INTELLIGENCE_FACE_ANALYSIS = "device_intelligence_face_analysis"
    }

    /**
     * Member names are lowercase and each is equal to its own value.
     */
    object VideoFLip {
        const val normal = "normal"
        const val reverse = "reverse"
    }

    object ControlRing {
        const val pair = "pair"
        const val notify = "notify"
    }

    /**
     * Three ring types, each named by the same text as its value.
     */
    object RingType {
        const val wifiRing = "wifiRing"
        const val localWirelessRing = "localWirelessRing"
        const val localMechanicalRing = "localMechanicalRing"

    }

    /**
     * Keys for schedule time data. SCHEDULE_TIME_TYPE here duplicates the top-level key of the
     * same name.
     */
    object ScheduleTime {
        const val TIME_SECTION_INFO = "time_section_info"
        const val TIME_SECTION_INFO_WITHOUT_CHANNEL_ID =
            "time_section_info_without_channel_id" //没有channel_id包裹一层的时间段
        const val WEEK_POSITION = "week_position"
        const val ADD_NEW_ITEM = "add_new_item"
        const val RECORD_MODE = "record_mode"
        const val RECORD_MODE_CAPS = "record_mode_caps" //录像模式
        const val MAX_NUM = "max_num"
        const val JUDGE_LESS_THAN_MAX_NUM = "judge_less_than_max_num"
        const val SCHEDULE_TIME_TYPE = "schedule_time_type"
        const val IS_BATCH_CONFIG = "is_batch_config"

        //动态检测时间段 - 配置 ALL_DETECT_TIME_MAP 表示所以通道的 键值map 再通过每个id下面的键值map表示各个设备的动态检测时间
        const val ALL_DETECT_TIME_MAP = "all_detect_time_map"

        //动态检测时间段 - 总时间段数量
        const val ALL_DETECT_TIME_NUM = "all_detect_time_num"

        const val TOTAL_COUNT_PRE_DAY = "total_count_pre_day"
        const val LIGHT_STRIP_INTELLENT_MODE = "light_strip_intellent_mode" // 智能双灯带
        const val MORE_TYPE_KEEP_WEEK = "more_type_keep_week" //不同周期的联动径向不变
    }

    object ScheduleTimeType {
        const val DEFROST = "defrost" //除冰除霜
    }

    object CameraType {
        const val BACK = "back"
        const val FRONT = "front"
    }

    /**
     * FACE_DETECT here is "faceAnalysis", while DeviceIntelligenceType.FACE_ANALYSIS is
     * "FaceAnalysis". They differ only in the case of the first letter, so they are not equal.
     */
    object DeviceAbilityType {
        const val FACE_DETECT = "faceAnalysis"
        const val INFANT_CRY = "infantCry"
        const val INFANT_CRY_Call = "infantCryCall"
    }

    object DeviceIntelligenceType {
        const val FACE_ANALYSIS = "FaceAnalysis"
        const val INFANT_CRY_DETECT = "InfantCryDetect"
        const val GESTURE_DETECTION = "GestureDetection"
    }

    /**
     * Unlike the other members, these are Ints: 1 means open and 0 means closed.
     */
    object DefrostStatus {
        const val OPEN = 1
        const val CLOSE = 0
    }

    /**
     * Each value is equal to its member name.
     */
    object OsdConflictTable {
        const val LogoOSD = "LogoOSD"
        const val ChannelTitle = "ChannelTitle"
    }
}
