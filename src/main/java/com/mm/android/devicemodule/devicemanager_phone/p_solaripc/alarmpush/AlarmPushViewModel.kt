/*
 * Turns a device event report config into alarm push list items, and toggles one event's push flag
 * on the device. getAlarmPushItems reads only the first channel's event status list. It matches
 * each entry to an alarm id through the type code from AlarmTypeHelper, and either lists the
 * members of one group or builds a top-level list of single types and group headers.
 * setAlarmPushConfig flips the matching entry in the caller's config and sends a one-event config
 * through the provider. If that call fails with a BusinessException, it restores the earlier
 * flags. Progress and results reach the UI through the showLoading and toastTip LiveData.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc.alarmpush

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device5.AlarmPushItem
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig.ChannelsElement
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig.ChannelsElement.EventStatusElement
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.StringRes

class AlarmPushViewModel : ViewModel() {
    /**
     * Posted true when a save starts and false once it ends, either way. postValue is used because
     * the updates come from the IO dispatcher.
     */
    val showLoading = MutableLiveData<Boolean>()
    /**
     * Holds a string resource id: the success tip, or the tip that UniBusinessErrorTip maps from a
     * BusinessException error code.
     */
    val toastTip = MutableLiveData<Int>()

    /**
     * The display name comes from AlarmTypeHelper. The defaults (disabled, no subType) are what
     * group header rows get, since they carry no state of their own.
     */
    private fun createAlarmItem(
        context: Context,
        alarmId: Int,
        isEnable: Boolean = false,
        subType: EventStatusElement.SubType? = null
    ): AlarmPushItem {
        return AlarmPushItem(
            alarmId,
            AlarmTypeHelper.getInstance().getAlarmTypeName(context, alarmId),
            isEnable,
            subType
        )
    }

    /**
     * Adds one item per event status whose events string equals this id's type code, ignoring
     * case. No match gives an empty list, and a repeated code gives repeated items.
     */
    private fun buildItemsForAlarmId(
        context: Context,
        alarmId: Int,
        eventStatusList: List<EventStatusElement>
    ): List<AlarmPushItem> {
        val result = mutableListOf<AlarmPushItem>()
        eventStatusList.forEach {
            if (AlarmTypeHelper.getInstance().getAlarmTypeCode(alarmId)
                    .equals(it.events, true)
            ) {
                result.add(createAlarmItem(context, alarmId, it.isEnable))
            }
        }
        return result
    }

    /**
     * Keeps the order of alarmIdList, so each group's members appear in the order the group list
     * declares them.
     */
    private fun buildItemsForAlarmIds(
        context: Context,
        alarmIdList: List<Int>,
        eventStatusList: List<EventStatusElement>
    ): List<AlarmPushItem> {
        val result = mutableListOf<AlarmPushItem>()
        alarmIdList.forEach {
            result.addAll(buildItemsForAlarmId(context, it, eventStatusList))
        }
        return result
    }

    /**
     * A null config or one with no channels yields an empty list. An alarmId of -1 asks for the
     * top-level list. Any other id is treated as a group header, and its members are returned.
     */
    fun getAlarmPushItems(
        context: Context,
        alarmId: Int,
        alarmPushData: DeviceEventReportConfig?
    ): List<AlarmPushItem> {
        val items = mutableListOf<AlarmPushItem>()
        var eventStatusList = mutableListOf<EventStatusElement>()
        if (alarmPushData != null) {
            if (alarmPushData.channels.isNotEmpty()) {
                eventStatusList = alarmPushData.channels[0].eventStatus
            } else {
                return items
            }
        } else {
            return items
        }
        // Each group list is reached through one header id in the when below, for example 34 to
        // perimeterAlarm. For 34, an event list holding only the code for 35 yields a single item
        // for 35.
        val lifeSafety = listOf(52, 51)
        val accessControl = listOf(17, 18, 67)
        val perimeterAlarm = listOf(36, 35)
        val generalAlarm = listOf(3, 2, 57, 21, 53, 54, 55, 23, 63)
        val diagnosisAlarm = listOf(5, 4, 9, 58, 59)
        val intelligentInfrared = listOf(62)

        if (alarmId != -1) {
            // An id that is no header falls to else and returns items, which is still empty here,
            // so nothing is added.
            val itemList = when (alarmId) {
                1 -> {
                    buildItemsForAlarmIds(context, accessControl, eventStatusList)
                }
                49 -> {
                    buildItemsForAlarmIds(context, diagnosisAlarm, eventStatusList)
                }
                48 -> {
                    buildItemsForAlarmIds(context, generalAlarm, eventStatusList)
                }
                8 -> {
                    buildItemsForAlarmIds(context, intelligentInfrared, eventStatusList)
                }
                47 -> {
                    buildItemsForAlarmIds(context, lifeSafety, eventStatusList)
                }
                34 -> {
                    buildItemsForAlarmIds(context, perimeterAlarm, eventStatusList)
                }
                else -> items
            }
            items.addAll(itemList)
        } else {
            // Top-level order: 0, 56, the lifeSafety header, 50, then the access control,
            // perimeter, general and diagnosis headers, then 6, then the intelligent infrared
            // header.
            items.addAll(
                buildItemsForAlarmId(
                    context,
                    0,
                    eventStatusList
                )
            )
            items.addAll(
                buildItemsForAlarmId(
                    context,
                    56,
                    eventStatusList
                )
            )
            //生命安全
            val lifeSafetyItems = buildItemsForAlarmIds(context, lifeSafety, eventStatusList)
            if (lifeSafetyItems.isNotEmpty()) {
                // The member items only decide whether the header appears and are then dropped.
                // The header is built disabled, so opening it calls getAlarmPushItems again with
                // id 47.
                items.add(createAlarmItem(context, 47))
            }
            items.addAll(
                buildItemsForAlarmId(
                    context,
                    50,
                    eventStatusList
                )
            )
            //门禁报警
            val accessControlItems = buildItemsForAlarmIds(context, accessControl, eventStatusList)
            if (accessControlItems.isNotEmpty()) {
                items.add(createAlarmItem(context, 1))
            }
            //周界报警
            val perimeterAlarmItems = buildItemsForAlarmIds(context, perimeterAlarm, eventStatusList)
            if (perimeterAlarmItems.isNotEmpty()) {
                items.add(
                    createAlarmItem(
                        context,
                        34
                    )
                )
            }
            //一般报警
            val generalAlarmItems = buildItemsForAlarmIds(context, generalAlarm, eventStatusList)
            if (generalAlarmItems.isNotEmpty()) {
                items.add(
                    createAlarmItem(
                        context,
                        48
                    )
                )
            }
            //诊断报警
            val diagnosisAlarmItems = buildItemsForAlarmIds(context, diagnosisAlarm, eventStatusList)
            if (diagnosisAlarmItems.isNotEmpty()) {
                items.add(
                    createAlarmItem(
                        context,
                        49
                    )
                )
            }

            items.addAll(
                buildItemsForAlarmId(
                    context,
                    6,
                    eventStatusList
                )
            )

            //智能红外协议
            val intelligentInfraredItems =
                buildItemsForAlarmIds(context, intelligentInfrared, eventStatusList)
            if (intelligentInfraredItems.isNotEmpty()) {
                items.add(
                    createAlarmItem(
                        context,
                        8
                    )
                )
            }
        }
        return items
    }

    /**
     * Returns at once on a null config. The caller's config is changed in place, so the callback
     * gets the same object with the flipped flag.
     */
    fun setAlarmPushConfig(
        deviceId: String,
        sourceType: String?,
        config: DeviceEventReportConfig?,
        item: AlarmPushItem,
        callback: ((config: DeviceEventReportConfig) -> Unit)?
    ) {
        config ?: return
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                // Snapshot of every flag in the first channel, taken before any change, so a
                // BusinessException can restore them by position.
                val previous = config.channels.firstOrNull()?.eventStatus?.map { it.isEnable }
                try {
                    val alarmId = item.alarmId
                    var index = -1
                    var temp = ""
                    if (config.channels.isNotEmpty()) {
                        // Every entry whose events string matches the item's type code is flipped
                        // to the opposite of item.isEnabled. index ends on the last match.
                        config.channels[0].eventStatus.forEachIndexed { ix, events ->
                            if (AlarmTypeHelper.getInstance().getAlarmTypeCode(alarmId)
                                    .equals(events.events, true)
                            ) {
                                index = ix
                                events.isEnable = !item.isEnabled
                            }
                        }
                        if (index != -1) { //同步本地数据
                            config.channels[0].eventStatus[index].isEnable = !item.isEnabled
                            // The last match's events string becomes the only event sent to the
                            // device.
                            temp = config.channels[0].eventStatus[index].events
                        }
                    }

                    // The request carries just one channel, with the first channel's id, and one
                    // event status entry, not the whole config.
                    val deviceEventStoreConfig = DeviceEventReportConfig()
                    val channelList = ChannelsElement().apply {
                        channelId = config.channels[0].channelId
                        eventStatus = mutableListOf()
                    }
                    deviceEventStoreConfig.channels.add(channelList)
                    val eventStatusList = deviceEventStoreConfig.channels//通道集合
                    // Always true, since a channel was added two lines above.
                    if (eventStatusList.isNotEmpty()) {
                        val events = EventStatusElement().apply {
                            events = temp
                            isEnable = !item.isEnabled
                        }
                        deviceEventStoreConfig.channels[0].eventStatus.add(events)
                    }
                    // Runs on the IO dispatcher. Only BusinessException is caught below, and any
                    // other exception leaves the local flags flipped.
                    ProviderManager.getSassProvider()
                        .setDeviceEventReportConfig(deviceId, deviceEventStoreConfig, sourceType, 30000)
                    showLoading.postValue(false)
                    toastTip.postValue(StringRes.setSuccessTip)
                    // The callback runs on the main thread, after the success tip has been posted.
                    viewModelScope.launch(Dispatchers.Main) { callback?.invoke(config) }
                } catch (e: BusinessException) {
                    // Restores each flag from the snapshot, which leaves the caller's config as it
                    // was before the toggle.
                    previous?.forEachIndexed { ix, enabled ->
                        config.channels[0].eventStatus[ix].isEnable = enabled
                    }
                    toastTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
                }
                showLoading.postValue(false)
            }
        }
    }

}
