/*
 * Keeps an in-memory registry of playback devices keyed by id, plus a map from "mac/sn" strings to
 * device ids that is persisted as JSON in shared preferences, and uses both to add or update
 * devices in the database, log in, refresh channel data and build the Bundle handed to the player.
 * Both maps are filled in init: devices of types 0, 1 and 4 come from DeviceManager, and the key
 * map comes from preferences. addPlayDevice and updatePlayDevice write the database first and
 * reach cacheDevice only when that write succeeds. Device lookups by id or mac/sn read the
 * in-memory maps rather than the database.
 */
package dh.product.gtd.mobile.android.dmssaccess.play

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import app.EmbeddedAppHelper
import com.company.NetSDK.INetSDK
import com.company.NetSDK.SDK_MULTIPLAY_EN
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mm.android.mobilecommon.channelname.ChannelNameModule
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginModeCache
import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.message.MessageQueryParam
import com.mm.android.mobilecommon.login.LoginHandle
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.mm.bean.DeviceAddInfoCache
import com.mm.android.mobilecommon.mm.db.ChannelManager
import com.mm.android.mobilecommon.mm.db.DBHelper
import com.mm.android.mobilecommon.mm.db.DoorDevice
import res.PlayStrings
import java.util.UUID

object PlayDeviceManager {
    /**
     * The preferences file is opened on first use; loadDeviceIdCache in init is the first caller,
     * so in practice it opens when the object is first touched.
     */
    private val preferencesLazy =
        lazy { EmbeddedAppHelper.getContext().getSharedPreferences("chb_play_device_manager", Context.MODE_PRIVATE) }

    private val DEVICE_TYPE_CODES = listOf("IPC", "SD", "PTZ", "NVR", "XVR", "DVR", "HCVR")

    //添加的设备的全量集合
    private lateinit var playDeviceCache: HashMap<Int, Device>

    //根据设备mac和sn缓存到内存
    private lateinit var playDeviceIdCache: HashMap<String, Int>

    /**
     * Both lateinit maps are assigned here, the first time the object is accessed, so public
     * methods can read them without an isInitialized check.
     */
    init {
        loadDeviceCache()
        loadDeviceIdCache()
    }

    //参数：设备
    //参数：通道数量
    //返回新增加的设备id
    private fun addNewDevice(device: Device, channelCount: Int): Int {
        // Set before the insert so the stored row carries the count; device.id is not assigned
        // here, and the caller sets it from the return value.
        device.channelCount = channelCount
        val result = DeviceManager.instance().addDevice(device)
        if (!result) {
            return -1
        }
        // After the insert, the "devices" sequence gives the id just assigned. If it reads -1, no
        // channels are created and -1 is returned as a failure.
        var deviceId = DBHelper.instance().getSequence("devices")
        if (deviceId != -1) {
            val mChannelManager = com.mm.android.mobilecommon.mm.db.ChannelManager.instance()
            mChannelManager.insertChannelsByDid(
                deviceId,
                channelCount,
                EmbeddedAppHelper.getContext().getString(PlayStrings.DEFAULT_CHANNEL_NAME)

            )
            // Besides the video channels, a fixed block of 20 alarm channels is created under the
            // shared alarm channel name.
            val mAlarmChannelManager = com.mm.android.mobilecommon.mm.db.AlarmChannelManager.instance()
            mAlarmChannelManager.insertAlarmChannelByDev(
                deviceId,
                20,
                EmbeddedAppHelper.getContext().getString(PlayStrings.ALARM_CHANNEL_NAME)

            )
        }
        return deviceId
    }

    // 门铃、门禁
    private fun addDeviceWithSingleChannel(device: Device): Int {
        // Used for types 1 and 4. It ignores any channel count and always creates exactly one
        // channel.
        val result = DeviceManager.instance().addDevice(device)
        if (!result) {
            return -1
        }
        var deviceId = DBHelper.instance().getSequence("devices")
        if (deviceId != -1) {
            device.id = deviceId
            val mChannelManager = com.mm.android.mobilecommon.mm.db.ChannelManager.instance()
            mChannelManager.insertChannelsByDid(
                deviceId,
                1,
                EmbeddedAppHelper.getContext().getString(PlayStrings.DEFAULT_CHANNEL_NAME)

            )
        }
        return deviceId
    }

    /**
     * Sets the stream type of every channel of the device to 0; addPlayDevice calls it only for
     * the "BSC" class.
     */
    private fun resetChannelStreamType(device: Device) {
        ChannelManager.instance().updateChannelsStreamType(device.id, 0)
    }

    //CCTV
    private fun buildMultiWindowBundle(deviceId: Int): Bundle {
        // Lists database channel ids rather than channel numbers. When the list holds 0 or 1 ids,
        // the player is told to use a single window.
        val deviceBundle = Bundle()
        val channelIds = getNormalChannelIds(deviceId)
        if (channelIds.size <= 1) {
            deviceBundle.putBoolean("play_with_single_window", true)
        }
        deviceBundle.putIntegerArrayList("gIds", channelIds)
        deviceBundle.putBoolean("play_show_settings", false)
        deviceBundle.putBoolean("play_show_none", false)
        return deviceBundle
    }

    //设备和通道数据打包
    private fun buildDeviceBundle(deviceId: Int): Bundle? {
        val deviceBundle = Bundle()
        // Here "gIds" holds a single Int, while buildMultiWindowBundle stores an Integer list
        // under the same key.
        deviceBundle.putInt("gIds", deviceId)
        val device: Device? = findDeviceById(deviceId)
        if (device == null) {
            return null
        }
        // The cast succeeds only when ChannelManager returns that concrete java.util.ArrayList
        // class.
        val channels = getChannels(deviceId) as java.util.ArrayList<Channel>
        device.setChannelList(channels)
        deviceBundle.putSerializable("device", device)
        deviceBundle.putBoolean("play_show_settings", false)
        deviceBundle.putBoolean("play_show_none", false)
        return deviceBundle
    }

    private fun buildMessageBundle(deviceId: Int): Bundle? {
        val deviceBundle = Bundle()
        val device: Device? = findDeviceById(deviceId)
        if (device == null) {
            return null
        }
        deviceBundle.putInt("gIds", deviceId)
        // Doorbells get the channel list from getChannelsByDidNoZero, unlike access control, which
        // uses getChannels.
        val channels = getNonZeroChannels(deviceId) as java.util.ArrayList<Channel>
        device.setChannelList(channels)
        deviceBundle.putSerializable("device", device)
        deviceBundle.putBoolean("play_with_single_window", true)
        // Packs the device id as a string, the device IP, a null third field and "0" as the query
        // for the message view.
        deviceBundle.putSerializable(
            "message_query_param", MessageQueryParam(
                device.id.toString(),
                device.ip,
                null,
                "0"
            )
        )
        return deviceBundle
    }

    //把productClass -> int
    private fun resolveDeviceType(deviceProductClass: String): Int {
        // Matching ignores case, so "vto" maps to 1 and "bsc" maps to 4. Any other class,
        // including "NVR", maps to 0.
        return when (deviceProductClass.uppercase()) {
            //门铃
            "VTO" -> {
                1
            }

            //门禁
            "BSC" -> {
                4
            }

            //CCTV
            else -> {
                0
            }
        }
    }

    //根据设备id获取通道
    private fun getChannels(deviceId: Int): MutableList<Channel> {
        return ChannelManager.instance().getChannelsByDid(deviceId)
    }

    private fun getNonZeroChannels(deviceId: Int): MutableList<Channel> {
        return ChannelManager.instance().getChannelsByDidNoZero(deviceId)
    }

    private fun getNormalChannelIds(deviceId: Int): ArrayList<Int> {
        // Returns an empty list when the device is not cached. A channelId of -1 selects every
        // normal channel. Otherwise only the channel whose num equals channelId is used, and its
        // database id is added; for example, channelId 3 adds the id of the channel numbered 3, or
        // nothing if no channel has that number.
        val channels = ChannelManager.instance().getNormalChannelsByDid(deviceId)
        val channelIds = ArrayList<Int>()
        val device: Device? = findDeviceById(deviceId)
        if (device == null) {
            return channelIds
        }
        //未指定通道时，把所有通道加入
        if (device.channelId != -1) {
            val channel = channels.find { it.num == device.channelId }
            if (channel != null) {
                channelIds.add(channel.id)
            }
        } else {
            channels.forEach {
                channelIds.add(it.id)
            }
        }
        return channelIds

    }

    private fun getPreferences(): SharedPreferences {
        return preferencesLazy.value
    }

    private fun loadDeviceCache() {
        // Only types 0, 1 and 4 are loaded, matching the types buildPlayBundle handles. If two
        // devices share an id, the later one replaces the earlier in the map.
        val cctvDevice = DeviceManager.instance().getAllDevice(0)
        val doorDevice = DeviceManager.instance().getAllDevice(1)
        val doorAccessDevice = DeviceManager.instance().getAllDevice(4)
        val playGidDevice = cctvDevice + doorDevice + doorAccessDevice
        val cachedDevice = playGidDevice.associateByTo(HashMap<Int, Device>()) { it.id }
        playDeviceCache = cachedDevice
    }

    private fun loadDeviceIdCache() {
        var playGidMap: HashMap<String, Int>
        // Any exception while reading or parsing the stored JSON leaves an empty key map.
        try {
            val playGidCache = getPreferences().getString("play_device_id_cache", "")
            val type = object : TypeToken<HashMap<String, Int>?>() {}.type
            playGidMap = Gson().fromJson(playGidCache, type)
        } catch (_: Exception) {
            playGidMap = hashMapOf<String, Int>()
        }
        playDeviceIdCache = playGidMap
    }

    private fun cacheDevice(mac: String, sn: String, device: Device) {
        // The first save of a key records device.id and rewrites the whole map as JSON with
        // apply(), which writes asynchronously. A key already present keeps its original id, and
        // the device is stored under that id.
        val cacheKey = "$mac/$sn"
        val cachedGid = playDeviceIdCache[cacheKey]
        if (cachedGid == null) {
            playDeviceIdCache[cacheKey] = device.id
            val prefEditor = getPreferences().edit()
            val gson = Gson()
            prefEditor.putString("play_device_id_cache", gson.toJson(playDeviceIdCache))
            prefEditor.apply()
        }
        // This cannot be null, because the branch above has just filled any missing key.
        val id = playDeviceIdCache[cacheKey] ?: return
        playDeviceCache[id] = device
    }

    /**
     * 添加设备到设备列表，执行过添加设备操作也会走到updatePlayDevice修改设备信息
     * @return 设备id，-1代表添加失败
     */
    fun addPlayDevice(playParams: PlayParamDTO, channelCount: Int): Int {
        val deviceMac = playParams.deviceMac
        val deviceSn = playParams.deviceSn
        val addDevice = createDevice(playParams)
        // Types 1 and 4 get one channel and ignore channelCount; every other type gets
        // channelCount channels plus the alarm channels.
        val deviceId = when (addDevice.type) {
            //门铃、门禁
            1, 4 -> {
                addDeviceWithSingleChannel(addDevice)
            }

            else -> {
                addNewDevice(addDevice, channelCount)
            }
        }
        // Replaces the predicted id from createDevice with the id read after the insert, or with
        // -1 on failure. Only a successful insert reaches cacheDevice.
        addDevice.id = deviceId
        // getNormalChannelIds later reads this value to choose which channel to play.
        addDevice.channelId = playParams.channelId
        if (deviceId != -1) {
            cacheDevice(deviceMac, deviceSn, addDevice)
            when (playParams.deviceClass.uppercase()) {
                "BSC" -> {
                    resetChannelStreamType(addDevice)
                }

            }
        }

        return deviceId
    }

    /**
     * 获取播放参数
     * 根据deviceId -> PlayParams
     */
    fun buildPlayBundle(deviceId: Int): Bundle? {
        // Returns null when the id is not in the in-memory registry. Type 0, and any type not
        // matched below, gets the multi-window bundle.
        val device: Device? = findDeviceById(deviceId)
        if (device == null) {
            return null
        }
        return when (device.type) {
            //CCTV
            0 -> {
                buildMultiWindowBundle(deviceId)
            }

            //门铃
            1 -> {
                buildMessageBundle(deviceId)
            }

            //门禁
            4 -> {
                buildDeviceBundle(deviceId)
            }

            else -> {
                return buildMultiWindowBundle(deviceId)
            }
        }
    }

    /**
     * 根据播放参数创建设备对象，不写入数据库
     */
    fun createDevice(playParams: PlayParamDTO): Device {
        // Type 1 builds a DoorDevice, and every other type builds a plain Device.
        val uuidValue = UUID.randomUUID().toString().trim()
        val deviceType = resolveDeviceType(playParams.deviceClass)
        val deviceObject = if (deviceType == 1) {
            DoorDevice().apply {
                setSubscribe(0)  //是否订阅,默认为0
                setSoundOnly(0)  //是否是语音呼叫设备
            }
        } else {
            Device()

        }
        //获取设备id 生成id，分配给添加的设备
        var deviceId = DBHelper.instance().getSequence("devices")
        deviceId += 1
        deviceObject.apply {
            uid = uuidValue
            id = deviceId
            type = deviceType
            deviceName = playParams.deviceName
            ip = playParams.ip
            port = playParams.port.toString()
            userName = playParams.username
            passWord = playParams.password
            // Starts at one channel; addNewDevice overwrites this count for multi-channel types.
            channelCount = 1
            setPreviewType(1) //预览开启方式
            setPlaybackType(2) //回放开启方式
            setDeviceType(3)
        }
        return deviceObject
    }

    fun isDeviceCached(deviceMac: String, deviceSn: String): Boolean {
        // Checks only the key map, so this can be true even when playDeviceCache has no entry
        // under the mapped id.
        val cacheKey = "$deviceMac/$deviceSn"
        return playDeviceIdCache.containsKey(cacheKey)
    }

    fun getDeviceType(deviceId: Int): Int {
        val device: Device? = findDeviceById(deviceId)
        if (device == null) {
            return -1
        }
        return device.type
    }

    fun getCachedDevice(deviceMac: String, deviceSn: String): Device? {
        val cacheKey = "$deviceMac/$deviceSn"
        val id = playDeviceIdCache[cacheKey] ?: return null
        return playDeviceCache[id]
    }

    fun findDeviceById(deviceId: Int): Device? {
        // Scans all cached values, comparing each device's own id rather than looking up the map
        // key.
        return playDeviceCache.values.find { it.id == deviceId }
    }

    /**
     * 利用网络库登录设备
     */
    fun loginDevice(device: Device): LoginHandle {
        // The per-device add-info entry exists only for the duration of getLoginHandle. The
        // safe-mode flag is left set to true afterwards. The !! throws if no handle is returned.
        DeviceAddInfoCache.newInstance().isToUseSafeMode = true
        DeviceAddInfoCache.newInstance().setDevicAddInfo(device.id.toString(), true)
        val loginHandle: LoginHandle? =
            LoginModule.instance().getLoginHandle(device, true)
        DeviceAddInfoCache.newInstance().removeDeviceAddInfo(device.id.toString())
        return loginHandle!!
    }

    fun saveLoginMode(deviceId: Int, loginMode: Int) {
        // The login mode is written to the database and to DeviceLoginModeCache only while
        // DeviceAddInfoCache reports that safe mode is off.
        if (!DeviceAddInfoCache.newInstance().getIsToUseSafeMode()) {
            DeviceManager.instance().updateDeviceLoginMode(
                deviceId.toLong(),
                loginMode,
                LoginModule.LOGIN_COMMON_TYPE
            )
            DeviceLoginModeCache.newInstance().add(
                deviceId.toLong(),
                LoginModule.LOGIN_COMMON_TYPE
            );
        }
    }

    fun updateChannelNames2(loginHandle: LoginHandle, deviceId: Int) {
        val channelNames: ArrayList<String> = ArrayList<String>()
        // A result of 0 means success. The names are then written to the device's channels in the
        // order they were returned; any other result leaves the stored names unchanged.
        val result = ChannelNameModule.instance().getChannelNames(
            loginHandle, -1, channelNames
        )
        if (result == 0) {
            ChannelManager.instance().updateChannelNames(deviceId, channelNames.toTypedArray())
        }
    }

    fun updatePlayDevice(playParams: PlayParamDTO): Int {
        val deviceMac = playParams.deviceMac
        val deviceSn = playParams.deviceSn
        // Returns -1 when the mac/sn pair is unknown or when the database update fails; the
        // in-memory registry is refreshed only after a successful update.
        val updateDevice: Device? = getCachedDevice(deviceMac, deviceSn)
        if (updateDevice == null) {
            return -1
        }
        updateDevice.apply {
            ip = playParams.ip
            port = playParams.port.toString()
            userName = playParams.username
            passWord = playParams.password
            deviceName = playParams.deviceName
            channelId = playParams.channelId
        }
        val result = DeviceManager.instance().updateDevice(updateDevice)
        if (!result) {
            return -1
        }
        cacheDevice(deviceMac, deviceSn, updateDevice)
        return updateDevice.id
    }

    fun updatePreviewChannel(loginHandle: LoginHandle) {
        val deviceId = loginHandle.deviceId
        // Loads the device fresh from the database using the id carried by the login handle, and
        // returns silently if it is missing.
        val device = DeviceManager.instance().getDeviceByID(deviceId.toInt())
        if (device == null) {
            return
        }
        val channelCount = device.channelCount

        val info = SDK_MULTIPLAY_EN()
        //获取当前设备的预览能力
        val retQuery = INetSDK.QuerySystemInfo(
            loginHandle.handle, 257, info, 5000
        )
        if (!retQuery) {
            return
        }
        // A positive nEnable means preview is supported. The database, the cached device and the
        // zero channel change only when this flag differs from the stored one, so a repeated call
        // with the same answer writes nothing.
        val isSupportPreview = info.nEnable > 0
        if (device.isSupportPreview != isSupportPreview) {
            device.setSupportPreview(isSupportPreview)
            // Updates the registry copy too, so later readers of the in-memory registry see the
            // new flag.
            findDeviceById(deviceId.toInt())?.setSupportPreview(isSupportPreview)
            DeviceManager.instance().updateDevice(device)
            ChannelManager.instance().insertZeroChannel(device, channelCount)
        }
    }
}
