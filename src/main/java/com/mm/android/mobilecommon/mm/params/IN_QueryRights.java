package com.mm.android.mobilecommon.mm.params;

/**
 * This module's name for com.mm.android.care.common.mm.params.IN_QueryRights, which holds all its members.
 */
public class IN_QueryRights extends com.mm.android.care.common.mm.params.IN_QueryRights {
}
