/*
 * Shows the failure page, whose "check again" control returns the user to the tip page. create
 * attaches an empty arguments bundle. The click pops the back stack to the entry named with
 * WifiCheckTipFragment's tag.
 */
package com.mm.android.deviceaddphone.p_wificheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.mm.android.care.common.base.BaseFragment
import resources.R

class WifiCheckFailedFragment : BaseFragment(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wifi_check_failed, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        view.findViewById<LinearLayout>(R.id.check_again_layout).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.check_again_layout -> {
                // Flag 0 keeps the named entry and removes only the entries above it, so the tip
                // page becomes visible again; the `!!` throws if the fragment is detached.
                fragmentManager!!.popBackStackImmediate(WifiCheckTipFragment.getFragmentTag(), 0)
            }
        }
    }

    companion object {
        fun create(): WifiCheckFailedFragment {
            val fragment = WifiCheckFailedFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
