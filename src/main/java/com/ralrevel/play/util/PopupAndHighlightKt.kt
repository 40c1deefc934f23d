/*
 * Builds a modal confirmation popup and colors every case-insensitive match of a substring inside
 * a TextView's text. The popup cannot be closed by back press or by a touch outside it, so its two
 * button callbacks are the way out. Highlighting scans the text from left to right, attaching one
 * span per match, and then sets the styled text on the view in a single assignment.
 */
package com.ralrevel.play.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lxj.xpopup.core.BasePopupView
import com.galtedex.core.ui.pop.DialogPopup
import insets.PopupHelper
import res.ColorRes2
import res.StringRes2

/**
 * 创建通用确认对话框。
 *
 * @param context 上下文
 * @param title 弹窗标题
 * @param content 弹窗正文
 * @param cancelStr 取消按钮文本
 * @param confirmStr 确认按钮文本
 * @param cancelInvoked 取消按钮回调
 * @param confirmInvoked 确认按钮回调
 */
fun createDialogPopup(
    context: Context,
    title: String,
    content: String,
    cancelStr: String = context.getString(StringRes2.cancelText),
    confirmStr: String = context.getString(StringRes2.confirmText),
    cancelInvoked: () -> Unit,
    confirmInvoked: () -> Unit
): BasePopupView {
    // With destroy-on-dismiss set, the returned popup is meant to be shown once, so callers build
    // a new one for each showing.
    return PopupHelper.PopupBuilder(context)
        .isDestroyOnDismiss(true)
        .moveUpToKeyboard(false)
        .autoOpenSoftInput(false)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .asCustom(
            DialogPopup(
                context,
                title,
                content,
                cancelStr,
                confirmStr,
                null,
                ColorRes2.dialogAccent,
                false,
                cancelInvoked,
                confirmInvoked,
                null
            )
        )
}

/**
 * 将字符串中出现的 [stringToHighlight] 全部标记为高亮色（忽略大小写）。
 *
 * @param textView 需要渲染高亮文本的目标控件
 * @param fullText 原始文案
 * @param stringToHighlight 需要高亮的子串
 */
fun highlightText(textView: TextView, fullText: String, stringToHighlight: String) {
    // 必须将fullText SpannableString 然后设置不同区间的文字不同的样式
    val spannableString = SpannableString(fullText)
    // 查找字符串中符合高亮条件的位置
    var indexOfString =
        if (stringToHighlight.isEmpty()) -1 else fullText.indexOf(stringToHighlight, 0, ignoreCase = true)
    // An empty search string starts at -1, so this loop never runs. Without that guard, indexOf
    // would match "" at the same index again and again, endIndex would never advance, and the loop
    // would not end.
    while (indexOfString >= 0) {
        // 为符合高亮条件的字符串创建一个ForegroundColorSpan
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(textView.context, ColorRes2.highlight))
        val endIndex = indexOfString + stringToHighlight.length
        spannableString.setSpan(
            colorSpan,
            indexOfString,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The search resumes at the end of the previous match, so matches never overlap. For
        // example, "aaa" with "aa" highlights only the range 0 to 2.
        indexOfString = fullText.indexOf(stringToHighlight, endIndex, ignoreCase = true)
    }
    // 设置为组合样式后的文字
    textView.text = spannableString
}
