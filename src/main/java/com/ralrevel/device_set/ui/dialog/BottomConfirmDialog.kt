/*
 * Shows a bottom sheet that cannot be cancelled, with a title, an optional message that can end in
 * a tappable link, and a confirm button. onCreateDialog sets the soft-input mode and onCreateView
 * inflates the layout. onStart makes the sheet wrap its content and open fully expanded, and
 * onViewCreated fills in the texts and wires the clicks. When a constructor string is null, the
 * layout's own text stays in place. The link part is added only when both the message and the link
 * text are given.
 */
package com.ralrevel.device_set.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle
import com.galtedex.core.utils.singleClick
import resources4.ColorIds
import resources4.DrawableIds
import resources4.LayoutIds
import resources4.ViewIds

class BottomConfirmDialog(
    val mConfirmListener: () -> Unit,
    private val mTitle: String?,
    private val mContent: String?,
    private val mSpannableStr: String?,
    private val mConfirmTv: String?,
    val mSpannableListener: (() -> Unit)?,
) : BottomSheetDialogFragment() {

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // SOFT_INPUT_ADJUST_RESIZE makes the window resize, rather than be covered, when a
        // keyboard appears.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.dialogBottomConfirm, container, false)
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.let { dialog ->
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return
            // Reaching this point means design_bottom_sheet was found; if it is missing, the
            // method returns early and the sheet keeps its default height and state.
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Wrap-content height, together with skipCollapsed and STATE_EXPANDED, opens the sheet
            // at full content height with no half-open step, and this is applied on every start.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so only the title's 0 click or
        // the confirm button dismiss it.
        isCancelable = false
        val title = view.findViewById<DeviceSetCommonTitle>(ViewIds.confirmDialogTitle)
        title.setTitleLeft(DrawableIds.titleLeftIcon)
        mTitle?.let { title.setTitleCenter(it) }
        title.setOnTitleClickListener {
            // Only click value 0 from the title widget dismisses the dialog; every other value is
            // ignored.
            if (it == 0) dismiss() else {}
        }
        val contentText = view.findViewById<TextView>(ViewIds.confirmDialogContent)
        mContent?.let {
            contentText.text = it
            mSpannableStr?.let { digitalText ->
                val digitalTextStart = it.length
                // The link span covers only the appended text: a message "Agree to " (9 chars)
                // plus "Terms" (5 chars) gives a span from 9 to 14 over the 14-char string.
                val digitalTextEnd = it.length + digitalText.length
                val ss = SpannableString(it + digitalText)
                ss.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        mSpannableListener?.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Each time the span is drawn, the underline is removed and the link is
                        // painted in the linkText color.
                        ds.isUnderlineText = false
                        ds.color = resources.getColor(ColorIds.linkText)
                    }
                }, digitalTextStart, digitalTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                contentText.text = ss
                // LinkMovementMethod routes taps on the span to onClick; without it the link would
                // render but not respond.
                contentText.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        val submit = view.findViewById<TextView>(ViewIds.confirmDialogSubmit)
        mConfirmTv?.let { submit.text = it }
        submit.singleClick {
            // The dialog is dismissed before the listener is called, so the listener runs while
            // the dialog is already closing.
            dismiss()
            mConfirmListener.invoke()
        }
    }
}
