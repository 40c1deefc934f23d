/*
 * Starts a two-way talk session with a siren when Flutter asks, and answers Flutter with a single
 * true/false result. onReceive parses the talkBackInfo JSON argument and looks up alarm hubs for
 * the site and device on an IO thread. Back on the main thread it builds a Device from the first
 * hub, asks for microphone permission and hands the device to the talk provider. A listener made
 * for each request turns talker callbacks into that result and toasts; all reply paths share one
 * AtomicBoolean, so any answer after the first is only logged. Talk stop reaches Flutter as a
 * separate talkStop event.
 */
package com.zalletia.event.ext

import android.Manifest
import android.app.Activity
import com.zalletia.R
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.entity.TalkBackInfo
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.care.common.entity.db.Device
import com.mm.android.care.common.ext.requestSinglePermission
import com.mm.android.care.common.flutter_plugin.SirenStartTalkEvent
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.care.common.utils.ToastUtil
import com.mm.android.care.listener.TalkerStateListener
import com.mm.android.sassmodule.PlayTokenDecrypt
import com.mm.android.sassmodule.repo.network.AlarmHub
import com.mm.android.sassmodule.repo.network.AlarmHubParams
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Copies the hub's ability, encryption mode, play token and model onto a new DeviceEntity, then
 * overlays login name, password, source type, stream info and user token from the play info JSON.
 * A key missing from that JSON leaves the hub value or default in place, so userToken, when
 * present, replaces the hub's playToken as ownerToken.
 */
private fun buildSirenTalkDevice(hub: AlarmHub, deviceSn: String): Device {
    val deviceEntity = DeviceEntity().apply {
        sn = deviceSn
        ability = hub.ability
        // A null encryptMode on the hub is stored as 0.
        encryptMode = hub.encryptMode ?: 0
        ownerToken = hub.playToken
        devPlatform = 2
        setDeviceModel(hub.deviceModel)
        setDeviceType(11)
    }

    val playInfoJson = PlayTokenDecrypt.getPlayInfoStrJson(hub.playInfo, deviceSn)
    try {
        val playInfoObj = JSONObject(playInfoJson)
        if (playInfoObj.has("devLoginName")) {
            deviceEntity.realUserName = playInfoObj.getString("devLoginName")
        }
        if (playInfoObj.has("devLoginPassword")) {
            deviceEntity.realPwd = playInfoObj.getString("devLoginPassword")
        }
        if (playInfoObj.has("sourceType")) {
            deviceEntity.sourceType = playInfoObj.getString("sourceType")
        }
        if (playInfoObj.has("streamInfo")) {
            deviceEntity.streamInfoJson = playInfoObj.getString("streamInfo")
        }
        if (playInfoObj.has("userToken")) {
            deviceEntity.ownerToken = playInfoObj.getString("userToken")
        }
    } catch (e: JSONException) {
        // Parse errors are only logged: fields already overlaid stay, and the rest keep their hub
        // values.
        LogUtil.d("hsv", "parse playInfo failed: ${e.message}")
    }

    // The hub's unparsed playInfo is kept alongside the parsed fields, together with the signed-in
    // account's open user token.
    deviceEntity.playInfo = hub.playInfo
    deviceEntity.paasToken = ProviderManager.getAccountProvider().userInfo.openUserToken

    // toDevice produces the Device that the talk provider receives, and setCloudDevice keeps the
    // full entity with it.
    return deviceEntity.toDevice().apply {
        setCloudDevice(deviceEntity)
    }
}

/**
 * Sends {"result": value} only on the first call for a request, because compareAndSet flips the
 * flag atomically; for example, onTalkFail then onTalkBusyLine sends false once and only logs the
 * second.
 */
private fun replyOnce(hasReplied: AtomicBoolean, doOnResult: (Map<String, Any>) -> Unit, result: Boolean) {
    if (hasReplied.compareAndSet(false, true)) {
        doOnResult(mapOf("result" to result))
    } else {
        LogUtil.d("hsv", "sirenStartTalk result already replied, ignore value = $result")
    }
}
/**
 * Maps each talker callback except onTalkStop to a boolean passed to replyOnce, which the caller
 * binds to the request's shared flag; toasts use the given activity.
 */
private fun createSirenTalkListener(
    context: Activity,
    replyOnce: (Boolean) -> Unit
): TalkerStateListener {
    // Read once up front because both onTalkBusyLine and the busy codes in onTalkResult show it.
    val busyTip = context.getString(R.string.talking_tip)
    return object : TalkerStateListener {
        override fun onTalkSuccess() {
            LogUtil.d("hsv,", "onTalkSuccess")
            replyOnce(true)
        }

        override fun onTalkFail() {
            LogUtil.d("hsv,", "onTalkFail")
            replyOnce(false)
        }

        override fun onNoTalkAbility() {
            LogUtil.d("hsv,", "onNoTalkAbility")
            replyOnce(false)
        }

        override fun onTalkBusyLine() {
            LogUtil.d("hsv,", "onTalkBusyLine")
            replyOnce(false)
            ToastUtil.show(context, busyTip)
        }

        override fun onTalkStop() {
            LogUtil.d("hsv,", "onTalkStop")
            // Stop sends no reply; it notifies Flutter through a separate talkStop event with an
            // empty payload.
            FlutterBoost.instance().sendEventToFlutter("talkStop", mutableMapOf())
        }

        override fun onTalkResult(error: String, type: Int) {
            LogUtil.d("hsv", "error = $error  type = $type")
            // Any result code counts as failure, and the reply goes out before the message is
            // chosen, so an unknown code still answers false.
            replyOnce(false)
            // Maps the provider's string code to a localized message, and unknown codes give an
            // empty string; for example "2003" yields the busy tip, the same text onTalkBusyLine
            // shows.
            var error = when (error) {
                "1001" -> {
                    context.getString(R.string.channel_no_bind_siren)
                }

                "1002" -> {
                    context.getString(R.string.out_of_time_limit)
                }

                "1003" -> {
                    context.getString(R.string.hub_talk_back_disabled)
                }

                "1004" -> {
                    context.getString(R.string.hub_lccall_disabled)
                }

                "1005" -> {
                    context.getString(R.string.siren_no_bind_room)
                }

                "1006" -> {
                    context.getString(R.string.siren_talk_disabled)
                }

                "1007" -> {
                    context.getString(R.string.ServiceCode_DC00020009)
                }
                // 设备离线
                "1008" -> {
                    context.getString(R.string.device_module_setting_device_offline)
                }

                "1009" -> {
                    context.getString(R.string.web_cos_errorcode_DC10020104)
                }
                // "2002","2003","2004"  设备繁忙，请稍后重试
                "2002", "2003", "2004", "503009", "1010" -> {
                    busyTip
                }
                "1013" -> {
                    context.getString(R.string.Alarm_Linkage_Intercom_Unsupport)
                }

                "1011" -> {
                    context.getString(R.string.talk_fail_signal_interference)
                }

                "1012" -> {
                    context.getString(R.string.mobile_common_bec_operate_fail)
                }

                "503000" -> {
                    context.getString(R.string.talk_disconnected)
                }

                "2001" -> {
                    context.getString(R.string.web_cos_accessoryCaps_disabled)
                }

                "20023" -> {
                    context.getString(R.string.mobile_flutter_DC10020194)
                }

                else -> ""
            }
            // Type 99 supplies a fallback message only when no code matched; a known code keeps
            // its own text.
            if (error.isEmpty() && type == 99) {
                error = context.getString(R.string.mobile_common_bec_ua_error)
            }
            // An unmatched code with any other type shows no toast.
            if (error.isNotEmpty()) {
                ToastUtil.show(context, error)
            }
        }
    }
}

fun onReceive(event: SirenStartTalkEvent) {
    @Suppress("UNCHECKED_CAST")
    val arguments: Map<String, Any?> = event.param as Map<String, Any?>
    val doOnResult = event.doOnResult
    LogUtil.d("flutter", "arguments == $arguments")
    val talkBackInfoStr = arguments["talkBackInfo"] as String
    // Gson returns null for empty input, in which case the handler returns without calling
    // doOnResult.
    val talkBackInfo = try {
        Gson().fromJson(talkBackInfoStr, TalkBackInfo::class.java) ?: return
    } catch (e: JSONException) {
        e.printStackTrace()
        TalkBackInfo()
    }

    // Captured once and reused later as the listener's context and for the toasts.
    val activity = FlutterBoost.getCurrentActivity()
    // 每次请求只回复一次结果
    val hasReplied = AtomicBoolean(false)
    // A missing deviceId or siteId becomes an empty string in the hub query.
    val deviceSN = talkBackInfo.deviceId.orEmpty()
    val siteId = talkBackInfo.siteId.orEmpty()

    // The hub lookup is a blocking network call, so it runs on the IO scheduler, and its result is
    // handled on the main thread, where permission prompts and toasts run.
    Observable.just(1)
        .map {
            // The positional arguments are the two file constants, the site id and the device
            // serial, with the remaining slots empty.
            val alarmHubParams = AlarmHubParams(
                SUPPORT_COMMUNICATION,
                MAX_DEVICE_COUNT,
                siteId,
                "",
                emptyList(),
                deviceSN,
                ""
            )
            return@map NetworkAdapter.getInstance().getAlarmHubListBySite(alarmHubParams)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { deviceHubList ->
            if (!deviceHubList.isNullOrEmpty()) {
                // Only the first hub returned is used, even when the query matches several.
                val currentDevice = buildSirenTalkDevice(deviceHubList[0], deviceSN)

                val talkInfo = talkBackInfo.talkbackInfo
                // The channel defaults to 0 when talkbackInfo or its channel is absent.
                val currentChannel = talkInfo?.channel ?: 0
                val context = FlutterBoost.getCurrentActivity()
                // With no current activity here, the ?. call skips both the permission request and
                // the talk, so Flutter gets no reply.
                context?.requestSinglePermission(
                    Manifest.permission.RECORD_AUDIO
                ) { isSuccess ->
                    if (isSuccess == true) {
                        val talkListener =
                            createSirenTalkListener(activity as Activity) { result ->
                                replyOnce(hasReplied, doOnResult, result)
                            }
                        val talkApi = ProviderManager.getDMSSTalkProvider()
                        talkApi.talkAction(
                            FlutterBoost.getCurrentActivity(),
                            currentDevice,
                            currentChannel,
                            talkListener
                        )
                    } else {
                        // Refused microphone permission answers false and shows a toast.
                        replyOnce(hasReplied, doOnResult, false)
                        ToastUtil.show(activity, activity.getString(R.string.permission_refused_tips))
                    }
                }
            } else {
                // No matching hub for the site and device answers false.
                replyOnce(hasReplied, doOnResult, false)
                ToastUtil.show(
                    activity,
                    activity.getString(R.string.mobile_flutter_DC10020194)
                )
            }
        }
}


/**
 * Passed as the first AlarmHubParams argument in the hub query.
 */
private const val SUPPORT_COMMUNICATION = 1

/**
 * Passed as the second AlarmHubParams argument, next to SUPPORT_COMMUNICATION.
 */
private const val MAX_DEVICE_COUNT = 20
