/*
 * Hosts a FlutterBoost page and resets the status bar color each time it resumes.
 */
package com.zalletia.frame.ui.main

import android.os.Bundle
import android.view.View
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.mm.android.care.common.utils.StatusBarUtils

class MainMineFragment : FlutterBoostFragment() {
    /**
     * The answer follows the userVisibleHint flag, so it changes whenever that hint is set.
     */
    override fun needShow(): Boolean {
        return userVisibleHint
    }

    override fun onResume() {
        super.onResume()

        // Posted to run after the view's pending work; if the fragment has detached by then,
        // activity is null and nothing happens.
        view?.post {
           StatusBarUtils.setStatusBarColor(activity ?: return@post, 0, false, true)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

}
