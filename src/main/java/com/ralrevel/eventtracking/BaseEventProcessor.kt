/*
 * Buffers processed event records as one JSON object per line in numbered text files under the
 * app's files directory, one subdirectory per protocol function, and later sends them as a single
 * batch. saveEvent processes a record and, if anything is left, appends it in a background
 * coroutine. uploadEvent reads every file into one JSON array, sends it, and deletes the files
 * only when the upload reports success. Both paths hold fileAccessMutex, so a record cannot be
 * appended between the read and the delete and then lost.
 */
package com.ralrevel.eventtracking

import android.content.Context
import com.fendarel.RouterProviders
import com.galtedex.core.utils.catchFlow
import com.galtedex.protocol.projson.YLEventApi
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logger2.NorveBexLogger
import org.json.JSONArray
import org.json.JSONObject

open class BaseEventProcessor: LogProcessor {

    /**
     * Guards every append and the whole read, upload and delete sequence.
     */
    val fileAccessMutex = Mutex()

    val MAX_FILES = 10 // 最多存储文件数量
    val MAX_FILE_SIZE_BYTES = 1 * 1024 * 1024 // 每个文件最大大小为 1 MB

    val context: Context  = RouterProviders.factory.getAppBridge().getAPPContext()
    val logDirectory: File by lazy {
        File(context.filesDir, "eventtracking/" + getProtocolFunction())
    }

    val logTag: String = getProtocolFunction()

    /**
     * Returns false only when the directory is missing or an exception escapes; a file that fails
     * to delete is logged and the result stays true.
     */
    internal fun deleteAllFiles(): Boolean {
        if (!logDirectory.exists() || !logDirectory.isDirectory) {
            return false
        }

        return try {
            log("start deleting ${logTag} log file")
            // listFiles returns null on an I/O error, which is treated as nothing to delete.
            val files = logDirectory.listFiles() ?: return true

            for (file in files) {
                if (file.isFile && file.canRead()) {
                    val success = file.delete()
                    if (success) {
                        log("delete file: ${file.name} success")
                    } else {
                        log("Failed to delete file: ${file.name}")
                    }
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Each non-empty line must be one JSON object; invalid lines are logged and dropped. Files are
     * read in listFiles order, which is unspecified, so records from different files are not
     * time-ordered.
     */
    internal fun getAllEventLogs(): String {
        val jsonArray = JSONArray()
        if (!logDirectory.exists() || !logDirectory.isDirectory) {
            return ""
        }

        val files = logDirectory.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isFile && file.canRead()) {
                    // Unreadable files are skipped silently
                    runCatching {
                        BufferedReader(FileReader(file)).use { reader ->
                            var line: String? = reader.readLine()
                            while (line != null) {
                                if(line.isNotEmpty()) {
                                    try {
                                        val json = JSONObject(line)
                                        jsonArray.put(json)
                                    } catch (e: Exception) {
                                        log("Invalid JSON in file: ${file.name}, content: $line")
                                    }
                                }
                                line = reader.readLine()
                            }
                        }
                    }
                }
            }
        }
        log("get ${jsonArray.length()} p2p logs from local file")
        // An empty result, not "[]", is what tells uploadEvent to skip the upload.
        return if (jsonArray.length() > 0) jsonArray.toString() else ""
    }

    internal fun writeLogToFile(processedLog: String) {

        // Only files named log_ count toward rotation and the file cap.
        val files = logDirectory.listFiles { file -> file.name.startsWith("log_") } ?: emptyArray()
        val currentFile = if (files.isEmpty()) {
            File(logDirectory, "log_0.txt")
        } else {
            val lastFile = files.maxByOrNull { logFileIndex(it) } ?: files.last()
            // The new file's index follows the highest existing one. For example, with log_0 to
            // log_2 and a full last one, the write goes to log_3.txt.
            if (lastFile.length() >= MAX_FILE_SIZE_BYTES) {
                File(logDirectory, "log_${logFileIndex(lastFile) + 1}.txt") // 创建新文件
            } else {
                lastFile
            }
        }

        // The count is taken before a new file is made, so with log_0 to log_9 present, the least
        // recently modified one is removed before the write.
        if (files.size >= MAX_FILES) {
            val oldestFile = files.minByOrNull { it.lastModified() }
            oldestFile?.delete()
        }


        try {
            // Append mode plus the trailing newline keeps the one-record-per-line format that
            // getAllEventLogs parses.
            FileOutputStream(currentFile, true).use { stream ->
                stream.write(processedLog.toByteArray(Charsets.UTF_8))
                stream.write("\n".toByteArray(Charsets.UTF_8))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    internal fun log(msg: String) {
        NorveBexLogger.debug(logTag, msg)
    }

    /**
     * "log_12.txt" gives 12; a name whose middle is not an integer gives -1.
     */
    private fun logFileIndex(file: File): Int {
        return file.name.removePrefix("log_").removeSuffix(".txt").toIntOrNull() ?: -1
    }

    override fun isEventAvailable(): Boolean {
        return EventTrackManager.protocolFunctions.contains(getProtocolFunction())
    }

    /**
     * The directory is created and the record processed on the caller's thread; the write runs
     * later, so this returns before the record is on disk.
     */
    override fun saveEvent(log: String) {
        if (!logDirectory.exists()) {
            logDirectory.mkdirs()
        }
        val realLog = processLog(log)
        if (realLog.isEmpty()) {
            return
        }
        this.log("log is available, write to file: $realLog")
        GlobalScope.launch {
            catchFlow {
                fileAccessMutex.withLock {
                    writeLogToFile(realLog)
                }
            }.collect { }
        }
    }

    override fun uploadEvent() {
        log("uploading ${logTag} log")
        GlobalScope.launch {
            catchFlow {
                fileAccessMutex.withLock {
                    val eventLogs = getAllEventLogs()
                    if (eventLogs.isEmpty()) {
                        log("don't have available p2p log to upload ")
                        // Leaves the catchFlow block, and withLock releases the mutex on the way
                        // out.
                        return@catchFlow
                    }
                    // On failure the files stay in place and are sent again by the next
                    // uploadEvent.
                    if (uploadEventTracking(eventLogs, getProtocolFunction(), EventTrackManager.protocolNonce)) {
                        log("upload ${logTag} log success, then delete log file")
                        deleteAllFiles()
                    }
                }
            }.collect { }
        }
    }

    override fun uploadEventTracking(content: String, protocolFunction: String, protocolNonce: String): Boolean {
        return YLEventApi.instance.trackEvent(content, protocolFunction, protocolNonce).success
    }

}
