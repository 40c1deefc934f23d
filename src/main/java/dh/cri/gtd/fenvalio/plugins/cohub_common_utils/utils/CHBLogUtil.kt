/*
 * Forwards messages for the module to XLog, with one method per level. XLog is configured in the
 * object's init block, so any first log call sets it up before logging. The object also lazily
 * works out a log directory under the app's external Downloads folder and a timestamped file name
 * inside it, and logInfoAndSave passes messages on to persistMessage after logging them.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import android.os.Environment
import app.EmbeddedAppHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog

/**
 * CO_HUB模块日志工具
 */
object CHBLogUtil {
    /**
     * With a Downloads folder at <dir>, this becomes <dir>/CHBRuntimeLogs; when that folder is
     * null, it falls back to the relative path sdcard/CHBRuntimeLogs.
     */
    private val mLogFileDir: String by lazy {
        val externalDownloadsDir =
            EmbeddedAppHelper.getContext()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val rootDirPrefix =
            if (externalDownloadsDir != null) externalDownloadsDir.getAbsolutePath() + File.separator else "sdcard" + File.separator
        var baseLogFileDir = rootDirPrefix
        baseLogFileDir += "CHBRuntimeLogs"
        baseLogFileDir
    }
    /**
     * Creates the directory if it is missing and names the file from the time of first access, to
     * the second, with a .txt suffix; it yields null if any step throws.
     */
    private val mCurLogFile by lazy {
        try {
            if (!File(mLogFileDir).exists()) {
                File(mLogFileDir).mkdirs()
            }
            val currentTime = SimpleDateFormat(
                "yyyy_MM_dd_HH_mm_ss",
                Locale.getDefault()
            ).format(
                Date(System.currentTimeMillis())
            )
            File(mLogFileDir,"$currentTime.txt")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    init {
        XLog.init(
            LogConfiguration.Builder()
                .logLevel(Int.MAX_VALUE)
                .tag("CO_HUB_LOG")
                .enableThreadInfo()
                .enableBorder()
                .build()
        )
    }

    // Saving messages to the log file is currently a no-op.
    private fun persistMessage(message: String) {
    }

    fun logDebug(message: String) {
        XLog.d(message)
    }

    fun logInfo(message: String) {
        XLog.i(message)
    }

    fun logInfoAndSave(message: String) {
        logInfo(message)
        persistMessage(message)
    }

    /**
     * The exception is passed as the throwable, so XLog records its stack trace along with the
     * message.
     */
    fun logException(message: String, exception: Exception) {
        XLog.e(message, exception)
    }


    fun logWarning(message: String){
        XLog.w(message)
    }



}
