/*
 * Ends a save-all run by hiding the loading indicator, showing the save-all toast, then clearing
 * the saving flag.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import com.mm.android.mobilecommon.utils.ToastUtil

import xf.StringRes2

/**
 * 完成保存操作。
 *
 * 隐藏加载提示，显示提示消息并重置保存状态。
 */
private fun PageQuickBoundaryConfigOfSingle.finishSaveAllWithToast() {
    hideLoading()
    ToastUtil.show(appContext(), appContext().resources.getString(StringRes2.saveAllChannelsMessage))
    setSaving(false)
}
