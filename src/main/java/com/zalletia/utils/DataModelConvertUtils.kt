package com.zalletia.utils

import com.alibaba.android.arouter.utils.TextUtils
import com.talberel.care.entitydefine.DecryptedCredential
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceBySnResp
import com.mm.android.care.common.utils.JsonUtil
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.care.common.utils.StringUtils
import com.mm.android.sassmodule.PlayTokenDecrypt
import com.mm.android.sassmodule.repo.network.ChannelInfo
import com.mm.android.sassmodule.repo.network.DeviceInfo
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.DeviceModelProxy
import com.ralrevel.bean.ResolutionEntity
import org.json.JSONObject

object DataModelConvertUtils {

    /**
     * 解析返回的加密的密文
     */
    private fun convertPlayTokenInfo(
        playTokenStr: String?,  sn: String?,playInfo: String,  sourceType: String): DecryptedCredential? {
        try {
            val credential = DecryptedCredential()
            if ("paas" == sourceType && !TextUtils.isEmpty(playInfo)) {
                val ret = PlayTokenDecrypt.getPlayInfoStrJson(playInfo, sn)
                val jsonObject = JSONObject(ret)
                if (jsonObject.has("devLoginName")) {
                    val devLoginName = jsonObject.getString("devLoginName")
                    credential.devLoginName = devLoginName
                }
                if (jsonObject.has("devLoginPassword")) {
                    val devLoginPassword = jsonObject.getString("devLoginPassword")
                    credential.devLoginPassword = devLoginPassword
                }
                if (jsonObject.has("streamPort")) {
                    val streamPort = jsonObject.getString("streamPort")
                    credential.streamPort = streamPort
                }
                if (jsonObject.has("encryptMode")) {
                    val re = jsonObject.getString("encryptMode")
                    val encryptMode = re.toInt()
                    credential.encryptMode = encryptMode
                }
                if (jsonObject.has("userToken")) {
                    val paasToken = jsonObject.getString("userToken")
                    credential.userToken = paasToken
                }
                if (jsonObject.has("salt")) {
                    val salt = jsonObject.getString("salt")
                    credential.salt = salt
                }
                if (jsonObject.has("streamInfo")) {
                    val streamInfo = jsonObject.getString("streamInfo")
                    credential.streamInfo = streamInfo
                    val jsonStreamInfo = jsonObject.getJSONObject("streamInfo")
                    if (jsonStreamInfo.has("streamAddr")) {
                        val streamAddr = jsonStreamInfo.getString("streamAddr")
                        credential.streamAddr = streamAddr
                    }
                }
                credential.playInfo = playInfo
            } else if (!TextUtils.isEmpty(playTokenStr)) {
                LogUtil.d("covertPlayTokenInfo$sn")
                val decryptedData = PlayTokenDecrypt.decryptPlayCode(sn, playTokenStr)
                val joResp = JSONObject(decryptedData)
                credential.devLoginName = joResp.optString("devLoginName")
                credential.devLoginPassword = joResp.optString("devLoginPassword")
                credential.streamPort = joResp.optString("streamPort")
                credential.encryptMode = joResp.optString("encryptMode").toInt()
                if (StringUtils.isNullOrEmpty(credential.streamPort)) {
                    credential.streamPort = "37777" // 默认流端口
                }
                if (joResp.has("userToken")) {
                    credential.userToken = joResp.optString("userToken")
                }
                val streamInfo = joResp.getJSONObject("streamInfo")
                credential.streamInfo = streamInfo.toString()
                credential.streamAddr = streamInfo.optString("streamAddr")
                credential.playInfo = playTokenStr
            }
            return credential
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 转子设备
     */
    private fun convertChannelList(
        channelsBeans: List<GetDeviceBySnResp.DataBean.ChannelsBean>,
        smbDe: DeviceEntity
    ): List<ChannelEntity> {
        return channelsBeans.map { channelsBean ->
            ChannelEntity().apply {
                deviceId = channelsBean.deviceId
                parentDeviceId = smbDe.deviceId
                devPort = smbDe.devPort
                parentDeviceType = smbDe.deviceType
                id = channelsBean.channelId
                channelName = channelsBean.channelName
                channelSn = channelsBean.deviceId
                channelModel = channelsBean.channelModel
                unitType = channelsBean.unitType.toString()
                channelPicUrl = channelsBean.channelPicUrl
                channelType = channelsBean.channelType
                channelIp = channelsBean.channelIp
                channelMac = channelsBean.channelMac
                onlineStatus = channelsBean.onlineStatus
                channelAbility = channelsBean.channelAbility
                playInfo = smbDe.playInfo
                resolutions = channelsBean.resolutions.map { resolutionsBean ->
                    ResolutionEntity().apply {
                        streamType = resolutionsBean.streamType
                        name = resolutionsBean.name
                        imageSize = resolutionsBean.imageSize
                        mode = resolutionsBean.mode
                        enable = resolutionsBean.enable
                    }
                }.toMutableList()
                devAbility = smbDe.ability
            }
        }.toMutableList()
    }

    /**
     * SMB设备实体转子设备信息
     */
    fun convertToChannelInfo(
        smbCe: ChannelEntity,
        deviceEntityProxy: DeviceEntity?,
        siteId: String
    ): ChannelInfo {

        val channelInfo = ChannelInfo(smbCe.id ?: "", smbCe.channelName ?: "").apply {
            setIp(smbCe.channelIp ?: "")
            setMac(smbCe.channelMac ?: "")
            setOnlineStatus(smbCe.onlineStatus)
            setChannelAbility(smbCe.channelAbility ?: "")
            setChannelId(smbCe.channelId)
            setDeviceId(smbCe.deviceId ?: "")
            setDeviceAbility(smbCe.devAbility ?: "")
            setChannelSn(smbCe.channelSn ?: "")
            setChannelModel(smbCe.channelModel ?: "")
            setChannelPicUrl(smbCe.channelPicUrl ?: "")
            setDevSource(0)
            setResolutions(JsonUtil.toJson(smbCe.resolutions))
            setUnitType(smbCe.unitType?.toIntOrNull() ?: 0)
            setDeviceCatalog(deviceEntityProxy?.deviceCatalog ?: "")
            setSiteId(siteId)
            setAccess(smbCe.access ?: "")
        }
        return channelInfo
    }

    /**
     * 聚合设备实体转子设备信息
     */
    fun convertToDeviceInfo(
        deviceModelProxy: DeviceModelProxy,
        siteId: String
    ): DeviceInfo {
        val decryptedCredential = DecryptedCredential().apply {
            devLoginName = deviceModelProxy.getDeviceEntity()?.dmssUserName
            devLoginPassword = deviceModelProxy.getDeviceEntity()?.dmssPasssword
            streamPort = deviceModelProxy.getDeviceEntity()?.devPort
            encryptMode = deviceModelProxy.getDeviceEntity()?.encryptMode ?: 0
            streamAddr = deviceModelProxy.getDeviceEntity()?.streamAddr
            streamInfo = deviceModelProxy.getDeviceEntity()?.streamInfoJson
            userToken = deviceModelProxy.getDeviceEntity()?.paasToken
            salt = deviceModelProxy.getDeviceEntity()?.salt
            playInfo = deviceModelProxy.getDeviceEntity()?.playInfoDecrypt
        }
        return DeviceInfo(
            sn = deviceModelProxy.getSn(),
            name = deviceModelProxy.getDeviceName(),
            type = deviceModelProxy.getAbility(),
            0,
            0,
            1,
            setModel = deviceModelProxy.getDeviceModelName(),
            deviceCatalog = deviceModelProxy.getCatalog(),
            "",
            siteId = siteId,
            "",
            localIp = deviceModelProxy.getDeviceEntity()?.devIp ?: "",
            mac = deviceModelProxy.getDeviceEntity()?.devMac ?: "",
            status = deviceModelProxy.getStatus()?.toIntOrNull() ?: 0,
            productId = deviceModelProxy.getDeviceEntity()?.productId ?: "",
            0,
            false,
            0L,
            0,
            0L,
            0L,
            0,
            dmssUserName = deviceModelProxy.getDeviceEntity()?.dmssUserName ?: "",
            dmssPassword = deviceModelProxy.getDeviceEntity()?.dmssPasssword ?: "",
            devPort = deviceModelProxy.getDeviceEntity()?.devPort?.toIntOrNull() ?: 0,
            playToken = deviceModelProxy.getDeviceEntity()?.playToken ?: "",
            0,
            decryptedCredential,
            channelList = deviceModelProxy.getDeviceEntity()?.channels?.map { channel ->
                convertToChannelInfo(
                    channel,
                    deviceModelProxy.getDeviceEntity(),
                    siteId
                )
            }?.toList(),
            streamAddr = "",
            streamPort = deviceModelProxy.getDeviceEntity()?.streamPort ?: 0,
            platForm = deviceModelProxy.getDeviceEntity()?.platForm ?: 0,
            sourceType = deviceModelProxy.getSourceType(),
            playInfo = deviceModelProxy.getDeviceEntity()?.playInfo ?: "",
            version = deviceModelProxy.getDeviceEntity()?.version ?: "",
            wifiSsid = deviceModelProxy.getDeviceEntity()?.wifiSsid ?: "",
            canUpgrade = (deviceModelProxy.getCanBeUpgrade() ?: 0) == 1,
            channelNum = deviceModelProxy.getDeviceEntity()?.maxChannelNum ?: 0,
            tlsEnable = deviceModelProxy.getDeviceEntity()?.tlsEnable.toString(),
            shareType = deviceModelProxy.getDeviceEntity()?.shareStatus?.toIntOrNull() ?: 0,
            modeName = deviceModelProxy.getDeviceName(),
            detectionStatus = deviceModelProxy.getDeviceEntity()?.detectionStatus ?: 0,
            wifiConfigMode = deviceModelProxy.getWifiConfigMode(),
            sid = deviceModelProxy.getSid(),
        )
    }


    /**
     * 返回Smb信息实体
     * 密文需要调用加解密的解析下
     */
    fun convertToSmbDeviceEntity(resp: GetDeviceBySnResp?): DeviceEntity? {
        if (resp?.data == null) {
            return null
        }
        val respData = resp.data
        val sn = respData.deviceId
        val deviceEntity = DeviceEntity(sn)
        deviceEntity.ability = respData.ability
        deviceEntity.accessSource = respData.accessSource
        deviceEntity.canBeUpgrade = if (respData.canBeUpgrade) 1 else 0
        deviceEntity.companyId = respData.companyId
        deviceEntity.devSubType = respData.devSubType
        deviceEntity.devType = respData.devType
        deviceEntity.deviceCatalog = respData.deviceCatalog
        deviceEntity.deviceModel = respData.deviceModel
        deviceEntity.shareType = respData.shareStatus
        deviceEntity.encryptMode = respData.encryptMode
        deviceEntity.name = respData.name
        deviceEntity.platForm = respData.platForm
        deviceEntity.onlineStatus = respData.status
        deviceEntity.version = respData.version
        deviceEntity.lastVersion = respData.lastVersion
        deviceEntity.devIp = respData.devIp
        deviceEntity.devMac = respData.devMac
        deviceEntity.streamPort = respData.streamPort
        deviceEntity.playToken = respData.playToken
        deviceEntity.playInfo = respData.playInfo
        deviceEntity.weChatAppletStatus = 0
        deviceEntity.channelNum = respData.channels.size
        deviceEntity.maxChannelNum = respData.maxChannelNum
        deviceEntity.shareStatus = respData.shareStatus
        // 将解密后的信息配置设备信息实体
        val credential = convertPlayTokenInfo(
            respData.playToken,
            sn,
            respData.playInfo,
            respData.sourceType
        )
        deviceEntity.playInfoDecrypt = credential?.playInfo ?: ""

        deviceEntity.dmssUserName = credential?.devLoginName?:""
        deviceEntity.dmssPasssword = credential?.devLoginPassword?:""
        deviceEntity.sourceType = respData.sourceType
        deviceEntity.tlsEnable = if (respData.tlsEnable == "1") 1 else 0

        deviceEntity.streamAddr = credential?.streamAddr?:""
        deviceEntity.streamInfoJson = credential?.streamInfo?:""
        deviceEntity.paasToken = credential?.userToken?:""
        deviceEntity.salt = credential?.salt?:""
        // 解析通道
        deviceEntity.deviceChannels =
            convertChannelList(respData.channels, deviceEntity)
        return deviceEntity
    }


}
