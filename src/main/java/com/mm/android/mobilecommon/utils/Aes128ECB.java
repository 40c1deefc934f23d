package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.Aes128ECB, which holds all its members.
 */
public class Aes128ECB extends com.mm.android.care.common.utils.Aes128ECB {
}
