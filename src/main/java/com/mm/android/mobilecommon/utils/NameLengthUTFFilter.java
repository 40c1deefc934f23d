package com.mm.android.mobilecommon.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.StandardCharsets;

/**
 * Caps a name field at a number of bytes in UTF-8 (a CJK character takes 3): input that would go
 * past it is cut to the characters that still fit.
 */
public class NameLengthUTFFilter implements InputFilter {
    private final int maxBytes;

    public NameLengthUTFFilter(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = utf8Length(dest.subSequence(0, dstart)) + utf8Length(dest.subSequence(dend, dest.length()));
        int room = maxBytes - kept;
        int i = start;
        while (i < end) {
            int cp = Character.codePointAt(source, i);
            int count = Character.charCount(cp);
            int bytes = utf8Length(source.subSequence(i, i + count));
            if (bytes > room) {
                break;
            }
            room -= bytes;
            i += count;
        }
        if (i == end) {
            return null;
        }
        return source.subSequence(start, i);
    }

    private static int utf8Length(CharSequence text) {
        return text.toString().getBytes(StandardCharsets.UTF_8).length;
    }
}
