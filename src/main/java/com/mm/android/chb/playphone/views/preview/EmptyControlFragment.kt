/*
 * Shows a placeholder message in a preview slot: a no-window tip when the fragment was made
 * without a WindowInfo, and a no-control tip when it has one. newInstance stores the WindowInfo on
 * the instance. onCreateView inflates the layout, and initView then fills the text view through
 * the view binding.
 */
package com.mm.android.chb.playphone.views.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.mm.android.chb.playmodule.databinding.PlayPreviewEmptyControlViewBinding
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.mobilecommon.mvp.BaseMvpFragment
import com.ralrevel.viewbinding.DialogViewBindingProperty
import com.ralrevel.viewbinding.FragmentViewBindingProperty
import res.StringRes2
import app.ids.ViewIds

class EmptyControlFragment : BaseMvpFragment<PlayPresenter3<*, *>>(){

    companion object {
        /**
         * The WindowInfo goes into a plain field, not the arguments Bundle, and only its nullness
         * matters later.
         */
        fun newInstance(windowInfo: WindowInfo?): EmptyControlFragment {
            return EmptyControlFragment().apply {
                this.windowInfo = windowInfo
            }
        }
    }

    /**
     * Null selects no_window_tip in initView. Any non-null value selects no_control_tip.
     */
    private var windowInfo: WindowInfo? = null

    private var rootView: View? = null

    /**
     * The delegate type depends on whether this instance is a DialogFragment. Both variants bind
     * from requireView(), so binding can only be read once onCreateView has returned a view.
     */
    private val binding by if ((this as Any) is DialogFragment) {
        DialogViewBindingProperty<PlayPreviewEmptyControlViewBinding> { fragment: Fragment ->
            PlayPreviewEmptyControlViewBinding.bind(
                fragment.requireView()
            )
        }
    } else {
        FragmentViewBindingProperty<PlayPreviewEmptyControlViewBinding> { fragment: Fragment ->
            PlayPreviewEmptyControlViewBinding.bind(
                fragment.requireView()
            )
        }
    }

    override fun initData() {

    }

    override fun initPresenter() {

    }

    /**
     * Does nothing when rootView is null. Otherwise it keeps the view and picks the tip text from
     * windowInfo.
     */
    override fun initView(rootView: View?) {
        rootView?.let {
            this.rootView = it
            binding.textView.text = if(windowInfo == null) resources.getString(StringRes2.no_window_tip) else resources.getString(
                StringRes2.no_control_tip)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own context rather than the given inflater. attachToRoot is
        // false, so the container adds the view itself.
        return LayoutInflater.from(context).inflate(ViewIds.play_preview_empty_control_view, container, false)
    }

}
