package ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import ui.res.DimenIds
import ui.res.IdRes2
import ui.res.LayoutIds
import ui.res.ToastIconIds

/**
 * Shows short centered toasts with a custom layout. The public methods resolve a string and an
 * icon resource. showToast swaps the toast's view for an inflated layout that holds the text and,
 * when one is present, the icon.
 */
object ToastUtils {

    private fun createToastView(
        context: Context,
        msg: String,
        icon: Drawable?
    ): View {
        // Inflated with no parent, so the root's XML layout params are not applied.
        val toastViewGroup = LayoutInflater.from(context).inflate(LayoutIds.toast, null)

        val toastText = toastViewGroup.findViewById<TextView>(IdRes2.toastText)
        toastText.text = msg
        // Without an icon, the icon view keeps its layout-defined visibility and the text keeps
        // its default bottom margin.
        if (icon != null) {
            val toastIcon = toastViewGroup.findViewById<AppCompatImageView>(IdRes2.toastIcon)
            toastIcon.visibility = View.VISIBLE
            toastIcon.setImageDrawable(icon)
            // The cast requires the text's parent to give MarginLayoutParams, or it throws
            // ClassCastException.
            val params = toastText.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = context.resources.getDimensionPixelSize(DimenIds.toastTextMarginBottom)
            toastText.layoutParams = params
        }
        return toastViewGroup
    }

    private fun showToast(context: Context, msg: String, icon: Drawable?) {
        // The message passed to makeText is not what appears; the custom view carries msg itself.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).apply {
            view = createToastView(context, msg, icon)
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }

    fun showInfoRes(context: Context, @StringRes msg: Int) {
        showWithIcon(context, context.resources.getString(msg), ToastIconIds.info)
    }

    fun showWarningRes(context: Context, @StringRes msg: Int) {
        showWithIcon(context, context.resources.getString(msg), ToastIconIds.warning)
    }

    fun showWithIcon(context: Context, msg: String, @DrawableRes iconId: Int) {
        // getDrawable can return null, and then the toast shows only text.
        showToast(context, msg, ContextCompat.getDrawable(context, iconId))
    }
}
