/*
 * Applies an AppBarConfig to a bound Activity and switches it into and out of full screen, using
 * one of two strategies chosen by supportEdgeToEdge. On newer SDKs resetAppBarConfig stores the
 * config and registers this object as the decor view's insets listener, and onApplyWindowInsets
 * then sets bar visibility, icon tone, decor padding, content margins and coloured placeholder
 * views. On older SDKs the config is passed straight to ImmersionBar. bindActivity must run first
 * and resetAppBarConfig before anything that reads the current config. enterFullScreen saves that
 * config so exitFullScreen can apply it again.
 */
package com.galtedex.core.base.app

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.fendarel.RouterProviders
import com.ralrevel.common.ViewIds
import logger2.NorveBexLogger
import ui.appbar.FullScreenController

class AppBarOperationCompat() : FullScreenController, OnApplyWindowInsetsListener {

    /**
     * Set by enterFullScreen and cleared by exitFullScreen. When it is null, exitFullScreen has
     * nothing to restore.
     */
    private var previousAppBarConfig: AppBarConfig? = null

    /**
     * Reading it before the first resetAppBarConfig call throws
     * UninitializedPropertyAccessException, which affects enterFullScreen, getCurrentAppBarConfig
     * and onApplyWindowInsets.
     */
    private lateinit var currentAppBarConfig: AppBarConfig

    private lateinit var activity: Activity

    override fun bindActivity(activity: Activity?) {
        // A null argument returns early and keeps any activity bound before. If no activity was
        // ever bound, every later method that touches it throws.
        this.activity = activity ?: return
    }

    override fun enterFullScreen(config: AppBarConfig?) {
        // Each call overwrites the saved config, so a second call before exitFullScreen saves the
        // full-screen config instead of the original one.
        previousAppBarConfig = currentAppBarConfig
        if (supportEdgeToEdge()) {
            // The fallback leaves the colours and both custom-insets flags at their defaults. Only
            // bar visibility and fitting are turned off.
            resetAppBarConfig(
                config
                    ?:
                    //不覆盖 customNavigationInEdgeInEdge & customStatusInEdgeInEdge
                    AppBarConfig(
                        fitsSystemWindows = false,
                        fitNavigationBar = false,
                        showStatusBar = false,
                        showNavigationBar = false
                    )
            )
            return
        }
        // The legacy path does not touch currentAppBarConfig, so getCurrentAppBarConfig keeps
        // returning the config from before full screen.
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        ImmersionBar.with(activity)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .fullScreen(true)
            .fitsSystemWindows(false)
            .init()
    }

    override fun exitFullScreen() {
        if (!supportEdgeToEdge()) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            ImmersionBar.with(activity).reset()
        }
        // On the edge-to-edge path, this reset alone restores the layout, because it triggers a
        // new insets pass with the saved config.
        previousAppBarConfig?.let {
            resetAppBarConfig(it)
        }
        previousAppBarConfig = null
    }

    override fun getCurrentAppBarConfig(): AppBarConfig {
        return currentAppBarConfig
    }

    override fun resetAppBarConfig(
        appBarConfig: AppBarConfig
    ) {
        // This is stored before the insets request because onApplyWindowInsets reads the config
        // from this field, not from the argument.
        currentAppBarConfig = appBarConfig
        if (supportEdgeToEdge()) {
            ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView, this)
            // Requesting insets forces an immediate pass, so the new config takes effect without
            // waiting for the system to send insets.
            ViewCompat.requestApplyInsets(activity.window.decorView)
        } else {
            ImmersionBar.with(activity)
                .statusBarColor(appBarConfig.statusBarColor)
                .navigationBarColor(appBarConfig.navigationBarColor)
                .statusBarDarkFont(appBarConfig.statusBarDarkFont)
                .fitsSystemWindows(appBarConfig.fitsSystemWindows)
                .addTag(appBarConfig.tag.let { tag ->
                    (if (tag.isNullOrEmpty() || tag.trim { it <= ' ' }.isEmpty()) activity.localClassName
                    else tag).also {
                        NorveBexLogger.d(msg = "setupImmersionBar tag:$it")
                    }
                }).also {
                    // hideBar is called only for a bar whose show flag is false. When both bars
                    // are shown, neither call happens.
                    appBarConfig.showStatusBar.takeIf { !it }?.let { _ ->
                        it.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    }
                    appBarConfig.showNavigationBar.takeIf { !it }?.let { _ ->
                        it.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    }
                }
                .init()
        }
    }

    override fun supportEdgeToEdge(): Boolean {
        // This means API 35 and above.
        return Build.VERSION.SDK_INT > 34
    }

    override fun unbindActivity() {
        if (supportEdgeToEdge()) {
            // Only the listener is removed. The activity reference stays bound.
            ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView, null)
        }
    }


    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val window = activity.window;
        val insetsController = WindowInsetsControllerCompat(window, activity.window.decorView)
        // A true statusBarDarkFont asks for the light-status-bar appearance, which gives dark
        // icons.
        insetsController.isAppearanceLightStatusBars = currentAppBarConfig.statusBarDarkFont
        insetsController.isAppearanceLightNavigationBars =
            !RouterProviders.factory.getAppBridge().isNightMode(activity)
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val left = systemBars.left
        val right = systemBars.right
        // There are three cases. If fitting is off, padding is 0 and the placeholder is hidden. If
        // fitting is on without custom handling, the decor view is padded by the system-bar top.
        // With custom handling, padding is 0 and the inset moves into a margin plus a coloured
        // placeholder. For example, an 80px status bar inset gives padding 0, topMargin 80 and
        // placeholder height 80.
        val top = currentAppBarConfig.fitsSystemWindows.let {
            if (!it) {
                v.findViewById<ViewGroup>(android.R.id.content).let { cnt ->
                    val statusBarView = cnt.findViewById<View>(ViewIds.statusBarPlaceholder)
                    // This assumes the content's first child is a ViewGroup with
                    // MarginLayoutParams. Any other type makes the cast throw.
                    val mc = cnt.getChildAt(0) as ViewGroup
                    val lp = (mc.layoutParams as ViewGroup.MarginLayoutParams)
                    //rootView 设置 topMargin
                    lp.topMargin = 0
                    statusBarView?.visibility = View.GONE
                }
                0
            } else {
                if (!currentAppBarConfig.customStatusInEdgeInEdge) {
                    systemBars.top
                } else {
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    v.findViewById<ViewGroup>(android.R.id.content).let { cnt ->
                        val mc = cnt.getChildAt(0) as ViewGroup
                        val lp = (mc.layoutParams as ViewGroup.MarginLayoutParams)
                        //rootView 设置 topMargin
                        lp.topMargin = systemBars.top
                        val statusBarView: View = cnt.findViewById(ViewIds.statusBarPlaceholder) ?: run {
                            val childView = View(v.context)
                            childView.id = ViewIds.statusBarPlaceholder
                            // addView appends at the end, so getChildAt(0) keeps returning the
                            // page root on later passes.
                            cnt.addView(childView)
                            childView
                        }
                        // The height is reassigned on every pass, so rotation or inset changes
                        // resize the placeholder.
                        statusBarView.layoutParams.height = systemBars.top
                        statusBarView.setVisibility(View.VISIBLE)
                        //占位 view 设置背景
                        statusBarView.setBackgroundResource(currentAppBarConfig.statusBarColor)
                    }
                    0
                }
            }
        }

        // This mirrors the top logic for the bottom edge, using the navigation bar inset,
        // navigationBarColor and navigationBarPlaceholder.
        val bottom = currentAppBarConfig.fitNavigationBar.let {
            if (!it) {
                v.findViewById<ViewGroup>(android.R.id.content).let { cnt ->
                    (cnt.findViewById<View>(ViewIds.navigationBarPlaceholder))?.visibility = View.GONE
                    val mc = cnt.getChildAt(0) as ViewGroup
                    val lp = (mc.layoutParams as ViewGroup.MarginLayoutParams)
                    //rootView 设置 bottomMargin
                    lp.bottomMargin = 0
                    Unit
                }
                0
            } else {
                if (!currentAppBarConfig.customNavigationInEdgeInEdge) {
                    systemBars.bottom
                } else {
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                    v.findViewById<ViewGroup>(android.R.id.content).let { cnt ->
                        val mc = cnt.getChildAt(0) as ViewGroup
                        val lp = (mc.layoutParams as ViewGroup.MarginLayoutParams)
                        //rootView 设置 bottomMargin
                        lp.bottomMargin = systemBars.bottom
                        val statusBarView: View = cnt.findViewById(ViewIds.navigationBarPlaceholder) ?: run {
                            val childView = View(v.context)
                            childView.id = ViewIds.navigationBarPlaceholder
                            // The placeholder is anchored to the bottom. Its initial height is
                            // replaced below by the bottom inset.
                            cnt.addView(
                                childView,
                                FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    systemBars.top,
                                    android.view.Gravity.BOTTOM
                                )
                            )
                            childView
                        }
                        statusBarView.layoutParams.height = systemBars.bottom
                        statusBarView.setVisibility(View.VISIBLE)
                        //占位 view 设置背景
                        statusBarView.setBackgroundResource(currentAppBarConfig.navigationBarColor)
                        0
                    }
                    0
                }
            }
        }
        // Visibility is reapplied on every insets pass, so a bar hidden by the config stays hidden
        // after the system shows it again.
        currentAppBarConfig.showStatusBar.takeIf { it }?.let {
            insetsController.show(WindowInsetsCompat.Type.statusBars())
        } ?: run {
            insetsController.hide(WindowInsetsCompat.Type.statusBars())
        }
        currentAppBarConfig.showNavigationBar.takeIf { it }?.let {
            insetsController.show(WindowInsetsCompat.Type.navigationBars())
        } ?: run {
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        }
        // Left and right padding always follow the system-bar insets, whatever the flags say.
        v.setPadding(left, top, right, bottom)
        // The insets are returned as received and not consumed.
        return insets
    }
}
