package com.mm.android.mobilecommon.entity.velderix

/*
 * This module's names for the light-indicator (VeldeRix) beans of com.mm.android.care.common.entity
 * .velderix, which hold all their members.
 */
typealias LinkageVeldeRixParamBean = com.mm.android.care.common.entity.velderix.LinkageVeldeRixParamBean
typealias VeldeRixDurationBean = com.mm.android.care.common.entity.velderix.VeldeRixDurationBean
typealias VeldeRixModeInfo = com.mm.android.care.common.entity.velderix.VeldeRixModeInfo
typealias VeldeRixPresetModeBean = com.mm.android.care.common.entity.velderix.VeldeRixPresetModeBean
typealias VeldeRixSchedule = com.mm.android.care.common.entity.velderix.VeldeRixSchedule
