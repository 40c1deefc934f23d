/*
 * Shows talk-volume and alarm-volume rows for a device or channel that has speaker ability, and
 * lets the user change those volumes. checkAndShowAlarmTalkVolume inflates the rows and decides
 * which are visible from the channel's or device's abilities and sharing state. It then loads
 * current values through a DeviceVolumeViewModel scoped to the activity; its observers cache each
 * value and show it on the row. Tapping a row opens a bottom picker, and the chosen value is sent
 * back through the view model. setItemsEnabled and hasVisibleItem only see rows after
 * checkAndShowAlarmTalkVolume has inflated them; before that they do nothing or return false.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter

import ability.DeviceEventView
import ability.DeviceSettingPresenter
import android.view.View
import android.view.ViewStub
import androidx.lifecycle.ViewModelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.volume.DeviceVolumeViewModel
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.ext.BottomDialogItemClickListenerV2
import com.mm.android.mobilecommon.ext.Item
import com.mm.android.mobilecommon.ext.showBottomTimePicker
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.unifiedapimodule.ProviderManager
import com.galtedex.core.utils.clickWithTrigger
import resources6.ResourceIds
import resources6.StringRes2

class DeviceAlarmTalkVolumeController(
    private val view: DeviceEventView,
    private val presenter: DeviceSettingPresenter,
    val device: Device,
    val channelNum: Int,
    private val hasConfigureFunction: Boolean
) {
    /**
     * Row views stay null when the device lacks speaker ability, so every later access goes
     * through safe calls.
     */
    private var talkItemView: CommonItemView? = null
    private var alarmItemView: CommonItemView? = null
    /**
     * Last loaded volumes, starting at 0 until the view model reports a value; the picker uses
     * them as the preselected entry.
     */
    private var talkVolume = 0
    private var alarmVolume = 0

    /**
     * The view passed in must be a BaseActivity, or construction fails with a ClassCastException.
     */
    private val activity: BaseActivity = view as BaseActivity

    /**
     * Created on first access and scoped to the activity, so other users of DeviceVolumeViewModel
     * in the same activity share these LiveData values.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity).get(DeviceVolumeViewModel::class.java)
    }

    fun checkAndShowAlarmTalkVolume() {
        if (!DeviceSpeakerSupport.hasSpeakerAbility(device, channelNum)) return
        // Call this method once, because after inflation the stub is removed from the hierarchy
        // and a second lookup finds nothing.
        val viewStub = activity.findViewById<ViewStub>(ResourceIds.viewStub_devicetype2)
        val view = viewStub.inflate()

        talkItemView = view.findViewById(ResourceIds.item_talk_volume)
        talkItemView?.let {
            it.clickWithTrigger {
                showVolumePicker(viewModel.speakerTalkKey, talkVolume)
            }
        }
        // The error state gives a retry: tapping it shows row loading and fetches the talk value
        // again.
        talkItemView?.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                talkItemView?.showLoading(true)
                viewModel.getSpeakerTalkList(device, channelNum.toString())
            }

        })
        alarmItemView = view.findViewById(ResourceIds.item_alarm_volume)
        alarmItemView?.let {
            it.clickWithTrigger {
                showVolumePicker(viewModel.speakerAlarmKey, alarmVolume)
            }
        }
        alarmItemView?.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                alarmItemView?.showLoading(true)
                viewModel.getSpeakerAlarmList(device, channelNum.toString())
            }
        })

        viewModel.showLoading.observe(activity, {
            if (it) activity.showLoading() else activity.hideLoading()
        })

        viewModel.errorTip.observe(activity, {
            activity.showToast(it)
        })
        // A value of -1 marks a failed load; the row switches to its error view and the cached
        // alarmVolume keeps its old value.
        viewModel.speakerAlarmValue.observe(activity,{
            if (it == -1){
                alarmItemView?.showErrorView(true)
            }else{
                alarmVolume = it
                alarmItemView?.showRightContent(it.toString())
            }


        })
        viewModel.speakerTalkValue.observe(activity,{
            if (it == -1){
                talkItemView?.showErrorView(true)
            }else{
                talkVolume = it
                talkItemView?.showRightContent(it.toString())
            }
        })
       // Looks up the stored channel record for this device serial and channel number under the
       // current account.
       val channel = ChannelDao.getInstance(ProviderManager.getAppProvider().appContext,
                ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.cloudDevice.sn, channelNum)
        // NVR channels are judged by the channel's own abilities; everything else is judged by the
        // device. For example, a device of type 25 with no abilities still shows both rows,
        // subject to resolveVisibility.
        if (channel != null && device.cloudDevice.isNVRDevice && channelNum != -1){
            talkItemView?.visibility = if (resolveVisibility(device,channel.hasAbility("SPEAKERTALK")))
                View.VISIBLE else View.GONE
            alarmItemView?.visibility = if (resolveVisibility(device,channel.hasAbility("SPEAKERALARM")))
                View.VISIBLE else View.GONE
        }else{
            // If cloudDevice is null, the rows keep whatever visibility the layout gave them.
            device.cloudDevice?.run {
                talkItemView?.visibility = if (resolveVisibility(device,
                        deviceType == 21
                                || deviceType == 25
                                || deviceType == 26
                                || hasAbility("RingAlarmSound")
                                || hasAbility("SPEAKERTALK"))
                ) View.VISIBLE else View.GONE

                alarmItemView?.visibility = if (resolveVisibility(device,
                        deviceType == 21
                                || deviceType == 25
                                || deviceType == 26
                                || hasAbility("RingAlarmSound")
                                || hasAbility("SPEAKERALARM"))
                ) View.VISIBLE else View.GONE
            }
        }
        // Only visible rows fetch their values, so hidden rows cause no requests.
        if (talkItemView?.visibility == View.VISIBLE){
            viewModel.getSpeakerTalkList(device, channelNum.toString())
        }
        if (alarmItemView?.visibility == View.VISIBLE){
            viewModel.getSpeakerAlarmList(device, channelNum.toString())
        }
    }
    /**
     * 报警音量列表
     */
    private fun alarmVolumeItems(): List<Item> {
        // Alarm volume runs 0 to 5, so a value equals its list index (value 3 is items[3]).
        val items = ArrayList<Item>()
        items.add(Item("0", "0", null))
        items.add(Item("1", "1", null))
        items.add(Item("2", "2", null))
        items.add(Item("3", "3", null))
        items.add(Item("4", "4", null))
        items.add(Item("5", "5", null))
        return items
    }

    /**
     * 通话音量列表
     */
    private fun talkVolumeItems(): List<Item> {
        // Talk volume runs 1 to 5, so value v sits at index v-1.
        val items = ArrayList<Item>()
        items.add(Item("1", "1", null))
        items.add(Item("2", "2", null))
        items.add(Item("3", "3", null))
        items.add(Item("4", "4", null))
        items.add(Item("5", "5", null))
        return items
    }
    private fun showVolumePicker(type: String, selectedItem: Int) {
        val items = when (type) {
            viewModel.speakerAlarmKey -> alarmVolumeItems()
            else -> talkVolumeItems()
        }
        // The talk volume list starts at 1, so its index is shifted by one
        val selected = when (type) {
            // alarmVolume must lie in 0..5 here, since direct indexing throws otherwise. For talk,
            // a value of 0 (nothing loaded yet) gives getOrNull(-1), which is null, so no entry is
            // preselected.
            viewModel.speakerAlarmKey -> items[selectedItem]
            viewModel.speakerTalkKey -> items.getOrNull(selectedItem - 1)
            else -> null
        }
        val title = when (type) {
            viewModel.speakerAlarmKey -> activity.getString(StringRes2.alarm_volume_title)
            viewModel.speakerTalkKey -> activity.getString(StringRes2.talk_volume_title)
            else -> ""
        }
        activity.showBottomTimePicker(
            items, selected,
            VolumeItemClickListener(type, this),
            title
        )
    }

    /**
     * Nested class, so it can reach the controller's private viewModel. The item key is the volume
     * as text, parsed with toInt.
     */
    class VolumeItemClickListener(private val volumeKey: String, private val controller: DeviceAlarmTalkVolumeController): BottomDialogItemClickListenerV2<Item> {
        override fun itemClick(position: Int, item: Item) {
            if (volumeKey == controller.viewModel.speakerAlarmKey){
                    controller.viewModel.setSpeakerAlarm(controller.device, controller.channelNum.toString(), item.key.toInt())
            }else if (volumeKey == controller.viewModel.speakerTalkKey){
                    controller.viewModel.setSpeakerTalk(controller.device, controller.channelNum.toString(), item.key.toInt())
            }

        }

    }
    /**
     * Only visible rows are enabled or disabled; hidden rows are left alone.
     */
    fun setItemsEnabled(b: Boolean) {
        if (talkItemView?.visibility == View.VISIBLE) {
            talkItemView?.showViewEnable(b)
        }
        if (alarmItemView?.visibility == View.VISIBLE) {
            alarmItemView?.showViewEnable(b)
        }
    }

    /**
     * 判断是否有可配置项
     */
    fun hasVisibleItem(): Boolean = talkItemView?.visibility == View.VISIBLE || alarmItemView?.visibility == View.VISIBLE

    /**
     * An isShared value of 0 counts as owned; any other value counts as shared.
     */
    private fun isOwnedDevice(): Boolean = device.cloudDevice.isShared == 0

    // Shared devices with an id of 1000000 or more are only shown when the configure function is available
    private fun resolveVisibility(device: Device,isVisible: Boolean): Boolean {
        // Trace: id 500 returns isVisible as is. Id 2000000 returns isVisible if the device is
        // owned or hasConfigureFunction is true, and false otherwise.
        if (device.id<1000000){
            return isVisible
        }else{
            if (isOwnedDevice()){
                return isVisible
            }else{
                if(hasConfigureFunction){
                    return isVisible
                }else{
                    return false
                }
            }
        }
    }
}
