/*
 * Shows the storage (SD card or hard disk) of one device channel and lets the user format or
 * repair it, toggle event and timed recording, choose a record mode, and open the schedule and
 * resolution editors. `initData` reads the arguments, looks up the device, subscribes to
 * view-model and event-bus updates, arms the view-stub listener and calls `requestStorageInfo`.
 * That result, or its error code turned into a status string, reaches `bindStorageInfo`, which
 * picks the visible layout. For a normal status it also starts the record-plan, recording-switch
 * and resolution queries that the device's abilities allow. Callbacks fill `timeSectionInfo`,
 * `recordModeCaps` and `resolutionMap`, which click handlers and the schedule label read later.
 * `recordModeBinding` exists only after the view stub inflates, so every record-mode UI call is a
 * no-op until then.
 */
package com.ralrevel.device_set.ui.activity.storage

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.talberel.retrofitlib.api.DMSSErrorCode
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.mobilecommon.widget.adjustItemContainerVisible
import com.fendarel.FlowEventBus
import event.StorageFormatResultEvent
import event.TimeSectionEvent
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.device_set.bean.DeviceStorageBean
import com.ralrevel.device_set.databinding.SmbDeviceSetFragmentStorageManagerBinding
import com.ralrevel.device_set.databinding.SmbDeviceSetFrameLayoutRecordModeBinding
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import com.ralrevel.device_set.ui.activity.schedule.SmbScheduleTimeListActivity
import com.ralrevel.device_set.ui.activity.schedule.TimeRangeSettingType
import com.ralrevel.device_set.ui.activity.schedule.isFullWeekScheduled
import com.ralrevel.device_set.ui.activity.storage.progress.SmbStorageProgressActivity
import com.ralrevel.device_set.ui.activity.storage.viewmodel.SmbStorageManagerViewModel
import com.ralrevel.utils.DeviceHelper
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.clickWithTrigger
import app.constants.EventFeatureKeys
import ext.setVisible
import insets.PopupHelper
import resources4.AnimationIds
import resources4.ColorIds
import resources4.DrawableIds
import resources4.ImageIds
import resources4.StringIds
import java.util.Locale

/**
 * Every server call goes through the activity-scoped view model. Results come back in lambdas that
 * touch `binding` only through safe calls.
 */
class SmbStorageManagerFragment : BaseFragment2<SmbDeviceSetFragmentStorageManagerBinding>() {

    /**
     * Null when `DeviceHelper` finds no device. Every ability check compares with `== true`, so a
     * missing device behaves like one with no abilities.
     */
    private var deviceEntity: DeviceEntity? = null
    /**
     * Holds the record plan from the last successful plan query or from a `TimeSectionEvent`. It
     * is sent back when the mode changes and passed to the schedule screen.
     */
    private var timeSectionInfo: LightTimeSectionInfo? = null
    /**
     * Set only on a successful plan query. `refreshRecordModeList` does nothing while this is
     * null.
     */
    private var recordModeCaps: RecordModeCaps? = null
    /**
     * Assigned in the view-stub inflate listener. It stays null if the stub is never made visible,
     * for example when the device lacks `recordManagerKey`.
     */
    private var recordModeBinding: SmbDeviceSetFrameLayoutRecordModeBinding? = null
    /**
     * Main-thread handler, used to defer the init-progress query until after the format request's
     * callback has returned.
     */
    private val handler = Handler(Looper.getMainLooper())




    /**
     * Scoped to the host activity, so the `showLoading` and toast LiveData are shared with
     * whatever else that activity hosts.
     */
    private val viewModel: SmbStorageManagerViewModel by activityViewModels()

    companion object {
        // The bundle becomes the fragment arguments as-is; `initData` reads its "deviceId" and
        // "channelId" keys.
        fun newInstance(extras: Bundle?): SmbStorageManagerFragment {
            val fragment = SmbStorageManagerFragment()
            fragment.arguments = extras
            return fragment
        }
    }

    /**
     * Empty until `initData` runs; every request uses it as the device key.
     */
    private var deviceId: String = ""
    /**
     * -1 means no channel was given; `getChannelIdOrZero` turns it into 0 for requests.
     */
    private var channelId: Int = -1
    /**
     * Keyed by channel index. `requestVideoResolutionInfo` replaces it as a whole;
     * `updateResolutionText` and the resolution dialog read it.
     */
    private var resolutionMap: MutableMap<Int, List<VideoResolutionItem>> = mutableMapOf()

    /**
     * One adapter, attached to the list when the stub inflates and refilled by
     * `refreshRecordModeList`.
     */
    private val recordModeAdapter: SmbRecordModeAdapter by lazy { SmbRecordModeAdapter() }
    /**
     * Rebuilt from scratch on every refresh, so entries never pile up across queries.
     */
    private val recordModeItems = mutableListOf<RecordModeItem>()


    /**
     * 切换录像模式
     */
    private fun switchRecordMode(recordModeItem: RecordModeItem) {
        // Tapping the mode that is already selected sends no request.
        if (recordModeItem.isSelected) return
        val ts = timeSectionInfo
        if (ts != null) {
            // Every channel in the plan gets the new mode string; a null mode is written as an
            // empty string. The object is changed in place before the request is sent.
            ts.channels?.forEach {
                it.platformPlanType = recordModeItem.recordMode?.mode ?: ""
            }
        }
        // The selection changes only on success, so after a failed request the list still shows
        // the previous mode.
        viewModel.configStorageRecordPlan(deviceId,true,timeSectionInfo) { isSuccess ->
            if (isSuccess) {
                selectRecordMode(recordModeItem.recordMode)

                // All-day and smart modes show the schedule item, so the plan is queried again
                // without the full loading layout. This refreshes the schedule label. Alarm mode
                // hides that item and skips the query.
                if (recordModeItem.recordMode == RecordMode.ALL_DAY_MODE || recordModeItem.recordMode == RecordMode.SMART_STORAGE_MODE) {
                    // 查询录像计划
                    requestStorageRecordPlan(false)
                }

            } else {
                ToastUtils.showShortToast(activity, getString(StringIds.settingFailed))
            }
        }
    }


    /**
     * Binary units: 2^20 bytes per MB and 2^30 bytes per GB.
     */
    private val bytesPerMb: Double = 1048576.0
    private val bytesPerGb: Double = 1073741824.0

    /**
     * @param sizeInBytes 存储空间字节数
     * @return 格式化后的大小
     */
    private fun formatStorageSize(sizeInBytes: Long): String {
        return runCatching {
            if (sizeInBytes / bytesPerGb > 1) {
                String.format(Locale.US, "%.2f", sizeInBytes / bytesPerGb) + "G"
            } else {
                String.format(Locale.US, "%.2f", sizeInBytes.toDouble() / bytesPerMb) + "M"
            }
        }.getOrDefault("-")
    }


    /**
     * 修复磁盘
     */
    private fun fixStorage() {
        ToastUtils.showLongToast(activity, getString(StringIds.storageRepairing))
        // The result callback is empty. The screen changes only after a later storage query, from
        // the refresh icon or a `StorageFormatResultEvent`.
        viewModel.checkStorageDisk(
            deviceId,
            getChannelIdOrZero().toString()
        ) { }
    }

    private fun showFormatConfirmDialog() {
        // Returns before `requireActivity` could throw on a detached fragment.
        activity ?: return
        PopupHelper.PopupBuilder(
            requireActivity()
        ).asCustom(
            DialogPopup(
                requireActivity(),
                "",
                getString(StringIds.formatStorageTip),
                getString(StringIds.cancel),
                getString(StringIds.format),
                null,
                ColorIds.dialogConfirm,
                false,
                null,
                {
                    // The confirm action marks the status label as formatting before the request,
                    // so the user sees a reaction at once.
                    binding?.tenthText?.apply {
                        text = getString(StringIds.formatting)
                        setTextColor(resources.getColor(ColorIds.statusProcessing))
                        setBackgroundResource(DrawableIds.bgStatusProcessing)
                    }
                    // NVR devices get an empty channel id; other devices get the channel or 0.
                    val channelId = if (deviceEntity?.isNVRDevice() == true) {
                        // NVR将通道id传空
                        ""
                    } else {
                        getChannelIdOrZero().toString()
                    }
                    // On success the progress query is posted to the main handler. On failure the
                    // formatting label stays until the next storage refresh.
                    viewModel.recoverSDCard(
                        deviceId,
                        channelId
                    ) { isSuccess, _ ->
                        if (isSuccess) {
                            // 格式化开始后查询初始化进度
                            handler.post { querySdCardInitProgress() }
                        }
                    }

                },
                null
            )
        ).show()
    }

    /**
     * Maps the -1 sentinel to 0 and passes any other value through; for example, 3 stays 3.
     */
    private fun getChannelIdOrZero(): Int {
        return if (channelId == -1) {
            0
        } else {
            channelId
        }
    }

    /**
     * `isReal` is true only when the device reported an ongoing init with its percent. It is false
     * when the progress query itself failed; in that case no percent is sent.
     */
    private fun startStorageProgress(isReal: Boolean, percent: String?) {
        activity ?: return
        val intent = Intent()
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("isReal", isReal)
        if (percent != null) {
            intent.putExtra("percent", percent)
        }
        intent.setClass(requireActivity(), SmbStorageProgressActivity::class.java)
        startActivity(intent)
    }

    /**
     * Turns the init-progress result into one of three outcomes. A failed query opens the progress
     * screen with `isReal` false. Status "initting", in any case, opens it with the percent. Any
     * other status reloads storage info with false, so a "recover-start" status does not lead back
     * here in a loop.
     */
    private fun querySdCardInitProgress() {
        viewModel.showLoading.postValue(true)
        viewModel.getSdCardInitProgress(
            deviceId
        ) { isSuccess, status, percent ->
            if (!isSuccess) {
                startStorageProgress(false, null)
            } else if (status?.lowercase(Locale.ROOT) == "initting") {
                startStorageProgress(true, percent)
            } else {
                requestStorageInfo(false)
            }
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SmbDeviceSetFragmentStorageManagerBinding {
        return SmbDeviceSetFragmentStorageManagerBinding.inflate(inflater, container, false)
    }

    /**
     * Order matters: `deviceId` must be set before the device lookup, and the stub listener must
     * be armed before `requestStorageInfo`. `bindStorageInfo` may make the stub visible, and only
     * the listener sets `recordModeBinding`.
     */
    override fun initData() {
        // 设备id
        arguments?.getString("deviceId")?.also {
            deviceId = it
        }
        // 通道id
        arguments?.getInt("channelId")?.also {
            channelId = it
        }
        deviceEntity = DeviceHelper.findDevice(deviceId, true)

        subscribeUI()

        setupStubInflateListener()
        requestStorageInfo(true)
    }


    /**
     * 刷新录像模式列表
     */
    private fun refreshRecordModeList() {
        // Items are always added in a fixed order: all-day, smart, alarm. Each is added only if
        // its mode string is in `supportPlatformPlanType`, and all start unselected.
        if (recordModeCaps == null) return
        recordModeItems.clear()

        val supportPlatformPlanType: List<String> = recordModeCaps?.supportPlatformPlanType ?: mutableListOf()
        if (supportPlatformPlanType.contains(RecordMode.ALL_DAY_MODE.mode)) {
            recordModeItems.add(
                RecordModeItem(
                    recordMode = RecordMode.ALL_DAY_MODE,
                    isSelected = false,
                )
            )
        }
        if (supportPlatformPlanType.contains(RecordMode.SMART_STORAGE_MODE.mode)) {
            recordModeItems.add(
                RecordModeItem(
                    recordMode = RecordMode.SMART_STORAGE_MODE,
                    isSelected = false,
                )
            )
        }
        if (supportPlatformPlanType.contains(RecordMode.ALARM_EVENT_MODE.mode)) {
            recordModeItems.add(
                RecordModeItem(
                    recordMode = RecordMode.ALARM_EVENT_MODE,
                    isSelected = false,
                )
            )
        }

        // The span count equals the item count, so the modes share one row; for example, two modes
        // give two columns. A grid needs at least one span, so an empty list leaves the span count
        // unchanged.
        if (recordModeItems.size > 0) {
            (recordModeBinding?.recordList?.layoutManager as GridLayoutManager?)?.spanCount =
                recordModeItems.size
        }
        recordModeAdapter.setList(recordModeItems)
    }

    /**
     * Marks only the item whose mode matches; null or an unknown mode selects nothing.
     */
    private fun selectRecordMode(recordMode: RecordMode?) {
        recordModeAdapter.data.forEach {
            it.isSelected = it.recordMode == recordMode
        }
        recordModeAdapter.notifyItemRangeChanged(0, recordModeAdapter.data.size)

        // Shows or hides the smart-mode panel and the schedule item (`thirdItem`). All-day shows
        // only the schedule, smart shows both, and alarm or null hides both.
        when (recordMode) {
            RecordMode.ALL_DAY_MODE -> {
                recordModeBinding?.modeLayout?.setVisible(false)
                binding?.thirdItem?.setVisible(true)
            }

            RecordMode.SMART_STORAGE_MODE -> {
                recordModeBinding?.modeLayout?.setVisible(true)
                binding?.thirdItem?.setVisible(true)
            }

            else -> {
                recordModeBinding?.modeLayout?.setVisible(false)
                binding?.thirdItem?.setVisible(false)
            }
        }
        // Run after the visibility changes so the container's own visibility follows its children.
        binding?.itemContainer?.adjustItemContainerVisible()
    }


    /**
     * `isNeedRefreshSwitchStatus` only matters for "recover-start": it decides whether init
     * progress is queried.
     */
    private fun bindStorageInfo(deviceStorageBean: DeviceStorageBean?, isNeedRefreshSwitchStatus: Boolean) {
        if (deviceStorageBean == null) return
        binding?.also {
            it.firstItem.showViewEnable(true)
            it.secondItem.showViewEnable(true)
            it.thirdItem.showViewEnable(true)
            it.fourthItem.showViewEnable(true)

            // NVR devices get the hard-disk icon and a numbered label, "01" from `%02d` with 1;
            // other devices get the SD-card icon and label.
            if (deviceEntity?.isNVRDevice() == true) {
                it.thirdIcon.setImageResource(ImageIds.hardDisk)
                it.fourthIcon.setImageResource(ImageIds.hardDisk)
                it.sixthText.text =
                    String.format(Locale.US, getString(StringIds.hardDisk) + " %02d", 1)
            } else {
                it.thirdIcon.setImageResource(ImageIds.sdCard)
                it.fourthIcon.setImageResource(ImageIds.sdCard)
                it.sixthText.text = getString(StringIds.sdCard)
            }
            // A vendor value of 2 replaces both icons after the NVR/SD choice above.
            if (deviceStorageBean.vendor == 2) {
                it.thirdIcon.setImageResource(ImageIds.vendorSdCard)
                it.fourthIcon.setImageResource(ImageIds.vendorSdCard)
            }

            it.fifthText.setVisible(false)
            it.tenthText.setVisible(true)

            val used = formatStorageSize(deviceStorageBean.usedSpace)
            val total = formatStorageSize(deviceStorageBean.totalSpace)
            // Produces text such as "Used:1.50G   Total:29.72G", with three spaces between the
            // parts.
            it.eleventhText.text = "${getString(StringIds.used)}:$used   ${
                getString(
                    StringIds.total
                )
            }:$total"
            // The bar gets the used fraction as a float; for example, 32 GB used of 128 GB gives
            // 0.25.
            it.progressBar.progress =
                (deviceStorageBean.usedSpace / (deviceStorageBean.totalSpace * 1f))
        }

        // The status is matched in lowercase. "StorageHealthAlarm" is rendered like "normal";
        // `requestStorageInfo` also shows `fourthLayout` for it.
        when (deviceStorageBean.status?.lowercase(Locale.ROOT)) {
            "normal", "StorageHealthAlarm".lowercase(Locale.ROOT) -> {
                binding?.tenthText?.also {
                    it.text = getString(StringIds.normal)
                    it.setTextColor(resources.getColor(ColorIds.statusNormal))
                    it.setBackgroundResource(DrawableIds.bgStatusNormal)
                }

                // NVR devices with record management hide the stub and all four items. The
                // resolution check below can still show `fourthItem` again.
                if (deviceEntity?.isNVRDevice() == true && deviceEntity?.hasAbility(EventFeatureKeys.recordManagerKey) == true) {
                    binding?.apply {
                        viewStub?.setVisible(false)
                        firstItem.setVisible(false)
                        secondItem.setVisible(false)
                        thirdItem.setVisible(false)
                        fourthItem.setVisible(false)
                    }
                } else if (deviceEntity?.hasAbility(EventFeatureKeys.recordManagerKey) == true) {
                    if (binding?.viewStub == null || binding?.viewStub?.visibility != View.VISIBLE) {
                        binding?.viewStub?.setVisible(true)
                    }
                    binding?.secondItem?.setVisible(false)
                    binding?.firstItem?.setVisible(false)
                    binding?.itemContainer?.adjustItemContainerVisible()
                    requestStorageRecordPlan(true)
                } else {
                    binding?.viewStub?.setVisible(false)

                    binding?.secondItem?.setVisible(true)
                    binding?.firstItem?.setVisible(true)
                    if (deviceEntity?.hasAbility(EventFeatureKeys.ersKey) == true) {
                        binding?.firstItem?.setVisible(true)
                        requestStorageRecordSwitch(true)
                    } else {
                        binding?.firstItem?.setVisible(false)
                    }
                    // 判断是否支持本地录像
                    if (deviceEntity?.hasAbility(EventFeatureKeys.localRecordKey) == true && deviceEntity?.hasAbility(
                            EventFeatureKeys.localStorageEnableKey
                        ) == true) {
                        binding?.secondItem?.setVisible(true)
                        requestStorageRecordSwitch(false)
                    } else {
                        binding?.secondItem?.setVisible(false)
                    }
                    binding?.itemContainer?.adjustItemContainerVisible()
                }

                // 是否支持查看视频分辨率
                if (deviceEntity?.hasAbility(EventFeatureKeys.liveResolutionKey) == true) {
                    binding?.fourthItem?.setVisible(true)
                    requestVideoResolutionInfo()
                } else {
                    binding?.fourthItem?.setVisible(false)
                }
            }

            "abnormal_no_fixed" -> {
                binding?.apply {
                    tenthText.text = getString(StringIds.abnormal)
                    tenthText.setTextColor(resources.getColor(ColorIds.statusAbnormal))
                    tenthText.setBackgroundResource(DrawableIds.bgStatusAbnormal)
                }
            }

            "abnormal" -> {
                binding?.apply {
                    tenthText.text = getString(StringIds.abnormal)
                    tenthText.setTextColor(resources.getColor(ColorIds.statusAbnormal))
                    tenthText.setBackgroundResource(DrawableIds.bgStatusAbnormal)
                    fifthText.setVisible(true)
                }
            }

            "recover-start" -> {
                binding?.apply {
                    tenthText.text = getString(StringIds.formatting)
                    tenthText.setTextColor(resources.getColor(ColorIds.statusProcessing))
                    tenthText.setBackgroundResource(DrawableIds.bgStatusProcessing)
                }
                // This is true on first load and from the refresh icon, and false after a progress
                // result or a format event. That prevents an endless re-query.
                if (isNeedRefreshSwitchStatus) {
                    querySdCardInitProgress()
                }
            }

            "needinit" -> {
                showNeedInitState()
            }

            "in_recognition" -> {
                showSdCardRecognitionState(getString(StringIds.storageRecognizing), true)
            }

            "disk_damage" -> {
                showDiskDamageState()
            }

            "empty" -> {
                showSdCardRecognitionState(getString(StringIds.noStorage), true)
            }

            else -> {
                showSdCardRecognitionState(getString(StringIds.storageRecognizing), true)
                binding?.apply {
                    firstItem.showViewEnable(false)
                    secondItem.showViewEnable(false)
                    thirdItem.showViewEnable(false)
                    fourthItem.showViewEnable(false)
                }
            }
        }
    }

    /**
     * 更新日程右边的内容
     */
    private fun updateScheduleRightContent() {
        // Needs both a plan and a live binding. It shows the all-day label when
        // `isFullWeekScheduled` holds for the current channel, and the custom label otherwise.
        val timeSectionInfo = timeSectionInfo ?: return
        val binding = binding ?: return
        val thirdItem = binding.thirdItem ?: return
        val isFullWeek = isFullWeekScheduled(timeSectionInfo, getChannelIdOrZero())

        val rightContent = if (isFullWeek) StringIds.allDaySchedule else StringIds.customSchedule
        thirdItem.showRightContent(getString(rightContent))
    }

    /**
     * 查询存储信息
     *
     * @param isNeedRefreshSwitchStatus 格式化中时是否查询初始化进度
     */
    private fun requestStorageInfo(isNeedRefreshSwitchStatus: Boolean) {
        // The loading layout shows first, and each branch below replaces it with exactly one other
        // layout.
        showStorageLoadingLayout()
        viewModel.getStorageCapacity(
            deviceId,
            { deviceStorageBean ->
                if (deviceStorageBean != null) {
                    // `fourthLayout` is hidden by default and shown only for "StorageHealthAlarm".
                    binding?.fourthLayout?.setVisible(false)
                    if (deviceStorageBean.status?.equals("StorageHealthAlarm", true) == true) {
                        binding?.fourthLayout?.setVisible(true)
                        showNormalLayout()
                        bindStorageInfo(deviceStorageBean, isNeedRefreshSwitchStatus)
                    } else if (deviceStorageBean.status?.equals("needinit", true) == true) {
                        showNormalLayout()
                        bindStorageInfo(deviceStorageBean, isNeedRefreshSwitchStatus)
                    } else if (deviceStorageBean.status?.equals(
                            "recover-start",
                            true
                        ) == true || deviceStorageBean.totalSpace != 0L
                    ) {
                        showNormalLayout()
                        bindStorageInfo(deviceStorageBean, isNeedRefreshSwitchStatus)
                    } else {
                        showSdCardRecognitionState(getString(StringIds.noStorage), true)
                    }
                } else {
                    showSdCardRecognitionState(getString(StringIds.noStorage), true)
                }
            }
        ) { errorCode, vendor ->
            val deviceStorageBean = DeviceStorageBean()
            deviceStorageBean.vendor = vendor ?: 0
            var status: String? = null
            status = when (errorCode) {
                DMSSErrorCode.storageAbnormal -> {
                    "abnormal"
                }

                DMSSErrorCode.storageInRecognition -> {
                    "in_recognition"
                }

                DMSSErrorCode.storageDiskDamage -> {
                    "disk_damage"
                }

                DMSSErrorCode.storageAbnormalNotFixed -> {
                    "abnormal_no_fixed"
                }

                else -> {
                    null
                }
            }
            if (status != null) {
                deviceStorageBean.status = status
                showNormalLayout()
                bindStorageInfo(deviceStorageBean, isNeedRefreshSwitchStatus)
            } else {
                // An unmapped error shows "no storage" only for `storageNotExist`; any other error
                // shows the recognizing message.
                if (errorCode == DMSSErrorCode.storageNotExist) {
                    showSdCardRecognitionState(getString(StringIds.noStorage), true)
                } else {
                    showSdCardRecognitionState(getString(StringIds.storageRecognizing), true)
                }
            }
        }
    }


    /**
     * 查询计划录像
     * @param isQueryAndShowGuide true增加loading状态
     */
    private fun requestStorageRecordPlan(isQueryAndShowGuide: Boolean) {
        // The thirdItem spinner always shows. The record-mode loading layout, and the error layout
        // on failure, are used only when the parameter is true.
        if (isQueryAndShowGuide) {
            showRecordModeLoadingLayout()
        }
        binding?.thirdItem?.showLoading(true)

        val channelIdList = mutableListOf<Int>()
        // For multi-channel devices every channel id is sent, with null or non-numeric ids sent as
        // 0. Other devices send only the current channel.
        if (deviceEntity?.hasAbility(EventFeatureKeys.multiFlagKey) == true) {
            val deviceChannels = deviceEntity?.deviceChannels
            deviceChannels?.forEach {
                channelIdList.add(it.id?.toIntOrNull() ?: 0)
            }
        } else {
            channelIdList.add(getChannelIdOrZero())
        }

        viewModel.queryStorageRecordPlanAndCaps(
            deviceId,
            channelIdList,
            isQueryAndShowGuide
        ) { isSuccess, sectionInfo, caps ->
            binding?.thirdItem?.showLoading(false)
            if (isSuccess) {
                timeSectionInfo = sectionInfo
                recordModeCaps = caps
                showRecordModeContent()
                refreshRecordModeList()
                // `refreshRecordModeList` must run first because this selection walks the adapter
                // data it fills. The mode shown is the first channel's `platformPlanType`.
                selectRecordMode(RecordMode.values().firstOrNull {
                    it.mode == sectionInfo?.channels?.firstOrNull()?.platformPlanType
                })
                updateScheduleRightContent()
            } else if (isQueryAndShowGuide) {
                showRecordModeError()
            } else {
                // With no guide layout, the error shows on thirdItem instead; its `onErrorClick`
                // retries only for devices with record management.
                binding?.thirdItem?.showErrorView(true)
            }
        }
    }

    /**
     * 获取设备录像开关信息
     */
    private fun requestStorageRecordSwitch(isEvent: Boolean) {
        // `isEvent` picks the item: `firstItem` holds event recording and `secondItem` timed
        // recording. The same mapping is applied to the result below.
        if (isEvent) {
            binding?.firstItem?.showLoading(true)
        } else {
            binding?.secondItem?.showLoading(true)
        }

        viewModel.getDeviceRecordingSwitch(
            deviceId,
            getChannelIdOrZero(),
            isEvent
        ) { isSuccess, isOpen ->
            val item = if (isEvent) binding?.firstItem else binding?.secondItem
            if (isSuccess) {
                item?.showSwitch(true, isOpen)
            } else {
                // The error view's `onErrorClick`, set in `initView`, calls this method again for
                // the same item.
                item?.showErrorView(true)
            }
        }
    }


    /**
     * 查询视频分辨率
     */
    private fun requestVideoResolutionInfo() {
        binding?.fourthItem?.showLoading(true)
        // Multi-channel devices always query channels 0 and 1; other devices query the current
        // channel or 0.
        val multiFlagKey = deviceEntity?.hasAbility(EventFeatureKeys.multiFlagKey) == true
        val channel = mutableListOf<Int>()
        if (multiFlagKey) {
            channel.add(0)
            channel.add(1)
        } else {
            channel.add(getChannelIdOrZero())
        }
        viewModel.getSmbResolutions(
            deviceEntity?.deviceId, channel,
            "video"
        ) { success, splitResolutionData ->
            if (success) {
                // Replaces the whole map, so channels missing from the reply drop out.
                resolutionMap = splitResolutionData.toMutableMap()
                updateResolutionText(multiFlagKey)
            } else {
                binding?.fourthItem?.showErrorView(true)
            }
        }
    }


    /**
     * 显示磁盘损坏状态
     */
    private fun showDiskDamageState() {
        //  检查磁盘 提示 修复 图标 是否显示
        binding?.also {
            it.firstLayout.setVisible(false)
            it.thirdLayout.setVisible(false)
            it.secondLayout.setVisible(true)
            it.constraintPanel.setVisible(false)
            it.progressText.text = getString(StringIds.diskDamaged)
            it.progressIcon.setImageResource(DrawableIds.iconDiskDamaged)
            // The refresh icon is hidden, so this state offers no retry from the message panel.
            it.fifthIcon.setVisible(false)
        }
    }

    /**
     * 需要初始化状态
     */
    private fun showNeedInitState() {
        binding?.also {
            it.firstLayout.setVisible(false)
            it.thirdLayout.setVisible(false)
            it.secondLayout.setVisible(false)
            // Shows the panel whose `ninthText` button opens the format confirmation.
            it.constraintPanel.setVisible(true)

            it.ninthText.clickWithTrigger {
                // 格式化存储卡
                showFormatConfirmDialog()
            }
        }
    }


    /**
     * SD卡识别状态
     */
    private fun showSdCardRecognitionState(text: String, isNeedRefreshIcon: Boolean) {
        // Guards against callbacks that arrive after the view is gone.
        if (binding == null) {
            return
        }
        binding?.also {
            it.firstLayout.setVisible(false)
            it.thirdLayout.setVisible(false)
            it.secondLayout.setVisible(true)
            it.constraintPanel.setVisible(false)
            it.progressText.text = text
            it.progressIcon.setImageResource(DrawableIds.iconRecognizing)
            it.fifthIcon.setVisible(isNeedRefreshIcon)
            // Each call installs the listener again, replacing the previous one. The refresh
            // queries with true so a "recover-start" device goes on to its progress.
            it.fifthIcon.clickWithTrigger {
                requestStorageInfo(true)
            }
        }

    }


    /**
     * 设置存储开关信息
     * @param isEventRecord true事件录像，false定时录像
     */
    private fun setStorageRecordSwitch(isEventRecord: Boolean, isOpen: Boolean) {
        // The matching item shows loading until the re-query below finishes.
        if (isEventRecord) {
            binding?.firstItem?.showLoading(true)
        } else {
            binding?.secondItem?.showLoading(true)
        }

        // The set result is ignored. The switch is always queried again, so it shows the device's
        // real state whether the set worked or not.
        viewModel.setDeviceRecordSwitch(
            deviceId,
            getChannelIdOrZero(),
            isOpen,
            isEventRecord
        ) { _, _ ->
            // 设置完成后重新查询开关状态
            requestStorageRecordSwitch(isEventRecord)
        }
    }

    /**
     * 展示正常状态
     */
    private fun showNormalLayout() {
        // `firstLayout`, `secondLayout`, `thirdLayout` and `constraintPanel` are mutually
        // exclusive. Each show method in this class leaves exactly one of them visible; this one
        // leaves the normal content.
        binding?.also {
            it.thirdLayout.setVisible(false)
            it.firstLayout.setVisible(true)
            it.secondLayout.setVisible(false)
            it.constraintPanel.setVisible(false)
        }
    }

    /**
     * 显示存储信息加载中状态
     */
    private fun showStorageLoadingLayout() {
        // Leaves only the loading layout visible.
        binding?.also {
            it.thirdLayout.setVisible(true)
            it.firstLayout.setVisible(false)
            it.secondLayout.setVisible(false)
            it.constraintPanel.setVisible(false)
        }
    }

    private fun setupStubInflateListener() {
        // The listener is set only while the stub is still in the view tree, that is, before it
        // has inflated.
        if (binding?.viewStub?.parent != null) {
            binding?.viewStub?.setOnInflateListener { _: ViewStub?, inflated: View ->
                recordModeBinding = SmbDeviceSetFrameLayoutRecordModeBinding.bind(inflated)

                recordModeBinding?.recordList?.apply {
                    // Starts with one span; `refreshRecordModeList` sets the real span count.
                    layoutManager = GridLayoutManager(activity, 1)
                    adapter = recordModeAdapter
                }
                // Clicks go to `switchRecordMode`, which ignores the item that is already
                // selected.
                recordModeAdapter.setOnItemClickListener { adapter, view, position ->
                    switchRecordMode(recordModeAdapter.getItem(position))
                }
                recordModeBinding?.also {
                    it.startAnimation.setAnimation(AnimationIds.recordModeStart)
                    it.stopAnimation.setAnimation(AnimationIds.recordModeStop)
                }

            }
        }
    }



    /**
     * 显示录像模式内容
     */
    private fun showRecordModeContent() {
        // The stub has three states: content in `itemContainer`, an error in `topLayout` whose
        // `closeIcon` retries, and loading in `bottomLayout`. Each method shows one of them.
        recordModeBinding?.also {
            it.frameContainer.setVisible(true)
            it.bottomLayout.setVisible(false)
            it.topLayout.setVisible(false)
            it.itemContainer.setVisible(true)
        }
    }

    /**
     * 显示录像模式异常
     */
    private fun showRecordModeError() {
        recordModeBinding?.also {
            it.frameContainer.setVisible(true)
            it.bottomLayout.setVisible(false)
            it.topLayout.setVisible(true)
            it.itemContainer.setVisible(false)
            it.closeIcon.clickWithTrigger {
                // The retry uses the loading layout again.
                requestStorageRecordPlan(true)
            }
        }

    }

    /**
     * 显示录像模式加载中
     */
    private fun showRecordModeLoadingLayout() {
        recordModeBinding?.also {
            it.frameContainer.setVisible(true)
            it.bottomLayout.setVisible(true)
            it.topLayout.setVisible(false)
            it.itemContainer.setVisible(false)
        }
    }


    /**
     * 显示确认弹框
     */
    private fun showConfirmDialog(confirmAction: (() -> Unit)?) {
        // Only the confirm button runs `confirmAction`; cancel does nothing.
        activity ?: return
        PopupHelper.PopupBuilder(
            requireActivity()
        ).asCustom(
            DialogPopup(
                requireActivity(),
                "",
                getString(StringIds.closeTimedRecordTip),
                getString(StringIds.cancel),
                getString(StringIds.confirm),
                null,
                ColorIds.dialogConfirm,
                false,
                null,
                {
                    confirmAction?.invoke()
                },
                null
            )
        ).show()
    }

    /**
     * 更新分辨率显示文本
     */
    private fun updateResolutionText(multiFlagKey: Boolean) {
        // Reads the first list in `resolutionMap`, which is the first channel in the reply order
        // that `toMutableMap` keeps.
        val firstResolution: String?

        val selectedMainStream = resolutionMap.values.firstOrNull()

        // For multi-channel devices, the selected name shows only when channels 0 and 1 offer the
        // same number of entries with the same set of modes. For example, {1,2} against {1,2}
        // shows the name, while {1,2} against {1} shows an empty string.
        if (multiFlagKey) {
            val mainStream = selectedMainStream?.firstOrNull { it.isSelected }?.name
            if ((resolutionMap[1]
                    ?: mutableListOf()).size == (resolutionMap[0] ?: mutableListOf()).size && (resolutionMap[0]
                    ?: mutableListOf()).map({ it.mode }).toSet() == (resolutionMap[1]
                    ?: mutableListOf()).map({ it.mode }).toSet()
            ) {
                firstResolution = mainStream
            } else {
                firstResolution = ""
            }
        } else {
            // For single-channel devices the label is the selected item's name, or null if nothing
            // is selected.
            firstResolution = selectedMainStream?.firstOrNull { it.isSelected }?.name
        }

        binding?.fourthItem?.showRightContent(firstResolution)
    }

    /**
     * 订阅UI相关状态
     */
    private fun subscribeUI() {
        // The loading toggle casts the host to `BaseActivity`, so the fragment must be hosted by
        // one.
        viewModel.showLoading.observe(this@SmbStorageManagerFragment) {
            if (it) {
                (activity as BaseActivity<*>).showLoading()
            } else {
                (activity as BaseActivity<*>).hideLoading()
            }
        }
        viewModel.toastTip.observe(this@SmbStorageManagerFragment) {
            ToastUtils.showShortToast(activity, it)
        }
        viewModel.toastTipStr.observe(this@SmbStorageManagerFragment) {
            ToastUtils.showShortToast(activity, it)
        }

        val flowEventBus = FlowEventBus
        // Event-bus updates are delivered from the `CREATED` state onward.
        val currentState = Lifecycle.State.CREATED

        // 录像计划修改后刷新日程显示
        flowEventBus.observe<TimeSectionEvent>(this@SmbStorageManagerFragment, currentState) {
            // The edited plan from the schedule screen replaces the local copy, and the label
            // updates without a new query.
            timeSectionInfo = it.info
            updateScheduleRightContent()
        }

        // 存储状态变化后重新查询存储信息
        flowEventBus.observe<StorageFormatResultEvent>(this@SmbStorageManagerFragment, currentState) {
            // False here keeps a "recover-start" status from reopening the progress screen.
            requestStorageInfo(false)
        }
    }

    override fun initView() {
        binding?.apply {
            thirdItemAnimation.setAnimation(AnimationIds.storageLoading)
            thirdAnimation.setAnimation(AnimationIds.itemLoading)
            secondItemAnimation.setAnimation(AnimationIds.itemLoading)
            firstAnimation.setAnimation(AnimationIds.itemLoading)
            secondAnimation.setAnimation(AnimationIds.progressLoading)
        }

        // Both switch listeners receive the current state and send its negation.
        binding?.firstItem?.setOnCommonItemClickListener(object :
            CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                requestStorageRecordSwitch(true)
            }

            override fun onSwitchClick(isOpen: Boolean) {
                setStorageRecordSwitch(true, !isOpen)
            }
        })
        binding?.secondItem?.setOnCommonItemClickListener(object :
            CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                requestStorageRecordSwitch(false)
            }

            override fun onSwitchClick(isOpen: Boolean) {
                // 关闭定时录像时需要二次确认
                if (isOpen) {
                    showConfirmDialog {
                        setStorageRecordSwitch(false, !isOpen)
                    }
                } else {
                    setStorageRecordSwitch(false, !isOpen)
                }
            }
        })
        // The schedule type depends on `recordManagerKey`. The per-day count is sent only after
        // caps were loaded, and is -1 when the caps lack it.
        binding?.thirdItem?.clickWithTrigger {
            val intent =
                Intent(activity, SmbScheduleTimeListActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra(
                "schedule_time_type",
                if (deviceEntity?.hasAbility(EventFeatureKeys.recordManagerKey) == true)
                    TimeRangeSettingType.normalManagerRecording.ordinal
                else TimeRangeSettingType.normalRecording.ordinal
            )
            if (timeSectionInfo != null) {
                intent.putExtra("time_section_info", timeSectionInfo)
            }
            if (recordModeCaps != null) {
                intent.putExtra(
                    "total_count_pre_day",
                    recordModeCaps?.timeSectionCaps?.totalCountPerDay ?: -1
                )
            }
            startActivity(intent)
        }
        binding?.eighthText?.clickWithTrigger {
            showFormatConfirmDialog()
        }
        binding?.fifthText?.clickWithTrigger {
            // `fifthText` is shown only for the "abnormal" status.
            fixStorage()
        }
        binding?.fourthItem?.setOnCommonItemClickListener(object :
            CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                requestVideoResolutionInfo()
            }
        })
        binding?.fourthItem?.clickWithTrigger {
            val multiFlagKey = deviceEntity?.hasAbility(EventFeatureKeys.multiFlagKey) == true
            // PT/PTZ support is read from the first channel only.
            val isSupportYuntai = deviceEntity?.deviceChannels?.get(0)?.supportPTAndPTZ() == true
            activity?.showVideoResolutionDialog(
                deviceEntity?.deviceId,
                resolutionMap.mapValues { it.value.toMutableList() }.toMutableMap(),
                "video",
                multiFlagKey,
                isSupportYuntai
            ) { _, _ ->
                updateResolutionText(multiFlagKey)
            }
        }

        binding?.thirdItem?.setOnCommonItemClickListener(object :
            CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                // Only record-management devices retry the plan here; other devices do not query a
                // plan for this item.
                if (deviceEntity?.hasAbility(EventFeatureKeys.recordManagerKey) == true) {
                    requestStorageRecordPlan(false)
                }
            }
        })
    }


}
