/*
 * Shows a two-choice dialog pinned to the bottom of the screen at full width, using the common
 * module's style and layout. onCreateView inflates the layout and initView caches its views and
 * fills the title, the two icons and the two texts from the argument bundle; onViewCreated then
 * sizes and places the window. No click handlers are set on any of the views here.
 */
package com.mm.android.chb.playphone.views.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base.BaseDialogFragment

class SuperWhiteLightPirPickerDialog : BaseDialogFragment(), DialogInterface.OnKeyListener {
    private var titleText: TextView? = null
    private var titleIcon1: ImageView? = null
    private var titleIcon2: ImageView? = null
    private var contentText1: TextView? = null
    private var contentText2: TextView? = null
    private var cancelButton: View? = null
    private var item1Layout: View? = null
    private var item2Layout: View? = null
    private var selectIcon1: ImageView? = null;
    private var selectIcon2: ImageView? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so it applies to the window.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The null parent drops the root's XML layout params; the window attributes in
        // onViewCreated set the size instead.
        val view = inflater!!.inflate(R.layout.mobile_common_single_item_dialog, null)
        initView(view)
        return view
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the first event of a held key 4 dismisses, and returning false passes the event on.
        if (keyCode == 4 && event.repeatCount == 0) {
            dismissAllowingStateLoss()
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps outside the dialog do not close it.
        dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window
        if (window != null) {
            // 设置宽度为屏宽、靠近屏幕底部。
            val wlp = window.attributes
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置window背景
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            wlp.gravity = Gravity.BOTTOM
            // Writing the attributes back makes the window apply MATCH_PARENT width, WRAP_CONTENT
            // height and bottom gravity.
            dialog!!.window!!.attributes = wlp
        }
    }

    private fun initView(view: View?) {
        titleText = view?.findViewById(R.id.center_title)
        titleIcon1 = view?.findViewById(R.id.item_title1)
        titleIcon2 = view?.findViewById(R.id.item_title2)
        contentText1 = view?.findViewById(R.id.item_content1)
        contentText2 = view?.findViewById(R.id.item_content2)
        cancelButton = view?.findViewById(R.id.cancel_btn)
        item1Layout = view?.findViewById(R.id.item1_ll)
        item2Layout = view?.findViewById(R.id.item2_ll)
        selectIcon1 = view?.findViewById(R.id.item_select1)
        selectIcon2 = view?.findViewById(R.id.item_select2)

        // With no arguments the views keep the layout's defaults.
        val bundle = arguments ?: return

        val titleIconList = bundle.getIntegerArrayList("SINGLE_ITEM_PICKER_TITLE_ICONS")
        val contentTextList = bundle.getStringArrayList("SINGLE_ITEM_PICKER_TITLE_TEXTS")

        // Icons and texts are each applied only when their list has exactly two entries.
        if (null != titleIconList && titleIconList.size == 2) {
            titleIcon1?.setImageResource(titleIconList[0])
            titleIcon2?.setImageResource(titleIconList[1])
        }

        if (null != contentTextList && contentTextList.size == 2) {
            contentText1?.text = contentTextList[0]
            contentText2?.text = contentTextList[1]
        }

        // A missing title yields an empty string, clearing any layout text.
        val title = bundle.getString("SINGLE_ITEM_PICKER_DIALOG_TITLE", "")
        titleText?.text = title
    }

    companion object

}
