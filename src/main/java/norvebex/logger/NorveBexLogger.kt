/*
 * A process-wide entry point that forwards level calls, with an optional tag, to a single
 * LogDispatcherImpl and exposes its adapter registry. Adapters must be added through addAdapter
 * before messages reach any output; until then, calls are dropped. exportLogsInRange first flushes
 * the default file adapter's buffer, then zips and uploads the logs on a background executor.
 */
package norvebex.logger

import android.content.Context
import app.callback.DownloadListener
import app.callback.UploadCallback
import app.config.PlayerAbility
import com.melrarix.dhtracelogger.NorveBexLoggerLevel
import com.melrarix.dhtracelogger.utils.AutoExportLogUtils
import com.melrarix.dhtracelogger.utils.FileUtils
import com.melrarix.dhtracelogger.utils.LogCleaner
import com.melrarix.dhtracelogger.utils.LogFileManager
import com.melrarix.dhtracelogger.utils.TaskExecutor
import java.io.File

/**
 * @Description 日志模块核心类
 */
object NorveBexLogger {

  private val logger: LogDispatcher = LogDispatcherImpl()
  var serverInfo: PlayerAbility = PlayerAbility()
    set(value) {
      field = value
      // Assigning serverInfo runs LogCleaner.clean() at once when the new value enables cleaning.
      if (field.isLogCleanEnabled()) {
        LogCleaner.clean()
      }
    }
  /**
   * The global threshold read by NorveBexLogAdapter.isLoggable: levels whose level() is below this
   * one's are dropped.
   */
  var level: NorveBexLoggerLevel = NorveBexLoggerLevel.DEBUG

  fun getAdapter(flag: String = "default_file_cache_flag"): LogAdapter? = logger.getAdapter(flag)

  fun addAdapter(adapter: LogAdapter) = logger.addAdapter(adapter)

  fun flush() = logger.flush()

  val uploadCallback: UploadCallback?
    get() = null

  fun getHardwareInfo(context: Context): String {
    return com.melrarix.dhutils.HardwareUtils.getInfo(context)
  }

  /**
   * The dispatcher ignores the empty default tag, so the adapter's own tag is used.
   */
  fun warn(tag: String = "", content: String) = logger.tag(tag).warn(content)

  fun info(tag: String = "", content: String) = logger.tag(tag).info(content)

  fun debug(tag: String = "", content: String) = logger.tag(tag).debug(content)

  fun error(tag: String = "", content: String, throwable: Throwable?) = logger.tag(tag).error(content, throwable)

  fun exportLogsInRange(startTime: Long, endTime: Long, context: Context, listener: DownloadListener) {
    val logFileManager = LogFileManager()
    var folder = ""
    (getAdapter() as? NorveBexLogAdapter)?.let { adapter ->
      // 导出前先刷写 pending 日志
      adapter.flushPending()
      folder = adapter.getFolder()
    }
    TaskExecutor.executor().execute {
      try {
        // 提取该时间范围内的日志
        val zipFile = logFileManager.extractLogs(startTime, endTime, FileUtils.normalizePath(folder), context)
        uploadLogs(AutoExportLogUtils.UploadType.SERVICE, context, zipFile, object : DownloadListener {
          override fun onProgress(progressRate: Float) {
            listener.onProgress(progressRate)
          }
          override fun onComplete(success: Boolean, result: String?, error: Error?) {
            // The zip is deleted when the upload finishes, whether it succeeded or not, before the
            // caller is told.
            LogFileManager.deleteRecursively(File(zipFile))
            listener.onComplete(success, result, error)
          }
        })
      } catch (e: Exception) {
        listener.onComplete(false, null, Error(e))
      }
    }
  }

  private fun uploadLogs(uploadType: AutoExportLogUtils.UploadType, context: Context, folder: String, listener: DownloadListener) {
    AutoExportLogUtils.upload(uploadType, context, folder, listener)
  }

}
