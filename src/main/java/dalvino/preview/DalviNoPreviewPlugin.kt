/*
 * Bridges a Flutter method channel named "lan_config_preview" to the native play layer. Calls from
 * Dart arrive in MethodHandler. On "preNativePlay" it parses a JSON argument into PreviewArgDTO,
 * copies its fields into PlayStateHolder, and logs the device in on a background thread through
 * PlayEntrance, replying true or false once that finishes. The companion keeps the most recently
 * attached channel so that static callers can push onPasswordChanged back to Dart. The activity
 * callbacks keep PlayStateHolder.appContext set only while an activity is attached.
 */
package dalvino.preview

import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.lantavel.dalvino.preview.play.CHBPlayCompatible
import com.lantavel.dalvino.preview.play.PlayStateHolder
import com.mm.android.mobilecommon.login.LoginModule
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider
import dh.product.gtd.mobile.android.dmssaccess.play.PlayDeviceManager
import dh.product.gtd.mobile.android.dmssaccess.play.PlayEntrance
import dh.product.gtd.mobile.android.dmssaccess.play.PlayParamDTO
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import app.router.ProviderRouter
import webconfig.AdvancedConfigWebParamsDTO

class DalviNoPreviewPlugin : FlutterPlugin, ActivityAware {

    companion object {
        private const val TAG = "DalviNoPreviewPlugin"
        /**
         * Static, so notifyPasswordChanged works without a plugin instance. It points at the
         * channel of the last engine attached, and is null before any attach or after that engine
         * detaches.
         */
        private var sharedChannel: MethodChannel? = null

        /**
         * Writes loginHandle and deviceType into the PlayBaseParamsProvider singleton via reflection.
         */
        fun syncLoginHandle(loginHandle: Long, deviceType: String) {
            try {
                // javaClass on the Kotlin object gives its class, and INSTANCE is that class's
                // static singleton field, hence get(null).
                val clazz = PlayBaseParamsProvider.javaClass
                val instance = clazz.getDeclaredField("INSTANCE").get(null)

                val lhField = clazz.getDeclaredField("loginHandle")
                // The provider's fields are not reachable directly, so access checks are switched
                // off before each write.
                lhField.isAccessible = true
                lhField.set(instance, loginHandle)

                val dtField = clazz.getDeclaredField("deviceType")
                dtField.isAccessible = true
                dtField.set(instance, deviceType)
            } catch (e: ClassNotFoundException) {
                // ignored
            } catch (e: Exception) {
                // Any other reflection failure, such as a NoSuchFieldException for a renamed
                // field, is logged and swallowed, so the caller's play flow carries on.
                Log.w(TAG, "syncCohubLoginHandle failed", e)
            }
        }

        /**
         * Sends onPasswordChanged with the device MAC and new password to Flutter.
         */
        fun notifyPasswordChanged(deviceMac: String, newPassword: String) {
            val channel = sharedChannel
            // With no engine attached the notification is dropped, not queued for later.
            if (channel == null) {
                Log.w(TAG, "MethodChannel not available, password change notification dropped")
                return
            }
            channel.invokeMethod("onPasswordChanged", mapOf(
                "deviceMac" to deviceMac,
                "newPassword" to newPassword
            ))
        }
    }


    private lateinit var channel: MethodChannel

    private var activityBinding: ActivityPluginBinding? = null

    /**
     * -1 means no play handle. It is set from addPlayDeviceAndLogin in startNativePreview and
     * checked by stopNativePlay.
     */
    private var playHandle = -1


    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "lan_config_preview")
        // Overwrites any channel from an earlier engine, so with several engines only the newest
        // one receives onPasswordChanged.
        sharedChannel = channel
        channel.setMethodCallHandler(MethodHandler(this))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // Identity check, so that when this engine detaches it does not clear a later engine's
        // channel that has already replaced this one.
        if (sharedChannel === channel) {
            sharedChannel = null
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
        // appContext is set on attach and reattach and cleared on every detach, so the holder
        // never keeps an activity that is gone or being recreated.
        PlayStateHolder.appContext = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activityBinding = null
        PlayStateHolder.appContext = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activityBinding = binding
        PlayStateHolder.appContext = binding.activity
    }

    override fun onDetachedFromActivity() {
        activityBinding = null
        PlayStateHolder.appContext = null
    }

    private class MethodHandler(private val inst: DalviNoPreviewPlugin) : MethodCallHandler {
        /**
         * Each branch answers result exactly once. For preNativePlay the answer comes later, from
         * startNativePreview.
         */
        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
            when (call.method) {
                "getPlatformVersion" -> result.success("Android ${Build.VERSION.RELEASE}")
                "preNativePlay" -> {
                    val jsonStr = call.argument<String?>("previewArgJsonStr")
                    // A missing argument answers false without touching PlayStateHolder or
                    // starting a login.
                    if (jsonStr == null) {
                        result.success(false)
                        return
                    }
                    inst.startNativePreview(jsonStr, result)
                }
                "jump2NativePreviewPage" -> {
                    inst.stopNativePlay()
                    result.success(true)
                }
                "finishCurrentContainer" -> {
                    // If no activity is attached this does nothing, but Dart still gets null as a
                    // reply.
                    inst.activityBinding?.activity?.finish()
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }
    }

    private fun stopNativePlay() {
        // Skipped while no handle exists, that is, before any preNativePlay succeeded or after one
        // that returned -1.
        if (playHandle != -1) {
            PlayEntrance.startPlay4(playHandle)
        }
    }

    private fun startNativePreview(jsonStr: String, result: MethodChannel.Result) {
        try {
            // Keys missing from the JSON take the PreviewArgDTO defaults. Malformed JSON throws
            // and is caught below, which answers false.
            val dto = Gson().fromJson(jsonStr, PreviewArgDTO::class.java)
            ProviderRouter.registerDmssPlayCompatibleProvider(CHBPlayCompatible::class.java)
            Log.d("prePreview", "scActivated=${dto.scActivated}")

            PlayStateHolder.run {
                // deviceClass wins when present, otherwise deviceType is used; with deviceClass
                // null and deviceType "X", the vendor is "X". The same fallback feeds the web
                // params, the play DTO and syncLoginHandle.
                deviceVendor = dto.deviceClass ?: dto.deviceType
                deviceId = dto.deviceType
                deviceName = dto.deviceName
                deviceModel = dto.deviceSn
                deviceMac = dto.deviceMac
                password = dto.password
                channelIndex = dto.totalChannelCount
                // True only when advanced support is reported and a web plugin path is given. An
                // empty path makes it false even if isSupportAdvance is true.
                loggedIn = dto.isSupportAdvance && dto.webPluginPath.isNotEmpty()
                deviceVersion = dto.deviceSoftwareVersion
                streamType = dto.nCombine
                lanPreview = dto.isLanPreview
                securityCodeActivated = dto.scActivated
                advancedConfigWebParams = AdvancedConfigWebParamsDTO(
                    dto.deviceClass ?: dto.deviceType,
                    dto.webPluginPath,
                    dto.webPluginParam,
                    dto.ip,
                    dto.httpPort,
                    dto.loginHandle,
                    dto.deviceVendor,
                    dto.deviceMac,
                )

            }

            // A missing channelId is passed to the play layer as -1.
            val playDto = PlayParamDTO(
                dto.ip,
                dto.port,
                dto.username,
                dto.password,
                dto.deviceMac,
                dto.deviceSn,
                dto.deviceName,
                dto.deviceClass ?: dto.deviceType,
                dto.channelId ?: -1,
            )

            val deviceMac = dto.deviceMac
            val deviceSn = dto.deviceSn
            // Holds the subscription only until it terminates; both callbacks dispose of it right
            // after replying.
            val compositeDisposable = CompositeDisposable()
            // addPlayDeviceAndLogin runs on the io scheduler through PlayParamMapper. The reply is
            // delivered on the main thread, where Flutter expects MethodChannel results.
            val disposable = Single.just(playDto)
                .subscribeOn(Schedulers.io())
                .map(PlayParamMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Int> { handle ->
                    playHandle = handle
                    // After a successful login, the cached device for this MAC and serial supplies
                    // the login handle, which is stored in PlayStateHolder and pushed into
                    // PlayBaseParamsProvider. If no cached device is found, that sync is skipped
                    // but the reply is still true.
                    if (handle != -1) {
                        PlayDeviceManager.getCachedDevice(deviceMac, deviceSn)?.let { device ->
                            PlayStateHolder.device = device
                            val deviceLoginHandle = LoginModule.instance().getLoginHandle(device)
                            PlayStateHolder.loginHandle = deviceLoginHandle.handle
                            val deviceType = dto.deviceClass ?: dto.deviceType
                            DalviNoPreviewPlugin.syncLoginHandle(
                                deviceLoginHandle.handle, deviceType)
                        }
                    }
                    // Dart sees true for any handle other than -1.
                    result.success(handle != -1)
                    compositeDisposable.dispose()
                }, Consumer<Throwable> { e ->
                    Log.w(TAG, "addPlayDeviceAndLogin failed", e)
                    // A thrown login error answers false, and playHandle keeps its previous value.
                    result.success(false)
                    compositeDisposable.dispose()
                })
            compositeDisposable.add(disposable)
        } catch (e: Exception) {
            // Catches failures in parsing, provider registration and state setup; in those cases
            // the subscription is never created.
            result.success(false)
        }
    }


    /**
     * Stateless mapping step for the Single chain: it turns the built PlayParamDTO into the handle
     * returned by addPlayDeviceAndLogin.
     */
    private object PlayParamMapper : Function<PlayParamDTO, Int> {
        override fun apply(dto: PlayParamDTO): Int = PlayEntrance.addPlayDeviceAndLogin(dto)
    }
}
