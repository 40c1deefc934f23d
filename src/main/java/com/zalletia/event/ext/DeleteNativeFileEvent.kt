/*
 * Deletes the file or directory at the given path, then reports RESULT as the success flag and MSG
 * as the error text.
 */
package com.zalletia.event.ext

import com.mm.android.care.common.flutter_plugin.DeleteNativeFileEvent
import java.io.File

fun onReceive(event: DeleteNativeFileEvent) {
    val path = event.param["path"] as String
    val file = File(path)
    val (state, msg) = try {
        if (file.isDirectory) {
            file.deleteRecursively() to ""
        } else {
            file.delete() to ""
        }
    } catch (ex: Exception) {
        false to ex.message!!
    }
    event.doOnResult.invoke(mapOf("RESULT" to state, "MSG" to msg))
}
