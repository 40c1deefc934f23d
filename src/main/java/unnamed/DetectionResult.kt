package unnamed

import app.ids.StringRes2
import resources.getStringRes

/**
 * 检测结果密封类
 */
sealed class DetectionResult {
    object PendingResult:DetectionResult()

    object NormalResult:DetectionResult()//正常

    /**
     * 异常
     */
    data class Abnormal(
        val switch: Boolean = false,
        val remove: Boolean = false,
        val cache: Any? = null
    ) : DetectionResult()

    /**
     * A failure carrying a message; with no argument, the localized default error message is used.
     */
    data class Fail(
        val errorMessage: String = getStringRes(StringRes2.defaultErrorMessage)
    ) : DetectionResult()
}
