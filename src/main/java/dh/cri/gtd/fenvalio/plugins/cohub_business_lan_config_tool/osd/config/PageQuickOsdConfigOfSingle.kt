/*
 * Runs the OSD settings page for a single device. setupPage loads the OSD config of the first
 * device in the list on an IO coroutine, then on the main thread initDeviceData fills the
 * checkboxes, time and date labels, custom OSD rows and overlay positions from it. observeState
 * starts the live preview for that same device. The channel title is edited in a bottom dialog
 * guarded by NameInputFilter. On save, updateUiDataToCache copies the edited title into the shared
 * osdConfig, which is stamped with each device's handle and channel before it is written;
 * onSaveFinished then passes the new name on for single-channel devices.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config

import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.R
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.CommonMessageChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.components.dialog.LoadingDialog
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config.views.OSDView
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.utils.OSDStreamType
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view.Recyclable
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view.dialogbuilder.BottomEditDialogBuilder
import java.util.regex.Pattern
import app.json.OsdLog
import device.osd.OsdConfigModule

/**
 * 单个设备设置osd页面
 */
class PageQuickOsdConfigOfSingle(activity: FragmentActivity?, devicePreviewItemDtoList: MutableList<DevicePreviewItemDto>) : BasePageQuickOsdConfig(activity, devicePreviewItemDtoList) {
    /**
     * Set to the preview surface in observeState, then recycled and cleared in onDestroy after
     * super.onDestroy().
     */
    private var previewHolder: Recyclable? = null
    /**
     * Keeps the error-click lambda so bindData receives a non-null reference.
     */
    private var osdItemClickListener: ((Int) -> Unit)? = null
    /**
     * Keeps the possibly null constructor activity; setupPage shows the loading dialog only when
     * it is present, but always dismisses it.
     */
    private var activity2: FragmentActivity? = activity


    /**
     * Every OSD view on this page is bound with true as the last argument of bindOsdView.
     */
    override fun createOsdViewAbstract(content: String, switch: CheckBox, left: Float, top: Float): OSDView {
        return super.bindOsdView(content, switch, left, top, true)
    }

    /**
     * 单设备页面，只使用第一个设备的数据
     */
    override fun setupPage(lifecycleOwner: LifecycleOwner) {
        // Starts unchecked; initDeviceData later sets it from isShowTimeTitle once the config
        // arrives.
        timeCheckBox!!.isChecked = false

        // Only index 0 is read, so an empty list throws IndexOutOfBoundsException here.
        val devicePreviewItemDto = devicePreviewItemDtoList[0]
        activity2?.let { LoadingDialog.showLoading(it.supportFragmentManager) }
        getSharedViewModel().launchWithIO {
            osdConfig = OsdConfigModule.getOsdConfig(devicePreviewItemDto.loginHandle!!, devicePreviewItemDto.channel)

            OsdLog.info(TAG, "initData: getOSDConfig2 with ${devicePreviewItemDto.channel}, $osdConfig")
            getSharedViewModel().launchWithMain {
                // Runs on main because initDeviceData touches views; if the fetch gave a null
                // config it does nothing, yet the dialog is still dismissed.
                initDeviceData(devicePreviewItemDto)
                LoadingDialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 单设备的可以更改设备名称
     */
    override fun onCustomSwitchChangedInit(osdTitleController: ConstraintLayout, z: Boolean) {
        // Inflated without a parent, so layout params are built by hand further down.
        val osdNameController = LayoutInflater.from(getActivityContext()).inflate(R.layout.cohub_business_layout_item_osd_name, null, false) as ConstraintLayout
        osdNameController.findViewById<TextView>(R.id.tv_name).text = titleChannelName

        val checkbox = osdNameController.findViewById<CheckBox>(R.id.cb_item)
        // The checkbox is hidden because this row is an editable name field, not a toggle.
        checkbox.visibility = View.GONE;

        // channelText is assigned only here, and initDeviceData, updateUiDataToCache and
        // onSaveFinished all dereference it with !!, so this must run before any of them.
        channelText = osdNameController.findViewById<TextView>(R.id.tv_item)
        channelText!!.visibility = View.VISIBLE;
        channelText!!.hint = getActivityContext().getString(R.string.csk_string_recording_channel_hint)
        // 点击弹出名称编辑框
        osdNameController.setOnClickListener {
            // The dialog result is written only to channelText; osdConfig does not change until
            // updateUiDataToCache copies it at save time.
            BottomEditDialogBuilder(getActivityContext())
                    .setTitle(titleChannelName)
                    .setContent(channelText!!.text.toString())
                    .setMaxCharCount(63)
                    .setInputFilter(NameInputFilter(this))
                    .setListener { channelText!!.text = it }
                    .show()
        }

        // Defaults to unchecked; initDeviceData overrides it from isShowChannelTitle.
        channelCheckBox!!.isChecked = false

        // A generated id is needed because the new row is constrained below osdTitleController by
        // id.
        osdNameController.id = View.generateViewId()
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topToBottom = osdTitleController.id
        osdNameController.layoutParams = layoutParams
        // The name row follows z: false hides it (GONE), true shows it.
        osdNameController.visibility = if (!z) View.GONE else View.VISIBLE
        getBinding().layoutOsdName.addView(osdNameController)
        getBinding().tvMultiTopTips.visibility = View.GONE
    }

    override fun observeState(lifecycleOwner: LifecycleOwner) {
        getBinding().remotePreviewSurface0.apply {
            val devicePreviewItemDto = devicePreviewItemDtoList[0]
            OsdLog.info(TAG, "initOsdViewContainer: $devicePreviewItemDto")
            initPreview(devicePreviewItemDto.channel, lifecycleOwner, OSDStreamType.MAIN_STREAM.value)
            // The index argument is ignored; any error click rebinds slot 0 with the same device
            // and restarts the preview.
            val onErrorClick: (Int) -> Unit = { index ->
                OsdLog.info(TAG, "initSurfaceView: onErrorItemClick +++")
                bindDataAndStartPreview(0, devicePreviewItemDto)
            }
            osdItemClickListener = onErrorClick

            // 绑定event
            bindData(0, devicePreviewItemDto, null, osdItemClickListener!!)
            visibility = View.VISIBLE
            // Stored so onDestroy can recycle this surface.
            previewHolder = this;
            startPreview()
        }
    }

    override fun onDestroy() {
        OsdLog.info(TAG, "destroy")
        // The preview is stopped before super.onDestroy(), and the holder is recycled only after
        // it.
        getBinding().remotePreviewSurface0.stopPreview()
        LoadingDialog.hideLoading();
        super.onDestroy()
        previewHolder?.recycle()
        previewHolder = null
    }

    override fun isOsdEditable(): Boolean = true

    override fun relayoutCustomOsds() {
        // Dragged custom OSDs are re-laid out only when bEnableDragOverall is true; a null config
        // or false only logs.
        if (osdConfig?.bEnableDragOverall == true) {
            super.relayoutCustomOsds()
        } else {
            OsdLog.info(TAG, "relayoutCustomOsdView: return. ${osdConfig == null}, ${osdConfig?.bEnableDragOverall == false}")
        }
    }

    override suspend fun saveConfigToDevices() {
        // Without a loaded config nothing is saved and no error reaches the caller.
        if (osdConfig == null) {
            OsdLog.error(TAG, "osdConfigDO is null, please check!!")
            return
        }

        // Must run first so osdConfig.channelTitle holds the current text before any device is
        // written.
        updateUiDataToCache();

        // 访问接口，设置网络设备的osd参数；
        devicePreviewItemDtoList.forEach { curDevicePreviewItemDto ->
            osdConfig?.apply {
                this.loginHandle = curDevicePreviewItemDto.loginHandle!!

            }
            osdConfig?.apply {
                this.channel = curDevicePreviewItemDto.channel
            }
            saveConfig2Device(curDevicePreviewItemDto, curDevicePreviewItemDto.channel)
        }
    }

    override fun saveConfig2Device(it: DevicePreviewItemDto, channel: Int) {
        // The result is used only for logging; a failed call does not stop
        // super.saveConfig2Device.
        val modifyDeviceDisplayNameResult = OsdConfigModule.getConfigByNameAndChannel(
                it.loginHandle!!,
                osdConfig!!.channelTitle,
                channel
        )

        // 判断逻辑，如果是单个设备的，并且只有一个通道
        if (it.deviceChannelCount == 1) {
            val modifyResult = OsdConfigModule.getConfigByName(
                    it.loginHandle!!,
                    osdConfig!!.channelTitle
            )
            OsdLog.info(TAG, "deviceChannelCount = 1, modifyDeviceName result：${modifyResult.success}")
        }
        OsdLog.info(TAG, "setChannelTitle result：${modifyDeviceDisplayNameResult.success}")
        super.saveConfig2Device(it, channel)
    }

    override fun createLogTagAbstract(): String = "PageQuickOsdConfigOfSingle"

    override fun onSaveFinished() {
        if (osdConfig == null) {
            OsdLog.error(TAG, "osdConfigDO is null, please check!!")
            return
        }
        // Only devices with deviceChannelCount == 1 take the new name into the title bar,
        // deviceName, selectedDeviceLiveData (via postValue) and the message channel.
        devicePreviewItemDtoList.forEach {
            if (it.deviceChannelCount == 1) {
                getBinding().osdConfigTitleBar.tvTitle.text = channelText!!.text;
                it.deviceName = channelText!!.text.toString()
                getSharedViewModel().selectedDeviceLiveData.postValue(it)
                CommonMessageChannel.sendMessage(it.deviceName)
            }
        };
    }

    override fun updateUiDataToCache() {
        super.updateUiDataToCache()
        osdConfig?.apply {
            // 设备名称框中内容
            channelTitle = channelText!!.text.toString()
        }
    }

    private fun initDeviceData(devicePreviewItemDto: DevicePreviewItemDto) {
        osdConfig?.let {
            // Worked example: maxCustomOsdNum 4 gives customOsdMax 5.
            customOsdMax = it.maxCustomOsdNum + 1

            OsdLog.info(TAG, "initDeviceData: $customOsdMax. ${it}")
            // The config keeps the device's channel so later saves target it.
            it.channel = devicePreviewItemDto.channel

            // 设置通道名称

            channelCheckBox?.isChecked = it.isShowChannelTitle
            channelText!!.text = it.channelTitle
            (channelCheckBox?.tag as OSDView).apply {
                layoutOsdViewByRect(this, it.channelRect!!)
            }

            // 设置时间相关
            (timeCheckBox?.tag as OSDView).apply {
                layoutOsdViewByRect(this, it.timeRect!!)
            }

            timeCheckBox!!.isChecked = it.isShowTimeTitle
            weekCheckBox!!.isChecked = it.isShowWeek

            // Any format containing "HH" selects the 24 label.
            dateFormatText!!.text = if (it.timeFormat.contains("HH")) {
                getActivityContext().resources.getString(R.string.csk_string_recording_24)
            } else {
                getActivityContext().resources.getString(R.string.csk_string_recording_time_1)
            }
            // The date label follows the prefix: "yyyy-MM-dd" gives date_1, "MM-dd-yyyy" gives
            // date_2, "dd-MM-yyyy" gives date_3, and any other prefix falls back to date_1.
            weekFormatText!!.text = if (it.timeFormat.startsWith("yyyy")) {
                getActivityContext().resources.getString(R.string.csk_string_recording_date_1)
            } else if (it.timeFormat.startsWith("MM")) {
                getActivityContext().resources.getString(R.string.csk_string_recording_date_2)
            } else if (it.timeFormat.startsWith("dd")) {
                getActivityContext().resources.getString(R.string.csk_string_recording_date_3)
            } else {
                getActivityContext().resources.getString(R.string.csk_string_recording_date_1)
            }

            // indexOf gives -1 when a label is not among the options, and that value goes to the
            // selector unchanged.
            val dateFormatSelectedIndex = dateFormatOptions.indexOf(dateFormatText!!.text.toString())
            val weekFormatSelectedIndex = weekFormatOptions.indexOf(weekFormatText!!.text.toString())
            dateSelector.setSelectedIndex(dateFormatSelectedIndex)
            weekSelector.setSelectedIndex(weekFormatSelectedIndex)

            customCheckBox!!.isChecked = it.isShowCustomOsdTitle
            if (it.isSupportCustomOsdTitle) {
                getBinding().layoutOsdCustom.visibility = View.VISIBLE
                var index = 0
                // The count is capped by the device limit: 5 stored titles with maxCustomOsdNum 3
                // create 3 rows.
                val customOsdCount = it.customTitleList!!.size.coerceAtMost(it.maxCustomOsdNum)
                while (index < customOsdCount) {
                    val customOsdData = it.customTitleList!![index]
                    // Rows are numbered from 1, so the list entry at index 0 becomes custom OSD 1.
                    val customOsdView = addOsdControl(index + 1, customOsdData.text)
                    createAndBindCustomOsdView(customOsdView, getCustomOsdTitle(index + 1), false)


                    (customOsdView.tag as OSDView).apply {
                        // The overlay and its settings row are both hidden while the custom
                        // checkbox is unchecked.
                        visibility = if (customCheckBox!!.isChecked) View.VISIBLE else View.GONE
                        bEnableDragOverall = it.bEnableDragOverall
                        layoutOsdViewByRect(this, customOsdData.rect!!)
                    }

                    customOsdView.visibility = if (customCheckBox!!.isChecked) View.VISIBLE else View.GONE

                    index++
                }

                // Called after every row is added, so the add button reflects the final count.
                updateCustomOsdAddButton()
            } else {
                getBinding().layoutOsdCustom.visibility = View.GONE
            }
        }
    }

    // 名称输入中需要过滤的表情字符范围
    private val emojiRanges = listOf(
            0x1F600..0x1F64F,
            0x1F300..0x1F5FF,
            0x1F680..0x1F6FF,
            0x2600..0x26FF,
            0x2700..0x27BF
    )

    /**
     * Zero-width joiner and the two variation selectors, which are rejected even on their own.
     */
    private val emojiJoinerCodePoints = setOf(0x200D, 0xFE0F, 0xFE0E)

    /**
     * The filter passes single UTF-16 units, so only the joiner set and the 0x2600..0x27BF ranges
     * can match here; supplementary-plane emoji are caught by the surrogate check instead.
     */
    private fun isEmojiCodePoint(codePoint: Int): Boolean {
        if (emojiJoinerCodePoints.contains(codePoint)) {
            return true
        }
        return emojiRanges.any { codePoint in it }
    }

    /**
     * Holds the page only to reach isEmojiCodePoint.
     */
    private class NameInputFilter(private val single: PageQuickOsdConfigOfSingle) : InputFilter {
        override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int,
        ): CharSequence? {
            // Any exception is printed and falls through to return null, which accepts the input
            // unchanged.
            try {
                if (source?.isNotEmpty() == true) {
                    // Only the inserted range is scanned; existing text in dest is checked only by
                    // the pattern below.
                    for (index in start until end) {
                        val char = source[index]
                        // Any valid surrogate pair, emoji or not, rejects the whole insertion.
                        if (char.isHighSurrogate()) {
                            val next = index + 1
                            if (next < end && source[next].isLowSurrogate()) {
                                return ""
                            }
                        }
                        if (single.isEmojiCodePoint(char.code)) {
                            return ""
                        }
                    }


                    // 过滤逗号、&、引号、竖线、尖括号等特殊字符（含全角）;
                    val ruleStr = "^[^,&\"|'<>，＆＂｜＇＜＞“”‘’‚‛„‟〈〉‹›〝〞〟｢｣'`´‘’‚‛′‵\"“”„‟″‶]*$"
                    // The pattern accepts only a whole string free of every listed half-width and
                    // full-width quote, comma, ampersand, bar and angle character.
                    val pattern = Pattern.compile(ruleStr)
                    // Builds the text as it would look after the edit: dest "ab" with dstart =
                    // dend = 1 and source "x" gives "axb".
                    val str = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend)

                    val matcher = pattern.matcher(str)
                    // Returning "" drops the entire insertion; null keeps the source as typed, per
                    // the InputFilter contract.
                    return if (!matcher.matches()) {
                        ""
                    } else {
                        null
                    }
                };
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    companion object {
        private const val TAG = "PageQuickOsdConfigOfSingle"
    }
}
