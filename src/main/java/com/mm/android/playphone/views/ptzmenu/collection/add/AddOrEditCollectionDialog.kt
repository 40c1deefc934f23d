/*
 * Shows a modal dialog for saving a camera preset on one device channel: it either adds a new
 * preset with a snapshot image or edits an existing one's name. The factories in the companion set
 * all state and then call show(), and onCreate and initViews read that state. Typing in the name
 * field schedules a delayed server check for duplicate names. Confirming validates the name, may
 * ask the host for a snapshot, and then routes to the add or update request, which runs in a
 * coroutine. Every coroutine runs in one scope that dismiss() cancels, so an instance cannot be
 * reused after it is closed.
 */
package com.mm.android.playphone.views.ptzmenu.collection.add

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.ServiceErrCode
import com.mm.android.care.common.base.ServiceErrCodeDispatcher
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao
import com.mm.android.care.common.businesstip.UniBusinessErrorTip
import com.mm.android.care.common.dialog.HDLoadingDialog
import com.mm.android.care.common.entity.PresetPointInfo
import com.mm.android.care.common.entity.supportDormantLocation
import com.mm.android.care.common.utils.ByteLengthFilter
import com.mm.android.care.common.utils.ScreenUtils
import com.mm.android.care.common.utils.ToastUtil
import com.mm.android.mobilecommon.utils.Base64Utils
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import com.ralrevel.device_set.util.EmojiInputFilter
import com.galtedex.core.utils.symbolFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources5.DrawableIds
import resources5.LayoutRes2
import resources5.StringRes2
import resources5.ViewIds

/**
 * The constructor is private, so instances come only from createAdd or createEdit, which fill in
 * mode, ids and callbacks before the window is created.
 */
class AddOrEditCollectionDialog private constructor(context: Context) : Dialog(context) {

    /**
     * Called with the dialog's mode (1 or 2); every call in this class passes success = true, and
     * only after the server confirms the save.
     */
    fun interface OnPresetResultListener {
        fun onPresetResult(mode: Int, success: Boolean)
    }

    /**
     * The host returns the snapshot URL through this; a null or empty URL makes submitPreset fall
     * back to the stored preset URL.
     */
    fun interface SnapResultListener {
        fun onResult(url: String?)
    }

    // 1：添加，2：编辑
    private var mode: Int = 1
    /**
     * deviceId and channelId are passed unchanged to every network and channel-database call, so
     * they must be set before show().
     */
    private var deviceId: String = ""
    private var channelId: Int = 0
    private lateinit var rootView: View
    private lateinit var picView: ImageView
    private lateinit var cancelView: View
    private lateinit var contentEditText: EditText
    private lateinit var errorTextView: TextView
    private lateinit var sureTextView: TextView
    /**
     * dormantView's visibility also acts as the flag for whether the channel supports the dormant
     * option; onSureClicked and both save requests read it.
     */
    private var dormantView: View? = null
    private var dormantIcon: ImageView? = null

    private var loadingDialog: AppCompatDialog? = null
    /**
     * imageData is used only in add mode, as the preview image.
     */
    private var imageData: String? = null
    /**
     * Only createAdd sets this callback, and whether it is present (not mode) decides whether
     * onSureClicked takes a snapshot first.
     */
    private var snapPicCallback: ((SnapResultListener) -> Unit)? = null
    private var presetInfo: PresetPointInfo? = null
    private var presetResultListener: OnPresetResultListener? = null

    /**
     * Main dispatcher so results can touch views directly; SupervisorJob keeps one failed child
     * from cancelling the others until dismiss() cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the latest delayed name check so the next keystroke or dismiss() can remove it, which
     * leaves at most one pending.
     */
    private var checkRunnable: Runnable? = null

    private fun initViews() {
        // These lookups need the layout set in onCreate, which is why initViews runs only after
        // setContentView.
        picView = findViewById<ImageView>(ViewIds.ivPic)
        cancelView = findViewById<View>(ViewIds.tvCancel)
        contentEditText = findViewById<EditText>(ViewIds.etContent)
        errorTextView = findViewById<TextView>(ViewIds.errorTip)
        sureTextView = findViewById<TextView>(ViewIds.tvSure)
        dormantView = findViewById<View>(ViewIds.layoutDormant)
        dormantIcon = findViewById<ImageView>(ViewIds.ivDormant)

        // 加载图片
        loadImage(if (mode == 1) imageData else presetInfo?.url)

        // 设置输入过滤器
        contentEditText.filters = arrayOf<InputFilter>(
            symbolFilter,
            EmojiInputFilter(),
            ByteLengthFilter()
        )

        // 初始化文本
        contentEditText.setText(presetInfo?.name ?: "")
        // The text watcher is added after this prefill, so the initial name does not start a name
        // check.
        contentEditText.setSelection(contentEditText.text.length)

        // 文本监听
        contentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Debounce: each change removes the pending check and posts a new one 500 ms later, so
            // keys typed at 0, 200 and 400 ms give one check at about 900 ms.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the field schedules nothing and leaves the error text and button state
                // unchanged.
                if (s.length > 0) {
                    errorTextView.visibility = View.GONE // 隐藏错误
                    cancelScheduledCheck()
                    // In edit mode with no presetInfo the index is null and no check is scheduled.
                    val index = if (mode == 1) -1 else presetInfo?.index
                    if (index != null) {
                        val runnable = Runnable {
                            checkCollectionPointName(s.toString(), index)
                        }
                        handler.postDelayed(runnable, 500)
                        checkRunnable = runnable
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // 延迟显示键盘
        contentEditText.postDelayed({ showInputDelayed() }, 50)

        // 休眠位设置
        asyncSetDormantVisibility()
        // Pre-selected only when the stored preset function equals this string; in add mode
        // presetInfo is null, so it starts unselected.
        dormantIcon?.isSelected = presetInfo?.presetFunction == "DormantLocation"

        // 点击事件
        dormantIcon?.setOnClickListener { toggleDormantSelected(it) }
        sureTextView.setOnClickListener { onSureClicked(it) }
        cancelView.setOnClickListener { onCancelClicked(it) }
    }

    private fun showInputDelayed() {
        showSoftInput(contentEditText)
    }

    /**
     * Only flips the selection; the value is read once, at submit time.
     */
    private fun toggleDormantSelected(view: View) {
        dormantIcon?.let { it.isSelected = !it.isSelected }
    }

    /**
     * The Sure button may already be disabled by a failed name check; when enabled, an empty or
     * blank name stops here with an error.
     */
    private fun onSureClicked(view: View) {
        val dormant = dormantView?.visibility == View.VISIBLE
        if (!validateInput()) return

        if (snapPicCallback == null) {
            // 编辑模式不截图，也能走添加/更新逻辑
            submitPreset(dormant, presetInfo?.url)
        } else {
            // 添加模式走截图流程
            snapPicCallback?.invoke(SnapResultListener { url ->
                submitPreset(dormant, url)
            })
        }
    }

    /**
     * Example: in add mode, a snapshot URL of "" with no presetInfo gives presetImage "", while in
     * edit mode the stored URL is kept.
     */
    private fun submitPreset(dormant: Boolean, url: String?) {
        val presetImage = (if (TextUtils.isEmpty(url)) presetInfo?.url else url) ?: ""
        // When the dormant row is hidden this is null, and the save requests turn it into false.
        val dormantSelect = if (dormant) dormantIcon?.isSelected else null
        val nameToSave = contentEditText.text.toString().trim()

        // Any mode other than 1 or 2 saves nothing.
        when (mode) {
            1 -> addPreset(nameToSave, presetImage, dormantSelect)
            2 -> {
                val index = presetInfo?.index ?: -1
                updatePresetNew(index, nameToSave, presetImage, dormantSelect)
            }
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun cancelScheduledCheck() {
        checkRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * An edit that keeps the original name skips the server and re-enables Sure; any other name is
     * checked on the IO dispatcher.
     */
    private fun checkCollectionPointName(name: String, index: Int) {
        if (presetInfo != null && !presetInfo?.name.isNullOrEmpty() && name == presetInfo?.name) {
            errorTextView.visibility = View.GONE
            sureTextView.isEnabled = true
            return
        }
        scope.launch {
            // A thrown request becomes null and is handled like a free name, so Sure is
            // re-enabled.
            val resp = runCatching {
                withContext(Dispatchers.IO) {
                    NetworkAdapter.getInstance().checkPresetName(deviceId, channelId, name)
                }
            }.getOrNull()
            // Drops stale results: if the user typed "ab" and then "abc", the reply for "ab" no
            // longer matches the field and is ignored.
            if (name != contentEditText.text.toString()) return@launch
            if (resp?.code == ServiceErrCode.ErrCode_DC00090041.codeValue) {
                errorTextView.visibility = View.VISIBLE
                errorTextView.setText(StringRes2.nameExists)
                sureTextView.isEnabled = false
            } else {
                errorTextView.visibility = View.GONE
                sureTextView.isEnabled = true
            }
        }
    }

    /**
     * Clearing the reference lets showLoading build a new dialog next time; with no dialog shown
     * this does nothing.
     */
    private fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun hideKeyboard() {
        // With nothing focused, the decor view's window token is used to close the keyboard.
        val view = currentFocus ?: window?.decorView
        val imm = context.getSystemService(InputMethodManager::class.java)
        if (view != null) {
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * The placeholder shows until the image loads; the request runs at the highest priority.
     */
    private fun loadImage(url: String?) {
        Glide.with(context)
            .load(url)
            .apply(RequestOptions().priority(Priority.IMMEDIATE))
            .placeholder(DrawableIds.defaultPresetImage)
            .into(picView)
    }

    private fun showLoading() {
        // Keeps a second loading dialog from stacking on top of one already showing.
        if (loadingDialog?.isShowing == true) return
        loadingDialog = HDLoadingDialog.Builder(context)
            .text(context.getString(StringRes2.loading))
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .show()
    }

    private fun showSoftInput(editText: EditText) {
        val imm = context.getSystemService(InputMethodManager::class.java)
        editText.requestFocus()
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Whitespace-only names are rejected as empty; the saved name is trimmed later in
     * submitPreset.
     */
    private fun validateInput(): Boolean {
        val content = contentEditText.text.toString()
        if (content.isEmpty() || content.trim().isEmpty()) {
            errorTextView.visibility = View.VISIBLE
            errorTextView.setText(StringRes2.nameEmpty)
            return false
        }
        errorTextView.visibility = View.GONE
        return true
    }

    /**
     * The order matters: the pending check is removed so it cannot run after close, and cancelling
     * the scope drops in-flight requests, so their toasts and listener calls never happen.
     */
    override fun dismiss() {
        cancelScheduledCheck()
        hideKeyboard()
        dismissLoading()
        scope.cancel()
        super.dismiss()
    }

    /**
     * Back and outside touches are disabled, so the dialog closes only through Cancel or a
     * successful save.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        rootView = LayoutInflater.from(context)
            .inflate(LayoutRes2.dialogAddOrEditCollection, null, false)
        setContentView(rootView)
        window?.let { win ->
            val params = win.attributes
            // Example: on a 1080-pixel-wide screen the dialog is 918 pixels wide.
            params.width = (ScreenUtils.getWidth(context) * 0.85).toInt() // 85% 屏幕宽
            params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
            win.attributes = params
            // Removing the window background lets the inflated layout's own background show.
            win.setBackgroundDrawable(null)
        }
        initViews()
    }

    /**
     * Shows loading, then sends the add request on IO; an exception or an unsuccessful response
     * goes to the error branch.
     */
    private fun addPreset(
        presetName: String,
        presetImageData: String,
        dormantSelectedChange: Boolean?
    ) {
        showLoading()
        scope.launch {
            val resp = runCatching {
                withContext(Dispatchers.IO) {
                    // The image string is passed through Base64Utils.encodeImage here, whereas the
                    // update request sends it unchanged.
                    NetworkAdapter.getInstance()
                        .addPresetInfo(
                            deviceId,
                            channelId,
                            presetName,
                            Base64Utils.encodeImage(presetImageData),
                            dormantSelectedChange ?: false, dormantView?.visibility == View.VISIBLE
                        )
                }
            }.getOrNull()
            dismissLoading()
            if (resp != null && resp.success) {
                ToastUtil.show(context, context.getString(StringRes2.addSuccess))
                presetResultListener?.onPresetResult(mode, true)
                dismiss()
            } else {
                val errorTip = UniBusinessErrorTip.getErrorTip(
                    ServiceErrCodeDispatcher.getInstance()
                        .dCloudErrorCode2BussinessCode(resp?.code), context, *intArrayOf()
                )
                // When the mapped tip is only the generic error text, a more specific save-failed
                // message is shown instead.
                if (context.getString(StringRes2.genericErrorTip) == errorTip) {
                    ToastUtil.show(context, context.getString(StringRes2.saveFailed))
                } else {
                    ToastUtil.show(context, errorTip)
                }
            }
        }
    }

    /**
     * Reads the channel from the local database on IO; any exception leaves supportDormant null,
     * which hides the dormant row.
     */
    private fun asyncSetDormantVisibility() {
        scope.launch {
            val supportDormant = runCatching {
                withContext(Dispatchers.IO) {
                    ChannelDao.getInstance(
                        context,
                        ProviderManager.getAccountCustomProvider()
                            .getUsername(3)
                    ).getChannelBySNAndNum(deviceId, channelId).toChannel().supportDormantLocation()
                }
            }.getOrNull()

            dormantView?.visibility = if (supportDormant == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Checks the name once more before updating. A taken name that differs from the original stops
     * with the error, while the preset's own name, or a failed check, goes on to save.
     */
    private fun updatePresetNew(
        pointIndex: Int,
        presetName: String,
        presetImageData: String,
        dormantSelectedChange: Boolean?
    ) {
        showLoading()
        scope.launch {
            val response = runCatching {
                withContext(Dispatchers.IO) {
                    NetworkAdapter.getInstance().checkPresetName(deviceId, channelId, presetName)
                }
            }.getOrNull()
            if (response?.code == ServiceErrCode.ErrCode_DC00090041.codeValue) {
                if (!presetInfo?.name.isNullOrEmpty() && presetName != presetInfo?.name) {
                    dismissLoading()
                    errorTextView.setVisibility(View.VISIBLE)
                    errorTextView.setText(StringRes2.nameExists)
                    sureTextView.setEnabled(false)
                    return@launch
                }
            }
            // Re-enables Sure in case an earlier debounced check disabled it.
            sureTextView.setEnabled(true)
            val resp = runCatching {
                withContext(Dispatchers.IO) {
                    NetworkAdapter.getInstance().updatePresetInfo(
                        deviceId,
                        channelId,
                        pointIndex,
                        presetName,
                        presetImageData,
                        dormantSelectedChange ?: false, dormantView?.visibility == View.VISIBLE
                    )
                }
            }.getOrNull()

            dismissLoading()

            if (resp != null && resp.success) {
                ToastUtil.show(context, context.getString(StringRes2.updateSuccess))
                presetResultListener?.onPresetResult(mode, true)
                dismiss()
            } else {
                val errorTip = UniBusinessErrorTip.getErrorTip(
                    ServiceErrCodeDispatcher.getInstance()
                        .dCloudErrorCode2BussinessCode(resp?.code), context, *intArrayOf()
                )
                if (context.getString(StringRes2.genericErrorTip) == errorTip) {
                    ToastUtil.show(context, context.getString(StringRes2.saveFailed))
                } else {
                    ToastUtil.show(context, errorTip)
                }
            }
        }

    }

    /**
     * Both factories show the dialog immediately and return it, so callers only keep the
     * reference.
     */
    companion object {

        // 添加
        fun createAdd(
            context: Context,
            deviceId: String,
            channelId: Int,
            imageData: String,
            snapPic: (SnapResultListener) -> Unit,
            onPresetResult: OnPresetResultListener?
        ): AddOrEditCollectionDialog {
            // Fields are assigned inside apply before show(), because show() triggers onCreate,
            // which reads mode, imageData and deviceId.
            return AddOrEditCollectionDialog(context).apply {
                mode = 1
                this.deviceId = deviceId
                this.channelId = channelId
                this.imageData = imageData
                this.snapPicCallback = snapPic
                this.presetResultListener = onPresetResult
                show()
            }
        }

        // 编辑
        fun createEdit(
            context: Context,
            deviceId: String,
            channelId: Int,
            presetInfo: PresetPointInfo,
            onPresetResult: OnPresetResultListener?
        ): AddOrEditCollectionDialog {
            return AddOrEditCollectionDialog(context).apply {
                mode = 2
                this.deviceId = deviceId
                this.channelId = channelId
                this.presetInfo = presetInfo
                this.presetResultListener = onPresetResult
                show()
            }
        }
    }
}
