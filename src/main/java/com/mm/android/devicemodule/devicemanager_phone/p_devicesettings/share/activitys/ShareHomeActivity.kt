/*
 * Hosts the device sharing screens in a navigation graph whose start destination is picked from
 * intent extras. initData reads the DeviceEntity extra, requests shared-user info from
 * ShareDeviceViewModel, filters the channel list and installs the graph. observeState then
 * collects the view model's state. On success it stores the info in DataManagementHelp and updates
 * the home item's shared count; on error it shows a toast. A DeviceShareEvent triggers a new
 * request, and a DeviceDeletedEvent routes to the main activity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.activitys

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.devicemodule.databinding.ActivityShareHomeLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DataManagementHelp
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DeviceShareEvent
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.DeviceShareState
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel.ShareDeviceViewModel
import com.mm.android.mobilecommon.businesstip.ErrorCodeMsg
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import com.mm.android.mobilecommon.eventbus.event.DeviceDeletedEvent
import com.fendarel.RouterProviders
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources6.ResourceIdSetB
import resources6.ResourceIds
import resources6.StringRes2

@Route(path = "/DeviceModule/activity/ShareHomeActivity")
class ShareHomeActivity : BaseShareActivity<ActivityShareHomeLayoutBinding>() {
    private val viewModel by viewModels<ShareDeviceViewModel>()
    private var deviceEntity: DeviceEntity? = null
    private var shareInfo: DeviceShareInfo? = null
    
    /**
     * Set only by isCloudDevice, from the "device" intent extra.
     */
    private lateinit var device:Device

    override fun observeState() {
        // Runs in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.uiState.collect {
                when (it) {
                    is DeviceShareState.DeviceShareInfoSuccess -> {
                        shareInfo = it.shareInfo
                        DataManagementHelp.setSharedUserInfo(it.shareInfo)
                        // A missing entity or serial number becomes an empty string. Inside the
                        // callback, "it" still means the success state, not the item, so sharedNum
                        // gets the friend-list size, or null when that list is null.
                        RouterProviders.factory.getHomeItemProvider().refreshHomeItem(deviceEntity?.sn ?: "", true) { item ->
                            item.deviceStatus?.sharedNum = it.shareInfo?.shareFriendInfolist?.size
                        }
                    }

                    is DeviceShareState.ShareError -> {
                        hideLoading()
                        // Searches ErrorCodeMsg in order for the first matching code; an unknown
                        // code leaves defaultErrorMsg as the message shown.
                        var errorMsgResId = StringRes2.defaultErrorMsg
                        for (value in ErrorCodeMsg.values()) {
                            if (value.errorCode == it.errorCode) {
                                errorMsgResId = value.errorMsgResId
                                break
                            }
                        }
                        toast(errorMsgResId)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun initData() {
        intent.getParcelableExtra<DeviceEntity>("entity")?.also {
            deviceEntity = it
        }
        // With no entity extra, the request is made with an empty device id.
        viewModel.getSharedUserInfo(deviceEntity?.deviceId ?: "")

        // Keep only the channels whose unit type is not "17"
        var notList = arrayListOf<ChannelEntity>()
        deviceEntity?.deviceChannels?.forEach {
            if (it.unitType != "17") {
                notList.add(it)
            }
        }
        deviceEntity?.deviceChannels?.clear()
        deviceEntity?.deviceChannels?.addAll(notList)

        (supportFragmentManager.findFragmentById(ResourceIds.shareNavHostFragment) as NavHostFragment).also {
            val inflate: NavGraph =
                it.navController.navInflater.inflate(ResourceIdSetB.navigationShareDevice)
            inflate.setStartDestination(resolveStartDestinationId())
            it.navController.setGraph(inflate)
        }
    }

    override fun initView() {
    }

    override fun createBinding(): ActivityShareHomeLayoutBinding {
        return ActivityShareHomeLayoutBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy has already unregistered the base listener.
        DataManagementHelp.reset()
    }

    override fun onMessageEvent(event: com.mm.android.mobilecommon.eventbus.event.BaseEvent?) {
        super.onMessageEvent(event)
        if (event is DeviceShareEvent) {
            viewModel.getSharedUserInfo(deviceEntity?.deviceId ?: "")
        }
        if (event is DeviceDeletedEvent) {
            ARouter.getInstance().build("/MainModule/activity/CCTVMainActivityPath").navigation()
        }
    }

    private fun resolveStartDestinationId(): Int {
        // Checked in order: open_share_detail wins first. A true FromSingleChannelShare then
        // short-circuits the cloud check and leads to shareDeviceFragment without reading the
        // "device" extra.
        return if (intent.getBooleanExtra("open_share_detail", false)) {
            ResourceIds.shareDetailFragment
        } else if (intent.getBooleanExtra("FromSingleChannelShare", false) || !isCloudDevice()) {
            ResourceIds.shareDeviceFragment
        } else {
            ResourceIds.cloudDeviceShareFragment
        }
    }

    // Device type 3 of the cloud device selects the cloud share destination
    private fun isCloudDevice(): Boolean {
        // The cast needs a Device stored under "device" whenever this runs.
        device = intent.getSerializableExtra("device") as Device
        val cloudDevice = device.cloudDevice
        return cloudDevice != null && cloudDevice.deviceType == 3
    }
}
