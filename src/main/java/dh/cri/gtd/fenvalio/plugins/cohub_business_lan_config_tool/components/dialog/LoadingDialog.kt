/*
 * A single shared loading dialog that shows a spinning image with an optional message and counts
 * nested show requests. showLoadingWithMessage raises the count and shows the dialog only when it
 * is neither added nor pending. dismissAllowingStateLoss lowers the count and closes only at zero,
 * while hideLoading closes at once. onDialogStart pushes the stored message to the view model and
 * starts the spinner.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.components.dialog

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.ChbConfigToolLoadingDialogBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.vm.components.LoadingDialogVM
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.fragment.CHBBaseDialogFragment
import res.ClipRect
import res.LayoutIds

/**
 * 加载中弹框
 *
 */
object LoadingDialog : CHBBaseDialogFragment<ChbConfigToolLoadingDialogBinding, LoadingDialogVM>() {

    /**
     * Number of outstanding show requests. For example, two showLoading calls make it 2; the first
     * dismissAllowingStateLoss drops it to 1 and keeps the dialog, and the second drops it to 0
     * and closes it.
     */
    private var showCount: Int = 0

    /**
     * Set while a show call is pending and cleared in onDialogStart, so a second request before
     * the dialog is added takes the message-update branch instead of showing again.
     */
    private var showing: Boolean = false

    /**
     * Kept so onDialogStart can apply it once the dialog is up, since the view model may not be
     * ready when show is called.
     */
    private var message: String? = null

    private fun startSpinner() {
        // One full turn about the image centre every 1000 ms, linear and repeating without end
        // until onDestroyView clears it.
        val rotateAnimation = RotateAnimation(
            0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.fillAfter = true
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.duration = 1000
        rotateAnimation.interpolator = LinearInterpolator()
        viewDataBinding.loadingImage.startAnimation(rotateAnimation)
    }

    override fun onDialogStart() {
        showing = false
        viewModel.updateMessage(message)
        startSpinner()
    }

    override fun getLayoutId(): Int {
        return LayoutIds.chb_config_tool_loading_dialog
    }

    /**
     * Closes at once whatever the count and resets it to 0. It calls the parent dismiss directly,
     * so the counting override below is bypassed, and it leaves the window alone if the dialog is
     * not added.
     */
    fun hideLoading() {
        showing = false
        showCount = 0
        if (isAdded) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun createViewModel() = ViewModelProvider(this)[LoadingDialogVM::class.java]
    override fun getVariableId() = ClipRect.vm

    fun showLoading(manager: FragmentManager) {
        showLoadingWithMessage(manager, null)
    }

    fun showLoadingWithMessage(manager: FragmentManager, message: String?) {
        this.message = message
        showCount += 1
        if (!this.isAdded && !showing) {
            try {
                showing = true
                this.show(manager, null)
            } catch (e: IllegalStateException) {
                showing = false
            }
        } else {
            // Already shown or pending: only the message is refreshed.
            viewModel.updateMessage(this.message)
        }
    }

    /**
     * Counted dismiss. At a count of 0 there is no decrement, so the count stays at 0 and the
     * parent dismiss still runs.
     */
    override fun dismissAllowingStateLoss() {
        showing = false

        if (showCount > 0) {
            showCount -= 1
        }

        if (showCount == 0) {
            super.dismissAllowingStateLoss()
        }
    }

    /**
     * Stops the infinite rotation before the view is torn down.
     */
    override fun onDestroyView() {
        viewDataBinding.loadingImage.clearAnimation()
        super.onDestroyView()
    }
}
