/*
 * Deletes the file or directory tree at the path parameter and replies with a success flag and any
 * exception message.
 */
package com.mm.android.care.common.eventbus.event

import com.mm.android.care.common.flutter_plugin.DeleteNativeFileEvent

import java.io.File

/**
 * 删除原生文件
 */
fun DeleteNativeFileEvent.onReceive() {
    var msg = ""
    val filePath = param["path"] as String
    val file = File(filePath)
    // A delete that fails without throwing gives false with an empty MSG.
    val retValue = try {
        if (file.isDirectory) {
            // 处理文件夹
            File(filePath).deleteRecursively()
        } else {
            // 处理文件
            File(filePath).delete()
        }
    } catch (e: Exception) {
        msg = e.message!!
        false
    }
    doOnResult(mapOf("RESULT" to retValue, "MSG" to msg))
}
