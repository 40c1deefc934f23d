/*
 * Wraps a Retrofit service interface for device cloud requests. Most public methods fill a
 * parameter bean from their arguments, run it through RetrofitHelper.executeCall, and then return
 * the raw response, map it into an app entity, or throw. initTerminalApi must run first because
 * every request goes through the lateinit mITerminalApi. A null response is handled in one of four
 * ways, depending on the method: it becomes BusinessException(9), a freshly built empty response,
 * false, or null. getDevice is the largest path: it merges device info with a decrypted play token
 * into a Device and its channel list.
 */
package config2

import android.text.TextUtils
import android.util.Log
import app.device.api.DeviceApi
import app.ext.toIntSafe
import com.talberel.autonet.dhcorecommon.bean.*
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.AntiFillLightOverExposureBean
import com.mm.android.mobilecommon.entity.RestApiUtil
import com.mm.android.mobilecommon.entity.SubscribeBean
import com.mm.android.mobilecommon.entity.SubscribeFullBean
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.device.DeviceResolutionInfo
import com.mm.android.mobilecommon.entity.share.ChannelShareListInfo
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo
import com.mm.android.mobilecommon.entity.wifi.UPnPConfig
import com.mm.android.mobilecommon.entity.wifi.UPnPResult
import com.mm.android.mobilecommon.eventbus.event.DeviceDeletedEvent
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mm.db.FaceDBInfo
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle
import com.mm.android.mobilecommon.retrofitlib.api.ApiClient
import com.mm.android.mobilecommon.retrofitlib.api.RetrofitHelper
import com.mm.android.mobilecommon.utils.CommonEntityChangeHelper
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.mobilecommon.utils.LogHelper
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.utils.TimeUtils
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.open.opensdk.LCOpenSDK_Crypter
import com.galtedex.core.utils.AbilityUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale

object DeviceCloudApi {

    /**
     * Shared by every request method. Reading it before initTerminalApi has run throws Kotlin's
     * UninitializedPropertyAccessException.
     */
    private lateinit var mITerminalApi: DeviceApi

    /**
     * Builds the service proxy from the shared ApiClient Retrofit instance. Calling it again
     * replaces the proxy that all later requests use.
     */
    fun initTerminalApi() {
        mITerminalApi = ApiClient.getInstance().retrofit().create(DeviceApi::class.java)
    }

    /**
     * Sends the device-level and channel-level ability lists for one device. Returns the
     * response's success flag. A null response gives false instead of an exception. Any exception
     * is printed, its code and description are logged when it is a BusinessException, and it is
     * rethrown unchanged.
     */
    @JvmStatic
    fun configDeviceAbility(deviceId: String?, deviceType: List<ConfigDeviceAbilityParam.DeviceBean>?, channelType: List<ConfigDeviceAbilityParam.ChannelsBean>?): Boolean {
        try {
            val param = ConfigDeviceAbilityParam()
            param.device = deviceType
            param.channels = channelType
            param.deviceId = deviceId
            // The safe-call chain maps a null response to false, so only exceptions, not missing
            // bodies, reach callers as failures.
            val resp = RetrofitHelper.executeCall(mITerminalApi.configDeviceAbility(param))
            return resp?.success ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("configDeviceAbility: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * Unlike configDeviceAbility, this never returns a missing result. Callers receive either the
     * data bean or an exception.
     */
    @JvmStatic
    fun queryDeviceAbility(deviceId: String?, deviceType: List<QueryDeviceAbilityParam.DeviceBean>?, channelType: List<QueryDeviceAbilityParam.ChannelsBean>?): QueryDeviceAbilityResp.DataBean {
        try {
            val param = QueryDeviceAbilityParam()
            param.device = deviceType
            param.channels = channelType
            param.deviceId = deviceId
            val resp = RetrofitHelper.executeCall(mITerminalApi.queryDeviceAbility(param))
            // One check covers both a null response and a response whose data is null, and turns
            // either into BusinessException(9). The catch below then logs and rethrows it.
            if (resp?.data == null) throw BusinessException(9)
            return resp.data
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("queryDeviceAbility: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * Copies the region grid and detection settings into a MotionRegionInfo. Row and column
     * counts, region and stall are copied as received. sensitive and threshold arrive as strings
     * and are parsed here.
     */
    @JvmStatic
    fun queryDetectionSensitive(deviceId: String?, channelId: String?): MotionRegionInfo {
        try {
            val param = QueryDetectionSensitiveParam().apply {
                this.deviceId = deviceId
                this.channelId = channelId
            }
            val resp = RetrofitHelper.executeCall(mITerminalApi.queryDetectionSensitive(param))
            if (resp?.data == null) throw BusinessException(9)
            val info = MotionRegionInfo()
            info.column = resp.data.regionColumnNums
            info.region = resp.data.region
            info.row = resp.data.regionRowNums
            // Text that does not parse falls back to 0. For example, "7" gives 7, while null or
            // "x7" gives 0. The same rule applies to threshold two lines below.
            info.sensitive = resp.data.sensitive?.toIntOrNull() ?: 0
            info.stall = resp.data.stall
            info.threshold = resp.data.threshold?.toIntOrNull() ?: 0
            return info
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("queryDetectionSensitive: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * Renames several channels of one device in a single request. Both nameTransfer and syncOther
     * are always sent as "1".
     */
    @JvmStatic
    fun updateDoubleChannelName(deviceId: String, channelIdList: MutableList<Int>, channelNameList: MutableList<String>): Boolean {
        try {
            val param = UpdateDoubleChannelNameParam()
            param.deviceId = deviceId
            param.nameTransfer = "1"
            param.syncOther = "1"
            // Pairs ids and names by index. For ids [0, 2] and names ["Door", "Yard"], it sends
            // {"0","Door"} and {"2","Yard"}. The names list must be at least as long as the ids
            // list, otherwise the index lookup throws and the catch rethrows. Extra names are
            // ignored.
            param.channels = channelIdList.mapIndexed { i, it ->
                UpdateDoubleChannelNameParam.ChannelsBean().apply {
                    channelId = it.toString()
                    this.name = channelNameList[i]
                }
            }.toMutableList()
            // Only a null response counts as failure, and it becomes BusinessException(9). The
            // body is not inspected, so any non-null response returns true.
            RetrofitHelper.executeCall(mITerminalApi.updateDoubleChannelName(param)) ?: throw BusinessException(9)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("updateDoubleChannelName: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 配置智能分析事件的订阅状态
     */
    @JvmStatic
    fun setSubscription(userId: String, deviceId: String, deviceMessageSwitch: String, channelMessageSwitch: String, messageSwitch: String,
                        openApiMsgSwitch: String, deviceMsgPushSwitch: String, channelMsgPushSwitch: String,
                        channelId: String, pushMap: Map<String, List<Int>>, faceMap: Map<Int, List<FaceDBInfo>>,
                        firstInvoke: Int, operationType: String, deviceMsgPushTime: String?): Boolean {
        // Has no try/catch. Database and network exceptions propagate to the caller without being
        // logged here.
        val params = SetSubscriptionParam().apply {
            this.userId = userId
            this.deviceId = deviceId
            this.deviceMessageSwitch = deviceMessageSwitch
            this.channelMessageSwitch = channelMessageSwitch
            this.messageSwitch = messageSwitch
            this.openApiMsgSwitch = openApiMsgSwitch
            this.deviceMsgPushSwitch = deviceMsgPushSwitch
            this.channelMsgPushSwitch = channelMsgPushSwitch
            this.channelId = channelId
            this.operationType = operationType
            this.firstInvoke = firstInvoke
            this.deviceMsgPushTime = deviceMsgPushTime
        }

        // Reads the locally stored channels of this device from the channel database of the
        // current account. Only channels whose ability includes "ESF" are sent, as their channel
        // numbers in text form. For example, channels 0 and 2 having "ESF" give ["0", "2"].
        val channelList = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3))
            .getChannelListBySN(deviceId)
        val channels = mutableListOf<String>()
        if (channelList.isNotEmpty()) {
            for (channel in channelList) {
                if (channel.hasAbility("ESF")) {
                    channels.add(channel.num.toString())
                }
            }
        }
        params.channels = channels

        // The DAO reference may be null, and so may the device lookup. Either case leaves
        // deviceEntity null, which the next check treats as supported.
        val dh = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3))
        val deviceEntity = dh?.getDeviceBySN(deviceId)

        val events = mutableListOf<SetSubscriptionParam.EventsBean>()

        // Events are built when the device is unknown locally, or when AbilityUtils does not flag
        // its ability string as unsupported. Otherwise the request still goes out, with an empty
        // event list.
        if (deviceEntity == null || !AbilityUtils.isEventSubscriptionUnsupported(deviceEntity.ability)) {
            // Each pushMap entry becomes one EventsBean: its key is the event type, and each
            // channel number in its value becomes one CidsBean.
            pushMap.forEach {
                val ebb = SetSubscriptionParam.EventsBean().apply {
                    type = it.key // 智能分析事件类型
                }
                it.value.forEach { number ->//配置的通道编号
                    ebb.cids.add(SetSubscriptionParam.EventsBean.CidsBean().apply {
                        cid = number
                        var groupIds: MutableList<String>? = null
                        var groupNames: MutableList<String>? = null
                        // Groups are attached only when the channel has an entry in faceMap and
                        // the event type equals "transfer_FaceRecognition", ignoring case. Here
                        // `it` is still the outer pushMap entry. In every other case, groups and
                        // groupNames are sent as null, not as empty lists.
                        faceMap[number]?.let { list ->
                            if (it.key.equals("transfer_FaceRecognition", ignoreCase = true)) {
                                groupIds = mutableListOf()
                                groupNames = mutableListOf()
                                // Ids and names are appended in the same order, so groups[i] and
                                // groupNames[i] describe the same FaceDBInfo. For example, two
                                // stored databases give two ids and two names, index-aligned.
                                list.forEach { info ->
                                    groupIds?.add(info.groupId)
                                    groupNames?.add(info.groupName)
                                }
                            }
                        }
                        groups = groupIds
                        this.groupNames = groupNames
                    })
                }
                events.add(ebb)
            }
        }

        params.events = events
        // The response is not examined. Reaching the return means executeCall did not throw.
        RetrofitHelper.executeCall(mITerminalApi.setSubscription(params))
        return true
    }

    /**
     * Maps the server subscription state into a SubscribeFullBean. The switches and push time are
     * copied one to one, and each server event is rebuilt as a SubscribeBean. There is no
     * try/catch, so exceptions propagate.
     */
    @JvmStatic
    fun querySubscription(userId: String, deviceId: String, channelId: String, queryType: String): SubscribeFullBean {
        val params = QuerySubscriptionParam().apply {
            this.userId = userId
            this.deviceId = deviceId
            this.channelId = channelId
            this.queryType = queryType
        }
        val response = RetrofitHelper.executeCall(mITerminalApi.querySubscription(params))
        // A null response is swapped for a freshly built QuerySubscriptionResp, so the mapping
        // below runs either way.
        val final = response ?: QuerySubscriptionResp()
        return SubscribeFullBean().apply {
            this.setFirstInvoke(final.data.firstInvoke);
            this.setDeviceMessageSwitch(final.data.deviceMessageSwitch);
            this.setMessageSwitch(final.data.messageSwitch);
            this.setOpenApiMsgSwitch(final.data.openApiMsgSwitch);
            this.setDeviceMsgPushSwitch(final.data.deviceMsgPushSwitch);
            this.setChannelMsgPushSwitch(final.data.channelMsgPushSwitch);
            this.setChannelMessageSwitch(final.data.channelMessageSwitch);
            this.setDeviceMsgPushTime(final.data.deviceMsgPushTime);

            val eventsList = ArrayList<SubscribeBean>()
            val events = final.data.events
            for (entity in events) {
                val subscribe = SubscribeBean()
                // The event type string is converted to an alarm id by
                // CommonEntityChangeHelper.parseAlarmType.
                subscribe.setAlarmId(CommonEntityChangeHelper.parseAlarmType(entity.type))

                // faceDBs is keyed by channel number. Every channel gets an entry, even one with
                // no groups, in which case its list is empty.
                val faceDBs = HashMap<Int, MutableList<FaceDBInfo>>()
                val cidList = ArrayList<Int>()

                val cids = entity.cids
                for (cid in cids) {
                    cidList.add(cid.cid)

                    val groups = cid.groups
                    val dbs = mutableListOf<FaceDBInfo>()

                    // groupNames is read by the same index as groups. When groupNames is null or
                    // empty, each name is left blank. When it is non-empty but shorter than
                    // groups, the index lookup throws.
                    if (groups != null && !groups.isEmpty()) {
                        for (i in 0 until groups.size) {
                            // Elements are cast to String, so a non-string element throws
                            // ClassCastException.
                            val groupId = groups[i] as String
                            var name = ""
                            val groupNames = cid.groupNames
                            if (groupNames != null && groupNames.size > 0) {
                                name = groupNames[i] as String
                            }

                            dbs.add(FaceDBInfo().apply {
                                channelNum = cid.cid.toString()
                                this.groupId = groupId
                                this.groupName = name
                            })
                        }
                    }
                    // If the same channel number appears twice in cids, cidList keeps both entries
                    // but this map keeps only the later channel's databases.
                    faceDBs[cid.cid] = dbs
                }
                subscribe.setNums(cidList)
                subscribe.setFaceDBs(faceDBs)
                eventsList.add(subscribe)
            }
            this.setEvents(eventsList)
        }
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun getShareDeviceList(bindId: String): GetShareDeviceListResp {
        // A null response is replaced by an empty GetShareDeviceListResp, so callers never get
        // null. Exceptions propagate unchanged.
        val params = GetShareDeviceListParam().apply {
            this.bindId = bindId
        }
        return RetrofitHelper.executeCall(mITerminalApi.getShareDeviceList(params)) ?: GetShareDeviceListResp()
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun fetchDeviceShareInfo(deviceCode: String): GetDeviceShareInfoResp? {
        // Returns the raw share-info response, which can be null. Any failure goes through
        // postDeviceDeletedEvent before being rethrown.
        return try {
            val param = GetDeviceShareInfoParam().apply {
                this.deviceCode = deviceCode
            }
            RetrofitHelper.executeCall(mITerminalApi.getDeviceShareInfo(param))
        } catch (e: Exception) {
            e.printStackTrace()
            postDeviceDeletedEvent(e)
            throw e
        }
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun getDeviceShareInfo(deviceCode: String): DeviceShareInfo? {
        // Uses the same endpoint as fetchDeviceShareInfo but converts the data with
        // toDeviceShareInfo. It returns null when the response or its data is null, and errors
        // follow the same deleted-device path.
        return try {
            val param = GetDeviceShareInfoParam().apply {
                this.deviceCode = deviceCode
            }
            val resp = RetrofitHelper.executeCall(mITerminalApi.getDeviceShareInfo(param))
            resp?.data?.let { toDeviceShareInfo(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            postDeviceDeletedEvent(e)
            throw e
        }
    }

    /**
     * Converts share data into a DeviceShareInfo. Counts become integers, and every share entry
     * becomes a ShareFriendInfo whose null text fields are replaced by empty strings.
     */
    fun toDeviceShareInfo(responseData: GetDeviceShareInfoResp.DataBean): DeviceShareInfo {
        val devShareInfo = DeviceShareInfo()
        try {
            // A missing allowShareCount is parsed as "16". If toIntSafe yields null, the `!!`
            // throws and the catch also sets 16. The same pattern gives 0 for leftShareCount
            // below.
            devShareInfo.allowShareCount =
                toIntSafe(responseData.allowShareCount ?: "16")!!
        } catch (e: Exception) {
            e.printStackTrace()
            devShareInfo.allowShareCount = 16
        }
        try {
            devShareInfo.leftShareCount =
                toIntSafe(responseData.leftShareCount ?: "0")!!
        } catch (e: Exception) {
            e.printStackTrace()
            devShareInfo.leftShareCount = 0
        }
        devShareInfo.shareCount = responseData.shareCount.toString()
        val shareFriendInfolist = ArrayList<ShareFriendInfo>()
        val shareInfoList = responseData.shareInfoList
        // The list is iterated directly, with no null check, unlike the channel list inside each
        // entry.
        for (shareInfo in shareInfoList) {
            val shareFriendInfo = ShareFriendInfo().apply {
                userId = shareInfo.userId ?: ""
                account = shareInfo.account ?: ""
                shareTime = shareInfo.shareTime ?: ""
                // The functions text is converted once into function by
                // RestApiUtil.StringToFunction, and is also stored raw in functions.
                function = RestApiUtil.StringToFunction(shareInfo.functions)
                shareType = shareInfo.shareType ?: ""
                areaCode = shareInfo.areaCode ?: ""
                targetAvatar = shareInfo.targetAvatar ?: ""
                targetAvatarMd5 = shareInfo.targetAvatarMd5 ?: ""
                targetUserName = shareInfo.targetUserName ?: ""
                functions = shareInfo.functions ?: ""
                // A missing channel-share flag defaults to "0".
                isChannelShare = shareInfo.isChannelShare ?: "0"

                // Channel shares are appended to the list already held by the new ShareFriendInfo,
                // and are skipped when the server list is null or empty.
                val channelShareList = shareInfo.channelShareList
                if (channelShareList != null && channelShareList.size > 0) {
                    for (channel in shareInfo.channelShareList) {
                        this.channelShareList.add(ChannelShareListInfo().apply {
                            deviceId = channel.deviceId ?: ""
                            permission = channel.permission ?: ""
                            shareTime = channel.shareTime ?: ""
                            channelId = channel.channelId ?: ""
                            channelName = channel.channelName ?: ""
                        })
                    }
                }
            }
            shareFriendInfolist.add(shareFriendInfo)
        }
        devShareInfo.shareFriendInfolist = shareFriendInfolist
        return devShareInfo
    }

    /**
     * 通道授权
     */
    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun batchChnShare(
        beSharedAccount: String,
        beSharedAreaCode: String,
        deviceId: String,
        catalog: String,
        permission: String,
        chnShareInfos: List<BatchChnShareParam.ChnShareInfosBean>
    ): BatchChnShareResp? {
        // Grants one account access to the listed channels of a device. The response is returned
        // as is, possibly null. Failures may post DeviceDeletedEvent and are then rethrown.
        try {
            val param = BatchChnShareParam().apply {
                this.beSharedAccount = beSharedAccount
                this.beSharedAreaCode = beSharedAreaCode
                this.deviceId = deviceId
                this.catalog = catalog
                this.permission = permission
                this.chnShareInfos = chnShareInfos
            }
            return RetrofitHelper.executeCall(mITerminalApi.batchChannelShare(param))
        } catch (e: Exception) {
            e.printStackTrace()
            postDeviceDeletedEvent(e)
            throw e
        }
    }

    /**
     * Shares several devices with one account in a single request.
     */
    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun batchDeviceShare(
        devicesInfo: List<BatchDeviceShareParam.ShareDeviceInfosBean>,
        beSharedAccount: String,
        beSharedAreaCode: String?
    ): BatchDeviceShareResp {
        // The empty response built here is returned only when executeCall yields null. There is no
        // try/catch, so errors skip postDeviceDeletedEvent.
        val resp = BatchDeviceShareResp()
        val param = BatchDeviceShareParam().apply {
            this.shareDeviceInfos = devicesInfo
            this.beSharedAccount = beSharedAccount
            this.beSharedAreaCode = beSharedAreaCode
        }
        return RetrofitHelper.executeCall(mITerminalApi.batchDeviceShare(param)) ?: resp
    }

    /**
     * 批量取消通道授权
     */
    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun batchDelChnShare(
        deviceId: String,
        targetOpenUserId: String,
        channelIdList: @JvmSuppressWildcards MutableList<String>
    ): BatchDelChnShareResp? {
        // Removes one user's access to the listed channels. Unlike most sharing calls, it does not
        // print the stack trace before the deleted-device check and rethrow.
        try {
            val param = BatchDelChnShareParam().apply {
                this.deviceId = deviceId
                this.targetOpenUserId = targetOpenUserId //接受授权设备的人的userID
                this.channelIdList = channelIdList
            }
            return RetrofitHelper.executeCall(mITerminalApi.batchDeleteChannelShare(param))
        } catch (e: Exception) {
            postDeviceDeletedEvent(e)
            throw e
        }
    }

    /**
     * 添加设备
     *
     * @param pName     设备名称
     * @param pOrgId    设备所属区域
     * @param pDeviceId 设备机身码(sn)
     * @param pDevUsername 设备登录用户名
     * @param pDevPassword 设备登录密码
     * @param pTimeZone 设备时区
     */
    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun addDevice(
        pName: String,
        pOrgId: String,
        pDeviceId: String,
        pDevUsername: String,
        pDevPassword: String,
        pTimeZone: String?
    ): DeviceAddDeviceResp {

        // pOrgId must be numeric text, because toLong throws NumberFormatException otherwise, and
        // nothing here catches it. A null or empty time zone is replaced by "Asia/Chongqing".
        val param = DeviceAddDeviceParam().apply {
            this.name = pName
            this.orgId = pOrgId.toLong()
            this.deviceId = pDeviceId
            this.devUsername = pDevUsername
            this.devPassword = pDevPassword
            this.timeZone = if (pTimeZone.isNullOrEmpty()) "Asia/Chongqing" else pTimeZone
        }
        // The company id comes from the logged-in user through getCompanyId2. The
        // device-management calls below that take no companyId argument use the same source.
        return RetrofitHelper.executeCall(mITerminalApi.addDevice(getCompanyId2(),param))
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun getDeviceTheSharerInfo(deviceId: String, openUserId: String): GetDeviceTheSharerInfoResp? {
        return try {
            // Reads the sharing details for one device and one user. Errors take the
            // deleted-device path and are rethrown.
            val param = GetDeviceTheSharerInfoParam().apply {
                this.deviceId = deviceId
                this.openUserId = openUserId
            }
            RetrofitHelper.executeCall(mITerminalApi.getDeviceTheSharerInfo(param))
        } catch (e: Exception) {
            e.printStackTrace()
            postDeviceDeletedEvent(e)
            throw e
        }
    }

    /**
     * 设备所有者根据userId更新通道目标用户的授权信息
     */
    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun updateDeviceTheSharerInfo(
        deviceId: String,
        targetUser: String,
        targetOpenUserId: String,
        permission: String
    ): UpdateDeviceTheSharerInfoResp? {
        return try {
            // Sends the new permission for the target user on this device. Errors take the
            // deleted-device path and are rethrown.
            val param = UpdateDeviceTheSharerInfoParam().apply {
                this.deviceId = deviceId
                this.targetUser = targetUser
                this.targetOpenUserId = targetOpenUserId
                this.permission = permission
            }
            RetrofitHelper.executeCall(mITerminalApi.updateDeviceTheSharerInfo(param))
        } catch (e: Exception) {
            postDeviceDeletedEvent(e)
            throw e
        }
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun saveChnShare(
        targetUserId: String?,
        deviceId: String?,
        channelShareList: List<SaveChnShareParam.ChannelShareListBean>?,
        delChannelShareList: List<SaveChnShareParam.DelChannelShareListBean>?
    ): SaveChnShareResp {
        // Adds and removes channel shares for one target user in a single request. Either list may
        // be null.
        try {
            val param = SaveChnShareParam().apply {
                this.targetOpenUserId = targetUserId
                this.deviceId = deviceId
                this.channelShareList = channelShareList
                this.delChannelShareList = delChannelShareList
            }
            return RetrofitHelper.executeCall(mITerminalApi.saveChannelShare(param))
        } catch (e: Exception) {
            e.printStackTrace()
            postDeviceDeletedEvent(e)
            throw e
        }
    }

    @Throws(BusinessException::class, JSONException::class)
    fun getChnShare(deviceId: String): GetChnShareResp? {
        try {
            val param = GetChnShareParam().apply {
                this.deviceId = deviceId
            }
            return RetrofitHelper.executeCall(mITerminalApi.getChannelShare(param))
        } catch (e: Exception) {
            postDeviceDeletedEvent(e)
            throw e
        }
    }


    /**
     * 更改设备名称
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun modifyDeviceName(companyId: String, deviceId: String, channelId: String, name: String) {
        // The company id is passed in by the caller here, rather than read through getCompanyId2.
        val param =
            DeviceModifyNameParam(deviceId, channelId, name, 1)
        val resp = RetrofitHelper.executeCall(mITerminalApi.updateDeviceName(companyId, param))
        // A response with success false is turned into a BusinessException built from the server
        // message. A true response returns normally with nothing else checked.
        if (!resp.success) throw BusinessException(resp.msg)
    }

    /**
     * 更新设备时区
     */
    @JvmStatic
    fun updateTimeZone(deviceId: String, areaIndex: String): UpdateTimeZoneResp {
        // Returns the response only when success is true. Otherwise it throws BusinessException
        // with the server message.
        val param = UpdateTimeZoneParam(deviceId, areaIndex)
        val resp = RetrofitHelper.executeCall(mITerminalApi.updateTimeZone(getCompanyId2(),param))
        if (!resp.success) {
            throw BusinessException(resp.msg)
        }
        return resp
    }

    /**
     * 删除域平台设备
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun deleteDevice(deviceId: String) {
        // Failure is reported as BusinessException built from the response code rather than the
        // message. updateTimeZone and verifyDevicePassword use the message.
        val resp = RetrofitHelper.executeCall(mITerminalApi.deleteDevice(getCompanyId2(), DeviceDeleteDeviceParam(deviceId)))
        if (!resp.success) throw BusinessException(resp.code)
    }

    /**
     * 验证设备密码
     */
    @JvmStatic
    fun verifyDevicePassword(deviceId: String, name: String): DeviceVerifyPasswordResp {
        // Returns the response only when success is true. Otherwise it throws BusinessException
        // with the server message.
        val param = DeviceVerifyPasswordParam(deviceId, name)
        val resp = RetrofitHelper.executeCall(mITerminalApi.verifyDevicePassword(getCompanyId2(),param))
        if (!resp.success) {
            throw BusinessException(resp.msg)
        }
        return resp
    }

    /**
     * 修改设备登录密码
     */
    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun changeDevicePassword(deviceId: String, oldPassword: String, newPassword: String): Boolean {
        // The return value can only be true, because a false success flag throws BusinessException
        // with the response code.
        val param = DeviceChangePwdParam(deviceId, oldPassword, newPassword)
        val resp = RetrofitHelper.executeCall(mITerminalApi.changeDevicePassword(getCompanyId2(),param))
        if (!resp.success) {
            throw BusinessException(resp.code)
        }
        return resp.success
    }

    /**
     * 修改共享用户名称
     */
    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun updateTargetName(
        deviceIds: MutableList<String>,
        fromUserId: String,
        targetUserId: String,
        newName: String
    ): UpdateTargetNameResp? {
        return try {
            // Renames the target user across the given devices. Errors take the deleted-device
            // path and are rethrown.
            val param = UpdateTargetNameParam().apply {
                this.deviceIds = deviceIds
                this.fromOpenUserId = fromUserId
                this.targetOpenUserId = targetUserId
                this.newName = newName
            }
            RetrofitHelper.executeCall(mITerminalApi.updateTargetName(param))
        } catch (e: Exception) {
            postDeviceDeletedEvent(e)
            throw e
        }
    }

    /**
     * 设备绑定用户功能的取消
     */
    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun deleteShareDevice(
        deviceCode: String,
        functions: String,
        account: String,
        accountType: String,
        operateType: String
    ): DeleteShareDeviceResp? {
        return try {
            // Builds the unshare request from the arguments. Errors are printed, checked for
            // deleted-device codes, and rethrown.
            val param = DeleteShareDeviceParam().apply {
                this.deviceCode = deviceCode
                this.functions = functions
                this.account = account
                this.accountType = accountType
                this.operateType = operateType
            }
            RetrofitHelper.executeCall(mITerminalApi.deleteShareDevice(param))
        } catch (e: Exception) {
            e.printStackTrace()
            postDeviceDeletedEvent(e)
            throw e
        }
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun setShareDevice(
        account: String,
        areaCode: String,
        deviceCode: String,
        functions: String
    ): SetShareDeviceResp? {
        return try {
            // operateType is always "0" here, whatever the caller passes in the other fields.
            val param = SetShareDeviceParam().apply {
                this.account = account
                this.areaCode = areaCode
                this.deviceCode = deviceCode
                this.functions = functions
                this.operateType = "0"
            }
            RetrofitHelper.executeCall(mITerminalApi.setShareDevice(param))
        } catch (e: Exception) {
            e.printStackTrace()
            postDeviceDeletedEvent(e)
            throw e
        }
    }

    /**
     * Only a BusinessException with code 20015, 20023 or 10055 passes a new DeviceDeletedEvent to
     * EventBus.getDefault().j. Other codes and other exception types do nothing here. Callers rethrow in every
     * case.
     */
    private fun postDeviceDeletedEvent(e: Exception) {
        if (e is BusinessException) {
            when (e.errorCode) {
                20015, 20023, 20015, 10055, 20023 -> EventBus.getDefault().post(DeviceDeletedEvent())
            }
        }
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun getAntiFillLightOverExposure(
        deviceId: String?,
        channelId: String?
    ): AntiFillLightOverExposureBean {
        try {
            // Reads the current anti-overexposure mode and the supported modes for one channel.
            // Null responses or null data become BusinessException(9).
            val param = GetAntiFillLightOverExposureParam().apply {
                this.deviceId = deviceId
                this.channelId = channelId
            }
            val resp = RetrofitHelper.executeCall(mITerminalApi.getAntiFillLightOverExposure(param))
            if (resp?.data == null) throw BusinessException(9)
            val bean = AntiFillLightOverExposureBean().apply {
                this.mode = resp.data.mode
                // The supported modes are appended to the list the new bean already holds, not
                // assigned.
                this.modesCap.addAll(resp.data.modesCap)
            }
            return bean
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getAntiFillLightOverExposure: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }

    }

    @JvmStatic
    fun setAntiFillLightOverExposure(
        deviceId: String?,
        channelId: String?,
        mode: String?
    ): Boolean {
        try {
            // Setter pattern: only a null response fails, as BusinessException(9), and any other
            // response returns true.
            val param = SetAntiFillLightOverExposureParam().apply {
                this.deviceId = deviceId
                this.channelId = channelId
                this.mode = mode
            }
            RetrofitHelper.executeCall(mITerminalApi.setAntiFillLightOverExposure(param)) ?: throw BusinessException(9)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("setAntiFillLightOverExposure: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun getZoomFocusChannels(
        deviceId: String,
        channelId: String?
    ): MutableList<GetZoomFocusResp.DataBean.ChannelsBean> {
        try {
            // Only deviceId is set on the request, and the channels list from the response is
            // returned as is.
            val param = GetZoomFocusParam().apply {
                this.deviceId = deviceId
            }
            val resp = RetrofitHelper.executeCall(mITerminalApi.getZoomFocus(param))
            if (resp?.data == null) throw BusinessException(9)
            return resp.data.channels
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getZoomFocus: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @JvmStatic
    fun getResolution(deviceId: String, channelId: String?): GetResolutionResp {
        try {
            val param = GetResolutionParam().apply {
                this.deviceId = deviceId
                // A null or empty channelId is sent as "0". getDeviceResolution and
                // setDeviceResolution apply the same default.
                this.channelId = if (TextUtils.isEmpty(channelId)) "0" else channelId
            }
            // A null response makes `!!` throw NullPointerException. It is printed and rethrown
            // without the BusinessException log line.
            return RetrofitHelper.executeCall(mITerminalApi.getResolution(param))!!
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getResolution: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @JvmStatic
    fun getDeviceCellularNetInfo(deviceId: String?): GetDeviceCellularNetInfoResp {
        // No try/catch: a null response returns the empty response built above, and exceptions
        // propagate.
        val resp = GetDeviceCellularNetInfoResp()
        val param = GetDeviceCellularNetInfoParam().apply {
            this.deviceId = deviceId
        }
        return RetrofitHelper.executeCall(mITerminalApi.getDeviceCellularNetInfo(param)) ?: resp
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun setSleepyMode(
        deviceId: String?,
        mode: Int,
        doorBellShutDown: Boolean,
        alarmShutDown: Boolean,
        shutdownTime: Long
    ): Boolean {
        try {
            // The request nests its fields in a DataBean. The device id is sent as smallBellId and
            // mode as type.
            val param = SetSleepyModeParam().apply {
                this.data = SetSleepyModeParam.DataBean().apply {
                    this.smallBellId = deviceId
                    this.type = mode
                    this.bellSwitch = doorBellShutDown
                    this.sleepSwitch = alarmShutDown
                    this.endDate = shutdownTime
                }
            }
            // Only a null response fails, as BusinessException(9). Any other response returns
            // true.
            RetrofitHelper.executeCall(mITerminalApi.setSleepyMode(param)) ?: throw BusinessException(9)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("setSleepyMode: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun querySleepyMode(smallBellId: String?): QuerySleepyModeResp.DataBean {
        try {
            val param = QuerySleepyModeParam().apply {
                // Returns the data bean or throws, so callers never get null.
                this.data = QuerySleepyModeParam.DataBean().apply {
                    this.smallBellId = smallBellId
                }
            }
            val resp = RetrofitHelper.executeCall(mITerminalApi.querySleepyMode(param))
            if (resp?.data == null) throw BusinessException(9)
            return resp.data
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("querySleepyMode: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @JvmStatic
    fun getNightVisionModes(
        device: DeviceEntity,
        channels: List<ChannelEntity>
    ): MutableList<GetNightVisionModeResp.DataBean>? {
        // Sends one request per channel, in list order. Only responses whose success flag is true
        // add their data. Any exception for any channel discards the partial list and returns
        // null. An empty channel list returns an empty list.
        return runCatching {
            val nightVisionList = mutableListOf<GetNightVisionModeResp.DataBean>()
            channels.forEach {
                val param = GetNightVisionModeParam().apply {
                    this.deviceId = device.sn
                    this.channelId = it.num.toString()
                }
                val resp: GetNightVisionModeResp = RetrofitHelper.executeCall(mITerminalApi.getNightVisionMode(param))
                if (resp.success) {
                    nightVisionList += resp.data
                }
            }
            nightVisionList
        }.getOrElse {
            null
        }
    }

    @JvmStatic
    fun setNightVisionMode(params: SetNightVisionModeParam): Int {
        // Returns the white-light value as an integer. It returns -1 when data or the value is
        // null, when the text is not a number such as "high", or when any exception occurs, so
        // this method never throws.
        return kotlin.runCatching {
            val data = RetrofitHelper.executeCall(mITerminalApi.setNightVisionMode(params)).data
            data?.whiteLightValue?.toIntOrNull() ?: -1
        }.getOrElse { -1 }
    }

    @JvmStatic
    fun queryDeviceVoiceCanUpgrade(deviceId: String?): DeviceVoiceCanUpgradeResp {
        return try {
            // Same pattern as the following getters: a null response returns the freshly built
            // empty response. Exceptions are printed and rethrown without extra logging.
            val resp = DeviceVoiceCanUpgradeResp()
            val param = DeviceVoiceCanUpgradeParam().apply {
                this.data = DeviceVoiceCanUpgradeParam.DataBean(deviceId)
            }
            val api = RetrofitHelper.executeCall(mITerminalApi.queryDeviceVoiceCanUpgrade(param))
            api ?: resp
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    @JvmStatic
    fun setDoorBellRing(deviceId: String?, mode: Int, ringType: String?, ringTimes: Int): Boolean {
        try {
            // mode is sent as index, ringType as type, and ringTimes as given.
            val param = SetDoorBellRingParam().apply {
                this.deviceId = deviceId
                this.index = mode
                this.type = ringType
                this.ringTimes = ringTimes
            }
            RetrofitHelper.executeCall(mITerminalApi.setDoorBellRing(param)) ?: throw BusinessException(9)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("setDoorBellRing: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @JvmStatic
    fun getDormantTimeInfo(deviceId: String?, dormantType: String?): GetDormantTimeInfoResp {
        // A null response returns an empty GetDormantTimeInfoResp. Exceptions are printed and
        // rethrown.
        return try {
            val resp = GetDormantTimeInfoResp()
            val param = GetDormantTimeInfoParam().apply {
                this.deviceId = deviceId
                this.dormantType = dormantType
            }
            val api = RetrofitHelper.executeCall(mITerminalApi.getDormantTimeInfo(param))
            api ?: resp
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    @JvmStatic
    fun getLowPowerDeviceElectricInfo(deviceId: String?): GetLowPowerDeviceElectricInfoResp {
        // A null response returns an empty GetLowPowerDeviceElectricInfoResp. Exceptions are
        // printed and rethrown.
        return try {
            val resp = GetLowPowerDeviceElectricInfoResp()
            val param = GetLowPowerDeviceElectricInfoParam().apply {
                this.deviceId = deviceId
            }
            val api = RetrofitHelper.executeCall(mITerminalApi.getLowPowerDeviceElectricInfo(param))
            api ?: resp
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    @JvmStatic
    fun getLowPowerDeviceThresholdInfo(deviceId: String?, type: String?): GetLowPowerDeviceThresholdInfoResp {
        // A null response returns an empty GetLowPowerDeviceThresholdInfoResp. Exceptions are
        // printed and rethrown.
        return try {
            val resp = GetLowPowerDeviceThresholdInfoResp()
            val param = GetLowPowerDeviceThresholdInfoParam().apply {
                this.deviceId = deviceId
                this.type = type
            }
            val api = RetrofitHelper.executeCall(mITerminalApi.getLowPowerDeviceThresholdInfo(param))
            api ?: resp
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun setDormantTimeConfig(
        deviceId: String?,
        dormantType: String?,
        time: Int
    ): SetDormantTimeConfigResp {
        // A null response returns an empty SetDormantTimeConfigResp, so callers must inspect the
        // returned object to learn the outcome.
        try {
            val resp = SetDormantTimeConfigResp()
            val param = SetDormantTimeConfigParam().apply {
                this.deviceId = deviceId
                this.dormantType = dormantType
                this.time = time
            }
            val api = RetrofitHelper.executeCall(mITerminalApi.setDormantTimeConfig(param))
            return api ?: resp
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun setDeviceBatteryThreshold(
        deviceId: String?,
        type: String?,
        threshold: Int
    ): SetDeviceBatteryThresholdResp {
        // A null response returns an empty SetDeviceBatteryThresholdResp. Exceptions are printed
        // and rethrown.
        try {
            val resp = SetDeviceBatteryThresholdResp()
            val param = SetDeviceBatteryThresholdParam().apply {
                this.deviceId = deviceId
                this.type = type
                this.threshold = threshold
            }
            val api = RetrofitHelper.executeCall(mITerminalApi.setDeviceBatteryThreshold(param))
            return api ?: resp
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun cancelDeviceEnterSleepMode(deviceId: String?): SetCancelDeviceEnterSleepModeResp {
        // A null response returns an empty SetCancelDeviceEnterSleepModeResp. Exceptions are
        // printed and rethrown.
        return try {
            val resp = SetCancelDeviceEnterSleepModeResp()
            val param = SetCancelDeviceEnterSleepModeParam().apply {
                this.deviceId = deviceId
            }
            val api = RetrofitHelper.executeCall(mITerminalApi.setCancelDeviceEnterSleepMode(param))
            api ?: resp
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    @JvmStatic
    fun setRingPlayTimes(deviceId: String, timesNumber: String, remoteChannel: String): Boolean {
        return try {
            val param = SetRingPlayTimesParam().apply {
                this.deviceId = deviceId
                this.timesNumber = timesNumber
                this.remoteChannel = remoteChannel
            }
            val resp = RetrofitHelper.executeCall(mITerminalApi.setRingPlayTimes(param))
            // Unlike the other setters, success requires non-null data, not just a non-null
            // response. Both missing cases throw BusinessException(9).
            if (resp?.data == null) throw BusinessException(9)
            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (ex is BusinessException) {
                LogUtil.i("setRingPlayTimes: code = ${ex.errorCode}, message = ${ex.errorDescription}")
            }
            throw ex
        }
    }

    @JvmStatic
    fun getRingPlayTimes(deviceId: String, channelId: String): String? {
        try {
            // The caller's channelId is sent as remoteChannel.
            val param = GetRingPlayTimesParam().apply {
                this.deviceId = deviceId
                this.remoteChannel = channelId
            }
            val resp =
                RetrofitHelper.executeCall(mITerminalApi.getRingPlayTimes(param))
            if (resp?.data == null) throw BusinessException(9)
            // The returned text may still be null, because only the data object is checked.
            return resp.data.timesNumber
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getRingPlayTimes: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @JvmStatic
    fun createIotTunnelServer(deviceId: String?): CreateIotTunnelServerResp {
        // A null response returns the empty CreateIotTunnelServerResp built here. There is no
        // try/catch.
        val resp = CreateIotTunnelServerResp()
        val param = CreateIotTunnelServerParam().apply {
            this.deviceId = deviceId
        }
        return RetrofitHelper.executeCall(mITerminalApi.createIotTunnelServer(param)) ?: resp
    }

    @JvmStatic
    fun getPublicKey(): String {
        try {
            val param = GetPublicKeyParam().apply {
                this.data = GetPublicKeyParam.DataBean()
            }
            val resp = RetrofitHelper.executeCall(mITerminalApi.getPublicKey(param))
            // A missing response, data or key falls back to an empty string instead of throwing.
            // Only exceptions from executeCall reach the catch.
            return resp?.data?.publicKey ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getPublicKey: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /**
     * 获取设备的设备门铃音量
     */
    @JvmStatic
    fun getDoorBellRingVolumeSize(deviceId: String?): Int {
        return try {
            val param = GetDoorBellRingVolumeSizeParam().apply {
                this.deviceId = deviceId
            }
            val resp = RetrofitHelper.executeCall(mITerminalApi.getDoorBellRingVolumeSize(param))
            if (resp?.data == null) throw BusinessException(9)
            // The volume percent from the data bean is the result. A missing response or missing
            // data throws BusinessException(9) instead.
            resp.data.percent
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (ex is BusinessException) {
                LogUtil.i("getDoorBellRingVolumeSize: code = ${ex.errorCode}, message = ${ex.errorDescription}")
            }
            throw ex
        }
    }

    @JvmStatic
    fun setDoorBellRingVolumeSize(deviceId: String?, percent: Int): Boolean {
        try {
            val param = SetDoorBellRingVolumeSizeParam().apply {
                this.deviceId = deviceId
                this.percent = percent
            }
            // Only a null response fails, as BusinessException(9). Any other response returns
            // true.
            RetrofitHelper.executeCall(mITerminalApi.setDoorBellRingVolumeSize(param)) ?: throw BusinessException(9)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("setDoorBellRingVolumeSize: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @JvmStatic
    fun getSimInfo(deviceId: String?): GetSimInfoResp {
        return try {
            // A null response returns an empty GetSimInfoResp. Exceptions are printed and
            // rethrown.
            val resp = GetSimInfoResp()
            val param = GetSimInfoParam().apply {
                this.deviceId = deviceId
            }
            val api = RetrofitHelper.executeCall(mITerminalApi.getSimInfo(param))
            api ?: resp
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun getPirSensitivityInfo(deviceId: String?): GetPirSensitivityInfoResp {
        return try {
            // A null response returns an empty GetPirSensitivityInfoResp. Exceptions are printed
            // and rethrown.
            val resp = GetPirSensitivityInfoResp()
            val param = GetPirSensitivityInfoParam().apply {
                this.deviceId = deviceId
            }
            val api = RetrofitHelper.executeCall(mITerminalApi.getPirSensitivityInfo(param))
            api ?: resp
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun setPirSensitivity(deviceId: String?, value: Int): SetPirSensitivityResp {
        return try {
            // A null response returns an empty SetPirSensitivityResp. Exceptions are printed and
            // rethrown.
            val resp = SetPirSensitivityResp()
            val param = SetPirSensitivityParam().apply {
                this.deviceId = deviceId
                this.value = value
            }
            val api = RetrofitHelper.executeCall(mITerminalApi.setPirSensitivity(param))
            api ?: resp
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun checkAccountState(
        accounts: @JvmSuppressWildcards MutableList<String>,
        areaCode: @JvmSuppressWildcards MutableList<String>
    ): CheckAccountStateResp? {
        return try {
            val param = CheckAccountStateParam().apply {
                // Each list is assigned only when non-empty, so an empty list leaves the parameter
                // bean's own default for that field.
                if (accounts.isNotEmpty()) {
                    this.accounts = accounts
                }
                if (areaCode.isNotEmpty()) {
                    this.areaCode = areaCode
                }
            }
            val resp = RetrofitHelper.executeCall(mITerminalApi.checkAccountState(param))
            return resp
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    @JvmStatic
    fun dimouAccountReport(
        forDisplay: Boolean,
        deviceCount: Int = 0,
        deviceModelList: MutableList<String> = mutableListOf()
    ): DimouAccountReportResp.DataBean {
        try {
            // When forDisplay is true, return@apply leaves the parameter with none of the account,
            // app or device fields filled. deviceCount and deviceModelList are then ignored.
            val param = DimouAccountReportParam().apply {
                if (forDisplay) {
                    return@apply
                }
                account = ProviderManager.getAccountProvider().userInfo.username
                openUserId = ProviderManager.getAccountProvider().userInfo.userId.toString()
                // The login user name is stripped of every "token/" occurrence. For example,
                // "token/jdoe" becomes "jdoe".
                userName =
                    ProviderManager.getAccountProvider().loginUserName.replace("token/", "")
                nickName = ProviderManager.getAccountProvider().userInfo.nickName
                country = ProviderManager.getAccountProvider().userInfo.country
                areaCode = ProviderManager.getAccountProvider().userInfo.areaCode
                appVersion = UIUtils.getAppVersionName(ProviderManager.getAppProvider().appContext)
                timeZone = TimeUtils.getTimeZone().toString()
                // clientPushId takes the element at index 1 of a non-empty messageKey. A key with
                // only one element throws here, which ends in the catch below.
                ProviderManager.getAppProvider().messageKey?.takeIf { it.isNotEmpty() }?.let {
                    clientPushId = it[1]
                }
                clientType = "Android"
                language = ProviderManager.getAppProvider().appLanguage2
                this.deviceCount = deviceCount
                this.deviceModelList = deviceModelList
            }
            val resp = RetrofitHelper.executeCall(
                mITerminalApi.reportDimouAccount(param),
                false
            )
            // The result is the response's data bean as returned by executeCall.
            return resp.data
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (ex is BusinessException) {
                LogUtil.i("dimouAccountReport: code = ${ex.errorCode}, message = ${ex.errorDescription}")
            }
            // Never throws. Any failure, including while building the parameter, returns
            // DataBean(false, "").
            return DimouAccountReportResp.DataBean(false, "")
        }
    }

    @Throws(BusinessException::class)
    private fun decodePlayToken(sn: String, playToken: String): String {
        // An empty token returns at once, with no decryption and no key lookup.
        if (TextUtils.isEmpty(playToken)) {
            return ""
        }
        //动态密码解码
        val chlStatus = ByteArray(playToken.length)
        val errStatus = IntArray(1)
        // When the stored play key is empty, it is fetched again through the SaaS provider,
        // passing 5000.
        var playKey = ProviderManager.getAccountProvider().getUserInfo().userPlayKey
        if (TextUtils.isEmpty(playKey)) {
            Log.e("34944", "playKey is null try to get again")
            playKey = ProviderManager.getSassProvider().getPlayTokenKey(5000)
        }
        LCOpenSDK_Crypter.decryptPlayCode(
            sn,
            playToken,
            playKey,
            chlStatus,
            errStatus
        )

        // Keeps the decrypted text up to and including the first '}'. For example, `{"a":1}`
        // followed by padding becomes `{"a":1}`. Without any '}', indexOf gives -1, and
        // substring(0, 0) gives an empty result, which makes the JSON parse in getDevice fail.
        val playStr = String(chlStatus).substring(0, String(chlStatus).indexOf("}") + 1)
        // Only the length and whether a key is set are logged, not the decoded content.
        LogHelper.d("34944", "playStr json length = ${playStr.length}", null)
        LogHelper.d(
            "34944",
            "playStr json key set = ${!TextUtils.isEmpty(ProviderManager.getAccountProvider()
                .getUserInfo().userPlayKey)}",
            null
        )
        return playStr
    }

    @JvmStatic
    fun getDevice(deviceId: String): Device? {
        // Asks for the device together with its channels, service and trusteeship details, with
        // all three flags set to 1.
        val param = DeviceDeviceInfoParam().apply {
            this.deviceId = deviceId
            this.withChannel = 1
            this.withService = 1
            this.withTrusteeship = 1
        }
        val resp = RetrofitHelper.executeCall(mITerminalApi.getDeviceInfo(getCompanyId2(), param))
        // A failed response throws BusinessException with the response code, and missing data
        // returns null. Both checks run before the try below, so only later failures become null.
        if (!resp.success) throw BusinessException(resp.code)
        val data = resp.data
        data ?: return null
        val channelList = mutableListOf<ChannelEntity>()
        // These are filled from the decrypted play token inside the apply block, and are read
        // after it.
        var tempUsername = ""
        var password: String? = ""
        var tempPort = ""
        var encryptMode = 0
        return try {
            val devicesn: String = data.deviceId
            val deviceName: String = data.name
            DeviceEntity().apply {
                this.companyId = data.companyId
                this.siteName = data.org.orgName
                this.areaIndexString = data.timeZone

                // siteId gets its own try, so a failure there does not abort building the device.
                try {
                    this.siteId = data.org.orgId
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                this.rtspPort = data.streamPort


                // Decrypts the play token and parses it as JSON, reading the login name first. Any
                // failure leaves the user name blank and skips the password and port steps.
                val playJsonObj = try {

                    val playToken = data.playToken
                    val tokenStr = decodePlayToken(data.deviceId, playToken)
                    val jsonObj = JSONObject(tokenStr)

                    tempUsername = jsonObj.getString("devLoginName")
                    jsonObj
                } catch (e: Exception) {
                    tempUsername = ""
                    null
                }


                // Nested tries decide how much of the token data survives. A password read failure
                // gives an empty password. A streamPort failure keeps the password but clears the
                // port. An encryptMode failure sets the mode to 0 and also skips the empty-port
                // default, which is applied only after encryptMode has been read.
                playJsonObj?.let {
                    password = try {
                        password = it.getString("devLoginPassword")
                        try {
                            tempPort = it.getString("streamPort")
                            try {
                                encryptMode =
                                    toIntSafe(it.getString("encryptMode")) ?: 0
                                if (StringUtils.isNullOrEmpty(tempPort)) {
                                    tempPort = "37777"
                                }
                            } catch (e: Exception) {
                                encryptMode = 0
                            }
                            password
                        } catch (e: Exception) {
                            tempPort = ""
                            password
                        }
                    } catch (e: Exception) {
                        ""
                    }
                }
                val capability: String = data.ability
                val channels = data.deviceChannels
                // A null channel list counts as 0 channels.
                val channelCount = channels?.size ?: 0
                // Only onlineStatus 1 counts as online, and it is stored as the text "true".
                val isOnly = if (data.onlineStatus == 1) {
                    "true"
                } else {
                    "false"
                }
                val platForm = data.platForm

                // An empty or null catalog is treated as "IPC" when the type code is derived from
                // catalog and model.
                val devicetype = if (!TextUtils.isEmpty(data.deviceCatalog)) {
                    data.deviceCatalog
                } else {
                    "IPC"
                }
                val deviceModel: String = data.deviceModel
                this.deviceModel = deviceModel
                val dt = CommonHelper.getDevTypeCodeBySerial(devicetype, deviceModel)
                this.sn = devicesn
                this.deviceName = deviceName

                if (!TextUtils.isEmpty(tempUsername)) {
                    this.userName = tempUsername
                } else {
                    this.userName = "admin"
                }

                if (!TextUtils.isEmpty(password)) {
                    this.passWord = password;
                } else {
                    this.passWord = "admin123"
                }


                val token = ProviderManager.getAccountProvider()
                    .loginPassword
                this.decodeAes256Token = token
                LogUtil.i("check token DeviceTaskList: ${!TextUtils.isEmpty(token)}")
                this.channelCount = channelCount
                // channelNum is parsed with Integer.valueOf. Non-numeric text throws, and the
                // outer catch then makes the whole method return null.
                if (data.channelNum != null) {
                    this.channelAllCount = Integer.valueOf(data.channelNum)
                }
                this.encryptMode = encryptMode
                this.capacity = capability
                this.port = tempPort
                this.alarmSunscription = "true"
                this.playbackType = 2
                this.previewType = 3

                var channelNames = LinkedList<String>()
                // With no channels, channelCount becomes 1 and a single name is stored, but the
                // local count stays 0, so the fallback branch below creates no ChannelEntity.
                // Names here are unpadded: with default name X, this gives "X 1", "X 2", and so
                // on.
                if (channelCount == 0) {
                    this.channelCount = 1
                    channelNames.add(OEMMoudle.instance().getDefaultChnName() + " 1")
                } else {
                    for (i1 in 0 until channelCount) {
                        channelNames.add(OEMMoudle.instance().getDefaultChnName() + " " + (i1 + 1))
                    }
                }
                this.ability = data.ability
                this.channelNames = channelNames
                this.isOnline = isOnly
                this.devPlatform = platForm
                this.deviceType = dt

                // Trusteeship and service fields are copied only when the server sent those
                // sections, and otherwise keep the entity's defaults.
                if (data.trusteeshipInfo != null) {
                    this.depositSupport = data.trusteeshipInfo.support
                    this.depositStatus = data.trusteeshipInfo.status
                    this.installerAccount = data.trusteeshipInfo.installerNo
                }

                this.doorNum = data.openDoorNum

                if (data.getDeviceServiceInfo() != null) {
                    this.serviceAvailable = data.getDeviceServiceInfo().getServiceAvailable()
                    this.vtoService = data.getDeviceServiceInfo().getVtoService()
                }


                // With platForm 2 or higher and a channel list present, entities come from the
                // server channels. Otherwise, channelCount entities numbered from 0 are created
                // locally.
                if (platForm >= 2 && data.deviceChannels != null) {
                    var i1 = 0
                    val c = data.deviceChannels.size
                    while (i1 < c) {
                        val deviceListBean = data.deviceChannels[i1]

                        val channelId = deviceListBean.channelId.trim { it <= ' ' }

                        // The trimmed channel id must be an integer. " 3 " gives 3, while text
                        // such as "A1" throws and makes getDevice return null.
                        val channelNum = channelId.toInt()

                        val orderNumber =
                            ChannelEntity().apply {
                                this.deviceSN = devicesn
                            }

                        orderNumber.num = channelNum
                        // Takes the name of the first channel whose id has the same number, so
                        // duplicate numbers share the first name. An empty name becomes the
                        // default name plus the number plus one, padded to two digits. For
                        // example, channel 0 with default name X becomes "X 01".
                        orderNumber.name = run {
                            var channelArrayList = ""
                            for (i2 in data.deviceChannels.indices) {
                                val deviceChannelsBean2 = data.deviceChannels[i2]
                                if (channelNum == deviceChannelsBean2.channelId.trim { it <= ' ' }
                                        .toInt()) {
                                    channelArrayList = deviceChannelsBean2.channelName
                                    break
                                }
                            }
                            if ("" == channelArrayList) {
                                channelArrayList = String.format(
                                    Locale.US,
                                    "%s %02d",
                                    OEMMoudle.instance().getDefaultChnName(), channelNum + 1
                                )
                            }
                            channelArrayList
                        }
                        orderNumber.onlineStatus = deviceListBean.onlineStatus
                        orderNumber.shareFunctions = deviceListBean.shareFunctions
                        orderNumber.ability = deviceListBean.ability
                        if (deviceListBean.getChannelServiceInfo() != null) {
                            orderNumber.videoService =
                                deviceListBean.getChannelServiceInfo().videoService
                            orderNumber.cloudStorageService =
                                deviceListBean.getChannelServiceInfo().cloudStorageService
                        }
                        channelList.add(orderNumber)

                        i1++
                    }
                } else {
                    for (i1 in 0 until channelCount) {
                        val orderNumber = ChannelEntity().apply {
                            this.deviceSN = devicesn
                        }

                        orderNumber.num = i1
                        orderNumber.name =
                            String.format(
                                Locale.US,
                                "%s %02d",
                                OEMMoudle.instance().getDefaultChnName(),
                                i1 + 1
                            )
                        // Locally created channels always get the ability "PTZ,AudioTalk", and
                        // take shareFunctions from the first server channel when there is one.
                        orderNumber.ability = "PTZ,AudioTalk"

                        if (data.deviceChannels != null && data.deviceChannels.isNotEmpty()) {
                            val deviceChannelsBean = data.deviceChannels[0]
                            orderNumber.shareFunctions = deviceChannelsBean.shareFunctions
                        }
                        channelList.add(orderNumber)
                    }
                }

            }.toDevice().also { td ->
                channelList.forEach {  ce->
                    td.channelList.add(ce.toChannel())
                }
            }


        } catch (e: Exception) {
            // Any exception while building the entity or its channels returns null rather than a
            // partly filled Device.
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getDeviceResolution(deviceId: String, channelId: String?): DeviceResolutionInfo {

        try {
            val param = GetDeviceResolutionParam().apply {
                this.deviceId = deviceId
                // A null or empty channelId is sent as "0".
                this.channelId = if (TextUtils.isEmpty(channelId)) "0" else channelId
            }
            val resp = RetrofitHelper.executeCall(mITerminalApi.getDeviceResolution(param))
            if (resp?.data == null) throw BusinessException(9)
            val entity = DeviceResolutionInfo()
            // The mode and type are copied, and the modes are appended to the entity's existing
            // list.
            resp.data?.let {
                entity.mode = it.mode
                entity.type = it.type
                entity.modes.addAll(it.modes)
            }
            return entity
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("updateDoubleChannelName: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @JvmStatic
    fun setDeviceResolution(deviceId: String, channelId: String?, mode: String): Boolean {
        try {
            // A null or empty channelId is sent as "0". Only a null response fails, as
            // BusinessException(9).
            val param = SetDeviceResolutionParam().apply {
                this.deviceId = deviceId
                this.channelId = if (TextUtils.isEmpty(channelId)) "0" else channelId
                this.mode = mode
            }
            RetrofitHelper.executeCall(mITerminalApi.setDeviceResolution(param)) ?: throw BusinessException(9)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("updateDoubleChannelName: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }


    fun getCompanyId2():String{
        return ProviderManager.getAccountProvider().userInfo.currentUserCompany.companyId ?: ""
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun checkStorageDisk(deviceId: String,channelId: String ): Boolean {
        // operateType is always 0 for this check. The result is the response's success flag, or
        // false when the response is null.
        val reqParam = CheckStorageDiskParam().apply {
            this.deviceId = deviceId
            this.operateType = 0
            this.channelId = channelId
        }
        val resp = RetrofitHelper.executeCall(mITerminalApi.checkStorageDisk(reqParam))
        return resp?.success ?: false
    }

    @JvmStatic
    @Throws(BusinessException::class, JSONException::class)
    fun callAnswer(deviceId: String?): Boolean {
        // A null deviceId returns false without sending any request.
        if (deviceId == null) return false
        try {
            val param = CallAnswerParam().apply {
                this.deviceId = deviceId
            }
            val resp = RetrofitHelper.executeCall(mITerminalApi.callAnswer(param))
            // Success means response code 10000. Any other code returns false instead of throwing.
            return (resp.code == 10000)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("callAnswer: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    @JvmStatic
    fun callHangUp(deviceId: String?): Boolean {
        // A null deviceId returns false without a request. Otherwise the result is true only for
        // response code 10000.
        if (deviceId == null) return false
        try {
            val param = CallHangUpParam().apply {
                this.deviceId = deviceId
            }
            val resp = RetrofitHelper.executeCall(mITerminalApi.callHangUp(param))
            return (resp.code == 10000)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("callHangUp: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }

    /***
     * 获取配置UPNP信息
     */
    @JvmStatic
    fun getNetUPnPConfig(deviceId: String?): UPnPResult {
        try {
            val param = GetNetUPnPParam().apply {
                this.deviceId = deviceId
            }
            val resp = RetrofitHelper.executeCall(mITerminalApi.getNetUPnPConfig(param))
            if (resp?.data == null) throw BusinessException(9)
            // The enable, discovery and mode flags are copied first, and the mapping entries are
            // converted afterwards.
            val upnpResult = UPnPResult().apply {
                enable = resp.data.enable
                startDeviceDiscover = resp.data.startDeviceDiscover
                mode = resp.data.mode
            }
            // Without a map table, upnpConfigs keeps the UPnPResult default. Otherwise each entry
            // becomes a UPnPConfig, with innerPort converted to text and outerPort copied as is.
            resp.data.mapTable?.let {
                val configList = mutableListOf<UPnPConfig>()
                it.forEach { upn ->
                    configList.add(UPnPConfig().apply {
                        enable = upn.enable
                        working = upn.working
                        name = upn.serviceName
                        serviceType = upn.serviceType
                        innerPort = upn.innerPort.toString()
                        protocol = upn.protocol
                        outerPort = upn.outerPort
                    })
                }
                upnpResult.upnpConfigs = configList
            }
            return upnpResult
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getNetUPnPConfig: code = ${e.errorCode}, message = ${e.errorDescription}")
            }
            throw e
        }
    }
}
