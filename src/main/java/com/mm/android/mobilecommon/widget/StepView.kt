/*
 * Number stepper: an inflated layout with an editable number between a decrease and an increase
 * button, bounded by a min, a max and a length limit read from XML attributes. Typed text and
 * button clicks both flow into checkMin, checkMax and checkNormal, which enable or disable each
 * button and recolor it through textColor. The click handlers parse the current text, step it by
 * one, write it back and store it in currentValue.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.utils.InputFilterMinMax
import com.mm.android.mobilecommon.utils.LogUtil

/**
 * 步进器
 *
 */
class StepView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    def: Int = 0
) : LinearLayout(context, attrs, def) {
    private val tvStepNumber: EditText
    private val tvDecrease: TextView
    private val tvIncrease: TextView

    /**
     * The defaults 1, 60 and 2 hold only until init replaces them with the StepView_min,
     * StepView_max and StepView_lengthFilter attributes.
     */
    private var minValue = 1
    private var maxValue = 60
    private var lengthFilter = 2

    /**
     * The initial 2 is not shown in the field; only an assignment runs the setter, which writes
     * the text and then re-checks both bounds.
     */
    var currentValue = 2
        public set(value: Int) {
            field = value
            tvStepNumber.setText(value.toString())
            checkMin(currentValue)
            checkMax(currentValue)
        }

    /**
     * Parses the field's current text, so it throws NumberFormatException while the field is
     * empty.
     */
    val editTextNum: Int
        get() = Integer.parseInt(tvStepNumber.getText().toString())

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.StepView, 0, def)
        minValue = ta.getInt(R.styleable.StepView_min, 1)
        maxValue = ta.getInt(R.styleable.StepView_max, 60)
        lengthFilter = ta.getInt(R.styleable.StepView_lengthFilter, 2)
        ta.recycle()

        val view = LayoutInflater.from(context).inflate(R.layout.layout_step, this, true)
        tvStepNumber = view.findViewById<View>(R.id.tv_step_number) as EditText
        tvDecrease = view.findViewById<View>(R.id.tv_step_decrease) as TextView
        tvIncrease = view.findViewById<View>(R.id.tv_step_increase) as TextView

        // The length filter caps the number of characters (e.g. 2 allows at most two digits),
        // alongside a min/max filter built from the same bounds.
        tvStepNumber.setFilters(
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(lengthFilter),
                InputFilterMinMax(minValue.toString(), maxValue.toString())
            )
        )
        tvStepNumber.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                val number = s.toString()
                LogUtil.d("StepView", "afterTextChanged s == $s")
                if(number.isNotEmpty()) {
                    val numberValue = Integer.parseInt(number)
                    // Order matters in the upper branch: checkNormal enables both buttons first
                    // and checkMax then turns increase off, e.g. typing 60 with max 60 leaves only
                    // decrease enabled. Empty text disables both buttons.
                    if (numberValue <= minValue) {
                        checkMin(numberValue)
                    } else if (numberValue >= maxValue) {
                        checkNormal(true)
                        checkMax(numberValue)
                    } else {
                        checkNormal(true)
                    }
                }else{
                    checkNormal(false)
                }
            }

        })
        tvDecrease.setOnClickListener(OnClickListener {
            tvIncrease.isEnabled = true
            // Setting the text fires afterTextChanged, then assigning currentValue writes the text
            // again and re-runs both checks before the final checkMin.
            var number: Int = Integer.parseInt(tvStepNumber.getText().toString())
            tvStepNumber.setText((--number).toString())
            currentValue = number
            checkMin(number)
        })

        tvIncrease.setOnClickListener(OnClickListener {
            tvDecrease.isEnabled = true
            var number: Int = Integer.parseInt(tvStepNumber.getText().toString())
            tvStepNumber.setText((++number).toString())
            currentValue = number
            checkMax(number)
        })

    }

    private fun checkMin(number: Int) {
        // At exactly the minimum, increase is re-enabled; decrease is disabled for any number at
        // or below the minimum.
        val min = number <= minValue
        if (number == minValue) {
            tvIncrease.isEnabled = true
            tvIncrease.setTextColor(textColor(true))
        }
        tvDecrease.isEnabled = !min
        tvDecrease.setTextColor(textColor(!min))
    }

    private fun checkMax(number: Int) {
        val max = number >= maxValue
        tvIncrease.isEnabled = !max
        tvIncrease.setTextColor(textColor(!max))
    }

    private fun checkNormal(normalEnable: Boolean) {
        tvIncrease.isEnabled = normalEnable
        tvIncrease.setTextColor(textColor(normalEnable))
        
        tvDecrease.isEnabled = normalEnable
        tvDecrease.setTextColor(textColor(normalEnable))
    }

    /**
     * Enabled buttons get color_common_default_main_bg and disabled ones get text_color.
     */
    private fun textColor(enableStatus: Boolean): Int {
        return ContextCompat.getColor(
            getContext(),
            if (enableStatus) R.color.color_common_default_main_bg else R.color.text_color
        )
    }
}
