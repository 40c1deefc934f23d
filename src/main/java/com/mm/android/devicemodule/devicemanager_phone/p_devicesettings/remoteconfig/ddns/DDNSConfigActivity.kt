/*
 * Lets the user edit one entry of a device's DDNS configuration list received through the
 * launching intent. onCreate registers the view model observers, wires the views and then fills
 * the form from the entry at currentIndex. The type row opens a picker that changes currentIndex
 * and refills the form. Saving, from the title text or the back-press dialog, hands the form
 * values to the view model, and the activity finishes with RESULT_OK only when the view model
 * reports success.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.ddns

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig
import com.mm.android.mobilecommon.ext.BottomDialogItemClickListener
import com.mm.android.mobilecommon.ext.showBottomDialog
import com.mm.android.mobilecommon.utils.DHPerformanceEngine
import com.mm.android.mobilecommon.viewmodel.DDNSConfigViewModel
import com.mm.android.mobilecommon.widget.ClearPasswordEditText
import com.mm.android.mobilecommon.widget.CommonItemView

import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

import java.util.regex.Matcher
import java.util.regex.Pattern

@Route(path = "/DeviceModule/activity/DDNSConfigActivity")
class DDNSConfigActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: DDNSConfigViewModel
    private var device: Device? = null
    private var ddnsConfigs: ArrayList<DDNSConfig>? = null
    /**
     * Position in ddnsConfigs of the entry on screen; showConfig, isConfigModified and saveConfig
     * all read it, so it must change only together with a showConfig call.
     */
    private var currentIndex = 0

    /**
     * One listener is shared by the domain and keep-time fields, and afterChanged branches on the
     * id of the view that changed.
     */
    private val textChangeListener = object : ClearPasswordEditText.ITextChangeListener {
        override fun beforeChanged(v: EditText, s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(v: EditText, text: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterChanged(v: EditText, s: Editable) {

            if (v.id == ResourceIds.ddns_domain_edit) {
                val content = findViewById<ClearPasswordEditText>(ResourceIds.ddns_domain_edit).text.toString()
                //域名只能输入字母、数字、- 和 .字符
                val p = Pattern.compile("[^a-zA-Z0-9.-]")
                // Removes every character outside letters, digits, dot and hyphen, so
                // "my_host.com" becomes "myhost.com"; setText runs only when something was
                // removed, and the next pass then finds nothing to change.
                val m: Matcher = p.matcher(content)
                val result: String = m.replaceAll("").trim()
                if (content != result) {
                    findViewById<ClearPasswordEditText>(ResourceIds.ddns_domain_edit).setText(result)
                    // Places the cursor at the end of the filtered text.
                    findViewById<ClearPasswordEditText>(ResourceIds.ddns_domain_edit).setSelection(result.length)
                }
            } else if (v.id == ResourceIds.ddns_keep_time_edit) {
                val content = findViewById<ClearPasswordEditText>(ResourceIds.ddns_keep_time_edit).text
                    .toString().trim()
                try {
                    //保活时间不能超过 2880，超出时去掉最后输入的字符
                    if (content.isNotEmpty() && (content.toIntOrNull() ?: Int.MAX_VALUE) > 2880) {
                        val newContent = content.substring(0, content.length - 1)
                        findViewById<ClearPasswordEditText>(ResourceIds.ddns_keep_time_edit).setText(newContent)
                        findViewById<ClearPasswordEditText>(ResourceIds.ddns_keep_time_edit).setSelection(newContent.length)
                    }
                } catch (e: Exception) {
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activity_ddns_config)

        // Observers are attached before initData fills the form, so any value the view model emits
        // after that point reaches the screen.
        viewModel = ViewModelProvider(this).get(DDNSConfigViewModel::class.java)
        observeViewModel()
        initView()
        initData()
    }

    private fun initData() {
        // If either extra is missing, the field stays null and showConfig leaves the form empty.
        device = intent.getSerializableExtra("device") as Device?
        ddnsConfigs = intent.getSerializableExtra("ddns_info") as ArrayList<DDNSConfig>?
        showConfig(currentIndex)
    }

    private fun initView() {
        findViewById<TextView>(ResourceIds.title_center_text).text = resources.getString(StringRes2.ddns_config_title)
        findViewById<ImageView>(ResourceIds.title_left_image).setBackgroundResource(DrawableRes2.title_back_icon)
        findViewById<ImageView>(ResourceIds.title_left_image).setOnClickListener(this)
        findViewById<ImageView>(ResourceIds.title_right_image).visibility = View.INVISIBLE
        findViewById<TextView>(ResourceIds.title_right_text).apply {
            text = resources.getString(StringRes2.common_save)
            visibility = View.VISIBLE
            setOnClickListener(this@DDNSConfigActivity)
        }


        findViewById<CommonItemView>(ResourceIds.ddns_type_item).setOnClickListener(this)

        // The switch is redrawn with the inverse of isOpen, so each click flips the shown state,
        // which saveConfig and isConfigModified later read.
        findViewById<CommonItemView>(ResourceIds.ddns_enable_item).setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onSwitchClick(isOpen: Boolean) {
                val enable = !isOpen
                findViewById<CommonItemView>(ResourceIds.ddns_enable_item).showSwitch(true, enable)
            }
        })

        findViewById<ClearPasswordEditText>(ResourceIds.ddns_password_edit).run {
            setNeedEye(true)
            setShowRightIcon(false)
        }
        findViewById<ClearPasswordEditText>(ResourceIds.ddns_keep_time_edit).run {
            inputType = InputType.TYPE_CLASS_NUMBER
            setTextChangeListener(textChangeListener)
        }
        findViewById<ClearPasswordEditText>(ResourceIds.ddns_domain_edit)
            .setTextChangeListener(textChangeListener)


    }

    /**
     * Compares the trimmed form text with the selected entry; the local named username holds the
     * domain field and password holds the username field. Keep time is compared as text, so "0300"
     * against a stored 300 counts as modified. Returns false when no entry exists at currentIndex.
     */
    private fun isConfigModified(): Boolean {
        val username = findViewById<ClearPasswordEditText>(ResourceIds.ddns_domain_edit).text.toString()
            .trim()
        val password = findViewById<ClearPasswordEditText>(ResourceIds.ddns_username_edit).text.toString()
            .trim()
        val pwd = findViewById<ClearPasswordEditText>(ResourceIds.ddns_password_edit).text.toString().trim()
        val interval = findViewById<ClearPasswordEditText>(ResourceIds.ddns_keep_time_edit).text.toString()
            .trim()
        ddnsConfigs?.getOrNull(currentIndex)?.apply {
            if (username != domain || password != this.username || pwd != this.password
                || interval != this.keepTime.toString()
                ||
                findViewById<CommonItemView>(ResourceIds.ddns_enable_item).getSwitchOpen() != (this.enable == 1)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * The result is not returned here; it arrives through saveDDNSConfigSuccessLiveData, which
     * observeViewModel turns into finishing the activity.
     */
    private fun saveConfig() {
        // This is the text shown in the type row, which may be the alias, while the last argument
        // below carries the stored type of the selected entry.
        val type =
            findViewById<CommonItemView>(ResourceIds.ddns_type_item).getRightContent().toString().trim()
        val address = findViewById<TextView>(ResourceIds.ddns_address_text).text.toString().trim()
        val domain = findViewById<ClearPasswordEditText>(ResourceIds.ddns_domain_edit).text.toString()
            .trim()
        val username = findViewById<ClearPasswordEditText>(ResourceIds.ddns_username_edit).text.toString()
            .trim()
        val password = findViewById<ClearPasswordEditText>(ResourceIds.ddns_password_edit).text.toString()
            .trim()
        val interval = findViewById<ClearPasswordEditText>(ResourceIds.ddns_keep_time_edit).text.toString()
            .trim()
        viewModel.setDDNSConfig(
            device,
            type,
            address,
            findViewById<CommonItemView>(ResourceIds.ddns_enable_item).getSwitchOpen(),
            domain,
            username,
            password,
            interval,
            ddnsConfigs?.getOrNull(currentIndex)?.type,
        )
    }

    /**
     * Indexes beyond the list, an empty list or a null list leave the form unchanged.
     */
    private fun showConfig(index: Int) {
        ddnsConfigs?.apply {
            if (isEmpty() || size <= index) {
                return
            }
            get(index).apply {
                findViewById<CommonItemView>(ResourceIds.ddns_type_item).showRightContent(
                    if (TextUtils.isEmpty(alias)) type else alias
                )
                findViewById<CommonItemView>(ResourceIds.ddns_enable_item).showSwitch(true, this.enable == 1)

                findViewById<TextView>(ResourceIds.ddns_address_text).text = address
                findViewById<ClearPasswordEditText>(ResourceIds.ddns_domain_edit).setText(domain)
                findViewById<ClearPasswordEditText>(ResourceIds.ddns_username_edit).setText(username)
                findViewById<ClearPasswordEditText>(ResourceIds.ddns_password_edit).setText(password)
                // Keep time is shown as its decimal text, the same form isConfigModified compares
                // against.
                findViewById<ClearPasswordEditText>(ResourceIds.ddns_keep_time_edit).setText(keepTime.toString())
            }
        }
    }

    private fun showLoading(isShow: Boolean) {
        if (isShow) showProgressDialog(StringRes2.common_loading, false)
        else hideProgressDialogFragment()
    }

    /**
     * Builds one label per entry in list order, so the picker index maps directly to an index in
     * ddnsConfigs.
     */
    private fun showConfigPicker(currentIndex: Int) {
        val items = mutableListOf<String>()
        ddnsConfigs?.forEach {
            // Entries with an empty alias get their type written into alias, which changes the
            // shared list objects as well as the labels.
            if (TextUtils.isEmpty(it.alias)) it.alias = it.type
            items.add(it.alias)
        }
        if (items.isEmpty()) {
            return
        }
        showBottomDialog(items, object : BottomDialogItemClickListener {
            override fun itemClick(index: Int, item: String) {
                if (item.isEmpty()) return
                // An empty label is ignored; otherwise the chosen entry becomes current and the
                // form is refilled, discarding unsaved edits to the previous entry.
                this@DDNSConfigActivity.currentIndex = index
                showConfig(this@DDNSConfigActivity.currentIndex)
            }
        })
    }

    private fun observeViewModel() {
        viewModel.apply {
            showLoading.observe(this@DDNSConfigActivity) {
                showLoading(it)
            }
            toastTip.observe(this@DDNSConfigActivity) {
                showToast(it)
            }
            saveDDNSConfigSuccessLiveData.observe(this@DDNSConfigActivity) {
                // A false value is ignored, so a failed save keeps the user on the screen with the
                // edits intact.
                if (it) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        // The save choice does not leave the screen itself; the activity finishes only after the
        // view model reports success.
        if (isConfigModified()) {
            CommonAlertDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setMessage(StringRes2.save_changes_tip)
                .setPositiveButton(StringRes2.common_save) { d, _ ->
                    d.dismiss()
                    saveConfig()
                }
                .setNegativeButton(StringRes2.common_not_save) { d, _ ->
                    d.dismiss()
                    // Calls the activity's own super implementation from inside the dialog
                    // callback, bypassing the modification check.
                    super.onBackPressed()
                }
                .show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id ?: -1
        if (id == ResourceIds.title_left_image) {
            // Routes the title back button through onBackPressed so it gets the same
            // unsaved-changes prompt.
            onBackPressed()
        } else if (id == ResourceIds.title_right_text) {
            device?.let {
                DHPerformanceEngine.uploadEventReport(
                    this,
                    if (it.id >= 1000000) {
                        DHPerformanceEngine.EventID.account_device_add_ddns_save
                    } else {
                        DHPerformanceEngine.EventID.local_device_add_ddns_save
                    }.toString()
                )
            }
            // Saving proceeds whether or not an event was reported.
            saveConfig()
        } else if (id == ResourceIds.ddns_type_item) {
            showConfigPicker(currentIndex)
        }
    }
}
