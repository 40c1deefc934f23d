package com.mm.android.mobilecommon.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Drops from typed or pasted text every character that the given pattern matches (the pattern
 * names the characters that are not allowed, e.g. "[^0-9]").
 */
public class WordInputFilter implements InputFilter {
    private final Pattern mPattern;

    public WordInputFilter(String regex) {
        mPattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence input = source.subSequence(start, end);
        String kept = mPattern.matcher(input).replaceAll("");
        return kept.contentEquals(input) ? null : kept;
    }
}
