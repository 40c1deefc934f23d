package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import device.cache2.DeviceFunctionCache
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityParam
import com.talberel.jaltenia.widgets.PointTextView
import com.google.gson.Gson
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceEditActivityNew
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeViewModel
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.LinkedChannelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceRouteUtils
import com.mm.android.mobilecommon.AppManager
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.cloud.DeviceModelImageType
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.getDeviceImageUrlByType
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo
import com.mm.android.mobilecommon.ext.BottomSelectItem
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.viewmodel.MessagePushViewModel
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.unifiedapimodule.ProviderManager
import config.getProjectConfig
import resources.R
import views.setPointIndicator

@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivityV2")
class DeviceFunctionCombineActivityV2 : BaseActivity(), View.OnClickListener,
    NestedScrollView.OnScrollChangeListener {

    private lateinit var viewModel: DeviceFunctionCombineViewModel
    private val gson = Gson()
    private val helper = AreaHelper()

    private var itemViews: List<View>? = null
    private var deviceCache: DeviceFunctionCache? = null
    private var device: Device? = null
    /**
     * -1 means no channel is selected; refreshDeviceName then skips the channel name and image.
     */
    private var channelIndex = -1
    private var hasDefenceAbility = false
    private var hasLoadedState = false
    private var hasDefenceState = true
    private var pageType = 0
    private var curWifiInfo: CurWifiInfo? = null
    private var areaRoomBeans: ArrayList<AreaRoomBean>? = null
    private var channelInfo: LinkedChannelProvider? = null
    private var linkedChannelBeans: List<LinkedChanelBeans>? = null
    private var selectedIndex = 0
    private var deviceVersion: DeviceVersion? = null

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private var firmwareVersion = ""
    private var messagePushViewModel: MessagePushViewModel? = null
    private var cloudUpgradeViewModel: CloudUpgradeViewModel? = null
    private var shareState: Pair<Boolean, String>? = null
    private var lastShareInfo: Pair<Boolean, String>? = null

    private fun setUpgradeTipVisible(withUpdateRemind: Boolean) {
        var hasRedPoint = false
        val commonItemView: CommonItemView
        if (withUpdateRemind) {
            val componentDeviceItem = findCachedView(R.id.device_function_upgrade) as CommonItemView
            componentDeviceItem.showRightContent(getString(R.string.device_upgrade_new_version))
            val componentDeviceName = findCachedView(R.id.device_name) as PointTextView
            // The name's dot appears only for an owned cloud device or a local device.
            // isLocalDevice is compared with true so that a null result counts as false.
            val lowVersion = isOwnedCloudDevice() || isLocalDevice() == true
            componentDeviceName.setPointIndicator(lowVersion)
            val shareMsg = if (device?.cloudDevice == null) {
                null
            } else {
                viewModel.queryShareState(device, channelIndex)
            }
            commonItemView = findCachedView(R.id.device_function_upgrade) as CommonItemView
            // The upgrade item's red dot needs both a pending update and a true first value from
            // the share state. A device with no cloud record never gets the dot.
            hasRedPoint = shareMsg?.first ?: false
        } else {
            val componentDeviceName = findCachedView(R.id.device_name) as PointTextView
            componentDeviceName.setPointIndicator(false)
            val componentDeviceItem = findCachedView(R.id.device_function_upgrade) as CommonItemView
            componentDeviceItem.showRightContent(getString(R.string.device_upgrade_latest_version))
            commonItemView = findCachedView(R.id.device_function_upgrade) as CommonItemView
        }
        commonItemView.showRightRedPoint(hasRedPoint)
    }

    private fun updateEsfRedPoints(device: Device?) {
        // Red dots are only added when the device is flagged newAddESF == 1 and the project shows
        // the ESF guide. Each dot follows its item's visibility, so hidden items never get one.
        device?.takeIf { it.newAddESF == 1 && getProjectConfig().showEsfGuide() }?.let {
            (findCachedView(R.id.device_function_subscribe) as CommonItemView).showRightRedPoint((findCachedView(R.id.device_function_subscribe) as CommonItemView).visibility == View.VISIBLE)
            (findCachedView(R.id.device_function_msg_receive) as CommonItemView).showRightRedPoint((findCachedView(R.id.device_function_msg_receive) as CommonItemView).visibility == View.VISIBLE)
            (findCachedView(R.id.device_function_alarm_push) as CommonItemView).showRightRedPoint((findCachedView(R.id.device_function_alarm_push) as CommonItemView).visibility == View.VISIBLE)
        }

    }

    private fun loadIntervalOptions(): List<BottomSelectItem> {
        // The ids are the interval values as strings, in ascending order, and none starts
        // selected.
        val data = ArrayList<BottomSelectItem>()
        data.add(BottomSelectItem("0", getString(R.string.interval_option_0), false))
        data.add(BottomSelectItem("30", getString(R.string.interval_option_30), false))
        data.add(BottomSelectItem("60", getString(R.string.interval_option_60), false))
        data.add(BottomSelectItem("100", getString(R.string.interval_option_100), false))
        return data
    }

    private fun isPlayerViewShowing(): Boolean {
        // This is true only while the foreground activity is DeviceResolutionConfigActivity and it
        // is showing its status player view.
        val currentActivity = AppManager.getAppManager().currentActivity()
        if (currentActivity is DeviceResolutionConfigActivity) {
            if (currentActivity.isShowStatusPlayerView) {
                return true
            }
        }
        return false
    }

    private fun getDefenceState(): AppConstant.Defence {
        // Null and empty area lists both report unKnown rather than unDefence.
        return if (areaRoomBeans == null || areaRoomBeans!!.size == 0) {
            AppConstant.Defence.unKnown
        } else {
            for (item in areaRoomBeans!!) {
                // Any one enabled area in mode "p1" or "T" (case-insensitive) makes the whole
                // device count as armed.
                if (item.isEnable && ("p1".equals(item.mode, true) || "T".equals(item.mode, true))) {
                    return AppConstant.Defence.defence
                }
            }
            AppConstant.Defence.unDefence
        }
    }

    private fun refreshInstantDisAlarm(){
        device?.let { dev->
            if (dev.cloudDevice != null && dev.cloudDevice.hasAbility("InstantDisAlarm")){
                device?.let {
                    if (it.cloudDevice == null || !it.cloudDevice.isCloudOnline){
                        (findCachedView(R.id.device_function_instant_disarm) as CommonItemView).showErrorView(true)
                        return
                    }
                }

                val list = mutableListOf<QueryDeviceAbilityParam.DeviceBean>()
                QueryDeviceAbilityParam.DeviceBean().apply {
                    type = DeviceFunctionCombineViewModel.Companion.getXvrProtectType()
                    list.add(this)
                }
                viewModel.queryAbilities(device?.cloudDevice?.sn,list,null){ data,arg ->
                    if (!arg || data == null || data.device == null){
                        (findCachedView(R.id.device_function_instant_disarm) as CommonItemView).showErrorView(true)
                        return@queryAbilities
                    }
                    // Only the entry whose type matches the protect type sets the switch, on when
                    // enable is "on". If no entry matches, the item is left as it was.
                    data.device.find { it.type == DeviceFunctionCombineViewModel.Companion.getXvrProtectType() }?.let {
                        (findCachedView(R.id.device_function_instant_disarm) as CommonItemView).showSwitch(true,it.enable == "on")
                    }
                }
                // The return keeps the queryProtectStatus fallback from also running for
                // ability-based devices.
                return
            }
        }
        // Without the InstantDisAlarm ability the state comes from queryProtectStatus. A zero code
        // and a status other than -1 drive the switch, which is on for any non-zero status.
        // Anything else shows the error view.
        viewModel.queryProtectStatus(device){ code, status ->
            if (code == 0 && status != -1){
                (findCachedView(R.id.device_function_instant_disarm) as CommonItemView).showSwitch(true,status != 0)
            }else{
                (findCachedView(R.id.device_function_instant_disarm) as CommonItemView).showErrorView(true)
            }
        }
    }

    private fun openCloudEdit() {
        // With no device the edit page is not opened. An unloaded share state is sent as an empty
        // shareType.
        if (device != null) {
            val intent = Intent()
            intent.putExtra("defence", getDefenceState().name)
            intent.putExtra("device_arc", device!!)
            intent.putExtra("device", device!!.cloudDevice)
            intent.putExtra("channelNum", channelIndex)
            intent.putExtra("firmware", firmwareVersion)
            intent.putExtra("shareType", shareState?.second ?: "")
            intent.putExtra("deviceVersion",deviceVersion)
            intent.setClass(this, CloudDeviceEditActivityNew::class.java)
            // The result for request code 200 comes back from the cloud edit page. Request code
            // 104 below is used for storage management.
            goToActivityForResult(intent, 200)
        }
    }

    private fun openStorageManager() {
        var queryByPaas = false
        // Any one of these conditions sends the storage page to the PaaS query. Otherwise the
        // cloud record must exist and have LocalStorage or MultipleLocalStorage, or the page is
        // not opened. The first `device!!` throws if device is null, so callers must set it first.
        if ((viewModel.canQueryStorageByPaas(device!!) && ProviderManager.getAccountProvider().isLogin
                    && device!!.cloudDevice != null && device!!.cloudDevice.isPaasSupport && device!!.channelCount == 1)
            || device?.cloudDevice?.hasAbility("MultiFlag") == true
            || device?.cloudDevice?.isPaasDevice == true
            || device?.cloudDevice?.isNVRDevice == true
        ) {
            queryByPaas = true
        } else if (device!!.cloudDevice == null) {
            return
        } else if (!device!!.cloudDevice.hasAbility("LocalStorage") && !device!!.cloudDevice.hasAbility("MultipleLocalStorage")) {
            return
        }
        val intent = Intent()
        intent.putExtra("deviceId", device!!.id)
        intent.putExtra("query_by_paas", queryByPaas)
        intent.setClass(this, StorageManagerActivity::class.java)
        startActivityForResult(intent, 104)
    }

    private fun refreshDeviceName() {
        viewModel.loadDeviceTypeIcon(device) { deviceName, resourceId ->
            val channelItem = DeviceRouteUtils.findChannel(device!!.cloudDevice.sn, device!!.isFromCloud, channelIndex.toString())
            if (device?.cloudDevice?.isNVRDevice == true || device?.cloudDevice?.isVTHDevice == true) {
                // NVR and VTH devices with a selected channel that resolves show the channel's
                // name and guide image. Every other case falls through to the device name and
                // model image.
                if (channelIndex != -1 && channelItem != null) {
                    val componentDeviceName = findCachedView(R.id.device_name) as PointTextView
                    componentDeviceName.text = channelItem.channelName
                    (findCachedView(R.id.title_device_name) as TextView).text = channelItem.channelName
                    val imageUrl = channelItem.channelGuideImageVO?.deviceManagerManualDetails
                    if (!TextUtils.isEmpty(imageUrl)) {
                        loadCoverAnimation(channelItem.channelGuideImageVO?.deviceManagerManualDetails!!) {
                            (findCachedView(R.id.device_icon) as LottieAnimationView).setImageResource(R.drawable.device_channel_default_icon)
                        }
                    } else {
                        (findCachedView(R.id.device_icon) as LottieAnimationView).setImageResource(R.drawable.device_channel_default_icon)
                    }
                    return@loadDeviceTypeIcon
                }
            }
            val componentDeviceName = findCachedView(R.id.device_name) as PointTextView
            componentDeviceName.text = deviceName
            (findCachedView(R.id.title_device_name) as TextView).text = deviceName
            val imageUrl = device?.getDeviceImageUrlByType(DeviceModelImageType.v2CommonList)
            if (!TextUtils.isEmpty(imageUrl)) {
                loadCoverAnimation(imageUrl!!) {
                    (findCachedView(R.id.device_icon) as LottieAnimationView).setImageResource(resourceId)
                }
            } else {
                (findCachedView(R.id.device_icon) as LottieAnimationView).setImageResource(resourceId)
            }
        }
    }

}
