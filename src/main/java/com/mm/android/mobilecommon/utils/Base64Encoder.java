package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.Base64Encoder, which holds all its members.
 */
public class Base64Encoder extends com.mm.android.care.common.utils.Base64Encoder {
}
