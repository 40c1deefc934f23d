/*
 * Lets the user pick how a device is set up on the network while it is being added, starting from
 * a list of integer setup-method codes. start packs the codes and an optional preselected code
 * into the intent. initData swaps the default list, which holds every code known to
 * buildAddTypeMap, for the passed array. initView turns the codes into NetworkSetupMethod rows
 * through filterAddTypes, preselects a row and fills the adapter. The next-step button reports the
 * chosen code to AddDeviceFlowProvider's add-state listener. Both companion builders read the
 * device model from AddDeviceFlowProvider, so it must be ready before this screen is created.
 */
package com.ralrevel.add_device.ui.add_type

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.AddType
import com.ralrevel.add_device.databinding.SmbAddDeviceNetworkSetupMethodChooseActivityBinding
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.ui.adapter.NetworkSetupMethod
import com.ralrevel.add_device.ui.adapter.NetworkSetupMethodAdapter2
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.view.AddTypeTipsBottomPopup
import com.ralrevel.add_device.ui.viewmodel.SmbDeviceAddViewModel
import com.galtedex.core.utils.APP
import com.galtedex.core.utils.clickWithTrigger
import insets.PopupHelper
import app.ui.popup.EmptyPopupListener

class SmbChooseAddTypeActivity :
    BaseVMActivity<SmbAddDeviceNetworkSetupMethodChooseActivityBinding, SmbDeviceAddViewModel>(
        SmbAddDeviceNetworkSetupMethodChooseActivityBinding::inflate
    ) {

    private val viewModel: SmbDeviceAddViewModel by viewModels()
    private lateinit var adapter: NetworkSetupMethodAdapter2
    /**
     * Runs buildAddTypeMap at construction, so the default is all five codes in the map's
     * insertion order, 1, 4, 0, 2 and 5, until initData replaces it.
     */
    private var addTypeList: List<Int> = buildAddTypeMap().keys.toList()   // 设备支持的接入方式列表

    companion object {
        fun start(
            context: Context,
            addTypeList: List<Int>? = null,
            selectAddType: Int = -1,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            // With CLEAR_TOP and SINGLE_TOP, an instance already in the task has the activities
            // above it cleared and is reused instead of a second copy being stacked.
            val intent = Intent(context, SmbChooseAddTypeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // With no list, no extra is written and initData keeps the full default list.
            if (addTypeList != null) {
                intent.putExtra("addTypeArray", addTypeList.toIntArray())
            }
            // The default of -1 means nothing is preselected; initView tests for exactly this
            // value.
            intent.putExtra("selectAddType", selectAddType)
            // A launcher starts the screen for a result; without one it falls back to a plain
            // start.
            launcher?.launch(intent)
                ?: context.startActivity(intent)
        }

        /**
         * 过滤并排序接入方式集合
         */
        fun filterAddTypes(addTypeList: List<Int>): List<NetworkSetupMethod> {
            // Fixed code combinations for the two device kinds are returned in a set order with
            // the first row flagged as recommended. Any other input goes to the final fallback:
            // unknown codes are dropped by mapNotNull, the rest are sorted by AddTypeComparator,
            // and no row is flagged there.
            val addMap = buildAddTypeMap()
            val deviceModel = AddDeviceFlowProvider.getDeviceModel()
            // 特定的接入方式组合：首项设为推荐，并按固定顺序返回
            if (deviceModel.isDeviceSupported()) {
                // Matching is on exact size plus membership. A supported device given [2, 4] gets
                // 4 (recommended) then 2. A duplicated list such as [4, 4] has size 2 but matches
                // no branch.
                when (addTypeList.size) {
                    2 -> {
                        when {
                            (4 in addTypeList) && (2 in addTypeList) -> {
                                // The copy gets the flag, so the entry in addMap stays unflagged.
                                val addType = addMap[4]!!.copy()
                                addType.isRecommend = true
                                return listOf(
                                    addType,
                                    addMap[2]!!
                                )
                            }
                            (1 in addTypeList) && (2 in addTypeList) -> {
                                val addType = addMap[1]!!.copy()
                                addType.isRecommend = true
                                return listOf(
                                    addType,
                                    addMap[2]!!
                                )
                            }
                            (0 in addTypeList) && (2 in addTypeList) -> {
                                val addType = addMap[0]!!.copy()
                                addType.isRecommend = true
                                return listOf(
                                    addType,
                                    addMap[2]!!
                                )
                            }
                        }
                    }

                    // Only the exact set {0, 1, 5} is reordered, giving 0 (recommended), 1, 5. Any
                    // other three codes fall through to the sorted fallback.
                    3 -> {
                        if (0 in addTypeList && 1 in addTypeList && 5 in addTypeList) {
                            val addType: NetworkSetupMethod = addMap[0]!!.copy()
                            addType.isRecommend = true
                            return listOf(
                                addType,
                                addMap[1]!!,
                                addMap[5]!!
                            )
                        }
                    }
                }
            } else if (deviceModel.isAlarmStation()) {
                // Alarm stations reorder {0, 2, 1} as 0 (recommended), 2, 1.
                if (addTypeList.size == 3) {
                    if (addTypeList.contains(0) &&
                        addTypeList.contains(2) &&
                        addTypeList.contains(1)
                    ) {
                        val addType = addMap[0]!!.copy()
                        addType.isRecommend = true
                        return listOf(
                            addType,
                            addMap[2]!!,
                            addMap[1]!!,
                        )
                    }
                } else if (addTypeList.size == 2) {
                    // The recommended code depends on the pair. [1, 2] puts 2 first, while [0, 2]
                    // puts 0 first and 2 second.
                    if (2 in addTypeList && 1 in addTypeList) {
                        val addType = addMap[2]!!.copy()
                        addType.isRecommend = true
                        return listOf(
                            addType,
                            addMap[1]!!
                        )
                    }

                    if (2 in addTypeList && 0 in addTypeList) {
                        val type = addMap[0]!!.copy()
                        type.isRecommend = true
                        return listOf(
                            type,
                            addMap[2]!!
                        )
                    }
                }
            }
            // 没有匹配上的，返回原有集合
            return addTypeList.mapNotNull { addType -> addMap[addType]?.copy() }
                .sortedWith(AddTypeComparator())
        }

        /**
         * 构建所有的接入方式集合
         */
        fun buildAddTypeMap(): Map<Int, NetworkSetupMethod> {
            // Icons depend on whether the model is an alarm station. Codes 4, 0 and 5 share one
            // title string and differ only in their description.
            val deviceModel = AddDeviceFlowProvider.getDeviceModel()
            val addTypeMap: Map<Int, NetworkSetupMethod> = mapOf(
                Pair(
                    1,
                    NetworkSetupMethod(
                        APP.getString(StringRes2.add_type_1_title),
                        if (deviceModel.isAlarmStation()) DrawableIds.smb_network_setup_scan_code else DrawableIds.d388v2_vt_bluetooth_config,
                        APP.getString(StringRes2.add_type_1_desc),
                        1
                    )
                ),
                Pair(
                    4,
                    NetworkSetupMethod(
                        APP.getString(StringRes2.add_type_common_title),
                        if (deviceModel.isAlarmStation()) DrawableIds.smb_network_line_setup else DrawableIds.d388v2_vt_line_setup,
                        APP.getString(StringRes2.add_type_4_desc),
                        4
                    )
                ),
                Pair(
                    0,
                    NetworkSetupMethod(
                        APP.getString(StringRes2.add_type_common_title),
                        if (deviceModel.isAlarmStation()) DrawableIds.smb_network_setup_ap else DrawableIds.d388v2_vt_ap_setup,
                        APP.getString(StringRes2.add_type_0_desc),
                        0
                    )
                ),
                Pair(
                    2,
                    NetworkSetupMethod(
                        APP.getString(StringRes2.add_type_2_title),
                        if (deviceModel.isAlarmStation()) DrawableIds.smb_network_setup_qr_code else DrawableIds.d388v2_vt_qrcode_setup,
                        APP.getString(StringRes2.add_type_2_desc),
                        2
                    )
                ),
                Pair(
                    5,
                    NetworkSetupMethod(
                        APP.getString(StringRes2.add_type_common_title),
                        if (deviceModel.isAlarmStation()) DrawableIds.smb_network_intelligent_setup else DrawableIds.d388v2_vt_intelligent,
                        APP.getString(StringRes2.add_type_5_desc),
                        5
                    )
                )
            )
            return addTypeMap
        }
    }

    class AddTypeComparator : Comparator<NetworkSetupMethod> {
        override fun compare(o1: NetworkSetupMethod, o2: NetworkSetupMethod): Int {
            // Codes missing from AddType's priority list rank as Int.MAX_VALUE, so they sort after
            // every listed code. Because sortedWith is stable, unlisted codes keep their input
            // order among themselves.
            val index1 = AddType.getPriorityList().indexOf(o1.addType).takeIf { it != -1 } ?: Int.MAX_VALUE
            val index2 = AddType.getPriorityList().indexOf(o2.addType).takeIf { it != -1 } ?: Int.MAX_VALUE
            return index1.compareTo(index2)
        }
    }

    override fun getTitleRes(): Int? = StringRes2.choose_add_type_title

    override fun initData() {
        // Without the extra, the constructor default list stays in place.
        val intArrayExtra = intent.getIntArrayExtra("addTypeArray")
        if (intArrayExtra != null) {
            addTypeList = intArrayExtra.toList()
        }
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initView() {
        adapter = NetworkSetupMethodAdapter2()
        actViewBinding.rv.layoutManager = LinearLayoutManager(this)
        actViewBinding.rv.adapter = adapter

        // A recommended row is selected first and enables the button. When there is none, the
        // button keeps the state it has in the layout until a row is tapped.
        val addType = filterAddTypes(addTypeList)
        addType.find { it.isRecommend }?.let {
            adapter.selectedMethod = it
            actViewBinding.btnNextStep.isEnabled = true
        }
        //根据外部传入的接入方式类型选中
        val selectAddType = intent?.getIntExtra("selectAddType", -1) ?: -1
        // An explicit code from the caller overrides the recommended row. A code absent from the
        // filtered rows leaves the earlier selection unchanged.
        if (selectAddType != -1) {
            addType.find { selectAddType == it.addType }?.let {
                adapter.selectedMethod = it
                actViewBinding.btnNextStep.isEnabled = true
            }
        }
        // The whole list is redrawn so that the previously selected row also loses its highlight.
        adapter.onItemClick = {
            adapter.selectedMethod = it
            adapter.notifyDataSetChanged()
            actViewBinding.btnNextStep.isEnabled = true
        }
        // The link on a row opens the tips popup for that row's method.
        adapter.onLinkClick = {
            showTipsPopup(it)
        }
        adapter.submitList(addType)
        // If nothing is selected, tapping the button does nothing.
        actViewBinding.btnNextStep.clickWithTrigger {
            val method = adapter.selectedMethod
            if (method != null) {// 返回选中的接入方式
                // Reports only the integer code of the selected row.
                AddDeviceFlowProvider.getAddStateListener().onAddTypeSelected(method.addType)
            }
        }
    }

    /**
     * Adds nothing beyond the base listener's hide handling.
     */
    class PopupDismissCallback : EmptyPopupListener() {
        override fun onHide(popupView: BasePopupView?) {
            super.onHide(popupView)
        }
    }

    /**
     * 设置悬浮弹窗
     */
    private fun showTipsPopup(addType: NetworkSetupMethod) {
        // Each tap builds a new popup that is destroyed when dismissed. It can be closed with back
        // or an outside touch but not by dragging.
        val popup =
            PopupHelper
                .PopupBuilder(this)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .isViewMode(true)
                .moveUpToKeyboard(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .setPopupCallback(PopupDismissCallback())
                .asCustom(AddTypeTipsBottomPopup(this, addType))
        popup.show()
    }

    /**
     * Hands the base class the same instance as the viewModels() delegate, so the activity and its
     * base share one view model.
     */
    override fun createViewModel(): SmbDeviceAddViewModel {
        return viewModel
    }
}
