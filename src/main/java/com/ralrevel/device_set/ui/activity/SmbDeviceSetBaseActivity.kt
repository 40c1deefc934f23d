/*
 * Applies ImmersionBar status-bar styling for device-setting screens. setupImmersionBar uses
 * getBarColor and enables navigation-bar handling only in portrait. onConfigurationChanged
 * reapplies styling with landscapeBarColor in landscape, or the default color in portrait. Every
 * path ends in initImmersionBar(color, isPortrait), which also hides the status bar on Vth-model
 * projects.
 */
package com.ralrevel.device_set.ui.activity

import android.content.res.Configuration
import app.router.bridge.getProjectConfig
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ralrevel.common.databinding.ActivityBaseBinding
import com.galtedex.core.base.BaseActivity
import resources4.ColorIds

open class SmbDeviceSetBaseActivity : BaseActivity<ActivityBaseBinding>(
    ActivityBaseBinding::inflate
) {

    override fun getBarColor(): Int {
        return ColorIds.barColor
    }

    override fun initDataSMB() {
    }

    override fun initViewSMB() {
    }

    /**
     * initImmerse and initImmerseCustom are final and return constants, so the guards using them
     * always pass and only edgeToEdge can skip restyling.
     */
    protected fun initImmerse(): Boolean {
        return true
    }

    protected fun initImmerseCustom(): Boolean {
        return false
    }

    override fun setupImmersionBar() {
        if (initImmerse() && !initImmerseCustom()) {
            // A missing resources object or configuration counts as portrait.
            initImmersionBar(
                resources == null || resources.configuration == null ||
                        resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            )
        }
    }

    private fun initImmersionBar(isPortrait: Boolean) {
        initImmersionBar(getBarColor(), isPortrait)
    }

    protected fun initImmersionBar(color: Int, isPortrait: Boolean) {
        val barTmp = ImmersionBar.with(this).statusBarColor(color).fitsSystemWindows(true)
        barTmp.navigationBarWithKitkatEnable(isPortrait)
        if (getProjectConfig().isVthModel()) {
            barTmp.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
        }
        // The builder's settings take effect only on init(), so it comes last.
        barTmp.init()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (!edgeToEdge && !initImmerseCustom()) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                initImmersionBar(ColorIds.landscapeBarColor, isPortrait = false)
            } else {
                initImmersionBar(isPortrait = true)
            }
        }
    }

}
