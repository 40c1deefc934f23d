package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.Aes256Utils, which holds all its members.
 */
public class Aes256Utils extends com.mm.android.care.common.utils.Aes256Utils {
}
