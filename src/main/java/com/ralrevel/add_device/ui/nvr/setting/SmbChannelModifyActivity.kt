/*
 * Shows a form for editing an NVR channel's address, port, user name and password, and sends the
 * change to the repository. The companion's launch packs the channel, serial and four flags into
 * Intent extras, then suspends until this screen finishes, returning true only for RESULT_OK.
 * initData reads those extras back under the same keys and initView fills and locks fields from
 * them. Edits re-check that all four fields are filled before Save is enabled. Save validates the
 * visible fields before save() calls the repository; only a true reply sets RESULT_OK and
 * finishes.
 */
package com.ralrevel.add_device.ui.nvr.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.databinding.SmbAddDeviceNvrChannelModifyIpActivityBinding
import com.ralrevel.add_device.ext.showErrorToast
import com.ralrevel.add_device.ui.base.AddBaseActivity
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.bean.LinkedChanelEntity
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchWithLoading
import keyboard.KeyboardUtils
import ext.setVisible

class SmbChannelModifyActivity :
    AddBaseActivity<SmbAddDeviceNvrChannelModifyIpActivityBinding>(
        SmbAddDeviceNvrChannelModifyIpActivityBinding::inflate
    ), TextWatcher {

    /**
     * Assigned in initData and read by initView and save(), so initData has to run before either.
     */
    private lateinit var entity: LinkedChanelEntity
    private lateinit var sn: String
    private var multiChannel = false
    private  var pwdError = false
    private var wifi = false
    private var poe = false
    // 密码显示状态
    private var passwordHidden = true


    override fun getTitleRes(): Int? {
        // pwdError is filled from the intent in initData, so this title choice depends on that
        // flag.
        return if(pwdError) StringRes2.title_password_error else StringRes2.title_modify_channel
    }

    override fun getBarColor(): Int {
        return ColorRes2.bar_color
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun initData() {

        // The keys must match those written in launch. A missing "entity" fails the cast and a
        // missing "sn" fails the !! check, so this screen cannot be opened without them.
        entity = intent.getSerializableExtra("entity") as LinkedChanelEntity
        sn = intent.getStringExtra("sn")!!
        multiChannel = intent.getBooleanExtra("isMultiChannel", false)
        wifi = intent.getBooleanExtra("isWifi", false)
        pwdError = intent.getBooleanExtra("isPwdError", false)
        poe = intent.getBooleanExtra("isPoe", false)
    }

    override fun initView() {
        // Fields start with the channel's current values, so disabled or hidden fields still hold
        // text that the enable check and save() read.
        getActViewBinding().etIpAddress.setText(entity.DeviceInfo.Address)
        getActViewBinding().etPort.setText(entity.DeviceInfo.Port.toString())

        getActViewBinding().etUserName.setText(entity.DeviceInfo.UserName)

        // Replaced by the inputType set after the listener, so the password starts masked,
        // matching passwordHidden = true and the hidden-eye icon.
        getActViewBinding().etPassword.setInputType(
            InputType.TYPE_TEXT_VARIATION_NORMAL or
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        )
        getActViewBinding().ivPasswordEye.setImageResource(DrawableRes2.ic_password_hidden)
        // Each tap flips passwordHidden and then picks the input type and icon to match the new
        // value.
        getActViewBinding().ivPasswordEye.setOnClickListener {
            passwordHidden = !passwordHidden
            if (passwordHidden) {
                getActViewBinding().etPassword.setInputType(
                    InputType.TYPE_CLASS_TEXT or
                            InputType.TYPE_TEXT_VARIATION_PASSWORD
                )
                getActViewBinding().ivPasswordEye.setImageResource(DrawableRes2.ic_password_hidden)
            } else {
                // 显示密码
                getActViewBinding().etPassword.setInputType(
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                )
                getActViewBinding().ivPasswordEye.setImageResource(DrawableRes2.ic_password_visible)
            }
            //切换后将EditText光标置于末尾
            getActViewBinding().etPassword.setSelection(getActViewBinding().etPassword.text.length)

        }
        // This password type is the one in effect when the screen first shows.
        getActViewBinding().etPassword.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        //双通道或者wifi限制ip修改
        if (multiChannel || wifi) {
            // Only the address is locked here, so the port stays editable for multi-channel and
            // Wi-Fi channels.
            getActViewBinding().etIpAddress.isEnabled = false
            getActViewBinding().etIpAddress.setTextColor(ContextCompat.getColor(this, ColorRes2.disabled_text_color))
        }

        //POE 限制ip和端口修改
        if (poe) {
            // PoE locks both address and port, and the user can then change only the credentials.
            getActViewBinding().etIpAddress.isEnabled = false
            getActViewBinding().etIpAddress.setTextColor(ContextCompat.getColor(this, ColorRes2.disabled_text_color))
            getActViewBinding().etPort.isEnabled = false
            getActViewBinding().etPort.setTextColor(ContextCompat.getColor(this, ColorRes2.disabled_text_color))
        }
        getActViewBinding().btnSave.clickWithTrigger {
            // Save goes ahead only when isInputValid returns true. That call also hides the
            // keyboard and shows a toast naming the first field that failed.
            if (isInputValid()) {
                save()
            }
        }

        // One watcher covers all four fields, so an edit in any of them re-runs afterTextChanged.
        getActViewBinding().etIpAddress.addTextChangedListener(this)
        getActViewBinding().etPort.addTextChangedListener(this)
        getActViewBinding().etUserName.addTextChangedListener(this)
        getActViewBinding().etPassword.addTextChangedListener(this)
        if(pwdError){
            // In password-error mode only the credentials are shown. The address and port rows are
            // hidden, and isInputValid then skips their checks.
            getActViewBinding().llIpAddressView.setVisible(false)
            getActViewBinding().includeTip.root.setVisible(false)
            getActViewBinding().includeNotice.root.setVisible(false)
        } else {
            getActViewBinding().llIpAddressView.setVisible(true)
        }
        getActViewBinding().llPortView.setVisible(!pwdError)
    }


    /**
     * Save is enabled only when all four fields are non-empty after the edit. Whitespace counts as
     * text here, but isInputValid rejects it later.
     */
    override fun afterTextChanged(s: Editable?) {
        val enabled =
            getActViewBinding().etIpAddress.text.toString().isNotEmpty() && getActViewBinding().etPort.text.toString()
                .isNotEmpty()
                    && getActViewBinding().etUserName.text.toString()
                .isNotEmpty() && getActViewBinding().etPassword.text.toString().isNotEmpty()
        getActViewBinding().btnSave.isEnabled = enabled
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * 验证输入是否有效
     * @return 是否有效
     */
    private fun isInputValid(): Boolean {
        KeyboardUtils.hideKeyboard(getActViewBinding().etPassword)
        // 验证ip是否为空
        if (getActViewBinding().llIpAddressView.isVisible && TextUtils.isEmpty(getActViewBinding().etIpAddress.text.toString().trim { it <= ' ' })) {
            toast(StringRes2.tip_ip_empty)
            return false
        }
        //验证ip
        if (getActViewBinding().llIpAddressView.isVisible && !AddDeviceUtil.isValidIp(getActViewBinding().etIpAddress.text.toString().trim { it <= ' ' })) {
            toast(StringRes2.tip_ip_invalid)
            return false
        }
        //验证端口号
        if (getActViewBinding().llPortView.isVisible && TextUtils.isEmpty(getActViewBinding().etPort.text.toString()
                .trim { it <= ' ' })
        ) {
            toast(StringRes2.tip_port_empty)
            return false
        }
        //验证端口号
        if (getActViewBinding().llPortView.isVisible) {
            try {
                // After trimming, " 8080 " parses to 8080 and passes. "0" and "70000" fall outside
                // 1..65535 and are rejected, and "abc" throws NumberFormatException, which shows
                // the same invalid-port toast.
                val port = getActViewBinding().etPort.text.toString().trim { it <= ' ' }.toInt()
                if (port !in 1..65535) {
                    toast(StringRes2.tip_port_invalid)
                    return false
                }
            } catch (e: NumberFormatException) {
                toast(StringRes2.tip_port_invalid)
                return false
            }
        }
        // 验证用户名
        if (TextUtils.isEmpty(getActViewBinding().etUserName.text.toString().trim { it <= ' ' })) {
            toast(StringRes2.tip_username_empty)
            return false
        }

        // 验证密码
        if (TextUtils.isEmpty(getActViewBinding().etPassword.text.toString().trim { it <= ' ' })) {
            toast(StringRes2.tip_password_empty)
            return false
        }

        return true
    }

    private fun save() {
        // Errors thrown by the request go to catchCallback and appear as an error toast. A false
        // reply sets no result and leaves the screen open for another try.
        launchWithLoading(requestBlock = { 
            if (DeviceAddBizRepository.modifyNvrChannel(
                deviceId = sn,
                channelId = entity.UniqueChannel.toString(),
                ipAddress = getActViewBinding().etIpAddress.text.toString(),
                port = getActViewBinding().etPort.text.toString().trim().toInt(),
                userName = getActViewBinding().etUserName.text.toString(),
                password = getActViewBinding().etPassword.text.toString(),
                channel = entity.Channel.toString(),
            )
            ) {
                // RESULT_OK is what makes launch return true to its caller.
                setResult(RESULT_OK)
                finish()
            }
        }, catchCallback = {
            showErrorToast(it)
        })
    }

    companion object {

        /**
         * Suspends until the started screen returns a result. It returns false for any result code
         * other than RESULT_OK, including the user leaving without saving.
         */
        suspend fun launch(
            context: Context,
            sn: String,
            entity: LinkedChanelEntity,
            isMultiChannel: Boolean,
            isWifi: Boolean,
            isPoe: Boolean,
            isPwdError: Boolean,
            activityResultHelper: CoroutineActivityResultHelper
        ): Boolean {
            val intent = Intent(context, SmbChannelModifyActivity::class.java)
            intent.putExtra("entity", entity)
            intent.putExtra("sn", sn)
            intent.putExtra("isMultiChannel", isMultiChannel)
            intent.putExtra("isWifi", isWifi)
            intent.putExtra("isPoe", isPoe)
            intent.putExtra("isPwdError", isPwdError)
            val result = activityResultHelper.startActivityForResult(intent)
            return result.resultCode == Activity.RESULT_OK
        }
    }
}
