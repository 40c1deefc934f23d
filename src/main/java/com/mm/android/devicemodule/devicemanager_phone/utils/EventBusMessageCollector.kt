/*
 * Routes message events from the app's flow bus to home-list refreshes, database status writes,
 * alarm-part storage and follow-up bus events. collectEventBusMessage subscribes to the flow keyed
 * by BusEvent.Message and hands every emission to an EventBusMessageCollector, which waits until
 * lifecycleOwner reaches minState and then dispatches on the message code. Most branches read
 * bundle strings with empty defaults, mutate the matching item inside a refreshHomeItem callback,
 * persist status through a DAO where needed, and post a narrower BusEvent for other listeners.
 * Door-state and privacy work is launched on owner's lifecycleScope with the IO dispatcher, so it
 * is cancelled together with owner. Two owners are kept apart: lifecycleOwner only gates timing,
 * while owner supplies the coroutine scope, the receiver for updateArcAlarm and the activity for
 * the deposit flow.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import alarmpart.AlarmPartManager
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import com.mm.android.devicemodule.devicemanager_phone.p_home.MultiDepositActivity
import com.mm.android.devicemodule.devicemanager_phone.widget.UpdateTipDialog
import com.mm.android.mobilecommon.base.DMSSBaseActivity
import com.mm.android.mobilecommon.cache.WeakDataHolder
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.message.UpdateChannelPermission
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.utils.DMSSThreadPool
import com.mm.android.mobilecommon.utils.DataBridgeUtil
import com.mm.android.mobilecommon.utils.EncryptUtil
import com.mm.android.mobilecommon.utils.FileUtils
import com.mm.android.mobilecommon.utils.JsonUtil
import com.mm.android.mobilecommon.utils.OSHelper
import com.mm.android.mobilecommon.utils.TimeUtils
import com.mm.android.mobilecommon.utils.ToastUtil
import com.mm.android.mobilecommon.utils.transformSMBChannelOnlineStatusToDMSS
import com.mm.android.mobilecommon.utils.transformSMBDeviceOnlineStatusToDMSS
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.AppRouter
import com.fendarel.BusEvent
import com.fendarel.FlowEventBus
import com.ralrevel.common.DeviceType
import com.galtedex.core.utils.AppContext
import hubtamper.HubTamperStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import refresh.Refresh
import app.resources2.StringRes2
import ui.getStringRes

/**
 * Collects bus messages and handles each one once the lifecycle has reached [minState].
 */
suspend fun collectEventBusMessage(
    isSticky: Boolean,
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    owner: LifecycleOwner
) {
    // The bus flow is looked up by the simple class name of BusEvent.Message, and isSticky is
    // passed through to pick the sticky or the plain flow for that key.
    FlowEventBus.getEventFlow(BusEvent.Message::class.java.simpleName, isSticky)
        .collect(EventBusMessageCollector(lifecycleOwner, minState, owner))
}

/**
 * Each emit runs the whole dispatch inside the lifecycle gate, so events are handled one at a time
 * and in the order the flow delivers them.
 */
class EventBusMessageCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val owner: LifecycleOwner
) : FlowCollector<BusEvent> {
    override suspend fun emit(event: BusEvent) {
        // whenStateAtLeast suspends the block until the lifecycle reaches minState, pauses it
        // while the state is lower and cancels it when the lifecycle is destroyed, so a queued
        // event can wait until the screen is visible again.
        lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
            when (event) {
                is BusEvent.Message -> {
                    // Any exception thrown by a branch is caught here, and return@runCatching is
                    // the early exit for a missing bundle or payload; in both cases the event is
                    // dropped without being logged or rethrown.
                    runCatching {
                        val busCode = event.code
                        // Codes accepted by isRefreshEventCode take precedence over every case of
                        // the when below and reload the whole home list instead of a single item.
                        if (isRefreshEventCode(busCode)) {
                            AppRouter.getHomeProvider()
                                .refreshHomeDevices()
                        } else when (busCode) {
                            DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION -> {
                                val bundle = event.bundle ?: return@runCatching
                                // Every key falls back to an empty string, so an absent field
                                // reaches the checks below as "" rather than as null.
                                val lastOfflineTime = bundle.getString("offline_time", "")
                                val deviceId = bundle.getString("deviceId", "")
                                val deviceStatus = bundle.getString("isOnlineStr", "")
                                val partSN = bundle.getString("alarmPartSN", "")
                                val channelId = bundle.getString("channel_id", "")
                                // The lambda receives the home item for deviceId as it, and all
                                // online-state changes for this event are made inside it.
                                AppRouter.getHomeProvider().refreshHomeItem(deviceId, true) {
                                    var timeStamp = ""
                                    // String.toBoolean ignores case, so "true" or "TRUE" gives 1,
                                    // while "false", "" or any other text gives 0.
                                    val onlineStatus = if (deviceStatus.toBoolean()) 1 else 0
                                    // A timestamp is derived only for an offline report that
                                    // carries a time; a parse failure is swallowed here and leaves
                                    // timeStamp empty, so the status update still goes ahead
                                    // without a timestamp.
                                    kotlin.runCatching {
                                        if (onlineStatus == 0 && lastOfflineTime.isNotEmpty()) {
                                            val lastOfflineTimeStamp = TimeUtils.utcToDate(lastOfflineTime).time
                                            timeStamp = lastOfflineTimeStamp.toString()
                                        }
                                    }
                                    // An empty alarmPartSN means the event concerns the device or
                                    // one of its channels; otherwise only the alarm part is
                                    // updated and no OnlineStatusChanged event is posted.
                                    if (TextUtils.isEmpty(partSN)) {
                                        // Both "" and "-1" count as "no channel", so the
                                        // device-level branch handles them.
                                        if (channelId.isNotEmpty() && channelId != "-1") {
                                            val channel = it.channels.firstOrNull { channel ->
                                                channel.channelId == channelId
                                            }
                                            // An unknown channel id changes nothing, but the
                                            // OnlineStatusChanged event below is still posted.
                                            if (channel != null) {
                                                channel.deviceOnlineStatus = onlineStatus
                                                ChannelDao.getCurrentChannelDao().updateOnlineStatus(deviceId, channelId, transformSMBChannelOnlineStatusToDMSS(channel))
                                                if (timeStamp.isNotEmpty()) {
                                                    channel.lastStatusTimestamp = timeStamp
                                                }
                                            }
                                        } else {
                                            it.deviceOnlineStatus = onlineStatus
                                            DeviceDao.getCurrentUserInstance()
                                                .updateOnlineStatus(it.sn, transformSMBDeviceOnlineStatusToDMSS(it.onlineStatus))
                                            if (timeStamp.isNotEmpty()) {
                                                it.lastStatusTimestamp = timeStamp
                                            }
                                            // For these two device types every device channel
                                            // takes over the device's online status, and the
                                            // offline timestamp as well when one was derived.
                                            if (it.deviceType == DeviceType.NORMAL_IPC || it.deviceType == DeviceType.DOOR_BELL) {
                                                for (deviceChannel in it.deviceChannels) {
                                                    if (timeStamp.isNotEmpty()) {
                                                        deviceChannel.lastStatusTimestamp = timeStamp
                                                    }
                                                    deviceChannel.onlineStatus = onlineStatus
                                                }
                                            }
                                            if (it.deviceType == DeviceType.RING_BELL) {
                                                it.setDataChangeFlag();
                                            }
                                            // Marking each channel changed lets the list redraw
                                            // channels whose display depends on the device being
                                            // offline.
                                            if (it.isOffLineStatusAffectChannel) {
                                                for (channel in it.channels) {
                                                    channel.setDataChangeFlag()
                                                }
                                            }
                                        }
                                        // Posted for both the channel and the device path; the
                                        // channel id may be "" or "-1" here, and the online flag
                                        // is computed again with the same toBoolean rule.
                                        FlowEventBus.post(BusEvent.OnlineStatusChanged(deviceId, channelId, true, deviceStatus.toBoolean()))
                                    } else {
                                        // This comparison is exact and case-sensitive, unlike
                                        // toBoolean above: only lowercase "true" gives 2, while
                                        // "True", "false" or "" gives 1.
                                        AlarmPartManager.getInstance().updateOnlineState(AppContext.getContext(), partSN, if (deviceStatus == "true") 2 else 1)
                                    }
                                }
                            }

                            DMSSCommonEvent.DEVICE_SLEEP_AWAKE_ACTION -> {
                                val bundle = event.bundle ?: return@runCatching
                                val deviceId = bundle.getString("deviceId", "")
                                val deviceWorkMode = bundle.getString("device_work_mode", "")
                                AppRouter.getHomeProvider()
                                    .refreshHomeItem(deviceId, true) {
                                        // Only the sleeping-mode string changes the item; any
                                        // other work mode leaves it untouched and writes nothing
                                        // to the database.
                                        if (deviceWorkMode.equals(SolarWorkMode.SLEEPING_MODE_STR)) {
                                            it.deviceOnlineStatus = 4
                                            DeviceDao.getCurrentUserInstance()
                                                .updateOnlineStatus(it.sn, transformSMBDeviceOnlineStatusToDMSS(it.onlineStatus))
                                        }
                                    }
                            }

                            DMSSCommonEvent.ARC_DOOR_STATE -> {
                                val bundle = event.bundle ?: return@runCatching
                                val deviceSN = bundle.getString("deviceId", "")
                                val doorState = bundle.getString("door_state", "")
                                val partSN = bundle.getString("alarmPartSN", "")
                                // The steps run in order on IO: the door state is stored, then the
                                // part info is loaded, updated, serialized with Gsoner and saved
                                // under partSN, so the saved JSON already holds the new state.
                                owner.lifecycleScope.launch(Dispatchers.IO) {
                                    AlarmPartManager.getInstance().updateDoorState(AppContext.getContext(), partSN, doorState)
                                    val arcPartInfo = findArcPartInfo(deviceSN, partSN)
                                    arcPartInfo.setDoorState(doorState)
                                    AlarmPartManager.getInstance()
                                        .saveArcPartInfo(AppContext.getContext(), partSN, Gsoner.getInstance().toJson(arcPartInfo))
                                }
                            }

                            DMSSCommonEvent.ARC_ALARM_STATE -> {
                                val bundle = event.bundle ?: return@runCatching
                                // All alarm-state handling is delegated to updateArcAlarm on
                                // owner, which receives the raw bundle.
                                owner.updateArcAlarm(bundle)
                            }

                            // Resets the shared upgrade state before announcing success and sets
                            // the JUMP_FROM_UPDATE flag that Refresh keeps.
                            DMSSCommonEvent.UPGRADE_SUCCESS -> {
                                UpgradeStateHolder.getInstance().reset()
                                FlowEventBus.post(BusEvent.UpgradeSuccess)
                                Refresh.JUMP_FROM_UPDATE = true
                            }

                            DMSSCommonEvent.PRIVACY_MODE_UPDATE -> {
                                val bundle = event.bundle ?: return@runCatching
                                val privacyStatus = bundle.getString("privacy_mode_status", "")
                                val deviceSN = bundle.getString("devSN", "")
                                // The device is looked up on the collecting thread before any work
                                // is launched; an unknown devSN makes the whole branch a no-op.
                                val device = AppRouter.getHomeProvider()
                                    .getAllDevices()
                                    .firstOrNull {
                                        it.deviceId == deviceSN
                                    }
                                val channelId = bundle.getString("channelNum", "")
                                if (device != null) {
                                    owner.lifecycleScope.launch(Dispatchers.IO) {
                                        // Worked example: "closeCamera" maps to "on", and any
                                        // other value, including "", maps to "off".
                                        val status = when (privacyStatus == "closeCamera") {
                                            true -> "on"
                                            else -> "off"
                                        }
                                        // The channel-level service call needs a channel number,
                                        // but the home item is updated either way, with channelId
                                        // possibly "".
                                        if (channelId.isNotEmpty()) {
                                            AppRouter.getSmartDeviceService().updateChannelPrivacyStatus(deviceSN, channelId, status)
                                        }
                                        AppRouter.getHomeProvider()
                                            .refreshHomeItem(deviceSN, true) {
                                                device.setPrivacyStatus(status, channelId)
                                            }
                                        FlowEventBus.post(BusEvent.PrivacyChanged(deviceSN, true, privacyStatus == "closeCamera"))
                                    }
                                }
                            }

                            "device_snapshot_action" -> {
                                val bundle = event.bundle ?: return@runCatching
                                val snapshotImagePath = bundle.getString("captureFile", "")
                                // Only when this check is true is the temporary capture encrypted
                                // into captureFile and then deleted; otherwise the event does
                                // nothing.
                                if (OSHelper.isLessSDK_INT_R()) {
                                    val tempSnapshotImagePath = bundle.getString("captureTempFile", "")
                                    EncryptUtil.encryptImageFile(tempSnapshotImagePath, snapshotImagePath)
                                    FileUtils.deleteFile(tempSnapshotImagePath)
                                }
                            }

                            "cloud_upgrade_success_event" -> {
                                val bundle = event.bundle ?: return@runCatching
                                val deviceSN = bundle.getString("devSN","")
                                val channelSN = bundle.getString("channelSN","")
                                val upgradeSuccess = bundle.getBoolean("device_upgrade_success", false)
                                // Only device-level results are applied; canBeUpgrade becomes 0
                                // after a successful upgrade and 1 after a failed one.
                                if (channelSN.isNullOrEmpty()) {
                                    AppRouter.getHomeProvider()
                                        .refreshHomeItem(deviceSN, true) {
                                            it.canBeUpgrade = if (!upgradeSuccess) 1 else 0
                                        }
                                }
                            }

                            "device_list_smooth_scroll_top" -> {
                                FlowEventBus.post(BusEvent.ScrollToTop)
                            }

                            DMSSCommonEvent.UPGRADE_SUCCESS -> {
                                UpgradeStateHolder.getInstance().reset()
                                FlowEventBus.post(BusEvent.UpgradeSuccess)
                            }

                            DMSSCommonEvent.BLUETOOTH_CARD_MODIFY_RESULT -> {
                                FlowEventBus.post(BusEvent.BluetoothCardModified)
                            }

                            DMSSCommonEvent.PREVIEW_PRIVACY_MODE_CHANGE -> {
                                val bundle = event.bundle ?: return@runCatching
                                // A missing entry ends the branch, while an object of another type
                                // makes the cast throw, which the outer runCatching catches.
                                val channelEntity = bundle.getSerializable("privacy_preview_channel") as ChannelEntity? ?: return@runCatching
                                AppRouter.getHomeProvider()
                                    .refreshHomeItem(channelEntity.deviceSN, true) {
                                        it.setPrivacyStatus(channelEntity.cameraStatus, channelEntity.num.toString())
                                    }
                            }

                            CommonPlayEvent.STOP_RECORD_FAIL_BACK -> {
                                val bundle = event.bundle ?: return@runCatching
                                // The toast appears before the file list is checked, so it shows
                                // even when no files are attached; each path then gets its own
                                // NamedRunnable on the shared pool.
                                ToastUtil.show(AppContext.getContext(), StringRes2.record_stop_failed.getStringRes())
                                val filePathArray = bundle.getStringArray("files") ?: return@runCatching
                                for (filePath in filePathArray) {
                                    DMSSThreadPool.getInstance().execute(NamedRunnable(filePath))
                                }
                            }

                            DMSSCommonEvent.PUSH_DEVICE_SHARE_CANCEL_OR_DELETED -> {
                                val bundle = event.bundle ?: return@runCatching
                                val deviceId = bundle.getString("devSN", "")
                                // The device is removed from the home list by its devSN, with no
                                // extra checks.
                                AppRouter.getHomeProvider().removeDevice(deviceId, true)
                            }

                            DMSSCommonEvent.ARC_TAMPER -> {
                                val bundle = event.bundle ?: return@runCatching
                                val deviceSN = bundle.getString("deviceId", "")
                                val partSN = bundle.getString("alarmPartSN", "")
                                // Only "on" and "off" produce tamper info; any other value leaves
                                // it empty, and the item is not refreshed.
                                val tamperStatus = bundle.getString("external_tamper_enable_1", "")
                                var tamperInfo = ""
                                if (tamperStatus == "on") {
                                    tamperInfo = HubTamperStatus.onStatus()
                                } else if (tamperStatus == "off") {
                                    tamperInfo = HubTamperStatus.offStatus()
                                }

                                if (tamperInfo.isNotEmpty()) {
                                    AppRouter.getHomeProvider().refreshHomeItem(deviceSN, true) {
                                        it.changeHubTamper(tamperInfo)
                                    }
                                }
                            }

                            DMSSCommonEvent.MULTI_DEPOSIT -> {
                                // A null owner ends the branch, while a non-activity owner makes
                                // the cast throw, which runCatching catches.
                                val activity = owner as DMSSBaseActivity? ?: return@runCatching
                                // When the platform is 100, one of the two account-upgrade screens
                                // is shown; otherwise the deposit screen opens.
                                if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
                                    if (ProviderManager.getAppProvider().isImouLC()) {
                                        val tipDialog = UpdateTipDialog(activity)
                                        tipDialog.setCancelable(false)
                                        tipDialog.show(activity.getSupportFragmentManager(), "UpdateTipDialog")
                                    } else {
                                        activity.startClassWithTransition(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass())
                                    }
                                } else {
                                    // The converted device list is saved in WeakDataHolder under
                                    // "devicesJson" before MultiDepositActivity starts, which is
                                    // where that screen reads it from.
                                    val intent = Intent(activity, MultiDepositActivity::class.java)
                                    val devices = AppRouter.getHomeProvider().getAllDevices()
                                        .map {
                                            DataBridgeUtil.getInstance.transformSMBDevice(it, true)
                                        }
                                    WeakDataHolder.getInstance().saveData("devicesJson", JsonUtil.toJson(devices))
                                    activity.startActivityWithTransition(intent)
                                }
                            }

                            DMSSCommonEvent.UPDATE_CHANNEL_PERMISSION -> {
                                // The payload is a JSON string stored under the event code itself
                                // as the bundle key.
                                val data: String = event.bundle?.getString(DMSSCommonEvent.UPDATE_CHANNEL_PERMISSION) ?: return@runCatching
                                try {
                                    val channelPermission = JsonUtil.parseJSON(data, UpdateChannelPermission::class.java)
                                    val channelPermissionObj = channelPermission.channelPermissionObj
                                        ?: return@runCatching
                                    val deviceId = channelPermissionObj.deviceId
                                        ?: return@runCatching
                                    val smbDeviceEntity = DataBridgeUtil.getInstance.findSMBDeviceByDeviceId(deviceId) ?: return@runCatching
                                    // Only the first entry of channelPermissionList is used,
                                    // matched by channel id; a null list or no matching channel
                                    // leaves permissions as they were, and an empty list throws
                                    // into the catch below.
                                    smbDeviceEntity.channels
                                        .firstOrNull {
                                            it.id == channelPermissionObj.channelPermissionList?.get(0)?.channelId
                                        }
                                        ?.deviceChannelShareFrom
                                        ?.setSharePermission(channelPermission.channelPermissionObj?.channelPermissionList?.get(0)?.permission)
                                } catch (e: Exception) {
                                    // malformed permission data is ignored
                                }
                            }

                            else -> {
                            }
                        }
                    }
                }

                else -> {

                }
            }
        }
    }
}
