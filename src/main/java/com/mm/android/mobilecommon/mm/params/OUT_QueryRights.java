package com.mm.android.mobilecommon.mm.params;

/**
 * This module's name for com.mm.android.care.common.mm.params.OUT_QueryRights, which holds all its members.
 */
public class OUT_QueryRights extends com.mm.android.care.common.mm.params.OUT_QueryRights {
}
