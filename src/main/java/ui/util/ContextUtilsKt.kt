/*
 * Helpers for screen size, text measurement, sp/px conversion, colors and dimensions. Some take a
 * Context, and the others use ThemeManager.requireContext(). Screen size comes from WindowMetrics
 * on API 30 and above, and from display metrics below that.
 */
package ui.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.jaltenia.sdk.base.ThemeManager

fun getScreenWidth(context: Context): Int {
    return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = context.getSystemService(WindowManager::class.java).currentWindowMetrics
        val widthPixels = metrics.bounds.width()
        widthPixels
    } else {
        context.resources.displayMetrics.widthPixels
    }
}

fun measureTextWidth(context: Context, text: String, sp: Float): Int {
    //实例化一个画笔
    val paint = TextPaint()
    // Example: 14 sp at scaledDensity 3 gives a 42 px text size.
    val pixelDensity = context.resources.displayMetrics.scaledDensity
    //设置字体大小
    paint.textSize = sp * pixelDensity
    //测量文字宽度
    return paint.measureText(text).toInt()
}

/**
 * Unwraps ContextWrapper layers recursively until an Activity is found. It returns null when the
 * chain ends at a context that is neither, such as an application context.
 */
fun findActivity(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}

fun getScreenHeight(context: Context): Int {
    return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = context.getSystemService(WindowManager::class.java).currentWindowMetrics
        val heightPixels = metrics.bounds.height()
        heightPixels
    } else {
        context.resources.displayMetrics.heightPixels
    }
}

/**
 * Sums the measured width with the start and end margins, so it is 0-based before measurement.
 * Params without margins count as 0. Example: width 100 with margins 8 and 12 gives 120.
 */
fun getHorizontalMargins(view: View): Int {
    return view.measuredWidth +
            ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
            ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
}

/**
 * Resolves through the context held by ThemeManager, so that context must be available when this
 * is called.
 */
fun getDimenPixelSize(reseourceId: Int): Int {
    return ThemeManager.requireContext().resources.getDimensionPixelSize(reseourceId)
}

/**
 * Inverse of spToPx: 42 px at scaledDensity 3 gives 14 sp.
 */
fun pxToSp(context: Context, px: Float): Float {
    return (px / context.resources.displayMetrics.scaledDensity)
}

fun spToPx(context: Context, sp: Float): Float {
    return (sp * context.resources.displayMetrics.scaledDensity)
}

/**
 * Returns a color associated with a particular resource ID or throws a [android.content.res.Resources.NotFoundException] if not found.
 */
fun getColor(
    context: Context,
    @ColorRes color: Int
) = ContextCompat.getColor(context, color)

fun getAppColor(
    @ColorRes color: Int
) = getColor(ThemeManager.requireContext(), color)
