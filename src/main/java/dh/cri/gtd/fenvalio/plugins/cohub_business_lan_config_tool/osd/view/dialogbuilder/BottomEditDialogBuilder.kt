/*
 * Shows a bottom-sheet dialog with one text field whose length is measured by weight, with Chinese
 * characters heavier than others. Callers chain the setters and then call show(), which inflates
 * the layout, fills in the title and content, installs the length filters and wires the buttons.
 * LengthWatcher and ChineseLengthFilter both call weightedLength and read maxCharCount, so the
 * counter and the input cap use the same measure. The dialog subclass resizes for the keyboard
 * while open and hides it on dismiss.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view.dialogbuilder

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mm.android.mobilecommon.utils.UIUtils
import res.LayoutIds
import res.StyleRes2
import res.ViewIds

/**
 * The setters only store values and return the builder for chaining; nothing is read until show(),
 * so they must be called before it.
 */
class BottomEditDialogBuilder(private val context: Context) {

    /**
     * It holds the builder rather than copies of its values, so each edit uses the current
     * weightedLength and maxCharCount.
     */
    internal class LengthWatcher constructor(
        private val counter: TextView,
        private val builder: BottomEditDialogBuilder
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * The counter shows the weighted length. For example, "ab中" gives 2 + 2 + 6 = 10, shown as
         * "10/45".
         */
        override fun afterTextChanged(s: Editable?) {
            Log.i("BottomEditDialogBuilder", "afterTextChanged $s")
            if (s == null) {
                // A null Editable is shown as zero against the same limit.
                counter.text = "0/${builder.maxCharCount}"
                return
            }
            val string = s.toString()
            counter.text =
                "${builder.weightedLength(string)}/${builder.maxCharCount}"
        }
    }

    /**
     * It keeps a reference to the field so dismiss() can hide the keyboard for it.
     */
    class MyBottomSheetDialog(context: Context) :
        BottomSheetDialog(context, StyleRes2.TransparentBottomSheetDialog) {
        private var editText: EditText? = null
        fun setEditText(editText: EditText) {
            this.editText = editText
        }

        override fun dismiss() {
            // The keyboard is hidden before super.dismiss() closes the window; with no field set,
            // this step is skipped.
            editText?.apply { UIUtils.hideSoftInput(this) }
            super.dismiss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Resize mode lets the sheet sit above the soft keyboard instead of under it.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    // Chinese characters weigh chineseWeight, other characters otherWeight, a surrogate pair counts as 1
    private fun weightedLength(text: CharSequence): Int {
        // Example: "a", then an emoji stored as a surrogate pair, then "中" gives 2, then 1 with
        // the index jumping by 2, then 6, so 9.
        var length = 0
        var index = 0
        while (index < text.length) {
            val char = text[index]
            val isHighSurrogate = char.isHighSurrogate()
            if (isHighSurrogate) {
                length++
                index += 2
                continue
            }
            val isChinese = isChineseChar(char)
            length += if (isChinese) chineseWeight else otherWeight
            index++
        }
        return length
    }

    private val chineseWeight = 6
    private val otherWeight = 2
    /**
     * The default cap is 45 weighted units; show() also passes it to the plain LengthFilter as a
     * raw char count.
     */
    private var maxCharCount = 45

    private fun isChineseChar(c: Char): Boolean {
        // Only U+4E00 to U+9FA5 counts as Chinese; CJK punctuation and extension ideographs get
        // otherWeight.
        return c.code in 0x4E00..0x9FA5
    }

    /**
     * It is called with the field's text when OK is pressed; if unset, OK only closes the dialog.
     */
    private var listener: ((String) -> Unit)? = null
    private var title: String? = null
    private var content: String? = null
    private var inputFilter: InputFilter? = null
    private var hint: String? = null
    fun setInputFilter(inputFilter: InputFilter): BottomEditDialogBuilder {
        this.inputFilter = inputFilter
        return this
    }

    fun setContent(content: String): BottomEditDialogBuilder {
        this.content = content
        return this
    }

    fun setMaxCharCount(maxCharCount: Int): BottomEditDialogBuilder {
        this.maxCharCount = maxCharCount
        return this
    }

    fun setListener(listener: (String) -> Unit): BottomEditDialogBuilder {
        this.listener = listener
        return this
    }

    fun setTitle(title: String): BottomEditDialogBuilder {
        this.title = title
        return this
    }

    // Cuts the input so that its weighted length stays within maxChars
    private inner class ChineseLengthFilter(private val maxChars: Int) :
        InputFilter {
        /**
         * It returns null to accept the edit unchanged, an empty string to reject it, or a prefix
         * of the inserted text that fits.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            // The dest is measured without the dstart..dend range that is being replaced.
            val destLen = if (dest != null) weightedLength(dest.subSequence(0, dstart)) +
                weightedLength(dest.subSequence(dend, dest.length)) else 0
            val sourceText = source?.subSequence(start, end) ?: ""
            val sourceLen = weightedLength(sourceText)
            val totalLength = destLen + sourceLen
            if (totalLength <= maxChars) {
                return null
            }
            // Example: with maxChars 45, 6 units already present and eight Chinese characters
            // inserted (48), remaining is 39; the loop keeps six (36) and breaks on the seventh at
            // 42.
            val remaining = maxChars - destLen
            if (remaining <= 0) {
                return ""
            }
            var currentLength = 0
            var i = start
            // The loop stops once the running weight reaches remaining, so a character that fits
            // exactly is kept.
            while (i < end && currentLength < remaining) {
                val char = source?.get(i) ?: continue
                val weight = if (char.isHighSurrogate()) 1 else if (isChineseChar(char)) chineseWeight else otherWeight
                currentLength += weight
                if (currentLength > remaining) break
                // A surrogate pair advances by two so it is not split, unless its low half falls
                // outside the source range.
                i += if (char.isHighSurrogate() && i + 1 < end) 2 else 1
            }
            return source?.subSequence(start, i)
        }
    }

    fun show(): BottomSheetDialog {
        val dialog = MyBottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_edit_bottom, null)
        dialog.setContentView(view)
        val btnCancel = view.findViewById<TextView>(ViewIds.btnCancel)
        val btnOk = view.findViewById<TextView>(ViewIds.btnOk)
        val tvTitle = view.findViewById<TextView>(ViewIds.tvTitle)
        val etContent = view.findViewById<AppCompatEditText>(ViewIds.etContent)
        val lengthCounter = view.findViewById<TextView>(ViewIds.lengthCounter)
        val ivClear = view.findViewById<ImageView>(ViewIds.ivClear)
        title?.apply { tvTitle.text = this }
        hint?.apply { etContent.hint = this }
        lengthCounter.text = "0/${maxCharCount}"
        // The watcher is attached before setText so the preset content updates the counter.
        etContent.addTextChangedListener(LengthWatcher(lengthCounter, this))
        content?.apply {
            // The content is set before the filters are installed, so preset text is not trimmed
            // by them; only later edits are.
            etContent.setText(this)
            etContent.setSelection(this.length)
        }


        // Filters run in array order, each on the previous one's output: the raw char cap first,
        // then any caller filter, then the weighted cap.
        etContent.filters = inputFilter?.run {
            arrayOf(
                InputFilter.LengthFilter(maxCharCount),
                this,
                ChineseLengthFilter(maxCharCount)
            )
        } ?: arrayOf(InputFilter.LengthFilter(maxCharCount), ChineseLengthFilter(maxCharCount))
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        btnOk.setOnClickListener {
            listener?.invoke("${etContent.text}")
            dialog.dismiss()
        }
        ivClear.setOnClickListener {
            // Clearing goes through the watcher, so the counter resets to zero.
            etContent.setText("")
        }
        val behavior = dialog.behavior
        // Dragging is disabled so the sheet cannot be swiped away.
        behavior.isDraggable = false
        dialog.setOnShowListener {
            // The keyboard is requested only once the dialog is showing and the field can take
            // focus.
            UIUtils.showSoftInput(etContent)
        }
        // This is set before show() so that any later dismiss() can hide the keyboard.
        dialog.setEditText(etContent)
        dialog.show()
        return dialog
    }
}
