/*
 * Formats each log line with a timestamp, level and tag, then prints it to Logcat, hands it to a
 * FileLogHandler running on its own HandlerThread, or both, depending on two switches. Builder2
 * gathers the settings, creates the thread and handler in build, and passes itself to the
 * constructor, which copies its values. When export is on, a fixed-rate timer periodically calls
 * AutoExportLogUtils.exportLogs; setExportEnabled and checkFileSize restart that timer. flush
 * forwards to the handler's forceFlush.
 */
package logger2

import android.content.Context
import android.os.HandlerThread
import android.util.Log
import com.melrarix.dhtracelogger.NorveBexLoggerLevel
import com.melrarix.dhtracelogger.utils.AutoExportLogUtils
import com.melrarix.dhtracelogger.utils.LoggerUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import callback.ClipRect as ExportCallback

class FileLogAdapter(
    context: Context,
    builder: Builder2
) : LogAdapter {

    /**
     * Both switches default to false in Builder2, so nothing is printed or written until
     * enableConsoleLog or enableFileLog turns one on.
     */
    private var consoleEnabled = builder.consoleLog
    private var fileEnabled = builder.fileLog

    private var tag = builder.tag

    private var dateFormat = builder.dateFormat
    var folder = builder.folder
        private set
    private var handler = builder.handler
    private var handlerThread = builder.handlerThread

    private var maxFileSize = builder.maxFileSize
    private var exportEnabled = builder.exportEnabled
    private var exportTimer: Timer? = null
        set(value) {
            field = value
        }
    private var exportIntervalSeconds = builder.exportIntervalSeconds
    private var flag = builder.flag

    private val space =
        " "
    private val lineSeparator: String = System.getProperty("line.separator")
    private val context = context

    /**
     * Kotlin runs initializers in text order, so this block runs after context and
     * exportIntervalSeconds above are set, before the timer can start.
     */
    init {
        setExportEnabled(exportEnabled)
    }

    /**
     * The tag is not used; only the global NorveBexLogger.level decides. With DEBUG as the minimum,
     * INFO and above pass.
     */
    override fun isLoggable(level: NorveBexLoggerLevel, tag: String?): Boolean {
        val minLevel = NorveBexLogger.level
        return level.level() >= minLevel.level()
    }

    override fun log(level: NorveBexLoggerLevel, tag: String?, message: String) {
        if (!consoleEnabled && !fileEnabled) {
            // 显示在控制台和写入文件都没开启时，直接返回即可
            return
        }
        // A null tag, which LoggerImpl passes when withTag got an empty string, falls back to the
        // builder tag, "NorveBexLogger" by default.
        val realTag = tag ?: this.tag
        val date = Date()
        val sb = StringBuilder()
        // dateFormat is non-null once Builder2.build has supplied its default. The line reads as
        // timestamp [INFO] [Tag] message, followed by the platform line separator.
        sb.append(dateFormat!!.format(date)).append(space)
            .append("[").append(level.name).append("]").append(space)
            .append("[").append(realTag).append("]").append(space)
            .append(message)
            .append(lineSeparator)
        if (consoleEnabled) {
            // The number from level.level() is used directly as the Logcat priority.
            Log.println(level.level(), realTag, sb.toString())
        }
        if (fileEnabled && handler != null) {
            // The level number travels as the message's what and the formatted line as its obj;
            // the write happens on the handler's thread, not the caller's.
            val msg = handler!!.obtainMessage(level.level(), sb.toString())
            handler!!.sendMessage(msg)
        }
    }

    fun setExportEnabled(exportEnabled: Boolean) {
        this.exportEnabled = exportEnabled
        // Cancelling first keeps at most one export timer alive per adapter, however often this is
        // called.
        exportTimer?.cancel()
        if (this.exportEnabled) {
            startExportTimer()
        }
    }

    fun flush(){
        handler?.forceFlush()
    }

    fun checkFileSize(fileSize: Long) {
        // With the default 5 MB limit, a size of 5,242,880 bytes or more restarts the timer when
        // export is on; the timer has zero initial delay, so an export starts right away.
        if (fileSize >= maxFileSize) {
            setExportEnabled(exportEnabled)
        }
    }

    override fun getFlag(): String {
        return flag
    }

    /**
     * 启动导出定时器
     */
    private fun startExportTimer() {
        // The default of 300 seconds gives a period of 300,000 ms.
        val exportIntervalMillis = exportIntervalSeconds * 1000L


        // The timer thread is not a daemon, so it runs until cancelled, and the first export runs
        // immediately. The export's result and error are ignored.
        val timer = fixedRateTimer("dhtracelogger_export_timer", false, 0L, exportIntervalMillis) {
            AutoExportLogUtils.exportLogs(context, object : ExportCallback {
                override fun onResult(result: Objects?, error: Error?) {

                }
            })
        }
        exportTimer = timer
    }

    class Builder2 constructor(context: Context) {

        private val context = context

        var tag: String = "NorveBexLogger"

            private set

        var dateFormat: SimpleDateFormat? = null

            private set

        internal var handler: FileLogHandler? = null

            private set

        var handlerThread: HandlerThread? = null

            private set

        var folder: String = ""

            private set

        var flag = "default_file_cache_flag"

            private set

        var consoleLog = false

            private set

        var fileLog = false

            private set

        /**
         * This is the total-size limit handed to FileLogHandler, 52,428,800 bytes by default;
         * setMaxTotalSize takes megabytes and converts them.
         */
        private var maxTotalSize = 1024 * 1024 * 50L // 50MB

        private var retainCount = 7

        var maxFileSize = 1024 * 1024 * 5L

            private set

        var exportEnabled: Boolean = false // 是否导出日志

            private set
        var exportIntervalSeconds = 300 // 导出间隔时间（秒）

            private set

        private var writeStrategy = true

        private var scheduleDelayTime = 60

        private var maxBatchLogCount = 100


        /**
         * Each call starts a new HandlerThread named after the folder, for example
         * "NorveBexLogger.logs" for folder "logs", and a new handler bound to its looper.
         */
        fun build(): FileLogAdapter {
            if (dateFormat == null) {
                // The default pattern gives time to the millisecond plus a numeric zone offset, in
                // the device locale.
                dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            }
            val deviceInfo = LoggerUtils.buildDeviceInfo(context = context)
            val thread = HandlerThread("NorveBexLogger." + folder)
            thread.start()
            handlerThread = thread
            handler = FileLogHandler(thread.looper!!,folder, maxTotalSize, retainCount, deviceInfo,scheduleDelayTime,maxBatchLogCount,writeStrategy)
            return FileLogAdapter(context, this)
        }

        fun enableConsoleLog(
            enabled: Boolean
        ): Builder2 {
            consoleLog = enabled
            return this
        }

        fun enableFileLog(
            enabled: Boolean
        ): Builder2 {
            fileLog = enabled
            return this
        }

        fun enableWriteStrategy(
            enabled: Boolean
        ): Builder2 {
            writeStrategy = enabled
            return this
        }

        fun setFolder(
            folder: String
        ): Builder2 {
            this.folder = folder
            return this
        }

        fun setMaxBatchLogCount(maxBatchLogCount: Int): Builder2 {
            this.maxBatchLogCount = maxBatchLogCount
            return this
        }

        fun setScheduleDelayTime(scheduleDelayTime: Int): Builder2 {
            this.scheduleDelayTime = scheduleDelayTime
            return this
        }

        fun setTag(
            tag: String?
        ): Builder2 {
            // A null tag keeps the previous value.
            if (tag != null) {
                this.tag = tag
            }
            return this
        }

        fun setRetainCount(
            count: Int
        ): Builder2 {
            this.retainCount = count
            return this
        }

        fun setMaxTotalSize(
            size: Int
        ): Builder2 {
            this.maxTotalSize = size * 1024 * 1024L // 传的是MB
            return this
        }

    }
}
