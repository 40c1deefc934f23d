/*
 * Packs the trace logs of the file logger into a zip and sends it to the log server. It can also
 * zip any folder and upload it as a multipart form or through the upload-credential request.
 * exportLogs throttles calls with the shared lastExportTime and flushes the adapter. It then
 * reuses or creates a zip in the auto-zip folder and, on ExecutorHolder.executor, zips the trace
 * folder and deletes it. Next it calls requestSts, and only if that reports no error does it call
 * uploadLogZip. Results reach callers only through the listener objects, never as return values.
 */
package com.melrarix.dhtracelogger.utils

import android.content.Context
import android.text.TextUtils
import app.config3.STSOSSInfo as StsOssInfo
import com.melrarix.dhutils.DeviceInfo2
import com.google.gson.Gson
import net.lingala.zip4j.ZipFile as LogFile
import callback.ClipRect
import callback.DefenceHelper
import callback.TraceCallback
import callback.UploadCallback
import logger2.NorveBexLogger
import logger2.FileLogAdapter
import org.json.JSONObject
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import java.util.TimeZone
import java.util.UUID

object AutoExportLogUtils {
    /**
     * Epoch milliseconds of the last accepted exportLogs call; starting at 0, the first call
     * always passes the 200 ms check.
     */
    private var lastExportTime: Long = 0

    /**
     * Chooses the branch in uploadFile: SERVICE posts a multipart form through uploadRunningLog,
     * OSS goes through requestSts.
     */
    enum class UploadType{
        SERVICE,
        OSS
    }

    fun exportLogs(context: Context, listener: ClipRect) {
        // Throttle example: accepted at 1000, a call at 1150 differs by 150 and gets "is busy";
        // one at 1201 differs by 201 and passes. A rejected call returns before lastExportTime is
        // updated, so it does not extend the window.
        val currentTime = System.currentTimeMillis()
        //间隔时间不足 200毫秒
        if (currentTime - lastExportTime <= 200) {
            return listener.onResult(null, Error("is busy"))
        }

        lastExportTime = currentTime

        val adapter = NorveBexLogger.getAdapter()
        // Only a FileLogAdapter supplies a folder, and it is flushed first. Any other adapter
        // yields an empty path, which the next check reports.
        val logPath = if (adapter is FileLogAdapter) {
            adapter.flush()
            adapter.folder
        } else {
            ""
        }

        if (TextUtils.isEmpty(logPath)) {
            return listener.onResult(null, Error("log folder is empty"))
        }

        // The trace directory is the zip source; the auto-zip directory keeps the zip between
        // exports and is created when missing.
        val srcFolder = LoggerUtils.getTraceDir(logPath)
        val autoZipDir = LoggerUtils.getAutoZipDir(logPath)
        val autoZipFolder = File(autoZipDir)
        if (!autoZipFolder.exists()) {
            autoZipFolder.mkdirs()
        }

        //查找是否有已经生成的ZIP文件,如果存在则继续往里面添加文件
        var zipFilePath: String = "${autoZipDir}${File.separatorChar}${LogZipHelper.buildZipFileName(context)}"
        // The old zip is reused only when the folder holds exactly one entry and it ends in
        // ".zip". If maxFileSize were 10 MB, a 12 MB zip is deleted and a freshly named zip is
        // used, while a 3 MB zip is appended to. With two entries in the folder, neither is
        // touched.
        val fileList = LoggerUtils.listFilesSorted(autoZipFolder)
        if (fileList != null && fileList.isNotEmpty() && fileList.size == 1) {
            if (fileList[0].absolutePath.endsWith(".zip")) {
                val size = LoggerUtils.getFileSize(fileList[0])
                val maxSize = LoggerUtils.maxFileSize
                if (size >= maxSize) {
                    LoggerUtils.deleteFile(fileList[0].absolutePath)
                } else {
                    zipFilePath = fileList[0].absolutePath
                }
            }
        }


        //在子线程中执行 并压缩文件
        ExecutorHolder.executor.execute {
            //压缩文件
            val trace = LogFile(zipFilePath)
            // Runs on the executor, so from here on the listener is called off the caller's
            // thread. An existing zip has the trace files added; otherwise a new zip of the trace
            // folder is written.
            if (trace.getFile().exists()) {
                LogZipHelper.addFilesToZip(srcFolder, trace,"")
            } else {
                LogZipHelper.zipFolder(srcFolder, zipFilePath,"")
            }

            // If no zip exists after zipping, the trace folder is kept and the export stops.
            if (!trace.getFile().exists()){
                return@execute listener.onResult(null, Error("log folder is empty"))
            }

            // Sources are removed only after the zip exists. The zip itself stays in the auto-zip
            // folder for the next export to extend.
            LoggerUtils.deleteDir(srcFolder)

            requestSts(context, zipFilePath, object : UploadCallback{
                override fun onResult(objectKey: String, downloadUrl: String, error: java.lang.Exception?) {
                    // apply with return leaves onResult after forwarding the error; a null message
                    // gives an Error with no message.
                    error?.apply {
                        return listener.onResult(null, Error(message))
                    }
                    // Whatever uploadLogZip reports is passed to the caller's listener unchanged.
                    uploadLogZip(context, zipFilePath, objectKey, autoZipDir, object : ClipRect{
                        override fun onResult(toBase64decodeString: Objects?, runnable: Error?) {
                            listener.onResult(toBase64decodeString, runnable)
                        }
                    })
                }
            })
        }
    }

    /**
     * .....上传. 文件
     */
    fun uploadFile(type: UploadType, context: Context, filePath: String, listener: TraceCallback){

        //选择需要导出的文件夹
        if (TextUtils.isEmpty(filePath)){
            return listener.onComplete(false, null, Error("log folder is empty"))
        }
        // Without an external cache directory the listener is told of the error.
        val ecd = context.externalCacheDir ?: return listener.onComplete(false, null, Error("external cache dir is unavailable"))
        // The zip goes into the external cache directory under a name from buildZipFileName.
        val zipFilePath = "${ecd.path}${File.separatorChar}${LogZipHelper.buildZipFileName(context)}"
        // Zipping happens on the calling thread before the executor starts, so a large folder
        // blocks the caller.
        LogZipHelper.zipFolder(filePath, zipFilePath, "")

        ExecutorHolder.executor.execute {
            // Both branches delete the temporary zip before telling the listener, so the listener
            // cannot read it afterwards.
            if (type == UploadType.SERVICE) {
                uploadRunningLog(context, zipFilePath, object : TraceCallback{
                    override fun onComplete(success: Boolean, message: String?, error: Error?) {
                        File(zipFilePath).delete()
                        listener.onComplete(success, message, error)
                    }
                    override fun onProgress(progress: Float) {
                        listener.onProgress(progress)
                    }
                })
            }
            else if (type == UploadType.OSS){
                requestSts(context, zipFilePath, object : UploadCallback{
                    override fun onResult(objectKey: String, downloadUrl: String, e: java.lang.Exception?) {
                        File(zipFilePath).delete()
                        e?.apply {
                            // The exception becomes the cause of the Error, and success reports
                            // downloadUrl as the message.
                            return listener.onComplete(false, null, Error(this))
                        }
                        listener.onComplete(true, downloadUrl, null)
                    }
                })
            }
        }

    }


    /**
     * 申请上传凭证
     */
    fun requestSts(context: Context, filePath: String, listener: UploadCallback) {
        //sts发送请求
        HttpUtil.newBuilder(context)
            .setDomain(NorveBexLogger.serverInfo?.appKey!!)
            .setAppKey(NorveBexLogger.serverInfo?.domain!!)
            .setListener(object : DefenceHelper {
                // Progress of the credential request is ignored.
                override fun onProgress(progress: Float) {
                }

                // Every HTTP error code maps to one fixed message; the code is dropped and the key
                // and URL are empty strings.
                override fun onError(code: Int) {
                    listener.onResult("", "", Exception("sts request error"))
                }

                override fun onResponse(response: String) {
                    try {
                        // Parse failures and an unsuccessful reply both throw inside the try and
                        // are forwarded below.
                        val stsOssInfo = Gson().fromJson(response, StsOssInfo::class.java)
                        if (!stsOssInfo.success) {
                            throw Exception("stsError requst error")
                        }
                        // nothing uploads with the credentials, so this always ends in the error callback
                        stsOssInfo.data
                        throw NullPointerException()
                    } catch (e: Exception) {
                        // The exception goes to the listener as-is, with empty strings for the
                        // object key and the download URL.
                        listener.onResult("", "", e)
                    }
                }
            })
            .post("/stat/loghub/loghub/sts", "sts")
    }

    /**
     * 上传日志压缩zip
     */
    fun uploadLogZip(
        context: Context,
        zipFilePath: String,
        objectKey: String,
        innerLogZipFolder: String,
        listener: ClipRect
    ) {
        // Time is formatted in UTC, so a device at UTC+8 reading 08:00 sends 00:00. A new
        // formatter per call avoids sharing a SimpleDateFormat across threads.
        val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        formatter.timeZone = TimeZone.getTimeZone("UTC")

        val paramsMap: MutableMap<String, String> =
            HashMap()
        // The MD5 is computed here, so the zip must still exist when this method runs.
        paramsMap["file_md5"] = HttpUtil.instance.fileMd5(File(zipFilePath))
        //App 版本
        paramsMap["app_version"] = DeviceInfo2.getAppVersion(context)
        paramsMap["app_key"] = NorveBexLogger.serverInfo?.domain!!
        // A null device id or serverInfo throws NullPointerException here, before any request is
        // made.
        paramsMap["device_id"] = DeviceInfo2.getDeviceId(context)!!
        //型号
        paramsMap["model"] = DeviceInfo2.getModel()
        //os
        paramsMap["os"] = DeviceInfo2.getOs()
        //os_version
        paramsMap["os_version"] = DeviceInfo2.getOsVersion()
        paramsMap["event_timestamp"] = formatter.format(Date(System.currentTimeMillis()))
        paramsMap["objectKey"] = objectKey
        // Only the bare file name is sent, without its directory.
        paramsMap["originalFileName"] = File(zipFilePath).getName()

        //上传错误日志给server
        val logMap = Gson().toJson(paramsMap)
        HttpUtil.newBuilder(null)
            .setDomain(NorveBexLogger.serverInfo?.appKey!!)
            .setAppKey(NorveBexLogger.serverInfo?.domain!!)
            .setListener(
                object : DefenceHelper {
                    override fun onProgress(progress: Float) {
                        TODO("Not yet implemented")
                    }

                    override fun onError(code: Int) {
                        // The HTTP code is kept in the error message, unlike in requestSts.
                        listener.onResult(null, Error("error code: $code"))
                    }

                    override fun onResponse(response: String) {
                        try {
                            // Success depends only on a boolean "success" field. If the field is
                            // missing, optBoolean gives false, which is reported as "analyze
                            // error". A non-JSON body throws and is caught below.
                            if (JSONObject(response).optBoolean("success")) {
                                listener.onResult(null, null)
                            } else {
                                listener.onResult(null, Error("analyze error"))
                            }
                        } catch (e: Exception) {
                            listener.onResult(null, Error(e.message))
                        }

                    }
                }
            )
            .post("/stat/loghub/loghub/appLoggerAnalyze", logMap)
    }

    fun uploadRunningLog(context: Context, filePath: String, listener: TraceCallback) {
        // Each appendFormField returns the builder, which is reassigned so the fields stay in
        // order. The boundary uses a new random UUID per call.
        var sb = StringBuilder()
        val boundary: String = "Boundary-" + UUID.randomUUID()
        val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        formatter.timeZone = TimeZone.getTimeZone("UTC")

        //version
        sb = HttpUtil.instance.appendFormField(boundary, "app_version", DeviceInfo2.getAppVersion(context), sb)
        //deviceId
        sb = HttpUtil.instance.appendFormField(boundary, "device_id", DeviceInfo2.getDeviceId(context)!!, sb)
        //timestamp
        sb = HttpUtil.instance.appendFormField(boundary, "event_timestamp", formatter.format(
            Date(System.currentTimeMillis())
        ),
            sb
        )
        //md5
        sb = HttpUtil.instance.appendFormField(boundary, "file_md5", HttpUtil.instance.fileMd5(File(filePath)), sb)
        //model
        sb = HttpUtil.instance.appendFormField(boundary, "model", DeviceInfo2.getModel(), sb)
        //os
        sb = HttpUtil.instance.appendFormField(boundary, "os", DeviceInfo2.getOs(), sb)
        //osVersion
        sb = HttpUtil.instance.appendFormField(boundary, "os_version", DeviceInfo2.getOsVersion(), sb)
        //parseLog
        sb = HttpUtil.instance.appendFormField(boundary, "isParseLog", (NorveBexLogger.serverInfo?.isDebug ?: false).toString(), sb)

        // The form text, the boundary and the file path go to uploadFile together; upload progress
        // is forwarded to the listener.
        val builder: HttpUtil.Builder2 = HttpUtil.newBuilder(context)
        builder.setDomain(NorveBexLogger.serverInfo?.appKey!!)
            .setAppKey(NorveBexLogger.serverInfo?.domain!!)
            .setListener(object : DefenceHelper {
                override fun onProgress(progress: Float) {
                    listener.onProgress(progress)
                }

                override fun onError(code: Int) {
                    listener.onComplete(false, null, Error("upload error:$code"))
                }

                override fun onResponse(response: String) {
                    val jsonObj = JSONObject(response)
                    // Only the "success" flag decides the outcome, and success reports a null
                    // message.
                    if (jsonObj.optBoolean("success")) {
                        val errorMessage = jsonObj.optString("data")
                        listener.onComplete(true, null, null)
                    } else {
                        listener.onComplete(false, null, Error("upload error"))
                    }
                }
            })
            .uploadFile("/stat/loghub/loghub/uploadRunningLog", sb.toString(), boundary, filePath)
    }

}
