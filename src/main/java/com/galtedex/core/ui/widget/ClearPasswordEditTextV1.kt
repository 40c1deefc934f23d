/*
 * An EditText that draws its own clear icon and, when needEye is set, an eye icon at its right
 * edge, and handles taps on them itself. onDraw places the icons, getCompoundPaddingRight reserves
 * the same room, and the tap handlers test matching rectangles. Focus and text changes drive
 * clearIconVisible. The view is its own focus listener and text watcher, and forwards text events
 * to one external watcher.
 */
package com.galtedex.core.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.ralrevel.common.ImageResIds
import com.galtedex.core.utils.DensityUtils

class ClearPasswordEditTextV1 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle),
    View.OnFocusChangeListener, TextWatcher, ActionMode.Callback {

    private var clearIcon: Bitmap? = null
    private var eyeOpenIcon: Bitmap? = null
    private var eyeClosedIcon: Bitmap? = null
    private var eyeIcon: Bitmap? = null
    private lateinit var paint: Paint
    private var passwordHidden: Boolean = true
    private var needEye: Boolean = false
    private val iconPadding: Int = DensityUtils.dpToPx(context, 12f)
    private val iconSpacing: Int = DensityUtils.dpToPx(context, 4f)
    private var defaultTextSize: Float = 0.toFloat()
    // Extra tolerance around the eye icon's tap area
    private val touchSlop = 20

    private var focused: Boolean = false
    var showRightIcon: Boolean = true
    var pasteEnable = true
        set(value) {
            field = value
        }
    /**
     * Changing visibility alters getCompoundPaddingRight, hence requestLayout as well as
     * invalidate.
     */
    open var clearIconVisible: Boolean = false
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    private var externalWatcher: TextWatcher? = null
    private var forwarding = false

    fun setCopyAble(copyAble: Boolean) {
        isLongClickable = copyAble
        // When copying is disabled the view becomes its own selection callback, and its
        // onCreateActionMode returns false, so the copy/cut menu never opens; null restores the
        // default menu.
        customSelectionActionModeCallback = if (copyAble) null else this
    }

    init {
        initBitmaps()
    }

    fun setNeedEye(needEye: Boolean) {
        this.needEye = needEye
        setInputType(if (needEye) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_CLASS_TEXT)
    }

    /**
     * Sets the flag and applies the matching icon and input type; the next eye tap flips this flag.
     */
    fun setPassWordShut(passWordShut: Boolean) {
        passwordHidden = passWordShut
        eyeIcon = if (passWordShut) eyeClosedIcon else eyeOpenIcon
        if (needEye) {
            val position = selectionStart
            val end = selectionEnd
            inputType = InputType.TYPE_CLASS_TEXT or if (passWordShut) InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            typeface = Typeface.DEFAULT
            // selectionStart and selectionEnd are -1 when there is no selection, and setSelection
            // would reject them, hence the check.
            if (position >= 0 && end >= 0) {
                setSelection(position, end)
            }
        }
        invalidate()
    }

    fun setTextWathcher(textWatcher: TextWatcher?) {
        externalWatcher = textWatcher
    }

    // The listener is not kept.
    fun setOnFocusChangeEXListener(listener: FocusChangeListener?) {}

    // The listener is not kept.
    fun setTextChangeListener(listener: TextChangeListener?) {}

    private fun initBitmaps() {
        // Each decode must succeed: decodeResource returns null on failure, and the !! below would
        // then throw during construction.
        clearIcon = BitmapFactory.decodeResource(resources, ImageResIds.clear)
        eyeOpenIcon = BitmapFactory.decodeResource(resources, ImageResIds.eyeOpen)
        eyeClosedIcon = BitmapFactory.decodeResource(resources, ImageResIds.eyeClosed)
        var cw = clearIcon!!.width
        var ch = clearIcon!!.height
        var eow = eyeOpenIcon!!.width
        var eoh = eyeOpenIcon!!.height
        var ecw = eyeClosedIcon!!.width
        var ech = eyeClosedIcon!!.height
        clearIcon = Bitmap.createBitmap(clearIcon!!, 0, 0, cw, ch, matrix, true)
        eyeOpenIcon = Bitmap.createBitmap(eyeOpenIcon!!, 0, 0, eow, eoh, matrix, true)
        eyeClosedIcon = Bitmap.createBitmap(eyeClosedIcon!!, 0, 0, ecw, ech, matrix, true)
        eyeIcon = eyeClosedIcon
        // needEye is still false here, because its initializer runs before this init block, so the
        // field starts as plain text.
        setInputType(if (needEye) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_CLASS_TEXT)
        // Password input types can switch TextView to a monospace face, so the default typeface is
        // reapplied here and after every input type change below.
        typeface = Typeface.DEFAULT
        paint = Paint()
        paint.isAntiAlias = true
        onFocusChangeListener = this
        addTextChangedListener(this)
        ellipsize = TextUtils.TruncateAt.END
        defaultTextSize = textSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (needEye && showRightIcon) {
            val eowidth = eyeIcon!!.width
            val eoheight = eyeIcon!!.height
            // Icons are placed right to left from the right padding plus iconPadding. scrollX is
            // added because the canvas uses scrolled content coordinates, which keeps the icons
            // fixed while text scrolls. Example: width 300, paddingRight 10, iconPadding 36 and an
            // eye 48 wide give x = scrollX + 206.
            val xeo = scrollX + width - (eowidth + paddingRight + iconPadding)
            val yeo = (height - eoheight) / 2
            canvas.drawBitmap(eyeIcon!!, xeo.toFloat(), yeo.toFloat(), paint)
            if (clearIconVisible) {
                val cwidth = clearIcon!!.width
                val cheight = clearIcon!!.height
                val xc = scrollX + width - (eowidth + cwidth + paddingRight + iconSpacing + iconPadding)
                val yc = (height - cheight) / 2
                canvas.drawBitmap(clearIcon!!, xc.toFloat(), yc.toFloat(), paint)
            }
        } else if (clearIconVisible) {
            val cwidth = clearIcon!!.width
            val cheight = clearIcon!!.height
            val xc = scrollX + width - (cwidth + paddingRight + iconPadding)
            val yc = (height - cheight) / 2
            canvas.drawBitmap(clearIcon!!, xc.toFloat(), yc.toFloat(), paint)
        }
    }

    override fun getCompoundPaddingRight(): Int {
        var padding = super.getCompoundPaddingRight()
        // Reserves the same widths onDraw uses, so text and cursor stop before the icons; with no
        // icon shown it still adds iconSpacing. Example: eye 48, clear 48, iconPadding 36 and
        // iconSpacing 12 add 144 px.
        if (needEye && showRightIcon) {
            padding += if (clearIconVisible) {
                eyeIcon!!.width + clearIcon!!.width + iconPadding + iconSpacing
            } else {
                eyeIcon!!.width + iconPadding
            }
        } else {
            padding += if (clearIconVisible) {
                clearIcon!!.width + iconPadding
            } else {
                iconSpacing
            }
        }
        return padding
    }

    private fun handleClearTap(x: Int, y: Int): Boolean {
        // Touch coordinates are view-relative, so no scrollX is added here, unlike onDraw. The hit
        // area is the icon's own column and height with strict bounds, so a tap on an edge pixel
        // misses.
        val icHeight = clearIcon!!.height
        val widthTop = (height - icHeight) / 2
        val clearAreaX: Boolean
        if (needEye && showRightIcon) {
            val cwidth = eyeIcon!!.width
            val eowidth = clearIcon!!.width
            // The band runs from the clear icon's left edge up to the eye icon's left edge.
            clearAreaX = x > width - (cwidth + eowidth + paddingRight + iconPadding + iconSpacing) && x < width - (cwidth + paddingRight + iconPadding)
        } else {
            val cwidth = clearIcon!!.width
            clearAreaX = x > width - (cwidth + paddingRight + iconPadding) && x < width - (paddingRight + iconPadding)
        }
        if (y > widthTop && y < widthTop + icHeight && clearAreaX) {
            val text = getText()
            // Clearing fires the text watchers, so onTextChanged hides the clear icon again while
            // focused.
            text!!.clear()
            return true
        }
        return false
    }

    private fun handleEyeTap(x: Int, y: Int): Boolean {
        if (needEye && showRightIcon) {
            val eowidth = eyeIcon!!.height
            val heightTop = (height - eowidth) / 2
            // The eye's hit area is widened by touchSlop above, below and to the right, and by 5
            // px to the left; its vertical centring uses the eye's height.
            val clearAreaX = x > width - eyeIcon!!.width - paddingRight - 5 - iconPadding && x < width - paddingRight + touchSlop
            if (y > heightTop - touchSlop && y < heightTop + eowidth + touchSlop && clearAreaX) {
                val position = selectionStart
                val end = selectionEnd
                passwordHidden = !passwordHidden
                if (passwordHidden) {
                    eyeIcon = eyeClosedIcon
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    typeface = Typeface.DEFAULT
                } else {
                    eyeIcon = eyeOpenIcon
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    typeface = Typeface.DEFAULT
                }
                setSelection(position, end)
                return true
            }

        }
        return false
    }

    public override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_UP is examined. A clear tap consumes the event, while an eye tap only
        // triggers a redraw and still reaches super, so the usual focus and cursor handling runs.
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            if (clearIconVisible) {
                if (handleClearTap(x, y)) {
                    return true
                }
            }
            if (handleEyeTap(x, y)) {
                invalidate()
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.focused = hasFocus
        if (hasFocus) {
            val temp = this.getText()
            // Gaining focus shows the clear icon only when there is text, and losing focus always
            // hides it.
            clearIconVisible = temp!!.isNotEmpty()
        } else {
            clearIconVisible = false
        }
    }

    /**
     * This single override serves both as TextView's onTextChanged hook and as the TextWatcher
     * method registered in initBitmaps.
     */
    public override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Nested calls are not forwarded, so edits made by externalWatcher do not re-enter it,
        // and the watcher keeps its place in the list.
        if (!forwarding) {
            forwarding = true
            externalWatcher?.onTextChanged(text, start, lengthBefore, lengthAfter)
            forwarding = false
        }
        if (focused) {
            // Keeps the clear icon in step with the text while focused: it hides after clearing
            // and shows after the first character.
            clearIconVisible = getText().toString().isNotEmpty()
        }
    }

    override fun afterTextChanged(s: Editable) {
        if (forwarding) return
        forwarding = true
        externalWatcher?.afterTextChanged(s)
        forwarding = false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (forwarding) return
        forwarding = true
        externalWatcher?.beforeTextChanged(s, start, count, after)
        forwarding = false
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Returning false drops only the paste command when pasting is disabled; other menu
        // commands still reach super.
        if (!pasteEnable && id == android.R.id.paste) {
            return false
        }
        return super.onTextContextMenuItem(id)
    }

    /**
     * Returning false cancels the action mode, which is how setCopyAble blocks the selection menu.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Restores the construction-time size first, so a hint shrunk in an earlier pass can grow
        // again when the view is wider.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
        val width = measuredWidth
        val hint = hint
        val paint = getPaint()
        if (hint != null && paint != null) {
            val hintText = hint.toString()
            var siz = paint.textSize
            var widthHint = paint.measureText(hintText)
            // Shrinks the paint's size one pixel at a time until the hint is narrower than
            // measuredWidth or the size reaches 1. Example: a hint 240 px wide at size 40 in a 200
            // px view stops at 33, since width scales with size. The reduced size stays on the
            // text paint.
            while (widthHint >= width && siz > 1.0f) {
                siz--
                paint.textSize = siz
                widthHint = paint.measureText(hintText)
            }
        }
    }

    interface FocusChangeListener

    interface TextChangeListener
}
