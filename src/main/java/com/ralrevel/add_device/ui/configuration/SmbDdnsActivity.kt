/*
 * Screen for editing a device's DDNS settings. initView reads the "sn" extra into the view model,
 * wires up row clicks and filters the domain and keep-time input. initObserver fills the form from
 * selectedConfig through bindModel, and reacts to saveResult by returning the shown name and
 * closing. Saving, from the title button or the exit dialog, sends the trimmed field values to
 * saveDdnsConfig. Back presses compare the form with selectedConfig and ask before leaving if
 * anything differs.
 */
package com.ralrevel.add_device.ui.configuration

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.add_device.ColorRes
import com.ralrevel.add_device.StringRes
import com.ralrevel.add_device.data.model.SmbDDNSConfigModel
import com.ralrevel.add_device.databinding.SmbAddDeviceActivityDdnsBinding
import com.ralrevel.add_device.ext.ItemClickListener
import com.ralrevel.add_device.ext.showItemBottomSheet
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.clickWithTrigger
import insets.PopupHelper
import java.util.regex.Pattern

class SmbDdnsActivity :
    BaseVMActivity<SmbAddDeviceActivityDdnsBinding, SmbDdnsViewViewModel>(SmbAddDeviceActivityDdnsBinding::inflate) {

    /**
     * createViewModel returns this same lazy instance, so the base class and this activity work on
     * one view model object.
     */
    private val viewModelLazy = viewModels<SmbDdnsViewViewModel>()
    private fun getViewModelInstance(): SmbDdnsViewViewModel = viewModelLazy.value

    /**
     * Returns false when no config has loaded yet, so back then closes at once. Every field is
     * trimmed before comparing, and keep time is compared as text: "060" against a stored 60 gives
     * "060" != "60", which counts as changed.
     */
    private fun isFormChanged(): Boolean {
        val domain = actViewBinding.etDomain.text.toString().trim()
        val username = actViewBinding.etUsername.text.toString().trim()
        val password = actViewBinding.etPassword.text.toString().trim()
        val keepTime = actViewBinding.etKeepTime.text.toString().trim()
        val original = getViewModelInstance().selectedConfig.value ?: return false
        return domain != original.domain ||
                username != original.username ||
                password != original.password ||
                keepTime != original.keepTime.toString() ||
                actViewBinding.switchEnable.isChecked != (original.enable == 1)
    }

    override fun createViewModel(): SmbDdnsViewViewModel = getViewModelInstance()
    override fun getTitleRes(): Int? = StringRes.ddnsTitle

    override fun initObserver() {
        super.initObserver()
        // The observers are registered before loadDdnsConfig is called below, so the loaded config
        // reaches bindModel.
        getViewModelInstance().selectedConfig.observe(this) { bindModel(it) }
        // Only a true result acts here. On false the screen stays open and nothing happens.
        getViewModelInstance().saveResult.observe(this) { success ->
            if (success) {
                toast(StringRes.saveSuccess)
                val data = Intent()
                // The returned name is the tvDdnsName text, which is the alias or, when that is
                // empty, the type set by bindModel.
                data.putExtra("ddns_name", actViewBinding.tvDdnsName.text.toString())
                setResult(RESULT_OK, data)
                finish()
            }
        }
        // 页面打开时获取一次DDNS配置数据
        getViewModelInstance().loadDdnsConfig()
    }

    override fun initView() {
        // 接收并保存sn参数
        val sn = intent.getStringExtra("sn")
        // Without an "sn" extra, setDeviceSn is not called.
        if (sn != null) {
            getViewModelInstance().setDeviceSn(sn)
        }
        getTitleView()?.setTitleRight(StringRes.save)
        getTitleView()?.setVisibleRight(true)
        getTitleView()?.setTextColorRight(ContextCompat.getColor(this, ColorRes.themeColor))
        actViewBinding.clDdnsName.clickWithTrigger {
            showAliasPicker()
        }
        actViewBinding.clEnable.clickWithTrigger {
            actViewBinding.switchEnable.isChecked = !actViewBinding.switchEnable.isChecked
        }
        // 域名只允许英文、数字、点和短横线
        actViewBinding.etDomain.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = actViewBinding.etDomain.text.toString()
                // Drops every character that is not a letter, digit, dot or hyphen, so "my
                // host.com" becomes "myhost.com".
                val filtered = Pattern.compile("[^a-zA-Z0-9.-]").matcher(text).replaceAll("").trim()
                // setText fires this watcher again. The second pass finds text equal to filtered
                // and stops, which prevents endless recursion.
                if (text != filtered) {
                    actViewBinding.etDomain.setText(filtered)
                    actViewBinding.etDomain.setSelection(filtered.length)
                }
            }
        })
        // 保活时间限制最大2880
        actViewBinding.etKeepTime.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val value = actViewBinding.etKeepTime.text.toString().trim()
                if (value.isNotEmpty()) {
                    // Digits too many for an Int count as over the limit.
                    try {
                        // toIntOrNull returns null for input that overflows an Int, so
                        // "99999999999" maps to Int.MAX_VALUE and is trimmed as too large.
                        val num = value.toIntOrNull() ?: Int.MAX_VALUE
                        // Each setText re-enters this watcher, so trimming repeats until the value
                        // fits. Pasting "50000" goes to "5000", then to "500". Typing "28801"
                        // becomes "2880".
                        if (num > 2880) {
                            // 超出上限时去掉最后一位
                            val fixed = value.substring(0, value.length - 1)
                            actViewBinding.etKeepTime.setText(fixed)
                            actViewBinding.etKeepTime.setSelection(fixed.length)
                        }
                    } catch (_: Exception) {}
                }
            }
        })
        // 点击父布局也能focus子项
        actViewBinding.clDomain.clickWithTrigger {
            actViewBinding.etDomain.requestFocus()
        }
        actViewBinding.clUsername.clickWithTrigger {
            actViewBinding.etUsername.requestFocus()
        }
        actViewBinding.clPassword.clickWithTrigger {
            actViewBinding.etPassword.requestFocus()
        }
        actViewBinding.clKeepTime.clickWithTrigger {
            actViewBinding.etKeepTime.requestFocus()
        }
        // 保活时间只允许输入数字
        actViewBinding.etKeepTime.inputType = android.text.InputType.TYPE_CLASS_NUMBER
    }

    /**
     * Enable is on only when the model holds exactly 1. Keep time is written as its decimal
     * string, the same form isFormChanged compares against.
     */
    private fun bindModel(model: SmbDDNSConfigModel) {
        // 名称：别名或type
        actViewBinding.tvDdnsName.setText(if (TextUtils.isEmpty(model.alias)) model.type else model.alias)
        actViewBinding.switchEnable.isChecked = (model.enable == 1)
        actViewBinding.tvAddress.setText(model.address)
        actViewBinding.etDomain.setText(model.domain)
        actViewBinding.etUsername.setText(model.username)
        actViewBinding.etPassword.setText(model.password)
        actViewBinding.etKeepTime.setText(model.keepTime.toString())
    }

    /**
     * This changes the entries in configList itself. An empty alias is overwritten with the type,
     * and that value stays in those objects afterwards.
     */
    private fun showAliasPicker() {
        val aliasList = mutableListOf<String>()
        getViewModelInstance().configList.value?.forEach {
            // 如果alias为空，设置为type
            if (TextUtils.isEmpty(it.alias)) {
                it.alias = it.type
            }
            aliasList.add(it.alias)
        }
        // With no configs loaded, no sheet is shown.
        if (aliasList.isEmpty()) return
        showItemBottomSheet(aliasList, object : ItemClickListener {
            override fun itemClick(index: Int, item: String) {
                // An item can be empty only when both alias and type were empty. Such a pick is
                // ignored.
                if (item.isEmpty()) return
                // Each config adds exactly one list item in order, so the sheet index is also the
                // position in configList.
                getViewModelInstance().selectConfig(index)
            }
        })
    }

    companion object {}

    /**
     * If isFormChanged finds a difference, the dialog is shown instead of leaving.
     */
    override fun onBackPressed() {
        if (isFormChanged()) {
            showExitConfirm()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The cancel button closes the screen without saving. The confirm button calls submitForm, and
     * the screen then closes only when saveResult reports success.
     */
    private fun showExitConfirm() {
        val popup = PopupHelper.PopupBuilder(this)
            .isDestroyOnDismiss(true)
            .isViewMode(false)
            .isLightStatusBar(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .asCustom(
                DialogPopup(
                    this,
                    "",
                    getString(StringRes.unsavedChangesTip),
                    getString(StringRes.exitWithoutSave),
                    getString(StringRes.save),
                    okColorRes = ColorRes.themeColor,
                    cancelListener = OnCancelListener { finish() },
                    confirmListener = OnConfirmListener { submitForm() }
                )
            )
        popupView = popup
        popupView?.show()
    }

    /**
     * No checks happen here. Empty fields go to the view model as empty strings, keep time goes as
     * text and enable as a boolean.
     */
    private fun submitForm() {
        val domain = actViewBinding.etDomain.text.toString().trim()
        val username = actViewBinding.etUsername.text.toString().trim()
        val password = actViewBinding.etPassword.text.toString().trim()
        val keepTime = actViewBinding.etKeepTime.text.toString().trim()
        val name = actViewBinding.tvDdnsName.text.toString().trim()
        val serverAddress = actViewBinding.tvAddress.text.toString().trim()
        val enable = actViewBinding.switchEnable.isChecked
        getViewModelInstance().saveDdnsConfig(domain, username, password, keepTime, name, serverAddress, enable)
    }

    /**
     * initView labels and shows this right-hand title button as save.
     */
    override fun onTitleRightClick() {
        submitForm()
    }
}
