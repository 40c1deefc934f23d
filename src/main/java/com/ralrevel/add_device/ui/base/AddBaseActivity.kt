/*
 * Base screen for the add-device flow that sets up the title bar, routes its clicks and manages a
 * loading dialog. initViewSMB creates the result helper and looks up the title view before calling
 * the subclass's initView. It then configures the title from the overridable hooks getTitleRes,
 * getLeftIconRes and getRightTitleRes. A right-side click opens the switch-way dialog, reports the
 * step and passes the chosen way to onAddWaySelected, which informs the flow listener and may
 * close screens above the search screen. The loading dialog is built lazily, shown and hidden on
 * the main thread, and dropped after every hide and on destroy.
 */
package com.ralrevel.add_device.ui.base

import android.app.Dialog
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.jaltenia.sdk.widget.navigation.HuaCommonTitle
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.data.model.AddWayType
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.trace.AddDeviceReporter
import com.ralrevel.add_device.ui.guide.SmbAddDeviceGuideActivity
import com.ralrevel.add_device.ui.search.SmbSearchMainActivity
import com.ralrevel.add_device.ui.view.AddDeviceDialogPopup
import com.ralrevel.add_device.ui.view.SwitchAddWayDialog
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.add_device.utils.ToastUtils
import com.ralrevel.common.ColorIds
import com.ralrevel.common.StyleIds
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.launchOnMainSafe
import com.galtedex.core.utils.throttleClick
import insets.PopupHelper

/**
 * The binding factory is passed straight to BaseActivity, which builds the view binding.
 */
abstract class AddBaseActivity<VB : ViewBinding>(private val layoutInflater: (LayoutInflater) -> VB) : BaseActivity<VB>(layoutInflater), BasePresenter2 {

    /**
     * Created on first showProgressDialog and set back to null by dismissProgressDialog, so a new
     * dialog is built after each hide.
     */
    private var progressDialog: Dialog?


    @get:JvmName("titleViewValue")
    protected var titleView: HuaCommonTitle? = null
    /**
     * Stays null until initViewSMB runs, so getResultHelper also returns null before then.
     */
    @get:JvmName("resultHelperValue")
    protected var resultHelper: CoroutineActivityResultHelper?

    init {
        progressDialog = null
        resultHelper = null
    }

    fun getResultHelper(): CoroutineActivityResultHelper? = resultHelper


    /**
     * Returning null hides the left title icon instead of setting one.
     */
    protected open fun getLeftIconRes(): Int? = DrawableRes2.titleBack

    /**
     * DrawableRes2.titleSwitchWay gets special handling below; any other non-null value is set on
     * the right side as is.
     */
    protected open fun getRightTitleRes(): Int? = null

    protected open fun getTitleRes(): Int? = null

    override fun getBarColor(): Int = ColorIds.barBackground

    protected fun getTitleView(): HuaCommonTitle? = titleView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * resultHelper and titleView are assigned before initView so a subclass can use them there;
     * the title hooks are applied only after initView returns.
     */
    override fun initViewSMB() {
        resultHelper = CoroutineActivityResultHelper(this)
        // If the layout has no view with this id, titleView is null and all title setup below is
        // skipped.
        titleView = findViewById(ViewIds.commonTitle)
        initView()

        titleView?.let {
            getTitleRes()?.let { res: Int ->
                it.setTitle(getString(res))
            }
            val leftId = getLeftIconRes()
            if (leftId == null) {
                it.setVisibleLeft(false)
            } else {
                it.setTitleLeft(leftId)
            }

            // The bar color is applied 10 ms later through the view's queue, so it takes effect
            // after this method and the current message have finished.
            it.postDelayed({
                it.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        getBarColor()
                    )
                )
            }, 10)

            getRightTitleRes()?.let { res: Int ->
                if (res == DrawableRes2.titleSwitchWay) {
                    // The switch entry appears only with two or more channel ids; for example, [1,
                    // 2] shows it and [1] does not. The beta flag shows the icon, the debug flag
                    // alone shows the text label, and with neither flag nothing is shown.
                    if (AddDeviceFlowProvider.getChannelIds().size > 1) {
                        if (AddDeviceContext.isBetaFlag()) {
                            it.setTitleRight(res)
                        } else if (AddDeviceContext.isDebugFlag()) {
                            it.setTitleRight(StringRes2.switchAddWay)
                        }
                    }
                } else {
                    it.setTitleRight(res)
                }
            }
            it.setOnTitleClickListener(object : HuaCommonTitle.OnTitleClickListener {
                override fun onCommonTitleClick(pos: Int) {
                    // Position 0 is the left icon and 2 is the right side; any other position is
                    // ignored.
                    when (pos) {
                        0 -> onTitleLeftClick()
                        2 -> onTitleRightClick()
                    }
                }
            })
            // The action title also routes to onTitleRightClick(), throttled so rapid taps do not
            // open the switch dialog twice.
            it.actionTitle?.let { actionTitle ->
                actionTitle.throttleClick { onTitleRightClick() }
            }
        }

    }


    protected open fun onTitleLeftClick() {
        onBackPressed()
    }

    protected open fun onTitleRightClick() {
        // The coroutine suspends until the dialog returns the chosen way, then reports the step
        // and applies the way.
        launchOnMainSafe {
            val way =
                SwitchAddWayDialog.showAndAwaitResult(
                    this@AddBaseActivity,
                    AddDeviceFlowProvider.getChannelIds() as ArrayList<Int>,
                    AddDeviceFlowProvider.getProcessState(),
                )
            AddDeviceReporter.reportAddStep("5", "1", 0L)
            // force is false for a way picked by the user from the dialog.
            onAddWaySelected(way, force = false)
        }
    }


    /**
     * The dialog can't be closed by back or by touching outside, so only its two buttons dismiss
     * it. It is destroyed on dismiss, so each call builds a new one.
     */
    protected fun showCommonDialog(
        title: String,
        content: String,
        cancelStr: String? = getString(StringRes2.cancel),
        confirmStr: String = getString(StringRes2.confirm),
        isConfirmImportant: Boolean = false,
        onCancel: (() -> Unit)? = null,
        confirmInvoked: () -> Unit
    ) {
        PopupHelper.PopupBuilder(this)
            .isDestroyOnDismiss(true)
            .hasShadowBg(false)
            .hasBlurBg(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(AddDeviceDialogPopup(
                context = this,
                title = title,
                content = content,
                cancel = cancelStr,
                ok = confirmStr,
                okColorRes = ColorRes2.confirmText,
                cancelListener = { onCancel?.invoke() },
                confirmListener = { confirmInvoked() }
            )).show()
    }

    /** The confirm dialog in the forms the guide screens call: message text, confirm button text. */
    protected fun showConfirmDialog(
        title: String,
        text: String = "",
        rightText: String = getString(StringRes2.confirm),
        confirmButton: String = rightText,
        needCount: Boolean = false,
        onCancel: (() -> Unit)? = null,
        onConfirm: () -> Unit
    ) = showCommonDialog(title, text, confirmStr = confirmButton, onCancel = onCancel, confirmInvoked = onConfirm)

    override fun initDataSMB() {
        initData()
    }

    /**
     * The flow listener is told first. Only for the search way, nothing more happens if a guide
     * activity is open. Otherwise activities are finished from the last list entry backward until
     * an SmbSearchMainActivity is reached, which stays open. For example, [Search, A, B] finishes
     * B and then A. With no search activity in the list, every entry is finished, including this
     * one.
     */
    protected open fun onAddWaySelected(way: Int, force: Boolean) {
        AddDeviceFlowProvider.getAddStateListener().onWaySelected(way, force)
        if (AddDeviceFlowProvider.getDeviceModel().addType == AddWayType.searchWay()) {
            val context = AddDeviceContext.instance
            if (context.hasActivity(SmbAddDeviceGuideActivity::class.java)) {
                return
            }

            val activities = context.getActivities().asReversed()
            for (activity in activities) {
                if (activity is SmbSearchMainActivity) {
                    return
                }
                activity.finish()
            }
        }
    }


    override fun toast(resId: Int) {
        ToastUtils.showToastSafe(getString(resId))
    }

    override fun toast(tip: String) {
        ToastUtils.showToastSafe(tip)
    }


    /**
     * 显示loading对话框
     */
    override fun showLoading() {
        // 在 Activity 销毁或正在销毁时，不应再弹出对话框
        if (isFinishing || isDestroyed) return
        // The dialog is only handled on the main thread; calls from other threads are posted with
        // runOnUiThread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread { showProgressDialog() }
        } else {
            showProgressDialog()
        }
    }

    /**
     * 隐藏loading对话框
     */
    override fun hideLoading() {
        // Unlike showLoading, there is no finishing check, so this still runs from onDestroy.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread { dismissProgressDialog() }
        } else {
            dismissProgressDialog()
        }
    }

    /**
     * 显示进度对话框
     */
    private fun showProgressDialog() {
        // 如果 Activity 正在销毁或已销毁，直接返回
        if (isFinishing || isDestroyed) return
        // An existing dialog is reused while the reference is non-null.
        if (progressDialog == null) {
            progressDialog = Dialog(this, StyleIds.loadingDialog).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(false)
                // Back can cancel the dialog but touching outside can't. A cancel triggers
                // onProgressCanceled, and any dismiss triggers onProgressDismissed.
                setCancelable(true)
                val progressView = getProgressLayout()
                setContentView(progressView)
                window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )

                setOnDismissListener {
                    onProgressDismissed()
                }
                setOnCancelListener {
                    onProgressCanceled()
                }
            }
        }

        // A dialog that is already showing is not shown again, so repeated showLoading calls don't
        // stack dialogs.
        if (progressDialog?.isShowing != true) {
            try {
                progressDialog?.show()
            } catch (_: Exception) {
                // If show throws, the reference is dropped so the next call builds a fresh dialog.
                progressDialog = null
            }
        }
    }

    /**
     * 隐藏进度对话框
     */
    private fun dismissProgressDialog() {
        try {
            if (progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
        } catch (_: Exception) {
        } finally {
            // The finally block clears the reference even when dismiss throws.
            progressDialog = null
            mProgressDialog = null
        }
    }

    override fun onDestroy() {
        // The dialog is hidden before super.onDestroy so it does not outlive the activity's
        // window.
        hideLoading()
        super.onDestroy()
    }

    /**
     * Runs from the dialog's dismiss listener, including dismisses made by hideLoading.
     */
    protected open fun onProgressDismissed() {
        // 可以在子类重写
    }

    protected open fun onProgressCanceled() {
        // 可以在子类重写
    }
}
