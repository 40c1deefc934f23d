/*
 * Shows a camera's night vision setting for one or two channels and sends the user's changes to
 * the device. The arguments carry a NightVisionModeBean (a list of mode beans plus matching
 * channel ids) and the device. initView splits these into a main bean and an optional second bean,
 * then refreshModeView draws the mode list, the selected mode, the white light slider and the
 * anti-over-exposure row for whichever channel isMainMode picks. Tapping a mode, tapping turn-off
 * or releasing the slider all go through applyMode, which builds a SetNightVisionModeParam, sends
 * it through the view model and, on success, updates the views and writes the new state back into
 * the in-memory bean so later redraws and turn-off requests see it. The tab handlers flip
 * isMainMode before redrawing, because every step reads it to choose the bean and channel id.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.nightvision

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.talberel.autonet.dhcorecommon.bean.GetNightVisionModeResp
import com.talberel.autonet.dhcorecommon.bean.SetNightVisionModeParam
import com.mm.android.devicemodule.devicemanager_phone.bean.NightVisionModeBean
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.NightVisionSettingViewModel
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog
import com.mm.android.mobilecommon.entity.getChannelEntityBySnFromDB
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.widget.BubbleSeekBar
import com.mm.android.mobilecommon.widget.CommonItemContainer
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.mobilecommon.widget.RoundImageView
import com.mm.android.unifiedapimodule.ProviderManager
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor
import res.R

/**
 * Holds the night vision state of both channels in memory and keeps it in step with the device
 * after each successful set; it is created through newInstance so that initView finds its
 * arguments.
 */
class NightVisionFragment : BaseFragment() {
    /**
     * Main channel state, taken from the first entry of the argument's beans list; lateinit, so
     * any read before initView has run with non-null arguments throws.
     */
    lateinit var modeBean: GetNightVisionModeResp.DataBean
    /**
     * Second channel state; each entry after the first overwrites it, so with three beans the last
     * one wins. Null when only one bean was passed, and that null decides whether the tab row
     * appears and which branch isSupportAntiFillLight takes.
     */
    var modeBeanPtz: GetNightVisionModeResp.DataBean? = null
        private set
    /**
     * Device passed in the arguments; its sn is the device id for every request and the key for
     * the channel lookups.
     */
    lateinit var deviceEntity: DeviceEntity

    /**
     * Created on first use and scoped to this fragment, so both the loading observer and every get
     * or set request go through the same instance.
     */
    private val nightVisionViewModel: NightVisionSettingViewModel by lazy {
        ViewModelProvider(this@NightVisionFragment).get(NightVisionSettingViewModel::class.java)
    }

    /**
     * Channel list of the device, read from the database on the first two-channel lookup and
     * reused after that.
     */
    private val channelEntities: MutableList<ChannelEntity> = mutableListOf()
    /**
     * Channel ids from the argument's channels list by position; -1 means the list had no entry at
     * that position.
     */
    private var firstChannelId: Int = -1
    private var secondChannelId: Int = -1

    // true while the main channel tab is shown, false for the second (PTZ) channel
    var isMainMode: Boolean = true
        private set

    /**
     * Channel id that belongs to the visible tab, for example channels [1, 5] gives 1 on the main
     * tab and 5 on the second tab.
     */
    private val currentChannelId: Int
        get() = if (isMainMode) firstChannelId else secondChannelId

    companion object {
        /**
         * The keys "mode" and "device" must match the ones initView reads, and both values travel
         * through the Bundle as Serializable.
         */
        fun newInstance(bean: NightVisionModeBean, device: DeviceEntity) =
            NightVisionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("mode", bean)
                    putSerializable("device", device)
                }
            }
    }

    /**
     * Only inflates the layout; all binding waits until onViewCreated, because findView needs the
     * created view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_night_vision, container, false)
    }

    /**
     * initView must run before initObserver's loading dialog can matter, since initView draws the
     * first state and refreshModeView already starts the anti-over-exposure request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    /**
     * Looks each view up again on every call through requireView, so it throws if used before
     * onViewCreated or after the view is destroyed.
     */
    private fun <T : View> findView(id: Int): T = requireView().findViewById(id)

    /**
     * Reads the arguments, fills the beans and channel ids, shows the channel tabs when they apply
     * and draws the main channel; with null arguments nothing is drawn and modeBean stays
     * uninitialized.
     */
    private fun initView() {
        val args = arguments
        if (args != null) {
            val nightVisionModeBean = args.getSerializable("mode") as NightVisionModeBean
            // Index 0 becomes the main bean and any later index the second bean; an empty list
            // leaves modeBean uninitialized, so refreshModeView below would throw.
            nightVisionModeBean.beans.forEachIndexed { index, dataBean ->
                if (index == 0) {
                    modeBean = dataBean
                } else {
                    modeBeanPtz = dataBean
                }
            }
            // Same split for the channel ids, for example [3] sets only firstChannelId to 3 and
            // leaves secondChannelId at -1.
            nightVisionModeBean.channels.forEachIndexed { index, i ->
                if (index == 0) {
                    firstChannelId = i
                } else {
                    secondChannelId = i
                }
            }
            deviceEntity = args.getSerializable("device") as DeviceEntity
            // The tab row is shown and wired only when the device reports the "MultiFlag" ability
            // and a second bean exists; otherwise isMainMode stays true for the fragment's life.
            if (deviceEntity.hasAbility("MultiFlag") && modeBeanPtz != null) {
                findView<LinearLayout>(R.id.ll_channel_tab).visibility = View.VISIBLE
                findView<TextView>(R.id.myTextView1).setOnClickListener(::onMainTabClick)
                findView<TextView>(R.id.myTextView2).setOnClickListener(::onPtzTabClick)
            }
            // The first drawing always shows the main channel, matching the initial value of
            // isMainMode.
            refreshModeView(modeBean)
        }
    }

    /**
     * The view model's loading flag opens and closes the progress dialog; tying it to
     * viewLifecycleOwner stops the updates once the view is destroyed.
     */
    private fun initObserver() {
        nightVisionViewModel.showLoading.observe(viewLifecycleOwner) {
            if (it) {
                showProgressDialog(R.string.common_loading)
            } else {
                hideProgressDialogFragment()
            }
        }
    }

    /**
     * Restyles both tabs, then sets isMainMode before redrawing, because refreshModeView, its
     * slider listener and currentChannelId all read it. resetTabColors clears the old selection
     * marks first, since refreshModeView only marks an item as selected and never clears one.
     */
    private fun onMainTabClick(view: View) {
        val mainTab = findView<TextView>(R.id.myTextView1)
        mainTab.backgroundDrawable = requireContext().getDrawable(R.drawable.bg_tab_selected)
        mainTab.textColor = requireContext().getColor(R.color.tab_text_selected)
        val ptzTab = findView<TextView>(R.id.myTextView2)
        ptzTab.backgroundDrawable = requireContext().getDrawable(R.drawable.bg_tab_unselected)
        ptzTab.textColor = requireContext().getColor(R.color.tab_text_unselected)
        isMainMode = true
        resetTabColors()
        refreshModeView(modeBean) // Use main channel data
    }

    /**
     * Mirror of onMainTabClick for the second channel; modeBeanPtz is non-null here because this
     * listener is only attached in initView when it is.
     */
    private fun onPtzTabClick(view: View) {
        val ptzTab = findView<TextView>(R.id.myTextView2)
        ptzTab.backgroundDrawable = requireContext().getDrawable(R.drawable.bg_tab_selected)
        ptzTab.textColor = requireContext().getColor(R.color.tab_text_selected)
        val mainTab = findView<TextView>(R.id.myTextView1)
        mainTab.backgroundDrawable = requireContext().getDrawable(R.drawable.bg_tab_unselected)
        mainTab.textColor = requireContext().getColor(R.color.tab_text_unselected)
        isMainMode = false
        resetTabColors()
        refreshModeView(modeBeanPtz!!) // Use second channel data
    }

    /**
     * Shows or hides the white light container, which holds the brightness value row and its
     * slider.
     */
    private fun setContainerVisible(visible: Boolean) {
        findView<CommonItemContainer>(R.id.container_white_light).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Decides whether the anti-over-exposure row applies to a channel. With a second bean it looks
     * up the channel whose num equals channelId and checks its "ChnAFLOE" ability, and first
     * throws if no such channel is in the list. An NVR device with a known first channel checks
     * that channel's database entry, and a missing entry counts as false. Any other device falls
     * back to its own "AFLOE" ability.
     */
    private fun isSupportAntiFillLight(channelId: Int): Boolean {
        if (modeBeanPtz != null) {
            // Loads the list only while the cache is empty, so an empty database result is asked
            // for again on the next call.
            if (channelEntities.size == 0) {
                val channelList = ChannelDao.getInstance(
                    ProviderManager.getAppProvider().appContext,
                    ProviderManager.getAccountCustomProvider().getUsername(3)
                ).getChannelListBySN(deviceEntity.sn)
                channelEntities.addAll(channelList)
            }
            return channelEntities.first { it.num == channelId }.hasAbility("ChnAFLOE")
        }
        // This branch always uses firstChannelId and ignores the channelId argument.
        if (deviceEntity.isNVRDevice && firstChannelId != -1) {
            val channelEntity = getChannelEntityBySnFromDB(deviceEntity.sn, firstChannelId)
            return channelEntity != null && channelEntity.hasAbility("ChnAFLOE")
        }
        return deviceEntity.hasAbility("AFLOE")
    }

    /**
     * Draws one channel's state from the given bean. It hides the three mode items, shows those
     * listed in modes, decides whether turn-off is offered, marks the current mode with its icon,
     * fills the white light slider, installs the slider listener and sets up the
     * anti-over-exposure row. It never clears selection marks, so callers that switch channels run
     * resetTabColors first.
     */
    private fun refreshModeView(nightVisionModeBean: GetNightVisionModeResp.DataBean) {
        findView<CommonItemView>(R.id.item_full_color).visibility = View.GONE
        findView<CommonItemView>(R.id.item_infrared).visibility = View.GONE
        findView<CommonItemView>(R.id.item_intelligent).visibility = View.GONE
        // Each listed mode shows its item and attaches its click handler, for example modes
        // ["FullColor", "Infrared"] leaves the Intelligent item hidden.
        for (mode in nightVisionModeBean.modes) {
            if ("FullColor" == mode) {
                val fullColorItem = findView<CommonItemView>(R.id.item_full_color)
                fullColorItem.visibility = View.VISIBLE
                fullColorItem.setOnClickListener(::onFullColorClick)
            }
            if ("Infrared" == mode) {
                val infraredItem = findView<CommonItemView>(R.id.item_infrared)
                infraredItem.visibility = View.VISIBLE
                infraredItem.setOnClickListener(::onInfraredClick)
            }
            if ("Intelligent" == mode) {
                val intelligentItem = findView<CommonItemView>(R.id.item_intelligent)
                intelligentItem.visibility = View.VISIBLE
                intelligentItem.setOnClickListener(::onIntelligentClick)
            }
        }
        // The click handler is attached here whatever the outcome, and the three checks below then
        // set the item's final visibility.
        val turnOffItem = findView<CommonItemView>(R.id.item_turn_off)
        turnOffItem.visibility = View.VISIBLE
        turnOffItem.setOnClickListener(::onTurnOffClick)
        val color = ContextCompat.getColor(requireContext(), R.color.item_title_selected)
        // the turn-off item is only offered when one of the modes supports "off"
        turnOffItem.visibility = View.GONE
        // The three checks are independent and any match is enough, for example a FullColor
        // capability list ["on", "off"] shows turn-off even while Infrared is the current mode.
        if (nightVisionModeBean.modesEx != null && nightVisionModeBean.modesEx.fullColor != null
            && nightVisionModeBean.modesEx.fullColor.modes != null
            && nightVisionModeBean.modesEx.fullColor.modes.contains("off")
        ) {
            turnOffItem.visibility = View.VISIBLE
        }
        if (nightVisionModeBean.modesEx?.Infrared?.modes?.contains("off") == true) {
            turnOffItem.visibility = View.VISIBLE
        }
        if (nightVisionModeBean.modesEx?.Intelligent?.modes?.contains("off") == true) {
            turnOffItem.visibility = View.VISIBLE
        }
        // Only the current top-level mode is drawn as selected; a mode outside these three selects
        // nothing and leaves the white light container as it was.
        when (nightVisionModeBean.mode) {
            "FullColor" -> {
                if (nightVisionModeBean.modesEx != null && nightVisionModeBean.modesEx.fullColor != null) {
                    // Both "on" and "auto" mark the FullColor item and load its icon, "off" marks
                    // the turn-off item with the off icon, and any other sub-mode selects nothing.
                    when (nightVisionModeBean.modesEx.fullColor.mode) {
                        "on", "auto" -> {
                            val fullColorItem = findView<CommonItemView>(R.id.item_full_color)
                            fullColorItem.showSelect(true)
                            fullColorItem.setTitleColor(color)
                            context?.let { context ->
                                Glide.with(context)
                                    .load(R.drawable.ic_night_vision_full_color)
                                    .into(findView<RoundImageView>(R.id.iv_night_vision_mode))
                            }
                        }
                        "off" -> {
                            turnOffItem.showSelect(true)
                            turnOffItem.setTitleColor(color)
                            context?.let { context ->
                                Glide.with(context)
                                    .load(R.drawable.ic_night_vision_off)
                                    .into(findView<RoundImageView>(R.id.iv_night_vision_mode))
                            }
                        }
                    }
                }
                // The container is shown only when the light is not off and a brightness value
                // exists that is not "-1", for example sub-mode "auto" with value "40" shows it
                // and value "-1" hides it.
                setContainerVisible(
                    "off" != nightVisionModeBean.modesEx?.fullColor?.mode
                            && nightVisionModeBean.modesEx?.fullColor?.whiteLightValue != null
                            && nightVisionModeBean.modesEx?.fullColor?.whiteLightValue != "-1"
                )
                // Sets the label to the stored text and the slider to its number; the value must
                // be an integer string, because toInt throws on anything else.
                if (nightVisionModeBean.modesEx.fullColor.whiteLightValue != null
                    && nightVisionModeBean.modesEx.fullColor.whiteLightValue != "-1"
                ) {
                    findView<CommonItemView>(R.id.item_white_light_value)
                        .setRightContent(nightVisionModeBean.modesEx.fullColor.whiteLightValue.toString())
                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress =
                        nightVisionModeBean.modesEx.fullColor.whiteLightValue.toInt()
                }
            }

            "Infrared" -> {
                // Same drawing as the FullColor branch, reading the Infrared sub-bean for the
                // sub-mode and the infrared accessor for the brightness value.
                val infrared = nightVisionModeBean.modesEx.Infrared
                if (infrared != null) {
                    when (infrared.mode) {
                        "on", "auto" -> {
                            val infraredItem = findView<CommonItemView>(R.id.item_infrared)
                            infraredItem.showSelect(true)
                            infraredItem.setTitleColor(color)
                            context?.let { context ->
                                Glide.with(context)
                                    .load(R.drawable.ic_night_vision_infrared)
                                    .into(findView<RoundImageView>(R.id.iv_night_vision_mode))
                            }
                        }
                        "off" -> {
                            turnOffItem.showSelect(true)
                            turnOffItem.setTitleColor(color)
                            context?.let { context ->
                                Glide.with(context)
                                    .load(R.drawable.ic_night_vision_off)
                                    .into(findView<RoundImageView>(R.id.iv_night_vision_mode))
                            }
                        }
                    }
                }
                // Same visibility rule as for FullColor: hidden when the Infrared sub-mode is
                // "off" or its brightness value is missing or "-1".
                setContainerVisible(
                    "off" != nightVisionModeBean.modesEx?.Infrared?.mode
                            && nightVisionModeBean.modesEx?.infrared?.whiteLightValue != null
                            && nightVisionModeBean.modesEx?.infrared?.whiteLightValue != "-1"
                )
                if (nightVisionModeBean.modesEx?.infrared?.whiteLightValue != null
                    && nightVisionModeBean.modesEx.infrared.whiteLightValue != "-1"
                ) {
                    findView<CommonItemView>(R.id.item_white_light_value)
                        .setRightContent(nightVisionModeBean.modesEx.infrared.whiteLightValue.toString())
                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress =
                        nightVisionModeBean.modesEx.infrared.whiteLightValue.toInt()
                }
            }

            "Intelligent" -> {
                // Same drawing as the FullColor branch, applied to the Intelligent sub-bean.
                val intelligent = nightVisionModeBean.modesEx.Intelligent
                if (intelligent != null) {
                    when (intelligent.mode) {
                        "on", "auto" -> {
                            val intelligentItem = findView<CommonItemView>(R.id.item_intelligent)
                            intelligentItem.showSelect(true)
                            intelligentItem.setTitleColor(color)
                            context?.let { context ->
                                Glide.with(context)
                                    .load(R.drawable.ic_night_vision_intelligent)
                                    .into(findView<RoundImageView>(R.id.iv_night_vision_mode))
                            }
                        }
                        "off" -> {
                            turnOffItem.showSelect(true)
                            turnOffItem.setTitleColor(color)
                            context?.let { context ->
                                Glide.with(context)
                                    .load(R.drawable.ic_night_vision_off)
                                    .into(findView<RoundImageView>(R.id.iv_night_vision_mode))
                            }
                        }
                    }
                }
                setContainerVisible(
                    "off" != nightVisionModeBean.modesEx?.Intelligent?.mode
                            && nightVisionModeBean.modesEx?.Intelligent?.whiteLightValue != null
                            && nightVisionModeBean.modesEx?.Intelligent?.whiteLightValue != "-1"
                )
                // Read once into a local so the null and "-1" checks work on a single value.
                val whiteLightValue = nightVisionModeBean.modesEx?.Intelligent?.whiteLightValue
                if (whiteLightValue != null && whiteLightValue != "-1") {
                    findView<CommonItemView>(R.id.item_white_light_value)
                        .setRightContent(nightVisionModeBean.modesEx.Intelligent.whiteLightValue.toString())
                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress =
                        nightVisionModeBean.modesEx.Intelligent.whiteLightValue.toInt()
                }
            }
        }
        // A new listener replaces the old one on every redraw, so it always closes over the bean
        // passed to the latest refresh.
        findView<BubbleSeekBar>(R.id.seek_bar_white_light).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label follows the thumb while it is dragged; nothing is sent until the drag
                // ends.
                findView<CommonItemView>(R.id.item_white_light_value).setRightContent(progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // On the main tab this uses the bean passed to this refresh, which both callers supply
            // as modeBean; on the second tab it reads modeBeanPtz at release time. The current
            // top-level mode goes to applyMode together with the new brightness, for example
            // FullColor released at 55 sends FullColor with sub-mode auto and value 55.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val mode = if (isMainMode) nightVisionModeBean.mode else modeBeanPtz!!.mode
                applyMode(mode, seekBar!!.progress)
            }
        })
        // Because && binds tighter than ||, this reads as: the visible tab's channel supports it,
        // or the device reports "AFLOE". The channel check runs first, so on the two-channel path
        // the database lookup happens even when the device ability alone would be enough.
        if (isMainMode && isSupportAntiFillLight(firstChannelId)
            || !isMainMode && isSupportAntiFillLight(secondChannelId)
            || deviceEntity.hasAbility("AFLOE")
        ) {
            findView<CommonItemContainer>(R.id.container_anti_over_exposure).visibility = View.VISIBLE
            val antiOverExposureItem = findView<CommonItemView>(R.id.item_anti_over_exposure)
            // The row shows a spinner and ignores taps until a successful reply for the visible
            // channel arrives.
            antiOverExposureItem.showLoading(true)
            antiOverExposureItem.isEnabled = false
            // The reply carries the channel it was asked for. It is dropped when the user has
            // switched tabs in the meantime or when the request failed, for example a reply for
            // channel 1 that arrives after switching to channel 5; the row then keeps its spinner
            // and stays disabled.
            nightVisionViewModel.getAntiFillLightOverExposure(deviceEntity.sn, currentChannelId) { success, bean, channelId ->
                if (channelId == currentChannelId && success) {
                    val item = findView<CommonItemView>(R.id.item_anti_over_exposure)
                    item.showLoading(false)
                    item.rightContentTV.visibility = View.VISIBLE
                    if (bean != null) {
                        // Maps the device's mode keyword to its label; any other keyword leaves
                        // the right-hand text as it was.
                        when (bean.mode) {
                            "plate" -> item.setRightContent(requireContext().getString(R.string.anti_over_exposure_plate))
                            "face" -> item.setRightContent(requireContext().getString(R.string.anti_over_exposure_face))
                            "off" -> item.setRightContent(requireContext().getString(R.string.common_off))
                        }
                    }
                    item.isEnabled = true
                    // The click listener captures this reply's bean, so the picker offers the
                    // modesCap list and current mode as they were in this reply.
                    item.setOnClickListener {
                        // Keeps one entry per capability, with an empty string for an unknown
                        // keyword, so a position in modeNames always matches the same position in
                        // modesCap.
                        val modeNames = bean?.modesCap?.map {
                            when (it) {
                                "plate" -> requireContext().getString(R.string.anti_over_exposure_plate)
                                "face" -> requireContext().getString(R.string.anti_over_exposure_face)
                                "off" -> requireContext().getString(R.string.common_off)
                                else -> ""
                            }
                        }
                        // Preselects the entry that equals the current mode and keeps 0 when none
                        // matches, for example modesCap ["plate", "face", "off"] with mode "face"
                        // gives 1.
                        var selectedIndex = 0
                        bean?.modesCap?.forEachIndexed { index, modeCap ->
                            if (modeCap == bean.mode) {
                                selectedIndex = index
                            }
                        }
                        // The title comes from resources and the list is copied into an ArrayList;
                        // a null modesCap gives a null list.
                        val dialog = SingleWheelPickerDialog.newInstance(
                            requireContext().getString(R.string.anti_over_exposure_title), "", modeNames?.let { ArrayList(it) }, selectedIndex
                        )
                        // Sends the capability at the picked position. The label is updated only
                        // on success, and the dialog is dismissed after the response either way.
                        dialog.setConfirmButtonClickListener {
                            nightVisionViewModel.setAntiFillLightOverExposure(
                                deviceEntity.sn, currentChannelId, bean!!.modesCap[dialog.currentSelectedIndex]
                            ) { result ->
                                if (result) {
                                    findView<CommonItemView>(R.id.item_anti_over_exposure)
                                        .setRightContent(modeNames?.get(dialog.currentSelectedIndex))
                                }
                                dialog.dismiss()
                            }
                        }
                        dialog.show(childFragmentManager, "SingleWheelPickerDialog")
                    }
                }
            }
        } else {
            findView<CommonItemContainer>(R.id.container_anti_over_exposure).visibility = View.GONE
        }
    }

    /**
     * Each of these four handlers passes only a mode name, so applyMode takes the stored
     * brightness for the visible channel.
     */
    private fun onIntelligentClick(view: View) {
        applyMode("Intelligent")
    }

    private fun onFullColorClick(view: View) {
        applyMode("FullColor")
    }

    private fun onInfraredClick(view: View) {
        applyMode("Infrared")
    }

    /**
     * "turn_off" is not a device mode; applyMode turns it into the current mode with sub-mode
     * "off".
     */
    private fun onTurnOffClick(view: View) {
        applyMode("turn_off")
    }

    /**
     * Clears the title color and selection mark on all four mode items, so exactly one can be
     * marked afterwards; the channel tab styling is not touched here.
     */
    private fun resetTabColors() {
        val color = ContextCompat.getColor(requireContext(), R.color.item_title_normal)
        findView<CommonItemView>(R.id.item_intelligent).setTitleColor(color)
        findView<CommonItemView>(R.id.item_full_color).setTitleColor(color)
        findView<CommonItemView>(R.id.item_infrared).setTitleColor(color)
        findView<CommonItemView>(R.id.item_turn_off).setTitleColor(color)
        findView<CommonItemView>(R.id.item_intelligent).showSelect(false)
        findView<CommonItemView>(R.id.item_full_color).showSelect(false)
        findView<CommonItemView>(R.id.item_infrared).showSelect(false)
        findView<CommonItemView>(R.id.item_turn_off).showSelect(false)
    }

    /**
     * Builds and sends the request for one mode on the visible channel, then updates the views and
     * the stored bean on success. A progress of -1 means the request did not come from the slider,
     * so the stored brightness is used instead, for example a stored FullColor value "30" sends
     * 30, a slider release at 55 sends 55, and a missing stored value sends 0. The default mode ""
     * falls into the unknown branch.
     */
    private fun applyMode(mode: String = "", progress: Int = -1) {
        val param = SetNightVisionModeParam()
        // device and channel are only filled in for a known mode
        var isKnownMode = true

        // The three mode branches build a sub-bean with sub-mode "auto" and place it under the
        // matching key of a new ModesExBean; only that one key is filled.
        when {
            mode == "Intelligent" -> {
                param.mode = "Intelligent"
                val modesEx = SetNightVisionModeParam.ModesExBean()
                val intelligent = SetNightVisionModeParam.IntelligentBean()
                intelligent.mode = "auto"
                // The visible tab decides which bean supplies the stored value; the stored text
                // must be an integer string for toInt.
                val progressValue = if (isMainMode) {
                    if (progress == -1) {
                        modeBean.modesEx.intelligent.whiteLightValue?.toInt() ?: 0
                    } else progress
                } else {
                    if (progress == -1) {
                        modeBeanPtz!!.modesEx.intelligent.whiteLightValue?.toInt() ?: 0
                    } else progress
                }
                intelligent.whiteLightValue = progressValue
                modesEx.Intelligent = intelligent
                param.modesEx = modesEx
            }
            mode == "FullColor" -> {
                param.mode = "FullColor"
                val modesEx = SetNightVisionModeParam.ModesExBean()
                val fullColor = SetNightVisionModeParam.FullColorBean()
                fullColor.mode = "auto"
                val progressValue = if (isMainMode) {
                    if (progress == -1) {
                        modeBean.modesEx.fullColor.whiteLightValue?.toInt() ?: 0
                    } else progress
                } else {
                    if (progress == -1) {
                        modeBeanPtz!!.modesEx.fullColor.whiteLightValue?.toInt() ?: 0
                    } else progress
                }
                fullColor.whiteLightValue = progressValue
                modesEx.FullColor = fullColor
                param.modesEx = modesEx
            }
            // Same as the two mode branches above, except that the sub-bean is attached through
            // setInfrared.
            mode == "Infrared" -> {
                param.mode = "Infrared"
                val modesEx = SetNightVisionModeParam.ModesExBean()
                val infrared = SetNightVisionModeParam.InfraredBean()
                infrared.mode = "auto"
                val progressValue = if (isMainMode) {
                    if (progress == -1) {
                        modeBean.modesEx.infrared.whiteLightValue?.toInt() ?: 0
                    } else progress
                } else {
                    if (progress == -1) {
                        modeBeanPtz!!.modesEx.infrared.whiteLightValue?.toInt() ?: 0
                    } else progress
                }
                infrared.whiteLightValue = progressValue
                modesEx.setInfrared(infrared)
                param.modesEx = modesEx
            }
            // Re-sends the visible channel's current top-level mode with sub-mode "off" and copies
            // the stored brightness when there is one, so the device keeps that value. A current
            // mode outside the three known ones sets param.mode but leaves modesEx unset.
            mode == "turn_off" -> {
                if (isMainMode) {
                    param.mode = modeBean.mode
                    when {
                        modeBean.mode == "FullColor" -> {
                            val modesEx = SetNightVisionModeParam.ModesExBean()
                            val fullColor2 = SetNightVisionModeParam.FullColorBean()
                            fullColor2.mode = "off"
                            if (modeBean.modesEx?.fullColor?.whiteLightValue != null) {
                                fullColor2.whiteLightValue = modeBean.modesEx.fullColor.whiteLightValue.toInt()
                            }
                            modesEx.FullColor = fullColor2
                            param.modesEx = modesEx
                        }
                        // Same as the FullColor case, writing into an Infrared sub-bean attached
                        // through setInfrared.
                        modeBean.mode == "Infrared" -> {
                            val modesEx = SetNightVisionModeParam.ModesExBean()
                            val infrared2 = SetNightVisionModeParam.InfraredBean()
                            infrared2.mode = "off"
                            if (modeBean.modesEx?.infrared?.whiteLightValue != null) {
                                infrared2.whiteLightValue = modeBean.modesEx.infrared.whiteLightValue.toInt()
                            }
                            modesEx.setInfrared(infrared2)
                            param.modesEx = modesEx
                        }
                        modeBean.mode == "Intelligent" -> {
                            // intelligent mode is turned off through its full color light
                            param.mode = "FullColor"
                            val modesEx = SetNightVisionModeParam.ModesExBean()
                            val fullColor3 = SetNightVisionModeParam.FullColorBean()
                            fullColor3.mode = "off"
                            if (modeBean.modesEx?.fullColor?.whiteLightValue != null) {
                                fullColor3.whiteLightValue = modeBean.modesEx.fullColor.whiteLightValue.toInt()
                            }
                            modesEx.FullColor = fullColor3
                            param.modesEx = modesEx
                        }
                    }
                } else {
                    // Mirror of the main channel case, reading modeBeanPtz, which is only
                    // reachable from the second tab that exists only when it is non-null.
                    param.mode = modeBeanPtz!!.mode
                    when {
                        modeBeanPtz!!.mode == "FullColor" -> {
                            val modesEx = SetNightVisionModeParam.ModesExBean()
                            val fullColor2 = SetNightVisionModeParam.FullColorBean()
                            fullColor2.mode = "off"
                            if (modeBeanPtz!!.modesEx?.fullColor?.whiteLightValue != null) {
                                fullColor2.whiteLightValue = modeBeanPtz!!.modesEx.fullColor.whiteLightValue.toInt()
                            }
                            modesEx.FullColor = fullColor2
                            param.modesEx = modesEx
                        }
                        modeBeanPtz!!.mode == "Infrared" -> {
                            val modesEx = SetNightVisionModeParam.ModesExBean()
                            val infrared2 = SetNightVisionModeParam.InfraredBean()
                            infrared2.mode = "off"
                            if (modeBeanPtz!!.modesEx?.infrared?.whiteLightValue != null) {
                                infrared2.whiteLightValue = modeBeanPtz!!.modesEx.infrared.whiteLightValue.toInt()
                            }
                            modesEx.setInfrared(infrared2)
                            param.modesEx = modesEx
                        }
                        // Same rule as the main channel: an Intelligent mode is switched off as
                        // FullColor with sub-mode "off", copying the FullColor brightness.
                        modeBeanPtz!!.mode == "Intelligent" -> {
                            param.mode = "FullColor"
                            val modesEx = SetNightVisionModeParam.ModesExBean()
                            val fullColor3 = SetNightVisionModeParam.FullColorBean()
                            fullColor3.mode = "off"
                            if (modeBeanPtz!!.modesEx?.fullColor?.whiteLightValue != null) {
                                fullColor3.whiteLightValue = modeBeanPtz!!.modesEx.fullColor.whiteLightValue.toInt()
                            }
                            modesEx.FullColor = fullColor3
                            param.modesEx = modesEx
                        }
                    }
                }
            }
            else -> {
                // An unknown mode leaves device id and channel id unset, yet the request below is
                // still sent.
                isKnownMode = false
            }
        }

        // Device and channel are written after the branches, so all four known modes share the
        // same addressing from currentChannelId.
        if (isKnownMode) {
            param.deviceId = deviceEntity.sn
            param.channelId = currentChannelId.toString()
        }

        // The callback gives success and a brightness value, where -1 means none came back. On
        // failure nothing on screen or in the beans changes, so the previous selection stays
        // marked.
        nightVisionViewModel.setNightVisionMode(param) { success, value ->
            if (success) {
                val color = ContextCompat.getColor(requireContext(), R.color.item_title_selected)

                when (mode) {
                    "Intelligent" -> {
                        // Clears the marks first so that only the Intelligent item ends up
                        // selected.
                        resetTabColors()
                        val intelligentItem = findView<CommonItemView>(R.id.item_intelligent)
                        intelligentItem.showSelect(true)
                        intelligentItem.setTitleColor(color)

                        context?.let { context ->
                            Glide.with(context)
                                .load(R.drawable.ic_night_vision_intelligent)
                                .into(findView<RoundImageView>(R.id.iv_night_vision_mode))
                        }

                        // A returned value other than -1 is written into the shown channel's bean.
                        if (value != -1) {
                            (if (isMainMode) modeBean else modeBeanPtz)?.modesEx?.intelligent?.whiteLightValue = value.toString()
                        }

                        // The container follows the stored brightness, which may already hold the
                        // returned value. The slider moves to the new progress when the request
                        // came from the slider; otherwise it and the label take the stored value.
                        if (isMainMode) {
                            modeBean.let { bean ->
                                if (bean.modesEx.intelligent.whiteLightValue != null && bean.modesEx.intelligent.whiteLightValue != "-1") {
                                    setContainerVisible(true)
                                } else {
                                    setContainerVisible(false)
                                }
                                if (progress != -1) {
                                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress = progress
                                } else if (bean.modesEx.intelligent.whiteLightValue != null && bean.modesEx.intelligent.whiteLightValue != "-1") {
                                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress = bean.modesEx.intelligent.whiteLightValue.toInt()
                                    findView<CommonItemView>(R.id.item_white_light_value).setRightContent(bean.modesEx.intelligent.whiteLightValue)
                                }
                                // Records the new mode in the bean, then makes sure the
                                // Intelligent sub-bean exists with sub-mode "auto" and the slider
                                // value. A newly created sub-bean gets an empty modes list, so it
                                // offers no "off" on the next redraw.
                                bean.mode = "Intelligent"
                                val modesEx = bean.modesEx
                                if (modesEx == null) {
                                    val modesExBean = GetNightVisionModeResp.ModesExBean()
                                    val intelligentBean = GetNightVisionModeResp.IntelligentBean()
                                    intelligentBean.mode = "auto"
                                    if (progress != -1) {
                                        intelligentBean.whiteLightValue = progress.toString()
                                    }
                                    intelligentBean.modes = ArrayList()
                                    modesExBean.Intelligent = intelligentBean
                                    bean.modesEx = modesExBean
                                } else {
                                    val intelligent = modesEx.Intelligent
                                    if (intelligent == null) {
                                        val intelligentBean = GetNightVisionModeResp.IntelligentBean()
                                        intelligentBean.mode = "auto"
                                        if (progress != -1) {
                                            intelligentBean.whiteLightValue = progress.toString()
                                        }
                                        intelligentBean.modes = ArrayList()
                                        modesEx.Intelligent = intelligentBean
                                    } else {
                                        intelligent.mode = "auto"
                                        if (progress != -1) {
                                            intelligent.whiteLightValue = progress.toString()
                                        }
                                    }
                                }
                            }
                        } else {
                            // Mirror of the main channel update for the second bean; it sets the
                            // mode first and otherwise follows the same steps, and runs only when
                            // modeBeanPtz is non-null.
                            modeBeanPtz?.let { bean ->
                                bean.mode = "Intelligent"
                                if (bean.modesEx.intelligent.whiteLightValue != null && bean.modesEx.intelligent.whiteLightValue != "-1") {
                                    setContainerVisible(true)
                                } else {
                                    setContainerVisible(false)
                                }
                                if (progress != -1) {
                                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress = progress
                                } else if (bean.modesEx.intelligent.whiteLightValue != null && bean.modesEx.intelligent.whiteLightValue != "-1") {
                                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress = bean.modesEx.intelligent.whiteLightValue.toInt()
                                    findView<CommonItemView>(R.id.item_white_light_value).setRightContent(bean.modesEx.intelligent.whiteLightValue)
                                }

                                val modesEx = bean.modesEx
                                if (modesEx == null) {
                                    val modesExBean = GetNightVisionModeResp.ModesExBean()
                                    val intelligentBean = GetNightVisionModeResp.IntelligentBean()
                                    intelligentBean.mode = "auto"
                                    if (progress != -1) {
                                        intelligentBean.whiteLightValue = progress.toString()
                                    }
                                    intelligentBean.modes = ArrayList()
                                    modesExBean.Intelligent = intelligentBean
                                    bean.modesEx = modesExBean
                                } else {
                                    val intelligent = modesEx.Intelligent
                                    if (intelligent == null) {
                                        val intelligentBean = GetNightVisionModeResp.IntelligentBean()
                                        intelligentBean.mode = "auto"
                                        if (progress != -1) {
                                            intelligentBean.whiteLightValue = progress.toString()
                                        }
                                        intelligentBean.modes = ArrayList()
                                        modesEx.Intelligent = intelligentBean
                                    } else {
                                        intelligent.mode = "auto"
                                        if (progress != -1) {
                                            intelligent.whiteLightValue = progress.toString()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "Infrared" -> {
                        // The returned value is not used in this branch; only a slider progress is
                        // written into the bean.
                        resetTabColors()
                        val infraredItem = findView<CommonItemView>(R.id.item_infrared)
                        infraredItem.showSelect(true)
                        infraredItem.setTitleColor(color)
                        context?.let { context ->
                            Glide.with(context)
                                .load(R.drawable.ic_night_vision_infrared)
                                .into(findView<RoundImageView>(R.id.iv_night_vision_mode))
                        }
                        // Same update as in the Intelligent branch, reading the infrared accessor
                        // for the brightness and writing into the Infrared sub-bean.
                        if (isMainMode) {
                            modeBean.let { bean ->
                                if (bean.modesEx.infrared.whiteLightValue != null && bean.modesEx.infrared.whiteLightValue != "-1") {
                                    setContainerVisible(true)
                                } else {
                                    setContainerVisible(false)
                                }
                                if (progress != -1) {
                                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress = progress
                                } else if (bean.modesEx.infrared.whiteLightValue != null && bean.modesEx.infrared.whiteLightValue != "-1") {
                                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress = bean.modesEx.infrared.whiteLightValue.toInt()
                                    findView<CommonItemView>(R.id.item_white_light_value).setRightContent(bean.modesEx.infrared.whiteLightValue)
                                }
                                bean.mode = "Infrared"
                                val modesEx = bean.modesEx
                                if (modesEx == null) {
                                    val modesExBean = GetNightVisionModeResp.ModesExBean()
                                    val infraredBean = GetNightVisionModeResp.InfraredBean()
                                    infraredBean.mode = "auto"
                                    if (progress != -1) {
                                        infraredBean.whiteLightValue = progress.toString()
                                    }
                                    infraredBean.modes = ArrayList()
                                    modesExBean.Infrared = infraredBean
                                    bean.modesEx = modesExBean
                                } else {
                                    val infrared = modesEx.Infrared
                                    if (infrared == null) {
                                        val infraredBean = GetNightVisionModeResp.InfraredBean()
                                        infraredBean.mode = "auto"
                                        if (progress != -1) {
                                            infraredBean.whiteLightValue = progress.toString()
                                        }
                                        infraredBean.modes = ArrayList()
                                        modesEx.Infrared = infraredBean
                                    } else {
                                        infrared.mode = "auto"
                                        if (progress != -1) {
                                            infrared.whiteLightValue = progress.toString()
                                        }
                                    }
                                }
                            }
                        } else {
                            // Mirror for the second bean; a newly created sub-bean is attached
                            // through setInfrared.
                            modeBeanPtz?.let { bean ->
                                if (bean.modesEx.infrared.whiteLightValue != null && bean.modesEx.infrared.whiteLightValue != "-1") {
                                    setContainerVisible(true)
                                } else {
                                    setContainerVisible(false)
                                }
                                if (progress != -1) {
                                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress = progress
                                } else if (bean.modesEx.infrared.whiteLightValue != null && bean.modesEx.infrared.whiteLightValue != "-1") {
                                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress = bean.modesEx.infrared.whiteLightValue.toInt()
                                    findView<CommonItemView>(R.id.item_white_light_value).setRightContent(bean.modesEx.infrared.whiteLightValue)
                                }
                                bean.mode = "Infrared"
                                val modesEx = bean.modesEx
                                if (modesEx == null) {
                                    val modesExBean = GetNightVisionModeResp.ModesExBean()
                                    val infraredBean = GetNightVisionModeResp.InfraredBean()
                                    infraredBean.mode = "auto"
                                    if (progress != -1) {
                                        infraredBean.whiteLightValue = progress.toString()
                                    }
                                    infraredBean.modes = ArrayList()
                                    modesExBean.setInfrared(infraredBean)
                                    bean.modesEx = modesExBean
                                } else {
                                    val infrared = modesEx.Infrared
                                    if (infrared == null) {
                                        val infraredBean = GetNightVisionModeResp.InfraredBean()
                                        infraredBean.mode = "auto"
                                        if (progress != -1) {
                                            infraredBean.whiteLightValue = progress.toString()
                                        }
                                        infraredBean.modes = ArrayList()
                                        modesEx.Infrared = infraredBean
                                    } else {
                                        infrared.mode = "auto"
                                        if (progress != -1) {
                                            infrared.whiteLightValue = progress.toString()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "FullColor" -> {
                        // Marks the FullColor item and icon; a returned value other than -1 is
                        // then stored before the container check reads it.
                        resetTabColors()
                        val fullColorItem = findView<CommonItemView>(R.id.item_full_color)
                        fullColorItem.showSelect(true)
                        fullColorItem.setTitleColor(color)
                        context?.let { context ->
                            Glide.with(context)
                                .load(R.drawable.ic_night_vision_full_color)
                                .into(findView<RoundImageView>(R.id.iv_night_vision_mode))
                        }
                        if (value != -1) {
                            (if (isMainMode) modeBean else modeBeanPtz)?.modesEx?.fullColor?.whiteLightValue = value.toString()
                        }
                        // Same order as the Intelligent branch: the container and slider follow
                        // the stored value, then the mode and the FullColor sub-bean are brought
                        // up to date.
                        if (isMainMode) {
                            modeBean.let { bean ->
                                if (bean.modesEx.fullColor.whiteLightValue != null && bean.modesEx.fullColor.whiteLightValue != "-1") {
                                    setContainerVisible(true)
                                } else {
                                    setContainerVisible(false)
                                }
                                if (progress != -1) {
                                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress = progress
                                } else if (bean.modesEx.fullColor.whiteLightValue != null && bean.modesEx.fullColor.whiteLightValue != "-1") {
                                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress = bean.modesEx.fullColor.whiteLightValue.toInt()
                                    findView<CommonItemView>(R.id.item_white_light_value).setRightContent(bean.modesEx.fullColor.whiteLightValue)
                                }

                                // Creates any missing modesEx or FullColor sub-bean, with sub-mode
                                // "auto", the slider value when there is one and an empty modes
                                // list.
                                bean.mode = "FullColor"
                                val modesEx = bean.modesEx
                                if (modesEx == null) {
                                    val modesExBean = GetNightVisionModeResp.ModesExBean()
                                    val fullColorBean = GetNightVisionModeResp.FullColorBean()
                                    fullColorBean.mode = "auto"
                                    if (progress != -1) {
                                        fullColorBean.whiteLightValue = progress.toString()
                                    }
                                    fullColorBean.modes = ArrayList()
                                    modesExBean.FullColor = fullColorBean
                                    bean.modesEx = modesExBean
                                } else {
                                    val fullColor = modesEx.FullColor
                                    if (fullColor == null) {
                                        val fullColorBean = GetNightVisionModeResp.FullColorBean()
                                        fullColorBean.mode = "auto"
                                        if (progress != -1) {
                                            fullColorBean.whiteLightValue = progress.toString()
                                        }
                                        fullColorBean.modes = ArrayList()
                                        modesEx.FullColor = fullColorBean
                                    } else {
                                        fullColor.mode = "auto"
                                        if (progress != -1) {
                                            fullColor.whiteLightValue = progress.toString()
                                        }
                                    }
                                }
                            }
                        } else {
                            // Mirror for the second bean, only when it is non-null.
                            modeBeanPtz?.let { bean ->
                                bean.mode = "FullColor"
                                if (bean.modesEx.fullColor.whiteLightValue != null && bean.modesEx.fullColor.whiteLightValue != "-1") {
                                    setContainerVisible(true)
                                } else {
                                    setContainerVisible(false)
                                }
                                if (progress != -1) {
                                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress = progress
                                } else if (bean.modesEx.fullColor.whiteLightValue != null && bean.modesEx.fullColor.whiteLightValue != "-1") {
                                    findView<BubbleSeekBar>(R.id.seek_bar_white_light).progress = bean.modesEx.fullColor.whiteLightValue.toInt()
                                    findView<CommonItemView>(R.id.item_white_light_value).setRightContent(bean.modesEx.fullColor.whiteLightValue)
                                }
                                val modesEx = bean.modesEx
                                if (modesEx == null) {
                                    val modesExBean = GetNightVisionModeResp.ModesExBean()
                                    val fullColorBean = GetNightVisionModeResp.FullColorBean()
                                    fullColorBean.mode = "auto"
                                    if (progress != -1) {
                                        fullColorBean.whiteLightValue = progress.toString()
                                    }
                                    fullColorBean.modes = ArrayList()
                                    modesExBean.FullColor = fullColorBean
                                    bean.modesEx = modesExBean
                                } else {
                                    val fullColor = modesEx.FullColor
                                    if (fullColor == null) {
                                        val fullColorBean = GetNightVisionModeResp.FullColorBean()
                                        fullColorBean.mode = "auto"
                                        if (progress != -1) {
                                            fullColorBean.whiteLightValue = progress.toString()
                                        }
                                        fullColorBean.modes = ArrayList()
                                        modesEx.FullColor = fullColorBean
                                    } else {
                                        fullColor.mode = "auto"
                                        if (progress != -1) {
                                            fullColor.whiteLightValue = progress.toString()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "turn_off" -> {
                        // Hides the white light controls, marks the turn-off item, then stores
                        // "off" as the sub-mode of the bean's current mode, so a later redraw
                        // keeps turn-off selected.
                        resetTabColors()
                        setContainerVisible(false)
                        val turnOffItem = findView<CommonItemView>(R.id.item_turn_off)
                        turnOffItem.showSelect(true)
                        turnOffItem.setTitleColor(color)
                        context?.let { context ->
                            Glide.with(context)
                                .load(R.drawable.ic_night_vision_off)
                                .into(findView<RoundImageView>(R.id.iv_night_vision_mode))
                        }
                        // The second bean is non-null on this path, because the second tab, which
                        // sets isMainMode to false, is only wired when it exists.
                        val bean = if (isMainMode) modeBean else modeBeanPtz!!
                        // Only the sub-mode that matches the current top-level mode is changed;
                        // for an Intelligent bean the Intelligent sub-bean is marked "off", while
                        // the request went out as FullColor.
                        when (bean.mode) {
                            "FullColor" -> {
                                bean.modesEx?.FullColor?.mode = "off"
                            }
                            "Infrared" -> {
                                bean.modesEx?.Infrared?.mode = "off"
                            }
                            "Intelligent" -> {
                                bean.modesEx?.Intelligent?.mode = "off"
                            }
                        }
                    }
                }
            }
        }
    }
}
