/*
 * Holds a camera's alarm-light settings together with the string and integer codes for its modes
 * and flash frequencies. deepCopy takes a snapshot of the settings, and isChanged compares a
 * working copy against that snapshot field by field, so a caller can tell whether edits differ
 * from the snapshot.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import androidx.annotation.Keep

@Keep
/**
 * 的警摄像机卡口开关
 * @property alarmLightEnable，警灯开关，true：开启，false：关闭
 * @property alarmLightMode，警灯模式，有 常亮，闪烁
 * @property alarmLightFm，闪烁频率（低/中/高）
 * @property alarmLightPeriodMode，警灯周期模式，有 手动，自动
 * @property alarmLightPeriod，警灯周期时长
 * @property alarmLightMinStayDuration，警灯最小常亮时长
 * @property alarmLightMaxStayDuration，警灯最大常亮时长
 */
data class AlarmLightModel(
    var alarmLightEnable: Boolean = false,
    var alarmLightMode: String = "",
    var alarmLightFm: Int = 0,
    var alarmLightPeriodMode: String = "",
    var alarmLightPeriod: Int = 0,
    var alarmLightMinStayDuration: Int = 5,
    var alarmLightMaxStayDuration: Int = 30,
) {
    /**
     * Each private constant is exposed through a getter. The frequency codes come in name and
     * integer pairs: low with 10, middle with 5 and high with 2, so a higher frequency name pairs
     * with a smaller integer.
     */
    companion object {
        // 警灯闪烁模式
        private const val VALUE_LIGHT_BLIGHT: String = "blinking"

        fun getLightBlinking(): String {
            return VALUE_LIGHT_BLIGHT
        }

        // 警灯常亮模式
        private const val VALUE_LIGHT_ALWAYS_ON: String = "always_on"

        fun getLightAlwaysOn(): String {
            return VALUE_LIGHT_ALWAYS_ON
        }

        // 警灯周期自动
        private const val VALUE_LIGHT_PERIOD_AUTO: String = "auto"

        fun getLightPeriodAuto(): String {
            return VALUE_LIGHT_PERIOD_AUTO
        }
        // 警灯周期手动
        private const val VALUE_LIGHT_PERIOD_MANUAL: String = "manual"

        fun getLightPeriodManual(): String {
            return VALUE_LIGHT_PERIOD_MANUAL
        }

        // 警灯低频率
        private const val VALUE_FM_LOW: String = "low"
        private const val VALUE_FM_LOW_INT: Int = 10
        fun getFmLow(): String {
            return VALUE_FM_LOW
        }
        fun getFmLowInt(): Int {
            return VALUE_FM_LOW_INT
        }
        // 警灯中频率
        private const val VALUE_FM_MIDDLE: String = "middle"
        private const val VALUE_FM_MIDDLE_INT: Int = 5
        fun getFmMiddle(): String {
            return VALUE_FM_MIDDLE
        }
        fun getFmMiddleInt(): Int {
            return VALUE_FM_MIDDLE_INT
        }
        // 警灯高频率
        private const val VALUE_FM_HIGH: String = "high"
        private const val VALUE_FM_HIGH_INT: Int = 2
        fun getFmHighInt(): Int {
            return VALUE_FM_HIGH_INT
        }
    }
    /**
     * 深拷贝
     */
    fun deepCopy(): AlarmLightModel {
        // Every field is a Boolean, Int or String, so a new instance built from them is fully
        // independent of the original and equal to it.
        return AlarmLightModel(
            alarmLightEnable = alarmLightEnable,
            alarmLightMode = alarmLightMode,
            alarmLightFm = alarmLightFm,
            alarmLightPeriodMode = alarmLightPeriodMode,
            alarmLightPeriod = alarmLightPeriod,
            alarmLightMinStayDuration = alarmLightMinStayDuration ,
            alarmLightMaxStayDuration = alarmLightMaxStayDuration
        )

    }

    /**
     * 识别是否有变化
     */
    fun isChanged(origin: AlarmLightModel): Boolean {
        // Compares all seven constructor fields, so for this data class the result matches this !=
        // origin. For example, changing only alarmLightMaxStayDuration from 30 to 60 returns true.
        return alarmLightEnable != origin.alarmLightEnable
                || alarmLightMode != origin.alarmLightMode
                || alarmLightFm != origin.alarmLightFm
                || alarmLightPeriodMode != origin.alarmLightPeriodMode
                || alarmLightPeriod != origin.alarmLightPeriod
                || alarmLightMinStayDuration != origin.alarmLightMinStayDuration
                || alarmLightMaxStayDuration != origin.alarmLightMaxStayDuration
    }
}
