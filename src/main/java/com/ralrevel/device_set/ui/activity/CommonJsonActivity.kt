/*
 * Shows one device record as indented JSON and highlights every case-insensitive match of the text
 * typed in the search field. initDataSMB looks the device up by the "deviceId" extra, turns it
 * into JSON with Gson, reparses it with JSONObject and keeps the pretty-printed result in json.
 * Each edit of the input field runs highlightText again over that stored string. If parsing
 * throws, json stays empty, so later searches render an empty view.
 */
package com.ralrevel.device_set.ui.activity

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.device_set.databinding.SmbDeviceSetLayoutActivityCommonJsonBinding
import com.ralrevel.device_set.ui.widget.ClearEditText
import com.ralrevel.utils.DeviceHelper
import com.galtedex.core.utils.GsonUtils

import resources4.ColorIds
import resources4.DrawableIds

import org.json.JSONException
import org.json.JSONObject

@Route(path = "/device_set/activity/common_json")
class CommonJsonActivity : DeviceSetBaseActivity<SmbDeviceSetLayoutActivityCommonJsonBinding>(SmbDeviceSetLayoutActivityCommonJsonBinding::inflate) {

    private var deviceEntity: DeviceEntity? = null
    private var deviceId = ""
    private var json: String = ""
    override fun initDataSMB() {
        // A missing extra or a null intent gives an empty id rather than null.
        deviceId = intent?.getStringExtra("deviceId") ?: ""
        deviceEntity = DeviceHelper.findDevice(deviceId, true)
        try {
            val jsonObject = JSONObject(GsonUtils.toJson(deviceEntity))

            // Convert to String with indentation
            json = jsonObject.toString(4) // 4 spaces for formatting
            // Text already present in the input field is highlighted on the first render, not only
            // after the next edit.
            highlightText(actViewBinding.hintText, json, actViewBinding.inputText.text.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun initViewSMB() {
        actViewBinding.titleBar.setTitleLeft(DrawableIds.title_left_icon)
        actViewBinding.titleBar.setTitleCenter("设备信息")
        actViewBinding.titleBar.setOnTitleClickListener { it ->
            if (it == 0) {
                finish()
            }
        }
        actViewBinding.inputText.setTextChangeListener(object : ClearEditText.TextChangeListener {
            override fun beforeChanged(
                view: EditText?,
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                view: EditText?,
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Highlighting always starts again from the plain stored json, so spans from an
                // earlier keyword never build up.
                highlightText(actViewBinding.hintText, json, actViewBinding.inputText.text.toString())
            }

            override fun afterChanged(view: EditText?, s: Editable?) {
            }

        })
    }

    fun highlightText(
        textView: TextView,
        content: String,
        keyword: String,
        highlightColor: Int = ContextCompat.getColor(textView.context, ColorIds.highlight_text),
        backgroundColor: Int = ContextCompat.getColor(textView.context, ColorIds.highlight_background)
    ) {
        // An empty keyword must return here. indexOf would match "" at startIndex with endIndex
        // equal to it, so the loop below would never advance.
        if (keyword.isEmpty() || content.isEmpty()) {
            textView.text = content
            return
        }

        val spannable = SpannableString(content)
        // Matching is case-insensitive and compares char by char, so the indices are those of
        // the original content.
        var startIndex = 0
        while (startIndex < content.length) {
            val foundIndex = content.indexOf(keyword, startIndex, ignoreCase = true)
            if (foundIndex == -1) break
            val endIndex = foundIndex + keyword.length
            // The search resumes after the match, so matches never overlap. For example, "aa" in
            // "aaaa" gives the spans 0–2 and 2–4, never 1–3.
            startIndex = endIndex
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                foundIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                BackgroundColorSpan(backgroundColor),
                foundIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        textView.text = spannable
    }
}
