/*
 * Collects a new device password plus an optional email or phone contact, grades the password's
 * strength as it is typed, and returns it to a coroutine suspended in launch. initView wires the
 * listeners. Password edits feed calculatePasswordStrength into showStrength and set the next
 * button's state, and the contact watchers gate that button through isInputValid. onNextClicked
 * rejects passwords that fail the weak-list or rule checks, then reports the elapsed time,
 * notifies the add-state listener and finishes with RESULT_OK. startTime is shared by initData,
 * onNextClicked and onDestroy, so the timing for step "6" is reported once per start: "1" on
 * success, "0" otherwise.
 */
package com.ralrevel.add_device.ui.pwd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import keyboard.KeyboardUtils
import ext.setVisible
import com.fendarel.RouterProviders
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.DeviceAddException
import com.ralrevel.add_device.databinding.SmbAddDeviceInitPasswordInputActivityBinding
import com.ralrevel.add_device.ext.showKeyboardDelayed
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.trace.AddDeviceReporter
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.view.StrengthBarView
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import java.util.Locale

class SmbInputInitializePasswordActivity :
    BaseVMActivity<SmbAddDeviceInitPasswordInputActivityBinding, PasswordViewViewModel>(SmbAddDeviceInitPasswordInputActivityBinding::inflate) {
    companion object {
        /**
         * Suspends until the started activity returns. On RESULT_OK, both the data intent and its
         * "input_result" extra are dereferenced with !!, so a missing extra throws
         * NullPointerException. Any other result code becomes
         * DeviceAddException("RESULT_CANCELED").
         */
        suspend fun launch(context: Context, helper: CoroutineActivityResultHelper): String {
            val intent = Intent(context, SmbInputInitializePasswordActivity::class.java).apply {
                putExtra("INPUT_TYPE_KEY", 3)
            }
            val rst = helper.startActivityForResult(intent)
            if (rst.resultCode == Activity.RESULT_OK) {
                return rst.data!!.getStringExtra("input_result")!!
            } else {
                throw DeviceAddException("RESULT_CANCELED")
            }
        }
    }

    /**
     * The viewModels delegate is lazy, and createViewModel reads .value to get the activity-scoped
     * instance.
     */
    private val viewModelDelegate = viewModels<PasswordViewViewModel>()


    /**
     * Checks only one contact field, chosen by the same beta-and-not-internal test that initView
     * uses to pick the visible layout. An empty field counts as valid, so the contact is optional.
     * Non-empty text must match Patterns.EMAIL_ADDRESS or pass isValidPhone.
     */
    private fun isInputValid(): Boolean {
        return if (AddDeviceContext.isBetaFlag() && !AddDeviceContext.isInternalFlag()) {
            val text = getActViewBinding().emailInput.text.toString()
            text.isEmpty() || android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches()
        } else {
            val text = getActViewBinding().phoneInput.text.toString()
            text.isEmpty() || AddDeviceUtil.instance.isValidPhone(text)
        }
    }

    override fun shouldShowExitDialog(): Boolean = true

    override fun createViewModel(): PasswordViewViewModel {
        return viewModelDelegate.value
    }

    /**
     * Returns 0 for empty input and a flat 10 for anything isWeakPassword flags. Otherwise it sums
     * points for length, case, digits, symbols and a class-mix bonus. Example "Abc12345!": length
     * 9 gives 25, both cases 20, five digits 20, one symbol 10, all four classes 5, for 80, which
     * showStrength shows as strong.
     */
    private fun calculatePasswordStrength(password: String): Int {
        if (password.isEmpty())
            return 0

        // easy to guess
        if (AddDeviceUtil.instance.isWeakPassword(this, password)) {
            return 10
        }
        // Assign scores based on variations in characters used
        var score = 0
        // number of low case chars
        var lowerCaseCount = 0
        // number of upper case chars
        var upperCaseCount = 0
        // number of digits
        var digitCount = 0
        // number of non-word chars
        var specialCharCount = 0
        var ch: Char
        // Each character lands in exactly one bucket, tested digit first. Anything that is neither
        // a digit nor a lower- or upper-case letter, such as spaces or uncased letters, counts as
        // special.
        for (i in 0..<password.length) {
            ch = password.get(i)
            if (ch.isDigit()) {
                digitCount++
            } else if (ch.isLowerCase()) {
                lowerCaseCount++
            } else if (ch.isUpperCase()) {
                upperCaseCount++
            } else {
                specialCharCount++
            }
        }

        // length
        // 1. Length: 5 points up to 4 characters, 10 points for 5-7 characters, 25 points for 8 or more.
        if (password.length <= 4) {
            score += 5
        } else if (password.length > 7) {
            score += 25
        } else if (password.length >= 5) {
            score += 10
        }

        // 2. Case Variation: 10 points for a single case, 20 points for both uppercase and lowercase characters.
        if (lowerCaseCount > 0 || upperCaseCount > 0) {
            if (lowerCaseCount > 0 && upperCaseCount > 0)
                score += 20
            else
                score += 10
        }

        // 3. Numbers: 10 points for one digit, 20 points for more.
        if (digitCount == 1) {
            score += 10
        } else if (digitCount > 1) {
            score += 20
        }

        // 4. Symbols: 10 points for one symbol, 25 points for more.
        if (specialCharCount == 1) {
            score += 10
        } else if (specialCharCount > 1) {
            score += 25
        }

        // The else-if tiers are exclusive, so only the highest matching bonus is added, and a
        // single-class password gets none. Example "abcdefgh": 25 for length plus 10 for one case
        // gives 35, shown as weak.
        if (digitCount > 0 && lowerCaseCount > 0 && upperCaseCount > 0 && specialCharCount > 0) { // digit/lower/upper/other, best
            score += 5
        } else if ((digitCount > 0 && lowerCaseCount > 0 && upperCaseCount > 0)
            || (digitCount > 0 && lowerCaseCount > 0 && specialCharCount > 0)
            || (digitCount > 0 && upperCaseCount > 0 && specialCharCount > 0)
            || (lowerCaseCount > 0 && upperCaseCount > 0 && specialCharCount > 0)
        ) { // digit/lower/upper, digit/lower/other, digit/upper/other, lower/upper/other, better
            score += 3
        } else if ((digitCount > 0 && lowerCaseCount > 0)
            || (digitCount > 0 && upperCaseCount > 0)
            || (digitCount > 0 && specialCharCount > 0)
            || (lowerCaseCount > 0 && upperCaseCount > 0)
            || (lowerCaseCount > 0 && specialCharCount > 0)
            || (upperCaseCount > 0 && specialCharCount > 0)
        ) { // digit/lower, digit/upper, digit/other, upper/lower, other/lower, upper/other, good
            score += 2
        }
        return score
    }

    /**
     * Checks run in a fixed order: the weak list, then the rule codes, then reporting and
     * returning the result. Any failed check shows a toast and returns with the activity still
     * open.
     */
    private fun onNextClicked(view: View) {

        KeyboardUtils.hideKeyboard(getActViewBinding().passwordInput.inputEditText)

        val newPassword = getActViewBinding().passwordInput.inputEditText.text.toString()
        val util = AddDeviceUtil.instance
        // Weak passwords are stopped here, before the rule check runs.
        val isWeakPassword = util.isWeakPassword(this, newPassword)
        if (isWeakPassword) {
            toast(com.ralrevel.add_device.R.string.dev_add_password_set_tips)
            return
        }
        // The same text is passed as both arguments, since this screen has no confirmation field.
        var rt = util.checkPassword(
            newPassword,
            newPassword
        )
        // checkPasswordV2 is used only when netDeviceInfo exists and devStatus is 1. A null device
        // info or any other status keeps the checkPassword result.
        val strengthLevel =
            AddDeviceFlowProvider.getDeviceModel().netDeviceInfo?.let {
                if (it.devStatus == 1) {
                    util.checkPasswordV2(newPassword, newPassword)
                } else {
                    rt
                }
            } ?: rt

        // Only 60001, 60002 and 60003 block submission, each with its own toast. Any other
        // returned value lets the flow continue.
        if (strengthLevel == 60001) {
            toast(com.ralrevel.add_device.R.string.dev_rule_single_type_tips)
            return
        }
        if (strengthLevel == 60002) {
            toast(com.ralrevel.add_device.R.string.smb_dev_device_does_not_support_shorter_password_settings);
            return;
        }
        if (strengthLevel == 60003) {
            toast(com.ralrevel.add_device.R.string.dev_rule_short_tips)
            return
        }

        // Reports the time since initData as step "6" with "1". Clearing startTime afterwards
        // keeps onDestroy from reporting the same step again with "0".
        startTime?.let {
            var cost = System.currentTimeMillis() - it
            AddDeviceReporter.reportAddStep("6", "1", cost)

        }
        startTime = null
        val intent = Intent().apply {
            putExtra("input_result", newPassword)
        }

        // Both contact fields are read whether or not their layout is visible, and the text is
        // passed on unchanged.
        val email = getActViewBinding().emailInput.text.toString()
        val telphone = getActViewBinding().phoneInput.text.toString()

        val addStateListener =
            AddDeviceFlowProvider.getAddStateListener()
        // The listener is called before setResult and finish, while the activity is still open.
        addStateListener.onPasswordSet(newPassword, email, telphone)

        setResult(Activity.RESULT_OK, intent)
        finish()

    }

    /**
     * Set in initData and cleared once a timing has been reported. Null means nothing remains to
     * report.
     */
    private var startTime: Long? = null
    override fun initData() {
        startTime = System.currentTimeMillis()

    }

    override fun initView() {
        getActViewBinding().nextButton.setOnClickListener {
            onNextClicked(it)
        }
        // Two handlers on the password field set nextButton.isEnabled by different rules. This one
        // enables it for any non-empty text. The TextWatcher below requires at least 8 characters
        // and a valid contact field.
        getActViewBinding().passwordInput.onPasswordChange = {
            if (it != null) {
                showStrength(calculatePasswordStrength(it))
            }
            getActViewBinding().nextButton.isEnabled = it != null && it.isNotEmpty()
        }
        val inputEditText = getActViewBinding().passwordInput.inputEditText
        inputEditText.showKeyboardDelayed()

        getActViewBinding().passwordInput.inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // This uses the same flag test as isInputValid, so the visible field is always the one
        // that gets validated.
        if (AddDeviceContext.isBetaFlag() && !AddDeviceContext.isInternalFlag()) {
            getActViewBinding().emailLayout.setVisible(true)
            getActViewBinding().emailInput.inputEditText
                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            getActViewBinding().emailInput.editTextHint = getString(com.ralrevel.add_device.R.string.beta_email_hint)
            getActViewBinding().emailInput.inputEditText.ellipsize = TextUtils.TruncateAt.END
            getActViewBinding().phoneLayout.setVisible(false)
            // The account email is lowercased with the default locale before prefilling. A null
            // email leaves the field empty.
            val email = RouterProviders.factory.getAppBridge().getAccountEmail()
            if (email != null) {
                getActViewBinding().emailInput.inputEditText
                    .setText(email.lowercase(Locale.getDefault()))
            }
        } else {
            getActViewBinding().phoneInput.inputEditText
                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            getActViewBinding().emailLayout.setVisible(false)
            getActViewBinding().phoneLayout.setVisible(true)

            // The phone field is prefilled only for a logged-in user. A null userInfo passes null
            // to setText, which leaves the field empty.
            if (RouterProviders.factory.getLoginProvider().isLogin()) {
                val userInfo = RouterProviders.factory.getLoginProvider().getUserInfo()
                getActViewBinding().phoneInput.inputEditText
                    .setText(userInfo?.telephone)
            }
            getActViewBinding().phoneInput.inputEditText.inputType = InputType.TYPE_CLASS_PHONE
        }
        // Caps input at 32 characters, which bounds the length that calculatePasswordStrength ever
        // scores.
        getActViewBinding().passwordInput.inputEditText
            .filters = arrayOf<InputFilter>(InputFilter.LengthFilter(32))

        getActViewBinding().passwordInput.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    it.toString()?.let { input ->

                        getActViewBinding().nextButton.isEnabled =
                            input.length >= 8 && isInputValid()

                    }
                }

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })
        getActViewBinding().emailInput.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Invalid contact text disables next and shows the error tip. Valid text hides the
                // tip and re-derives the button state from password length alone.
                val isValid = isInputValid()
                if (isValid) {
                    getActViewBinding().emailErrorTip.setVisible(false)
                    getActViewBinding().nextButton.isEnabled =
                        getActViewBinding().passwordInput.inputEditText.text.toString().length >= 8
                } else {
                    getActViewBinding().nextButton.isEnabled = false
                    getActViewBinding().emailErrorTip.setVisible(true)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }


            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        getActViewBinding().phoneInput.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This mirrors the email watcher using the phone error tip. Because isInputValid
                // checks only the visible field, this verdict depends on the phone text only when
                // the phone layout is shown.
                val isValid = isInputValid()
                if (isValid) {
                    getActViewBinding().phoneErrorTip.setVisible(false)
                    getActViewBinding().nextButton.isEnabled =
                        getActViewBinding().passwordInput.inputEditText.text.toString().length >= 8
                } else {
                    getActViewBinding().nextButton.isEnabled = false
                    getActViewBinding().phoneErrorTip.setVisible(true)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }


            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })
        // Uses the same devStatus == 1 test as onNextClicked, so these tips appear exactly when
        // checkPasswordV2 applies.
        val isGen2 =
            AddDeviceFlowProvider.getDeviceModel().netDeviceInfo?.let {
                it.devStatus == 1
            } ?: false
        if (isGen2) {
            getActViewBinding().tipTitle.setText(com.ralrevel.add_device.R.string.smb_dev_firstly_please_reset_for_model_2_devices)
            getActViewBinding().tipDesc.setText(com.ralrevel.add_device.R.string.setting_wifi_pwd_tip)
        }

    }

    override fun getBarColor(): Int {

        return com.ralrevel.add_device.R.color.bar_background
    }

    override fun getLeftIconRes() = com.ralrevel.add_device.R.drawable.ic_back

    /**
     * Thresholds: 70 and above is strong, 50 to 69 is medium, exactly 0 shows "-", and everything
     * else is weak. For example, a weak-listed password scores 10 and shows weak, and "abcdefgh"
     * at 35 also shows weak.
     */
    private fun showStrength(strengthLevel: Int) {
        if (strengthLevel >= 70) {
            getActViewBinding().strengthBar.setStrength(StrengthBarView.levelColors.fullColor)
            getActViewBinding().strengthText.setText(com.ralrevel.add_device.R.string.password_strength_strong)
            getActViewBinding().strengthText.setTextColor(
                ContextCompat.getColor(
                    this,
                    StrengthBarView.levelColors.fullColor
                )
            )
        } else if (strengthLevel >= 50) {
            getActViewBinding().strengthBar.setStrength(StrengthBarView.levelColors.highColor)
            getActViewBinding().strengthText.setText(com.ralrevel.add_device.R.string.password_strength_medium)
            getActViewBinding().strengthText.setTextColor(
                ContextCompat.getColor(
                    this,
                    StrengthBarView.levelColors.highColor
                )
            )
        } else if (strengthLevel == 0) {
            getActViewBinding().strengthBar.setStrength(StrengthBarView.levelColors.lowColor)
            getActViewBinding().strengthText.setText("-")
            getActViewBinding().strengthText.setTextColor(ContextCompat.getColor(this, com.ralrevel.add_device.R.color.strength_empty_text))
        } else {
            getActViewBinding().strengthBar.setStrength(StrengthBarView.levelColors.midColor)
            getActViewBinding().strengthText.setText(com.ralrevel.add_device.R.string.password_strength_weak)
            getActViewBinding().strengthText.setTextColor(
                ContextCompat.getColor(
                    this,
                    StrengthBarView.levelColors.midColor
                )
            )
        }
    }

    /**
     * Reports step "6" with "0" only while startTime is still set, meaning the screen is destroyed
     * without a successful next. super.onDestroy runs after the report.
     */
    override fun onDestroy() {
        startTime?.let {
            var cost = System.currentTimeMillis() - it
            AddDeviceReporter.reportAddStep("6", "0", cost)

        }
        startTime = null
        super.onDestroy()
    }

}
