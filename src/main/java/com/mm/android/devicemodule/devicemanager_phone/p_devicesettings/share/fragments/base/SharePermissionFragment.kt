/*
 * Shows a list of share permissions in a RecyclerView and reports each item toggle. newInstance
 * stores a JSON list and display options in arguments. initData parses the list, filters it,
 * builds the adapter and decorations, and submits the filtered items. initView then replaces the
 * list whenever the activity-scoped view model publishes one. Each toggle goes both to that view
 * model and to the listener set through setOnPermissionChangeListener.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mm.android.devicemodule.databinding.FragmentSharePermissionLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.PermissionAdapter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.SharePermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.VerticalSpaceItemDecoration
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.ItemClickData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.SharePermissionViewModel
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.galtedex.core.utils.GsonUtils
import util.DensityUtils
import resources.R as ColorR

class SharePermissionFragment : BaseShareFragment<FragmentSharePermissionLayoutBinding>() {
    private val mBinding: FragmentSharePermissionLayoutBinding by ViewBindingDelegate(FragmentSharePermissionLayoutBinding::inflate)
    /**
     * Scoped to the host activity, so other fragments in it share this instance, its click data
     * and its permission list.
     */
    private val viewModel: SharePermissionViewModel by activityViewModels()
    /**
     * Built in initData, so submitPermissions and the observer in initView need initData to have
     * run first.
     */
    private lateinit var mAdapter: PermissionAdapter
    private var permissions = mutableListOf<SharePermissionData>()
    private var listener: ((ItemClickData) -> Unit)? = null
    private var needDriver: Boolean = true
    private var permissionRect: Rect = Rect(0, 0, 0, 0)
    private var permissionEdit: Boolean = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSharePermissionLayoutBinding {
        return mBinding
    }

    /**
     * Replaces the adapter's list with the given one as is, without the filter applied in
     * initData.
     */
    fun submitPermissions(list: List<SharePermissionData>?) {
        mAdapter.submitList(list)
    }

    override fun initData() {
        needDriver = requireArguments().getBoolean("Need_Driver", true)
        permissionEdit = requireArguments().getBoolean("Permission_Edit", true)
        permissionRect = requireArguments().getParcelable("Permission_Rect") ?: Rect(0, 0, 0, 0)
        var filterData = GsonUtils.fromJsonList(requireArguments().getString("PermissionList"), SharePermissionData::class.java)
        filterData.forEach {
            // Editable mode keeps items whose isVisibility is set; read-only mode keeps only
            // checked items, so a viewer never sees an unchecked permission.
            val isEdit = if(permissionEdit) it.isVisibility else it.isCheck
            if(isEdit)  permissions.add(it)
        }
        // Each toggle is sent twice: as click data to the shared view model and to the local
        // listener, if one is set.
        mAdapter = PermissionAdapter(requireContext(), permissionEdit) { position, isChecked ->
            viewModel.setClickData(ItemClickData(position, isChecked))
            listener?.invoke(ItemClickData(position, isChecked))
        }
        // The divider is one dp high and is drawn only when the Need_Driver argument is true,
        // which is the default.
        if(needDriver) {
            mBinding.permissionList.addItemDecoration(
                CustomDividerItemDecoration(
                    height = DensityUtils.dp2px(
                        requireContext(),
                        1f
                    ).toInt(), driverColor = requireContext().resources.getColor(ColorR.color.color_f5f7fa)
                )
            )
        }
        mBinding.permissionList.addItemDecoration(VerticalSpaceItemDecoration(permissionRect))
        // With no item animator, resubmitted lists swap in without change animations.
        mBinding.permissionList.itemAnimator = null
        mBinding.permissionList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.permissionList.adapter = mAdapter
        mAdapter.submitList(permissions)
    }

    override fun initView() {
        // Data from the view model replaces the list submitted in initData and is not filtered by
        // the edit rule.
        viewModel.permissionListLive.observe(viewLifecycleOwner) { data ->
            // 使用submitList来更新列表数据
            mAdapter.submitList(data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setOnPermissionChangeListener(listener: (ItemClickData) -> Unit) {
        this.listener = listener
    }

    companion object {
        /**
         * The defaults give an empty spacing rect, a divider and editable mode.
         */
        fun newInstance(data: String, rect: Rect = Rect(0, 0, 0, 0), needDriver: Boolean = true, isEdit: Boolean = true): SharePermissionFragment {
            return SharePermissionFragment().apply {
                arguments = Bundle().apply {
                    putString("PermissionList", data)
                    putBoolean("Need_Driver", needDriver)
                    putBoolean("Permission_Edit", isEdit)
                    putParcelable("Permission_Rect", rect)
                }
            }
        }
    }

}
