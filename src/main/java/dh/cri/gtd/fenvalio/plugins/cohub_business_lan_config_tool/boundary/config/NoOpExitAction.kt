/*
 * Exit callback that does nothing and changes no state.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

/**
 * ✅ 无操作退出
 */
internal object NoOpExitAction : () -> Unit {
    override fun invoke() {}
}
