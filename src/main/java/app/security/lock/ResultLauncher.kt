/*
 * Wraps an Activity Result launcher so each launch call supplies its own callback, and delivers
 * the next result to the most recent callback.
 */
package app.security.lock

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

open class ResultLauncher<I, O>(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>) {

    private val launcher: ActivityResultLauncher<I>
    private lateinit var callback: ActivityResultCallback<O>

    /**
     * Registers at construction, so create it before the caller starts; results that arrive before
     * any launch are dropped.
     */
    init {
        this.launcher = caller.registerForActivityResult(contract
        ) { result -> if (::callback.isInitialized) callback.onActivityResult(result) }
    }

    open fun launch(input: I, callback: ActivityResultCallback<O>) {
        this.callback = callback
        launcher.launch(input)
    }
}
