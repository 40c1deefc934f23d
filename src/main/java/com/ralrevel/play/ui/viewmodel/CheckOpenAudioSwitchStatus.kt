/*
 * Reads the open-audio setting for the device's current channel through the router's setting
 * provider.
 */
package com.ralrevel.play.ui.viewmodel

import com.fendarel.RouterProviders
import com.ralrevel.play.bean.DevicePlayEntity
import kotlin.jvm.internal.Ref

/**
 * 读取当前通道的开启音频设置开关状态
 */
internal fun checkOpenAudioSwitchStatus(result: Ref.BooleanRef, it: DevicePlayEntity) {
    // Writes into the caller's Ref instead of returning, so the caller reads result.element
    // afterwards.
    result.element = RouterProviders.factory.settingProvider().getOpenAudioSettingSwitchStatus(it.deviceEntity, it.currentChannel)
}
