package com.mm.android.sassmodule.repo.network

import android.text.TextUtils
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceCountBySiteIdParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceBySnParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceBySnResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceCameraStatusParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceCameraStatusResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceQuantityStatisticsParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceQuantityStatisticsResp
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.cloud.commonmodule.LoginSAASModule
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao
import com.mm.android.care.common.entity.cloud.ChannelEntity
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.care.common.entity.cloud.DeviceLendStates
import com.mm.android.care.common.entity.db.Device
import com.mm.android.care.common.nosaas.oem.OEMMoudle
import com.mm.android.care.common.utils.CommonHelper
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.care.common.utils.StringUtils
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale

class NetworkAdapter : INetworkAdapter {
    override fun getDeviceBySn(mDeviceId: String): DeviceEntity? {
        val req = GetDeviceBySnParam()
        req.deviceId = mDeviceId
        var device: Device? = null
        val result = NetClient.execute { it.getDeviceBySn(req) }
        // When the request fails, null is returned before anything is written to the local
        // database.
        if (!result.success) {
            return null
        }
        val data = result.data

        try {
            var streamInfoJson = ""
            var streamAddr = ""
            var paasToken = ""
            var salt = ""
            var vodDeviceName = ""
            var encryptMode = 0
            var port = "";
            var rtspUsrName = "";

            val deviceEntity = DeviceEntity()
            val channels: MutableList<ChannelEntity> = ArrayList<ChannelEntity>()

            val deviceId = data.deviceId
            val deviceName = data.name
            deviceEntity.setSiteName(data.siteName)
            deviceEntity.setAreaIndexString(data.timeZoneDesc)
            deviceEntity.setAreaIndex(data.areaIndex)
            // A failure while setting the site id is caught here, so the rest of the entity is
            // still built.
            try {
                deviceEntity.setSiteId(data.siteId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            deviceEntity.setRtspPort(data.streamPort)
            deviceEntity.setSourceType(safety(data.sourceType))
            deviceEntity.setDevSource(data.devSource)
            try {
                val decryptedCredential = covertPlayTokenInfo(
                    safety(data.playToken),
                    data.deviceId,
                    safety(data.playInfo),
                    safety(data.sourceType)
                )
                // If covertPlayTokenInfo throws or returns null, every value below keeps its empty
                // default, and encryptMode stays 0.
                vodDeviceName = decryptedCredential?.userName ?: ""
                rtspUsrName = decryptedCredential?.password ?: ""
                port = decryptedCredential?.port ?: ""
                encryptMode = decryptedCredential?.encryptMode ?: 0
                streamInfoJson = decryptedCredential?.streamInfoJson ?: ""
                streamAddr = decryptedCredential?.streamAddr ?: ""
                // The fallback port is applied only inside this try. If the decrypt call throws,
                // port stays "" rather than "37777".
                if (StringUtils.isNullOrEmpty(port)) {
                    port = "37777"
                }
                paasToken = decryptedCredential?.paasToken ?: ""
                salt = decryptedCredential?.salt ?: ""
            } catch (e: Exception) {
                // on failure the remaining values keep their empty defaults
            }

            // These setters sit outside the try, so they always run, with empty strings when
            // decryption failed.
            deviceEntity.setStreamInfoJson(streamInfoJson)
            deviceEntity.setStreamAddr(streamAddr)
            deviceEntity.setPaasToken(paasToken)
            deviceEntity.setSalt(salt)

            val ability = data.ability
            val channelCount = if (data.channels != null) data.channels.size else 0
            // Only status 1 counts as online. Any other value, including unknown ones, becomes
            // "false".
            val isOnline = if (data.status == 1) "true" else "false"

            val platForm = data.platForm
            // A null or empty catalog is treated as "IPC" before it is mapped to a type code.
            val deviceCatalog = if (!data.deviceCatalog.isNullOrEmpty()) data.deviceCatalog
            else "IPC" // 设备类型 NVR/IPC

            val deviceModel = data.deviceModel
            deviceEntity.setDeviceModel(deviceModel)
            val deviceType = CommonHelper.getDevTypeCodeBySerial(deviceCatalog, deviceModel)

            deviceEntity.setSN(deviceId)
            deviceEntity.setDeviceName(deviceName)
            // An empty decrypted value falls back to the fixed defaults below, so the entity never
            // holds an empty user name or password.
            if (!TextUtils.isEmpty(vodDeviceName)) {
                deviceEntity.setUserName(vodDeviceName)
            } else {
                deviceEntity.setUserName("admin")
            }
            if (!TextUtils.isEmpty(rtspUsrName)) {
                deviceEntity.setPassWord(rtspUsrName)
            } else {
                deviceEntity.setPassWord("admin123")
            }
            val token = ProviderManager.getAccountProvider().getLoginPassword()
            deviceEntity.setDecodeAes256Token(token)
            // Only the presence of the token is logged, never its value.
            LogUtil.i("check token DeviceTaskList: ${if (token.isNullOrEmpty()) "empty" else "present"}")

            deviceEntity.setChannelCount(channelCount)
            // The all-count is set only when the channel list exists. Otherwise it is left unset.
            data.channels?.let { deviceEntity.setChannelAllCount(it.size) }
            deviceEntity.setEncryptMode(encryptMode)
            deviceEntity.setCapacity(ability)
            deviceEntity.setPort(port)
            //获取报警信调阅订阅状态
            deviceEntity.setAlarmSunscription("true")
            // 获取设备录像回放的类型
            deviceEntity.setPlaybackType(2)
            //获取云前视类别
            deviceEntity.setPreviewType(3)

            val channelNames = LinkedList<String?>()
            // With no channels, the count set above is replaced by 1 and one name is generated.
            // For example, 3 channels give the default name followed by " 1", " 2", " 3".
            if (channelCount == 0) {
                deviceEntity.setChannelCount(1)
                channelNames.add(OEMMoudle.instance().getDefaultChnName() + " 1")
            } else {
                for (i in 0..<channelCount) {
                    channelNames.add(OEMMoudle.instance().getDefaultChnName() + " " + (i + 1))
                }
            }

            deviceEntity.setAbility(data.ability)
            deviceEntity.setChannelNames(channelNames)
            deviceEntity.setIsOnline(isOnline)
            deviceEntity.setDevPlatform(platForm)
            deviceEntity.setDeviceType(deviceType)
            // The weekly summer-time pair takes precedence. The plain begin/end pair is used only
            // when beginWeekSunTime is empty.
            if (!TextUtils.isEmpty(data.beginWeekSunTime)) {
                deviceEntity.setBeginWeekSunTime(data.beginWeekSunTime)
                deviceEntity.setEndWeekSunTime(data.endWeekSunTime)
            } else {
                deviceEntity.setBeginSunTime(data.beginSunTime)
                deviceEntity.setEndSunTime(data.endSunTime)
            }
            deviceEntity.setDetectionStatus(data.detectionStatus)
            val channelsByDevcie = data.channels
            if (channelsByDevcie != null) {
                for (i in channelsByDevcie.indices) {
                    val bean = channelsByDevcie[i]
                    // A channelId that does not parse as an integer after trimming throws here.
                    // The outer catch then leaves device null.
                    val channelNum = Integer.valueOf(bean.channelId.trim { it <= ' ' })

                    val channelEntity = ChannelEntity()
                    channelEntity.setDeviceSN(deviceId)
                    channelEntity.setNum(channelNum)
                    var channelName_ = ""
                    // This takes the name of the first entry with the same channel number. With
                    // duplicate ids "2" and " 2", both entities get the first one's name.
                    for (j in channelsByDevcie.indices) {
                        val bean1 = channelsByDevcie[j]
                        val channelNum_ = Integer.valueOf(bean1.channelId.trim { it <= ' ' })
                        if (channelNum == channelNum_) {
                            channelName_ = bean1.channelName
                            break
                        }
                    }
                    // The fallback pads to two digits and adds one to the number. Channel 0
                    // becomes the default name followed by " 01", unlike the unpadded names built
                    // above.
                    if ("" == channelName_) {
                        channelName_ = String.format(
                            Locale.US, "%s %02d", OEMMoudle.instance()
                                .getDefaultChnName(), channelNum + 1
                        )
                    }
                    channelEntity.setName(channelName_) // 通道名称
                    channelEntity.setOnlineStatus(bean.onlineStatus) // 通道在线状态
                    channelEntity.setAbility(bean.channelAbility) // 能力集
                    channelEntity.setUnitType(bean.unitType) // 通道类型
                    channels.add(channelEntity)
                }
            } else { //离线
                // Without a channel list, one channel 0 is stored with onlineStatus 1 and the
                // device's own ability.
                val channelEntity = ChannelEntity()
                channelEntity.setDeviceSN(deviceId)
                channelEntity.setNum(0)
                LogUtil.d("isOfflineDevice  channel set offlinestatus:1")
                channelEntity.setOnlineStatus(1)
                channelEntity.setAbility(data.ability)
                channels.add(channelEntity)
            }
            device = deviceEntity.toDevice()
            for (item in channels) {
                device.getChannelList().add(item.toChannel())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val dbAccount = ProviderManager.getAccountCustomProvider().getUsername(3)

        val deviceDao =
            DeviceDao.getInstance(
                ProviderManager.getAppProvider().getAppContext(),
                dbAccount
            )

        // This needs the try above to have reached toDevice(). Otherwise device is still null and
        // this throws NullPointerException.
        deviceDao.updateSingle(device!!.getCloudDevice())

        val channelDao =
            ChannelDao.getInstance(
                ProviderManager.getAppProvider().getAppContext(),
                dbAccount
            )
        val channelEntities = ArrayList<ChannelEntity>()
        if (device!!.getChannelList() != null) {
            for (channel in device!!.getChannelList()) {
                channelEntities.add(channel.getChannelEntity())
            }
        }
        val deviceList = ArrayList<DeviceEntity>()
        // The row is read back by the requested id, so it matches the record just saved only when
        // data.deviceId equals mDeviceId.
        val dbDevice = deviceDao.getDeviceBySN(mDeviceId)
        deviceList.add(dbDevice)

        // P2P registration uses the row reread from the database, not the in-memory entity.
        LoginSAASModule.instance().addP2PDevices(
            deviceList, LoginSAASModule.instance()
                .getDeviceLoginParams(deviceList, ProviderManager.getAccountProvider().getLoginPassword())
        )
        // Channels for this device are written only after the device row is saved and registered.
        channelDao.updateAllByDeviceId(channelEntities, mDeviceId)
        return device.getCloudDevice()
    }

    override fun getDeviceBySnReturnOrigin(mDeviceId: String): GetDeviceBySnResp? {
        return try {
            val req = GetDeviceBySnParam()
            req.deviceId = mDeviceId
            // Any exception from the request is caught, and null is returned, the same as for an
            // unsuccessful response.
            val resp = NetClient.execute { it.getDeviceBySn(req) }
            if (resp.success) {
                resp
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getDeviceCameraStatus(
        deviceId: String,
        channelId: String,
        enableType: String
    ): GetDeviceCameraStatusResp {
        val req = GetDeviceCameraStatusParam()
        req.deviceId = deviceId
        req.channelId = channelId
        req.enableType = enableType
        // There is no catch here, so exceptions propagate, and an unsuccessful response is
        // returned as is.
        return NetClient.execute { it.getDeviceCameraStatus(req) }
    }

    override fun getDeviceCatalogStatistics(siteId: String): GetDeviceQuantityStatisticsResp? {
        return try {
            val req = GetDeviceQuantityStatisticsParam()
            req.siteId = siteId
            val resp = NetClient.execute { it.getDeviceCatalogStatistics(req) }
            if (resp.success) {
                resp
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getDeviceCountBySiteId(
        mSiteId: String,
        modelType: Int?
    ): DeviceLendStates? {
        val req    = DeviceCountBySiteIdParam()
        req.siteId = mSiteId
        req.modelType = modelType
        // Exceptions propagate to the caller. Only an unsuccessful response yields null.
        val resp = NetClient.execute { it.getDeviceCountBySiteId(req) }
        if (resp.success) {
            val data = resp.data
            return DeviceLendStates(
                data.alarmConverterNum,
                data.deviceDepositCount,
                data.devicelendOutCount,
                data.devicePayCount,
                data.supportLendCount,
                data.supportTransferCount
            )
        } else {
            return null
        }
    }

}
