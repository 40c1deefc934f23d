/*
 * Helpers for play screens: one builds a modal confirm/cancel popup, the other recolors each
 * case-insensitive match of a substring in a TextView's text.
 */
package app.play

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lxj.xpopup.core.BasePopupView
import com.galtedex.core.ui.pop.DialogPopup
import popup.PopupBuilder
import res.ColorRes
import res.StringRes

fun showConfirmDialog(
    context: Context,
    title: String,
    content: String,
    cancelStr: String = context.getString(StringRes.cancel),
    confirmStr: String = context.getString(StringRes.confirm),
    cancelInvoked: () -> Unit,
    confirmInvoked: () -> Unit
): BasePopupView {
    // Back press and outside taps are both disabled, so the popup can only be closed through the
    // cancel or confirm actions of DialogPopup.
    return PopupBuilder.Builder(context)
        .isDestroyOnDismiss(true)
        .hasStatusBar(false)
        .hasNavigationBar(false)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .asCustom(
            DialogPopup(
                context = context,
                title = title,
                message = content,
                cancelText = cancelStr,
                confirmText = confirmStr,
                confirmTextColor = ColorRes.confirmText,
                onCancel = cancelInvoked,
                onConfirm = confirmInvoked
            )
        )
}

fun highlightText(
    textView: TextView,
    fullText: String,
    stringToHighlight: String
) {
    val spannableBuilder = SpannableString(fullText)
    // Matching is case-insensitive and compares char by char, so the indexes are those of fullText.
    var startIndexOfLink =
        fullText.indexOf(stringToHighlight, ignoreCase = true)
    // An empty search string would match at the same index forever
    while (startIndexOfLink >= 0 && stringToHighlight.isNotEmpty()) {
        // A new span object is made for each match because one span instance can cover only one
        // range in a Spannable; setting it again would move it.
        val foregroundColorSpan =
            ForegroundColorSpan(
                ContextCompat.getColor(
                    textView.context,
                    ColorRes.highlight
                )
            )
        spannableBuilder.setSpan(
            foregroundColorSpan,
            startIndexOfLink,
            startIndexOfLink + stringToHighlight.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Searching resumes at the end of the previous match, so matches never overlap:
        // highlighting "aa" in "aaaa" colors 0-2 and 2-4, never 1-3.
        startIndexOfLink = fullText
            .indexOf(stringToHighlight, startIndexOfLink + stringToHighlight.length, ignoreCase = true)
    }
    // The text is set once after the loop with all spans in place; with no match the plain text is
    // still set.
    textView.text = spannableBuilder
}
