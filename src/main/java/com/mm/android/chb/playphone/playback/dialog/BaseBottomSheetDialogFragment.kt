/*
 * Provides a bottom-sheet dialog fragment that a presenter can drive through IBaseView. Progress,
 * toast and keyboard calls are accepted as no-ops, and isViewActive turns false for good once the
 * view is destroyed.
 */
package com.mm.android.chb.playphone.playback.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mm.android.mobilecommon.mvp.IBaseView

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), IBaseView {
    private var viewDestroyed : Boolean = false
    override fun getContextInfo(): Context {
        // requireContext throws IllegalStateException if called while the fragment is not
        // attached.
        return requireContext()
    }

    override fun showProgressDialog() {}

    override fun showProgressDialog(resId: Int, isCancelable: Boolean) {}

    override fun showProgressDialog(msg: String?, isCancelable: Boolean) {}


    override fun hideProgressDialog() {}
    override fun hideProgressDialog(isNeedDelay: Boolean) {}

    override fun showToastInfo(msg: String?) {}
    override fun showToastInfo(resId: Int) {}
    override fun showToastInfo(msg: String?, duration: Int) {}

    override fun showToastInfo(resId: Int, duration: Int) {}

    override fun isViewActive(): Boolean {
        return !viewDestroyed
    }

    override fun cancelProgressDialog() {}

    override fun showSoftKeyBoard() {}

    override fun hideSoftKeyBoard() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Set after super returns and never cleared again.
        viewDestroyed = true
    }
}
