/*
 * Appends log text to timestamped trace files in one folder, rotating files by size. With the
 * write strategy on, each message is buffered in pendingLogs and written in one append when the
 * batch fills, the nextFlushTime deadline passes, or a force-flush marker arrives. A Timer sends a
 * schedule marker every scheduleDelayTime seconds by calling handleMessage directly on the timer's
 * thread, so the buffer and deadline are shared across threads under synchronized(this). With the
 * strategy off, each message is written at once. getLogFile keeps reusing the current file until
 * it exceeds maxFileSize, then starts a new file headed by hardwareInfo.
 */
package logger2

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.melrarix.dhtracelogger.utils.LoggerUtils
import timers.TimerFactory
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

internal class FileLogHandler(
    looper: Looper,
    logFolder: String,
    totalLogSize: Long,
    logFileCount: Int,
    loggerHardwareInfo: String,
    scheduleDelayTime: Int,
    maxBatchLogCount: Int,
    enableWriteStrategy: Boolean
) : Handler(looper) {
    companion object {
        /**
         * Both markers are matched by string equality in handleMessage, so a log message whose
         * text equals one of them is taken as a marker and never stored.
         */
        private const val FLAG_SCHEDULE = "norvebex-flag-1"
        private const val FLAG_FORCE_FLUSH = "norvebex-flag-2"
        private const val DEFAULT_TRACE_FILE_NAME = "dhtracelogger"
    }

    private var logFolder: String? = null // 日志文件夹根目录
    /**
     * These defaults are always overwritten by init from the constructor arguments.
     */
    private var totalLogSize: Long = 50 * 1024L * 1024L // 保存日志文件总大小，默认50M
    private var logFileCount = 7 // 日志文件最大数量，默认7个
    private var maxFileSize = 50 * 1024f * 1024f // 每个日志文件最大值
    private var logFile: File? = null // 日志文件

    private var hardwareInfo = "" // 每个跟踪文件头部的硬件信息

    private var scheduleDelayTime = 60 // 日志批量写入延迟时间秒

    private var maxBatchLogCount = 100 // 最大批量日志数

    /**
     * Filled and drained only inside synchronized(this) in handleMessage.
     */
    private var pendingLogs: CopyOnWriteArrayList<String>? = null // 待写入的日志

    private var enableWriteStrategy = true // 启用写入策略

    /**
     * Wall-clock time in milliseconds; a buffered batch is written once this passes, even if it is
     * not full.
     */
    private var nextFlushTime = 0L // 下一次刷新时间

    private var flushTimer: Timer? = null // 刷新定时器

    init {
        this.logFolder = LoggerUtils.getTraceDir(logFolder)
        this.totalLogSize = totalLogSize
        this.logFileCount = logFileCount
        // The total budget is split evenly across files: 50 MiB over 7 files gives 52428800 / 7 ≈
        // 7489829 bytes per file.
        maxFileSize = totalLogSize.toFloat() / logFileCount
        hardwareInfo = loggerHardwareInfo
        this.scheduleDelayTime = scheduleDelayTime
        this.maxBatchLogCount = maxBatchLogCount
        this.enableWriteStrategy = enableWriteStrategy
        pendingLogs = CopyOnWriteArrayList()
        if (enableWriteStrategy) {
            flushTimer = TimerFactory.createTimer("dhtracelogger_timer", false)
            // First run is immediate (delay 0), then repeats every 1000 × scheduleDelayTime ms,
            // e.g. 60000 ms for 60.
            flushTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    val scheduleMessage = obtainMessage()
                    scheduleMessage.obj = FLAG_SCHEDULE
                    // Called directly rather than sent, so the flush runs on the timer thread, not
                    // on the looper.
                    handleMessage(scheduleMessage)
                }
            }, 0, 1000L * scheduleDelayTime)
        }
        // Sets the first deadline so that early messages are buffered rather than flushed at once.
        updateFlushTime()
    }

    /**
     * 获取当前最老的日志文件
     */
    private fun findOldestFile(folder: File): File? {
        // Takes the first entry of the sorted listing; a null or empty listing gives null.
        val fileList = LoggerUtils.listFilesSorted(folder, false)
        return if (fileList != null && !fileList.isEmpty()) {
            fileList[0]
        } else null
    }

    /**
     * 结合日期生成跟踪日志文件名
     */
    @Synchronized
    private fun getLogFile(folderName: String?, fileName: String?): File? {
        // 不符合添加输出文件条件
        if (TextUtils.isEmpty(folderName) || TextUtils.isEmpty(fileName)) return null
        val folder = File(folderName!!)
        val mFileSize = LoggerUtils.getDirSize(folder)
        // At most one file is removed per call, so the folder can stay over totalLogSize for
        // several calls.
        if (mFileSize >= totalLogSize) {
            deleteOldestFile(folder)
        }
        // Reports the size measured before any deletion.
        applyLogSize(mFileSize)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        if (logFile != null) {
            if (!logFile!!.exists()) {
                logFile = findOldestFile(folder)
            }
        } else {
            logFile = findOldestFile(folder)
        }
        // A file exactly at maxFileSize is still reused; only a larger one causes a new file.
        if (logFile != null && logFile!!.isFile && logFile!!.exists() && logFile!!.length()
                .toFloat() <= maxFileSize
        ) return logFile
        val curDate = Date(System.currentTimeMillis())
        val str = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(curDate)
        // Name has the form "<fileName>-yyyy-MM-dd-HH-mm-ss.log", so two new files in the same
        // second share a name, and the exists check stops the header being written twice.
        val traceFileName = String.format("%s-%s.log", fileName, str)
        val traceFile = File(folder, traceFileName)
        if (!traceFile.exists()) {
            writeToFile(traceFile, hardwareInfo)
        }
        logFile = traceFile
        return traceFile
    }

    private fun applyLogSize(size: Long) {
        val adapter = NorveBexLogger.getAdapter()
        (adapter as? FileLogAdapter)?.checkFileSize(size)
    }

    /**
     * 从目录中删除最老文件
     */
    private fun deleteOldestFile(file: File) {
        val fileList = LoggerUtils.listFilesSorted(file)
        val oldestFile = if (fileList != null) fileList[0] else null
        // Removes the first entry of listFilesSorted called without the ordering flag, unlike
        // findOldestFile.
        if (oldestFile?.isFile!! && oldestFile?.exists()!!) {
            oldestFile!!.delete()
        }
    }

    private fun updateFlushTime() {
        // Example: scheduleDelayTime 60 puts the deadline 60000 ms from now.
        nextFlushTime = System.currentTimeMillis() + scheduleDelayTime * 1000
    }

    /**
     * 添加内容到文件
     */
    private fun writeToFile(logFile: File, content: String?) {
        try {
            // Opens in append mode; every IOException is swallowed, so a failed write loses its
            // text silently.
            val writer = FileWriter(logFile, true)
            try {
                appendToWriter(writer, content)
                writer.flush()
                writer.close()
            } catch (e: IOException) {
                try {
                    writer.flush()
                } catch (ignored: IOException) {
                }
                try {
                    writer.close()
                } catch (ignored: IOException) {
                }
            }
        } catch (e: IOException) {
        }
    }

    @Throws(IOException::class)
    private fun appendToWriter(autoFlushWriter: FileWriter?, content: String?) {
        // Null or empty content is skipped, though the file was already opened in append mode.
        if (autoFlushWriter != null && !TextUtils.isEmpty(content)) {
            autoFlushWriter.append(content)
        }
    }

    /**
     * Runs on the caller's thread and writes any buffered logs at once; no-op when the strategy is
     * off.
     */
    fun forceFlush() {
        if (!enableWriteStrategy) return
        val scheduleMessage = obtainMessage()
        scheduleMessage.obj = FLAG_FORCE_FLUSH
        handleMessage(scheduleMessage)
    }

    override fun handleMessage(msg: Message) {
        // msg.obj must be a String or this cast throws.
        val content = msg.obj as String
        if (enableWriteStrategy) synchronized(this) {
            val forceFlushMode = FLAG_FORCE_FLUSH == content
            if (FLAG_SCHEDULE != content && !forceFlushMode) { // 非定时器规划的刷新，需缓存日志内容
                pendingLogs?.add(content)
            }
            // Example: maxBatchLogCount 100 with 5 pending before the deadline returns here; the
            // 100th added message, the deadline or a force flush writes the batch.
            if (pendingLogs?.size!! < maxBatchLogCount && System.currentTimeMillis() < nextFlushTime && !forceFlushMode
            ) {
                return
            }
            val texts = StringBuilder()
            for (log in pendingLogs!!) {
                texts.append(log)
            }
            val text = texts.toString()
            // The deadline is reset even when the buffer is empty, so a timer tick also moves it
            // forward.
            updateFlushTime()
            if (!TextUtils.isEmpty(text)) {
                NorveBexLogger.debug(content = "batch write log ${pendingLogs?.size}")
                // If no file is available this returns before the clear, so the buffered logs stay
                // for the next flush.
                val traceFile = getLogFile(logFolder!!, DEFAULT_TRACE_FILE_NAME) ?: return
                writeToFile(traceFile, text)
            }
            pendingLogs?.clear()
        } else {
            // Each message looks up the file again and writes straight away.
            val traceFile = getLogFile(logFolder!!, DEFAULT_TRACE_FILE_NAME)
            if (traceFile != null) {
                writeToFile(traceFile, content)
            }
        }
    }
}
