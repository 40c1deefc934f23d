/*
 * Hosts a single fragment chosen by the "configMode" extra: 0 gives the about fragment, 1 gives
 * the sound fragment, and any other value gives none. Any mode other than -1 turns the window into
 * a bottom sheet that fills the width and takes 80% of the window height. Touching outside or
 * pressing back finishes the activity with the finish animation.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.utils.UIUtils
import resources6.AnimRes2
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2

class BellConfigActivity : BaseFragmentActivity() {

    private var fragment : Fragment? =null
    /**
     * configMode is compared against aboutMode (0) and soundMode (1). A value of -1 means the
     * extra was missing.
     */
    private var aboutMode = 0
    private val soundMode = 1
    private var configMode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ResourceIds2.activity_bell_config)
        setFinishOnTouchOutside(true)
        initData()
    }


    fun initData() {

        configMode = intent.getIntExtra("configMode",-1)
        // The window is styled before any fragment is added. A mode such as 2 still gets the
        // bottom-sheet style but no fragment.
        setDialogMode(configMode)

        // All intent extras are handed to the fragment unchanged.
        val bundle: Bundle? = intent.extras
        if (configMode == aboutMode) {
            fragment = BellConfigAboutFragment.newInstance(bundle)
        }

        if (configMode == soundMode) {
            fragment = BellConfigSoundFragement.newInstance(bundle)
        }

        if (fragment != null) commitFragment()
    }

    fun commitFragment(){
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(ResourceIds.fragment_container,fragment!!)
        // The transaction is added to the back stack, but onBackPressed finishes the activity
        // instead of popping it.
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        finish()
    }



    override fun finish() {
        super.finish()
        // Called after super.finish so the exit uses the finish animations.
        overridePendingTransition(AnimRes2.finish_enter_anim,AnimRes2.finish_exit_anim)
    }

    fun setDialogMode(configMode : Int){

        if(configMode != -1){
            window.setBackgroundDrawable(getDrawable(DrawableRes2.config_dialog_bg))
            window.setGravity(Gravity.BOTTOM)
            val layoutPamas = window.attributes
            layoutPamas.width = WindowManager.LayoutParams.MATCH_PARENT
            // Example: a window height of 2000 px gives a sheet height of 1600 px.
            layoutPamas.height = (UIUtils.getWindowHeight(this)*(0.8)).toInt()
            window.attributes = layoutPamas
        }else{
            // With mode -1 the background is removed and the window keeps its default size.
            window.setBackgroundDrawable(null)
        }
    }

}
