/*
 * Holds a log zip's path or URL, its optional password and an error code.
 */
package com.melrarix.dhtracelogger.bean

import com.melrarix.dhtracelogger.utils.LoggerUtils
import java.io.Serializable

data class LogZipInfo(val zipFilePath: String, val zipPwd: String?, val errorCode: Int = LoggerUtils.bufferLimit): Serializable
