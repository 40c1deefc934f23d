/*
 * Listens for app-wide bus messages for as long as the given lifecycle owner lives, and sends each
 * one to a handler chosen by its event type string. A fixed set of codes reloads the whole home
 * device list. Most other codes change one home item inside a refreshHomeItem callback, write the
 * new state to the device, channel or alarm-part store, and often post a narrower RouterEvent for
 * other listeners. Alarm-part messages use a read, change, save cycle: getArcPartInfo loads the
 * part, the handler changes it, and Gson writes it back on an IO coroutine in the owner's
 * lifecycleScope. The last two helpers start screens with the same slide animation.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mm.android.devicemodule.devicemanager_phone.p_home.MultiDepositActivity
import com.mm.android.devicemodule.devicemanager_phone.widget.UpdateTipDialog
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base.DMSSBaseActivity
import com.mm.android.mobilecommon.cache.WeakDataHolder
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo
import com.mm.android.mobilecommon.entity.arc.ExternalSensorBean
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
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.fendarel.RouterProviders
import com.ralrevel.common.DeviceType
import com.galtedex.core.utils.AppGlobals
import app.constants.OnOffValues
import ext.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import res.StringIds
import app.store.AlarmPartStore
import upgrade.UpgradeState

// Events after which the whole home device list is refreshed
private fun isHomeRefreshAction(code: String) = when (code) {
  "device_delete_cloud_action", "cloud_import_action",
  "import_device_card_action", "device_add_over_refresh_action",
  "device_refresh_action", "device_refresh_home_list",
  "refresh_arc_area_from_net_action", DMSSCommonEvent.EXIT_DEPOSIT_LIST_PAGE -> {
    true
  }

  else -> {
    false
  }
}

/**
 * The owner ties the bus subscription and the IO coroutines to its lifecycle. The MULTI_DEPOSIT
 * branch casts it to DMSSBaseActivity, so that event needs an activity owner; any other owner
 * throws, and runCatching absorbs it.
 */
fun observeEventBusMessage(owner: LifecycleOwner) {
  FlowEventBus.observe<RouterEvent.DmsEventBusMessage>(owner) { event ->
    runCatching {
      // Codes that refresh the whole list are checked before the `when`, so they never reach a
      // per-item branch.
      if (isHomeRefreshAction(event.eventType)) {
        RouterProviders.homeProvider.refreshHomeDevices()
      } else {
        when (event.eventType) {
          DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION -> {
            event.bundle?.apply {
              // The two-argument getString turns a missing key into "", so every later check is
              // for empty, not null.
              val offlineTime = getString("offline_time", "")
              val deviceId = getString("deviceId", "")
              val isOnlineStr = getString("isOnlineStr", "")
              val partSN = getString("alarmPartSN", "")
              val channelId = getString("channel_id", "")

              RouterProviders.homeProvider
                .refreshHomeItem(deviceId, true) {
                  val isOnline = isOnlineStr.toBoolean()
                  val isOnlineInt = if (isOnline) 1 else 0

                  // Empty when the device is online or no offline time came with the message.
                  // Otherwise it holds the parsed UTC date's `time` value as a string. A parse
                  // failure also gives "", so no timestamp is written.
                  val lastStatusTimestamp = runCatching {
                    if (isOnline || offlineTime.isEmpty()) ""
                    else TimeUtils.utcToDate(offlineTime).time.toString()
                  }.getOrDefault("")

                  // With no alarm-part SN, the message is about a device or one of its channels.
                  // With one, only the part's stored state changes.
                  if (TextUtils.isEmpty(partSN)) {
                    // An empty or "-1" channel id means the message applies to the whole device.
                    if (channelId.isNotEmpty() && channelId != "-1") {
                      it.getChannels().find { it.getChannelId() == channelId }?.also { channel ->
                        channel.setDeviceOnlineStatus(isOnlineInt)
                        // The value written to ChannelDao is read back through the converter after
                        // the raw status is set, so the store holds the converted code.
                        val isOnlineInt2 = channel.transformSMBChannelOnlineStatusToDMSS()
                        ChannelDao.getCurrentChannelDao().updateOnlineStatus(
                          deviceId, channelId, isOnlineInt2
                        )
                        if (lastStatusTimestamp.isNotEmpty()) {
                          channel.setLastStatusTimestamp(lastStatusTimestamp)
                        }
                      }
                    } else {
                      // Device level: the status is set on the item first, then converted and
                      // written to DeviceDao by SN.
                      it.setDeviceOnlineStatus(isOnlineInt)
                      val isOnlineInt2 = it.getOnlineStatus().transformSMBDeviceOnlineStatusToDMSS()
                      DeviceDao.getCurrentUserInstance().updateOnlineStatus(it.getSn(), isOnlineInt2)
                      if (lastStatusTimestamp.isNotEmpty()) {
                        it.setLastStatusTimestamp(lastStatusTimestamp)
                      }

                      // For these two device types the channels copy the device's raw status and
                      // timestamp directly.
                      if (it.getDeviceType() == DeviceType.NORMAL_IPC || it.getDeviceType() == DeviceType.DOOR_BELL) {
                        it.getDeviceChannels().forEach { channel ->
                          if (lastStatusTimestamp.isNotEmpty()) {
                            channel.setLastStatusTimestamp(lastStatusTimestamp)
                          }
                          channel.setOnlineStatus(isOnlineInt)
                        }
                      }
                      if (it.getDeviceType() == DeviceType.RING_BELL) {
                        it.setDataChangeFlag()
                      }

                      // When the device reports that its offline state affects its channels, every
                      // channel is flagged as changed so it is redrawn too.
                      if (it.isOffLineStatusAffectChannel()) {
                        it.getChannels().forEach { channel ->
                          channel.setDataChangeFlag()
                        }
                      }
                    }
                    // Posted only on the device and channel paths, from inside the refresh
                    // callback, after the item has been changed.
                    FlowEventBus.post(
                      RouterEvent.OnlineStatusEvent(
                        deviceId, channelId, true, isOnline
                      )
                    )
                  } else {
                    // The part path writes 2 only when isOnlineStr is exactly "true"; any other
                    // string, including "", writes 1.
                    AlarmPartStore.getInstance().updatePartOnlineState(
                      AppGlobals.getContext(), partSN, if (isOnlineStr != "true") 1 else 2
                    )
                  }
                }
            }
          }

          DMSSCommonEvent.DEVICE_SLEEP_AWAKE_ACTION -> {
            event.bundle?.apply {
              val deviceId = getString("deviceId", "")
              val workMode = getString("device_work_mode", "")

              RouterProviders.homeProvider
                .refreshHomeItem(deviceId, true) {
                  // Only the sleeping mode changes the item. Any other work mode leaves the item
                  // and DeviceDao as they were.
                  if (workMode == SolarWorkMode.SLEEPING_MODE_STR) {
                    it.setDeviceOnlineStatus(4)
                    val onlineStatus = it.getOnlineStatus()
                    val transformSMBDeviceOnlineStatusToDMSS =
                      onlineStatus.transformSMBDeviceOnlineStatusToDMSS()
                    DeviceDao.getCurrentUserInstance()
                      .updateOnlineStatus(it.getSn(), transformSMBDeviceOnlineStatusToDMSS)
                  }
                }
            }
          }

          DMSSCommonEvent.ARC_DOOR_STATE -> {
            event.bundle?.apply {
              val deviceId = getString("deviceId", "")
              val doorState = getString("door_state", "")
              val partSN = getString("alarmPartSN", "")
              // The door state is written to the store, then set on the full part record, which is
              // saved again as JSON. Both writes use the same partSN.
              owner.lifecycleScope.launch(Dispatchers.IO) {
                AlarmPartStore.getInstance()
                  .updatePartDoorState(AppGlobals.getContext(), partSN, doorState)
                // If no stored part matches, this is a new empty ArcPartInfo, so the saved JSON
                // holds little more than the door state.
                val arcPartInfo = getArcPartInfo(deviceId, partSN)
                arcPartInfo.setDoorState(doorState)
                AlarmPartStore.getInstance().savePartInfo(
                  AppGlobals.getContext(), partSN, Gsoner.getInstance().toJson(arcPartInfo)
                )
              }
            }
          }

          DMSSCommonEvent.ARC_ALARM_STATE -> {
            event.bundle?.apply { updateArcAlarm(owner, this) }
          }

          // The channel selection callback is cleared before listeners hear about the upgrade. The
          // global flag is set after the post.
          DMSSCommonEvent.UPGRADE_SUCCESS -> {
            ChannelSelectCallback.getInstance().clear()
            FlowEventBus.post(RouterEvent.UpgradeSuccessEvent)
            UpgradeState.upgradeSuccess = true
          }

          DMSSCommonEvent.PRIVACY_MODE_UPDATE -> {
            event.bundle?.apply {
              val privacyModeStatus = getString("privacy_mode_status", "")
              val devSn = getString("devSN", "")
              // Only devices in the current home list are handled. A message for any other devSN
              // is dropped without effect.
              val curShowDevice =
                RouterProviders.homeProvider.getAllDevices().find { it.getDeviceId() == devSn }
              val chnNum = getString("channelNum", "")
              if (curShowDevice != null) {
                owner.lifecycleScope.launch(Dispatchers.IO) {
                  // The status string is reversed: "closeCamera" gives "on", and every other
                  // value, including "", gives "off".
                  val isClosePrivacy = ("closeCamera" == privacyModeStatus)
                  val status = if (isClosePrivacy) "on" else "off"
                  // The channel-level bridge update needs a channel number. The home item is
                  // refreshed either way.
                  if (chnNum.isNotEmpty()) {
                    RouterProviders.appBridge.updateChannelPrivacyStatus(devSn, chnNum, status)
                  }
                  RouterProviders.homeProvider
                    .refreshHomeItem(devSn, true) {
                      curShowDevice.setPrivacyStatus(status, chnNum)
                    }

                  FlowEventBus.post(
                    RouterEvent.PrivacyModeEvent(devSn, true, isClosePrivacy)
                  )
                }
              }
            }
          }

          "device_snapshot_action" -> {
            event.bundle?.apply {
              val captureFile = getString("captureFile", "")
              // Only below Android R: the temp capture is encrypted into captureFile, then the
              // temp file is deleted.
              if (OSHelper.isLessSDK_INT_R()) {
                getString("captureTempFile", "").let {
                  EncryptUtil.encryptImageFile(it, captureFile)
                  FileUtils.deleteFile(it)
                }
              }
            }
          }

          "cloud_upgrade_success_event" -> {
            event.bundle?.apply {
              val devSn = getString("devSN", "")
              val channelSn: String? = getString("channelSN", "")
              val isSuccess: Boolean = getBoolean("device_upgrade_success", false)
              // Only device-level upgrades change the item. A success stores 0 and a failure
              // stores 1. Messages with a channel SN are ignored.
              if (channelSn.isNullOrEmpty()) {
                RouterProviders.homeProvider
                  .refreshHomeItem(devSn, true) {
                    it.setCanBeUpgrade(if (isSuccess) 0 else 1)
                  }
              }
            }
          }

          "device_list_smooth_scroll_top" -> {
            FlowEventBus.post(RouterEvent.ScrollToTopEvent)
          }

          DMSSCommonEvent.UPGRADE_SUCCESS -> {
            ChannelSelectCallback.getInstance().clear()
            FlowEventBus.post(RouterEvent.UpgradeSuccessEvent)
          }

          DMSSCommonEvent.BLUETOOTH_CARD_MODIFY_RESULT -> {
            FlowEventBus.post(RouterEvent.BluetoothCardModifiedEvent)
          }

          DMSSCommonEvent.PREVIEW_PRIVACY_MODE_CHANGE -> {
            // The channel travels as a Serializable. If it is missing, nothing is refreshed.
            event.bundle?.apply {
              // 刷新隐私模式
              (getSerializable("privacy_preview_channel") as ChannelEntity?)
                ?.also { channel ->
                  RouterProviders.homeProvider
                    .refreshHomeItem(channel.deviceSN, true) {
                      it.setPrivacyStatus(channel.cameraStatus, channel.num.toString())
                    }
                }
            }

          }

          // Shows the failure toast once, then gives each file path to its own TextRunnable on the
          // shared thread pool.
          CommonPlayEvent.STOP_RECORD_FAIL_BACK -> event.bundle?.apply {
            ToastUtil.show(AppGlobals.getContext(), getString(StringIds.record_stop_failed))
            getStringArray("files")?.forEach {
              DMSSThreadPool.getInstance().execute(TextRunnable(it))
            }
          }

          DMSSCommonEvent.PUSH_DEVICE_SHARE_CANCEL_OR_DELETED -> event.bundle?.apply {
            val devSn = getString("devSN", "")
            RouterProviders.homeProvider.removeDevice(devSn, true)
          }

          DMSSCommonEvent.ARC_TAMPER -> {
            event.bundle?.apply {
              val deviceId = getString("deviceId", "")
              getString("alarmPartSN", "")
              val tamperEnable = getString("external_tamper_enable_1", "")
              var value = ""
              // Only exactly "on" or "off" is mapped. Any other value leaves `value` empty and
              // skips the refresh.
              if (tamperEnable == "on") {
                value = OnOffValues.onValue
              } else if (tamperEnable == "off") {
                value = OnOffValues.offValue
              }

              if (value.isNotEmpty()) {
                RouterProviders.homeProvider
                  .refreshHomeItem(deviceId, true) {
                    it.changeHubTamper(value)
                  }
              }
            }
          }

          DMSSCommonEvent.MULTI_DEPOSIT -> {
            val activity = owner as DMSSBaseActivity
            // With platform code 100, a non-cancelable dialog or the account upgrade screen opens,
            // depending on isImouLC. Otherwise the deposit screen opens.
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
              if (ProviderManager.getAppProvider().isImouLC()) {
                UpdateTipDialog(activity).apply {
                  isCancelable = false
                  show(activity.supportFragmentManager, "UpdateTipDialog")
                }
              } else {
                startClassWithTransition(
                  activity, ProviderManager.getDMSSCompatibleProvider().accountUpgradeClass
                )
              }
            } else {
              //保存设备信息
              val it = Intent(activity, MultiDepositActivity::class.java)
              val devices = RouterProviders.homeProvider.getAllDevices()
              val deviceList = devices.map { deviceEntity ->
                DataBridgeUtil.getInstance.transformSMBDevice(deviceEntity, true)
              }
              // The converted device list is stored under "devicesJson" before
              // MultiDepositActivity starts, not passed in the Intent.
              WeakDataHolder.getInstance().saveData("devicesJson", JsonUtil.toJson(deviceList))
              startIntentWithTransition(activity, it)
            }
          }

          DMSSCommonEvent.UPDATE_CHANNEL_PERMISSION -> {
            val channelPermissionJsonStr =
              event.bundle?.getString(DMSSCommonEvent.UPDATE_CHANNEL_PERMISSION)
            if (channelPermissionJsonStr != null) {
              // Only the first entry of channelPermissionList is used: its channelId picks the
              // channel, and its permission is set on that channel's share source. A parse failure
              // or an empty list leaves everything unchanged.
              try {
                val permission = JsonUtil.parseJSON(
                  channelPermissionJsonStr, UpdateChannelPermission::class.java
                )
                val deviceId = permission.channelPermissionObj?.deviceId
                if (deviceId != null) {
                  DataBridgeUtil.getInstance.findSMBDeviceByDeviceId(deviceId)
                    ?.apply {
                      getChannels().find {
                        it.getId() ==
                            permission.channelPermissionObj?.channelPermissionList
                              ?.get(0)?.channelId
                      }?.getDeviceChannelShareFrom()?.apply {
                        setSharePermission(
                          permission.channelPermissionObj?.channelPermissionList
                            ?.get(0)?.permission
                        )
                      }
                    }
                }
              } catch (e: Exception) {
              }
            }
          }

          else -> Unit
        }
      }
    }
  }
}

/**
 * Reads the device, message type and part SN. exChannel is a 1-based external sensor index, and 0
 * means none was given. The work runs on IO: load the part, apply each matching change, then save.
 * The save happens even when msgType matched nothing.
 */
fun updateArcAlarm(owner: LifecycleOwner, bundle: Bundle) {
  val deviceId: String = bundle.getString("deviceId", "")
  val msgType: String = bundle.getString("msg_type", "")
  val partSn: String = bundle.getString("alarmPartSN", "")
  val exChannel: Int =
    if (bundle.containsKey("external_sensor_ex_channel")) bundle.getInt("external_sensor_ex_channel") else 0
  owner.lifecycleScope.launch(Dispatchers.IO) {
    val arcPartInfo: ArcPartInfo = getArcPartInfo(deviceId, partSn)
    val model = arcPartInfo.getModel()
    // Water leakage is handled by model. ARM320-W2 sets the status of its first external sensor.
    // ARD912-W2 sets the part's own alarm state. Other models ignore these messages.
    if (TextUtils.equals(model, "ARM320-W2")) {
      if (arcPartInfo.getExternalSensorList().size > 0) {
        if (msgType.equals("gwMsg_AlarmLocal_WaterLeakage_Start", true)) {
          val arc: ExternalSensorBean =
            arcPartInfo.getExternalSensorList().get(0) as ExternalSensorBean
          arc.externalSensorStatus = 1
        } else if (msgType.equals("gwMsg_AlarmLocal_WaterLeakage_Stop", true)) {
          val arc2: ExternalSensorBean =
            arcPartInfo.getExternalSensorList().get(0) as ExternalSensorBean
          arc2.externalSensorStatus = 0
        }
      }
    } else if (TextUtils.equals(model, "ARD912-W2")) {
      if (msgType.equals("gwMsg_AlarmLocal_WaterLeakage_Start", true)) {
        arcPartInfo.setAlarmState(1)
      } else if (msgType.equals("gwMsg_AlarmLocal_WaterLeakage_Stop", true)) {
        arcPartInfo.setAlarmState(0)
      }
    }
    // Sensor-abnormal start and stop set the part's tamper flag, whatever the model.
    if (msgType.equals("gwMsg_SensorAbnormal_Start", true)) {
      arcPartInfo.setTamper("on")
    } else if (msgType.equals("gwMsg_SensorAbnormal_Stop", true)) {
      arcPartInfo.setTamper("off")
    }
    if (arcPartInfo.getExternalSensorList() != null && arcPartInfo.getExternalSensorList()
        .size > 0
    ) {
      if (msgType.equals("gwMsg_AlarmLocal_Tamper_Start", true)) {
        (arcPartInfo.getExternalSensorList().get(0) as ExternalSensorBean).tamperInfo
          .status = 1
      } else if (msgType.equals("gwMsg_AlarmLocal_Tamper_Stop", true)) {
        (arcPartInfo.getExternalSensorList().get(0) as ExternalSensorBean).tamperInfo
          .status = 0
      }
      // For example, exChannel 2 needs at least two sensors (size > 1) and changes the one at
      // index 1. exChannel 0 skips this block.
      if (exChannel != 0 && arcPartInfo.getExternalSensorList().size > exChannel - 1) {
        if (msgType.equals("gwMsg_InputSilentSignal_Start", true)) {
          val arc3: ExternalSensorBean =
            arcPartInfo.getExternalSensorList()
              .get(exChannel - 1) as ExternalSensorBean
          arc3.externalSensorStatus = 1
        } else if (msgType.equals("gwMsg_InputSilentSignal_Stop", true)) {
          val arc4: ExternalSensorBean =
            arcPartInfo.getExternalSensorList()
              .get(exChannel - 1) as ExternalSensorBean
          arc4.externalSensorStatus = 0
        }
      }
    }
    // Keypad lock start stores 2 and stop stores 1. Other messages leave the lock state as it was.
    if (msgType.equals("gwMsg_KeypadLock_Start", true)) {
      arcPartInfo.setLockState(2)
    } else if (msgType.equals("gwMsg_KeypadLock_Stop", true)) {
      arcPartInfo.setLockState(1)
    }
    AlarmPartStore.getInstance().savePartInfo(
      AppGlobals.getContext(),
      partSn,
      Gsoner.getInstance().toJson(arcPartInfo)
    )
  }
}

/**
 * Searches the device's stored parts in order and returns the first one whose SN matches. With no
 * match, or no parts, it returns a new ArcPartInfo, never null.
 */
fun getArcPartInfo(deviceSn: String, arcPartSn: String): ArcPartInfo {
  var arcPartInfo = ArcPartInfo()
  for (entity in AlarmPartStore.getInstance().getAlarmPartsByDevice(AppGlobals.getContext(), deviceSn)) {
    if (TextUtils.equals(arcPartSn, entity.getSn())) {
      arcPartInfo = entity.getArcPart()
      break
    }
  }
  return arcPartInfo
}

/**
 * The animation is set right after startActivity, so it applies to that transition. A null intent
 * is passed through to startActivity unchanged.
 */
fun startIntentWithTransition(activity: DMSSBaseActivity, intent: Intent?) {
  activity.startActivity(intent)
  activity.overridePendingTransition(R.anim.activity_right, R.anim.activity_left)
}

fun startClassWithTransition(activity: DMSSBaseActivity, clazz: Class<*>?) {
  activity.startActivity(Intent(activity, clazz))
  activity.overridePendingTransition(R.anim.activity_right, R.anim.activity_left)
}
