/*
 * Does the same two steps as refreshAfterLoad: redraws the page views first, then clears loading.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

/** 刷新视图并结束加载状态 */
private fun refreshAfterLoadAgain(single: PageQuickBoundaryConfigOfSingle) {
    PageQuickBoundaryConfigOfSingle.refreshViews(single)
    PageQuickBoundaryConfigOfSingle.setLoading(single, false)
}
