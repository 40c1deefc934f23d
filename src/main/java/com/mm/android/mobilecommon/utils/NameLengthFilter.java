package com.mm.android.mobilecommon.utils;

import android.text.InputFilter;

/**
 * Caps a name field at a number of characters.
 */
public class NameLengthFilter extends InputFilter.LengthFilter {

    public NameLengthFilter(int maxLength) {
        super(maxLength);
    }
}
