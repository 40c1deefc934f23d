package com.mm.android.mobilecommon.entity.arc

/** This module's name for com.mm.android.care.common.entity.arc.CameraInfoScene. */
typealias CameraInfoScene = com.mm.android.care.common.entity.arc.CameraInfoScene
