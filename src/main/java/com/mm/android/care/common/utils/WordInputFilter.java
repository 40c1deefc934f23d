package com.mm.android.care.common.utils;

/**
 * This module's name for com.mm.android.mobilecommon.utils.WordInputFilter, which holds all its
 * members.
 */
public class WordInputFilter extends com.mm.android.mobilecommon.utils.WordInputFilter {

    public WordInputFilter(String regex) {
        super(regex);
    }
}
