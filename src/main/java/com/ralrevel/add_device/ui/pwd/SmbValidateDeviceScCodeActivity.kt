/*
 * Shows a screen where the user types a code, then passes that code on according to the mode
 * stored in the launch intent. Each companion launcher puts a different INPUT_TYPE_KEY value, and
 * initData reads it back into inputType. initView enables the next button only while the field has
 * text, and lets the keyboard's action key press that button. onConfirmClick reports the elapsed
 * time and hands the code to the add-state listener or returns it as an activity result. onDestroy
 * reports the time with a different flag if no confirm happened first.
 */
package com.ralrevel.add_device.ui.pwd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.ralrevel.add_device.data.DeviceAddException
import com.ralrevel.add_device.databinding.SmbAddDeviceValidateDeviceScCodeActivityBinding
import com.ralrevel.add_device.ext.setImeAction
import com.ralrevel.add_device.ext.showKeyboardDelayed
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.trace.AddDeviceReporter
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.viewmodel.SmbDeviceAddViewModel
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import keyboard.KeyboardUtils
import kotlin.properties.Delegates

/**
 *describe: 验证设备识别码界面
 */
internal class SmbValidateDeviceScCodeActivity :
    BaseVMActivity<SmbAddDeviceValidateDeviceScCodeActivityBinding, SmbDeviceAddViewModel>(
        SmbAddDeviceValidateDeviceScCodeActivityBinding::inflate
    ) {
    /**
     * The mode constants decide two things: whether backing out shows an exit dialog, and which
     * branch of onConfirmClick receives the code.
     */
    companion object {
        private const val INPUT_TYPE_KEY = "INPUT_TYPE_KEY"

        private const val INPUT_TYPE_CONFIG = 1

        /** 添加设备 */
        private const val INPUT_TYPE_ADD = 2

        /** 需要返回结果 */
        private const val INPUT_TYPE_RESULT_BACK = 3

        private const val INPUT_TYPE_UPDATE_NET = 4

        /** 启动界面（不需要返回结果） */
        fun launch(context: Context) {
            val intent = Intent(context, SmbValidateDeviceScCodeActivity::class.java)
            intent.putExtra(INPUT_TYPE_KEY, INPUT_TYPE_CONFIG)
            context.startActivity(intent)
        }

        /**
         * 启动并返回输入结果的方法，取消时抛出DeviceAddException
         * @param context Context
         * @param helper CoroutineActivityResultHelper
         * @return String
         */
        suspend fun launch(context: Context, helper: CoroutineActivityResultHelper): String {
            val intent = Intent(context, SmbValidateDeviceScCodeActivity::class.java)
            intent.putExtra(INPUT_TYPE_KEY, INPUT_TYPE_RESULT_BACK)
            // A result other than RESULT_OK becomes a DeviceAddException, so the suspending caller
            // must handle the exception when the user cancels. On RESULT_OK, the non-null asserts
            // rely on onConfirmClick always putting input_result in this mode.
            val result = helper.startActivityForResult(intent)
            return if (result.resultCode == Activity.RESULT_OK) {
                result.data!!.getStringExtra("input_result")!!
            } else {
                throw DeviceAddException("RESULT_CANCELED")
            }
        }

        /** The sc code of a device to add, entered before its guide (INPUT_TYPE_ADD). */
        fun startBeforeGuide(context: Context) {
            context.startActivity(Intent(context, SmbValidateDeviceScCodeActivity::class.java).putExtra(INPUT_TYPE_KEY, INPUT_TYPE_ADD))
        }

        /** 以INPUT_TYPE_UPDATE_NET类型启动界面（不需要返回结果） */
        fun launchForUpdate(context: Context) {
            val intent = Intent(context, SmbValidateDeviceScCodeActivity::class.java)
            intent.putExtra(INPUT_TYPE_KEY, INPUT_TYPE_UPDATE_NET)
            context.startActivity(intent)
        }
    }

    /**
     * Set in initData and cleared after the first report, so only one of the two step reports is
     * sent: "1" on confirm or "0" on destroy.
     */
    private var startTime: Long? = null

    /**
     * 初始化vm方法
     */
    private val viewModel by viewModels<SmbDeviceAddViewModel>()
    /**
     * The notNull delegate throws IllegalStateException if inputType is read before initData
     * assigns it.
     */
    private var inputType by Delegates.notNull<Int>()

    override fun createViewModel() = viewModel

    /**
     * 设置标题栏背景颜色
     */
    override fun getBarColor() = com.ralrevel.add_device.ColorRes.titleBarBackground
    /**
     * The icon choice reads inputType through shouldShowExitDialog, so it depends on initData
     * having run first.
     */
    override fun getLeftIconRes() = if (shouldShowExitDialog()) {
        com.ralrevel.add_device.DrawableRes.exitConfirmLeftIcon
    } else {
        com.ralrevel.add_device.DrawableRes.directExitLeftIcon
    }

    override fun initData() {
        // An intent without the extra is treated as add mode.
        inputType = intent.getIntExtra(INPUT_TYPE_KEY, INPUT_TYPE_ADD)
        startTime = System.currentTimeMillis()
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initView() {
        actViewBinding.title.toolbar.setBackgroundColor(getBarColor())
        actViewBinding.etSn.inputEditText.setHint(com.ralrevel.add_device.StringRes.scCodeInputHint)
        actViewBinding.btnSnNext.setOnClickListener {
            onConfirmClick(it)
        }
        actViewBinding.etSn.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    // The button follows the text length, so clearing the field disables it again.
                    actViewBinding.btnSnNext.isEnabled = this.isNotEmpty()
                }
            }
        })
        actViewBinding.etSn.inputEditText.showKeyboardDelayed()
        // Assigning the array replaces any filters the field already had.
        actViewBinding.etSn.inputEditText.filters = viewModel.createSnInputFilters()
        // The enabled check keeps the keyboard action from submitting an empty field.
        actViewBinding.etSn.inputEditText.setImeAction {
            if (actViewBinding.btnSnNext.isEnabled) {
                actViewBinding.btnSnNext.performClick()
            }
        }
    }

    override fun shouldShowExitDialog(): Boolean {
        // Only config and update-net modes skip the dialog; add, result-back and any unknown value
        // show it.
        return !(inputType == INPUT_TYPE_CONFIG || inputType == INPUT_TYPE_UPDATE_NET)
    }

    /**
     * 确定按钮点击事件
     * @param view View
     */
    private fun onConfirmClick(view: View) {
        val codeStr = actViewBinding.etSn.text.toString()
        if (codeStr.isEmpty()) {
            return
        }
        KeyboardUtils.hideKeyboard(actViewBinding.etSn.inputEditText)
        // The elapsed time is sent in milliseconds. For example, a start at 1000 and a confirm at
        // 4500 reports 3500.
        startTime?.apply {
            AddDeviceReporter.reportAddStep("7", "1", System.currentTimeMillis() - this)
        }
        // Clearing startTime here stops onDestroy from also reporting the "0" step.
        startTime = null
        when (inputType) {
            INPUT_TYPE_CONFIG -> AddDeviceFlowProvider.getAddStateListener().onConfigScCodeInput(codeStr, true)
            INPUT_TYPE_ADD -> AddDeviceFlowProvider.getAddStateListener().onAddScCodeInput(codeStr)

            // This branch returns before finish(), so the screen stays open after the listener is
            // called.
            INPUT_TYPE_UPDATE_NET -> {
                AddDeviceFlowProvider.getAddStateListener().onUpdateNetScCodeInput(codeStr)
                return
            }
            // The result is set here and then delivered by the finish() call below to the
            // suspending launch overload.
            INPUT_TYPE_RESULT_BACK -> {
                Intent().apply {
                    this.putExtra("input_result", codeStr)
                    setResult(Activity.RESULT_OK, this)
                }
            }
            else -> return
        }
        finish()
    }

    override fun onDestroy() {
        // This only runs when the screen closes without a confirm, because a confirm has already
        // nulled startTime.
        startTime?.apply {
            AddDeviceReporter.reportAddStep("7", "0", System.currentTimeMillis() - this)
        }
        startTime = null
        super.onDestroy()
    }
}
