package com.mm.android.mobilecommon.login;

/**
 * This module's name for com.mm.android.care.common.login.IN_GetDevConfig, which holds all its members.
 */
public class IN_GetDevConfig extends com.mm.android.care.common.login.IN_GetDevConfig {
}
