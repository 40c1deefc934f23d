/*
 * Collects adapter settings through chained setters. In build(), it creates what the adapter
 * cannot make itself: a default ISO-style date format, a HandlerThread named after the folder, and
 * a LogFileHandler on that thread's looper. The adapter then reads everything back through the
 * getters, so build() must run before an adapter is made from this builder; otherwise the
 * adapter's handler and date format stay null.
 */
package norvebex.logger

import android.content.Context
import android.os.HandlerThread
import com.melrarix.dhtracelogger.utils.FileUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @Description NorveBexLogAdapter 构建器
 */
class NorveBexLogAdapterBuilder(private val context: Context) {

  private var tag: String = "NorveBexLogger"
  private var dateFormat: SimpleDateFormat? = null
  private var fileHandler: LogFileHandler? = null
  private var handlerThread: HandlerThread? = null
  private var flag: String = "default_file_cache_flag"
  private var folder: String = ""
  private var consoleEnabled: Boolean = false
  private var fileEnabled: Boolean = false
  private var exportEnabled: Boolean = false
  private var maxFileCount = 7
  private var totalLogSize: Long = 50 * 1024 * 1024L
  /**
   * Seconds; the file handler uses this both as its timer period and as its flush deadline.
   */
  private var scheduleDelayTime = 60
  private var maxBatchLogCount = 100
  /**
   * This threshold is where the adapter restarts export, and it is separate from the handler's
   * per-file cap, which comes from totalLogSize and maxFileCount.
   */
  private var maxFileSize = 5 * 1024 * 1024L // 添加私有属性来保存最大文件大小
  private var writeStrategy: Boolean = true
  private var flushInterval: Int = 5 * 60 // default flush interval in seconds
  /**
   * A null tag leaves the current one unchanged.
   */
  fun setTag(tag: String?) = apply { this.tag = tag ?: return@apply }

  fun setFolder(folder: String): NorveBexLogAdapterBuilder = apply { this.folder = folder }

  fun setMaxFileCount(count: Int): NorveBexLogAdapterBuilder = apply { maxFileCount = count }

  /**
   * Takes megabytes: 50 becomes 52428800 bytes.
   */
  fun setTotalLogSize(total: Int): NorveBexLogAdapterBuilder = apply { totalLogSize = total * 1024 * 1024L }

  fun setScheduleDelayTime(scheduleDelayTime: Int): NorveBexLogAdapterBuilder = apply { this.scheduleDelayTime = scheduleDelayTime }

  fun setMaxBatchLogCount(maxBatchLogCount: Int): NorveBexLogAdapterBuilder = apply { this.maxBatchLogCount = maxBatchLogCount }

  /** @param enableWriteStrategy 是否开启批量定时写入 */
  fun setWriteStrategy(enableWriteStrategy: Boolean): NorveBexLogAdapterBuilder = apply { this.writeStrategy = enableWriteStrategy }

  fun setConsoleEnabled(enableConsoleLog: Boolean): NorveBexLogAdapterBuilder = apply { this.consoleEnabled = enableConsoleLog }

  fun setFileEnabled(enableFileLog: Boolean): NorveBexLogAdapterBuilder = apply { this.fileEnabled = enableFileLog }

  fun getTag(): String = tag

  fun getFolder(): String = folder

  fun getFileHandler(): LogFileHandler? = fileHandler

  fun getHandlerThread(): HandlerThread? = handlerThread

  fun getFlag(): String = flag

  fun isConsoleEnabled(): Boolean = consoleEnabled

  fun isFileEnabled(): Boolean = fileEnabled

  fun isExportEnabled(): Boolean = exportEnabled

  fun getDateFormat(): SimpleDateFormat? = dateFormat

  fun getMaxFileSize(): Long = maxFileSize

  fun getFlushInterval(): Int = flushInterval

  fun build(): NorveBexLogAdapter {
    if (dateFormat == null) dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
    val hardwareInfo = FileUtils.hardwareInfo(context)
    // Each build() starts a new named thread with its own handler, so every built adapter writes
    // through a separate handler.
    handlerThread = HandlerThread("NorveBexLogger.$folder").apply { start() }
    // The handler derives its per-file cap from totalLogSize and maxFileCount.
    fileHandler = LogFileHandler(handlerThread!!.looper!!, folder, totalLogSize, maxFileCount, hardwareInfo, scheduleDelayTime, maxBatchLogCount, writeStrategy)
    return NorveBexLogAdapter(context, this)
  }
}
