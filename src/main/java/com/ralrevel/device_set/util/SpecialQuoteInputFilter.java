/*
 * Removes quote marks and a few markup-like symbols from typed or pasted text. filter scans the
 * inserted range once with isSpecialChar and returns null without allocating when nothing matches;
 * otherwise a second pass copies only the allowed chars into a new String. For example, typing a"b
 * yields ab.
 */
package com.ralrevel.device_set.util;

import android.text.InputFilter;
import android.text.Spanned;

public class SpecialQuoteInputFilter implements InputFilter {
    // 需要过滤的特殊引号和符号字符集
    private static final int[] specialChars = {
            '&', '|', '"', '\'', '<', '>',             // 基本特殊符号
            0x201C, 0x201D,                                  // “ ”
            0x2018, 0x2019, 0x201A, 0x201B,                // ‘ ’ ‚ ‛
            0x201E,                                          // „
            0x301D, 0x301E, 0x301F,                         // 〝 〞 〟
            0xFF02, 0xFF07,                                   // ＂ ＇ （全角）
            0x00AB, 0x00BB,                                   // « »
            0x275D, 0x275E                                    // ❝ ❞
    };

    /**
     * Linear search over the table, comparing the char's code unit to each entry.
     */
    private boolean isSpecialChar(char c) {
        for (int bad : specialChars) {
            if (c == bad) {
                return true;
            }
        }
        return false;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean matched = false;
        for (int i = start; i < end; i++) {
            if (isSpecialChar(source.charAt(i))) {
                matched = true;
                break;
            }
        }
        if (!matched) {
            return null;
        }

        // An insertion made only of listed chars filters to "", which rejects it.
        int segmentLength = end - start;
        StringBuilder filtered = new StringBuilder(segmentLength);
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (!isSpecialChar(ch)) {
                filtered.append(ch);
            }
        }
        // The result is a plain String, so any spans on the source are dropped.
        return filtered.length() == segmentLength ? null : filtered.toString();
    }

}
