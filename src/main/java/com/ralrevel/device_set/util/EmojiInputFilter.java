/*
 * Strips emoji-like characters from each edit before it reaches the field. The inserted range is
 * matched against one pattern; if nothing matches, the edit passes untouched. Otherwise a plain
 * string or a span-preserving copy with the matches removed is returned.
 */
package com.ralrevel.device_set.util;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiInputFilter implements InputFilter {
    // 一个输入框只要内容发生变化就会回调到这个方法
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence origin = source.subSequence(start, end);
        Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(origin);
        CharSequence replaced = matcher.replaceAll("");
        if (TextUtils.equals(replaced, origin)) {
            return null;
        }
        if (origin instanceof Spanned) {
            SpannableStringBuilder sp = new SpannableStringBuilder(origin);
            Matcher spanMatcher = pattern.matcher(sp);
            while (spanMatcher.find()) {
                sp.delete(spanMatcher.start(), spanMatcher.end());
                // Deleting shifts every later offset, so the matcher is reset to rescan the edited
                // builder from the start.
                spanMatcher.reset(sp);
            }
            return sp;
        }
        return replaced;
    }
}
