/*
 * Forwards a detected swipe to the fragment's confirm dialog, passing isNext unchanged.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

/**
 * ✅ 滑动检测回调
 */
internal class SwipeDetectorCallback(private val fragment: BoundaryConfigFragment) : (Boolean) -> Unit {
    override fun invoke(isNext: Boolean) {
        fragment.callShowConfirmDialog(isNext)
    }
}
