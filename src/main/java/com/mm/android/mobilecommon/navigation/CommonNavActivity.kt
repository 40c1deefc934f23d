/*
 * Hosts one NavHostFragment and loads the navigation graph whose resource id comes in the launch
 * intent. getIntent and start build that intent, and onCreate inflates the layout and then
 * installs the graph. If the id is missing, the host is left without a graph.
 */
package com.mm.android.mobilecommon.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base.BaseActivity

class CommonNavActivity : BaseActivity() {

    companion object {
        const val KEY_NAV_RES_ID = "nav_res_id"

        fun getIntent(context: Context, resId: Int): Intent {
            return Intent(context, CommonNavActivity::class.java).apply {
                putExtra(KEY_NAV_RES_ID, resId)
            }
        }

        fun start(context: Context, resId: Int) {
            context.startActivity(getIntent(context, resId))
        }
    }

    private fun initNav() {
        // A missing extra reads as -1, which counts as no graph, so nothing is installed.
        val navResId = intent?.getIntExtra(KEY_NAV_RES_ID, -1) ?: return
        if (navResId == -1) return

        // The lookup only works after setContentView has inflated the layout that holds
        // R.id.common_nav.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.common_nav) as NavHostFragment?
        navHostFragment?.let {
            val inflater = it.navController.navInflater
            val graph = inflater.inflate(navResId)
            // Assigning the graph makes the controller show the graph's start destination.
            it.navController.graph = graph
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_activity_nav)
        initNav()
    }
}
