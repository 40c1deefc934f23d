/*
 * Pops the activity's back stack, passing false, each time it is invoked.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.BaseBoundaryActivity

/**
 * ✅ 保存后退出
 */
internal class ExitAfterSave(private val activity: BaseBoundaryActivity) : () -> Unit {
    override fun invoke() {
        activity.popBackStack(false)
    }
}
