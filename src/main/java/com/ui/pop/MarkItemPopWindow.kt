/*
 * Shows a list of PopupItem2 entries in a popup whose content is a vertical LinearLayout with
 * rounded, clipped corners holding a RecyclerView. Construction picks the background, builds a
 * MarkPopItemAdapter that gets the listener, the item width and this popup as its controller, then
 * attaches the list and installs the layout as content through showContent. Callers then pass data
 * through setItems, which reattaches the list with its own rounded clip, reinstalls the content
 * and submits the items to the adapter. setBackgroundAlpha changes the host activity's window
 * alpha and switches its dim flag.
 */
package com.ui.pop

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.colorOf
import app.ext.dimenToFloat
import popup.PopupItem2
import com.talberel.jaltenia.popup.HDCommonPopup
import com.talberel.jaltenia.popup.PopupFactory
import com.ralrevel.common.ColorIds
import com.ralrevel.common.DimenIds
import com.galtedex.core.utils.getActivity

/**
 * width goes to the adapter as each row's layout width; the secondary constructor passes -1, which
 * equals ViewGroup.LayoutParams.MATCH_PARENT. A backgroundRes of -1 means no drawable resource was
 * given.
 */
class MarkItemPopWindow<T : PopupItem2>(
    context: Context,
    width: Int,
    private val listener: PopupFactory.OnItemClickListener2<T>,
    private val backgroundRes: Int = -1
) : HDCommonPopup(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT) {

    private var useShadow: Boolean = false

    private var currentView: View? = null
    private var shadowWrapper: SoftShadowCardWrapper? = null
    private val constraintLayout by lazy {
        ConstraintLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
    /**
     * Outer container; the outline provider with clipToOutline clips the background and children
     * to a rectangle rounded by popupCornerRadius, sized from the view's current width and height
     * each time the outline is queried.
     */
    private val rootView by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(
                        0, 0, view.width, view.height,
                        DimenIds.popupCornerRadius.dimenToFloat()
                    )
                }
            }
            clipToOutline = true
        }
    }

    /**
     * Declared above the init block so it is already set when init first touches the lazy
     * recyclerView, whose decoration reads it; placed below init, it would still read as zero at
     * that point.
     */
    private val itemSpacing = ColorIds.popupDivider.colorOf(context)

    private val recyclerView by lazy {
        RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(PopupItemDecoration(itemSpacing))
            setHasFixedSize(true)
        }
    }
    private var adapter: MarkPopItemAdapter<T>

    constructor(context: Context, listener: PopupFactory.OnItemClickListener2<T>) : this(context, -1, listener)

    init {
        // A resource background goes on rootView, where the rounded clip also applies to it;
        // otherwise a color is set through the popup's own setBackgroundColor.
        if (backgroundRes != -1) {
            rootView.setBackgroundResource(backgroundRes)
        } else {
            setBackgroundColor(ColorIds.popupBackground.colorOf(context))
        }
        adapter = MarkPopItemAdapter(listener, width, this)
        recyclerView.adapter = adapter
        rootView.addView(recyclerView)
        showContent(rootView)
    }

    // Wraps the view in a shadow card when shadows are enabled.
    private fun showContent(view: View) {
        currentView = view
        val content = if (useShadow) {
            if (shadowWrapper == null) {
                shadowWrapper = SoftShadowCardWrapper(getContext())
            }
            shadowWrapper!!.apply {
                removeAllViews()
                addView(
                    view,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        } else {
            view
        }
        // Assigning contentView on each call replaces whatever the popup showed before.
        contentView = content
    }

    fun setItems(list: List<T>) {
        // A view with a parent cannot be added again. The list is detached from rootView
        // before it is added back below. If it is already detached, this does nothing.
        rootView.removeView(recyclerView)
        // The list also clips its own corners.
        recyclerView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0, 0, view.width, view.height,
                    DimenIds.popupCornerRadius.dimenToFloat()
                )
            }
        }
        recyclerView.clipToOutline = true
        rootView.addView(recyclerView)
        showContent(rootView)
        // Data is submitted only after the views are reattached; the adapter replaces its whole
        // list with the one given.
        adapter.submitList(list)
    }

    override fun setBackgroundAlpha(bgAlpha: Float) {
        val activity = getActivity(getContext()) ?: return
        val lp = activity.window.attributes
        // alpha scales the whole activity window, e.g. 0.5f makes it half transparent; 1f restores
        // it and also drops FLAG_DIM_BEHIND.
        lp.alpha = bgAlpha
        if (bgAlpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // The attributes are assigned back so the window applies the changed alpha and flags.
        activity.window.attributes = lp
    }
}
