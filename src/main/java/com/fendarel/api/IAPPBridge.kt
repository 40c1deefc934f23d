/*
 * Declares the contract that shared code uses to reach app-specific behaviour: toasts and popups,
 * device icons, sharing, permissions, event and performance logs, and navigation to device pages.
 * The members with no body (night mode, device type, both toasts, the popup, permission requests,
 * the icon lookups by type or sid, progress layout and controller, pre-play logging, popup items
 * and module init) must be implemented. Every other member has a default that does nothing or
 * returns a neutral value, so an implementation overrides only what its app supports. A few
 * defaults do real work instead: they route to the Wi-Fi check provider, read key-value storage or
 * resolve string resources.
 */
package com.fendarel.api

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import popup.PopupItem2
import loading.LoadingProgressController
import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayResult
import com.talberel.jaltenia.popup.PopupFactory
import com.fendarel.RouterProviders
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.common.PreloadChannelInfo
import com.ralrevel.common.StringIds
import com.ralrevel.constant.DeviceModelImageType
import com.ralrevel.inteface.LoadingView
import com.galtedex.core.utils.AppGlobals
import com.galtedex.core.utils.storage.KeyValueStorage
import app.router.bridge.getAppBridge
import share.ShareParams
import callbacks.BiCallback
import app.ext.stringOf

interface IAPPBridge: IBaseProvider {

    fun getProductType(): String = ""

    fun isNightMode(context: Context):Boolean

    /**
     * Takes Any, so an override must check the runtime type itself; the default null means callers
     * must handle a missing conversion.
     */
    fun transformSMBDeviceEntity(deviceEntity: Any): DeviceEntity? = null

    fun getDeviceType(deviceEntity: DeviceEntity): DeviceType

    fun showToast(context: Context, resId: Int)

    fun showToast(context: Context, message: String?)
    /**
     * 展示弹窗
     */
    fun <T : PopupItem2> showPopWindow(context: Context, items: MutableList<T>, selectedIndex: Int,extraItems:List<T> ,anchor: View, listener: PopupFactory.OnItemClickListener2<T>)
    /**
     * 初始化ShareSDK
     */
    fun shareSDKInit(context: Activity) {}

    fun shareSDKUnInit() {}

    fun loginWeiXin() {}
    /**
     * 微信绑定
     */
    fun bindWeiXin() {}
    /**
     * 第三方分享
     */
    fun shareToThird(shareParam: ShareParams?, promise: ((Boolean) -> Unit)?) {}
    /**
     * 微信分享
     */
    fun shareWx(shareParam: ShareParams?, promise: ((Boolean) -> Unit)?) {}

    /**
     * Marked for background threads because an override may block while fetching; the default null
     * means the device was not found.
     */
    @WorkerThread
    fun getSingleDeviceInfo(deviceId: String?): DeviceEntity? = null

    /**
     * 获取账号邮箱
     */
    fun getAccountEmail(): String = ""
    /**
     * 获取X-Request-Id
     */
    fun generateRequestId():String = ""

    /**
     * 获取X-Request-Id
     */
    fun generateRequestId(businessKey:String?):String = ""

    /**
     * Unlike the other string defaults, this returns a concrete language tag rather than an empty
     * string.
     */
    fun getLanguageStr(): String = "zh-CN"

    fun getAppSelectedCountry():String = ""

    /**
     * The default blank tip leaves callers with nothing to show unless the app maps the error code
     * and HTTP status.
     */
    fun getErrorTips(errorCode:String,httpCode:Int):String = ""
    /**
     * 上报事件
     */
    fun reportAppEvent(event:String,param:MutableMap<String,String>?) {}

    fun loopPaasHeartBeat(lifecycle: Lifecycle, paasAddr:String) {}
    /**
     * Each report method defaults to a no-op, so logs are dropped unless overridden;
     * reportDefaultLog and reportRecordSetLog take Map<String, Any>, the others take string-only
     * mutable maps.
     */
    fun reportHomePageLog(businessKey: String, metadata: MutableMap<String, String>) {}

    fun reportDefaultLog(businessKey: String, metadata: Map<String, Any>) {}

    fun reportPlayPerfLog(businessKey: String, metadata: MutableMap<String, String>) {}

    fun reportCallingLog(businessKey: String, metadata: MutableMap<String, String>) {}

    fun reportAiSearchTimingLog(businessKey: String, metadata: MutableMap<String, String>) {}

    fun reportRecordSetLog(metadata: Map<String, Any>) {}

    /**
     * Suspending, so it must be called from a coroutine; the activity and permission list are
     * nullable, and isTopPopup defaults to true.
     */
    suspend fun requestPermission(mActivity: FragmentActivity?, permissions: List<String>?,isTopPopup:Boolean? = true): Boolean

    fun getDeviceIconByTypeOrSid(deviceMode:String, sid:String?):String?

    fun getDeviceIcon(deviceEntity: IDeviceEntity):Int

    /**
     * Returns 0 as "no resource", while getDevTypeCodeBySerial and getImageByDeviceHwidAndType
     * return -1, so callers must check each sentinel separately.
     */
    fun getDeviceIconByDevType(deviceType: Int): Int = 0

    fun getDeviceMiddleIconByTypeOrSid(deviceMode:String, sid:String?):String?

    fun getDeviceLargeIconByTypeOrSid(deviceMode:String, sid:String?):String?

    fun getDeviceImageUrlByType(jsonObject:String?,imageType:DeviceModelImageType?):String? = ""

    fun updateSmbCloudDevice(deviceEntity: DeviceEntity){}

    fun addSmbCloudDevice(deviceEntity: DeviceEntity) {}

    fun getDevTypeCodeBySerial(deviceType: String?,serial:String?,hwid:String?,ability:String?):Int = -1

    fun supportOpenDoorRecord(data: IDeviceEntity): Boolean = false


    fun getBottomLineText(): String = ""

    fun getOffLineHelpText():String = ""

    /**
     * Parses a fixed opaque hex colour on every call; the result is an ARGB int with full alpha.
     */
    fun getSearchKeyHighLightColor(): Int = Color.parseColor("#2590ff")

    fun notifyPrivacyStatusChange(deviceId: String, channelId: String, privacyStatus: String) {}

    fun updateChannelPrivacyStatus(deviceId: String, channelId: String, privacyStatus: String) {}

    fun launchOpenDoorRecord(context: Context, data: IDeviceEntity) {}

    fun jumpToWiFiCheckPage(activity: FragmentActivity) {
        // Resolves the Wi-Fi check provider through the router on each call rather than caching
        // it.
        RouterProviders.RouterConfig.getWifiCheckProvider().jumpToWiFiCheckPage(activity)
    }

    fun getProgressLayout(): Int

    fun getLoadingProgressController(): LoadingProgressController

    fun getLogoutTip():CharSequence = ""

    fun getLeaveTip():Int = 0

    /**
     * fromClick has no default but follows a defaulted parameter, so a caller that skips snapInfo
     * must pass the later arguments by name.
     */
    fun jumpNextView(
        entity: IDeviceEntity,
        context: Context,
        snapInfo: MessageEntity? = null,
        fromClick: String?,
        lastPlayResultMap: Map<PreloadChannelInfo, UILessPlayResult>? = null
    ){ }

    fun checkBeforeAddDevice(activity: FragmentActivity):Boolean{
        return false
    }


    fun prePlayLogReport(logMap:Map<String,String>)


    fun openDoor(
        activity: Activity?,
        item: IDeviceEntity,
        loadingView: LoadingView?,
        callback: BiCallback<in Boolean, in Int, Unit>?
    ) {}

    /**
     * In both openDoor overloads the default body never invokes the callback, so a caller waiting
     * on it gets no answer unless an override calls it.
     */
    fun openDoor(
        activity: Activity?,
        item: IDeviceEntity,
        isNVRDevice: Boolean,
        callback: BiCallback<in Boolean, in Int, Unit>? = null
    ){}

    fun launchPlayback(context:Context){}

    fun jumpToCallSettingWithAdd(context: Context,isSupportRing: Boolean,successCallback: (Activity) -> Unit){}

    fun launchPreview(context: Context, isNVRDevice: Boolean){}

    /**
     * Reads the "microWebView" flag from key-value storage, passing true as the fallback value.
     */
    fun isH5FastOpen(): Boolean = KeyValueStorage.get("microWebView", true)

    /**
     * The default pairs an empty path with a zero height.
     */
    fun getHeaderLottiePathAndHeight(): Pair<String, Int> = Pair("",0)

    fun getCloudPushDeviceId(): String = ""

    fun getTraceLoggerPath(): String = ""

    fun isTKMWithoutLogin(context: Context): Boolean = false

    fun isP2PSwitchOpen(): Boolean = false

    fun getHomeBrandLoadingLottiePath(): String = ""

    /**
     * Defaults to true, unlike most boolean flags here.
     */
    fun isSupportMultiDoorDevice(): Boolean = true

    fun jumpDeviceShare(entity: IDeviceEntity) {}

    fun isLeChengPlatform():Boolean = false

    fun getHomeMessageTypes():List<String> = arrayListOf()

    fun showLoginDialogs(activity: FragmentActivity) { }

    fun isNeedCallSettingWithAdd(deviceSupportPreview:Boolean):Boolean = false

    fun getHomeSnapshotFilePath(item:IDeviceEntity, deviceId: String, channelId: String):String = ""

    fun homeAddDeviceIconClick(context: Context,anchor:View){}

    fun showEsfGuideDialog(activity: FragmentActivity){ }

    fun showUnLoginDialogs(activity: FragmentActivity) { }

    fun handlePrivacyException(cause:Throwable){
        // The cause is ignored, and the toast goes through getAppBridge() rather than this
        // instance, so it uses whichever bridge that call returns, with the app-wide context.
        getAppBridge().showToast(AppGlobals.getContext(),StringIds.privacyExceptionTip)
    }

    fun getNoPlayableDeviceTips():String{
        // Resolves the shared string resource each time it is called, so the text follows the
        // current locale.
        return stringOf(StringIds.noPlayableDeviceTips)
    }

    fun refreshHomeUIElement(loginViewBinding: ViewBinding, logoutViewBinding: ViewBinding){}

    fun getGuideGroupMoreText():String = stringOf(StringIds.guideGroupMoreText)

    fun getImageByDeviceHwidAndType(hwid:String?,deviceType:Int):Int = -1

    fun checkDefaultPage(deviceList:List<DeviceEntity>){}
    /**
     * 获取通知的标题
     */
    fun getHomeNotifyTextId():Int = StringIds.homeDefaultText

    /**
     * By default this returns the same text id as getHomeNotifyTextId.
     */
    fun getHomeAiSearchTextId():Int = StringIds.homeDefaultText

    fun buildPopItems(context: Context, isBigCardMode: Boolean): List<PopupItem2>

    fun initModule()

    /**
     * Every counter is a nullable Int, so callers pass null for the steps they do not track; the
     * default ignores them all.
     */
    fun trackBatchArmingScene(clickBatchArmingEntry: Int?, homeExecute: Int?, editScene: Int?, createScene: Int?, executeScene: Int?, browseInstrument: Int?, browseExecutionRecord: Int?){}

    fun showDataFinderDialog(activity: FragmentActivity){}

    fun showNoticeDialog(activity: FragmentActivity) {}

    fun isDebugMode(): Boolean = false

}
