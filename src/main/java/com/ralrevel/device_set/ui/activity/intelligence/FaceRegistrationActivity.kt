/*
 * Shows the faces registered for one flow and lets the user add, edit or delete them. On start or
 * on a new intent, onFlowReady first displays the list cached in FaceFlowStore and then calls
 * viewModel.getFaceData only when the store's refresh flag is set; a successful fetch is written
 * back to the store and to FaceNameCache. Adding or editing never passes face data in the intent:
 * the activity writes edit mode, source, path and bean into the FaceFlowStore entry for flowId,
 * then starts the next screen with only "face_flow_id". picList and the adapter's data are kept
 * index-aligned, and flowStep caps how many faces can be added.
 */
package com.ralrevel.device_set.ui.activity.intelligence

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.talberel.autonet.smbdevicesetandroid.bean.PicListResp
import com.ralrevel.device_set.databinding.SmbDeviceSetFaceRegistrationBinding
import com.ralrevel.device_set.ui.adapter.FaceDetectAdapter
import com.ralrevel.device_set.util.getRealPathFromUri
import com.ralrevel.device_set.util.requestMediaPermission
import com.ralrevel.device_set.util.showBottomChoosePopup
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.clickWithTrigger
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import ext.getString
import ext.setVisible
import insets.PopupHelper
import resources4.ColorIds
import resources4.DrawableIds
import resources4.LayoutIds
import resources4.StringIds
import resources4.ViewIds

class FaceRegistrationActivity :
    FaceFlowBaseActivity<SmbDeviceSetFaceRegistrationBinding>(
        SmbDeviceSetFaceRegistrationBinding::inflate
    ) {

    /**
     * Copied from flowState.faceNeedRefresh in onFlowReady and decides there whether getFaceData
     * runs.
     */
    private var shouldLoad = false

    /**
     * userName is filled from flowState.faceImagePath and userId from flowState.faceUrl in
     * onFlowReady, and both are handed to the adapter's setCachedSource.
     */
    private var userName: String = ""

    private var userId: String = ""

    /**
     * Mirrors the adapter's list; deletion removes the same index from both, so the two must hold
     * the same items in the same order.
     */
    private var picList = mutableListOf<PicListResp.DataBean.ListBean>()

    /**
     * Bound to the main looper so delayed posts, such as the permission toast, run on the UI
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val mAdapter by lazy { FaceDetectAdapter() }

    /**
     * Registered as a field initializer because a result launcher has to be registered before the
     * activity is started; a cancelled pick or a result without a Uri is ignored.
     */
    private val pickImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                handleSelectedImage(uri)
            }
        }
    }

    /**
     * Clears the shared flow state before finishing, so a later entry with the same flowId starts
     * without old edit fields or face data; used by both the title back icon and the back key.
     */
    private fun exitFlow() {
        FaceFlowStore.clearFlow(flowId)
        finish()
    }

    /**
     * A successful non-empty result replaces picList, sets flowStep from faceUseNum when it is not
     * null, and stores the list with faceNeedRefresh = false so the next onFlowReady shows the
     * cache instead of fetching. An empty success only resets the name cache, leaving the list,
     * counts and store as they were; a failure only hides the loading indicator.
     */
    private fun getFaceData() {
        showLoading()
        viewModel.getFaceData(flowName, "") { success, data, faceUseNum ->
            hideLoading()
            if (success) {
                if (!data.isNullOrEmpty()) {
                    picList = data as MutableList<PicListResp.DataBean.ListBean>
                    mAdapter.setList(picList)
                    FaceNameCache.cacheFaces(flowName, flowCode, picList)
                    faceUseNum?.let { flowStep = it }
                    updateCountText()
                    updateAddButton()
                    mAdapter.notifyDataSetChanged()
                    FaceFlowStore.update(flowId) {
                        faceNeedRefresh = false
                        faceData = picList
                        maxFeatureNum = flowStep
                    }
                    refreshEmptyView()
                } else {
                    FaceNameCache.cacheFaces(flowName, flowCode, emptyList())
                }
            }
        }
    }

    /**
     * When permission is refused, the toast is posted on the main looper 100 ms later instead of
     * being shown inside the callback.
     */
    private fun handleChoosePic() {
        requestMediaPermission { granted ->
            if (granted) {
                openImagePicker()
            } else {
                mainHandler.postDelayed({
                    showToast(StringIds.permissionDenied)
                }, 100)
            }
        }
    }

    private fun updateCountText() {
        // For example, with 3 faces and flowStep 5 the format string receives "3" and "5".
        val countText = getString(StringIds.faceCountFormat, picList.size.toString(), flowStep.toString())
        actViewBinding.titleText.text = countText
    }

    private fun updateAddButton() {
        // At most flowStep faces: from flowStep onwards the add button is disabled and dimmed.
        if (picList.size >= flowStep) {
            actViewBinding.secondLabel.isEnabled = false
            actViewBinding.secondLabel.alpha = 0.5f
        } else {
            actViewBinding.secondLabel.isEnabled = true
            actViewBinding.secondLabel.alpha = 1.0f
        }
    }

    /**
     * The edit action resets the image path, URL and changed flag, marks the mode as "edit" with
     * the tapped item, and opens FaceDetectEditActivity; the delete action defers to the
     * confirmation dialog.
     */
    private fun handleItemClick(view: View, position: Int) {
        showItemPopup(
            view = view,
            modifyListener = {
                val item = mAdapter.getItem(position)
                FaceFlowStore.update(flowId) {
                    faceEditMode = "edit"
                    faceEditBean = item
                    faceIsChanged = false
                    faceImagePath = ""
                    faceUrl = ""
                }
                val intent = Intent(this, FaceDetectEditActivity::class.java)
                intent.putExtra("face_flow_id", flowId)
                goToActivity(intent)
            },
            deleteListener = {
                showDeleteDialog(position)
            })
    }

    /**
     * A gallery pick is stored as an "add" with source "image" and the resolved file path, then
     * FaceDetectConfirmActivity is opened. The camera path in handleTakePhoto leaves faceImagePath
     * empty and opens the photo screen instead.
     */
    private fun handleSelectedImage(uri: Uri) {
        val imagePath = getRealPathFromUri(this, uri)
        FaceFlowStore.update(flowId) {
            faceDetectSource = "image"
            faceImagePath = imagePath
            faceEditMode = "add"
            faceEditBean = null
            faceUrl = ""
            faceCameraType = "back"
            faceIsChanged = false
        }
        val intent = Intent(this, FaceDetectConfirmActivity::class.java)
        intent.putExtra("face_flow_id", flowId)
        goToActivity(intent)
    }

    private fun handleTakePhoto() {
        // When isVthModel() is true only a toast is shown, and the flow state is left unchanged.
        if (!isVthModel()) {
            FaceFlowStore.update(flowId) {
                faceEditMode = "add"
                faceEditBean = null
                faceDetectSource = "photo"
                faceImagePath = ""
                faceUrl = ""
                faceCameraType = "back"
                faceIsChanged = false
            }
            val intent = Intent(this, FaceTakePhotoActivity::class.java)
            intent.putExtra("face_flow_id", flowId)
            goToActivity(intent)
        } else {
            toast(StringIds.takePhotoUnsupported)
        }
    }

    private fun refreshEmptyView() {
        // The empty layout shows only when the adapter holds no items; the add button is then
        // re-evaluated, since deletions lower the count below the cap.
        actViewBinding.layout.visibility = if (mAdapter.data.isNullOrEmpty()) View.VISIBLE else View.GONE
        updateAddButton()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showDeleteDialog(position: Int) {
        val message = StringIds.deleteFaceConfirm.getString()
        setPopupView(
            PopupHelper.PopupBuilder(this)
                .isDestroyOnDismiss(true)
                .isViewMode(false)
                .isRequestFocus(true)
                .enableDrag(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(
                    DialogPopup(
                        context = this,
                        title = "",
                        content = message,
                        ok = getString(StringIds.confirm),
                        cancel = getString(StringIds.cancel),
                        okColorRes = ColorIds.deleteConfirmColor,
                        confirmListener = OnConfirmListener {
                            showLoading()
                            viewModel.deleteFace(
                                flowName, flowCode, mAdapter.data[position].id
                            ) { success ->
                                hideLoading()
                                if (success) {
                                    mAdapter.data.removeAt(position)
                                    mAdapter.notifyDataSetChanged()
                                    picList.removeAt(position)
                                    updateCountText()
                                    refreshEmptyView()
                                }
                            }
                        },
                        cancelListener = OnCancelListener {
                        }
                    ))
        )
        // The builder is stored through setPopupView and then fetched back to show it.
        getPopupView()?.show()
    }

    private fun initTitle() {
        actViewBinding.commonTitle.setTitleLeft(DrawableIds.titleBack)
        actViewBinding.commonTitle.setTitleCenter(StringIds.faceRegistrationTitle)
        // Only position 0, the left back icon, is handled, and it exits the flow.
        actViewBinding.commonTitle.setOnTitleClickListener { position ->
            when (position) {
                0 -> exitFlow()
            }
        }
    }

    /**
     * Shows a small modify/delete menu anchored to the tapped view. While the menu is open it
     * tints the status bar and shows the divider, and the dismiss listener restores both.
     */
    private fun showItemPopup(
        view: View,
        modifyListener: () -> Unit,
        deleteListener: () -> Unit
    ) {
        val popupView = LayoutInflater.from(this).inflate(
            LayoutIds.popupFaceMenu,
            null
        )
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        val window = window
        // Captured before tinting so the dismiss listener can put back the exact previous color.
        val originalStatusBarColor = window.statusBarColor
        popupWindow.isOutsideTouchable = true
        // With outside touch enabled and a transparent background, a tap outside the window
        // dismisses it without drawing a visible frame.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvModify = popupView.findViewById<TextView>(ViewIds.tvModify)
        tvModify.setOnClickListener {
            modifyListener()
            popupWindow.dismiss()
        }

        val tvDelete = popupView.findViewById<View>(ViewIds.tvDelete)
        tvDelete.setOnClickListener {
            deleteListener()
            popupWindow.dismiss()
        }

        popupWindow.setOnDismissListener {
            window.statusBarColor = originalStatusBarColor
            actViewBinding.divider.setVisible(false)
        }

        // Deferred until the anchor has been laid out, so its width, height and screen position
        // are real values and not zero.
        view.post {
            popupWindow.contentView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            val popupHeight = popupWindow.contentView.measuredHeight
            val popupWidth = popupWindow.contentView.measuredWidth
            // With an anchor 300 px wide and a popup 200 px wide, xoff is 100, which lines up the
            // right edges.
            val xoff = view.width - popupWidth  // 右对齐

            val location = IntArray(2)
            view.getLocationOnScreen(location)

            val viewBottom = location[1] + view.height

            val screenHeight = resources.displayMetrics.heightPixels
            val spaceBelow = screenHeight - viewBottom

            window.statusBarColor = ContextCompat.getColor(
                this,
                ColorIds.popupStatusBarColor
            )
            actViewBinding.divider.setVisible(true)

            // For example, on a 2000 px screen with the anchor's bottom at 1800, spaceBelow is
            // 200. A 300 px popup does not fit, so with a 100 px anchor the y offset is -400,
            // which puts the popup's bottom at the anchor's top.
            if (spaceBelow >= popupHeight) {
                popupWindow.showAsDropDown(view, xoff, 0)
            } else {
                popupWindow.showAsDropDown(view, xoff, -(view.height + popupHeight))
            }

            // Starts transparent at 80% size and grows to full size and opacity over 200 ms.
            popupView.alpha = 0f
            popupView.scaleX = 0.8f
            popupView.scaleY = 0.8f
            popupView.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    /**
     * Sets up the list, the initial add-button state, the menu for each row's moreAction child,
     * and the add button, which offers camera or gallery.
     */
    override fun initViewSMB() {
        super.initViewSMB()
        initTitle()
        actViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FaceRegistrationActivity)
            adapter = mAdapter
        }
        // picList is still empty here, so the button starts enabled unless flowStep is zero or
        // below.
        updateAddButton()

        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                ViewIds.moreAction -> {
                    handleItemClick(view, position)
                }
            }
        }

        actViewBinding.secondLabel.clickWithTrigger {
            showBottomChoosePopup(
                firstContent = StringIds.takePhotoOption.getString(),
                secondContent = StringIds.choosePicOption.getString(),
                firstCallback = {
                    handleTakePhoto()
                },
                secondCallback = {
                    handleChoosePic()
                }
            )
        }
    }

    fun getMainHandler(): Handler {
        return mainHandler
    }

    /**
     * Prefers ACTION_PICK on the external images collection and falls back to ACTION_GET_CONTENT
     * with CATEGORY_OPENABLE when no activity can handle the pick; the chosen Uri returns through
     * pickImageLauncher.
     */
    fun openImagePicker() {
        val pickPhoto = Intent(Intent.ACTION_PICK).apply {
            setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*"
            )
        }

        val intent = if (pickPhoto.resolveActivity(packageManager) != null) {
            pickPhoto
        } else {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
        }

        pickImageLauncher.launch(intent)
    }


    /**
     * Back leaves the whole flow, clearing its stored state, instead of only popping this screen.
     */
    override fun onBackPressed() {
        exitFlow()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets later getIntent calls see the new flow id; if
        // loadFlowFromIntent reports the flow is not ready, nothing is refreshed.
        setIntent(intent)
        val flowReady = loadFlowFromIntent(intent)
        if (!flowReady) return
        onFlowReady()
        initTitle()
    }

    /**
     * 1.读取刷新标记
     * 2.调用接口刷新数据
     */
    override fun onFlowReady(): Boolean {
        // Any cached faceData is shown at once, before any fetch. The method always returns true.
        shouldLoad = flowState.faceNeedRefresh
        userName = flowState.faceImagePath
        userId = flowState.faceUrl
        mAdapter.setCachedSource(userName, userId)
        // toMutableList gives picList its own list, so deletions here do not alter the stored
        // faceData.
        flowState.faceData?.let {
            picList = it.toMutableList()
            mAdapter.setList(picList)
            updateCountText()
            FaceNameCache.cacheFaces(flowName, flowCode, picList)
            refreshEmptyView()
        }
        if (shouldLoad) {
            getFaceData()
        }
        return true
    }

    /**
     * Fetches unconditionally, regardless of the faceNeedRefresh flag.
     */
    override fun onFaceRefresh() {
        getFaceData()
    }

}
