/*
 * Declares private LiveData holders for a share result flag, a name result flag, an error message
 * and a toast message.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShareOperationViewModel : ViewModel() {
    private val _shareSuccess: MutableLiveData<Boolean> = MutableLiveData()
    private val _nameSuccess: MutableLiveData<Boolean> = MutableLiveData()
    private val _errorMessage: MutableLiveData<String> = MutableLiveData()
    private val _toastMessage: MutableLiveData<String> = MutableLiveData()

}
