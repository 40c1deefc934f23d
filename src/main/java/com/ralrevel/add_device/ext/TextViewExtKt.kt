/*
 * Extension helpers that adjust how text views, edit fields and plain views look and respond to
 * input. Most apply their change at once. The alignment helper waits for a layout pass, because
 * line counts are only known after layout. The compound-drawable helper uses two private helpers:
 * one converts dp to px, the other loads a drawable and gives it the bounds setCompoundDrawables
 * requires.
 */
package com.ralrevel.add_device.ext

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.utils.AddDeviceUtil
import java.util.Locale
import com.mm.android.mobilecommon.utils.UIUtils

/**
 * Starts multi-line text at the start edge and centres single-line text. lineCount is not
 * meaningful before layout, so the change waits for the next layout when needed.
 */
fun TextView.alignByLineCount() {
    if (!isLaidOut || isLayoutRequested) {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                l: Int,
                t: Int,
                r: Int,
                b: Int,
                oldL: Int,
                oldT: Int,
                oldR: Int,
                oldB: Int,
            ) {
                // Removing the listener first makes it fire once, so later relayouts do not change
                // the gravity again.
                v.removeOnLayoutChangeListener(this)
                gravity = if (lineCount > 1) {
                    Gravity.START
                } else {
                    Gravity.CENTER_HORIZONTAL
                }
            }
        })
    } else {
        gravity = if (lineCount > 1) {
            Gravity.START
        } else {
            Gravity.CENTER_HORIZONTAL
        }
    }
}

/**
 * 为 TextView 启用断字优化（如果语言环境支持）
 */
fun TextView.enableHyphenation() {
    // Only the language code is compared, for example "en" for an en-US locale. The country part
    // plays no role in matching.
    val language = Locale.getDefault().language

    val hyphenLanguages = listOf(
        // 欧洲语言
        "en",    // 英语
        "fr",    // 法语
        "de",    // 德语
        "es",    // 西班牙语
        "pt",    // 葡萄牙语
        "it",    // 意大利语
        "nl",    // 荷兰语
        "sv",    // 瑞典语
        "no",    // 挪威语
        "pl",    // 波兰语
        "fi",    // 芬兰语
        "cs",    // 捷克语
        "hu",    // 匈牙利语
        "ro",    // 罗马尼亚语
        "ga",    // 爱尔兰语
        "sk",    // 斯洛伐克语

        // 地区变体
        "fr_CH", // 法语 - 瑞士
        "fr_CA", // 法语 - 加拿大

        // 南斯拉夫地区
        "sl",    // 斯洛文尼亚语
        "hr",    // 克罗地亚语
        "bs",    // 波斯尼亚语
        "sq",    // 阿尔巴尼亚语
        "sr",    // 塞尔维亚语
        "mk"     // 马其顿语
    )
    // 如果支持，启用断字
    if (hyphenLanguages.contains(language)) {
        // Turns on full hyphenation with balanced line breaks for listed languages only. Other
        // languages keep the view's existing settings.
        hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_FULL
        breakStrategy = Layout.BREAK_STRATEGY_BALANCED
    }
}

/**
 * If any character has strong right-to-left directionality (Hebrew or Arabic), returns the string
 * wrapped in U+200F marks at both ends, which makes it 2 characters longer. Otherwise returns the
 * string unchanged. For example, "abc" stays "abc".
 */
fun String.wrapBidiMarks(): String {
    var result = this
    for (i in result.indices) {
        when (Character.getDirectionality(result[i])) {
            Character.DIRECTIONALITY_RIGHT_TO_LEFT,
            Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC -> {
                // 出现 RTL 字符时首尾添加 RLM 标记
                result = "\u200F$this\u200F"
                // The scan stops at the first RTL character, so the string is wrapped only once.
                break
            }
        }
    }
    return result
}

fun EditText.setImeAction(action: () -> Unit) {
    // Forcing a single line makes Enter act as the action key rather than insert a newline.
    maxLines = 1
    imeOptions = EditorInfo.IME_ACTION_DONE

    // Fires the action on a hardware Enter key-down, or on the DONE, GO, SEARCH or SEND action
    // ids. Returning true consumes the event. Returning false leaves any other event to default
    // handling.
    setOnEditorActionListener { _, actionId, event ->
        val isDone = (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) ||
                (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_SEND)
        if (isDone) {
            action()
            return@setOnEditorActionListener true
        }
        false
    }
}

fun View.postDelayShowKeyboard() {
    // Runs on the view's message queue 200 ms later, then takes focus and shows the soft input.
    postDelayed({
        requestFocus()
        UIUtils.showSoftInput(this)
    }, 200)
}

fun TextView.setBoldText(bold: Boolean) {
    // Clearing fake bold leaves the weight to the typeface alone. Passing Typeface.DEFAULT also
    // replaces any custom font family.
    paint.isFakeBoldText = false
    setTypeface(
        Typeface.DEFAULT, if (bold) {
            Typeface.BOLD
        } else {
            Typeface.NORMAL
        },
    )
}

/**
 * Sets only the start-side drawable and clears the other three. Online shows the default device
 * icon, offline shows the fixed offline icon.
 */
fun TextView.setStatusIcon(online: Boolean) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        if (online) AddDeviceUtil.getDefaultDeviceIconRes() else DrawableRes2.ic_status_offline,
        0,
        0,
        0,
    )
}

fun TextView.setDrawables(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
    padding: Int = 0,
    width: Int = 0,
    height: Int = 0,
) {
    // Uses absolute sides, not relative ones, so left and right do not swap in RTL layouts. A
    // resource id of 0 leaves that side empty. The width and height apply to every side.
    setCompoundDrawables(
        loadDrawable(this, width, height, left),
        loadDrawable(this, width, height, top),
        loadDrawable(this, width, height, right),
        loadDrawable(this, width, height, bottom),
    )
    compoundDrawablePadding = padding.dpToPx(this)
}

/**
 * toInt truncates, so 10 dp at density 2.75 gives 27.5, stored as 27 px.
 */
private fun Int.dpToPx(view: TextView): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        view.resources.displayMetrics,
    ).toInt()
}

private fun loadDrawable(view: TextView, width: Int, height: Int, resId: Int): Drawable? = if (resId == 0) null else
    ContextCompat.getDrawable(view.context, resId)?.apply {
        // A positive size is read as dp, so 24 at density 3 gives 72 px. Zero or a negative value
        // falls back to the drawable's intrinsic size.
        val w = if (width > 0) width.dpToPx(view) else intrinsicWidth
        val h = if (height > 0) height.dpToPx(view) else intrinsicHeight
        setBounds(0, 0, w, h)
    }

fun View.setEnabledWithAlpha(enabled: Boolean) {
    isEnabled = enabled
    // A disabled view is drawn at 40% opacity, and an enabled view at full opacity.
    alpha = if (enabled) 1f else 0.4f
}
