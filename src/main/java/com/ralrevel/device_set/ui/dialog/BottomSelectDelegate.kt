/*
 * Builds the content of a bottom selection popup: it hands the host its layout id, and once
 * attached it binds a title, a close button and a RecyclerView of BottomSelectItem rows.
 * onPopupAttached has to run first, because the lateinit view fields and popupView are only set
 * there and applyStyle reads both. When a row is clicked, that item goes to callBack and then m()
 * is called on the attached popup; the close button calls m() without calling callBack.
 */
package com.ralrevel.device_set.ui.dialog

import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.device_set.bean.BottomSelectItem
import com.ralrevel.play.view.PopupEventListener
import resources4.ColorIds
import resources4.DrawableIds
import resources4.LayoutIds
import resources4.ViewIds

class BottomSelectDelegate(
    private val items: List<BottomSelectItem>,
    private val callBack: (BottomSelectItem) -> Unit,
    private val title: String
) : PopupEventListener {

    /**
     * Stays null until onPopupAttached runs; applyStyle's apply block is skipped while it is null.
     */
    private var popupView: BasePopupView? = null

    private val mSelectAdapter: BottomSelectAdapter by lazy { BottomSelectAdapter() }
    /**
     * These views are assigned only in onPopupAttached, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rv: RecyclerView
    private lateinit var btnClose: ImageButton
    private lateinit var llRoot: LinearLayout
    private lateinit var tvTitle: TextView

    override fun getPopupType(): Int {
        return LayoutIds.layout_bottom_select
    }

    override fun onPopupAttached(popupView: BasePopupView) {
        this.popupView = popupView
        llRoot = popupView.findViewById<LinearLayout>(ViewIds.ll_root)
        tvTitle = popupView.findViewById<TextView>(ViewIds.tvTitle)
        btnClose = popupView.findViewById<ImageButton>(ViewIds.btn_close)
        rv = popupView.findViewById<RecyclerView>(ViewIds.rv)

        rv.layoutManager = LinearLayoutManager(popupView.context)
        rv.adapter = mSelectAdapter

        // Item click: deliver the selected item and close the popup
        mSelectAdapter.setOnItemClickListener { adapter, view, position ->
            callBack(
                adapter.items[position]
            )
            popupView.m()
        }

        btnClose.setOnClickListener { popupView.m() }

        // The same items list is submitted on every attach; if it is empty, only the title and
        // close button show.
        mSelectAdapter.submitList(items)

        tvTitle.text = title

        // Runs last because it reads popupView and all four views looked up above.
        applyStyle()
    }

    /**
     * BottomSelectPopView calls this only when created in landscape; the body leaves the
     * applyStyle result unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    private fun applyStyle() {
        popupView?.apply {
            val tvTitleColor = ContextCompat.getColor(this.context, ColorIds.title_text)
            tvTitle.setTextColor(tvTitleColor)

            btnClose.setImageResource(DrawableIds.ic_close)

            llRoot.setBackgroundResource(DrawableIds.bg_bottom_select)
            // The existing params object is edited in place, so the root fills the width and is
            // only as tall as its rows.
            llRoot.layoutParams.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

}
