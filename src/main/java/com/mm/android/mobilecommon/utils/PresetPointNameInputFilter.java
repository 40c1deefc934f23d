package com.mm.android.mobilecommon.utils;

import android.text.InputFilter;
import android.text.Spanned;

import com.galtedex.core.utils.InputFilters;

/**
 * Keeps a preset name to letters, digits, Chinese characters and _ - @ ( ) # (the name rule of
 * com.galtedex.core.utils.InputFilters' symbolFilter, which the care play module's preset dialog applies).
 */
public class PresetPointNameInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return InputFilters.getSymbolFilter().filter(source, start, end, dest, dstart, dend);
    }
}
