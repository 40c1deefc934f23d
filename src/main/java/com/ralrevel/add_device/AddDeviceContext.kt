package com.ralrevel.add_device

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.RequestOptions
import com.fendarel.AppRouter
import com.galtedex.core.base.BaseActivity
import com.ralrevel.add_device.data.model.DeviceAddRecord
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.bean.DeviceEntity
import com.talberel.retrofitlib.api.RetrofitManager
import kotlinx.coroutines.launch
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.ui.base.AddBaseActivity
import com.ralrevel.add_device.ui.link.SmbLinkActivity
import com.ralrevel.add_device.utils.AppLogger
import xq.BuildFlags
import java.lang.ref.WeakReference

/**
 * Process-wide singleton, created on first access to instance; the companion helpers all go
 * through it.
 */
class AddDeviceContext private constructor() {

    companion object {
        /**
         * Build flags are read once when the class loads and kept for the life of the process.
         */
        private val debugFlag : Boolean = BuildFlags.isDebug()
        private val betaFlag : Boolean = BuildFlags.isBeta()
        private val internalFlag : Boolean = BuildFlags.isInternal()

        val instance: AddDeviceContext by lazy {
            AddDeviceContext()
        }

        fun getDeviceAddBridge() : DeviceAddBridge {
            return instance.getDeviceAddBridge()
        }

        fun isInternalFlag(): Boolean {
            return internalFlag
        }

        fun isBetaFlag(): Boolean {
            return betaFlag
        }

        fun isDebugFlag(): Boolean {
            return debugFlag
        }

        /** The flow runs inside the DMSS host once the host has handed in its bridge (setup). */
        fun isDmss(): Boolean = instance.deviceAddBridge != null

        /** Whether this is the overseas build, as the build flags say. */
        fun isOverseas(): Boolean = flags.BuildFlags.isOverseas()

        /** Device setup options the host turns on: B opens cloud access, C enables the LC device. */
        var isFeatureB = false
        var isFeatureC = false

        /** Whether a device may carry several devices (channels) to add after it. */
        var multiDevice = false
        fun isMultiDevice(): Boolean = multiDevice

        /** Whether Bluetooth scan results are queried in batches rather than one by one. */
        var batchQueryEnabled = true
        fun isBatchQueryEnabled(): Boolean = batchQueryEnabled
        fun isBatchQuerySkipped(): Boolean = !batchQueryEnabled

        /** Experience (demo) mode of the host: devices are not subscribed offline there. */
        var experienceMode = false
        fun isExperienceMode(): Boolean = experienceMode

        /** Cloud mode: a user is signed in, so devices are bound to the account; else they are local. */
        val isCloudMode: Boolean
            get() = AppRouter.userService().isLogin()
        val isLocalMode: Boolean
            get() = !isCloudMode

        /** The cloud client's configuration (app key and secret). */
        fun getConfigInfo(): RetrofitManager = RetrofitManager.getInstance()
    }

    /** The device the flow's detail page works on. */
    private var deviceEntityRef: DeviceEntity? = null
    fun getDeviceEntity(): DeviceEntity? = deviceEntityRef
    fun setDeviceEntity(deviceEntity: DeviceEntity) {
        deviceEntityRef = deviceEntity
    }

    /** The channel count limit and the channel count last seen on the channel list. */
    var maxChannelCount = 0
        private set
    var channelNum = 0
        private set

    fun saveChannelState(maxChannelCount: Int, channelNum: Int) {
        this.maxChannelCount = maxChannelCount
        this.channelNum = channelNum
    }

    /** Opens the host page of a device that is bound already (to this or another account). */
    fun gotoBoundDevice(activity: Activity, deviceEntity: DeviceEntity, boundInfo: String?) =
        getDeviceAddBridge().goBoundActivity(activity, deviceEntity, boundInfo ?: "")

    fun showBoundDevice(activity: Activity, deviceEntity: DeviceEntity, addType: Int) =
        gotoBoundDevice(activity, deviceEntity, null)

    /** Adds a device of the add history again, through the pre-check of the old way. */
    suspend fun startAddDevice(activity: BaseActivity<*>, record: DeviceAddRecord) =
        AddDeviceFlowProvider.getAddStateController().addDevicePreData(
            activity, record.sn, deviceCodeModel = record.deviceModel, isFromOldWay = true
        )

    /** Starts the add flow for the device from a host screen. */
    fun startAddFlow(activity: ComponentActivity, deviceEntity: DeviceEntity) {
        activity.lifecycleScope.launch {
            AddDeviceFlowProvider.getAddStateController()
                .addDevice(activity, deviceEntity, "", deviceEntity.sid ?: "", -1, true)
        }
    }

    /** Glide options showing the catalog's device picture while the icon loads or when it fails. */
    fun getRequestOptions(catalog: String?, deviceCodeModel: String?): RequestOptions {
        val resId = getDeviceAddBridge().getDeviceResId(catalog ?: "", deviceCodeModel ?: "")
        return if (resId > 0) RequestOptions().placeholder(resId).error(resId) else RequestOptions()
    }

    fun setAudioEnableFlags(
        sn: String,
        hasAudioEncodeControlAbility: Boolean,
        hasAudioEncodeControlV2Ability: Boolean,
        hasAECV3Ability: Boolean,
        enable: Boolean
    ): Boolean = getDeviceAddBridge().setAudioRecordEnable(
        sn, hasAudioEncodeControlAbility, hasAudioEncodeControlV2Ability, hasAECV3Ability, enable
    )

    @get:JvmName("activitiesValue") val activities = ArrayList<AddBaseActivity<*>>()

    private var appRef: Context? = null
    val app: Context
        get() = appRef ?: throw IllegalStateException("AddDeviceStarter.setup must be called before AddDeviceContext.app()")

    /**
     * Returns the live list, not a copy, so it changes as activities are created and destroyed.
     */
    fun getActivities() = activities

    private var currentAddActivityRef = WeakReference<AddBaseActivity<*>>(null)
    val currentActivity: AddBaseActivity<*>?
        get() = currentAddActivityRef.get()

    private var currentActivityRef = WeakReference<Activity>(null)
    val topActivity: Activity?
        get() = currentActivityRef.get()

    @Volatile
    @get:JvmName("deviceAddBridgeValue") var deviceAddBridge: DeviceAddBridge? = null

    fun getDeviceAddBridge() : DeviceAddBridge {
        // Until setup supplies a bridge, callers get DeviceAddBridge.defaultBridge.
        return deviceAddBridge ?: DeviceAddBridge.defaultBridge
    }

    /** Sends a tracking event with its parameters through the bridge. */
    fun report(eventName: String, metadata: Map<String, Any>) =
        getDeviceAddBridge().trackEvent(eventName, metadata)

    /** Finishes every open screen of the add flow. */
    fun finishAll() {
        activities.toList().forEach { it.finish() }
    }

    fun hasActivity(className: Class<out AddBaseActivity<*>>): Boolean {
        // Matches by exact class name, so any live instance counts but subclasses do not.
        return activities.any { it.javaClass.name == className.name }
    }

    fun setup(app: Context, iDeviceAddBridge : DeviceAddBridge) {
        // The bridge is replaced on every setup call, but the context and lifecycle callbacks are
        // set only once; registering again would add each activity to the list twice.
        this.deviceAddBridge = iDeviceAddBridge
        if(this.appRef != null) {
            return
        }
        this.appRef = app
        // Registered on the application context, so every activity in the process is observed, not
        // only add-device screens.
        this.appRef?.applicationContext.let {
            (it as Application).registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    if (activity is AddBaseActivity<*>) {
                        activities.add(activity)
                        if (activity is SmbLinkActivity) {
                            activity.let {
                                bridgeListener?.onLinkActivityCreated(it)
                            }
                        }
                    }
                }
                override fun onActivityStarted(activity: Activity) {
                }
                override fun onActivityResumed(activity: Activity) {
                    AppLogger.logWarn("currentActivity", "onActivityResumed:${activity.javaClass.simpleName}")
                    // Weak references let finished activities be collected; neither is cleared on
                    // pause or destroy, so either may name an activity that is no longer resumed.
                    currentActivityRef = WeakReference(activity)
                    if (activity is AddBaseActivity<*>) {
                        currentAddActivityRef = WeakReference(activity)
                        if (activity is SmbLinkActivity) {
                            bridgeListener?.onLinkActivityResumed(activity)
                        }
                    }
                }
                override fun onActivityPaused(activity: Activity) {
                    if (activity is AddBaseActivity<*>) {
                        if (activity is SmbLinkActivity) {
                            bridgeListener?.onLinkActivityPaused(activity)
                        }
                    }
                }
                override fun onActivityStopped(activity: Activity) {
                }
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }
                override fun onActivityDestroyed(activity: Activity) {
                    if (activity is AddBaseActivity<*>) {
                        if (activity is SmbLinkActivity) {
                            bridgeListener?.onLinkActivityDestroyed(activity)
                        }
                        // Removal comes before the emptiness check so destroying the last tracked
                        // screen triggers the release.
                        activities.remove(activity)
                        // The last add-device screen is gone: notify and release the nearby searcher
                        if (activities.isEmpty()) {
                            onAllClosedCallback?.invoke()
                            NearbySdkProvider.releaseSearcher()
                        }
                    }
                }
            })
        }
    }

    interface LinkActivityListener {
        fun onLinkActivityResumed(activity : SmbLinkActivity)
        fun onLinkActivityDestroyed(activity: SmbLinkActivity)
        fun onLinkActivityPaused(activity: SmbLinkActivity)
        fun onLinkActivityCreated(activity: SmbLinkActivity)
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops link events.
     */
    private var bridgeListener : LinkActivityListener? = null

    fun setBridgeListener(listener: LinkActivityListener?) {
        this.bridgeListener = listener
    }

    private var onAllClosedCallback: (() -> Unit)? = null

    fun setOnAllClosedCallback(callback: () -> Unit) {
        this.onAllClosedCallback = callback
    }

}
