/*
 * Redraws the page views, then clears the loading state, in that order.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

/** 刷新视图并结束加载状态 */
private fun refreshAfterLoad(single: PageQuickBoundaryConfigOfSingle) {
    PageQuickBoundaryConfigOfSingle.refreshViews(single)
    PageQuickBoundaryConfigOfSingle.setLoading(single, false)
}
