/*
 * Applies the current config to the UI after a channel switch, or resets the UI when there is
 * none, then ends loading and saving and calls back.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.util.Log

/**
 * 通道切换后应用配置。
 *
 * 将当前配置应用到 UI，如果配置为空则清空 UI。
 *
 * @param channel 目标通道号
 * @param onComplete 切换完成后的回调
 */
private fun PageQuickBoundaryConfigOfSingle.applyConfigAfterSwitch(
    channel: Int,
    onComplete: (() -> Unit)?
) {
    val config = currentConfig()
    if (config != null) {
        val state = channelState()
        applyConfig(state, config)
    } else {
        Log.e("Boundary.ConfigOfSingle", "switchToChannel: fetchConfig returned null for channel=$channel")
        // With no config, the switch, tripwire controls and drawn points are reset explicitly.
        binding.switchEnable.isChecked = false
        setTripwireEnabledUi(false)
        binding.tripwireConfigView.setInitialPoints(ArrayList())
        clearConfigUi() // 配置不存在时也清空 UI
    }

    hideLoading() // 配置加载完成后隐藏加载提示
    setSaving(false)

    onComplete?.invoke()
}
