/*
 * Shows the storage state of one device and lets the user control recording and formatting. The
 * device is looked up by an id passed in the intent. initData either draws disk rows at once from
 * a disk table passed in the intent, or adds a loading view. initLoadingView then runs one of two
 * queries through StorageManagerViewModel: an SDK disk-state query or a capacity query by serial.
 * Its callbacks rebuild diskContainer through addMultiDiskViews, addDiskItemView, updateSingleDisk
 * or addStatusItem. initObserver ties view-model LiveData to the recording switches and to
 * refreshSingleDisk. Formatting goes showFormatAuthDialog → startFormat → presenter.
 * StorageFromatResultEvent and showRightsName then trigger a reload or the progress screen.
 * device, diskState, singleDisk, multiChannel and channelNum are shared mutable state that every
 * render path reads and several paths rewrite.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import ability.DiskPresenter
import app.devicecontrol.DeviceSettingApi
import ability.RightsView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.company.NetSDK.NET_DEV_DISKSTATE
import com.company.NetSDK.SDK_HARDDISK_STATE
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceStoragePresenter
import com.mm.android.devicemodule.devicemanager_phone.bean.SingleChannelDisk
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.ScheduleTimeListNewActivity
import com.mm.android.devicemodule.devicemanager_phone.widget.PasswordCheckDialog
import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dmss.event.SdcardCheckEvent
import com.mm.android.mobilecommon.entity.SingleChannelStorage
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.eventbus.event.StorageFromatResultEvent
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.CommonItemView
import com.ralrevel.device_set.ui.widget.RoundCornerProgressBar
import com.mm.android.unifiedapimodule.ProviderManager
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import resources6.R

/**
 * Opened by route path. The generic T is the presenter type, and initPresenter casts a
 * DeviceStoragePresenter to it, so any T used must accept that object. Through RightsView the
 * presenter reports back into the showRights* and hideRights methods at the end of the class.
 */
@Route(path = "/DeviceModule/activity/StorageManagerActivity")
class StorageManagerActivity<T : DiskPresenter> : BaseMvpActivity<T>(), RightsView {

    /**
     * Every view-model call in this class goes through this accessor. The first call creates the
     * view model through ViewModelProvider, scoped to this activity, so later calls and the
     * observers in initObserver share one instance.
     */
    private fun getStorageViewModel(): StorageManagerViewModel {
        return viewModelLazy
    }
    /**
     * Resolved in initData from the "deviceId" extra and stays null when the id is missing or
     * unknown. In that case initData renders nothing. Later methods dereference it with !!, so
     * they depend on initData having found the device.
     */
    private var device: Device ? = null
    /**
     * Disk table with dwDiskNum entries in stDisks. It comes either from the "disk_info" intent
     * extra or from a successful queryDiskState result, and it stays null on the capacity-query
     * path. Multi-disk rows, the per-disk fallback loops and the presenter callbacks all index
     * into it.
     */
    private var diskState : SDK_HARDDISK_STATE ?= null
    /**
     * Last disk handed to updateSingleDisk or refreshSingleDisk. While it is null and diskState is
     * set, single-channel devices get one row per diskState entry instead of a single row built
     * from this object.
     */
    private var singleDisk : SingleChannelDisk? = null

    /**
     * Parent of every disk row, status row and loading view. Each re-render calls removeAllViews
     * first, so old rows do not stack under new ones. It is nulled in onDestroy, so callbacks that
     * reach it with ?. add nothing after the activity is destroyed.
     */
    private var diskContainer: LinearLayout? = null
    /**
     * These getters call findViewById on every access rather than caching the view, so each one
     * works only after setContentView in initLayout.
     */
    private val common_back get() = findViewById<ImageView>(R.id.common_back)
    private val ability_title get() = findViewById<TextView>(R.id.ability_title)
    private val alarm_recording_setting_civ get() = findViewById<CommonItemView>(R.id.alarm_recording_setting_civ)
    private val normal_recording_setting_civ get() = findViewById<CommonItemView>(R.id.normal_recording_setting_civ)
    private val sdcard_record_time_section get() = findViewById<CommonItemView>(R.id.sdcard_record_time_section)
    private val common_alarm_recording_container get() = findViewById<View>(R.id.common_alarm_recording_container)
    private val common_folder_container get() = findViewById<View>(R.id.common_folder_container)
    private val common_capturing_container get() = findViewById<View>(R.id.common_capturing_container)

    /**
     * Set to true when a cloud device (id of at least 1000000 with a cloudDevice) has deviceType
     * 3, or when a device of type 0 has more than one channel. It is never reset to false. It
     * selects the NVR or IPC icon, and it selects a numbered "disk 01" title over the single-disk
     * title.
     */
    private var multiChannel = false

    /*当前界面管理器*/
    private val viewModelLazy: StorageManagerViewModel by lazy { ViewModelProvider(this).get(StorageManagerViewModel::class.java) }

    /**
     * Number of the first entry in channelList, or 0 when the list is null or empty; it stays -1
     * until initData runs. Every recording-switch query and update sends this value as the
     * channel.
     */
    private var channelNum: Int = -1
    private var totalSizeText = ""
    /**
     * Read from the "query_by_paas" extra, defaulting to true. When true, initLoadingView calls
     * queryStorageCapacity with the cloud serial; when false, it calls queryDiskState with the
     * whole Device.
     */
    private var queryByPaas = true // 是否通过paas查询磁盘信息

    // 字节转换成G， 1024的3次方
    private val GIB_VALUE = 1073741824.000
    // 字节转换成兆， 1024的2次方
    private val MIB_VALUE = 1048576.000
    /**
     * Threshold for choosing the layout. A device with more than one channel, counting either
     * channelCount or cloudDevice.channelAllCount, gets per-disk rows from diskState. A device
     * with exactly one channel gets single-disk rows.
     */
    private val SINGLE_CHANNEL_COUNT = 1

    companion object {}

    // 正常 format, 格式化中 formating, 已格式化 formated
    enum class FormatStatus{
        format, formating, formated
    }

    /**
     * Reads the extras, resolves the device and derives channelNum and multiChannel, then either
     * draws from a supplied disk table or falls back to the loading view and a query. For example,
     * a type-0 device with channelCount 4 and a disk_info of 2 disks sets multiChannel to true and
     * gets two rows from addMultiDiskViews.
     */
    override fun initData() {
        val id: Int = intent.getIntExtra("deviceId", -1)
        queryByPaas = intent.getBooleanExtra("query_by_paas", true)
        device = DeviceManager.instance().getDeviceByID(id)
        // All three checks are needed because channelList may be null or empty. In either case the
        // channel falls back to 0.
        channelNum = if (device != null && device!!.channelList != null && device!!.channelList.size > 0) device!!.channelList[0].num else 0
        // A negative channelCount skips the whole setup, including the title text, so the screen
        // stays empty.
        if (device != null && device!!.channelCount >= 0) {
            // Cloud devices are classified by deviceType and local devices by type and channel
            // count. The same block is repeated in updateSingleDisk and refreshSingleDisk.
            if (device!!.id >= 1000000 && device!!.cloudDevice != null) {
                if (device!!.cloudDevice.deviceType == 3) {
                    multiChannel = true
                }
            } else {
                if (device!!.type == 0) {
                    if (device!!.channelCount > 1) {
                        multiChannel = true
                    }
                }
            }
            // When the caller passes a disk table, no query is needed. Without one,
            // initLoadingView fetches the state asynchronously.
            diskState = intent.getSerializableExtra("disk_info") as SDK_HARDDISK_STATE?
            if (diskState != null) {
                // Either channel count can select multi-disk rows. For example, channelCount 1
                // with a cloud channelAllCount of 8 still draws one row per disk in diskState.
                if (device!!.channelCount > SINGLE_CHANNEL_COUNT || (device?.cloudDevice?.channelAllCount ?: 0) > SINGLE_CHANNEL_COUNT) {
                    addMultiDiskViews()
                } else if (device!!.channelCount == SINGLE_CHANNEL_COUNT && singleDisk == null && diskState != null) {
                    for (i in 0 until diskState!!.dwDiskNum) {
                        val singleChannelDisk = SingleChannelDisk().apply {
                            // Volume and free space are treated as megabytes, as in
                            // buildDiskSizeText, and converted to bytes with Long factors so large
                            // values do not overflow Int. For example, dwVolume 30000 becomes
                            // 31,457,280,000 bytes.
                            totalSpace = diskState!!.stDisks[i].dwVolume * 1024L * 1024L
                            freeSpace = diskState!!.stDisks[i].dwFreeSpace * 1024L * 1024L
                            status = diskState!!.stDisks[i].dwStatus
                        }
                        addDiskItemView(singleChannelDisk)
                    }
                }
                // The "ERS" ability shows the alarm-recording block and queries its switch. The
                // final true flag selects the alarm switch, whose answer arrives through
                // alarmRecordSuccess or alarmRecordError.
                if (device?.cloudDevice?.hasAbility("ERS") == true) {
                    common_alarm_recording_container.visibility = View.VISIBLE
                    getStorageViewModel().queryRecordingSwitch(channelNum, device, true)
                }
                // The normal-recording block needs both abilities. Its switch query passes false
                // and answers through recordSuccess or recordError.
                if (device?.cloudDevice?.hasAbility("LocalRecord") == true &&
                    device?.cloudDevice?.hasAbility("LocalStorageEnable") == true
                ) {
                    common_folder_container.visibility = View.VISIBLE
                    getStorageViewModel().queryRecordingSwitch(channelNum, device, false)
                }
                // Devices without a cloud record never show the capture block.
                if (device?.cloudDevice == null) {
                    common_capturing_container.visibility = View.GONE
                }
            } else {
                initLoadingView()
            }
            ability_title.text = resources.getString(R.string.ablity_instructions)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        diskContainer = null
        super.onDestroy()
    }

    /**
     * The presenter receives this activity as its view, so the RightsView callbacks below are
     * where its results arrive.
     */
    override fun initPresenter() {
        mPresenter = DeviceStoragePresenter<StorageManagerActivity<T>, DeviceSettingApi>(this) as T
    }

    override fun initLayout() {
        setContentView(R.layout.activity_storage_info)
    }

    override fun initView() {
        // This lookup finds the container only once initLayout has set activity_storage_info as
        // the content view. initItemListeners relies on the same layout.
        diskContainer = findViewById(R.id.disk_container)
        initItemListeners()
    }

    /**
     * Every observer is bound to this activity's lifecycle, so updates are delivered only while
     * the screen is active and stop when it is destroyed.
     */
    override fun initObserver() {
        val viewModel = getStorageViewModel()

        viewModel.showLoading.observe(this){
            // The loading dialog is not cancelable (false), so the user cannot dismiss it while a
            // request is in flight.
            if(it) showProgressDialog(R.string.base_msg_progress_load,false) else hideProgressDialogFragment()
        }

        viewModel.errorTip.observe(this) {
            showToast(it)
        }

        // The view model answers the alarm recording switch (ERS) as alarmRecord*, the normal
        // recording switch as record*.
        viewModel.alarmRecordSuccess.observe(this) {
            alarm_recording_setting_civ.showSwitch(true, it)
        }
        // The normal-recording answer also drives the capture block: a false value hides it and a
        // true value shows it.
        viewModel.recordSuccess.observe(this) {
            normal_recording_setting_civ.showSwitch(true, it)
            common_capturing_container.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.alarmRecordError.observe(this) {
            // Only a true value shows the error view. A false value does not clear an error view
            // that is already shown.
            if (it) {
                alarm_recording_setting_civ.showErrorView(true)
            }
        }
        viewModel.recordError.observe(this) { result ->
            if (result) {
                normal_recording_setting_civ.showErrorView(true)
            }
        }
        // Storage pushed by the view model re-renders the whole container. Free space is total
        // minus used; for example, total 64,000 and used 16,000 give free 48,000. The status
        // string goes into passStatus, which selects the row type in refreshSingleDisk.
        viewModel.storage.observe(this) {
            val singleChannelDisk = SingleChannelDisk().apply {
                totalSpace = it.totalSpace
                freeSpace = it.totalSpace - it.usedSpace
                passStatus = it.status
            }
            refreshSingleDisk(singleChannelDisk)
        }
        viewModel.storageErrorCode.observe(this) { errorCode ->
            if (errorCode != null) {
                // Only 3068 is handled: it renders a placeholder disk marked "abnormal". Any other
                // code leaves the view as it is.
                when (errorCode) {
                    3068 -> {
                        // 存储异常
                        val abnormalDisk = SingleChannelDisk().apply {
                            passStatus = "abnormal"
                        }
                        refreshSingleDisk(abnormalDisk)
                    }

                }
            }
        }
    }

    /**
     * A successful format clears the rows and reloads with forceJump false, so a "recover-start"
     * status found on reload does not open the progress screen again. A failed format only shows a
     * toast and keeps the current rows.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        if (event is StorageFromatResultEvent) {
            if ((event).result) {
                showToast(getString(R.string.common_device_format_success))
                diskContainer?.removeAllViews()
                initLoadingView(false)
            } else {
                showToast(getString(R.string.common_toast_failure))
            }
        }
    }

    /**
     * Delivered on the main thread by EventBus. It acts only when devSN equals this device's cloud
     * serial and the result is exactly "1". In that case the first row is shown as normal, and any
     * other result leaves the rows unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSdcardFix(sdcardEvent: SdcardCheckEvent) {
        val bundle = sdcardEvent.bundle
        val deviceId: String? = bundle.getString("devSN")
        val fix: String? = bundle.getString("sdcard_check_result")
        if (device != null && device!!.cloudDevice != null) {
            if (deviceId == device!!.cloudDevice.sn) {
                if ("1" == fix) {
                    showDiskRepaired()
                } else if ("0" == fix) {
                }
            }
        }
    }

    /**
     * Reacts only to "formated", "start-recover" or "in-recover", matched ignoring case; empty or
     * other names do nothing. A failed progress fetch opens the progress screen with isReal false
     * and no percent. An "initting" status opens it with the percent. Any other status reloads the
     * storage rows. The device and its cloud record must be non-null here.
     */
    override fun showRightsName(name: String?) {
        if (!TextUtils.isEmpty(name) &&
            ("formated".equals(name, true) ||
                    "start-recover".equals(name, true) ||
                    "in-recover".equals(name, true))
        ) {
            val sn = device!!.cloudDevice.sn
            getStorageViewModel().fetchSdCardInitProgress(sn) { success, status, percent ->
                if (!success) {
                    goToStorageProgress(false, null)
                } else {
                    if (status == "initting") {
                        goToStorageProgress(true, percent)
                    } else {
                        reloadStorageView()
                    }
                }
            }
        }
    }

    /**
     * Wires the back button, both recording switches and the schedule row. Each error tap shows
     * the row's loading state and repeats the same query initData used.
     */
    private fun initItemListeners() {
        common_back.setBackgroundResource(R.mipmap.blue_back)
        common_back.setOnClickListener { finish() }
        alarm_recording_setting_civ.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                alarm_recording_setting_civ.showLoading(true)
                getStorageViewModel().queryRecordingSwitch(channelNum, device, true)
            }

            override fun onSwitchClick(isChecked: Boolean) {
                // The new state sent is the negation of isChecked, and the final true targets the
                // alarm-recording switch.
                getStorageViewModel().setRecordingSwitch(channelNum, device, !isChecked, true)
            }
        })
        normal_recording_setting_civ.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                normal_recording_setting_civ.showLoading(true)
                getStorageViewModel().queryRecordingSwitch(channelNum, device, false)
            }

            override fun onSwitchClick(isChecked: Boolean) {
                // When isChecked is false, a confirmation dialog asks first and sends true only
                // after confirmation. When isChecked is true, false is sent at once. In both cases
                // the final false targets the normal-recording switch.
                if (!isChecked) {
                    showFormatConfirmDialog()
                } else {
                    getStorageViewModel().setRecordingSwitch(
                        channelNum, device, false, false
                    )
                }
            }
        })
        sdcard_record_time_section.setOnClickListener {
            goToSchedule(device)
        }
    }

    /**
     * Opens StorageProgressActivity with the device, the isReal flag and, when present, the
     * percent string. The result comes back under request code 5051.
     */
    private fun goToStorageProgress(isReal: Boolean, percent: String?) {
        val intent = Intent()
        intent.putExtra("device", device)
        intent.putExtra("isReal", isReal)
        if (percent != null) {
            intent.putExtra("percent", percent)
        }
        intent.setClass(this, StorageProgressActivity::class.java)
        goToActivityForResult(intent, 5051)
    }

    /**
     * The schedule screen receives the device and the ordinal of normalRecording as its time-range
     * type.
     */
    private fun goToSchedule(device: Device?) {
        val bundle = Bundle()
        bundle.putSerializable("device", device)
        bundle.putInt("schedule_time_type", AppConstant.TimeRangeSettingType.normalRecording.ordinal)
        goToActivity(ScheduleTimeListNewActivity::class.java, bundle)
    }

    /**
     * Confirming sends true for the normal-recording switch (final argument false). Cancel just
     * closes the dialog, leaving the switch unchanged on the device.
     */
    private fun showFormatConfirmDialog() {
        CommonAlertDialog.Builder(this)
            .showTitle(false)
            .setMessage(R.string.stop_alarm_record_sure)
            .setCancelable(false)
            .setPositiveButton(R.string.common_confirm) { _, _ ->
                getStorageViewModel().setRecordingSwitch(channelNum,device, true, false)
            }
            .setNegativeButton(R.string.common_cancel) { dialog, _ -> dialog.cancel() }
            .show()
    }

    /**
     * Adds a loading row with five Lottie animations, then starts one query whose callback removes
     * the loading row and draws the result. forceJump matters only on the capacity path, where a
     * "recover-start" disk opens the progress screen automatically.
     */
    private fun initLoadingView(forceJump: Boolean = true) {
        // 加载中动画
        val loadingView = layoutInflater.inflate(R.layout.device_manager_storage_info_item_loading, null)
        diskContainer?.addView(loadingView)
        loadingView.findViewById<LottieAnimationView>(R.id.loading_view).setAnimation(R.raw.loading_disk)
        loadingView.findViewById<LottieAnimationView>(R.id.loading_view_1).setAnimation(R.raw.loading_dot)
        loadingView.findViewById<LottieAnimationView>(R.id.loading_view_2).setAnimation(R.raw.loading_dot)
        loadingView.findViewById<LottieAnimationView>(R.id.loading_view_3).setAnimation(R.raw.loading_dot)
        loadingView.findViewById<LottieAnimationView>(R.id.loading_view_4).setAnimation(R.raw.loading_line)
        if (!queryByPaas) {
            getStorageViewModel().queryDiskState(device!!){ result: Int, diskInfo: SDK_HARDDISK_STATE ->
                if (result == 0) {
                    // A successful query that reports zero or fewer disks shows a "no disk" row
                    // without the retry arrow.
                    if (diskInfo.dwDiskNum <= 0) {
                        //not get disks
                        diskContainer?.removeAllViews()
                        addStatusItem(resources.getString(R.string.nodisk), false)
                    } else {
                        // The fresh table is stored before rendering so that the multi-disk rows
                        // and later presenter callbacks index the same disks. Rendering then
                        // follows the same rules initData uses for a supplied table.
                        diskState = diskInfo
                        val isMultiChar = diskState != null &&
                            (device!!.channelCount > SINGLE_CHANNEL_COUNT || (device?.cloudDevice?.channelAllCount ?: 0) > SINGLE_CHANNEL_COUNT)
                        if (isMultiChar) {
                            diskContainer?.removeAllViews()
                            addMultiDiskViews()
                        } else if (singleDisk == null && diskState != null) {
                            diskContainer?.removeAllViews()
                            for (i in 0 until diskState!!.dwDiskNum) {
                                val singleChannelDisk = SingleChannelDisk().apply {
                                    totalSpace = diskState!!.stDisks[i].dwVolume * 1024L * 1024L
                                    freeSpace = diskState!!.stDisks[i].dwFreeSpace * 1024L * 1024L
                                    status = diskState!!.stDisks[i].dwStatus
                                }
                                addDiskItemView(singleChannelDisk)
                            }
                        }
                        if (device?.cloudDevice?.hasAbility("ERS") == true) {
                            common_alarm_recording_container.visibility = View.VISIBLE
                            getStorageViewModel().queryRecordingSwitch(channelNum, device, true)
                        }
                        if (device?.cloudDevice?.hasAbility("LocalRecord") == true &&
                            device?.cloudDevice?.hasAbility("LocalStorageEnable") == true
                        ) {
                            common_folder_container.visibility = View.VISIBLE
                            getStorageViewModel().queryRecordingSwitch(channelNum, device, false)
                        }
                        if (device?.cloudDevice == null) {
                            common_capturing_container.visibility = View.GONE
                        }
                    }
                } else {
                    val errorInfo: String
                    // A result of -2147483623 gets its own error text from the provider. Every
                    // other nonzero result shows the text for 60004. Either way the rows are
                    // replaced by a status row without an arrow.
                    if (result == -2147483623) {
                        errorInfo = ProviderManager.getDMSSMainProvider().getErrorStr(this, result, "")
                        diskContainer?.removeAllViews()
                    } else {
                        errorInfo = ProviderManager.getDMSSMainProvider().getErrorStr(this, 60004, "")
                        diskContainer?.removeAllViews()
                    }
                    addStatusItem(errorInfo, false)
                }
            }
        } else { // paas查询磁盘
            // Capacity is queried by cloud serial. A result of 1 counts as success, and any other
            // result is mapped through errorCode.
            getStorageViewModel().queryStorageCapacity(device!!.cloudDevice.sn) { result: Int, storage: SingleChannelStorage?, errorCode: Int ->
                if (result != 1) {
                    // 3068 maps to "abnormal", 50040029 to "disk_damage", 50040030 to
                    // "abnormal_no_fixed", and 50040028 or any unlisted code to "in_recognition".
                    // Each of these renders through updateSingleDisk and returns. Only 14700
                    // clears the rows and falls through to the "no disk" row.
                    when (errorCode) {
                        3068 -> {
                            val abnormalDisk = SingleChannelDisk()
                            abnormalDisk.passStatus = "abnormal"
                            updateSingleDisk(abnormalDisk)
                            return@queryStorageCapacity
                        }
                        14700 -> diskContainer?.removeAllViews()
                        50040028 -> {
                            val recognizingDisk = SingleChannelDisk()
                            recognizingDisk.passStatus = "in_recognition"
                            updateSingleDisk(recognizingDisk)
                            return@queryStorageCapacity
                        }
                        50040029 -> {
                            val damagedDisk = SingleChannelDisk()
                            damagedDisk.passStatus = "disk_damage"
                            updateSingleDisk(damagedDisk)
                            return@queryStorageCapacity
                        }
                        50040030 -> {
                            val abnormalDisk = SingleChannelDisk()
                            abnormalDisk.passStatus = "abnormal_no_fixed"
                            updateSingleDisk(abnormalDisk)
                            return@queryStorageCapacity
                        }
                        else -> {
                            val recognizingDisk = SingleChannelDisk()
                            recognizingDisk.passStatus = "in_recognition"
                            updateSingleDisk(recognizingDisk)
                            return@queryStorageCapacity
                        }
                    }
                } else if (storage != null) {
                    // Free space is derived as total minus used. For example, total 32,000 and
                    // used 8,000 give free 24,000, which addDiskItemView later turns back into
                    // used space.
                    val diskInfo = SingleChannelDisk().apply {
                        totalSpace = storage.totalSpace
                        usedSpace = storage.usedSpace
                        freeSpace = totalSpace - usedSpace
                        passStatus = storage.status
                    }
                    // "needinit" is drawn at once whatever the reported capacity, because
                    // updateSingleDisk gives it its own initialisation row.
                    if (storage.status == "needinit") {
                        updateSingleDisk(diskInfo)
                        return@queryStorageCapacity
                    }
                    // A disk already being recovered is drawn, and on a first load (forceJump
                    // true) the progress screen opens once the progress fetch succeeds. A failed
                    // fetch leaves the user on this screen.
                    if (storage.status == "recover-start") {
                        updateSingleDisk(diskInfo)
                        if (forceJump) {
                            getStorageViewModel().fetchSdCardInitProgress(device!!.cloudDevice.sn) { success, _, percent ->
                                if (success) {
                                    goToStorageProgress(true, percent)
                                }
                            }
                        }
                        return@queryStorageCapacity
                    }
                    // Any nonzero total is a normal disk. A zero total with no special status
                    // clears the rows and falls through to the "no disk" row.
                    if (storage.totalSpace != 0L) {
                        updateSingleDisk(diskInfo)
                        return@queryStorageCapacity
                    }
                    diskContainer?.removeAllViews()
                } else {
                    diskContainer?.removeAllViews()
                }
                // Reached after error 14700, a zero capacity or a null storage object. The arrow
                // stays visible, so tapping it asks the view model to fetch the SD-card status
                // again.
                addStatusItem(resources.getString(R.string.nodisk))
            }
        }
    }

    /**
     * 多盘
     */
    private fun addMultiDiskViews() {
        // Builds one row per entry in diskState, in table order, and appends each to
        // diskContainer. The array order maps a status nibble to its text: 0 abnormal, 1 normal, 2
        // uninitialised.
        val diskStatusArr = arrayOf(getString(R.string.storage_abnormal), getString(R.string.storage_normal), getString(R.string.disk_uninit))
        for (i in 0 until diskState!!.dwDiskNum) {
            val view = layoutInflater.inflate(R.layout.device_manager_storage_info_item, null)
            val diskIcon = view.findViewById<ImageView>(R.id.ic_device_disk)
            val diskFormat = view.findViewById<TextView>(R.id.text_disk_title)
            val diskSize = view.findViewById<TextView>(R.id.text_disk_info)
            val diskStatus = view.findViewById<TextView>(R.id.text_disk_status)
            val diskSetting = view.findViewById<TextView>(R.id.text_disk_info_settings)
            val diskProgress = view.findViewById<RoundCornerProgressBar>(R.id.progress_disk)
            view.findViewById<TextView>(R.id.disk_tip).visibility = View.GONE
            // Titles are one-based and two-digit: bDiskNum 0 becomes the disk label followed by "
            // 01". Locale.US keeps the digits Western on any device locale.
            diskFormat.text = String.format(Locale.US,getString(R.string.disk)+" %02d", diskState!!.stDisks[i].bDiskNum+1)
            diskSize.text = buildDiskSizeText(diskState!!.stDisks[i])
            // Only the low four bits of dwStatus index the array, so 0x21 reads as 1 (normal).
            // Values 3 to 15 fall back to the unknown-status text through getOrElse.
            val diskStatusInt: Int = diskState!!.stDisks[i].dwStatus and 0xf
            diskStatus.visibility = View.VISIBLE
            diskStatus.text = diskStatusArr.getOrElse(diskStatusInt) { getString(R.string.status_unknown) }
            // Any nonzero nibble, including the unknown values, gets the working colour and normal
            // background. Only 0 gets the empty colour and abnormal background.
            if (diskStatusInt != 0) {
                diskStatus.textColor = resources.getColor(R.color.storage_working)
                diskStatus.background = getDrawable(R.mipmap.container_status_bg_normal)
            } else {
                diskStatus.textColor = resources.getColor(R.color.storage_empty)
                diskStatus.background = getDrawable(R.mipmap.container_status_bg_abnormal)
            }
            // For devices with a cloud record, this overrides whatever dwStatus said and always
            // shows the normal text and style.
            if (device != null && device?.cloudDevice != null) {
                diskStatus.textColor = resources.getColor(R.color.storage_working)
                diskStatus.text = diskStatusArr[1]
                diskStatus.background = getDrawable(R.mipmap.container_status_bg_normal)
            }
            diskIcon.setImageResource(if (multiChannel) R.mipmap.storage_nvr_nor else R.mipmap.storage_ipc_nor)
            // The bar shows the used fraction: volume 1000 with 250 free gives 0.75. A zero volume
            // skips the division and leaves the bar at its layout default.
            if (diskState!!.stDisks[i].dwVolume > 0) {
                diskProgress.progress = (diskState!!.stDisks[i].dwVolume - diskState!!.stDisks[i].dwFreeSpace).toFloat() / (diskState!!.stDisks[i].dwVolume * 1.0f)
                diskProgress.setProgressColor(resources.getColor(R.color.storage_progress_analysing))
            }
            // Each row's settings entry starts the format flow for the device as a whole; the row
            // index is not passed.
            diskSetting.setOnClickListener {
                showFormatAuthDialog()
            }
            diskContainer?.addView(view)
        }
    }

    /**
     * 需要初始化的磁盘
     */
    private fun addNeedInitView() {
        // The need-init row offers only the format flow, through its settings entry.
        val disDamageView = layoutInflater.inflate(R.layout.device_manager_storage_info_item_disk_needinit, null)
        diskContainer?.addView(disDamageView)
        disDamageView.findViewById<TextView>(R.id.text_disk_info_settings).setOnClickListener { showFormatAuthDialog() }
    }

    /**
     * The damaged-disk row is purely informational and has no click handlers.
     */
    private fun addDiskDamagedView() {
        val disDamageView = layoutInflater.inflate(R.layout.device_manager_storage_info_item_disk_damage, null)
        diskContainer?.addView(disDamageView)
    }

    /**
     * 单盘
     */
    private fun addDiskItemView(singleChannelDisk: SingleChannelDisk?) {
        // Builds one single-disk row. A non-empty passStatus string from the capacity query
        // decides the status; otherwise the numeric status nibble from the SDK table is used.
        val diskStatusArr = arrayOf(getString(R.string.storage_abnormal), getString(R.string.storage_normal), getString(R.string.disk_uninit))
        val diskItemView = layoutInflater.inflate(R.layout.device_manager_storage_info_item, null)
        val diskIcon = diskItemView.findViewById<ImageView>(R.id.ic_device_disk)
        val diskFormat = diskItemView.findViewById<TextView>(R.id.text_disk_title)
        val diskTip = diskItemView.findViewById<TextView>(R.id.disk_tip)
        val diskStatus = diskItemView.findViewById<TextView>(R.id.text_disk_status)
        val diskProgress = diskItemView.findViewById<RoundCornerProgressBar>(R.id.progress_disk)
        // The repair tip appears only for the exact string "abnormal". "abnormal_no_fixed" gets
        // the abnormal status text but no tip.
        diskTip.visibility = if (singleChannelDisk?.passStatus == "abnormal") View.VISIBLE else View.GONE
        if (multiChannel) {
            diskFormat.text = String.format(Locale.US,getString(R.string.disk)+" %02d", 1)
        } else {
            diskFormat.setText(R.string.disk_single)
        }

        diskStatus.visibility = View.VISIBLE
        val passStatus = singleChannelDisk?.passStatus
        if (passStatus != null && "" != passStatus) {
            // Matching is case-insensitive here. Any value other than the three listed, for
            // example "normal" or "needinit", is shown as normal.
            when (passStatus.lowercase()) {
                "abnormal_no_fixed", "abnormal" -> {
                    diskStatus.text = resources.getString(R.string.capacity_extent)
                    diskStatus.textColor = resources.getColor(R.color.storage_empty)
                    diskStatus.background = getDrawable(R.mipmap.container_status_bg_abnormal)
                }

                "recover-start" -> {
                    diskStatus.text = resources.getString(R.string.disk_formatting)
                    diskStatus.textColor = resources.getColor(R.color.storage_formatting)
                    diskStatus.background = getDrawable(R.mipmap.container_status_bg_formatting)
                }

                else -> {
                    diskStatus.text = resources.getString(R.string.storage_normal)
                    diskStatus.textColor = resources.getColor(R.color.storage_working)
                    diskStatus.background = getDrawable(R.mipmap.container_status_bg_normal)
                }
            }
        } else {
            // A null disk shows the unknown-status text. A disk without passStatus uses its status
            // nibble, and only 1 (normal) or 2 (uninitialised) change the text. Other nibbles keep
            // the text from the layout.
            if (singleChannelDisk == null) {
                diskStatus.visibility = View.VISIBLE
                diskStatus.text = getString(R.string.status_unknown)
                diskStatus.textColor = resources.getColor(R.color.storage_empty)
                diskStatus.background = getDrawable(R.mipmap.container_status_bg_abnormal)
            } else {
                val diskStatusInt: Int = singleChannelDisk.status and 0xf
                if (diskStatusInt in 1..2) {
                    diskStatus.visibility = View.VISIBLE
                    diskStatus.text = diskStatusArr[diskStatusInt]
                    diskStatus.textColor = resources.getColor(R.color.storage_working)
                    diskStatus.background = getDrawable(R.mipmap.container_status_bg_normal)
                }
            }
        }
        val diskSize = diskItemView.findViewById<TextView>(R.id.text_disk_info)
        val diskSetting = diskItemView.findViewById<TextView>(R.id.text_disk_info_settings)

        // The defaults keep the used-space arithmetic defined when no disk is given. Both size
        // texts then stay "-".
        var totalSize = 1L
        var freeSize = 0L
        var totalSizeText = "-"
        if (singleChannelDisk != null) {
            runCatching {
                totalSize = singleChannelDisk.totalSpace
                freeSize = singleChannelDisk.freeSpace
                // Values above one GiB print in G, all others in M, with two decimals. For
                // example, 32,212,254,720 bytes prints "30.00G" and 524,288,000 bytes prints
                // "500.00M".
                totalSizeText = if (singleChannelDisk.totalSpace / GIB_VALUE > 1.0) {
                    String.format(Locale.US, "%.2f", totalSize / GIB_VALUE) + "G"
                } else {
                    String.format(Locale.US, "%.2f", totalSize / MIB_VALUE) + "M"
                }
            }.onFailure {
                totalSizeText = "-"
            }
        }
        var usedSizeText = "-"
        if (singleChannelDisk != null) {
            runCatching {
                val used = totalSize - freeSize
                // When free space exceeds total, the used size is clamped to 0, so the text never
                // shows a negative amount.
                val usedSize = (if (used < 0L) 0L else used).toDouble()
                usedSizeText = if (usedSize / GIB_VALUE > 1.0) {
                    String.format(Locale.US, "%.2f", usedSize / GIB_VALUE) + "G"
                } else {
                    String.format(Locale.US, "%.2f", usedSize / MIB_VALUE) + "M"
                }
            }.onFailure {
                usedSizeText = "-"
            }
        }
        // The first label is followed by the used size and the second by the total size. The total
        // text is also kept in the totalSizeText field.
        diskSize.text = resources.getString(R.string.disk_size) + " : " + usedSizeText + "   " +
                resources.getString(R.string.disk_available_size) + " : " + totalSizeText
        this.totalSizeText = totalSizeText
        // The bar fraction is used divided by total: total 100 with free 25 gives 0.75. When the
        // used value is exactly 1 the bar is set to 0 and the icon and colour keep their layout
        // defaults. A null disk gets the icon and colour but no progress value.
        if (singleChannelDisk != null) {
            val usedSize = totalSize - freeSize
            val progress: Float
            if (usedSize == 1L) {
                progress = 0f
            } else {
                progress = usedSize / (totalSize * 1.0f)
                diskIcon.setImageResource(if (multiChannel) R.mipmap.storage_nvr_nor else R.mipmap.storage_ipc_nor)
                diskProgress.setProgressColor(resources.getColor(R.color.storage_progress_analysing))
            }
            diskProgress.progress = progress
        } else {
            diskIcon.setImageResource(if (multiChannel) R.mipmap.storage_nvr_nor else R.mipmap.storage_ipc_nor)
            diskProgress.setProgressColor(resources.getColor(R.color.storage_progress_analysing))
        }
        // The settings entry goes through the confirmation or password flow. The repair tip calls
        // formatDisk directly without asking first.
        diskSetting.setOnClickListener { showFormatAuthDialog() }
        diskTip.setOnClickListener { formatDisk() }
        diskContainer?.addView(diskItemView)
    }

    /**
     * Adds a text row with an optional retry arrow. hasArrow defaults to true, and the capacity
     * error paths pass false.
     */
    private fun addStatusItem(statusText: String, hasArrow: Boolean = true) {
        val diskDamageView = layoutInflater.inflate(R.layout.device_manager_storage_info_item_status, null)
        diskContainer?.addView(diskDamageView)
        val statusContainer = diskDamageView.findViewById<LinearLayout>(R.id.status_container)
        val statusArrow = diskDamageView.findViewById<ImageView>(R.id.ic_arrow_right)
        statusArrow.visibility = if (hasArrow) View.VISIBLE else View.GONE
        val tvStatus = diskDamageView.findViewById<TextView>(R.id.tv_status)
        // Posted so it runs after layout, when the widths are known. The text's maximum width
        // becomes the container width minus the arrow and 10dp; for example, 1080px − 48px − 30px
        // gives 1002px. This only applies when the text sits in a ConstraintLayout.
        statusContainer?.post {
            // 调整 text view 的宽度
            val layoutParams = tvStatus.layoutParams
            val layoutParamImpl = if (layoutParams is ConstraintLayout.LayoutParams) layoutParams as ConstraintLayout.LayoutParams? else null
            layoutParamImpl?.matchConstraintMaxWidth = statusContainer.width - statusArrow.width - UIUtils.dp2px(this, 10f)
            tvStatus.layoutParams = layoutParamImpl
        }
        tvStatus.text = statusText
        // The arrow re-queries the SD-card status by cloud serial. The view model's storage or
        // storageErrorCode observers then redraw the rows.
        statusArrow.setOnClickListener {
            device?.let {
                getStorageViewModel().fetchSdCardStatus(it.cloudDevice.sn)
            }
        }
    }

    /**
     * Shows a "formatting" toast, then asks the presenter to save the disk config with "0" for
     * this cloud serial. This needs a cloud device.
     */
    private fun formatDisk() {
        showToast(resources.getString(R.string.rfsh_msg_press_format_disk))
        mPresenter?.saveDiskConfig(device!!.cloudDevice.sn, "0")
    }

    /**
     * Takes megabyte values from the SDK table. Integer division by 1024 decides the unit, so 1024
     * MB and above print in G. For example, volume 2048 with free 512 gives used "1.50G" and total
     * "2.00G", while volume 500 prints "500M". A zero volume prints dashes.
     */
    private fun buildDiskSizeText(netDevDiskState: NET_DEV_DISKSTATE): String {
        if (netDevDiskState.dwVolume == 0) {
            return resources.getString(R.string.disk_size) + " : -   " +
                    resources.getString(R.string.disk_available_size) + " : -"
        }
        val totalSize: String
        totalSize = if (netDevDiskState.dwVolume / 1024 > 0) {
            String.format(Locale.US,"%.2f", netDevDiskState.dwVolume / 1024.0f) + "G"
        } else {
            netDevDiskState.dwVolume.toString() + "M"
        }
        val freeSpace: String
        freeSpace = if ((netDevDiskState.dwVolume - netDevDiskState.dwFreeSpace) / 1024 > 0) {
            String.format(Locale.US,"%.2f", (netDevDiskState.dwVolume - netDevDiskState.dwFreeSpace) / 1024.0f) + "G"
        } else {
            (netDevDiskState.dwVolume - netDevDiskState.dwFreeSpace).toString() + "M"
        }
        return resources.getString(R.string.disk_size) + " : " + freeSpace + "   " + resources.getString(R.string.disk_available_size) + " : " + totalSize
    }

    /**
     * Resets the row at index to normal, zero progress and "--" sizes. The index must refer to an
     * existing child of diskContainer.
     */
    private fun resetDiskView(index: Int) {
        val diskItemView = diskContainer!!.getChildAt(index)
        val diskIcon = diskItemView.findViewById<ImageView>(R.id.ic_device_disk)
        val diskSize = diskItemView.findViewById<TextView>(R.id.text_disk_info)
        val diskStatus = diskItemView.findViewById<TextView>(R.id.text_disk_status)
        val diskProgress = diskItemView.findViewById<RoundCornerProgressBar>(R.id.progress_disk)
        diskProgress.progress = 0f
        diskStatus.text = resources.getString(R.string.storage_normal)
        diskStatus.textColor = resources.getColor(R.color.storage_working)
        diskStatus.background = getDrawable(R.mipmap.container_status_bg_normal)
        diskSize.text = resources.getString(R.string.disk_size) + "--   " + resources.getString(R.string.disk_available_size) + "：--"
    }

    /**
     * Single-channel devices have one row, so every index resets row 0. Multi-channel devices
     * reset the row with the same index as the disk.
     */
    private fun updateDiskView(index: Int) {
        resetDiskView(if (device!!.channelCount == SINGLE_CHANNEL_COUNT) 0 else index)
    }

    /**
     * Renders the result of the capacity query. The special statuses are checked first:
     * "in_recognition" shows the load-failure row, then come "disk_damage", "empty" and
     * "needinit". After that, devices with MultiFlag, paas or NVR flags get one direct row, and
     * all others fall back to diskState. The argument must be non-null, because it is dereferenced
     * with !! further down.
     */
    private fun updateSingleDisk(singleChannelDisk: SingleChannelDisk?) {
        diskContainer?.removeAllViews()
        if (device!!.id >= 1000000 && device!!.cloudDevice != null) {
            if (device!!.cloudDevice.deviceType == 3) {
                multiChannel = true
            }
        } else {
            if (device!!.type == 0) {
                if (device!!.channelCount > 1) {
                    multiChannel = true
                }
            }
        }

        // Stored before the checks so that the diskState fallback below, and later renders, see
        // the latest disk.
        singleDisk = singleChannelDisk
        val passStatus = singleDisk?.passStatus
        if (singleDisk != null && passStatus == "in_recognition") {
            addStatusItem(resources.getString(R.string.function_common_load_fail))
        } else if (singleDisk != null && singleDisk?.passStatus == "disk_damage") {
            addDiskDamagedView()
        } else if (singleDisk != null && singleDisk?.passStatus == "empty") {
            addStatusItem(resources.getString(R.string.nodisk))
        } else if (singleDisk != null && singleDisk?.passStatus == "needinit") {
            addNeedInitView()
        } else if (singleDisk != null && (device?.cloudDevice?.hasAbility("MultiFlag") == true ||
                    device?.cloudDevice?.isPaasDevice == true || device?.cloudDevice?.isNVRDevice == true)) {
            addDiskItemView(singleDisk)
        } else {
            if (diskState != null && (device!!.channelCount > SINGLE_CHANNEL_COUNT ||
                        (device?.cloudDevice?.channelAllCount ?: 0) > SINGLE_CHANNEL_COUNT)) {
                addMultiDiskViews()
            } else if (device!!.channelCount == SINGLE_CHANNEL_COUNT) {
                if (singleDisk == null && diskState != null) {
                    for (i in 0 until diskState!!.dwDiskNum) {
                        val disk = SingleChannelDisk().apply {
                            totalSpace = diskState!!.stDisks[i].dwVolume * 1024L * 1024L
                            freeSpace = diskState!!.stDisks[i].dwFreeSpace * 1024L * 1024L
                            status = diskState!!.stDisks[i].dwStatus
                        }
                        addDiskItemView(disk)
                    }
                } else
                    addDiskItemView(singleDisk)
            }
        }
        // The recording blocks are re-queried after every render, so the switches reflect the
        // device even when the disk status changed.
        if (device?.cloudDevice?.hasAbility("ERS") == true) {
            common_alarm_recording_container.visibility = View.VISIBLE
            getStorageViewModel().queryRecordingSwitch(channelNum, device, true)
        }
        if (device?.cloudDevice?.hasAbility("LocalRecord") == true &&
            device?.cloudDevice?.hasAbility("LocalStorageEnable") == true
        ) {
            common_folder_container.visibility = View.VISIBLE
            getStorageViewModel().queryRecordingSwitch(channelNum, device, false)
        }
        if (device?.cloudDevice == null) {
            common_capturing_container.visibility = View.GONE
        }
        // A "normal" disk shows and enables the recording and schedule rows. "needinit" hides
        // them. Any other status, for example "abnormal", keeps them visible but disabled.
        if (singleChannelDisk!!.passStatus == "normal") {
            if (device?.cloudDevice?.hasAbility("ERS") == true) {
                common_alarm_recording_container.visibility = View.VISIBLE
                alarm_recording_setting_civ.visibility = View.VISIBLE
                getStorageViewModel().queryRecordingSwitch(channelNum, device, true)
            }
            if (device?.cloudDevice?.hasAbility("LocalRecord") == true &&
                device?.cloudDevice?.hasAbility("LocalStorageEnable") == true
            ) {
                common_folder_container.visibility = View.VISIBLE
                normal_recording_setting_civ.visibility = View.VISIBLE
                getStorageViewModel().queryRecordingSwitch(channelNum, device, false)
            }
            sdcard_record_time_section.visibility = View.VISIBLE
            alarm_recording_setting_civ.showViewEnable(true)
            normal_recording_setting_civ.showViewEnable(true)
            sdcard_record_time_section.showViewEnable(true)
        } else if (singleChannelDisk.passStatus == "needinit") {
            alarm_recording_setting_civ.visibility = View.GONE
            normal_recording_setting_civ.visibility = View.GONE
            sdcard_record_time_section.visibility = View.GONE
        } else {
            alarm_recording_setting_civ.showViewEnable(false)
            normal_recording_setting_civ.showViewEnable(false)
            sdcard_record_time_section.showViewEnable(false)
        }
    }

    /**
     * runOnUiThread lets this be called from a result callback on any thread. The reload uses
     * forceJump false, so it never opens the progress screen automatically.
     */
    private fun reloadStorageView() {
        runOnUiThread {
            diskContainer?.removeAllViews()
            initLoadingView(false)
        }
    }

    /**
     * Marks the first row as normal and hides its repair tip in place, without a reload. The first
     * row must be a disk row that has both views.
     */
    private fun showDiskRepaired() {
        val firstDisk = diskContainer!!.getChildAt(0)
        val diskStatus = firstDisk.findViewById<TextView>(R.id.text_disk_status)
        val diskTip = firstDisk.findViewById<TextView>(R.id.disk_tip)
        diskStatus.text = resources.getString(R.string.storage_normal)
        diskStatus.textColor = resources.getColor(R.color.storage_working)
        diskStatus.background = getDrawable(R.mipmap.container_status_bg_normal)
        diskTip.visibility = View.GONE
    }

    /**
     * The presenter could not get rights: the dialog closes with a generic failure toast.
     */
    override fun hideRights() {
        hideProgressDialog()
        showToast(getString(R.string.common_toast_failure))
    }

    override fun showRightsEmpty() {
        // The configuration lacks the permission, so the user is told and the dialog closes.
        hideProgressDialog()
        showToast(getString(R.string.permission_configuration))
    }

    /**
     * Called per disk index. The progress dialog closes only at the last disk: with 3 disks, index
     * 2 hides it. Every call resets that disk's row to normal.
     */
    override fun showRightsCount(infos: Int) {
        if (infos + 1 == diskState!!.dwDiskNum) {
            hideProgressDialog()
        }
        updateDiskView(infos)
    }

    /**
     * Same counting as above: the last index (dwDiskNum − 1) closes the dialog, and each index
     * resets its row.
     */
    override fun showRightsState(index: Int) {
        if (index + 1 == diskState!!.dwDiskNum) {
            hideProgressDialog()
        }
        updateDiskView(index)
    }

    /**
     * With the right granted, the presenter is asked to update every disk in diskState, in order.
     * The per-index callbacks above count against the same dwDiskNum. Without the right, the
     * dialog closes with a failure toast. rights must be non-null.
     */
    override fun showRightsDetail(rights: OUT_QueryRights?) {
        if (rights!!.nHasRight) {
            for (i in 0 until diskState!!.dwDiskNum) {
                mPresenter!!.updateDiskState(i, device, diskState!!.stDisks[i])
            }
        } else {
            hideProgressDialog()
            showToast(getString(R.string.operation_fail))
        }
    }


    private fun showFormatAuthDialog() {
        // Devices without a cloud record must re-enter the stored device password: a match starts
        // the format and a mismatch shows an error toast. Cloud devices get a plain confirmation
        // dialog instead.
        if(device == null || device?.cloudDevice == null){
            // 输入密码二次验证
            val dialog = PasswordCheckDialog(this)
            dialog.setOnPasswordConfirmListener { password ->
                if(device?.passWord == password){
                    startFormat()
                }else{
                    showToast(resources.getString(R.string.device_manager_password_error))
                }
            }
            setDialogAttribute(dialog)
            dialog.show()
        }else {
            CommonAlertDialog.Builder(this).showTitle(false)
                .setMessage(R.string.format_confirm).setCancelable(false)
                .setPositiveButton(
                    R.string.format_confirm_button
                ) { dialog, which -> startFormat() }.setNegativeButton(
                    R.string.common_cancel
                ) { arg0, arg1 -> arg0.cancel() }.show()
        }
    }

    //格式化前的处理，真正调用格式化接口的地方
    private fun startFormat() {
        // Because && binds tighter than ||, the first path runs in two cases. One is a logged-in,
        // paas-supporting single-channel cloud device with serial and channel list. The other is
        // any device flagged MultiFlag, paas or NVR. That path sends setDiskSize, passing null for
        // NVR and 0 otherwise, and marks row 0 as formatting at once. All other devices format
        // through formatDisk with the two config names.
        if(device != null) {
            showProgressDialog(R.string.base_msg_progress_load,false)
            if (ProviderManager.getAccountProvider().isLogin()
                && device!!.cloudDevice != null && device!!.cloudDevice.sn != null && device!!.channelList != null
                && device!!.cloudDevice.isPaasSupport && device!!.channelCount == 1
                || device?.cloudDevice?.hasAbility("MultiFlag") == true
                || device?.cloudDevice?.isPaasDevice == true || device?.cloudDevice?.isNVRDevice == true) {
                mPresenter?.setDiskSize(device!!.cloudDevice.sn, if (device?.cloudDevice?.isNVRDevice == true) null else 0)
                val diskStatus = diskContainer!!.getChildAt(0).findViewById<TextView>(R.id.text_disk_status)
                if (diskStatus != null) {
                    diskStatus.text = resources.getString(R.string.disk_formatting)
                    diskStatus.textColor = resources.getColor(R.color.storage_formatting)
                    diskStatus.background = getDrawable(R.mipmap.container_status_bg_formatting)
                }
            } else {
                mPresenter?.formatDisk(device, "MHardisk", "AuthStoreCfg")
            }
        }
    }

    /**
     * Renders storage pushed through the view model's observer. It mirrors updateSingleDisk but
     * does nothing when the device is null or channelCount is negative. It also refreshes
     * channelNum first. Only MultiFlag devices take the direct single-row path; paas and NVR flags
     * are not checked here.
     */
    private fun refreshSingleDisk(singleChannelDisk: SingleChannelDisk?) {
        diskContainer?.removeAllViews()
        if (device != null && device!!.channelList != null && device!!.channelList.size > 0) {
            channelNum = device!!.channelList[0].num
        }
        if (device != null && device!!.channelCount >= 0) {

            if (device!!.id >= 1000000 && device!!.cloudDevice != null) {
                if (device!!.cloudDevice.deviceType == 3) {
                    multiChannel = true
                }
            } else {
                if (device!!.type == 0) {
                    if (device!!.channelCount > 1) {
                        multiChannel = true
                    }
                }
            }

            // Saved before the checks so that later renders and the diskState fallback see this
            // disk. Because of the !! below, a null argument with a valid device would throw after
            // the rows are drawn.
            singleDisk = singleChannelDisk
            val passStatus = singleDisk?.passStatus
            if (singleDisk != null && passStatus == "in_recognition") {
                addStatusItem(resources.getString(R.string.function_common_load_fail))
            } else if (singleDisk != null && singleDisk?.passStatus == "disk_damage") {
                addDiskDamagedView()
            } else if (singleDisk != null && singleDisk?.passStatus == "empty") {
                addStatusItem(resources.getString(R.string.nodisk))
            } else if (singleDisk != null && singleDisk?.passStatus == "needinit") {
                addNeedInitView()
            } else {
                val cloudDevice = device?.cloudDevice
                if (singleDisk != null && cloudDevice != null && cloudDevice.hasAbility("MultiFlag")) {
                    addDiskItemView(singleDisk)
                } else {
                    if (diskState != null && (device!!.channelCount > SINGLE_CHANNEL_COUNT ||
                                (device?.cloudDevice?.channelAllCount ?: 0) > SINGLE_CHANNEL_COUNT)) {
                        addMultiDiskViews()
                    } else if (device!!.channelCount == SINGLE_CHANNEL_COUNT){
                        if (singleDisk == null && diskState != null) {
                            for (i in 0 until diskState!!.dwDiskNum) {
                                val disk = SingleChannelDisk().apply {
                                    totalSpace = diskState!!.stDisks[i].dwVolume * 1024L * 1024L
                                    freeSpace = diskState!!.stDisks[i].dwFreeSpace * 1024L * 1024L
                                    status = diskState!!.stDisks[i].dwStatus
                                }
                                addDiskItemView(disk)
                            }
                        } else
                            addDiskItemView(singleDisk)
                    }
                }
            }
            // The same enable rules as in updateSingleDisk. "normal" enables the recording and
            // schedule rows and re-queries both switches, "needinit" hides them, and any other
            // status leaves them visible but disabled.
            if (singleChannelDisk!!.passStatus == "normal") {
                val cloudDevice = device?.cloudDevice
                if (cloudDevice?.hasAbility("ERS") == true) {
                    common_alarm_recording_container.visibility = View.VISIBLE
                    alarm_recording_setting_civ.visibility = View.VISIBLE
                    getStorageViewModel().queryRecordingSwitch(channelNum, device, true)
                }
                if (device?.cloudDevice?.hasAbility("LocalRecord") == true &&
                    device?.cloudDevice?.hasAbility("LocalStorageEnable") == true
                ) {
                    common_folder_container.visibility = View.VISIBLE
                    normal_recording_setting_civ.visibility = View.VISIBLE
                    getStorageViewModel().queryRecordingSwitch(channelNum, device, false)
                }
                sdcard_record_time_section.visibility = View.VISIBLE
                alarm_recording_setting_civ.showViewEnable(true)
                normal_recording_setting_civ.showViewEnable(true)
                sdcard_record_time_section.showViewEnable(true)
            } else if (singleChannelDisk.passStatus == "needinit") {
                alarm_recording_setting_civ.visibility = View.GONE
                normal_recording_setting_civ.visibility = View.GONE
                sdcard_record_time_section.visibility = View.GONE
            } else {
                alarm_recording_setting_civ.showViewEnable(false)
                normal_recording_setting_civ.showViewEnable(false)
                sdcard_record_time_section.showViewEnable(false)
            }
        }
    }
}
