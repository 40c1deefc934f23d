package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.autonet.dhcorecommon.bean.ConfigDeviceAbilityParam
import com.google.gson.Gson
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingsPresenter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.LinkedChannelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cache.DeviceAbilityCache
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mm.db.ChannelManager
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.SPUtils
import com.mm.android.mobilecommon.viewmodel.MessagePushViewModel
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.unifiedapimodule.ProviderManager
import device.cache2.DeviceFunctionCache
import kotlin.Pair

@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivityV2")
class DeviceFunctionCombineActivityV2 : BaseActivity(), View.OnClickListener,
    NestedScrollView.OnScrollChangeListener {

    /**
     * These getters run findViewById on every access. They are valid only after the content view
     * is set, and they return whatever view currently has that id.
     */
    private val mNestedScrollView: NestedScrollView get() = findViewById(R.id.device_function_scroll)
    private lateinit var mViewModel: DeviceFunctionCombineViewModel

    private val commDeviceName: CommonItemView get() = findViewById(R.id.device_function_name)
    private val commDeviceShare: CommonItemView get() = findViewById(R.id.device_function_share)
    private val commCloudService: CommonItemView get() = findViewById(R.id.device_function_cloud_service)
    private val commControlCenter: CommonItemView get() = findViewById(R.id.device_function_control_center)
    private val commPrivateProtect: CommonItemView get() = findViewById(R.id.device_function_private_protect)
    private val commInstantAlarm: CommonItemView get() = findViewById(R.id.device_function_xvr_protect)
    private val commNetwork: CommonItemView get() = findViewById(R.id.device_function_network)
    private val commNewDevice: CommonItemView get() = findViewById(R.id.device_function_new_device)
    private val commVideoEncryptSetting: CommonItemView get() = findViewById(R.id.device_function_video_encrypt)
    private val commCutInOut: CommonItemView get() = findViewById(R.id.device_function_cut_in_out)
    private val commDefence: CommonItemView get() = findViewById(R.id.device_function_defence)
    private val commAlarmSubLinkage: CommonItemView get() = findViewById(R.id.device_function_alarm_sub_linkage)
    private val commIotAlarmLinkage: CommonItemView get() = findViewById(R.id.device_function_iot_alarm_linkage)
    private val commCustomLabel: CommonItemView get() = findViewById(R.id.device_function_custom_label)
    private val commGps: CommonItemView get() = findViewById(R.id.device_function_gps)
    private val commSdCard: CommonItemView get() = findViewById(R.id.device_function_sd_card)
    private val commExtraSetting: CommonItemView get() = findViewById(R.id.device_function_extra_setting)
    private val commMoreSetting: CommonItemView get() = findViewById(R.id.device_function_more_setting)
    private val commStateSetting: CommonItemView get() = findViewById(R.id.device_function_state_setting)
    private val commDeviceUpgrade: CommonItemView get() = findViewById(R.id.device_function_upgrade)
    private val commTimeZone: CommonItemView get() = findViewById(R.id.device_function_time_zone)
    private val commOutdoorAnnotation: CommonItemView get() = findViewById(R.id.device_function_outdoor_annotation)
    private val commOutdoorStatistics: CommonItemView get() = findViewById(R.id.device_function_outdoor_statistics)
    private val commDetectRegion: CommonItemView get() = findViewById(R.id.device_function_detect_region)
    private val commSoundLight: CommonItemView get() = findViewById(R.id.device_function_sound_light)
    private val commOnlineIpcNum: CommonItemView get() = findViewById(R.id.device_function_online_ipc_num)
    private val commDeviceDataNum: CommonItemView get() = findViewById(R.id.device_function_data_num)
    private val commDataDetail: CommonItemView get() = findViewById(R.id.device_function_data_detail)
    private val commDataRecord: CommonItemView get() = findViewById(R.id.device_function_data_record)
    private val commOtherSetting: CommonItemView get() = findViewById(R.id.device_function_other_setting)

    private val commMysfManage: CommonItemView get() = findViewById(R.id.device_function_mysf_manage)
    private val commEncodeVideoFormat: CommonItemView get() = findViewById(R.id.device_function_encode_video_format)

    private val llLed: LinearLayout get() = findViewById(R.id.device_function_led)

    //header
    private val txtTitleName: TextView get() = findViewById(R.id.device_function_title_name)
    private val llHeaderQrCode: LinearLayout get() = findViewById(R.id.device_function_qr_code_layout)
    private val imgHeaderQrCode: ImageView get() = findViewById(R.id.device_function_qr_code_img)

    //是否有布防状态
    private var hasDefenceState = false
    private var hasDefenceAbility = false

    /**
     * Every save helper reads this property. Calling one before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDeviceCache: DeviceFunctionCache

    private val constraint_function_header: ConstraintLayout get() = findViewById(R.id.constraint_function_header)

    private var device: Device? = null
    private var channelInfo: LinkedChannelProvider? = null

    private val gson = Gson()
    private var deviceVersion: DeviceVersion? = null

    // 消息推送方式 选择
    private var messagePushViewModel: MessagePushViewModel? = null
    private var selectedIndex = 0

    private var shareState: Pair<Boolean, String>? = null

    /**
     * Starts at -1 and is passed unchanged to fetchUpgradeState unless it is reassigned.
     */
    private var channelIndex = -1
    private var channelFlag = true
    private val helper = AreaHelper()

    private fun initView() {

        mNestedScrollView.setOnScrollChangeListener(this)
        imgHeaderQrCode.setOnClickListener(this)
        constraint_function_header.setOnClickListener(this)
        commDeviceName.setOnClickListener(this)
        commCloudService.setOnClickListener(this)
        commControlCenter.setOnClickListener(this)
        commPrivateProtect.setOnClickListener(this)
        commVideoEncryptSetting.setOnClickListener(this)
        commCutInOut.setOnClickListener(this)
        commDefence.setOnClickListener(this)
        commAlarmSubLinkage.setOnClickListener(this)
        commIotAlarmLinkage.setOnClickListener(this)
        commCustomLabel.setOnClickListener(this)
        commGps.setOnClickListener(this)
        commSdCard.setOnClickListener(this)
        commExtraSetting.setOnClickListener(this)
        commMoreSetting.setOnClickListener(this)
        commStateSetting.setOnClickListener(this)
        commStateSetting.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                commStateSetting.showLoading(true)
                requestSettingState()
            }
        })
        commDeviceShare.setOnClickListener(this)
        commDeviceShare.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                commDeviceShare.showLoading(true)
                requestShareState()
            }
        })
        commDeviceUpgrade.setOnClickListener(this)
        commDeviceUpgrade.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                commDeviceUpgrade.showLoading(true)
                // The retry repeats requestUpgradeState without its visibility check and needs
                // device to be non-null.
                mViewModel.fetchUpgradeState(device!!, channelIndex) { hasUpgrade, deviceStateSetting, upgradeProgress, deviceVersion ->
                    refreshUpgradeState(hasUpgrade, deviceStateSetting, upgradeProgress, deviceVersion)
                    refreshVersion(deviceVersion)
                }
            }
        })
        commTimeZone.setOnClickListener(this)
        commOutdoorAnnotation.setOnClickListener(this)
        commOutdoorStatistics.setOnClickListener(this)
        llHeaderQrCode.setOnClickListener(this)
        llLed.setOnClickListener(this)
        commDetectRegion.setOnClickListener(this)
        commSoundLight.setOnClickListener(this)
        commOnlineIpcNum.setOnClickListener(this)
        commDeviceDataNum.setOnClickListener(this)
        commDataDetail.setOnClickListener(this)
        commDataRecord.setOnClickListener(this)
        commMysfManage.setOnClickListener(this)
        commEncodeVideoFormat.setOnClickListener(this)
        commEncodeVideoFormat.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                requestMysInfo()
            }
        })
        commOtherSetting.setOnClickListener(this)

        commInstantAlarm.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                commInstantAlarm.showLoading(true)
                refreshInstantDisAlarm()
            }

            override fun onSwitchClick(open: Boolean) {
                commInstantAlarm.showLoading(true)
                val cloudDevice = device?.cloudDevice
                // Devices with the InstantDisAlarm ability are set through configAbility by SN.
                // All others use switchInstantDisAlarm.
                if (cloudDevice != null && cloudDevice.hasAbility("InstantDisAlarm")) {
                    val params = ArrayList<ConfigDeviceAbilityParam.DeviceBean>()
                    val param = ConfigDeviceAbilityParam.DeviceBean().apply {
                        type = DeviceFunctionCombineViewModel.abilityType()
                        // The value sent is the inverse of the switch state: open gives "off" and
                        // closed gives "on". The fallback branch below keeps the same rule by
                        // passing !open.
                        enable = if (open) "off" else "on"
                    }
                    params.add(param)
                    // A result of 0 re-reads the real state through refreshInstantDisAlarm. Any
                    // other result, null included, only stops the spinner, so the switch keeps
                    // showing its earlier state.
                    mViewModel.configAbility(device?.cloudDevice?.sN, params, null) { result: Int? ->
                        if (result == 0) {
                            refreshInstantDisAlarm()
                        } else {
                            commInstantAlarm.showLoading(false)
                        }
                    }
                } else {
                    mViewModel.switchInstantDisAlarm(!open, device) { result: Int? ->
                        if (result == 0) {
                            refreshInstantDisAlarm()
                        } else {
                            commInstantAlarm.showLoading(false)
                        }
                    }
                }
            }
        })

        commNetwork.setOnClickListener(this)
        commNetwork.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                commNetwork.showLoading(true)
                requestNetworkInfo()
            }
        })

        commNewDevice.setOnClickListener(this)
    }

    /**
     * 刷新：分享信息
     */
    private fun requestShareState() {
        // A hidden item makes no request. Visibility must therefore be set before this is called,
        // or the share state is never loaded.
        if (View.GONE == commDeviceShare.visibility) {
            return
        }
        mViewModel.fetchShareState(device) { isShare, shareStateStr ->
            commDeviceShare.showRightContent(if (isShare) shareStateStr else "")
            // rightContent is cached, so a device that is not shared stores an empty string.
            saveCacheFlag(device!!.id.toString(), commDeviceShare.rightContent)
        }
    }

    /**
     * 获取：升级状态说明
     */
    private fun requestUpgradeState() {
        // The same rule applies here: a GONE upgrade item skips the request, so show it first.
        if (View.GONE == commDeviceUpgrade.visibility) {
            return
        }
        mViewModel.fetchUpgradeState(device!!, channelIndex) { hasUpgrade, deviceStateSetting, upgradeProgress, deviceVersion ->
            refreshUpgradeState(hasUpgrade, deviceStateSetting, upgradeProgress, deviceVersion)
            refreshVersion(deviceVersion)
        }
    }

    /**
     * 初始化：功能条目控件
     */
    private fun refreshFunctionItems() {

        if (device == null) return
        // This returns only when all three hold. If cloudDevice is null, hasAbility yields null
        // rather than false, so such a device falls through to the checks below.
        if (!channelFlag && device?.channelCount != 1 && device?.cloudDevice?.hasAbility("MultiFlag") == false)
            return

        if (device?.cloudDevice?.hasAbility("InstantDisAlarm") == true) {
            commInstantAlarm.visibility = resolveVisibility(View.VISIBLE, commInstantAlarm)
            refreshInstantDisAlarm()
        } else {
            // For deviceType 11, this return skips both the ArmDisArm check and the type 3
            // request, so the instant alarm item stays as the layout left it.
            if (device?.cloudDevice?.deviceType == 11) return
            if (DeviceAbilityCache.newInstance().hasAbility(device?.id!!, "ArmDisArm")
                && device?.cloudDevice?.deviceType != 16
            ) {
                commInstantAlarm.visibility = resolveVisibility(View.VISIBLE, commInstantAlarm)
                refreshInstantDisAlarm()
            }
            // This request is asynchronous and shows the item only when the code is 0. A type 3
            // device that also has ArmDisArm can therefore run refreshInstantDisAlarm twice.
            if (device?.cloudDevice?.deviceType == 3) {
                mViewModel.requestXvrProtect(device!!)
                { code ->
                    if (0 == code) {
                        commInstantAlarm.visibility = resolveVisibility(View.VISIBLE, commInstantAlarm)
                        refreshInstantDisAlarm()
                    }
                }
            }
        }
    }

    /**
     * 更新：已关联自己的设备列表
     */
    private fun requestMysInfo() {
        // A null eventRowID becomes an empty string, and the appended "" only forces String type.
        val eventRowID = (device!!.eventRowID ?: "") + ""
        val tagsID = device!!.cloudDevice.userType.toString() + ""
        mViewModel.fetchMysInfo(eventRowID, tagsID) { isHaveMys, deviceName ->

            //隐藏复位图标
            commEncodeVideoFormat.resetIconVisibility(View.GONE)

            if (isHaveMys) {
                commEncodeVideoFormat.changeViewStatus(OPEN)
                commEncodeVideoFormat.setRightContent(deviceName)
            } else {
                // With no linked entry the item is hidden, and its right content keeps its old
                // text.
                commEncodeVideoFormat.changeViewStatus(HIDE)
            }
        }
    }

    /**
     * 宠物管家二维码面板更新
     */
    private fun mysQrCodeRender(envValue: Pair<String, String>) {
        val env = envValue.first
        val miniProgramPath = envValue.second
        val mid = device!!.cloudDevice.deviceId

        mViewModel.fetchMysQrCode(env, miniProgramPath, mid) {

            // Null or empty content hides the whole QR panel instead of drawing a blank code.
            if (it.isNullOrEmpty()) {
                llHeaderQrCode.visibility = View.GONE
                return@fetchMysQrCode
            }

            // The code is drawn at half this dimension. For example, 250 px gives a size of 125f.
            val width = resources.getDimensionPixelSize(com.mm.android.devicemodule.R.dimen.x250)
            llHeaderQrCode.visibility = View.VISIBLE
            IvFuncProvider.obtainZXingProvider().generateQRCode(
                ProviderManager.getAppProvider().appContext,
                it,
                width / 2f,
                imgHeaderQrCode
            )
        }
    }

    /**
     * 宠物管家二维码面板：发送请求
     */
    private fun requestMysQrCode() {

        //执行请求：加载环境信息，包括：env、miniProgramPath
        mViewModel.fetchMysEnv(this) { message ->
            if (message.data == null || message.data?.mobileConfig.isNullOrEmpty()) {
                return@fetchMysEnv
            }
            val mobileConfig = message.data?.mobileConfig?.get(0)
            val environment = mobileConfig?.environment
            val miniProgramPath = mobileConfig?.miniProgramPath
            //解析环境信息
            mysQrCodeRender(Pair(environment ?: "", miniProgramPath ?: ""))
        }
    }

    /**
     * 刷新：设备昵称
     */
    override fun backSuccess() {
        // The device is re-read by id so the title shows the name just saved. This needs device to
        // be non-null.
        device = DeviceManager.instance().getDeviceByID(device!!.id)
        val deviceInfo = device!!.toDeviceBean()
        txtTitleName.text = deviceInfo.showNameWithoutIp
    }

    /**
     * 更新：网络信息、设备SN
     */
    private fun requestNetworkInfo() {
        // The key joins the prefix with userType. For example, userType 2 gives "isshowpwd2".
        val showPwdSpKey = String.format("%s%d", "isshowpwd", device!!.cloudDevice.userType)
        // The fetch runs only while the device is not already showing its password. When it is,
        // the SN, network status and cached network info are left as they are.
        if (!device!!.isShowPwd(showPwdSpKey)) {
            run {
                // A stored true flag switches showPwd on before the fetch, so the request sees the
                // user's earlier choice.
                if (SPUtils.getBoolean(ProviderManager.getAppProvider().appContext, showPwdSpKey)) {
                    device!!.showPwd = true
                }
            }
            mViewModel.fetchSnNetwork(device!!, showPwdSpKey) { hasNetWork, strNetWork, serialNumberSN ->
                //SN
                commNetwork.apply {
                    setRightContent(serialNumberSN)
                    // The SN text is set even when the item ends up hidden.
                    changeViewStatus(if (hasNetWork) OPEN else HIDE)
                    showLoading(false)
                }
                //网络信息
                saveCacheItem(device!!.id.toString(), strNetWork)
            }

        }
    }

    /**
     * 重新加载：设备及通道列表
     */
    private fun loadDevice() {
        device?.let { it ->
            if (it.id >= 1000000) {
                val channelList = it.channelList
                val id = it.ip
                val instance = DeviceDao.getInstance(
                    ProviderManager.getAppProvider().appContext,
                    ProviderManager.getAccountCustomProvider().getUsername(3)
                )
                val deviceBySn = instance.getDeviceBySN(id)
                // If no row matches the SN, device keeps its previous value unchanged.
                deviceBySn?.let { deviceBean ->
                    val showPwd = deviceBean.realPwd
                    // The password is masked in the log line and only the placeholder is written.
                    LogUtil.i(DeviceSettingsPresenter.logTag, "device showPwd: ******")
                    device = deviceBean.toDevice()
                    device?.passWord = showPwd
                    device?.channelList = channelList
                }
            } else {
                device = DeviceManager.instance().getDeviceByID(it.id)
                val channels = ChannelManager.instance().getNormalChannelsByDid(it.id)
                // The cast requires the returned list to be an ArrayList. Any other list type
                // throws ClassCastException.
                device?.channelList = channels as ArrayList<Channel>
            }
        }
    }

    /**
     * 保存：设备缓存
     */
    private fun saveDeviceCache(deviceId: String, deviceCache: DeviceFunctionCache) {
        // The whole cache object is written as JSON under the device id. Each helper below changes
        // one field and rewrites the full object, so fields set earlier are kept.
        SPUtils.put(deviceId, gson.toJson(deviceCache))
    }

    /**
     * 保存：设备信息==网络信息/设备SN
     */
    private fun saveCacheItem(key: String, cache: String) {
        mDeviceCache.networkInfo = cache
        saveDeviceCache(key, mDeviceCache)
    }

    /**
     * 保存：分享信息
     */
    private fun saveCacheFlag(key: String, cache: String) {
        mDeviceCache.shareInfo = cache
        saveDeviceCache(key, mDeviceCache)
    }

    /**
     * 保存：固件升级信息==是否有升级
     */
    private fun saveCacheValueAndFlag(key: String, cache: String, flag: Boolean) {
        mDeviceCache.upgradeInfo = cache
        // isCached is written together with upgradeInfo, so the flag always describes the stored
        // upgrade text.
        mDeviceCache.isCached = flag
        saveDeviceCache(key, mDeviceCache)
    }

}
