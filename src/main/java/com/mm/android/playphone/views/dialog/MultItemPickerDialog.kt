/*
 * Base dialog fragment for pickers that lists entries in a RecyclerView under a title bar and sits
 * at the bottom of the screen. onCreateView inflates the shared layout, binds its views, and then
 * calls the subclass hooks setupViews and setupClickListeners in that order. Views are therefore
 * ready before the subclass uses them. The title comes from the "PICKER_DIALOG_TITLE" argument.
 * Taps on the outside area and a first back-key press both close the dialog.
 */
package com.mm.android.playphone.views.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.care.common.R
import com.mm.android.care.common.base.BaseDialogFragment

abstract class MultItemPickerDialog : BaseDialogFragment(), DialogInterface.OnKeyListener {

    companion object {}

    lateinit var titleLayout: RelativeLayout
    lateinit var outsideView: View
    private var titleHintLayout: LinearLayout? = null
    var titleView: TextView? = null
        private set
    var cancelButton: ImageView? = null
        private set
    var recyclerView: RecyclerView? = null
        private set

    /**
     * Binds the layout views used by subclasses. If there are no arguments it returns early and
     * leaves the layout's own title. If the argument key is missing, the title is set to an empty
     * string.
     */
    private fun initView(view: View) {
        titleLayout = view.findViewById(R.id.title_rl)
        titleView = view.findViewById(R.id.center_title)
        titleHintLayout = view.findViewById(R.id.title_hint_ll)
        cancelButton = view.findViewById(R.id.cancel_btn)
        recyclerView = view.findViewById(R.id.recyclerView)
        outsideView = view.findViewById(R.id.outside_view)
        val bundle = arguments ?: return
        val title = bundle.getString("PICKER_DIALOG_TITLE","")
        titleView?.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
        setCancelable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.care_mobile_common_mult_item_dialog, container, false)
        // This order matters: subclasses read titleView, recyclerView and cancelButton in
        // setupViews, and they may rely on objects created there when setupClickListeners runs.
        initView(rootView)
        setupViews()
        setupClickListeners()
        // Closing through this view replaces the window's own outside-touch cancel, which
        // onViewCreated turns off.
        outsideView.setOnClickListener {
            dismiss()
        }
        return rootView
    }

    abstract fun setupClickListeners()

    abstract fun setupViews()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside touches are handled by outsideView instead, so the window is not set to cancel
        // itself.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A transparent background with full width, wrapped height and bottom gravity makes
            // the dialog sit at the bottom like a sheet.
            params.gravity = Gravity.BOTTOM
            dialog!!.window!!.attributes = params
        }
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Checking repeatCount 0 acts only on the first back-key event, not on repeats from
        // holding the key. Returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            dismissAllowingStateLoss()
        }
        return false
    }
}
