/*
 * Switches the page to its unsupported state: it hides the boundary editors, ends loading, shows
 * the tip, hides the enable row, disables the boundary, clears the tripwire points and redraws.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.view.View

/** 设备不支持边界配置时显示提示并清空绊线 */
private fun showNotSupported(single: PageQuickBoundaryConfigOfSingle) {
    PageQuickBoundaryConfigOfSingle.hideBoundaryEditors(single)
    PageQuickBoundaryConfigOfSingle.setLoading(single, false)
    val b = PageQuickBoundaryConfigOfSingle.requireBinding(single)
    b.noSupportedTip.visibility = View.VISIBLE
    b.layoutBoundaryEnable.visibility = View.GONE
    PageQuickBoundaryConfigOfSingle.setBoundaryEnabled(single, false)
    // An empty list leaves the tripwire view with no points.
    b.tripwireConfigView.setInitialPoints(ArrayList())
    PageQuickBoundaryConfigOfSingle.refreshViews(single)
}
