package com.mm.android.mobilecommon.mm.params;

/**
 * This module's name for com.mm.android.care.common.mm.params.IN_GetNewDevConfig, which holds all its members.
 */
public class IN_GetNewDevConfig extends com.mm.android.care.common.mm.params.IN_GetNewDevConfig {
}
