/*
 * Extension helpers for TextView, EditText and View covering alignment, hyphenation, right-to-left
 * marks, keyboard Done handling, delayed focus, bold style, enabled look and compound drawables.
 * They keep no shared state and act on the receiver when called. The exceptions are
 * alignTextByLineCount and requestFocusDelayed, which defer their work to the next layout pass or
 * a 200 ms post. setCompoundDrawablesRes relies on the private loadDrawable and dpToPx to turn dp
 * sizes into drawable bounds.
 */
package add.device.ui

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
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.ralrevel.add_device.DrawableRes3
import com.ralrevel.add_device.utils.AddDeviceUtil
import keyboard.KeyboardHelper
import java.util.Locale

// 根据是否多行设置对齐方式的扩展函数,单行置中，多行置左
fun TextView.alignTextByLineCount() {
   // lineCount is only meaningful after layout. When no valid layout exists yet, the decision
   // waits for the next layout change.
   if (isLaidOut && !isLayoutRequested) {
       gravity = if (lineCount > 1) Gravity.START else Gravity.CENTER_HORIZONTAL
   } else {
       addOnLayoutChangeListener (object: View.OnLayoutChangeListener {
           override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
               // Removes itself first so it runs once. Later text changes do not re-align the
               // view.
               v.removeOnLayoutChangeListener(this)
               this@alignTextByLineCount.gravity = if (this@alignTextByLineCount.lineCount > 1) Gravity.START else Gravity.CENTER_HORIZONTAL
           }
       })
   }
}

/**
 * 启用连字符的扩展函数
 */
fun TextView.enableHyphenation() {
    // Only the bare language code of the default locale is compared, for example "de". Languages
    // not in the list keep the view's current hyphenation and break settings.
    val currentLanguage = Locale.getDefault().language
    val supportedLanguages = listOf(
        "en", // English
        "fr", // French
        "de", // German
        "es", // Spanish
        "pt", // Portuguese
        "it", // Italian
        "nl", // Dutch
        "sv", // Swedish
        "no", // Norwegian
        "pl", // Polish
        "fi", // Finnish
        "cs", // Czech
        "hu", // Hungarian
        "ro", // Romanian
        "ga", // Irish
        "sk", // Slovak
        "fr_CH", // French (Switzerland)
        "fr_CA", // French (Canada)
        "sl", // Slovenian
        "hr", // Croatian
        "bs", // Bosnian
        "sq", // Albanian
        "sr", // Serbian
        "mk"  // Macedonian
    )
    if (currentLanguage in supportedLanguages) {
        hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_FULL
        breakStrategy = Layout.BREAK_STRATEGY_BALANCED
    }
}

/**
 * 文本包含 RTL 文字时，在首尾加上右到左标记
 */
fun String.applyBidiIsolation(): String {
    // Stops scanning at the first right-to-left character. One such character anywhere is enough.
    // Example: "abc" comes back unchanged, while a string with one Arabic letter gets the mark on
    // both ends.
    var needBidiIsolate = false
    for (element in this) {
        val direction = Character.getDirectionality(element)
        if (direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT
            || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
        ) {
            needBidiIsolate = true
            break
        }
    }

    // 如果包含 RTL 文字，添加右到左标记
    return if (needBidiIsolate) {
        "\u200F$this\u200F" // 插入右到左标记 \u200F
    } else {
        this
    }
}

/**
 * EditText 设置回车或者完成事件回调方法的扩展方法
 * @param action Function 回车或者完成事件回调方法
 */
fun EditText.setOnDoneAction(action: () -> Unit) {
    // Limits the field to one line and asks the keyboard for a Done key, so the listener below
    // receives IME actions.
    setMaxLines(1)
    setImeOptions(EditorInfo.IME_ACTION_DONE)
    // A hardware Enter counts only on ACTION_DOWN, so one press fires action once. Done, Go, Send
    // and Search also fire it. Returning true consumes the event, and any other action falls
    // through to default handling.
    setOnEditorActionListener { v, actionId, event ->
        if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                    && event.action == KeyEvent.ACTION_DOWN)
            || actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_ACTION_GO
            || actionId == EditorInfo.IME_ACTION_SEND
            || actionId == EditorInfo.IME_ACTION_SEARCH
        ) {
            action()
            true
        } else {
            false
        }
    }
}
/** 延迟获取焦点并弹出软键盘 */
fun View.requestFocusDelayed() {
    // Posts to the view with a 200 ms delay, giving it time to attach and lay out before focus and
    // the keyboard are requested.
    postDelayed({
        requestFocus()
        KeyboardHelper.showKeyboard(this)
    }, 200L)
}
/**
 * 设置文本粗体样式的扩展函数
 */
fun TextView.setBoldStyle(isBold: Boolean) {
    // Clears fake bold first, so boldness comes only from the typeface style. Without this, fake
    // bold set earlier would remain when isBold is false.
    paint.isFakeBoldText = false
    setTypeface(Typeface.DEFAULT, if (isBold) Typeface.BOLD else Typeface.NORMAL)
}
/**
 * 设置控件可用性和透明度
 */
fun View.setEnabledWithAlpha(enable: Boolean) {
    isEnabled = enable
    // Disabled views are drawn at 40% opacity, and enabled views at full opacity.
    alpha = if (enable) 1.0f else 0.4f
}

// 根据是否被选中设置起始侧图标
fun TextView.setCheckedIcon(isChecked: Boolean) {
    // Uses the relative variant, so the icon sits at the start side and moves to the right in
    // right-to-left layouts.
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        if (isChecked) AddDeviceUtil.instance.checkedIconRes()
        else DrawableRes3.uncheckedIcon,
        0, 0, 0
    )
}

// 显示图标定尺寸
fun TextView.setCompoundDrawablesRes(
    leftRes: Int = 0,
    topRes: Int = 0,
    rightRes: Int = 0,
    bottomRes: Int = 0,
    drawablePadding: Int = 0,
    drawableWidth: Int = 0,
    drawableHeight: Int = 0,
) {
    // Uses setCompoundDrawables rather than the intrinsic-bounds variant, so the bounds set in
    // loadDrawable decide the size. The same width and height apply to all four sides, and a
    // resource id of 0 leaves that side empty.
    setCompoundDrawables(
        loadDrawable(this, drawableWidth, drawableHeight, leftRes),
        loadDrawable(this, drawableWidth, drawableHeight, topRes),
        loadDrawable(this, drawableWidth, drawableHeight, rightRes),
        loadDrawable(this, drawableWidth, drawableHeight, bottomRes)
    )

    // 设置间距
    compoundDrawablePadding = this.dpToPx(drawablePadding)
}

private fun loadDrawable(
    view: TextView,
    drawableWidth: Int,
    drawableHeight: Int,
    @DrawableRes resId: Int,
): Drawable? {
    // A resource id of 0 means no drawable for that side.
    return if (resId != 0) {
        val drawable = ContextCompat.getDrawable(view.context, resId)

        // Each axis is handled on its own. A value of 0 or less keeps the intrinsic size, so width
        // 24 with height 0 gives 24 dp wide at the intrinsic height, and the aspect ratio is not
        // kept.
        drawable?.apply {
            // 指定显示尺寸
            setBounds(
                0, 0,
                if (drawableWidth > 0) view.dpToPx(drawableWidth) else drawable.intrinsicWidth,
                if (drawableHeight > 0) view.dpToPx(drawableHeight) else drawable.intrinsicHeight
            )
        }
        drawable
    } else {
        null
    }
}

private fun TextView.dpToPx(dp: Int): Int {
    // toInt() truncates the result. At density 2.75, 5 dp is 13.75 and becomes 13 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()
}
