/*
 * Asks for storage permission with a message naming the app. When permission is granted, it copies
 * the saved log folder into a new folder named after the current time. The copy runs on the IO
 * dispatcher in a fresh MainScope after a 500 ms delay. Errors are caught and logged, and nothing
 * reports the outcome to the caller.
 */
package com.mm.android.mobilecommon.ext

import android.content.Context
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.utils.FileUtils
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.UIUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "blue"

fun Context.executeWriteLog() {
    requestStoragePermission(
        String.format(
            getString(R.string.permission_storage_tips),
            UIUtils.getAppName(this)
        )
    ) {
        // A denial ends the flow silently.
        if (it) {
            exportLogcatLog()
        }
    }
}

private fun exportLogcatLog() {
    MainScope().launch {
        withContext(Dispatchers.IO) {
            delay(500)
            LogUtil.i(TAG, "tool manager export logcat log start!!")
            try {
                val saveLogsFilePath = LogUtil.SAVE_LOGS_FILE_PATH
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH-mm-ss")
                // The folder is the export prefix, the time stamp and a trailing slash. Two
                // exports within the same second share one folder.
                val exportLogsFilePath =
                    LogUtil.EXPORT_LOGS_FILE_PATH + simpleDateFormat.format(Date()) + "/"
                LogUtil.i(TAG, "export log path = $exportLogsFilePath")
                FileUtils.copyFolder(saveLogsFilePath, exportLogsFilePath)
                LogUtil.i(TAG, "tool manager export logcat log end!!")
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.i(TAG, "tool manager export logcat log error!!" + android.util.Log.getStackTraceString(e))
            }

        }

    }
}
