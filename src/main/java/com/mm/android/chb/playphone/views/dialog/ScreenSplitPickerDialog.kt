/*
 * Shows four window split choices (1, 4, 9 and 16) and applies the one tapped. setPresenter builds
 * the option list from the presenter's current window count, and setupContent hands that list to
 * ItemPickerAdapter. A row tap marks only that option enabled, switches the presenter's split
 * mode, informs the listener, hides the controls and dismisses. setPresenter must be called before
 * the view is created, because the adapter keeps the list it received in setupContent.
 */
package com.mm.android.chb.playphone.views.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2
import app.ids.IdRes2
import app.ids.ViewIds

class ScreenSplitPickerDialog : MultItemPickerDialog() {
    private lateinit var mRecyclerAdapter: ItemPickerAdapter
    private var splitChangeListener: ((PlayHelper.SpliteMode) -> Unit)? = null
    /**
     * This is null at construction, so the default splitOptions below compare null with each count
     * and start with every option unselected.
     */
    private var presenter: PlayPresenter2<*, *>? = null

    // 分屏选项数据
    private var splitOptions: MutableList<PlayHelper.WindowSplitConfig> = mutableListOf(
        PlayHelper.WindowSplitConfig("1", PlayHelper.SpliteMode.one, presenter?.getWindowCount() == 1),
        PlayHelper.WindowSplitConfig("4", PlayHelper.SpliteMode.four, presenter?.getWindowCount() == 4),
        PlayHelper.WindowSplitConfig("9", PlayHelper.SpliteMode.nine, presenter?.getWindowCount() == 9),
        PlayHelper.WindowSplitConfig("16", PlayHelper.SpliteMode.sixteen, presenter?.getWindowCount() == 16)
    )

    fun setSplitChangeListener(listener: (PlayHelper.SpliteMode) -> Unit) {
        this.splitChangeListener = listener
    }

    /**
     * Replaces the list with a new one in which only the entry matching getWindowCount() is
     * enabled; for example, a count of 4 enables only "4", and a count outside 1, 4, 9 and 16
     * enables none.
     */
    fun setPresenter(presenter: PlayPresenter2<*, *>) {
        this.presenter = presenter
        // 根据当前分屏模式更新选中状态
        this.splitOptions = mutableListOf(
            PlayHelper.WindowSplitConfig("1", PlayHelper.SpliteMode.one, presenter.getWindowCount() == 1),
            PlayHelper.WindowSplitConfig("4", PlayHelper.SpliteMode.four, presenter.getWindowCount() == 4),
            PlayHelper.WindowSplitConfig("9", PlayHelper.SpliteMode.nine, presenter.getWindowCount() == 9),
            PlayHelper.WindowSplitConfig("16", PlayHelper.SpliteMode.sixteen, presenter.getWindowCount() == 16)
        )
    }

    /**
     * Runs from the base onCreateView after initView, so recyclerView is already bound; the
     * adapter shares the splitOptions list held at this moment.
     */
    override fun setupContent() {
        // 设置RecyclerView
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager

        // 初始化适配器
        mRecyclerAdapter = ItemPickerAdapter(splitOptions,requireContext(), ViewIds.idSmallRFirst)

        recyclerView?.adapter = mRecyclerAdapter
    }

    override fun setupClickListeners() {

        // 关闭按钮事件处理
        cancelButton?.setOnClickListener { v ->
            onCloseClick(v)
        }

        // mRecyclerAdapter is already initialized here because the base class calls setupContent
        // before setupClickListeners.
        mRecyclerAdapter.setItemClickListener{
                position ->
            splitOptions.forEachIndexed { index, item ->
                item.enabled = position == index
            }
            // After the loop, tapping position 2 leaves only "9" enabled and yields
            // SpliteMode.nine.
            val selectedConfig = splitOptions[position]
            val mode = selectedConfig.splitMode

            applySplitMode(mode)
            mRecyclerAdapter.notifyDataSetChanged()
            dismiss()
        }
    }

    /**
     * 关闭点击处理
     */
    private fun onCloseClick(view: View) {

        dismiss()
    }

    /**
     * 应用分屏模式
     */
    private fun applySplitMode(mode: PlayHelper.SpliteMode) {

        // 执行分屏
        presenter?.setSplitMode(mode)

        // 通知回调
        splitChangeListener?.invoke(mode)


        // With no presenter set, only the listener is invoked and the presenter calls are skipped.
        presenter?.setControlsVisible(false)
    }

    companion object {
        /**
         * 创建实例
         */
        fun newInstance(dialogTitle: String): ScreenSplitPickerDialog {
            return ScreenSplitPickerDialog().apply {
                arguments = Bundle().apply {
                    // The key matches the one MultItemPickerDialog.initView reads for the title.
                    putString("PICKER_DIALOG_TITLE", dialogTitle)
                }
            }
        }
    }


    /**
     * 内部适配器类
     */
    class ItemPickerAdapter(
        private var mData: List<PlayHelper.WindowSplitConfig>,
        private var mContext: Context,
        private var layoutId: Int
    ) : RecyclerView.Adapter<ItemPickerAdapter.ViewHolder>() {

        /**
         * Must be set through setItemClickListener before any row is tapped, or reading the
         * lateinit throws.
         */
        lateinit var onItemClick: (Int) -> Unit

        override fun getItemCount(): Int = mData.size

        fun setItemClickListener(callback: (Int) -> Unit) {
            onItemClick = callback
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(mContext).inflate(layoutId, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = mData[position]

            holder.titleText.text = item.splitCount
            // The position captured at bind time is passed on tap; the shown code changes only
            // flags in the list, not its order, so it stays the row's index.
            holder.clickTargetView.setOnClickListener { view ->
                onItemViewClicked(position, view)
            }

            // 处理选中状态
            holder.checkIcon.visibility = if (item.enabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * 项目点击事件处理
         */
        private fun onItemViewClicked(position: Int, view: View) {
            onItemClick(position)
        }

        /**
         * ViewHolder
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The inflated layout must contain itemLayout, itemText and itemCheck, since these
             * properties are non-null and a missing id fails when the holder is built.
             */
            val clickTargetView: View = itemView.findViewById(IdRes2.itemLayout)
            val titleText: TextView = itemView.findViewById(IdRes2.itemText)
            val checkIcon: ImageView = itemView.findViewById(IdRes2.itemCheck)
        }
    }
}
