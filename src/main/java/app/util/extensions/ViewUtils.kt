/*
 * Android resource and View shortcuts: resource helpers resolve dimensions, colors and strings
 * through a passed context or, when none is given, AppContext.get(), while the View helpers accept
 * null receivers and adjust margins, visibility, text size and the point indicator of
 * PointImageView and PointTextView.
 */
package app.util.extensions

import com.galtedex.core.utils.dpToPxFloat
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.talberel.jaltenia.widgets.PointImageView
import com.talberel.jaltenia.widgets.PointTextView
import com.ralrevel.common.ColorResIds
import com.galtedex.core.utils.AppContext

/**
 * 获取尺寸资源对应的像素值
 * @param context 上下文，不传时默认为应用程序上下文
 */
fun Int.getDimenPx(context: Context = AppContext.get()): Int {
    return context.resources.getDimensionPixelSize(this)
}

/**
 * 从应用上下文上获取中获取
 */
fun Any.getDimenPxFromApp(@DimenRes dimenRes: Int): Int {
    return AppContext.get().resources.getDimensionPixelSize(dimenRes)
}

/**
 * @param context 上下文，不传时默认为应用程序上下文
 */
fun Int.getDimenFloat(context: Context = AppContext.get()): Float {
    // Rounds through getDimensionPixelSize first, so a 10.6px dimension yields 11.0f, whereas
    // getDimenFloatFromApp keeps 10.6f via getDimension.
    return context.resources.getDimensionPixelSize(this).toFloat()
}

/**
 * 从应用上下文上获取中获取
 */
fun Any.getDimenFloatFromApp(@DimenRes dimenRes: Int): Float {
    return AppContext.get().resources.getDimension(dimenRes)
}

/**
 * dp 单位转 px 单位
 */
fun Int.dpToPx(context: Context = AppContext.get()): Int {
    // Adding 0.5 before truncation rounds to nearest for positive values: 10dp at density 2.75 is
    // 27.5 + 0.5 = 28.0, giving 28px.
    return (this * context.resources.displayMetrics.density + 0.5f).toInt()
}

//定义扩展函数
fun Int.getColorRes(context: Context?): Int {
    return if (context == null) {
        ContextCompat.getColor(AppContext.get(), this)
    } else {
        ContextCompat.getColor(context, this)
    }
}

//定义扩展函数
fun Int.getStringRes(context: Context = AppContext.get()): String {
    return context.resources.getString(this)
}

fun PointImageView.setIndicatorVisible(bVisible: Boolean) {
    if (bVisible) {
        this.setPointIndicator(
            ColorResIds.pointIndicator.getColorRes(this.context),
            dpToPxFloat(4f)
        )
    } else {
        this.setPointIndicator(0, 0F)
    }
}

fun PointTextView.setIndicatorVisible(bVisible: Boolean) {
    if (bVisible) {
        this.setPointIndicator(
            ColorResIds.pointIndicator.getColorRes(this.context), dpToPxFloat(4f)
        )
    } else {
        this.setPointIndicator(0, 0F)
    }
}

fun View?.setTopMarginDp(topDp: Int) {
    // A null view or layout params without margins leave everything unchanged; reassigning
    // layoutParams makes the view apply the new margin.
    if (this?.layoutParams is ViewGroup.MarginLayoutParams) {
        val layoutParams = this!!.layoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = topDp.dpToPx()
        this.layoutParams = layoutParams
    }
}

/**
 * getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX; passing SP would scale
 * the value a second time.
 */
fun TextView.setTextSizeSp(@DimenRes dimenSP: Int) {
    this.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        this.resources.getDimension(dimenSP)
    )
}


fun View?.setVisible(show: Boolean) {
    this?.let {
        it.visibility = if (show) View.VISIBLE else View.GONE
    }
}

fun <T : View> T?.setVisibleAndRun(show: Boolean, action: (T) -> Unit) {
    this?.let {
        it.visibility = if (show) View.VISIBLE else View.GONE
    }
    if (show) action.invoke(this as T)
}

/**
 * 任意对象转换为 Int
 * 支持 Number 和字符串
 * @return Int? （如果无法转换则返回 null）
 */
fun Any?.toIntOrNull(): Int? {
    // Strings go through Double, so "3.9" gives 3 and "-3.9" gives -3; unparsable text gives null,
    // and huge values such as "1e20" clamp to Int.MAX_VALUE.
    return when {
        this is Int -> this
        // For Long only the low 32 bits survive: 4294967297L becomes 1.
        this is Number -> this.toInt()  // 支持 Long/Byte/Short/Double/Float
        this is String -> try {
            // 转 Double 后取整
            this.toDouble().toInt()
        } catch (e: NumberFormatException) {
            null
        }
        else -> null
    }
}
