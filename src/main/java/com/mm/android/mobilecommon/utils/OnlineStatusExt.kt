package com.mm.android.mobilecommon.utils

/**
 * The online-status maps of DataBridgeUtil.kt in receiver form, as the device list events call
 * them: the DMSS channel status (1 online, 0 offline) and device isOnline text ("true"/"false").
 */
fun com.ralrevel.bean.ChannelEntity.transformSMBChannelOnlineStatusToDMSS(): Int = if (isOffline()) 0 else 1

fun Int.transformSMBDeviceOnlineStatusToDMSS(): String = if (this == 0) "false" else "true"

/** The SMB channel status of a DMSS channel status: 1 online, 0 offline. */
fun Int.transformDMSSChannelOnlineStatusToSMB(): Int = if (this == 1) 1 else 0
