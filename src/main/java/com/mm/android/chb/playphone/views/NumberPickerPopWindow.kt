/*
 * Shows a popup with three digit wheels that together form an angle, and sends a confirmed angle
 * to the presenter as a preset command. initContent finds the wheels and buttons, wires the
 * listeners, then fills the wheels through refreshPickers. Picking a hundreds or tens digit
 * narrows the other wheels toward values from 1 to 300, and onConfirmClick checks that range again
 * before sending. attachPresenter must run before confirm is pressed.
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
import resources.IdRes2
import resources.StringRes2

class NumberPickerPopWindow(contentView: View,
                            width: Int,
                            height: Int) : BasePopWindow(contentView, width, height) {
    /**
     * Lateinit, so reading it before attachPresenter has set it throws.
     */
    lateinit var mPresenter: PlayPresenter3<*,*>

    private var mHundredsNPV: VerticalSelectedView? = null

    private var mTensNPV: VerticalSelectedView? = null

    private var mOnesNPV: VerticalSelectedView? = null

    private var mCloseBtn: ImageView? = null

    private var mConfirmBtn: TextView? = null

    /**
     * Listeners compare wheel data sizes with this list to tell a full wheel from a narrowed one.
     */
    private var nums: MutableList<String> = mutableListOf()

    /**
     * Outside touches do not close the popup; the close button calls dismiss instead.
     */
    init {
        isOutsideTouchable = false
        isFocusable = false
    }

    private fun initNums() {
        for (i in 0..9) {
            nums.add(i.toString())
        }
    }

    private fun onClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Each digit is scaled by its place value, so wheels reading 2, 5 and 7 give 200 + 50 + 7
        // = 257.
        val hundreds = mHundredsNPV?.selectedString?.toInt()?.times(100)
        val tens = mTensNPV?.selectedString?.toInt()?.times(10)
        val ones = mOnesNPV?.selectedString?.toInt()
        // The !! operators throw if any wheel was not found or has no selection.
        val angle = hundreds!! + tens!! + ones!!
        // Zero is rejected, so 0-0-0 shows the toast, while 257 or 300 is sent with the fixed
        // arguments 10 and 0.
        if (0 < angle && angle <= 300) {
            mPresenter.sendPtzPreset(10, 0, angle)
        } else {
            mPresenter.showToast(StringRes2.angleOutOfRange)
        }

    }

    override fun initContent(activity: Activity) {
        var contentView = contentView
        mConfirmBtn = contentView.findViewById<TextView>(IdRes2.confirmButton)
        mHundredsNPV = contentView.findViewById<VerticalSelectedView>(IdRes2.hundredsPicker)
        mTensNPV = contentView.findViewById<VerticalSelectedView>(IdRes2.tensPicker)
        mOnesNPV = contentView.findViewById<VerticalSelectedView>(IdRes2.onesPicker)
        mCloseBtn = contentView.findViewById<ImageView>(IdRes2.closeButton)
        mCloseBtn?.setOnClickListener { onClick(it) }
        mConfirmBtn?.setOnClickListener { onConfirmClick(it) }
        // Limit the remaining digits so the picked value stays within 1..300
        mHundredsNPV?.setOnSelectNumListener { num ->
            LogUtil.d("V2.0.0", "num = $num")
            // A hundreds digit of 3 allows only 300, so both lower wheels are locked to 0.
            if (num.equals("3", ignoreCase = true)) {
                mTensNPV?.setData(listOf("0"))
                mOnesNPV?.setData(listOf("0"))
            } else if (num.equals("0", ignoreCase = true)
                    && "0" == mTensNPV?.selectedString) {
                // Tens is refilled only when it was narrowed. Ones drops 0 because 000 is out of
                // range.
                if (mTensNPV?.data?.size != nums.size) mTensNPV?.setData(nums)
                mOnesNPV?.setData(listOf("1", "2", "3", "4", "5", "6", "7", "8", "9"))
            } else {
                if (mTensNPV?.data?.size != nums.size) {
                    mTensNPV?.setData(nums)
                }
                if (mOnesNPV?.data?.size != nums.size) {
                    mOnesNPV?.setData(nums)
                }
            }
        }
        mTensNPV?.setOnSelectNumListener { num ->
            LogUtil.d("V2.0.0", "num = " + num)
            if (("0".equals(num, ignoreCase = true)) && "0" == mHundredsNPV?.selectedString) {
                mOnesNPV?.setData(listOf("1", "2", "3", "4", "5", "6", "7", "8", "9"))
            } else if ("3" == mHundredsNPV?.selectedString) {
                mTensNPV?.setData(listOf("0"))
                mOnesNPV?.setData(listOf("0"))
            } else {
                if (mTensNPV?.data?.size != nums.size) {
                    mTensNPV?.setData(nums)
                }
                if (mOnesNPV?.data?.size != nums.size) {
                    mOnesNPV?.setData(nums)
                }
            }
        }
        refreshPickers()
    }

    fun refreshPickers() {
        initNums()
        // Hundreds offers only 0 to 3 because the highest allowed angle is 300.
        mHundredsNPV?.setData(listOf("0", "1", "2", "3"))
        mTensNPV?.setData(nums)
        mOnesNPV?.setData(nums)
        mOnesNPV?.invalidate()
    }

    /**
     * A null presenter is ignored, and any presenter set earlier stays in place.
     */
    fun attachPresenter(presenter: PlayPresenter3<*, *>?) {
        if (null != presenter) {
            this.mPresenter = presenter
        }
    }
}
