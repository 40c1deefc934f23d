/*
 * Base screen for the share flow: onCreate builds the subclass's view binding, sets up the shared
 * title bar, then calls initData, initView and observeState in that order. Title clicks and the
 * system back gesture go to overridable left and right actions, and the left action finishes the
 * activity by default. For the activity's lifetime, a listener registered with DataManagementHelp
 * forwards share-info changes to onShareInfoChanged.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.activitys

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DataManagementHelp
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.ShareCommonTitle
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import resources6.ResourceIds
import resources6.StringRes2

abstract class BaseShareActivity<VB : ViewBinding> : BaseActivity() {
    
    /**
     * Assigned in onCreate before any hook runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : VB
    
    protected open fun getTitleRes():Int {
        return StringRes2.shareTitle
    }

    protected open fun onShareInfoChanged(data: DeviceShareInfo) {

    }

    protected open fun onLeftAction() {
        finish()
    }

    protected open fun onRightAction() {
        
    }
    
    protected open fun isLeftActionVisible() = true

    /**
     * Kept in a field so the same instance is passed to both registerListener and
     * unregisterListener.
     */
    private val shareListener = object : DataManagementHelp.ShareListener {
        override fun onShareInfoChanged(newData: DeviceShareInfo) {
            this@BaseShareActivity.onShareInfoChanged(newData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = createBinding()
        setContentView(binding.root)
        // Looked up only after setContentView; if the layout has no view with this id, the safe
        // calls below skip all title setup.
        val shareCommonTitle = findViewById<ShareCommonTitle>(ResourceIds.shareCommonTitle)
        shareCommonTitle?.setLeftActionVisible(isLeftActionVisible())
        shareCommonTitle?.setTitleCenter(getTitleRes())

        shareCommonTitle?.setLeftActionClickListener() {
            onLeftAction()
        }

        shareCommonTitle?.setRightActionClickListener() {
            onRightAction()
        }

        DataManagementHelp.registerListener(shareListener)

        initData()
        initView()
        observeState()

        // Tied to this activity's lifecycle, so a back press takes the same path as the title's
        // left action.
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onLeftAction()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        DataManagementHelp.unregisterListener(shareListener)
    }

    abstract fun createBinding(): VB
    
    abstract fun observeState()
    
    abstract fun initData()
    
    abstract fun initView()
}
