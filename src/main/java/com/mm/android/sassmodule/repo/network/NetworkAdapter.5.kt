package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.bean.GetAppNoticeInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppNoticeInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetNetworkDeviceListBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetNetworkDeviceListBySiteResp
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.utils.ConfigurationUtil
import com.mm.android.care.common.utils.DeviceStatusCode

class NetworkAdapter : INetworkAdapter {

    @Throws(BusinessException::class)
    override fun getNetworkDeviceListBySite(params: DeviceParams): List<CareDevice> {
        // Holds one CareDevice per pageData entry, in response order. An empty page returns an
        // empty list.
        val deviceList = ArrayList<CareDevice>()
        val getNetworkDeviceListBySiteParam = GetNetworkDeviceListBySiteParam()
        getNetworkDeviceListBySiteParam.pageNum = params.page
        getNetworkDeviceListBySiteParam.pageSize = params.pageSize
        getNetworkDeviceListBySiteParam.siteId = params.siteId
        getNetworkDeviceListBySiteParam.catalog = params.catalog
        // The cast throws ClassCastException if the call yields any other response type.
        val execute =
            NetClient.execute { getNetworkDeviceListBySiteRequest(getNetworkDeviceListBySiteParam) }
                    as GetNetworkDeviceListBySiteResp
        val pageDataBeans =
            execute.data.pageData
        pageDataBeans.forEach {
            val channelInfoList = mutableListOf<ChannelInfo>()
            // Devices with catalog "ARC" never get channel entries, even when the response lists
            // some. A null or empty channel list also leaves the device with an empty list, never
            // null.
            if (!it.channels.isNullOrEmpty() && "ARC" != it.deviceCatalog) {
                it.channels.forEach { channelsBean ->
                    channelInfoList.add(ChannelInfo(channelsBean.id.safety(),
                        channelsBean.channelName.safety()).apply {
                        ip = channelsBean.channelIp.safety()
                        mac = channelsBean.channelMac.safety()
                        onlineStatus = channelsBean.onlineStatus
                        channelAbility = channelsBean.channelAbility.safety()
                        channelId = channelsBean.channelId.safety()
                        deviceId = channelsBean.deviceId.safety()
                        // Each channel carries its parent device's ability, not an ability of its
                        // own.
                        deviceAbility = it.ability.safety()
                        channelSn = channelsBean.channelSn.safety()
                        channelPicUrl = channelsBean.channelPicUrl.safety()
                        // Channels without a catalog are treated as IPC
                        channelCatalog = if (!channelsBean.channelCatalog.isNullOrEmpty()) {
                            // The !! is covered by the isNullOrEmpty check above, because the
                            // property cannot be smart-cast.
                            channelsBean.channelCatalog!!
                        } else {
                            "IPC"
                        }
                        channelModel = channelsBean.channelModel.safety()
                        unitType = channelsBean.unitType
                        deviceCatalog = it.deviceCatalog.safety()
                        // Channels take siteId from the response entry, while the device itself
                        // takes siteId from the request parameters.
                        siteId = it.siteId.safety()
                        access = channelsBean.access.safety()
                        // Uses the same mapping as the device's own devSource, so a channel and
                        // its device always agree.
                        devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                            it.customerType,
                            it.deviceStatus,
                            it.devSource
                        )
                    })
                }
            }
            // Stays null when the entry has no share permission. A null siteOptPermissions list is
            // passed on as null, not as an empty list.
            var sitePermission: SiteSharePermissionVO? = null
            it.siteSharePermissionVO?.let { permission ->
                sitePermission = SiteSharePermissionVO(
                    permission.shareEndTime,
                    permission.sharePeriod,
                    permission.shareStartTime,
                    permission.siteOptPermissions?.map { itm ->
                        SiteOptPermission(
                            itm.duration,
                            itm.endTime,
                            itm.permissionType,
                            itm.remainTime,
                            itm.startTime,
                        )
                    }
                )
            }
            deviceList.add(CareDevice(it.deviceId, it.name.safety()).apply {
                ability = it.ability.safety()
                devIp = it.devIp.safety()
                devMac = it.devMac.safety()
                playToken = it.playToken.safety()
                devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                    it.customerType,
                    it.deviceStatus,
                    it.devSource
                )
                deviceStatus = it.deviceStatus
                customerType = it.customerType
                deviceCatalog = it.deviceCatalog.safety()
                deviceSubCatalog = it.deviceSubCatalog.safety()
                deviceModel = it.deviceModel.safety()
                sid = it.sid.safety()
                status = it.status
                // Uses the requested site, not a value from the response.
                siteId = params.siteId.safety()
                abnormalCode = it.abnormalCode.safety()
                depositStartTime = it.depositStartTime
                depositPeriod = it.depositPeriod
                shareStartTime = it.shareStartTime
                shareEndTime = it.shareEndTime
                sharePeriod = it.sharePeriod
                share2CEmail = it.share2CEmail.safety()
                ownerTel = it.ownerTel.safety()
                // productId is always set to an empty string here, whatever the response contains.
                productId = ""
                isRootIot = it.isRootIot
                linkEnable = it.linkEnable
                siteName = params.siteName.safety()
                channels = channelInfoList
                streamPort = it.streamPort
                platForm = it.platForm
                timeZone = it.timeZoneDesc.safety()
                beginSunTime = it.beginSunTime.safety()
                beginWeekSunTime = it.beginWeekSunTime.safety()
                endSunTime = it.endSunTime.safety()
                endWeekSunTime = it.endWeekSunTime.safety()
                sourceType = it.sourceType.safety()
                // Built from the same fallback-to-default values as playToken, sourceType and
                // deviceId above.
                playTokenInfo =
                    covertPlayTokenInfo(it.playToken.safety(), it.deviceId,
                        it.playInfo.safety(), it.sourceType.safety())

                staStatus = it.staStatus
                channelId = it.channelId.safety()
                channelName = it.channelName.safety()
                channelMac = it.channelMac.safety()
                siteSharePermissionVO = sitePermission
                channelIp = it.channelIp.safety()
                channelModel = it.channelModel.safety()
                channelCatalog = it.channelCatalog.safety()
                sharingStatus = it.sharingStatus
                deviceMacs = it.deviceMacs
                version = it.version.safety()
                areaIndex = it.areaIndex
                wifiName = it.wifiName.safety()
                workMode = it.workMode
                maxChannelNum = it.maxChannelNum
            })
        }
        return deviceList
    }

    @Throws(BusinessException::class)
    override fun getNoticeData(
        versionName: String,
        areaCodeE: String,
        countryCodeE: String,
        zoneOffsetE: String,
        accountTypeE: Int,
    ): GetAppNoticeInfoResp.DataBean? {
        val getAppNoticeInfoParam = GetAppNoticeInfoParam()
        getAppNoticeInfoParam.clientType = "1"
        getAppNoticeInfoParam.clientVersion = versionName
        getAppNoticeInfoParam.account =
            ProviderManager.getAccountCustomProvider().getUsername(3)
        getAppNoticeInfoParam.areaCode = areaCodeE
        getAppNoticeInfoParam.countryCode = countryCodeE
        val suitableLocale = ConfigurationUtil.getSuitableLocale()
        // The language is sent as a BCP 47 tag, e.g. "en-US", taken from the locale chosen by
        // ConfigurationUtil.
        getAppNoticeInfoParam.language = suitableLocale.toLanguageTag()
        getAppNoticeInfoParam.zoneOffset = zoneOffsetE
        getAppNoticeInfoParam.productType = "10"
        // The numeric account type goes out as text, e.g. 2 becomes "2".
        getAppNoticeInfoParam.accountType = accountTypeE.toString()
        getAppNoticeInfoParam.matchModel = "1"
        val getAppNoticeInfoResp =
            NetClient.execute { getNoticeDataRequest(getAppNoticeInfoParam) } as GetAppNoticeInfoResp
        // An unsuccessful response returns null instead of throwing. Callers must handle null as
        // well as BusinessException.
        if (getAppNoticeInfoResp.success) {
            return getAppNoticeInfoResp.data
        }
        return null
    }
}
