/*
 * Base fragment that meets IBaseView by forwarding progress dialog, toast and keyboard calls to
 * BaseFragment helpers. It also runs a fixed setup sequence for subclasses whenever a view is
 * created. onViewCreated clears a destroyed flag, then calls initPresenter, initView, initTitle,
 * bindEvent and initData in that order. onDestroyView sets the flag, hides the keyboard and
 * progress dialog, and calls unInitView. isViewActive reads the flag, so presenters can check it
 * before touching a view that is gone.
 */
package com.mm.android.mobilecommon.mvp

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base.BaseFragment

abstract class BaseFragmentKt : BaseFragment(), IBaseView {

    /**
     * The instance can outlive its view on the back stack, so this flips between true and false
     * across view lifecycles.
     */
    private var isDestroyView = false

    open fun bindEvent() {
    }

    override fun cancelProgressDialog() {
        dismissProgressDialog()
    }

    override fun getContextInfo(): Context {
        // Throws NullPointerException whenever the fragment is not attached to an activity.
        return getActivity()!!
    }

    override fun hideProgressDialog() {
        hideProgressDialogFragment()
    }

    override fun hideSoftKeyBoard() {
        val imm = getActivity()!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the window token of the content root, so the keyboard is hidden no matter which
        // view holds focus.
        if (imm.isActive || getActivity()!!.currentFocus != null) {
            imm.hideSoftInputFromWindow(getActivity()!!.findViewById<View>(android.R.id.content).windowToken, 0)
        }
    }

    protected fun initTitle() {}
    protected abstract fun initData()
    protected abstract fun initPresenter()
    protected abstract fun initView(view: View?)
    protected fun isDestroyView(): Boolean {
        return isDestroyView
    }

    override fun isViewActive(): Boolean {
        return !isDestroyView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Set before the teardown calls, so anything that checks isViewActive during them already
        // sees the view as gone.
        isDestroyView = true
        hideSoftKeyBoard()
        hideProgressDialog()
        unInitView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isDestroyView = false
        // The presenter exists before initView and initData use it, and initData runs last, after
        // bindEvent has attached listeners.
        initPresenter()
        initView(view)
        initTitle()
        bindEvent()
        initData()
    }

    protected fun setDestroyView(isDestroyView: Boolean) {
        this.isDestroyView = isDestroyView
    }

    protected fun setRequestedOrientation(mode: Boolean) {
        // true lets the sensor pick the orientation; false locks it to landscape.
        getActivity()!!.setRequestedOrientation(if (mode) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    override fun showProgressDialog() {
        showProgressDialog(R.layout.common_progressdialog_layout)
    }

    override fun showSoftKeyBoard() {
        val imm = getActivity()!!.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (getActivity()!!.currentFocus != null) {
            // Nothing is shown when no view has focus.
            imm.showSoftInput(getActivity()!!.currentFocus, 2)
        }
    }

    override fun showToastInfo(resId: Int) {
        toast(resId)
    }

    protected fun unInitView() {}
    /**
     * bool is not read; this overload always uses the no-safe hide.
     */
    override fun hideProgressDialog(bool: Boolean) {
        hideProgressDialogFragmentNoSafe()
    }

    override fun showProgressDialog(resId: Int, cancelable: Boolean) {
        showProgressDialog(getString(resId), cancelable)
    }

    override fun showToastInfo(resId: Int, duration: Int) {
        toast(resId, duration)
    }

    /**
     * The resource-id overload also ends here, after resolving its string.
     */
    override fun showProgressDialog(msg: String, cancelable: Boolean) {
        showProgressDialogFragment(getActivity(), msg)
    }

    override fun showToastInfo(info: String) {
        toast(info)
    }

    override fun showToastInfo(msg: String, duration: Int) {
        toast(msg, duration)
    }
}
