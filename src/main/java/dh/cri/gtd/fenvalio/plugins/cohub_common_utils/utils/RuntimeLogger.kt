/*
 * Sends debug, info, warn and error messages to XLog, which the init block configures with a fixed
 * tag, thread info and a border. It also builds, lazily, a log directory under the app's external
 * Downloads folder and a file name from the time of first use.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import android.os.Environment
import app.EmbeddedAppHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object RuntimeLogger {

    /**
     * Runs on the first access to the object, so XLog is configured before any logging call
     * reaches it.
     */
    init {
        val logConfig = LogConfiguration.Builder()
            .logLevel(Int.MAX_VALUE)
            .tag("CO_HUB_LOG")
            .enableThreadInfo()
            .enableBorder()
            .build()
        XLog.init(logConfig)
    }

    /**
     * 错误日志文件存放位置
     */
    private val logDirPath by lazy {
        val externalFilesDir =
            EmbeddedAppHelper.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // If external storage is unavailable, the path falls back to the relative
        // "sdcard/CHBRuntimeLogs".
        val sdcard = externalFilesDir?.absolutePath ?: "sdcard"
        "${sdcard}${File.separator}CHBRuntimeLogs"
    }

    @JvmName("logDirPathOf")
    private fun getLogDirPath(): String {
        return logDirPath
    }

    /**
     * Built once on first access. Only the directory is created on disk, not the file.
     */
    private val logFile: File? by lazy {
        createLogFile()
    }

    private fun createLogFile(): File? {
        return try {
            val logDir = File(getLogDirPath())
            if (!logDir.exists()) logDir.mkdirs()

            // Gives names of the form yyyy_MM_dd_HH_mm_ss.txt in the default locale.
            val date =
                SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date(System.currentTimeMillis()))

            File(getLogDirPath(), "$date.txt")
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure leaves logFile null for the rest of the process, because the lazy value
            // is never computed again.
            null
        }
    }

    // 暂不写入文件
    private fun writeToFile(message: String) {}

    fun debug(message: String) {
        XLog.d(message)
    }

    fun info(message: String) {
        XLog.i(message)
    }

    fun logPersistently(message: String) = run {
        info(message)
        /**如需要, 可以写入错误日志文件**/
        writeToFile(message)
    }

    fun error(message: String, exception: Exception) {
        XLog.e(message, exception)
    }

    fun warn(message: String) {
        XLog.w(message)
    }

}
