/*
 * Names the object kinds that smart motion detection reports and turns a numeric code from 0 to 3
 * into that kind's string. One function always returns a string and falls back to Unknown.
 * fromValue builds on it and returns null instead of Unknown, so a change to the code table
 * affects both. The mapping uses an explicit when rather than ordinal, so reordering the entries
 * does not change it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

/**
 * 智能移动侦测类型
 */
enum class SmartMotionDetectTypeEnum(val type: String) {
        EM_SMART_MOTION_UNKNOWN("Unknown"),                 /// 未知
        EM_SMART_MOTION_HUMAN("Human"),                  /// 人
        EM_SMART_MOTION_VEHICLE("Vehicle"),				/// 车
        EM_SMART_MOTION_ANIMAL("Animal");					/// 动物

        companion object {

                @JvmStatic
                fun getSmartMotionDetectRealType(code: Int): String {
                        // For example, 2 gives "Vehicle", while -1 or 7 falls to else and gives
                        // "Unknown".
                        val type: SmartMotionDetectTypeEnum = when (code) {
                                0 -> EM_SMART_MOTION_UNKNOWN
                                1 -> EM_SMART_MOTION_HUMAN
                                2 -> EM_SMART_MOTION_VEHICLE
                                3 -> EM_SMART_MOTION_ANIMAL
                                else -> {
                                        EM_SMART_MOTION_UNKNOWN
                                }
                        }
                        return type.type
                }

                /** The type name of a known device code; null for Unknown and for codes outside the table. */
                @JvmStatic
                fun fromValue(code: Int): String? =
                        getSmartMotionDetectRealType(code).takeIf { it != EM_SMART_MOTION_UNKNOWN.type }

        }
}
