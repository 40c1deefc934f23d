/*
 * Applies the saved boundary config to the device item when one loads, or turns boundary detection
 * off when none does, then redraws and ends loading.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

/** 应用已加载的边界配置，没有配置时关闭开关 */
private fun applyLoadedBoundary(single: PageQuickBoundaryConfigOfSingle) {
    val boundaryConfig = PageQuickBoundaryConfigOfSingle.loadBoundaryConfig(single)
    if (boundaryConfig != null) {
        PageQuickBoundaryConfigOfSingle.applyBoundaryConfig(
            single,
            PageQuickBoundaryConfigOfSingle.deviceItem(single),
            boundaryConfig
        )
    } else {
        // The switch state and the enabled flag are set together so the toggle matches the stored
        // state.
        PageQuickBoundaryConfigOfSingle.requireBinding(single).switchEnable.isChecked = false
        PageQuickBoundaryConfigOfSingle.setBoundaryEnabled(single, false)
    }
    PageQuickBoundaryConfigOfSingle.refreshViews(single)
    PageQuickBoundaryConfigOfSingle.setLoading(single, false)
}
