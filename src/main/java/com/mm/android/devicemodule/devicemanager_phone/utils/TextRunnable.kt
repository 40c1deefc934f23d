package com.mm.android.devicemodule.devicemanager_phone.utils

/**
 * Wraps FastClickHelper.handleText so it can be posted as a Runnable. The text may be null.
 */
class TextRunnable(private val text: String?) : Runnable {
    override fun run() {
        FastClickHelper.handleText(text)
    }
}
