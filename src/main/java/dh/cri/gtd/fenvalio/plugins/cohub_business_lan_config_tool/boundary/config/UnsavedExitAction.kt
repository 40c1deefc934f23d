/*
 * Exit action for unsaved changes that pops the activity's back stack with false, the same as
 * ExitAfterSave.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.BaseBoundaryActivity

/**
 * ✅ 未保存变更时的退出
 */
internal class UnsavedExitAction(private val activity: BaseBoundaryActivity) : () -> Unit {
    override fun invoke() {
        activity.popBackStack(false)
    }
}
