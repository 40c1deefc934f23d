/*
 * Runs a popup that lists the given resolutions under a caller-supplied title, styled for portrait
 * or landscape. onPopupAttached binds the views, submits the list and applies the styling. A tap
 * passes the ResolutionItem together with isParentChannel to callBack and then calls m on the
 * popup. setLandscape, also reached from onConfigurationChanged, restyles the views and the
 * adapter and writes the w flag on the popup's a field.
 */
package com.ralrevel.play.view

import android.content.res.Configuration
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.extensions.dpIntToPx
import com.ralrevel.play.bean.ResolutionItem
import com.ralrevel.play.ui.adapter.MultiWindowResolutionSelectAdapter
import res.ColorRes2
import res.DrawableIds
import res.IdRes2
import res.LayoutIds

/**
 * isLandscape has a default but comes before the required title, so a positional call must supply
 * it; named arguments avoid this.
 */
class VideoResolutionSelectDelegate(
    private val resolutions: List<ResolutionItem>,
    private val callBack: Function2<ResolutionItem, Boolean, Unit>,
    private var isLandscape: Boolean = false,
    private val title: String,
    private var isParentChannel: Boolean = true
) : PopupEventListener {
    private var popupView: BasePopupView? = null

    private lateinit var rootLayout: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var closeButton: ImageButton
    private lateinit var resolutionRecycler: RecyclerView

    /**
     * Created on first access with isLandscape as it is then; afterwards it follows orientation
     * only through adapter.setLandscape.
     */
    private val adapter: MultiWindowResolutionSelectAdapter by lazy {
        MultiWindowResolutionSelectAdapter(isLandscape)
    }

    override fun getPopupType() = LayoutIds.popup_video_resolution_select

    override fun onPopupAttached(popupView: BasePopupView) {
        this.popupView = popupView
        rootLayout = popupView.findViewById(IdRes2.ll_root)
        titleView = popupView.findViewById(IdRes2.tv_title)
        closeButton = popupView.findViewById(IdRes2.btn_close)
        resolutionRecycler = popupView.findViewById(IdRes2.rv_resolution)
        
        resolutionRecycler.layoutManager = LinearLayoutManager(popupView.context)
        resolutionRecycler.adapter = adapter

        // Each tap reports the item with the isParentChannel value given at construction, before m
        // is called on the popup.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.items[position] as ResolutionItem
            callBack.invoke(item, isParentChannel)
            popupView.m()
        }

        closeButton.setOnClickListener {
            popupView.m()
        }

        // resolutions is submitted exactly as passed in, with no sorting or filtering here.
        adapter.submitList(resolutions)
        
        titleView.text = title
        // Runs after all views are bound, since updateLayout returns early while popupView is
        // null.
        updateLayout()
    }

    private fun updateLayout() {
        // popupView is assigned together with the lateinit views, so a non-null popupView means
        // they are initialized.
        val popupView = this.popupView ?: return
        if (isLandscape) {
            rootLayout.setBackgroundColor(Color.parseColor("#CC000000"))
            titleView.setTextColor(ContextCompat.getColor(popupView.context, ColorRes2.title_text_landscape))
            closeButton.setImageResource(DrawableIds.ic_close_landscape)
            
            val lp = rootLayout.layoutParams
            lp.width = 300.dpIntToPx()
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            titleView.setTextColor(ContextCompat.getColor(popupView.context, ColorRes2.title_text_portrait))
            closeButton.setImageResource(DrawableIds.ic_close_portrait)
            rootLayout.setBackgroundResource(DrawableIds.bg_popup_portrait)
            
            val lp = rootLayout.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Only a real change runs. Before attach, popupView is null, so the a.w write and the
     * restyling are skipped. The new value still reaches the adapter and is used at the next
     * attach.
     */
    fun setLandscape(isLandscape: Boolean, notify: Boolean) {
        if (this.isLandscape != isLandscape) {
            // Popup info flag is enabled only in portrait
            popupView?.a?.w = !isLandscape
            this.isLandscape = isLandscape
            updateLayout()
            adapter.setLandscape(isLandscape)
            if (notify) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Any orientation other than landscape, including undefined, is treated as portrait, and a
        // real change always redraws the list.
        setLandscape(newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE, true)
    }
}
