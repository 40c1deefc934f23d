/*
 * Loads a device's DDNS entries, filters and converts them into SmbDDNSConfigModel items exposed
 * as LiveData, and saves an edited entry back. Call setDeviceSn first, because loading and saving
 * both use the stored serial. The loaded list drives selection and is passed along when saving.
 */
package com.ralrevel.add_device.ui.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.model.SmbDDNSConfigModel
import com.ralrevel.add_device.ui.base.BaseAddViewModel

class SmbDdnsViewViewModel : BaseAddViewModel() {

    private val configListData = MutableLiveData<ArrayList<SmbDDNSConfigModel>>()
    val configList: LiveData<ArrayList<SmbDDNSConfigModel>> get() = configListData

    private val selectedConfigData = MutableLiveData<SmbDDNSConfigModel>()
    val selectedConfig: LiveData<SmbDDNSConfigModel> get() = selectedConfigData

    private val saveResultData = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> get() = saveResultData

    private var deviceSn = ""

    fun loadDdnsConfig() {
        runLoadingBackgroundErrorToast {
            val data = DeviceAddBizRepository.getSmbDDNSList(deviceSn)
            val ddnsConfigModels = ArrayList<SmbDDNSConfigModel>()
            // On null or empty data nothing is posted, so observers keep the previous list and
            // selection.
            if (data != null && data.isNotEmpty()) {
                data.forEach {
                    // Skip unnamed entries and the built-in DDNS services
                    if (!(it.name.isNotEmpty() || it.protocol.isNotEmpty()) || it.address.contains("dahua", true)
                        || it.address.contains("quick", true)
                    ) {
                        return@forEach
                    }
                    val ddnsConfig = SmbDDNSConfigModel()
                    ddnsConfig.type = it.protocol
                    ddnsConfig.alias = it.name
                    ddnsConfig.enable = if (it.enable) 1 else 0
                    ddnsConfig.address = it.address
                    // A missing or non-numeric port becomes 0.
                    ddnsConfig.port = it.port?.toIntOrNull() ?: 0
                    ddnsConfig.domain = it.hostName
                    ddnsConfig.username = it.userName
                    ddnsConfig.password = it.password
                    ddnsConfig.keepTime = it.keepAlive.toLong()
                    ddnsConfigModels.add(ddnsConfig)
                }
                configListData.postValue(ddnsConfigModels)
                // If every entry was filtered out, an empty list is posted and the selection stays
                // unchanged.
                ddnsConfigModels.firstOrNull()?.let { selectedConfigData.postValue(it) }
            }
        }
    }

    fun saveDdnsConfig(domain: String, username: String , password: String, keepTime:String , type: String, address: String, ddnsOpen: Boolean) {
        runLoadingBackgroundErrorToast {
            val ddnsConfig = SmbDDNSConfigModel().apply {
                deviceId = deviceSn
                // The type argument becomes the alias. The type field below uses the selected
                // entry's type and falls back to the argument only when nothing is selected.
                alias = type
                this.address = address
                enable = if (ddnsOpen) 1 else 0
                this.domain = domain
                this.username = username
                this.password = password
                // Non-numeric text other than empty throws NumberFormatException from toLong.
                this.keepTime = if (keepTime.isEmpty()) 0L else keepTime.toLong()
                this.type = selectedConfigData.value?.type ?: type
            }
            val result = DeviceAddBizRepository.setNetDDNSConfig(deviceSn, ddnsConfig, configListData.value)
            saveResultData.postValue(result)
        }
    }

    fun selectConfig(index: Int) {
        // A null list makes this a no-op; an index outside the list throws.
        val config = configListData.value?.get(index)
        config?.let {
            selectedConfigData.postValue(it)
        }
    }

    fun setDeviceSn(sn: String) {
        deviceSn = sn
    }
}
