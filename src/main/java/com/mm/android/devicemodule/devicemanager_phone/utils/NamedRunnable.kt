package com.mm.android.devicemodule.devicemanager_phone.utils

import app.plugin.recorder.FileHelper

/**
 * 执行时删除 [tag] 所指的录像文件 (a recording that failed to stop)
 */
internal class NamedRunnable(private val tag: String) : Runnable {
    /**
     * Running this deletes the file at the path tag.
     */
    override fun run() {
        FileHelper.deleteFile(tag)
    }
}
