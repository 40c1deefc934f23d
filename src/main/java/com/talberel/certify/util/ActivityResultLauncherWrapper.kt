/*
 * Registers one result launcher at construction, and each launch stores its own callback, so a
 * result reaches whichever callback the most recent launch set.
 */
package com.talberel.certify.util

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

open class ActivityResultLauncherWrapper<I, O>(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>
) {
    /**
     * Set by launch. A result that arrives with no callback set is dropped.
     */
    private lateinit var callback: ActivityResultCallback<O>
    /**
     * This is registered in the constructor, so the wrapper must be built before the caller's
     * lifecycle reaches STARTED, as androidx requires.
     */
    private val launcher: ActivityResultLauncher<I> =
        caller.registerForActivityResult(contract) { if (::callback.isInitialized) callback.onActivityResult(it) }

    open fun launch(input: I, callback: ActivityResultCallback<O>) {
        this.callback = callback
        launcher.launch(input)
    }
}
