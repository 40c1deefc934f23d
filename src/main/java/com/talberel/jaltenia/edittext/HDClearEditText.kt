/*
 * An edit text that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when a tap is released over that icon. In init it registers itself as its own
 * focus listener and text watcher, so focus changes and edits switch the right compound drawable
 * through setDrawableVisible. The focused flag is written only in onFocusChange and read by the
 * text callbacks. An optional ContentLengthListener is told the text length after each change.
 */
package com.talberel.jaltenia.edittext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText
import u4.ClearIconRes

class HDClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyle), View.OnFocusChangeListener, TextWatcher {
    private var clearDrawable: Drawable? = null
    private var contentLengthCallback: ContentLengthListener? = null
    private var focused = false

    init {
        // Index 2 is the right drawable; one set from XML is used as the clear icon, otherwise the
        // library icon is loaded.
        clearDrawable = this.compoundDrawables[2]
        if (clearDrawable == null) {
            clearDrawable = resources.getDrawable(ClearIconRes.clearIcon)
        }
        // Bounds must be set here because setCompoundDrawables draws a drawable at its existing
        // bounds.
        clearDrawable?.setBounds(0, 0, clearDrawable!!.getIntrinsicWidth(), clearDrawable!!.getIntrinsicHeight())
        onFocusChangeListener = this
        addTextChangedListener(this)
        setDrawableVisible(false)
        filterTouchesWhenObscured = true
    }

    override fun afterTextChanged(editable: Editable) {
        val content = editable.toString()
        if (TextUtils.isEmpty(content)) {
            contentLengthCallback?.onLengthChanged(0)
        } else {
            contentLengthCallback?.onLengthChanged(content.length)
            // Shows the icon only while the field is focused.
            setDrawableVisible(focused && content.length > 0)
        }
    }

    fun setOnRightClearListener(listener: OnRightClearListener?) {
    }

    fun setContentLengthCallback(l: ContentLengthListener?) {
        contentLengthCallback = l
    }

    interface ContentLengthListener {
        fun onLengthChanged(length: Int)
    }

    interface OnRightClearListener {

    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun onFocusChange(view: View, z: Boolean) {
        focused = z
        setDrawableVisible(z && text != null && text!!.length > 0)
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        if (focused) {
            setDrawableVisible(charSequence.length > 0)
        }
    }

    fun setDrawableVisible(isVisible: Boolean) {
        // Left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        val right: Drawable? = if (isVisible) clearDrawable else null
        this.setCompoundDrawables(
                this.compoundDrawables[0], this.compoundDrawables[1],
                right, this.compoundDrawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A tap released over the right drawable clears the text
        if (event.action == MotionEvent.ACTION_UP && this.compoundDrawables[2] != null) {
            // Example: width 400 px and totalPaddingRight 60 px give a hit band of x from 340 to
            // 400; the null check above means the band counts only while the icon is showing.
            val rescueRange = (this.width - this.totalPaddingRight).toFloat()
            val hitRange = this.width.toFloat()
            if (event.x > rescueRange && event.x < hitRange) {
                setText("")
            }
        }
        // Normal touch handling still runs after a clear, so cursor placement and focus keep
        // working.
        return super.onTouchEvent(event)
    }
}
