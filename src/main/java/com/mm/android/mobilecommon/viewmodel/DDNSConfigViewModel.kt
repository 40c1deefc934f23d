/*
 * Reads and writes a device's DDNS server settings and reports results to the UI through LiveData
 * fields. Devices with an id of 1000000 or more go through the SaaS provider, in a PaaS or a
 * direct form. Other devices log in through LoginModule and read or write the whole NET_DDNS_INFO
 * struct through INetSDK. Results are cached in the local DB through DeviceManager as at most one
 * enabled server per device, and queryDDNSConfigFromDB reads that cache back. Network work runs on
 * Dispatchers.IO, so state is posted with postValue and callbacks are switched to the main thread;
 * getLinkedChannels opens a channel screen from fetched channel data.
 */
package com.mm.android.mobilecommon.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_DDNS_INFO
import com.company.NetSDK.SDK_DDNS_SERVER_CFG
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.utils.StringUtility
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps no per-device state; every call takes the Device, so calls for different devices share
 * only these LiveData outputs.
 */
class DDNSConfigViewModel : ViewModel() {
    /**
     * Posted from IO threads, so observers see it asynchronously; getDDNSConfig only ever posts
     * false here, never true.
     */
    val showLoading = MutableLiveData<Boolean>()
    /**
     * Holds a string resource id (save success or failure), not text.
     */
    val toastTip = MutableLiveData<Int>()

    val ddnsConfigListLiveData = MutableLiveData<ArrayList<DDNSConfig>>()
    /**
     * True or false after each save attempt; setDDNSConfigFromNet posts true only once its refetch
     * callback runs.
     */
    val saveDDNSConfigSuccessLiveData = MutableLiveData<Boolean>()
    val queryDDNSConfigLiveData = MutableLiveData<DDNSConfig>()
    /**
     * Carries the device looked up by serial plus only the enabled channels, for WiFi NVR devices.
     */
    val goSmbWifiNvrChannelManagerPage = MutableLiveData<Pair<DeviceEntity, ArrayList<LinkedChanelBeans>>>()

    /**
     * Fetch path for devices at or above the id threshold; the result list is also written to the
     * DB before the callback runs.
     */
    private fun getDDNSConfigListFromNet(device: Device?, callback: ((ArrayList<DDNSConfig>?) -> Unit)? = null) {
        if (device == null) return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // PaaS devices are queried by ip alone; others also send name, password and a
                    // 15000 ms timeout.
                    val ddnsInfo = if (device.cloudDevice?.isPaasDevice() == true) {
                        ProviderManager.getSassProvider().getDDNSStatusPass(device.ip)
                    } else {
                        ProviderManager.getSassProvider().getDDNSStatus(device.ip, device.deviceName, device.passWord, 15000)
                    }
                    val list = ArrayList<DDNSConfig>()
                    // Keeps an entry only if alias or type is non-empty and its address contains
                    // neither listed substring, compared without case; e.g. alias empty and type
                    // empty drops it even with a good address.
                    ddnsInfo.forEach { config ->
                        if ((config.alias.isNotEmpty() || config.type.isNotEmpty())
                            && !(config.address.contains("examplecorp", ignoreCase = true) || config.address.contains("quick", ignoreCase = true))
                        ) {
                            list.add(config)
                        }
                    }
                    // The filtered list is saved, so filtered-out addresses never reach the DB.
                    saveDDNSConfigToDB(device, list)
                    // Switches to Main so the callback can touch UI; launch inherits the scope of
                    // withContext.
                    launch(Dispatchers.Main) {
                        callback?.invoke(list)
                    }
                } catch (e: BusinessException) {
                    // A BusinessException from either provider call yields a null callback, which
                    // callers can tell apart from an empty list.
                    launch(Dispatchers.Main) {
                        callback?.invoke(null)
                    }
                }

                // Runs after both the success and the BusinessException branch.
                showLoading.postValue(false)
            }
        }
    }

    /**
     * Caches the first server with bEnable set, in array order; if none is enabled the device's
     * cached entry is deleted.
     */
    private fun saveDDNSConfigToDB(device: Device?, info: NET_DDNS_INFO?, isNetDevice: Boolean) {
        if (!isNetDevice || device == null || info == null) return
        var tmpServer: SDK_DDNS_SERVER_CFG? = null
        val servers = info.stuDdnsServer
        if (servers != null) {
            // Later enabled servers are skipped by the tmpServer null check, so index order
            // decides which one is kept.
            for (cfg in servers) {
                //只拿一个enable = true就行了
                if (cfg.bEnable && tmpServer == null) {
                    tmpServer = cfg
                }
            }
        }
        if (tmpServer != null) {
            val domainInfo = DDNSConfig()
            domainInfo.type = StringUtility.byteArray2String(tmpServer.szServerType)
            domainInfo.alias = StringUtility.byteArray2String(tmpServer.szAlias)
            domainInfo.enable = if (tmpServer.bEnable) 1 else 0
            domainInfo.address = StringUtility.byteArray2String(tmpServer.szServerIp)
            domainInfo.port = tmpServer.dwServerPort
            domainInfo.domain = StringUtility.byteArray2String(tmpServer.szDomainName)
            domainInfo.username = StringUtility.byteArray2String(tmpServer.szUserName)
            domainInfo.password = StringUtility.byteArray2String(tmpServer.szUserPsw)
            // The device stores seconds and the DB stores minutes; e.g. 300 becomes 5, and 90
            // becomes 1 because the division truncates.
            domainInfo.keepTime = tmpServer.dwAlivePeriod.toLong() / 60
            DeviceManager.instance().insertOrUpdateDDNSConfig(device, domainInfo)
        } else {
            DeviceManager.instance().deleteDDNSConfigByDevice(device)
        }
    }

    /**
     * Caches the first entry whose enable is 1, else deletes the device's entry.
     */
    private fun saveDDNSConfigToDB(device: Device?, list: ArrayList<DDNSConfig>, isNetDevice: Boolean = true) {
        // An empty list returns early, so the DB is left untouched rather than cleared.
        if (!isNetDevice || device == null || list.isNullOrEmpty()) return
        val tmpList: ArrayList<DDNSConfig> = ArrayList<DDNSConfig>()
        for (info in list) {
            //只拿一个enable = true就行了
            if (info?.enable == 1) {
                tmpList.add(info)
            }
        }
        if (!tmpList.isNullOrEmpty()) {
            // Only the first enabled entry is stored, even when several are enabled.
            DeviceManager.instance().insertOrUpdateDDNSConfig(device, tmpList[0])
        } else {
            DeviceManager.instance().deleteDDNSConfigByDevice(device)
        }
    }

    /**
     * Entry point for reading; picks the SaaS path or the INetSDK login path by device id, and
     * always ends in one callback call on Main.
     */
    fun getDDNSConfig(device: Device?, callback: ((ArrayList<DDNSConfig>?) -> Unit)? = null) {
        if (device == null) return
        // ids from 1000000 up are handled through the SaaS provider
        if (device.id >= 1000000) {
            getDDNSConfigListFromNet(device, callback)
            return
        } else {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val loginHandle = LoginModule.instance()
                        .getLoginHandle(device)
                    // A zero handle means no login session was obtained, so no SDK call is made
                    // and the callback gets null.
                    if (loginHandle.handle != 0L) {
                        val info = NET_DDNS_INFO()
                        // Fills info in place; the boolean only says whether the read succeeded.
                        val bRet = INetSDK.GetConfig(
                            loginHandle.handle,
                            1703,
                            -1,
                            info,
                            15000,
                            null
                        )
                        val list = ArrayList<DDNSConfig>()
                        if (bRet) {
                            // Entries in the struct array may be null, hence the safe calls; a
                            // null entry still yields a config of empty strings, which the
                            // alias/type test then drops.
                            info.stuDdnsServer?.forEach { cfg ->
                                val config = DDNSConfig()
                                config.type = StringUtility.byteArray2String(cfg?.szServerType)
                                config.alias = StringUtility.byteArray2String(cfg?.szAlias)
                                config.enable = if (cfg?.bEnable == true) 1 else 0
                                config.address = StringUtility.byteArray2String(cfg?.szServerIp)
                                config.domain = StringUtility.byteArray2String(cfg?.szDomainName)
                                config.username = StringUtility.byteArray2String(cfg?.szUserName)
                                config.password = StringUtility.byteArray2String(cfg?.szUserPsw)
                                // Same seconds-to-minutes conversion as the DB path; a null entry
                                // gives 0.
                                config.keepTime = (cfg?.dwAlivePeriod?.toLong() ?: 0) / 60

                                if (config.alias.isNotEmpty() || config.type.isNotEmpty()) {
                                    if (config.address.contains("examplecorp", ignoreCase = true)
                                        or config.address.contains("quick", ignoreCase = true)
                                    ) {
                                        // these addresses are left out of the list
                                    } else {
                                        list.add(config)
                                    }
                                }
                            }
                            // Caches from the raw struct, not the filtered list, so an enabled
                            // server whose address was left out of the list can still be stored.
                            saveDDNSConfigToDB(device, info, true)
                            launch(Dispatchers.Main) {
                                callback?.invoke(list)
                            }
                        } else {
                            launch(Dispatchers.Main) {
                                callback?.invoke(null)
                            }
                        }
                    } else {
                        launch(Dispatchers.Main) {
                            callback?.invoke(null)
                        }
                    }
                    showLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Errors from the provider are swallowed, so a failed fetch still navigates with empty lists.
     */
    fun getLinkedChannels(device: Device?) {
        if (device == null || device.cloudDevice == null) return
        viewModelScope.launch {
            // Shown before the IO work and cleared inside it, before the list is split and
            // navigation starts.
            showLoading.postValue(true)
            val linkedList = ArrayList<LinkedChanelBeans>()
            withContext(Dispatchers.IO) {
                try {
                    val result = ProviderManager.getSassProvider().getLinkedChannels(device.cloudDevice?.userName, device.cloudDevice?.passWord, device.cloudDevice?.sn,
                        30000)
                    linkedList.addAll(result ?: ArrayList())
                } catch (exception: BusinessException) {
                }
                showLoading.postValue(false)
            }
            val enableList = ArrayList<LinkedChanelBeans>()
            val unEnableList = ArrayList<LinkedChanelBeans>()
            // Splits channels by DeviceInfo.Enable; enabled ones go to data, the rest to unLinked.
            for(item in linkedList) {
                if(item.DeviceInfo.Enable){
                    enableList.add(item)
                }else{
                    unEnableList.add(item)
                }
            }


            if(device.cloudDevice?.isWifiNVRDevice() == true){
                // Looks up the device by serial using device.ip as the key, and only enabled
                // channels are passed on.
                val realCloudDevice = ProviderManager.getDeviceProvider().getDeviceBySn(device.ip)
                goSmbWifiNvrChannelManagerPage.postValue(Pair(realCloudDevice, enableList))
                // WiFi NVR devices stop here, so the router screen below is opened only for other
                // devices.
                return@launch
            }

            ARouter
                    .getInstance()
                    .build("/DeviceModule/activity/DeviceManagerListActivity")
                    .withString("from", "device_add")
                    .withSerializable("data", enableList)
                    .withSerializable("unLinked", unEnableList)
                    .withSerializable("device", device.cloudDevice)
                    .navigation()
        }
    }

    /**
     * Posts the first cached entry, or null when the device has none cached.
     */
    fun queryDDNSConfigFromDB(device: Device?) {
        if (device == null) return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val ddnsInfoList = DeviceManager.instance().queryDDNSConfigByDevice(device)
                if (ddnsInfoList?.isNotEmpty() == true) {
                    queryDDNSConfigLiveData.postValue(ddnsInfoList[0])
                } else {
                    queryDDNSConfigLiveData.postValue(null)
                }
            }
        }
    }

    /**
     * Entry point for saving; devices at or above the id threshold go through the SaaS path, the
     * rest read the struct, change one entry, and write the whole struct back.
     */
    fun setDDNSConfig(device: Device?, alias: String, address: String, isOpen: Boolean, domain: String, username: String, password: String, keepTime: String, protocol: String?){
        if(device == null) return
        if (device.id >= 1000000) {
            setDDNSConfigFromNet(device, alias, address, isOpen, domain, username, password, keepTime, protocol)
            return
        }else{
            viewModelScope.launch {
                showLoading.postValue(true)
                withContext(Dispatchers.IO){
                    val loginHandle = LoginModule.instance().getLoginHandle(device)
                    if (loginHandle.handle != 0L) {
                        val info = NET_DDNS_INFO()
                        // The struct is read first so that SetConfig writes back every other
                        // server unchanged.
                        val bRet = INetSDK.GetConfig(loginHandle.handle, 1703, -1, info, 15000, null)
                        if (bRet) {
                            var saveIndex = -1
                            // Matches alias against either the entry's alias or its server type;
                            // if several match, the last one wins, e.g. matches at 0 and 2 give
                            // index 2.
                            info.stuDdnsServer.forEachIndexed { i, item ->
                                if (alias == StringUtility.byteArray2String(item.szAlias) || alias == StringUtility.byteArray2String(item.szServerType)){
                                    saveIndex = i
                                }
                            }
                            // When nothing matches, SetConfig is skipped and the save is reported
                            // as failed.
                            if (saveIndex != -1 && info.stuDdnsServer.size > saveIndex) {
                                info.stuDdnsServer[saveIndex].apply {
                                    bEnable = isOpen
                                    // clear the old value so a shorter new one leaves no trailing bytes
                                    szDomainName.fill(0)
                                    // Encoded bytes beyond the array size are cut off.
                                    System.arraycopy(domain.toByteArray(), 0, szDomainName, 0, minOf(domain.toByteArray().size, szDomainName.size))
                                    szUserName.fill(0)
                                    System.arraycopy(username.toByteArray(), 0, szUserName, 0, minOf(username.toByteArray().size, szUserName.size))
                                    szUserPsw.fill(0)
                                    System.arraycopy(password.toByteArray(), 0, szUserPsw, 0, minOf(password.toByteArray().size, szUserPsw.size))
                                    // The UI works in minutes and the device in seconds; e.g. "5"
                                    // becomes 300, and an empty string becomes 0.
                                    dwAlivePeriod = if (keepTime.isEmpty()) 0 else keepTime.toInt() * 60
                                }
                            }
                            // Short-circuits, so SetConfig is never sent when no entry matched.
                            val ret = saveIndex != -1 && INetSDK.SetConfig(loginHandle.handle, 1703, -1, info, 15000, null,null)
                            if(ret){
                                // Re-caches from the struct just written, which again keeps the
                                // first enabled server, not necessarily the edited one.
                                saveDDNSConfigToDB(device, info, true)
                                toastTip.postValue(R.string.emap_save_success)
                                saveDDNSConfigSuccessLiveData.postValue(true)
                            }else{
                                toastTip.postValue(R.string.emap_save_failed)
                                saveDDNSConfigSuccessLiveData.postValue(false)
                            }
                        } else {
                            toastTip.postValue(R.string.emap_save_failed)
                            saveDDNSConfigSuccessLiveData.postValue(false)
                        }
                    } else {
                        toastTip.postValue(R.string.emap_save_failed)
                        saveDDNSConfigSuccessLiveData.postValue(false)
                    }
                    showLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Builds one DDNSConfig from the form, sends it through the provider, caches it, then
     * refetches to refresh the DB and list.
     */
    private fun setDDNSConfigFromNet(
        device: Device?, alias: String, address: String, isOpen: Boolean,
        domain: String, username: String, password: String, keepTime: String, protocol: String?
    ) {
        if (device == null) return
        // Posted before the coroutine starts; every branch below clears it again.
        showLoading.postValue(true)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val enable = if(isOpen) 1 else 0
                    val config = DDNSConfig()
                    config.deviceId = device.ip
                    config.alias = alias
                    config.address = address
                    config.enable = enable
                    config.domain = domain
                    config.username = username
                    config.password = password
                    // Stored as given, with no minutes-to-seconds conversion, unlike the SDK path;
                    // e.g. "5" stays 5.
                    config.keepTime = if(keepTime.isEmpty()) 0 else keepTime.toLong()
                    config.type = protocol

                    if(device.cloudDevice?.isPaasDevice() == true){
                        // PaaS devices get the unfiltered list fetched just now for this device.
                        val originalList = ArrayList(ProviderManager.getSassProvider().getDDNSStatusPass(device.ip))
                        ProviderManager.getSassProvider().setDDNSStatusPass(device.ip, config, originalList)
                    }else {
                        ProviderManager.getSassProvider().setDDNSStatus(
                            device.deviceName, device.passWord,
                            config, 15000
                        )
                    }

                    val tmpSaveList = ArrayList<DDNSConfig>()
                    tmpSaveList.add(config)
                    // If isOpen was false, enable is 0, so no entry qualifies and the device's
                    // cached entry is deleted.
                    saveDDNSConfigToDB(device, tmpSaveList)
                    // The refetch refreshes the list. The callback
                    // ignores its argument, so success is reported when the refetch finishes,
                    // whether or not it returned a list.
                    getDDNSConfig(device) {
                        toastTip.postValue(R.string.emap_save_success)
                        saveDDNSConfigSuccessLiveData.postValue(true)
                        showLoading.postValue(false)
                    }
                }catch (e: BusinessException){
                    toastTip.postValue(R.string.emap_save_failed)
                    saveDDNSConfigSuccessLiveData.postValue(false)
                    showLoading.postValue(false)
                }
            }
        }
    }
}
