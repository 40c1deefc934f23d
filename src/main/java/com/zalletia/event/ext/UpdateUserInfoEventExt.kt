/*
 * Applies a user-info update event to app-wide state, then reposts the same event on EventBus. An
 * initial event fills every account field in the Business singleton, resets and reopens the
 * per-account local databases, and calls goSynchronizeUser to configure the user session, network
 * clients, SDK settings and media folders. It then restarts tracing, grey config and routing. A
 * non-initial event only refreshes a few profile fields. initPushParams runs on its own: it sets
 * user-agent data and sends a push-config request synchronously, using the user id that the init
 * path stored in Business.
 */
package com.zalletia.event.ext

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Looper
import androidx.annotation.UiThread
import com.talberel.android.localfile.LocalFileHelper
import com.talberel.android.localfile.LocalMediaType
import com.talberel.businesslogic.base.Business
import com.talberel.retrofitlib.api.RetrofitClient
import com.zalletia.MainEntrance
import com.zalletia.event.PushServiceEvent
import com.zalletia.push.SetPushConfigV3
import com.zalletia.reactmoudle.HostUtils
import com.telberen.client.TelberenClientEnvironment
import com.telberen.ecloud.client.TelberenExtendEnvironment
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.cloud.db.FlutterDaoManager
import com.mm.android.care.common.entity.user.UniUserInfo
import com.mm.android.care.common.eventbus.event.UpdateUserInfoEvent
import com.mm.android.care.common.eventtracking.CareEventTrackManager
import com.mm.android.care.common.grey.GreyFunctionManager
import com.mm.android.care.common.utils.DeviceUtils
import com.mm.android.care.common.utils.SDCardUtil
import com.mm.android.care.common.utils.VersionHelper
import com.mm.android.sassmodule.PlayTokenDecrypt
import com.mm.android.sassmodule.okhttp.EnvironmentInfo
import com.mm.android.sassmodule.repo.network.NetClient
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import com.open.opensdk.LCOpenSDK_RestApiParameter
import com.open.opensdk.api.RestApiConfig
import com.fendarel.RouterProviders
import app.civil.TelberenApiClient
import app.config3.AppConfig
import app.core2.UserSession
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import tracing.TraceManager
import logger2.NorveBexLogger as TraceLogger
import cache.CacheManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import java.net.URL
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

/**
 * 处理用户信息更新事件
 */

@UiThread
fun onReceive(event: UpdateUserInfoEvent) {
    // The application context from MainEntrance; the init branch asserts it is non-null when
    // passing it to updateHostInfo.
    val context = MainEntrance.getInstance().context
    // isInit chooses between full account initialization and a partial profile refresh; both paths
    // end by reposting the event.
    if (event.isInit) {
        Business.getInstance().appToken = event.accessToken
        Business.getInstance()
            .saveAccountType(context, event.accountType.toString())
        Business.getInstance().setPassword(event.accesslechangeToken)
        CacheManager.getInstance(context).putString("accesslechangeToken", event.accesslechangeToken)
        Business.getInstance().userId = event.userId.toString()
        Business.getInstance().account = event.userName.toString()
        Business.getInstance().clientId = event.accountName
        Business.getInstance().loginType = event.accountType
        Business.getInstance().deviceType = event.accountTypeInOMS
        Business.getInstance().sessionToken = event.userPicUrl.toString()
        Business.getInstance().channel = event.countryCode.toString()
        Business.getInstance().tenantId = event.companyId.toString()
        Business.getInstance().setEnabled(event.userChargePermission)
        Business.getInstance().channelNames = event.scenes
        Business.getInstance().setInitialized(event.userDeviceAdd)
        Business.getInstance().region = event.areaCode
        // defaultScene is parsed as an Int and falls back to 0, so "3" gives 3 and "abc" gives 0
        // instead of an exception.
        var temDefaultScene = 0
        try {
            temDefaultScene = event.defaultScene.toInt()
        } catch (e: Exception) {
        }
        Business.getInstance().sessionCount = temDefaultScene
        Business.getInstance().protocolVersion = event.companyIdentifyStatus
        Business.getInstance().packageName = event.companyName

        // robotLink and spaceType are written only when non-null, so a null in the event keeps the
        // value already held by Business.
        event.robotLink?.apply {
            Business.getInstance().supportUrl = this
        }
        event.spaceType?.apply {
            Business.getInstance().setSessionId(this)
        }

        Business.getInstance().setDebug(true)
        // Closing the database manager and destroying NetClient before the new databases are
        // opened drops state bound to the previous account; failures are only printed so
        // initialization continues.
        try {
            FlutterDaoManager.getInstance().close()
            NetClient.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Copies event.params into a fresh HashMap and sends it to Flutter under "businessInfo",
        // the same event name updateHostInfo uses for the host.
        val businessInfoMap = HashMap(event.params as Map<String, *>)
        FlutterBoost.instance().sendEventToFlutter("businessInfo", businessInfoMap)
        // goSynchronizeUser parses event.host with URL, so a missing host fails there before
        // updateHostInfo's assertion is reached.
        goSynchronizeUser(event)
        updateHostInfo(context!!, event.host!!)

        //初始化本地DB
        val version = event.dbVersion
        // The file name comes from clientId, set above, and hostServerType, so each account and
        // server pair gets separate files; clientId "abc" with type 2 gives "abc-2.db" and
        // "f-abc-2.db".
        val dbName = "${Business.getInstance().clientId}-${event.hostServerType}.db"
        FlutterDaoManager.getInstance()
                .initNativeBaseDB(context.applicationContext, dbName, version)

        val flutterVersion = event.flutterDbVersion
        val flutterDBName = "f-${Business.getInstance().clientId}-${event.hostServerType}.db"
        FlutterDaoManager.getInstance()
                .initFlutterBaseDB(context.applicationContext, flutterDBName, flutterVersion)
        // Picks the FromSource entry whose value equals event.fromSource, or None when nothing
        // matches.
        val tem =
			Business.FromSource.values().firstOrNull { it.value == event.fromSource }
				?: Business.FromSource.None
				Business.getInstance().fromSource = tem
        // mccsHost and mccsKey override AppConfig only when present; serverInfo is assigned before
        // TraceManager.start so tracing starts with this config.
        val appConfig = AppConfig()
        event.mccsHost?.let { appConfig.domain = it }
        event.mccsKey?.let { appConfig.appKey = it }
        appConfig.isEnabled = true
        appConfig.isDebug = true
        TraceLogger.serverInfo = appConfig
        // 启动追踪
        TraceManager.start(context)
        //请求灰度配置
        GreyFunctionManager.refreshGreyFuncConfig(true)

        //主线程空闲时初始化埋点
        Looper.myQueue().addIdleHandler {
            // Runs on the first idle moment of the main thread's message queue, after the rest of
            // this handler has finished.
            CareEventTrackManager.init()
            // Returning false unregisters the idle handler, so tracking init runs once.
            false
        }

        //去掉协议头后重新初始化路由网络
        var host = event.host?:""
        when{
            host.startsWith("https://")->{
                host = host.replace("https://","")
            }
            host.startsWith("http://")->{
                host = host.replace("http://","")
            }
        }
        RouterProviders.getNetProvider().reInitNet(host)


    } else {
        // Only these profile fields and the session id change here; tokens, databases and network
        // clients keep what the last init event set.
        Business.getInstance().sessionToken = event.userPicUrl
        Business.getInstance().account = event.userName.toString()
        Business.getInstance().clientId = event.accountName

        Business.getInstance().protocolVersion = event.companyIdentifyStatus
        Business.getInstance().packageName = event.companyName
        event.spaceType?.apply {
            Business.getInstance().setSessionId(this)
        }
    }

    // Reposted after Business has been updated, so other subscribers read the new values.
    EventBus.getDefault().post(event)

}

/**
 * 更新主机号。
 */
fun updateHostInfo(currentActivity: Context, host: String) {
    // Persists the host under HOST_NAME, then sends Flutter a map holding a single "host" entry.
    CacheManager.getInstance(currentActivity).putString("HOST_NAME", host)
    val map: HashMap<String, Any> = object : HashMap<String, Any>() {
        init {
            put("host", host)
        }
    }
    FlutterBoost.instance()
        .sendEventToFlutter("businessInfo", map)
}

/**
 * 同步用户信息，初始化底层的一些Key
 */
fun goSynchronizeUser(event: UpdateUserInfoEvent) {
    val url = URL(event.host)
    // Stored statically first, because initCosSignKey and configureSdk below read it back through
    // Business.getSignKey().
    Business.setSignKey(event.signKey)
    FlutterBoost.instance().currentActivity()
    // userId is converted with toLong, so a non-numeric id throws NumberFormatException; a null id
    // leaves the default.
    UserSession.getInstance().userInfo = UniUserInfo().apply {
        openUserId = event.openUserId
        openUserToken = event.accesslechangeToken
        username = event.accountName
        event.userId?.let { userId = it.toLong() }
        token = event.accessToken
        country = event.countryCode
    }


    // Prefers the current Flutter activity and falls back to the app context. If both are null,
    // the method returns after setting only the user info and the sign key.
    var context: Context? = FlutterBoost.instance().currentActivity()
    if (context == null) {
        context = MainEntrance.getInstance().context
    }
    if (context == null) {
        AppLogger.warn("goSynchronizeUser", "context is null, skip native sync to avoid crash")
        return
    }

    val ip = url.authority
    // The flag argument is 0 whenever the authority contains ":80", which also matches
    // "host:8080", and 1 otherwise.
    UserSession.getInstance().getSaasService().initTelberenCosClient(
        ip,
        "phone",
        "",
        "",
        "",
        DeviceUtils.getAppVersionName(context),
        if (ip.contains(":80")) 0 else 1,
        MainEntrance.getInstance().environmentConfig.password,
        MainEntrance.getInstance().environmentConfig.token
    )
    UserSession.getInstance().getSaasService().initCosSignKey(
        Business.getSignKey(),
        DeviceUtils.getAppVersionName(context)
    )

    TelberenClientEnvironment.setSaasPrefixUri(MainEntrance.getInstance().environmentConfig.deviceId)
    TelberenClientEnvironment.setCosAuth("bearer " + event.accessToken)
    TelberenClientEnvironment.setDolynkToken("Bearer " + event.accessToken)
    TelberenClientEnvironment.setPhoneId(DeviceUtils.getDeviceId(context))
    TelberenClientEnvironment.setDolynkDeviceId("command")
    TelberenClientEnvironment.setAppVersion(DeviceUtils.getAppVersionName(context))
    CacheManager.getInstance(context).putString("accesslechangeToken", event.accesslechangeToken)
    Business.getInstance().also {
        it.setAppToken(event.accessToken)
        it.saveAccountType(context, event.accountType.toString())
        it.setPassword(event.accesslechangeToken)
        // A null event.userId is stored as an empty string, which initPushParams later cannot
        // convert to a Long.
        it.userId = event.userId ?: ""
        it.setHost2(event.host)

        if (event.host != null) {
            RetrofitClient.getInstance().setIp(ip)
        }
        it.setAppVersion(DeviceUtils.getAppVersionName(context))
        it.config.setAppKey(event.host)
        it.disableVerboseLogs(event.openUserId)
        it.extra = event.hostServerType
    }

    // Posted only after Business holds the new host, tokens and version.
    val setPushServerUrlEvent = PushServiceEvent()
    EventBus.getDefault().post(setPushServerUrlEvent)


    // The config is read, modified and written back with setConfig below; the two token fetches
    // started in between do not touch it.
    val lcOpenSDK_restApiParameter: RestApiConfig = LCOpenSDK_RestApiParameter.getConfig()
    lcOpenSDK_restApiParameter.cosAuth = "bearer " + event.accessToken
    lcOpenSDK_restApiParameter.lcopen_host = ip
    // Both fetches return immediately; their results are delivered later on the main thread.
    syncGetPlayTokenKey()
    syncGetOpenUserToken()
    // 配置未启用CA校验时关闭CA校验
    if (!Business.getInstance().config.isCaEnabled()) {
        lcOpenSDK_restApiParameter.lcopen_isDisableCA = 1
    }
    LCOpenSDK_RestApiParameter.setConfig(lcOpenSDK_restApiParameter)

    // 按用户名设置本地图片、视频的存储目录
    val separator = File.separator
    // Media goes under the app storage root, then the user name, then the type folder, so every
    // account gets its own picture and video directories.
    val picturePath = SDCardUtil.getAppSDCardPath() + separator + event.userName + separator +
        LocalMediaType.PICTURE.subDirName
    val videoPath = SDCardUtil.getAppSDCardPath() + separator + event.userName + separator +
        LocalMediaType.VIDEO.subDirName
    LocalFileHelper.getInstance().setMediaDirs(picturePath, videoPath)
    // Account, account type and app token are read back from Business, so this call must come
    // after they are set here and in onReceive.
    Business.getInstance().configureSdk(
        ip,
        Business.getInstance().getAccount(),
        1,
        Business.getInstance().loadAccountType(context),
        Business.getInstance().getAppToken(),
        Business.getSignKey(),
        DeviceUtils.getAppVersionName(context),
        DeviceUtils.getDeviceId(context)
    )
}

/**
 * 初始化推送参数并向服务端提交推送配置
 */
fun initPushParams(context: Context, status: String, appKey: String, pushClientId: String) {
    // rawOffset is in milliseconds and excludes daylight saving; UTC+8 gives 28800 seconds.
    val timezoneOffset = TimeZone.getDefault().rawOffset / 1000
    val systemLanguage = Locale.getDefault().language
    val appVersionName = DeviceUtils.getAppVersionName(context)
    val release = Build.VERSION.RELEASE

    // The same user-agent values go to both environments; only the app version is looked up again
    // for the second call.
    TelberenExtendEnvironment.setClientUaInfo(
        "phone",
        appVersionName,
        VersionHelper.getDeviceVersion(release),
        "Android",
        "YOUR_CLIENT_APP_ID",
        "ecloud_base_app",
        "ecloudbaseapp",
        "Base",
        systemLanguage,
        "V6.0.0",
        timezoneOffset.toString()
    )

    EnvironmentInfo.setClientUaInfo(
        "phone",
        DeviceUtils.getAppVersionName(context),
        VersionHelper.getDeviceVersion(release),
        "Android",
        "YOUR_CLIENT_APP_ID",
        "ecloud_base_app",
        "ecloudbaseapp",
        "Base",
        systemLanguage,
        "V6.0.0",
        timezoneOffset.toString()
    )

    TelberenExtendEnvironment.setCaInfo(0, "");
    TelberenExtendEnvironment.setSaasPrefixUri("")

    AppLogger.debug(
        "initPushParams",
        "push server url=====" + HostUtils.getPushServerUrl()
    )
    val setPushConfigV3 = SetPushConfigV3()
    val pushParams = setPushConfigV3.data
    pushParams.action = status
    // Requires a numeric userId already stored by onReceive; an empty or non-numeric value throws
    // NumberFormatException here.
    pushParams.userName = Business.getInstance().userId.toLong()
    pushParams.appKey = appKey
    pushParams.clientPushId = pushClientId
    pushParams.language = systemLanguage
    pushParams.systemPushType = "2"
    pushParams.timeFormat = "yyyy-MM-dd HH:mm:ss"
    pushParams.timezoneOffset = timezoneOffset


    var httpResponse: SetPushConfigV3.Response? = null;

    // send blocks the calling thread. A failed call or a response of another type is caught and
    // only printed, and the request is logged only after a successful send.
    try {
        httpResponse = TelberenApiClient.getInstance().send(setPushConfigV3) as SetPushConfigV3.Response
        AppLogger.debug(
            "initPushParams",
            """
                                ==================== REQUEST ====================
                                classSimpleName = ${SetPushConfigV3::class.java.simpleName}
                                Method = ${setPushConfigV3.method}
                                Uri = ${setPushConfigV3.uri}
                                ContentType = ${setPushConfigV3.contentType}
                                body = ${setPushConfigV3.body}
                                ==================== REQUEST ====================
                                """.trimIndent()
        )
    } catch (e: Exception) {
        e.printStackTrace();
    } finally {
        // Runs on success and failure alike; when the send failed, every response field is logged
        // as null.
        AppLogger.debug(
            "initPushParams",
            """
                        ==================== RESPONSE ====================
                        TelberenResponse RESPONSE NAME = ${httpResponse?.javaClass?.name}
                        code = ${httpResponse?.code}
                        desc = ${httpResponse?.desc}
                        apiCode = ${httpResponse?.retCodeStr}
                        body = ${httpResponse?.body}
                        ==================== RESPONSE ====================
                        """.trimIndent()
        )
    }

    httpResponse?.let {
        // Success requires HTTP code 200 together with retCodeStr "0"; only then is
        // pushTokenInMainModule cleared.
        if (it.code == 200 && it.retCodeStr == "0") {
            pushTokenInMainModule = ""
            AppLogger.log("update userInfo push init success")
        }
    }

}

private const val ACTION_ONLINE = "online"

@SuppressLint("CheckResult")
private fun syncGetOpenUserToken() {
    // just emits the lambda itself, so the network call runs when map invokes it on the io
    // scheduler. Any exception yields "", and the subscriber writes the result to the account
    // provider's user info on the main thread.
    Observable.just {
        try {
            return@just NetworkAdapter.getInstance().getLcTokenWithToken()
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return@just ""

    }.subscribeOn(Schedulers.io())
        .map { b ->
            return@map b()
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { s ->
            ProviderManager.getAccountProvider().userInfo.openUserToken = s;
        };
}

@SuppressLint("CheckResult")
private fun syncGetPlayTokenKey() {
    // Same pattern as syncGetOpenUserToken; a failed fetch passes an empty string to
    // updatePlayTokenKey on the main thread.
    Observable.just {
        try {
            return@just NetworkAdapter.getInstance().getPlayTokenKey()
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return@just ""

    }.subscribeOn(Schedulers.io())
        .map { b ->
            return@map b()
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { s -> PlayTokenDecrypt.updatePlayTokenKey(s) };
}
