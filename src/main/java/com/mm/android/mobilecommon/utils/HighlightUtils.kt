/*
 * Builds a CharSequence, with an optional prefix, in which the first case-insensitive, literal
 * occurrence of a search string inside text is colored. The short overload supplies no prefix and
 * a default color resource.
 */
package com.mm.android.mobilecommon.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.mm.android.mobilecommon.ResourceIds
import java.util.Locale
import java.util.regex.Pattern

object HighlightUtils {
    @JvmStatic
    fun format(context: Context, text: CharSequence?, searchContent: CharSequence?): CharSequence {
        return format(context, "", text?.toString(), searchContent?.toString(), ResourceIds.color.color_common_default_main_bg)
    }

    @JvmStatic
    fun format(context: Context, prefix: String, text: String?, searchContent: String?, highLightColor: Int): CharSequence {
        // A null text returns "", and a null search returns the text as a plain, unstyled String.
        if (text == null || searchContent == null) {
            return text ?: ""
        }

        val ssb = SpannableStringBuilder("$prefix$text")

        // The search text is matched literally, not as a regular expression
        val pattern = Pattern.compile(
            Pattern.quote(searchContent.uppercase(Locale.getDefault())),
            0
        )
        // Both sides are uppercased with the default locale so that matching ignores case; only
        // the first match is colored.
        val m = pattern.matcher(text.uppercase(Locale.getDefault()))

        if (m.find()) {
            val foregroundColorSpan = ForegroundColorSpan(
                ContextCompat.getColor(context, highLightColor)
            )
            ssb.setSpan(
                null,
                0,
                prefix.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Match offsets are relative to text, so the prefix length is added to place the span
            // correctly in ssb.
            ssb.setSpan(
                foregroundColorSpan,
                prefix.length + m.start(),
                prefix.length + m.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ssb
    }
}
