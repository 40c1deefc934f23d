/*
 * Lists the locally stored devices of type 6 or 24, or flagged as DS devices, that pass
 * isPaasOrNotPaasDevice against a given device, as checkable AboutDSInfo items, and saves which of
 * them are linked to that doorbell through remote reference records. queryDoorBellRefList fetches
 * the existing references into smallBellIds and doorBellRefs and ticks matching items.
 * saveAboutInfo reads that shared state to send removals, so it depends on a prior reference
 * query. Work runs on Dispatchers.IO, callbacks are invoked on Main, and showLoading carries the
 * busy state.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.isPaasOrNotPaasDevice
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo
import com.mm.android.mobilecommon.entity.doorbell.DoorBellRefInfo
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AboutDBConfigViewModel: ViewModel() {

    /**
     * Posted true before work by queryDoorBellRefList and saveAboutInfo, and posted false by all
     * three methods once their work ends.
     */
    val showLoading = MutableLiveData<Boolean>()

    val toastTip = MutableLiveData<Int>()

    /**
     * Small bell ids from the reference query; saveAboutInfo treats them as the links to remove.
     */
    private val smallBellIds = mutableListOf<String>()
    /**
     * Reference records from the last query; saveAboutInfo edits the matching ones and sends them
     * back.
     */
    private var doorBellRefs: List<DoorBellRefInfo> = mutableListOf()

    /**
     * Returns without invoking the callback when device or its cloudDevice is null. Every item
     * starts unchecked, e.g. local devices of types 6, 24 and a non-DS type 1 yield two items.
     */
    fun queryDBListFromLocal(device: Device?, callback: ((Boolean, MutableList<AboutDSInfo>?) -> Unit)?) {
        device?.cloudDevice ?: return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The DAO is chosen by the current account's username, so the list covers only
                // that account's stored devices.
                val deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3))
                val deviceList = deviceDao.allDeviceList
                val aboutDSInfoList = mutableListOf<AboutDSInfo>()
                for (tempDevice in deviceList) {
                    if (isPaasOrNotPaasDevice(device.cloudDevice, tempDevice)) {
                        if (tempDevice.deviceType == 6 || tempDevice.deviceType == 24 || tempDevice.isDSDevice) {
                            val aboutDSInfo = AboutDSInfo().apply {
                                name = tempDevice.deviceName
                                sn = tempDevice.sn
                                isChecked = false
                            }
                            aboutDSInfoList.add(aboutDSInfo)
                        }
                    }
                }
                // The callback is switched to Main, while the loading flag below is posted from
                // the IO coroutine.
                launch(Dispatchers.Main) {
                    callback?.invoke(true, aboutDSInfoList)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    callback?.invoke(false, null)
                }
            }
            showLoading.postValue(false)
        }
    }

    /**
     * Same filtering as queryDBListFromLocal, plus a remote reference lookup that decides which
     * items start checked and fills the state that saveAboutInfo needs.
     */
    fun queryDoorBellRefList(device: Device?, callback: ((Boolean, MutableList<AboutDSInfo>?) -> Unit)?) {
        device?.cloudDevice ?: return
        showLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The lookup is keyed by this doorbell's sn, and its result replaces doorBellRefs.
                doorBellRefs = ProviderManager.getSassProvider().queryDoorBellRefList(device.cloudDevice.sn, "", 10000)
                for (refInfo in doorBellRefs) {
                    smallBellIds.add(refInfo.smallBellId)
                }
                val deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3))
                val deviceList = deviceDao.allDeviceList
                val aboutDSInfoList = mutableListOf<AboutDSInfo>()
                for (tempDevice in deviceList) {
                    if (isPaasOrNotPaasDevice(device.cloudDevice, tempDevice)) {
                        if (tempDevice.deviceType == 6 || tempDevice.deviceType == 24 || tempDevice.isDSDevice) {
                            val aboutDSInfo = AboutDSInfo().apply {
                                name = tempDevice.deviceName
                                sn = tempDevice.sn
                                isChecked = false
                            }
                            aboutDSInfoList.add(aboutDSInfo)
                        }
                    }
                }
                // Ids match case-insensitively, so a reference to "ab12" checks the item whose sn
                // is "AB12".
                for (info in aboutDSInfoList) {
                    for (smallBellId in smallBellIds) {
                        if (smallBellId.equals(info.sn, ignoreCase = true)) {
                            info.isChecked = true
                        }
                    }
                }
                launch(Dispatchers.Main) {
                    callback?.invoke(true, aboutDSInfoList)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    callback?.invoke(false, null)
                }
            }

            showLoading.postValue(false)

        }
    }

    /**
     * Unlinks previously referenced type-24 devices first, then links every checked type-24 item,
     * so an item that stays checked is removed and re-added.
     */
    fun saveAboutInfo(device: Device?, aboutDSInfoList: List<AboutDSInfo>?, callback: ((Boolean)->Unit)?) {
        device?.cloudDevice ?: return
        showLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val deleteBellIds = mutableListOf<String>()
                // 删除子实体
                val deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3))
                // Ids with no local device, or whose local device is not type 24, are left out of
                // the removal.
                for (smallBellId in smallBellIds) {
                    val deviceEntity = deviceDao.getDeviceBySN(smallBellId) ?: continue
                    if (deviceEntity.deviceType == 24) {
                        deleteBellIds.add(smallBellId)
                    }
                }
                if (deleteBellIds.size > 0) {
                    val refs = mutableListOf<DoorBellRefInfo>()
                    for (smallInfo in doorBellRefs) {
                        if (deleteBellIds.contains(smallInfo.smallBellId)) {
                            // Existing records are sent back with state "2" to mark them for
                            // removal.
                            smallInfo.state = "2"
                            refs.add(smallInfo)
                        }
                    }
                    // All removals go in one request, which is skipped when none qualify.
                    ProviderManager.getSassProvider().setDoorBellRef(refs, 10000)
                }

                // A null or empty list skips the add step, so only the removals happen.
                aboutDSInfoList?.apply {
                    if (this.isNotEmpty()) {
                        val addBellIds = mutableListOf<String>()
                        for (info in aboutDSInfoList) {
                            if (info.isChecked) {
                                val smallBellId = info.sn
                                // Checked items missing locally or not of type 24 are skipped, so
                                // checked type-6 or DS items are never linked.
                                val tempDevice = deviceDao.getDeviceBySN(smallBellId) ?: continue
                                if (tempDevice.deviceType == 24) {
                                    addBellIds.add(smallBellId)
                                }
                            }
                        }
                        if (addBellIds.size > 0) {
                            val addBellIdRef = mutableListOf<DoorBellRefInfo>()
                            for (smallBellId in addBellIds) {
                                val bellRefInfo = DoorBellRefInfo().apply {
                                    // New records carry id -1, state "1" and this doorbell's sn.
                                    id = -1
                                    doorBellId = device.cloudDevice.sn
                                    this.smallBellId = smallBellId
                                    state = "1"
                                }
                                addBellIdRef.add(bellRefInfo)
                            }
                            ProviderManager.getSassProvider().setDoorBellRef(addBellIdRef, 10000)
                        }
                    }
                }
                launch(Dispatchers.Main) {
                    callback?.invoke(true)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    callback?.invoke(false)
                }
            }

            showLoading.postValue(false)

        }
    }
}
