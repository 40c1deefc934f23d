/*
 * Callback that does nothing, for callers that require an action.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

/**
 * ✅ 无操作
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
