package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.CountryHelper, which holds all its members.
 */
public class CountryHelper extends com.mm.android.mobilecommon.utils.CountryHelper {
}
