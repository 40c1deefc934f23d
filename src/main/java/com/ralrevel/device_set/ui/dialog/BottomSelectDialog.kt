/*
 * Shows a bottom popup with a title, a close button and a list of selectable items, as a
 * PopupViewListener whose host supplies the layout and then calls onPopupAttached. That callback
 * binds the views, sets the list's adapter, fills it with items and title, and then applies
 * colors, background and width. Picking a row passes that item to callBack before calling m() on
 * the popup, while the close button only calls m().
 */
package com.ralrevel.device_set.ui.dialog

import Id.ColorRes2
import Id.DrawableIds
import Id.LayoutIds
import Id.ViewIds
import android.content.res.Configuration
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.device_set.bean.BottomSelectItem
import com.ralrevel.play.view.PopupViewListener

/**
 * 通用底部选择弹窗（PopupViewListener）
 *
 * 显示标题 + 选项列表。
 *
 * @property items 选项列表
 * @property callBack 选中回调
 * @property title 弹窗标题
 */
class BottomSelectDialog(
    private val items: List<BottomSelectItem>,
    private val callBack: (BottomSelectItem) -> Unit,
    private val title: String
) : PopupViewListener {

    /**
     * Built on first access, which happens in onPopupAttached, so each dialog instance keeps one
     * adapter.
     */
    private val adapter by lazy { createAdapter() }
    private lateinit var llRoot: LinearLayout
    private lateinit var btnClose: ImageButton
    private lateinit var rv: RecyclerView
    private lateinit var tvTitle: TextView

    private var popup: BasePopupView? = null

    override fun getLayoutResId(): Int = LayoutIds.popup_bottom_select

    private fun createAdapter(): BottomSelectAdapter = BottomSelectAdapter()

    /**
     * All lateinit views and popup are assigned here, so applyStyle and the click handlers depend
     * on this running first.
     */
    override fun onPopupAttached(popupView: BasePopupView) {
        popup = popupView
        llRoot = popupView.findViewById(ViewIds.ll_root)
        tvTitle = popupView.findViewById(ViewIds.tv_title)
        btnClose = popupView.findViewById(ViewIds.btn_close)
        rv = popupView.findViewById(ViewIds.rv)

        rv.layoutManager = LinearLayoutManager(popupView.context)
        rv.adapter = adapter

        // position indexes the adapter's own list, which holds items once submitList below has
        // run.
        adapter.setOnItemClickListener { adapter, view, position ->
            callBack(adapter.items[position])
            popupView.m()
        }

        btnClose.setOnClickListener { popupView.m() }
        adapter.submitList(items)
        tvTitle.text = title

        applyStyle()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    /**
     * 应用弹窗样式
     */
    private fun applyStyle() {
        // Skips all styling if no popup has been attached yet.
        val ctx = popup?.context ?: return

        tvTitle.setTextColor(ContextCompat.getColor(ctx, ColorRes2.title_text))
        btnClose.setImageResource(DrawableIds.ic_close)
        llRoot.setBackgroundResource(DrawableIds.bg_bottom_select)

        // 强制全屏宽度
        val params = llRoot.layoutParams
        // These changes go into the existing params object in place, and no setLayoutParams call
        // follows them.
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
    }
}
