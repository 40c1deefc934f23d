package com.mm.android.mobilecommon.utils;

/**
 * This module's name for com.mm.android.care.common.utils.DeEnCode, which holds all its members.
 */
public class DeEnCode extends com.mm.android.care.common.utils.DeEnCode {
}
