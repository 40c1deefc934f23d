/*
 * Builds the content of a confirm popup when invoked with an inflater, a parent and the window.
 * The content is a centred vertical column with a bold title, an optional grey message and a
 * full-width confirm button. Views are created directly from the stored context. The button runs
 * the caller's callback and then dismisses the window passed to invoke.
 */
package com.jaltenia.sdk.widget.popwindownew

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

internal class HuaPopWindowV3ShowConfirmPopup1(
    private val context: Context,
    private val message: String?,
    private val title: String,
    private val confirmText: String,
    private val onConfirm: () -> Unit
) : (LayoutInflater, ViewGroup, PopWindowV3) -> View {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        popWindow: PopWindowV3
    ): View {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }

        // Converts dp values to pixels. For example, at density 3 the 8dp message margin becomes
        // 24 px.
        val density = context.resources.displayMetrics.density

        // Title
        val titleView = TextView(context).apply {
            text = title
            // Sizes set through the textSize property are in sp.
            textSize = 16f
            setTypeface(typeface, android.graphics.Typeface.BOLD)
            gravity = Gravity.CENTER
        }
        container.addView(titleView)

        // Message (optional)
        if (!message.isNullOrEmpty()) {
            val msgView = TextView(context).apply {
                text = message
                textSize = 14f
                // This is an opaque grey written as an ARGB literal. toInt is needed because the
                // literal does not fit in Int and is typed as Long.
                setTextColor(0xFF999999.toInt())
                gravity = Gravity.CENTER
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, (8 * density).toInt(), 0, 0)
                layoutParams = params
            }
            container.addView(msgView)
        }

        // Confirm button
        val btnView = TextView(context).apply {
            text = confirmText
            textSize = 14f
            gravity = Gravity.CENTER
            val pad = (12 * density).toInt()
            // Horizontal padding is twice the vertical padding: 24dp by 12dp.
            val horPad = pad * 2
            setPadding(horPad, pad, horPad, pad)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, (16 * density).toInt(), 0, 0)
            layoutParams = params
            setOnClickListener {
                // The callback runs before dismiss is called on the window.
                onConfirm()
                popWindow.dismiss()
            }
        }
        container.addView(btnView)

        return container
    }
}
