/*
 * Shows the tips screen for adding a face and lets the user start either from the camera or from
 * the gallery. Both paths reset this flowId's FaceFlowStore entry to add mode, with no edit bean,
 * no URL and no change flag. Each path then opens the next screen, passing the same id under
 * "face_flow_id". The camera path records source "photo" and opens FaceTakePhotoActivity. The
 * gallery path asks for media permission, launches a picker and, once a URI comes back, stores
 * source "image" with the resolved path before opening FaceDetectConfirmActivity.
 */
package com.ralrevel.device_set.ui.activity.intelligence

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.ralrevel.device_set.databinding.SmbDeviceSetFaceAddTipBinding
import com.ralrevel.device_set.util.getRealPathFromUri
import com.ralrevel.device_set.util.requestMediaPermission
import com.ralrevel.device_set.util.showBottomChoosePopup
import com.galtedex.core.utils.clickWithTrigger
import ext.getString
import resources4.DrawableIds
import resources4.StringIds

class FaceDetectAddTipActivity : FaceFlowBaseActivity<SmbDeviceSetFaceAddTipBinding>(SmbDeviceSetFaceAddTipBinding::inflate) {

    /**
     * Bound to the main looper so the delayed permission-denied toast runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as AndroidX requires. Cancelled results, or results without a URI, are
     * dropped silently.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { handleSelectedImage(it) }
            }
        }

    /**
     * Clears the stored flow before finishing, so any partially filled face data is discarded.
     */
    private fun exitFlow() {
        FaceFlowStore.clearFlow(flowId)
        finish()
    }

    override fun onFlowReady(): Boolean = true


    /**
     * Unlike exitFlow, this finishes without clearing the store, so the flow state stays
     * available.
     */
    override fun onFaceRefresh() {
        finish()
    }

    override fun onBackPressed() {
        exitFlow()
    }

    override fun initViewSMB() {
        super.initViewSMB()
        initTitle()
        actViewBinding.tvFaceTip4.text = "· ${getString(StringIds.faceAddTip1)}"
        actViewBinding.tvFaceTip5.text = "· ${getString(StringIds.faceAddTip2)}"
        actViewBinding.tvFaceTip6.text = "· ${getString(StringIds.faceAddTip3)}"
        actViewBinding.tvFaceTip7.text = "· ${getString(StringIds.faceAddTip4)}"
    }

    private fun initTitle() {
        actViewBinding.titleBar.setTitleLeft(DrawableIds.iconBack)
        actViewBinding.titleBar.setTitleCenter(StringIds.faceAddTitle)
        actViewBinding.titleBar.setOnTitleClickListener {
            when (it) {
                // Index 0 is the left back icon set above; other indexes are ignored.
                0 -> exitFlow()
            }
        }


        actViewBinding.tvTakePhoto.clickWithTrigger {
            showBottomChoosePopup(
                StringIds.optionTakePhoto.getString(),
                StringIds.optionChooseFromAlbum.getString(),
                {
                    // When isVthModel() is true, the camera choice only shows a toast and returns
                    // from the lambda, leaving the store untouched.
                    if (isVthModel()){
                        toast(StringIds.takePhotoNotSupportedTip)
                        return@showBottomChoosePopup
                    }
                    FaceFlowStore.update(flowId) {
                        faceDetectSource = "photo"
                        faceEditMode = "add"
                        faceEditBean = null
                        // The path stays empty here because the camera screen has not produced an
                        // image yet.
                        faceImagePath = ""
                        faceUrl = ""
                        faceIsChanged = false
                        faceCameraType = "back"
                    }
                    goToActivity(
                        Intent(this@FaceDetectAddTipActivity, FaceTakePhotoActivity::class.java).putExtra(
                            "face_flow_id", flowId
                        )
                    )
                },
                {
                    handleChoosePic()
                })
        }
    }

    private fun handleChoosePic() {
        requestMediaPermission { granted ->
            if (granted) {
                openImagePicker()
            } else {
                // The toast is posted 100 ms later rather than shown inside the permission
                // callback.
                mainHandler.postDelayed({
                    showToast(StringIds.permissionDeniedTip)
                }, 100)
            }
        }
    }

    fun openImagePicker() {
        val pickIntent = Intent(Intent.ACTION_PICK).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }

        // Falls back to ACTION_GET_CONTENT with CATEGORY_OPENABLE when no installed app handles
        // ACTION_PICK on the image collection.
        val chooser = if (pickIntent.resolveActivity(packageManager) != null) {
            pickIntent
        } else {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
        }

        imagePickerLauncher.launch(chooser)
    }

    private fun handleSelectedImage(uri: Uri) {
        // The flow stores the resolved path, not the content URI the picker returned.
        val realPath = getRealPathFromUri(this, uri)
        FaceFlowStore.update(flowId) {
            faceDetectSource = "image"
            faceImagePath = realPath
            faceEditMode = "add"
            faceEditBean = null
            faceUrl = ""
            faceIsChanged = false
            faceCameraType = "back"
        }
        goToActivity(
            Intent(this, FaceDetectConfirmActivity::class.java).putExtra(
                "face_flow_id", flowId
            )
        )
    }
}
