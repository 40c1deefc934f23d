/*
 * Keeps a focused EditText clear of the soft keyboard, with one binding for a RecyclerView and one
 * for a ScrollView. Each bind records the container's starting bottom padding, sets focus
 * listeners on the fields with the given ids, and adds the keyboard height above the system bars
 * to that padding on every insets pass. Gaining focus scrolls the field into view on the next post
 * and again 220 ms later. A keyboard opening scrolls once on the next post.
 */
package com.ralrevel.add_device.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

object KeyboardAwareInputHelper {
    /**
     * 适配输入框键盘冲突
     */
    fun bindRecyclerEditText(
        recyclerView: RecyclerView,
        editableFieldIds: IntArray
    ) {
        // Captured once, so every insets pass sets the padding from this base instead of stacking
        // on padding added by an earlier pass.
        val basePaddingBottom = recyclerView.paddingBottom
        // Shared by every focus listener and the insets listener. Gaining focus writes the field
        // here, a keyboard opening scrolls back to it, and losing focus never clears it.
        val lastFocusedEditText = Ref.ObjectRef<EditText?>()
        // Rows attached later get their listeners here. setOnFocusChangeListener replaces any
        // earlier listener, so rebinding a reused row adds no duplicates.
        recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                bindFocusListeners(
                    editableFieldIds,
                    lastFocusedEditText,
                    recyclerView,
                    view
                )
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        // Rows that were already attached before this call never fire the attach callback, so they
        // are bound directly.
        for (i in 0 until recyclerView.childCount) {
            bindFocusListeners(
                editableFieldIds,
                lastFocusedEditText,
                recyclerView,
                recyclerView.getChildAt(i)
            )
        }
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { _: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            // This is the keyboard height beyond the system-bar inset, floored at 0. With
            // ime.bottom 900 and systemBars.bottom 120, the padding grows by 780. With the
            // keyboard hidden, 0 − 120 clamps to 0 and the base padding returns.
            val extraBottom = (ime.bottom - systemBars.bottom).coerceAtLeast(0)
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                recyclerView.paddingTop,
                recyclerView.paddingRight,
                basePaddingBottom + extraBottom
            )
            // Scrolls only while the keyboard takes space, and posting defers the scroll past this
            // insets dispatch.
            if (extraBottom > 0) {
                recyclerView.post {
                    scrollToLastFocused(
                        lastFocusedEditText,
                        recyclerView
                    )
                }
            }
            insets
        }
        // Asks for an insets pass right away, so the padding is set without waiting for the next
        // inset change.
        ViewCompat.requestApplyInsets(recyclerView)
    }

    /**
     * 适配输入框键盘冲突
     */
    fun bindScrollViewEditText(
        activity: Activity, scrollView: ScrollView,
        rootView: View,
        editableFieldIds: IntArray
    ) {
        val basePaddingBottom = scrollView.paddingBottom
        for (id in editableFieldIds) {
            // Ids not found under rootView give null and are skipped. Fields are bound only once
            // here, so views added later get no listener.
            val editText = rootView.findViewById<EditText>(id)
            editText?.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
                onScrollViewFocusChanged(
                    scrollView,
                    v,
                    hasFocus
                )
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(scrollView) { _: View?, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val extraBottom = (ime.bottom - systemBars.bottom).coerceAtLeast(0)
            scrollView.setPadding(
                scrollView.paddingLeft,
                scrollView.paddingTop,
                scrollView.paddingRight,
                basePaddingBottom + extraBottom
            )
            // Reads the activity's focused view at insets time instead of a stored field. A
            // focused view that is not an EditText gets no scroll.
            val currentFocus = activity.currentFocus
            if (extraBottom > 0 && currentFocus is EditText) {
                scrollView.post { scrollScrollViewToFocus(currentFocus, scrollView) }
            }
            insets
        }
        ViewCompat.requestApplyInsets(scrollView)
    }

    private fun onRecyclerFocusChanged(
        lastFocusedEditText: Ref.ObjectRef<EditText?>,
        recyclerView: RecyclerView,
        v: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            lastFocusedEditText.element = v as? EditText
            // Makes two attempts, one on the next post and one 220 ms later. Each recomputes the
            // field's rect, so the later attempt uses the layout and padding that exist by then.
            recyclerView.post { scrollRecyclerToFocus(v, recyclerView) }
            recyclerView.postDelayed({
                scrollRecyclerToFocusDelayed(
                    v,
                    recyclerView
                )
            }, 220)
        }
    }

    private fun scrollRecyclerToFocus(
        v: View,
        recyclerView: RecyclerView
    ) {
        ensureRectVisible(recyclerView, v)
    }

    private fun scrollRecyclerToFocusDelayed(
        v: View,
        recyclerView: RecyclerView
    ) {
        ensureRectVisible(recyclerView, v)
    }

    /**
     * Maps the target's drawing rect into its row's coordinates, extends the bottom by 24 px and
     * asks the recycler to show that area at once, without a smooth scroll. Returns without
     * scrolling when the target is in no row.
     */
    private fun ensureRectVisible(recyclerView: RecyclerView, target: View) {
        val holder = recyclerView.findContainingViewHolder(target) ?: return
        val itemView = holder.itemView
        val rect = Rect()
        target.getDrawingRect(rect)
        (itemView as? ViewGroup)?.offsetDescendantRectToMyCoords(target, rect)
        rect.bottom += 24
        recyclerView.requestChildRectangleOnScreen(itemView, rect, true)
    }

    private fun scrollToLastFocused(
        lastFocusedEditText: Ref.ObjectRef<EditText?>,
        recyclerView: RecyclerView
    ) {
        val last = lastFocusedEditText.element
        if (last != null) {
            ensureRectVisible(recyclerView, last)
        }
    }

    private fun scrollScrollViewToChild(scrollView: ScrollView, child: View) {
        val rect = Rect()
        child.getDrawingRect(rect)
        val content = scrollView.getChildAt(0)
        (content as? ViewGroup)?.offsetDescendantRectToMyCoords(child, rect)
        rect.bottom += 24
        scrollView.requestChildRectangleOnScreen(content, rect, true)
    }

    private fun scrollScrollViewToFocus(v: View, scrollView: ScrollView) {
        scrollScrollViewToChild(scrollView, v)
    }

    private fun onScrollViewFocusChanged(
        scrollView: ScrollView,
        v: View?,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            scrollScrollViewToChild(scrollView, v!!)
            scrollView.postDelayed({
                scrollScrollViewToChildDelayed(
                    v,
                    scrollView
                )
            }, 220)
        }
    }

    private fun scrollScrollViewToChildDelayed(v: View, scrollView: ScrollView) {
        scrollScrollViewToChild(scrollView, v)
    }

    private fun bindFocusListeners(
        editableFieldIds: IntArray,
        lastFocusedEditText: Ref.ObjectRef<EditText?>,
        recyclerView: RecyclerView,
        view: View
    ) {
        for (id in editableFieldIds) {
            val editText: EditText? = view.findViewById(id)
            editText?.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
                onRecyclerFocusChanged(
                    lastFocusedEditText,
                    recyclerView,
                    v,
                    hasFocus
                )
            }
        }
    }
}
