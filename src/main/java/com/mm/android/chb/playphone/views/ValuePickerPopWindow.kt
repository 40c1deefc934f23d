/*
 * Popup with three digit wheels that build a number from 1 to 300. On confirm, it sends the number
 * through the attached presenter as sendPtzPreset(10, 0, num). Selecting a hundreds or tens digit
 * narrows the other wheels' data so that 0 and values above 300 cannot be dialled, and confirm
 * checks the range again before sending. attachPresenter must set a presenter before confirm is
 * pressed, since presenter is lateinit. The window neither takes focus nor closes on outside
 * touches.
 */
package com.mm.android.chb.playphone.views

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow
import com.mm.android.chb.playmodule.views.scrollview.VerticalSelectedView
import com.mm.android.mobilecommon.utils.LogUtil
import app.ids.IdRes2
import res.StringRes2

class ValuePickerPopWindow : BasePopWindow {
    private var closeButton: ImageView? = null
    private var hundredsPicker: VerticalSelectedView? = null
    private var tensPicker: VerticalSelectedView? = null
    private var unitsPicker: VerticalSelectedView? = null
    private var confirmButton: TextView? = null
    private val digits = ArrayList<String>()

    lateinit var presenter: PlayPresenter3<*, *>

    constructor(view: View?, width: Int, height: Int) : super(view, width, height) {
        isOutsideTouchable = false
        isFocusable = false
    }

    override fun initContent(activity: Activity) {
        val contentView = getContentView()
        confirmButton = contentView.findViewById(IdRes2.confirmButton)
        hundredsPicker = contentView.findViewById(IdRes2.hundredsPicker)
        tensPicker = contentView.findViewById(IdRes2.tensPicker)
        unitsPicker = contentView.findViewById(IdRes2.unitsPicker)
        closeButton = contentView.findViewById(IdRes2.closeButton)
        closeButton?.setOnClickListener { v: View? -> onCloseClicked(v) }
        confirmButton?.setOnClickListener { v: View? -> onConfirmClicked(v) }
        hundredsPicker?.setOnSelectNumListener { num: String? ->
            onHundredsSelected(
                num
            )
        }
        tensPicker?.setOnSelectNumListener { num: String? ->
            onTensSelected(
                num
            )
        }
        resetPickers()
    }

    private fun onCloseClicked(v: View?) {
        dismiss()
    }

    private fun onConfirmClicked(v: View?) {
        // Each wheel's text is read as a digit and scaled by its place. For example, 2, 4, 7 gives
        // 200 + 40 + 7 = 247, which is sent, while 0, 0, 0 gives 0 and shows the out-of-range
        // toast.
        val hundreds: Int? = hundredsPicker?.selectedString?.toInt()?.times(100)
        val tens: Int? = tensPicker?.selectedString?.toInt()?.times(10)
        val units: Int? = unitsPicker?.selectedString?.toInt()
        val num = hundreds!! + tens!! + units!!
        if (num > 0 && num <= 300) {
            presenter.sendPtzPreset(10, 0, num)
        } else {
            presenter.showToast(StringRes2.valueOutOfRange)
        }
    }

    private fun onHundredsSelected(num: String?) {
        LogUtil.d("V2.0.0", "num = $num")
        // 300 is the largest value, so tens and units can only be 0
        if (num.equals("3", ignoreCase = true)) {
            tensPicker?.setData(arrayListOf("0"))
            unitsPicker?.setData(arrayListOf("0"))
            return
        }
        // 0 is not a valid value, so units start at 1
        if ("0".equals(num, ignoreCase = true) && "0".equals(
                tensPicker?.getSelectedString(),
                ignoreCase = true
            )
        ) {
            unitsPicker?.setData(
                arrayListOf(
                    "1",
                    "2",
                    "3",
                    "4",
                    "5",
                    "6",
                    "7",
                    "8",
                    "9"
                )
            )
            // Comparing sizes with digits detects a wheel that still holds a restricted list, such
            // as the single "0" left after hundreds 3. Only then are all ten digits restored, so a
            // full wheel is not reset.
            if (tensPicker?.getData()?.size != digits.size) {
                tensPicker?.setData(digits)
            }
            return
        }
        // Any other hundreds digit, or 0 with a non-zero tens digit, allows every tens and units
        // digit.
        if (tensPicker?.getData()?.size != digits.size) {
            tensPicker?.setData(digits)
        }
        if (unitsPicker?.getData()?.size != digits.size) {
            unitsPicker?.setData(digits)
        }
    }

    private fun onTensSelected(num: String?) {
        LogUtil.d("V2.0.0", "num = $num")
        // Mirror of the hundreds rule: with hundreds and tens both 0, units run from 1 to 9 so the
        // total cannot be 0.
        if ("0".equals(num, ignoreCase = true) && "0".equals(
                hundredsPicker?.getSelectedString(),
                ignoreCase = true
            )
        ) {
            unitsPicker?.setData(
                arrayListOf(
                    "1",
                    "2",
                    "3",
                    "4",
                    "5",
                    "6",
                    "7",
                    "8",
                    "9"
                )
            )
            return
        }
        // Checked after the zero case. With hundreds at 3, the tens and units wheels are pinned to
        // 0 again whatever tens digit was reported.
        if ("3".equals(hundredsPicker?.getSelectedString(), ignoreCase = true)) {
            tensPicker?.setData(arrayListOf("0"))
            unitsPicker?.setData(arrayListOf("0"))
            return
        }
        if (tensPicker?.getData()?.size != digits.size) {
            tensPicker?.setData(digits)
        }
        if (unitsPicker?.getData()?.size != digits.size) {
            unitsPicker?.setData(digits)
        }
    }

    fun resetPickers() {
        fillDigits()
        // Hundreds only offers 0 to 3 because 300 is the upper limit.
        hundredsPicker?.setData(arrayListOf("0", "1", "2", "3"))
        tensPicker?.setData(digits)
        unitsPicker?.setData(digits)
        // The units wheel is moved one entry on from where setData left it.
        unitsPicker?.selectNext()
    }

    private fun fillDigits() {
        // Appends the strings "0" to "9" to digits, the full list whose size the selection
        // handlers compare against.
        for (i in 0..9) {
            digits.add("" + i)
        }
    }

    fun attachPresenter(presenter: PlayPresenter3<*, *>?) {
        // A null presenter is ignored, leaving any earlier one in place.
        if (presenter != null) {
            this.presenter = presenter
        }
    }
}
