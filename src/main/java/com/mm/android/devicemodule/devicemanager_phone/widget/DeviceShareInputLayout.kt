/*
 * Wraps a text field with a clear icon, a scan icon and an area-code label, configured from the
 * AccountInputView attributes. Construction reads the attributes first, because initView depends
 * on the inputType and backgroundRes values they set. Each text change goes through the watcher to
 * updateStatus, which shows the clear icon for non-blank text and, in mode 0, toggles the label;
 * observeInput is then invoked. The host reacts through nullable lambda properties fired by
 * clicks, the editor action and focus changes.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.ActionMode
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.databinding.LayoutDeviceShareInputViewBinding
import com.mm.android.devicemodule.devicemanager_phone.widget.InputValidator.isDigitsInRange
import com.mm.android.mobilecommon.utils.WordInputFilter
import com.galtedex.core.utils.singleClick

class DeviceShareInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ActionMode.Callback {

    /**
     * Host callbacks, each invoked with ?. so that leaving one null simply ignores that event.
     */
    var observeInput: (() -> Unit)? = null
    var changeAreaCode: (() -> Unit)? = null
    var goScan: (() -> Unit)? = null
    var imeAction: (() -> Unit)? = null
    var focusChanged: ((Boolean) -> Unit)? = null

    /**
     * Mode read from the inputType attribute, default 0. It selects the filters, keyboard and
     * paste setting in initView, and only mode 0 uses the area-code label.
     */
    private var inputType: Int = 0

    private var backgroundRes: Int = 0
    private var pasteEnabled = true
    /**
     * Inflation runs as a property initializer declared before init, so the views exist when
     * readAttributes touches binding.input.
     */
    private val binding = LayoutDeviceShareInputViewBinding.inflate(LayoutInflater.from(context), this)
    private var initialized = true

    /**
     * The result, progress and count arguments supplied by the watcher are ignored; only the text
     * reaches updateStatus.
     */
    private val textWatcher = InputTextWatcher(
        onChanged = { text, result, progress, count ->
            updateStatus(text)
        },
        afterChanged = {
            observeInput?.invoke()
        }
    )

    /**
     * Order matters: initView reads inputType and backgroundRes, which readAttributes assigns.
     */
    init {
        readAttributes(attrs)
        initView()
    }

    private fun updateStatus(text: CharSequence?) {
        binding.leftIcon.isVisible = hasText()
        updateRegionVisibility(text)
    }

    private fun initView() {
        // A backgroundRes of 0 means the attribute was absent, so the default input background is
        // used instead.
        setBackgroundResource(if( backgroundRes == 0) R.drawable.input_bg_default else backgroundRes)
        filterTouchesWhenObscured = true
        // Modes 0 and 2 pair one WordInputFilter pattern with a 64-character cap. Mode 1 uses
        // another pattern capped at 32 characters. Any other mode uses a third pattern capped at
        // 64.
        binding.input.filters = when (inputType) {
            0, 2 -> {
                arrayOf(
                    WordInputFilter("[^a-zA-Z0-9\\-\\_\\@\\.]"),
                    InputFilter.LengthFilter(64)
                )
            }
            1 -> {
                arrayOf(
                    WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
                    InputFilter.LengthFilter(32)
                )
            }
            else -> {
                arrayOf(
                    WordInputFilter("(^\\s*)|(\\s*$)"),
                    InputFilter.LengthFilter(64)
                )
            }
        }

        // The label starts hidden; only updateRegionVisibility in mode 0 can show it.
        binding.label.isVisible = false

        // Modes 0 and 2 get an email-address text keyboard, request focus and pass true. Other
        // modes pass the negation of pasteEnabled, which starts as true.
        setPasteEnable(
            when(inputType) {
                0, 2 -> {
                    binding.input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    binding.input.requestFocus()
                    binding.input.isFocusableInTouchMode = true
                    true
                }
                else -> !pasteEnabled
            }
        )

        binding.input.addTextChangedListener(textWatcher)

        binding.leftIcon.setOnClickListener { clearInput() }
        binding.rightIcon.setOnClickListener { goScan?.invoke() }
        binding.label.singleClick { changeAreaCode?.invoke() }
        // Losing focus always hides the clear icon. Gaining focus shows it only when the trimmed
        // text is non-empty, the same rule updateStatus uses.
        binding.input.setOnFocusChangeListener { _, hasFocus ->
            focusChanged?.invoke(hasFocus)
            if (!hasFocus) binding.leftIcon.isVisible = false
            else binding.leftIcon.isVisible = hasText()
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Absent attributes fall back to mode 0, an empty hint and IME label, action id 0 and
        // background 0.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.AccountInputView)
        inputType = typeArray.getInt(R.styleable.AccountInputView_inputType, 0)
        val hintString = typeArray.getString(R.styleable.AccountInputView_hint).orEmpty()
        val imeActionLabel = typeArray.getString(R.styleable.AccountInputView_imeActionLabel).orEmpty()
        val imeActionId = typeArray.getInt(R.styleable.AccountInputView_imeActionId, 0)
        backgroundRes = typeArray.getResourceId(R.styleable.AccountInputView_backgroundRes, 0)

        binding.input.setImeActionLabel(imeActionLabel, imeActionId)
        // Only the attribute's action id fires imeAction and is consumed. Any other action returns
        // false and falls through to the default editor handling.
        binding.input.setOnEditorActionListener(ImeActionListener(imeActionId, this))
        binding.input.hint = hintString

        typeArray.recycle()
    }

    private fun updateRegionVisibility(text: CharSequence?) {
        when (inputType) {
            0 -> {
                // Null text returns without touching the label. Otherwise the trimmed text decides
                // visibility, so surrounding spaces make no difference.
                val addr = text?.toString()?.trim() ?: return
                binding.label.isVisible = addr.isDigitsInRange()
            }
            else -> {

            }
        }
    }

    private fun setPasteEnable(isEnable: Boolean) {
        binding.input.setEnablePaste(isEnable)
    }

    private class InputTextWatcher(
        onChanged: (text: CharSequence?, result: Int, progress: Int, count: Int) -> Unit,
        afterChanged: (text: Editable?) -> Unit
    ) : SimpleTextWatcher(onChangedCallback = onChanged, afterChangedCallback = afterChanged)

    /**
     * 处理 imeActionId
     */
    private class ImeActionListener(
        private val expectedActionId: Int,
        private val layout: DeviceShareInputLayout
    ) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == expectedActionId) {
                layout.imeAction?.invoke()
                return true
            }
            return false
        }
    }

    fun clearInput() {
        binding.input.text?.clear()
    }

    /**
     * The getter returns the label text after the first '+', so "+44" gives "44". Without a '+',
     * indexOf is -1 and the whole text is returned. The setter ignores the value unless the mode
     * is 0.
     */
    var areaCode: String
        get() = binding.label.text.toString().run {
            substring(indexOf("+") + 1, length)
        }

        set(value) {
            if (inputType != 0) {
                return
            }
            binding.label.text = value
        }

    fun getRegionText(): String = binding.label.text.toString()

    /**
     * Returns the trimmed text, or null only when the field has no Editable.
     */
    fun getText(): String? = binding.input.text?.toString()?.trim()

    fun hasText(): Boolean = binding.input.text?.toString()?.trim()?.isNotEmpty() == true

    /**
     * Validity uses the same isDigitsInRange check on trimmed text that shows the area-code label.
     */
    fun isValid(): Boolean = getText().isDigitsInRange()

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false

    override fun onDestroyActionMode(mode: ActionMode?) {

    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false

    fun setHint(@StringRes resId: Int) {
        binding.input.setHint(resId)
    }

    fun setHint(hint: String) {
        binding.input.setHint(hint)
    }


    fun setImgRes(@DrawableRes resId: Int) {
        binding.rightIcon.setImageResource(resId)
    }

    fun setSelection(index: Int) {
        binding.input.setSelection(index)
    }

    fun setText(text: String) {
        // The cursor is moved after the last character so typing continues at the end. setText
        // also fires the text watcher, which updates the icons and invokes observeInput.
        binding.input.setText(text)
        binding.input.text?.let {
            binding.input.setSelection(it.length)
        }
    }


    companion object
}
