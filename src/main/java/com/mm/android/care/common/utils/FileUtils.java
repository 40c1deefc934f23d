package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.FileUtils, which holds all its members.
 */
public class FileUtils extends com.mm.android.mobilecommon.utils.FileUtils {
}
