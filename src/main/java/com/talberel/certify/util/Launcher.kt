/*
 * Starts an activity for a result without registering ahead of time: a one-off launcher is
 * registered on the activity's ActivityResultRegistry under a random key and unregistered when its
 * result arrives. Each public method builds a contract that copies the String and Boolean entries
 * of param into intent extras. Each then reads the returned "isSuccess" extra, one into a Boolean
 * and the other into a result map.
 */
package com.talberel.certify.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import java.util.UUID

object Launcher {

    /**
     * An empty map, so the started activity receives no extras.
     */
    val defaultParams: Map<String, Any> = mapOf()

    /**
     * The register overload without a LifecycleOwner may be called at any point in the lifecycle
     * but has to be unregistered by hand, which the callback does before forwarding the result. A
     * random UUID key keeps overlapping launches apart.
     */
    private fun <O> launchOnce(
        from: AppCompatActivity,
        contract: ActivityResultContract<String, O>,
        callback: ActivityResultCallback<O>
    ) {
        // A lateinit local lets the result lambda refer to the launcher it belongs to.
        lateinit var launcher: ActivityResultLauncher<String>
        launcher = from.activityResultRegistry.register(UUID.randomUUID().toString(), contract) { result ->
            launcher.unregister()
            callback.onActivityResult(result)
        }
        // Both contracts here ignore their String input, so the intent is built entirely from
        // param.
        launcher.launch("")
    }

    fun launchForBoolean(
        caller: ActivityResultCaller,
        from: AppCompatActivity,
        to: Class<*>,
        param: Map<String, Any>,
        activityResultCallback: ActivityResultCallback<Boolean>
    ) {
        launchOnce(from, object : ActivityResultContract<String, Boolean>() {
            override fun createIntent(context: Context, input: String): Intent {

                return Intent(from, to).apply {
                    for (entry in param) {
                        // Entries whose values are neither String nor Boolean are skipped without
                        // notice.
                        if (entry.value is String) {
                            putExtra(entry.key, entry.value as String)

                        } else if (entry.value is Boolean) {
                            putExtra(entry.key, entry.value as Boolean)
                        }
                    }
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                val success = intent?.getBooleanExtra("isSuccess", false) ?: false
                // The result is true only for RESULT_OK with "isSuccess" true. A cancel, a null
                // intent or a missing extra all give false.
                return if (resultCode == Activity.RESULT_OK) success else false
            }

        }, activityResultCallback)
    }

    fun launchForGestureVerify(
        caller: ActivityResultCaller,
        from: AppCompatActivity,
        to: Class<*>,
        param: Map<String, Any>,
        activityResultCallback: ActivityResultCallback<Map<String, Any>>
    ) {
        launchOnce(from, object : ActivityResultContract<String, Map<String, Any>>() {
            override fun createIntent(context: Context, input: String): Intent {
                return Intent(from, to).apply {
                    for (entry in param) {
                        if (entry.value is String) {
                            putExtra(entry.key, entry.value as String)
                        } else if (entry.value is Boolean) {
                            putExtra(entry.key, entry.value as Boolean)
                        }
                    }
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Any> {
                // success needs both RESULT_OK and "isSuccess" true, while userCancelled is read
                // whatever the result code. For example, RESULT_CANCELED with "userCancelled" true
                // gives success=false and userCancelled=true.
                val success = resultCode == Activity.RESULT_OK && intent?.getBooleanExtra("isSuccess", false) == true
                val userCancelled = intent?.getBooleanExtra("userCancelled", false) ?: false
                return mapOf(
                    "success" to success,
                    "userCancelled" to userCancelled
                )
            }
        }, activityResultCallback)
    }
}
