package com.mm.android.care.common.utils;

/**
 * The screen helpers under this module's name: they are the common UIUtils.
 */
public class UIUtils extends com.mm.android.mobilecommon.utils.UIUtils {
}
