/*
 * Pairs a channel entity with whether that channel is checked for sharing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter

import com.ralrevel.bean.ChannelEntity

data class ShareChannelData(val channelEntity: ChannelEntity, val isCheck: Boolean)
