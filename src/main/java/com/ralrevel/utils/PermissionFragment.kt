/*
 * A headless fragment that turns the multiple-permission request contract into a suspend call.
 * awaitPermissions keeps only the permissions not yet granted and returns Granted at once if none
 * remain. Otherwise it stores the coroutine's continuation and launches the system request, and
 * the launcher callback classifies the answer and resumes that continuation.
 */
package com.ralrevel.utils

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ralrevel.utils.PermissionHelper.PermissionResult.Denied
import com.ralrevel.utils.PermissionHelper.PermissionResult.Granted
import com.ralrevel.utils.PermissionHelper.PermissionResult.PermanentlyDenied
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PermissionFragment : Fragment() {

    private var continuation: CancellableContinuation<PermissionHelper.PermissionResult>? = null
    private val requestMutex = Mutex()
    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onPermissionResult(it) }

    private fun onPermissionResult(grantedList: Map<String, Boolean>) {
        val notGrantedPermissions = grantedList.filter { !it.value }
        val permissionResult = if (notGrantedPermissions.isEmpty()) {
            Granted
        } else {
            // The result is Denied only when the rationale should be shown for every refused
            // permission. If any refused one has no rationale, the whole result is
            // PermanentlyDenied.
            if (notGrantedPermissions.keys.all { shouldShowRequestPermissionRationale(it) }) {
                Denied
            } else {
                PermanentlyDenied
            }
        }
        // Resumes the waiting awaitPermissions call. Only one continuation is held, so overlapping
        // requests wait for the previous one to finish.
        continuation?.resume(permissionResult)
    }

    suspend fun awaitPermissions(vararg permissions: String): PermissionHelper.PermissionResult = requestMutex.withLock {
        permissions.filter { ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED }
            .let { notGrantedPermissions ->
                if (notGrantedPermissions.isEmpty()) Granted
                else suspendCancellableCoroutine<PermissionHelper.PermissionResult> {
                    continuation = it; permissionLauncher.launch(notGrantedPermissions.toTypedArray())
                }
            }
    }
}
