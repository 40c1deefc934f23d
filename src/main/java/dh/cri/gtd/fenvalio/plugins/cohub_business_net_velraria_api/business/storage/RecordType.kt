/*
 * Lists record and snapshot types, each with a bit index and a Chinese description. Recordings use
 * indices 0 to 6, snapshots use 16 to 18, and 7 to 15 are left unused.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.storage

enum class RecordType(val bit: Int, val description: String ) {
    TIMED_RECORD(0, "定时录像(普通录像)"),
    MOTION_RECORD(1, "动态检测录像"),
    ALARM_RECORD(2, "报警录像(包括音频检测)"),
    CARD_RECORD(3, "卡号录像"),
    MOTION_AND_ALARM_RECORD(4, "动检和报警同时触发时才录像"),
    INTELLIGENT_RECORD(5, "智能录像(包括智能行为分析及视频诊断等类型)"),
    POS_RECORD(6, "POS录像"),
    TIMED_SNAP(16, "定时抓图"),
    MOTION_SNAP(17, "动态检测抓图"),
    ALARM_SNAP(18, "报警抓图")
}
