/*
 * Maps a device-by-serial response into a local DeviceEntity with its channels, and maps stored
 * entities back into DeviceInfo and ChannelInfo objects. convertToSmbDeviceEntity copies the
 * response fields and decodes the play credentials through convertPlayTokenInfo. It then builds
 * the channels with convertChannelList, which reads parent fields already set on the new entity.
 * convertToDeviceInfo works the other way: it rebuilds a DecryptedCredential from the stored
 * entity fields and converts each channel with convertToChannelInfo. Where a fallback is written,
 * a missing string becomes an empty string and an unparsable number becomes 0.
 */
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

/**
 * Holds no fields, so each call depends only on its arguments and the decryption helper it calls.
 */
object DataModelConvertUtils {

    /**
     * 解析返回的加密的密文
     */
    private fun convertPlayTokenInfo(
        playTokenStr: String?,  sn: String?,playInfo: String,  sourceType: String): DecryptedCredential? {
        // Any exception inside the try returns null instead of a partly filled credential. This
        // covers bad JSON, a decryption failure, a non-numeric encryptMode at the toInt call, or a
        // streamInfo value that is not an object.
        try {
            val credential = DecryptedCredential()
            // The playInfo branch is taken only when sourceType is exactly "paas" and playInfo is
            // non-empty; otherwise a non-empty playTokenStr is used. For example, sourceType
            // "paas" with an empty playInfo and playToken "abc" goes to the token branch. If both
            // inputs are empty, an empty credential is returned, not null.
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
                    // toInt throws on a non-numeric value, which the catch turns into a null
                    // result for the whole credential.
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
                    // The raw string form is kept first. The getJSONObject call then requires the
                    // value to be a JSON object, so a plain string value throws and the whole
                    // result becomes null.
                    val streamInfo = jsonObject.getString("streamInfo")
                    credential.streamInfo = streamInfo
                    val jsonStreamInfo = jsonObject.getJSONObject("streamInfo")
                    if (jsonStreamInfo.has("streamAddr")) {
                        val streamAddr = jsonStreamInfo.getString("streamAddr")
                        credential.streamAddr = streamAddr
                    }
                }
                // Stores the input string as it was received, not the decoded JSON.
                credential.playInfo = playInfo
            } else if (!TextUtils.isEmpty(playTokenStr)) {
                LogUtil.d("covertPlayTokenInfo$sn")
                val decryptedData = PlayTokenDecrypt.decryptPlayCode(sn, playTokenStr)
                val joResp = JSONObject(decryptedData)
                // optString gives "" for a missing key, so in this branch absent fields become
                // empty strings rather than staying unset as in the paas branch.
                credential.devLoginName = joResp.optString("devLoginName")
                credential.devLoginPassword = joResp.optString("devLoginPassword")
                credential.streamPort = joResp.optString("streamPort")
                // toIntOrNull leaves encryptMode untouched when it is missing or non-numeric, so
                // this branch does not fail on it.
                joResp.optString("encryptMode").toIntOrNull()?.let { credential.encryptMode = it }
                // Only this branch supplies a default port; the paas branch leaves streamPort
                // unset when the key is absent.
                if (StringUtils.isNullOrEmpty(credential.streamPort)) {
                    credential.streamPort = "37777" // 默认流端口
                }
                if (joResp.has("userToken")) {
                    credential.userToken = joResp.optString("userToken")
                }
                // optJSONObject returns null when the key is absent or not an object, so
                // streamInfo and streamAddr end up null instead of throwing.
                val streamInfo = joResp.optJSONObject("streamInfo")
                credential.streamInfo = streamInfo?.toString()
                credential.streamAddr = streamInfo?.optString("streamAddr")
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
        // Produces one ChannelEntity per bean, keeping the input order. The parent fields are
        // copied from smbDe, so the caller must fill them before this call.
        return channelsBeans.map { channelsBean ->
            ChannelEntity().apply {
                deviceId = channelsBean.deviceId
                parentDeviceId = smbDe.deviceId
                devPort = smbDe.devPort
                parentDeviceType = smbDe.deviceType
                id = channelsBean.channelId
                channelName = channelsBean.channelName
                // The channel serial is the channel's own deviceId, the same value assigned to
                // deviceId above.
                channelSn = channelsBean.deviceId
                channelModel = channelsBean.channelModel
                // Stored as text; convertToChannelInfo parses it back to an Int with a 0 fallback.
                unitType = channelsBean.unitType.toString()
                channelPicUrl = channelsBean.channelPicUrl
                channelType = channelsBean.channelType
                channelIp = channelsBean.channelIp
                channelMac = channelsBean.channelMac
                onlineStatus = channelsBean.onlineStatus
                channelAbility = channelsBean.channelAbility
                playInfo = smbDe.playInfo
                // Each resolution is copied field by field into a new ResolutionEntity in the same
                // order, so the channel does not share the response beans.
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

        // A null id or channel name becomes "" because the constructor takes non-null strings.
        val channelInfo = ChannelInfo(smbCe.id ?: "", smbCe.channelName ?: "").apply {
            ip = smbCe.channelIp ?: ""
            mac = smbCe.channelMac ?: ""
            onlineStatus = smbCe.onlineStatus
            channelAbility = smbCe.channelAbility ?: ""
            channelId = smbCe.channelId
            deviceId = smbCe.deviceId ?: ""
            deviceAbility = smbCe.devAbility ?: ""
            channelSn = smbCe.channelSn ?: ""
            channelModel = smbCe.channelModel ?: ""
            channelPicUrl = smbCe.channelPicUrl ?: ""
            devSource = 0
            // The resolution list is passed on as a JSON string rather than as objects.
            resolutions = JsonUtil.toJson(smbCe.resolutions)
            // For example, "4" becomes 4, while null or "a" becomes 0.
            unitType = smbCe.unitType?.toIntOrNull() ?: 0
            // The catalog comes from the parent device; a null parent gives "".
            deviceCatalog = deviceEntityProxy?.deviceCatalog ?: ""
            this.siteId = siteId
            access = smbCe.access ?: ""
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
        // Rebuilds the credential from the fields that convertToSmbDeviceEntity filled.
        // dmssUserName and dmssPasssword hold the login name and password, paasToken holds
        // userToken, and playInfoDecrypt holds the credential's playInfo. With a null
        // deviceEntity, every field is null and encryptMode is 0.
        val decryptedCredential = DecryptedCredential().apply {
            devLoginName = deviceModelProxy.deviceEntity?.dmssUserName
            devLoginPassword = deviceModelProxy.deviceEntity?.dmssPasssword
            streamPort = deviceModelProxy.deviceEntity?.devPort
            encryptMode = deviceModelProxy.deviceEntity?.encryptMode ?: 0
            streamAddr = deviceModelProxy.deviceEntity?.streamAddr
            streamInfo = deviceModelProxy.deviceEntity?.streamInfoJson
            userToken = deviceModelProxy.deviceEntity?.paasToken
            salt = deviceModelProxy.deviceEntity?.salt
            playInfo = deviceModelProxy.deviceEntity?.playInfoDecrypt
        }
        // Many fields are fixed constants. status text is parsed with a 0 fallback, so "1" gives 1
        // and null gives 0. devPort text is parsed the same way, and canBeUpgrade is true only for
        // exactly 1. channels is null when the entity or its channel list is null.
        return DeviceInfo(
            deviceId = deviceModelProxy.sn,
            deviceName = deviceModelProxy.deviceName,
            ability = deviceModelProxy.ability,
            devSource = 0,
            deviceStatus = 0,
            customerType = 1,
            deviceModel = deviceModelProxy.deviceModelName,
            deviceCatalog = deviceModelProxy.catalog,
            deviceSubCatalog = "",
            siteId = siteId,
            ownerName = "",
            devIp = deviceModelProxy.deviceEntity?.devIp ?: "",
            devMac = deviceModelProxy.deviceEntity?.devMac ?: "",
            status = deviceModelProxy.status?.toIntOrNull() ?: 0,
            productId = deviceModelProxy.deviceEntity?.productId ?: "",
            isRootIot = 0,
            linkEnable = false,
            depositStartTime = 0L,
            depositPeriod = 0,
            shareStartTime = 0L,
            shareEndTime = 0L,
            sharePeriod = 0,
            devUsername = deviceModelProxy.deviceEntity?.dmssUserName ?: "",
            devPassword = deviceModelProxy.deviceEntity?.dmssPasssword ?: "",
            devPort = deviceModelProxy.deviceEntity?.devPort?.toIntOrNull() ?: 0,
            playToken = deviceModelProxy.deviceEntity?.playToken ?: "",
            defenceStatus = 0,
            playTokenInfo = decryptedCredential,
            channels = deviceModelProxy.deviceEntity?.channels?.map { channel ->
                convertToChannelInfo(
                    channel,
                    deviceModelProxy.deviceEntity,
                    siteId
                )
            }?.toList(),
            siteName = "",
            streamPort = deviceModelProxy.deviceEntity?.streamPort ?: 0,
            platForm = deviceModelProxy.deviceEntity?.platForm ?: 0,
            sourceType = deviceModelProxy.sourceType,
            playInfo = deviceModelProxy.deviceEntity?.playInfo ?: "",
            version = deviceModelProxy.deviceEntity?.version ?: "",
            wifiName = deviceModelProxy.deviceEntity?.wifiSsid ?: "",
            canBeUpgrade = (deviceModelProxy.canBeUpgrade ?: 0) == 1,
            maxChannelNum = deviceModelProxy.deviceEntity?.maxChannelNum ?: 0,
            tlsEnable = deviceModelProxy.deviceEntity?.tlsEnable.toString(),
            partDic = null,
            sharingStatus = deviceModelProxy.deviceEntity?.shareStatus?.toIntOrNull() ?: 0,
            channelSn = "",
            name = deviceModelProxy.deviceName,
            detectionStatus = deviceModelProxy.deviceEntity?.detectionStatus ?: 0,
            deviceGuideImageList = null,
            supportSip = 0,
            wifiConfigMode = deviceModelProxy.wifiConfigMode,
            sid = deviceModelProxy.sid,
            thirdAkProductName = null,
            thirdAkRemark = null,
            thirdAkTargetCompanyId = null,
        )
    }


    /**
     * 返回Smb信息实体
     * 密文需要调用加解密的解析下
     */
    fun convertToSmbDeviceEntity(resp: GetDeviceBySnResp?): DeviceEntity? {
        // A null response or null data yields null, never a half-built entity.
        if (resp?.data == null) {
            return null
        }
        val respData = resp.data
        val sn = respData.deviceId
        // The entity is keyed by the response's deviceId, which also serves as the serial for
        // decrypting the credentials.
        val deviceEntity = DeviceEntity(sn)
        // ability and playInfo must be set before the channel conversion at the end, because
        // convertChannelList copies them into every channel.
        deviceEntity.ability = respData.ability
        deviceEntity.accessSource = respData.accessSource
        // Converts the boolean to 1 or 0; convertToDeviceInfo treats only 1 as upgradable.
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
        // Counts the channels actually returned, which can differ from maxChannelNum on the next
        // line.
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
        // When credential is null because parsing failed, this field and every credential-derived
        // field below fall back to "".
        deviceEntity.playInfoDecrypt = credential?.playInfo ?: ""

        deviceEntity.dmssUserName = credential?.devLoginName?:""
        deviceEntity.dmssPasssword = credential?.devLoginPassword?:""
        deviceEntity.sourceType = respData.sourceType
        // Only the exact text "1" gives 1; any other value, including null, gives 0.
        deviceEntity.tlsEnable = if (respData.tlsEnable == "1") 1 else 0

        deviceEntity.streamAddr = credential?.streamAddr?:""
        deviceEntity.streamInfoJson = credential?.streamInfo?:""
        deviceEntity.paasToken = credential?.userToken?:""
        deviceEntity.salt = credential?.salt?:""
        // 解析通道
        deviceEntity.deviceChannels =
            convertChannelList(respData.channels, deviceEntity).toMutableList()
        // The returned entity's channels carry parent id, type, ability and playInfo taken from
        // this same entity.
        return deviceEntity
    }


}
