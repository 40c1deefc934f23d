/*
 * Hosts a FlutterBoost page, resets the status bar color on each resume and, on Android 15 or
 * later, pads its root view by the system bar insets. onViewCreated calls fitEdgeToEdge, which
 * installs a window insets listener that rewrites the view's padding on every insets dispatch.
 */
package com.zalletia.frame.ui.main

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.mm.android.care.common.utils.StatusBarUtils
import kotlin.math.max

class MainToolFragment : FlutterBoostFragment() {

    override fun onResume() {
        super.onResume()
        view?.post {
            StatusBarUtils.setStatusBarColor(activity ?: return@post, 0, false, true)
        }
    }

    /**
     * Sets the single insets listener of appliedView, replacing any earlier one; padding is
     * overwritten rather than added to, so padding from the layout is lost once insets arrive.
     */
    protected fun fitEdgeToEdge(applyStatusBarPadding: Boolean, applyNavigationBarPadding: Boolean, appliedView: View) {
        // android 15及以上使用edge to edge模式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Below API 35 no listener is installed and the view keeps its layout padding.
            return
        }
        // With both flags false no listener is set at all.
        if (applyStatusBarPadding || applyNavigationBarPadding) {
            ViewCompat.setOnApplyWindowInsetsListener(appliedView) { v, insets ->
                val left: Int
                val top: Int
                val right: Int
                val bottom: Int
                if (applyStatusBarPadding && applyNavigationBarPadding) {
                    // systemBars combines status and navigation bars; for example, a top status
                    // bar of 80 px and a bottom navigation bar of 126 px give padding left 0, top
                    // 80, right 0, bottom 126.
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    left = systemBars.left
                    top = systemBars.top
                    right = systemBars.right
                    bottom = systemBars.bottom
                } else {
                    top = if (applyStatusBarPadding) {
                        insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                    } else {
                        0
                    }
                    if (applyNavigationBarPadding) {
                        // In landscape a side navigation bar lands in left or right here, while
                        // the top still comes only from the status bar.
                        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                        left = max(0, navigationBars.left)
                        bottom = max(0, navigationBars.bottom)
                        right = max(0, navigationBars.right)
                    } else {
                        left = 0
                        bottom = 0
                        right = 0
                    }
                }
                // Apply the insets paddings to the view.
                v.setPadding(left, top, right, bottom)
                // Insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only navigation bar padding is requested, so the status bar area is left to the page
        // content.
        fitEdgeToEdge(false, true, view)
    }
}
