/*
 * Lets the user position a face image under a fixed crop frame, then crops what the frame shows,
 * uploads it and moves the face flow on. onFlowReady copies the source, path, mode and edit bean
 * out of the shared flow state. initViewSMB shows the image and, once layout is done, sizes the
 * mask and the image's cover area from where the crop frame sits on screen. The reselect button
 * either opens an image picker or returns to FaceTakePhotoActivity, recording the choice in
 * FaceFlowStore under flowId. On confirm, upLoadFace cuts the framed region into a JPEG and
 * uploads it, then opens the edit screen on success; on failure it returns to photo capture or
 * disables confirm.
 */
package com.ralrevel.device_set.ui.activity.intelligence

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.talberel.autonet.smbdevicesetandroid.bean.PicListResp
import com.ralrevel.device_set.databinding.SmbDeviceSetFaceConfirmBinding
import com.ralrevel.device_set.util.decodeRotatedBitmap
import com.ralrevel.device_set.util.encodeImageToBase64
import com.ralrevel.device_set.util.getRealPathFromUri
import com.galtedex.core.utils.clickWithTrigger
import resources4.ColorIds
import resources4.DimenIds
import resources4.StringIds
import resources4.StringRes2
import java.io.FileOutputStream

class FaceDetectConfirmActivity : FaceFlowBaseActivity<SmbDeviceSetFaceConfirmBinding>(SmbDeviceSetFaceConfirmBinding::inflate) {

    /**
     * Compared against "image" and "photo" to choose how reselecting and a failed upload behave.
     */
    private var source: String = "image"
    private var imagePath: String = ""
    private var mode: String = "add"
    private var picBean: PicListResp.DataBean.ListBean? = null
    private var backType: String = "back"

    /**
     * Registered in a field initializer, because the launcher must exist before the activity is
     * started.
     */
    private val pickImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onPickResult(result) }

    override fun getBarColor() = ColorIds.barColor

    override fun fitNavigationBar() = false

    /**
     * Later code reads these copies rather than flowState, so updates pushed to FaceFlowStore
     * afterwards do not change them.
     */
    override fun onFlowReady(): Boolean {
        source = flowState.faceDetectSource
        imagePath = flowState.faceImagePath
        mode = flowState.faceEditMode
        picBean = flowState.faceEditBean
        backType = flowState.faceCameraType
        return true
    }

    override fun initViewSMB() {
        super.initViewSMB()
        initTitle()

        actViewBinding.faceImage.setUseViewCenterAsDefault(false)
        actViewBinding.faceImage.setImageBitmap(decodeRotatedBitmap(imagePath))
        // Posted so the image and crop frame have been laid out; measuring their global rects
        // before layout would give empty rects.
        actViewBinding.root.post { postSetupCropRect() }

        actViewBinding.reselectButton.clickWithTrigger {
            if (source == "image") {
                pickImage()
            } else {
                // Only the non-image branch checks the model: a matching model gets a toast and
                // stays on this screen.
                if (!isVthModel()) {
                    FaceFlowStore.update(flowId) {
                        faceDetectSource = "photo"
                        faceUrl = ""
                    }
                    goToActivity(Intent(this, FaceTakePhotoActivity::class.java).apply {
                        putExtra("face_flow_id", flowId)
                    })
                    finish()
                } else {
                    toast(StringIds.vthModelNotSupported)
                }
            }
        }
        actViewBinding.confirmButton.clickWithTrigger {
            upLoadFace()
        }
    }


    override fun onBackPressed() {
        closeActivity()
    }


    private fun initTitle() {
        actViewBinding.titleBar.setTitleLeft(StringRes2.titleBack)
        actViewBinding.titleBar.setOnTitleClickListener { i ->
            if (i == 0) {
                closeActivity()
            }
        }
    }

    /**
     * Expresses the crop frame in the image view's own coordinates; e.g. image view at left 0, top
     * 200 and a 600x600 frame at left 60, top 350 give cropRectF (60,150,660,750) and a cover
     * center of (360,450).
     */
    private fun setupCropRect() {
        val coverRect = Rect()
        val cropRect = Rect()
        actViewBinding.faceImage.getGlobalVisibleRect(coverRect)
        actViewBinding.cropFrame.getGlobalVisibleRect(cropRect)

        /** 顶层黑色遮罩图层的左+上为偏移值，右+下为x(宽度)、y(高度)、r(半径)值、(虚线边框) 真实值宽高 */
        val xV: Float = (cropRect.left - coverRect.left).toFloat()
        val yV: Float = (cropRect.top - coverRect.top).toFloat()

        val cropRectF = RectF(
            xV,
            yV,
            xV + cropRect.width(),
            yV + cropRect.height()
        )

        actViewBinding.maskView.setCropArea(cropRectF, resources.getDimension(DimenIds.cropCornerRadius))
        // A minimum scale of 1.0 stops the user zooming out below the image's base scale.
        actViewBinding.faceImage.setMinScaleFactor(1.0f)
        actViewBinding.faceImage.setRequiredCoverRect(cropRectF)
        actViewBinding.faceImage.setCoverSize(cropRect.width(), cropRect.height())

        val centerX = xV + cropRect.width() / 2f
        val centerY = yV + cropRect.height() / 2f

        actViewBinding.faceImage.setCoverCenter(centerX, centerY)
    }

    private fun postSetupCropRect() {
        setupCropRect()
    }

    private fun closeActivity() {
        finish()
    }

    fun pickImage() {
        // Prefer ACTION_PICK for images; fall back to ACTION_GET_CONTENT if nothing handles it.
        val intent = Intent(Intent.ACTION_PICK).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        // Holds whichever intent can be handled: the ACTION_PICK intent if an activity resolves
        // it, otherwise an openable GET_CONTENT intent.
        val fallback = if (intent.resolveActivity(packageManager) != null) {
            intent
        } else {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
        }
        pickImageLauncher.launch(fallback)
    }

    private fun onPickResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // A cancelled pick or a result without a URI leaves the current image and state untouched.
        val uri = result.data?.data ?: return
        handleSelectedImage(uri)
    }

    private fun handleSelectedImage(uri: Uri) {
        // Re-enables the confirm button that a failed image upload dims and disables.
        actViewBinding.confirmButton.isEnabled = true
        actViewBinding.confirmButton.alpha = 1f
        imagePath = getRealPathFromUri(this, uri)
        FaceFlowStore.update(flowId) {
            faceDetectSource = "image"
            faceImagePath = imagePath
        }
        actViewBinding.faceImage.setImageBitmap(decodeRotatedBitmap(imagePath))
        // Recomputes the crop geometry after layout, since the new bitmap replaces the image's
        // previous scale and position.
        actViewBinding.root.post { setupCropRect() }
    }

    private fun upLoadFace() {
        val viewWidth = actViewBinding.faceImage.width
        val viewHeight = actViewBinding.faceImage.height

        // With a zero-sized view no crop is made and the unmodified imagePath is uploaded instead.
        if (viewWidth > 0 && viewHeight > 0) {
            val viewBitmap = android.graphics.Bitmap.createBitmap(
                viewWidth,
                viewHeight,
                android.graphics.Bitmap.Config.ARGB_8888
            )
            val canvas = android.graphics.Canvas(viewBitmap)
            // Drawing the view captures the image as the user has currently panned and zoomed it.
            actViewBinding.faceImage.draw(canvas)

            val coverRect = Rect()
            val cropRect = Rect()
            actViewBinding.faceImage.getGlobalVisibleRect(coverRect)
            actViewBinding.cropFrame.getGlobalVisibleRect(cropRect)

            val intersectRect = Rect()
            // If the frame and image do not overlap, the method returns without uploading or
            // showing loading.
            if (!intersectRect.setIntersect(coverRect, cropRect)) return

            // Shifts the overlap into bitmap coordinates and clamps it to the bitmap; e.g. cover
            // (0,200,1080,1400) and frame (60,350,660,950) give a 600x600 crop at x 60, y 150.
            val xInView = (intersectRect.left - coverRect.left).coerceAtLeast(0)
            val yInView = (intersectRect.top - coverRect.top).coerceAtLeast(0)
            val cropW = intersectRect.width().coerceAtMost(viewWidth - xInView)
            val cropH = intersectRect.height().coerceAtMost(viewHeight - yInView)

            if (cropW <= 0 || cropH <= 0) return

            val croppedBitmap = android.graphics.Bitmap.createBitmap(
                viewBitmap,
                xInView,
                yInView,
                cropW,
                cropH
            )
            val outputFile = java.io.File(
                getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES),
                "face_crop_${System.currentTimeMillis()}.jpg"
            )
            FileOutputStream(outputFile).use { out ->
                croppedBitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out)
            }
            // From here the cropped file, not the picked image, is what is uploaded and stored in
            // the flow.
            imagePath = outputFile.absolutePath
        }

        showLoading()
        viewModel.upLoadFace(encodeImageToBase64(imagePath, 324, 324)) { isSuccess, url ->
            hideLoading()
            if (isSuccess) {
                FaceFlowStore.update(flowId) {
                    // A null URL leaves the existing faceUrl as it was, while picBean still
                    // receives the null.
                    if (url != null) {
                        faceUrl = url
                    }
                    faceImagePath = imagePath
                    // Marks the face as changed only when the flow is editing an existing entry.
                    faceIsChanged = mode == "edit"
                    picBean?.url = url
                    faceEditBean = picBean
                }
                goToActivity(Intent(this, FaceDetectEditActivity::class.java).apply { putExtra("face_flow_id", flowId) })
                finish()
            } else if (source == "photo") {
                FaceFlowStore.update(flowId) {
                    faceDetectSource = "photo"
                    faceUrl = ""
                }
                goToActivity(Intent(this, FaceTakePhotoActivity::class.java).apply { putExtra("face_flow_id", flowId) })
                finish()
            } else {
                // After a failed upload of a picked image, confirm stays disabled until
                // handleSelectedImage runs for a newly picked image.
                actViewBinding.confirmButton.isEnabled = false
                actViewBinding.confirmButton.alpha = 0.5f
            }
        }
    }
}
