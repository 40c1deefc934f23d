/*
 * Checks Android's RECORD_AUDIO permission and, when asked, requests it, reporting the outcome
 * through a PermissionCallback2. setActivity must supply an Activity first; without one, every
 * request is answered false. When the system dialog is needed, the callback is parked and later
 * answered in onRequestPermissionsResult. Otherwise the callback is answered at once.
 */
package app.recordaudio

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.flutter.plugin.common.PluginRegistry

class RecordAudioPermission : PluginRegistry.RequestPermissionsResultListener{

    /**
     * Set only while a permission dialog is outstanding; it is cleared once its result is
     * delivered.
     */
    private var pendingCallback: PermissionCallback2? = null
    private var activity: Activity? = null
    private fun hasPermission(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }
    
    /**
     * Reports whether RECORD_AUDIO is granted, asking the user for it first when [isRequest] is set
     * and it is not granted yet.
     */
    fun requestPermission(
        isRequest: Boolean,
        resultCallback: PermissionCallback2
    ) {
        // With no Activity set, the callback is answered false immediately, without checking or
        // requesting the permission.
        val activity = this.activity ?: return resultCallback.onResult(false)
        val isRecordAudioPermissionAllowed = hasPermission(activity = activity)
        if(!isRecordAudioPermissionAllowed && isRequest){
            // The callback is answered in onRequestPermissionsResult
            this.pendingCallback = resultCallback
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_PERMISSION)
        } else{
            resultCallback.onResult(isRecordAudioPermissionAllowed)
        }

    }

    fun setActivity(activity: Activity?){
        this.activity = activity
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // Results with other request codes return false, which leaves them to other listeners.
        if(requestCode == REQUEST_PERMISSION && pendingCallback != null){
            // An empty grantResults, as happens when the request is cancelled, counts as denied.
            // Only the first entry matters, since only one permission was requested.
            val isRecordAudioPermissionAllowed = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            pendingCallback!!.onResult(isRecordAudioPermissionAllowed)
            pendingCallback = null
            return true
        }
        return false
    }

    companion object{
        private const val REQUEST_PERMISSION = 1001
    }
}
