/*
 * Hosts PlaybackDateFragment in a window whose shape the caller chooses. onCreate sets the layout,
 * then initData reads the window type from "integer_param" and the fragment arguments from
 * "seria_param", sizes the window and adds the fragment. When the local data provider reports
 * isReusePad, the screen closes on an outside touch, shows as a centred panel and uses the pad
 * animations when it finishes.
 */
package com.mm.android.chb.playphone.playback.camera

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.utils.ConstantHelper
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.unifiedapimodule.ProviderManager
import app.ids.AnimRes2
import app.ids.DrawableRes2
import app.ids.IdRes2
import app.ids.ViewIds

class PlaybackDateActivity : BaseFragmentActivity() {
    private var dateFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ViewIds.activityPlaybackDate)
        initData()
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad) {
            setFinishOnTouchOutside(true)
        }
    }

    override fun initImmerse(): Boolean {
        return false
    }

    override fun onBackPressed() {
        // Finishing directly means one back press closes the screen, rather than first popping the
        // fragment that showDateFragment put on the back stack.
        finish()
    }

    fun initData() {
        // With no intent, nothing is shown. A missing window type falls back to the fullscreen
        // ordinal.
        val i = intent ?: return
        applyWindowLayout(i.getIntExtra("integer_param", ConstantHelper.DeviceListWindowType.fullscreen.ordinal))
        showDateFragment(i.getBundleExtra("seria_param"))
    }

    fun showDateFragment(args: Bundle?) {
        dateFragment = PlaybackDateFragment.newInstance(args)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(IdRes2.fragmentContainer, dateFragment!!)
        transaction.addToBackStack(null)
        // The commit still runs after the state has been saved, but then the transaction may not
        // be restored.
        transaction.commitAllowingStateLoss()
    }

    fun applyWindowLayout(windowType: Int) {
        val layoutParams: WindowManager.LayoutParams
        // Example: a playdialog window on a screen 2000 px tall is anchored to the bottom, full
        // width and 1400 px high.
        if (windowType == ConstantHelper.DeviceListWindowType.playdialog.ordinal) {
            window.setBackgroundDrawable(getDrawable(DrawableRes2.playDialogWindowBg))
            window.setGravity(Gravity.BOTTOM)
            layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = (UIUtils.getWindowHeight(this) * 0.7).toInt()
        } else {
            layoutParams = window.attributes
            if (ProviderManager.getDMSSLocalDataProvider().isReusePad) {
                val width = UIUtils.dp2px(this, 400f)
                val height = UIUtils.dp2px(this, 600f)

                layoutParams.width = width
                // On screens no taller than 600 dp, the panel wraps its content instead of taking
                // the fixed height.
                layoutParams.height = if (UIUtils.getWindowHeight(this) <= height) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    height
                }
                window.setBackgroundDrawable(getDrawable(DrawableRes2.padWindowBg))
                window.setGravity(Gravity.CENTER)
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // Assigning the attributes back is what applies the new size.
        window.attributes = layoutParams
    }

    override fun finish() {
        super.finish()
        var enterAnim: Int
        var exitAnim: Int

        if (ProviderManager.getDMSSLocalDataProvider().isReusePad) {
            enterAnim = AnimRes2.padEnter
            exitAnim = AnimRes2.padExit
        } else {
            enterAnim = AnimRes2.defaultEnter
            exitAnim = AnimRes2.defaultExit
        }

        // This runs after super.finish, so the chosen pair replaces the default closing
        // transition.
        overridePendingTransition(enterAnim, exitAnim)
    }
}
