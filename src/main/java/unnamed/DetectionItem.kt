package unnamed

import com.ralrevel.bean.DeviceEntity
import com.ralrevel.device_set.detection.Constants.DeviceDetectionType

/**
 * 各个检测大项
 */
data class DetectionItem(
    val type: DeviceDetectionType,//检测项类型
    var status: DetectionStatus = DetectionStatus.PENDING,
    var result: DetectionResult? = null,
    val device: DeviceEntity,
    /**
     * 检测项类型
     * 1001：标题
     * 1002：检测项，默认
     */
    val viewType: Int = 1002
) {
    /**
     * item条目，执行动画只执行一次
     */
    var shown: Boolean = false

    /**
     * 检测项结果abnormal->retry(正常)->normal动画只执行一次
     */
    var animationEnded: Boolean = false

    /** Set on every row once a run is over: rows are then drawn without their entry animation. */
    var finished: Boolean = false

    val isAnimationShown: Boolean get() = animationEnded

    /** The row's type, as the view holders name it. */
    val data: DeviceDetectionType get() = type

    /**
     * 是否需要失败重试
     */
    fun needsRetry(): Boolean {
        // True only while the status is RESULT_RETRY and the row has not yet played its entry
        // animation; once it has animated, no retry is requested.
        return  !shown && status == DetectionStatus.RESULT_RETRY
    }

    // Rows are told apart by identity: two rows of one type are different rows.
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)
}
