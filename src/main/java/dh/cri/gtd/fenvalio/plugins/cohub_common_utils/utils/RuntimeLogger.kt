package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import logging.LogConfig
import logging.Logger2
import android.os.Environment
import app.AppInitializer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object RuntimeLogger {

    init {
        val logConfig = LogConfig.LogConfigBuilder()
            .logLevel(Int.MAX_VALUE)
            .tag("CO_HUB_LOG")
            .enableThreadInfo()
            .enableBorder()
            .build()
        Logger2.init(logConfig)
    }

    /**
     * 错误日志文件存放位置
     */
    private val logDirPath by lazy {
        val externalFilesDir =
            AppInitializer.instance.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val sdcard = externalFilesDir?.absolutePath ?: "sdcard"
        "${sdcard}${File.separator}CHBRuntimeLogs"
    }

    private fun getLogDirPath(): String {
        return logDirPath
    }

    private val logFile: File? by lazy {
        createLogFile()
    }

    private fun createLogFile(): File? {
        return try {
            val logDir = File(getLogDirPath())
            if (!logDir.exists()) logDir.mkdirs()

            val date =
                SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date(System.currentTimeMillis()))

            File(getLogDirPath(), "$date.txt")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // 暂不写入文件
    private fun writeToFile(message: String) {}

    fun debug(message: String) {
        Logger2.debug(message)
    }

    fun info(message: String) {
        Logger2.info(message)
    }

    fun logPersistently(message: String) = run {
        info(message)
        /**如需要, 可以写入错误日志文件**/
        writeToFile(message)
    }

    fun error(message: String, exception: Exception) {
        Logger2.error(message, exception)
    }

    fun warn(message: String) {
        Logger2.warn(message)
    }

}
