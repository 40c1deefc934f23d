/*
 * Requests runtime permissions from inside a coroutine. requestPermissions holds requestMutex for
 * the whole request. It returns Granted at once when nothing is missing; otherwise it parks the
 * caller's continuation in pendingContinuation and launches the system dialog only for the missing
 * permissions. The launcher callback classifies the answer and resumes that continuation at most
 * once.
 */
package com.ralrevel.add_device.utils

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

/**
 * Headless helper that asks for runtime permissions and hands the outcome back to a suspended
 * caller. Only one request is pending at a time; an overlapping request waits for it to finish.
 */
internal class PermissionFragment : Fragment() {
    /**
     * Non-null only while a system dialog is outstanding; the mutex keeps it to a single waiter.
     */
    private var pendingContinuation: CancellableContinuation<BlueCardModifyPresenter.PermissionResult>? = null
    private val requestMutex = Mutex()

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is created.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onPermissionResult(result)
        }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        val denied = result.filterValues { !it }.keys
        val deniedResult = when {
            denied.isEmpty() -> BlueCardModifyPresenter.PermissionResult.Granted
            // If any denied permission no longer shows a rationale, the result is Rationale; if
            // all denied ones still would, it is Denied.
            denied.any { !shouldShowRequestPermissionRationale(it) } ->
                BlueCardModifyPresenter.PermissionResult.Rationale
            else -> BlueCardModifyPresenter.PermissionResult.Denied
        }
        resumeWithResult(deniedResult)
    }

    private fun resumeWithResult(deniedResult: BlueCardModifyPresenter.PermissionResult) {
        // The slot is null after a cancellation, so a late result is dropped; clearing it before
        // resuming prevents a second resume.
        val continuation = pendingContinuation ?: return
        pendingContinuation = null
        if (continuation.isActive) {
            continuation.resume(deniedResult)
        }
    }

    suspend fun requestPermissions(permissions: Array<String>): BlueCardModifyPresenter.PermissionResult = requestMutex.withLock {
        val missingPermissions = permissions.filter { permission ->
            ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED
        }

        if (missingPermissions.isEmpty()) {
            BlueCardModifyPresenter.PermissionResult.Granted
        } else {
            suspendCancellableCoroutine<BlueCardModifyPresenter.PermissionResult> { continuation ->
                pendingContinuation = continuation
                continuation.invokeOnCancellation {
                    // Clears the slot only if it still holds this continuation, leaving any newer
                    // request untouched.
                    if (pendingContinuation === continuation) pendingContinuation = null
                }
                // requireContext above throws if the fragment is not attached, so the fragment
                // must be added before calling.
                permissionLauncher.launch(missingPermissions.toTypedArray())
            }
        }
    }
}
