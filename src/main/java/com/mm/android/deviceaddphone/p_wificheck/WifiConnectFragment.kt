package com.mm.android.deviceaddphone.p_wificheck

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.mm.android.care.common.base.BaseFragment
import com.mm.android.care.common.utils.NetworkUtils
import resources.R

/**
 * Shown when the phone has no Wi-Fi: asks the user to join one, and moves on to the check tip once
 * Wi-Fi is connected.
 */
class WifiConnectFragment : BaseFragment(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wifi_check_connect, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.connect_wifi_layout).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Back from the system Wi-Fi settings: go on only when a Wi-Fi network is joined.
        if (NetworkUtils.isWifiConnected(context)) {
            fragmentManager!!.beginTransaction().run {
                replace(R.id.fragment_container, WifiCheckTipFragment.create())
                addToBackStack(WifiCheckTipFragment.getFragmentTag())
                commitAllowingStateLoss()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.connect_wifi_layout -> startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    companion object {
        fun create(args: Bundle?): WifiConnectFragment {
            val fragment = WifiConnectFragment()
            fragment.arguments = args ?: Bundle()
            return fragment
        }
    }
}
