/*
 * Asks Android for runtime permissions and reports one granted-or-not Boolean per request code.
 * requestPermissions moves the work to the main thread. There, a callback is stored under its
 * request code before the system request is made. Once this object is registered as a listener,
 * onRequestPermissionsResult looks the code up and invokes the callback. Activity results are
 * never consumed.
 */
package dh.product.gtd.mobilegroup.flutterbase.permission

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import io.flutter.plugin.common.PluginRegistry
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * 权限申请工具类
 */
object GTDFlutterPermission : PluginRegistry.ActivityResultListener,
    PluginRegistry.RequestPermissionsResultListener {

    /**
     * Keyed by request code. A second request with the same code replaces the earlier callback,
     * and entries remain after they are answered.
     */
    private val callbacks = HashMap<Int, (Int, IntArray) -> Unit>()

    /**
     * The wrapper re-checks the code and ignores a call with a different one. For example,
     * grantResults of GRANTED and DENIED gives false.
     */
    private fun buildDecorateCb(requestCode: Int, callback: (Boolean) -> Unit): (Int, IntArray) -> Unit {
        return { rc, grantResults ->
            if (requestCode == rc) {
                // An empty grantResults (interrupted request) counts as denied.
                callback(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            }
        }
    }

    /**
     * 申请权限
     */
    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        requestCode: Int,
        permissionCallback: (Boolean) -> Unit
    ) {
        // The emitted 1 is only a trigger: subscribeOn puts the subscription, and so accept, on
        // the main thread.
        Observable.just(1)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(PermissionRequestCallback(requestCode, permissionCallback, activity, permissions))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // Returns true only when a callback exists for the code, marking the result as handled.
        // Unknown codes return false.
        return callbacks[requestCode]?.let {
            return@let run {
                it.invoke(requestCode, grantResults)
                true
            }
        } ?: false
    }

    //----------------------------------------------------------------------------------------
    /**
     * 权限申请
     */
    private class PermissionRequestCallback(
        private val requestCode: Int,
        private val callback: (Boolean) -> Unit,
        private val activity: Activity,
        private val permissions: Array<out String>
    ) : Consumer<Int> {
        override fun accept(t: Int) {
            // Stored before the request is made, so a result that arrives at once can still be
            // found.
            callbacks[requestCode] = buildDecorateCb(requestCode, callback)
            // 发起权限请求
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
    }
}
