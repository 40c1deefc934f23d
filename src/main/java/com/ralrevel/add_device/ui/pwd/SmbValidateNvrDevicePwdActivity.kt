/*
 * Shows a password entry screen in the device-adding flow and handles the entered text in one of
 * three ways, chosen by an integer input type passed in the launch intent. The companion starters
 * put that type into the intent. `initData` reads it, and it then decides the exit dialog, the
 * left icon and what `onConfirmClick` does. The confirm button is enabled only while the field has
 * text, and the keyboard action key clicks it. A start time set in `initData` is reported at most
 * once: with "1" from `onConfirmClick`, or with "0" from `onDestroy`, since each clears it after
 * reporting.
 */
package com.ralrevel.add_device.ui.pwd

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.ColorRes
import com.ralrevel.add_device.DrawableRes
import com.ralrevel.add_device.MiscIds
import com.ralrevel.add_device.StringRes
import com.ralrevel.add_device.data.DeviceAddException
import com.ralrevel.add_device.databinding.SmbAddDeviceNvrValidatePwdBinding
import com.ralrevel.add_device.ext.setImeAction
import com.ralrevel.add_device.ext.showKeyboardDelayed
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.trace.AddDeviceReporter
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.viewmodel.SmbDeviceAddViewModel
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import keyboard.KeyboardUtils
import kotlin.properties.Delegates

class SmbValidateNvrDevicePwdActivity : BaseVMActivity<SmbAddDeviceNvrValidatePwdBinding, SmbDeviceAddViewModel>(SmbAddDeviceNvrValidatePwdBinding::inflate) {
    companion object {
        private const val INPUT_TYPE_KEY = "INPUT_TYPE_KEY"

        private const val INPUT_RESULT_KEY = "input_result"

        // 以输入类型 1 打开界面
        fun startWithType1(context: Context) {
            val intent = Intent(context, SmbValidateNvrDevicePwdActivity::class.java)
            intent.putExtra(INPUT_TYPE_KEY, 1)
            context.startActivity(intent)
        }

        // 以输入类型 2 打开界面
        fun startWithType2(context: Context) {
            val intent = Intent(context, SmbValidateNvrDevicePwdActivity::class.java)
            intent.putExtra(INPUT_TYPE_KEY, 2)
            context.startActivity(intent)
        }

        // 以输入类型 3 打开界面，返回用户输入的内容
        // 但如果用户未确认直接返回，则会抛出 "RESULT_CANCELED" 的 DeviceAddException 异常
        suspend fun launchForResult(context: Context, launcher: CoroutineActivityResultHelper): String {
            val intent = Intent(context, SmbValidateNvrDevicePwdActivity::class.java)
            intent.putExtra(INPUT_TYPE_KEY, 3)
            val result = launcher.startActivityForResult(intent)
            if (result.resultCode == RESULT_OK) {
                // Both `!!` rely on a `RESULT_OK` result carrying the extra, which the type 3
                // branch of `onConfirmClick` sets. Any other result code, such as a back press,
                // falls through to the exception.
                return result.data!!.getStringExtra(INPUT_RESULT_KEY)!!
            }
            throw DeviceAddException("RESULT_CANCELED")
        }
    }

    private var traceStartTime: Long? = null
    /**
     * Reading this before `initData` assigns it throws `IllegalStateException`.
     * `shouldShowExitDialog` and `getLeftIconRes` both read it, so `initData` must have run before
     * they are called.
     */
    private var inputType by Delegates.notNull<Int>()
    private val viewModel: SmbDeviceAddViewModel by viewModels()

    override fun createViewModel() = viewModel

    /**
     * Type 1 screens close without the exit dialog, while types 2 and 3 show it.
     */
    override fun shouldShowExitDialog() = inputType != 1

    override fun getBarColor(): Int = ColorRes.barColor

    override fun getLeftIconRes() = if (inputType == 1) DrawableRes.leftIconTokenMode else DrawableRes.leftIconDefault

    override fun initData() {
        intent.run {
            // A missing extra falls back to 2, so an intent without the key behaves like
            // `startWithType2`.
            inputType = getIntExtra(INPUT_TYPE_KEY, 2)
            traceStartTime = System.currentTimeMillis()
        }
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initView() {
        // 初始化图片宽度
        adjustImageWidths()

        actViewBinding.btnConfirm.setOnClickListener(::onConfirmClick)

        // 监听输入内容变化，控制确认按钮的可点击状态
        actViewBinding.inputView.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit, so clearing the field disables the button again.
            override fun afterTextChanged(s: Editable?) {
                s?.let { editable ->
                    actViewBinding.btnConfirm.isEnabled = editable.isNotEmpty()
                }
            }
        })
        // Assigning the array replaces any filters already on the field with the view model's
        // filters.
        actViewBinding.inputView.inputEditText.filters =
            viewModel.createSnInputFilters()

        actViewBinding.inputView.inputEditText.showKeyboardDelayed()

        val text = getString(StringRes.validatePwdTip)
        val result = text.split("\n")
        // The tip is split only when it has exactly one newline. For example, "A\nB" fills the two
        // lines with "A" and "B", while "A" or "A\nB\nC" leaves both views as laid out.
        if (result.size == 2) {
            actViewBinding.tvTipFirstLine.text = result[0] // 第一行主文本
            actViewBinding.tvTipSecondLine.text = result[1] // 第二行单独显示
        }

        if (AddDeviceContext.isInternalFlag()) {
        }

        // Confirms only while the button is enabled, so the keyboard cannot submit empty text.
        actViewBinding.inputView.inputEditText.setImeAction {
            if (actViewBinding.btnConfirm.isEnabled) {
                actViewBinding.btnConfirm.performClick()
            }
        }
    }

    /**
     * 调整图片宽度
     */
    private fun adjustImageWidths() {
        val root = actViewBinding.layout
        // The width can be used right away only if the root is already measured and has no pending
        // layout. Otherwise it may be 0 or stale, so the code waits for the next layout pass.
        if (root.isLaidOut && !root.isLayoutRequested) {
            applyWidths(root.width)
        } else {
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself, so widths are applied only once. The layout
                    // that changing `layoutParams` causes would otherwise call it again.
                    v.removeOnLayoutChangeListener(this)
                    applyWidths(v.width)
                }
            })
        }
    }

    /**
     * 更新两张图片宽度
     */
    private fun applyWidths(parentWidth: Int) {
        val horizontalMargin = resources.getDimensionPixelSize(MiscIds.imageHorizontalMargin)
        val maxImageWidth = resources.getDimensionPixelSize(MiscIds.imageMaxWidth)
        // Example: a parent of 1080 with a margin of 48 and a max of 900 gives 1080 - 96 = 984,
        // which is capped to 900. A parent narrower than 96 gives 0, and `setViewWidth` ignores
        // that.
        val safeWidth = (parentWidth - horizontalMargin * 2).coerceAtLeast(0).coerceAtMost(maxImageWidth)
        setViewWidth(actViewBinding.layoutImage, safeWidth)
        setViewWidth(actViewBinding.layoutImageResetPwd, safeWidth)

    }

    private fun setViewWidth(view: View, width: Int) {
        // Skips zero and unchanged widths, so `layoutParams` is not reassigned and no extra layout
        // is requested.
        if (width > 0 && view.layoutParams.width != width) {
            val lp = view.layoutParams
            lp.width = width
            view.layoutParams = lp
        }
    }

    private fun onConfirmClick(view: View) {
        val content = actViewBinding.inputView.text.toString()
        // Guards against empty text when this is reached other than through the enabled button.
        if (content.isEmpty()) {
            return
        }

        KeyboardUtils.hideKeyboard(actViewBinding.inputView.inputEditText)
        // Reports the time since `initData`, then clears it so `onDestroy` does not report again.
        traceStartTime?.let {
            AddDeviceReporter.reportAddStep("7", "1", System.currentTimeMillis() - it)
        }
        traceStartTime = null
        // Type 1 verifies the password, type 2 submits it, and type 3 hands it back to
        // `launchForResult`. Any other value only finishes.
        when (inputType) {
            1 -> {
                AddDeviceFlowProvider.getAddStateListener().verifyPassword(content, advanced = false)
            }

            2 -> {
                AddDeviceFlowProvider.getAddStateListener().submitPassword(content)
            }

            3 -> {
                val intent = Intent().apply {
                    putExtra(INPUT_RESULT_KEY, content) // 传递输入框的内容
                }
                setResult(RESULT_OK, intent) // 设置结果并关闭界面
            }
        }
        // Every type ends here. For type 3, `setResult` has to come before this so the caller gets
        // `RESULT_OK`.
        finish()
    }

    override fun onDestroy() {
        // Reports only when confirm has not already reported, meaning the screen was left without
        // confirming.
        traceStartTime?.let {
            AddDeviceReporter.reportAddStep("7", "0", System.currentTimeMillis() - it)
        }
        traceStartTime = null
        super.onDestroy()
    }
}
