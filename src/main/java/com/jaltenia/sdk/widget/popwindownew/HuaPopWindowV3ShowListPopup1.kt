/*
 * Builds the content of a list popup: one padded TextView per string, stacked vertically in list
 * order. Tapping a row reports its index and text to the caller, then dismisses the window passed
 * to invoke.
 */
package com.jaltenia.sdk.widget.popwindownew

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

internal class HuaPopWindowV3ShowListPopup1(
    private val context: Context,
    private val items: List<String>,
    private val onItemClick: (Int, String) -> Unit
) : (LayoutInflater, ViewGroup, PopWindowV3) -> View {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        popWindow: PopWindowV3
    ): View {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        // An empty list yields an empty container.
        items.forEachIndexed { index, item ->
            val itemView = TextView(context).apply {
                text = item
                textSize = 16f
                // Padding is 16dp on the sides and 12dp on top and bottom. For example, that is 32
                // and 24 px at density 2.
                val pad = (16 * resources.displayMetrics.density).toInt()
                val vertPad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, vertPad, pad, vertPad)
                setOnClickListener {
                    // The index and text are captured per row, so each listener reports its own
                    // row.
                    onItemClick.invoke(index, item)
                    popWindow.dismiss()
                }
            }
            container.addView(itemView)
        }

        return container
    }
}
