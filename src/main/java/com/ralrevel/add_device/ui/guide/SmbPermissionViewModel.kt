/*
 * Holds two on/off flags for the permission guide screen; each setter posts to the LiveData that
 * screens observe.
 */
package com.ralrevel.add_device.ui.guide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrevel.add_device.ui.base.BaseAddViewModel

class SmbPermissionViewModel:BaseAddViewModel() {

    private val pendingData = MutableLiveData<Boolean>()
    private val enabledData = MutableLiveData<Boolean>()
    val pending: LiveData<Boolean> = pendingData
    val enabled: LiveData<Boolean> = enabledData

    /**
     * postValue can be called from any thread; observers get the value later on the main thread,
     * and only the last of several quick posts arrives.
     */
    fun setPending(isPending: Boolean) {
        pendingData.postValue(isPending)
    }

    fun setEnabled(isEnabled: Boolean) {
        enabledData.postValue(isEnabled)
    }
}
