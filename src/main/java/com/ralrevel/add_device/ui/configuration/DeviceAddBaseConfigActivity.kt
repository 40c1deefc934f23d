/*
 * Drives the base configuration page shown while adding a device: it reads the device from the
 * launching Intent, shows or hides the video flip, audio recording, doorbell, install guide and
 * time zone rows according to the device's type and abilities, and loads each row's current state.
 * Device settings go through SmbDeviceAddBaseViewModel and time zone data goes through
 * DeviceTimeZoneViewModel, both reporting back through callbacks that update the rows. The fields
 * filled in initData, together with the time zone state flags, are read later by the click
 * handlers and by onActivityResult. Pressing Next checks the time zone state and may push the
 * selected zone to the device first. It then saves the audio switch and tells the add-device flow
 * to move to the preview page, asking for confirmation first when recording is switched off.
 */
package com.ralrevel.add_device.ui.configuration

import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Toast
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.autonet.smbadddeviceandroid.bean.ConfigDeviceAbilityParam
import com.talberel.autonet.smbadddeviceandroid.bean.QueryDeviceAbilityEnableParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUTCTimezoneV2Resp
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.mm.android.mobilecommon.widget.CommonItemView
import com.fendarel.RouterProviders
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.MiscIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.databinding.SmbAddDeviceLayoutActivityBaseConfigBinding
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.link.AddDeviceNavigator
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.guide.DeviceDestEnum
import com.ralrevel.bean.guide.GuideSceneEnum
import com.ralrevel.extensions.getClassSimpleName
import com.ralrevel.model.DeviceTimeZoneViewModel
import com.ralrevel.utils.DeviceHelper
import com.ralrevel.widget.dialog.CommonDialog2
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.AbilityUtils
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.protocol.router.h5.IH5Provider
import app.router.bridge.getProjectConfig
import app.constants.EventFeatureKeys
import logging.Logger
import insets.PopupHelper

/**
 * [SmbAddDeviceLayoutActivityBaseConfigBinding] 对应的路由 Activity。deviceSmbAdd 基础配置页。
 *
 * 对应 Route：`/deviceSmbAdd/add/baseConfig`。
 *
 */
@Route(path = "/deviceSmbAdd/add/baseConfig")
class DeviceAddBaseConfigActivity :
    BaseVMActivity<SmbAddDeviceLayoutActivityBaseConfigBinding, SmbDeviceAddBaseViewModel>(SmbAddDeviceLayoutActivityBaseConfigBinding::inflate),
    View.OnClickListener {

    /**
     * 从Intent中获取设备信息
     */
    private var deviceId: String? = ""
    /**
     * -1 means the Intent carried no channel; every request that takes a channel then sends
     * channel 0.
     */
    private var channelNum = -1
    private var deviceEntity: DeviceEntity? = null


    /**
     * 时区关联
     */
    private var showTimeZone = false
    private var timeZoneData: GetDeviceUTCTimezoneV2Resp.DataBean? = null//API查询的原始时区信息
    /**
     * Zone shown on the time zone row and pushed to the device on Next; null means none could be
     * picked, and Next then only shows an error dialog.
     */
    private var selectedTimeZone: GetDeviceUTCTimezoneV2Resp.DataBean.TimeZoneListBean? = null
    private var timeZoneChanged = false//时区是否改变过(设备时区选择页面选中的)
    private var timeZoneLoading = false//时区是否正在加载中，加载中不允许进入下一步


    /**
     * Also returned from createViewModel, so the base activity and this page share one instance.
     */
    private val deviceViewModel : SmbDeviceAddBaseViewModel by viewModels<SmbDeviceAddBaseViewModel>()

    private val timeZoneViewModel : DeviceTimeZoneViewModel by viewModels<DeviceTimeZoneViewModel>()


    /**
     * Hands back the delegated instance instead of creating a new one, so any state the base class
     * reads is the same state the callbacks here write.
     */
    override fun createViewModel(): SmbDeviceAddBaseViewModel = deviceViewModel


    override fun getTitleRes(): Int? = StringRes2.baseConfigTitle

    override fun getLeftIconRes(): Int? = DrawableRes2.baseConfigIcon

    override fun initData() {
        // Intent传入设备信息
        showTimeZone = intent.getBooleanExtra("showTimeZone", false)
        // deviceId is nullable, so later time zone calls pass an empty string when it is absent.
        deviceId = intent.getStringExtra("deviceId")
        channelNum = intent.getIntExtra("channelNum", -1)
        deviceEntity = intent.getParcelableExtra("deviceEntity")
        // A parcelled entity takes priority; the lookup by id runs only when an id came without an
        // entity.
        if (!deviceId.isNullOrEmpty() && deviceEntity == null){
            deviceEntity = DeviceHelper.findDevice(deviceId!!,true)
        }


        // When no entity can be found, every ability-driven row keeps its layout default and no
        // player starts.
        deviceEntity?.let {deviceEntity ->
            if (deviceEntity.isDualEye()) {
                showDualEyePlayer()
            } else {
                hideDualEyePlayer()
            }
            try {
                // A player failure is only logged, so the configuration rows are still set up.
                getActViewBinding().singleStatusPlayerView.play(deviceEntity)
            } catch (e: Exception) {
                Logger.e("DeviceAddBaseConfigActivity", "singleStatusPlayerView play fail: " + e.message, e)
            }

            getActViewBinding().itemVideoFlip.visibility = if (deviceEntity.hasAbility(EventFeatureKeys.frameReverseKey)) View.VISIBLE else View.GONE
            // VTH and VTO devices always show the audio row; other devices need at least one of
            // the three audio encode or AEC abilities.
            if (deviceEntity.isVTH()) {
                getActViewBinding().itemAudioRecord.visibility = View.VISIBLE
            } else if (deviceEntity.isVTO()) {
                getActViewBinding().itemAudioRecord.visibility = View.VISIBLE
            } else {
                val itemAudioRecord = getActViewBinding().itemAudioRecord
                itemAudioRecord.visibility = if (deviceEntity.hasAbility(EventFeatureKeys.audioEncodeControlKey) || deviceEntity.hasAbility(EventFeatureKeys.audioEncodeControlV2Key) || deviceEntity.hasAbility(EventFeatureKeys.aecV3Key)
                    ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            val itemConnectBell = getActViewBinding().itemConnectBell
            // The doorbell link row appears only for cloud devices that are also DB devices.
            itemConnectBell.visibility = if (deviceEntity.isFromCloud && deviceEntity.isDBDevice()) View.VISIBLE else View.GONE

            val ability = deviceEntity.ability
            // The install guide row appears when the device reports battery info, PIR alarm V2 or
            // both; onClick maps that combination to a guide scene.
            getActViewBinding().itemInstallGuide.visibility = if (AbilityUtils.containsAbility(ability, "BatteryInfo") || AbilityUtils.containsAbility(
                    ability,
                    "AlarmPIRV2"
                )
            )  View.VISIBLE else View.GONE
        }

        if (getActViewBinding().itemAudioRecord.visibility == View.VISIBLE) {
            // VTH, VTO and door access devices start with the switch on without any lookup; all
            // other devices derive the default from the subscribed-country list.
            if (deviceEntity!!.isVTH() || deviceEntity!!.isVTO() || deviceEntity!!.isDoorAccess()){
                getActViewBinding().itemAudioRecord.showSwitch(true, true)
            } else {
                loadAudioRecordState()
            }
        }

        loadVideoFlipIfVisible()

        // The time zone row stays hidden unless the caller asked for it, and in that case Next
        // skips every time zone check.
        if (showTimeZone) {
            getActViewBinding().itemTimeZone.visibility = View.VISIBLE
            getActViewBinding().itemTimeZone.showLoading(true)
            loadTimeZone()
            getActViewBinding().itemTimeZone.setOnClickListener(this)
            // Tapping the error view shows the spinner again and repeats the whole load, cache
            // check included.
            getActViewBinding().itemTimeZone.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
                override fun onErrorClick() {
                    super.onErrorClick()
                    getActViewBinding().itemTimeZone.showLoading(true)
                    loadTimeZone()
                }
            })

        }

    }

    /**
     * Flip state is fetched only for devices whose ability made the row visible in initData.
     */
    private fun loadVideoFlipIfVisible() {
        if (getActViewBinding().itemVideoFlip.visibility == View.VISIBLE) {
            loadVideoFlip()
        }
    }


    private fun showDualEyePlayer() {
        getActViewBinding().playerDragLayout.setDragEnabled(true)
        // Dual-eye devices get a draggable player that is expanded without animation;
        // hideDualEyePlayer collapses it and locks dragging.
        getActViewBinding().playerDragLayout.expandAnimated(false)
        getActViewBinding().layoutDualEye.visibility = View.VISIBLE
    }

    private fun hideDualEyePlayer() {
        getActViewBinding().playerDragLayout.collapse()
        getActViewBinding().playerDragLayout.setDragEnabled(false)
        getActViewBinding().layoutDualEye.visibility = View.GONE

    }

    private fun loadVideoFlip() {
        if (deviceEntity == null) return  // 没有设备信息时不发起请求
        getActViewBinding().itemVideoFlip.showLoading(true)
        val channel = if (channelNum == -1) 0 else channelNum
        // The reply string "reverse" means flipped; any other value shows the switch off, and a
        // failed call shows the retry view.
        deviceViewModel.frameReverseStatus(deviceEntity!!.getSn(), channel.toString()){success, response ->
            if (success) {
                val isReversed = response == "reverse"
                getActViewBinding().itemVideoFlip.showSwitch(true, isReversed)
            } else {
                getActViewBinding().itemVideoFlip.showErrorView(true)
            }

        }
    }

    private fun setVideoFlip(isOpen:Boolean){
        if (deviceEntity == null) return  // 没有设备信息时不发起请求
        getActViewBinding().itemVideoFlip.showLoading(true)
        // On failure the switch is drawn in the opposite state from the one requested, so the row
        // goes back to what the device still has.
        val flipValue = if (isOpen) "reverse" else "normal"
        val channel = if (channelNum == -1) 0 else channelNum
        deviceViewModel.modifyFrameReverseStatus(deviceEntity!!.getSn(), channel.toString(), flipValue){success ->
            getActViewBinding().itemVideoFlip.showSwitch(true, if (success) isOpen else !isOpen)
        }
    }

    /**
     * Uses the cached country list right away when one exists and refreshes that cache in the
     * background; with no cache, the switch waits for the network reply.
     */
    private fun loadAudioRecordState() {
        getActViewBinding().itemAudioRecord.showLoading(true)
        val countryCodes = RouterProviders.getDeviceAdd().getSubscribeEventCountryResponseFromSp(this)
        if (countryCodes.isNullOrEmpty()) {
            deviceViewModel.getSubscribeEventCountry { list ->
                // 回调里更新缓存并刷新开关
                list?.let { RouterProviders.getDeviceAdd().saveSubscribeEventCountryResponseToSp(this, it) }
                // Called even when the reply list is null, and that leaves the switch on.
                refreshAudioSwitchState(list)
            }
        } else {
            deviceViewModel.getSubscribeEventCountry { list ->
                list?.let { RouterProviders.getDeviceAdd().saveSubscribeEventCountryResponseToSp(this, it) }
            }
            refreshAudioSwitchState(countryCodes)
        }
    }

    /**
     * The switch starts off when the user's country is in the list and on otherwise. For example,
     * list ["DE","FR"] with user country "DE" gives off, while a null country is checked as an
     * empty string.
     */
    private fun refreshAudioSwitchState(countryCodes: List<String>?) {
        val countryCode = RouterProviders.getLoginProvider().getUserInfo()?.country
        if (countryCodes != null && countryCodes.contains(countryCode ?: "")) {
            getActViewBinding().itemAudioRecord.showSwitch(true, false)
        } else {
            getActViewBinding().itemAudioRecord.showSwitch(true, true)
        }
    }

    private fun loadTimeZone() {
        // The cached-zone path is used only when the project does not support DST configuration
        // and the device reports day or week summer time; every other case loads the zone straight
        // from the server.
        val shouldUseTimeZoneV2 = deviceEntity?.hasDayOrWeekSummerTime() == true
        if (getProjectConfig().supportDSTConfig() || !shouldUseTimeZoneV2) {
            loadTimeZoneWithoutSupport()
            return
        }
        timeZoneLoading = true
        // With a cached zone the row fills in at once and a silent request refreshes only the
        // cache. Without one, a normal request fills the row. This path never sets
        // timeZoneChanged, so Next will push the chosen zone to the device.
        timeZoneViewModel.loadCachedTimeZone(this){ldt->
            ldt?.let {
                timeZoneLoading = false
                getActViewBinding().itemTimeZone.showLoading(false)
                timeZoneData = it
                selectedTimeZone = DeviceTimeZoneViewModel.findLocalTimeZone(it.timeZoneList)

                // 去掉偏移描述中的括号
                var text = selectedTimeZone?.offsetDesc ?: ""
                // Drops both brackets from the offset text, so "(UTC+01:00)" is shown as
                // "UTC+01:00".
                text = text.replace("(", "").replace(")", "")
                getActViewBinding().itemTimeZone.showRightContent(text)
                requestTimeZoneList(true)
                return@loadCachedTimeZone
            }
            requestTimeZoneList()
        }
    }

    /**
     * With isOpenRefresh true the reply only updates the cache, because the row is already showing
     * cached data. Otherwise the reply clears the loading flag and fills the row, or shows the
     * retry view when it is null.
     */
    private fun requestTimeZoneList(isOpenRefresh: Boolean = false) {
        timeZoneViewModel.getDeviceUTCTimezoneV2(this, deviceId ?: "", 0) {ldt ->
            if (isOpenRefresh) {
                ldt?.let {
                    timeZoneViewModel.cacheDeviceTimeZone(this, it)
                }
                return@getDeviceUTCTimezoneV2
            } else  {
                timeZoneLoading = false
                getActViewBinding().itemTimeZone.showLoading(false)
                if (ldt == null) {
                    getActViewBinding().itemTimeZone.showErrorView(true)
                    return@getDeviceUTCTimezoneV2
                }
                timeZoneData = ldt
                selectedTimeZone = DeviceTimeZoneViewModel.findLocalTimeZone(ldt.timeZoneList)

                // 去掉偏移描述中的括号
                var text= selectedTimeZone?.offsetDesc ?: ""
                text = text.replace("(", "").replace(")", "")
                getActViewBinding().itemTimeZone.showRightContent(text)

                timeZoneViewModel.cacheDeviceTimeZone(this, ldt)
            }
        }
    }

    /**
     * Unlike the cached path, the zone is picked with findTimeZone for this device id, and
     * timeZoneChanged is set. Next therefore goes on without pushing the zone to the device.
     */
    private fun loadTimeZoneWithoutSupport() {
        timeZoneLoading = true
        getActViewBinding().itemTimeZone.showLoading(true)
        timeZoneViewModel.getDeviceUTCTimezoneV2(this, deviceId ?: "", 0) {
            timeZoneLoading = false
            getActViewBinding().itemTimeZone.showLoading(false)
            if (it == null) {
                getActViewBinding().itemTimeZone.showErrorView(true)
                return@getDeviceUTCTimezoneV2
            }
            timeZoneData = it
            selectedTimeZone = timeZoneViewModel.findTimeZone(deviceId ?: "", it)
            var text=selectedTimeZone?.offsetDesc ?: ""
            text = text.replace("(", "").replace(")", "")
            getActViewBinding().itemTimeZone.showRightContent(text)
            timeZoneChanged = true
            timeZoneViewModel.cacheDeviceTimeZone(this, it)
        }
    }

    /**
     * Used as the retry action of the audio row. Each detail of each returned channel sets the
     * switch, so the last detail in the reply decides what is shown.
     */
    private fun queryAudioRecordAbility() {
        if (deviceEntity == null) return  // 没有设备信息时不发起请求
        getActViewBinding().itemAudioRecord.showLoading(true)
        val deviceParams = buildDeviceAbilityEnableParam()
        val channelParams = buildChannelsAbilityEnableParam()
        deviceViewModel.queryDeviceAbility(deviceEntity!!.getSn(), deviceParams, channelParams){success, response ->
            if (success && response!!.channels != null && response.channels.isNotEmpty()) {
                for (channel in response.channels) {
                    if (channel.detail != null && channel.detail.isNotEmpty()) {
                        for (detail in channel.detail) {
                            getActViewBinding().itemAudioRecord.showSwitch(true, detail.enable == "on")
                        }
                    }

                }
            } else {
                getActViewBinding().itemAudioRecord.showErrorView(true)
            }
        }

    }

    /**
     * Returns an empty list, so the device-level part of the query carries no entries.
     */
    private fun buildDeviceAbilityEnableParam(): MutableList<QueryDeviceAbilityEnableParam.DeviceBean> {
        return mutableListOf()
    }

    /**
     * Chooses the one ability name to query on channel 0. VTH devices use the abilities of their
     * channel "0" entity, VTO devices always use audioEncodeControl, and other devices use their
     * own abilities. audioEncodeControl wins over aecv3 when both are present.
     */
    private fun buildChannelsAbilityEnableParam(): MutableList<QueryDeviceAbilityEnableParam.ChannelsBean> {
        val result = mutableListOf<QueryDeviceAbilityEnableParam.ChannelsBean>()
        val abilities = mutableListOf<String>()
        when {
            deviceEntity!!.isVTH() -> {
                // VTH 设备：查询 channelNum=0 的 Channel
                val channel: ChannelEntity? = DeviceHelper.findChannel(deviceEntity!!.deviceId!!, "0", true)
                if (channel != null && (channel.hasAbility(EventFeatureKeys.audioEncodeControlKey) || channel.hasAbility(EventFeatureKeys.audioEncodeControlV2Key))) {
                    abilities.add("audioEncodeControl")
                } else if (channel != null && channel.hasAbility(EventFeatureKeys.aecV3Key)) {
                    abilities.add("aecv3")
                }
            }
            deviceEntity!!.isVTO() -> {
                // VTO 设备：固定使用 audioEncodeControl
                abilities.add("audioEncodeControl")
            }
            else -> {
                // 普通设备：根据支持的能力添加
                if (deviceEntity!!.hasAbility(EventFeatureKeys.audioEncodeControlKey) || deviceEntity!!.hasAbility(EventFeatureKeys.audioEncodeControlV2Key)) {
                    abilities.add("audioEncodeControl")
                } else if (deviceEntity!!.hasAbility(EventFeatureKeys.aecV3Key)) {
                    abilities.add("aecv3")
                }
            }
        }
        // When no ability matches, the channel list is sent empty instead of holding a channel
        // with no abilities.
        if (abilities.isNotEmpty()) {
            result.add(QueryDeviceAbilityEnableParam.ChannelsBean(0, abilities))
        }
        return result
    }

    /**
     * Reads the switch as the user left it, so whatever value is on screen is sent as-is.
     */
    private fun saveAudioRecordSwitch() {
        val isOpen = getActViewBinding().itemAudioRecord.switchOpen
        saveAbilityConfig(isOpen)
    }

    private fun saveAbilityConfig(isOpen: Boolean) {
        if (deviceEntity == null) return  // 没有设备信息时不发起请求
        val deviceParams = buildDeviceAbilityParam(isOpen)
        val channelParams = buildChannelsAbilityParam(isOpen)
        // Sends the save request without a result callback, so success or failure does not change
        // this page.
        deviceViewModel.configDeviceAbility(deviceEntity!!.getSn(), deviceParams, channelParams)
    }

    private fun buildDeviceAbilityParam(isOpen: Boolean): MutableList<ConfigDeviceAbilityParam.DeviceBean> {
       return mutableListOf()
    }

    /**
     * Follows the same device-type and ability order as buildChannelsAbilityEnableParam. For
     * example, a plain device with only the AEC v3 ability and the switch off gives one channel 0
     * entry holding DetailBean("aecv3","off").
     */
    private fun buildChannelsAbilityParam(isOpen: Boolean): MutableList<ConfigDeviceAbilityParam.ChannelsBean> {
        val onOff = if (isOpen) ("on") else ("off")
        val result = mutableListOf<ConfigDeviceAbilityParam.ChannelsBean>()
        val detail = mutableListOf<ConfigDeviceAbilityParam.ChannelsBean.DetailBean>()
        when {
            deviceEntity!!.isVTH() -> {
                // VTH 设备：查询 channelNum=0 的 Channel
                val channel: ChannelEntity? = DeviceHelper.findChannel(deviceEntity!!.deviceId!!, "0", true)
                if (channel != null && (channel.hasAbility(EventFeatureKeys.audioEncodeControlKey) || channel.hasAbility(EventFeatureKeys.audioEncodeControlV2Key))) {
                    detail.add(ConfigDeviceAbilityParam.ChannelsBean.DetailBean("audioEncodeControl", onOff))
                } else if (channel != null && channel.hasAbility(EventFeatureKeys.aecV3Key)) {
                    detail.add(ConfigDeviceAbilityParam.ChannelsBean.DetailBean("aecv3", onOff))
                }
            }
            deviceEntity!!.isVTO() -> {
                // VTO 设备：固定使用 audioEncodeControl
                detail.add(ConfigDeviceAbilityParam.ChannelsBean.DetailBean("audioEncodeControl", onOff))
            }
            else -> {
                // 普通设备：根据支持的能力添加
                if (deviceEntity!!.hasAbility(EventFeatureKeys.audioEncodeControlKey) || deviceEntity!!.hasAbility(EventFeatureKeys.audioEncodeControlV2Key)) {
                    detail.add(ConfigDeviceAbilityParam.ChannelsBean.DetailBean("audioEncodeControl", onOff))
                } else if (deviceEntity!!.hasAbility(EventFeatureKeys.aecV3Key)) {
                    detail.add(ConfigDeviceAbilityParam.ChannelsBean.DetailBean("aecv3", onOff))
                }
            }
        }
        if (detail.isNotEmpty()) {
            result.add(ConfigDeviceAbilityParam.ChannelsBean(0, detail))
        }
        return result
    }

    /**
     * In the path without a dialog the activity stays open after moving to the next page; only the
     * confirm path also finishes it.
     */
    private fun goNext() {
        AppLogger.logWarn(getClassSimpleName(this), "goNextWithoutTimeZone goNextWithoutTimeZone")
        // If the audio item is visible and switched off, the user must confirm before leaving. The
        // confirm path calls saveAudioRecordSwitch before navigating.
        if (getActViewBinding().itemAudioRecord.visibility == View.VISIBLE && !getActViewBinding().itemAudioRecord.switchOpen) {
            showExitConfirm()
        } else {
            saveAudioRecordSwitch()
            navigateToFlowNext()
        }
    }

    private fun showExitConfirm() {
        // The dialog is stored in the base class popupView field, so onExitConfirmed and
        // onExitCancelled can dismiss it later.
        this.popupView = (
            PopupHelper.PopupBuilder(this)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasShadowBg(false)
                .hasBlurBg(true)
                .isDarkTheme(true)
                .asCustom(
                    DialogPopup(this, "", getString(StringRes2.audioRecordCloseTip), getString(StringRes2.audioRecordDialogNegative), getString(StringRes2.audioRecordDialogPositive),
                    null, ColorRes2.dialogButtonColor, false, OnCancelListener {
                            onExitCancelled()
                        }, OnConfirmListener {
                            onExitConfirmed()
                    }
                    ).apply {
                        setTitleVisible(false)
                    }
                )
        )

        val popupView: BasePopupView? = this.popupView
        // show is skipped only when the popup just built already reports that it is showing.
        if (popupView == null || !popupView.isShow()) {
            this.popupView?.show()
        }

    }

    private fun onExitConfirmed() {
        this.popupView?.dismiss()
        // Saves the switch in its off state before moving on, and then closes this page.
        saveAudioRecordSwitch()
        navigateToFlowNext()
        finish()
    }

    private fun onExitCancelled() {
        this.popupView?.dismiss()
    }

    private fun navigateToFlowNext() {
        // Navigation is left to the flow listener; this page only reports that the preview page
        // comes next.
        AddDeviceFlowProvider.getAddStateListener().onPageChanged(AddDeviceNavigator.AddDevicePage.PreviewPage)
    }


    override fun initView() {
        getActViewBinding().itemVideoFlip.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            // The code treats isOn as the state being left, so it asks for the opposite flip
            // state.
            override fun onSwitchClick(isOn: Boolean) {
                val isReverse = !isOn
                setVideoFlip(isReverse)
            }

            override fun onErrorClick() {
                loadVideoFlip()
            }

        })
        getActViewBinding().itemAudioRecord.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onSwitchClick(isOn: Boolean) {
                // Only redraws the switch in its new state; nothing is sent until Next saves it.
                getActViewBinding().itemAudioRecord.showSwitch(true, !isOn)
            }

            override fun onErrorClick() {
                queryAudioRecordAbility()
            }

        })
        getActViewBinding().itemConnectBell.setOnClickListener(this)
        getActViewBinding().btnNext.setOnClickListener(this)

        getActViewBinding().itemInstallGuide.setOnClickListener(this)

        // Rounds the player corners with a dimension resource, and clipping to the outline makes
        // the rounding visible on the content as well.
        getActViewBinding().playerDragLayout.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0, 0,
                    view.width, view.height, resources.getDimensionPixelSize(MiscIds.playerCornerRadius).toFloat()
                )
            }
        }
        getActViewBinding().playerDragLayout.setClipToOutline(true)

    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        if (v.id == ViewIds.itemTimeZone) {
            // Opens the selector only after time zone data has loaded. The literal 1001 passed
            // here must stay equal to REQUEST_CODE_TIME_ZONE_SELECT, or onActivityResult will
            // ignore the result.
            timeZoneData?.let { timeZoneData ->
                RouterProviders.getH5Provider().startDeviceTimeZoneSelectNewActivity(
                    this, deviceId, 1, timeZoneData, selectedTimeZone, 1001
                )
            }
            return
        } else if (v.id == ViewIds.itemConnectBell) {
            val postcard: Postcard
            // DH PaaS devices open the ring association page for channel 0, flagged as coming from
            // the add module; all other devices open the DB config page with just the device id.
            if (deviceEntity?.isDHPaasDevice() == true) {
                postcard = ARouter.getInstance().build("/device_set/ring/associateBell")
                    .withString("deviceId", deviceId)
                    .withInt("channelNum", 0)
                    .withBoolean("from_add_module", true)

            } else {
                postcard = ARouter.getInstance().build("/DeviceModule/activity/AboutDBConfig1x7Activity")
                    .withString("deviceId", deviceId)
            }


            postcard.navigation()
            return
        }

        if (v.id == ViewIds.btnNext) { // 点击了添加设备底部栏按钮
            if (deviceEntity == null) return
            // The checks run in order: still loading gives a toast, no zone gives a dialog, and an
            // unchanged zone is pushed to the device before goNext. Each of these returns without
            // moving on.
            if (showTimeZone) {
                if (timeZoneLoading) {
                    ToastUtils.showToast(this, getString(StringRes2.timeZoneLoadingTip), Toast.LENGTH_LONG)
                    return
                }
                if (selectedTimeZone == null) {
                    if (!isDestroyed) {
                        showDialog(StringRes2.timeZoneErrorTip) { _, _ ->
                        }
                    }
                    return
                }
                if (!timeZoneChanged) { // 如果时区没改过，需要先设置时区给设备
                    // goNext runs only after the device accepts the zone. The local zone data is
                    // updated and timeZoneChanged is set, so a later Next skips this call.
                    timeZoneViewModel.setDeviceUTCTimezoneV2(this, deviceId, selectedTimeZone?.timeZoneId) { success, ckey ->
                        if (success) {
                            timeZoneChanged = true
                            val provider: IH5Provider = RouterProviders.getH5Provider()
                            provider.updateLocalTimeZoneData(
                                deviceId, selectedTimeZone?.timeZone, selectedTimeZone?.areaIndex
                        )
                            goNext()
                        } else {
                            if (!isDestroyed) {
                                // This specific error key gets its own message; every other
                                // failure shows the general time zone error.
                                if (ckey == "DC00090040") {
                                    showDialog(StringRes2.timeZoneCodeErrorTip) { _, _ ->

                                    }
                                } else {
                                    showDialog(StringRes2.timeZoneErrorTip){ _, _ ->

                                    }
                                }
                            }
                        }
                    }
                    return
                }
            }
            // 正常流程，直接进入下一步
            goNext()
            return
        }

        if (v.id == ViewIds.itemInstallGuide) {
            deviceEntity?.let { deviceEntity ->
                val ability = deviceEntity.ability
                // Battery only maps to SolarAndBattery, PIR only to Pir, both to All, and neither
                // falls back to SolarAndBattery. Only Pir opens the PIR guide; the other scenes
                // open the solar guide.
                val guideScene = if (AbilityUtils.containsAbility(ability, "BatteryInfo") && !AbilityUtils.containsAbility(
                        ability,
                        "AlarmPIRV2"
                    )
                ) {
                    GuideSceneEnum.SolarAndBattery
                } else if (!AbilityUtils.containsAbility(ability, "BatteryInfo") && AbilityUtils.containsAbility(ability, "AlarmPIRV2")) {
                    GuideSceneEnum.Pir
                } else if (AbilityUtils.containsAbility(ability, "BatteryInfo") && AbilityUtils.containsAbility(ability, "AlarmPIRV2")) {
                    GuideSceneEnum.All
                } else {// 都没有（走太阳能流程）
                    GuideSceneEnum.SolarAndBattery

                }

                val route = if (guideScene == GuideSceneEnum.SolarAndBattery || guideScene == GuideSceneEnum.All) {
                    "/deviceaddmodule/activity/SolarEnergyGuideActivity"
                } else {
                    "/deviceaddmodule/activity/PirGuideActivity"
                }
                ARouter.getInstance().build(route) // 跳到太阳能/PIR引导页
                    .withSerializable("GuideScene", guideScene)
                    .withSerializable("Dest", DeviceDestEnum.Home)
                    .withParcelable("deviceEntity", deviceEntity)
                    .withBoolean("FromDeviceSetting", true)
                    .navigation()
            }
        }

    }

    /**
     * Each dialog has a single confirm button whose handler goes to the given callback; the call
     * sites here pass empty callbacks.
     */
    private fun showDialog(content:Int, dismiss:(CommonDialog2, Int) -> Unit) {
        CommonDialog2.Builder2(this)
            .setCancelable(false)
            .setTitle(content)
            .setCancelOnTouchOutside(true)
            .setCanceledOnTouchOutside(true)
            .setPositive(StringRes2.dialogConfirm) { dialog, which -> dismiss(dialog, which) }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are handled only when the selector returned OK with a "timeZone" extra; every
        // other result goes straight to the superclass.
        if (requestCode == REQUEST_CODE_TIME_ZONE_SELECT
            && resultCode == RESULT_OK
            && data != null
            && data.hasExtra("timeZone")
        ) {
            val timeZoneJson = data.getStringExtra("timeZone")
            val timeZoneDataJson = data.getStringExtra("timeZoneData")
            try {
                // A parsed zone replaces the selection and sets timeZoneChanged, so Next does not
                // push it to the device again; the row text has its brackets stripped as on first
                // load.
                val selectedTimeZone = GsonUtils.fromJson3(
                    timeZoneJson,
                    GetDeviceUTCTimezoneV2Resp.DataBean.TimeZoneListBean::class.java
                )
                selectedTimeZone?.let {
                    this.selectedTimeZone = selectedTimeZone
                    timeZoneChanged = true
                    var text= this.selectedTimeZone?.offsetDesc ?: ""
                    text = text.replace("(", "").replace(")", "")
                    getActViewBinding().itemTimeZone.showRightContent(text)
                }

                // The returned zone list is kept for the next time the selector opens. A parse
                // exception is only printed, which leaves any fields already assigned as they are.
                val timeZoneData = GsonUtils.fromJson(timeZoneDataJson, GetDeviceUTCTimezoneV2Resp.DataBean::class.java)
                timeZoneData?.let {
                    this.timeZoneData = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        subscribeUI()
    }

    private fun subscribeUI() {
        // Both ViewModels drive the same page loading indicator, so the latest emission from
        // either one decides whether it is shown.
        timeZoneViewModel.showLoading.observe ( this ) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        deviceViewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }


    companion object {
        /**
         * Must match the request code passed when the time zone selector is opened in onClick.
         */
        private const val REQUEST_CODE_TIME_ZONE_SELECT = 1001
    }
}
