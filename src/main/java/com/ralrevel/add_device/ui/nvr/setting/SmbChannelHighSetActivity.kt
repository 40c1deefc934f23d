/*
 * Lets the user change an NVR channel's IP address, subnet mask and gateway, and send the change
 * to the device with a user name and password. A caller opens the screen through launch or
 * launchV2, passing the channel entity, the serial number and a title resource as extras. initData
 * reads the extras, and initView fills the fields and attaches the listeners. Each edit calls
 * afterTextChanged, which enables or disables the save button. Saving runs checkAndSave, which
 * validates the fields, writes them into entity and calls DeviceAddBizRepository.generalNetConfig.
 * On success, the updated entity goes back to the caller with RESULT_OK.
 */
package com.ralrevel.add_device.ui.nvr.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import com.ralrevel.add_device.ColorRes
import com.ralrevel.add_device.DrawableRes
import com.ralrevel.add_device.StringRes
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.databinding.SmbAddDeviceNvrChannelHighSetActivityBinding
import com.ralrevel.add_device.ext.showErrorToast
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchWithLoading

/**
 * Registers itself as the TextWatcher for all five input fields, so every edit in any of them runs
 * the same afterTextChanged.
 */
class SmbChannelHighSetActivity:BaseVMActivity<SmbAddDeviceNvrChannelHighSetActivityBinding, BaseAddViewModel>(
    SmbAddDeviceNvrChannelHighSetActivityBinding::inflate),TextWatcher {
    /**
     * Set from the "entity" extra in initData and changed in place by checkAndSave. initView reads
     * it, so initData must have run first.
     */
    private lateinit var entity: NvrChannelSearchInfo
    private lateinit var sn: String
    /**
     * Holds the address from before any edit, because checkAndSave overwrites entity.ip before the
     * save.
     */
    private var originalIp: String = ""
    private val viewModel: BaseAddViewModel by viewModels()
    override fun createViewModel(): BaseAddViewModel {
        return viewModel
    }

    override fun afterTextChanged(s: Editable?) {
        // Checks raw lengths, not trimmed ones. A field holding only spaces still enables the
        // button, and checkAndSave then rejects it.
        val disEnable = getActViewBinding().etUserName.text.toString().length>0 && getActViewBinding().etPassword.text.toString().length>0
           &&getActViewBinding().etIp.text.toString().length>0&&getActViewBinding().etGateway.text.toString().length>0
            &&getActViewBinding().etSubmask.text.toString().length>0
        getActViewBinding().btnSave.setEnabled(disEnable)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun getBarColor(): Int {
        return ColorRes.statusBarBackground
    }

    /**
     * Starts at the default title and is replaced by the "titleRes" extra in initData; getTitleRes
     * returns whatever is current.
     */
    private var titleRes: Int = StringRes.channelHighSetTitle
    override fun getTitleRes(): Int? {
        return titleRes
    }

    companion object {
        /**
         * Suspends until the screen closes and reports only whether it finished with RESULT_OK.
         * The updated entity in the result intent is dropped.
         */
        suspend fun launch(context:Context,sn:String,entity:NvrChannelSearchInfo ,titleRes:Int, helper:CoroutineActivityResultHelper): Boolean{
            val intent = Intent(context, SmbChannelHighSetActivity::class.java)
            intent.putExtra("entity",entity)
            intent.putExtra("sn",sn)
            intent.putExtra("titleRes",titleRes)
            val result = helper.startActivityForResult(intent)
            return result.resultCode == Activity.RESULT_OK
        }
        /**
         * Starts the same screen as launch but returns the whole ActivityResult, so the caller can
         * read the updated "entity" extra.
         */
        suspend fun launchV2(context:Context,sn:String,entity:NvrChannelSearchInfo,titleRes:Int,helper:CoroutineActivityResultHelper): ActivityResult = run {
            val intent = Intent(context, SmbChannelHighSetActivity::class.java)
            intent.putExtra("entity",entity)
            intent.putExtra("sn",sn)
            intent.putExtra("titleRes",titleRes)
            helper.startActivityForResult(intent)
        }
    }
    override fun initData() {
        // The "entity" extra is required. The non-null assertion throws if the screen is started
        // without it.
        entity = intent.getParcelableExtra("entity")!!
        originalIp = entity.ip?:""
        // A missing extra becomes the text "null", because toString is called on a nullable
        // String.
        sn = intent.getStringExtra("sn").toString()
        titleRes = intent.getIntExtra("titleRes", StringRes.channelHighSetTitle)
        AppLogger.logWarn(getClassSimpleName(),"SmbChannelHighSetActivity sn:"+sn)
    }

    override fun initView() {
        getActViewBinding().etIp.setText(entity.ip?:"")
        getActViewBinding().etGateway.setText(entity.szGateway?:"")
        getActViewBinding().etSubmask.setText(entity.szSubmask?:"")
        getActViewBinding().btnSave.clickWithTrigger {
            checkAndSave()
        }
        getActViewBinding().etPassword.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        getActViewBinding().ivPasswordEye.setImageResource(DrawableRes.icPasswordHidden)
        getActViewBinding().ivPasswordEye.setOnClickListener{
            togglePasswordVisibility(it)
        }
        // The field starts masked, which matches the hidden-eye icon set above.
        getActViewBinding().etPassword.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD);
        getActViewBinding().etUserName.addTextChangedListener(this)
        getActViewBinding().etPassword.addTextChangedListener(this)
        getActViewBinding().etIp.addTextChangedListener(this)
        getActViewBinding().etGateway.addTextChangedListener(this)
        getActViewBinding().etSubmask.addTextChangedListener(this)
        getActViewBinding().etUserName.setText("admin")
        // Sets the save button once the prefilled values are in place, without waiting for a later
        // edit.
        afterTextChanged(null)
    }
    private fun checkAndSave() {
        // The trim predicate strips spaces and control characters from both ends.
        val ipUserName = getActViewBinding().etUserName.text.toString().trim { it <= ' ' }
        val ipPassword = getActViewBinding().etPassword.text.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(ipUserName)) {
            toast(StringRes.enterUserName)
        } else if (TextUtils.isEmpty(ipPassword)) {
            toast(StringRes.enterPassword)
        } else {
            // 获取IP地址信息
            val ipAddress = getActViewBinding().etIp.text.toString().trim { it <= ' ' }
            val subnetMask = getActViewBinding().etSubmask.text.toString().trim { it <= ' ' }
            val gateway = getActViewBinding().etGateway.text.toString().trim { it <= ' ' }

            // 先检查是否为空，再检查是否为有效格式
            if (TextUtils.isEmpty(ipAddress)) {
                toast(StringRes.enterIp)
                return
            }

            if (TextUtils.isEmpty(subnetMask)) {
                toast(StringRes.enterSubmask)
                return
            }

            if (TextUtils.isEmpty(gateway)) {
                toast(StringRes.enterGateway)
                return
            }

            // 验证IP格式（已确保非空）
            if (!AddDeviceUtil.isValidIp(ipAddress)) {
                toast(StringRes.invalidIp)
                return
            }

            if (!AddDeviceUtil.isValidIp(subnetMask)) {
                toast(StringRes.invalidSubmask)
                return
            }

            if (!AddDeviceUtil.isValidIp(gateway)) {
                toast(StringRes.invalidGateway)
                return
            }
            if(!AddDeviceUtil.isValidIp(ipAddress)){
                return
            }
            if(!AddDeviceUtil.isValidIp(subnetMask)){
                return
            }
            if(!AddDeviceUtil.isValidIp(gateway)){
                return
            }

            // Keeps the address the screen opened with next to the new one. A null ip gives an empty oldIp.
            entity.oldIp = originalIp
            entity.ip = ipAddress
            entity.szSubmask = subnetMask
            entity.szGateway = gateway
            // The first lambda runs the network call under a loading indicator. The second shows
            // the failure message. The third does nothing.
            launchWithLoading({
               val con = DeviceAddBizRepository.generalNetConfig(sn,ipUserName,ipPassword,false,entity)
                // A false result leaves the screen open with no message, so the user can correct
                // the input and retry.
                if(con){
                    toast(StringRes.saveSuccess)
                    // Posting to the view's queue runs setResult and finish on the main thread,
                    // after the current block returns.
                    getActViewBinding().etIp.post{
                        val intent = Intent()
                        intent.putExtra("entity",entity)
                        setResult(RESULT_OK,intent)
                        finish()
                    }
                }
            },{ msg->
                showErrorToast(msg)
            },{

            })
        }
    }
    private fun togglePasswordVisibility(view: View) {
        // Right after initView the field is masked while this flag is true. The first tap sets it
        // false and reveals the text.
        passwordVisible = !passwordVisible

        if (passwordVisible) {
            // 隐藏密码
            getActViewBinding().etPassword.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            getActViewBinding().ivPasswordEye.setImageResource(DrawableRes.icPasswordHidden)
        } else {
            // 显示密码
            getActViewBinding().etPassword.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            getActViewBinding().ivPasswordEye.setImageResource(DrawableRes.icPasswordShown)
        }

        // 设置光标位置到末尾
        getActViewBinding().etPassword.setSelection(getActViewBinding().etPassword.text.length)
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Starts true, which the toggle treats as the masked state.
     */
    private var passwordVisible = true
}
