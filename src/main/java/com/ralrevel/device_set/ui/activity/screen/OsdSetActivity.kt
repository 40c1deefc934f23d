/*
 * Hosts per-channel OSD settings on top of MultipleChannelSettingActivity, creating one
 * OsdSetFragment per channel and routing title, back and confirm actions to the current one. The
 * right title action in portrait requests landscape when the fragment has a switch on. The
 * resulting configuration change hides the title and tabs and removes the pager margin for full
 * screen, then forwards the change to the fragment. Portrait restores that layout. When the
 * fragment reports a landscape change back through onConfigurationChange, portrait is requested
 * again.
 */
package com.ralrevel.device_set.ui.activity.screen

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.router.bridge.getProjectConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrevel.device_set.ui.activity.MultipleChannelSettingActivity
import com.ralrevel.device_set.ui.fragment.OsdSetFragment
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle
import com.ralrevel.extensions.dpIntToPx
import resources4.DrawableIds
import resources4.StringIds
import resources4.StringRes2

// region OSD设置
@Route(path = "/device_set/screen/osd")
class OsdSetActivity : MultipleChannelSettingActivity(), OsdSetFragment.OnConfigurationChangeListener {
    override fun setupTitle(title: DeviceSetCommonTitle) {
        super.setupTitle(title)
        title.setTitleLeft(DrawableIds.smb_device_set_title_back)
        title.setTitleCenter("OSD")
        title.setTitleRight(StringRes2.click_reset)
        title.setOnTitleClickListener { handleTitleClick(it) }
    }
    /**
     * Direct channel switching is allowed when the OSD fragment has nothing to save, or when the
     * current page is not an OsdSetFragment.
     */
    override fun canSwitchChannelDirectly(): Boolean = (getCurrentFragment() as? OsdSetFragment)?.isSaveEnabled()?.not() ?: true

    /**
     * Fragment callback: a landscape report requests portrait again; a portrait report changes
     * nothing.
     */
    override fun onConfigurationChange(newConfig: Configuration) {
        // 配置变化回调
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 仅在横屏时锁定为竖屏
            setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    /**
     * Id 0 is the left back icon and id 2 the right action; other ids are ignored.
     */
    private fun handleTitleClick(id: Int) {
        when (id) {
            0 -> handleFragmentBack()
            2 -> tryExitFragmentFullScreen()
        }
    }

    /**
     * 安全地设置屏幕方向
     * @param orientation 屏幕方向常量
     */
    private fun setOrientationSafely(orientation: Int) {
        // Any exception from the orientation request is printed and dropped, leaving the current
        // orientation in place.
        try {
            requestedOrientation = orientation
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun handleFragmentBack() {
        val fragment = getCurrentFragment()
        if (fragment is OsdSetFragment) {
            fragment.onBackPressedAction()
        }
    }
    /**
     * Acts only in portrait and assumes the current page is an OsdSetFragment. With a switch on,
     * it requests landscape, which onConfigurationChanged turns into the full-screen layout.
     * Otherwise it shows a hint toast.
     */
    private fun tryExitFragmentFullScreen() {
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        if (isPortrait) {
            val fragment = getCurrentFragment() as OsdSetFragment

            if (fragment.hasSwitchOn()) {
                setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            } else {
                showToast(StringIds.smb_device_set_screen_osd_switch_tip)
            }

        }
    }
    override fun initDataSMB() {
        super.initDataSMB()
    }

    override fun initViewSMB() {
        super.initViewSMB()
        // VthModel projects start locked to portrait.
        if (getProjectConfig().isVthModel()) {
            setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    override fun createChannelFragment(): Fragment {
        return OsdSetFragment()
    }

    /**
     * Confirming a channel saves only when the current page is an OsdSetFragment; other pages do
     * nothing.
     */
    override fun onChannelConfirmed() {
        val fragment = getCurrentFragment()
        when (fragment) {
            is OsdSetFragment -> fragment.saveOsdInfo()
            else -> {

            }
        }
    }

    /**
     * super is not called, so leaving the screen depends on the fragment's back handling.
     */
    override fun onBackPressed() {
        handleFragmentBack()
    }

    /**
     * 处理系统配置变化（如屏幕旋转）
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the title and tabs and sets the pager's top margin to 0; portrait shows
        // them and sets a 16 dp margin. Other orientations leave the layout unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                enterFullScreen()
                setTitleVisible(false)
                setTabLayoutVisible(false)
                actViewBinding.viewPager.apply {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = 0
                    }
                }
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                exitFullScreen()
                setTitleVisible(true)
                setTabLayoutVisible(true)
                actViewBinding.viewPager.apply {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = 16.dpIntToPx()
                    }
                }
            }
        }
        (getCurrentFragment() as OsdSetFragment).onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
