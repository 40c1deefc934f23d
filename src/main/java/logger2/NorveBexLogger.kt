/*
 * A process-wide entry point that forwards tagged calls to one LoggerImpl and holds the minimum
 * level that FileLogAdapter checks. Several aliases map onto debug and warn. exportLogs flushes
 * the default file adapter on the caller's thread. Then, on a shared executor, it gathers the logs
 * for a time range into a separate folder, uploads it, deletes that folder and reports to the
 * listener.
 */
package logger2

import android.content.Context
import app.config3.AppConfig
import com.melrarix.dhtracelogger.NorveBexLoggerLevel
import com.melrarix.dhtracelogger.utils.AutoExportLogUtils
import com.melrarix.dhtracelogger.utils.ExecutorHolder
import com.melrarix.dhtracelogger.utils.LogExporter
import com.melrarix.dhtracelogger.utils.LoggerUtils
import com.melrarix.dhtracelogger.utils.PageTransitionAnim
import com.melrarix.dhutils.DeviceInfo2
import java.io.File
import app.config3.AppConfig as ServerConfig
import callback.TraceCallback

object NorveBexLogger {

    /**
     * FileLogAdapter.isLoggable reads this on every call, so a change applies to all registered
     * file adapters at once.
     */
    var level = NorveBexLoggerLevel.DEBUG

    private val logger: Logger2 = LoggerImpl()

    fun addAdapter(adapter: LogAdapter) {
        logger.addAdapter(adapter)
    }

    fun flush(){
        logger.flush()
    }

    /**
     * Assigning a config whose isEnabled is true starts PageTransitionAnim; the initial value
     * never runs this setter.
     */
    var serverInfo = AppConfig()
    set(value) {
        field = value
        if (serverInfo.isEnabled){
            PageTransitionAnim.start()
        }
    }

    /**
     * The default empty tag stores nothing, so the adapter's own tag is used.
     */
    fun debug(tag: String = "", content: String) {
        logger.withTag(tag).debug(content)
    }

    /** The forms the other callers write: the logger itself as instance, and d/log/logDebug for debug. */
    @JvmField
    val instance: NorveBexLogger = this

    fun debug(msg: String) = debug("", msg)

    fun d(tag: String = "", msg: String) = debug(tag, msg)

    fun log(tag: String = "", msg: String) = debug(tag, msg)

    fun logDebug(tag: String = "", message: String) = debug(tag, message)

    fun logWarning(tag: String = "", message: String) = warn(tag, message)

    fun error(tag: String = "", content: String, throwable: Throwable?) {
        logger.withTag(tag).error(content, throwable)
    }

    /**
     * The default flag equals Builder2's default, so an adapter built without a custom flag is
     * found.
     */
    fun getAdapter(flag: String = "default_file_cache_flag"): LogAdapter? {
        return logger.getAdapter(flag)
    }

    fun info(tag: String = "", content: String) {
        logger.withTag(tag).info(content)
    }

    /**
     * 上传日志
     */
    internal fun upload(
        type: AutoExportLogUtils.UploadType = AutoExportLogUtils.UploadType.SERVICE,
        context: Context,
        logPath: String,
        listener: TraceCallback
    ) {
        AutoExportLogUtils.uploadFile(type, context, logPath, listener)
    }

    fun warn(tag: String = "", content: String) {
        logger.withTag(tag).warn(content)
    }

    fun getDeviceInfo(context: Context): String {
        return DeviceInfo2.getDeviceInfo(context)
    }

    fun exportLogs(
        startTime: Long,
        endTime: Long,
        context: Context,
        listener: TraceCallback
    ) {
        val logExporter = LogExporter()
        var rootPath = ""
        val adapter = getAdapter()
        // With no file adapter, rootPath stays empty and is still passed to getTraceDir.
        if (adapter is FileLogAdapter) {
            // 保证线程内的数据写入
            adapter.flush()
            rootPath = adapter.folder
        }
        // exportLogs returns before any exporting starts; the work runs on
        // ExecutorHolder.executor.
        ExecutorHolder.executor.execute {
            try {
                // 整理日志到单独文件夹
                val logPath = logExporter.exportLogs(
                    startTime,
                    endTime,
                    LoggerUtils.getTraceDir(rootPath),
                    context
                )
                upload(context = context, logPath = logPath, listener = object : TraceCallback {
                    override fun onComplete(success: Boolean, message: String?, error: Error?) {
                        // The exported copy is removed whatever the upload result, before the
                        // caller's listener is told.
                        LogExporter.deleteRecursively(File(logPath))
                        listener.onComplete(success, message, error)
                    }

                    override fun onProgress(progress: Float) {
                        listener.onProgress(progress)
                    }
                })
            } catch (e: Exception) {
                // Any exception from exporting or from starting the upload is reported as a
                // failure wrapping it in an Error, with a null message.
                listener.onComplete(false, null, Error(e))
            }
        }
    }

    internal fun getServerConfig(): ServerConfig? {
        // Always returns null.
        return null
    }
}
