package com.zalletia.frame.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.care.common.base.BaseActivity

/**
 * The home page after sign-in: the bottom-navigation container (home, sites, tools, mine). An
 * intent with action "navPage" selects the tab in nav_key; SITE_DETAIL selects the site in
 * siteId and shows the sites tab.
 */
@Route(path = "/FrameModule/activity/FrameActivity")
class FrameActivity : BaseActivity() {

    private val mainViewModel by viewModels<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FrameMainContainerFragment())
                .commit()
        }
        navigate(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        navigate(intent)
    }

    private fun navigate(intent: Intent) {
        if (intent.getStringExtra("action") != "navPage") return
        val key = intent.getIntExtra(FrameMainContainerFragment.EXTRA_NAV_KEY, FrameMainContainerFragment.MAIN_HOME)
        if (key == FrameMainContainerFragment.SITE_DETAIL) {
            intent.getStringExtra("siteId")?.let { mainViewModel.selectSite(it) }
            mainViewModel.setBottomNavItem(FrameMainContainerFragment.MAIN_SITE)
        } else {
            mainViewModel.setBottomNavItem(key)
        }
    }
}
