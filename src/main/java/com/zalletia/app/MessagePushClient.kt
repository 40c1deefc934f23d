/*
 * Registers this device's push token with a server so that the logged-in user receives push
 * messages. A caller takes the shared instance and calls init, which enables Firebase auto-init
 * when allowed and subscribes to the EventBus; unInit unsubscribes. A started PushServiceEvent
 * fetches the Firebase token, while a PushTokenEvent delivers a token directly. Both paths store
 * the token in pushToken and pushTokenInMainModule, and call initPushParams when a user id exists.
 * That method sets client UA info, then sends a SetPushConfigV3 request and logs the request and
 * the response.
 */
package com.zalletia.app

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.civil.TelberenApiClient
import app.business.BusinessTask
import com.talberel.businesslogic.base.Business
import com.zalletia.event.PushServiceEvent
import com.zalletia.event.ext.pushTokenInMainModule
import com.zalletia.push.SetPushConfigV3
import com.zalletia.reactmoudle.HostUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.telberen.ecloud.client.TelberenExtendEnvironment
import com.telberen.ecloud.client.TelberenRequest
import com.mm.android.care.common.eventbus.event.PushTokenEvent
import com.mm.android.care.common.utils.DeviceUtils
import com.mm.android.care.common.utils.VersionHelper
import java.util.Locale
import java.util.TimeZone
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessagePushClient {
    private val TAG = MessagePushClient::class.java.simpleName
    /**
     * Assigned before the EventBus registration in init, so both subscribers can read it once
     * events are delivered.
     */
    private lateinit var mContext:Context
    fun init(context: Context) {
        this.mContext = context
        initPushService(context)
        // EventBus rejects registering the same subscriber twice, so this check lets init be
        // called repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unInit() {
        EventBus.getDefault().unregister(this)
    }

    private var pushToken:String = ""
    /**
     * Only the package name is used as the app key, and only when Play services are available;
     * null makes the token handler return early.
     */
    private fun getAppId(context: Context): String?{
        return if (GoogleServiceUtils.checkGooglePlayService(context)) {
            mContext.packageName
        } else {
            null
        }
    }

    /**
     * Registers with the "online" action.
     */
    internal fun initPushParams(context: Context, appKey: String, pushClientId: String) {
        initPushParams(context, ACTION_ONLINE, appKey, pushClientId)
    }
    fun initPushParams(
        context: Context,
        status: String,
        appKey: String,
        pushClientId: String
    ) {
        val tz = TimeZone.getDefault()
        // The raw offset is in milliseconds and excludes daylight saving, so UTC+8 gives 28800000
        // / 1000 = 28800 seconds.
        val utcOffset = tz.getRawOffset() / 1000
        val lan = Locale.getDefault().getLanguage()
        TelberenExtendEnvironment.setClientUaInfo(
            "phone",
            DeviceUtils.getAppVersionName(context),
            VersionHelper.getDeviceVersion(Build.VERSION.RELEASE),
            "Android",
            "YOUR_APP_ID",
            "ecloud_base_app",
            "ecloudbaseapp",
            "Base",
            lan,
            "V6.0.0",
            utcOffset.toString()
        )
        // Receives the same values as the call above, so both client environments report identical
        // UA info.
        com.mm.android.sassmodule.okhttp.EnvironmentInfo.setClientUaInfo(
            "phone",
            DeviceUtils.getAppVersionName(context),
            VersionHelper.getDeviceVersion(Build.VERSION.RELEASE),
            "Android",
            "YOUR_APP_ID",
            "ecloud_base_app",
            "ecloudbaseapp",
            "Base",
            lan,
            "V6.0.0",
            utcOffset.toString()
        )
        TelberenExtendEnvironment.setCaInfo(0, "")
        TelberenExtendEnvironment.setSaasPrefixUri("")
        AppLogger.debug("initPushParams", "push server url=====" + HostUtils.getPushServerUrl())

        // Register the push configuration of the current user with the server
        val setPushConfigV3 = SetPushConfigV3()
        val dataEty: SetPushConfigV3.RequestData = setPushConfigV3.data
        dataEty.action = status
        // The user id must be numeric. toLong runs outside the try, so a non-numeric id throws
        // NumberFormatException to the caller.
        val assassId = Business.getInstance().getUserId()
        dataEty.userName = assassId.toLong()

        dataEty.appKey = appKey
        dataEty.clientPushId = pushClientId
        dataEty.language = lan
        dataEty.systemPushType = "2"
        dataEty.timeFormat = "yyyy-MM-dd HH:mm:ss"
        dataEty.timezoneOffset = utcOffset

        var response: SetPushConfigV3.Response? = null
        val classSimpleName: String = SetPushConfigV3::class.java.simpleName
        var method: TelberenRequest.Method
        var uri: String?
        var requestContentType: String?

        try {
            // Assigned before the request details are read, so a failing send or cast skips the
            // request log and leaves response null.
            response = TelberenApiClient.getInstance().send(setPushConfigV3) as SetPushConfigV3.Response

            method = setPushConfigV3.getMethod()
            uri = setPushConfigV3.getUri()
            requestContentType = setPushConfigV3.getContentType()
            val body = setPushConfigV3.getBody()
            AppLogger.debug(
                "initPushParams",
                """
                                ==================== REQUEST ====================
                                classSimpleName = $classSimpleName
                                Method = $method
                                Uri = $uri
                                ContentType = $requestContentType
                                body = $body
                                ==================== REQUEST ====================
                                """.trimIndent()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block runs on failure too. Safe calls make a null response log every
            // field as null.
            val responseClassName = response?.javaClass?.name
            val code = response?.code
            val desc = response?.desc
            val retCodeStr = response?.retCodeStr
            val responseBody = response?.body

            AppLogger.debug(
                "initPushParams",
                """
                        ==================== RESPONSE ====================
                        TelberenResponse RESPONSE NAME = $responseClassName
                        code = $code
                        desc = $desc
                        apiCode = $retCodeStr
                        body = $responseBody
                        ==================== RESPONSE ====================
                        """.trimIndent()
            )
        }

        // Success requires code 200 and retCodeStr "0". Any other outcome only leaves the logs,
        // with no retry.
        if (response != null && response.code == 200) {
            if (response.retCodeStr == "0") {
                AppLogger.info("update userInfo push init success")
            }
        }
    }

    /**
     * Posts the push token once the push service has started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PushServiceEvent) {
        // Only start events trigger a token fetch; a stop event is ignored.
        if (event.isStart) {
            postPushToken(mContext)
        }
    }

    /**
     * Stores a new push token and registers it for a logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: PushTokenEvent) {
        // Runs on a background EventBus thread, so the request made by initPushParams happens off
        // the main thread.
        val appId = getAppId(mContext)
        if (TextUtils.isEmpty(appId)) {
            return
        }

        pushToken = event.pushToken
        pushTokenInMainModule = pushToken
        // The token is stored even without a user; server registration waits until a user id
        // exists.
        if (!TextUtils.isEmpty(Business.getInstance().getUserId())) {
            initPushParams(mContext, appId!!, pushToken)
        }
    }

    private fun initPushService(context: Context) {
        // Auto-init is enabled only when Play services are present and Business is not yet loaded.
        if (!GoogleServiceUtils.checkGooglePlayService(context) || Business.getInstance().isLoaded) {
            AppLogger.warn(TAG, "initPushService not support firebase")
        } else {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true)
        }
    }

    private fun postFcmPushToken(context: Context) {
        // The listener fires once the token fetch completes. A failed fetch or an empty token is
        // dropped after at most a debug log.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String?> ->
            if (!task.isSuccessful) {
                AppLogger.debug("TAG", "FirebaseMessaging not successful")
                return@addOnCompleteListener
            }

            val token = task.result
            if (TextUtils.isEmpty(token)) {
                return@addOnCompleteListener
            }

            // The registration goes to a BusinessTask rather than running in the listener, which
            // by default runs on the main thread. The package name is passed as the app key, the
            // same value getAppId returns.
            object : BusinessTask(null) {
                override fun doBusiness() {
                    pushToken = token!!
                    pushTokenInMainModule = pushToken
                    if (!TextUtils.isEmpty(Business.getInstance().getUserId())) {
                        initPushParams(mContext, mContext.packageName, token)
                    }
                }
            }
        }
    }

    /**
     * Without Play services no token is fetched, so a start event only logs a warning.
     */
    private fun postPushToken(context: Context) {
        if (GoogleServiceUtils.checkGooglePlayService(context)) {
            postFcmPushToken(context)
        } else {
            AppLogger.warn(TAG, "initPushService not support firebase")
        }
    }

    companion object {
        /**
         * Created lazily by the instance getter and kept for the process lifetime.
         */
        private var sInstance: MessagePushClient? = null
        private const val ACTION_ONLINE = "online"

        @JvmStatic
        val instance: MessagePushClient?
            get() {
                if (sInstance == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from creating two instances.
                    synchronized(MessagePushClient::class.java) {
                        if (sInstance == null) {
                            sInstance = MessagePushClient()
                        }
                    }
                }
                return sInstance
            }
    }
}
