/*
 * Bottom sheet that asks for a new custom ring name. The title's left button hides the keyboard
 * and dismisses, and the right one passes the trimmed text to the callback from setOnConfirmClick.
 * That setter returns the dialog so calls can be chained. Input is filtered as it is typed, and
 * the keyboard is raised shortly after the view is built.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mm.android.mobilecommon.utils.NameLengthUTFFilter
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.utils.WordInputFilter
import com.mm.android.mobilecommon.widget.ClearPasswordEditText
import com.mm.android.mobilecommon.widget.CommonTitle
import resources.ColorIds
import resources.LayoutIds
import resources.StringIds
import resources.ViewIds

class CustomRingRenameDialog : BottomSheetDialogFragment() {
    private var onConfirmClick: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // With ADJUST_RESIZE, the window resizes when the keyboard opens, so the name field
            // stays above it.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.dialog_custom_ring_rename, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(rootView: View) {
        rootView.findViewById<CommonTitle>(ViewIds.title_ring_rename).apply {
            setTitleLeft(StringIds.cancel)
            setTitleCenter(StringIds.rename_ring_title)
            setTitleRight(StringIds.confirm)
            setTextColorRight(ColorIds.title_right_text)
            setOnTitleClickListener {
                // 0 is the left title button, 2 the right one
                when(it) {
                    0 -> {
                        UIUtils.hideSoftInput(rootView.findViewById<ClearPasswordEditText>(ViewIds.et_ring_name))
                        dismiss()
                    }
                    2 -> {
                        val editText = rootView.findViewById<ClearPasswordEditText>(ViewIds.et_ring_name)
                        UIUtils.hideSoftInput(editText)
                        val result = editText.text.toString().trim()
                        // Confirm does not dismiss the dialog. The listener may get an empty
                        // string, and if no listener is set nothing happens.
                        onConfirmClick?.invoke(result)
                    }
                }
            }
        }
        rootView.findViewById<ClearPasswordEditText>(ViewIds.et_ring_name).apply {
            val wordInputFilter = WordInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_]")
            filters = arrayOf<InputFilter>(wordInputFilter, NameLengthUTFFilter(32))
            // Posted on the field with a 50 ms delay, so the keyboard request runs after this
            // setup has returned.
            postDelayed(ShowInputRunnable(this), 50)
        }
    }

    fun setOnConfirmClick(listener: (String) -> Unit): CustomRingRenameDialog {
        onConfirmClick = listener
        return this
    }

}
