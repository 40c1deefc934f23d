package com.mm.android.care.common.utils;

/**
 *  <B>说明: </B>Object占位类，用于占位
 */
public final class PlaceholderUtilT {
}
