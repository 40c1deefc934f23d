package com.mm.android.care.common.utils;

/**
 * The extra keys and shared enums under this module's name: they are the common AppConstant's.
 */
public class AppConstant extends com.mm.android.mobilecommon.utils.AppConstant {
}
