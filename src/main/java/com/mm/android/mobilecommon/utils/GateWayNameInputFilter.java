package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.GateWayNameInputFilter, which holds all its members.
 */
public class GateWayNameInputFilter extends com.mm.android.care.common.utils.GateWayNameInputFilter {
}
