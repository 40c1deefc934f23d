/*
 * Holds the app's shared intent keys and numeric or string codes for device, site, alarm and
 * dialog states, and maps those codes and device catalog strings to Flutter route URLs and to
 * drawable, colour and string resource ids. Most mappers are when-chains that return small arrays,
 * and callers must read them by position, for example background colour, text colour, icon, label.
 * Catalog checks test membership in the private type arrays declared below, so editing an array
 * changes every method that reads it. Some helpers read strings through DeviceInfoManager's
 * context or read protocolVersion and online state from the Business singleton at the moment of
 * the call.
 */
package com.zalletia.frame

import logging.AppLogger
import app.session.DeviceRepository
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.manager.DeviceInfoManager
import com.mm.android.sassmodule.repo.network.CareDevice

/**
 * Singleton object, so the private catalog arrays and the uppercased CCTV set are built once, on
 * first access, and shared by all callers.
 */
object FrameConstants {
    /**
     * Keys and ids are plain literals, so the code that writes an extra and the code that reads it
     * must use the same constant for the lookup to match.
     */
    const val USER_ATTRIBUTE_USER_EXPERIENCE_PLAN = "UserExperiencePlanEnable"
    const val ENGINE_ID_TOOL = "config_tool_engine"
    const val KEY_SHOW_DEVICE_SEARCH = "isShowDeviceSearch"
    const val KEY_INTENT_CARE_DEVICE = "CareDevice"
    const val KEY_SOURCE_FOR_NATIVE = "sourceForNative"
    const val KEY_INTENT_IS_ALL_SITE = "isAllSite"

    //通知的类型
    const val DIALOG_CERTGUIDE = 0
    /**
     * Together with DIALOG_CERTGUIDE, the dialog kinds take the consecutive values 0 through 4.
     */
    const val DIALOG_NOTICE = 1
    const val DIALOG_UPGRADE = 2
    const val DIALOG_SERVICEPACKAGE = 3
    const val DIALOG_USER_EXPERIENCE_PLAN = 4

    /**
     * Intent extra keys; the string value is the actual key, so changing one breaks reading of
     * extras written under the old value.
     */
    const val KEY_INTENT_DEVICE_TYPE = "device_type"
    const val KEY_INTENT_DEVICE_INFO = "deviceInfo"
    const val KEY_INTENT_ALARM_HUB_DEVICE = "AlarmHubDevice"
    const val KEY_INTENT_NETWORK_DEVICE = "NetWorkDevice"
    const val KEY_INTENT_CHANNEL_INFO = "channelInfo"
    const val KEY_INTENT_SITE_ID = "siteId"
    const val KEY_INTENT_TIP_CONTENT = "tipContent"

    const val NETWORK_FLUTTER_INTELLIGENTVLAN = "NetworkIntelligentVlan"

    /**
     * Defense states read by getAlarmHubSource, which shows any value outside 0 to 2 the same way
     * as DEFENSE_STATUS_ALL_DISARM.
     */
    const val DEFENSE_STATUS_ALL_ARM = 0
    const val DEFENSE_STATUS_ALL_DISARM = 1
    const val DEFENSE_STATUS_PART_ARM = 2


    /**
     * Device source codes 0 to 9. getDeviceSourceColor and getDeviceSourceName give a distinct
     * result only to 0 to 3, and getDevShareStatusArray also gives one to 7.
     */
    const val DEV_SOURCE_TO_BE_DELIVERED = 0
    const val DEV_SOURCE_ENTRUST = 1
    const val DEV_SOURCE_DELIVERED = 2
    const val DEV_SOURCE_LEND_OUT = 3
    const val DEV_SOURCE_BIND_CONVERT = 4
    const val DEV_SOURCE_SHARE = 5
    const val DEV_SOURCE_ENTRUST_CONFIRMING = 6
    const val DEV_SOURCE_ENTRUST_EXPIRED = 7
    const val DEV_SOURCE_LENDING_CONFIRMING = 8
    const val DEV_SOURCE_CANCEL_LENDING_CONFIRMING = 9


    /**
     * Sharing status codes; the mappers below inspect only DEV_SHARE_LEND_CONFIRMING, which
     * overrides whatever devSource says.
     */
    const val DEV_SHARE_NO_OPERATION = 0
    const val DEV_SHARE_LEND_CONFIRMING = 1
    const val DEV_SHARE_LEND = 2
    const val DEV_SHARE_CANCEL_LEND_CONFIRMING = 3

    /**
     * Site share codes are not contiguous: 3 is SITE_BIND_CONVERTOR at the end of this group, and
     * 5 and 12 are both treated as delivered by getSiteShareStatusArray.
     */
    const val SITE_SHARE_TO_BE_DELIVERED = 0//待下发
    const val SITE_SHARE_ENTRUST = 1//托管中
    const val SITE_SHARE_LEND = 2//借出中
    const val SITE_SHARE_SHARED = 4//共享给我的
    const val SITE_SHARE_DELIVERED = 5 //已下发
    const val SITE_SHARE_ENTRUST_APPROVAL = 6 //托管审批中
    const val SITE_SHARE_ENTRUST_OVERDUE = 7 //托管过期
    const val SITE_SHARE_LEND_APPROVAL = 8 //借出审批中
    const val SITE_SHARE_LEND_CANCEL_APPROVAL = 9 //取消借出审批中
    const val SITE_SHARE_DELIVER_APPROVAL = 10   // 删除本地EC审批中
    const val SITE_SHARE_DELIVER_ENTRUST_APPROVAL = 11   // 删除本地EC托管审批中
    const val SITE_SHARE_DELIVERED2 = 12   // 已下发
    const val SITE_BIND_CONVERTOR = 3

    const val FUNCTION_ONE_CHECK = 0
    const val FUNCTION_TRANSFER = 1
    const val FUNCTION_APPLY_FOR_PERMISSIONS = 2
    const val FUNCTION_APPLY_FOR_SECURITY = 3
    const val FUNCTION_APPLY_FOR_ENTRUST = 4
    const val FUNCTION_ENTRUSTING_RENEWAL = 5
    const val FUNCTION_LEND_DEVICE = 6
    const val FUNCTION_CLOUD_UPGRADE = 7
    const val FUNCTION_NETWORK_WIFI = 8
    const val FUNCTION_NETWORK_PORTAL = 9
    const val FUNCTION_NETWORK_COUNTRY_CODE = 10
    const val FUNCTION_NETWORK_DEVICE = 11
    const val FUNCTION_NETWORK_DETECTION = 12
    const val FUNCTION_NETWORK_OPTIMIZE = 13
    const val FUNCTION_NETWORK_REPORT = 14
    const val FUNCTION_NETWORK_VLAN = 15
    const val FUNCTION_NETWORK_PORT = 16
    const val FUNCTION_NETWORK_ROUTE = 17
    const val FUNCTION_NETWORK_LOOP = 18
    const val FUNCTION_NETWORK_LINK = 19
    const val FUNCTION_NETWORK_AP = 20
    const val FUNCTION_NETWORK_TERMINAL = 21
    const val FUNCTION_NETWORK_PORT_REFLEX = 22
    const val FUNCTION_NETWORK_ALARM_SUB = 23
    const val FUNCTION_SITE_INFO = 24
    const val FUNCTION_NETWORK_INTELLIGENT_VLAN = 25
    const val FUNCTION_NETWORK_NET_PENETRATION = 24
    const val FUNCTION_NETWORK_HEADER = -1

    const val FUNCTION_BATCH_MOVE = 25
    const val FUNCTION_BATCH_DELETE = 26
    const val FUNCTION_CANCEL_ENTRUST = 27
    const val FUNCTION_CANCEL_APPROVAL = 28
    const val FUNCTION_CANCEL_LEND = 29

    //网络模块推送跳转flutter页面时的type
    const val NETWORK_FLUTTER_PUSH_TYPE_SWITCHPORTSETTING = "0"      //端口设置
    /**
     * Push types are strings "0" to "9", so a numeric type taken from a payload must be turned
     * into its string form before it can match.
     */
    const val NETWORK_FLUTTER_PUSH_TYPE_SWITCHVLANSETTING = "1"      //VLAN设置
    const val NETWORK_FLUTTER_PUSH_TYPE_SWITCHROUTERSETTING = "2"    //路由设置
    const val NETWORK_FLUTTER_PUSH_TYPE_SWITCHDEVICELOOP = "3"       //环路检测
    const val NETWORK_FLUTTER_PUSH_TYPE_SWITCHLINKAGGREGATION = "4"  //链路聚合
    const val NETWORK_FLUTTER_PUSH_TYPE_SWITCHAPLIGHT = "5"          //AP灯光设置
    const val NETWORK_FLUTTER_PUSH_TYPE_SWITCHTERMINALACCESS = "6"   //终端接入
    const val NETWORK_FLUTTER_PUSH_TYPE_SWITCHPORTMAPSETTING = "7"   //端口镜像
    const val NETWORK_FLUTTER_PUSH_TYPE_SWITCHALARMSUBCRIPTION = "8" //告警订阅
    const val NETWORK_FLUTTER_PUSH_TYPE_VIPPORT = "9" //VIP端口设置

    // sassmodule 配置工具的
    const val WORK_MODE_SITE = 1
    /**
     * Work modes run 1 to 4, counting WORK_MODE_SITE above.
     */
    const val WORK_MODE_SITE_ALARM = 2
    const val WORK_MODE_CONFIG = 3
    const val WORK_MODE_NETWORK = 4

    //标记搜索/分类搜索
    const val SEARCH_STATUS_ONE = 0
    /**
     * Search states take 0, 1 and 2, counting SEARCH_STATUS_ONE as 0.
     */
    const val SEARCH_STATUS_TWO = 1
    const val SEARCH_STATUS_THREE = 2


    const val PAGE_SIZE = 20

    //培训视频
    const val TRAIN_VIDEO_TYPE_ALL = "0"
    /**
     * Training video types are strings, with "0" meaning all types together.
     */
    const val TRAIN_VIDEO_TYPE_NETWORK = "1"
    const val TRAIN_VIDEO_TYPE_ALARM = "2"
    const val TRAIN_VIDEO_TYPE_MAINTENANCE = "3"
    const val TRAIN_VIDEO_TYPE_OTHER = "4"

    /**
     * Every catalog check below compares these strings exactly and case-sensitively, except
     * supportSecurityService, which uppercases its input first.
     */
    const val DEVICE_TYPE_UNKNOWN = "UNKNOWN"
    const val DEVICE_TYPE_IPC = "IPC"
    const val DEVICE_TYPE_IPDOME = "IPDome"
    const val DEVICE_TYPE_SD = "SD"
    const val DEVICE_TYPE_PTZ = "PTZ"
    const val DEVICE_TYPE_FISH_EYE = "FishEye"
    const val DEVICE_TYPE_NVR = "NVR"
    const val DEVICE_TYPE_DVR = "DVR"
    const val DEVICE_TYPE_XVR = "XVR"
    const val DEVICE_TYPE_HCVR = "HCVR"
    const val DEVICE_TYPE_IVSS = "IVSS"
    const val DEVICE_TYPE_ARC = "ARC"
    const val DEVICE_TYPE_TPC = "TPC"
    const val DEVICE_TYPE_TPC_BF = "TPC-BF"
    const val DEVICE_TYPE_WB = "WB"
    const val DEVICE_TYPE_AC = "AC"
    const val DEVICE_TYPE_AP = "AP"
    const val DEVICE_TYPE_VTO = "VTO"
    const val DEVICE_TYPE_VTH = "VTH"
    const val DEVICE_TYPE_VTS = "VTS"
    const val DEVICE_TYPE_BSC = "BSC"
    const val DEVICE_TYPE_SWITCH = "TS"
    const val DEVICE_TYPE_ITC = "ITC"
    const val DEVICE_TYPE_DB = "DB"
    const val DEVICE_TYPE_EVS = "EVS"


    /**
     * Sub types are read only in the BSC branch of getDevCatalogImg, and only when no channel
     * catalog is given.
     */
    const val DEVICE_SUB_TYPE_BSC_ASI = "BSC_ASI"
    const val DEVICE_SUB_TYPE_BSC_FASI = "BSC_FASI"

    // 设备列表时, 与 NVR 同一级的类型
    private val DEVICE_TYPE_CATEGORY_NVR = arrayOf(
        DEVICE_TYPE_NVR,
        DEVICE_TYPE_DVR,
        DEVICE_TYPE_XVR,
        DEVICE_TYPE_HCVR,
        DEVICE_TYPE_IVSS
    )

    /**
     * TPC and TPC-BF share one icon in getDevCatalogImg.
     */
    private val DEVICE_TYPE_CATEGORY_TPC = arrayOf(
        DEVICE_TYPE_TPC,
        DEVICE_TYPE_TPC_BF
    )

    /**
     * SD and PTZ use the IPDome icon through this group.
     */
    private val DEVICE_TYPE_CATEGORY_IPDOME = arrayOf(
        DEVICE_TYPE_IPDOME,
        DEVICE_TYPE_SD,
        DEVICE_TYPE_PTZ
    )

    /**
     * Catalogs treated as previewable channels. canPreview reads this list, and it decides both
     * the channel route in getFlutterUrl and the swap to the IPC icon in getDevCatalogImg. ARC,
     * AP, WB, AC, BSC, TS and EVS are not in it.
     */
    private val DEVICE_TYPE_PREVIEW_CHANNEL = arrayOf(
        DEVICE_TYPE_IPDOME,
        DEVICE_TYPE_IPC,
        DEVICE_TYPE_SD,
        DEVICE_TYPE_PTZ,
        DEVICE_TYPE_FISH_EYE,
        DEVICE_TYPE_TPC,
        DEVICE_TYPE_TPC_BF,
        DEVICE_TYPE_NVR,
        DEVICE_TYPE_DVR,
        DEVICE_TYPE_XVR,
        DEVICE_TYPE_VTO,
        DEVICE_TYPE_VTH,
        DEVICE_TYPE_HCVR,
        DEVICE_TYPE_DB,
        DEVICE_TYPE_ITC,
        DEVICE_TYPE_IVSS,
        DEVICE_TYPE_VTS,
    )

    /**
     * A one-element group, so contains here is the same as an equality test with "TS".
     */
    private val DEVICE_TYPE_CATEGORY_SWITCH = arrayOf(
        DEVICE_TYPE_SWITCH
    )

    /**
     * Stored uppercased so supportSecurityService can match input in any case; "IPDome" is kept as
     * "IPDOME".
     */
    private val DEVICE_TYPE_CCTV = setOf(
        DEVICE_TYPE_IPC.uppercase(),
        DEVICE_TYPE_IPDOME.uppercase(),
        DEVICE_TYPE_TPC.uppercase(),
        DEVICE_TYPE_TPC_BF.uppercase(),
        DEVICE_TYPE_SD.uppercase(),
        DEVICE_TYPE_ITC.uppercase(),
        DEVICE_TYPE_EVS.uppercase(),
        DEVICE_TYPE_IVSS.uppercase(),
        DEVICE_TYPE_NVR.uppercase(),
        DEVICE_TYPE_XVR.uppercase(),
        DEVICE_TYPE_DVR.uppercase(),
        DEVICE_TYPE_HCVR.uppercase()
    )

    /**
     * Picks a Flutter route. A channel whose catalog is previewable gets the channel detail page;
     * otherwise the route follows the chosen catalog. Example: catalog "NVR", isChannel false,
     * channelCatalog "AP" gives the AP detail page.
     */
    fun getFlutterUrl(
        catalog: String,
        alarmDetail: Boolean = false,
        isChannel: Boolean = false,
        channelCatalog: String = ""
    ): String {
        // Logs all four inputs on each call, before any branching.
        AppLogger.log(
            "FrameConstants", "catalog: " + catalog
                    + "\nalarmDetail: " + alarmDetail
                    + "\nisChannel:" + isChannel
                    + "\nchannelCatalog:" + channelCatalog
                    + "\n"
        )
        // Starts as catalog and changes only for a non-channel call with a non-empty
        // channelCatalog.
        var deviceCatalog: String = catalog
        if (isChannel) {
            // A channel call with a non-previewable catalog, such as "AP", falls through and is
            // routed by catalog, and channelCatalog is ignored in that case.
            if (canPreview(catalog)) {
                return "ecloud://flutterPage/DeviceChannelDetail"
            }
        } else if (channelCatalog.isNotEmpty()) {
            // The channel's own catalog wins over the parent's here, so an NVR carrying an "AP"
            // channel routes to the AP page rather than the common page.
            deviceCatalog = channelCatalog
        }
        return getFlutterUrlByCatalog(deviceCatalog, alarmDetail)
    }

    /**
     * First match wins, and the comparisons are exact. Any catalog not listed, including "" and
     * previewable types such as "IPC", gets the common detail page.
     */
    private fun getFlutterUrlByCatalog(catalog: String, alarmDetail: Boolean): String {
        return when {
            DEVICE_TYPE_CATEGORY_SWITCH.contains(catalog) -> {
                "ecloud://flutterPage/NewSwitchDetailWidget"
            }

            DEVICE_TYPE_WB == catalog -> {
                "ecloud://flutterPage/BridgeDetailWidget"
            }

            DEVICE_TYPE_AC == catalog -> {
                "ecloud://flutterPage/ACDetailWidget"
            }

            DEVICE_TYPE_AP == catalog -> {
                "ecloud://flutterPage/APDetailPage"
            }
            DEVICE_TYPE_ARC == catalog -> {
                // alarmDetail changes the route only for ARC; every other branch ignores it.
                if (alarmDetail) {
                    "ecloud://flutterPage/AlarmBoxDeviceDetailHomeWidget"
                } else {
                    "ecloud://flutterPage/AlarmBoxArcHomeWidget"
                }
            }
            else -> {
                "ecloud://flutterPage/DeviceDetailCommonPage"
            }
        }
    }

    /**
     * An exact, case-sensitive membership test, so "ipc" returns false.
     */
    fun canPreview(catalog: String) = catalog in DEVICE_TYPE_PREVIEW_CHANNEL

    /**
     * All four conditions must hold, and only ARC or IPC catalogs can qualify. Evaluation stops at
     * the first false term, so the online flag is read only when the earlier checks pass.
     */
    fun canShare(item: CareDevice): Boolean = isCompanyAuthorized()
            && item.canShare
            && (item.deviceCatalog == DEVICE_TYPE_ARC
            || item.deviceCatalog == DEVICE_TYPE_IPC)
            && Business.getInstance().isOnline

    /**
     * Returns [tip text, action name] for a site in an approval state, and an empty array for any
     * other status, so callers must check the size before indexing.
     */
    fun getSiteRevokeApplyArray(orgStatus: Int): Array<String> {
        var tip = ""
        var action = ""
        when (orgStatus) {
            SITE_SHARE_ENTRUST_APPROVAL -> {
                tip = DeviceInfoManager.getContext().getString(R.string.Site_Revoke_Hosting_Tip)
                action = "reverse_entrust"
            }
            // Lend approvals return an empty tip together with the "lend" action, and they skip
            // the context lookup.
            SITE_SHARE_LEND_APPROVAL, SITE_SHARE_LEND_CANCEL_APPROVAL -> return arrayOf("", "lend")
            SITE_SHARE_DELIVER_APPROVAL -> {
                tip = DeviceInfoManager.getContext().getString(R.string.Site_Cannel_Delivery_Apply)
                // Both deliver approval states share this tip text and differ only in the action
                // name.
                action = "deliver"
            }
            SITE_SHARE_DELIVER_ENTRUST_APPROVAL -> {
                tip = DeviceInfoManager.getContext().getString(R.string.Site_Cannel_Delivery_Apply)
                action = "deliver_and_entrust"
            }
            else -> return emptyArray()
        }

        return arrayOf(tip, action)
    }

    /**
     * Returns [background colour, text colour]. ENTRUST and LEND_OUT share cyan, and every code
     * other than 0 to 3 gets yellow; for example, 7 gives yellow.
     */
    fun getDeviceSourceColor(type: Int): Array<Int> {
        return when (type) {
            DEV_SOURCE_TO_BE_DELIVERED -> {
                arrayOf(R.color.color_frame_bg_state_blue, R.color.color_frame_text_state_blue)
            }
            DEV_SOURCE_ENTRUST -> {
                arrayOf(R.color.color_frame_bg_state_cayan, R.color.color_frame_text_state_cayan)
            }
            DEV_SOURCE_DELIVERED -> {
                arrayOf(R.color.color_frame_bg_state_grey, R.color.color_frame_text_state_grey)
            }
            DEV_SOURCE_LEND_OUT -> {
                arrayOf(R.color.color_frame_bg_state_cayan, R.color.color_frame_text_state_cayan)
            }
            else -> arrayOf(R.color.color_frame_bg_state_yellow, R.color.color_frame_text_state_yellow)
        }
    }

    /**
     * Returns [background colour, text colour, icon, label] ids. Each branch assigns all four
     * values, so the zero initial values never reach the result.
     */
    fun getDevShareStatusArray(sharingStatus: Int, devSource: Int): Array<Int> {
        var color = 0
        var state = 0 //状态文字的颜色
        var res = 0   //状态的图标
        var desc = 0

        when {
            // Checked before any devSource branch, so a lend that is being confirmed shows as
            // confirming even when devSource is, for example, DELIVERED.
            sharingStatus == DEV_SHARE_LEND_CONFIRMING -> {
                color = R.color.color_frame_bg_state_orange
                state = R.color.color_frame_text_state_orange
                res = R.drawable.ic_left_status_to_confirm
                desc = R.string.web_cos_device_confirming
            }
            devSource == DEV_SOURCE_TO_BE_DELIVERED -> {
                color = R.color.color_frame_bg_state_blue
                state = R.color.color_frame_text_state_blue
                res = R.drawable.ic_left_status_to_deliver
                desc = R.string.deviceStatusNotDelivered
            }
            devSource == DEV_SOURCE_ENTRUST -> {
                color = R.color.color_frame_bg_state_cayan
                state = R.color.color_frame_text_state_cayan
                res = R.drawable.ic_left_status_entrust
                desc = R.string.hosted_state_ing
            }
            devSource == DEV_SOURCE_DELIVERED -> {
                color = R.color.color_frame_bg_state_grey
                state = R.color.color_frame_text_state_grey
                res = R.drawable.ic_left_status_delivered
                desc = R.string.deviceStatusBeDelivered
            }
            devSource == DEV_SOURCE_LEND_OUT -> {
                color = R.color.color_frame_bg_state_cayan
                state = R.color.color_frame_text_state_cayan
                res = R.drawable.ic_left_status_lent
                desc = R.string.mobile_flutter_doMenuLend
            }
            devSource == DEV_SOURCE_ENTRUST_EXPIRED -> {
                color = R.color.color_frame_bg_state_red
                state = R.color.color_frame_text_state_red
                res = R.drawable.ic_left_status_custody_expires
                desc = R.string.msgFilterWithPersonExpired
            }
            else -> {
                // Codes 4, 5, 6, 8 and 9, and unknown codes, get the same orange confirming look
                // as a lend awaiting confirmation.
                color = R.color.color_frame_bg_state_orange
                state = R.color.color_frame_text_state_orange
                res = R.drawable.ic_left_status_to_confirm
                desc = R.string.web_cos_device_confirming
            }

        }
        // Slot order matches getSiteShareStatusArray, so the same view code can read either
        // result.
        return arrayOf(color, state, res, desc)
    }

    /**
     * 获取设备在线状态的颜色
     */
    fun getDeviceOnlineStatusColor(status: Int): Int {
        // Only exactly 1 counts as online; 0, negative and any other value use the offline colour.
        return if (status == 1) R.color.color_frame_device_online else R.color.color_frame_device_offline
    }

    /**
     * Uses the same precedence as getDevShareStatusArray, but unknown devSource values get the
     * unknown label here rather than the confirming text.
     */
    fun getDevSharingStates(sharingStatus: Int, devSource: Int): Int {

        return when {
            sharingStatus == DEV_SHARE_LEND_CONFIRMING -> {
                R.string.web_cos_device_confirming
            }
            else -> {
                getDeviceSourceName(devSource)
            }

        }
    }

    /**
     * Only codes 0 to 3 get a name. Code 7, which getDevShareStatusArray labels as expired, falls
     * to the unknown label here.
     */
    fun getDeviceSourceName(type: Int): Int {
        return when {
            type == DEV_SOURCE_TO_BE_DELIVERED -> {
                R.string.deviceStatusNotDelivered
            }
            type == DEV_SOURCE_ENTRUST -> {
                R.string.hosted_state_ing
            }
            type == DEV_SOURCE_DELIVERED -> {
                R.string.deviceStatusBeDelivered
            }
            type == DEV_SOURCE_LEND_OUT -> {
                R.string.mobile_flutter_doMenuLend
            }
            else -> R.string.push_device_type_unknown
        }
    }

    /**
     * 剩余共享时间的描述，已过期或剩余不少于 4 天时返回空串
     */
    fun getSharedEndTime(time: Long): String {
        // Both times are cut to whole seconds before subtracting. Example: time 10999 ms and a
        // clock of 10000 ms give 10 − 10 = 0.
        val remainSeconds = time / 1000 - System.currentTimeMillis() / 1000
        // Only strictly negative values are expired; exactly 0 seconds left still yields "0" plus
        // the seconds label.
        if (remainSeconds < 0) {
            return ""
        }
        return when {
            // Example: 45 seconds left gives "45 " plus the seconds label.
            remainSeconds < 60 -> {
                remainSeconds.toString() + " " + DeviceInfoManager.getContext().getString(R.string.common_title_second)
            }
            // Whole minutes, rounded down: 3599 seconds gives 59 minutes.
            remainSeconds < 3600 -> {
                (remainSeconds / 60).toString() + " " + DeviceInfoManager.getContext().getString(R.string.common_minute)
            }
            // Example: 5400 seconds (90 minutes) gives 5400 / 3600 = 1 hour.
            remainSeconds < 86400 -> {
                (remainSeconds / 3600).toString() + " " +
                        DeviceInfoManager.getContext().getString(R.string.device_module_common_title_hour)
            }
            // Day counts are fixed per band rather than computed: from 86400 up to 172799 seconds
            // shows "1".
            remainSeconds < 172800 -> {
                "1 " + DeviceInfoManager.getContext().getString(R.string.deposit_day)
            }
            remainSeconds < 259200 -> {
                "2 " + DeviceInfoManager.getContext().getString(R.string.deposit_day)
            }
            // The last band ends before 345600 seconds (four days).
            remainSeconds < 345600 -> {
                "3 " + DeviceInfoManager.getContext().getString(R.string.deposit_day)
            }
            else -> ""
        }
    }


    /**
     * Returns [background colour, text colour, icon, label] ids. SITE_SHARE_SHARED (4),
     * SITE_BIND_CONVERTOR (3) and unknown codes get an empty array, so callers must check the size
     * first.
     */
    fun getSiteShareStatusArray(orgStatus: Int): Array<Int> {
        return when (orgStatus) {
            SITE_SHARE_TO_BE_DELIVERED -> { // 待下发，显示待下发图标
                arrayOf(
                    R.color.color_frame_bg_state_blue,
                    R.color.color_frame_text_state_blue,
                    R.drawable.ic_left_status_to_deliver,
                    R.string.deviceStatusNotDelivered
                )
            }
            SITE_SHARE_ENTRUST -> { // 托管中，显示托管中图标
                arrayOf(
                    R.color.color_frame_bg_state_cayan,
                    R.color.color_frame_text_state_cayan,
                    R.drawable.ic_left_status_entrust, R.string.hosted_state_ing
                )
            }
            SITE_SHARE_LEND -> {// 借出中，显示借出中图标
                arrayOf(
                    R.color.color_frame_bg_state_cayan,
                    R.color.color_frame_text_state_cayan,
                    R.drawable.ic_left_status_lent, R.string.mobile_flutter_doMenuLend
                )
            }
            SITE_SHARE_ENTRUST_OVERDUE -> {
                arrayOf(
                    R.color.color_frame_bg_state_red,
                    R.color.color_frame_text_state_red,
                    R.drawable.ic_left_status_custody_expires,
                    R.string.msgFilterWithPersonExpired
                )
            }
            // The two delivered codes share one look.
            SITE_SHARE_DELIVERED, SITE_SHARE_DELIVERED2 -> {
                arrayOf(
                    R.color.color_frame_bg_state_grey,
                    R.color.color_frame_text_state_grey,
                    R.drawable.ic_left_status_delivered,
                    R.string.deviceStatusBeDelivered
                )
            }
            // All five approval states share the orange confirming look that
            // getDevShareStatusArray uses for pending states.
            SITE_SHARE_ENTRUST_APPROVAL, SITE_SHARE_LEND_APPROVAL, SITE_SHARE_LEND_CANCEL_APPROVAL, SITE_SHARE_DELIVER_APPROVAL, SITE_SHARE_DELIVER_ENTRUST_APPROVAL -> {
                arrayOf(
                    R.color.color_frame_bg_state_orange,
                    R.color.color_frame_text_state_orange,
                    R.drawable.ic_left_status_to_confirm,
                    R.string.web_cos_device_confirming
                )
            }
            else -> emptyArray()

        }
    }

    /**
     * 获取设备的图标
     */
    fun getDevCatalogImg(
        catalog: String?,
        model: String?,
        channelCatalog: String? = null,
        ability: String? = null,
        deviceSubCatalog: String? = null
    ): Int {
        // Chooses the device icon. A previewable channel is drawn as an IPC, an AP or WB channel
        // gets its own icon, and otherwise the parent catalog decides.
        val deviceCatalogEmpty = catalog.isNullOrEmpty()
        val channelCatalogEmpty = channelCatalog.isNullOrEmpty()
        // True whenever any channelCatalog is given, whatever the parent catalog is.
        val isNvr = channelCatalogEmpty.not()
        if (isNvr) {
            // channelCatalog is non-empty at this point, so the non-null assertion holds. The
            // recursive call passes no channelCatalog, so it stops after one level and returns the
            // plain or multi IPC icon. Example: catalog "NVR" with channel "IPC" gives the IPC
            // icon.
            if (canPreview(channelCatalog!!) && !isBsc(catalog)) {
                return getDevCatalogImg(DEVICE_TYPE_IPC, model, ability = ability, deviceSubCatalog = deviceSubCatalog)
            }
        }

        // Reached when the channel is not previewable, or when the parent is BSC. Example: catalog
        // "AC" with channel "AP" gives the AP light icon.
        if (!channelCatalogEmpty) {
            if (DEVICE_TYPE_AP == channelCatalog) {
                return R.drawable.detail_ap_on_light
            }
            if (DEVICE_TYPE_WB == channelCatalog) {
                return R.drawable.ic_frame_device_network_bridge
            }
        }
        // A null or empty catalog gets the unknown icon, unless a channel check above already
        // returned.
        if (deviceCatalogEmpty) {
            return R.drawable.ic_frame_device_unknow
        } else {
            return when {
                DEVICE_TYPE_NVR == catalog -> {
                    R.drawable.ic_frame_device_nvr
                }
                DEVICE_TYPE_SWITCH == catalog -> {
                    R.drawable.ic_frame_device_switchboard
                }
                // DVR uses the same icon as XVR and HCVR.
                DEVICE_TYPE_DVR == catalog -> {
                    R.drawable.ic_frame_device_xvr
                }
                DEVICE_TYPE_XVR == catalog || DEVICE_TYPE_HCVR == catalog -> {
                    R.drawable.ic_frame_device_xvr
                }
                // With a null model, every model test is false and the default ARC icon is used.
                DEVICE_TYPE_ARC == catalog -> {
                    when {
                        // The first matching model wins, and these two tests lowercase both sides
                        // before the substring check.
                        model?.lowercase()?.contains(DeviceRepository.MODEL_ARC3408H.lowercase()) == true ->
                            R.drawable.ic_frame_device_hybrid
                        model?.lowercase()?.contains(DeviceRepository.MODEL_ARC3808H.lowercase()) == true ->
                            R.drawable.ic_frame_device_hybrid
                        model?.contains(DeviceRepository.MODEL_ARC3800H) == true ->
                            R.drawable.ic_alarm_box_2
                        else -> R.drawable.ic_frame_device_arc
                    }
                }
                DEVICE_TYPE_VTS == catalog -> {
                    R.drawable.ic_frame_device_vts
                }
                DEVICE_TYPE_WB == catalog -> {
                    R.drawable.ic_frame_device_network_bridge
                }

                DEVICE_TYPE_IPC == catalog -> {
                    // Looks for the exact substring "MultiFlag" in ability; a null ability gives
                    // the plain IPC icon.
                    if (ability?.contains("MultiFlag") == true) {
                        R.drawable.ic_frame_device_multi_ipc
                    } else {
                        R.drawable.ic_frame_device_ipc
                    }
                }
                DEVICE_TYPE_AP == catalog -> {
                    R.drawable.detail_ap_on_light
                }
                DEVICE_TYPE_CATEGORY_TPC.contains(catalog) -> {
                    R.drawable.ic_frame_device_tpc
                }
                DEVICE_TYPE_CATEGORY_IPDOME.contains(catalog) -> {
                    R.drawable.ic_frame_device_ipdome
                }
                DEVICE_TYPE_AC == catalog -> {
                    R.drawable.ic_frame_device_ac
                }
                DEVICE_TYPE_VTO == catalog -> {
                    R.drawable.ic_frame_device_vto
                }
                DEVICE_TYPE_VTH == catalog -> {
                    R.drawable.ic_frame_device_vth
                }
                DEVICE_TYPE_BSC == catalog -> {
                    // isNvr is true here whenever any channelCatalog was given, because isBsc
                    // stops the IPC swap for a BSC parent.
                    if (isNvr) {
                        R.drawable.ic_frame_channel_access
                    } else {
                        // BSC_FASI and any other or null sub catalog get the face icon; only
                        // BSC_ASI gets the traditional icon.
                        if (DEVICE_SUB_TYPE_BSC_ASI == deviceSubCatalog) {
                            R.drawable.ic_frame_device_access_tradition
                        } else if (DEVICE_SUB_TYPE_BSC_FASI == deviceSubCatalog) {
                            R.drawable.ic_frame_device_access_face
                        } else {
                            R.drawable.ic_frame_device_access_face
                        }
                    }
                }
                DEVICE_TYPE_ITC == catalog -> {
                    R.drawable.ic_frame_device_itc
                }
                DEVICE_TYPE_IVSS == catalog -> {
                    R.drawable.ic_frame_device_ivss
                }
                DEVICE_TYPE_DB == catalog -> {
                    R.drawable.ic_frame_device_db
                }
                else -> {
                    R.drawable.ic_frame_device_unknow
                }
            }
        }
    }

    /**
     * 判断设备类型是否是 除了 NVR 目录下的类型
     */
    fun isNotNVR(catalog: String): Boolean {
        // True for every string outside the five NVR-level types, including "" and lowercase forms
        // such as "nvr".
        return catalog !in DEVICE_TYPE_CATEGORY_NVR
    }

    /**
     * 判断设备类型是否要支持设备安防配置服务
     */
    fun supportSecurityService(catalog: String?): Boolean {
        // A null or empty catalog is never supported.
        if (catalog.isNullOrEmpty()) {
            return false
        }

        // The input is uppercased, so "ipc" and "IPDome" both match the uppercased set.
        if (catalog.uppercase() in DEVICE_TYPE_CCTV || "ARC".contains(catalog.uppercase())) {
            return true
        }
        return false
    }

    fun isCompanyAuthorized(): Boolean {
        // Only protocolVersion 3 counts as authorized; getCompanyIdentifyStatus shows the same
        // value as verified.
        return Business.getInstance().protocolVersion == 3
    }

    fun getCompanyIdentifyStatus(): Array<Int> {
        // Returns [label, text colour, background colour]. The two colours are in the reverse
        // order of the other status arrays in this object.
        return when (Business.getInstance().protocolVersion) {
            3 -> arrayOf(R.string.home_module_verified, R.color.color_frame_text_state_green, R.color.color_frame_bg_state_green)
            4 -> arrayOf(R.string.web_cos_certifyFail_name, R.color.color_frame_text_state_red, R.color.color_frame_bg_state_red)
            // Versions 2 and 6 share the in-progress look; every other value, including 0, shows
            // the activation prompt in blue.
            2, 6 -> {
                arrayOf(
                    R.string.web_cos_inCertify_name,
                    R.color.color_frame_text_state_orange,
                    R.color.color_frame_bg_state_orange
                )
            }

            else -> arrayOf(
                R.string.web_cos_company_goActivated,
                R.color.color_frame_text_state_blue,
                R.color.color_frame_bg_state_blue
            )
        }
    }

    /**
     * A null catalog gives false, because the constant side of the comparison is never null.
     */
    fun isBsc(catalog: String?): Boolean {
        return DEVICE_TYPE_BSC == catalog
    }
    /**
     * Returns [hub icon, colour, arm-state icon, label] ids for a defense state.
     */
    fun getAlarmHubSource(type: Int): Array<Int> {
        return when (type) {
            DEFENSE_STATUS_ALL_DISARM -> {
                 arrayOf(
                    R.drawable.ic_device_hub_disarmed, R.color.status_green_bg_1_normal, R.drawable.ic_frame_arm_disable, R.string.alarmbox_state_disarmed)
            }

            DEFENSE_STATUS_ALL_ARM -> {
                arrayOf(
                    R.drawable.ic_device_hub_armed, R.color.color_frame_text_state_blue, R.drawable.ic_frame_arm_all, R.string.alarmbox_state_armed)
            }
            DEFENSE_STATUS_PART_ARM -> {
                 arrayOf(
                    R.drawable.ic_device_hub_armed, R.color.color_frame_text_state_blue, R.drawable.ic_frame_arm_part, R.string.alarmbox_state_partially_armed
                )

            }
            else -> {
                // Unknown states give the same result as DEFENSE_STATUS_ALL_DISARM.
                arrayOf(
                    R.drawable.ic_device_hub_disarmed, R.color.status_green_bg_1_normal, R.drawable.ic_frame_arm_disable, R.string.alarmbox_state_disarmed)
            }
        }
    }

    /** Posted after a site's application is revoked, so its application record is queried again. */
    class QueryCancelApplyRecord
}
