/*
 * Shows and edits one channel's OSD settings: the channel title text, the time title with its date
 * format, time format and weekday, and the logo overlay. Each query result is converted twice by
 * toOsdInfoBean into a baseline (savedOsdInfo) and a working copy (osdInfo). Every edit changes
 * osdInfo, calls refreshViews to redraw the rows, and calls updateSaveState, which enables saving
 * only while the two beans differ. Saving builds a request with buildSetParam, sends it through
 * the view model, and on success makes a copy of osdInfo the new baseline. A live player preview
 * draws movable name and time areas over the video, with a one-second Timer refreshing the time
 * text; in landscape, moved rectangles are committed or reverted with two separate buttons.
 * onResume queries and starts playback handling, onPause stops the preview, and configuration
 * changes swap the portrait and landscape layouts.
 */
package com.ralrevel.device_set.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Outline
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.android.dhsdk.play.common.PlayStatusType
import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceOsdResp
import com.talberel.autonet.smbdevicesetandroid.bean.SetDeviceOsdParam
import com.lxj.xpopup.enums.PopupPosition
import com.mm.android.mobilecommon.widget.CommonItemView
import com.ralrevel.device_set.bean.BottomSelectItem
import com.ralrevel.device_set.bean.DeviceOsdInfoBean
import com.ralrevel.device_set.bean.OsdCapsBean
import com.ralrevel.device_set.bean.OsdTimeInfoBean
import com.ralrevel.device_set.databinding.SmbDeviceSetLayoutFragmentDeviceOsdSetBinding
import com.ralrevel.device_set.ui.dialog.BottomEditDialog
import com.ralrevel.device_set.ui.dialog.BottomSelectDelegate
import com.ralrevel.device_set.ui.dialog.BottomSelectPopView
import com.ralrevel.device_set.ui.widget.osd.OsdChooseArea
import com.ralrevel.device_set.ui.widget.osd.OsdFrameLayout
import com.ralrevel.device_set.viewModel.DeviceSetViewModel
import com.ralrevel.extensions.dpIntToPx
import com.ralrevel.utils.DeviceHelper
import com.ralrevel.widget.dialog.CommonDialog2
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.storage.StorageUtils
import insets.PopupHelper
import resources2.StringRes2
import resources4.ColorIds
import resources4.StringIds
import flags.BuildFlags
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class OsdSetFragment : SingleChannelSettingFragment<SmbDeviceSetLayoutFragmentDeviceOsdSetBinding>() {

    /**
     * Assigned in initData; every query and save goes through it.
     */
    private lateinit var mViewModel: DeviceSetViewModel
    /**
     * Working copy that all edits write to. It stays null until a query succeeds, and refreshViews
     * and buildSetParam dereference its enable flag with !!, so they must only run after that.
     */
    private var osdInfo: DeviceOsdInfoBean? = null
    /**
     * Baseline from the last successful query or save. updateSaveState compares osdInfo against
     * it, and the revert button restores the area rectangles from it.
     */
    private var savedOsdInfo: DeviceOsdInfoBean? = null
    /**
     * Mirrors the enabled state of the save text button. In portrait, onBackPressedAction asks for
     * confirmation while this is true.
     */
    private var saveEnabled = false
    /**
     * Enabled state of the landscape commit and revert buttons. A moved area sets it true; commit,
     * revert and applyOsdAreas set it false. In landscape it decides whether leaving needs
     * confirmation.
     */
    private var buttonsEnabled = false
    /**
     * Holds the single repeating time-refresh timer. startOsdRefresh cancels it before making a
     * new one, and stopPreview and stopRefreshOnUi cancel it and clear the field.
     */
    private var refreshTimer: Timer? = null
    /**
     * Rectangle lists kept apart from osdInfo for the landscape editor. cacheRects fills them and
     * area moves replace them. syncAreaToOsd only draws guides when both lists hold exactly 4
     * values.
     */
    private var channelTitleRect : MutableList<Int>? = null
    private var timeTitleRect : MutableList<Int>? = null

    /**
     * Becomes false when a query fails. The next eStreamPlayed status then re-queries instead of
     * drawing the overlay.
     */
    private var playerReady = true

    /**
     * Last status reported by the player callback. refreshViews redraws the overlay only when this
     * is eStreamPlayed and the player reports playing.
     */
    private var playStatus : PlayStatusType? = null

    /**
     * Both ids are read from the arguments in initData. A channelId of "-1" is sent as channel 0
     * by buildSetParam.
     */
    private var deviceId = ""
    private var channelId = "-1"
    /**
     * Set in onAttach only when the host implements the interface. While it is null, a landscape
     * exit does nothing.
     */
    private var configListener: OnConfigurationChangeListener? = null

    /**
     * Lets the host handle leaving landscape, where a portrait exit would finish the activity
     * instead.
     */
    interface OnConfigurationChangeListener {
        fun onConfigurationChange(newConfig: Configuration)
    }

    companion object {
        /**
         * Storage flags that keep the drag guide to one showing per orientation: this one for
         * portrait, the next for landscape.
         */
        private const val GEA_SP_OSD_GUIDE_PORTRAIT_SHOW = "smb_device_set_osd_guide"

        private const val GEA_SP_OSD_GUIDE_LANDSCAPE_SHOW = "smb_device_set_osd_guide_landscape"
    }

    /**
     * Converts a query result into a fresh bean. The time title format is split on spaces: part 0
     * is the date format, part 1 the time format, and the rest go to timeExt. For example,
     * "yyyy-MM-dd hh:mm:ss tt" gives date "yyyy-MM-dd", time "hh:mm:ss" and timeExt ["tt"]. A
     * format with fewer than two parts leaves all three unset.
     */
    private fun toOsdInfoBean(dataBean: QueryDeviceOsdResp.DataBean): DeviceOsdInfoBean {
        val osdInfoBean = DeviceOsdInfoBean()
        osdInfoBean.enable = dataBean.enable
        osdInfoBean.osd = dataBean.osd
        osdInfoBean.channelTitleRect = dataBean.channelTitleRect

        dataBean.caps?.let { capsBean ->
            val capsBeanInfo = OsdCapsBean()
            capsBeanInfo.timeTitle = capsBean.timeTitle
            capsBeanInfo.supportChannelTitle = capsBean.getSupportChannelTitle()
            capsBeanInfo.supportLogoOsd = capsBean.supportLogoOsd
            capsBeanInfo.osdConflictTable = capsBean.osdConflictTable
            osdInfoBean.caps = capsBeanInfo
        }

        dataBean.timeTitle?.let { timeTitle ->
            val timeTitleInfo = OsdTimeInfoBean()
            timeTitleInfo.enable = timeTitle.enable
            // When timeTitle is present, its format string must be non-null because of the !!
            // here.
            val split = timeTitle.timeTitleFormat!!.split(" ")
            if (split.isNotEmpty() && split.size >= 2) {
                split.forEachIndexed { index, s ->
                    when (index) {
                        0 -> timeTitleInfo.dateFormat = s
                        1 -> timeTitleInfo.timeFormat = s
                        else -> {
                            // Index 2 and beyond are extra tokens that follow the time, such as
                            // "tt".
                            timeTitleInfo.timeExt.add(s)
                        }
                    }
                }
            }

            timeTitleInfo.showWeek = timeTitle.showWeek
            timeTitleInfo.timeTitleRect = timeTitle.getTimeTitleRect()
            osdInfoBean.timeTitle = timeTitleInfo
        }

        dataBean.logoOsd?.let {
            osdInfoBean.enableOsdLogo = it.enable
        }

        return osdInfoBean
    }

    /**
     * Builds the save request from osdInfo and reverses the split done in toOsdInfoBean. For
     * example, date "dd-MM-yyyy", time "hh:mm:ss" and timeExt ["tt"] become "dd-MM-yyyy hh:mm:ss
     * tt". With "HH:mm:ss" the extras are left out. If osdInfo has no time title, the request
     * carries an empty TimeTitleBean.
     */
    private fun buildSetParam(): SetDeviceOsdParam {
        val param = SetDeviceOsdParam()
        param.deviceId = deviceId
        // id is an Int 0 or the channelId string, and both become text in the next line.
        val id = if (channelId == "-1") {
            0
        } else {
            channelId
        }
        param.channelId = id.toString()
        param.enable = osdInfo?.enable!!
        param.osd = osdInfo?.osd
        param.channelTitleRect = osdInfo?.channelTitleRect
        param.timeTitle = SetDeviceOsdParam.TimeTitleBean()
        val logBean = SetDeviceOsdParam.LogoOsdBean()
        // A null logo flag is sent as false.
        logBean.enable = osdInfo?.enableOsdLogo == true
        param.logoOsd = logBean
        osdInfo?.timeTitle?.let {
            val timeTitle = param.timeTitle
            timeTitle.enable = it.enable
            timeTitle.timeTitleFormat =
                it.dateFormat + " " +it.timeFormat
            // contains is case-sensitive, so "HH:mm:ss" does not match. Only 12-hour formats carry
            // the extra tokens.
            if (it.timeFormat
                    ?.contains("hh") == true
            ) {
                val sb = StringBuilder()
                osdInfo?.timeTitle?.timeExt?.forEach {
                    sb.append(" ").append(it)
                }
                if (sb.isNotEmpty()) {
                    // 12小时制的附加格式项，用空格分隔追加
                    timeTitle.timeTitleFormat = timeTitle.timeTitleFormat + sb
                }
            }
            timeTitle.showWeek = it.showWeek == true
            timeTitle.timeTitleRect = it.timeTitleRect
        }
        return param
    }

    /**
     * Redraws the settings list from osdInfo in a fixed order: capability visibility first, then
     * the conflict override, then switch states and values, then child rows that depend on the
     * switches just set, and finally the overlay. The child rows read the switch state back from
     * the views, so they follow osdInfo only because the switches were set earlier in this method.
     */
    private fun refreshViews() {
        val caps = osdInfo?.caps
        // 1. 先根据能力处理各栏目的显示/隐藏
        if (caps != null) {
            // 频道名
            binding?.containerFirst?.visibility =
                if (caps.getSupportChannelTitle()) View.VISIBLE else View.GONE
            // 时间
            binding?.containerThird?.visibility =
                if (caps.timeTitle?.getSupport() == true) View.VISIBLE else View.GONE

            // Logo row container, shown when the capabilities report logo support.
            binding?.containerSecond?.visibility =
                if (caps.getSupportLogoOsd()) View.VISIBLE else View.GONE
        }

        // Runs after the capability visibility so that a channel-title/logo conflict can hide the
        // first and second containers again.
        updateConflictViews()
        binding?.itemFourth?.showSwitch(true, osdInfo?.enable!!)
        binding?.itemNinth?.showSwitch(true, osdInfo?.enableOsdLogo== true)

        // The same name is shown in the separate-title row and in the row used when the two
        // overlays conflict.
        binding?.itemThird?.showRightContent(osdInfo?.osd)

        binding?.itemFirst?.showRightContent(osdInfo?.osd)

        if (osdInfo?.timeTitle != null) {
            binding?.itemSeventh?.showSwitch(true, osdInfo?.timeTitle?.enable!!)
            binding?.itemEighth?.showSwitch(true, osdInfo?.timeTitle?.showWeek == true)

            // day, month, year
            val dateFormat = osdInfo?.timeTitle?.dateFormat
            // Maps the stored format to a label by its first letter, ignoring case: "y" gives
            // year-month-day and "m" gives month-day-year. Anything else gives day-month-year, so
            // "dd-MM-yyyy" maps to day-month-year. The date picker later finds its checked item by
            // comparing against this label.
            dateFormat?.let {
                binding?.itemSecond?.showRightContent(
                    getString(
                        when {
                            it.startsWith("y", true) -> StringIds.dateFormatYearMonthDay
                            it.startsWith("m", true) -> StringIds.dateFormatMonthDayYear
                            else -> StringIds.dateFormatDayMonthYear
                        }
                    )
                )
            }

            // 12 24
            val timeFormat = osdInfo?.timeTitle?.timeFormat
            // A format containing "HH" is labelled 24-hour; anything else, including a missing
            // "HH", is labelled 12-hour.
            timeFormat?.let {
                binding?.itemSixth?.showRightContent(
                    getString(if (it.contains("HH")) StringIds.timeFormat24Hour else StringIds.timeFormat12Hour)
                )
            }
        }
        // 设置子项显示状态
        binding?.itemThird?.visibility =
            if (binding?.itemFourth?.getSwitchOpen() == true) View.VISIBLE else View.GONE

        // The weekday row needs both the time switch on and week support in the capabilities.
        binding?.itemEighth?.visibility = if (binding?.itemSeventh?.getSwitchOpen() == true) {
            if (osdInfo?.caps?.getTimeTitle()?.getSupportWeek() == true) View.VISIBLE else View.GONE
        } else View.GONE

        binding?.itemSixth?.visibility =
            if (binding?.itemSeventh?.getSwitchOpen() == true) View.VISIBLE else View.GONE

        binding?.itemSecond?.visibility =
            if (binding?.itemSeventh?.getSwitchOpen() == true) View.VISIBLE else View.GONE

        binding?.itemFourth?.showDivider(binding?.itemFourth?.getSwitchOpen() == true)
        binding?.itemSeventh?.showDivider(binding?.itemSeventh?.getSwitchOpen() == true)

        // If the stream is not playing, the overlay is left alone; the played callback draws it
        // later.
        if (binding?.playerView?.isPlaying() == true && playStatus == PlayStatusType.eStreamPlayed) {
            checkPlayAndShowOsd()
        }
    }

    /**
     * On success, fills both the baseline and the working copy from the same result, marks the
     * player ready and redraws. On failure, the name and time rows show an error view whose
     * onErrorClick calls this method again.
     */
    private fun requestOsdData() {
        showLoading()
        mViewModel.queryDeviceOsd(
            deviceId,
            channelId
        ) { success, result ->
            hideLoading()
            if (success && result != null) {
                savedOsdInfo = toOsdInfoBean(result)
                osdInfo = toOsdInfoBean(result)
                playerReady = true
                refreshViews()
            } else {
                playerReady = false
                binding?.itemFourth?.showErrorView(true)
                binding?.itemSeventh?.showErrorView(true)
            }
        }
    }

    /**
     * Copies the rect references from osdInfo into the landscape fields, so later drags and
     * syncAreaToOsd start from the current values.
     */
    private fun cacheRects() {
        osdInfo?.let {
            channelTitleRect = it.channelTitleRect
            timeTitleRect = it.timeTitle?.timeTitleRect
        }
    }

    /**
     * Confirming drops unsaved changes: in landscape it hands control to the host listener, in
     * portrait it finishes the activity. Cancel only closes the dialog.
     */
    private fun showExitDialog() {
        CommonDialog2.Builder2(context)
            .setMessage(StringRes2.exitWithoutSaveTip)
            .setCancelable(false)
            .setPositiveButton(StringIds.confirm) { dialog, which ->
                val newConfig = resources.configuration
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    configListener?.onConfigurationChange(newConfig)
                } else {
                    activity?.finish()
                }
            }
            .setNegativeButton(StringIds.cancel) { dialog, which ->
                dialog.dismiss()
            }
            .setButtonTextColor(resources.getColor(resources4.ColorIds.dialogButtonText))
            .show()
    }

    /**
     * Offers three date patterns. The chosen item's key is stored as dateFormat, and the time
     * format and extras are left as they are.
     */
    private fun showDateFormatPopView() {
        //  date format: dd-MM-yyyy/MM-dd-yyyy/yyyy-MM-dd
        val dateFormatList = listOf(
            BottomSelectItem(
                getString(StringIds.dateFormatDayMonthYear),
                "dd-MM-yyyy",
                true
            ),
            BottomSelectItem(
                getString(StringIds.dateFormatMonthDayYear),
                "MM-dd-yyyy",
            false
            ),
            BottomSelectItem(
                getString(StringIds.dateFormatYearMonthDay),
                "yyyy-MM-dd",
                false
            )
        )

        // Marks as checked the item whose label equals the row's current text, which refreshViews
        // derived from dateFormat.
        dateFormatList.forEach {
            val isCurrentOsdFormat = binding?.itemSecond?.getRightContent() == it.name
            it.isChecked = isCurrentOsdFormat
        }

        val selectItemPopDelegate = BottomSelectDelegate(
            dateFormatList,
            { item ->
                osdInfo?.timeTitle?.dateFormat = item.key
                refreshViews()
                updateSaveState()
            },
            getString(StringIds.dateFormatTitle)
        )

        // The picker view is built from the delegate, and the popup below anchors it to the bottom
        // of the screen.
        val selectItemPopView = BottomSelectPopView(requireContext(), selectItemPopDelegate)

        val popView = PopupHelper.PopupBuilder(requireContext())
            .popupPosition(PopupPosition.Bottom)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .enableDrag(true)
            .navigationBarColor(
                ContextCompat.getColor(
                    requireContext(),
                    resources4.ColorIds.dateFormatPopupBar
                )
            )
            .statusBarBgColor(
                ContextCompat.getColor(
                    requireContext(),
                    resources4.ColorIds.dateFormatPopupBar
                )
            )
            .asCustom(selectItemPopView)
        popView.show()
    }

    /**
     * Blank or whitespace-only input shows a toast and leaves osd unchanged; other input is stored
     * trimmed. The dialog opens pre-filled with the current name.
     */
    private fun showOsdNameEditDialog() {
        val listener = object : BottomEditDialog.OnConfirmListener2 {
            override fun onConfirm(reName: String) {
                if (TextUtils.isEmpty(reName.trim())) {
                    showToastRes(StringIds.nameEmptyTip)
                    return
                }
                osdInfo?.osd = (reName.trim())
                refreshViews()
                updateSaveState()
            }
        }
        val dialog = BottomEditDialog(listener, binding?.itemThird?.getRightContent(), StringIds.channelTitle, false)
        // Shown only while the fragment is attached to an activity, because the dialog needs its
        // fragment manager.
        if (null != activity) {
            dialog.show(requireActivity().supportFragmentManager, dialog.tag)
        }
    }

    /**
     * Choosing a 12-hour pattern keeps any existing extras and adds "tt" if it is missing;
     * choosing 24-hour clears them. For example, timeExt [] plus "hh:mm:ss" builds " tt", which
     * becomes timeExt ["tt"]. If "tt" is already present, the list comes out unchanged.
     */
    private fun showTimeFormatPopView() {
        //  时间格式 hh:mm:ss a/HH:mm:ss
        val timeFormatList = listOf(
            BottomSelectItem(
                getString(StringIds.timeFormat12Hour),
                "hh:mm:ss",
                true
            ),
        BottomSelectItem(
        getString(StringIds.timeFormat24Hour),
        "HH:mm:ss",
        false
        )
       )

        timeFormatList.forEach {
            val isCurrentOsdFormat = binding?.itemSixth?.getRightContent() == it.name
            it.isChecked = isCurrentOsdFormat
        }

        val selectItemPopDelegate = BottomSelectDelegate(
            timeFormatList,
            { item ->
                val value = "${osdInfo?.timeTitle?.dateFormat} ${
                    item.key
                }"
                val sb = StringBuilder()
                if (item.key
                        ?.contains("hh") == true
                ) {
                    osdInfo?.timeTitle?.timeExt?.forEach {
                        sb.append(" ").append(it)
                    }
                    // This is a substring check on the built text, not on the list items.
                    if (!sb.contains("tt")) {
                        sb.append(" ").append("tt")
                    }
                }
                osdInfo?.timeTitle?.timeFormat = item.key
                if (item.key?.contains("hh") == true) {
                    // The list is cleared and refilled from the built text, so tokens are not
                    // duplicated across repeated picks.
                    osdInfo?.timeTitle?.timeExt?.clear()
                    val extList = sb.toString().trim().split(" ")
                    extList.forEach {
                        osdInfo?.timeTitle?.timeExt?.add(it)
                    }
                } else {
                    osdInfo?.timeTitle?.timeExt?.clear()
                }
                refreshViews()
                updateSaveState()
            },
            getString(StringIds.timeFormatTitle)
        )

        val selectItemPopView = BottomSelectPopView(requireContext(), selectItemPopDelegate)

        val popView = PopupHelper.PopupBuilder(requireContext())
            .popupPosition(PopupPosition.Bottom)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .enableDrag(true)
            .navigationBarColor(
                ContextCompat.getColor(
                    requireContext(),
                    resources4.ColorIds.pageBackground
                )
            )
            .statusBarBgColor(
                ContextCompat.getColor(
                    requireContext(),
                    resources4.ColorIds.pageBackground
                )
            )
            .asCustom(selectItemPopView)
        popView.show()
    }

    /**
     * Lets the host read whether unsaved portrait changes exist.
     */
    fun isSaveEnabled(): Boolean {
        return saveEnabled
    }

    /**
     * Only the name and time switches count; the logo switch does not.
     */
    fun hasSwitchOn(): Boolean {
        if (binding?.itemFourth?.getSwitchOpen() == true) return true
        if (binding?.itemSeventh?.getSwitchOpen() == true) return true
        return false
    }

    private fun showOsdGuideHint() {
        binding?.osdFrameLayout?.showGuide()
    }

    /**
     * Used only when the conflict table shows that the channel title and logo cannot both be on.
     * Picking one turns the other off in osdInfo.
     */
    private fun showOsdInfoSelectPopView() {
        val osdInfoList = listOf(
            BottomSelectItem(
                getString(StringIds.channelTitle),
                "ChannelTitle",
                true
            ),
            BottomSelectItem(
                getString(StringIds.logoOsd),
                "LogoOSD",
                false
            ),
        )

        // The checked item is found by comparing against the label that updateConflictViews wrote
        // into itemFifth.
        osdInfoList.forEach {
            val isCurrentOsdFormat = binding?.itemFifth?.getRightContent() == it.name
            it.isChecked = isCurrentOsdFormat
        }

        val selectItemPopDelegate = BottomSelectDelegate(
            osdInfoList,
            { item ->
                if (item.key == "ChannelTitle") {
                    osdInfo?.enable = true
                    osdInfo?.enableOsdLogo = false
                } else {
                    osdInfo?.enable = false
                    osdInfo?.enableOsdLogo = true
                }
                refreshViews()
                updateSaveState()
            },
            getString(StringIds.osdInfoTitle)
        )

        val selectItemPopView = BottomSelectPopView(requireContext(), selectItemPopDelegate)

        val popView = PopupHelper.PopupBuilder(requireContext())
            .popupPosition(PopupPosition.Bottom)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .enableDrag(true)
            .navigationBarColor(
                ContextCompat.getColor(
                    requireContext(),
                    resources4.ColorIds.pageBackground
                )
            )
            .statusBarBgColor(
                ContextCompat.getColor(
                    requireContext(),
                    resources4.ColorIds.pageBackground
                )
            )
            .asCustom(selectItemPopView)
        popView.show()
    }

    /**
     * In landscape, the overlay frame gets no side margins, a width of 0 and a height of
     * MATCH_PARENT, has clipping turned off, and the player fills its parent. In portrait, it gets
     * 16 dp side margins, is clipped to its rounded outline, and both frame and player wrap their
     * content height. The isAdded check guards the resources access.
     */
    private fun updateLayoutParams() {
        // 根据屏幕方向调整OSD层的边距
        if (isAdded) {
            val config = resources.configuration
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏模式
                binding?.osdFrameLayout?.let {
                    (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        leftMargin = 0
                        rightMargin = 0
                    }.let { params ->
                        it.layoutParams = params
                    }
                    // 设置FrameLayout的宽度和高度
                    val dayOsdChooseArea = it.layoutParams
                    dayOsdChooseArea.width = 0
                    dayOsdChooseArea.height = LinearLayout.LayoutParams.MATCH_PARENT
                    it.layoutParams = dayOsdChooseArea
                    it.setClipToOutline(false)
                }
                // 设置SimpleStatusPlayerView的宽度和高度
                val playerView = binding?.playerView
                playerView?.let {
                    val params = it.layoutParams
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.height = LinearLayout.LayoutParams.MATCH_PARENT
                    it.layoutParams = params
                }
            } else {
                // 竖屏模式
                binding?.osdFrameLayout?.let {
                    (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        leftMargin = 16.dpIntToPx()
                        rightMargin = 16.dpIntToPx()
                    }.let { params ->
                        it.layoutParams = params
                    }
                    it.setClipToOutline(true)
                }
                // 设置FrameLayout的宽度和高度
                binding?.osdFrameLayout?.let {
                    val params = it.layoutParams
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    it.layoutParams = params

                }
                // 设置SimpleStatusPlayerView的宽度和高度
                val playerView = binding?.playerView
                playerView?.let {
                    val params = it.layoutParams
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    it.layoutParams = params
                }
            }
        }
    }

    /**
     * Redraws both areas from osdInfo, syncs the landscape fields to match, and disables commit
     * and revert. Used when returning to portrait and by the revert button.
     */
    private fun applyOsdAreas() {
        //  Restore the OSD areas from the current OSD info
        osdInfo?.let {
            binding?.osdFrameLayout?.setOsdNameArea(it.channelTitleRect)
            binding?.osdFrameLayout?.setOsdTimeArea(it.timeTitle?.timeTitleRect)
            cacheRects()
            setButtonsEnabled(false)
        }
    }

    /**
     * Builds a SimpleDateFormat pattern from the two formats. When the format is 12-hour and "tt"
     * is among the extras, it appends the AM/PM letter "a", so "hh:mm:ss" plus "tt" prints
     * something like "03:05:09 PM" after the date. Returns "" if either format is missing. The
     * weekday is computed from the same instant and appended after a space.
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatOsdText(): String {
        val dateFormat = osdInfo?.timeTitle?.dateFormat ?: return ""
        val timeFormat = osdInfo?.timeTitle?.timeFormat ?: return ""
        val time = System.currentTimeMillis()
        val sb = StringBuilder("$dateFormat $timeFormat")
        if (timeFormat.contains("hh")) {
            val ext = osdInfo?.timeTitle?.timeExt
            if (ext?.contains("tt") == true) {
                sb.append(" a")
            }
        }
        // The English locale keeps the AM/PM marker and digits in English, whatever the device
        // language.
        val simpleDateFormat = SimpleDateFormat(sb.toString(), Locale.ENGLISH)
        val timeText = simpleDateFormat.format(Date(time))
        var osdText = timeText
        if (osdInfo?.timeTitle?.showWeek == true) {
            osdText = "$timeText ${getWeekText(Date(time))}"
        }
        return osdText
    }

    /**
     * Builds flagged by BuildFlags.isChinese get literal Chinese day names; all others get the
     * localized string resources. An unexpected day value gives "".
     */
    private fun getWeekText(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> if (BuildFlags.isChinese()) "星期日" else getString(StringIds.sunday)
            Calendar.MONDAY -> if (BuildFlags.isChinese()) "星期一" else getString(StringIds.monday)
            Calendar.TUESDAY -> if (BuildFlags.isChinese()) "星期二" else getString(StringIds.tuesday)
            Calendar.WEDNESDAY -> if (BuildFlags.isChinese()) "星期三" else getString(StringIds.wednesday)
            Calendar.THURSDAY -> if (BuildFlags.isChinese()) "星期四" else getString(StringIds.thursday)
            Calendar.FRIDAY -> if (BuildFlags.isChinese()) "星期五" else getString(StringIds.friday)
            Calendar.SATURDAY -> if (BuildFlags.isChinese()) "星期六" else getString(StringIds.saturday)
            else -> ""
        }
    }

    /**
     * Save is enabled only when osdInfo exists and equalsBean reports a difference from the
     * baseline. Reverting an edit by hand therefore disables save again.
     */
    private fun updateSaveState() {
        setSaveEnabled(osdInfo != null && !osdInfo!!.equalsBean(savedOsdInfo))
    }

    /**
     * Draws alignment guides in landscape while an area is dragged. Index 0 drives the left line,
     * 1 the bottom, 2 the right and 3 the top. A guide appears when the two areas differ by less
     * than 15 at that index, and it sits at the value of the area that was not moved. For example,
     * channel left 100 and time left 110 differ by 10, so moving the name draws the left line at
     * 110. Portrait removes all lines. If either list is null, nothing changes.
     */
    private fun syncAreaToOsd(cae: OsdChooseArea.ChooseAreaEnum) {
        val channelRects = channelTitleRect ?: return
        val timeRects = timeTitleRect ?: return
        val config = resources.configuration
        if(config.orientation == Configuration.ORIENTATION_LANDSCAPE){
            if (channelRects.size == 4 && timeRects.size == 4){
                val osdFrameLayout = binding?.osdFrameLayout
                val rects = if(cae == OsdChooseArea.ChooseAreaEnum.osdName) timeRects else channelRects
                if (abs(channelRects[0]-timeRects[0]) < 15) {
                    osdFrameLayout?.addLeftLine(rects[0])
                } else {
                    osdFrameLayout?.removeLeftLine()
                }
                if (abs(channelRects[1]-timeRects[1]) < 15) {
                    osdFrameLayout?.addBottomLine(rects[1])
                } else {
                    osdFrameLayout?.removeBottomLine()
                }
                if (abs(channelRects[2]-timeRects[2]) < 15) {
                    osdFrameLayout?.addRightLine(rects[2])
                } else {
                    osdFrameLayout?.removeRightLine()
                }
                if (abs(channelRects[3]-timeRects[3]) < 15) {
                    osdFrameLayout?.addTopLine(rects[3])
                } else {
                    osdFrameLayout?.removeTopLine()
                }
            }
        }else{
            binding?.osdFrameLayout?.removeLines()
        }
    }
    /**
     * If any table entry names both "ChannelTitle" and "LogoOSD", the separate title and logo rows
     * are replaced by one picker row. Its label follows osdInfo.enable, and the name row shows
     * only while the channel title is the chosen overlay. Without such an entry, this method
     * changes nothing.
     */
    private fun updateConflictViews() {
        val conflictTable = osdInfo?.caps?.osdConflictTable
        if (conflictTable != null && conflictTable.isNotEmpty()) {
            for (table in conflictTable) {
                if (table.contains("ChannelTitle") && table.contains(
                        "LogoOSD"
                    )
                ) {
                    binding?.containerFourth?.visibility = View.VISIBLE
                    binding?.containerFirst?.visibility = View.GONE
                    binding?.containerSecond?.visibility = View.GONE
                    binding?.itemFifth?.showRightContent(
                        getString(if (osdInfo?.enable!!) StringIds.channelTitle else StringIds.logoOsd)
                    )
                    binding?.itemFirst?.visibility =
                        if (osdInfo?.enable!!) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Observes with the fragment as lifecycle owner, so the loading and toast events from the view
     * model only reach this screen while it is active.
     */
    private fun subscribeUI() {
        mViewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        mViewModel.toastTip.observe(this) {
            showToastRes(it)
        }
        mViewModel.toastTipStr.observe(this) {
            showToast(it)
        }
    }

    /**
     * Binds the player to the device, or for a dual-camera device to the channel whose id equals
     * channelId. It then reacts to status changes: a played stream enables the controls and either
     * re-queries (after a failed query) or draws the overlay. A failure status disables the
     * controls and stops the time refresh. View work from the callback is posted with
     * runOnUiThread.
     */
    private fun handlePlay() {
        if (!deviceId.isNullOrEmpty()) {
            val deviceEntity = DeviceHelper.findDevice(deviceId ?: "", true)
            if (deviceEntity != null) {
                if (deviceEntity.isDoubleCamera) {
                    // firstOrNull gives null when no channel id matches, and that null is passed
                    // on to the player.
                    val channelEntity = deviceEntity.channels.firstOrNull {
                        it.id == channelId
                    }
                    binding?.playerView?.setDeviceEntity(channelEntity)
                } else {
                    binding?.playerView?.setDeviceEntity(deviceEntity)
                }
                binding?.playerView?.setPlayStatusCallback {
                    playStatus = it
                    when (it) {
                        PlayStatusType.eStreamPlayed -> {
                            setControlsEnabled(true)
                            if (!playerReady){
                                activity?.runOnUiThread {
                                    requestOsdData()
                                }
                            }else {
                                checkPlayAndShowOsd()
                            }
                        }
                        PlayStatusType.ePlayFailed,
                        PlayStatusType.eStatusTimeOut,
                        PlayStatusType.ePlayDhHttpKeyError,
                        PlayStatusType.eplayRtspKeyMismatch,
                        PlayStatusType.eStatusUnknown -> {
                            setControlsEnabled(false)
                            stopRefreshOnUi()
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    //停止预览
    private fun stopPreview() {
        refreshTimer?.cancel()
        refreshTimer = null
        binding?.containerFirst?.visibility = View.GONE
        binding?.containerThird?.visibility = View.GONE
        setSaveEnabled(false)
        binding?.osdFrameLayout?.removeAreas()
    }

    /**
     * Unlike stopPreview, this leaves the rows and save state alone and only clears the overlay
     * areas, on the UI thread.
     */
    private fun stopRefreshOnUi() {
        refreshTimer?.cancel()
        refreshTimer = null
        activity?.runOnUiThread {
            binding?.osdFrameLayout?.removeAreas()
        }
    }

    /**
     * The save button is enabled only when both the controls and saveEnabled allow it; otherwise
     * it is dimmed to 0.4 alpha.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        activity?.runOnUiThread {
            binding?.itemFourth?.showViewEnable(enabled)
            binding?.itemThird?.showViewEnable(enabled)
            binding?.itemSeventh?.showViewEnable(enabled)
            binding?.itemEighth?.showViewEnable(enabled)
            binding?.itemSixth?.showViewEnable(enabled)
            binding?.itemSecond?.showViewEnable(enabled)
            binding?.itemNinth?.showViewEnable(enabled)
            binding?.itemFifth?.showViewEnable(enabled)
            binding?.itemFirst?.showViewEnable(enabled)
            binding?.textView?.isEnabled = saveEnabled && enabled
            binding?.textView?.alpha = (if (saveEnabled&&enabled) 1.0f else 0.4f)
        }
    }

  private fun setSaveEnabled(enabled: Boolean) {
        saveEnabled = enabled
        binding?.textView?.isEnabled = enabled
        binding?.textView?.alpha = (if (enabled) 1.0f else 0.4f)
    }

    /**
     * secondButton commits and firstButton reverts the landscape area positions.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        buttonsEnabled = enabled
        binding?.secondButton?.isEnabled = enabled
        binding?.firstButton?.isEnabled = enabled
    }

    /**
     * The name area is drawn only while the name switch is on and the name row has text, at
     * osdInfo's channel rectangle. Otherwise the area is removed.
     */
    private fun applyOsdAreaVisibility() {
        binding?.osdFrameLayout?.let {
            if ((binding?.itemFourth?.getSwitchOpen()
                        ?: false) && !TextUtils.isEmpty(binding?.itemThird?.getRightContent())
            ) {
                binding?.itemThird?.getRightContent()?.let { name ->
                    it.setOsdName(name, osdInfo?.channelTitleRect)
                }
            } else {
                it.removeOsdNameArea()
            }
        }
    }

    /**
     * With the time switch on, draws the time text at once and then every second after a
     * one-second delay. Each tick is posted to the UI thread from the Timer's own thread and runs
     * only while the player is playing. In landscape the rectangle comes from timeTitleRect, the
     * landscape field; in portrait it comes from osdInfo. With the switch off, the timer stops and
     * the area is removed.
     */
    private fun startOsdRefresh() {
        binding?.osdFrameLayout?.let {
            if (binding?.itemSeventh?.getSwitchOpen() == true) {
                val timeText = formatOsdText()
                val timeRect = osdInfo?.timeTitle?.timeTitleRect
                it.setOsdTime(timeText, timeRect)
                // Any earlier timer is cancelled and a fresh one is made, so only one task
                // repeats.
                refreshTimer?.cancel()
                refreshTimer = Timer()
                refreshTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        activity?.runOnUiThread {
                            if(binding?.playerView?.isPlaying() == true){
                                val text = formatOsdText()
                                val rect =  if(requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
                                    timeTitleRect
                                }else{
                                    osdInfo?.timeTitle?.timeTitleRect
                                }
                                it.setOsdTime(text,rect)
                            }
                        }
                    }
                }, 1000L, 1000L)
            } else {
                refreshTimer?.cancel()
                refreshTimer = null
                it.removeOsdTimeArea()
            }
        }
    }

    /**
     * If the name or time switch is on, the portrait guide is shown once, recorded by a storage
     * flag. Then the name area and the time refresh are drawn.
     */
    private fun checkPlayAndShowOsd() {
        activity?.runOnUiThread {
            if (binding?.itemFourth?.getSwitchOpen() == true || binding?.itemSeventh?.getSwitchOpen() == true) {
                if (!StorageUtils.get(
                        GEA_SP_OSD_GUIDE_PORTRAIT_SHOW,
                        false
                    )
                ) {
                    showOsdGuideHint()
                    StorageUtils.put(GEA_SP_OSD_GUIDE_PORTRAIT_SHOW, true)
                }
            }
            applyOsdAreaVisibility()
            startOsdRefresh()
        }
    }

    /**
     * Landscape shows the guide once under its own flag, caches the rects for dragging, hides the
     * portrait list and save text, and shows the two landscape bars on a landscape background.
     * Portrait redraws the areas from osdInfo, restores the list and save text, and removes the
     * guides. Both paths end by resizing the frame and player.
     */
    private fun handleOrientationChange(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏模式 - 显示横屏布局
            if ((binding?.itemFourth?.getSwitchOpen() == true) || (binding?.itemSeventh?.getSwitchOpen() == true)) {
                if (!StorageUtils.get(
                        GEA_SP_OSD_GUIDE_LANDSCAPE_SHOW,
                        false
                    )
                ) {
                    showOsdGuideHint()
                    StorageUtils.put(GEA_SP_OSD_GUIDE_LANDSCAPE_SHOW, true)
                }
            }
            cacheRects()
            // 隐藏竖屏布局
            binding?.relativeLayout?.visibility = View.GONE
            // 更改背景颜色
            if (isAdded && context != null) {
                val backgroundColor = resources.getColor(ColorIds.landscapeBackground)
                binding?.root?.setBackgroundColor(backgroundColor)
            }
            // 显示横屏布局
            binding?.firstLinearLayout?.visibility = View.VISIBLE
            binding?.secondLinearLayout?.visibility = View.VISIBLE

            binding?.textView?.visibility = View.GONE
        } else {
            // 竖屏模式
            applyOsdAreas()
            // 显示竖屏布局
            binding?.relativeLayout?.visibility = View.VISIBLE
            // 更改背景颜色
            if (isAdded && context != null) {
                val backgroundColor = resources.getColor(ColorIds.pageBackground)
                binding?.root?.setBackgroundColor(backgroundColor)
            }
            // 隐藏横屏布局
            binding?.firstLinearLayout?.visibility = View.GONE
            binding?.secondLinearLayout?.visibility = View.GONE
            binding?.textView?.visibility = View.VISIBLE
            binding?.osdFrameLayout?.removeLines()
        }
        // 更新布局参数
        updateLayoutParams()
    }

    /**
     * Public so the host can trigger a save. On success it shows a toast, copies osdInfo into the
     * baseline, recomputes the save state (which becomes off unless equalsBean still finds a
     * difference) and redraws. On failure it only hides the loading indicator.
     */
    fun saveOsdInfo() {
        val param = buildSetParam()
        showLoading()
        mViewModel.setDeviceOsd(param) {
            activity?.runOnUiThread {
                hideLoading()
                if (it) {
                    toast(getString(StringIds.saveSuccess))
                    savedOsdInfo = osdInfo?.copy()
                    updateSaveState()
                    refreshViews()
                }
            }
        }
    }

    /**
     * The view model must be created here before subscribeUI, which observes its live data.
     */
    override fun initData() {
        mViewModel = ViewModelProvider(this)[DeviceSetViewModel::class.java]
        subscribeUI()
        // The channel id is read from the "channelNum" argument.
        deviceId = arguments?.getString("deviceId").toString()
        channelId = arguments?.getString("channelNum").toString()
    }

    /**
     * Wires the rows and buttons, then starts with save, commit, revert and all item controls
     * disabled until the stream plays.
     */
    override fun initView() {
        setSaveEnabled(false)
        setButtonsEnabled(false)
        // osdName: set switch listener
        binding?.itemFourth?.setOnCommonItemClickListener(object :
            CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                requestOsdData()
            }

            override fun onSwitchClick(isOpen: Boolean) {
                // The stored value is the inverse of isOpen, and refreshViews then sets the switch
                // back from osdInfo.
                osdInfo?.enable = (!isOpen)
                refreshViews()
                updateSaveState()
            }
        })

        // osdImg: set switch listener
        binding?.itemNinth?.setOnCommonItemClickListener(object :
            CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                requestOsdData()
            }

            override fun onSwitchClick(isOpen: Boolean) {
                osdInfo?.enableOsdLogo = !isOpen
                refreshViews()
                updateSaveState()
            }
        })

        // osdDate: set switch listener
        binding?.itemSeventh?.setOnCommonItemClickListener(object :
            CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                requestOsdData()
            }

            override fun onSwitchClick(isOpen: Boolean) {
                osdInfo?.timeTitle?.enable = !isOpen
                refreshViews()
                updateSaveState()
            }
        })

        // osdWeekDay: set switch listener
        binding?.itemEighth?.setOnCommonItemClickListener(object :
            CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                requestOsdData()
            }

            override fun onSwitchClick(isOpen: Boolean) {
                osdInfo?.timeTitle?.showWeek = !isOpen
                refreshViews()
                updateSaveState()
            }
        })

        // Both name rows open the same rename dialog.
        binding?.itemThird?.setOnClickListener { showOsdNameEditDialog() }

        binding?.itemFirst?.clickWithTrigger {
            showOsdNameEditDialog()
        }

        // set time format list
        binding?.itemSixth?.setOnClickListener {
            showTimeFormatPopView()
        }

        // set date format list
        binding?.itemSecond?.setOnClickListener {
            showDateFormatPopView()
        }

        binding?.imageView?.setOnClickListener {
            onBackPressedAction()
        }

        // Clips the frame to a rounded rectangle with a radius of 6.4 dp. On a portrait display
        // the outline is 32 dp (2 × 16 dp) narrower than the view. For example, at density 3 a
        // 1080 px view gets a 984 px wide outline with a 19.2 px radius.
        binding?.osdFrameLayout?.let {
            it.outlineProvider = (object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val resources = view.context.resources
                    val dm = resources.displayMetrics
                    var width = view.width
                    // 判断是否是竖屏
                    val isPortrait = dm.heightPixels > dm.widthPixels
                    width = if (isPortrait) width - 16.dpIntToPx() * 2 else width

                    outline.setRoundRect(
                        0, 0,
                        width, view.height,
                        6.4f * dm.density
                    )
                }
            })

            it.clipToOutline = true

            // After each move, a copy of the new rectangle goes into both the landscape field and
            // osdInfo, and then the guides are updated. Landscape enables both save and
            // commit/revert. Portrait enables only commit/revert, leaving the save state to
            // updateSaveState.
            it.setAreaMovedListener(object : OsdFrameLayout.FrameAreaListener {
                override fun onAreaMoved(cae: OsdChooseArea.ChooseAreaEnum, rects: List<Int>) {
                    when (cae) {
                        OsdChooseArea.ChooseAreaEnum.osdName -> {
                            channelTitleRect = rects.toMutableList()
                            osdInfo?.channelTitleRect = (channelTitleRect)

                        }
                        OsdChooseArea.ChooseAreaEnum.osdTime -> {
                            timeTitleRect = rects.toMutableList()
                            osdInfo?.timeTitle?.timeTitleRect = timeTitleRect
                        }
                        else -> {}
                    }
                    syncAreaToOsd(cae)
                    val config = requireContext().resources.configuration
                    if(config.orientation == Configuration.ORIENTATION_LANDSCAPE){
                        //横屏的都手动保存
                        setSaveEnabled(true)
                        setButtonsEnabled(true)
                    }else{
                        setButtonsEnabled(true)
                    }
                }
            })
        }

        // The save text button sends every setting through saveOsdInfo.
        binding?.textView?.clickWithTrigger{
            saveOsdInfo()
        }

        // Commit copies the landscape rectangles into osdInfo and sends the whole parameter set.
        // On success the baseline is updated and commit/revert are disabled.
        binding?.secondButton?.clickWithTrigger {
            osdInfo?.channelTitleRect = (channelTitleRect)
            osdInfo?.timeTitle?.timeTitleRect = timeTitleRect
            val param = buildSetParam()
            showLoading()
            mViewModel.setDeviceOsd(param) { success ->
                activity?.runOnUiThread {
                    hideLoading()
                    if (success) {
                        savedOsdInfo = osdInfo?.copy()
                        setButtonsEnabled(false)
                        updateSaveState()
                    }
                }
            }
        }

        // Revert restores only the area rectangles from the baseline; other unsaved edits in
        // osdInfo stay. applyOsdAreas then redraws and disables the buttons.
        binding?.firstButton?.clickWithTrigger {
            savedOsdInfo?.let { saved ->
                osdInfo?.channelTitleRect = saved.channelTitleRect
                osdInfo?.timeTitle?.timeTitleRect = saved.timeTitle?.timeTitleRect
            }
            applyOsdAreas()
        }

        binding?.itemFifth?.clickWithTrigger {
            showOsdInfoSelectPopView()
        }

        setControlsEnabled(false)
    }

    /**
     * In landscape, pending changes are judged by buttonsEnabled; in portrait, by saveEnabled.
     * With none pending, landscape hands over to the host listener and portrait finishes the
     * activity; otherwise the confirm dialog is shown.
     */
    fun onBackPressedAction() {
        val newConfig = resources.configuration
        val canExit = if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            !buttonsEnabled
        }else{
            !saveEnabled
        }
        if(canExit){
            if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
                configListener?.onConfigurationChange(newConfig)
            }else{
                activity?.finish()
            }
        }else{
            showExitDialog()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SmbDeviceSetLayoutFragmentDeviceOsdSetBinding {
        return SmbDeviceSetLayoutFragmentDeviceOsdSetBinding.inflate(inflater, container, false)
    }

    /**
     * The listener is only taken from a host context that implements the interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnConfigurationChangeListener) {
            configListener = context
        }
    }

    /**
     * Orientation handling runs after the base class has processed the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handleOrientationChange(newConfig)
    }

    /**
     * Stopping the preview here halts the time timer while the screen is not visible.
     */
    override fun onPause() {
        super.onPause()
        stopPreview()
    }

    /**
     * Every resume queries the device again, so unsaved edits in osdInfo are replaced by the
     * device's values once the query succeeds. handlePlay then re-binds the player and its status
     * callback.
     */
    override fun onResume() {
        super.onResume()
        showLoading()
        requestOsdData()
        handlePlay()
    }
}
