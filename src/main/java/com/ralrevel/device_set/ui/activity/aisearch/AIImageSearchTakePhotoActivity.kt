/*
 * Takes a photo with the back camera through CameraX, or takes one picked from the gallery or
 * passed in by intent, shows it in a result panel under a scan animation, and sends it to the view
 * model for object detection. The view model's state flow drives the screen: while uploading or
 * detecting the scan line runs, and on Done the detected boxes are drawn over the picture. Each
 * box is also cropped out of the upright source bitmap, stored as PNG bytes in SearchResultCache
 * and listed in a three-column grid. loadPhoto must set sourceBitmap before a Done state arrives,
 * because cropping returns early without it. Tapping a crop opens the result page with every item
 * and cache key, then closes this screen.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.aisearch.AISearchImageDetectItem
import com.ralrevel.device_set.R
import com.ralrevel.device_set.databinding.AiImageSearchTakePhotoBinding
import com.ralrevel.device_set.ui.activity.DeviceSetBaseActivity
import com.ralrevel.device_set.util.requestCameraPermissionWithSettings
import com.ralrevel.widget.dialog.CommonDialog
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.utils.clickWithTrigger
import java.io.File
import java.io.InputStream
import java.io.ByteArrayOutputStream
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The screen's views under the names it gives them: the result panel over the preview holds the
// taken picture, its scan line and object boxes, and the list of the objects found.
private val AiImageSearchTakePhotoBinding.btnClose get() = closeButton
private val AiImageSearchTakePhotoBinding.resultPanel get() = overlayContainer
private val AiImageSearchTakePhotoBinding.resultImageContainer get() = scanContainer
private val AiImageSearchTakePhotoBinding.resultImage get() = focusIcon
private val AiImageSearchTakePhotoBinding.resultScanLine get() = scanLineView
private val AiImageSearchTakePhotoBinding.resultOverlayBoxes get() = boundingBoxOverlay
private val AiImageSearchTakePhotoBinding.resultFeatureList get() = featureList
private val AiImageSearchTakePhotoBinding.resultFeatureListContainer get() = featureListContainer

/**
 * Opened through ARouter by this path; the class is open so a subclass can free its own resources
 * in onReleaseResources during onDestroy.
 */
@Route(path = "/device_set/activity/ai_image_search_take_photo")
open class AIImageSearchTakePhotoActivity :
    DeviceSetBaseActivity<AiImageSearchTakePhotoBinding>(AiImageSearchTakePhotoBinding::inflate) {

    /**
     * Rebuilt by startCamera each time the provider binds; takePicture does nothing while this is
     * still null.
     */
    private var imageCapture: ImageCapture? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    /**
     * Mirrors the torch state for the button; after each saved capture it is reset to false along
     * with the torch.
     */
    private var flashOn = false
    /**
     * The camera and the scan-image intent set both imageUri and imagePath, a gallery pick sets
     * only the Uri, and requestSearch sends both to the view model.
     */
    private var imageUri: Uri? = null
    private var imagePath: String? = null
    /**
     * Decoded with its EXIF orientation applied; used for display and as the pixel source for the
     * crops, and null when decoding failed.
     */
    private var sourceBitmap: Bitmap? = null
    private var featureAdapter: TakePhotoFeatureAdapter? = null
    /**
     * Read from the launching intent and passed on unchanged to the result page.
     */
    private var playResearchFlag = false
    /**
     * 0 until the first result is laid out, then 1 when the image container is at most half the
     * screen height (list placed under the image) and 2 otherwise (list shown as a draggable
     * sheet).
     */
    private var resultLayoutMode = 0

    // Bounding box coordinates from the detector are scaled to 0..8191
    private val boxCoordinateScale = 8191f

    /**
     * Built with its constructor, so each activity instance gets its own view model, which
     * onDestroy resets.
     */
    private val viewModel: AIImageSearchTakePhotoViewModel by lazy { AIImageSearchTakePhotoViewModel() }

    /**
     * Namespace for this result's cache keys, set in showDetectionResult from the current time.
     */
    private var batchId: String = ""
    /**
     * Receives the imageUrl field of each Done state.
     */
    private var searchId: String = ""
    /**
     * detectItems, cropBitmaps and cacheUrls are parallel: index i in each refers to the same
     * detected object, and openResultPage relies on that alignment.
     */
    private var detectItems: List<AISearchImageDetectItem> = emptyList()
    private var cropBitmaps: List<Bitmap> = emptyList()
    private var cacheUrls: List<String> = emptyList()

    companion object {
        // Request code tying the gallery pick in openGallery to its answer in onActivityResult.
        private const val REQUEST_PICK_IMAGE = 2001
        // Fraction of the screen height that splits the two result layouts in applyAspectTypeThen.
        private const val RESULT_THRESHOLD = 0.5f
    }

    /**
     * handleIncomingIntent runs last, after the views, the state observer and the bar colors are
     * set up, because loading an incoming image touches those views and starts the upload at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setBackgroundColor(android.graphics.Color.BLACK)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        initViews()
        observeViewModel()
        applySystemBarColors()
        handleIncomingIntent()
    }

    override fun onResume() {
        super.onResume()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Once a result is on screen the camera is not restarted, so coming back from the
        // background does not bind the preview again behind the result.
        if (actViewBinding.resultPanel.visibility == View.VISIBLE) return
        // The camera starts only when permission is granted; every resume checks again, and
        // startCamera unbinds before binding so repeated resumes do not stack use cases.
        requestCameraPermissionWithSettings(R.string.device_set_album_permission, R.string.device_set_open_permission) { granted ->
            if (granted) startCamera()
        }
    }

    private fun applySystemBarColors() {
        // Only on API levels above 34 are both bars painted black here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
            window.navigationBarColor = ContextCompat.getColor(this, android.R.color.black)
        }
    }

    override fun fitNavigationBar(): Boolean = true

    override fun fitStatusBar(): Boolean = true

    override val appBarConfig: AppBarConfig get() {
        return AppBarConfig(
            android.R.color.black,
            android.R.color.black,
            false,
            true,
            true,
            true,
            true,
            false,
            false,
            "AIImageSearchTakePhoto"
        )
    }

    /**
     * Only a successful gallery pick with a Uri loads a photo; a cancelled pick leaves the camera
     * screen as it was.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data?.data != null) {
            val uri = data.data!!
            imageUri = uri
            // Clearing the path makes loadPhoto decode through the content resolver, fit the image
            // to its aspect ratio, and upload by Uri only.
            imagePath = null
            loadPhoto(uri, null)
        }
    }

    /**
     * Each teardown call that could throw is wrapped in runCatching so that a failure there still
     * lets super.onDestroy run.
     */
    override fun onDestroy() {
        viewModel.reset()
        onReleaseResources()
        runCatching { cameraProvider?.unbindAll() }
        cameraProvider = null
        camera = null
        imageCapture = null
        runCatching { Glide.with(this@AIImageSearchTakePhotoActivity).clear(actViewBinding.resultImage) }
        sourceBitmap = null
        cropBitmaps = emptyList()
        detectItems = emptyList()
        cacheUrls = emptyList()
        runCatching { actViewBinding.resultScanLine.stopAnimation() }
        super.onDestroy()
    }

    protected open fun onReleaseResources() {}

    private fun initViews() {
        // COMPATIBLE mode renders the preview through a TextureView.
        actViewBinding.cameraPreview.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        actViewBinding.galleryButton.clickWithTrigger { openGallery() }
        actViewBinding.captureButton.clickWithTrigger { takePicture() }
        actViewBinding.btnClose.clickWithTrigger { finish() }
        // The button named switchCameraButton toggles the torch rather than the lens; the hint
        // text closes the screen like the close button.
        actViewBinding.switchCameraButton.clickWithTrigger { toggleTorch() }
        actViewBinding.hintText.clickWithTrigger { finish() }
    }

    /**
     * collectLatest drops the handling of an older state when a newer one is emitted; every branch
     * here only updates views or shows a dialog.
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.state.collectLatest { state ->
                when (state) {
                    is AIImageSearchTakePhotoViewModel.UiState.Idle -> {}
                    is AIImageSearchTakePhotoViewModel.UiState.Uploading,
                    is AIImageSearchTakePhotoViewModel.UiState.Detecting -> {
                        actViewBinding.topTitleText.visibility = View.GONE
                        actViewBinding.bottomBar.visibility = View.VISIBLE
                        actViewBinding.resultScanLine.startAnimation()
                    }
                    is AIImageSearchTakePhotoViewModel.UiState.Done -> {
                        actViewBinding.resultScanLine.stopAnimation()
                        actViewBinding.resultScanLine.visibility = View.GONE
                        actViewBinding.bottomBar.visibility = View.GONE
                        searchId = state.imageUrl
                        // Holds the raw list for now; showDetectionResult narrows it to the items
                        // that carry a usable box.
                        detectItems = state.objectInfos
                        showDetectionResult(state.objectInfos)
                    }
                    is AIImageSearchTakePhotoViewModel.UiState.Error -> {
                        actViewBinding.resultScanLine.stopAnimation()
                        actViewBinding.resultScanLine.visibility = View.GONE
                        actViewBinding.bottomBar.visibility = View.GONE
                        actViewBinding.topTitleText.visibility = View.GONE
                        // Confirming the dialog closes the screen; because it is cancelable,
                        // dismissing it another way leaves the result panel shown without results.
                        CommonDialog.Builder(this@AIImageSearchTakePhotoActivity)
                            .message(state.message)
                            .cancelable(true)
                            .positiveButton(R.string.device_set_stream_error_ok) { dialog, _ ->
                                dialog?.dismiss()
                                finish()
                            }
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Does nothing before a camera is bound or on a camera without a flash unit; isSelected lets
     * the button show the torch state.
     */
    private fun toggleTorch() {
        val torchCamera = camera ?: return
        if (!torchCamera.cameraInfo.hasFlashUnit()) return
        flashOn = !flashOn
        torchCamera.cameraControl.enableTorch(flashOn)
        actViewBinding.switchCameraButton.isSelected = flashOn
    }

    @Suppress("DEPRECATION")
    private fun openGallery() {
        // Picks from the external image collection; the chosen Uri comes back in onActivityResult
        // under REQUEST_PICK_IMAGE.
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
            data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        try {
            startActivityForResult(intent, REQUEST_PICK_IMAGE)
        } catch (e: Exception) {
        }
    }

    private fun takePicture() {
        // The file lives in the app's external Pictures directory and is named from the current
        // time in milliseconds; CameraX writes it only when the capture succeeds.
        val photoFile = File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "IMG_${System.currentTimeMillis()}.jpg"
        )
        val options = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        val imageCapture = imageCapture ?: return
        imageCapture.takePicture(
            options,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // The torch is switched off after the shot so it does not stay lit while the
                    // result is shown.
                    if (flashOn) {
                        camera?.cameraControl?.enableTorch(false)
                        flashOn = false
                        actViewBinding.switchCameraButton.isSelected = false
                    }
                    lifecycleScope.launch {
                        // Rotating, cropping and re-encoding run on the IO dispatcher; the
                        // returned path is the same file, rewritten in place.
                        val finalPath = withContext(Dispatchers.IO) { saveRotatedPhoto(photoFile) }
                        imagePath = finalPath
                        imageUri = Uri.fromFile(File(finalPath))
                        // Passing the path makes loadPhoto use a full-size container with center
                        // crop, which matches the filled preview the user framed.
                        loadPhoto(imageUri!!, imagePath!!)
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    // A failed capture only shows a toast; the camera screen stays usable for
                    // another try.
                    showToast(exception.message ?: exception.toString())
                }
            }
        )
    }

    /**
     * Rewrites the captured JPEG so its pixels are upright and its aspect ratio matches the
     * preview view, i.e. the part FILL_CENTER showed on screen. The path is returned unchanged
     * when the file is missing, the preview has not been measured, or the file cannot be decoded.
     * It reads the preview size from the view while running on the IO dispatcher.
     */
    private fun saveRotatedPhoto(photoFile: File): String {
        if (!photoFile.exists()) return photoFile.absolutePath
        val previewWidth = actViewBinding.cameraPreview.width
        val previewHeight = actViewBinding.cameraPreview.height
        if (previewWidth <= 0 || previewHeight <= 0) return photoFile.absolutePath
        val targetAspectRatio = previewWidth.toFloat() / previewHeight.toFloat()
        val bitmap = BitmapFactory.decodeFile(photoFile.absolutePath) ?: return photoFile.absolutePath
        val imageUri = Uri.fromFile(photoFile)
        val orientation = readExifOrientation(imageUri, photoFile.absolutePath)
        val rotated = rotateBitmap(bitmap, orientation)
        val rotatedAspectRatio = rotated.width.toFloat() / rotated.height.toFloat()
        // The 0.001 tolerance skips a copy for ratios that already match. Example: a 1080x2160
        // preview gives a target of 0.5; a 3000x4000 upright photo has 0.75, so the height stays
        // 4000, the width becomes 2000, and the crop starts 500 px from the left.
        val cropped = if (kotlin.math.abs(rotatedAspectRatio - targetAspectRatio) > 0.001f) {
            val cropWidth: Int
            val cropHeight: Int
            if (rotatedAspectRatio > targetAspectRatio) {
                cropHeight = rotated.height
                cropWidth = (cropHeight * targetAspectRatio).toInt().coerceAtMost(rotated.width)
            } else {
                cropWidth = rotated.width
                cropHeight = (cropWidth / targetAspectRatio).toInt().coerceAtMost(rotated.height)
            }
            Bitmap.createBitmap(
                rotated,
                ((rotated.width - cropWidth) / 2).coerceAtLeast(0),
                ((rotated.height - cropHeight) / 2).coerceAtLeast(0),
                cropWidth,
                cropHeight
            )
        } else {
            rotated
        }
        try {
            // Overwrites the original file with JPEG quality 90.
            photoFile.outputStream().use { output ->
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, output)
                output.flush()
            }
            try {
                // The orientation tag is reset because the pixels are now upright; a stale tag
                // would make readers such as readExifOrientation rotate them a second time. A
                // failure here is ignored and leaves the old tag.
                val exif = ExifInterface(photoFile.absolutePath)
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
                exif.saveAttributes()
            } catch (e: Exception) {
            }
        } finally {
            // Only bitmaps that are separate objects are recycled, since createBitmap can hand
            // back its input.
            if (cropped != rotated) cropped.recycle()
            if (rotated != bitmap) rotated.recycle()
            bitmap.recycle()
        }
        return photoFile.absolutePath
    }

    /**
     * Prefers the file path and otherwise reads the tag through the content resolver; a stream
     * that cannot be opened or any exception gives ORIENTATION_NORMAL.
     */
    private fun readExifOrientation(uri: Uri, path: String?): Int =
        try {
            if (path != null) {
                ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } else {
                contentResolver.openInputStream(uri)?.use {
                    ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                } ?: ExifInterface.ORIENTATION_NORMAL
            }
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }

    private fun startCamera() {
        // FILL_CENTER fills the view and crops the overflow, which is why saveRotatedPhoto crops
        // each capture to the view's aspect ratio.
        actViewBinding.cameraPreview.setScaleType(
            androidx.camera.view.PreviewView.ScaleType.FILL_CENTER
        )
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor once the provider is ready, so the views and
        // fields it touches are used on the main thread.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(actViewBinding.cameraPreview.surfaceProvider)
            }
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val rotation = wm.defaultDisplay.rotation
            // The target rotation comes from the current display rotation, which is portrait since
            // onCreate and onResume lock it.
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetRotation(rotation)
                .build()
            try {
                // Unbinding first means a second call from onResume replaces the earlier preview
                // and capture instead of adding to them; a bind failure is swallowed and leaves
                // camera null, so the torch button does nothing.
                cameraProvider?.unbindAll()
                camera = cameraProvider?.bindToLifecycle(
                    this@AIImageSearchTakePhotoActivity,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    imageCapture
                )
            } catch (e: Exception) {
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * A non-null path comes only from a camera capture: it gets a full-size container and center
     * crop. With a null path (gallery or intent image) the container is sized to the image's
     * upright aspect ratio and the picture is fitted inside. The search starts right after the
     * result views are shown.
     */
    private fun loadPhoto(uri: Uri, path: String?) {
        sourceBitmap = decodeOrientedBitmap(uri, path)
        val useFitCenter = path == null
        val imageSize = if (path == null) decodeImageSize(uri, null) else null
        if (imageSize != null) {
            sizeResultImageContainer(imageSize.first, imageSize.second)
        } else {
            setImageContainerFullSize()
        }
        loadResultImage(uri, useFitCenter)
        showResultViews()
        requestSearch()
    }

    /**
     * Returns true whenever the intent asks to show a scan image with a non-blank path, even if
     * the file is missing; in that case only a toast appears and the camera screen stays.
     */
    private fun handleIncomingIntent(): Boolean {
        val isScanImage = intent.getBooleanExtra("extra_is_scan_image", false)
        val scanImagePath = intent.getStringExtra("extra_scan_image_file")?.trim().orEmpty()
        playResearchFlag = intent.getBooleanExtra("play_ai_search_research_flag", false)
        if (!isScanImage || scanImagePath.isEmpty()) return false
        val file = File(scanImagePath)
        if (!file.exists()) {
            showToast(getString(R.string.scan_image_not_exist))
            return true
        }
        imagePath = scanImagePath
        imageUri = Uri.fromFile(file)
        // A null path is passed so the image is fitted and sized like a gallery pick, while
        // imagePath is still kept for the uploaded file.
        loadPhoto(imageUri!!, null)
        return true
    }

    private fun requestSearch() {
        // A file is sent only when imagePath is set; the Uri string is sent for every source.
        viewModel.uploadImage(
            file = imagePath?.let { File(it) },
            objPath = imageUri?.toString(),
            deviceId = resolveDeviceId()
        )
    }

    /**
     * Prefers the deviceId of a DeviceEntity extra, read with the typed getter on API 33 and
     * above, then falls back to the plain device id extra, and gives an empty string when neither
     * is present.
     */
    private fun resolveDeviceId(): String {
        val entity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_device_entity", DeviceEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<DeviceEntity>("extra_device_entity")
        }
        return entity?.deviceId.orEmpty().ifEmpty { intent.getStringExtra("extra_device_id").orEmpty() }
    }

    /**
     * Returns the input untouched for normal or undefined orientation. Otherwise it builds a
     * matrix from the EXIF value, where transpose and transverse combine a quarter turn with a
     * mirror. When a new bitmap is produced the input is recycled, so callers must not use the
     * argument afterwards; if createBitmap throws, the original is returned.
     */
    private fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap {
        if (orientation == ExifInterface.ORIENTATION_NORMAL || orientation == ExifInterface.ORIENTATION_UNDEFINED) return bitmap
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            // A rotation of -90 degrees is the same as the 270 degrees the tag describes.
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(-90f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.postRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.postRotate(-90f); matrix.postScale(-1f, 1f) }
        }
        return try {
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true).also {
                if (it != bitmap) bitmap.recycle()
            }
        } catch (e: Exception) {
            bitmap
        }
    }

    /**
     * Decodes at full resolution and gives null when the source cannot be read; the orientation is
     * then read from the same path or Uri.
     */
    private fun decodeOrientedBitmap(uri: Uri, path: String?): Bitmap? {
        val raw = (if (path != null) {
            BitmapFactory.decodeFile(path)
        } else {
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        }) ?: return null
        return rotateBitmap(raw, readExifOrientation(uri, path))
    }

    /**
     * Reads only the bounds, so no pixels are allocated. The width and height are swapped for 90
     * and 270 degree tags so they describe the upright picture: a 4000x3000 file tagged ROTATE_90
     * gives 3000x4000. The stream is opened a second time because the first read has already
     * consumed it.
     */
    private fun decodeImageSize(uri: Uri, path: String?): Pair<Int, Int>? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        if (path != null) {
            BitmapFactory.decodeFile(path, options)
        } else {
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) return null
        var isRotated = false
        if (path != null) {
            isRotated = isRotatedSideways(path, null)
        } else {
            contentResolver.openInputStream(uri)?.use { stream ->
                isRotated = isRotatedSideways(null, stream)
            }
        }
        return if (isRotated) Pair(options.outHeight, options.outWidth) else Pair(options.outWidth, options.outHeight)
    }

    private fun isRotatedSideways(path: String?, inputStream: InputStream?): Boolean {
        val orientation = try {
            when {
                path != null -> ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                inputStream != null -> ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                else -> ExifInterface.ORIENTATION_NORMAL
            }
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }
        return orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270
    }

    /**
     * Used for camera captures, which were cropped to the preview's aspect ratio and so fill the
     * panel the way the preview did.
     */
    private fun setImageContainerFullSize() {
        val params = actViewBinding.resultImageContainer.layoutParams as FrameLayout.LayoutParams
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        params.gravity = android.view.Gravity.CENTER
        actViewBinding.resultImageContainer.layoutParams = params
    }

    /**
     * Wide and moderately tall images fill the screen width, with the height scaled to keep the
     * aspect ratio. For example, a 1080 px wide screen and a 4000x3000 image give a height of 810.
     * Images at 16:9 or taller instead get the screen width and a 16:9 height, with the image fitted inside.
     */
    private fun sizeResultImageContainer(imageWidth: Int, imageHeight: Int) {
        val screenWidth = resources.displayMetrics.widthPixels
        val container = actViewBinding.resultImageContainer
        val params = container.layoutParams as FrameLayout.LayoutParams
        when {
            // A square image counts as wide: 1000x1000 on a 1080 px screen gives a 1080 px tall
            // container.
            imageHeight <= imageWidth -> {
                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                params.height = (screenWidth.toDouble() * imageHeight / imageWidth).toInt()
            }
            (imageHeight.toDouble() / imageWidth) >= (16.0 / 9) -> {
                params.width = screenWidth
                params.height = (screenWidth.toDouble() * 16 / 9).toInt()
            }
            else -> {
                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                params.height = (screenWidth.toDouble() * imageHeight / imageWidth).toInt()
            }
        }
        params.gravity = android.view.Gravity.CENTER
        container.layoutParams = params
    }

    /**
     * With a decoded sourceBitmap the picture is shown directly and the method returns. Otherwise
     * the current preview frame, then the Uri, fill the view first, and a Glide load of the Uri
     * finally replaces whatever was shown. The chosen scale type decides the imageMatrix that
     * updateOverlayBounds later maps through.
     */
    private fun loadResultImage(uri: Uri, useFitCenter: Boolean) {
        val bitmap = sourceBitmap
        if (bitmap != null) {
            actViewBinding.resultImage.scaleType = if (useFitCenter) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
            actViewBinding.resultImage.setImageBitmap(bitmap)
            return
        }
        runCatching { (actViewBinding.cameraPreview.bitmap)?.let { actViewBinding.resultImage.setImageBitmap(it) } }
        if (actViewBinding.resultImage.drawable == null) {
            runCatching { actViewBinding.resultImage.setImageURI(uri) }
        }
        val request = if (useFitCenter) Glide.with(this).load(uri).fitCenter() else Glide.with(this).load(uri).centerCrop()
        request.into(actViewBinding.resultImage)
    }

    /**
     * Hides the camera controls and shows the panel with the scan state; the boxes and the list
     * stay hidden until a result arrives, and any earlier upward shift of the image is undone.
     */
    private fun showResultViews() {
        actViewBinding.cameraPreview.visibility = View.GONE
        actViewBinding.controlBar.visibility = View.GONE
        actViewBinding.topTitleText.visibility = View.GONE
        actViewBinding.resultPanel.visibility = View.VISIBLE
        actViewBinding.bottomBar.visibility = View.VISIBLE
        actViewBinding.resultOverlayBoxes.visibility = View.GONE
        actViewBinding.resultFeatureListContainer.visibility = View.GONE
        actViewBinding.resultImageContainer.translationY = 0f
        startScanAnimation()
    }

    private fun startScanAnimation() {
        val imageView = actViewBinding.resultImage
        val scanLine = actViewBinding.resultScanLine
        val panel = actViewBinding.resultPanel
        val container = actViewBinding.resultImageContainer
        // Posted so the scan range is worked out after the panel and image have been measured.
        panel.post {
            updateScanLine(imageView, scanLine, panel, container)
        }
    }

    private fun postOverlayUpdate(updateUi: () -> Unit) {
        val imageView = actViewBinding.resultImage
        val overlay = actViewBinding.resultOverlayBoxes
        // Posted so the image view has been laid out and its imageMatrix reflects the scale type
        // before the bounds are read.
        imageView.post {
            updateOverlayBounds(imageView, overlay, updateUi)
        }
    }

    /**
     * Maps the drawable's own bounds through the imageMatrix to get where the picture is drawn
     * inside the view: letterboxed with fit center, overflowing with center crop. Example: a
     * 2000x1000 drawable fitted into a 1000x1000 view scales by 0.5 and maps to 0,250,1000,750.
     * Without a drawable or size, the whole overlay is used. updateUi runs in every case.
     */
    private fun updateOverlayBounds(imageView: ImageView, overlay: BoundingBoxOverlayView, updateUi: () -> Unit) {
        val drawable = imageView.drawable
        val imageW = imageView.width.toFloat()
        val imageH = imageView.height.toFloat()
        if (drawable == null || imageW <= 0f || imageH <= 0f) {
            overlay.setSelection(0f, 0f, overlay.width.toFloat(), overlay.height.toFloat())
            updateUi()
            return
        }
        val matrix = Matrix(imageView.imageMatrix)
        val src = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        val dst = RectF()
        matrix.mapRect(dst, src)
        overlay.setSelection(dst.left, dst.top, dst.right, dst.bottom)
        updateUi()
    }

    /**
     * Keeps the scan line inside a band the height of 60% of the screen, centred in the panel,
     * when the image is taller than that; otherwise it covers the full image height, and an
     * unmeasured image clears the range.
     */
    private fun updateScanLine(imageView: ImageView, scanLine: ScanLineAnimationView, panel: FrameLayout, container: FrameLayout) {
        val screenHeight = resources.displayMetrics.heightPixels.toFloat()
        val maxH = screenHeight * 0.6f
        val imageH = imageView.height.toFloat()
        if (imageH <= 0f) {
            scanLine.clearRange()
            return
        }
        var adjusted = false
        if (imageH > maxH) {
            val containerH = panel.height.toFloat().takeIf { it > 0f } ?: screenHeight
            // Example: a 2400 px screen gives a 1440 px band; a 2400 px panel puts it from 480 to
            // 1920, and with the container at y 0 and a 2400 px image the range is 480..1920.
            val cutTop = (containerH - maxH) / 2f
            val cutBottom = cutTop + maxH
            // The container's y, which includes its translation, turns the band's panel
            // coordinates into positions inside the image; a band narrower than 1 px falls back to
            // the full height.
            val containerTopInPanel = container.y
            val top = (cutTop - containerTopInPanel).coerceIn(0f, imageH)
            val bottom = (cutBottom - containerTopInPanel).coerceIn(0f, imageH)
            if (bottom - top >= 1f) {
                scanLine.setRange(top, bottom)
                adjusted = true
            }
        }
        if (!adjusted) {
            scanLine.setRange(0f, imageH)
        }
    }

    /**
     * Needs sourceBitmap and returns without showing anything when it is null. Items whose box has
     * fewer than four values are dropped; each kept box is divided by the detector scale and
     * clamped to 0..1 as left, top, right and bottom. Example: 2048, 0, 6144, 8191 becomes about
     * 0.25, 0, 0.75, 1.
     */
    private fun showDetectionResult(items: List<AISearchImageDetectItem>) {
        val bitmap = sourceBitmap ?: return
        actViewBinding.topTitleText.visibility = View.VISIBLE

        val keptItems = mutableListOf<AISearchImageDetectItem>()
        val rects = mutableListOf<FloatArray>()
        items.forEach { item ->
            val boundingBox = item.objectInfo?.boundingBox?.takeIf { it.size >= 4 } ?: return@forEach
            rects.add(
                floatArrayOf(
                    (boundingBox[0] / boxCoordinateScale).coerceIn(0f, 1f),
                    (boundingBox[1] / boxCoordinateScale).coerceIn(0f, 1f),
                    (boundingBox[2] / boxCoordinateScale).coerceIn(0f, 1f),
                    (boundingBox[3] / boxCoordinateScale).coerceIn(0f, 1f)
                )
            )
            keptItems.add(item)
        }
        // With no usable box the lists and the adapter are emptied, and the boxes and list stay
        // hidden while the title stays visible.
        if (rects.isEmpty()) {
            detectItems = emptyList()
            cropBitmaps = emptyList()
            cacheUrls = emptyList()
            featureAdapter?.updateItems(emptyList(), emptyList())
            return
        } else {
            postOverlayUpdate {
                actViewBinding.resultOverlayBoxes.setNormalizedRects(rects)
                actViewBinding.resultOverlayBoxes.visibility = View.VISIBLE
            }
        }

        // keptItems and rects were filled in the same loop, so their indices match.
        detectItems = keptItems
        batchId = "take_photo_${System.currentTimeMillis()}"
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // Crops are cut in source-bitmap pixels; the clamps keep every crop inside the bitmap and
        // at least 1 px wide and tall, even for an empty or inverted box. Example: a 1000x800
        // bitmap and 0.25, 0, 0.75, 1 give left 250, top 0 and a 500x800 crop.
        val crops = rects.map { rect ->
            val left = (rect[0].coerceIn(0f, 1f) * bitmapWidth).toInt().coerceIn(0, bitmapWidth - 1)
            val top = (rect[1].coerceIn(0f, 1f) * bitmapHeight).toInt().coerceIn(0, bitmapHeight - 1)
            val right = (rect[2].coerceIn(0f, 1f) * bitmapWidth).toInt().coerceIn(left + 1, bitmapWidth)
            val bottom = (rect[3].coerceIn(0f, 1f) * bitmapHeight).toInt().coerceIn(top + 1, bitmapHeight)
            Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
        }
        cropBitmaps = crops
        // Each crop is stored as PNG bytes under batchId and its index, and the returned key is
        // kept; the quality argument has no effect for PNG, which is lossless.
        val urls = crops.indices.map { index ->
            val key = SearchResultCache.takePhotoKey(batchId, index)
            val bytes = ByteArrayOutputStream().use { out ->
                crops[index].compress(Bitmap.CompressFormat.PNG, 90, out)
                out.toByteArray()
            }
            SearchResultCache.putTakePhotoBytes(batchId, index, bytes)
            key
        }
        cacheUrls = urls

        // The adapter and its three-column grid are made once; later results only replace the
        // items.
        if (featureAdapter == null) {
            featureAdapter = TakePhotoFeatureAdapter(mutableListOf(), onItemClick = { openResultPage(it) })
            actViewBinding.resultFeatureList.layoutManager = GridLayoutManager(this, 3)
            actViewBinding.resultFeatureList.adapter = featureAdapter
        }
        featureAdapter?.updateItems(crops, keptItems)

        // The layout is picked only once the image container has a measured height.
        applyAspectTypeThen {
            // Mode 1 lays the list out under the image with dragging off; mode 2 shows the divider
            // and opens the list as a draggable sheet.
            if (resultLayoutMode == 1) {
                actViewBinding.divider.visibility = View.GONE
                actViewBinding.resultFeatureListContainer.setPortraitDragEnabled(false)
                layoutFeatureListWhenReady()
            } else {
                actViewBinding.divider.visibility = View.VISIBLE
                actViewBinding.resultFeatureListContainer.visibility = View.VISIBLE
                actViewBinding.resultFeatureList.visibility = View.VISIBLE
                showResultPanel()
            }
        }
    }

    /**
     * The threshold is half the screen height and at least 1. Example: on a 2400 px screen it is
     * 1200, so an 810 px container gives mode 1 and a 1440 px one gives mode 2; a height still 0
     * after the post also gives mode 2.
     */
    private fun applyAspectTypeThen(action: () -> Unit) {
        val screenHeight = resources.displayMetrics.heightPixels
        val threshold = (screenHeight * RESULT_THRESHOLD).toInt().coerceAtLeast(1)
        val container = actViewBinding.resultImageContainer
        val applyTypeAndRun = {
            val h = container.height
            resultLayoutMode = if (h in 1..threshold) 1 else 2
            action()
        }
        if (container.height > 0) {
            applyTypeAndRun()
        } else {
            container.post { applyTypeAndRun() }
        }
    }

    private fun layoutFeatureListWhenReady() {
        // Re-checks the mode and posts so the close button and image container have final
        // positions before they are read.
        if (resultLayoutMode != 1) return
        val screenHeight = resources.displayMetrics.heightPixels
        actViewBinding.resultPanel.post { layoutFeatureList(screenHeight) }
    }

    /**
     * The list gets the space from the image's bottom, placed 16 dp below the close button, down
     * to the bottom of the screen. Example: close button bottom at 200, a 48 px gap at 3x density
     * and an 810 px image give a top of 1058, so a 2400 px screen leaves a 1342 px list.
     */
    private fun layoutFeatureList(screenHeight: Int) {
        val closeButton = actViewBinding.btnClose
        val imageContainer = actViewBinding.resultImageContainer
        val featureListContainer = actViewBinding.resultFeatureListContainer
        val resultPanel = actViewBinding.resultPanel
        val closeLoc = IntArray(2)
        closeButton.getLocationOnScreen(closeLoc)
        val closeBottom = closeLoc[1] + closeButton.height
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val targetTop = closeBottom + gap + imageContainer.height
        val listHeight = (screenHeight - targetTop).coerceAtLeast(0)
        val listParams = featureListContainer.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, listHeight)
        listParams.height = listHeight
        featureListContainer.layoutParams = listParams
        featureListContainer.requestLayout()
        featureListContainer.post {
            val panelHeight = resultPanel.height
            // Treats the list's resting top as panelHeight minus listHeight and gives the
            // translation that brings that top level with the bottom of the image container.
            val containerTopFixed = imageContainer.top + imageContainer.height - (panelHeight - listHeight)
            featureListContainer.visibility = View.VISIBLE
            featureListContainer.alpha = 0f
            // The list starts further down, invisible, then slides and fades into place over 300
            // ms.
            featureListContainer.translationY = listHeight.toFloat() - screenHeight * 0.2f
            featureListContainer.animate()
                .translationY(containerTopFixed.toFloat())
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    // Move the image up under the close button, the list follows it
                    val loc = IntArray(2)
                    imageContainer.getLocationOnScreen(loc)
                    // After the fade-in the image moves up so its top sits one gap below the close
                    // button, and the list moves by the same amount so it stays attached under the
                    // image.
                    val translationY = (closeBottom + gap - loc[1]).toFloat()
                    imageContainer.animate()
                        .translationY(translationY)
                        .setDuration(300)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                    featureListContainer.animate()
                        .translationY(containerTopFixed + translationY)
                        .setDuration(300)
                        .setInterpolator(DecelerateInterpolator())
                        .withEndAction {
                            onAnimationEnd()
                        }
                        .start()
                }
                .start()
        }
    }

    private fun onAnimationEnd() {
    }

    /**
     * Posted so the panel is measured; an unmeasured panel leaves the list hidden. The sheet is
     * 70% of the panel height rounded up, and the grid gets that minus a 20 dp handle, with weight
     * 0 so its height stays fixed. Example: a 2000 px panel gives 1400, and at 3x density the grid
     * gets 1340.
     */
    private fun showResultPanel() {
        val resultPanel = actViewBinding.resultPanel
        val featureListContainer = actViewBinding.resultFeatureListContainer
        val featureList = actViewBinding.resultFeatureList
        resultPanel.post {
            val panelHeight = resultPanel.height
            if (panelHeight <= 0) return@post
            val metrics: DisplayMetrics = resources.displayMetrics
            val visibleHeight = ceil(panelHeight * 0.7f).toInt()
            val handleHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, metrics).toInt()
            val itemMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics).toInt()
            val recyclerHeight = (visibleHeight - handleHeight).coerceAtLeast(0)
            val containerParams = featureListContainer.layoutParams as? FrameLayout.LayoutParams
                ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, visibleHeight)
            containerParams.height = visibleHeight
            featureListContainer.layoutParams = containerParams
            val listParams = featureList.layoutParams as? android.widget.LinearLayout.LayoutParams
                ?: android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, recyclerHeight)
            listParams.height = recyclerHeight
            listParams.weight = 0f
            featureList.layoutParams = listParams
            featureListContainer.requestLayout()
            featureListContainer.post {
                // Starts the sheet shifted down by its height minus 30% of the panel, 800 px for a
                // 2000 px panel, before dragging is turned on.
                featureListContainer.translationY = visibleHeight - panelHeight * 0.3f
                featureListContainer.setPortraitDragEnabled(true)
                featureListContainer.setVisibleHeight(panelHeight)
            }
        }
    }

    /**
     * Ignores an index outside either list. The result page receives every detected item and every
     * cache key, each prefixed with cache:, plus the chosen index, the research flag and the
     * device id.
     */
    private fun openResultPage(index: Int) {
        if (index !in cacheUrls.indices || index !in detectItems.indices) return
        ARouter.getInstance()
            .build("/device_set/aiSearch/resultPage")
            .withSerializable("search_type", AISearchResultActivity.Companion.SearchType.IMAGE)
            .withParcelableArrayList("search_images", ArrayList(detectItems))
            .withStringArrayList("search_image_display_urls", ArrayList(cacheUrls.map { "cache:$it" }))
            .withInt("selected_image_index", index)
            .withBoolean("play_ai_search_research_flag", playResearchFlag)
            .withDeviceId(resolveDeviceId())
            .navigation()
        // Finishing here means going back from the result page does not return to this screen.
        finish()
    }

}
