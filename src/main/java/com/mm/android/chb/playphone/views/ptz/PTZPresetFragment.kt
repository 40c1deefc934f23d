/*
 * Lets the user pick a PTZ preset number on three digit scrollers and sends it through the
 * presenter when the title text is tapped. The binding comes from
 * PTZPresetFragmentBindingDelegate, so binding may only be used once the fragment has a view.
 * initView and initData fill the scrollers with digit lists, and confirmPreset reads them back as
 * hundreds, tens and units.
 */
package com.mm.android.chb.playphone.views.ptz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.mobilecommon.mvp.BaseMvpFragment
import ids.StringRes2
import app.ids.ViewIds

class PTZPresetFragment : BaseMvpFragment<PlayPresenter3<*, *>>(), PtzView<PlayPresenter3<*, *>> {
    private val bindingDelegate = PTZPresetFragmentBindingDelegate(this)

    private val binding
        get() = bindingDelegate.getValue(this)

    companion object {
        fun newInstance() = PTZPresetFragment()
    }

    private val digits = ArrayList<String>()

    /**
     * Appends the strings 0 to 9 to digits, so one call adds ten entries.
     */
    private fun populateDigits() {
        for (i in 0 until 10) {
            digits.add(i.toString())
        }
    }

    /**
     * 确定设置
     */
    private fun confirmPreset(view: View) {
        // The scrollers are read as hundreds (scrollerThree), tens (scrollerTwo) and units
        // (scrollerOne); for example 2, 4 and 7 give 247.
        val hundreds = binding.scrollerThree.selectedString.toInt() * 100
        val tens = binding.scrollerTwo.selectedString.toInt() * 10
        val presetIndex = hundreds + tens + binding.scrollerOne.selectedString.toInt()
        // Only 1 to 300 is sent; 000, or anything above 300 such as 301, shows the out-of-range
        // toast instead.
        if (presetIndex in 1..300) {
            mPresenter!!.sendPtzPreset(10, 0, presetIndex)
        } else {
            mPresenter!!.showToast(StringRes2.presetOutOfRange)
        }
    }

    override fun setPresenter(presenter: PlayPresenter3<*, *>) {
        mPresenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LayoutInflater
        .from(context)
        .inflate(ViewIds.ptzPresetPopView, container, false)

    override fun initData() {
        populateDigits()
        binding.scrollerThree.setData(digits)
        binding.scrollerTwo.setData(digits)
        binding.scrollerOne.setData(digits)
        binding.scrollerOne.invalidate()
    }

    override fun initPresenter() {}

    override fun initView(view: View) {
        // Here scrollerThree gets only 0 to 3 as hundreds digits.
        binding.scrollerThree.setData(ArrayList<String>().apply {
            add("0")
            add("1")
            add("2")
            add("3")
        })
        binding.titleText.setOnClickListener { confirmPreset(it) }
    }

    override fun unInitView() {}
}
