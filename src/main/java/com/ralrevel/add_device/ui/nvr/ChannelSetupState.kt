/*
 * Five stateless singleton states form a closed set, so a when expression over ChannelSetupState
 * can be exhaustive without an else branch.
 */
package com.ralrevel.add_device.ui.nvr

/**
 * 子设备添加配置状态
 */
sealed class ChannelSetupState {
    object FirstState : ChannelSetupState()

    object SecondState : ChannelSetupState()

    object ThirdState : ChannelSetupState()

    object FourthState : ChannelSetupState()

    object FifthState : ChannelSetupState()
}
