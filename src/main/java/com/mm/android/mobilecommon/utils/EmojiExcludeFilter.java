package com.mm.android.mobilecommon.utils;

/**
 * Keeps emoji out of a text field (the filter of com.ralrevel.device_set.util.EmojiInputFilter).
 */
public class EmojiExcludeFilter extends com.ralrevel.device_set.util.EmojiInputFilter {
}
