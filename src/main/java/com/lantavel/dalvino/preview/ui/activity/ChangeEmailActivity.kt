/*
 * Lets the user enter a new email address (overseas mode) or mainland mobile number (domestic
 * mode), checks it on every edit and submits it through NetSdkApiModule. The isOverseas extra read
 * in onCreate picks the title, hint, keyboard type, regex, request type and every result string.
 * Each text change recomputes valid and calls invalidateOptionsMenu, which rebuilds the submit
 * button as enabled or disabled. A reply or error opens SingleResultActivity with request code
 * 2001 for success or 2002 for failure. An OK return from that page becomes this activity's own
 * result and closes it.
 */
package com.lantavel.dalvino.preview.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import res.BasePresenter2
import res.ChannelSearchable
import res.ChannelSelectCallback
import res.OnWeekSelectListener
import res.PageTransitionAnim
import res.StringRes2

/**
 * 更换编辑地址
 * - 海外：输入 E-mail，校验邮箱格式
 * - 国内：输入手机号，校验手机号格式（中国 11 位）
 * 提交后保存并展示结果页（单结果页展示成功/失败）
 */
class ChangeEmailActivity : AppCompatActivity() {

    /**
     * Assigned in setupToolbar, so validateInput and submit must not run before onCreate has
     * called it.
     */
    private lateinit var input: EditText
    private lateinit var validationError: TextView
    private lateinit var usageTip: TextView

    /**
     * Mirrors the message currently shown in validationError, and is null while the error is
     * hidden.
     */
    private var lastError: String? = null
    /**
     * Result of the last validateInput call. onCreateOptionsMenu reads it to style the submit
     * button, so the button starts disabled.
     */
    private var valid = false
    /**
     * Created lazily by showLoading and reused by later submits.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * Stays true when the launching intent has no isOverseas extra, and selects email mode or
     * phone mode throughout.
     */
    private var overseas = true
    /**
     * Kept as a string and parsed with toLongOrNull when a request is made, so an empty or
     * non-numeric handle is sent as 0.
     */
    private var loginHandle = ""
    /**
     * Holds the disposer of the latest submit request, so onDestroy can cancel a reply that is
     * still pending.
     */
    private var disposeRequest: (() -> Unit)? = null

    private fun hideValidationError() {
        lastError = null
        validationError.visibility = View.GONE
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(OnWeekSelectListener.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The up arrow only finishes this activity without setting a result, so the caller
        // receives RESULT_CANCELED.
        toolbar.setNavigationOnClickListener { onNavigateBack(this) }

        // toolbar 中间标题
        val titleTv = TextView(this).apply {
            text = getString(if (overseas) ChannelSearchable.change_email else ChannelSearchable.change_phone)
            setTextAppearance(this@ChangeEmailActivity, ChannelSelectCallback.toolbar_title_text)
            setTextColor(ContextCompat.getColor(context, PageTransitionAnim.toolbar_title))
            layoutParams = Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
        }
        toolbar.addView(titleTv)

        // The input field is set up here as well, because its hint, keyboard type and tip depend
        // on overseas, which readIntentExtras must already have set.
        input = findViewById(OnWeekSelectListener.et_input)
        input.hint = getString(if (overseas) ChannelSearchable.email_input_hint else ChannelSearchable.phone_input_hint)
        input.inputType = if (overseas) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            InputType.TYPE_CLASS_PHONE
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Validation runs after each edit, so the error text and the submit button always
            // match the current contents.
            override fun afterTextChanged(s: Editable?) {
                validateInput(s?.toString() ?: "")
            }
        })

        validationError = findViewById(OnWeekSelectListener.tv_validation_error)
        usageTip = findViewById(OnWeekSelectListener.tv_usage_tip)
        usageTip.text = getString(if (overseas) ChannelSearchable.email_usage_tip else ChannelSearchable.phone_usage_tip)
    }

    private fun isValidEmail(email: String): Boolean {
        return Regex("^[\\w\\-.]+@([\\w\\-]+\\.)+[\\w\\-]{2,4}$").matches(email)
    }

    /**
     * Requires exactly 11 digits, starting with 1 and followed by a digit from 3 to 9: 13812345678
     * passes, while 12812345678 and 1381234567 fail.
     */
    private fun isValidPhone(phone: String): Boolean =
        Regex("^1[3-9]\\d{9}$").matches(phone)

    private fun onNavigateBack(activity: ChangeEmailActivity) {
        activity.finish()
    }

    /** 读取 intent 参数 */
    private fun readIntentExtras() {
        // With no extras bundle, both fields keep their defaults: overseas mode and an empty
        // handle.
        val intent = intent.extras ?: return
        overseas = intent.getBoolean("isOverseas", true)
        loginHandle = intent.getString("loginHandle", "") ?: ""
    }

    private fun showValidationError(message: String) {
        lastError = message
        validationError.text = message
        validationError.visibility = View.VISIBLE
    }

    private fun validateInput(value: String) {
        // An empty field hides the error without showing a new one, but it still disables submit.
        if (value.isEmpty()) {
            hideValidationError()
            valid = false
            invalidateOptionsMenu()
            return
        }

        // Only leading and trailing whitespace is removed before matching. A field holding only
        // spaces therefore passes the empty check above, fails the regex and shows the error.
        val trimmed = value.trim()
        val errorMsgId: Int

        if (overseas) {
            if (isValidEmail(trimmed)) {
                hideValidationError()
                valid = true
                invalidateOptionsMenu()
                return
            }
            errorMsgId = ChannelSearchable.invalid_email
        } else {
            if (isValidPhone(trimmed)) {
                hideValidationError()
                valid = true
                invalidateOptionsMenu()
                return
            }
            errorMsgId = ChannelSearchable.invalid_phone
        }

        // Reached only when the regex for the current mode failed. The branch that ran has already
        // set errorMsgId.
        showValidationError(getString(errorMsgId))
        valid = false
        // Every path ends by invalidating the menu, so onCreateOptionsMenu rebuilds the submit
        // view with the new colour and clickability.
        invalidateOptionsMenu()
    }

    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog =
                AlertDialog.Builder(this)
                    .setView(ProgressBar(this))
                    .setCancelable(false)
                    .create()
        }
        loadingDialog?.show()
    }

    /** 提交修改 */
    fun submit() {
        // Checks the trimmed value again instead of trusting valid. A menu selection with invalid
        // input therefore does nothing and shows no loading dialog.
        val value = input.text.toString().trim()
        if (value.isEmpty()) return
        if (overseas && !isValidEmail(value)) return
        if (!overseas && !isValidPhone(value)) return

        showLoading()
        val type = if (overseas) 2 else 1 // Email=2, phone=1
        // Both callbacks first dismiss the dialog and then open SingleResultActivity. The first
        // callback handles a reply whose success flag may still be false.
        val request = NetSdkApiModule.setResetPasswdContactAsync(
            loginHandle.toLongOrNull() ?: 0,
            type,
            value,
        ).subscribe({
            dismissLoading()
            val isSuccess = it.success
            val titleRes = if (overseas) ChannelSearchable.change_email else ChannelSearchable.change_phone
            val tipRes =
                if (overseas) {
                    if (isSuccess) ChannelSearchable.email_change_success else ChannelSearchable.email_change_failed
                } else {
                    if (isSuccess) ChannelSearchable.phone_change_success else ChannelSearchable.phone_change_failed
                }
            val intent = Intent(this, SingleResultActivity::class.java)
            intent.putExtra("title", getString(titleRes))
            intent.putExtra("isSuccess", isSuccess)
            intent.putExtra("tip", getString(tipRes))
            // A null errorMsg becomes an empty string, so the result page always receives a String
            // extra.
            intent.putExtra("errMsg", it.errorMsg ?: "")
            intent.putExtra("showRetry", !isSuccess)

            // 2001 marks a successful change and 2002 a failed one. onActivityResult returns the
            // entered value only for 2001.
            val requestCode = if (isSuccess) 2001 else 2002
            startActivityForResult(intent, requestCode)

            if (isSuccess && value.isNotEmpty()) {
                intent.putExtra("result", value)
            }
        }, {
            // The request itself failed, so the outcome is always reported as a failure with retry
            // offered.
            dismissLoading()
            val titleRes = if (overseas) ChannelSearchable.change_email else ChannelSearchable.change_phone
            val tipRes = if (overseas) ChannelSearchable.email_change_failed else ChannelSearchable.phone_change_failed
            val errMsgRes =
                if (it.message?.contains("80000458") == true) {
                    ChannelSearchable.error_code_80000458
                } else {
                    ChannelSearchable.change_error_default
                }
            val intent = Intent(this, SingleResultActivity::class.java)
            intent.putExtra("title", getString(titleRes))
            intent.putExtra("isSuccess", false)
            intent.putExtra("tip", getString(tipRes))
            intent.putExtra("errMsg", getString(errMsgRes))
            intent.putExtra("showRetry", true)

            startActivityForResult(intent, 2002)
        },)
        // Kept so onDestroy can dispose the subscription. A later submit replaces it.
        disposeRequest = { request.dispose() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK return from the result page ends this screen. Any other result code leaves
        // the user here to edit and submit again.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2001) {
                // The input still holds the submitted text, so it is read again, trimmed, and
                // handed back to the caller as the result extra.
                val value = input.text.toString().trim()
                setResult(RESULT_OK, Intent().putExtra("result", value))
            } else {
                // After a failed attempt, an OK return still closes this screen but reports
                // cancellation.
                setResult(RESULT_CANCELED)
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(StringRes2.activity_change_email)
        // readIntentExtras must run before setupToolbar, which reads overseas to choose the title,
        // hint, input type and tip.
        readIntentExtras()
        setupToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(BasePresenter2.menu_change_email, menu)

        // 自定义右侧"提交"按钮
        val submitItem = menu?.findItem(OnWeekSelectListener.action_submit)
        // The menu item shows this custom view, so taps go to the view's own click listener.
        val submitView =
            TextView(this).apply {
                text = getString(ChannelSearchable.submit)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER
                setPadding(
                    0,
                    0,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        resources.displayMetrics,
                    ).toInt(),
                    0,
                )

                // 设置点击效果
                theme.obtainStyledAttributes(
                    intArrayOf(android.R.attr.selectableItemBackground),
                ).apply {
                    // Falls back to 0 when the theme lacks the attribute. The typed array is
                    // recycled straight after use.
                    val backgroundResource = getResourceId(0, 0)
                    setBackgroundResource(backgroundResource)
                    recycle()
                }

                setOnClickListener { onSubmitClick() }

                if (valid) {
                    setTextColor(ContextCompat.getColor(context, PageTransitionAnim.submit_enabled))
                } else {
                    setTextColor(ContextCompat.getColor(context, PageTransitionAnim.submit_disabled))
                    // Cleared after setOnClickListener, because setting a listener makes the view
                    // clickable again. While valid is false, taps are therefore ignored.
                    isClickable = false
                }
            }
        submitItem?.actionView = submitView

        return true
    }

    private fun onSubmitClick() {
        submit()
    }

    override fun onDestroy() {
        dismissLoading()
        // Disposing the pending request means its callbacks no longer run, so they cannot open the
        // result page from a destroyed activity.
        disposeRequest?.invoke()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == OnWeekSelectListener.action_submit) {
            // Handles the submit item when it arrives as an ordinary menu selection. submit
            // applies its own checks.
            submit()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    companion object
}
