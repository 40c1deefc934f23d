/*
 * Builds request beans for device-management endpoints and sends them through one cached Retrofit
 * proxy of SmbDeviceService. Callers use the single instance from getInstance. Each suspend method
 * fills a parameter bean, gets the proxy from getService(), and hands the resulting Call to
 * executeSmbCall, which runs ApiCallExecutor.executeWithToast on Dispatchers.IO and returns the
 * decoded body or lets its exception propagate. The proxy is built on first use and kept until
 * clearService drops it, so the next call rebuilds it from RetrofitClient's current Retrofit.
 * getDeviceLargeCategory runs synchronously on the caller's thread, and getSubscribeEventCountry
 * reads a bridge value instead of calling the network.
 */
package com.ralrevel.add_device.data.network

import api.SmbDeviceService
import com.talberel.autonet.smbadddeviceandroid.bean.ActivateCardParam
import com.talberel.autonet.smbadddeviceandroid.bean.CommonResp
import com.talberel.autonet.smbadddeviceandroid.bean.ConfigDeviceAbilityParam
import com.talberel.autonet.smbadddeviceandroid.bean.ConfigDeviceAbilityResp
import com.talberel.autonet.smbadddeviceandroid.bean.DeviceCellularNetInfo
import com.talberel.autonet.smbadddeviceandroid.bean.DeviceLargeCategoryDto
import com.talberel.autonet.smbadddeviceandroid.bean.DeviceNetworkInfo
import com.talberel.autonet.smbadddeviceandroid.bean.DeviceOnLineStatusBean
import com.talberel.autonet.smbadddeviceandroid.bean.DeviceStaticWifiInfo
import com.talberel.autonet.smbadddeviceandroid.bean.EmptyBean
import com.talberel.autonet.smbadddeviceandroid.bean.FrameReverseStatusParam
import com.talberel.autonet.smbadddeviceandroid.bean.FrameReverseStatusResp
import com.talberel.autonet.smbadddeviceandroid.bean.GeneralNetConfigParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetDeviceCellularNetInfoParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetDeviceFlowRes
import com.talberel.autonet.smbadddeviceandroid.bean.GetDeviceStaticWifiInfoParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetIccCardByDeviceIdParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbBluetoothDeviceMappingParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbBluetoothDeviceMappingResp
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbChannelInitStatusParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbDeviceChannelListParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbNetDDNSParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbNetUPnPParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbNormalNvrChannelListParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbNvrSearchListParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbUnBindDeviceParam
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbWifiNvrChannelListParam
import com.talberel.autonet.smbadddeviceandroid.bean.IccCardByDeviceIdDto
import com.talberel.autonet.smbadddeviceandroid.bean.ModifyNvrChannelParam
import com.talberel.autonet.smbadddeviceandroid.bean.NvrStartSearchParam
import com.talberel.autonet.smbadddeviceandroid.bean.QueryDeviceAbilityEnableParam
import com.talberel.autonet.smbadddeviceandroid.bean.QueryDeviceAbilityEnableResp
import com.talberel.autonet.smbadddeviceandroid.bean.SetSmbDDNSParam
import com.talberel.autonet.smbadddeviceandroid.bean.SetSmbNetUPnPParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbAutoAddDeviceChannelResp
import com.talberel.autonet.smbadddeviceandroid.bean.SmbBindDeviceParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelAddDto
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelAddParamDto
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelInitBean
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelInitBeanResp
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelInitStatusBean
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelList
import com.talberel.autonet.smbadddeviceandroid.bean.SmbDDNSList
import com.talberel.autonet.smbadddeviceandroid.bean.SmbDeleteDeviceChannelParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbDeviceOnlineParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbGetDeviceFlowParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbGetDeviceModelParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbGetDeviceNetworkParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbModifyDeviceNameParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbModifyFrameReverseStatusParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbModifyFrameReverseStatusResp
import com.talberel.autonet.smbadddeviceandroid.bean.SmbModifyPwdParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbQueryAutoAddDeviceChannelParam
import com.talberel.autonet.smbadddeviceandroid.bean.SmbSearchChannelList
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUnBindDeviceDto
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUpnpList
import com.talberel.autonet.smbadddeviceandroid.bean.SmbWifiChannelList
import com.talberel.autonet.smbadddeviceandroid.bean.WakeUpDeviceParam
import com.talberel.retrofitlib.api.ApiCallExecutor
import com.talberel.retrofitlib.api.RetrofitClient
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.data.model.SmbDDNSConfigModel
import com.ralrevel.bean.response.GetSubscribeEventCountryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * Holds no per-call state beyond the cached proxy, so every method on the shared instance talks
 * through the same SmbDeviceService until clearService resets it.
 */
class SmbDeviceAdapterImpl {
    /**
     * Volatile so the unlocked read in getService's fast path sees a proxy written, or a null
     * written by clearService, under the lock on another thread.
     */
    @Volatile
    private var service: SmbDeviceService? = null

    companion object {
        /**
         * Only read and written inside the synchronized getInstance, so it needs no volatile
         * marker of its own.
         */
        private var mInstance: SmbDeviceAdapterImpl? = null

        /**
         * Locks on the companion object, so concurrent first calls create just one instance and
         * every later call returns that same object.
         */
        @Synchronized
        fun getInstance(): SmbDeviceAdapterImpl {
            if (mInstance == null) {
                mInstance = SmbDeviceAdapterImpl()
            }
            // The non-null assertion cannot fail here because the field was assigned just above
            // while the lock is still held.
            return mInstance!!
        }
    }


    /**
     * Asks the Retrofit held by RetrofitClient at this moment to generate a proxy, so a new proxy
     * follows whatever client configuration is current when getService needs one.
     */
    private fun createService(): SmbDeviceService? {
        return RetrofitClient.getInstance().retrofit.create(SmbDeviceService::class.java)
    }

    /**
     * Double-checked locking: a set proxy returns without locking, and otherwise the check is
     * repeated under this object's monitor so two racing threads do not both build one.
     */
    private fun getService(): SmbDeviceService? {
        if (null != service) {
            return service
        } else {
            // Shares the monitor with clearService, so a rebuild and a reset cannot interleave
            // inside their blocks.
            synchronized(this) {
                if (service == null) {
                    service = createService()
                }
                return service
            }
        }
    }

    /**
     * Execute SMB network API call on a background dispatcher
     */
    private suspend fun <T : Any> executeSmbCall(
        call: Call<T>,
        handleThrow: Boolean = false,
        throwSmbException: Boolean = true
    ): T {
        // Moves the blocking execution onto the IO dispatcher and suspends the caller until it
        // finishes; handleThrow and throwSmbException are forwarded unchanged, defaulting to false
        // and true, and the last argument is always false.
        return withContext(Dispatchers.IO) {
            ApiCallExecutor.executeWithToast(call, handleThrow, throwSmbException, false)
        }
    }

    /**
     * Get WiFi NVR channel list
     */
    suspend fun getWifiNvrChannelList(deviceId: String): CommonResp<SmbWifiChannelList> {
        // Wraps the id in a request bean; the decoded CommonResp is returned as is, so callers
        // inspect its fields themselves.
        return executeSmbCall(
            getService()!!.getSmbWifiNvrChannelList(GetSmbWifiNvrChannelListParam().apply {
                this.deviceId = deviceId
            })
        )
    }

    /**
     * Modify device name
     */
    suspend fun modifyDeviceName(deviceId: String, name: String): CommonResp<EmptyBean> {
        // Sends only the name, leaving the bean's channels unset; modifyDeviceNameWithChannels
        // uses the same endpoint with channels filled in.
        return executeSmbCall(
            getService()!!.modifyDeviceName(SmbModifyDeviceNameParam().apply {
                this.deviceId = deviceId
                this.name = name
            })
        )
    }

    /**
     * Modify device name with channel configuration
     * 修改设备名称与通道配置
     */
    suspend fun modifyDeviceNameWithChannels(
        deviceId: String,
        deviceName: String?,
        channels: List<SmbModifyDeviceNameParam.ChannelsBean>
    ): CommonResp<EmptyBean> {
        // Both methods share one endpoint, and here the name may be null while a channel list is
        // always supplied.
        return executeSmbCall(
            getService()!!.modifyDeviceName(SmbModifyDeviceNameParam().apply {
                this.deviceId = deviceId
                this.name = deviceName
                // ArrayList(channels) copies the caller's list, so later edits to that list do not
                // change the bean being serialized.
                this.channels = ArrayList(channels)
            })
        )
    }

    /**
     * Modify frame reverse status
     */
    suspend fun modifyFrameReverseStatus(
        deviceId: String,
        channelId: String,
        direction: String
    ): Boolean {
        // Returns only the success field of the response and drops the rest; an exception thrown
        // by executeSmbCall reaches the caller rather than turning into false.
        return executeSmbCall(
            getService()!!.modifyFrameReverseStatus(SmbModifyFrameReverseStatusParam().apply {
                this.deviceId = deviceId
                this.channelId = channelId
                this.direction = direction
            })).success
    }

    /**
     * Modify NVR channel
     */
    suspend fun modifyNvrChannel(
        deviceId: String,
        channelId: String,
        ipAddress: String,
        port: Int,
        userName: String,
        password: String,
        channel: String
    ): CommonResp<EmptyBean> {
        // Sends exactly one channel entry, wrapped in a single-element list, for the given device.
        return executeSmbCall(
            getService()!!.modifyNvrChannel(ModifyNvrChannelParam().apply {
                this.deviceId = deviceId
                this.channelInfos = listOf(
                    ModifyNvrChannelParam.ChannelInfosBean().apply {
                        this.channelId = channelId
                        this.address = ipAddress
                        // The bean carries the port as text, so 8000 is sent as "8000".
                        this.port = port.toString()
                        this.userName = userName
                        this.password = password
                        this.channel = channel
                    }
                )
            })
        )
    }

    /**
     * NVR channel initialization
     * NVR通道初始化
     */
    suspend fun nvrChannelInit(
        deviceId: String,
        password: String,
        deviceNvrInfos: List<NvrChannelSearchInfo>
    ): CommonResp<SmbChannelInitBeanResp> {
        val smbChannelInitBean = SmbChannelInitBean()
        smbChannelInitBean.deviceId = deviceId

        // Each search result becomes one entry carrying its MAC and IP, with netMode 1 and
        // protocol 0 for every entry; an empty input sends an empty list.
        val listBeans: ArrayList<SmbChannelInitBean.ListBean> = ArrayList<SmbChannelInitBean.ListBean>()
        for (nvrChannelSearchInfo in deviceNvrInfos) {
            val listBean = SmbChannelInitBean.ListBean()
            listBean.mac = nvrChannelSearchInfo.deviceMac
            listBean.ip = nvrChannelSearchInfo.ip
            listBean.netMode = 1
            listBean.protocol = 0
            listBeans.add(listBean)
        }

        // This bean is the one sent: usePreSecret 1 and mode 0 are fixed, and the password goes in
        // code, so two search results produce a request with one code and a list of two entries.
        val param = SmbChannelInitBean()
        param.deviceId = deviceId
        param.usePreSecret = 1
        param.code = password
        param.mode = 0
        param.list = listBeans

        return executeSmbCall(getService()!!.nvrChannelInit(param))
    }

    /**
     * Query auto-add device channels
     * 查询自动添加设备通道
     */
    suspend fun queryAutoAddDeviceChannel(
        sn: String,
        list: List<String>
    ): CommonResp<SmbAutoAddDeviceChannelResp> {
        // The serial number travels as deviceId, and the caller's list is passed as index without
        // copying or checks.
        return executeSmbCall(
            getService()!!.queryAutoAddDeviceChannel(SmbQueryAutoAddDeviceChannelParam().apply {
                this.deviceId = sn
                this.index = list
            })
        )
    }

    /**
     * Query device ability enable
     */
    suspend fun queryDeviceAbility(
        deviceId: String,
        device: List<QueryDeviceAbilityEnableParam.DeviceBean>,
        channels: List<QueryDeviceAbilityEnableParam.ChannelsBean>
    ): QueryDeviceAbilityEnableResp {
        // Unlike most methods here, the result type is the response class itself rather than a
        // CommonResp wrapper.
        return executeSmbCall(
            getService()!!.queryDeviceAbility(QueryDeviceAbilityEnableParam().apply {
                this.deviceId = deviceId
                this.device = device
                this.channels = channels
            })
        )
    }

    /**
     * Get device large category list (synchronous)
     */
    fun getDeviceLargeCategory(lastUpdateTime: String): DeviceLargeCategoryDto? {
        // No dispatcher switch and no suspend point, so the request runs on the calling thread;
        // the true argument is passed to executeOrThrow as given.
        val response = ApiCallExecutor.executeOrThrow(
            getService()!!.getDeviceModel(SmbGetDeviceModelParam(lastUpdateTime)),
            true
        )
        // A null response yields null, and so does a response whose data is null.
        val deviceLargeCategoryDto = response?.data
        return deviceLargeCategoryDto
    }

    /**
     * Clears the cached proxy under the same monitor used by getService, so the next call rebuilds
     * it through createService from RetrofitClient's current Retrofit.
     */
    fun clearService() {
        synchronized(this) {
            service = null
        }
    }

    /**
     * Set network DDNS configuration
     * 设置网络DDNS配置
     */
    suspend fun setNetDDNSConfig(
        deviceId: String,
        ddnsConfig: SmbDDNSConfigModel?,
        originalDDNSConfigList: ArrayList<SmbDDNSConfigModel>?
    ): CommonResp<EmptyBean> {
        // The request always carries a full list: entries that are not being edited are rebuilt
        // from originalDDNSConfigList, and the edited entry takes the place of its match.
        val listBeanList = ArrayList<SetSmbDDNSParam.ListBean>()

        val config = SetSmbDDNSParam.ListBean()
        config.name = ddnsConfig?.alias
        // With a null ddnsConfig or keepTime, keepAlive falls back to 0; enable is true only for
        // an enable value of exactly 1.
        config.keepAlive = ddnsConfig?.keepTime?.toInt() ?: 0
        config.enable = ddnsConfig?.enable == 1
        config.userName = ddnsConfig?.username
        config.password = ddnsConfig?.password
        config.address = ddnsConfig?.address
        config.hostName = ddnsConfig?.domain
        config.protocol = ddnsConfig?.type

        // An original matching the edited config on both type and address is replaced by the same
        // config object. For example, originals A(type x, address a) and B(type y, address b),
        // edited as type y and address b, give [copy of A, config].
        originalDDNSConfigList?.forEach {
            // When no original matches, only the copies are sent; when several match, the same
            // config object appears at each of their positions.
            val configCopy = if (it.type == ddnsConfig?.type && it.address == ddnsConfig?.address) {
                config
            } else {
                SetSmbDDNSParam.ListBean().apply {
                    this.name = it.alias
                    this.keepAlive = it.keepTime.toInt()
                    this.enable = it.enable == 1
                    this.userName = it.username
                    this.password = it.password
                    this.address = it.address
                    this.hostName = it.domain
                    this.protocol = it.type
                }
            }
            listBeanList.add(configCopy)
        }

        // A null or empty original list leaves nothing to merge, so the request carries the edited
        // entry alone.
        if (listBeanList.isEmpty()) {
            listBeanList.add(config)
        }

        return executeSmbCall(
            getService()!!.setSmbDDNS(SetSmbDDNSParam().apply {
                this.deviceId = deviceId
                this.list = listBeanList
            })
        )
    }

    /**
     * Copies enable, mode and mapTable from the list bean the caller passes in, sending the serial
     * number as deviceId.
     */
    suspend fun setSmbNetUPnPParam(sn: String, smbUpnpList: SmbUpnpList): CommonResp<EmptyBean> {
        return executeSmbCall(
            getService()!!.setSmbNetUPnP(SetSmbNetUPnPParam().apply {
                this.deviceId = sn
                this.enable = smbUpnpList.enable
                this.mode = smbUpnpList.mode
                this.mapTable = smbUpnpList.mapTable
            })
        )
    }

    suspend fun bindDevice(
        deviceName: String,
        code: String,
        deviceId: String,
        storeId: String,
        devUserName: String,
        deviceSafeCode: String,
        sourceType: String,
        catalog: String,
        productId: String
    ): CommonResp<Any> {
        // deviceType is fixed to "common" for every bind, and the device credentials and productId
        // go into a nested variables bean instead of the top-level fields.
        val bean = SmbBindDeviceParam().apply {
            this.storeId = storeId
            this.deviceId = deviceId
            this.deviceType = "common"
            this.sourceType = sourceType
            this.name = deviceName
            this.catalog = catalog
            this.variables = SmbBindDeviceParam.VariablesBean().apply {
                this.code = code
                this.deviceSafeCode = deviceSafeCode
                this.username = devUserName
                this.productId = productId
            }
        }

        return executeSmbCall(getService()!!.bindDevice(bean))
    }

    /**
     * Get unbind device info using DeviceModel
     * 使用DeviceModel获取待绑定设备信息
     */
    suspend fun getUnBindDeviceInfo(deviceInfo: DeviceModel): CommonResp<SmbUnBindDeviceDto> {
        // sid is set only when it is non-blank, so a null or blank sid leaves the bean's own
        // default in place; the explicit false and true equal executeSmbCall's defaults.
        val smbUnBindDeviceParam = GetSmbUnBindDeviceParam().apply {
            this.deviceId = deviceInfo.deviceSerial
            this.deviceCodeModel = deviceInfo.deviceModelCode
            this.deviceModelName = deviceInfo.deviceModelName
            this.ncCode = deviceInfo.ncCode
            if (!deviceInfo.sid.isNullOrBlank()) {
                this.sid = deviceInfo.sid
            }
        }
        return executeSmbCall(getService()!!.getSmbUnBindDevice(smbUnBindDeviceParam), false, true)
    }

    /**
     * Get unbind device info by SN and device model
     * 通过SN和设备型号获取待绑定设备信息
     */
    suspend fun getUnBindDeviceBySn(
        sn: String,
        deviceModel: String,
        sid: String?
    ): CommonResp<SmbUnBindDeviceDto> {
        // The single deviceModel argument fills both the model code and the model name.
        val smbUnBindDeviceParam = GetSmbUnBindDeviceParam().apply {
            this.deviceId = sn
            this.deviceCodeModel = deviceModel
            this.deviceModelName = deviceModel
            if (!sid.isNullOrBlank()) {
                this.sid = sid
            }
        }
        return executeSmbCall(getService()!!.getSmbUnBindDevice(smbUnBindDeviceParam), false, true)
    }

    /**
     * Get unbind device info by URL
     * 通过URL获取待绑定设备信息
     */
    suspend fun getUnBindDeviceByUrl(url: String): CommonResp<SmbUnBindDeviceDto> {
        // Only the URL is set, so the endpoint must identify the device from it alone; the call
        // uses executeSmbCall's defaults.
        val smbUnBindDeviceParam = GetSmbUnBindDeviceParam().apply {
            this.url = url
        }
        return executeSmbCall(getService()!!.getSmbUnBindDevice(smbUnBindDeviceParam))
    }

    /**
     * Reduces the response to its success flag, with false standing in when the flag is null.
     */
    suspend fun updateDevPwd(sn: String, aesPwd: String): Boolean {
        return executeSmbCall(
            getService()!!.modifyPwd(
                SmbModifyPwdParam(sn, aesPwd)
            )
        )?.success ?: false
    }

    suspend fun wakeUpDevice(deviceId: String): CommonResp<EmptyBean> {
        // The parameter bean takes the device id through its constructor, not through property
        // assignment.
        val wakeUpDeviceParam = WakeUpDeviceParam(deviceId)
        return executeSmbCall(getService()!!.wakeUpDevice(wakeUpDeviceParam))
    }

    /**
     * WiFi NVR channel initialization
     * WiFi NVR通道初始化
     */
    suspend fun wifiNvrChannelInit(
        deviceId: String,
        password: String,
        deviceNvrInfos: List<NvrChannelSearchInfo>
    ): CommonResp<SmbChannelInitBeanResp> {

        // Mirrors nvrChannelInit's entry mapping but targets a different endpoint.
        val smbChannelInitBean = SmbChannelInitBean()
        smbChannelInitBean.deviceId = deviceId

        val listBeans: ArrayList<SmbChannelInitBean.ListBean> = ArrayList<SmbChannelInitBean.ListBean>()
        for (nvrChannelSearchInfo in deviceNvrInfos) {
            val listBean = SmbChannelInitBean.ListBean()
            listBean.mac = nvrChannelSearchInfo.deviceMac
            listBean.ip = nvrChannelSearchInfo.ip
            listBean.netMode = 1
            listBean.protocol = 0
            listBeans.add(listBean)
        }

        // Unlike nvrChannelInit, this request sets no code; the password argument is never placed
        // in it.
        val param = SmbChannelInitBean()
        param.deviceId = deviceId
        param.usePreSecret = 1
        param.mode = 0
        param.list = listBeans

        return executeSmbCall(getService()!!.wifiNvrChannelInit(param))
    }

    /**
     * WiFi NVR start search
     * WiFi NVR开始搜索
     */
    suspend fun wifiNvrStartSearch(
        deviceId: String,
        isGeneralNvr: Boolean,
        timeout: Long
    ): CommonResp<EmptyBean> {
        // timeout is sent as text, so 60 becomes "60"; isGeneralNvr is passed through unchanged.
        val param = NvrStartSearchParam().apply {
            this.deviceId = deviceId
            this.isGeneralNvr = isGeneralNvr
            this.timeout = timeout.toString()
        }

        return executeSmbCall(getService()!!.nvrStartSearch(param))
    }

    suspend fun activateCard(
        sn: String,
        iccId: String,
        supplierType: String
    ): CommonResp<EmptyBean> {
        // The serial number travels as deviceId together with the ICC id and supplier type.
        val param = ActivateCardParam().apply {
            this.deviceId = sn
            this.iccId = iccId
            this.supplierType = supplierType
        }
        return executeSmbCall(getService()!!.activateCard(param))
    }

    /**
     * Channel bind
     * 通道绑定
     */
    suspend fun channelBind(
        sn: String,
        userName: String,
        password: String,
        deviceNvrInfo: List<NvrChannelSearchInfo>,
        supportAutoInit: Boolean
    ): CommonResp<SmbChannelAddDto> {
        // 准备 groups 数据，用于两个接口
        val groupsList = ArrayList<SmbChannelAddParamDto.GroupsBean>()
        // Each search result becomes one group that shares the same user name and password, with
        // its own IP and port and protocolType fixed to "Private".
        for (nvrChannelSearchInfo in deviceNvrInfo) {
            val groupsBean = SmbChannelAddParamDto.GroupsBean()

            // 设置 DeviceSummary
            val deviceSummaryBean = SmbChannelAddParamDto.GroupsBean.DeviceSummaryBean().apply {
                address = nvrChannelSearchInfo.ip
                port = nvrChannelSearchInfo.port
                this.userName = userName
                this.password = password
                protocolType = "Private"
            }
            groupsBean.deviceSummary = deviceSummaryBean

            // 设置 Channels
            val channelsBeans = ArrayList<SmbChannelAddParamDto.GroupsBean.ChannelsBean>()
            // One channel entry per selected remote channel, with the index ignored; a null
            // selection list leaves the group with an empty channel list.
            nvrChannelSearchInfo.channelSelectList?.forEachIndexed { _, remoteChannel ->
                val channelsBean = SmbChannelAddParamDto.GroupsBean.ChannelsBean()
                channelsBean.remoteChannel = remoteChannel
                channelsBeans.add(channelsBean)
            }
            groupsBean.channels = channelsBeans

            // The group is added before its auto-add fields are set, which is harmless because the
            // list holds the same object that is mutated next.
            groupsList.add(groupsBean)

            // 如果设备需要自动初始化，添加 AutoAddDev
            if (supportAutoInit && nvrChannelSearchInfo.needInt == true) {
                groupsBean.addDeviceMode = "Auto"
                val autoAddDevBean = SmbChannelAddParamDto.GroupsBean.AutoAddDevBean().apply {
                    netCardName = nvrChannelSearchInfo.netCardName
                    connectMode = if (nvrChannelSearchInfo.isWifiConnect) "1" else "0"
                    mac = nvrChannelSearchInfo.deviceMac
                    // The channel count is taken from the entries built above, so three selected
                    // channels give "3"; connectMode is "1" for a Wi-Fi connection and "0"
                    // otherwise.
                    videoInputChannels = channelsBeans.size.toString()
                    init = "0"
                }
                groupsBean.autoAddDev = autoAddDevBean
            }
        }

        // 准备传入接口的参数
        val param = SmbChannelAddParamDto().apply {
            this.deviceId = sn
            this.setGroups(groupsList)
        }
        // The endpoint depends only on supportAutoInit, so with it true autoAddChannel is used
        // even if no group received auto-add fields.
        return executeSmbCall(
            if (supportAutoInit) {
                // 支持自动初始化的设备调用自动添加接口
                getService()!!.autoAddChannel(param)
            } else {
                // 其他设备调用通道添加接口
                getService()!!.addChannel(param)
            }
        )
    }

    suspend fun configDeviceAbility(
        deviceId: String,
        device: List<ConfigDeviceAbilityParam.DeviceBean>,
        channels: List<ConfigDeviceAbilityParam.ChannelsBean>
    ): Boolean {
        // Like modifyFrameReverseStatus, returns only the success field, and exceptions from
        // executeSmbCall propagate.
        return executeSmbCall(
            getService()!!.configDeviceAbility(ConfigDeviceAbilityParam().apply {
                this.deviceId = deviceId
                this.device = device
                this.channels = channels
            })
        ).success
    }

    suspend fun deleteDeviceChannel(
        deviceId: String,
        channelId: String,
        autoReset: Boolean
    ): CommonResp<EmptyBean> {
        // autoReset is forwarded as given together with the device and channel ids.
        return executeSmbCall(
            getService()!!.deleteDeviceChannel(SmbDeleteDeviceChannelParam().apply {
                this.deviceId = deviceId
                this.channelId = channelId
                this.autoReset = autoReset
            })
        )
    }

    /**
     * Get device online status
     * 获取设备在线状态
     */
    suspend fun getDeviceOnlineStatus(sn: String): CommonResp<DeviceOnLineStatusBean> {
        // The serial number is sent as deviceId.
        val param = SmbDeviceOnlineParam().apply {
            this.deviceId = sn
        }
        return executeSmbCall(getService()!!.getDeviceOnlineStatus(param))
    }

    /**
     * Get frame reverse status
     * 获取画面翻转状态
     */
    suspend fun frameReverseStatus(deviceId: String, channelId: String): FrameReverseStatusResp {
        val param = FrameReverseStatusParam().apply {
            this.deviceId = deviceId
            this.channelId = channelId
        }
        // The response type is returned directly, not wrapped in CommonResp.
        return executeSmbCall(getService()!!.getFrameReverseStatus(param))
    }

    /**
     * General net config
     */
    suspend fun generalNetConfig(param: GeneralNetConfigParam): CommonResp<EmptyBean> {
        // The caller builds the whole parameter bean; this method only sends it.
        return executeSmbCall(getService()!!.generalNetConfig(param))
    }

    /**
     * Get device cellular net info
     */
    suspend fun getDeviceCellularNetInfo(sn: String): CommonResp<DeviceCellularNetInfo> {
        // The serial number is sent as deviceId.
        return executeSmbCall(
            getService()!!.getDeviceCellularNetInfo(GetDeviceCellularNetInfoParam().apply {
                this.deviceId = sn
            })
        )
    }

    /**
     * Get device network info
     */
    suspend fun getDeviceNetworkInfo(sn: String): CommonResp<DeviceNetworkInfo> {
        // Same serial-to-deviceId wrapping as the neighbouring getters.
        val snParam = SmbGetDeviceNetworkParam().apply { deviceId = sn }
        return executeSmbCall(getService()!!.getDeviceNetwork(snParam))
    }
    /**
     * Get device static wifi config info
     */
    suspend fun getDeviceStaticWifiInfo(sn: String): CommonResp<DeviceStaticWifiInfo> {
        // The serial number is placed in deviceId inside the inline bean.
        return executeSmbCall(getService()!!.getDeviceStaticWifiInfo(GetDeviceStaticWifiInfoParam().apply { deviceId = sn }))
    }

    /**
     * Get ICC card by device ID
     * 根据设备ID获取ICC卡
     */
    suspend fun getIccCardByDeviceId(sn: String): CommonResp<IccCardByDeviceIdDto> {
        // The serial number is sent as deviceId to look up the ICC card.
        return executeSmbCall(getService()!!.getIccCardByDeviceId(GetIccCardByDeviceIdParam().apply { deviceId = sn }))
    }

    /**
     * Get normal NVR channel list
     * 获取普通NVR通道列表
     */
    suspend fun getNormalNvrChannelList(deviceId: String): CommonResp<SmbWifiChannelList> {
        // Returns the same result type as getWifiNvrChannelList but calls a separate endpoint.
        return executeSmbCall(
            getService()!!.getSmbNormalNvrChannelList(GetSmbNormalNvrChannelListParam().apply {
                this.deviceId = deviceId
            })
        )
    }

    /**
     * Get device flow data
     */
    suspend fun getDeviceFlow(
        sid: String,
        deviceModel: String,
        withOutIot: Int,
        type: Int,
        deviceId: String,
        catalog: String,
        wifiConfigMode: String
    ): CommonResp<GetDeviceFlowRes> {
        // type is converted to text, for example 2 becomes "2", while withOutIot stays an Int.
        return executeSmbCall(
            getService()!!.getDeviceFlow(SmbGetDeviceFlowParam().apply {
                this.sid = sid
                this.deviceModel = deviceModel
                this.withOutIot = withOutIot
                this.deviceId = deviceId
                this.catalog = catalog
                this.type = type.toString()
                this.wifiConfigMode = wifiConfigMode
            })
        )
    }

    /**
     * Get SMB Bluetooth device mapping
     * 获取SMB蓝牙设备映射
     */
    suspend fun getSmbBluetoothDeviceMapping(btDeviceType: String): GetSmbBluetoothDeviceMappingResp {
        // The response comes back unwrapped, as its own response class.
        val btDeviceTypeParam = GetSmbBluetoothDeviceMappingParam().apply { deviceType = btDeviceType }
        return executeSmbCall(getService()!!.getSmbBluetoothDeviceMapping(btDeviceTypeParam))
    }

    /**
     * Get SMB DDNS list
     */
    suspend fun getSmbDDNSList(sn: String): CommonResp<SmbDDNSList> {
        // The serial number is sent as deviceId; setNetDDNSConfig is the matching write method.
        val snParam = GetSmbNetDDNSParam().apply { deviceId = sn }
        return executeSmbCall(getService()!!.getSmbNetDDNS(snParam))
    }

    /**
     * Get SMB device channel list
     */
    suspend fun getSmbDeviceChannelList(deviceId: String): CommonResp<SmbChannelList> {
        // The device id goes into the request bean unchanged.
        return executeSmbCall(
            getService()!!.getSmbDeviceChannelList(GetSmbDeviceChannelListParam().apply {
                this.deviceId = deviceId
            })
        )
    }

    /**
     * Get NVR search channel list
     */
    suspend fun getSmbNvrSearchList(deviceId: String): CommonResp<SmbSearchChannelList> {
        // The device id goes into the request bean unchanged.
        return executeSmbCall(
            getService()!!.getSmbNvrSearchList(GetSmbNvrSearchListParam().apply {
                this.deviceId = deviceId
            })
        )
    }

    /**
     * Get SMB UPnP list
     */
    suspend fun getSmbUpnpList(sn: String): CommonResp<SmbUpnpList> {
        // setSmbNetUPnPParam is the matching write method and takes an SmbUpnpList as input.
        return executeSmbCall(
            getService()!!.getSmbNetUPnP(GetSmbNetUPnPParam().apply { deviceId = sn })
        )
    }

    /**
     * Get subscribe event country
     */
    suspend fun getSubscribeEventCountry(): GetSubscribeEventCountryResponse {
        // Makes no network request; it reads the value from the add-device bridge and returns a
        // new default response when that value is null, so callers never get null.
        return AddDeviceContext.getDeviceAddBridge().subscribeCountry ?: GetSubscribeEventCountryResponse()
    }

    /**
     * Get WiFi NVR channel init status
     */
    suspend fun getWifiNvrChannelInitStatus(
        deviceId: String,
        token: String
    ): CommonResp<SmbChannelInitStatusBean> {
        // Sends the device id together with the caller's token and returns the init status wrapped
        // in CommonResp.
        return executeSmbCall(
            getService()!!.getSmbChannelInitStatus(GetSmbChannelInitStatusParam().apply {
                this.deviceId = deviceId
                this.token = token
            })
        )
    }
}
