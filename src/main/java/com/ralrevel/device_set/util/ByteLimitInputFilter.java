/*
 * Caps an edit field's text by weighted width instead of char count. filter builds the text the
 * edit would produce and measures it with byteWidth; if it fits, the edit is accepted unchanged,
 * otherwise trimToLimit keeps only the leading part of the inserted text that fits.
 */
package com.ralrevel.device_set.util;

import android.text.InputFilter;
import android.text.Spanned;

// Limits the text to 63 width units: ASCII counts 2, everything else 3.
public class ByteLimitInputFilter implements InputFilter {

    private CharSequence trimToLimit(CharSequence source, String dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder();

        String prefix = dest.substring(0, dstart);
        String suffix = dest.substring(dend);
        String availableText = prefix + suffix;

        int used = byteWidth(availableText);
        // The replaced range dend..dstart is left out of used, so a replacement can reuse that
        // width; e.g. 30 kept ASCII chars use 60, leaving 3, so pasting "ab" keeps only "a".
        int remaining = 63 - used;

        for (int i = 0; i < source.length(); ++i) {
            char c = source.charAt(i);
            int delta = c <= 127 ? 2 : 3;
            // This stops at the first char that doesn't fit rather than skipping it: with 2 left,
            // "中a" gives "" even though 'a' alone would fit.
            if (remaining < delta) {
                break;
            }
            remaining -= delta;
            builder.append(c);
        }
        return builder.toString();
    }

    private int byteWidth(CharSequence text) {
        int width = 0;
        for (int i = 0; i < text.length(); ++i) {
            width += (text.charAt(i) <= 127 ? 2 : 3);
        }
        return width;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String destText = dest.toString();
        String prefix = destText.substring(0, dstart);
        String insertion = source.toString();
        String suffix = destText.substring(dend);
        // This check, like trimming, counts every char above 127 as 3.
        int newWidth = byteWidth(prefix + insertion + suffix);

        // Returning null tells the framework to keep the source unchanged.
        if (newWidth > 63) {
            return trimToLimit(source, destText, dstart, dend);
        }
        return null;
    }
}
