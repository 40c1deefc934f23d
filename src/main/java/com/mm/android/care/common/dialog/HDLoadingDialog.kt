/*
 * Builds and shows a loading popup: a centered container with the hd_toast_bg background holds a
 * 60dp HDLoadingView and, when there is caption text, a white 15sp caption. The popup is an
 * AppCompatDialog whose window background is transparent. Builder collects the mode, the caption
 * and the two cancel flags, starting from defaults. Its show() creates an HDLoadingDialog and
 * shows it straight away, returning the live dialog so the caller can dismiss it later. Mode sets
 * the container's orientation and the side of the caption's margin.
 */
package com.mm.android.care.common.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.mm.android.care.common.R
import com.mm.android.care.common.utils.getDp
import com.mm.android.care.common.widget.HDLoadingView

/**
 * use by this way
 * val dialog = HDLoadingDialog.Builder(context)
 * .show()
 * dialog.dismiss()
 */
class HDLoadingDialog(
    private val context: Context,
    private val mode: Mode,
    private val showText: Boolean,
    private val textString: String,
    private val cancelable: Boolean,
    private val canceledOnTouchOutside: Boolean
) {
    internal fun show(): AppCompatDialog {
        // The caption is added only when showText is on and the text is non-empty. Builder
        // defaults showText to true but text to "", so without a call to text() no caption
        // appears.
        val hasText = showText && textString.isNotEmpty()
        val containerRoot = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A vertical mode stacks the caption under the spinner; a horizontal mode places it to
            // the spinner's right.
            orientation = if (mode.isVertical) {
                LinearLayout.VERTICAL
            } else {
                LinearLayout.HORIZONTAL
            }
            gravity = Gravity.CENTER
            val padding = 16.getDp()
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(R.drawable.hd_toast_bg)
        }

        HDLoadingView(context).apply {
            layoutParams = ViewGroup.LayoutParams(60.getDp(), 60.getDp())
            containerRoot.addView(this)
        }
        if (hasText) {
            TextView(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    val margin = 5.getDp()
                    // The 5dp margin goes on the side facing the spinner: the top when stacked,
                    // the left when side by side.
                    if (mode.isVertical) {
                        setMargins(0, margin, 0, 0)
                    } else {
                        setMargins(margin, 0, 0, 0)
                    }
                }
                setTextColor(Color.WHITE)
                textSize = 15f
                text = textString
                containerRoot.addView(this)
            }
        }

        // The flags are applied before show(), so back presses and outside touches follow the
        // Builder's settings from the first frame.
        val dialog = AppCompatDialog(context).apply {
            setContentView(containerRoot)
            setCancelable(cancelable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
        }

        dialog.show()
        // Clearing the window background removes the default dialog frame, so only the container's
        // own background is visible.
        dialog.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    class Builder(private val context: Context) {
        /**
         * Defaults are a vertical layout with captions allowed, closing on back press but not on
         * an outside touch.
         */
        private var mode = Mode.COMMON_VERTICAL
        private var showText = true
        private var text: String = ""
        private var cancelable = true
        private var canceledOnTouchOutside = false

        fun cancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * Despite the parameter's name, this sets only the outside-touch flag, not cancelable.
         */
        fun canceledOnTouchOutside(cancelable: Boolean): Builder {
            this.canceledOnTouchOutside = cancelable
            return this
        }

        fun mode(mode: Mode): Builder {
            this.mode = mode
            return this
        }

        /**
         * Each call builds and shows a new dialog; the caller keeps the returned dialog in order
         * to dismiss it.
         */
        fun show(): AppCompatDialog {
            return HDLoadingDialog(
                context,
                mode,
                showText,
                text,
                cancelable,
                canceledOnTouchOutside
            ).show()
        }

        fun showText(showText: Boolean): Builder {
            this.showText = showText
            return this
        }

        fun text(text: String): Builder {
            this.text = text
            return this
        }
    }

    /**
     * isVertical drives the layout above; isCommon is carried with each constant.
     */
    enum class Mode(val isVertical: Boolean, val isCommon: Boolean) {
        COMMON_VERTICAL(true, true),
        COMMON_HORIZONTAL(false, true),
        CHRYSANTHEMUM_VERTICAL(true, false),
        CHRYSANTHEMUM_HORIZONTAL(false, false)
    }
}
