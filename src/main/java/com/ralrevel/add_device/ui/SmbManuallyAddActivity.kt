/*
 * Lets the user type a device serial number by hand and start adding that device. The confirm
 * button is enabled only while the field has text, and the keyboard's done or send action triggers
 * that same button. On submit, the serial is checked by the view model and then handed to the
 * add-state controller inside launchWithLoading, with failures logged and shown as a toast. While
 * the keyboard is open, an insets listener pads the scroll view by the keyboard height, and
 * several delayed passes scroll the serial field back into view.
 */
package com.ralrevel.add_device.ui

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.talberel.jaltenia.edittext.HDClearEditText
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceManualAddActivityBinding
import com.ralrevel.add_device.ext.showErrorToast
import com.ralrevel.add_device.ext.showKeyboardDelayed
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.h5.AddDeviceWebActivity
import com.ralrevel.add_device.ui.record.DeviceAddRecordActivity
import com.ralrevel.add_device.ui.viewmodel.SmbDeviceAddViewModel
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.utils.launchWithLoading

class SmbManuallyAddActivity :
    BaseVMActivity<SmbAddDeviceManualAddActivityBinding, SmbDeviceAddViewModel>(
        SmbAddDeviceManualAddActivityBinding::inflate
    ) {

    private val viewModel: SmbDeviceAddViewModel by viewModels()

    override fun createViewModel() = viewModel

    override fun initData() {
        // 无需主动请求数据
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.finishFlow.fCollect {
        }
    }

    override fun initView() {
        actViewBinding.btnConfirm.setOnClickListener { onSubmitClick(it) }
        // 监听输入法完成事件
        actViewBinding.etSn.imeOptions = EditorInfo.IME_ACTION_DONE
        actViewBinding.etSn.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        actViewBinding.tvHelp.setOnClickListener { onHelpClick(it) }
        actViewBinding.etSn.setContentLengthCallback(object :
            HDClearEditText.ContentLengthListener {
            override fun onLengthChanged(length: Int) {
                // Clearing the field to length 0 disables confirm, so an empty serial never
                // reaches onSubmitClick by tap or by the keyboard action.
                actViewBinding.btnConfirm.isEnabled = length > 0
            }
        })
        // setFilters replaces the field's whole filter array with the view model's filters.
        actViewBinding.etSn.setFilters(viewModel.createNameInputFilters())
        setupAdaptiveScroll()
    }

    /**
     * 键盘弹出后，确保输入框可见。
     */
    private fun setupAdaptiveScroll() {
        val rootView = actViewBinding.scrollContent
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // 输入框区域只预留输入法高度，停靠在键盘上沿即可，不需要额外多托一截
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, imeHeight)
            // Posting waits for the new bottom padding to be laid out before the field's position
            // is measured.
            view.post {
                scrollAfterInsets(rootView)
            }
            // The insets are returned unchanged, so they are not consumed here.
            insets
        }
        // This asks for insets right away, so the listener also runs before the keyboard appears.
        ViewCompat.requestApplyInsets(rootView)
        actViewBinding.etSn.showKeyboardDelayed()
        // The passes at 400 and 700 ms measure again after the keyboard has had time to open. If
        // the field is already visible, scrollIntoView matches no branch and nothing moves.
        rootView.postDelayed({ scrollDelayed400(rootView) }, 400)
        rootView.postDelayed({ scrollDelayed700(rootView) }, 700)
    }

    private fun scrollAfterInsets(rootView: NestedScrollView) {
        scrollToInput(rootView)
    }

    private fun scrollDelayed400(rootView: NestedScrollView) {
        scrollToInput(rootView)
    }

    private fun scrollDelayed700(rootView: NestedScrollView) {
        scrollToInput(rootView)
    }

    private fun scrollToInput(rootView: NestedScrollView) {
        val targetView = actViewBinding.etSn
        // This is a 16 dp margin in pixels. For example, at density 3.0 it is 48 px.
        val paddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f,
            resources.displayMetrics
        ).toInt()
        rootView.post {
            scrollIntoView(targetView, rootView, paddingPx)
        }
    }

    /**
     * 通用逻辑：判断目标视图是否完全在 rootView 可见区域内，
     * 若不在则平滑滚动。
     */
    private fun scrollIntoView(et: HDClearEditText, scroll: NestedScrollView, paddingPx: Int) {
        val etLoc = IntArray(2)
        et.getLocationInWindow(etLoc)
        val etBottom = etLoc[1] + et.height

        val scrollLoc = IntArray(2)
        scroll.getLocationInWindow(scrollLoc)
        val scrollTop = scrollLoc[1] + scroll.paddingTop
        // paddingBottom holds the keyboard height set by the insets listener, so the usable area
        // ends at the top of the keyboard.
        val scrollBottom = scrollLoc[1] + scroll.height - scroll.paddingBottom

        when {
            // etBottom 已经超出安全区域底部 -> 向上滚动
            etBottom > scrollBottom -> {
                // For example, with etBottom 1500, scrollBottom 1200 and a 48 px margin, dy is 348
                // and the content moves up.
                val dy = etBottom - scrollBottom + paddingPx
                scroll.smoothScrollBy(0, dy)
            }
            // 目标被顶部遮挡 -> 向下滚动
            etLoc[1] < scrollTop -> {
                // For example, with the field top at 100, scrollTop 200 and a 48 px margin, dy is
                // -148, a negative scroll that moves the content down.
                val dy = etLoc[1] - scrollTop - paddingPx
                scroll.smoothScrollBy(0, dy)
            }
        }
    }

    private fun onSubmitClick(v: View) {
        launchWithLoading(
            requestBlock = {
                val devSn = actViewBinding.etSn.text.toString()
                if (viewModel.isSnValid(devSn)) {
                    // Reached only for a serial that isViewModel.isSnValid accepts. Any exception
                    // thrown here goes to catchCallback.
                    AddDeviceFlowProvider.getAddStateController().addDevicePreData(this, devSn, null, null)
                } else {
                    // An invalid serial only shows a tip, and the controller is not called.
                    toast(StringRes2.invalid_sn_tip)
                }
            },
            catchCallback = { error ->
                AppLogger.logException(getClassSimpleName(this), "addDevicePreData error", error)
                showErrorToast(error)
            },
            completeCallback = {}
        )
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the action. Other action ids return false and keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            actViewBinding.btnConfirm.performClick()
            return true
        }
        return false
    }

    private fun onHelpClick(v: View) {
        AddDeviceWebActivity.startCommonProblem(
            this, getString(StringRes2.common_problem)
        )
    }

    /**
     * Shows the record icon on the title bar's right side. Tapping it opens
     * DeviceAddRecordActivity through onTitleRightClick.
     */
    override fun getRightTitleRes(): Int? = DrawableRes2.title_right_record

    override fun onTitleRightClick() = DeviceAddRecordActivity.start(this)

    override fun getBarColor(): Int = ColorRes2.bar_background

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, SmbManuallyAddActivity::class.java)
            context.startActivity(intent)
        }
    }
}
