/*
 * Lets the user edit the per-event light linkage settings of one device channel and then send them
 * to the cloud. The settings list arrives in the launching bundle and is shown in a one-column
 * list, and a clone of each entry is kept as the baseline. Each adapter callback opens a picker or
 * dialog for the tapped position, writes the picked value into that entry, re-checks the entries
 * against the baseline and redraws the row. Durations are the exception: they are queried for four
 * event types on start and written to the device as soon as they are picked. Tapping save sends
 * the whole list and closes the screen on success.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import callbacks.ViewCallback
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.ScheduleTimeListNewActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.adapter.EventLinkageVeldeRixAdapter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog.ColorPickerWithPendingColorsDialog
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog.getDefaultRgbTriple
import com.mm.android.devicemodule.devicemanager_phone.utils.FastClickHelper
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dialog.SingleWheelPickerWithIconDialog
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.velderix.VeldeRixDurationBean
import com.mm.android.mobilecommon.entity.velderix.LinkageVeldeRixParamBean
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView
import com.mm.android.unifiedapimodule.ProviderManager
import resources6.ColorRes
import resources6.DrawableRes
import resources6.LayoutRes
import resources6.ResourceIds
import resources6.StringRes
import dialogs.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventLinkageVeldeRixSettingActivity : BaseActivity(),ViewCallback, CommonTitle.OnTitleClickListener {

    /**
     * Read from the launching bundle in initData; its cloud serial number goes into every provider
     * call, and its abilities decide which row controls the adapter shows.
     */
    private var device: Device? = null
    /**
     * Baseline clones taken in the same order as the adapter data, so an index into the adapter
     * matches the same index here (queryLightDuration relies on this).
     */
    private var savedParams: ArrayList<LinkageVeldeRixParamBean>? = null
    /**
     * Channel index from the bundle, 0 when absent, sent with every query and config call.
     */
    private var channelNum:Int = 0
    private var recyclerView: SwipeRecyclerView? = null
    private var veldeRixAdapter: EventLinkageVeldeRixAdapter? = null


    /**
     * initView must run before initData and bindAdapterListener, because both reach the adapter
     * through a safe call and would silently do nothing if it were still null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_event_linkage_light_strip)
        initView()
        initData()
        bindAdapterListener()
    }
    private fun bindAdapterListener(){
        veldeRixAdapter?.setCallback(this)
    }
    private fun initData() {
        // bundle is the launching extras as exposed by the base class; the keys here must match
        // what the caller puts in.
        channelNum = bundle.getInt("channelNum", 0)
        device = bundle.getSerializable("device") as Device
        val deviceParams = bundle.getSerializable("eventLinkageVeldeRixConfig") as ArrayList<LinkageVeldeRixParamBean>
        veldeRixAdapter?.let {
            // The "VeldeRixPlan" ability controls the defence part of each row, and the
            // "LightDuration" ability controls the duration part of each row.
            val supportVeldeRix = device?.cloudDevice?.hasAbility("VeldeRixPlan")?:false
            it.setDefenceVisible(supportVeldeRix)
        }
        veldeRixAdapter?.let {
            val supportVeldeRix = device?.cloudDevice?.hasAbility("LightDuration")?:false
            it.setTimeVisible(supportVeldeRix)
        }
        // keep an unmodified copy to detect changes against
        savedParams = arrayListOf()
        // Clones are stored rather than the same objects, because the pickers change the adapter's
        // entries in place and the comparison needs the untouched values.
        for (param in deviceParams){
            savedParams?.add(param.clone())
        }
        veldeRixAdapter?.appendDatas(deviceParams)
        // Started after the adapter has data, because the reply is matched to rows by type.
        queryLightDuration()
    }

    private fun initView() {
        initTitle()
        veldeRixAdapter = EventLinkageVeldeRixAdapter()
        recyclerView = findViewById(ResourceIds.rv_device_settings_event_linkage_light_strip)
        recyclerView!!.apply {
            layoutManager = GridLayoutManager(this@EventLinkageVeldeRixSettingActivity, 1)
            adapter = veldeRixAdapter
        }
    }

    private fun initTitle() {
        val commonTitle:CommonTitle = findViewById(ResourceIds.ct_device_settings_event_linkage_light_strip)
        commonTitle.initView(DrawableRes.back_icon, StringRes.event_linkage_setting, StringRes.save)
        commonTitle.setTextColorRight(ColorRes.txtBlue);
        // The save button starts disabled and is enabled only by updateSaveButtonState once an
        // entry differs from the baseline.
        commonTitle.setTitleEnabled(false, 2);
        commonTitle.setOnTitleClickListener(this)
        commonTitle.setVisibleBottom(View.GONE)
    }

    override fun onBackPressed() {
        // The enabled state of the save text stands for "there are unsaved edits" and is passed as
        // the second argument to the leave-confirm helper; the closing lambda finishes the
        // activity.
        val title: CommonTitle =findViewById(ResourceIds.ct_device_settings_event_linkage_light_strip)
        DialogHelper.showLeaveConfirm(
            this@EventLinkageVeldeRixSettingActivity,
            title.getTextViewRight().isEnabled,
            0,
            StringRes.str_exit,
            0,
            0,
        ) { finish() }
    }

    /**
     * Position 0 is the back icon and 2 the save text set in initTitle; setTitleEnabled(..., 2) targets
     * the same save button.
     */
    override fun onCommonTitleClick(clickPosition: Int) {
        when (clickPosition) {
            0 -> onBackPressed()
            2 -> save()
            else -> {}
        }
    }

    private fun openScheduleTimeList(intelligentMode: String, timeSectionInfo: LightTimeSectionInfo?) {
        val bundle = Bundle()
        bundle.putString("light_strip_intellent_mode", intelligentMode)
        bundle.putSerializable("time_section_info", timeSectionInfo)
        bundle.putSerializable("device", device)
        bundle.putInt("schedule_time_type", AppConstant.TimeRangeSettingType.veldeRixEventLinkage.ordinal)
        goToActivity(ScheduleTimeListNewActivity::class.java, bundle)
    }

    /**
     * Changes the entry in place, so the baseline comparison and the redrawn row both see the new
     * switch state.
     */
    override fun onItemToggled(position: Int, isOn: Boolean) {
        val param:LinkageVeldeRixParamBean? = (veldeRixAdapter?.datas?.get(position)) as LinkageVeldeRixParamBean?
        param?.enable = isOn
        updateSaveButtonState()
        veldeRixAdapter?.notifyItemChanged(position)
    }

    override fun onSelectionChanged(position: Int) {
        showLightModePicker(position)
    }

    override fun onCountChanged(position: Int) {
        showDurationPicker(position)
    }

    override fun onProgressChanged(position: Int) {
        showBrightnessPicker(position)
    }

    override fun onPageChanged(position: Int) {
        openColorPicker(position)
    }
    /**
     * Fetches the stored schedule for this row's linkage type on an IO thread, with a 60000
     * timeout, behind a non-cancelable progress dialog, and opens the schedule list with the
     * result.
     */
    override fun onErrorCode(position: Int) {
        load {
            showProgressDialog(StringRes.making_required, false)
            withContext(Dispatchers.IO) {
                val channels = arrayListOf<Int>()
                channels.add(channelNum)
                return@withContext ProviderManager.getSassProvider().getLinkageScheduleTime(
                    device?.cloudDevice?.sn,
                    channels,
                    veldeRixAdapter?.datas?.get(position)?.let {
                        (it as LinkageVeldeRixParamBean).type
                    },
                    DeviceConstantHelper.f,
                    60000,
                )
            }
        }.thenWithError { timeInfo: LightTimeSectionInfo?, errorCode: Int?, errorId: String? ->
            hideProgressDialogFragment()
            // A null result shows a failure toast and nothing opens; when the row's type is null
            // an empty string is passed as the mode.
            if (timeInfo != null) {
                openScheduleTimeList(
                    (veldeRixAdapter?.datas?.get(position) as LinkageVeldeRixParamBean?)?.type ?: "", timeInfo)
            } else {
                showToast(StringRes.set_failed)
            }
        }
    }

    /**
     * Finds the wheel index of the row's current duration by exact string match, so "Auto" matches
     * only with that capital A; for example "30s" gives 2, and a duration not in the list (or
     * null) falls back to 0, which is "Auto".
     */
    private fun indexOfDuration(position: Int, valueList: List<String>): Int {
        for (i in valueList.indices) {
            if (valueList[i] == (veldeRixAdapter?.datas?.get(position) as LinkageVeldeRixParamBean?)?.duration) {
                return i
            }
        }
        return 0
    }


    // enables saving only when an item differs from its saved copy of the same type
    private fun updateSaveButtonState(){
        // Only enable, brightness, lightMode and the three colour components are compared;
        // duration is not, since it is written to the device separately in applyLightDuration.
        var hasChanged = false
       veldeRixAdapter?.datas?.let{
           for(param in it){
               val paramBean = param as LinkageVeldeRixParamBean
               // Reset for each adapter entry, so the final value reflects the first entry found
               // to differ. For example, if entry 0 matches but entry 1 has brightness 4 against a
               // saved 3, the loop stops at entry 1 with true.
               hasChanged = false
               savedParams?.let {
                   for (savedItem in it) {
                       if (paramBean.type == savedItem.type) {
                           // color?.get(i) on a list shorter than three entries would throw, so
                           // these comparisons assume every colour is an RGB triple.
                           hasChanged = paramBean.enable != savedItem.enable
                                   || paramBean.brightness != savedItem.brightness
                                   || paramBean.lightMode != savedItem.lightMode
                                   || paramBean.color?.get(0) != savedItem.color?.get(0)
                                   || paramBean.color?.get(1) != savedItem.color?.get(1)
                                   || paramBean.color?.get(2) != savedItem.color?.get(2)
                           // Stops scanning the baseline after a differing match; the outer break
                           // below then stops scanning entries.
                           if (hasChanged) break
                       }
                   }
               }
               if(hasChanged){break}
           }
       }
        val commonTitle:CommonTitle = findViewById(ResourceIds.ct_device_settings_event_linkage_light_strip)
        // Position 2 is the save text; once all edits are reverted this disables it again.
        commonTitle.setTitleEnabled(hasChanged, 2)
    }

    private fun showLightModePicker(position: Int){
        val selectList = arrayListOf<String>()
        selectList.add(getString(StringRes.light_strip_static_mode))
        selectList.add(getString(StringRes.light_strip_light_alarm_mode))
        // Wheel index 0 pairs with DeviceConstantHelper.STEADY_LIGHT_STRIP_TYPE and any other index with
        // DeviceConstantHelper.FLASHING_LIGHT_STRIP_TYPE; the confirm handler below uses the same pairing.
        val dialog = SingleWheelPickerWithIconDialog.newInstance(
            getString(StringRes.warning_light_mode), "", selectList,
            if (((veldeRixAdapter?.datas?.get(position) as LinkageVeldeRixParamBean?)?.lightMode == DeviceConstantHelper.STEADY_LIGHT_STRIP_TYPE)) 0 else 1
        )
        dialog.setConfirmButtonClickListener(View.OnClickListener {
            dialog.dismiss()
            // The dialog is dismissed first, so a fast click still closes it but applies nothing.
            if (FastClickHelper.isFastClick()) {
                return@OnClickListener
            }
            val newLightMode =
                if (dialog.currentSelectedIndex != 0) DeviceConstantHelper.FLASHING_LIGHT_STRIP_TYPE else DeviceConstantHelper.STEADY_LIGHT_STRIP_TYPE
            val param:LinkageVeldeRixParamBean? = (veldeRixAdapter?.datas?.get(position)) as LinkageVeldeRixParamBean?
            param?.lightMode = newLightMode
            updateSaveButtonState()
            veldeRixAdapter?.notifyItemChanged(position)
        })
        dialog.show(supportFragmentManager, "lightModeBottomPickerDialog")
    }

    private fun showBrightnessPicker(position: Int){
        val selectList = arrayListOf<String>()
        // The wheel shows "1" to "5", so wheel index i stands for brightness i + 1.
        for (i in 1.. 5) {
            selectList.add(i.toString())
        }
        val dialog = SingleWheelPickerWithIconDialog.newInstance(
            getString(StringRes.common_brightness), "", selectList,
            (veldeRixAdapter?.datas?.get(position) as LinkageVeldeRixParamBean?)?.brightness?.run {
                // A brightness of 3 opens the wheel at index 2; 0 or a negative value, or null,
                // opens it at index 4, that is "5".
                if (this > 0) this - 1 else 4
            } ?: 4
        )
        dialog.setConfirmButtonClickListener(View.OnClickListener {
            dialog.dismiss()
            if (FastClickHelper.isFastClick()) {
                return@OnClickListener
            }
            // Turns the wheel index back into a brightness, for example index 0 gives brightness
            // 1.
            val newBrightness = dialog.currentSelectedIndex + 1
            val param:LinkageVeldeRixParamBean? = (veldeRixAdapter?.datas?.get(position)) as LinkageVeldeRixParamBean?
            param?.brightness = newBrightness
            updateSaveButtonState()
            veldeRixAdapter?.notifyItemChanged(position)
        })
        dialog.show(supportFragmentManager, "brightnessBottomPickerDialog")
    }

    private fun showDurationPicker(position: Int) {
        val selectList = arrayListOf<String>()
        // The labels double as stored values: indexOfDuration matches against them, and the
        // lowercased label is what gets sent, so editing one means keeping all three in step.
        selectList.add("Auto")
        selectList.add("10s")
        selectList.add("30s")
        selectList.add("60s")
        selectList.add("90s")
        selectList.add("120s")
        selectList.add("180s")
        val dialog = SingleWheelPickerWithIconDialog.newInstance(
            getString(StringRes.light_duration), "", selectList,
            indexOfDuration(position, selectList),
        )
        dialog.setConfirmButtonClickListener(View.OnClickListener {
            dialog.dismiss()
            if (FastClickHelper.isFastClick()) {
                return@OnClickListener
            }
            // The lowercased label goes to the device, for example "Auto" becomes "auto" and "30s"
            // stays "30s".
            applyLightDuration(position,selectList[dialog.currentSelectedIndex].lowercase())
        })
        dialog.show(supportFragmentManager, "lightDurationBottomPickerDialog")
    }

    private fun openColorPicker(position:Int) {
        // Passes the current colour only when it has exactly three entries; otherwise the dialog
        // gets null as its selected colour.
        val param:LinkageVeldeRixParamBean? = (veldeRixAdapter?.datas?.get(position)) as LinkageVeldeRixParamBean?
        var colorSelected:Triple<Int, Int, Int>? = null
        param?.color?.let {
            if(it.size == 3){
                colorSelected = Triple(it[0], it[1], it[2])
            }
        }
        showColorPickerDialog(this,
            getString(StringRes.warning_light_color),
            colorSelected,
            function = {
                (veldeRixAdapter?.datas?.get(position) as LinkageVeldeRixParamBean?)?.color =
                    arrayListOf(it.first,it.second,it.third)
                updateSaveButtonState()
                veldeRixAdapter?.notifyItemChanged(position)
                true
            },
        )
    }

    private fun applyLightDuration(position: Int, duration: String) {
        // Writes the duration for this row's type straight to the device, with a 60000 timeout,
        // instead of waiting for save; the row keeps its old value if the call fails.
        load {
            showProgressDialog(StringRes.making_required, false)
            withContext(Dispatchers.IO) {
                val kelvin = DeviceConstantHelper.f
                val lightType: String? =
                    (veldeRixAdapter?.datas?.get(position) as LinkageVeldeRixParamBean?)?.type
                return@withContext ProviderManager.getSassProvider().veldeRixDurationConfig(
                    device?.cloudDevice?.sn, channelNum, kelvin, lightType, duration, 60000
                )
            }
        }.thenWithError { success: Boolean?, erroCode: Int?, errorId: String? ->
                hideProgressDialogFragment()
                if (success == true) {
                    showToast(StringRes.ir_config_set_success)
                    var newDuration = duration
                    // The device takes "auto" in lowercase, but the picker list holds "Auto", so
                    // the value is mapped back so that indexOfDuration finds it next time.
                    if (newDuration == "auto") {
                        newDuration = "Auto"
                    }
                    val param:LinkageVeldeRixParamBean? = (veldeRixAdapter?.datas?.get(position)) as LinkageVeldeRixParamBean?
                    param?.duration = newDuration
                    updateSaveButtonState()
                    veldeRixAdapter?.notifyItemChanged(position)
                } else {
                    showToast(StringRes.ir_config_set_fail)
                }
        }
    }

    /**
     * Asks for the durations of the motion, human, vehicle and animal linkage types at once; no
     * progress dialog is shown, and a null or empty reply leaves every row unchanged.
     */
    private fun queryLightDuration() {
        load {
            val lightTypeList = arrayListOf<String>()
            lightTypeList.add(DeviceConstantHelper.LINKAGE_TYPE_MOTION)
            lightTypeList.add(DeviceConstantHelper.LINKAGE_TYPE_HUMAN)
            lightTypeList.add(DeviceConstantHelper.LINKAGE_TYPE_VEHICLE)
            lightTypeList.add(DeviceConstantHelper.LINKAGE_TYPE_ANIMAL)
            withContext(Dispatchers.IO) {
                return@withContext ProviderManager.getSassProvider().veldeRixDurationQuery(
                    device?.cloudDevice?.sn, channelNum, DeviceConstantHelper.f,
                    lightTypeList, 60000,
                )
            }
        }.thenWithError{ durationBeans: List<VeldeRixDurationBean>?, erroCode: Int?, errorId: String? ->
            if (durationBeans != null) {
                if (durationBeans.size > 0) {
                    for (durationBean in durationBeans) {
                        // Rows are matched by type, not by reply order; a type with no row is
                        // skipped.
                        val position = findPositionByType(durationBean.type)
                        if (position < 0) continue
                        val datasBean:LinkageVeldeRixParamBean? = veldeRixAdapter?.datas?.get(position) as LinkageVeldeRixParamBean?
                        datasBean?.duration = if ("auto" == durationBean.duration) {
                            "Auto"
                        } else {
                            // A missing duration is shown as "Auto", the same as a reported
                            // "auto".
                            if (durationBean.duration != null) durationBean.duration else "Auto"
                        }
                        // The baseline gets the same value as the row, so a duration loaded from
                        // the device is never seen as an unsaved edit.
                        val savedParam = savedParams?.get(position)
                        savedParam?.duration = if ("auto" == durationBean.duration) {
                            "Auto"
                        } else {
                            if (durationBean.duration != null) durationBean.duration else "Auto"
                        }
                    }
                    // One full refresh after all rows are updated, instead of one refresh per row.
                    veldeRixAdapter?.notifyDataSetChanged()
                }
            }

        }
    }

    // last index whose type matches, -1 when none does
    private fun findPositionByType(eventType: String?): Int {
        // Starts at -1 and is overwritten on every match, so with duplicate types the last index
        // wins.
        var position = -1
        veldeRixAdapter?.datas?.let {
            for (i in it.indices) {
                val param = it[i] as LinkageVeldeRixParamBean
                if (param.type == eventType) {
                    position = i
                }
            }
        }
        return position
    }

    private fun save() {
        load {
            showProgressDialog(StringRes.making_required, false)
            withContext(Dispatchers.IO) {
                // Sends every adapter entry, edited or not, with a 60000 timeout; the screen
                // closes only on a true result, and on failure it stays open with the edits in
                // place.
                return@withContext ProviderManager.getSassProvider().linkageConfig(
                    device?.cloudDevice?.sn,
                    channelNum,
                    veldeRixAdapter?.datas,
                    60000,
                )
            }
        }.thenWithError { res: Boolean?, errorCode: Int?, errorMessage: String? ->
            hideProgressDialogFragment()
            if (res == true) {
                showToast(StringRes.event_linkage_set_success)
                finish()
            } else {
                showToast(StringRes.event_linkage_set_fail)
            }
        }
    }

    private fun showColorPickerDialog(
        activity: FragmentActivity,
        title: String,
        colorSelected: Triple<Int, Int, Int>?,
        function: (Triple<Int, Int, Int>) -> Boolean,
    ) {
        val dialog = ColorPickerWithPendingColorsDialog()
        dialog.confirmClickListener = View.OnClickListener {
            // When the dialog has no pending colour, the library's default RGB triple is passed
            // on; the dialog stays open if the callback returns false.
            if (function(dialog.pendingColor ?: getDefaultRgbTriple())) {
                dialog.dismiss()
            }
        }
        val bundle = Bundle()
        // These argument keys are what ColorPickerWithPendingColorsDialog reads for its title and
        // starting colour; a null colour is stored as given.
        bundle.putString("COMMON_PICKER_DIALOG_TITLE", title)
        bundle.putSerializable("COLOR_PICKER_DIALOG_ARGUMENT_COLOR_SELECTED", colorSelected)
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, null)
    }
}
