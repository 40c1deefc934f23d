package com.ralrevel.bean

import com.fendarel.RouterProviders

fun ChannelEntity.getParenDevice(): DeviceEntity? {
    val list = RouterProviders.deviceService().allDevices
    for (parentDevice in list) {
        if (parentDevice.deviceId == parentDeviceId &&
            parentDevice.isFromCloud == this.isFromCloud
        ) {
            // Cloud devices match on id and cloud flag alone; local ones must also share devPort.
            if (parentDevice.isFromCloud || parentDevice.devPort == this.devPort) {
                return parentDevice
            }
        }
    }
    return null
}

fun ChannelEntity.isSmallItemView(): Boolean {
    // Parsed as (size ?: -1) > 1, so no parent device gives false.
    return getParenDevice()?.channels?.size ?: -1 > 1
}

fun ChannelEntity.isLayoutLeft(): Boolean {
    // No parent counts as index 0, so left; a channel not in the list gives -1, which is neither
    // left nor right.
    val index = getParenDevice()?.channels?.indexOf(this) ?: 0
    return index % 2 == 0
}

fun ChannelEntity.isLayoutRight(): Boolean {
    val index = getParenDevice()?.channels?.indexOf(this) ?: 0
    return index % 2 == 1
}

fun ChannelEntity.showBottomRadius(): Boolean {
    val list = getParenDevice()?.channels ?: mutableListOf()
    return list.size > 1 &&
            list.size < 8 &&
            list.first() == this
}

fun ChannelEntity.drawLeftBottomRadius(): Boolean {
    val list = getParenDevice()?.channels ?: mutableListOf()
    return isLayoutLeft() && ((list.size == 3 || list.size == 4) &&
            list.indexOf(this) == 2 ||
            list.size == 2 && list.indexOf(this) == 0)
}

fun ChannelEntity.drawRightBottomRadius(): Boolean {
    val list = getParenDevice()?.channels ?: mutableListOf()
    val index = list.indexOf(this)
    return isLayoutRight() && index >= 0 && index == list.size - 1
}

fun ChannelEntity.isLastRow(): Boolean {
    val list = getParenDevice()?.channels ?: return false
    val index = list.indexOf(this)
    if (index < 0) return false
    // The last two indices form the last row; e.g. 5 channels gives indices 3 and 4.
    return index >= (list.size - 2).coerceAtLeast(0)
}
