/*
 * Base activity for the add-device screens. It creates the subclass's view model and shows its
 * error and toast messages as short toasts. It shows or hides a loading indicator from
 * loadingFlow. It routes back presses either to an exit confirmation popup or to handleBack.
 * Subclasses must supply createViewModel and may override shouldAnimateEntry, shouldShowExitDialog
 * and handleBack. The view model is built at the start of onCreate, before initObserver subscribes
 * to its flows through fCollect, which only collects while the activity is at least STARTED.
 */
package com.ralrevel.add_device.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.ui.view.AddDeviceDialogPopup
import com.galtedex.core.utils.ToastUtils
import insets.PopupHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseVMActivity<VB : ViewBinding, VM : BaseAddViewModel>(
    layoutInflater: (LayoutInflater) -> VB
) : AddBaseActivity<VB>(layoutInflater) {

    private val viewBindingFactory = layoutInflater
    private val className: String = javaClass.simpleName

    abstract fun createViewModel(): VM


    private val selfRef = this

    protected open fun shouldAnimateEntry(): Boolean = false
    open fun shouldShowExitDialog(): Boolean = false

    lateinit var mBaseViewModel: VM


    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that hooks reached from the base onCreate find the
        // lateinit property set; reading it any earlier throws
        // UninitializedPropertyAccessException.
        mBaseViewModel = createViewModel()
        super.onCreate(savedInstanceState)

        if (shouldAnimateEntry()) {
            // The window starts fully transparent and fades in to opaque over 300 ms.
            window.decorView.alpha = 0f
            window.decorView.animate().alpha(1f).setDuration(300).start()
        }

        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed. Passing true enables it at once, so it replaces the default back behaviour of
        // finishing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (shouldShowExitDialog()) {
                    showExitDialog()
                } else {
                    handleBack()
                }
            }
        })
    }

    /**
     * Collects this flow while the activity is at least STARTED.
     */
    fun <T> Flow<T>.fCollect(func: (T) -> Unit) {
        // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
        // starts a fresh collect each time it returns, so a cold flow is re-collected from its
        // start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@fCollect.collect { func(it) }
            }
        }
    }

    /**
     * Collects this flow in the lifecycle scope, without restarting on lifecycle changes.
     */
    fun <T> Flow<T>.collectOnLifecycleScope(func: suspend (T) -> Unit) {
        // Runs until the lifecycle scope is cancelled on destroy, so emissions are still handled
        // while the activity is stopped.
        lifecycleScope.launch {
            this@collectOnLifecycleScope.collect { func(it) }
        }
    }

    override fun initObserver() {
        super.initObserver()

        mBaseViewModel.errorTip.fCollect {
            ToastUtils.showShortToast(selfRef, it)
        }
        mBaseViewModel.toast.fCollect {
            ToastUtils.showShortToast(selfRef, it)
        }

        mBaseViewModel.loadingFlow.fCollect {
            if (it) showLoading() else hideLoading()
        }
        // Any emission on loading finishes the activity, whatever value it carries.
        mBaseViewModel.loading.fCollect {
            finish()
        }
    }

    override fun initData() {

    }

    protected open fun handleBack() {
        finish()
    }

    var popupView: BasePopupView? = null

    protected fun showExitDialog() {
        // The popup is destroyed on dismiss, so each call builds a new one. The confirm listener
        // does nothing, while the cancel listener calls exitAddFlow to leave the add-device flow.
        popupView = PopupHelper
            .PopupBuilder(selfRef)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个【弹窗会在dismiss的时候自动销毁】
            .hasShadowBg(false) // 去掉半透明背景
            .dismissOnTouchOutside(true) // 是否点击外部关闭
            .isLightStatusBar(false)
            .isDarkTheme(true)
            .isRequestFocus(true)
            .asCustom(
                AddDeviceDialogPopup(
                    selfRef,
                    title = getString(StringRes2.exit_dialog_title),
                    content = getString(StringRes2.exit_dialog_content),
                    ok = getString(StringRes2.exit_dialog_confirm),
                    okColorRes = ColorRes2.exit_dialog_confirm_text,
                    confirmListener = { },
                    cancelListener = { AddDeviceFlowProvider.getAddStateListener().exitAddFlow() },
                    cancel = "",
                )
            )
        popupView?.show()

    }

}
