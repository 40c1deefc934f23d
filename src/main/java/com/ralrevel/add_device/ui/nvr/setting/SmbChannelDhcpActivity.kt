/*
 * Collects a user name and password for a channel and submits them with the channel entity through
 * DeviceAddBizRepository.generalNetConfig. A caller uses the suspending launch, which puts the
 * serial, entity and title into the intent and returns true only when this screen finishes with
 * RESULT_OK. initData fills the entity and serial, which checkAndSave reads later. The save button
 * is enabled only while both fields are non-empty, and the eye icon switches the password field
 * between masked and visible input.
 */
package com.ralrevel.add_device.ui.nvr.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import com.ralrevel.add_device.ColorRes
import com.ralrevel.add_device.DrawableRes
import com.ralrevel.add_device.StringRes
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.databinding.SmbAddDeviceNvrChannelDhcpActivityBinding
import com.ralrevel.add_device.ext.showErrorToast
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchWithLoading

class SmbChannelDhcpActivity :
    BaseVMActivity<SmbAddDeviceNvrChannelDhcpActivityBinding, BaseAddViewModel>(SmbAddDeviceNvrChannelDhcpActivityBinding::inflate),
    TextWatcher {
    private lateinit var sn: String
    private val viewModel: BaseAddViewModel by viewModels()
    private var titleRes: Int = StringRes.channelDhcpTitle
    /**
     * True while the password is masked. It starts true to match the input type that initView
     * finally sets.
     */
    private var passWordState = true

    private lateinit var entity: NvrChannelSearchInfo;


    override fun createViewModel() = viewModel


    override fun initData() {
        // The `!!` makes a missing "entity" extra throw here instead of failing later during a
        // save.
        entity = intent.getParcelableExtra("entity")!!
        // A missing extra becomes the text "null" rather than a null value.
        sn = intent.getStringExtra("sn").toString()
        titleRes = intent.getIntExtra("titleRes", StringRes.channelDhcpTitle)
    }

    override fun getTitleRes(): Int? {
        return titleRes
    }

    override fun initView() {
        actViewBinding.btnSave.clickWithTrigger {
            checkAndSave()
        }

        actViewBinding.etPassword.inputType = 144
        actViewBinding.ivEye.setImageResource(DrawableRes.passwordHiddenIcon)
        actViewBinding.ivEye.setOnClickListener {
            type_eye()
        }
        // This overrides the earlier 144, so the field opens with the type that type_eye pairs
        // with the hidden icon.
        actViewBinding.etPassword.inputType = 129
        // The listeners are attached before the "admin" prefill, so that text change also runs
        // afterTextChanged.
        actViewBinding.etUserName.addTextChangedListener(this)
        actViewBinding.etPassword.addTextChangedListener(this)
        actViewBinding.etUserName.setText("admin");
        afterTextChanged(null)
    }

    override fun getBarColor() = ColorRes.barColor

    private fun checkAndSave() {
        // 先校验
        val userName = actViewBinding.etUserName.text.toString().trim { it <= ' ' }
        // trim strips every character at or below a space, control characters included.
        val pwd = actViewBinding.etPassword.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(userName)) {
            toast(StringRes.userNameEmptyTip)
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            toast(StringRes.passwordEmptyTip)
            return
        }
        // A null ip becomes "", and both oldIp and ip get that same value before submission.
        val ip = entity.ip ?: ""
        entity.oldIp = ip
        entity.ip = ip
        launchWithLoading({
            // Only a true result shows the success tip and finishes the screen. A false result
            // leaves the screen open with no message, and exceptions go to showErrorToast.
            if (DeviceAddBizRepository.generalNetConfig(sn, userName, pwd, true, entity)) {
                toast(StringRes.saveSuccessTip)
                // Posting queues setResult and finish on the main thread after the current work.
                actViewBinding.etUserName.post {
                    this.setResult(Activity.RESULT_OK)
                    this.finish()
                }
            }
        }, catchCallback = {
            showErrorToast(it)
        }, completeCallback = {
        })
    }

    override fun afterTextChanged(editable: Editable?) {
        // This checks untrimmed lengths, so a password of "   " enables the button but
        // checkAndSave then shows passwordEmptyTip.
        actViewBinding.btnSave.isEnabled = actViewBinding.etUserName.text.toString().length > 0 && actViewBinding.etPassword.text.toString().length > 0
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun type_eye() {
        passWordState = !passWordState
        if (passWordState) {
            actViewBinding.etPassword.inputType = 129
            actViewBinding.ivEye.setImageResource(DrawableRes.passwordHiddenIcon)
        } else {
            actViewBinding.etPassword.inputType = 144
            actViewBinding.ivEye.setImageResource(DrawableRes.passwordVisibleIcon)
        }
        // Puts the cursor back at the end of the text after the input type changes.
        actViewBinding.etPassword.setSelection(actViewBinding.etPassword.text.length)
    }

    companion object {
        suspend fun launch(
            context: Context,
            sn: String,
            entity: NvrChannelSearchInfo,
            titleRes: Int,
            activityResultHelper: CoroutineActivityResultHelper,
        ): Boolean {
            val intent = Intent(context, SmbChannelDhcpActivity::class.java)
            intent.putExtra("entity", entity)
            intent.putExtra("sn", sn)
            intent.putExtra("titleRes", titleRes)
            val res = activityResultHelper.startActivityForResult(intent)
            // A cancel or any other result code returns false.
            return res.resultCode == Activity.RESULT_OK
        }
    }
}
