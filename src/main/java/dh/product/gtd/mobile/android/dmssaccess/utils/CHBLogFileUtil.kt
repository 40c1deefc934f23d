/*
 * Works out a runtime-log folder under the app's external Downloads files folder and a text file
 * named after the moment it is first asked for. Both values are worked out only once.
 */
package dh.product.gtd.mobile.android.dmssaccess.utils

import android.os.Environment
import app.EmbeddedAppHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CHBLogFileUtil {


    private val mLogFileDir: String by lazy {
        // getExternalFilesDir can return null when shared storage is unavailable, so the path then
        // falls back to the relative "sdcard" prefix.
        val absolutePath = EmbeddedAppHelper.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
        (absolutePath ?: "sdcard") + File.separator + "CHBRuntimeLogs"
    }


    private val mCurLogFile: File? by lazy {
        try {
            if (!File(mLogFileDir).exists()) {
                File(mLogFileDir).mkdirs()
            }
            val currentTimeMillis = System.currentTimeMillis()
            val simpleDateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
            val date = Date(currentTimeMillis)
            // For example, hour 14, minute 5 and second 9 end the name in "_14_05_09.txt". Because
            // the value is lazy, the name stays fixed for the life of the process.
            val formattedLogTime = "${simpleDateFormat.format(date)}.txt"
            File(mLogFileDir, formattedLogTime)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
