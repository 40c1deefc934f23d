/*
 * Puts the page in an unsupported-channel state: clears the config UI, stops saving, shows the
 * tip, hides the enable row, empties the tripwire and hides loading.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.view.View

/**
 * 显示不支持的当前通道。
 *
 * 清空配置 UI、重置保存状态、显示不支持提示、禁用 UI 组件并隐藏加载提示。
 */
private fun PageQuickBoundaryConfigOfSingle.showUnsupportedChannel() {
    clearConfigUi()
    setSaving(false)
    binding.noSupportedTip.visibility = View.VISIBLE
    binding.layoutBoundaryEnable.visibility = View.GONE
    setTripwireEnabledUi(false)
    binding.tripwireConfigView.setInitialPoints(ArrayList())
    hideLoading()
}
