/*
 * Password-entry screen that runs in three modes, chosen by the "INPUT_TYPE_KEY" extra: 1 verifies
 * a device password, 2 submits one during setup, and 3 returns the typed text to a suspended
 * caller. The companion starters set the mode. initData reads it, and the bar icon and exit-dialog
 * callbacks then depend on it. On confirm, the password goes to the add-state listener or into the
 * result intent, the time on screen is reported with status "1", and the screen finishes. Leaving
 * without confirming reports status "0" from onDestroy, and startTime keeps it to one report per
 * visit.
 */
package com.ralrevel.add_device.ui.pwd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.ralrevel.add_device.AnimIds
import com.ralrevel.add_device.ColorIds
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.StringIds
import com.ralrevel.add_device.data.DeviceAddException
import com.ralrevel.add_device.data.DeviceGuideRepository
import com.ralrevel.add_device.databinding.SmbAddDeviceValidatePasswordBinding
import com.ralrevel.add_device.ext.setImeAction
import com.ralrevel.add_device.ext.showErrorToast
import com.ralrevel.add_device.ext.showKeyboardDelayed
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.trace.AddDeviceReporter
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.guide.SmbAddDeviceGuideHelpActivity
import com.ralrevel.add_device.ui.view.ClickablePart
import com.ralrevel.add_device.ui.view.RichLine
import com.ralrevel.add_device.ui.viewmodel.SmbDeviceAddViewModel
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.galtedex.core.utils.launchOnMainSafe
import keyboard.KeyboardUtils
import kotlin.properties.Delegates

class SmbValidateDevicePasswordActivity : BaseVMActivity<SmbAddDeviceValidatePasswordBinding, SmbDeviceAddViewModel>(SmbAddDeviceValidatePasswordBinding::inflate) {

    companion object {

        /** 校验设备密码 */
        fun startVerify(context: Context) {
            context.startActivity(Intent(context, SmbValidateDevicePasswordActivity::class.java).apply {
                putExtra("INPUT_TYPE_KEY", 1)
            })
        }

        /** 输入密码并返回输入结果 */
        suspend fun launchForResult(context: Context, startForResultHelper: CoroutineActivityResultHelper): String {
            val intent = Intent(context, SmbValidateDevicePasswordActivity::class.java).apply {
                putExtra("INPUT_TYPE_KEY", 3)
            }
            // Suspends until the helper delivers the result. The slide transition is applied in
            // the callback, and only when the context is an Activity.
            val result = startForResultHelper.startActivityForResult(intent) {
                if (context is Activity) {
                    context.overridePendingTransition(AnimIds.slide_in_right, AnimIds.slide_out_left)
                }
            }
            // Any other result code, including a back press, becomes a DeviceAddException, so
            // callers must catch it. On RESULT_OK the "input_result" extra is read as non-null.
            if (result.resultCode == Activity.RESULT_OK) {
                return result.data!!.getStringExtra("input_result")!!
            } else {
                throw DeviceAddException("RESULT_CANCELED")
            }
        }

        /** 设备设置的密码输入步骤 */
        fun startForSetup(context: Context) {
            context.startActivity(Intent(context, SmbValidateDevicePasswordActivity::class.java).apply {
                putExtra("INPUT_TYPE_KEY", 2)
            })
            // Unlike startVerify, setup mode applies the forward slide right after startActivity.
            if (context is Activity) {
                context.overridePendingTransition(AnimIds.slide_in_right, AnimIds.slide_out_left)
            }
        }
    }

    /** 本页面的打开时间，用于上报使用时长 */
    private var startTime: Long? = null

    // 1: 校验密码，2: 设置密码，3: 返回输入结果
    private var inputType by Delegates.notNull<Int>()

    override fun shouldAnimateEntry(): Boolean = true

    /**
     * Verify mode (1) leaves without the exit dialog. Modes 2 and 3 show it.
     */
    override fun shouldShowExitDialog(): Boolean = inputType != 1

    private val viewModel: SmbDeviceAddViewModel by viewModels()
    override fun createViewModel() = viewModel

    override fun finish() {
        super.finish()
        // Runs on every finish, including after confirm, so each exit uses the reverse slide.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    override fun getBarColor(): Int = ColorIds.barColor

    override fun getLeftIconRes(): Int? = if (inputType == 1) DrawableIds.leftIconCancel else DrawableIds.leftIconBack

    override fun initData() {
        // A missing extra falls back to 2 (setup). The notNull delegate throws if read before this
        // assignment, so the icon and exit-dialog callbacks depend on it being set here first.
        this.inputType = intent.getIntExtra("INPUT_TYPE_KEY", 2)
        this.startTime = System.currentTimeMillis()
    }

    override fun initView() {
        actViewBinding.confirmBtn.setOnClickListener {
            val pwd = actViewBinding.passwordInput.text.toString()
            // Empty input is ignored as a second check. The button is also disabled while the
            // field is empty.
            if (pwd.isEmpty()) {
                return@setOnClickListener
            }
            KeyboardUtils.hideKeyboard(actViewBinding.passwordInput.inputEditText)
            if (inputType == 2) {
                AddDeviceFlowProvider.getAddStateListener().submitPassword(pwd)
            } else if (inputType == 1) {
                AddDeviceFlowProvider.getAddStateListener().verifyPassword(pwd, false)
            } else if (inputType == 3) {
                // Mode 3 only stores the result here, and the finish call below delivers it to the
                // waiting caller.
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("input_result", pwd)
                })
            }
            startTime?.let {
                // Elapsed milliseconds are reported with status "1". For example, opening at 10000
                // and confirming at 13500 reports 3500.
                AddDeviceReporter.reportAddStep("7", "1", System.currentTimeMillis() - it)
            }
            startTime = null // 防止reportAddStep多次
            finish()
        }
        actViewBinding.passwordInput.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable leaves the button state unchanged.
                s ?: return
                actViewBinding.confirmBtn.isEnabled = s.isNotEmpty()
            }
        })
        // Assigning this array replaces any filters already on the field with those from the view
        // model.
        actViewBinding.passwordInput.inputEditText.filters = viewModel.createSnInputFilters()


        val inputEditText = actViewBinding.passwordInput.inputEditText
        inputEditText.showKeyboardDelayed()
        // The keyboard action runs the same confirm path, but only while the button is enabled.
        inputEditText.setImeAction {
            if (actViewBinding.confirmBtn.isEnabled) {
                actViewBinding.confirmBtn.performClick()
            }
        }

        val passwordContent = getString(StringIds.stepTitle)

        // For devices where isCatalogXvr is true, the hint is empty, so the tip shows only the
        // numbered title.
        val passwordHint = if (AddDeviceFlowProvider.getDeviceModel().isCatalogXvr()) "" else getString(StringIds.passwordHint)
        actViewBinding.richTips.setRichLines(
            ArrayList<RichLine>().apply {
                add(
                    RichLine(
                        "1.$passwordContent $passwordHint", listOf(ClickablePart(passwordHint, onClick = {
                            toRecover()
                        }))
                    )
                )
            }
        )
    }

    // 打开重置设备的帮助引导
    private fun toRecover() {
        // Loads the guide for the current device model and opens help only when it has a
        // resetGuide. Failures are shown as an error toast.
        launchOnMainSafe({
            DeviceGuideRepository.loadGuide(AddDeviceFlowProvider.getDeviceModel()).resetGuide?.let {
                SmbAddDeviceGuideHelpActivity.launch(this, it, true)
            }
        }, { showErrorToast(it) })
    }


    override fun initObserver() {
        super.initObserver()
    }

    /**
     * After a confirm, startTime is already null, so nothing more is reported here.
     */
    override fun onDestroy() {
        // 如果startTime没有置为null，说明未点击确认就离开了页面
        startTime?.let {
            AddDeviceReporter.reportAddStep("7", "0", System.currentTimeMillis() - it)
        }
        startTime = null
        super.onDestroy()
    }
}
