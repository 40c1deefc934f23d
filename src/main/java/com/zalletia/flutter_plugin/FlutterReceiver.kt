/*
 * Dispatches named method calls arriving through LinkState and answers each one through the
 * ResultCallback. Some branches compute a value and answer at once: device info, directories,
 * encryption and JSON sorting. Others post an event, either on EventBus or through onReceive, and
 * answer later from a lambda carried by that event. Any name not listed falls through to
 * getPluginEvent. Callers must send parameters with the expected types, because the `as` casts
 * throw on a value of another type.
 */
package com.zalletia.flutter_plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import app.ext.toIntSafe
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature
import com.zalletia.event.ext.onReceive
import com.mm.android.care.common.eventbus.event.PushSiteEvent
import com.mm.android.care.common.ext.copyToAlbum
import com.mm.android.care.common.flutter_plugin.UploadTraceLogEvent
import com.mm.android.care.common.flutter_plugin.getPluginEvent
import com.mm.android.care.common.utils.Aes256Utils
import com.mm.android.care.common.utils.DeviceUtils
import com.mm.android.care.common.utils.ExternalUtil
import logging.AppLogger
import bridge.LinkState
import bridge.ResultCallback
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.TreeMap

/**
 * The application context passed to LinkState is kept for device queries, directory lookups, file
 * copies and starting activities.
 */
class FlutterReceiver(applicationContext: Context) : LinkState(applicationContext) {

    val applicationContext: Context = applicationContext


    /**
     * Every incoming method name is logged before dispatch, including names that end up in
     * getPluginEvent.
     */
    override fun callMethod(method: String, param: Map<String, Any>, callback: ResultCallback) {
        AppLogger.info("FlutterReceiver", "callMethod $method")
        when (method) {
            "getPlatformVersion" -> {
                callback.success("Android ${Build.VERSION.RELEASE}")
            }
            "pushSite" -> {
                // siteAreaIndex is converted with toIntSafe, and a null result becomes -1 when the
                // event is built. For example, a missing index is sent as -1.
                val user = param["site"] as String?
                val subDev = (param["siteAreaIndex"]).toIntSafe()
                val requestCode = param["requestCode"] as String?
                val beginSunTime = param["beginSunTime"] as String?
                val endSunTime = param["endSunTime"] as String?
                val beginWeekSunTime = param["beginWeekSunTime"] as String?
                val endWeekSunTime = param["endWeekSunTime"] as String?
                val dstEnable = param["dstEnable"] as Boolean?
                val pushSiteEvent = PushSiteEvent(
                    user,
                    subDev ?: -1,
                    requestCode,
                    beginSunTime,
                    endSunTime,
                    beginWeekSunTime,
                    endWeekSunTime,
                    dstEnable,
                    {
                        // The caller gets the site string only when whoever handles the
                        // PushSiteEvent invokes this lambda; posting the event sends no answer by
                        // itself.
                        callback.success(user)
                    }
                )
                EventBus.getDefault().post(pushSiteEvent)
            }

            "getDeviceInfo" -> {
                // The answer is a three-entry map keyed by the companion constants.
                callback.success(
                    mapOf(
                        KEY_UDID to DeviceUtils.getDeviceId(applicationContext),
                        KEY_DEVICE_NAME to DeviceUtils.getDeviceModel(applicationContext),
                        KEY_VERSION_NAME to DeviceUtils.getAppVersionName(applicationContext)
                    )
                )
            }

            //保存文件到相册
            "saveToGallery" -> {
                // The cast is non-null, so filePath must be present. The album copy is renamed
                // with the current milliseconds as a prefix; for example, "a.jpg" copied at 1000
                // ms becomes "1000a.jpg".
                val file = File(param["filePath"] as String)
                val filename = file.name
                file.copyToAlbum(
                    applicationContext,
                    System.currentTimeMillis().toString() + filename,
                    null
                )
                // true is sent once copyToAlbum returns; its outcome is not checked here.
                callback.success(true)
            }

            "getMediaDir" -> {
                val dir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
                // A trailing separator is added so the caller can append a file name directly.
                val mediaDir = dir + File.separator
                callback.success(mediaDir)
            }

            "getTempMediaDir" -> {
                // Same shape as getMediaDir, but based on the app's external "temp" folder.
                val dir = applicationContext.getExternalFilesDir("temp")?.path
                val tempMediaDir = dir + File.separator
                callback.success(tempMediaDir)
            }

            "shouldDoSomethingNow" -> {
                val loadMap = ExternalUtil.getLoadNotificationMap()
                // An empty map is substituted so the caller always receives a map. After
                // clearLoadNotificationMap, this branch returns the empty map.
                callback.success(
                    loadMap ?: emptyMap<String?, String?>()
                )
            }
            //清空下载通知map
            "clearLoadNotificationMap" -> {
                // This branch sends no answer through the callback.
                ExternalUtil.setLoadNotificationMap(null)
            }


            "Encrypt" -> {
                val password = param["password"] as String?
                val sn = param["sn"] as String?
                var content = ""
                try {
                    // The answer stays "" when the password is empty or when the call throws; sn
                    // is passed along as the second argument.
                    if (password?.length!! > 0) {
                        content = Aes256Utils.getEncryptStr(password, sn)!!
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                callback.success(content)
            }

            "Decrypt" -> {
                val password = param["password"] as String?
                val sn = param["sn"] as String?
                var content = ""
                try {
                    // Same rules as Encrypt: an empty password or a caught exception leaves "" as
                    // the answer.
                    if (password?.length!! > 0) {
                        //需要解密
                        content = Aes256Utils.getDecryptStr(password, sn)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                callback.success(content)
            }

            //重启app
            "ReStart" -> {
                // Kills this app's own process.
                Process.killProcess(Process.myPid())
                callback.success("")
            }

            //拷贝用户文件夹到新目录
            "synchronizationFiles" -> {
                val userId = param["user"] as String?
                //当前存储设备根目录
                val rootPath = ExternalUtil.getExternalStorageDirectoryPath()
                val newDir = param["newDir"] as String?
                if (ExternalUtil.checkSDCard() && ExternalUtil.hasSDCardExist() && ExternalUtil.hasEnoughFreeSpace()) {//有存储空间
                    // Copies from the storage root path, using the user ID and the target
                    // directory taken from the parameters.
                    ExternalUtil.copyDirFils(rootPath, userId, newDir)
                    callback.success("1")
                } else //没有存储空间
                {
                    callback.success("0")
                }
            }
            //是否有外部可挂载sd卡
            "StorageSize" -> {
                // Uses the same checks and the same "1"/"0" answers as synchronizationFiles, but
                // copies nothing.
                if (ExternalUtil.checkSDCard() && ExternalUtil.hasSDCardExist() && ExternalUtil.hasEnoughFreeSpace()) {//有存储空间
                    callback.success("1")
                } else //没有存储空间
                {
                    callback.success("0")
                }
            }

            //按字段排序body的JSON
            "getBodyJsonSort" -> {
                var responseStr: String? = ""
                try {
                    // Parsing into a TreeMap orders the top-level keys, and SortField orders
                    // fields on output. For example, {"b":1,"a":2} is returned as {"a":2,"b":1}. A
                    // missing body becomes the text "null".
                    responseStr = param["body"].toString()
                    var jsonobj = JSON.parseObject(responseStr, TreeMap::class.java)
                    var sortedStr = if (jsonobj != null) {
                        var jsonstr = JSON.toJSONString(jsonobj, SerializerFeature.SortField)
                        jsonstr
                    }else{
                        ""
                    }
                    // If parsing fails or yields nothing, the original body text is returned
                    // unchanged.
                    if (sortedStr != null && sortedStr != "") {
                        responseStr = sortedStr
                    }
                } catch (e: Exception) {
                   e.printStackTrace()
                }
                callback.success(responseStr)
            }

            "login_auth_failed" -> {
                // Posts the bare string as the event, so a subscriber must take a String parameter
                // to receive it. No callback answer is sent.
                EventBus.getDefault().post("login_auth_failed")
            }

            "login_auth_failed_power" -> {
                EventBus.getDefault().post("login_auth_failed_power")
            }

            // 上传日志
            "start_upload_traceLogs" ->{
                // The value the event hands to its lambda is forwarded as the success result.
                onReceive(UploadTraceLogEvent(param){
                    callback.success(it)
                })
            }

            // 调转appstore
            "goAppStore" -> {
                // Opens the Play Store details page for this app's own package, limited to the
                // Play Store app. FLAG_ACTIVITY_NEW_TASK is required when starting an activity
                // from a non-activity context. If no app can handle the intent, startActivity
                // throws and the caller receives fail instead.
                try {
                    val packageName = applicationContext.packageName
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    intent.setPackage("com.android.vending")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    applicationContext.startActivity(intent)
                    callback.success("")
                }catch (e:Exception){
                    // The literal code here has the same value as ERROR_CODE_CALL.
                    callback.fail("FlutterReceiverError",e.message, null)
                }
            }

            else -> {
                // Unknown names are handed on with the same param map and callback, so answering
                // them is left to getPluginEvent.
                getPluginEvent(method,param,callback)
            }
        }
    }
    companion object {
        const val KEY_PLUGIN = "common_flutter_plugin"

        const val ERROR_CODE_CALL = "FlutterReceiverError"
        /**
         * These three keys form the map answered by getDeviceInfo.
         */
        const val KEY_UDID = "udid"
        const val KEY_DEVICE_NAME = "deviceName"
        const val KEY_VERSION_NAME = "versionName"

        const val KEY_USER = "user"
        const val KEY_SITE = "site"
        const val KEY_REQUEST_CODE = "requestCode"
        const val KEY_PASSWORD = "password"
        const val KEY_NEW_DIR = "newDir"
        const val KEY_EMAIL = "email"
        const val KEY_SN = "sn"
    }

}
