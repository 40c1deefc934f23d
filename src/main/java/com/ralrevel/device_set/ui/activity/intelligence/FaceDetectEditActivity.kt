/*
 * Drives a form for adding or editing one face entry: a name field, a three-column grid of seven
 * relationship choices, a save-picture toggle and a head image. onFlowReady copies the shared flow
 * state into local fields, then fillForm and loadRelationships write those fields onto the views;
 * onNewIntent reloads the flow and reruns that sequence. Taking a photo or choosing an album image
 * writes the current form into FaceFlowStore through buildFaceBean before leaving, so the form can
 * be rebuilt on return. Saving validates the name, calls the view model's add or update, then
 * resets the store's face fields and opens the registration screen.
 */
package com.ralrevel.device_set.ui.activity.intelligence

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.talberel.autonet.smbdevicesetandroid.bean.PicListResp
import com.fendarel.FlowEventBus
import com.ralrevel.device_set.bean.Event
import com.ralrevel.device_set.databinding.SmbDeviceSetFaceEditBinding
import com.ralrevel.device_set.ui.adapter.FaceRelationshipAdapter
import com.ralrevel.device_set.ui.adapter.GridSpacingItemDecoration
import com.ralrevel.device_set.ui.widget.ClearEditText
import com.ralrevel.device_set.util.ByteLimitInputFilter
import com.ralrevel.device_set.util.EmojiInputFilter
import keyboard.KeyboardUtils
import com.ralrevel.device_set.util.SpecialQuoteInputFilter
import com.ralrevel.device_set.util.decodeRotatedBitmap
import com.ralrevel.device_set.util.getRealPathFromUri
import com.ralrevel.device_set.util.loadUrl
import com.ralrevel.device_set.util.requestMediaPermission
import com.ralrevel.device_set.util.showBottomChoosePopup
import com.ralrevel.device_set.util.showMessageDialog
import com.galtedex.core.utils.clickWithTrigger
import app.ext.stringOf
import face.FaceRelationship
import resources4.DrawableIds
import resources4.StringIds
import resources4.StringRes2

class FaceDetectEditActivity :
    FaceFlowBaseActivity<SmbDeviceSetFaceEditBinding>(SmbDeviceSetFaceEditBinding::inflate) {

    /**
     * Backs the relationship grid: the click handler edits isSelect on items of this list and then
     * notifies the adapter, which was given this list in loadRelationships.
     */
    private val relationshipItems = ArrayList<FaceRelationship>()

    // 已选择的关系
    private var relationship = "1"

    // 当前模式：add 添加，edit 编辑
    private var mode = "add"

    // 编辑时传入的人脸数据
    private var editBean: PicListResp.DataBean.ListBean? = null

    // 本地临时图片路径
    private var localImagePath = ""

    // 图片地址
    private var imageUrl = ""

    // 是否修改过表单内容
    private var inputTouched = false

    /**
     * Used only to delay the permission-denied toast by 100 ms.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    private val mAdapter by lazy { FaceRelationshipAdapter() }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; results go to onPickResult.
     */
    private val pickImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { onPickResult(it) }

    /**
     * Input filters are set before fillForm so the edit bean's name goes through them when setText
     * runs, and the text listener is attached after it, so the first fill does not itself mark the
     * form as touched.
     */
    override fun initViewSMB() {
        super.initViewSMB()
        initTitle()

        val layoutManager =
            GridLayoutManager(this, 3)
        getActViewBinding().rvRelationship.apply {
            setLayoutManager(layoutManager)
            adapter = mAdapter
            addItemDecoration(
                GridSpacingItemDecoration(
                    8,
                    12,
                ),
            )
        }
        // Single selection: every item is cleared, the tapped one is marked, and its code goes
        // into relationship, which buildFaceBean and handleSave later send.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            KeyboardUtils.hideKeyboard(
                getActViewBinding().etName,
            )
            val temp = relationshipItems[position]
            relationshipItems.forEach { it.isSelect = false }
            temp.isSelect = true
            adapter.notifyDataSetChanged()
            relationship = temp.relationship
            // updateConfirmButton also sets inputTouched, so picking a relationship counts as a
            // change for backPress.
            updateConfirmButton()
        }

        // In edit mode a face whose record has savePic false and no url cannot be toggled; the tip
        // is shown and the selection stays as it was.
        getActViewBinding().llSavePic.clickWithTrigger {
            if (mode == "edit") {
                val bean = editBean
                if (bean != null && !bean.savePic && bean.url.isNullOrEmpty()) {
                    showToast(StringIds.savePicUnavailableTip)
                    return@clickWithTrigger
                }
            }
            // Otherwise the selected state simply flips, e.g. selected becomes unselected, and the
            // form is marked touched.
            val next = !getActViewBinding().ivSavePic.isSelected
            getActViewBinding().ivSavePic.isSelected = next
            updateConfirmButton()
        }

        getActViewBinding().tvSave.clickWithTrigger {
            handleSave()
        }
        getActViewBinding().etName.filters =
            arrayOf(SpecialQuoteInputFilter(), EmojiInputFilter(), ByteLimitInputFilter())
        fillForm()
        loadRelationships()
        getActViewBinding().etName.requestFocus()
        KeyboardUtils.showKeyboard(getActViewBinding().etName)
        // Only onTextChanged reacts: each change re-checks whether the name allows saving and
        // marks the form touched.
        getActViewBinding().etName.setTextChangeListener(
            object : ClearEditText.TextChangeListener {
                override fun beforeChanged(
                    editText: EditText?,
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun afterChanged(
                    editText: EditText?,
                    editable: Editable?,
                ) {
                }

                override fun onTextChanged(
                    editText: EditText?,
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    updateConfirmButton()
                }
            },
        )

        // Both choices go through handlers that first store the current form in FaceFlowStore, so
        // nothing typed is lost when leaving this screen.
        getActViewBinding().llHead.clickWithTrigger {
            KeyboardUtils.hideKeyboard(getActViewBinding().etName)

            showBottomChoosePopup(
                firstContent = stringOf(StringIds.takePhoto),
                secondContent = stringOf(StringIds.chooseFromAlbum),
                firstCallback = { handleTakePhoto() },
                secondCallback = { handleChoosePic() },
            )
        }
    }

    /**
     * setIntent makes later getIntent calls see the new intent. If loadFlowFromIntent reports
     * failure the form keeps its current values; otherwise local state is reread and the views
     * refilled, and the result of onFlowReady is not checked.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!loadFlowFromIntent(intent)) {
            return
        }
        onFlowReady()
        fillForm()
        loadRelationships()
        initTitle()
    }

    /**
     * Copies the flow state's face fields into local fields; it always returns true.
     */
    override fun onFlowReady(): Boolean {
        mode = flowState.faceEditMode
        localImagePath = flowState.faceImagePath
        imageUrl = flowState.faceUrl
        editBean = flowState.faceEditBean
        inputTouched = flowState.faceIsChanged
        return true
    }

    override fun onFaceRefresh() {
        finish()
    }

    // 检查相册读取权限
    private fun handleChoosePic() {
        // When permission is refused, the toast is posted 100 ms later on the main looper instead
        // of being shown inside the callback.
        requestMediaPermission { granted ->
            if (granted) {
                launchImagePicker()
            } else {
                mainHandler.postDelayed(
                    {
                        showToast(StringIds.permissionDeniedTip)
                    },
                    100,
                )
            }
        }
    }

    // 打开相册，无可用相册时改用文件选择
    fun launchImagePicker() {
        // Tries the media-store picker first; if no activity can handle it, falls back to an
        // openable GET_CONTENT chooser for images.
        var intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        if (intent.resolveActivity(packageManager) == null) {
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
        }
        pickImageLauncher.launch(intent)
    }

    // 处理相册返回结果
    private fun onPickResult(result: ActivityResult) {
        // A cancelled pick or a result without a data URI is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { handleSelectedImage(it) }
        }
    }

    // 初始化标题栏并处理返回逻辑
    private fun initTitle() {
        getActViewBinding().titleBar.setTitleLeft(DrawableIds.back)
        // Any mode other than "add" gets the edit title.
        getActViewBinding().titleBar.setTitleCenter(if (mode == "add") StringIds.addFaceTitle else StringIds.editFaceTitle)
        // Only position 0, the left back icon, is handled.
        getActViewBinding().titleBar.setOnTitleClickListener { position ->
            if (0 == position) {
                backPress()
            }
        }
    }

    override fun onBackPressed() {
        backPress()
    }

    /**
     * Because && binds tighter than ||, the condition reads (edit and touched) or add: add always
     * asks for confirmation, edit asks only after a change, and any other mode finishes at once.
     */
    private fun backPress() {
        // 弹窗确认后再退出
        if (mode == "edit" && inputTouched || mode == "add") {
            showMessageDialog(
                message = stringOf(StringIds.exitConfirmTip),
                callback = { finish() },
            )
        } else {
            finish()
        }
    }

    // 构建当前编辑或新增的人脸数据
    private fun buildFaceBean(): PicListResp.DataBean.ListBean {
        // For a mode other than add or edit the bean comes back with no fields set. Edit also
        // carries id and url from editBean, so the record keeps its identity through the photo
        // screens.
        val bean = PicListResp.DataBean.ListBean()
        if (mode == "add") {
            bean.name = getActViewBinding().etName.text.toString().trim()
            bean.savePic = getActViewBinding().ivSavePic.isSelected
            bean.relationship = relationship
        } else if (mode == "edit") {
            bean.id = editBean?.id
            bean.name = getActViewBinding().etName.text.toString().trim()
            bean.savePic = getActViewBinding().ivSavePic.isSelected
            bean.relationship = relationship
            bean.url = editBean?.url
        }
        return bean
    }

    /**
     * The edit bean's name, relationship and save flag overwrite the form, and its url is used
     * only when imageUrl is still empty.
     */
    private fun fillForm() {
        val item = editBean
        if (item != null) {
            getActViewBinding().etName.setText(item.name)
            relationship = item.relationship
            getActViewBinding().ivSavePic.isSelected = item.savePic
            // When an edit bean is present, its url is used only if the flow store gave no
            // faceUrl.
            if (imageUrl.isEmpty()) {
                imageUrl = item.url ?: ""
            }
        }
        // Save starts disabled at half opacity and is re-evaluated only if inputTouched is already
        // true, e.g. on return from the confirm screen after an edit, where faceIsChanged was set.
        getActViewBinding().tvSave.isEnabled = false
        getActViewBinding().tvSave.alpha = 0.5f
        refreshHeadImage()
        if (inputTouched) {
            updateConfirmButton()
        }
    }

    // 同步确认按钮状态
    private fun updateConfirmButton() {
        // The button is enabled only when the name has a non-whitespace character: "  " is not
        // empty but trims to "", so it stays disabled. inputTouched is set to true on every call,
        // whatever the result.
        val charSeq = getActViewBinding().etName.text.toString()
        inputTouched = true
        if (charSeq.isNotEmpty() &&
            !TextUtils.isEmpty(
                getActViewBinding().etName.text.toString().trim(),
            )
        ) {
            getActViewBinding().tvSave.isEnabled = true
            getActViewBinding().tvSave.alpha = 1f
        } else {
            getActViewBinding().tvSave.isEnabled = false
            getActViewBinding().tvSave.alpha = 0.5f
        }
    }

    // 保存新增或编辑后的人脸
    private fun handleSave() {
        // The name is trimmed before both the empty check and the duplicate check, so " Tom " is
        // checked as "Tom".
        val name = getActViewBinding().etName.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            showToast(StringIds.nameEmptyTip)
            return
        }
        // 名称重复校验
        val currentId = if (mode == "edit") editBean?.id else null
        if (FaceNameCache.hasDuplicateName(flowName, flowCode, name, currentId)) {
            showToast(StringIds.nameDuplicateTip)
            return
        }
        // hideLoading runs in the callback whatever the outcome; on failure the user simply stays
        // on the form.
        showLoading()
        if (mode == "add") {
            viewModel.addFace(
                flowName,
                flowCode,
                imageUrl,
                name,
                relationship,
                getActViewBinding().ivSavePic.isSelected,
            ) { success ->
                hideLoading()
                if (success) {
                    toast(StringIds.saveSuccess)
                    // 通知外层刷新人脸列表
                    FlowEventBus.instance.post(Event.FaceRefreshEvent(flowName))
                    // Resets the store's face fields and flags a list refresh before moving on, so
                    // a later pass through the flow starts from an empty form.
                    FaceFlowStore.update(flowId) {
                        faceNeedRefresh = true
                        faceEditBean = null
                        faceImagePath = ""
                        faceUrl = ""
                        faceIsChanged = false
                        faceData = null
                    }
                    goToActivity(
                        Intent(this, FaceRegistrationActivity::class.java)
                            .putExtra("face_flow_id", flowId),
                    )
                    finish()
                }
            }
        } else if (mode == "edit") {
            // Same steps as the add branch, but updates the existing record by its id.
            viewModel.updateFace(
                editBean!!.id,
                flowName,
                flowCode,
                imageUrl,
                name,
                relationship,
                getActViewBinding().ivSavePic.isSelected,
            ) { success ->
                hideLoading()
                if (success) {
                    toast(StringIds.saveSuccess)
                    // 通知外层刷新人脸列表
                    FlowEventBus.instance.post(Event.FaceRefreshEvent(flowName))
                    FaceFlowStore.update(flowId) {
                        faceNeedRefresh = true
                        faceEditBean = null
                        faceImagePath = ""
                        faceUrl = ""
                        faceIsChanged = false
                        faceData = null
                    }
                    goToActivity(
                        Intent(this, FaceRegistrationActivity::class.java)
                            .putExtra("face_flow_id", flowId),
                    )
                    finish()
                }
            }
        }
    }

    // 刷新头像显示（本地/远程）
    private fun refreshHeadImage() {
        // A local image path takes priority over the url; with no path, the url is loaded with the
        // default head as fallback.
        if (localImagePath.isEmpty()) {
            loadUrl(imageUrl, getActViewBinding().ivHead, StringRes2.defaultHead)
        } else {
            // Clearing Glide first cancels any pending url load on this view, so it cannot replace
            // the decoded bitmap afterwards.
            Glide
                .with(getActViewBinding().ivHead)
                .clear(getActViewBinding().ivHead)
            getActViewBinding().ivHead.setImageBitmap(decodeRotatedBitmap(localImagePath))
        }
    }

    // 从相册选取图片后进入确认页
    private fun handleSelectedImage(uri: Uri) {
        // The picked URI is turned into a file path and stored, with the form built into a bean,
        // before the confirm screen is opened.
        val imagePath = getRealPathFromUri(this, uri)
        FaceFlowStore.update(flowId) {
            faceDetectSource = "image"
            faceEditMode = mode
            faceEditBean = buildFaceBean()
            faceCameraType = "back"
            faceImagePath = imagePath
            faceUrl = ""
            // Edit mode marks the flow as changed so the form comes back touched; add mode leaves
            // it unchanged.
            faceIsChanged = mode == "edit"
        }
        goToActivity(
            Intent(this, FaceDetectConfirmActivity::class.java).putExtra("face_flow_id", flowId),
        )
    }

    // 进入拍照页，VTH 机型仅提示
    private fun handleTakePhoto() {
        // When isVthModel returns true, only the tip is shown and the flow state is not touched.
        if (isVthModel()) {
            toast(StringIds.takePhotoUnsupportedTip)
            return
        }
        FaceFlowStore.update(flowId) {
            faceDetectSource = "photo"
            faceEditMode = mode
            faceEditBean = buildFaceBean()
            faceCameraType = "back"
            // Image path and url are emptied because the photo has not been taken yet.
            faceImagePath = ""
            faceUrl = ""
            faceIsChanged = mode == "edit"
        }
        goToActivity(
            Intent(this, FaceTakePhotoActivity::class.java).putExtra("face_flow_id", flowId),
        )
    }

    // 加载关系列表并选中当前关系
    private fun loadRelationships() {
        // Clearing first keeps repeated calls from onNewIntent from adding the seven codes twice.
        relationshipItems.clear()
        relationshipItems.add(FaceRelationship("1", false))
        relationshipItems.add(FaceRelationship("2", false))
        relationshipItems.add(FaceRelationship("3", false))
        relationshipItems.add(FaceRelationship("4", false))
        relationshipItems.add(FaceRelationship("5", false))
        relationshipItems.add(FaceRelationship("6", false))
        relationshipItems.add(FaceRelationship("7", false))
        // If relationship matches none of the codes "1" to "7", no item is shown as selected.
        relationshipItems.firstOrNull { it.relationship == relationship }?.isSelect = true
        mAdapter.setList(relationshipItems)
    }
}
