/*
 * Writes log text into rotating files in one folder, on the looper thread it is built with. With
 * the write strategy on, handleMessage buffers lines and writes them as one batch in three cases:
 * the buffer holds maxBatchCount entries, the flush deadline has passed, or forceFlush asks for
 * it. A Timer also calls handleMessage every scheduleDelayTime seconds, so an idle buffer still
 * gets written. With the strategy off, each message is appended at once. getLogFile chooses the
 * target file and keeps the folder near totalLogSize.
 */
package norvebex.logger

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.melrarix.dhtracelogger.utils.FileUtils
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @Description 日志写入文件
 */
class LogFileHandler(looper: Looper, logFolder: String, totalLogSize: Long, logFileCount: Int, loggerHardwareInfo: String, scheduleDelayTime: Int, maxBatchLogCount: Int, enableWriteStrategy: Boolean) :Handler(looper) {
  private var currentFile: File? = null
  private var folder: String? = null
  private var hardwareInfo = ""
  private var totalLogSize: Long = 50 * 1024 * 1024L//Bytes
  private var maxFileCount = 7
  private var maxFileSize: Float = 50 * 1024 * 1024f //Bytes
  private var maxBatchCount = 100
  private var flushInterval: Int = 60//time
  private var nextFlushTime: Long = 0
  private val pendingLogs = CopyOnWriteArrayList<String>()
  private var writeStrategy = true
  private var flushTimer: Timer? = null
  init {
    folder = FileUtils.normalizePath(logFolder)
    this.totalLogSize = totalLogSize
    // Each file's cap is an equal share of the total: 50 MiB over 7 files gives about 7.14 MiB per
    // file.
    maxFileSize = totalLogSize / logFileCount.toFloat()
    maxFileCount = logFileCount
    hardwareInfo = loggerHardwareInfo
    flushInterval = scheduleDelayTime
    maxBatchCount = maxBatchLogCount
    writeStrategy = enableWriteStrategy

    if (writeStrategy) {
      val timer = Timer("dhtracelogger_timer", false)
      timer.scheduleAtFixedRate(object : TimerTask() {
        override fun run() {
          // 定时触发批量写入检查
          val message = obtainMessage()
          message.obj = "norvebex-flag-1"
          // This runs on the timer thread, not the looper; @Synchronized on handleMessage keeps it
          // from overlapping a queued message.
          handleMessage(message)
        }
      }, 0, scheduleDelayTime * 1000L)
      flushTimer = timer
    }
    resetFlushTime()
  }



  private fun findLatestFile(dir: File): File? {
    val files = FileUtils.listFiles(dir, false)
    // Which file comes first depends on the ordering that FileUtils.listFiles returns.
    return if (files.isNullOrEmpty()) null else files[0]
  }
  // 不满足条件，自动删除，重新创建日志文件
  @Synchronized
  private fun getLogFile(folderName: String?, fileName: String?): File? {
    if (TextUtils.isEmpty(folderName) || TextUtils.isEmpty(fileName)) return null

    // Apply the total log size limit
    val dir = File(folderName)
    val logSize = FileUtils.folderSize(dir)
    // Only one file is deleted per call, so a folder over the limit shrinks by one file per write.
    if (logSize >= totalLogSize) deleteOldestFile(dir)
    // Reports the size measured before any deletion to the default adapter, which may restart its
    // export timer.
    updateLogSize(logSize)
    // Create the folder if it doesn't exist
    if (!dir.exists()) dir.mkdirs()
    if (currentFile != null) {
      currentFile = if (!currentFile!!.exists()) findLatestFile(dir) else currentFile
    } else currentFile = findLatestFile(dir)
    // A new file name has one-second resolution, so two rollovers in the same second end up in the
    // same file.
    if (currentFile == null || !currentFile!!.isFile || !currentFile!!.exists() || currentFile!!.length() > maxFileSize) {
      // Generate a unique log file name
      val date = Date(System.currentTimeMillis())
      val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
      val fileNameWithDate = simpleDateFormat.format(date)
      val logFileName = String.format("%s-%s.log", fileName, fileNameWithDate)
      // Generate the full path for the log file
      val file = File(dir, logFileName)
      // Only a newly created file gets the hardware info as its first content.
      if (!file.exists()) writeToFile(file, hardwareInfo)
      currentFile = file
      return file
    }
    return currentFile
  }


  private fun updateLogSize(logSize: Long) {
    val fileAdapter = NorveBexLogger.getAdapter()
    if (fileAdapter is NorveBexLogAdapter) fileAdapter.checkLogSize(logSize)
  }

  private fun deleteOldestFile(dir: File) {
    val files = FileUtils.listFiles(dir)
    val oldestFile = files?.get(0)
    if (oldestFile!!.isFile && oldestFile.exists()) oldestFile.delete()
  }

  private fun resetFlushTime() {
    nextFlushTime = System.currentTimeMillis() + flushInterval * 1000
  }

  private fun writeToFile(logFile: File, content: String) {
    val fileWriter: FileWriter?
    try {
      fileWriter = FileWriter(logFile, true) // 设置追加模式
    } catch (e: IOException) {
      return
    }
    // On a write error the writer is still flushed and closed, and each step ignores its own
    // failure; if opening the file fails, the content is dropped.
    try {
      appendContent(fileWriter, content)
      fileWriter.flush()
      fileWriter.close()
    } catch (e: IOException) {
      try {
        fileWriter.flush()
      } catch (e1: IOException) {
      }
      try {
        fileWriter.close()
      } catch (e1: IOException) {
      }
    }
  }

  private fun appendContent(fileWriter: FileWriter?, content: String) {
    if (fileWriter != null && !TextUtils.isEmpty(content)) {
      fileWriter.append(content)
    }
  }

  @SuppressLint("HandlerLeak")
  @Synchronized
  override fun handleMessage(msg: Message) {
    val newMessage = msg.obj as String
    if (writeStrategy) {
      // These two strings are control messages, one for the timer's check and one for a forced
      // flush; neither is buffered as log text.
      val force = newMessage == "norvebex-flag-2"
      if (newMessage != "norvebex-flag-1" && !force) pendingLogs.add(newMessage)
      val isBatchReady = pendingLogs.size >= maxBatchCount
      val isTimeToFlush = System.currentTimeMillis() >= nextFlushTime
      if (isBatchReady || isTimeToFlush || force) {
        val batchMessage = StringBuilder()
        for (log in pendingLogs) batchMessage.append(log)

        val concatenatedMessage= batchMessage.toString()

        resetFlushTime()
        if (!TextUtils.isEmpty(concatenatedMessage)) {
          // This line goes back through NorveBexLogger, so with file output on it may be posted
          // here and buffered into the next batch.
          NorveBexLogger.info(content = "batch write log " + pendingLogs.size)
          val logFile = getLogFile(folder!!, "dhtracelogger")
          // Returning before clear() keeps the buffered lines for the next attempt.
          if (logFile == null) return
          writeToFile(logFile, concatenatedMessage)
        }
        pendingLogs.clear()
      }
    } else {
      val logFile = getLogFile(folder!!, "dhtracelogger")
      if (logFile != null)
        writeToFile(logFile, newMessage)
    }
  }

  // 供 Adapter 在导出前强制刷写pending日志
  fun forceFlush() {
    if (!writeStrategy) return
    val m = obtainMessage()
    m.obj = "norvebex-flag-2"
    handleMessage(m)
  }
}
