/*
 * Shows channel share permissions in a RecyclerView. The list starts from the ChannelEntity
 * parcelables passed in the arguments, then stays in sync with a SharePermissionViewModel that the
 * hosting activity also holds. initData must run before initView and the public methods, because
 * it assigns the adapter they all use. Every update builds a new list (copied, mapped or filtered
 * items) and submits it, instead of changing the adapter's current list in place. When a removal
 * through selectedChannel or removeItemAndNotify empties the list, the ViewModel is asked to show
 * a dialog once the submit has been applied.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mm.android.devicemodule.databinding.FragmentShareChannelPermissionListLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ItemShareChannelPermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ShareChannelPermissionAdapter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.SharePermissionViewModel
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.ralrevel.bean.ChannelEntity
import util.DensityUtils
import resources6.ColorRes2

/**
 * 通道权限列表展示Fragment
 */
class ShareChannelPermissionListFragment :
    BaseShareFragment<FragmentShareChannelPermissionListLayoutBinding>() {

    /**
     * createBinding returns this same delegated instance, so the base class and this fragment
     * share one binding.
     */
    private val mBinding by ViewBindingDelegate(FragmentShareChannelPermissionListLayoutBinding::inflate)

    /**
     * Scoped to the activity, so the LiveData observed in initView can be updated by other screens
     * of that activity.
     */
    private val sharePermissionViewModel: SharePermissionViewModel by activityViewModels()

    /**
     * Assigned only in initData. Calling submitItems, setSelectionMode, updateItem or either
     * remove method before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: ShareChannelPermissionAdapter

    /**
     * Nullable and read only when an event fires, so a listener set after initData still takes
     * effect. onDetach clears it.
     */
    private var onItemClickListener: ((ItemShareChannelPermissionData, Int) -> Unit)? = null

    private var onItemCheckListener: ((ItemShareChannelPermissionData, Int) -> Unit)? = null

    /**
     * Filled once from the arguments and submitted as is, without the per-item copies the other
     * update paths make.
     */
    private var channelItems = mutableListOf<ItemShareChannelPermissionData>()

    companion object {
        fun newInstance(data: MutableList<ChannelEntity>): ShareChannelPermissionListFragment {
            val fragment = ShareChannelPermissionListFragment()
            val bundle = Bundle()
            // Wrapped in an ArrayList because putParcelableArrayList requires one. The key must
            // match the one read in initData.
            bundle.putParcelableArrayList("ChannelEntityList", ArrayList(data))
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setOnItemClickListener(listener: (ItemShareChannelPermissionData, Int) -> Unit) {
        this.onItemClickListener = listener
    }

    fun setOnItemCheckListener(listener: (ItemShareChannelPermissionData, Int) -> Unit) {
        this.onItemCheckListener = listener
    }

    fun submitItems(data: List<ItemShareChannelPermissionData>){
        // Gives the adapter its own item instances rather than the ones the caller passed in.
        val copy = data.map { it.copy() }
        mAdapter.submitList(copy)
    }

    override fun onInitialized() {
        super.onInitialized()
    }

    fun setSelectionMode(enter: Boolean) {
        if (enter) {
            mAdapter.openAllSwipes()
        } else {
            mAdapter.closeAllSwipes()
        }
    }

    override fun initData() {
        // The !! throws if the fragment was created without the "ChannelEntityList" key, for
        // example without newInstance.
        val entityList = requireArguments().getParcelableArrayList<ChannelEntity>("ChannelEntityList")!!
        // These lambdas look up the listener fields each time they run, not when the adapter is
        // built.
        mAdapter = ShareChannelPermissionAdapter(
            requireContext(),
            { data, position ->
                this.onItemCheckListener?.invoke(data, position)
            },
            { data, position ->
                this.onItemClickListener?.invoke(data, position)
            },
        )
        mBinding.permissionList.addItemDecoration(
            CustomDividerItemDecoration(
                DensityUtils.dp2px(requireContext(), 1f).toInt(),
                requireContext().resources.getColor(ColorRes2.dividerColor)
            )
        )
        mBinding.permissionList.itemAnimator = null
        mBinding.permissionList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.permissionList.adapter = mAdapter

        for (entity in entityList) {
            val channelName = entity.channelName ?: ""
            val channelId = entity.id ?: ""
            // A null id, name or permission becomes an empty string. Two entities without an id
            // then share channelId "", so the channelId matching in updateItem and removeItem
            // treats them as the same channel.
            val addPermission = entity.deviceChannelShareFrom?.sharePermission ?: ""
            channelItems.add(
                ItemShareChannelPermissionData(
                    channelName,
                    channelId,
                    addPermission
                )
            )
        }
        mAdapter.submitList(channelItems)
    }

    override fun initView() {
        sharePermissionViewModel.channelPermissionListLive.observe(viewLifecycleOwner) {
            // A null emission submits null, which clears the list.
            val copy = it?.map { item -> item.copy() }
            mAdapter.submitList(copy)
        }

        sharePermissionViewModel.selectedChannel.observe(viewLifecycleOwner){
            val currentList = mAdapter.currentList
            // indexOf matches by equals, so the removed item must compare equal to the emitted
            // value, not just share its channelId.
            val index = currentList.indexOf(it)
            if(index != -1){
                val newList = currentList.toMutableList()
                newList.removeAt(index)
                // The callback runs after the new list is committed. For example, removing the
                // only remaining item submits an empty list and then calls showDialog.
                mAdapter.submitList(newList) {
                    if (newList.isEmpty()) {
                        sharePermissionViewModel.showDialog()
                    }
                }
            }
        }

        sharePermissionViewModel.resultFlag.observe(viewLifecycleOwner){
            if(it){
                mAdapter.openAllSwipes()
            }else{
                mAdapter.closeAllSwipes()
            }
        }

        sharePermissionViewModel.openChannel.observe(viewLifecycleOwner){
            val newItem = mAdapter.currentList.map {item ->
                return@map if(item.channelId == it.channelId){
                    it.copy()
                }else{
                    item
                }
            }
            mAdapter.submitList(newItem)
        }

        sharePermissionViewModel.editChannel.observe(viewLifecycleOwner){
            // Removes every item whose channelId matches the emitted one. A null emission matches
            // no channelId, so all items stay.
            val newItem = mAdapter.currentList.filter {item ->
                it?.channelId != item.channelId
            }.toMutableList()
            mAdapter.submitList(newItem)
        }
    }

    fun updateItem(data: ItemShareChannelPermissionData) {
        val newItems = mAdapter.currentList.map { item ->
            if (item.channelId == data.channelId) data.copy() else item
        }
        mAdapter.submitList(newItems)
    }

    override fun onDetach() {
        super.onDetach()
        onItemClickListener = null
        onItemCheckListener = null
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShareChannelPermissionListLayoutBinding {
        return mBinding
    }

    /**
     * Removes all items with this channelId and never triggers the empty-list dialog, unlike
     * removeItemAndNotify.
     */
    fun removeItem(data: ItemShareChannelPermissionData) {
        val newList = mAdapter.currentList.filter{it.channelId!=data.channelId}.toMutableList()
        mAdapter.submitList(newList)
    }

    /**
     * 删除一项，列表为空时通知ViewModel
     *
     * @param item 要移除的项
     */
    fun removeItemAndNotify(item: ItemShareChannelPermissionData?) {
        val currentList = mAdapter.currentList
        val index = currentList.indexOf(item)
        if (index != -1) {
            val newList = currentList.toMutableList()
            newList.removeAt(index)
            mAdapter.submitList(newList) {
                if (newList.isEmpty()) {
                    sharePermissionViewModel.showDialog()
                }
            }
        }
    }
}
