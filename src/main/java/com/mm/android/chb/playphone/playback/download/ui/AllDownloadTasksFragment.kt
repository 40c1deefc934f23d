/*
 * Shows the list of record download tasks and keeps it current. onViewCreated loads saved tasks on
 * the IO dispatcher and builds the adapter on the main thread, while a separate coroutine applies
 * live download updates from RecordDownloadManager's flow to that adapter. An adapter observer
 * switches between the empty layout and the bottom layout whenever the item count changes. Swiping
 * a row offers a delete item that removes the task through the manager; other taps open the
 * download center or leave the page.
 */
package com.mm.android.chb.playphone.playback.download.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.chb.playmodule.databinding.FragmentAllDownloadTasksBinding
import com.mm.android.chb.playphone.playback.download.RecordDownloadManager
import com.mm.android.chb.playphone.playback.download.toDownloadItem
import com.mm.android.chb.playphone.playback.download.toDownloadItems
import com.mm.android.chb.playphone.playback.download.ui.adapters.AllDownloadTasksAdapter
import com.mm.android.mobilecommon.widget.recyclerview.OnItemMenuClickListener
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuBridge
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuCreator
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuItem
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllDownloadTasksFragment : BaseRecordDownloadFragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAllDownloadTasksBinding
    /**
     * Stays null until the task query in onViewCreated finishes, so every use before that is
     * skipped by the safe calls.
     */
    private var adapter: AllDownloadTasksAdapter? = null

    /**
     * Does nothing while the adapter is null; with 0 items the content layout shows and the bottom
     * layout hides, and with 3 items it is the reverse.
     */
    private fun updateEmptyState() {
        adapter?.itemCount?.let {
            binding.contentLayout.isVisible = it <= 0
            binding.bottomLayout.isVisible = it > 0
        }
    }

    /**
     * 跳转至下载中心
     */
    private fun openDownloadCenter() {
        // The extras below are read by the provider's container activity, and the slide transition
        // is applied after it starts.
        val provider = ProviderManager.getDMSSCompatibleProvider()
        startActivity(Intent(requireContext(), provider.getContainActivityClass()).apply {
            putExtra("index_type", 6)
            putExtra("index_params", Bundle().apply {
                putBoolean("from_home_page", false)
            })
        })
        requireActivity().overridePendingTransition(com.android.business.R.anim.slide_right_in, com.android.business.R.anim.slide_left_out)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentAllDownloadTasksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bottom layout and the title both lead to openDownloadCenter through differently
        // named handlers.
        binding.imageAction.setOnClickListener { onBottomButtonClick(it) }
        binding.bottomLayout.setOnClickListener { onEmptyTipsClick(it) }
        binding.titleText.setOnClickListener { onEmptyButtonClick(it) }

        binding.taskList.setSwipeMenuCreator(swipeMenuCreator)
        binding.taskList.setOnItemMenuClickListener(itemMenuClickListener)
        binding.taskList.setHasFixedSize(true)
        // Bound to the view lifecycle so collection stops when the view is destroyed; updates that
        // arrive before the adapter exists are dropped by adapter?.
        viewLifecycleOwner.lifecycleScope.launch {
            RecordDownloadManager.getInstance().getDownloadInfoFlow().collect {
                adapter?.updateRecord(it.toDownloadItem(), it.thumbnail)
            }
        }
        // Launched in the fragment's own lifecycleScope, not the view's; only the query runs on
        // the IO dispatcher, and the adapter and binding are touched back on the main thread.
        lifecycleScope.launch {
            val dataList = withContext(Dispatchers.IO) {
                RecordDownloadManager.getInstance().queryDownloadTask().toDownloadItems()
            }
            adapter = AllDownloadTasksAdapter().apply {
                stateChangedListener = this@AllDownloadTasksFragment
                // Registered before addAll so change, insert and remove notifications from the
                // first load onward re-run updateEmptyState.
                registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        updateEmptyState()
                    }

                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        updateEmptyState()
                    }

                    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                        updateEmptyState()
                    }
                })
            }
            binding.taskList.adapter = adapter
            adapter?.addAll(dataList)
        }
    }

    /**
     * Builds one right-side delete item per row, as wide as the swipe_menu_item_width dimension
     * and as tall as the row.
     */
    private val swipeMenuCreator = SwipeMenuCreator { _, swipeRightMenu, _ -> //实例化右侧菜单之删除
        val itemWidth = resources.getDimensionPixelSize(com.android.business.R.dimen.swipe_menu_item_width)
        val mDeleteItem: SwipeMenuItem = SwipeMenuItem(requireContext())
            .setBackground(com.android.business.R.color.swipe_menu_delete_background)
            .setImage(com.android.business.R.drawable.ic_swipe_menu_delete)
            .setWidth(itemWidth)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        //在Item右侧添加一个菜单。
        swipeRightMenu.addMenuItem(mDeleteItem)
    }

    private val itemMenuClickListener = OnItemMenuClickListener { menuBridge, position ->
        onDeleteMenuClick(menuBridge, position)
    }

    private fun onDeleteMenuClick(swipeMenuBridge: SwipeMenuBridge, position: Int) {
        // The menu is closed before anything else, whatever the direction.
        swipeMenuBridge.closeMenu()
        // -1 is the direction of the right-side menu
        if (swipeMenuBridge.direction == -1) {
            // The task is deleted by the download task index of the record at the swiped position.
            RecordDownloadManager.getInstance().delete(adapter!!.records[position].taskIndex)
        }
    }

    private fun onBottomButtonClick(view: View) {
        // Mode 2 closes the dialog, any other mode switches back to page 0
        when (_containerFragment.mode) {
            2 -> _containerFragment.dismiss()
            else -> _containerFragment.switchFragment(0)
        }
    }

    /**
     * Triggered by the bottom layout click wired in onViewCreated.
     */
    private fun onEmptyTipsClick(view: View) {
        openDownloadCenter()
    }

    /**
     * Triggered by the title text click wired in onViewCreated.
     */
    private fun onEmptyButtonClick(view: View) {
        openDownloadCenter()
    }
}
