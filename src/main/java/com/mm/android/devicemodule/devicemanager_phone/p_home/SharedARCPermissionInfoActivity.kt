/*
 * Shows a read-only summary of a device shared with the current user: its name and icon, the
 * shared permissions that are granted, and the rooms the share covers. onCreate reads a serialized
 * DeviceItem from the "permission" extra and parses its share JSON into shareItem, which drives
 * the permission rows. Collection of the view model's areaRoomState starts before room data is
 * requested on an IO coroutine, and each emission is filtered to the room ids in viewRoom and
 * rendered on the main thread. loadingState is posted true when data is requested and false after
 * each room emission is drawn.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.lorreno.opensdk.api.client.ClientEnvironment
import com.mm.android.devicemodule.databinding.ActivitySharedArcPermissionListInfoBinding
import com.mm.android.devicemodule.devicemanager_phone.adapter.AreaRoomSelectAdapter
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.share.ShareDCloudItem
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.mobilecommon.utils.UIUtils
import com.galtedex.core.utils.GsonUtils
import app.state.DeviceItem
import res.R
import org.jetbrains.anko.imageResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class SharedARCPermissionInfoActivity : BaseActivity() {

    private val binding by ViewBindingDelegate(ActivitySharedArcPermissionListInfoBinding::inflate)

    private var deviceInfo: DeviceItem? = null
    private var shareItem: ShareDCloudItem? = null
    private var adapter: AreaRoomSelectAdapter? = null
    private var loadingState = MutableLiveData<Boolean>()
    private val viewModel by viewModels<SharedDevicePermissionEditViewModel>()

    /**
     * Parses the share JSON again from data rather than using shareItem. The base is 2, or 3 when
     * admin is set (admin raises the base instead of adding one). One is added for each of armD,
     * sos, switchControl, byPass, pircam, alarmVideo and a non-empty eventTypes. For example,
     * admin with sos and pircam gives 3 + 1 + 1 = 5. If parsing yields null, the result stays 2.
     */
    private fun countPermissions(data: DeviceItem?): Int {
        var defaultCount = 2
        val shareInfo = GsonUtils.fromJson(data?.getShareJson(), ShareDCloudItem::class.java)
        shareInfo?.let {
            if (it.admin) defaultCount = 3
            if (it.armD) defaultCount++
            if (it.sos) defaultCount++
            if (it.switchControl) defaultCount++
            if (it.byPass) defaultCount++
            if (!TextUtils.isEmpty(it.eventTypes)) defaultCount++
            if (it.pircam) defaultCount++
            if (it.alarmVideo) defaultCount++
        }
        return defaultCount
    }

    private fun getData() {
        loadingState.postValue(true)
        // A viewRoom of "-1" shows the room block without its list and makes no request, so
        // loadingState is never posted false on this path.
        if (shareItem?.viewRoom == "-1") {
            binding.llRoomInfo.visibility = View.VISIBLE
            binding.areaRoomList.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else {
            deviceInfo?.let { device ->
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.getAreaRoomInfos(device)
                }
            }
        }
    }

    private fun initTitle() {
        with(binding.commonTitle) {
            setTitleCenter(R.string.device_share_permission_title)
            // The title's view at index 0 acts as the back control.
            findParentViewById(0).setOnClickListener { v -> onTitleBackClick(v) }
        }
    }

    private fun initView() {
        with(binding) {
            tvDevName.text = deviceInfo?.getDeviceName()
            ivDevImg.imageResource = DeviceIconHelper.getIconResByType(
                CommonHelper.getDevTypeCodeBySerial(
                    deviceInfo?.getDeviceCatalog()?.uppercase(Locale.getDefault()),
                    deviceInfo?.getSerialNumber(),
                    deviceInfo?.getDeviceModel(),
                    "ability"
                )
            )

            // Renders the count over a fixed total of 10, e.g. "（5/10）".
            tvPermissionTitle.text = "${getString(R.string.device_share_permission_list)}（${countPermissions(deviceInfo)}/10）"

            llPermissionAdmin.visibility = if (shareItem?.admin == true) View.VISIBLE else View.GONE
            llPermissionArm.visibility = if (shareItem?.armP == true) View.VISIBLE else View.GONE
            llPermissionDisarm.visibility = if (shareItem?.armD == true) View.VISIBLE else View.GONE
            llPermissionSos.visibility = if (shareItem?.sos == true) View.VISIBLE else View.GONE
            llPermissionSwitch.visibility = if (shareItem?.switchControl == true) View.VISIBLE else View.GONE
            llPermissionBypass.visibility = if (shareItem?.byPass == true) View.VISIBLE else View.GONE
            if (TextUtils.isEmpty(shareItem?.eventTypes)) {
                llPermissionNotifications.visibility = View.GONE
            } else {
                val typeStrings = mutableListOf<String>()
                // Codes are matched with substring contains, so any occurrence of the digit
                // counts; "1,4" adds the alarm and operation labels.
                if (shareItem?.eventTypes?.contains("1") == true) typeStrings.add(getString(R.string.messgae_alarm_type))
                if (shareItem?.eventTypes?.contains("2") == true) typeStrings.add(getString(R.string.phone_manage_error))
                if (shareItem?.eventTypes?.contains("3") == true) typeStrings.add(getString(R.string.web_cos_gateway_disarm))
                if (shareItem?.eventTypes?.contains("4") == true) typeStrings.add(getString(R.string.phone_manage_operate))
                var typeStr = ""
                // Joins all but the last label with "、", then appends the last, e.g. "A、B". If no
                // code 1 to 4 matched, the tip text is empty.
                for (index in 0 until typeStrings.size - 1) {
                    typeStr += "${typeStrings[index]}、"
                }
                typeStr += typeStrings.lastOrNull() ?: ""
                llPermissionNotifications.setTipText(typeStr)
            }

            llPermissionSnapshot.visibility = if (shareItem?.pircam == true) View.VISIBLE else View.GONE
            llPermissionAlarmVideo.visibility = if (shareItem?.alarmVideo == true) View.VISIBLE else View.GONE
        }
    }
    private fun readPermissionExtra() {
        (intent.getSerializableExtra("permission") as? DeviceItem).let {
            deviceInfo = it
            shareItem = Gson().fromJson(it?.getShareJson(), ShareDCloudItem::class.java)
        }
    }

    private fun onTitleBackClick(view: View) {
        finish()
    }

    private fun observerData() {
        with(binding) {
            lifecycleScope.launch(Dispatchers.Main) {
                // Each emission rebuilds the adapter and the list from scratch.
                viewModel.areaRoomState.collect {
                    var areaRoomSize = 0
                    if (shareItem?.viewRoom == "-1") {
                        areaRoomList.visibility = View.GONE
                        divider.visibility = View.GONE
                    } else {
                        itemRoomTitle.setImageResource(R.drawable.ic_share_room)
                        itemRoomTitle.setText(R.string.device_share_room_title)
                        itemRoomTitle.setTipText(R.string.device_share_room_tip)
                    }
                    // doNothing is passed as the adapter's callback, so the callback has no effect
                    // on this screen.
                    adapter = AreaRoomSelectAdapter(this@SharedARCPermissionInfoActivity, R.layout.item_area_room, ::doNothing)
                    adapter?.apply {
                        var areaRoomList = ArrayList<AreaRoomBean>()
                        it.forEach { room ->
                            if (shareItem?.viewRoom?.split(",")?.any { roomId -> room.id.toString() == roomId } == true) {
                                areaRoomList.add(room)
                            }
                        }
                        areaRoomSize = areaRoomList.size
                        setData(areaRoomList)
                    }
                    // Hides the whole room block when no room matched.
                    llRoomInfo.visibility = if (areaRoomSize > 0) View.VISIBLE else View.GONE
                    areaRoomList.adapter = adapter
                    adapter?.notifyDataSetChanged()
                    // Posted so the height is applied after the list has been attached to its
                    // adapter and queued for layout.
                    areaRoomList.post {
                        updateListHeight(binding, areaRoomSize)
                    }
                    loadingState.postValue(false)
                }
            }
        }
    }

    private fun doNothing() {

    }

    /**
     * Gives the list a fixed height of 48dp per room, so every row shows without the list
     * scrolling itself. Three rooms give 144dp in pixels; zero rooms give zero height.
     */
    private fun updateListHeight(binding: ActivitySharedArcPermissionListInfoBinding, areaRoomSize: Int) {
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            areaRoomSize * UIUtils.dp2px(ClientEnvironment.getContext(), 48f)
        )
        binding.areaRoomList.layoutParams = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initTitle()
        // Must run before initView, which reads deviceInfo and shareItem.
        readPermissionExtra()
        initView()
        // Collection starts before getData triggers the request, so the emission produced by that
        // request is collected.
        observerData()
        getData()
    }
}
