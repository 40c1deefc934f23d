/*
 * Routes method calls that arrive from Flutter by name to native code and sends each reply back
 * through a ResultCallback. The string constants are the method names and argument keys.
 * getPluginEvent switches on the method name. Most branches wrap the raw argument map in an event
 * object whose lambda passes the native reply to result.success, then hand that event to the
 * IEventReceiver. Gesture and fingerprint calls arrive under one method name and go to
 * parseGestureEvent, which switches again on the "actionType" argument. Other branches act
 * directly: ARouter navigation, EventBus posts, dialogs run on the UI thread, a device database
 * update, a worker thread, or finishing the current FlutterBoost activity.
 */
package com.mm.android.care.common.flutter_plugin

import android.content.Intent
import androidx.core.util.Consumer
import bridge.ResultCallback
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.idlefish.flutterboost.FlutterBoost.getCurrentActivity
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.R
import com.mm.android.care.common.base.AdvancedLifecycleTracker
import com.mm.android.care.common.base.BaseActivity
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao
import com.mm.android.care.common.base.dialog.CommonAlertDialog
import com.mm.android.care.common.eventbus.event.CacheLoginResultEvent
import com.mm.android.care.common.eventbus.event.EntrustMessageFloatViewEvent
import com.mm.android.care.common.eventbus.event.FlutterFloatViewEvent
import com.mm.android.care.common.eventbus.event.PreLoginDeviceEvent
import com.mm.android.care.common.eventbus.event.RefreshCollectionEvent
import com.mm.android.care.common.eventbus.event.ShowCollectionEvent
import com.mm.android.care.common.eventbus.event.UpdateUserInfoEvent
import com.mm.android.care.common.eventtracking.CareEventTrackManager
import com.mm.android.care.common.utils.CommonHelper
import com.mm.android.care.common.utils.QrImageDecodeUtil
import com.mm.android.care.common.utils.SharedPreferUtility
import com.mm.android.care.commonApi.IEventReceiver
import device.init.InitDeviceThread
import org.greenrobot.eventbus.EventBus
import logger2.TraceLogger

//flutter plugin
const val FLUTTER_TO_NATIVE_TO_UNLOCK_GESTURE = "flutterToNativeToUnlockGesture"
/**
 * Each of these values is matched by exact, case-sensitive string comparison in getPluginEvent, so
 * changing a value changes which Flutter call reaches the branch.
 */
const val GET_ALARM_BOX_VERSION = "get_AlarmBoxVersion"
const val GO_ALARMBOX = "go_AlarmBox"
/**
 * GET_STATUS through RESETTING_GESTURE are not top-level method names; they are values of the
 * "actionType" argument, matched inside parseGestureEvent after
 * FLUTTER_TO_NATIVE_TO_UNLOCK_GESTURE has been received.
 */
const val GET_STATUS = "getStatus"
const val SET_GESTURE_ENABLE = "setGestureEnable"
const val SET_FINGER_PRINT_ENABLE = "setFingerPrintEnable"
const val SET_FINGER_PRINT = "setFingerPrint"
const val START_CERTIFY_PRINT_FINGER = "startCertifyFingerPrint"
const val START_CERTIFY_GESTURE = "startCertifyGesture"
const val CLEAN_GESTURE_KEY = "cleanGestureKey"
const val RESETTING_GESTURE = "resettingGesture"
const val GESTURE_RESULT_KEY = "onDhUnlockResult"

const val SET_ENABLE_REMOTE_NOTIFICATIONS = "setEnableRemoteNotifications"
const val REGISTER_SUCCESS = "registerSuccess"
const val ADD_DEVICE_SELECT_SITE= "add_device_select_site" //选择站点界面生命周期
const val GET_FLOAT_VIEW_PERMISSION_STATUS = "getFloatViewPermissionStatus" //获取悬浮窗权限状态
const val accountAuthChangedLogout = "account_Auth_Changed_Logout"
const val CLOUD_DOWNLOAD_PIC = "cloudDownloadPic" //云上传图片下载
const val GO_TO_BACKDOOR_NATIVE_ACTIVITY = "goToBackdoorNativeActivity"
const val GO_PASSWORD = "go_password" // 跳转到密码弹窗
const val GO_CHANNEL_INFO = "go_channelInfo" // 跳转到通道信息
const val GO_EXIT_APP = "go_ExitApp" // 退出
const val GO_ADD_DEV = "go_addDev" // 添加设备
const val REQUEST_PERMISSION = "request_permission" // app权限
const val KEY_PLUGIN = "common_flutter_plugin" //通用插件
const val CALLING_BG_AUDIO_EVENT = "calling_bgAudio_event"
const val FLUTTER_COMMON_EVENT = "flutter_common_event"
const val GO_TO_CONFIG_TOOL = "ConfigTool" // 配置激活
const val GO_EXTERNAL_SETTING = "go_ExternalSetting" // 外部告警
const val showCommonDialogWithGlobal = "showCommonDialogWithGlobal"
const val GOTO_WEB_VIEW = "goToWebView"
const val IS_LOGOUT = "isLogout"
const val FLOAT_TASK_COUNT_UPDATE = "float_task_count_update" // 云控消息悬浮按钮
const val GO_SCENE_SETTING = "go_SceneSetting" // 场景设置
const val PLAYTOKENDECRYPT = "playTokenDecrypt"
const val GO_ARC_PART_SET = "go_ArcPartSetting"
const val IS_RELEASE = "isRelease"
const val ReStart = "ReStart"
const val AES_256_ENCRYPT = "aes_256_encrypt"
const val StorageSize = "StorageSize"
const val Decrypt = "Decrypt"
const val Encrypt = "Encrypt"
const val DCLOUD_HELPER_ENCRYPT = "dcloud_helper_encrypt"
const val SET_GESTURE = "setGesture"
const val GO_TO_tDeviceInfo = "getDeviceInfo" //获取设备信息
const val GO_SIREN_ALARM_TALK = "pirOpenTalk"
const val CLEAR_USER_INFO = "clearNativeUserInfo"
const val GO_ARC_FAC_MATCH = "go_ArcFacMatch" // arc face matching
const val GO_OUTPUT_MODE = "go_OutputMode"
const val GO_ALARM_BOX_SET = "go_AlarmBoxSet"
const val GO_ARC_UPGRADE = "go_arcUpgrade"
const val GO_OUTPUT_TYPE = "go_OutputTypeView"
const val GO_WIFI_EVENT = "go_wifi_event" // wifi event
const val SHOW_PIR_CAMERA_ALARM_DIALOG = "pircamAlarmMsg"
const val login_auth_failed = "login_auth_failed"

const val companyCertifyPageEvent= "company_certify_page_event" // 企业认证页面事件

const val DELETE_NATIVE_FILE = "deleteNativeFile"//删除指定下载文件
const val KEY_UDID = "udid" //传递device id 字符串
const val KEY_NEW_DIR = "newDir" //传递新文件夹路径
const val KEY_SN = "sn"
const val KEY_USER = "user"
const val KEY_PASSWORD = "password"
const val KEY_EMAIL = "email"
const val KEY_SITE = "site"
const val KEY_VERSION_NAME = "versionName"
const val KEY_DEVICE_NAME = "deviceName"
/**
 * This flat list mixes top-level method names with gesture actionType values such as "getStatus".
 * The entries are literal strings, so renaming one of the constants above does not update this
 * list.
 */
val FLUTTER_PLUGIN_KEY_LIST = listOf(
  "getStatus",
  "setGestureEnable",
  "setFingerPrintEnable",
  "setFingerPrint",
  "startCertifyFingerPrint",
  "startCertifyGesture",
  "cleanGestureKey",//手势-清除密码
  "resettingGesture",//手势-忘记密码
  "login_auth_failed",//flutter云服务鉴权失败
  "flutter_common_event",//flutter 通用事件
  "calling_bgAudio_event",
  "add_device_select_site",
  "float_task_count_update",//云控消息
  "go_wifi_event", //跳转wifi设置页面
  "go_password",
  "go_channelInfo",
  "go_addDev",
  "go_ExitApp",
  "go_AlarmBox", //跳转到联动设备页页面(localapi)
  "setEnableRemoteNotifications",//设置推送video消息
  "request_permission",//flutter请求app权限
  "flutterToNativeToUnlockGesture", //手势/指纹到解锁
  "ConfigTool", //配置激活
  "cloudDownloadPic",//云服务图片下载
  "goToWebView",//webView
  "getFloatViewPermissionStatus",//获取悬浮窗权限状态
  "goToBackdoorNativeActivity",//跳转到后门NativeActivity
  "isRelease",//判断是否线上
  "deleteNativeFile",//删除指定下载文件
  "isLogout",//请求登出，主要是弹出提示语
  "clearNativeUserInfo",//请求登出，退出登录，清除本地的缓存
  "pircamAlarmMsg",//展示非安防布防告警弹窗
  "switchChangePwdReturnAESPwd",//globalId 修改密码返回 aes256加密的密码
  "pushSite",//站点列表，设备列表通知
  "registerSuccess"//注册成功

)

/**
 * Second group of method names handled by getPluginEvent; several are also bare camelCase
 * constants further down.
 */
const val method_searchDevice = "searchDeviceEvent"
const val method_returnToMainPage = "returnToMainPage"
const val method_deviceToCloud = "cohub_startConnectCloud"
const val method_resetPassword = "cohub_resetPassword"
const val method_saveResetPwdResult = "cohub_resetPasswordStatus"
const val method_autoLoginResult = "autoLoginResult"
const val method_certificationSuccessNotice = "certificationSuccessNotice"
const val method_saveTraceLog = "saveTraceLog"
const val method_getDeviceIconDomain = "getDeviceIconDomain"
const val method_scanImageQRCode = "scanImageQRCode"
const val method_updateEntrustMsgButton = "updateEntrustMsgButton"
const val method_changeCheckBox = "changeCheckBox"
const val method_uploadTraceLog = "start_upload_traceLogs"
const val method_startInitDevice = "startInitDevice"
const val method_saveReportEvent = "saveReportEvent"
const val method_showOrHideLoading = "showOrHideLoading"
const val method_refreshNativeCollectList = "refreshNativeCollectList"//刷新收藏列表
const val method_createOrEditCollectPoint = "createOrEditCollectPoint"//新增或者编辑收藏
const val method_sirenStartTalk = "sirenStartTalk"//蜂鸣器说话
const val method_sirenStopTalk = "sirenStopTalk"//蜂鸣器结束说话
const val method_configUserExperiencePlan = "configUserExperiencePlan"//配置用户体验计划开关状态
const val method_getChannelPreviewImg = "getChannelPreviewImg"//获取通道预览图片
const val method_svCodeInfoDecode = "sv_code_info_decode"//扫码解析
const val method_nativePopController = "nativePopController"
const val method_finishHomeContainer = "finishHomeContainer"
const val skipAntiHijackToast = "skipAntiHijackToast"
const val method_checkGoogleServiceAvailable = "checkGoogleServiceAvailable" // 检查谷歌服务是否可用
const val globalSuspendedBallCornerMakerNumber = "globalSuspendedBallCornerMakerNumber" // 全局悬浮球角标数量
const val controlGlobalSuspendedBall = "controlGlobalSuspendedBall" // 控制悬浮球显示隐藏
const val goMelmeRaEvent="goMelmeRaEvent"
const val notifyDeviceInfo = "notifyDeviceInfo"//redirect device home/list page event
const val pushSite = "pushSite"
const val backDeskTop = "backDeskTop"
const val GetErrorMsgByCode = "getErrorMsgByCode"
const val shouldDoSomethingNow = "shouldDoSomethingNow"
const val getMediaDir = "getMediaDir"
const val getTempMediaDir = "getTempMediaDir"
const val requestDownloadPermission = "requestDownloadPermission"
const val goUnbindScancode = "go_UnbindScancode"
const val loginUserInfoFlutterToRN = "loginUserInfoFlutterToRN"
const val clearLoadNotificationMap = "clearLoadNotificationMap"
const val synchronizationFiles = "synchronizationFiles"
const val goUnbindTakePhoto = "go_UnbindTakePhoto"
const val getBodyJsonSort = "getBodyJsonSort"
/**
 * Same value as REGISTER_SUCCESS; both constants name the same Flutter call.
 */
const val registerSuccess = "registerSuccess"
const val login_auth_failed_power = "login_auth_failed_power"
const val saveToGallery = "saveToGallery"
const val updateUserInfo = "updateUserInfo"
/**
 * Its value matches the "switchChangePwdReturnAESPwd" entry in FLUTTER_PLUGIN_KEY_LIST and is
 * dispatched by the switchChangePwdAES256 branch.
 */
const val switchChangePwdAES256 = "switchChangePwdReturnAESPwd"
const val getPlatformVersion = "getPlatformVersion"
const val UPDATE_HOST_ADDRESS = "updateHostAddress"
const val START_CERTIFY_PRINT_FINGER_GESTURE = "startCertifyPrintGesture"
/**
 * Same string as login_auth_failed; neither constant has a branch in getPluginEvent, so such a
 * call falls to the else branch and replies null.
 */
const val LOGIN_AUTH_FAILED = "login_auth_failed"
/**
 * Same string as GO_TO_tDeviceInfo, so a "getDeviceInfo" call is dispatched by that constant's
 * branch.
 */
const val getDeviceInfo = "getDeviceInfo"
const val GETLANGUAGE = "getLanguage"
const val goAppStore = "goAppStore"

/**
 * The reply to Flutter goes through result, not through the return value. The return value is the
 * ARouter navigation result for method_returnToMainPage and Unit for every other branch, including
 * the early returns.
 */
fun getPluginEvent(
  eventName: String,
  arguments: Map<*, *>,
  result: ResultCallback
): Any? {

  // Kotlin's when checks branches in source order and runs only the first one whose constant
  // equals eventName.
  when (eventName) {
    // Gesture and fingerprint requests share this single method name; parseGestureEvent chooses
    // the action and sends the reply.
    FLUTTER_TO_NATIVE_TO_UNLOCK_GESTURE -> {
      parseGestureEvent(arguments, result)
    }

    CALLING_BG_AUDIO_EVENT -> {
      // Common pattern: the event object carries the arguments plus a reply lambda. The receiver
      // invokes the lambda when it has a result, so the reply may come later than this call
      // returns.
      iEventReceiver.callingBgAudio(CallingBgAudioEvent(arguments) { event ->
        result.success(event)
      })
    }

    REQUEST_PERMISSION -> {
      iEventReceiver.requestPermission(RequestPermissionEvent(arguments) { event ->
        result.success(event)
      })
    }

    method_searchDevice -> {
      iEventReceiver.onEvent(
        SearchDeviceLocalEvent(
          arguments
        ) { result.success(it) })
    }

    // The only branch that returns the navigation result instead of replying through result.
    method_returnToMainPage -> {
      val path = "/FrameModule/activity/FrameActivity"
      val postcard: Postcard = ARouter.getInstance().build(path)
      // A missing toPage, or a value that is not a String, becomes null and maps to nav_key 0.
      val toPage = arguments["toPage"] as? String
      // toPage selects the tab key: "site" gives 1, "tool" gives 2, "mine" gives 3, "siteDetail"
      // gives 100, and anything else gives 0. For example, toPage "siteDetail" with siteId "s1"
      // opens FrameActivity with nav_key 100, siteId "s1" and action "navPage".
      val key = when (toPage) {
        "mine" -> 3
        "site" -> 1
        "tool" -> 2
        "siteDetail" -> {
          // The siteId extra is written onto the same postcard that is navigated below, so it only
          // accompanies key 100.
          postcard.withString("siteId", arguments["siteId"] as? String)
          100
        }
        else -> 0
      }
      // NEW_TASK allows starting from a non-activity context. CLEAR_TOP removes any activities
      // stacked above an existing FrameActivity.
      return postcard.withInt("nav_key", key).withString("action", "navPage")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .navigation(getCurrentActivity())
    }

    method_deviceToCloud -> {
      iEventReceiver.onGoLocalToCloud(
        GoLocalOnCloudEvent(
          arguments
        ) { result.success(it) })
    }

    method_resetPassword -> {
      iEventReceiver.onGoLocalResetPwd(
        GoLocalResetPwd(
          arguments
        ) { result.success(it) })
    }

    method_saveResetPwdResult -> {
      iEventReceiver.onRequestSaveResetPwdStatus(
        RequestSaveResetPwdStatus(
          arguments
        ) { result.success(it) })
    }

    method_autoLoginResult -> {
      // Starts as false so that a missing or non-Boolean "result" argument reports a failed login.
      var isSuc = false
      try {
        isSuc = arguments["result"] as? Boolean ?: false
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        // Runs in finally, so the cached-login event is posted and Flutter gets its null reply
        // even if reading the argument throws.
        EventBus.getDefault().post(CacheLoginResultEvent(isSuc))
        result.success(null)
      }
    }

    method_certificationSuccessNotice -> {
      // Despite its name, this holds the current activity. With no activity there is nowhere to
      // show the dialog, so the branch replies null and leaves getPluginEvent early.
      val resources = getCurrentActivity()
      if (resources == null) {
        result.success(null)
        return Unit
      }

      // The dialog must be built on the UI thread. The reply is sent from inside the same
      // runnable, so Flutter waits until the UI thread has run it.
      resources.runOnUiThread {
        try {
          // Skips the dialog on an activity that is already finishing but still replies
          // afterwards.
          if (!resources.isFinishing) {
            CommonAlertDialog.Builder(resources).setMessage(resources.getString(R.string.Common_Certification_Success_Tips))
              .setNegativeButton("", null)
              .setPositiveButton(R.string.common_button_know) { _, _ -> }
              .setCancelable(true).setCanceledOnTouchOutside(true).show()
          }
        } catch (e: Exception) {
          // A failure to show the dialog is only logged; the reply below still runs.
          e.printStackTrace()
        }
        result.success(null)
      }
    }

    method_saveTraceLog -> {
      // A missing tag is logged as an empty string, while a missing content is written as the text
      // "null" because toString is called on the null value.
      TraceLogger.info(
        arguments["tag"]?.toString().orEmpty(),
        arguments["content"].toString()
      )
      result.success(null)
    }

    method_getDeviceIconDomain -> {
      // Replies with the image address held in shared preferences, which Flutter uses as the
      // domain for device icons.
      result.success(SharedPreferUtility.getImageAddress())
    }

    method_scanImageQRCode -> {
      try {
        // A missing or non-String imagePath is passed on as null.
        val filePath = arguments["imagePath"] as? String
        // An image with no readable code yields "", which is still passed to the parser. The reply
        // comes from the parser's callback, or is null if decoding or parsing throws.
        QrImageDecodeUtil.decodeBarcodeRGB(filePath)?.text.orEmpty()
          .also { ProviderManager.getDMSSDeviceAddProvider().parseQrCodeAsync(it) { result.success(it.toString()) } }
      } catch (e: Exception) {
        e.printStackTrace()
        result.success(null)
      }
    }

    method_updateEntrustMsgButton -> {
      try {
        // Only an explicit true hides the button. A missing or false "hide" updates it instead.
        val hide = arguments["hide"] as? Boolean
        if (hide == true) {
          iEventReceiver.onEvent(EntrustMessageFloatViewEvent.HIDE())
        } else {
          val count = arguments["msgCount"] as? Int
          // A missing or non-Int msgCount becomes -1; for example, {"msgCount": 5} sends UPDATE(5)
          // and {} sends UPDATE(-1).
          iEventReceiver.onEvent(EntrustMessageFloatViewEvent.UPDATE(count ?: -1))
        }
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        // Replies in finally, so Flutter is answered even when the receiver throws.
        result.success(null)
      }
    }

    method_changeCheckBox -> {
      try {
        //修改本地数据开关
        val accountManager = ProviderManager.getAccountCustomProvider()
        val user = accountManager.getUsername(3)
        // The DAO is opened for the current user with the current activity, and the device is
        // looked up by the "deviceId" argument treated as a serial number.
        val deviceDao = DeviceDao.getInstance(getCurrentActivity(), user)
        val deviceEntity = deviceDao.getDeviceBySN(arguments.get("deviceId") as? String)
        val isOpen = arguments.get("enable") as? Boolean
        // detectionStatus is stored as 1 only for an explicit true "enable"; false or missing
        // stores 0.
        deviceEntity.detectionStatus =
          if (isOpen == true) 1 else 0
        deviceDao.updateDevice(deviceEntity)
      } catch (e: Exception) {
        // Any failure, including a device that cannot be found or updated, is only logged; Flutter
        // still gets a null reply.
        e.printStackTrace()
      }
      result.success(null)

    }

    method_startInitDevice -> {
      try {
        val sn = arguments["sn"] as? String
        val pass = arguments["pwd"] as? String
        // The serial number and password are passed as given, so either may be null when its
        // argument is missing.
        val initDeviceThread = InitDeviceThread(sn, pass, "")
        // The reply is sent only when the thread reports through this listener, carrying all four
        // values it reports.
        initDeviceThread.setListener { initResult, openDHCPResult, deviceIp, errorCode ->
          result.success(
            mapOf(
              "initResult" to initResult,
              "openDHCPResult" to openDHCPResult,
              "deviceIp" to deviceIp,
              "errorCode" to errorCode
            )
          )
        }
        initDeviceThread.start()
      } catch (e: Exception) {
        e.printStackTrace()
        // Fallback reply used only when creating or starting the thread throws. Unlike the
        // listener's reply, it has no deviceIp entry and uses errorCode -1.
        result.success(
          mapOf(
            "initResult" to false,
            "openDHCPResult" to false,
            "errorCode" to -1
          )
        )
      }
    }

    method_saveReportEvent -> {
      var event: Map<String, Any?>? = null
      try {
        // The cast is unchecked, so map keys are not verified to be Strings; a non-map value
        // becomes null.
        event = arguments.get("event") as? Map<String, Any?>
        val strType = arguments.get("rType") as? String
        // A missing or empty rType sends the event, possibly null, to the common tracker. Only
        // "huoshan" takes the other path, and any other rType is ignored.
        if (strType.isNullOrEmpty()) {
          CareEventTrackManager.saveCommonTrackingEvent(event)
        } else {
          if (strType == "huoshan") {
            // For "huoshan", the event must be non-empty and carry a non-empty String "op";
            // "params" is forwarded even when it is null or not a map.
            if (event != null && !event.isEmpty()) {
              val name = event["op"] as? String
              val eventMap = event["params"] as? Map<String, Any>
              if (name != null && name.isNotEmpty()) {
                ProviderManager.getEventStatisticV2Provider().onFlutterEvent(name, eventMap)
              }
            }
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
      // Replies null whether or not tracking succeeded.
      result.success(null)
    }

    method_showOrHideLoading -> {
      // Only a BaseActivity can show the loading dialog; with any other current activity this
      // branch just replies.
      if (getCurrentActivity() is BaseActivity) {
        val activity = getCurrentActivity() as? BaseActivity
        // Expects a Boolean "show" argument; a missing or non-Boolean value throws out of
        // getPluginEvent before the reply is sent.
        val show = arguments.get("show") as Boolean
        if (show) {
          activity?.showProgressDialog(
            activity.resources.getString(R.string.play_module_common_tip_loading),
            false
          )
        } else {
          activity?.hindProgressDialog()
        }
      }
      result.success(null)
    }

    method_refreshNativeCollectList->{
      try{
        // Posts to the default EventBus; subscribers reload the native collection list.
        EventBus.getDefault().post(RefreshCollectionEvent())
      }catch (e: Exception){
        e.printStackTrace()
      }
      result.success(null)
    }

    method_createOrEditCollectPoint->{
      // Needs a live activity because the collection event carries it; with none, the branch
      // replies null and returns early.
      val activity = getCurrentActivity()
      if (activity == null) {
        result.success(null)
        return Unit
      }

      activity.runOnUiThread {
        try {
          if (!activity.isFinishing) {
            // A missing or non-Int type defaults to 0, and a missing point defaults to an empty
            // map, so the event is always posted with non-null values.
            val type = arguments["type"] as? Int ?: 0
            val point = arguments["point"] as? Map<String, Any> ?: mutableMapOf()
            EventBus.getDefault().post(ShowCollectionEvent(activity,type, point))
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
        // Sent from the UI-thread runnable, after the event has been posted or skipped.
        result.success(null)
      }
    }

    FLUTTER_COMMON_EVENT -> {
      iEventReceiver.flutterCommon(FlutterCommonEvent(arguments) { event ->
        result.success(event)
      })
    }

    GO_WIFI_EVENT -> {
      iEventReceiver.goWifi(GoWifiEvent(arguments) { event ->
        result.success(event)
      })
    }

    GO_PASSWORD -> {
      iEventReceiver.goPassword(GoPasswordEvent(arguments) { event ->
        result.success(event)
      })
    }

    GO_CHANNEL_INFO -> {
      iEventReceiver.onEvent(GoChannelInfoEvent(arguments) { event ->
        result.success(event)
      })
    }

    GO_EXIT_APP -> {
      iEventReceiver.goExitApp(GoExitAppEvent(arguments) { event ->
        result.success(event)
      })
    }

    GO_ADD_DEV -> {
      iEventReceiver.onGoAddDevice(GoAddDevEvent(arguments) { result.success(it) })
    }

    GO_ALARMBOX -> {
      iEventReceiver.onGoAlarmBox(
        GoAlarmBoxEvent(
          arguments
        ) { result.success(it) })
    }

    GO_ALARM_BOX_SET -> {
      iEventReceiver.onGoAlarmBoxSet(AlarmBoxSettingEvent(arguments) { result.success(it) })
    }

    backDeskTop -> {
      // Starts the home screen, which moves the app to the background without finishing any
      // activity, and then replies "0".
      val intent = Intent(Intent.ACTION_MAIN)
      intent.addCategory(Intent.CATEGORY_HOME)
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      getCurrentActivity().startActivity(intent)
      result.success("0")
    }

    // Finishes the current activity only when it is a FlutterBoostActivity that is not already
    // finishing; any other activity is left as it is.
    method_nativePopController -> {
      (getCurrentActivity() as? FlutterBoostActivity)?.apply {
        if (!isFinishing) {
          finish()
        }
      }
    }

    // Same handling as method_nativePopController under a separate method name.
    method_finishHomeContainer -> {
      (getCurrentActivity() as? FlutterBoostActivity)?.apply {
        if (!isFinishing) {
          finish()
        }
      }
    }

    controlGlobalSuspendedBall -> {
      // Expects a Boolean "showBall"; true sends the show event and false sends the hide event.
      val showBall = arguments.get("showBall") as Boolean
      if (showBall) {
        iEventReceiver.onEvent(FlutterFloatViewEvent("show_float_view"))
      } else {
        iEventReceiver.onEvent(FlutterFloatViewEvent("hide_float_view"))
      }
      result.success("")
    }

    globalSuspendedBallCornerMakerNumber -> {
      // Expects an Int "unReadNum", which is copied onto the update event as the badge count.
      val number = arguments.get("unReadNum") as Int
      val event = FlutterFloatViewEvent("update_float_view")
      event.updateCount = number
      iEventReceiver.onEvent(event)
      result.success("")
    }

    method_checkGoogleServiceAvailable -> {
      // The receiver replies with a map; Flutter gets its "isSupported" value, or false when the
      // map or the key is missing.
      iEventReceiver.onEvent(CheckGoogleServiceAvailableEvent(arguments){
        result.success(it?.get("isSupported") ?: false)
      })
    }

    method_getChannelPreviewImg -> {
      iEventReceiver.onEvent(GetChannelPreviewImgEvent(arguments){
        result.success(it)
      })
    }

    method_sirenStartTalk -> {
      iEventReceiver.onEvent(SirenStartTalkEvent(arguments){
        result.success(it)
      })
    }

    method_sirenStopTalk -> {
      iEventReceiver.onEvent(SirenStopTalkEvent(arguments){
        result.success(it)
      })
    }

    method_svCodeInfoDecode -> {
      // All five inputs are optional Strings and are passed to decodeSvCodeInfo as given.
      val userName = arguments["userName"] as? String
      val password = arguments["password"] as? String
      val random = arguments["random"] as? String
      val rel = arguments["relInfo"] as? String
      val iv = arguments["iv"] as? String
      val info = CommonHelper.decodeSvCodeInfo(userName, password, random, rel, iv)
      // The decoded value is wrapped under the key "sv" instead of being sent bare.
      result.success(mapOf("sv" to info))
    }

    method_configUserExperiencePlan -> {
      try {
        // A missing or non-Boolean "switch" turns the setting off.
        val switch = arguments["switch"] as? Boolean ?: false
        ProviderManager.getEventStatisticV2Provider().configEventSwitch(switch)
      }catch (e: Exception){
        e.printStackTrace()
      } finally {
        result.success(null)
      }
    }

    showCommonDialogWithGlobal -> {
      iEventReceiver.onEvent(ShowCommonDialogEvent(arguments) { event ->
        result.success(event)
      })
    }

    GOTO_WEB_VIEW-> {
      iEventReceiver.onEvent(GoToWebViewEvent(arguments) { result.success(it) })
    }

    CLOUD_DOWNLOAD_PIC -> {
      iEventReceiver.onEvent(CloudDownloadPicEvent(arguments) { result.success(it) })
    }

    IS_LOGOUT -> {
      iEventReceiver.onEvent(IsLogoutEvent(arguments) { result.success(it) })
    }

    CLEAR_USER_INFO -> {
      iEventReceiver.onEvent(ClearUserInfo(arguments) { result.success(it) })
    }

    DELETE_NATIVE_FILE -> {
      iEventReceiver.onEvent(DeleteNativeFileEvent(arguments) { result.success(it) })
    }

    GET_FLOAT_VIEW_PERMISSION_STATUS -> {
      iEventReceiver.onEvent(GetFloatViewPermissionStatusEvent(arguments) { result.success(it) })
    }

    companyCertifyPageEvent -> {
      iEventReceiver.onEvent(CompanyCertifyPageEvent(arguments) { result.success(it) })
    }

    switchChangePwdAES256 -> {
      iEventReceiver.onEvent(SwitchChangePwdAES256(arguments) { result.success(it) })
    }

    SET_ENABLE_REMOTE_NOTIFICATIONS -> {
      iEventReceiver.setEnableRemoteNotifications(SetEnableRemoteNotificationsEvent(arguments) { result.success(it) })
    }

    SHOW_PIR_CAMERA_ALARM_DIALOG -> {
      iEventReceiver.onEvent(ShowPirCamAlarmDialogEvent(arguments) { result.success(it) })
    }

    accountAuthChangedLogout -> {
      iEventReceiver.onEvent(AccountAuthChangedLogout(arguments) { result.success(it) })
    }

    goMelmeRaEvent -> {
      iEventReceiver.onEvent(GoMelmeRaEvent(arguments) { result.success(it) })
    }

    IS_RELEASE -> {
      iEventReceiver.onEvent(IsReleaseEvent(arguments) { result.success(it) })
    }

    notifyDeviceInfo -> {
      // Expects "deviceInfos" as a String; the event carries only that string and the reply
      // lambda.
      iEventReceiver.onPreLoginDevice(PreLoginDeviceEvent(arguments.get("deviceInfos") as String) { result.success(it) })
    }

    PLAYTOKENDECRYPT -> {
      iEventReceiver.getRealUserName(AnalyticTokenDataEvent(arguments) { result.success(it) })
    }

    AES_256_ENCRYPT -> {
      iEventReceiver.onAes256EncrypEvent(Aes256EncrypEvent(arguments) { result.success(it) })
    }

    DCLOUD_HELPER_ENCRYPT -> {
      iEventReceiver.onEncryptEvent(EncryptEvent(arguments) { event ->
        result.success(event)
      })
    }

    GO_SCENE_SETTING -> {
      iEventReceiver.onSceneSetting(GoSceneSettingEvent(arguments) { event ->
        result.success(event)
      })
    }

    GETLANGUAGE -> {
      iEventReceiver.getLanguage(GetLanguageEvent(arguments){ result.success(it) })
    }

    GO_OUTPUT_TYPE -> {
      iEventReceiver.onOutputTypeView(GoOutputTypeEvent(arguments) { result.success(it) })
    }

    GO_OUTPUT_MODE -> {
      iEventReceiver.onOutputModeView(GoOutputModeEvent(arguments) { result.success(it) })
    }

    GO_EXTERNAL_SETTING -> {
      iEventReceiver.onExternalSetting(GoExternalSettingEvent(arguments) { result.success(it) })
    }

    GO_ARC_PART_SET -> {
      iEventReceiver.onGoArcPartSet(ArcPartSettingEvent(arguments) { result.success(it) })
    }

    GET_ALARM_BOX_VERSION -> {
      iEventReceiver.onAlarmBoxVersion(ArcUpgradeVersionEvent(arguments) { result.success(it) })
    }

    GO_SIREN_ALARM_TALK -> {
      iEventReceiver.onGoSirenAlarmTalk(SirenAlarmTalkEvent(arguments) { result.success(it) })
    }

    FLOAT_TASK_COUNT_UPDATE -> {
      iEventReceiver.floatTaskCountUpdate(FloatTaskCountEvent(arguments) { result.success(it) })
    }

    GO_TO_BACKDOOR_NATIVE_ACTIVITY -> {
      iEventReceiver.onEvent(GoToBackdoorNativeActivityEvent(arguments) { result.success(it) })
    }

    GO_TO_CONFIG_TOOL -> {
      iEventReceiver.goToConfigTool(GotoConfigToolEvent(arguments) { result.success(it) })
    }

    GO_TO_tDeviceInfo -> {
      iEventReceiver.getDeviceInfo(GotoGetDeviceInfoEvent(arguments) { result.success(it) })
    }

    UPDATE_HOST_ADDRESS -> {
      iEventReceiver.onEvent(UpdateHostAddressEvent(arguments) { result.success(it) })
    }

    updateUserInfo -> {
      // This event has no reply lambda, so "" is sent at once after the receiver has been called.
      iEventReceiver.onUpdateUserInfo(UpdateUserInfoEvent(arguments))
      result.success("")
    }

    requestDownloadPermission -> {
      iEventReceiver.onEvent(RequestDownloadPermissionEvent(arguments) { result.success(it) })
    }

    GetErrorMsgByCode -> {
      iEventReceiver.getErrorMsgByCodeEvent(GetErrorMsgByCodeEvent(arguments) { result.success(it) })
    }

    //go to unbind page
    goUnbindScancode-> {
      iEventReceiver.onEvent(GoUnbindScancodeEvent(arguments) { result.success(it) })
    }

    //go to unbind page
    goUnbindTakePhoto-> {
      iEventReceiver.onEvent(GoUnbindTakePhotoEvent(arguments) { result.success(it) })
    }

    skipAntiHijackToast ->  {
      // Sets a shared flag on AdvancedLifecycleTracker. This branch only sets it and never clears
      // it.
      AdvancedLifecycleTracker.skipNextAntiHijackToast = true
      result.success(null)
    }
    GO_ARC_UPGRADE->{
      iEventReceiver.onGoArcUpgrade(GoArcUpgradeEvent(arguments){result.success(it)})
    }
    GO_ARC_FAC_MATCH->{
      iEventReceiver.onArcFacMatch(GoArcFacMatchEvent(arguments){result.success(it)})
    }
    // Builds a decrypt-only pre-login request. decryptMode stores the method name so the receiver
    // can tell the start call apart from the stop call below, and the reply comes through the
    // Consumer.
    go_VthCallAudio->{
      var callBack = Consumer<Map<String, Any>>{result.success(it)}
      val preLogin = PreLoginDeviceEvent(arguments.get("deviceInfos") as String?,true,callBack)
      preLogin.onlyDecrypt=true
      // Expects "camera" to be a map; any other value, including a missing one, throws before the
      // event is sent.
      preLogin.camera = arguments.get("camera") as MutableMap<String,Any>
      preLogin.decryptMode=go_VthCallAudio
      iEventReceiver.onPreLoginDevice(preLogin)
    }
    go_VthStopCallAudio->{
      var callBack = Consumer<Map<String, Any>>{result.success(it)}
      // Same as go_VthCallAudio except for the false flag and the stop decryptMode.
      val preLogin = PreLoginDeviceEvent(arguments.get("deviceInfos") as String?,false,callBack)
      preLogin.onlyDecrypt=true
      preLogin.camera = arguments.get("camera") as MutableMap<String,Any>
      preLogin.decryptMode=go_VthStopCallAudio
      iEventReceiver.onPreLoginDevice(preLogin)
    }
    else -> {
      // Unknown method names still get a null reply, so the Flutter caller is not left waiting.
      result.success(null)
    }
  }
  return Unit
}

/**
 * 解释gesture操作
 * @param param 操作的参数转换
 */
fun parseGestureEvent(param: Map<*, *>, result: ResultCallback) {
  // "actionType" must be present and a String; otherwise the cast throws before any reply is sent.
  val actionType = param["actionType"] as String
  when (actionType) {
    GET_STATUS -> {
      iEventReceiver.getStatus(
        GetStatusEvent(param) { event ->
          result.success(event)
        })
    }
    SET_GESTURE_ENABLE -> {//手势-手势开关设置
      iEventReceiver.setGestureEnable(
        SetGestureEnableEvent(param) { event ->
          result.success(event)
        })
    }
    SET_FINGER_PRINT_ENABLE -> {//指纹-指纹开关设置
      iEventReceiver.setFingerPrintEnable(
        SetFingerPrintEnableEvent(param) { event ->
          result.success(event)
        })
    }
    SET_FINGER_PRINT -> {//指纹-密码校验后设置
      iEventReceiver.setFingerPrint(
        SetFingerPrintEvent(param) { event ->
          result.success(event)
        })
    }
    START_CERTIFY_PRINT_FINGER -> {//指纹-段手势中调用
      iEventReceiver.startCertifyPrintFinger(
        StartCertifyPrintEvent(param) { event ->
          result.success(event)
        })
    }
    START_CERTIFY_GESTURE -> {//手势-初始化手势密码
      iEventReceiver.setCertifyGesture(
        StartCertifyGestureEvent(param) { event ->
          result.success(event)
        })
    }
    CLEAN_GESTURE_KEY -> {//手势-清除密码
      iEventReceiver.cleanGestureKey(
        CleanGestureKeyEvent(param) { event ->
          result.success(event)
        })
    }
    RESETTING_GESTURE -> {//手势-忘记密码
      iEventReceiver.resettingGesture(
        ResettingGestureEvent(param) { event ->
          result.success(event)
        })
    }
    "startCertifyPrintGesture"->{
      iEventReceiver.startCertifyPrintGesture(
        StartCertifyPrintGestureEvent(
          param
        ){ result.success(it) })
    }
    "setGesture"->{
      // Equal to SET_GESTURE; it uses the setFingerPrint receiver method with a SetGestureEvent.
      iEventReceiver.setFingerPrint(
        SetGestureEvent(
          param
        ){ result.success(it) })
    }

    else -> {
      // Any unmatched actionType, including an empty one, is handled like START_CERTIFY_GESTURE.
      iEventReceiver.setCertifyGesture(
        StartCertifyGestureEvent(
          param
        ){ result.success(it) })
    }
  }
}

/**
 * A getter with no backing field: every use calls ProviderManager.getEventReceiver() again, so
 * this file never keeps a receiver of its own.
 */
private val iEventReceiver: IEventReceiver
  get() {
    return ProviderManager.getEventReceiver()
  }

/**
 * Declared after their use in getPluginEvent; top-level const values are visible throughout the
 * file whatever their position.
 */
const val go_VthCallAudio="go_VthCallAudio"
const val go_VthStopCallAudio="go_VthStopCallAudio"
