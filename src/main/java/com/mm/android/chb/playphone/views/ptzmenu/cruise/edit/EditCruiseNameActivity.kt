/*
 * Lets the user rename an existing cruise route on a device channel and hands the new name back to
 * the caller. start packs the device id, channel id and CruiseInfo into an Intent and launches it.
 * onCreate reads those extras back before building the views, so the field can be prefilled with
 * the current name. Saving comes from the next button or the title's second position. It trims the
 * name and sends it with the cruise's existing duration and presets on the IO dispatcher, then
 * maps the response code to a toast or to RESULT_OK. Leaving by back or the title's first position
 * goes through confirmExit.
 */
package com.mm.android.chb.playphone.views.ptzmenu.cruise.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import app.ids.IdRes
import app.ids.StringRes
import app.ids.ViewIds
import keyboard.KeyboardUtils
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import com.mm.android.mobilecommon.entity.preset.CruiseInfo
import com.mm.android.mobilecommon.entity.preset.CruisePresetListElement
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.widget.title.CommonTitle
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditCruiseNameActivity : BaseActivity(), CommonTitle.OnTitleClickListener {
    private var channelId = 0
    private var cruiseInfo: CruiseInfo? = null
    private lateinit var mEditName: EditText
    private lateinit var mDeleteIv: ImageView
    private lateinit var mCommonTitleCt: CommonTitle
    private var deviceId: String? = null
    private lateinit var mNextBtn: TextView

    private fun initData() {
        // If the extra is missing, the channel id falls back to 0.
        channelId = intent?.getIntExtra("channel_id", 0) ?: 0
        deviceId = intent?.getStringExtra("deviceId")
        // This is null when start was given no bean. The field then starts empty, and saving does
        // nothing because every update runs inside cruiseInfo?.let.
        cruiseInfo = intent?.getParcelableExtra("cruise_bean")
    }

    private fun initView() {
        mCommonTitleCt = findViewById(IdRes.common_title_ct)
        mEditName = findViewById(IdRes.ptz_cruise_name_et)
        mDeleteIv = findViewById(IdRes.ptz_cruise_name_delete_iv)
        mNextBtn = findViewById(IdRes.next_step_btn)

        mEditName.setText(cruiseInfo?.name)
        mNextBtn.setOnClickListener {
            // The second check rejects names made only of spaces: "   " trims to empty and shows
            // the toast.
            if (TextUtils.isEmpty(mEditName.text) || TextUtils.isEmpty(mEditName.text.trim())) {
                showToast(StringRes.should_not_be_null)
                return@setOnClickListener
            }
            cruiseInfo?.let {
                // Only the name changes here. Duration and preset order are passed through
                // unchanged from the cruise being edited.
                updateCruise(mEditName.text.trim().toString(), it.duration, it.presets)
            }
        }

        // 限定输入字符长度32
        mEditName.setFilters(
            arrayOf<InputFilter>(InputFilter.LengthFilter(32))
        )

        // 监听输入内容，输入框中有文字时显示删除按钮
        mEditName.addTextChangedListener(object : TextWatcher {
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

            override fun afterTextChanged(s: Editable?) {
                // This keeps the delete icon in step with the text: it is hidden as soon as the
                // field becomes empty, by typing or by the delete button.
                mDeleteIv.visibility = if (s.toString().isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        })
        mEditName.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && mEditName.text?.isNotEmpty() != false) {
                mDeleteIv.visibility = View.VISIBLE
            } else {
                mDeleteIv.visibility = View.GONE
            }
        }
        mDeleteIv.setOnClickListener {
            // Clearing the text also fires afterTextChanged, which hides the icon as well.
            mEditName.setText("")
            mDeleteIv.visibility = View.GONE
        }

        // After 200 ms the keyboard opens and the caret moves past the prefilled name, so typing
        // appends to it.
        mEditName.postDelayed({
            KeyboardUtils.showKeyboard(mEditName)
            mEditName.setSelection(mEditName.text.length)
        }, 200)
        mCommonTitleCt.setOnTitleClickListener(this)
    }

    private fun confirmExit() {
        // The screen closes without asking only when the text exactly matches the original name,
        // with no trimming. For example, "Route A " against "Route A" still asks, and an empty
        // field always asks.
        if (!TextUtils.isEmpty(mEditName.text) && mEditName.text.toString() == cruiseInfo?.name) {
            finish()
            return
        }
        val dialog = AlertDialog.Builder(this).setContentView(
            ViewIds.alertdialog_default
        ).setText(IdRes.alert_content_tv, resources.getString(StringRes.cruise_edit_exit_sure))
            .setText(IdRes.sure_btn, resources.getString(StringRes.confirm)).setCancelable(false)
            .create()
        // Cancel only closes the dialog and keeps the user on the screen.
        dialog.setOnClickListener(IdRes.cancel_btn) { dialog.dismiss() }
        dialog.setOnClickListener(
            IdRes.sure_btn
        ) {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    private fun updateCruise(name: String, duration: Int, collectionList: ArrayList<PresetInfo>) {
        load {
            showProgressDialog(StringRes.editinfo, false)
            withContext(Dispatchers.IO) {
                // Each preset becomes an element that keeps its index and gets a zero-based sort
                // position in list order. Presets with indexes 5 and 2 become (5, 0) and (2, 1).
                val presetListElements = ArrayList<CruisePresetListElement>()
                var i = 0
                for (bean in collectionList) {
                    val collectionBean = CruisePresetListElement()
                    collectionBean.presetIndex = bean.index
                    collectionBean.sortPosition = i++
                    presetListElements.add(collectionBean)
                }
                // The value of this let, null when cruiseInfo is null, is the result of the IO
                // block.
                cruiseInfo?.let {
                    ProviderManager.getSassProvider().addOrUpdate(
                        deviceId,
                        channelId,
                        it.index,
                        "set",
                        name,
                        presetListElements,
                        duration,
                        "0.5",
                        "update",
                        60000
                    )
                }
            }
        } thenWithError { bean, _, _ ->
            hideProgressDialogFragment()
            // A null bean or any unlisted code falls through to the generic failure toast.
            when (bean?.code) {
                200 -> {
                    showToast(StringRes.edtsucces)
                    // The activity's own launch intent is reused as the result data, with the new
                    // name added under "cruise_name".
                    intent.putExtra("cruise_name", name)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                15001 -> showToast(StringRes.cruise_config_empty)
                16001 -> showToast(StringRes.cruise_name_existed)
                14010 -> showToast(StringRes.addfail_timeout)
                else -> showToast(StringRes.addfail)
            }
        }
    }

    /**
     * super is not called, so back never closes the screen directly; closing happens only through
     * confirmExit.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * Position 0 acts as back and position 1 as save, with the same empty-name check as the next
     * button.
     */
    override fun onCommonTitleClick(position: Int) {
        when (position) {
            0 -> confirmExit()
            1 -> {
                if (TextUtils.isEmpty(mEditName.text) || TextUtils.isEmpty(mEditName.text.trim())) {
                    showToast(StringRes.should_not_be_null)
                    return
                }
                cruiseInfo?.let {
                    updateCruise(mEditName.text.trim().toString(), it.duration, it.presets)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ViewIds.edit_cruise_name_activity)
        // initData must run before initView, because initView prefills the field from cruiseInfo.
        initData()
        initView()
    }

    companion object {
        fun start(
            requestDataLauncher: ActivityResultLauncher<Intent>,
            activity: Activity,
            deviceId: String?,
            channelId: Int?,
            bean: CruiseInfo?
        ) {
            val intent = Intent(activity, EditCruiseNameActivity::class.java)
            intent.putExtra("channel_id", channelId)
            intent.putExtra("deviceId", deviceId)
            // When no bean is given, the extra is left out and the screen opens with an empty
            // name.
            bean?.let {
                intent.putExtra("cruise_bean", it)
            }
            requestDataLauncher.launch(intent)
        }
    }
}
