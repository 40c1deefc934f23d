/*
 * Holds two observable values for a message receive settings screen: a loading flag and an integer
 * toast tip.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.msgsetting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MessageReceiveSettingViewModel : ViewModel() {

    val showLoading = MutableLiveData<Boolean>()

    val toastTip = MutableLiveData<Int>()
}
