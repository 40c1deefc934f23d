/*
 * Captures a single face photo with CameraX, showing a live preview with pinch zoom and a
 * front/back toggle. onFlowReady copies the edit mode, selected item and camera facing out of the
 * shared flow state and builds the ImageCapture use case. Each resume with permission, and each
 * camera switch, unbinds everything and binds the preview and that capture to the current
 * selector. Once a photo is saved (front shots mirrored first), goToConfirm writes the path,
 * facing and mode back to FaceFlowStore under flowId, opens the confirm screen with that id and
 * finishes.
 */
package com.ralrevel.device_set.ui.activity.intelligence

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.os.Environment
import android.view.ScaleGestureDetector
import android.view.WindowManager
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.talberel.autonet.smbdevicesetandroid.bean.PicListResp
import com.google.common.util.concurrent.ListenableFuture
import com.ralrevel.device_set.databinding.SmbDeviceSetFaceTakePhotoBinding
import com.ralrevel.device_set.util.decodeRotatedBitmap
import com.ralrevel.device_set.util.requestCameraPermissionWithSettings
import com.galtedex.core.utils.clickWithTrigger
import java.io.File
import resources4.StringRes2

class FaceTakePhotoActivity : FaceFlowBaseActivity<SmbDeviceSetFaceTakePhotoBinding>(SmbDeviceSetFaceTakePhotoBinding::inflate) {

    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null

    private var selectedItem: PicListResp.DataBean.ListBean? = null
    private var previewBounds: Rect? = null
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /**
     * Kept in step with cameraSelector as "front" or "back"; it decides whether a saved photo is
     * mirrored and is written back to the flow store.
     */
    private var cameraFacing: String = "back"
    /**
     * Copied from flowState.faceEditMode and handed back to the store unchanged in goToConfirm.
     */
    private var flowType: String = "add"

    // Pinch-to-zoom on the preview, clamped to the camera's supported zoom range
    private val scaleGestureDetectorLazy = lazy {
        ScaleGestureDetector(
            this,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Returning false leaves the event unhandled, so the detector keeps
                    // accumulating scale until a camera and zoom state exist.
                    val cam = camera ?: return false
                    val state = cam.cameraInfo.zoomState.value ?: return false
                    // For example, a ratio of 2.0 pinched by a factor of 1.5 asks for 3.0, which
                    // becomes maxZoomRatio if that is lower.
                    val newZoom = (state.zoomRatio * detector.scaleFactor).coerceIn(state.minZoomRatio, state.maxZoomRatio)
                    cam.cameraControl.setZoomRatio(newZoom)
                    return true
                }
            }
        )
    }

    override fun fitNavigationBar(): Boolean = false

    override fun fitStatusBar(): Boolean = false

    override fun initViewSMB() {
        super.initViewSMB()
        initTitle()
        actViewBinding.previewView.scaleType = PreviewView.ScaleType.FIT_CENTER
        actViewBinding.secondImage.clickWithTrigger {
            switchCamera()
        }
        actViewBinding.thirdImage.clickWithTrigger {
            takePhoto()
        }
        actViewBinding.previewView.setOnTouchListener { _, event ->
            scaleGestureDetectorLazy.value.onTouchEvent(event)
            // Consuming every touch means the preview gets no other touch handling besides the
            // scale detector.
            true
        }
        // Posting defers measurement until layout has run, since global visible rects are empty
        // before then.
        actViewBinding.previewView.post {
            updatePreviewBounds()
        }
    }

    override fun onBackPressed() {
        exitActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the camera is rebound after returning from settings or the
        // background; nothing starts if permission is refused.
        requestCameraPermissionWithSettings { granted ->
            if (granted) {
                startCamera()
            }
        }
    }

    override fun onFlowReady(): Boolean {
        flowType = flowState.faceEditMode
        selectedItem = flowState.faceEditBean
        cameraFacing = flowState.faceCameraType
        // Any stored value other than "front" falls back to the back camera.
        cameraSelector = if (cameraFacing == "front") {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
        // The display rotation at this moment sets the capture's target rotation, which affects
        // the saved image's orientation.
        val rotation = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetRotation(rotation)
            .build()
        return true
    }

    override fun onFaceRefresh() {
        finish()
    }

    private fun exitActivity() {
        finish()
    }

    private fun goToConfirm(imagePath: String?) {
        FaceFlowStore.update(flowId) {
            faceDetectSource = "photo"
            // A null path is stored as an empty string.
            faceImagePath = imagePath ?: ""
            faceCameraType = cameraFacing
            faceEditMode = flowType
        }
        goToActivity(Intent(this, FaceDetectConfirmActivity::class.java).apply {
            putExtra("face_flow_id", flowId)
        })
        // Finishing removes this screen from the back stack once the confirm screen is launched.
        finish()
    }

    private fun updatePreviewBounds() {
        val previewRect = Rect()
        actViewBinding.previewView.getGlobalVisibleRect(previewRect)
        val frameRect = Rect()
        actViewBinding.firstImage.getGlobalVisibleRect(frameRect)
        // Converts the frame's screen coordinates into the preview's own: a preview at (0,200) and
        // a frame at (100,400) give (100,200).
        frameRect.offset(-previewRect.left, -previewRect.top)
        previewBounds = frameRect
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener({
            bindCameraUseCases(cameraProviderFuture)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindCameraUseCases(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // The listener only runs after the future completes, so get() returns without waiting.
        val cameraProvider = cameraProviderFuture.get()

        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(actViewBinding.previewView.surfaceProvider)

        try {
            // Unbinding first lets a new selector replace the previous camera; binding ties the
            // camera to this activity's lifecycle.
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageCapture
            )
        } catch (e: Exception) {
            // With camera cleared, pinch zoom returns early instead of acting on a stale camera.
            camera = null
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    private fun switchCamera() {
        // Toggles relative to the current selector, and the store update means the flow keeps the
        // chosen facing.
        cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            cameraFacing = "front"
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            cameraFacing = "back"
            CameraSelector.DEFAULT_BACK_CAMERA
        }
        FaceFlowStore.update(flowId) { faceCameraType = cameraFacing }
        startCamera()
    }

    private fun takePhoto() {
        // Taps before a capture use case exists are ignored.
        val local_imageCapture = imageCapture ?: return
        // The file goes in the app-specific pictures directory, named by the current time in
        // milliseconds.
        val photoFile = File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "IMG_${System.currentTimeMillis()}.jpg"
        )
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        local_imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // On a capture error nothing happens, so the user stays here and can tap again.
                override fun onError(exception: ImageCaptureException) {
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // Front camera images are mirrored back before saving
                    if (cameraFacing == "front") {
                        try {
                            val bitmap = decodeRotatedBitmap(photoFile.absolutePath)
                            // preScale(-1, 1) flips horizontally; createBitmap with filtering
                            // applies it to the whole image.
                            val matrix = Matrix().apply { preScale(-1f, 1f) }
                            val flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                            // Overwrites the CameraX file in place at JPEG quality 90. If decoding
                            // or writing throws, the file is deleted and nothing is passed on.
                            photoFile.outputStream().use { out ->
                                flipped.compress(Bitmap.CompressFormat.JPEG, 90, out)
                            }
                            // Both bitmaps are recycled once written, freeing their pixel memory
                            // right away.
                            bitmap.recycle()
                            flipped.recycle()
                        } catch (_: Exception) {
                            photoFile.delete()
                            return
                        }
                    }
                    goToConfirm(photoFile.absolutePath)
                }
            }
        )
    }

    private fun initTitle() {
        actViewBinding.commonTitle.setTitleLeft(StringRes2.titleLeftText)
        actViewBinding.commonTitle.setOnTitleClickListener { type ->
            if (type == 0) {
                exitActivity()
            }
        }
    }
}
