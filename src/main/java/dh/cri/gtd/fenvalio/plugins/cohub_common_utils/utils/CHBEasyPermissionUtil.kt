/*
 * Provides a Fragment that registers a multiple-permission request in onCreate and reduces the
 * result map to a single Boolean for an optional callback.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

object CHBEasyPermissionUtil {
    private val disposables = CompositeDisposable()

    class PermissionFragment : Fragment() {
        lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
        private var callback: ((Boolean) -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The Activity Result API requires this registration before the fragment is started,
            // which is why it happens in onCreate.
            permissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                    onPermissionResult(it)
                }
        }

        private fun onPermissionResult(permissions: Map<String, Boolean>) {
            callback?.let {
                // For example, {CAMERA=true, RECORD_AUDIO=false} gives false, and an empty map
                // gives true.
                it.invoke(if (permissions.isEmpty()) true else permissions.all { e -> e.value })
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            // disposables belongs to the enclosing object, so destroying any one fragment disposes
            // it, and a disposed CompositeDisposable disposes anything added to it later straight
            // away.
            disposables.dispose()
        }

    }
}
