/*
 * Converts the app's stored Device and Channel records into DeviceEntity and ChannelEntity
 * objects, and reorders device lists so that pinned ("top") devices come first.
 * transformToSMBDeviceList fetches the current user's groups once and reloads each device's
 * channels. It then calls transformSMBDeviceEntity, which builds the entity, its DeviceEntityEx, a
 * JSON PlayInfo and, through transformToSMBChannelEntity, one ChannelEntity per channel. Local
 * devices are checked against stored DDNS configuration via testDDNS, while cloud devices copy
 * most fields from cloudDevice. The sort functions reorder the passed list in place and return
 * that same list.
 */
package com.zalletia.utils

import android.text.TextUtils
import app.constants.DeviceCommands
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginModeCache
import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.entity.changeDeviceTypeToDMSS
import com.mm.android.mobilecommon.entity.changeDeviceTypeToSMB
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.wifi.DDNSConnectResult
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.mm.db.ChannelManager
import com.mm.android.mobilecommon.mm.db.Group
import com.mm.android.mobilecommon.mm.db.GroupManager
import com.mm.android.mobilecommon.mm.db.TcpRelayCache
import com.mm.android.mobilecommon.utils.MD5Helper
import com.mm.android.mobilecommon.utils.Utils
import com.mm.android.mobilecommon.utils.transformDMSSChannelOnlineStatusToSMB
import com.mm.android.playmodule.dipatcher.StreamDispatcher
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.RouterProviders
import com.ralrevel.bean.BluetoothCard
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.DeviceEntityEx
import com.ralrevel.bean.DeviceModelImages
import com.ralrevel.bean.DeviceOrgEntity
import com.ralrevel.bean.DeviceStatusEntity
import com.ralrevel.bean.ReceiveShareEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.play.bean.PlayInfo
import com.ralrevel.play.bean.StreamInfo
import com.galtedex.core.utils.GsonUtils

/**
 * Joins ten DeviceCommands values with commas, in a fixed order, with no spaces and no trailing
 * comma, so splitting on "," yields them back in this order.
 */
fun getAllPermission(): String {
    return DeviceCommands.realCommand + "," + DeviceCommands.talkCommand + "," + DeviceCommands.ptzCommand + "," + DeviceCommands.upgradeCommand + "," + DeviceCommands.formatCommand + "," + DeviceCommands.captureCommand + "," + DeviceCommands.recordReplayCommand + "," + DeviceCommands.alarmCommand + "," + DeviceCommands.configCommand + "," + DeviceCommands.callTalkCommand
}


/**
 * 云设备（id >= 1000000）从通道实体取预览码流
 */
private fun Channel.getStoreStreamType(): Int {
    // Ids at or above 1,000,000 read previewStream from channelEntity; lower ids read the
    // channel's own previewStream.
    return if (this.id >= 1_000_000) this.channelEntity.previewStream else this.previewStream
}

/**
 * 从已缓存的设备中取通道分辨率，没有时填充默认的HD/SD两种码流
 * @param smbChannelEntity ChannelEntity
 */
fun mockStreamTypeToResolution(smbChannelEntity: ChannelEntity, useDecodeStream: Boolean) {
    // Finds the cached device by deviceId, then its channel by id; a miss at either step gives
    // null, and the cached copy is skipped.
    val bb = RouterProviders.deviceProvider().allDevices.find { it.deviceId == smbChannelEntity.deviceId }?.deviceChannels?.find { it.id == smbChannelEntity.id }
    // Any non-null cached list replaces the current one, even an empty one; an empty result then
    // falls through to the defaults below.
    if (bb?.resolutions != null) {
        smbChannelEntity.resolutions = bb.resolutions!!
    }
    // Cached or preexisting resolutions are kept as they are; defaults are only built when the
    // list is still empty.
    if (smbChannelEntity.resolutions.isNotEmpty()) {
        return
    }
    // The default list holds an "HD" entry with streamType 0 and an "SD" entry, both enabled with
    // imageSize -1.
    smbChannelEntity.resolutions = ArrayList<ResolutionEntity>().apply {
        clear()
        val streamLd = ResolutionEntity().apply {
            streamType = 0
            name = "HD"
            enable = true
            imageSize = -1
        }
        val streamSd = ResolutionEntity().apply {
            // With useDecodeStream true the SD entry gets streamType 2, otherwise 1.
            streamType = if (useDecodeStream) 2 else 1
            name = "SD"
            enable = true
            imageSize = -1
        }
        add(streamLd)
        add(streamSd)
    }
}

/**
 * 当有置顶设备时，过滤从而达到排序目的
 * @param devices：需要排序的设备列表
 */
fun sortDeviceWithAllTopDevices(allTopDevice: List<Device>, devices: MutableList<Device>): List<Device> {
    // Walks the top list from last to first and moves each match to index 0, so the matched
    // devices end up at the front in allTopDevice order. Example: top [A,B] and devices [x,B,A]:
    // i=1 gives [B,x,A], then i=0 gives [A,B,x].
    val length = allTopDevice.size
    if (allTopDevice.isEmpty()) return devices
    for (i in (length - 1) downTo 0) {
        for (j in devices.indices) {
            // Local devices match on ip, port and type, and cloud devices match on ip alone; a
            // local device never matches a cloud entry.
            if (!devices[j].isFromCloud && !allTopDevice[i].isFromCloud && (devices[j].ip == allTopDevice[i].ip && devices[j].port == allTopDevice[i].port && devices[j].type == allTopDevice[i].type)
                || (devices[j].isFromCloud && allTopDevice[i].isFromCloud && devices[j].ip == allTopDevice[i].ip)
            ) {
                val device: Device = devices[j]
                // The matched device takes the top entry's sort value and is flagged as a top
                // device before it is moved.
                device.sort = allTopDevice[i].sort
                device.isTopDevice = true
                devices.remove(device)
                devices.add(0, device)
                // Stops after the first match, so each top entry moves at most one device, and the
                // scan does not continue over the list it has just reordered.
                break
            }
        }
    }
    // Returns the same list instance that was passed in, now reordered.
    return devices
}

/**
 * Uses the same back-to-front ordering as sortDeviceWithAllTopDevices, but on DeviceEntity. The
 * entity's sn is compared with the top device's ip and its devPort with port, and its type goes
 * through changeDeviceTypeToDMSS before being compared.
 */
fun sortSMBDeviceWithAllTopDevices(
    allTopDevice: List<Device>,
    devices: MutableList<DeviceEntity>
): List<DeviceEntity> {
    val length = allTopDevice.size
    if (allTopDevice.isEmpty()) return devices
    for (i in (length - 1) downTo 0) {
        for (j in devices.indices) {
            if (!devices[j].isFromCloud && !allTopDevice[i].isFromCloud && (devices[j].sn == allTopDevice[i].ip && devices[j].devPort == allTopDevice[i].port && devices[j].changeDeviceTypeToDMSS() == allTopDevice[i].type)
                || (devices[j].isFromCloud && allTopDevice[i].isFromCloud && devices[j].sn == allTopDevice[i].ip)
            ) {
                val device: DeviceEntity = devices[j]
                device.sort = allTopDevice[i].sort
                device.isTopDevice = true
                devices.remove(device)
                devices.add(0, device)
                break
            }
        }
    }
    return devices
}


/**
 * 将与device匹配的置顶设备移到列表最前
 */
fun sortTopDevice(allTopDevices: MutableList<Device>, device: Device): List<Device> {
    // Moves every entry in allTopDevices that matches the given device to index 0. Non-cloud
    // entries match on ip, port and type, and cloud entries on ip alone. Example: [A,B] where B
    // matches gives [B,A].
    if (!device.isFromCloud) {
        for (i in allTopDevices.indices) {
            val allTopDevic = allTopDevices[i]
            if (device.ip == allTopDevic.ip && device.port == allTopDevic.port && device.type == allTopDevic.type && !allTopDevic.isFromCloud) {
                allTopDevices.remove(allTopDevic)
                allTopDevices.add(0, allTopDevic)
            }
        }
    } else {
        for (i in allTopDevices.indices) {
            val allTopDevic = allTopDevices[i]
            if (device.ip == allTopDevic.ip && allTopDevic.isFromCloud) {
                allTopDevices.remove(allTopDevic)
                allTopDevices.add(0, allTopDevic)
            }
        }
    }
    // Returns the mutated allTopDevices list.
    return allTopDevices
}


/**
 * 直接查询数据库判断设备是否配置了DDNS
 */
fun testDDNS(device: Device): DDNSConnectResult {
    // With no DDNS rows for the device, this default result is returned unchanged.
    val connectResult = DDNSConnectResult()
    val devices = DeviceManager.instance().queryDDNSConfigByDevice(device)
    if (devices != null && devices.size > 0) {
        // 配置了DDNS域名且非云设备时使用DDNS策略
        val ddnsConfig = devices[0]
        connectResult.isUseDDNSPolicy =
            !TextUtils.isEmpty(ddnsConfig.domain) && !device.isFromCloud
        connectResult.ddnsConfig = ddnsConfig
    }
    return connectResult
}

/**
 * The deviceId is the cloud sn for cloud devices and the ip otherwise. It becomes the entity id,
 * every channel's parent id and the PlayInfo deviceId.
 */
fun transformSMBDeviceEntity(device: Device, groups: List<Group>? = null): DeviceEntity {
    val deviceId = if (device.isFromCloud) device.cloudDevice?.sn else device.ip
    val smbDeviceEntity = DeviceEntity(
        deviceId = deviceId,
    )
    // This flag comes from the 1,000,000 id threshold, while the branches below test
    // device.isFromCloud. transformToSMBDeviceList picks its channel filter from this entity flag.
    smbDeviceEntity.isFromCloud = device.id >= 1_000_000
    // For cloud devices, a deviceStatus of "sleep" (ignoring case) gives 4, otherwise an isOnline
    // of "false" gives 0, and any other value gives 1. Local devices always get 1.
    val deviceStatus = if (device.isFromCloud) {
        if (device.cloudDevice.deviceStatus.equals("sleep", true)) {
            4 // 休眠
        } else if (device.cloudDevice.isOnline.equals("false", true)) {
            0 // 离线
        } else {
            1 // 在线
        }
    } else {
        1 // 非云设备默认在线
    }
    smbDeviceEntity.onlineStatus = deviceStatus
    // Keeps the entity's default catalog when there is no cloudDevice; the cloud block below
    // overwrites it with getCatalog().
    smbDeviceEntity.deviceCatalog = device.cloudDevice?.catalog ?: smbDeviceEntity.deviceCatalog
    smbDeviceEntity.name =
        if (device.isFromCloud) device.cloudDevice.deviceName else device.deviceName

    // Only the local branch changes devPort. It feeds the local PlayInfo p2pPort and the devPort
    // fallback further down.
    var devPort = LoginModule.DEFAULT_DEV_PORT
    val userName = if (device.isFromCloud) device.cloudDevice.userName else device.userName
    val passWord = if (device.isFromCloud && device.cloudDevice != null) device.cloudDevice.passWord else device.passWord

    // Channels are converted only when the list is non-empty; otherwise the entity keeps its
    // default deviceChannels.
    if (!device.channelList.isNullOrEmpty()) {
        smbDeviceEntity.deviceChannels = device.channelList.map {
            transformToSMBChannelEntity(
                channel = it,
                fromCloud = device.isFromCloud,
                parentDeviceId = deviceId,
                devPort = device.port,
                groups = groups
            )
        }.toMutableList()
    }
    // Counts the converted channels here; transformToSMBDeviceList recounts after filtering zero
    // channels.
    smbDeviceEntity.channelNum = smbDeviceEntity.deviceChannels.size

    smbDeviceEntity.dmssUserName = userName
    smbDeviceEntity.dmssPasssword = passWord

    val deviceExInfo = DeviceEntityEx()
    deviceExInfo.dId = device.id
    deviceExInfo.deviceType = device.deviceType
    deviceExInfo.userName = userName
    deviceExInfo.pwd = passWord
    // The choice depends on whether cloudDevice is present, not on isFromCloud. With cloudDevice
    // it is PAAS or LC by isPaasDevice; without it, PAAS_TM or LC by isTMTargetDevice.
    deviceExInfo.p2pServerType = if (device.cloudDevice != null) {
        if (device.cloudDevice.isPaasDevice) {
            LoginModule.P2PServerType.server_PAAS.value
        } else {
            LoginModule.P2PServerType.server_LC.value
        }
    } else {
        if (device.isTMTargetDevice) {
            LoginModule.P2PServerType.server_PAAS_TM.value
        } else {
            LoginModule.P2PServerType.server_LC.value
        }
    }

    if (!device.isFromCloud) {
        val connectResult = testDDNS(device)
        // Port parsing: "8000" becomes 8000, while a non-numeric value or "0" falls back to
        // DEFAULT_DEV_PORT. An empty port leaves the default untouched.
        if (!TextUtils.isEmpty(device.port)) {
            devPort = device.port.toIntOrNull() ?: LoginModule.DEFAULT_DEV_PORT
            if (devPort == 0) {
                devPort = LoginModule.DEFAULT_DEV_PORT
            }
        }
        val isIPType = LoginModule.instance().isIPType(device)
        // Both branches set the add type, login mode, TCP relay and policy flag the same way. Only
        // the DDNS branch copies the domain, and ddnsConfig is set there because a true policy
        // requires a row.
        if (connectResult.isUseDDNSPolicy) {
            deviceExInfo.deviceAddType =
                (if (isIPType) LoginModule.LoginDevType.ip else LoginModule.LoginDevType.dahua_p2p).ordinal
            deviceExInfo.loginType = DeviceLoginModeCache.newInstance().get(device.id.toLong())
            deviceExInfo.isTCPRelay = TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(device.id.toString())
            deviceExInfo.isUseDDNSPolicy = connectResult.isUseDDNSPolicy
            deviceExInfo.domainDDNS = connectResult.ddnsConfig.domain
        } else {
            deviceExInfo.deviceAddType =
                (if (isIPType) LoginModule.LoginDevType.ip else LoginModule.LoginDevType.dahua_p2p).ordinal
            deviceExInfo.loginType = DeviceLoginModeCache.newInstance().get(device.id.toLong())
            deviceExInfo.isTCPRelay = TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(device.id.toString())
            deviceExInfo.dId = device.id
            deviceExInfo.isUseDDNSPolicy = connectResult.isUseDDNSPolicy
        }
        deviceExInfo.isIPAddType = isIPType
        deviceExInfo.canBeUpdate = device.canBeUpdate

    }
    smbDeviceEntity.deviceEntityEx = deviceExInfo
    // PlayInfo is filled here and serialized to JSON into playInfoDecrypt. Cloud devices copy from
    // cloudDevice; local devices get source "lc", empty ability, token and secret, and the parsed
    // devPort.
    val playInfoBean = PlayInfo()
    playInfoBean.devLoginName = userName
    playInfoBean.devLoginPassword = passWord
    playInfoBean.deviceId = deviceId
    if (device.isFromCloud && device.cloudDevice != null) {
        playInfoBean.sourceType = device.cloudDevice.sourceType
        playInfoBean.ability = device.cloudDevice.ability
        playInfoBean.p2pPort = device.cloudDevice.port
        playInfoBean.userToken = Utils.getPlayToken(device.cloudDevice)
        // The secret is MD5Helper.encryptPsk applied to cloudFreePwd, and streamInfo is parsed
        // from the cloud device's JSON.
        playInfoBean.secret = MD5Helper.encryptPsk(device.cloudDevice.cloudFreePwd)
        playInfoBean.streamInfo = Gsoner.getInstance().fromJson(device.cloudDevice.streamInfoJson, StreamInfo::class.java)
        playInfoBean.salt = device.cloudDevice.salt
    } else {
        playInfoBean.sourceType = "lc"
        playInfoBean.ability = ""
        playInfoBean.p2pPort = devPort.toString()
        playInfoBean.userToken = ""
        playInfoBean.secret = ""
    }

    smbDeviceEntity.playInfoDecrypt = Gsoner.getInstance().toJson(playInfoBean)
    // Uses p2pPort when it is non-empty, else falls back to devPort, which is still the default
    // for cloud devices.
    smbDeviceEntity.devPort = if (TextUtils.isEmpty(playInfoBean.p2pPort)) devPort.toString() else playInfoBean.p2pPort
    // Only a cloud device with isShared == 1 is "shared"; every other device is "owner".
    smbDeviceEntity.shareStatus = if (device.isFromCloud && device.cloudDevice != null) {
        if (device.cloudDevice.isShared == 1) "shared" else "owner"
    } else {
        "owner"
    }
    // The pair's first value becomes devType and its second devSubType.
    val deviceType = device.changeDeviceTypeToSMB()
    smbDeviceEntity.devType = deviceType.first
    smbDeviceEntity.devSubType = deviceType.second
    // The receiver is null unless the device is from the cloud and has a cloudDevice, so the block
    // below runs only for those devices.
    with(if (device.isFromCloud && device.cloudDevice != null) device else null) {
        this?.cloudDevice?.run {
            smbDeviceEntity.platForm = this.devPlatform
            smbDeviceEntity.encryptMode = this.encryptMode
            smbDeviceEntity.deviceModelImages = Gsoner.getInstance().fromJson(this.deviceModelImageJson, DeviceModelImages::class.java)
            smbDeviceEntity.alarmDefenceStatus = this.alarmDefenceStatus
            smbDeviceEntity.hwId = this.hwid
            smbDeviceEntity.deviceModel = this.getDeviceModel()
            smbDeviceEntity.deviceCatalog = this.getCatalog()
            smbDeviceEntity.deviceSubCatalog = deviceSubCatalog
            smbDeviceEntity.sid = sid
            smbDeviceEntity.wifiConfigMode = this.wifiConfigMode
            smbDeviceEntity.armStatus = this.defenceStatus
            smbDeviceEntity.version = this.deviceVersion
            smbDeviceEntity.lastVersion = this.deviceUpgradeVersion
            smbDeviceEntity.lastStatusTimestamp = this.devUpdateTime
            smbDeviceEntity.netType = this.netType
            smbDeviceEntity.simIntensity = this.simIntensity
            smbDeviceEntity.safeCode = this.deviceSafeCode
            smbDeviceEntity.supportAsyncCheck = this.depositSupport
            smbDeviceEntity.streamAddr = this.streamAddr
            smbDeviceEntity.streamInfoJson = this.streamInfoJson
            smbDeviceEntity.sourceType = this.sourceType
            smbDeviceEntity.paasToken = this.paasToken
            smbDeviceEntity.p2pPort = this.p2pPort
            smbDeviceEntity.salt = this.salt
            smbDeviceEntity.playToken = this.playToken
            smbDeviceEntity.signalIntensity = this.signalIntensity
            smbDeviceEntity.playInfo = this.getPlayInfo()
            smbDeviceEntity.electric = this.getElectric()
            smbDeviceEntity.hubTamper = this.getHubTamper()
            // A card is built only when bluetoothCardId is non-zero and sn is non-empty. Its
            // cardNo is the text before the first "_", so "AB_7" gives "AB", and its first
            // argument is -1.
            smbDeviceEntity.bluetoothCard =
                if (this.bluetoothCardId == 0L || sn.isNullOrEmpty() || sn.split("_").isEmpty())
                    null
                else
                    BluetoothCard(
                        -1,
                        bluetoothCardId,
                        cardName = deviceName,
                        cardNo = sn.split("_")[0]
                    )
            smbDeviceEntity.ability = this.ability
            smbDeviceEntity.caps = this.caps
            smbDeviceEntity.canBeUpgrade = this.canBeUpgrade
            smbDeviceEntity.detectionStatus = this.detectionStatus
            smbDeviceEntity.trackFollowStatus = this.trackFollowStatus
            // Creates deviceStatus only when it is absent. An existing one keeps all its fields
            // except that receiveShare's ownerToken is refreshed.
            if (smbDeviceEntity.deviceStatus == null) {
                smbDeviceEntity.deviceStatus = DeviceStatusEntity(
                    b2cShare = this.getB2cShare(),
                    deposit = this.getDeposit(),
                    receiveShare = ReceiveShareEntity(null, null, null, this.getOwnerToken()),
                    sendShare = arrayListOf(),
                    status = this.getMaintenanceStatus()
                )
            } else {
                smbDeviceEntity.deviceStatus?.receiveShare?.ownerToken = this.getOwnerToken()
            }
            smbDeviceEntity.apply {
                // Inside apply, this@run names the cloud device; the two JSON strings are parsed
                // into mutable lists of String.
                childRelateDeviceList = GsonUtils
                    .fromJsonList(this@run.getChildRelateDeviceList(), String::class.java).toMutableList()
                parentRelateDeviceList = GsonUtils
                    .fromJsonList(this@run.getParentRelateDeviceList(), String::class.java).toMutableList()
                batteryPowerType = this@run.getBatteryPowerType()
                companyId = this@run.getCompanyId()
            }
        }
    }
    smbDeviceEntity.addDeviceType = device.deviceType
    return smbDeviceEntity
}

/**
 * Sets id from channel.num first. Cloud channels with a channelEntity copy their state from it,
 * and all others compute id and streamType locally.
 */
fun transformToSMBChannelEntity(
    channel: Channel,
    fromCloud: Boolean,
    parentDeviceId: String?,
    devPort: String?,
    groups: List<Group>? = null
): ChannelEntity {
    return ChannelEntity(parentDeviceId).apply {
        this.id = channel.num.toString()
        this.channelName = channel.name
        this.videoPlayStreamSize = channel.videoPlayStreamSize
        // Local channels default to online status 1 and "owner"; cloud channels keep the entity's
        // default shareStatus.
        if (!fromCloud) {
            this.onlineStatus = 1
            this.shareStatus = "owner"
        }
        // A cloud channel without a channelEntity takes the local branch below.
        if (fromCloud && channel.channelEntity != null) {
            this.sqlId = channel.channelEntity.id
            this.cameraStatus = channel.channelEntity.cameraStatus
            this.onlineStatus = channel.channelEntity.onlineStatus.transformDMSSChannelOnlineStatusToSMB()
            this.channelName = channel.channelEntity.name
            this.channelAbility = channel.channelEntity.ability
            this.lastStatusTimestamp = channel.channelEntity.lastStatusTimestamp
            this.unitType = channel.channelEntity.unitType.toString()
            this.detectionStatus = channel.channelEntity.detectionStatus
            this.resolutions = GsonUtils
                .fromJsonList(
                    channel.channelEntity.resolutions,
                    ResolutionEntity::class.java
                )
            // Cloud zero channels get previewNo 4; all other cloud channels get -1.
            this.previewNo = if (channel.channelEntity.isCloudZeroChannel) 4 else -1
            this.electronMultiplierStatus =
                channel.channelEntity.electronMultiplierStatus

        } else {
            this.sqlId = channel.id
            this.cameraStatus = "off"
            this.onlineStatus = 1
            this.channelName = channel.name
            this.channelAbility = ""
            this.lastStatusTimestamp = ""
            // A negative num maps to a multiple of the previewNo step. Example: num -3 with
            // previewNo 4 gives id "8" and streamType 5, and with any other previewNo gives "32"
            // and streamType 8.
            this.id =
                if (channel.num < 0) {
                    if (channel.previewNo == 4) {
                        this.streamType = 5
                        ((-channel.num - 1) * 4).toString()
                    } else {
                        this.streamType = 8
                        ((-channel.num - 1) * 16).toString()
                    }
                } else {
                    // For a non-negative num, streamType is 1 when the stored stream plus 2 equals
                    // StreamDispatcher.mainStreamType, else 0. Example: stored 0 with
                    // mainStreamType 2 gives 1.
                    this.streamType = if (channel.getStoreStreamType() + 2 == StreamDispatcher.mainStreamType)
                        1
                    else
                        0
                    channel.num.toString()
                }
            this.previewNo = channel.previewNo


        }
        // These run after either branch, so sqlId ends as channel.id in both cases, and null ids
        // or ports become empty strings.
        this.isFromCloud = fromCloud
        this.parentDeviceId = parentDeviceId ?: ""
        this.devPort = devPort ?: ""
        this.sqlId = channel.id
        // Adds one org (orgExtType 21, orgId the groupId) for each group whose channelMap has
        // channel.id as a key; the list is empty when groups is null.
        this.orgs = arrayListOf<DeviceOrgEntity>().apply {
            groups?.forEach { item ->
                if (item.channelMap.containsKey(channel.id)) {
                    add(
                        DeviceOrgEntity().apply {
                            orgExtType = 21
                            orgId = item.groupId.toString()
                        }
                    )
                }
            }
        }
    }
}

fun transformToSMBDeviceList(devices: List<Device>, needZeroChannel: Boolean): ArrayList<DeviceEntity> {
    val allDeviceEntityList: ArrayList<DeviceEntity> = arrayListOf()
    // The user's groups are loaded once and shared by every device conversion below.
    val currentUserName = ProviderManager.getAccountCustomProvider().getUsername(3)
    val allGroups = GroupManager.instance().getAllGroups(ProviderManager.getAppProvider().getAppContext(), currentUserName)
    devices.forEach { device: Device ->
        device.channelList = ChannelManager.instance().getChannelsByDidNoZero(device.id)as ArrayList<Channel>
        if (device.channelList != null && !devices.isEmpty()) {
            val deviceEntity = transformSMBDeviceEntity(device, allGroups)
            // Without zero channels, cloud entities drop channels that report isCloudZeroChannel,
            // and local entities keep only channels whose previewNo is -1.
            if(!needZeroChannel){
                deviceEntity.deviceChannels = deviceEntity.deviceChannels.filter { channelEntity ->
                    if(deviceEntity.isFromCloud){
                        !channelEntity.isCloudZeroChannel()
                    }else{
                        channelEntity.previewNo == -1
                    }
                }.toMutableList()
            }
            // Recounts channels after the filter so that channelNum matches deviceChannels.
            deviceEntity.channelNum = deviceEntity.deviceChannels.size
            allDeviceEntityList.add(deviceEntity)

        }
    }
    return allDeviceEntityList
}
