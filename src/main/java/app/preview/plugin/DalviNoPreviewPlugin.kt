/*
 * Bridges the Flutter method channel "lan_config_preview" to the native play entrance. Dart sends
 * a JSON preview argument, which is parsed into PreviewArgDTO, copied into DeviceInfoHolder and
 * turned into a PlayParamDTO that is registered off the main thread. The returned device id is
 * kept in selectedDeviceId, so "preNativePlay" must succeed before "jump2NativePreviewPage" opens
 * anything. Each attach passes the activity to DeviceInfoHolder and each detach clears it, while
 * the companion keeps the last attached channel so static callers can push password changes to
 * Dart.
 */
package app.preview.plugin

import deviceinfo.DeviceInfoHolder
import rxscheduler.MainScheduler
import app.rxsingle.RxObservable
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider
import dh.product.gtd.mobile.android.dmssaccess.play.PlayDeviceManager
import dh.product.gtd.mobile.android.dmssaccess.play.PlayEntrance
import dh.product.gtd.mobile.android.dmssaccess.play.PlayParamDTO
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.lantavel.dalvino.preview.play.CHBPlayCompatible
import com.mm.android.mobilecommon.login.LoginModule
import function.throwing.ThrowingConsumer
import function.throwing.ThrowingFunction
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import playcompat.PlayCompatRegistry
import previewarg.PreviewArgs

/**
 * 利用原生播放页面进行预览的 Plugin
 */
class DalviNoPreviewPlugin : FlutterPlugin, ActivityAware {
    /**
     * Assigned only in onAttachedToEngine; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var channel: MethodChannel
    /**
     * Null while no activity is attached, so finishCurrentContainer then finishes nothing.
     */
    private var activityBinding: ActivityPluginBinding? = null
    /**
     * -1 means no device has been added; it is set from the id that addPlayDevice returns in
     * startPreview and read by openNativePreview.
     */
    private var selectedDeviceId: Int = -1

    companion object {
        /**
         * 共享 MethodChannel 引用
         */
        private var sharedChannel: MethodChannel? = null

        /**
         * 当密码变化时，通知 Dart 端
         */
        fun notifyPasswordChanged(deviceMac: String, newPassword: String) {
            // With no engine attached sharedChannel is null, so the elvis branch only logs; the
            // invoke passes no result callback, so Dart's reply is not observed.
            sharedChannel?.invokeMethod(
                "onPasswordChanged",
                mapOf("deviceMac" to deviceMac, "newPassword" to newPassword)
            ) ?: run {
                Log.w("DalviNoPreviewPlugin", "MethodChannel not available, password change notification dropped")
            }
        }

        /**
         * 通过反射同步登录句柄和设备类型到 PlayBaseParamsProvider
         */
        fun syncLoginHandle(loginHandle: Long, deviceType: String) {
            try {
                // javaClass of the Kotlin object is its class, whose static INSTANCE field holds
                // the singleton, hence the null receiver in get.
                val providerClass = PlayBaseParamsProvider.javaClass
                val instanceField = providerClass.getDeclaredField("INSTANCE")
                val instance = instanceField.get(null)

                // isAccessible turns off access checks, so set works whatever the field's
                // visibility; a value of the wrong type throws and is logged below.
                providerClass.getDeclaredField("loginHandle").apply {
                    isAccessible = true
                    set(instance, loginHandle)
                }
                providerClass.getDeclaredField("deviceType").apply {
                    isAccessible = true
                    set(instance, deviceType)
                }
            } catch (ignored: ClassNotFoundException) {
            } catch (e: Exception) {
                // Any other reflection failure, such as a missing field, is logged and swallowed,
                // so the preview reply is not affected.
                Log.w("DalviNoPreviewPlugin", "syncCohubLoginHandle failed", e)
            }
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
        // Cleared in both detach callbacks and set again on reattach, so DeviceInfoHolder holds an
        // activity only while this plugin is bound to one.
        DeviceInfoHolder.setActivity(binding.activity)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "lan_config_preview")
        // The latest attached engine's channel replaces any earlier one in the companion.
        sharedChannel = channel
        channel.setMethodCallHandler { call, result ->
            onMethodCall(call, result)
        }
    }

    override fun onDetachedFromActivity() {
        activityBinding = null
        DeviceInfoHolder.setActivity(null)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activityBinding = null
        DeviceInfoHolder.setActivity(null)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // Cleared only if the companion still points at this instance, so detaching an older
        // engine does not wipe a newer engine's channel.
        if (sharedChannel === channel) {
            sharedChannel = null
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activityBinding = binding
        DeviceInfoHolder.setActivity(binding.activity)
    }


    // ========== 原生页面预览 ==========

    private fun openNativePreview() {
        // A jump before any successful preNativePlay, or after a failed one, does nothing.
        if (selectedDeviceId != -1) {
            PlayEntrance.startPlay6(selectedDeviceId)
        }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "preNativePlay" -> {
                val previewArgJsonStr = call.argument<String>("previewArgJsonStr")
                // A missing argument answers false at once instead of reporting an error.
                if (previewArgJsonStr == null) {
                    result.success(false)
                    return
                }
                startPreview(previewArgJsonStr, result)
            }

            "jump2NativePreviewPage" -> {
                openNativePreview()
                // Answers true even when openNativePreview skipped the jump because no device id
                // is stored.
                result.success(true)
            }

            "getPlatformVersion" -> {
                result.success("Android ${Build.VERSION.RELEASE}")
            }

            "finishCurrentContainer" -> {
                activityBinding?.activity?.finish()
                // Replies null whether or not an activity was there to finish.
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }

    private fun startPreview(jsonStr: String, result: MethodChannel.Result) {
        try {
            // Every constructor parameter has a default, so Kotlin emits a no-arg constructor and
            // Gson leaves keys missing from the JSON at those defaults; malformed JSON throws into
            // the outer catch.
            val previewArg = Gson().fromJson(jsonStr, PreviewArgDTO::class.java)

            // 在设备添加到播放列表之前，先注册 CHBPlayCompatible
            PlayCompatRegistry.register(CHBPlayCompatible::class.java)
            Log.d("prePreview", "scActivated=${previewArg.scActivated}")

            // 设置设备信息到 DeviceInfoHolder
            DeviceInfoHolder.apply {
                // A null deviceClass falls back to deviceType, e.g. null and "NVR" gives "NVR";
                // the same fallback feeds PreviewArgs, deviceSource and syncLoginHandle.
                setDeviceClass(previewArg.deviceClass ?: previewArg.deviceType)
                setDeviceType(previewArg.deviceType)
                setDeviceName(previewArg.deviceName)
                setDeviceSn(previewArg.deviceSn)
                setDeviceMac(previewArg.deviceMac)
                setPassword(previewArg.password)
                setTotalChannelCount(previewArg.totalChannelCount)
                // Needs both the flag and a non-empty webPluginPath, so a true flag with an empty
                // path still stores false.
                setAdvanceSupported(
                    previewArg.isSupportAdvance == true &&
                        previewArg.webPluginPath.isNotEmpty()
                )
                setDeviceSoftwareVersion(previewArg.deviceSoftwareVersion)
                setCombine(previewArg.nCombine)
                setLanPreview(previewArg.isLanPreview)
                setScActivated(previewArg.scActivated)
                setPreviewArgs(
                    PreviewArgs(
                        deviceClass = previewArg.deviceClass ?: previewArg.deviceType,
                        webPluginPath = previewArg.webPluginPath,
                        webPluginParam = previewArg.webPluginParam,
                        lanIp = previewArg.ip,
                        lanHttpPort = previewArg.httpPort,
                        loginHandle = previewArg.loginHandle,
                        deviceVendor = previewArg.deviceVendor,
                        deviceMac = previewArg.deviceMac
                    )
                )
            }

            // 构建 PlayParam 并添加到播放设备列表
            val playParam = PlayParamDTO(
                ip = previewArg.ip,
                port = previewArg.port,
                username = previewArg.username,
                password = previewArg.password,
                mac = previewArg.deviceMac,
                sn = previewArg.deviceSn,
                deviceName = previewArg.deviceName,
                deviceSource = previewArg.deviceClass ?: previewArg.deviceType,
                previewChannel = previewArg.channelId ?: -1
            )

            // 使用 RxJava3 异步处理
            val compositeDisposable = CompositeDisposable()
            // addPlayDevice runs inside PlayParamMapper on the subscribeOn scheduler, then the id
            // is observed on MainScheduler.mainThread(), where the result and holder updates
            // happen; a null channelId reaches it as previewChannel -1.
            val disposable = RxObservable.just(playParam)
                .subscribeOn(Schedulers.d())
                .map(PlayParamMapper)
                .observeOn(MainScheduler.mainThread())
                .subscribe(object : ThrowingConsumer<Int> {
                    override fun accept(deviceId: Int) {
                        // Stored before the check, so a later jump uses this call's id: 7 stores 7
                        // and answers true, -1 stores -1 and answers false.
                        selectedDeviceId = deviceId
                        if (selectedDeviceId != -1) {
                            // If no cached device matches the MAC and serial, no login handle is
                            // synced, yet the reply still depends only on the id.
                            PlayDeviceManager.getCachedPlayDevice(
                                previewArg.deviceMac,
                                previewArg.deviceSn
                            )?.let { device ->
                                DeviceInfoHolder.setDevice(device)
                                // The same handle goes to DeviceInfoHolder and, by reflection, to
                                // PlayBaseParamsProvider, together with the class-or-type string.
                                LoginModule.instance().getLoginHandle(device).also { loginEntity ->
                                    DeviceInfoHolder.setLoginHandle(loginEntity.handle)
                                    syncLoginHandle(loginEntity.handle, previewArg.deviceClass ?: previewArg.deviceType)
                                }
                            }
                        }

                        // 返回预览结果
                        result.success(deviceId != -1)
                        // Each preview call owns its own CompositeDisposable, which is disposed
                        // after the single reply in either consumer.
                        compositeDisposable.dispose()
                    }
                }, object : ThrowingConsumer<Throwable> {
                    override fun accept(e: Throwable) {
                        // Errors from addPlayDevice or from the success consumer end here and
                        // answer false.
                        Log.w("DalviNoPreviewPlugin", "addPlayDevice failed", e)
                        result.success(false)
                        compositeDisposable.dispose()
                    }
                })
            compositeDisposable.a(disposable)

        } catch (e: Exception) {
            // Catches only failures before subscription, such as bad JSON; errors inside the
            // stream go to the error consumer.
            result.success(false)
        }
    }

    /**
     * 使用 ThrowingFunction 接口映射 PlayParamDTO 到设备 ID
     */
    private object PlayParamMapper : ThrowingFunction<PlayParamDTO, Int> {
        /**
         * The returned int is used as the device id, and -1 is treated as failure by the callers.
         */
        override fun apply(param: PlayParamDTO): Int {
            return PlayEntrance.addPlayDevice(param)
        }
    }
}
