/*
 * Shows a device's behavior-detection features (gesture detection, face analysis and infant cry
 * detection) and lets the user switch them and their sub-settings: gesture action, auto call and
 * cry sensitivity. initDataSMB reads deviceId and channelNum from the intent, looks up the device
 * and subscribes to the ViewModel's loading, toast and error LiveData. initViewSMB then shows each
 * section the device has an ability for and adds that feature's type string to allTypes before
 * loadDeviceIntelligence queries switch states and capability combinations. The loads fill
 * enabledTypes, mediaMap and supportedComps, and the toggles update them. refreshItemAlpha reads
 * them to dim switches that cannot be combined with the enabled features, and
 * setDeviceIntelligence refuses to act on a dimmed switch.
 */
package com.ralrevel.device_set.ui.activity.intelligence

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.constants.EventFeatureKeys
import app.ext.stringOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.autonet.smbcommonandroid.bean.DeviceIntelligenceCapsBean
import com.mm.android.mobilecommon.widget.CommonItemView
import com.fendarel.RouterProviders
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.device_set.databinding.SmbDeviceSetBehaviorDetectBinding
import com.ralrevel.device_set.ui.activity.DeviceSetBaseActivity
import com.ralrevel.device_set.ui.dialog.BottomConfirmDialog
import com.ralrevel.device_set.ui.dialog.ConfirmDialog
import com.ralrevel.device_set.util.hasChannelAbility
import com.ralrevel.device_set.util.syncContainerVisibility
import com.ralrevel.device_set.viewModel.DeviceSetViewModel
import ext.setVisible
import com.ralrevel.utils.DeviceHelper
import com.galtedex.core.utils.AppPreferences
import com.galtedex.core.utils.clickWithTrigger
import resources4.DrawableIds
import resources4.StringIds
import resources4.StringRes2

/**
 * 行为检测页面
 */
@Route(path = "/device_set/screen/behavior_detect")
class BehaviorDetectActivity :
    DeviceSetBaseActivity<SmbDeviceSetBehaviorDetectBinding>(SmbDeviceSetBehaviorDetectBinding::inflate) {

    // 成员变量
    private lateinit var viewModel: DeviceSetViewModel
    /**
     * Stays null when DeviceHelper finds no device; then initViewSMB shows no section and
     * updateAutoCall hides the auto call item.
     */
    private var deviceEntity: DeviceEntity? = null
    /**
     * Slider level, derived as progress / 10 while dragging or set to 99, 50 or 1 from the device
     * threshold; setCrySensitivity buckets it at 34 and 67.
     */
    private var crySensitivity = 0
    private var deviceId: String = ""
    /**
     * Passed as a string to most ViewModel calls but parsed with toIntOrNull for the ability
     * calls; the default "-1" parses to -1, and only non-numeric text falls back to 0.
     */
    private var channelNum: String = "-1"
    /**
     * Sent to GestureDetectActivity and replaced by loadGestureDetection or the activity result;
     * updateGestureText only displays "call" and "careMark".
     */
    private var gestureAction: String = "call"

    // 所有可用的智能类型
    private val allTypes = ArrayList<String>()
    // 支持的能力组合
    private val supportedComps = ArrayList<List<DeviceIntelligenceCapsBean>>()
    // 已启用的智能类型
    private val enabledTypes = ArrayList<String>()
    // 媒体配置映射
    private val mediaMap = HashMap<String, String>()

    // 手势检测结果启动器
    private val gestureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        handleGestureResult(result)
    }

    // ==================== Activity 生命周期 ====================

    override fun initDataSMB() {
        super.initDataSMB()
        // A missing extra leaves deviceId empty, and every later query and preference key is built
        // from this value.
        deviceId = intent?.getStringExtra("deviceId") ?: ""
        channelNum = intent.getStringExtra("channelNum") ?: "-1"
        // The ViewModel must exist before subscribeUI and before any load below calls it, so it is
        // created here ahead of both.
        viewModel = ViewModelProvider(this)[DeviceSetViewModel::class.java]
        deviceEntity = DeviceHelper.findDevice(deviceId, true)
        subscribeUI()
    }

    override fun initViewSMB() {
        super.initViewSMB()
        initTitle()
        
        // 初始化可见性
        deviceEntity?.let { device ->
            val keys = EventFeatureKeys
            // A feature counts as present if either the device or its channel reports the ability,
            // and only present features go into allTypes, which limits what loadDeviceIntelligence
            // asks for.
            if (device.hasAbility(keys.gestureDetectionKey) || device.hasChannelAbility(keys.gestureDetectionKey)) {
                actViewBinding.gestureLl.visibility = View.VISIBLE
                // The gesture action is fetched only for devices with the gesture ability, so the
                // trigger row never loads for others.
                loadGestureDetection()
                allTypes.add("GestureDetection")
            }
            if (device.hasAbility(keys.featureFaceAnalysisKey) || device.hasChannelAbility(keys.featureFaceAnalysisKey)) {
                actViewBinding.faceLl.visibility = View.VISIBLE
                allTypes.add("FaceAnalysis")
            }
            if (device.hasAbility(keys.infantCryKey) || device.hasChannelAbility(keys.infantCryKey)) {
                actViewBinding.llCryDetection.visibility = View.VISIBLE
                allTypes.add("InfantCryDetect")
            } else {
                actViewBinding.llCryDetection.visibility = View.GONE
            }
        }

        // 加载智能检测开关状态
        loadDeviceIntelligence()

        // 手势检测 Switch 监听
        actViewBinding.gestureItemView.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onSwitchClick(isOpen: Boolean) {
                // isOpen is the switch state before the tap, so the request asks for the opposite;
                // e.g. tapping an open switch sends enable = false.
                setDeviceIntelligence("GestureDetection", !isOpen)
            }
            override fun onErrorClick() {
                loadDeviceIntelligence()
            }
        })

        // 人脸识别 Switch 监听
        actViewBinding.faceAnalysisItemView.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onSwitchClick(isOpen: Boolean) {
                if (isOpen) {
                    setDeviceIntelligence("FaceAnalysis", false)
                } else {
                    // Turning face analysis on needs one-time consent per device; the flag is
                    // stored under ANALYSIS_FLAG + deviceId by showConfirmDialog, and an empty or
                    // missing value shows that dialog instead of enabling.
                    val value = AppPreferences.getInstance(this@BehaviorDetectActivity)
                        .getValue(ANALYSIS_FLAG + deviceId)
                    if (value.isNullOrEmpty()) {
                        showConfirmDialog()
                    } else {
                        setDeviceIntelligence("FaceAnalysis", true)
                    }
                }
            }
            override fun onErrorClick() {
                loadDeviceIntelligence()
            }
        })

        // 手势检测点击
        actViewBinding.gestureTrigger.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                // Error retry on the trigger row reloads only the gesture action, not the switch
                // states.
                loadGestureDetection()
            }
        })
        // The current action is handed over so the next screen can preselect it; the chosen one
        // comes back through gestureLauncher into handleGestureResult.
        actViewBinding.gestureTrigger.clickWithTrigger {
            val intent = Intent(this, GestureDetectActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("channelNum", channelNum)
                putExtra("gesture_action", gestureAction)
            }
            gestureLauncher.launch(intent)
        }

        // 人脸管理点击
        actViewBinding.faceManage.clickWithTrigger {
            // Face data is fetched first because the target screen depends on whether any faces
            // exist.
            loadFaceData()
        }

        // 宝宝哭声 Switch 监听
        actViewBinding.cryDetectItemView.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onSwitchClick(isOpen: Boolean) {
                setDeviceIntelligence("InfantCryDetect", !isOpen)
            }
            override fun onErrorClick() {
                loadDeviceIntelligence()
            }
        })

        // 自动拨号 Switch 监听
        actViewBinding.autoCallItemView.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onSwitchClick(isOpen: Boolean) {
                // Same inverted convention as the other switches: the requested value is !isOpen.
                setAutoCall(!isOpen)
            }
            override fun onErrorClick() {
                updateAutoCall()
            }
        })

        // 声音检测灵敏度
        actViewBinding.crySensitivityItemView.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                updateCrySensitivity()
            }
        })

        // SeekBar 监听
        actViewBinding.crySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Integer division drops the last digit, e.g. progress 505 gives level 50; nothing
                // is sent until the touch ends.
                crySensitivity = progress / 10
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Sending only on release means one device write per drag rather than one per
                // progress step.
                setCrySensitivity()
            }
        })
    }

    override fun onBackPressed() {
        exitPage()
    }

    private fun exitPage() {
        finish()
    }

    // ==================== 初始化 ====================

    private fun subscribeUI() {
        // Observers use this activity as lifecycle owner, so callbacks stop when it is destroyed.
        viewModel.showLoading.observe(this) { show ->
            if (show) showLoading() else hideLoading()
        }
        viewModel.toastTip.observe(this) { resId ->
            showToast(resId)
        }
        viewModel.toastTipStr.observe(this) { msg ->
            showToast(msg)
        }
        // Any errorTip emission shows the same generic device error dialog, whatever value it
        // carries.
        viewModel.errorTip.observe(this) {
            showSimpleConfirm()
        }
    }

    private fun initTitle() {
        actViewBinding.titleBar.setTitleLeft(DrawableIds.icon_common_return_1)
        actViewBinding.titleBar.setTitleCenter(StringIds.behavior_detection)
        actViewBinding.titleBar.setTitleRight(StringRes2.more)
        actViewBinding.titleBar.setOnTitleClickListener { which -> onTitleClick(which) }
    }

    private fun onTitleClick(which: Int) {
        // 0 is the left icon and WHICH_ITEM_RIGHT the right text; any other index is ignored.
        when (which) {
            0 -> exitPage()
            WHICH_ITEM_RIGHT -> showBottomDialog()
        }
    }

    // ==================== 数据加载 ====================

    private fun loadDeviceIntelligence() {
        actViewBinding.gestureItemView.showLoading(true)
        actViewBinding.cryDetectItemView.showLoading(true)
        actViewBinding.faceAnalysisItemView.showLoading(true)
        // The last argument requests capability combinations only while supportedComps is still
        // empty, so they are fetched once and reused on later reloads.
        viewModel.getDeviceIntelligenceAndCaps(deviceId, channelNum, allTypes, supportedComps.isEmpty()) { success, intelRes, capsRes ->
            if (!success || intelRes?.result == null) {
                actViewBinding.gestureItemView.showErrorView(true)
                actViewBinding.cryDetectItemView.showErrorView(true)
                actViewBinding.faceAnalysisItemView.showErrorView(true)
                actViewBinding.cryDetectContainer.syncContainerVisibility()
                actViewBinding.gestureContainer.syncContainerVisibility()
                actViewBinding.faceAnalysisContainer.syncContainerVisibility()
                return@getDeviceIntelligenceAndCaps
            }
            // Both collections are rebuilt from scratch so a type missing from the new result does
            // not keep its old state.
            enabledTypes.clear()
            mediaMap.clear()
            for (item in intelRes.result) {
                if (item.enable) {
                    enabledTypes.add(item.type)
                }
                // The media value is kept per type because setDeviceIntelligence must send it back
                // unchanged.
                mediaMap[item.type] = item.media
                when (item.type) {
                    "InfantCryDetect" -> {
                        actViewBinding.cryDetectItemView.showSwitch(true, item.enable)
                        // The cry sub-settings read cryDetectItemView.getSwitchOpen(), so they
                        // must run after showSwitch has set the new state.
                        updateAutoCall()
                        updateCrySensitivity()
                        actViewBinding.cryDetectContainer.syncContainerVisibility()
                    }
                    "GestureDetection" -> {
                        actViewBinding.gestureItemView.showSwitch(true, item.enable)
                        // The gesture action row is visible only while gesture detection is
                        // switched on.
                        actViewBinding.gestureTrigger.visibility = if (actViewBinding.gestureItemView.getSwitchOpen()) View.VISIBLE else View.GONE
                        actViewBinding.gestureContainer.syncContainerVisibility()
                    }
                    "FaceAnalysis" -> {
                        actViewBinding.faceAnalysisItemView.showSwitch(true, item.enable)
                        updateFaceManageVisibility()
                    }
                }
            }
            // Combinations are replaced only when the response carries them, so a reload without
            // caps keeps the earlier list.
            if (capsRes?.supportedComp != null) {
                supportedComps.clear()
                supportedComps.addAll(capsRes.supportedComp)
            }
            // Alpha is recomputed last because it depends on the freshly rebuilt enabledTypes.
            refreshItemAlpha()
        }
    }

    private fun loadFaceData() {
        showLoading()
        viewModel.getFaceData(deviceId, "") { success, faceList, maxCnt ->
            hideLoading()
            // On failure nothing navigates; the ViewModel's LiveData is left to report the
            // problem.
            if (!success) return@getFaceData
            val flowId: String
            val intent: Intent
            // Existing faces open the registration screen with them cached; an empty or null list
            // opens the add-tip screen instead. maxCnt falls back to 5 in both cases.
            if (!faceList.isNullOrEmpty()) {
                flowId = FaceFlowStore.createFlow(deviceId, channelNum, maxCnt ?: 5, faceList)
                FaceNameCache.cacheFaces(deviceId, channelNum, faceList)
                intent = Intent(this, FaceRegistrationActivity::class.java)
            } else {
                flowId = FaceFlowStore.createFlow(deviceId, channelNum, maxCnt ?: 5)
                FaceNameCache.cacheFaces(deviceId, channelNum, emptyList())
                intent = Intent(this, FaceDetectAddTipActivity::class.java)
            }
            // Only the flow id travels in the intent; the face data itself stays in FaceFlowStore
            // under that id.
            intent.putExtra("face_flow_id", flowId)
            goToActivity(intent)
        }
    }

    private fun loadGestureDetection() {
        actViewBinding.gestureTrigger.showLoading(true)
        viewModel.getGestureDetection(deviceId, channelNum) { success, enable, action ->
            if (success && enable != null && action != null) {
                this.gestureAction = action
                updateGestureText()
            } else {
                actViewBinding.gestureTrigger.showErrorView(true)
            }
        }
    }

    // ==================== UI 更新 ====================

    private fun handleGestureResult(result: ActivityResult) {
        // Cancelled results or results without the extra leave the current action unchanged.
        if (result.resultCode == RESULT_OK && result.data != null &&
            result.data?.hasExtra("gesture_action") == true
        ) {
            // A null extra becomes an empty string, which updateGestureText does not display.
            gestureAction = result.data?.getStringExtra("gesture_action").orEmpty()
            updateGestureText()
        }
    }

    private fun updateGestureText() {
        // Unknown actions return early, so the row keeps whatever text it showed before.
        val text = when (gestureAction) {
            "call" -> StringIds.call_alarm_center
            "careMark" -> StringIds.str_care_note
            else -> return
        }
        actViewBinding.gestureTrigger.showRightContent(text.stringOf())
    }

    private fun updateFaceManageVisibility() {
        actViewBinding.faceManage.visibility = if (actViewBinding.faceAnalysisItemView.getSwitchOpen()) View.VISIBLE else View.GONE
        actViewBinding.faceAnalysisContainer.syncContainerVisibility()
    }

    private fun updateAutoCall() {
        val device = deviceEntity
        // && binds tighter than ||, so this reads (device != null && device ability) || (device !=
        // null && channel ability).
        val hasAbility = device != null && device.hasAbility(EventFeatureKeys.infantCryCallKey)
                || device != null && device.hasChannelAbility(EventFeatureKeys.infantCryCallKey)
        if (!hasAbility) {
            actViewBinding.autoCallItemView.visibility = View.GONE
            return
        }
        // Auto call is only queried and shown while cry detection is on; otherwise the item is
        // hidden without a request.
        if (actViewBinding.cryDetectItemView.getSwitchOpen()) {
            actViewBinding.autoCallItemView.visibility = View.VISIBLE
            actViewBinding.autoCallItemView.showLoading(true)
            viewModel.queryDeviceAbilityEnable(
                deviceId,
                channelNum.toIntOrNull() ?: 0,
                "infantCryCall"
            ) { success, value ->
                if (success) {
                    actViewBinding.autoCallItemView.showSwitch(true, value)
                } else {
                    actViewBinding.autoCallItemView.showErrorView(true)
                }
            }
        } else {
            actViewBinding.autoCallItemView.visibility = View.GONE
        }
    }

    private fun updateCrySensitivity() {
        if (actViewBinding.cryDetectItemView.getSwitchOpen()) {
            actViewBinding.crySensitivityItemView.visibility = View.VISIBLE
            actViewBinding.llCrySensitivity.visibility = View.VISIBLE
            actViewBinding.crySensitivityItemView.showLoading(true)
            viewModel.getSoundVolumeSize(deviceId, channelNum, "infantCry") { success, value ->
                actViewBinding.crySensitivityItemView.showLoading(false)
                if (success) {
                    // Non-numeric values become 0 and so map to level 99.
                    val volume = value.toIntOrNull() ?: 0
                    // 设备阈值映射为滑动条档位
                    crySensitivity = when {
                        volume < 85 -> 99
                        volume < 97 -> 50
                        else -> 1
                    }
                    actViewBinding.crySeekBar.progress = crySensitivity * 10
                    actViewBinding.crySeekBar.visibility = View.VISIBLE
                    actViewBinding.llSeekBarBottomView.visibility = View.VISIBLE
                } else {
                    // The sensitivity item keeps its error view until the user retries through
                    // onErrorClick.
                    actViewBinding.crySensitivityItemView.showErrorView(false)
                }
            }
        } else {
            actViewBinding.crySensitivityItemView.visibility = View.GONE
            actViewBinding.llCrySensitivity.visibility = View.GONE
        }
    }

    // ==================== 数据设置 ====================

    private fun setAutoCall(enable: Boolean) {
        actViewBinding.autoCallItemView.showLoading(true)
        viewModel.configDeviceAbilityEnable(
            deviceId,
            channelNum.toIntOrNull() ?: 0,
            "infantCryCall",
            enable
        ) { success, value ->
            if (success) {
                actViewBinding.autoCallItemView.showSwitch(true, value)
            } else {
                actViewBinding.autoCallItemView.showErrorView(true)
            }
        }
    }

    private fun setCrySensitivity() {
        actViewBinding.crySensitivityItemView.showLoading(true)
        // The slider and its labels stay hidden until the write finishes, then reappear whatever
        // the result.
        actViewBinding.crySeekBar.setVisible(false)
        actViewBinding.llSeekBarBottomView.setVisible(false)
        // 滑动条档位映射为设备阈值
        val value: Int
        // Levels snap to three device values, and the slider is moved to match; e.g. progress 400
        // gives level 40, sends 85 and snaps to 500. Reading 85 back yields level 50, so the round
        // trip is stable.
        when {
            crySensitivity < 34 -> {
                value = 97
                actViewBinding.crySeekBar.progress = 10
            }
            crySensitivity < 67 -> {
                value = 85
                actViewBinding.crySeekBar.progress = 500
            }
            else -> {
                value = 1
                actViewBinding.crySeekBar.progress = 990
            }
        }
        viewModel.setSoundVolumeSize(deviceId, channelNum, "infantCry", value.toString()) { success ->
            actViewBinding.crySensitivityItemView.showLoading(false)
            actViewBinding.crySeekBar.setVisible(true)
            actViewBinding.llSeekBarBottomView.setVisible(true)
            if (!success) {
                // On failure the slider stays at the snapped position rather than returning to the
                // device's value.
                showToast(StringIds.setting_failed)
            }
        }
    }

    private fun setDeviceIntelligence(type: String, enable: Boolean) {
        // Any type other than the two named ones maps to the face analysis item.
        val view: CommonItemView = when (type) {
            "GestureDetection" -> actViewBinding.gestureItemView
            "InfantCryDetect" -> actViewBinding.cryDetectItemView
            else -> actViewBinding.faceAnalysisItemView
        }
        // refreshItemAlpha sets 0.5 on switches outside the allowed combinations; such a switch
        // rejects the change with the error dialog and sends no request.
        if (view.alpha != 1.0f) {
            showSimpleConfirm()
            return
        }
        view.showLoading(true)
        viewModel.setDeviceIntelligence(
            deviceId, channelNum, enable, type, mediaMap[type]
        ) { success, errorCode ->
            if (success) {
                // refreshItemAlpha turns this list into a set, so only membership matters for the
                // alpha result.
                if (enable) {
                    enabledTypes.add(type)
                } else {
                    enabledTypes.remove(type)
                }
                refreshItemAlpha()
            }
            // 根据类型和结果更新 UI
            when (type) {
                "GestureDetection" -> {
                    if (!success) {
                        // On failure the switch is redrawn in its previous state, which is
                        // !enable.
                        actViewBinding.gestureItemView.showSwitch(true, !enable)
                    } else {
                        actViewBinding.gestureItemView.showSwitch(true, enable)
                        actViewBinding.gestureTrigger.visibility = if (actViewBinding.gestureItemView.getSwitchOpen()) View.VISIBLE else View.GONE
                        actViewBinding.gestureContainer.syncContainerVisibility()
                    }
                }
                "InfantCryDetect" -> {
                    if (success) {
                        actViewBinding.cryDetectItemView.showSwitch(true, enable)
                        updateAutoCall()
                        // As in loadDeviceIntelligence, the cry sub-settings are refreshed after
                        // the switch state is set because they read it.
                        updateCrySensitivity()
                    } else {
                        actViewBinding.cryDetectItemView.showSwitch(true, !enable)
                    }
                    actViewBinding.cryDetectContainer.syncContainerVisibility()
                }
                "FaceAnalysis" -> {
                    if (success) {
                        actViewBinding.faceAnalysisItemView.showSwitch(true, enable)
                        updateFaceManageVisibility()
                    } else {
                        actViewBinding.faceAnalysisItemView.showSwitch(true, !enable)
                    }
                }
            }
            // This error code forces a full reload of switch states even after the UI was updated
            // above.
            if (errorCode == PROMISE_FAILED) {
                loadDeviceIntelligence()
            }
        }
    }

    // 根据 enabledTypes 刷新各 item 的透明度
    private fun refreshItemAlpha() {
        val types = listOf("InfantCryDetect", "GestureDetection", "FaceAnalysis")
        // With no combinations known, every switch is fully opaque and none is blocked.
        if (supportedComps.isEmpty()) {
            for (type in types) {
                when (type) {
                    "GestureDetection" -> actViewBinding.gestureItemView.alpha = 1.0f
                    "InfantCryDetect" -> actViewBinding.cryDetectItemView.alpha = 1.0f
                    "FaceAnalysis" -> actViewBinding.faceAnalysisItemView.alpha = 1.0f
                }
            }
            return
        }
        val enabledSet = enabledTypes.toSet()
        val matchTypes = mutableSetOf<String>()
        // With nothing enabled, every type that appears in any combination stays opaque.
        if (enabledSet.isEmpty()) {
            for (cap in supportedComps) {
                for (bean in cap) {
                    matchTypes.add(bean.type)
                }
            }
        } else {
            // 合并所有包含已启用类型的能力组合
            for (cap in supportedComps) {
                val capTypes = cap.map { it.type }.toSet()
                if (capTypes.containsAll(enabledSet)) {
                    matchTypes.addAll(capTypes)
                }
            }
            // If no combination contains all enabled types, only the enabled ones stay opaque so
            // they can still be turned off.
            if (matchTypes.isEmpty()) {
                matchTypes.addAll(enabledSet)
            }
        }
        for (type in types) {
            val isOpen = matchTypes.contains(type)
            // A dimmed switch is the one that setDeviceIntelligence later refuses to act on.
            val alpha = if (isOpen) 1.0f else 0.5f
            when (type) {
                "GestureDetection" -> actViewBinding.gestureItemView.alpha = alpha
                "InfantCryDetect" -> actViewBinding.cryDetectItemView.alpha = alpha
                "FaceAnalysis" -> actViewBinding.faceAnalysisItemView.alpha = alpha
            }
        }
    }

    // ==================== 弹窗 ====================

    private fun showBottomDialog() {
        // Informational sheet only; the confirm callback does nothing.
        val dialog = BottomConfirmDialog(
            {},
            StringIds.artificial_ai_open_tips.stringOf(),
            StringIds.str_know.stringOf(),
            null,
            StringIds.hide_resource_data.stringOf(),
            null
        )
        dialog.show(supportFragmentManager, dialog.tag)
    }

    private fun showConfirmDialog() {
        val res = StringIds.privacy_statement_title
        // The privacy statement title is wrapped in book-title marks for the clickable text.
        val clickTitle = "《" + res.stringOf() + "》"
        val dialog = BottomConfirmDialog(
            {
                // The enable request is sent before the consent flag is saved, and the flag is
                // stored whether or not that request succeeds.
                setDeviceIntelligence("FaceAnalysis", true)
                AppPreferences.getInstance(this@BehaviorDetectActivity)
                    .saveString(ANALYSIS_FLAG + deviceId, "true")
            },
            res.stringOf(),
            StringIds.face_register_and_manage_data.stringOf(),
            clickTitle,
            StringIds.authorization.stringOf(),
            { RouterProviders.getH5Provider().launchPrivacyStatement(deviceId) }
        )
        dialog.show(supportFragmentManager, dialog.tag)
    }

    private fun showSimpleConfirm() {
        // Purely informational; confirming only closes the dialog.
        val dialog = ConfirmDialog.Builder(this, StringIds.device_error_info, object : ConfirmDialog.ConfirmListener {
            override fun onConfirm() {
            }
        })
        dialog.show()
    }

    companion object {
        /**
         * Error code from setDeviceIntelligence that triggers a reload of all switch states.
         */
        private const val PROMISE_FAILED = 1L
        /**
         * Prefix of the per-device consent key; deviceId is appended to it.
         */
        const val ANALYSIS_FLAG = "device_intelligence_face_analysis"
        /**
         * Title bar index of the right-side item, matched in onTitleClick.
         */
        const val WHICH_ITEM_RIGHT = 2
    }
}
