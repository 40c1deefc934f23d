/*
 * Runs the Wi-Fi check flow inside one fragment container under a custom title bar. On create it
 * sets the layout, wires the back arrow and then picks the first page. When
 * NetworkUtils.isWifiConnected reports true, the tip page is pushed as a back stack entry under
 * its tag. Otherwise the connect page is shown with the intent extras and no back stack entry.
 * Back presses go to the fragment manager only while more than one entry is stacked; otherwise the
 * activity finishes.
 */
package com.mm.android.deviceaddphone.p_wificheck

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mm.android.care.common.base.BaseFragmentActivity
import com.mm.android.care.common.utils.NetworkUtils
import com.mm.android.care.common.utils.UIUtils
import resources.R

class WifiCheckActivity : BaseFragmentActivity(), View.OnClickListener {

    private fun chooseStartFragment() {
        if (NetworkUtils.isWifiConnected(this.applicationContext)) {
            showTipFragment()
        } else {
            showConnectFragment()
        }
    }

    /**
     * The named entry is what WifiCheckFailedFragment pops back to, and as the first stack entry
     * it makes the count 1.
     */
    private fun showTipFragment() {
        val factory = WifiCheckTipFragment.Companion
        val fragment = factory.create()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(factory.getFragmentTag())
            .commitAllowingStateLoss()
    }

    /**
     * Without addToBackStack the count stays 0, so a back press here finishes the activity.
     */
    private fun showConnectFragment() {
        val args = if (intent != null) intent.extras else null
        val fragment = WifiConnectFragment.create(args)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    private fun initData() {
        chooseStartFragment()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.title_left).run {
            setBackgroundResource(R.drawable.title_back)
            setOnClickListener(this@WifiCheckActivity)
        }

        findViewById<TextView>(R.id.title_center).setText(R.string.wifi_check_title)
        findViewById<TextView>(R.id.title_right).visibility = View.INVISIBLE
    }

    override fun fitStatusBar(): Boolean {
        return true
    }

    override fun fitNavigationBar(): Boolean {
        return true
    }

    /**
     * With the tip page as entry 1 and the page it pushes as entry 2, back from entry 2 returns to
     * the tip page, while back on the tip page (count 1) finishes instead of popping to an empty
     * container.
     */
    override fun onBackPressed() {
        val fragment: Fragment? = UIUtils.getVisibleFragment(this)
        val count = supportFragmentManager.backStackEntryCount
        if (fragment != null && count > 1) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The title arrow goes through onBackPressed so it follows the same stack rules.
            R.id.title_left -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView looks up title views and before initData targets
        // fragment_container.
        setContentView(R.layout.activity_wifi_check)
        initView()
        initData()
    }
}
