package com.mm.android.devicemodule.devicemanager_phone.utils

/**
 * 执行时以 [tag] 调用 [ClickGuard.release]
 */
internal class NamedRunnable(private val tag: String) : Runnable {
    /**
     * Running this releases the ClickGuard entry for tag.
     */
    override fun run() {
        ClickGuard.release(tag)
    }
}
