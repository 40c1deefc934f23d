/*
 * Places a channel in a two-column grid of its parent device's channels. The helpers decide which
 * column it sits in, whether it is in the last row, and which bottom corners get rounded. Each
 * helper looks up the parent again through the device service.
 */
package com.ralrevel.bean

import com.fendarel.AppRouter

/**
 * 在全部设备中查找此通道所属的父设备
 */
fun ChannelEntity.getParenDevice(): DeviceEntity? {
    // Cloud channels match on id and cloud flag alone, while local channels must also share the
    // port.
    return AppRouter.serviceLocator.deviceService()
        .getAllDevices()
        .firstOrNull {
            it.deviceId == parentDeviceId &&
                    it.isFromCloud == isFromCloud &&
                    (isFromCloud || it.devPort == devPort)
        }
}

fun ChannelEntity.isSmallItemView(): Boolean {
    val channels = getParenDevice()?.channels?.size ?: 0
    return channels > 1
}

fun ChannelEntity.isLayoutLeft(): Boolean {
    val channels = getParenDevice()?.channels
    // With no parent the index is 0, so the channel counts as left. A channel missing from the
    // list gets -1, and -1 % 2 is -1, so it counts as neither left nor right.
    val index = channels?.indexOf(this) ?: 0
    return index % 2 == 0
}

fun ChannelEntity.isLayoutRight(): Boolean {
    val channels = getParenDevice()?.channels
    val index = channels?.indexOf(this) ?: 0
    return index % 2 == 1
}

fun ChannelEntity.isLastRow(): Boolean {
    val all = getParenDevice()?.channels ?: return false
    val index: Int = all.indexOf(this)
    if (index < 0) {
        return false
    }
    // The last row starts at the last even index. With 5 channels that is index 4 only. With 1 channel
    // it is index 0.
    val lastLineSize = ((all.size - 1) / 2 * 2).coerceAtLeast(0)
    return index >= lastLineSize
}

fun ChannelEntity.drawLeftBottomRadius(): Boolean {
    //左下角
    val channels: MutableList<ChannelEntity> = getParenDevice()?.channels ?: mutableListOf()
    // With 3 or 4 channels only index 2 qualifies, and with 2 channels only index 0 does.
    return isLayoutLeft() && (((channels.size == 3 || channels.size == 4) && channels.indexOf(this) == 2) || ((channels.size == 2) && channels.indexOf(this) == 0))
}

fun ChannelEntity.drawRightBottomRadius(): Boolean {
    //右下角
    val all: MutableList<ChannelEntity> = getParenDevice()?.channels ?: mutableListOf()
    val index: Int = all.indexOf(this)
    return isLayoutRight() && index >= 0 && index == (all.size - 1)
}

fun ChannelEntity.showBottomRadius(): Boolean {
    val all: MutableList<ChannelEntity> = getParenDevice()?.channels ?: mutableListOf()
    // size > 1 is checked first, so last() never runs on an empty list. Only parents with 2 to 7
    // channels qualify.
    return all.size > 1 && all.size < 8 && all.last() == this
}
