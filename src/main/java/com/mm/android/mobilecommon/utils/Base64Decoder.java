package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.Base64Decoder, which holds all its members.
 */
public class Base64Decoder extends com.mm.android.care.common.utils.Base64Decoder {
}
