/*
 * Formats each accepted line as date, [LEVEL] and [tag] joined by spaces. It then prints the line
 * to logcat, posts it to its LogFileHandler, or both, according to the builder's switches. The
 * settings, date format, handler and thread all come from the builder, so the adapter has to be
 * made through build(), which creates them. With export on, a timer runs
 * AutoExportLogUtils.exportLogs every flushInterval seconds, starting at once. checkLogSize
 * restarts that timer when the reported folder size reaches maxFileSize.
 */
package norvebex.logger

import android.annotation.SuppressLint
import android.content.Context
import android.os.HandlerThread
import android.util.Log
import app.callback.ResponseListener
import com.melrarix.dhtracelogger.NorveBexLoggerLevel
import com.melrarix.dhtracelogger.utils.AutoExportLogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import java.util.Timer
import java.util.TimerTask

/**
 * @Description 默认日志打印Adapter，包含控制台和文件
 */
class NorveBexLogAdapter(context: Context, builder: NorveBexLogAdapterBuilder) : LogAdapter {
  private val separator = " "
  private val newline = System.getProperty("line.separator")
  private var tag: String = "NorveBexLogger"
  private var flag: String = "default_file_cache_flag"
  private var consoleEnabled: Boolean = false
  private var fileEnabled: Boolean = false
  private var exportEnabled: Boolean = false
  private var dateFormat: SimpleDateFormat? = null
  private var fileHandler: LogFileHandler? = null
  private var handlerThread: HandlerThread? = null
  private var folder = ""
  private var maxFileSize: Long = 5 * 1024 * 1024L
  private var exportTimer: Timer? = null
  private var flushInterval: Int = 5 * 60 // default flush interval in seconds
  private var context: Context? = context

  init {
    tag = builder.getTag()
    dateFormat = builder.getDateFormat()
    fileHandler = builder.getFileHandler()
    handlerThread = builder.getHandlerThread()
    flag = builder.getFlag()
    consoleEnabled = builder.isConsoleEnabled()
    fileEnabled = builder.isFileEnabled()
    folder = builder.getFolder()
    exportEnabled = builder.isExportEnabled()
    maxFileSize = builder.getMaxFileSize()
    flushInterval = builder.getFlushInterval()
    setExportEnabled(exportEnabled)
  }

  /**
   * Filtering uses only the global NorveBexLogger.level. The tag is ignored.
   */
  override fun isLoggable(level: NorveBexLoggerLevel, tag: String?): Boolean {
    return level.level() >= NorveBexLogger.level.level()
  }

  @SuppressLint("WrongConstant")
  override fun log(level: NorveBexLoggerLevel, tag: String?, message: String) {
    if (!consoleEnabled && !fileEnabled) return
    // The dispatcher passes null when no tag was set, and that falls back to the builder's tag.
    val nonNullTag: String = tag ?: this.tag
    val date = Date()
    val builder = StringBuilder()
    // This is non-null when the builder went through build(), which fills in a default format.
    builder.append(dateFormat!!.format(date))
    builder.append(separator)
    builder.append("[").append(level.name).append("]")
    builder.append(separator)
    builder.append("[").append(nonNullTag).append("]")
    builder.append(separator)
    builder.append(message)
    builder.append(newline)
    // level.level() serves as the logcat priority here and as the Message.what for the file
    // handler below.
    if (consoleEnabled) Log.println(level.level(), nonNullTag, builder.toString())
    if (fileEnabled) fileHandler?.let {
      it.sendMessage(it.obtainMessage(level.level(), builder.toString()))
    }
  }

  override fun getFlag(): String = flag

  /** 控制导出开关并管理定时导出任务 */
  fun setExportEnabled(enable: Boolean) {
    // Cancelling first makes repeated calls, such as those from checkLogSize, replace the timer
    // instead of adding another; a new timer fires at once.
    this.exportEnabled = enable
    // cancel existing timer
    exportTimer?.cancel()
    if (exportEnabled) {
      startExportTimer()
    }
  }

  /** 强制立即刷写pending日志到文件（不取消定时器） */
  fun flushPending() {
    fileHandler?.forceFlush()
  }

  fun getFolder(): String {
    return folder
  }

  // 添加方法，由外部检查日志文件大小
  fun checkLogSize(curLogSize: Long) {
    // 超出单文件大小上限时重置导出定时任务
    if (curLogSize >= maxFileSize) setExportEnabled(exportEnabled)
  }

  // 抽出定时器初始化逻辑
  private fun startExportTimer() {
    val periodMs = flushInterval * 1000L
    val timer = Timer("dhtracelogger_export_timer", false)

    timer.scheduleAtFixedRate(object : TimerTask() {
      override fun run() {
        // The export result and error are ignored.
        AutoExportLogUtils.exportLogs(context!!, object : ResponseListener {
          override fun onResponse(response: Objects?, error: Error?) {
          }
        })
      }
    }, 0, periodMs)
    exportTimer = timer
  }
}
