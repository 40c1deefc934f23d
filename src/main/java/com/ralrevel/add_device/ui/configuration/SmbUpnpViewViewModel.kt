/*
 * Holds the UPnP configuration for one device serial number and loads and saves it through
 * DeviceAddBizRepository inside the base class's runLoadingBackgroundErrorToast. A loaded list is
 * published on upnpList. A save edits that same object in place and posts the repository's success
 * flag on saveResult.
 */
package com.ralrevel.add_device.ui.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUpnpBean
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUpnpList
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.StringRes
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.utils.ToastUtils

class SmbUpnpViewViewModel : BaseAddViewModel() {
    private val mutableUpnpList = MutableLiveData<SmbUpnpList>()
    val upnpList: LiveData<SmbUpnpList> = mutableUpnpList
    private val mutableSaveResult = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> = mutableSaveResult
    private var serialNumber: String = ""

    fun loadUpnpConfig() {
        runLoadingBackgroundErrorToast {

            val list = DeviceAddBizRepository.getSmbUpnpList(serialNumber)
            // On a failed load, a toast is shown and upnpList keeps its previous value.
            if (list == null) {
                ToastUtils.showToastSafe(
                    AddDeviceContext.instance.app.getString(StringRes.loadFailed)
                )
            } else {
                mutableUpnpList.postValue(list)
            }
        }
    }

    fun setSerialNumber(sn: String) {
        serialNumber = sn
    }

    fun setUpnpConfig(enable: Boolean, smbUpnpBeans: List<SmbUpnpBean>) {
        // A save needs a loaded object to edit; before one exists, the call does nothing.
        if (mutableUpnpList.value == null) return

        runLoadingBackgroundErrorToast {
            // The object held by upnpList is changed in place and not posted again, so its
            // observers are not called again.
            mutableUpnpList.value!!.run {
                this.enable = enable
                this.mapTable = smbUpnpBeans
                val success = DeviceAddBizRepository.setSmbUpnpConfig(
                    serialNumber,
                    this
                )
                // postValue works from any thread.
                mutableSaveResult.postValue(success)
            }
        }
    }
}
