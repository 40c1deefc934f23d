/*
 * Runs a QR scan screen: it binds a scanner view to the activity, gates live scanning on camera
 * permission and passes decoded text to a result handler. Live scanning restarts only through
 * requestCameraPermission, whose granted result restarts the view and refreshes the panel. The
 * paths that resume scanning after a cancel or failure call it again. Album import decodes an
 * image off the main thread and reports back through a callback. Meanwhile, the pickingFromAlbum
 * flag stops close from restarting the scanner and stops reset from clearing the decode listener.
 */
package com.ralrevel.add_device.scan.core

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.mm.android.dhqrscanner.DHScannerViewEx
import com.mm.android.dhqrscanner.ScanResult2
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ui.base.AddBaseActivity
import com.ralrevel.add_device.ui.view.AddDeviceDialogPopup
import com.ralrevel.add_device.utils.AddDeviceThreadPool
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.utils.PermissionHelper
import com.ralrevel.utils.PermissionHelper.PermissionResult
import com.galtedex.core.utils.ResultCallback
import insets.PopupHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import listener.ScanResultListener
import panels.Panel
import panels.PanelController
import panels.ResultHandler
import app.qrscan.QrBitmapScanner

/**
 * Plays two roles: as PanelController it is driven through open, close, setLoading and reset, and
 * as ScanResultListener it receives decode results once close sets it as the view's
 * decodeListener.
 */
class ScanCoreController(
    val activity: AddBaseActivity<*>,
    val mDHScannerViewEx: DHScannerViewEx,
    val mScanUiDelegate: Panel,
    val mScanResultHandler: ResultHandler,
    private val closeAutoRatio: Boolean
) :
    PanelController, ScanResultListener {

    private val resultBuffer = QrBitmapScanner()
    /**
     * Guards result handling so that only one decoded text is handled at a time.
     */
    private val scanMutex = Mutex()

    init {
        // reset unbinds the activity again, so after reset the view is no longer bound to this
        // activity.
        mDHScannerViewEx.bindActivity(activity)
        if (closeAutoRatio) {
            // maxRatio is set to zero only when closeAutoRatio is true; otherwise the view keeps
            // its own value.
            mDHScannerViewEx.maxRatio = 0f
        }
    }

    private fun requestCameraPermission() {
        // The result is routed to onCameraPermissionResult, which is the only place that restarts
        // live scanning.
        PermissionHelper.requestAsync(activity, arrayOf(Manifest.permission.CAMERA), object : PermissionHelper.PermissionCallback2 {
            override fun onResult(result: PermissionResult) = onCameraPermissionResult(result)
        })
    }

    private fun onCameraPermissionResult(result: PermissionResult) {
        // Only Granted and PermanentlyDenied act; any other result shows nothing and leaves the
        // scanner as it is.
        when (result) {
            PermissionResult.Granted -> onCameraPermissionGranted()
            PermissionResult.PermanentlyDenied -> showPermissionDeniedDialog()
            else -> {}
        }
    }

    // Set while the album picker is in use, so scanning is not resumed meanwhile
    private var pickingFromAlbum = false

    /**
     * A missing image URI fails at once through callback.onError. Otherwise decoding is launched
     * on the shared pool scope and moved to Dispatchers.Default, so this returns before the
     * outcome is known and callback reports it later.
     */
    private fun handleImportFromPicture(
        data: Intent,
        mDHScannerView: DHScannerViewEx,
        handleDecodeResultListener: ScanResultListener,
        callback: ResultCallback<Boolean>
    ) {
        val imageUri = data.data
        if (imageUri == null) {
            callback.onError(IllegalArgumentException("image uri is null"))
            return
        }

        AddDeviceThreadPool.scope.launch {
            withContext(Dispatchers.Default) {
                QrImageDecoder.decodeWithStrategy(
                    activity,
                    imageUri,
                    0,
                    mDHScannerView,
                    handleDecodeResultListener,
                    callback
                )
            }
        }
    }

    private fun onCameraPermissionGranted() {
        // Posts to the UI thread because resetScanView touches the view and the panel.
        activity.runOnUiThread { resetScanView() }
    }

    private fun resetScanView() {
        mDHScannerViewEx.startScanning()
        // Removes the dimming background set by onResultUpdated and onResultsUpdated, so the
        // preview shows undimmed again.
        mDHScannerViewEx.getDHMLScanOverlayView().background = null
        mScanUiDelegate.onRefresh()
    }

    private fun showPermissionDeniedDialog() {
        // The app name fills the placeholder in the permission message.
        val content =
            activity.getString(StringRes2.camera_permission_content, AddDeviceUtil.getAppName())
        // Touching outside closes the dialog but back press does not; confirm opens the app's
        // settings page, while cancel does nothing and leaves scanning stopped.
        PopupHelper.PopupBuilder(activity)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .asCustom(
                AddDeviceDialogPopup(
                    activity,
                    activity.getString(StringRes2.camera_permission_title),
                    content,
                    activity.getString(StringRes2.camera_permission_cancel),
                    activity.getString(StringRes2.camera_permission_confirm),
                    okColorRes = ColorRes2.dialog_button_color,
                    cancelListener = OnCancelListener { doNothing() },
                    confirmListener = OnConfirmListener { openAppSettings() }
                )
            ).show()
    }

    private fun doNothing() {
        // 空方法，不需要实现任何功能
    }

    private fun openAppSettings() {
        AddDeviceUtil.openAppDetailsSettings(activity)
    }

    override fun onResultsUpdated(results: List<ScanResult2?>?) {
        // #66000000 is ARGB with alpha 0x66, which is 102 of 255 (about 40% black), so the preview
        // is dimmed while the panel is hidden.
        mDHScannerViewEx.getDHMLScanOverlayView().setBackgroundColor(Color.parseColor("#66000000"))
        mScanUiDelegate.onHide()
    }

    /**
     * A single result shows the panel, unlike onResultsUpdated, which hides it.
     */
    override fun onResultUpdated(result2: ScanResult2?) {
        mDHScannerViewEx.getDHMLScanOverlayView().setBackgroundColor(Color.parseColor("#66000000"))
        mScanUiDelegate.onShow()
        result2?.text?.also { text ->
            AddDeviceThreadPool.scope.launch {
                // 使用非阻塞的方式尝试获取锁
                if (scanMutex.tryLock()) {
                    try {
                        // When handleResult returns false, scanning is resumed through the
                        // permission request on the activity's lifecycle scope.
                        if (!mScanResultHandler.handleResult(text, this@ScanCoreController, activity)) {
                            activity.lifecycleScope.launch {
                                requestCameraPermission()
                            }
                        }
                    } finally {
                        // Unlocking in finally means an exception from handleResult cannot leave
                        // the mutex held and block every later result.
                        scanMutex.unlock()
                    }
                }

            }
        }

    }

    override fun close() {
        // While the album picker is in use, close does nothing, so the live scanner is not
        // restarted under it.
        if (pickingFromAlbum) return
        activity.lifecycleScope.launch {
            requestCameraPermission()
            // The listener is set in the same coroutine, right after the permission request call.
            mDHScannerViewEx.decodeListener = this@ScanCoreController
        }
    }

    override fun open() {
        // Set before launching, so a close arriving while the picker is open returns early.
        pickingFromAlbum = true
        activity.lifecycleScope.launch {
            val galleryIntent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            galleryIntent.setType("image/*")
            galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // If there is no result helper, the picker is skipped: the flag is cleared and
            // scanning resumes at once.
            val result = activity.getResultHelper()?.startActivityForResult(galleryIntent) ?: run {
                pickingFromAlbum = false
                requestCameraPermission()
                return@launch
            }
            // Only RESULT_OK with non-null data is decoded; a cancel or empty data takes the else
            // branch, which resumes scanning.
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                activity.showLoading()
                handleImportFromPicture(
                    result.data!!,
                    mDHScannerViewEx,
                    this@ScanCoreController,
                    object : ResultCallback<Boolean> {
                        override fun onError(e: Throwable) {
                            activity.toast(StringRes2.scan_image_failed)
                            // Both callbacks clear the flag, but only an error or a false result
                            // resumes scanning, so after a successful decode the live scanner
                            // stays stopped.
                            pickingFromAlbum = false
                            requestCameraPermission()
                            activity.hideLoading()
                        }

                        override fun onSuccess(t: Boolean?) {
                            pickingFromAlbum = false
                            // The check is strictly against false, so a null success value is
                            // treated like true and shows no toast.
                            if (t == false) {
                                activity.toast(StringRes2.scan_image_failed)
                                requestCameraPermission()
                            }
                            activity.hideLoading()
                        }
                    }
                )
            } else {
                pickingFromAlbum = false
                requestCameraPermission()
                activity.hideLoading()
            }
        }
    }

    override fun setLoading(isOn: Boolean) {
        activity.lifecycleScope.launch {
            // The same flag switches both the torch and the panel visibility.
            mDHScannerViewEx.enableTorch(isOn)
            mScanUiDelegate.setVisible(isOn)
        }
    }

    override fun reset() {
        activity.lifecycleScope.launch {
            setLoading(false)
            // Unless an album pick is in progress, the decode listener is cleared so the view
            // stops calling back into this controller.
            if(!pickingFromAlbum)mDHScannerViewEx.decodeListener = null
            mDHScannerViewEx.unbindActivity(activity)
        }
    }
}
