package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.mm.android.mobilecommon.utils.ToastUtil
import com.galtedex.core.utils.ScreenUtils2
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.R
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.components.dialog.LoadingDialog
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdPageQuickOsdConfigBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config.views.OSDContainer
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config.views.OSDView
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view.dialogbuilder.BottomEditDialogBuilder
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm.OsdSharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.osd.OsdConfigDO
import app.dialog.BottomListDialogBuilder
import app.dialog.InfoBottomSheetBuilder
import dimen.DimenUtils
import locale.LanguageHelper
import org.jetbrains.anko.layoutInflater
import device.osd.OsdConfigModule
import app.json.DateFormatHelper
import app.json.OsdLog

/**
 * OSD配置抽象基类
 * 提供OSD配置的通用逻辑，支持LAN和RPS场景
 */
abstract class BasePageQuickOsdConfig(
    _context: FragmentActivity?,
    protected val devicePreviewItemDtoList: MutableList<DevicePreviewItemDto>
) {
    /**
     * Nullable so onDestroy can release it; getActivityContext asserts it is non-null, so every
     * resource lookup, including the property initializers below, needs a non-null activity at
     * construction.
     */
    @Volatile
    private var activity: FragmentActivity? = _context

    /**
     * Length of customOsdControls including slot 0 for the header row, so with the default 6 at
     * most five custom overlays can exist; the array length is taken from this value at
     * construction, while range checks read its current value.
     */
    var customOsdMax = 6 // 默认最大自定义OSD个数

    private var logTag: String = "BasePageQuickOsdConfig"

    /**
     * Built in property initializers, which run after activity is assigned and before the init
     * block; the selector indices used later refer to the order of these entries.
     */
    val dateFormatOptions: List<String> = listOf(getActivityContext().resources.getString(R.string.osd_yyyy_mm_dd), getActivityContext().resources.getString(R.string.osd_mm_dd_yyyy))
    val weekFormatOptions: List<String> = listOf(getActivityContext().resources.getString(R.string.osd_chinese), getActivityContext().resources.getString(R.string.osd_english_uc), getActivityContext().resources.getString(R.string.osd_angle_bracket))
    val dateSelector = BottomListDialogBuilder(getActivityContext())
    /**
     * Preselects the first week format in a Chinese locale and the third otherwise, matching the
     * text initTimeOSD puts into the week-format row.
     */
    val weekSelector = BottomListDialogBuilder(getActivityContext()).apply {
        val index = if (LanguageHelper.isChinese()) 0 else 2
        setSelectedIndex(index)
    }

    /**
     * Slot 0 gets the custom header row in initCustomOSD; slots 1 onward hold custom rows whose
     * tag is their OSDView, and null marks a free slot.
     */
    private val customOsdControls: Array<ConstraintLayout?> = arrayOfNulls(customOsdMax)
    /**
     * Sub-rows shown under the time row, in this order: week, date format, week format;
     * initTimeOSD matches indices 1 and 2 to the two Edit rows.
     */
    private val osdItems = ArrayList<OsdControlDTO>()

    /**
     * Pixel value of the dp_8 dimension, used as the gap between overlays and the container edges.
     */
    private var dp8: Float

    @Volatile
    internal var binding: OsdPageQuickOsdConfigBinding? = null

    @Volatile
    internal var sharedViewModel: OsdSharedViewModel? = null

    private lateinit var titleName: String
    /**
     * Read by addOSDControlChannel during initPage and not assigned here, so it must be set before
     * initPage reaches that step or Kotlin throws an uninitialized-property exception.
     */
    lateinit var titleChannelName: String
    private lateinit var titleTime: String
    private lateinit var titleCustom: String

    protected var osdConfig: OsdConfigDO? = null
    var channelText: TextView? = null
    var channelCheckBox: CheckBox? = null
        private set
    var timeCheckBox: CheckBox? = null
        private set
    var weekCheckBox: CheckBox? = null
        private set
    var dateFormatText: TextView? = null
        private set
    var weekFormatText: TextView? = null
        private set
    var customCheckBox: CheckBox? = null
        private set

    private var timeChecked = false
    /**
     * Flipped only at the end of toggleFullscreen, so subclasses see the mode that was current
     * before each toggle completes.
     */
    protected var isFullscreen = false
        private set
    /**
     * Layout height of layoutOsdContainer saved when entering fullscreen and restored when leaving
     * it; it holds a useful value only after the first entry.
     */
    private var savedContainerHeight = 0

    /**
     * Row in the highest filled slot above 0 as it stood just before the latest add or clear;
     * relayoutCustomOsdViews starts stacking from its overlay's position, or from the bottom-left
     * corner when this is null.
     */
    private var lastCustomOsdControlAnchor: ConstraintLayout? = null

    init {
        // createLogTagAbstract runs inside the base constructor, before the subclass's own
        // properties are initialized, so an implementation must not depend on them.
        logTag = createLogTagAbstract()

        osdItems.clear()
        // The week row is created without an explicit type; weekCheckBox, which
        // updateUiDataToCache and isConfigChanged dereference, is assigned only by the Switch
        // branch of initTimeOSD.
        osdItems.add(OsdControlDTO(getActivityContext().getString(R.string.osd_item_week)))
        val type = OsdControlType.Edit
        osdItems.add(OsdControlDTO(getActivityContext().getString(R.string.osd_item_date_format), type))
        osdItems.add(OsdControlDTO(getActivityContext().getString(R.string.osd_item_week_format), type))

        val dimen = DimenUtils.getDimension(getActivityContext(), R.dimen.dp_8)
        OsdLog.debug(logTag, "constructor init: dp_8=" + dimen)
        dp8 = dimen
    }

    // ========== 抽象方法（RPS特有行为） ==========

    /**
     * 创建通道名称 OSDView
     */
    abstract fun createOsdViewAbstract(opt: String, checkBox: CheckBox, x: Float, y: Float): OSDView

    /**
     * 通道名称行添加完成后的处理
     */
    abstract fun onCustomSwitchChangedInit(osdViewControl: ConstraintLayout, isChecked: Boolean)

    /**
     * 是否允许删除自定义OSD
     */
    abstract fun isOsdEditable(): Boolean

    /**
     * 创建 log tag
     */
    abstract fun createLogTagAbstract(): String

    /**
     * 观察状态并配置逻辑通道 / UI（各自实现）
     */
    abstract fun observeState(owner: LifecycleOwner)

    /**
     * 启动远程连接或加载本地设置（各自实现）
     */
    abstract fun setupPage(owner: LifecycleOwner)

    /**
     * 保存配置到所有设备（由子类实现远程API调用）
     */
    abstract suspend fun saveConfigToDevices()

    /**
     * Converts the channel overlay's pixel bounds to fractions of the container size; e.g. a
     * 1000×500 container and a 200×40 view at (100, 50) give left 0.1, top 0.1, right 0.3, bottom
     * 0.18. Returns null only when the channel checkbox was never created.
     */
    private fun getChannelOsdRect(): RectF? {
        if (channelCheckBox == null) return null
        val rect = RectF()
        val width = getOsdContainerWidth()
        val height = getOsdContainerHeight()

        // The cast requires the channel checkbox's tag to hold the channel OSDView, as bindOsdView
        // stores it; any other tag makes it throw.
        val channelView = channelCheckBox?.tag as OSDView
        val x = channelView.x
        val y = channelView.y
        rect.left = x / width
        rect.top = y / height
        rect.right = (channelView.width + x) / width
        rect.bottom = (channelView.height + y) / height
        OsdLog.debug(logTag, "getChannelOSDRect: " + channelView.text + ", " + x + " " + channelView.width + ", " + y + " " + channelView.height + ", " + width + " " + height)
        return rect
    }

    /**
     * Same fractional conversion as the channel rectangle, but without a null check, so it needs
     * initTimeOSD to have run and the time checkbox's tag to hold the time overlay.
     */
    private fun getTimeOsdRect(): RectF {
        val rect = RectF()
        val view = timeCheckBox?.tag as OSDView
        rect.left = view.x / getOsdContainerWidth()
        rect.top = view.y / getOsdContainerHeight()
        rect.right = (view.x + view.width) / getOsdContainerWidth()
        rect.bottom = (view.y + view.height) / getOsdContainerHeight()
        return rect
    }

    /**
     * Collects only visible custom rows in slot order, pairing each row's entered text from
     * tv_osd_custom with its overlay's fractional bounds; rows hidden while the custom switch is
     * off are left out.
     */
    private fun getCustomOsdRects(): List<OsdConfigDO.CustomTitle> {
        val rects = ArrayList<OsdConfigDO.CustomTitle>()
        val slotCount = getOsdSlotCount()
        for (i in 1 until slotCount) { // 遍历，从1开始，0为显示自定义OSD选择按钮
            val view = getCustomOsdControl(i)
            if (view != null && view.visibility == View.VISIBLE) {
                val customTitle = OsdConfigDO.CustomTitle()
                val osdView = view.tag as OSDView
                val customText = view.findViewById<TextView>(R.id.tv_osd_custom)
                customTitle.text = customText.text.toString()
                val rect = RectF()
                rect.left = osdView.x / getOsdContainerWidth()
                rect.top = osdView.y / getOsdContainerHeight()
                rect.right = (osdView.x + osdView.width) / getOsdContainerWidth()
                rect.bottom = (osdView.y + osdView.height) / getOsdContainerHeight()
                customTitle.rect = rect
                rects.add(customTitle)
            }
        }
        return rects
    }

    // 访问器：Range检查
    private fun getCustomOsdControl(index: Int): ConstraintLayout? {
        // Slot 0 and any index outside 1 until customOsdMax give null, so callers see custom rows
        // only and never the header row.
        return if (index in 1 until customOsdMax) customOsdControls[index] else null
    }

    // 访问器：containerWidth
    private fun getOsdContainerWidth(): Int = getBinding().osdContainer.getWidth()

    // 访问器：containerHeight
    private fun getOsdContainerHeight(): Int = getBinding().osdContainer.getHeight()

    // 访问器：osdSlotCount
    private fun getOsdSlotCount(): Int = customOsdControls.size

    // 计算辅助：countValid
    private fun countCustomOsdControls(): Int {
        // Counts slot 0 too, so once initCustomOSD has run the result is one more than the number
        // of custom rows.
        return customOsdControls.count { it != null }
    }

    // 访问器：findLast
    private fun findLastCustomOsdControl(): ConstraintLayout? {
        // Scans from the highest slot down and includes slot 0, so with no custom rows it returns
        // the header row, which updateAddButtonAnchor then places the add button under.
        for (i in customOsdControls.indices.reversed()) {
            if (customOsdControls[i] != null) {
                OsdLog.debug(logTag, "updateCustomOsdControlAnchor: index=$i")
                return customOsdControls[i]
            }
        }
        return null
    }

    /**
     * Returns the first filled slot above index, scanning no further than customOsdMax - 1, or
     * null when none is filled; e.g. with slots 2 and 4 filled, index 2 yields the row in slot 4.
     */
    private fun findNextCustomOsdControl(index: Int): ConstraintLayout? {
        var child: ConstraintLayout? = null
        var i = index
        while (child == null && i < customOsdMax - 1) {
            child = customOsdControls[++i]
        }
        return child
    }

    /**
     * Returns the nearest filled slot below index; slot 0 holds the header row after
     * initCustomOSD, so the scan stops there at the latest, and the assertion fails only before
     * initCustomOSD or after onDestroy has emptied the array.
     */
    private fun findPreviousCustomOsdControl(index: Int): View {
        var i = index
        var controlPre: ConstraintLayout? = null
        while (controlPre == null && i > 0) {
            controlPre = customOsdControls[--i]
        }
        OsdLog.debug(logTag, "getCustomOsdControlPreView: index=$i")
        return controlPre!!
    }

    /**
     * Returns the lowest free custom slot, so freed slots are reused first (slots 1 and 3 filled
     * gives 2), or customOsdMax when slots 1 onward are all filled, which createCustomOsd treats
     * as full.
     */
    private fun findFirstEmptyOsdSlot(): Int {
        for (i in 1 until customOsdControls.size) {
            if (customOsdControls[i] == null) return i
        }
        return customOsdMax // 已满
    }

    // 转换器：带边界检查的 setter
    private fun setCustomOsdControl(customIndex: Int, osdViewControl: ConstraintLayout) {
        // The anchor is recomputed before the slot is written, so it names the last row as it was
        // before this addition.
        clearLastCustomAnchor()
        if (customIndex in 1 until customOsdMax) customOsdControls[customIndex] = osdViewControl
        OsdLog.debug(logTag, "addCustomOsdControl: ${osdViewControl.id}, $customIndex/$customOsdMax")
    }

    // 转换器：带边界检查的清空
    private fun clearCustomOsdSlot(index: Int) {
        // As in setCustomOsdControl, the anchor is taken from the slots as they were before this
        // clear.
        clearLastCustomAnchor()
        if (index in 1 until customOsdMax) customOsdControls[index] = null
    }

    /**
     * Slot 0 is skipped, so the anchor is null whenever no custom row exists and relayout then
     * starts from the bottom-left corner.
     */
    private fun clearLastCustomAnchor() {
        lastCustomOsdControlAnchor = null
        for (i in customOsdControls.indices.reversed()) {
            if (i == 0) continue // 从1开始，0为显示自定义OSD选择按钮
            if (customOsdControls[i] != null) {
                lastCustomOsdControlAnchor = customOsdControls[i]
                OsdLog.debug(logTag, "updateCustomOsdControlAnchor: index=$i")
                break
            }
        }
    }

    // 计算辅助：countNonNull
    protected fun countActiveCustomOsds(): Int {
        // Same count as countCustomOsdControls, header row included; updateCustomOsdAddButton
        // compares it directly with customOsdMax.
        return customOsdControls.count { it != null }
    }

    /**
     * 页面初始化
     * 由Activity的init方法调用
     */
    fun initPage(
        pageQuickOsdConfigBinding: OsdPageQuickOsdConfigBinding,
        viewModel: OsdSharedViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        // 1 初始化通用资源
        this.binding = pageQuickOsdConfigBinding
        // binding and the view model are stored first because every later step reaches them
        // through the asserting accessors.
        this.sharedViewModel = viewModel
        // Resolved before the rows that display them are built; titleChannelName is not set here
        // and must already be assigned.
        titleName = getActivityContext().getString(R.string.osd_title_name)
        titleTime = getActivityContext().getString(R.string.osd_item_time)
        titleCustom = getActivityContext().getString(R.string.osd_custom)

        // Reads index 0, so the device list must be non-empty when initPage runs.
        OsdLog.debug(logTag, "init: size=${devicePreviewItemDtoList.size}, channel=${devicePreviewItemDtoList[0].channel}")

        // 2 观察状态并配置 UI / 通道
        observeState(lifecycleOwner)

        // 3 添加OSD通道名称
        addOSDControlChannel()
        // 4 添加OSD时间
        initTimeOSD()
        // 5 添加自定义OSD选择
        initCustomOSD()

        // 6 绑定按钮事件
        initListenerLifecycle()
        // 7 加载数据/连接远程
        setupPage(lifecycleOwner)
    }
    // ========== 私有方法（通用逻辑） ==========

    /**
     * 添加OSD通道名称
     */
    private fun addOSDControlChannel() {
        // Inflates a control row with its divider hidden, keeps its checkbox as the channel
        // switch, and asks the subclass to create the channel overlay at (dp8, dp8).
        val osdViewControl = LayoutInflater.from(getActivityContext()).inflate(R.layout.osdview_control, null, false) as ConstraintLayout
        osdViewControl.findViewById<View>(R.id.view_line).visibility = View.GONE
        val channelTitle = osdViewControl.findViewById<TextView>(R.id.tv_osd_control)
        channelTitle.text = titleName
        channelCheckBox = osdViewControl.findViewById(R.id.cb_osd_control)
        osdViewControl.id = View.generateViewId()
        osdViewControl.layoutParams = ConstraintLayout.LayoutParams(-1, -2)
        getBinding().layoutOsdName.addView(osdViewControl)

        val channelName = titleChannelName // 实际通道名称
        val nameOSD = createOsdViewAbstract(channelName, channelCheckBox!!, dp8, dp8)
        // Set again after layout, because the view and container sizes are still zero while the
        // page is being built.
        nameOSD.post(Runnable {
            OsdLog.debug(logTag, "initDeviceNameOSD: " + getBinding().osdContainer.width)
            // 根据实际尺寸放置
            nameOSD.setClampedPosition(dp8, dp8)
        })
        // Lets the subclass finish the channel row using the checkbox's initial state.
        onCustomSwitchChangedInit(osdViewControl, channelCheckBox!!.isChecked)
    }

    /**
     * 初始化时间OSD
     */
    private fun initTimeOSD() {
        // Builds the time row, binds the time overlay to its switch, then adds the week and format
        // sub-rows below it.
        val osdViewControl = LayoutInflater.from(getActivityContext()).inflate(R.layout.osdview_control, null, false) as ConstraintLayout
        osdViewControl.findViewById<View>(R.id.view_line).visibility = View.GONE

        val controlName = osdViewControl.findViewById<TextView>(R.id.tv_osd_control)
        controlName.text = titleTime
        val controlSwitch = osdViewControl.findViewById<CheckBox>(R.id.cb_osd_control)
        // 保存控件
        timeCheckBox = controlSwitch
        // 保存选择状态
        controlSwitch!!.setOnCheckedChangeListener { _, isChecked ->
            timeChecked = isChecked
        }
        osdViewControl.id = View.generateViewId()
        osdViewControl.layoutParams = ConstraintLayout.LayoutParams(-1, -2)
        getBinding().layoutOsdTime.addView(osdViewControl)

        // 显示OSDView控件
        val timeOSD = bindOsdView(titleTime, controlSwitch, 0f, 0f, true)
        // Top-right placement computed after layout; with container width 1000, overlay width 200
        // and dp8 of 8, x is 792.
        timeOSD.post(Runnable {
            val x = getBinding().osdContainer.width - timeOSD.width - dp8
            // 摆放到右上角
            timeOSD.setClampedPosition(x, dp8)
        })
        // Sub-rows start shown or hidden according to the time switch; the listener from
        // bindOsdView keeps them in step afterwards.
        val itemVisibility = if (controlSwitch.isChecked) View.VISIBLE else View.GONE

        // identifyId is the id of the row the next sub-row is pinned under, so the sub-rows stack
        // below the time row in list order.
        var identifyId = osdViewControl.id
        val titleItemCount = osdItems.size
        for (i in 0 until titleItemCount) {
            val osdViewItem = LayoutInflater.from(getActivityContext()).inflate(R.layout.osdview_control, null, false) as ConstraintLayout
            val osdSubTitle = osdViewItem.findViewById<TextView>(R.id.tv_osd_control)
            val osdControlItemDto = osdItems[i]
            osdSubTitle.text = osdControlItemDto.text
            osdViewItem.id = View.generateViewId()

            val osdSwitchStart = osdViewItem.findViewById<CheckBox>(R.id.cb_osd_control)
            val osdSwitchEnd = osdViewItem.findViewById<TextView>(R.id.tv_osd_select)
            when (osdControlItemDto.type) {
                OsdControlType.Edit -> {
                    osdSwitchStart.visibility = View.GONE
                    osdSwitchEnd.visibility = View.VISIBLE
                    // The item index decides which selector and text view an Edit row drives: 1 is
                    // the date format, 2 the week format.
                    when (i) {
                        1 -> {
                            // 日期显示2种格式
                            dateFormatText = osdSwitchEnd
                            // The row text and the selector's preselected entry both start at the
                            // second date option, so they agree before the user picks anything.
                            osdSwitchEnd.text = dateFormatOptions[1]
                            // 设置默认选择
                            dateSelector.setSelectedIndex(1)
                            // A pick only updates the row text; getTimeFormat reads that text
                            // later to build the time format.
                            dateSelector.setTitle(osdItems[i].text).setItems(dateFormatOptions).setListener { _: Int, s: String ->
                                osdSwitchEnd.text = s
                                dateFormatText?.text = s
                            }
                            osdViewItem.setOnClickListener { dateSelector.show() }
                        }

                        2 -> {
                            // 星期显示3种格式
                            weekFormatText = osdSwitchEnd
                            weekSelector.setTitle(osdItems[i].text).setItems(weekFormatOptions).setListener { _: Int, s: String ->
                                osdSwitchEnd.text = s
                                weekFormatText?.text = s
                            }
                            // Initial text agrees with the index weekSelector preselected in its
                            // property initializer.
                            weekFormatText?.setText(if (LanguageHelper.isChinese()) R.string.osd_chinese else R.string.osd_angle_bracket)
                            osdViewItem.setOnClickListener { weekSelector.show() }
                        }
                    }
                }

                OsdControlType.Switch -> {
                    // weekCheckBox is assigned only here, from a Switch-type sub-row.
                    weekCheckBox = osdSwitchStart
                    osdSwitchStart.visibility = View.VISIBLE
                    osdSwitchEnd.visibility = View.GONE
                }

                else -> {}
            }
            // 依次排在上一行下方
            val params = ConstraintLayout.LayoutParams(-1, -2)
            params.topToBottom = identifyId
            osdViewItem.layoutParams = params
            osdViewItem.visibility = itemVisibility
            getBinding().layoutOsdTime.addView(osdViewItem)
            // 使用最后一个进行标识
            identifyId = osdViewItem.id
        }
    }

    /**
     * 初始化自定义OSD选择
     */
    @SuppressLint("SetTextI18n")
    private fun initCustomOSD() {
        // Builds the custom header row with a help icon, stores it in slot 0, and wires the custom
        // switch and the add button.
        val osdViewControl = LayoutInflater.from(getActivityContext()).inflate(R.layout.osdview_control, null, false) as ConstraintLayout
        osdViewControl.findViewById<View>(R.id.view_line).visibility = View.GONE

        val controlName = osdViewControl.findViewById<TextView>(R.id.tv_osd_control)
        controlName.text = titleCustom
        val controlHelp = osdViewControl.findViewById<ImageView>(R.id.cb_osd_help)
        controlHelp.setVisibility(View.VISIBLE)
        controlHelp.setOnClickListener { InfoBottomSheetBuilder(getActivityContext()).setContent(getActivityContext().getString(R.string.osd_diagram)).setTitle(getActivityContext().getString(R.string.common_help)).show() }

        customCheckBox = osdViewControl.findViewById(R.id.cb_osd_control)
        osdViewControl.id = View.generateViewId()
        osdViewControl.layoutParams = ConstraintLayout.LayoutParams(-1, -2)
        // Slot 0's tag is a string rather than an OSDView; loops that cast row tags start at slot
        // 1, so it is never cast.
        osdViewControl.setTag("custom osd title control.") // 设置自定义OSDView标识

        getBinding().layoutOsdCustom.addView(osdViewControl)
        customOsdControls[0] = osdViewControl // 自定义OSD标题控件放到索引0

        customCheckBox!!.setOnCheckedChangeListener { _, isChecked ->
            OsdLog.debug(logTag, "initCustomOSD: setOnCheckedChangeListener " + isChecked)
            // Subtracting one removes the header row, so the hook receives the number of custom
            // rows.
            val customOsdCount = countCustomOsdControls()
            onCustomOsdToggled(isChecked, customOsdCount - 1)

            // 修改显示状态
            val osdSlotCount = getOsdSlotCount()
            // Each custom row and its overlay are shown or hidden together;
            // updateCustomOsdAddButton then hides the add button whenever the switch is off.
            for (i in 1 until osdSlotCount) {
                val osdViewControlCustom = getCustomOsdControl(i) ?: continue
                osdViewControlCustom.visibility = if (isChecked) View.VISIBLE else View.GONE
                val osdView = osdViewControlCustom.tag as OSDView
                osdView.visibility = if (isChecked) View.VISIBLE else View.GONE
            }

            updateCustomOsdAddButton()
        }

        // 添加自定义OSD标题按钮
        getBinding().buttonAddOsd.setOnClickListener { this.createCustomOsd(true, true) }
    }

    /**
     * Hook for subclasses, called when the custom switch changes; the default does nothing.
     */
    protected open fun onCustomOsdToggled(isChecked: Boolean, osdConfigSize: Int) {}

    /**
     * 更新自定义OSD添加按钮的状态
     */
    protected fun updateCustomOsdAddButton() {
        OsdLog.debug(logTag, "updateCustomOsdAddBtnState: +++.")
        // Dereferences customCheckBox, so initCustomOSD must have run first.
        if (customCheckBox!!.isChecked) {
            val customNonNullCount = countActiveCustomOsds()
            OsdLog.debug(logTag, "updateCustomOsdAddBtnState: " + customNonNullCount + ", " + customOsdMax)

            // The header counts, so with customOsdMax 6 the button hides once five custom rows
            // exist (count 6).
            if (customNonNullCount >= customOsdMax) { // 已达最大个数，隐藏按钮
                getBinding().buttonAddOsd.visibility = View.GONE

                // 将最后一个控件与父控件底部对齐
                val child = findLastCustomOsdControl()
                if (child != null) {
                    OsdLog.debug(logTag, "updateCustomOsdAddBtnState: update last osd control. " + child.id)
                    val params = child.getLayoutParams() as ConstraintLayout.LayoutParams
                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    child.setLayoutParams(params)
                }

                // 刷新布局，使其重新测量，在重新布局
                getBinding().layoutOsdCustom.post(Runnable {
                    getBinding().layoutOsdCustom.requestLayout()
                    getBinding().layoutOsdCustom.invalidate()
                })
            } else { // 未达最大个数，显示按钮
                getBinding().buttonAddOsd.visibility = View.VISIBLE
                updateAddButtonAnchor()
            }
        } else {
            getBinding().buttonAddOsd.visibility = View.GONE
        }
    }

    /**
     * Moves the bottom constraint from the last row to the add button and pins the button under
     * that row; with no custom rows that row is the header.
     */
    private fun updateAddButtonAnchor() {
        val child = findLastCustomOsdControl()
        if (child != null) {
            // 取消最后一个OSD 与父控件底部对齐
            val params = child.getLayoutParams() as ConstraintLayout.LayoutParams
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            child.setLayoutParams(params)
            // 将添加按钮放到最后一个OSD的下方，并重新与父对齐
            val addParams = getBinding().buttonAddOsd.layoutParams as ConstraintLayout.LayoutParams
            addParams.topToBottom = child.id
            addParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            getBinding().buttonAddOsd.layoutParams = addParams
        }
    }

    /**
     * Removes a custom row and its overlay, then moves every later row down one slot so the filled
     * slots stay contiguous and keep consecutive titles.
     */
    private fun deleteCustomOsdControl(osdView: View) {
        val osdControls = customOsdControls
        OsdLog.debug(logTag, "deleteCustomOSDControl: +++ " + osdControls.size)
        // osdView is the row's more icon, so its parent is the row itself.
        val osdViewControl = osdView.getParent() as ConstraintLayout
        var removePosition = -1 // 删除标识
        for (i in 1 until osdControls.size) {
            val osdControl = osdControls[i]
            // Clears the matched slot, removes its overlay and row, and re-links the next filled
            // row under the previous one so the vertical chain stays connected.
            if (removePosition == -1 && osdViewControl == osdControl) {
                // 将待删除设置为空
                clearCustomOsdSlot(i)

                // 删除OSD
                val customOsdView = osdViewControl.getTag() as OSDView
                getBinding().osdContainer.removeOsdView(customOsdView)
                // 删除控制器
                getBinding().layoutOsdCustom.removeView(osdViewControl)
                OsdLog.debug(logTag, "removeCustomOSD: remove index " + i + ", " + customOsdView.text)

                // 将下一个与上一个绑定
                val nextChild = findNextCustomOsdControl(i)
                if (nextChild != null) {
                    val preId = findPreviousCustomOsdControl(i).id
                    val params = nextChild.getLayoutParams() as ConstraintLayout.LayoutParams
                    params.topToBottom = preId
                    nextChild.setLayoutParams(params)
                }
                removePosition = i
            } else if (removePosition != -1 && osdControl != null) {
                // 向前搬运
                val customTitle = getCustomOsdTitle(removePosition)
                val viewTitle = osdControl.findViewById<TextView>(R.id.tv_osd_custom_name)
                viewTitle.text = customTitle
                // 修改OSDView的文本
                val movedOsdView = osdControl.tag as OSDView
                // The overlay text is also set to the new default title, not only the row label.
                movedOsdView.text = customTitle
                // 将控制器设置到数组中
                osdControls[removePosition] = osdControl
                OsdLog.debug(logTag, "deleteCustomOSDControl: move osd " + removePosition + ", " + customTitle)
                removePosition++
            }
        }

        // 清除最后无效的子控制器
        OsdLog.debug(logTag, "deleteCustomOSDControl: last index if move " + removePosition)
        // Empties the slot at removePosition, the position just past the last moved row.
        for (i in removePosition until osdControls.size) {
            osdControls[removePosition] = null
        }
        OsdLog.debug(logTag, "deleteCustomOSDControl: --- " + osdControls.size)

        // 更新自定义OSD添加按钮状态
        updateCustomOsdAddButton()

        // Restacks the overlays because their slots changed.
        relayoutCustomOsds()
    }

    /**
     * 重新布局自定义OSD容器，使其按顺序显示在屏幕左下角，堆叠显示
     */
    open fun relayoutCustomOsds() {
        // Posted so the container's height is known when positions are computed.
        val bindingLocal = getBinding()
        bindingLocal.osdContainer.post(Runnable { this.relayoutCustomOsdViews(bindingLocal) })
    }

    private fun relayoutCustomOsdViews(bindingLocal: OsdPageQuickOsdConfigBinding) {
        val anchorView = lastCustomOsdControlAnchor
        val containerHeight = bindingLocal.osdContainer.height
        val osdControls = customOsdControls
        val osdViewHeight = bindingLocal.osdContainer.osdViewHeight
        var currentX = dp8
        // Without an anchor the base starts dp8 above the container bottom; e.g. height 600,
        // overlay height 40 and dp8 8 give a base of 552 at x 8.
        var currentY = containerHeight - dp8 - osdViewHeight
        var anchorText = ""
        if (anchorView != null) {
            val anchorOSDView = anchorView.tag as OSDView
            anchorText = anchorOSDView.text.toString()
            currentX = anchorOSDView.x
            currentY = anchorOSDView.y
        }

        // Counts custom rows only, header excluded.
        var filledCount = 0
        for (i in osdControls.size - 1 downTo 1) {
            if (osdControls[i] != null) filledCount++
        }
        // 堆叠高度超出锚点位置时下移
        val overflow = filledCount * osdViewHeight - currentY
        if (overflow > 0) currentY += overflow

        OsdLog.debug(logTag, "relayoutCustomOsdView: $anchorText, $currentX $currentY, $filledCount, $containerHeight")

        var itemIndex = 0
        // Walks from the highest slot down, so the last slot sits at the base and earlier rows
        // stack above it; with base 552 and height 40 the y values are 552, 512, 472.
        for (i in osdControls.size - 1 downTo 1) {
            val control = osdControls[i] ?: continue
            val osdView = control.tag as OSDView
            val yLoc = currentY - osdViewHeight * itemIndex
            OsdLog.debug(logTag, "relayoutCustomOsdView: index=$i $itemIndex, $osdViewHeight, $dp8 $yLoc")
            osdView.placeAt(currentX, yLoc, itemIndex, filledCount)
            if (osdView.visibility != View.VISIBLE) {
                osdView.visibility = View.VISIBLE
            }
            itemIndex++
        }
    }

    /**
     * 清除按钮点击监听器
     */
    private fun clearButtonListeners() {
        // Removes the listeners set in initListenerLifecycle, whose lambdas capture this page, so
        // the views no longer reference it.
        getBinding().ivFsctlCancel.setOnClickListener(null)
        getBinding().ivFsctlRefresh.setOnClickListener(null)
        getBinding().ivFsctlEnsure.setOnClickListener(null)
        getBinding().buttonChangeScreen.setOnClickListener(null)
        getBinding().buttonConfigAll.setOnClickListener(null)
    }

    /**
     * 初始化按钮监听
     */
    private fun initListenerLifecycle() {
        // 取消并退出全屏
        getBinding().ivFsctlCancel.setOnClickListener {
            // Cancel calls resetOsdViews before leaving fullscreen, while the ensure button leaves
            // without it.
            getBinding().osdContainer.resetOsdViews()
            toggleFullscreen()
        }
        // 重置位置
        getBinding().ivFsctlRefresh.setOnClickListener {
            getBinding().osdContainer.resetOsdViews()
        }
        // 确定按钮
        getBinding().ivFsctlEnsure.setOnClickListener { toggleFullscreen() }
        // 全屏
        getBinding().buttonChangeScreen.setOnClickListener { toggleFullscreen() }
        // 保存配置到所有设备
        getBinding().buttonConfigAll.setOnClickListener { saveConfig2AllDevice() }
    }

    /**
     * 切换全屏/普通模式
     */
    protected open fun toggleFullscreen() {
        // Each branch reads the mode being left, because isFullscreen changes only after the
        // branch runs.
        OsdLog.debug(logTag, "toggleFullscreen: isFullscreen=" + isFullscreen)
        if (isFullscreen) {
            // Leaving fullscreen shows the title bar, action bar, settings and buttons again,
            // forces portrait and restores the saved container height.
            getSharedViewModel().enabledLiveData.postValue(true)
            getSharedViewModel().stateLiveData.postValue(View.VISIBLE)
            // 退出全屏
            getBinding().osdConfigTitleBar.titieLayout.visibility = View.VISIBLE
            // Both branches cast the context to AppCompatActivity, so the page must be hosted by
            // one.
            val activity = getActivityContext() as AppCompatActivity
            val actionBar = activity.supportActionBar
            if (actionBar != null) {
                actionBar.show() // 退出全屏时显示 ActionBar
            }
            getBinding().llFullscreenCtl.visibility = View.GONE
            getBinding().buttonConfigAll.visibility = View.VISIBLE
            getBinding().scrollView.visibility = View.VISIBLE
            getBinding().buttonChangeScreen.visibility = View.VISIBLE

            // 切换屏幕方向为竖屏
            (getActivityContext() as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            // 恢复容器高度
            getBinding().layoutOsdContainer.layoutParams.height = savedContainerHeight
            showSystemUi()
        } else {
            getSharedViewModel().enabledLiveData.postValue(false)
            // 开启全屏
            savedContainerHeight = getBinding().layoutOsdContainer.layoutParams.height
            getBinding().osdConfigTitleBar.titieLayout.visibility = View.GONE
            getSharedViewModel().stateLiveData.postValue(View.GONE)
            val activity = getActivityContext() as AppCompatActivity
            val actionBar = activity.supportActionBar
            if (actionBar != null) {
                actionBar.hide() // 进入全屏时隐藏 ActionBar
            }
            getBinding().llFullscreenCtl.visibility = View.VISIBLE
            getBinding().buttonConfigAll.visibility = View.GONE
            getBinding().scrollView.visibility = View.GONE
            getBinding().buttonChangeScreen.visibility = View.GONE

            // 切换屏幕方向为横屏
            (getActivityContext() as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            // 设置容器高度为全屏
            getBinding().layoutOsdContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The preview surface is also set to MATCH_PARENT here; the exit branch leaves its
            // height unchanged.
            getBinding().remotePreviewSurface0.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            hideSystemUi()
        }
        isFullscreen = !isFullscreen
    }

    private fun showSystemUi() {
        // Drops the hide flags so the bars reappear, while the layout flags keep content laid out
        // under them and its size stable.
        val decorView = (getActivityContext() as Activity).getWindow().getDecorView()
        decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
    }

    private fun hideSystemUi() {
        // Sticky immersive mode: both bars hidden and content laid out beneath them, as the flag
        // comments describe.
        val decorView = (getActivityContext() as Activity).getWindow().getDecorView()
        decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE
        )
    }

    /**
     * 滚动到底部
     */
    private fun scrollToBottom() {
        // Scrolls by a fixed 1000 pixels; ScrollView stops at the end of its content, so shorter
        // remaining content is not overshot.
        getBinding().scrollView.smoothScrollBy(0, 1000)
    }

    /**
     * 保存配置到所有设备
     */
    private fun saveConfig2AllDevice() {
        // The loading dialog is skipped when the activity has been released, but the save still
        // runs.
        activity?.let { activity ->
            LoadingDialog.showLoadingWithMessage(activity.supportFragmentManager, activity.resources.getString(R.string.common_waiting))
        }

        getSharedViewModel().launchWithIO {
            OsdLog.debug(logTag, "saveConfig2AllDevice: +++. device size " + devicePreviewItemDtoList.size)
            var saved = false
            // Any exception from saveConfigToDevices is swallowed; saved stays false, so only the
            // success toast is skipped.
            try {
                saveConfigToDevices()
                saved = true
            } catch (e: Exception) {
                // 异常不单独提示，下面统一关闭等待框
            } finally {
                // Runs whether or not saveConfigToDevices threw, so the loading dialog is always
                // dismissed; the save toast is shown only when saveConfigToDevices completed.
                getSharedViewModel().launchWithMain {
                    LoadingDialog.dismissAllowingStateLoss()
                    if (saved) {
                        ToastUtil.show(getActivityContext(), getActivityContext().resources.getString(R.string.common_save_success))
                    }
                    onSaveFinished()
                }
            }
        }
    }

    /**
     * 保存配置到单个设备通道
     */
    protected open fun saveConfig2Device(it: DevicePreviewItemDto, channel: Int) {
        // Requires loginHandle and osdConfig to be non-null; it writes the OSD layout to the
        // channel, then the time format to the device, only logging each result, so a failed first
        // write does not stop the second.
        OsdLog.debug(logTag, "setOsdConfig result\uff1a" + it.deviceName + ", " + channel + " " + it.loginHandle)
        val osdResult = OsdConfigModule.saveOsdConfig(it.loginHandle!!, channel, osdConfig!!)
        OsdLog.debug(logTag, "setOsdConfig result\uff1a" + it.deviceName + " " + osdResult.success)
        val timeFormatResult = OsdConfigModule.setTimeFormat(it.loginHandle!!, osdConfig!!.timeFormat)
        OsdLog.debug(logTag, "setTimeFormatConfig result\uff1a" + it.deviceName + " " + timeFormatResult.success)
    }

    /**
     * 销毁时清理资源（由 Activity 的 onDestroy 调用）
     */
    open fun onDestroy() {
        // After this, getActivityContext, getBinding and getSharedViewModel throw, so posted
        // runnables and coroutine callbacks must not reach the page afterwards.
        OsdLog.debug(logTag, "destroy: +++")

        // 清除按钮点击监听器
        clearButtonListeners()

        // 清空引用
        binding = null
        sharedViewModel = null
        activity = null
        // Clears the very list passed to the constructor, so the caller sees it empty too.
        devicePreviewItemDtoList.clear()

        // 清空自定义OSD数组
        for (i in customOsdControls.indices) {
            customOsdControls[i] = null
        }
    }

    /**
     * 保存完成回调（主线程）
     */
    open fun onSaveFinished() {}

    /**
     * 显示PopupWindow（编辑/删除）
     *
     * @param anchorView 锚定视图（触发PopupWindow的视图）
     * @param title 自定义OSD标题
     * @param targetText 自定义OSD内容
     * @param customIndex 自定义OSD索引
     * @param isMaxLine 是否为最后一行，菜单显示在上方
     */
    private fun showPopupWindow(anchorView: View, title: String, targetText: TextView, customIndex: Int, isMaxLine: Boolean) {
        // 1. 加载PopupWindow布局
        var popupView = getActivityContext().layoutInflater.inflate(R.layout.osdview_edit_simple, null)
        // The last slot's row uses the other layout, which is shown above the row instead of below
        // it.
        if (isMaxLine) {
            popupView = getActivityContext().layoutInflater.inflate(R.layout.osdview_edit, null)
        }

        // 2. 创建PopupWindow
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.elevation = 20f
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 3. 查找按钮
        val popupEdit: View = popupView.findViewById<TextView>(R.id.tv_edit)
        val popupDel: View = popupView.findViewById<TextView>(R.id.tv_del)

        // 4. 编辑按钮
        popupEdit.setOnClickListener {
            showEditDialog(title, targetText.text.toString(), targetText, customIndex)
            popupWindow.dismiss()
        }

        // 5. 删除按钮
        popupDel.setVisibility(if (isOsdEditable()) View.VISIBLE else View.GONE)
        popupView.findViewById<View>(R.id.view_line_del).setVisibility(if (isOsdEditable()) View.VISIBLE else View.GONE)
        popupDel.setOnClickListener {
            deleteCustomOsdControl(anchorView)
            popupWindow.dismiss()
        }

        // 6. PopupWindow配置
        popupWindow.setClippingEnabled(false)
        popupWindow.setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)

        // 7. 计算位置（右侧对齐）
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val viewLocation = IntArray(2)
        anchorView.getLocationOnScreen(viewLocation)
        val screenWidth = ScreenUtils2.getScreenWidth(getActivityContext())

        if (isMaxLine) {
            popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.START, screenWidth - popupView.measuredWidth, viewLocation[1] - popupView.measuredHeight)
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.START, screenWidth - popupView.measuredWidth, viewLocation[1] + anchorView.height)
        }
    }

    /**
     * 编辑弹框 + inputFilter + 长度45
     */
    private fun showEditDialog(dialogTitle: String, dialogHint: String, targetTextView: TextView, customIndex: Int) {
        // The entered text only goes into the target text view; osdConfig picks it up later
        // through updateUiDataToCache, and the field is limited to 45 characters with '|' blocked.
        BottomEditDialogBuilder(getActivityContext()).setTitle(dialogTitle)
            .setContent(dialogHint)
            // 长度限制
            .setMaxCharCount(45)
            // 竖线过滤器
            .setInputFilter(PipeFilter())
            .setListener { value: String ->
                targetTextView.text = value
                OsdLog.debug(this.logTag, "showSimplePopupWindow: customTitleList.size=" + osdConfig?.customTitleList?.size + ", customIndex=" + customIndex)
            }
            .show()
    }

    private fun showCustomOsdEditDialog(customIndex: Int, osdViewControl: ConstraintLayout) {
        val title = getCustomOsdTitle(customIndex)
        val customText = osdViewControl.findViewById<TextView>(R.id.tv_osd_custom)
        showEditDialog(title, "", customText!!, customIndex)
    }

    /**
     * 竖线过滤器
     * 阻止竖线字符输入
     */
    class PipeFilter : InputFilter {
        /**
         * Builds the text as it would be after the edit; returning an empty string rejects the
         * whole edit if it would contain '|', and null keeps the input. E.g. dest "ab" with "|"
         * inserted at 1 gives "a|b", rejected. Because the full result is checked, an edit that
         * leaves an existing '|' in place is rejected too.
         */
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            try {
                val firstStr = dest.toString().substring(0, dstart)
                val replaceInserStr = source!!.subSequence(start, end)
                val lastStr = dest.toString().substring(dend)

                // 如果包含竖线，阻止输入
                if ((firstStr + replaceInserStr + lastStr).contains('|')) return ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * 将界面数据保存到缓存
     */
    protected open fun updateUiDataToCache() {
        OsdLog.debug(logTag, "updateUIData2Cache: +++. device size " + devicePreviewItemDtoList.size)
        // Returns early with an error log when no config is loaded; otherwise copies switch
        // states, fractional rectangles, the time format and visible custom texts into osdConfig,
        // dereferencing every checkbox created by initPage.
        if (osdConfig == null) {
            OsdLog.error(logTag, "updateUIData2Cache is null, please check!!")
            return
        }

        osdConfig?.isShowChannelTitle = channelCheckBox!!.isChecked
        val channelRect = getChannelOsdRect()
        osdConfig?.channelRect = channelRect

        osdConfig?.isShowTimeTitle = timeCheckBox!!.isChecked
        osdConfig?.isShowWeek = weekCheckBox!!.isChecked

        val timeRect = getTimeOsdRect()
        osdConfig?.timeRect = timeRect
        osdConfig?.timeFormat = getTimeFormat()

        osdConfig?.isShowCustomOsdTitle = customCheckBox!!.isChecked

        val customOsdRects = getCustomOsdRects()
        osdConfig?.customTitleList = customOsdRects
    }

    fun isConfigChanged(): Boolean {
        // 比较缓存配置与界面数据，一致返回false
        if (osdConfig == null) {
            return false
        }
        val channelRect = getChannelOsdRect()
        val timeRect = getTimeOsdRect()
        val customOsdRects = getCustomOsdRects()
        val channelName = if (channelText != null) channelText?.text.toString() else ""
        return osdConfig!!.isChanged(
            channelCheckBox!!.isChecked, channelName, channelRect,
            timeCheckBox!!.isChecked, weekCheckBox!!.isChecked, getTimeFormat(), timeRect,
            customCheckBox!!.isChecked, customOsdRects
        )
    }

    /**
     * Passes the displayed date and week format labels to DateFormatHelper, so changing the option
     * strings changes what it receives.
     */
    private fun getTimeFormat(): String {
        return DateFormatHelper.getDateTimePattern(
            getActivityContext(),
            dateFormatText!!.text.toString(),
            weekFormatText!!.text.toString()
        )
    }

    /**
     * Throws once onDestroy has nulled activity.
     */
    protected fun getActivityContext(): Context {
        return activity!!
    }

    /**
     * Throws before initPage or after onDestroy.
     */
    protected fun getBinding(): OsdPageQuickOsdConfigBinding {
        return binding!!
    }

    protected fun getSharedViewModel(): OsdSharedViewModel {
        return sharedViewModel!!
    }

    // ========== 受保护方法（供子类使用） ==========
    /**
     * 创建自定义OSD标题
     */
    protected fun getCustomOsdTitle(index: Int): String {
        // E.g. index 3 gives the customized-title resource text immediately followed by 3.
        return getActivityContext().getString(R.string.osd_deviceinfo_customized) + index
    }

    /**
     * 添加自定义OSD控制行
     */
    protected fun addOsdControl(customIndex: Int, customOsdContent: String?): ConstraintLayout {
        // Builds a custom row for slot customIndex, splices it into the vertical chain between the
        // previous and next filled rows, stores it in the slot and adds it to the layout.
        val osdViewControl = LayoutInflater.from(getActivityContext()).inflate(R.layout.osdview_custom_control, null, false) as ConstraintLayout
        val titleText = osdViewControl.findViewById<TextView>(R.id.tv_osd_custom_name)
        titleText.text = getCustomOsdTitle(customIndex)
        val contentText = osdViewControl.findViewById<TextView>(R.id.tv_osd_custom)
        if (!customOsdContent.isNullOrEmpty()) {
            contentText.text = customOsdContent
        }
        // The popup opens above the row only for the last slot, e.g. slot 5 when customOsdMax is
        // 6; the index is captured when the row is created.
        osdViewControl.findViewById<ImageView>(R.id.iv_osd_custom_more).setOnClickListener { v ->
            showPopupWindow(v!!, titleText.text.toString(), contentText, customIndex, customIndex + 1 >= customOsdMax)
        }
        // 排在上一个控件下方
        val params = ConstraintLayout.LayoutParams(-1, -2)
        params.topToBottom = findPreviousCustomOsdControl(customIndex).id
        osdViewControl.layoutParams = params
        // The id is generated before the next row is re-pointed, because that row's constraint
        // refers to it.
        osdViewControl.id = View.generateViewId()
        // 下一个控件改为排在新控件下方
        val nextChild = findNextCustomOsdControl(customIndex)
        if (nextChild != null) {
            OsdLog.debug(logTag, "addOSDControl: getChildAt " + (customIndex + 1))
            val nextParams = nextChild.layoutParams as ConstraintLayout.LayoutParams
            nextParams.topToBottom = osdViewControl.id
            nextChild.layoutParams = nextParams
        }
        // Stored before the view is added; setCustomOsdControl ignores indices outside 1 until
        // customOsdMax.
        setCustomOsdControl(customIndex, osdViewControl)
        getBinding().layoutOsdCustom.addView(osdViewControl)
        return osdViewControl
    }

    /**
     * 创建OSDView并与开关绑定
     */
    protected fun bindOsdView(content: String, switch: CheckBox, left: Float, top: Float, isControlSubLayout: Boolean): OSDView {
        // Creates and registers an overlay that starts visible only if the switch is on, and
        // stores it in the switch's tag for later rectangle reads.
        val osdView = getBinding().osdContainer.createOsdView(content, left, top)
        osdView.visibility = if (switch.isChecked) View.VISIBLE else View.GONE
        getBinding().osdContainer.registerOsdView(osdView)
        switch.tag = osdView
        switch.setOnCheckedChangeListener { buttonView, isChecked ->
            (buttonView.tag as View).visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isControlSubLayout) {
                // 同步显示/隐藏子项
                val group = buttonView.parent.parent as ConstraintLayout
                for (i in 1 until group.childCount) {
                    (group.getChildAt(i) as ConstraintLayout).visibility = if (isChecked) View.VISIBLE else View.GONE
                }
            }
        }
        return osdView
    }

    /**
     * 按相对坐标摆放OSDView
     */
    protected fun layoutOsdViewByRect(osdView: OSDView, rect: RectF) {
        // Scales a fractional rectangle back to pixels; e.g. left 0.1 and top 0.1 in a 1000×500
        // container give (100, 50).
        val containerWidth = getOsdContainerWidth()
        val containerHeight = getOsdContainerHeight()
        var left = rect.left * containerWidth
        val top = rect.top * containerHeight
        val right = containerWidth * rect.right
        val bottom = containerHeight * rect.bottom
        OsdLog.debug(this.logTag, "UI\u5750\u6807\u7cfb\u5bb9\u5668\u5bbd\u9ad8\uff1awidth:" + containerWidth + ",height:" + containerHeight)
        OsdLog.debug(this.logTag, "rect.top:" + rect.top + ",rect.bottom:" + rect.bottom + ",left:" + left + ",top:" + top + ",bottom:" + bottom)
        val osdViewWidth = getBinding().osdContainer.osdViewWidth
        val osdViewHeight = getBinding().osdContainer.osdViewHeight
        OsdLog.debug(this.logTag, "osdView\u63a7\u4ef6\u5bbd\u9ad8\uff1aosdViewWidth:" + osdViewWidth + ",osdViewHeight:" + osdViewHeight)
        if (left + right > getBinding().osdContainer.width) {
            left = right - osdViewWidth
            OsdLog.debug(this.logTag, "UI\u5750\u6807\u7cfb\u53f3\u4fa7OsdView,\u5de6\u4e0a\u5750\u6807\uff1aleft:" + left + ",top:" + top)
        }
        osdView.setClampedPosition(left, top)
        OsdLog.debug(logTag, "getChannelOSDRect: " + osdView.text + ", " + osdView.x + " " + osdViewWidth + "," + osdView.y + " " + osdViewHeight + ", " + containerWidth + " " + containerHeight)
    }

    /**
     * 将自定义OSDView添加到容器
     */
    open fun addOsdViewToContainer(parent: OSDContainer, osdView: OSDView) {
        // When the config enables overall dragging, new custom overlays start hidden; the view's
        // own flag is passed to the container either way.
        if (osdConfig != null && osdConfig!!.bEnableDragOverall) {
            osdView.visibility = View.GONE
        }
        parent.addOsdView(osdView, osdView.bEnableDragOverall)
    }

    /**
     * 创建自定义OSDView并与控制行绑定
     */
    protected fun createAndBindCustomOsdView(osdViewControl: ConstraintLayout, customOsdContent: String, isScrollToBottom: Boolean) {
        // 默认放在左下角
        val top = getBinding().osdContainer.height - getBinding().osdContainer.osdViewHeight - dp8
        // Default position is the bottom-left corner; e.g. height 600, overlay height 40 and dp8 8
        // give a top of 552.
        val osdView = getBinding().osdContainer.createOsdView(customOsdContent, dp8, top)
        osdView.visibility = osdViewControl.visibility
        osdConfig?.let { osdView.bEnableDragOverall = it.bEnableDragOverall }
        OsdLog.debug(logTag, "createAndBindCustomOSDView: " + (osdConfig == null))
        // The tag links the row to its overlay, which getCustomOsdRects, deletion and restacking
        // rely on.
        osdViewControl.tag = osdView
        addOsdViewToContainer(getBinding().osdContainer, osdView)
        // Posted so the scroll runs after the new row has been laid out.
        if (isScrollToBottom) {
            getBinding().scrollView.post(Runnable { scrollToBottom() })
        }
    }

    /**
     * 创建自定义OSD
     */
    protected fun createCustomOsd(isScrollToBottom: Boolean, showDialog: Boolean) {
        // Adds a row in the lowest free slot with its default title as overlay text, refreshes the
        // add button and restacks; when every slot is taken it only logs.
        val emptySlot = findFirstEmptyOsdSlot()
        OsdLog.debug(logTag, "createCustomOsd: " + emptySlot)
        if (emptySlot >= customOsdMax) {
            OsdLog.debug(logTag, "createCustomOsd: \u81ea\u5b9a\u4e49OSD\u6700\u5927\u53ea\u80fd\u521b\u5efa" + (customOsdMax - 1) + "\u4e2a")
            return
        }
        val osdViewControl = addOsdControl(emptySlot, null)
        createAndBindCustomOsdView(osdViewControl, getCustomOsdTitle(emptySlot), isScrollToBottom)
        updateCustomOsdAddButton()
        relayoutCustomOsds()
        if (showDialog) {
            // The editor opens with an empty hint and writes into the row's content text.
            showCustomOsdEditDialog(emptySlot, osdViewControl)
        }
    }

    companion object
}
