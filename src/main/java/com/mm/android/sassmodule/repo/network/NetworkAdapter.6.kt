package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.bean.GetOpsSiteDevicePageParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetP2PInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetPlayTokenKeyParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetPosterResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetPresetListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetPresetListResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteListResp
import com.mm.android.care.common.entity.RecordInfo
import com.mm.android.care.common.entity.cloud.P2PServerInfo
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.remote_image.RemoteServiceImageManager
import com.mm.android.care.common.utils.DeviceStatusCode
import com.mm.android.care.common.utils.LogUtil

class NetworkAdapter : INetworkAdapter {



    @Throws(BusinessException::class)
    override fun getOpsSiteDevicePage(params: DeviceParams): List<CareDevice> {
        val param = GetOpsSiteDevicePageParam().apply {
            pageNum = params.page
            pageSize = params.pageSize
            siteId = params.siteId
            keyword = params.keyword
            // Catalog names map to numeric type codes; any unlisted catalog, including null, sends
            // an empty deviceType.
            deviceType = when (params.catalog) {
                "camera" -> "1"
                "videoRecorder" -> "2"
                "ARC" -> "3"
                "TS" -> "4"
                "vto" -> "5"
                "other" -> "6"
                "bsc" -> "8"
                else -> ""
            }
            // The three status filters are copied only when present, so a null filter leaves the
            // request field at its default.
            params.onlineStatusList?.let { onlineStatusList = it }
            params.authorizationStatusList?.let { authorizationStatusList = it }
            params.defenceStatusList?.let { defenceStatusList = it }
        }
        val resp = NetClient.execute { it.getOpsSiteDevicePage(param) }
        return resp.data.pageData.map { deviceInfo ->
            val subChannelInfoList = deviceInfo.subDeviceList ?: listOf()
            // Sub-device abilities indexed by channelId; if a channelId repeats, the later entry
            // overwrites the earlier one.
            val previewMap = mutableMapOf<String, String>()
            subChannelInfoList.forEach {
                previewMap[safety(it.channelId)] = safety(it.channelAbility)
            }

            val channels =
                if (!deviceInfo.channels.isNullOrEmpty() && "ARC" != deviceInfo.deviceCatalog) {
                    deviceInfo.channels.map { channelInfoBean ->
                        ChannelInfo(
                            safety(channelInfoBean.id), safety(channelInfoBean.channelName)
                        ).apply {
                            ip = safety(channelInfoBean.channelIp)
                            mac = safety(channelInfoBean.channelMac)
                            onlineStatus = channelInfoBean.onlineStatus
                            channelAbility = safety(channelInfoBean.channelAbility)
                            channelId = safety(channelInfoBean.channelId)
                            channelSn = safety(channelInfoBean.channelSn)
                            // The lookup uses this channel's channelSn against a map keyed by the
                            // sub-device channelId, so a sub-channel ability is found only when
                            // the two values match.
                            subChannelAbility = safety(previewMap[channelSn])
                            deviceId = safety(channelInfoBean.deviceId)
                            deviceAbility = safety(deviceInfo.ability)
                            channelPicUrl = safety(channelInfoBean.channelPicUrl)
                            // A null or empty channel catalog falls back to "IPC".
                            channelCatalog = if (channelInfoBean.channelCatalog?.isNotEmpty() == true) channelInfoBean.channelCatalog else "IPC"
                            channelModel = safety(channelInfoBean.channelModel)
                            // isLast is true only for the channel whose position, as found by
                            // indexOf, equals the last index of the list.
                            isLast = deviceInfo.channels.indexOf(channelInfoBean) ==
                                    deviceInfo.channels.size - 1
                            // Resolutions are stored as the list's string form, and only when the
                            // list is non-null.
                            channelInfoBean.resolutions?.let { resolutions = it.toString() }
                            unitType = channelInfoBean.unitType
                            deviceCatalog = safety(deviceInfo.deviceCatalog)
                            siteId = safety(deviceInfo.siteId)
                            access = safety(channelInfoBean.access)
                            poE = channelInfoBean.poE
                            // Channel devSource is derived from the parent device's fields, so
                            // every channel of a device gets the same value.
                            devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                                deviceInfo.customerType,
                                deviceInfo.deviceStatus,
                                deviceInfo.devSource
                            )
                        }
                    }
                } else {
                    mutableListOf()
                }


            val devicePermissionVo =
                deviceInfo.devicePermissionVO?.let { permissionVOSBean ->
                    DevicePermissionVO(
                        permissionVOSBean.deviceAuthType,
                        permissionVOSBean.shareEndTime,
                        permissionVOSBean.sharePeriod,
                        permissionVOSBean.shareStartTime,
                        permissionVOSBean.permissionTypeList?.map {
                            PermissionType(
                                it.permissionType,
                                it.remainTime
                            )
                        },
                    )
                }

            val siteSharePermissionVo =
                deviceInfo.siteSharePermissionVO?.let { siteShareBean ->
                    SiteSharePermissionVO(
                        siteShareBean.shareEndTime,
                        siteShareBean.sharePeriod,
                        siteShareBean.shareStartTime,
                        siteShareBean.siteOptPermissions?.map {
                            SiteOptPermission(
                                it.duration, it.endTime,
                                it.permissionType, it.remainTime,
                                it.startTime
                            )
                        },
                    )
                }

            //接收到设备引导图信息，存入RemoteServiceImageManager
            deviceInfo.deviceGuideImageList?.forEach {
                // Side effect during mapping: every guide image is registered globally under the
                // device id, before the CareDevice itself is built.
                RemoteServiceImageManager.putImage(
                    deviceInfo.deviceId,
                    it.imageName,
                    it.imageUrl
                )
            }

            // The device keeps the raw deviceStatus and customerType alongside the devSource
            // derived from them.
            CareDevice(deviceInfo.deviceId, safety(deviceInfo.name)).apply {
                ability = safety(deviceInfo.ability)
                devIp = safety(deviceInfo.devIp)
                devMac = safety(deviceInfo.devMac)
                playToken = safety(deviceInfo.playToken)
                devSource = DeviceStatusCode.mappingSiteDeviceStatus(
                    deviceInfo.customerType,
                    deviceInfo.deviceStatus,
                    deviceInfo.devSource
                )
                deviceStatus = deviceInfo.deviceStatus
                customerType = deviceInfo.customerType
                deviceCatalog = safety(deviceInfo.deviceCatalog)
                deviceSubCatalog = safety(deviceInfo.deviceSubCatalog)
                deviceModel = safety(deviceInfo.deviceModel)
                sid = safety(deviceInfo.sid)
                wifiConfigMode = safety(deviceInfo.wifiConfigMode)
                status = deviceInfo.status
                siteId = safety(deviceInfo.siteId)
                abnormalCode = safety(deviceInfo.abnormalCode)
                depositStartTime = deviceInfo.depositStartTime
                depositPeriod = deviceInfo.depositPeriod
                shareStartTime = deviceInfo.shareStartTime
                shareEndTime = deviceInfo.shareEndTime
                sharePeriod = deviceInfo.sharePeriod
                share2CEmail = safety(deviceInfo.share2CEmail)
                ownerTel = safety(deviceInfo.ownerTel)
                ownerAreaCode = safety(deviceInfo.ownerAreaCode)
                // productId is always empty for devices from this source.
                productId = ""
                isRootIot = deviceInfo.isRootIot
                linkEnable = deviceInfo.linkEnable
                siteName = safety(params.siteName)
                setChannels(channels)
                streamPort = deviceInfo.streamPort
                platForm = deviceInfo.platForm
                timeZone = safety(deviceInfo.timeZoneDesc)
                beginSunTime = safety(deviceInfo.beginSunTime)
                beginWeekSunTime = safety(deviceInfo.beginWeekSunTime)
                endSunTime = safety(deviceInfo.endSunTime)
                endWeekSunTime = safety(deviceInfo.endWeekSunTime)
                // Play token info is built from the same token, playInfo and sourceType values
                // that are also stored on their own fields below.
                setPlayTokenInfo(
                    covertPlayTokenInfo(
                        safety(deviceInfo.playToken),
                        deviceInfo.deviceId,
                        safety(deviceInfo.playInfo),
                        safety(deviceInfo.sourceType)
                    )
                )
                sourceType = safety(deviceInfo.sourceType)
                playInfo = safety(deviceInfo.playInfo)
                // siteName is assigned again here from the device record, replacing the value
                // taken from params above; this later value is the one kept.
                siteName = safety(deviceInfo.siteName)
                version = safety(deviceInfo.version)
                areaIndex = deviceInfo.areaIndex
                sharingStatus = deviceInfo.sharingStatus
                ownerEmail = safety(deviceInfo.ownerEmail)
                canBeUpgrade = deviceInfo.canBeUpgrade
                devicePermissionVO = devicePermissionVo
                siteSharePermissionVO = siteSharePermissionVo
                doorNum = deviceInfo.accessControlChannels
                maxChannelNum = deviceInfo.maxChannelNum
                tlsEnable = safety(deviceInfo.tlsEnable)
                partDic = PartDIc(
                    deviceInfo.partDic?.backUrl,
                    deviceInfo.partDic?.frontUrl,
                    deviceInfo.partDic?.wiredUrl,
                )
                ownerName = safety(deviceInfo.ownerName)
                detectionStatus = deviceInfo.detectionStatus
                deviceGuideImageList = deviceInfo.deviceGuideImageList
                supportSip = deviceInfo.supportSip
                // A missing defence or operation status becomes -1.
                defenceStatus = deviceInfo.defenceStatus ?: -1
                operationStatus = deviceInfo.operationStatus ?: -1
                hasArcPermission = deviceInfo.hasArcPermission
                thirdAkTargetCompanyId = safety(deviceInfo.thirdAkTargetCompanyId)
                thirdAkProductName = safety(deviceInfo.thirdAkProductName)
                thirdAkRemark = safety(deviceInfo.thirdAkRemark)
            }
        }
    }




    @Throws(BusinessException::class)
    override fun getP2pServerInfos(phoneId: String): List<P2PServerInfo>? {
        val param = GetP2PInfoParam()
        param.clientId = phoneId
        val resp = NetClient.execute { it.getP2PInfo(param) }
        // A response without success yields null rather than an empty list; errors raised inside
        // execute propagate as exceptions.
        if (resp.success) {
            return resp.data.map {
                P2PServerInfo(it.host, it.port, it.type, it.username, it.p2pAuthId)
            }
        }
        return null
    }

    @Throws(BusinessException::class)
    override fun getPageSiteList(
        searchKey: String,
        pageIndex: Int,
        pageSize: Int
    ): GetSiteListResp {
        val param = GetSiteListParam().apply {
            this.searchKey = searchKey
            this.pageNum = pageIndex
            this.pageSize = pageSize
        }

        return NetClient.execute { it.getSiteList(param) }
    }

    @Throws(BusinessException::class)
    override fun getPlayTokenKey(): String {
        try {
            val param = GetPlayTokenKeyParam()
            val resp = NetClient.execute { it.getPlayTokenKey(param) }
            // Returns an empty string when the response or its result is null, when the result is
            // not a success, or when the key is missing.
            return resp?.result?.let {
                if (it.success) {
                    return@let it.data?.playTokenKey ?: ""
                } else {
                    return@let ""
                }
            } ?: ""

        } catch (e: Exception) {
            // Business errors are logged with their code before being rethrown; every exception
            // still reaches the caller.
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getLcTokenWithToken: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @Throws(BusinessException::class)
    override fun getPoster(countryCode: String): GetPosterResp {
        return NetClient.execute { it.getPoster(countryCode) }
    }

    override fun getPresetList(
        deviceId: String,
        channelId: Int,
        page: Int,
        pageSize: Int
    ): GetPresetListResp? {
        // Unlike the other calls, any failure here is swallowed and reported as null, so callers
        // cannot tell an error from a missing response.
        return try {
            val param = GetPresetListParam(deviceId, channelId, page, pageSize)
            NetClient.execute { it.getPresetList(param) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    /**
     * Any type other than normal, human or videomotion, including unknown casing, maps to
     * SaasDeviceAll.
     */
    fun getRecordEventType(type: String): RecordInfo.RecordEventType {
        return when (type) {
            "normal" -> RecordInfo.RecordEventType.DeviceNormal
            "human" -> RecordInfo.RecordEventType.DeviceHuman
            "videomotion" -> RecordInfo.RecordEventType.DeviceDetect
            else -> RecordInfo.RecordEventType.SaasDeviceAll
        }
    }

    @Throws(BusinessException::class)
    override fun getResolution(
        deviceId: String,
        channelId: String,
    ): GetResolutionResp? {
        try {
            val param = GetResolutionParam().apply {
                this.deviceId = deviceId
                this.channelId = channelId
            }
            return NetClient.execute { it.getResolution(param) }
        } catch (e: Exception) {
            // Logs the failure, and for business errors the code and description, then rethrows,
            // so callers still see the exception.
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getResolution: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }



}
