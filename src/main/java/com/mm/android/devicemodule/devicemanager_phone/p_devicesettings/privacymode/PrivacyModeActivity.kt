/*
 * Shows and edits the privacy mode of a device, or of one channel of an NVR, read from the
 * launching intent. The channel record is looked up by serial and channel number, and the
 * abilities "CCSS" and "CCS", on the channel for NVR channels and on the device otherwise, decide
 * whether the on/off switch and the schedule entry are shown. The view model does the fetching and
 * saving; its LiveData streams drive the switch state, loading dialog, toasts, error view and the
 * jump to the schedule list. onCreate wires things in a fixed order: layout, view model,
 * observers, click handlers, then data loading.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.privacymode

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.ScheduleTimeListNewActivity
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.unifiedapimodule.ProviderManager
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class PrivacyModeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Channel record matching the device serial and channelNum; null when none is stored, in which
     * case the device's own abilities are used instead.
     */
    private var channelEntity: ChannelEntity? = null
    private lateinit var viewModel: PrivacyModeViewModel

    /**
     * Views keyed by resource id, filled lazily by getCachedView.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    private var device: Device? = null
    /**
     * -1 means the intent carried no channel number, which rules out the per-channel NVR branches.
     */
    private var channelNum = -1

    /**
     * Sets the initial visibility of both items. For example, on an NVR channel 2 whose record has
     * "CCS" but not "CCSS", the switch is hidden and the schedule item is shown. With neither
     * ability, control falls through to the last line, which hides both. With "CCSS", the plan is
     * fetched and the privacyState observer later decides on the schedule item.
     */
    private fun initData() {
        device = intent.getSerializableExtra("device") as Device
        channelNum = intent.getIntExtra("channelNum", -1)
        channelEntity = ChannelDao.getInstance(
            ProviderManager.getAppProvider().appContext,
            ProviderManager.getAccountCustomProvider().getUsername(3)
        ).getChannelBySNAndNum(
            device!!.cloudDevice.sn, channelNum
        )
        // NVR channels take their abilities from the channel, other devices from the device itself
        if (channelEntity != null && device != null && device!!.cloudDevice != null && device!!.cloudDevice.isNVRDevice() && channelNum != -1) {
            if (channelEntity!!.hasAbility("CCSS")) {
                (getCachedView(ResourceIds.privacyModeItem) as CommonItemView).visibility = View.VISIBLE
                viewModel.getPrivacyPlan(channelNum, device)
                return
            } else {
                (getCachedView(ResourceIds.privacyModeItem) as CommonItemView).visibility = View.GONE
                // Returning here keeps the schedule item visible; without "CCS" the method falls
                // through and hides it.
                if (channelEntity!!.hasAbility("CCS")) {
                    (getCachedView(ResourceIds.privacyScheduleItem) as CommonItemView).visibility = View.VISIBLE
                    return
                }
            }
        } else if (device != null && device!!.cloudDevice != null) {
            if (device!!.cloudDevice.hasAbility("CCSS")) {
                (getCachedView(ResourceIds.privacyModeItem) as CommonItemView).visibility = View.VISIBLE
                viewModel.getPrivacyPlan(channelNum, device)
                return
            } else {
                (getCachedView(ResourceIds.privacyModeItem) as CommonItemView).visibility = View.GONE
                if (device!!.cloudDevice.hasAbility("CCS")) {
                    (getCachedView(ResourceIds.privacyScheduleItem) as CommonItemView).visibility = View.VISIBLE
                    return
                }
            }
        } else {
            // No device data, so both items keep their layout-defined visibility.
            return
        }
        (getCachedView(ResourceIds.privacyScheduleItem) as CommonItemView).visibility = View.GONE
    }

    private fun initView() {
        (getCachedView(ResourceIds.titleLeft) as ImageView).setBackgroundResource(DrawableRes2.backIcon)
        (getCachedView(ResourceIds.titleLeft) as ImageView).setOnClickListener(this)
        (getCachedView(ResourceIds.titleRight) as ImageView).visibility = View.INVISIBLE
        (getCachedView(ResourceIds.titleCenter) as TextView).text = resources.getString(StringRes2.privacyModeTitle)
        (getCachedView(ResourceIds.privacyModeItem) as CommonItemView).setOnCommonItemClickListener(object :
            CommonItemView.OnCommonItemClickListener() {
            // Retrying from the error view shows the item's spinner and fetches the plan again.
            override fun onErrorClick() {
                (getCachedView(ResourceIds.privacyModeItem) as CommonItemView).showLoading(true)
                viewModel.getPrivacyPlan(channelNum, device)
            }

            override fun onSwitchClick(isChecked: Boolean) {
                // The view model receives the negation of isChecked, so a switch report of true is
                // sent as false.
                viewModel.setPrivacyPlan(channelNum, device, !isChecked)
            }
        })
        (getCachedView(ResourceIds.privacyScheduleItem) as CommonItemView).setOnClickListener(this)
    }

    /**
     * Passes the schedule, the device, the privacyMode ordinal as the schedule type and
     * channelNum, which may be -1, to the schedule list screen.
     */
    private fun goToScheduleTimeList(
        info: TimeSectionWithoutChannelIdInfo,
        device: Device?
    ) {
        val bundle = Bundle()
        bundle.putSerializable("time_section_info", info)
        bundle.putSerializable("device", device)
        bundle.putInt(
            "schedule_time_type",
            AppConstant.TimeRangeSettingType.privacyMode.ordinal
        )
        bundle.putInt("channel_id", channelNum)
        goToActivity(ScheduleTimeListNewActivity::class.java, bundle)
    }

    /**
     * Runs before initData, so the observers are attached before the first getPrivacyPlan call.
     */
    private fun subscribeUI() {
        viewModel.showLoading.observe(this) { isShow ->
            if (isShow) showProgressDialog(StringRes2.loading, false)
            else hideProgressDialogFragment()
        }
        viewModel.errorTip.observe(this) { errorTipId ->
            showToast(errorTipId)
        }
        // Shows the switch in the fetched state. The schedule item appears only when privacy is
        // enabled and "CCS" is present: on the channel for an NVR channel with a stored record,
        // otherwise on the device.
        viewModel.privacyState.observe(this) { enable ->
            (getCachedView(ResourceIds.privacyModeItem) as CommonItemView).showSwitch(true, enable)
            if (enable) {
                // Same NVR-channel test as in initData, so both places pick the ability source the
                // same way.
                if (channelEntity != null && device != null && device!!.cloudDevice != null && device!!.cloudDevice.isNVRDevice() && channelNum != -1) {
                    if (channelEntity!!.hasAbility("CCS")) {
                        (getCachedView(ResourceIds.privacyScheduleItem) as CommonItemView).visibility = View.VISIBLE
                    } else {
                        (getCachedView(ResourceIds.privacyScheduleItem) as CommonItemView).visibility = View.GONE
                    }
                } else if (device != null && device!!.cloudDevice != null && device!!.cloudDevice.hasAbility(
                        "CCS"
                    )
                ) {
                    (getCachedView(ResourceIds.privacyScheduleItem) as CommonItemView).visibility = View.VISIBLE
                } else {
                    (getCachedView(ResourceIds.privacyScheduleItem) as CommonItemView).visibility = View.GONE
                }
            } else {
                (getCachedView(ResourceIds.privacyScheduleItem) as CommonItemView).visibility = View.GONE
            }
        }
        // Only true shows the error view; false leaves the current display unchanged.
        viewModel.privacyErrorState.observe(this) { isShowError ->
            if (isShowError) (getCachedView(ResourceIds.privacyModeItem) as CommonItemView).showErrorView(
                true
            )
        }
        // Each schedule the view model emits opens the schedule list screen once.
        viewModel.scheduleTime.observe(this) { timeSectionWithoutChannelIdInfo ->
            goToScheduleTimeList(timeSectionWithoutChannelIdInfo, device)
        }
        // A true value disables the privacy switch item, and false enables it.
        viewModel.closeCameraState.observe(this) { cancel ->
            (getCachedView(ResourceIds.privacyModeItem) as CommonItemView).showViewEnable(!cancel)
        }
    }

    // Looks up a view by id, caching it after the first successful lookup
    fun getCachedView(viewId: Int): View? {
        // Failed lookups are not cached, so a later call searches the layout again.
        var v = viewCache[viewId]
        if(v == null){
            v = findViewById(viewId)
            if(v!=null){
                viewCache[viewId] = v
            }
        }
        return v
    }

    override fun onClick(v: View?) {
        // A null view maps to -1, which matches no branch.
        when (v?.id ?: -1) {
            ResourceIds.titleLeft -> {
                finish()
            }
            ResourceIds.privacyScheduleItem -> {
                // For NVR channels, the schedule is requested by channelNum even when no channel
                // record was found.
                if (device != null && device!!.cloudDevice != null && device!!.cloudDevice.isNVRDevice() && channelNum != -1) {
                    viewModel.getPrivacyPlanScheduleTime(
                        device!!.cloudDevice.sn,
                        channelNum.toString()
                    )
                    return
                }
                // Otherwise the first channel's number is used, for example "0" when channel 0 is
                // first, or an empty string when the device lists no channels.
                if (device != null && device!!.channelList != null && device!!.channelList.size > 0) {
                    viewModel.getPrivacyPlanScheduleTime(
                        device!!.cloudDevice.sn,
                        (device!!.channelList[0] as Channel).num.toString()
                    )
                } else {
                    viewModel.getPrivacyPlanScheduleTime(
                        device!!.cloudDevice.sn,
                        ""
                    )
                }
            }
            else -> {}
        }

    }

    /**
     * The order matters: initData reads views from the layout and calls the view model, so it must
     * run after both are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activityPrivacyMode)
        viewModel = ViewModelProvider(this)[PrivacyModeViewModel::class.java]
        subscribeUI()
        initView()
        initData()
    }

}
