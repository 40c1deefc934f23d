/*
 * Shows the current email (overseas mode) or phone number (domestic mode) and opens
 * ChangeEmailActivity to change it. onCreate reads the mode and login handle, binds the views and
 * draws the not-set text. Every onResume then fetches the stored contact through NetSdkApiModule
 * and redraws it. Because the fetch repeats on resume, the display refreshes after the change
 * screen closes without reading that screen's result. A new fetch or onDestroy disposes the
 * previous subscription, so at most one fetch is pending.
 */
package com.lantavel.dalvino.preview.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import res.ChannelSearchable
import res.OnWeekSelectListener
import res.StringRes2

/**
 * 邮箱或手机号设置页面
 * - 海外：显示 E-mail
 * - 国内：显示手机号
 * 显示当前邮箱/手机号，按钮跳转到修改页面
 */
class EmailSettingActivity : AppCompatActivity() {

    private var overseas = true
    private var loginHandle = ""
    /**
     * Disposer for the pending contact fetch. fetchContact sets it, and onDestroy calls and clears
     * it.
     */
    private var cancelContactRequest: (() -> Unit)? = null

    /**
     * Only the field for the current mode is filled, and the other is reset to empty. Empty means
     * not set, which shows the placeholder text.
     */
    private var email: String = ""
    private var phone: String = ""

    private lateinit var pageTitle: TextView
    private lateinit var contactDisplay: TextView
    private lateinit var changeContactButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(StringRes2.activity_email_setting)

        readIntentExtras()
        setupViews()
        // updateViews needs the views bound by setupViews, and it shows the not-set text until a
        // fetch succeeds.
        updateViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one and the return from ChangeEmailActivity.
        fetchContact()
    }

    override fun onDestroy() {
        cancelContactRequest?.invoke()
        cancelContactRequest = null
        super.onDestroy()
    }

    /** 从后端获取当前联系方式 */
    private fun fetchContact() {
        val type = if (overseas) 2 else 1 // Email=2, phone=1
        Log.d("EmailSetting", "getContact loginHandle=$loginHandle, nMode=$type")
        // Cancels any fetch still pending, so an older reply cannot overwrite a newer one.
        cancelContactRequest?.invoke()
        val request = NetSdkApiModule.getResetPasswdContactAsync(
            loginHandle.toLongOrNull() ?: 0,
            type,
        ).subscribe({
            val contactInfo = it.data
            if (it.success && contactInfo != null) {
                val szContact = contactInfo.szContact
                // The contact arrives as bytes and is decoded as UTF-8. Every character up to and
                // including space is trimmed from both ends, which also strips NUL padding and
                // control characters.
                val str = String(szContact, Charsets.UTF_8).trim { ch -> ch <= ' ' }
                if (overseas) {
                    email = str
                    phone = ""
                } else {
                    phone = str
                    email = ""
                }
                Log.d("EmailSetting", "getContact succeed email=$email, phone=$phone")
                updateViews()
            } else {
                // A failed reply, missing data or a network error is only logged, and the contact
                // already shown stays as it was.
                Log.d("EmailSetting", "getContact failed errorCode=${it.errorCode}")
            }
        }, { t ->
            Log.d("EmailSetting", "getContact error: ${t.message}")
        },)
        cancelContactRequest = { request.dispose() }
    }

    private fun setupViews() {
        val toolbar = findViewById<Toolbar>(OnWeekSelectListener.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        toolbar.setNavigationOnClickListener { onNavigateBack(this) }

        pageTitle = findViewById(OnWeekSelectListener.tv_page_title)
        contactDisplay = findViewById(OnWeekSelectListener.tv_contact_display)
        changeContactButton = findViewById(OnWeekSelectListener.btn_change_contact)
        changeContactButton.setOnClickListener { openChangeEmail() }
    }

    private fun openChangeEmail() {
        val intent = Intent(this, ChangeEmailActivity::class.java)
        intent.putExtra("currentEmail", email)
        intent.putExtra("phoneNumber", phone)
        intent.putExtra("loginHandle", loginHandle)
        intent.putExtra("isOverseas", overseas)
        // The result for request code 1001 is not read here, because onResume fetches the contact
        // again.
        startActivityForResult(intent, 1001)
    }

    /** 读取 intent 参数 */
    private fun readIntentExtras() {
        val intent = intent.extras ?: return
        overseas = intent.getBoolean("isOverseas", true)
        loginHandle = intent.getString("loginHandle", "") ?: ""
    }

    /** 刷新 UI */
    private fun updateViews() {
        pageTitle.text = getString(if (overseas) ChannelSearchable.email_setting_title else ChannelSearchable.phone_setting_title)
        val contactValue =
            if (overseas) {
                // An empty value shows the not-set text instead of a blank line.
                email.ifEmpty { getString(ChannelSearchable.email_not_set) }
            } else {
                phone.ifEmpty { getString(ChannelSearchable.phone_not_set) }
            }
        contactDisplay.text = contactValue
        changeContactButton.text =
            getString(
                if (overseas) {
                    ChannelSearchable.change_email
                } else {
                    ChannelSearchable.change_phone
                },
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only forwards to super. The new value arrives through the fetch in onResume.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun onNavigateBack(activity: EmailSettingActivity) {
        activity.finish()
    }

    companion object
}
