/*
 * Keeps an in-memory view of the account's cloud devices and pushes it into the local device and
 * channel stores. updateDeviceList is the entry point. Under a lock, it makes sure an open user
 * token exists and turns CareDevice and AlarmHub items into DeviceInfo. It then hands them to
 * dealAddData, which merges them into deviceListMap and rebuilds DeviceEntity and ChannelEntity
 * lists from every device merged so far. Each device's playback credentials come from a plain
 * token object, an encrypted play-info string or an encrypted play token, whichever applies. The
 * result goes to initDeviceList, which refreshes deviceList, sets up P2P login for new previewable
 * devices and writes DeviceDao and ChannelDao, while a JSON deep copy goes to
 * DmssDeviceInfoManager; init must run first because these paths read context.
 */
package com.zalletia.frame.manager

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.zalletia.frame.FrameConstants
import com.zalletia.frame.utils.toDeviceInfo
import com.google.gson.Gson
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.cloud.commonmodule.LoginSAASModule
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao
import com.mm.android.care.common.entity.cloud.ChannelEntity
import com.mm.android.care.common.entity.cloud.DeviceAndChannelEntityList
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.care.common.entity.db.Channel
import com.mm.android.care.common.entity.db.Device
import com.mm.android.care.common.nosaas.oem.OEMMoudle
import com.mm.android.care.common.utils.CommonHelper
import com.mm.android.care.common.utils.JsonUtil
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.care.common.utils.StringUtils
import com.mm.android.sassmodule.PlayTokenDecrypt
import com.mm.android.sassmodule.repo.network.AlarmHub
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.DeviceInfo
import com.mm.android.sassmodule.repo.network.Item
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Locale

/**
 * Process-wide singleton; the lint suppression covers the stored Context, which init sets to the
 * application context.
 */
@SuppressLint("StaticFieldLeak")
object DeviceInfoManager {

    /**
     * The renamed JVM getter avoids a clash with the explicit getContext below; reading the
     * property before init throws UninitializedPropertyAccessException.
     */
    @get:JvmName("appContext")
    lateinit var context: Context

    /** The application context that init kept. */
    @JvmStatic
    fun getContext(): Context = context

    /**
     * Device views of the last parsed result: dealAddData clears the list and initDeviceList
     * appends one Device per DeviceEntity, then attaches channels read back from ChannelDao.
     */
    private val deviceList =  mutableListOf<Device>()

    /**
     * Holds every DeviceInfo seen so far, keyed by deviceId. A later item with the same id
     * replaces the earlier one and no code here removes entries, so a batch A,B followed by a
     * batch B',C makes the second parse cover A, B' and C.
     */
    private var deviceListMap = hashMapOf<String, DeviceInfo>()

    /**
     * Holds the serial numbers already passed to getDeviceLoginParams, so a device gets login
     * params only once across updates.
     */
    private val loginDeviceSet = LinkedHashSet<String>()



    /**
     * Makes the body of updateDeviceList run one call at a time, so merging, clearing and
     * refilling deviceList and the DAO writes of two updates do not interleave.
     */
    private val updateLock = Any()


    @JvmStatic
    fun init(context: Context) {
        // Storing the application context keeps the singleton from holding a shorter-lived
        // context.
        this.context =context.applicationContext
    }

    /**
     * Merges the batch into deviceListMap, clears deviceList for initDeviceList to refill, and
     * parses all accumulated devices, not only this batch.
     */
    private fun dealAddData(deviceEntityList: List<DeviceInfo>): DeviceAndChannelEntityList {


        deviceEntityList.forEach {
            deviceListMap[it.deviceId] = it
        }



        // An empty play token key is only logged; parsing goes on, and any decrypt failure is
        // caught per device below.
        val pKey = PlayTokenDecrypt.mPlayTokenKey
        try {
            if (TextUtils.isEmpty(pKey)) {
                Log.e("34944","playKey is null try to get again")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        deviceList.clear()
        return parse2DCloudDeviceAndChannelEntityListCombine(deviceListMap.values.toList())
    }

    /**
     * Builds one DeviceEntity per non-null DeviceInfo and one ChannelEntity per listed channel in
     * a single result object; the output is cut short when no login password is stored (see the
     * check below).
     */
    private fun parse2DCloudDeviceAndChannelEntityListCombine(data: List<DeviceInfo>): DeviceAndChannelEntityList {
        val deviceAndChannelEntityList = DeviceAndChannelEntityList()
        val gson = Gson()
        for (datum in data) {
            if (datum == null) {
                continue
            }

            val deviceEntities = deviceAndChannelEntityList.deviceEntities
            val channelEntities = deviceAndChannelEntityList.channelEntities
            val deviceEntity = DeviceEntity()
            val sn = datum.deviceId
            val deviceName = datum.deviceName
            deviceEntity.siteName = datum.siteName
            deviceEntity.setAreaIndexString(datum.timeZoneDesc)
            deviceEntity.areaIndex =  datum.areaIndex
            try {
                deviceEntity.siteId =  (datum.siteId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            deviceEntity.setTlsEnable(datum.tlsEnable)
            deviceEntity.doorNum = datum.doorNum
            deviceEntity.rtspPort = datum.streamPort
            deviceEntity.sourceType = datum.sourceType
            deviceEntity.devSource = datum.devSource
            // Values read before a parse failure are kept, the rest stay at these defaults
            var devLoginName = ""
            var devLoginPassword = ""
            var streamPort = ""
            var encryptMode = 0
            var streamInfo = ""
            var streamAddr = ""
            var userToken = ""
            var salt = ""
            // Credentials come from the first source that applies: the playTokenInfo object as is,
            // else the decrypted playInfo when isPaasDevice holds, else the decrypted playToken.
            // With no playToken, every value keeps its default.
            if (datum.playTokenInfo != null) {
                val playTokenInfo =datum.playTokenInfo
                devLoginName = playTokenInfo!!.userName ?: ""
                devLoginPassword = playTokenInfo.password ?: ""
                streamPort = playTokenInfo.streamPort ?: ""
                encryptMode =playTokenInfo.encryptMode
                streamInfo = playTokenInfo.streamInfo ?: ""
                streamAddr = playTokenInfo.streamAddr ?: ""
                userToken = playTokenInfo.userToken ?: ""
                salt = playTokenInfo.salt ?: ""
            } else {
                try {
                    if ( deviceEntity.isPaasDevice() && !TextUtils.isEmpty(datum.playInfo)) {
                        // isPaasDevice
                        val playInfoObj =  JSONObject(PlayTokenDecrypt.getPlayInfoStrJson(datum.playInfo,datum.deviceId))
                        if (playInfoObj.has("devLoginName")) {
                            devLoginName =playInfoObj.getString("devLoginName")
                        } else {
                            devLoginName = ""
                        }
                        if (playInfoObj.has("devLoginPassword")) {
                            devLoginPassword = playInfoObj.getString("devLoginPassword")
                        } else {
                            devLoginPassword = ""
                        }
                        if (playInfoObj.has("streamPort")) {
                            streamPort = playInfoObj.getString("streamPort")
                        } else {
                            streamPort = ""
                        }
                        if (playInfoObj.has("encryptMode")) {
                            // A non-numeric encryptMode makes toInt throw, which ends this branch
                            // in the catch with streamAddr cleared.
                            encryptMode =playInfoObj.getString("encryptMode").toInt()
                        } else {
                            encryptMode = 0
                        }
                        streamInfo =""
                        salt =""
                        if (playInfoObj.has("userToken")) {
                            userToken =playInfoObj.getString("userToken")
                        } else {
                            userToken = ""
                        }
                        if (playInfoObj.has("salt")) {
                            salt =playInfoObj.getString("salt")
                        } else {
                            salt =""
                        }
                        // streamInfo is read first as a string and then as an object. If the value
                        // is a plain string, getJSONObject throws, streamInfo keeps that string,
                        // and the catch leaves streamAddr empty.
                        if (!playInfoObj.has("streamInfo")) {
                            streamAddr = ""
                        } else {
                            streamInfo = playInfoObj.getString("streamInfo")
                            val streaminfoObj = playInfoObj.getJSONObject("streamInfo")
                            if (streaminfoObj.has("streamAddr")) {
                                streamAddr =streaminfoObj.getString("streamAddr")
                            } else {
                                streamAddr = ""
                            }
                        }
                    } else if (TextUtils.isEmpty(datum.playToken)) {
                        devLoginName =""
                        devLoginPassword =  ""
                        streamPort =""
                        encryptMode =0
                        streamInfo =""
                        streamAddr =""
                        userToken =""
                        salt =""

                    } else {
                        // Unlike the playInfo branch, every key here is read with getString, so a
                        // token lacking devLoginName, devLoginPassword, streamPort, encryptMode or
                        // streamInfo throws and jumps to the catch.
                        val token = PlayTokenDecrypt.decryptPlayCode(datum.deviceId, datum.playToken)
                        val base64DecodeJsonObject = JSONObject(token)
                        devLoginName = base64DecodeJsonObject.getString("devLoginName") ?: ""
                        devLoginPassword  =
                            base64DecodeJsonObject.getString("devLoginPassword") ?: ""
                        streamPort = base64DecodeJsonObject.getString("streamPort") ?: ""
                        encryptMode =base64DecodeJsonObject.getString("encryptMode").toInt()
                        streamInfo=""
                        streamAddr=""
                        userToken=""
                        salt=""
                        // An empty port from the token is replaced with a fixed default; the other
                        // branches leave it empty.
                        if (StringUtils.isNullOrEmpty(streamPort)) {
                            streamPort = "37777"
                        }
                        streamInfo = base64DecodeJsonObject.getJSONObject("streamInfo").toString()
                        streamAddr =base64DecodeJsonObject.getJSONObject("streamInfo")
                            .getString("streamAddr")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Values assigned before the exception stay; only streamAddr is forced empty.
                    streamAddr=""
                }
            }
            deviceEntity.streamAddr = streamAddr
            deviceEntity.streamInfoJson = streamInfo
            deviceEntity.paasToken = userToken
            deviceEntity.salt = salt
            val ability = datum.ability
            var channelNum: Int = 0
            // The online flag is stored as the string "true" or "false".
            val isOnline =if(datum.isOnline) "true" else "false"
            val devPlatform = datum.platForm
            // The IPC fallback is used only for the device type lookup; deviceEntity.deviceCatalog
            // below gets the raw, possibly empty value.
            val deviceCatalog = if (datum.deviceCatalog.isNullOrEmpty()) "IPC" else datum.deviceCatalog
            val deviceModel = datum.deviceModel
            deviceEntity.deviceModel = deviceModel
            deviceEntity.deviceCatalog =datum.deviceCatalog
            deviceEntity.wifiConfigMode =datum.wifiConfigMode
            deviceEntity.sid =datum.sid
            deviceEntity.deviceSubCatalog =datum.deviceSubCatalog
            val deviceType = CommonHelper.getDevTypeCodeBySerial(deviceCatalog, deviceModel)
            deviceEntity.sn = sn
            deviceEntity.deviceName = deviceName
            // An empty login name becomes admin, while an empty password stays empty.
            deviceEntity.userName = if (TextUtils.isEmpty(devLoginName)) "admin" else devLoginName
            if (!TextUtils.isEmpty(devLoginPassword)) {
                deviceEntity.passWord = devLoginPassword
            } else {
                deviceEntity.passWord = ""
            }
            // Checked per device but returns the whole result. With no stored login password, the
            // current device and all after it are dropped; if this happens on the first device,
            // the result is empty.
            val decodeAes256Token = ProviderManager.getAccountProvider().getLoginPassword()
            if (decodeAes256Token.isNullOrEmpty()) {
                return deviceAndChannelEntityList
            }
            deviceEntity.decodeAes256Token = decodeAes256Token
            LogUtil.i("check token DeviceTaskList")
            // Without a channel list, channelNum stays 0 and channelAllCount is left unset.
            if(datum.channels != null){
                channelNum =datum.channels!!.size
                deviceEntity.channelAllCount =channelNum
                deviceEntity.channelCount = channelNum
            }
            deviceEntity.encryptMode = encryptMode
            deviceEntity.capacity = ability
            deviceEntity.port = streamPort
            deviceEntity.alarmSunscription = "true"
            deviceEntity.playbackType = 2
            deviceEntity.previewType = 3
            val channelNames = LinkedList<String>()
            // A device with no channels still gets channelCount 1 and one name. Names are the
            // default prefix plus a 1-based index, so three channels give prefix 1, prefix 2 and
            // prefix 3.
            if (channelNum == 0) {
                deviceEntity.channelCount = 1
                channelNames.add(OEMMoudle.instance().getDefaultChnName() + " " + 1)
            } else {
                for (i in 0 until channelNum) {
                    channelNames.add(OEMMoudle.instance().getDefaultChnName() + " " + (1 + i))
                }
            }
            deviceEntity.ability = datum.ability
            deviceEntity.channelNames = (channelNames)
            deviceEntity.setIsOnline(isOnline)
            deviceEntity.devPlatform = devPlatform
            deviceEntity.deviceType = deviceType
            // A non-empty beginWeekSunTime selects the week-based begin/end pair. Otherwise the
            // beginSunTime/endSunTime pair is copied, and the other pair is left untouched.
            if (!TextUtils.isEmpty(datum.beginWeekSunTime)) {
                deviceEntity.beginWeekSunTime =datum.beginWeekSunTime
                deviceEntity.endWeekSunTime =datum.endWeekSunTime
            } else {
                deviceEntity.beginSunTime =datum.beginSunTime
                deviceEntity.endSunTime =datum.endSunTime
            }
            // Permission objects are stored as Gson JSON strings, or as an empty string when
            // absent.
            if (datum.devicePermissionVO != null) {
                deviceEntity.devicePermission = (gson.toJson(datum.devicePermissionVO))
            } else {
                deviceEntity.devicePermission = ("")
            }
            if (datum.siteSharePermissionVO != null) {
                deviceEntity.sitePermission = (gson.toJson(datum.siteSharePermissionVO))
            } else {
                deviceEntity.sitePermission = ("")
            }
            deviceEntity.detectionStatus  = (datum.detectionStatus)
            if (datum.channels != null) {
                for (i2 in datum.channels!!.indices) {
                    val chnlInfoBean = datum.channels!![i2]
                    var bindChnNumberInt: Int
                    try {
                        // The trim strips spaces and control characters at both ends; a channelId
                        // that still is not an integer becomes channel 0.
                        bindChnNumberInt = chnlInfoBean.channelId.trim { it <= ' ' }.toInt()
                    } catch (e: Exception) {
                        bindChnNumberInt = 0
                    }
                    val channelEntity = ChannelEntity()
                    channelEntity.deviceSN = (sn)
                    channelEntity.num=(bindChnNumberInt)
                    var channelName = chnlInfoBean.channelName
                    // Only an empty name is replaced, using the zero-padded 1-based number. A
                    // channelId of " 3 " gives num 3 and the name prefix 04, while a non-numeric
                    // id gives prefix 01; unlike channelNames above, this number is padded.
                    if ("" == channelName) {
                        channelName = String.format(
                            Locale.US, "%s %02d",
                            OEMMoudle.instance().getDefaultChnName(), bindChnNumberInt + 1
                        )
                    }
                    channelEntity.name = (channelName)
                    channelEntity.onlineStatus = (chnlInfoBean.onlineStatus)
                    channelEntity.ability = (chnlInfoBean.channelAbility)
                    channelEntity.subChannelAbility = (chnlInfoBean.subChannelAbility)
                    channelEntity.resolutions = (chnlInfoBean.resolutions)
                    channelEntity.unitType = (chnlInfoBean.unitType)
                    // channelDeviceSn falls back to the channel's deviceId when channelSn is
                    // empty.
                    channelEntity.channelDeviceSn = (
                        if (chnlInfoBean.channelSn.isEmpty()) {
                            chnlInfoBean.deviceId
                        } else {
                            chnlInfoBean.channelSn
                        }
                    )
                    channelEntities.add(channelEntity)
                }
            }
            deviceEntities.add(deviceEntity)
        }
        return deviceAndChannelEntityList
    }

    /**
     * Entry point for a fresh cloud item list; the work runs under updateLock, and failures from
     * parsing onward are printed and swallowed rather than passed to the caller.
     */
    fun updateDeviceList(data: List<Item>) {
        synchronized(updateLock) {
            try {
                // Fetches an open user token only when the stored one is empty; a failed fetch is
                // logged and the update goes on without it.
                val openUserToken =ProviderManager.getAccountProvider().getUserInfo().openUserToken
                if (TextUtils.isEmpty(openUserToken)) {
                    val openUserToken2 = NetworkAdapter.getInstance()
                        .getLcTokenWithToken()
                    ProviderManager.getAccountProvider().getUserInfo()
                        .setOpenUserToken(openUserToken2)
                }
            } catch (exception: java.lang.Exception) {
                LogUtil.w("get lc token fail")
                exception.printStackTrace()
            }
            val deviceQueryInfoBeans = ArrayList<DeviceInfo>()
            // Only CareDevice and AlarmHub items are kept; any other Item subtype is dropped.
            deviceQueryInfoBeans.addAll(data.filterIsInstance<CareDevice>().map {careDevice->
                careDevice.toDeviceInfo()
            })
            deviceQueryInfoBeans.addAll(data.filterIsInstance<AlarmHub>().map {alarmHub->
                if (alarmHub.platForm == 4) {
                    alarmHub.platForm = 2
                }
                alarmHub.toDeviceInfo()
            })

            // An empty batch changes nothing: deviceList and the stores keep their previous state,
            // even though older devices are still in deviceListMap.
            if (deviceQueryInfoBeans.isNotEmpty()) {
                try {
                    val deviceData: DeviceAndChannelEntityList = dealAddData(deviceQueryInfoBeans)
                    Log.d("TAG", "updateDmssDeviceAndChannelDb: deviceData channelEntities size = " + deviceData.channelEntities.size)

                    // 深拷贝原始数据
                    val copyDeviceData = DeviceAndChannelEntityList()
                    // Each entity is round-tripped through JSON, so DmssDeviceInfoManager gets
                    // separate objects from the ones initDeviceList stores.
                    for (d in deviceData.deviceEntities) {
                        copyDeviceData.deviceEntities
                            .add(
                                JsonUtil.parseJSON(
                                    JsonUtil.toJson(d),
                                    DeviceEntity::class.java
                                )
                            )
                    }
                    for (d in deviceData.channelEntities) {
                        copyDeviceData.channelEntities
                            .add(
                                JsonUtil.parseJSON(
                                    JsonUtil.toJson(d),
                                    ChannelEntity::class.java
                                )
                            )
                    }
                    Log.d("TAG", "updateDmssDeviceAndChannelDb: copyDeviceData channelEntities size = " + copyDeviceData.channelEntities.size)
                    // initDeviceList runs before the Dmss update, so DeviceDao and ChannelDao are
                    // already written when the copy is handed over.
                    initDeviceList(deviceData)

                    DmssDeviceInfoManager.updateDmssDeviceAndChannelDb(context, copyDeviceData)
                    return
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }
    }
    /**
     * Refreshes deviceList, P2P login setup and local stores from one parsed result. It appends to
     * deviceList without clearing it, since clearing is done in dealAddData.
     */
    fun initDeviceList(deviceAndChannelEntityList: DeviceAndChannelEntityList) {
        val list = LinkedList<DeviceEntity>()
        list.addAll(deviceAndChannelEntityList.deviceEntities)
        LogUtil.e("deviceEntities size " + list.size)
        val channels: MutableList<ChannelEntity> = LinkedList(deviceAndChannelEntityList.channelEntities)
        LogUtil.e("channelEntities size " + channels.size)
        // The username and login password select the user-scoped DAOs and build the device login
        // params.
        val iUserInfo = ProviderManager.getAccountCustomProvider().getUsername(3)
        val decodeAes256Token = ProviderManager.getAccountProvider().getLoginPassword()
        for (deviceBean in deviceAndChannelEntityList.deviceEntities) {
            deviceList.add(deviceBean.toDevice())
        }
        // All previewable devices go to addP2PDevices, but login params are built only for those
        // whose sn is not in loginDeviceSet. For example, with A already registered and A,B now,
        // the params cover only B.
        if (list.size > 0) {
            val p2pDevices: MutableList<DeviceEntity?> = ArrayList()
            for (d in list) {
                if (FrameConstants.canPreview(d.deviceCatalog)) {
                    p2pDevices.add(d)
                }
            }
            val params: MutableList<DeviceEntity?> = ArrayList()
            for (p2pDevice in p2pDevices) {
                if (!loginDeviceSet.contains(p2pDevice!!.sn)) {
                    params.add(p2pDevice)
                }
            }
            LoginSAASModule.instance().addP2PDevices(
                p2pDevices,
                LoginSAASModule.instance().getDeviceLoginParams(params, decodeAes256Token)
            )
            // Marking happens only after addP2PDevices returns; if that call throws, nothing is
            // marked and the catch in updateDeviceList ends the update.
            for (p2pDevice in params) {
                loginDeviceSet.add(p2pDevice!!.sn)
            }
            // Device rows are written only for a non-empty list, and channel rows only for a
            // non-empty channel list.
            val getDeviceDao = DeviceDao.getInstance(context, iUserInfo)
            getDeviceDao.updateAll(list)
        }
        if (channels.size > 0) {
            val getChannelDao = ChannelDao.getInstance(context, iUserInfo)
            getChannelDao.updateAll(channels)
        }
        // Channels are read back after the ChannelDao write above. Each Device gets the stored
        // channel rows for its uid, which is first copied into cloudDevice.sn.
        for (d in deviceList) {
            d.cloudDevice.sn = d.uid
            val channelList =
                ChannelDao.getInstance(context, iUserInfo).getChannelListBySN(d.cloudDevice.sn)
            val newChannelList: MutableList<Channel?> = ArrayList()
            for (c in channelList) {
                newChannelList.add(c.toChannel())
            }
            d.channelList = newChannelList
        }
    }

}
