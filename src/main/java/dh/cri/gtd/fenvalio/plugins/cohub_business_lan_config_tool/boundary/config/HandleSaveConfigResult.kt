/*
 * Ends a single save: loading and saving state are reset first, then an error goes to the failure
 * callback or success is handled.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.util.Log

import com.mm.android.mobilecommon.utils.ToastUtil

import xf.StringRes2

/**
 * 处理保存配置结果。
 *
 * 根据保存结果显示成功提示或触发失败回调，成功时刷新 UI 状态。
 *
 * @param saveError 保存异常（null 表示成功）
 * @param onFailure 失败回调
 * @param onSuccess 成功回调
 */
private fun PageQuickBoundaryConfigOfSingle.handleSaveConfigResult(
    saveError: Exception?,
    onFailure: ((Exception) -> Unit)?,
    onSuccess: (() -> Unit)?
) {
    hideLoading()
    setSaving(false)

    if (saveError != null) {
        onFailure?.invoke(saveError)
    } else {
        ToastUtil.show(appContext(), appContext().resources.getString(StringRes2.saveConfigSuccessMessage))
        // On success a copy of the config and the typed name become the new originals, so later
        // comparisons measure against the saved state.
        refreshDisplay()
        // 更新原始配置快照
        setOriginalConfig(currentConfig()?.copy())
        // 更新原始值
        originalDeviceName = deviceNameInput()?.text?.toString()

        Log.i("Boundary.ConfigOfSingle", "saveConfigToDevice: snapshot updated, originalDeviceName=$originalDeviceName")

        onSuccess?.invoke()
    }
}
