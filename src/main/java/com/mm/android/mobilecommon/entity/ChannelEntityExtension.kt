package com.mm.android.mobilecommon.entity

import com.galtedex.core.utils.AbilityUtils
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity

/** The channel can pan and tilt (an ability of PT, PT1, PT2, PTZ or PTZ1); false for no channel entity, which Java callers pass. */
fun ChannelEntity?.supportPTZ(): Boolean = this != null && AbilityUtils.hasAnyPt(ability)
