/*
 * Holds the home frame's UI state: the display mode, the layout size in dp, and events for the
 * upgrade prompt and tab changes. Each value is kept in a private mutable holder and exposed only
 * through read-only LiveData or IEvent getters, so only this class can change them. The mode is
 * loaded from storage when the model is created, and each toggle flips it and saves it back.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.devicemodule.devicemanager_phone.upgrade.AppUpgradeManger
import com.mm.android.devicemodule.devicemanager_phone.utils.HomeModeUtils
import com.mm.android.mobilecommon.base.IEvent
import com.mm.android.mobilecommon.base.LifecycleEvent
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFrameViewModel : ViewModel() {
    private val modeData = MutableLiveData<String>()
    private val mode: LiveData<String> = modeData

    /**
     * Starts as 8 to 0 until setLayout supplies the width and height in dp.
     */
    private val layoutData = MutableLiveData(8 to 0)
    private val layout: LiveData<Pair<Int, Int>> = layoutData

    private val upgradeEvent = LifecycleEvent<Boolean>()
    private val upgradeEventSource: IEvent<Boolean> = upgradeEvent

    private val pageEvent = LifecycleEvent<TabState>()
    private val pageEventSource: IEvent<TabState> = pageEvent

    private fun getAppContext(): Context = ProviderManager.getAppProvider().appContext

    init {
        // Setting value directly requires the model to be created on the main thread.
        modeData.value = HomeModeUtils.readMode(getAppContext())
    }

    fun getModeData(): LiveData<String> = mode

    fun getLayoutData(): LiveData<Pair<Int, Int>> = layout

    fun getUpgradeEventSource(): IEvent<Boolean> = upgradeEventSource

    fun getPageEventSource(): IEvent<TabState> = pageEventSource

    fun checkUpgrade() {
        viewModelScope.launch {
            // The upgrade query runs on IO; a BusinessException becomes null and then false, so no
            // prompt is shown, while other exceptions are not caught here.
            val shouldShowUpgrade = withContext(Dispatchers.IO) {
                try {
                    AppUpgradeManger.shouldShowUpgrade(getAppContext())
                } catch (e: com.mm.android.mobilecommon.exception.BusinessException) {
                    e.printStackTrace()
                    null
                }
            }
            // This runs back on viewModelScope's main dispatcher, and true is posted only when the
            // manager returned true.
            upgradeEvent.post(shouldShowUpgrade ?: false)
        }
    }

    fun postPageEvent(event: TabState) {
        pageEvent.post(event)
    }

    fun setLayout(widthDp: Int, heightDp: Int) {
        layoutData.value = widthDp to heightDp
    }

    fun toggleMode() {
        // Any mode other than "home_mode_picture", including null from readMode, switches to
        // picture; for example, null becomes "home_mode_picture" and picture becomes
        // "home_mode_list".
        val newMode = if (modeData.value == "home_mode_picture") {
            "home_mode_list"
        } else {
            "home_mode_picture"
        }
        modeData.value = newMode
        // Saving the new mode means the next model reads it in init.
        HomeModeUtils.saveMode(getAppContext(), newMode)
    }
}
