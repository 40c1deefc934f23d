package unnamed

import app.ids.StringRes2
import resources.getStringRes
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.device_set.detection.Constants.DeviceDetectionType

/**
 * 各个检测大项
 */
data class DetectionItem(
    val deviceDetectionType: DeviceDetectionType,//检测项类型
    var status: DetectionStatus = DetectionStatus.PENDING,
    var result: DetectionResult? = null,
    private var errorMessage: String = getStringRes(StringRes2.defaultErrorMessage),
    private var progress: Int = 0,//进度
    private val isRequired: Boolean = true,
    /**
     * item条目，执行动画只执行一次
     */
    var hasItemAnimated: Boolean = false,
    /**
     * 检测项结果abnormal->retry(正常)->normal动画只执行一次
     */
    var hasStatusRetryNormalAnimated: Boolean = false,
    val deviceEntity: DeviceEntity,
    /**
     * 检测项类型
     * 1001：标题
     * 1002：检测项，默认
     */
    val itemType: Int = 1002
) {

    /**
     * 是否需要失败重试
     */
    fun needsRetry(): Boolean {
        // True only while the status is RESULT_RETRY and the row has not yet played its entry
        // animation; once it has animated, no retry is requested.
        return  !hasItemAnimated && status == DetectionStatus.RESULT_RETRY
    }


}
