package unnamed

import app.ids.StringRes2
import resources.getStringRes

/**
 * 检测结果密封类
 */
sealed class DetectionResult {
    /** The fix was applied (a switch turned on, a plan set); the row moves to the normal group. */
    object Applied:DetectionResult()

    object DefaultDetectionOptions:DetectionResult()//正常

    /**
     * 异常
     */
    data class Denied(
        val isSwitchOn: Boolean = false,
        val removable: Boolean = false,
        val detail: Any? = null
    ) : DetectionResult() {
        /** What the alarm push page is opened with: the detail of the check. */
        val reason: Any? get() = detail
    }

    /**
     * A failure carrying a message; with no argument, the localized default error message is used.
     */
    data class Failed(
        val message: String = getStringRes(StringRes2.defaultErrorMessage)
    ) : DetectionResult()
}
