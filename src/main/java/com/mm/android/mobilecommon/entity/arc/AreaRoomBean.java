package com.mm.android.mobilecommon.entity.arc;

/**
 * This module's name for com.mm.android.care.common.entity.arc.AreaRoomBean, which holds all its
 * members.
 */
public class AreaRoomBean extends com.mm.android.care.common.entity.arc.AreaRoomBean {
}
