package com.mm.android.mobilecommon.mm.params;

/**
 * This module's name for com.mm.android.care.common.mm.params.OUT_GetNewDevConfig, which holds all its members.
 */
public class OUT_GetNewDevConfig extends com.mm.android.care.common.mm.params.OUT_GetNewDevConfig {
}
