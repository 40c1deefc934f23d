/*
 * Shows the page before a check starts, with a start control. The Wi-Fi state is tested again on
 * each tap, since it may have changed after the activity chose this page. If it is not connected,
 * a toast appears and the page stays. Otherwise the container is replaced with
 * WifiCheckingFragment under an unnamed back stack entry, so back returns here. The companion tag
 * names the entry that the activity pushes for this page and that the failure page pops back to.
 */
package com.mm.android.deviceaddphone.p_wificheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.mm.android.care.common.base.BaseFragment
import com.mm.android.care.common.utils.NetworkUtils
import resources.R

class WifiCheckTipFragment : BaseFragment(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wifi_check_tip, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        view.findViewById<LinearLayout>(R.id.start_check_layout).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.start_check_layout -> {
                if (!NetworkUtils.isWifiConnected(context)) {
                    toast(R.string.wifi_not_connected)
                    return
                }

                var fragment = WifiCheckingFragment.create()
                fragmentManager!!.beginTransaction().run {
                    replace(R.id.fragment_container, fragment)
                    // This second stack entry lets the activity's back handling pop to this page
                    // instead of finishing.
                    addToBackStack(null)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        /**
         * Changing this value breaks the failure page's return, because both the push and the pop
         * look up the entry by this name.
         */
        private var fragmentTag = "WifiCheckTipFragment"

        fun getFragmentTag(): String {
            return fragmentTag
        }

        fun create(): WifiCheckTipFragment {
            val fragment = WifiCheckTipFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
