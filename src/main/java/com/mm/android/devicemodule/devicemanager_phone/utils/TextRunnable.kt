package com.mm.android.devicemodule.devicemanager_phone.utils

import app.plugin.recorder.FileHelper

/**
 * Deletes the file at the path text (a recording that failed to stop) as a Runnable. The path
 * may be null.
 */
class TextRunnable(private val text: String?) : Runnable {
    override fun run() {
        FileHelper.deleteFile(text)
    }
}
