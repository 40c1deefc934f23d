/*
 * Captures one photo with the back camera and returns its MediaStore URI to the caller. initCamera
 * binds a preview and an ImageCapture use case to this activity's lifecycle. Tapping the shutter
 * saves a JPEG through takePhoto, whose success callback stores the URI in picUrl and switches the
 * screen to a preview of the saved image. From there one button resets the screen for another shot
 * and the other returns picUrl as a RESULT_OK result. The screen finishes itself whenever it
 * stops.
 */
package com.mm.android.deviceaddphone.p_scan

import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Surface
import android.view.View
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.mm.android.care.common.base.BaseActivity
import com.mm.android.care.common.utils.LogHelper
import com.mm.android.care.common.utils.StatusBarUtils
import com.mm.android.deviceaddmoudle.databinding.ActivityTakePicManualBinding
import kotlin.LazyThreadSafetyMode
import app.resources2.DrawableRes2

class TakePicFromManualActivity : BaseActivity() {

    private val tag: String = TakePicFromManualActivity::class.java.name

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTakePicManualBinding.inflate(layoutInflater)
    }

    /**
     * Content URI string of the last saved photo, null until a capture succeeds; a retake keeps
     * the old value until the next save replaces it.
     */
    private var picUrl: String? = null

    /**
     * Assigned at the end of initCamera and read by the provider listener and by takePhoto, which
     * does nothing while it is null.
     */
    private var imageCapture: ImageCapture? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this, Color.BLACK, true, true)
        initCamera()
        binding.imageThird.setOnClickListener {
            takePhoto()
        }
        binding.imageFirst.setOnClickListener {
            finish()
        }
        binding.linearSecond.setOnClickListener {
            // Retake: hides the preview and its buttons and brings back the shutter.
            binding.imageSecond.visibility = View.GONE
            binding.linearFirst.visibility = View.GONE
            binding.linearSecond.visibility = View.GONE
            binding.textSecond.visibility = View.GONE
            binding.imageThird.visibility = View.VISIBLE
        }
        binding.linearFirst.setOnClickListener {
           returnResult()
        }
        // Shows the caller's "deviceAuthCode" extra; if the extra is missing, the text stays
        // empty.
        binding.textFirst.text = intent.getStringExtra("deviceAuthCode")
    }

    private fun showPreview() {
        // Loads the saved URI into imageSecond, with the placeholder shown while loading and on
        // error, then swaps the shutter for the preview, its label and both buttons.
        binding.apply {
            Glide.with(this@TakePicFromManualActivity)
                .load(picUrl)
                .placeholder(DrawableRes2.placeholderImage)
                .error(DrawableRes2.placeholderImage)
                .into(imageSecond)
            imageSecond.visibility = View.VISIBLE
            linearFirst.visibility = View.VISIBLE
            linearSecond.visibility = View.VISIBLE
            textSecond.visibility = View.VISIBLE
            imageThird.visibility = View.GONE
        }
    }

    /**
     * 打开相机
     */
    private fun initCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener is dispatched through the main executor, so it runs after initCamera
        // returns, when imageCapture below has already been assigned. That is why the bind
        // includes the capture use case.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.previewView.getSurfaceProvider())

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            try {
                // Earlier bindings are cleared first, then preview and capture are bound to the
                // back camera for this activity's lifecycle; a failure is caught instead of
                // crashing.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            } catch (exc: Exception) {
                // A binding failure is logged and shown to the user.
                LogHelper.e(tag, "Use case binding failed: ${exc.message}", null)
                showToast("Use case binding failed: ${exc.message}")
            }
        }, ContextCompat.getMainExecutor(this))
        // Flash is automatic, and the rotation is a fixed value rather than one read from the
        // display.
        imageCapture = ImageCapture.Builder()
            .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
            // 拍摄的图片比例为 16：9
            .setTargetAspectRatio(AspectRatio.RATIO_16_9)
            // 设置拍摄图片的目标旋转方向
            .setTargetRotation(Surface.ROTATION_90)
            .build()
    }

    /**
     * 拍照
     */
    private fun takePhoto() {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return
        // Current epoch milliseconds serve as the display name, so successive shots get distinct
        // names.
        val name = System.currentTimeMillis().toString()
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH is only set above Android P, where that column exists; older versions
            // save to the collection's default location.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/CameraX-Image")
            }
        }

        // The JPEG is written through the content resolver into the shared external images
        // collection, not into an app-private file.
        val outputOptions = ImageCapture.OutputFileOptions.Builder(contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues).build()
        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // Both callbacks run on the main executor, so the toast and view changes happen on
                // the UI thread. A failure leaves the shutter screen unchanged.
                override fun onError(exc: ImageCaptureException) {
                    LogHelper.e(tag, "Photo capture failed: ${exc.message}", null)
                    showToast("Photo capture failed: ${exc.message}")//拍照失败
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val msg = "Photo capture succeeded: ${output.savedUri}"
                    LogHelper.e(tag, msg, null)
                    // Only a successful save updates picUrl and shows the preview.
                    picUrl = output.savedUri.toString()
                    showPreview()
                }
            })
    }

    /**
     * 将拍完的图片路径传递给前一个页面
     */
    private fun returnResult(){
        val intent = Intent()
        // The URI string goes back under "picUrl"; the caller reads it from the RESULT_OK intent.
        intent.putExtra("picUrl", picUrl)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onStop() {
        super.onStop()
        // Finishing on every stop means that leaving the screen, for example by moving to the
        // background, ends it without a result being set here.
        finish()
    }

    /**
     * Nothing is done here; the status bar color is set directly in onCreate instead.
     */
    override fun initImmersionBar(resId: Int, showDark: Boolean, fullscreen: Boolean) {
    }

    override fun initImmerse(): Boolean {
        return false
    }
}
