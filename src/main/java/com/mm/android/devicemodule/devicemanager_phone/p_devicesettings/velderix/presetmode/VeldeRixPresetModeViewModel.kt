/*
 * Holds the preset mode screen's single LiveData flag, which the activity observes to enable
 * saving.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VeldeRixPresetModeViewModel : ViewModel() {
    val modeData = MutableLiveData<Boolean>() //是否有修改
}
