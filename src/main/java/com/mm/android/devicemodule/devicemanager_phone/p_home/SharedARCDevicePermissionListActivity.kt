/*
 * Edits the sharing permissions of one device chosen from a serialized device list passed in the
 * Intent, and returns the whole list as the result. parseIntent decodes the chosen entry's
 * permission JSON into shareItem. initView sets the switches from it, and AreaListCollector builds
 * the area adapter from each room list the view model emits. collectShareItem rebuilds a
 * permission object from the current switches and area selections. hasChanges compares that object
 * with shareItem before leaving, and the save button writes it back into the list entry.
 * parseIntent must run before initView and loadData, because both read what it sets.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ListView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.state.DeviceItem
import com.lorreno.opensdk.api.client.ClientEnvironment
import com.mm.android.devicemodule.databinding.ActivitySharedArcDevicePermissionListBinding
import com.mm.android.devicemodule.devicemanager_phone.adapter.AreaRoomSelectAdapter
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.share.ShareDCloudItem
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import res.R

/************************************************************************
 * 分享设备权限
 ***********************************************************************/
class SharedARCDevicePermissionListActivity : BaseActivity() {
    /**
     * The device list from the Intent; on save, the entry at position is changed in place and the
     * same list is returned.
     */
    private var permissionList: ArrayList<DeviceItem>? = null
    /**
     * The permissions as decoded at start and never reassigned, so they stay the baseline for
     * hasChanges and the source of the initial switch and area states.
     */
    private var shareItem: ShareDCloudItem? = null
    /**
     * Stays null until the collector handles its first emission; before that, collectShareItem
     * sees no area data.
     */
    private var permissionAdapter: AreaRoomSelectAdapter? = null
    /**
     * Set true when loading starts and false after each area list has been applied.
     */
    private val loadingState = MutableLiveData<Boolean>()

    // 使用 ViewBindingDelegate 加载布局
    private val binding by ViewBindingDelegate(ActivitySharedArcDevicePermissionListBinding::inflate)
    /**
     * Index of the edited device in permissionList, read lazily on first use in parseIntent; it is
     * -1 when the extra is absent.
     */
    private val position by lazy {
        // 获取传递的参数
        intent.getIntExtra("position", -1)
    }

    private val viewModel by viewModels<SharedDevicePermissionEditViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view is set before the helpers below, since they all touch views through
        // binding.
        setContentView(binding.root)
        initTitle()
        parseIntent()
        initView()
        observeData()
        loadData()
    }

    private fun initTitle() {
        with(binding.commonTitle) {
            setTitleCenter(R.string.gw6152u_8188744_share)
            // 返回按钮
            findParentViewById(0).setOnClickListener {
                onBackPressedCheck(this@SharedARCDevicePermissionListActivity, it)
            }
        }
    }

    private fun initView() {
        binding.run {
            bindSaveClick()
            // Each switch uses isSelected as its on/off state; a missing shareItem leaves every
            // flag off.
            adminSwitch.isSelected = shareItem?.admin ?: false
            // Arm permission is always granted; it is disabled, so bindSwitchClicks gives it no
            // listener and it can't be toggled.
            armSwitch.isSelected = true
            armSwitch.isEnabled = false
            disarmSwitch.isSelected = shareItem?.armD ?: false
            sosSwitch.isSelected = shareItem?.sos ?: false
            switchControlSwitch.isSelected = shareItem?.switchControl ?: false
            bypassSwitch.isSelected = shareItem?.byPass ?: false
            // eventTypes is a comma string of codes, e.g. "1,3," turns on the alarm and bcf
            // switches only.
            alarmSwitch.isSelected = shareItem?.eventTypes?.contains("1") ?: false
            errorSwitch.isSelected = shareItem?.eventTypes?.contains("2") ?: false
            bcfSwitch.isSelected = shareItem?.eventTypes?.contains("3") ?: false
            operationSwitch.isSelected = shareItem?.eventTypes?.contains("4") ?: false
            // Starts on; the collector turns it off when the saved viewRoom is not "-1".
            allAreaSwitch.isSelected = true
            snapshotSwitch.isSelected = shareItem?.pircam ?: false
            alarmVideoSwitch.isSelected = shareItem?.alarmVideo ?: false
            shareTogetherSwitch.isSelected = shareItem?.linkageShare ?: false

            allAreaSwitch.setOnClickListener { toggleSelectAll(binding, this@SharedARCDevicePermissionListActivity, it) }
            bindSwitchClicks(
                disarmSwitch, sosSwitch, switchControlSwitch, bypassSwitch, alarmSwitch, errorSwitch,
                bcfSwitch, operationSwitch, snapshotSwitch, alarmVideoSwitch, shareTogetherSwitch
            )

            // Only an enabled admin switch can be toggled; turning it on hides the area section.
            if (adminSwitch.isEnabled) {
                adminSwitch.setOnClickListener { toggleAreaVisibility(binding, it) }
            }
        }
    }

    private fun observeData() {
        // Collects on the main thread because the collector builds the adapter and changes views.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.areaRoomState
                .collect(AreaListCollector(binding, this@SharedARCDevicePermissionListActivity))
        }
    }

    private fun loadData() {
        loadingState.postValue(true)
        // With no list, nothing is requested and the loading flag stays true.
        permissionList?.let { list ->
            lifecycleScope.launch(Dispatchers.IO) { viewModel.getAreaRoomInfos(list[position]) }
        }
    }

    //region 工具方法抽取
    private fun parseIntent() {
        // 从 Intent 中获取权限列表
        permissionList = @Suppress("UNCHECKED_CAST") (intent.getSerializableExtra("list") as? ArrayList<DeviceItem>)
        // The decoded entry becomes the baseline compared by hasChanges.
        shareItem = GsonUtils.instance.fromJson(permissionList?.get(position)?.getPermissionJson(), ShareDCloudItem::class.java)
    }

    private fun onBackPressedCheck(activity: SharedARCDevicePermissionListActivity, view: View) {
        // With no edits the screen closes at once; otherwise a confirm dialog asks before dropping
        // them.
        if (!activity.hasChanges()) {
            activity.finish()
        } else {
            CommonAlertDialog.Builder(activity)
                .setMessage(R.string.is_notify_if_changed)
                .setPositiveButton(R.string.all_confirm) { dialog, which ->
                    dialog?.dismiss()
                    activity.finish()
                }
                .setNegativeButton(R.string.common_cancel) { dialog, which ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun toggleAreaVisibility(binding: ActivitySharedArcDevicePermissionListBinding, it: View) {
        it.isSelected = !it.isSelected
        // Admin gets every room (collectShareItem sends "-1"), so the area picker is hidden while
        // admin is on.
        binding.areaLayout.visibility = if (it.isSelected) View.GONE else View.VISIBLE
    }

    private fun toggleSelectAll(binding: ActivitySharedArcDevicePermissionListBinding, activity: SharedARCDevicePermissionListActivity, it: View) {
        binding.allAreaSwitch.isSelected = !binding.allAreaSwitch.isSelected
        // Passes the new all-area state and its negation to the adapter's selection state.
        permissionAdapter?.setSelectionState(binding.allAreaSwitch.isSelected, !binding.allAreaSwitch.isSelected)
    }

    /**
     * Compares the rebuilt item with the baseline field by field; armP, configure and
     * smartDevStatus are not compared. eventTypes is compared as a string, so a saved "3,1,"
     * differs from the rebuilt "1,3," even with the same switches. A null baseline always counts
     * as changed.
     */
    private fun hasChanges() = collectShareItem().let { shareItem?.run { admin != it.admin || armD != it.armD || sos != it.sos || switchControl != it.switchControl || byPass != it.byPass || eventTypes != it.eventTypes || viewRoom != it.viewRoom || pircam != it.pircam || alarmVideo != it.alarmVideo || linkageShare != it.linkageShare } ?: true }

    private fun ActivitySharedArcDevicePermissionListBinding.bindSaveClick() {
        binding.saveButton.setOnClickListener {
            // Writes admin, the permission JSON and the selected tags into the edited entry before
            // the list is returned.
            permissionList?.get(position)?.run {
                setAdmin(adminSwitch.isSelected)
                setPermissionJson(GsonUtils.instance.toJson(collectShareItem()))
                setPermissionTags(collectSelectedTags(permissionArea))
            }
            setResult(RESULT_OK, Intent().putExtra("list", permissionList))
            finish()
        }
    }

    /**
     * Builds a new permission item from the current UI state without touching shareItem.
     */
    private fun collectShareItem() = binding.run {
        val idList = ArrayList<String>()
        val data = permissionAdapter?.data ?: emptyList()
        var roomStr: String
        var selectStr: String
        // With area ids 3, 5 and 7 where 3 and 7 are selected, both strings become "3,7". If all
        // are selected they become "-1". If none are selected, they stay "" because trimming only
        // happens when idList is not empty.
        if (data.isNotEmpty()) {
            roomStr = ""
            selectStr = ""
            data.forEach {
                if (it.isSelected) {
                    idList.add("${it.id}")
                    roomStr = "$roomStr${it.id},"
                    selectStr = "$selectStr${it.id},"
                }
            }
            if (idList.isNotEmpty()) {
                if (data.size != idList.size) {
                    // 非全选
                    roomStr = roomStr.substring(0, roomStr.length - 1)
                    selectStr = selectStr.substring(0, selectStr.length - 1)
                } else {
                    // 全选
                    roomStr = "-1"
                    selectStr = roomStr
                }
            }
        } else {
            roomStr = ""
            selectStr = roomStr
        }

        // The all-area switch forces "-1", and admin overrides both; with admin on and rooms
        // "3,7", the view value is "-1" while the room string stays "3,7".
        val viewRoomResult = if (allAreaSwitch.isSelected) "-1" else selectStr
        val result = if (adminSwitch.isSelected) "-1" else viewRoomResult
        // The room string and the computed view value go to the constructor; the remaining fields
        // are set below.
        val shareItem = ShareDCloudItem(roomStr, result, true)

        shareItem.admin = adminSwitch.isSelected

        // Codes are added in a fixed order with a trailing comma, e.g. alarm plus bcf gives
        // "1,3,".
        var types = ""
        if (alarmSwitch.isSelected) types = "${types}1,"
        if (errorSwitch.isSelected) types = "${types}2,"
        if (bcfSwitch.isSelected) types = "${types}3,"
        if (operationSwitch.isSelected) types = "${types}4,"
        shareItem.eventTypes = types

        // These two flags are always false, whatever the baseline held.
        shareItem.configure = false
        shareItem.smartDevStatus = false
        shareItem.linkageShare = shareTogetherSwitch.isSelected

        shareItem.armP = armSwitch.isSelected
        shareItem.armD = disarmSwitch.isSelected
        shareItem.sos = sosSwitch.isSelected
        shareItem.switchControl = switchControlSwitch.isSelected
        shareItem.byPass = bypassSwitch.isSelected
        shareItem.pircam = snapshotSwitch.isSelected
        shareItem.alarmVideo = alarmVideoSwitch.isSelected

        shareItem
    }

    /**
     * Walks the view tree depth-first and collects the tags of selected ImageViews. Empty tags are
     * skipped, as are tags equal to the "add" label string. Any other ViewGroup child is searched
     * recursively.
     */
    private fun collectSelectedTags(view: ViewGroup): ArrayList<String> {
        val result = ArrayList<String>()
        for (i in 0 until view.childCount) {
            view.getChildAt(i).let { child ->
                if (child is ImageView && child.isSelected && child.tag?.toString()?.isNotEmpty() == true && child.tag?.toString() != resources.getString(R.string.common_add)) {
                    result.add(child.tag.toString())
                } else if (child is ViewGroup) {
                    result.addAll(collectSelectedTags(child))
                }
            }
        }
        return result
    }

    /**
     * Only views enabled at bind time get a toggle listener; disabled ones keep their initial
     * state.
     */
    private fun bindSwitchClicks(vararg views: View) {
        binding.run {
            views.forEach { view ->
                if (view.isEnabled) {
                    view.setOnClickListener { it.isSelected = !it.isSelected }
                }
            }
        }
    }

    /**
     * Sets the ListView height to the sum of its measured item heights so every row shows; divider
     * heights are not added. Without an adapter it does nothing. The width spec uses the current
     * width, so it needs to run after layout.
     */
    fun adjustListViewHeight(listView: ListView) {
        val adapter = listView.adapter ?: return

        var totalHeight = 0
        val desiredWidth = MeasureSpec.makeMeasureSpec(listView.width, MeasureSpec.AT_MOST)
        for (i in 0 until adapter.count) {
            val listItem = adapter.getView(i, null, listView)
            listItem.measure(desiredWidth, MeasureSpec.UNSPECIFIED)
            totalHeight += listItem.measuredHeight
        }

        val params = listView.layoutParams
        params.height = totalHeight
        listView.layoutParams = params
    }

    /**
     * Handles each area list emission: it preselects items, builds a new adapter, restores the
     * saved room selection and then resizes the list.
     */
    class AreaListCollector(val binding: ActivitySharedArcDevicePermissionListBinding, val activity: SharedARCDevicePermissionListActivity) : FlowCollector<List<AreaRoomBean>> {
        override suspend fun emit(value: List<AreaRoomBean>) {
            val list = value
            if (list.isNotEmpty()) {
                // The first area is preselected; this is cleared below when the saved viewRoom is
                // not "-1".
                list[0].isSelected = true
            }

            // 展开区域选择
            binding.areaLayout.visibility = if (binding.adminSwitch.isSelected) View.GONE else View.VISIBLE
            activity.permissionAdapter = AreaRoomSelectAdapter(activity, R.layout.details_area_room_item_spinner_black_text) { hideKeyboard(binding) }
            activity.permissionAdapter?.let { adapter -> adapter.data = list }
            binding.areaListView.adapter = activity.permissionAdapter
            // A null shareItem also takes this branch, which leaves no area selected. For viewRoom
            // "3,7", all items are cleared, then the first item with id 3 and the first with id 7
            // are selected.
            if (activity.shareItem?.viewRoom != "-1") {
                binding.allAreaSwitch.isSelected = false
                list.forEach {
                    it.isSelected = false
                }
                activity.shareItem?.viewRoom?.split(",")?.forEach { id ->
                    list@ for (item in list) {
                        if (item.id.toString() == id) {
                            item.isSelected = true
                            break@list
                        }
                    }
                }
                // Pushes the updated selection flags into the adapter.
                activity.permissionAdapter?.setData(list)
            } else {
                // Saved viewRoom "-1" means all areas, so the adapter gets the all-selected state.
                activity.permissionAdapter?.setSelectionState(true, !binding.allAreaSwitch.isSelected)
            }

            // 等列表渲染后再调整高度
            binding.areaListView.post {
                adjustAreaListHeight(activity, binding)
            }

            activity.loadingState.postValue(false)
        }

        private fun hideKeyboard(binding: ActivitySharedArcDevicePermissionListBinding) {
            // Uses the context from ClientEnvironment rather than the activity to get the input
            // method service.
            val imm =
                ClientEnvironment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.areaListView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        private fun adjustAreaListHeight(activity: SharedARCDevicePermissionListActivity, binding: ActivitySharedArcDevicePermissionListBinding) {
            val areaListView = binding.areaListView
            activity.adjustListViewHeight(areaListView)
        }
    }
    //endregion
}
