/*
 * Turns an activity-result round trip into a suspend call. The launcher registered at construction
 * hands each result to the callback stored by the latest startActivityForResult call, and that
 * callback resumes the waiting coroutine unless it was cancelled.
 */
package com.ralrevel.add_device.utils

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 使用AppCompatActivity.registerForActivityResult改写startActivityForResult
 */
class CoroutineActivityResultHelper(activity: AppCompatActivity) {
    private var resultCallback: ((ActivityResult) -> Unit)? = null
    /**
     * registerForActivityResult must run before the activity reaches STARTED, so construct this
     * helper during activity setup.
     */
    private val launcher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        resultCallback?.invoke(result)
    }

    suspend fun startActivityForResult(
        intent: Intent,
        launchAfter: (() -> Unit)? = null
    ): ActivityResult = suspendCancellableCoroutine { continuation ->
        resultCallback = {
            if (continuation.isActive) {
                continuation.resume(it)
            }
        }

        launcher.launch(intent)

        // Runs right after the launch, before any result comes back.
        launchAfter?.invoke()
    }
}
